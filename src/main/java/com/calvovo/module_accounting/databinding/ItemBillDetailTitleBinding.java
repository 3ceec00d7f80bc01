/*
 * Binds the item_bill_detail_title layout, a RelativeLayout with income, name and pay text views
 * and a title image, to typed final fields. Either inflate overload creates the tree and passes it
 * to bind, which finds the four children in that order. It builds the binding only when all four
 * are present. Callers holding an already inflated tree can call bind directly.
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

public final class ItemBillDetailTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pocketDetailIncome;

  @NonNull
  public final TextView pocketDetailName;

  @NonNull
  public final TextView pocketDetailPay;

  @NonNull
  public final ImageView pocketTitleImg;

  private ItemBillDetailTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pocketDetailIncome, @NonNull TextView pocketDetailName,
      @NonNull TextView pocketDetailPay, @NonNull ImageView pocketTitleImg) {
    this.rootView = rootView;
    this.pocketDetailIncome = pocketDetailIncome;
    this.pocketDetailName = pocketDetailName;
    this.pocketDetailPay = pocketDetailPay;
    this.pocketTitleImg = pocketTitleImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects; parent
    // supplies layout params only.
    View root = inflater.inflate(R.layout.item_bill_detail_title, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillDetailTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookup order fixes which id is reported. If pocket_detail_pay and pocket_title_img are both
    // missing, the break happens at pocket_detail_pay and only that id is named.
    missingId: {
      id = R.id.pocket_detail_income;
      TextView pocketDetailIncome = rootView.findViewById(id);
      if (pocketDetailIncome == null) {
        break missingId;
      }

      id = R.id.pocket_detail_name;
      TextView pocketDetailName = rootView.findViewById(id);
      if (pocketDetailName == null) {
        break missingId;
      }

      id = R.id.pocket_detail_pay;
      TextView pocketDetailPay = rootView.findViewById(id);
      if (pocketDetailPay == null) {
        break missingId;
      }

      id = R.id.pocket_title_img;
      // The assignment casts to ImageView, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-id message.
      ImageView pocketTitleImg = rootView.findViewById(id);
      if (pocketTitleImg == null) {
        break missingId;
      }

      // Built only after all four lookups returned non-null; the root must be a RelativeLayout.
      return new ItemBillDetailTitleBinding((RelativeLayout) rootView, pocketDetailIncome,
          pocketDetailName, pocketDetailPay, pocketTitleImg);
    }
    // getResourceName turns the stored int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
