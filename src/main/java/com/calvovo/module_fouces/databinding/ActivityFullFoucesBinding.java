/*
 * Binds the activity_full_fouces layout to typed fields: a ClockView, a CountdownView, seven
 * ImageView controls, a WaggleImageView, a FrameLayout for sv_danmaku, a TextView and the
 * FrameLayout root. The inflate overloads build the tree from the layout and pass its root to
 * bind. bind finds each child by id in a fixed sequence and stops at the first absent one. One
 * field, llContainer, is not looked up but is the root itself, so it is the same object getRoot
 * returns.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.ui.full.ClockView;
import com.calvovo.module_fouces.ui.full.CountdownView;
import com.calvovo.widget.view.WaggleImageView;

public final class ActivityFullFoucesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClockView clockView;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ImageView imChangeBg;

  @NonNull
  public final ImageView imDanmakuView;

  @NonNull
  public final ImageView imExit;

  @NonNull
  public final ImageView imFlipscreen;

  @NonNull
  public final ImageView imSetting;

  @NonNull
  public final ImageView imStart;

  @NonNull
  public final ImageView imStop;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final WaggleImageView qcImgBg;

  @NonNull
  public final FrameLayout svDanmaku;

  @NonNull
  public final TextView tvTime;

  private ActivityFullFoucesBinding(@NonNull FrameLayout rootView, @NonNull ClockView clockView,
      @NonNull CountdownView countdownView, @NonNull ImageView imChangeBg,
      @NonNull ImageView imDanmakuView, @NonNull ImageView imExit, @NonNull ImageView imFlipscreen,
      @NonNull ImageView imSetting, @NonNull ImageView imStart, @NonNull ImageView imStop,
      @NonNull FrameLayout llContainer, @NonNull WaggleImageView qcImgBg,
      @NonNull FrameLayout svDanmaku, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clockView = clockView;
    this.countdownView = countdownView;
    this.imChangeBg = imChangeBg;
    this.imDanmakuView = imDanmakuView;
    this.imExit = imExit;
    this.imFlipscreen = imFlipscreen;
    this.imSetting = imSetting;
    this.imStart = imStart;
    this.imStop = imStop;
    this.llContainer = llContainer;
    this.qcImgBg = qcImgBg;
    this.svDanmaku = svDanmaku;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullFoucesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters on the root are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullFoucesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters here. Attaching is done separately below, so
    // the returned view is always the root.
    View root = inflater.inflate(R.layout.activity_full_fouces, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullFoucesBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // The label lets any failed lookup jump to the error code below with id still holding the
    // failing resource id.
    missingId: {
      id = R.id.clock_view;
      ClockView clockView = rootView.findViewById(id);
      if (clockView == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      CountdownView countdownView = rootView.findViewById(id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.im_change_bg;
      ImageView imChangeBg = rootView.findViewById(id);
      if (imChangeBg == null) {
        break missingId;
      }

      id = R.id.im_DanmakuView;
      ImageView imDanmakuView = rootView.findViewById(id);
      if (imDanmakuView == null) {
        break missingId;
      }

      id = R.id.im_exit;
      ImageView imExit = rootView.findViewById(id);
      if (imExit == null) {
        break missingId;
      }

      id = R.id.im_flipscreen;
      ImageView imFlipscreen = rootView.findViewById(id);
      if (imFlipscreen == null) {
        break missingId;
      }

      id = R.id.im_setting;
      ImageView imSetting = rootView.findViewById(id);
      if (imSetting == null) {
        break missingId;
      }

      id = R.id.im_start;
      ImageView imStart = rootView.findViewById(id);
      if (imStart == null) {
        break missingId;
      }

      id = R.id.im_stop;
      ImageView imStop = rootView.findViewById(id);
      if (imStop == null) {
        break missingId;
      }

      // No lookup and no id update happen here. The cast runs after the im_stop check, so a root
      // that is not a FrameLayout throws ClassCastException before qc_img_bg, sv_danmaku and
      // tv_time are checked, and a missing one of those would then never be reported.
      FrameLayout llContainer = (FrameLayout) rootView;

      id = R.id.qc_img_bg;
      WaggleImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.sv_danmaku;
      FrameLayout svDanmaku = rootView.findViewById(id);
      if (svDanmaku == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once above for llContainer, and both fields
      // end up referring to the same view.
      return new ActivityFullFoucesBinding((FrameLayout) rootView, clockView, countdownView,
          imChangeBg, imDanmakuView, imExit, imFlipscreen, imSetting, imStart, imStop, llContainer,
          qcImgBg, svDanmaku, tvTime);
    }
    // Only reached through a break, so id here is always one set by a lookup step, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
