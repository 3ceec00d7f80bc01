/*
 * Holds direct references to seventeen TextViews inside a layout whose root is a LinearLayout, so
 * callers reach them without repeated lookups. Both inflate methods build the view tree and hand
 * it to bind. bind searches the tree for every required id and either constructs the holder or
 * throws, naming the first id it cannot find. Instances come only from bind, so every field is set
 * once and is never null afterwards.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class LayoutEvaluateHomeWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvE1;

  @NonNull
  public final TextView qcTvE10;

  @NonNull
  public final TextView qcTvE11;

  @NonNull
  public final TextView qcTvE12;

  @NonNull
  public final TextView qcTvE13;

  @NonNull
  public final TextView qcTvE14;

  @NonNull
  public final TextView qcTvE15;

  @NonNull
  public final TextView qcTvE16;

  @NonNull
  public final TextView qcTvE17;

  @NonNull
  public final TextView qcTvE2;

  @NonNull
  public final TextView qcTvE3;

  @NonNull
  public final TextView qcTvE4;

  @NonNull
  public final TextView qcTvE5;

  @NonNull
  public final TextView qcTvE6;

  @NonNull
  public final TextView qcTvE7;

  @NonNull
  public final TextView qcTvE8;

  @NonNull
  public final TextView qcTvE9;

  /**
   * Parameters run in the string order of the names (E1, E10 to E17, then E2 to E9), not numeric
   * order. bind passes them positionally in that same order, so reordering either side silently
   * swaps which TextView each field holds.
   */
  private LayoutEvaluateHomeWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView qcTvE1,
      @NonNull TextView qcTvE10, @NonNull TextView qcTvE11, @NonNull TextView qcTvE12,
      @NonNull TextView qcTvE13, @NonNull TextView qcTvE14, @NonNull TextView qcTvE15,
      @NonNull TextView qcTvE16, @NonNull TextView qcTvE17, @NonNull TextView qcTvE2,
      @NonNull TextView qcTvE3, @NonNull TextView qcTvE4, @NonNull TextView qcTvE5,
      @NonNull TextView qcTvE6, @NonNull TextView qcTvE7, @NonNull TextView qcTvE8,
      @NonNull TextView qcTvE9) {
    this.rootView = rootView;
    this.qcTvE1 = qcTvE1;
    this.qcTvE10 = qcTvE10;
    this.qcTvE11 = qcTvE11;
    this.qcTvE12 = qcTvE12;
    this.qcTvE13 = qcTvE13;
    this.qcTvE14 = qcTvE14;
    this.qcTvE15 = qcTvE15;
    this.qcTvE16 = qcTvE16;
    this.qcTvE17 = qcTvE17;
    this.qcTvE2 = qcTvE2;
    this.qcTvE3 = qcTvE3;
    this.qcTvE4 = qcTvE4;
    this.qcTvE5 = qcTvE5;
    this.qcTvE6 = qcTvE6;
    this.qcTvE7 = qcTvE7;
    this.qcTvE8 = qcTvE8;
    this.qcTvE9 = qcTvE9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvaluateHomeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvaluateHomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so it can build LayoutParams
    // for the root, and the add is done by hand below, so the inflated layout itself is what
    // reaches bind.
    View root = inflater.inflate(R.layout.layout_evaluate_home_widget, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvaluateHomeWidgetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Views are checked in the same order as the constructor arguments, and the first null stops
      // the search. If both qc_tv_e10 and qc_tv_e3 were absent, id still holds qc_tv_e10 when the
      // block is left, so only that one is reported.
      id = R.id.qc_tv_e1;
      TextView qcTvE1 = rootView.findViewById(id);
      if (qcTvE1 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e10;
      TextView qcTvE10 = rootView.findViewById(id);
      if (qcTvE10 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e11;
      TextView qcTvE11 = rootView.findViewById(id);
      if (qcTvE11 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e12;
      TextView qcTvE12 = rootView.findViewById(id);
      if (qcTvE12 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e13;
      TextView qcTvE13 = rootView.findViewById(id);
      if (qcTvE13 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e14;
      TextView qcTvE14 = rootView.findViewById(id);
      if (qcTvE14 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e15;
      TextView qcTvE15 = rootView.findViewById(id);
      if (qcTvE15 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e16;
      TextView qcTvE16 = rootView.findViewById(id);
      if (qcTvE16 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e17;
      TextView qcTvE17 = rootView.findViewById(id);
      if (qcTvE17 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e2;
      TextView qcTvE2 = rootView.findViewById(id);
      if (qcTvE2 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e3;
      TextView qcTvE3 = rootView.findViewById(id);
      if (qcTvE3 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e4;
      TextView qcTvE4 = rootView.findViewById(id);
      if (qcTvE4 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e5;
      TextView qcTvE5 = rootView.findViewById(id);
      if (qcTvE5 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e6;
      TextView qcTvE6 = rootView.findViewById(id);
      if (qcTvE6 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e7;
      TextView qcTvE7 = rootView.findViewById(id);
      if (qcTvE7 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e8;
      TextView qcTvE8 = rootView.findViewById(id);
      if (qcTvE8 == null) {
        break missingId;
      }

      id = R.id.qc_tv_e9;
      TextView qcTvE9 = rootView.findViewById(id);
      if (qcTvE9 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new LayoutEvaluateHomeWidgetBinding((LinearLayout) rootView, qcTvE1, qcTvE10, qcTvE11,
          qcTvE12, qcTvE13, qcTvE14, qcTvE15, qcTvE16, qcTvE17, qcTvE2, qcTvE3, qcTvE4, qcTvE5,
          qcTvE6, qcTvE7, qcTvE8, qcTvE9);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
