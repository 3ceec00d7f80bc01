/*
 * Binds the activity_fast_application_management layout, a LinearLayout root with a nested
 * LinearLayout, two ImageViews, a RecyclerView, a RelativeLayout and a TextView, to final fields
 * resolved once. Both inflate overloads inflate the layout and pass the result to bind. bind
 * checks six ids in order and builds the instance only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ActivityFastApplicationManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView qcImgChangeType;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  private ActivityFastApplicationManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull ImageView qcImgChangeType, @NonNull RecyclerView rvApp,
      @NonNull RelativeLayout titleParent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.qcImgChangeType = qcImgChangeType;
    this.rvApp = rvApp;
    this.titleParent = titleParent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastApplicationManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastApplicationManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when a parent is given, so the returned view is the layout root and
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_fast_application_management, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastApplicationManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing:
      // back_button is checked first and title_text last.
      id = R.id.back_button;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.qc_img_change_type;
      ImageView qcImgChangeType = (ImageView) rootView.findViewById(id);
      if (qcImgChangeType == null) {
        break missingId;
      }

      id = R.id.rv_app;
      RecyclerView rvApp = (RecyclerView) rootView.findViewById(id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.title_parent;
      RelativeLayout titleParent = (RelativeLayout) rootView.findViewById(id);
      if (titleParent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must itself be a LinearLayout. Any other
      // root type throws ClassCastException here, after all children were found.
      return new ActivityFastApplicationManagementBinding((LinearLayout) rootView, backButton,
          baseTitleBar, qcImgChangeType, rvApp, titleParent, titleText);
    }
    // Resolves the failing id to its resource name for the message; if the id has no name,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
