/*
 * Binds the footerview_home_app layout, a LinearLayout root with one text view. inflate builds the
 * tree and calls bind, which finds that text view by ID or throws a NullPointerException naming
 * it.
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

import com.calvovo.module_main.R;

public final class FooterviewHomeAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up. If it is absent from the layout, bind fails instead of returning a
   * binding.
   */
  @NonNull
  public final TextView tvAppManager;

  private FooterviewHomeAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppManager) {
    this.rootView = rootView;
    this.tvAppManager = tvAppManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterviewHomeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterviewHomeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned; attaching happens by hand if
    // requested.
    View root = inflater.inflate(R.layout.footerview_home_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterviewHomeAppBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing and reports its resource name.
    int id;
    missingId: {
      // With only one lookup, a failure always reports tv_app_manager.
      id = R.id.tv_app_manager;
      TextView tvAppManager = rootView.findViewById(id);
      if (tvAppManager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FooterviewHomeAppBinding((LinearLayout) rootView, tvAppManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
