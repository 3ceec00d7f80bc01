/*
 * Holds direct references to the six child views of the important-day template layout. Both
 * inflate overloads build the view tree from R.layout.layout_important_day_template and pass its
 * root to bind. bind finds each child by id and hands them, with the root, to the private
 * constructor. A missing child makes bind throw, so every instance returned has all fields set,
 * and callers can use the fields without null checks or further tree searches.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

/**
 * 描述: 重要日数据的布局
 */
public final class LayoutImportantDayTemplateBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts its argument to LinearLayout, so the layout's root
     * element must be one, or the cast throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView qcImgCheck;

    @NonNull
    public final TextView qcTvAlreadyFlag;

    @NonNull
    public final TextView qcTvDay;

    @NonNull
    public final TextView qcTvDayFlag;

    @NonNull
    public final TextView qcTvSubtitle;

    @NonNull
    public final TextView qcTvTitle;

    private LayoutImportantDayTemplateBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView qcImgCheck, @NonNull TextView qcTvAlreadyFlag,
            @NonNull TextView qcTvDay, @NonNull TextView qcTvDayFlag,
            @NonNull TextView qcTvSubtitle, @NonNull TextView qcTvTitle) {
        this.rootView = rootView;
        this.qcImgCheck = qcImgCheck;
        this.qcTvAlreadyFlag = qcTvAlreadyFlag;
        this.qcTvDay = qcTvDay;
        this.qcTvDayFlag = qcTvDayFlag;
        this.qcTvSubtitle = qcTvSubtitle;
        this.qcTvTitle = qcTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutImportantDayTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no container resolves the root's layout parameters, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutImportantDayTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching, because with attachToRoot true LayoutInflater
        // returns the parent rather than the new root that bind needs.
        View root = inflater.inflate(R.layout.layout_important_day_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutImportantDayTemplateBinding bind(@NonNull View rootView) {
        // Keeps the id of the latest lookup so that after a break it names the absent view. For
        // example, if only qc_tv_day is missing, two lookups succeed and the block exits with id
        // equal to R.id.qc_tv_day.
        int id;
        missingId: {
            id = R.id.qc_img_check;
            ImageView qcImgCheck = rootView.findViewById(id);
            if (qcImgCheck == null) {
                break missingId;
            }

            id = R.id.qc_tv_already_flag;
            TextView qcTvAlreadyFlag = rootView.findViewById(id);
            if (qcTvAlreadyFlag == null) {
                break missingId;
            }

            id = R.id.qc_tv_day;
            TextView qcTvDay = rootView.findViewById(id);
            if (qcTvDay == null) {
                break missingId;
            }

            id = R.id.qc_tv_day_flag;
            TextView qcTvDayFlag = rootView.findViewById(id);
            if (qcTvDayFlag == null) {
                break missingId;
            }

            id = R.id.qc_tv_subtitle;
            TextView qcTvSubtitle = rootView.findViewById(id);
            if (qcTvSubtitle == null) {
                break missingId;
            }

            id = R.id.qc_tv_title;
            TextView qcTvTitle = rootView.findViewById(id);
            if (qcTvTitle == null) {
                break missingId;
            }

            return new LayoutImportantDayTemplateBinding((LinearLayout) rootView, qcImgCheck,
                    qcTvAlreadyFlag, qcTvDay, qcTvDayFlag, qcTvSubtitle, qcTvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
