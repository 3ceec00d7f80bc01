/*
 * Gives typed access to the views of the popup_choose_account_book layout, so callers reach the
 * recycler, title, divider and inner parent layout without repeated lookups. Callers get an
 * instance only through the inflate overloads or bind. Inflate builds the view tree and passes it
 * to bind. Bind looks up each required view by ID, throws a NullPointerException naming the first
 * absent one, and otherwise fills the private constructor. The fields are final, so a binding
 * always refers to the one tree it was built from.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class PopupChooseAccountBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chooseAccountBookRecycler;

  @NonNull
  public final TextView chooseAccountBookTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout parent;

  /**
   * Holds the same RelativeLayout object as rootView, under a public name.
   */
  @NonNull
  public final RelativeLayout popupChooseAccountBookLayout;

  private PopupChooseAccountBookBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chooseAccountBookRecycler, @NonNull TextView chooseAccountBookTitle,
      @NonNull View divider, @NonNull RelativeLayout parent,
      @NonNull RelativeLayout popupChooseAccountBookLayout) {
    this.rootView = rootView;
    this.chooseAccountBookRecycler = chooseAccountBookRecycler;
    this.chooseAccountBookTitle = chooseAccountBookTitle;
    this.divider = divider;
    this.parent = parent;
    this.popupChooseAccountBookLayout = popupChooseAccountBookLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChooseAccountBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChooseAccountBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while the
    // returned view stays the layout's own root, which is what bind must receive. When
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.popup_choose_account_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChooseAccountBookBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's ID, so
    // the message below names the first missing view in check order. The return inside is reached
    // only when all four lookups succeed.
    missingId: {
      id = R.id.choose_account_book_recycler;
      RecyclerView chooseAccountBookRecycler = rootView.findViewById(id);
      if (chooseAccountBookRecycler == null) {
        break missingId;
      }

      id = R.id.choose_account_book_title;
      TextView chooseAccountBookTitle = rootView.findViewById(id);
      if (chooseAccountBookTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      // The root is the popup layout itself and needs no lookup. The cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout popupChooseAccountBookLayout = (RelativeLayout) rootView;

      return new PopupChooseAccountBookBinding((RelativeLayout) rootView,
          chooseAccountBookRecycler, chooseAccountBookTitle, divider, parent,
          popupChooseAccountBookLayout);
    }
    // getResourceName turns the numeric ID into package:type/entry form; if the title view is
    // absent, the message ends in id/choose_account_book_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
