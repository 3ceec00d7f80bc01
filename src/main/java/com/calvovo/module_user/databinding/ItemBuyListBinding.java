/*
 * Binds the item_buy_list layout: a RelativeLayout root with an image, a nested LinearLayout and
 * five TextViews. Either inflate overload builds the tree and passes it to bind. bind resolves the
 * seven children one by one and builds the binding only when every one is present. All references
 * are fixed at construction and exposed as public final fields.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemBuyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imImage;

  /**
   * Nested LinearLayout found under R.id.ll_buy, separate from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUnit;

  private ItemBuyListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imImage,
      @NonNull LinearLayout llBuy, @NonNull TextView tvMoney, @NonNull TextView tvSub,
      @NonNull TextView tvTitle, @NonNull TextView tvTop, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.llBuy = llBuy;
    this.tvMoney = tvMoney;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a true attachToParent is handled by addView below. That
    // call needs a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_buy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order im_image, ll_buy, tv_money, tv_sub, tv_title, tv_top, tvUnit. The
      // first one missing ends the search.
      id = R.id.im_image;
      ImageView imImage = (ImageView) rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = (LinearLayout) rootView.findViewById(id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = (TextView) rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = (TextView) rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // This id is tvUnit, in camel case, unlike the snake_case ids above. The layout's id must
      // match that spelling exactly.
      id = R.id.tvUnit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new ItemBuyListBinding((RelativeLayout) rootView, imImage, llBuy, tvMoney, tvSub,
          tvTitle, tvTop, tvUnit);
    }
    // Example: if the first four children exist but tv_title is missing, id is R.id.tv_title.
    // tv_top and tvUnit are never checked, and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
