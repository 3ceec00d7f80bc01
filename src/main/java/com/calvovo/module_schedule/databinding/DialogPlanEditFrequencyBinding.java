/*
 * Binds the dialog_plan_edit_frequency layout: a CusRepeatPicker plus cancel, confirm and tips
 * text views. The inflate overloads build the tree and pass it to bind. bind finds the four
 * children by id and throws a NullPointerException naming the first one missing. The root must be
 * a LinearLayout.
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

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CusRepeatPicker;

public final class DialogPlanEditFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The module's repeat picker widget. It is looked up first, so its absence is reported before
   * any text view.
   */
  @NonNull
  public final CusRepeatPicker cpSettingFreq;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  private DialogPlanEditFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull CusRepeatPicker cpSettingFreq, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cpSettingFreq = cpSettingFreq;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanEditFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanEditFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the root is added below only when attachToParent is true. That
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plan_edit_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanEditFrequencyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.cp_setting_freq;
      CusRepeatPicker cpSettingFreq = rootView.findViewById(id);
      if (cpSettingFreq == null) {
        break missingId;
      }

      // Ids such as tv_cancel and tv_confirm recur across these dialog layouts. Each lookup starts
      // at this rootView, so it finds this layout's view and not another dialog's.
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

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. A non-LinearLayout root throws
      // ClassCastException at this cast.
      return new DialogPlanEditFrequencyBinding((LinearLayout) rootView, cpSettingFreq, tvCancel,
          tvConfirm, tvTips);
    }
    // id still holds the failing lookup's value, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
