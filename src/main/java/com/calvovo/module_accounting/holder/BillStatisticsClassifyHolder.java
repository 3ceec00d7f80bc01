/*
 * Builds one bill statistics panel for a single period type (day, week, month, year or custom
 * range) and keeps its date range, income/expense toggle, pie chart, ranking list and
 * current-versus-previous comparison bars in step. The constructor inflates the layout, restores
 * the toggle saved for that type, computes the initial range and reports it at once through
 * OnDateChangeListener; the owner loads data for that range and passes the result back through
 * setData. Arrow buttons, the label's picker dialogs and refresh all change or resend the range
 * this way, so requests go out as start/end strings and results come back as a BillStaticsBean.
 * Switching the toggle redraws the cached bean without a new request, and tapping a ranking row
 * opens a detail fragment for the current range.
 */
package com.calvovo.module_accounting.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.main.BillStatisticsDetailFragment;
import com.calvovo.module_accounting.model.BillStaticsBean;
import com.calvovo.module_accounting.model.BillStatisticsDiffBean;
import com.calvovo.module_accounting.model.BillStatisticsRankBean;
import com.calvovo.ui.chart.ChartFactory;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.pie.PieChartUIAPi;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.ICalendarBean;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeDateCalendarDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;
import com.calvovo.widget.toast.ToastUtils;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 账单统计-分类统计
 */
public class BillStatisticsClassifyHolder {


    /**
     * 当前时间的所属周
     */
    private DateTime currentWeekDateTime;
    /**
     * 当前时间的所属月
     */
    private DateTime currentMonthDateTime;
    /**
     * 当前年份
     */
    private int currentYear;


    /**
     * Selected day in day mode, kept at midnight so whole-day steps and the yyyyMMdd strings stay
     * on day boundaries; it is also the date the calendar dialog first opens at.
     */
    private DateTime mCurrentDateTime;

    /**
     * Inflated root handed out by getView; it is assigned only after initView returns.
     */
    private View mRoot;
    /**
     * Chart类型
     */
    private ChartType mType;
    /**
     * 上下文环境
     */
    private Context mContext;
    /**
     * UI
     */
    private ChartFactory chartPieView;
    /**
     * Pie chart controller obtained from chartPieView for mType; fillChartData passes it the slice
     * list.
     */
    private PieChartUIAPi pieChartUIAPi;

    /**
     * View
     */
    private TextView mQcTvDate, mQcTvCurrentBalance, mQcTvIncome, mQcTvOutcome, tv_p_last_h, bill_accout_name;
    /**
     * Comparison row: bars for the current and the previous period, whose widths setUpProgress
     * scales, and the sentence above them describing the difference.
     */
    private TextView tv_current_progress, tv_last_progress, tv_progress_title;
    /**
     * Container of the comparison row; initView hides it in day and custom modes and shows it in
     * week, month and year.
     */
    private View mQcLlCompare;
    /**
     * Previous/next arrows; hidden in custom mode, where the range comes only from the range
     * dialog.
     */
    private View mQcImgLeft, mQcImgRight;
    private RecyclerView mQcRvClassify;
    /**
     * Click listener for the account-book name; initView attaches whatever this field holds during
     * construction, and setAccoutClick attaches any later value.
     */
    private View.OnClickListener accoutClick;

    /**
     * adapter
     */
    private BillStatisticsClassifyAdapter mAdapter;

    /**
     * 支出、收入
     */
    private String mIncomeOutComeType = "expend";

    //开始时间和结束时间，控制头部区间显示和接口时间字段的传递
    private String startTimeText, endTimeText;
    /**
     * 账本id
     */
    private String accountBookId;

    /**
     * 账单统计
     */
    private BillStaticsBean mBillStaticsBean;

    /**
     * Money formatter with no grouping separators and exactly two decimals, so 1234.5 shows as
     * 1234.50 and 3 as 3.00.
     */
    private NumberFormat nf;
    /**
     * Seed calendar for the week dialog; starts at now and is replaced by each confirmed week, so
     * reopening the dialog shows the last choice.
     */
    private Calendar currentSelectedWeekCalender;


    /**
     * yyyy/MM/dd日期格式化
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Shows the given account-book name; does nothing while the view has not been inflated.
     */
    public void setAccoutName(String accoutName) {
        if (bill_accout_name != null) {
            bill_accout_name.setText(accoutName);
        }
    }

    /**
     * 时间改变的回调
     */
    public interface OnDateChangeListener {
        /**
         * Receives start and end as yyyyMMdd strings; in day mode both are the same day. The
         * holder is passed along so one listener can serve several holders and later call setData
         * on the right one.
         */
        void onDateChange(String startTime, String endTime, BillStatisticsClassifyHolder holder);
    }

    /**
     * Called on every range change, including once during construction; it is dereferenced without
     * a null check, so a listener must be supplied.
     */
    private BillStatisticsClassifyHolder.OnDateChangeListener mOnDateChangeListener;

    /**
     * Points the week, month, year and day cursors at now, configures the money formatter, then
     * inflates the view. Because initView already calls onDateChange before mRoot is assigned, a
     * listener that calls getView on the passed holder during that first callback gets null.
     */
    public BillStatisticsClassifyHolder(Context mContext, ChartType mType, String accountBookId, BillStatisticsClassifyHolder.OnDateChangeListener mOnDateChangeListener) {
        this.currentWeekDateTime = DateTime.now();
        this.currentMonthDateTime = DateTime.now();
        this.currentYear = DateTime.now().getYear();
        mCurrentDateTime = DateTime.now().withTimeAtStartOfDay();
        currentSelectedWeekCalender = Calendar.getInstance();

        this.mType = mType;
        this.mOnDateChangeListener = mOnDateChangeListener;
        this.mContext = mContext;
        this.accountBookId = accountBookId;
        nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        // Must stay last: initView reads mType, mContext, the listener and the date cursors set
        // above.
        mRoot = initView();
    }

    protected View initView() {
        // Inflated without a parent, so the caller decides where the returned root is attached.
        View viewRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_bill_statistics_classify, null);
        mQcLlCompare = viewRoot.findViewById(R.id.qc_ll_compare);

        chartPieView = viewRoot.findViewById(R.id.chart_pie_view);
        // The chart view returns a type-specific controller, which is cast to the pie API, so the
        // controller for mType must be a PieChartUIAPi.
        pieChartUIAPi = (PieChartUIAPi) chartPieView.obtain(mType);

        mQcTvDate = viewRoot.findViewById(R.id.qc_tv_date);

        mQcImgLeft = viewRoot.findViewById(R.id.qc_img_left);
        mQcImgRight = viewRoot.findViewById(R.id.qc_img_right);
        mQcTvCurrentBalance = viewRoot.findViewById(R.id.qc_tv_current_balance);
        tv_p_last_h = viewRoot.findViewById(R.id.tv_p_last_h);
        tv_current_progress = viewRoot.findViewById(R.id.tv_current_progress);
        tv_last_progress = viewRoot.findViewById(R.id.tv_last_progress);
        tv_progress_title = viewRoot.findViewById(R.id.tv_progress_title);
        mQcTvIncome = viewRoot.findViewById(R.id.qc_tv_income);
        mQcTvOutcome = viewRoot.findViewById(R.id.qc_tv_outcome);
        bill_accout_name = viewRoot.findViewById(R.id.bill_accout_name);
        bill_accout_name.setOnClickListener(accoutClick);
        mQcRvClassify = viewRoot.findViewById(R.id.qc_rv_classify);
        mQcRvClassify.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds this holder weakly and reads accountBookId at bind time to decide
        // whether rows show the book name.
        mAdapter = new BillStatisticsClassifyAdapter(this);
        mAdapter.bindToRecyclerView(mQcRvClassify);

        // Restores the income/expense choice saved under this chart type, so each period tab
        // remembers its own toggle; a stored value that is neither income nor expend styles
        // neither tab, and fillDate then draws neither branch.
        mIncomeOutComeType = UserInfoPref.getInstance().getBillStatisticsClassifyIncomeOutcomeType(mType.toString());
        if ("income".equals(mIncomeOutComeType)) {
            //如果当前是收入
            mQcTvIncome.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
            mQcTvIncome.setTextColor(Color.WHITE);
            mQcTvOutcome.setBackgroundResource(0);
            mQcTvOutcome.setTextColor(Color.parseColor("#663C3C43"));
        } else if ("expend".equals(mIncomeOutComeType)) {
            //如果当前是支出
            mQcTvOutcome.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
            mQcTvOutcome.setTextColor(Color.WHITE);
            mQcTvIncome.setBackgroundResource(0);
            mQcTvIncome.setTextColor(Color.parseColor("#663C3C43"));
        }

        // Outline clipping needs API 21; below that the bars keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineProvider viewProvider = new ViewOutlineProvider() {

                @Override
                public void getOutline(View view, Outline outline) {
                    // Corner radius is 5 dp, and the rect is taken from the view's current size on
                    // each outline pass, so the widths set by setUpProgress keep the rounded
                    // shape.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DpPxConvertUtil.dip2px(mContext, 5));
                }
            };

            tv_current_progress.setOutlineProvider(viewProvider);
            tv_current_progress.setClipToOutline(true);

            tv_last_progress.setOutlineProvider(viewProvider);
            tv_last_progress.setClipToOutline(true);
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Bounds check against the current data, e.g. a click delivered after setNewData
                // shrank the list.
                if (position >= 0 && position < adapter.getData().size()) {
                    BillStatisticsRankBean item = mAdapter.getItem(position);
                    if (item != null) {
                        showBillStatisticsDetailFragment(item);
                    }
                }
            }
        });

        // Switching to income restyles the tabs, saves the choice for this chart type and redraws
        // the cached bean; no request is sent because the bean carries both income and expense
        // ranks.
        mQcTvIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab that is already active is ignored, so the chart and list are
                // not redrawn.
                if ("income".equals(mIncomeOutComeType)) {
                    //选中还是收入则不作操作
                    return;
                }
                mIncomeOutComeType = "income";
                mQcTvIncome.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
                mQcTvIncome.setTextColor(Color.WHITE);
                mQcTvOutcome.setBackgroundResource(0);
                mQcTvOutcome.setTextColor(Color.parseColor("#663C3C43"));

                UserInfoPref.getInstance().putBillStatisticsClassifyIncomeOutcomeType(mType.toString(), mIncomeOutComeType);
                fillDate(mBillStaticsBean);
            }
        });

        // Mirror of the income handler for expense.
        mQcTvOutcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("expend".equals(mIncomeOutComeType)) {
                    //选中还是支出则不作操作
                    return;
                }
                mIncomeOutComeType = "expend";
                mQcTvOutcome.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
                mQcTvOutcome.setTextColor(Color.WHITE);
                mQcTvIncome.setBackgroundResource(0);
                mQcTvIncome.setTextColor(Color.parseColor("#663C3C43"));

                UserInfoPref.getInstance().putBillStatisticsClassifyIncomeOutcomeType(mType.toString(), mIncomeOutComeType);
                fillDate(mBillStaticsBean);
            }
        });

        // Left arrow moves one period back. Each branch updates its own cursor, the label and the
        // range, then reports it; custom mode has no branch here and its arrows are hidden.
        mQcImgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentDateText = "";
                switch (mType) {
                    case BAR_LIT_PG_BILL_CLASSIFY_D:
                        //日
                        mCurrentDateTime = mCurrentDateTime.minusDays(1);
                        currentDateText = mCurrentDateTime.toString("yyyy/MM/dd");
                        mQcTvDate.setText(currentDateText);
                        // Single-day range: start and end are the same yyyyMMdd string.
                        startTimeText = endTimeText = mCurrentDateTime.toString("yyyyMMdd");
                        mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                        break;
                    case BAR_LIT_PG_BILL_CLASSIFY_W:
                        //周
                        Calendar currentW = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                        currentWeekDateTime = new DateTime(currentW.getTimeInMillis()).plusWeeks(-1);
                        DateTime nextSunday = currentWeekDateTime.plusDays(6);
                        // The year appears on both ends only when the week crosses into another
                        // year; otherwise the end shows month/day only.
                        if (currentWeekDateTime.getYear() != nextSunday.getYear()) {
                            currentDateText = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + nextSunday.toString("yyyy/MM/dd");
                        } else {
                            currentDateText = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + nextSunday.toString("MM/dd");
                        }
                        mQcTvDate.setText(currentDateText);
                        startTimeText = currentWeekDateTime.toString("yyyyMMdd");
                        endTimeText = nextSunday.toString("yyyyMMdd");
                        mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                        break;
                    case BAR_LIT_PG_BILL_CLASSIFY_M:
                        //月
                        currentMonthDateTime = currentMonthDateTime.plusMonths(-1);
                        String month = getMinMonthDate(currentMonthDateTime.toDate());
                        String LastDay = getMaxMonthDate(currentMonthDateTime.toDate());
                        mQcTvDate.setText(month.substring(0, 7));
                        startTimeText = month.replace("/", "");
                        endTimeText = LastDay.replace("/", "");
                        mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                        break;
                    case BAR_LIT_PG_BILL_CLASSIFY_Y:
                        //年
                        currentYear -= 1;
                        mQcTvDate.setText(currentYear + "");
                        currentDateText = new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd");
                        String currentLastDay = new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd");
                        mOnDateChangeListener.onDateChange(currentDateText, currentLastDay, BillStatisticsClassifyHolder.this);
                        break;

                    default:
                        break;
                }

            }
        });

        // Right arrow: the same steps as the left arrow in the opposite direction; no upper limit
        // is applied.
        mQcImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentDateText = "";
                switch (mType) {
                    case BAR_LIT_PG_BILL_CLASSIFY_D:
                        //日
                        mCurrentDateTime = mCurrentDateTime.plusDays(1);
                        currentDateText = mCurrentDateTime.toString("yyyy/MM/dd");
                        mQcTvDate.setText(currentDateText);
                        startTimeText = endTimeText = mCurrentDateTime.toString("yyyyMMdd");
                        mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                        break;
                    case BAR_LIT_PG_BILL_CLASSIFY_W:
                        //周
                        Calendar currentW = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                        currentWeekDateTime = new DateTime(currentW.getTimeInMillis()).plusWeeks(1);
                        DateTime nextSunday = currentWeekDateTime.plusDays(6);
                        if (currentWeekDateTime.getYear() != nextSunday.getYear()) {
                            currentDateText = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + nextSunday.toString("yyyy/MM/dd");
                        } else {
                            currentDateText = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + nextSunday.toString("MM/dd");
                        }
                        mQcTvDate.setText(currentDateText);
                        startTimeText = currentWeekDateTime.toString("yyyyMMdd");
                        endTimeText = nextSunday.toString("yyyyMMdd");
                        mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                        break;
                    case BAR_LIT_PG_BILL_CLASSIFY_M:
                        //月
                        currentMonthDateTime = currentMonthDateTime.plusMonths(1);
                        String month = getMinMonthDate(currentMonthDateTime.toDate());
                        String LastDay = getMaxMonthDate(currentMonthDateTime.toDate());
                        mQcTvDate.setText(month.substring(0, 7));
                        startTimeText = month.replace("/", "");
                        endTimeText = LastDay.replace("/", "");
                        mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                        break;
                    case BAR_LIT_PG_BILL_CLASSIFY_Y:
                        //年
                        currentYear += 1;
                        mQcTvDate.setText(currentYear + "");
                        currentDateText = new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd");
                        String currentLastDay = new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd");
                        mOnDateChangeListener.onDateChange(currentDateText, currentLastDay, BillStatisticsClassifyHolder.this);
                        break;
                    default:

                        break;
                }
            }
        });

        // Tapping the date label opens the picker for this mode; each picker's confirm handler
        // sets the same cursor and range fields that the arrows set.
        mQcTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mType) {
                    case BAR_LIT_PG_BILL_CLASSIFY_D:
                        //日
                        showChooseDateDialog();
                        break;
                    case BAR_LIT_PG_BILL_CLASSIFY_W:
                        //周
                        showWeekDialog();
                        break;
                    case BAR_LIT_PG_BILL_CLASSIFY_M:
                        //月
                        showMonthDialog();
                        break;
                    case BAR_LIT_PG_BILL_CLASSIFY_Y:
                        //年
                        showYearDialog();
                        break;
                    case BAR_LIT_PG_BILL_CLASSIFY_CUSTOM:
                        //自定义
                        showCustomDialog();

                        break;
                    default:
                        break;
                }
            }
        });

        // Initial range for the mode, reported to the listener before the constructor returns.
        switch (mType) {
            case BAR_LIT_PG_BILL_CLASSIFY_D:

                startTimeText = mCurrentDateTime.toString("yyyyMMdd");
                endTimeText = mCurrentDateTime.toString("yyyyMMdd");
                mQcTvDate.setText(mCurrentDateTime.toString("yyyy/MM/dd"));
                mQcLlCompare.setVisibility(View.GONE);
                //日
                mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                break;
            case BAR_LIT_PG_BILL_CLASSIFY_W:
                //周
                String monday = getCurrentMonday().toString("yyyy/MM/dd");
                String sunday = getPreviousSunday().toString("yyyy/MM/dd");
                mQcTvDate.setText(getCurrentMonday().toString("yyyy/MM/dd") + "-" + getPreviousSunday().toString("MM/dd"));
                startTimeText = monday.replace("/", "");
                endTimeText = sunday.replace("/", "");
                mQcLlCompare.setVisibility(View.VISIBLE);
                mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                break;
            case BAR_LIT_PG_BILL_CLASSIFY_M:
                //月
                Date currentTime = new Date(System.currentTimeMillis());
                String firstDay = getMinMonthDate(currentTime);
                String lastDay = getMaxMonthDate(currentTime);
                mQcTvDate.setText(firstDay.substring(0, 7));
                startTimeText = firstDay.replace("/", "");
                endTimeText = lastDay.replace("/", "");
                mQcLlCompare.setVisibility(View.VISIBLE);
                mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                break;
            case BAR_LIT_PG_BILL_CLASSIFY_Y:
                //年
                currentYear = DateTime.now().getYear();
                mQcTvDate.setText(currentYear + "");
                // Whole current year, 1 January through 31 December, formatted as yyyyMMdd.
                String currentFirstDay = new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd");
                String currentLastDay = new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd");
                mQcLlCompare.setVisibility(View.VISIBLE);
                mOnDateChangeListener.onDateChange(currentFirstDay, currentLastDay, BillStatisticsClassifyHolder.this);
                break;
            // Custom starts at the first day of this year and ends today. Unlike the other modes,
            // startTimeText/endTimeText keep slashes here because showCustomDialog parses them
            // back with yyyy/MM/dd; the listener still receives yyyyMMdd.
            case BAR_LIT_PG_BILL_CLASSIFY_CUSTOM:
                //自定义
                mQcImgRight.setVisibility(View.GONE);
                mQcImgLeft.setVisibility(View.GONE);
                mQcLlCompare.setVisibility(View.GONE);
                currentYear = DateTime.now().getYear();
                DateTime cusTomStartTime = DateTime.now().withDayOfYear(1);
                DateTime cusTomEndTime = DateTime.now();
                startTimeText = cusTomStartTime.toString("yyyy/MM/dd");
                endTimeText = cusTomEndTime.toString("yyyy/MM/dd");
                startTimeText = cusTomStartTime.toString("yyyy/MM/dd");
                endTimeText = cusTomEndTime.toString("yyyy/MM/dd");

                // When both ends fall in the same year the end is shortened to month/day.
                if (cusTomStartTime.getYear() == cusTomEndTime.getYear()) {
                    mQcTvDate.setText(startTimeText + "-" + cusTomEndTime.toString("MM/dd"));
                } else {
                    mQcTvDate.setText(startTimeText + "-" + endTimeText);
                }
                mOnDateChangeListener.onDateChange(cusTomStartTime.toString("yyyyMMdd"), cusTomEndTime.toString("yyyyMMdd"), BillStatisticsClassifyHolder.this);
                break;
            default:
                break;
        }
        return viewRoot;
    }

    /**
     * 自定义日期
     */
    private void showCustomDialog() {
        // Range picker for custom mode; the title is set and colored before the listener and the
        // initial range are supplied.
        IDialogObjectApi api = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_FILTER_TIME_SECTION_ALL);
        api.setTitle("选择时间范围");
        api.setTitleColor(mContext.getResources().getColor(R.color.lit_pg_theme_operation_color));
        api.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> list) {
                // Only the first parsed entry is read; the dialog is expected to return at least
                // one.
                ParseData parseData = list.get(0);
                int startYear = parseData.getStartYear();
                int startMonth = parseData.getStartMonth();
                int startMday = parseData.getStartDay();
                int endYear = parseData.getEndYear();
                int endMonth = parseData.getEndMonth();
                int endMday = parseData.getEndDay();
                // Start is midnight and end 23:59:59 of the chosen days, so picking the same day
                // for both passes the order check below.
                DateTime startDate = new DateTime(startYear, startMonth, startMday, 0, 0, 0);
                DateTime endDate = new DateTime(endYear, endMonth, endMday, 23, 59, 59);
                // An inverted range shows a toast and returns before onDismiss, leaving the dialog
                // open for correction.
                if (startDate.getMillis() > endDate.getMillis()){
                    ToastUtils.showCenter("开始时间不能大于结束时间");
                    return;
                }

                // Stored with slashes for the next prefill and for the detail fragment; the
                // listener gets yyyyMMdd.
                startTimeText = startDate.toString("yyyy/MM/dd");
                endTimeText = endDate.toString("yyyy/MM/dd");
                if (startDate.getYear() == endDate.getYear()) {
                    mQcTvDate.setText(startTimeText + "-" + endDate.toString("MM/dd"));
                } else {
                    mQcTvDate.setText(startTimeText + "-" + endTimeText);
                }
                mOnDateChangeListener.onDateChange(startDate.toString("yyyyMMdd"), endDate.toString("yyyyMMdd"), BillStatisticsClassifyHolder.this);
                api.onDismiss();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        });
        // Prefill defaults to this year's first day through today, replaced by the stored range
        // when both strings are set; those strings must be in yyyy/MM/dd or DateTime.parse throws.
        DateTime startDate = DateTime.now().withDayOfYear(1);
        DateTime endDate = DateTime.now();
        if (!TextUtils.isEmpty(startTimeText) && !TextUtils.isEmpty(endTimeText)) {
            startDate = DateTime.parse(startTimeText, DateTimeFormat.forPattern("yyyy/MM/dd"));
            endDate = DateTime.parse(endTimeText, DateTimeFormat.forPattern("yyyy/MM/dd"));
        }
        startTimeText = startDate.toString("yyyy/MM/dd");
        endTimeText = endDate.toString("yyyy/MM/dd");
        // The label is rewritten with both full dates before the dialog opens, even when they
        // share a year.
        mQcTvDate.setText(startTimeText + "-" + endTimeText);
        // Current time plus the start and end to preselect in the picker.
        IDateTimeBean dateTimeBean = new IDateTimeBean(DateTime.now(), startDate, endDate);
        api.onShow(dateTimeBean);


    }

    /**
     * 给view填充数据，这里已经包括了切换过后的数据填充
     *
     * @param billStaticsBean 账单统计
     */
    public void setData(BillStaticsBean billStaticsBean) {
        // Caches the bean so the income/expense toggle can redraw without a reload, then draws it;
        // a null bean is cached but draws nothing.
        this.mBillStaticsBean = billStaticsBean;
        fillDate(mBillStaticsBean);
    }

    /**
     * Draws the list, pie chart and comparison for the active toggle. A missing rank object or any
     * other runtime error is caught and printed, so the views may be left partly updated; a null
     * diff stops after the list and chart.
     */
    private void fillDate(BillStaticsBean billStaticsBean) {
        BillStatisticsDiffBean billStatisticsDiffBean = null;
        if (billStaticsBean == null) {
            return;
        }
        try {
            if ("expend".equals(mIncomeOutComeType)) {
                //填入支出的数据
                mAdapter.setNewData(billStaticsBean.getExpendRank().getExpendRankList());
                String allShowMoney = "";
                // The total is shown in the chart centre only when positive; zero or negative
                // leaves the money line out.
                if (billStaticsBean.getExpend() > 0) {
                    allShowMoney = nf.format(billStaticsBean.getExpend());
                }
                fillChartData(billStaticsBean.getExpendRank().getExpendRankList(), allShowMoney);
                billStatisticsDiffBean = billStaticsBean.getExpendRank().getDiff();
            } else if ("income".equals(mIncomeOutComeType)) {
                //填入收入的数据
                mAdapter.setNewData(billStaticsBean.getIncomeRank().getIncomeRankList());
                String allShowMoney = "";
                if (billStaticsBean.getIncome() > 0) {
                    allShowMoney = nf.format(billStaticsBean.getIncome());
                }
                fillChartData(billStaticsBean.getIncomeRank().getIncomeRankList(), allShowMoney);
                billStatisticsDiffBean = billStaticsBean.getIncomeRank().getDiff();
            }
            if (billStatisticsDiffBean == null) {
                return;
            }
            // Current total goes into the balance view and the previous total into tv_p_last_h,
            // both with two decimals.
            mQcTvCurrentBalance.setText(nf.format(billStatisticsDiffBean.getCurrentMoney()));
            tv_p_last_h.setText(nf.format(billStatisticsDiffBean.getLastMoney()));
            StringBuilder builderTitle = new StringBuilder();
            switch (mType) {
                case BAR_LIT_PG_BILL_CLASSIFY_D:
                    //日

                    if ("expend".equals(mIncomeOutComeType)) {
                        //填入支出的数据
                        builderTitle.append("当天较昨天支出");
                    } else if ("income".equals(mIncomeOutComeType)) {
                        //填入收入的数据
                        builderTitle.append("当天较昨天收入");
                    }
                    // The signed difference current minus last picks the wording: current 120.5
                    // and last 80 give 40.5, appended as " 增加40.50"; current 50 and last 80 give
                    // -30, shown as " 减少30.00"; exact equality appends " 一样" with no amount.
                    double dayDifferMoney = billStatisticsDiffBean.getCurrentMoney() - billStatisticsDiffBean.getLastMoney();
                    if (dayDifferMoney == 0) {
                        builderTitle.append(" 一样");
                    } else if (dayDifferMoney > 0) {
                        builderTitle.append(" 增加");
                        builderTitle.append(nf.format(Math.abs(dayDifferMoney)));
                    } else {
                        builderTitle.append(" 减少");
                        builderTitle.append(nf.format(Math.abs(dayDifferMoney)));
                    }


                    tv_progress_title.setText(builderTitle);
                    tv_current_progress.setText("当天");
                    tv_last_progress.setText("昨天");
                    break;
                case BAR_LIT_PG_BILL_CLASSIFY_W:
                    //周

                    if ("expend".equals(mIncomeOutComeType)) {
                        //填入支出的数据
                        builderTitle.append("当周较上周支出");
                    } else if ("income".equals(mIncomeOutComeType)) {
                        //填入收入的数据
                        builderTitle.append("当周较上周收入");
                    }
                    // Same rule as the day branch, with week wording and bar labels.
                    double weekDifferMoney = billStatisticsDiffBean.getCurrentMoney() - billStatisticsDiffBean.getLastMoney();
                    if (weekDifferMoney == 0) {
                        builderTitle.append(" 一样");
                    } else if (weekDifferMoney > 0) {
                        builderTitle.append(" 增加");
                        builderTitle.append(nf.format(Math.abs(weekDifferMoney)));
                    } else {
                        builderTitle.append(" 减少");
                        builderTitle.append(nf.format(Math.abs(weekDifferMoney)));
                    }
                    tv_progress_title.setText(builderTitle);
                    tv_current_progress.setText("当周");
                    tv_last_progress.setText("上周");
                    break;
                case BAR_LIT_PG_BILL_CLASSIFY_M:
                    //月

                    if ("expend".equals(mIncomeOutComeType)) {
                        //填入支出的数据
                        builderTitle.append("当月较上月支出");
                    } else if ("income".equals(mIncomeOutComeType)) {
                        //填入收入的数据
                        builderTitle.append("当月较上月收入");
                    }
                    // Same rule with month wording and bar labels.
                    double monthDifferMoney = billStatisticsDiffBean.getCurrentMoney() - billStatisticsDiffBean.getLastMoney();
                    if (monthDifferMoney == 0) {
                        builderTitle.append(" 一样");
                    } else if (monthDifferMoney > 0) {
                        builderTitle.append(" 增加");
                        builderTitle.append(nf.format(Math.abs(monthDifferMoney)));
                    } else {
                        builderTitle.append(" 减少");
                        builderTitle.append(nf.format(Math.abs(monthDifferMoney)));
                    }
                    tv_progress_title.setText(builderTitle);
                    tv_current_progress.setText("当月");
                    tv_last_progress.setText("上月");
                    break;
                case BAR_LIT_PG_BILL_CLASSIFY_Y:
                    //年

                    if ("expend".equals(mIncomeOutComeType)) {
                        //填入支出的数据
                        builderTitle.append("当年较上一年支出");
                    } else if ("income".equals(mIncomeOutComeType)) {
                        //填入收入的数据
                        builderTitle.append("当年较上一年收入");
                    }
                    // Same rule with year wording and bar labels. Custom mode reaches default, so
                    // its title and bar labels are not set here, though the bar widths are still
                    // updated below.
                    double yearDifferMoney = billStatisticsDiffBean.getCurrentMoney() - billStatisticsDiffBean.getLastMoney();
                    if (yearDifferMoney == 0) {
                        builderTitle.append(" 一样");
                    } else if (yearDifferMoney > 0) {
                        builderTitle.append(" 增加");
                        builderTitle.append(nf.format(Math.abs(yearDifferMoney)));
                    } else {
                        builderTitle.append(" 减少");
                        builderTitle.append(nf.format(Math.abs(yearDifferMoney)));
                    }
                    tv_progress_title.setText(builderTitle);
                    tv_current_progress.setText("当年");
                    tv_last_progress.setText("上年");
                    break;
                default:
                    break;
            }
            // Bar widths come from the same diff, after the texts are set.
            setUpProgress(billStatisticsDiffBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置进度条
     */
    private void setUpProgress(BillStatisticsDiffBean diff) {

        // Minimum bar width is 52 dp only for the drink-water day type and 40 dp otherwise; the
        // maximum is the screen width less 64 dp.
        int miniWidth = DpPxConvertUtil.dip2px(mContext, mType == ChartType.BAR_LIT_PG_DRINK_WATER_D ? 52 : 40);
        int maxWidth = mContext.getResources().getDisplayMetrics().widthPixels - DpPxConvertUtil.dip2px(mContext, 64);
        double currentMoney = diff.getCurrentMoney();
        double lastMoney = diff.getLastMoney();
        // The current bar is always painted blue with white text; the previous bar keeps its
        // layout styling.
        tv_current_progress.setBackgroundColor(0xFF2899fB);
        tv_current_progress.setTextColor(Color.WHITE);
        // The larger amount gets the full width and the smaller a proportional width clamped to
        // the min and max. With maxWidth 888 px and miniWidth 120 px: current 200 and last 50 give
        // last 50/200*888 = 222 px; last 10 gives 44.4, raised to 120.
        if (currentMoney > lastMoney) {
            ViewGroup.LayoutParams layoutParams = tv_current_progress.getLayoutParams();
            layoutParams.width = maxWidth;
            tv_current_progress.setLayoutParams(layoutParams);
            // A zero smaller amount skips the ratio and takes the minimum width directly.
            if (lastMoney == 0) {
                ViewGroup.LayoutParams layoutParamsLast = tv_last_progress.getLayoutParams();
                layoutParamsLast.width = miniWidth;
                tv_last_progress.setLayoutParams(layoutParamsLast);
            } else {
                double presentWidth = (lastMoney / currentMoney) * maxWidth;
                ViewGroup.LayoutParams layoutParamsLast = tv_last_progress.getLayoutParams();
                if (presentWidth < miniWidth) {
                    presentWidth = miniWidth;
                }

                if (presentWidth > maxWidth) {
                    presentWidth = maxWidth;
                }
                layoutParamsLast.width = (int) presentWidth;
                tv_last_progress.setLayoutParams(layoutParamsLast);
            }
        } else if (currentMoney < lastMoney) {
            ViewGroup.LayoutParams layoutParamsLast = tv_last_progress.getLayoutParams();
            layoutParamsLast.width = maxWidth;
            tv_last_progress.setLayoutParams(layoutParamsLast);
            if (currentMoney == 0) {
                ViewGroup.LayoutParams layoutParams = tv_current_progress.getLayoutParams();
                layoutParams.width = miniWidth;
                tv_current_progress.setLayoutParams(layoutParams);
            } else {
                double presentWidth = (currentMoney / lastMoney) * maxWidth;
                ViewGroup.LayoutParams layoutParams = tv_current_progress.getLayoutParams();
                if (presentWidth < miniWidth) {
                    presentWidth = miniWidth;
                }
                if (presentWidth > maxWidth) {
                    presentWidth = maxWidth;
                }
                layoutParams.width = (int) presentWidth;
                tv_current_progress.setLayoutParams(layoutParams);
            }
        } else {
            //一样的两个
            if (currentMoney > 0) {
                //如果两个一样且大于0，那么就是两个都满
                miniWidth = maxWidth;
            }
            // Equal amounts: both bars get the minimum when the amounts are zero or below, and
            // both get the maximum when they are positive.
            ViewGroup.LayoutParams layoutParamsLast = tv_current_progress.getLayoutParams();
            layoutParamsLast.width = miniWidth;
            tv_current_progress.setLayoutParams(layoutParamsLast);

            ViewGroup.LayoutParams layoutParamsLast2 = tv_last_progress.getLayoutParams();
            layoutParamsLast2.width = miniWidth;
            tv_last_progress.setLayoutParams(layoutParamsLast2);

        }
    }

    /**
     * 给饼状图填充数据
     *
     * @param billStatisticsRankBeanList 排行数据
     * @param allShowMoney               中心显示的总金额，为空则不显示
     */
    private void fillChartData(List<BillStatisticsRankBean> billStatisticsRankBeanList, String allShowMoney) {
        // One slice per rank item with its total and name; the item's color string rides along as
        // entry data. Items whose percentage is below 0.05 have their value label hidden.
        List<PieEntry> list = new ArrayList<>();
        if (billStatisticsRankBeanList != null && billStatisticsRankBeanList.size() > 0) {
            for (BillStatisticsRankBean billStatisticsRankBean : billStatisticsRankBeanList) {
                PieEntry pieEntry = new PieEntry((float) billStatisticsRankBean.getTotalMoney(), billStatisticsRankBean.getName());
                pieEntry.setData(billStatisticsRankBean.getColor());
                if (billStatisticsRankBean.getPercentage() < 0.05f) {
                    pieEntry.setDrawValue(false);
                } else {
                    pieEntry.setDrawValue(true);
                }
                list.add(pieEntry);
            }
        }
        // The centre text is set only when the chart view has a view holder; the slices are still
        // passed to the pie API below either way.
        if (chartPieView != null && chartPieView.getViewHolder() != null) {
            String typeTitle;
            if ("income".equals(mIncomeOutComeType)) {
                //填入收入的数据
                typeTitle = "总收入";
            } else if ("expend".equals(mIncomeOutComeType)) {
                //填入支出的数据
                typeTitle = "总支出";
            } else {
                typeTitle = "";
            }
            // Centre text is the type title, plus a second line holding the total when one is
            // given, e.g. 总支出, a newline, then 250.00.
            StringBuilder title = new StringBuilder();
            title.append(typeTitle);
            if (!TextUtils.isEmpty(allShowMoney)) {
                //填入钱
                title.append("\n" + allShowMoney);
            }
            SpannableString spannableString = new SpannableString(title.toString());
            // The whole text is colored first; the money part, found by indexOf, is then shrunk to
            // 0.9 of the normal size.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2899FB")), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置第一部分的字体大小为 1f（即和默认字体大小一样）
            spannableString.setSpan(new RelativeSizeSpan(1.0f), title.indexOf(typeTitle), title.indexOf(typeTitle) + typeTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(allShowMoney)) {
                //设置第二部分的字体大小为 0.9f(比1f小)
                spannableString.setSpan(new RelativeSizeSpan(0.9f), title.indexOf(allShowMoney), title.indexOf(allShowMoney) + allShowMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            chartPieView.getViewHolder().setCenterText4PieChart(spannableString);
        }
        if (pieChartUIAPi != null) {
            // An empty list is still passed, which clears the chart for a period without records.
            pieChartUIAPi.show(list);
        }
    }


    public View getView() {
        return mRoot;
    }

    /**
     * 获取今天到本周一相差的天数
     *
     * @return 相差天数
     */
    public static int getMondayPlus() {
        // Offset in days from today to this week's Monday, treating Monday as the first day of the
        // week. Calendar numbers Sunday 1 through Saturday 7, so Wednesday (4) gives 2 - 4 = -2,
        // Monday (2) gives 0, and Sunday gives -6 instead of +1.
        Calendar cd = Calendar.getInstance();
        // 获得今天是一周的第几天，星期日是第一天
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            return -6;
        } else {
            return 2 - dayOfWeek;
        }
    }

    /**
     * 获得当前日期所属周的周一
     */
    public static DateTime getCurrentMonday() {
        // Start of the current week as WeekUtils.getRecentlyCalendar computes it, converted to a
        // Joda DateTime through epoch milliseconds.
        Calendar cal1 = WeekUtils.getRecentlyCalendar(DateTime.now());
        return new DateTime(cal1.getTimeInMillis());
    }

    /**
     * 获得当前日期所属周的周日
     */
    public static DateTime getPreviousSunday() {
        // End of the current week: the same start as getCurrentMonday plus six days.
        Calendar cal1 = WeekUtils.getRecentlyCalendar(DateTime.now());
        DateTime currentFirstDateTime = new DateTime(cal1.getTimeInMillis());

        return currentFirstDateTime.plusDays(6);
    }

    /**
     * 获取本月第一天
     *
     * @param date date类型的时间
     * @return 日期格式 yyyy/MM/dd
     */
    public static String getMinMonthDate(Date date) {
        // Copies the date into a Calendar and sets the day to the month's actual minimum; the
        // shared yyyy/MM/dd formatter gives the result, so any day in month 03 of year Y yields
        // Y/03/01.
        Calendar cal_1 = Calendar.getInstance();// 获取当前日期
        cal_1.setTime(date);
        cal_1.set(Calendar.DAY_OF_MONTH, cal_1.getActualMinimum(Calendar.DAY_OF_MONTH));// 设置为1号,当前日期既为本月第一天
        return dateFormat.format(cal_1.getTime());
    }

    /**
     * 获取某月第一天
     *
     * @param month 当前年的某个月
     * @return 日期格式 yyyy/MM/dd
     */
    public static String getMinMonthDate(int month) {
        // month is zero-based as in Calendar (0 is January) and the year is the current one;
        // today's day of month is set first and then replaced by the month's first day.
        Calendar cal_1 = Calendar.getInstance();// 获取当前日期
        cal_1.set(DateTime.now().getYear(), month, DateTime.now().getDayOfMonth());

        cal_1.set(Calendar.DAY_OF_MONTH, cal_1.getActualMinimum(Calendar.DAY_OF_MONTH));// 设置为1号,当前日期既为本月第一天
        return dateFormat.format(cal_1.getTime());
    }

    /**
     * 获取某年某月第一天
     *
     * @param year  年
     * @param month 月
     * @return 日期格式 yyyy/MM/dd
     */
    public static String getMinMonthDate(int year, int month) {
        // Zero-based month, which is why the month dialog passes getMonth() - 1; day 1 is set
        // directly and the minimum is reapplied.
        Calendar cal_1 = Calendar.getInstance();// 获取当前日期
        cal_1.set(year, month, 1);

        cal_1.set(Calendar.DAY_OF_MONTH, cal_1.getActualMinimum(Calendar.DAY_OF_MONTH));// 设置为1号,当前日期既为本月第一天
        return dateFormat.format(cal_1.getTime());
    }

    /**
     * 获取某年某月最后一天
     *
     * @param year  年份
     * @param month 月份
     * @return 日期格式 yyyy/MM/dd
     */
    public static String getMaxMonthDate(int year, int month) {
        // Day 1 is set first so the month is fixed before its actual maximum is read: 28 or 29 for
        // month 1 (February) depending on the year, 31 for month 11 (December).
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(cal.getTime());
    }

    /**
     * 获取某月最后一天
     *
     * @param month 月份
     * @return 日期格式 yyyy/MM/dd
     */
    public static String getMaxMonthDate(int month) {
        // Current year and zero-based month; returns that month's last day.
        Calendar cal = Calendar.getInstance();
        cal.set(DateTime.now().getYear(), month, DateTime.now().getDayOfMonth());
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(cal.getTime());
    }

    /**
     * 获取本月最后一天
     *
     * @param date date类型的时间
     * @return 日期格式 yyyy/MM/dd
     */
    public static String getMaxMonthDate(Date date) {
        // Last day of the month containing date, e.g. any day in month 04 gives day 30.
        Calendar cal = Calendar.getInstance();// 获取当前日期
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));// 设为当前月的最后一天
        return dateFormat.format(cal.getTime());
    }

    /**
     * Calendar dialog for day mode, built on first use and reused afterwards.
     */
    private IDialogObjectApi dateDialog;

    public void showChooseDateDialog() {
        // The first call builds the dialog, its confirm handler and the 1900–2070 bounds, then
        // shows it at mCurrentDateTime; later calls only reshow the same instance, which requires
        // the factory to have returned a TimeDateCalendarDialog.
        if (dateDialog == null) {
            dateDialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_TIME_DATE_CALENDAR);
            dateDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> list) {
                    ParseData parseData = list.get(0);
                    // ParseData's month is used as a Joda month (1–12), and the time is midnight
                    // as with the arrow steps.
                    mCurrentDateTime = new DateTime(parseData.getYear(), parseData.getMonth(), parseData.getDay(), 0, 0);
                    endTimeText = startTimeText = mCurrentDateTime.toString("yyyyMMdd");
                    mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);

                    String currentDateText = mCurrentDateTime.toString("yyyy/MM/dd");
                    mQcTvDate.setText(currentDateText);

                    dateDialog.onDismiss();
                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onCancel() {

                }
            });
            DateTime startTime = new DateTime(1900, 01, 01, 9, 9);
            DateTime endTime = new DateTime(2070, 12, 1, 9, 9);
            dateDialog.onShow(new IDateTimeBean(mCurrentDateTime, startTime, endTime));
        } else {
            ((TimeDateCalendarDialog) dateDialog).show();
        }
    }

    /**
     * 展示周弹窗
     */
    private void showWeekDialog() {
        // Week picker built anew on each tap, seeded with the last confirmed week and year bounds
        // 1900 to 2070.
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY);
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> list) {
                // Dismisses first; a null or empty result then changes nothing.
                dialog.onDismiss();
                if (list != null && list.size() > 0) {
                    ParseData parseData = list.get(0);

                    // Rebuilds the chosen week: Calendar months are zero-based, so the dialog's
                    // 1-based month is reduced by one and clamped at 0, then WEEK_OF_MONTH selects
                    // the week inside that month.
                    currentSelectedWeekCalender = WeekUtils.createCalendar();
                    currentSelectedWeekCalender.set(Calendar.YEAR, parseData.getYear());
                    currentSelectedWeekCalender.set(Calendar.MONTH, parseData.getMonth() - 1 >= 0 ? parseData.getMonth() - 1 : 0);
                    currentSelectedWeekCalender.set(Calendar.WEEK_OF_MONTH, parseData.getWeek());

                    // Normalised to its week start the same way the arrows do; it becomes the week
                    // cursor, so later arrow taps continue from the picked week.
                    Calendar currentWeek = WeekUtils.getRecentlyCalendar(new DateTime(currentSelectedWeekCalender.getTimeInMillis()));
                    DateTime firstMonday = new DateTime(currentWeek.getTimeInMillis());
                    currentWeekDateTime = firstMonday;
                    DateTime nextSunday = firstMonday.plusDays(6);
                    String currentDateText = "";
                    if (firstMonday.getYear() != nextSunday.getYear()) {
                        currentDateText = firstMonday.toString("yyyy/MM/dd") + " - " + nextSunday.toString("yyyy/MM/dd");

                    } else {
                        currentDateText = firstMonday.toString("yyyy/MM/dd") + " - " + nextSunday.toString("MM/dd");
                    }
                    mQcTvDate.setText(currentDateText);
                    startTimeText = firstMonday.toString("yyyyMMdd");
                    endTimeText = nextSunday.toString("yyyyMMdd");
                    mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                }
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        });
        String startData = "1900";
        String endData = "2070";
        ICalendarBean iCalendarBean = new ICalendarBean(currentSelectedWeekCalender, startData, endData);
        dialog.onShow(iCalendarBean);
        // The title is set after onShow.
        dialog.setTitle("请选择周");
    }


    /**
     * 展示月弹窗
     */
    private void showMonthDialog() {
        // Year-month picker opened at the month cursor, with bounds 1900 to 2070.
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);
        dialog.onSetListener(new OnOperationBtnClickListener() {
            @Override
            public void onConfirmClick(List<ValueData> list) {
                LogUtil.Log.d("dsds", "ds");
                // The first value must be a DatePickerBean; its month is 1-based.
                DatePickerBean datePickerBean = (DatePickerBean) list.get(0).value;
                // Month is set before year and the cursor keeps its day, so later arrow steps
                // continue from the picked month.
                currentMonthDateTime = currentMonthDateTime.withMonthOfYear(datePickerBean.getMonth()).withYear(datePickerBean.getYear());
                // The helpers take zero-based months, hence getMonth() - 1: picking month 2 passes
                // 1 and yields day 1 and the last day of February.
                String firstDay = getMinMonthDate(datePickerBean.getYear(), datePickerBean.getMonth() - 1);
                String lastDay = getMaxMonthDate(datePickerBean.getYear(), datePickerBean.getMonth() - 1);
                mQcTvDate.setText(firstDay.substring(0, 7));

                startTimeText = firstDay.replace("/", "");
                endTimeText = lastDay.replace("/", "");
                mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                dialog.onDismiss();
            }

            @Override
            public void onCancelClick() {

            }
        });

        DateTime startDate = new DateTime(1900, 01, 01, 9, 9);
        DateTime endDate = new DateTime(2070, 12, 31, 9, 9);
        dialog.onShow(new IDateTimeBean(currentMonthDateTime, startDate, endDate));
        dialog.setTitle("请选择月");
    }

    /**
     * 展示年弹窗
     */
    private void showYearDialog() {
        // Single-choice year list; the confirmed key is parsed back into currentYear.
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_SINGLE_PICKER);
        dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
            @Override
            public void onConfirmClick(IDialogBaseBean<String> iDialogBaseBean) {
                // Keys are the decimal strings built below, so parseInt receives a plain year.
                currentYear = Integer.parseInt(iDialogBaseBean.getKey());
                String currentDateText = new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd");
                String currentLastDay = new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd");
                mOnDateChangeListener.onDateChange(currentDateText, currentLastDay, BillStatisticsClassifyHolder.this);
                mQcTvDate.setText(iDialogBaseBean.getKey());
                dialog.onDismiss();
            }

            @Override
            public void onCancelClick() {

            }
        });
        IListBean iListBean = new IListBean();
        List<IDialogBaseBean<String>> iDialogBaseBeanList = new ArrayList<>();
        // 171 entries, 1900 through 2070 inclusive, each keyed by its year; only the preselected
        // bean also carries data.
        for (int i = 1900; i <= 2070; i++) {
            IDialogBaseBean<String> boneList = new IDialogBaseBean<>();
            boneList.setKey(i + "");
            iDialogBaseBeanList.add(boneList);
        }
        iListBean.setListData(iDialogBaseBeanList);
        IDialogBaseBean<String> boneCur = new IDialogBaseBean<>();
        boneCur.setKey(currentYear + "");
        boneCur.setData(currentYear + "");
        // Preselects currentYear through a bean whose key and data both hold the year.
        iListBean.setCurValue(boneCur);
        dialog.onShow(iListBean);
        dialog.setTitle("请选择年");
    }

    /**
     * Period type this holder was built for; it does not change after construction.
     */
    public ChartType getType() {
        return mType;
    }

    /**
     * Asks the listener to reload the current range without moving it. Day, week and month resend
     * the stored strings, year rebuilds them from currentYear, and custom falls to default and
     * sends nothing.
     */
    public void refresh() {
        switch (mType) {
            case BAR_LIT_PG_BILL_CLASSIFY_D:
                //日
            case BAR_LIT_PG_BILL_CLASSIFY_W:
                //周
            case BAR_LIT_PG_BILL_CLASSIFY_M:
                //月

                mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsClassifyHolder.this);
                break;

            case BAR_LIT_PG_BILL_CLASSIFY_Y:

                //年
                String currentFirstDay = new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd");
                String currentLastDay = new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd");
                mOnDateChangeListener.onDateChange(currentFirstDay, currentLastDay, BillStatisticsClassifyHolder.this);
                break;

            default:
                break;
        }
    }


    /**
     * 展示账单统计详情
     *
     * @param item 账单排行统计item
     */
    private void showBillStatisticsDetailFragment(BillStatisticsRankBean item) {
        // Opens the detail sheet for one ranking row with its book id, item id, the active
        // income/expense type and the current range.
        BillStatisticsDetailFragment alertTypeSelectDialogFragment = new BillStatisticsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountBookId", item.getAccountBookId());
        bundle.putString("id", String.valueOf(item.getId()));
        bundle.putString("type", mIncomeOutComeType);
        bundle.putString("billStatisticsType", "TYPE_CLASSIFY");
        // Year and custom ranges ask the detail view to show months; day, week and month ranges do
        // not.
        if (ChartType.BAR_LIT_PG_BILL_CLASSIFY_Y == mType) {
            bundle.putString("startDate", new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd"));
            bundle.putString("endDate", new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd"));
            bundle.putBoolean("showMonth", true);
        } else if (ChartType.BAR_LIT_PG_BILL_CLASSIFY_CUSTOM == mType) {
            // Custom range strings carry slashes, removed here so the fragment always receives
            // yyyyMMdd.
            bundle.putString("startDate", startTimeText.replace("/", ""));
            bundle.putString("endDate", endTimeText.replace("/", ""));
            bundle.putBoolean("showMonth", true);
        } else {
            bundle.putString("startDate", startTimeText);
            bundle.putString("endDate", endTimeText);
            bundle.putBoolean("showMonth", false);
        }
        alertTypeSelectDialogFragment.setArguments(bundle);
        // mContext must be a BaseActivity, since the fragment manager is taken from it.
        alertTypeSelectDialogFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "BillStatisticsDetailFragment");

    }

    /**
     * 账单统计-分类统计adapter
     */
    private static class BillStatisticsClassifyAdapter extends BaseQuickAdapter<BillStatisticsRankBean, BaseViewHolder> {

        /**
         * Weak link back to the holder, read at bind time; once cleared, the book-name prefix is
         * skipped.
         */
        private WeakReference<BillStatisticsClassifyHolder> reference;


        /**
         * Own formatter with the same two-decimal, no-grouping rules as the holder's.
         */
        private NumberFormat nf = NumberFormat.getInstance();

        public BillStatisticsClassifyAdapter(BillStatisticsClassifyHolder reference) {
            super(R.layout.item_bill_statistics_classify);
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            this.reference = new WeakReference<>(reference);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillStatisticsRankBean item) {
            ImageView logoImage = helper.getView(R.id.qc_img_logo);
            TextView qc_tv_title = helper.getView(R.id.qc_tv_title);
            TextView qc_tv_extra = helper.getView(R.id.qc_tv_subtitle);
            TextView qc_tv_money = helper.getView(R.id.qc_tv_extra);
            // Logo loaded from the resolved URL without a placeholder; the circle behind it is
            // filled with the item's color string, which must be one Color.parseColor accepts or
            // it throws.
            GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(item.getLogoUrl()), logoImage);

            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            shapeDrawable.getPaint().setColor(Color.parseColor(item.getColor()));
            logoImage.setBackground(shapeDrawable);

            // Title is the name and the percentage times 100 to two decimals, so a percentage of
            // 0.1234 shows as the name followed by 12.34%.
            qc_tv_title.setText(String.format(Locale.getDefault(), "%s %.2f", item.getName(), item.getPercentage() * 100) + "%");

            StringBuilder countText = new StringBuilder();

            // An empty accountBookId means statistics across all books, so each row names its book
            // before the count.
            if (reference != null && reference.get() != null && TextUtils.isEmpty(reference.get().accountBookId)) {
                //未指定账本时显示账本的名称
                countText.append(item.getAccountBookName() + "：");
            }
            countText.append(item.getCount() + "笔");
            qc_tv_extra.setText(countText.toString());
            // Expense amounts get a leading minus; any other type is shown unsigned.
            qc_tv_money.setText(("expend".equals(item.getType()) ? "-" : "") + nf.format(item.getTotalMoney()));
        }
    }

    /**
     * Changes the book-name rule for rows bound afterwards; it neither reloads data nor rebinds
     * rows already shown.
     */
    public void setAccountBookId(String accountBookId) {
        this.accountBookId = accountBookId;
    }

    /**
     * Kept in the field and attached at once when the name view already exists.
     */
    public void setAccoutClick(View.OnClickListener accoutClick) {
        this.accoutClick = accoutClick;
        if (bill_accout_name != null) {
            bill_accout_name.setOnClickListener(accoutClick);
        }
    }
}
