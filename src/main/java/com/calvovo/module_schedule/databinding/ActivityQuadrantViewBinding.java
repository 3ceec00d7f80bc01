/*
 * Binds the activity_quadrant_view layout, which exposes no child views, so the binding holds only
 * its LinearLayout root.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ActivityQuadrantViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityQuadrantViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuadrantViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuadrantViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_quadrant_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no IDs to look up, bind has no missing-ID path. It rejects a null root explicitly with a
   * NullPointerException whose message is rootView, then casts the view, throwing
   * ClassCastException for any root that is not a LinearLayout.
   */
  @NonNull
  public static ActivityQuadrantViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityQuadrantViewBinding((LinearLayout) rootView);
  }
}
