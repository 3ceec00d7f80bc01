/*
 * Wraps the layout_countdown layout, whose root is a CountdownView, and exposes only that root
 * through getRoot. The inflate overloads inflate the layout and optionally attach it, then pass
 * the view to bind, which checks and casts it.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.ui.full.CountdownView;

public final class LayoutCountdownBinding implements ViewBinding {
  @NonNull
  private final CountdownView rootView;

  private LayoutCountdownBinding(@NonNull CountdownView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CountdownView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountdownBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null view is rejected here; a root
    // that is not a CountdownView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCountdownBinding((CountdownView) rootView);
  }
}
