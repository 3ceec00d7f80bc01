/*
 * Binds the view_tab_nameplate layout: a FrameLayout root with three ImageViews, qc_img_bg,
 * qc_img_fg and qc_img_nameplate. inflate builds the hierarchy, and bind finds the three images in
 * that order. bind returns the binding only when all are present and otherwise throws, naming the
 * first missing id. The binding holds references only and loads no images.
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

public final class ViewTabNameplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcImgFg;

  @NonNull
  public final ImageView qcImgNameplate;

  private ViewTabNameplateBinding(@NonNull FrameLayout rootView, @NonNull ImageView qcImgBg,
      @NonNull ImageView qcImgFg, @NonNull ImageView qcImgNameplate) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcImgFg = qcImgFg;
    this.qcImgNameplate = qcImgNameplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabNameplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabNameplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment happens through addView and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tab_nameplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabNameplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // ViewTabSingleBinding looks up the same ids qc_img_bg and qc_img_fg, so the ids are shared
      // across layouts. Each lookup stays inside the given root's subtree, which keeps the two
      // layouts apart.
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

      id = R.id.qc_img_nameplate;
      // Checked last, so a layout that has the two shared images but lacks this one fails here
      // with id set to qc_img_nameplate.
      ImageView qcImgNameplate = rootView.findViewById(id);
      if (qcImgNameplate == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise ClassCastException.
      return new ViewTabNameplateBinding((FrameLayout) rootView, qcImgBg, qcImgFg, qcImgNameplate);
    }
    // id is the value of the failed lookup, turned into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
