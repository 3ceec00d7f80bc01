/*
 * Wraps the item_baike_footprint_up layout, giving direct references to its four images (including
 * a flag image) and three texts, with a RelativeLayout root. The inflate overloads inflate the
 * layout, optionally add it to a parent, and then delegate to bind. bind is also the entry point
 * for a view inflated elsewhere. It resolves seven ids in order and returns a holder only when all
 * are present. On the first missing id it throws a NullPointerException carrying that id's
 * resource name.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ItemBaikeFootprintUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qcImg;

  @NonNull
  public final ImageView qcImgFlag;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final ImageView qcImgPoint;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvTime;

  @NonNull
  public final TextView qcTvTitle;

  private ItemBaikeFootprintUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qcImg,
      @NonNull ImageView qcImgFlag, @NonNull ImageView qcImgLogo, @NonNull ImageView qcImgPoint,
      @NonNull TextView qcTvDesc, @NonNull TextView qcTvTime, @NonNull TextView qcTvTitle) {
    this.rootView = rootView;
    this.qcImg = qcImg;
    this.qcImgFlag = qcImgFlag;
    this.qcImgLogo = qcImgLogo;
    this.qcImgPoint = qcImgPoint;
    this.qcTvDesc = qcTvDesc;
    this.qcTvTime = qcTvTime;
    this.qcTvTitle = qcTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaikeFootprintUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaikeFootprintUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters. Adding
    // the view is then a separate step, so a caller can inflate for a container that attaches
    // children itself.
    View root = inflater.inflate(R.layout.item_baike_footprint_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaikeFootprintUpBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the id of the view that was not found.
    int id;
    // The order matters only for the error: the first id that is not found ends the search. If
    // qc_img_flag is missing, the message names it even if later ids such as qc_tv_title are also
    // absent.
    missingId: {
      id = R.id.qc_img;
      ImageView qcImg = rootView.findViewById(id);
      if (qcImg == null) {
        break missingId;
      }

      id = R.id.qc_img_flag;
      ImageView qcImgFlag = rootView.findViewById(id);
      if (qcImgFlag == null) {
        break missingId;
      }

      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_point;
      ImageView qcImgPoint = rootView.findViewById(id);
      if (qcImgPoint == null) {
        break missingId;
      }

      id = R.id.qc_tv_desc;
      TextView qcTvDesc = rootView.findViewById(id);
      if (qcTvDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      return new ItemBaikeFootprintUpBinding((RelativeLayout) rootView, qcImg, qcImgFlag, qcImgLogo,
          qcImgPoint, qcTvDesc, qcTvTime, qcTvTitle);
    }
    // getResourceName converts the numeric id left from the failed lookup into a full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
