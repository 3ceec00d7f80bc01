/*
 * Wraps the item_schedule_ahead_time layout, a FrameLayout root with one text view, in a holder
 * that inflate builds and bind checks. bind throws, naming tv_aheadtime_text, when that view is
 * absent, so the field is never null.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemScheduleAheadTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAheadtimeText;

  private ItemScheduleAheadTimeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAheadtimeText) {
    this.rootView = rootView;
    this.tvAheadtimeText = tvAheadtimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleAheadTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleAheadTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the FrameLayout root comes back even when a parent is given;
    // attachToParent then decides whether it is added.
    View root = inflater.inflate(R.layout.item_schedule_ahead_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleAheadTimeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.tv_aheadtime_text;
      TextView tvAheadtimeText = rootView.findViewById(id);
      if (tvAheadtimeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new ItemScheduleAheadTimeBinding((FrameLayout) rootView, tvAheadtimeText);
    }
    // Reached only when the single lookup failed, so id is always R.id.tv_aheadtime_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
