/*
 * Provides typed access to the layout_bill_applet_check_preview layout: a FrameLayout root holding
 * one ImageView and five TextViews. inflate builds the view tree from that layout, attaches it to
 * the given parent when asked, and passes the root to bind. bind checks the six children in a
 * fixed order and gives up at the first absent one, so a returned holder always has every field
 * set. The fields are final, so each holder refers to a single view tree.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class LayoutBillAppletCheckPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final TextView qcTvAccountBookName;

  @NonNull
  public final TextView qcTvDate;

  @NonNull
  public final TextView qcTvExpend;

  @NonNull
  public final TextView qcTvIncome;

  @NonNull
  public final TextView qcTvSurplus;

  private LayoutBillAppletCheckPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView qcImgBg, @NonNull TextView qcTvAccountBookName,
      @NonNull TextView qcTvDate, @NonNull TextView qcTvExpend, @NonNull TextView qcTvIncome,
      @NonNull TextView qcTvSurplus) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcTvAccountBookName = qcTvAccountBookName;
    this.qcTvDate = qcTvDate;
    this.qcTvExpend = qcTvExpend;
    this.qcTvIncome = qcTvIncome;
    this.qcTvSurplus = qcTvSurplus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillAppletCheckPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillAppletCheckPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the explicit addView below does. That means a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bill_applet_check_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillAppletCheckPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is bg, account book name, date, expend, income, surplus. If the date view
    // is missing, id is R.id.qc_tv_date when the break leaves the block, and the three later views
    // are never searched.
    missingId: {
      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_tv_account_book_name;
      TextView qcTvAccountBookName = rootView.findViewById(id);
      if (qcTvAccountBookName == null) {
        break missingId;
      }

      id = R.id.qc_tv_date;
      TextView qcTvDate = rootView.findViewById(id);
      if (qcTvDate == null) {
        break missingId;
      }

      id = R.id.qc_tv_expend;
      TextView qcTvExpend = rootView.findViewById(id);
      if (qcTvExpend == null) {
        break missingId;
      }

      id = R.id.qc_tv_income;
      TextView qcTvIncome = rootView.findViewById(id);
      if (qcTvIncome == null) {
        break missingId;
      }

      id = R.id.qc_tv_surplus;
      TextView qcTvSurplus = rootView.findViewById(id);
      if (qcTvSurplus == null) {
        break missingId;
      }

      // Every local here is non-null because each was checked before this point. The cast needs
      // the layout's root to be a FrameLayout.
      return new LayoutBillAppletCheckPreviewBinding((FrameLayout) rootView, qcImgBg,
          qcTvAccountBookName, qcTvDate, qcTvExpend, qcTvIncome, qcTvSurplus);
    }
    // The id still set from the failed lookup is converted to its resource name. An id that these
    // resources do not know would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
