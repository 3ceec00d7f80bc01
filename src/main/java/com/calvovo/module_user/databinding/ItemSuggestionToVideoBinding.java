/*
 * Binds the item_suggestion_to_video layout: it inflates it, finds its seven required child views
 * once, and keeps typed references to them and to the LinearLayout root. Both inflate overloads
 * end in bind. bind resolves each ID and passes the views to the private constructor, so callers
 * only read the public final fields or getRoot. If any child is absent, binding stops with a
 * NullPointerException that names the missing ID, so a layout edit that drops one of these IDs
 * fails here rather than at first use.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemSuggestionToVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout qcFlVideo;

  @NonNull
  public final ImageView qcImgError;

  @NonNull
  public final ImageView qcImgLoading;

  @NonNull
  public final ImageView qcImgPlay;

  @NonNull
  public final ImageView qcImgToLogo;

  @NonNull
  public final ImageView qcImgVideoBg;

  @NonNull
  public final TextView qcTvTime;

  private ItemSuggestionToVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout qcFlVideo, @NonNull ImageView qcImgError,
      @NonNull ImageView qcImgLoading, @NonNull ImageView qcImgPlay,
      @NonNull ImageView qcImgToLogo, @NonNull ImageView qcImgVideoBg,
      @NonNull TextView qcTvTime) {
    this.rootView = rootView;
    this.qcFlVideo = qcFlVideo;
    this.qcImgError = qcImgError;
    this.qcImgLoading = qcImgLoading;
    this.qcImgPlay = qcImgPlay;
    this.qcImgToLogo = qcImgToLogo;
    this.qcImgVideoBg = qcImgVideoBg;
    this.qcTvTime = qcTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionToVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionToVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent supplies layout params for the root, then
    // adds the root itself only on request. A true attachToParent therefore needs a non-null
    // parent. bind always runs on the new root, never on parent.
    View root = inflater.inflate(R.layout.item_suggestion_to_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionToVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a view is absent, the break skips the
    // return and id still holds the ID that failed. Lookups run in field order, so only the first
    // missing ID is reported.
    missingId: {
      id = R.id.qc_fl_video;
      FrameLayout qcFlVideo = (FrameLayout) rootView.findViewById(id);
      if (qcFlVideo == null) {
        break missingId;
      }

      id = R.id.qc_img_error;
      ImageView qcImgError = (ImageView) rootView.findViewById(id);
      if (qcImgError == null) {
        break missingId;
      }

      id = R.id.qc_img_loading;
      ImageView qcImgLoading = (ImageView) rootView.findViewById(id);
      if (qcImgLoading == null) {
        break missingId;
      }

      id = R.id.qc_img_play;
      ImageView qcImgPlay = (ImageView) rootView.findViewById(id);
      if (qcImgPlay == null) {
        break missingId;
      }

      id = R.id.qc_img_to_logo;
      ImageView qcImgToLogo = (ImageView) rootView.findViewById(id);
      if (qcImgToLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_video_bg;
      ImageView qcImgVideoBg = (ImageView) rootView.findViewById(id);
      if (qcImgVideoBg == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = (TextView) rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with another root type throws
      // ClassCastException. A child found under one of these IDs but of the wrong widget type
      // fails the same way at its own cast.
      return new ItemSuggestionToVideoBinding((LinearLayout) rootView, qcFlVideo, qcImgError,
          qcImgLoading, qcImgPlay, qcImgToLogo, qcImgVideoBg, qcTvTime);
    }
    // Turns the failing ID into its full resource name, so a missing play icon gives a message
    // ending in id/qc_img_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
