/*
 * Wraps the item_wallet_type_popup layout, whose RelativeLayout root contains two ImageViews and
 * one TextView. inflate creates the tree and passes it to bind. bind looks up the three children
 * and either returns a holder with all of them set or throws, naming the first id not found.
 * Because the fields are final and public, callers read the views straight off the holder after
 * binding.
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

public final class ItemWalletTypePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView walletChoose;

  @NonNull
  public final ImageView walletImg;

  @NonNull
  public final TextView walletName;

  private ItemWalletTypePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView walletChoose, @NonNull ImageView walletImg,
      @NonNull TextView walletName) {
    this.rootView = rootView;
    this.walletChoose = walletChoose;
    this.walletImg = walletImg;
    this.walletName = walletName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletTypePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletTypePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false. The flag is handled by the explicit addView,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_wallet_type_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletTypePopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The checks run in the order choose, image, name. If walletChoose is absent, the other two
    // are never looked up, and id stays R.id.wallet_choose for the error below.
    missingId: {
      id = R.id.wallet_choose;
      ImageView walletChoose = rootView.findViewById(id);
      if (walletChoose == null) {
        break missingId;
      }

      id = R.id.wallet_img;
      ImageView walletImg = rootView.findViewById(id);
      if (walletImg == null) {
        break missingId;
      }

      id = R.id.wallet_name;
      TextView walletName = rootView.findViewById(id);
      if (walletName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with a different root type fails here.
      return new ItemWalletTypePopupBinding((RelativeLayout) rootView, walletChoose, walletImg,
          walletName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
