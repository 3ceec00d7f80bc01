/*
 * Binds the layout_applet_classify layout, a LinearLayout root holding a LinearLayout stored as
 * mPagerIndicator and a ViewPager. inflate builds the view and passes it to bind, which finds the
 * indicator first and the pager second, then creates the binding through the private constructor.
 * If either child is absent, bind throws a NullPointerException naming it rather than returning a
 * binding with a null field.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.module_schedule.R;

public final class LayoutAppletClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mPagerIndicator;

  @NonNull
  public final ViewPager mViewPager;

  private LayoutAppletClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mPagerIndicator, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mPagerIndicator = mPagerIndicator;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppletClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppletClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, so parent is used only for layout parameters; adding to parent
    // happens separately when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_applet_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppletClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each of the two lookups, so a failed pager lookup reports R.id.mViewPager
      // while a failed indicator lookup reports R.id.mPagerIndicator and skips the pager search.
      id = R.id.mPagerIndicator;
      LinearLayout mPagerIndicator = rootView.findViewById(id);
      if (mPagerIndicator == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LayoutAppletClassifyBinding((LinearLayout) rootView, mPagerIndicator, mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
