/*
 * Loads the user's monthly statistics and shows them as four cards: sleep as a line chart, water
 * intake as a bar chart, bills as a pie-chart pager, and focus time as a bar chart. setUpDatas
 * obtains the charts from their factories, sends a page-view tracker event, then calls
 * getMyAppIds. Whether the request for applet ids succeeds or fails, getStatisticsDatas then
 * requests the month data using whatever ids mAppIds holds. On success the result is stored in
 * statisticsBean, and showEmptyView runs the four loaders; each loader fills its card and returns
 * whether it had data. Clicking a card opens an app by a fixed id.
 */
package com.calvovo.module_user.ui.statistics;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.StatisticsBean;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.statistics.adapter.StatisiticsTabPagerAdapter;
import com.calvovo.ui.chart.ChartFactory;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.bar.BarChartUIAPI;
import com.calvovo.ui.chart.bean.ChartDateTimeBean;
import com.calvovo.ui.chart.line.LineChartUIAPI;
import com.calvovo.ui.pagerandindex.index.textpagerindex.TextPagerIndexBar;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.viewpager.ViewPager;
import com.qcchart.mikephil.charting.data.BarEntry;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 数据统计Activity
 */
public class StatisticsActivity extends BaseTitleActivity {
    private ChartFactory factory1;
    private LineChartUIAPI chartObtain1;

    private ChartFactory factory2;
    private BarChartUIAPI chartObtain2;

    private ChartFactory factory3;
    private BarChartUIAPI chartObtain3;

    private LineChartUIAPI chartObtain4;

    private View viewClock;
    private View viewWater;
    private View viewBill;
    private View viewFouces;
    private ViewPager viewPager;
    private TextPagerIndexBar textPagerIndexBar;
    private StatisiticsTabPagerAdapter mAdapter;

    private TextView clockTv;
    private TextView waterTv;
    private TextView foucesAllTv;
    private TextView foucesMeanTv;

    /**
     * Applet ids as strings, filled by getMyAppIds and sent as appletIdList; it stays empty if the
     * first request fails on first load.
     */
    private ArrayList<String> mAppIds;
    /**
     * Read without a null check by every loader, so the loaders may run only after onNext has
     * assigned it.
     */
    private StatisticsBean statisticsBean;
    private TrackerProvider trackerProvider;
    private View emptyView;
    /**
     * Count of days up to today's day of month whose water target was missed; reset at the start
     * of each loadWater pass.
     */
    private int unFinishCount;
    /**
     * Sum of per-day water completion fractions, each capped at 1, used to derive the monthly
     * compliance rate.
     */
    double totalPresent;

    @Override
    protected int generateLayout() {
        return R.layout.activity_statistics_layout;
    }

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.matterSidebar_statistical);
        viewClock = findViewById(R.id.chart1);
        viewWater = findViewById(R.id.chart2);
        viewBill = findViewById(R.id.chart3);
        viewFouces = findViewById(R.id.chart4);

        factory1 = findViewById(R.id.chart_factory1);
        factory2 = findViewById(R.id.chart_factory2);
        // The focus bar chart's factory is bound to the chart_factory4 view id.
        factory3 = findViewById(R.id.chart_factory4);

        clockTv=findViewById(R.id.clock_chart_sub_txt);
        waterTv=findViewById(R.id.water_tv);
        foucesAllTv=findViewById(R.id.fouces_all);
        foucesMeanTv=findViewById(R.id.fouces_mean);

        viewPager = findViewById(R.id.pager);
        textPagerIndexBar = findViewById(R.id.pageIndex);
        emptyView=findViewById(R.id.empty_view);
        textPagerIndexBar.setSliderWidth(DpPxConvertUtil.dip2px(this,66));
        textPagerIndexBar.setSliderColor(Color.parseColor("#FF4BA2F3"));
        textPagerIndexBar.setItemTextLightColor(Color.parseColor("#FF4BA2F3"));
        textPagerIndexBar.setItemTextDarkColor(Color.parseColor("#FF29282B"));
    }

    @Override
    protected void setUpDatas() {
        QCStatusBarHelper.setStatusBarLightMode(this);
        mAppIds = new ArrayList<>();
        // The casts depend on each ChartType producing the matching chart API: LINE gives a line
        // chart, BAR gives a bar chart.
        chartObtain1 = (LineChartUIAPI) factory1.obtain(ChartType.LINE_LIT_PG_CLOCK);
        chartObtain2 = (BarChartUIAPI) factory2.obtain(ChartType.BAR_LIT_PG_WATER_M);
        chartObtain3 = (BarChartUIAPI) factory3.obtain(ChartType.BAR_LIT_PG_FOCUS_M);
        // The tracker is looked up through its ARouter path only once; if the lookup returns null,
        // the page-view event is skipped.
        if(trackerProvider == null) {
            trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        }
        if(trackerProvider != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("fromPath", "my_tab/view_my_tab");
            map.put("toPath", "my_tab/view_statistics");
            trackerProvider.updateTracherViewPageEvent("view_statistics", map, "my_tab/view_statistics");
        }
        getMyAppIds();
    }

    private void getMyAppIds() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // transformDate2YYYYMMddHHmm yields a yyyyMMddHHmm number; integer division and
        // multiplication by 1000000 zero the day, hour and minute digits, leaving the yyyyMM
        // prefix followed by six zeros.
        params.put("userLocalDateTime", String.valueOf(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now())/1000000*1000000));
        params.put("dataVersion", "SGX_V19");
        // This request goes to a loopback server on the port reported by CXXOperateHelper, unlike
        // the statistics request, which uses the default base URL.
        HttpUtils.createRetrofit(context, "http://127.0.0.1:"+ CXXOperateHelper.getHttpPort(), UserAPIService.API.class)
                .getAllMyApplet(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failure does not stop the flow: the statistics are still requested,
                        // and the loading dialog stays up until that second request ends.
                        LogUtil.Log.d("error", responeThrowable.getLocalizedMessage());
                        getStatisticsDatas();
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> result) {
                        // If rows is null, mAppIds keeps its previous contents; otherwise it is
                        // replaced with each appletId converted to a string.
                        List<MyApplicationItemBean> data = result.getData().getRows();
                        if (data != null) {
                            mAppIds.clear();
                            for (int i = 0; i < data.size(); i++) {
                                mAppIds.add(data.get(i).getAppletId() + "");
                            }
                        }
                        getStatisticsDatas();
                    }
                });
    }

    private void getStatisticsDatas() {
        Map<String, Object> params = new HashMap<>();
        long l = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now());
        // Dropping the last six digits leaves only yyyyMM, which identifies the month being
        // requested.
        long currentDate=l/1000000;
        params.put("appletIdList", mAppIds);
        params.put("currentDate", String.valueOf(currentDate));
        params.put("dataVersion", "V1");
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getMonthViewDatas(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<StatisticsBean>>(){

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The loading dialog is hidden here, but the cards and statisticsBean are
                        // left as they were.
                        LogUtil.Log.d("error", responeThrowable.getLocalizedMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult<StatisticsBean> statisticsBeanBaseResult) {
                        StatisticsBean data = statisticsBeanBaseResult.getData();
                        // Stored before showEmptyView because the loaders read the field rather
                        // than a parameter.
                        statisticsBean = data;
                        hideLoadingDialog();
                        showEmptyView();
                    }
                });

    }

    private void showEmptyView() {
        // Every loader is called before the test, so each card's visibility is updated even when
        // an earlier card has data. The empty view shows only when all four return false.
        boolean hasClock = loadClock();
        boolean hasWater = loadWater();
        boolean hasBill = loadBill();
        boolean hasFocus = loadFocus();
        if(!hasClock&&!hasWater&&!hasBill&&!hasFocus){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }

    }

    private boolean loadFocus() {
        // Focus is shown only when its day list exists and is non-empty.
        if (statisticsBean.getFocusStatistics() != null&&statisticsBean.getFocusStatistics().getDayUseTimeList()!=null&&!statisticsBean.getFocusStatistics().getDayUseTimeList().isEmpty()) {
            ArrayList<BarEntry> entries3 = new ArrayList<>();
            StatisticsBean.FocusStatisticsBean focusStatistics = statisticsBean.getFocusStatistics();
            List<StatisticsBean.FocusStatisticsBean.DayUseTimeListBean> dayUseTimeList = focusStatistics.getDayUseTimeList();
            // Bar x positions start at 1. A day whose date string is empty gets null as its bar
            // data.
            for (int i = 1; i <= dayUseTimeList.size(); i++) {

                StatisticsBean.FocusStatisticsBean.DayUseTimeListBean useTimeListBean = dayUseTimeList.get(i - 1);
                BarEntry barEntry = new BarEntry(i, useTimeListBean.getDayUseTime());
                DateTime time =null;
                if(!TextUtils.isEmpty(dayUseTimeList.get(i - 1).getDay()))
                time= DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(dayUseTimeList.get(i - 1).getDay()));
                barEntry.setData(time);
                entries3.add(barEntry);
            }
            chartObtain3.show(entries3);
            viewFouces.setVisibility(View.VISIBLE);
            // getCountTime returns an empty string for zero or negative minutes, so "0分" is shown
            // instead.
            foucesAllTv.setText(TextUtils.isEmpty(getCountTime(focusStatistics.getTotalUseTime()))?"0分":getCountTime(focusStatistics.getTotalUseTime()));
            foucesMeanTv.setText(TextUtils.isEmpty(getCountTime(focusStatistics.getAverageUseTime()))?"0分":getCountTime(focusStatistics.getAverageUseTime()));
            return true;
        } else {
            viewFouces.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean loadBill() {
        // The bill card needs a non-null expend rank, plus at least one non-empty list: either the
        // expend list or the income list. If the expend rank is null, the card stays hidden even
        // when income data exists.
        if (statisticsBean.getBillStatistics() != null&&statisticsBean.getBillStatistics().getExpendRank() != null&&((statisticsBean.getBillStatistics().getExpendRank().getExpendChartList() != null&&!statisticsBean.getBillStatistics().getExpendRank().getExpendChartList().isEmpty())||(statisticsBean.getBillStatistics().getIncomeRank() != null&&statisticsBean.getBillStatistics().getIncomeRank().getIncomeChartList() != null&&!statisticsBean.getBillStatistics().getIncomeRank().getIncomeChartList().isEmpty()))) {
            ArrayList<PieEntry> entriesExpend = new ArrayList<>();
            ArrayList<PieEntry> entriesIncome = new ArrayList<>();

            List<StatisticsBean.BillStatisticsBean.ExpendRankBean.ExpendChartListBean> expendChartList = statisticsBean.getBillStatistics().getExpendRank().getExpendChartList();
            List<StatisticsBean.BillStatisticsBean.IncomeRankBean.IncomeChartListBean> incomeChartList=statisticsBean.getBillStatistics().getIncomeRank() == null ? null : statisticsBean.getBillStatistics().getIncomeRank().getIncomeChartList();
            if (expendChartList != null && expendChartList.size() > 0) {
                for (int i = 0; i < expendChartList.size(); i++) {
                    // The percentage string is parsed as a float and scaled by 10000, then
                    // truncated to int to give the slice value. For example, "0.2534" becomes
                    // 2534. The trimmed colour string rides along as the entry data.
                    PieEntry entry = new PieEntry((int) (Float.valueOf(expendChartList.get(i).getPiePercentage())*10000), expendChartList.get(i).getPieName());
                    entry.setData(expendChartList.get(i).getPieColor().trim());
                    entriesExpend.add(entry);
                }
            }
            if(incomeChartList!=null&&incomeChartList.size()>0){
                for (int i = 0; i < incomeChartList.size(); i++) {
                    PieEntry entry = new PieEntry((int) (Float.valueOf(incomeChartList.get(i).getPiePercentage())*10000), incomeChartList.get(i).getPieName());
                    entry.setData(incomeChartList.get(i).getPieColor().trim());
                    entriesIncome.add(entry);
                }
            }

            // A new adapter is built on each load, replacing any earlier one, and the index bar is
            // re-bound to the pager.
            mAdapter = new StatisiticsTabPagerAdapter(entriesExpend,entriesIncome);
            viewPager.setAdapter(mAdapter);
            textPagerIndexBar.setViewPager(viewPager);
            viewBill.setVisibility(View.VISIBLE);
            return true;
        } else {
            viewBill.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean loadWater() {
        ArrayList<BarEntry> entries2 = new ArrayList<>();
        // The card is shown whenever waterStatistics exists, even if its rows are empty. The rows
        // list itself must be non-null.
        if (statisticsBean.getWaterStatistics() != null) {
            totalPresent=0;
            unFinishCount=0;
            List<StatisticsBean.WaterStatisticsBean.RowsBean> rowsBeans = statisticsBean.getWaterStatistics().getRows();
            DateTime now = DateTime.now().withTimeAtStartOfDay();
            for (int i = 0; i < rowsBeans.size(); i++) {
                StatisticsBean.WaterStatisticsBean.RowsBean bean = rowsBeans.get(i);
                // Bar height is capped at 9999, but the completion checks below use the uncapped
                // capacity.
                float y = bean.getTotalCapacity() > 9999 ? 9999 : bean.getTotalCapacity();
                BarEntry entry2 = new BarEntry(i, y);
                ChartDateTimeBean timeBean = new ChartDateTimeBean<>();
                DateTime time = DateTime.parse(bean.getTodoDate(),  DateTimeFormat.forPattern("yyyyMMdd")) .withTimeAtStartOfDay();
                // A zero daily target always counts as unfinished. Only days whose day of month is
                // not after today's add to unFinishCount, and the month itself is not compared.
                if(bean.getDailyTarget() == 0 || bean.getTotalCapacity() < bean.getDailyTarget()) {
                    timeBean.setKey("TYPE_UNFINISH");
                    if(time.getDayOfMonth() <= now.getDayOfMonth()) {
                        ++unFinishCount;
                    }
                }else{
                    timeBean.setKey("TYPE_FINISH");
                }
                timeBean.setDateTime(time);
                if(bean.getDailyTarget() == 0 || bean.getTotalCapacity() < bean.getDailyTarget()) {
                    timeBean.setKey("TYPE_UNFINISH");
                }else{
                    timeBean.setKey("TYPE_FINISH");
                }
                // The bar data carries the daily target as a string alongside the finish key and
                // the date.
                timeBean.setValue(""+bean.getDailyTarget());
                entry2.setData(timeBean);
                entries2.add(entry2);
                //计算达标率
                if(time.getDayOfMonth() <= now.getDayOfMonth() && bean.getDailyTarget() != 0) {
                    if(bean.getTotalCapacity() >= bean.getDailyTarget()) {
                        totalPresent += 1;
                    } else {
                        totalPresent += bean.getTotalCapacity() *1.0 / bean.getDailyTarget();
                    }
                }
            }

            chartObtain2.show(entries2);
            // The divisor is today's day of month, so zero-target or missing days lower the rate.
            // For example, on day 4 with fractions 1, 1, 0.5 and 0, the total is 2.5, so 2.5/4 =
            // 0.625, shown as 63 after Math.round.
            double percentage = totalPresent / now.getDayOfMonth();
            // The rate equals exactly 1 only when the summed fractions equal today's day number;
            // any other value shows the rounded percentage and unFinishCount.
            if(percentage == 1) {
                waterTv.setText(R.string.user_drink_water_finish_tv);
            } else {
                waterTv.setText(String.format(getString(R.string.user_drink_water_tv_format), Math.round(percentage*100), unFinishCount));
            }
            viewWater.setVisibility(View.VISIBLE);
            return true;
        } else {
            viewWater.setVisibility(View.GONE);
            return false;
        }
    }


    /**
     * 睡眠计算
     */

    private boolean loadClock() {
        // The sleep card is shown whenever sleepStatistics exists. Its day list must be non-null,
        // and each dayUseTime must parse as an int.
        if (statisticsBean.getSleepStatistics() != null) {
            ArrayList<Entry> entries1 = new ArrayList<>();
            StatisticsBean.SleepStatisticsBean sleepStatistics = statisticsBean.getSleepStatistics();
            List<StatisticsBean.SleepStatisticsBean.DayListBean> dayList = sleepStatistics.getDayList();
            for (int i = 1; i <= dayList.size(); i++) {
                StatisticsBean.SleepStatisticsBean.DayListBean bean = dayList.get(i - 1);
                int timeE = Integer.valueOf(bean.getDayUseTime());
                // The plotted point is capped at 900, while setRealTime keeps the uncapped value
                // for the chart to use.
                Entry entry1 = new Entry(i, timeE > 900 ? 900 : timeE);
                ChartDateTimeBean timeBean = new ChartDateTimeBean<>();
                timeBean.setRealTime(timeE);
                DateTime time=null;
                if(!TextUtils.isEmpty(dayList.get(i - 1).getDay()))
                 time= DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(dayList.get(i - 1).getDay()));
                timeBean.setDateTime(time);
                // An evaluation of "3" maps to TYPE_MUCH and "2" to TYPE_GOOD; any other value,
                // including null, maps to TYPE_LACK.
                if("3".equals(dayList.get(i - 1).getSleepingEvaluate())){
                    timeBean.setKey("TYPE_MUCH");
                }else if("2".equals(dayList.get(i - 1).getSleepingEvaluate())){
                    timeBean.setKey("TYPE_GOOD");
                }else{
                    timeBean.setKey("TYPE_LACK");
                }
                entry1.setData(timeBean);
                entries1.add(entry1);
            }
            chartObtain1.show(entries1);
            float h = Float.valueOf(sleepStatistics.getAvgUseHourTime());
            // An average from 6 to 9 hours inclusive picks the in-rule message. The hours are
            // formatted to one decimal, so 7.26 shows as "7.3".
            if (h >= 6 && h <= 9) {
              clockTv.setText(String.format(getString(R.string.user_sleep_in_rule_format), new DecimalFormat("0.0").format(h)));
            } else {
                clockTv.setText(String.format(getString(R.string.user_sleep_not_in_rule_format), new DecimalFormat("0.0").format(h)));
            }
            viewClock.setVisibility(View.VISIBLE);
            return true;
        } else {
            viewClock.setVisibility(View.GONE);
            return false;
        }

    }

    /**
     * Splits minutes into whole hours and the remainder, leaving out any part that is not
     * positive. For example, 125 gives "2" + hour label + "5" + minute label, 60 gives only the
     * hour part, and 0 gives "".
     */
    private static String getCountTime(long minute) {
        long h = minute/60;
        long m = minute - h*60;
        StringBuilder stringBuilder = new StringBuilder();
        if (h > 0) {
            stringBuilder.append(h);
            stringBuilder.append(BaseApplication.getStr(R.string.schedule_hour));
        }
        if (m > 0) {
            stringBuilder.append(m);
            stringBuilder.append(BaseApplication.getStr(R.string.common_minute_m));
        }
        return stringBuilder.toString();
    }

    @Override
    protected void setListenner() {
        // Each card opens its app through a fixed id, passing "my_apps_tab" as the second
        // argument.
        viewClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpAppById("47","my_apps_tab");
            }
        });
        viewWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpAppById("30","my_apps_tab");
            }
        });
        viewBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpAppById("9","my_apps_tab");
            }
        });
        viewFouces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpAppById("43","my_apps_tab");
            }
        });
    }

}
