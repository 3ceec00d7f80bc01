/*
 * Gives typed access to a LinearLayout-rooted layout: an ImageView, a ProgressBarSearchView, five
 * TextViews, and the root itself under a second name. Both inflate overloads build the hierarchy
 * and funnel it into bind. bind finds each child by ID in a fixed order, stops at the first
 * missing one and reports that ID in a NullPointerException. Only a complete set of views reaches
 * the private constructor, so every public field is non-null once a binding exists.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.ui.ProgressBarSearchView;
import com.calvovo.module_schedule.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ItemMultiTagetSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final ProgressBarSearchView progressBar;

  /**
   * The same object as rootView, exposed publicly because getRoot is the only other route to the
   * root.
   */
  @NonNull
  public final LinearLayout qcLlParent;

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

  private ItemMultiTagetSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImage,
      @NonNull ProgressBarSearchView progressBar, @NonNull LinearLayout qcLlParent,
      @NonNull TextView tvDetail, @NonNull TextView tvDoing, @NonNull TextView tvProgress,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.progressBar = progressBar;
    this.qcLlParent = qcLlParent;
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
  public static ItemMultiTagetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiTagetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so it returns the inflated root rather than the parent,
    // and bind receives the view it expects.
    View root = inflater.inflate(R.layout.item_multi_taget_search, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiTagetSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.im_image;
      ImageView imImage = rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      // The found view must be a ProgressBarSearchView. A view of another type under this ID
      // throws ClassCastException on assignment instead of breaking out.
      id = R.id.progress_bar;
      ProgressBarSearchView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root directly, with no lookup and no ID check, so it cannot trigger the
      // missing-view path.
      LinearLayout qcLlParent = (LinearLayout) rootView;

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

      // Lookups run in a fixed order and only the first failure is reported. For example, if both
      // tv_time and tv_title are absent, the break happens at tv_time and tv_title is never
      // checked.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as qcLlParent. Both fields therefore
      // refer to one view.
      return new ItemMultiTagetSearchBinding((LinearLayout) rootView, imImage, progressBar,
          qcLlParent, tvDetail, tvDoing, tvProgress, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
