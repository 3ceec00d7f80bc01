/*
 * Binds the layout_open_item layout: a RelativeLayout root with an icon, a LinearLayout named
 * lyAddSingle and a title TextView. The inflate overloads produce the root and pass it to bind.
 * bind finds iv_icon, ly_add_single and tv_title in that order and fails on the first absent one
 * with a NullPointerException carrying its resource name.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutOpenItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout lyAddSingle;

    @NonNull
    public final TextView tvTitle;

    private LayoutOpenItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull LinearLayout lyAddSingle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.lyAddSingle = lyAddSingle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOpenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOpenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root that bind expects.
        // attachToParent then uses addView, which throws if parent is null.
        View root = inflater.inflate(R.layout.layout_open_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOpenItemBinding bind(@NonNull View rootView) {
        // On a missing view, id is left holding that view's id for the error message.
        int id;
        // Each break leaves id set to the failed lookup. For example, with no ly_add_single,
        // ivIcon is found, the block exits, and the error names ly_add_single.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ly_add_single;
            // The LinearLayout type is inferred from the variable, so a ly_add_single of another
            // class fails with ClassCastException.
            LinearLayout lyAddSingle = rootView.findViewById(id);
            if (lyAddSingle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast is unchecked; a root that is not a RelativeLayout throws
            // ClassCastException.
            return new LayoutOpenItemBinding((RelativeLayout) rootView, ivIcon, lyAddSingle,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
