/*
 * Looks up the six child views of the item_my_app_v2 layout once and keeps them as final fields
 * under a FrameLayout root, so callers reach them without repeated findViewById calls. Both
 * inflate overloads end in bind, which does all the lookups and then either builds the object or
 * throws, naming the first id it could not find. Instances hold no other state.
 */
package com.calvovo.module_main.databinding;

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

import com.calvovo.module_main.R;
import com.calvovo.widget.view.WaggleImageView;

public final class ItemMyAppV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WaggleImageView qcImgAppLogo;

  @NonNull
  public final ImageView qcImgTop;

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final TextView qcTvAppDesc;

  @NonNull
  public final TextView qcTvAppName;

  @NonNull
  public final TextView qcTvInfoCount;

  /**
   * Only bind calls this constructor, and only after every argument has been checked non-null, so
   * each public field is set once and is never null.
   */
  private ItemMyAppV2Binding(@NonNull FrameLayout rootView, @NonNull WaggleImageView qcImgAppLogo,
      @NonNull ImageView qcImgTop, @NonNull LinearLayout qcLlContent,
      @NonNull TextView qcTvAppDesc, @NonNull TextView qcTvAppName,
      @NonNull TextView qcTvInfoCount) {
    this.rootView = rootView;
    this.qcImgAppLogo = qcImgAppLogo;
    this.qcImgTop = qcImgTop;
    this.qcLlContent = qcLlContent;
    this.qcTvAppDesc = qcTvAppDesc;
    this.qcTvAppName = qcTvAppName;
    this.qcTvInfoCount = qcTvInfoCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAppV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAppV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it. Attaching
    // is left to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_app_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAppV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Checks run in this fixed order, so if both the logo and the top image are absent, the
      // exception names qc_img_app_logo only.
      id = R.id.qc_img_app_logo;
      WaggleImageView qcImgAppLogo = rootView.findViewById(id);
      if (qcImgAppLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_top;
      ImageView qcImgTop = rootView.findViewById(id);
      if (qcImgTop == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      LinearLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_desc;
      TextView qcTvAppDesc = rootView.findViewById(id);
      if (qcTvAppDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_name;
      TextView qcTvAppName = rootView.findViewById(id);
      if (qcTvAppName == null) {
        break missingId;
      }

      id = R.id.qc_tv_info_count;
      TextView qcTvInfoCount = rootView.findViewById(id);
      if (qcTvInfoCount == null) {
        break missingId;
      }

      // The cast assumes the bound root is a FrameLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ItemMyAppV2Binding((FrameLayout) rootView, qcImgAppLogo, qcImgTop, qcLlContent,
          qcTvAppDesc, qcTvAppName, qcTvInfoCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
