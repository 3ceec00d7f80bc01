/*
 * Holds the views of the item_todo_quadrant layout: a LinearLayout root with two text views and
 * one image view. inflate builds the view tree and hands it to bind, and bind fills the public
 * final fields only after it has found all three children by id. If any child is absent, bind
 * throws instead of returning a partly filled binding.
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

public final class ItemTodoQuadrantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView todoSortFinish;

  @NonNull
  public final ImageView todoSortImage;

  @NonNull
  public final TextView todoSortTitle;

  private ItemTodoQuadrantBinding(@NonNull LinearLayout rootView,
      @NonNull TextView todoSortFinish, @NonNull ImageView todoSortImage,
      @NonNull TextView todoSortTitle) {
    this.rootView = rootView;
    this.todoSortFinish = todoSortFinish;
    this.todoSortImage = todoSortImage;
    this.todoSortTitle = todoSortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoQuadrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoQuadrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets the root be sized by
    // parent's layout parameters even when it is not attached; passing true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_todo_quadrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoQuadrantBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, and a null result breaks out at once, so later
    // children are not searched and the message names only the first absent one.
    missingId: {
      id = R.id.todo_sort_finish;
      TextView todoSortFinish = rootView.findViewById(id);
      if (todoSortFinish == null) {
        break missingId;
      }

      id = R.id.todo_sort_image;
      ImageView todoSortImage = rootView.findViewById(id);
      if (todoSortImage == null) {
        break missingId;
      }

      id = R.id.todo_sort_title;
      TextView todoSortTitle = rootView.findViewById(id);
      if (todoSortTitle == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other root type raises
      // ClassCastException here, after all three children were found.
      return new ItemTodoQuadrantBinding((LinearLayout) rootView, todoSortFinish, todoSortImage,
          todoSortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
