/*
 * Binds the item_bill_circle layout, a LinearLayout holding a logo image and name, remark and
 * value text views, to typed final fields. inflate creates the tree and calls bind, which finds
 * the four children in the order logo, name, remark, value. It builds the binding only if all four
 * are found.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemBillCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvName;

  @NonNull
  public final TextView qcTvRemark;

  @NonNull
  public final TextView qcTvValue;

  private ItemBillCircleBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcImgLogo,
      @NonNull TextView qcTvName, @NonNull TextView qcTvRemark, @NonNull TextView qcTvValue) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvName = qcTvName;
    this.qcTvRemark = qcTvRemark;
    this.qcTvValue = qcTvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root rather than parent only because attachToRoot is false here;
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_bill_circle, parent, false);
    // Setting attachToParent with a null parent fails at addView, so a parent must be passed with
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillCircleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookup order decides which id is reported when several are missing. With both qc_tv_remark
    // and qc_tv_value absent, the block exits at the remark check and only qc_tv_remark is named.
    missingId: {
      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      id = R.id.qc_tv_remark;
      TextView qcTvRemark = rootView.findViewById(id);
      if (qcTvRemark == null) {
        break missingId;
      }

      id = R.id.qc_tv_value;
      TextView qcTvValue = rootView.findViewById(id);
      if (qcTvValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemBillCircleBinding((LinearLayout) rootView, qcImgLogo, qcTvName, qcTvRemark,
          qcTvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
