/*
 * Provides typed access to the time-type dialog layout, a LinearLayout root with three TextViews,
 * one of them a cancel button. Both inflate overloads end in bind. bind resolves tvBtnCancel,
 * tvDhms and tvYmd in that order and creates the binding only when all three exist. Otherwise a
 * NullPointerException is thrown, named after the first missing ID.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class DialogTimeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBtnCancel;

  @NonNull
  public final TextView tvDhms;

  @NonNull
  public final TextView tvYmd;

  private DialogTimeTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBtnCancel,
      @NonNull TextView tvDhms, @NonNull TextView tvYmd) {
    this.rootView = rootView;
    this.tvBtnCancel = tvBtnCancel;
    this.tvDhms = tvDhms;
    this.tvYmd = tvYmd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, and placing the root is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching happens afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_time_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_btn_cancel;
      TextView tvBtnCancel = rootView.findViewById(id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_dhms;
      TextView tvDhms = rootView.findViewById(id);
      if (tvDhms == null) {
        break missingId;
      }

      id = R.id.tv_ymd;
      TextView tvYmd = rootView.findViewById(id);
      if (tvYmd == null) {
        break missingId;
      }

      return new DialogTimeTypeBinding((LinearLayout) rootView, tvBtnCancel, tvDhms, tvYmd);
    }
    // If tv_btn_cancel is found but tv_dhms is not, id still equals R.id.tv_dhms here, and the
    // message names that view even when tv_ymd is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
