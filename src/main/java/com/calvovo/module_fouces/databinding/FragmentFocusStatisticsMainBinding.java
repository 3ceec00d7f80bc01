/*
 * Binds fragment_focus_statistics_main, a LinearLayout root with one NoScrollViewPager under
 * vp_statistics. Both inflate overloads funnel into bind, which is the only way to create an
 * instance and fails if the pager is absent.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.NoScrollViewPager;
import com.calvovo.module_fouces.R;

public final class FragmentFocusStatisticsMainBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NoScrollViewPager vpStatistics;

    private FragmentFocusStatisticsMainBinding(@NonNull LinearLayout rootView, @NonNull NoScrollViewPager vpStatistics) {
        this.rootView = rootView;
        this.vpStatistics = vpStatistics;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentFocusStatisticsMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentFocusStatisticsMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent false, the inflated root comes back unattached but still carries
        // layout params from viewGroup when one is given. With attachToParent true, viewGroup must
        // be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_focus_statistics_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentFocusStatisticsMainBinding bind(@NonNull View view) {
        int id = R.id.vp_statistics;
        NoScrollViewPager noScrollViewPager = (NoScrollViewPager) view.findViewById(id);
        if (noScrollViewPager != null) {
            return new FragmentFocusStatisticsMainBinding((LinearLayout) view, noScrollViewPager);
        }
        // For example, a layout without vp_statistics gives "Missing required view with ID: " plus
        // a resource name of the form package:id/vp_statistics.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
