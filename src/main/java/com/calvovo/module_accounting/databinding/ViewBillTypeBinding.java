/*
 * Binds the view_bill_type layout, whose root is a FullVerticalRecyclerView with no other views to
 * look up. Inflate creates it and hands it to bind, which casts the root and stores that one
 * object as both rootView and viewBillType.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_accounting.R;

public final class ViewBillTypeBinding implements ViewBinding {
  @NonNull
  private final FullVerticalRecyclerView rootView;

  @NonNull
  public final FullVerticalRecyclerView viewBillType;

  private ViewBillTypeBinding(@NonNull FullVerticalRecyclerView rootView,
      @NonNull FullVerticalRecyclerView viewBillType) {
    this.rootView = rootView;
    this.viewBillType = viewBillType;
  }

  @Override
  @NonNull
  public FullVerticalRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is kept separate so the layout's root is what bind receives. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bill_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillTypeBinding bind(@NonNull View rootView) {
    // Explicit null check because no lookup would otherwise touch rootView. A null root throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout's root is a FullVerticalRecyclerView or
    // a subclass of it.
    FullVerticalRecyclerView viewBillType = (FullVerticalRecyclerView) rootView;

    return new ViewBillTypeBinding((FullVerticalRecyclerView) rootView, viewBillType);
  }
}
