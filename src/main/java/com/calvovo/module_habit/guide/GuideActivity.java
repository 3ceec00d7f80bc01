/*
 * Onboarding screen that fetches habit templates from the server into a three-column grid, lets
 * the user toggle any number of them, and creates habits from the chosen ones. setUpDatas builds
 * the adapter that setListenner attaches handlers to, so the adapter has to exist before the
 * listeners are set. tv_next sends the selected template ids to batchAddHabitByGuideTemplateId,
 * which on success continues into finishAppletGuide; tv_jump calls finishAppletGuide directly.
 * That call marks the guide finished on the server, posts EventBus events, triggers a habit sync,
 * opens HabitMainActivity and closes this screen. Selection state lives on the HabitAddBean items
 * themselves, shared by the adapter and the tv_next handler.
 */
package com.calvovo.module_habit.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_habit.HabitMainActivity;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.bean.HabitAddBean;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/habit/guide")
public class GuideActivity extends BaseTitleActivity {
    private RecyclerView recyclerView;
    private HabitGuideAdapter habitGuideAdapter;
    private TextView tv_next;
    private TextView tv_jump;

    @Override
    protected int generateLayout() {
        return R.layout.activity_habit_guide;
    }

    @Override
    protected void setUpViews() {
        recyclerView = findViewById(R.id.rv_menu);
        tv_next = findViewById(R.id.tv_next);
        tv_jump = findViewById(R.id.tv_jump);
    }

    @Override
    protected void setUpDatas() {
        habitGuideAdapter = new HabitGuideAdapter();
        // Three columns per row, so nine templates fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(habitGuideAdapter);
        getGuideListData();
    }

    @Override
    protected void setListenner() {
        // A tap flips the flag on the bean itself and redraws only that cell; no other record of
        // the selection is kept.
        habitGuideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HabitAddBean habitAddBean = habitGuideAdapter.getItem(position);
                habitAddBean.setSelected(!habitAddBean.isSelected());
                habitGuideAdapter.notifyItemChanged(position);
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<HabitAddBean> newsBeans = habitGuideAdapter.getData();
                // An empty list means loading failed or the server returned no rows, so the user
                // sees a load-error toast and no request is sent.
                if(newsBeans == null || newsBeans.size() == 0){
                    ToastUtils.show(getResources().getString(R.string.habit_data_load_err));
                    return;
                }

                List<HabitAddBean> select_habitAddList = new ArrayList<>();
                // Keeps adapter order; selecting cells 0 and 2 out of five sends those two beans
                // in that order.
                for (HabitAddBean habitAddBean:newsBeans) {
                    if(habitAddBean.isSelected()){
                        select_habitAddList.add(habitAddBean);
                    }
                }

                // With nothing selected the user is asked to pick a habit and no request is made.
                if(select_habitAddList.size() == 0){
                    ToastUtils.show(getResources().getString(R.string.habit_select_habit));
                    return;
                }
                batchAddHabitByGuideTemplateId(select_habitAddList);
            }
        });
        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAppletGuide();
            }
        });
    }

    /**
     * Only the ids are sent, as a JSON body shaped {"ids": [...]}. On success the loading dialog
     * is left up, because finishAppletGuide shows it again and hides it once its own request ends;
     * on error or an unsuccessful result it is hidden here.
     */
    private void batchAddHabitByGuideTemplateId(List<HabitAddBean> habitAddList) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        List<String> ids = new ArrayList<>();
        for (HabitAddBean habitAddBean:habitAddList) {
            ids.add(habitAddBean.getId());
        }
        params.put("ids", ids);
        HttpUtils.createRetrofit(context, HabitAPIService.API.class).batchAddHabitByGuideTemplateId(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.isSuccessful()) {
                            finishAppletGuide();
                        } else {
                            hideLoadingDialog();
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Reached either after a successful batch add or straight from tv_jump, so skipping the guide
     * still marks it finished with the server.
     */
    private void finishAppletGuide() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", "54");
        HttpUtils.createRetrofit(context, BaseHttpService.API.class).finishAppletGuide(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // The dialog is hidden before the result is checked, so both outcomes
                        // leave it closed.
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            //post事件，完成完成
                            String EventKey = "EVENT_KEY_APPLET_GUIDE_FINISH";
                            EventActionBean eventActionBean = new EventActionBean(EventKey);
                            eventActionBean.setAction_data(EventKey, "54");
                            EventBus.getDefault().post(eventActionBean);
                            // After the finish event, the habit data is synced and a plain
                            // "refresh_schedule" string is posted for any subscriber that listens
                            // for String events.
                            SyncHelperUtils.syncHabit();
                            EventBus.getDefault().post("refresh_schedule");

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("SHOW_DIALOG", true);
                            // SHOW_DIALOG true is passed so HabitMainActivity receives the flag in
                            // its extras.
                            startActivity(HabitMainActivity.class, bundle);

                            // Finishing removes the guide from the back stack, so pressing back in
                            // HabitMainActivity does not return here.
                            context.finish();
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog until the request ends; a successful result with null data or null
     * rows leaves the grid unchanged and shows no message.
     */
    private void getGuideListData() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, HabitAPIService.API.class).habitGuideTemplate()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<HabitAddBean>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<BaseResultList<HabitAddBean>> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            BaseResultList<HabitAddBean> baseDatabeans = result.getData();
                            if (baseDatabeans != null && baseDatabeans.getRows() != null) {
                                List<HabitAddBean> newsBeans = baseDatabeans.getRows();
                                // setNewData replaces the adapter's whole list, so any selection
                                // made on earlier data is discarded.
                                habitGuideAdapter.setNewData(newsBeans);
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }
}
