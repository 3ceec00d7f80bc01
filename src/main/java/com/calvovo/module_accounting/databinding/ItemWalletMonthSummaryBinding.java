/*
 * Gives typed access to the item_wallet_month_summary layout: a LinearLayout root with one
 * ImageView and five TextViews. inflate builds the tree from that layout, optionally attaches it,
 * and hands it to bind. bind finds the six children by id in a fixed order and stops at the first
 * one that is absent. The holder is created only after every lookup succeeds, so all its public
 * fields are non-null and final for the life of the instance.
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

public final class ItemWalletMonthSummaryBinding implements ViewBinding {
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
  public final TextView qcTvYear;

  private ItemWalletMonthSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgArrow, @NonNull TextView qcTvCost, @NonNull TextView qcTvEarn,
      @NonNull TextView qcTvExpend, @NonNull TextView qcTvMonth, @NonNull TextView qcTvYear) {
    this.rootView = rootView;
    this.qcImgArrow = qcImgArrow;
    this.qcTvCost = qcTvCost;
    this.qcTvEarn = qcTvEarn;
    this.qcTvExpend = qcTvExpend;
    this.qcTvMonth = qcTvMonth;
    this.qcTvYear = qcTvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletMonthSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the caller
    // places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletMonthSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately below, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_month_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletMonthSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookups run arrow, cost, earn, expend, month, then year. For example, if the month and
    // year views are both missing, the first four succeed, id becomes R.id.qc_tv_month, and the
    // break skips the year check, so only the month id appears in the exception.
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

      id = R.id.qc_tv_year;
      TextView qcTvYear = rootView.findViewById(id);
      if (qcTvYear == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws a ClassCastException after all
      // six children have already been found.
      return new ItemWalletMonthSummaryBinding((LinearLayout) rootView, qcImgArrow, qcTvCost,
          qcTvEarn, qcTvExpend, qcTvMonth, qcTvYear);
    }
    // The id left over from the failed lookup is turned into its resource name so the message
    // points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
