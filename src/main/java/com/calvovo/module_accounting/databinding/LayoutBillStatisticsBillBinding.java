/*
 * Holds typed references into the bill statistics layout: a FrameLayout root with fourteen
 * required views. These include a NestedScrollView, a LineChart, a LineChartBillView and two
 * FullVerticalRecyclerView lists. Inflating goes through inflate, which hands the root to bind.
 * bind looks up each id in declaration order and either calls the private constructor or throws
 * with the name of the first id not found. The object keeps no other state, so callers configure
 * the charts, lists and text views directly through its fields.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_accounting.R;
import com.calvovo.ui.chart.bar.holder.LineChartBillView;
import com.qcchart.mikephil.charting.charts.LineChart;

public final class LayoutBillStatisticsBillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView billAccoutName;

  @NonNull
  public final NestedScrollView billNsvContent;

  @NonNull
  public final LineChart chart1;

  @NonNull
  public final ImageView qcImgLeft;

  @NonNull
  public final ImageView qcImgRight;

  @NonNull
  public final LineChartBillView qcLcView;

  @NonNull
  public final LinearLayout qcLlDateZoom;

  /**
   * This field and qcRvBill share the FullVerticalRecyclerView type and are told apart only by
   * their ids, qc_rv_account_book and qc_rv_bill.
   */
  @NonNull
  public final FullVerticalRecyclerView qcRvAccountBook;

  @NonNull
  public final FullVerticalRecyclerView qcRvBill;

  @NonNull
  public final TextView qcTvAll;

  @NonNull
  public final TextView qcTvDate;

  @NonNull
  public final TextView qcTvIncome;

  @NonNull
  public final TextView qcTvOutcome;

  @NonNull
  public final TextView qcTvSurplus;

  /**
   * Private, so bind's checks are the only path to an instance and none of the fourteen fields can
   * be null.
   */
  private LayoutBillStatisticsBillBinding(@NonNull FrameLayout rootView,
      @NonNull TextView billAccoutName, @NonNull NestedScrollView billNsvContent,
      @NonNull LineChart chart1, @NonNull ImageView qcImgLeft, @NonNull ImageView qcImgRight,
      @NonNull LineChartBillView qcLcView, @NonNull LinearLayout qcLlDateZoom,
      @NonNull FullVerticalRecyclerView qcRvAccountBook,
      @NonNull FullVerticalRecyclerView qcRvBill, @NonNull TextView qcTvAll,
      @NonNull TextView qcTvDate, @NonNull TextView qcTvIncome, @NonNull TextView qcTvOutcome,
      @NonNull TextView qcTvSurplus) {
    this.rootView = rootView;
    this.billAccoutName = billAccoutName;
    this.billNsvContent = billNsvContent;
    this.chart1 = chart1;
    this.qcImgLeft = qcImgLeft;
    this.qcImgRight = qcImgRight;
    this.qcLcView = qcLcView;
    this.qcLlDateZoom = qcLlDateZoom;
    this.qcRvAccountBook = qcRvAccountBook;
    this.qcRvBill = qcRvBill;
    this.qcTvAll = qcTvAll;
    this.qcTvDate = qcTvDate;
    this.qcTvIncome = qcTvIncome;
    this.qcTvOutcome = qcTvOutcome;
    this.qcTvSurplus = qcTvSurplus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillStatisticsBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillStatisticsBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams, but attaching is withheld so the returned view, and
    // therefore what bind receives, is the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_bill_statistics_bill, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at the addView call
    // below, after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillStatisticsBillBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // On any null lookup, break skips the return and continues at the throw, where id still holds
    // the id that failed.
    missingId: {
      id = R.id.bill_accout_name;
      TextView billAccoutName = rootView.findViewById(id);
      if (billAccoutName == null) {
        break missingId;
      }

      id = R.id.bill_nsv_content;
      NestedScrollView billNsvContent = rootView.findViewById(id);
      if (billNsvContent == null) {
        break missingId;
      }

      id = R.id.chart1;
      // findViewById is generic, so the cast to LineChart happens at this assignment. A view of
      // another class under chart1 throws ClassCastException here instead of reaching the null
      // check.
      LineChart chart1 = rootView.findViewById(id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.qc_img_left;
      ImageView qcImgLeft = rootView.findViewById(id);
      if (qcImgLeft == null) {
        break missingId;
      }

      id = R.id.qc_img_right;
      ImageView qcImgRight = rootView.findViewById(id);
      if (qcImgRight == null) {
        break missingId;
      }

      id = R.id.qc_lc_view;
      LineChartBillView qcLcView = rootView.findViewById(id);
      if (qcLcView == null) {
        break missingId;
      }

      id = R.id.qc_ll_date_zoom;
      LinearLayout qcLlDateZoom = rootView.findViewById(id);
      if (qcLlDateZoom == null) {
        break missingId;
      }

      // Example: if qc_rv_account_book is missing, the seven lookups before it succeed, and the
      // exception names qc_rv_account_book even if qc_rv_bill is missing too.
      id = R.id.qc_rv_account_book;
      FullVerticalRecyclerView qcRvAccountBook = rootView.findViewById(id);
      if (qcRvAccountBook == null) {
        break missingId;
      }

      id = R.id.qc_rv_bill;
      FullVerticalRecyclerView qcRvBill = rootView.findViewById(id);
      if (qcRvBill == null) {
        break missingId;
      }

      id = R.id.qc_tv_all;
      TextView qcTvAll = rootView.findViewById(id);
      if (qcTvAll == null) {
        break missingId;
      }

      id = R.id.qc_tv_date;
      TextView qcTvDate = rootView.findViewById(id);
      if (qcTvDate == null) {
        break missingId;
      }

      id = R.id.qc_tv_income;
      TextView qcTvIncome = rootView.findViewById(id);
      if (qcTvIncome == null) {
        break missingId;
      }

      id = R.id.qc_tv_outcome;
      TextView qcTvOutcome = rootView.findViewById(id);
      if (qcTvOutcome == null) {
        break missingId;
      }

      id = R.id.qc_tv_surplus;
      TextView qcTvSurplus = rootView.findViewById(id);
      if (qcTvSurplus == null) {
        break missingId;
      }

      // Runs only after all fourteen views are found; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new LayoutBillStatisticsBillBinding((FrameLayout) rootView, billAccoutName,
          billNsvContent, chart1, qcImgLeft, qcImgRight, qcLcView, qcLlDateZoom, qcRvAccountBook,
          qcRvBill, qcTvAll, qcTvDate, qcTvIncome, qcTvOutcome, qcTvSurplus);
    }
    // getResourceName yields a package:id/entry name for the failed id; an id absent from these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of the fourteen views fails at bind time with this message, so
    // callers never see a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
