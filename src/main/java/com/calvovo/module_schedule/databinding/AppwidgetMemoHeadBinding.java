/*
 * Binds the memo widget header layout. Both inflate overloads end in bind. bind looks up seven
 * child views by id in a fixed order and passes them to the private constructor with the root,
 * which is also exposed as titleBar. If a required child is absent, bind throws for the first
 * missing id instead. Every field is final and set once, so it keeps pointing at the view that
 * bind found.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class AppwidgetMemoHeadBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is the same object as titleBar, because bind casts the root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appwidgetCalendarHeadLogo;

  @NonNull
  public final ImageView appwidgetMemoHeadCameraIv;

  @NonNull
  public final TextView appwidgetMemoHeadNameTv;

  @NonNull
  public final ImageView appwidgetMemoHeadSyncIv;

  @NonNull
  public final ImageView appwidgetMemoHeadVideoIv;

  @NonNull
  public final ImageView ivAddSchedule;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Not found by id: this is the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout titleBar;

  private AppwidgetMemoHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appwidgetCalendarHeadLogo, @NonNull ImageView appwidgetMemoHeadCameraIv,
      @NonNull TextView appwidgetMemoHeadNameTv, @NonNull ImageView appwidgetMemoHeadSyncIv,
      @NonNull ImageView appwidgetMemoHeadVideoIv, @NonNull ImageView ivAddSchedule,
      @NonNull ImageView ivSetting, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.appwidgetCalendarHeadLogo = appwidgetCalendarHeadLogo;
    this.appwidgetMemoHeadCameraIv = appwidgetMemoHeadCameraIv;
    this.appwidgetMemoHeadNameTv = appwidgetMemoHeadNameTv;
    this.appwidgetMemoHeadSyncIv = appwidgetMemoHeadSyncIv;
    this.appwidgetMemoHeadVideoIv = appwidgetMemoHeadVideoIv;
    this.ivAddSchedule = ivAddSchedule;
    this.ivSetting = ivSetting;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, which narrows the View return type of the
    // ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static AppwidgetMemoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent supplies layout params and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetMemoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it only supplies layout params.
    // Adding happens on the next line, and only on request; a true flag with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.appwidget_memo_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetMemoHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in the order below, so when several views are missing the error names the
    // first in this sequence, e.g. appwidget_calendar_head_logo is reported before iv_setting.
    missingId: {
      id = R.id.appwidget_calendar_head_logo;
      ImageView appwidgetCalendarHeadLogo = rootView.findViewById(id);
      if (appwidgetCalendarHeadLogo == null) {
        break missingId;
      }

      id = R.id.appwidget_memo_head_camera_iv;
      ImageView appwidgetMemoHeadCameraIv = rootView.findViewById(id);
      if (appwidgetMemoHeadCameraIv == null) {
        break missingId;
      }

      id = R.id.appwidget_memo_head_name_tv;
      TextView appwidgetMemoHeadNameTv = rootView.findViewById(id);
      if (appwidgetMemoHeadNameTv == null) {
        break missingId;
      }

      id = R.id.appwidget_memo_head_sync_iv;
      ImageView appwidgetMemoHeadSyncIv = rootView.findViewById(id);
      if (appwidgetMemoHeadSyncIv == null) {
        break missingId;
      }

      id = R.id.appwidget_memo_head_video_iv;
      ImageView appwidgetMemoHeadVideoIv = rootView.findViewById(id);
      if (appwidgetMemoHeadVideoIv == null) {
        break missingId;
      }

      id = R.id.iv_add_schedule;
      ImageView ivAddSchedule = rootView.findViewById(id);
      if (ivAddSchedule == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-view error if the layout's root is not a
      // RelativeLayout.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      return new AppwidgetMemoHeadBinding((RelativeLayout) rootView, appwidgetCalendarHeadLogo,
          appwidgetMemoHeadCameraIv, appwidgetMemoHeadNameTv, appwidgetMemoHeadSyncIv,
          appwidgetMemoHeadVideoIv, ivAddSchedule, ivSetting, titleBar);
    }
    // Reached only through a break, so id holds the id whose lookup returned null; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
