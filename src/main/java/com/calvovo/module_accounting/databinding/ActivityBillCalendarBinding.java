/*
 * Wraps the bill calendar screen's layout and keeps direct references to thirteen of its child
 * views, so callers need no further lookups. Both inflate overloads build the view tree and pass
 * it to bind, and bind also accepts a tree that already exists. bind finds every view by ID in a
 * fixed order and throws as soon as one is absent. All fields are final, so a binding stays tied
 * to the one tree it was built from, whose root must be a FrameLayout.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.widget.DragImageView;
import com.calvovo.module_accounting.widget.calender.BillNCalendar;
import com.calvovo.ui.view.QcCalenderHeaderView;

public final class ActivityBillCalendarBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot, which returns it typed as FrameLayout, so callers can
   * use FrameLayout methods without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final DragImageView billAdd;

  @NonNull
  public final BillNCalendar billCalendar;

  @NonNull
  public final TextView billCalendarDateTv;

  @NonNull
  public final ImageView billCalendarLeftIv;

  @NonNull
  public final RecyclerView billCalendarListRv;

  @NonNull
  public final ImageView billCalendarRightIv;

  @NonNull
  public final DragImageView billToday;

  @NonNull
  public final QcCalenderHeaderView llCalenderTitle;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument for
   * null before calling this.
   */
  private ActivityBillCalendarBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout baseTitleBar, @NonNull DragImageView billAdd,
      @NonNull BillNCalendar billCalendar, @NonNull TextView billCalendarDateTv,
      @NonNull ImageView billCalendarLeftIv, @NonNull RecyclerView billCalendarListRv,
      @NonNull ImageView billCalendarRightIv, @NonNull DragImageView billToday,
      @NonNull QcCalenderHeaderView llCalenderTitle, @NonNull ImageView moreButton,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.billAdd = billAdd;
    this.billCalendar = billCalendar;
    this.billCalendarDateTv = billCalendarDateTv;
    this.billCalendarLeftIv = billCalendarLeftIv;
    this.billCalendarListRv = billCalendarListRv;
    this.billCalendarRightIv = billCalendarRightIv;
    this.billToday = billToday;
    this.llCalenderTitle = llCalenderTitle;
    this.moreButton = moreButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no parent and gets no
    // layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root itself, which bind
    // needs, rather than the parent; a non-null parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_bill_calendar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, and the lookups below run in a fixed
   * order, which decides which ID is named when several are absent.
   */
  @NonNull
  public static ActivityBillCalendarBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that failed. Example:
    // if back_button and base_titleBar are found but bill_add is not, the break leaves id at
    // R.id.bill_add and the message names that view.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.bill_add;
      DragImageView billAdd = rootView.findViewById(id);
      if (billAdd == null) {
        break missingId;
      }

      id = R.id.bill_calendar;
      BillNCalendar billCalendar = rootView.findViewById(id);
      if (billCalendar == null) {
        break missingId;
      }

      id = R.id.bill_calendar_date_tv;
      TextView billCalendarDateTv = rootView.findViewById(id);
      if (billCalendarDateTv == null) {
        break missingId;
      }

      id = R.id.bill_calendar_left_iv;
      ImageView billCalendarLeftIv = rootView.findViewById(id);
      if (billCalendarLeftIv == null) {
        break missingId;
      }

      id = R.id.bill_calendar_list_rv;
      RecyclerView billCalendarListRv = rootView.findViewById(id);
      if (billCalendarListRv == null) {
        break missingId;
      }

      id = R.id.bill_calendar_right_iv;
      ImageView billCalendarRightIv = rootView.findViewById(id);
      if (billCalendarRightIv == null) {
        break missingId;
      }

      id = R.id.bill_today;
      DragImageView billToday = rootView.findViewById(id);
      if (billToday == null) {
        break missingId;
      }

      id = R.id.ll_calender_title;
      QcCalenderHeaderView llCalenderTitle = rootView.findViewById(id);
      if (llCalenderTitle == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new ActivityBillCalendarBinding((FrameLayout) rootView, backButton, baseTitleBar,
          billAdd, billCalendar, billCalendarDateTv, billCalendarLeftIv, billCalendarListRv,
          billCalendarRightIv, billToday, llCalenderTitle, moreButton, titleBar, titleText);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name, so the
    // exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
