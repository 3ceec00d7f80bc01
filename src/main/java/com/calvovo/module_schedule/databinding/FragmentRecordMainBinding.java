/*
 * Holds typed references to a main screen that combines a drawer layout, a pull-to-extend list
 * header, a title bar, a selection bar, a batch bottom view and several custom widgets from other
 * modules. inflate creates the view tree and passes its root to bind. bind resolves 24 children by
 * id and exposes the root itself as container. The first id that cannot be found stops the lookups
 * and is reported by name in a NullPointerException, so a layout edit that drops or renames a view
 * fails at binding time instead of at first use. The binding keeps no state beyond the references
 * it receives once in the private constructor.
 */
package com.calvovo.module_schedule.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.module_record.widget.RecordMainBatchBottomView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;
import com.calvovo.ui.view.QCDrawerLayout;
import com.calvovo.widget.view.WaggleImageView;

public final class FragmentRecordMainBinding implements ViewBinding {
  /**
   * The same object as container. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddScheduleTodoLayout addSchedule;

  @NonNull
  public final ImageView backButton;

  /**
   * Filled from the root rather than a child lookup, so container == rootView holds for every
   * instance.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ExtendListHeader extendHeader;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final FrameLayout personalLayout;

  @NonNull
  public final PullExtendLayoutForRecyclerView plParent;

  @NonNull
  public final QCDrawerLayout qcDrawerlayout;

  @NonNull
  public final WaggleImageView qcImgBg;

  @NonNull
  public final LinearLayout qcLlTitle;

  @NonNull
  public final TextView qcTvSelectAll;

  @NonNull
  public final TextView qcTvUnfinishedCount;

  @NonNull
  public final View qcVRightBg;

  @NonNull
  public final RecordMainBatchBottomView recordBottomView;

  @NonNull
  public final TextView recordMainFragCancelTv;

  @NonNull
  public final FrameLayout recordMainFragContainerFl;

  @NonNull
  public final ImageView recordMainFragSettingIv;

  @NonNull
  public final ImageView recordMainFragTitleIv;

  @NonNull
  public final LinearLayout recordMainFragTitleLl;

  @NonNull
  public final TextView recordMainFragTitleTv;

  @NonNull
  public final ImageView recordMainSelectIv;

  @NonNull
  public final LinearLayout recordMainSelectNumLl;

  @NonNull
  public final TextView recordMainSelectNumTv;

  @NonNull
  public final View rightDividerView;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * The 26 parameters are positional, and many share a type (ImageView, TextView, LinearLayout,
   * FrameLayout, View). Swapping two same-typed arguments in the call from bind would still
   * compile but would bind the wrong views.
   */
  private FragmentRecordMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AddScheduleTodoLayout addSchedule, @NonNull ImageView backButton,
      @NonNull RelativeLayout container, @NonNull ExtendListHeader extendHeader,
      @NonNull ImageView moreButton, @NonNull FrameLayout personalLayout,
      @NonNull PullExtendLayoutForRecyclerView plParent, @NonNull QCDrawerLayout qcDrawerlayout,
      @NonNull WaggleImageView qcImgBg, @NonNull LinearLayout qcLlTitle,
      @NonNull TextView qcTvSelectAll, @NonNull TextView qcTvUnfinishedCount,
      @NonNull View qcVRightBg, @NonNull RecordMainBatchBottomView recordBottomView,
      @NonNull TextView recordMainFragCancelTv, @NonNull FrameLayout recordMainFragContainerFl,
      @NonNull ImageView recordMainFragSettingIv, @NonNull ImageView recordMainFragTitleIv,
      @NonNull LinearLayout recordMainFragTitleLl, @NonNull TextView recordMainFragTitleTv,
      @NonNull ImageView recordMainSelectIv, @NonNull LinearLayout recordMainSelectNumLl,
      @NonNull TextView recordMainSelectNumTv, @NonNull View rightDividerView,
      @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.backButton = backButton;
    this.container = container;
    this.extendHeader = extendHeader;
    this.moreButton = moreButton;
    this.personalLayout = personalLayout;
    this.plParent = plParent;
    this.qcDrawerlayout = qcDrawerlayout;
    this.qcImgBg = qcImgBg;
    this.qcLlTitle = qcLlTitle;
    this.qcTvSelectAll = qcTvSelectAll;
    this.qcTvUnfinishedCount = qcTvUnfinishedCount;
    this.qcVRightBg = qcVRightBg;
    this.recordBottomView = recordBottomView;
    this.recordMainFragCancelTv = recordMainFragCancelTv;
    this.recordMainFragContainerFl = recordMainFragContainerFl;
    this.recordMainFragSettingIv = recordMainFragSettingIv;
    this.recordMainFragTitleIv = recordMainFragTitleIv;
    this.recordMainFragTitleLl = recordMainFragTitleLl;
    this.recordMainFragTitleTv = recordMainFragTitleTv;
    this.recordMainSelectIv = recordMainSelectIv;
    this.recordMainSelectNumLl = recordMainSelectNumLl;
    this.recordMainSelectNumTv = recordMainSelectNumTv;
    this.rightDividerView = rightDividerView;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. The caller must add getRoot() to a parent itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true and parent null, addView below throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_record_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Checks follow the alphabetical order of the id names, from add_schedule to right_layout.
    // Only the first missing id in that order is reported.
    missingId: {
      id = R.id.add_schedule;
      // findViewById casts its result to the declared type. A view under this id whose class is
      // not AddScheduleTodoLayout, or a subclass, throws ClassCastException here instead of
      // reaching the missing-view report. The same rule holds for every lookup below.
      AddScheduleTodoLayout addSchedule = rootView.findViewById(id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException once add_schedule and back_button are found, before any later id is
      // checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.extend_header;
      ExtendListHeader extendHeader = rootView.findViewById(id);
      if (extendHeader == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.personal_layout;
      FrameLayout personalLayout = rootView.findViewById(id);
      if (personalLayout == null) {
        break missingId;
      }

      id = R.id.pl_parent;
      // Typed as a widget from another module. The layout must declare pl_parent with this exact
      // class or a subclass of it.
      PullExtendLayoutForRecyclerView plParent = rootView.findViewById(id);
      if (plParent == null) {
        break missingId;
      }

      id = R.id.qc_drawerlayout;
      QCDrawerLayout qcDrawerlayout = rootView.findViewById(id);
      if (qcDrawerlayout == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      WaggleImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_ll_title;
      LinearLayout qcLlTitle = rootView.findViewById(id);
      if (qcLlTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_select_all;
      TextView qcTvSelectAll = rootView.findViewById(id);
      if (qcTvSelectAll == null) {
        break missingId;
      }

      id = R.id.qc_tv_unfinished_count;
      TextView qcTvUnfinishedCount = rootView.findViewById(id);
      if (qcTvUnfinishedCount == null) {
        break missingId;
      }

      id = R.id.qc_v_right_bg;
      View qcVRightBg = rootView.findViewById(id);
      if (qcVRightBg == null) {
        break missingId;
      }

      id = R.id.record_bottom_view;
      // Same rule for a view class from the record module. Renaming or moving that class without
      // updating the layout breaks the cast here.
      RecordMainBatchBottomView recordBottomView = rootView.findViewById(id);
      if (recordBottomView == null) {
        break missingId;
      }

      id = R.id.record_main_frag_cancel_tv;
      TextView recordMainFragCancelTv = rootView.findViewById(id);
      if (recordMainFragCancelTv == null) {
        break missingId;
      }

      id = R.id.record_main_frag_container_fl;
      FrameLayout recordMainFragContainerFl = rootView.findViewById(id);
      if (recordMainFragContainerFl == null) {
        break missingId;
      }

      id = R.id.record_main_frag_setting_iv;
      ImageView recordMainFragSettingIv = rootView.findViewById(id);
      if (recordMainFragSettingIv == null) {
        break missingId;
      }

      id = R.id.record_main_frag_title_iv;
      ImageView recordMainFragTitleIv = rootView.findViewById(id);
      if (recordMainFragTitleIv == null) {
        break missingId;
      }

      id = R.id.record_main_frag_title_ll;
      LinearLayout recordMainFragTitleLl = rootView.findViewById(id);
      if (recordMainFragTitleLl == null) {
        break missingId;
      }

      id = R.id.record_main_frag_title_tv;
      TextView recordMainFragTitleTv = rootView.findViewById(id);
      if (recordMainFragTitleTv == null) {
        break missingId;
      }

      id = R.id.record_main_select_iv;
      ImageView recordMainSelectIv = rootView.findViewById(id);
      if (recordMainSelectIv == null) {
        break missingId;
      }

      id = R.id.record_main_select_num_ll;
      LinearLayout recordMainSelectNumLl = rootView.findViewById(id);
      if (recordMainSelectNumLl == null) {
        break missingId;
      }

      id = R.id.record_main_select_num_tv;
      TextView recordMainSelectNumTv = rootView.findViewById(id);
      if (recordMainSelectNumTv == null) {
        break missingId;
      }

      id = R.id.right_divider_view;
      View rightDividerView = rootView.findViewById(id);
      if (rightDividerView == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. Arguments must follow the constructor's
      // parameter order exactly.
      return new FragmentRecordMainBinding((RelativeLayout) rootView, addSchedule, backButton,
          container, extendHeader, moreButton, personalLayout, plParent, qcDrawerlayout, qcImgBg,
          qcLlTitle, qcTvSelectAll, qcTvUnfinishedCount, qcVRightBg, recordBottomView,
          recordMainFragCancelTv, recordMainFragContainerFl, recordMainFragSettingIv,
          recordMainFragTitleIv, recordMainFragTitleLl, recordMainFragTitleTv, recordMainSelectIv,
          recordMainSelectNumLl, recordMainSelectNumTv, rightDividerView, rightLayout);
    }
    // For example, if qc_img_bg is absent, the lookups for add_schedule through qc_drawerlayout
    // succeed. id is left at R.id.qc_img_bg, the message names that resource, and qc_ll_title
    // onward are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers get no compile-time signal that bind can fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
