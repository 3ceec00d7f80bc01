/*
 * Binds the recycle bin screen layout, whose root is a LinearLayout, to typed references for its
 * tab strip and its pager. An instance comes either from inflate, which builds the layout and then
 * hands the root to bind, or from bind on a root that is already inflated. bind looks both views
 * up by id and throws before the constructor runs if either one is absent, so each field is
 * non-null once an instance exists.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.module_user.R;
import com.flyco.tablayout.CommonTabLayout;

public final class ActivityRecycleBinMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout recycleBinTabLayout;

  @NonNull
  public final ViewPager recycleBinViewPager;

  private ActivityRecycleBinMainBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout recycleBinTabLayout, @NonNull ViewPager recycleBinViewPager) {
    this.rootView = rootView;
    this.recycleBinTabLayout = recycleBinTabLayout;
    this.recycleBinViewPager = recycleBinViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecycleBinMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can derive layout params from
    // it without adding the view. Adding happens below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recycle_bin_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycle_bin_tabLayout;
      CommonTabLayout recycleBinTabLayout = rootView.findViewById(id);
      if (recycleBinTabLayout == null) {
        break missingId;
      }

      id = R.id.recycle_bin_viewPager;
      ViewPager recycleBinViewPager = rootView.findViewById(id);
      if (recycleBinViewPager == null) {
        break missingId;
      }

      return new ActivityRecycleBinMainBinding((LinearLayout) rootView, recycleBinTabLayout,
          recycleBinViewPager);
    }
    // Example: with the tab layout found but the pager absent, id still holds
    // R.id.recycle_bin_viewPager, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
