/*
 * Binds the fragment_home_widget layout, whose root is a RelativeLayout, exposing nineteen child
 * views by id, among them a SmartRefreshLayout, a SwipeRecyclerView, a DragParentFrameLayout, and
 * the HomeWidgetLinearLayout and HomeWidgetScrollView widgets. inflate creates the tree and
 * forwards it to bind, or a caller passes an existing tree to bind directly. bind resolves every
 * id in a fixed order and, when all are present, passes them with the cast root to the private
 * constructor. If any id is absent, the lookups stop there and a NullPointerException naming that
 * id is thrown, so no instance is ever built with a null field.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.config.View.HomeWidgetLinearLayout;
import com.calvovo.lib_qccommon.widget.config.View.HomeWidgetScrollView;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentHomeWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other guide layouts, this root is cast to RelativeLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemAppListFooter;

  @NonNull
  public final ImageView ivBtnMore;

  /**
   * bind casts layout_refresh to SmartRefreshLayout, so that element must be this class or a
   * subclass or the cast throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RelativeLayout mainYingyongGuide;

  @NonNull
  public final ImageView mainYingyongGuideCloseIv;

  @NonNull
  public final ImageView mainYingyongGuideIv;

  /**
   * Cast to DragParentFrameLayout in bind; replacing the element in the layout with another
   * container breaks that cast.
   */
  @NonNull
  public final DragParentFrameLayout qcDflParent;

  /**
   * The qc_hll element must be a HomeWidgetLinearLayout for bind's cast to succeed.
   */
  @NonNull
  public final HomeWidgetLinearLayout qcHll;

  /**
   * The qc_hsv element must be a HomeWidgetScrollView for bind's cast to succeed.
   */
  @NonNull
  public final HomeWidgetScrollView qcHsv;

  @NonNull
  public final ImageView qcImgAppViewSwitch;

  @NonNull
  public final ImageView qcImgDragFooter;

  @NonNull
  public final LinearLayout qcLlHeader;

  @NonNull
  public final LinearLayout qcLlSetting;

  /**
   * Typed as SwipeRecyclerView, so the qc_rv_app element must be that class for the cast in bind
   * to succeed.
   */
  @NonNull
  public final SwipeRecyclerView qcRvApp;

  /**
   * Declared as FrameLayout and cast that way in bind, so changing the element type of
   * qc_tv_full_search in the layout means changing this field too.
   */
  @NonNull
  public final FrameLayout qcTvFullSearch;

  @NonNull
  public final TextView qcTvNoData;

  @NonNull
  public final TextView qcTvTipsSetting;

  @NonNull
  public final TextView qcTvTitle;

  /**
   * Declared and cast as ImageView; the tv_edit element in the layout must be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView tvEdit;

  /**
   * Private, so the only way to get an instance is bind, after all nineteen lookups passed their
   * null checks.
   */
  private FragmentHomeWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemAppListFooter, @NonNull ImageView ivBtnMore,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RelativeLayout mainYingyongGuide,
      @NonNull ImageView mainYingyongGuideCloseIv, @NonNull ImageView mainYingyongGuideIv,
      @NonNull DragParentFrameLayout qcDflParent, @NonNull HomeWidgetLinearLayout qcHll,
      @NonNull HomeWidgetScrollView qcHsv, @NonNull ImageView qcImgAppViewSwitch,
      @NonNull ImageView qcImgDragFooter, @NonNull LinearLayout qcLlHeader,
      @NonNull LinearLayout qcLlSetting, @NonNull SwipeRecyclerView qcRvApp,
      @NonNull FrameLayout qcTvFullSearch, @NonNull TextView qcTvNoData,
      @NonNull TextView qcTvTipsSetting, @NonNull TextView qcTvTitle, @NonNull ImageView tvEdit) {
    this.rootView = rootView;
    this.itemAppListFooter = itemAppListFooter;
    this.ivBtnMore = ivBtnMore;
    this.layoutRefresh = layoutRefresh;
    this.mainYingyongGuide = mainYingyongGuide;
    this.mainYingyongGuideCloseIv = mainYingyongGuideCloseIv;
    this.mainYingyongGuideIv = mainYingyongGuideIv;
    this.qcDflParent = qcDflParent;
    this.qcHll = qcHll;
    this.qcHsv = qcHsv;
    this.qcImgAppViewSwitch = qcImgAppViewSwitch;
    this.qcImgDragFooter = qcImgDragFooter;
    this.qcLlHeader = qcLlHeader;
    this.qcLlSetting = qcLlSetting;
    this.qcRvApp = qcRvApp;
    this.qcTvFullSearch = qcTvFullSearch;
    this.qcTvNoData = qcTvNoData;
    this.qcTvTipsSetting = qcTvTipsSetting;
    this.qcTvTitle = qcTvTitle;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields LayoutParams from parent and returns this
    // layout's root, which bind must receive instead of parent.
    View root = inflater.inflate(R.layout.fragment_home_widget, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the view that failed; with
      // both item_app_list_footer and tv_edit missing, item_app_list_footer is reported.
      id = R.id.item_app_list_footer;
      LinearLayout itemAppListFooter = (LinearLayout) rootView.findViewById(id);
      if (itemAppListFooter == null) {
        break missingId;
      }

      id = R.id.iv_btn_more;
      ImageView ivBtnMore = (ImageView) rootView.findViewById(id);
      if (ivBtnMore == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // A view with this id but another class makes the cast throw ClassCastException before the
      // null check is reached.
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.main_yingyong_guide;
      RelativeLayout mainYingyongGuide = (RelativeLayout) rootView.findViewById(id);
      if (mainYingyongGuide == null) {
        break missingId;
      }

      id = R.id.main_yingyong_guide_close_iv;
      ImageView mainYingyongGuideCloseIv = (ImageView) rootView.findViewById(id);
      if (mainYingyongGuideCloseIv == null) {
        break missingId;
      }

      id = R.id.main_yingyong_guide_iv;
      ImageView mainYingyongGuideIv = (ImageView) rootView.findViewById(id);
      if (mainYingyongGuideIv == null) {
        break missingId;
      }

      id = R.id.qc_dfl_parent;
      DragParentFrameLayout qcDflParent = (DragParentFrameLayout) rootView.findViewById(id);
      if (qcDflParent == null) {
        break missingId;
      }

      id = R.id.qc_hll;
      HomeWidgetLinearLayout qcHll = (HomeWidgetLinearLayout) rootView.findViewById(id);
      if (qcHll == null) {
        break missingId;
      }

      id = R.id.qc_hsv;
      HomeWidgetScrollView qcHsv = (HomeWidgetScrollView) rootView.findViewById(id);
      if (qcHsv == null) {
        break missingId;
      }

      id = R.id.qc_img_app_view_switch;
      ImageView qcImgAppViewSwitch = (ImageView) rootView.findViewById(id);
      if (qcImgAppViewSwitch == null) {
        break missingId;
      }

      id = R.id.qc_img_drag_footer;
      ImageView qcImgDragFooter = (ImageView) rootView.findViewById(id);
      if (qcImgDragFooter == null) {
        break missingId;
      }

      id = R.id.qc_ll_header;
      LinearLayout qcLlHeader = (LinearLayout) rootView.findViewById(id);
      if (qcLlHeader == null) {
        break missingId;
      }

      id = R.id.qc_ll_setting;
      LinearLayout qcLlSetting = (LinearLayout) rootView.findViewById(id);
      if (qcLlSetting == null) {
        break missingId;
      }

      id = R.id.qc_rv_app;
      SwipeRecyclerView qcRvApp = (SwipeRecyclerView) rootView.findViewById(id);
      if (qcRvApp == null) {
        break missingId;
      }

      id = R.id.qc_tv_full_search;
      FrameLayout qcTvFullSearch = (FrameLayout) rootView.findViewById(id);
      if (qcTvFullSearch == null) {
        break missingId;
      }

      id = R.id.qc_tv_no_data;
      TextView qcTvNoData = (TextView) rootView.findViewById(id);
      if (qcTvNoData == null) {
        break missingId;
      }

      id = R.id.qc_tv_tips_setting;
      TextView qcTvTipsSetting = (TextView) rootView.findViewById(id);
      if (qcTvTipsSetting == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = (TextView) rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      ImageView tvEdit = (ImageView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new FragmentHomeWidgetBinding((RelativeLayout) rootView, itemAppListFooter, ivBtnMore,
          layoutRefresh, mainYingyongGuide, mainYingyongGuideCloseIv, mainYingyongGuideIv,
          qcDflParent, qcHll, qcHsv, qcImgAppViewSwitch, qcImgDragFooter, qcLlHeader, qcLlSetting,
          qcRvApp, qcTvFullSearch, qcTvNoData, qcTvTipsSetting, qcTvTitle, tvEdit);
    }
    // getResourceName gives the full name of the form package:id/entry, for example one ending in
    // id/tv_edit when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
