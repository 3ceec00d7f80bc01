/*
 * Binds the fragment_top layout, whose root is a DragParentRelativeLayout, to three fields. bind
 * casts the root first, then looks up two children by id and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.cardui.CardUIFactory;

public final class FragmentTopBinding implements ViewBinding {
  @NonNull
  private final DragParentRelativeLayout rootView;

  /**
   * Not looked up by id: it is the root view itself, so it and rootView refer to the same object.
   */
  @NonNull
  public final DragParentRelativeLayout topDragLayout;

  @NonNull
  public final CardUIFactory topFragment;

  @NonNull
  public final TextView topSearchBtn;

  private FragmentTopBinding(@NonNull DragParentRelativeLayout rootView,
      @NonNull DragParentRelativeLayout topDragLayout, @NonNull CardUIFactory topFragment,
      @NonNull TextView topSearchBtn) {
    this.rootView = rootView;
    this.topDragLayout = topDragLayout;
    this.topFragment = topFragment;
    this.topSearchBtn = topSearchBtn;
  }

  @Override
  @NonNull
  public DragParentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before id is assigned.
      DragParentRelativeLayout topDragLayout = (DragParentRelativeLayout) rootView;

      id = R.id.top_fragment;
      CardUIFactory topFragment = rootView.findViewById(id);
      if (topFragment == null) {
        break missingId;
      }

      id = R.id.top_search_btn;
      TextView topSearchBtn = rootView.findViewById(id);
      if (topSearchBtn == null) {
        break missingId;
      }

      return new FragmentTopBinding((DragParentRelativeLayout) rootView, topDragLayout, topFragment,
          topSearchBtn);
    }
    // Only top_fragment or top_search_btn can be named here, since the root needs no lookup; for
    // example, a missing top_search_btn leaves id set to its value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
