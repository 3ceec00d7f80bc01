/*
 * Binds the activity_repeat_list layout, which exposes a single CommonBaseTitleLayout header under
 * a RelativeLayout root. inflate hands the inflated root to bind, which looks up that one view.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.commonheader.CommonBaseTitleLayout;
import com.calvovo.module_schedule.R;

public final class ActivityRepeatListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonBaseTitleLayout rlTop;

    private ActivityRepeatListBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonBaseTitleLayout rlTop) {
        this.rootView = rootView;
        this.rlTop = rlTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepeatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRepeatListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params. When attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_repeat_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRepeatListBinding bind(@NonNull View rootView) {
        // With just one view, there is no labeled block: the id is checked in place, and a missing
        // rl_top throws at once with a message ending in id/rl_top.
        int id = R.id.rl_top;
        CommonBaseTitleLayout rlTop = rootView.findViewById(id);
        if (rlTop == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the layout root is not a RelativeLayout.
        return new ActivityRepeatListBinding((RelativeLayout) rootView, rlTop);
    }
}
