package com.calvovo.module_user.ui.remind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.MusicBean;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.remind.detail.OtherRemindActivity;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/mine/notice_ring")
public class LittleProgramRemindActivity extends BaseTitleActivity {

    private SwitchButton qcSbRemind;
    private TextView tvFestival;
    private TextView tvRing;
    private LinearLayout ll_default_remind;

    /**
     * The applet from the intent; its id keys every request and the ring text, and the whole
     * object is handed on to OtherRemindActivity.
     */
    private AppLetList appLetList;

    @Override
    protected int generateLayout() {
        return R.layout.activity_littleprogram_setting;
    }

    @Override
    protected void setUpViews() {
        qcSbRemind = findViewById(R.id.qc_sb_remind);
        tvFestival = findViewById(R.id.tv_festival);
        tvRing = findViewById(R.id.tv_ring);
        ll_default_remind = findViewById(R.id.ll_default_remind);
    }

    @Override
    protected void setUpDatas() {
        // Must stay paired with the unregister in onDestroy, or EventBus would keep a reference to
        // this activity and deliver events to it after it is destroyed.
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.importantDaySidebar_notificationSetting);
        // Posting defers the status bar change until the title view's queued UI work runs, instead
        // of doing it immediately during setup.
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        Bundle extras = getIntent().getExtras();
        // Without this extra, no query runs and appLetList stays null.
        if (extras.containsKey("extras_plan_data")) {
            appLetList = (AppLetList) extras.getSerializable("extras_plan_data");
            if (appLetList == null) {
                return;
            }
            // The query is asynchronous, so the switch first shows the value carried in the intent
            // and is overwritten when the server answers.
            queryAppletRemind();
            qcSbRemind.setChecked(appLetList.isReminded());
            appLetList = (AppLetList) extras.getSerializable("extras_plan_data");
            if (appLetList != null) {
                // The applet id is turned into a String by concatenating it with an empty string,
                // because that is the key PushNoticeUtils takes.
                PushNoticeUtils.setUpNoticeRingText("" + appLetList.getAppletId(), tvRing);
            }
        }
    }

    @Override
    protected void setListenner() {
        tvRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extras_plan_data", appLetList);
                startActivity(OtherRemindActivity.class, bundle);
            }
        });

        qcSbRemind.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each change of the switch sends one request carrying the new state.
                fastAppletAppletManage(isChecked);
            }
        });
    }

    private void fastAppletAppletManage(boolean show) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", appLetList.getAppletId());
        params.put("reminded", show);
        // This request goes to the local native HTTP service
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class)
                .setAppletRemind(GsonUtils.createJsonRequestBody(params))
        .subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable exceptionHpple) {
                hideLoadingDialog();
                // The switch is set to !show, the state it had before the user's change; for
                // example, turning it on (show = true) and then failing leaves it off.
                qcSbRemind.setCheck(!show);
                ToastUtils.show(exceptionHpple.getMessage());
            }

            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    //通知更新列表
                    ToastUtils.show(getString(R.string.user_setting_success));
                    // The default reminder panel is shown only while reminders are on, so its
                    // visibility follows the switch after a save.
                    if (qcSbRemind.isChecked()) {
                        ll_default_remind.setVisibility(View.VISIBLE);
                    } else {
                        ll_default_remind.setVisibility(View.GONE);
                    }
                    // Other subscribers listening for this string event can refresh their lists
                    // once the setting is saved.
                    EventBus.getDefault().post("EVENT_KEY_REMIND_SETTING_SUCCESS");
                }else {
                    // The server rejected the change, so the switch goes back to its previous
                    // state and the server's message is shown.
                    qcSbRemind.setCheck(!show);
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    private void queryAppletRemind() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", appLetList.getAppletId());
        params.put("dataVersion", "SGX_V19");
        // Uses the createRetrofit overload without a base URL, unlike the toggle request, which
        // targets the local port.
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .queryAppletRemind(GsonUtils.createJsonRequestBody(params))
        .subscribe(new BaseSubscriber<BaseResult<AppLetList>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable exceptionHpple) {
                hideLoadingDialog();
                ToastUtils.show(exceptionHpple.getMessage());
            }

            @Override
            public void onNext(BaseResult<AppLetList> reponseData) {
                hideLoadingDialog();
                if (reponseData.isSuccessful()){
                    AppLetList data = reponseData.getData();
                    if (data != null) {
                        // The server's stored value replaces the one taken from the intent, and
                        // the panel visibility is set to match it.
                        qcSbRemind.setCheck(data.isReminded());
                        if (qcSbRemind.isChecked()) {
                            ll_default_remind.setVisibility(View.VISIBLE);
                        } else {
                            ll_default_remind.setVisibility(View.GONE);
                        }
                    }
                }else {
                    ToastUtils.show(reponseData.getMsg());
                }
            }
        });

    }

    /**
     * Fetches the applet's ring from the server and writes its name into tvRing.
     */
    private void getMusic() {
        Map<String, Object> params = new HashMap<>();
        params.put("appletId", appLetList.getAppletId());
        params.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .getProgramRing(GsonUtils.createJsonRequestBody(params))
        .subscribe(new BaseSubscriber<BaseResult<MusicBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable exceptionHpple) {
                hideLoadingDialog();
                ToastUtils.show(exceptionHpple.getMessage());
            }

            @Override
            public void onNext(BaseResult<MusicBean> reponseData) {
                hideLoadingDialog();
                if (reponseData.isSuccessful()) {
                    MusicBean data = reponseData.getData();
                    // A missing payload or an empty ring name both count as no ring, so tvRing
                    // shows the functions_mute string instead.
                    if (data == null || TextUtils.isEmpty(data.getRingName())) {
                        tvRing.setText(getString(R.string.functions_mute));
                    } else {
                        tvRing.setText(data.getRingName());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default EventBus while the activity is registered.
     */
    @Subscribe
    public void eventBusCallback(String eventBus) {
        // All other strings are ignored; this one re-reads the stored ring text so tvRing matches
        // the latest saved ring.
        if ("EVENT_KEY_FRESH_PUSH_RING".equals(eventBus)) {
            PushNoticeUtils.setUpNoticeRingText("" + appLetList.getAppletId(), tvRing);
        }
    }

}
