/*
 * Binds an ImageView and three TextViews from the item_account_search_comon layout, under a
 * LinearLayout root, to final public fields. Each inflate overload inflates the layout and passes
 * the tree to bind, the only place a binding is built. bind resolves image_account, tv_money,
 * tv_suBtitle and tv_title in order and throws on the first one it cannot find.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemAccountSearchComonBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAccount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSuBtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemAccountSearchComonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAccount, @NonNull TextView tvMoney, @NonNull TextView tvSuBtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageAccount = imageAccount;
    this.tvMoney = tvMoney;
    this.tvSuBtitle = tvSuBtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSearchComonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller adds the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSearchComonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.item_account_search_comon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSearchComonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.image_account;
      // The image view must exist under this id and be an ImageView; a missing view exits the
      // block, while a view of the wrong class throws a ClassCastException.
      ImageView imageAccount = rootView.findViewById(id);
      if (imageAccount == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_suBtitle;
      TextView tvSuBtitle = rootView.findViewById(id);
      if (tvSuBtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws a ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemAccountSearchComonBinding((LinearLayout) rootView, imageAccount, tvMoney,
          tvSuBtitle, tvTitle);
    }
    // Example: if image_account and tv_money exist but tv_suBtitle does not, id holds
    // R.id.tv_suBtitle and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
