/*
 * Searches important days by title through the server, shows the matching entries, and routes a
 * tapped entry to the life-day screens or to a detail screen. search remembers the keyword, sends
 * it, and replaces the adapter data when a successful response carries rows. An EventBus
 * skin-update event repeats the last non-empty search. The activity registers with EventBus in
 * setUpViews and unregisters in onDestroy, so the subscriber is live only between those calls.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.BaseSearchActivity;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.adapter.ImportantDaySearchAdapter;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.util.ImportantDayDataUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/importantday/search")
public class ImportantDaySearchActivity extends BaseSearchActivity {

    private ImportantDaySearchAdapter mAdapter;
    /**
     * Last keyword passed to search, reused when a skin-update event asks for a refresh; null
     * until the first search.
     */
    private String mCacheKeyword  ;

    @Override
    protected void setUpViews() {
        // Registered before the base setup runs; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.setUpViews();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Built once and returned on later calls, so the click listener and the search results
        // stay on a single adapter instance.
        if (mAdapter == null) {
            mAdapter = new ImportantDaySearchAdapter();
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions at or beyond the data size are ignored.
                    if(position<mAdapter.getData().size()){
                        ImportantDayBean item = mAdapter.getItem(position);
                        if(item==null){
                            return;
                        }
                        // Entries whose type equals the server type mapped from schedule type "33"
                        // open the life-day flow. The init route is used when no stored life-day
                        // record with a non-empty id exists; otherwise the life-day main screen
                        // opens.
                        if (ImportantDayDataUtil.getServerTypeByScheduleType("33").equals(item.importantDayType)) {
                            String lifeDayData = UserInfoPref.getInstance().getLifeDayData();
                            LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(lifeDayData, LifeDayBean.class);
                            if (lifeDayBean == null || TextUtils.isEmpty(lifeDayBean.id)) {
                                ARouter.getInstance().build("/importantday/init")
                                        .withBoolean("KEY_FROM_HOME", false).navigation();
                            } else {
                                ARouter.getInstance().build("/importantday/main_activity")
                                        .withBoolean("KEY_FROM_HOME", false).navigation();
                            }
                        } else {
                            // Other entries are written as a one-element JSON list into the
                            // preference store. The detail route gets an empty data string and
                            // position 0, which is the index of that entry in the stored list.
                            ArrayList<ImportantDayBean> list = new ArrayList<>(1);
                            list.add(mAdapter.getItem(position));
                            UserInfoPref.getInstance().putImportantDayListData(GsonUtils.getInstance().toJson(list));
                            ARouter.getInstance().build("/importantday/detail")
                                    .withString("KEY_IMPORTANT_DAY_DATA", "")
                                    .withInt("KEY_IMPORTANT_DAY_POSITION", 0)
                                    .navigation();
                        }
                    }
                }
            });
        }
        return mAdapter;
    }

    @Override
    public void search(final String keyword) {
        // Stored before the request, so a refresh event repeats this keyword even if the request
        // fails.
        mCacheKeyword = keyword;

        Map<String, String> map = new HashMap<>(1);
        map.put("searchTitle", keyword);
        map.put("version", "V5");
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .searchImportantDay(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Request errors only show a toast; the current list is left unchanged.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<ImportantDayBean>>> result) {
                        // Only a successful result with non-null data and rows replaces the list;
                        // if data or rows is null, the previous results stay shown. A failed
                        // result shows its message instead.
                        if (result.isSuccessful()) {
                            if (result.getData() != null){
                                if(result.getData().rows != null){
                                    // The keyword is set before the new data, so it is already in
                                    // place when the new rows are bound.
                                    mAdapter.setKeyword(keyword);
                                    mAdapter.setNewData(result.getData().rows);
                                }
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        if (eventActionBean != null) {
            if ("EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE".equals(eventActionBean.getAction_key())) {
                // An empty cached keyword means no search has run yet, or the last one was empty,
                // so there is nothing to refresh.
                if (!TextUtils.isEmpty(mCacheKeyword)) {
                    search(mCacheKeyword);
                }
            }
        }

    }
}
