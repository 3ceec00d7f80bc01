/*
 * Binds a pager page layout whose NestedScrollView root holds an "all finished" text, an included
 * empty-state view and a full-height vertical RecyclerView. inflate creates the page unattached,
 * optionally adds it to the parent, and calls bind. bind resolves each child by ID and wraps the
 * empty-state view in its own binding through EmptyHabitViewBinding.bind, so the page binding
 * nests that child binding. Any missing ID ends in a NullPointerException naming it.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_habit.R;

public final class LayoutBabitMainPagerItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView allFinishTv;

  /**
   * A nested binding, not a view: its own root is the view found under ly_empty, and its fields
   * give access to that view's children.
   */
  @NonNull
  public final EmptyHabitViewBinding lyEmpty;

  @NonNull
  public final FullVerticalRecyclerView mRecylcerView;

  private LayoutBabitMainPagerItemBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView allFinishTv, @NonNull EmptyHabitViewBinding lyEmpty,
      @NonNull FullVerticalRecyclerView mRecylcerView) {
    this.rootView = rootView;
    this.allFinishTv = allFinishTv;
    this.lyEmpty = lyEmpty;
    this.mRecylcerView = mRecylcerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBabitMainPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBabitMainPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The page is returned unattached unless attachToParent is true, in which case parent must not
    // be null.
    View root = inflater.inflate(R.layout.layout_babit_main_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBabitMainPagerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.all_finish_tv;
      TextView allFinishTv = (TextView) rootView.findViewById(id);
      if (allFinishTv == null) {
        break missingId;
      }

      id = R.id.ly_empty;
      // The included view is fetched as a plain View first, so the null check here applies to this
      // ID only.
      View lyEmpty = rootView.findViewById(id);
      if (lyEmpty == null) {
        break missingId;
      }
      // EmptyHabitViewBinding.bind runs its own child lookups on the included view, so a child
      // missing inside it is reported from that class, not from the error below.
      EmptyHabitViewBinding binding_lyEmpty = EmptyHabitViewBinding.bind(lyEmpty);

      id = R.id.mRecylcerView;
      FullVerticalRecyclerView mRecylcerView = (FullVerticalRecyclerView) rootView.findViewById(id);
      if (mRecylcerView == null) {
        break missingId;
      }

      return new LayoutBabitMainPagerItemBinding((NestedScrollView) rootView, allFinishTv,
          binding_lyEmpty, mRecylcerView);
    }
    // Reports only IDs that this method looks up directly; the nested binding's lookups fail
    // inside its own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
