/*
 * Binds the item_my_app layout, a FrameLayout root holding a WaggleImageView, an ImageView, a
 * LinearLayout and two TextViews. bind resolves the five children in a fixed order and returns a
 * binding built through the private constructor. If one is absent, it throws with the name of the
 * first missing id. Both inflate overloads end in bind, so every binding comes from a freshly
 * inflated tree.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;
import com.calvovo.widget.view.WaggleImageView;

public final class ItemMyAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as WaggleImageView rather than a plain ImageView, so the view with id qc_img_app_logo
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final WaggleImageView qcImgAppLogo;

  @NonNull
  public final ImageView qcImgManager;

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final TextView qcTvAppDesc;

  @NonNull
  public final TextView qcTvAppName;

  private ItemMyAppBinding(@NonNull FrameLayout rootView, @NonNull WaggleImageView qcImgAppLogo,
      @NonNull ImageView qcImgManager, @NonNull LinearLayout qcLlContent,
      @NonNull TextView qcTvAppDesc, @NonNull TextView qcTvAppName) {
    this.rootView = rootView;
    this.qcImgAppLogo = qcImgAppLogo;
    this.qcImgManager = qcImgManager;
    this.qcLlContent = qcLlContent;
    this.qcTvAppDesc = qcTvAppDesc;
    this.qcTvAppName = qcTvAppName;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater so the returned view is the layout root. attachToParent true
    // is handled by the addView below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go qc_img_app_logo, qc_img_manager, qc_ll_content, qc_tv_app_desc, qc_tv_app_name,
    // with id set before each. A missing qc_tv_app_desc leaves id equal to R.id.qc_tv_app_desc,
    // and qc_tv_app_name is not searched.
    missingId: {
      id = R.id.qc_img_app_logo;
      // findViewById is generic and casts to the assigned type. If the view found here is not a
      // WaggleImageView, this line throws ClassCastException instead of taking the missing-view
      // path.
      WaggleImageView qcImgAppLogo = rootView.findViewById(id);
      if (qcImgAppLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_manager;
      ImageView qcImgManager = rootView.findViewById(id);
      if (qcImgManager == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      LinearLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_desc;
      TextView qcTvAppDesc = rootView.findViewById(id);
      if (qcTvAppDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_name;
      TextView qcTvAppName = rootView.findViewById(id);
      if (qcTvAppName == null) {
        break missingId;
      }

      // Requires the given view to be a FrameLayout. Any other root type throws
      // ClassCastException.
      return new ItemMyAppBinding((FrameLayout) rootView, qcImgAppLogo, qcImgManager, qcLlContent,
          qcTvAppDesc, qcTvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
