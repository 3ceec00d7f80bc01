/*
 * Binds the month item layout, whose root is itself a TextView, so the binding exposes the same
 * view twice, as getRoot and as itemMonth. There is no child lookup; bind only checks for null and
 * casts.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemStatisticsMonthBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemMonth;

  private ItemStatisticsMonthBinding(@NonNull TextView rootView, @NonNull TextView itemMonth) {
    this.rootView = rootView;
    this.itemMonth = itemMonth;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_statistics_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsMonthBinding bind(@NonNull View rootView) {
    // Explicit check, because no findViewById call here would fail first; without it a null root
    // would pass both casts and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemMonth and rootView are the same object. A root that is not a TextView throws
    // ClassCastException here.
    TextView itemMonth = (TextView) rootView;

    return new ItemStatisticsMonthBinding((TextView) rootView, itemMonth);
  }
}
