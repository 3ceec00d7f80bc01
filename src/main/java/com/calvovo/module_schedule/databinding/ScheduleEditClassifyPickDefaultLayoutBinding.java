/*
 * Binds the default classify picker layout: a FrameLayout root holding five category frames, each
 * paired with a selector view. inflate builds the view tree and hands it to bind. bind resolves
 * every child by id in a fixed order and stores each in a final field, so callers read views
 * directly without further lookups. The root itself also serves as flContainer. A layout missing
 * any of the ten looked-up ids makes bind throw rather than return a partial binding.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ScheduleEditClassifyPickDefaultLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCategoryHealth;

  @NonNull
  public final FrameLayout flCategoryJnr;

  @NonNull
  public final FrameLayout flCategoryMr;

  @NonNull
  public final FrameLayout flCategorySs;

  @NonNull
  public final FrameLayout flCategoryWork;

  /**
   * Not looked up by id. bind assigns the root FrameLayout itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * The five selector views are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View vSelectorHealth;

  @NonNull
  public final View vSelectorJnr;

  @NonNull
  public final View vSelectorMr;

  @NonNull
  public final View vSelectorSs;

  @NonNull
  public final View vSelectorWork;

  private ScheduleEditClassifyPickDefaultLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCategoryHealth, @NonNull FrameLayout flCategoryJnr,
      @NonNull FrameLayout flCategoryMr, @NonNull FrameLayout flCategorySs,
      @NonNull FrameLayout flCategoryWork, @NonNull FrameLayout flContainer,
      @NonNull View vSelectorHealth, @NonNull View vSelectorJnr, @NonNull View vSelectorMr,
      @NonNull View vSelectorSs, @NonNull View vSelectorWork) {
    this.rootView = rootView;
    this.flCategoryHealth = flCategoryHealth;
    this.flCategoryJnr = flCategoryJnr;
    this.flCategoryMr = flCategoryMr;
    this.flCategorySs = flCategorySs;
    this.flCategoryWork = flCategoryWork;
    this.flContainer = flContainer;
    this.vSelectorHealth = vSelectorHealth;
    this.vSelectorJnr = vSelectorJnr;
    this.vSelectorMr = vSelectorMr;
    this.vSelectorSs = vSelectorSs;
    this.vSelectorWork = vSelectorWork;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleEditClassifyPickDefaultLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleEditClassifyPickDefaultLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens explicitly below. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.schedule_edit_classify_pick_default_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleEditClassifyPickDefaultLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. Every break
    // follows an assignment, which is why the uninitialized int is definitely assigned at the
    // error path.
    missingId: {
      // Lookups run in the declared order, so only the first missing id is reported. For example,
      // if fl_category_health is found but fl_category_jnr is absent, the break leaves id at
      // R.id.fl_category_jnr and the message names that entry.
      id = R.id.fl_category_health;
      FrameLayout flCategoryHealth = rootView.findViewById(id);
      if (flCategoryHealth == null) {
        break missingId;
      }

      id = R.id.fl_category_jnr;
      FrameLayout flCategoryJnr = rootView.findViewById(id);
      if (flCategoryJnr == null) {
        break missingId;
      }

      id = R.id.fl_category_mr;
      FrameLayout flCategoryMr = rootView.findViewById(id);
      if (flCategoryMr == null) {
        break missingId;
      }

      id = R.id.fl_category_ss;
      FrameLayout flCategorySs = rootView.findViewById(id);
      if (flCategorySs == null) {
        break missingId;
      }

      id = R.id.fl_category_work;
      FrameLayout flCategoryWork = rootView.findViewById(id);
      if (flCategoryWork == null) {
        break missingId;
      }

      // The container is the root itself, so no id is set or checked here. A root that is not a
      // FrameLayout throws ClassCastException instead of reaching the missing-id error.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.v_selector_health;
      View vSelectorHealth = rootView.findViewById(id);
      if (vSelectorHealth == null) {
        break missingId;
      }

      id = R.id.v_selector_jnr;
      View vSelectorJnr = rootView.findViewById(id);
      if (vSelectorJnr == null) {
        break missingId;
      }

      id = R.id.v_selector_mr;
      View vSelectorMr = rootView.findViewById(id);
      if (vSelectorMr == null) {
        break missingId;
      }

      id = R.id.v_selector_ss;
      View vSelectorSs = rootView.findViewById(id);
      if (vSelectorSs == null) {
        break missingId;
      }

      id = R.id.v_selector_work;
      View vSelectorWork = rootView.findViewById(id);
      if (vSelectorWork == null) {
        break missingId;
      }

      return new ScheduleEditClassifyPickDefaultLayoutBinding((FrameLayout) rootView,
          flCategoryHealth, flCategoryJnr, flCategoryMr, flCategorySs, flCategoryWork, flContainer,
          vSelectorHealth, vSelectorJnr, vSelectorMr, vSelectorSs, vSelectorWork);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // identifies the view. This runs only after a break, since success returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
