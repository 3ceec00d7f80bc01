/*
 * Wraps the VIP activity layout, whose root is a LinearLayout with no children exposed as fields,
 * so the binding carries only the root. The inflate overloads create the view and pass it to bind,
 * which checks for null and casts.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class LayoutVipActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutVipActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only shapes the layout params; the view is attached below only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipActivityBinding bind(@NonNull View rootView) {
    // No child lookup would dereference rootView, so this check is the only thing that rejects
    // null before the cast and the field assignment.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new LayoutVipActivityBinding((LinearLayout) rootView);
  }
}
