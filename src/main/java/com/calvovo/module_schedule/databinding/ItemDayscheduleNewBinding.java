/*
 * Binds the item_dayschedule_new layout to its LinearLayout root and eight required child views.
 * These include a DrawMarkView and a SkinCompatTextView title, while the subtitle is a plain
 * TextView. Both inflate overloads end in bind, which resolves the children by ID in a fixed order
 * and throws naming the first absent one; otherwise the private constructor stores them once in
 * final fields.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.drawmark.view.DrawMarkView;

public final class ItemDayscheduleNewBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dayscheduleSelectIv;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final DrawMarkView scheduleStatus;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final SkinCompatTextView tvTitle;

  @NonNull
  public final View vDividerBot;

  private ItemDayscheduleNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dayscheduleSelectIv, @NonNull FrameLayout flStatus,
      @NonNull LinearLayout llContent, @NonNull DrawMarkView scheduleStatus,
      @NonNull TextView tvScheduleTime, @NonNull TextView tvSubtitle,
      @NonNull SkinCompatTextView tvTitle, @NonNull View vDividerBot) {
    this.rootView = rootView;
    this.dayscheduleSelectIv = dayscheduleSelectIv;
    this.flStatus = flStatus;
    this.llContent = llContent;
    this.scheduleStatus = scheduleStatus;
    this.tvScheduleTime = tvScheduleTime;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vDividerBot = vDividerBot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayscheduleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayscheduleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params and returns the item
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_dayschedule_new, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayscheduleNewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it holding the failed ID: with the
    // first four found but tv_schedule_time absent, the last three are never searched and the
    // message names tv_schedule_time.
    missingId: {
      id = R.id.dayschedule_select_iv;
      ImageView dayscheduleSelectIv = rootView.findViewById(id);
      if (dayscheduleSelectIv == null) {
        break missingId;
      }

      id = R.id.fl_status;
      FrameLayout flStatus = rootView.findViewById(id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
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

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // A view with this ID that is not a SkinCompatTextView throws ClassCastException at this
      // assignment before the null check.
      SkinCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_bot;
      View vDividerBot = rootView.findViewById(id);
      if (vDividerBot == null) {
        break missingId;
      }

      return new ItemDayscheduleNewBinding((LinearLayout) rootView, dayscheduleSelectIv, flStatus,
          llContent, scheduleStatus, tvScheduleTime, tvSubtitle, tvTitle, vDividerBot);
    }
    // Turns the failed ID into its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
