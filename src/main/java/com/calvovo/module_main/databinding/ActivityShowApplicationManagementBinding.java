/*
 * Binds the fifteen required views of activity_show_application_management to final fields on a
 * FrameLayout root. Either inflate overload builds the tree and passes its root to bind, which
 * finds each id in a fixed order and throws on the first one that is absent, so every field of an
 * instance is non-null. Several ids, back_button, base_titleBar, title_parent and title_text, are
 * also looked up by ActivityMoreApplicationBinding, so both layouts must keep those ids with the
 * same view types for the two bindings to succeed. The binding keeps no state beyond these view
 * references, all set once in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_main.R;

public final class ActivityShowApplicationManagementBinding implements ViewBinding {
  /**
   * Root passed to bind; the cast to FrameLayout there means any other root type throws a
   * ClassCastException once the lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  /**
   * qc_rv_hide and qc_rv_show are FullVerticalRecyclerView, while rv_app is a plain RecyclerView;
   * changing a view's class in the layout without matching these field types makes the assignment
   * in bind fail at run time.
   */
  @NonNull
  public final FullVerticalRecyclerView qcRvHide;

  @NonNull
  public final FullVerticalRecyclerView qcRvShow;

  @NonNull
  public final TextView qcTvHideTitle;

  @NonNull
  public final TextView qcTvShowTitle;

  @NonNull
  public final TextView qcTvTitle;

  /**
   * Two image buttons and two texts share the right-hand area ids; right_button and right_button2
   * are distinct ids with the same type, so only the ids keep them apart.
   */
  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ImageView rightButton2;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView rightTextOther;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  /**
   * Reachable only from bind, after all fifteen views were checked for null.
   */
  private ActivityShowApplicationManagementBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull FullVerticalRecyclerView qcRvHide, @NonNull FullVerticalRecyclerView qcRvShow,
      @NonNull TextView qcTvHideTitle, @NonNull TextView qcTvShowTitle, @NonNull TextView qcTvTitle,
      @NonNull ImageView rightButton, @NonNull ImageView rightButton2, @NonNull TextView rightText,
      @NonNull TextView rightTextOther, @NonNull RelativeLayout rlRight,
      @NonNull RecyclerView rvApp, @NonNull RelativeLayout titleParent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.qcRvHide = qcRvHide;
    this.qcRvShow = qcRvShow;
    this.qcTvHideTitle = qcTvHideTitle;
    this.qcTvShowTitle = qcTvShowTitle;
    this.qcTvTitle = qcTvTitle;
    this.rightButton = rightButton;
    this.rightButton2 = rightButton2;
    this.rightText = rightText;
    this.rightTextOther = rightTextOther;
    this.rlRight = rlRight;
    this.rvApp = rvApp;
    this.titleParent = titleParent;
    this.titleText = titleText;
  }

  /**
   * Returns the FrameLayout root, narrower than the View return type ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowApplicationManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the tree detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowApplicationManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attach is kept false so the inflater returns the
    // layout root, which is what bind searches.
    View root = inflater.inflate(R.layout.activity_show_application_management, parent, false);
    // With attachToParent true a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowApplicationManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when back_button and rv_app are both absent the error names
      // back_button.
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

      id = R.id.qc_rv_hide;
      FullVerticalRecyclerView qcRvHide = rootView.findViewById(id);
      if (qcRvHide == null) {
        break missingId;
      }

      id = R.id.qc_rv_show;
      FullVerticalRecyclerView qcRvShow = rootView.findViewById(id);
      if (qcRvShow == null) {
        break missingId;
      }

      id = R.id.qc_tv_hide_title;
      TextView qcTvHideTitle = rootView.findViewById(id);
      if (qcTvHideTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_show_title;
      TextView qcTvShowTitle = rootView.findViewById(id);
      if (qcTvShowTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_button2;
      ImageView rightButton2 = rootView.findViewById(id);
      if (rightButton2 == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.right_text_other;
      TextView rightTextOther = rootView.findViewById(id);
      if (rightTextOther == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rv_app;
      RecyclerView rvApp = rootView.findViewById(id);
      if (rvApp == null) {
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

      // Reached only when all fifteen lookups succeeded; the root cast comes last.
      return new ActivityShowApplicationManagementBinding((FrameLayout) rootView, backButton,
          baseTitleBar, qcRvHide, qcRvShow, qcTvHideTitle, qcTvShowTitle, qcTvTitle, rightButton,
          rightButton2, rightText, rightTextOther, rlRight, rvApp, titleParent, titleText);
    }
    // getResourceName yields the package:type/entry name of the id stored by the break, which the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
