/*
 * Binds the layout R.layout.fragment_habit_all_layout, a RelativeLayout root holding one
 * RecyclerView, mRecylcerView. inflate creates the tree and hands it to bind, which finds the
 * RecyclerView by id, throws if it is absent, and only then builds the binding.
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

import com.calvovo.module_habit.R;

public final class FragmentHabitAllLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mRecylcerView;

  private FragmentHabitAllLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mRecylcerView) {
    this.rootView = rootView;
    this.mRecylcerView = mRecylcerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_habit_all_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitAllLayoutBinding bind(@NonNull View rootView) {
    // Any missing view leaves this block with its id set, and the error below names it.
    int id;
    // With a single lookup, the only id this block can report is mRecylcerView, whose spelling
    // matches the field name.
    missingId: {
      id = R.id.mRecylcerView;
      RecyclerView mRecylcerView = (RecyclerView) rootView.findViewById(id);
      if (mRecylcerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so a different root type fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentHabitAllLayoutBinding((RelativeLayout) rootView, mRecylcerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
