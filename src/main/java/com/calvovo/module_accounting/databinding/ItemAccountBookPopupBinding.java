/*
 * Binds the item_account_book_popup layout, a RelativeLayout root holding two images
 * (accountBookChoose and accountBookImg) and the accountBookName text view. inflate builds the
 * view tree and always hands it to bind. bind returns a binding only after all three lookups
 * succeed, and otherwise throws with the name of the first missing id.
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

public final class ItemAccountBookPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountBookChoose;

  @NonNull
  public final ImageView accountBookImg;

  @NonNull
  public final TextView accountBookName;

  private ItemAccountBookPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBookChoose, @NonNull ImageView accountBookImg,
      @NonNull TextView accountBookName) {
    this.rootView = rootView;
    this.accountBookChoose = accountBookChoose;
    this.accountBookImg = accountBookImg;
    this.accountBookName = accountBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only supplies layout params, and
    // the attach is done by addView if requested.
    View root = inflater.inflate(R.layout.item_account_book_popup, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // The lookup order is choose, img, name, and id holds the id of the step where the block was
    // left.
    missingId: {
      id = R.id.account_book_choose;
      ImageView accountBookChoose = rootView.findViewById(id);
      if (accountBookChoose == null) {
        break missingId;
      }

      id = R.id.account_book_img;
      ImageView accountBookImg = rootView.findViewById(id);
      if (accountBookImg == null) {
        break missingId;
      }

      id = R.id.account_book_name;
      TextView accountBookName = rootView.findViewById(id);
      if (accountBookName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemAccountBookPopupBinding((RelativeLayout) rootView, accountBookChoose,
          accountBookImg, accountBookName);
    }
    // Names the first missing view, for example account_book_name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
