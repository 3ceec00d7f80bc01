/*
 * Wraps the item_wallet_day_summary layout, a LinearLayout root with three TextViews, in typed
 * fields. inflate builds the tree and calls bind. bind resolves qc_tv_cost, qc_tv_date and
 * qc_tv_earn in that order, throwing on the first one it cannot find, and otherwise returns a
 * holder whose fields point into that tree.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemWalletDaySummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view to LinearLayout, so the layout's root must have that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvCost;

  @NonNull
  public final TextView qcTvDate;

  @NonNull
  public final TextView qcTvEarn;

  /**
   * Private, so only bind creates instances, and only after its three null checks have passed.
   */
  private ItemWalletDaySummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView qcTvCost,
      @NonNull TextView qcTvDate, @NonNull TextView qcTvEarn) {
    this.rootView = rootView;
    this.qcTvCost = qcTvCost;
    this.qcTvDate = qcTvDate;
    this.qcTvEarn = qcTvEarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletDaySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletDaySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the attach happens in addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet_day_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletDaySummaryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each search, so after a break it names the absent view. For example, if
    // qc_tv_date is missing, the second check exits with that id.
    missingId: {
      id = R.id.qc_tv_cost;
      TextView qcTvCost = rootView.findViewById(id);
      if (qcTvCost == null) {
        break missingId;
      }

      id = R.id.qc_tv_date;
      TextView qcTvDate = rootView.findViewById(id);
      if (qcTvDate == null) {
        break missingId;
      }

      id = R.id.qc_tv_earn;
      TextView qcTvEarn = rootView.findViewById(id);
      if (qcTvEarn == null) {
        break missingId;
      }

      return new ItemWalletDaySummaryBinding((LinearLayout) rootView, qcTvCost, qcTvDate, qcTvEarn);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
