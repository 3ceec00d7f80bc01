/*
 * Wraps a layout whose root FrameLayout is itself the fyContent view, exposing that one view
 * through a typed field and through getRoot. Both inflate overloads end in bind, which does no id
 * lookup.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class ActivityHabitMainHostBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fyContent;

    private ActivityHabitMainHostBinding(@NonNull FrameLayout rootView,
                                         @NonNull FrameLayout fyContent) {
        this.rootView = rootView;
        this.fyContent = fyContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHabitMainHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHabitMainHostBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_habit_main_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHabitMainHostBinding bind(@NonNull View rootView) {
        // Explicit null check, since no findViewById call exists here to fail first. A null root
        // gets a NullPointerException whose message names rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is fyContent, so the fyContent field and getRoot return the same object.
        // A root that is not a FrameLayout throws ClassCastException here.
        FrameLayout fyContent = (FrameLayout) rootView;

        return new ActivityHabitMainHostBinding((FrameLayout) rootView, fyContent);
    }
}
