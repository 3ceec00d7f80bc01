/*
 * Binds the item_show_app layout: a logo ImageView, a SwitchButton and a title TextView under a
 * LinearLayout root. inflate builds the tree, using the parent only for layout params, and bind
 * then finds each view once. The object just exposes those references and its root.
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

public final class ItemShowAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final SwitchButton qcSwitch;

  @NonNull
  public final TextView tvTitle;

  private ItemShowAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcImgLogo,
      @NonNull SwitchButton qcSwitch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcSwitch = qcSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_show_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in the order logo, switch, title. The first one that returns null ends the
      // block and is the only id reported.
      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      // Uses the same qc_switch and tv_title ids as ItemQuilckAppBinding, so the two item layouts
      // are read the same way except for the extra logo.
      id = R.id.qc_switch;
      SwitchButton qcSwitch = rootView.findViewById(id);
      if (qcSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the bound root is a LinearLayout.
      return new ItemShowAppBinding((LinearLayout) rootView, qcImgLogo, qcSwitch, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
