/*
 * Binds the layout_app_managerment_more layout: a RecyclerView and a title TextView under a
 * LinearLayout root. bind looks up both views once in whatever tree it is given, and inflate is
 * the route that also creates that tree. Either way, a missing id becomes a NullPointerException
 * carrying the id's resource name.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class LayoutAppManagermentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView qcRvMoreApp;

  @NonNull
  public final TextView tvTitle;

  private LayoutAppManagermentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView qcRvMoreApp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.qcRvMoreApp = qcRvMoreApp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppManagermentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppManagermentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_managerment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppManagermentMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // The RecyclerView is looked up before the title, so when both are absent only
      // qc_rv_more_app appears in the message.
      id = R.id.qc_rv_more_app;
      RecyclerView qcRvMoreApp = rootView.findViewById(id);
      if (qcRvMoreApp == null) {
        break missingId;
      }

      // tv_title is also used by ItemQuilckAppBinding and ItemShowAppBinding. Each binding
      // searches only its own root, so the shared name does not clash.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutAppManagermentMoreBinding((LinearLayout) rootView, qcRvMoreApp, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
