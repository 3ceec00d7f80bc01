/*
 * Binds the root LinearLayout of R.layout.activity_notice_setting to fourteen child views held as
 * final public fields. The two inflate overloads inflate the layout and forward its root to bind,
 * which is the only path into the private constructor. bind resolves the children one by one in a
 * fixed order. The first id that cannot be found stops the process, and its resource name is
 * reported through a NullPointerException. Calling bind directly on an already inflated tree gives
 * the same result, provided that tree's root is a LinearLayout.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

/**
 * Every field is set once, and none can be null, because construction happens only after all
 * fourteen lookups succeed.
 */
public final class ActivityNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is declared as a plain View, so any view type carrying the base_titleBar id
   * satisfies the lookup.
   */
  @NonNull
  public final View baseTitleBar;

  @NonNull
  public final LinearLayout perLinear;

  @NonNull
  public final LinearLayout phoneLinear;

  @NonNull
  public final LinearLayout programLinear;

  @NonNull
  public final LinearLayout ringLinear;

  @NonNull
  public final LinearLayout smsLinear;

  @NonNull
  public final LinearLayout systemLinear;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeDetail;

  @NonNull
  public final TextView tvNoticePhone;

  @NonNull
  public final TextView tvNoticeSms;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvWeixin;

  /**
   * Private, so only bind can supply these arguments, and only after verifying each one is
   * non-null.
   */
  private ActivityNoticeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull View baseTitleBar, @NonNull LinearLayout perLinear,
      @NonNull LinearLayout phoneLinear, @NonNull LinearLayout programLinear,
      @NonNull LinearLayout ringLinear, @NonNull LinearLayout smsLinear,
      @NonNull LinearLayout systemLinear, @NonNull TextView tvNotice,
      @NonNull TextView tvNoticeDetail, @NonNull TextView tvNoticePhone,
      @NonNull TextView tvNoticeSms, @NonNull TextView tvSetting, @NonNull TextView tvSystem,
      @NonNull TextView tvWeixin) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.perLinear = perLinear;
    this.phoneLinear = phoneLinear;
    this.programLinear = programLinear;
    this.ringLinear = ringLinear;
    this.smsLinear = smsLinear;
    this.systemLinear = systemLinear;
    this.tvNotice = tvNotice;
    this.tvNoticeDetail = tvNoticeDetail;
    this.tvNoticePhone = tvNoticePhone;
    this.tvNoticeSms = tvNoticeSms;
    this.tvSetting = tvSetting;
    this.tvSystem = tvSystem;
    this.tvWeixin = tvWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still uses parent to build layout parameters, but attaching is off so that the
    // returned view is this layout's root, not the parent. Returning the parent would break the
    // LinearLayout cast in bind.
    View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
    // A null parent together with true throws a NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // set. Lookups run in field order, so if both ring_linear and tv_notice were absent, the
    // exception would report ring_linear, because it is checked first.
    missingId: {
      // findViewById also matches the root itself, not only its descendants.
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.per_linear;
      LinearLayout perLinear = rootView.findViewById(id);
      if (perLinear == null) {
        break missingId;
      }

      id = R.id.phone_linear;
      LinearLayout phoneLinear = rootView.findViewById(id);
      if (phoneLinear == null) {
        break missingId;
      }

      id = R.id.program_linear;
      LinearLayout programLinear = rootView.findViewById(id);
      if (programLinear == null) {
        break missingId;
      }

      id = R.id.ring_linear;
      LinearLayout ringLinear = rootView.findViewById(id);
      if (ringLinear == null) {
        break missingId;
      }

      id = R.id.sms_linear;
      LinearLayout smsLinear = rootView.findViewById(id);
      if (smsLinear == null) {
        break missingId;
      }

      id = R.id.system_linear;
      LinearLayout systemLinear = rootView.findViewById(id);
      if (systemLinear == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_detail;
      TextView tvNoticeDetail = rootView.findViewById(id);
      if (tvNoticeDetail == null) {
        break missingId;
      }

      id = R.id.tv_notice_phone;
      TextView tvNoticePhone = rootView.findViewById(id);
      if (tvNoticePhone == null) {
        break missingId;
      }

      id = R.id.tv_notice_sms;
      TextView tvNoticeSms = rootView.findViewById(id);
      if (tvNoticeSms == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = rootView.findViewById(id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = rootView.findViewById(id);
      if (tvWeixin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a LinearLayout,
      // even when every child was found.
      return new ActivityNoticeSettingBinding((LinearLayout) rootView, baseTitleBar, perLinear,
          phoneLinear, programLinear, ringLinear, smsLinear, systemLinear, tvNotice,
          tvNoticeDetail, tvNoticePhone, tvNoticeSms, tvSetting, tvSystem, tvWeixin);
    }
    // This line runs only after a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
