/*
 * Holds typed references to the views of the item_wallet_detail layout: a RelativeLayout root and
 * four TextViews. Both inflate overloads inflate that layout and pass the root to bind. bind looks
 * up each child by id and either builds the holder or throws, naming the first id it could not
 * find. Callers then read the public final fields instead of calling findViewById, so a holder
 * stays tied to the one view tree it was bound to.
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

public final class ItemWalletDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView walletDetailAccount;

  @NonNull
  public final TextView walletDetailDate;

  @NonNull
  public final TextView walletDetailName;

  @NonNull
  public final TextView walletDetailTips;

  private ItemWalletDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView walletDetailAccount, @NonNull TextView walletDetailDate,
      @NonNull TextView walletDetailName, @NonNull TextView walletDetailTips) {
    this.rootView = rootView;
    this.walletDetailAccount = walletDetailAccount;
    this.walletDetailDate = walletDetailDate;
    this.walletDetailName = walletDetailName;
    this.walletDetailTips = walletDetailTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attaching is left
    // to the flag below, so parent has to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out of this labeled block while id still holds the id just tried. For
    // example, if only the date view is absent, id ends as R.id.wallet_detail_date and the error
    // names it.
    missingId: {
      id = R.id.wallet_detail_account;
      TextView walletDetailAccount = rootView.findViewById(id);
      if (walletDetailAccount == null) {
        break missingId;
      }

      id = R.id.wallet_detail_date;
      TextView walletDetailDate = rootView.findViewById(id);
      if (walletDetailDate == null) {
        break missingId;
      }

      id = R.id.wallet_detail_name;
      TextView walletDetailName = rootView.findViewById(id);
      if (walletDetailName == null) {
        break missingId;
      }

      id = R.id.wallet_detail_tips;
      TextView walletDetailTips = rootView.findViewById(id);
      if (walletDetailTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemWalletDetailBinding((RelativeLayout) rootView, walletDetailAccount,
          walletDetailDate, walletDetailName, walletDetailTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
