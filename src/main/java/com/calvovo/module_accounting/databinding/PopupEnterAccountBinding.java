/*
 * Binds the popup_enter_account layout, an on-screen keypad with an amount text, digit keys 0 to
 * 9, a decimal key, a delete image, OK and cancel buttons, four key rows and four dividers.
 * Inflate turns the layout into views and hands the root to bind. Bind looks up 25 views by ID in
 * a fixed order and stops at the first one it cannot find, throwing a NullPointerException with
 * that ID's name. Otherwise it passes all of them, with the root cast twice, to the private
 * constructor. The fields are final and public, so callers set texts and click listeners on them
 * directly.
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
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

/**
 * All fields are final and are assigned once in the constructor from the views bind found, so none
 * is ever null after construction.
 */
public final class PopupEnterAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountTxt;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * Looked up as an ImageView, unlike the keys around it, which are TextViews, so the layout's
   * imv_delete element must be an ImageView or a subclass of one.
   */
  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final LinearLayout line1Layout;

  @NonNull
  public final LinearLayout line2Layout;

  @NonNull
  public final LinearLayout line3Layout;

  @NonNull
  public final LinearLayout line4Layout;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final RelativeLayout parent;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout popupAccountBookLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDecimal;

  @NonNull
  public final TextView tvNum0;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvNum5;

  @NonNull
  public final TextView tvNum6;

  @NonNull
  public final TextView tvNum7;

  @NonNull
  public final TextView tvNum8;

  @NonNull
  public final TextView tvNum9;

  /**
   * Takes 27 views in the exact order bind passes them. Many share a type, so swapping two
   * arguments such as tvNum3 and tvNum4 would still compile but would wire the wrong keys.
   */
  private PopupEnterAccountBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountTxt,
      @NonNull TextView cancelBtn, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull ImageView imvDelete,
      @NonNull LinearLayout line1Layout, @NonNull LinearLayout line2Layout,
      @NonNull LinearLayout line3Layout, @NonNull LinearLayout line4Layout,
      @NonNull TextView okBtn, @NonNull RelativeLayout parent,
      @NonNull RelativeLayout popupAccountBookLayout, @NonNull TextView title,
      @NonNull TextView tvDecimal, @NonNull TextView tvNum0, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4,
      @NonNull TextView tvNum5, @NonNull TextView tvNum6, @NonNull TextView tvNum7,
      @NonNull TextView tvNum8, @NonNull TextView tvNum9) {
    this.rootView = rootView;
    this.accountTxt = accountTxt;
    this.cancelBtn = cancelBtn;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.imvDelete = imvDelete;
    this.line1Layout = line1Layout;
    this.line2Layout = line2Layout;
    this.line3Layout = line3Layout;
    this.line4Layout = line4Layout;
    this.okBtn = okBtn;
    this.parent = parent;
    this.popupAccountBookLayout = popupAccountBookLayout;
    this.title = title;
    this.tvDecimal = tvDecimal;
    this.tvNum0 = tvNum0;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvNum7 = tvNum7;
    this.tvNum8 = tvNum8;
    this.tvNum9 = tvNum9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEnterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEnterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that bind
    // receives the layout's root and not the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.popup_enter_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEnterAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id before the lookup, so a break leaves id holding exactly the ID that
    // failed. The message then names the first missing view in the order below, from account_txt
    // through tv_num_9.
    missingId: {
      id = R.id.account_txt;
      TextView accountTxt = rootView.findViewById(id);
      if (accountTxt == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.imv_delete;
      ImageView imvDelete = rootView.findViewById(id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.line_1_layout;
      LinearLayout line1Layout = rootView.findViewById(id);
      if (line1Layout == null) {
        break missingId;
      }

      id = R.id.line_2_layout;
      LinearLayout line2Layout = rootView.findViewById(id);
      if (line2Layout == null) {
        break missingId;
      }

      id = R.id.line_3_layout;
      LinearLayout line3Layout = rootView.findViewById(id);
      if (line3Layout == null) {
        break missingId;
      }

      id = R.id.line_4_layout;
      LinearLayout line4Layout = rootView.findViewById(id);
      if (line4Layout == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      // This cast sits between the parent and title lookups and does not change id. A root that is
      // not a RelativeLayout therefore raises ClassCastException before any missing title or
      // keypad view is reported.
      RelativeLayout popupAccountBookLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_decimal;
      TextView tvDecimal = rootView.findViewById(id);
      if (tvDecimal == null) {
        break missingId;
      }

      // Digit keys are checked from 0 up to 9. If tv_num_5 is the first absent one, id holds
      // R.id.tv_num_5 when the block is left, and the message ends in id/tv_num_5.
      id = R.id.tv_num_0;
      TextView tvNum0 = rootView.findViewById(id);
      if (tvNum0 == null) {
        break missingId;
      }

      id = R.id.tv_num_1;
      TextView tvNum1 = rootView.findViewById(id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num_2;
      TextView tvNum2 = rootView.findViewById(id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num_3;
      TextView tvNum3 = rootView.findViewById(id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_num_4;
      TextView tvNum4 = rootView.findViewById(id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tv_num_5;
      TextView tvNum5 = rootView.findViewById(id);
      if (tvNum5 == null) {
        break missingId;
      }

      id = R.id.tv_num_6;
      TextView tvNum6 = rootView.findViewById(id);
      if (tvNum6 == null) {
        break missingId;
      }

      id = R.id.tv_num_7;
      TextView tvNum7 = rootView.findViewById(id);
      if (tvNum7 == null) {
        break missingId;
      }

      id = R.id.tv_num_8;
      TextView tvNum8 = rootView.findViewById(id);
      if (tvNum8 == null) {
        break missingId;
      }

      id = R.id.tv_num_9;
      TextView tvNum9 = rootView.findViewById(id);
      if (tvNum9 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the root is passed both as rootView and as
      // popupAccountBookLayout.
      return new PopupEnterAccountBinding((RelativeLayout) rootView, accountTxt, cancelBtn,
          divider1, divider2, divider3, divider4, imvDelete, line1Layout, line2Layout, line3Layout,
          line4Layout, okBtn, parent, popupAccountBookLayout, title, tvDecimal, tvNum0, tvNum1,
          tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9);
    }
    // getResourceName gives the package:type/entry form of the failed ID, which the exception
    // message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
