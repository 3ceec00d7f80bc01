/*
 * Gives typed access to the skin grid item layout: its root LinearLayout and the RecyclerView
 * inside it. The inflate overloads build the layout and hand the result to bind. bind looks up the
 * RecyclerView and, if it is absent, throws with a message naming its id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class LayoutSkinGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView qcGridRv;

  private LayoutSkinGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView qcGridRv) {
    this.rootView = rootView;
    this.qcGridRv = qcGridRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params and the view stays unattached.
   */
  @NonNull
  public static LayoutSkinGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkinGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params, and attaching is done by hand below.
    // As a result, a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_skin_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkinGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qc_grid_rv;
      RecyclerView qcGridRv = rootView.findViewById(id);
      if (qcGridRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other view type passed to bind
      // throws ClassCastException.
      return new LayoutSkinGridItemBinding((LinearLayout) rootView, qcGridRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
