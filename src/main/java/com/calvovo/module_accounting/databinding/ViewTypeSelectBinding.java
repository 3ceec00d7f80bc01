/*
 * Wraps the view_type_select layout, whose root is the only view it exposes: getRoot and
 * viewTypeSelect both return the same object.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ViewTypeSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewTypeSelect;

  private ViewTypeSelectBinding(@NonNull View rootView, @NonNull View viewTypeSelect) {
    this.rootView = rootView;
    this.viewTypeSelect = viewTypeSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view itself is returned. It is added to parent by
    // hand when attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTypeSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root is passed for both fields.
    return new ViewTypeSelectBinding(rootView, rootView);
  }
}
