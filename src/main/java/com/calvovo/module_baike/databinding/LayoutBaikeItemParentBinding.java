/*
 * Binds the layout_baike_item_parent layout, a LinearLayout root, to six child views: two
 * LinearLayouts, two ImageViews and two TextViews. The inflate overloads inflate the tree and pass
 * it to bind, which also serves a tree inflated elsewhere. bind looks up each child once, in the
 * order the fields are declared, and throws on the first absent ID. All six public fields are
 * therefore set on any binding it returns.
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

public final class LayoutBaikeItemParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so bind throws ClassCastException if the view with ID qc_fl_content is
   * of another type.
   */
  @NonNull
  public final LinearLayout qcFlContent;

  @NonNull
  public final ImageView qcImgBaikeLogo;

  @NonNull
  public final ImageView qcImgExampleFlag;

  @NonNull
  public final LinearLayout qcLlTitle;

  @NonNull
  public final TextView qcTvBaikeTitle;

  @NonNull
  public final TextView qcTvNoData;

  private LayoutBaikeItemParentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcFlContent, @NonNull ImageView qcImgBaikeLogo,
      @NonNull ImageView qcImgExampleFlag, @NonNull LinearLayout qcLlTitle,
      @NonNull TextView qcTvBaikeTitle, @NonNull TextView qcTvNoData) {
    this.rootView = rootView;
    this.qcFlContent = qcFlContent;
    this.qcImgBaikeLogo = qcImgBaikeLogo;
    this.qcImgExampleFlag = qcImgExampleFlag;
    this.qcLlTitle = qcLlTitle;
    this.qcTvBaikeTitle = qcTvBaikeTitle;
    this.qcTvNoData = qcTvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaikeItemParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaikeItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params, and the attach step below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_baike_item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaikeItemParentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order qc_fl_content, qc_img_baike_logo, qc_img_example_flag,
      // qc_ll_title, qc_tv_baike_title, qc_tv_no_data. A layout lacking both qc_ll_title and
      // qc_tv_no_data is reported as missing qc_ll_title.
      id = R.id.qc_fl_content;
      LinearLayout qcFlContent = rootView.findViewById(id);
      if (qcFlContent == null) {
        break missingId;
      }

      id = R.id.qc_img_baike_logo;
      ImageView qcImgBaikeLogo = rootView.findViewById(id);
      if (qcImgBaikeLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_example_flag;
      ImageView qcImgExampleFlag = rootView.findViewById(id);
      if (qcImgExampleFlag == null) {
        break missingId;
      }

      id = R.id.qc_ll_title;
      LinearLayout qcLlTitle = rootView.findViewById(id);
      if (qcLlTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_baike_title;
      TextView qcTvBaikeTitle = rootView.findViewById(id);
      if (qcTvBaikeTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_no_data;
      TextView qcTvNoData = rootView.findViewById(id);
      if (qcTvNoData == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the arguments follow the constructor's
      // parameter order.
      return new LayoutBaikeItemParentBinding((LinearLayout) rootView, qcFlContent, qcImgBaikeLogo,
          qcImgExampleFlag, qcLlTitle, qcTvBaikeTitle, qcTvNoData);
    }
    // Only a break reaches this line, so id holds the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
