/*
 * Binds layout_monthly_frequency_for_add, a LinearLayout-rooted layout holding only the rv_monthly
 * RecyclerView and the tv_preview TextView. inflate builds the tree and bind checks both ids in
 * turn, so a binding exists only when both views were found.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutMonthlyFrequencyForAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMonthly;

  @NonNull
  public final TextView tvPreview;

  private LayoutMonthlyFrequencyForAddBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMonthly, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.rvMonthly = rvMonthly;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyFrequencyForAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyFrequencyForAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached after inflation so that root, not parent, reaches bind. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_monthly_frequency_for_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyFrequencyForAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // rv_monthly is checked before tv_preview, so when both are absent the message names
      // rv_monthly.
      id = R.id.rv_monthly;
      RecyclerView rvMonthly = rootView.findViewById(id);
      if (rvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      return new LayoutMonthlyFrequencyForAddBinding((LinearLayout) rootView, rvMonthly, tvPreview);
    }
    // id still holds whichever of the two lookups failed, and its resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
