/*
 * Holds typed references for the item_wallet_borrow_loan_detail layout: a LinearLayout root with
 * one ImageView and three TextViews. The inflate overloads create the tree and pass it to bind.
 * bind finds qc_img_logo, qc_tv_name, qc_tv_remark and qc_tv_value in that order and throws on the
 * first absent one; otherwise it returns a holder over that tree.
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

public final class ItemWalletBorrowLoanDetailBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the incoming view to LinearLayout after all four lookups
   * pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvName;

  @NonNull
  public final TextView qcTvRemark;

  @NonNull
  public final TextView qcTvValue;

  /**
   * Instances come only from bind, so each field is non-null.
   */
  private ItemWalletBorrowLoanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgLogo, @NonNull TextView qcTvName, @NonNull TextView qcTvRemark,
      @NonNull TextView qcTvValue) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvName = qcTvName;
    this.qcTvRemark = qcTvRemark;
    this.qcTvValue = qcTvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBorrowLoanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBorrowLoanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for layout params; the explicit
    // addView attaches the view and requires parent to be set.
    View root = inflater.inflate(R.layout.item_wallet_borrow_loan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBorrowLoanDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // findViewById searches only this item's tree, so the qc_ ids resolve independently of other
    // layouts that use the same names. id is set before each search so a break leaves the failing
    // one.
    missingId: {
      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      id = R.id.qc_tv_remark;
      TextView qcTvRemark = rootView.findViewById(id);
      if (qcTvRemark == null) {
        break missingId;
      }

      id = R.id.qc_tv_value;
      TextView qcTvValue = rootView.findViewById(id);
      if (qcTvValue == null) {
        break missingId;
      }

      return new ItemWalletBorrowLoanDetailBinding((LinearLayout) rootView, qcImgLogo, qcTvName,
          qcTvRemark, qcTvValue);
    }
    // For example, if qc_tv_remark is absent, the third lookup breaks and this turns that id into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
