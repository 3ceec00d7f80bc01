/*
 * Collects the ShakeLayout root of the item_custom_app_bg layout and four views under it: two
 * ImageViews, a TextView and a plain View. Both inflate overloads create the tree and hand it to
 * bind. bind resolves the ids one after another, throws on the first absent id, and only when all
 * four are found casts the root and builds the holder.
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

public final class ItemCustomAppBgBinding implements ViewBinding {
  @NonNull
  private final ShakeLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcTvDeleteFlag;

  @NonNull
  public final TextView qcTvSelected;

  @NonNull
  public final View qcVSelectedBg;

  /**
   * Private; bind is the single path that supplies these arguments, and only after each lookup has
   * returned non-null.
   */
  private ItemCustomAppBgBinding(@NonNull ShakeLayout rootView, @NonNull ImageView qcImgBg,
      @NonNull ImageView qcTvDeleteFlag, @NonNull TextView qcTvSelected,
      @NonNull View qcVSelectedBg) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcTvDeleteFlag = qcTvDeleteFlag;
    this.qcTvSelected = qcTvSelected;
    this.qcVSelectedBg = qcVSelectedBg;
  }

  @Override
  @NonNull
  public ShakeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAppBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAppBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; the manual addView below means attachToParent true
    // with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.item_custom_app_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAppBgBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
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

      // Reached only after both ImageViews were found; a missing qc_tv_selected leaves id set to
      // its own resource id for the message below.
      id = R.id.qc_tv_selected;
      TextView qcTvSelected = rootView.findViewById(id);
      if (qcTvSelected == null) {
        break missingId;
      }

      id = R.id.qc_v_selected_bg;
      View qcVSelectedBg = rootView.findViewById(id);
      if (qcVSelectedBg == null) {
        break missingId;
      }

      // With the root declared as View, this cast is where a layout whose root is not a
      // ShakeLayout fails.
      return new ItemCustomAppBgBinding((ShakeLayout) rootView, qcImgBg, qcTvDeleteFlag,
          qcTvSelected, qcVSelectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
