/*
 * Wraps the important-day app widget layout, exposing its FrameLayout root and twelve required
 * children as typed fields. The children include a countdown list, views whose IDs mark an empty
 * state, a refresh row with its text, an error text and a background image. Both inflate methods
 * produce an unattached tree, attach it only on request, and pass it to bind. bind resolves every
 * child in a fixed order. It returns the wrapper only when all twelve are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class AppWidgetImportantDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appwidgetCountDownLayout;

  @NonNull
  public final FrameLayout appwidgetEmptyView;

  @NonNull
  public final LinearLayout appwidgetRefreshLl;

  @NonNull
  public final TextView appwidgetRefreshTododataTv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final LinearLayout llEmptyTitle;

  @NonNull
  public final ListView lvCountdown;

  @NonNull
  public final ImageView scheduleAppwidgetBgIv;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyUnfinish;

  /**
   * Private, so the only way to get an instance is bind, which passes only views it has already
   * found.
   */
  private AppWidgetImportantDayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appwidgetCountDownLayout, @NonNull FrameLayout appwidgetEmptyView,
      @NonNull LinearLayout appwidgetRefreshLl, @NonNull TextView appwidgetRefreshTododataTv,
      @NonNull TextView emptyTv, @NonNull TextView errorTv, @NonNull LinearLayout llEmptyTitle,
      @NonNull ListView lvCountdown, @NonNull ImageView scheduleAppwidgetBgIv,
      @NonNull TextView tvEmptyCount, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvEmptyUnfinish) {
    this.rootView = rootView;
    this.appwidgetCountDownLayout = appwidgetCountDownLayout;
    this.appwidgetEmptyView = appwidgetEmptyView;
    this.appwidgetRefreshLl = appwidgetRefreshLl;
    this.appwidgetRefreshTododataTv = appwidgetRefreshTododataTv;
    this.emptyTv = emptyTv;
    this.errorTv = errorTv;
    this.llEmptyTitle = llEmptyTitle;
    this.lvCountdown = lvCountdown;
    this.scheduleAppwidgetBgIv = scheduleAppwidgetBgIv;
    this.tvEmptyCount = tvEmptyCount;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyUnfinish = tvEmptyUnfinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetImportantDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetImportantDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root rather than the
    // parent. Attaching, if requested, happens separately below.
    View root = inflater.inflate(R.layout.app_widget_important_day, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetImportantDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // Lookups follow alphabetical ID order and stop at the first null. For example, if error_tv
    // and tv_empty_title are both missing, the message names error_tv and tv_empty_title is never
    // searched.
    missingId: {
      id = R.id.appwidget_count_down_layout;
      LinearLayout appwidgetCountDownLayout = rootView.findViewById(id);
      if (appwidgetCountDownLayout == null) {
        break missingId;
      }

      id = R.id.appwidget_empty_view;
      FrameLayout appwidgetEmptyView = rootView.findViewById(id);
      if (appwidgetEmptyView == null) {
        break missingId;
      }

      id = R.id.appwidget_refresh_ll;
      // Here appwidget_refresh_ll is found as a child view. The error layout wrapper instead uses
      // its own root for the field of the same name.
      LinearLayout appwidgetRefreshLl = rootView.findViewById(id);
      if (appwidgetRefreshLl == null) {
        break missingId;
      }

      id = R.id.appwidget_refresh_tododata_tv;
      TextView appwidgetRefreshTododataTv = rootView.findViewById(id);
      if (appwidgetRefreshTododataTv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.ll_empty_title;
      LinearLayout llEmptyTitle = rootView.findViewById(id);
      if (llEmptyTitle == null) {
        break missingId;
      }

      id = R.id.lv_countdown;
      // The same lv_countdown ID is cast to GridView by the habit widget wrapper but to ListView
      // here. Each layout must keep its own view type, or the assignment throws
      // ClassCastException.
      ListView lvCountdown = rootView.findViewById(id);
      if (lvCountdown == null) {
        break missingId;
      }

      id = R.id.schedule_appwidget_bg_iv;
      ImageView scheduleAppwidgetBgIv = rootView.findViewById(id);
      if (scheduleAppwidgetBgIv == null) {
        break missingId;
      }

      id = R.id.tv_empty_count;
      TextView tvEmptyCount = rootView.findViewById(id);
      if (tvEmptyCount == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_unfinish;
      TextView tvEmptyUnfinish = rootView.findViewById(id);
      if (tvEmptyUnfinish == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all twelve lookups succeed, so a missing child
      // is always reported before a wrong root type.
      return new AppWidgetImportantDayBinding((FrameLayout) rootView, appwidgetCountDownLayout,
          appwidgetEmptyView, appwidgetRefreshLl, appwidgetRefreshTododataTv, emptyTv, errorTv,
          llEmptyTitle, lvCountdown, scheduleAppwidgetBgIv, tvEmptyCount, tvEmptyTitle,
          tvEmptyUnfinish);
    }
    // id is the last ID tried, which is the one that came back null. getResourceName turns it into
    // a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
