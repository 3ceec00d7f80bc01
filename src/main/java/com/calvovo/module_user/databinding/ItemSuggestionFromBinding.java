/*
 * Holds the item_suggestion_from row: a LinearLayout root with thirteen child views, each stored
 * in a final field. They are five image views, two linear layouts, two frame layouts, three text
 * views and one plain View. inflate turns the layout into a view tree and passes its root to bind,
 * which searches the tree once per id in a fixed order and builds the holder only when all
 * thirteen are present. Callers that keep the returned binding, for example per list row, avoid
 * repeating those thirteen tree searches.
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

public final class ItemSuggestionFromBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgContent;

  @NonNull
  public final ImageView qcImgFromLogo;

  @NonNull
  public final ImageView qcImgReply;

  @NonNull
  public final ImageView qcImgReplyVideoBg;

  @NonNull
  public final ImageView qcImgVideoBg;

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final FrameLayout qcLlReplyVideo;

  @NonNull
  public final LinearLayout qcLlReplyZoom;

  @NonNull
  public final FrameLayout qcLlVideo;

  @NonNull
  public final TextView qcTvContent;

  @NonNull
  public final TextView qcTvFromTime;

  @NonNull
  public final TextView qcTvReply;

  @NonNull
  public final View qcVLine;

  /**
   * Private; bind supplies all thirteen arguments in field order, each already checked for null.
   */
  private ItemSuggestionFromBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgContent, @NonNull ImageView qcImgFromLogo,
      @NonNull ImageView qcImgReply, @NonNull ImageView qcImgReplyVideoBg,
      @NonNull ImageView qcImgVideoBg, @NonNull LinearLayout qcLlContent,
      @NonNull FrameLayout qcLlReplyVideo, @NonNull LinearLayout qcLlReplyZoom,
      @NonNull FrameLayout qcLlVideo, @NonNull TextView qcTvContent,
      @NonNull TextView qcTvFromTime, @NonNull TextView qcTvReply, @NonNull View qcVLine) {
    this.rootView = rootView;
    this.qcImgContent = qcImgContent;
    this.qcImgFromLogo = qcImgFromLogo;
    this.qcImgReply = qcImgReply;
    this.qcImgReplyVideoBg = qcImgReplyVideoBg;
    this.qcImgVideoBg = qcImgVideoBg;
    this.qcLlContent = qcLlContent;
    this.qcLlReplyVideo = qcLlReplyVideo;
    this.qcLlReplyZoom = qcLlReplyZoom;
    this.qcLlVideo = qcLlVideo;
    this.qcTvContent = qcTvContent;
    this.qcTvFromTime = qcTvFromTime;
    this.qcTvReply = qcTvReply;
    this.qcVLine = qcVLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ItemSuggestionFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the row the parent's layout params
    // but returns the row root, which bind needs.
    View root = inflater.inflate(R.layout.item_suggestion_from, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionFromBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.qc_img_content;
      // Each lookup reassigns id before searching, so a break leaves id pointing at the view that
      // was not found.
      ImageView qcImgContent = rootView.findViewById(id);
      if (qcImgContent == null) {
        break missingId;
      }

      id = R.id.qc_img_from_logo;
      ImageView qcImgFromLogo = rootView.findViewById(id);
      if (qcImgFromLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_reply;
      ImageView qcImgReply = rootView.findViewById(id);
      if (qcImgReply == null) {
        break missingId;
      }

      id = R.id.qc_img_reply_video_bg;
      ImageView qcImgReplyVideoBg = rootView.findViewById(id);
      if (qcImgReplyVideoBg == null) {
        break missingId;
      }

      id = R.id.qc_img_video_bg;
      ImageView qcImgVideoBg = rootView.findViewById(id);
      if (qcImgVideoBg == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      LinearLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.qc_ll_reply_video;
      // Assignment to FrameLayout casts the found view, so a view of another class with this id
      // throws ClassCastException rather than the missing-view error.
      FrameLayout qcLlReplyVideo = rootView.findViewById(id);
      if (qcLlReplyVideo == null) {
        break missingId;
      }

      id = R.id.qc_ll_reply_zoom;
      LinearLayout qcLlReplyZoom = rootView.findViewById(id);
      if (qcLlReplyZoom == null) {
        break missingId;
      }

      id = R.id.qc_ll_video;
      FrameLayout qcLlVideo = rootView.findViewById(id);
      if (qcLlVideo == null) {
        break missingId;
      }

      id = R.id.qc_tv_content;
      TextView qcTvContent = rootView.findViewById(id);
      if (qcTvContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_from_time;
      TextView qcTvFromTime = rootView.findViewById(id);
      if (qcTvFromTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_reply;
      TextView qcTvReply = rootView.findViewById(id);
      if (qcTvReply == null) {
        break missingId;
      }

      id = R.id.qc_v_line;
      // Typed as View, so any widget class with qc_v_line passes.
      View qcVLine = rootView.findViewById(id);
      if (qcVLine == null) {
        break missingId;
      }

      // Reached only after all thirteen checks; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemSuggestionFromBinding((LinearLayout) rootView, qcImgContent, qcImgFromLogo,
          qcImgReply, qcImgReplyVideoBg, qcImgVideoBg, qcLlContent, qcLlReplyVideo, qcLlReplyZoom,
          qcLlVideo, qcTvContent, qcTvFromTime, qcTvReply, qcVLine);
    }
    // Example: with qc_ll_video absent, the eight lookups before it succeeded, the four after it
    // never ran, and id holds R.id.qc_ll_video for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
