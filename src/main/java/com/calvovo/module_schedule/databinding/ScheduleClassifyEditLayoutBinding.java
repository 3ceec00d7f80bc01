/*
 * Binds the schedule classify edit layout, whose RelativeLayout root is also exposed as
 * rlCategoryContainer, alongside five ImageViews, a LinearLayout and three TextViews. bind looks
 * up nine ids in field order and takes rlCategoryContainer from the root by cast partway through.
 * It throws a NullPointerException naming the first missing id. Every returned binding holds
 * non-null views, and rlCategoryContainer and getRoot refer to the same object.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ScheduleClassifyEditLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.hanleView, so the spelling must match the layout's id exactly.
   */
  @NonNull
  public final ImageView hanleView;

  @NonNull
  public final ImageView imvTypeBg;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivPhoneNotice;

  @NonNull
  public final LinearLayout llUnitContainer;

  /**
   * Same object as rootView; bind fills it from the root cast, not from a lookup.
   */
  @NonNull
  public final RelativeLayout rlCategoryContainer;

  @NonNull
  public final TextView tvAheadtime;

  @NonNull
  public final TextView tvTodotime;

  @NonNull
  public final TextView tvTypeText;

  /**
   * Private, so every instance passes bind's nine lookups first.
   */
  private ScheduleClassifyEditLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hanleView, @NonNull ImageView imvTypeBg, @NonNull ImageView ivFinger,
      @NonNull ImageView ivNotice, @NonNull ImageView ivPhoneNotice,
      @NonNull LinearLayout llUnitContainer, @NonNull RelativeLayout rlCategoryContainer,
      @NonNull TextView tvAheadtime, @NonNull TextView tvTodotime, @NonNull TextView tvTypeText) {
    this.rootView = rootView;
    this.hanleView = hanleView;
    this.imvTypeBg = imvTypeBg;
    this.ivFinger = ivFinger;
    this.ivNotice = ivNotice;
    this.ivPhoneNotice = ivPhoneNotice;
    this.llUnitContainer = llUnitContainer;
    this.rlCategoryContainer = rlCategoryContainer;
    this.tvAheadtime = tvAheadtime;
    this.tvTodotime = tvTodotime;
    this.tvTypeText = tvTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleClassifyEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleClassifyEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.schedule_classify_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleClassifyEditLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run hanleView, imv_type_bg, ivFinger, iv_notice, iv_phone_notice, ll_unit_container,
    // tv_aheadtime, tv_todotime, tv_type_text; when several are absent, only the earliest is
    // reported.
    missingId: {
      id = R.id.hanleView;
      ImageView hanleView = rootView.findViewById(id);
      if (hanleView == null) {
        break missingId;
      }

      id = R.id.imv_type_bg;
      ImageView imvTypeBg = rootView.findViewById(id);
      if (imvTypeBg == null) {
        break missingId;
      }

      // The ids mix camelCase and snake_case, and each lookup uses the exact R.id name as
      // declared.
      id = R.id.ivFinger;
      ImageView ivFinger = rootView.findViewById(id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_phone_notice;
      ImageView ivPhoneNotice = rootView.findViewById(id);
      if (ivPhoneNotice == null) {
        break missingId;
      }

      id = R.id.ll_unit_container;
      LinearLayout llUnitContainer = rootView.findViewById(id);
      if (llUnitContainer == null) {
        break missingId;
      }

      // No break can happen at this step. id keeps ll_unit_container until the next assignment,
      // and the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlCategoryContainer = (RelativeLayout) rootView;

      id = R.id.tv_aheadtime;
      TextView tvAheadtime = rootView.findViewById(id);
      if (tvAheadtime == null) {
        break missingId;
      }

      id = R.id.tv_todotime;
      TextView tvTodotime = rootView.findViewById(id);
      if (tvTodotime == null) {
        break missingId;
      }

      id = R.id.tv_type_text;
      TextView tvTypeText = rootView.findViewById(id);
      if (tvTypeText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlCategoryContainer.
      return new ScheduleClassifyEditLayoutBinding((RelativeLayout) rootView, hanleView, imvTypeBg,
          ivFinger, ivNotice, ivPhoneNotice, llUnitContainer, rlCategoryContainer, tvAheadtime,
          tvTodotime, tvTypeText);
    }
    // id holds the lookup that broke out, so the message names that view and never
    // rlCategoryContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
