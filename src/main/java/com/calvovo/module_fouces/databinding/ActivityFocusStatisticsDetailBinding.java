/*
 * Binds the activity_focus_statistics_detail layout to fifteen typed view fields plus its
 * RelativeLayout root. inflate produces the tree and forwards it to bind, which looks each child
 * up by ID in a fixed order. When all are found, bind calls the private constructor; otherwise it
 * throws a NullPointerException naming the first missing ID. Unlike ActivityClockFoucesBinding,
 * every child here comes from a lookup rather than from the root.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.ui.itemview.RecycleViewItemUIFactory;
import com.calvovo.widget.view.WaggleImageView;

/**
 * A non-null instance means all fifteen lookups succeeded, since the private constructor is called
 * only from bind.
 */
public final class ActivityFocusStatisticsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView focuesType;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final WaggleImageView qcImgBg;

  @NonNull
  public final RecycleViewItemUIFactory recycleFactory;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLong;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Copies the references as given; no checks happen here.
   */
  private ActivityFocusStatisticsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar, @NonNull EditText etRemark,
      @NonNull ImageView focuesType, @NonNull ImageView ivDelete, @NonNull LinearLayout llBottom,
      @NonNull WaggleImageView qcImgBg, @NonNull RecycleViewItemUIFactory recycleFactory,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText, @NonNull TextView tvBack,
      @NonNull TextView tvLong, @NonNull TextView tvShare, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.etRemark = etRemark;
    this.focuesType = focuesType;
    this.ivDelete = ivDelete;
    this.llBottom = llBottom;
    this.qcImgBg = qcImgBg;
    this.recycleFactory = recycleFactory;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.tvBack = tvBack;
    this.tvLong = tvLong;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFocusStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false yields a detached root whose XML layout params are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout's own root, which bind
    // casts to RelativeLayout. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_focus_statistics_detail, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFocusStatisticsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      // The id variable is overwritten before every lookup. A break leaves it pointing at the
      // failing lookup, which the code after the block turns into a resource name.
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

      id = R.id.et_remark;
      // The lookup only checks that some view with this ID exists under the root. The assignment
      // to EditText throws ClassCastException if that view has another type.
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.focues_type;
      ImageView focuesType = rootView.findViewById(id);
      if (focuesType == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      WaggleImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.recycle_factory;
      RecycleViewItemUIFactory recycleFactory = rootView.findViewById(id);
      if (recycleFactory == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_long;
      TextView tvLong = rootView.findViewById(id);
      if (tvLong == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fifteen lookups passed to get here. The root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityFocusStatisticsDetailBinding((RelativeLayout) rootView, backButton,
          baseTitleBar, etRemark, focuesType, ivDelete, llBottom, qcImgBg, recycleFactory,
          scrollView, titleText, tvBack, tvLong, tvShare, tvTime, tvTitle);
    }
    // For example, a layout without tv_share breaks with id set to R.id.tv_share. The message then
    // ends in id/tv_share, and tv_time and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
