/*
 * Binds the views of the activity_tomoto_rest_one layout to typed final fields. The inflate
 * overloads produce the root and hand it to bind. bind looks up eight IDs in order and builds the
 * binding only if all of them are found; the first missing one ends the search with a
 * NullPointerException that names it.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;
import com.calvovo.widget.view.WaggleImageView;

/**
 * Holds the root and eight child views; only bind creates instances.
 */
public final class ActivityTomotoRestOneBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final BottomMenuFactory editMoreMenuFactory;

  /**
   * Typed as the project's WaggleImageView; bind only finds it and does not configure it.
   */
  @NonNull
  public final WaggleImageView qcImgBg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvRest;

  @NonNull
  public final TextView tvToNum;

  /**
   * Only stores its arguments; bind checked every view for presence before calling this.
   */
  private ActivityTomotoRestOneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull BottomMenuFactory editMoreMenuFactory,
      @NonNull WaggleImageView qcImgBg, @NonNull TextView tvCount, @NonNull TextView tvFinish,
      @NonNull TextView tvJump, @NonNull TextView tvRest, @NonNull TextView tvToNum) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.editMoreMenuFactory = editMoreMenuFactory;
    this.qcImgBg = qcImgBg;
    this.tvCount = tvCount;
    this.tvFinish = tvFinish;
    this.tvJump = tvJump;
    this.tvRest = tvRest;
    this.tvToNum = tvToNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTomotoRestOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTomotoRestOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is what gets returned; parent, if given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_tomoto_rest_one, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTomotoRestOneBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's ID, so after a break it identifies the missing view.
    int id;
    // The first null lookup breaks out here, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.edit_more_menu_factory;
      BottomMenuFactory editMoreMenuFactory = (BottomMenuFactory) rootView.findViewById(id);
      if (editMoreMenuFactory == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      WaggleImageView qcImgBg = (WaggleImageView) rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = (TextView) rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = (TextView) rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_rest;
      TextView tvRest = (TextView) rootView.findViewById(id);
      if (tvRest == null) {
        break missingId;
      }

      id = R.id.tv_to_Num;
      TextView tvToNum = (TextView) rootView.findViewById(id);
      if (tvToNum == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root cast to RelativeLayout happens
      // here.
      return new ActivityTomotoRestOneBinding((RelativeLayout) rootView, baseTitleBar,
          editMoreMenuFactory, qcImgBg, tvCount, tvFinish, tvJump, tvRest, tvToNum);
    }
    // Turns the numeric ID left in id into its package:type/entry name for the message; if the
    // tv_jump lookup failed, for example, the message ends in id/tv_jump.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
