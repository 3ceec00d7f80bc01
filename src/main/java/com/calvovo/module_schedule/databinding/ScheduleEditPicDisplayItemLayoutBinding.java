/*
 * Binds the pic display item layout: a RelativeLayout root holding an ImageView and an
 * UploadImageView from this module's widght package. inflate passes the new tree to bind, which
 * looks both children up by id in order. bind throws a NullPointerException naming the first
 * absent one.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.UploadImageView;

public final class ScheduleEditPicDisplayItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddImage;

  /**
   * The view under this id must be an UploadImageView, or the generic findViewById assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final UploadImageView uivUploadScheduleEditPic;

  private ScheduleEditPicDisplayItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddImage, @NonNull UploadImageView uivUploadScheduleEditPic) {
    this.rootView = rootView;
    this.ivAddImage = ivAddImage;
    this.uivUploadScheduleEditPic = uivUploadScheduleEditPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleEditPicDisplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleEditPicDisplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The explicit addView attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_edit_pic_display_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleEditPicDisplayItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      // If both ids are absent, only iv_add_image is reported, since the break happens before id
      // moves on to the upload view.
      id = R.id.iv_add_image;
      ImageView ivAddImage = rootView.findViewById(id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.uiv_upload_schedule_edit_pic;
      UploadImageView uivUploadScheduleEditPic = rootView.findViewById(id);
      if (uivUploadScheduleEditPic == null) {
        break missingId;
      }

      return new ScheduleEditPicDisplayItemLayoutBinding((RelativeLayout) rootView, ivAddImage,
          uivUploadScheduleEditPic);
    }
    // Runs only after a break. getResourceName turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
