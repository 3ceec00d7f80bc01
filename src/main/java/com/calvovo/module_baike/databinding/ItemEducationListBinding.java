/*
 * Binds the item_education_list layout, whose root is a FrameLayout, to typed references for its
 * two ImageViews and three TextViews. Callers either use one of the inflate overloads, both of
 * which end in bind, or pass an already inflated view straight to bind. bind looks up each child
 * by ID once, so later reads of the public fields need no further lookups. If any child is absent
 * it throws, so a returned binding never has a null field.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ItemEducationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgExample;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvSchoolName;

  @NonNull
  public final TextView qcTvTime;

  private ItemEducationListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView qcImgExample, @NonNull ImageView qcImgLogo, @NonNull TextView qcTvDesc,
      @NonNull TextView qcTvSchoolName, @NonNull TextView qcTvTime) {
    this.rootView = rootView;
    this.qcImgExample = qcImgExample;
    this.qcImgLogo = qcImgLogo;
    this.qcTvDesc = qcTvDesc;
    this.qcTvSchoolName = qcTvSchoolName;
    this.qcTvTime = qcTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEducationListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEducationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below. When attachToParent is true the parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_education_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEducationListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.qc_img_example;
      ImageView qcImgExample = rootView.findViewById(id);
      if (qcImgExample == null) {
        break missingId;
      }

      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_desc;
      TextView qcTvDesc = rootView.findViewById(id);
      if (qcTvDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_school_name;
      TextView qcTvSchoolName = rootView.findViewById(id);
      if (qcTvSchoolName == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of any other type makes this
      // throw ClassCastException instead of returning a binding.
      return new ItemEducationListBinding((FrameLayout) rootView, qcImgExample, qcImgLogo, qcTvDesc,
          qcTvSchoolName, qcTvTime);
    }
    // Only a break reaches this point, with id still holding the ID whose lookup returned null,
    // and that ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
