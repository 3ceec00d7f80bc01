/*
 * Gives typed access to the fragment_bill_statistics_classify layout: a LinearLayout root holding
 * a ViewPager and a SlidingTabLayout under the same ids that FragmentBillStatisticsBillBinding
 * uses. Building a tree goes through inflate, which always ends in bind; bind can also be called
 * on a tree inflated elsewhere.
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

public final class FragmentBillStatisticsClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final SlidingTabLayout qcTvStl;

  private FragmentBillStatisticsClassifyBinding(@NonNull LinearLayout rootView,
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
  public static FragmentBillStatisticsClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root gets no parent layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillStatisticsClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the root alone; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_bill_statistics_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillStatisticsClassifyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // id is updated before each lookup, so after a break it holds the view that was not found.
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

      // Both children were found; the LinearLayout cast still fails if the layout's root has
      // another type.
      return new FragmentBillStatisticsClassifyBinding((LinearLayout) rootView, mViewPager,
          qcTvStl);
    }
    // Only the first missing id is named, because the block is left at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
