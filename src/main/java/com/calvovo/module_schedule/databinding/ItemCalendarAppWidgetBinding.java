/*
 * Holds typed references to the views of the calendar app-widget item layout: a RelativeLayout
 * root with three date text views, a month container, and two schedule rows, each paired with a
 * background image. Callers either inflate the layout through one of the two inflate methods or
 * hand an existing root to bind. Both paths end in bind, which looks up every child by id and
 * fails fast if any is absent. Once built, the binding only exposes those same view instances
 * through final fields.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemCalendarAppWidgetBinding implements ViewBinding {
  /**
   * Root of the item; getRoot returns it with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateLunarTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView holidayTv;

  @NonNull
  public final RelativeLayout monthCalendarRl;

  @NonNull
  public final TextView scheduleItem1;

  @NonNull
  public final ImageView scheduleItem1Bg;

  @NonNull
  public final TextView scheduleItem2;

  @NonNull
  public final ImageView scheduleItem2Bg;

  private ItemCalendarAppWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateLunarTv, @NonNull TextView dateTv, @NonNull TextView holidayTv,
      @NonNull RelativeLayout monthCalendarRl, @NonNull TextView scheduleItem1,
      @NonNull ImageView scheduleItem1Bg, @NonNull TextView scheduleItem2,
      @NonNull ImageView scheduleItem2Bg) {
    this.rootView = rootView;
    this.dateLunarTv = dateLunarTv;
    this.dateTv = dateTv;
    this.holidayTv = holidayTv;
    this.monthCalendarRl = monthCalendarRl;
    this.scheduleItem1 = scheduleItem1;
    this.scheduleItem1Bg = scheduleItem1Bg;
    this.scheduleItem2 = scheduleItem2;
    this.scheduleItem2Bg = scheduleItem2Bg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards, while passing
    // parent still lets the inflater build layout params from it. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_calendar_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarAppWidgetBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup breaks out of the block it still holds
    // the id that failed. Lookups run in a fixed order, so only the first missing view is
    // reported.
    int id;
    missingId: {
      id = R.id.date_lunar_tv;
      TextView dateLunarTv = rootView.findViewById(id);
      if (dateLunarTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.holiday_tv;
      TextView holidayTv = rootView.findViewById(id);
      if (holidayTv == null) {
        break missingId;
      }

      id = R.id.month_calendar_rl;
      RelativeLayout monthCalendarRl = rootView.findViewById(id);
      if (monthCalendarRl == null) {
        break missingId;
      }

      id = R.id.schedule_item1;
      TextView scheduleItem1 = rootView.findViewById(id);
      if (scheduleItem1 == null) {
        break missingId;
      }

      id = R.id.schedule_item1_bg;
      ImageView scheduleItem1Bg = rootView.findViewById(id);
      if (scheduleItem1Bg == null) {
        break missingId;
      }

      id = R.id.schedule_item2;
      TextView scheduleItem2 = rootView.findViewById(id);
      if (scheduleItem2 == null) {
        break missingId;
      }

      id = R.id.schedule_item2_bg;
      ImageView scheduleItem2Bg = rootView.findViewById(id);
      if (scheduleItem2Bg == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the passed root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new ItemCalendarAppWidgetBinding((RelativeLayout) rootView, dateLunarTv, dateTv,
          holidayTv, monthCalendarRl, scheduleItem1, scheduleItem1Bg, scheduleItem2,
          scheduleItem2Bg);
    }
    // Example: if date_tv is absent, id still equals R.id.date_tv here, getResourceName gives its
    // name in package:id/date_tv form, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
