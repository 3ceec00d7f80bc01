/*
 * Binds the item_app_management_app layout, whose RelativeLayout root holds an app logo image, a
 * second image, a LinearLayout and an app name text. bind resolves all four in a fixed order. It
 * either returns a binding built through the private constructor or throws, naming the first id it
 * could not find. Both inflate overloads create the view tree and then pass its root to bind.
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
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ItemAppManagementAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qcImgAppLogo;

  @NonNull
  public final ImageView qcImgOp;

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final TextView qcTvAppName;

  private ItemAppManagementAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView qcImgAppLogo, @NonNull ImageView qcImgOp, @NonNull LinearLayout qcLlContent,
      @NonNull TextView qcTvAppName) {
    this.rootView = rootView;
    this.qcImgAppLogo = qcImgAppLogo;
    this.qcImgOp = qcImgOp;
    this.qcLlContent = qcLlContent;
    this.qcTvAppName = qcTvAppName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManagementAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no parent-derived layout
    // parameters and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppManagementAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is the layout root itself. A parent, when
    // supplied, only shapes its layout parameters unless attachToParent asks for the manual
    // addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_management_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManagementAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is updated before every lookup, so a break leaves it naming the failing
    // view. If both qc_img_op and qc_tv_app_name were absent, only qc_img_op is reported, because
    // the block exits at the first null.
    missingId: {
      id = R.id.qc_img_app_logo;
      ImageView qcImgAppLogo = rootView.findViewById(id);
      if (qcImgAppLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_op;
      ImageView qcImgOp = rootView.findViewById(id);
      if (qcImgOp == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      LinearLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_name;
      TextView qcTvAppName = rootView.findViewById(id);
      if (qcTvAppName == null) {
        break missingId;
      }

      // Succeeds only when the given view is a RelativeLayout. A different root type throws
      // ClassCastException even if all four children were found.
      return new ItemAppManagementAppBinding((RelativeLayout) rootView, qcImgAppLogo, qcImgOp,
          qcLlContent, qcTvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
