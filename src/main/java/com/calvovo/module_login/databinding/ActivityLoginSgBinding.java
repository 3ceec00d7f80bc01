/*
 * Holds typed references to the views of the activity_login_sg layout, from the title bar and
 * input fields to a VideoView, so an activity can reach them without repeated lookups. Either
 * inflate method builds the layout and hands its root to bind, which also accepts a root inflated
 * elsewhere. bind resolves each id in a fixed order and constructs the binding only when all are
 * present. The first missing id ends the search and is reported by its resource name. The
 * resulting object exposes final fields and never changes.
 */
package com.calvovo.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.GetMessageButton;
import com.calvovo.module_login.R;

/**
 * Each public field is non-null and final, filled once by bind, so callers never need to test one
 * before use.
 */
public final class ActivityLoginSgBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Declared RelativeLayout here, whereas the other bindings in this package type base_titleBar as
   * LinearLayout, so the view with that id in activity_login_sg must be a RelativeLayout or a
   * subclass.
   */
  @NonNull
  public final RelativeLayout baseTitleBar;

  @NonNull
  public final EditText edtImageCode;

  @NonNull
  public final TextView gotoDemo2;

  @NonNull
  public final ImageView imBottomLogo;

  @NonNull
  public final ImageView imClearPass;

  @NonNull
  public final ImageView imEye;

  @NonNull
  public final ImageView imvImageCode;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final LinearLayout llXieyi;

  @NonNull
  public final TextView loanXieyi;

  @NonNull
  public final TextView loanYinsi;

  /**
   * login and login2 are different ids and different classes, an ImageView and a Button, so they
   * are not interchangeable.
   */
  @NonNull
  public final ImageView login;

  @NonNull
  public final Button login2;

  @NonNull
  public final GetMessageButton loginGetMessage;

  @NonNull
  public final TextView loginGoogle;

  @NonNull
  public final LinearLayout loginLoginlayout;

  @NonNull
  public final LinearLayout loginLoginlayout2;

  @NonNull
  public final EditText loginName2;

  @NonNull
  public final EditText loginPass;

  @NonNull
  public final EditText loginPass2;

  @NonNull
  public final CheckBox mobileCheck;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for an id.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * A VideoView reference only; the binding starts no playback and releases nothing, so the owning
   * screen manages its lifecycle.
   */
  @NonNull
  public final VideoView qcVv;

  @NonNull
  public final TextView tv121;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvMTitle;

  /**
   * Private; the only route to an instance runs through bind, which passes every argument
   * non-null.
   */
  private ActivityLoginSgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull RelativeLayout baseTitleBar, @NonNull EditText edtImageCode,
      @NonNull TextView gotoDemo2, @NonNull ImageView imBottomLogo, @NonNull ImageView imClearPass,
      @NonNull ImageView imEye, @NonNull ImageView imvImageCode, @NonNull RelativeLayout llTitle,
      @NonNull LinearLayout llXieyi, @NonNull TextView loanXieyi, @NonNull TextView loanYinsi,
      @NonNull ImageView login, @NonNull Button login2, @NonNull GetMessageButton loginGetMessage,
      @NonNull TextView loginGoogle, @NonNull LinearLayout loginLoginlayout,
      @NonNull LinearLayout loginLoginlayout2, @NonNull EditText loginName2,
      @NonNull EditText loginPass, @NonNull EditText loginPass2, @NonNull CheckBox mobileCheck,
      @NonNull RelativeLayout parentLayout, @NonNull VideoView qcVv, @NonNull TextView tv121,
      @NonNull TextView tvForgot, @NonNull TextView tvMTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.edtImageCode = edtImageCode;
    this.gotoDemo2 = gotoDemo2;
    this.imBottomLogo = imBottomLogo;
    this.imClearPass = imClearPass;
    this.imEye = imEye;
    this.imvImageCode = imvImageCode;
    this.llTitle = llTitle;
    this.llXieyi = llXieyi;
    this.loanXieyi = loanXieyi;
    this.loanYinsi = loanYinsi;
    this.login = login;
    this.login2 = login2;
    this.loginGetMessage = loginGetMessage;
    this.loginGoogle = loginGoogle;
    this.loginLoginlayout = loginLoginlayout;
    this.loginLoginlayout2 = loginLoginlayout2;
    this.loginName2 = loginName2;
    this.loginPass = loginPass;
    this.loginPass2 = loginPass2;
    this.mobileCheck = mobileCheck;
    this.parentLayout = parentLayout;
    this.qcVv = qcVv;
    this.tv121 = tv121;
    this.tvForgot = tvForgot;
    this.tvMTitle = tvMTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root as a RelativeLayout, matching the cast bind performs.
    return rootView;
  }

  @NonNull
  public static ActivityLoginSgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself; a given parent
    // still determines that root's layout parameters.
    View root = inflater.inflate(R.layout.activity_login_sg, parent, false);
    if (attachToParent) {
      // Attaching is done afterwards with addView, which throws NullPointerException if
      // attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every call performs all lookups again and returns a new instance; the root must be a
   * RelativeLayout holding each id below.
   */
  @NonNull
  public static ActivityLoginSgBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The lookups follow a fixed order and the first null breaks out, so only that view is
    // reported even if later ones are absent too.
    missingId: {
      id = R.id.back_button;
      // findViewById checks the root and its descendants; a matching view of the wrong class
      // throws ClassCastException here rather than being treated as missing.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      RelativeLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.edt_image_code;
      EditText edtImageCode = rootView.findViewById(id);
      if (edtImageCode == null) {
        break missingId;
      }

      id = R.id.goto_demo_2;
      TextView gotoDemo2 = rootView.findViewById(id);
      if (gotoDemo2 == null) {
        break missingId;
      }

      id = R.id.im_bottom_logo;
      ImageView imBottomLogo = rootView.findViewById(id);
      if (imBottomLogo == null) {
        break missingId;
      }

      id = R.id.im_clear_pass;
      ImageView imClearPass = rootView.findViewById(id);
      if (imClearPass == null) {
        break missingId;
      }

      id = R.id.im_eye;
      ImageView imEye = rootView.findViewById(id);
      if (imEye == null) {
        break missingId;
      }

      id = R.id.imv_image_code;
      ImageView imvImageCode = rootView.findViewById(id);
      if (imvImageCode == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_xieyi;
      LinearLayout llXieyi = rootView.findViewById(id);
      if (llXieyi == null) {
        break missingId;
      }

      id = R.id.loan_xieyi;
      TextView loanXieyi = rootView.findViewById(id);
      if (loanXieyi == null) {
        break missingId;
      }

      id = R.id.loan_yinsi;
      TextView loanYinsi = rootView.findViewById(id);
      if (loanYinsi == null) {
        break missingId;
      }

      id = R.id.login;
      ImageView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login2;
      Button login2 = rootView.findViewById(id);
      if (login2 == null) {
        break missingId;
      }

      id = R.id.login_getMessage;
      GetMessageButton loginGetMessage = rootView.findViewById(id);
      if (loginGetMessage == null) {
        break missingId;
      }

      id = R.id.login_google;
      TextView loginGoogle = rootView.findViewById(id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_loginlayout;
      LinearLayout loginLoginlayout = rootView.findViewById(id);
      if (loginLoginlayout == null) {
        break missingId;
      }

      id = R.id.login_loginlayout2;
      LinearLayout loginLoginlayout2 = rootView.findViewById(id);
      if (loginLoginlayout2 == null) {
        break missingId;
      }

      id = R.id.login_name2;
      EditText loginName2 = rootView.findViewById(id);
      if (loginName2 == null) {
        break missingId;
      }

      id = R.id.login_pass;
      EditText loginPass = rootView.findViewById(id);
      if (loginPass == null) {
        break missingId;
      }

      id = R.id.login_pass2;
      EditText loginPass2 = rootView.findViewById(id);
      if (loginPass2 == null) {
        break missingId;
      }

      id = R.id.mobile_check;
      CheckBox mobileCheck = rootView.findViewById(id);
      if (mobileCheck == null) {
        break missingId;
      }

      // Placed between the mobile_check and qc_vv lookups, so a root that is not a RelativeLayout
      // throws ClassCastException only when every earlier view exists.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.qc_vv;
      VideoView qcVv = rootView.findViewById(id);
      if (qcVv == null) {
        break missingId;
      }

      id = R.id.tv_121;
      TextView tv121 = rootView.findViewById(id);
      if (tv121 == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = rootView.findViewById(id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_mTitle;
      TextView tvMTitle = rootView.findViewById(id);
      if (tvMTitle == null) {
        break missingId;
      }

      // Only reached once all lookups have returned a view; the root is cast again to fill
      // rootView.
      return new ActivityLoginSgBinding((RelativeLayout) rootView, backButton, baseTitleBar,
          edtImageCode, gotoDemo2, imBottomLogo, imClearPass, imEye, imvImageCode, llTitle, llXieyi,
          loanXieyi, loanYinsi, login, login2, loginGetMessage, loginGoogle, loginLoginlayout,
          loginLoginlayout2, loginName2, loginPass, loginPass2, mobileCheck, parentLayout, qcVv,
          tv121, tvForgot, tvMTitle);
    }
    // getResourceName yields the full package:type/entry name, so a missing qc_vv produces a
    // message ending in :id/qc_vv.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception instead of a binding, so no partly filled instance is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
