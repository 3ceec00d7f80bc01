/*
 * Binds the layout_weekly_frequency layout, a FrameLayout root that holds a single RecyclerView.
 * bind looks up that RecyclerView by id and throws a NullPointerException naming the id when it is
 * absent.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class LayoutWeeklyFrequencyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvWeekly;

  private LayoutWeeklyFrequencyBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvWeekly) {
    this.rootView = rootView;
    this.rvWeekly = rvWeekly;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeeklyFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeeklyFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the FrameLayout itself, which bind needs;
    // attaching is then done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_weekly_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeeklyFrequencyBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block only separates the success return from the error
    // path below.
    missingId: {
      id = R.id.rv_weekly;
      RecyclerView rvWeekly = rootView.findViewById(id);
      if (rvWeekly == null) {
        break missingId;
      }

      return new LayoutWeeklyFrequencyBinding((FrameLayout) rootView, rvWeekly);
    }
    // The id is turned into its resource name, so the message names rv_weekly rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
