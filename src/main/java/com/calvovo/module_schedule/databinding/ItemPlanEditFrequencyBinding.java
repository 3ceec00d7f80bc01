/*
 * Inflates or wraps the item_plan_edit_frequency layout and exposes four of its child views as
 * typed final fields: a divider, a LinearLayout and two TextViews. Each inflate overload ends in
 * bind, which looks up the four IDs in a fixed order. bind is the only path to the private
 * constructor, so a binding is built only when all four views exist and the root is a
 * LinearLayout.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemPlanEditFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so the divider ID may sit on any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llTime1;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTitle1;

  private ItemPlanEditFrequencyBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llTime1, @NonNull TextView tvTime1, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.divider = divider;
    this.llTime1 = llTime1;
    this.tvTime1 = tvTime1;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanEditFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanEditFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; with attachToParent true it must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.item_plan_edit_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanEditFrequencyBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so ll_time1 need not be a direct
      // child of the root.
      id = R.id.ll_time1;
      LinearLayout llTime1 = rootView.findViewById(id);
      if (llTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // All four references are non-null here; only the LinearLayout cast of the root can still
      // fail.
      return new ItemPlanEditFrequencyBinding((LinearLayout) rootView, divider, llTime1, tvTime1,
          tvTitle1);
    }
    // Because divider is checked first, a layout missing both divider and tv_title1 reports
    // divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
