/*
 * Wraps the item_schedule_ahead_time layout, a FrameLayout root around a single text view. The
 * inflate overloads build the tree and hand it to bind, which finds tv_aheadtime_text or throws
 * NullPointerException with that id's resource name.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemScheduleAheadTimeBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot().
   */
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
    // The parent is used only for layout params; when attachToParent is true the view is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_ahead_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleAheadTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.tv_aheadtime_text;
      TextView tvAheadtimeText = rootView.findViewById(id);
      if (tvAheadtimeText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the text view was found, so a missing text view
      // is reported before a wrong root type.
      return new ItemScheduleAheadTimeBinding((FrameLayout) rootView, tvAheadtimeText);
    }
    // id still holds R.id.tv_aheadtime_text here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
