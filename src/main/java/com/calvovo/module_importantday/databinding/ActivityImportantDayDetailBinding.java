/*
 * Binds the activity_important_day_detail layout, a FrameLayout root whose eight looked-up
 * children are five ImageViews, a LinearLayout, a ViewPager2 and a BottomMenuFactory view. As in
 * the module's other bindings, inflation and lookup are kept apart. Inflate produces the tree.
 * Bind resolves every child by ID in declaration order and builds the object only when none is
 * missing.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.module_importantday.R;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;

public final class ActivityImportantDayDetailBinding implements ViewBinding {
  /**
   * Narrowed to FrameLayout by the cast in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final BottomMenuFactory qcEditMoreMenuFactory;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcImgMask;

  @NonNull
  public final ImageView qcImgSound;

  /**
   * An AndroidX ViewPager2; bind only fetches it, so adapter and orientation setup are left to
   * whoever holds this binding.
   */
  @NonNull
  public final ViewPager2 qcVp2;

  @NonNull
  public final ImageView rightButton;

  private ActivityImportantDayDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull BottomMenuFactory qcEditMoreMenuFactory, @NonNull ImageView qcImgBg,
      @NonNull ImageView qcImgMask, @NonNull ImageView qcImgSound, @NonNull ViewPager2 qcVp2,
      @NonNull ImageView rightButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.qcEditMoreMenuFactory = qcEditMoreMenuFactory;
    this.qcImgBg = qcImgBg;
    this.qcImgMask = qcImgMask;
    this.qcImgSound = qcImgSound;
    this.qcVp2 = qcVp2;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no parent layout parameters are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantDayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root itself, which bind needs;
    // attaching is done by addView below when requested.
    View root = inflater.inflate(R.layout.activity_important_day_detail, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDayDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in declaration order from back_button to right_button; a missing base_titleBar,
    // for example, breaks out with id set to it and leaves the later views unchecked.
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

      id = R.id.qc_edit_more_menu_factory;
      BottomMenuFactory qcEditMoreMenuFactory = rootView.findViewById(id);
      if (qcEditMoreMenuFactory == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_img_mask;
      ImageView qcImgMask = rootView.findViewById(id);
      if (qcImgMask == null) {
        break missingId;
      }

      id = R.id.qc_img_sound;
      ImageView qcImgSound = rootView.findViewById(id);
      if (qcImgSound == null) {
        break missingId;
      }

      id = R.id.qc_vp2;
      ViewPager2 qcVp2 = rootView.findViewById(id);
      if (qcVp2 == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      return new ActivityImportantDayDetailBinding((FrameLayout) rootView, backButton, baseTitleBar,
          qcEditMoreMenuFactory, qcImgBg, qcImgMask, qcImgSound, qcVp2, rightButton);
    }
    // Only a break reaches this; the resource name of id identifies the absent view in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
