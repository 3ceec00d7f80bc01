/*
 * Binds the dialog_month_long_quadrant_choose layout: three LinearLayout containers, cancel and
 * confirm text views, three label text views, and year, month and week wheels. bind looks up the
 * eleven children in a fixed order and builds the instance only if all are present. Otherwise it
 * throws a NullPointerException named after the first missing id. Two different WheelView classes
 * are used: the year and month wheels are the pickerview library's, while the week wheel is the
 * lib_qccommon one. Their fields are therefore not interchangeable.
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

public final class DialogMonthLongQuadrantChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLinear;

  /**
   * llMonthContent and llWeekContent are both required. findViewById also finds views that are
   * invisible or gone, so toggling their visibility never affects bind.
   */
  @NonNull
  public final LinearLayout llMonthContent;

  @NonNull
  public final LinearLayout llWeekContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSelectMonth;

  @NonNull
  public final TextView tvSelectWeek;

  @NonNull
  public final WheelView wvChooseMonth;

  /**
   * Fully qualified because the imported WheelView name already refers to the pickerview class.
   * This field and its lookup use the lib_qccommon type.
   */
  @NonNull
  public final com.calvovo.lib_qccommon.widget.wheel.WheelView wvChooseWeek;

  @NonNull
  public final WheelView wvChooseYear;

  private DialogMonthLongQuadrantChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLinear, @NonNull LinearLayout llMonthContent,
      @NonNull LinearLayout llWeekContent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvMonth, @NonNull TextView tvSelectMonth, @NonNull TextView tvSelectWeek,
      @NonNull WheelView wvChooseMonth,
      @NonNull com.calvovo.lib_qccommon.widget.wheel.WheelView wvChooseWeek,
      @NonNull WheelView wvChooseYear) {
    this.rootView = rootView;
    this.dateLinear = dateLinear;
    this.llMonthContent = llMonthContent;
    this.llWeekContent = llWeekContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMonth = tvMonth;
    this.tvSelectMonth = tvSelectMonth;
    this.tvSelectWeek = tvSelectWeek;
    this.wvChooseMonth = wvChooseMonth;
    this.wvChooseWeek = wvChooseWeek;
    this.wvChooseYear = wvChooseYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthLongQuadrantChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthLongQuadrantChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true.
    // That flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_month_long_quadrant_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthLongQuadrantChooseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.date_linear;
      LinearLayout dateLinear = rootView.findViewById(id);
      if (dateLinear == null) {
        break missingId;
      }

      // This id and the tv ids below are camelCase, unlike the snake_case ids beside them. bind
      // must use each R.id name exactly as it is spelled.
      id = R.id.llMonthContent;
      LinearLayout llMonthContent = rootView.findViewById(id);
      if (llMonthContent == null) {
        break missingId;
      }

      id = R.id.llWeekContent;
      LinearLayout llWeekContent = rootView.findViewById(id);
      if (llWeekContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvSelectMonth;
      TextView tvSelectMonth = rootView.findViewById(id);
      if (tvSelectMonth == null) {
        break missingId;
      }

      id = R.id.tvSelectWeek;
      TextView tvSelectWeek = rootView.findViewById(id);
      if (tvSelectWeek == null) {
        break missingId;
      }

      id = R.id.wv_choose_month;
      WheelView wvChooseMonth = rootView.findViewById(id);
      if (wvChooseMonth == null) {
        break missingId;
      }

      id = R.id.wv_choose_week;
      // The assignment casts to the lib_qccommon type. If the layout put a pickerview wheel under
      // wv_choose_week, this line would throw ClassCastException.
      com.calvovo.lib_qccommon.widget.wheel.WheelView wvChooseWeek = rootView.findViewById(id);
      if (wvChooseWeek == null) {
        break missingId;
      }

      id = R.id.wv_choose_year;
      WheelView wvChooseYear = rootView.findViewById(id);
      if (wvChooseYear == null) {
        break missingId;
      }

      // All eleven lookups succeeded. Only now is the root cast to LinearLayout and the binding
      // built.
      return new DialogMonthLongQuadrantChooseBinding((LinearLayout) rootView, dateLinear,
          llMonthContent, llWeekContent, tvCancel, tvConfirm, tvMonth, tvSelectMonth, tvSelectWeek,
          wvChooseMonth, wvChooseWeek, wvChooseYear);
    }
    // id holds the last value assigned before the break, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
