/*
 * Binds the activity_base_router layout, whose root is a FrameLayout with no child views captured,
 * so the binding only holds and returns that root.
 */
package com.calvovo.module_remind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.calvovo.module_remind.R;

public final class ActivityBaseRouterBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityBaseRouterBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBaseRouterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBaseRouterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the root itself, while a non-null parent still
        // supplies its LayoutParams.
        View root = inflater.inflate(R.layout.activity_base_router, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBaseRouterBinding bind(View rootView) {
        // No ids are looked up, so only a null root fails, with the message "rootView"; a root of
        // another type fails the FrameLayout cast with ClassCastException instead.
        if (rootView != null) {
            return new ActivityBaseRouterBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
