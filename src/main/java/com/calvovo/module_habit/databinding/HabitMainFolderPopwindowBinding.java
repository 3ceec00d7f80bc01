/*
 * Binds the habit main folder popwindow layout, whose FrameLayout root holds one RecyclerView with
 * ID lv_fold. inflate builds R.layout.habit_main_folder_popwindow and calls bind, which throws a
 * NullPointerException with the resource name if lv_fold is missing.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class HabitMainFolderPopwindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only bound child view; bind sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView lvFold;

  private HabitMainFolderPopwindowBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView lvFold) {
    this.rootView = rootView;
    this.lvFold = lvFold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitMainFolderPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitMainFolderPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.habit_main_folder_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitMainFolderPopwindowBinding bind(@NonNull View rootView) {
    // With a single lookup, id is either R.id.lv_fold at the break or unused on success.
    int id;
    missingId: {
      id = R.id.lv_fold;
      RecyclerView lvFold = rootView.findViewById(id);
      if (lvFold == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new HabitMainFolderPopwindowBinding((FrameLayout) rootView, lvFold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
