/*
 * Wraps the views of the notification_view layout so callers reach its two images and three texts
 * through fields instead of repeated lookups. Both inflate overloads build the view tree and hand
 * it to bind, which resolves every required child by id and throws if one is absent. getRoot
 * returns the LinearLayout at the top of that tree.
 */
package com.calvovo.module_remind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_remind.R;

/**
 * Instances come only from inflate or bind, since the constructor is private, so every field is
 * already resolved and non-null once an instance exists.
 */
public final class NotificationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconApp;

  @NonNull
  public final ImageView imPic;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private NotificationViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconApp,
      @NonNull ImageView imPic, @NonNull TextView tvDetail, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconApp = iconApp;
    this.imPic = imPic;
    this.tvDetail = tvDetail;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the returned root is
    // always the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewBinding bind(@NonNull View rootView) {
    // Remembers the id of the first required view that is missing
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only when all five
    // views are found does the block return.
    missingId: {
      id = R.id.icon_app;
      ImageView iconApp = rootView.findViewById(id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.im_pic;
      ImageView imPic = rootView.findViewById(id);
      if (imPic == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout; any other view type makes this cast
      // throw.
      return new NotificationViewBinding((LinearLayout) rootView, iconApp, imPic, tvDetail, tvTime,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
