/*
 * Holds typed references for layout_home_tab_only_icon_and_name, a FrameLayout root with four
 * required children. Here qcLl is a RelativeLayout that bind finds by id, not the root itself.
 * bind checks the four ids in order and builds the holder only when all are found.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_main.R;

public final class LayoutHomeTabOnlyIconAndNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgIcon;

  @NonNull
  public final RelativeLayout qcLl;

  @NonNull
  public final SkinCompatTextView qcTvName;

  /**
   * Declared as plain View, so bind applies no cast and any view class is accepted.
   */
  @NonNull
  public final View qcVRedPoint;

  private LayoutHomeTabOnlyIconAndNameBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView qcImgIcon, @NonNull RelativeLayout qcLl,
      @NonNull SkinCompatTextView qcTvName, @NonNull View qcVRedPoint) {
    this.rootView = rootView;
    this.qcImgIcon = qcImgIcon;
    this.qcLl = qcLl;
    this.qcTvName = qcTvName;
    this.qcVRedPoint = qcVRedPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTabOnlyIconAndNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; addView runs only when attachToParent is true, which then
   * requires a non-null parent. bind receives the inflated root either way.
   */
  @NonNull
  public static LayoutHomeTabOnlyIconAndNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_tab_only_icon_and_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabOnlyIconAndNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.qc_img_icon;
      ImageView qcImgIcon = (ImageView) rootView.findViewById(id);
      if (qcImgIcon == null) {
        break missingId;
      }

      id = R.id.qc_ll;
      // qc_ll must be a RelativeLayout; a different class fails this cast with ClassCastException
      // instead of the missing-view exception.
      RelativeLayout qcLl = (RelativeLayout) rootView.findViewById(id);
      if (qcLl == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      SkinCompatTextView qcTvName = (SkinCompatTextView) rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      id = R.id.qc_v_red_point;
      View qcVRedPoint = rootView.findViewById(id);
      if (qcVRedPoint == null) {
        break missingId;
      }

      return new LayoutHomeTabOnlyIconAndNameBinding((FrameLayout) rootView, qcImgIcon, qcLl,
          qcTvName, qcVRedPoint);
    }
    // Turns the failing id into its resource name so the thrown message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
