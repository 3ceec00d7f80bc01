/*
 * Binds the item_edit_finish_child_task layout, a RelativeLayout root, to five typed children: two
 * icons, a title, a to-do time text and a divider view. The inflate overloads inflate the layout
 * and then hand it to bind. bind resolves the children in order and throws on the first missing
 * one, naming its id. A binding that exists therefore always has all five references set.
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

public final class ItemEditFinishChildTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView childFailTaskIcon;

  @NonNull
  public final ImageView childTaskIcon;

  @NonNull
  public final TextView childTaskTitle;

  @NonNull
  public final TextView childTaskTodoTime;

  /**
   * This field is typed as a plain View, so bind accepts any view class with this id, and callers
   * can use only the methods of View without a cast.
   */
  @NonNull
  public final View grayLine;

  private ItemEditFinishChildTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView childFailTaskIcon, @NonNull ImageView childTaskIcon,
      @NonNull TextView childTaskTitle, @NonNull TextView childTaskTodoTime,
      @NonNull View grayLine) {
    this.rootView = rootView;
    this.childFailTaskIcon = childFailTaskIcon;
    this.childTaskIcon = childTaskIcon;
    this.childTaskTitle = childTaskTitle;
    this.childTaskTodoTime = childTaskTodoTime;
    this.grayLine = grayLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditFinishChildTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root are ignored until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditFinishChildTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done explicitly
    // below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_finish_child_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditFinishChildTaskBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Lookups run from child_fail_task_icon to gray_line. For example, if only child_task_title
      // is missing, the first two lookups succeed, the third breaks, and the message names
      // child_task_title.
      id = R.id.child_fail_task_icon;
      ImageView childFailTaskIcon = rootView.findViewById(id);
      if (childFailTaskIcon == null) {
        break missingId;
      }

      id = R.id.child_task_icon;
      ImageView childTaskIcon = rootView.findViewById(id);
      if (childTaskIcon == null) {
        break missingId;
      }

      id = R.id.child_task_title;
      TextView childTaskTitle = rootView.findViewById(id);
      if (childTaskTitle == null) {
        break missingId;
      }

      id = R.id.child_task_todo_time;
      TextView childTaskTodoTime = rootView.findViewById(id);
      if (childTaskTodoTime == null) {
        break missingId;
      }

      id = R.id.gray_line;
      // Ids are resolved in the resources of this layout's module, so the same id name used by
      // another layout is a separate lookup within this root only.
      View grayLine = rootView.findViewById(id);
      if (grayLine == null) {
        break missingId;
      }

      return new ItemEditFinishChildTaskBinding((RelativeLayout) rootView, childFailTaskIcon,
          childTaskIcon, childTaskTitle, childTaskTodoTime, grayLine);
    }
    // getResourceName converts the id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
