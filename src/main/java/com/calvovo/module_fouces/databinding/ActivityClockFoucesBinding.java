/*
 * Binds the activity_clock_fouces layout to typed view references. inflate builds the view tree,
 * then bind finds each required child by ID and hands them all to the private constructor, so
 * callers reach views without repeated lookups. bind fails fast with a NullPointerException naming
 * the first missing ID. The container field is the root itself rather than a looked-up child.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.widght.WatcherBoard;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;
import com.calvovo.widget.view.WaggleImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Instances exist only through bind, because the constructor is private and called nowhere else.
 * Every field is assigned once and never changes afterwards.
 */
public final class ActivityClockFoucesBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout; it is the same object as llContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final BottomMenuFactory editMoreMenuFactory;

  @NonNull
  public final TextView evEnterTitle;

  @NonNull
  public final FrameLayout ffWarther;

  @NonNull
  public final TextView imPause;

  @NonNull
  public final TextView imStart;

  @NonNull
  public final LinearLayout layoutFloat;

  @NonNull
  public final LinearLayout layoutFullscreen;

  @NonNull
  public final LinearLayout llBottomFunction;

  /**
   * Not found by ID: bind assigns the root view here, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final SVGAImageView phoneSvgaimageview;

  @NonNull
  public final WaggleImageView qcImgBg;

  @NonNull
  public final TextView tvLongPress;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final LinearLayout tvPhoneChange;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWhite;

  @NonNull
  public final WatcherBoard watherview;

  /**
   * Stores references only and does no null checks of its own; it relies on bind having verified
   * each view first.
   */
  private ActivityClockFoucesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull BottomMenuFactory editMoreMenuFactory,
      @NonNull TextView evEnterTitle, @NonNull FrameLayout ffWarther, @NonNull TextView imPause,
      @NonNull TextView imStart, @NonNull LinearLayout layoutFloat,
      @NonNull LinearLayout layoutFullscreen, @NonNull LinearLayout llBottomFunction,
      @NonNull RelativeLayout llContainer, @NonNull LinearLayout llMode, @NonNull LinearLayout llMusic,
      @NonNull SVGAImageView phoneSvgaimageview, @NonNull WaggleImageView qcImgBg,
      @NonNull TextView tvLongPress, @NonNull TextView tvModeName, @NonNull TextView tvMusic,
      @NonNull LinearLayout tvPhoneChange, @NonNull TextView tvTime, @NonNull TextView tvWhite,
      @NonNull WatcherBoard watherview) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.editMoreMenuFactory = editMoreMenuFactory;
    this.evEnterTitle = evEnterTitle;
    this.ffWarther = ffWarther;
    this.imPause = imPause;
    this.imStart = imStart;
    this.layoutFloat = layoutFloat;
    this.layoutFullscreen = layoutFullscreen;
    this.llBottomFunction = llBottomFunction;
    this.llContainer = llContainer;
    this.llMode = llMode;
    this.llMusic = llMusic;
    this.phoneSvgaimageview = phoneSvgaimageview;
    this.qcImgBg = qcImgBg;
    this.tvLongPress = tvLongPress;
    this.tvModeName = tvModeName;
    this.tvMusic = tvMusic;
    this.tvPhoneChange = tvPhoneChange;
    this.tvTime = tvTime;
    this.tvWhite = tvWhite;
    this.watherview = watherview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockFoucesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockFoucesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and uses the parent only for layout params, then adds the
    // root by hand below. This way bind sees the layout's own root; passing true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_clock_fouces, parent, false);
    // If attachToParent is true, the parent must be non-null, otherwise addView below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockFoucesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so after a break it
      // holds the first ID that was not found.
      id = R.id.base_titleBar;
      // findViewById searches the root and all its descendants and returns the first match, or
      // null when none exists.
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.edit_more_menu_factory;
      BottomMenuFactory editMoreMenuFactory = rootView.findViewById(id);
      if (editMoreMenuFactory == null) {
        break missingId;
      }

      id = R.id.ev_enter_title;
      TextView evEnterTitle = rootView.findViewById(id);
      if (evEnterTitle == null) {
        break missingId;
      }

      id = R.id.ff_warther;
      FrameLayout ffWarther = rootView.findViewById(id);
      if (ffWarther == null) {
        break missingId;
      }

      id = R.id.im_pause;
      TextView imPause = rootView.findViewById(id);
      if (imPause == null) {
        break missingId;
      }

      id = R.id.im_start;
      TextView imStart = rootView.findViewById(id);
      if (imStart == null) {
        break missingId;
      }

      id = R.id.layout_float;
      LinearLayout layoutFloat = rootView.findViewById(id);
      if (layoutFloat == null) {
        break missingId;
      }

      id = R.id.layout_fullscreen;
      LinearLayout layoutFullscreen = rootView.findViewById(id);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_bottom_function;
      LinearLayout llBottomFunction = rootView.findViewById(id);
      if (llBottomFunction == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it needs no null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      id = R.id.ll_mode;
      LinearLayout llMode = rootView.findViewById(id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = rootView.findViewById(id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.phone_svgaimageview;
      SVGAImageView phoneSvgaimageview = rootView.findViewById(id);
      if (phoneSvgaimageview == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      WaggleImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.tv_long_press;
      TextView tvLongPress = rootView.findViewById(id);
      if (tvLongPress == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = rootView.findViewById(id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_phone_change;
      LinearLayout tvPhoneChange = rootView.findViewById(id);
      if (tvPhoneChange == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_white;
      TextView tvWhite = rootView.findViewById(id);
      if (tvWhite == null) {
        break missingId;
      }

      id = R.id.watherview;
      WatcherBoard watherview = rootView.findViewById(id);
      if (watherview == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the root is cast again here for the
      // rootView field.
      return new ActivityClockFoucesBinding((RelativeLayout) rootView, baseTitleBar,
          editMoreMenuFactory, evEnterTitle, ffWarther, imPause, imStart, layoutFloat,
          layoutFullscreen, llBottomFunction, llContainer, llMode, llMusic, phoneSvgaimageview,
          qcImgBg, tvLongPress, tvModeName, tvMusic, tvPhoneChange, tvTime, tvWhite, watherview);
    }
    // getResourceName returns the full package:type/entry name. For example, a layout lacking
    // ll_mode fails with a message ending in id/ll_mode.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
