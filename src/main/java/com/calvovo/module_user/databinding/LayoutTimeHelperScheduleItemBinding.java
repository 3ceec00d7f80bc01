/*
 * Wraps a layout whose root is a single TextView, so the binding holds only that root and does no
 * child lookups. inflate builds the view, optionally adds it to parent, and calls bind, which
 * checks for null before casting.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class LayoutTimeHelperScheduleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutTimeHelperScheduleItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeHelperScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeHelperScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_time_helper_schedule_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeHelperScheduleItemBinding bind(@NonNull View rootView) {
    // The check is needed because no findViewById call dereferences rootView here; without it,
    // casting null would succeed and a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a TextView.
    return new LayoutTimeHelperScheduleItemBinding((TextView) rootView);
  }
}
