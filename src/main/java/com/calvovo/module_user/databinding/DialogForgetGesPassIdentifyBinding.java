/*
 * Binds the dialog_forget_ges_pass_identify layout: inflate builds the tree and bind finds seven
 * child views, including an EditText and the library's GetMessageButton, returning them with the
 * LinearLayout root. Lookups stop at the first missing id, which is named in the thrown exception.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.GetMessageButton;
import com.calvovo.module_user.R;

public final class DialogForgetGesPassIdentifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with id close_iv must be a TextView or subclass for bind's
   * cast to pass.
   */
  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final EditText loginCode;

  /**
   * Typed as GetMessageButton from the shared library module; bind casts the found view to that
   * class.
   */
  @NonNull
  public final GetMessageButton loginGetMessage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvNotice;

  /**
   * Private; instances come from bind once all seven views have been found.
   */
  private DialogForgetGesPassIdentifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeIv, @NonNull TextView confirm, @NonNull RelativeLayout llTitle,
      @NonNull EditText loginCode, @NonNull GetMessageButton loginGetMessage,
      @NonNull TextView titleText, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.llTitle = llTitle;
    this.loginCode = loginCode;
    this.loginGetMessage = loginGetMessage;
    this.titleText = titleText;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgetGesPassIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgetGesPassIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the view joins it through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_forget_ges_pass_identify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgetGesPassIdentifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Order matters for the report: with close_iv and login_code both missing, the exception
      // names close_iv.
      id = R.id.close_iv;
      TextView closeIv = (TextView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = (TextView) rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = (RelativeLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.login_code;
      EditText loginCode = (EditText) rootView.findViewById(id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_getMessage;
      // If the view under login_getMessage is some other class, this cast throws
      // ClassCastException rather than taking the missing-view path.
      GetMessageButton loginGetMessage = (GetMessageButton) rootView.findViewById(id);
      if (loginGetMessage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new DialogForgetGesPassIdentifyBinding((LinearLayout) rootView, closeIv, confirm,
          llTitle, loginCode, loginGetMessage, titleText, tvNotice);
    }
    // getResourceName yields the id's package:type/name string, so the message shows the resource
    // name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
