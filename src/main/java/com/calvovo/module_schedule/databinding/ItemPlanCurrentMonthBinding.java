/*
 * Wraps the item_plan_current_month layout and exposes eleven of its child views as final fields,
 * including a PlanProgressView and a SkinCompatTextView from library modules. inflate builds the
 * view tree and passes the root to bind, which checks each required ID in a fixed order and is the
 * sole caller of the private constructor. Every returned instance therefore holds all eleven views
 * non-null. Three IDs, plan_all_frequency_tv, plan_all_progress_tv and plan_all_status_tv, are the
 * same R.id constants that ItemPlanAllMonthBinding binds, so renaming one affects both bindings.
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

import com.calvovo.lib_qccommon.widget.PlanProgressView;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;

public final class ItemPlanCurrentMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allPlanLayout;

  @NonNull
  public final TextView planAllFrequencyTv;

  @NonNull
  public final TextView planAllProgressTv;

  @NonNull
  public final TextView planAllStatusTv;

  @NonNull
  public final ImageView planCurrentIconIv;

  @NonNull
  public final ImageView planCurrentNextIv;

  /**
   * Declared as PlanProgressView, so the view carrying plan_current_progress must be that class or
   * a subclass. A view of another type would fail with ClassCastException at its assignment in
   * bind.
   */
  @NonNull
  public final PlanProgressView planCurrentProgress;

  @NonNull
  public final LinearLayout planCurrentProgressLl;

  @NonNull
  public final TextView planCurrentProgressTextTv;

  @NonNull
  public final SkinCompatTextView planCurrentTitleTv;

  @NonNull
  public final TextView planCurrentTodotypeTv;

  private ItemPlanCurrentMonthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allPlanLayout, @NonNull TextView planAllFrequencyTv,
      @NonNull TextView planAllProgressTv, @NonNull TextView planAllStatusTv,
      @NonNull ImageView planCurrentIconIv, @NonNull ImageView planCurrentNextIv,
      @NonNull PlanProgressView planCurrentProgress, @NonNull LinearLayout planCurrentProgressLl,
      @NonNull TextView planCurrentProgressTextTv, @NonNull SkinCompatTextView planCurrentTitleTv,
      @NonNull TextView planCurrentTodotypeTv) {
    this.rootView = rootView;
    this.allPlanLayout = allPlanLayout;
    this.planAllFrequencyTv = planAllFrequencyTv;
    this.planAllProgressTv = planAllProgressTv;
    this.planAllStatusTv = planAllStatusTv;
    this.planCurrentIconIv = planCurrentIconIv;
    this.planCurrentNextIv = planCurrentNextIv;
    this.planCurrentProgress = planCurrentProgress;
    this.planCurrentProgressLl = planCurrentProgressLl;
    this.planCurrentProgressTextTv = planCurrentProgressTextTv;
    this.planCurrentTitleTv = planCurrentTitleTv;
    this.planCurrentTodotypeTv = planCurrentTodotypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanCurrentMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanCurrentMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent; bind relies on that root being the LinearLayout it casts.
    View root = inflater.inflate(R.layout.item_plan_current_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanCurrentMonthBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's resource name.
    int id;
    missingId: {
      id = R.id.all_plan_layout;
      // findViewById searches rootView itself and its descendants, so each ID here may sit
      // anywhere in the inflated tree.
      LinearLayout allPlanLayout = rootView.findViewById(id);
      if (allPlanLayout == null) {
        break missingId;
      }

      id = R.id.plan_all_frequency_tv;
      TextView planAllFrequencyTv = rootView.findViewById(id);
      if (planAllFrequencyTv == null) {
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

      id = R.id.plan_current_icon_iv;
      ImageView planCurrentIconIv = rootView.findViewById(id);
      if (planCurrentIconIv == null) {
        break missingId;
      }

      id = R.id.plan_current_next_iv;
      ImageView planCurrentNextIv = rootView.findViewById(id);
      if (planCurrentNextIv == null) {
        break missingId;
      }

      id = R.id.plan_current_progress;
      // The lookup's generic return type is inferred from this declaration, so the type check
      // happens at this assignment.
      PlanProgressView planCurrentProgress = rootView.findViewById(id);
      if (planCurrentProgress == null) {
        break missingId;
      }

      id = R.id.plan_current_progress_ll;
      LinearLayout planCurrentProgressLl = rootView.findViewById(id);
      if (planCurrentProgressLl == null) {
        break missingId;
      }

      id = R.id.plan_current_progress_text_tv;
      TextView planCurrentProgressTextTv = rootView.findViewById(id);
      if (planCurrentProgressTextTv == null) {
        break missingId;
      }

      id = R.id.plan_current_title_tv;
      SkinCompatTextView planCurrentTitleTv = rootView.findViewById(id);
      if (planCurrentTitleTv == null) {
        break missingId;
      }

      id = R.id.plan_current_todotype_tv;
      TextView planCurrentTodotypeTv = rootView.findViewById(id);
      if (planCurrentTodotypeTv == null) {
        break missingId;
      }

      // All eleven references are known to be non-null at this point; only the root cast can still
      // fail.
      return new ItemPlanCurrentMonthBinding((LinearLayout) rootView, allPlanLayout,
          planAllFrequencyTv, planAllProgressTv, planAllStatusTv, planCurrentIconIv,
          planCurrentNextIv, planCurrentProgress, planCurrentProgressLl, planCurrentProgressTextTv,
          planCurrentTitleTv, planCurrentTodotypeTv);
    }
    // id names the first required view that was not found, in the order the lookups appear above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
