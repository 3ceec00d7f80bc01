/*
 * Binds the views of activity_bill_program_wallet, whose root is a DragParentRelativeLayout, to
 * typed, non-null fields. inflate inflates without attaching, adds the root to the parent when
 * asked, and passes it to bind. bind looks up ten ids beneath the root in order and throws a
 * NullPointerException naming the first missing one. walletDragLayout is not looked up at all: it
 * is the root itself, so it and getRoot() return the same object.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.module_accounting.R;

public final class ActivityBillProgramWalletBinding implements ViewBinding {
  @NonNull
  private final DragParentRelativeLayout rootView;

  @NonNull
  public final RecyclerView pocketRecycler;

  @NonNull
  public final LinearLayout qcLlAdd;

  @NonNull
  public final LinearLayout qcLlZhican;

  @NonNull
  public final LinearLayout qcLlZoom;

  @NonNull
  public final TextView qcTvAsset;

  @NonNull
  public final TextView qcTvDebt;

  @NonNull
  public final TextView qcTvKeyong;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final TextView totalAccount;

  @NonNull
  public final TextView totalAccountTxt;

  /**
   * Refers to the same object as rootView, so changes made through either one affect a single
   * view.
   */
  @NonNull
  public final DragParentRelativeLayout walletDragLayout;

  /**
   * Receives the root twice, once as rootView and once as walletDragLayout. It stores both without
   * comparing them, so bind is what keeps them identical.
   */
  private ActivityBillProgramWalletBinding(@NonNull DragParentRelativeLayout rootView,
      @NonNull RecyclerView pocketRecycler, @NonNull LinearLayout qcLlAdd,
      @NonNull LinearLayout qcLlZhican, @NonNull LinearLayout qcLlZoom, @NonNull TextView qcTvAsset,
      @NonNull TextView qcTvDebt, @NonNull TextView qcTvKeyong, @NonNull ImageView topImg,
      @NonNull TextView totalAccount, @NonNull TextView totalAccountTxt,
      @NonNull DragParentRelativeLayout walletDragLayout) {
    this.rootView = rootView;
    this.pocketRecycler = pocketRecycler;
    this.qcLlAdd = qcLlAdd;
    this.qcLlZhican = qcLlZhican;
    this.qcLlZoom = qcLlZoom;
    this.qcTvAsset = qcTvAsset;
    this.qcTvDebt = qcTvDebt;
    this.qcTvKeyong = qcTvKeyong;
    this.topImg = topImg;
    this.totalAccount = totalAccount;
    this.totalAccountTxt = totalAccountTxt;
    this.walletDragLayout = walletDragLayout;
  }

  @Override
  @NonNull
  public DragParentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillProgramWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillProgramWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. addView below performs the attachment, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bill_program_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillProgramWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, with qc_ll_zoom absent, the first three
      // lookups succeed, id becomes R.id.qc_ll_zoom and the exception names it, while later ids
      // stay unchecked.
      id = R.id.pocket_recycler;
      RecyclerView pocketRecycler = rootView.findViewById(id);
      if (pocketRecycler == null) {
        break missingId;
      }

      id = R.id.qc_ll_add;
      LinearLayout qcLlAdd = rootView.findViewById(id);
      if (qcLlAdd == null) {
        break missingId;
      }

      id = R.id.qc_ll_zhican;
      LinearLayout qcLlZhican = rootView.findViewById(id);
      if (qcLlZhican == null) {
        break missingId;
      }

      id = R.id.qc_ll_zoom;
      LinearLayout qcLlZoom = rootView.findViewById(id);
      if (qcLlZoom == null) {
        break missingId;
      }

      id = R.id.qc_tv_asset;
      TextView qcTvAsset = rootView.findViewById(id);
      if (qcTvAsset == null) {
        break missingId;
      }

      id = R.id.qc_tv_debt;
      TextView qcTvDebt = rootView.findViewById(id);
      if (qcTvDebt == null) {
        break missingId;
      }

      id = R.id.qc_tv_keyong;
      TextView qcTvKeyong = rootView.findViewById(id);
      if (qcTvKeyong == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = rootView.findViewById(id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.total_account;
      TextView totalAccount = rootView.findViewById(id);
      if (totalAccount == null) {
        break missingId;
      }

      id = R.id.total_account_txt;
      TextView totalAccountTxt = rootView.findViewById(id);
      if (totalAccountTxt == null) {
        break missingId;
      }

      // The root is cast to DragParentRelativeLayout instead of being found by id, so this
      // reference can never be null. A root of another type throws ClassCastException here, after
      // all ten lookups have passed.
      DragParentRelativeLayout walletDragLayout = (DragParentRelativeLayout) rootView;

      return new ActivityBillProgramWalletBinding((DragParentRelativeLayout) rootView,
          pocketRecycler, qcLlAdd, qcLlZhican, qcLlZoom, qcTvAsset, qcTvDebt, qcTvKeyong, topImg,
          totalAccount, totalAccountTxt, walletDragLayout);
    }
    // id still holds the id whose lookup returned null, because every break leaves the block right
    // after that assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
