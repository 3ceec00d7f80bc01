/*
 * Shows the notification settings screen: a stored default-reminder code and a server-side remind
 * pattern fill the status labels, and each row opens a sub-screen for detailed settings. The
 * base-class hooks bind the views (setUpViews), fill the data (setUpDatas) and wire the clicks
 * (setListenner). State is shared through weixinValue and messageCount. The network response and
 * an EventBus event write these two fields, and they are read at click time to build extras for
 * the sub-screens. The result from the default reminder screen comes back through onActivityResult
 * under REQUEST_CODE_AHEADTIME.
 */
package com.calvovo.module_user.ui.noticesetting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.RemindType;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.customization.FinishNoticeActivity;
import com.calvovo.module_user.ui.noticesetting.defaultremind.DefaultAheadTimeActivity;
import com.calvovo.module_user.ui.noticesetting.noticetype.NoticeTypeActivity;
import com.calvovo.module_user.ui.noticesetting.noticetype.PhoneOrSmsNoticeActivity;
import com.calvovo.module_user.ui.noticesetting.noticetype.WeixinNoticeActivity;
import com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice.PermissionsNoticeActivity;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  通知设置
 */
public class NoticeSettingActivity extends BaseTitleActivity {

    /**
     * Request code that matches the result from DefaultAheadTimeActivity in onActivityResult;
     * results with any other code are ignored there.
     */
    private final int REQUEST_CODE_AHEADTIME = 101;
    private LinearLayout ringLinear;
    private LinearLayout programLinear;
    private LinearLayout systemLinear;
    private TextView tvNoticeRing;
    private TextView tvSystem;
    private TextView tvNotice;
    private TextView tvNoticedetail;
    private LinearLayout phoneLinear;
    private TextView tvWeixin;
    private LinearLayout smsLinear;
    private TextView tvNoticeSms;
    private TextView tvNoticePhone;
    private LinearLayout permissionLinear;
    /**
     * WeChat switch value, taken from the server row "pushswitchwx" or set to "1"/"0" by a refresh
     * event. "-1" means not yet known, and the WeChat screen is then opened without the
     * RIMIND_TYPE_SETTING extra.
     */
    private String weixinValue="-1";
    private RemindType remindType;
    /**
     * Raw value of the "msgcount" row. While it is null or empty, the phone and SMS screens get no
     * MESSAGE_COUNT extra.
     */
    private String messageCount;
    @Override
    protected int generateLayout() {
        return R.layout.activity_notice_setting;
    }

    @Override
    protected void setUpDatas() {
        // This registration is paired with the unregister in onDestroy; without it weixinRefresh
        // would never receive events.
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.user_notice_customize);
        // Underlines the FAQ link text by setting the underline flag directly on the view's paint.
        tvNoticeRing.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A numeric stored code is shown as "default reminder on"; any non-numeric value is shown
        // as off.
        if(RegularUtil.isNumeric(UserInfoPref.getInstance().getDefaultAheadtypeCode())){
            tvNotice.setText(R.string.focus_focusing_lockAuthorization_usageInitiated);
            tvNoticedetail.setText(R.string.user_tips_opend_and_notice);
        }else{
            tvNotice.setText(R.string.user_closed);
            tvNoticedetail.setText(R.string.user_tips_closed_and_notice);
        }
        // Fills the WeChat and message-count labels asynchronously; until the response arrives
        // they keep their layout text.
        loadGetWeixinSetting();
    }

    @Override
    protected void setListenner() {
         ringLinear.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Launched for a result so that onActivityResult can refresh the on/off labels
                 // when the user leaves that screen.
                 startActivityForResult(new Intent(NoticeSettingActivity.this, DefaultAheadTimeActivity.class), REQUEST_CODE_AHEADTIME);
             }
         });
         
         // setOnClickListener keeps only the last listener, and programLinear gets another
         // listener further down, which is the one that runs on a tap.
         programLinear.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 startActivitywithnoBundle(NoticeTypeActivity.class);
             }
         });
        tvNoticeRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoadUrlActivity.class);
                // The FAQ page URL comes from the shared system config object and is passed with a
                // localized title under the "url" and "title" extras.
                intent.putExtra("url", Constant.systemConfig.getQahelp());
                intent.putExtra("title", getString(R.string.user_faqs));
                startActivity(intent);
            }
        });

        systemLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(FinishNoticeActivity.class);
            }
        });
        programLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // Only a known switch state is forwarded; with the "-1" default the extra is left
                // out.
                if(!"-1".equals(weixinValue)){
                    bundle.putString("RIMIND_TYPE_SETTING",weixinValue);
                }
                startActivity(WeixinNoticeActivity.class,bundle);
            }
        });

        phoneLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 0 opens PhoneOrSmsNoticeActivity for phone; the SMS row opens the same
                // screen with type 1.
                bundle.putInt("type",0);
                // The count is forwarded only after the server has supplied a non-empty value.
                if(messageCount!=null&&!TextUtils.isEmpty(messageCount)){
                    bundle.putString("MESSAGE_COUNT",messageCount);
                }
                startActivity(PhoneOrSmsNoticeActivity.class,bundle);
            }
        });
        smsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Same screen as the phone row, with type 1 for SMS.
                bundle.putInt("type",1);
                if(messageCount!=null&&!TextUtils.isEmpty(messageCount)){
                    bundle.putString("MESSAGE_COUNT",messageCount);
                }
                startActivity(PhoneOrSmsNoticeActivity.class,bundle);
            }
        });
        permissionLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(PermissionsNoticeActivity.class);
            }
        });



    }

    @Override
    protected void setUpViews() {
        ringLinear = (LinearLayout) findViewById(R.id.ring_linear);
        // tvNotice is assigned again below from R.id.tv_notice, so after setUpViews it refers to
        // that view.
        tvNotice = (TextView) findViewById(R.id.tv_push_ring);
        tvNoticedetail = (TextView) findViewById(R.id.tv_notice_detail);

        programLinear = (LinearLayout) findViewById(R.id.program_linear);
        tvNoticeRing=(TextView)findViewById(R.id.tv_setting);
        tvNotice=(TextView)findViewById(R.id.tv_notice);
        systemLinear = (LinearLayout) findViewById(R.id.system_linear);
        tvSystem = (TextView) findViewById(R.id.tv_system);
        programLinear=(LinearLayout)findViewById(R.id.program_linear);
        tvWeixin = (TextView) findViewById(R.id.tv_weixin);

        phoneLinear = (LinearLayout) findViewById(R.id.phone_linear);
        tvNoticePhone=(TextView)findViewById(R.id.tv_notice_phone);
        smsLinear = (LinearLayout) findViewById(R.id.sms_linear);
        permissionLinear = (LinearLayout) findViewById(R.id.per_linear);
        tvNoticeSms=(TextView)findViewById(R.id.tv_notice_sms);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode,  resultCode, data);
        // Only a successful return from DefaultAheadTimeActivity updates the labels; a cancel or
        // any other request code leaves them as they are.
        if ( resultCode == Activity.RESULT_OK &&requestCode==REQUEST_CODE_AHEADTIME){
            if(data==null){return;}
            Intent intent=data;
            // The returned "item" extra is read as a single bean. A source of "n" switches both
            // labels to closed; any other source shows opened.
            AheadTimeBean.ScheduleNoticeTypeBean bean=intent.getParcelableExtra("item");
            if("n".equals(bean.getSource())){
               tvNotice.setText(R.string.user_closed);
                tvNoticedetail.setText(R.string.user_tips_closed_and_notice);
            }else{
                tvNotice.setText(R.string.focus_focusing_lockAuthorization_usageInitiated);
                tvNoticedetail.setText(R.string.user_tips_opend_and_notice);
            }
        }

    }

    private void loadGetWeixinSetting(){
        // The dialog is hidden in both onNext and onError, so it does not stay on screen after a
        // failure.
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getRemindpattern().subscribe(new BaseSubscriber<BaseResult<RemindType>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                com.calvovo.widget.toast.ToastUtils.show(responeThrowable.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResult<RemindType> remindTypeBaseResult) {
                hideLoadingDialog();
                // A failed result or a missing payload leaves all labels and both cached fields
                // unchanged.
                if(remindTypeBaseResult.isSuccessful()&&remindTypeBaseResult.getData()!=null){

                    remindType=remindTypeBaseResult.getData();
                    List<RemindType.RowsBean> rows=null;
                    if(remindType!=null){
                        rows=remindType.getRows();
                    }else{
                        return;
                    }
                    if(rows!=null){
                        // Rows are scanned by customType. Only "pushswitchwx" and "msgcount" are
                        // used, and if a type appears twice the last row wins.
                        for(RemindType.RowsBean rowsBean:rows){
                            if("pushswitchwx".equals(rowsBean.getCustomType())){//微信
                                String customValue=rowsBean.getCustomValue();
                                weixinValue=customValue;
                                // Only the exact string "1" shows enabled; "0", null or any other
                                // value shows the unactivated text.
                                if("1".equals(customValue)){//选中开启
                                    tvWeixin.setText(R.string.focus_focusing_lockAuthorization_usageInitiated);
                                }else{
                                    tvWeixin.setText(R.string.focus_focusing_lockAuthorization_floatingScreenUnactivated);
                                }
                            }

                            if("msgcount".equals(rowsBean.getCustomType())){
                                // The same formatted count is shown on both the SMS and phone
                                // rows. For example, value "20" is inserted into the
                                // user_message_unit_tiao pattern for each.
                                tvNoticeSms.setText(String.format(getString(R.string.user_message_unit_tiao), rowsBean.getCustomValue()));
                                tvNoticePhone.setText(String.format(getString(R.string.user_message_unit_tiao), rowsBean.getCustomValue()));
                                messageCount=rowsBean.getCustomValue();
                            }

                        }

                    }

                }
            }
        });
    }

    @Subscribe
    public void weixinRefresh(EventActionBean eventActionBean){
        String eventKey=eventActionBean.getAction_key();
        if(eventKey.equals("EVENT_KEY_FRESH_WEIXIN_RING")){
            // action_data must hold a Boolean under "ring_type". true maps to weixinValue "1" and
            // false to "0", which keeps the cached value in step with the label for the next tap
            // on the WeChat row.
            boolean ring_type=(boolean)eventActionBean.getAction_data().get("ring_type");
            if(ring_type){
                tvWeixin.setText(R.string.focus_focusing_lockAuthorization_usageInitiated);
                weixinValue="1";
            }else{
                tvWeixin.setText(R.string.user_closed);
                weixinValue="0";
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this destroyed activity and calling
        // weixinRefresh on it.
        EventBus.getDefault().unregister(this);
    }
}
