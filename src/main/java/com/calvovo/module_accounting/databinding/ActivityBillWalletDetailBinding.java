/*
 * Holds typed references to the eight views of the activity_bill_wallet_detail layout, whose root
 * is a FrameLayout, including a DragParentFrameLayout from the com.calvovo.lib_qccommon package
 * and a DragImageView from this module's widget package. The inflate overloads inflate the layout
 * and pass its root to bind, which looks each id up in a fixed order and throws with the name of
 * the first one missing. A constructed binding therefore has all fields non-null.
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

public final class ActivityBillWalletDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragParentFrameLayout qcDprl;

  @NonNull
  public final DragImageView qcDvAdd;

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

  /**
   * Only bind reaches this constructor, after all eight lookups have returned views.
   */
  private ActivityBillWalletDetailBinding(@NonNull FrameLayout rootView,
      @NonNull DragParentFrameLayout qcDprl, @NonNull DragImageView qcDvAdd,
      @NonNull LinearLayout qcLlHead, @NonNull RecyclerView qcRvBill,
      @NonNull TextView qcTvBalance, @NonNull TextView qcTvCost, @NonNull TextView qcTvEarn,
      @NonNull TextView qcTvText) {
    this.rootView = rootView;
    this.qcDprl = qcDprl;
    this.qcDvAdd = qcDvAdd;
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
  public static ActivityBillWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the root is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the FrameLayout root rather than the parent;
    // the parent, if any, only provides layout params until the addView below, which needs it to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_bill_wallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillWalletDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.qc_dprl;
      // findViewById returns the requested type directly, so a view under qc_dprl that is not a
      // DragParentFrameLayout throws ClassCastException here instead of taking the missing-view
      // path.
      DragParentFrameLayout qcDprl = rootView.findViewById(id);
      if (qcDprl == null) {
        break missingId;
      }

      id = R.id.qc_dv_add;
      DragImageView qcDvAdd = rootView.findViewById(id);
      if (qcDvAdd == null) {
        break missingId;
      }

      id = R.id.qc_ll_head;
      LinearLayout qcLlHead = rootView.findViewById(id);
      if (qcLlHead == null) {
        break missingId;
      }

      // If the four views before qc_rv_bill exist but it does not, id stays R.id.qc_rv_bill and
      // the four TextView lookups after it never run.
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

      // Casting the root to FrameLayout needs the layout's outermost view to be a FrameLayout or
      // one of its subclasses.
      return new ActivityBillWalletDetailBinding((FrameLayout) rootView, qcDprl, qcDvAdd, qcLlHead,
          qcRvBill, qcTvBalance, qcTvCost, qcTvEarn, qcTvText);
    }
    // Resolving the id to its resource name, such as one ending in id/qc_tv_balance, makes the
    // message point at the view to check in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
