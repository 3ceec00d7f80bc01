/*
 * Binds the app_widget_countdown layout. It has a FrameLayout root with a ListView, the
 * appwidget_count_down_layout and ll_empty_title LinearLayouts, the appwidget_empty_view and
 * qc_ll_content FrameLayouts, an ImageView and four TextViews. The inflate overloads produce the
 * tree and send it through bind, which checks each of the ten children before the private
 * constructor stores them in final fields. A failed lookup never yields a partly filled binding;
 * bind throws instead.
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

public final class AppWidgetCountdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appwidgetCountDownLayout;

  @NonNull
  public final FrameLayout appwidgetEmptyView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout llEmptyTitle;

  @NonNull
  public final ListView lvCountdown;

  /**
   * qc_ll_content is typed FrameLayout here but LinearLayout in AppWidgetCalendarBinding. Each
   * bind casts to its own type, so each layout must keep the class its binding expects.
   */
  @NonNull
  public final FrameLayout qcLlContent;

  @NonNull
  public final ImageView scheduleAppwidgetBgIv;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyUnfinish;

  private AppWidgetCountdownBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appwidgetCountDownLayout, @NonNull FrameLayout appwidgetEmptyView,
      @NonNull TextView emptyTv, @NonNull LinearLayout llEmptyTitle, @NonNull ListView lvCountdown,
      @NonNull FrameLayout qcLlContent, @NonNull ImageView scheduleAppwidgetBgIv,
      @NonNull TextView tvEmptyCount, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvEmptyUnfinish) {
    this.rootView = rootView;
    this.appwidgetCountDownLayout = appwidgetCountDownLayout;
    this.appwidgetEmptyView = appwidgetEmptyView;
    this.emptyTv = emptyTv;
    this.llEmptyTitle = llEmptyTitle;
    this.lvCountdown = lvCountdown;
    this.qcLlContent = qcLlContent;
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
  public static AppWidgetCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and passed to
    // bind. attachToParent true then relies on a non-null parent.
    View root = inflater.inflate(R.layout.app_widget_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetCountdownBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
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

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.ll_empty_title;
      LinearLayout llEmptyTitle = rootView.findViewById(id);
      if (llEmptyTitle == null) {
        break missingId;
      }

      id = R.id.lv_countdown;
      // The view with id lv_countdown must be a ListView, or the typed assignment throws
      // ClassCastException.
      ListView lvCountdown = rootView.findViewById(id);
      if (lvCountdown == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      FrameLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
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

      // Every child was found. The root still has to be a FrameLayout for this cast.
      return new AppWidgetCountdownBinding((FrameLayout) rootView, appwidgetCountDownLayout,
          appwidgetEmptyView, emptyTv, llEmptyTitle, lvCountdown, qcLlContent,
          scheduleAppwidgetBgIv, tvEmptyCount, tvEmptyTitle, tvEmptyUnfinish);
    }
    // id holds the first id whose lookup returned null; its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
