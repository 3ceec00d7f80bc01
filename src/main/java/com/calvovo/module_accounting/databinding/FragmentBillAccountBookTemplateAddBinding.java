/*
 * Holds references to the two views of the fragment_bill_account_book_template_add layout, a
 * RecyclerView and a TextView, under a LinearLayout root. inflate builds the layout and passes its
 * root to bind, which looks up both ids in turn and throws with the resource name of the first one
 * absent.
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

public final class FragmentBillAccountBookTemplateAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView qcRvAccountBookTemplate;

  @NonNull
  public final TextView qcTvCancel;

  private FragmentBillAccountBookTemplateAddBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView qcRvAccountBookTemplate, @NonNull TextView qcTvCancel) {
    this.rootView = rootView;
    this.qcRvAccountBookTemplate = qcRvAccountBookTemplate;
    this.qcTvCancel = qcTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillAccountBookTemplateAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillAccountBookTemplateAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView below attaches the root when requested
    // and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_bill_account_book_template_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillAccountBookTemplateAddBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id to report it.
    int id;
    // If qc_rv_account_book_template is missing, id still equals its value at the break and
    // qc_tv_cancel is never looked up.
    missingId: {
      id = R.id.qc_rv_account_book_template;
      RecyclerView qcRvAccountBookTemplate = rootView.findViewById(id);
      if (qcRvAccountBookTemplate == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the given root is another view type.
      return new FragmentBillAccountBookTemplateAddBinding((LinearLayout) rootView,
          qcRvAccountBookTemplate, qcTvCancel);
    }
    // getResourceName expands the id left by the break into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
