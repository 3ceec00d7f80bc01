/*
 * Wraps the item_todo_class layout, whose root is a LinearLayout, and exposes two text views and
 * one image view as final fields. Both inflate overloads end in bind, which looks up every child
 * by id before it calls the private constructor, so a returned binding never holds a null field.
 * Callers may also pass an already inflated view straight to bind.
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

public final class ItemTodoClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView todoSortFinish;

  @NonNull
  public final ImageView todoSortImage;

  @NonNull
  public final TextView todoSortTitle;

  private ItemTodoClassBinding(@NonNull LinearLayout rootView, @NonNull TextView todoSortFinish,
      @NonNull ImageView todoSortImage, @NonNull TextView todoSortTitle) {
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
  public static ItemTodoClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here;
    // attaching happens in the next step, and a true attachToParent with a null parent fails with
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_todo_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoClassBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out of this block leaves it holding the
    // first id not found, checked in finish, image, title order.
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

      return new ItemTodoClassBinding((LinearLayout) rootView, todoSortFinish, todoSortImage,
          todoSortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
