/*
 * Binds the dialog_focusmulti_add layout, a LinearLayout root with five TextViews: four tv_add_
 * entries and a title. The two inflate methods and bind form one chain, and bind does the only
 * checks. It finds each id in field order and either builds the binding with every view present or
 * throws a NullPointerException naming the first missing id.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class DialogFocusmultiAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, so callers use the view directly but cannot replace it; the reference stays
   * fixed for the life of the binding.
   */
  @NonNull
  public final TextView tvAddCountdown;

  @NonNull
  public final TextView tvAddLock;

  @NonNull
  public final TextView tvAddTiming;

  @NonNull
  public final TextView tvAddTomato;

  @NonNull
  public final TextView tvTitle;

  private DialogFocusmultiAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddCountdown, @NonNull TextView tvAddLock, @NonNull TextView tvAddTiming,
      @NonNull TextView tvAddTomato, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAddCountdown = tvAddCountdown;
    this.tvAddLock = tvAddLock;
    this.tvAddTiming = tvAddTiming;
    this.tvAddTomato = tvAddTomato;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFocusmultiAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a new binding on each call, holding views from the freshly inflated tree, not from any
   * earlier one.
   */
  @NonNull
  public static DialogFocusmultiAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_focusmulti_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its root is a LinearLayout and it contains
   * all five ids.
   */
  @NonNull
  public static DialogFocusmultiAddBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.tv_add_countdown;
      TextView tvAddCountdown = rootView.findViewById(id);
      if (tvAddCountdown == null) {
        break missingId;
      }

      id = R.id.tv_add_lock;
      TextView tvAddLock = rootView.findViewById(id);
      if (tvAddLock == null) {
        break missingId;
      }

      id = R.id.tv_add_timing;
      TextView tvAddTiming = rootView.findViewById(id);
      if (tvAddTiming == null) {
        break missingId;
      }

      id = R.id.tv_add_tomato;
      TextView tvAddTomato = rootView.findViewById(id);
      if (tvAddTomato == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFocusmultiAddBinding((LinearLayout) rootView, tvAddCountdown, tvAddLock,
          tvAddTiming, tvAddTomato, tvTitle);
    }
    // id was last set from an R.id constant before the break, so for a layout lacking
    // tv_add_tomato the message ends in id/tv_add_tomato.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
