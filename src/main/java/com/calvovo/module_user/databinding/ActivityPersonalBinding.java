/*
 * Wraps one inflated personal-page layout tree and exposes its many child views as final fields,
 * so screen code can reach them without its own lookups. Both inflate overloads lead into the
 * three-argument one, which inflates the layout and passes the root to bind. bind finds each
 * required id in a fixed order inside one labeled block and records the id being searched before
 * each lookup. The first failure jumps to a single throw that names that id. If every view is
 * found, the private constructor stores them all. The root also serves as the qcLlPersonalInfo
 * field, so two references point at one FrameLayout.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.QcNoApplySkinImageView;
import com.calvovo.module_user.R;

public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * Same object as qcLlPersonalInfo: bind passes the root view for both, so getRoot and that field
   * always return the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared with a library widget type. A view of another class under icon_iv fails with
   * ClassCastException at its lookup in bind rather than taking the missing-id path.
   */
  @NonNull
  public final QcNoApplySkinImageView iconIv;

  @NonNull
  public final ImageView imNew;

  /**
   * imSetting and menu2 are TextViews whatever their names suggest, so callers get TextView
   * methods on them.
   */
  @NonNull
  public final TextView imSetting;

  @NonNull
  public final ImageView imStar;

  @NonNull
  public final ImageView imVipImage;

  @NonNull
  public final TextView introTv;

  /**
   * lineForm, qcVAddition and viewReward are typed as plain View, so any view class under those
   * ids is accepted. Callers can use only View methods on them, such as visibility or click
   * listeners.
   */
  @NonNull
  public final View lineForm;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout menu1;

  @NonNull
  public final TextView menu2;

  @NonNull
  public final LinearLayout menu3;

  @NonNull
  public final LinearLayout menu4;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final FrameLayout qcFlNotVip;

  @NonNull
  public final FrameLayout qcFlVip;

  @NonNull
  public final ImageView qcImgAvatar;

  @NonNull
  public final ImageView qcImgNameplate;

  @NonNull
  public final ImageView qcImgVipLogo;

  @NonNull
  public final ImageView qcImgVipStar;

  @NonNull
  public final LinearLayout qcLlA1;

  @NonNull
  public final LinearLayout qcLlAllApp;

  @NonNull
  public final LinearLayout qcLlNoVip;

  @NonNull
  public final FrameLayout qcLlNoVipBg;

  @NonNull
  public final LinearLayout qcLlOpenVip;

  /**
   * Not looked up by id: bind assigns the root itself here, so changing this view means changing
   * the layout's root.
   */
  @NonNull
  public final FrameLayout qcLlPersonalInfo;

  @NonNull
  public final LinearLayout qcLlReward;

  @NonNull
  public final TextView qcTvAdviceUnreadCount;

  @NonNull
  public final TextView qcTvAppCount;

  @NonNull
  public final TextView qcTvAppTitle;

  @NonNull
  public final TextView qcTvForum;

  /**
   * qcTvPickVipId is a FrameLayout, and qcTvSafe, qcTvSkin and qcTvStable are LinearLayouts. The
   * declared type, not the name prefix, decides which methods apply.
   */
  @NonNull
  public final FrameLayout qcTvPickVipId;

  @NonNull
  public final TextView qcTvReward;

  @NonNull
  public final LinearLayout qcTvSafe;

  @NonNull
  public final LinearLayout qcTvSkin;

  @NonNull
  public final LinearLayout qcTvStable;

  @NonNull
  public final TextView qcTvVipId;

  @NonNull
  public final TextView qcTvVipTime;

  @NonNull
  public final NestedScrollView qcUserScrollview;

  @NonNull
  public final View qcVAddition;

  @NonNull
  public final TextView remindLy;

  @NonNull
  public final TextView tvAdviseUnread;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDestop;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvVipText;

  @NonNull
  public final View viewReward;

  /**
   * Many parameters share a type, so the compiler cannot catch two TextView arguments swapped
   * between this signature and the call in bind. The order here and there must match one for one,
   * or fields end up pointing at the wrong views.
   */
  private ActivityPersonalBinding(@NonNull FrameLayout rootView,
      @NonNull QcNoApplySkinImageView iconIv, @NonNull ImageView imNew,
      @NonNull TextView imSetting, @NonNull ImageView imStar, @NonNull ImageView imVipImage,
      @NonNull TextView introTv, @NonNull View lineForm, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout menu1, @NonNull TextView menu2, @NonNull LinearLayout menu3,
      @NonNull LinearLayout menu4, @NonNull TextView nicknameTv, @NonNull FrameLayout qcFlNotVip,
      @NonNull FrameLayout qcFlVip, @NonNull ImageView qcImgAvatar,
      @NonNull ImageView qcImgNameplate, @NonNull ImageView qcImgVipLogo,
      @NonNull ImageView qcImgVipStar, @NonNull LinearLayout qcLlA1,
      @NonNull LinearLayout qcLlAllApp, @NonNull LinearLayout qcLlNoVip,
      @NonNull FrameLayout qcLlNoVipBg, @NonNull LinearLayout qcLlOpenVip,
      @NonNull FrameLayout qcLlPersonalInfo, @NonNull LinearLayout qcLlReward,
      @NonNull TextView qcTvAdviceUnreadCount, @NonNull TextView qcTvAppCount,
      @NonNull TextView qcTvAppTitle, @NonNull TextView qcTvForum,
      @NonNull FrameLayout qcTvPickVipId, @NonNull TextView qcTvReward,
      @NonNull LinearLayout qcTvSafe, @NonNull LinearLayout qcTvSkin,
      @NonNull LinearLayout qcTvStable, @NonNull TextView qcTvVipId,
      @NonNull TextView qcTvVipTime, @NonNull NestedScrollView qcUserScrollview,
      @NonNull View qcVAddition, @NonNull TextView remindLy, @NonNull TextView tvAdviseUnread,
      @NonNull TextView tvCountdown, @NonNull TextView tvDestop, @NonNull TextView tvHelp,
      @NonNull TextView tvMessage, @NonNull TextView tvVipText, @NonNull View viewReward) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.imNew = imNew;
    this.imSetting = imSetting;
    this.imStar = imStar;
    this.imVipImage = imVipImage;
    this.introTv = introTv;
    this.lineForm = lineForm;
    this.llMessage = llMessage;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
    this.nicknameTv = nicknameTv;
    this.qcFlNotVip = qcFlNotVip;
    this.qcFlVip = qcFlVip;
    this.qcImgAvatar = qcImgAvatar;
    this.qcImgNameplate = qcImgNameplate;
    this.qcImgVipLogo = qcImgVipLogo;
    this.qcImgVipStar = qcImgVipStar;
    this.qcLlA1 = qcLlA1;
    this.qcLlAllApp = qcLlAllApp;
    this.qcLlNoVip = qcLlNoVip;
    this.qcLlNoVipBg = qcLlNoVipBg;
    this.qcLlOpenVip = qcLlOpenVip;
    this.qcLlPersonalInfo = qcLlPersonalInfo;
    this.qcLlReward = qcLlReward;
    this.qcTvAdviceUnreadCount = qcTvAdviceUnreadCount;
    this.qcTvAppCount = qcTvAppCount;
    this.qcTvAppTitle = qcTvAppTitle;
    this.qcTvForum = qcTvForum;
    this.qcTvPickVipId = qcTvPickVipId;
    this.qcTvReward = qcTvReward;
    this.qcTvSafe = qcTvSafe;
    this.qcTvSkin = qcTvSkin;
    this.qcTvStable = qcTvStable;
    this.qcTvVipId = qcTvVipId;
    this.qcTvVipTime = qcTvVipTime;
    this.qcUserScrollview = qcUserScrollview;
    this.qcVAddition = qcVAddition;
    this.remindLy = remindLy;
    this.tvAdviseUnread = tvAdviseUnread;
    this.tvCountdown = tvCountdown;
    this.tvDestop = tvDestop;
    this.tvHelp = tvHelp;
    this.tvMessage = tvMessage;
    this.tvVipText = tvVipText;
    this.viewReward = viewReward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params built from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because inflating with true
    // returns the parent instead of the new root, and bind needs the root. The parent is still
    // passed so the inflater can build the root's layout params for it.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id first and breaks out on null, so id always names the view that
    // was missing when control reaches the throw. Reaching the return means every lookup
    // succeeded.
    missingId: {
      id = R.id.icon_iv;
      // findViewById tests the root and then its descendants and returns the first match. Each
      // lookup walks the tree again, so the whole method costs one search per field.
      QcNoApplySkinImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.im_new;
      ImageView imNew = rootView.findViewById(id);
      if (imNew == null) {
        break missingId;
      }

      id = R.id.im_setting;
      TextView imSetting = rootView.findViewById(id);
      if (imSetting == null) {
        break missingId;
      }

      id = R.id.im_star;
      ImageView imStar = rootView.findViewById(id);
      if (imStar == null) {
        break missingId;
      }

      id = R.id.im_vip_image;
      ImageView imVipImage = rootView.findViewById(id);
      if (imVipImage == null) {
        break missingId;
      }

      id = R.id.intro_tv;
      TextView introTv = rootView.findViewById(id);
      if (introTv == null) {
        break missingId;
      }

      id = R.id.line_form;
      View lineForm = rootView.findViewById(id);
      if (lineForm == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.menu1;
      LinearLayout menu1 = rootView.findViewById(id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      TextView menu2 = rootView.findViewById(id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      LinearLayout menu3 = rootView.findViewById(id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu4;
      LinearLayout menu4 = rootView.findViewById(id);
      if (menu4 == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.qc_fl_not_vip;
      FrameLayout qcFlNotVip = rootView.findViewById(id);
      if (qcFlNotVip == null) {
        break missingId;
      }

      id = R.id.qc_fl_vip;
      FrameLayout qcFlVip = rootView.findViewById(id);
      if (qcFlVip == null) {
        break missingId;
      }

      id = R.id.qc_img_avatar;
      ImageView qcImgAvatar = rootView.findViewById(id);
      if (qcImgAvatar == null) {
        break missingId;
      }

      id = R.id.qc_img_nameplate;
      ImageView qcImgNameplate = rootView.findViewById(id);
      if (qcImgNameplate == null) {
        break missingId;
      }

      id = R.id.qc_img_vip_logo;
      ImageView qcImgVipLogo = rootView.findViewById(id);
      if (qcImgVipLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_vip_star;
      ImageView qcImgVipStar = rootView.findViewById(id);
      if (qcImgVipStar == null) {
        break missingId;
      }

      id = R.id.qc_ll_a1;
      LinearLayout qcLlA1 = rootView.findViewById(id);
      if (qcLlA1 == null) {
        break missingId;
      }

      id = R.id.qc_ll_all_app;
      LinearLayout qcLlAllApp = rootView.findViewById(id);
      if (qcLlAllApp == null) {
        break missingId;
      }

      id = R.id.qc_ll_no_vip;
      LinearLayout qcLlNoVip = rootView.findViewById(id);
      if (qcLlNoVip == null) {
        break missingId;
      }

      id = R.id.qc_ll_no_vip_bg;
      FrameLayout qcLlNoVipBg = rootView.findViewById(id);
      if (qcLlNoVipBg == null) {
        break missingId;
      }

      id = R.id.qc_ll_open_vip;
      LinearLayout qcLlOpenVip = rootView.findViewById(id);
      if (qcLlOpenVip == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself is used; a root that is not a
      // FrameLayout throws ClassCastException at this cast. id is not changed, so it still holds
      // R.id.qc_ll_open_vip, and the next step overwrites it before any break can use it.
      FrameLayout qcLlPersonalInfo = (FrameLayout) rootView;

      // Example: if every view up to here exists but qc_ll_reward does not, id becomes
      // R.id.qc_ll_reward and the break sends that id to the throw. The later ids from
      // qc_tv_advice_unread_count to view_reward are never searched.
      id = R.id.qc_ll_reward;
      LinearLayout qcLlReward = rootView.findViewById(id);
      if (qcLlReward == null) {
        break missingId;
      }

      id = R.id.qc_tv_advice_unread_count;
      TextView qcTvAdviceUnreadCount = rootView.findViewById(id);
      if (qcTvAdviceUnreadCount == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_count;
      TextView qcTvAppCount = rootView.findViewById(id);
      if (qcTvAppCount == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_title;
      TextView qcTvAppTitle = rootView.findViewById(id);
      if (qcTvAppTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_forum;
      TextView qcTvForum = rootView.findViewById(id);
      if (qcTvForum == null) {
        break missingId;
      }

      id = R.id.qc_tv_pick_vip_id;
      FrameLayout qcTvPickVipId = rootView.findViewById(id);
      if (qcTvPickVipId == null) {
        break missingId;
      }

      id = R.id.qc_tv_reward;
      TextView qcTvReward = rootView.findViewById(id);
      if (qcTvReward == null) {
        break missingId;
      }

      id = R.id.qc_tv_safe;
      LinearLayout qcTvSafe = rootView.findViewById(id);
      if (qcTvSafe == null) {
        break missingId;
      }

      id = R.id.qc_tv_skin;
      LinearLayout qcTvSkin = rootView.findViewById(id);
      if (qcTvSkin == null) {
        break missingId;
      }

      id = R.id.qc_tv_stable;
      LinearLayout qcTvStable = rootView.findViewById(id);
      if (qcTvStable == null) {
        break missingId;
      }

      id = R.id.qc_tv_vip_id;
      TextView qcTvVipId = rootView.findViewById(id);
      if (qcTvVipId == null) {
        break missingId;
      }

      id = R.id.qc_tv_vip_time;
      TextView qcTvVipTime = rootView.findViewById(id);
      if (qcTvVipTime == null) {
        break missingId;
      }

      id = R.id.qc_user_scrollview;
      NestedScrollView qcUserScrollview = rootView.findViewById(id);
      if (qcUserScrollview == null) {
        break missingId;
      }

      id = R.id.qc_v_addition;
      View qcVAddition = rootView.findViewById(id);
      if (qcVAddition == null) {
        break missingId;
      }

      id = R.id.remind_ly;
      TextView remindLy = rootView.findViewById(id);
      if (remindLy == null) {
        break missingId;
      }

      id = R.id.tv_advise_unread;
      TextView tvAdviseUnread = rootView.findViewById(id);
      if (tvAdviseUnread == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_destop;
      TextView tvDestop = rootView.findViewById(id);
      if (tvDestop == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      TextView tvVipText = rootView.findViewById(id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.view_reward;
      View viewReward = rootView.findViewById(id);
      if (viewReward == null) {
        break missingId;
      }

      // The root is passed twice: once cast as the rootView and again as qcLlPersonalInfo. The
      // arguments follow the constructor's parameter order.
      return new ActivityPersonalBinding((FrameLayout) rootView, iconIv, imNew, imSetting, imStar,
          imVipImage, introTv, lineForm, llMessage, menu1, menu2, menu3, menu4, nicknameTv,
          qcFlNotVip, qcFlVip, qcImgAvatar, qcImgNameplate, qcImgVipLogo, qcImgVipStar, qcLlA1,
          qcLlAllApp, qcLlNoVip, qcLlNoVipBg, qcLlOpenVip, qcLlPersonalInfo, qcLlReward,
          qcTvAdviceUnreadCount, qcTvAppCount, qcTvAppTitle, qcTvForum, qcTvPickVipId, qcTvReward,
          qcTvSafe, qcTvSkin, qcTvStable, qcTvVipId, qcTvVipTime, qcUserScrollview, qcVAddition,
          remindLy, tvAdviseUnread, tvCountdown, tvDestop, tvHelp, tvMessage, tvVipText, viewReward);
    }
    // getResourceName turns the failing numeric id into its full resource name for the message.
    // For example, a missing tv_help gives a message ending in the name of R.id.tv_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
