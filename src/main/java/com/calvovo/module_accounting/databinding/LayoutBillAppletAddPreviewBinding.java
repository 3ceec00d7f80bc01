/*
 * Binds the layout_bill_applet_add_preview layout: a FrameLayout root with two ImageViews and
 * three TextViews. Both inflate overloads end in bind, so views made by inflation and views built
 * elsewhere pass through the same checks. bind resolves the five children by id, one after
 * another, and builds the holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class LayoutBillAppletAddPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvName;

  @NonNull
  public final TextView qcTvRemark;

  @NonNull
  public final TextView qcTvValue;

  private LayoutBillAppletAddPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView qcImgBg, @NonNull ImageView qcImgLogo, @NonNull TextView qcTvName,
      @NonNull TextView qcTvRemark, @NonNull TextView qcTvValue) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcImgLogo = qcImgLogo;
    this.qcTvName = qcTvName;
    this.qcTvRemark = qcTvRemark;
    this.qcTvValue = qcTvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillAppletAddPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillAppletAddPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout params. Attaching happens in the next
    // step, and only when the flag asks for it, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bill_applet_add_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillAppletAddPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that failed. For
    // example, with qc_tv_name missing, the two image lookups succeed, id becomes R.id.qc_tv_name,
    // and neither the remark nor the value lookup runs.
    missingId: {
      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      id = R.id.qc_tv_remark;
      TextView qcTvRemark = rootView.findViewById(id);
      if (qcTvRemark == null) {
        break missingId;
      }

      id = R.id.qc_tv_value;
      TextView qcTvValue = rootView.findViewById(id);
      if (qcTvValue == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed. The cast requires the root to be a
      // FrameLayout.
      return new LayoutBillAppletAddPreviewBinding((FrameLayout) rootView, qcImgBg, qcImgLogo,
          qcTvName, qcTvRemark, qcTvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix, giving the full message of the
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
