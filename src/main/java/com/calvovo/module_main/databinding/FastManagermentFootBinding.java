/*
 * Binds the fast_managerment_foot layout, a LinearLayout root that holds a
 * FullVerticalRecyclerView and a text view. inflate builds the tree and passes the root to bind,
 * which looks up both children by ID and either returns a binding with both or throws a
 * NullPointerException naming the first missing ID.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_main.R;

public final class FastManagermentFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this view. No adapter or layout manager is set on it here.
   */
  @NonNull
  public final FullVerticalRecyclerView qcRvMoreApp;

  @NonNull
  public final TextView qcTvMore;

  private FastManagermentFootBinding(@NonNull LinearLayout rootView,
      @NonNull FullVerticalRecyclerView qcRvMoreApp, @NonNull TextView qcTvMore) {
    this.rootView = rootView;
    this.qcRvMoreApp = qcRvMoreApp;
    this.qcTvMore = qcTvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastManagermentFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastManagermentFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; the parent is attached
    // by hand when asked.
    View root = inflater.inflate(R.layout.fast_managerment_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastManagermentFootBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The recycler view is checked first, so if both IDs are missing, only qc_rv_more_app is
      // reported.
      id = R.id.qc_rv_more_app;
      FullVerticalRecyclerView qcRvMoreApp = rootView.findViewById(id);
      if (qcRvMoreApp == null) {
        break missingId;
      }

      id = R.id.qc_tv_more;
      TextView qcTvMore = rootView.findViewById(id);
      if (qcTvMore == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast needs a LinearLayout root.
      return new FastManagermentFootBinding((LinearLayout) rootView, qcRvMoreApp, qcTvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
