/*
 * Wraps the layout_add_day_summary layout, whose root is a LinearLayout with no child views
 * exposed as fields. Both inflate overloads end in bind, which rejects a null view and casts the
 * root, so the binding offers only getRoot.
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

public final class LayoutAddDaySummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAddDaySummaryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddDaySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddDaySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching; the root is added to parent in the next step only
    // when attachToParent is true, and that call throws if parent is null.
    View root = inflater.inflate(R.layout.layout_add_day_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddDaySummaryBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this null check and the cast below are the only steps that can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAddDaySummaryBinding((LinearLayout) rootView);
  }
}
