/*
 * Shows upcoming schedule entries in a widget and switches to sample rows when there are none.
 * initView sets up the list and a long-press drag, and initData builds the adapter and calls
 * refreshData. refreshData reads the per-widget show count, queries records, keeps only type 1
 * entries dated today or later, and fills the adapter with at most that many rows. When the
 * filtered list is empty, the widget enters example mode and loads sample rows from a local HTTP
 * service. The shared exampleData flag changes how taps, check-ins and long presses behave.
 */
package com.calvovo.module_schedule;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_schedule.bean.WidghtSchedule;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.utils.RecordWidgetItemTouchDrag;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

@Route(path = "/schedule/widget_schedule")
public class ScheduleWidget extends ScheduleBaseWidget {

    private ScheduleWidgetAdapter mScheduleWidgetAdapter;
    private int mShowCount;
    private boolean exampleData;

    private RecyclerView mRecyclerView;


    @Override
    protected String getAppletId() {
        // The id "1" is also parsed back to an int in refreshData as the key for the show-count
        // preference. In example mode it is the id passed to the app jump.
        return 1 + "";
    }

    @Override
    int getWidgetTitleLogo() {
        return R.drawable.gj_xcx_icon_title_matter;
    }

    @Override
    int getWidgetTitleColor() {
        // This is an opaque ARGB colour with the alpha byte set to FF.
        return 0xFF4BA2F3;
    }

    @Override
    String getWidgetTitle() {
        return mContext.getString(R.string.schedule_matter_schedule);
    }

    @Override
    void initData() {
        refreshData();
        mScheduleWidgetAdapter = new ScheduleWidgetAdapter(null, new ScheduleWidgetAdapter.OnCheckinListener() {
            @Override
            public void onCheckinClick(ScheduleEntity recordsDTO) {
                if (exampleData){
                    JumpUtils.jumpAppById(getAppletId(), "my_apps_tab");
                }else {
                    ScheduleUtils.signSchedule(mContext, recordsDTO, new CheckScheduleImpl() {
                        @Override
                        public void refresh(int pos, ScheduleEntity item) {
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_QUADRANT_SCHEDULE_WIDGET");
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_TODO_SCHEDULE_WIDGET");
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_REPEAT_SCHEDULE_WIDGET");
                            refreshData();
                        }
                    });
                }
            }

            @Override
            public void onItemClickListener(ScheduleEntity recordsDTO) {
                if (exampleData){
                    JumpUtils.jumpAppById(getAppletId(), "my_apps_tab");
                }else {
                    skipToEdit(recordsDTO);
                }
            }

        }, ScheduleWidgetAdapter.ScheduleType.schedule);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mScheduleWidgetAdapter);

    }

    @Override
    protected void refreshData() {
        // The show count is reread on every refresh, so a changed preference takes effect on the
        // next reload.
        mShowCount = UserInfoPref.getInstance().getScheduleAllWidgetShowCount(Integer.valueOf(getAppletId()));
        ScheduleHelperUtils.getRecordList(RecordFilterType.TIMESETTING, "s", new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
                List<ScheduleEntity> data = filterScheduleList(scheduleEntities);
                // The extra header text is built from the whole filtered list, not from the rows
                // that are shown after the cap.
                setWidgetExtraText(getFinishText(data));
                if (data.size() > 0) {
                    showContentView();
                    // Clearing the backing list before addData replaces the rows instead of
                    // appending to the previous result.
                    mScheduleWidgetAdapter.getData().clear();
                    // Caps the rows at the show count: with 7 matching entries and a show count of
                    // 5, only the first 5 are converted and added.
                    if (data.size() > mShowCount) {
                        mScheduleWidgetAdapter.addData(convertToRecordFunBeanList(data.subList(0, mShowCount)));
                    } else {
                        mScheduleWidgetAdapter.addData(convertToRecordFunBeanList(data));
                    }
                    exampleData = false;
                    setUpExampleImageShow(exampleData ? View.VISIBLE : View.GONE);
                } else {
                    // An empty filtered list turns on example mode and shows the example image.
                    // The sample rows then come from loadFakeData.
                    exampleData = true;
                    setUpExampleImageShow(exampleData ? View.VISIBLE : View.GONE);
                    loadFakeData();
                }
            }

            @Override
            public void onFail(String err) {
                // On failure only the no-data text is set. exampleData and the current rows are
                // left unchanged.
                setNoDataText(err);
            }
        });
    }

    /**
     * Days are compared at start of day. The isAfter test keeps any later day, isDatetimeToday
     * keeps every entry from today whatever its hour, and entries from earlier days are dropped.
     * Source order is preserved.
     */
    private List<ScheduleEntity> filterScheduleList(List<ScheduleEntity> originList) {
        // keep type 1 entries dated today or later
        List<ScheduleEntity> scheduleEntityList = new ArrayList<>();
        for (ScheduleEntity scheduleEntity : originList) {
            DateTime date = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
            if (scheduleEntity.getType() == 1 &&
                    (date.withTimeAtStartOfDay().isAfter(DateTime.now().withTimeAtStartOfDay())
                            || Utils.isDatetimeToday(date))) {
                scheduleEntityList.add(scheduleEntity);
            }
        }
        return scheduleEntityList;
    }

    @Override
    void initView(View view) {
        mRecyclerView = view.findViewById(R.id.mRecylcerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        homeItemTouchDrag = new RecordWidgetItemTouchDrag();
        // Row taps are handled by the adapter's own click listeners, so only the long press is
        // used here.
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView){
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Sample rows are not real records, so a long press starts no drag in example
                // mode.
                if(exampleData){
                    return;
                }
                // The pressed row's entity is looked up by adapter position and wrapped in a
                // ScheduleModel, which the drag helper carries.
                ScheduleModel scheduleModel = new ScheduleModel(mScheduleWidgetAdapter.getData().get(vh.getAdapterPosition()).getEntity());
                // The tab bar is hidden while a drag is in progress. onMoveEnd and onDelete post
                // show_tab to bring it back.
                EventBus.getDefault().post("hide_tab");
                homeItemTouchDrag.startDrag(vh, getDragParentFrameLayout(), new View(mContext), mRecyclerView,scheduleModel , null,mContext);
            }
        });
        homeItemTouchDrag.setOnItemMoveListener(new RecordWidgetItemTouchDrag.OnItemMoveListener() {
            @Override
            public boolean onMovePre(int fromPos, int toPos, ScheduleModel data) {
                EventBus.getDefault().post("hide_tab");
                return false;
            }

            @Override
            public void onMoveEnd(int fromPos, int toPos, ScheduleModel data, int state) {
                EventBus.getDefault().post("show_tab");
            }

            @Override
            public void onDelete(int fromPos, int toPos, ScheduleModel oldModel) {
                // A drag that ends in deletion removes the underlying record through
                // deleteCommonTodo. This happens only when the model yields a default entity.
                if (oldModel != null){
                    ScheduleEntity oldRecord = oldModel.getDefaultEntity();
                    if (oldRecord == null){
                        return;
                    }
                    deleteCommonTodo(oldRecord);
                }
                EventBus.getDefault().post("show_tab");
            }
        });
    }

    @Override
    int getWidgetLayoutRes() {
        return R.layout.widget_schedule_layout;
    }

    /**
     * Sends a JSON body whose appletId is "1" to the service on the loopback address, using the
     * port reported by CXXOperateHelper. The reply is read as a list of WidghtSchedule rows.
     */
    private void loadFakeData() {
        String baseUrl = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort();
        Map<String,String> map = new HashMap<>();
        map.put("appletId","1");
        HttpUtils.createRetrofit(BaseApplication.getInstance(), baseUrl, ScheduleAPIService.API.class)
                .fakeRecords(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<WidghtSchedule>>>() {
                    @Override
                    public void onNext(BaseResult<BaseResultList<WidghtSchedule>> memorialBaseResult) {
                        if (memorialBaseResult.isSuccessful()) {
                            BaseResultList<WidghtSchedule> data = memorialBaseResult.getData();
                            if (data != null) {
                                List<WidghtSchedule> rows = data.getRows();
                                if (rows.size() > 0) {
                                    // setNewData replaces the adapter's list. Nothing changes when
                                    // the call is unsuccessful, the data is null or the rows are
                                    // empty.
                                    mScheduleWidgetAdapter.setNewData(convertToRecordFunBeanListV2(rows));
                                }
                            }
                        }
                    }

                    // Errors are ignored, so the list keeps whatever it held before.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                    }
                });

    }

    @Override
    public void onEvent(String event) {
        // The base class handles its own events first. This widget then reloads only on its own
        // refresh key, which other widgets post after a check-in.
        super.onEvent(event);
        if ("EVENT_KEY_REFRESH_SCHEDULE_SCHEDULE_WIDGET".equals(event)) {
            refreshData();
        }
    }
}
