/*
 * Binds the views of the activity_schedule_start_statics layout to typed final fields, so callers
 * reach each child without doing their own lookups. Either inflate overload produces the root view
 * and hands it to bind. bind resolves sixteen IDs in a fixed order under that root, then wraps
 * them with the root in a new instance through the private constructor. An instance is created
 * only when every lookup succeeds: the first absent ID stops the search and raises a
 * NullPointerException that names it.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

/**
 * Holds the root and sixteen child views; instances come only from bind, because the constructor
 * is private.
 */
public final class ActivityScheduleStartStaticsBinding implements ViewBinding {
  /**
   * bind casts the inflated root to FrameLayout, so the layout's top element must be a FrameLayout
   * or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyNotice;

  @NonNull
  public final LinearLayout llFinishnum;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llTotalnum;

  /**
   * Found by ID like the other fields; bind sets no adapter or layout manager, so the caller must
   * attach both before any rows appear.
   */
  @NonNull
  public final RecyclerView recycleStatics;

  @NonNull
  public final TextView tvAllStatics;

  @NonNull
  public final TextView tvFinishnum;

  @NonNull
  public final TextView tvLong;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayStatics;

  @NonNull
  public final TextView tvTotaltime;

  /**
   * Only stores each argument; bind has already checked every view for presence before this runs,
   * so no argument that reaches here is null.
   */
  private ActivityScheduleStartStaticsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyNotice,
      @NonNull LinearLayout llFinishnum, @NonNull LinearLayout llNum,
      @NonNull LinearLayout llTotalnum, @NonNull RecyclerView recycleStatics,
      @NonNull TextView tvAllStatics, @NonNull TextView tvFinishnum, @NonNull TextView tvLong,
      @NonNull TextView tvNum, @NonNull TextView tvStart, @NonNull TextView tvTitle,
      @NonNull TextView tvTodayStatics, @NonNull TextView tvTotaltime) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.emptyLayout = emptyLayout;
    this.emptyNotice = emptyNotice;
    this.llFinishnum = llFinishnum;
    this.llNum = llNum;
    this.llTotalnum = llTotalnum;
    this.recycleStatics = recycleStatics;
    this.tvAllStatics = tvAllStatics;
    this.tvFinishnum = tvFinishnum;
    this.tvLong = tvLong;
    this.tvNum = tvNum;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvTodayStatics = tvTodayStatics;
    this.tvTotaltime = tvTotaltime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, typed more narrowly than View through a
    // covariant return.
    return rootView;
  }

  @NonNull
  public static ActivityScheduleStartStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut: the root is neither attached nor given layout params from a container,
    // so the caller must add it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleStartStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater build the root's layout
    // params from the parent's type without adding the root. The inflated root, not the parent, is
    // therefore what gets bound.
    View root = inflater.inflate(R.layout.activity_schedule_start_statics, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleStartStaticsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, and the error message below depends on that.
    int id;
    // Each lookup breaks out of this labelled block on its first null and skips the constructor
    // call; only a full pass reaches the return inside.
    missingId: {
      id = R.id.back_button;
      // findViewById searches rootView and all its descendants. A view found under this ID but of
      // another class fails at the cast with ClassCastException, not with the missing-view error.
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_notice;
      TextView emptyNotice = (TextView) rootView.findViewById(id);
      if (emptyNotice == null) {
        break missingId;
      }

      id = R.id.ll_finishnum;
      LinearLayout llFinishnum = (LinearLayout) rootView.findViewById(id);
      if (llFinishnum == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = (LinearLayout) rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_totalnum;
      LinearLayout llTotalnum = (LinearLayout) rootView.findViewById(id);
      if (llTotalnum == null) {
        break missingId;
      }

      id = R.id.recycle_statics;
      RecyclerView recycleStatics = (RecyclerView) rootView.findViewById(id);
      if (recycleStatics == null) {
        break missingId;
      }

      id = R.id.tv_allStatics;
      TextView tvAllStatics = (TextView) rootView.findViewById(id);
      if (tvAllStatics == null) {
        break missingId;
      }

      id = R.id.tv_finishnum;
      TextView tvFinishnum = (TextView) rootView.findViewById(id);
      if (tvFinishnum == null) {
        break missingId;
      }

      id = R.id.tv_long;
      TextView tvLong = (TextView) rootView.findViewById(id);
      if (tvLong == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_todayStatics;
      TextView tvTodayStatics = (TextView) rootView.findViewById(id);
      if (tvTodayStatics == null) {
        break missingId;
      }

      id = R.id.tv_totaltime;
      TextView tvTotaltime = (TextView) rootView.findViewById(id);
      if (tvTotaltime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, so every field of the new binding
      // is set.
      return new ActivityScheduleStartStaticsBinding((FrameLayout) rootView, backButton,
          baseTitleBar, emptyLayout, emptyNotice, llFinishnum, llNum, llTotalnum, recycleStatics,
          tvAllStatics, tvFinishnum, tvLong, tvNum, tvStart, tvTitle, tvTodayStatics,
          tvTotaltime);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. If only the
    // tv_totaltime lookup failed, for example, the message ends in id/tv_totaltime.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
