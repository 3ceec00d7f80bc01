/*
 * Wraps the item_class_photo layout: a LinearLayout root with three ImageViews. inflate creates
 * the tree and bind finds each image by id. The binding keeps all three references fixed for its
 * lifetime.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemClassPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcSelet;

  /**
   * Although the name reads qcTvDeleteFlag, this field is an ImageView, and bind casts the view
   * under R.id.qc_tv_delete_flag to that type.
   */
  @NonNull
  public final ImageView qcTvDeleteFlag;

  private ItemClassPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcImgBg,
      @NonNull ImageView qcSelet, @NonNull ImageView qcTvDeleteFlag) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcSelet = qcSelet;
    this.qcTvDeleteFlag = qcTvDeleteFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_* attributes wait for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A true attachToParent with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_class_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run qc_img_bg, qc_selet, then qc_tv_delete_flag, stopping at the first missing
      // view.
      id = R.id.qc_img_bg;
      ImageView qcImgBg = (ImageView) rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_selet;
      ImageView qcSelet = (ImageView) rootView.findViewById(id);
      if (qcSelet == null) {
        break missingId;
      }

      id = R.id.qc_tv_delete_flag;
      // The cast assumes an ImageView carries this id despite the tv in its name; any other widget
      // throws ClassCastException.
      ImageView qcTvDeleteFlag = (ImageView) rootView.findViewById(id);
      if (qcTvDeleteFlag == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemClassPhotoBinding((LinearLayout) rootView, qcImgBg, qcSelet, qcTvDeleteFlag);
    }
    // Example: if qc_img_bg is found but qc_selet is missing, id is R.id.qc_selet and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
