/*
 * Gives typed access to the views of the habit main layout, whose root is a RelativeLayout.
 * Callers either use one of the two inflate methods, both of which end in bind, or pass an already
 * inflated root straight to bind. bind looks up each required child by id once and stops with the
 * name of the first one it cannot find. It then hands all of them to the private constructor, so
 * any instance it returns holds every reference non-null. The title bar under rl_title2 is exposed
 * as its own nested binding rather than as a raw view.
 */
package com.calvovo.module_habit.databinding;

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

import com.calvovo.lib_qccommon.widget.NoScrollViewPager;
import com.calvovo.library.databinding.AllLitPgMainTitlebarSimpleBinding;
import com.calvovo.module_habit.R;
import com.calvovo.ui.view.QCDrawerLayout;
import com.calvovo.widget.view.WaggleImageView;

/**
 * Instances come only from bind, since the constructor is private. The fields are final and set
 * once, so they keep pointing at the same views for the life of the binding.
 */
public final class ActivityHabitMainLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseTitleBar;

  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final RelativeLayout btnEdit;

  @NonNull
  public final FrameLayout drawerLayout;

  @NonNull
  public final View habitTopRightLine;

  @NonNull
  public final LinearLayout habitTopRightLl;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imMore;

  @NonNull
  public final ImageView menuIv2;

  @NonNull
  public final QCDrawerLayout qcDrawerlayout;

  @NonNull
  public final WaggleImageView qcImgBg;

  /**
   * Holds a nested binding over the included title bar, not the raw view, so its root and children
   * are reached through that binding.
   */
  @NonNull
  public final AllLitPgMainTitlebarSimpleBinding rlTitle2;

  @NonNull
  public final RelativeLayout rlToday;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityHabitMainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseTitleBar, @NonNull RelativeLayout btnClose,
      @NonNull RelativeLayout btnEdit, @NonNull FrameLayout drawerLayout,
      @NonNull View habitTopRightLine, @NonNull LinearLayout habitTopRightLl,
      @NonNull ImageView imClose, @NonNull ImageView imMore, @NonNull ImageView menuIv2,
      @NonNull QCDrawerLayout qcDrawerlayout, @NonNull WaggleImageView qcImgBg,
      @NonNull AllLitPgMainTitlebarSimpleBinding rlTitle2, @NonNull RelativeLayout rlToday,
      @NonNull TextView titleText2, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.drawerLayout = drawerLayout;
    this.habitTopRightLine = habitTopRightLine;
    this.habitTopRightLl = habitTopRightLl;
    this.imClose = imClose;
    this.imMore = imMore;
    this.menuIv2 = menuIv2;
    this.qcDrawerlayout = qcDrawerlayout;
    this.qcImgBg = qcImgBg;
    this.rlTitle2 = rlTitle2;
    this.rlToday = rlToday;
    this.titleText2 = titleText2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container and does not
    // attach it, so the caller has to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, so that the inflated root
    // itself is returned and passed to bind. parent is still given so the inflater can build
    // layout params that match it.
    View root = inflater.inflate(R.layout.activity_habit_main_layout, parent, false);
    // parent must be non-null when attachToParent is true; a null parent with true throws a
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitMainLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out of this block. If both btn_close
    // and im_more were absent, only btn_close would be reported, because its check comes first and
    // nothing after it runs.
    missingId: {
      id = R.id.base_titleBar;
      RelativeLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      RelativeLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      RelativeLayout btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      FrameLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.habit_top_right_line;
      View habitTopRightLine = rootView.findViewById(id);
      if (habitTopRightLine == null) {
        break missingId;
      }

      id = R.id.habit_top_right_ll;
      LinearLayout habitTopRightLl = rootView.findViewById(id);
      if (habitTopRightLl == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = rootView.findViewById(id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.im_more;
      ImageView imMore = rootView.findViewById(id);
      if (imMore == null) {
        break missingId;
      }

      id = R.id.menu_iv2;
      ImageView menuIv2 = rootView.findViewById(id);
      if (menuIv2 == null) {
        break missingId;
      }

      id = R.id.qc_drawerlayout;
      QCDrawerLayout qcDrawerlayout = rootView.findViewById(id);
      if (qcDrawerlayout == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      WaggleImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.rl_title2;
      // Looked up as a plain View because it is handed to the title bar binding's own bind instead
      // of being stored directly.
      View rlTitle2 = rootView.findViewById(id);
      if (rlTitle2 == null) {
        break missingId;
      }
      // The nested bind runs here, before rl_today, title_text2 and viewPager are checked.
      AllLitPgMainTitlebarSimpleBinding binding_rlTitle2 = AllLitPgMainTitlebarSimpleBinding.bind(rlTitle2);

      id = R.id.rl_today;
      RelativeLayout rlToday = rootView.findViewById(id);
      if (rlToday == null) {
        break missingId;
      }

      id = R.id.title_text2;
      TextView titleText2 = rootView.findViewById(id);
      if (titleText2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      // It comes after all lookups, so a missing id is reported before a wrong root type.
      return new ActivityHabitMainLayoutBinding((RelativeLayout) rootView, baseTitleBar, btnClose,
          btnEdit, drawerLayout, habitTopRightLine, habitTopRightLl, imClose, imMore, menuIv2,
          qcDrawerlayout, qcImgBg, binding_rlTitle2, rlToday, titleText2, viewPager);
    }
    // Reached only through a break, so id still holds the id that failed. getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
