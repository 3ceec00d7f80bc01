/*
 * Binds the activity_main layout, a RelativeLayout root with seventeen required children, to final
 * fields so the code driving it reaches each one without further lookups. Besides standard
 * layouts, images and text views, the children include a ParentViewPager, two DragView instances,
 * an SVGAImageView and a ViewStub. inflate builds the tree and calls bind, which checks each id in
 * a fixed order and throws a NullPointerException naming the first one absent. bind must run while
 * the ViewStub is still in the tree, since finding it is one of the required checks.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.DragView;
import com.calvovo.lib_qccommon.widget.ParentViewPager;
import com.calvovo.module_main.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Instances are created only by bind, so a caller holding one can use every field without null
 * checks.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ParentViewPager, so the appcenter_viewpager entry must be that class or the cast in
   * bind throws.
   */
  @NonNull
  public final ParentViewPager appcenterViewpager;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView focuesImage;

  @NonNull
  public final TextView focuesTime;

  @NonNull
  public final ImageView imFloatVip;

  @NonNull
  public final RelativeLayout lyTab;

  @NonNull
  public final TextView qcBtnIKnow;

  @NonNull
  public final DragView qcDv;

  @NonNull
  public final FrameLayout qcFlBottomGuide;

  @NonNull
  public final FrameLayout qcFlCountdownGuide;

  @NonNull
  public final DragView qcFocues;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcImgBottomTabGuide;

  @NonNull
  public final LinearLayout qcLlTabParent;

  @NonNull
  public final SVGAImageView qcSvgaBall;

  @NonNull
  public final View qcVLine;

  /**
   * Keeps pointing at the stub after ViewStub.inflate has replaced it in the layout, so the
   * inflated content must be reached through the view that inflate returns, not through this
   * field.
   */
  @NonNull
  public final ViewStub vsGuide;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ParentViewPager appcenterViewpager, @NonNull LinearLayout baseTitleBar,
      @NonNull ImageView focuesImage, @NonNull TextView focuesTime, @NonNull ImageView imFloatVip,
      @NonNull RelativeLayout lyTab, @NonNull TextView qcBtnIKnow, @NonNull DragView qcDv,
      @NonNull FrameLayout qcFlBottomGuide, @NonNull FrameLayout qcFlCountdownGuide,
      @NonNull DragView qcFocues, @NonNull ImageView qcImgBg,
      @NonNull ImageView qcImgBottomTabGuide, @NonNull LinearLayout qcLlTabParent,
      @NonNull SVGAImageView qcSvgaBall, @NonNull View qcVLine, @NonNull ViewStub vsGuide) {
    this.rootView = rootView;
    this.appcenterViewpager = appcenterViewpager;
    this.baseTitleBar = baseTitleBar;
    this.focuesImage = focuesImage;
    this.focuesTime = focuesTime;
    this.imFloatVip = imFloatVip;
    this.lyTab = lyTab;
    this.qcBtnIKnow = qcBtnIKnow;
    this.qcDv = qcDv;
    this.qcFlBottomGuide = qcFlBottomGuide;
    this.qcFlCountdownGuide = qcFlCountdownGuide;
    this.qcFocues = qcFocues;
    this.qcImgBg = qcImgBg;
    this.qcImgBottomTabGuide = qcImgBottomTabGuide;
    this.qcLlTabParent = qcLlTabParent;
    this.qcSvgaBall = qcSvgaBall;
    this.qcVLine = qcVLine;
    this.vsGuide = vsGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout that bind casts;
    // attaching through the inflater would return the parent instead and break that cast.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // After a failed check this still holds the id being looked up. For example, if every view up
    // to qc_btn_i_know was found but qc_dv was not, it holds R.id.qc_dv.
    int id;
    // Breaking out of the labeled block skips the return, so control reaches the exception only
    // when a lookup came back null.
    missingId: {
      id = R.id.appcenter_viewpager;
      ParentViewPager appcenterViewpager = (ParentViewPager) rootView.findViewById(id);
      if (appcenterViewpager == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.focues_image;
      ImageView focuesImage = (ImageView) rootView.findViewById(id);
      if (focuesImage == null) {
        break missingId;
      }

      id = R.id.focues_time;
      TextView focuesTime = (TextView) rootView.findViewById(id);
      if (focuesTime == null) {
        break missingId;
      }

      id = R.id.im_float_vip;
      ImageView imFloatVip = (ImageView) rootView.findViewById(id);
      if (imFloatVip == null) {
        break missingId;
      }

      id = R.id.ly_tab;
      RelativeLayout lyTab = (RelativeLayout) rootView.findViewById(id);
      if (lyTab == null) {
        break missingId;
      }

      id = R.id.qc_btn_i_know;
      TextView qcBtnIKnow = (TextView) rootView.findViewById(id);
      if (qcBtnIKnow == null) {
        break missingId;
      }

      id = R.id.qc_dv;
      DragView qcDv = (DragView) rootView.findViewById(id);
      if (qcDv == null) {
        break missingId;
      }

      id = R.id.qc_fl_bottom_guide;
      FrameLayout qcFlBottomGuide = (FrameLayout) rootView.findViewById(id);
      if (qcFlBottomGuide == null) {
        break missingId;
      }

      id = R.id.qc_fl_countdown_guide;
      FrameLayout qcFlCountdownGuide = (FrameLayout) rootView.findViewById(id);
      if (qcFlCountdownGuide == null) {
        break missingId;
      }

      id = R.id.qc_focues;
      DragView qcFocues = (DragView) rootView.findViewById(id);
      if (qcFocues == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      ImageView qcImgBg = (ImageView) rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_img_bottom_tab_guide;
      ImageView qcImgBottomTabGuide = (ImageView) rootView.findViewById(id);
      if (qcImgBottomTabGuide == null) {
        break missingId;
      }

      id = R.id.qc_ll_tab_parent;
      LinearLayout qcLlTabParent = (LinearLayout) rootView.findViewById(id);
      if (qcLlTabParent == null) {
        break missingId;
      }

      // Only the lookup and cast happen here; nothing is loaded into or started on this
      // SVGAImageView.
      id = R.id.qc_svga_ball;
      SVGAImageView qcSvgaBall = (SVGAImageView) rootView.findViewById(id);
      if (qcSvgaBall == null) {
        break missingId;
      }

      id = R.id.qc_v_line;
      // No cast here, so any view type under qc_v_line passes.
      View qcVLine = rootView.findViewById(id);
      if (qcVLine == null) {
        break missingId;
      }

      // Once the stub has been inflated it is no longer in the tree as a ViewStub, so calling bind
      // on the same tree afterwards throws at this step.
      id = R.id.vsGuide;
      ViewStub vsGuide = (ViewStub) rootView.findViewById(id);
      if (vsGuide == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root must itself be a RelativeLayout
      // for this cast.
      return new ActivityMainBinding((RelativeLayout) rootView, appcenterViewpager, baseTitleBar,
          focuesImage, focuesTime, imFloatVip, lyTab, qcBtnIKnow, qcDv, qcFlBottomGuide,
          qcFlCountdownGuide, qcFocues, qcImgBg, qcImgBottomTabGuide, qcLlTabParent, qcSvgaBall,
          qcVLine, vsGuide);
    }
    // Converts the failing id to its resource name, which is appended to the fixed prefix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
