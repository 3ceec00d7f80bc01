/*
 * Gives typed access to the dialog_plan_sign_v2 layout, whose root is a RelativeLayout holding an
 * EditText, an ImageView, a FrameLayout, a DragViewGroup, five TextViews and a plain View. inflate
 * builds the tree and passes it to bind, which finds each child by id in a fixed order and throws
 * NullPointerException naming the first absent one. The root is also exposed as lyParent1, taken
 * directly rather than looked up. The binding's eleven public fields are therefore ten found
 * children plus the root again.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.module_schedule.R;

public final class DialogPlanSignV2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etRemark;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final FrameLayout lyContent;

    /**
     * Holds the same object as rootView and getRoot(), not a separate child.
     */
    @NonNull
    public final RelativeLayout lyParent1;

    @NonNull
    public final DragViewGroup mDragViewGroup;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTextcount;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Plain View type, so any view class at v_line satisfies bind.
     */
    @NonNull
    public final View vLine;

    private DialogPlanSignV2Binding(@NonNull RelativeLayout rootView, @NonNull EditText etRemark,
            @NonNull ImageView iconIv, @NonNull FrameLayout lyContent,
            @NonNull RelativeLayout lyParent1, @NonNull DragViewGroup mDragViewGroup,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTextcount,
            @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.etRemark = etRemark;
        this.iconIv = iconIv;
        this.lyContent = lyContent;
        this.lyParent1 = lyParent1;
        this.mDragViewGroup = mDragViewGroup;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTextcount = tvTextcount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlanSignV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlanSignV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching gives the root LayoutParams built by parent, so its
        // layout attributes are kept. A true attachToParent then requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.dialog_plan_sign_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlanSignV2Binding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out of this block to the throw with id still holding the failed id.
        // With et_remark absent, the first lookup breaks and no other view is searched.
        missingId: {
            id = R.id.et_remark;
            EditText etRemark = (EditText) rootView.findViewById(id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = (ImageView) rootView.findViewById(id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.ly_content;
            FrameLayout lyContent = (FrameLayout) rootView.findViewById(id);
            if (lyContent == null) {
                break missingId;
            }

            // lyParent1 has no lookup and no null check because it is the root itself, so it
            // cannot cause the missing-view error. Because this cast runs partway through the
            // sequence, a root that is not a RelativeLayout throws ClassCastException before
            // mDragViewGroup and the later views are searched.
            RelativeLayout lyParent1 = (RelativeLayout) rootView;

            id = R.id.mDragViewGroup;
            DragViewGroup mDragViewGroup = (DragViewGroup) rootView.findViewById(id);
            if (mDragViewGroup == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_textcount;
            TextView tvTextcount = (TextView) rootView.findViewById(id);
            if (tvTextcount == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // This RelativeLayout cast repeats the earlier one on the same root, so it cannot fail
            // once that one has passed.
            return new DialogPlanSignV2Binding((RelativeLayout) rootView, etRemark, iconIv,
                    lyContent, lyParent1, mDragViewGroup, tvCancel, tvConfirm, tvTextcount, tvTime,
                    tvTitle, vLine);
        }
        // The id's package:type/entry name makes the message identify the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
