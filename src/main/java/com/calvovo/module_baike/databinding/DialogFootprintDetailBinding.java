/*
 * Binds the dialog_footprint_detail layout, exposing one ImageView and three TextViews under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind resolves the four ids in
 * order and throws a NullPointerException naming the first absent one, so a returned binding has
 * every field set.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class DialogFootprintDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImg;

  @NonNull
  public final TextView qcTvDate;

  @NonNull
  public final TextView qcTvDetail;

  @NonNull
  public final TextView qcTvTitle;

  /**
   * Only bind calls this, after it has found each view.
   */
  private DialogFootprintDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcImg,
      @NonNull TextView qcTvDate, @NonNull TextView qcTvDetail, @NonNull TextView qcTvTitle) {
    this.rootView = rootView;
    this.qcImg = qcImg;
    this.qcTvDate = qcTvDate;
    this.qcTvDetail = qcTvDetail;
    this.qcTvTitle = qcTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFootprintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFootprintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated layout. Attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.dialog_footprint_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFootprintDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the declared order. If several ids are missing, only the first of qc_img,
      // qc_tv_date, qc_tv_detail and qc_tv_title is reported.
      id = R.id.qc_img;
      ImageView qcImg = rootView.findViewById(id);
      if (qcImg == null) {
        break missingId;
      }

      id = R.id.qc_tv_date;
      TextView qcTvDate = rootView.findViewById(id);
      if (qcTvDate == null) {
        break missingId;
      }

      id = R.id.qc_tv_detail;
      TextView qcTvDetail = rootView.findViewById(id);
      if (qcTvDetail == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new DialogFootprintDetailBinding((LinearLayout) rootView, qcImg, qcTvDate, qcTvDetail,
          qcTvTitle);
    }
    // Example: if qc_img and qc_tv_date are found but qc_tv_detail is absent, id holds
    // R.id.qc_tv_detail, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
