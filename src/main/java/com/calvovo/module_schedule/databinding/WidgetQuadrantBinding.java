/*
 * Gives typed access to widget_quadrant, a LinearLayout root with four RecyclerViews, four
 * TextViews and four LinearLayouts, one of each sharing the same two-letter suffix. The inflate
 * overloads build the layout and hand it to bind, and bind can also wrap an existing root. bind
 * resolves the twelve children by ID, grouped by view type rather than by suffix, and throws on
 * the first missing one. Only a full set reaches the private constructor, which stores them in
 * final fields.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class WidgetQuadrantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is non-null once constructed, because bind returns only after each lookup
   * succeeds.
   */
  @NonNull
  public final RecyclerView qcBlRv;

  @NonNull
  public final RecyclerView qcBrRv;

  @NonNull
  public final RecyclerView qcTlRv;

  @NonNull
  public final RecyclerView qcTrRv;

  @NonNull
  public final TextView qcTvBlTitle;

  @NonNull
  public final TextView qcTvBrTitle;

  @NonNull
  public final TextView qcTvTlTitle;

  @NonNull
  public final TextView qcTvTrTitle;

  @NonNull
  public final LinearLayout qcVBl;

  @NonNull
  public final LinearLayout qcVBr;

  @NonNull
  public final LinearLayout qcVTl;

  @NonNull
  public final LinearLayout qcVTr;

  /**
   * Argument order follows the field declarations, and bind's constructor call passes the views in
   * that same order.
   */
  private WidgetQuadrantBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView qcBlRv,
      @NonNull RecyclerView qcBrRv, @NonNull RecyclerView qcTlRv, @NonNull RecyclerView qcTrRv,
      @NonNull TextView qcTvBlTitle, @NonNull TextView qcTvBrTitle, @NonNull TextView qcTvTlTitle,
      @NonNull TextView qcTvTrTitle, @NonNull LinearLayout qcVBl, @NonNull LinearLayout qcVBr,
      @NonNull LinearLayout qcVTl, @NonNull LinearLayout qcVTr) {
    this.rootView = rootView;
    this.qcBlRv = qcBlRv;
    this.qcBrRv = qcBrRv;
    this.qcTlRv = qcTlRv;
    this.qcTrRv = qcTrRv;
    this.qcTvBlTitle = qcTvBlTitle;
    this.qcTvBrTitle = qcTvBrTitle;
    this.qcTvTlTitle = qcTvTlTitle;
    this.qcTvTrTitle = qcTvTrTitle;
    this.qcVBl = qcVBl;
    this.qcVBr = qcVBr;
    this.qcVTl = qcVTl;
    this.qcVTr = qcVTr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetQuadrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetQuadrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches; addView below does that
    // when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.widget_quadrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetQuadrantBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookup order decides which ID the error names: all RecyclerViews first, then titles, then
    // containers, so a layout missing both qc_tl_rv and qc_v_tr reports qc_tl_rv.
    missingId: {
      id = R.id.qc_bl_rv;
      RecyclerView qcBlRv = rootView.findViewById(id);
      if (qcBlRv == null) {
        break missingId;
      }

      id = R.id.qc_br_rv;
      RecyclerView qcBrRv = rootView.findViewById(id);
      if (qcBrRv == null) {
        break missingId;
      }

      id = R.id.qc_tl_rv;
      RecyclerView qcTlRv = rootView.findViewById(id);
      if (qcTlRv == null) {
        break missingId;
      }

      id = R.id.qc_tr_rv;
      RecyclerView qcTrRv = rootView.findViewById(id);
      if (qcTrRv == null) {
        break missingId;
      }

      // The titles are checked only after all four RecyclerViews are found.
      id = R.id.qc_tv_bl_title;
      TextView qcTvBlTitle = rootView.findViewById(id);
      if (qcTvBlTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_br_title;
      TextView qcTvBrTitle = rootView.findViewById(id);
      if (qcTvBrTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_tl_title;
      TextView qcTvTlTitle = rootView.findViewById(id);
      if (qcTvTlTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_tr_title;
      TextView qcTvTrTitle = rootView.findViewById(id);
      if (qcTvTrTitle == null) {
        break missingId;
      }

      // The containers are checked last; a missing container is reported only if every
      // RecyclerView and title is present.
      id = R.id.qc_v_bl;
      LinearLayout qcVBl = rootView.findViewById(id);
      if (qcVBl == null) {
        break missingId;
      }

      id = R.id.qc_v_br;
      LinearLayout qcVBr = rootView.findViewById(id);
      if (qcVBr == null) {
        break missingId;
      }

      id = R.id.qc_v_tl;
      LinearLayout qcVTl = rootView.findViewById(id);
      if (qcVTl == null) {
        break missingId;
      }

      id = R.id.qc_v_tr;
      LinearLayout qcVTr = rootView.findViewById(id);
      if (qcVTr == null) {
        break missingId;
      }

      // Twelve non-null children are passed along with the root cast to LinearLayout; a root of
      // another type throws ClassCastException here, after every lookup has succeeded.
      return new WidgetQuadrantBinding((LinearLayout) rootView, qcBlRv, qcBrRv, qcTlRv, qcTrRv,
          qcTvBlTitle, qcTvBrTitle, qcTvTlTitle, qcTvTrTitle, qcVBl, qcVBr, qcVTl, qcVTr);
    }
    // id still holds the ID of the first failed lookup, which names the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
