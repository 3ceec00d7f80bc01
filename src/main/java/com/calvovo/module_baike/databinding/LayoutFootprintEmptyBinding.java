/*
 * Wraps a layout whose root is a FrameLayout and exposes no child views, so bind performs no
 * lookups and only checks and casts the root.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class LayoutFootprintEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutFootprintEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFootprintEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFootprintEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_footprint_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFootprintEmptyBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null root would pass the cast and
        // yield a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new LayoutFootprintEmptyBinding((FrameLayout) rootView);
    }
}
