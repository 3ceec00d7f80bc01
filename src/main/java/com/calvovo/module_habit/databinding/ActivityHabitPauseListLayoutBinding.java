/*
 * Binds the pause-list layout, a LinearLayout root that holds a DragParentFrameLayout and a
 * RecyclerView, to typed fields. Both inflate paths end in bind, which checks fl_grid_parent and
 * then mRecylcerView. If either is missing, bind throws a NullPointerException naming the first
 * one not found.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_habit.R;

public final class ActivityHabitPauseListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragParentFrameLayout flGridParent;

  @NonNull
  public final RecyclerView mRecylcerView;

  private ActivityHabitPauseListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DragParentFrameLayout flGridParent, @NonNull RecyclerView mRecylcerView) {
    this.rootView = rootView;
    this.flGridParent = flGridParent;
    this.mRecylcerView = mRecylcerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitPauseListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitPauseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching is done by the addView below, so bind still
    // receives the inflated root rather than the parent. A null parent with attachToParent true
    // fails at that addView.
    View root = inflater.inflate(R.layout.activity_habit_pause_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitPauseListLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_grid_parent;
      DragParentFrameLayout flGridParent = rootView.findViewById(id);
      if (flGridParent == null) {
        break missingId;
      }

      id = R.id.mRecylcerView;
      // Reached only when fl_grid_parent was found, so a message naming mRecylcerView means the
      // grid parent exists.
      RecyclerView mRecylcerView = rootView.findViewById(id);
      if (mRecylcerView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed, so a wrong root type shows
      // up as ClassCastException rather than as the missing-view message.
      return new ActivityHabitPauseListLayoutBinding((LinearLayout) rootView, flGridParent,
          mRecylcerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
