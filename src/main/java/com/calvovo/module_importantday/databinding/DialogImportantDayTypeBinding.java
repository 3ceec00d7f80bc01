/*
 * Binds the important-day-type dialog layout, whose LinearLayout root has one required child, an
 * OK TextView. With a single lookup, bind needs no labeled block. It checks the result inline and
 * throws a NullPointerException naming qc_tv_ok when the view is absent; otherwise it builds the
 * binding.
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

public final class DialogImportantDayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvOk;

  private DialogImportantDayTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView qcTvOk) {
    this.rootView = rootView;
    this.qcTvOk = qcTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportantDayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportantDayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflating, so bind gets the root and not the parent.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_important_day_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportantDayTypeBinding bind(@NonNull View rootView) {
    int id = R.id.qc_tv_ok;
    TextView qcTvOk = rootView.findViewById(id);
    if (qcTvOk == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new DialogImportantDayTypeBinding((LinearLayout) rootView, qcTvOk);
  }
}
