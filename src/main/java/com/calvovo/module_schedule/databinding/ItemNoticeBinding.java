/*
 * Collects typed references to a FrameLayout root and eight required children. Besides standard
 * widgets, the children include a QcRecyclerView, a HomeTickViewV2 and a SkinCompatTextView.
 * Inflation through either inflate overload ends in bind. bind finds the children by ID in a fixed
 * order and returns a holder only when every one resolves. At the first ID with no view, bind
 * throws a NullPointerException naming that ID, so a returned binding never carries a null field.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.tikerview.HomeTickViewV2;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.base.recyclerview.QcRecyclerView;

/**
 * Only bind can create instances, because the constructor is private.
 */
public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final FrameLayout lyContent;

  @NonNull
  public final QcRecyclerView mRecyclerView;

  @NonNull
  public final HomeTickViewV2 scheduleStatus;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvScheduleTime;

  /**
   * Declared with a narrower type than tvRemark and tvScheduleTime, so the view under tv_title
   * must be a SkinCompatTextView rather than any TextView.
   */
  @NonNull
  public final SkinCompatTextView tvTitle;

  private ItemNoticeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivExpand,
      @NonNull LinearLayout llParent, @NonNull FrameLayout lyContent,
      @NonNull QcRecyclerView mRecyclerView, @NonNull HomeTickViewV2 scheduleStatus,
      @NonNull TextView tvRemark, @NonNull TextView tvScheduleTime,
      @NonNull SkinCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.llParent = llParent;
    this.lyContent = lyContent;
    this.mRecyclerView = mRecyclerView;
    this.scheduleStatus = scheduleStatus;
    this.tvRemark = tvRemark;
    this.tvScheduleTime = tvScheduleTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false at inflate time, so that the inflated root, not the
    // parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups start with iv_expand and proceed in this order to tv_title. Only the first absent
      // ID is ever reported.
      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ly_content;
      FrameLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      // The resource name here is camel-case. A missing view therefore produces a message ending
      // in id/mRecyclerView, the exact name in the layout.
      id = R.id.mRecyclerView;
      QcRecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.schedule_status;
      // The view under schedule_status must be a HomeTickViewV2. Another class throws
      // ClassCastException at this assignment instead of reaching the missing-ID path.
      HomeTickViewV2 scheduleStatus = rootView.findViewById(id);
      if (scheduleStatus == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = rootView.findViewById(id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tvTitle is the last lookup. A failure here means the seven views before it were all found.
      SkinCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child has been found, so a wrong root
      // type surfaces as ClassCastException after the lookups.
      return new ItemNoticeBinding((FrameLayout) rootView, ivExpand, llParent, lyContent,
          mRecyclerView, scheduleStatus, tvRemark, tvScheduleTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
