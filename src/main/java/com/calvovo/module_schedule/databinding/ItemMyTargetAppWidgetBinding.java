/*
 * Holds typed references for a LinearLayout-rooted layout: an ImageView, a standard ProgressBar,
 * five TextViews, and the root repeated as qcLlTarget. The inflate overloads inflate the layout
 * and hand the root to bind. bind resolves every child by ID in sequence and aborts on the first
 * absent one with a NullPointerException naming that ID. Every public field is therefore
 * guaranteed non-null on a returned binding.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * The constructor is private, so bind is the only way a binding is made.
 */
public final class ItemMyTargetAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same LinearLayout as rootView rather than to a separate child.
   */
  @NonNull
  public final LinearLayout qcLlTarget;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDoing;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMyTargetAppWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImage,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout qcLlTarget,
      @NonNull TextView tvDetail, @NonNull TextView tvDoing, @NonNull TextView tvProgress,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.progressBar = progressBar;
    this.qcLlTarget = qcLlTarget;
    this.tvDetail = tvDetail;
    this.tvDoing = tvDoing;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTargetAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTargetAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time makes the inflater return the root itself, while the parent,
    // if given, still shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_my_target_app_widget, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTargetAppWidgetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.im_image;
      ImageView imImage = rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      // A view under progress_bar that is not a ProgressBar fails with ClassCastException on
      // assignment, not through the break.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is needed because this is the root view cast directly. It can never be the
      // reported missing view.
      LinearLayout qcLlTarget = (LinearLayout) rootView;

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_doing;
      TextView tvDoing = rootView.findViewById(id);
      if (tvDoing == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // tv_title is the last lookup. Reaching this point means the six earlier checks all passed,
      // so a failure here always reports tv_title.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMyTargetAppWidgetBinding((LinearLayout) rootView, imImage, progressBar,
          qcLlTarget, tvDetail, tvDoing, tvProgress, tvTime, tvTitle);
    }
    // id holds whichever ID was being tried when the break happened, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
