/*
 * Binds the six required views of the item_baike_footprint_down layout: three images and three
 * texts under a RelativeLayout root. The two inflate overloads differ only in whether a parent is
 * given, and both finish in bind. bind searches the root's hierarchy for each id in a fixed order.
 * It either returns a holder with all six references or throws, naming the first id that is
 * absent, so a partial holder is never built.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ItemBaikeFootprintDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qcImg;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final ImageView qcImgPoint;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvTime;

  @NonNull
  public final TextView qcTvTitle;

  private ItemBaikeFootprintDownBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qcImg,
      @NonNull ImageView qcImgLogo, @NonNull ImageView qcImgPoint, @NonNull TextView qcTvDesc,
      @NonNull TextView qcTvTime, @NonNull TextView qcTvTitle) {
    this.rootView = rootView;
    this.qcImg = qcImg;
    this.qcImgLogo = qcImgLogo;
    this.qcImgPoint = qcImgPoint;
    this.qcTvDesc = qcTvDesc;
    this.qcTvTime = qcTvTime;
    this.qcTvTitle = qcTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaikeFootprintDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaikeFootprintDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute layout parameters from it. attachToRoot is
    // false here, and attaching happens separately only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_baike_footprint_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaikeFootprintDownBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the id of the view that was not found.
    int id;
    // Each lookup overwrites id before it runs, so at a break id names the view that failed. For
    // example, if qc_img and qc_img_logo are found but qc_img_point is not, the exception names
    // qc_img_point and the three text views are never looked up.
    missingId: {
      id = R.id.qc_img;
      ImageView qcImg = rootView.findViewById(id);
      if (qcImg == null) {
        break missingId;
      }

      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_point;
      ImageView qcImgPoint = rootView.findViewById(id);
      if (qcImgPoint == null) {
        break missingId;
      }

      id = R.id.qc_tv_desc;
      TextView qcTvDesc = rootView.findViewById(id);
      if (qcTvDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root itself to be a
      // RelativeLayout.
      return new ItemBaikeFootprintDownBinding((RelativeLayout) rootView, qcImg, qcImgLogo,
          qcImgPoint, qcTvDesc, qcTvTime, qcTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
