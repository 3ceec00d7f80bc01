/*
 * Binds the dialog_export_picker layout: inflate builds the tree from that layout and passes its
 * root to bind, which finds nine child views by id in a fixed order and returns them in a single
 * object. Among them is the RecyclerView rvList, which is only located here; filling it and wiring
 * the button, close icon and custom-date views is left to the code holding the binding.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class DialogExportPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvItemMarker;

  @NonNull
  public final LinearLayout llIntellect;

  /**
   * No adapter or layout manager is set by this class; bind only casts the found view to
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCustomDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalInterval;

  /**
   * Private; the only caller is bind, once all nine views are found.
   */
  private DialogExportPickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull FrameLayout flCustom, @NonNull ImageView imvClose, @NonNull ImageView imvItemMarker,
      @NonNull LinearLayout llIntellect, @NonNull RecyclerView rvList, @NonNull TextView tvCustomDate,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalInterval) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flCustom = flCustom;
    this.imvClose = imvClose;
    this.imvItemMarker = imvItemMarker;
    this.llIntellect = llIntellect;
    this.rvList = rvList;
    this.tvCustomDate = tvCustomDate;
    this.tvTitle = tvTitle;
    this.tvTotalInterval = tvTotalInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; when attachToParent is true it must be non-null,
    // since the view is then added with addView.
    View root = inflater.inflate(R.layout.dialog_export_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The first absent id in this order is the one reported; with fl_custom and rv_list both
      // missing, the message names fl_custom.
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_custom;
      // A view with id fl_custom that is not a FrameLayout fails this cast with ClassCastException
      // instead of reaching the missing-view path.
      FrameLayout flCustom = (FrameLayout) rootView.findViewById(id);
      if (flCustom == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = (ImageView) rootView.findViewById(id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_item_marker;
      ImageView imvItemMarker = (ImageView) rootView.findViewById(id);
      if (imvItemMarker == null) {
        break missingId;
      }

      id = R.id.ll_intellect;
      LinearLayout llIntellect = (LinearLayout) rootView.findViewById(id);
      if (llIntellect == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_custom_date;
      TextView tvCustomDate = (TextView) rootView.findViewById(id);
      if (tvCustomDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_interval;
      TextView tvTotalInterval = (TextView) rootView.findViewById(id);
      if (tvTotalInterval == null) {
        break missingId;
      }

      // Assumes the layout's top element is a LinearLayout; otherwise this cast throws.
      return new DialogExportPickerBinding((LinearLayout) rootView, btnConfirm, flCustom, imvClose,
          imvItemMarker, llIntellect, rvList, tvCustomDate, tvTitle, tvTotalInterval);
    }
    // getResourceName maps the int id back to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
