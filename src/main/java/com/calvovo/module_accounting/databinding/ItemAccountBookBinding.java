/*
 * Binds the item_account_book layout. Its RelativeLayout root holds an image, four text views, two
 * views typed only as View (accountRemain and accountTotal), and the ivSelectStatus image. inflate
 * creates the view tree and bind resolves the eight children in a fixed order, throwing on the
 * first missing one, so every public field of a returned object is non-null. The field set equals
 * ItemAccountBookManagerBinding's plus ivSelectStatus, but here the root must be a RelativeLayout
 * rather than a LinearLayout.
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

public final class ItemAccountBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Typed as plain View, so bind checks only that account_remain exists; any widget type under
   * that id is accepted.
   */
  @NonNull
  public final View accountRemain;

  /**
   * Also plain View: any widget under account_total passes the check.
   */
  @NonNull
  public final View accountTotal;

  @NonNull
  public final ImageView ivSelectStatus;

  private ItemAccountBookBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBookImg, @NonNull TextView accountBookLeftTxt,
      @NonNull TextView accountBookTitle, @NonNull TextView accountBookTotalTxt,
      @NonNull TextView accountPrecent, @NonNull View accountRemain, @NonNull View accountTotal,
      @NonNull ImageView ivSelectStatus) {
    this.rootView = rootView;
    this.accountBookImg = accountBookImg;
    this.accountBookLeftTxt = accountBookLeftTxt;
    this.accountBookTitle = accountBookTitle;
    this.accountBookTotalTxt = accountBookTotalTxt;
    this.accountPrecent = accountPrecent;
    this.accountRemain = accountRemain;
    this.accountTotal = accountTotal;
    this.ivSelectStatus = ivSelectStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When inflating a list row, passing the list as parent with attachToParent false gives the
    // root the list's layout params while leaving attachment to the list.
    View root = inflater.inflate(R.layout.item_account_book, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the missing view. Example: if
    // account_precent is absent, the four checks before it pass, id holds R.id.account_precent,
    // and the exception names it.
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

      id = R.id.iv_select_status;
      ImageView ivSelectStatus = rootView.findViewById(id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ItemAccountBookBinding((RelativeLayout) rootView, accountBookImg,
          accountBookLeftTxt, accountBookTitle, accountBookTotalTxt, accountPrecent, accountRemain,
          accountTotal, ivSelectStatus);
    }
    // Resolves the missing id to its resource name; views after the missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
