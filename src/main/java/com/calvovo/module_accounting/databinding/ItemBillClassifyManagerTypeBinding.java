/*
 * Binds the item_bill_classify_manager_type layout, a RelativeLayout with a delete icon, a type
 * image and a type name text view, to typed final fields. inflate creates the tree and hands it to
 * bind, which finds the three children in that order. It builds the binding only when every lookup
 * succeeds. bind also accepts a tree inflated elsewhere.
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

public final class ItemBillClassifyManagerTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView billClassifyItemDeleteIv;

  @NonNull
  public final ImageView billTypeImg;

  @NonNull
  public final TextView billTypeName;

  private ItemBillClassifyManagerTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView billClassifyItemDeleteIv, @NonNull ImageView billTypeImg,
      @NonNull TextView billTypeName) {
    this.rootView = rootView;
    this.billClassifyItemDeleteIv = billClassifyItemDeleteIv;
    this.billTypeImg = billTypeImg;
    this.billTypeName = billTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillClassifyManagerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillClassifyManagerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps inflate's return value as the layout root,
    // which bind expects, while still giving it layout params for that parent.
    View root = inflater.inflate(R.layout.item_bill_classify_manager_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillClassifyManagerTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each null result breaks with id still set to the id just searched. For example, a missing
    // bill_type_img exits after the delete icon was found, with id = R.id.bill_type_img.
    missingId: {
      id = R.id.bill_classify_item_delete_iv;
      ImageView billClassifyItemDeleteIv = rootView.findViewById(id);
      if (billClassifyItemDeleteIv == null) {
        break missingId;
      }

      id = R.id.bill_type_img;
      ImageView billTypeImg = rootView.findViewById(id);
      if (billTypeImg == null) {
        break missingId;
      }

      id = R.id.bill_type_name;
      TextView billTypeName = rootView.findViewById(id);
      if (billTypeName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown.
      return new ItemBillClassifyManagerTypeBinding((RelativeLayout) rootView,
          billClassifyItemDeleteIv, billTypeImg, billTypeName);
    }
    // The message names the resource of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
