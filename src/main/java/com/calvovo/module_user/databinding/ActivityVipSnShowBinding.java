/*
 * Turns the activity_vip_sn_show layout into a holder of nineteen typed views and its FrameLayout
 * root. inflate builds the view tree and hands its root to bind, which looks up each view by id
 * one after another and stops at the first one not found. Only when all are present does the
 * private constructor store them in final fields; otherwise a NullPointerException names the id
 * that failed.
 */
package com.calvovo.module_user.databinding;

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

import com.calvovo.module_user.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityVipSnShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Held as a plain LinearLayout, whereas ActivityWeixinBinding wraps the same id name in
   * AllUiBaseTitlebarBinding.
   */
  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView ivSignTitle;

  @NonNull
  public final FrameLayout qcFlStar;

  @NonNull
  public final ImageView qcImgLeft;

  @NonNull
  public final ImageView qcImgPlanet;

  @NonNull
  public final ImageView qcImgStars;

  @NonNull
  public final LinearLayout qcLlEggBig;

  @NonNull
  public final TextView qcTvCreateTime;

  @NonNull
  public final TextView qcTvEggContent;

  @NonNull
  public final TextView qcTvEggSmall;

  @NonNull
  public final TextView qcTvEggTitle;

  @NonNull
  public final TextView qcTvVipId;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ImageView rightButtonAnother;

  @NonNull
  public final SVGAImageView svgaVipPlanet;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvSignTitleEn;

  /**
   * Nineteen views plus the root, ordered alphabetically by field name; bind passes them in that
   * same order, so adding a view means inserting it at matching positions in the fields, this
   * signature, the assignments and the call in bind.
   */
  private ActivityVipSnShowBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout baseTitleBar, @NonNull ImageView ivSignTitle,
      @NonNull FrameLayout qcFlStar, @NonNull ImageView qcImgLeft, @NonNull ImageView qcImgPlanet,
      @NonNull ImageView qcImgStars, @NonNull LinearLayout qcLlEggBig,
      @NonNull TextView qcTvCreateTime, @NonNull TextView qcTvEggContent,
      @NonNull TextView qcTvEggSmall, @NonNull TextView qcTvEggTitle, @NonNull TextView qcTvVipId,
      @NonNull ImageView rightButton, @NonNull ImageView rightButtonAnother,
      @NonNull SVGAImageView svgaVipPlanet, @NonNull RelativeLayout titleBar,
      @NonNull TextView titleText, @NonNull TextView tvSignTitleEn) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.ivSignTitle = ivSignTitle;
    this.qcFlStar = qcFlStar;
    this.qcImgLeft = qcImgLeft;
    this.qcImgPlanet = qcImgPlanet;
    this.qcImgStars = qcImgStars;
    this.qcLlEggBig = qcLlEggBig;
    this.qcTvCreateTime = qcTvCreateTime;
    this.qcTvEggContent = qcTvEggContent;
    this.qcTvEggSmall = qcTvEggSmall;
    this.qcTvEggTitle = qcTvEggTitle;
    this.qcTvVipId = qcTvVipId;
    this.rightButton = rightButton;
    this.rightButtonAnother = rightButtonAnother;
    this.svgaVipPlanet = svgaVipPlanet;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.tvSignTitleEn = tvSignTitleEn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view bind received, typed as FrameLayout because bind cast it before
    // constructing.
    return rootView;
  }

  @NonNull
  public static ActivityVipSnShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipSnShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as a source of layout params; attaching follows below on
    // request and throws if the parent is null.
    View root = inflater.inflate(R.layout.activity_vip_sn_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipSnShowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // The nineteen lookups run in the same alphabetical order, so back_button is checked first
      // and tv_sign_title_en last; a layout missing both reports back_button.
      id = R.id.back_button;
      // The typed local implies a cast on the found view, so a view with the right id but another
      // class throws ClassCastException rather than the missing-view error.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_sign_title;
      ImageView ivSignTitle = rootView.findViewById(id);
      if (ivSignTitle == null) {
        break missingId;
      }

      id = R.id.qc_fl_star;
      FrameLayout qcFlStar = rootView.findViewById(id);
      if (qcFlStar == null) {
        break missingId;
      }

      id = R.id.qc_img_left;
      ImageView qcImgLeft = rootView.findViewById(id);
      if (qcImgLeft == null) {
        break missingId;
      }

      id = R.id.qc_img_planet;
      ImageView qcImgPlanet = rootView.findViewById(id);
      if (qcImgPlanet == null) {
        break missingId;
      }

      id = R.id.qc_img_stars;
      ImageView qcImgStars = rootView.findViewById(id);
      if (qcImgStars == null) {
        break missingId;
      }

      id = R.id.qc_ll_egg_big;
      LinearLayout qcLlEggBig = rootView.findViewById(id);
      if (qcLlEggBig == null) {
        break missingId;
      }

      id = R.id.qc_tv_create_time;
      TextView qcTvCreateTime = rootView.findViewById(id);
      if (qcTvCreateTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_egg_content;
      TextView qcTvEggContent = rootView.findViewById(id);
      if (qcTvEggContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_egg_small;
      TextView qcTvEggSmall = rootView.findViewById(id);
      if (qcTvEggSmall == null) {
        break missingId;
      }

      id = R.id.qc_tv_egg_title;
      TextView qcTvEggTitle = rootView.findViewById(id);
      if (qcTvEggTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_vip_id;
      TextView qcTvVipId = rootView.findViewById(id);
      if (qcTvVipId == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_button_another;
      ImageView rightButtonAnother = rootView.findViewById(id);
      if (rightButtonAnother == null) {
        break missingId;
      }

      id = R.id.svga_vip_planet;
      SVGAImageView svgaVipPlanet = rootView.findViewById(id);
      if (svgaVipPlanet == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_sign_title_en;
      TextView tvSignTitleEn = rootView.findViewById(id);
      if (tvSignTitleEn == null) {
        break missingId;
      }

      // The root cast comes only after every lookup succeeds, so a root that is not a FrameLayout
      // fails here and never hides a missing child.
      return new ActivityVipSnShowBinding((FrameLayout) rootView, backButton, baseTitleBar,
          ivSignTitle, qcFlStar, qcImgLeft, qcImgPlanet, qcImgStars, qcLlEggBig, qcTvCreateTime,
          qcTvEggContent, qcTvEggSmall, qcTvEggTitle, qcTvVipId, rightButton, rightButtonAnother,
          svgaVipPlanet, titleBar, titleText, tvSignTitleEn);
    }
    // The id reaching here is the first one not found: if title_bar, the seventeenth, is missing,
    // the first sixteen have succeeded, title_text and tv_sign_title_en are never looked up, and
    // the message ends with title_bar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
