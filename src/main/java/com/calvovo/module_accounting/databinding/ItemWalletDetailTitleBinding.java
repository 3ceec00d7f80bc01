/*
 * Binds the item_wallet_detail_title layout: a RelativeLayout root holding three TextViews and one
 * ImageView. Inflation and binding follow one path: inflate creates the tree, optionally adds it
 * to the parent, then delegates to bind. bind resolves every child by id before building the
 * holder, so a returned instance never has a null field. A layout that lacks one of these ids
 * makes bind throw instead of returning a partial holder.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemWalletDetailTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView walletDetailExpend;

  @NonNull
  public final TextView walletDetailIncome;

  @NonNull
  public final TextView walletDetailName;

  @NonNull
  public final ImageView walletTitleImg;

  private ItemWalletDetailTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView walletDetailExpend, @NonNull TextView walletDetailIncome,
      @NonNull TextView walletDetailName, @NonNull ImageView walletTitleImg) {
    this.rootView = rootView;
    this.walletDetailExpend = walletDetailExpend;
    this.walletDetailIncome = walletDetailIncome;
    this.walletDetailName = walletDetailName;
    this.walletTitleImg = walletTitleImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same result as letting
    // the inflater attach, but the root View is kept in hand for bind. A null parent combined with
    // a true flag would fail at addView.
    View root = inflater.inflate(R.layout.item_wallet_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletDetailTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Children are checked in the order the fields are declared. If both the income view and the
    // image are missing, only R.id.wallet_detail_income is reported, because the first break ends
    // the checks.
    missingId: {
      id = R.id.wallet_detail_expend;
      TextView walletDetailExpend = rootView.findViewById(id);
      if (walletDetailExpend == null) {
        break missingId;
      }

      id = R.id.wallet_detail_income;
      TextView walletDetailIncome = rootView.findViewById(id);
      if (walletDetailIncome == null) {
        break missingId;
      }

      id = R.id.wallet_detail_name;
      TextView walletDetailName = rootView.findViewById(id);
      if (walletDetailName == null) {
        break missingId;
      }

      id = R.id.wallet_title_img;
      ImageView walletTitleImg = rootView.findViewById(id);
      if (walletTitleImg == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null. The root is cast to
      // RelativeLayout, so the root type in the layout must match.
      return new ItemWalletDetailTitleBinding((RelativeLayout) rootView, walletDetailExpend,
          walletDetailIncome, walletDetailName, walletTitleImg);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
