/*
 * Wraps the layout_bill_applet_preview layout, which exposes only its FrameLayout root and no
 * child views. inflate builds that root, optionally attaches it, and passes it to bind, which
 * checks for null and casts.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class LayoutBillAppletPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutBillAppletPreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillAppletPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillAppletPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bill_applet_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillAppletPreviewBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing would touch rootView before the cast. A null therefore has to
    // be rejected explicitly here, or a holder with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a FrameLayout.
    return new LayoutBillAppletPreviewBinding((FrameLayout) rootView);
  }
}
