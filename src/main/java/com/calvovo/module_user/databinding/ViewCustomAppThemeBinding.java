/*
 * Binds the view_custom_app_theme layout, exposing its FrameLayout root and the RecyclerView
 * qc_rv_theme. inflate builds the hierarchy and hands it to bind. bind either returns a binding
 * holding both views or throws if qc_rv_theme cannot be found under the root.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ViewCustomAppThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView qcRvTheme;

  private ViewCustomAppThemeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView qcRvTheme) {
    this.rootView = rootView;
    this.qcRvTheme = qcRvTheme;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added only when attachToParent is true. That case needs
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_custom_app_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomAppThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.qc_rv_theme;
      // The lookup covers the root and all its descendants, so a view with this id anywhere in the
      // layout is found.
      RecyclerView qcRvTheme = rootView.findViewById(id);
      if (qcRvTheme == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child was
      // found.
      return new ViewCustomAppThemeBinding((FrameLayout) rootView, qcRvTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
