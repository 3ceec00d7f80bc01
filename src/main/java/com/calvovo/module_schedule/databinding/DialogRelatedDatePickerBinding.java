/*
 * Gives typed access to the dialog_related_date_picker layout: three TextViews and three WheelView
 * pickers held as final fields. Either inflate overload creates the tree and passes it to bind,
 * which looks up the six ids in field order and calls the private constructor only after all are
 * found. An absent id makes bind throw NullPointerException with its resource name, so a returned
 * binding always has every field set.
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

public final class DialogRelatedDatePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final WheelView wvDatePicker;

    @NonNull
    public final WheelView wvHourPicker;

    @NonNull
    public final WheelView wvMinutePicker;

    private DialogRelatedDatePickerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTips,
            @NonNull WheelView wvDatePicker, @NonNull WheelView wvHourPicker,
            @NonNull WheelView wvMinutePicker) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTips = tvTips;
        this.wvDatePicker = wvDatePicker;
        this.wvHourPicker = wvHourPicker;
        this.wvMinutePicker = wvMinutePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRelatedDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRelatedDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here, which preserves the root's layout attributes.
        // Attachment is left to attachToParent, and a true value with a null parent fails in
        // addView.
        View root = inflater.inflate(R.layout.dialog_related_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRelatedDatePickerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id naming it. For example, with wv_hour_picker missing,
        // tv_cancel, tv_confirm, tv_tips and wv_date_picker are found, then the fifth lookup
        // returns null; the message names wv_hour_picker, and wv_minute_picker is never searched.
        missingId: {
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

            id = R.id.tv_tips;
            TextView tvTips = (TextView) rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.wv_date_picker;
            // Each cast assumes the layout declares this id as a WheelView; any other class throws
            // ClassCastException.
            WheelView wvDatePicker = (WheelView) rootView.findViewById(id);
            if (wvDatePicker == null) {
                break missingId;
            }

            id = R.id.wv_hour_picker;
            WheelView wvHourPicker = (WheelView) rootView.findViewById(id);
            if (wvHourPicker == null) {
                break missingId;
            }

            id = R.id.wv_minute_picker;
            WheelView wvMinutePicker = (WheelView) rootView.findViewById(id);
            if (wvMinutePicker == null) {
                break missingId;
            }

            // The root cast to LinearLayout is the last check and happens only when all six
            // children were found.
            return new DialogRelatedDatePickerBinding((LinearLayout) rootView, tvCancel, tvConfirm,
                    tvTips, wvDatePicker, wvHourPicker, wvMinutePicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
