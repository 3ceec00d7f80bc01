/*
 * Binds the item_unconfirm_chid layout, a LinearLayout root with a FrameLayout, a DrawMarkView,
 * two text views and a divider view. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to the parent, and then call bind. bind resolves the five children by id
 * and calls the private constructor only when all five are present, so every public field is
 * non-null once a binding exists.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.DrawMarkView;
import com.calvovo.module_schedule.R;

public final class ItemUnconfirmChidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final DrawMarkView scheduleStatus;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDividerBot;

  private ItemUnconfirmChidBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flStatus,
      @NonNull DrawMarkView scheduleStatus, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvTitle, @NonNull View vDividerBot) {
    this.rootView = rootView;
    this.flStatus = flStatus;
    this.scheduleStatus = scheduleStatus;
    this.tvScheduleTime = tvScheduleTime;
    this.tvTitle = tvTitle;
    this.vDividerBot = vDividerBot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnconfirmChidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnconfirmChidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false still lets the inflater build layout parameters from parent; the
    // separate addView keeps attaching under the caller's control.
    View root = inflater.inflate(R.layout.item_unconfirm_chid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnconfirmChidBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is fl_status, schedule_status, tv_schedule_time, tv_title, v_divider_bot,
    // and id keeps the value of the step that failed, which is what the error message later
    // reports.
    missingId: {
      id = R.id.fl_status;
      FrameLayout flStatus = rootView.findViewById(id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.schedule_status;
      DrawMarkView scheduleStatus = rootView.findViewById(id);
      if (scheduleStatus == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = rootView.findViewById(id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_bot;
      View vDividerBot = rootView.findViewById(id);
      if (vDividerBot == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ItemUnconfirmChidBinding((LinearLayout) rootView, flStatus, scheduleStatus,
          tvScheduleTime, tvTitle, vDividerBot);
    }
    // If fl_status is the first absent child, the thrown message reads "Missing required view with
    // ID: " followed by that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
