/*
 * Exposes the VIP purchase layout's buy button, list container, and title, rule and tvSecrete text
 * views as typed fields on a LinearLayout root. inflate creates the view tree, optionally attaches
 * it, and delegates to bind. bind resolves all five children in a fixed order and throws a
 * NullPointerException naming the first missing id. Because the constructor is reached only after
 * every lookup succeeds, no instance built by bind has a null field.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class LayoutVipBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final LinearLayout llBuyList;

  @NonNull
  public final TextView tvBuyRuler;

  @NonNull
  public final TextView tvBuyTitle;

  @NonNull
  public final TextView tvSecrete;

  private LayoutVipBuyBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
      @NonNull LinearLayout llBuyList, @NonNull TextView tvBuyRuler, @NonNull TextView tvBuyTitle,
      @NonNull TextView tvSecrete) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.llBuyList = llBuyList;
    this.tvBuyRuler = tvBuyRuler;
    this.tvBuyTitle = tvBuyTitle;
    this.tvSecrete = tvSecrete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind always receives the layout's own
    // root rather than parent. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipBuyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the code after the block can report which view was not
    // found. For example, if btn_buy and ll_buy_list are found but tv_buy_ruler is not, id holds
    // R.id.tv_buy_ruler at the break.
    missingId: {
      id = R.id.btn_buy;
      Button btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ll_buy_list;
      LinearLayout llBuyList = rootView.findViewById(id);
      if (llBuyList == null) {
        break missingId;
      }

      id = R.id.tv_buy_ruler;
      TextView tvBuyRuler = rootView.findViewById(id);
      if (tvBuyRuler == null) {
        break missingId;
      }

      id = R.id.tv_buy_title;
      TextView tvBuyTitle = rootView.findViewById(id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_secrete;
      TextView tvSecrete = rootView.findViewById(id);
      if (tvSecrete == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new LayoutVipBuyBinding((LinearLayout) rootView, btnBuy, llBuyList, tvBuyRuler,
          tvBuyTitle, tvSecrete);
    }
    // This line is reached only through a break, and the message names the failed id in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
