/*
 * Holds the LinearLayout root of the item_custom_app layout plus six views beneath it, which
 * callers read as public final fields. The inflate overloads create the tree and pass it to bind.
 * bind looks up the six ids in declaration order, stops at the first one absent and throws with
 * its resource name; when all are present it casts the root and builds the holder.
 */
package com.calvovo.module_user.databinding;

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

import com.calvovo.module_user.R;

public final class ItemCustomAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout; bind assigns the findViewById result straight to this type, so a view
   * with this id that is not a FrameLayout throws ClassCastException there.
   */
  @NonNull
  public final FrameLayout qcFlBg;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final TextView qcTvAppName;

  @NonNull
  public final TextView qcTvCurrentSelect;

  @NonNull
  public final TextView qcTvSelected;

  @NonNull
  public final View qcVSelectedBg;

  private ItemCustomAppBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout qcFlBg,
      @NonNull ImageView qcImgBg, @NonNull TextView qcTvAppName,
      @NonNull TextView qcTvCurrentSelect, @NonNull TextView qcTvSelected,
      @NonNull View qcVSelectedBg) {
    this.rootView = rootView;
    this.qcFlBg = qcFlBg;
    this.qcImgBg = qcImgBg;
    this.qcTvAppName = qcTvAppName;
    this.qcTvCurrentSelect = qcTvCurrentSelect;
    this.qcTvSelected = qcTvSelected;
    this.qcVSelectedBg = qcVSelectedBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root LayoutParams from the parent's type without
    // adding it; the explicit addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_custom_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAppBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in id.
    int id;
    missingId: {
      // Checked first, so if qc_fl_bg and qc_tv_app_name are both absent, the exception names
      // qc_fl_bg and the later lookups are skipped.
      id = R.id.qc_fl_bg;
      FrameLayout qcFlBg = rootView.findViewById(id);
      if (qcFlBg == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_tv_app_name;
      TextView qcTvAppName = rootView.findViewById(id);
      if (qcTvAppName == null) {
        break missingId;
      }

      id = R.id.qc_tv_current_select;
      TextView qcTvCurrentSelect = rootView.findViewById(id);
      if (qcTvCurrentSelect == null) {
        break missingId;
      }

      id = R.id.qc_tv_selected;
      TextView qcTvSelected = rootView.findViewById(id);
      if (qcTvSelected == null) {
        break missingId;
      }

      id = R.id.qc_v_selected_bg;
      View qcVSelectedBg = rootView.findViewById(id);
      if (qcVSelectedBg == null) {
        break missingId;
      }

      // Each of the six references is non-null at this point because every lookup above breaks out
      // on null.
      return new ItemCustomAppBinding((LinearLayout) rootView, qcFlBg, qcImgBg, qcTvAppName,
          qcTvCurrentSelect, qcTvSelected, qcVSelectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
