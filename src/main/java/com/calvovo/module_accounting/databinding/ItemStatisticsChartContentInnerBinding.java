/*
 * Binds the inner variant of the chart content item: the same amount label, content label, item
 * image and two plain amount views as the outer content binding, but with no detail image. Its ids
 * overlap that binding's, but findViewById searches only under the root it is given, so each
 * binding picks up the children of its own tree. bind checks the five children in order and throws
 * on the first one that is absent.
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

public final class ItemStatisticsChartContentInnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final View totalAccount;

  @NonNull
  public final View useAccount;

  private ItemStatisticsChartContentInnerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView account, @NonNull TextView itemContent, @NonNull ImageView itemImg,
      @NonNull View totalAccount, @NonNull View useAccount) {
    this.rootView = rootView;
    this.account = account;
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
  public static ItemStatisticsChartContentInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsChartContentInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; adding to it happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_statistics_chart_content_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsChartContentInnerBinding bind(@NonNull View rootView) {
    int id;
    // If item_img is missing, the lookups for total_account and use_account are skipped and id is
    // left at item_img for the message.
    missingId: {
      id = R.id.account;
      TextView account = rootView.findViewById(id);
      if (account == null) {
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

      // Requires the inflated root to be a RelativeLayout.
      return new ItemStatisticsChartContentInnerBinding((RelativeLayout) rootView, account,
          itemContent, itemImg, totalAccount, useAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
