/*
 * Binds the five views of the activity_plan_custom_edit layout, which is rooted at a LinearLayout,
 * to final fields. Both inflate overloads end in bind, which looks up each id in turn and builds
 * the binding only when all of them are present. Otherwise it throws NullPointerException with the
 * readable name of the first missing id.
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
import com.calvovo.module_schedule.widght.CustomFrequencyView;

public final class ActivityPlanCustomEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFrequencyView cfSettingView;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  private ActivityPlanCustomEditBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFrequencyView cfSettingView, @NonNull LinearLayout llTime,
      @NonNull TextView tvNotice, @NonNull TextView tvSave, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cfSettingView = cfSettingView;
    this.llTime = llTime;
    this.tvNotice = tvNotice;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanCustomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanCustomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs. The parent
    // only supplies layout parameters, and passing attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_plan_custom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanCustomEditBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported after the block.
    int id;
    // A break from any null check skips the return and lands on the throw, with id left at the
    // lookup that failed. The order cf_setting_view, ll_time, tv_notice, tv_save, tv_time decides
    // which id is named when several are missing.
    missingId: {
      id = R.id.cf_setting_view;
      CustomFrequencyView cfSettingView = rootView.findViewById(id);
      if (cfSettingView == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout fails
      // with ClassCastException instead of a missing-id message.
      return new ActivityPlanCustomEditBinding((LinearLayout) rootView, cfSettingView, llTime,
          tvNotice, tvSave, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
