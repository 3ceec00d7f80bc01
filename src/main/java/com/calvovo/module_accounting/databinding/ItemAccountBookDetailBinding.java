/*
 * Binds the item_account_book_detail layout, a RelativeLayout root with an image under
 * account_book_img and a text view under account_book_title. inflate builds the tree and always
 * passes it to bind, which either returns a binding with both views or throws naming the first one
 * not found.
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

public final class ItemAccountBookDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountBookImg;

  @NonNull
  public final TextView accountBookTitle;

  private ItemAccountBookDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBookImg, @NonNull TextView accountBookTitle) {
    this.rootView = rootView;
    this.accountBookImg = accountBookImg;
    this.accountBookTitle = accountBookTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_account_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // account_book_img is checked first, so when both views are absent the message names it alone.
    missingId: {
      id = R.id.account_book_img;
      ImageView accountBookImg = rootView.findViewById(id);
      if (accountBookImg == null) {
        break missingId;
      }

      id = R.id.account_book_title;
      TextView accountBookTitle = rootView.findViewById(id);
      if (accountBookTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the root has a different type.
      return new ItemAccountBookDetailBinding((RelativeLayout) rootView, accountBookImg,
          accountBookTitle);
    }
    // Turns the first missing id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
