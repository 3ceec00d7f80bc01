/*
 * Shows the signed-in user's repeat plans in a list beneath a two-page pager: page 0 loads the
 * current month and page 1 loads every plan. Each query turns the returned RepeatEntity items into
 * PlanEntity rows and keeps the full result in dataList. It fills the adapter, reapplies any
 * chosen sub-filter, then rebuilds both pager pages so their counts match. Sub-filters only narrow
 * dataList into the adapter and never query again. Page changes set the adapter's planFilter, and
 * pull-to-refresh, EventBus string events and one sync event read it to re-query with the selected
 * page's range.
 */
package com.calvovo.module_schedule.ui.repeat.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatListCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.impl.RecordAddClickController;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.LanguagesManager;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.PlanEntity;
import com.calvovo.module_schedule.ui.main.IPullDownListener;
import com.calvovo.module_schedule.ui.main.RecordPageChangeEvent;
import com.calvovo.module_schedule.ui.repeat.detail.PlanDetailActivity;
import com.calvovo.module_schedule.ui.repeat.main.adapter.CurrentMonthAdapter;
import com.calvovo.module_schedule.ui.repeat.main.enums.PlanFilterEnum;
import com.calvovo.module_schedule.ui.repeat.main.widget.PlanFilterView;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class CurrentMonthFragment extends BasePlanListFragment implements IPullDownListener, RecordAddClickController {

    private static String TAG = CurrentMonthFragment.class.getSimpleName();
    /**
     * Full result of the latest query after the show-finished setting is applied. The adapter may
     * hold only a subset of it, and both the pager counts and the sub-filters read from here.
     */
    private ArrayList<PlanEntity> dataList = new ArrayList<>();
    /**
     * Shown list. It starts empty and then holds either all of dataList or a sub-filter of it; its
     * planFilter field records which pager page is selected.
     */
    private CurrentMonthAdapter mCurrentMonthAdapter = new CurrentMonthAdapter(new ArrayList<PlanEntity>());
    /**
     * Set once when the fragment is created and never changed here, so the current-month range
     * stays the month of creation.
     */
    private DateTime mDateTime = DateTime.now();
    private OnPageChangerListener onPageChangerListener;
    /**
     * Read from the "Tracker" argument in setUpView and forwarded when the add screen is opened.
     */
    private String trackerFrom;
    /**
     * Id of the sub-filter last checked in a pager page. Null or empty means no sub-filter, and it
     * is reset to "" whenever the page changes.
     */
    private String selectFilterID;

    @Override
    protected BaseQuickAdapter<PlanEntity, BaseViewHolder> getAdapter(){
        return mCurrentMonthAdapter;
    }

    @Override
    protected void initFiterView() {
        viewpager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PlanFilterView view = new PlanFilterView(getContext());

                int finished = 0;
                int unfinished = 0;
                int running = 0;
                int end = 0;
                // Counts come from the whole query result in dataList, so a sub-filter does not
                // change them.
                if(dataList != null){
                    for (PlanEntity data : dataList) {
                        // Open-ended plans carry progress -1, so they count as unfinished rather
                        // than finished.
                        if(data.getAllProgress() == 100){
                            finished++;
                        }else{
                            unfinished++;
                        }

                        // An end time equal to the current minute counts as running here, as it
                        // does in the RUNNING filter (>=).
                        if(data.getEndTime() < DateUtils.transformDate2YYYYMMddHHmm(DateTime.now())){
                            end++;
                        }else{
                            running++;
                        }
                    }
                }

                if(position == 0){
                    view.showCurrentMonthView();
                    view.setCurrentMonthCount(String.valueOf(dataList.size()),String.valueOf(unfinished),String.valueOf(finished));
                }else{
                    view.showAllMonthView();
                    view.setAllMonthCount(String.valueOf(dataList.size()),String.valueOf(running),String.valueOf(end),"0");
                }

                container.addView(view);
                view.setOnFilterCheckListener(new PlanFilterView.OnFilterCheckListener() {
                    @Override
                    public void check(View v, String id) {
                        selectFilterID = id;
                        fiterView(id);
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes each notifyDataSetChanged destroy and recreate both pages,
                // which is how the counts update after every query.
                return POSITION_NONE;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The sub-filter is dropped first, so the new page shows its whole result and does
                // not reuse the other page's filter id.
                selectFilterID = "";
                if(position == 0){
                    // planFilter is set before querying because the refresh and event handlers
                    // read it to choose the range.
                    mCurrentMonthAdapter.planFilter = PlanFilterEnum.CURRENT_MONTH;
                    long start = DateUtils.transformDate2YYYYMMddHHmm(mDateTime.withDayOfMonth(1)) / 1000000L * 1000000L;
                    long end = (DateUtils.transformDate2YYYYMMddHHmm(mDateTime.plusMonths(1).withDayOfMonth(1).plusDays(-1)) / 1000000L * 1000000L)+235959;
                    queryPlanList(start,end);
                }else{
                    mCurrentMonthAdapter.planFilter = PlanFilterEnum.ALL_PLAN;
                    // -1 for both bounds is the range passed for the all-plans page.
                    queryPlanList(-1,-1);
                }
                if(onPageChangerListener!=null){
                    onPageChangerListener.onSelect(position);
                }
                EventBus.getDefault().post(new RecordPageChangeEvent());
            }
        });
        mCurrentMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Loads the full edit info by plan id before opening the detail screen. The list
                // title is copied into the response's shorttitle, which is then passed as the
                // "plan_data" extra. A null response opens nothing.
                PlanEntity planEntity = mCurrentMonthAdapter.getItem(position);
                ScheduleHelperUtils.qureyRepeatEditInfoById(planEntity.getId(), new RepeatCallBack() {
                    @Override
                    public void onSuccess(RepeatEntity response) {
                        if (response != null) {
                            response.setShorttitle(planEntity.getTitle());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("plan_data",response);
                            Intent intent = new Intent(context, PlanDetailActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }

                    }

                    @Override
                    public void onFail(String errMsg) {
                        ToastUtils.showCenter(LanguagesManager.transformStringFromNative(errMsg));
                    }
                });
            }
        });
        // Pull-to-refresh syncs first and then queries the range of the selected page. The pager
        // pages are rebuilt, so their counts match the new result.
        refreshLayout.setOnRefreshListener(layout ->
                SyncHelperUtils.syncScheduleRecord(success -> {
                    long start = DateUtils.transformDate2YYYYMMddHHmm(mDateTime.withDayOfMonth(1)) / 1000000L * 1000000L;
                    long end = (DateUtils.transformDate2YYYYMMddHHmm(mDateTime.plusMonths(1).withDayOfMonth(1).plusDays(-1)) / 1000000L * 1000000L)+235959;
                    if(mCurrentMonthAdapter.planFilter == PlanFilterEnum.CURRENT_MONTH){
                        queryPlanList(start,end);
                    }else{
                        queryPlanList(-1,-1);
                    }
                }));
    }

    @Override
    protected void setUpView(View view) {
        // Registered here and unregistered in onDestroy, so onEvent and onNativeSynEvent receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            trackerFrom = getArguments().getString("Tracker");
        }
        super.setUpView(view);
        // Marks the schedule module as shown with "2", then posts a string event asking every
        // schedule widget to refresh.
        UserInfoPref.getInstance().putScheduleModuleShow(true, "2");
        EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
    }

    @Override
    public void deleteItem(int position, PlanEntity planEntity) {
        // Deletes by the plan's id. On failure both lists stay unchanged and a toast is shown.
        ScheduleHelperUtils.deleteAllSchedule(planEntity.getId(), new OperateJsonCallBack() {
            @Override
            public void onSuccess(String response) {
                // The entry leaves both the shown list and dataList, so a sub-filter cannot show
                // it again.
                dataList.remove(planEntity);
                mCurrentMonthAdapter.getData().remove(planEntity);
                mCurrentMonthAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.showCenter(getString(R.string.common_delete_fail));
            }
        });
    }

    /**
     * Rebuilds the adapter from dataList for the given sub-filter id without a new query.
     * CURRENT_MONTH and ALL_PLAN restore the whole list. UN_FINISH and FINISH split on progress
     * 100, so -1 plans fall under UN_FINISH, and RUNNING and END split on end time against now.
     * Any other enum value matches no case and leaves the adapter as it was.
     */
    private void fiterView(String fimerID){
        PlanFilterEnum filterEnum = PlanFilterEnum.getFilterModeById(fimerID);
        switch (filterEnum){
            case CURRENT_MONTH:
            case ALL_PLAN:
                mCurrentMonthAdapter.clear();
                mCurrentMonthAdapter.addData(dataList);
                break;
            case UN_FINISH:
                mCurrentMonthAdapter.clear();
                for (PlanEntity data : dataList) {
                    if(data.getAllProgress() != 100){
                        // addNoNotify adds without notifying, so a single notifyDataSetChanged
                        // follows each loop.
                        mCurrentMonthAdapter.addNoNotify(data);
                    }
                }
                mCurrentMonthAdapter.notifyDataSetChanged();
                break;
            case FINISH:
                mCurrentMonthAdapter.clear();
                for (PlanEntity data : dataList) {
                    if(data.getAllProgress() == 100){
                        mCurrentMonthAdapter.addNoNotify(data);
                    }
                }
                mCurrentMonthAdapter.notifyDataSetChanged();
                break;
            case RUNNING:
                mCurrentMonthAdapter.clear();
                for (PlanEntity data : dataList) {
                    if(data.getEndTime() >= DateUtils.transformDate2YYYYMMddHHmm(DateTime.now())){
                        mCurrentMonthAdapter.addNoNotify(data);
                    }
                }
                mCurrentMonthAdapter.notifyDataSetChanged();
                break;
            case END:
                mCurrentMonthAdapter.clear();
                for (PlanEntity data : dataList) {
                    if(data.getEndTime() < DateUtils.transformDate2YYYYMMddHHmm(DateTime.now())){
                        mCurrentMonthAdapter.addNoNotify(data);
                    }
                }
                mCurrentMonthAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void setUpData(Bundle arguments) {
        init();
    }

    private void init() {
        // From the start of the first day of the month to 23:59:59 of its last day
        long start = DateUtils.transformDate2YYYYMMddHHmm(mDateTime.withDayOfMonth(1)) / 1000000L * 1000000L;
        // Dividing by 1000000 and multiplying back zeroes the last six digits of the value, and
        // adding 235959 then sets those six digits to 235959. The end date is the day before the
        // first of next month, which is the last day of this month whether the month has 28 or 31
        // days.
        long end = (DateUtils.transformDate2YYYYMMddHHmm(mDateTime.plusMonths(1).withDayOfMonth(1).plusDays(-1)) / 1000000L * 1000000L)+235959;
        queryPlanList(start,end);
    }

    private void queryPlanList(long start,long end){
        // The two-argument form always rebuilds the pager pages as well.
        queryPlanList(start,end,true);
    }

    private void queryPlanList(long start,long end,boolean isNotifyAll) {
        // With no token, no query is made: both lists are emptied and the refresh indicator stops,
        // but the pager pages are not rebuilt.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            dataList.clear();
            mCurrentMonthAdapter.clear();
            mCurrentMonthAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            return;
        }
        ScheduleHelperUtils.queryRepeatList(start, end, new RepeatListCallBack() {
            @Override
            public void onSuccess(ArrayList<RepeatEntity> response) {
                // The refresh indicator is stopped on success and on failure alike, before the
                // result is processed.
                refreshLayout.finishRefresh();
                if(response != null && response.size() != 0){
                    List<PlanEntity> tempListData = new ArrayList<>();
                    for (RepeatEntity datum : response) {
                        PlanEntity planEntity = new PlanEntity();
                        planEntity.setId(StringUtils.parseLong(datum.getFromId()));
                        if(TextUtils.isEmpty(datum.getShorttitle())){
                            planEntity.setTitle(datum.getTitle());
                        }else{
                            planEntity.setTitle(datum.getShorttitle());
                        }
                        planEntity.setTodoTypeName(ScheduleEntityUtils.getRepeatTypeStr(datum));
                        planEntity.setClassfiyId(datum.getTodoclassifyid());
                        // A count of -1 marks an open-ended plan, which gets FOREVER status and
                        // progress -1. Otherwise progress is finishCount / allCount as a
                        // percentage truncated to int; for example, 2 of 3 gives 66.66…, stored as
                        // 66, and 3 of 3 gives 100.
                        if(datum.getFinishCount() == -1 || datum.getAllCount() == -1){
                            planEntity.setStatus(PlanFilterEnum.FOREVER.getFilterID());
                            planEntity.setAllProgress(-1);
                        }else{
                            planEntity.setAllProgress((int)((float)datum.getFinishCount()/datum.getAllCount()*100.0F));
                        }
                        planEntity.setEndTime(datum.getEndtime());

                        // When showing finished plans is turned off, entries at exactly 100 are
                        // dropped here, so they are missing from dataList, from the counts and
                        // from every sub-filter.
                        if(!UserInfoPref.getInstance().getRecordShowFinish()){
                            if(planEntity.getAllProgress() == 100){
                                continue;
                            }
                        }

                        tempListData.add(planEntity);
                    }
                    // dataList is replaced only after the whole response has been converted.
                    dataList.clear();
                    dataList.addAll(tempListData);

                    mCurrentMonthAdapter.clear();
                    mCurrentMonthAdapter.addData(tempListData);
                    mCurrentMonthAdapter.notifyDataSetChanged();
                    // A sub-filter chosen before the query is applied again to the new result,
                    // replacing the unfiltered list that was just shown.
                    if(!TextUtils.isEmpty(selectFilterID)){
                        fiterView(selectFilterID);
                    }
                    if(isNotifyAll){
                        viewpager.getAdapter().notifyDataSetChanged();
                    }
                }else{
                    // A null or empty response clears both lists in the same way.
                    dataList.clear();
                    mCurrentMonthAdapter.clear();
                    mCurrentMonthAdapter.addData(new ArrayList<PlanEntity>());
                    mCurrentMonthAdapter.notifyDataSetChanged();
                    if(isNotifyAll){
                        viewpager.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                // On failure, dataList, the adapter and the pager keep their previous contents,
                // and the native message is translated for the toast.
                refreshLayout.finishRefresh();
                ToastUtils.showCenter(LanguagesManager.transformStringFromNative(errMsg));
            }
        });
    }

    /**
     * Returns the time fixed at creation, not the current time.
     */
    public DateTime getCurrentTime(){
        return mDateTime;
    }

    @Override
    public void onRecordClick() {
        // Does nothing when the user is not logged in. Otherwise it opens the add-schedule route
        // with the stored tracker and a fixed second tracker value, then reports
        // "add_view"/"record" if the tracker service resolves.
        if (!LoginUtils.isLogin(context)) {
            return;
        }
        ARouter.getInstance().build("/schedule/add_schedule").withString("Tracker", trackerFrom).withString("Tracker2", "matter_repeat+").navigation(getLifecycleActivity());
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (trackerProvider != null) {
            trackerProvider.updateTracherInfo("add_view", "record");
        }
    }

    @Override
    public RecyclerView getCurrentRecyclerView() {
        return mRecyclerView;
    }

    public void setOnPageChangerListener(OnPageChangerListener pageChangerListener){
        this.onPageChangerListener = pageChangerListener;
    }

    /**
     * Receives the selected pager position, 0 or 1, right after that page's query is requested.
     */
    public interface OnPageChangerListener{
        void onSelect(int position);
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no EventBus event reaches this fragment during the rest of
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String event) {
        if ("ADD_REPEAT_TODO_REFRESH_HOME".equals(event) || "event_key_login_success".equals(event) || "batch_add_schedule".equalsIgnoreCase(event) || "event_key_applet_sync_finish".equalsIgnoreCase(event) || "EVENT_KEY_REFRESH_FILTER".equalsIgnoreCase(event) || "EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE".equals(event)) {
            refreshData();
        }
    }

    /**
     * Re-queries with the range of the page recorded in planFilter: the current month for
     * CURRENT_MONTH, otherwise -1 for both bounds. Any chosen sub-filter is kept and reapplied to
     * the result.
     */
    private void refreshData(){
        if(mCurrentMonthAdapter.planFilter == PlanFilterEnum.CURRENT_MONTH){
            long start = DateUtils.transformDate2YYYYMMddHHmm(mDateTime.withDayOfMonth(1)) / 1000000L * 1000000L;
            long end = (DateUtils.transformDate2YYYYMMddHHmm(mDateTime.plusMonths(1).withDayOfMonth(1).plusDays(-1)) / 1000000L * 1000000L)+235959;
            queryPlanList(start,end);
        }else{
            queryPlanList(-1,-1);
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event){
        // Null events are ignored; only the app id "49" triggers a re-query.
        if(event == null){
            return;
        }
        if("49".equals(event.getAppid())){
            refreshData();
        }
    }
}
