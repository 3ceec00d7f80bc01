/*
 * Binds widget_schedule_layout, a LinearLayout root with one required RecyclerView child. The
 * inflate overloads inflate without attaching, optionally add the root to a parent, then call
 * bind, which finds the child or throws with its resource name.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class WidgetScheduleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through R.id.mRecylcerView; WidgetAllTypeScheduleLayoutBinding looks up the same ID, but
   * each binding searches only under its own root.
   */
  @NonNull
  public final RecyclerView mRecylcerView;

  private WidgetScheduleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecylcerView) {
    this.rootView = rootView;
    this.mRecylcerView = mRecylcerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.widget_schedule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetScheduleLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.mRecylcerView;
      RecyclerView mRecylcerView = rootView.findViewById(id);
      if (mRecylcerView == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found; the root cast requires a LinearLayout.
      return new WidgetScheduleLayoutBinding((LinearLayout) rootView, mRecylcerView);
    }
    // id can only be R.id.mRecylcerView here, the single lookup in the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
