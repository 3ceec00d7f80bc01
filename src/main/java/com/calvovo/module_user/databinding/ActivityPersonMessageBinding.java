/*
 * Wraps one inflated person-message layout tree and keeps a direct reference to each required
 * child view, so callers do not repeat lookups. Both inflate overloads lead into the
 * three-argument one, which inflates the layout and passes the root to bind. bind searches for
 * every id in a fixed order. It either builds the instance through the private constructor or
 * throws on the first id it cannot find. The object holds nothing beyond these final references,
 * all taken from a single tree.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatImageView;
import com.calvovo.module_user.R;

public final class ActivityPersonMessageBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a LinearLayout because bind casts it to one; getRoot returns
   * this same object, and every public field refers to a view inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnWiki;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final EditText mobileCheck;

  @NonNull
  public final EditText mobileSign;

  @NonNull
  public final EditText nicheng;

  @NonNull
  public final LinearLayout qcLlSex;

  @NonNull
  public final TextView qcTvSex;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvWeixin;

  @NonNull
  public final SkinCompatImageView userImage;

  @NonNull
  public final TextView weixinBand;

  /**
   * Private, so bind is the only route to an instance, and a binding never exists with a null
   * field.
   */
  private ActivityPersonMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnWiki,
      @NonNull LinearLayout llImage, @NonNull EditText mobileCheck, @NonNull EditText mobileSign,
      @NonNull EditText nicheng, @NonNull LinearLayout qcLlSex, @NonNull TextView qcTvSex,
      @NonNull TextView tvBirth, @NonNull TextView tvEmail, @NonNull TextView tvJob,
      @NonNull TextView tvNum, @NonNull TextView tvWeixin, @NonNull SkinCompatImageView userImage,
      @NonNull TextView weixinBand) {
    this.rootView = rootView;
    this.btnWiki = btnWiki;
    this.llImage = llImage;
    this.mobileCheck = mobileCheck;
    this.mobileSign = mobileSign;
    this.nicheng = nicheng;
    this.qcLlSex = qcLlSex;
    this.qcTvSex = qcTvSex;
    this.tvBirth = tvBirth;
    this.tvEmail = tvEmail;
    this.tvJob = tvJob;
    this.tvNum = tvNum;
    this.tvWeixin = tvWeixin;
    this.userImage = userImage;
    this.weixinBand = weixinBand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params built from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because inflating with true
    // returns the parent rather than the new root, and bind needs the root. The parent is still
    // passed so the inflater can build the root's layout params for it.
    View root = inflater.inflate(R.layout.activity_person_message, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first view
    // not found. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_wiki;
      ImageView btnWiki = rootView.findViewById(id);
      if (btnWiki == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = rootView.findViewById(id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.mobile_check;
      EditText mobileCheck = rootView.findViewById(id);
      if (mobileCheck == null) {
        break missingId;
      }

      id = R.id.mobile_sign;
      EditText mobileSign = rootView.findViewById(id);
      if (mobileSign == null) {
        break missingId;
      }

      id = R.id.nicheng;
      EditText nicheng = rootView.findViewById(id);
      if (nicheng == null) {
        break missingId;
      }

      id = R.id.qc_ll_sex;
      LinearLayout qcLlSex = rootView.findViewById(id);
      if (qcLlSex == null) {
        break missingId;
      }

      id = R.id.qc_tv_sex;
      TextView qcTvSex = rootView.findViewById(id);
      if (qcTvSex == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = rootView.findViewById(id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.user_image;
      SkinCompatImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.weixin_band;
      TextView weixinBand = rootView.findViewById(id);
      if (weixinBand == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityPersonMessageBinding((LinearLayout) rootView, btnWiki, llImage, mobileCheck,
          mobileSign, nicheng, qcLlSex, qcTvSex, tvBirth, tvEmail, tvJob, tvNum, tvWeixin, userImage,
          weixinBand);
    }
    // Example: if btn_wiki and ll_image are found but mobile_check is not, id still holds
    // R.id.mobile_check here. The message then ends with that id's full resource name, and later
    // ids were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
