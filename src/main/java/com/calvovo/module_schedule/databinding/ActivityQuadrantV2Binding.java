/*
 * Binds the activity_quadrant_v2 layout: a RelativeLayout root holding a SmartRefreshLayout, a
 * TempQuadrantView and a second RelativeLayout at rlDragParent. inflate produces the tree, and
 * bind checks the three IDs in order. bind builds the instance only when all three are present and
 * of the declared types; otherwise it throws, naming the first one missing.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.quadrant.TempQuadrantView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityQuadrantV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from the SmartRefresh library; nothing here configures it, so any headers or refresh
   * listeners are set up by the code that holds this binding.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final TempQuadrantView quadrantView;

  @NonNull
  public final RelativeLayout rlDragParent;

  /**
   * Private; every instance comes from bind after its three lookups have passed.
   */
  private ActivityQuadrantV2Binding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull TempQuadrantView quadrantView,
      @NonNull RelativeLayout rlDragParent) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.quadrantView = quadrantView;
    this.rlDragParent = rlDragParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuadrantV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuadrantV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind always gets the RelativeLayout root, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_quadrant_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuadrantV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.quadrant_view;
      TempQuadrantView quadrantView = rootView.findViewById(id);
      if (quadrantView == null) {
        break missingId;
      }

      // This ID is written in camelCase, unlike the snake_case IDs before it, so the constant must
      // match the layout's spelling exactly.
      id = R.id.rlDragParent;
      RelativeLayout rlDragParent = rootView.findViewById(id);
      if (rlDragParent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the same class as rlDragParent but a different view;
      // the root itself is never found by ID.
      return new ActivityQuadrantV2Binding((RelativeLayout) rootView, layoutRefresh, quadrantView,
          rlDragParent);
    }
    // Turns the failing int ID into its resource name, so the message names layout_refresh,
    // quadrant_view or rlDragParent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
