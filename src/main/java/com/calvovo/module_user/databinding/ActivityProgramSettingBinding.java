/*
 * Wraps the inflated activity_program_setting layout with references to a title bar view, five
 * image views, five LinearLayout rows and four text views. Either inflate overload builds the view
 * tree, and bind then resolves all fifteen ids in declaration order. The binding is constructed
 * only when every id is present. The first absent id ends binding with a NullPointerException
 * carrying its resource name, and the root must be a LinearLayout.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

/**
 * Instances come only from bind, because the constructor is private and all view fields are final.
 */
public final class ActivityProgramSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View baseTitleBar;

  @NonNull
  public final ImageView imvSwitch;

  /**
   * Typed TextView even though its id carries the same imv_ prefix as the image switches; bind
   * casts to this field type, so the layout must declare a TextView or subclass under
   * imv_switch_guess.
   */
  @NonNull
  public final TextView imvSwitchGuess;

  /**
   * Same situation as imvSwitchGuess: the field is a TextView, so text APIs apply here and
   * ImageView ones do not.
   */
  @NonNull
  public final TextView imvSwitchPush;

  @NonNull
  public final ImageView imvSwitchXuanfu;

  @NonNull
  public final ImageView imvSwitchZhuangtai;

  @NonNull
  public final LinearLayout llClock;

  @NonNull
  public final LinearLayout llDefaultRemind;

  @NonNull
  public final LinearLayout llSwitchXuanfu;

  @NonNull
  public final ImageView qcImgRecordCheck;

  @NonNull
  public final ImageView qcImgTodayCheck;

  @NonNull
  public final LinearLayout qcLlRecord;

  @NonNull
  public final LinearLayout qcLlToday;

  @NonNull
  public final TextView tvDefaultRemind;

  @NonNull
  public final TextView tvLength;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ActivityProgramSettingBinding(@NonNull LinearLayout rootView,
      @NonNull View baseTitleBar, @NonNull ImageView imvSwitch, @NonNull TextView imvSwitchGuess,
      @NonNull TextView imvSwitchPush, @NonNull ImageView imvSwitchXuanfu,
      @NonNull ImageView imvSwitchZhuangtai, @NonNull LinearLayout llClock,
      @NonNull LinearLayout llDefaultRemind, @NonNull LinearLayout llSwitchXuanfu,
      @NonNull ImageView qcImgRecordCheck, @NonNull ImageView qcImgTodayCheck,
      @NonNull LinearLayout qcLlRecord, @NonNull LinearLayout qcLlToday,
      @NonNull TextView tvDefaultRemind, @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.imvSwitch = imvSwitch;
    this.imvSwitchGuess = imvSwitchGuess;
    this.imvSwitchPush = imvSwitchPush;
    this.imvSwitchXuanfu = imvSwitchXuanfu;
    this.imvSwitchZhuangtai = imvSwitchZhuangtai;
    this.llClock = llClock;
    this.llDefaultRemind = llDefaultRemind;
    this.llSwitchXuanfu = llSwitchXuanfu;
    this.qcImgRecordCheck = qcImgRecordCheck;
    this.qcImgTodayCheck = qcImgTodayCheck;
    this.qcLlRecord = qcLlRecord;
    this.qcLlToday = qcLlToday;
    this.tvDefaultRemind = tvDefaultRemind;
    this.tvLength = tvLength;
  }

  /**
   * Returns the LinearLayout root that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs; attaching
    // with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_program_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding follows attachment, so a missing-view exception leaves root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProgramSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below with id naming that view; only the first gap in this
    // order is reported. Example: with ll_clock and tv_length both absent, the message names
    // ll_clock.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.imv_switch;
      ImageView imvSwitch = rootView.findViewById(id);
      if (imvSwitch == null) {
        break missingId;
      }

      id = R.id.imv_switch_guess;
      TextView imvSwitchGuess = rootView.findViewById(id);
      if (imvSwitchGuess == null) {
        break missingId;
      }

      id = R.id.imv_switch_push;
      TextView imvSwitchPush = rootView.findViewById(id);
      if (imvSwitchPush == null) {
        break missingId;
      }

      id = R.id.imv_switch_xuanfu;
      ImageView imvSwitchXuanfu = rootView.findViewById(id);
      if (imvSwitchXuanfu == null) {
        break missingId;
      }

      id = R.id.imv_switch_zhuangtai;
      ImageView imvSwitchZhuangtai = rootView.findViewById(id);
      if (imvSwitchZhuangtai == null) {
        break missingId;
      }

      id = R.id.ll_clock;
      LinearLayout llClock = rootView.findViewById(id);
      if (llClock == null) {
        break missingId;
      }

      id = R.id.ll_default_remind;
      LinearLayout llDefaultRemind = rootView.findViewById(id);
      if (llDefaultRemind == null) {
        break missingId;
      }

      id = R.id.ll_switch_xuanfu;
      LinearLayout llSwitchXuanfu = rootView.findViewById(id);
      if (llSwitchXuanfu == null) {
        break missingId;
      }

      id = R.id.qc_img_record_check;
      ImageView qcImgRecordCheck = rootView.findViewById(id);
      if (qcImgRecordCheck == null) {
        break missingId;
      }

      id = R.id.qc_img_today_check;
      ImageView qcImgTodayCheck = rootView.findViewById(id);
      if (qcImgTodayCheck == null) {
        break missingId;
      }

      id = R.id.qc_ll_record;
      LinearLayout qcLlRecord = rootView.findViewById(id);
      if (qcLlRecord == null) {
        break missingId;
      }

      id = R.id.qc_ll_today;
      LinearLayout qcLlToday = rootView.findViewById(id);
      if (qcLlToday == null) {
        break missingId;
      }

      id = R.id.tv_default_remind;
      TextView tvDefaultRemind = rootView.findViewById(id);
      if (tvDefaultRemind == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      // Reached only when all fifteen views exist; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityProgramSettingBinding((LinearLayout) rootView, baseTitleBar, imvSwitch,
          imvSwitchGuess, imvSwitchPush, imvSwitchXuanfu, imvSwitchZhuangtai, llClock,
          llDefaultRemind, llSwitchXuanfu, qcImgRecordCheck, qcImgTodayCheck, qcLlRecord, qcLlToday,
          tvDefaultRemind, tvLength);
    }
    // Resolves the failing id to its package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
