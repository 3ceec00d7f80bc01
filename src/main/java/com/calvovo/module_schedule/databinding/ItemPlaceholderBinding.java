/*
 * Binds a layout whose root is a single TextView with no children, giving typed access to that
 * TextView through getRoot. The inflate overloads inflate and then call bind, which only checks
 * for null and casts.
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

public final class ItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPlaceholderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the TextView itself is returned for bind.
    View root = inflater.inflate(R.layout.item_placeholder, parent, false);
    if (attachToParent) {
      // A null parent here throws if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderBinding bind(@NonNull View rootView) {
    // bind performs no child lookup, so null is caught by this explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with ClassCastException.
    return new ItemPlaceholderBinding((TextView) rootView);
  }
}
