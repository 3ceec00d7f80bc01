/*
 * Binds the layout_evaluate layout, a LinearLayout root, to seventeen TextViews with IDs qc_tv_e1
 * through qc_tv_e17. The inflate overloads inflate the tree and pass it to bind, which resolves
 * all seventeen IDs one at a time before building the binding. A returned binding therefore has
 * every field set. Fields, constructor parameters and lookups all follow the text order of the
 * names, where e10 to e17 come between e1 and e2, rather than numeric order.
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

public final class LayoutEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in text order of their names, so this field is followed by qcTvE10 through
   * qcTvE17 and only then by qcTvE2.
   */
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
   * Parameters follow the same text order as the fields, so the call in bind must pass qcTvE10
   * second, not qcTvE2. Swapping two arguments still compiles, since all are TextView, but would
   * store the wrong view in a field.
   */
  private LayoutEvaluateBinding(@NonNull LinearLayout rootView, @NonNull TextView qcTvE1,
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
  public static LayoutEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvaluateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The ID each lookup uses stays in id until the next assignment, so a break from any of the
      // seventeen checks leaves id naming exactly the view that was not found.
      id = R.id.qc_tv_e1;
      TextView qcTvE1 = rootView.findViewById(id);
      if (qcTvE1 == null) {
        break missingId;
      }

      // This ID is checked second because of text order. If qc_tv_e2 and qc_tv_e10 are both
      // missing, the error names qc_tv_e10.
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

      // The single-digit IDs from e2 to e9 are checked last, after qc_tv_e17. A layout missing
      // only qc_tv_e9 still has all other sixteen lookups run before it fails.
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

      // The cast requires the root to be a LinearLayout, and the arguments must match the
      // constructor's text-ordered parameters one for one.
      return new LayoutEvaluateBinding((LinearLayout) rootView, qcTvE1, qcTvE10, qcTvE11, qcTvE12,
          qcTvE13, qcTvE14, qcTvE15, qcTvE16, qcTvE17, qcTvE2, qcTvE3, qcTvE4, qcTvE5, qcTvE6,
          qcTvE7, qcTvE8, qcTvE9);
    }
    // getResourceName turns the numeric ID left in id into its resource name, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
