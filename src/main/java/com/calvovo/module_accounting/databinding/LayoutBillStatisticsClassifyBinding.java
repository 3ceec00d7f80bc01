/*
 * Holds typed references to the fifteen identified child views of the bill statistics classify
 * layout. Both inflate overloads and a direct call to bind end in bind, which finds every child by
 * id in a fixed order and builds the instance through the private constructor. If the layout lacks
 * any expected id, bind throws a NullPointerException that names that id, so every field is
 * non-null once an instance exists.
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
import com.calvovo.ui.chart.ChartFactory;

public final class LayoutBillStatisticsClassifyBinding implements ViewBinding {
    /**
     * The root of the layout. bind casts the view it receives to FrameLayout, so a root of any
     * other type makes it throw ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView billAccoutName;

    @NonNull
    public final NestedScrollView billNsvContent;

    /**
     * bind casts the view found under chart_pie_view to ChartFactory, so the layout must declare
     * that class or a subclass under that id.
     */
    @NonNull
    public final ChartFactory chartPieView;

    @NonNull
    public final ImageView qcImgLeft;

    @NonNull
    public final ImageView qcImgRight;

    @NonNull
    public final LinearLayout qcLlCompare;

    @NonNull
    public final FullVerticalRecyclerView qcRvClassify;

    @NonNull
    public final TextView qcTvCurrentBalance;

    @NonNull
    public final TextView qcTvDate;

    @NonNull
    public final TextView qcTvIncome;

    @NonNull
    public final TextView qcTvOutcome;

    @NonNull
    public final TextView tvCurrentProgress;

    @NonNull
    public final TextView tvLastProgress;

    @NonNull
    public final TextView tvPLastH;

    @NonNull
    public final TextView tvProgressTitle;

    /**
     * The constructor is private, so instances come only from bind, which has already checked each
     * argument for null; here the references are only stored.
     */
    private LayoutBillStatisticsClassifyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView billAccoutName, @NonNull NestedScrollView billNsvContent,
            @NonNull ChartFactory chartPieView, @NonNull ImageView qcImgLeft,
            @NonNull ImageView qcImgRight, @NonNull LinearLayout qcLlCompare,
            @NonNull FullVerticalRecyclerView qcRvClassify, @NonNull TextView qcTvCurrentBalance,
            @NonNull TextView qcTvDate, @NonNull TextView qcTvIncome, @NonNull TextView qcTvOutcome,
            @NonNull TextView tvCurrentProgress, @NonNull TextView tvLastProgress,
            @NonNull TextView tvPLastH, @NonNull TextView tvProgressTitle) {
        this.rootView = rootView;
        this.billAccoutName = billAccoutName;
        this.billNsvContent = billNsvContent;
        this.chartPieView = chartPieView;
        this.qcImgLeft = qcImgLeft;
        this.qcImgRight = qcImgRight;
        this.qcLlCompare = qcLlCompare;
        this.qcRvClassify = qcRvClassify;
        this.qcTvCurrentBalance = qcTvCurrentBalance;
        this.qcTvDate = qcTvDate;
        this.qcTvIncome = qcTvIncome;
        this.qcTvOutcome = qcTvOutcome;
        this.tvCurrentProgress = tvCurrentProgress;
        this.tvLastProgress = tvLastProgress;
        this.tvPLastH = tvPLastH;
        this.tvProgressTitle = tvProgressTitle;
    }

    /**
     * Returns the same root on every call; this is the view to add to a hierarchy or pass to
     * setContentView.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater cannot resolve the root's XML layout params against a
     * container, and nothing is attached.
     */
    @NonNull
    public static LayoutBillStatisticsClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBillStatisticsClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so LayoutInflater builds the root's layout
        // params from it without adding the view; any adding happens below, and only when asked.
        View root = inflater.inflate(R.layout.layout_bill_statistics_classify, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if a child id is missing, the exception is thrown
        // while the root is already inside the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutBillStatisticsClassifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before searching. For example, a layout without qc_tv_date
        // breaks out with id equal to R.id.qc_tv_date, and no later lookups run.
        missingId: {
            id = R.id.bill_accout_name;
            // findViewById searches the root and its descendants. The cast assumes the view under
            // this id is a TextView and throws ClassCastException otherwise.
            TextView billAccoutName = (TextView) rootView.findViewById(id);
            if (billAccoutName == null) {
                break missingId;
            }

            id = R.id.bill_nsv_content;
            NestedScrollView billNsvContent = (NestedScrollView) rootView.findViewById(id);
            if (billNsvContent == null) {
                break missingId;
            }

            id = R.id.chart_pie_view;
            ChartFactory chartPieView = (ChartFactory) rootView.findViewById(id);
            if (chartPieView == null) {
                break missingId;
            }

            id = R.id.qc_img_left;
            ImageView qcImgLeft = (ImageView) rootView.findViewById(id);
            if (qcImgLeft == null) {
                break missingId;
            }

            id = R.id.qc_img_right;
            ImageView qcImgRight = (ImageView) rootView.findViewById(id);
            if (qcImgRight == null) {
                break missingId;
            }

            id = R.id.qc_ll_compare;
            LinearLayout qcLlCompare = (LinearLayout) rootView.findViewById(id);
            if (qcLlCompare == null) {
                break missingId;
            }

            id = R.id.qc_rv_classify;
            FullVerticalRecyclerView qcRvClassify = (FullVerticalRecyclerView) rootView.findViewById(id);
            if (qcRvClassify == null) {
                break missingId;
            }

            id = R.id.qc_tv_current_balance;
            TextView qcTvCurrentBalance = (TextView) rootView.findViewById(id);
            if (qcTvCurrentBalance == null) {
                break missingId;
            }

            id = R.id.qc_tv_date;
            TextView qcTvDate = (TextView) rootView.findViewById(id);
            if (qcTvDate == null) {
                break missingId;
            }

            id = R.id.qc_tv_income;
            TextView qcTvIncome = (TextView) rootView.findViewById(id);
            if (qcTvIncome == null) {
                break missingId;
            }

            id = R.id.qc_tv_outcome;
            TextView qcTvOutcome = (TextView) rootView.findViewById(id);
            if (qcTvOutcome == null) {
                break missingId;
            }

            id = R.id.tv_current_progress;
            TextView tvCurrentProgress = (TextView) rootView.findViewById(id);
            if (tvCurrentProgress == null) {
                break missingId;
            }

            id = R.id.tv_last_progress;
            TextView tvLastProgress = (TextView) rootView.findViewById(id);
            if (tvLastProgress == null) {
                break missingId;
            }

            id = R.id.tv_p_last_h;
            TextView tvPLastH = (TextView) rootView.findViewById(id);
            if (tvPLastH == null) {
                break missingId;
            }

            id = R.id.tv_progress_title;
            TextView tvProgressTitle = (TextView) rootView.findViewById(id);
            if (tvProgressTitle == null) {
                break missingId;
            }

            // This line is reached only when all fifteen lookups returned non-null, and it is
            // where the root's own type is first checked by the FrameLayout cast.
            return new LayoutBillStatisticsClassifyBinding((FrameLayout) rootView, billAccoutName,
                    billNsvContent, chartPieView, qcImgLeft, qcImgRight, qcLlCompare, qcRvClassify,
                    qcTvCurrentBalance, qcTvDate, qcTvIncome, qcTvOutcome, tvCurrentProgress,
                    tvLastProgress, tvPLastH, tvProgressTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the id as written in the layout; an id unknown to these resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
