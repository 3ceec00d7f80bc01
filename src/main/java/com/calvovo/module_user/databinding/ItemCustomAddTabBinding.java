/*
 * Binds the item_custom_add_tab layout, with a ShakeLayout root, to an ImageView and a
 * RelativeLayout found inside it. inflate creates the views and calls bind. bind resolves both
 * ids, throws with the resource name of the first one missing, and otherwise returns a holder
 * whose fields callers read directly.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.widget.view.ShakeLayout;

public final class ItemCustomAddTabBinding implements ViewBinding {
  @NonNull
  private final ShakeLayout rootView;

  @NonNull
  public final ImageView qcImgAppIcon;

  @NonNull
  public final RelativeLayout qcRlParent;

  private ItemCustomAddTabBinding(@NonNull ShakeLayout rootView, @NonNull ImageView qcImgAppIcon,
      @NonNull RelativeLayout qcRlParent) {
    this.rootView = rootView;
    this.qcImgAppIcon = qcImgAppIcon;
    this.qcRlParent = qcRlParent;
  }

  @Override
  @NonNull
  public ShakeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAddTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAddTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_add_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAddTabBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.qc_img_app_icon;
      ImageView qcImgAppIcon = rootView.findViewById(id);
      if (qcImgAppIcon == null) {
        break missingId;
      }

      id = R.id.qc_rl_parent;
      // findViewById searches the root and all its descendants, so qc_rl_parent may sit at any
      // depth below the root.
      RelativeLayout qcRlParent = rootView.findViewById(id);
      if (qcRlParent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ShakeLayout; any other root type fails
      // here with ClassCastException instead of the missing-view message.
      return new ItemCustomAddTabBinding((ShakeLayout) rootView, qcImgAppIcon, qcRlParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
