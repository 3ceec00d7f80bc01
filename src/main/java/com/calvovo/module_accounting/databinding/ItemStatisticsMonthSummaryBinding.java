/*
 * Binds the monthly summary item layout, a LinearLayout with an arrow image and five text views
 * for month, cost, earn, expend and surplus. bind looks up the six children in order and builds
 * the binding only when all of them exist; inflate hands a freshly inflated tree to bind. Nothing
 * here writes text, since the fields are only handles for whoever fills the row.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemStatisticsMonthSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgArrow;

  @NonNull
  public final TextView qcTvCost;

  @NonNull
  public final TextView qcTvEarn;

  @NonNull
  public final TextView qcTvExpend;

  @NonNull
  public final TextView qcTvMonth;

  @NonNull
  public final TextView qcTvSurplus;

  private ItemStatisticsMonthSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgArrow, @NonNull TextView qcTvCost, @NonNull TextView qcTvEarn,
      @NonNull TextView qcTvExpend, @NonNull TextView qcTvMonth, @NonNull TextView qcTvSurplus) {
    this.rootView = rootView;
    this.qcImgArrow = qcImgArrow;
    this.qcTvCost = qcTvCost;
    this.qcTvEarn = qcTvEarn;
    this.qcTvExpend = qcTvExpend;
    this.qcTvMonth = qcTvMonth;
    this.qcTvSurplus = qcTvSurplus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsMonthSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsMonthSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent for layout parameters only; with attachToParent true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_statistics_month_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsMonthSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from qc_img_arrow to qc_tv_surplus. For example, if qc_tv_earn is missing, the
    // three later lookups never run and id stays at qc_tv_earn.
    missingId: {
      id = R.id.qc_img_arrow;
      ImageView qcImgArrow = rootView.findViewById(id);
      if (qcImgArrow == null) {
        break missingId;
      }

      id = R.id.qc_tv_cost;
      TextView qcTvCost = rootView.findViewById(id);
      if (qcTvCost == null) {
        break missingId;
      }

      id = R.id.qc_tv_earn;
      TextView qcTvEarn = rootView.findViewById(id);
      if (qcTvEarn == null) {
        break missingId;
      }

      id = R.id.qc_tv_expend;
      TextView qcTvExpend = rootView.findViewById(id);
      if (qcTvExpend == null) {
        break missingId;
      }

      id = R.id.qc_tv_month;
      TextView qcTvMonth = rootView.findViewById(id);
      if (qcTvMonth == null) {
        break missingId;
      }

      id = R.id.qc_tv_surplus;
      TextView qcTvSurplus = rootView.findViewById(id);
      if (qcTvSurplus == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown.
      return new ItemStatisticsMonthSummaryBinding((LinearLayout) rootView, qcImgArrow, qcTvCost,
          qcTvEarn, qcTvExpend, qcTvMonth, qcTvSurplus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
