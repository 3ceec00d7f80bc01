/*
 * Binds the perpetual-calendar widget header layout. bind finds eight child views by id and keeps
 * them with the root, which is also exposed as titleBar. Both inflate overloads pass the inflated
 * view to bind, so the result is always fully populated or an exception has been thrown. The first
 * missing id in lookup order is the one reported. Every field is final, so the references stay
 * fixed for the life of the object.
 */
package com.calvovo.module_schedule.databinding;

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

import com.calvovo.module_schedule.R;

public final class AppwidgetPerpeturalCalendarHeadBinding implements ViewBinding {
  /**
   * Root of the layout, shared with titleBar; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appwidgetCalendarDateLl;

  @NonNull
  public final ImageView appwidgetCalendarHeadLeftIv;

  @NonNull
  public final ImageView appwidgetCalendarHeadLogo;

  @NonNull
  public final ImageView appwidgetCalendarHeadRightIv;

  @NonNull
  public final ImageView appwidgetCalendarHeadSyncIv;

  @NonNull
  public final TextView appwidgetCalendarWidgetnameTv;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Not found by id: it is the root view cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvMonth;

  private AppwidgetPerpeturalCalendarHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appwidgetCalendarDateLl,
      @NonNull ImageView appwidgetCalendarHeadLeftIv,
      @NonNull ImageView appwidgetCalendarHeadLogo,
      @NonNull ImageView appwidgetCalendarHeadRightIv,
      @NonNull ImageView appwidgetCalendarHeadSyncIv,
      @NonNull TextView appwidgetCalendarWidgetnameTv, @NonNull ImageView ivSetting,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.appwidgetCalendarDateLl = appwidgetCalendarDateLl;
    this.appwidgetCalendarHeadLeftIv = appwidgetCalendarHeadLeftIv;
    this.appwidgetCalendarHeadLogo = appwidgetCalendarHeadLogo;
    this.appwidgetCalendarHeadRightIv = appwidgetCalendarHeadRightIv;
    this.appwidgetCalendarHeadSyncIv = appwidgetCalendarHeadSyncIv;
    this.appwidgetCalendarWidgetnameTv = appwidgetCalendarWidgetnameTv;
    this.ivSetting = ivSetting;
    this.titleBar = titleBar;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root, not the date row or any other child.
    return rootView;
  }

  @NonNull
  public static AppwidgetPerpeturalCalendarHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shorthand: layout params from a parent are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetPerpeturalCalendarHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only uses parent for layout params. The explicit
    // addView below does the attaching, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.appwidget_perpetural_calendar_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetPerpeturalCalendarHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the view that failed;
    // earlier steps that succeeded have no effect on the message.
    missingId: {
      id = R.id.appwidget_calendar_date_ll;
      LinearLayout appwidgetCalendarDateLl = rootView.findViewById(id);
      if (appwidgetCalendarDateLl == null) {
        break missingId;
      }

      id = R.id.appwidget_calendar_head_left_iv;
      ImageView appwidgetCalendarHeadLeftIv = rootView.findViewById(id);
      if (appwidgetCalendarHeadLeftIv == null) {
        break missingId;
      }

      id = R.id.appwidget_calendar_head_logo;
      ImageView appwidgetCalendarHeadLogo = rootView.findViewById(id);
      if (appwidgetCalendarHeadLogo == null) {
        break missingId;
      }

      id = R.id.appwidget_calendar_head_right_iv;
      ImageView appwidgetCalendarHeadRightIv = rootView.findViewById(id);
      if (appwidgetCalendarHeadRightIv == null) {
        break missingId;
      }

      id = R.id.appwidget_calendar_head_sync_iv;
      ImageView appwidgetCalendarHeadSyncIv = rootView.findViewById(id);
      if (appwidgetCalendarHeadSyncIv == null) {
        break missingId;
      }

      id = R.id.appwidget_calendar_widgetname_tv;
      TextView appwidgetCalendarWidgetnameTv = rootView.findViewById(id);
      if (appwidgetCalendarWidgetnameTv == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      // This cast runs before tv_month is looked up. If the root is not a RelativeLayout, a
      // ClassCastException is thrown even when tv_month is also missing.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; it passes the same object as
      // titleBar.
      return new AppwidgetPerpeturalCalendarHeadBinding((RelativeLayout) rootView,
          appwidgetCalendarDateLl, appwidgetCalendarHeadLeftIv, appwidgetCalendarHeadLogo,
          appwidgetCalendarHeadRightIv, appwidgetCalendarHeadSyncIv, appwidgetCalendarWidgetnameTv,
          ivSetting, titleBar, tvMonth);
    }
    // The id here comes from a null findViewById result; getResourceName gives its full resource
    // name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
