/*
 * Binds the item_plan_edit_frequency_add layout to two fields: a MyLeftTextView under tv_add and a
 * divider view. inflate inflates the layout and calls bind, which checks both IDs before building
 * the instance through the private constructor. The same two IDs and field types appear in
 * ItemPlanEditFrequencyWeekAddBinding, but each class inflates its own layout.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_schedule.R;

public final class ItemPlanEditFrequencyAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a MyLeftTextView or a subclass; a plain TextView with tv_add would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final MyLeftTextView tvAdd;

  @NonNull
  public final View viewDivider;

  private ItemPlanEditFrequencyAddBinding(@NonNull LinearLayout rootView,
      @NonNull MyLeftTextView tvAdd, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanEditFrequencyAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanEditFrequencyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_plan_edit_frequency_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanEditFrequencyAddBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's resource name.
    int id;
    missingId: {
      id = R.id.tv_add;
      MyLeftTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Both views were found; the root cast is the only remaining step that can throw.
      return new ItemPlanEditFrequencyAddBinding((LinearLayout) rootView, tvAdd, viewDivider);
    }
    // If tv_add is missing, view_divider is never looked up and the message names tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
