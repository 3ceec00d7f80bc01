/*
 * Binds the item_importance_list layout, a FrameLayout root, to one ImageView and three TextViews
 * found by ID. Every inflate path ends in bind, which looks up each child once in a fixed order.
 * It throws a NullPointerException naming the first ID it cannot find, so a returned binding has
 * all four fields set.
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

public final class ItemImportanceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvName;

  @NonNull
  public final TextView qcTvTime;

  private ItemImportanceListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView qcImgLogo, @NonNull TextView qcTvDesc, @NonNull TextView qcTvName,
      @NonNull TextView qcTvTime) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvDesc = qcTvDesc;
    this.qcTvName = qcTvName;
    this.qcTvTime = qcTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets the parent supply layout params
    // while the caller decides on attaching. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_importance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportanceListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order qc_img_logo, qc_tv_desc, qc_tv_name, qc_tv_time. If qc_tv_desc
      // and qc_tv_time are both missing, only qc_tv_desc is reported.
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

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException rather than the
      // missing-view error.
      return new ItemImportanceListBinding((FrameLayout) rootView, qcImgLogo, qcTvDesc, qcTvName,
          qcTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
