/*
 * Binds the fragment_add_or_edit_app layout to ten typed child views plus its LinearLayout root:
 * two RecyclerViews, two SmartRefreshHorizontal views, five TextViews and a ViewFlipper. inflate
 * builds the tree and passes the root to bind, which looks the children up one by one in a fixed
 * order. The binding is constructed only after all ten are found. The first id not found stops the
 * search and is reported by name in a NullPointerException, so the layout must contain every id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.refreshlayout.SmartRefreshHorizontal;

public final class FragmentAddOrEditAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView qcRvApp;

  @NonNull
  public final RecyclerView qcRvOther;

  @NonNull
  public final SmartRefreshHorizontal qcSrhApp;

  @NonNull
  public final SmartRefreshHorizontal qcSrhOther;

  @NonNull
  public final TextView qcTvApp;

  @NonNull
  public final TextView qcTvCancel;

  @NonNull
  public final TextView qcTvConfirm;

  @NonNull
  public final TextView qcTvOther;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final ViewFlipper qcVfApp;

  /**
   * Private, with one parameter per field in the same order bind passes them. Adding a view means
   * adding it here, as a field, and as a lookup in bind.
   */
  private FragmentAddOrEditAppBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView qcRvApp, @NonNull RecyclerView qcRvOther,
      @NonNull SmartRefreshHorizontal qcSrhApp, @NonNull SmartRefreshHorizontal qcSrhOther,
      @NonNull TextView qcTvApp, @NonNull TextView qcTvCancel, @NonNull TextView qcTvConfirm,
      @NonNull TextView qcTvOther, @NonNull TextView qcTvTitle, @NonNull ViewFlipper qcVfApp) {
    this.rootView = rootView;
    this.qcRvApp = qcRvApp;
    this.qcRvOther = qcRvOther;
    this.qcSrhApp = qcSrhApp;
    this.qcSrhOther = qcSrhOther;
    this.qcTvApp = qcTvApp;
    this.qcTvCancel = qcTvCancel;
    this.qcTvConfirm = qcTvConfirm;
    this.qcTvOther = qcTvOther;
    this.qcTvTitle = qcTvTitle;
    this.qcVfApp = qcVfApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrEditAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrEditAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true;
    // in that case a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_or_edit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrEditAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // Lookups run in field order, and a break at any step jumps past the constructor with id still
    // set to the failing lookup. For example, if qc_rv_app and qc_rv_other are found but
    // qc_srh_app is not, id holds qc_srh_app's id and no later view is searched.
    missingId: {
      id = R.id.qc_rv_app;
      RecyclerView qcRvApp = rootView.findViewById(id);
      if (qcRvApp == null) {
        break missingId;
      }

      id = R.id.qc_rv_other;
      RecyclerView qcRvOther = rootView.findViewById(id);
      if (qcRvOther == null) {
        break missingId;
      }

      id = R.id.qc_srh_app;
      SmartRefreshHorizontal qcSrhApp = rootView.findViewById(id);
      if (qcSrhApp == null) {
        break missingId;
      }

      id = R.id.qc_srh_other;
      SmartRefreshHorizontal qcSrhOther = rootView.findViewById(id);
      if (qcSrhOther == null) {
        break missingId;
      }

      id = R.id.qc_tv_app;
      TextView qcTvApp = rootView.findViewById(id);
      if (qcTvApp == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_confirm;
      TextView qcTvConfirm = rootView.findViewById(id);
      if (qcTvConfirm == null) {
        break missingId;
      }

      id = R.id.qc_tv_other;
      TextView qcTvOther = rootView.findViewById(id);
      if (qcTvOther == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.qc_vf_app;
      ViewFlipper qcVfApp = rootView.findViewById(id);
      if (qcVfApp == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; otherwise ClassCastException is
      // thrown even though every child was found.
      return new FragmentAddOrEditAppBinding((LinearLayout) rootView, qcRvApp, qcRvOther, qcSrhApp,
          qcSrhOther, qcTvApp, qcTvCancel, qcTvConfirm, qcTvOther, qcTvTitle, qcVfApp);
    }
    // getResourceName yields the package-qualified name, in the form package:id/entry, so the
    // message pinpoints the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
