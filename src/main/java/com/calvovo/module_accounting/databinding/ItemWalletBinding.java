/*
 * Gives typed access to the item_wallet layout: a RelativeLayout root with a LinearLayout, five
 * TextViews and an ImageView. Both inflate overloads route through bind, which finds the seven
 * children by id in a fixed order and stops at the first absent one. The result is an immutable
 * holder whose public fields point into the caller's view tree and stay valid as long as that tree
 * does.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemWalletBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view to RelativeLayout, so the layout's outer element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind looks this up by qc_ll_right only within this item's tree, so an identical id in another
   * layout does not conflict.
   */
  @NonNull
  public final LinearLayout qcLlRight;

  @NonNull
  public final TextView qcTvLeftText;

  @NonNull
  public final TextView qcTvRight;

  @NonNull
  public final TextView walletAccount;

  @NonNull
  public final TextView walletName;

  @NonNull
  public final TextView walletRemarkTv;

  @NonNull
  public final ImageView walletTypeImg;

  /**
   * Private, so the seven non-null checks in bind are the only way in.
   */
  private ItemWalletBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout qcLlRight,
      @NonNull TextView qcTvLeftText, @NonNull TextView qcTvRight, @NonNull TextView walletAccount,
      @NonNull TextView walletName, @NonNull TextView walletRemarkTv,
      @NonNull ImageView walletTypeImg) {
    this.rootView = rootView;
    this.qcLlRight = qcLlRight;
    this.qcTvLeftText = qcTvLeftText;
    this.qcTvRight = qcTvRight;
    this.walletAccount = walletAccount;
    this.walletName = walletName;
    this.walletRemarkTv = walletRemarkTv;
    this.walletTypeImg = walletTypeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; the attach is
    // done by addView when requested, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in declaration order and each first records its id. For example, if wallet_name
    // is absent, the checks for qc_ll_right through wallet_account pass and the fifth one breaks
    // out with id equal to R.id.wallet_name.
    missingId: {
      id = R.id.qc_ll_right;
      LinearLayout qcLlRight = rootView.findViewById(id);
      if (qcLlRight == null) {
        break missingId;
      }

      id = R.id.qc_tv_left_text;
      TextView qcTvLeftText = rootView.findViewById(id);
      if (qcTvLeftText == null) {
        break missingId;
      }

      id = R.id.qc_tv_right;
      TextView qcTvRight = rootView.findViewById(id);
      if (qcTvRight == null) {
        break missingId;
      }

      id = R.id.wallet_account;
      TextView walletAccount = rootView.findViewById(id);
      if (walletAccount == null) {
        break missingId;
      }

      id = R.id.wallet_name;
      TextView walletName = rootView.findViewById(id);
      if (walletName == null) {
        break missingId;
      }

      id = R.id.wallet_remark_tv;
      TextView walletRemarkTv = rootView.findViewById(id);
      if (walletRemarkTv == null) {
        break missingId;
      }

      id = R.id.wallet_type_img;
      ImageView walletTypeImg = rootView.findViewById(id);
      if (walletTypeImg == null) {
        break missingId;
      }

      return new ItemWalletBinding((RelativeLayout) rootView, qcLlRight, qcTvLeftText, qcTvRight,
          walletAccount, walletName, walletRemarkTv, walletTypeImg);
    }
    // Converts the recorded id into its resource name so the exception names the specific missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
