/*
 * Binds the item_photo_view layout, a FrameLayout root with two ImageViews, qc_img_bg and
 * qc_img_fg. inflate creates the views and hands the root to bind, which returns a binding only if
 * both IDs are present and throws otherwise.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemPhotoViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView qcImgBg;

    @NonNull
    public final ImageView qcImgFg;

    private ItemPhotoViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView qcImgBg,
            @NonNull ImageView qcImgFg) {
        this.rootView = rootView;
        this.qcImgBg = qcImgBg;
        this.qcImgFg = qcImgFg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; attaching happens on the next line when
        // requested.
        View root = inflater.inflate(R.layout.item_photo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoViewBinding bind(@NonNull View rootView) {
        int id;
        // qc_img_bg is looked up before qc_img_fg, so if both are absent the message names
        // qc_img_bg.
        missingId: {
            id = R.id.qc_img_bg;
            ImageView qcImgBg = rootView.findViewById(id);
            if (qcImgBg == null) {
                break missingId;
            }
            id = R.id.qc_img_fg;
            ImageView qcImgFg = rootView.findViewById(id);
            if (qcImgFg == null) {
                break missingId;
            }
            // Casting the root to FrameLayout means bind rejects a tree whose root is any other
            // type.
            return new ItemPhotoViewBinding((FrameLayout) rootView, qcImgBg, qcImgFg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
