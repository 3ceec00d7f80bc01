/*
 * Binds the dialog_savant_whitelist layout, whose LinearLayout root holds a cancel text, a header
 * button text and image, a title text and a ViewPagerAndIndexFactory. inflate creates the tree and
 * passes the root to bind. bind finds the five views by ID and builds the binding only when all
 * are present, otherwise it throws naming the first missing ID.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory;

public final class DialogSavantWhitelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imXCancel;

  @NonNull
  public final TextView qcDialogHeaderRightBtn;

  @NonNull
  public final ImageView qcDialogHeaderRightIv;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final ViewPagerAndIndexFactory vpviewpager;

  private DialogSavantWhitelistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imXCancel, @NonNull TextView qcDialogHeaderRightBtn,
      @NonNull ImageView qcDialogHeaderRightIv, @NonNull TextView qcTvTitle,
      @NonNull ViewPagerAndIndexFactory vpviewpager) {
    this.rootView = rootView;
    this.imXCancel = imXCancel;
    this.qcDialogHeaderRightBtn = qcDialogHeaderRightBtn;
    this.qcDialogHeaderRightIv = qcDialogHeaderRightIv;
    this.qcTvTitle = qcTvTitle;
    this.vpviewpager = vpviewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSavantWhitelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavantWhitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment so that the addView below runs only when attachToParent is
    // true. That call then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_savant_whitelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavantWhitelistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_x_cancel;
      // Here im_x_cancel is declared as a TextView, while the dialog_modify_title_fouces binding
      // types the same ID as an ImageView. The type must match this layout, or the assignment
      // throws a ClassCastException.
      TextView imXCancel = rootView.findViewById(id);
      if (imXCancel == null) {
        break missingId;
      }

      id = R.id.qc_dialog_header_right_btn;
      TextView qcDialogHeaderRightBtn = rootView.findViewById(id);
      if (qcDialogHeaderRightBtn == null) {
        break missingId;
      }

      id = R.id.qc_dialog_header_right_iv;
      ImageView qcDialogHeaderRightIv = rootView.findViewById(id);
      if (qcDialogHeaderRightIv == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.vpviewpager;
      // The view under vpviewpager must be a ViewPagerAndIndexFactory. Another view class under
      // that ID fails the implicit cast with a ClassCastException, not the null check.
      ViewPagerAndIndexFactory vpviewpager = rootView.findViewById(id);
      if (vpviewpager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root throws a
      // ClassCastException here.
      return new DialogSavantWhitelistBinding((LinearLayout) rootView, imXCancel,
          qcDialogHeaderRightBtn, qcDialogHeaderRightIv, qcTvTitle, vpviewpager);
    }
    // Only a break reaches this line, with id left on the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
