/*
 * Holds typed references to the three views of the activity_bill_setting layout, imv_switch,
 * rl_remind and tv_remind_time, under a LinearLayout root. Both inflate overloads inflate that
 * layout and pass its root to bind, which looks the ids up in order and throws on the first one
 * missing, so every field of a built instance is non-null.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ActivityBillSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvSwitch;

  @NonNull
  public final RelativeLayout rlRemind;

  @NonNull
  public final TextView tvRemindTime;

  private ActivityBillSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvSwitch,
      @NonNull RelativeLayout rlRemind, @NonNull TextView tvRemindTime) {
    this.rootView = rootView;
    this.imvSwitch = imvSwitch;
    this.rlRemind = rlRemind;
    this.tvRemindTime = tvRemindTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; a non-null parent
    // still provides the layout params, and attaching is then done by hand, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_bill_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Order matters only for the error: if imv_switch exists but rl_remind does not, the block
      // is left with id set to R.id.rl_remind, and tv_remind_time is never looked up.
      id = R.id.imv_switch;
      ImageView imvSwitch = rootView.findViewById(id);
      if (imvSwitch == null) {
        break missingId;
      }

      id = R.id.rl_remind;
      RelativeLayout rlRemind = rootView.findViewById(id);
      if (rlRemind == null) {
        break missingId;
      }

      id = R.id.tv_remind_time;
      TextView tvRemindTime = rootView.findViewById(id);
      if (tvRemindTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type getRoot returns.
      return new ActivityBillSettingBinding((LinearLayout) rootView, imvSwitch, rlRemind,
          tvRemindTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the id's full resource name rather than its integer value, so the
    // failure points at the view to check in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
