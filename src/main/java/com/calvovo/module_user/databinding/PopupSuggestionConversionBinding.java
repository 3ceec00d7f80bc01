/*
 * Binds a popup layout: a LinearLayout holding the qcTvCopy and qcTvDelete text views and a plain
 * view qcVLine. inflate builds the tree and passes it to bind. bind finds the three children in
 * that order and throws, naming the id, at the first one missing.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class PopupSuggestionConversionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvCopy;

  @NonNull
  public final TextView qcTvDelete;

  /**
   * Typed as plain View, so any view class may carry R.id.qc_v_line.
   */
  @NonNull
  public final View qcVLine;

  private PopupSuggestionConversionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qcTvCopy, @NonNull TextView qcTvDelete, @NonNull View qcVLine) {
    this.rootView = rootView;
    this.qcTvCopy = qcTvCopy;
    this.qcTvDelete = qcTvDelete;
    this.qcVLine = qcVLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSuggestionConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSuggestionConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind receives this layout's own root
    // even when parent is given. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.popup_suggestion_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSuggestionConversionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing one in id; for example, it holds
    // R.id.qc_tv_delete when only the copy view exists.
    missingId: {
      id = R.id.qc_tv_copy;
      TextView qcTvCopy = rootView.findViewById(id);
      if (qcTvCopy == null) {
        break missingId;
      }

      id = R.id.qc_tv_delete;
      TextView qcTvDelete = rootView.findViewById(id);
      if (qcTvDelete == null) {
        break missingId;
      }

      id = R.id.qc_v_line;
      View qcVLine = rootView.findViewById(id);
      if (qcVLine == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new PopupSuggestionConversionBinding((LinearLayout) rootView, qcTvCopy, qcTvDelete,
          qcVLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
