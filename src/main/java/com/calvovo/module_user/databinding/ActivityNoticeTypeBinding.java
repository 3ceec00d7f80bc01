/*
 * Binds the root LinearLayout of R.layout.activity_notice_type and nine named descendants into one
 * object with final public fields. The inflate overloads produce the view tree and hand it to
 * bind. bind checks each id in order and constructs the binding only when all of them resolve. A
 * missing id aborts the process with a NullPointerException carrying that id's resource name.
 * Several ids here, such as base_titleBar and phone_linear, are also used by
 * ActivityNoticeSettingBinding, but this class looks them up only inside its own root.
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
 * Read-only holder. All fields are assigned in the constructor, and bind guarantees none of them
 * is null.
 */
public final class ActivityNoticeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as View, so the lookup accepts whatever widget has the base_titleBar id.
   */
  @NonNull
  public final View baseTitleBar;

  @NonNull
  public final LinearLayout phoneLinear;

  @NonNull
  public final LinearLayout programLinear;

  @NonNull
  public final LinearLayout ringLinear;

  @NonNull
  public final LinearLayout smsLinear;

  @NonNull
  public final TextView tvNoticePhone;

  @NonNull
  public final TextView tvNoticeSms;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvWeixin;

  /**
   * Private, so callers must go through bind or inflate.
   */
  private ActivityNoticeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull View baseTitleBar, @NonNull LinearLayout phoneLinear,
      @NonNull LinearLayout programLinear, @NonNull LinearLayout ringLinear,
      @NonNull LinearLayout smsLinear, @NonNull TextView tvNoticePhone,
      @NonNull TextView tvNoticeSms, @NonNull TextView tvSystem, @NonNull TextView tvWeixin) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.phoneLinear = phoneLinear;
    this.programLinear = programLinear;
    this.ringLinear = ringLinear;
    this.smsLinear = smsLinear;
    this.tvNoticePhone = tvNoticePhone;
    this.tvNoticeSms = tvNoticeSms;
    this.tvSystem = tvSystem;
    this.tvWeixin = tvWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself. With true and a parent, it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_notice_type, parent, false);
    // Requires a non-null parent when true; addView throws a NullPointerException otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeTypeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block, skipping construction. For example, if
    // tv_system is missing, the seven lookups before it succeed, id is set to tv_system, and that
    // is the name reported.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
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

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityNoticeTypeBinding((LinearLayout) rootView, baseTitleBar, phoneLinear,
          programLinear, ringLinear, smsLinear, tvNoticePhone, tvNoticeSms, tvSystem, tvWeixin);
    }
    // Reached only on a missing view. The resource name makes the failing id readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
