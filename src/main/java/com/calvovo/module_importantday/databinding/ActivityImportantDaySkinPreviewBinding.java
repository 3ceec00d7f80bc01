/*
 * Binds the activity_important_day_skin_preview layout, a RelativeLayout root whose descendants
 * include an ImageView, a VideoView, a SeekBar, several LinearLayouts, another RelativeLayout and
 * three TextViews. The inflate overloads create the tree and hand it to bind. bind resolves the
 * twelve required views one by one in a fixed order, casting each to its declared type. The first
 * absent view stops the run with a NullPointerException that names its resource ID. When every
 * view is found, the private constructor stores all of them in final public fields. This class
 * sets no listeners, media or values on the views, so callers configure them after binding.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ActivityImportantDaySkinPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, the same type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView qcBg;

  /**
   * Looked up as a RelativeLayout, so the view with ID qc_fl_time_zone must be a RelativeLayout or
   * a subclass for the cast in bind to pass.
   */
  @NonNull
  public final RelativeLayout qcFlTimeZone;

  @NonNull
  public final LinearLayout qcLlBrightness;

  @NonNull
  public final LinearLayout qcLlChange;

  @NonNull
  public final LinearLayout qcLlCountdown;

  @NonNull
  public final LinearLayout qcLlSb;

  /**
   * A plain android SeekBar; its range and listener are not set here, so callers must supply them.
   */
  @NonNull
  public final SeekBar qcSbBrightness;

  @NonNull
  public final TextView qcTvCancel;

  @NonNull
  public final TextView qcTvOk;

  @NonNull
  public final TextView qcTvTitle;

  /**
   * An android VideoView with no video source or playback set here.
   */
  @NonNull
  public final VideoView qcVv;

  /**
   * Private: reached only from bind, once all twelve lookups have returned non-null.
   */
  private ActivityImportantDaySkinPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull ImageView qcBg,
      @NonNull RelativeLayout qcFlTimeZone, @NonNull LinearLayout qcLlBrightness,
      @NonNull LinearLayout qcLlChange, @NonNull LinearLayout qcLlCountdown,
      @NonNull LinearLayout qcLlSb, @NonNull SeekBar qcSbBrightness, @NonNull TextView qcTvCancel,
      @NonNull TextView qcTvOk, @NonNull TextView qcTvTitle, @NonNull VideoView qcVv) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.qcBg = qcBg;
    this.qcFlTimeZone = qcFlTimeZone;
    this.qcLlBrightness = qcLlBrightness;
    this.qcLlChange = qcLlChange;
    this.qcLlCountdown = qcLlCountdown;
    this.qcLlSb = qcLlSb;
    this.qcSbBrightness = qcSbBrightness;
    this.qcTvCancel = qcTvCancel;
    this.qcTvOk = qcTvOk;
    this.qcTvTitle = qcTvTitle;
    this.qcVv = qcVv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDaySkinPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes are not yet turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantDaySkinPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent, when present, only provides layout
    // params.
    View root = inflater.inflate(R.layout.activity_important_day_skin_preview, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDaySkinPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve steps writes its ID into id before calling findViewById, which searches
    // the root and all its descendants. The first null result jumps past the return to the error
    // path, so views later in the list are never checked.
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.qc_bg;
      ImageView qcBg = (ImageView) rootView.findViewById(id);
      if (qcBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if this ID belongs to a view of an incompatible class.
      id = R.id.qc_fl_time_zone;
      RelativeLayout qcFlTimeZone = (RelativeLayout) rootView.findViewById(id);
      if (qcFlTimeZone == null) {
        break missingId;
      }

      id = R.id.qc_ll_brightness;
      LinearLayout qcLlBrightness = (LinearLayout) rootView.findViewById(id);
      if (qcLlBrightness == null) {
        break missingId;
      }

      id = R.id.qc_ll_change;
      LinearLayout qcLlChange = (LinearLayout) rootView.findViewById(id);
      if (qcLlChange == null) {
        break missingId;
      }

      id = R.id.qc_ll_countdown;
      LinearLayout qcLlCountdown = (LinearLayout) rootView.findViewById(id);
      if (qcLlCountdown == null) {
        break missingId;
      }

      id = R.id.qc_ll_sb;
      LinearLayout qcLlSb = (LinearLayout) rootView.findViewById(id);
      if (qcLlSb == null) {
        break missingId;
      }

      id = R.id.qc_sb_brightness;
      SeekBar qcSbBrightness = (SeekBar) rootView.findViewById(id);
      if (qcSbBrightness == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = (TextView) rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_ok;
      TextView qcTvOk = (TextView) rootView.findViewById(id);
      if (qcTvOk == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = (TextView) rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      // Last check: reaching the return below means all twelve references are non-null.
      id = R.id.qc_vv;
      VideoView qcVv = (VideoView) rootView.findViewById(id);
      if (qcVv == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityImportantDaySkinPreviewBinding((RelativeLayout) rootView, baseTitleBar,
          qcBg, qcFlTimeZone, qcLlBrightness, qcLlChange, qcLlCountdown, qcLlSb, qcSbBrightness,
          qcTvCancel, qcTvOk, qcTvTitle, qcVv);
    }
    // Example: if the first seven lookups succeed and qc_sb_brightness is missing, id holds
    // R.id.qc_sb_brightness, and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no caller ever sees a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
