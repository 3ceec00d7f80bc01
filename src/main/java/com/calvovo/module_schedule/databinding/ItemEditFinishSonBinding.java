/*
 * Wraps the item_edit_finish_son layout, whose root is itself a RecyclerView, in a typed holder.
 * Both inflate overloads end in bind, and bind can also be given an already inflated root. The
 * holder then exposes that one view both through getRoot and as childTaskRecycler.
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

public final class ItemEditFinishSonBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView childTaskRecycler;

  private ItemEditFinishSonBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView childTaskRecycler) {
    this.rootView = rootView;
    this.childTaskRecycler = childTaskRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditFinishSonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditFinishSonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters. Attaching happens through addView below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_edit_finish_son, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditFinishSonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed because the child and the root are the same object. The cast throws
    // ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView childTaskRecycler = (RecyclerView) rootView;

    return new ItemEditFinishSonBinding((RecyclerView) rootView, childTaskRecycler);
  }
}
