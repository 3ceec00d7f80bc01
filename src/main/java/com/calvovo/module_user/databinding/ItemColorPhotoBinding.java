/*
 * Gathers the root and four child views of the item_color_photo layout into one holder with public
 * final fields. Both inflate overloads create the tree and defer to bind. bind looks up each
 * required id in a fixed order, throws naming the first one absent, and otherwise casts the root
 * to ShakeLayout and builds the holder.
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

public final class ItemColorPhotoBinding implements ViewBinding {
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

  private ItemColorPhotoBinding(@NonNull ShakeLayout rootView, @NonNull ImageView qcImgBg,
      @NonNull ImageView qcTvDeleteFlag, @NonNull TextView qcTvTitle, @NonNull View qcVSelectedBg) {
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
  public static ItemColorPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply LayoutParams for the root without adding the
    // view; the explicit addView afterwards makes attaching depend on attachToParent alone.
    View root = inflater.inflate(R.layout.item_color_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorPhotoBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // Lookups stop at the first failure, so only one missing id is reported: if qc_img_bg is
      // found but qc_tv_delete_flag is not, id still holds R.id.qc_tv_delete_flag when the block
      // is left, and qc_tv_title is never searched.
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

      return new ItemColorPhotoBinding((ShakeLayout) rootView, qcImgBg, qcTvDeleteFlag, qcTvTitle,
          qcVSelectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
