/*
 * Gives typed access to the three children of the adapter_page_quadrant layout: a
 * QuadrantHorizontalScrollView, the LinearLayout with id llhorizontalWeek and a TempQuadrantView,
 * all under a LinearLayout root. Inflation always goes through bind, which checks that each child
 * exists before it builds the holder. Because the constructor is private and only bind calls it, a
 * returned binding never carries a null view.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.quadrant.QuadrantHorizontalScrollView;
import com.calvovo.module_schedule.ui.quadrant.TempQuadrantView;

public final class AdapterPageQuadrantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuadrantHorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout llhorizontalWeek;

  @NonNull
  public final TempQuadrantView quadrantView;

  private AdapterPageQuadrantBinding(@NonNull LinearLayout rootView,
      @NonNull QuadrantHorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout llhorizontalWeek, @NonNull TempQuadrantView quadrantView) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.llhorizontalWeek = llhorizontalWeek;
    this.quadrantView = quadrantView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPageQuadrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPageQuadrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the inflated root. Attaching is done by
    // hand on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_page_quadrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPageQuadrantBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.horizontalScrollView;
      QuadrantHorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.llhorizontalWeek;
      LinearLayout llhorizontalWeek = rootView.findViewById(id);
      if (llhorizontalWeek == null) {
        break missingId;
      }

      id = R.id.quadrant_view;
      TempQuadrantView quadrantView = rootView.findViewById(id);
      if (quadrantView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new AdapterPageQuadrantBinding((LinearLayout) rootView, horizontalScrollView,
          llhorizontalWeek, quadrantView);
    }
    // id names the lookup that failed, for example R.id.quadrant_view if only that view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
