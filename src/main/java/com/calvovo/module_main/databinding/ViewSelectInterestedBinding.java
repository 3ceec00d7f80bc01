/*
 * Wraps the view_select_interested layout, which exposes no child views, only its ConstraintLayout
 * root. inflate creates the tree and bind wraps it without any lookups.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ViewSelectInterestedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewSelectInterestedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectInterestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectInterestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_interested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectInterestedBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the only check is for a null root, and the exception
    // carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ViewSelectInterestedBinding((ConstraintLayout) rootView);
  }
}
