/*
 * Wraps the layout_app_empty layout, which exposes no child views, and keeps only its FrameLayout
 * root so callers can place it through getRoot.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class LayoutAppEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutAppEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument overload, layout params declared on the root
    // are not applied.
    View root = inflater.inflate(R.layout.layout_app_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppEmptyBinding bind(@NonNull View rootView) {
    // This null check is the binding's only validation. A root that is not a FrameLayout fails at
    // the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAppEmptyBinding((FrameLayout) rootView);
  }
}
