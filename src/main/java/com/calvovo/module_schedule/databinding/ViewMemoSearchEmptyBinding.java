/*
 * Binds the view_memo_search_empty layout: a RelativeLayout root with one ImageView that must be
 * found by id. inflate feeds the inflated root to bind, which either returns a binding or throws a
 * NullPointerException naming the missing view. flParent is the root itself, not a separate child,
 * so it is the same object getRoot returns.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ViewMemoSearchEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView emptyImg;

    @NonNull
    public final RelativeLayout flParent;

    private ViewMemoSearchEmptyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView emptyImg, @NonNull RelativeLayout flParent) {
        this.rootView = rootView;
        this.emptyImg = emptyImg;
        this.flParent = flParent;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMemoSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMemoSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the new root rather than the parent; a given
        // parent only supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.view_memo_search_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMemoSearchEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView emptyImg;
            id = R.id.empty_img;
            emptyImg = rootView.findViewById(id);
            if (emptyImg == null) {
                break missingId;
            }

            RelativeLayout flParent = (RelativeLayout) rootView;

            // Only one lookup can fail, so an exception from this block always names empty_img.
            return new ViewMemoSearchEmptyBinding((RelativeLayout) rootView, emptyImg, flParent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
