/*
 * Gives typed access to the views of the activity_band_phone_sg layout. Either inflate method
 * creates the layout and passes its root to bind, and bind also accepts a root the caller already
 * has. bind looks up each required view by id in a fixed order. It builds an instance only when
 * all of them are present; otherwise it throws, naming the first id that is absent. The result
 * holds the root and its children in final fields and does not change after construction.
 */
package com.calvovo.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.GetMessageButton;
import com.calvovo.module_login.R;

/**
 * Every public field is final and non-null, because bind constructs an instance only after each
 * lookup has returned a view, so callers may use any field without a null check.
 */
public final class ActivityBandPhoneSgBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; parentLayout holds the same object because bind
   * fills both from the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final View dividerSuggest;

  @NonNull
  public final EditText evSuggestcode;

  @NonNull
  public final ImageView imClearCode;

  @NonNull
  public final ImageView imClearPass;

  @NonNull
  public final ImageView imClearSuggest;

  @NonNull
  public final ImageView imEye;

  @NonNull
  public final LinearLayout llBand;

  @NonNull
  public final TextView llQuickLogin;

  @NonNull
  public final LinearLayout llSuggest;

  @NonNull
  public final LinearLayout llXieyi;

  @NonNull
  public final TextView loanXieyi;

  @NonNull
  public final TextView loanYinsi;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText loginCode;

  @NonNull
  public final GetMessageButton loginGetMessage;

  @NonNull
  public final EditText loginPass;

  @NonNull
  public final CheckBox mobileCheck;

  /**
   * Not looked up by id: it is the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final View passDivider;

  @NonNull
  public final LinearLayout passLinear;

  @NonNull
  public final TextView tvMTitle;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate methods that
   * call it; the arguments are stored without checks of their own.
   */
  private ActivityBandPhoneSgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull View dividerSuggest, @NonNull EditText evSuggestcode, @NonNull ImageView imClearCode,
      @NonNull ImageView imClearPass, @NonNull ImageView imClearSuggest,
      @NonNull ImageView imEye, @NonNull LinearLayout llBand, @NonNull TextView llQuickLogin,
      @NonNull LinearLayout llSuggest, @NonNull LinearLayout llXieyi, @NonNull TextView loanXieyi,
      @NonNull TextView loanYinsi, @NonNull TextView login, @NonNull EditText loginCode,
      @NonNull GetMessageButton loginGetMessage, @NonNull EditText loginPass,
      @NonNull CheckBox mobileCheck, @NonNull RelativeLayout parentLayout, @NonNull View passDivider,
      @NonNull LinearLayout passLinear, @NonNull TextView tvMTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.dividerSuggest = dividerSuggest;
    this.evSuggestcode = evSuggestcode;
    this.imClearCode = imClearCode;
    this.imClearPass = imClearPass;
    this.imClearSuggest = imClearSuggest;
    this.imEye = imEye;
    this.llBand = llBand;
    this.llQuickLogin = llQuickLogin;
    this.llSuggest = llSuggest;
    this.llXieyi = llXieyi;
    this.loanXieyi = loanXieyi;
    this.loanYinsi = loanYinsi;
    this.login = login;
    this.loginCode = loginCode;
    this.loginGetMessage = loginGetMessage;
    this.loginPass = loginPass;
    this.mobileCheck = mobileCheck;
    this.parentLayout = parentLayout;
    this.passDivider = passDivider;
    this.passLinear = passLinear;
    this.tvMTitle = tvMTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBandPhoneSgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout parameters from a container and stays
    // detached until the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBandPhoneSgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent; a non-null parent still lets the inflater build matching layout parameters.
    View root = inflater.inflate(R.layout.activity_band_phone_sg, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; attachToParent true with a null parent fails
      // here with a NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a fresh binding on every call and keeps no cache; the root must be a RelativeLayout
   * that contains every id listed below.
   */
  @NonNull
  public static ActivityBandPhoneSgBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and the block is left at the first null, so when several views
    // are absent only the earliest in this sequence is named in the exception.
    missingId: {
      id = R.id.back_button;
      // findViewById searches the root and its descendants; a view found with an incompatible
      // class throws ClassCastException on this typed assignment instead of breaking out.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.divider_suggest;
      View dividerSuggest = rootView.findViewById(id);
      if (dividerSuggest == null) {
        break missingId;
      }

      id = R.id.ev_suggestcode;
      EditText evSuggestcode = rootView.findViewById(id);
      if (evSuggestcode == null) {
        break missingId;
      }

      id = R.id.im_clear_code;
      ImageView imClearCode = rootView.findViewById(id);
      if (imClearCode == null) {
        break missingId;
      }

      id = R.id.im_clear_pass;
      ImageView imClearPass = rootView.findViewById(id);
      if (imClearPass == null) {
        break missingId;
      }

      id = R.id.im_clear_suggest;
      ImageView imClearSuggest = rootView.findViewById(id);
      if (imClearSuggest == null) {
        break missingId;
      }

      id = R.id.im_eye;
      ImageView imEye = rootView.findViewById(id);
      if (imEye == null) {
        break missingId;
      }

      id = R.id.ll_band;
      LinearLayout llBand = rootView.findViewById(id);
      if (llBand == null) {
        break missingId;
      }

      id = R.id.ll_quick_login;
      TextView llQuickLogin = rootView.findViewById(id);
      if (llQuickLogin == null) {
        break missingId;
      }

      id = R.id.ll_suggest;
      LinearLayout llSuggest = rootView.findViewById(id);
      if (llSuggest == null) {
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
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_code;
      EditText loginCode = rootView.findViewById(id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_getMessage;
      GetMessageButton loginGetMessage = rootView.findViewById(id);
      if (loginGetMessage == null) {
        break missingId;
      }

      id = R.id.login_pass;
      EditText loginPass = rootView.findViewById(id);
      if (loginPass == null) {
        break missingId;
      }

      id = R.id.mobile_check;
      CheckBox mobileCheck = rootView.findViewById(id);
      if (mobileCheck == null) {
        break missingId;
      }

      // The root itself serves as parentLayout; this cast runs only after the lookups above
      // succeed and throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.pass_divider;
      View passDivider = rootView.findViewById(id);
      if (passDivider == null) {
        break missingId;
      }

      id = R.id.pass_linear;
      LinearLayout passLinear = rootView.findViewById(id);
      if (passLinear == null) {
        break missingId;
      }

      id = R.id.tv_mTitle;
      TextView tvMTitle = rootView.findViewById(id);
      if (tvMTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the private
      // rootView field.
      return new ActivityBandPhoneSgBinding((RelativeLayout) rootView, backButton, baseTitleBar,
          dividerSuggest, evSuggestcode, imClearCode, imClearPass, imClearSuggest, imEye, llBand,
          llQuickLogin, llSuggest, llXieyi, loanXieyi, loanYinsi, login, loginCode, loginGetMessage,
          loginPass, mobileCheck, parentLayout, passDivider, passLinear, tvMTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing back_button gives a
    // message ending in :id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
