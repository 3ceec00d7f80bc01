/*
 * Binds the statistics chart content item layout, giving typed access to an amount label, a detail
 * image, a content label, an item image and two plain views named for total and used amounts. bind
 * finds all six by id under the given root and builds the binding only when every one is present;
 * otherwise it reports the first missing id. inflate is a shortcut that inflates the layout and
 * then delegates to bind.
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

public final class ItemStatisticsChartContentBinding implements ViewBinding {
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

  /**
   * totalAccount and useAccount are held as plain View, so callers that need a more specific type
   * must cast.
   */
  @NonNull
  public final View totalAccount;

  @NonNull
  public final View useAccount;

  private ItemStatisticsChartContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView account, @NonNull ImageView goToSeeDetail, @NonNull TextView itemContent,
      @NonNull ImageView itemImg, @NonNull View totalAccount, @NonNull View useAccount) {
    this.rootView = rootView;
    this.account = account;
    this.goToSeeDetail = goToSeeDetail;
    this.itemContent = itemContent;
    this.itemImg = itemImg;
    this.totalAccount = totalAccount;
    this.useAccount = useAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsChartContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsChartContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_statistics_chart_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsChartContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from account to use_account. When go_to_see_detail is absent, id stops there,
    // and the message names it even if later views are also missing.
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

      id = R.id.total_account;
      View totalAccount = rootView.findViewById(id);
      if (totalAccount == null) {
        break missingId;
      }

      id = R.id.use_account;
      View useAccount = rootView.findViewById(id);
      if (useAccount == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException on this cast.
      return new ItemStatisticsChartContentBinding((RelativeLayout) rootView, account,
          goToSeeDetail, itemContent, itemImg, totalAccount, useAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
