/*
 * Exposes the RecyclerView bill_statistics_recycler, the ImageView blank and the RelativeLayout
 * statistics_empty_page of the activity_bill_statistics layout, whose root is itself a
 * RelativeLayout. inflate inflates the layout and passes its root to bind, which finds the three
 * ids in order and throws naming the first one missing, so all fields of an instance are set.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ActivityBillStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView billStatisticsRecycler;

  @NonNull
  public final ImageView blank;

  @NonNull
  public final RelativeLayout statisticsEmptyPage;

  private ActivityBillStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView billStatisticsRecycler, @NonNull ImageView blank,
      @NonNull RelativeLayout statisticsEmptyPage) {
    this.rootView = rootView;
    this.billStatisticsRecycler = billStatisticsRecycler;
    this.blank = blank;
    this.statisticsEmptyPage = statisticsEmptyPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root; a given parent still
    // supplies the layout params, and the addView after it needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bill_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // If the recycler exists but blank does not, id is left as R.id.blank and
      // statistics_empty_page is never searched.
      id = R.id.bill_statistics_recycler;
      RecyclerView billStatisticsRecycler = rootView.findViewById(id);
      if (billStatisticsRecycler == null) {
        break missingId;
      }

      id = R.id.blank;
      ImageView blank = rootView.findViewById(id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.statistics_empty_page;
      RelativeLayout statisticsEmptyPage = rootView.findViewById(id);
      if (statisticsEmptyPage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, as getRoot declares.
      return new ActivityBillStatisticsBinding((RelativeLayout) rootView, billStatisticsRecycler,
          blank, statisticsEmptyPage);
    }
    // getResourceName gives the id's package, type and entry name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
