/*
 * Binds the habit calendar dialog layout: a RelativeLayout root with a HabitMonthCalender, a
 * QcCalenderHeaderView, a top bar, a date text and a back-to-today text. inflate creates the tree
 * and defers to bind. bind looks up the five ids in a fixed order and builds the binding only when
 * each is found. A missing id ends the lookup at once with a NullPointerException carrying its
 * resource name, so a caller never receives a binding with a null view.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;
import com.calvovo.module_habit.calender.HabitMonthCalender;
import com.calvovo.ui.view.QcCalenderHeaderView;

public final class DialogHabitCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A module-specific calendar view. The generic findViewById result is cast to it, so a view of
   * another class under the calendar id throws ClassCastException.
   */
  @NonNull
  public final HabitMonthCalender calendar;

  @NonNull
  public final TextView dateTv;

  /**
   * Typed as QcCalenderHeaderView, so the view with id ll_calender in the layout must be of that
   * class or a subclass.
   */
  @NonNull
  public final QcCalenderHeaderView llCalender;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvBackToday;

  private DialogHabitCalendarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HabitMonthCalender calendar, @NonNull TextView dateTv,
      @NonNull QcCalenderHeaderView llCalender, @NonNull RelativeLayout topBar,
      @NonNull TextView tvBackToday) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.dateTv = dateTv;
    this.llCalender = llCalender;
    this.topBar = topBar;
    this.tvBackToday = tvBackToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHabitCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHabitCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root, not the parent, reaches bind. The addView below does the
    // attaching and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_habit_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHabitCalendarLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If date_tv is absent, calendar is found first and then the break at date_tv skips
    // ll_calender, top_bar and tv_back_today entirely.
    missingId: {
      id = R.id.calendar;
      HabitMonthCalender calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.ll_calender;
      QcCalenderHeaderView llCalender = rootView.findViewById(id);
      if (llCalender == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_back_today;
      TextView tvBackToday = rootView.findViewById(id);
      if (tvBackToday == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind was given a root of another
      // type, but only after all five lookups succeed.
      return new DialogHabitCalendarLayoutBinding((RelativeLayout) rootView, calendar, dateTv,
          llCalender, topBar, tvBackToday);
    }
    // Reached only by a break, so the message names the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
