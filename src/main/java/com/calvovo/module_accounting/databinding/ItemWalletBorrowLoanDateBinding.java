/*
 * Binds the item_wallet_borrow_loan_date layout, which consists of a single TextView. That
 * TextView is both the root and the qcTvDate field, so bind does no id lookups and only checks for
 * null and casts.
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

public final class ItemWalletBorrowLoanDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView qcTvDate;

  /**
   * rootView and qcTvDate receive the same TextView when built by bind.
   */
  private ItemWalletBorrowLoanDateBinding(@NonNull TextView rootView, @NonNull TextView qcTvDate) {
    this.rootView = rootView;
    this.qcTvDate = qcTvDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBorrowLoanDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBorrowLoanDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated TextView its layout params; addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet_borrow_loan_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBorrowLoanDateBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the id-based search used elsewhere. A view that
    // is not a TextView still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is this one TextView, so the date field is the root itself.
    TextView qcTvDate = (TextView) rootView;

    return new ItemWalletBorrowLoanDateBinding((TextView) rootView, qcTvDate);
  }
}
