/*
 * Wraps the fragment_base_plan_list layout. Its root is a DragParentRelativeLayout holding a
 * DragParentFrameLayout, a RecyclerView, a ViewPager and a SmartRefreshLayout. bind finds those
 * four children by id in order and throws a NullPointerException naming the first one absent. The
 * root itself fills recordFragment without a lookup. inflate builds the tree, attaches it to
 * parent only when asked, then calls bind.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.module_schedule.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBasePlanListBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as DragParentRelativeLayout, so callers can use that class's
   * methods without a cast.
   */
  @NonNull
  private final DragParentRelativeLayout rootView;

  @NonNull
  public final DragParentFrameLayout basePlanGridLayout;

  @NonNull
  public final RecyclerView basePlanRecyclerview;

  @NonNull
  public final ViewPager basePlanViewpager;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final DragParentRelativeLayout recordFragment;

  private FragmentBasePlanListBinding(@NonNull DragParentRelativeLayout rootView,
      @NonNull DragParentFrameLayout basePlanGridLayout,
      @NonNull RecyclerView basePlanRecyclerview, @NonNull ViewPager basePlanViewpager,
      @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull DragParentRelativeLayout recordFragment) {
    this.rootView = rootView;
    this.basePlanGridLayout = basePlanGridLayout;
    this.basePlanRecyclerview = basePlanRecyclerview;
    this.basePlanViewpager = basePlanViewpager;
    this.layoutRefresh = layoutRefresh;
    this.recordFragment = recordFragment;
  }

  @Override
  @NonNull
  public DragParentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasePlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasePlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; with attachToParent true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_base_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasePlanListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // Each lookup is assigned to its declared type, so a view with the right id but an
      // incompatible class throws ClassCastException instead of taking the break.
      id = R.id.base_plan_grid_layout;
      DragParentFrameLayout basePlanGridLayout = rootView.findViewById(id);
      if (basePlanGridLayout == null) {
        break missingId;
      }

      id = R.id.base_plan_recyclerview;
      RecyclerView basePlanRecyclerview = rootView.findViewById(id);
      if (basePlanRecyclerview == null) {
        break missingId;
      }

      id = R.id.base_plan_viewpager;
      ViewPager basePlanViewpager = rootView.findViewById(id);
      if (basePlanViewpager == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // recordFragment is the root itself, so it and getRoot refer to the same object. A root of
      // another class throws ClassCastException here.
      DragParentRelativeLayout recordFragment = (DragParentRelativeLayout) rootView;

      return new FragmentBasePlanListBinding((DragParentRelativeLayout) rootView,
          basePlanGridLayout, basePlanRecyclerview, basePlanViewpager, layoutRefresh,
          recordFragment);
    }
    // id still holds the last id tried before the break, so the message names the first of the
    // four children that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
