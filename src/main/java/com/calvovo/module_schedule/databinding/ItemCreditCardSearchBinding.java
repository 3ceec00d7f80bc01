/*
 * Binds the item_credit_card_search layout to typed view references. Both inflate overloads
 * inflate that layout and hand its root to bind. bind looks up six required children by ID and
 * throws on the first one absent. Only then does the private constructor build the instance, so
 * every field is set once and never null.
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

public final class ItemCreditCardSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final TextView itemSearchTitle;

  @NonNull
  public final View llLine;

  @NonNull
  public final TextView qcTvRemain;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvRepayCountdown;

  private ItemCreditCardSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImage,
      @NonNull TextView itemSearchTitle, @NonNull View llLine, @NonNull TextView qcTvRemain,
      @NonNull TextView tvDay, @NonNull TextView tvRepayCountdown) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.itemSearchTitle = itemSearchTitle;
    this.llLine = llLine;
    this.qcTvRemain = qcTvRemain;
    this.tvDay = tvDay;
    this.tvRepayCountdown = tvRepayCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditCardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditCardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the
    // inflated view itself, not the parent, is returned; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_credit_card_search, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditCardSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found: with im_image present but item_search_title absent, the last four are never
    // looked up and the message names item_search_title.
    missingId: {
      id = R.id.im_image;
      ImageView imImage = rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.item_search_title;
      TextView itemSearchTitle = rootView.findViewById(id);
      if (itemSearchTitle == null) {
        break missingId;
      }

      id = R.id.ll_line;
      View llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.qc_tv_remain;
      TextView qcTvRemain = rootView.findViewById(id);
      if (qcTvRemain == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_repay_countdown;
      TextView tvRepayCountdown = rootView.findViewById(id);
      if (tvRepayCountdown == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemCreditCardSearchBinding((LinearLayout) rootView, imImage, itemSearchTitle,
          llLine, qcTvRemain, tvDay, tvRepayCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
