/*
 * Wraps an inflated fragment_fouces_multi layout in one object that holds a typed reference to
 * each named child view and to the RelativeLayout root. Callers get an instance from inflate,
 * which builds the tree from the layout and hands its root to bind, or from bind directly on a
 * tree they already have. The private constructor is reached only from bind. bind looks the ids up
 * in a fixed order and stops at the first one it cannot find, so an instance exists only when
 * every looked-up view was present. All references are final and set once, so a binding stays tied
 * to the one tree it was built from.
 */
package com.calvovo.module_fouces.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.ImageDragView;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;
import com.calvovo.ui.view.QCDrawerLayout;
import com.calvovo.widget.view.WaggleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFoucesMultiBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object bind received and cast to RelativeLayout; getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final RelativeLayout drawerBtn12;

  @NonNull
  public final ImageView focusStrictNoticeIv;

  /**
   * The view under focus_strict_sb must be a SwitchButton or subclass; findViewById is generic, so
   * a view of another class fails with ClassCastException at the assignment in bind, not with the
   * missing-view error. The same holds for every other typed field here.
   */
  @NonNull
  public final SwitchButton focusStrictSb;

  @NonNull
  public final ImageDragView ivAdd;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivRightMenu;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout layoutSync;

  /**
   * Typed as plain View, so any view class may sit under R.id.line without a cast failure.
   */
  @NonNull
  public final View line;

  /**
   * Not looked up by id: bind fills it with the root view itself, so llContainer and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final QCDrawerLayout qcDrawerlayout;

  @NonNull
  public final WaggleImageView qcImgBg;

  @NonNull
  public final FrameLayout qcLeftMenu;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvDataFinished;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAddDesktop;

  @NonNull
  public final TextView tvDanmu;

  @NonNull
  public final TextView tvFocusMulti;

  @NonNull
  public final TextView tvFocusSection;

  @NonNull
  public final TextView tvFocusSingle;

  @NonNull
  public final TextView tvFocusStrict;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSkin;

  @NonNull
  public final TextView tvStable;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvTomatoIntro;

  @NonNull
  public final TextView tvWhitelist;

  /**
   * Called only from bind, which passes arguments in this parameter order; many neighbouring
   * parameters share the TextView type, so if this list and the call in bind drift apart, fields
   * can receive the wrong views without any compile error.
   */
  private FragmentFoucesMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull RelativeLayout drawerBtn12, @NonNull ImageView focusStrictNoticeIv,
      @NonNull SwitchButton focusStrictSb, @NonNull ImageDragView ivAdd, @NonNull ImageView ivMenu,
      @NonNull ImageView ivRightMenu, @NonNull ImageView ivSync,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout layoutSync,
      @NonNull View line, @NonNull RelativeLayout llContainer,
      @NonNull QCDrawerLayout qcDrawerlayout, @NonNull WaggleImageView qcImgBg,
      @NonNull FrameLayout qcLeftMenu, @NonNull RecyclerView rvData,
      @NonNull RecyclerView rvDataFinished, @NonNull RelativeLayout titleParent,
      @NonNull TextView titleText, @NonNull TextView tvAddDesktop, @NonNull TextView tvDanmu,
      @NonNull TextView tvFocusMulti, @NonNull TextView tvFocusSection,
      @NonNull TextView tvFocusSingle, @NonNull TextView tvFocusStrict,
      @NonNull TextView tvNoData, @NonNull TextView tvRemind, @NonNull TextView tvSkin,
      @NonNull TextView tvStable, @NonNull TextView tvStatistics, @NonNull TextView tvSync,
      @NonNull TextView tvTomatoIntro, @NonNull TextView tvWhitelist) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.drawerBtn12 = drawerBtn12;
    this.focusStrictNoticeIv = focusStrictNoticeIv;
    this.focusStrictSb = focusStrictSb;
    this.ivAdd = ivAdd;
    this.ivMenu = ivMenu;
    this.ivRightMenu = ivRightMenu;
    this.ivSync = ivSync;
    this.layoutRefresh = layoutRefresh;
    this.layoutSync = layoutSync;
    this.line = line;
    this.llContainer = llContainer;
    this.qcDrawerlayout = qcDrawerlayout;
    this.qcImgBg = qcImgBg;
    this.qcLeftMenu = qcLeftMenu;
    this.rvData = rvData;
    this.rvDataFinished = rvDataFinished;
    this.titleParent = titleParent;
    this.titleText = titleText;
    this.tvAddDesktop = tvAddDesktop;
    this.tvDanmu = tvDanmu;
    this.tvFocusMulti = tvFocusMulti;
    this.tvFocusSection = tvFocusSection;
    this.tvFocusSingle = tvFocusSingle;
    this.tvFocusStrict = tvFocusStrict;
    this.tvNoData = tvNoData;
    this.tvRemind = tvRemind;
    this.tvSkin = tvSkin;
    this.tvStable = tvStable;
    this.tvStatistics = tvStatistics;
    this.tvSync = tvSync;
    this.tvTomatoIntro = tvTomatoIntro;
    this.tvWhitelist = tvWhitelist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes get no
   * LayoutParams from a container, and nothing is attached.
   */
  @NonNull
  public static FragmentFoucesMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static FragmentFoucesMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root from its layout_
    // attributes, while attachToRoot stays false so inflate returns the layout root rather than
    // the parent and attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_fouces_multi, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, but bind searches only from root downward, so the parent's
      // other children are never searched.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every required id; the root itself must be a RelativeLayout
   * or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentFoucesMultiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in this fixed order and the first null skips the rest, so when several views are
    // absent only the earliest is reported; for example, with both tv_skin and tv_sync missing,
    // the message names tv_skin.
    missingId: {
      id = R.id.back_button;
      // findViewById checks rootView itself and then its descendants, so a matching id anywhere in
      // the tree satisfies the lookup.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.drawer_btn12;
      RelativeLayout drawerBtn12 = rootView.findViewById(id);
      if (drawerBtn12 == null) {
        break missingId;
      }

      id = R.id.focus_strict_notice_iv;
      ImageView focusStrictNoticeIv = rootView.findViewById(id);
      if (focusStrictNoticeIv == null) {
        break missingId;
      }

      id = R.id.focus_strict_sb;
      SwitchButton focusStrictSb = rootView.findViewById(id);
      if (focusStrictSb == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageDragView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_right_menu;
      ImageView ivRightMenu = rootView.findViewById(id);
      if (ivRightMenu == null) {
        break missingId;
      }

      id = R.id.iv_sync;
      ImageView ivSync = rootView.findViewById(id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_sync;
      LinearLayout layoutSync = rootView.findViewById(id);
      if (layoutSync == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // A cast with no lookup, so it never breaks out; id still holds R.id.line here, and a root
      // of another type throws ClassCastException instead of the missing-view error.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      id = R.id.qc_drawerlayout;
      QCDrawerLayout qcDrawerlayout = rootView.findViewById(id);
      if (qcDrawerlayout == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      WaggleImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_left_menu;
      FrameLayout qcLeftMenu = rootView.findViewById(id);
      if (qcLeftMenu == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.rv_data_finished;
      RecyclerView rvDataFinished = rootView.findViewById(id);
      if (rvDataFinished == null) {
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

      id = R.id.tv_add_desktop;
      TextView tvAddDesktop = rootView.findViewById(id);
      if (tvAddDesktop == null) {
        break missingId;
      }

      id = R.id.tv_danmu;
      TextView tvDanmu = rootView.findViewById(id);
      if (tvDanmu == null) {
        break missingId;
      }

      id = R.id.tv_focus_multi;
      TextView tvFocusMulti = rootView.findViewById(id);
      if (tvFocusMulti == null) {
        break missingId;
      }

      id = R.id.tv_focus_section;
      TextView tvFocusSection = rootView.findViewById(id);
      if (tvFocusSection == null) {
        break missingId;
      }

      id = R.id.tv_focus_single;
      TextView tvFocusSingle = rootView.findViewById(id);
      if (tvFocusSingle == null) {
        break missingId;
      }

      id = R.id.tv_focus_strict;
      TextView tvFocusStrict = rootView.findViewById(id);
      if (tvFocusStrict == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_skin;
      TextView tvSkin = rootView.findViewById(id);
      if (tvSkin == null) {
        break missingId;
      }

      id = R.id.tv_stable;
      TextView tvStable = rootView.findViewById(id);
      if (tvStable == null) {
        break missingId;
      }

      id = R.id.tv_statistics;
      TextView tvStatistics = rootView.findViewById(id);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = rootView.findViewById(id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tv_tomato_intro;
      TextView tvTomatoIntro = rootView.findViewById(id);
      if (tvTomatoIntro == null) {
        break missingId;
      }

      id = R.id.tv_whitelist;
      TextView tvWhitelist = rootView.findViewById(id);
      if (tvWhitelist == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the first argument repeats the root cast used
      // for llContainer, so both fields refer to the same object.
      return new FragmentFoucesMultiBinding((RelativeLayout) rootView, backButton, baseTitleBar,
          drawerBtn12, focusStrictNoticeIv, focusStrictSb, ivAdd, ivMenu, ivRightMenu, ivSync,
          layoutRefresh, layoutSync, line, llContainer, qcDrawerlayout, qcImgBg, qcLeftMenu, rvData,
          rvDataFinished, titleParent, titleText, tvAddDesktop, tvDanmu, tvFocusMulti,
          tvFocusSection, tvFocusSingle, tvFocusStrict, tvNoData, tvRemind, tvSkin, tvStable,
          tvStatistics, tvSync, tvTomatoIntro, tvWhitelist);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
