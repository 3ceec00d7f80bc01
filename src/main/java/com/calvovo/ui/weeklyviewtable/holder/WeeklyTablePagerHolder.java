/*
 * Hosts a week-by-week ViewPager under a calendar bar and keeps the two in step through
 * WeekBarPagerHelper, in both directions. Swiping the pager moves the week bar, and selecting on
 * the week bar moves the pager. Each page is a WeeklyTableHolder that is built lazily for its
 * position and cached under that position. The data methods look the holder up by position and
 * forward to it. A newly built page gets its week range, and 20 ms later the listener is asked to
 * load that week through onRefresh. mListener is dereferenced in that delayed task and in
 * refreshPosition, so setListener should come before pages are shown.
 */
package com.calvovo.ui.weeklyviewtable.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dourong.ui.R;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.ui.calendarbar.CalendarBar;
import com.calvovo.ui.calendarbar.CalendarBarType;
import com.calvovo.ui.calendarbar.holder.weekly.IWeekly;
import com.calvovo.ui.common.BaseViewHolder;
import com.calvovo.ui.weeklyviewtable.WeeklyViewTableDelegate;
import com.calvovo.ui.weeklyviewtable.cache.decorators.FIFOCache;
import com.calvovo.ui.weeklyviewtable.cache.impl.PerpetualCache;
import com.calvovo.widget.viewpager.NoScrollViewPager;

import java.util.Calendar;
import java.util.List;

/**
 * 周视图容器
 *
 */
public class WeeklyTablePagerHolder extends BaseViewHolder implements IWeeklyViewTable<IData, IWeeklyViewTableListener> {
    protected static String TAG = "WeeklyTablePagerHolder";
    protected CalendarBar calendarBar;
    protected NoScrollViewPager mViewPager;
    protected IWeekly mWeekBar;
    protected View mRootView;
    protected Calendar today;
    /**
     * The last page the pager settled on, updated in onPageScrolled when the offset reaches zero
     * and read by isSelectInToday.
     */
    protected int selectPosition;
    /**
     * -1 means not yet read. It is filled from the week bar once, when the first page holder is
     * built.
     */
    protected int mDefaultPosition = -1;
    protected StringBuffer mSB = new StringBuffer();

    protected WeekBarPagerHelper weekBarPagerHelper;//天数视图适配器
    protected IWeeklyViewTableListener mListener;
    protected WeeklyViewTableDelegate mDelegate;
    /**
     * Page holders keyed by pager position, built with a size of 20. getObject can return null for
     * a position that was never built or is no longer held, which is why some callers check for
     * null.
     */
    protected FIFOCache mPagerDataCache = new FIFOCache(20, new PerpetualCache("WeeklyTablePagerHolder"));//数据适配器
    private IPageChangeListener<BaseViewHolder> pageChangeListener;
    /**
     * Cleared after the very first onPageScrolled call whatever its offset, so pageChangeListener
     * hears from onPageScrolled at most once, and only if that first call already had offset 0.
     */
    private boolean isFirstScrolled = true;//仅第一次滚动时回调pageChange

    public WeeklyTablePagerHolder(Context context, WeeklyViewTableDelegate delegate) {
        super(context);
        mDelegate = delegate;
        mDelegate.iWeekly = mWeekBar;
        // init and initListener use mViewPager, mWeekBar and weekBarPagerHelper, so they must run
        // after those fields are created in initView.
        init();
        initListener();
    }


    @Override
    protected View initView() {

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.ui_weekly_table_pager, null, false);
        mViewPager = (NoScrollViewPager) mRootView.findViewById(R.id.viewPager);

        calendarBar = mRootView.findViewById(R.id.calendarPager);
        mWeekBar = calendarBar.obtain(CalendarBarType.WEEKLY_VIEW_PAGER);//初始化weekBar

        weekBarPagerHelper = new WeekBarPagerHelper(mWeekBar, mViewPager);

        // The skin work is posted to the pager's message queue instead of running inline inside
        // the skin callback.
        mViewPager.setapplySkinListener(new SkinCompatSupportable() {
            @Override
            public void applySkin() {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        WeeklyTablePagerHolder.this.applySkin();
                        // When the selected page is today's week, the week bar first jumps without
                        // animation to five positions earlier, floored at 0, and then back to
                        // selectPosition. For example, selectPosition 3 goes to 0 then 3, and
                        // selectPosition 12 goes to 7 then 12.
                        if(isSelectInToday()){
                            int i = selectPosition - 5;
                            if (i<0){
                                i = 0;
                            }
                            mWeekBar.setCurrentItem(i, false);
                            mWeekBar.setCurrentItem(selectPosition, false);
                        }
                    }
                });

            }
        });
        applySkin();
        return mRootView;
    }

    /**
     * Starts both views on the week bar's default week by routing that position through the
     * helper.
     */
    protected void init() {
        Pager pager = new Pager();
        mViewPager.setAdapter(pager);
        weekBarPagerHelper.setCurrentPosition(mWeekBar.getDefaultPosition());
    }

    public void setScrollPageable(boolean scrollPageable) {
        mViewPager.setScroll(scrollPageable);
    }


    @Override
    public void setCurrent(int year, int month, int week) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR,year);
        instance.set(Calendar.MONTH,month);
        instance.set(Calendar.WEEK_OF_MONTH,week);
        weekBarPagerHelper.setCurrentPosition(mWeekBar.getPositionByCalendar(instance));
    }

    @Override
    public void refresh(List<IData> data, int position) {
        WeeklyTableHolder object = (WeeklyTableHolder) mPagerDataCache.getObject(position);
        object.clearAllData();
        object.addWeekData(data);
    }

    @Override
    public void removeData(IData data, int position) {
        ((WeeklyTableHolder) mPagerDataCache.getObject(position)).removeData(data);
    }

    @Override
    public void addData(IData data, int currentPosition) {
        ((WeeklyTableHolder) mPagerDataCache.getObject(currentPosition)).addData(data);
    }

    @Override
    public void clear() {
        for (Object position : mPagerDataCache.getKeyList()) {
            WeeklyTableHolder object = (WeeklyTableHolder) mPagerDataCache.getObject(position);
            if (object != null) {
                object.clearAllData();
            }
        }
    }

    @Override
    public void clearPosition(int position) {
        ((WeeklyTableHolder) mPagerDataCache.getObject(position)).clearAllData();
    }

    @Override
    public int getDefaultPosition() {
        return mWeekBar.getDefaultPosition();
    }

    @Override
    public Calendar getCurrentCalendar(int position) {
        return mWeekBar.getPositionCalendar(position);
    }

    @Override
    public Calendar getCurrentEndCalendar(int position) {
        return mWeekBar.getCurrentEndCalendar(position);
    }

    @Override
    public int getStartYear() {
        return mWeekBar.getStartYear();
    }

    @Override
    public int getEndYear() {
        return mWeekBar.getEndYear();
    }

    @Override
    public int calendar2Position(Calendar createDate) {
        return mWeekBar.getPositionByCalendar(createDate);
    }

    @Override
    public void resetDragAndView(IData data, int currentPosition) {
        ((WeeklyTableHolder) mPagerDataCache.getObject(currentPosition)).resetDragAndView(data);
    }

    @Override
    public void removeDragView(IData iData, int position) {
        ((WeeklyTableHolder) mPagerDataCache.getObject(position)).removeDragView(iData);
    }

    @Override
    public void scroll2Position(int position) {
        mWeekBar.setCurrentItem(position, true);
    }

    @Override
    public void setIPageChangeListener(IPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void resetStartPoint(float rawX, float rawY) {

        for (Object position : mPagerDataCache.getKeyList()) {
            WeeklyTableHolder object = (WeeklyTableHolder) mPagerDataCache.getObject(position);
            if (object != null) {
                object.resetStartPoint(rawX, rawY);
            }
        }
    }

    @Override
    public View getTableView() {
        return calendarBar;
    }

    @Override
    public void refreshPosition(int position) {
        WeeklyTableHolder object = (WeeklyTableHolder) mPagerDataCache.getObject(position);
        if (object == null){
            return;
        }
        Calendar startCalendar = mWeekBar.getWeekStartCalendar(position);
        Calendar endCalendar = mWeekBar.getWeekEndCalendar(position);
        object.setStartCalendar(startCalendar);
        object.setEndCalendar(endCalendar);
        LogUtil.d(TAG,"refreshPosition");
        mListener.onRefresh(startCalendar, endCalendar, position);
    }

    @Override
    public void refreshAllCache() {
        for (Object position : mPagerDataCache.getKeyList()) {
            WeeklyTableHolder object = (WeeklyTableHolder) mPagerDataCache.getObject(position);
            if (object != null) {
                refreshPosition(object.mPosition);
            }
        }
    }

    @Override
    public void closeOpenDialog(int position) {
        WeeklyTableHolder object = (WeeklyTableHolder) mPagerDataCache.getObject(position);
        if (object == null){
            return;
        }
        object.closeOpenDialog();
    }

    @Override
    public void setListener(IWeeklyViewTableListener listener) {
        mListener = listener;
    }

    protected void initListener() {
        // Cleared first so that calling this again does not stack duplicate pager listeners.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only once the pager has fully settled at offset exactly 0. For example,
                // during a swipe from page 4 to 5, the offsets between 0 and 1 are ignored until
                // the pager rests at 5 with offset 0; then 5 is recorded and its week start is
                // reported.
                if (positionOffset == 0 && mListener != null) {
                    mWeekBar.getWeekStartCalendar(position).getTimeInMillis();
                    selectPosition = position;
                    mListener.onChangePagerPosition(position, mWeekBar.getWeekStartCalendar(position));

                    if (isFirstScrolled) {
                        if (mPagerDataCache.getObject(position) != null && pageChangeListener != null) {
                            pageChangeListener.onChange((BaseViewHolder) mPagerDataCache.getObject(position));
                        }
                    }

                }
                isFirstScrolled = false;

            }

            @Override
            public void onPageSelected(int position) {
                // Pager-driven selection moves the week bar through the helper, and onChange and
                // onPageSelect fire only if that page's holder is cached.
                weekBarPagerHelper.smooth2PositionByViewPager(position);
                if (mPagerDataCache.getObject(position) != null && pageChangeListener != null) {
                    pageChangeListener.onChange((BaseViewHolder) mPagerDataCache.getObject(position));
                    pageChangeListener.onPageSelect((BaseViewHolder) mPagerDataCache.getObject(position));
                }
            }

        });

        mWeekBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // The opposite direction to the pager listener: a selection on the week bar moves
                // the pager.
                weekBarPagerHelper.smooth2PositionByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * One page per week bar entry. getItemPosition returns POSITION_NONE, so notifyDataSetChanged,
     * which applySkin calls, makes ViewPager destroy and re-instantiate every live page. Because
     * holders come back from the cache, their views are detached in destroyItem and re-added in
     * instantiateItem, and the skin is reapplied each time.
     */
    protected class Pager extends PagerAdapter {

        @Override
        public int getCount() {
            return mWeekBar.getCounts();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WeeklyTableHolder holder = obtainWeeklyTableHolder(container, position);
            holder.applySkin();
            // The holder's view itself serves as the page key, which isViewFromObject matches by
            // identity.
            return holder.getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    protected WeeklyTableHolder obtainWeeklyTableHolder(ViewGroup container, final int position) {
        // Reuses a cached holder when there is one. Only a new holder gets its listener, position
        // and week range and triggers a load, so a cached page keeps its loaded data when it is
        // shown again.
        WeeklyTableHolder object = (WeeklyTableHolder) mPagerDataCache.getObject(position);
        if (null == object) {
            object = new WeeklyTableHolder(container.getContext(),mDelegate);
            object.setListener(mListener);
            object.setPosition(position, mWeekBar.getWeekStartCalendar(position));
            mPagerDataCache.putObject(position, object);
            if (mDefaultPosition == -1) {
                mDefaultPosition = mWeekBar.getDefaultPosition();
            }
            final Calendar startCalendar = mWeekBar.getWeekStartCalendar(position);
            final Calendar endCalendar = mWeekBar.getWeekEndCalendar(position);
            object.setStartCalendar(startCalendar);
            object.setEndCalendar(endCalendar);
            // The load request is posted with a 20 ms delay on the container, so it runs after
            // instantiateItem returns. Position and both calendars are captured as finals for the
            // task.
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListener.onRefresh(startCalendar, endCalendar, position);
                }
            }, 20);

        }
        // Added for both new and cached holders. destroyItem is the matching removal.
        container.addView(object.getView());
        return object;
    }

    public boolean isSelectInToday() {
        // Also refreshes the today field. True when the week containing now is the last settled
        // page.
        today = Calendar.getInstance();
        return mWeekBar.getPositionByCalendar(today) == selectPosition;
    }

    @Override
    public void applySkin() {
        // Skipped until the adapter is set. After that it rebuilds every live page, as described
        // for Pager.
        if(mViewPager!=null && mViewPager.getAdapter()!=null){
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
