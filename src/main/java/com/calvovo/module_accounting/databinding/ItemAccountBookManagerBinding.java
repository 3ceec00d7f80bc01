/*
 * Binds the item_account_book_manager layout: a LinearLayout root with an image, four text views,
 * and the views accountRemain and accountTotal, which are typed only as View. inflate builds the
 * tree and calls bind, which resolves the seven children in field order and throws at the first
 * one it cannot find. A returned object therefore has every field set. Its fields match
 * ItemAccountBookBinding's except that it has no ivSelectStatus and its root is a LinearLayout.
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

public final class ItemAccountBookManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountBookImg;

  @NonNull
  public final TextView accountBookLeftTxt;

  @NonNull
  public final TextView accountBookTitle;

  @NonNull
  public final TextView accountBookTotalTxt;

  @NonNull
  public final TextView accountPrecent;

  /**
   * Only its presence is checked, because it is typed as View; the widget under account_remain can
   * be of any class.
   */
  @NonNull
  public final View accountRemain;

  /**
   * Typed as View as well, so any widget type under account_total is accepted.
   */
  @NonNull
  public final View accountTotal;

  private ItemAccountBookManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountBookImg, @NonNull TextView accountBookLeftTxt,
      @NonNull TextView accountBookTitle, @NonNull TextView accountBookTotalTxt,
      @NonNull TextView accountPrecent, @NonNull View accountRemain, @NonNull View accountTotal) {
    this.rootView = rootView;
    this.accountBookImg = accountBookImg;
    this.accountBookLeftTxt = accountBookLeftTxt;
    this.accountBookTitle = accountBookTitle;
    this.accountBookTotalTxt = accountBookTotalTxt;
    this.accountPrecent = accountPrecent;
    this.accountRemain = accountRemain;
    this.accountTotal = accountTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only lends layout params, and
    // addView below does the attach.
    View root = inflater.inflate(R.layout.item_account_book_manager, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Every step writes its id before the search, so a break leaves id on the view that is
    // missing. Example: with account_book_title absent, the image and left text checks pass and
    // the message names account_book_title.
    missingId: {
      id = R.id.account_book_img;
      ImageView accountBookImg = rootView.findViewById(id);
      if (accountBookImg == null) {
        break missingId;
      }

      id = R.id.account_book_left_txt;
      TextView accountBookLeftTxt = rootView.findViewById(id);
      if (accountBookLeftTxt == null) {
        break missingId;
      }

      id = R.id.account_book_title;
      TextView accountBookTitle = rootView.findViewById(id);
      if (accountBookTitle == null) {
        break missingId;
      }

      id = R.id.account_book_total_txt;
      TextView accountBookTotalTxt = rootView.findViewById(id);
      if (accountBookTotalTxt == null) {
        break missingId;
      }

      id = R.id.account_precent;
      TextView accountPrecent = rootView.findViewById(id);
      if (accountPrecent == null) {
        break missingId;
      }

      id = R.id.account_remain;
      View accountRemain = rootView.findViewById(id);
      if (accountRemain == null) {
        break missingId;
      }

      id = R.id.account_total;
      View accountTotal = rootView.findViewById(id);
      if (accountTotal == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast requires the layout's root to be a LinearLayout.
      return new ItemAccountBookManagerBinding((LinearLayout) rootView, accountBookImg,
          accountBookLeftTxt, accountBookTitle, accountBookTotalTxt, accountPrecent, accountRemain,
          accountTotal);
    }
    // Only the first absent view appears in the message, because lookup stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
