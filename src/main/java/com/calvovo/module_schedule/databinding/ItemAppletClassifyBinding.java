/*
 * Binds the three views of the item_applet_classify layout, under a RelativeLayout root, to final
 * fields. Both inflate overloads inflate that layout and pass it to bind. bind finds
 * qc_img_app_logo, qc_ll_content and qc_tv_app_name in that order, and throws on the first one
 * missing.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemAppletClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qcImgAppLogo;

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final TextView qcTvAppName;

  private ItemAppletClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView qcImgAppLogo, @NonNull LinearLayout qcLlContent,
      @NonNull TextView qcTvAppName) {
    this.rootView = rootView;
    this.qcImgAppLogo = qcImgAppLogo;
    this.qcLlContent = qcLlContent;
    this.qcTvAppName = qcTvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below does it and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_applet_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletClassifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.qc_img_app_logo;
      ImageView qcImgAppLogo = rootView.findViewById(id);
      if (qcImgAppLogo == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      // Must be a LinearLayout; a view of another class under this id throws a ClassCastException
      // rather than the missing-view error.
      LinearLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_name;
      TextView qcTvAppName = rootView.findViewById(id);
      if (qcTvAppName == null) {
        break missingId;
      }

      // Casting the root requires the layout root to be a RelativeLayout; it runs only after all
      // three lookups succeed.
      return new ItemAppletClassifyBinding((RelativeLayout) rootView, qcImgAppLogo, qcLlContent,
          qcTvAppName);
    }
    // Example: if qc_ll_content is absent, id is R.id.qc_ll_content, qc_tv_app_name is never
    // searched, and the message names qc_ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
