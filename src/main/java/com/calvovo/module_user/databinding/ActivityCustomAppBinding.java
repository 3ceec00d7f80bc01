/*
 * Keeps typed references to the 32 required views of the activity_custom_app layout, a mix of
 * image, text, frame, linear, relative, scroll and pager views. inflate builds the view tree and
 * always routes through bind. bind resolves every view by ID from the root down and stops at the
 * first absent one with a NullPointerException, so only a complete set reaches the private
 * constructor. The object holds no state beyond these final references, so one instance serves
 * each inflated layout and can be read from anywhere that holds it.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.ParentViewPager;
import com.calvovo.module_user.R;

public final class ActivityCustomAppBinding implements ViewBinding {
  /**
   * rootView is kept private and exposed only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * backButton, titleParent and titleText are looked up from the root, not through baseTitleBar,
   * so they are found wherever they sit in the tree.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * base_titleBar is bound here as a plain LinearLayout with no nested binding object, unlike the
   * AllUiBaseTitlebarBinding used for the clip-image layout.
   */
  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final FrameLayout qcFlNameplate;

  @NonNull
  public final FrameLayout qcFlSettingContent;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final TextView qcImgBgTip;

  @NonNull
  public final ImageView qcImgMascot;

  @NonNull
  public final ImageView qcImgNameplate;

  @NonNull
  public final ImageView qcImgNameplateBackground;

  @NonNull
  public final ImageView qcImgNameplateBg;

  @NonNull
  public final ImageView qcImgNameplateFg;

  @NonNull
  public final ImageView qcImgReset;

  @NonNull
  public final ImageView qcImgSave;

  @NonNull
  public final TextView qcImgThemeTip;

  @NonNull
  public final FrameLayout qcLlPreview;

  @NonNull
  public final LinearLayout qcLlTabParent;

  @NonNull
  public final LinearLayout qcLlTypeface;

  @NonNull
  public final ScrollView qcSvTheme;

  @NonNull
  public final TextView qcTvAlpha;

  @NonNull
  public final TextView qcTvBg;

  @NonNull
  public final TextView qcTvHelp;

  @NonNull
  public final TextView qcTvMainView;

  @NonNull
  public final TextView qcTvMascot;

  @NonNull
  public final TextView qcTvNameplate;

  @NonNull
  public final TextView qcTvNewTabTip;

  @NonNull
  public final TextView qcTvTheme;

  @NonNull
  public final TextView qcTvTypeface;

  @NonNull
  public final TextView qcTvTypefacePreview;

  /**
   * qcVLine is held as a plain View; only base View methods are available without a cast.
   */
  @NonNull
  public final View qcVLine;

  /**
   * The layout must declare this ID as a ParentViewPager, since findViewById's result is assigned
   * to that type and a different class fails with ClassCastException at the assignment.
   */
  @NonNull
  public final ParentViewPager qcVpPreview;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private and takes all 33 views positionally, so adding a view means adding
   * a field, a parameter, a lookup in bind and an argument at the matching position.
   */
  private ActivityCustomAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout baseTitleBar, @NonNull FrameLayout qcFlNameplate,
      @NonNull FrameLayout qcFlSettingContent, @NonNull ImageView qcImgBg,
      @NonNull TextView qcImgBgTip, @NonNull ImageView qcImgMascot,
      @NonNull ImageView qcImgNameplate, @NonNull ImageView qcImgNameplateBackground,
      @NonNull ImageView qcImgNameplateBg, @NonNull ImageView qcImgNameplateFg,
      @NonNull ImageView qcImgReset, @NonNull ImageView qcImgSave,
      @NonNull TextView qcImgThemeTip, @NonNull FrameLayout qcLlPreview,
      @NonNull LinearLayout qcLlTabParent, @NonNull LinearLayout qcLlTypeface,
      @NonNull ScrollView qcSvTheme, @NonNull TextView qcTvAlpha, @NonNull TextView qcTvBg,
      @NonNull TextView qcTvHelp, @NonNull TextView qcTvMainView, @NonNull TextView qcTvMascot,
      @NonNull TextView qcTvNameplate, @NonNull TextView qcTvNewTabTip, @NonNull TextView qcTvTheme,
      @NonNull TextView qcTvTypeface, @NonNull TextView qcTvTypefacePreview,
      @NonNull View qcVLine, @NonNull ParentViewPager qcVpPreview,
      @NonNull RelativeLayout titleParent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.qcFlNameplate = qcFlNameplate;
    this.qcFlSettingContent = qcFlSettingContent;
    this.qcImgBg = qcImgBg;
    this.qcImgBgTip = qcImgBgTip;
    this.qcImgMascot = qcImgMascot;
    this.qcImgNameplate = qcImgNameplate;
    this.qcImgNameplateBackground = qcImgNameplateBackground;
    this.qcImgNameplateBg = qcImgNameplateBg;
    this.qcImgNameplateFg = qcImgNameplateFg;
    this.qcImgReset = qcImgReset;
    this.qcImgSave = qcImgSave;
    this.qcImgThemeTip = qcImgThemeTip;
    this.qcLlPreview = qcLlPreview;
    this.qcLlTabParent = qcLlTabParent;
    this.qcLlTypeface = qcLlTypeface;
    this.qcSvTheme = qcSvTheme;
    this.qcTvAlpha = qcTvAlpha;
    this.qcTvBg = qcTvBg;
    this.qcTvHelp = qcTvHelp;
    this.qcTvMainView = qcTvMainView;
    this.qcTvMascot = qcTvMascot;
    this.qcTvNameplate = qcTvNameplate;
    this.qcTvNewTabTip = qcTvNewTabTip;
    this.qcTvTheme = qcTvTheme;
    this.qcTvTypeface = qcTvTypeface;
    this.qcTvTypefacePreview = qcTvTypefacePreview;
    this.qcVLine = qcVLine;
    this.qcVpPreview = qcVpPreview;
    this.titleParent = titleParent;
    this.titleText = titleText;
  }

  /**
   * Returns the LinearLayout root that bind received, the view to install or attach for this
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container layout
    // parameters until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root itself rather than
    // the parent; bind needs exactly that root to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_custom_app, parent, false);
    if (attachToParent) {
      // Attaching is done here only when asked; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomAppBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    // Every lookup first stores its ID in id, so on any break id names exactly the view that was
    // absent, and the views after it are never searched.
    missingId: {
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

      // The qc_ views follow in a fixed order; if several are missing only the earliest in this
      // sequence is reported, e.g. with both qc_img_reset and qc_tv_help absent the message names
      // qc_img_reset.
      id = R.id.qc_fl_nameplate;
      FrameLayout qcFlNameplate = rootView.findViewById(id);
      if (qcFlNameplate == null) {
        break missingId;
      }

      id = R.id.qc_fl_setting_content;
      FrameLayout qcFlSettingContent = rootView.findViewById(id);
      if (qcFlSettingContent == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_img_bg_tip;
      TextView qcImgBgTip = rootView.findViewById(id);
      if (qcImgBgTip == null) {
        break missingId;
      }

      id = R.id.qc_img_mascot;
      ImageView qcImgMascot = rootView.findViewById(id);
      if (qcImgMascot == null) {
        break missingId;
      }

      id = R.id.qc_img_nameplate;
      ImageView qcImgNameplate = rootView.findViewById(id);
      if (qcImgNameplate == null) {
        break missingId;
      }

      id = R.id.qc_img_nameplate_background;
      ImageView qcImgNameplateBackground = rootView.findViewById(id);
      if (qcImgNameplateBackground == null) {
        break missingId;
      }

      id = R.id.qc_img_nameplate_bg;
      ImageView qcImgNameplateBg = rootView.findViewById(id);
      if (qcImgNameplateBg == null) {
        break missingId;
      }

      id = R.id.qc_img_nameplate_fg;
      ImageView qcImgNameplateFg = rootView.findViewById(id);
      if (qcImgNameplateFg == null) {
        break missingId;
      }

      id = R.id.qc_img_reset;
      ImageView qcImgReset = rootView.findViewById(id);
      if (qcImgReset == null) {
        break missingId;
      }

      id = R.id.qc_img_save;
      ImageView qcImgSave = rootView.findViewById(id);
      if (qcImgSave == null) {
        break missingId;
      }

      id = R.id.qc_img_theme_tip;
      TextView qcImgThemeTip = rootView.findViewById(id);
      if (qcImgThemeTip == null) {
        break missingId;
      }

      id = R.id.qc_ll_preview;
      FrameLayout qcLlPreview = rootView.findViewById(id);
      if (qcLlPreview == null) {
        break missingId;
      }

      id = R.id.qc_ll_tab_parent;
      LinearLayout qcLlTabParent = rootView.findViewById(id);
      if (qcLlTabParent == null) {
        break missingId;
      }

      id = R.id.qc_ll_typeface;
      LinearLayout qcLlTypeface = rootView.findViewById(id);
      if (qcLlTypeface == null) {
        break missingId;
      }

      id = R.id.qc_sv_theme;
      ScrollView qcSvTheme = rootView.findViewById(id);
      if (qcSvTheme == null) {
        break missingId;
      }

      id = R.id.qc_tv_alpha;
      TextView qcTvAlpha = rootView.findViewById(id);
      if (qcTvAlpha == null) {
        break missingId;
      }

      id = R.id.qc_tv_bg;
      TextView qcTvBg = rootView.findViewById(id);
      if (qcTvBg == null) {
        break missingId;
      }

      id = R.id.qc_tv_help;
      TextView qcTvHelp = rootView.findViewById(id);
      if (qcTvHelp == null) {
        break missingId;
      }

      id = R.id.qc_tv_main_view;
      TextView qcTvMainView = rootView.findViewById(id);
      if (qcTvMainView == null) {
        break missingId;
      }

      id = R.id.qc_tv_mascot;
      TextView qcTvMascot = rootView.findViewById(id);
      if (qcTvMascot == null) {
        break missingId;
      }

      id = R.id.qc_tv_nameplate;
      TextView qcTvNameplate = rootView.findViewById(id);
      if (qcTvNameplate == null) {
        break missingId;
      }

      id = R.id.qc_tv_new_tab_tip;
      TextView qcTvNewTabTip = rootView.findViewById(id);
      if (qcTvNewTabTip == null) {
        break missingId;
      }

      id = R.id.qc_tv_theme;
      TextView qcTvTheme = rootView.findViewById(id);
      if (qcTvTheme == null) {
        break missingId;
      }

      id = R.id.qc_tv_typeface;
      TextView qcTvTypeface = rootView.findViewById(id);
      if (qcTvTypeface == null) {
        break missingId;
      }

      id = R.id.qc_tv_typeface_preview;
      TextView qcTvTypefacePreview = rootView.findViewById(id);
      if (qcTvTypefacePreview == null) {
        break missingId;
      }

      // qc_v_line is looked up as View, so any view class declared with this ID in the layout
      // satisfies it.
      id = R.id.qc_v_line;
      View qcVLine = rootView.findViewById(id);
      if (qcVLine == null) {
        break missingId;
      }

      id = R.id.qc_vp_preview;
      ParentViewPager qcVpPreview = rootView.findViewById(id);
      if (qcVpPreview == null) {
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

      // Many arguments share a type, such as the TextView and ImageView parameters, so a
      // misordered argument compiles and silently binds a field to the wrong view.
      return new ActivityCustomAppBinding((LinearLayout) rootView, backButton, baseTitleBar,
          qcFlNameplate, qcFlSettingContent, qcImgBg, qcImgBgTip, qcImgMascot, qcImgNameplate,
          qcImgNameplateBackground, qcImgNameplateBg, qcImgNameplateFg, qcImgReset, qcImgSave,
          qcImgThemeTip, qcLlPreview, qcLlTabParent, qcLlTypeface, qcSvTheme, qcTvAlpha, qcTvBg,
          qcTvHelp, qcTvMainView, qcTvMascot, qcTvNameplate, qcTvNewTabTip, qcTvTheme,
          qcTvTypeface, qcTvTypefacePreview, qcVLine, qcVpPreview, titleParent, titleText);
    }
    // getResources().getResourceName expands the failing int ID into its package:type/entry form,
    // e.g. a missing title_text yields a message ending in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
