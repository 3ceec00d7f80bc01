/*
 * Binds fragment_focus_main, whose FrameLayout root holds a single NoScrollViewPager under
 * vp_focus. Inflation by either overload ends in bind, which either finds that pager and builds
 * the binding or throws an exception naming the missing ID.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.NoScrollViewPager;
import com.calvovo.module_fouces.R;

public final class FragmentFocusMainBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NoScrollViewPager vpFocus;

    private FragmentFocusMainBinding(@NonNull FrameLayout rootView, @NonNull NoScrollViewPager vpFocus) {
        this.rootView = rootView;
        this.vpFocus = vpFocus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentFocusMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentFocusMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes the root's layout params. addView
        // attaches the view afterwards and needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_focus_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentFocusMainBinding bind(@NonNull View view) {
        int id = R.id.vp_focus;
        NoScrollViewPager noScrollViewPager = (NoScrollViewPager) view.findViewById(id);
        if (noScrollViewPager != null) {
            // The found view must be a NoScrollViewPager and the root a FrameLayout; otherwise the
            // casts throw ClassCastException instead of the missing-view exception.
            return new FragmentFocusMainBinding((FrameLayout) view, noScrollViewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
