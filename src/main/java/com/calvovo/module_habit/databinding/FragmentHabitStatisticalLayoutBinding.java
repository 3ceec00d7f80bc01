/*
 * Gives typed, null-checked handles to the nineteen views with IDs in the habit statistics layout,
 * plus its RelativeLayout root, so callers use fields instead of repeated findViewById calls. An
 * instance comes from inflate, which inflates R.layout.fragment_habit_statistical_layout,
 * optionally adds it to a parent and passes the root to bind, or from bind alone on a view
 * inflated elsewhere. bind searches the tree for each required ID in a fixed order and stops at
 * the first one it cannot find, throwing a NullPointerException that names that resource. Only
 * when every lookup succeeds does it call the private constructor, so no returned instance holds a
 * null view.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.calender.HabitMonthCalender;
import com.calvovo.ui.view.QcCalenderHeaderView;

/**
 * Every public field is final and assigned once in the constructor, so it keeps pointing at the
 * view found during bind even if the tree changes later.
 */
public final class FragmentHabitStatisticalLayoutBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPageLeft;

  @NonNull
  public final ImageView btnPageRight;

  @NonNull
  public final HabitMonthCalender calendar;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView finishAllDay;

  @NonNull
  public final TextView finishShouldDay;

  @NonNull
  public final NestedScrollView habitScrollview;

  @NonNull
  public final QcCalenderHeaderView llCalender;

  @NonNull
  public final LinearLayout lyDayList;

  @NonNull
  public final RelativeLayout lyNodaView;

  @NonNull
  public final FullVerticalRecyclerView mDayHabitRecycleView;

  @NonNull
  public final FullVerticalRecyclerView mMostRecyclerView;

  @NonNull
  public final TextView mostEmptyTv;

  @NonNull
  public final TextView toayBtn;

  @NonNull
  public final TextView tvDaylistDate;

  @NonNull
  public final ImageView worstItemIconIv3;

  @NonNull
  public final TextView worstItemIconTv3;

  @NonNull
  public final LinearLayout worstItemV3;

  /**
   * Private so that bind is the only way in, and bind passes the arguments only after checking
   * each one against null.
   */
  private FragmentHabitStatisticalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnPageLeft, @NonNull ImageView btnPageRight,
      @NonNull HabitMonthCalender calendar, @NonNull TextView dateTv, @NonNull View divider1,
      @NonNull TextView finishAllDay, @NonNull TextView finishShouldDay,
      @NonNull NestedScrollView habitScrollview, @NonNull QcCalenderHeaderView llCalender,
      @NonNull LinearLayout lyDayList, @NonNull RelativeLayout lyNodaView,
      @NonNull FullVerticalRecyclerView mDayHabitRecycleView,
      @NonNull FullVerticalRecyclerView mMostRecyclerView, @NonNull TextView mostEmptyTv,
      @NonNull TextView toayBtn, @NonNull TextView tvDaylistDate, @NonNull ImageView worstItemIconIv3,
      @NonNull TextView worstItemIconTv3, @NonNull LinearLayout worstItemV3) {
    this.rootView = rootView;
    this.btnPageLeft = btnPageLeft;
    this.btnPageRight = btnPageRight;
    this.calendar = calendar;
    this.dateTv = dateTv;
    this.divider1 = divider1;
    this.finishAllDay = finishAllDay;
    this.finishShouldDay = finishShouldDay;
    this.habitScrollview = habitScrollview;
    this.llCalender = llCalender;
    this.lyDayList = lyDayList;
    this.lyNodaView = lyNodaView;
    this.mDayHabitRecycleView = mDayHabitRecycleView;
    this.mMostRecyclerView = mMostRecyclerView;
    this.mostEmptyTv = mostEmptyTv;
    this.toayBtn = toayBtn;
    this.tvDaylistDate = tvDaylistDate;
    this.worstItemIconIv3 = worstItemIconIv3;
    this.worstItemIconTv3 = worstItemIconTv3;
    this.worstItemV3 = worstItemV3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes have no parent to
   * resolve against, and the caller must add the view itself.
   */
  @NonNull
  public static FragmentHabitStatisticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitStatisticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards when asked; passing parent
    // still lets the inflater build layout params for it. A true attachToParent requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_habit_statistical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitStatisticalLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // id is updated before each lookup, so on a break it still holds the ID that failed. For
    // example, if both page buttons exist but R.id.calendar does not, the break happens with id
    // set to R.id.calendar and the exception names that entry.
    missingId: {
      id = R.id.btn_page_left;
      ImageView btnPageLeft = rootView.findViewById(id);
      if (btnPageLeft == null) {
        break missingId;
      }

      id = R.id.btn_page_right;
      ImageView btnPageRight = rootView.findViewById(id);
      if (btnPageRight == null) {
        break missingId;
      }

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

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.finish_all_day;
      TextView finishAllDay = rootView.findViewById(id);
      if (finishAllDay == null) {
        break missingId;
      }

      id = R.id.finish_should_day;
      TextView finishShouldDay = rootView.findViewById(id);
      if (finishShouldDay == null) {
        break missingId;
      }

      id = R.id.habit_scrollview;
      NestedScrollView habitScrollview = rootView.findViewById(id);
      if (habitScrollview == null) {
        break missingId;
      }

      id = R.id.ll_calender;
      QcCalenderHeaderView llCalender = rootView.findViewById(id);
      if (llCalender == null) {
        break missingId;
      }

      id = R.id.ly_day_list;
      LinearLayout lyDayList = rootView.findViewById(id);
      if (lyDayList == null) {
        break missingId;
      }

      id = R.id.ly_noda_view;
      RelativeLayout lyNodaView = rootView.findViewById(id);
      if (lyNodaView == null) {
        break missingId;
      }

      id = R.id.mDayHabitRecycleView;
      FullVerticalRecyclerView mDayHabitRecycleView = rootView.findViewById(id);
      if (mDayHabitRecycleView == null) {
        break missingId;
      }

      id = R.id.mMostRecyclerView;
      FullVerticalRecyclerView mMostRecyclerView = rootView.findViewById(id);
      if (mMostRecyclerView == null) {
        break missingId;
      }

      id = R.id.most_empty_tv;
      TextView mostEmptyTv = rootView.findViewById(id);
      if (mostEmptyTv == null) {
        break missingId;
      }

      id = R.id.toay_btn;
      TextView toayBtn = rootView.findViewById(id);
      if (toayBtn == null) {
        break missingId;
      }

      id = R.id.tv_daylist_date;
      TextView tvDaylistDate = rootView.findViewById(id);
      if (tvDaylistDate == null) {
        break missingId;
      }

      id = R.id.worst_item_icon_iv3;
      ImageView worstItemIconIv3 = rootView.findViewById(id);
      if (worstItemIconIv3 == null) {
        break missingId;
      }

      id = R.id.worst_item_icon_tv3;
      TextView worstItemIconTv3 = rootView.findViewById(id);
      if (worstItemIconTv3 == null) {
        break missingId;
      }

      id = R.id.worst_item_v3;
      LinearLayout worstItemV3 = rootView.findViewById(id);
      if (worstItemV3 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException even
      // though every child view was found.
      return new FragmentHabitStatisticalLayoutBinding((RelativeLayout) rootView, btnPageLeft,
          btnPageRight, calendar, dateTv, divider1, finishAllDay, finishShouldDay, habitScrollview,
          llCalender, lyDayList, lyNodaView, mDayHabitRecycleView, mMostRecyclerView, mostEmptyTv,
          toayBtn, tvDaylistDate, worstItemIconIv3, worstItemIconTv3, worstItemV3);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
