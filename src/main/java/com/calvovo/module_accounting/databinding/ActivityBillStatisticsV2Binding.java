/*
 * Binds the eight views of the activity_bill_statistics_v2 layout, four of them FrameLayouts, to
 * typed fields under a LinearLayout root. Either inflate overload inflates that layout and routes
 * its root through bind, which can also bind a view inflated elsewhere. bind resolves the ids in
 * declaration order and throws on the first one missing, so a returned binding has no null field.
 */
package com.calvovo.module_accounting.databinding;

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

import com.calvovo.module_accounting.R;

public final class ActivityBillStatisticsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout baseTitleBar;

  @NonNull
  public final FrameLayout qcFlBill;

  @NonNull
  public final FrameLayout qcFlClassify;

  @NonNull
  public final FrameLayout qcFlContent;

  @NonNull
  public final TextView qcTvShare;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View qcVBill;

  @NonNull
  public final View qcVClassify;

  private ActivityBillStatisticsV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout baseTitleBar,
      @NonNull FrameLayout qcFlBill, @NonNull FrameLayout qcFlClassify,
      @NonNull FrameLayout qcFlContent, @NonNull TextView qcTvShare, @NonNull View qcVBill,
      @NonNull View qcVClassify) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.qcFlBill = qcFlBill;
    this.qcFlClassify = qcFlClassify;
    this.qcFlContent = qcFlContent;
    this.qcTvShare = qcTvShare;
    this.qcVBill = qcVBill;
    this.qcVClassify = qcVClassify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillStatisticsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillStatisticsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's LinearLayout root, which bind casts,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_bill_statistics_v2, parent, false);
    if (attachToParent) {
      // Manual attaching needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillStatisticsV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // If back_button is present but base_titleBar is absent, id is R.id.base_titleBar when the
      // block is left, and the six lookups after it are skipped.
      id = R.id.base_titleBar;
      FrameLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.qc_fl_bill;
      FrameLayout qcFlBill = rootView.findViewById(id);
      if (qcFlBill == null) {
        break missingId;
      }

      id = R.id.qc_fl_classify;
      FrameLayout qcFlClassify = rootView.findViewById(id);
      if (qcFlClassify == null) {
        break missingId;
      }

      id = R.id.qc_fl_content;
      FrameLayout qcFlContent = rootView.findViewById(id);
      if (qcFlContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_share;
      TextView qcTvShare = rootView.findViewById(id);
      if (qcTvShare == null) {
        break missingId;
      }

      id = R.id.qc_v_bill;
      View qcVBill = rootView.findViewById(id);
      if (qcVBill == null) {
        break missingId;
      }

      id = R.id.qc_v_classify;
      View qcVClassify = rootView.findViewById(id);
      if (qcVClassify == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type getRoot returns.
      return new ActivityBillStatisticsV2Binding((LinearLayout) rootView, backButton, baseTitleBar,
          qcFlBill, qcFlClassify, qcFlContent, qcTvShare, qcVBill, qcVClassify);
    }
    // The message carries the id's full resource name, so the failure names the view to check in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
