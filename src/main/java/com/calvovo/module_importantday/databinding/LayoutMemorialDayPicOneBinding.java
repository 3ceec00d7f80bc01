/*
 * Wraps the one-picture memorial-day layout, a FrameLayout root with a single ImageView. inflate
 * creates the tree from R.layout.layout_memorial_day_pic_one, and bind finds the image by id,
 * throwing if it is absent.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class LayoutMemorialDayPicOneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView qcImgPic1;

    private LayoutMemorialDayPicOneBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView qcImgPic1) {
        this.rootView = rootView;
        this.qcImgPic1 = qcImgPic1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemorialDayPicOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMemorialDayPicOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached at inflation so the value handed to bind is the FrameLayout root and not
        // the parent.
        View root = inflater.inflate(R.layout.layout_memorial_day_pic_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMemorialDayPicOneBinding bind(@NonNull View rootView) {
        // With only one required view, the check is inline rather than in a labelled block; the
        // message carries the full resource name from getResourceName.
        int id = R.id.qc_img_pic_1;
        ImageView qcImgPic1 = rootView.findViewById(id);
        if (qcImgPic1 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root element to be a FrameLayout.
        return new LayoutMemorialDayPicOneBinding((FrameLayout) rootView, qcImgPic1);
    }
}
