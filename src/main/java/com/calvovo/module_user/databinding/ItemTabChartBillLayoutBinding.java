/*
 * Binds the item_tab_chart_bill_layout layout: it inflates it and keeps the ConstraintLayout root
 * plus the single ChartFactory view found under chart_factory3. Both inflate overloads pass the
 * inflated root to bind, and bind fails with a NullPointerException naming the ID if the chart
 * view is absent.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.ui.chart.ChartFactory;

public final class ItemTabChartBillLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChartFactory chartFactory3;

  private ItemTabChartBillLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChartFactory chartFactory3) {
    this.rootView = rootView;
    this.chartFactory3 = chartFactory3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabChartBillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabChartBillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tab_chart_bill_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabChartBillLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart_factory3;
      // This cast needs the view under chart_factory3 to be a ChartFactory. A different widget
      // type under that ID throws ClassCastException instead of the missing-view error below.
      ChartFactory chartFactory3 = (ChartFactory) rootView.findViewById(id);
      if (chartFactory3 == null) {
        break missingId;
      }

      // Casting the root means any root other than a ConstraintLayout fails binding.
      return new ItemTabChartBillLayoutBinding((ConstraintLayout) rootView, chartFactory3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
