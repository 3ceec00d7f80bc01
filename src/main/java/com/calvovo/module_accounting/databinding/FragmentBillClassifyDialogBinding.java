/*
 * Holds references to the three views of the fragment_bill_classify_dialog layout, including a
 * LinearLayout and a RecyclerView, beneath a LinearLayout root. Inflating goes through bind, which
 * resolves the ids in declaration order. bind either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class FragmentBillClassifyDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting its argument, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qcLlAdd;

  @NonNull
  public final RecyclerView qcRvBillClassify;

  @NonNull
  public final TextView qcTvCancel;

  private FragmentBillClassifyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcLlAdd, @NonNull RecyclerView qcRvBillClassify,
      @NonNull TextView qcTvCancel) {
    this.rootView = rootView;
    this.qcLlAdd = qcLlAdd;
    this.qcRvBillClassify = qcRvBillClassify;
    this.qcTvCancel = qcTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillClassifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillClassifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than the inflater, so bind always gets the
    // layout root. A true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_bill_classify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillClassifyDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id to report it.
    int id;
    // For example, with qc_ll_add and qc_rv_bill_classify present but qc_tv_cancel absent, id is
    // R.id.qc_tv_cancel at the break, which is what gets reported.
    missingId: {
      id = R.id.qc_ll_add;
      LinearLayout qcLlAdd = rootView.findViewById(id);
      if (qcLlAdd == null) {
        break missingId;
      }

      id = R.id.qc_rv_bill_classify;
      RecyclerView qcRvBillClassify = rootView.findViewById(id);
      if (qcRvBillClassify == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      return new FragmentBillClassifyDialogBinding((LinearLayout) rootView, qcLlAdd,
          qcRvBillClassify, qcTvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
