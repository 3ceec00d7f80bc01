/*
 * Holds the bill circle screen's LinearLayout root and three required children: a
 * DragParentFrameLayout, a LinearLayout and a RecyclerView. inflate builds the tree and hands it
 * to bind. bind checks the three IDs in order and throws, naming the first one absent, so any
 * binding it returns has every field set.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_accounting.R;

public final class ActivityBillCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragParentFrameLayout qcDprl;

  @NonNull
  public final LinearLayout qcLlAdd;

  @NonNull
  public final RecyclerView qcRvBillCircle;

  private ActivityBillCircleBinding(@NonNull LinearLayout rootView,
      @NonNull DragParentFrameLayout qcDprl, @NonNull LinearLayout qcLlAdd,
      @NonNull RecyclerView qcRvBillCircle) {
    this.rootView = rootView;
    this.qcDprl = qcDprl;
    this.qcLlAdd = qcLlAdd;
    this.qcRvBillCircle = qcRvBillCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs; the
    // parent only supplies layout parameters. When attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_bill_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillCircleBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // id is updated before each lookup, so a break from any check leaves it holding the ID that
    // was not found. For example, if qc_dprl and qc_ll_add exist but qc_rv_bill_circle does not,
    // the message names qc_rv_bill_circle.
    missingId: {
      id = R.id.qc_dprl;
      DragParentFrameLayout qcDprl = rootView.findViewById(id);
      if (qcDprl == null) {
        break missingId;
      }

      id = R.id.qc_ll_add;
      LinearLayout qcLlAdd = rootView.findViewById(id);
      if (qcLlAdd == null) {
        break missingId;
      }

      id = R.id.qc_rv_bill_circle;
      RecyclerView qcRvBillCircle = rootView.findViewById(id);
      if (qcRvBillCircle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityBillCircleBinding((LinearLayout) rootView, qcDprl, qcLlAdd,
          qcRvBillCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
