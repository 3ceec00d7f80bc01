/*
 * Binds the drag-to-delete overlay: a FrameLayout root holding the delete text and an inner
 * circular FrameLayout. inflate creates it unattached, optionally adds it to the parent, then
 * calls bind, which finds both children by ID and either returns the binding or throws naming the
 * one that is missing.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class LayoutDragTouchDeleteHabitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deleteText;

  /**
   * A child FrameLayout distinct from the root; bind finds it by ID rather than reusing rootView.
   */
  @NonNull
  public final FrameLayout flCircle;

  private LayoutDragTouchDeleteHabitBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deleteText, @NonNull FrameLayout flCircle) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.flCircle = flCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDragTouchDeleteHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDragTouchDeleteHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root itself; it is added by hand only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_drag_touch_delete_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDragTouchDeleteHabitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.delete_text;
      // Lookups run in order, so if both children are missing only delete_text is reported.
      TextView deleteText = (TextView) rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.flCircle;
      FrameLayout flCircle = (FrameLayout) rootView.findViewById(id);
      if (flCircle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new LayoutDragTouchDeleteHabitBinding((FrameLayout) rootView, deleteText, flCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
