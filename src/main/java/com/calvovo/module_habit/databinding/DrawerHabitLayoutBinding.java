/*
 * Binds layout drawer_habit_layout, whose root is a RelativeLayout holding eight TextViews, to
 * final public fields. inflate produces the tree and may add it to a parent before handing it to
 * bind. bind looks the eight ids up one after another and throws at the first that is missing, so
 * a binding exists only if all eight views are present. getRoot returns the RelativeLayout for the
 * caller to place.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class DrawerHabitLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the dialog bindings; getRoot returns
   * this narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView drawerBtn1;

  @NonNull
  public final TextView drawerBtn2;

  @NonNull
  public final TextView drawerBtn3;

  @NonNull
  public final TextView drawerBtn5;

  @NonNull
  public final TextView drawerSearch;

  @NonNull
  public final TextView qcVDesktop;

  @NonNull
  public final TextView qcVHelp;

  @NonNull
  public final TextView qcVSkin;

  /**
   * Private and called only by bind once every lookup has succeeded.
   */
  private DrawerHabitLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView drawerBtn1,
      @NonNull TextView drawerBtn2, @NonNull TextView drawerBtn3, @NonNull TextView drawerBtn5,
      @NonNull TextView drawerSearch, @NonNull TextView qcVDesktop, @NonNull TextView qcVHelp,
      @NonNull TextView qcVSkin) {
    this.rootView = rootView;
    this.drawerBtn1 = drawerBtn1;
    this.drawerBtn2 = drawerBtn2;
    this.drawerBtn3 = drawerBtn3;
    this.drawerBtn5 = drawerBtn5;
    this.drawerSearch = drawerSearch;
    this.qcVDesktop = qcVDesktop;
    this.qcVHelp = qcVHelp;
    this.qcVSkin = qcVSkin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHabitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHabitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root layout params that match that
    // container type. The optional addView below attaches it, and that step requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.drawer_habit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHabitLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Order is drawer_btn1, drawer_btn2, drawer_btn3, drawer_btn5, drawer_search, qc_v_desktop,
    // qc_v_help, qc_v_skin. If both drawer_btn3 and qc_v_help were absent, only drawer_btn3 would
    // be reported, because the block is left at the first failure.
    missingId: {
      id = R.id.drawer_btn1;
      TextView drawerBtn1 = rootView.findViewById(id);
      if (drawerBtn1 == null) {
        break missingId;
      }

      id = R.id.drawer_btn2;
      TextView drawerBtn2 = rootView.findViewById(id);
      if (drawerBtn2 == null) {
        break missingId;
      }

      id = R.id.drawer_btn3;
      TextView drawerBtn3 = rootView.findViewById(id);
      if (drawerBtn3 == null) {
        break missingId;
      }

      id = R.id.drawer_btn5;
      TextView drawerBtn5 = rootView.findViewById(id);
      if (drawerBtn5 == null) {
        break missingId;
      }

      id = R.id.drawer_search;
      TextView drawerSearch = rootView.findViewById(id);
      if (drawerSearch == null) {
        break missingId;
      }

      id = R.id.qc_v_desktop;
      TextView qcVDesktop = rootView.findViewById(id);
      if (qcVDesktop == null) {
        break missingId;
      }

      id = R.id.qc_v_help;
      TextView qcVHelp = rootView.findViewById(id);
      if (qcVHelp == null) {
        break missingId;
      }

      id = R.id.qc_v_skin;
      TextView qcVSkin = rootView.findViewById(id);
      if (qcVSkin == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException after all
      // lookups have passed.
      return new DrawerHabitLayoutBinding((RelativeLayout) rootView, drawerBtn1, drawerBtn2,
          drawerBtn3, drawerBtn5, drawerSearch, qcVDesktop, qcVHelp, qcVSkin);
    }
    // Reached only through a break, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
