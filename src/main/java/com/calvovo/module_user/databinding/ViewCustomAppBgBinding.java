/*
 * Holds typed references to the views of the view_custom_app_bg layout, so callers need no
 * findViewById calls of their own. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up eight child views by id in a fixed order and builds the instance through
 * the private constructor. bind also works on a view inflated elsewhere. All fields are final and
 * set once, so an instance reflects the hierarchy as it was at bind time. A failed lookup ends in
 * a NullPointerException and never yields a half-filled binding.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ViewCustomAppBgBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout qcFlNoBg;

  @NonNull
  public final LinearLayout qcLlBg;

  @NonNull
  public final RecyclerView qcRvColor;

  @NonNull
  public final RecyclerView qcRvPhoto;

  @NonNull
  public final TextView qcTvColor;

  @NonNull
  public final TextView qcTvNoBg;

  @NonNull
  public final TextView qcTvPhoto;

  @NonNull
  public final ViewFlipper qcVfPhotoColor;

  private ViewCustomAppBgBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout qcFlNoBg,
      @NonNull LinearLayout qcLlBg, @NonNull RecyclerView qcRvColor, @NonNull RecyclerView qcRvPhoto,
      @NonNull TextView qcTvColor, @NonNull TextView qcTvNoBg, @NonNull TextView qcTvPhoto,
      @NonNull ViewFlipper qcVfPhotoColor) {
    this.rootView = rootView;
    this.qcFlNoBg = qcFlNoBg;
    this.qcLlBg = qcLlBg;
    this.qcRvColor = qcRvColor;
    this.qcRvPhoto = qcRvPhoto;
    this.qcTvColor = qcTvColor;
    this.qcTvNoBg = qcTvNoBg;
    this.qcTvPhoto = qcTvPhoto;
    this.qcVfPhotoColor = qcVfPhotoColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomAppBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomAppBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached, so attachment happens only through addView below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_custom_app_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomAppBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids are checked in this order, so if several are absent only the first is reported;
      // qc_fl_no_bg is reported before qc_ll_bg.
      id = R.id.qc_fl_no_bg;
      FrameLayout qcFlNoBg = rootView.findViewById(id);
      if (qcFlNoBg == null) {
        break missingId;
      }

      id = R.id.qc_ll_bg;
      LinearLayout qcLlBg = rootView.findViewById(id);
      if (qcLlBg == null) {
        break missingId;
      }

      id = R.id.qc_rv_color;
      RecyclerView qcRvColor = rootView.findViewById(id);
      if (qcRvColor == null) {
        break missingId;
      }

      id = R.id.qc_rv_photo;
      RecyclerView qcRvPhoto = rootView.findViewById(id);
      if (qcRvPhoto == null) {
        break missingId;
      }

      id = R.id.qc_tv_color;
      TextView qcTvColor = rootView.findViewById(id);
      if (qcTvColor == null) {
        break missingId;
      }

      id = R.id.qc_tv_no_bg;
      TextView qcTvNoBg = rootView.findViewById(id);
      if (qcTvNoBg == null) {
        break missingId;
      }

      id = R.id.qc_tv_photo;
      TextView qcTvPhoto = rootView.findViewById(id);
      if (qcTvPhoto == null) {
        break missingId;
      }

      id = R.id.qc_vf_photo_color;
      ViewFlipper qcVfPhotoColor = rootView.findViewById(id);
      if (qcVfPhotoColor == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view of another type, even
      // when all eight children were found.
      return new ViewCustomAppBgBinding((FrameLayout) rootView, qcFlNoBg, qcLlBg, qcRvColor,
          qcRvPhoto, qcTvColor, qcTvNoBg, qcTvPhoto, qcVfPhotoColor);
    }
    // id still holds the value of the failed lookup here, and getResourceName turns it into a name
    // of the form package:id/entry. A missing qc_rv_photo therefore yields a message ending in
    // id/qc_rv_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
