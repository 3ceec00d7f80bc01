/*
 * Binds the item_wallet_add layout, whose RelativeLayout root is also exposed as addPocketLayout,
 * to an image field and a text field. inflate creates the tree and calls bind. bind looks up the
 * two children by id and reuses the root itself for the layout field.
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

public final class ItemWalletAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addPocketImg;

  @NonNull
  public final RelativeLayout addPocketLayout;

  @NonNull
  public final TextView addPocketTxt;

  /**
   * Called only from bind. rootView and addPocketLayout are the same object there.
   */
  private ItemWalletAddBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addPocketImg,
      @NonNull RelativeLayout addPocketLayout, @NonNull TextView addPocketTxt) {
    this.rootView = rootView;
    this.addPocketImg = addPocketImg;
    this.addPocketLayout = addPocketLayout;
    this.addPocketTxt = addPocketTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only contributes layout params and addView performs
    // the attach. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletAddBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.add_pocket_img;
      ImageView addPocketImg = rootView.findViewById(id);
      if (addPocketImg == null) {
        break missingId;
      }

      // The root itself is the add_pocket layout, so no lookup is needed and this step cannot
      // break out. The cast fails with a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout addPocketLayout = (RelativeLayout) rootView;

      id = R.id.add_pocket_txt;
      TextView addPocketTxt = rootView.findViewById(id);
      if (addPocketTxt == null) {
        break missingId;
      }

      return new ItemWalletAddBinding((RelativeLayout) rootView, addPocketImg, addPocketLayout,
          addPocketTxt);
    }
    // id holds whichever of add_pocket_img or add_pocket_txt was not found; this resolves it to a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
