/*
 * Wraps the layout_extent_head resource, whose root LinearLayout is the only bound view. bind
 * casts the root and stores it both as rootView and as mContentView, so the two fields hold the
 * same object.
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

public final class LayoutExtentHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mContentView;

  private LayoutExtentHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mContentView) {
    this.rootView = rootView;
    this.mContentView = mContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then calls addView itself, so parent only supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_extent_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtentHeadBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this is the only null guard; a root that is not a
    // LinearLayout throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout mContentView = (LinearLayout) rootView;

    return new LayoutExtentHeadBinding((LinearLayout) rootView, mContentView);
  }
}
