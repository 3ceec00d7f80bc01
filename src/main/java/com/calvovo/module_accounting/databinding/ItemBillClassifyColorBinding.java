/*
 * Binds the item_bill_classify_color layout, a RelativeLayout with two image views, to typed final
 * fields. inflate builds the tree and calls bind, which looks up image_unselect and then
 * select_bg. It builds the binding only when both exist.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemBillClassifyColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageUnselect;

  @NonNull
  public final ImageView selectBg;

  private ItemBillClassifyColorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageUnselect, @NonNull ImageView selectBg) {
    this.rootView = rootView;
    this.imageUnselect = imageUnselect;
    this.selectBg = selectBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillClassifyColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillClassifyColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's RelativeLayout root, which bind casts;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_bill_classify_color, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillClassifyColorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // If only select_bg is missing, image_unselect is found first and the break exits with id =
    // R.id.select_bg, which the message then names.
    missingId: {
      id = R.id.image_unselect;
      ImageView imageUnselect = rootView.findViewById(id);
      if (imageUnselect == null) {
        break missingId;
      }

      id = R.id.select_bg;
      ImageView selectBg = rootView.findViewById(id);
      if (selectBg == null) {
        break missingId;
      }

      return new ItemBillClassifyColorBinding((RelativeLayout) rootView, imageUnselect, selectBg);
    }
    // Runs only after a break, turning the failed int id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
