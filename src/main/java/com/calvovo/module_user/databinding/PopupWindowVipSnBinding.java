/*
 * Binds the popup window layout, which holds one TextView, tvSign, under a LinearLayout root.
 * inflate creates and optionally attaches the view, then bind finds tvSign and throws a
 * NullPointerException naming R.id.tv_sign if it is absent.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class PopupWindowVipSnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSign;

  private PopupWindowVipSnBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowVipSnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowVipSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is this layout's root, not parent, because attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.popup_window_vip_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowVipSnBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean tv_sign was missing, yet the id-tracking pattern
    // keeps the same message format as the other bindings.
    missingId: {
      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new PopupWindowVipSnBinding((LinearLayout) rootView, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
