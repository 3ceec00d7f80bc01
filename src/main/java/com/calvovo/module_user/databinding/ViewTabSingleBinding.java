/*
 * Binds the view_tab_single layout: a FrameLayout root with two ImageViews, qc_img_bg and
 * qc_img_fg. inflate builds the hierarchy and passes it to bind. bind finds both images in that
 * order and returns the binding, or throws naming the first absent id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ViewTabSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcImgFg;

  private ViewTabSingleBinding(@NonNull FrameLayout rootView, @NonNull ImageView qcImgBg,
      @NonNull ImageView qcImgFg) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcImgFg = qcImgFg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. It is added to parent only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.view_tab_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // These ids are also looked up by ViewTabNameplateBinding. Because findViewById only
      // searches this root's subtree, each binding gets the images of its own layout.
      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_img_fg;
      ImageView qcImgFg = rootView.findViewById(id);
      if (qcImgFg == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; a different root type throws ClassCastException.
      return new ViewTabSingleBinding((FrameLayout) rootView, qcImgBg, qcImgFg);
    }
    // If qc_img_bg was found but qc_img_fg was not, id holds qc_img_fg, and the message ends in
    // id/qc_img_fg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
