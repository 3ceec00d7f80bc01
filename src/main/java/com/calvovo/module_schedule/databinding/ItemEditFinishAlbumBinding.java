/*
 * Wraps the item_edit_finish_album layout, whose root is itself a RecyclerView, so the binding has
 * no child lookups. Inflation goes through bind, which only checks for null and casts the root.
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

public final class ItemEditFinishAlbumBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This is the same object as rootView, exposed under a public name.
   */
  @NonNull
  public final RecyclerView picRecycler;

  private ItemEditFinishAlbumBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView picRecycler) {
    this.rootView = rootView;
    this.picRecycler = picRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditFinishAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditFinishAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_edit_finish_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditFinishAlbumBinding bind(@NonNull View rootView) {
    // There are no lookups that could report a missing view, so the only check is this explicit
    // null test on the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws a ClassCastException here.
    RecyclerView picRecycler = (RecyclerView) rootView;

    return new ItemEditFinishAlbumBinding((RecyclerView) rootView, picRecycler);
  }
}
