/*
 * Settings screen for the bill applet with id "10": a switch that turns the applet on or off on
 * the server, a button that opens the reminder settings, and an option to add a desktop shortcut.
 * setUpDatas loads the current on/off state into the switch and shows the shortcut rows only when
 * Constant.desktopShortcutShow is set. Flipping the switch sends the new state to the server. If
 * the call fails, restoreSwitch sets the switch back, and its flag stops the listener from sending
 * that rollback as another request.
 */
package com.calvovo.module_accounting.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.calvovo.module_accounting.R;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/account/program_bill_setting")
public class BillProgramSettingActivity extends BaseTitleActivity {
    private SwitchButton switchButton;
    private TextView tvTableAdd;
    private LinearLayout llTable;
    private TextView tvProgram;
    /**
     * True only while restoreSwitch sets the switch back, so the change listener can tell a
     * rollback from a user tap.
     */
    private boolean restoringSwitch;

    @Override
    protected void setUpViews() {
        mTitle.setText("设置");
        switchButton = findViewById(R.id.sw_short);
        tvTableAdd = findViewById(R.id.tv_tableAdd);
        llTable = findViewById(R.id.ll_table);
        tvProgram = findViewById(R.id.tv_program);
    }

    @Override
    protected void setUpDatas() {
        // Posted to the title view's queue so the light status bar is applied after the current
        // setup pass rather than during it.
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        // Shows the loading dialog and fills the switch from the server; the reply arrives
        // asynchronously.
        fastAppletSwitchStatus();
        // The shortcut row and the program label both follow this same flag.
        if (Constant.desktopShortcutShow){
            llTable.setVisibility(View.VISIBLE);
        }else {
            llTable.setVisibility(View.GONE);
        }
        if (Constant.desktopShortcutShow){
            tvProgram.setVisibility(View.VISIBLE);
        }else {
            tvProgram.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListenner() {
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // Skips changes made by restoreSwitch; without this check, each rollback would
                // send the previous state as a new request.
                if (restoringSwitch) {
                    return;
                }
                fastAppletAppletManage(isChecked);
            }
        });
        findViewById(R.id.btn_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BillProgramSettingRemindActivity.class, null);
            }
        });
        tvTableAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a desktop shortcut to the bill main screen, tagged with the applet id "10".
                ShortcutUtils.addShortcut(context,BillProgramMainActivity.class,"10");
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_billprogram_settting;
    }

    private void fastAppletSwitchStatus() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The id is sent as a string here, while fastAppletAppletManage sends it as an integer.
        map.put("appletId", "10");
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .getFastAppletState(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<AppLetList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<AppLetList> appLetListBaseResult) {
                        hideLoadingDialog();
                        // On success the switch takes the server's state; an unsuccessful result
                        // shows its message and leaves the switch as it was.
                        if (appLetListBaseResult.isSuccessful()) {
                            AppLetList appList = appLetListBaseResult.getData();
                            if (appList != null) {
                                switchButton.setCheck(appList.isState());
                            }
                        } else {
                            ToastUtils.show(appLetListBaseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * The flag only covers listener calls made synchronously inside setCheck, since it is cleared
     * right after.
     */
    private void restoreSwitch(boolean state) {
        restoringSwitch = true;
        switchButton.setCheck(state);
        restoringSwitch = false;
    }

    private void fastAppletAppletManage(final boolean state) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The manage endpoint takes a list of applets; this screen sends one entry, id 10 with the
        // requested state.
        List<AppLetList> myApplet = new ArrayList<>();
        AppLetList appLetList = new AppLetList();
        appLetList.setAppletId(Integer.valueOf("10"));
        appLetList.setState(state);
        myApplet.add(appLetList);
        map.put("appletList", myApplet);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .fastAppletAppletManage(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        // A network failure puts the switch back to its state before the tap,
                        // which is !state.
                        restoreSwitch(!state);
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            ToastUtils.show("设置成功");
                            // Posts a plain string event on EventBus once the state is saved;
                            // subscribers match on this exact string.
                            EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                        } else {
                            // A rejected change is rolled back the same way as a network error.
                            restoreSwitch(!state);
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }
}
