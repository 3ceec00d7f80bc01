/*
 * Wraps the item_widget_empty layout, whose root is itself a TextView with no children bound, so
 * bind only checks the view for null and casts it.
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

public final class ItemWidgetEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemWidgetEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetEmptyBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail first, this check is the one guard against a null view and
    // reports the parameter name in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a TextView; another type throws
    // ClassCastException.
    return new ItemWidgetEmptyBinding((TextView) rootView);
  }
}
