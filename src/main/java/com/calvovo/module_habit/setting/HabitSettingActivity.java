/*
 * Habit settings screen with an entry to the reminder settings, a switch that turns a server-side
 * quick-app shortcut on or off, and a button that adds a home-screen shortcut to
 * HabitMainActivity. When its data is set up, it asks the server for the switch state. Each toggle
 * sends the new state, and the switch is flipped back if the request fails or is rejected. The
 * shortcut row and the program label are shown only when Constant.desktopShortcutShow is set.
 */
package com.calvovo.module_habit.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_habit.HabitMainActivity;
import com.calvovo.module_habit.R;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HabitSettingActivity extends BaseTitleActivity {

    /**
     * Shows the server's shortcut state, and the request callbacks also write to it to undo a
     * change the server did not accept.
     */
    private SwitchButton swShort;
    private TextView tvTableAdd;
    private LinearLayout llTable;
    private TextView tvProgram;

    @Override
    protected void setUpViews() {
        mTitle.setText(getResources().getString(R.string.habitSidebar_settings));
        swShort = findViewById(R.id.sw_short);
        tvTableAdd = findViewById(R.id.tv_tableAdd);
        llTable = findViewById(R.id.ll_table);
        tvProgram = findViewById(R.id.tv_program);

    }

    @Override
    protected void setUpDatas() {
        // The state query is sent before the visibility is set, and its reply updates swShort
        // whenever it arrives.
        fastAppletSwitchStatus();

        // The row and the label read the same flag, so they are always shown or hidden together.
        if (Constant.desktopShortcutShow) {
            llTable.setVisibility(View.VISIBLE);
        } else {
            llTable.setVisibility(View.GONE);
        }

        if (Constant.desktopShortcutShow) {
            tvProgram.setVisibility(View.VISIBLE);
        } else {
            tvProgram.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListenner() {
        //习惯提醒
        findViewById(R.id.btn_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HabitSettingRemindActivity.class, null);
            }
        });

        //快捷方式开关
        swShort.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                fastAppletAppletManage(checked);

            }
        });
        //快捷方式添加
        tvTableAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id passed here is the same applet id that the state requests below use.
                ShortcutUtils.addShortcut(context, HabitMainActivity.class, "54");
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_habit_setting_layout;
    }

    //快捷方式管理
    private void fastAppletAppletManage(boolean checked) {
        // Both onError and onNext hide the loading dialog, so every outcome closes it.
        showLoadingDialog();
        Map<String, Object> bodyMap = new HashMap<>();
        // The server takes a list of applets; here the list holds one entry for this applet with
        // the new on/off state.
        List<AppLetList> list = new ArrayList<>();
        AppLetList appLetList = new AppLetList();
        appLetList.setAppletId(54);
        appLetList.setState(checked);
        list.add(appLetList);
        bodyMap.put("appletList", list);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .fastAppletAppletManage(GsonUtils.createJsonRequestBody(bodyMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        // Flipping the switch back restores the state that was shown before the
                        // failed change.
                        swShort.setCheck(!swShort.isChecked());
                        ToastUtils.show(responeThrowable.getMessage());

                    }

                    @Override
                    public void onNext(BaseResult t) {
                        hideLoadingDialog();
                        if (t.isSuccessful()) {
                            // On success, other screens are told through this event to reload
                            // their quick-app data.
                            EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                        } else {
                            swShort.setCheck(!swShort.isChecked());
                            ToastUtils.show(t.getMsg());
                        }
                    }
                });
    }

    //查询当前快捷方式状态
    private void fastAppletSwitchStatus() {
        showLoadingDialog();
        Map<String, Object> bodyMap = new HashMap<>();
        // Only the state of this one applet is requested.
        bodyMap.put("appletId", "54");
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .getFastAppletState(GsonUtils.createJsonRequestBody(bodyMap))
                .subscribe(new BaseSubscriber<BaseResult<AppLetList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<AppLetList> t) {
                        hideLoadingDialog();
                        // A successful reply with no data leaves the switch as it was.
                        if (t.isSuccessful()) {
                            AppLetList appLetList = t.getData();
                            if (appLetList != null) {
                                swShort.setCheck(appLetList.isState());
                            }
                        } else {
                            ToastUtils.show(t.getMsg());
                        }
                    }
                });
    }

}
