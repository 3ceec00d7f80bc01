/*
 * Wraps the view_custom_app_nameplate layout, exposing its FrameLayout root and the RecyclerView
 * qc_rv_nameplate as final fields set once. Both inflate overloads end in bind, which does the
 * lookup. The one-argument form inflates without a parent and leaves the view detached.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ViewCustomAppNameplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView qcRvNameplate;

  private ViewCustomAppNameplateBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView qcRvNameplate) {
    this.rootView = rootView;
    this.qcRvNameplate = qcRvNameplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomAppNameplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomAppNameplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment is left to addView so that it happens
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_custom_app_nameplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomAppNameplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.qc_rv_nameplate;
      // findViewById searches the root and all its descendants, so the RecyclerView may sit at any
      // depth in the layout.
      RecyclerView qcRvNameplate = rootView.findViewById(id);
      if (qcRvNameplate == null) {
        break missingId;
      }

      // The cast means the layout's root must be a FrameLayout; otherwise this throws
      // ClassCastException.
      return new ViewCustomAppNameplateBinding((FrameLayout) rootView, qcRvNameplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
