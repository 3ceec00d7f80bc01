/*
 * Binds the classify type item layout: a RelativeLayout root with an outer RelativeLayout, a
 * RoundedImageView picture, a name TextView and a selector view. Both inflate overloads end in
 * bind, which resolves the four children by id in a fixed order. bind stores them so callers can
 * fill the item without repeated lookups. Any absent id ends in a NullPointerException naming the
 * first one missed.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ScheduleEditClassifyTypeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flCategoryMr;

  @NonNull
  public final RoundedImageView ivClassifySelectItemPic;

  @NonNull
  public final TextView tvClassifySelectItemName;

  /**
   * Plain View, so callers have only View methods on it without a cast.
   */
  @NonNull
  public final View vSelectorMrGo;

  private ScheduleEditClassifyTypeItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flCategoryMr, @NonNull RoundedImageView ivClassifySelectItemPic,
      @NonNull TextView tvClassifySelectItemName, @NonNull View vSelectorMrGo) {
    this.rootView = rootView;
    this.flCategoryMr = flCategoryMr;
    this.ivClassifySelectItemPic = ivClassifySelectItemPic;
    this.tvClassifySelectItemName = tvClassifySelectItemName;
    this.vSelectorMrGo = vSelectorMrGo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleEditClassifyTypeItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleEditClassifyTypeItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attaching is left to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_edit_classify_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleEditClassifyTypeItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fl_category_mr;
      RelativeLayout flCategoryMr = rootView.findViewById(id);
      if (flCategoryMr == null) {
        break missingId;
      }

      id = R.id.iv_classify_select_item_pic;
      // findViewById is generic, so this assignment casts the result to RoundedImageView. A view
      // of another class under this id throws ClassCastException rather than taking the break.
      RoundedImageView ivClassifySelectItemPic = rootView.findViewById(id);
      if (ivClassifySelectItemPic == null) {
        break missingId;
      }

      id = R.id.tv_classify_select_item_name;
      TextView tvClassifySelectItemName = rootView.findViewById(id);
      if (tvClassifySelectItemName == null) {
        break missingId;
      }

      id = R.id.v_selector_mr_go;
      View vSelectorMrGo = rootView.findViewById(id);
      if (vSelectorMrGo == null) {
        break missingId;
      }

      return new ScheduleEditClassifyTypeItemLayoutBinding((RelativeLayout) rootView, flCategoryMr,
          ivClassifySelectItemPic, tvClassifySelectItemName, vSelectorMrGo);
    }
    // id still holds the id whose lookup returned null. For example, if only v_selector_mr_go is
    // absent, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
