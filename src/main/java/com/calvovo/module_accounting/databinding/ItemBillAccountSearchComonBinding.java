/*
 * Binds the views of the item_bill_account_search_comon layout, a LinearLayout root with an
 * account image and three text views, to typed final fields. The inflate overloads create the tree
 * and pass it to bind, which finds all four children once. The binding then stays tied to that one
 * tree.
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

public final class ItemBillAccountSearchComonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAccount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSuBtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemBillAccountSearchComonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAccount, @NonNull TextView tvMoney, @NonNull TextView tvSuBtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageAccount = imageAccount;
    this.tvMoney = tvMoney;
    this.tvSuBtitle = tvSuBtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillAccountSearchComonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillAccountSearchComonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself for bind; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_bill_account_search_comon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillAccountSearchComonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookups run in field order, and a break skips the constructor, so a binding is built only
    // when all four views exist. With tv_money missing, the image is found and the block exits
    // with id = R.id.tv_money.
    missingId: {
      id = R.id.image_account;
      ImageView imageAccount = rootView.findViewById(id);
      if (imageAccount == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_suBtitle;
      TextView tvSuBtitle = rootView.findViewById(id);
      if (tvSuBtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBillAccountSearchComonBinding((LinearLayout) rootView, imageAccount, tvMoney,
          tvSuBtitle, tvTitle);
    }
    // Reached only through a break; getResourceName converts the int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
