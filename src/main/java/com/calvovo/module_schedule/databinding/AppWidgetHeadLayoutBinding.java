/*
 * Wraps the app widget header layout, giving typed access to two image buttons, a month label and
 * the root row. Inflation creates the tree without attaching it and leaves attaching to the
 * caller's flag. bind then resolves each child and returns the wrapper, or throws a
 * NullPointerException naming the first missing ID.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class AppWidgetHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddSchedule;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMonth;

  private AppWidgetHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddSchedule, @NonNull ImageView ivSetting,
      @NonNull LinearLayout titleBar, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.ivAddSchedule = ivAddSchedule;
    this.ivSetting = ivSetting;
    this.titleBar = titleBar;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view it returns is the header root that bind casts
    // below.
    View root = inflater.inflate(R.layout.app_widget_head_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetHeadLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // IDs are checked in the order iv_add_schedule, iv_setting, tv_month, and the first null one
    // stops the search and becomes the reported ID.
    missingId: {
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

      // titleBar is the root itself, not a looked-up child, so it and getRoot return the same
      // object. Because this cast sits between lookups, a missing icon is reported before a
      // non-LinearLayout root would fail, but a missing tv_month is only found after that cast.
      LinearLayout titleBar = (LinearLayout) rootView;

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      return new AppWidgetHeadLayoutBinding((LinearLayout) rootView, ivAddSchedule, ivSetting,
          titleBar, tvMonth);
    }
    // id holds the ID whose lookup failed, turned into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
