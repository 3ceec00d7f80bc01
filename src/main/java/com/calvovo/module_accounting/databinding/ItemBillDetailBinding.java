/*
 * Binds the item_bill_detail layout, a RelativeLayout with three text views, to typed final
 * fields. inflate builds the tree and calls bind, which looks up the tips content, the title and
 * the account text in that order. It builds the binding only after all three succeed. bind also
 * works on a tree inflated elsewhere.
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

public final class ItemBillDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView billDetailTipsContent;

  @NonNull
  public final TextView billDetailTitle;

  @NonNull
  public final TextView pocketDetailAccount;

  private ItemBillDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView billDetailTipsContent, @NonNull TextView billDetailTitle,
      @NonNull TextView pocketDetailAccount) {
    this.rootView = rootView;
    this.billDetailTipsContent = billDetailTipsContent;
    this.billDetailTitle = billDetailTitle;
    this.pocketDetailAccount = pocketDetailAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns this layout's root, not parent; parent only
    // informs the layout params.
    View root = inflater.inflate(R.layout.item_bill_detail, parent, false);
    // attachToParent true with a null parent fails here, so the two must be passed together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The first null result wins. With pocket_detail_account absent, the other two are found and
    // the block exits with id = R.id.pocket_detail_account.
    missingId: {
      id = R.id.bill_detail_tips_content;
      TextView billDetailTipsContent = rootView.findViewById(id);
      if (billDetailTipsContent == null) {
        break missingId;
      }

      id = R.id.bill_detail_title;
      TextView billDetailTitle = rootView.findViewById(id);
      if (billDetailTitle == null) {
        break missingId;
      }

      id = R.id.pocket_detail_account;
      TextView pocketDetailAccount = rootView.findViewById(id);
      if (pocketDetailAccount == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout for this cast.
      return new ItemBillDetailBinding((RelativeLayout) rootView, billDetailTipsContent,
          billDetailTitle, pocketDetailAccount);
    }
    // Reached only through a break; getResourceName gives the readable name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
