/*
 * Binds the dialog_custom_app_guide layout, whose LinearLayout root holds an image and a text
 * view; inflate builds the tree and bind looks both up by id, throwing when either is absent.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class DialogCustomAppGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final TextView qcTvOk;

  /**
   * Reached only via bind, after both views have been found.
   */
  private DialogCustomAppGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcImgBg,
      @NonNull TextView qcTvOk) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcTvOk = qcTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; when attachToParent is true
    // parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_custom_app_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAppGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.qc_img_bg;
      // A view with this id that is not an ImageView fails the cast with ClassCastException, which
      // bind does not catch.
      ImageView qcImgBg = (ImageView) rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_tv_ok;
      TextView qcTvOk = (TextView) rootView.findViewById(id);
      if (qcTvOk == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new DialogCustomAppGuideBinding((LinearLayout) rootView, qcImgBg, qcTvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
