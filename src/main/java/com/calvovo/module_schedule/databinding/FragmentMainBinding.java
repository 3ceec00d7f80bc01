/*
 * Binds the views of the fragment_main layout, which has a RelativeLayout root, to fourteen typed
 * fields. The inflate methods build the tree and pass its root to bind. bind finds thirteen child
 * views by ID in a fixed order and takes the fourteenth, rlHomeParent, from the root itself. The
 * binding is built only if every lookup succeeds; otherwise a NullPointerException names the first
 * missing ID, so the layout must keep every one of these IDs.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.ImageDragView;
import com.calvovo.lib_qccommon.widget.NoScrollViewPager;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeader;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and the same object as rlHomeParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddScheduleTodoLayout addSchedule;

  @NonNull
  public final CommonHeader calendarMonthHeader;

  @NonNull
  public final ExtendListHeader extendHeader;

  @NonNull
  public final ImageDragView ffBacktoday;

  @NonNull
  public final FrameLayout flFragmentContent;

  @NonNull
  public final DragParentFrameLayout flGridParent;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final PullExtendLayoutForRecyclerView lyPull;

  @NonNull
  public final RelativeLayout mainDayGuide;

  @NonNull
  public final ImageView mainGuideCloseView;

  @NonNull
  public final ImageView mainGuideView;

  /**
   * The root view under a second name; bind passes the same RelativeLayout for this field and for
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlHomeParent;

  @NonNull
  public final LinearLayout rlRelative;

  @NonNull
  public final NoScrollViewPager tsVp;

  /**
   * Private, so instances come only from bind, which reaches this call only after all thirteen
   * lookups have returned non-null views.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AddScheduleTodoLayout addSchedule, @NonNull CommonHeader calendarMonthHeader,
      @NonNull ExtendListHeader extendHeader, @NonNull ImageDragView ffBacktoday,
      @NonNull FrameLayout flFragmentContent, @NonNull DragParentFrameLayout flGridParent,
      @NonNull ImageView guideIv, @NonNull PullExtendLayoutForRecyclerView lyPull,
      @NonNull RelativeLayout mainDayGuide, @NonNull ImageView mainGuideCloseView,
      @NonNull ImageView mainGuideView, @NonNull RelativeLayout rlHomeParent,
      @NonNull LinearLayout rlRelative, @NonNull NoScrollViewPager tsVp) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.calendarMonthHeader = calendarMonthHeader;
    this.extendHeader = extendHeader;
    this.ffBacktoday = ffBacktoday;
    this.flFragmentContent = flFragmentContent;
    this.flGridParent = flGridParent;
    this.guideIv = guideIv;
    this.lyPull = lyPull;
    this.mainDayGuide = mainDayGuide;
    this.mainGuideCloseView = mainGuideCloseView;
    this.mainGuideView = mainGuideView;
    this.rlHomeParent = rlHomeParent;
    this.rlRelative = rlRelative;
    this.tsVp = tsVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflater cannot build parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout's root is returned; a given parent supplies only
    // layout params at this step.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here, or the call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks lookups one at a time, recording each ID before its findViewById call. For example, if
   * the first six views are found and guide_iv is absent, id holds R.id.guide_iv when the break
   * runs, and that name goes into the error. Views after the first missing one are never looked
   * up, so only one missing ID is reported per call.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A labelled block used as an early exit: a break skips straight to the error path, past the
    // return.
    missingId: {
      id = R.id.add_schedule;
      AddScheduleTodoLayout addSchedule = rootView.findViewById(id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.calendar_month_header;
      CommonHeader calendarMonthHeader = rootView.findViewById(id);
      if (calendarMonthHeader == null) {
        break missingId;
      }

      id = R.id.extend_header;
      ExtendListHeader extendHeader = rootView.findViewById(id);
      if (extendHeader == null) {
        break missingId;
      }

      id = R.id.ff_backtoday;
      ImageDragView ffBacktoday = rootView.findViewById(id);
      if (ffBacktoday == null) {
        break missingId;
      }

      id = R.id.fl_fragment_content;
      FrameLayout flFragmentContent = rootView.findViewById(id);
      if (flFragmentContent == null) {
        break missingId;
      }

      id = R.id.fl_grid_parent;
      DragParentFrameLayout flGridParent = rootView.findViewById(id);
      if (flGridParent == null) {
        break missingId;
      }

      id = R.id.guide_iv;
      ImageView guideIv = rootView.findViewById(id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.ly_pull;
      PullExtendLayoutForRecyclerView lyPull = rootView.findViewById(id);
      if (lyPull == null) {
        break missingId;
      }

      id = R.id.main_day_guide;
      RelativeLayout mainDayGuide = rootView.findViewById(id);
      if (mainDayGuide == null) {
        break missingId;
      }

      id = R.id.main_guide_close_view;
      ImageView mainGuideCloseView = rootView.findViewById(id);
      if (mainGuideCloseView == null) {
        break missingId;
      }

      id = R.id.main_guide_view;
      ImageView mainGuideView = rootView.findViewById(id);
      if (mainGuideView == null) {
        break missingId;
      }

      // No lookup and no null check: the root is this view, so only the cast can fail, with
      // ClassCastException, if the root is not a RelativeLayout.
      RelativeLayout rlHomeParent = (RelativeLayout) rootView;

      id = R.id.rl_relative;
      LinearLayout rlRelative = rootView.findViewById(id);
      if (rlRelative == null) {
        break missingId;
      }

      id = R.id.ts_vp;
      NoScrollViewPager tsVp = rootView.findViewById(id);
      if (tsVp == null) {
        break missingId;
      }

      // Reached only when all thirteen looked-up views are non-null.
      return new FragmentMainBinding((RelativeLayout) rootView, addSchedule, calendarMonthHeader,
          extendHeader, ffBacktoday, flFragmentContent, flGridParent, guideIv, lyPull,
          mainDayGuide, mainGuideCloseView, mainGuideView, rlHomeParent, rlRelative, tsVp);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
