/*
 * Binds the inflated activity_add_birthday_bless layout to typed references, so callers reach its
 * views without doing their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. Bind looks up fifteen child views by ID and passes them, with the root, to the private
 * constructor only if all are found. Every reference is final and fixed at construction. A layout
 * change that removes one of these IDs makes bind throw at runtime instead of leaving a field
 * null.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ActivityAddBirthdayBlessBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds a view that bind found under the root; none can be null, since
   * bind throws before construction if any lookup fails.
   */
  @NonNull
  public final TextView qcBtnChange;

  @NonNull
  public final EditText qcEtAddText;

  @NonNull
  public final TextView qcImgShareQq;

  @NonNull
  public final TextView qcImgShareWechat;

  @NonNull
  public final FrameLayout qcLlAddText;

  @NonNull
  public final LinearLayout qcLlSendTime;

  @NonNull
  public final ImageView qcSwitchSms;

  @NonNull
  public final TextView qcTvAddTextCancel;

  @NonNull
  public final TextView qcTvAddTextConfirm;

  @NonNull
  public final TextView qcTvBless;

  @NonNull
  public final TextView qcTvComeFrom;

  @NonNull
  public final TextView qcTvInputTitle;

  @NonNull
  public final TextView qcTvName;

  @NonNull
  public final TextView qcTvSendTime;

  @NonNull
  public final View qcVLine;

  /**
   * Private, so instances come only from bind, which passes only non-null views taken from the
   * same tree.
   */
  private ActivityAddBirthdayBlessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qcBtnChange, @NonNull EditText qcEtAddText, @NonNull TextView qcImgShareQq,
      @NonNull TextView qcImgShareWechat, @NonNull FrameLayout qcLlAddText,
      @NonNull LinearLayout qcLlSendTime, @NonNull ImageView qcSwitchSms,
      @NonNull TextView qcTvAddTextCancel, @NonNull TextView qcTvAddTextConfirm,
      @NonNull TextView qcTvBless, @NonNull TextView qcTvComeFrom, @NonNull TextView qcTvInputTitle,
      @NonNull TextView qcTvName, @NonNull TextView qcTvSendTime, @NonNull View qcVLine) {
    this.rootView = rootView;
    this.qcBtnChange = qcBtnChange;
    this.qcEtAddText = qcEtAddText;
    this.qcImgShareQq = qcImgShareQq;
    this.qcImgShareWechat = qcImgShareWechat;
    this.qcLlAddText = qcLlAddText;
    this.qcLlSendTime = qcLlSendTime;
    this.qcSwitchSms = qcSwitchSms;
    this.qcTvAddTextCancel = qcTvAddTextCancel;
    this.qcTvAddTextConfirm = qcTvAddTextConfirm;
    this.qcTvBless = qcTvBless;
    this.qcTvComeFrom = qcTvComeFrom;
    this.qcTvInputTitle = qcTvInputTitle;
    this.qcTvName = qcTvName;
    this.qcTvSendTime = qcTvSendTime;
    this.qcVLine = qcVLine;
  }

  /**
   * Returns the exact view passed to bind, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is left detached and gets no layout parameters from
   * a parent.
   */
  @NonNull
  public static ActivityAddBirthdayBlessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBirthdayBlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below; passing parent
    // still lets the inflater build layout parameters for the root from it.
    View root = inflater.inflate(R.layout.activity_add_birthday_bless, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBirthdayBlessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the missing ID, so only
    // the first missing view in this order is reported.
    missingId: {
      id = R.id.qc_btn_change;
      TextView qcBtnChange = rootView.findViewById(id);
      if (qcBtnChange == null) {
        break missingId;
      }

      id = R.id.qc_et_add_text;
      EditText qcEtAddText = rootView.findViewById(id);
      if (qcEtAddText == null) {
        break missingId;
      }

      id = R.id.qc_img_share_qq;
      TextView qcImgShareQq = rootView.findViewById(id);
      if (qcImgShareQq == null) {
        break missingId;
      }

      id = R.id.qc_img_share_wechat;
      TextView qcImgShareWechat = rootView.findViewById(id);
      if (qcImgShareWechat == null) {
        break missingId;
      }

      id = R.id.qc_ll_add_text;
      FrameLayout qcLlAddText = rootView.findViewById(id);
      if (qcLlAddText == null) {
        break missingId;
      }

      id = R.id.qc_ll_send_time;
      LinearLayout qcLlSendTime = rootView.findViewById(id);
      if (qcLlSendTime == null) {
        break missingId;
      }

      id = R.id.qc_switch_sms;
      ImageView qcSwitchSms = rootView.findViewById(id);
      if (qcSwitchSms == null) {
        break missingId;
      }

      id = R.id.qc_tv_add_text_cancel;
      TextView qcTvAddTextCancel = rootView.findViewById(id);
      if (qcTvAddTextCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_add_text_confirm;
      TextView qcTvAddTextConfirm = rootView.findViewById(id);
      if (qcTvAddTextConfirm == null) {
        break missingId;
      }

      id = R.id.qc_tv_bless;
      TextView qcTvBless = rootView.findViewById(id);
      if (qcTvBless == null) {
        break missingId;
      }

      id = R.id.qc_tv_come_from;
      TextView qcTvComeFrom = rootView.findViewById(id);
      if (qcTvComeFrom == null) {
        break missingId;
      }

      id = R.id.qc_tv_input_title;
      TextView qcTvInputTitle = rootView.findViewById(id);
      if (qcTvInputTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      id = R.id.qc_tv_send_time;
      TextView qcTvSendTime = rootView.findViewById(id);
      if (qcTvSendTime == null) {
        break missingId;
      }

      id = R.id.qc_v_line;
      View qcVLine = rootView.findViewById(id);
      if (qcVLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // all fifteen IDs were found.
      return new ActivityAddBirthdayBlessBinding((RelativeLayout) rootView, qcBtnChange, qcEtAddText,
          qcImgShareQq, qcImgShareWechat, qcLlAddText, qcLlSendTime, qcSwitchSms, qcTvAddTextCancel,
          qcTvAddTextConfirm, qcTvBless, qcTvComeFrom, qcTvInputTitle, qcTvName, qcTvSendTime,
          qcVLine);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its package:type/entry
    // name, for example one ending in id/qc_tv_name, so the message names the view to look for in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
