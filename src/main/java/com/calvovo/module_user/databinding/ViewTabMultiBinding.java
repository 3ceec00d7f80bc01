/*
 * Binds the view_tab_multi layout: a FrameLayout root holding a LinearLayout (qc_ll_index_parent),
 * a TextView (qc_tv_multi_tip) and a ViewPager2 (qc_vp2). inflate builds the hierarchy, and bind
 * resolves the three children in that order. A binding is returned only if all three are found.
 * The class only holds references; it sets no adapter, page callback or text.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.module_user.R;

public final class ViewTabMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout qcLlIndexParent;

  @NonNull
  public final TextView qcTvMultiTip;

  @NonNull
  public final ViewPager2 qcVp2;

  private ViewTabMultiBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout qcLlIndexParent, @NonNull TextView qcTvMultiTip,
      @NonNull ViewPager2 qcVp2) {
    this.rootView = rootView;
    this.qcLlIndexParent = qcLlIndexParent;
    this.qcTvMultiTip = qcTvMultiTip;
    this.qcVp2 = qcVp2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with layout params from parent when one is given. It is added
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabMultiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order index parent, tip, pager, so only the first absent view is named
      // in the error.
      id = R.id.qc_ll_index_parent;
      LinearLayout qcLlIndexParent = rootView.findViewById(id);
      if (qcLlIndexParent == null) {
        break missingId;
      }

      id = R.id.qc_tv_multi_tip;
      TextView qcTvMultiTip = rootView.findViewById(id);
      if (qcTvMultiTip == null) {
        break missingId;
      }

      id = R.id.qc_vp2;
      // If this lookup fails, id holds qc_vp2, and the message ends in id/qc_vp2 even though the
      // first two views were found.
      ViewPager2 qcVp2 = rootView.findViewById(id);
      if (qcVp2 == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ViewTabMultiBinding((FrameLayout) rootView, qcLlIndexParent, qcTvMultiTip, qcVp2);
    }
    // Converts the numeric id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
