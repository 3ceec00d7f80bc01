/*
 * Binds the dialog_vip_confirm layout by finding three TextViews by id in bind and keeping them
 * with the root LinearLayout. Both inflate overloads end in bind. A missing id stops binding with
 * a NullPointerException naming it.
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

public final class DialogVipConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three fields are typed TextView. The layout elements with these ids must be TextViews, or
   * bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final TextView qcTvCancel;

  @NonNull
  public final TextView qcTvConfirm;

  @NonNull
  public final TextView qcTvVipSn;

  private DialogVipConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView qcTvCancel,
      @NonNull TextView qcTvConfirm, @NonNull TextView qcTvVipSn) {
    this.rootView = rootView;
    this.qcTvCancel = qcTvCancel;
    this.qcTvConfirm = qcTvConfirm;
    this.qcTvVipSn = qcTvVipSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_confirm, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Checked in the order cancel, confirm, vip_sn. If both qc_tv_cancel and qc_tv_vip_sn were
      // absent, the error would name qc_tv_cancel.
      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_confirm;
      TextView qcTvConfirm = rootView.findViewById(id);
      if (qcTvConfirm == null) {
        break missingId;
      }

      id = R.id.qc_tv_vip_sn;
      TextView qcTvVipSn = rootView.findViewById(id);
      if (qcTvVipSn == null) {
        break missingId;
      }

      // The passed root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogVipConfirmBinding((LinearLayout) rootView, qcTvCancel, qcTvConfirm,
          qcTvVipSn);
    }
    // id still holds the value of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
