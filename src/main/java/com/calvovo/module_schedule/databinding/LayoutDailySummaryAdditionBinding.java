/*
 * Binds the daily summary addition layout, a LinearLayout root with a nested LinearLayout and a
 * TextView, both looked up by ID. inflate and bind together produce an instance only when both
 * children exist; otherwise bind throws, naming the first absent one.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutDailySummaryAdditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qcLlFastOp;

  @NonNull
  public final TextView qcTvFastOp;

  /**
   * Stores references only; no view is created or modified here.
   */
  private LayoutDailySummaryAdditionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcLlFastOp, @NonNull TextView qcTvFastOp) {
    this.rootView = rootView;
    this.qcLlFastOp = qcLlFastOp;
    this.qcTvFastOp = qcTvFastOp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailySummaryAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailySummaryAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout parameters from it; adding
    // the view is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_summary_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailySummaryAdditionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.qc_ll_fast_op;
      LinearLayout qcLlFastOp = rootView.findViewById(id);
      if (qcLlFastOp == null) {
        break missingId;
      }

      // Reached only after qc_ll_fast_op was found, so a failure here reports qc_tv_fast_op.
      id = R.id.qc_tv_fast_op;
      TextView qcTvFastOp = rootView.findViewById(id);
      if (qcTvFastOp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after both children were found.
      return new LayoutDailySummaryAdditionBinding((LinearLayout) rootView, qcLlFastOp, qcTvFastOp);
    }
    // getResourceName renders the ID left in id as a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
