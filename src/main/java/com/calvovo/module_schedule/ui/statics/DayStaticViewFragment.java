/*
 * Shows one day's statistics of used time: a header with the total, a pie chart, a class grid or
 * four importance rows, and a swipeable list of that day's items. Every refresh goes through
 * getDayReport, which posts the day and the current class and importance filters; setUpWidghtData
 * then rebinds the header, the rows, the list and the pie for the active mode. Taps on the pie,
 * the class grid, the importance rows or the all label change the shared filter fields classfiId
 * and importId and trigger a reload. Deleting an item or recording its time calls the server, then
 * posts an EventBus string that this fragment receives and answers with another reload.
 */
package com.calvovo.module_schedule.ui.statics;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.base.BasePermissionFragment;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.DeleteBean;
import com.calvovo.module_schedule.bean.ScheduleStaticsBean;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.utils.ScheduleDateUtils;
import com.calvovo.module_schedule.utils.ScheduleShareUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.chart.ChartFactory;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.ui.chart.pie.PieChartScheduleUIHolder;
import com.calvovo.ui.chart.pie.PieChartUIListener;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.widget.toast.ToastUtils;
import com.qcchart.mikephil.charting.data.Entry;
import com.qcchart.mikephil.charting.data.PieEntry;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Gets day changes from ScheduleStaticsActivity through OnTimeChangeListener and share requests
 * through onShare. All other refreshes come from its own listeners and from EventBus strings,
 * which it receives between setUpData and onDestroy.
 */
public class DayStaticViewFragment extends BasePermissionFragment implements ScheduleStaticsActivity.OnTimeChangeListener {
    /**
     * Chart container. Its obtain call in setUpView produces the holder kept in mBarChartUIAPI,
     * and its visibility swaps with pieEmpty depending on whether the day has any used time.
     */
    private ChartFactory pieChart1;
    private ImageView imAddSchedule;
    private SwipeRecyclerView rvList;
    private NestedScrollView scrollView;
    private LinearLayout llLine1;
    private View llLine2;
    /**
     * Header for the total used time. Each number view is paired with the unit view whose name
     * ends in _t, and setUpWidghtData always shows or hides the two of a pair together.
     */
    private TextView tvDay, tv_day_t;
    private TextView tvHour, tv_hour_t;
    private TextView tvMinute, tv_minute_t;
    /**
     * Widgets of the four importance rows. Row n shows its share as a percent title and its day,
     * hour and minute numbers, and the clickable llImport n wraps it.
     */
    private TextView tvImportTitle1;
    private TextView tvDay1;
    private TextView tvDayNum1;
    private TextView tvDay2;
    private TextView tvDayNum2;
    private TextView tvDay3;
    private TextView tvDayNum3;
    private TextView tvDay4;
    private TextView tvDayNum4;
    private TextView tvHour1;
    private TextView tvHourNum1;
    private TextView tvMinute1;
    private TextView tvMinuteNum1;
    private TextView tvImportTitle2;
    private TextView tvHour2;
    private TextView tvHourNum2;
    private TextView tvMinute2;
    private TextView tvMinuteNute2;
    private TextView tvImportTitle3;
    private TextView tvHour3;
    private TextView tvHourNum3;
    private TextView tvMinute3;
    private TextView tvMinuteNum3;
    private TextView tvImportTitle4;
    private TextView tvHour4;
    private TextView tvHourNum4;
    private TextView tvMinute4;
    private TextView tvMinuteNum4;
    private TextView tvAll;
    /**
     * Clickable importance rows. Row 1 selects importance value "3", row 2 "2", row 3 "1" and row
     * 4 "0", and row n reads entry n-1 of importanceStatistics.
     */
    private LinearLayout llImport1;
    private LinearLayout llImport2;
    private LinearLayout llImport3;
    private LinearLayout llImport4;
    /**
     * Mode tabs: the left one selects class mode and the right one importance mode, both through
     * changeSelect.
     */
    private SkinCompatTextView allLeftBtn;
    private SkinCompatTextView allRightBtn;
    /**
     * False means class mode (class grid and class pie); true means importance mode (four rows and
     * importance pie). It decides which pie setUpWidghtData builds and how pie clicks are matched.
     */
    private boolean isFourView = false;
    private RecyclerView rvClass;
    private ClassStaticsAdapter classStaticsAdapter;
    private DayStaticsAdapter dayStaticsAdapter;
    private PieChartScheduleUIHolder mBarChartUIAPI;
    /**
     * Class list from the last report loaded in class mode. Pie clicks and grid clicks use it to
     * find the selected row, so it must line up with the pie built from it.
     */
    private List<ScheduleStaticsBean.ClassifyStatisticsBean> classifyStatistics;
    /**
     * Importance list from the last report loaded in importance mode. The row click handlers read
     * entries 0 to 3 of it to decide whether to highlight a slice. setImportDatas reads the list
     * straight from the response and does not update this field.
     */
    private List<ScheduleStaticsBean.ImportanceStatisticsBean> importanceStatistics;
    /**
     * Holds the most recent time dialog, so the completion callbacks in setCompleteTime can
     * dismiss it once the sync has finished.
     */
    private IDialogDataApi takeTimeDialog;
    /**
     * Label that clears the active filter. It uses the theme color at size 16 while no filter is
     * active, and the hint color at size 14 while a class or importance is selected.
     */
    private TextView tvChartAll;
    /**
     * True while a slice or filter selection is in effect. onNothingSelected uses it to skip a
     * reload when nothing was selected, so one deselect causes at most one request.
     */
    private boolean pieSelected = false;
    /**
     * Last successful report. setUpWidghtData receives it directly, so the field itself is only
     * written here.
     */
    private ScheduleStaticsBean scheduleStaticsBean;
    /**
     * Current class filter, with its name for the add screen. Null means no class filter, and
     * getDayReport leaves out classifyId when it is empty.
     */
    private String classfiId;
    private String classfiname;
    /**
     * Current importance filter ("0" to "3"). Null means all importances, and getDayReport leaves
     * out importance when it is empty.
     */
    private String importId;
    /**
     * Day whose report is shown. It starts at the current moment and is replaced by onTimeChange.
     * getDayReport only uses its yyyyMMdd form.
     */
    private DateTime currentDateTime = DateTime.now();
    private RelativeLayout llImportAll;
    /**
     * Text shown instead of the pie and the all label when the day's total used time is "0".
     */
    private TextView pieEmpty;
    @Override
    protected int generateLayout() {
        return R.layout.layout_schedule_day_statics;
    }

    @Override
    protected void setUpView(View inflate) {
        tvDay = (TextView) inflate.findViewById(R.id.tv_day);
        tvHour = (TextView) inflate.findViewById(R.id.tv_hour);
        tvMinute = (TextView) inflate.findViewById(R.id.tv_minute);
        tv_day_t = (TextView) inflate.findViewById(R.id.tv_day_t);
        tv_hour_t = (TextView) inflate.findViewById(R.id.tv_hour_t);
        tv_minute_t = (TextView) inflate.findViewById(R.id.tv_minute_t);
        pieChart1 = inflate.findViewById(R.id.pie_chart1);
        tvChartAll = inflate.findViewById(R.id.tv_chart_all);
        pieEmpty = inflate.findViewById(R.id.tv_empty);
        imAddSchedule = inflate.findViewById(R.id.im_add_schedule);
        rvList = inflate.findViewById(R.id.rv_list);
        scrollView = inflate.findViewById(R.id.scrollView);
        llLine1 = inflate.findViewById(R.id.ll_line1);
        tvImportTitle1 = inflate.findViewById(R.id.tv_import_title1);
        tvDay1 = inflate.findViewById(R.id.tv_day1);
        tvDayNum1 = inflate.findViewById(R.id.tv_day_num1);
        tvDay2 = inflate.findViewById(R.id.tv_day2);
        tvDayNum2 = inflate.findViewById(R.id.tv_day_num2);
        tvDay3 = inflate.findViewById(R.id.tv_day3);
        tvDayNum3 = inflate.findViewById(R.id.tv_day_num3);
        tvDay4 = inflate.findViewById(R.id.tv_day4);
        tvDayNum4 = inflate.findViewById(R.id.tv_day_num4);
        tvHour1 = inflate.findViewById(R.id.tv_hour1);
        tvHourNum1 = inflate.findViewById(R.id.tv_hour_num1);
        tvMinute1 = inflate.findViewById(R.id.tv_minute1);
        tvMinuteNum1 = inflate.findViewById(R.id.tv_minute_num1);
        tvImportTitle2 = inflate.findViewById(R.id.tv_import_title2);
        tvHour2 = inflate.findViewById(R.id.tv_hour2);
        tvHourNum2 = inflate.findViewById(R.id.tv_hour_num2);
        tvMinute2 = inflate.findViewById(R.id.tv_minute2);
        tvMinuteNute2 = inflate.findViewById(R.id.tv_minute_nute2);
        llLine2 = inflate.findViewById(R.id.ll_line2);
        tvImportTitle3 = inflate.findViewById(R.id.tv_import_title3);
        tvHour3 = inflate.findViewById(R.id.tv_hour3);
        tvHourNum3 = inflate.findViewById(R.id.tv_hour_num3);
        tvMinute3 = inflate.findViewById(R.id.tv_minute3);
        tvMinuteNum3 = inflate.findViewById(R.id.tv_minute_num3);
        tvImportTitle4 = inflate.findViewById(R.id.tv_import_title4);
        tvHour4 = inflate.findViewById(R.id.tv_hour4);
        tvHourNum4 = inflate.findViewById(R.id.tv_hour_num4);
        tvMinute4 = inflate.findViewById(R.id.tv_minute4);
        tvMinuteNum4 = inflate.findViewById(R.id.tv_minute_num4);
        tvAll = inflate.findViewById(R.id.tv_all);
        llImport1 = inflate.findViewById(R.id.ll_import1);
        llImport2 = inflate.findViewById(R.id.ll_import2);
        llImport3 = inflate.findViewById(R.id.ll_import3);
        llImport4 = inflate.findViewById(R.id.ll_import4);
        allLeftBtn = inflate.findViewById(R.id.left_btn);
        allRightBtn = inflate.findViewById(R.id.right_btn);
        rvClass = inflate.findViewById(R.id.rv_class);
        llImportAll = inflate.findViewById(R.id.ll_import_all);
        // The cast assumes that BAR_LIT_PG_SCHEDULE_D yields a PieChartScheduleUIHolder. Every
        // later highlight, selection and show call goes through this holder, so it must exist
        // before setListenner runs.
        mBarChartUIAPI = (PieChartScheduleUIHolder) pieChart1.obtain(ChartType.BAR_LIT_PG_SCHEDULE_D);
        //布局完成后滚动到顶部
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. Both recieveCallback methods depend on it
        // to reload after deletes, edits and time changes.
        EventBus.getDefault().register(this);
        // Starts with no data. The list is filled later by setNewData in setUpWidghtData.
        dayStaticsAdapter = new DayStaticsAdapter(null);
        // Each row gets one right-side swipe item: a 90dp delete button with white text on a fixed
        // red background. No position is excluded.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public boolean shouldShowSwapMenu(int position) {
                return true;
            }

            @Override
            public int[] getMargins() {
                return null;
            }

            @Override
            public void onCreateMenu(SwipeMenu leftSwipeMenu, SwipeMenu rightSwipeMenu, int position) {
                SwipeMenuItem warnItem = new SwipeMenuItem(context).setWidth(DpPxConvertUtil.dip2px(context, 90))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setText(R.string.matter_delete)
                        .setTextSize(15)
                        .setBackgroundColor(Color.parseColor("#FFFA4941")).setTextColor(Color.WHITE);
                rightSwipeMenu.addMenuItem(warnItem);
            }
        };
        rvList.setSwipeMenuCreator(mSwipeMenuCreator);
        rvList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed first so that the row does not stay swiped open while the
                // delete request or dialog runs. The size check keeps a stale position from
                // reaching getItem, for example while the empty view is shown.
                menuBridge.closeMenu();
                if (position < dayStaticsAdapter.getData().size()) {
                    scheduleDelete(dayStaticsAdapter.getItem(position));
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // setEmptyView by layout id inflates into the adapter's bound RecyclerView, so the adapter
        // has to be bound first.
        dayStaticsAdapter.bindToRecyclerView(rvList);
        dayStaticsAdapter.setEmptyView(R.layout.schedule_static_empty);
        classStaticsAdapter = new ClassStaticsAdapter();
        // Class statistics are shown as a two-column grid.
        rvClass.setLayoutManager(new GridLayoutManager(context,2));
        rvClass.setAdapter(classStaticsAdapter);
        // First load. Both filters are still null here, so the request covers the whole day in
        // class mode.
        getDayReport(currentDateTime,classfiId,importId);
    }

    @Override
    protected void setListenner() {
        // Opens the add sheet prefilled with the shown day and, when set, the active importance
        // and class, so a new item falls under the current filter.
        imAddSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle bundle = new Bundle();
                // The day is passed as a DateTime under "BASE_BEAN". The add screen receives the
                // date, not the current time.
                bundle.putSerializable("BASE_BEAN", currentDateTime);
                if(!TextUtils.isEmpty(importId)){
                    bundle.putString("extra_important", importId);
                }
                //新建日程分类
                if(!TextUtils.isEmpty(classfiId)){
                    bundle.putString("CLASSIFY_BEAN", classfiId);
                    bundle.putString("TODOCLASSFY_NAME", classfiname);
                }
                ScheduleAddFragment fragment = new ScheduleAddFragment();
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager(),tag);
            }
        });
        dayStaticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean item = dayStaticsAdapter.getItem(position);
                if("3".equals(item.getTodoType())){
                    TodoHelperUtils.queryTodoById(StringUtils.parseLong(item.getId()), new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            if(null != entity){
                                JumpUtils.scheduleJump(context,entity, "");
                            }
                        }
                        @Override
                        public void onFail(String msg) {
                            LogUtil.Log.e(tag,msg);
                        }
                    });
                }else{
                    ScheduleHelperUtils.queryScheduleById(String.valueOf(item.getId()), item.getTodoTime(), new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            if(null != entity){
                                JumpUtils.scheduleJump(context,entity, "");
                            }
                        }
                        @Override
                        public void onFail(String msg) {
                            LogUtil.Log.e(tag,msg);
                        }
                    });
                }
            }
        });
        dayStaticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The take-time button opens a day/hour/minute dialog preset with the item's used
                // time, and sends the chosen duration to setCompleteTime.
                if(view.getId() == R.id.tv_take_time){//记录时间
                    final ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean item = dayStaticsAdapter.getItem(position);
                    takeTimeDialog = DialogFactory.obtainDialog(getContext(), DialogType.FILTER_TIME_DAY_HOUR_MIN_CLEAR_TIME);
                    takeTimeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                        @Override
                        public void onConfirmClick(List<ParseData> mParseDataList) {
                            // Only the first parsed value is used. Its getSecond is the duration
                            // in seconds that is sent as completeTime.
                            if(mParseDataList != null && mParseDataList.get(0) != null){
                                long second = mParseDataList.get(0).getSecond();
                                setCompleteTime(item,second);
                            }
                        }

                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onCancel() {
                            // The dialog's onCancel path sends 0, which resets the recorded time.
                            // The cancel button (onCancelClick) does nothing.
                            setCompleteTime(item,0);
                        }
                    });
                    // AccessUtil converts the stored usedTime into the dialog's initial day, hour
                    // and minute selection.
                    takeTimeDialog.onShow(AccessUtil.accessDayWithHourAndMin(DialogType.FILTER_TIME_DAY_HOUR_MIN, String.valueOf(item.getUsedTime())));
                }
            }
        });
        // Selecting a row sets importId, restyles the all label and the row backgrounds, and
        // highlights the matching slice only if its share is numeric and at least 0.1. The report
        // is then reloaded with the new filter. Tapping the row that is already selected does
        // nothing.
        llImport1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("3".equals(importId)){
                    return;
                }
                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                tvChartAll.setTextSize(14);
                importId = "3";
                tvAll.setBackgroundResource(R.drawable.shape_white_fill_360);
                tvAll.setTextColor(context.getResources().getColor(R.color.qc_littleprogram_title_color));
                llImport1.setBackgroundResource(R.drawable.shape_all_import_select1);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                // The size check guards against a list from an older or shorter report. Without
                // it, get(0) could throw before the first importance-mode load.
                if(null != importanceStatistics && importanceStatistics.size() > 0) {
                    ScheduleStaticsBean.ImportanceStatisticsBean bean = importanceStatistics.get(0);
                    if (!TextUtils.isEmpty(bean.getPtc()) && RegularUtil.isNumeric(bean.getPtc())) {
                        if (Float.parseFloat(bean.getPtc()) < 0.1) { //小于0.1取消高亮
                            mBarChartUIAPI.highlightValueCancel();
                            pieSelected = false;
                        } else {
                            // Slice index 0 matches row 1 because setUpImportPie adds entries in
                            // list order 0 to 3.
                            mBarChartUIAPI.setSelectId(0);
                            pieSelected = true;
                        }
                    }
                }
                // Reloads with the existing class filter too. In importance mode classfiId is
                // normally null because changeSelect clears it.
                getDayReport(currentDateTime,classfiId,importId);
            }
        });
        // Same flow as the first row, for importance "2" and list entry 1, which is pie slice 1.
        llImport2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("2".equals(importId)){
                    return;
                }
                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                tvChartAll.setTextSize(14);
                importId = "2";
                tvAll.setBackgroundResource(R.drawable.shape_white_fill_360);
                tvAll.setTextColor(context.getResources().getColor(R.color.qc_littleprogram_title_color));
                llImport2.setBackgroundResource(R.drawable.shape_all_import_select2);
                llImport1.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                if(null != importanceStatistics && importanceStatistics.size() > 1) {
                    ScheduleStaticsBean.ImportanceStatisticsBean bean = importanceStatistics.get(1);
                    if (!TextUtils.isEmpty(bean.getPtc()) && RegularUtil.isNumeric(bean.getPtc())) {
                        if (Float.parseFloat(bean.getPtc()) < 0.1) { //小于0.1取消高亮
                            mBarChartUIAPI.highlightValueCancel();
                            pieSelected = false;
                        } else {
                            mBarChartUIAPI.setSelectId(1);
                            pieSelected = true;
                        }
                    }
                }
                getDayReport(currentDateTime,classfiId,importId);
            }
        });
        // Same flow as the first row, for importance "1" and list entry 2, which is pie slice 2.
        llImport3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(importId)){
                    return;
                }
                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                tvChartAll.setTextSize(14);
                importId = "1";
                tvAll.setBackgroundResource(R.drawable.shape_white_fill_360);
                tvAll.setTextColor(context.getResources().getColor(R.color.qc_littleprogram_title_color));
                llImport3.setBackgroundResource(R.drawable.shape_all_import_select3);
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport4.setBackground(null);
                if(null != importanceStatistics && importanceStatistics.size() > 2) {
                    ScheduleStaticsBean.ImportanceStatisticsBean bean = importanceStatistics.get(2);
                    if (!TextUtils.isEmpty(bean.getPtc()) && RegularUtil.isNumeric(bean.getPtc())) {
                        if (Float.parseFloat(bean.getPtc()) < 0.1) { //小于0.1取消高亮
                            mBarChartUIAPI.highlightValueCancel();
                            pieSelected = false;
                        } else {
                            mBarChartUIAPI.setSelectId(2);
                            pieSelected = true;
                        }
                    }
                }
                getDayReport(currentDateTime,classfiId,importId);
            }
        });
        // Same flow as the first row, for importance "0" and list entry 3, which is pie slice 3.
        llImport4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(importId)){
                    return;
                }
                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                tvChartAll.setTextSize(14);
                importId = "0";
                tvAll.setBackgroundResource(R.drawable.shape_white_fill_360);
                tvAll.setTextColor(context.getResources().getColor(R.color.qc_littleprogram_title_color));
                llImport4.setBackgroundResource(R.drawable.shape_all_import_select4);
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                if(null != importanceStatistics && importanceStatistics.size() > 3) {
                    ScheduleStaticsBean.ImportanceStatisticsBean bean = importanceStatistics.get(3);
                    if (!TextUtils.isEmpty(bean.getPtc()) && RegularUtil.isNumeric(bean.getPtc())) {
                        if (Float.parseFloat(bean.getPtc()) < 0.1) { //小于0.1取消高亮
                            mBarChartUIAPI.highlightValueCancel();
                            pieSelected = false;
                        } else {
                            mBarChartUIAPI.setSelectId(3);
                            pieSelected = true;
                        }
                    }
                }
                getDayReport(currentDateTime,classfiId,importId);
            }
        });
        // Slice taps set the filter of the active mode and reload. A deselect clears that filter.
        // onItemClick is left empty.
        mBarChartUIAPI.setListener(new PieChartUIListener() {
            @Override
            public void onItemClick(String value, int count) {
            }

            @Override
            public void onPieClick(int count, Entry entry) {
                // In importance mode a slice is matched by its label. setUpImportPie sets the
                // label from ScheduleDateUtils.getImportance, so a match needs that text to equal
                // the row's importanceDesc. If nothing matches, nothing changes.
                if (isFourView) {
                    if (null != importanceStatistics && importanceStatistics.size() > 0) { //防止数据不对齐
                        PieEntry item = (PieEntry) entry;
                        for (int i = 0; i < importanceStatistics.size(); i++) {
                            ScheduleStaticsBean.ImportanceStatisticsBean bean = importanceStatistics.get(i);
                            if (item.getValueString().equals(bean.getImportanceDesc())) {
                                setImportSelect(i);
                                rvList.smoothCloseMenu();
                                pieSelected = true;
                                //重新加载修改的数据显示光标
                                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                                tvChartAll.setTextSize(14);
                                // The filter is the row's importanceValue rather than a fixed
                                // string, so the request uses whatever value the server returned
                                // for that row.
                                importId = bean.getImportanceValue();
                                getDayReport(currentDateTime, classfiId, importId);
                                break;
                            }
                        }
                    }
                } else {
                    // In class mode a slice is matched by the id set with setId in setUpClassPie,
                    // which is the class id. Slices of classes with zero time or zero share are
                    // never built, so the pie index and the list index can differ, which is why
                    // the match goes by id rather than position.
                    if (null != classifyStatistics && classifyStatistics.size() > count) { //防止数据不对齐
                        PieEntry item = (PieEntry) entry;
                        for (int i = 0; i < classifyStatistics.size(); i++) {
                            ScheduleStaticsBean.ClassifyStatisticsBean bean = classifyStatistics.get(i);
                            if (null != item.getId() && item.getId().equals(bean.getClassifyId())) {
                                pieSelected = true;
                                // Marks the matching grid cell as selected before the reload
                                // replaces the list. setUpClassPie then marks it again from
                                // classfiId.
                                setSelectClass(i);
                                //重新加载修改的数据显示光标
                                tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                                tvChartAll.setTextSize(14);
                                classfiId = bean.getClassifyId();
                                classfiname = bean.getClassifyName();
                                getDayReport(currentDateTime, classfiId, importId);
                                break;
                            }
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected() {
                if(!pieSelected){ //防止多次刷新数据
                    return;
                }
                // Clearing the flag first means a second onNothingSelected for the same deselect
                // returns at the guard above.
                pieSelected = false;
                tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                tvChartAll.setTextSize(16);
                // Only the filter of the active mode is cleared. In importance mode the row
                // backgrounds are reset as well.
                if(isFourView){
                    importId = null;
                    setImportSelect(-1);
                    getDayReport(currentDateTime,classfiId,importId);
                }else{
                    classfiId = null;
                    getDayReport(currentDateTime,classfiId,importId);
                }
            }
        });
        // Returns to the unfiltered report. It does nothing if the active mode has no filter set,
        // which avoids a needless request.
        tvChartAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFourView){
                    if(null == importId){
                        return;
                    }
                    classfiId = null;
                    importId = null;
                    pieSelected = false;
                    //默认处理
                    llImport1.setBackground(null);
                    llImport2.setBackground(null);
                    llImport3.setBackground(null);
                    llImport4.setBackground(null);
                    tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                    tvChartAll.setTextSize(16);
                    // Both branches clear both filters and the chart highlight, so the next report
                    // is the whole day whichever mode is active.
                    mBarChartUIAPI.highlightValueCancel();
                    getDayReport(currentDateTime,classfiId,importId);
                }else{
                    if(null == classfiId){
                        return;
                    }
                    importId = null;
                    classfiId = null;
                    pieSelected = false;
                    //默认处理
                    tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                    tvChartAll.setTextSize(16);
                    mBarChartUIAPI.highlightValueCancel();
                    getDayReport(currentDateTime,classfiId,importId);
                }
            }
        });
        // Selecting a grid cell sets the class filter and closes any open swipe menu. Tapping the
        // class that is already selected does nothing.
        classStaticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleStaticsBean.ClassifyStatisticsBean bean = classStaticsAdapter.getItem(position);
                if(null != bean){
                    if(null != classfiId && classfiId.equals(bean.getClassifyId())){
                        return;
                    }
                    rvList.smoothCloseMenu();
                    tvChartAll.setTextColor(context.getResources().getColor(R.color.tint_common_form_hint_text_color));
                    tvChartAll.setTextSize(14);
                    // Both the id and the name are kept because the add sheet takes both.
                    classfiId = bean.getClassifyId();
                    classfiname = bean.getClassifyName();
                    //占比不小于0.1时才高亮
                    if(!TextUtils.isEmpty(bean.getPtc()) && RegularUtil.isNumeric(bean.getPtc())
                            && Float.parseFloat(bean.getPtc()) >= 0.1){
                        // The highlight is the slice of this class. A lower or non-numeric share
                        // clears any earlier highlight.
                        mBarChartUIAPI.setSelectId(ScheduleStaticsBean.sliceIndex(classifyStatistics, position));
                        pieSelected = true;
                    } else {
                        pieSelected = false;
                        mBarChartUIAPI.highlightValueCancel();
                    }
                    getDayReport(currentDateTime,classfiId,importId);
                }
            }
        });
        // The left tab goes back to class mode, but only if importance mode is active.
        // changeSelect clears the filters and reloads.
        allLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFourView){
                    return;
                }
                isFourView = false;
                //默认处理
                tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                tvChartAll.setTextSize(16);
                changeSelect();
            }
        });
        // The right tab switches to importance mode, but only if class mode is active.
        // changeSelect clears the filters and reloads.
        allRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFourView){
                    return;
                }
                isFourView = true;
                //默认处理
                tvChartAll.setTextColor(context.getResources().getColor(R.color.qc_theme_operation_color));
                tvChartAll.setTextSize(16);
                changeSelect();
            }
        });
    }

    /**
     * Called when the activity changes the day. The day is stored before the request so that later
     * reloads from events use the new day. The filters are kept across days.
     */
    @Override
    public void onTimeChange( final DateTime mCurrentDateTime) {
        currentDateTime = mCurrentDateTime;
        getDayReport(mCurrentDateTime,classfiId,importId);
    }

    /**
     * Binds a report: the total header, the four importance rows, the day's item list and then the
     * pie of the active mode. The header is skipped if getUsettimes cannot parse the total.
     */
    private void setUpWidghtData(ScheduleStaticsBean bean) {
        String[] usettimes = getUsettimes(bean.getTotalUsedTime());
        if(usettimes != null && usettimes.length == 3){
            // A zero part is hidden together with its unit. For example, total "7200" seconds
            // gives day "0", hour "2" and minute "0", so day is hidden, hour shows 2, and the
            // minute pair is made invisible.
            if(!"0".equals(usettimes[0])) {
                tv_day_t.setVisibility(View.VISIBLE);
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText(usettimes[0]);
            }else{
                tv_day_t.setVisibility(View.GONE);
                tvDay.setVisibility(View.GONE);
            }
            if(!"0".equals(usettimes[1])) {
                tv_hour_t.setVisibility(View.VISIBLE);
                tvHour.setVisibility(View.VISIBLE);
                tvHour.setText(usettimes[1]);
            }else{
                tv_hour_t.setVisibility(View.GONE);
                tvHour.setVisibility(View.GONE);
            }
            if(!"0".equals(usettimes[2])) {
                tv_minute_t.setVisibility(View.VISIBLE);
                tvMinute.setVisibility(View.VISIBLE);
                tvMinute.setText(usettimes[2]);
            }else{
                // A minute value of zero is shown as "0" only when day and hour are both hidden,
                // so a zero total still reads 0 minutes. Otherwise the pair is set INVISIBLE,
                // which hides it but keeps its layout space, unlike GONE.
                if(tv_day_t.getVisibility() == View.GONE && tv_hour_t.getVisibility() == View.GONE){
                    tv_minute_t.setVisibility(View.VISIBLE);
                    tvMinute.setVisibility(View.VISIBLE);
                    tvMinute.setText("0");
                }else{
                    tv_minute_t.setVisibility(View.INVISIBLE);
                    tvMinute.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Rows are bound in both modes, so their numbers stay current even while the class grid is
        // shown.
        setImportDatas(bean);
        //显示日程数据
        List<ScheduleStaticsBean.DayStatisticsBean> dayStatistics = bean.getDayStatistics();
        // Only the first day group is shown. A missing or empty group gives an empty list, which
        // brings up the adapter's empty view.
        if(null != dayStatistics && dayStatistics.size() > 0){
            List<ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean> dayStatisticItems = dayStatistics.get(0).getDayStatisticItems();
            if(null != dayStatisticItems && dayStatisticItems.size() > 0){
                dayStaticsAdapter.setNewData(dayStatisticItems);
            }else{
                dayStaticsAdapter.setNewData(new ArrayList<>());
            }
        }else{
            dayStaticsAdapter.setNewData(new ArrayList<>());
        }
        // Only the active mode's pie is rebuilt, and only that mode's statistics field is
        // replaced.
        if(!isFourView){
            setUpClassPie(bean);
        }else{
            setUpImportPie(bean);
        }
    }

    /**
     * Builds the class pie and grid. If total used time is "0", the pie and the all label are
     * hidden, the empty text is shown and the grid is emptied.
     */
    private void setUpClassPie(ScheduleStaticsBean bean) {
        if(bean == null){
            return;
        }
        //显示环形图
        if (!"0".equals(bean.getTotalUsedTime())) {
            pieChart1.setVisibility(View.VISIBLE);
            tvChartAll.setVisibility(View.VISIBLE);
            pieEmpty.setVisibility(View.GONE);
            //显示分类统计
            classifyStatistics = bean.getClassifyStatistics();
            // Carries the current filter into the new list, so the selected cell stays highlighted
            // after a reload. The loop stops at the first class id that matches.
            if(!TextUtils.isEmpty(classfiId) && classifyStatistics != null){
                for (int i = 0; i < classifyStatistics.size(); i++) {
                    ScheduleStaticsBean.ClassifyStatisticsBean bean1 = classifyStatistics.get(i);
                    if(classfiId.equals(bean1.getClassifyId())){
                        bean1.setSelct(true);
                        break;
                    }
                }
            }
            classStaticsAdapter.setNewData(classifyStatistics);
            //显示领环形图
            List<PieEntry> entries = new ArrayList<>();
            // Classes with used time "0" or share 0 get no slice. If the class list is null or
            // empty, show is not called.
            if (null != classifyStatistics && classifyStatistics.size() > 0) {
                for (ScheduleStaticsBean.ClassifyStatisticsBean statisticsBean : classifyStatistics) {
                    if (!"0".equals(statisticsBean.getUsedTime())) {
                        if(Float.parseFloat(statisticsBean.getPtc()) == 0){ //占比为0的不显示
                            continue;
                        }
                        // The slice label is built only from the nonzero parts. For example,
                        // usedTime "5400" gives hour "1" and minute "30", so the label is the hour
                        // number and unit followed by the minute number and unit. Zero parts are
                        // dropped.
                        String time = "";
                        String[] usettimes = getUsettimes(statisticsBean.getUsedTime());
                        if(usettimes != null && usettimes.length == 3){
                            time = "0".equals(usettimes[0])?(""):(usettimes[0]+getString(R.string.editRepetition_personalized_day));
                            time = time+("0".equals(usettimes[1])?(""):(usettimes[1]+getString(R.string.schedule_hour)));
                            time = time+("0".equals(usettimes[2])?(""):(usettimes[2]+getString(R.string.schedule_minute)));
                        }
                        // The share is the slice value, so slice sizes follow the server's
                        // percentages.
                        PieEntry entry1 = new PieEntry(Float.valueOf(statisticsBean.getPtc()), time);
                        // Class names longer than five characters are cut to their first five for
                        // the slice text.
                        if(statisticsBean.getClassifyName().length() > 5){
                            entry1.setValueString(statisticsBean.getClassifyName().substring(0, 5));
                        }else{
                            entry1.setValueString(statisticsBean.getClassifyName());
                        }
                        // The class id set here is the key that onPieClick matches against
                        // classifyStatistics.
                        entry1.setId(statisticsBean.getClassifyId());
                        // Values of shares below 5 are not drawn on the slice. For example, a
                        // share of "4.5" hides its value while "12" shows it.
                        if (Float.parseFloat(statisticsBean.getPtc()) < 5) {
                            entry1.setDrawValue(false);
                        }else{
                            entry1.setDrawValue(true);
                        }
                        // The slice color is taken from the local class list only when the class,
                        // its extParams and its color all exist. Otherwise the chart's own color
                        // is used.
                        ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(statisticsBean.getClassifyId()));
                        if(null != classListBeanByClassifyId && classListBeanByClassifyId.getExtParams() != null && classListBeanByClassifyId.getExtParams().getColor() != null) {
                            entry1.setData(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor());
                        }
                        entries.add(entry1);
                    }
                }
                mBarChartUIAPI.show(entries);
            }
        } else {
            // An empty day also empties the grid, so no stale classes remain selectable.
            pieChart1.setVisibility(View.GONE);
            tvChartAll.setVisibility(View.GONE);
            pieEmpty.setVisibility(View.VISIBLE);
            classStaticsAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Builds the importance pie from exactly the first four entries, in list order, each with a
     * fixed color, so slice index n matches list entry n and row n+1. With fewer than four entries
     * the chart is not updated.
     */
    private void setUpImportPie(ScheduleStaticsBean bean) {
        if(bean == null){
            return;
        }
        if (!"0".equals(bean.getTotalUsedTime())) {
            pieChart1.setVisibility(View.VISIBLE);
            tvChartAll.setVisibility(View.VISIBLE);
            pieEmpty.setVisibility(View.GONE);
            // The field is replaced only here, so the row click handlers read the list of the last
            // importance-mode load.
            importanceStatistics = bean.getImportanceStatistics();
            //显示领环形图
            List<PieEntry> entries = new ArrayList<>();
            if(null != importanceStatistics && importanceStatistics.size() >= 4) {
                ScheduleStaticsBean.ImportanceStatisticsBean bean1 = importanceStatistics.get(0);
                String time = "";
                String[] usettimes = getUsettimes(bean1.getUsedTime());
                if (usettimes != null && usettimes.length == 3) {
                    time = "0".equals(usettimes[0]) ? ("") : (usettimes[0] + getString(R.string.editRepetition_personalized_day));
                    time = time + ("0".equals(usettimes[1]) ? ("") : (usettimes[1] + getString(R.string.schedule_hour)));
                    time = time + ("0".equals(usettimes[2]) ? ("") : (usettimes[2] + getString(R.string.schedule_minute)));
                }
                PieEntry entry1 = new PieEntry(Float.valueOf(bean1.getPtc()), time);
                // The slice text comes from the importance value, and onPieClick compares this
                // text with importanceDesc.
                entry1.setValueString(ScheduleDateUtils.getImportance(bean1.getImportanceValue()));
                // As with class slices, values of shares below 5 are not drawn on the slice.
                if (Float.parseFloat(bean1.getPtc()) < 5) {
                    entry1.setDrawValue(false);
                }else{
                    entry1.setDrawValue(true);
                }
                entry1.setData("#FF6E64");
                entries.add(entry1);

                // Entries 1 to 3 repeat the steps for entry 0, each with its own fixed color.
                bean1 = importanceStatistics.get(1);
                time = "";
                usettimes = getUsettimes(bean1.getUsedTime());
                if (usettimes != null && usettimes.length == 3) {
                    time = "0".equals(usettimes[0]) ? ("") : (usettimes[0] + getString(R.string.editRepetition_personalized_day));
                    time = time + ("0".equals(usettimes[1]) ? ("") : (usettimes[1] + getString(R.string.schedule_hour)));
                    time = time + ("0".equals(usettimes[2]) ? ("") : (usettimes[2] + getString(R.string.schedule_minute)));
                }
                entry1 = new PieEntry(Float.valueOf(bean1.getPtc()), time);
                entry1.setValueString(ScheduleDateUtils.getImportance(bean1.getImportanceValue()));
                if (Float.parseFloat(bean1.getPtc()) < 5) {
                    entry1.setDrawValue(false);
                }else{
                    entry1.setDrawValue(true);
                }
                entry1.setData("#F78D3F");
                entries.add(entry1);

                bean1 = importanceStatistics.get(2);
                time = "";
                usettimes = getUsettimes(bean1.getUsedTime());
                if (usettimes != null && usettimes.length == 3) {
                    time = "0".equals(usettimes[0]) ? ("") : (usettimes[0] + getString(R.string.editRepetition_personalized_day));
                    time = time + ("0".equals(usettimes[1]) ? ("") : (usettimes[1] + getString(R.string.schedule_hour)));
                    time = time + ("0".equals(usettimes[2]) ? ("") : (usettimes[2] + getString(R.string.schedule_minute)));
                }
                entry1 = new PieEntry(Float.valueOf(bean1.getPtc()), time);
                entry1.setValueString(ScheduleDateUtils.getImportance(bean1.getImportanceValue()));
                if (Float.parseFloat(bean1.getPtc()) < 5) {
                    entry1.setDrawValue(false);
                }else{
                    entry1.setDrawValue(true);
                }
                entry1.setData("#4ACA78");
                entries.add(entry1);

                bean1 = importanceStatistics.get(3);
                time = "";
                usettimes = getUsettimes(bean1.getUsedTime());
                if (usettimes != null && usettimes.length == 3) {
                    time = "0".equals(usettimes[0]) ? ("") : (usettimes[0] + getString(R.string.editRepetition_personalized_day));
                    time = time + ("0".equals(usettimes[1]) ? ("") : (usettimes[1] + getString(R.string.schedule_hour)));
                    time = time + ("0".equals(usettimes[2]) ? ("") : (usettimes[2] + getString(R.string.schedule_minute)));
                }
                entry1 = new PieEntry(Float.valueOf(bean1.getPtc()), time);
                entry1.setValueString(ScheduleDateUtils.getImportance(bean1.getImportanceValue()));
                if (Float.parseFloat(bean1.getPtc()) < 5) {
                    entry1.setDrawValue(false);
                }else{
                    entry1.setDrawValue(true);
                }
                entry1.setData("#268AF7");
                entries.add(entry1);

                // Called only after all four entries are built. Unlike the class pie, no entry is
                // skipped for a zero share.
                mBarChartUIAPI.show(entries);
            }
        } else {
            // A zero total hides the pie but leaves importanceStatistics unchanged from the last
            // importance load.
            pieChart1.setVisibility(View.GONE);
            tvChartAll.setVisibility(View.GONE);
            pieEmpty.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Fills the four rows from the report's importance list. It reads the list from the response
     * directly, and does nothing when fewer than four entries arrive, leaving the previous values
     * on screen.
     */
    private void setImportDatas(ScheduleStaticsBean bean){
        List<ScheduleStaticsBean.ImportanceStatisticsBean> importanceStatistics = bean.getImportanceStatistics();
        if(null != importanceStatistics && importanceStatistics.size() >= 4){
            String[] usettimes;
            ScheduleStaticsBean.ImportanceStatisticsBean bean1 = importanceStatistics.get(0);
            // A row with used time "0" shows "0%", hides day and hour and shows minute "0". Minute
            // views are never hidden here, so every row always shows a minute value.
            if(!"0".equals(bean1.getUsedTime())) {
                // The share is shown as sent, with a percent sign appended. For example, ptc
                // "37.5" shows as 37.5%.
                tvImportTitle1.setText(bean1.getPtc() + "%");
                usettimes = getUsettimes(bean1.getUsedTime());
                // Unlike the header, zero days or hours are shown as "0" here rather than hidden.
                // The unit views of the minute are not touched.
                if(usettimes != null && usettimes.length == 3){
                    tvDay1.setVisibility(View.VISIBLE);
                    tvDayNum1.setVisibility(View.VISIBLE);
                    tvHour1.setVisibility(View.VISIBLE);
                    tvHourNum1.setVisibility(View.VISIBLE);
                    tvDay1.setText(usettimes[0]);
                    tvHour1.setText(usettimes[1]);
                    tvMinute1.setText(usettimes[2]);
                }else {
                    tvHour1.setVisibility(View.GONE);
                    tvHourNum1.setVisibility(View.GONE);
                    tvDay1.setVisibility(View.GONE);
                    tvDayNum1.setVisibility(View.GONE);
                }
            }else{
                tvImportTitle1.setText("0%");
                tvHour1.setVisibility(View.GONE);
                tvHourNum1.setVisibility(View.GONE);
                tvDay1.setVisibility(View.GONE);
                tvDayNum1.setVisibility(View.GONE);

                tvMinute1.setText("0");
            }
            bean1 = importanceStatistics.get(1);
            if(!"0".equals(bean1.getUsedTime())) {
                tvImportTitle2.setText(bean1.getPtc() + "%");
                usettimes = getUsettimes(bean1.getUsedTime());
                if(usettimes != null && usettimes.length == 3){
                    tvHour2.setVisibility(View.VISIBLE);
                    tvHourNum2.setVisibility(View.VISIBLE);
                    tvDay2.setVisibility(View.VISIBLE);
                    tvDayNum2.setVisibility(View.VISIBLE);
                    tvDay2.setText(usettimes[0]);
                    tvHour2.setText(usettimes[1]);
                    tvMinute2.setText(usettimes[2]);
                }else {
                    tvHour2.setVisibility(View.GONE);
                    tvHourNum2.setVisibility(View.GONE);
                    tvDay2.setVisibility(View.GONE);
                    tvDayNum2.setVisibility(View.GONE);
                }
            }else{
                tvImportTitle2.setText("0%");
                tvHour2.setVisibility(View.GONE);
                tvHourNum2.setVisibility(View.GONE);
                tvDay2.setVisibility(View.GONE);
                tvDayNum2.setVisibility(View.GONE);
                tvMinute2.setText("0");
            }
            bean1 = importanceStatistics.get(2);
            if(!"0".equals(bean1.getUsedTime())) {
                tvImportTitle3.setText(bean1.getPtc() + "%");
                usettimes = getUsettimes(bean1.getUsedTime());
                if(usettimes != null && usettimes.length == 3){
                    tvHour3.setVisibility(View.VISIBLE);
                    tvHourNum3.setVisibility(View.VISIBLE);
                    tvDay3.setVisibility(View.VISIBLE);
                    tvDayNum3.setVisibility(View.VISIBLE);
                    tvDay3.setText(usettimes[0]);
                    tvHour3.setText(usettimes[1]);
                    tvMinute3.setText(usettimes[2]);
                }else {
                    tvHour3.setVisibility(View.GONE);
                    tvHourNum3.setVisibility(View.GONE);
                    tvDay3.setVisibility(View.GONE);
                    tvDayNum3.setVisibility(View.GONE);
                }
            }else{
                tvImportTitle3.setText("0%");
                tvHour3.setVisibility(View.GONE);
                tvHourNum3.setVisibility(View.GONE);
                tvDay3.setVisibility(View.GONE);
                tvDayNum3.setVisibility(View.GONE);
                tvMinute3.setText("0");
            }
            bean1 = importanceStatistics.get(3);
            if(!"0".equals(bean1.getUsedTime())) {
                tvImportTitle4.setText(bean1.getPtc() + "%");
                usettimes = getUsettimes(bean1.getUsedTime());
                if(usettimes != null && usettimes.length == 3){
                    tvHour4.setVisibility(View.VISIBLE);
                    tvHourNum4.setVisibility(View.VISIBLE);
                    tvDay4.setVisibility(View.VISIBLE);
                    tvDayNum4.setVisibility(View.VISIBLE);
                    tvDay4.setText(usettimes[0]);
                    tvHour4.setText(usettimes[1]);
                    tvMinute4.setText(usettimes[2]);
                }else {
                    tvHour4.setVisibility(View.GONE);
                    tvHourNum4.setVisibility(View.GONE);
                    tvDay4.setVisibility(View.GONE);
                    tvDayNum4.setVisibility(View.GONE);
                }
            }else{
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
     * Sharing needs storage write permission. Without it the request is made, and only the
     * all-granted callback goes on to share. A partial grant just shows a tip.
     */
    @Override
    public void onShare(String title) {
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            performRequestPermissions(null, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1, new BasePermissionsActivity.PermissionsResultListener() {
                        @Override
                        public void onPermissionGranted(int... requestCode) {
                            ToastUtils.show(getString(R.string.schedule_on_permission_tips));
                        }
                        @Override
                        public void onPermissionAllGranted() {
                            share(title);
                        }
                    });
        }else{
            share(title);
        }
    }
    /**
     * Builds the share image: a header view with the share title and the given subtitle, placed
     * over a capture of the schedule_ll_share area, then sent to ShareUtils.
     */
    private void share(String title){
        // The header is inflated with the fragment's root as parent for layout params but not
        // attached (false), so it is only used for the capture.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.layout_share_title_sub, (ViewGroup) getView(), false);
        final TextView tv_share_title = (TextView) layoutView.findViewById(R.id.qc_tv_share_title);
        // Type 0 selects which share title ScheduleShareUtils returns for this screen.
        tv_share_title.setText(ScheduleShareUtils.getShareTitle(getContext(), 0));
        final TextView tv_share_sub_title = (TextView) layoutView.findViewById(R.id.qc_tv_share_sub_title);
        tv_share_sub_title.setText(title);
        View scroll = findViewById(R.id.schedule_ll_share); //分享底图

        // ShotUtils combines the header view and the content view with a 20dp spacing value and a
        // white background into one bitmap.
        Bitmap bitmap = ShotUtils.shotContainInflateView(layoutView, ScreenUtils.dip2px(getContext(), 20), Color.WHITE, scroll);
        // The cast assumes the host activity is a BasePermissionsActivity. The path string is
        // passed to ShareUtils with the image.
        ShareUtils.doShare((BasePermissionsActivity)getLifecycleActivity(), bitmap,"/schedule/record_all_main");
    }
    /**
     * Requests the day report and rebinds the screen on success. Empty or null filters are left
     * out of the body, so both null means the whole day. Each call shows the loading dialog, and
     * both the success and error paths hide it.
     */
    private void getDayReport(DateTime day,String classifyId,String importance){
        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        // The day is sent as eight digits in yyyyMMdd form. Its time of day plays no part.
        map.put("startDay",day.toString("yyyyMMdd"));
        if (!TextUtils.isEmpty(classifyId)) {
            map.put("classifyId",classifyId);
        }
        if (!TextUtils.isEmpty(importance)) {
            map.put("importance",importance);
        }
        // The body is the map serialized as JSON. Each call creates its own Retrofit service
        // through HttpUtils.
        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                .getDayReport(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<ScheduleStaticsBean>>() {
                               @Override
                               public void onNext(BaseResult<ScheduleStaticsBean> tBaseResult) {
                                   hideLoadingDialog();
                                   if(tBaseResult.isSuccessful()){
                                       // A successful response with null data leaves the screen
                                       // and scheduleStaticsBean's content untouched apart from
                                       // this assignment. A failed one shows the server message in
                                       // a centered toast.
                                       scheduleStaticsBean = tBaseResult.getData();
                                       if(null != scheduleStaticsBean){
                                           setUpWidghtData(scheduleStaticsBean);
                                       }
                                   }else{
                                       ToastUtils.showCenter(tBaseResult.getMsg());
                                   }
                               }

                               @Override
                               public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                   hideLoadingDialog();
                                   ToastUtils.showCenter(throwable.getMessage());
                               }
                           }
                );
    }
    private void setCompleteTime(final ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean item, long completeTime){
        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        // A value of 0 comes from the dialog's onCancel path in setListenner.
        map.put("completeTime",completeTime);
        map.put("id",item.getId());
        map.put("todoTime",item.getTodoTime());
        if("3".equals(item.getTodoType())){
            HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                    .checklistSetCompleteTime(GsonUtils.createJsonRequestBody(map))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                                   @Override
                                   public void onNext(BaseResult tBaseResult) {
                                       hideLoadingDialog();
                                       if(tBaseResult.isSuccessful()){
                                           //提醒日程状态修改更新
                                           if("3".equals(item.getTodoType())){
                                               // The sync runs before the refresh event is posted.
                                               // Its result flag is ignored, so the dialog closes
                                               // and the reload happens even if the sync reports
                                               // false.
                                               SyncHelperUtils.syncTodo(new CommonBooleanCallBack() {
                                                   @Override
                                                   public void callBack(boolean result) {
                                                       // takeTimeDialog is the dialog opened for this item
                                                       // unless another take-time tap has replaced the
                                                       // field in the meantime.
                                                       takeTimeDialog.onDismiss();
                                                       // recieveCallback handles this string by reloading
                                                       // the report with the current filters.
                                                       EventBus.getDefault().post("event_key_complete_time_refresh");
                                                   }
                                               });
                                           }else{
                                               SyncHelperUtils.syncSchedule(new CommonBooleanCallBack() {
                                                   @Override
                                                   public void callBack(boolean result) {
                                                       takeTimeDialog.onDismiss();
                                                       EventBus.getDefault().post("event_key_complete_time_refresh");
                                                   }
                                               });
                                           }
                                       }else{
                                           ToastUtils.showCenter(tBaseResult.getMsg());
                                       }
                                   }
                                   @Override
                                   public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                       hideLoadingDialog();
                                       ToastUtils.showCenter(throwable.getMessage());
                                   }
                               }
                    );
        }else{
            // For schedule types the same body goes to setCompleteTime, and the schedule store is
            // synced afterwards.
            HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                    .setCompleteTime(GsonUtils.createJsonRequestBody(map))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                                   @Override
                                   public void onNext(BaseResult tBaseResult) {
                                       hideLoadingDialog();
                                       if(tBaseResult.isSuccessful()){
                                           //提醒日程状态修改更新
                                           if("3".equals(item.getTodoType())){
                                               SyncHelperUtils.syncTodo(new CommonBooleanCallBack() {
                                                   @Override
                                                   public void callBack(boolean result) {
                                                       takeTimeDialog.onDismiss();
                                                       EventBus.getDefault().post("event_key_complete_time_refresh");
                                                   }
                                               });
                                           }else{
                                               SyncHelperUtils.syncSchedule(new CommonBooleanCallBack() {
                                                   @Override
                                                   public void callBack(boolean result) {
                                                       takeTimeDialog.onDismiss();
                                                       EventBus.getDefault().post("event_key_complete_time_refresh");
                                                   }
                                               });
                                           }
                                       }else{
                                           ToastUtils.showCenter(tBaseResult.getMsg());
                                       }
                                   }
                                   @Override
                                   public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                       hideLoadingDialog();
                                       ToastUtils.showCenter(throwable.getMessage());
                                   }
                               }
                    );
        }
    }
    private void scheduleDelete(final ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean bean){
        final List<DeleteBean> deleteBeans = new ArrayList<>();
        // A checklist delete sends only the id, with no occurrence times.
        if("3".equals(bean.getTodoType())){
            DeleteBean deleteBean = new DeleteBean();
            deleteBean.setId(bean.getId());
            deleteBeans.add(deleteBean);
            Map<String,Object> map = new HashMap<>();
            map.put("deleteInfos",deleteBeans);
            showLoadingDialog();
            HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                    .checklistDelete(GsonUtils.createJsonRequestBody(map))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                                   @Override
                                   public void onNext(BaseResult tBaseResult) {
                                       hideLoadingDialog();
                                       if(tBaseResult.isSuccessful()){
                                           EventBus.getDefault().post("event_key_static_delete_schedule_refresh");
                                       }else{
                                           ToastUtils.showCenter(tBaseResult.getMsg());
                                       }
                                   }
                                   @Override
                                   public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                       hideLoadingDialog();
                                       ToastUtils.showCenter(throwable.getMessage());
                                   }
                               }
                    );
        }else{
            if("1".equals(bean.getTodoType())){ //计划删除
                DeleteBean deleteBean = new DeleteBean();
                deleteBean.setId(bean.getId());
                List<String> mlist = new ArrayList<>();
                mlist.add(String.valueOf(bean.getTodoTime()));
                deleteBean.setTodoTimes(mlist);
                deleteBeans.add(deleteBean);
                Map<String,Object> map = new HashMap<>();
                map.put("deleteInfos",deleteBeans);
                showLoadingDialog();
                HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                        .planDelete(GsonUtils.createJsonRequestBody(map))
                        .subscribe(new BaseSubscriber<BaseResult>() {
                                       @Override
                                       public void onNext(BaseResult tBaseResult) {
                                           hideLoadingDialog();
                                           if(tBaseResult.isSuccessful()){
                                               EventBus.getDefault().post("event_key_static_delete_schedule_refresh");
                                           }else{
                                               ToastUtils.showCenter(tBaseResult.getMsg());
                                           }
                                       }
                                       @Override
                                       public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                           hideLoadingDialog();
                                           ToastUtils.showCenter(throwable.getMessage());
                                       }
                                   }
                        );
            }else {
                // Repeating items ask first. Nothing is sent until an option is chosen, and cancel
                // does nothing.
                RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder mRepeatTaskDeleteWarningBuilder = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(context)
                        .setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                            @Override
                            public void onDeleteCurrent() {
                                // Deletes only this occurrence, with the same body as a single
                                // plan delete.
                                DeleteBean deleteBean = new DeleteBean();
                                deleteBean.setId(bean.getId());
                                List<String> mlist = new ArrayList<>();
                                mlist.add(String.valueOf(bean.getTodoTime()));
                                deleteBean.setTodoTimes(mlist);
                                // The list is created once per swipe, so each choice adds its own
                                // entry to it before sending.
                                deleteBeans.add(deleteBean);
                                showLoadingDialog();
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("deleteInfos", deleteBeans);
                                HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                                        .planDelete(GsonUtils.createJsonRequestBody(map1))
                                        .subscribe(new BaseSubscriber<BaseResult>() {
                                                       @Override
                                                       public void onNext(BaseResult tBaseResult) {
                                                           hideLoadingDialog();
                                                           if (tBaseResult.isSuccessful()) {
                                                               EventBus.getDefault().post("event_key_static_delete_schedule_refresh");
                                                           } else {
                                                               ToastUtils.showCenter(tBaseResult.getMsg());
                                                           }
                                                       }

                                                       @Override
                                                       public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                                           hideLoadingDialog();
                                                           ToastUtils.showCenter(throwable.getMessage());
                                                       }
                                                   }
                                        );
                            }

                            @Override
                            public void onDeleteToadyAfter() {
                                // Ends the series before this occurrence's day. endDateTime is the
                                // start of that day minus one millisecond, which is the last
                                // moment of the previous day, formatted by
                                // DateUtils.transformDate2YYYYMMddHHmm. For example, an occurrence
                                // at 09:30 on some day gives 23:59:59.999 of the day before.
                                showLoadingDialog();
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("id", bean.getId());
                                map1.put("endDateTime", DateUtils.transformDate2YYYYMMddHHmm(DateUtils.transformYYYYMMddHHmm2Date(bean.getTodoTime()).withTimeAtStartOfDay().plusMillis(-1)));
                                HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                                        .delTodayAndAfterRepeat(GsonUtils.createJsonRequestBody(map1))
                                        .subscribe(new BaseSubscriber<BaseResult>() {
                                                       @Override
                                                       public void onNext(BaseResult tBaseResult) {
                                                           hideLoadingDialog();
                                                           if (tBaseResult.isSuccessful()) {
                                                               EventBus.getDefault().post("event_key_static_delete_schedule_refresh");
                                                           } else {
                                                               ToastUtils.showCenter(tBaseResult.getMsg());
                                                           }
                                                       }

                                                       @Override
                                                       public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                                           hideLoadingDialog();
                                                           ToastUtils.showCenter(throwable.getMessage());
                                                       }
                                                   }
                                        );
                            }

                            @Override
                            public void onDeleteAll() {
                                DeleteBean deleteBean = new DeleteBean();
                                deleteBean.setId(bean.getId());
                                deleteBeans.add(deleteBean);
                                showLoadingDialog();
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("deleteInfos", deleteBeans);
                                HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                                        .planDelete(GsonUtils.createJsonRequestBody(map1))
                                        .subscribe(new BaseSubscriber<BaseResult>() {
                                                       @Override
                                                       public void onNext(BaseResult tBaseResult) {
                                                           hideLoadingDialog();
                                                           if (tBaseResult.isSuccessful()) {
                                                               EventBus.getDefault().post("event_key_static_delete_schedule_refresh");
                                                           } else {
                                                               ToastUtils.showCenter(tBaseResult.getMsg());
                                                           }
                                                       }
                                                       @Override
                                                       public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                                           hideLoadingDialog();
                                                           ToastUtils.showCenter(throwable.getMessage());
                                                       }
                                                   }
                                        );
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                // The dialog is built and shown at once, and all requests happen inside its option
                // callbacks.
                mRepeatTaskDeleteWarningBuilder.createDialog().show();
            }
        }
    }

    // 响应选中分类，修改选中的分类
    private void setSelectClass(int i){
        // Selects exactly one class: entry i is marked and all others are cleared. An index past
        // the end of the list leaves every flag unchanged, and notifyDataSetChanged redraws the
        // grid.
        if(null != classifyStatistics && classifyStatistics.size()-1 >= i){
            for (int j = 0; j < classifyStatistics.size(); j++) {
                ScheduleStaticsBean.ClassifyStatisticsBean bean = classifyStatistics.get(j);
                if(i == j){
                    bean.setSelct(true);
                }else{
                    bean.setSelct(false);
                }
            }
            classStaticsAdapter.notifyDataSetChanged();
        }
    }

    //秒转天时分，返回长度为三
    public static String[] getUsettimes(String value) {
        // Returns null if RegularUtil.isNumeric rejects the value, otherwise a day, hour and
        // minute triple. Leftover seconds are dropped, so "119" gives 1 minute.
        String[] result = null;
        long day, hour, minute;
        if (RegularUtil.isNumeric(value)) {
            long value1 = Long.parseLong(value)/60; //分钟
            if (value1 >= 24 * 60) { //不少于1天
                // For example, "93780" seconds is 1563 minutes, which is 1 day (1440) plus 123
                // minutes, giving hour 2 and minute 3, so the result is ["1","2","3"].
                day = value1 / (24 * 60);
                hour = (value1 - day * 24 * 60) / 60;
                minute = (value1 - day * 24 * 60 - hour * 60);
                result = new String[3];
                result[0] = day + "";
                result[1] = hour + "";
                result[2] = minute + "";
            } else {
                // Under one day the day part is "0". For example, "3600" gives 60 minutes, so
                // ["0","1","0"].
                hour = value1 / 60;
                minute = (value1 - hour * 60);
                result = new String[3];
                result[0] = "0";
                result[1] = hour + "";
                result[2] = minute + "";
            }
        }
        return result;
    }
    //秒转时分，返回长度为二
    public static String[] getUsettimesNoday(String value) {
        // Like getUsettimes but without a day part, so hours are not capped at 24. For example,
        // "93780" gives 1563 minutes, so ["26","3"]. A non-numeric value returns null.
        String[] result = null;
        long hour, minute;
        if (RegularUtil.isNumeric(value)) {
            long value1 = Long.parseLong(value)/60; //分钟
            hour = value1 / 60;
            minute = (value1 - hour * 60);
            result = new String[2];
            result[0] = hour + "";
            result[1] = minute + "";
        }
        return result;
    }

    /**
     * Reloads for the add, delete, modify and time-recorded refresh strings, keeping the current
     * day and filters. Any other string is ignored.
     */
    @Subscribe
    public void recieveCallback(String type){
        if("event_key_static_add_schedule_refresh".equals(type) ||
                "event_key_static_delete_schedule_refresh".equals(type) || "event_key_static_modify_schedule_refresh".equals(type) || "event_key_complete_time_refresh".equals(type)){
            getDayReport(currentDateTime,classfiId,importId);
        }
    }
    @Subscribe
    public void recieveCallback(EventActionBean event) {
        if("event_key_schedule_update".equals(event.getAction_key())||"event_key_todo_update".equals(event.getAction_key())){
            getDayReport(currentDateTime,classfiId,importId);
        }
    }
    //点击全部更换选中分类
    private void changeSelect(){
        // Restyles the two tabs for the new mode, shows the class grid or the importance rows,
        // then clears both filters, the pie highlight and pieSelected before reloading. The next
        // report therefore always starts unfiltered.
        if(!isFourView) { //分类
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
            getDayReport(currentDateTime,classfiId,importId);
        }else{ //重要性
            allLeftBtn.setBackgroundResource(R.drawable.shape_transparent);
            allLeftBtn.setTextColorResId(R.color.tint_common_form_text_color);
            allRightBtn.setBackgroundResource(R.drawable.shape_drawer_schedule_select_bg);
            allRightBtn.setTextColorResId(R.color.dark_common_text_color);
            rvClass.setVisibility(View.GONE);
            llImportAll.setVisibility(View.VISIBLE);
            mBarChartUIAPI.highlightValueCancel();
            classfiId = null;
            importId = null;
            pieSelected = false;
            setImportSelect(-1);
            // The nulls match the fields just cleared, so this request is the unfiltered day as
            // well.
            getDayReport(currentDateTime,null,null);
        }
    }
    //选中重要性显示
    private void setImportSelect(int i){
        // Index 0 to 3 gives that row its own selected background and clears the other three. -1
        // clears all four. Any other value changes nothing.
        switch (i){
            case 0:
                llImport1.setBackgroundResource(R.drawable.shape_all_import_select1);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                break;
            case 1:
                llImport2.setBackgroundResource(R.drawable.shape_all_import_select2);
                llImport1.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                break;
            case 2:
                llImport3.setBackgroundResource(R.drawable.shape_all_import_select3);
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport4.setBackground(null);
                break;
            case 3:
                llImport4.setBackgroundResource(R.drawable.shape_all_import_select4);
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                break;
            case -1:
                llImport1.setBackground(null);
                llImport2.setBackground(null);
                llImport3.setBackground(null);
                llImport4.setBackground(null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in setUpData, so events no longer reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
