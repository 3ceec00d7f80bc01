/*
 * Gives typed access to the views of the dialog_fragment_app_quick_setting layout. inflate builds
 * the view tree and hands its root to bind, which looks up eight child views by ID and stores them
 * with the root in a new instance. If any child is missing, binding stops with a
 * NullPointerException naming that ID, so a caller gets either every view or none. All fields are
 * final and set once, so a binding keeps the same view references for its whole life.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_main.R;

public final class DialogFragmentAppQuickSettingBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot. bind casts the given root to
   * LinearLayout, so a layout whose root is any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgAdd;

  @NonNull
  public final ImageView qcImgHome;

  @NonNull
  public final LinearLayout qcLlAdd;

  @NonNull
  public final LinearLayout qcLlHome;

  /**
   * findViewById returns its generic type, so the layout must declare this ID on a SwitchButton,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton qcSbAddToTab;

  @NonNull
  public final TextView qcTvDesktop;

  @NonNull
  public final TextView qcTvDesktopWidget;

  @NonNull
  public final TextView qcTvTitle;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private DialogFragmentAppQuickSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgAdd, @NonNull ImageView qcImgHome, @NonNull LinearLayout qcLlAdd,
      @NonNull LinearLayout qcLlHome, @NonNull SwitchButton qcSbAddToTab,
      @NonNull TextView qcTvDesktop, @NonNull TextView qcTvDesktopWidget,
      @NonNull TextView qcTvTitle) {
    this.rootView = rootView;
    this.qcImgAdd = qcImgAdd;
    this.qcImgHome = qcImgHome;
    this.qcLlAdd = qcLlAdd;
    this.qcLlHome = qcLlHome;
    this.qcSbAddToTab = qcSbAddToTab;
    this.qcTvDesktop = qcTvDesktop;
    this.qcTvDesktopWidget = qcTvDesktopWidget;
    this.qcTvTitle = qcTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAppQuickSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's XML layout params are not applied and the view is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAppQuickSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent. The parent still supplies layout params, and attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.dialog_fragment_app_quick_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAppQuickSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup, and the lookups run in this fixed order, so when the block
      // is left, id holds the ID that failed. For example, if qc_img_add is found but qc_img_home
      // is not, the error names qc_img_home.
      id = R.id.qc_img_add;
      ImageView qcImgAdd = rootView.findViewById(id);
      if (qcImgAdd == null) {
        break missingId;
      }

      id = R.id.qc_img_home;
      ImageView qcImgHome = rootView.findViewById(id);
      if (qcImgHome == null) {
        break missingId;
      }

      id = R.id.qc_ll_add;
      LinearLayout qcLlAdd = rootView.findViewById(id);
      if (qcLlAdd == null) {
        break missingId;
      }

      id = R.id.qc_ll_home;
      LinearLayout qcLlHome = rootView.findViewById(id);
      if (qcLlHome == null) {
        break missingId;
      }

      id = R.id.qc_sb_add_to_tab;
      SwitchButton qcSbAddToTab = rootView.findViewById(id);
      if (qcSbAddToTab == null) {
        break missingId;
      }

      id = R.id.qc_tv_desktop;
      TextView qcTvDesktop = rootView.findViewById(id);
      if (qcTvDesktop == null) {
        break missingId;
      }

      id = R.id.qc_tv_desktop_widget;
      TextView qcTvDesktopWidget = rootView.findViewById(id);
      if (qcTvDesktopWidget == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new DialogFragmentAppQuickSettingBinding((LinearLayout) rootView, qcImgAdd, qcImgHome,
          qcLlAdd, qcLlHome, qcSbAddToTab, qcTvDesktop, qcTvDesktopWidget, qcTvTitle);
    }
    // getResourceName gives the package:type/entry form, so the message shows a readable name
    // instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
