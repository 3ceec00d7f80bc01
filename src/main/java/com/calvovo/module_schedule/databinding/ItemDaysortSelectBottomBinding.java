/*
 * Holds typed references to the views of the item_daysort_select_bottom layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, and bind can also be called on a view the
 * caller already has. bind looks up each child by id only once, so later access is a plain field
 * read instead of a search through the view tree. A missing child stops binding with an exception
 * that names its id.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemDaysortSelectBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvDaysortSelect;

  @NonNull
  public final ImageView ivDaysortExplain;

  /**
   * This field points to the root view itself, not to a child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout llImportantOne;

  @NonNull
  public final TextView tvDaysortTips;

  private ItemDaysortSelectBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvDaysortSelect, @NonNull ImageView ivDaysortExplain,
      @NonNull RelativeLayout llImportantOne, @NonNull TextView tvDaysortTips) {
    this.rootView = rootView;
    this.imvDaysortSelect = imvDaysortSelect;
    this.ivDaysortExplain = ivDaysortExplain;
    this.llImportantOne = llImportantOne;
    this.tvDaysortTips = tvDaysortTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaysortSelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_* attributes
    // on the root element are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaysortSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but the parent still supplies
    // layout params; the view is attached below instead. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_daysort_select_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaysortSelectBottomBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.imv_daysort_select;
      ImageView imvDaysortSelect = rootView.findViewById(id);
      if (imvDaysortSelect == null) {
        break missingId;
      }

      id = R.id.iv_daysort_explain;
      ImageView ivDaysortExplain = rootView.findViewById(id);
      if (ivDaysortExplain == null) {
        break missingId;
      }

      // The root is taken as is, with no lookup, so this step has no missing case; a root that is
      // not a RelativeLayout throws a ClassCastException here.
      RelativeLayout llImportantOne = (RelativeLayout) rootView;

      id = R.id.tv_daysort_tips;
      TextView tvDaysortTips = rootView.findViewById(id);
      if (tvDaysortTips == null) {
        break missingId;
      }

      return new ItemDaysortSelectBottomBinding((RelativeLayout) rootView, imvDaysortSelect,
          ivDaysortExplain, llImportantOne, tvDaysortTips);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
