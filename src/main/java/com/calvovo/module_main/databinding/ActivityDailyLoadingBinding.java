/*
 * Wraps the view tree of the activity_daily_loading layout in one object whose final fields point
 * straight at ten child views, so callers reach each view without calling findViewById again. Both
 * inflate overloads build the tree and hand it to bind. bind resolves every required id in a fixed
 * order, then either builds the instance or throws an exception that names the first id it could
 * not find. Beyond these references the object keeps no state, and calling bind directly wraps a
 * tree that is already inflated.
 */
package com.calvovo.module_main.databinding;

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

import com.calvovo.module_main.R;

/**
 * Every field is final and non-null once an instance exists, because the private constructor is
 * reached only after bind has found all ten views.
 */
public final class ActivityDailyLoadingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same RelativeLayout that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcImgCollect;

  @NonNull
  public final LinearLayout qcLlDate;

  @NonNull
  public final TextView qcTvContent;

  @NonNull
  public final TextView qcTvDay;

  @NonNull
  public final TextView qcTvFrom;

  @NonNull
  public final TextView qcTvSkip;

  @NonNull
  public final TextView qcTvYearMonth;

  @NonNull
  public final View qcVLine;

  private ActivityDailyLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull ImageView qcImgBg,
      @NonNull ImageView qcImgCollect, @NonNull LinearLayout qcLlDate,
      @NonNull TextView qcTvContent, @NonNull TextView qcTvDay, @NonNull TextView qcTvFrom,
      @NonNull TextView qcTvSkip, @NonNull TextView qcTvYearMonth, @NonNull View qcVLine) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.qcImgBg = qcImgBg;
    this.qcImgCollect = qcImgCollect;
    this.qcLlDate = qcLlDate;
    this.qcTvContent = qcTvContent;
    this.qcTvDay = qcTvDay;
    this.qcTvFrom = qcTvFrom;
    this.qcTvSkip = qcTvSkip;
    this.qcTvYearMonth = qcTvYearMonth;
    this.qcVLine = qcVLine;
  }

  /**
   * Narrows the interface return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityDailyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching. This way bind always receives the layout's own root rather than the
    // parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.activity_daily_loading, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyLoadingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found, which the message below reports.
    int id;
    // Each lookup breaks out of this labeled block on the first null. The code after the block
    // therefore runs only on failure, and checking stops at the first missing view in the order
    // listed here.
    missingId: {
      id = R.id.base_titleBar;
      // The cast throws ClassCastException if a view with this id exists but is not a
      // LinearLayout; only an absent view gets the descriptive message.
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      ImageView qcImgBg = (ImageView) rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_img_collect;
      ImageView qcImgCollect = (ImageView) rootView.findViewById(id);
      if (qcImgCollect == null) {
        break missingId;
      }

      id = R.id.qc_ll_date;
      LinearLayout qcLlDate = (LinearLayout) rootView.findViewById(id);
      if (qcLlDate == null) {
        break missingId;
      }

      id = R.id.qc_tv_content;
      TextView qcTvContent = (TextView) rootView.findViewById(id);
      if (qcTvContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_day;
      TextView qcTvDay = (TextView) rootView.findViewById(id);
      if (qcTvDay == null) {
        break missingId;
      }

      id = R.id.qc_tv_from;
      TextView qcTvFrom = (TextView) rootView.findViewById(id);
      if (qcTvFrom == null) {
        break missingId;
      }

      id = R.id.qc_tv_skip;
      TextView qcTvSkip = (TextView) rootView.findViewById(id);
      if (qcTvSkip == null) {
        break missingId;
      }

      id = R.id.qc_tv_year_month;
      TextView qcTvYearMonth = (TextView) rootView.findViewById(id);
      if (qcTvYearMonth == null) {
        break missingId;
      }

      id = R.id.qc_v_line;
      // No cast here, so any view type under qc_v_line is accepted.
      View qcVLine = rootView.findViewById(id);
      if (qcVLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root itself must be a RelativeLayout or
      // this cast throws.
      return new ActivityDailyLoadingBinding((RelativeLayout) rootView, baseTitleBar, qcImgBg,
          qcImgCollect, qcLlDate, qcTvContent, qcTvDay, qcTvFrom, qcTvSkip, qcTvYearMonth, qcVLine);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
