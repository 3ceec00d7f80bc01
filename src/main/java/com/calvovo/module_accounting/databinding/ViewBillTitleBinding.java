/*
 * Binds the view_bill_title layout, whose root is one TextView, so no child lookups are needed.
 * Inflate builds the view and passes it to bind, which casts the root and stores it as both
 * rootView and viewBillType.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ViewBillTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView viewBillType;

  private ViewBillTitleBinding(@NonNull TextView rootView, @NonNull TextView viewBillType) {
    this.rootView = rootView;
    this.viewBillType = viewBillType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bill_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillTitleBinding bind(@NonNull View rootView) {
    // Explicit check because nothing else dereferences rootView here. A null root throws with the
    // message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is this TextView; a root of any other type makes the cast throw
    // ClassCastException.
    TextView viewBillType = (TextView) rootView;

    return new ViewBillTitleBinding((TextView) rootView, viewBillType);
  }
}
