/*
 * Binds the popupwindow_bill_borrow_loan layout, whose LinearLayout root holds one required
 * RecyclerView. Inflate builds the tree and calls bind. Bind either finds qc_rv_data and builds
 * the binding, or throws a NullPointerException naming that ID.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class PopupwindowBillBorrowLoanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView qcRvData;

  private PopupwindowBillBorrowLoanBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView qcRvData) {
    this.rootView = rootView;
    this.qcRvData = qcRvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowBillBorrowLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowBillBorrowLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding is done separately so bind gets the layout's
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_bill_borrow_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowBillBorrowLoanBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, any break here means qc_rv_data is missing, and id still holds its ID for
    // the message below.
    missingId: {
      id = R.id.qc_rv_data;
      RecyclerView qcRvData = rootView.findViewById(id);
      if (qcRvData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PopupwindowBillBorrowLoanBinding((LinearLayout) rootView, qcRvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
