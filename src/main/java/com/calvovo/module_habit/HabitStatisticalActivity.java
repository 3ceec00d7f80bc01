/*
 * Shows monthly habit statistics: a month calendar marked by each day's finish state, a list of
 * the most-finished habits, and the habits recorded for a selected day. getData sends the first
 * day of curDateTime's month to the statistics API. On success it caches the result in habitBeans,
 * and resetView fills the most-finished list and the three date collections handed to the
 * calendar, then runs an optional callback. Calendar page changes from swiping, the arrow buttons
 * or the today button update curDateTime and fetch again. Date clicks rebuild the day list from
 * the cached habitBeans without a request, and a string EventBus event also triggers a new fetch.
 */
package com.calvovo.module_habit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.HabitDrawableUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_habit.bean.HabitCalendarBean;
import com.calvovo.module_habit.bean.HabitStatisticsBean;
import com.calvovo.module_habit.calender.HabitMonthCalender;
import com.calvovo.module_habit.calender.HabitMonthView;
import com.calvovo.module_habit.detail.HabitDetailActivity;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.ui.view.QcCalenderHeaderView;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

public class HabitStatisticalActivity extends BaseTitleActivity {
    private HabitMonthCalender calendar;
    private TextView dateTv;
    private View todayBtn;
    private MostAdapter mMostAdapter;
    /**
     * Month whose statistics are requested and shown; getData reads only its year and month.
     */
    private DateTime curDateTime = DateTime.now();
    /**
     * Day the user last clicked. The calendar reads it through IHabitMonthView, and setUpDatas
     * uses it for the first day list, so at creation it is today.
     */
    private DateTime mCurrentSelectedDateTime = DateTime.now();
    private RecyclerView mMostRecyclerView;
    private TextView mostEmptyView;
    private TextView tv_daylist_date;
    private DayHabitListAdapter mDayHabitListAdapter;
    private RecyclerView mDayHabitRecycleView;
    /**
     * Last successful statistics response. It stays null until the first success and is never
     * cleared on failure, so date clicks read whatever month was last loaded.
     */
    private HabitStatisticsBean habitBeans;
    /**
     * Days are stored as yyyy-MM-dd strings. The three collections are cleared and refilled
     * together for each response that carries a non-empty month list.
     */
    private List<String> unFinish = new ArrayList<>();
    /**
     * Partly finished days map to a fixed fraction of 0.5f; the state carries no finer ratio.
     */
    private Map<String, Float> littleFinish = new HashMap<>();
    private List<String> allFinish = new ArrayList<>();
    private QcCalenderHeaderView qcCalenderHeaderView;
    private View ly_day_list;
    private View ly_noda_view;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_habit_statistical_layout;
    }

    @Override
    protected void setUpViews() {
        // Registered here and unregistered in onDestroy, so eventBusCallBack only fires while the
        // activity exists.
        EventBus.getDefault().register(this);
        mTitle.setText(getResources().getString(R.string.habitSidebar_statistical));
        mTitle.setTextColor(Color.parseColor("#232323"));
        line.setVisibility(View.GONE);
        back.setImageResource(R.drawable.icon_habit_back_statistical_nor);
        ly_day_list = findViewById(R.id.ly_day_list);
        ly_noda_view = findViewById(R.id.ly_noda_view);
        tv_daylist_date = findViewById(R.id.tv_daylist_date);
        dateTv = findViewById(R.id.date_tv);
        mMostRecyclerView = findViewById(R.id.mMostRecyclerView);
        mMostAdapter = new MostAdapter();
        mMostRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMostAdapter.bindToRecyclerView(mMostRecyclerView);

        mDayHabitRecycleView = findViewById(R.id.mDayHabitRecycleView);
        mDayHabitRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mDayHabitListAdapter = new DayHabitListAdapter();
        mDayHabitListAdapter.bindToRecyclerView(mDayHabitRecycleView);

        mostEmptyView = findViewById(R.id.most_empty_tv);
        todayBtn = findViewById(R.id.toay_btn);
        calendar = findViewById(R.id.calendar);
        qcCalenderHeaderView = findViewById(R.id.ll_calender);
        // The week start from preferences is written to the shared static Attrs.firstDayOfWeek
        // before the header is set up. setUpCalenderHeight reads the same value to count month
        // rows, so the header, grid and height agree.
        Attrs.firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        qcCalenderHeaderView.setUpHeaderTextText();
        qcCalenderHeaderView.setUpHeaderTextColor("#bbbbbb");
        qcCalenderHeaderView.setUpHeaderTextSize(14);
        // The screenshot is taken synchronously between hiding and restoring the arrow buttons, so
        // they are left out of the shared image. Their earlier visibility is saved and put back,
        // because either arrow may already have been hidden by setUpBtnVisible.
        ShareUtils.addAllUiTitleBarShare(this, true, (view) -> {
            View shareView = ShotUtils.getShareTitleView(this, getString(R.string.habit_staticts_share_title));
            View horizontalScrollview = findViewById(R.id.habit_scrollview);

            final View btnLeft = findViewById(R.id.btn_page_left);
            final View btnRight = findViewById(R.id.btn_page_right);
            final int backHideLeft = btnLeft.getVisibility();
            final int backHideRight = btnRight.getVisibility();
            btnLeft.setVisibility(View.INVISIBLE);
            btnRight.setVisibility(View.INVISIBLE);
            ShareUtils.doShare(this, ShotUtils.shotContainInflateListRecycleView(shareView, ScreenUtils.dip2px(this, 20), Color.parseColor("#FFFFFF"), false, horizontalScrollview), "/habit/main");
            btnLeft.setVisibility(backHideLeft);
            btnRight.setVisibility(backHideRight);
        });
    }

    @Override
    protected void setUpDatas() {
        // The day list is built only after the first successful response, since setupHabitDayList
        // needs habitBeans to find the day.
        getData(() -> {
            setupHabitDayList(mCurrentSelectedDateTime);
        });
    }

    /**
     * A null bean does nothing and skips the callback. An empty or null most-finished list shows
     * the empty text. If the month list is null or empty, the three collections and the calendar
     * marks are left as they were.
     */
    private void resetView(HabitStatisticsBean habitBeanBaseBean, Runnable callback) {
        if (habitBeanBaseBean != null) {
            List<HabitBean> mostFinishedHabit = habitBeanBaseBean.getMostFinishedHabit();
            if (mostFinishedHabit == null || mostFinishedHabit.isEmpty()) {
                mMostAdapter.setNewData(null);
                mostEmptyView.setVisibility(View.VISIBLE);
            } else {
                mostEmptyView.setVisibility(View.GONE);
                mMostAdapter.setNewData(mostFinishedHabit);
            }
            List<HabitCalendarBean> monthFinishDayList = habitBeanBaseBean.getMonthFinishDayList();
            if (monthFinishDayList != null && !monthFinishDayList.isEmpty()) {
                unFinish.clear();
                littleFinish.clear();
                allFinish.clear();
                for (HabitCalendarBean monthFinishDay : monthFinishDayList) {
                    String day = monthFinishDay.getDay();
                    // Each day string is parsed as a number in yyyyMMdd form and reformatted to
                    // yyyy-MM-dd, the key form the calendar receives.
                    long longDay = StringUtils.parseLong(day);
                    DateTime calendarDateTime = DateUtils.transformYYYYMMdd2Date(longDay);
                    String calendarDateFormatDate = calendarDateTime.toString("yyyy-MM-dd");
                    // A state matching none of the three constants is skipped, so that day gets no
                    // mark.
                    if (HabitCalendarBean.FINISH_TYPE_NONE.equals(monthFinishDay.getDayFinishState())) {
                        unFinish.add(calendarDateFormatDate);
                    } else if (HabitCalendarBean.FINISH_TYPE_PART.equals(monthFinishDay.getDayFinishState())) {
                        littleFinish.put(calendarDateFormatDate, 0.5f);
                    } else if (HabitCalendarBean.FINISH_TYPE_DONE.equals(monthFinishDay.getDayFinishState())) {
                        allFinish.add(calendarDateFormatDate);
                    }
                }
                calendar.setUpMenstrualTimeList(curDateTime, unFinish, littleFinish, allFinish);
            }
            if (callback != null) {
                callback.run();
            }
        }
    }


    /**
     * Builds the finish count followed by the localized day suffix and applies a 14sp size only to
     * the suffix. For count 5 the span starts at string length minus suffix length, which is 1,
     * and runs to the end, so the digits keep the view's own size.
     */
    private void setTimeTv(HabitBean bean, TextView view) {
        String day = getResources().getString(R.string.editRepetition_personalized_day);
        String string = bean.getFinishDayCount() + day;
        SpannableString contentTime = new SpannableString(string);
        float textSize = 14;
        int textSizePix = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        // Converting 14sp to pixels via display metrics keeps the suffix matched to the user's
        // font scale.
        contentTime.setSpan(new AbsoluteSizeSpan(textSizePix), string.length() - day.length(), string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(contentTime);
    }

    /**
     * For "img" icons the background is a colored drawable with no text, and the remote image
     * loads on top of it. For text icons the text drawable becomes the background and the image is
     * cleared, so a recycled row does not keep a previous Glide image.
     */
    private void setIcon(HabitBean bean, ImageView view) {
        Drawable drawable;
        if ("img".equals(bean.getIconType())) {
            drawable = HabitDrawableUtils.getTextDrawable(null, 0, DpPxConvertUtil.dip2px(this, 50), bean.getColor());
            GlideImageUtil.loadImageFromIntenet(bean.getIcon(), view);
        } else {
            drawable = HabitDrawableUtils.getTextDrawable(bean.getIcon(), HabitDrawableUtils.sp2px(this, 20f), DpPxConvertUtil.dip2px(this, 50), bean.getColor());
            view.setImageDrawable(null);
        }
        view.setBackground(drawable);
    }

    /**
     * Rows of the most-finished habits. Tapping a row opens HabitDetailActivity with the habit's
     * id under the "habitId" extra.
     */
    private class MostAdapter extends BaseQuickAdapter<HabitBean, BaseViewHolder> {

        public MostAdapter() {
            super(R.layout.habit_static_most_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HabitBean item) {

            ImageView icon = helper.getView(R.id.most_item_icon_iv1);
            setIcon(item, icon);

            TextView habitTitle = helper.getView(R.id.most_item_name_tv1);
            habitTitle.setText(item.getName());

            TextView timeTv = helper.getView(R.id.most_item_time_tv1);
            setTimeTv(item, timeTv);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HabitDetailActivity.class);
                    intent.putExtra("habitId", item.getId());
                    startActivity(intent);
                }
            });


        }
    }

    /**
     * 根据当月日历行数计算日历高度
     */
    private void setUpCalenderHeight(DateTime dateTime) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) calendar.getLayoutParams();
        // The number of cells the month grid builds, divided by 7, gives the row count; 42 cells
        // give 6 rows and 35 give 5.
        int rect = Utils.getMonthCalendarByType(dateTime, Attrs.firstDayOfWeek).dateTimeList.size() / 7;
        // Each row is one seventh of the width minus 10dp, using integer division before
        // multiplying. For example, a width of 1080px with 10dp equal to 30px gives 1050 / 7 =
        // 150, and 6 rows give 900px.
        params.height = (calendar.getWidth() - DpPxConvertUtil.dip2px(context, 10)) / 7 * rect;
        calendar.setLayoutParams(params);
    }

    @Override
    protected void setListenner() {

        findViewById(R.id.btn_page_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentTag = calendar.getCurrentItem();
                // Paging back stops at index 0.
                currentTag = currentTag > 0 ? --currentTag : 0;
                calendar.setCurrentItem(currentTag);
            }
        });

        findViewById(R.id.btn_page_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages forward by one. setUpBtnVisible hides this button on the current month.
                int currentTag = calendar.getCurrentItem() + 1;
                calendar.setCurrentItem(currentTag);
            }
        });

        calendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(DateTime dateTime, boolean isClickDate) {
                curDateTime = dateTime;
                dateTv.setText(curDateTime.toString("yyyy/MM"));
                // The today button is hidden only when the shown month is the current month and
                // year.
                if (curDateTime.getMonthOfYear() == DateTime.now().getMonthOfYear() && curDateTime.getYear() == DateTime.now().getYear()) {
                    todayBtn.setVisibility(View.INVISIBLE);
                } else {
                    todayBtn.setVisibility(View.VISIBLE);
                }
                if (!isClickDate) {
                    // Passing null means a month change does not rebuild the day list; it keeps
                    // the previously selected day.
                    getData(null);
                    setUpCalenderHeight(dateTime);
                    setUpBtnVisible(dateTime);
                } else {
                    // The list is built from the passed dateTime before mCurrentSelectedDateTime
                    // is updated. The cache is from the shown month, so a tapped day outside it
                    // shows the empty view.
                    setupHabitDayList(dateTime);
                    mCurrentSelectedDateTime = dateTime;
                }

            }
        });

        calendar.setIHabitMonthView(new HabitMonthView.IHabitMonthView() {
            @Override
            public DateTime getClickDateTime() {
                // Hands the calendar's month views the stored click date, so the selection
                // survives page changes and redraws.
                return mCurrentSelectedDateTime;
            }
        });

        todayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps back to the current month and refetches. mCurrentSelectedDateTime is left
                // unchanged.
                curDateTime = DateTime.now();
                dateTv.setText(curDateTime.toString("yyyy/MM"));
                calendar.setDateTime(curDateTime);
                getData(null);
            }
        });
    }

    /**
     * 处理按钮显示及隐藏
     *
     * @param dateTime
     */
    private void setUpBtnVisible(DateTime dateTime) {
        // The right arrow is hidden on the current month, and the left arrow is hidden on the
        // calendar's start month. With no start date the left arrow stays visible.
        if (dateTime.getYear() == DateTime.now().getYear() && dateTime.getMonthOfYear() == DateTime.now().getMonthOfYear()) {
            findViewById(R.id.btn_page_right).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.btn_page_right).setVisibility(View.VISIBLE);
        }
        if (calendar.getStartDateTime() != null && dateTime.getYear() == calendar.getStartDateTime().getYear() && dateTime.getMonthOfYear() == calendar.getStartDateTime().getMonthOfYear()) {
            findViewById(R.id.btn_page_left).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.btn_page_left).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the empty view while habitBeans is null. Only the first entry whose day equals the
     * date as yyyyMMdd is used, and its habits are shown.
     */
    private void setupHabitDayList(DateTime dateTime) {
        List<HabitCalendarBean> monthDayList = habitBeans == null ? null : habitBeans.getMonthFinishDayList();
        if (monthDayList != null && monthDayList.size() > 0) {
            List<HabitBean> todayHabitList = new ArrayList<>();
            for (HabitCalendarBean bean : monthDayList) {
                // The day is compared as yyyyMMdd text. Only the first matching entry contributes
                // habits because of the break.
                if(bean.getDay().equals(dateTime.toString("yyyyMMdd"))){
                    todayHabitList.addAll(bean.getDayHabitList());
                    break;
                }
            }
            if (todayHabitList.size() > 0) {
                ly_day_list.setVisibility(View.VISIBLE);
                ly_noda_view.setVisibility(View.GONE);
                mDayHabitListAdapter.setNewData(todayHabitList);
                // EE adds the abbreviated weekday in the device's default locale.
                tv_daylist_date.setText(dateTime.toString("yyyy/MM/dd  EE"));
            } else {
                ly_day_list.setVisibility(View.GONE);
                ly_noda_view.setVisibility(View.VISIBLE);
            }
        } else {
            ly_day_list.setVisibility(View.GONE);
            ly_noda_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests statistics for curDateTime's month. The callback is passed to resetView and so runs
     * only on a successful, non-null response. A response that is unsuccessful or has no data
     * changes nothing and shows nothing. A request error shows a toast and keeps the previous
     * habitBeans.
     */
    private void getData(Runnable callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        StringBuilder startDateTimeBuilder = new StringBuilder();
        // The parameter is the year, then the two-digit month, then 01. For month 3 this gives the
        // year followed by 0301.
        startDateTimeBuilder.append(curDateTime.getYear());
        startDateTimeBuilder.append(getFormatNumber(curDateTime.getMonthOfYear()));
        startDateTimeBuilder.append("01");
        paramsMap.put("firstDayOfMonth", startDateTimeBuilder.toString());
        HttpUtils.createRetrofit(context, HabitAPIService.API.class)
                .habitStatistics(GsonUtils.createJsonRequestBody(paramsMap))
                .subscribe(new BaseSubscriber<BaseResult<HabitStatisticsBean>>() {
                    @Override
                    public void onNext(BaseResult<HabitStatisticsBean> habitBeanBaseBeanBaseResult) {
                        if (habitBeanBaseBeanBaseResult != null && habitBeanBaseBeanBaseResult.isSuccessful() && habitBeanBaseBeanBaseResult.getData() != null) {
                            habitBeans = habitBeanBaseBeanBaseResult.getData();
                            resetView(habitBeans, callback);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });

    }

    /**
     * Pads a month number to two digits: 3 gives "03" and 12 gives "12". Values of 10 and above
     * are used unchanged.
     */
    public String getFormatNumber(int number) {
        String realNumber = "0";
        if (number > 9) {
            realNumber = number + "";
        } else {
            realNumber = "0" + number;
        }
        return realNumber;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rows form a timeline of the selected day's habits, with connector views above and below each
     * icon, the finish time, and a tap that opens the habit's detail page.
     */
    private class DayHabitListAdapter extends BaseQuickAdapter<HabitBean, BaseViewHolder> {
        public DayHabitListAdapter() {
            super(R.layout.habit_static_day_list_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, HabitBean bean) {
            View top = holder.getView(R.id.top_view);
            View bottom = holder.getView(R.id.bottom_view);
            TextView time_tv = holder.getView(R.id.tv_time);
            // Inside the adapter, getData() resolves to the adapter's own list, not the activity's
            // getData(Runnable). The last row hides its bottom connector and the first row hides
            // its top one, so a single row hides both.
            if (getData().size() - 1 == holder.getLayoutPosition()) {
                //最后底部不显示
                bottom.setVisibility(View.INVISIBLE);
            } else {
                bottom.setVisibility(View.VISIBLE);
            }
            if (holder.getLayoutPosition() == 0) {
                top.setVisibility(View.INVISIBLE);
            } else {
                top.setVisibility(View.VISIBLE);
            }
            // The time label is hidden when finish info is missing or its finishTime is empty.
            if(bean.getDayFinishInfo()!=null){
                if (TextUtils.isEmpty(bean.getDayFinishInfo().finishTime)) {
                    time_tv.setVisibility(View.GONE);
                } else {
                    time_tv.setVisibility(View.VISIBLE);
                    // finishTime is stored as HHmmss and shown as HH:mm; for example, "073005"
                    // becomes "07:30".
                    LocalTime localTime = LocalTime.parse(bean.getDayFinishInfo().finishTime, DateTimeFormat.forPattern("HHmmss"));
                    String finishTime = localTime.toString(DateTimeFormat.forPattern("HH:mm"));
                    time_tv.setText(finishTime);
                }
            }else {
                time_tv.setVisibility(View.GONE);
            }
            ImageView icon_iv = holder.getView(R.id.iv_icon);
            TextView name_tv = holder.getView(R.id.tv_name);
            if ("img".equals(bean.getIconType())) {
                // The background is cleared because a recycled row may still hold a text-icon
                // drawable. The text branch likewise clears any image left from an "img" row.
                icon_iv.setBackground(null);
                GlideImageUtil.loadImageFromIntenet(bean.getIcon(), icon_iv);
            } else {
                //文字图标
                Drawable drawable = HabitDrawableUtils.getTextDrawable(bean.getIcon(), HabitDrawableUtils.sp2px(context, 12), DpPxConvertUtil.dip2px(context, 24), bean.getColor());
                icon_iv.setImageDrawable(null);
                icon_iv.setBackground(drawable);
            }
            name_tv.setText(bean.getName());
            holder.itemView.setOnClickListener((v) -> {
                Intent intent = new Intent(context, HabitDetailActivity.class);
                intent.putExtra("habitId", bean.getId());
                startActivity(intent);
            });
        }
    }

    @Subscribe
    public void eventBusCallBack(String action) {
        // Only this exact string refetches the current month; any other string posted on the bus
        // is ignored.
        if ("EVENT_KEY_HABIT_REFRESH".equals(action)) {
            getData(null);
        }
    }


}
