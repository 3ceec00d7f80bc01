/*
 * Binds the item_statistics_wallet layout, whose root is a RelativeLayout, to typed fields for a
 * list container, a plain view, a RelativeLayout with its image and label, and a text field.
 * inflate builds the tree and delegates to bind. bind resolves all six children by id and builds
 * an immutable holder whose fields share the caller's view tree.
 */
package com.calvovo.module_accounting.databinding;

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

import com.calvovo.module_accounting.R;

public final class ItemStatisticsWalletBinding implements ViewBinding {
  /**
   * getRoot hands back this RelativeLayout. bind casts the incoming view to this type, so the
   * layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout charListLayout;

  /**
   * Typed as plain View, so bind accepts any widget placed under little_view.
   */
  @NonNull
  public final View littleView;

  @NonNull
  public final RelativeLayout openOrClose;

  @NonNull
  public final ImageView openOrCloseImg;

  @NonNull
  public final TextView openOrCloseTxt;

  @NonNull
  public final TextView statisticsWallet;

  /**
   * Reachable only from bind, after each argument has been checked for null.
   */
  private ItemStatisticsWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout charListLayout, @NonNull View littleView,
      @NonNull RelativeLayout openOrClose, @NonNull ImageView openOrCloseImg,
      @NonNull TextView openOrCloseTxt, @NonNull TextView statisticsWallet) {
    this.rootView = rootView;
    this.charListLayout = charListLayout;
    this.littleView = littleView;
    this.openOrClose = openOrClose;
    this.openOrCloseImg = openOrCloseImg;
    this.openOrCloseTxt = openOrCloseTxt;
    this.statisticsWallet = statisticsWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params, and the
    // addView below performs the attach. A null parent with attachToParent true would fail in
    // addView.
    View root = inflater.inflate(R.layout.item_statistics_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsWalletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each assignment to id comes before its lookup, which keeps the failing view's id available
    // after a break. Falling through all six checks reaches the constructor.
    missingId: {
      id = R.id.char_list_layout;
      LinearLayout charListLayout = rootView.findViewById(id);
      if (charListLayout == null) {
        break missingId;
      }

      id = R.id.little_view;
      View littleView = rootView.findViewById(id);
      if (littleView == null) {
        break missingId;
      }

      id = R.id.open_or_close;
      RelativeLayout openOrClose = rootView.findViewById(id);
      if (openOrClose == null) {
        break missingId;
      }

      id = R.id.open_or_close_img;
      ImageView openOrCloseImg = rootView.findViewById(id);
      if (openOrCloseImg == null) {
        break missingId;
      }

      id = R.id.open_or_close_txt;
      TextView openOrCloseTxt = rootView.findViewById(id);
      if (openOrCloseTxt == null) {
        break missingId;
      }

      id = R.id.statistics_wallet;
      TextView statisticsWallet = rootView.findViewById(id);
      if (statisticsWallet == null) {
        break missingId;
      }

      return new ItemStatisticsWalletBinding((RelativeLayout) rootView, charListLayout, littleView,
          openOrClose, openOrCloseImg, openOrCloseTxt, statisticsWallet);
    }
    // For example, if open_or_close_img is absent, the fourth check breaks out and this resolves
    // that id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
