/*
 * Binds the activity_week_main_view layout, rooted at a FrameLayout, to typed references. These
 * are a WeeklyViewTable, a CommonHeader, a PullExtendLayoutForRecyclerView with an
 * ExtendListHeader, an AddScheduleTodoLayout, an ImageDragView, and a FrameLayout and ImageView
 * with qc ids. inflate creates the tree and passes it to bind. bind looks up eight children by id
 * in field order and throws naming the first one absent. The root doubles as frameContent, so
 * getRoot and that field return the same FrameLayout.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.ImageDragView;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeader;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;
import com.calvovo.ui.weeklyviewtable.WeeklyViewTable;

public final class ActivityWeekMainViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddScheduleTodoLayout addSchedule;

  @NonNull
  public final CommonHeader calendarWeekHeader;

  @NonNull
  public final ExtendListHeader extendHeader;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final PullExtendLayoutForRecyclerView lyPull;

  @NonNull
  public final FrameLayout qcFlGuide;

  @NonNull
  public final ImageView qcImgHighlight;

  @NonNull
  public final ImageDragView thisMonthImg;

  @NonNull
  public final WeeklyViewTable weekMainTable;

  private ActivityWeekMainViewBinding(@NonNull FrameLayout rootView,
      @NonNull AddScheduleTodoLayout addSchedule, @NonNull CommonHeader calendarWeekHeader,
      @NonNull ExtendListHeader extendHeader, @NonNull FrameLayout frameContent,
      @NonNull PullExtendLayoutForRecyclerView lyPull, @NonNull FrameLayout qcFlGuide,
      @NonNull ImageView qcImgHighlight, @NonNull ImageDragView thisMonthImg,
      @NonNull WeeklyViewTable weekMainTable) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.calendarWeekHeader = calendarWeekHeader;
    this.extendHeader = extendHeader;
    this.frameContent = frameContent;
    this.lyPull = lyPull;
    this.qcFlGuide = qcFlGuide;
    this.qcImgHighlight = qcImgHighlight;
    this.thisMonthImg = thisMonthImg;
    this.weekMainTable = weekMainTable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout parameters. Attaching happens
    // via addView and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_week_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekMainViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_schedule;
      // A view found under this id but of another class makes the cast throw ClassCastException,
      // which is not caught, so only absent views produce the missing-id message.
      AddScheduleTodoLayout addSchedule = (AddScheduleTodoLayout) rootView.findViewById(id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.calendar_week_header;
      CommonHeader calendarWeekHeader = (CommonHeader) rootView.findViewById(id);
      if (calendarWeekHeader == null) {
        break missingId;
      }

      id = R.id.extend_header;
      ExtendListHeader extendHeader = (ExtendListHeader) rootView.findViewById(id);
      if (extendHeader == null) {
        break missingId;
      }

      // frameContent is the root itself, taken without lookup. id still holds R.id.extend_header,
      // but this step cannot break, so that value is never reported.
      FrameLayout frameContent = (FrameLayout) rootView;

      id = R.id.ly_pull;
      // id is set before each search. If ly_pull and week_main_table were both absent, the break
      // here leaves id at R.id.ly_pull and the table is never looked up.
      PullExtendLayoutForRecyclerView lyPull =
          (PullExtendLayoutForRecyclerView) rootView.findViewById(id);
      if (lyPull == null) {
        break missingId;
      }

      id = R.id.qc_fl_guide;
      FrameLayout qcFlGuide = (FrameLayout) rootView.findViewById(id);
      if (qcFlGuide == null) {
        break missingId;
      }

      id = R.id.qc_img_highlight;
      ImageView qcImgHighlight = (ImageView) rootView.findViewById(id);
      if (qcImgHighlight == null) {
        break missingId;
      }

      id = R.id.this_month_img;
      ImageDragView thisMonthImg = (ImageDragView) rootView.findViewById(id);
      if (thisMonthImg == null) {
        break missingId;
      }

      id = R.id.week_main_table;
      WeeklyViewTable weekMainTable = (WeeklyViewTable) rootView.findViewById(id);
      if (weekMainTable == null) {
        break missingId;
      }

      return new ActivityWeekMainViewBinding((FrameLayout) rootView, addSchedule,
          calendarWeekHeader, extendHeader, frameContent, lyPull, qcFlGuide, qcImgHighlight,
          thisMonthImg, weekMainTable);
    }
    // Runs only after a break. A null rootView would already have thrown at the first lookup,
    // before any message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
