/*
 * Wraps the item_schedule_app_widget layout, a FrameLayout root with title and schedule rows made
 * of layouts, two images and five text views, and exposes each as a typed field. Both inflate
 * overloads end in bind. bind checks eleven ids one after another, stopping at the first missing
 * one and throwing with its resource name. If every id is found, it casts the root, which is
 * stored twice: privately for getRoot() and publicly as llParent.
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

import com.calvovo.module_schedule.R;

public final class ItemScheduleAppWidgetBinding implements ViewBinding {
  /**
   * Same object as llParent; getRoot() returns this private copy.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivSystemIcon;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout llParent;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvScheduleSubtitle;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnfinish;

  private ItemScheduleAppWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivFinish, @NonNull ImageView ivSystemIcon,
      @NonNull FrameLayout llParent, @NonNull LinearLayout llSchedule,
      @NonNull LinearLayout llTitle, @NonNull TextView tvCount,
      @NonNull TextView tvScheduleSubtitle, @NonNull TextView tvScheduleTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUnfinish) {
    // The constructor only stores references; bind has already checked each view for null.
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivFinish = ivFinish;
    this.ivSystemIcon = ivSystemIcon;
    this.llParent = llParent;
    this.llSchedule = llSchedule;
    this.llTitle = llTitle;
    this.tvCount = tvCount;
    this.tvScheduleSubtitle = tvScheduleSubtitle;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnfinish = tvUnfinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; with attachToParent true the view is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_schedule_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleAppWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run fl_title, iv_finish, iv_system_icon, ll_schedule, ll_title, tv_count,
    // tv_schedule_subtitle, tv_schedule_title, tv_time, tv_title, tv_unfinish; if tv_count and
    // tv_title are both missing, the error names tv_count.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_system_icon;
      ImageView ivSystemIcon = rootView.findViewById(id);
      if (ivSystemIcon == null) {
        break missingId;
      }

      // The root cast sits after three lookups, so a missing fl_title, iv_finish or iv_system_icon
      // is reported before a non-FrameLayout root raises ClassCastException.
      FrameLayout llParent = (FrameLayout) rootView;

      id = R.id.ll_schedule;
      LinearLayout llSchedule = rootView.findViewById(id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_schedule_subtitle;
      TextView tvScheduleSubtitle = rootView.findViewById(id);
      if (tvScheduleSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView tvScheduleTitle = rootView.findViewById(id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unfinish;
      TextView tvUnfinish = rootView.findViewById(id);
      if (tvUnfinish == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is passed both as rootView and as
      // llParent.
      return new ItemScheduleAppWidgetBinding((FrameLayout) rootView, flTitle, ivFinish,
          ivSystemIcon, llParent, llSchedule, llTitle, tvCount, tvScheduleSubtitle, tvScheduleTitle,
          tvTime, tvTitle, tvUnfinish);
    }
    // id still holds the id that failed, resolved here to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
