/*
 * Settings screen with rows for about, clearing the image cache, rating the app in a store,
 * feedback and logout. Clearing the cache and logging out share one confirmation dialog, and the
 * isExit flag set by the tapped row decides which action its confirm button runs. Clearing the
 * cache runs on a background scheduler and reports back on the main thread. Logout sends the
 * device code to the server and then clears all local session state whether or not the request
 * succeeded, returning RESULT_OK to the caller before finishing.
 */
package com.calvovo.module_user.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.manager.RedPointManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MySettingActivity extends BaseTitleActivity {
    private View aboutLinear;
    private LinearLayout clearcasheLinear;

    private View priseLinear;

    private TextView casheSize;

    private View exitLinear;

    private View suggestLinear;

    private CommonDialog commonDialog;

    private TextView tvUnread;

    /**
     * Latest confirmation dialog built by showTipsDialog; it is replaced on each call and
     * dismissed later from the asynchronous callbacks.
     */
    private CommonDialog dialog;

    /**
     * Set by whichever row opened the shared dialog: true for logout, false for cache clearing.
     * The confirm handler reads it at click time.
     */
    private boolean isExit = false;

    @Override
    protected void setListenner() {
        aboutLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(AboutUsActivity.class);
            }
        });
        clearcasheLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExit = false;
                showTipsDialog(getString(R.string.myPage_settings_clearTheCache), getString(R.string.settings_clearTheCachePopup_content));
            }
        });

        exitLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get no dialog; setUpDatas also hides this row when no token is
                // stored.
                if(!LoginUtils.isLogin(context)){
                    return;
                }
                isExit = true;
                showTipsDialog(getString(R.string.myPage_settings_logOut), getString(R.string.settings_logoutPopup_content));
            }
        });

        priseLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // The market scheme needs an installed store app; without one startActivity
                    // throws ActivityNotFoundException, which is caught below and turned into an
                    // install hint.
                    Uri uri=Uri.parse("market://details?id="+ getPackageName());
                    Intent goToMarket=new Intent(Intent.ACTION_VIEW,uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                }
                catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.show(getString(R.string.user_tips_install_app_store_first));
                }

            }
        });
        suggestLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening feedback counts as reading it: the unread count is reset and a string
                // event is posted so subscribers refresh their badges before navigation.
                RedPointManager.getInstance().setAdviceUnreadCount(0);
                EventBus.getDefault().post("EVENT_KEY_REFRESH_UNREAD_COUNT");
                ARouter.getInstance().build("/mine/suggestion").navigation();
            }
        });

    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.importantDay_life_set);
        QCStatusBarHelper.setStatusBarLightMode(this);
        casheSize.setText(GlideImageUtil.getCacheSize(context));
        // An empty or null token means there is no logged-in session, so there is nothing to log
        // out of.
        if(TextUtils.isEmpty(UserInfoPref.getInstance().getToken())){
            exitLinear.setVisibility(View.GONE);
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setUpViews() {
        aboutLinear = findViewById(R.id.about_linear);
        clearcasheLinear = (LinearLayout) findViewById(R.id.clearcashe_linear);
        priseLinear = findViewById(R.id.prise_linear);
        casheSize = findViewById(R.id.cashe_size);
        exitLinear=findViewById(R.id.exit_linear);
        suggestLinear = findViewById(R.id.suggest_linear);
        tvUnread =  findViewById(R.id.tv_advise_unread);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the badge reflects changes made on other screens, such as the
        // reset done when feedback is opened.
        int count = RedPointManager.getInstance().getAdviceUnreadCount();
        if(count > 0){
            tvUnread.setVisibility(View.VISIBLE);
            // Capped at two digits: a count of 150 shows as 99, a count of 5 shows as 5.
            tvUnread.setText(count > 99 ? "99" : String.valueOf(count));
        }else {
            tvUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Tears down local session state: user and widget preferences, the native helper (re-entered
     * with an empty value), widget refreshing, the LittleProgramService cache and the floating
     * focus view. It broadcasts an exit event, sets RESULT_OK and finishes.
     */
    private void logoutClear() {
        showLoadingDialog();
        setDialogCannotCansel(false);

        UserInfoPref.getInstance().clearUserInfo();
        WidgetUserInfoPref.getInstance(context).clearUserInfo();
        HttpNativeHelper.enterAppWrapper("");
        AppWidgetUtils.exitAllAppWidgetRefresh();
        EventBus.getDefault().post(new EventActionBean("com.calvovo.smarttool.exitapp"));
        LittleProgramService.getInstance(MySettingActivity.this).clearCache();
        // The service is looked up by its ARouter path and cast, so the registered provider must
        // implement IFocusServiceProvider.
        IFocusServiceProvider focusProvider = (IFocusServiceProvider) ARouter.getInstance()
                .build("/focus/servicec_provider").navigation();
        focusProvider.stopFloat();
        setResult(RESULT_OK);
        context.finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new CommonDialog is built on each call and kept in dialog so later callbacks can dismiss
     * it. The confirm action is chosen from isExit when it is clicked, not when the dialog is
     * built.
     */
    private void showTipsDialog(String title, String content) {
        (dialog = new CommonDialog(this).setTitle(title).setContent(content).setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isExit){
                    // For logout the dialog closes at once and the row is disabled, so further
                    // taps cannot start a second logout while the request is pending.
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    exitLinear.setEnabled(false);

                    loadUserLoginOut();
                } else{
                    // For cache clearing the dialog stays open until the background work reports
                    // back.
                    clearCashe();
                }
            }
        }).setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        })).show();
    }

    private void clearCashe() {
        showLoadingDialog();

        // Clearing runs on the io scheduler and emits a single null item on the main thread, so
        // the label, dialog and toast below are touched on the UI thread.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                GlideImageUtil.clearImageAllCache(context);
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(BaseApplication.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    hideLoadingDialog();

                    if(dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    LogUtil.Log.i("",e.toString());
                }

                @Override
                public void onNext(Void aVoid) {
                    hideLoadingDialog();

                    if(dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The label is set to a fixed zero text instead of measuring the cache again.
                    casheSize.setText("0.0M");
                    ToastUtils.show(getString(R.string.user_tips_clear_success));
                }
            });

    }

    /**
     * 退出登录
     */
    private void loadUserLoginOut(){
        showLoadingDialog();

        // The request body carries only the device code, serialized to JSON.
        Map map = new HashMap();
        map.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, UserAPIService.API.class).logout(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>(){
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Both branches end in logoutClear, so the user is logged out locally even
                        // when the server rejects the request.
                        if(baseResult.isSuccessful()){
                            if(dialog != null){
                                dialog.dismiss();
                            }
                            exitLinear.setEnabled(true);
                            logoutClear();
                        }else{
                            logoutClear();
                        }


                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Network errors also re-enable the row and clear the session locally.
                        exitLinear.setEnabled(true);
                        logoutClear();

                    }

                });
    }
}
