/*
 * Binds the item_bill_date layout, a RelativeLayout with two text views, to typed final fields.
 * inflate creates the tree and passes it to bind, which finds bill_date and then
 * bill_income_expend. It builds the binding only if both exist.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemBillDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView billDate;

  @NonNull
  public final TextView billIncomeExpend;

  private ItemBillDateBinding(@NonNull RelativeLayout rootView, @NonNull TextView billDate,
      @NonNull TextView billIncomeExpend) {
    this.rootView = rootView;
    this.billDate = billDate;
    this.billIncomeExpend = billIncomeExpend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root for bind; attaching, if requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bill_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDateBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // If bill_date is found but bill_income_expend is not, the block exits with id =
    // R.id.bill_income_expend and the exception names it.
    missingId: {
      id = R.id.bill_date;
      TextView billDate = rootView.findViewById(id);
      if (billDate == null) {
        break missingId;
      }

      id = R.id.bill_income_expend;
      TextView billIncomeExpend = rootView.findViewById(id);
      if (billIncomeExpend == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ItemBillDateBinding((RelativeLayout) rootView, billDate, billIncomeExpend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
