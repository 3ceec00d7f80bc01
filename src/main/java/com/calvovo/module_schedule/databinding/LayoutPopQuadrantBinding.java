package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * init view binding
 */
public final class LayoutPopQuadrantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPosition1;

  @NonNull
  public final LinearLayout llPosition2;

  @NonNull
  public final LinearLayout llPosition3;

  @NonNull
  public final LinearLayout llPosition4;

  private LayoutPopQuadrantBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPosition1, @NonNull LinearLayout llPosition2,
      @NonNull LinearLayout llPosition3, @NonNull LinearLayout llPosition4) {
    this.rootView = rootView;
    this.llPosition1 = llPosition1;
    this.llPosition2 = llPosition2;
    this.llPosition3 = llPosition3;
    this.llPosition4 = llPosition4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @return binding for the new root view.
   */
  @NonNull
  public static LayoutPopQuadrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate a new view hierarchy from the specified layout resource file. The LayoutInflater
   * will set LayoutParams from {@code parent} if non-null.</p>
   *
   * @param parent parent view this view will be attached to.
   * @param attachToParent whether {@code parent} should have the inflated hierarchy attached. If
   * {@code false}, {@code parent} is only used to create the correct subclass of LayoutParams for
   * the root view in the XML.
   * @return binding for the new root view.
   * @throws NullPointerException if {@code attachToParent} is true and parent is null.
   */
  @NonNull
  public static LayoutPopQuadrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; with true the inflater would
    // return parent, and the cast would apply to the wrong view.
    View root = inflater.inflate(R.layout.layout_pop_quadrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four ll_position views are required. Lookups run from 1 to 4 and stop at the first absent
   * one, so a layout missing several positions reports only the lowest-numbered.
   */
  @NonNull
  public static LayoutPopQuadrantBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the failure path after it can still read the
    // last id tried.
    int id;
    missingId: {
      id = R.id.ll_position_1;
      LinearLayout llPosition1 = rootView.findViewById(id);
      if (llPosition1 == null) {
        break missingId;
      }

      id = R.id.ll_position_2;
      LinearLayout llPosition2 = rootView.findViewById(id);
      if (llPosition2 == null) {
        break missingId;
      }

      id = R.id.ll_position_3;
      LinearLayout llPosition3 = rootView.findViewById(id);
      if (llPosition3 == null) {
        break missingId;
      }

      id = R.id.ll_position_4;
      LinearLayout llPosition4 = rootView.findViewById(id);
      if (llPosition4 == null) {
        break missingId;
      }

      // Arguments follow the id numbering: llPosition1 holds ll_position_1, and so on. All four
      // share one type, so swapping them still compiles but binds the wrong views.
      return new LayoutPopQuadrantBinding((LinearLayout) rootView, llPosition1, llPosition2,
          llPosition3, llPosition4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
