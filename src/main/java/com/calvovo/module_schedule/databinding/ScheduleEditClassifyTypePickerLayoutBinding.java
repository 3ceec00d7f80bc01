/*
 * Binds the classify type picker dialog layout, whose root is a BlurImgLayout. inflate builds the
 * tree, and bind resolves an indicator container, a swipe container, an indicator TextView and a
 * ViewPager by id. The children and the root are kept in final fields. The root is cast before any
 * lookup, and lookups then run in a fixed order, so only the first absent id is reported.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_blur.view.BlurImgLayout;
import com.calvovo.module_schedule.R;

public final class ScheduleEditClassifyTypePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final BlurImgLayout rootView;

  /**
   * Same BlurImgLayout as rootView. bind casts the root once for this field and again for the
   * constructor.
   */
  @NonNull
  public final BlurImgLayout flDialogRootView;

  @NonNull
  public final LinearLayout llLayerScheduleEditVpIndicator;

  @NonNull
  public final LinearLayout llLayerScheduleSwipeLayout;

  @NonNull
  public final TextView tvScheduleIndicator;

  /**
   * This is the androidx ViewPager, so any adapter set on it must be a PagerAdapter.
   */
  @NonNull
  public final ViewPager vpScheduleClassifySelectorHolder;

  private ScheduleEditClassifyTypePickerLayoutBinding(@NonNull BlurImgLayout rootView,
      @NonNull BlurImgLayout flDialogRootView,
      @NonNull LinearLayout llLayerScheduleEditVpIndicator,
      @NonNull LinearLayout llLayerScheduleSwipeLayout, @NonNull TextView tvScheduleIndicator,
      @NonNull ViewPager vpScheduleClassifySelectorHolder) {
    this.rootView = rootView;
    this.flDialogRootView = flDialogRootView;
    this.llLayerScheduleEditVpIndicator = llLayerScheduleEditVpIndicator;
    this.llLayerScheduleSwipeLayout = llLayerScheduleSwipeLayout;
    this.tvScheduleIndicator = tvScheduleIndicator;
    this.vpScheduleClassifySelectorHolder = vpScheduleClassifySelectorHolder;
  }

  @Override
  @NonNull
  public BlurImgLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleEditClassifyTypePickerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleEditClassifyTypePickerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_edit_classify_type_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleEditClassifyTypePickerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before id is ever assigned. A root that is not a BlurImgLayout throws
      // ClassCastException here and never reaches the missing-id message.
      BlurImgLayout flDialogRootView = (BlurImgLayout) rootView;

      // Order decides the report. If ll_layer_schedule_edit_vp_indicator is present but
      // ll_layer_schedule_swipe_layout is absent, id holds the second id at the break and the
      // message names it.
      id = R.id.ll_layer_schedule_edit_vp_indicator;
      LinearLayout llLayerScheduleEditVpIndicator = rootView.findViewById(id);
      if (llLayerScheduleEditVpIndicator == null) {
        break missingId;
      }

      id = R.id.ll_layer_schedule_swipe_layout;
      LinearLayout llLayerScheduleSwipeLayout = rootView.findViewById(id);
      if (llLayerScheduleSwipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_schedule_indicator;
      TextView tvScheduleIndicator = rootView.findViewById(id);
      if (tvScheduleIndicator == null) {
        break missingId;
      }

      id = R.id.vp_schedule_classify_selector_holder;
      ViewPager vpScheduleClassifySelectorHolder = rootView.findViewById(id);
      if (vpScheduleClassifySelectorHolder == null) {
        break missingId;
      }

      return new ScheduleEditClassifyTypePickerLayoutBinding((BlurImgLayout) rootView,
          flDialogRootView, llLayerScheduleEditVpIndicator, llLayerScheduleSwipeLayout,
          tvScheduleIndicator, vpScheduleClassifySelectorHolder);
    }
    // Runs only after a break and converts the stored id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
