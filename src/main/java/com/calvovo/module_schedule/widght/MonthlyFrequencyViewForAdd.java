/*
 * Shows a 7-column grid of 32 month-day cells, where 1 to 31 are calendar days and 32 is the
 * month's last day, and lets the user toggle any number of them. The selection lives on each
 * DatePickerBean inside the adapter, and getResponseDatas pulls out the selected beans for every
 * consumer. Each tap toggles one cell, rebuilds the preview line from the selected days plus a
 * time part taken from the ScheduleEntity, and hands the selection to the registered callback. Set
 * the entity before the user selects anything so the preview includes its time text. The getNotice
 * methods format the same selection as strings.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.repeat.add.MonthlyPlanItemForAddAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

/**添加页面，显示月优先级
 */
public class MonthlyFrequencyViewForAdd extends FrameLayout {
    private RecyclerView rvMonthly;
    private MonthlyPlanItemForAddAdapter monthlyPlanItemAdapter;
    private TextView tvPreview;
    /**
     * Stored and returned only; this class never reads it, and it stays -1 until setAddType is
     * called.
     */
    private int addType = -1;

    public MonthlyFrequencyViewForAdd(@NonNull Context context) {
        this(context, null);
    }

    public MonthlyFrequencyViewForAdd(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthlyFrequencyViewForAdd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order matters: initalizeRes creates the adapter, and both the data setup and the
        // click listener use it.
        initalizeRes();
        initalizeDatas();      //初始化数据源
        initializeListener();  //初始化监听器
    }

    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_monthly_frequency_for_add, this);
        rvMonthly = findViewById(R.id.rv_monthly);
        tvPreview = findViewById(R.id.tv_preview);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMonthly.setLayoutManager(gridLayoutManager);
        monthlyPlanItemAdapter = new MonthlyPlanItemForAddAdapter(null);
        monthlyPlanItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Positions run 0 to 31, so only position 31, the last-day cell, spans two
                // columns; with 7 columns the final row holds positions 28 to 31 as 1+1+1+2 = 5
                // columns.
                if (position > 30) {
                    //第32项（最后一天）占两格
                    return 2;
                }
                return 1;
            }
        });
        rvMonthly.setAdapter(monthlyPlanItemAdapter);
    }

    /**是否需要处理预览文字
     *
     * @return
     */
    public boolean isNoNeedNoticeString() {
        return noNeedNoticeString;
    }

    /**设置是否需要处理预览文字
     * @param noNeedNoticeString
     */
    public void setNoNeedNoticeString(boolean noNeedNoticeString) {
        this.noNeedNoticeString = noNeedNoticeString;
    }

    /**
     * True by default; while it is true the preview is rebuilt and made visible, and when it is
     * false setUpTextReviewString returns at once and leaves the preview untouched.
     */
    private boolean noNeedNoticeString = true;


    private ScheduleEntity scheduleEntity;
    private DateTime lastPickTime;
    private DatePickerBean lastTouchBean;
    private MonthlyFrequencyCallback callback;
    /**
     * 初始化数据源
     */
    private void initalizeDatas() {
        List<DatePickerBean> datePickerBeans = new ArrayList<>();
        // Builds 32 beans whose intValue equals the day, so 32 stands for the last day rather than
        // a calendar date.
        for (int i = 1; i <= 32; i++) {
            DatePickerBean pickerBean = new DatePickerBean();
            pickerBean.setDay(i);
            pickerBean.setIntValue(i);
            pickerBean.setStrValue(i == 32 ? TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay) : i + StringUtils.getDay());
            pickerBean.setHour(-1);
            String day = i + "";
            String current = DateTime.now().getDayOfMonth() + "";
            // Compares day numbers as strings to preselect today; on the 15th only day 15 starts
            // selected, and day 32 can never match because getDayOfMonth tops out at 31.
            if (day.equals(current))
                pickerBean.setSelected(true);
            pickerBean.setMinute(-1);
            datePickerBeans.add(pickerBean);
        }
        // Fills the adapter's own list in place instead of replacing it, then redraws every row.
        monthlyPlanItemAdapter.getData().clear();
        monthlyPlanItemAdapter.getData().addAll(datePickerBeans);
        monthlyPlanItemAdapter.notifyDataSetChanged();
    }


    /**
     * 初始化数据源，无选中
     */
    public void initalizeDatasNoSelect() {
        // Builds the same 32 items as the constructor does, but none starts selected, for callers
        // that begin from an empty choice.
        List<DatePickerBean> datePickerBeans = new ArrayList<>();
        for (int i = 1; i <= 32; i++) {
            DatePickerBean pickerBean = new DatePickerBean();
            pickerBean.setDay(i);
            pickerBean.setIntValue(i);
            pickerBean.setStrValue(i == 32 ? TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay) : i + StringUtils.getDay());
            pickerBean.setHour(-1);
            pickerBean.setMinute(-1);
            datePickerBeans.add(pickerBean);
        }
        monthlyPlanItemAdapter.getData().clear();
        monthlyPlanItemAdapter.getData().addAll(datePickerBeans);
        monthlyPlanItemAdapter.notifyDataSetChanged();
    }

    /**
     * 设置月优先的基本数据，用于选中记录
     *
     * @param selectDatas
     */
    public void setMonthViewBasicData(ArrayList<DatePickerBean> selectDatas) {
        // The given beans replace the grid contents, so their selected flags become the current
        // selection.
        monthlyPlanItemAdapter.setNewData(selectDatas);
        if (noNeedNoticeString)
            setUpTextReviewString(getResponseDatas() == null ? new ArrayList<DatePickerBean>() : getResponseDatas());
    }

    public String getNoticeTextString() {
        return tvPreview.getText().toString();
    }

    /**
     * 初始化监听器
     */
    private void initializeListener() {
        monthlyPlanItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped day and redraws only that cell; the preview and the callback
                // then each get their own fresh list of selected beans.
                DatePickerBean datePickerBean = monthlyPlanItemAdapter.getItem(position);
                datePickerBean.setSelected(!datePickerBean.isSelected());
                monthlyPlanItemAdapter.notifyItemChanged(position);
                setUpTextReviewString(getResponseDatas());
                if (callback != null) {
                    callback.monthlyCallback(getResponseDatas());
                }
            }
        });
    }

    /**
     * Only decides whether the preview is made visible; nothing in this class hides it again when
     * this is false.
     */
    private boolean needShow = true;

    public void setUpPreViewVisibility(boolean needShow) {
        this.needShow = needShow;
    }

    public ScheduleEntity getScheduleEntity() {
        return scheduleEntity;
    }

    public void setScheduleEntity(ScheduleEntity scheduleEntity) {
        this.scheduleEntity = scheduleEntity;
    }

    /**
     * 配置预览文字
     */
    private void setUpTextReviewString(List<DatePickerBean> selectDatas) {
        if (noNeedNoticeString) {
            if (needShow)
                tvPreview.setVisibility(View.VISIBLE);
        }else {
            return;
        }
        // Sorts by day number so the preview reads in ascending order; the list comes from
        // getResponseDatas as a new list, so the adapter's order stays as it was.
        Collections.sort(selectDatas, new Comparator<DatePickerBean>() {
            @Override
            public int compare(DatePickerBean o1, DatePickerBean o2) {
                return o1.getIntValue() - o2.getIntValue();
            }
        });

        StringBuilder sb = new StringBuilder();
        for (DatePickerBean datePickerBean : selectDatas) {
            sb.append(datePickerBean.getIntValue()).append(StringUtils.getSpecialStr());
        }
        // Drops the last character appended after the final day; with no selection the builder is
        // empty and is left alone.
        if(sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        sb.append(StringUtils.getDay());
        // Marks where the day list and its suffix end, so the later "32" replacement touches only
        // that part and never digits inside the time text.
        int dayLength = sb.length();
        // 获取提醒时间
        String timeStr = "";
        if (scheduleEntity != null) {
            if (scheduleEntity != null && "ad".equals(scheduleEntity.getTodosubtype())) {
                long duration1 = scheduleEntity.getDuration();
                int lastDay = ScheduleEntityUtils.getLastDay(duration1);
                if (lastDay > 1)
                    timeStr += BaseApplication.getStr(R.string.ui_duration_day, lastDay);
            } else if ("d".equals(scheduleEntity.getTodosubtype())) {
                String[] repeatDurationTimeStr = ScheduleEntityUtils.getRepeatDurationTimeStr(scheduleEntity.getTodotime(), scheduleEntity.getDuration(), true);
                timeStr += repeatDurationTimeStr[0] + (repeatDurationTimeStr.length > 1 ? repeatDurationTimeStr[1] : "");
            } else {
                timeStr = com.calvovo.lib_qccommon.utils.StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime());
            }
        }

        sb.append(StringUtils.spaceOtherLanguage()).append(timeStr);
        // Appending ", " and then deleting its comma leaves a single trailing space after the time
        // text.
        sb.append(", ");
        if (sb.length() > 0)
            sb.deleteCharAt(sb.lastIndexOf(","));

        // The "32日" pattern is replaced first, so the suffix goes along with the number when it
        // follows it. For example, with days 5 and 32 the day part becomes 5, the separator and
        // then the last-day text.
        String shiftDayString= sb.substring(0, dayLength)
                .replaceAll("32日", TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay))
                .replaceAll("32", TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay)) + sb.substring(dayLength);
        // Puts the day-and-time string into the monthly reminder template; the check below reads
        // the entity again through getScheduleEntity.
        String text=getContext().getString(R.string.addMatter_remindOfAMonth,shiftDayString);
        //文案特殊处理
        ScheduleEntity scheduleEntity = getScheduleEntity();
        if (scheduleEntity != null && "ad".equals(scheduleEntity.getTodosubtype())
        ||  getScheduleEntity()==null|| getScheduleEntity().getTodotime() == 0L){
            text=text +" "+getContext().getString(R.string.android_matter_displayedTodaySchedule);
        }

        SpannableString spannableString = new SpannableString(text);
        // Finds the day-and-time string inside the template so only that part is tinted with the
        // skin's operation color.
        int startIndex = text.indexOf(shiftDayString);
        spannableString.setSpan(new ForegroundColorSpan(
                SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color)),
                startIndex, startIndex + shiftDayString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPreview.setText(spannableString);
    }

    /**
     * 获取回调参数
     *
     * @return
     */
    public List<DatePickerBean> getResponseDatas() {
        // Returns null only when the adapter has no items; otherwise it returns a new list of the
        // selected beans in adapter order, which is empty when nothing is selected.
        if (monthlyPlanItemAdapter == null || monthlyPlanItemAdapter.getData().size() == 0) {
            return null;
        }
        List<DatePickerBean> selectDatas = new ArrayList<>();
        for (DatePickerBean datePickerBean : monthlyPlanItemAdapter.getData()) {
            if (datePickerBean.isSelected()) {
                selectDatas.add(datePickerBean);
            }
        }
        return selectDatas;
    }

    /**
     * 获取选中日期的提示文字，最后一天显示为对应文案
     *
     * @return
     */
    public String getNoticeString() {
        // Lists the selected days in adapter order, joined by the StringUtils separator, with 32
        // written as the last-day text.
        List<DatePickerBean> selectDatas = getResponseDatas();
        if (monthlyPlanItemAdapter == null || monthlyPlanItemAdapter.getData().size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean has32=false;
        for (DatePickerBean datePickerBean : selectDatas) {
            if (datePickerBean.getIntValue() == 32) {
                sb.append(TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay));
                has32=true;
            } else {
                sb.append(datePickerBean.getIntValue());
            }
            sb.append(StringUtils.getSpecialStr());
        }
        if (!TextUtils.isEmpty(sb.toString()))
            sb.deleteCharAt(sb.toString().length() - 1);
        // The day suffix is added only for the Chinese locale and only when the last day is not
        // among the selected days. So days 3 and 10 give 3, the separator, 10 and then the suffix,
        // while 3 and 32 end with the last-day text alone.
        if (!TextUtils.isEmpty(sb.toString())
                && !has32 //有32就不需要拼接"日"
                && LanguageUtils.isChina())    //中文，拼接日
        {
            sb.append(StringUtils.getDay());
        }
        return sb.toString();
    }

    /**
     * 获取选中日期，以逗号分隔，去掉最后一个,
     *
     * @return
     */
    public String getNoticeStringData() {
        // Joins the selected day numbers with commas and keeps 32 as a number, so days 1 and 15
        // plus the last day give "1,15,32"; an empty selection gives "".
        List<DatePickerBean> selectDatas = getResponseDatas();
        if (monthlyPlanItemAdapter == null || monthlyPlanItemAdapter.getData().size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (DatePickerBean datePickerBean : selectDatas) {
            sb.append(datePickerBean.getIntValue());
            sb.append(",");
        }
        if (!TextUtils.isEmpty(sb.toString()))
            sb.deleteCharAt(sb.toString().length() - 1);

        return sb.toString();
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setMonthlyFrequencyCallback(MonthlyFrequencyCallback monthlyFrequencyCallback) {
        callback = monthlyFrequencyCallback;
    }

    /**
     * Receives the selected beans, in adapter order, after every tap on a cell.
     */
    public interface MonthlyFrequencyCallback {
        void monthlyCallback(List<DatePickerBean> responses);
    }
}
