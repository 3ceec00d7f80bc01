/*
 * Wraps the voice add-schedule layout, whose root is a RevealFrameLayout, and exposes its single
 * required child, a DragAddScheduleView. Both inflate overloads end in bind, which looks the child
 * up by id and either builds the binding or throws, so every instance holds non-null views.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.DragAddScheduleView;

import io.codetail.widget.RevealFrameLayout;

public final class LayoutVoiceAddScheduleTodoBinding implements ViewBinding {
  @NonNull
  private final RevealFrameLayout rootView;

  @NonNull
  public final DragAddScheduleView addScheduleView;

  private LayoutVoiceAddScheduleTodoBinding(@NonNull RevealFrameLayout rootView,
      @NonNull DragAddScheduleView addScheduleView) {
    this.rootView = rootView;
    this.addScheduleView = addScheduleView;
  }

  @Override
  @NonNull
  public RevealFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceAddScheduleTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceAddScheduleTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and attaching happens separately below. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_voice_add_schedule_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceAddScheduleTodoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the view it was seeking, so
    // the error path below names exactly that view.
    missingId: {
      id = R.id.add_schedule_view;
      DragAddScheduleView addScheduleView = rootView.findViewById(id);
      if (addScheduleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RevealFrameLayout.
      return new LayoutVoiceAddScheduleTodoBinding((RevealFrameLayout) rootView, addScheduleView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
