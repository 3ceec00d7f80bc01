/*
 * Binds the item_bill_content layout, a LinearLayout root holding a nested LinearLayout, three
 * text views, three image views and a plain View named divider, to typed final fields. inflate
 * builds the tree and calls bind, which runs eight lookups in a fixed order. The binding is built
 * only after all eight succeed. Because divider is typed as View, any widget with that id
 * satisfies its lookup, while the other lookups assign to ImageView, TextView or LinearLayout
 * variables.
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

public final class ItemBillContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billContent;

  @NonNull
  public final TextView billContentTips;

  @NonNull
  public final ImageView billTypeImg;

  /**
   * Typed as View, so no particular widget class is required for this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView qcImgCheck;

  /**
   * Looked up by the id qc_ll_item, unlike rootView, which is the view passed to bind.
   */
  @NonNull
  public final LinearLayout qcLlItem;

  @NonNull
  public final TextView walletContentAccount;

  private ItemBillContentBinding(@NonNull LinearLayout rootView, @NonNull TextView billContent,
      @NonNull TextView billContentTips, @NonNull ImageView billTypeImg, @NonNull View divider,
      @NonNull ImageView ivStatus, @NonNull ImageView qcImgCheck, @NonNull LinearLayout qcLlItem,
      @NonNull TextView walletContentAccount) {
    this.rootView = rootView;
    this.billContent = billContent;
    this.billContentTips = billContentTips;
    this.billTypeImg = billTypeImg;
    this.divider = divider;
    this.ivStatus = ivStatus;
    this.qcImgCheck = qcImgCheck;
    this.qcLlItem = qcLlItem;
    this.walletContentAccount = walletContentAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root here only because attachToRoot is false; parent is passed
    // just for layout params.
    View root = inflater.inflate(R.layout.item_bill_content, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillContentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // With eight lookups, order decides what is reported. If divider and qc_img_check are both
    // missing, the first three views are found, the break happens at divider, and only divider is
    // named.
    missingId: {
      id = R.id.bill_content;
      TextView billContent = rootView.findViewById(id);
      if (billContent == null) {
        break missingId;
      }

      id = R.id.bill_content_tips;
      TextView billContentTips = rootView.findViewById(id);
      if (billContentTips == null) {
        break missingId;
      }

      id = R.id.bill_type_img;
      ImageView billTypeImg = rootView.findViewById(id);
      if (billTypeImg == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.qc_img_check;
      ImageView qcImgCheck = rootView.findViewById(id);
      if (qcImgCheck == null) {
        break missingId;
      }

      id = R.id.qc_ll_item;
      // Each typed assignment casts the found view, so a view of another class under this id
      // throws ClassCastException rather than breaking to the missing-id path.
      LinearLayout qcLlItem = rootView.findViewById(id);
      if (qcLlItem == null) {
        break missingId;
      }

      id = R.id.wallet_content_account;
      TextView walletContentAccount = rootView.findViewById(id);
      if (walletContentAccount == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root itself must be a
      // LinearLayout for the cast.
      return new ItemBillContentBinding((LinearLayout) rootView, billContent, billContentTips,
          billTypeImg, divider, ivStatus, qcImgCheck, qcLlItem, walletContentAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
