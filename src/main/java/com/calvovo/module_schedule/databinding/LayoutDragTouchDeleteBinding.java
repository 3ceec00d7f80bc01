/*
 * Binds the drag-to-delete layout, a FrameLayout root with an inner FrameLayout and a TextView.
 * inflate hands the new root to bind, which looks up flCircle and then tv_delete_view and builds
 * the instance only if both are present.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutDragTouchDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCircle;

  @NonNull
  public final TextView tvDeleteView;

  private LayoutDragTouchDeleteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCircle, @NonNull TextView tvDeleteView) {
    this.rootView = rootView;
    this.flCircle = flCircle;
    this.tvDeleteView = tvDeleteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDragTouchDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDragTouchDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters at this point; attaching is done by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_drag_touch_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDragTouchDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // The resource ID is spelled flCircle, as R.id.flCircle shows, so renaming it in the layout
      // means changing this reference too.
      id = R.id.flCircle;
      FrameLayout flCircle = rootView.findViewById(id);
      if (flCircle == null) {
        break missingId;
      }

      // Reached only when flCircle was found, so a failure here reports tv_delete_view.
      id = R.id.tv_delete_view;
      TextView tvDeleteView = rootView.findViewById(id);
      if (tvDeleteView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last, so a root of another class fails with
      // ClassCastException only after both children were found.
      return new LayoutDragTouchDeleteBinding((FrameLayout) rootView, flCircle, tvDeleteView);
    }
    // getResourceName renders the failing ID as its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
