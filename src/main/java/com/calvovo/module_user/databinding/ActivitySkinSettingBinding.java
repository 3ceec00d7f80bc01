/*
 * Binds the skin settings screen layout, whose root is a FrameLayout, to typed fields. These cover
 * a title bar, an image, two RecyclerViews, two text labels, a switch row and a ViewFlipper. The
 * inflate overloads create the layout and pass its root to bind. bind looks up each child by id in
 * a fixed order and returns a binding only if none is null. A view whose class does not match its
 * field type fails with ClassCastException when the lookup result is assigned.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivitySkinSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final LinearLayout qcLlSwitch;

  @NonNull
  public final RecyclerView qcRvColor;

  @NonNull
  public final RecyclerView qcRvPhoto;

  @NonNull
  public final TextView qcTvColor;

  @NonNull
  public final TextView qcTvPhoto;

  @NonNull
  public final ViewFlipper qcVfPhotoColor;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private ActivitySkinSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull ImageView qcImgBg, @NonNull LinearLayout qcLlSwitch,
      @NonNull RecyclerView qcRvColor, @NonNull RecyclerView qcRvPhoto,
      @NonNull TextView qcTvColor, @NonNull TextView qcTvPhoto,
      @NonNull ViewFlipper qcVfPhotoColor, @NonNull TextView rightText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.qcImgBg = qcImgBg;
    this.qcLlSwitch = qcLlSwitch;
    this.qcRvColor = qcRvColor;
    this.qcRvPhoto = qcRvPhoto;
    this.qcTvColor = qcTvColor;
    this.qcTvPhoto = qcTvPhoto;
    this.qcVfPhotoColor = qcVfPhotoColor;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the real attach
    // happens in the next step. Calling with attachToParent true and a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_skin_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom and stop at the first null, so at most one missing id is reported
    // per call even if several views are absent.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_ll_switch;
      LinearLayout qcLlSwitch = rootView.findViewById(id);
      if (qcLlSwitch == null) {
        break missingId;
      }

      id = R.id.qc_rv_color;
      RecyclerView qcRvColor = rootView.findViewById(id);
      if (qcRvColor == null) {
        break missingId;
      }

      id = R.id.qc_rv_photo;
      RecyclerView qcRvPhoto = rootView.findViewById(id);
      if (qcRvPhoto == null) {
        break missingId;
      }

      id = R.id.qc_tv_color;
      TextView qcTvColor = rootView.findViewById(id);
      if (qcTvColor == null) {
        break missingId;
      }

      id = R.id.qc_tv_photo;
      TextView qcTvPhoto = rootView.findViewById(id);
      if (qcTvPhoto == null) {
        break missingId;
      }

      id = R.id.qc_vf_photo_color;
      ViewFlipper qcVfPhotoColor = rootView.findViewById(id);
      if (qcVfPhotoColor == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivitySkinSettingBinding((FrameLayout) rootView, backButton, baseTitleBar,
          qcImgBg, qcLlSwitch, qcRvColor, qcRvPhoto, qcTvColor, qcTvPhoto, qcVfPhotoColor,
          rightText, titleText);
    }
    // id is the one set just before the failing findViewById. getResourceName turns it into a
    // "package:type/entry" string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
