/*
 * Binds the views of the appwidget_calendar_head layout, rooted in a RelativeLayout, to typed
 * final fields. Callers obtain an instance either by inflating the layout through one of two
 * inflate overloads or by passing an existing root to bind, and both routes end in bind. bind
 * resolves nine descendants by ID in order, throwing with the name of the first one not found. It
 * takes titleBar from the root itself, so titleBar and getRoot refer to the same view.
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

public final class AppwidgetCalendarHeadBinding implements ViewBinding {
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
  public final ImageView ivAddSchedule;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Same object as rootView; it is assigned from the root cast, not found by ID.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvMonth;

  private AppwidgetCalendarHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appwidgetCalendarDateLl,
      @NonNull ImageView appwidgetCalendarHeadLeftIv,
      @NonNull ImageView appwidgetCalendarHeadLogo,
      @NonNull ImageView appwidgetCalendarHeadRightIv,
      @NonNull ImageView appwidgetCalendarHeadSyncIv,
      @NonNull TextView appwidgetCalendarWidgetnameTv, @NonNull ImageView ivAddSchedule,
      @NonNull ImageView ivSetting, @NonNull RelativeLayout titleBar, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.appwidgetCalendarDateLl = appwidgetCalendarDateLl;
    this.appwidgetCalendarHeadLeftIv = appwidgetCalendarHeadLeftIv;
    this.appwidgetCalendarHeadLogo = appwidgetCalendarHeadLogo;
    this.appwidgetCalendarHeadRightIv = appwidgetCalendarHeadRightIv;
    this.appwidgetCalendarHeadSyncIv = appwidgetCalendarHeadSyncIv;
    this.appwidgetCalendarWidgetnameTv = appwidgetCalendarWidgetnameTv;
    this.ivAddSchedule = ivAddSchedule;
    this.ivSetting = ivSetting;
    this.titleBar = titleBar;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetCalendarHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   * Inflation itself passes false, so the view is added only once.
   */
  @NonNull
  public static AppwidgetCalendarHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appwidget_calendar_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetCalendarHeadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so it can be named in the exception.
    int id;
    // Nine lookups and one root cast run in sequence. Any null result jumps past the constructor
    // call to the shared error path, so no partly built binding is returned.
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

      // Sits between the lookups without its own check because the root is already in hand. It is
      // cast before tv_month is looked up, so a root of the wrong type throws ClassCastException
      // even if tv_month is also absent.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object as titleBar is passed twice, once as the
      // private root and once as the public field.
      return new AppwidgetCalendarHeadBinding((RelativeLayout) rootView, appwidgetCalendarDateLl,
          appwidgetCalendarHeadLeftIv, appwidgetCalendarHeadLogo, appwidgetCalendarHeadRightIv,
          appwidgetCalendarHeadSyncIv, appwidgetCalendarWidgetnameTv, ivAddSchedule, ivSetting,
          titleBar, tvMonth);
    }
    // id holds the last assigned resource ID, which is the one whose lookup returned null, e.g.
    // tv_month when every other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
