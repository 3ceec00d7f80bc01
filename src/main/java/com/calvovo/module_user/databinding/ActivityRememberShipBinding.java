/*
 * Binds the VIP membership screen layout, whose root is a ConstraintLayout, to one typed field for
 * each required view: title bar parts, images, text labels, the VIP list, the scroll view and a
 * VipShipView. The two inflate overloads build the layout from R.layout.activity_remember_ship and
 * then defer to bind. bind does all the lookups and is the only caller of the private constructor,
 * so fields are set exactly once and are never null. A missing id ends the whole binding with a
 * NullPointerException that names that id, and no partial object is ever returned.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.QcNoApplySkinImageView;
import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.VipShipView;

public final class ActivityRememberShipBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so binding a root of
   * any other type throws ClassCastException, and it does so only after every lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Held as a plain View, so callers get only View methods here unless they cast it.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final Button btnVipBottom;

  @NonNull
  public final FrameLayout flGetVip;

  @NonNull
  public final QcNoApplySkinImageView iconIv;

  @NonNull
  public final ImageView imStar;

  @NonNull
  public final ImageView imVipImage;

  @NonNull
  public final TextView introTv;

  @NonNull
  public final RelativeLayout llVipFoever;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView qcBgImage;

  @NonNull
  public final LinearLayout qcLlA1;

  @NonNull
  public final ImageView qcVipImage;

  @NonNull
  public final TextView qcVipText;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final FrameLayout rlTop;

  @NonNull
  public final RecyclerView rvVipList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvAlllongVip;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQuanli;

  @NonNull
  public final TextView tvVipGet;

  @NonNull
  public final VipShipView vipRememberView;

  /**
   * This constructor is private, so bind is the only way to obtain an instance. Many parameters
   * share a type, such as the long run of TextViews, so an argument swapped in bind would still
   * compile but would store the wrong view in a field. Keep the argument order in bind matched to
   * this list.
   */
  private ActivityRememberShipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View backView, @NonNull LinearLayout baseTitleBar,
      @NonNull ImageView bottomImage, @NonNull Button btnVipBottom,
      @NonNull FrameLayout flGetVip, @NonNull QcNoApplySkinImageView iconIv,
      @NonNull ImageView imStar, @NonNull ImageView imVipImage, @NonNull TextView introTv,
      @NonNull RelativeLayout llVipFoever, @NonNull TextView nicknameTv,
      @NonNull ImageView qcBgImage, @NonNull LinearLayout qcLlA1, @NonNull ImageView qcVipImage,
      @NonNull TextView qcVipText, @NonNull ImageView rightButton, @NonNull FrameLayout rlTop,
      @NonNull RecyclerView rvVipList, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout titleParent, @NonNull TextView titleText,
      @NonNull TextView tvAlllongVip, @NonNull TextView tvCountdown, @NonNull TextView tvNo,
      @NonNull TextView tvQq, @NonNull TextView tvQuanli, @NonNull TextView tvVipGet,
      @NonNull VipShipView vipRememberView) {
    // The values are stored without checks because bind has already rejected every null before
    // calling here.
    this.rootView = rootView;
    this.backButton = backButton;
    this.backView = backView;
    this.baseTitleBar = baseTitleBar;
    this.bottomImage = bottomImage;
    this.btnVipBottom = btnVipBottom;
    this.flGetVip = flGetVip;
    this.iconIv = iconIv;
    this.imStar = imStar;
    this.imVipImage = imVipImage;
    this.introTv = introTv;
    this.llVipFoever = llVipFoever;
    this.nicknameTv = nicknameTv;
    this.qcBgImage = qcBgImage;
    this.qcLlA1 = qcLlA1;
    this.qcVipImage = qcVipImage;
    this.qcVipText = qcVipText;
    this.rightButton = rightButton;
    this.rlTop = rlTop;
    this.rvVipList = rvVipList;
    this.scrollView = scrollView;
    this.titleParent = titleParent;
    this.titleText = titleText;
    this.tvAlllongVip = tvAlllongVip;
    this.tvCountdown = tvCountdown;
    this.tvNo = tvNo;
    this.tvQq = tvQq;
    this.tvQuanli = tvQuanli;
    this.tvVipGet = tvVipGet;
    this.vipRememberView = vipRememberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRememberShipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params, so the
    // root's own layout attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRememberShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. Attaching is
    // left to the branch below, which is why attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_remember_ship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root may already sit
    // inside the parent.
    return bind(root);
  }

  /**
   * Looks up every required id in a fixed order, from the back button down to the VIP ship view.
   * It builds the binding only when every lookup returns a view, and otherwise it reports the
   * first id, in this order, that has no match.
   */
  @NonNull
  public static ActivityRememberShipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each findViewById so that, after a break, the code below the block
      // knows which lookup failed. A new lookup added without this step would report the id of the
      // lookup before it.
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_view;
      // Because the target type is View, a view of any class with this id is accepted.
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.btn_vip_bottom;
      Button btnVipBottom = rootView.findViewById(id);
      if (btnVipBottom == null) {
        break missingId;
      }

      id = R.id.fl_getVip;
      FrameLayout flGetVip = rootView.findViewById(id);
      if (flGetVip == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      // findViewById is generic, so if this id belongs to a view of another class, this assignment
      // throws ClassCastException instead of the missing-view error.
      QcNoApplySkinImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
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

      id = R.id.ll_vip_foever;
      RelativeLayout llVipFoever = rootView.findViewById(id);
      if (llVipFoever == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.qc_bg_image;
      ImageView qcBgImage = rootView.findViewById(id);
      if (qcBgImage == null) {
        break missingId;
      }

      id = R.id.qc_ll_a1;
      LinearLayout qcLlA1 = rootView.findViewById(id);
      if (qcLlA1 == null) {
        break missingId;
      }

      id = R.id.qc_vip_image;
      ImageView qcVipImage = rootView.findViewById(id);
      if (qcVipImage == null) {
        break missingId;
      }

      id = R.id.qc_vip_text;
      TextView qcVipText = rootView.findViewById(id);
      if (qcVipText == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rl_top;
      FrameLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_vip_list;
      RecyclerView rvVipList = rootView.findViewById(id);
      if (rvVipList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      id = R.id.tv_alllong_vip;
      TextView tvAlllongVip = rootView.findViewById(id);
      if (tvAlllongVip == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_No;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_quanli;
      TextView tvQuanli = rootView.findViewById(id);
      if (tvQuanli == null) {
        break missingId;
      }

      id = R.id.tv_vip_get;
      TextView tvVipGet = rootView.findViewById(id);
      if (tvVipGet == null) {
        break missingId;
      }

      id = R.id.vip_remember_view;
      // This is the last lookup. Reaching the return below means every field has a non-null view.
      VipShipView vipRememberView = rootView.findViewById(id);
      if (vipRememberView == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's ConstraintLayout root. Binding a
      // child view instead fails here.
      return new ActivityRememberShipBinding((ConstraintLayout) rootView, backButton, backView,
          baseTitleBar, bottomImage, btnVipBottom, flGetVip, iconIv, imStar, imVipImage, introTv,
          llVipFoever, nicknameTv, qcBgImage, qcLlA1, qcVipImage, qcVipText, rightButton, rlTop,
          rvVipList, scrollView, titleParent, titleText, tvAlllongVip, tvCountdown, tvNo, tvQq,
          tvQuanli, tvVipGet, vipRememberView);
    }
    // Example: if every view up to tv_quanli is found but tv_vip_get is missing, the break leaves
    // id as R.id.tv_vip_get and the message names it. The lookups after it never run, so a second
    // gap, such as a missing vip_remember_view, shows up only once the first one is filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
