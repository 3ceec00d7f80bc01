/*
 * Gathers the ShakeLayout root of the item_custom_daily_loading layout and four views under it
 * into one holder. Each inflate overload builds the tree and calls bind. bind checks the ids in a
 * fixed order and throws with the resource name of the first one missing. When all are found it
 * casts the root and returns the holder, whose public fields callers use directly.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.widget.view.ShakeLayout;

public final class ItemCustomDailyLoadingBinding implements ViewBinding {
  @NonNull
  private final ShakeLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcTvDeleteFlag;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final View qcVSelectedBg;

  /**
   * Private, so each instance comes from bind with all four views already confirmed non-null.
   */
  private ItemCustomDailyLoadingBinding(@NonNull ShakeLayout rootView,
      @NonNull ImageView qcImgBg, @NonNull ImageView qcTvDeleteFlag, @NonNull TextView qcTvTitle,
      @NonNull View qcVSelectedBg) {
    this.rootView = rootView;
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
  public static ItemCustomDailyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomDailyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.item_custom_daily_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomDailyLoadingBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // Order matters for the message: if qc_img_bg is missing, it is named even when qc_tv_title
      // and qc_v_selected_bg are missing too.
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

      // The cast holds only if the layout's root element is a ShakeLayout; any other root type
      // throws ClassCastException here.
      return new ItemCustomDailyLoadingBinding((ShakeLayout) rootView, qcImgBg, qcTvDeleteFlag,
          qcTvTitle, qcVSelectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
