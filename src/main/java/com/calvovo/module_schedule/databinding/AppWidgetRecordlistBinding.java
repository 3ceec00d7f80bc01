/*
 * Binds the views of the app_widget_recordlist layout to typed final fields so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up ten views by ID beneath a FrameLayout root. It builds the object only when every one is
 * found, and otherwise throws naming the first missing ID. The instance holds no other state, and
 * every field is set once in the private constructor.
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

public final class AppWidgetRecordlistBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot, which narrows the ViewBinding
   * return type to FrameLayout.
   */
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

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final ImageView scheduleAppwidgetBgIv;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyUnfinish;

  /**
   * Private so that instances come only from bind, which passes in views that were all found in
   * the same tree.
   */
  private AppWidgetRecordlistBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appwidgetCountDownLayout, @NonNull FrameLayout appwidgetEmptyView,
      @NonNull TextView emptyTv, @NonNull LinearLayout llEmptyTitle, @NonNull ListView lvCountdown,
      @NonNull LinearLayout qcLlContent, @NonNull ImageView scheduleAppwidgetBgIv,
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
  public static AppWidgetRecordlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout params. The root is
   * then added by hand when attachToParent is true, which requires a non-null parent. bind runs
   * after attaching, so its lookups see the same tree either way.
   */
  @NonNull
  public static AppWidgetRecordlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_recordlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetRecordlistBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so it can be named in the exception.
    int id;
    // Lookups run in a fixed order, so when several IDs are absent the exception names the
    // earliest one in this sequence, e.g. appwidget_count_down_layout before lv_countdown.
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
      ListView lvCountdown = rootView.findViewById(id);
      if (lvCountdown == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      LinearLayout qcLlContent = rootView.findViewById(id);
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

      // Casting the root throws ClassCastException if the layout's top view is not a FrameLayout;
      // this cast is reached only after all ten lookups succeed.
      return new AppWidgetRecordlistBinding((FrameLayout) rootView, appwidgetCountDownLayout,
          appwidgetEmptyView, emptyTv, llEmptyTitle, lvCountdown, qcLlContent, scheduleAppwidgetBgIv,
          tvEmptyCount, tvEmptyTitle, tvEmptyUnfinish);
    }
    // Reached only through a break, so id holds the resource that findViewById returned null for;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
