/*
 * Abstract base screen for plan details. It finds the shared views of the detail layout and offers
 * helpers that fill the per-period progress pages in vpViewpager. The pages are ready-made Views
 * handed to MyPlanAdapter. When a page is instantiated, the adapter tags its child views with a
 * name plus the page position. updateEndTime and upDateSignNum then find those views by tag and
 * fill in dates, progress and sign-in counts. A page that is not currently attached has no tagged
 * views in the pager, so the helpers change nothing on it. Subclasses choose the presenter type P.
 */
package com.calvovo.module_schedule.ui.repeat.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.lib_qccommon.widget.PlanProgressView;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.ContentViewPager;
import com.calvovo.module_schedule.widght.PlanDetailCalenderView;

import java.util.List;

import org.joda.time.DateTime;

public abstract class BasePlanDetailActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    protected LinearLayout labelFrameLayout;

    protected ContentViewPager vpViewpager;//计划进度展示

    protected FlowIndicator fiIndicator;

    protected FrameLayout flContainer;

    protected NestedScrollView nestedScrollView;

    protected LinearLayout llAddRemark;//重复计划 添加备注

    protected RecyclerView recyclePlan;//重复计划 具体信息

    protected DateTime dateTime = null;

    protected View dividerRemark;

    protected MyLeftTextView tv_add;

    protected PlanDetailCalenderView pmCalendarView;

    protected TextView tvDakatime;

    protected TextView tvEmpty;

    protected LinearLayout llImpression;

    protected RecyclerView recycleImpression;

    protected View emptyView;

    @Override
    protected void setUpViews() {
        labelFrameLayout = findViewById(R.id.label_frameLayout);
        vpViewpager = findViewById(R.id.vp_viewpager);
        fiIndicator = findViewById(R.id.fi_indicator);
        flContainer = findViewById(R.id.fl_container);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        dividerRemark = findViewById(R.id.divider_remark);
        tv_add = findViewById(R.id.tv_add);
        llAddRemark = findViewById(R.id.ll_addRemark);
        recyclePlan = findViewById(R.id.recycle_plan);
        pmCalendarView = findViewById(R.id.pd_calendarview);
        tvDakatime = findViewById(R.id.tv_dakatime);
        llImpression = findViewById(R.id.ll_impression);
        recycleImpression = findViewById(R.id.recycle_impression);
        // Inflated without a parent, so this class does not attach it anywhere and the root's
        // layout params are dropped until it is added.
        emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_plan_detail_empty, null);
    }

    @Override
    protected void setUpDatas() {
            // Every plan detail screen shows the inherited right button.
            rightButton.setVisibility(View.VISIBLE);
    }


    @Override
    protected int generateLayout() {
        return R.layout.activity_base_plan_detail;
    }


    @Override
    protected void setListenner() {

    }

    /**
     * Finds the page's views by tag name plus position, so position must be the same index
     * MyPlanAdapter used when tagging. Each view is updated only if it is found.
     */
    public void updateEndTime(String start, String end, int signedCount, int totalCount, int position) {
        TextView plan_end_time = null;
        TextView plan_start_time = null;
        PlanProgressView plan_progress = null;
        TextView planEmpty = null;
        LinearLayout llEmpty = null;
        // findViewWithTag searches only views that are inside the pager now, so pages removed by
        // destroyItem are not found.
        plan_end_time = (TextView) vpViewpager.findViewWithTag("plan_end_time" + position);
        plan_start_time = (TextView) vpViewpager.findViewWithTag("plan_start_time" + position);
        plan_progress = (PlanProgressView) vpViewpager.findViewWithTag("plan_progress" + position);
        planEmpty = (TextView) vpViewpager.findViewWithTag("plan_empty" + position);
        llEmpty = (LinearLayout) vpViewpager.findViewWithTag("ll_empty" + position);
        // When totalCount is 0 the empty text replaces the progress row.
        if (totalCount == 0) {
            if (llEmpty != null) {
                llEmpty.setVisibility(View.GONE);
            }
            if (planEmpty != null) {
                planEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-zero total shows the progress row (tagged "ll_empty") and hides the empty
            // text.
            if (llEmpty != null) {
                llEmpty.setVisibility(View.VISIBLE);
            }
            if (planEmpty != null) {
                planEmpty.setVisibility(View.GONE);
            }
        }
        if (plan_start_time != null) {
            plan_start_time.setText(start);
        }
        if (plan_end_time != null) {
            plan_end_time.setText(end);
        }
        if (plan_progress != null) {
            // The split count is capped at 10. For example, totalCount = 25 gives 10 splits and totalCount = 4
            // gives 4.
            plan_progress.setItemsSizeAndSpliteCount(totalCount, signedCount, totalCount > 10 ? 10 : totalCount);
        }
    }

    /**
     * All three views must be found, or none of the texts change.
     */
    public void upDateSignNum(String alldaka, String daka, String percent, int position) {


        TextView tvAllDaka = (TextView) vpViewpager.findViewWithTag("tv_all_daka" + position);
        TextView tvDaka = (TextView) vpViewpager.findViewWithTag("tv_daka" + position);
        TextView finishPercent = (TextView) vpViewpager.findViewWithTag("finish_percent" + position);
        if (tvAllDaka != null && tvDaka != null && finishPercent != null) {
            tvAllDaka.setText(alldaka);
            tvDaka.setText(daka);
            finishPercent.setText(percent);
        }
    }

    /**
     * Pages are the supplied views, added and removed as they are rather than inflated, so the
     * list must not change order while pages are shown.
     */
    public class MyPlanAdapter extends PagerAdapter {

        private List<View> datas;

        public MyPlanAdapter(List<View> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = datas.get(position);
            PlanProgressView planProgress = view.findViewById(R.id.pv_planProgress);

            TextView startTime = view.findViewById(R.id.tv_startTime);
            TextView endTime = view.findViewById(R.id.tv_endTime);
            TextView mViewpagerEmpty = view.findViewById(R.id.tv_viewpager_empty);

            LinearLayout llProgress = view.findViewById(R.id.ll_progress);

            TextView tvAllDaka = view.findViewById(R.id.tv_allDaka);
            TextView tvDaka = view.findViewById(R.id.tv_daka);
            TextView finishPercent = view.findViewById(R.id.tv_finishPercent);

            // These tags are the keys that updateEndTime and upDateSignNum look up. The name and
            // position on both sides must match, or the lookup returns null.
            startTime.setTag("plan_start_time" + position);
            endTime.setTag("plan_end_time" + position);
            planProgress.setTag("plan_progress" + position);
            mViewpagerEmpty.setTag("plan_empty" + position);
            llProgress.setTag("ll_empty" + position);
            tvAllDaka.setTag("tv_all_daka" + position);
            tvDaka.setTag("tv_daka" + position);
            finishPercent.setTag("finish_percent" + position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from datas, so the view taken out is the one that was added at
            // that index.
            container.removeView(datas.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so a page is matched
            // by identity.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, which
            // also re-runs the tagging.
            return POSITION_NONE;
        }
    }

}
