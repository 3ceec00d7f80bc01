/*
 * Binds the layout_healthy_item resource to typed fields under a FrameLayout root: three
 * FrameLayout containers, five TextViews and one ImageView. The inflate overloads create the tree
 * and pass its root to bind. bind resolves the nine IDs in a fixed order and returns a binding
 * only after every lookup succeeded. The first ID with no matching view is named in a
 * NullPointerException, and the IDs after it are not checked. All fields are final and set once in
 * the private constructor, so a binding refers only to the views of the tree it was made from.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutHealthyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout qcFlBlackboard;

  @NonNull
  public final FrameLayout qcFlHealthy;

  @NonNull
  public final FrameLayout qcFlHealthyDetail;

  @NonNull
  public final TextView qcHealthyNext;

  @NonNull
  public final TextView qcHealthyTitle;

  @NonNull
  public final ImageView qcImgHealthy;

  @NonNull
  public final TextView qcTvHealthyDetailNext;

  @NonNull
  public final TextView qcTvHealthyDetailTime;

  @NonNull
  public final TextView qcTvHealthyDetailTitle;

  private LayoutHealthyItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout qcFlBlackboard, @NonNull FrameLayout qcFlHealthy,
      @NonNull FrameLayout qcFlHealthyDetail, @NonNull TextView qcHealthyNext,
      @NonNull TextView qcHealthyTitle, @NonNull ImageView qcImgHealthy,
      @NonNull TextView qcTvHealthyDetailNext, @NonNull TextView qcTvHealthyDetailTime,
      @NonNull TextView qcTvHealthyDetailTitle) {
    this.rootView = rootView;
    this.qcFlBlackboard = qcFlBlackboard;
    this.qcFlHealthy = qcFlHealthy;
    this.qcFlHealthyDetail = qcFlHealthyDetail;
    this.qcHealthyNext = qcHealthyNext;
    this.qcHealthyTitle = qcHealthyTitle;
    this.qcImgHealthy = qcImgHealthy;
    this.qcTvHealthyDetailNext = qcTvHealthyDetailNext;
    this.qcTvHealthyDetailTime = qcTvHealthyDetailTime;
    this.qcTvHealthyDetailTitle = qcTvHealthyDetailTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it only borrows parent's layout params; attaching is done
    // separately by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_healthy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthyItemBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so a break leaves it on the failing ID. If
    // qc_healthy_next is missing, the block exits there, the four later IDs are never searched,
    // and the message names qc_healthy_next.
    missingId: {
      id = R.id.qc_fl_blackboard;
      FrameLayout qcFlBlackboard = rootView.findViewById(id);
      if (qcFlBlackboard == null) {
        break missingId;
      }

      id = R.id.qc_fl_healthy;
      FrameLayout qcFlHealthy = rootView.findViewById(id);
      if (qcFlHealthy == null) {
        break missingId;
      }

      id = R.id.qc_fl_healthy_detail;
      FrameLayout qcFlHealthyDetail = rootView.findViewById(id);
      if (qcFlHealthyDetail == null) {
        break missingId;
      }

      id = R.id.qc_healthy_next;
      TextView qcHealthyNext = rootView.findViewById(id);
      if (qcHealthyNext == null) {
        break missingId;
      }

      id = R.id.qc_healthy_title;
      TextView qcHealthyTitle = rootView.findViewById(id);
      if (qcHealthyTitle == null) {
        break missingId;
      }

      id = R.id.qc_img_healthy;
      ImageView qcImgHealthy = rootView.findViewById(id);
      if (qcImgHealthy == null) {
        break missingId;
      }

      id = R.id.qc_tv_healthy_detail_next;
      TextView qcTvHealthyDetailNext = rootView.findViewById(id);
      if (qcTvHealthyDetailNext == null) {
        break missingId;
      }

      id = R.id.qc_tv_healthy_detail_time;
      TextView qcTvHealthyDetailTime = rootView.findViewById(id);
      if (qcTvHealthyDetailTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_healthy_detail_title;
      TextView qcTvHealthyDetailTitle = rootView.findViewById(id);
      if (qcTvHealthyDetailTitle == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only here, so a root of another type throws
      // ClassCastException after all nine lookups passed.
      return new LayoutHealthyItemBinding((FrameLayout) rootView, qcFlBlackboard, qcFlHealthy,
          qcFlHealthyDetail, qcHealthyNext, qcHealthyTitle, qcImgHealthy, qcTvHealthyDetailNext,
          qcTvHealthyDetailTime, qcTvHealthyDetailTitle);
    }
    // Reached only through a break; getResourceName converts id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
