/*
 * Shows one week's schedule statistics: the total time used, a pie chart split either by classify
 * or by importance, a per-day list, four importance blocks and bars comparing this week with last
 * week. Filter and date changes go through getWeekReport. That method posts the week start plus
 * the current classfiId and importId filters, then passes a successful response to
 * setUpWidghtData, which refills every section. The pie, class-grid, importance-block and "all"
 * click handlers change only those two filters, the isFourView mode flag and pieSelected, and then
 * fetch again. Week changes from the host activity and EventBus refresh events fetch again with
 * the filters unchanged.
 */
package com.calvovo.module_schedule.ui.statics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BasePostDelayFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NumberUtils;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.ScheduleStaticsBean;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.utils.ScheduleDateUtils;
import com.calvovo.module_schedule.utils.ScheduleShareUtils;
import com.calvovo.ui.chart.ChartFactory;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.pie.PieChartScheduleUIHolder;
import com.calvovo.ui.chart.pie.PieChartUIListener;
import com.calvovo.widget.toast.ToastUtils;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Implements the host activity's OnTimeChangeListener, so the activity can push a new week start
 * through onTimeChange and have the report reloaded for it.
 */
public class WeekStaticViewFragment extends BasePostDelayFragment implements ScheduleStaticsActivity.OnTimeChangeListener {

    /**
     * Total used time split into day, hour and minute values; each _t view is shown, hidden or
     * made invisible together with its value view in setUpWidghtData.
     */
    private TextView tvDay,tvHour,tvMinute,tv_day_t,tv_hour_t,tv_minute_t;

    /**
     * Container for the chart; all chart calls go through mBarChartUIAPI, which setUpView obtains
     * from this factory.
     */
    private ChartFactory pieChart1;

    /**
     * Comparison section for the current week: the sentence set by setUpProgress, the hour and
     * minute texts, and the bar whose width setUpProgress computes.
     */
    private TextView tvProgressTitle,tvPCurrentH,tvPCurrentM,tvCurrentProgress;

    /**
     * Last-week counterparts of the comparison views; tvLastProgress's text width also sets the
     * minimum width of both bars.
     */
    private TextView tvPLastH,tvPLastM,tvLastProgress;

    private RecyclerView rvList;
    private TextView tvChartAll;
    private NestedScrollView scrollView;
    /**
     * Shown in place of the pie chart and tvChartAll when the response reports a total used time
     * of "0".
     */
    private TextView pieEmpty;

    private LinearLayout llLine1;
    /**
     * Views of the four importance blocks, written by setImportDatas from importanceStatistics
     * positions 0 to 3 in that order.
     */
    private TextView tvImportTitle1,tvDay1,tvDayNum1,tvHour1,tvHourNum1,tvMinute1,tvMinuteNum1;
    private TextView tvImportTitle2,tvDay2,tvDayNum2,tvHour2,tvHourNum2,tvMinute2,tvMinuteNute2;
    private View llLine2;
    private TextView tvImportTitle3,tvDay3,tvDayNum3,tvHour3,tvHourNum3,tvMinute3,tvMinuteNum3;
    private TextView  tvImportTitle4,tvDay4,tvDayNum4,tvHour4,tvHourNum4,tvMinute4,tvMinuteNum4;

    private TextView tvAll;
    /**
     * Importance block containers; block 1 filters by importance "3", block 2 by "2", block 3 by
     * "1" and block 4 by "0", and the selected block gets a drawable background.
     */
    private LinearLayout llImport1,llImport2,llImport3,llImport4;

    /**
     * Mode toggle: the left button switches to the classify view and the right one to the
     * importance view, both through changeSelect.
     */
    private SkinCompatTextView allLeftBtn,allRightBtn;

    /**
     * Adapter for the per-day list; each response replaces its data, and an item click opens the
     * detail dialog for that day.
     */
    private WeekStaticsAdapter dayStaticsAdapter;

    /**
     * Adapter for the two-column classify grid, which is only visible when isFourView is false.
     */
    private ClassStaticsAdapter classStaticsAdapter;
    private RecyclerView rvClass;

    /**
     * false means the classify mode (class grid and classify pie); true means the importance mode
     * (importance blocks and importance pie). It decides which pie setUpWidghtData builds and how
     * pie clicks are read.
     */
    private boolean isFourView = false;


    /**
     * Wrapper around the four importance blocks and tvAll; changeSelect shows it only in the
     * importance mode.
     */
    private RelativeLayout llImportAll;

    /**
     * Chart holder behind pieChart1; show draws entries, setSelectId highlights a slice, and
     * highlightValueCancel clears the highlight.
     */
    private PieChartScheduleUIHolder mBarChartUIAPI;

    /**
     * True while a pie slice is highlighted because of a selection. onNothingSelected uses it so
     * that clearing a highlight drops the filter once, and only if one was set through a
     * selection.
     */
    private boolean pieSelected = false;

    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int generateLayout() {
        return R.layout.layout_schedule_week_statics;
    }

    /**
     * Week start sent as startDay. It begins as now, is replaced in setUpView by the WeekUtils
     * result, and later by onTimeChange.
     */
    private DateTime currentDateTime = DateTime.now();

    /**
     * Binds every view and prepares the chart and the rounded bars. It then marks the fragment
     * prepared and tries the first load through lazyLoad.
     */
    @Override
    protected void setUpView(View view) {

        tvDay = (TextView)view.findViewById(R.id.tv_day);
        tvHour = (TextView)view.findViewById(R.id.tv_hour);
        tvMinute = (TextView)view.findViewById(R.id.tv_minute);

        tv_day_t = (TextView)view.findViewById(R.id.tv_day_t);
        tv_hour_t = (TextView)view.findViewById(R.id.tv_hour_t);
        tv_minute_t = (TextView)view.findViewById(R.id.tv_minute_t);

        pieChart1 = view.findViewById(R.id.pie_chart1);

        tvProgressTitle = (TextView)view.findViewById(R.id.tv_progress_title);
        tvPCurrentH = (TextView)view.findViewById(R.id.tv_p_current_h);
        tvPCurrentM = (TextView)view.findViewById(R.id.tv_p_current_m);
        tvCurrentProgress = (TextView)view.findViewById(R.id.tv_current_progress);

        tvPLastH = (TextView)view.findViewById(R.id.tv_p_last_h);
        tvPLastM = (TextView)view.findViewById(R.id.tv_p_last_m);
        tvLastProgress = (TextView)view.findViewById(R.id.tv_last_progress);


        rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        tvChartAll = (TextView) view.findViewById(R.id.tv_chart_all);

        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        pieEmpty = (TextView) view.findViewById(R.id.tv_empty);

        llLine1 = (LinearLayout) view.findViewById(R.id.ll_line1);

        tvImportTitle1 = (TextView)view.findViewById(R.id.tv_import_title1);
        tvDay1 = (TextView)view.findViewById(R.id.tv_day1);
        tvDayNum1 = (TextView)view.findViewById(R.id.tv_day_num1);
        tvDay2 = (TextView)view.findViewById(R.id.tv_day2);
        tvDayNum2 = (TextView)view.findViewById(R.id.tv_day_num2);
        tvDay3 = (TextView)view.findViewById(R.id.tv_day3);
        tvDayNum3 = (TextView)view.findViewById(R.id.tv_day_num3);
        tvDay4 = (TextView)view.findViewById(R.id.tv_day4);
        tvDayNum4 = (TextView)view.findViewById(R.id.tv_day_num4);
        tvHour1 = (TextView)view.findViewById(R.id.tv_hour1);
        tvHourNum1 = (TextView)view.findViewById(R.id.tv_hour_num1);
        tvMinute1 = (TextView)view.findViewById(R.id.tv_minute1);
        tvMinuteNum1 = (TextView)view.findViewById(R.id.tv_minute_num1);
        tvImportTitle2 = (TextView)view.findViewById(R.id.tv_import_title2);
        tvHour2 = (TextView)view.findViewById(R.id.tv_hour2);
        tvHourNum2 = (TextView)view.findViewById(R.id.tv_hour_num2);
        tvMinute2 = (TextView)view.findViewById(R.id.tv_minute2);
        tvMinuteNute2 = (TextView)view.findViewById(R.id.tv_minute_nute2);
        llLine2 = view.findViewById(R.id.ll_line2);
        tvImportTitle3 = (TextView)view.findViewById(R.id.tv_import_title3);
        tvHour3 = (TextView)view.findViewById(R.id.tv_hour3);
        tvHourNum3 = (TextView)view.findViewById(R.id.tv_hour_num3);
        tvMinute3 = (TextView)view.findViewById(R.id.tv_minute3);
        tvMinuteNum3 = (TextView)view.findViewById(R.id.tv_minute_num3);
        tvImportTitle4 = (TextView)view.findViewById(R.id.tv_import_title4);
        tvHour4 = (TextView)view.findViewById(R.id.tv_hour4);
        tvHourNum4 = (TextView)view.findViewById(R.id.tv_hour_num4);
        tvMinute4 = (TextView)view.findViewById(R.id.tv_minute4);
        tvMinuteNum4 = (TextView)view.findViewById(R.id.tv_minute_num4);

        tvAll = (TextView) view.findViewById(R.id.tv_all);
        llImport1 = (LinearLayout) view.findViewById(R.id.ll_import1);
        llImport2 = (LinearLayout) view.findViewById(R.id.ll_import2);
        llImport3 = (LinearLayout) view.findViewById(R.id.ll_import3);
        llImport4 = (LinearLayout) view.findViewById(R.id.ll_import4);

        allLeftBtn = (SkinCompatTextView) view.findViewById(R.id.left_btn);
        allRightBtn = (SkinCompatTextView) view.findViewById(R.id.right_btn);

        rvClass = (RecyclerView) view.findViewById(R.id.rv_class);

        llImportAll = (RelativeLayout) view.findViewById(R.id.ll_import_all);

        // The cast relies on the factory returning a PieChartScheduleUIHolder for this chart type;
        // all later chart calls use this reference.
        mBarChartUIAPI = (PieChartScheduleUIHolder) pieChart1.obtain(ChartType.BAR_LIT_PG_SCHEDULE_W);

        // Rounded clipping uses ViewOutlineProvider, which only exists from Lollipop on; older
        // devices keep square bar corners.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ViewOutlineProvider roundOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The radius is computed inside getOutline, so it follows the view's current
                    // size each time the outline is requested.
                    int radius = DpPxConvertUtil.dip2px(getContext(),5);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            };
            tvCurrentProgress.setOutlineProvider(roundOutlineProvider);
            tvCurrentProgress.setClipToOutline(true);

            tvLastProgress.setOutlineProvider(roundOutlineProvider);
            tvLastProgress.setClipToOutline(true);
        }

        // Posted so the scroll reset runs after the queued layout pass; scrolling in place would
        // happen before the content has been measured.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,0);
            }
        });

        // The week start comes from WeekUtils.getRecentlyCalendar applied to the initial time;
        // this value becomes startDay in every request until onTimeChange replaces it.
        Calendar calendar = WeekUtils.getRecentlyCalendar(currentDateTime);
        currentDateTime = new DateTime(calendar.getTimeInMillis());

        // isPrapared must be set before lazyLoad, or the guard there would return without loading.
        // isVisible comes from the base fragment, so if the fragment is not yet visible, nothing
        // loads here.
        isPrapared = true;
        lazyLoad();

    }

    /**
     * Guards for lazyLoad: the views are bound, and at least one request has succeeded.
     */
    private boolean isPrapared = false;
    private boolean mHasLoadedOnce = false;

    /**
     * Loads only when the fragment is visible, the views are bound, and no request has succeeded
     * yet. mHasLoadedOnce is set only on a successful response, so after a failed request a later
     * lazyLoad tries again.
     */
    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrapared || mHasLoadedOnce) {
            return;
        }

        getWeekReport(currentDateTime,classfiId,importId);
    }

    /**
     * Registers for EventBus refresh events, paired with the unregister in onDestroy. It also
     * creates both adapters, which setListenner and the response handling use.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        dayStaticsAdapter = new WeekStaticsAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Binding comes before setEmptyView, because the empty view is inflated by layout id
        // against the bound RecyclerView.
        dayStaticsAdapter.bindToRecyclerView(rvList);
        dayStaticsAdapter.setEmptyView(R.layout.schedule_static_empty);

        classStaticsAdapter = new ClassStaticsAdapter();
        // The classify grid shows two items per row.
        rvClass.setLayoutManager(new GridLayoutManager(context,2));
        rvClass.setAdapter(classStaticsAdapter);
    }


    /**
     * Every handler here uses dayStaticsAdapter or classStaticsAdapter, so setUpData must have
     * created them first.
     */
    @Override
    protected void setListenner() {

        // "All" in the importance mode: clears only the importance filter and highlight
        // backgrounds and fetches again. It does nothing when no importance filter is set.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (importId == null) return;
                importId = null;
                tvAll.setBackgroundResource(R.drawable.shape_all_classify_fill);
                tvAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                getWeekReport(currentDateTime, classfiId, importId);
            }
        });

        // Opens ScheduleDetailFragment as a dialog for the tapped day. The active importance and
        // classify filters are passed along, so the detail shows the same subset.
        dayStaticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleStaticsBean.DayStatisticsBean bean = dayStaticsAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BASE_BEAN", bean);

                if(!TextUtils.isEmpty(importId)){
                    bundle.putString("extra_important",importId);
                }
                if (!TextUtils.isEmpty(classfiId)) {
                    bundle.putString("CLASSIFY_BEAN",classfiId);
                    // The classify name is sent only together with its id; both are set together
                    // when a classify is chosen.
                    bundle.putString("TODOCLASSFY_NAME",classfiname);
                }

                ScheduleDetailFragment addFragment = new ScheduleDetailFragment();
                addFragment.setArguments(bundle);
                addFragment.show(getFragmentManager(), tag);
            }
        });

        // Selects importance "3" (the first block, importanceStatistics index 0). It then resets
        // tvChartAll to the unselected style, syncs the pie highlight and fetches again; tapping
        // the already active block does nothing.
        llImport1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("3".equals(importId)) return;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                tvChartAll.setTextSize(14);
                importId = "3";
                tvAll.setBackgroundResource(R.drawable.shape_white_fill_360);
                tvAll.setTextColor(context.getResources().getColor(R.color.qc_littleprogram_title_color));
                llImport1.setBackgroundResource(R.drawable.shape_all_import_select1);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                // The slice is highlighted only when that importance's ptc parses as a number of
                // at least 0.1. For example, "0.05" clears the highlight and "12.5" selects slice
                // 0. An empty or non-numeric ptc leaves the highlight and pieSelected as they
                // were.
                if (importanceStatistics != null && importanceStatistics.size() > 0) {
                    ScheduleStaticsBean.ImportanceStatisticsBean bean = importanceStatistics.get(0);
                    if (!TextUtils.isEmpty(bean.getPtc())) {
                        if (RegularUtil.isNumeric(bean.getPtc())) {
                            if (Float.parseFloat(bean.getPtc()) < 0.1) {
                                mBarChartUIAPI.highlightValueCancel();
                                pieSelected = false;
                            } else {
                                mBarChartUIAPI.setSelectId(0);
                                pieSelected = true;
                            }
                        }
                    }
                }

                getWeekReport(currentDateTime, classfiId, importId);

            }
        });

        // Same flow as the first block for importance "2", at list index and slice 1.
        llImport2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(importId)) return;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                tvChartAll.setTextSize(14);
                importId = "2";
                tvAll.setBackgroundResource(R.drawable.shape_white_fill_360);
                tvAll.setTextColor(context.getResources().getColor(R.color.qc_littleprogram_title_color));
                llImport2.setBackgroundResource(R.drawable.shape_all_import_select2);
                llImport1.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                if (importanceStatistics != null && importanceStatistics.size() > 1) {
                    ScheduleStaticsBean.ImportanceStatisticsBean bean = importanceStatistics.get(1);
                    if (!TextUtils.isEmpty(bean.getPtc())) {
                        if (RegularUtil.isNumeric(bean.getPtc())) {
                            if (Float.parseFloat(bean.getPtc()) < 0.1) {
                                mBarChartUIAPI.highlightValueCancel();
                                pieSelected = false;
                            } else {
                                mBarChartUIAPI.setSelectId(1);
                                pieSelected = true;
                            }
                        }
                    }
                }

                getWeekReport(currentDateTime, classfiId, importId);
            }
        });

        // Same flow for importance "1", at list index and slice 2.
        llImport3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(importId)) return;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                tvChartAll.setTextSize(14);
                importId = "1";
                tvAll.setBackgroundResource(R.drawable.shape_white_fill_360);
                tvAll.setTextColor(context.getResources().getColor(R.color.qc_littleprogram_title_color));
                llImport3.setBackgroundResource(R.drawable.shape_all_import_select3);
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport4.setBackground(null);

                if (importanceStatistics != null && importanceStatistics.size() > 2) {
                    ScheduleStaticsBean.ImportanceStatisticsBean bean = importanceStatistics.get(2);
                    if (!TextUtils.isEmpty(bean.getPtc())) {
                        if (RegularUtil.isNumeric(bean.getPtc())) {
                            if (Float.parseFloat(bean.getPtc()) < 0.1) {
                                mBarChartUIAPI.highlightValueCancel();
                                pieSelected = false;
                            } else {
                                mBarChartUIAPI.setSelectId(2);
                                pieSelected = true;
                            }
                        }
                    }
                }

                getWeekReport(currentDateTime, classfiId, importId);
            }
        });

        // Same flow for importance "0", at list index and slice 3; the size check needs all four
        // entries before it reads index 3.
        llImport4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(importId)) return;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                tvChartAll.setTextSize(14);
                importId = "0";
                tvAll.setBackgroundResource(R.drawable.shape_white_fill_360);
                tvAll.setTextColor(context.getResources().getColor(R.color.qc_littleprogram_title_color));
                llImport4.setBackgroundResource(R.drawable.shape_all_import_select4);
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport3.setBackground(null);

                if (importanceStatistics != null && importanceStatistics.size() > 3) {
                    ScheduleStaticsBean.ImportanceStatisticsBean bean = importanceStatistics.get(3);
                    if (!TextUtils.isEmpty(bean.getPtc())) {
                        if (RegularUtil.isNumeric(bean.getPtc())) {
                            if (Float.parseFloat(bean.getPtc()) < 0.1) {
                                mBarChartUIAPI.highlightValueCancel();
                                pieSelected = false;
                            } else {
                                mBarChartUIAPI.setSelectId(3);
                                pieSelected = true;
                            }
                        }
                    }
                }
                getWeekReport(currentDateTime, classfiId, importId);
            }
        });

        // Pie taps work as filters; the meaning of a slice depends on isFourView. onItemClick is
        // left empty.
        mBarChartUIAPI.setListener(new PieChartUIListener() {
            @Override
            public void onItemClick(String x, int index) {

            }

            @Override
            public void onPieClick(int position, Entry e) {
                // Importance mode: the tapped entry's label text is compared with each bean's
                // importance description. The first match selects that block, sets importId to its
                // value and fetches again. If nothing matches, no filter changes.
                if (isFourView) {
                    if (importanceStatistics != null && importanceStatistics.size() > 0) {
                        PieEntry pieEntry = (PieEntry) e;
                        for (int i = 0; i < importanceStatistics.size(); i++) {
                            ScheduleStaticsBean.ImportanceStatisticsBean bean = importanceStatistics.get(i);
                            if (pieEntry.getValueString().equals(bean.getImportanceDesc())) {
                                setImportSelect(i);
                                pieSelected = true;
                                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                                tvChartAll.setTextSize(14);
                                importId = bean.getImportanceValue();
                                getWeekReport(currentDateTime, classfiId, importId);
                                return;
                            }
                        }
                        return;
                    }
                } else {
                    // Classify mode: the tapped entry's id is compared with each classify id. A
                    // match marks the grid item, stores the classify id and name, and fetches
                    // again. Taps are ignored when position is not below the list size.
                    if (classifyStatistics == null) {
                        return;
                    }
                    if (classifyStatistics.size() > position) {
                        PieEntry pieEntry = (PieEntry) e;
                        for (int i = 0; i < classifyStatistics.size(); i++) {
                            ScheduleStaticsBean.ClassifyStatisticsBean bean = classifyStatistics.get(i);
                            if (pieEntry.getId() != null) {
                                if(pieEntry.getId().equals(bean.getClassifyId())){
                                    pieSelected = true;
                                    setSelectClass(i);
                                    tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                                    tvChartAll.setTextSize(14);
                                    classfiId = bean.getClassifyId();
                                    classfiname = bean.getClassifyName();
                                    getWeekReport(currentDateTime, classfiId, importId);
                                    return;
                                }
                            }
                        }
                        return;
                    }
                }
            }

            // A tap on empty chart space clears the filter of the current mode, but only when
            // pieSelected shows that a selection had set one. This keeps taps without a selection
            // from causing extra fetches.
            @Override
            public void onNothingSelected() {
                if (!pieSelected) return;
                pieSelected = false;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                tvChartAll.setTextSize(16);
                if (isFourView) {
                    importId = null;
                    setImportSelect(-1);
                    getWeekReport(currentDateTime, classfiId, importId);
                } else {
                    classfiId = null;
                    getWeekReport(currentDateTime, classfiId, importId);
                }
            }
        });

        // tvChartAll resets the view to all data: it clears both filters and the highlight,
        // restores the larger selected text style and fetches again. It does nothing when the
        // current mode's filter is already null.
        tvChartAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFourView) {
                    if (importId == null) return;
                    classfiId = null;
                    importId = null;
                    pieSelected = false;
                    llImport1.setBackground(null);
                    llImport2.setBackground(null);
                    llImport3.setBackground(null);
                    llImport4.setBackground(null);
                    tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                    tvChartAll.setTextSize(16);
                    mBarChartUIAPI.highlightValueCancel();
                    getWeekReport(currentDateTime,classfiId,importId);
                } else {
                    if (classfiId == null) return;
                    importId = null;
                    classfiId = null;
                    pieSelected = false;
                    tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                    tvChartAll.setTextSize(16);
                    mBarChartUIAPI.highlightValueCancel();
                    getWeekReport(currentDateTime,classfiId,importId);
                }
            }
        });

        // Tapping a classify in the grid filters by it; tapping the classify that is already
        // active does nothing.
        classStaticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleStaticsBean.ClassifyStatisticsBean bean = classStaticsAdapter.getItem(position);
                if(bean != null){
                    if(classfiId != null){
                        if(classfiId.equals(bean.getClassifyId())){
                            return;
                        }
                    }
                    tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                    tvChartAll.setTextSize(14);
                    classfiId = bean.getClassifyId();
                    classfiname = bean.getClassifyName();
                    if(!TextUtils.isEmpty(bean.getPtc())){
                        if(RegularUtil.isNumeric(bean.getPtc())){
                            // As with the importance blocks, a ptc below 0.1 clears the highlight
                            // instead of selecting a slice; an empty or non-numeric ptc leaves the
                            // chart untouched.
                            if(Float.parseFloat(bean.getPtc()) >= 0.1){
                                // setUpClassPie skips classifies with zero time or zero share, so
                                // a grid position need not equal a slice index. The position is
                                // therefore passed through sliceIndex with the list before
                                // highlighting.
                                mBarChartUIAPI.setSelectId(ScheduleStaticsBean.sliceIndex(classifyStatistics, position));
                                pieSelected = true;
                            } else {
                                pieSelected = false;
                                mBarChartUIAPI.highlightValueCancel();
                            }
                        }
                    }
                    getWeekReport(currentDateTime,classfiId,importId);
                }
            }
        });

        // Switches to the classify mode; changeSelect then clears both filters and fetches again.
        // It does nothing if that mode is already active.
        allLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFourView) return;
                isFourView = false;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                tvChartAll.setTextSize(16);
                changeSelect();
            }
        });

        // Switches to the importance mode by the same path.
        allRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFourView) return;
                isFourView = true;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                tvChartAll.setTextSize(16);
                changeSelect();
            }
        });

    }
    /**
     * Called by the host activity with a new week start; it is stored so that later filter changes
     * and refresh events request the same week. The current filters are kept.
     */
    @Override
    public void onTimeChange(DateTime startDate) {
        currentDateTime = startDate;
        getWeekReport(startDate, classfiId,importId);
    }

    /**
     * Refills every section from one response, in order: the total time, the importance blocks,
     * the day list, the pie for the current mode and the comparison bars.
     */
    private void setUpWidghtData(ScheduleStaticsBean bean){
        // getUsettimes returns day, hour and minute strings; any other length leaves the
        // total-time views unchanged.
        String[] usettimes = DayStaticViewFragment.getUsettimes(bean.getTotalUsedTime());
        if(usettimes != null && usettimes.length == 3){
            if("0".equals(usettimes[0])){
                tv_day_t.setVisibility(View.GONE);
                tvDay.setVisibility(View.GONE);
            } else {
                tv_day_t.setVisibility(View.VISIBLE);
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText(usettimes[0]);
            }

            if("0".equals(usettimes[1])){
                tv_hour_t.setVisibility(View.GONE);
                tvHour.setVisibility(View.GONE);
            } else {
                tv_hour_t.setVisibility(View.VISIBLE);
                tvHour.setVisibility(View.VISIBLE);
                tvHour.setText(usettimes[1]);
            }

            // The minute branch reads the visibility set by the day and hour branches, so it has
            // to run after them. {"0","0","0"} shows "0" minutes. {"0","2","0"} shows 2 hours, and
            // the minute views become INVISIBLE rather than GONE, so they keep their space.
            if("0".equals(usettimes[2])){
                if(tv_day_t.getVisibility() == View.GONE && tv_hour_t.getVisibility() == View.GONE){
                    tv_minute_t.setVisibility(View.VISIBLE);
                    tvMinute.setVisibility(View.VISIBLE);
                    tvMinute.setText("0");
                } else {
                    tv_minute_t.setVisibility(View.INVISIBLE);
                    tvMinute.setVisibility(View.INVISIBLE);
                }
            } else {
                tv_minute_t.setVisibility(View.VISIBLE);
                tvMinute.setVisibility(View.VISIBLE);
                tvMinute.setText(usettimes[2]);
            }
        }

        setImportDatas(bean);

        List<ScheduleStaticsBean.DayStatisticsBean> dayStatistics = bean.getDayStatistics();
        if(dayStatistics != null && dayStatistics.size() > 0){
            // An empty or missing day list is replaced with a new empty list, which clears the old
            // rows and shows the empty layout.
            dayStaticsAdapter.setNewData(dayStatistics);
        } else {
            dayStaticsAdapter.setNewData(new ArrayList<ScheduleStaticsBean.DayStatisticsBean>());
        }

        if(!isFourView){
            setUpClassPie(bean);
        } else {
            setUpImportPie(bean);
        }

        // The comparison uses its own getComparedStatistic object and is skipped when that is
        // null.
        setUpProgress(bean.getComparedStatistic());

    }

    /**
     * Statistics from the last response that built a pie. The click handlers use them to map taps
     * to filters. Only setUpImportPie and setUpClassPie assign them, so they can be null or left
     * over from the other mode.
     */
    private List<ScheduleStaticsBean.ImportanceStatisticsBean> importanceStatistics;
    private List<ScheduleStaticsBean.ClassifyStatisticsBean> classifyStatistics;

    /**
     * Builds the classify pie and refreshes the class grid from the response.
     */
    private void setUpClassPie(ScheduleStaticsBean bean){
        if(bean == null) return;
        // On an empty week the method returns before classifyStatistics or the grid are refreshed,
        // so both keep the previous response's data while the chart is hidden.
        if("0".equals(bean.getTotalUsedTime())){
            pieChart1.setVisibility(View.GONE);
            tvChartAll.setVisibility(View.GONE);
            pieEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            pieChart1.setVisibility(View.VISIBLE);
            tvChartAll.setVisibility(View.VISIBLE);
            pieEmpty.setVisibility(View.GONE);
        }

        classifyStatistics = bean.getClassifyStatistics();
        // Marks the filtered classify as selected before the grid gets the data, so the grid shows
        // the active filter after a refetch.
        if(!TextUtils.isEmpty(classfiId) && classifyStatistics != null){
            for (int i = 0; i < classifyStatistics.size(); i++) {
                ScheduleStaticsBean.ClassifyStatisticsBean classifyStatisticsBean = classifyStatistics.get(i);
                if(classfiId.equals(classifyStatisticsBean.getClassifyId())){
                    classifyStatisticsBean.setSelct(true);
                    break;
                }
            }
        }
        classStaticsAdapter.setNewData(classifyStatistics);

        List<PieEntry> pieEntries = new ArrayList<>();
        if(classifyStatistics != null && classifyStatistics.size() > 0){
            for (ScheduleStaticsBean.ClassifyStatisticsBean x :
                    classifyStatistics) {
                String usedTime = x.getUsedTime();
                // Classifies with no time or a zero share get no slice; this is why slice indices
                // can differ from grid positions.
                if("0".equals(usedTime) || Float.parseFloat(x.getPtc()) == 0){
                    continue;
                }
                String[] usettimes = DayStaticViewFragment.getUsettimes(usedTime);
                String useTime = "";
                if(usettimes != null && usettimes.length == 3){
                    // Builds the slice's time text from non-zero parts only. {"1","0","30"}
                    // becomes "1" plus the day string and "30" plus the minute string, with the
                    // hour part dropped.
                    String day = "0".equals(usettimes[0]) ? "" : usettimes[0] + getString(R.string.editRepetition_personalized_day);
                    String hour = "0".equals(usettimes[1]) ? "" : usettimes[1] + getString(R.string.schedule_hour);
                    String minute = "0".equals(usettimes[2]) ? "" : usettimes[2] + getString(R.string.schedule_minute);
                    useTime = (day + hour + minute);
                }
                // The slice value is the ptc share; the time text is the entry's label, and the id
                // ties the slice to a classify for onPieClick.
                PieEntry entry = new PieEntry(Float.valueOf(x.getPtc()), useTime);
                entry.setId(x.getClassifyId());
                // Names longer than five characters are cut to their first five.
                if(x.getClassifyName().length() > 5){
                    entry.setValueString(x.getClassifyName().substring(0,5));
                }else {
                    entry.setValueString(x.getClassifyName());
                }
                // Slices below a ptc of 5 are drawn without their value, so labels are not crowded
                // onto thin slices.
                if(Float.parseFloat(x.getPtc()) < 5){
                    entry.setDrawValue(false);
                }else {
                    entry.setDrawValue(true);
                }

                // The slice color comes from the locally known classify list; if the id is not
                // found or has no color, no color data is set on the entry.
                ClassifyList.ListBean listBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(x.getClassifyId()+"");
                if(listBeanByClassifyId != null){
                    if(listBeanByClassifyId.getExtParams() != null && listBeanByClassifyId.getExtParams().getColor() != null){
                        String color = listBeanByClassifyId.getExtParams().getColor().getDefaultColor();
                        entry.setData(color);
                    }
                }

                pieEntries.add(entry);
            }

            // show runs only when the list is not empty, so a response with no classify rows
            // leaves the previous chart drawn.
            mBarChartUIAPI.show(pieEntries);
        }
    }

    /**
     * Builds the importance pie. It always has four fixed slots, in the order of
     * importanceStatistics, each with its own fixed hex color.
     */
    private void setUpImportPie(ScheduleStaticsBean bean){
        if(bean == null) return;
        if("0".equals(bean.getTotalUsedTime())){
            tvChartAll.setVisibility(View.GONE);
            pieChart1.setVisibility(View.GONE);
            pieEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            tvChartAll.setVisibility(View.VISIBLE);
            pieChart1.setVisibility(View.VISIBLE);
            pieEmpty.setVisibility(View.GONE);
        }

        // This is the only place the importanceStatistics field is refreshed; the importance
        // blocks' click handlers read it later.
        importanceStatistics = bean.getImportanceStatistics();

        List<PieEntry> pieEntries = new ArrayList<>();

        // Fewer than four entries draws nothing, so the chart keeps the previous entries.
        if (importanceStatistics == null || importanceStatistics.size() < 4) return;

        ScheduleStaticsBean.ImportanceStatisticsBean x1 = importanceStatistics.get(0);
        String[] usettimes = DayStaticViewFragment.getUsettimes(x1.getUsedTime());
        String useTime = "";
        if(usettimes != null && usettimes.length == 3){
            String day = "0".equals(usettimes[0]) ? "" : usettimes[0] + getString(R.string.editRepetition_personalized_day);
            String hour = "0".equals(usettimes[1]) ? "" : usettimes[1] + getString(R.string.schedule_hour);
            String minute = "0".equals(usettimes[2]) ? "" : usettimes[2] + getString(R.string.schedule_minute);
            useTime = (day + hour + minute);
        }
        // Unlike the classify pie, zero-share importances still get an entry; each entry's label
        // text comes from ScheduleDateUtils.getImportance for its value.
        PieEntry entry = new PieEntry(Float.valueOf(x1.getPtc()), useTime);
        entry.setValueString(ScheduleDateUtils.getImportance(x1.getImportanceValue()));
        if(Float.parseFloat(x1.getPtc()) < 5){
            entry.setDrawValue(false);
        }else {
            entry.setDrawValue(true);
        }
        entry.setData("#FF6E64");
        pieEntries.add(entry);

        // Slot 2, built the same way as slot 1.
        ScheduleStaticsBean.ImportanceStatisticsBean x2 = importanceStatistics.get(1);
        String[] usettimes2 = DayStaticViewFragment.getUsettimes(x2.getUsedTime());
        String useTime2 = "";
        if(usettimes2 != null && usettimes2.length == 3){
            String day = "0".equals(usettimes2[0]) ? "" : usettimes2[0] + getString(R.string.editRepetition_personalized_day);
            String hour = "0".equals(usettimes2[1]) ? "" : usettimes2[1] + getString(R.string.schedule_hour);
            String minute = "0".equals(usettimes2[2]) ? "" : usettimes2[2] + getString(R.string.schedule_minute);
            useTime2 = (day + hour + minute);
        }
        PieEntry entry2 = new PieEntry(Float.valueOf(x2.getPtc()), useTime2);
        entry2.setValueString(ScheduleDateUtils.getImportance(x2.getImportanceValue()));
        if(Float.parseFloat(x2.getPtc()) < 5){
            entry2.setDrawValue(false);
        }else {
            entry2.setDrawValue(true);
        }
        entry2.setData("#F78D3F");
        pieEntries.add(entry2);

        // Slot 3, built the same way.
        ScheduleStaticsBean.ImportanceStatisticsBean x3 = importanceStatistics.get(2);
        String[] usettimes3 = DayStaticViewFragment.getUsettimes(x3.getUsedTime());
        String useTime3 = "";
        if(usettimes3 != null && usettimes3.length == 3){
            String day = "0".equals(usettimes3[0]) ? "" : usettimes3[0] + getString(R.string.editRepetition_personalized_day);
            String hour = "0".equals(usettimes3[1]) ? "" : usettimes3[1] + getString(R.string.schedule_hour);
            String minute = "0".equals(usettimes3[2]) ? "" : usettimes3[2] + getString(R.string.schedule_minute);
            useTime3 = (day + hour + minute);
        }
        PieEntry entry3 = new PieEntry(Float.valueOf(x3.getPtc()), useTime3);
        entry3.setValueString(ScheduleDateUtils.getImportance(x3.getImportanceValue()));
        if(Float.parseFloat(x3.getPtc()) < 5){
            entry3.setDrawValue(false);
        }else {
            entry3.setDrawValue(true);
        }
        entry3.setData("#4ACA78");
        pieEntries.add(entry3);

        // Slot 4, built the same way.
        ScheduleStaticsBean.ImportanceStatisticsBean x4 = importanceStatistics.get(3);
        String[] usettimes4 = DayStaticViewFragment.getUsettimes(x4.getUsedTime());
        String useTime4 = "";
        if(usettimes4 != null && usettimes4.length == 3){
            String day = "0".equals(usettimes4[0]) ? "" : usettimes4[0] + getString(R.string.editRepetition_personalized_day);
            String hour = "0".equals(usettimes4[1]) ? "" : usettimes4[1] + getString(R.string.schedule_hour);
            String minute = "0".equals(usettimes4[2]) ? "" : usettimes4[2] + getString(R.string.schedule_minute);
            useTime4 = (day + hour + minute);
        }
        PieEntry entry4 = new PieEntry(Float.valueOf(x4.getPtc()), useTime4);
        entry4.setValueString(ScheduleDateUtils.getImportance(x4.getImportanceValue()));
        if(Float.parseFloat(x4.getPtc()) < 5){
            entry4.setDrawValue(false);
        }else {
            entry4.setDrawValue(true);
        }
        entry4.setData("#268AF7");
        pieEntries.add(entry4);

        mBarChartUIAPI.show(pieEntries);

    }

    /**
     * Fills the this-week versus last-week texts and sizes the two bars, so the larger total fills
     * the row and the smaller one is drawn to scale.
     */
    private void setUpProgress(ScheduleStaticsBean.ComparedStatistic bean){
        if(bean == null) return;

        long thisUsedTime = bean.getThisUsedTime();
        // getUsettimesNoday gives hours and minutes without a day part, so totals above one day
        // still show as hours.
        String[] usettimes = DayStaticViewFragment.getUsettimesNoday(thisUsedTime + "");
        if(usettimes != null && usettimes.length == 2){
            tvPCurrentH.setText(usettimes[0]);
            tvPCurrentM.setText(usettimes[1]);
        }

        String[] usettimes2 = DayStaticViewFragment.getUsettimesNoday(bean.getLastUsedTime() + "");
        if(usettimes2 != null && usettimes2.length == 2){
            tvPLastH.setText(usettimes2[0]);
            tvPLastM.setText(usettimes2[1]);
        }

        // The title uses the absolute difference. For example, this week 5 hours and last week 3
        // hours gives the "more than last week" string with 2 hours; equal totals use the fixed
        // "same time" string.
        String[] usettimes3 = DayStaticViewFragment.getUsettimesNoday(Math.abs(bean.getThisUsedTime()-bean.getLastUsedTime()) + "");
        String progressTitle = "";
        if(bean.getThisUsedTime() > bean.getLastUsedTime()){
            if(usettimes3 != null){
                 progressTitle = getString(R.string.matterSidebar_statistical_moreThanLastWeek, StringUtils.getTime2(NumberUtils.parseInt(usettimes3[0]), NumberUtils.parseInt(usettimes3[1])));
            }
        } else if (bean.getThisUsedTime() < bean.getLastUsedTime()){
            if(usettimes3 != null){
                progressTitle = getString(R.string.matterSidebar_statistical_lessThanLastWeek, StringUtils.getTime2(NumberUtils.parseInt(usettimes3[0]), NumberUtils.parseInt(usettimes3[1])));
            }
        } else {
            progressTitle = getString(R.string.matterSidebar_statistical_sameTimeLastWeek);
        }
        tvProgressTitle.setText(progressTitle);

        // minimum bar width: label text plus padding
        int length = (int)tvLastProgress.getPaint().measureText(tvLastProgress.getText().toString());
        int width =  length+ ScreenUtils.dip2px(context,16);

        // Full bar width: the screen width minus 64dp of margins.
        int mAllWidth =context.getResources().getDisplayMetrics().widthPixels-DpPxConvertUtil.dip2px(context,64);
        long thisTime = bean.getThisUsedTime();
        long lastTime = bean.getLastUsedTime();
        // The larger total gets the full width and left-aligned text with 8dp padding; the smaller
        // one is scaled against it.
        if(thisTime > lastTime) {

            ViewGroup.LayoutParams params = tvCurrentProgress.getLayoutParams();
            ViewGroup.LayoutParams params2 = tvLastProgress.getLayoutParams();
            params.width = mAllWidth;
            tvCurrentProgress.setPadding(DpPxConvertUtil.dip2px(context,8),0,0,0);
            tvCurrentProgress.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            tvCurrentProgress.setLayoutParams(params);

            // A zero total gets exactly the minimum width, with centred text and no padding.
            if(lastTime == 0){
                params2.width = width;
                tvLastProgress.setPadding(0,0,0,0);
                tvLastProgress.setGravity(Gravity.CENTER);
                tvLastProgress.setLayoutParams(params2);
                tvLastProgress.setLayoutParams(params2);
            } else {
                // Scaled width = smaller / larger * full width, clamped to the range from the
                // minimum width to the full width. With a full width of 1000px and a minimum of
                // 150px: 30 against 120 gives 250px, and 6 against 120 gives 50px, which is raised
                // to 150px.
                float w = (float)lastTime/(float)thisTime*mAllWidth;
                ViewGroup.LayoutParams params6 = tvLastProgress.getLayoutParams();
                params6.width =  (int) (w > width ? (w>mAllWidth ? mAllWidth : w) : (width>mAllWidth ? mAllWidth : width));
                tvLastProgress.setPadding(DpPxConvertUtil.dip2px(context,8),0,0,0);
                tvLastProgress.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                tvLastProgress.setLayoutParams(params6);
            }
        }else if(thisTime < lastTime){

            ViewGroup.LayoutParams params = tvCurrentProgress.getLayoutParams();
            ViewGroup.LayoutParams params2 = tvLastProgress.getLayoutParams();
            params2.width = mAllWidth;
            tvLastProgress.setPadding(DpPxConvertUtil.dip2px(context,8),0,0,0);
            tvLastProgress.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            tvLastProgress.setLayoutParams(params2);

            // Mirror of the branch above with the roles swapped: last week fills the row and this
            // week is scaled.
            if(thisTime == 0){
                params.width = width;
                tvCurrentProgress.setPadding(0,0,0,0);
                tvCurrentProgress.setGravity(Gravity.CENTER);
                tvCurrentProgress.setLayoutParams(params);
                tvCurrentProgress.setLayoutParams(params);
            } else {
                float w = (float)thisTime/(float)lastTime*mAllWidth;
                ViewGroup.LayoutParams params6 = tvCurrentProgress.getLayoutParams();
                params6.width =  (int) (w > width ? (w>mAllWidth ? mAllWidth : w) : (width>mAllWidth ? mAllWidth : width));
                tvCurrentProgress.setPadding(DpPxConvertUtil.dip2px(context,8),0,0,0);
                tvCurrentProgress.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                tvCurrentProgress.setLayoutParams(params6);
            }

        }else {

            ViewGroup.LayoutParams params = tvCurrentProgress.getLayoutParams();
            ViewGroup.LayoutParams params2 = tvLastProgress.getLayoutParams();

            // Equal totals: both bars are full width when the totals are above zero, or both are
            // at the minimum and centred when both are zero.
            int ww = width;
            if(thisTime > 0){
                ww = mAllWidth;
            }
            params.width = ww;
            if(ww == width){
                tvCurrentProgress.setPadding(0,0,0,0);
                tvCurrentProgress.setGravity(Gravity.CENTER);
            } else {
                tvCurrentProgress.setPadding(DpPxConvertUtil.dip2px(context,8),0,0,0);
                tvCurrentProgress.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }
            tvCurrentProgress.setLayoutParams(params);

            params2.width = ww;
            if(ww == width){
                tvLastProgress.setPadding(0,0,0,0);
                tvLastProgress.setGravity(Gravity.CENTER);
            } else {
                tvLastProgress.setPadding(DpPxConvertUtil.dip2px(context,8),0,0,0);
                tvLastProgress.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }
            tvLastProgress.setLayoutParams(params2);
        }

    }

    /**
     * Fills the four importance blocks from positions 0 to 3; with fewer than four entries the
     * blocks keep their previous content.
     */
    private void setImportDatas(ScheduleStaticsBean bean){

        // This local variable shadows the field, so this method reads the list without updating
        // importanceStatistics.
        List<ScheduleStaticsBean.ImportanceStatisticsBean> importanceStatistics = bean.getImportanceStatistics();

        if(importanceStatistics == null || !(importanceStatistics.size() >3)) return;

        ScheduleStaticsBean.ImportanceStatisticsBean x0 = importanceStatistics.get(0);
        // A used time of "0" shows "0%" and "0" minutes with the day and hour views hidden.
        // Otherwise the block shows ptc plus "%" and all three parts.
        if("0".equals(x0.getUsedTime())){
            tvImportTitle1.setText("0%");
            tvHour1.setVisibility(View.GONE);
            tvHourNum1.setVisibility(View.GONE);
            tvDay1.setVisibility(View.GONE);
            tvDayNum1.setVisibility(View.GONE);

            tvMinute1.setText("0");
        }else {
            tvImportTitle1.setText(x0.getPtc()+"%");
            String[] usettimes0 = DayStaticViewFragment.getUsettimes(x0.getUsedTime());
            if(usettimes0 != null && usettimes0.length == 3){
                tvDay1.setVisibility(View.VISIBLE);
                tvDayNum1.setVisibility(View.VISIBLE);
                tvHour1.setVisibility(View.VISIBLE);
                tvHourNum1.setVisibility(View.VISIBLE);

                tvDay1.setText(usettimes0[0]);
                tvHour1.setText(usettimes0[1]);
                tvMinute1.setText(usettimes0[2]);
            } else {
                tvHour1.setVisibility(View.GONE);
                tvHourNum1.setVisibility(View.GONE);
                tvDay1.setVisibility(View.GONE);
                tvDayNum1.setVisibility(View.GONE);
            }
        }

        // Block 2, same rules, from list position 1.
        ScheduleStaticsBean.ImportanceStatisticsBean x1 = importanceStatistics.get(1);
        if("0".equals(x1.getUsedTime())){
            tvImportTitle2.setText("0%");
            tvHour2.setVisibility(View.GONE);
            tvHourNum2.setVisibility(View.GONE);
            tvDay2.setVisibility(View.GONE);
            tvDayNum2.setVisibility(View.GONE);
            tvMinute2.setText("0");
        }else {
            tvImportTitle2.setText(x1.getPtc()+"%");
            String[] usettimes1 = DayStaticViewFragment.getUsettimes(x1.getUsedTime());
            if(usettimes1 != null && usettimes1.length == 3){
                tvHour2.setVisibility(View.VISIBLE);
                tvHourNum2.setVisibility(View.VISIBLE);
                tvDay2.setVisibility(View.VISIBLE);
                tvDayNum2.setVisibility(View.VISIBLE);
                tvDay2.setText(usettimes1[0]);
                tvHour2.setText(usettimes1[1]);
                tvMinute2.setText(usettimes1[2]);
            } else {
                tvHour2.setVisibility(View.GONE);
                tvHourNum2.setVisibility(View.GONE);
                tvDay2.setVisibility(View.GONE);
                tvDayNum2.setVisibility(View.GONE);
            }
        }

        // Block 3, same rules, from list position 2.
        ScheduleStaticsBean.ImportanceStatisticsBean x2 = importanceStatistics.get(2);
        if("0".equals(x2.getUsedTime())){
            tvImportTitle3.setText("0%");
            tvHour3.setVisibility(View.GONE);
            tvHourNum3.setVisibility(View.GONE);
            tvDay3.setVisibility(View.GONE);
            tvDayNum3.setVisibility(View.GONE);
            tvMinute3.setText("0");
        }else {
            tvImportTitle3.setText(x2.getPtc()+"%");
            String[] usettimes2 = DayStaticViewFragment.getUsettimes(x2.getUsedTime());
            if(usettimes2 != null && usettimes2.length == 3){
                tvHour3.setVisibility(View.VISIBLE);
                tvHourNum3.setVisibility(View.VISIBLE);
                tvDay3.setVisibility(View.VISIBLE);
                tvDayNum3.setVisibility(View.VISIBLE);
                tvDay3.setText(usettimes2[0]);
                tvHour3.setText(usettimes2[1]);
                tvMinute3.setText(usettimes2[2]);
            } else {
                tvHour3.setVisibility(View.GONE);
                tvHourNum3.setVisibility(View.GONE);
                tvDay3.setVisibility(View.GONE);
                tvDayNum3.setVisibility(View.GONE);
            }
        }

        // Block 4, same rules, from list position 3.
        ScheduleStaticsBean.ImportanceStatisticsBean x3 = importanceStatistics.get(3);
        if("0".equals(x3.getUsedTime())){
            tvImportTitle4.setText("0%");
            tvHour4.setVisibility(View.GONE);
            tvHourNum4.setVisibility(View.GONE);
            tvDay4.setVisibility(View.GONE);
            tvDayNum4.setVisibility(View.GONE);
            tvMinute4.setText("0");
        }else {
            tvImportTitle4.setText(x3.getPtc()+"%");
            String[] usettimes3 = DayStaticViewFragment.getUsettimes(x3.getUsedTime());
            if(usettimes3 != null && usettimes3.length == 3){
                tvHour4.setVisibility(View.VISIBLE);
                tvHourNum4.setVisibility(View.VISIBLE);
                tvDay4.setVisibility(View.VISIBLE);
                tvDayNum4.setVisibility(View.VISIBLE);
                tvDay4.setText(usettimes3[0]);
                tvHour4.setText(usettimes3[1]);
                tvMinute4.setText(usettimes3[2]);
            } else {
                tvHour4.setVisibility(View.GONE);
                tvHourNum4.setVisibility(View.GONE);
                tvDay4.setVisibility(View.GONE);
                tvDayNum4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Active filters sent with each request; null or empty means the filter is left out. importId
     * holds an importance value such as "3", and classfiId holds a classify id.
     */
    private String importId;
    private String classfiId;

    /**
     * Name of the filtered classify, passed to the day detail dialog next to classfiId.
     */
    private String classfiname;
    /**
     * Single entry point for loading. It shows the loading dialog and posts the week start and the
     * filters. On success it rebuilds the whole view; on a failed result or an error it hides the
     * dialog and shows a toast.
     */
    private void getWeekReport(DateTime now,String classifyId,String importanceId){
        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        // The week start is sent as a compact year-month-day date such as 20240108.
        map.put("startDay",now.toString("yyyyMMdd"));
        if (!TextUtils.isEmpty(classifyId)) {
            map.put("classifyId",classifyId);
        }

        if (!TextUtils.isEmpty(importanceId)) {
            map.put("importance",importanceId);
        }

        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                .getWeekReport(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<ScheduleStaticsBean>>() {
                    @Override
                    public void onNext(BaseResult<ScheduleStaticsBean> baseResult) {
                        hideLoadingDialog();
                        if(baseResult.isSuccessful()){
                            // Set only on success, so lazyLoad keeps trying after failures.
                            mHasLoadedOnce = true;
                            ScheduleStaticsBean bean = baseResult.getData();
                            // A successful result with null data leaves all widgets as they were.
                            if(bean != null){
                                setUpWidghtData(bean);
                            }
                        }else {
                            ToastUtils.showCenter( baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter( e.getMessage());
                    }
                });
    }


    /**
     * Shares the statistics as an image. It inflates a header with the share title and the given
     * subtitle (not attached to a parent). It then captures it together with the schedule_ll_share
     * view on a white background with 20dp spacing, and passes the bitmap to the share flow.
     */
    @Override
    public void onShare(String shareTitle) {
        View shareContainView = LayoutInflater.from(context).inflate(R.layout.layout_share_title_sub, (ViewGroup) getView(), false);
        ((TextView)shareContainView.findViewById(R.id.qc_tv_share_title)).setText(ScheduleShareUtils.getShareTitle(getContext(), 1));
        ((TextView)shareContainView.findViewById(R.id.qc_tv_share_sub_title)).setText(shareTitle);

        View shareView = findViewById(R.id.schedule_ll_share);
        Bitmap weekBitmap = ShotUtils.shotContainInflateView(shareContainView, ScreenUtils.dip2px(getContext(), 20), Color.WHITE, shareView);
        // The cast expects the host activity to be a BasePermissionsActivity.
        ShareUtils.doShare((BasePermissionsActivity) getLifecycleActivity(), weekBitmap, "/schedule/record_all_main");
    }


    /**
     * Applies the isFourView mode: it swaps the toggle styles and shows either the class grid or
     * the importance blocks. It then clears both filters and the highlight and fetches again, so
     * no filter carries over between modes.
     */
    private void changeSelect(){
        if (!isFourView) {
            allLeftBtn.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
            allLeftBtn.setTextColorResId(R.color.dark_common_text_color);
            allRightBtn.setBackgroundResource(R.drawable.shape_transparent);
            allRightBtn.setTextColorResId(R.color.tint_common_form_text_color);
            rvClass.setVisibility(View.VISIBLE);
            llImportAll.setVisibility(View.GONE);
            classfiId = null;
            importId = null;
            pieSelected = false;
            mBarChartUIAPI.highlightValueCancel();
            getWeekReport(currentDateTime, classfiId, importId);
        } else {
            allLeftBtn.setBackgroundResource(R.drawable.shape_transparent);
            allLeftBtn.setTextColorResId(R.color.tint_common_form_text_color);
            allRightBtn.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
            allRightBtn.setTextColorResId(R.color.dark_common_text_color);
            rvClass.setVisibility(View.GONE);
            llImportAll.setVisibility(View.VISIBLE);
            classfiId = null;
            importId = null;
            pieSelected = false;
            setImportSelect(-1);
            tvAll.setBackgroundResource(R.drawable.shape_all_classify_fill);
            tvAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
            mBarChartUIAPI.highlightValueCancel();
            getWeekReport(currentDateTime, classfiId, importId);
        }
    }
    /**
     * Marks only the item at index as selected and redraws the grid; an index past the end leaves
     * all flags unchanged.
     */
    private void  setSelectClass(int index) {
        if (classifyStatistics == null) return;
        if (classifyStatistics.size() - 1 >= index){
            for (int i = 0; i < classifyStatistics.size(); i++) {
                ScheduleStaticsBean.ClassifyStatisticsBean statisticsBean = classifyStatistics.get(i);
                if (index == i) {
                    statisticsBean.setSelct(true);
                } else {
                    statisticsBean.setSelct(false);
                }
            }
            classStaticsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Highlights one importance block for index 0 to 3, or clears them all for -1; any other value
     * changes nothing.
     */
    private void setImportSelect(int index) {
        if (index == -1) {
            llImport1.setBackground(null);
            llImport2.setBackground(null);
            llImport3.setBackground(null);
            llImport4.setBackground(null);
        } else  if (index == 0) {
            llImport1.setBackgroundResource(R.drawable.shape_all_import_select1);
            llImport2.setBackground(null);
            llImport3.setBackground(null);
            llImport4.setBackground(null);
        } else  if (index == 1) {
            llImport2.setBackgroundResource(R.drawable.shape_all_import_select2);
            llImport1.setBackground(null);
            llImport3.setBackground(null);
            llImport4.setBackground(null);
        } else  if (index == 2) {
            llImport3.setBackgroundResource(R.drawable.shape_all_import_select3);
            llImport1.setBackground(null);
            llImport2.setBackground(null);
            llImport4.setBackground(null);
        } else  if (index == 3) {
            llImport4.setBackgroundResource(R.drawable.shape_all_import_select4);
            llImport1.setBackground(null);
            llImport2.setBackground(null);
            llImport3.setBackground(null);
        }
    }


    /**
     * Ends the EventBus registration made in setUpData, so events no longer reach this fragment
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下面是如果是在详情中做了功能操作（todo和schedule），提示刷新当前统计页面
     * @param event
     */
    @Subscribe
    public void recieveCallback(String event) {
        // Any of these four keys reloads the current week with the current filters; other strings
        // are ignored.
        if ("event_key_static_add_schedule_refresh".equals(event)
                || "event_key_static_delete_schedule_refresh".equals(event)
                || "event_key_static_modify_schedule_refresh".equals(event)
                || "event_key_complete_time_refresh".equals(event)) {
            getWeekReport(currentDateTime, classfiId, importId);
        }
    }
    @Subscribe
    public void recieveCallback(EventActionBean event) {
        if ("event_key_schedule_update".equals(event.getAction_key())
                || "event_key_todo_update".equals(event.getAction_key())) {
            getWeekReport(currentDateTime, classfiId, importId);
        }
    }

}
