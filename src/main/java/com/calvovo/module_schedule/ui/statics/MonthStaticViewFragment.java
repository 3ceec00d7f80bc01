/*
 * Shows one month of schedule statistics: total time used, a pie chart, a seven-column day grid,
 * four importance rows or a classification grid, and a bar comparison with the previous month.
 * Every refresh goes through getMonthReport, which posts currentDateTime plus the optional
 * classfiId and importId filters; a successful reply flows into setUpWidghtData, which fills each
 * section. Clicks on rows, slices, the classification grid and the "all" label change the shared
 * filter fields and pieSelected, then refetch. isFourView picks whether the pie is built from
 * classification data or from importance data. EventBus string and EventActionBean events, and
 * month changes from the host activity, also trigger a reload with the current filters.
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
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.base.BaseApplication;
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
import com.calvovo.ui.view.QcCalenderHeaderView;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * 日程统计-月
 */
public class MonthStaticViewFragment extends BasePostDelayFragment implements ScheduleStaticsActivity.OnTimeChangeListener {


    /**
     * Total-time number views; setUpWidghtData hides the day and hour parts when they are zero.
     */
    private TextView tvDay;
    private TextView tvHour;
    private TextView tvMinute;

    /**
     * Chart container; setUpView turns it into the pie holder stored in mBarChartUIAPI.
     */
    private ChartFactory pieChart1;


    private TextView tvProgressTitle;
    private TextView tvPCurrentH;
    private TextView tvPCurrentM;
    private TextView tvCurrentProgress;
    private TextView tvPLastH;
    private TextView tvPLastM;
    private TextView tvLastProgress;


    /**
     * Calendar header above the day grid; setUpData sets its text and its translucent header
     * color.
     */
    private QcCalenderHeaderView llCalender;
    private RecyclerView rvList;
    /**
     * Adapter for the seven-column day grid; setUpWidghtData pads its items with placeholder cells
     * so that days line up under their weekdays.
     */
    private MonthStaticOutAdapter monthStaticOutAdapter;

    /**
     * false shows the classification pie and grid (rvClass); true shows the importance pie and the
     * four rows (llImportAll). Only the two toggle buttons change it, through changeSelect.
     */
    private boolean isFourView = false;
    private TextView tv_day_t;
    private TextView tv_hour_t;
    private TextView tv_minute_t;
    private TextView pieEmpty;
    private TextView tvChartAll;

    /**
     * 1级别view
     */
    private LinearLayout llLine1;
    private TextView tvImportTitle1;
    private TextView tvDay1;
    private TextView tvDayNum1;
    private TextView tvHour1;
    private TextView tvHourNum1;
    private TextView tvMinute1;
    private TextView tvMinuteNum1;
    /**
     * 2级别自己
     */
    private TextView tvImportTitle2;
    private TextView tvDay2;
    private TextView tvDayNum2;
    private TextView tvHour2;
    private TextView tvHourNum2;
    private TextView tvMinute2;
    private TextView tvMinuteNute2;
    /**
     * 第三级别
     */
    private View llLine2;
    private TextView tvImportTitle3;
    private TextView tvDay3;
    private TextView tvDayNum3;
    private TextView tvHour3;
    private TextView tvHourNum3;
    private TextView tvMinute3;
    private TextView tvMinuteNum3;
    /**
     * 第四级别
     */
    private TextView tvImportTitle4;
    private TextView tvDay4;
    private TextView tvDayNum4;
    private TextView tvHour4;
    private TextView tvHourNum4;
    private TextView tvMinute4;
    private TextView tvMinuteNum4;
    private TextView tvAll;
    private LinearLayout llImport1;
    private LinearLayout llImport2;
    private LinearLayout llImport3;
    private LinearLayout llImport4;
    private NestedScrollView scrollView;
    /**
     * Pie holder returned by pieChart1.obtain and cast. Every highlight, selection and data call
     * on the chart goes through it.
     */
    private PieChartScheduleUIHolder mBarChartUIAPI;
    /**
     * True while a slice is highlighted. onNothingSelected does nothing unless it is true, so a
     * chart deselect with no active highlight never triggers a refetch.
     */
    private boolean pieSelected = false;
    private SkinCompatTextView allLeftBtn;
    private SkinCompatTextView allRightBtn;
    private RecyclerView rvClass;
    private ClassStaticsAdapter classStaticsAdapter;
    /**
     * Importance rows from the last reply, stored by setUpImportPie. Index 0 to 3 match llImport1
     * to llImport4 and the pie slice order.
     */
    private List<ScheduleStaticsBean.ImportanceStatisticsBean> importanceStatistics;
    /**
     * Classification rows from the last reply, stored by setUpClassPie. Slices with zero time are
     * skipped, so a slice index can differ from a position in this list.
     */
    private List<ScheduleStaticsBean.ClassifyStatisticsBean> classifyStatistics;
    private RelativeLayout llImportAll;
    /**
     * Month being shown. setUpView resets it to now, and onTimeChange replaces it.
     */
    private DateTime currentDateTime = DateTime.now();
    private ScheduleStaticsBean scheduleStaticsBean;
    /**
     * 分类id
     */
    private String classfiId;
    /**
     * 分类name
     */
    private String classfiname;
    /**
     * 重要id
     */
    private String importId;

    /**
     * 准备view完成
     */
    private boolean isPrapared = false;
    /**
     * 第一次0 加载完成
     */
    private boolean mHasLoadedOnce = false;

    /**
     * Layout inflated for this fragment; every findViewById in setUpView relies on ids from it.
     */
    @Override
    protected int generateLayout() {
        return R.layout.layout_schedule_month_statics;
    }


    /**
     * Binds all views, builds the pie holder and rounds the two progress bars. It sets isPrapared
     * only at the end, so lazyLoad cannot fetch before every view field is assigned.
     */
    @Override
    protected void setUpView(View view) {
        tvDay = view.findViewById(R.id.tv_day);
        tvHour = view.findViewById(R.id.tv_hour);
        tvMinute = view.findViewById(R.id.tv_minute);
        pieChart1 = view.findViewById(R.id.pie_chart1);
        tvProgressTitle = view.findViewById(R.id.tv_progress_title);
        tvPCurrentH = view.findViewById(R.id.tv_p_current_h);
        tvPCurrentM = view.findViewById(R.id.tv_p_current_m);
        tvCurrentProgress = view.findViewById(R.id.tv_current_progress);
        tvPLastH = view.findViewById(R.id.tv_p_last_h);
        tvPLastM = view.findViewById(R.id.tv_p_last_m);
        tvLastProgress = view.findViewById(R.id.tv_last_progress);
        llCalender = view.findViewById(R.id.ll_calender);
        rvList = view.findViewById(R.id.rv_list);
        tv_day_t = view.findViewById(R.id.tv_day_t);
        tv_hour_t = view.findViewById(R.id.tv_hour_t);
        tv_minute_t = view.findViewById(R.id.tv_minute_t);
        pieEmpty = view.findViewById(R.id.tv_empty);
        tvChartAll = view.findViewById(R.id.tv_chart_all);
        scrollView = view.findViewById(R.id.scrollView);
        llLine1 = view.findViewById(R.id.ll_line1);
        tvImportTitle1 = view.findViewById(R.id.tv_import_title1);
        tvDay1 = view.findViewById(R.id.tv_day1);
        tvDayNum1 = view.findViewById(R.id.tv_day_num1);
        tvDay2 = view.findViewById(R.id.tv_day2);
        tvDayNum2 = view.findViewById(R.id.tv_day_num2);
        tvDay3 = view.findViewById(R.id.tv_day3);
        tvDayNum3 = view.findViewById(R.id.tv_day_num3);
        tvDay4 = view.findViewById(R.id.tv_day4);
        tvDayNum4 = view.findViewById(R.id.tv_day_num4);
        tvHour1 = view.findViewById(R.id.tv_hour1);
        tvHourNum1 = view.findViewById(R.id.tv_hour_num1);
        tvMinute1 = view.findViewById(R.id.tv_minute1);
        tvMinuteNum1 = view.findViewById(R.id.tv_minute_num1);
        tvImportTitle2 = view.findViewById(R.id.tv_import_title2);
        tvHour2 = view.findViewById(R.id.tv_hour2);
        tvHourNum2 = view.findViewById(R.id.tv_hour_num2);
        tvMinute2 = view.findViewById(R.id.tv_minute2);
        tvMinuteNute2 = view.findViewById(R.id.tv_minute_nute2);
        llLine2 = view.findViewById(R.id.ll_line2);
        tvImportTitle3 = view.findViewById(R.id.tv_import_title3);
        tvHour3 = view.findViewById(R.id.tv_hour3);
        tvHourNum3 = view.findViewById(R.id.tv_hour_num3);
        tvMinute3 = view.findViewById(R.id.tv_minute3);
        tvMinuteNum3 = view.findViewById(R.id.tv_minute_num3);
        tvImportTitle4 = view.findViewById(R.id.tv_import_title4);
        tvHour4 = view.findViewById(R.id.tv_hour4);
        tvHourNum4 = view.findViewById(R.id.tv_hour_num4);
        tvMinute4 = view.findViewById(R.id.tv_minute4);
        tvMinuteNum4 = view.findViewById(R.id.tv_minute_num4);
        tvAll = view.findViewById(R.id.tv_all);
        llImport1 = view.findViewById(R.id.ll_import1);
        llImport2 = view.findViewById(R.id.ll_import2);
        llImport3 = view.findViewById(R.id.ll_import3);
        llImport4 = view.findViewById(R.id.ll_import4);

        // The chart factory hands back a holder for this chart type. Listeners, highlighting and
        // show calls all go to this holder, not to pieChart1.
        mBarChartUIAPI = (PieChartScheduleUIHolder) pieChart1.obtain(ChartType.BAR_LIT_PG_SCHEDULE_W);
        allLeftBtn = view.findViewById(R.id.left_btn);
        allRightBtn = view.findViewById(R.id.right_btn);
        rvClass = view.findViewById(R.id.rv_class);
        llImportAll = view.findViewById(R.id.ll_import_all);

        // View outlines exist only from API 21. On older devices the progress bars keep their
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewOutlineProvider provider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DpPxConvertUtil.dip2px(getContext(), 5));
                }
            };
            tvCurrentProgress.setOutlineProvider(provider);//把该构造器设置给TextView
            tvCurrentProgress.setClipToOutline(true);//设置为true的时候，就会剪裁成圆角矩形
            tvLastProgress.setOutlineProvider(provider);//把该构造器设置给TextView
            tvLastProgress.setClipToOutline(true);//设置为true的时候，就会剪裁成圆角矩形
        }
        // Posted so the scroll runs after the first layout pass; an immediate scrollTo could be
        // overridden when the content is measured.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
        // Replaces the field initializer, so the month shown is the current month at the time the
        // view is built.
        currentDateTime = new DateTime();
        isPrapared = true;
        lazyLoad();
    }

    /**
     * Runs the first fetch at most once per successful load. It needs the view prepared, the
     * fragment visible and mHasLoadedOnce still false. A failed request leaves mHasLoadedOnce
     * false, so a later lazyLoad call can fetch again.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrapared && !mHasLoadedOnce) {
            getMonthReport(currentDateTime, classfiId, importId);
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; both recieveCallback overloads only
        // reload while registered.
        EventBus.getDefault().register(this);
        monthStaticOutAdapter = new MonthStaticOutAdapter(null);
        llCalender.setUpHeaderTextText();
        llCalender.setUpHeaderTextColor("#803c3c43");

        // Seven columns, one per weekday. The placeholder padding built in setUpWidghtData keeps
        // the first day of the month under its weekday column.
        GridLayoutManager g = new GridLayoutManager(getContext(), 7);
        g.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(g);
        g.setSmoothScrollbarEnabled(true);
        rvList.setHasFixedSize(true);
        // Turned off so the grid scrolls with the surrounding NestedScrollView and does not scroll
        // by itself.
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(monthStaticOutAdapter);


        // Classification grid with two columns. Its click listener in setListenner filters the
        // report by the clicked class.
        classStaticsAdapter = new ClassStaticsAdapter();
        rvClass.setLayoutManager(new GridLayoutManager(context, 2));
        rvClass.setAdapter(classStaticsAdapter);
    }


    /**
     * Wires every click path. Each one updates the shared filter state (importId, classfiId,
     * pieSelected, the "all" label style) and then calls getMonthReport, so the screen is always
     * redrawn from a fresh reply.
     */
    @Override
    protected void setListenner() {
        // Opens a detail dialog for the tapped day and passes on the active importance and
        // classification filters, so the dialog shows the same subset as the month view.
        monthStaticOutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleStaticsBean.DayStatisticsBean dayStatisticsBean = monthStaticOutAdapter.getItem(position);
                // Item type 1 marks a cell that opens nothing; setUpWidghtData builds its padding
                // cells with setType(1).
                if (dayStatisticsBean.getItemType() == 1) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("BASE_BEAN", dayStatisticsBean);
                //重要性
                if (!TextUtils.isEmpty(importId)) {
                    bundle.putString("extra_important", importId);
                }
                //分类
                if (!TextUtils.isEmpty(classfiId)) {
                    bundle.putString("CLASSIFY_BEAN", classfiId);
                    bundle.putString("TODOCLASSFY_NAME", classfiname);
                }
                // Filter extras are added only when set. With no filter active, the bundle carries
                // only the day bean.
                ScheduleDetailFragment scheduleDetailFragment = new ScheduleDetailFragment();
                scheduleDetailFragment.setArguments(bundle);
                scheduleDetailFragment.show(getFragmentManager(), tag);
            }
        });
        // Row 1 maps to importance value "3" and list index 0. The other rows follow: row 2 to "2"
        // and index 1, row 3 to "1" and index 2, row 4 to "0" and index 3.
        llImport1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, which avoids a duplicate
                // request.
                if ("3".equals(importId)) return;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                tvChartAll.setTextSize(14);

                // Selecting a row dims the "all" label to hint color at 14sp and resets the tvAll
                // chip to its unselected look.
                importId = "3";
                tvAll.setBackgroundResource(R.drawable.shape_white_fill_360);
                tvAll.setTextColor(context.getResources().getColor(R.color.qc_littleprogram_title_color));

                llImport1.setBackgroundResource(R.drawable.shape_all_import_select1);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                // The matching slice is highlighted only when its ptc is numeric and at least 0.1.
                // For example, a ptc of "0.05" clears the highlight instead, while the request
                // still filters by this importance.
                if (importanceStatistics != null && importanceStatistics.size() > 0) {
                    ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean1 = importanceStatistics.get(0);
                    if (!TextUtils.isEmpty(importanceStatisticsBean1.getPtc()) && RegularUtil.isNumeric(importanceStatisticsBean1.getPtc())) {
                        if (Float.parseFloat(importanceStatisticsBean1.getPtc()) < 0.1) {
                            mBarChartUIAPI.highlightValueCancel();
                            pieSelected = false;
                        } else {
                            mBarChartUIAPI.setSelectId(0);
                            pieSelected = true;
                        }
                    }
                }
                // The new importId is sent with the current classfiId; the reply redraws every
                // section.
                getMonthReport(currentDateTime, classfiId, importId);
            }
        });
        // Same flow as row 1, for importance "2" and slice index 1.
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
                    ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean1 = importanceStatistics.get(1);
                    if (!TextUtils.isEmpty(importanceStatisticsBean1.getPtc()) && RegularUtil.isNumeric(importanceStatisticsBean1.getPtc())) {
                        if (Float.parseFloat(importanceStatisticsBean1.getPtc()) < 0.1) {
                            mBarChartUIAPI.highlightValueCancel();
                            pieSelected = false;
                        } else {
                            mBarChartUIAPI.setSelectId(1);
                            pieSelected = true;
                        }
                    }
                }
                getMonthReport(currentDateTime, classfiId, importId);
            }
        });
        // Same flow as row 1, for importance "1" and slice index 2.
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
                    ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean1 = importanceStatistics.get(2);
                    if (!TextUtils.isEmpty(importanceStatisticsBean1.getPtc()) && RegularUtil.isNumeric(importanceStatisticsBean1.getPtc())) {
                        if (Float.parseFloat(importanceStatisticsBean1.getPtc()) < 0.1) {
                            mBarChartUIAPI.highlightValueCancel();
                            pieSelected = false;
                        } else {
                            mBarChartUIAPI.setSelectId(2);
                            pieSelected = true;
                        }
                    }
                }
                getMonthReport(currentDateTime, classfiId, importId);
            }
        });
        // Same flow as row 1, for importance "0" and slice index 3.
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
                    ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean1 = importanceStatistics.get(3);
                    if (!TextUtils.isEmpty(importanceStatisticsBean1.getPtc()) && RegularUtil.isNumeric(importanceStatisticsBean1.getPtc())) {
                        if (Float.parseFloat(importanceStatisticsBean1.getPtc()) < 0.1) {
                            mBarChartUIAPI.highlightValueCancel();
                            pieSelected = false;
                        } else {
                            mBarChartUIAPI.setSelectId(3);
                            pieSelected = true;
                        }
                    }
                }
                getMonthReport(currentDateTime, classfiId, importId);
            }
        });

        // Slice taps set the filter for whichever pie is showing. Clearing a selection resets that
        // mode's filter and refetches.
        mBarChartUIAPI.setListener(new PieChartUIListener() {
            @Override
            public void onPieClick(int index, Entry e) {
                // In importance mode a slice is matched by comparing its label text with each
                // row's importanceDesc. The first match decides the row highlight and importId.
                if (isFourView) {
                    if (importanceStatistics == null || importanceStatistics.size() <= 0) return;
                    // Return before the cast when there are no rows, so an empty list never
                    // reaches the loop.
                    PieEntry pieEntry = (PieEntry) e;
                    for (int i = 0; i < importanceStatistics.size(); i++) {
                        ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean1 = importanceStatistics.get(i);
                        if (pieEntry.getValueString().equals(importanceStatisticsBean1.getImportanceDesc())) {
                            setImportSelect(i);
                            pieSelected = true;
                            tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                            tvChartAll.setTextSize(14);

                            importId = importanceStatisticsBean1.getImportanceValue();
                            getMonthReport(currentDateTime, classfiId, importId);
                            break;
                        }
                    }
                } else {
                    // In classification mode the slice is matched by id, not by position, because
                    // setUpClassPie leaves out zero-time classes. For example, with classes A, B
                    // (zero) and C, slice 1 is C at list position 2.
                    if (classifyStatistics == null || classifyStatistics.size() <= index) return;
                    PieEntry pieEntry = (PieEntry) e;
                    for (int i = 0; i < classifyStatistics.size(); i++) {
                        ScheduleStaticsBean.ClassifyStatisticsBean classifyStatisticsBean = classifyStatistics.get(i);
                        // Entries without an id can never match, so such a tap changes no state.
                        if (pieEntry.getId() == null || !pieEntry.getId().equals(classifyStatisticsBean.getClassifyId()))
                            continue;
                        pieSelected = true;
                        setSelectClass(i);
                        tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                        tvChartAll.setTextSize(14);

                        classfiId = classifyStatisticsBean.getClassifyId();
                        classfiname = classifyStatisticsBean.getClassifyName();
                        getMonthReport(currentDateTime, classfiId, importId);
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Acts only when a slice was highlighted, so repeated deselect callbacks cause a
                // single reload.
                if (!pieSelected) return;
                pieSelected = false;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                tvChartAll.setTextSize(16);
                // Only the filter of the visible mode is cleared; the other filter field is left
                // as it is.
                if (isFourView) {
                    importId = null;
                    setImportSelect(-1);
                    getMonthReport(currentDateTime, classfiId, importId);
                } else {
                    classfiId = null;
                    getMonthReport(currentDateTime, classfiId, importId);
                }
            }

            @Override
            public void onItemClick(String s, int i) {

            }
        });

        // Clears both filters and the highlight, and restores the theme-colored 16sp style that
        // marks "all" as active.
        tvChartAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全选按钮
                if (isFourView) {
                    //四分类
                    if (importId == null) return;
                    // In importance mode, nothing happens when no importance filter is set.
                    // Otherwise both fields are cleared and all row backgrounds are removed.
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
                    getMonthReport(currentDateTime, classfiId, importId);
                } else {
                    // In classification mode the early return depends on classfiId alone.
                    if (classfiId == null) return;
                    importId = null;
                    classfiId = null;
                    pieSelected = false;
                    tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                    tvChartAll.setTextSize(16);
                    mBarChartUIAPI.highlightValueCancel();
                    getMonthReport(currentDateTime, classfiId, importId);
                }
            }
        });
        // Filters by the tapped class. The highlighted grid cell comes from setUpClassPie after
        // the reply, which marks the class whose id equals classfiId.
        classStaticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleStaticsBean.ClassifyStatisticsBean classifyStatisticsBean = classStaticsAdapter.getItem(position);
                if (classifyStatisticsBean != null) {
                    // Tapping the class that is already active does nothing.
                    if (classfiId != null && classfiId.equals(classifyStatisticsBean.getClassifyId()))
                        return;
                    tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                    tvChartAll.setTextSize(14);
                    classfiId = classifyStatisticsBean.getClassifyId();
                    classfiname = classifyStatisticsBean.getClassifyName();

                    // The chart highlight moves only when ptc is numeric and at least 0.1;
                    // otherwise the earlier highlight is cleared. setSelectId is given the slice
                    // index of this class.
                    if (!TextUtils.isEmpty(classifyStatisticsBean.getPtc()) && RegularUtil.isNumeric(classifyStatisticsBean.getPtc())
                            && Float.parseFloat(classifyStatisticsBean.getPtc()) >= 0.1) {
                        mBarChartUIAPI.setSelectId(ScheduleStaticsBean.sliceIndex(classifyStatistics, position));
                        pieSelected = true;
                    } else {
                        pieSelected = false;
                        mBarChartUIAPI.highlightValueCancel();
                    }

                    // The request keeps any importId that is set, so both filters can apply
                    // together.
                    getMonthReport(currentDateTime, classfiId, importId);
                }
            }
        });

        // Switches to the classification view; changeSelect resets both filters and refetches.
        allLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调整为分类界面
                if (!isFourView) return;
                isFourView = false;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                tvChartAll.setTextSize(16);
                changeSelect();
            }
        });
        // Switches to the importance view; changeSelect resets both filters and refetches.
        allRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调整为重要性
                if (isFourView) return;
                isFourView = true;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                tvChartAll.setTextSize(16);
                changeSelect();
            }
        });
    }


    /**
     * Called by the host activity when the period changes. The filters are kept, so the new month
     * is shown with the same selection.
     */
    @Override
    public void onTimeChange(DateTime dateTime) {
        this.currentDateTime = dateTime;
        getMonthReport(currentDateTime, classfiId, importId);
    }


    /**
     * Fills every section from one reply in a fixed order: total time, importance rows, day grid,
     * the pie for the active mode, then the comparison bars. The pie step is what sets
     * importanceStatistics or classifyStatistics for the click handlers.
     */
    private void setUpWidghtData(ScheduleStaticsBean scheduleStaticsBean) {
        // getUsettimes is expected to return day, hour and minute strings. Any other result leaves
        // the total-time views as they were.
        String[] usettimes = DayStaticViewFragment.getUsettimes(scheduleStaticsBean.getTotalUsedTime());
        if (usettimes != null && usettimes.length == 3) {
            // A zero part is hidden together with its unit label. For example, day "0", hour "2",
            // minute "15" shows "2" and "15" only.
            if (!"0".equals(usettimes[0])) {
                tv_day_t.setVisibility(View.VISIBLE);
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText(usettimes[0]);
            } else {
                tv_day_t.setVisibility(View.GONE);
                tvDay.setVisibility(View.GONE);
            }
            if (!"0".equals(usettimes[1])) {
                tv_hour_t.setVisibility(View.VISIBLE);
                tvHour.setVisibility(View.VISIBLE);
                tvHour.setText(usettimes[1]);
            } else {
                tv_hour_t.setVisibility(View.GONE);
                tvHour.setVisibility(View.GONE);
            }
            // When the minute part is zero it is shown as "0" only if day and hour are both
            // hidden, so the total is never blank. Otherwise it becomes INVISIBLE, which keeps its
            // space in the layout.
            if (!"0".equals(usettimes[2])) {
                tv_minute_t.setVisibility(View.VISIBLE);
                tvMinute.setVisibility(View.VISIBLE);
                tvMinute.setText(usettimes[2]);
            } else {
                if (tv_day_t.getVisibility() == View.GONE && tv_hour_t.getVisibility() == View.GONE) {
                    tv_minute_t.setVisibility(View.VISIBLE);
                    tvMinute.setVisibility(View.VISIBLE);
                    tvMinute.setText("0");
                } else {
                    tv_minute_t.setVisibility(View.INVISIBLE);
                    tvMinute.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The importance rows are refreshed in both modes, even while their container is hidden.
        setImportDatas(scheduleStaticsBean);

        //日历数据
        List<ScheduleStaticsBean.DayStatisticsBean> dayStatistics = scheduleStaticsBean.getDayStatistics();
        // An empty or missing day list clears the grid instead of leaving the previous month's
        // cells.
        if (dayStatistics != null && dayStatistics.size() > 0) {
            // The week start comes from a stored user preference, so the padding follows the same
            // first weekday that the calendar header uses.
            Attrs.firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
            // dateTimeList spans whole weeks around the month. Its leading and trailing days from
            // other months decide how many placeholder cells are needed.
            List<DateTime> mdateTimes = Utils.getMonthCalendarByType(currentDateTime, Attrs.firstDayOfWeek).dateTimeList;
            // mdateTimes补齐dayStatistics
            List<ScheduleStaticsBean.DayStatisticsBean> topDates = new ArrayList<>();
            // Example: if the grid starts three days before the 1st and ends two days after the
            // last day, three placeholders go in front and two at the end.
            List<ScheduleStaticsBean.DayStatisticsBean> bottomDates = new ArrayList<>();
            for (DateTime dateTime : mdateTimes) {
                // A day outside the month that falls before currentDateTime belongs to the month
                // before; one after it belongs to the month after. currentDateTime is always
                // inside the shown month, so the two cases cover every outside day.
                if (dateTime.getMonthOfYear() != currentDateTime.getMonthOfYear() && dateTime.withTimeAtStartOfDay().isBefore(currentDateTime.withTimeAtStartOfDay())) {
                    //上一月
                    ScheduleStaticsBean.DayStatisticsBean dayStatisticsBean = new ScheduleStaticsBean.DayStatisticsBean();
                    dayStatisticsBean.setType(1);
                    topDates.add(dayStatisticsBean);
                } else if (dateTime.getMonthOfYear() != currentDateTime.getMonthOfYear() && dateTime.withTimeAtStartOfDay().isAfter(currentDateTime.withTimeAtStartOfDay())) {
                    // 下一月
                    ScheduleStaticsBean.DayStatisticsBean dayStatisticsBean = new ScheduleStaticsBean.DayStatisticsBean();
                    dayStatisticsBean.setType(1);
                    bottomDates.add(dayStatisticsBean);
                }
            }
            // The reply's own list is changed in place, with placeholders put in front of and
            // behind the real days before it goes to the adapter.
            dayStatistics.addAll(0, topDates);
            dayStatistics.addAll(bottomDates);
            monthStaticOutAdapter.setNewData(dayStatistics);
        } else {
            monthStaticOutAdapter.setNewData(new ArrayList<ScheduleStaticsBean.DayStatisticsBean>());
        }

        // The pie follows the active mode. Only the method that runs refreshes its statistics
        // field, so the other list keeps data from an earlier reply.
        if (!isFourView) {
            setUpClassPie(scheduleStaticsBean);
        } else {
            setUpImportPie(scheduleStaticsBean);
        }
        // The comparison bars are updated in every mode; setUpProgress returns early when no
        // comparison data came back.
        setUpProgress(scheduleStaticsBean.getComparedStatistic());

    }

    /**
     * Builds the classification pie and grid. A total of "0" shows the empty view instead, and in
     * that case the grid and classifyStatistics are not updated.
     */
    private void setUpClassPie(ScheduleStaticsBean scheduleStaticsBean) {
        if (scheduleStaticsBean == null) return;
        if (!"0".equals(scheduleStaticsBean.getTotalUsedTime())) {
            pieChart1.setVisibility(View.VISIBLE);
            tvChartAll.setVisibility(View.VISIBLE);
            pieEmpty.setVisibility(View.GONE);
            classifyStatistics = scheduleStaticsBean.getClassifyStatistics();
            // The selected flag is set again from classfiId on each fresh list, so the grid keeps
            // the active class highlighted after a reload.
            if (!TextUtils.isEmpty(classfiId) && classifyStatistics != null) {
                for (int i = 0; i < classifyStatistics.size(); i++) {
                    ScheduleStaticsBean.ClassifyStatisticsBean classifyStatisticsBean = classifyStatistics.get(i);
                    if (classfiId.equals(classifyStatisticsBean.getClassifyId())) {
                        classifyStatisticsBean.setSelct(true);
                        break;
                    }
                }
            }
            // The grid gets every class, including zero-time ones; only the pie skips them.
            classStaticsAdapter.setNewData(classifyStatistics);
            List<PieEntry> pieEntryList = new ArrayList<>();
            if (classifyStatistics != null && classifyStatistics.size() > 0) {
                for (ScheduleStaticsBean.ClassifyStatisticsBean classifyStatisticsBean : classifyStatistics) {
                    // Classes with no time or a zero share add no slice, so the pie never holds
                    // empty segments.
                    if ("0".equals(classifyStatisticsBean.getUsedTime()) || Float.parseFloat(classifyStatisticsBean.getPtc()) == 0)
                        continue;
                    // The slice label joins the non-zero parts with localized units. For example,
                    // day "0", hour "3", minute "20" becomes hour and minute text only.
                    String[] usettimes = DayStaticViewFragment.getUsettimes(classifyStatisticsBean.getUsedTime());
                    String useTime = "";
                    if (usettimes != null && usettimes.length == 3) {
                        String day = "0".equals(usettimes[0]) ? "" : usettimes[0] + getString(R.string.editRepetition_personalized_day);
                        String hour = "0".equals(usettimes[1]) ? "" : usettimes[1] + getString(R.string.schedule_hour);
                        String minute = "0".equals(usettimes[2]) ? "" : usettimes[2] + getString(R.string.schedule_minute);
                        useTime = day + hour + minute;
                    }
                    // ptc is the slice value; the joined time text is the label passed to the
                    // entry.
                    PieEntry pieEntry = new PieEntry(Float.valueOf(classifyStatisticsBean.getPtc()), useTime);
                    pieEntry.setId(classifyStatisticsBean.getClassifyId());
                    // Class names longer than five characters are cut to their first five, so a
                    // name like "Housework" shows as "House".
                    if (classifyStatisticsBean.getClassifyName().length() > 5) {
                        pieEntry.setValueString(classifyStatisticsBean.getClassifyName().substring(0, 5));
                    } else {
                        pieEntry.setValueString(classifyStatisticsBean.getClassifyName());
                    }
                    // Values under 5 are not drawn on the slice, which keeps small segments free
                    // of crowded text.
                    if (Float.parseFloat(classifyStatisticsBean.getPtc()) < 5) {
                        pieEntry.setDrawValue(false);
                    } else {
                        pieEntry.setDrawValue(true);
                    }
                    // The slice color comes from the class list's default color. When no color is
                    // found the entry carries no data and the holder's own default applies.
                    ClassifyList.ListBean classListBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(classifyStatisticsBean.getClassifyId()));
                    if (classListBean != null && classListBean.getExtParams() != null && classListBean.getExtParams().getColor() != null)
                        pieEntry.setData(classListBean.getExtParams().getColor().getDefaultColor());
                    pieEntryList.add(pieEntry);
                }
                // show runs only when the reply has classes. An empty list leaves the chart with
                // whatever it drew before.
                mBarChartUIAPI.show(pieEntryList);
            }
        } else {
            // A total of "0" hides the chart and the "all" label and shows the empty text in their
            // place.
            pieChart1.setVisibility(View.GONE);
            tvChartAll.setVisibility(View.GONE);
            pieEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the importance pie from the first four rows. Every row adds a slice even at zero, so
     * slice index and list index stay equal and setSelectId(i) in the row handlers points at the
     * right segment.
     */
    private void setUpImportPie(ScheduleStaticsBean scheduleStaticsBean) {
        if (scheduleStaticsBean == null) return;
        if (!"0".equals(scheduleStaticsBean.getTotalUsedTime())) {
            pieChart1.setVisibility(View.VISIBLE);
            tvChartAll.setVisibility(View.VISIBLE);
            pieEmpty.setVisibility(View.GONE);
            // Stored before the size check, so the row click handlers use this reply's list even
            // when it is too short to chart.
            importanceStatistics = scheduleStaticsBean.getImportanceStatistics();
            List<PieEntry> pieEntryList = new ArrayList<>();
            // Fewer than four rows means no show call, and the chart keeps its previous slices.
            if (importanceStatistics != null && importanceStatistics.size() >= 4) {
                ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean1 = importanceStatistics.get(0);
                String[] usettimes = DayStaticViewFragment.getUsettimes(importanceStatisticsBean1.getUsedTime());
                String useTime = "";
                if (usettimes != null && usettimes.length == 3) {
                    String day = "0".equals(usettimes[0]) ? "" : usettimes[0] + getString(R.string.editRepetition_personalized_day);
                    String hour = "0".equals(usettimes[1]) ? "" : usettimes[1] + getString(R.string.schedule_hour);
                    String minute = "0".equals(usettimes[2]) ? "" : usettimes[2] + getString(R.string.schedule_minute);
                    useTime = day + hour + minute;
                }
                // The label is built the same way as in setUpClassPie, from the non-zero day, hour
                // and minute parts.
                PieEntry pieEntry1 = new PieEntry(Float.valueOf(importanceStatisticsBean1.getPtc()), useTime);
                pieEntry1.setValueString(ScheduleDateUtils.getImportance(importanceStatisticsBean1.getImportanceValue()));
                // Values under 5 hide their text on the slice, as in the classification pie.
                if (Float.parseFloat(importanceStatisticsBean1.getPtc()) < 5) {
                    pieEntry1.setDrawValue(false);
                } else {
                    pieEntry1.setDrawValue(true);
                }
                // Each of the four positions has its own fixed color, so a given importance level
                // always keeps the same color.
                pieEntry1.setData("#FF6E64");
                pieEntryList.add(pieEntry1);

                ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean2 = importanceStatistics.get(1);
                String[] usettimes2 = DayStaticViewFragment.getUsettimes(importanceStatisticsBean2.getUsedTime());
                String useTime2 = "";
                if (usettimes2 != null && usettimes2.length == 3) {
                    String day = "0".equals(usettimes2[0]) ? "" : usettimes2[0] + getString(R.string.editRepetition_personalized_day);
                    String hour = "0".equals(usettimes2[1]) ? "" : usettimes2[1] + getString(R.string.schedule_hour);
                    String minute = "0".equals(usettimes2[2]) ? "" : usettimes2[2] + getString(R.string.schedule_minute);
                    useTime2 = day + hour + minute;
                }
                PieEntry pieEntry2 = new PieEntry(Float.valueOf(importanceStatisticsBean2.getPtc()), useTime2);
                pieEntry2.setValueString(ScheduleDateUtils.getImportance(importanceStatisticsBean2.getImportanceValue()));
                if (Float.parseFloat(importanceStatisticsBean2.getPtc()) < 5) {
                    pieEntry2.setDrawValue(false);
                } else {
                    pieEntry2.setDrawValue(true);
                }
                pieEntry2.setData("#F78D3F");
                pieEntryList.add(pieEntry2);

                ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean3 = importanceStatistics.get(2);
                String[] usettimes3 = DayStaticViewFragment.getUsettimes(importanceStatisticsBean3.getUsedTime());
                String useTime3 = "";
                if (usettimes3 != null && usettimes3.length == 3) {
                    String day = "0".equals(usettimes3[0]) ? "" : usettimes3[0] + getString(R.string.editRepetition_personalized_day);
                    String hour = "0".equals(usettimes3[1]) ? "" : usettimes3[1] + getString(R.string.schedule_hour);
                    String minute = "0".equals(usettimes3[2]) ? "" : usettimes3[2] + getString(R.string.schedule_minute);
                    useTime3 = day + hour + minute;
                }
                PieEntry pieEntry3 = new PieEntry(Float.valueOf(importanceStatisticsBean3.getPtc()), useTime3);
                pieEntry3.setValueString(ScheduleDateUtils.getImportance(importanceStatisticsBean3.getImportanceValue()));
                if (Float.parseFloat(importanceStatisticsBean3.getPtc()) < 5) {
                    pieEntry3.setDrawValue(false);
                } else {
                    pieEntry3.setDrawValue(true);
                }
                pieEntry3.setData("#4ACA78");
                pieEntryList.add(pieEntry3);

                ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean4 = importanceStatistics.get(3);
                String[] usettimes4 = DayStaticViewFragment.getUsettimes(importanceStatisticsBean4.getUsedTime());
                String useTime4 = "";
                if (usettimes4 != null && usettimes4.length == 3) {
                    String day = "0".equals(usettimes4[0]) ? "" : usettimes4[0] + getString(R.string.editRepetition_personalized_day);
                    String hour = "0".equals(usettimes4[1]) ? "" : usettimes4[1] + getString(R.string.schedule_hour);
                    String minute = "0".equals(usettimes4[2]) ? "" : usettimes4[2] + getString(R.string.schedule_minute);
                    useTime4 = day + hour + minute;
                }
                PieEntry pieEntry4 = new PieEntry(Float.valueOf(importanceStatisticsBean4.getPtc()), useTime4);
                pieEntry4.setValueString(ScheduleDateUtils.getImportance(importanceStatisticsBean4.getImportanceValue()));
                if (Float.parseFloat(importanceStatisticsBean4.getPtc()) < 5) {
                    pieEntry4.setDrawValue(false);
                } else {
                    pieEntry4.setDrawValue(true);
                }
                pieEntry4.setData("#268AF7");
                pieEntryList.add(pieEntry4);

                // All four entries go to the chart at once, in row order 0 to 3.
                mBarChartUIAPI.show(pieEntryList);
            }
        } else {
            // A total of "0" swaps the chart for the empty text, as in setUpClassPie.
            pieChart1.setVisibility(View.GONE);
            tvChartAll.setVisibility(View.GONE);
            pieEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the hour and minute text for this month and last month, a title with the difference,
     * and the widths of the two bars. The longer period fills the available width and the shorter
     * one is scaled against it.
     */
    private void setUpProgress(ScheduleStaticsBean.ComparedStatistic comparedStatistic) {
        if (comparedStatistic == null) return;

        // getUsettimesNoday is expected to return hours and minutes; any other length leaves the
        // text views unchanged.
        long thisUsedTime = comparedStatistic.getThisUsedTime();
        String time1 = "";
        // The long values are turned into strings before formatting, because the helper takes a
        // string.
        String[] usettimes = DayStaticViewFragment.getUsettimesNoday(thisUsedTime + "");
        if (usettimes != null && usettimes.length == 2) {
            tvPCurrentH.setText(usettimes[0]);
            tvPCurrentM.setText(usettimes[1]);
        }
        String[] usettimes1 = DayStaticViewFragment.getUsettimesNoday(comparedStatistic.getLastUsedTime() + "");
        if (usettimes1 != null && usettimes1.length == 2) {
            tvPLastH.setText(usettimes1[0]);
            tvPLastM.setText(usettimes1[1]);
        }

        // The difference is absolute. Its direction comes from the comparison below, which picks
        // the more-than or less-than message.
        String[] usettimes2 = DayStaticViewFragment.getUsettimesNoday(Math.abs(comparedStatistic.getThisUsedTime() - comparedStatistic.getLastUsedTime()) + "");
        // Example: this month 90 and last month 30 gives the more-than text with the formatted
        // difference of 60. Equal values give the same-as-last-month text.
        if (comparedStatistic.getThisUsedTime() > comparedStatistic.getLastUsedTime()) {
            if (usettimes2 != null) {
                time1 = getString(R.string.matterSidebar_statistical_moreThanLastMonth, StringUtils.getTime2(NumberUtils.parseInt(usettimes2[0]), NumberUtils.parseInt(usettimes2[1])));
            }
        } else if (comparedStatistic.getThisUsedTime() < comparedStatistic.getLastUsedTime()) {
            if (usettimes2 != null) {
                time1 = getString(R.string.matterSidebar_statistical_lessThanLastMonth, StringUtils.getTime2(NumberUtils.parseInt(usettimes2[0]), NumberUtils.parseInt(usettimes2[1])));
            }
        } else {
            time1 = getString(R.string.matterSidebar_statistical_sameTimeLastMonth);
        }
        tvProgressTitle.setText(time1);
        //计算进度条宽度
        int minWidth = (int) tvLastProgress.getPaint().measureText(tvLastProgress.getText().toString()) + ScreenUtils.dip2px(context, 16);
        // Bars may use the display width minus 64dp. minWidth is the measured text width of
        // tvLastProgress plus 16dp, and it is used as the floor for both bars.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels - DpPxConvertUtil.dip2px(context, 64);
        // This month is longer: its bar takes the full width, and last month's bar is scaled by
        // the ratio.
        if (comparedStatistic.getThisUsedTime() > comparedStatistic.getLastUsedTime()) {
            //this长
            ViewGroup.LayoutParams layoutParams1 = tvCurrentProgress.getLayoutParams();
            layoutParams1.width = screenWidth;
            tvCurrentProgress.setPadding(DpPxConvertUtil.dip2px(context, 8), 0, 0, 0);
            tvCurrentProgress.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tvCurrentProgress.setLayoutParams(layoutParams1);

            // When last month is zero its bar shrinks to minWidth, with centered text and no
            // padding, and no division takes place.
            if (comparedStatistic.getLastUsedTime() == 0L) {
                ViewGroup.LayoutParams layoutParams2 = tvLastProgress.getLayoutParams();
                layoutParams2.width = minWidth;
                tvLastProgress.setPadding(0, 0, 0, 0);
                tvLastProgress.setGravity(Gravity.CENTER);
                tvLastProgress.setLayoutParams(layoutParams2);
                tvLastProgress.setLayoutParams(layoutParams2);
            } else {
                // Example: last 30, this 120 and a width of 1000 px gives 250 px. The result is
                // clamped to between minWidth and the full width, so the text always fits.
                float width = (float) comparedStatistic.getLastUsedTime() / comparedStatistic.getThisUsedTime() * screenWidth;
                ViewGroup.LayoutParams layoutParams2 = tvLastProgress.getLayoutParams();
                float clampedWidth = width < minWidth ? minWidth : width;
                layoutParams2.width = (int) (clampedWidth > screenWidth ? screenWidth : clampedWidth);
                tvLastProgress.setPadding(DpPxConvertUtil.dip2px(context, 8), 0, 0, 0);
                tvLastProgress.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                tvLastProgress.setLayoutParams(layoutParams2);
            }
        } else if (comparedStatistic.getThisUsedTime() < comparedStatistic.getLastUsedTime()) {
            //last长
            ViewGroup.LayoutParams layoutParams1 = tvLastProgress.getLayoutParams();
            layoutParams1.width = screenWidth;
            tvLastProgress.setPadding(DpPxConvertUtil.dip2px(context, 8), 0, 0, 0);
            tvLastProgress.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tvLastProgress.setLayoutParams(layoutParams1);

            // Same as above with the roles swapped: a zero this-month value gets the minimum width
            // with centered text.
            if (comparedStatistic.getThisUsedTime() == 0L) {
                ViewGroup.LayoutParams layoutParams2 = tvCurrentProgress.getLayoutParams();
                layoutParams2.width = minWidth;
                tvCurrentProgress.setPadding(0, 0, 0, 0);
                tvCurrentProgress.setGravity(Gravity.CENTER);
                tvCurrentProgress.setLayoutParams(layoutParams2);
                tvCurrentProgress.setLayoutParams(layoutParams2);
            } else {
                // Ratio of this month to last month, clamped the same way as in the first branch.
                float width = (float) comparedStatistic.getThisUsedTime() / comparedStatistic.getLastUsedTime() * screenWidth;
                ViewGroup.LayoutParams layoutParams2 = tvCurrentProgress.getLayoutParams();
                float clampedWidth = width < minWidth ? minWidth : width;
                layoutParams2.width = (int) (clampedWidth > screenWidth ? screenWidth : clampedWidth);
                tvCurrentProgress.setPadding(DpPxConvertUtil.dip2px(context, 8), 0, 0, 0);
                tvCurrentProgress.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                tvCurrentProgress.setLayoutParams(layoutParams2);
            }
        } else {
            //相等
            int result = comparedStatistic.getThisUsedTime() > 0 ? screenWidth : minWidth;
            // When the values are equal, both bars are full width if there was any time, or
            // minWidth when both are zero.
            ViewGroup.LayoutParams layoutParams1 = tvCurrentProgress.getLayoutParams();
            layoutParams1.width = result;
            // A bar at minWidth is centered without padding; a full-width bar gets left alignment
            // with 8dp padding, matching the other branches.
            if (result == minWidth) {
                tvCurrentProgress.setPadding(0, 0, 0, 0);
                tvCurrentProgress.setGravity(Gravity.CENTER);
            } else {
                tvCurrentProgress.setPadding(DpPxConvertUtil.dip2px(context, 8), 0, 0, 0);
                tvCurrentProgress.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            tvCurrentProgress.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = tvLastProgress.getLayoutParams();
            layoutParams2.width = result;
            if (result == minWidth) {
                tvLastProgress.setPadding(0, 0, 0, 0);
                tvLastProgress.setGravity(Gravity.CENTER);
            } else {
                tvLastProgress.setPadding(DpPxConvertUtil.dip2px(context, 8), 0, 0, 0);
                tvLastProgress.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            tvLastProgress.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Fills the four importance rows from positions 0 to 3. Fewer than four rows leaves all of
     * them unchanged, so values from an earlier reply can stay on screen.
     */
    private void setImportDatas(ScheduleStaticsBean scheduleStaticsBean) {
        List<ScheduleStaticsBean.ImportanceStatisticsBean> importanceStatistics = scheduleStaticsBean.getImportanceStatistics();
        // The rows are filled in list order, so the reply must list the importance levels in the
        // same order as llImport1 to llImport4.
        if (importanceStatistics != null && importanceStatistics.size() >= 4) {
            //获取重要性顺序
            ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean1 = importanceStatistics.get(0);
            // A row with time shows its ptc as a percentage plus day, hour and minute parts. The
            // minute views are never hidden in this method.
            if (!"0".equals(importanceStatisticsBean1.getUsedTime())) {
                tvImportTitle1.setText(importanceStatisticsBean1.getPtc() + "%");
                String[] usettimes = DayStaticViewFragment.getUsettimes(importanceStatisticsBean1.getUsedTime());
                if (usettimes != null && usettimes.length == 3) {
                    tvDay1.setVisibility(View.VISIBLE);
                    tvDayNum1.setVisibility(View.VISIBLE);
                    tvHour1.setVisibility(View.VISIBLE);
                    tvHourNum1.setVisibility(View.VISIBLE);

                    tvDay1.setText(usettimes[0]);
                    tvHour1.setText(usettimes[1]);
                    tvMinute1.setText(usettimes[2]);
                } else {
                    tvHour1.setVisibility(View.GONE);
                    tvHourNum1.setVisibility(View.GONE);
                    tvDay1.setVisibility(View.GONE);
                    tvDayNum1.setVisibility(View.GONE);
                }
            } else {
                // A row with no time shows "0%", hides day and hour, and sets the minute to "0".
                tvImportTitle1.setText("0%");
                tvHour1.setVisibility(View.GONE);
                tvHourNum1.setVisibility(View.GONE);
                tvDay1.setVisibility(View.GONE);
                tvDayNum1.setVisibility(View.GONE);
                tvMinute1.setText("0");
            }


            // Same handling for row 2.
            ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean2 = importanceStatistics.get(1);
            if (!"0".equals(importanceStatisticsBean2.getUsedTime())) {
                tvImportTitle2.setText(importanceStatisticsBean2.getPtc() + "%");

                String[] usettimes2 = DayStaticViewFragment.getUsettimes(importanceStatisticsBean2.getUsedTime());
                if (usettimes2 != null && usettimes2.length == 3) {
                    tvHour2.setVisibility(View.VISIBLE);
                    tvHourNum2.setVisibility(View.VISIBLE);
                    tvDay2.setVisibility(View.VISIBLE);
                    tvDayNum2.setVisibility(View.VISIBLE);

                    tvDay2.setText(usettimes2[0]);
                    tvHour2.setText(usettimes2[1]);
                    tvMinute2.setText(usettimes2[2]);
                } else {
                    tvHour2.setVisibility(View.GONE);
                    tvHourNum2.setVisibility(View.GONE);
                    tvDay2.setVisibility(View.GONE);
                    tvDayNum2.setVisibility(View.GONE);
                }
            } else {
                tvImportTitle2.setText("0%");
                tvHour2.setVisibility(View.GONE);
                tvHourNum2.setVisibility(View.GONE);
                tvDay2.setVisibility(View.GONE);
                tvDayNum2.setVisibility(View.GONE);
                tvMinute2.setText("0");
            }


            ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean3 = importanceStatistics.get(2);
            if (!"0".equals(importanceStatisticsBean3.getUsedTime())) {
                tvImportTitle3.setText(importanceStatisticsBean3.getPtc() + "%");
                String[] usettimes3 = DayStaticViewFragment.getUsettimes(importanceStatisticsBean3.getUsedTime());
                if (usettimes3 != null && usettimes3.length == 3) {
                    tvHour3.setVisibility(View.VISIBLE);
                    tvHourNum3.setVisibility(View.VISIBLE);
                    tvDay3.setVisibility(View.VISIBLE);
                    tvDayNum3.setVisibility(View.VISIBLE);

                    tvDay3.setText(usettimes3[0]);
                    tvHour3.setText(usettimes3[1]);
                    tvMinute3.setText(usettimes3[2]);
                } else {
                    tvHour3.setVisibility(View.GONE);
                    tvHourNum3.setVisibility(View.GONE);
                    tvDay3.setVisibility(View.GONE);
                    tvDayNum3.setVisibility(View.GONE);
                }
            } else {
                tvImportTitle3.setText("0%");
                tvHour3.setVisibility(View.GONE);
                tvHourNum3.setVisibility(View.GONE);
                tvDay3.setVisibility(View.GONE);
                tvDayNum3.setVisibility(View.GONE);
                tvMinute3.setText("0");
            }

            // Same handling for row 4.
            ScheduleStaticsBean.ImportanceStatisticsBean importanceStatisticsBean4 = importanceStatistics.get(3);
            if (!"0".equals(importanceStatisticsBean4.getUsedTime())) {
                tvImportTitle4.setText(importanceStatisticsBean4.getPtc() + "%");
                String[] usettimes4 = DayStaticViewFragment.getUsettimes(importanceStatisticsBean4.getUsedTime());
                if (usettimes4 != null && usettimes4.length == 3) {
                    tvHour4.setVisibility(View.VISIBLE);
                    tvHourNum4.setVisibility(View.VISIBLE);
                    tvDay4.setVisibility(View.VISIBLE);
                    tvDayNum4.setVisibility(View.VISIBLE);

                    tvDay4.setText(usettimes4[0]);
                    tvHour4.setText(usettimes4[1]);
                    tvMinute4.setText(usettimes4[2]);
                } else {
                    tvHour4.setVisibility(View.GONE);
                    tvHourNum4.setVisibility(View.GONE);
                    tvDay4.setVisibility(View.GONE);
                    tvDayNum4.setVisibility(View.GONE);
                }
            } else {
                tvImportTitle4.setText("0%");
                tvHour4.setVisibility(View.GONE);
                tvHourNum4.setVisibility(View.GONE);
                tvDay4.setVisibility(View.GONE);
                tvDayNum4.setVisibility(View.GONE);
                tvMinute4.setText("0");
            }
        }
    }


    /**
     * 月统计
     */
    private void getMonthReport(DateTime dateTime, String classifyId, String important) {
        // Each call shows the loading dialog. Both onNext and onError hide it, so every request
        // ends with the dialog closed.
        showLoadingDialog();
        // Only non-empty filters go into the JSON body. A null or empty id leaves its key out,
        // which means no filter on that field.
        Map<String, String> map = new HashMap<>();
        // The day in dateTime is sent as eight digits (year, month, day), exactly as held. Callers
        // pass currentDateTime, which can be any day of the month.
        map.put("startDay", dateTime.toString("yyyyMMdd"));
        if (!TextUtils.isEmpty(classifyId)) {
            map.put("classifyId", classifyId);
        }
        if (!TextUtils.isEmpty(important)) {
            map.put("importance", important);
        }
        // The reply is handled in BaseSubscriber callbacks. Calls made while a request is in
        // flight start another request; earlier ones are not cancelled.
        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                .getMonthReport(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<ScheduleStaticsBean>>() {
                    @Override
                    public void onNext(BaseResult<ScheduleStaticsBean> scheduleStaticsBeanBaseResult) {
                        hideLoadingDialog();
                        // Only a successful result marks the first load as done and redraws. A
                        // failed result shows its message and keeps the old data.
                        if (scheduleStaticsBeanBaseResult.isSuccessful()) {
                            // Set before the data check, so a successful reply with null data
                            // still stops lazyLoad from fetching again.
                            mHasLoadedOnce = true;
                            ScheduleStaticsBean data = scheduleStaticsBeanBaseResult.getData();
                            if (data != null) {
                                //调取视图初始化
                                setUpWidghtData(data);
                            }
                        } else {
                            ToastUtils.showCenter(scheduleStaticsBeanBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network and parse errors show the exception message in a centered toast.
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }
                });
    }

    /**
     * Builds a share image: a header view with the share title and the given subtitle is combined
     * with the schedule_ll_share container into one bitmap, which is then handed to the share
     * flow.
     */
    @Override
    public void onShare(String shareWeek) {
        // Inflated with the fragment root as parent but not attached, so layout params resolve
        // without adding the header to the screen.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_title_sub, (ViewGroup) getView(), false);
        ((TextView) view.findViewById(R.id.qc_tv_share_title)).setText(ScheduleShareUtils.getShareTitle(getContext(), 2));
        ((TextView) view.findViewById(R.id.qc_tv_share_sub_title)).setText(shareWeek);

        // The container captured under the header; its content at the moment of sharing becomes
        // the image.
        View viewContant = findViewById(R.id.schedule_ll_share);

        // The header, a 20dp value, a white background and the content view go to ShotUtils, which
        // returns the combined bitmap.
        Bitmap bitmap = ShotUtils.shotContainInflateView(view, ScreenUtils.dip2px(getContext(), 20), Color.WHITE, viewContant);
        // The share call casts the host to BasePermissionsActivity, so this fragment must be
        // hosted by one.
        ShareUtils.doShare((BasePermissionsActivity) getLifecycleActivity(), bitmap, "/schedule/record_all_main");
    }

    /**
     * Applies the mode in isFourView: it styles the two toggle buttons, shows rvClass or
     * llImportAll, clears both filters and the highlight, and reloads. Callers set isFourView
     * first.
     */
    private void changeSelect() {
        //按钮
        if (!isFourView) {
            allLeftBtn.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
            allLeftBtn.setTextColorResId(R.color.dark_common_text_color);
            allRightBtn.setBackgroundResource(R.drawable.shape_transparent);
            allRightBtn.setTextColorResId(R.color.tint_common_form_text_color);
            rvClass.setVisibility(View.VISIBLE);
            llImportAll.setVisibility(View.GONE);

            // Both filters are cleared on every switch, so a filter from one mode never carries
            // into the other.
            classfiId = null;
            importId = null;
            pieSelected = false;

            mBarChartUIAPI.highlightValueCancel();
            getMonthReport(currentDateTime, classfiId, importId);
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
            // Only the importance mode clears the row backgrounds here. Classification highlights
            // are rebuilt from the reply by setUpClassPie.
            setImportSelect(-1);

            mBarChartUIAPI.highlightValueCancel();
            getMonthReport(currentDateTime, classfiId, importId);
        }
    }

    /**
     * Highlights one importance row by list index (0 to 3) and clears the others; -1 clears all
     * four. Any other value changes nothing.
     */
    private void setImportSelect(int i) {
        switch (i) {
            case -1:
                //去除高亮
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                break;
            case 0:
                llImport1.setBackgroundResource(R.drawable.shape_all_import_select1);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                break;
            case 1:
                llImport1.setBackground(null);
                llImport2.setBackgroundResource(R.drawable.shape_all_import_select2);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                break;
            case 2:
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport3.setBackgroundResource(R.drawable.shape_all_import_select3);
                llImport4.setBackground(null);
                break;
            case 3:
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackgroundResource(R.drawable.shape_all_import_select4);
                break;
        }
    }

    /**
     * Marks only class i as selected and redraws the grid. An index past the end of the list
     * returns with no change.
     */
    private void setSelectClass(int i) {
        // For example, with 3 classes, i = 3 gives 3 - 1 < 3 and returns.
        if (classifyStatistics == null || classifyStatistics.size() - 1 < i) return;
        for (int j = 0; j < classifyStatistics.size(); j++) {
            ScheduleStaticsBean.ClassifyStatisticsBean classifyStatisticsBean = classifyStatistics.get(j);
            if (i == j) {
                classifyStatisticsBean.setSelct(true);
            } else {
                classifyStatisticsBean.setSelct(false);
            }
        }
        // A full refresh, because the flags of every item may have changed.
        classStaticsAdapter.notifyDataSetChanged();
    }

    /**
     * Unregisters from EventBus to match the register call in setUpData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads with the current month and filters when one of the listed schedule add, delete,
     * modify or completion-time strings arrives; other strings are ignored.
     */
    @Subscribe
    public void recieveCallback(String s) {
        if ("event_key_static_add_schedule_refresh".equals(s)
                || "event_key_static_delete_schedule_refresh".equals(s)
                || "event_key_static_modify_schedule_refresh".equals(s)
                || "event_key_complete_time_refresh".equals(s)) {
            getMonthReport(currentDateTime, classfiId, importId);
        }
    }

    /**
     * 事件
     *
     * @param eventActionBean
     */
    @Subscribe
    public void recieveCallback(EventActionBean eventActionBean) {
        if ("event_key_schedule_update".equals(eventActionBean.getAction_key())
                || "event_key_todo_update".equals(eventActionBean.getAction_key())) {
            getMonthReport(currentDateTime, classfiId, importId);
        }
    }
}
