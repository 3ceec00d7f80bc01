/*
 * Binds the layout_home_view resource, a LinearLayout root with five TextViews found by ID. The
 * inflate overloads build the tree and pass its root to bind. bind looks the IDs up in order and
 * constructs the binding only when all five are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutHomeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFourQue;

  @NonNull
  public final TextView tvMonthView;

  @NonNull
  public final TextView tvUnfinish;

  @NonNull
  public final TextView tvWeek;

  private LayoutHomeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAll,
      @NonNull TextView tvFourQue, @NonNull TextView tvMonthView, @NonNull TextView tvUnfinish,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvFourQue = tvFourQue;
    this.tvMonthView = tvMonthView;
    this.tvUnfinish = tvUnfinish;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches only when asked, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out on a null result leaves id on the missing view.
    // For example, the message names tv_month_view when that is the first of the five that is
    // absent.
    missingId: {
      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_fourQue;
      TextView tvFourQue = rootView.findViewById(id);
      if (tvFourQue == null) {
        break missingId;
      }

      id = R.id.tv_month_view;
      TextView tvMonthView = rootView.findViewById(id);
      if (tvMonthView == null) {
        break missingId;
      }

      id = R.id.tv_unfinish;
      TextView tvUnfinish = rootView.findViewById(id);
      if (tvUnfinish == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      return new LayoutHomeViewBinding((LinearLayout) rootView, tvAll, tvFourQue, tvMonthView,
          tvUnfinish, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
