/*
 * Wraps the layout_clockview layout, whose root view is itself a ClockView, so there are no child
 * fields and getRoot hands back that view. Both inflate overloads end in bind, which can also wrap
 * a view that is already inflated.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.ui.full.ClockView;

public final class LayoutClockviewBinding implements ViewBinding {
  @NonNull
  private final ClockView rootView;

  private LayoutClockviewBinding(@NonNull ClockView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ClockView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClockviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClockviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new view rather than parent;
    // attaching by hand then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_clockview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClockviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutClockviewBinding((ClockView) rootView);
  }
}
