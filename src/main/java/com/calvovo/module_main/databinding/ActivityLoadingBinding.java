/*
 * Binds the activity_loading layout to final fields. Its LinearLayout root also serves as
 * baseTitleBar, and the other three views are found by id. Either inflate overload passes the
 * inflated root to bind. bind casts the root first, then checks ll_bottom, ll_container and
 * skip_view in that order, throwing a NullPointerException that names the first one absent.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final TextView skipView;

  private ActivityLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseTitleBar,
      @NonNull LinearLayout llBottom, @NonNull FrameLayout llContainer,
      @NonNull TextView skipView) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.llBottom = llBottom;
    this.llContainer = llContainer;
    this.skipView = skipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the layout root, which bind needs as the title bar; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when all ids are present.
    missingId: {
      // The root view itself is the title bar.
      LinearLayout baseTitleBar = (LinearLayout) rootView;

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_container;
      // The view under ll_container must be a FrameLayout, or this cast throws.
      FrameLayout llContainer = (FrameLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.skip_view;
      TextView skipView = (TextView) rootView.findViewById(id);
      if (skipView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as baseTitleBar.
      return new ActivityLoadingBinding((LinearLayout) rootView, baseTitleBar, llBottom, llContainer,
          skipView);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
