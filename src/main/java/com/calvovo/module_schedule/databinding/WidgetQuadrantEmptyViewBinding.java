/*
 * Wraps widget_quadrant_empty_view, whose root is a single TextView with no child lookups. inflate
 * builds it and calls bind, which only checks for null and casts.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class WidgetQuadrantEmptyViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Keeps just the root, because the layout has no children to reference.
   */
  private WidgetQuadrantEmptyViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetQuadrantEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetQuadrantEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_quadrant_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetQuadrantEmptyViewBinding bind(@NonNull View rootView) {
    // No findViewById call runs here to fail on a null root, so null is rejected explicitly with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView.
    return new WidgetQuadrantEmptyViewBinding((TextView) rootView);
  }
}
