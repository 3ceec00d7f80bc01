/*
 * Gives typed access to the views of the fragment_alpha_modify layout: a LinearLayout root, two
 * LinearLayout rows, two SeekBars and a TextView. Both inflate overloads end in bind, which can
 * also be called on a view inflated elsewhere. bind resolves each child by ID once, and the object
 * then only hands those references back.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class FragmentAlphaModifyBinding implements ViewBinding {
  /**
   * The view handed to bind. Because bind casts it, a root that is not a LinearLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qcLlAlpha;

  @NonNull
  public final LinearLayout qcLlBrightness;

  @NonNull
  public final SeekBar qcSbAlpha;

  @NonNull
  public final SeekBar qcSbBrightness;

  @NonNull
  public final TextView qcTvCancel;

  private FragmentAlphaModifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcLlAlpha, @NonNull LinearLayout qcLlBrightness,
      @NonNull SeekBar qcSbAlpha, @NonNull SeekBar qcSbBrightness, @NonNull TextView qcTvCancel) {
    this.rootView = rootView;
    this.qcLlAlpha = qcLlAlpha;
    this.qcLlBrightness = qcLlBrightness;
    this.qcSbAlpha = qcSbAlpha;
    this.qcSbBrightness = qcSbBrightness;
    this.qcTvCancel = qcTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlphaModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlphaModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // which is what bind expects. Attaching is done by hand below and throws NullPointerException
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_alpha_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlphaModifyBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with the ID of the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so id names that view. For
      // example, with qc_ll_alpha found and qc_ll_brightness missing, the error reports
      // qc_ll_brightness.
      id = R.id.qc_ll_alpha;
      LinearLayout qcLlAlpha = rootView.findViewById(id);
      if (qcLlAlpha == null) {
        break missingId;
      }

      id = R.id.qc_ll_brightness;
      LinearLayout qcLlBrightness = rootView.findViewById(id);
      if (qcLlBrightness == null) {
        break missingId;
      }

      id = R.id.qc_sb_alpha;
      SeekBar qcSbAlpha = rootView.findViewById(id);
      if (qcSbAlpha == null) {
        break missingId;
      }

      id = R.id.qc_sb_brightness;
      SeekBar qcSbBrightness = rootView.findViewById(id);
      if (qcSbBrightness == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      return new FragmentAlphaModifyBinding((LinearLayout) rootView, qcLlAlpha, qcLlBrightness,
          qcSbAlpha, qcSbBrightness, qcTvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
