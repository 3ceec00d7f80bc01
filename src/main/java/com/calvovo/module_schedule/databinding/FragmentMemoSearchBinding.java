/*
 * Binds the fragment_memo_search layout, whose only bound view is its RecyclerView root, exposed
 * both as getRoot and as memoRecycler. The inflate methods create the tree and pass its root to
 * bind, which looks up no children.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class FragmentMemoSearchBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView memoRecycler;

  private FragmentMemoSearchBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView memoRecycler) {
    this.rootView = rootView;
    this.memoRecycler = memoRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root comes back; a given parent supplies only layout params here.
    View root = inflater.inflate(R.layout.fragment_memo_search, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoSearchBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time, so a null argument fails here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is this view, so a root that is not a RecyclerView throws ClassCastException
    // here.
    RecyclerView memoRecycler = (RecyclerView) rootView;

    return new FragmentMemoSearchBinding((RecyclerView) rootView, memoRecycler);
  }
}
