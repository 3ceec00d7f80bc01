/*
 * Binds the month-choose layout: a RelativeLayout root holding a RecyclerView for months and a
 * text view for the year. bind resolves both by id, month_recycler first, and throws if either is
 * missing. The RecyclerView is only found here, not configured, so its adapter and layout manager
 * are left to the caller.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemStatisticsMonthChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView monthRecycler;

  @NonNull
  public final TextView yearChoose;

  private ItemStatisticsMonthChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView monthRecycler, @NonNull TextView yearChoose) {
    this.rootView = rootView;
    this.monthRecycler = monthRecycler;
    this.yearChoose = yearChoose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsMonthChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsMonthChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, but the view is added only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statistics_month_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsMonthChooseBinding bind(@NonNull View rootView) {
    int id;
    // If month_recycler is missing, year_choose is never looked up, and the exception names
    // month_recycler.
    missingId: {
      id = R.id.month_recycler;
      RecyclerView monthRecycler = rootView.findViewById(id);
      if (monthRecycler == null) {
        break missingId;
      }

      id = R.id.year_choose;
      TextView yearChoose = rootView.findViewById(id);
      if (yearChoose == null) {
        break missingId;
      }

      return new ItemStatisticsMonthChooseBinding((RelativeLayout) rootView, monthRecycler,
          yearChoose);
    }
    // Resolves the failing id to its resource name, for example month_recycler, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
