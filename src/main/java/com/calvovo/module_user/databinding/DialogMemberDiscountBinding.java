/*
 * Gives typed, non-null handles to twelve views in the dialog_member_discount layout and to its
 * ConstraintLayout root. The layout is either inflated through inflate, which then calls bind, or
 * an existing view is passed directly to bind. bind searches for each ID in a fixed order and
 * constructs the binding only if every search succeeds; the first failure ends the search and is
 * reported as a NullPointerException carrying the resource name. Besides standard widgets, the
 * binding holds two VipPriceView fields and an SVGAImageView, and three fields are typed only as
 * View, so only View methods are available on them without a cast.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.VipPriceView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * A view binding for {@code R.layout.dialog_member_discount}
 */
public final class DialogMemberDiscountBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind; getRoot returns it, and every other field
   * is found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@link ConstraintLayout} {@code R.id.cl_discount_bottom_container}
   */
  @NonNull
  public final ConstraintLayout clDiscountBottomContainer;

  /**
   * {@link View} {@code R.id.right_arrow}
   */
  @NonNull
  public final View rightArrow;

  /**
   * {@link SVGAImageView} {@code R.id.svga_vip_discount}
   */
  @NonNull
  public final SVGAImageView svgaVipDiscount;

  /**
   * {@link View} {@code R.id.top_container}
   */
  @NonNull
  public final View topContainer;

  /**
   * {@link View} {@code R.id.top_container_color}
   */
  @NonNull
  public final View topContainerColor;

  /**
   * {@link TextView} {@code R.id.tv_btn_get_discount}
   */
  @NonNull
  public final TextView tvBtnGetDiscount;

  /**
   * {@link TextView} {@code R.id.tv_btn_give_up}
   */
  @NonNull
  public final TextView tvBtnGiveUp;

  /**
   * {@link TextView} {@code R.id.tv_member_discount_title}
   */
  @NonNull
  public final TextView tvMemberDiscountTitle;

  /**
   * {@link TextView} {@code R.id.tv_price_title_new}
   */
  @NonNull
  public final TextView tvPriceTitleNew;

  /**
   * {@link TextView} {@code R.id.tv_price_title_ori}
   */
  @NonNull
  public final TextView tvPriceTitleOri;

  /**
   * {@link VipPriceView} {@code R.id.vip_price_view_new}
   */
  @NonNull
  public final VipPriceView vipPriceViewNew;

  /**
   * {@link VipPriceView} {@code R.id.vip_price_view_ori}
   */
  @NonNull
  public final VipPriceView vipPriceViewOri;

  private DialogMemberDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDiscountBottomContainer, @NonNull View rightArrow,
      @NonNull SVGAImageView svgaVipDiscount, @NonNull View topContainer,
      @NonNull View topContainerColor, @NonNull TextView tvBtnGetDiscount,
      @NonNull TextView tvBtnGiveUp, @NonNull TextView tvMemberDiscountTitle,
      @NonNull TextView tvPriceTitleNew, @NonNull TextView tvPriceTitleOri,
      @NonNull VipPriceView vipPriceViewNew, @NonNull VipPriceView vipPriceViewOri) {
    this.rootView = rootView;
    this.clDiscountBottomContainer = clDiscountBottomContainer;
    this.rightArrow = rightArrow;
    this.svgaVipDiscount = svgaVipDiscount;
    this.topContainer = topContainer;
    this.topContainerColor = topContainerColor;
    this.tvBtnGetDiscount = tvBtnGetDiscount;
    this.tvBtnGiveUp = tvBtnGiveUp;
    this.tvMemberDiscountTitle = tvMemberDiscountTitle;
    this.tvPriceTitleNew = tvPriceTitleNew;
    this.tvPriceTitleOri = tvPriceTitleOri;
    this.vipPriceViewNew = vipPriceViewNew;
    this.vipPriceViewOri = vipPriceViewOri;
  }

  /**
   * Returns the ConstraintLayout itself, the view to show in a dialog or add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no LayoutParams from a container, and nothing is
   * attached; the caller places getRoot.
   */
  @NonNull
  public static DialogMemberDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is never left to the inflater; the parent, when given, only shapes LayoutParams,
   * and addView runs on it when attachToParent is true, so that case requires a parent.
   */
  @NonNull
  public static DialogMemberDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_member_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberDiscountBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Because id is reassigned before every lookup, breaking out leaves it equal to the ID that
    // was not found; if both vip_price_view_new and vip_price_view_ori are missing, only
    // vip_price_view_new is reported, as it is checked first.
    missingId: {
      id = R.id.cl_discount_bottom_container;
      ConstraintLayout clDiscountBottomContainer = rootView.findViewById(id);
      if (clDiscountBottomContainer == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      // Plain View needs no cast, so any widget class carrying this ID is accepted; the typed
      // lookups below instead throw ClassCastException when the class does not match.
      View rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.svga_vip_discount;
      SVGAImageView svgaVipDiscount = rootView.findViewById(id);
      if (svgaVipDiscount == null) {
        break missingId;
      }

      id = R.id.top_container;
      View topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_container_color;
      View topContainerColor = rootView.findViewById(id);
      if (topContainerColor == null) {
        break missingId;
      }

      id = R.id.tv_btn_get_discount;
      TextView tvBtnGetDiscount = rootView.findViewById(id);
      if (tvBtnGetDiscount == null) {
        break missingId;
      }

      id = R.id.tv_btn_give_up;
      TextView tvBtnGiveUp = rootView.findViewById(id);
      if (tvBtnGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_member_discount_title;
      TextView tvMemberDiscountTitle = rootView.findViewById(id);
      if (tvMemberDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_title_new;
      TextView tvPriceTitleNew = rootView.findViewById(id);
      if (tvPriceTitleNew == null) {
        break missingId;
      }

      id = R.id.tv_price_title_ori;
      TextView tvPriceTitleOri = rootView.findViewById(id);
      if (tvPriceTitleOri == null) {
        break missingId;
      }

      id = R.id.vip_price_view_new;
      VipPriceView vipPriceViewNew = rootView.findViewById(id);
      if (vipPriceViewNew == null) {
        break missingId;
      }

      id = R.id.vip_price_view_ori;
      VipPriceView vipPriceViewOri = rootView.findViewById(id);
      if (vipPriceViewOri == null) {
        break missingId;
      }

      // Runs only after all twelve checks pass; the cast requires the root passed in to be a
      // ConstraintLayout.
      return new DialogMemberDiscountBinding((ConstraintLayout) rootView,
          clDiscountBottomContainer, rightArrow, svgaVipDiscount, topContainer, topContainerColor,
          tvBtnGetDiscount, tvBtnGiveUp, tvMemberDiscountTitle, tvPriceTitleNew, tvPriceTitleOri,
          vipPriceViewNew, vipPriceViewOri);
    }
    // Converts the stored numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
