/*
 * Binds the activity_fouces_finish_new layout: inflate builds the tree from that layout and hands
 * its root to bind, which looks up fifteen child views by ID in a fixed order and only then calls
 * the private constructor. The fields are public and final, so callers read the views straight
 * from the binding once it is built. bind throws instead of returning when a view is missing, so
 * any binding it returns has every field set.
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

public final class ActivityFoucesFinishNewBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; no other field in this binding refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final EditText evRemark;

  @NonNull
  public final ImageView focuesType;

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
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLong;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after each lookup has returned a view, so no argument reaches
   * it as null.
   */
  private ActivityFoucesFinishNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull ImageView btnMore, @NonNull EditText evRemark, @NonNull ImageView focuesType,
      @NonNull LinearLayout llBottom, @NonNull WaggleImageView qcImgBg,
      @NonNull RecycleViewItemUIFactory recycleFactory, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView tvConfirm, @NonNull TextView tvLong,
      @NonNull TextView tvShare, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.btnMore = btnMore;
    this.evRemark = evRemark;
    this.focuesType = focuesType;
    this.llBottom = llBottom;
    this.qcImgBg = qcImgBg;
    this.recycleFactory = recycleFactory;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.tvConfirm = tvConfirm;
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

  /**
   * Shorthand for inflate with a null parent and attachToParent false; the root comes back
   * detached and without parent layout parameters.
   */
  @NonNull
  public static ActivityFoucesFinishNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoucesFinishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root, which bind expects;
    // attaching, when asked for, happens afterwards with addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_fouces_finish_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any root built from activity_fouces_finish_new; the root must be a RelativeLayout,
   * since it is cast to one when the binding is built.
   */
  @NonNull
  public static ActivityFoucesFinishNewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends in an exception naming its ID.
    int id;
    // The order of the checks decides which ID gets reported: if both btn_more and tv_share were
    // missing, the break after btn_more happens first and only that name reaches the exception.
    missingId: {
      id = R.id.back_button;
      // The assignment casts findViewById's result, so a view of a different class under
      // back_button throws ClassCastException instead of the missing-view error.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ev_remark;
      EditText evRemark = rootView.findViewById(id);
      if (evRemark == null) {
        break missingId;
      }

      id = R.id.focues_type;
      ImageView focuesType = rootView.findViewById(id);
      if (focuesType == null) {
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

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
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

      // Reached only when all fifteen lookups succeeded; the root is cast to RelativeLayout here.
      return new ActivityFoucesFinishNewBinding((RelativeLayout) rootView, backButton, baseTitleBar,
          btnMore, evRemark, focuesType, llBottom, qcImgBg, recycleFactory, scrollView, titleText,
          tvConfirm, tvLong, tvShare, tvTime, tvTitle);
    }
    // id still holds the ID whose lookup failed, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
