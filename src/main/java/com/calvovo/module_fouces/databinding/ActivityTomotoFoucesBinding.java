/*
 * Binds the views of the activity_tomoto_fouces layout to typed final fields, among them project
 * widgets and an SVGA animation view. The inflate overloads produce the root and pass it to bind.
 * bind looks up twenty-one IDs in order and stops at the first one that is absent, raising a
 * NullPointerException with that ID's resource name. llContainer is not searched for: it is the
 * root itself, so that field and the root are one object. A binding is built only after every
 * required view is found.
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
import com.calvovo.module_fouces.widght.TomotoBoard;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;
import com.calvovo.widget.view.WaggleImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds the root plus twenty-one child views and llContainer; only bind creates instances.
 */
public final class ActivityTomotoFoucesBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout because bind casts the root to that type; it is the same object as
   * llContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  /**
   * Typed as the project's BottomMenuFactory, so the element with this ID must be that class or
   * bind throws ClassCastException at the cast.
   */
  @NonNull
  public final BottomMenuFactory editMoreMenuFactory;

  @NonNull
  public final TextView evEnterTitle;

  @NonNull
  public final FrameLayout ffWarther;

  /**
   * Bound as a TextView, so the layout element for im_pause must be a TextView or a subclass of
   * it.
   */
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
   * Refers to the same view as rootView, so callers can reach the root through a named field as
   * well as through getRoot.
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

  /**
   * Bound as a LinearLayout, so code that wants to change its text has to go through its children.
   */
  @NonNull
  public final LinearLayout tvPhoneChange;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToNum;

  @NonNull
  public final TextView tvWhite;

  /**
   * Typed as the module's TomotoBoard; bind only finds it and does not configure it.
   */
  @NonNull
  public final TomotoBoard watherview;

  /**
   * Receives the root twice, as rootView and as llContainer; it only stores arguments that bind
   * has already checked.
   */
  private ActivityTomotoFoucesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull BottomMenuFactory editMoreMenuFactory,
      @NonNull TextView evEnterTitle, @NonNull FrameLayout ffWarther, @NonNull TextView imPause,
      @NonNull TextView imStart, @NonNull LinearLayout layoutFloat,
      @NonNull LinearLayout layoutFullscreen, @NonNull LinearLayout llBottomFunction,
      @NonNull RelativeLayout llContainer, @NonNull LinearLayout llMode,
      @NonNull LinearLayout llMusic, @NonNull SVGAImageView phoneSvgaimageview,
      @NonNull WaggleImageView qcImgBg, @NonNull TextView tvLongPress,
      @NonNull TextView tvModeName, @NonNull TextView tvMusic,
      @NonNull LinearLayout tvPhoneChange, @NonNull TextView tvTime, @NonNull TextView tvToNum,
      @NonNull TextView tvWhite, @NonNull TomotoBoard watherview) {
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
    this.tvToNum = tvToNum;
    this.tvWhite = tvWhite;
    this.watherview = watherview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, the same instance exposed as llContainer.
    return rootView;
  }

  @NonNull
  public static ActivityTomotoFoucesBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTomotoFoucesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout params come from the parent's type,
    // while the inflated root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_tomoto_fouces, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTomotoFoucesBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it names the first view that was missing.
    int id;
    // Any null lookup breaks out of this block and skips the constructor; only a full pass returns
    // a binding.
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.edit_more_menu_factory;
      // A view with this ID but of another class fails at this cast with ClassCastException, not
      // with the missing-view error below.
      BottomMenuFactory editMoreMenuFactory = (BottomMenuFactory) rootView.findViewById(id);
      if (editMoreMenuFactory == null) {
        break missingId;
      }

      id = R.id.ev_enter_title;
      TextView evEnterTitle = (TextView) rootView.findViewById(id);
      if (evEnterTitle == null) {
        break missingId;
      }

      id = R.id.ff_warther;
      FrameLayout ffWarther = (FrameLayout) rootView.findViewById(id);
      if (ffWarther == null) {
        break missingId;
      }

      id = R.id.im_pause;
      TextView imPause = (TextView) rootView.findViewById(id);
      if (imPause == null) {
        break missingId;
      }

      id = R.id.im_start;
      TextView imStart = (TextView) rootView.findViewById(id);
      if (imStart == null) {
        break missingId;
      }

      id = R.id.layout_float;
      LinearLayout layoutFloat = (LinearLayout) rootView.findViewById(id);
      if (layoutFloat == null) {
        break missingId;
      }

      id = R.id.layout_fullscreen;
      LinearLayout layoutFullscreen = (LinearLayout) rootView.findViewById(id);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_bottom_function;
      LinearLayout llBottomFunction = (LinearLayout) rootView.findViewById(id);
      if (llBottomFunction == null) {
        break missingId;
      }

      // The root layout itself carries the ll_container id
      RelativeLayout llContainer = (RelativeLayout) rootView;

      // Lookups resume here. llContainer above came from a cast rather than a search, so a root
      // that is not a RelativeLayout throws ClassCastException instead of the missing-view error.
      id = R.id.ll_mode;
      LinearLayout llMode = (LinearLayout) rootView.findViewById(id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = (LinearLayout) rootView.findViewById(id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.phone_svgaimageview;
      // Typed as the SVGA player library's image view; bind only finds it and loads no animation.
      SVGAImageView phoneSvgaimageview = (SVGAImageView) rootView.findViewById(id);
      if (phoneSvgaimageview == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      WaggleImageView qcImgBg = (WaggleImageView) rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.tv_long_press;
      TextView tvLongPress = (TextView) rootView.findViewById(id);
      if (tvLongPress == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = (TextView) rootView.findViewById(id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = (TextView) rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_phone_change;
      LinearLayout tvPhoneChange = (LinearLayout) rootView.findViewById(id);
      if (tvPhoneChange == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to_Num;
      TextView tvToNum = (TextView) rootView.findViewById(id);
      if (tvToNum == null) {
        break missingId;
      }

      id = R.id.tv_white;
      TextView tvWhite = (TextView) rootView.findViewById(id);
      if (tvWhite == null) {
        break missingId;
      }

      id = R.id.watherview;
      TomotoBoard watherview = (TomotoBoard) rootView.findViewById(id);
      if (watherview == null) {
        break missingId;
      }

      // llContainer is passed for both rootView and llContainer, so the two fields always refer to
      // the same view.
      return new ActivityTomotoFoucesBinding(llContainer, baseTitleBar,
          editMoreMenuFactory, evEnterTitle, ffWarther, imPause, imStart, layoutFloat,
          layoutFullscreen, llBottomFunction, llContainer, llMode, llMusic, phoneSvgaimageview,
          qcImgBg, tvLongPress, tvModeName, tvMusic, tvPhoneChange, tvTime, tvToNum, tvWhite,
          watherview);
    }
    // Converts the numeric ID left in id to its package:type/entry name; if only the last lookup
    // failed, the message ends in id/watherview.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is named, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
