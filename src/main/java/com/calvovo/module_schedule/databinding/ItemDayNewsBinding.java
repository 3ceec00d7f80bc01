/*
 * Binds the item_day_news layout, whose root is a FrameLayout, to five typed child views including
 * a HomeTickViewV2. Both inflate overloads end in bind, which looks the children up by ID in a
 * fixed order. It throws naming the first missing one, and otherwise builds the instance through
 * the private constructor.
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
import com.calvovo.module_schedule.R;

public final class ItemDayNewsBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, narrowed to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout qcFlFinished;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final LinearLayout qcLlUnfinished;

  @NonNull
  public final HomeTickViewV2 scheduleStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemDayNewsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout qcFlFinished, @NonNull ImageView qcImgLogo,
      @NonNull LinearLayout qcLlUnfinished, @NonNull HomeTickViewV2 scheduleStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.qcFlFinished = qcFlFinished;
    this.qcImgLogo = qcImgLogo;
    this.qcLlUnfinished = qcLlUnfinished;
    this.scheduleStatus = scheduleStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_news, parent, false);
    // Requires a non-null parent when true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it holds the ID that failed; if
    // qc_fl_finished and qc_img_logo exist but qc_ll_unfinished does not, the exception names
    // qc_ll_unfinished and the last two are not searched.
    missingId: {
      id = R.id.qc_fl_finished;
      FrameLayout qcFlFinished = rootView.findViewById(id);
      if (qcFlFinished == null) {
        break missingId;
      }

      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_ll_unfinished;
      LinearLayout qcLlUnfinished = rootView.findViewById(id);
      if (qcLlUnfinished == null) {
        break missingId;
      }

      id = R.id.schedule_status;
      // findViewById is generic, so a view with this ID but another class fails with
      // ClassCastException at this assignment rather than reaching the null check.
      HomeTickViewV2 scheduleStatus = rootView.findViewById(id);
      if (scheduleStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDayNewsBinding((FrameLayout) rootView, qcFlFinished, qcImgLogo,
          qcLlUnfinished, scheduleStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
