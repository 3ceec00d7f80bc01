/*
 * Binds the view_custom_app_tab layout, whose one looked-up child is a SwipeRecyclerView with id
 * qc_rv_tab rather than a plain RecyclerView. inflate creates the hierarchy, and bind resolves
 * that child and wraps it with the FrameLayout root.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ViewCustomAppTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRecyclerView qcRvTab;

  private ViewCustomAppTabBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRecyclerView qcRvTab) {
    this.rootView = rootView;
    this.qcRvTab = qcRvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomAppTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomAppTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_app_tab, parent, false);
    // attachToParent true requires a non-null parent; the inflate call above never attaches on its
    // own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomAppTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.qc_rv_tab;
      // findViewById returns whatever type the assignment asks for. If qc_rv_tab names a view that
      // is not a SwipeRecyclerView, the failure is a ClassCastException here, not the
      // NullPointerException below.
      SwipeRecyclerView qcRvTab = rootView.findViewById(id);
      if (qcRvTab == null) {
        break missingId;
      }

      return new ViewCustomAppTabBinding((FrameLayout) rootView, qcRvTab);
    }
    // getResourceName gives a readable name ending in id/qc_rv_tab for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
