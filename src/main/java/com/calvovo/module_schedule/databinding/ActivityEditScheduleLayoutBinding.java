/*
 * Binds the views of the schedule editing layout, R.layout.activity_edit_schedule_layout, whose
 * root is a BlurImgLayout. The inflate overloads build the tree and pass its root to bind. bind
 * checks twelve children by id, in the written order, and constructs the binding only when all are
 * present. A missing child makes bind throw a NullPointerException that names the first id not
 * found. The root serves as both rootView and clRootContainer.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_blur.view.BlurImgLayout;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.adapter.ScheduleEditClassifyLayout;
import com.calvovo.module_schedule.ui.edit.widget.EditFailView;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;
import com.calvovo.module_schedule.ui.edit.widget.PullExtendLayout;
import com.calvovo.widget.base.recyclerview.QcRecyclerView;

/**
 * Fields are final and set once by the private constructor; each refers to a view inside the tree
 * returned by getRoot.
 */
public final class ActivityEditScheduleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as clRootContainer.
   */
  @NonNull
  private final BlurImgLayout rootView;

  /**
   * Not a child view: bind assigns the root to it, so callers can reach the root as a
   * BlurImgLayout through either name.
   */
  @NonNull
  public final BlurImgLayout clRootContainer;

  @NonNull
  public final ScheduleEditClassifyLayout editClassifyLayout;

  @NonNull
  public final View editCloseView;

  @NonNull
  public final PullExtendLayout editScheduleLayout;

  @NonNull
  public final ImageView imvCloseKeyboard;

  @NonNull
  public final ImageView imvPickSubtaskTodotime;

  @NonNull
  public final EditFailView rlScheduleEditFailStatusLayout;

  @NonNull
  public final EditFinishView rlScheduleEditFinishStatusLayout;

  @NonNull
  public final RelativeLayout rlSubTaskTool;

  @NonNull
  public final QcRecyclerView rvEditScheduleMainContent;

  @NonNull
  public final RecyclerView ryBottomMenu;

  @NonNull
  public final TextView tvIndicateAddAnotherSubtask;

  @NonNull
  public final View vMaskBackgroundView;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityEditScheduleLayoutBinding(@NonNull BlurImgLayout rootView,
      @NonNull BlurImgLayout clRootContainer,
      @NonNull ScheduleEditClassifyLayout editClassifyLayout, @NonNull View editCloseView,
      @NonNull PullExtendLayout editScheduleLayout, @NonNull ImageView imvCloseKeyboard,
      @NonNull ImageView imvPickSubtaskTodotime,
      @NonNull EditFailView rlScheduleEditFailStatusLayout,
      @NonNull EditFinishView rlScheduleEditFinishStatusLayout,
      @NonNull RelativeLayout rlSubTaskTool, @NonNull QcRecyclerView rvEditScheduleMainContent,
      @NonNull RecyclerView ryBottomMenu, @NonNull TextView tvIndicateAddAnotherSubtask,
      @NonNull View vMaskBackgroundView) {
    this.rootView = rootView;
    this.clRootContainer = clRootContainer;
    this.editClassifyLayout = editClassifyLayout;
    this.editCloseView = editCloseView;
    this.editScheduleLayout = editScheduleLayout;
    this.imvCloseKeyboard = imvCloseKeyboard;
    this.imvPickSubtaskTodotime = imvPickSubtaskTodotime;
    this.rlScheduleEditFailStatusLayout = rlScheduleEditFailStatusLayout;
    this.rlScheduleEditFinishStatusLayout = rlScheduleEditFinishStatusLayout;
    this.rlSubTaskTool = rlSubTaskTool;
    this.rvEditScheduleMainContent = rvEditScheduleMainContent;
    this.ryBottomMenu = ryBottomMenu;
    this.tvIndicateAddAnotherSubtask = tvIndicateAddAnotherSubtask;
    this.vMaskBackgroundView = vMaskBackgroundView;
  }

  @Override
  @NonNull
  public BlurImgLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout
    // parameters from it without adding the view; adding happens just below if asked.
    View root = inflater.inflate(R.layout.activity_edit_schedule_layout, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve children in the written order, so a layout lacking several of them reports
   * only the first.
   */
  @NonNull
  public static ActivityEditScheduleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes before any id lookup, so a root that is not a BlurImgLayout fails with a
      // ClassCastException before a single child is checked.
      BlurImgLayout clRootContainer = (BlurImgLayout) rootView;

      // Example: with edit_classify_layout present and edit_close_view absent, the second check
      // breaks while id equals R.id.edit_close_view, and that resource name appears in the thrown
      // message.
      id = R.id.edit_classify_layout;
      ScheduleEditClassifyLayout editClassifyLayout = rootView.findViewById(id);
      if (editClassifyLayout == null) {
        break missingId;
      }

      id = R.id.edit_close_view;
      View editCloseView = rootView.findViewById(id);
      if (editCloseView == null) {
        break missingId;
      }

      id = R.id.edit_schedule_layout;
      PullExtendLayout editScheduleLayout = rootView.findViewById(id);
      if (editScheduleLayout == null) {
        break missingId;
      }

      id = R.id.imv_close_keyboard;
      ImageView imvCloseKeyboard = rootView.findViewById(id);
      if (imvCloseKeyboard == null) {
        break missingId;
      }

      id = R.id.imv_pick_subtask_todotime;
      ImageView imvPickSubtaskTodotime = rootView.findViewById(id);
      if (imvPickSubtaskTodotime == null) {
        break missingId;
      }

      id = R.id.rl_schedule_edit_fail_status_layout;
      EditFailView rlScheduleEditFailStatusLayout = rootView.findViewById(id);
      if (rlScheduleEditFailStatusLayout == null) {
        break missingId;
      }

      id = R.id.rl_schedule_edit_finish_status_layout;
      EditFinishView rlScheduleEditFinishStatusLayout = rootView.findViewById(id);
      if (rlScheduleEditFinishStatusLayout == null) {
        break missingId;
      }

      id = R.id.rl_sub_task_tool;
      RelativeLayout rlSubTaskTool = rootView.findViewById(id);
      if (rlSubTaskTool == null) {
        break missingId;
      }

      id = R.id.rv_edit_schedule_main_content;
      QcRecyclerView rvEditScheduleMainContent = rootView.findViewById(id);
      if (rvEditScheduleMainContent == null) {
        break missingId;
      }

      id = R.id.ry_bottom_menu;
      RecyclerView ryBottomMenu = rootView.findViewById(id);
      if (ryBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_indicate_add_another_subtask;
      TextView tvIndicateAddAnotherSubtask = rootView.findViewById(id);
      if (tvIndicateAddAnotherSubtask == null) {
        break missingId;
      }

      id = R.id.v_mask_background_view;
      View vMaskBackgroundView = rootView.findViewById(id);
      if (vMaskBackgroundView == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root fills both the rootView and
      // clRootContainer slots.
      return new ActivityEditScheduleLayoutBinding((BlurImgLayout) rootView, clRootContainer,
          editClassifyLayout, editCloseView, editScheduleLayout, imvCloseKeyboard,
          imvPickSubtaskTodotime, rlScheduleEditFailStatusLayout, rlScheduleEditFinishStatusLayout,
          rlSubTaskTool, rvEditScheduleMainContent, ryBottomMenu, tvIndicateAddAnotherSubtask,
          vMaskBackgroundView);
    }
    // id is the value set just before the failed lookup; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
