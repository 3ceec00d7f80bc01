/*
 * Binds the layout R.layout.fragment_habit_list_layout, a RelativeLayout root holding a
 * DragParentFrameLayout and a RecyclerView. Either inflate method ends in bind. bind looks up
 * fl_grid_parent before mRecylcerView and throws on the first one that is absent; the private
 * constructor then keeps the three references in final fields.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_habit.R;

public final class FragmentHabitListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind casts this view to DragParentFrameLayout, so the layout must declare that class, or a
   * subclass of it, under fl_grid_parent.
   */
  @NonNull
  public final DragParentFrameLayout flGridParent;

  @NonNull
  public final RecyclerView mRecylcerView;

  private FragmentHabitListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull DragParentFrameLayout flGridParent, @NonNull RecyclerView mRecylcerView) {
    this.rootView = rootView;
    this.flGridParent = flGridParent;
    this.mRecylcerView = mRecylcerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_habit_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitListLayoutBinding bind(@NonNull View rootView) {
    // Any missing view leaves this block with its id set, and the error below names it.
    int id;
    missingId: {
      // If both ids are missing, only fl_grid_parent is named, because it is checked first.
      id = R.id.fl_grid_parent;
      DragParentFrameLayout flGridParent = (DragParentFrameLayout) rootView.findViewById(id);
      if (flGridParent == null) {
        break missingId;
      }

      id = R.id.mRecylcerView;
      RecyclerView mRecylcerView = (RecyclerView) rootView.findViewById(id);
      if (mRecylcerView == null) {
        break missingId;
      }

      return new FragmentHabitListLayoutBinding((RelativeLayout) rootView, flGridParent,
          mRecylcerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
