/*
 * Reminder settings screen with one switch that reads and writes whether this applet sends
 * reminders. When its data is set up, it asks the server for the current reminded flag and sets
 * the switch to match. Each change posts the new flag through a client built for a local HTTP port
 * from CXXOperateHelper, and the switch is flipped back if that request fails or is rejected. The
 * activity registers with EventBus in setUpViews and unregisters in onDestroy.
 */
package com.calvovo.module_habit.setting;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_habit.R;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HabitSettingRemindActivity extends BaseTitleActivity {

    /**
     * Shows the reminded flag, and the request callbacks flip it back when a change is not
     * accepted.
     */
    private SwitchButton switchButton;

    @Override
    protected void setUpViews() {
        mTitle.setText(getResources().getString(R.string.importantDaySidebar_notificationSetting));
        // Registration needs the @Subscribe method below, and the matching unregister in onDestroy
        // keeps the bus from holding the finished activity.
        EventBus.getDefault().register(this);

        switchButton = findViewById(R.id.sw_short);

    }

    @Override
    protected void setUpDatas() {
        QCStatusBarHelper.setStatusBarLightMode(this);

        queryAppletRemind();
    }

    @Override
    protected void setListenner() {

        // The change is sent at once, and switchAlarmView is called before the reply arrives.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                setAppletRemind(checked);
                switchAlarmView(checked);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_habit_setting_remind_layout;
    }


    // EventBus needs at least one @Subscribe method on a registered subscriber
    @Subscribe
    public void eventBusCallback(String eventKey) {

    }

    private void switchAlarmView(boolean isAlarm) {
    }


    private void queryAppletRemind() {
        showLoadingDialog();
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("appletId", "54");
        bodyMap.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .queryAppletRemind(GsonUtils.createJsonRequestBody(bodyMap))
                .subscribe(new BaseSubscriber<BaseResult<AppLetList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());

                    }

                    @Override
                    public void onNext(BaseResult<AppLetList> t) {
                        hideLoadingDialog();
                        if (t.isSuccessful()) {
                            AppLetList appLetList = t.getData();
                            if (appLetList != null) {
                                // The switch and switchAlarmView both take the server's flag, so
                                // the screen starts in the stored state.
                                switchButton.setCheck(appLetList.isReminded());
                                switchAlarmView(appLetList.isReminded());
                            }
                        } else {
                            ToastUtils.show(t.getMsg());
                        }
                    }
                });
    }

    private void setAppletRemind(boolean checked) {
        showLoadingDialog();
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("appletId", "54");
        bodyMap.put("reminded", checked);
        // This request uses an explicit base URL on the local port returned by
        // CXXOperateHelper.getHttpPort(), not the client that the query uses.
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class)
                .setAppletRemind(GsonUtils.createJsonRequestBody(bodyMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                        // Reverting keeps the switch in line with the last state the server
                        // accepted.
                        switchButton.setCheck(!switchButton.isChecked());


                    }

                    @Override
                    public void onNext(BaseResult t) {
                        hideLoadingDialog();
                        if (t.isSuccessful()) {
                            // Only a successful reply shows a confirmation, because the switch
                            // already shows the new state.
                            ToastUtils.show(getResources().getString(R.string.habit_set_success));
                        } else {
                            switchButton.setCheck(!switchButton.isChecked());
                            ToastUtils.show(t.getMsg());
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in setUpViews.
        EventBus.getDefault().unregister(this);
    }

}
