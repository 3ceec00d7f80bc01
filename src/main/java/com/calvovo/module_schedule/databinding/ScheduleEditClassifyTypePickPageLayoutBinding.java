/*
 * Binds the classify type pick page layout. Its LinearLayout root serves as its own container, and
 * no children are looked up. Both inflate overloads end in bind, which only checks and casts the
 * root.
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

public final class ScheduleEditClassifyTypePickPageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, because bind passes the single cast root for both.
   */
  @NonNull
  public final LinearLayout llScheduleClassifyTypePickerPageContainer;

  private ScheduleEditClassifyTypePickPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScheduleClassifyTypePickerPageContainer) {
    this.rootView = rootView;
    this.llScheduleClassifyTypePickerPageContainer = llScheduleClassifyTypePickerPageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleEditClassifyTypePickPageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleEditClassifyTypePickPageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.schedule_edit_classify_type_pick_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleEditClassifyTypePickPageLayoutBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with message rootView. A root of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llScheduleClassifyTypePickerPageContainer = (LinearLayout) rootView;

    return new ScheduleEditClassifyTypePickPageLayoutBinding((LinearLayout) rootView,
        llScheduleClassifyTypePickerPageContainer);
  }
}
