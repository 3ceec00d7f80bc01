/*
 * Holds typed references to the two identified children of the drag-to-delete layout: a
 * FrameLayout named flCircle and a delete TextView. Inflating or binding an existing root ends in
 * bind, which checks both ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class LayoutDragTouchDeleteBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout, so the layout's root element must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * This id is written in camel case (R.id.flCircle), unlike the snake-case tv_delete_view, and
     * the field name copies it as it stands.
     */
    @NonNull
    public final FrameLayout flCircle;

    @NonNull
    public final TextView tvDeleteView;

    private LayoutDragTouchDeleteBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flCircle, @NonNull TextView tvDeleteView) {
        this.rootView = rootView;
        this.flCircle = flCircle;
        this.tvDeleteView = tvDeleteView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDragTouchDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDragTouchDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached here only when attachToParent is true, and a null parent in that
        // case fails at addView.
        View root = inflater.inflate(R.layout.layout_drag_touch_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDragTouchDeleteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // With flCircle absent, the block exits here with id still set to R.id.flCircle, and
            // tv_delete_view is never searched.
            id = R.id.flCircle;
            FrameLayout flCircle = (FrameLayout) rootView.findViewById(id);
            if (flCircle == null) {
                break missingId;
            }

            id = R.id.tv_delete_view;
            TextView tvDeleteView = (TextView) rootView.findViewById(id);
            if (tvDeleteView == null) {
                break missingId;
            }

            return new LayoutDragTouchDeleteBinding((FrameLayout) rootView, flCircle, tvDeleteView);
        }
        // The resource name, not the raw integer, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
