/*
 * Binds the activity_plan_week_edit layout to three typed children under a LinearLayout root:
 * tv_save, tv_time and a WeeklyFrequencyView at wf_setting_weekly. inflate builds the tree, and
 * bind checks each ID before the private constructor stores it.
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
import com.calvovo.module_schedule.widght.WeeklyFrequencyView;

public final class ActivityPlanWeekEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  /**
   * Same class and ID name as wfSettingWeekly in ActivityPlanFrequencyV2Binding, but looked up
   * only inside this layout's tree.
   */
  @NonNull
  public final WeeklyFrequencyView wfSettingWeekly;

  private ActivityPlanWeekEditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSave,
      @NonNull TextView tvTime, @NonNull WeeklyFrequencyView wfSettingWeekly) {
    this.rootView = rootView;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.wfSettingWeekly = wfSettingWeekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanWeekEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanWeekEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_plan_week_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanWeekEditBinding bind(@NonNull View rootView) {
    // Holds the ID last tried. After a break it names the view that was not found; for example, it
    // is R.id.tv_time when tv_save exists but tv_time does not.
    int id;
    missingId: {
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

      id = R.id.wf_setting_weekly;
      WeeklyFrequencyView wfSettingWeekly = rootView.findViewById(id);
      if (wfSettingWeekly == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout even though no ID check
      // covers it.
      return new ActivityPlanWeekEditBinding((LinearLayout) rootView, tvSave, tvTime,
          wfSettingWeekly);
    }
    // Resolves the ID to its resource name, so the failure shows the ID as written in the XML, not
    // an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
