/*
 * Holds typed references to the views of the item_everything_app_widget layout, so callers need no
 * findViewById calls or casts. The one-argument inflate delegates to the three-argument inflate,
 * which inflates the layout and hands its root to bind. bind looks up thirteen child views by ID
 * and reuses the FrameLayout root as llParent. It builds the immutable holder only after every
 * lookup has succeeded. If a view is absent, bind throws a NullPointerException naming the first
 * ID that failed, so a layout that drops or renames one of these IDs fails at bind time rather
 * than when the field is later used.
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

public final class ItemEverythingAppWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLocalStatus;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivLocalStatus;

  @NonNull
  public final ImageView ivSystemIcon;

  @NonNull
  public final TextView line;

  /**
   * This is the same object as the root: bind assigns it by casting the root, not by an ID lookup.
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
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnfinish;

  /**
   * The constructor is private, so instances come only from bind, which passes a constructor
   * argument only after its null check has passed.
   */
  private ItemEverythingAppWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLocalStatus, @NonNull FrameLayout flTitle, @NonNull ImageView ivFinish,
      @NonNull ImageView ivLocalStatus, @NonNull ImageView ivSystemIcon, @NonNull TextView line,
      @NonNull FrameLayout llParent, @NonNull LinearLayout llSchedule,
      @NonNull LinearLayout llTitle, @NonNull TextView tvCount, @NonNull TextView tvScheduleTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUnfinish) {
    this.rootView = rootView;
    this.flLocalStatus = flLocalStatus;
    this.flTitle = flTitle;
    this.ivFinish = ivFinish;
    this.ivLocalStatus = ivLocalStatus;
    this.ivSystemIcon = ivSystemIcon;
    this.line = line;
    this.llParent = llParent;
    this.llSchedule = llSchedule;
    this.llTitle = llTitle;
    this.tvCount = tvCount;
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
  public static ItemEverythingAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEverythingAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching separate from inflation, while a non-null parent still lets
    // the root's layout parameters be resolved against it.
    View root = inflater.inflate(R.layout.item_everything_app_widget, parent, false);
    // Requesting attachment requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEverythingAppWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each break leaves this labeled block with id still holding the ID whose lookup returned
    // null. Control can only fall through to the code after the block by a break, because the
    // block's last statement returns.
    missingId: {
      id = R.id.fl_local_status;
      // findViewById searches the root and all of its descendants. A view found under this ID but
      // of another class fails with ClassCastException at this assignment, not with a missing-view
      // error.
      FrameLayout flLocalStatus = rootView.findViewById(id);
      if (flLocalStatus == null) {
        break missingId;
      }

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

      id = R.id.iv_local_status;
      ImageView ivLocalStatus = rootView.findViewById(id);
      if (ivLocalStatus == null) {
        break missingId;
      }

      id = R.id.iv_system_icon;
      ImageView ivSystemIcon = rootView.findViewById(id);
      if (ivSystemIcon == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. Placing it between ID
      // lookups has no effect on which ID gets reported.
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

      // This point is reached only after all thirteen lookups returned non-null. The root is
      // passed twice, once as rootView and once as llParent.
      return new ItemEverythingAppWidgetBinding((FrameLayout) rootView, flLocalStatus, flTitle,
          ivFinish, ivLocalStatus, ivSystemIcon, line, llParent, llSchedule, llTitle, tvCount,
          tvScheduleTitle, tvTime, tvTitle, tvUnfinish);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name. For example, a
    // missing tv_time yields a name ending in id/tv_time, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
