/*
 * Gives typed access to the item_statistics_wallet_content layout: a RelativeLayout root with
 * three TextViews and two ImageViews. Both inflate overloads end in bind, which searches the given
 * tree for the five ids in a fixed order and throws on the first one it cannot find. Otherwise it
 * returns a holder whose final fields point into that same tree.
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

public final class ItemStatisticsWalletContentBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts its argument to RelativeLayout, so a view of another type
   * is rejected with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView goToSeeDetail;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView useCount;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ItemStatisticsWalletContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView account, @NonNull ImageView goToSeeDetail, @NonNull TextView itemContent,
      @NonNull ImageView itemImg, @NonNull TextView useCount) {
    this.rootView = rootView;
    this.account = account;
    this.goToSeeDetail = goToSeeDetail;
    this.itemContent = itemContent;
    this.itemImg = itemImg;
    this.useCount = useCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsWalletContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsWalletContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching happens in
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statistics_wallet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsWalletContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id of the absent
    // view. With all five present, control reaches the return.
    missingId: {
      id = R.id.account;
      TextView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.go_to_see_detail;
      ImageView goToSeeDetail = rootView.findViewById(id);
      if (goToSeeDetail == null) {
        break missingId;
      }

      id = R.id.item_content;
      TextView itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.use_count;
      TextView useCount = rootView.findViewById(id);
      if (useCount == null) {
        break missingId;
      }

      return new ItemStatisticsWalletContentBinding((RelativeLayout) rootView, account,
          goToSeeDetail, itemContent, itemImg, useCount);
    }
    // For example, if item_img is missing, the fourth lookup breaks and this converts that id to
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
