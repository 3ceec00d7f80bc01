/*
 * Gives typed access to the views of activity_bill_borrow_loan_detail. The inflate overloads build
 * the layout and then delegate to bind. bind checks each child ID in turn and constructs the
 * binding only when all of them are present; otherwise it throws a NullPointerException that names
 * the first missing resource.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_accounting.R;

public final class ActivityBillBorrowLoanDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragParentFrameLayout qcDprl;

  @NonNull
  public final FrameLayout qcFlAdd;

  /**
   * qc_ll_head is typed FrameLayout here, while the borrow-or-loan binding expects a LinearLayout
   * under the same ID. An R.id constant does not fix a view type; each layout file decides it.
   */
  @NonNull
  public final FrameLayout qcLlHead;

  @NonNull
  public final RecyclerView qcRvDetail;

  @NonNull
  public final TextView qcTvBalance;

  @NonNull
  public final TextView qcTvBalanceOp;

  @NonNull
  public final TextView qcTvBalanceOpName;

  @NonNull
  public final TextView qcTvOpName;

  private ActivityBillBorrowLoanDetailBinding(@NonNull FrameLayout rootView,
      @NonNull DragParentFrameLayout qcDprl, @NonNull FrameLayout qcFlAdd,
      @NonNull FrameLayout qcLlHead, @NonNull RecyclerView qcRvDetail,
      @NonNull TextView qcTvBalance, @NonNull TextView qcTvBalanceOp,
      @NonNull TextView qcTvBalanceOpName, @NonNull TextView qcTvOpName) {
    this.rootView = rootView;
    this.qcDprl = qcDprl;
    this.qcFlAdd = qcFlAdd;
    this.qcLlHead = qcLlHead;
    this.qcRvDetail = qcRvDetail;
    this.qcTvBalance = qcTvBalance;
    this.qcTvBalanceOp = qcTvBalanceOp;
    this.qcTvBalanceOpName = qcTvBalanceOpName;
    this.qcTvOpName = qcTvOpName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillBorrowLoanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillBorrowLoanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params, but attaching is left to the addView below.
    // attachToParent set to true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bill_borrow_loan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillBorrowLoanDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.qc_dprl;
      DragParentFrameLayout qcDprl = rootView.findViewById(id);
      if (qcDprl == null) {
        break missingId;
      }

      id = R.id.qc_fl_add;
      FrameLayout qcFlAdd = rootView.findViewById(id);
      if (qcFlAdd == null) {
        break missingId;
      }

      id = R.id.qc_ll_head;
      FrameLayout qcLlHead = rootView.findViewById(id);
      if (qcLlHead == null) {
        break missingId;
      }

      id = R.id.qc_rv_detail;
      RecyclerView qcRvDetail = rootView.findViewById(id);
      if (qcRvDetail == null) {
        break missingId;
      }

      id = R.id.qc_tv_balance;
      TextView qcTvBalance = rootView.findViewById(id);
      if (qcTvBalance == null) {
        break missingId;
      }

      id = R.id.qc_tv_balance_op;
      TextView qcTvBalanceOp = rootView.findViewById(id);
      if (qcTvBalanceOp == null) {
        break missingId;
      }

      id = R.id.qc_tv_balance_op_name;
      TextView qcTvBalanceOpName = rootView.findViewById(id);
      if (qcTvBalanceOpName == null) {
        break missingId;
      }

      id = R.id.qc_tv_op_name;
      TextView qcTvOpName = rootView.findViewById(id);
      if (qcTvOpName == null) {
        break missingId;
      }

      // The cast means the layout's root must be a FrameLayout. Any other root type throws a
      // ClassCastException here, even when every ID was found.
      return new ActivityBillBorrowLoanDetailBinding((FrameLayout) rootView, qcDprl, qcFlAdd,
          qcLlHead, qcRvDetail, qcTvBalance, qcTvBalanceOp, qcTvBalanceOpName, qcTvOpName);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into a readable
    // name so the message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
