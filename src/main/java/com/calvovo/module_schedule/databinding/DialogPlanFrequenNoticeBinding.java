/*
 * Gives typed access to the seven child views of the dialog_plan_frequen_notice layout: two
 * Buttons, two ImageViews, two TextViews and a plain View. Either inflate overload builds the tree
 * and hands it to bind. bind finds each child by id in field order and throws NullPointerException
 * naming the first id it cannot find. Only a fully resolved tree reaches the private constructor,
 * so every public field of a returned binding is non-null and fixed.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class DialogPlanFrequenNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLeft;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final ImageView imClosedialog;

    @NonNull
    public final ImageView imTitleImage;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as plain View, so v_line may be any view class without breaking the binding.
     */
    @NonNull
    public final View vLine;

    private DialogPlanFrequenNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
            @NonNull Button btnRight, @NonNull ImageView imClosedialog,
            @NonNull ImageView imTitleImage, @NonNull TextView tvDetail, @NonNull TextView tvTitle,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.imClosedialog = imClosedialog;
        this.imTitleImage = imTitleImage;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlanFrequenNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlanFrequenNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the root's layout attributes, since the
        // LayoutParams come from parent. addView below then attaches only on request and needs a
        // non-null parent when it does.
        View root = inflater.inflate(R.layout.dialog_plan_frequen_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlanFrequenNoticeBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup jumps past the return to the throw; id was assigned just before that
        // lookup, so it names the failing view. For example, with im_titleImage absent, the two
        // Buttons and im_closedialog are found, then the fourth lookup breaks with id equal to
        // R.id.im_titleImage.
        missingId: {
            id = R.id.btn_left;
            Button btnLeft = (Button) rootView.findViewById(id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            Button btnRight = (Button) rootView.findViewById(id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.im_closedialog;
            ImageView imClosedialog = (ImageView) rootView.findViewById(id);
            if (imClosedialog == null) {
                break missingId;
            }

            id = R.id.im_titleImage;
            ImageView imTitleImage = (ImageView) rootView.findViewById(id);
            if (imTitleImage == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = (TextView) rootView.findViewById(id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            // No cast here, so only an absent v_line can fail this step.
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, after
            // every lookup has passed.
            return new DialogPlanFrequenNoticeBinding((LinearLayout) rootView, btnLeft, btnRight,
                    imClosedialog, imTitleImage, tvDetail, tvTitle, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
