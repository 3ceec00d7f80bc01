/*
 * Binds the dialog_home_app_list layout, whose LinearLayout root holds an indicator container and
 * a ViewPager2. inflate creates the tree and passes the root to bind, which looks up the two
 * children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.module_main.R;

public final class DialogHomeAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qcLlIndicator;

  /**
   * Same object as rootView. bind fills it from the root itself rather than by lookup, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout qcLlParent;

  @NonNull
  public final ViewPager2 qcVp2AppList;

  private DialogHomeAppListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcLlIndicator, @NonNull LinearLayout qcLlParent,
      @NonNull ViewPager2 qcVp2AppList) {
    this.rootView = rootView;
    this.qcLlIndicator = qcLlIndicator;
    this.qcLlParent = qcLlParent;
    this.qcVp2AppList = qcVp2AppList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root, not the parent.
    // Attaching is then done by hand.
    View root = inflater.inflate(R.layout.dialog_home_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeAppListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.qc_ll_indicator;
      LinearLayout qcLlIndicator = rootView.findViewById(id);
      if (qcLlIndicator == null) {
        break missingId;
      }

      // No lookup and no change to id, because this view is the root itself. A later failure
      // therefore still reports the ID of the lookup that actually failed.
      LinearLayout qcLlParent = (LinearLayout) rootView;

      id = R.id.qc_vp2_app_list;
      ViewPager2 qcVp2AppList = rootView.findViewById(id);
      if (qcVp2AppList == null) {
        break missingId;
      }

      return new DialogHomeAppListBinding((LinearLayout) rootView, qcLlIndicator, qcLlParent,
          qcVp2AppList);
    }
    // id holds whichever of the two lookups failed. For example, it is qc_ll_indicator when the
    // first lookup returns null, and the second is then never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
