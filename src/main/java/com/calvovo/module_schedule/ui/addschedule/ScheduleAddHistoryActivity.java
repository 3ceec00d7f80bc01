/*
 * Shows the user's recent applet history in a vertical list, loaded from the server and refreshed
 * on events. setUpViews finds the list and registers for EventBus events. setUpDatas builds the
 * adapter with an empty view and makes the first request. getAppletHistory then replaces the
 * adapter's rows with each successful response. onEvent reruns the request when a history or
 * reminder refresh key is posted, and onDestroy unregisters from EventBus.
 */
package com.calvovo.module_schedule.ui.addschedule;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.AppletHistoryItem;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.addschedule.adapter.ScheduleAddHistoryAdapter;
import com.calvovo.widget.base.util.QCStatusBarHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScheduleAddHistoryActivity extends BaseTitleActivity {


    /**
     * Created in setUpDatas, which also starts the first request whose response fills it.
     */
    private ScheduleAddHistoryAdapter mScheduleAddHistoryAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected int generateLayout() {
        return R.layout.activity_schedule_add_history;
    }

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.schedule_add_history);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        // Posting defers the light status bar setting to a later pass of the current thread's
        // message queue, after the current setup work has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        // Pairs with the unregister in onDestroy; while registered, onEvent receives String
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpDatas() {
        mScheduleAddHistoryAdapter = new ScheduleAddHistoryAdapter(null);
        // mRecyclerView is assigned in setUpViews, so that method has to have run before this one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mScheduleAddHistoryAdapter.bindToRecyclerView(mRecyclerView);
        // Shown while the adapter holds no rows, both before the first response and when a
        // response brings an empty list.
        mScheduleAddHistoryAdapter.setEmptyView(R.layout.layout_history_empty);
        getAppletHistory();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //调用historyrecentday接口
    private void getAppletHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(this, ScheduleAPIService.API.class)
                .getAppletHistoryRecentDay(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<AppletHistoryItem>>>>() {
                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<AppletHistoryItem>>> result) {
                        // A response with null data leaves the current rows as they are.
                        if (result.getData() != null) {
                            // Clearing first makes each response replace the list instead of
                            // appending to it, so repeated refreshes from onEvent leave no
                            // duplicate rows.
                            mScheduleAddHistoryAdapter.getData().clear();
                            List<AppletHistoryItem> itemList = result.getData().getRows();
                            // Reverses the returned rows in place, so the list shows them in the
                            // reverse of server order.
                            Collections.reverse(itemList);
                            mScheduleAddHistoryAdapter.addData(itemList);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    //历史记录数据有更新则再次调用接口更新数据
    @Subscribe
    public void onEvent(String key) {
        // Either key triggers a full reload and any other string is ignored; with EventBus's
        // default thread mode this runs on the thread that posted the event.
        if ("history_bean_update".equals(key)
                || "event_key_refresh_remide".equals(key)) {
            getAppletHistory();
        }
    }

}
