/*
 * Binds the headerview_fouces_statics layout: a LinearLayout root whose tree must hold a chart
 * view, a date row with its previous and next controls, several LinearLayout groups and a set of
 * TextViews, each under its own id. inflate builds the tree from the layout and hands its root to
 * bind, which looks the views up one by one and throws instead of building the object if any is
 * absent. Unlike the multi-fragment binding, the root is not also exposed through a public field,
 * so getRoot is the only way to reach it.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.ui.chart.ChartFactory;

public final class HeaderviewFoucesStaticsBinding implements ViewBinding {
  /**
   * Root of the bound tree as passed to bind, cast to LinearLayout; it is reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a ChartFactory or subclass, because bind assigns the findViewById result to this type,
   * and any other class fails there with ClassCastException.
   */
  @NonNull
  public final ChartFactory chartBarView;

  @NonNull
  public final RelativeLayout clockStatisticsDateLayout;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Like every field here, this is assigned once in the constructor and never reassigned, so it
   * stays tied to the tree bind received.
   */
  @NonNull
  public final LinearLayout llLinear1;

  @NonNull
  public final LinearLayout llLinear2;

  @NonNull
  public final LinearLayout llLinear3;

  @NonNull
  public final LinearLayout llLinear4;

  @NonNull
  public final TextView statisticsDate;

  @NonNull
  public final ImageView statisticsDateNext;

  @NonNull
  public final ImageView statisticsDatePre;

  /**
   * Each TextView field is tied to its view only by the matching lookup line in bind; for example,
   * tvAD comes from R.id.tv_a_d and tvADT from R.id.tv_a_d_t. Renaming an id in the layout means
   * changing that line too.
   */
  @NonNull
  public final TextView tvAD;

  @NonNull
  public final TextView tvADT;

  @NonNull
  public final TextView tvAH;

  @NonNull
  public final TextView tvAHT;

  @NonNull
  public final TextView tvAM;

  @NonNull
  public final TextView tvAMT;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvTotalD;

  @NonNull
  public final TextView tvTotalDT;

  @NonNull
  public final TextView tvTotalH;

  @NonNull
  public final TextView tvTotalHT;

  @NonNull
  public final TextView tvTotalM;

  @NonNull
  public final TextView tvTotalMT;

  /**
   * Called only from bind; many consecutive TextView parameters share one type, so their order
   * here must match the argument order in bind, or fields silently receive the wrong views.
   */
  private HeaderviewFoucesStaticsBinding(@NonNull LinearLayout rootView,
      @NonNull ChartFactory chartBarView, @NonNull RelativeLayout clockStatisticsDateLayout,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llLinear1,
      @NonNull LinearLayout llLinear2, @NonNull LinearLayout llLinear3,
      @NonNull LinearLayout llLinear4, @NonNull TextView statisticsDate,
      @NonNull ImageView statisticsDateNext, @NonNull ImageView statisticsDatePre,
      @NonNull TextView tvAD, @NonNull TextView tvADT, @NonNull TextView tvAH,
      @NonNull TextView tvAHT, @NonNull TextView tvAM, @NonNull TextView tvAMT,
      @NonNull TextView tvFail, @NonNull TextView tvSuccess, @NonNull TextView tvTotalD,
      @NonNull TextView tvTotalDT, @NonNull TextView tvTotalH, @NonNull TextView tvTotalHT,
      @NonNull TextView tvTotalM, @NonNull TextView tvTotalMT) {
    this.rootView = rootView;
    this.chartBarView = chartBarView;
    this.clockStatisticsDateLayout = clockStatisticsDateLayout;
    this.llEmpty = llEmpty;
    this.llLinear1 = llLinear1;
    this.llLinear2 = llLinear2;
    this.llLinear3 = llLinear3;
    this.llLinear4 = llLinear4;
    this.statisticsDate = statisticsDate;
    this.statisticsDateNext = statisticsDateNext;
    this.statisticsDatePre = statisticsDatePre;
    this.tvAD = tvAD;
    this.tvADT = tvADT;
    this.tvAH = tvAH;
    this.tvAHT = tvAHT;
    this.tvAM = tvAM;
    this.tvAMT = tvAMT;
    this.tvFail = tvFail;
    this.tvSuccess = tvSuccess;
    this.tvTotalD = tvTotalD;
    this.tvTotalDT = tvTotalDT;
    this.tvTotalH = tvTotalH;
    this.tvTotalHT = tvTotalHT;
    this.tvTotalM = tvTotalM;
    this.tvTotalMT = tvTotalMT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderviewFoucesStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes get no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderviewFoucesStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams; attachToRoot is false so the
    // returned view is the layout root, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.headerview_fouces_statics, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is a LinearLayout containing every listed id; the root's type is checked
   * only by the cast at the end.
   */
  @NonNull
  public static HeaderviewFoucesStaticsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first null, so with both tv_fail and tv_success
      // absent the message names tv_fail.
      id = R.id.chart_bar_view;
      ChartFactory chartBarView = rootView.findViewById(id);
      if (chartBarView == null) {
        break missingId;
      }

      id = R.id.clock_statistics_date_layout;
      RelativeLayout clockStatisticsDateLayout = rootView.findViewById(id);
      if (clockStatisticsDateLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_linear1;
      LinearLayout llLinear1 = rootView.findViewById(id);
      if (llLinear1 == null) {
        break missingId;
      }

      id = R.id.ll_linear2;
      LinearLayout llLinear2 = rootView.findViewById(id);
      if (llLinear2 == null) {
        break missingId;
      }

      id = R.id.ll_linear3;
      LinearLayout llLinear3 = rootView.findViewById(id);
      if (llLinear3 == null) {
        break missingId;
      }

      id = R.id.ll_linear4;
      LinearLayout llLinear4 = rootView.findViewById(id);
      if (llLinear4 == null) {
        break missingId;
      }

      id = R.id.statistics_date;
      TextView statisticsDate = rootView.findViewById(id);
      if (statisticsDate == null) {
        break missingId;
      }

      id = R.id.statistics_date_next;
      ImageView statisticsDateNext = rootView.findViewById(id);
      if (statisticsDateNext == null) {
        break missingId;
      }

      id = R.id.statistics_date_pre;
      ImageView statisticsDatePre = rootView.findViewById(id);
      if (statisticsDatePre == null) {
        break missingId;
      }

      id = R.id.tv_a_d;
      TextView tvAD = rootView.findViewById(id);
      if (tvAD == null) {
        break missingId;
      }

      id = R.id.tv_a_d_t;
      TextView tvADT = rootView.findViewById(id);
      if (tvADT == null) {
        break missingId;
      }

      id = R.id.tv_a_h;
      TextView tvAH = rootView.findViewById(id);
      if (tvAH == null) {
        break missingId;
      }

      id = R.id.tv_a_h_t;
      TextView tvAHT = rootView.findViewById(id);
      if (tvAHT == null) {
        break missingId;
      }

      id = R.id.tv_a_m;
      TextView tvAM = rootView.findViewById(id);
      if (tvAM == null) {
        break missingId;
      }

      id = R.id.tv_a_m_t;
      TextView tvAMT = rootView.findViewById(id);
      if (tvAMT == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = rootView.findViewById(id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = rootView.findViewById(id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_total_d;
      TextView tvTotalD = rootView.findViewById(id);
      if (tvTotalD == null) {
        break missingId;
      }

      id = R.id.tv_total_d_t;
      TextView tvTotalDT = rootView.findViewById(id);
      if (tvTotalDT == null) {
        break missingId;
      }

      id = R.id.tv_total_h;
      TextView tvTotalH = rootView.findViewById(id);
      if (tvTotalH == null) {
        break missingId;
      }

      id = R.id.tv_total_h_t;
      TextView tvTotalHT = rootView.findViewById(id);
      if (tvTotalHT == null) {
        break missingId;
      }

      id = R.id.tv_total_m;
      TextView tvTotalM = rootView.findViewById(id);
      if (tvTotalM == null) {
        break missingId;
      }

      id = R.id.tv_total_m_t;
      TextView tvTotalMT = rootView.findViewById(id);
      if (tvTotalMT == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here, after all lookups have passed.
      return new HeaderviewFoucesStaticsBinding((LinearLayout) rootView, chartBarView,
          clockStatisticsDateLayout, llEmpty, llLinear1, llLinear2, llLinear3, llLinear4,
          statisticsDate, statisticsDateNext, statisticsDatePre, tvAD, tvADT, tvAH, tvAHT, tvAM,
          tvAMT, tvFail, tvSuccess, tvTotalD, tvTotalDT, tvTotalH, tvTotalHT, tvTotalM, tvTotalMT);
    }
    // id still holds the lookup that failed, and getResourceName expands it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
