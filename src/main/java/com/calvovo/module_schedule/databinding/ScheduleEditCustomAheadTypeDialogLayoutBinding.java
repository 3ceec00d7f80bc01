/*
 * Binds the custom ahead type dialog layout: a LinearLayout root with four TextViews and five
 * WheelViews from the pickerview library. inflate creates the tree, and bind resolves all nine
 * children by id in a fixed order. bind stores the children so callers can wire the text views and
 * wheels directly. A layout lacking any of the nine ids makes bind throw a NullPointerException
 * naming the first absent one.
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

public final class ScheduleEditCustomAheadTypeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final WheelView wvDatePicker;

  @NonNull
  public final WheelView wvHourPicker;

  /**
   * Also a WheelView, not a TextView, so this id must map to a WheelView in the layout.
   */
  @NonNull
  public final WheelView wvHourPickerLabel;

  @NonNull
  public final WheelView wvMinutePicker;

  @NonNull
  public final WheelView wvMinutePickerLabel;

  private ScheduleEditCustomAheadTypeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvClear, @NonNull TextView tvConfirm,
      @NonNull TextView tvTips, @NonNull WheelView wvDatePicker, @NonNull WheelView wvHourPicker,
      @NonNull WheelView wvHourPickerLabel, @NonNull WheelView wvMinutePicker,
      @NonNull WheelView wvMinutePickerLabel) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.wvDatePicker = wvDatePicker;
    this.wvHourPicker = wvHourPicker;
    this.wvHourPickerLabel = wvHourPickerLabel;
    this.wvMinutePicker = wvMinutePicker;
    this.wvMinutePickerLabel = wvMinutePickerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleEditCustomAheadTypeDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleEditCustomAheadTypeDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is the separate addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_edit_custom_ahead_type_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleEditCustomAheadTypeDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so at any break it names the view just searched. Every
    // path to the error assigns it first, which makes the uninitialized int definitely assigned
    // there.
    missingId: {
      // With tv_cancel and tv_clear present but tv_confirm missing, the break leaves id at
      // R.id.tv_confirm. Any later absent ids, such as a missing wheel, go unmentioned.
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

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.wv_date_picker;
      // findViewById's generic result is cast to WheelView on assignment. A view of another class
      // under any of these five ids throws ClassCastException instead of taking the break.
      WheelView wvDatePicker = rootView.findViewById(id);
      if (wvDatePicker == null) {
        break missingId;
      }

      id = R.id.wv_hour_picker;
      WheelView wvHourPicker = rootView.findViewById(id);
      if (wvHourPicker == null) {
        break missingId;
      }

      id = R.id.wv_hour_picker_label;
      WheelView wvHourPickerLabel = rootView.findViewById(id);
      if (wvHourPickerLabel == null) {
        break missingId;
      }

      id = R.id.wv_minute_picker;
      WheelView wvMinutePicker = rootView.findViewById(id);
      if (wvMinutePicker == null) {
        break missingId;
      }

      id = R.id.wv_minute_picker_label;
      WheelView wvMinutePickerLabel = rootView.findViewById(id);
      if (wvMinutePickerLabel == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a LinearLayout
      // therefore surfaces as ClassCastException here, after the id checks.
      return new ScheduleEditCustomAheadTypeDialogLayoutBinding((LinearLayout) rootView, tvCancel,
          tvClear, tvConfirm, tvTips, wvDatePicker, wvHourPicker, wvHourPickerLabel,
          wvMinutePicker, wvMinutePickerLabel);
    }
    // Reached only on a break. The numeric id becomes its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
