/*
 * Binds the view_custom_app_typeface layout, exposing a ScaleSeekBar (qc_sb_typeface) and a
 * TextView (tv_biaozun) under a FrameLayout root. inflate builds the hierarchy and passes it to
 * bind. bind looks up both children in that order and fails at the first one absent. The binding
 * only holds references and configures neither view.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.ScaleSeekBar;
import com.calvovo.module_user.R;

public final class ViewCustomAppTypefaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScaleSeekBar qcSbTypeface;

  @NonNull
  public final TextView tvBiaozun;

  private ViewCustomAppTypefaceBinding(@NonNull FrameLayout rootView,
      @NonNull ScaleSeekBar qcSbTypeface, @NonNull TextView tvBiaozun) {
    this.rootView = rootView;
    this.qcSbTypeface = qcSbTypeface;
    this.tvBiaozun = tvBiaozun;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomAppTypefaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomAppTypefaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The root joins it through addView and only when
    // asked, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_custom_app_typeface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomAppTypefaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.qc_sb_typeface;
      // The ScaleSeekBar is checked first, so if both views are absent, the error names
      // qc_sb_typeface.
      ScaleSeekBar qcSbTypeface = rootView.findViewById(id);
      if (qcSbTypeface == null) {
        break missingId;
      }

      // Reached only after the seek bar was found; if this lookup fails, id now holds tv_biaozun,
      // and that name goes into the message.
      id = R.id.tv_biaozun;
      TextView tvBiaozun = rootView.findViewById(id);
      if (tvBiaozun == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, otherwise ClassCastException.
      return new ViewCustomAppTypefaceBinding((FrameLayout) rootView, qcSbTypeface, tvBiaozun);
    }
    // getResourceName turns the failed id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
