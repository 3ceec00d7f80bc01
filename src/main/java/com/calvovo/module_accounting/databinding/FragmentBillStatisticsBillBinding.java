/*
 * Wraps the fragment_bill_statistics_bill layout, exposing its LinearLayout root, a ViewPager from
 * the module's widget package and a SlidingTabLayout. inflate builds the tree and passes it to
 * bind, which finds both child views or throws before any object is made.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;
import com.calvovo.widget.viewpager.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentBillStatisticsBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final SlidingTabLayout qcTvStl;

  private FragmentBillStatisticsBillBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager mViewPager, @NonNull SlidingTabLayout qcTvStl) {
    this.rootView = rootView;
    this.mViewPager = mViewPager;
    this.qcTvStl = qcTvStl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillStatisticsBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillStatisticsBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bill_statistics_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillStatisticsBillBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // mViewPager is checked before qc_tv_stl, so if both are absent the message names only
    // mViewPager.
    missingId: {
      id = R.id.mViewPager;
      ViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.qc_tv_stl;
      SlidingTabLayout qcTvStl = rootView.findViewById(id);
      if (qcTvStl == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentBillStatisticsBillBinding((LinearLayout) rootView, mViewPager, qcTvStl);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
