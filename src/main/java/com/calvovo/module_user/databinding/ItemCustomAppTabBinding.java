/*
 * Binds the item_custom_app_tab layout, whose root is a FrameLayout, to five views inside it: a
 * nested FrameLayout, an ImageView, a LinearLayout and two TextViews. inflate creates the tree and
 * bind resolves each id in turn. The first id that cannot be found aborts binding with a
 * NullPointerException naming it; otherwise the holder is returned with every field set.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemCustomAppTabBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns the FrameLayout type so callers need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout qcFlContent;

  @NonNull
  public final ImageView qcImgAppIcon;

  @NonNull
  public final LinearLayout qcLlBg;

  @NonNull
  public final TextView qcTvAppName;

  @NonNull
  public final TextView qcTvExtra;

  private ItemCustomAppTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout qcFlContent, @NonNull ImageView qcImgAppIcon,
      @NonNull LinearLayout qcLlBg, @NonNull TextView qcTvAppName, @NonNull TextView qcTvExtra) {
    this.rootView = rootView;
    this.qcFlContent = qcFlContent;
    this.qcImgAppIcon = qcImgAppIcon;
    this.qcLlBg = qcLlBg;
    this.qcTvAppName = qcTvAppName;
    this.qcTvExtra = qcTvExtra;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAppTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAppTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens through addView afterwards,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_app_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAppTabBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // qc_fl_content is a child found beneath the root, distinct from the root FrameLayout that
      // getRoot returns.
      id = R.id.qc_fl_content;
      FrameLayout qcFlContent = rootView.findViewById(id);
      if (qcFlContent == null) {
        break missingId;
      }

      id = R.id.qc_img_app_icon;
      ImageView qcImgAppIcon = rootView.findViewById(id);
      if (qcImgAppIcon == null) {
        break missingId;
      }

      id = R.id.qc_ll_bg;
      LinearLayout qcLlBg = rootView.findViewById(id);
      if (qcLlBg == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_name;
      TextView qcTvAppName = rootView.findViewById(id);
      if (qcTvAppName == null) {
        break missingId;
      }

      // The last lookup; when it fails, id holds R.id.qc_tv_extra and the four earlier views,
      // though found, are discarded.
      id = R.id.qc_tv_extra;
      TextView qcTvExtra = rootView.findViewById(id);
      if (qcTvExtra == null) {
        break missingId;
      }

      return new ItemCustomAppTabBinding((FrameLayout) rootView, qcFlContent, qcImgAppIcon, qcLlBg,
          qcTvAppName, qcTvExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
