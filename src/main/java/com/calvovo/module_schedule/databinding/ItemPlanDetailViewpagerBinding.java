/*
 * Inflates or wraps the item_plan_detail_viewpager layout and exposes nine of its child views, a
 * LinearLayout, a PlanProgressView and seven TextViews, as final fields. Control runs one way:
 * either inflate overload inflates the layout and calls bind, and bind resolves each ID in turn
 * before calling the private constructor. No state is shared between instances; each binding only
 * holds references to the views of the one tree it was built from.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.PlanProgressView;
import com.calvovo.module_schedule.R;

/**
 * Instances come only from bind, so every instance holds views from a single tree whose root is a
 * LinearLayout.
 */
public final class ItemPlanDetailViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final PlanProgressView pvPlanProgress;

  @NonNull
  public final TextView tvAllDaka;

  @NonNull
  public final TextView tvAllTitle;

  @NonNull
  public final TextView tvDaka;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFinishPercent;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvViewpagerEmpty;

  private ItemPlanDetailViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProgress, @NonNull PlanProgressView pvPlanProgress,
      @NonNull TextView tvAllDaka, @NonNull TextView tvAllTitle, @NonNull TextView tvDaka,
      @NonNull TextView tvEndTime, @NonNull TextView tvFinishPercent, @NonNull TextView tvStartTime,
      @NonNull TextView tvViewpagerEmpty) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.pvPlanProgress = pvPlanProgress;
    this.tvAllDaka = tvAllDaka;
    this.tvAllTitle = tvAllTitle;
    this.tvDaka = tvDaka;
    this.tvEndTime = tvEndTime;
    this.tvFinishPercent = tvFinishPercent;
    this.tvStartTime = tvStartTime;
    this.tvViewpagerEmpty = tvViewpagerEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanDetailViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller receives a detached
    // root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanDetailViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root rather than the
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_plan_detail_viewpager, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanDetailViewpagerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's resource name.
    int id;
    missingId: {
      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      // The resource name mixes underscores and camel case (pv_planProgress), so the R.id constant
      // must be spelled exactly as declared in the layout.
      id = R.id.pv_planProgress;
      // Must be a PlanProgressView or a subclass, or the assignment throws ClassCastException.
      PlanProgressView pvPlanProgress = rootView.findViewById(id);
      if (pvPlanProgress == null) {
        break missingId;
      }

      id = R.id.tv_allDaka;
      TextView tvAllDaka = rootView.findViewById(id);
      if (tvAllDaka == null) {
        break missingId;
      }

      id = R.id.tv_all_title;
      TextView tvAllTitle = rootView.findViewById(id);
      if (tvAllTitle == null) {
        break missingId;
      }

      id = R.id.tv_daka;
      TextView tvDaka = rootView.findViewById(id);
      if (tvDaka == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_finishPercent;
      TextView tvFinishPercent = rootView.findViewById(id);
      if (tvFinishPercent == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_viewpager_empty;
      TextView tvViewpagerEmpty = rootView.findViewById(id);
      if (tvViewpagerEmpty == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root cast is the last step that can fail.
      return new ItemPlanDetailViewpagerBinding((LinearLayout) rootView, llProgress, pvPlanProgress,
          tvAllDaka, tvAllTitle, tvDaka, tvEndTime, tvFinishPercent, tvStartTime, tvViewpagerEmpty);
    }
    // id still holds the last ID tried, the one that returned null. If tv_daka is missing, the
    // message ends in package:id/tv_daka; the views looked up after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
