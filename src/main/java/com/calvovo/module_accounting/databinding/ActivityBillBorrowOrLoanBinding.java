/*
 * Gives typed access to the views of activity_bill_borrow_or_loan. inflate creates the layout from
 * the inflater, with or without a parent, and hands the root to bind. bind looks up each child by
 * ID in a fixed order and builds the binding only once all of them are found. The first absent ID
 * is reported in a NullPointerException instead of producing a binding with null fields.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.widget.DragImageView;

public final class ActivityBillBorrowOrLoanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragParentFrameLayout qcDprl;

  /**
   * Typed as the module's DragImageView. The qc_dv_add entry must be that class or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final DragImageView qcDvAdd;

  @NonNull
  public final LinearLayout qcLlDebtZoom;

  /**
   * Under the same qc_ll_head ID, the borrow-loan detail binding expects a FrameLayout, but this
   * layout must supply a LinearLayout. The view type comes from each layout file, not from the
   * shared ID constant.
   */
  @NonNull
  public final LinearLayout qcLlHead;

  @NonNull
  public final RecyclerView qcRvBill;

  @NonNull
  public final TextView qcTvBalance;

  @NonNull
  public final TextView qcTvCost;

  @NonNull
  public final TextView qcTvEarn;

  @NonNull
  public final TextView qcTvText;

  private ActivityBillBorrowOrLoanBinding(@NonNull FrameLayout rootView,
      @NonNull DragParentFrameLayout qcDprl, @NonNull DragImageView qcDvAdd,
      @NonNull LinearLayout qcLlDebtZoom, @NonNull LinearLayout qcLlHead,
      @NonNull RecyclerView qcRvBill, @NonNull TextView qcTvBalance, @NonNull TextView qcTvCost,
      @NonNull TextView qcTvEarn, @NonNull TextView qcTvText) {
    this.rootView = rootView;
    this.qcDprl = qcDprl;
    this.qcDvAdd = qcDvAdd;
    this.qcLlDebtZoom = qcLlDebtZoom;
    this.qcLlHead = qcLlHead;
    this.qcRvBill = qcRvBill;
    this.qcTvBalance = qcTvBalance;
    this.qcTvCost = qcTvCost;
    this.qcTvEarn = qcTvEarn;
    this.qcTvText = qcTvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillBorrowOrLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillBorrowOrLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets the root get layout params built for that
    // container. addView then attaches it when requested, and parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_bill_borrow_or_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillBorrowOrLoanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // The check order follows the fields. If several views are missing, only the first in this
      // order, qc_dprl before qc_dv_add and so on, is named in the exception.
      id = R.id.qc_dprl;
      DragParentFrameLayout qcDprl = rootView.findViewById(id);
      if (qcDprl == null) {
        break missingId;
      }

      id = R.id.qc_dv_add;
      DragImageView qcDvAdd = rootView.findViewById(id);
      if (qcDvAdd == null) {
        break missingId;
      }

      id = R.id.qc_ll_debt_zoom;
      LinearLayout qcLlDebtZoom = rootView.findViewById(id);
      if (qcLlDebtZoom == null) {
        break missingId;
      }

      id = R.id.qc_ll_head;
      LinearLayout qcLlHead = rootView.findViewById(id);
      if (qcLlHead == null) {
        break missingId;
      }

      id = R.id.qc_rv_bill;
      RecyclerView qcRvBill = rootView.findViewById(id);
      if (qcRvBill == null) {
        break missingId;
      }

      id = R.id.qc_tv_balance;
      TextView qcTvBalance = rootView.findViewById(id);
      if (qcTvBalance == null) {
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

      id = R.id.qc_tv_text;
      TextView qcTvText = rootView.findViewById(id);
      if (qcTvText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed. A different root type throws a
      // ClassCastException even though every child lookup passed.
      return new ActivityBillBorrowOrLoanBinding((FrameLayout) rootView, qcDprl, qcDvAdd,
          qcLlDebtZoom, qcLlHead, qcRvBill, qcTvBalance, qcTvCost, qcTvEarn, qcTvText);
    }
    // id keeps the value from the failed lookup, so the message names exactly that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
