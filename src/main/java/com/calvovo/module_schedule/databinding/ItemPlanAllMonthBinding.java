/*
 * Inflates or wraps the item_plan_all_month layout and exposes seven of its child views as final
 * typed fields, so callers need not look them up by ID. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. An instance therefore exists only when every
 * required view was found and the root is a LinearLayout; otherwise bind throws instead of
 * returning a partial binding.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemPlanAllMonthBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout planAllContentLl;

  @NonNull
  public final TextView planAllFrequencyTv;

  @NonNull
  public final ImageView planAllIconIv;

  @NonNull
  public final ImageView planAllNextIv;

  @NonNull
  public final TextView planAllProgressTv;

  @NonNull
  public final TextView planAllStatusTv;

  @NonNull
  public final TextView planAllTitleIv;

  private ItemPlanAllMonthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout planAllContentLl, @NonNull TextView planAllFrequencyTv,
      @NonNull ImageView planAllIconIv, @NonNull ImageView planAllNextIv,
      @NonNull TextView planAllProgressTv, @NonNull TextView planAllStatusTv,
      @NonNull TextView planAllTitleIv) {
    this.rootView = rootView;
    this.planAllContentLl = planAllContentLl;
    this.planAllFrequencyTv = planAllFrequencyTv;
    this.planAllIconIv = planAllIconIv;
    this.planAllNextIv = planAllNextIv;
    this.planAllProgressTv = planAllProgressTv;
    this.planAllStatusTv = planAllStatusTv;
    this.planAllTitleIv = planAllTitleIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanAllMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no container to build layout params
    // from, and the view is not attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanAllMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout
    // attributes. Attaching is left false here and done by addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plan_all_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanAllMonthBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's resource name.
    int id;
    missingId: {
      id = R.id.plan_all_content_ll;
      LinearLayout planAllContentLl = rootView.findViewById(id);
      if (planAllContentLl == null) {
        break missingId;
      }

      id = R.id.plan_all_frequency_tv;
      TextView planAllFrequencyTv = rootView.findViewById(id);
      if (planAllFrequencyTv == null) {
        break missingId;
      }

      id = R.id.plan_all_icon_iv;
      ImageView planAllIconIv = rootView.findViewById(id);
      if (planAllIconIv == null) {
        break missingId;
      }

      id = R.id.plan_all_next_iv;
      ImageView planAllNextIv = rootView.findViewById(id);
      if (planAllNextIv == null) {
        break missingId;
      }

      id = R.id.plan_all_progress_tv;
      TextView planAllProgressTv = rootView.findViewById(id);
      if (planAllProgressTv == null) {
        break missingId;
      }

      id = R.id.plan_all_status_tv;
      TextView planAllStatusTv = rootView.findViewById(id);
      if (planAllStatusTv == null) {
        break missingId;
      }

      id = R.id.plan_all_title_iv;
      TextView planAllTitleIv = rootView.findViewById(id);
      if (planAllTitleIv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ItemPlanAllMonthBinding((LinearLayout) rootView, planAllContentLl,
          planAllFrequencyTv, planAllIconIv, planAllNextIv, planAllProgressTv, planAllStatusTv,
          planAllTitleIv);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null. If
    // plan_all_icon_iv is absent, the message ends in its qualified name,
    // package:id/plan_all_icon_iv; when several views are missing, the earliest in the sequence is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
