/*
 * Binds the view_record_empty layout, which has no children that are looked up: the RelativeLayout
 * root is both getRoot's result and the flParent field. bind does no id lookups and so never
 * raises the missing-view error used elsewhere. It throws only for a null root or, through the
 * cast, for a root that is not a RelativeLayout.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ViewRecordEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout flParent;

    private ViewRecordEmptyBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout flParent) {
        this.rootView = rootView;
        this.flParent = flParent;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_record_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecordEmptyBinding bind(@NonNull View rootView) {
        // Enforces the @NonNull contract at run time and names the parameter in the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RelativeLayout flParent = (RelativeLayout) rootView;

        return new ViewRecordEmptyBinding((RelativeLayout) rootView, flParent);
    }
}
