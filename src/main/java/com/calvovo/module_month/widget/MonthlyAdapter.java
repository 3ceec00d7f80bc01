package com.calvovo.module_month.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.mestruation.MensesDay;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.module_month.bean.MonthlyBaseHolderBean;
import com.calvovo.module_month.bean.MonthlyBean;
import com.calvovo.module_month.bean.MonthlyWeekHolderBean;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.model.festival.BirthdayBean;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class MonthlyAdapter extends RecyclerView.Adapter<MonthlyBaseHolder> {
    public static final int TYPE_TABLE_HEAD_DAY = 0;
    public static final int TYPE_TABLE_CONTENT = 1;
    public static final int TYPE_TABLE_SCHEDULE = 2;
    public static final int TYPE_TABLE_SCHEDULE_CONTENT = 3;
    /**
     * Scratch key reused across binds; it holds the yyyyMMdd form of the date bound last.
     */
    String tmp_date;

    private List<DateTime> solarDatas;//公历日期
    private List<Lunar> lunarDatas;//农历日期
    private HashMap<String, MonthlyBean.TodoBean> todoMap = new HashMap<>();//需要显示的待办事项
    private HashMap<String, RestdayBean> restdayMap = new HashMap<>();
    private HashMap<String, HolidayBean> holidayMap = new HashMap<>();
    private HashMap<String, BirthdayBean> birthdayMap = new HashMap<>();
    private HashMap<String, MensesDay> mensesDayMap = new HashMap<>();
    private AddItemCallBack callBack;
    private DateTime nowDateTime;
    private DateTime clickDateTime;
    private RecyclerView mRecyclerView;
    private MonthlyBean monthlyData;
    private Utils.NCalendar calendarData;
    /**
     * Adapter position of the clicked day, or -1 for none; summary holders read it through
     * getCurrentClickPosition.
     */
    private int currentClickPosition = -1;
    private MonthCalendarItemClickListener listener;

    public MonthlyAdapter(Utils.NCalendar nCalendar, MonthCalendarItemClickListener listener) {
        this.calendarData = nCalendar;
        // The lists are taken by reference from the calendar object, so the placeholder inserts in
        // addSubSolar also change that object's lists.
        this.solarDatas = nCalendar == null ? null : nCalendar.dateTimeList;
        this.lunarDatas = nCalendar == null ? null : nCalendar.lunarList;
        addSubSolar();
        this.listener = listener;
    }

    public void setClickDateTime(DateTime clickDateTime) {
        this.clickDateTime = clickDateTime;
        LogUtils.d("" + (clickDateTime == null ? "null" : clickDateTime.toString("yyyyMMdd")));
        // Only clearing the date also clears the position; a new date leaves the position to be
        // set by setCurrentClickPosition.
        if (clickDateTime == null) {
            currentClickPosition = -1;
        }
    }

    /**
     * 每7天后插入一个年份为1999的占位项，作为周汇总行
     */
    private void addSubSolar() {
        if (solarDatas != null) {
            int size = solarDatas.size();
            for (int i = 1; i <= size / 7; i++) {
                // Each earlier insert shifts later days by one, so the slot after week i is i*7 +
                // (i-1). With 42 days the targets are 7, 15, 23, 31, 39 and 47. The last target
                // equals the grown size of 47, so that entry is appended, giving 48 entries.
                int index = i * 7 + i - 1;
                if (index < solarDatas.size()) {
                    solarDatas.add(index, DateTime.now().withDate(1999, 1, 1));
                } else {
                    solarDatas.add(DateTime.now().withDate(1999, 1, 1));
                }
            }
        }
        if (lunarDatas != null) {
            int size = lunarDatas.size();
            for (int i = 1; i <= size / 7; i++) {
                // The lunar list gets a blank entry at the same slots, so the two lists keep
                // matching indexes when they start with equal sizes.
                int index = i * 7 + i - 1;
                if (index < lunarDatas.size()) {
                    lunarDatas.add(index, new Lunar());
                } else {
                    lunarDatas.add(new Lunar());
                }
            }
        }
    }

    public void clearData() {
        todoMap.clear();
        restdayMap.clear();
        holidayMap.clear();
        birthdayMap.clear();
        if (mensesDayMap != null) {
            mensesDayMap.clear();
        }
        // The selected date is dropped, but currentClickPosition keeps its value until
        // setClickDateTime(null) or setCurrentClickPosition is called.
        clickDateTime = null;
        notifyDataSetChanged();
    }

    public void setCurrentClickPosition(int currentClickPosition) {
        this.currentClickPosition = currentClickPosition;
    }

    @Override
    public MonthlyBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TABLE_CONTENT:
                return new MonthContentHolder(parent, nowDateTime, listener);
            case TYPE_TABLE_SCHEDULE:
                // The holder receives whatever RecyclerView is bound at creation time, which is
                // null until bindToRecyclerView or setRecyclerView has run.
                return new MonthScheduleHolder(mRecyclerView, parent, nowDateTime, listener);
            case TYPE_TABLE_SCHEDULE_CONTENT:
                MonthScheduleContentHolder holder = new MonthScheduleContentHolder(parent, nowDateTime, listener);
                // Summary holders read the current click position from this adapter while binding,
                // so the reference is set before the holder is returned.
                holder.setAdapter(MonthlyAdapter.this);
                return holder;
        }
        return null;
    }


    public void onBindViewHolder(MonthlyBaseHolder holder, int position) {
        // Both lists are read at the same position, so they must have the same length; placeholder
        // rows pair with a blank Lunar.
        DateTime date = solarDatas.get(position);
        holder.position = position;
        Lunar lunar = lunarDatas.get(position);
        tmp_date = date.toString("yyyyMMdd");
        // Each lookup yields null when the map is null or lacks the day's key.
        RestdayBean restdayBean = restdayMap != null && restdayMap.containsKey(tmp_date) ? restdayMap.get(tmp_date) : null;
        HolidayBean holidayBean = holidayMap != null && holidayMap.containsKey(tmp_date) ? holidayMap.get(tmp_date) : null;
        BirthdayBean birthdayBean = birthdayMap != null && birthdayMap.containsKey(tmp_date) ? birthdayMap.get(tmp_date) : null;
        List<ScheduleEntity> todoBeans = todoMap != null && todoMap.containsKey(tmp_date) && todoMap.get(tmp_date) != null ? todoMap.get(tmp_date).getTodo() : null;
        MensesDay mensesDay = mensesDayMap != null && mensesDayMap.containsKey(tmp_date) ? mensesDayMap.get(tmp_date) : null;
        holder.setClickDateTime(clickDateTime);
        if (date.getYear() == 1999) {//周汇总行
            List<ScheduleEntity> todoBeansOfWeek = new ArrayList<>();
            DateTime weekEnd = DateTime.now();
            // The entry just before the placeholder is the last day of its week; the fallback to
            // the current time applies only at position 0.
            if (position >= 1 && position < solarDatas.size()) {
                weekEnd = solarDatas.get(position - 1);
            }
            DateTime weekStart = weekEnd.plusDays(-6);
            // The key joins the week's first and last days, both as yyyyMMdd, with a hyphen; the
            // range spans seven days inclusive.
            String key = weekStart.toString("yyyyMMdd") + "-" + weekEnd.toString("yyyyMMdd");
            if (monthlyData != null) {
                Map<String, List<ScheduleEntity>> weeksTodoMap = monthlyData.getWeeksTodoMap();
                if (weeksTodoMap != null) {
                    // Stays an empty list when no month data has arrived, but becomes null when
                    // the map has no entry for this week's key.
                    todoBeansOfWeek = weeksTodoMap.get(key);
                }
            }
            MonthlyWeekHolderBean bean = new MonthlyWeekHolderBean(todoBeansOfWeek);
            bean.setWeekStart(weekStart);
            bean.setWeekEnd(weekEnd);
            bean.position = position;
            holder.initViewData(bean);
        } else if (holder instanceof MonthScheduleHolder) {
            TraceTimeUtil.startTime("MonthScheduleHolder initViewData");
            holder.initViewData(new MonthlyBaseHolderBean(position, date, lunar, restdayBean, holidayBean, birthdayBean, mensesDay, ScheduleModel.getScheduleModels(todoBeans, true, null), todoMap.get(tmp_date), callBack));
            TraceTimeUtil.stopTime("MonthScheduleHolder initViewData");
        } else {
            holder.initViewData(new MonthlyBaseHolderBean(position, date, lunar, restdayBean, holidayBean, birthdayBean, mensesDay, ScheduleModel.getScheduleModels(todoBeans), todoMap.get(tmp_date), callBack));
        }
    }

    @Override
    public void onViewRecycled(MonthlyBaseHolder holder) {
        super.onViewRecycled(holder);
        // Lets each holder run its own cleanup after the framework's recycling bookkeeping.
        holder.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return solarDatas == null ? 0 : solarDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The holder type is encoded in the year: 1800 selects the schedule holder, the 1999
        // placeholder selects the weekly summary, and any other year a plain day cell.
        // TYPE_TABLE_HEAD_DAY is never returned here.
        if (solarDatas.get(position).getYear() == 1800) {
            return TYPE_TABLE_SCHEDULE;
        } else if (solarDatas.get(position).getYear() == 1999) {//每周插入的占位日期
            return TYPE_TABLE_SCHEDULE_CONTENT;
        } else {
            return TYPE_TABLE_CONTENT;
        }
    }


    public void setAddItemCallback(AddItemCallBack callback) {
        this.callBack = callback;
    }


    public void notifyMonthlyCalendar(DateTime nowDateTime, Utils.NCalendar nCalendar) {
        this.nowDateTime = nowDateTime;
        this.solarDatas = nCalendar == null ? null : nCalendar.dateTimeList;
        this.lunarDatas = nCalendar == null ? null : nCalendar.lunarList;
        // Placeholder rows are inserted into the newly supplied lists before the refresh.
        addSubSolar();
        notifyDataSetChanged();
    }

    public void notifyMonthlyDataSet(DateTime dateTime, MonthlyBean monthlyBean) {
        // A null bean is ignored, keeping the previous maps and date.
        if (monthlyBean == null) {
            return;
        }
        nowDateTime = dateTime;
        this.monthlyData = monthlyBean;
        // The maps are replaced by the bean's references rather than merged, so days missing from
        // the new bean lose their data.
        this.todoMap = monthlyBean.getTodoMap();
        this.restdayMap = monthlyBean.getRestdayMap();
        this.holidayMap = monthlyBean.getHolidayMap();
        this.birthdayMap = monthlyBean.getBirthdayMap();
        this.mensesDayMap = monthlyBean.getMensesDayMap();
        notifyDataSetChanged();
    }


    public List<DateTime> getSolarDatas() {
        return solarDatas;
    }

    public List<Lunar> getLunarDatas() {
        return lunarDatas;
    }

    public HashMap<String, MonthlyBean.TodoBean> getTodoDatas() {
        return todoMap;
    }

    public int getDatePosition(DateTime date) {
        if (solarDatas == null) return -1;
        for (int j = 0; j < solarDatas.size(); j++) {
            DateTime dateTime = solarDatas.get(j);
            // Matches on year, month and day only, ignoring time of day, and returns the first
            // matching index.
            if (dateTime.getYear() == date.getYear() && dateTime.getMonthOfYear() == date.getMonthOfYear() && dateTime.getDayOfMonth() == date.getDayOfMonth()) {
                return j;
            }
        }
        return -1;
    }

    /**
     * recyclerView和adapter绑定
     *
     * @param recyclerView
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // A second bind throws, so this method attaches the adapter to one RecyclerView at most.
        if (getRecyclerView() != null) {
            throw new RuntimeException("Don't bind twice");
        } else {
            this.setRecyclerView(recyclerView);
            this.getRecyclerView().setAdapter(this);
        }
    }

    public RecyclerView getRecyclerView() {
        return this.mRecyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public int getCurrentClickPosition() {
        return currentClickPosition;
    }
}
