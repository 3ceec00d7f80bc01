/*
 * Holds typed references to the item_career_list layout's logo image and six text views, with a
 * FrameLayout root. Callers inflate through either overload, which inflates the layout, optionally
 * adds it to the given parent, and calls bind, or they call bind directly on a view inflated
 * elsewhere. bind searches the root's hierarchy for seven ids in a fixed order. It constructs the
 * holder only when every id is found, and otherwise throws with the name of the first one that is
 * missing.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ItemCareerListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvAddress;

  @NonNull
  public final TextView qcTvCompanyName;

  @NonNull
  public final TextView qcTvDepartment;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvTime;

  @NonNull
  public final TextView qcTvTitleName;

  private ItemCareerListBinding(@NonNull FrameLayout rootView, @NonNull ImageView qcImgLogo,
      @NonNull TextView qcTvAddress, @NonNull TextView qcTvCompanyName,
      @NonNull TextView qcTvDepartment, @NonNull TextView qcTvDesc, @NonNull TextView qcTvTime,
      @NonNull TextView qcTvTitleName) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvAddress = qcTvAddress;
    this.qcTvCompanyName = qcTvCompanyName;
    this.qcTvDepartment = qcTvDepartment;
    this.qcTvDesc = qcTvDesc;
    this.qcTvTime = qcTvTime;
    this.qcTvTitleName = qcTvTitleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCareerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without layout parameters derived from its
    // layout attributes. The container that later adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root the parent's layout
    // parameters, and the attachToParent flag alone decides whether it is added.
    View root = inflater.inflate(R.layout.item_career_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareerListBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the id of the view that was not found.
    int id;
    // Each step stores the id before searching, so a break leaves id on the failing view. If
    // qc_tv_department is missing, the logo, address and company name are found first, and the
    // description, time and title views are never searched.
    missingId: {
      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_address;
      TextView qcTvAddress = rootView.findViewById(id);
      if (qcTvAddress == null) {
        break missingId;
      }

      id = R.id.qc_tv_company_name;
      TextView qcTvCompanyName = rootView.findViewById(id);
      if (qcTvCompanyName == null) {
        break missingId;
      }

      id = R.id.qc_tv_department;
      TextView qcTvDepartment = rootView.findViewById(id);
      if (qcTvDepartment == null) {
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

      id = R.id.qc_tv_title_name;
      TextView qcTvTitleName = rootView.findViewById(id);
      if (qcTvTitleName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException if a view of another type
      // was passed to bind.
      return new ItemCareerListBinding((FrameLayout) rootView, qcImgLogo, qcTvAddress,
          qcTvCompanyName, qcTvDepartment, qcTvDesc, qcTvTime, qcTvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
