/*
 * Binds the views of the item_bill_account_book_classify layout, a LinearLayout holding a logo
 * image and three text views, to typed final fields. Both inflate overloads build the view tree
 * and hand it to bind, which finds every child once and then builds the instance. bind also works
 * on a tree inflated elsewhere.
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

public final class ItemBillAccountBookClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvBudget;

  @NonNull
  public final TextView qcTvBudgetText;

  @NonNull
  public final TextView qcTvName;

  private ItemBillAccountBookClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgLogo, @NonNull TextView qcTvBudget, @NonNull TextView qcTvBudgetText,
      @NonNull TextView qcTvName) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvBudget = qcTvBudget;
    this.qcTvBudgetText = qcTvBudgetText;
    this.qcTvName = qcTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillAccountBookClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillAccountBookClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs, while parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_bill_account_book_classify, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillAccountBookClassifyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // On a failed lookup, break leaves id holding that view's id. If qc_tv_budget is absent, the
    // logo is found, then the block exits with id = R.id.qc_tv_budget and the message names it.
    missingId: {
      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_budget;
      TextView qcTvBudget = rootView.findViewById(id);
      if (qcTvBudget == null) {
        break missingId;
      }

      id = R.id.qc_tv_budget_text;
      TextView qcTvBudgetText = rootView.findViewById(id);
      if (qcTvBudgetText == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new ItemBillAccountBookClassifyBinding((LinearLayout) rootView, qcImgLogo, qcTvBudget,
          qcTvBudgetText, qcTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
