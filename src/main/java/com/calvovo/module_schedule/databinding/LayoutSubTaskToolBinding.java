/*
 * Wraps the RelativeLayout from R.layout.layout_sub_task_tool, with handles to two ImageViews and
 * one TextView. inflate builds the tree and passes it to bind, which looks up imv_close_keyboard,
 * imv_pick_subtask_todotime and tv_indicate_add_another_subtask in that order and throws on the
 * first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutSubTaskToolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvCloseKeyboard;

  @NonNull
  public final ImageView imvPickSubtaskTodotime;

  @NonNull
  public final TextView tvIndicateAddAnotherSubtask;

  private LayoutSubTaskToolBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvCloseKeyboard, @NonNull ImageView imvPickSubtaskTodotime,
      @NonNull TextView tvIndicateAddAnotherSubtask) {
    this.rootView = rootView;
    this.imvCloseKeyboard = imvCloseKeyboard;
    this.imvPickSubtaskTodotime = imvPickSubtaskTodotime;
    this.tvIndicateAddAnotherSubtask = tvIndicateAddAnotherSubtask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubTaskToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubTaskToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView attaches the root, and
    // bind receives that same root.
    View root = inflater.inflate(R.layout.layout_sub_task_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubTaskToolBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set to the id it searched for, and
    // the throw below names that id through getResourceName.
    missingId: {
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

      id = R.id.tv_indicate_add_another_subtask;
      TextView tvIndicateAddAnotherSubtask = rootView.findViewById(id);
      if (tvIndicateAddAnotherSubtask == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails this cast even when
      // all three children exist.
      return new LayoutSubTaskToolBinding((RelativeLayout) rootView, imvCloseKeyboard,
          imvPickSubtaskTodotime, tvIndicateAddAnotherSubtask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
