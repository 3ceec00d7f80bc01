/*
 * Binds the two child views of the application_white_list_item layout, a logo ImageView and a
 * title TextView, under a LinearLayout root. bind finds them in order and throws a
 * NullPointerException that names the first ID that is absent.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

/**
 * Holds the root and two child views; only bind creates instances.
 */
public final class ApplicationWhiteListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvTitle;

  private ApplicationWhiteListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgLogo, @NonNull TextView qcTvTitle) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvTitle = qcTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationWhiteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationWhiteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the item's root is returned; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.application_white_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationWhiteListItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block and leaves its ID in id for the message.
    missingId: {
      id = R.id.qc_img_logo;
      ImageView qcImgLogo = (ImageView) rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = (TextView) rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so the layout's root element must be a LinearLayout.
      return new ApplicationWhiteListItemBinding((LinearLayout) rootView, qcImgLogo, qcTvTitle);
    }
    // getResourceName gives the package:type/entry form; if the title lookup failed, the message
    // ends in id/qc_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
