/*
 * Binds the fragment_bill_statistics_detail layout, a LinearLayout root with a RecyclerView under
 * qc_rv_detail and a TextView under qc_tv_cancel. Both inflate overloads funnel into bind, which
 * returns an object only when both views are found below the root.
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

public final class FragmentBillStatisticsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById searches the root and all its descendants, so this list need not be a direct
   * child of the root.
   */
  @NonNull
  public final RecyclerView qcRvDetail;

  @NonNull
  public final TextView qcTvCancel;

  private FragmentBillStatisticsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView qcRvDetail, @NonNull TextView qcTvCancel) {
    this.rootView = rootView;
    this.qcRvDetail = qcRvDetail;
    this.qcTvCancel = qcTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params only; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_bill_statistics_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillStatisticsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Lookups run in field order, and id keeps the value of the step that broke out.
    missingId: {
      id = R.id.qc_rv_detail;
      RecyclerView qcRvDetail = rootView.findViewById(id);
      if (qcRvDetail == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new FragmentBillStatisticsDetailBinding((LinearLayout) rootView, qcRvDetail,
          qcTvCancel);
    }
    // Builds the error text from the resource name of the missing id, for example when
    // qc_tv_cancel is absent but qc_rv_detail is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
