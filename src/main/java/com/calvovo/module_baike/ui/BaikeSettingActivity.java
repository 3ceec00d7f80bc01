/*
 * Settings screen that reads and changes the server-side on/off state of one quick applet, whose
 * id is always "40", and offers a button that adds a desktop shortcut. At data setup it queries
 * the state and sets the switch from the reply. Each later switch change posts the new state and
 * then either broadcasts a refresh event or reverts the switch. Both requests share one loading
 * dialog, shown before the call and hidden in each callback.
 */
package com.calvovo.module_baike.ui;

import android.graphics.Color;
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
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_baike.R;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/baike/setting")
public class BaikeSettingActivity extends BaseTitleActivity {


    /**
     * Mirrors the server state: it is set from the query reply and flipped back when an update
     * request errors.
     */
    private SwitchButton swShort;
    private TextView tvTableAdd, tvProgram;
    /**
     * llTable and tvProgram are shown only when Constant.desktopShortcutShow is true.
     */
    private LinearLayout llTable;

    @Override
    protected void setUpViews() {
        tvTableAdd = findViewById(R.id.tv_tableAdd);
        llTable = findViewById(R.id.ll_table);
        tvProgram=findViewById(R.id.tv_program);
        //设置标题栏白色背景
        title.setBackgroundColor(Color.WHITE);

        mTitle.setText(BaseApplication.getStr(R.string.importantDay_life_set));
        mTitle.setTextColor(Color.parseColor("#FF29282B"));
        back.setImageResource(R.drawable.btn_back__black_selector);

        swShort = (SwitchButton) findViewById(R.id.sw_short);
        // Queued on the switch's message queue, so the light status bar is applied after this
        // setup method returns rather than during it.
        swShort.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });

    }

    @Override
    protected void setUpDatas() {
        fastAppletSwitchStatus();
        // The flag is read only here, so both views keep the visibility chosen at setup.
        llTable.setVisibility(Constant.desktopShortcutShow ? View.VISIBLE : View.GONE);
        tvProgram.setVisibility(Constant.desktopShortcutShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListenner() {
        swShort.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Every change of the checked state, whatever caused it, sends one update request
                // carrying the new value.
                fastAppletAppletManage(isChecked);
            }
        });
        //添加到桌面
        tvTableAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same id "40" as the applet requests.
                ShortcutUtils.addShortcut(context, BaikeMainActivity.class, "40");
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_setting;
    }

    /**
     * 快捷应用打开或关闭 POST
     */
    private void fastAppletAppletManage(final boolean isChecked) {
        showLoadingDialog();
        Map<String, Object> maps = new HashMap<>();
        // The body holds one key, appletList, whose list has a single entry: id 40 with the
        // requested state.
        List<AppLetList> appletLists = new ArrayList<>();
        AppLetList appLetList = new AppLetList();
        appLetList.setAppletId(Integer.valueOf("40"));
        appLetList.setState(isChecked);
        appletLists.add(appLetList);
        maps.put("appletList", appletLists);
        BaseHttpService.API api = HttpUtils.createRetrofit(context, BaseHttpService.API.class);
        api.fastAppletAppletManage(GsonUtils.createJsonRequestBody(maps)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                // Inverts the switch's current state rather than restoring from the isChecked
                // argument, so the switch returns to where it was before the failed change.
                swShort.setCheck(!swShort.isChecked());
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                // On a non-success reply the server message is shown, but the switch stays in its
                // new position.
                if (baseResult.isSuccessful()) {
                    ToastUtils.show(BaseApplication.getStr(R.string.baile_set_success));
                    // A plain string event, so only subscribers listening for String events with
                    // this exact text will react to it.
                    EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        });
    }

    /**
     * 识百科查询开关状态 POST
     */
    private void fastAppletSwitchStatus() {
        showLoadingDialog();
        Map<String, Object> maps = new HashMap<>();
        // Here the id is sent as the string "40", while the update request sends it as the integer
        // 40.
        maps.put("appletId", "40");
        BaseHttpService.API api = HttpUtils.createRetrofit(context, BaseHttpService.API.class);
        api.getFastAppletState(GsonUtils.createJsonRequestBody(maps)).subscribe(new BaseSubscriber<BaseResult<AppLetList>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult<AppLetList> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    AppLetList appLetList = baseResult.getData();
                    // A successful reply with null data leaves the switch unchanged, and so does
                    // an error, which only shows a toast.
                    if (appLetList != null) {
                        swShort.setCheck(appLetList.isState());
                    }
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        });
    }


}
