/*
 * This screen shows and changes whether the user gets notifications through WeChat. The switch's
 * starting state comes from the "RIMIND_TYPE_SETTING" intent extra or, if that extra is absent,
 * from the remind-pattern request. Each time the screen resumes, it reloads the WeChat account
 * info and the user profile. The profile decides whether the bound-account rows are shown and
 * whether a tap on the switch sends a change or opens a dialog explaining the missing bind or
 * follow step. The fields userMessage, weixinNoticeValue and the switch's selected state are
 * shared between the click handlers and the network callbacks.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PushAndPermisionNoticeUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.RemindType;
import com.calvovo.module_user.bean.WeixinSetting;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.widght.WeixinNoticeOpenDialog;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WeixinNoticeActivity extends BaseTitleActivity {


    /**
     * Selected means the WeChat notification is on, which the code writes and reads as the string
     * "1".
     */
    private ImageView imvSwitch;
    private LinearLayout llBandWeixin;
    private LinearLayout llGuanhzuWeixin;
    /**
     * Divider rows that are shown or hidden together with the bound-account and followed-account
     * rows.
     */
    private LinearLayout llLine1;
    private LinearLayout llLIne2;
    private TextView tvNoticetitle;
    private TextView tvYulan;
    private TextView tvNoticedetail;
    private TextView tvLiucheng;

    /**
     * Created lazily the first time a dialog is needed, then reused by later clicks and by the
     * bind callback.
     */
    private WeixinNoticeOpenDialog weixinNoticeOpenDialog;
    /**
     * Only "1" counts as on; "0", any other text, or null all leave the switch unselected.
     */
    private String weixinNoticeValue;//微信通知的当前状态
    /**
     * Stays null until loadPersonMessage succeeds; until then, tapping the switch only shows a
     * failure toast.
     */
    private LoginMessage userMessage;
    private TextView tvWeixin;
    private TextView tvGuanzhu;

    @Override
    protected int generateLayout() {
        return R.layout.activity_weixin_notice;
    }

    @Override
    protected void setUpViews() {
        imvSwitch = (ImageView) findViewById(R.id.imv_switch);
        llBandWeixin =  findViewById(R.id.ll_bandWeixin);
        llGuanhzuWeixin =  findViewById(R.id.ll_guanhzuWeixin);
        llLine1 = findViewById(R.id.ll_line1);
        llLIne2 =  findViewById(R.id.ll_line2);
        tvNoticetitle =  findViewById(R.id.tv_noticetitle);
        tvYulan = findViewById(R.id.tv_yulan);
        tvNoticedetail = findViewById(R.id.tv_noticedetail);
        tvLiucheng = findViewById(R.id.tv_liucheng);
        tvWeixin =  findViewById(R.id.tv_weixin);
        tvGuanzhu =  findViewById(R.id.tv_guanzhu);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.user_weixin_notice);
        // Both help links are drawn underlined so they read as tappable text.
        tvYulan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLiucheng.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // If the launching screen passed the current value, no request is needed; for example, "1"
        // selects the switch, while "0" or a null value leaves it unselected.
        Bundle extras = getIntent().getExtras();
        if (extras !=null && extras.containsKey("RIMIND_TYPE_SETTING")){
            weixinNoticeValue = extras.getString("RIMIND_TYPE_SETTING");
            imvSwitch.setSelected("1".equals(weixinNoticeValue));
        }else{
            // With no extra, the value is fetched from the server, and the switch stays unselected
            // until the response arrives.
            loadGetNoticeTypeSetting();
        }

    }

    @Override
    protected void setListenner() {
        imvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userMessage is null if the profile request has not finished or did not return
                // data.
                if (userMessage!=null){
                    // The switch can only be toggled when the user is both bound and following;
                    // the request asks for the opposite of what is shown, so a selected switch
                    // sends "0" and an unselected one sends "1". The switch itself changes only
                    // after the server confirms.
                    if ("1".equals(userMessage.getWxBind()) && "1".equals(userMessage.getWxConcerns())){
                        //如果绑定了和关注
                        //如果是开启状态，关闭；
                        loadModifyWeixinSetting(imvSwitch.isSelected()?"0":"1");
                    }else{
                        // Otherwise no request is sent, and the dialog tells the user which step
                        // is still missing.
                        if (weixinNoticeOpenDialog==null){
                            weixinNoticeOpenDialog = new WeixinNoticeOpenDialog(context);
                        }
                        weixinNoticeOpenDialog.show();
                        // Each step is drawn dark when not done and blue when done; the same bind
                        // and follow checks pick both the text and the colour.
                        if (!"1".equals(userMessage.getWxBind())){
                            weixinNoticeOpenDialog.setWeixinContent(getString(R.string.user_weixin_unbind)).setWeixinContentColor(Color.parseColor("#232323"));
                        }else{
                            weixinNoticeOpenDialog.setWeixinContent(getString(R.string.user_weixin_binded)).setWeixinContentColor(Color.parseColor("#2899FB"));
                        }

                        if (!"1".equals(userMessage.getWxConcerns())){
                            weixinNoticeOpenDialog.setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_unfollow),getString(R.string.app_name))).setWeixinFoucesContentColor(Color.parseColor("#232323"));
                        }else{
                            weixinNoticeOpenDialog.setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_followed),getString(R.string.app_name))).setWeixinFoucesContentColor(Color.parseColor("#2899FB"));
                        }

                        // The action button offers binding first; only once the user is bound does
                        // it offer to follow.
                        if (!"1".equals(userMessage.getWxBind())){
                            weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_bind));
                        }else{
                            weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_follow));
                        }

                        // When the user is already bound, the missing step is following. The app
                        // name is copied and WeChat is opened so the user can paste the name
                        // there. For an unbound user, the button only closes the dialog.
                        weixinNoticeOpenDialog.setConfirm(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                weixinNoticeOpenDialog.dismiss();
                                if ("1".equals(userMessage.getWxBind())){
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText(null, context.getString(com.calvovo.lib_qccommon.R.string.app_name)));
                                    ToastUtils.show(getString(R.string.user_copy_and_pasted_to_weixin));
                                    PushAndPermisionNoticeUtils.openWechat(context);
                                }
                            }
                        });
                    }
                }else{
                    ToastUtils.showCenter(getString(R.string.user_load_weixin_info_failed));
                }
            }
        });
        tvYulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳转预览详情界面
                Intent intent = new Intent(context, LoadUrlActivity.class);
                // The preview help address comes from the shared system config and is passed along
                // with a title to the web page screen.
                intent.putExtra("url",Constant.systemConfig.getWxPreviewHelp());
                intent.putExtra("title",getString(R.string.user_preview));
                startActivity(intent);
            }
        });

        tvLiucheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳转设置流程图界面
                Intent intent = new Intent(context, LoadUrlActivity.class);
                // This uses the same pattern as the preview link, but with the setup-flow help
                // address and its title.
                intent.putExtra("url",Constant.systemConfig.getWxSetHelp());
                intent.putExtra("title",getString(R.string.user_flow_graph));
                startActivity(intent);
            }
        });


    }

    /**
     * 获取微信号信息
     */
    private void loadGetWeixinSetting() {
        // Fills in the bound WeChat nickname and the public account name; on an error, the server
        // message is shown as a toast.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getWxinfo().subscribe(new BaseSubscriber<BaseResult<WeixinSetting>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.show(throwable.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResult<WeixinSetting> baseResult) {
                hideLoadingDialog();
                // An unsuccessful result or missing data leaves the two labels unchanged, without
                // any message.
                if (baseResult.isSuccessful() && baseResult.getData()!=null){
                    //更新微信号 和公共号
                    tvWeixin.setText(baseResult.getData().getNickName());
                    tvGuanzhu.setText(baseResult.getData().getPublicNo());
                }
            }
        });
    }

    /**
     * 修改提醒方式微信通知
     * @param wxConcernsValue  1开启，0关闭
     */
    private void loadModifyWeixinSetting(String wxConcernsValue) {
        // Sends the "pushswitchwx" setting, the same key loadGetNoticeTypeSetting looks for when
        // reading the state back.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("customValue",wxConcernsValue);
        map.put("customType","pushswitchwx");
        HttpUtils.createRetrofit(context, UserAPIService.API.class).updateWxRemindType(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.show(throwable.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                // A successful result with null data is treated like a failure, so the switch does
                // not move.
                if (baseResult.isSuccessful() && baseResult.getData()!=null){
                    // The shown state is flipped rather than set from the argument. Because the
                    // argument was the opposite of the shown state, both give the same result
                    // unless the switch changed while the request was pending.
                    imvSwitch.setSelected(!imvSwitch.isSelected());
                    // This keeps weixinNoticeValue in step with the switch, so a later
                    // loadPersonMessage for a bound and following user shows the new state.
                    weixinNoticeValue = imvSwitch.isSelected() ? "1" : "0";

                    // Tells other screens listening on the event bus about the new on/off state as
                    // a boolean.
                    EventActionBean event = new EventActionBean("EVENT_KEY_FRESH_WEIXIN_RING");
                    event.setAction_data("ring_type", imvSwitch.isSelected());
                    EventBus.getDefault().post(event);

                }
            }
        });

    }

    /**
     * 绑定微信，绑定后未关注公众号时提示关注
     */
    private void loadBandWeixinMessage(Map<String, String> map) {
        showLoadingDialog();
        // The caller's map is copied into a new map so the device code can be added without
        // changing the caller's map.
        Map<String, Object> pamars = new HashMap<>();
        pamars.putAll(map);
        pamars.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, UserAPIService.API.class).bindWeChat(GsonUtils.createJsonRequestBody(pamars)).subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {


            @Override
            public void onNext(BaseResult<LoginMessage> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    if (userMessage!=null){
                        // After a successful bind, a user who still does not follow is shown the
                        // dialog directly in its bound-but-not-following form.
                        if (!"1".equals(userMessage.getWxConcerns())){
                            if (weixinNoticeOpenDialog==null){
                                weixinNoticeOpenDialog = new WeixinNoticeOpenDialog(context);
                            }
                            weixinNoticeOpenDialog.show();
                            weixinNoticeOpenDialog.setWeixinContent(getString(R.string.user_weixin_binded)).setWeixinContentColor(Color.parseColor("#2899FB"));
                            weixinNoticeOpenDialog.setWeixinFoucesContent(String.format(getString(R.string.user_weixin_public_unfollow),getString(R.string.app_name))).setWeixinFoucesContentColor(Color.parseColor("#232323"));
                            weixinNoticeOpenDialog.setRightTitle(getString(R.string.user_to_follow));
                            weixinNoticeOpenDialog.setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    weixinNoticeOpenDialog.dismiss();
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText(null, context.getString(com.calvovo.lib_qccommon.R.string.app_name)));
                                    ToastUtils.show(getString(R.string.user_copy_and_pasted_to_weixin));
                                    PushAndPermisionNoticeUtils.openWechat(context);
                                }
                            });
                        }
                    }
                    // Both the profile and the account info are reloaded so the row visibility and
                    // the labels reflect the new binding.
                    loadPersonMessage();
                    loadGetWeixinSetting();
                } else {
                    // On an unsuccessful result, the server's message is shown and nothing is
                    // reloaded.
                    ToastUtils.show(baseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }
        });
    }


    /**
     * 获取微信提醒方式 关闭/开启状态
     */
    private void loadGetNoticeTypeSetting() {
        // Reads all the user's reminder settings and uses only the "pushswitchwx" entry.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getRemindpattern().subscribe(new BaseSubscriber<BaseResult<RemindType>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.show(throwable.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResult<RemindType> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful() && baseResult.getData() != null) {
                    RemindType data = baseResult.getData();
                    if (data!=null){
                        List<RemindType.RowsBean> rows = data.getRows();
                        if (rows!=null){
                            // Every row is checked, so if the key appears more than once the last
                            // match wins; if it is absent, the switch and weixinNoticeValue keep
                            // their current values.
                            for (RemindType.RowsBean rowsBean : rows) {
                                if ("pushswitchwx".equals(rowsBean.getCustomType())){
                                    weixinNoticeValue = rowsBean.getCustomValue();
                                    imvSwitch.setSelected("1".equals(weixinNoticeValue));
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Loads the user profile, saves it to preferences as JSON, and lays out the screen according
     * to the bind and follow flags.
     */
    private void loadPersonMessage() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getUserinfo().subscribe(new BaseSubscriber<BaseResult<LoginMessage>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }


            @Override
            public void onNext(BaseResult<LoginMessage> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    userMessage  = baseResult.getData();
                    if (userMessage!=null){
                        // The saved JSON is the same data held in userMessage, so other screens
                        // reading the preference see the latest bind and follow state.
                        UserInfoPref.getInstance().putUserMessage(GsonUtils.getInstance().getGson().toJson(userMessage).toString());
                        // Bound and following: the account rows are shown, the explanation and
                        // flow link are hidden, and the switch is restored from weixinNoticeValue.
                        // For example, a value of "1" selects it.
                        if ("1".equals(userMessage.getWxConcerns()) && "1".equals(userMessage.getWxBind())){
                            llBandWeixin.setVisibility(View.VISIBLE);
                            llGuanhzuWeixin.setVisibility(View.VISIBLE);
                            llLine1.setVisibility(View.VISIBLE);
                            llLIne2.setVisibility(View.VISIBLE);
                            tvNoticedetail.setVisibility(View.GONE);
                            tvLiucheng.setVisibility(View.GONE);
                            imvSwitch.setSelected("1".equals(weixinNoticeValue));
                        }else{
                            llBandWeixin.setVisibility(View.GONE);
                            llGuanhzuWeixin.setVisibility(View.GONE);
                            llLine1.setVisibility(View.GONE);
                            llLIne2.setVisibility(View.GONE);
                            tvNoticedetail.setVisibility(View.VISIBLE);
                            tvLiucheng.setVisibility(View.VISIBLE);
                            // In the other case, the switch is shown as off whatever the stored
                            // value is, while weixinNoticeValue itself is left unchanged.
                            imvSwitch.setSelected(false);

                        }
                    }
                } else {
                    // If the result is unsuccessful, userMessage is not replaced, so a profile
                    // loaded earlier stays in use.
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from WeChat after binding or following
        // updates the rows, the labels, and whether the switch can be toggled.
        loadGetWeixinSetting();
        loadPersonMessage();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
