/*
 * The page works as a chain: setUpData fills the pager with one date per page, each page bind tags
 * the page with its date and calls loadDay, and the answer fills that page's inner grid. Pull to
 * refresh and the refresh event both rebind every bound page, which clears and reloads each one.
 * today, fixed in setUpData, anchors both the page positions and showDay's offsets. The fragment
 * stays registered on EventBus from setUpView until onDestroy.
 */
package com.calvovo.module_habit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IHabitFinishProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.HabitDrawableUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.ImageDragView;
import com.calvovo.lib_qccommon.widget.dialog.HabitFinishDialog;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_habit.add.HabitAddBottomSheetFragment;
import com.calvovo.module_habit.bean.HabitAddBean;
import com.calvovo.module_habit.bean.HabitDayBean;
import com.calvovo.module_habit.detail.HabitDetailActivity;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.module_habit.view.HabitCalendarDialog;
import com.calvovo.widget.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * The daily check-in page, page 0 of the habit home. The pager holds one page a day, today in the
 * middle; a page lists that day's habits grouped by finish period. A tap checks a habit in, or
 * undoes the check-in, through the finish provider (a habit with a daily goal asks for the amount
 * first); a long press opens its detail. The date opens the month calendar, the today button
 * returns to today and the add button opens the add sheet.
 */
public class HabitTodayFragment extends BaseFragment {

    /** Days before and after today that the pager reaches. */
    private static final int DAYS = 365;

    private SmartRefreshLayout refreshLayout;
    private TextView dateTv;
    private ImageDragView addView;
    private ImageDragView todayBtn;
    private ViewPager2 mViewPager2;
    private DayPagerAdapter mPagerAdapter;
    /**
     * Midnight of the day setUpData ran; position DAYS is this day, and this value is not updated
     * afterwards.
     */
    private DateTime today;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_habit_today_layout;
    }

    @Override
    protected void setUpView(View view) {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout = view.findViewById(R.id.layout_refresh);
        dateTv = view.findViewById(R.id.date_tv);
        addView = view.findViewById(R.id.habit_add);
        todayBtn = view.findViewById(R.id.toay_btn);
        mViewPager2 = view.findViewById(R.id.mViewPager2);
    }

    @Override
    protected void setUpData(@Nullable Bundle savedInstanceState) {
        // Taking the start of the day makes every page date a midnight, so the equals test in
        // loadDay compares like with like.
        today = DateTime.now().withTimeAtStartOfDay();
        List<DateTime> days = new ArrayList<>();
        // i runs from -365 to 365, giving 731 pages with today at index 365 (DAYS).
        for (int i = -DAYS; i <= DAYS; i++) {
            days.add(today.plusDays(i));
        }
        mPagerAdapter = new DayPagerAdapter();
        mViewPager2.setAdapter(mPagerAdapter);
        mPagerAdapter.setNewData(days);
        // false jumps straight to today rather than smooth-scrolling across 365 pages.
        mViewPager2.setCurrentItem(DAYS, false);
        showDate(DAYS);
    }

    @Override
    protected void setListenner() {
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showDate(position);
            }
        });
        // Rebinding the pages reloads each day through loadDay; the refresh indicator is closed at
        // once, without waiting for those requests.
        refreshLayout.setOnRefreshListener(layout -> {
            mPagerAdapter.notifyDataSetChanged();
            layout.finishRefresh();
        });
        dateTv.setOnClickListener(v -> {
            HabitCalendarDialog dialog = new HabitCalendarDialog(context);
            dialog.setOnDateSelectListener(dateTime -> {
                dialog.dismiss();
                showDay(dateTime);
            });
            dialog.show();
            // The calendar opens on the day the pager currently shows.
            dialog.setDate(currentDay());
        });
        todayBtn.setOnClickListener(v -> showDay(today));
        addView.setOnClickListener(v -> {
            HabitAddBottomSheetFragment fragment = new HabitAddBottomSheetFragment();
            fragment.show(getFragmentManager(), "HabitAddBottomSheetFragment");
        });
    }

    /** Pages to the given day; days outside the pager's range are ignored. */
    private void showDay(DateTime dateTime) {
        // A day's position is DAYS plus its offset from today, e.g. 10 days back gives 355 and 400
        // days ahead gives 765.
        int position = DAYS + Days.daysBetween(today.toLocalDate(), dateTime.toLocalDate()).getDays();
        // Only positions 0 to 730 exist, so 765 from the example above is dropped without a
        // message.
        if (position >= 0 && position < mPagerAdapter.getItemCount()) {
            mViewPager2.setCurrentItem(position, false);
            showDate(position);
        }
    }

    private DateTime currentDay() {
        return mPagerAdapter.getItem(mViewPager2.getCurrentItem());
    }

    private void showDate(int position) {
        DateTime day = mPagerAdapter.getItem(position);
        // An out-of-range position yields no date, and the header is left as it was.
        if (day == null) {
            return;
        }
        // Only position DAYS gets the today label and hides the today button.
        if (position == DAYS) {
            dateTv.setText(getString(R.string.habit_today) + " " + day.toString("yyyy/MM/dd"));
            todayBtn.setVisibility(View.GONE);
        } else {
            dateTv.setText(day.toString("yyyy/MM/dd"));
            todayBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the habit in on the day, or undoes it, through /habit/finish_provider. The provider
     * posts the refresh event on success, which reloads the pages.
     */
    private void finishHabit(HabitBean bean, DateTime day) {
        // The provider is looked up through ARouter on each tap and cast to the finish interface.
        IHabitFinishProvider provider = (IHabitFinishProvider) ARouter.getInstance().build("/habit/finish_provider").navigation();
        CommonCallBack callBack = new CommonCallBack() {
            // Nothing is done on success; the reload comes from the refresh event that the
            // provider posts.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String msg) {
                // Empty failure messages give no toast.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }
        };
        HabitBean.CurrentHabitRuleBean dayRule = bean.getDayRule();
        // A habit with a daily goal first opens HabitFinishDialog; its listener passes the picture
        // url, remark and amount on to the provider, with true as the first argument.
        if (dayRule != null && dayRule.isDayFinishGoalSwitch()) {
            HabitFinishDialog dialog = new HabitFinishDialog(getLifecycleActivity());
            dialog.setIHabitFinishDialogListener((imgUrl, remark, current) ->
                    provider.finishHabit(true, getLifecycleActivity(), day, bean, imgUrl, remark, current, callBack));
            dialog.show(bean, day, "");
        } else {
            // A habit without a goal is checked in directly, with no picture, remark or amount.
            provider.finishHabit(false, getLifecycleActivity(), day, bean, null, null, null, callBack);
        }
    }

    /**
     * Loads the day's habits into its page. The answer is dropped when the page shows another day
     * by then.
     */
    private void loadDay(View page, DateTime day) {
        Map<String, Object> params = new HashMap<>();
        // The body is a JSON object whose "day" is the page date as yyyyMMdd.
        params.put("day", DateUtils.transformDate2YYYYMMdd(day));
        HttpUtils.createRetrofit(context, HabitAPIService.API.class).dayHabitList(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<HabitDayBean>>() {
                    @Override
                    public void onNext(BaseResult<HabitDayBean> result) {
                        // Pager page views are reused, so by the time the answer arrives this view
                        // may be bound to another day; its tag then differs from day and the
                        // answer is discarded. For example, a page requested for day 350 and
                        // rebound to day 352 drops the answer for 350.
                        if (!day.equals(page.getTag(R.id.mViewPager2))) {
                            return;
                        }
                        // A result with no data shows its message; a null result is ignored
                        // without a message.
                        if (result != null && result.isSuccessful() && result.getData() != null) {
                            showDayHabits(page, day, result.getData());
                        } else if (result != null) {
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Errors are toasted whatever day the page shows by then, since this path
                        // has no tag check.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    private void showDayHabits(View page, DateTime day, HabitDayBean dayBean) {
        // The response is flattened into period title, then that period's habits, and periods with
        // no habits are skipped, so a title never stands alone. E.g. am with 2 habits, pm empty,
        // eve with 1 gives [am, habit, habit, eve, habit].
        List<MultiItemEntity> items = new ArrayList<>();
        if (dayBean.getFinishPeriodList() != null) {
            for (HabitDayBean.FinishPeriodListBean period : dayBean.getFinishPeriodList()) {
                if (period.getHabitList() == null || period.getHabitList().isEmpty()) {
                    continue;
                }
                items.add(new PeriodItem(period.getFinishPeriod()));
                items.addAll(period.getHabitList());
            }
        }
        RecyclerView recyclerView = page.findViewById(R.id.mRecylcerView);
        View emptyView = page.findViewById(R.id.ly_empty);
        TextView allFinishTv = page.findViewById(R.id.all_finish_tv);
        ((TextView) emptyView.findViewById(R.id.tv_empty_notice)).setText(R.string.habit_dailyHabits_hint2);
        // The empty notice shows only when no period had any habits.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        allFinishTv.setVisibility(dayBean.isAllHabitFinish() ? View.VISIBLE : View.GONE);
        // The inner adapter always exists here, because DayPagerAdapter.convert creates it before
        // calling loadDay.
        DayHabitAdapter adapter = (DayHabitAdapter) recyclerView.getAdapter();
        // day is set before the data so that taps on these items check in on this page's day.
        adapter.day = day;
        adapter.setNewData(items);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void eventBusCallBack(String key) {
        // Check-ins, edits, pauses and deletes all post this key.
        if ("EVENT_KEY_HABIT_REFRESH".equals(key) && mPagerAdapter != null) {
            // Each bound page is rebound and so reloads its day from the server.
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /** One page a day. */
    private class DayPagerAdapter extends BaseQuickAdapter<DateTime, BaseViewHolder> {

        DayPagerAdapter() {
            super(R.layout.layout_babit_main_pager_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, DateTime day) {
            RecyclerView recyclerView = helper.getView(R.id.mRecylcerView);
            // The grid and its adapter are built once per page view and reused whenever that view
            // is bound to another day.
            if (recyclerView.getAdapter() == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
                recyclerView.setLayoutManager(layoutManager);
                DayHabitAdapter adapter = new DayHabitAdapter();
                adapter.bindToRecyclerView(recyclerView);
                // Period titles span all 4 columns, so each period starts on a new row; habits
                // take one cell each.
                adapter.setSpanSizeLookup((gridLayoutManager, position) ->
                        adapter.getItemViewType(position) == PeriodItem.TYPE ? gridLayoutManager.getSpanCount() : 1);
            }
            ((DayHabitAdapter) recyclerView.getAdapter()).setNewData(null);
            // The old day's notices are hidden until the new day's answer arrives.
            helper.getView(R.id.ly_empty).setVisibility(View.GONE);
            helper.getView(R.id.all_finish_tv).setVisibility(View.GONE);
            // The page is tagged with its date before the request, so loadDay can tell a stale
            // answer.
            helper.itemView.setTag(R.id.mViewPager2, day);
            loadDay(helper.itemView, day);
        }
    }

    /** A finish period's title row. */
    private static class PeriodItem implements MultiItemEntity {
        /**
         * Habits use type 1 and titles type 2; DayHabitAdapter maps each type to its own layout.
         */
        static final int TYPE = 2;
        final String period;

        PeriodItem(String period) {
            this.period = period;
        }

        @Override
        public int getItemType() {
            return TYPE;
        }
    }

    /** A day's habits (HabitBean, type 1) under their period titles. */
    private class DayHabitAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        DateTime day;

        DayHabitAdapter() {
            super(null);
            addItemType(1, R.layout.habit_widget_item);
            addItemType(PeriodItem.TYPE, R.layout.habit_today_period_item);
            // Taps on period titles do nothing; only a HabitBean starts a check-in.
            setOnItemClickListener((adapter, view, position) -> {
                if (getItem(position) instanceof HabitBean) {
                    finishHabit((HabitBean) getItem(position), day);
                }
            });
            // The long press is consumed only on habits, which open the detail page with the habit
            // id.
            setOnItemLongClickListener((adapter, view, position) -> {
                if (getItem(position) instanceof HabitBean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("habitId", ((HabitBean) getItem(position)).getId());
                    startActivity(HabitDetailActivity.class, bundle);
                    return true;
                }
                return false;
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
            if (entity instanceof PeriodItem) {
                helper.setText(R.id.period_tv, periodName(((PeriodItem) entity).period));
                return;
            }
            HabitBean item = (HabitBean) entity;
            TextView name = helper.getView(R.id.name_tv);
            name.setText(item.getName());
            ImageView icon = helper.getView(R.id.habit_item_iv);
            ImageView ring = helper.getView(R.id.habit_item_bg2);
            // The background is reset on every bind because item views are reused between habits.
            helper.getView(R.id.habit_item_bg1).setBackgroundResource(R.drawable.shape_habit_unfinish_bg2);
            TextView iconText = helper.getView(R.id.habit_item_tv);
            TextView tvTarget = helper.getView(R.id.tv_target);
            HabitBean.CurrentHabitRuleBean dayRule = item.getDayRule();
            boolean goal = dayRule != null && dayRule.isDayFinishGoalSwitch();
            // The ring shows the share of the daily goal reached, or a full ring once done.
            float progress = 1f;
            if (goal) {
                // For example, a total of 8 with 6 done gives progress 0.75 and the text "6/8"
                // plus the unit. A total of 0 or less gives 0, missing finish info counts as 0
                // done, and the int cast shows 8.5 as 8.
                float total = StringUtils.parseFloat(dayRule.getDayFinishGoalTotal());
                float actual = item.getDayFinishInfo() == null ? 0f : StringUtils.parseFloat(item.getDayFinishInfo().dayFinishGoalActual);
                progress = total > 0 ? actual / total : 0f;
                tvTarget.setVisibility(View.VISIBLE);
                tvTarget.setText((int) actual + "/" + (int) total + dayRule.getDayFinishGoalUnit());
            } else {
                tvTarget.setVisibility(View.GONE);
            }
            // Without a colour, no ring bitmap is drawn on this bind.
            if (!TextUtils.isEmpty(item.getColor())) {
                Bitmap bitmap = HabitDrawableUtils.getProgressBitmap(DpPxConvertUtil.dip2px(mContext, 48), progress, item.getColor(), true);
                ring.setImageBitmap(bitmap);
            }
            // The ring shows for finished habits and for every goal habit, so partial goal
            // progress stays visible.
            ring.setVisibility(item.isFinishState() || goal ? View.VISIBLE : View.GONE);
            // "img" means icon is a picture url; otherwise icon is shown as text. INVISIBLE keeps
            // the unused view's space so both kinds line up.
            if ("img".equals(item.getIconType())) {
                iconText.setVisibility(View.INVISIBLE);
                icon.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(item.getIcon(), icon);
            } else {
                iconText.setVisibility(View.VISIBLE);
                icon.setVisibility(View.INVISIBLE);
                iconText.setText(item.getIcon());
            }
        }
    }

    private String periodName(String period) {
        // The constant goes first in each equals, so a null period falls through to the all-day
        // label, as do "all_day" and any unknown value.
        if (HabitAddBean.FINISH_TYPE_AM.equals(period)) {
            return getString(R.string.habit_today_period_am);
        } else if (HabitAddBean.FINISH_TYPE_PM.equals(period)) {
            return getString(R.string.habit_today_period_pm);
        } else if (HabitAddBean.FINISH_TYPE_EVE.equals(period)) {
            return getString(R.string.habit_today_period_eve);
        }
        return getString(R.string.habit_today_period_all_day);
    }
}
