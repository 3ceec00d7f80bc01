/*
 * Binds the fragment_add_or_modify_custom_color layout: a LinearLayout root containing a nested
 * LinearLayout, three SeekBars and two TextViews. inflate creates the tree and hands its root to
 * bind, which checks each of the six ids in order. The binding is constructed only when all six
 * are present. A binding from this class therefore never holds a null view, and a layout lacking
 * any id fails fast with the first absent id named.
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

/**
 * 自定义颜色
 */
public final class FragmentAddOrModifyCustomColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A second LinearLayout, found by id inside the root and distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout qcLlColorSeekZone;

  @NonNull
  public final SeekBar qcSbColor;

  @NonNull
  public final SeekBar qcSbSaturation;

  @NonNull
  public final SeekBar qcSbVal;

  @NonNull
  public final TextView qcTvCancel;

  @NonNull
  public final TextView qcTvConfirm;

  /**
   * Parameters arrive in the same order bind looks the views up, and the constructor only stores
   * them.
   */
  private FragmentAddOrModifyCustomColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcLlColorSeekZone, @NonNull SeekBar qcSbColor,
      @NonNull SeekBar qcSbSaturation, @NonNull SeekBar qcSbVal, @NonNull TextView qcTvCancel,
      @NonNull TextView qcTvConfirm) {
    this.rootView = rootView;
    this.qcLlColorSeekZone = qcLlColorSeekZone;
    this.qcSbColor = qcSbColor;
    this.qcSbSaturation = qcSbSaturation;
    this.qcSbVal = qcSbVal;
    this.qcTvCancel = qcTvCancel;
    this.qcTvConfirm = qcTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrModifyCustomColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrModifyCustomColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lets the inflater apply the root's layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_or_modify_custom_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrModifyCustomColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // If qc_sb_saturation is not found, id still equals that id at the break. qc_sb_val and the
    // two TextViews are then skipped, and the message names qc_sb_saturation.
    missingId: {
      id = R.id.qc_ll_color_seek_zone;
      LinearLayout qcLlColorSeekZone = rootView.findViewById(id);
      if (qcLlColorSeekZone == null) {
        break missingId;
      }

      id = R.id.qc_sb_color;
      SeekBar qcSbColor = rootView.findViewById(id);
      if (qcSbColor == null) {
        break missingId;
      }

      id = R.id.qc_sb_saturation;
      SeekBar qcSbSaturation = rootView.findViewById(id);
      if (qcSbSaturation == null) {
        break missingId;
      }

      id = R.id.qc_sb_val;
      SeekBar qcSbVal = rootView.findViewById(id);
      if (qcSbVal == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_confirm;
      TextView qcTvConfirm = rootView.findViewById(id);
      if (qcTvConfirm == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new FragmentAddOrModifyCustomColorBinding((LinearLayout) rootView, qcLlColorSeekZone,
          qcSbColor, qcSbSaturation, qcSbVal, qcTvCancel, qcTvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
