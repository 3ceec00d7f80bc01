/*
 * Wraps layout_guide, whose root is a DragView, and the one ImageView inside it. bind needs no
 * lookup for qcGuide because that view is the root itself, so only qcIvGuide can be reported
 * missing.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.DragView;
import com.calvovo.module_main.R;

public final class LayoutGuideBinding implements ViewBinding {
  @NonNull
  private final DragView rootView;

  /**
   * Same object as rootView; both come from casting the view passed to bind.
   */
  @NonNull
  public final DragView qcGuide;

  @NonNull
  public final ImageView qcIvGuide;

  private LayoutGuideBinding(@NonNull DragView rootView, @NonNull DragView qcGuide,
      @NonNull ImageView qcIvGuide) {
    this.rootView = rootView;
    this.qcGuide = qcGuide;
    this.qcIvGuide = qcIvGuide;
  }

  @Override
  @NonNull
  public DragView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideBinding bind(@NonNull View rootView) {
    // A root of any other class fails this cast with ClassCastException before the lookup runs.
    DragView qcGuide = (DragView) rootView;

    int id = R.id.qcIvGuide;
    ImageView qcIvGuide = (ImageView) rootView.findViewById(id);
    // With a single required child no labeled block is needed, so the missing-id message is built
    // right here.
    if (qcIvGuide == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutGuideBinding((DragView) rootView, qcGuide, qcIvGuide);
  }
}
