/*
 * Holds direct references to the views of the day_schedule_footerview layout: a LinearLayout root,
 * one TextView and two plain Views. Both inflate overloads end in bind, which looks up each child
 * by ID once and passes them to the private constructor. As a result, a caller only ever receives
 * an instance whose fields were all found. The fields are final and set once, and the object keeps
 * no other state.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * View binding for the {@code day_schedule_footerview.xml} layout file.
 */
@SuppressWarnings("unused")
public final class DayScheduleFooterviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  private DayScheduleFooterviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotice,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DayScheduleFooterviewBinding inflate(@NonNull LayoutInflater inflate) {
    return inflate(inflate, null, false);
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DayScheduleFooterviewBinding inflate(@NonNull LayoutInflater inflate,
      ViewGroup parent, boolean useParent) {
    // Passing false stops the inflater from attaching the view. The parent, when given, only
    // supplies layout parameters for the root, and the attaching is done by addView below.
    View root = inflate.inflate(R.layout.day_schedule_footerview, parent, false);
    // If useParent is true but parent is null, addView throws a NullPointerException here.
    if (useParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link DayScheduleFooterviewBinding} to the specified root.
   */
  @NonNull
  public static DayScheduleFooterviewBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw a NullPointerException
    int id;
    // Every failed lookup jumps out of this labeled block to the single throw. Because id holds
    // the last ID tried, the message names the first missing view; for example, with view_left
    // absent the resource name ends in id/view_left.
    missingId: {
      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // If the layout's root element is not a LinearLayout, this cast throws a ClassCastException.
      return new DayScheduleFooterviewBinding((LinearLayout) rootView, tvNotice, viewLeft, viewRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
