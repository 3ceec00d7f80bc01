/*
 * Binds the appwidget_common_refresh_head layout: a RelativeLayout root and four descendants found
 * by ID. Inflation and binding follow the same path as the other bindings in this package, with
 * both inflate overloads ending in bind. titleBar is the root itself rather than a looked-up
 * child, so only the four ID lookups can fail.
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

public final class AppwidgetCommonRefreshHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appwidgetCalendarHeadLogo;

  @NonNull
  public final ImageView appwidgetCalendarHeadSyncIv;

  @NonNull
  public final TextView appwidgetCommonRefreshNameTv;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Shares its object with rootView; no ID is resolved for it.
   */
  @NonNull
  public final RelativeLayout titleBar;

  private AppwidgetCommonRefreshHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appwidgetCalendarHeadLogo,
      @NonNull ImageView appwidgetCalendarHeadSyncIv,
      @NonNull TextView appwidgetCommonRefreshNameTv, @NonNull ImageView ivSetting,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.appwidgetCalendarHeadLogo = appwidgetCalendarHeadLogo;
    this.appwidgetCalendarHeadSyncIv = appwidgetCalendarHeadSyncIv;
    this.appwidgetCommonRefreshNameTv = appwidgetCommonRefreshNameTv;
    this.ivSetting = ivSetting;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetCommonRefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so layout params can come from parent, then adds the root manually
   * when attachToParent is true. That step calls addView on parent and so needs it non-null.
   */
  @NonNull
  public static AppwidgetCommonRefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appwidget_common_refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetCommonRefreshHeadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so it can be named in the exception.
    int id;
    // Each failed findViewById breaks out with id still set to that view's resource, so the error
    // below names exactly which of the four IDs is absent.
    missingId: {
      id = R.id.appwidget_calendar_head_logo;
      ImageView appwidgetCalendarHeadLogo = rootView.findViewById(id);
      if (appwidgetCalendarHeadLogo == null) {
        break missingId;
      }

      id = R.id.appwidget_calendar_head_sync_iv;
      ImageView appwidgetCalendarHeadSyncIv = rootView.findViewById(id);
      if (appwidgetCalendarHeadSyncIv == null) {
        break missingId;
      }

      id = R.id.appwidget_common_refresh_name_tv;
      TextView appwidgetCommonRefreshNameTv = rootView.findViewById(id);
      if (appwidgetCommonRefreshNameTv == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      // Cast after all lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view exception.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      return new AppwidgetCommonRefreshHeadBinding((RelativeLayout) rootView,
          appwidgetCalendarHeadLogo, appwidgetCalendarHeadSyncIv, appwidgetCommonRefreshNameTv,
          ivSetting, titleBar);
    }
    // getResourceName yields the full package:type/name string appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
