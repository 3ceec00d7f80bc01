/*
 * Binds the fragment_schedule_monthly layout, rooted at a RelativeLayout, to ten typed fields.
 * inflate builds the view tree and hands it to bind. bind finds each child by id and stops at the
 * first one that is missing, reporting it by resource name in a NullPointerException; if none is
 * missing, it builds an instance whose fields are all non-null.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_schedule.R;

public final class FragmentScheduleMonthlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final DragParentFrameLayout dispatchTouchLinearLayout;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RelativeLayout rlGuide2;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView sxxGuide3;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvGuide2;

  @NonNull
  public final ViewPager vpCalendarContainor;

  /**
   * Called only from bind; the arguments follow the same order as the lookups in bind.
   */
  private FragmentScheduleMonthlyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull DragParentFrameLayout dispatchTouchLinearLayout, @NonNull ImageView ivFilter,
      @NonNull RelativeLayout rlGuide2, @NonNull RelativeLayout rlTitle,
      @NonNull ImageView sxxGuide3, @NonNull TextView titleText, @NonNull TextView tvGuide2,
      @NonNull ViewPager vpCalendarContainor) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.dispatchTouchLinearLayout = dispatchTouchLinearLayout;
    this.ivFilter = ivFilter;
    this.rlGuide2 = rlGuide2;
    this.rlTitle = rlTitle;
    this.sxxGuide3 = sxxGuide3;
    this.titleText = titleText;
    this.tvGuide2 = tvGuide2;
    this.vpCalendarContainor = vpCalendarContainor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. The root is added to it in the
    // next step when asked, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_schedule_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleMonthlyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.back_button;
      // Lookups run one after another in this order, so when several views are missing, only the
      // earliest, starting with back_button, is named in the exception.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.dispatchTouchLinearLayout;
      // The declared type must match the class inflated for this id; a view of another class makes
      // the implicit cast of findViewById's result throw ClassCastException.
      DragParentFrameLayout dispatchTouchLinearLayout = rootView.findViewById(id);
      if (dispatchTouchLinearLayout == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rl_guide2;
      RelativeLayout rlGuide2 = rootView.findViewById(id);
      if (rlGuide2 == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sxx_guide3;
      ImageView sxxGuide3 = rootView.findViewById(id);
      if (sxxGuide3 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_guide2;
      TextView tvGuide2 = rootView.findViewById(id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.vp_calendar_containor;
      ViewPager vpCalendarContainor = rootView.findViewById(id);
      if (vpCalendarContainor == null) {
        break missingId;
      }

      // The cast happens after all ten lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentScheduleMonthlyBinding((RelativeLayout) rootView, backButton, baseTitleBar,
          dispatchTouchLinearLayout, ivFilter, rlGuide2, rlTitle, sxxGuide3, titleText, tvGuide2,
          vpCalendarContainor);
    }
    // Only a break lands here, with id set by the last assignment: if back_button through
    // rl_guide2 are present and rlTitle is absent, the message ends with rlTitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
