/*
 * Binds the four required views of activity_my_app_management to final fields on a LinearLayout
 * root. inflate builds the tree and passes its root to bind, and bind can also be called on a tree
 * that already exists. bind checks the ids in a fixed order and throws naming the first absent
 * one, so every instance carries non-null views.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_main.R;

public final class ActivityMyAppManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout qcFlParent;

  /**
   * Both list fields share the FullVerticalRecyclerView type, so swapping qc_rv_more_app and
   * qc_rv_my_app would still compile; only the ids tell them apart.
   */
  @NonNull
  public final FullVerticalRecyclerView qcRvMoreApp;

  @NonNull
  public final FullVerticalRecyclerView qcRvMyApp;

  @NonNull
  public final TextView qcTvMore;

  private ActivityMyAppManagementBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout qcFlParent, @NonNull FullVerticalRecyclerView qcRvMoreApp,
      @NonNull FullVerticalRecyclerView qcRvMyApp, @NonNull TextView qcTvMore) {
    this.rootView = rootView;
    this.qcFlParent = qcFlParent;
    this.qcRvMoreApp = qcRvMoreApp;
    this.qcRvMyApp = qcRvMyApp;
    this.qcTvMore = qcTvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAppManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAppManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so root is the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_my_app_management, parent, false);
    // Callers asking to attach must supply a parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAppManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order decides the message: if qc_fl_parent and qc_tv_more are both absent, the error names
      // qc_fl_parent.
      id = R.id.qc_fl_parent;
      FrameLayout qcFlParent = rootView.findViewById(id);
      if (qcFlParent == null) {
        break missingId;
      }

      id = R.id.qc_rv_more_app;
      FullVerticalRecyclerView qcRvMoreApp = rootView.findViewById(id);
      if (qcRvMoreApp == null) {
        break missingId;
      }

      id = R.id.qc_rv_my_app;
      FullVerticalRecyclerView qcRvMyApp = rootView.findViewById(id);
      if (qcRvMyApp == null) {
        break missingId;
      }

      id = R.id.qc_tv_more;
      TextView qcTvMore = rootView.findViewById(id);
      if (qcTvMore == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four views were found, so a missing child is
      // reported before a wrong root type.
      return new ActivityMyAppManagementBinding((LinearLayout) rootView, qcFlParent, qcRvMoreApp,
          qcRvMyApp, qcTvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
