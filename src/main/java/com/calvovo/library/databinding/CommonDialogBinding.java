/*
 * Holds the views of the common_dialog layout: a RelativeLayout root and six required children
 * (bottom bar, cancel and OK buttons, divider, title text, title bar) exposed as final fields.
 * Both inflate overloads end in bind, which resolves every child by ID once. A binding exists only
 * when all six children are found; otherwise bind throws.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

/**
 * 通用对话框
 */
public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commonDialogBottomBar;

  @NonNull
  public final Button commonDialogBtnCancel;

  @NonNull
  public final View commonDialogBtnDivider;

  @NonNull
  public final Button commonDialogBtnOk;

  @NonNull
  public final TextView commonDialogTitleText;

  @NonNull
  public final RelativeLayout commonDiaogTitleBar;

  /**
   * Private, so every instance comes from bind after all of its null checks have passed.
   */
  private CommonDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commonDialogBottomBar, @NonNull Button commonDialogBtnCancel,
      @NonNull View commonDialogBtnDivider, @NonNull Button commonDialogBtnOk,
      @NonNull TextView commonDialogTitleText, @NonNull RelativeLayout commonDiaogTitleBar) {
    this.rootView = rootView;
    this.commonDialogBottomBar = commonDialogBottomBar;
    this.commonDialogBtnCancel = commonDialogBtnCancel;
    this.commonDialogBtnDivider = commonDialogBtnDivider;
    this.commonDialogBtnOk = commonDialogBtnOk;
    this.commonDialogTitleText = commonDialogTitleText;
    this.commonDiaogTitleBar = commonDiaogTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build LayoutParams suited to parent without
    // attaching the view. The root is added explicitly in the next step, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID being
    // searched, so the code after the block names the first missing view. For example, if the
    // cancel button is absent, id is common_dialog_btn_cancel there.
    missingId: {
      id = R.id.common_dialog_bottom_bar;
      LinearLayout commonDialogBottomBar = rootView.findViewById(id);
      if (commonDialogBottomBar == null) {
        break missingId;
      }

      id = R.id.common_dialog_btn_cancel;
      Button commonDialogBtnCancel = rootView.findViewById(id);
      if (commonDialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.common_dialog_btn_divider;
      View commonDialogBtnDivider = rootView.findViewById(id);
      if (commonDialogBtnDivider == null) {
        break missingId;
      }

      id = R.id.common_dialog_btn_ok;
      Button commonDialogBtnOk = rootView.findViewById(id);
      if (commonDialogBtnOk == null) {
        break missingId;
      }

      id = R.id.common_dialog_title_text;
      TextView commonDialogTitleText = rootView.findViewById(id);
      if (commonDialogTitleText == null) {
        break missingId;
      }

      id = R.id.common_diaog_title_bar;
      RelativeLayout commonDiaogTitleBar = rootView.findViewById(id);
      if (commonDiaogTitleBar == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; otherwise a ClassCastException
      // follows the successful lookups.
      return new CommonDialogBinding((RelativeLayout) rootView, commonDialogBottomBar,
          commonDialogBtnCancel, commonDialogBtnDivider, commonDialogBtnOk, commonDialogTitleText,
          commonDiaogTitleBar);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
