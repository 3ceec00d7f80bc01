/*
 * Binds the four-picture memorial-day layout: a LinearLayout root holding four ImageViews. inflate
 * builds the tree from R.layout.layout_memorial_day_pic_four and passes it to bind. bind looks up
 * the images in order 1 to 4 and creates the holder only when all are found; otherwise it throws,
 * naming the first missing id.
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

public final class LayoutMemorialDayPicFourBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that class; a different root element
     * would raise ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView qcImgPic1;

    @NonNull
    public final ImageView qcImgPic2;

    @NonNull
    public final ImageView qcImgPic3;

    @NonNull
    public final ImageView qcImgPic4;

    private LayoutMemorialDayPicFourBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView qcImgPic1, @NonNull ImageView qcImgPic2, @NonNull ImageView qcImgPic3,
            @NonNull ImageView qcImgPic4) {
        this.rootView = rootView;
        this.qcImgPic1 = qcImgPic1;
        this.qcImgPic2 = qcImgPic2;
        this.qcImgPic3 = qcImgPic3;
        this.qcImgPic4 = qcImgPic4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemorialDayPicFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMemorialDayPicFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root even when a parent is
        // given, which bind requires; the parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.layout_memorial_day_pic_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMemorialDayPicFourBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. For example, with images 1 and 2 present and 3 absent,
        // the block exits holding R.id.qc_img_pic_3, and image 4 is never searched.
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

            id = R.id.qc_img_pic_4;
            ImageView qcImgPic4 = rootView.findViewById(id);
            if (qcImgPic4 == null) {
                break missingId;
            }

            return new LayoutMemorialDayPicFourBinding((LinearLayout) rootView, qcImgPic1, qcImgPic2,
                    qcImgPic3, qcImgPic4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
