/*
 * Binds the views of the activity_more_application layout to typed fields so callers reach them
 * without their own lookups. Either inflate overload builds the view tree from the layout and
 * hands its root to bind, or a caller passes an existing tree straight to bind. bind looks up each
 * of the thirteen required child ids in a fixed order and fails on the first one that is absent,
 * so an instance exists only when every field holds a view. The root and all fields are final and
 * set once in the private constructor, so the binding holds no state beyond these view references.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.config.View.HomeWidgetLinearLayout;
import com.calvovo.lib_qccommon.widget.config.View.HomeWidgetScrollView;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_main.R;

public final class ActivityMoreApplicationBinding implements ViewBinding {
  /**
   * Root of the tree that bind received; bind casts it to LinearLayout, so a layout whose root is
   * another type fails with a ClassCastException, but only after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView ivBtnMore;

  @NonNull
  public final DragParentFrameLayout qcDflParent;

  @NonNull
  public final HomeWidgetLinearLayout qcHll;

  @NonNull
  public final HomeWidgetScrollView qcHsv;

  @NonNull
  public final LinearLayout qcLlTips;

  @NonNull
  public final RecyclerView qcRvApp;

  @NonNull
  public final ImageView qcTvChange;

  @NonNull
  public final TextView qcTvTipsSetting;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind, which has already checked every view for null, is the only path to an
   * instance.
   */
  private ActivityMoreApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar, @NonNull ImageView btnEdit,
      @NonNull ImageView ivBtnMore, @NonNull DragParentFrameLayout qcDflParent,
      @NonNull HomeWidgetLinearLayout qcHll, @NonNull HomeWidgetScrollView qcHsv,
      @NonNull LinearLayout qcLlTips, @NonNull RecyclerView qcRvApp, @NonNull ImageView qcTvChange,
      @NonNull TextView qcTvTipsSetting, @NonNull RelativeLayout titleParent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.btnEdit = btnEdit;
    this.ivBtnMore = ivBtnMore;
    this.qcDflParent = qcDflParent;
    this.qcHll = qcHll;
    this.qcHsv = qcHsv;
    this.qcLlTips = qcLlTips;
    this.qcRvApp = qcRvApp;
    this.qcTvChange = qcTvChange;
    this.qcTvTipsSetting = qcTvTipsSetting;
    this.titleParent = titleParent;
    this.titleText = titleText;
  }

  /**
   * Returns the same object bind was given, typed as LinearLayout rather than the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent-specific LayoutParams from its layout attributes, and
   * the tree stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityMoreApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attaching stays false here
    // because inflate with attach true returns the parent, not the layout root that bind must
    // search.
    View root = inflater.inflate(R.layout.activity_more_application, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are absent the error names the
      // earliest: with both btn_edit and qc_hll gone, id still holds R.id.btn_edit at the break.
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_btn_more;
      ImageView ivBtnMore = rootView.findViewById(id);
      if (ivBtnMore == null) {
        break missingId;
      }

      id = R.id.qc_dfl_parent;
      DragParentFrameLayout qcDflParent = rootView.findViewById(id);
      if (qcDflParent == null) {
        break missingId;
      }

      id = R.id.qc_hll;
      HomeWidgetLinearLayout qcHll = rootView.findViewById(id);
      if (qcHll == null) {
        break missingId;
      }

      id = R.id.qc_hsv;
      HomeWidgetScrollView qcHsv = rootView.findViewById(id);
      if (qcHsv == null) {
        break missingId;
      }

      id = R.id.qc_ll_tips;
      LinearLayout qcLlTips = rootView.findViewById(id);
      if (qcLlTips == null) {
        break missingId;
      }

      id = R.id.qc_rv_app;
      RecyclerView qcRvApp = rootView.findViewById(id);
      if (qcRvApp == null) {
        break missingId;
      }

      id = R.id.qc_tv_change;
      ImageView qcTvChange = rootView.findViewById(id);
      if (qcTvChange == null) {
        break missingId;
      }

      id = R.id.qc_tv_tips_setting;
      TextView qcTvTipsSetting = rootView.findViewById(id);
      if (qcTvTipsSetting == null) {
        break missingId;
      }

      id = R.id.title_parent;
      RelativeLayout titleParent = rootView.findViewById(id);
      if (titleParent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new ActivityMoreApplicationBinding((LinearLayout) rootView, backButton, baseTitleBar,
          btnEdit, ivBtnMore, qcDflParent, qcHll, qcHsv, qcLlTips, qcRvApp, qcTvChange,
          qcTvTipsSetting, titleParent, titleText);
    }
    // getResourceName turns the int id left by the break into its package:type/entry name, so a
    // missing title_text is reported by that entry name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as an unchecked exception, never as a null field
    // discovered later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
