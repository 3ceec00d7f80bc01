/*
 * Binds a layout with a LinearLayout root and seven required children: two layouts, an image view,
 * a RecyclerView and three text views. Both inflate overloads end in bind, which resolves the IDs
 * in a fixed order. bind either returns a fully populated binding or throws, naming the first
 * missing view. Fields are final and are set once in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ActivityBillListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView imvBackButton;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvShowDate;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotal;

  private ActivityBillListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull ImageView imvBackButton,
      @NonNull RelativeLayout rlTips, @NonNull RecyclerView rvList, @NonNull TextView tvShowDate,
      @NonNull TextView tvTips, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.imvBackButton = imvBackButton;
    this.rlTips = rlTips;
    this.rvList = rvList;
    this.tvShowDate = tvShowDate;
    this.tvTips = tvTips;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillListBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing a null parent with no attachment, so the returned root has no parent and
    // no layout parameters derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the call returns the layout root, not the parent;
    // attachment happens afterwards, and only when requested.
    View root = inflater.inflate(R.layout.activity_bill_list, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants; the order of the checks below decides which
   * ID is reported when several are absent.
   */
  @NonNull
  public static ActivityBillListBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // Because id is reassigned before every lookup, breaking out leaves it at the failed ID. If
    // rl_tips and every view after it are absent, the message names only rl_tips.
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.imv_back_button;
      ImageView imvBackButton = rootView.findViewById(id);
      if (imvBackButton == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = rootView.findViewById(id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_show_date;
      TextView tvShowDate = rootView.findViewById(id);
      if (tvShowDate == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is some other view type.
      return new ActivityBillListBinding((LinearLayout) rootView, baseTitleBar, imvBackButton,
          rlTips, rvList, tvShowDate, tvTips, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
