/*
 * Binds the layout_pic_item layout: a FrameLayout root with a CircleProgressBar, an image preview
 * and a mask view. The inflate overloads pass the root to bind, which looks up circ_progress,
 * imv_pic_preview and v_mask in turn. It returns a binding only when all three exist, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.library.widght.CircleProgressBar;

public final class LayoutPicItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleProgressBar circProgress;

    @NonNull
    public final ImageView imvPicPreview;

    /**
     * Plain View type, so v_mask may be any view class.
     */
    @NonNull
    public final View vMask;

    private LayoutPicItemBinding(@NonNull FrameLayout rootView,
            @NonNull CircleProgressBar circProgress, @NonNull ImageView imvPicPreview,
            @NonNull View vMask) {
        this.rootView = rootView;
        this.circProgress = circProgress;
        this.imvPicPreview = imvPicPreview;
        this.vMask = vMask;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the root rather than parent. When
        // attachToParent is true, the code calls addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_pic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPicItemBinding bind(@NonNull View rootView) {
        // On a missing view, id is left holding that view's id for the error message.
        int id;
        // Lookups stop at the first absent id. If circ_progress is present but imv_pic_preview is
        // not, v_mask is never searched and the error names imv_pic_preview.
        missingId: {
            id = R.id.circ_progress;
            CircleProgressBar circProgress = rootView.findViewById(id);
            if (circProgress == null) {
                break missingId;
            }

            id = R.id.imv_pic_preview;
            ImageView imvPicPreview = rootView.findViewById(id);
            if (imvPicPreview == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View vMask = rootView.findViewById(id);
            if (vMask == null) {
                break missingId;
            }

            // The root is cast unchecked and throws ClassCastException when it is not a
            // FrameLayout.
            return new LayoutPicItemBinding((FrameLayout) rootView, circProgress, imvPicPreview,
                    vMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
