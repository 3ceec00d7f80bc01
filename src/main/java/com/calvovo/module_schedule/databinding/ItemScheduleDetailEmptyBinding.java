/*
 * Wraps the item_schedule_detail_empty layout, a LinearLayout root with no child views bound, so
 * the object gives access only to its root.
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

public final class ItemScheduleDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemScheduleDetailEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent adds the view below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleDetailEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this check is what keeps a null root from being stored and
    // returned later by getRoot().
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ItemScheduleDetailEmptyBinding((LinearLayout) rootView);
  }
}
