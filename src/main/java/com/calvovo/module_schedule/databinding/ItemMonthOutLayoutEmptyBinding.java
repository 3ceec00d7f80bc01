/*
 * Wraps a layout whose root is a FrameLayout and which exposes no child views, so the binding
 * holds only that root. Both inflate overloads build the hierarchy and end in bind. bind can also
 * wrap a view that was inflated elsewhere.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemMonthOutLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMonthOutLayoutEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthOutLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthOutLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters for the root while the inflater still
    // returns the root itself rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.item_month_out_layout_empty, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthOutLayoutEmptyBinding bind(@NonNull View rootView) {
    // No child lookup exists here to fail on a null view, so null is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must really be a FrameLayout; any other view type throws ClassCastException here.
    return new ItemMonthOutLayoutEmptyBinding((FrameLayout) rootView);
  }
}
