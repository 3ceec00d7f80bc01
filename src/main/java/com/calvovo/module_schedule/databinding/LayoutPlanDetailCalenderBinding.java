package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.calender.repeat.PlanDetailMonthCalendar;

/**
 * init view binding
 */
public final class LayoutPlanDetailCalenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlanDetailMonthCalendar pmCalendar;

  private LayoutPlanDetailCalenderBinding(@NonNull LinearLayout rootView,
      @NonNull PlanDetailMonthCalendar pmCalendar) {
    this.rootView = rootView;
    this.pmCalendar = pmCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @return binding for the new root view.
   */
  @NonNull
  public static LayoutPlanDetailCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate a new view hierarchy from the specified layout resource file. The LayoutInflater
   * will set LayoutParams from {@code parent} if non-null.</p>
   *
   * @param parent parent view this view will be attached to.
   * @param attachToParent whether {@code parent} should have the inflated hierarchy attached. If
   * {@code false}, {@code parent} is only used to create the correct subclass of LayoutParams for
   * the root view in the XML.
   * @return binding for the new root view.
   * @throws NullPointerException if {@code attachToParent} is true and parent is null.
   */
  @NonNull
  public static LayoutPlanDetailCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind casts to
    // LinearLayout. With true, LayoutInflater would return parent instead. A non-null parent still
    // supplies the LayoutParams.
    View root = inflater.inflate(R.layout.layout_plan_detail_calender, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned view the layout root. With attachToParent true and a
      // null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The binding is built only if pm_calendar is found, so pmCalendar is never null afterwards;
   * otherwise this throws instead of returning a partial binding.
   */
  @NonNull
  public static LayoutPlanDetailCalenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pm_calendar;
      PlanDetailMonthCalendar pmCalendar = rootView.findViewById(id);
      if (pmCalendar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPlanDetailCalenderBinding((LinearLayout) rootView, pmCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
