/*
 * Gives typed access to the views of the activity_forget_one_sg layout. The inflate methods create
 * that layout and pass its root to bind, and bind can also be called on a root the caller already
 * has. bind resolves each required view by id in a fixed order and returns a binding only if all
 * are present. Otherwise it throws with the resource name of the first one missing. Fields are
 * final and set once.
 */
package com.calvovo.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityForgetOneSgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final EditText edtImageCode;

  @NonNull
  public final EditText evSuggestcode;

  @NonNull
  public final ImageView imClearCode;

  @NonNull
  public final ImageView imClearSuggest;

  @NonNull
  public final ImageView imEye;

  @NonNull
  public final ImageView imvImageCode;

  @NonNull
  public final LinearLayout llSuggestCode;

  /**
   * Typed ImageView for this layout, so the view with id login here must be an ImageView or a
   * subclass; the same id is typed TextView in the band-phone binding.
   */
  @NonNull
  public final ImageView login;

  @NonNull
  public final EditText loginCode;

  /**
   * Uses the library class GetMessageButton, so the layout's login_getMessage view must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final GetMessageButton loginGetMessage;

  @NonNull
  public final EditText loginPass;

  /**
   * Not a separate lookup: bind assigns the root here, so this field and getRoot() refer to one
   * view.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView tvMTitle;

  /**
   * Only bind calls this, after each view has been found, so no field is ever stored as null.
   */
  private ActivityForgetOneSgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull EditText edtImageCode, @NonNull EditText evSuggestcode,
      @NonNull ImageView imClearCode, @NonNull ImageView imClearSuggest, @NonNull ImageView imEye,
      @NonNull ImageView imvImageCode, @NonNull LinearLayout llSuggestCode,
      @NonNull ImageView login, @NonNull EditText loginCode,
      @NonNull GetMessageButton loginGetMessage, @NonNull EditText loginPass,
      @NonNull RelativeLayout parentLayout, @NonNull TextView tvMTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.edtImageCode = edtImageCode;
    this.evSuggestcode = evSuggestcode;
    this.imClearCode = imClearCode;
    this.imClearSuggest = imClearSuggest;
    this.imEye = imEye;
    this.imvImageCode = imvImageCode;
    this.llSuggestCode = llSuggestCode;
    this.login = login;
    this.loginCode = loginCode;
    this.loginGetMessage = loginGetMessage;
    this.loginPass = loginPass;
    this.parentLayout = parentLayout;
    this.tvMTitle = tvMTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetOneSgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetOneSgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root even when a parent is given; the
    // parent then only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_forget_one_sg, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetOneSgBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the exception
    // below; when several views are absent, the earliest lookup in this order decides the message.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.edt_image_code;
      EditText edtImageCode = rootView.findViewById(id);
      if (edtImageCode == null) {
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

      id = R.id.imv_image_code;
      ImageView imvImageCode = rootView.findViewById(id);
      if (imvImageCode == null) {
        break missingId;
      }

      id = R.id.ll_suggestCode;
      LinearLayout llSuggestCode = rootView.findViewById(id);
      if (llSuggestCode == null) {
        break missingId;
      }

      id = R.id.login;
      ImageView login = rootView.findViewById(id);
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

      // A cast of the root rather than a lookup; if the root is not a RelativeLayout this throws
      // ClassCastException instead of the missing-view exception.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.tv_mTitle;
      TextView tvMTitle = rootView.findViewById(id);
      if (tvMTitle == null) {
        break missingId;
      }

      return new ActivityForgetOneSgBinding((RelativeLayout) rootView, backButton, baseTitleBar,
          edtImageCode, evSuggestcode, imClearCode, imClearSuggest, imEye, imvImageCode,
          llSuggestCode, login, loginCode, loginGetMessage, loginPass, parentLayout, tvMTitle);
    }
    // Turns the numeric id into its full resource name, so a missing tv_mTitle yields text ending
    // in :id/tv_mTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
