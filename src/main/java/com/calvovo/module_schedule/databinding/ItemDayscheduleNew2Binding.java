/*
 * Binds the item_dayschedule_new2 layout to its LinearLayout root and twelve required child views,
 * among them a FullVerticalRecyclerView, a DrawMarkView and two SkinCompatTextViews. Both inflate
 * overloads inflate the layout and pass the root to bind. bind checks the children one by one in a
 * fixed order, stops at the first missing ID and throws naming it. Only when all twelve are found
 * does the private constructor run, so each public field is set exactly once and is never null.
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
import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.drawmark.view.DrawMarkView;

public final class ItemDayscheduleNew2Binding implements ViewBinding {
  /**
   * The object given to bind, narrowed to LinearLayout; getRoot returns this exact reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dayscheduleSelectIv;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivSystemIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final FullVerticalRecyclerView mRecyclerView;

  @NonNull
  public final DrawMarkView scheduleStatus;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final SkinCompatTextView tvSubtitle;

  @NonNull
  public final SkinCompatTextView tvTitle;

  @NonNull
  public final View vDividerBot;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private ItemDayscheduleNew2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView dayscheduleSelectIv, @NonNull FrameLayout flStatus,
      @NonNull ImageView ivExpand, @NonNull ImageView ivSystemIcon,
      @NonNull LinearLayout llContent, @NonNull LinearLayout lyContent,
      @NonNull FullVerticalRecyclerView mRecyclerView, @NonNull DrawMarkView scheduleStatus,
      @NonNull TextView tvScheduleTime, @NonNull SkinCompatTextView tvSubtitle,
      @NonNull SkinCompatTextView tvTitle, @NonNull View vDividerBot) {
    this.rootView = rootView;
    this.dayscheduleSelectIv = dayscheduleSelectIv;
    this.flStatus = flStatus;
    this.ivExpand = ivExpand;
    this.ivSystemIcon = ivSystemIcon;
    this.llContent = llContent;
    this.lyContent = lyContent;
    this.mRecyclerView = mRecyclerView;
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
  public static ItemDayscheduleNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayscheduleNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; with attachToRoot false the call returns the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_dayschedule_new2, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayscheduleNew2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves the failed ID in it: if the first six are
    // found but mRecyclerView is absent, the last five are skipped and the message names
    // mRecyclerView.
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

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_system_icon;
      ImageView ivSystemIcon = rootView.findViewById(id);
      if (ivSystemIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      // findViewById is generic here, so a view with this ID but another class throws
      // ClassCastException at the assignment instead of reaching the null check.
      FullVerticalRecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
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
      SkinCompatTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SkinCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_bot;
      View vDividerBot = rootView.findViewById(id);
      if (vDividerBot == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups pass and fails if the root is not a
      // LinearLayout.
      return new ItemDayscheduleNew2Binding((LinearLayout) rootView, dayscheduleSelectIv, flStatus,
          ivExpand, ivSystemIcon, llContent, lyContent, mRecyclerView, scheduleStatus,
          tvScheduleTime, tvSubtitle, tvTitle, vDividerBot);
    }
    // Converts the failed ID to package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
