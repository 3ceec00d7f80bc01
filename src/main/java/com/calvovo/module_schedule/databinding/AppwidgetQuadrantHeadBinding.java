/*
 * Binds the quadrant widget header layout. bind resolves six child views by id in sequence and
 * then uses the root itself as titleBar. It either builds the holder through the private
 * constructor or throws naming the first absent id. Both inflate overloads call bind on the
 * freshly inflated view.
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

public final class AppwidgetQuadrantHeadBinding implements ViewBinding {
  /**
   * Root view, the same object that is stored in titleBar.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appwidgetCalendarHeadLogo;

  @NonNull
  public final ImageView appwidgetCalendarHeadSyncIv;

  @NonNull
  public final TextView appwidgetQuadrantNameTv;

  @NonNull
  public final ImageView appwidgetRecordHeadTimeIv;

  @NonNull
  public final ImageView ivAddSchedule;

  @NonNull
  public final ImageView ivSetting;

  /**
   * The root itself cast to RelativeLayout, not a separate child view.
   */
  @NonNull
  public final RelativeLayout titleBar;

  private AppwidgetQuadrantHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appwidgetCalendarHeadLogo,
      @NonNull ImageView appwidgetCalendarHeadSyncIv,
      @NonNull TextView appwidgetQuadrantNameTv, @NonNull ImageView appwidgetRecordHeadTimeIv,
      @NonNull ImageView ivAddSchedule, @NonNull ImageView ivSetting,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.appwidgetCalendarHeadLogo = appwidgetCalendarHeadLogo;
    this.appwidgetCalendarHeadSyncIv = appwidgetCalendarHeadSyncIv;
    this.appwidgetQuadrantNameTv = appwidgetQuadrantNameTv;
    this.appwidgetRecordHeadTimeIv = appwidgetRecordHeadTimeIv;
    this.ivAddSchedule = ivAddSchedule;
    this.ivSetting = ivSetting;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static AppwidgetQuadrantHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetQuadrantHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params. The view is added
    // manually below only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.appwidget_quadrant_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetQuadrantHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If more than one view is missing, the one checked first below is reported;
    // appwidget_calendar_head_logo comes before iv_setting, for example.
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

      id = R.id.appwidget_quadrant_name_tv;
      TextView appwidgetQuadrantNameTv = rootView.findViewById(id);
      if (appwidgetQuadrantNameTv == null) {
        break missingId;
      }

      // The field for this id is named appwidgetRecordHeadTimeIv.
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

      // A root that is not a RelativeLayout fails here with ClassCastException after all six
      // lookups have succeeded.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      return new AppwidgetQuadrantHeadBinding((RelativeLayout) rootView,
          appwidgetCalendarHeadLogo, appwidgetCalendarHeadSyncIv, appwidgetQuadrantNameTv,
          appwidgetRecordHeadTimeIv, ivAddSchedule, ivSetting, titleBar);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
