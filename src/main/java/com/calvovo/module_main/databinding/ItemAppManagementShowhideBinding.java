/*
 * Binds the item_app_management_showhide layout, a RelativeLayout root with a logo image, a
 * LinearLayout container and a name text. bind finds the three children in turn and returns a
 * binding holding them, or throws with the resource name of the first one missing. Each inflate
 * call produces a new view tree and a new binding.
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

public final class ItemAppManagementShowhideBinding implements ViewBinding {
  /**
   * The root kept for getRoot, and cast from the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qcImgAppLogo;

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final TextView qcTvAppName;

  private ItemAppManagementShowhideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView qcImgAppLogo, @NonNull LinearLayout qcLlContent,
      @NonNull TextView qcTvAppName) {
    this.rootView = rootView;
    this.qcImgAppLogo = qcImgAppLogo;
    this.qcLlContent = qcLlContent;
    this.qcTvAppName = qcTvAppName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManagementShowhideBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent and unattached, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppManagementShowhideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so the method can always hand bind the layout root. A
    // true attachToParent then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_app_management_showhide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManagementShowhideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is qc_img_app_logo, qc_ll_content, then qc_tv_app_name. Because id is assigned
    // before each lookup, a missing qc_ll_content leaves id equal to R.id.qc_ll_content, and
    // qc_tv_app_name is never searched.
    missingId: {
      id = R.id.qc_img_app_logo;
      ImageView qcImgAppLogo = rootView.findViewById(id);
      if (qcImgAppLogo == null) {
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

      // The cast enforces that bind was given this layout's RelativeLayout root rather than one of
      // its children. Any other type throws ClassCastException.
      return new ItemAppManagementShowhideBinding((RelativeLayout) rootView, qcImgAppLogo,
          qcLlContent, qcTvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
