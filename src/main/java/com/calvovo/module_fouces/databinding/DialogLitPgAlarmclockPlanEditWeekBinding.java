/*
 * Binds dialog_lit_pg_alarmclock_plan_edit_week, whose LinearLayout root holds six TextViews, an
 * inner LinearLayout, a FocusWeeklyEditFrequencyView and five WheelView pickers from the
 * pickerview library. inflate creates the tree, and bind resolves thirteen ids in a fixed order.
 * It builds the object only when each view is found; otherwise it throws a NullPointerException
 * naming the first missing id. The binding only holds references, so configuring the wheels and
 * listeners is left to the caller.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.widght.FocusWeeklyEditFrequencyView;

public final class DialogLitPgAlarmclockPlanEditWeekBinding implements ViewBinding {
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

    /**
     * A WheelView, not a TextView. bind casts the view at R.id.tv_zhi to WheelView, so the layout
     * must keep a WheelView under that id.
     */
    @NonNull
    public final WheelView tvZhi;

    @NonNull
    public final TextView weeklyTitle;

    /**
     * Custom view from this module's widght package, bound to R.id.wf_setting_weekly. bind fails
     * if that id is missing or holds another view type.
     */
    @NonNull
    public final FocusWeeklyEditFrequencyView wfSettingWeekly;

    /**
     * First of four WheelView fields: wvChooseHour and wvChooseMinute, then wvEndChooseHour and
     * wvEndChooseMinute. Each is bound to its own id and each is required.
     */
    @NonNull
    public final WheelView wvChooseHour;

    @NonNull
    public final WheelView wvChooseMinute;

    @NonNull
    public final WheelView wvEndChooseHour;

    @NonNull
    public final WheelView wvEndChooseMinute;

    /**
     * Private; called only by bind after each of the thirteen lookups returned non-null.
     */
    private DialogLitPgAlarmclockPlanEditWeekBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvClear, @NonNull TextView tvConfirm,
            @NonNull LinearLayout tvLl, @NonNull TextView tvNoticeTitle, @NonNull TextView tvTips,
            @NonNull WheelView tvZhi, @NonNull TextView weeklyTitle,
            @NonNull FocusWeeklyEditFrequencyView wfSettingWeekly, @NonNull WheelView wvChooseHour,
            @NonNull WheelView wvChooseMinute, @NonNull WheelView wvEndChooseHour,
            @NonNull WheelView wvEndChooseMinute) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvClear = tvClear;
        this.tvConfirm = tvConfirm;
        this.tvLl = tvLl;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvTips = tvTips;
        this.tvZhi = tvZhi;
        this.weeklyTitle = weeklyTitle;
        this.wfSettingWeekly = wfSettingWeekly;
        this.wvChooseHour = wvChooseHour;
        this.wvChooseMinute = wvChooseMinute;
        this.wvEndChooseHour = wvEndChooseHour;
        this.wvEndChooseMinute = wvEndChooseMinute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the caller must add getRoot to a container itself.
     */
    @NonNull
    public static DialogLitPgAlarmclockPlanEditWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLitPgAlarmclockPlanEditWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root that bind expects. A
        // requested attach happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_lit_pg_alarmclock_plan_edit_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLitPgAlarmclockPlanEditWeekBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The first null lookup breaks out with id still set. For example, if wv_choose_minute is
        // missing, the ten lookups before it passed and the message names wv_choose_minute.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_ll;
            LinearLayout tvLl = rootView.findViewById(id);
            if (tvLl == null) {
                break missingId;
            }

            id = R.id.tv_notice_title;
            TextView tvNoticeTitle = rootView.findViewById(id);
            if (tvNoticeTitle == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_zhi;
            WheelView tvZhi = rootView.findViewById(id);
            if (tvZhi == null) {
                break missingId;
            }

            id = R.id.weekly_title;
            TextView weeklyTitle = rootView.findViewById(id);
            if (weeklyTitle == null) {
                break missingId;
            }

            id = R.id.wf_setting_weekly;
            FocusWeeklyEditFrequencyView wfSettingWeekly = rootView.findViewById(id);
            if (wfSettingWeekly == null) {
                break missingId;
            }

            id = R.id.wv_choose_hour;
            WheelView wvChooseHour = rootView.findViewById(id);
            if (wvChooseHour == null) {
                break missingId;
            }

            id = R.id.wv_choose_minute;
            WheelView wvChooseMinute = rootView.findViewById(id);
            if (wvChooseMinute == null) {
                break missingId;
            }

            id = R.id.wv_end_choose_hour;
            WheelView wvEndChooseHour = rootView.findViewById(id);
            if (wvEndChooseHour == null) {
                break missingId;
            }

            id = R.id.wv_end_choose_minute;
            WheelView wvEndChooseMinute = rootView.findViewById(id);
            if (wvEndChooseMinute == null) {
                break missingId;
            }

            // Reached only when all thirteen views exist. The LinearLayout cast throws
            // ClassCastException if the layout root is of another type.
            return new DialogLitPgAlarmclockPlanEditWeekBinding((LinearLayout) rootView, tvCancel,
                    tvClear, tvConfirm, tvLl, tvNoticeTitle, tvTips, tvZhi, weeklyTitle,
                    wfSettingWeekly, wvChooseHour, wvChooseMinute, wvEndChooseHour, wvEndChooseMinute);
        }
        // Resolves the failing id to its resource name so the message shows a readable name rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind from ever returning a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
