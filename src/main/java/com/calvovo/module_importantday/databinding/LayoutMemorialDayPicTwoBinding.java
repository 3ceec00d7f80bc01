/*
 * Holds the LinearLayout root and the two ImageViews of the two-picture memorial-day layout.
 * inflate builds the tree from R.layout.layout_memorial_day_pic_two, and bind finds both images by
 * id, creating the holder only when both exist.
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

public final class LayoutMemorialDayPicTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView qcImgPic1;

    @NonNull
    public final ImageView qcImgPic2;

    private LayoutMemorialDayPicTwoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView qcImgPic1, @NonNull ImageView qcImgPic2) {
        this.rootView = rootView;
        this.qcImgPic1 = qcImgPic1;
        this.qcImgPic2 = qcImgPic2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemorialDayPicTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMemorialDayPicTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // casts; attaching, if requested, follows through addView.
        View root = inflater.inflate(R.layout.layout_memorial_day_pic_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMemorialDayPicTwoBinding bind(@NonNull View rootView) {
        // Names the failed lookup when the block is left early. For example, a present
        // qc_img_pic_1 and an absent qc_img_pic_2 leave id equal to R.id.qc_img_pic_2 for the
        // exception message.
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

            return new LayoutMemorialDayPicTwoBinding((LinearLayout) rootView, qcImgPic1,
                    qcImgPic2);
        }
        // Turns the numeric id into its package:type/entry name for the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
