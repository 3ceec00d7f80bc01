/*
 * Wraps the sub-task edit item layout, whose root is a RelativeLayout, and keeps direct references
 * to fourteen of its child views so callers don't repeat the lookups. Instances are built only by
 * bind, which both inflate overloads call after inflating the layout. bind looks up each child by
 * ID in a fixed sequence and either builds the binding with all of them or throws, naming the
 * first ID it could not find. The binding holds nothing beyond these final references, so an
 * instance stays tied to the view tree it was bound to.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.widget.drawmark.view.DrawMarkView;

/**
 * A view binding class for the layout file {@link
 * R.layout#schedule_sub_task_edit_item_layout}.
 */
@SuppressWarnings("all")
public final class ScheduleSubTaskEditItemLayoutBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is typed RelativeLayout because bind casts the root
   * view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final EditText edtSubtaskTitle;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final FrameLayout flStatus;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final ImageView imvDelete;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final LinearLayout llFinishSchedule;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final RelativeLayout rlSubtaskItemInfoContainer;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final DrawMarkView scheduleStatus;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final TextView tvAddSubTask;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final TextView tvAddSubTaskIcon;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final ImageView tvDragIcon;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final TextView tvFinishSchedule;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final TextView tvSubtaskTodotime;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final View vVerticalSplitorFull;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final View vVerticalSplitorNotFull;

  /**
   * The view for layout file {@link
   * R.layout#schedule_sub_task_edit_item_layout}.
   */
  @NonNull
  public final View vVerticalSplitorNotFullTop;

  private ScheduleSubTaskEditItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtSubtaskTitle, @NonNull FrameLayout flStatus,
      @NonNull ImageView imvDelete, @NonNull LinearLayout llFinishSchedule,
      @NonNull RelativeLayout rlSubtaskItemInfoContainer, @NonNull DrawMarkView scheduleStatus,
      @NonNull TextView tvAddSubTask, @NonNull TextView tvAddSubTaskIcon,
      @NonNull ImageView tvDragIcon, @NonNull TextView tvFinishSchedule,
      @NonNull TextView tvSubtaskTodotime, @NonNull View vVerticalSplitorFull,
      @NonNull View vVerticalSplitorNotFull, @NonNull View vVerticalSplitorNotFullTop) {
    // Plain field copies: no view is changed here, so creating a binding has no effect on the tree
    // itself.
    this.rootView = rootView;
    this.edtSubtaskTitle = edtSubtaskTitle;
    this.flStatus = flStatus;
    this.imvDelete = imvDelete;
    this.llFinishSchedule = llFinishSchedule;
    this.rlSubtaskItemInfoContainer = rlSubtaskItemInfoContainer;
    this.scheduleStatus = scheduleStatus;
    this.tvAddSubTask = tvAddSubTask;
    this.tvAddSubTaskIcon = tvAddSubTaskIcon;
    this.tvDragIcon = tvDragIcon;
    this.tvFinishSchedule = tvFinishSchedule;
    this.tvSubtaskTodotime = tvSubtaskTodotime;
    this.vVerticalSplitorFull = vVerticalSplitorFull;
    this.vVerticalSplitorNotFull = vVerticalSplitorNotFull;
    this.vVerticalSplitorNotFullTop = vVerticalSplitorNotFullTop;
  }

  /**
   * Returns the RelativeLayout that bind was given, typed more narrowly than the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static ScheduleSubTaskEditItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout attributes get no parent to build
    // params from and the view stays detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static ScheduleSubTaskEditItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root; the false
    // flag stops inflate from attaching it, leaving that to the explicit addView below.
    View root = inflater.inflate(R.layout.schedule_sub_task_edit_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the child lookups see the same tree either way.
    return bind(root);
  }

  /**
   * Bind a view associated with this view binding.
   */
  @NonNull
  public static ScheduleSubTaskEditItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; it is set before each findViewById so that, after a
    // break, it still names the view that was missing.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor and falls through to
    // the exception below, while success returns from inside the block. A null rootView fails with
    // a NullPointerException at the first findViewById, before any ID is reported.
    missingId: {
      id = R.id.edt_subtask_title;
      // findViewById searches rootView and its descendants; the result is cast to the local's type
      // on assignment, so a view with this ID but a different class throws ClassCastException
      // instead of breaking out.
      EditText edtSubtaskTitle = rootView.findViewById(id);
      if (edtSubtaskTitle == null) {
        break missingId;
      }

      // Lookups run in this fixed sequence, so when several views are absent only the first one
      // reached is reported.
      id = R.id.fl_status;
      FrameLayout flStatus = rootView.findViewById(id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.imv_delete;
      ImageView imvDelete = rootView.findViewById(id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.ll_finish_schedule;
      LinearLayout llFinishSchedule = rootView.findViewById(id);
      if (llFinishSchedule == null) {
        break missingId;
      }

      id = R.id.rl_subtask_item_info_container;
      RelativeLayout rlSubtaskItemInfoContainer = rootView.findViewById(id);
      if (rlSubtaskItemInfoContainer == null) {
        break missingId;
      }

      id = R.id.schedule_status;
      DrawMarkView scheduleStatus = rootView.findViewById(id);
      if (scheduleStatus == null) {
        break missingId;
      }

      id = R.id.tv_add_sub_task;
      TextView tvAddSubTask = rootView.findViewById(id);
      if (tvAddSubTask == null) {
        break missingId;
      }

      id = R.id.tv_add_sub_task_icon;
      TextView tvAddSubTaskIcon = rootView.findViewById(id);
      if (tvAddSubTaskIcon == null) {
        break missingId;
      }

      // Example: if tv_drag_icon alone is absent, the eight lookups above succeed, id is left as
      // R.id.tv_drag_icon, and the exception message names that ID.
      id = R.id.tv_drag_icon;
      ImageView tvDragIcon = rootView.findViewById(id);
      if (tvDragIcon == null) {
        break missingId;
      }

      id = R.id.tv_finish_schedule;
      TextView tvFinishSchedule = rootView.findViewById(id);
      if (tvFinishSchedule == null) {
        break missingId;
      }

      id = R.id.tv_subtask_todotime;
      TextView tvSubtaskTodotime = rootView.findViewById(id);
      if (tvSubtaskTodotime == null) {
        break missingId;
      }

      id = R.id.v_vertical_splitor_full;
      View vVerticalSplitorFull = rootView.findViewById(id);
      if (vVerticalSplitorFull == null) {
        break missingId;
      }

      id = R.id.v_vertical_splitor_not_full;
      View vVerticalSplitorNotFull = rootView.findViewById(id);
      if (vVerticalSplitorNotFull == null) {
        break missingId;
      }

      id = R.id.v_vertical_splitor_not_full_top;
      View vVerticalSplitorNotFullTop = rootView.findViewById(id);
      if (vVerticalSplitorNotFullTop == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root is cast to RelativeLayout
      // here, so a root of another type throws ClassCastException even though every child was
      // present.
      return new ScheduleSubTaskEditItemLayoutBinding((RelativeLayout) rootView, edtSubtaskTitle,
          flStatus, imvDelete, llFinishSchedule, rlSubtaskItemInfoContainer, scheduleStatus,
          tvAddSubTask, tvAddSubTaskIcon, tvDragIcon, tvFinishSchedule, tvSubtaskTodotime,
          vVerticalSplitorFull, vVerticalSplitorNotFull, vVerticalSplitorNotFullTop);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry, using the root's Resources, so the message shows a readable name rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view ends binding with a NullPointerException carrying that name; no binding
    // with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
