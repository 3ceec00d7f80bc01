/*
 * Gives typed access to the views of the fragment_important_day_main layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and pass it to bind. bind can also be
 * called on a tree that was inflated elsewhere. bind looks up seven required child views by id and
 * stores them in final fields. If any lookup fails, bind throws instead of constructing, so a
 * caller gets either a fully filled binding or an exception, never a partial one.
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

import com.calvovo.lib_qccommon.widget.ImageDragView;
import com.calvovo.module_importantday.R;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;
import com.calvovo.ui.view.QCDrawerLayout;

public final class FragmentImportantDayMainBinding implements ViewBinding {
  /**
   * The root handed to bind. It is private and is reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final BottomMenuFactory editMoreMenuFactory;

  @NonNull
  public final QCDrawerLayout qcDrawerlayout;

  @NonNull
  public final FrameLayout qcFlChildParent;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final FrameLayout qcLeftMenu;

  @NonNull
  public final ImageDragView qcVAdd;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentImportantDayMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull BottomMenuFactory editMoreMenuFactory,
      @NonNull QCDrawerLayout qcDrawerlayout, @NonNull FrameLayout qcFlChildParent,
      @NonNull ImageView qcImgBg, @NonNull FrameLayout qcLeftMenu, @NonNull ImageDragView qcVAdd) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.editMoreMenuFactory = editMoreMenuFactory;
    this.qcDrawerlayout = qcDrawerlayout;
    this.qcFlChildParent = qcFlChildParent;
    this.qcImgBg = qcImgBg;
    this.qcLeftMenu = qcLeftMenu;
    this.qcVAdd = qcVAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportantDayMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportantDayMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_important_day_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportantDayMainBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block and skips the constructor. For example, if
    // base_titleBar is found but edit_more_menu_factory is not, id still holds
    // R.id.edit_more_menu_factory, and the remaining five ids are never looked up.
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.edit_more_menu_factory;
      BottomMenuFactory editMoreMenuFactory = rootView.findViewById(id);
      if (editMoreMenuFactory == null) {
        break missingId;
      }

      id = R.id.qc_drawerlayout;
      QCDrawerLayout qcDrawerlayout = rootView.findViewById(id);
      if (qcDrawerlayout == null) {
        break missingId;
      }

      id = R.id.qc_fl_child_parent;
      FrameLayout qcFlChildParent = rootView.findViewById(id);
      if (qcFlChildParent == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_left_menu;
      FrameLayout qcLeftMenu = rootView.findViewById(id);
      if (qcLeftMenu == null) {
        break missingId;
      }

      id = R.id.qc_v_add;
      ImageDragView qcVAdd = rootView.findViewById(id);
      if (qcVAdd == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout. Any other root type throws
      // ClassCastException here, even after every child view was found.
      return new FragmentImportantDayMainBinding((FrameLayout) rootView, baseTitleBar,
          editMoreMenuFactory, qcDrawerlayout, qcFlChildParent, qcImgBg, qcLeftMenu, qcVAdd);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
