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

/**
 * init view binding
 */
public final class LayoutPlanEditMonthItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tvDivider;

  @NonNull
  public final TextView tvTime;

  private LayoutPlanEditMonthItemBinding(@NonNull LinearLayout rootView, @NonNull View tvDivider,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvDivider = tvDivider;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @return binding for the new root view.
   */
  @NonNull
  public static LayoutPlanEditMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate a new view hierarchy from the specified layout resource file. The LayoutInflater
   * will set LayoutParams from {@code parent} if non-null.</p>
   *
   * @param parent parent view this view will be attached to.
   * @param attachToParent whether {@code parent} should have the inflated hierarchy attached. If
   * {@code false}, {@code parent} is only used to create the correct subclass of LayoutParams for
   * the root view in the XML.
   * @return binding for the new root view.
   * @throws NullPointerException if {@code attachToParent} is true and parent is null.
   */
  @NonNull
  public static LayoutPlanEditMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root, not parent; attaching
    // happens just below when asked.
    View root = inflater.inflate(R.layout.layout_plan_edit_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in a fixed order, tv_divider then tv_time. The block exits at the first
   * miss, so if both are absent only tv_divider is reported.
   */
  @NonNull
  public static LayoutPlanEditMonthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is typed View, so any widget carrying this id is accepted.
      id = R.id.tv_divider;
      View tvDivider = rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // The result is assigned to TextView. A view of another type under this id fails with
      // ClassCastException, not the missing-id error.
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutPlanEditMonthItemBinding((LinearLayout) rootView, tvDivider, tvTime);
    }
    // Reached only through a break, when id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
