/*
 * Binds the activity_plan_month_edit layout, whose LinearLayout root must hold a
 * MonthlyFrequencyView at mf_setting_monthly and a TextView at tv_save. Both inflate overloads end
 * in bind. bind checks those two IDs in that order and either builds the instance or throws,
 * naming the first ID that is missing.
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
import com.calvovo.module_schedule.widght.MonthlyFrequencyView;

public final class ActivityPlanMonthEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthlyFrequencyView mfSettingMonthly;

  @NonNull
  public final TextView tvSave;

  /**
   * Private; instances come only from bind, after both lookups have succeeded.
   */
  private ActivityPlanMonthEditBinding(@NonNull LinearLayout rootView,
      @NonNull MonthlyFrequencyView mfSettingMonthly, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.mfSettingMonthly = mfSettingMonthly;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanMonthEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanMonthEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams here. The view is attached on the next lines,
    // which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plan_month_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanMonthEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mf_setting_monthly;
      MonthlyFrequencyView mfSettingMonthly = rootView.findViewById(id);
      if (mfSettingMonthly == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be one or a subclass.
      return new ActivityPlanMonthEditBinding((LinearLayout) rootView, mfSettingMonthly, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
