/*
 * Binds the fragment_memo_fun layout, whose only bound view is its GridRecyclerView root, exposed
 * both as getRoot and as memoRecycler. The inflate methods build the tree and pass its root to
 * bind, which does no child lookups.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.ui.gridlist.GridRecyclerView;

public final class FragmentMemoFunBinding implements ViewBinding {
  @NonNull
  private final GridRecyclerView rootView;

  @NonNull
  public final GridRecyclerView memoRecycler;

  private FragmentMemoFunBinding(@NonNull GridRecyclerView rootView,
      @NonNull GridRecyclerView memoRecycler) {
    this.rootView = rootView;
    this.memoRecycler = memoRecycler;
  }

  @Override
  @NonNull
  public GridRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the root is added to it by hand.
   */
  @NonNull
  public static FragmentMemoFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_memo_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoFunBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check turns a null argument into an
    // immediate NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is this view itself; the cast throws ClassCastException if the root is not a
    // GridRecyclerView.
    GridRecyclerView memoRecycler = (GridRecyclerView) rootView;

    return new FragmentMemoFunBinding((GridRecyclerView) rootView, memoRecycler);
  }
}
