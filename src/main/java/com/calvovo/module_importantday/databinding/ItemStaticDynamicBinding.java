/*
 * Gives typed access to the children of a layout whose root is a ShakeLayout: three ImageViews, a
 * TextView and a plain View, held in public final fields. Both inflate overloads end in bind,
 * which resolves each child once by ID and throws before any instance exists if one is absent. The
 * private constructor only stores what bind found, so a binding never carries a null child.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;
import com.calvovo.widget.view.ShakeLayout;

public final class ItemStaticDynamicBinding implements ViewBinding {
  @NonNull
  private final ShakeLayout rootView;

  @NonNull
  public final ImageView ivTabVip;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcTvDeleteFlag;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final View qcVSelectedBg;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private ItemStaticDynamicBinding(@NonNull ShakeLayout rootView, @NonNull ImageView ivTabVip,
      @NonNull ImageView qcImgBg, @NonNull ImageView qcTvDeleteFlag, @NonNull TextView qcTvTitle,
      @NonNull View qcVSelectedBg) {
    this.rootView = rootView;
    this.ivTabVip = ivTabVip;
    this.qcImgBg = qcImgBg;
    this.qcTvDeleteFlag = qcTvDeleteFlag;
    this.qcTvTitle = qcTvTitle;
    this.qcVSelectedBg = qcVSelectedBg;
  }

  @Override
  @NonNull
  public ShakeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaticDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaticDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent, if any, only supplies layout params, and the
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_static_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaticDynamicBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it still holds the failing ID; with
    // qc_tv_title absent, id ends at R.id.qc_tv_title and qc_v_selected_bg is never searched.
    missingId: {
      id = R.id.iv_tab_vip;
      ImageView ivTabVip = rootView.findViewById(id);
      if (ivTabVip == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_tv_delete_flag;
      ImageView qcTvDeleteFlag = rootView.findViewById(id);
      if (qcTvDeleteFlag == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.qc_v_selected_bg;
      View qcVSelectedBg = rootView.findViewById(id);
      if (qcVSelectedBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ShakeLayout.
      return new ItemStaticDynamicBinding((ShakeLayout) rootView, ivTabVip, qcImgBg,
          qcTvDeleteFlag, qcTvTitle, qcVSelectedBg);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/qc_tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
