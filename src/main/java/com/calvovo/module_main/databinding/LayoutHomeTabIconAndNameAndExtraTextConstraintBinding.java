/*
 * Maps layout_home_tab_icon_and_name_and_extra_text_constraint, rooted in a ConstraintLayout, to
 * typed fields. bind finds four children by id in order and breaks out at the first missing one.
 * qcLl is not searched for at all; it is the root itself, so qcLl and getRoot return the same
 * object.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_main.R;

public final class LayoutHomeTabIconAndNameAndExtraTextConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qcImgIcon;

  /**
   * Same instance as rootView; there is no qc_ll lookup here, so it can never be the reported
   * missing id.
   */
  @NonNull
  public final ConstraintLayout qcLl;

  @NonNull
  public final TextView qcTvExtra;

  @NonNull
  public final SkinCompatTextView qcTvName;

  @NonNull
  public final View qcVRedPoint;

  private LayoutHomeTabIconAndNameAndExtraTextConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView qcImgIcon, @NonNull ConstraintLayout qcLl, @NonNull TextView qcTvExtra,
      @NonNull SkinCompatTextView qcTvName, @NonNull View qcVRedPoint) {
    this.rootView = rootView;
    this.qcImgIcon = qcImgIcon;
    this.qcLl = qcLl;
    this.qcTvExtra = qcTvExtra;
    this.qcTvName = qcTvName;
    this.qcVRedPoint = qcVRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTabIconAndNameAndExtraTextConstraintBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached and then added with addView only when attachToParent is
   * true. A null parent is accepted only when attachToParent is false, since addView is called on
   * parent otherwise.
   */
  @NonNull
  public static LayoutHomeTabIconAndNameAndExtraTextConstraintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_tab_icon_and_name_and_extra_text_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabIconAndNameAndExtraTextConstraintBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.qc_img_icon;
      ImageView qcImgIcon = (ImageView) rootView.findViewById(id);
      if (qcImgIcon == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even if views are also missing.
      ConstraintLayout qcLl = (ConstraintLayout) rootView;

      id = R.id.qc_tv_extra;
      TextView qcTvExtra = (TextView) rootView.findViewById(id);
      if (qcTvExtra == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      SkinCompatTextView qcTvName = (SkinCompatTextView) rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      // qc_v_red_point is checked last; if it alone is absent, three views are found first and the
      // break leaves id equal to R.id.qc_v_red_point.
      id = R.id.qc_v_red_point;
      View qcVRedPoint = rootView.findViewById(id);
      if (qcVRedPoint == null) {
        break missingId;
      }

      return new LayoutHomeTabIconAndNameAndExtraTextConstraintBinding((ConstraintLayout) rootView,
          qcImgIcon, qcLl, qcTvExtra, qcTvName, qcVRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
