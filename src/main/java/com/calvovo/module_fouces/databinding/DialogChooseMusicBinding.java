/*
 * Looks up the four required child views of the dialog_choose_music layout under a LinearLayout
 * root: three TextViews and a ViewPagerAndIndexFactory. It keeps them as public final fields, so
 * callers reach them without repeated lookups. Inflating goes through bind, which checks each id
 * in declaration order and fails on the first absent one rather than returning a partly filled
 * binding.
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
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory;

public final class DialogChooseMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only through bind after a successful lookup, so it is never null once the binding exists.
   */
  @NonNull
  public final TextView imXCancel;

  @NonNull
  public final TextView qcDialogHeaderRightBtn;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final ViewPagerAndIndexFactory vpviewpager;

  private DialogChooseMusicBinding(@NonNull LinearLayout rootView, @NonNull TextView imXCancel,
      @NonNull TextView qcDialogHeaderRightBtn, @NonNull TextView qcTvTitle,
      @NonNull ViewPagerAndIndexFactory vpviewpager) {
    this.rootView = rootView;
    this.imXCancel = imXCancel;
    this.qcDialogHeaderRightBtn = qcDialogHeaderRightBtn;
    this.qcTvTitle = qcTvTitle;
    this.vpviewpager = vpviewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_choose_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseMusicBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.im_x_cancel;
      TextView imXCancel = rootView.findViewById(id);
      if (imXCancel == null) {
        break missingId;
      }

      id = R.id.qc_dialog_header_right_btn;
      TextView qcDialogHeaderRightBtn = rootView.findViewById(id);
      if (qcDialogHeaderRightBtn == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.vpviewpager;
      ViewPagerAndIndexFactory vpviewpager = rootView.findViewById(id);
      if (vpviewpager == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; a root of another type throws
      // ClassCastException.
      return new DialogChooseMusicBinding((LinearLayout) rootView, imXCancel,
          qcDialogHeaderRightBtn, qcTvTitle, vpviewpager);
    }
    // getResourceName gives the package:type/entry form, so a layout lacking qc_tv_title yields a
    // message ending in id/qc_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
