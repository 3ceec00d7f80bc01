/*
 * Provides typed references to the item_basic_info layout's logo image, a LinearLayout data
 * container, and four texts, one of which is a no-data label. The root must be a LinearLayout.
 * Inflation by either overload leads to bind, which looks up each of the six ids under the root
 * and fails fast on the first one missing. The holder fields are final and set once in the private
 * constructor, so they all point into the same inflated hierarchy.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ItemBasicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final LinearLayout qcLlData;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvGenderAndBirthday;

  @NonNull
  public final TextView qcTvName;

  @NonNull
  public final TextView qcTvNoData;

  private ItemBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcImgLogo,
      @NonNull LinearLayout qcLlData, @NonNull TextView qcTvDesc,
      @NonNull TextView qcTvGenderAndBirthday, @NonNull TextView qcTvName,
      @NonNull TextView qcTvNoData) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcLlData = qcLlData;
    this.qcTvDesc = qcTvDesc;
    this.qcTvGenderAndBirthday = qcTvGenderAndBirthday;
    this.qcTvName = qcTvName;
    this.qcTvNoData = qcTvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout parameters until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the id of the view that was not found.
    int id;
    // Stops at the first absent id. For example, if only qc_tv_no_data is missing, the first five
    // lookups succeed and the exception names qc_tv_no_data.
    missingId: {
      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_ll_data;
      // findViewById infers its return type from the variable, so a view with this id that is not
      // a LinearLayout fails with ClassCastException here rather than through the missing-view
      // path.
      LinearLayout qcLlData = rootView.findViewById(id);
      if (qcLlData == null) {
        break missingId;
      }

      id = R.id.qc_tv_desc;
      TextView qcTvDesc = rootView.findViewById(id);
      if (qcTvDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_gender_and_birthday;
      TextView qcTvGenderAndBirthday = rootView.findViewById(id);
      if (qcTvGenderAndBirthday == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      id = R.id.qc_tv_no_data;
      TextView qcTvNoData = rootView.findViewById(id);
      if (qcTvNoData == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout and throws ClassCastException otherwise.
      return new ItemBasicInfoBinding((LinearLayout) rootView, qcImgLogo, qcLlData, qcTvDesc,
          qcTvGenderAndBirthday, qcTvName, qcTvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
