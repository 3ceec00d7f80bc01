/*
 * Binds item_keep_account, whose LinearLayout root also serves as qcLlParent, plus a background
 * image, an icon and a name text. Callers inflate through one of the inflate overloads or pass an
 * existing view to bind. Either path produces one object whose fields point into a single view
 * tree, or throws when a required child is absent.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemKeepAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcImgIcon;

  @NonNull
  public final LinearLayout qcLlParent;

  @NonNull
  public final TextView qcTvName;

  private ItemKeepAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcImgBg,
      @NonNull ImageView qcImgIcon, @NonNull LinearLayout qcLlParent, @NonNull TextView qcTvName) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcImgIcon = qcImgIcon;
    this.qcLlParent = qcLlParent;
    this.qcTvName = qcTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeepAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeepAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params; adding the view is done below only when
    // asked.
    View root = inflater.inflate(R.layout.item_keep_account, parent, false);
    if (attachToParent) {
      // This addView call needs a non-null parent, so passing null with attachToParent true is not
      // allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeepAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null result leaves this block with id still set to
    // that child's id.
    missingId: {
      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_img_icon;
      ImageView qcImgIcon = rootView.findViewById(id);
      if (qcImgIcon == null) {
        break missingId;
      }

      // No findViewById call is made for qcLlParent because it is the root, so it cannot cause the
      // missing-id error; a non-LinearLayout root fails with ClassCastException.
      LinearLayout qcLlParent = (LinearLayout) rootView;

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      return new ItemKeepAccountBinding((LinearLayout) rootView, qcImgBg, qcImgIcon, qcLlParent,
          qcTvName);
    }
    // The exception message holds the resolved resource name, not the raw integer, so a failure
    // names the layout child directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
