package com.calvovo.module_month.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.library.practicalrecyclerview.ItemType;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_month.MonthDataUtils;
import com.calvovo.module_month.bean.MonthlyBean;
import com.calvovo.module_schedule.R;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * describe :  月 日历查看  视图
 */
public class MonthlyCalendarView extends FrameLayout implements MonthCalendarItemClickListener {
    private static final String TAG = MonthlyCalendarView.class.getSimpleName();
    /**
     * Year given to the marker date. onItemClick checks for it to tell a tap inside the detail row
     * from a tap on a real day.
     */
    public static final int FILL_EMPTY_YEAR = 1800;
    public static final int SCHEDULE_YEAR = 1999;
    /**
     * Number of positions per row that the insert-position math uses.
     */
    private static final int SPAN_SIZE = 8;
    private RecyclerView rvCalendar;
    private MonthlyAdapter adapter;
    private DateTime nowDateTime;
    private MonthlyBean monthlyData;
    private Utils.NCalendar monthlyCalendar;
    private boolean isCanClick = true;
    /**
     * -1 means no day is selected. This field and lastInsertPos are reset together by
     * removeBigItem.
     */
    private int lastClickPos = -1;
    private int lastInsertPos = -1;
    /**
     * One shared instance; removeBigItem finds the marker by identity (==), not by date equality.
     */
    private DateTime fillEmptySolar = new DateTime(FILL_EMPTY_YEAR + "-1-1");
    private Lunar fillEmptyLunar = new Lunar();
    private Activity activity;

    /**
     * The context must be an Activity, or the cast throws. setActivity can replace it later.
     */
    public MonthlyCalendarView(Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and unregistered in onDetachedFromWindow, so onEvent only fires while
        // the view is on screen.
        EventBus.getDefault().register(this);
    }

    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_monthly_calendar, this);
        rvCalendar = findViewById(R.id.rv_monthly_calendar);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        // Items of view type 2 or 3 fill the whole row; every other item takes one of the seven
        // columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                return (itemViewType == 2 || itemViewType == 3) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        rvCalendar.setLayoutManager(gridLayoutManager);
        adapter = new MonthlyAdapter(null, this);
        adapter.bindToRecyclerView(rvCalendar);
        ((SimpleItemAnimator) rvCalendar.getItemAnimator()).setSupportsChangeAnimations(false);
        // Keeps up to ten recycled views of type 1.
        rvCalendar.getRecycledViewPool().setMaxRecycledViews(1, 10);
    }

    public RecyclerView getRvCalendar() {
        return rvCalendar;
    }

    public int getLastInsertPos() {
        return lastInsertPos;
    }

    /**
     * Builds the views on the first call, so it must come before any method that uses the adapter.
     */
    public void setDataTime(DateTime nowDateTime) {
        if (null == rvCalendar) {
            initalizeRes();
        }
        this.nowDateTime = nowDateTime;
        monthlyCalendar = Utils.getMonthCalendarByType(nowDateTime, Attrs.firstDayOfWeek);
        // Appends fillEmptyLunar to the freshly built month's lunar list before passing it to the
        // adapter.
        monthlyCalendar.lunarList.add(fillEmptyLunar);
        adapter.notifyMonthlyCalendar(nowDateTime, monthlyCalendar);
    }

    /**
     * 设置本月日历事项
     *
     * @param bean
     */
    public void setMonthlyData(DateTime dateTime, MonthlyBean bean) {
        // Collapses any open detail row first, so the stored insert position can't point into the
        // new month's data.
        removeBigItem();
        monthlyData = bean;
        lastInsertPos = -1;
        setLastClickPos(-1);
        adapter.setClickDateTime(null);
        adapter.notifyMonthlyDataSet(dateTime, bean);
    }

    /**
     * 选择的日期
     *
     * @return
     */
    public long chooseDate() {
        // Returns 0 when no day is selected.
        if (lastClickPos != -1) {
            return DateUtils.transformDate2YYYYMMddHHmm(monthlyCalendar.dateTimeList.get(lastClickPos).withTimeAtStartOfDay());
        } else {
            return 0;
        }
    }

    /**
     * 通知页面月事项数据更新
     */
    public void notifyMonthlyData() {
        adapter.notifyMonthlyDataSet(nowDateTime, monthlyData);
    }

    public void clearData() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

    public MonthlyBean getMonthlyData() {
        return monthlyData;
    }

    public DateTime getNowDateTime() {
        return nowDateTime;
    }

    /**
     * Works out which row the detail row belongs under, then either opens it, collapses it, swaps
     * its content in place, or moves it to another row.
     */
    @Override
    public void onItemClick(View view, int position, ItemType itemType, ScheduleEntity bean, boolean isAnimate) {
        LogUtils.d("position = " + position);
        // Taps are dropped while setCanClick(false) is in effect, or when the position falls
        // outside the month's dates.
        if (!isCanClick || position >= monthlyCalendar.dateTimeList.size() || position < 0) {
            LogUtil.Log.d(TAG, "onItemClick isCanClick：" + isCanClick);
            return;
        }
        // Gives the first position after the tapped row. For example, position 10 gives (10/8+1)*8
        // = 16.
        int insertPos = (position / SPAN_SIZE + 1) * SPAN_SIZE;
        // Positions after an open marker are shifted by one, so one is subtracted first. With the
        // marker at 8, position 12 gives (11/8+1)*8 = 16.
        if (lastInsertPos != -1 && lastInsertPos < position) {//在插入后面 位置变化
            insertPos = ((position - 1) / SPAN_SIZE + 1) * SPAN_SIZE;
        }
        //如果插入的位置大于数据的长度，则取最后一行的起始位置
        if (insertPos > adapter.getSolarDatas().size()) {
            // Falls back to the start of the last row. With 42 items: (42/8-1)*8 = 32.
            insertPos = (adapter.getSolarDatas().size() / SPAN_SIZE - 1) * SPAN_SIZE;
        }
        DateTime selectedDateTime = DateTime.now();//点击日期时间
        if (monthlyCalendar.dateTimeList != null && monthlyCalendar.dateTimeList.size() > position) {
            selectedDateTime = monthlyCalendar.dateTimeList.get(position);
        }
        // The tapped date carries the filler year, so the tap landed inside the detail row. That
        // opens the add-schedule page for the selected day.
        if (selectedDateTime.getYear() == fillEmptySolar.getYear() && lastClickPos >= 0 && lastClickPos < monthlyCalendar.dateTimeList.size()) {//连续点击两次i相同位置（添加日程）
            gotoAddSchedule();
            return;
        }
        // Tapping the highlighted cell again clears the highlight.
        if (adapter.getCurrentClickPosition() == position) {//点击已选位置
            adapter.setCurrentClickPosition(-1);
        } else {
            adapter.setCurrentClickPosition(position);
        }

        String dateKey = String.valueOf(DateUtils.transformDate2YYYYMMdd(selectedDateTime));
        MonthlyBean.TodoBean clickBean = getTodoBean(position, dateKey);

        if (lastInsertPos != -1) {//之前有插入
            if (lastInsertPos == insertPos) {//位置相同(删除)
                if (lastClickPos == position) {//同样的位置（点击收起，执行收起）
                    removeBigItem();
                } else {//执行替换
                    //更新代办信息
                    adapter.getTodoDatas().put(String.valueOf(DateUtils.transformDate2YYYYMMdd(fillEmptySolar)), clickBean);
                    //刷新数据
                    notifyItemChange(position, selectedDateTime, false);
                    setLastClickPos(position);
                }
            } else {//删除再插入
                //先删除
                int deletePos = lastClickPos;
                removeBigItem();
                //再插入
                if (deletePos > insertPos) {//插入位置在前面
                    setLastClickPos(position);
                    adapter.setCurrentClickPosition(position);
                } else {
                    setLastClickPos(position - 1);
                    adapter.setCurrentClickPosition(position - 1);
                }
                //插入（先改变上一个点击的位置lastClickPos）
                lastInsertPos = insertPos;
                // An index equal to the size appends. A larger one would throw, so the add goes to
                // the end instead.
                if (insertPos <= adapter.getSolarDatas().size()) {
                    adapter.getSolarDatas().add(lastInsertPos, fillEmptySolar);
                } else {
                    //添加到最后
                    adapter.getSolarDatas().add(adapter.getSolarDatas().size(), fillEmptySolar);
                }
                if (lastInsertPos <= adapter.getLunarDatas().size()) {
                    adapter.getLunarDatas().add(lastInsertPos, fillEmptyLunar);
                } else {
                    adapter.getLunarDatas().add(adapter.getLunarDatas().size(), fillEmptyLunar);
                }
                //加载数据
                adapter.getTodoDatas().put(String.valueOf(DateUtils.transformDate2YYYYMMdd(fillEmptySolar)), clickBean);
                notifyItemChange(position, selectedDateTime, true);
            }
        } else {//第一次插入直接插入
            lastInsertPos = insertPos;
            // lastInsertPos has already been set before this return. A negative insertPos comes
            // from the last-row fallback when there are fewer than 8 items: (0-1)*8 = -8.
            if (insertPos < 0 || lastClickPos > adapter.getSolarDatas().size())
                return;
            adapter.getSolarDatas().add(lastInsertPos, fillEmptySolar);
            adapter.getLunarDatas().add(lastInsertPos, fillEmptyLunar);
            //加载数据
            //只是点击插入时候（为了防止点击补填空，产生动画） 设置日引索
            if (null != clickBean && bean != null && bean.getUniqueKey() != null && isAnimate)
                clickBean.setAnimateKey(bean.getUniqueKey());
            // The adapter looks up the detail row's content under the marker's own date key.
            adapter.getTodoDatas().put(String.valueOf(DateUtils.transformDate2YYYYMMdd(fillEmptySolar)), clickBean);
            notifyItemChange(position, selectedDateTime, true);
            setLastClickPos(position);
        }
        scrollToPosition(view, position);
        trackerClick();
    }

    private MonthlyBean.TodoBean getTodoBean(int position, String dateKey) {
        MonthlyBean.TodoBean bean = new MonthlyBean.TodoBean();
        bean.setDay(dateKey);
        bean.setTodo(new ArrayList<>());
        if (null != monthlyData) {
            bean = MonthDataUtils.INSTANCE.getDayTodoFromWeekTodo(dateKey, monthlyData.getWeeksTodoMap());
        }
        return bean;
    }

    /**
     * Callers that change lastClickPos after this call refresh the previously selected cell here.
     * The delete-and-reinsert path has already updated it.
     */
    private void notifyItemChange(int position, DateTime selectedDateTime, boolean isInsert) {
        if (isInsert)
            adapter.notifyItemInserted(lastInsertPos);
        // Everything from the marker to the end is rebinding, because those positions shifted.
        adapter.notifyItemRangeChanged(lastInsertPos, adapter.getItemCount() - lastInsertPos);
        adapter.setClickDateTime(selectedDateTime);
        adapter.notifyItemChanged(lastClickPos);
        adapter.notifyItemChanged(position);
        // Refreshes the cell just before the marker, the end of the tapped row.
        adapter.notifyItemChanged(lastInsertPos - 1);
    }

    /**
     * Posting to the clicked view delays the scroll until the pending insert and change
     * notifications have been laid out.
     */
    private void scrollToPosition(View view, final int position) {
        if (view != null)
            view.post(new Runnable() {
                @Override
                public void run() {
                    GridLayoutManager mLayoutManager = (GridLayoutManager) rvCalendar.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            });
    }

    /**
     * 注册统计日程日点击事件
     */
    private void trackerClick() {
        TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (provider != null){
            provider.updateTracherInfo("month_day_click");
        }
    }

    /**
     * Reads the date at lastClickPos. If it is missing or equals the marker date, today at
     * midnight is used instead. The date is passed as extra_content with request code 371.
     */
    private void gotoAddSchedule() {
        DateTime dateTime = monthlyCalendar.dateTimeList.get(lastClickPos);
        if (dateTime == null || dateTime.toString("yyyyMMdd").equals(fillEmptySolar.toString("yyyyMMdd"))) {
            Bundle bundle = new Bundle();
            bundle.putLong("extra_content", DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay()));
            ARouter.getInstance().build("/schedule/add_schedule").with(bundle).navigation(activity, 371);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("extra_content", DateUtils.transformDate2YYYYMMddHHmm(dateTime));
            ARouter.getInstance().build("/schedule/add_schedule").with(bundle).navigation(activity, 371);
        }
        TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (provider != null) {
            provider.updateTracherInfo("add_view", "month_day");
        }
    }

    /**
     * 移除大格子
     */
    public void removeBigItem() {
        // The marker is removed only if the item at lastInsertPos is the same instance. This
        // guards against data that was replaced after the marker was inserted.
        if (lastInsertPos != -1) {
            if (adapter.getSolarDatas().size() > lastInsertPos &&
                    adapter.getSolarDatas().get(lastInsertPos) == fillEmptySolar) {//存在插入的空Item
                adapter.getSolarDatas().remove(lastInsertPos);
                adapter.getLunarDatas().remove(lastInsertPos);
                adapter.getTodoDatas().remove(String.valueOf(DateUtils.transformDate2YYYYMMdd(fillEmptySolar)));
                adapter.notifyItemRemoved(lastInsertPos);
                adapter.setClickDateTime(null);
                // Removing the item shifts every later position, and clearing the click date
                // changes how cells are drawn, so all items are rebound.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
        // Both positions are reset even when no marker was found.
        lastInsertPos = -1;
        setLastClickPos(-1);
    }

    public void setLastClickPos(int lastClickPos) {
        this.lastClickPos = lastClickPos;
    }

    public int getLastClickPos() {
        return lastClickPos;
    }

    public void removeItem(int position) {
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }
    }

    public void addItem(int position) {
        if (adapter != null) {
            adapter.notifyItemInserted(position);
        }
    }

    public void notifyLastClickPosUpdate() {
        adapter.notifyItemChanged(lastClickPos);
    }

    public MonthlyAdapter getAdapter() {
        return adapter;
    }

    public void notifyLastInsertPosUpdate() {
        adapter.notifyItemChanged(lastInsertPos);
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles only the schedule-delete event whose data carries both a date and a schedule list.
     * The list must hold at least one entity, since only the first one's fromId is matched.
     */
    @Subscribe
    public void onEvent(EventActionBean data) {
        if (data != null && data.getAction_key() != null) {//内部刷新
            if (data.getAction_key().equals("event_key_refresh_schedule_delete") && data.getAction_data() != null) {
                if (data.getAction_data().get("date") != null && adapter.getTodoDatas() != null) {
                    Long dateLong = (Long) data.getAction_data().get("date");
                    String todoKey = String.valueOf((dateLong / 1000000));
                    if (adapter.getTodoDatas().containsKey(todoKey) && adapter.getTodoDatas().get(todoKey) != null
                            && data.getAction_data().get("schedule_bean") != null) {
                        List<ScheduleEntity> taskLists = (List<ScheduleEntity>) data.getAction_data().get("schedule_bean");
                        boolean isRemoved = false;

                        for (int i = 0; i < adapter.getTodoDatas().get(todoKey).getTodo().size(); i++) {
                            ScheduleEntity reminder = adapter.getTodoDatas().get(todoKey).getTodo().get(i);
                            if (reminder.getFromId().equals(taskLists.get(0).getFromId())) {
                                adapter.getTodoDatas().get(todoKey).getTodo().remove(reminder);
                                i--;
                                isRemoved = true;
                            }
                        }

                        // The two follow-up events are posted only when something was actually
                        // removed.
                        if (isRemoved) {
                            EventBus.getDefault().post(new EventActionBean("event_key_month_target_position_open"));
                            EventBus.getDefault().post(new EventActionBean("event_key_month_target_position"));
                        }
                    }
                }
            }
        }
    }

}
