/*
 * Binds the three-picture memorial-day layout: a LinearLayout root with three ImageViews. Both
 * inflate overloads create the tree from R.layout.layout_memorial_day_pic_three and delegate to
 * bind. bind searches for the images in order and builds the holder only when none is missing, so
 * each field is non-null after construction.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class LayoutMemorialDayPicThreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView qcImgPic1;

    @NonNull
    public final ImageView qcImgPic2;

    @NonNull
    public final ImageView qcImgPic3;

    private LayoutMemorialDayPicThreeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView qcImgPic1, @NonNull ImageView qcImgPic2,
            @NonNull ImageView qcImgPic3) {
        this.rootView = rootView;
        this.qcImgPic1 = qcImgPic1;
        this.qcImgPic2 = qcImgPic2;
        this.qcImgPic3 = qcImgPic3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemorialDayPicThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMemorialDayPicThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters but is not attached here, so the
        // inflater returns the new root; addView below performs the attach.
        View root = inflater.inflate(R.layout.layout_memorial_day_pic_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMemorialDayPicThreeBinding bind(@NonNull View rootView) {
        // Set before each search so that a break leaves the missing id behind. For example, if
        // qc_img_pic_1 is absent, the block exits at once holding R.id.qc_img_pic_1.
        int id;
        missingId: {
            id = R.id.qc_img_pic_1;
            ImageView qcImgPic1 = rootView.findViewById(id);
            if (qcImgPic1 == null) {
                break missingId;
            }

            id = R.id.qc_img_pic_2;
            ImageView qcImgPic2 = rootView.findViewById(id);
            if (qcImgPic2 == null) {
                break missingId;
            }

            id = R.id.qc_img_pic_3;
            ImageView qcImgPic3 = rootView.findViewById(id);
            if (qcImgPic3 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new LayoutMemorialDayPicThreeBinding((LinearLayout) rootView, qcImgPic1, qcImgPic2,
                    qcImgPic3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
