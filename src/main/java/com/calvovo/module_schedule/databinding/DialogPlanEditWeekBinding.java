/*
 * Gives typed access to the thirteen child views of the dialog_plan_edit_week layout, held as
 * final fields that never change after construction. Both inflate overloads build the view tree
 * and pass it to bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * every child by id in field order and calls the private constructor only when all are found, so a
 * returned binding never has a null field. The children are text labels, a LinearLayout row, a
 * WeeklyEditFrequencyView and four WheelView pickers.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.WeeklyEditFrequencyView;

public final class DialogPlanEditWeekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final LinearLayout tvLl;

    @NonNull
    public final TextView tvNoticeTitle;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView weeklyTitle;

    @NonNull
    public final WeeklyEditFrequencyView wfSettingWeekly;

    @NonNull
    public final WheelView wvChooseHour;

    @NonNull
    public final WheelView wvChooseMinute;

    @NonNull
    public final WheelView wvEndChooseHour;

    @NonNull
    public final WheelView wvEndChooseMinute;

    @NonNull
    public final TextView wvTimeTips;

    /**
     * Private, so bind is the only way to create an instance, and its null checks always run
     * before construction.
     */
    private DialogPlanEditWeekBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvClear, @NonNull TextView tvConfirm, @NonNull LinearLayout tvLl,
            @NonNull TextView tvNoticeTitle, @NonNull TextView tvTips, @NonNull TextView weeklyTitle,
            @NonNull WeeklyEditFrequencyView wfSettingWeekly, @NonNull WheelView wvChooseHour,
            @NonNull WheelView wvChooseMinute, @NonNull WheelView wvEndChooseHour,
            @NonNull WheelView wvEndChooseMinute, @NonNull TextView wvTimeTips) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvClear = tvClear;
        this.tvConfirm = tvConfirm;
        this.tvLl = tvLl;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvTips = tvTips;
        this.weeklyTitle = weeklyTitle;
        this.wfSettingWeekly = wfSettingWeekly;
        this.wvChooseHour = wvChooseHour;
        this.wvChooseMinute = wvChooseMinute;
        this.wvEndChooseHour = wvEndChooseHour;
        this.wvEndChooseMinute = wvEndChooseMinute;
        this.wvTimeTips = wvTimeTips;
    }

    /**
     * Returns the same LinearLayout that bind received; this root, not any child field, is the
     * view to attach when showing the layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlanEditWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlanEditWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while passing false for attach lets the inflater derive the root's
        // LayoutParams from parent and leaves attachment to the step below.
        View root = inflater.inflate(R.layout.dialog_plan_edit_week, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlanEditWeekBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this labeled block, skipping the return and reaching the
        // throw with id still set to the view that failed. Lookups run in field order, so only the
        // first absent view is reported: if tv_cancel is present but tv_clear is not, id is
        // R.id.tv_clear when the break happens, and later views are never searched.
        missingId: {
            id = R.id.tv_cancel;
            // findViewById searches the root and its descendants; a view with this id but another
            // class makes the cast throw ClassCastException instead of the missing-view error.
            TextView tvCancel = (TextView) rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = (TextView) rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_ll;
            LinearLayout tvLl = (LinearLayout) rootView.findViewById(id);
            if (tvLl == null) {
                break missingId;
            }

            id = R.id.tv_notice_title;
            TextView tvNoticeTitle = (TextView) rootView.findViewById(id);
            if (tvNoticeTitle == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = (TextView) rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.weekly_title;
            TextView weeklyTitle = (TextView) rootView.findViewById(id);
            if (weeklyTitle == null) {
                break missingId;
            }

            id = R.id.wf_setting_weekly;
            WeeklyEditFrequencyView wfSettingWeekly = (WeeklyEditFrequencyView) rootView.findViewById(id);
            if (wfSettingWeekly == null) {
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

            id = R.id.wv_end_choose_hour;
            WheelView wvEndChooseHour = (WheelView) rootView.findViewById(id);
            if (wvEndChooseHour == null) {
                break missingId;
            }

            id = R.id.wv_end_choose_minute;
            WheelView wvEndChooseMinute = (WheelView) rootView.findViewById(id);
            if (wvEndChooseMinute == null) {
                break missingId;
            }

            id = R.id.wv_time_tips;
            TextView wvTimeTips = (TextView) rootView.findViewById(id);
            if (wvTimeTips == null) {
                break missingId;
            }

            // The root cast runs only after all thirteen lookups succeed, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new DialogPlanEditWeekBinding((LinearLayout) rootView, tvCancel, tvClear,
                    tvConfirm, tvLl, tvNoticeTitle, tvTips, weeklyTitle, wfSettingWeekly,
                    wvChooseHour, wvChooseMinute, wvEndChooseHour, wvEndChooseMinute, wvTimeTips);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
