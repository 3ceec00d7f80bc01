/*
 * Binds the item_plan_edit_day layout, whose LinearLayout root holds two TextViews and a divider
 * view, to typed final fields. inflate inflates the layout and passes the root to bind, which
 * checks the three IDs in order and only then calls the private constructor, so a returned binding
 * never has a null field.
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

public final class ItemPlanEditDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  /**
   * Held as a plain View, so any view class with the view_divider ID satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  private ItemPlanEditDayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime1,
      @NonNull TextView tvTime2, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanEditDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanEditDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plan_edit_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanEditDayBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's resource name.
    int id;
    missingId: {
      id = R.id.tv_time1;
      // tv_time1 is also bound by ItemPlanEditFrequencyBinding, so the constant is shared between
      // both layouts.
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the item_plan_edit_day root to be a LinearLayout.
      return new ItemPlanEditDayBinding((LinearLayout) rootView, tvTime1, tvTime2, viewDivider);
    }
    // For example, if tv_time2 is absent, the lookups stop there, id equals R.id.tv_time2, and the
    // message ends in package:id/tv_time2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
