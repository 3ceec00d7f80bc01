/*
 * Wraps the view tree of the activity_baike_main layout in one object whose public final fields
 * point at the child views it needs, so callers reach them without repeated lookups. The two
 * inflate methods build the tree from the layout resource and hand it to bind. bind finds every
 * view by id in a fixed order. It either returns a fully filled binding or throws, naming the
 * first id it could not find. The fields are set once in the private constructor and never
 * reassigned.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.commonheader.CommonBaseTitleLayout;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.ui.view.tablayout.TabItem;
import com.calvovo.module_baike.ui.view.tablayout.TabLayout;

public final class ActivityBaikeMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which narrows its
   * type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabItem education;

  @NonNull
  public final ImageView qcImgGender;

  @NonNull
  public final LinearLayout qcLlLeft;

  @NonNull
  public final LinearLayout qcLlParent;

  @NonNull
  public final LinearLayout qcLlRight;

  @NonNull
  public final LinearLayout qcLlTitle2;

  @NonNull
  public final NestedScrollView qcSv;

  @NonNull
  public final TabLayout qcTab;

  @NonNull
  public final CommonBaseTitleLayout qcTitle;

  @NonNull
  public final TextView qcTvAchievement;

  @NonNull
  public final TextView qcTvActivity;

  @NonNull
  public final TextView qcTvBasicInfo;

  @NonNull
  public final TextView qcTvCareerInfo;

  @NonNull
  public final TextView qcTvEducationInfo;

  @NonNull
  public final TextView qcTvEvaluate;

  @NonNull
  public final TextView qcTvFootprint;

  @NonNull
  public final TextView qcTvImportance;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor itself only stores the references.
   */
  private ActivityBaikeMainBinding(@NonNull RelativeLayout rootView, @NonNull TabItem education,
      @NonNull ImageView qcImgGender, @NonNull LinearLayout qcLlLeft,
      @NonNull LinearLayout qcLlParent, @NonNull LinearLayout qcLlRight,
      @NonNull LinearLayout qcLlTitle2, @NonNull NestedScrollView qcSv, @NonNull TabLayout qcTab,
      @NonNull CommonBaseTitleLayout qcTitle, @NonNull TextView qcTvAchievement,
      @NonNull TextView qcTvActivity, @NonNull TextView qcTvBasicInfo,
      @NonNull TextView qcTvCareerInfo, @NonNull TextView qcTvEducationInfo,
      @NonNull TextView qcTvEvaluate, @NonNull TextView qcTvFootprint,
      @NonNull TextView qcTvImportance) {
    this.rootView = rootView;
    this.education = education;
    this.qcImgGender = qcImgGender;
    this.qcLlLeft = qcLlLeft;
    this.qcLlParent = qcLlParent;
    this.qcLlRight = qcLlRight;
    this.qcLlTitle2 = qcLlTitle2;
    this.qcSv = qcSv;
    this.qcTab = qcTab;
    this.qcTitle = qcTitle;
    this.qcTvAchievement = qcTvAchievement;
    this.qcTvActivity = qcTvActivity;
    this.qcTvBasicInfo = qcTvBasicInfo;
    this.qcTvCareerInfo = qcTvCareerInfo;
    this.qcTvEducationInfo = qcTvEducationInfo;
    this.qcTvEvaluate = qcTvEvaluate;
    this.qcTvFootprint = qcTvFootprint;
    this.qcTvImportance = qcTvImportance;
  }

  /**
   * Returns the same view that bind received, so every field always refers to a view inside this
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaikeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left unattached and the root's own layout_
    // attributes have no parent to be turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaikeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent is used only to build fitting layout parameters. With true the
    // inflater would return parent instead of the inflated layout, and bind would search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_baike_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view that already holds this layout but was inflated elsewhere. rootView
   * itself must be a RelativeLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityBaikeMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the declared order and stop at the first miss. For example, if both qc_sv and
    // qc_tab are absent, only qc_sv is reported.
    missingId: {
      id = R.id.education;
      // findViewById searches rootView and all its descendants and returns the first match, so a
      // duplicated id binds whichever view comes first in the tree.
      TabItem education = rootView.findViewById(id);
      if (education == null) {
        break missingId;
      }

      id = R.id.qc_img_gender;
      ImageView qcImgGender = rootView.findViewById(id);
      if (qcImgGender == null) {
        break missingId;
      }

      id = R.id.qc_ll_left;
      LinearLayout qcLlLeft = rootView.findViewById(id);
      if (qcLlLeft == null) {
        break missingId;
      }

      id = R.id.qc_ll_parent;
      LinearLayout qcLlParent = rootView.findViewById(id);
      if (qcLlParent == null) {
        break missingId;
      }

      id = R.id.qc_ll_right;
      LinearLayout qcLlRight = rootView.findViewById(id);
      if (qcLlRight == null) {
        break missingId;
      }

      id = R.id.qc_ll_title2;
      LinearLayout qcLlTitle2 = rootView.findViewById(id);
      if (qcLlTitle2 == null) {
        break missingId;
      }

      id = R.id.qc_sv;
      NestedScrollView qcSv = rootView.findViewById(id);
      if (qcSv == null) {
        break missingId;
      }

      id = R.id.qc_tab;
      TabLayout qcTab = rootView.findViewById(id);
      if (qcTab == null) {
        break missingId;
      }

      id = R.id.qc_title;
      CommonBaseTitleLayout qcTitle = rootView.findViewById(id);
      if (qcTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_achievement;
      TextView qcTvAchievement = rootView.findViewById(id);
      if (qcTvAchievement == null) {
        break missingId;
      }

      id = R.id.qc_tv_activity;
      TextView qcTvActivity = rootView.findViewById(id);
      if (qcTvActivity == null) {
        break missingId;
      }

      id = R.id.qc_tv_basic_info;
      TextView qcTvBasicInfo = rootView.findViewById(id);
      if (qcTvBasicInfo == null) {
        break missingId;
      }

      id = R.id.qc_tv_career_info;
      TextView qcTvCareerInfo = rootView.findViewById(id);
      if (qcTvCareerInfo == null) {
        break missingId;
      }

      id = R.id.qc_tv_education_info;
      TextView qcTvEducationInfo = rootView.findViewById(id);
      if (qcTvEducationInfo == null) {
        break missingId;
      }

      id = R.id.qc_tv_evaluate;
      TextView qcTvEvaluate = rootView.findViewById(id);
      if (qcTvEvaluate == null) {
        break missingId;
      }

      id = R.id.qc_tv_footprint;
      TextView qcTvFootprint = rootView.findViewById(id);
      if (qcTvFootprint == null) {
        break missingId;
      }

      id = R.id.qc_tv_importance;
      TextView qcTvImportance = rootView.findViewById(id);
      if (qcTvImportance == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the new binding is null.
      return new ActivityBaikeMainBinding((RelativeLayout) rootView, education, qcImgGender,
          qcLlLeft, qcLlParent, qcLlRight, qcLlTitle2, qcSv, qcTab, qcTitle, qcTvAchievement,
          qcTvActivity, qcTvBasicInfo, qcTvCareerInfo, qcTvEducationInfo, qcTvEvaluate,
          qcTvFootprint, qcTvImportance);
    }
    // id still holds the value from the failed lookup. Example: if only qc_img_gender is absent,
    // education is found, id becomes R.id.qc_img_gender, that lookup returns null, and the message
    // ends with that id's full resource name in package:id/qc_img_gender form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
