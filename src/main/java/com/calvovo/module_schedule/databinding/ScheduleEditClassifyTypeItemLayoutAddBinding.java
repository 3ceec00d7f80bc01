/*
 * Binds the add variant of the classify type item: a RelativeLayout root with an outer
 * RelativeLayout, a RelativeLayout in the picture slot and a name TextView. inflate hands the new
 * tree to bind, which looks up the three children in order. bind throws on the first absent id.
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

public final class ScheduleEditClassifyTypeItemLayoutAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flCategoryMr;

  /**
   * Typed RelativeLayout here, unlike the RoundedImageView bound to the same id in
   * ScheduleEditClassifyTypeItemLayoutBinding. Code handling both item kinds cannot treat this
   * field as an image view.
   */
  @NonNull
  public final RelativeLayout ivClassifySelectItemPic;

  @NonNull
  public final TextView tvClassifySelectItemName;

  private ScheduleEditClassifyTypeItemLayoutAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flCategoryMr, @NonNull RelativeLayout ivClassifySelectItemPic,
      @NonNull TextView tvClassifySelectItemName) {
    this.rootView = rootView;
    this.flCategoryMr = flCategoryMr;
    this.ivClassifySelectItemPic = ivClassifySelectItemPic;
    this.tvClassifySelectItemName = tvClassifySelectItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleEditClassifyTypeItemLayoutAddBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleEditClassifyTypeItemLayoutAddBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachment happens below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.schedule_edit_classify_type_item_layout_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleEditClassifyTypeItemLayoutAddBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      // fl_category_mr is found with findViewById, which also matches the root itself. So this
      // view may be the root or a descendant, rather than being taken as the root as in the empty
      // item binding.
      id = R.id.fl_category_mr;
      RelativeLayout flCategoryMr = rootView.findViewById(id);
      if (flCategoryMr == null) {
        break missingId;
      }

      id = R.id.iv_classify_select_item_pic;
      RelativeLayout ivClassifySelectItemPic = rootView.findViewById(id);
      if (ivClassifySelectItemPic == null) {
        break missingId;
      }

      id = R.id.tv_classify_select_item_name;
      TextView tvClassifySelectItemName = rootView.findViewById(id);
      if (tvClassifySelectItemName == null) {
        break missingId;
      }

      return new ScheduleEditClassifyTypeItemLayoutAddBinding((RelativeLayout) rootView, flCategoryMr,
          ivClassifySelectItemPic, tvClassifySelectItemName);
    }
    // Reached only when a lookup breaks out, with id still set to the view that was not found, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
