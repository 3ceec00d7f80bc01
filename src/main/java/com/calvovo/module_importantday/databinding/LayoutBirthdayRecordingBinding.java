/*
 * Binds a layout with a LinearLayout root holding five TextViews and one VoiceWaveView, all
 * reached through public final fields. An instance is only ever built by bind, reached directly or
 * through either inflate overload. bind first confirms that all six children exist and only then
 * builds the instance.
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

import com.calvovo.lib_qccommon.widget.VoiceWaveView;
import com.calvovo.module_importantday.R;

public final class LayoutBirthdayRecordingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared and looked up as a TextView, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView qcImgRecordState;

  @NonNull
  public final TextView qcTvPlayOrPause;

  @NonNull
  public final TextView qcTvPlayingDelete;

  @NonNull
  public final TextView qcTvRecordingTime;

  @NonNull
  public final TextView qcTvTips;

  /**
   * The generic findViewById result is cast to VoiceWaveView on assignment, so a different view
   * type under qc_vwv throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final VoiceWaveView qcVwv;

  private LayoutBirthdayRecordingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qcImgRecordState, @NonNull TextView qcTvPlayOrPause,
      @NonNull TextView qcTvPlayingDelete, @NonNull TextView qcTvRecordingTime,
      @NonNull TextView qcTvTips, @NonNull VoiceWaveView qcVwv) {
    this.rootView = rootView;
    this.qcImgRecordState = qcImgRecordState;
    this.qcTvPlayOrPause = qcTvPlayOrPause;
    this.qcTvPlayingDelete = qcTvPlayingDelete;
    this.qcTvRecordingTime = qcTvRecordingTime;
    this.qcTvTips = qcTvTips;
    this.qcVwv = qcVwv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBirthdayRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view stays detached and its root layout_
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBirthdayRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs.
    // Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.layout_birthday_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBirthdayRecordingBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // There are six lookups, run in field order. The id variable records the current one, so a
    // break reports the first gap, for example qc_tv_tips when it alone is absent.
    missingId: {
      id = R.id.qc_img_record_state;
      TextView qcImgRecordState = rootView.findViewById(id);
      if (qcImgRecordState == null) {
        break missingId;
      }

      id = R.id.qc_tv_play_or_pause;
      TextView qcTvPlayOrPause = rootView.findViewById(id);
      if (qcTvPlayOrPause == null) {
        break missingId;
      }

      id = R.id.qc_tv_playing_delete;
      TextView qcTvPlayingDelete = rootView.findViewById(id);
      if (qcTvPlayingDelete == null) {
        break missingId;
      }

      id = R.id.qc_tv_recording_time;
      TextView qcTvRecordingTime = rootView.findViewById(id);
      if (qcTvRecordingTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_tips;
      TextView qcTvTips = rootView.findViewById(id);
      if (qcTvTips == null) {
        break missingId;
      }

      id = R.id.qc_vwv;
      VoiceWaveView qcVwv = rootView.findViewById(id);
      if (qcVwv == null) {
        break missingId;
      }

      return new LayoutBirthdayRecordingBinding((LinearLayout) rootView, qcImgRecordState,
          qcTvPlayOrPause, qcTvPlayingDelete, qcTvRecordingTime, qcTvTips, qcVwv);
    }
    // Reached only through a break. getResourceName turns the integer ID into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
