/*
 * Holds direct references to the five child views of the item_custom_tab layout, whose root is a
 * ShakeLayout, so callers can reach them without repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind, which finds each child by ID and hands all of them to the
 * private constructor. Calling bind directly wraps a tree that other code has already inflated.
 * The fields never change after construction.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.widget.view.ShakeLayout;

public final class ItemCustomTabBinding implements ViewBinding {
  @NonNull
  private final ShakeLayout rootView;

  @NonNull
  public final ImageView qcImgAppIcon;

  @NonNull
  public final RelativeLayout qcRlParent;

  @NonNull
  public final TextView qcTvAppName;

  @NonNull
  public final ImageView qcTvDeleteFlag;

  @NonNull
  public final TextView qcTvExtra;

  private ItemCustomTabBinding(@NonNull ShakeLayout rootView, @NonNull ImageView qcImgAppIcon,
      @NonNull RelativeLayout qcRlParent, @NonNull TextView qcTvAppName,
      @NonNull ImageView qcTvDeleteFlag, @NonNull TextView qcTvExtra) {
    this.rootView = rootView;
    this.qcImgAppIcon = qcImgAppIcon;
    this.qcRlParent = qcRlParent;
    this.qcTvAppName = qcTvAppName;
    this.qcTvDeleteFlag = qcTvDeleteFlag;
    this.qcTvExtra = qcTvExtra;
  }

  @Override
  @NonNull
  public ShakeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attaching is done
    // below instead, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before every search, a break leaves id on the first view that was not
    // found, and the later IDs are never checked.
    missingId: {
      id = R.id.qc_img_app_icon;
      ImageView qcImgAppIcon = rootView.findViewById(id);
      if (qcImgAppIcon == null) {
        break missingId;
      }

      id = R.id.qc_rl_parent;
      RelativeLayout qcRlParent = rootView.findViewById(id);
      if (qcRlParent == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_name;
      TextView qcTvAppName = rootView.findViewById(id);
      if (qcTvAppName == null) {
        break missingId;
      }

      id = R.id.qc_tv_delete_flag;
      ImageView qcTvDeleteFlag = rootView.findViewById(id);
      if (qcTvDeleteFlag == null) {
        break missingId;
      }

      id = R.id.qc_tv_extra;
      TextView qcTvExtra = rootView.findViewById(id);
      if (qcTvExtra == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ShakeLayout, even when every child
      // was found.
      return new ItemCustomTabBinding((ShakeLayout) rootView, qcImgAppIcon, qcRlParent, qcTvAppName,
          qcTvDeleteFlag, qcTvExtra);
    }
    // Converts the numeric ID to its full package:type/name form so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
