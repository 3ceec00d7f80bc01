/*
 * Shows the reminder settings screen: a master switch, a list of per-applet reminder switches, a
 * header row that opens the notification permission settings, and a footer link to WeChat notices.
 * The master switch and each row switch post their new value to a local HTTP service whose port
 * comes from CXXOperateHelper.getHttpPort(). Each one puts the UI back when the call fails. On
 * every resume the user profile is fetched into userMessage, which the WeChat link click and the
 * WeChat prompt dialog read to choose between bind and follow wording. The list reloads when an
 * EventBus string event reports a successful reminder setting; the activity registers in
 * setUpViews and unregisters in onDestroy.
 */
package com.calvovo.module_user.ui.remind;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.PushAndPermisionNoticeUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.RemindType;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.widght.WeixinNoticeOpenDialog;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RemindActivity extends BaseTitleActivity {


    /**
     * Master switch. Its checked state decides whether the applet list and the header title are
     * shown.
     */
    private SwitchButton qc_switch;
    private RecyclerView mRecyclerView;
    /**
     * Despite its name, this holds the footerview_remind layout and is attached as the adapter's
     * footer; it contains the WeChat link.
     */
    private LinearLayout headerView;
    //为了获取微信
    private TextView weixinBtn;
    /**
     * Null until loadGetWeixinSetting gets a successful response. While it is null, the WeChat
     * link click only shows a toast and stops.
     */
    private LoginMessage userMessage;
    /**
     * Created lazily and reused by every path that prompts about WeChat, so texts and listeners
     * set later replace the earlier ones on the same dialog.
     */
    private WeixinNoticeOpenDialog weixinNoticeOpenDialog;
    /**
     * Title inside the adapter header; it is hidden and shown together with the list.
     */
    private TextView title;
    /**
     * Inflated in setUpViews and attached as the adapter header. It holds the title and the row
     * that opens notification permission settings.
     */
    private LinearLayout optimizationRemindFooterView;
    private View optimizationRemindView;
    private RemindType remindType;
    private MyAdapter myAdapter;
    /**
     * Looked up lazily through ARouter in setUpDatas; it stays null if no provider answers the
     * route.
     */
    private TrackerProvider trackerProvider;

    @Override
    protected void setUpViews() {
        // This registration pairs with the unregister in onDestroy, and eventAction only receives
        // posts while the activity is registered.
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.user_remind_manage_title);
        mRecyclerView = findViewById(R.id.remind_rv);
        qc_switch = findViewById(R.id.qc_switch);
        // Inflated with a null parent because the adapter, not this call, attaches the view to the
        // list.
        headerView =
                (LinearLayout) LayoutInflater.from(context).inflate(R.layout.footerview_remind, null);
        weixinBtn = headerView.findViewById(R.id.start_weixin_btn);
        optimizationRemindFooterView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.footerview_remind_2system_config, null);
        title = optimizationRemindFooterView.findViewById(R.id.title1);
        optimizationRemindView = optimizationRemindFooterView.findViewById(R.id.remind_2_system_config);

        // The highlight text must occur inside the footer text, because indexOf returns -1
        // otherwise and setSpan rejects a negative start. For a highlight found at index 5 with
        // length 4, the colour span covers characters 5 to 8 (end 9 is exclusive).
        String footString = getResources().getString(R.string.remind_foot_string);
        String spannedUrl = getString(R.string.user_remind_weixin_highlight);
        SpannableString spannableString = new SpannableString(footString);
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.tint_common_highlight_text_color)),
                footString.indexOf(spannedUrl),
                footString.indexOf(spannedUrl) + spannedUrl.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        weixinBtn.setText(spannableString);
    }

    @Override
    protected void setUpDatas() {
        // Posting to the title view runs the status bar change later on the UI thread, after this
        // setup call has returned.
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });

        // This needs setUpViews to have run first, since it attaches the header and footer views
        // inflated there. The adapter starts with null data and is filled by loadRemindList.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        myAdapter = new MyAdapter(null);
        myAdapter.addHeaderView(optimizationRemindFooterView);
        myAdapter.addFooterView(headerView);
        mRecyclerView.setAdapter(myAdapter);
        // The tracker is resolved only once; later calls reuse the stored provider.
        if (trackerProvider == null) {
            trackerProvider = ((TrackerProvider) ARouter.getInstance()
                    .build("/tracker/update").navigation());
        }
        if (trackerProvider != null) {
            // Records a page view from the my tab to the reminder page, using fixed from and to
            // paths.
            Map<String, Object> paramMap = new HashMap();
            paramMap.put("fromPath", "my_tab/view_my_tab");
            paramMap.put("toPath", "my_tab/view_reminder");
            trackerProvider.updateTracherViewPageEvent("view_reminder", paramMap, "my_tab/view_reminder");
        }
        // Loads the list only after the adapter is set, so setNewData in the response has an
        // adapter to fill.
        loadRemindList();
    }

    @Override
    protected void setListenner() {
        weixinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the flag reads below, because the user profile may not have arrived yet.
                if (userMessage == null) {
                    ToastUtils.showCenter(getString(R.string.user_load_weixin_info_failed), context);
                    return;
                }
                // A user whose bind and follow flags are both "1" goes straight to WeChat. Any
                // other combination opens the prompt dialog, filled to match each flag.
                if (!"1".equals(userMessage.getWxBind()) || !"1".equals(userMessage.getWxConcerns())) {
                    if (weixinNoticeOpenDialog == null) weixinNoticeOpenDialog = new WeixinNoticeOpenDialog(context);
                    weixinNoticeOpenDialog.show();
                    // Any dismissal, including the one in the confirm handler, sets the stored
                    // flag that stops loadGetWeixinSetting from showing this prompt automatically
                    // on later resumes.
                    weixinNoticeOpenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            UserInfoPref.getInstance().putWeixinNotification(true);
                        }
                    });
                    // The bind line is shown dark when unbound and blue when bound; the follow
                    // line below uses the same colour rule.
                    if (!"1".equals(userMessage.getWxBind())) {
                        weixinNoticeOpenDialog.setWeixinContent(getString(R.string.user_weixin_unbind))
                                .setWeixinContentColor(Color.parseColor("#232323"));
                    } else {
                        weixinNoticeOpenDialog.setWeixinContent(getString(R.string.user_weixin_binded))
                                .setWeixinContentColor(Color.parseColor("#2899FB"));
                    }

                    if (!"1".equals(userMessage.getWxConcerns())) {
                        weixinNoticeOpenDialog.setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_unfollow), getString(R.string.app_name)))
                                .setWeixinFoucesContentColor(Color.parseColor("#232323"));
                    } else {
                        weixinNoticeOpenDialog.setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_followed), getString(R.string.app_name)))
                                .setWeixinFoucesContentColor(Color.parseColor("#2899FB"));
                    }
                    // The right button asks the user to bind when unbound, and to follow when
                    // bound but not yet following.
                    if (!"1".equals(userMessage.getWxBind())){
                        weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_bind));
                    }else {
                        weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_follow));
                    }

                    weixinNoticeOpenDialog.setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            weixinNoticeOpenDialog.dismiss();

                            // Only a bound user gets the app name copied to the clipboard and
                            // WeChat opened. For an unbound user, confirm just closes the dialog.
                            if ("1".equals(userMessage.getWxBind())){
                                ClipboardManager cm = (ClipboardManager) context
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setPrimaryClip(ClipData.newPlainText(null,
                                        context.getString(com.calvovo.lib_qccommon.R.string.app_name)));
                                ToastUtils.show(getString(R.string.user_copy_and_pasted_to_weixin));
                                PushAndPermisionNoticeUtils.openWechat(context);
                            }
                        }
                    });
                } else {
                    PushAndPermisionNoticeUtils.openWechat(context);
                }
            }
        });

        // Each toggle sends the new value at once. The list visibility changes only after the
        // server accepts it.
        qc_switch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                setMasterRemind(isChecked);
            }
        });
        optimizationRemindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/notice/notice_permissions")
                        .navigation();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_remind_layout;
    }

    /**
     * Fetches the applet reminder list and the master state from the local service, sending the
     * fixed dataVersion value. A successful reply with null data changes nothing. A null list
     * keeps the rows already shown but still updates the master switch.
     */
    private void loadRemindList() {
        Map<String, String> params = new HashMap<>();
        params.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), UserAPIService.API.class)
                .queryMyAppReMindList(
                        GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<RemindBean>>() {
                    @Override
                    public void onNext(BaseResult<RemindBean> result) {
                        if (result.isSuccessful()) {
                            RemindBean remindBean = result.getData();
                            if (remindBean == null) return;
                            List<AppLetList> list = result.getData().getRemindList();
                            if (list != null) {
                                myAdapter.setNewData(list);
                            }
                            // Visibility is read back from the switch after setting it, so the
                            // list and title follow the server's master value.
                            qc_switch.setCheck(remindBean.isMasterReminded());
                            if (qc_switch.isChecked()) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                title.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                title.setVisibility(View.GONE);
                            }
                        } else {
                            // An unsuccessful reply leaves the switch and list as they were and
                            // only shows the server message.
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Sends masterReminded. On success, the list and title are shown or hidden to match. On
     * failure or a network error, the switch is flipped back and the message is shown: for
     * example, a refused switch-on calls setCheck(false).
     */
    private void setMasterRemind(final boolean isCheck) {
        Map<String, Object> params = new HashMap<>();
        params.put("masterReminded", isCheck);
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), UserAPIService.API.class)
                .setMasterRemind(
                        GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (result.isSuccessful()) {
                            if (isCheck) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                title.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                title.setVisibility(View.GONE);
                            }
                        } else {
                            qc_switch.setCheck(!isCheck);
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        qc_switch.setCheck(!isCheck);
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Binds one AppLetList per row: the applet name goes into tv1 and its reminded flag onto the
     * row switch.
     */
    private class MyAdapter extends BaseQuickAdapter<AppLetList, BaseViewHolder> {
        public MyAdapter(List<AppLetList> data) {
            super(R.layout.item_remind_recycler_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AppLetList item) {
            helper.setText(R.id.tv1, item.getAppletName());
            SwitchButton qc_switchFestival = helper.getView(R.id.qc_switchFestival);
            qc_switchFestival.setCheck(item.isReminded());
            qc_switchFestival.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                    // The request value is the negation of the item's stored flag, not isChecked.
                    // The item is updated only after success, so until then it still holds the old
                    // value.
                    fastAppletAppletManage(item, !item.isReminded());
                }
            });
        }
    }

    /**
     * Shows a loading dialog and posts the appletId with the new reminded value. On success, only
     * the item model changes, since the switch already shows the new state. On failure or error,
     * notifyDataSetChanged rebinds the rows so each switch returns to its item's unchanged flag.
     */
    private void fastAppletAppletManage(final AppLetList item, final boolean isReminded) {
        showLoadingDialog();
        final Map<String, Object> map = new HashMap<>();
        map.put("appletId", item.getAppletId());
        map.put("reminded", isReminded);
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class).setAppletRemind(
                GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                myAdapter.notifyDataSetChanged();
                ToastUtils.show(responeThrowable.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    item.setReminded(isReminded);
                } else {
                    myAdapter.notifyDataSetChanged();
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        });
    }

    private String weixinValue = "-1";

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up bind or follow changes the user made outside the
        // app.
        loadGetWeixinSetting();

    }

    /**
     * 请求获取用户用户信息 判断绑定微信关注微信公众号
     */
    private void loadGetWeixinSetting() {
        // Unlike the reminder calls, this request uses createRetrofit without the local port URL.
        // On success it stores the profile as JSON and the old mobile in UserInfoPref, then
        // prompts unbound or non-following users with the same content rules as the link click.
        // Errors only hide the loading dialog.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getUserinfo()
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            userMessage = result.getData();
                            UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(userMessage));
                            UserInfoPref.getInstance().putOldMobile(userMessage.getOldMobile());
                            // Once any prompt has been dismissed, this flag is true and automatic
                            // prompting stops; the link click can still show the dialog.
                            if (UserInfoPref.getInstance().getWeixinNotification()) return;
                            //当用户未绑定微信或未关注微信公众号时弹框提示
                            if (!"1".equals(userMessage.getWxBind()) || !"1".equals(userMessage.getWxConcerns())) {
                                if (weixinNoticeOpenDialog == null) weixinNoticeOpenDialog = new WeixinNoticeOpenDialog(context);
                                weixinNoticeOpenDialog.show();
                                weixinNoticeOpenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        UserInfoPref.getInstance().putWeixinNotification(true);
                                    }
                                });
                                if (!"1".equals(userMessage.getWxBind())) {
                                    weixinNoticeOpenDialog
                                            .setWeixinContent(getString(R.string.user_weixin_unbind))
                                            .setWeixinContentColor(Color.parseColor("#232323"));
                                } else {
                                    weixinNoticeOpenDialog
                                            .setWeixinContent(getString(R.string.user_weixin_binded))
                                            .setWeixinContentColor(Color.parseColor("#2899FB"));
                                }

                                if (!"1".equals(userMessage.getWxConcerns())) {
                                    weixinNoticeOpenDialog
                                            .setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_unfollow), getString(R.string.app_name)))
                                            .setWeixinFoucesContentColor(Color.parseColor("#232323"));
                                } else {
                                    weixinNoticeOpenDialog
                                            .setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_followed), getString(R.string.app_name)))
                                            .setWeixinFoucesContentColor(Color.parseColor("#2899FB"));
                                }

                                if (!"1".equals(userMessage.getWxBind())){
                                    weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_bind));
                                }else {
                                    weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_follow));
                                }

                                weixinNoticeOpenDialog.setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        weixinNoticeOpenDialog.dismiss();
                                        if ("1".equals(userMessage.getWxBind())){
                                            ClipboardManager cm = (ClipboardManager) context
                                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                                            cm.setPrimaryClip(ClipData.newPlainText(null,
                                                    context.getString(com.calvovo.lib_qccommon.R.string.app_name)));
                                            ToastUtils.show(getString(R.string.user_copy_and_pasted_to_weixin));
                                            PushAndPermisionNoticeUtils.openWechat(context);
                                        }
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Refetches the user profile and, if the user does not follow, shows the prompt with bound
     * wording and a follow action. Here confirm always copies the app name and opens WeChat.
     * Unlike loadGetWeixinSetting, it stores nothing in UserInfoPref and ignores the dismissed
     * flag.
     */
    private void loadPersonMessage() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getUserinfo()
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            userMessage = result.getData();
                            //这个地方判断是不是关注了微信
                            if (!"1".equals(userMessage.getWxConcerns())) {
                                if (weixinNoticeOpenDialog == null) weixinNoticeOpenDialog = new WeixinNoticeOpenDialog(context);
                                weixinNoticeOpenDialog.show();
                                weixinNoticeOpenDialog
                                        .setWeixinContent(getString(R.string.user_weixin_binded))
                                        .setWeixinContentColor(Color.parseColor("#2899FB"));
                                weixinNoticeOpenDialog.setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_unfollow), getString(R.string.app_name)))
                                        .setWeixinFoucesContentColor(Color.parseColor("#232323"));
                                weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_follow));

                                weixinNoticeOpenDialog.setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        weixinNoticeOpenDialog.dismiss();
                                        ClipboardManager cm = (ClipboardManager) context
                                                .getSystemService(Context.CLIPBOARD_SERVICE);
                                        cm.setPrimaryClip(ClipData.newPlainText(null,
                                                context.getString(com.calvovo.lib_qccommon.R.string.app_name)));

                                        ToastUtils.show(getString(R.string.user_copy_and_pasted_to_weixin));
                                        PushAndPermisionNoticeUtils.openWechat(context);
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * 调用后台的绑定接口
     *
     * @param map
     */
    private void loadWeixinLogin(Map<String, String> map) {
        // Copies the given string map into an Object map so the device terminal code can be added,
        // then posts it to bindWeChat. On success it calls loadPersonMessage to refresh the
        // profile and prompt for following.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.putAll(map);
        params.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .bindWeChat(
                        GsonUtils.createJsonRequestBody(
                                params))
                .subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
                    @Override
                    public void onNext(BaseResult<LoginMessage> responseBody) {
                        hideLoadingDialog();
                        if (responseBody.isSuccessful()) {
                            loadPersonMessage();
                        } else {
                            ToastUtils.show(responseBody.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    @Subscribe
    public void eventAction(String action) {
        // Only this exact string triggers a reload; any other string posted to the bus is ignored.
        if ("EVENT_KEY_REMIND_SETTING_SUCCESS".equals(action)) {
            loadRemindList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops bus deliveries to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
