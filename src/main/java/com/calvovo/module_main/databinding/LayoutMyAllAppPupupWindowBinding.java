/*
 * Holds typed references to the views of layout_my_all_app_pupup_window so callers don't have to
 * look them up again. Both inflate overloads build the view tree and pass it to bind. bind finds
 * every required child by ID. It returns a filled binding, or it throws an exception that names
 * the first ID it could not find. getRoot returns the LinearLayout at the top of the tree.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class LayoutMyAllAppPupupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout qcFl;

  @NonNull
  public final FrameLayout qcFlBottom;

  @NonNull
  public final FrameLayout qcFlParent;

  @NonNull
  public final RecyclerView qcRvApp;

  @NonNull
  public final View qcVTop;

  private LayoutMyAllAppPupupWindowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout qcFl,
      @NonNull FrameLayout qcFlBottom, @NonNull FrameLayout qcFlParent,
      @NonNull RecyclerView qcRvApp, @NonNull View qcVTop) {
    this.rootView = rootView;
    this.qcFl = qcFl;
    this.qcFlBottom = qcFlBottom;
    this.qcFlParent = qcFlParent;
    this.qcRvApp = qcRvApp;
    this.qcVTop = qcVTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAllAppPupupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAllAppPupupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while attachToRoot stays false
    // so the view is added only once, below. When attachToParent is true, parent must not be null
    // or addView fails.
    View root = inflater.inflate(R.layout.layout_my_all_app_pupup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyAllAppPupupWindowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id always holds the ID tried
    // last, so the message names the view that was missing.
    missingId: {
      id = R.id.qc_fl;
      FrameLayout qcFl = rootView.findViewById(id);
      if (qcFl == null) {
        break missingId;
      }

      id = R.id.qc_fl_bottom;
      FrameLayout qcFlBottom = rootView.findViewById(id);
      if (qcFlBottom == null) {
        break missingId;
      }

      id = R.id.qc_fl_parent;
      FrameLayout qcFlParent = rootView.findViewById(id);
      if (qcFlParent == null) {
        break missingId;
      }

      id = R.id.qc_rv_app;
      RecyclerView qcRvApp = rootView.findViewById(id);
      if (qcRvApp == null) {
        break missingId;
      }

      id = R.id.qc_v_top;
      View qcVTop = rootView.findViewById(id);
      if (qcVTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutMyAllAppPupupWindowBinding((LinearLayout) rootView, qcFl, qcFlBottom,
          qcFlParent, qcRvApp, qcVTop);
    }
    // Turns the numeric ID into its resource name in package:type/entry form; for example, a
    // failed RecyclerView lookup gives a name ending in id/qc_rv_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
