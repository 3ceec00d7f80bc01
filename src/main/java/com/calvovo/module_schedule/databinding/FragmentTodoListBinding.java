/*
 * Binds the fragment_todo_list layout, rooted at a RelativeLayout, to typed fields, one of which
 * is itself a binding for an included layout. bind resolves each child by id in order. For
 * layout_classfied, it finds the included root view and passes it to
 * LayoutTodolistClassfiyBinding.bind, then continues with the remaining lookups. Any missing view
 * ends the process with a NullPointerException naming its id; otherwise all eight fields are
 * filled.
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

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;
import com.calvovo.ui.expandlist.ExpandRecycleView;

public final class FragmentTodoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddScheduleTodoLayout addSchedule;

  @NonNull
  public final ImageView imgHide;

  /**
   * Holds a nested binding object rather than a View, built by LayoutTodolistClassfiyBinding.bind
   * from the view with id layout_classfied.
   */
  @NonNull
  public final LayoutTodolistClassfiyBinding layoutClassfied;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final DragParentFrameLayout todoDragLayout;

  @NonNull
  public final ExpandRecycleView todoList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodonum;

  private FragmentTodoListBinding(@NonNull RelativeLayout rootView,
      @NonNull AddScheduleTodoLayout addSchedule, @NonNull ImageView imgHide,
      @NonNull LayoutTodolistClassfiyBinding layoutClassfied, @NonNull RelativeLayout rlHeader,
      @NonNull DragParentFrameLayout todoDragLayout, @NonNull ExpandRecycleView todoList,
      @NonNull TextView tvTitle, @NonNull TextView tvTodonum) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.imgHide = imgHide;
    this.layoutClassfied = layoutClassfied;
    this.rlHeader = rlHeader;
    this.todoDragLayout = todoDragLayout;
    this.todoList = todoList;
    this.tvTitle = tvTitle;
    this.tvTodonum = tvTodonum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is left to addView so that bind always receives the
    // layout root, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_todo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.add_schedule;
      AddScheduleTodoLayout addSchedule = rootView.findViewById(id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.img_hide;
      ImageView imgHide = rootView.findViewById(id);
      if (imgHide == null) {
        break missingId;
      }

      id = R.id.layout_classfied;
      // Looked up as a plain View because only its presence is checked here; its type is left to
      // the nested binding.
      View layoutClassfied = rootView.findViewById(id);
      if (layoutClassfied == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything the nested bind throws surfaces before
      // rl_header and the later ids are checked.
      LayoutTodolistClassfiyBinding binding_layoutClassfied = LayoutTodolistClassfiyBinding.bind(layoutClassfied);

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.todo_drag_layout;
      DragParentFrameLayout todoDragLayout = rootView.findViewById(id);
      if (todoDragLayout == null) {
        break missingId;
      }

      id = R.id.todo_list;
      ExpandRecycleView todoList = rootView.findViewById(id);
      if (todoList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_todonum;
      TextView tvTodonum = rootView.findViewById(id);
      if (tvTodonum == null) {
        break missingId;
      }

      // The outer root is cast to RelativeLayout last, after the included layout has been bound.
      return new FragmentTodoListBinding((RelativeLayout) rootView, addSchedule, imgHide,
          binding_layoutClassfied, rlHeader, todoDragLayout, todoList, tvTitle, tvTodonum);
    }
    // If img_hide is found but layout_classfied is not, id holds the layout_classfied id and the
    // message names it; the nested bind is then never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
