/*
 * Binds a LinearLayout-rooted layout to eight typed child references: a FrameLayout, an ImageView,
 * two LinearLayouts, three TextViews and a plain View. The inflate overloads create the hierarchy
 * and pass its root to bind. bind searches for each child by ID, from ff_time through
 * v_divider_bot, and builds the holder only when all eight are present. If one is missing, it
 * throws a NullPointerException carrying the first missing ID's resource name.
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

/**
 * Every instance comes from bind via the private constructor, so all eight child fields are
 * non-null.
 */
public final class ItemNotFinishTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ffTime;

  @NonNull
  public final ImageView imvSelectIcon;

  /**
   * Found by its own ID rather than taken from the root. findViewById also matches the root
   * itself, so this is rootView only if the root carries linear_layout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout unfinishContentLl;

  /**
   * Typed as a plain View, so any view class under v_divider_bot is accepted without a cast
   * failure.
   */
  @NonNull
  public final View vDividerBot;

  private ItemNotFinishTodoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ffTime,
      @NonNull ImageView imvSelectIcon, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvRemark, @NonNull TextView tvScheduleTime, @NonNull TextView tvTitle,
      @NonNull LinearLayout unfinishContentLl, @NonNull View vDividerBot) {
    this.rootView = rootView;
    this.ffTime = ffTime;
    this.imvSelectIcon = imvSelectIcon;
    this.linearLayout = linearLayout;
    this.tvRemark = tvRemark;
    this.tvScheduleTime = tvScheduleTime;
    this.tvTitle = tvTitle;
    this.unfinishContentLl = unfinishContentLl;
    this.vDividerBot = vDividerBot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotFinishTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotFinishTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root of the new hierarchy rather than
    // the parent. The parent, when present, still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_not_finish_todo, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotFinishTodoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The first of eight lookups. A missing ff_time is reported before any other view is
      // checked.
      id = R.id.ff_time;
      FrameLayout ffTime = rootView.findViewById(id);
      if (ffTime == null) {
        break missingId;
      }

      id = R.id.imv_select_icon;
      ImageView imvSelectIcon = rootView.findViewById(id);
      if (imvSelectIcon == null) {
        break missingId;
      }

      // The variable type fixes the expected class. A view under linear_layout that is not a
      // LinearLayout throws ClassCastException rather than taking the break.
      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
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

      id = R.id.unfinish_content_ll;
      LinearLayout unfinishContentLl = rootView.findViewById(id);
      if (unfinishContentLl == null) {
        break missingId;
      }

      // The last check. When only v_divider_bot is absent, seven lookups succeed first and the
      // message names v_divider_bot.
      id = R.id.v_divider_bot;
      View vDividerBot = rootView.findViewById(id);
      if (vDividerBot == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. This is the only point where the root's
      // type is checked.
      return new ItemNotFinishTodoBinding((LinearLayout) rootView, ffTime, imvSelectIcon,
          linearLayout, tvRemark, tvScheduleTime, tvTitle, unfinishContentLl, vDividerBot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
