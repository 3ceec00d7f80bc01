/*
 * Binds the layout_not_finish_history_empty layout, a FrameLayout root holding a TextView and an
 * ImageView. Inflation always goes through bind, which looks up empty_view_tv and then iv_icon,
 * and throws a NullPointerException naming the first one missing.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutNotFinishHistoryEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emptyViewTv;

    @NonNull
    public final ImageView ivIcon;

    private LayoutNotFinishHistoryEmptyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView emptyViewTv, @NonNull ImageView ivIcon) {
        this.rootView = rootView;
        this.emptyViewTv = emptyViewTv;
        this.ivIcon = ivIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotFinishHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotFinishHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the root, not parent. It is added by hand
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_not_finish_history_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNotFinishHistoryEmptyBinding bind(@NonNull View rootView) {
        // On a missing view, id is left holding that view's id for the error message.
        int id;
        // If empty_view_tv is absent, the block exits at once and iv_icon is never searched; the
        // message names empty_view_tv.
        missingId: {
            id = R.id.empty_view_tv;
            TextView emptyViewTv = rootView.findViewById(id);
            if (emptyViewTv == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a FrameLayout throws ClassCastException here
            // instead of the missing-view error.
            return new LayoutNotFinishHistoryEmptyBinding((FrameLayout) rootView, emptyViewTv,
                    ivIcon);
        }
        // Converts the id back to its resource name; for example, the message ends in :id/iv_icon
        // when only the icon is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
