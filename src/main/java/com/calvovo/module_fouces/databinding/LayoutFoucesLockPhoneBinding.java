/*
 * Gives typed access to the fifteen view fields of the layout_fouces_lock_phone layout, whose root
 * is a RelativeLayout. They cover text labels, a mode icon, several LinearLayout and
 * RelativeLayout groups, an SVGA animation view and a WaggleImageView. inflate builds that tree
 * and hands it to bind, which looks up each required id in a fixed order and constructs the
 * binding only when every lookup succeeds. llContainer is not looked up; it is the root itself, so
 * it and getRoot return the same RelativeLayout.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.widget.view.WaggleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutFoucesLockPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView focusModeIconIv;

  @NonNull
  public final TextView focusModeTitleTv;

  @NonNull
  public final LinearLayout llBottomFunction;

  /**
   * Same object as rootView, since bind assigns the root itself to this field.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final RelativeLayout llScroll;

  @NonNull
  public final SVGAImageView lockPhoneSvgaimageview;

  @NonNull
  public final LinearLayout qcFlParent;

  @NonNull
  public final WaggleImageView qcImgBg;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView windowsLockPhoneDurationTv;

  @NonNull
  public final TextView windowsLockPhoneTimeTv;

  /**
   * Takes the root and all fifteen views in field order. bind is the only caller, and it passes
   * the root twice, once as rootView and once as llContainer.
   */
  private LayoutFoucesLockPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTv, @NonNull ImageView focusModeIconIv,
      @NonNull TextView focusModeTitleTv, @NonNull LinearLayout llBottomFunction,
      @NonNull RelativeLayout llContainer, @NonNull LinearLayout llMode,
      @NonNull LinearLayout llMusic, @NonNull RelativeLayout llScroll,
      @NonNull SVGAImageView lockPhoneSvgaimageview, @NonNull LinearLayout qcFlParent,
      @NonNull WaggleImageView qcImgBg, @NonNull TextView tvModeName, @NonNull TextView tvMusic,
      @NonNull TextView windowsLockPhoneDurationTv, @NonNull TextView windowsLockPhoneTimeTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.focusModeIconIv = focusModeIconIv;
    this.focusModeTitleTv = focusModeTitleTv;
    this.llBottomFunction = llBottomFunction;
    this.llContainer = llContainer;
    this.llMode = llMode;
    this.llMusic = llMusic;
    this.llScroll = llScroll;
    this.lockPhoneSvgaimageview = lockPhoneSvgaimageview;
    this.qcFlParent = qcFlParent;
    this.qcImgBg = qcImgBg;
    this.tvModeName = tvModeName;
    this.tvMusic = tvMusic;
    this.windowsLockPhoneDurationTv = windowsLockPhoneDurationTv;
    this.windowsLockPhoneTimeTv = windowsLockPhoneTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFoucesLockPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoucesLockPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent, which bind
    // relies on when it casts it to RelativeLayout; parent only lends its layout params.
    View root = inflater.inflate(R.layout.layout_fouces_lock_phone, parent, false);
    // Adding by hand needs parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoucesLockPhoneBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    // Each lookup writes its id first, so when a findViewById returns null and the break leaves
    // the block, id names exactly the view that was missing.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.focus_mode_icon_iv;
      ImageView focusModeIconIv = rootView.findViewById(id);
      if (focusModeIconIv == null) {
        break missingId;
      }

      id = R.id.focus_mode_title_tv;
      TextView focusModeTitleTv = rootView.findViewById(id);
      if (focusModeTitleTv == null) {
        break missingId;
      }

      id = R.id.ll_bottom_function;
      LinearLayout llBottomFunction = rootView.findViewById(id);
      if (llBottomFunction == null) {
        break missingId;
      }

      // No lookup here: the root view is reused as llContainer, so this step cannot fail and does
      // not touch id. A root that is not a RelativeLayout throws ClassCastException at this cast,
      // before the remaining lookups run.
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

      id = R.id.llScroll;
      RelativeLayout llScroll = rootView.findViewById(id);
      if (llScroll == null) {
        break missingId;
      }

      id = R.id.lock_phone_svgaimageview;
      SVGAImageView lockPhoneSvgaimageview = rootView.findViewById(id);
      if (lockPhoneSvgaimageview == null) {
        break missingId;
      }

      id = R.id.qc_fl_parent;
      LinearLayout qcFlParent = rootView.findViewById(id);
      if (qcFlParent == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      // The result is assigned to a WaggleImageView, so the view under qc_img_bg must be of that
      // class or the assignment throws ClassCastException.
      WaggleImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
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

      id = R.id.windows_lock_phone_duration_tv;
      TextView windowsLockPhoneDurationTv = rootView.findViewById(id);
      if (windowsLockPhoneDurationTv == null) {
        break missingId;
      }

      id = R.id.windows_lock_phone_time_tv;
      TextView windowsLockPhoneTimeTv = rootView.findViewById(id);
      if (windowsLockPhoneTimeTv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; the argument order must match the
      // constructor's parameters.
      return new LayoutFoucesLockPhoneBinding((RelativeLayout) rootView, cancelTv, focusModeIconIv,
          focusModeTitleTv, llBottomFunction, llContainer, llMode, llMusic, llScroll,
          lockPhoneSvgaimageview, qcFlParent, qcImgBg, tvModeName, tvMusic,
          windowsLockPhoneDurationTv, windowsLockPhoneTimeTv);
    }
    // getResourceName gives the id as package:type/entry; for example, a missing tv_music is
    // reported under its resource name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
