/*
 * Binds the item_fouses_list layout, whose FrameLayout root doubles as qcFlItem, to six more typed
 * views found by ID. Both inflate overloads inflate without attaching, optionally add the root to
 * the parent, and then call bind. bind casts the root first and then looks up the children in a
 * fixed order. It returns the holder only when all six are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemFousesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout qcFlItem;

  @NonNull
  public final ImageView qcImgIcon;

  @NonNull
  public final LinearLayout qcLlItem;

  @NonNull
  public final TextView qcTvContent;

  @NonNull
  public final TextView qcTvTime;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final TextView tvState;

  private ItemFousesListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout qcFlItem,
      @NonNull ImageView qcImgIcon, @NonNull LinearLayout qcLlItem,
      @NonNull TextView qcTvContent, @NonNull TextView qcTvTime, @NonNull TextView qcTvTitle,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.qcFlItem = qcFlItem;
    this.qcImgIcon = qcImgIcon;
    this.qcLlItem = qcLlItem;
    this.qcTvContent = qcTvContent;
    this.qcTvTime = qcTvTime;
    this.qcTvTitle = qcTvTitle;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFousesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFousesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; a non-null parent only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.item_fouses_list, parent, false);
    // When attachment is requested, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFousesListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing-view check runs. No break precedes the first
      // assignment to id, which keeps id definitely assigned where the error message reads it.
      FrameLayout qcFlItem = (FrameLayout) rootView;

      id = R.id.qc_img_icon;
      ImageView qcImgIcon = rootView.findViewById(id);
      if (qcImgIcon == null) {
        break missingId;
      }

      id = R.id.qc_ll_item;
      LinearLayout qcLlItem = rootView.findViewById(id);
      if (qcLlItem == null) {
        break missingId;
      }

      id = R.id.qc_tv_content;
      TextView qcTvContent = rootView.findViewById(id);
      if (qcTvContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as qcFlItem, so getRoot and
      // qcFlItem return one object.
      return new ItemFousesListBinding((FrameLayout) rootView, qcFlItem, qcImgIcon, qcLlItem,
          qcTvContent, qcTvTime, qcTvTitle, tvState);
    }
    // id holds the ID of the lookup that broke out. For example, if only qc_tv_time is missing,
    // the first three lookups succeed and the message names qc_tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
