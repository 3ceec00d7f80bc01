/*
 * Wraps the relation-add layout, whose LinearLayout root is the only view it exposes. inflate
 * creates the tree from R.layout.layout_relation_add, and bind only checks and casts the root,
 * since no child is looked up by id.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class LayoutRelationAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutRelationAddBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRelationAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRelationAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_relation_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRelationAddBinding bind(@NonNull View rootView) {
        // No lookup dereferences rootView, and casting null succeeds, so without this check a null
        // argument would produce a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutRelationAddBinding((LinearLayout) rootView);
    }
}
