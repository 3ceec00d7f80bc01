/*
 * Wraps the item_evaluate_footer layout, whose FrameLayout root exposes no child views, so the
 * binding holds only the root. bind does no lookups; it checks the root for null and casts it.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ItemEvaluateFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemEvaluateFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the footer is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evaluate_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateFooterBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind checks for, and it is
    // reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new ItemEvaluateFooterBinding((FrameLayout) rootView);
  }
}
