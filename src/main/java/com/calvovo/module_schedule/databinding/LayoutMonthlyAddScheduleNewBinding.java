/*
 * Binds layout_monthly_add_schedule_new, whose FrameLayout root also serves as flAddTodo, plus the
 * monthly_add_tv TextView inside it. inflate builds the tree and bind resolves that one child by
 * id, so a binding is created only when the TextView exists.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutMonthlyAddScheduleNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAddTodo;

  @NonNull
  public final TextView monthlyAddTv;

  private LayoutMonthlyAddScheduleNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAddTodo, @NonNull TextView monthlyAddTv) {
    this.rootView = rootView;
    this.flAddTodo = flAddTodo;
    this.monthlyAddTv = monthlyAddTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyAddScheduleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyAddScheduleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_monthly_add_schedule_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyAddScheduleNewBinding bind(@NonNull View rootView) {
    // flAddTodo is the root itself rather than a looked-up child, so this cast runs before any id
    // check. A root that is not a FrameLayout fails here with a ClassCastException before a
    // missing child can be reported.
    FrameLayout flAddTodo = (FrameLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.monthly_add_tv;
      TextView monthlyAddTv = rootView.findViewById(id);
      if (monthlyAddTv == null) {
        break missingId;
      }

      return new LayoutMonthlyAddScheduleNewBinding((FrameLayout) rootView, flAddTodo,
          monthlyAddTv);
    }
    // Reached only when monthly_add_tv is absent; the resource name of that id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
