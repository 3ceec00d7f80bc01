/*
 * Binds the dialog_vip_sn_pick_error_guide layout by finding one ImageView and one TextView by id
 * in bind and keeping them with the root LinearLayout. Both inflate overloads end in bind. An
 * absent id raises a NullPointerException with its resource name.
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

public final class DialogVipSnPickErrorGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final TextView qcTvOk;

  private DialogVipSnPickErrorGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgBg, @NonNull TextView qcTvOk) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcTvOk = qcTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSnPickErrorGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view without a parent, so it stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSnPickErrorGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_sn_pick_error_guide, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSnPickErrorGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // qc_img_bg is checked first, so if both ids were missing, the error would name qc_img_bg.
      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_tv_ok;
      TextView qcTvOk = rootView.findViewById(id);
      if (qcTvOk == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView itself is a LinearLayout.
      return new DialogVipSnPickErrorGuideBinding((LinearLayout) rootView, qcImgBg, qcTvOk);
    }
    // Only a break reaches this line, leaving id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
