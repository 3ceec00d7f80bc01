/*
 * Gives typed access to the views of the dialog_repeat_day_edit layout: its LinearLayout root and
 * eight child views found by id. Both inflate overloads end in bind, and bind can also be called
 * on a tree the caller already holds. It looks every id up once, so callers read the public fields
 * instead of searching the tree again. A missing id throws, so a returned instance never holds a
 * null view.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.module_schedule.R;

public final class DialogRepeatDayEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutDay;

  @NonNull
  public final LinearLayout layoutDayTips;

  @NonNull
  public final TextView tvDurationDay;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView viewDurationDay;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument was
   * found.
   */
  private DialogRepeatDayEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutDay, @NonNull LinearLayout layoutDayTips,
      @NonNull TextView tvDurationDay, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull WheelView viewDurationDay) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutDay = layoutDay;
    this.layoutDayTips = layoutDayTips;
    this.tvDurationDay = tvDurationDay;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewDurationDay = viewDurationDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepeatDayEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatDayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. When a parent is given, it only supplies layout
    // parameters for the root, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.dialog_repeat_day_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatDayEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so when a lookup returns null the break leaves id
    // holding that view's id. If several views are missing, the first one in this order is the one
    // reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_day;
      LinearLayout layoutDay = rootView.findViewById(id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.layout_day_tips;
      LinearLayout layoutDayTips = rootView.findViewById(id);
      if (layoutDayTips == null) {
        break missingId;
      }

      id = R.id.tv_duration_day;
      TextView tvDurationDay = rootView.findViewById(id);
      if (tvDurationDay == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_duration_day;
      WheelView viewDurationDay = rootView.findViewById(id);
      if (viewDurationDay == null) {
        break missingId;
      }

      // The cast needs the layout's outer element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogRepeatDayEditBinding((LinearLayout) rootView, ivBack, layoutDay,
          layoutDayTips, tvDurationDay, tvLeft, tvRight, tvTitle, viewDurationDay);
    }
    // Reached only through a break. getResourceName turns the number into its package:type/entry
    // name, so a layout lacking layout_day_tips gives a message ending in ':id/layout_day_tips'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
