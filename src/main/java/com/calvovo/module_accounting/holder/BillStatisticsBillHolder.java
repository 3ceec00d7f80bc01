/*
 * Builds and drives one bill-statistics panel: a line chart of income, expense and surplus, a
 * per-period table, and an account-book comparison list, all for the single period mode (week,
 * month, year, custom range or all time) given by the ChartType passed in. The constructor
 * inflates the layout, wires every listener and reports the starting date range at once to the
 * OnDateChangeListener. The caller answers by passing fetched data to setData, which pads missing
 * periods with placeholder rows, fills both adapters and redraws the chart. Arrow buttons, the
 * picker dialogs and refresh move the shared range state (startTimeText, endTimeText,
 * currentWeekDateTime, currentMonthDateTime, currentYear) and report the new range through the
 * listener again. The three series toggles live in a BillStatisticsCacheBean that is stored per
 * mode in UserInfoPref and decides which lines fillChartData draws.
 */
package com.calvovo.module_accounting.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.main.BillStatisticsDetailFragment;
import com.calvovo.module_accounting.model.BillStatisticsAccountBookStatementListBean;
import com.calvovo.module_accounting.model.BillStatisticsBillBean;
import com.calvovo.module_accounting.model.BillStatisticsCacheBean;
import com.calvovo.module_accounting.model.BillStatisticsStatementListBean;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.bar.holder.LineChartBillView;
import com.calvovo.ui.chart.bean.ChartDateTimeBean;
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
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.qcchart.mikephil.charting.charts.LineChart;
import com.qcchart.mikephil.charting.components.AxisBase;
import com.qcchart.mikephil.charting.components.XAxis;
import com.qcchart.mikephil.charting.components.YAxis;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.data.LineData;
import com.qcchart.mikephil.charting.data.LineDataSet;
import com.qcchart.mikephil.charting.formatter.ValueFormatter;
import com.qcchart.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;

/**
 * One instance serves one ChartType for its whole life, because mType is assigned only in the
 * constructor; each switch on mType below picks the behaviour for that mode, and a mode with no
 * case in a switch does nothing there.
 */
public class BillStatisticsBillHolder {
    /**
     * Views looked up in initView. mQcTvAll is shown only in the all-time mode, and mQcLlDateZoom
     * only in the other modes.
     */
    private View mQcTvAll;
    private View mQcLlDateZoom;
    /**
     * Companion view that receives the chart through initType in initView and is told to update
     * through notifyView at the end of every fillChartData call.
     */
    private LineChartBillView lineChartBillView;
    private LineChart chart;
    private TextView mQcTvDate;
    private View mQcImgLeft;
    private View mQcImgRight;
    private TextView mQcTvIncome;
    private TextView mQcTvOutcome;
    private TextView mQcTvSurplus;
    private RecyclerView mQcRvBill;
    private RecyclerView mQcRvAccountBook;

    /**
     * mAdapter lists one row per real period, with a total row first. mCompareAdapter lists one
     * row per account book under a fixed header; only mAdapter rows react to clicks.
     */
    private BillStatisticsBillAdapter mAdapter;
    private BillStatisticsBillAdapter mCompareAdapter;

    /**
     * Week anchor for the W mode. It starts at the current instant and is passed through
     * WeekUtils.getRecentlyCalendar (the same call getCurrentMonday uses) before each arrow step,
     * so the first arrow press moves relative to the current week.
     */
    private DateTime currentWeekDateTime = DateTime.now();
    /**
     * Any instant inside the shown month for the M mode. Arrows shift it by whole months, the
     * month picker overwrites its year and month, and fillZeroData reads it to count the days of
     * the month.
     */
    private DateTime currentMonthDateTime = DateTime.now();
    /**
     * Shown year for the Y mode. The Y mode never writes startTimeText or endTimeText; the arrows,
     * the year picker, refresh and fillZeroData all build the range from this field instead.
     */
    private int currentYear = DateTime.now().getYear();
    private DateTime mCurrentDateTime = DateTime.now().withTimeAtStartOfDay();

    private TextView bill_accout_name;
    private OnDateChangeListener mOnDateChangeListener;
    /**
     * Current range bounds. In W, M and ALL they hold yyyyMMdd strings. In CUSTOM they hold
     * yyyy/MM/dd strings, which refresh strips and showCustomDialog parses back. The W-mode x-axis
     * formatter and fillZeroData read startTimeText as the first day of the week.
     */
    private String startTimeText;
    private String endTimeText;
    private ChartType mType;
    private Context mContext;
    private View mRoot;
    /**
     * Shared formatter for the static month helpers, so their results have the form yyyy/MM/dd.
     * Callers rely on that layout: substring(0, 7) gives the yyyy/MM label, and removing the
     * slashes gives the yyyyMMdd range bound.
     */
    private static SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd");

    private IDialogObjectApi dateDialog;
    /**
     * Last bean given to setData, after padding. It stays null until the first setData call, and
     * the toggle handlers redraw from its statementList.
     */
    private BillStatisticsBillBean mBillStatisticsBillBean;
    /**
     * Series switches for this mode. initView creates a default instance, replaces it with the
     * stored JSON for the mode when one exists, and paints the three toggle buttons from it. Every
     * accepted toggle writes it back with saveCache.
     */
    private BillStatisticsCacheBean mBillStatisticsCacheBean;
    /**
     * Still null when initView attaches it to bill_accout_name, because initView runs inside the
     * constructor; setAccoutClick is the call that makes a listener take effect.
     */
    private View.OnClickListener accoutClick;
    /**
     * Only forwarded in the detail fragment's arguments; changing it does not trigger a new query.
     */
    private String accountBookId;

    /**
     * The fields are set before initView because initView reads mType and mContext and calls the
     * listener synchronously. That first onDateChange call therefore comes before mRoot is
     * assigned, so getView on that holder returns null during the callback.
     */
    public BillStatisticsBillHolder(Context context, ChartType type, String accountBookId, OnDateChangeListener listener) {
        this.mType = type;
        this.mOnDateChangeListener = listener;
        this.mContext = context;
        this.accountBookId = accountBookId;
        // Two fixed decimals without grouping in the default locale, so 1234.5 formats as 1234.50.
        nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        mRoot = initView();
    }

    private NumberFormat nf;

    /**
     * Inflates the panel and wires it in three steps: it looks up views and adapters and attaches
     * the click handlers, then sets and reports the starting range and loads the stored switches
     * for the mode, then paints the three toggles from those switches. It returns the root so the
     * constructor can keep it as mRoot.
     */
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_bill_statistics_bill, null);
        mQcLlDateZoom = root.findViewById(R.id.qc_ll_date_zoom);
        mQcTvAll = root.findViewById(R.id.qc_tv_all);
        chart = root.findViewById(R.id.chart1);
        lineChartBillView = root.findViewById(R.id.qc_lc_view);
        // The companion view receives the type and chart before initChart sets up the axes and
        // formatters on that same chart.
        lineChartBillView.initType(mType, chart);
        initChart();
        mQcTvDate = root.findViewById(R.id.qc_tv_date);
        mQcImgLeft = root.findViewById(R.id.qc_img_left);
        mQcImgRight = root.findViewById(R.id.qc_img_right);
        mQcTvIncome = root.findViewById(R.id.qc_tv_income);
        mQcTvOutcome = root.findViewById(R.id.qc_tv_outcome);
        mQcTvSurplus = root.findViewById(R.id.qc_tv_surplus);
        bill_accout_name = root.findViewById(R.id.bill_accout_name);
        // accoutClick is always null at this point (see the field), so this line clears the
        // listener until setAccoutClick is called.
        bill_accout_name.setOnClickListener(accoutClick);
        mQcRvBill = root.findViewById(R.id.qc_rv_bill);
        mQcRvBill.setLayoutManager(new LinearLayoutManager(mContext));
        mQcRvAccountBook = root.findViewById(R.id.qc_rv_account_book);
        mQcRvAccountBook.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new BillStatisticsBillAdapter();
        // setEmptyView with a layout id inflates the empty view against the RecyclerView the
        // adapter is bound to, so bindToRecyclerView has to come first. The empty view appears
        // whenever fillDate hands over an empty list.
        mAdapter.bindToRecyclerView(mQcRvBill);
        mAdapter.setEmptyView(R.layout.layout_empty_statistics_bill);
        mCompareAdapter = new BillStatisticsBillAdapter();
        mCompareAdapter.bindToRecyclerView(mQcRvAccountBook);
        View header = LayoutInflater.from(mContext).inflate(R.layout.item_bill_statistics_header, null);
        TextView qc_tv_name = header.findViewById(R.id.qc_tv_name);
        qc_tv_name.setText("账本对比");
        // Only the comparison list gets a header, so its data positions are offset by one while
        // mAdapter positions match its data directly.
        mCompareAdapter.addHeaderView(header);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check guards against stale positions. The day check skips the total
                // row, whose day is never set, so only real period rows open the detail sheet.
                if (position >= 0 && position < adapter.getData().size()) {
                    DataModel dataModel = mAdapter.getItem(position);
                    if (dataModel != null && !TextUtils.isEmpty(dataModel.day)) {
                        showBillStatisticsDetailFragment(dataModel);
                    }
                }
            }
        });

        mQcTvIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning a series on is always accepted. Turning a selected one off is accepted
                // only when mBillStatisticsCacheBean.canCancel() returns true; otherwise the tap
                // is ignored and nothing is saved or redrawn.
                if (!mQcTvIncome.isSelected()
                        || mQcTvIncome.isSelected() && mBillStatisticsCacheBean.canCancel()) {
                    mQcTvIncome.setSelected(!mQcTvIncome.isSelected());
                    if (mQcTvIncome.isSelected()) {
                        mQcTvIncome.setBackgroundResource(R.drawable.shape_ff46d378_left_radius_16);
                        mQcTvIncome.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        mQcTvIncome.setBackgroundResource(R.drawable.shape_0a000000_left_radius_16);
                        mQcTvIncome.setTextColor(Color.parseColor("#663C3C43"));
                    }
                    // The switch is written to the cache bean and saved before the redraw, because
                    // fillChartData reads the switches from that bean to decide which series to
                    // build.
                    mBillStatisticsCacheBean.incomeSwitch = mQcTvIncome.isSelected();
                    saveCache();
                    // mBillStatisticsBillBean is null until setData has run, so this handler
                    // draws an empty chart until data has arrived.
                    fillChartData(mBillStatisticsBillBean == null ? null : mBillStatisticsBillBean.statementList);
                }
            }
        });

        mQcTvOutcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mQcTvOutcome.isSelected()
                        || mQcTvOutcome.isSelected() && mBillStatisticsCacheBean.canCancel()) {
                    mQcTvOutcome.setSelected(!mQcTvOutcome.isSelected());
                    if (mQcTvOutcome.isSelected()) {
                        mQcTvOutcome.setBackgroundColor(Color.parseColor("#FF04C2DA"));
                        mQcTvOutcome.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        mQcTvOutcome.setBackgroundColor(Color.parseColor("#0A000000"));
                        mQcTvOutcome.setTextColor(Color.parseColor("#663C3C43"));
                    }
                    mBillStatisticsCacheBean.outcomeSwitch = mQcTvOutcome.isSelected();
                    saveCache();
                    // Redraws from the stored padded list. Placeholder rows made earlier keep the
                    // switch values from when they were made, but fillChartData copies the list
                    // and applies the current switches to every copied row.
                    fillChartData(mBillStatisticsBillBean == null ? null : mBillStatisticsBillBean.statementList);
                }
            }
        });

        mQcTvSurplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mQcTvSurplus.isSelected()
                        || mQcTvSurplus.isSelected() && mBillStatisticsCacheBean.canCancel()) {
                    mQcTvSurplus.setSelected(!mQcTvSurplus.isSelected());
                    if (mQcTvSurplus.isSelected()) {
                        mQcTvSurplus.setBackgroundResource(R.drawable.shape_fff4ab51_right_radius_16);
                        mQcTvSurplus.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        mQcTvSurplus.setBackgroundResource(R.drawable.shape_0a000000_right_radius_16);
                        mQcTvSurplus.setTextColor(Color.parseColor("#663C3C43"));
                    }
                    mBillStatisticsCacheBean.surplusSwitch = mQcTvSurplus.isSelected();
                    saveCache();
                    fillChartData(mBillStatisticsBillBean == null ? null : mBillStatisticsBillBean.statementList);
                }
            }
        });

        // Moves the range one period back in the current mode. In W it snaps the anchor to its
        // week start, subtracts a week and ends on start plus six days. The label shows the year
        // on both ends only when the week crosses a year: 2024/12/30 - 2025/01/05, against
        // 2025/01/06 - 01/12.
        mQcImgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mType) {
                    case BAR_LIT_PG_BILL_W:
                        Calendar calendar = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                        currentWeekDateTime = new DateTime(calendar.getTimeInMillis());
                        currentWeekDateTime = currentWeekDateTime.plusWeeks(-1);
                        DateTime sundayDateTime = currentWeekDateTime.plusDays(6);
                        String weekText = null;
                        if (currentWeekDateTime.getYear() != sundayDateTime.getYear()) {
                            weekText = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + sundayDateTime.toString("yyyy/MM/dd");
                        } else {
                            weekText = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + sundayDateTime.toString("MM/dd");
                        }
                        mQcTvDate.setText(weekText);
                        startTimeText = currentWeekDateTime.toString("yyyyMMdd");
                        endTimeText = sundayDateTime.toString("yyyyMMdd");
                        mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsBillHolder.this);
                        break;
                    case BAR_LIT_PG_BILL_M:
                        // Joda's plusMonths clamps the day, so March 31 minus one month becomes
                        // the last day of February, which is still inside the target month. From
                        // 2024/02 the bounds become 20240201 and 20240229, and the label shows
                        // 2024/02.
                        currentMonthDateTime = currentMonthDateTime.plusMonths(-1);
                        String minMonthDate = getMinMonthDate(currentMonthDateTime.toDate());
                        String maxMonthDate = getMaxMonthDate(currentMonthDateTime.toDate());
                        mQcTvDate.setText(minMonthDate.substring(0, 7));
                        startTimeText = minMonthDate.replace("/", "");
                        endTimeText = maxMonthDate.replace("/", "");
                        mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsBillHolder.this);
                        break;
                    case BAR_LIT_PG_BILL_Y:
                        // Year mode changes only currentYear and rebuilds the inclusive range from
                        // it, for example 20230101 to 20231231; startTimeText and endTimeText stay
                        // untouched.
                        currentYear = currentYear - 1;
                        mQcTvDate.setText(currentYear + "");
                        String yearStart = new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd");
                        String yearEnd = new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd");
                        mOnDateChangeListener.onDateChange(yearStart, yearEnd, BillStatisticsBillHolder.this);
                        break;
                }
            }
        });

        // Mirror of the left arrow moving one period forward: a week after the snapped week start,
        // a month later with the day clamped the same way, or the next year.
        mQcImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mType) {
                    case BAR_LIT_PG_BILL_W:
                        Calendar calendar = WeekUtils.getRecentlyCalendar(currentWeekDateTime);
                        currentWeekDateTime = new DateTime(calendar.getTimeInMillis());
                        currentWeekDateTime = currentWeekDateTime.plusWeeks(1);
                        DateTime sundayDateTime = currentWeekDateTime.plusDays(6);
                        String weekText = null;
                        if (currentWeekDateTime.getYear() != sundayDateTime.getYear()) {
                            weekText = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + sundayDateTime.toString("yyyy/MM/dd");
                        } else {
                            weekText = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + sundayDateTime.toString("MM/dd");
                        }
                        mQcTvDate.setText(weekText);
                        startTimeText = currentWeekDateTime.toString("yyyyMMdd");
                        endTimeText = sundayDateTime.toString("yyyyMMdd");
                        mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsBillHolder.this);
                        break;
                    case BAR_LIT_PG_BILL_M:
                        currentMonthDateTime = currentMonthDateTime.plusMonths(1);
                        String minMonthDate = getMinMonthDate(currentMonthDateTime.toDate());
                        String maxMonthDate = getMaxMonthDate(currentMonthDateTime.toDate());
                        mQcTvDate.setText(minMonthDate.substring(0, 7));
                        startTimeText = minMonthDate.replace("/", "");
                        endTimeText = maxMonthDate.replace("/", "");
                        mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsBillHolder.this);
                        break;
                    case BAR_LIT_PG_BILL_Y:
                        currentYear = currentYear + 1;
                        mQcTvDate.setText(currentYear + "");
                        String yearStart = new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd");
                        String yearEnd = new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd");
                        mOnDateChangeListener.onDateChange(yearStart, yearEnd, BillStatisticsBillHolder.this);
                        break;
                }
            }
        });

        // Opens the picker that matches the mode. The all-time mode has no case, so a tap there
        // does nothing.
        mQcTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mType) {
                    case BAR_LIT_PG_BILL_W:
                        showWeekDialog();
                        break;
                    case BAR_LIT_PG_BILL_M:
                        showMonthDialog();
                        break;
                    case BAR_LIT_PG_BILL_Y:
                        showYearDialog();
                        break;
                    case BAR_LIT_PG_BILL_CUSTOM:
                        showCustomDialog();
                        break;
                }
            }
        });

        // Both marker callbacks are empty, so showing or hiding the chart marker changes nothing
        // in the holder.
        lineChartBillView.setLineChartBillStatisticsViewListener(new LineChartBillView.LineChartBillStatisticsViewListener() {
            @Override
            public void onMarkViewHide() {

            }

            @Override
            public void onMarkViewShow() {

            }
        });
        // All-time mode shows a fixed label in place of the date row, since its range never moves.
        if (ChartType.BAR_LIT_PG_BILL_ALL == mType) {
            mQcTvAll.setVisibility(View.VISIBLE);
            mQcLlDateZoom.setVisibility(View.GONE);
        } else {
            mQcTvAll.setVisibility(View.GONE);
            mQcLlDateZoom.setVisibility(View.VISIBLE);
        }
        // Default switches, kept when no stored JSON exists for the mode. CUSTOM reads nothing
        // here, so it always starts from these defaults, although saveCache writes its changes
        // under the key it shares with ALL.
        mBillStatisticsCacheBean = new BillStatisticsCacheBean();
        switch (mType) {
            case BAR_LIT_PG_BILL_W:
                String startWeek = getCurrentMonday().toString("yyyy/MM/dd");
                String endWeek = getPreviousSunday().toString("yyyy/MM/dd");
                // The starting week comes from the current Monday and the Sunday six days after
                // it. The label is built separately from the arrow labels, while the bounds are
                // reduced to yyyyMMdd for the listener.
                String weekText = getCurrentMonday().toString("yyyy/MM/dd") + "-" + getPreviousSunday().toString("MM/dd");
                mQcTvDate.setText(weekText);
                startTimeText = startWeek.replace("/", "");
                endTimeText = endWeek.replace("/", "");
                // The listener is called before the stored switches are read. If it calls setData
                // synchronously, that data is padded and drawn with the default switches, and the
                // toggle buttons are not yet painted.
                mOnDateChangeListener.onDateChange(startTimeText, endTimeText, this);
                String tempWeekText = UserInfoPref.getInstance().getBillStatisticsWeekSwitch();
                if (!TextUtils.isEmpty(tempWeekText)) {
                    mBillStatisticsCacheBean = GsonUtils.getInstance().fromJson(tempWeekText, new TypeToken<BillStatisticsCacheBean>() {

                    }.getType());
                }
                break;
            case BAR_LIT_PG_BILL_M:
                // The current month's first and last days give the range, for example 2024/02/01
                // and 2024/02/29, and the label keeps the leading yyyy/MM.
                Date date = new Date(System.currentTimeMillis());
                startWeek = getMinMonthDate(date);
                endWeek = getMaxMonthDate(date);
                mQcTvDate.setText(startWeek.substring(0, 7));
                startTimeText = startWeek.replace("/", "");
                endTimeText = endWeek.replace("/", "");
                mOnDateChangeListener.onDateChange(startTimeText, endTimeText, this);
                String tempMonthText = UserInfoPref.getInstance().getBillStatisticsMonthSwitch();
                if (!TextUtils.isEmpty(tempMonthText)) {
                    mBillStatisticsCacheBean = GsonUtils.getInstance().fromJson(tempMonthText, new TypeToken<BillStatisticsCacheBean>() {

                    }.getType());
                }
                break;
            case BAR_LIT_PG_BILL_Y:
                // Resets currentYear even though the field initializer already holds this year,
                // then reports January 1 through December 31 of it.
                currentYear = DateTime.now().getYear();
                mQcTvDate.setText(currentYear + "");
                String yearStart = new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd");
                String yearEnd = new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd");
                mOnDateChangeListener.onDateChange(yearStart, yearEnd, this);
                String tempYearText = UserInfoPref.getInstance().getBillStatisticsYearSwitch();
                if (!TextUtils.isEmpty(tempYearText)) {
                    mBillStatisticsCacheBean = GsonUtils.getInstance().fromJson(tempYearText, new TypeToken<BillStatisticsCacheBean>() {

                    }.getType());
                }
                break;
            case BAR_LIT_PG_BILL_CUSTOM:
                // Custom mode has no stepping, so both arrows are hidden. It starts from January 1
                // of this year to today, keeps the bounds in yyyy/MM/dd for showCustomDialog and
                // refresh, and reports them to the listener as yyyyMMdd.
                mQcImgLeft.setVisibility(View.GONE);
                mQcImgRight.setVisibility(View.GONE);
                DateTime dateTime = DateTime.now().withDayOfYear(1);
                startTimeText = dateTime.toString("yyyy/MM/dd");
                endTimeText = DateTime.now().toString("yyyy/MM/dd");
                mQcTvDate.setText(startTimeText + "-" + endTimeText);
                mOnDateChangeListener.onDateChange(dateTime.toString("yyyyMMdd"), DateTime.now().toString("yyyyMMdd"), this);
                break;
            case BAR_LIT_PG_BILL_ALL:
                // Fixed wide bounds, 19700101 and 20991231, stand for the whole history in the
                // query; this mode never changes them.
                startTimeText = new DateTime(1970, 1, 1, 0, 0).toString("yyyyMMdd");
                endTimeText = new DateTime(2099, 12, 31, 0, 0).toString("yyyyMMdd");
                mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsBillHolder.this);
                String tempAllText = UserInfoPref.getInstance().getBillStatisticsAllSwitch();
                if (!TextUtils.isEmpty(tempAllText)) {
                    mBillStatisticsCacheBean = GsonUtils.getInstance().fromJson(tempAllText, new TypeToken<BillStatisticsCacheBean>() {

                    }.getType());
                }
                break;
        }

        // Applies the loaded switches to the three toggle buttons with the same looks the click
        // handlers use, so button states and chart series start in agreement.
        mQcTvIncome.setSelected(mBillStatisticsCacheBean.incomeSwitch);
        if (mQcTvIncome.isSelected()) {
            mQcTvIncome.setBackgroundResource(R.drawable.shape_ff46d378_left_radius_16);
            mQcTvIncome.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            mQcTvIncome.setBackgroundResource(R.drawable.shape_0a000000_left_radius_16);
            mQcTvIncome.setTextColor(Color.parseColor("#663C3C43"));
        }

        mQcTvOutcome.setSelected(mBillStatisticsCacheBean.outcomeSwitch);
        if (mQcTvOutcome.isSelected()) {
            mQcTvOutcome.setBackgroundColor(Color.parseColor("#FF04C2DA"));
            mQcTvOutcome.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            mQcTvOutcome.setBackgroundColor(Color.parseColor("#0A000000"));
            mQcTvOutcome.setTextColor(Color.parseColor("#663C3C43"));
        }

        mQcTvSurplus.setSelected(mBillStatisticsCacheBean.surplusSwitch);
        if (mQcTvSurplus.isSelected()) {
            mQcTvSurplus.setBackgroundResource(R.drawable.shape_fff4ab51_right_radius_16);
            mQcTvSurplus.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            mQcTvSurplus.setBackgroundResource(R.drawable.shape_0a000000_right_radius_16);
            mQcTvSurplus.setTextColor(Color.parseColor("#663C3C43"));
        }

        return root;
    }

    /**
     * One-time chart setup. Touch stays on for highlighting while drag, scale and pinch zoom are
     * off. The x formatter depends on the mode, the left y axis shows five evenly spread labels
     * with dashed grid lines, and the legend and right axis are hidden.
     */
    private void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);
        XAxis x = chart.getXAxis();
        x.setAvoidFirstLastClipping(true);
        x.setDrawAxisLine(false);
        x.setDrawGridLines(false);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextSize(11f);
        x.setTextColor(Color.parseColor("#4D3C3C43"));
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The axis value is truncated to an int. In W it is the day offset from
                // startTimeText, so with start 20240101 the value 3 gives 04. In M the day number
                // goes to DateUtils.getZeroInt, and in Y the month number gets a fixed suffix.
                int x = (int) value;
                switch (mType) {
                    case BAR_LIT_PG_BILL_W:
                        return DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(startTimeText)).plusDays(x).toString("dd");
                    case BAR_LIT_PG_BILL_M:
                        return DateUtils.getZeroInt(x);
                    case BAR_LIT_PG_BILL_Y:
                        return x + "月";
                    case BAR_LIT_PG_BILL_ALL:
                    case BAR_LIT_PG_BILL_CUSTOM:
                        // For CUSTOM and ALL the x value is only a position. The formatter looks
                        // in the first data set for the entry at exactly this x and shows the year
                        // of its bean's day. All series share the same x positions, so any enabled
                        // set works, and without data the label is empty.
                        if (chart == null || chart.getLineData() == null
                                || chart.getLineData().getDataSets() == null || chart.getLineData().getDataSets().size() <= 0) {
                            return "";
                        }
                        List<Entry> values = ((LineDataSet) chart.getLineData().getDataSets().get(0)).getValues();
                        for (Entry value1 : values) {
                            if (value1.getX() == value) {
                                ChartDateTimeBean data = (ChartDateTimeBean) value1.getData();
                                BillStatisticsStatementListBean bean = (BillStatisticsStatementListBean) data.getValue();
                                return DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(bean.getDay())).toString("yyyy");
                            }
                        }
                        return "";
                }
                // Any other type falls back to the library's default label.
                return super.getAxisLabel(value, axis);
            }
        });

        YAxis y_left = chart.getAxisLeft();
        y_left.setLabelCount(5, true);
        y_left.setTextColor(Color.parseColor("#4D3C3C43"));
        y_left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y_left.setDrawAxisLine(false);
        y_left.setDrawGridLines(true);
        y_left.enableGridDashedLine(10f, 10f, 0f);
        y_left.setGridColor(Color.parseColor("#FFE3E6EA"));
        y_left.setAxisLineColor(Color.WHITE);
        y_left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Values of 1000 or more in size are shown in thousands with one decimal, so 2500
                // becomes 2.5k and -1500 becomes -1.5k. Zero is shown as a bare 0, and anything
                // else gets two decimals, for example 12.5 becomes 12.50, using the default
                // locale's separator.
                if (Math.abs(value) >= 1000) {
                    return String.format(Locale.getDefault(), "%.1fk", value / 1000);
                } else if (value == 0) {
                    return "0";
                }
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        });

        chart.getLegend().setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.invalidate();
    }

    /**
     * fillZeroData returns the same instance it was given (or null) after swapping in a padded
     * statementList, so fillDate receives the padded data through bean as well.
     */
    public void setData(BillStatisticsBillBean bean) {
        mBillStatisticsBillBean = bean;
        mBillStatisticsBillBean = fillZeroData(mBillStatisticsBillBean);
        fillDate(bean);
    }

    /**
     * Pads a non-empty statementList to every slot of the current period and orders it newest
     * first. A null or empty list is returned unchanged, so the table shows its empty view and the
     * chart gets its blank layout. CUSTOM and ALL are never padded.
     */
    private BillStatisticsBillBean fillZeroData(BillStatisticsBillBean billStatisticsBillBean) {
        if (billStatisticsBillBean == null) {
            return null;
        }
        if (billStatisticsBillBean.statementList != null && billStatisticsBillBean.statementList.size() > 0) {
            switch (mType) {
                // Checks the seven days starting at startTimeText. For each day the first bean
                // whose day string matches is kept, and a placeholder is added otherwise. Beans
                // outside the week, and later duplicates of a day, are dropped from the list.
                case BAR_LIT_PG_BILL_W://7天数据
                    List<BillStatisticsStatementListBean> temp = new ArrayList<>(7);
                    for (int i = 0; i < 7; i++) {
                        DateTime d = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(startTimeText)).plusDays(i);
                        boolean isAdd = false;
                        for (BillStatisticsStatementListBean bean : billStatisticsBillBean.statementList) {
                            if (d.toString("yyyyMMdd").equals(bean.day)) {
                                temp.add(bean);
                                isAdd = true;
                                break;
                            }
                        }
                        if (!isAdd) {
                            temp.add(BillStatisticsStatementListBean.generateInvalidateData(d.toString("yyyyMMdd"), mBillStatisticsCacheBean.incomeSwitch, mBillStatisticsCacheBean.outcomeSwitch, mBillStatisticsCacheBean.surplusSwitch));
                        }
                    }
                    // Sorts in descending day order for the table. yyyyMMdd values such as
                    // 20240107 fit in an int, so the parse and the subtraction cannot overflow.
                    Collections.sort(temp, new Comparator<BillStatisticsStatementListBean>() {
                        @Override
                        public int compare(BillStatisticsStatementListBean o1, BillStatisticsStatementListBean o2) {
                            return Integer.parseInt(o2.day) - Integer.parseInt(o1.day);
                        }
                    });
                    billStatisticsBillBean.statementList = temp;
                    break;
                case BAR_LIT_PG_BILL_M://月度所有天数
                    temp = new ArrayList<>(30);
                    // The first of the month plus one month minus one millisecond is the month's
                    // last instant, whose day of month is the number of days to pad: 29 for
                    // February 2024 and 31 for March. The month comes from currentMonthDateTime,
                    // which the arrows and the picker keep in step with startTimeText.
                    for (int i = 0; i < currentMonthDateTime.withTimeAtStartOfDay().withDayOfMonth(1).plusMonths(1).minusMillis(1).getDayOfMonth(); i++) {
                        DateTime d = currentMonthDateTime.withTimeAtStartOfDay().withDayOfMonth(1).plusDays(i);
                        boolean isAdd = false;
                        for (BillStatisticsStatementListBean bean : billStatisticsBillBean.statementList) {
                            if (d.toString("yyyyMMdd").equals(bean.day)) {
                                temp.add(bean);
                                isAdd = true;
                                break;
                            }
                        }
                        if (!isAdd) {
                            temp.add(BillStatisticsStatementListBean.generateInvalidateData(d.toString("yyyyMMdd"), mBillStatisticsCacheBean.incomeSwitch, mBillStatisticsCacheBean.outcomeSwitch, mBillStatisticsCacheBean.surplusSwitch));

                        }
                    }
                    Collections.sort(temp, new Comparator<BillStatisticsStatementListBean>() {
                        @Override
                        public int compare(BillStatisticsStatementListBean o1, BillStatisticsStatementListBean o2) {
                            return Integer.parseInt(o2.day) - Integer.parseInt(o1.day);
                        }
                    });
                    billStatisticsBillBean.statementList = temp;
                    break;
                // Twelve monthly slots for currentYear. A bean fills a slot when its day falls in
                // that yyyyMM, and a missing month gets a placeholder dated on the 1st, for
                // example 20240301.
                case BAR_LIT_PG_BILL_Y://年度所有月份
                    temp = new ArrayList<>(12);
                    for (int i = 0; i < 12; i++) {
                        int month = i + 1;
                        DateTime d = new DateTime(currentYear, month, 1, 0, 0);
                        boolean isAdd = false;
                        for (BillStatisticsStatementListBean bean : billStatisticsBillBean.statementList) {
                            DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(bean.day));
                            if (d.toString("yyyyMM").equals(dateTime.toString("yyyyMM"))) {
                                temp.add(bean);
                                isAdd = true;
                                break;
                            }
                        }
                        if (!isAdd) {
                            temp.add(BillStatisticsStatementListBean.generateInvalidateData(d.toString("yyyyMMdd"), mBillStatisticsCacheBean.incomeSwitch, mBillStatisticsCacheBean.outcomeSwitch, mBillStatisticsCacheBean.surplusSwitch));
                        }
                    }
                    Collections.sort(temp, new Comparator<BillStatisticsStatementListBean>() {
                        @Override
                        public int compare(BillStatisticsStatementListBean o1, BillStatisticsStatementListBean o2) {
                            return Integer.parseInt(o2.day) - Integer.parseInt(o1.day);
                        }
                    });
                    billStatisticsBillBean.statementList = temp;
                    break;
            }
        }
        return billStatisticsBillBean;
    }

    /**
     * Fills the period table and then the chart, followed by the comparison list. Any exception is
     * only printed, so a failure partway through leaves the earlier updates in place.
     */
    private void fillDate(BillStatisticsBillBean bean) {
        if (bean == null) {
            return;
        }
        try {
            if (bean.statementList != null) {
                List<DataModel> temp = new ArrayList<>();
                // The total row, built from the bean totals, comes only with a non-empty list and
                // has no day, which keeps it out of item clicks.
                if (bean.statementList.size() > 0) {
                    DataModel dataModel = new DataModel();
                    dataModel.name = "总计";
                    dataModel.income = bean.totalIncome;
                    dataModel.expend = bean.totalExpend;
                    dataModel.surplus = bean.totalSurplus;
                    temp.add(dataModel);
                }

                for (BillStatisticsStatementListBean billStatisticsStatementListBean : bean.statementList) {
                    // Placeholders from fillZeroData are skipped, so the table lists only periods
                    // with real data while the chart still receives the full padded list.
                    if (billStatisticsStatementListBean.invalidate) {
                        continue;
                    }
                    DataModel dataModel = new DataModel();
                    dataModel.income = billStatisticsStatementListBean.income;
                    dataModel.expend = billStatisticsStatementListBean.expend;
                    dataModel.surplus = billStatisticsStatementListBean.surplus;
                    dataModel.day = billStatisticsStatementListBean.day;
                    DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(billStatisticsStatementListBean.day));
                    String name = "";
                    // Row label by mode: MM/dd for days, a localised month pattern from UIAdapter
                    // for year mode, and the bare year for CUSTOM and ALL, where each row is
                    // treated as a year.
                    switch (mType) {
                        case BAR_LIT_PG_BILL_W:
                        case BAR_LIT_PG_BILL_M:
                            name = dateTime.toString("MM/dd");
                            break;
                        case BAR_LIT_PG_BILL_Y:
                            name = dateTime.toString(UIAdapter.getDateFormat("MM月"));
                            break;
                        case BAR_LIT_PG_BILL_CUSTOM:
                        case BAR_LIT_PG_BILL_ALL:
                            name = dateTime.toString("yyyy");
                            break;
                    }
                    dataModel.name = name;
                    temp.add(dataModel);
                }
                mAdapter.setNewData(temp);
                fillChartData(bean.statementList);
            }

            // The comparison list is shown only when the bean carries account-book totals; a null
            // list hides it, while an empty list shows just the header.
            if (bean.accountBookStatementList != null) {
                mQcRvAccountBook.setVisibility(View.VISIBLE);
                List<DataModel> temp = new ArrayList<>();
                for (BillStatisticsAccountBookStatementListBean accountBookStatementListBean : bean.accountBookStatementList) {
                    DataModel dataModel = new DataModel();
                    dataModel.income = accountBookStatementListBean.income;
                    dataModel.expend = accountBookStatementListBean.expend;
                    dataModel.surplus = accountBookStatementListBean.surplus;
                    dataModel.name = accountBookStatementListBean.accountBookName;
                    temp.add(dataModel);
                }
                mCompareAdapter.setNewData(temp);
            } else {
                mQcRvAccountBook.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the chart from the given rows. A null or empty list gives a blank chart with a
     * fixed x layout for the mode and a hidden 0 to 10000 y axis. Otherwise it builds one line per
     * enabled switch, sets the axes and fits the y range through setMinMaxValue. Exceptions are
     * printed and leave the previous chart.
     */
    private void fillChartData(List<BillStatisticsStatementListBean> list) {
        try {
            if (list == null || list.size() <= 0) {
                chart.setData(new LineData());
                XAxis x = chart.getXAxis();
                switch (mType) {
                    case BAR_LIT_PG_BILL_W://7天数据
                        x.setAxisMinimum(0f);
                        x.setAxisMaximum(6f);
                        x.setLabelCount(7, true);
                        x.setDrawLabels(true);
                        break;
                    case BAR_LIT_PG_BILL_M://月度所有天数
                        x.setAxisMinimum(1f);
                        x.setAxisMaximum(31f);
                        x.setLabelCount(8, true);
                        x.setDrawLabels(true);
                        break;
                    case BAR_LIT_PG_BILL_Y://年度所有月份
                        x.setAxisMinimum(1f);
                        x.setAxisMaximum(12f);
                        x.setLabelCount(12, true);
                        x.setDrawLabels(true);
                        break;
                    case BAR_LIT_PG_BILL_CUSTOM:
                    case BAR_LIT_PG_BILL_ALL:
                        // With no data, CUSTOM and ALL span the current year plus or minus two and
                        // hide the x labels, since the formatter has no entries to look up.
                        x.setAxisMinimum(DateTime.now().getYear() - 2);
                        x.setAxisMaximum(DateTime.now().getYear() + 2);
                        x.setLabelCount(5, true);
                        x.setDrawLabels(false);
                        break;
                    default:
                        x.setAxisMinimum(0f);
                        x.setAxisMaximum(6f);
                        x.setLabelCount(7, false);
                        x.setDrawLabels(true);
                        break;
                }
                YAxis y_left = chart.getAxisLeft();
                y_left.setDrawLabels(false);
                y_left.setAxisMinimum(0);
                y_left.setAxisMaximum(10000);
                chart.invalidate();
            } else {
                // A Gson round trip makes a deep copy, so the ascending sort and the switch flags
                // set below never change the order or the beans of the caller's list, which the
                // table uses newest first.
                List<BillStatisticsStatementListBean> temp = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(list),
                        new TypeToken<List<BillStatisticsStatementListBean>>() {

                        }.getType());
                Collections.sort(temp, new Comparator<BillStatisticsStatementListBean>() {
                    @Override
                    public int compare(BillStatisticsStatementListBean o1, BillStatisticsStatementListBean o2) {
                        return Integer.parseInt(o1.day) - Integer.parseInt(o2.day);
                    }
                });
                ArrayList<ILineDataSet> sets = new ArrayList<>();
                ArrayList<Entry> incomeValues = null;
                ArrayList<Entry> outcomeValues = null;
                ArrayList<Entry> surplusValues = null;
                if (mBillStatisticsCacheBean.incomeSwitch) {
                    incomeValues = new ArrayList<>();
                }
                if (mBillStatisticsCacheBean.outcomeSwitch) {
                    outcomeValues = new ArrayList<>();
                }
                if (mBillStatisticsCacheBean.surplusSwitch) {
                    surplusValues = new ArrayList<>();
                }
                for (int i = 0; i < temp.size(); i++) {
                    BillStatisticsStatementListBean bean = temp.get(i);
                    DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(bean.day));
                    ChartDateTimeBean chartDateTimeBean = new ChartDateTimeBean();
                    // Each bean copy carries the current switches inside its ChartDateTimeBean, so
                    // whatever reads an entry's data later sees which series are on.
                    bean.setIncomeSwitch(mBillStatisticsCacheBean.incomeSwitch);
                    bean.setOutcomeSwitch(mBillStatisticsCacheBean.outcomeSwitch);
                    bean.setSurplusSwitch(mBillStatisticsCacheBean.surplusSwitch);
                    chartDateTimeBean.setValue(bean);
                    // X position by mode. In W it is days since startTimeText (0 to 6; start
                    // 20240101 and day 20240104 give 3). In M it is the day of the month (1 to 31)
                    // and in Y the month (1 to 12). In CUSTOM and ALL it is the index in the
                    // ascending list, which the x formatter maps back to a year.
                    int index = 0;
                    switch (mType) {
                        case BAR_LIT_PG_BILL_W://7天数据
                            index = Math.abs(Days.daysBetween(DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(startTimeText)), dateTime).getDays());
                            break;
                        case BAR_LIT_PG_BILL_M://月度所有天数
                            index = dateTime.getDayOfMonth();
                            break;
                        case BAR_LIT_PG_BILL_Y://年度所有月份
                            index = dateTime.getMonthOfYear();
                            break;
                        case BAR_LIT_PG_BILL_CUSTOM:
                        case BAR_LIT_PG_BILL_ALL:
                            index = i;
                            break;
                    }
                    // Every enabled series gets an entry at the same x, and all of them share one
                    // ChartDateTimeBean.
                    if (incomeValues != null) {
                        Entry entry = new Entry(index, (float) bean.income);
                        entry.setData(chartDateTimeBean);
                        incomeValues.add(entry);
                    }
                    if (outcomeValues != null) {
                        Entry entry = new Entry(index, (float) bean.expend);
                        entry.setData(chartDateTimeBean);
                        outcomeValues.add(entry);
                    }
                    if (surplusValues != null) {
                        Entry entry = new Entry(index, (float) bean.surplus);
                        entry.setData(chartDateTimeBean);
                        surplusValues.add(entry);
                    }
                }

                // The y extremes start from the income set when it exists. The later sets treat a
                // current value of 0 as unset and replace it outright; otherwise they only widen
                // the range.
                float maxY = 0;
                float minY = 0;
                if (incomeValues != null) {
                    LineDataSet d = new LineDataSet(incomeValues, "income");
                    d.setLineWidth(2.5f);
                    d.setColor(Color.parseColor("#FF46D378"));
                    d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    d.setCubicIntensity(0.2f);
                    // Circles are drawn only when a series has a single entry, because one point
                    // draws no line segment and would otherwise be invisible.
                    d.setDrawCircleHole(incomeValues.size() == 1);
                    d.setDrawCircles(incomeValues.size() == 1);
                    d.setCircleColor(Color.parseColor("#FF46D378"));
                    d.setHighLightColor(Color.parseColor("#FFF2F4F9"));
                    d.setHighlightLineWidth(2f);
                    d.setDrawHorizontalHighlightIndicator(false);
                    d.setDrawVerticalHighlightIndicator(false);
                    sets.add(d);
                    maxY = d.getYMax();
                    minY = d.getYMin();
                }
                if (outcomeValues != null) {
                    LineDataSet d = new LineDataSet(outcomeValues, "outcome");
                    d.setLineWidth(2.5f);
                    d.setColor(Color.parseColor("#FF04C2DA"));
                    d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    d.setCubicIntensity(0.2f);
                    d.setDrawCircleHole(outcomeValues.size() == 1);
                    d.setDrawCircles(outcomeValues.size() == 1);
                    d.setCircleColor(Color.parseColor("#FF04C2DA"));
                    d.setHighLightColor(Color.parseColor("#FFF2F4F9"));
                    d.setHighlightLineWidth(2f);
                    d.setDrawHorizontalHighlightIndicator(false);
                    d.setDrawVerticalHighlightIndicator(false);
                    sets.add(d);
                    if (minY == 0 || d.getYMin() < minY) {
                        minY = d.getYMin();
                    }
                    if (maxY == 0 || d.getYMax() > maxY) {
                        maxY = d.getYMax();
                    }
                }

                if (surplusValues != null) {
                    LineDataSet d = new LineDataSet(surplusValues, "surplus");
                    d.setLineWidth(2.5f);
                    d.setColor(Color.parseColor("#FFF4AB51"));
                    d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    d.setCubicIntensity(0.2f);
                    d.setDrawCircleHole(surplusValues.size() == 1);
                    d.setDrawCircles(surplusValues.size() == 1);
                    d.setCircleColor(Color.parseColor("#FFF4AB51"));
                    d.setHighLightColor(Color.parseColor("#FFF2F4F9"));
                    d.setHighlightLineWidth(2f);
                    d.setDrawHorizontalHighlightIndicator(false);
                    d.setDrawVerticalHighlightIndicator(false);
                    sets.add(d);
                    if (minY == 0 || d.getYMin() < minY) {
                        minY = d.getYMin();
                    }
                    if (maxY == 0 || d.getYMax() > maxY) {
                        maxY = d.getYMax();
                    }
                }
                XAxis x = chart.getXAxis();
                switch (mType) {
                    case BAR_LIT_PG_BILL_W://7天数据
                        x.setAxisMinimum(0f);
                        x.setAxisMaximum(6f);
                        x.setLabelCount(7, true);
                        break;
                    case BAR_LIT_PG_BILL_M://月度所有天数
                        x.setAxisMinimum(1f);
                        // Eight labels forced across 1 to 31 fall about 4.29 apart, and the
                        // formatter truncates them, so the axis reads days 1, 5, 9, 13, 18, 22, 26
                        // and 31.
                        x.setAxisMaximum(31f);
                        x.setLabelCount(8, true);
                        break;
                    case BAR_LIT_PG_BILL_Y://年度所有月份
                        x.setAxisMinimum(1f);
                        x.setAxisMaximum(12f);
                        x.setLabelCount(12, true);
                        break;
                    case BAR_LIT_PG_BILL_CUSTOM:
                    case BAR_LIT_PG_BILL_ALL:
                        // A single point sits at x 0, so the axis spans -1 to 1 to centre it. With
                        // more points the label count equals the point count across 0 to n-1,
                        // which puts every label on an integer x; the year formatter needs an
                        // exact match. Four points give labels at 0, 1, 2 and 3.
                        if (temp.size() <= 1) {
                            x.setAxisMinimum(-1f);
                            x.setAxisMaximum(1f);
                            x.setLabelCount(3, true);
                        } else {
                            x.setAxisMinimum(0f);
                            x.setAxisMaximum(temp.size() - 1);
                            x.setLabelCount(temp.size(), true);
                        }
                        break;
                    default:
                        x.setAxisMinimum(0f);
                        x.setAxisMaximum(6f);
                        x.setLabelCount(7, false);
                        break;
                }
                x.setDrawLabels(true);
                // Only the computed data extremes matter here; the first two arguments are passed
                // as 0.
                setMinMaxValue(0, 0, minY, maxY);

                LineData data = new LineData(sets);
                // Point values are not printed on the lines, and the y labels hidden by the empty
                // branch are switched back on.
                data.setDrawValues(false);
                chart.getAxisLeft().setDrawLabels(true);
                chart.setData(data);
                chart.invalidate();
            }
            // The companion view is notified after both the blank and the data branch.
            if (lineChartBillView != null) {
                lineChartBillView.notifyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rounds the chart extremes up to the next leading digit (e.g. 3456 -> 4000) and makes the axis symmetric when both signs occur.
    private void setMinMaxValue(float maxValue, float minValue, float chartmin, float chartmax) {
        float realMax = 0;
        float realMin = 0;
        // A negative minimum has its magnitude truncated to an int, its leading digit raised by
        // one and scaled by its place value: -1234.5 becomes 1234, then 2, then -2000. An exact
        // value still grows, so -3000 becomes -4000.
        if (chartmin != 0 && chartmin < 0) {
            String s = String.valueOf((int) Math.abs(chartmin));
            float real = Integer.parseInt(String.valueOf(s.charAt(0))) + 1;
            StringBuilder temp = new StringBuilder("1");
            for (int i = 0; i < s.toCharArray().length - 1; i++) {
                temp.append("0");
            }
            realMin = real * Integer.parseInt(temp.toString()) * -1;
        }
        // The same rounding for a positive maximum: 87 becomes 90, 950 becomes 1000, and 0.5
        // truncates to 0 and becomes 1. A maximum of 0 or less leaves realMax at 0.
        if (chartmax != 0 && chartmax > 0) {
            String s = String.valueOf((int) (chartmax));
            float real = Integer.parseInt(String.valueOf(s.charAt(0))) + 1;
            StringBuilder temp = new StringBuilder("1");
            for (int i = 0; i < s.toCharArray().length - 1; i++) {
                temp.append("0");
            }
            realMax = real * Integer.parseInt(temp.toString());
        }
        // When both signs occur the larger magnitude is used on both sides: a minimum of -2000 and
        // a maximum of 90 give -2000 to 2000. With only positive values the axis starts at 0.
        if (realMin != 0 && realMax != 0) {
            float max = Math.max(Math.abs(realMin), Math.abs(realMax));
            realMin = -max;
            realMax = max;
        }
        YAxis y_left = chart.getAxisLeft();
        y_left.setAxisMinimum(realMin);
        y_left.setAxisMaximum(realMax);
    }

    public View getView() {
        return mRoot;
    }


    /**
     * Offset in days from today back to Monday, using Calendar's numbering where Sunday is 1:
     * Sunday gives -6, Monday 0 and Wednesday (4) gives -2.
     */
    public static int getMondayPlus() {
        Calendar cd = Calendar.getInstance();
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            return -6;
        } else {
            return 2 - dayOfWeek;
        }
    }

    /**
     * Passes the current instant through WeekUtils.getRecentlyCalendar and converts the resulting
     * Calendar to a Joda DateTime; initView uses the result as the start of the starting week.
     */
    public static DateTime getCurrentMonday() {
        Calendar calendar = WeekUtils.getRecentlyCalendar(DateTime.now());
        return new DateTime(calendar.getTimeInMillis());
    }

    /**
     * Returns six days after the date getCurrentMonday yields, the last day of that same week,
     * computed with a fresh WeekUtils call.
     */
    public static DateTime getPreviousSunday() {
        Calendar calendar = WeekUtils.getRecentlyCalendar(DateTime.now());
        DateTime dateTime = new DateTime(calendar.getTimeInMillis());
        return dateTime.plusDays(6);
    }

    /**
     * First day of the given date's month as yyyy/MM/dd: 2024-02-15 gives 2024/02/01.
     */
    public static String getMinMonthDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(cal.getTime());
    }

    /**
     * The month is a zero-based Calendar month in the current year.
     */
    public static String getMinMonthDate(int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(DateTime.now().getYear(), month, DateTime.now().getDayOfMonth());
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(cal.getTime());
    }

    /**
     * Year and zero-based Calendar month: (2024, 1) gives 2024/02/01. showMonthDialog passes the
     * picker month minus one for this reason.
     */
    public static String getMinMonthDate(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(cal.getTime());
    }

    /**
     * Last day of the zero-based month: (2024, 1) gives 2024/02/29 and (2023, 1) gives 2023/02/28.
     */
    public static String getMaxMonthDate(int year, int month) {
        Calendar ca = Calendar.getInstance();
        ca.set(year, month, 1);
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(ca.getTime());
    }

    /**
     * Counterpart of getMinMonthDate(int) for the last day, again with a zero-based month in the
     * current year.
     */
    public static String getMaxMonthDate(int month) {
        Calendar ca = Calendar.getInstance();
        ca.set(DateTime.now().getYear(), month, DateTime.now().getDayOfMonth());
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(ca.getTime());
    }

    /**
     * Last day of the given date's month: 2023-02-10 gives 2023/02/28. The arrows and initView use
     * it for the inclusive end of a month range.
     */
    public static String getMaxMonthDate(Date date) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(ca.getTime());
    }

    /**
     * The last week picked in the dialog, used to preselect it the next time. The arrows do not
     * update it.
     */
    private Calendar currentSelectedWeekCalender = Calendar.getInstance();

    /**
     * Week picker. On confirm the dialog closes first, then the picked year, month and week of
     * month are turned into a Calendar and passed through WeekUtils.getRecentlyCalendar. The range
     * and label then follow the same rules as the arrows. An empty result only closes the dialog,
     * and cancelling does nothing.
     */
    private void showWeekDialog() {
        final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY);
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> bean) {
                dialog.onDismiss();
                if (bean != null && bean.size() > 0) {
                    ParseData parseData = bean.get(0);
                    int year = parseData.getYear();
                    int month = parseData.getMonth();
                    int week = parseData.getWeek();
                    currentSelectedWeekCalender = WeekUtils.createCalendar();
                    currentSelectedWeekCalender.set(Calendar.YEAR, year);
                    // The picker month is converted to Calendar's zero-based month, and values at
                    // or below zero are clamped to January.
                    currentSelectedWeekCalender.set(Calendar.MONTH, month - 1 >= 0 ? month - 1 : 0);
                    currentSelectedWeekCalender.set(Calendar.WEEK_OF_MONTH, week);
                    Calendar calendar = WeekUtils.getRecentlyCalendar(new DateTime(currentSelectedWeekCalender.getTimeInMillis()));
                    currentWeekDateTime = new DateTime(calendar.getTimeInMillis());
                    DateTime sundayDateTime = currentWeekDateTime.plusDays(6);
                    String weekText = null;
                    if (currentWeekDateTime.getYear() != sundayDateTime.getYear()) {
                        weekText = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + sundayDateTime.toString("yyyy/MM/dd");
                    } else {
                        weekText = currentWeekDateTime.toString("yyyy/MM/dd") + " - " + sundayDateTime.toString("MM/dd");
                    }
                    mQcTvDate.setText(weekText);
                    startTimeText = currentWeekDateTime.toString("yyyyMMdd");
                    endTimeText = sundayDateTime.toString("yyyyMMdd");
                    mOnDateChangeListener.onDateChange(currentWeekDateTime.toString("yyyyMMdd"), sundayDateTime.toString("yyyyMMdd"), BillStatisticsBillHolder.this);
                }
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        });
        // The dialog opens on the last picked week, within year bounds passed as the strings 1900
        // and 2070.
        dialog.onShow(new ICalendarBean(currentSelectedWeekCalender, "1900", "2070"));
        dialog.setTitle("请选择周");
    }

    /**
     * Month picker. It assumes the result list has at least one entry. Joda's withMonthOfYear
     * clamps the day, so January 31 moved to February becomes the last day of February and
     * currentMonthDateTime stays inside the chosen month for fillZeroData. The bounds come from
     * the zero-based Calendar helpers, and the dialog closes after the range is reported.
     */
    private void showMonthDialog() {
        final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);
        dialog.onSetListener(new OnOperationBtnClickListener() {
            @Override
            public void onConfirmClick(List<ValueData> data) {
                LogUtil.Log.d("dsds","ds");
                DatePickerBean datePickerBean = (DatePickerBean) data.get(0).value;
                currentMonthDateTime = currentMonthDateTime.withYear(datePickerBean.getYear());
                currentMonthDateTime = currentMonthDateTime.withMonthOfYear(datePickerBean.getMonth());
                String minMonthDate = getMinMonthDate(datePickerBean.getYear(), datePickerBean.getMonth() - 1);
                String maxMonthDate = getMaxMonthDate(datePickerBean.getYear(), datePickerBean.getMonth() - 1);
                mQcTvDate.setText(minMonthDate.substring(0, 7));
                startTimeText = minMonthDate.replace("/", "");
                endTimeText = maxMonthDate.replace("/", "");
                mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsBillHolder.this);
                dialog.onDismiss();
            }

            @Override
            public void onCancelClick() {

            }
        });
        // Year bounds 1900 and 2070 go to IDateTimeBean in this order, after the current month.
        DateTime maxtime = new DateTime(1900, 1, 1, 9, 9);
        DateTime mintime = new DateTime(2070, 12, 31, 9, 9);
        dialog.onShow(new IDateTimeBean(currentMonthDateTime, maxtime, mintime));
        dialog.setTitle("请选择月");
    }

    /**
     * Year picker listing one string key per year. On confirm the key is parsed back into
     * currentYear and the inclusive yearly range is reported before the label is updated. The keys
     * are all digits, so the parse cannot fail.
     */
    private void showYearDialog() {
        final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_SINGLE_PICKER);
        dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
            @Override
            public void onConfirmClick(IDialogBaseBean<String> bean) {
                currentYear = Integer.parseInt(bean.getKey());
                String min = new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd");
                String max = new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd");
                mOnDateChangeListener.onDateChange(min, max, BillStatisticsBillHolder.this);
                mQcTvDate.setText(bean.getKey());
                dialog.onDismiss();
            }

            @Override
            public void onCancelClick() {

            }
        });
        IListBean<String> iListBean = new IListBean<String>();
        List<IDialogBaseBean<String>> temp = new ArrayList<>();
        // 2070 - 1900 + 1 = 171 entries, with the current year preselected through setCurValue.
        for (int i = 1900; i <= 2070; i++) {
            IDialogBaseBean<String> baseBean = new IDialogBaseBean<>();
            baseBean.setKey(i + "");
            temp.add(baseBean);
        }
        iListBean.setListData(temp);
        IDialogBaseBean<String> baseBean = new IDialogBaseBean<>();
        baseBean.setKey(String.valueOf(currentYear));
        baseBean.setData(String.valueOf(currentYear));
        iListBean.setCurValue(baseBean);
        dialog.onShow(iListBean);
        dialog.setTitle("请选择年");
    }

    public ChartType getType() {
        return mType;
    }

    /**
     * Reports the current range again, for example after data changed. W, M and ALL already hold
     * yyyyMMdd. CUSTOM strips its slashes (2024/01/01 becomes 20240101), and Y rebuilds the range
     * from currentYear because it never fills startTimeText.
     */
    public void refresh() {
        switch (mType) {
            case BAR_LIT_PG_BILL_W://7天数据
            case BAR_LIT_PG_BILL_M://月度所有天数
            case BAR_LIT_PG_BILL_ALL:
                mOnDateChangeListener.onDateChange(startTimeText, endTimeText, BillStatisticsBillHolder.this);
                break;
            case BAR_LIT_PG_BILL_CUSTOM:
                mOnDateChangeListener.onDateChange(startTimeText.replace("/", ""), endTimeText.replace("/", ""), BillStatisticsBillHolder.this);
                break;
            case BAR_LIT_PG_BILL_Y://年度所有月份
                String min = new DateTime(currentYear, 1, 1, 0, 0).toString("yyyyMMdd");
                String max = new DateTime(currentYear, 12, 31, 0, 0).toString("yyyyMMdd");
                mOnDateChangeListener.onDateChange(min, max, BillStatisticsBillHolder.this);
                break;
        }
    }

    /**
     * Opens the detail sheet for one clicked row. Days in W and M give a single-day range. In Y
     * the row's month gives its first to last day, for example 20240315 gives 20240301 to
     * 20240331. In ALL and CUSTOM the row's year gives January 1 to December 31. The context given
     * to the constructor must be a BaseActivity, or the cast fails.
     */
    private void showBillStatisticsDetailFragment(DataModel model) {
        BillStatisticsDetailFragment billStatisticsDetailFragment = new BillStatisticsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountBookId", accountBookId);
        bundle.putString("billStatisticsType", "TYPE_BILL");
        if (ChartType.BAR_LIT_PG_BILL_ALL == mType || ChartType.BAR_LIT_PG_BILL_CUSTOM == mType) {
            bundle.putBoolean("showMonth", true);
        } else {
            bundle.putBoolean("showMonth", false);
        }
        if (ChartType.BAR_LIT_PG_BILL_W == mType || ChartType.BAR_LIT_PG_BILL_M == mType) {
            bundle.putString("startDate", model.day);
            bundle.putString("endDate", model.day);
        } else if (ChartType.BAR_LIT_PG_BILL_Y == mType) {
            DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(model.day));
            DateTime startMonth = dateTime.withDayOfMonth(1).withTimeAtStartOfDay();
            // Start of the month plus one month minus one day is the month's last day: February
            // 2024 ends on 20240229.
            DateTime endMonth = startMonth.plusMonths(1).minusDays(1);
            bundle.putString("startDate", startMonth.toString("yyyyMMdd"));
            bundle.putString("endDate", endMonth.toString("yyyyMMdd"));
        } else if (ChartType.BAR_LIT_PG_BILL_ALL == mType || ChartType.BAR_LIT_PG_BILL_CUSTOM == mType) {
            DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(model.day));
            DateTime startYear = new DateTime(dateTime.getYear(), 1, 1, 0, 0);
            DateTime endYear = new DateTime(dateTime.getYear(), 12, 31, 0, 0);
            bundle.putString("startDate", startYear.toString("yyyyMMdd"));
            bundle.putString("endDate", endYear.toString("yyyyMMdd"));
        }
        billStatisticsDetailFragment.setArguments(bundle);
        billStatisticsDetailFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "BillStatisticsDetailFragment");
    }

    /**
     * Stores the switches as JSON under the key for the mode. CUSTOM and ALL share one key, and
     * only ALL reads it back in initView.
     */
    private void saveCache() {
        switch (mType) {
            case BAR_LIT_PG_BILL_W:
                UserInfoPref.getInstance().putBillStatisticsWeekSwitch(GsonUtils.getInstance().toJson(mBillStatisticsCacheBean));
                break;
            case BAR_LIT_PG_BILL_M:
                UserInfoPref.getInstance().putBillStatisticsMonthSwitch(GsonUtils.getInstance().toJson(mBillStatisticsCacheBean));
                break;
            case BAR_LIT_PG_BILL_Y:
                UserInfoPref.getInstance().putBillStatisticsYearSwitch(GsonUtils.getInstance().toJson(mBillStatisticsCacheBean));
                break;
            case BAR_LIT_PG_BILL_CUSTOM:
            case BAR_LIT_PG_BILL_ALL:
                UserInfoPref.getInstance().putBillStatisticsAllSwitch(GsonUtils.getInstance().toJson(mBillStatisticsCacheBean));
                break;
        }
    }

    /**
     * Only the detail sheet arguments use this id; nothing is reloaded.
     */
    public void setAccountBookId(String accountBookId) {
        this.accountBookId = accountBookId;
    }

    /**
     * The null check allows calls before the view exists, although initView always runs inside the
     * constructor.
     */
    public void setAccoutName(String name) {
        if (bill_accout_name != null) {
            bill_accout_name.setText(name);
        }
    }

    /**
     * Re-attaches the listener to the view, because initView attached accoutClick while it was
     * still null.
     */
    public void setAccoutClick(View.OnClickListener listener) {
        accoutClick = listener;
        if (bill_accout_name != null) {
            bill_accout_name.setOnClickListener(accoutClick);
        }
    }

    /**
     * One row of either list. day is set only for period rows, so the total row and account-book
     * rows have none and are ignored by the item-click handler.
     */
    private static class DataModel {
        public String day;
        public double income;
        public double expend;
        public double surplus;
        public String name;
        public String id;
    }

    /**
     * Receives inclusive yyyyMMdd start and end dates together with the holder that asked, so one
     * listener can serve several holders (for example told apart by getType) and pass the fetched
     * bean to the matching setData.
     */
    public interface OnDateChangeListener {
        void onDateChange(String startTime, String endTime, BillStatisticsBillHolder holder);
    }

    /**
     * Row adapter for both lists. The amounts use two fixed decimals without grouping: 1234.5
     * shows as 1234.50 and -3 as -3.00.
     */
    private static class BillStatisticsBillAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
        private NumberFormat nf;

        public BillStatisticsBillAdapter() {
            super(R.layout.item_bill_statistics_bill);
            nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataModel dataModel) {
            TextView qc_tv_name = helper.getView(R.id.qc_tv_name);
            TextView qc_tv_income = helper.getView(R.id.qc_tv_income);
            TextView qc_tv_outcome = helper.getView(R.id.qc_tv_outcome);
            TextView qc_tv_surplus = helper.getView(R.id.qc_tv_surplus);
            qc_tv_name.setText(dataModel.name);
            qc_tv_income.setText(nf.format(dataModel.income));
            qc_tv_outcome.setText(nf.format(dataModel.expend));
            qc_tv_surplus.setText(nf.format(dataModel.surplus));
        }
    }

    /**
     * Custom range picker. On confirm the start is taken at 00:00:00 and the end at 23:59:59, so a
     * same-day range passes the order check. A start after the end shows a toast and leaves the
     * dialog open. Otherwise the slash form is stored for later parsing, and the listener gets
     * yyyyMMdd.
     */
    private void showCustomDialog() {
        final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_FILTER_TIME_SECTION_ALL);
        dialog.setTitle("选择时间范围");
        dialog.setTitleColor(mContext.getResources().getColor(R.color.lit_pg_theme_operation_color));
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> listDatas) {
                ParseData bean = listDatas.get(0);
                int startYear = bean.getStartYear();
                int startMonth = bean.getStartMonth();
                int startDay = bean.getStartDay();
                int endYear = bean.getEndYear();
                int endMonth = bean.getEndMonth();
                int endDay = bean.getEndDay();
                // Joda's constructor throws for a date that does not exist, and that exception is
                // not caught here.
                DateTime startDateTime = new DateTime(startYear, startMonth, startDay, 0, 0, 0);
                DateTime endDateTime = new DateTime(endYear, endMonth, endDay, 23, 59, 59);
                if (startDateTime.getMillis() > endDateTime.getMillis()) {
                    ToastUtils.showCenter("开始时间不能大于结束时间");
                } else {
                    startTimeText = startDateTime.toString("yyyy/MM/dd");
                    endTimeText = endDateTime.toString("yyyy/MM/dd");
                    mQcTvDate.setText(startTimeText + "-" + endTimeText);
                    mOnDateChangeListener.onDateChange(startDateTime.toString("yyyyMMdd"), endDateTime.toString("yyyyMMdd"), BillStatisticsBillHolder.this);
                    dialog.onDismiss();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCancelClick() {

            }
        });
        // The dialog opens on the stored custom range. The strings must still be in yyyy/MM/dd
        // form, which CUSTOM keeps, or the parse fails. They are then written back in the same
        // form and the label is refreshed.
        DateTime start = DateTime.now().withDayOfYear(1);
        DateTime end = DateTime.now();
        if (!TextUtils.isEmpty(startTimeText) && !TextUtils.isEmpty(endTimeText)) {
            start = DateTime.parse(startTimeText, DateTimeFormat.forPattern("yyyy/MM/dd"));
            end = DateTime.parse(endTimeText, DateTimeFormat.forPattern("yyyy/MM/dd"));
        }
        startTimeText = start.toString("yyyy/MM/dd");
        endTimeText = end.toString("yyyy/MM/dd");
        mQcTvDate.setText(startTimeText + "-" + endTimeText);
        dialog.onShow(new IDateTimeBean(DateTime.now(), start, end));

    }
}
