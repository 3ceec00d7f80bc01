/*
 * Binds the dialog_export_history_detail layout: inflate builds the view tree and passes its root
 * to bind, which finds a confirm button, a close image and four text views by id and stores them
 * in final fields. Callers reach the container through getRoot and the children through the public
 * fields; nothing here sets text or listeners.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class DialogExportHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final TextView tvDataType;

  @NonNull
  public final TextView tvDateInterval;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance has passed bind's checks for all six children.
   */
  private DialogExportHistoryDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView imvClose, @NonNull TextView tvDataType, @NonNull TextView tvDateInterval,
      @NonNull TextView tvEmail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imvClose = imvClose;
    this.tvDataType = tvDataType;
    this.tvDateInterval = tvDateInterval;
    this.tvEmail = tvEmail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container to resolve layout_ attributes
    // against until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so adding to parent happens only through the explicit addView
    // below, and only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_export_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportHistoryDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Views are checked in this order, so if both btn_confirm and tv_email are missing the
      // exception names btn_confirm.
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = (ImageView) rootView.findViewById(id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.tv_data_type;
      TextView tvDataType = (TextView) rootView.findViewById(id);
      if (tvDataType == null) {
        break missingId;
      }

      id = R.id.tv_date_interval;
      TextView tvDateInterval = (TextView) rootView.findViewById(id);
      if (tvDateInterval == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top element fails here with
      // ClassCastException.
      return new DialogExportHistoryDetailBinding((LinearLayout) rootView, btnConfirm, imvClose,
          tvDataType, tvDateInterval, tvEmail, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
