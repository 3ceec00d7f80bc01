/*
 * Gives typed access to the eight child views of the dialog_plan_select_time layout: a
 * LinearLayout, an ImageView, a plain View, three TextViews and two WheelView pickers. Either
 * inflate overload produces the tree and passes it to bind, which searches for each id in field
 * order. bind builds the binding through the private constructor only when every search succeeds.
 * On the first failed search it throws NullPointerException with that id's resource name, so
 * callers never receive a partly filled binding.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.module_schedule.R;

public final class DialogPlanSelectTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dateLinear;

    @NonNull
    public final ImageView ivDelete;

    /**
     * Typed as plain View, so the line id matches whatever view class the layout uses there.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final WheelView wvChooseHour;

    @NonNull
    public final WheelView wvChooseMinute;

    private DialogPlanSelectTimeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dateLinear, @NonNull ImageView ivDelete, @NonNull View line,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTime,
            @NonNull WheelView wvChooseHour, @NonNull WheelView wvChooseMinute) {
        this.rootView = rootView;
        this.dateLinear = dateLinear;
        this.ivDelete = ivDelete;
        this.line = line;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTime = tvTime;
        this.wvChooseHour = wvChooseHour;
        this.wvChooseMinute = wvChooseMinute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlanSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlanSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent to the inflater while passing false keeps the root's layout attributes
        // without attaching it. attachToParent then decides, and a true value needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_plan_select_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlanSelectTimeBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out here with id pointing at that view, so the throw below
        // reports it. With both date_linear and tv_time absent, only date_linear is named, because
        // it is searched first.
        missingId: {
            id = R.id.date_linear;
            LinearLayout dateLinear = (LinearLayout) rootView.findViewById(id);
            if (dateLinear == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.line;
            // No cast is applied, so this step fails only if no view has the line id.
            View line = rootView.findViewById(id);
            if (line == null) {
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

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.wv_choose_hour;
            WheelView wvChooseHour = (WheelView) rootView.findViewById(id);
            if (wvChooseHour == null) {
                break missingId;
            }

            id = R.id.wv_choose_minute;
            WheelView wvChooseMinute = (WheelView) rootView.findViewById(id);
            if (wvChooseMinute == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eight lookups pass; any other root
            // type throws ClassCastException here.
            return new DialogPlanSelectTimeBinding((LinearLayout) rootView, dateLinear, ivDelete,
                    line, tvCancel, tvConfirm, tvTime, wvChooseHour, wvChooseMinute);
        }
        // getResourceName gives the readable package:type/entry form of the id that broke the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
