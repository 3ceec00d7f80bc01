/*
 * Binds the record widget header layout. bind looks up seven child views by id, one after another,
 * and keeps the root as both rootView and titleBar. It returns a filled holder only if every
 * lookup succeeds; otherwise it throws naming the first missing id. The inflate overloads differ
 * only in how the root is parented before bind runs. Fields are final and never reassigned.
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

public final class AppwidgetRecordHeadBinding implements ViewBinding {
  /**
   * Root of the layout; titleBar refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appwidgetRecordHeadClassifyIv;

  @NonNull
  public final ImageView appwidgetRecordHeadLogo;

  @NonNull
  public final TextView appwidgetRecordHeadName;

  @NonNull
  public final ImageView appwidgetRecordHeadSyncIv;

  @NonNull
  public final ImageView appwidgetRecordHeadTimeIv;

  @NonNull
  public final ImageView ivAddSchedule;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Taken from the root by a cast, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout titleBar;

  private AppwidgetRecordHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appwidgetRecordHeadClassifyIv,
      @NonNull ImageView appwidgetRecordHeadLogo, @NonNull TextView appwidgetRecordHeadName,
      @NonNull ImageView appwidgetRecordHeadSyncIv,
      @NonNull ImageView appwidgetRecordHeadTimeIv, @NonNull ImageView ivAddSchedule,
      @NonNull ImageView ivSetting, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.appwidgetRecordHeadClassifyIv = appwidgetRecordHeadClassifyIv;
    this.appwidgetRecordHeadLogo = appwidgetRecordHeadLogo;
    this.appwidgetRecordHeadName = appwidgetRecordHeadName;
    this.appwidgetRecordHeadSyncIv = appwidgetRecordHeadSyncIv;
    this.appwidgetRecordHeadTimeIv = appwidgetRecordHeadTimeIv;
    this.ivAddSchedule = ivAddSchedule;
    this.ivSetting = ivSetting;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, as the ViewBinding interface requires a root view.
    return rootView;
  }

  @NonNull
  public static AppwidgetRecordHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that passes no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetRecordHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps attaching under this method's
    // control. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.appwidget_record_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetRecordHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order fixes which id is reported: with both appwidget_record_head_logo and iv_setting
    // missing, the logo is named, because it is checked earlier.
    missingId: {
      id = R.id.appwidget_record_head_classify_iv;
      ImageView appwidgetRecordHeadClassifyIv = rootView.findViewById(id);
      if (appwidgetRecordHeadClassifyIv == null) {
        break missingId;
      }

      id = R.id.appwidget_record_head_logo;
      ImageView appwidgetRecordHeadLogo = rootView.findViewById(id);
      if (appwidgetRecordHeadLogo == null) {
        break missingId;
      }

      id = R.id.appwidget_record_head_name;
      TextView appwidgetRecordHeadName = rootView.findViewById(id);
      if (appwidgetRecordHeadName == null) {
        break missingId;
      }

      id = R.id.appwidget_record_head_sync_iv;
      ImageView appwidgetRecordHeadSyncIv = rootView.findViewById(id);
      if (appwidgetRecordHeadSyncIv == null) {
        break missingId;
      }

      id = R.id.appwidget_record_head_time_iv;
      ImageView appwidgetRecordHeadTimeIv = rootView.findViewById(id);
      if (appwidgetRecordHeadTimeIv == null) {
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

      // Throws ClassCastException if the layout root is not a RelativeLayout; this check comes
      // only after all id lookups have passed.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      // rootView and titleBar receive the same root object.
      return new AppwidgetRecordHeadBinding((RelativeLayout) rootView,
          appwidgetRecordHeadClassifyIv, appwidgetRecordHeadLogo, appwidgetRecordHeadName,
          appwidgetRecordHeadSyncIv, appwidgetRecordHeadTimeIv, ivAddSchedule, ivSetting,
          titleBar);
    }
    // The break leaves id set to the view that was not found; its resource name makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
