/*
 * Wraps the inflated skin-setting layout in typed view references so callers can reach each child
 * without doing their own lookups. Callers get an instance from either inflate overload or from
 * bind on an existing view, and both paths end in bind. bind resolves eleven child views by ID and
 * only then calls the private constructor. The root must be a FrameLayout because bind casts it. A
 * missing child stops binding with a NullPointerException naming the absent ID, so any binding
 * that exists holds every view.
 */
package com.calvovo.module_importantday.databinding;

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

import com.calvovo.module_importantday.R;

public final class ActivityImportantDaySkinSettingBinding implements ViewBinding {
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
  public final RecyclerView qcRvDynamic;

  @NonNull
  public final RecyclerView qcRvStatic;

  @NonNull
  public final TextView qcTvDynamic;

  @NonNull
  public final TextView qcTvStatic;

  @NonNull
  public final ViewFlipper qcVfStaticDynamic;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityImportantDaySkinSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar, @NonNull ImageView qcImgBg,
      @NonNull LinearLayout qcLlSwitch, @NonNull RecyclerView qcRvDynamic,
      @NonNull RecyclerView qcRvStatic, @NonNull TextView qcTvDynamic,
      @NonNull TextView qcTvStatic, @NonNull ViewFlipper qcVfStaticDynamic,
      @NonNull TextView rightText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.qcImgBg = qcImgBg;
    this.qcLlSwitch = qcLlSwitch;
    this.qcRvDynamic = qcRvDynamic;
    this.qcRvStatic = qcRvStatic;
    this.qcTvDynamic = qcTvDynamic;
    this.qcTvStatic = qcTvStatic;
    this.qcVfStaticDynamic = qcVfStaticDynamic;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDaySkinSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against and are
    // dropped, so the caller must supply layout params when placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantDaySkinSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate layout params for the root
    // while inflate still returns the root itself, not the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_important_day_skin_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDaySkinSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the check. A null result breaks out of this block
    // with id still holding the failing ID, which the code after the block turns into the error
    // message.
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

      id = R.id.qc_rv_dynamic;
      RecyclerView qcRvDynamic = rootView.findViewById(id);
      if (qcRvDynamic == null) {
        break missingId;
      }

      id = R.id.qc_rv_static;
      RecyclerView qcRvStatic = rootView.findViewById(id);
      if (qcRvStatic == null) {
        break missingId;
      }

      id = R.id.qc_tv_dynamic;
      TextView qcTvDynamic = rootView.findViewById(id);
      if (qcTvDynamic == null) {
        break missingId;
      }

      id = R.id.qc_tv_static;
      TextView qcTvStatic = rootView.findViewById(id);
      if (qcTvStatic == null) {
        break missingId;
      }

      id = R.id.qc_vf_static_dynamic;
      ViewFlipper qcVfStaticDynamic = rootView.findViewById(id);
      if (qcVfStaticDynamic == null) {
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

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityImportantDaySkinSettingBinding((FrameLayout) rootView, backButton,
          baseTitleBar, qcImgBg, qcLlSwitch, qcRvDynamic, qcRvStatic, qcTvDynamic, qcTvStatic,
          qcVfStaticDynamic, rightText, titleText);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing title_text
    // gives a message ending in id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
