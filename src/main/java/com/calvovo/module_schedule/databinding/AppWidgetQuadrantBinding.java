/*
 * Wraps the quadrant app widget layout, exposing its FrameLayout root plus fifteen required
 * children as typed fields. Among them are four lists under the lv_quadrant IDs, four texts under
 * the tv_empty IDs, four texts under the tv_quadrant IDs, a content frame, an inner layout and a
 * background image. Either inflate method builds the tree without attaching it, attaches it only
 * when asked, and hands it to bind. bind looks up the children one by one and returns the wrapper
 * only when every lookup succeeds. Otherwise it throws a NullPointerException that names the first
 * missing ID.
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

public final class AppWidgetQuadrantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appwidgetLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ListView lvQuadrantFour;

  @NonNull
  public final ListView lvQuadrantOne;

  @NonNull
  public final ListView lvQuadrantThree;

  @NonNull
  public final ListView lvQuadrantTwo;

  @NonNull
  public final ImageView scheduleAppwidgetBgIv;

  @NonNull
  public final TextView tvEmptyFour;

  @NonNull
  public final TextView tvEmptyOne;

  @NonNull
  public final TextView tvEmptyThree;

  @NonNull
  public final TextView tvEmptyTwo;

  @NonNull
  public final TextView tvQuadrantFour;

  @NonNull
  public final TextView tvQuadrantOne;

  @NonNull
  public final TextView tvQuadrantThree;

  @NonNull
  public final TextView tvQuadrantTwo;

  /**
   * Private, so instances exist only through bind, which has already checked every argument for
   * null.
   */
  private AppWidgetQuadrantBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appwidgetLayout, @NonNull FrameLayout flContent,
      @NonNull ListView lvQuadrantFour, @NonNull ListView lvQuadrantOne,
      @NonNull ListView lvQuadrantThree, @NonNull ListView lvQuadrantTwo,
      @NonNull ImageView scheduleAppwidgetBgIv, @NonNull TextView tvEmptyFour,
      @NonNull TextView tvEmptyOne, @NonNull TextView tvEmptyThree, @NonNull TextView tvEmptyTwo,
      @NonNull TextView tvQuadrantFour, @NonNull TextView tvQuadrantOne,
      @NonNull TextView tvQuadrantThree, @NonNull TextView tvQuadrantTwo) {
    this.rootView = rootView;
    this.appwidgetLayout = appwidgetLayout;
    this.flContent = flContent;
    this.lvQuadrantFour = lvQuadrantFour;
    this.lvQuadrantOne = lvQuadrantOne;
    this.lvQuadrantThree = lvQuadrantThree;
    this.lvQuadrantTwo = lvQuadrantTwo;
    this.scheduleAppwidgetBgIv = scheduleAppwidgetBgIv;
    this.tvEmptyFour = tvEmptyFour;
    this.tvEmptyOne = tvEmptyOne;
    this.tvEmptyThree = tvEmptyThree;
    this.tvEmptyTwo = tvEmptyTwo;
    this.tvQuadrantFour = tvQuadrantFour;
    this.tvQuadrantOne = tvQuadrantOne;
    this.tvQuadrantThree = tvQuadrantThree;
    this.tvQuadrantTwo = tvQuadrantTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetQuadrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetQuadrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is never attached here, so the returned view is
    // the quadrant root that bind casts.
    View root = inflater.inflate(R.layout.app_widget_quadrant, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetQuadrantBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // Lookups follow alphabetical ID order, so within each group the quadrant suffixes go four,
    // one, three, two. For example, if lv_quadrant_one and lv_quadrant_four are both missing, the
    // message names lv_quadrant_four, since it is checked first.
    missingId: {
      id = R.id.appwidget_layout;
      LinearLayout appwidgetLayout = rootView.findViewById(id);
      if (appwidgetLayout == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.lv_quadrant_four;
      // Each typed local casts the found view. A view with this ID but of another type throws
      // ClassCastException rather than reaching the missing-view message.
      ListView lvQuadrantFour = rootView.findViewById(id);
      if (lvQuadrantFour == null) {
        break missingId;
      }

      id = R.id.lv_quadrant_one;
      ListView lvQuadrantOne = rootView.findViewById(id);
      if (lvQuadrantOne == null) {
        break missingId;
      }

      id = R.id.lv_quadrant_three;
      ListView lvQuadrantThree = rootView.findViewById(id);
      if (lvQuadrantThree == null) {
        break missingId;
      }

      id = R.id.lv_quadrant_two;
      ListView lvQuadrantTwo = rootView.findViewById(id);
      if (lvQuadrantTwo == null) {
        break missingId;
      }

      id = R.id.schedule_appwidget_bg_iv;
      ImageView scheduleAppwidgetBgIv = rootView.findViewById(id);
      if (scheduleAppwidgetBgIv == null) {
        break missingId;
      }

      id = R.id.tv_empty_four;
      TextView tvEmptyFour = rootView.findViewById(id);
      if (tvEmptyFour == null) {
        break missingId;
      }

      id = R.id.tv_empty_one;
      TextView tvEmptyOne = rootView.findViewById(id);
      if (tvEmptyOne == null) {
        break missingId;
      }

      id = R.id.tv_empty_three;
      TextView tvEmptyThree = rootView.findViewById(id);
      if (tvEmptyThree == null) {
        break missingId;
      }

      id = R.id.tv_empty_two;
      TextView tvEmptyTwo = rootView.findViewById(id);
      if (tvEmptyTwo == null) {
        break missingId;
      }

      id = R.id.tv_quadrant_four;
      TextView tvQuadrantFour = rootView.findViewById(id);
      if (tvQuadrantFour == null) {
        break missingId;
      }

      id = R.id.tv_quadrant_one;
      TextView tvQuadrantOne = rootView.findViewById(id);
      if (tvQuadrantOne == null) {
        break missingId;
      }

      id = R.id.tv_quadrant_three;
      TextView tvQuadrantThree = rootView.findViewById(id);
      if (tvQuadrantThree == null) {
        break missingId;
      }

      id = R.id.tv_quadrant_two;
      TextView tvQuadrantTwo = rootView.findViewById(id);
      if (tvQuadrantTwo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all fifteen lookups succeed, so any missing
      // child is reported before a wrong root type could fail.
      return new AppWidgetQuadrantBinding((FrameLayout) rootView, appwidgetLayout, flContent,
          lvQuadrantFour, lvQuadrantOne, lvQuadrantThree, lvQuadrantTwo, scheduleAppwidgetBgIv,
          tvEmptyFour, tvEmptyOne, tvEmptyThree, tvEmptyTwo, tvQuadrantFour, tvQuadrantOne,
          tvQuadrantThree, tvQuadrantTwo);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
