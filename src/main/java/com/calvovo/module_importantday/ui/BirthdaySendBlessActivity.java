/*
 * Shows a screen for sending a birthday blessing and keeps the chosen blessing, sender name, SMS
 * switch and send time saved on the server as the user changes them. Loading is a chain:
 * setUpDatas reads the birthday id from the intent, getBirthday fetches the record,
 * initViewByBirthday labels it, and getBlessList loads the templates and the saved settings.
 * Confirming an edit, toggling SMS or picking a time calls addBless, which posts the current
 * labels. If that save fails, addBless puts the UI back to the last confirmed mIsPush and
 * mRemindTime. The activity is registered with EventBus from setUpDatas until onDestroy, and
 * onEvent reloads the birthday or closes the screen.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.BirthdayBlessList;
import com.calvovo.module_importantday.bean.BirthdayLogAddResult;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.ui.add.birthday.BirthDayAddOrEditFragment;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Route used with ARouter to open this screen; callers pass the birthday id as the "_birthday_id"
 * string extra, which setUpDatas reads.
 */
@Route(path = "/importantday/send_birthday_bless")
public class BirthdaySendBlessActivity extends BaseTitleActivity {
    /**
     * A plain View used as the SMS switch: its selected state is the on/off value that addBless
     * sends as isPush.
     */
    private View mQcSwitchSms;
    /**
     * Shared inline input panel for both editable labels; its tag holds the TextView being edited,
     * either mQcTvBless or mQcTvComeFrom, so the confirm button knows where to write.
     */
    private View mQcLlAddText;
    private View mQcLlSendTime;
    private TextView mQcTvBless;
    private EditText mQcEtAddText;
    private TextView mQcTvComeFrom;
    private View mQcBtnChange;
    private TextView mQcTvSendTime;
    private TextView mQcTvName;
    private View mQcVLine;
    private View mQcImgShareWechat;
    private TextView mQcTvInputTitle;
    /**
     * Only the time of day matters here; it is the initial selection handed to the send-time
     * dialog and follows the saved or picked reminder time.
     */
    private DateTime mDateTimeNow;
    private IDialogObjectApi mRemindTimeDialog;
    /**
     * Templates from getBlessList; mCurrentBlessIndex points at the one shown and supplies the
     * templateId in addBless.
     */
    private List<BirthdayBlessList.BirthdayBless> birthdayBlesses;
    private int mCurrentBlessIndex;
    /**
     * mIsPush, mRemindTime and mSender hold the last values the server confirmed, and addBless
     * restores the UI from them when a save fails.
     */
    private boolean mIsPush;
    private String mRemindTime;
    private String mSender;
    private ImportantDayBirthdayBean importantDayBirthdayBean;
    /**
     * Static, so it is read from resources once when the class loads; it is stripped from the
     * sender label to get the bare sender name.
     */
    private static final String COME_FROM_PREFIX = BaseApplication.getStr(R.string.impday_from);
    private LitPgNoticeApi noticeDialog;
    private String birthdayId;

    /**
     * Binds the views and builds the send-time dialog once, so the send-time row can show it
     * later.
     */
    @Override
    protected void setUpViews() {
        title.setBackground(null);
        mTitle.setText(BaseApplication.getStr(R.string.importantDay_birthdayDetails_wishes_textWishes));
        back.setImageResource(R.drawable.nav_icon_back_white_new_nor);
        // Posted to the UI handler so the dark status bar is applied after the current setup pass
        // instead of immediately.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(BirthdaySendBlessActivity.this);
            }
        });
        mQcSwitchSms = findViewById(R.id.qc_switch_sms);
        mQcLlAddText = findViewById(R.id.qc_ll_add_text);
        mQcLlSendTime = findViewById(R.id.qc_ll_send_time);
        mQcTvBless = (TextView) findViewById(R.id.qc_tv_bless);
        mQcEtAddText = (EditText) findViewById(R.id.qc_et_add_text);
        mQcTvComeFrom = (TextView) findViewById(R.id.qc_tv_come_from);
        mQcBtnChange = findViewById(R.id.qc_btn_change);
        mQcTvSendTime = (TextView) findViewById(R.id.qc_tv_send_time);
        mQcTvName = (TextView) findViewById(R.id.qc_tv_name);
        mQcVLine = findViewById(R.id.qc_v_line);
        mQcImgShareWechat = findViewById(R.id.qc_img_share_wechat);
        mQcTvInputTitle = (TextView) findViewById(R.id.qc_tv_input_title);
        initDialog();

    }

    /**
     * Seeds the default send time, starts loading the birthday and fills in a provisional sender
     * label that getBlessList may replace.
     */
    @Override
    protected void setUpDatas() {
        // Paired with the unregister in onDestroy; onEvent receives birthday update and delete
        // events only while registered.
        EventBus.getDefault().register(this);
        mDateTimeNow = DateTime.now();
        // Defaults to 09:00, the same value getBlessList falls back to when the server has no
        // reminder time.
        mDateTimeNow = mDateTimeNow.withTime(9, 0, 0, 0);
        birthdayId = getIntent().getStringExtra("_birthday_id");
        // Without an id nothing is loaded, so importantDayBirthdayBean stays null, and
        // getBlessList and addBless then do nothing.
        if (!TextUtils.isEmpty(birthdayId)) {
            getBirthday();
        }
        // The sender label comes from the stored login JSON: the user name if it has one,
        // otherwise the app name followed by the team suffix.
        String userMessage = UserInfoPref.getInstance().getUserMessage();
        if (!TextUtils.isEmpty(userMessage)) {
            Type type = new TypeToken<LoginMessage>() {
            }.getType();
            LoginMessage msg = (LoginMessage) GsonUtils.getInstance().getGson().fromJson(userMessage, type);
            if (TextUtils.isEmpty(msg.getUserName())) {
                mQcTvComeFrom.setText(BaseApplication.getStr(R.string.impday_from) + getString(R.string.app_name) + BaseApplication.getStr(R.string.impday_team));
            } else {
                mQcTvComeFrom.setText(BaseApplication.getStr(R.string.impday_from) + msg.getUserName());
            }
        } else {
            mQcTvComeFrom.setText(BaseApplication.getStr(R.string.impday_from) + getString(R.string.app_name) + BaseApplication.getStr(R.string.impday_team));
        }
    }

    /**
     * Runs after each successful getBirthday, including reloads triggered by update events, so the
     * name label and the blessing list are refreshed together.
     */
    private void initViewByBirthday() {
        mQcTvName.setText("To:" + importantDayBirthdayBean.name);
        getBlessList();

        //延期设置，因为这个时候还没有获取数据，所以需要延期操作来重新计算虚线的长度
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mQcTvName != null && mQcVLine != null) {
                    ViewGroup.LayoutParams vLp = mQcVLine.getLayoutParams();
                    // The divider under the name is sized to the name's measured width plus 10 dp
                    // converted to pixels, so it only fits once the new name has been laid out.
                    vLp.width = mQcTvName.getMeasuredWidth() + DpPxConvertUtil.dip2px(BirthdaySendBlessActivity.this, 10);
                    mQcVLine.setLayoutParams(vLp);
                }
            }
        }, 50);
    }


    @Override
    protected void setListenner() {
        // Registering any listener makes the panel clickable, so taps on its background are
        // consumed here instead of reaching views behind it.
        mQcLlAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Cancel only hides the panel and keyboard; the labels keep their old text and nothing is
        // saved.
        findViewById(R.id.qc_tv_add_text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQcLlAddText.setVisibility(View.GONE);
                mQcEtAddText.clearFocus();
                KeyboardUtils.hideSoftInput(mQcEtAddText, BirthdaySendBlessActivity.this);
            }
        });
        // Confirm reads the target label from the panel tag, rejects empty input with a message
        // for that target, and otherwise writes the text and saves.
        findViewById(R.id.qc_tv_add_text_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvInputTitle = (TextView) mQcLlAddText.getTag();
                String content = mQcEtAddText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    if (tvInputTitle == mQcTvComeFrom) {
                        ToastUtils.show(BaseApplication.getStr(R.string.impday_input_name));
                    } else {
                        ToastUtils.show(BaseApplication.getStr(R.string.impday_imput_blessing));
                    }
                } else {
                    mQcLlAddText.setVisibility(View.GONE);
                    mQcEtAddText.clearFocus();
                    KeyboardUtils.hideSoftInput(mQcEtAddText, BirthdaySendBlessActivity.this);

                    // The sender label gets the prefix added back so that addBless and the next
                    // edit can strip COME_FROM_PREFIX and recover the bare name.
                    if (tvInputTitle == mQcTvComeFrom) {
                        tvInputTitle.setText(BaseApplication.getStr(R.string.impday_from) + content);
                    } else {
                        tvInputTitle.setText(content);
                    }
                    // Each confirmed edit is saved at once; addBless does nothing until both the
                    // birthday and its templates have loaded.
                    addBless();
                }
            }
        });

        mQcSwitchSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-VIP user may switch SMS off but not on. Turning it on instead opens the
                // VIP video page with the privilege list and the index of the entry whose id is
                // "9", then returns without changing the switch.
                if (!UserInfoPref.getInstance().isVip()&& !mQcSwitchSms.isSelected()) {
                    String vipFunctionJson = UserInfoPref.getInstance().getVIPFunctionJson();
                    Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {}.getType();
                    ArrayList<VipCenter.PrerogativeListBean> mVipPriList = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(vipFunctionJson, type);

                    if (mVipPriList != null && mVipPriList.size() > 0) {
                        for (int i = 0; i < mVipPriList.size(); i++) {
                            if ("9".equalsIgnoreCase(mVipPriList.get(i).getId())) {
                                ARouter.getInstance().build("/mine/vip_video").withSerializable("videoPath", mVipPriList)
                                        .withBoolean("showOpenVIP", true).withString("Tracker", "countdown_day_birthday_sms_reminder").withInt("currentIndex", i).navigation();
                            }
                        }
                    }

                    return;
                }
                // isOnClick is the requested new state. Turning SMS on needs a loaded birthday
                // with a phone number; otherwise the no-phone notice is shown and the switch stays
                // off.
                boolean isOnClick = !mQcSwitchSms.isSelected();
                if (isOnClick && (importantDayBirthdayBean == null || TextUtils.isEmpty(importantDayBirthdayBean.phone))) {
                    showNoPhoneNoticeDialog();
                } else {
                    // The switch and time row are updated before the request; addBless reverts
                    // them if the server rejects the change.
                    mQcSwitchSms.setSelected(isOnClick);
                    mQcLlSendTime.setVisibility(isOnClick ? View.VISIBLE : View.GONE);
                    addBless();
                }
            }
        });
        mQcTvBless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared panel for the blessing text, capped at 70 characters and
                // pre-filled with the current text and the cursor at its end; the tag marks
                // mQcTvBless as the target.
                mQcTvInputTitle.setText(BaseApplication.getStr(R.string.impday_input_blessing));
                mQcEtAddText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
                mQcEtAddText.setText(mQcTvBless.getText().toString());
                mQcEtAddText.setSelection(mQcEtAddText.getText().toString().length());
                mQcLlAddText.setVisibility(View.VISIBLE);
                mQcEtAddText.requestFocus();
                KeyboardUtils.showSoftInput(mQcEtAddText, BirthdaySendBlessActivity.this);
                mQcLlAddText.setTag(mQcTvBless);
            }
        });
        mQcTvComeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQcTvInputTitle.setText(BaseApplication.getStr(R.string.impday_change_name));
                // The sender name is capped at 12 characters and pre-filled without the prefix. If
                // the label is empty, the field keeps whatever text it held from the previous
                // edit.
                mQcEtAddText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                String comeFrom = mQcTvComeFrom.getText().toString();
                if (!TextUtils.isEmpty(comeFrom)) {
                    mQcEtAddText.setText(comeFrom.replace(COME_FROM_PREFIX, ""));
                }
                mQcEtAddText.setSelection(mQcEtAddText.getText().toString().length());
                mQcLlAddText.setVisibility(View.VISIBLE);
                mQcEtAddText.requestFocus();
                KeyboardUtils.showSoftInput(mQcEtAddText, BirthdaySendBlessActivity.this);
                mQcLlAddText.setTag(mQcTvComeFrom);
            }
        });
        mQcBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through the templates and wraps around: with three templates the index
                // goes 0, 1, 2, 0. This only changes the label and any custom text is replaced;
                // the new index becomes the templateId on the next save.
                if (birthdayBlesses != null && birthdayBlesses.size() > 0) {
                    if (mCurrentBlessIndex + 1 < birthdayBlesses.size()) {
                        mCurrentBlessIndex++;
                    } else {
                        mCurrentBlessIndex = 0;
                    }
                    mQcTvBless.setText(birthdayBlesses.get(mCurrentBlessIndex).content);
                }

            }
        });

        mQcLlSendTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the time picker starting at the current send time, with a fixed range from
                // 1900 to 2070 that the dialog receives as its bounds.
                if (mRemindTimeDialog != null) {
                    DateTime startDateTime = new DateTime(1900, 1, 1, 9, 9);
                    DateTime endDateTime = new DateTime(2070, 1, 1, 23, 50);
                    mRemindTimeDialog.onShow(new IDateTimeBean(mDateTimeNow, startDateTime, endDateTime));
                }
            }
        });

        mQcImgShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_add_birthday_bless;
    }


    //获取祝福列表
    private void getBlessList() {
        // Needs the loaded birthday, because its id is sent as relationId to fetch that birthday's
        // templates and saved settings.
        if (importantDayBirthdayBean != null) {
            showLoadingDialog();
            Map<String, Object> bodyParams = new HashMap<>(1);
            bodyParams.put("relationId", importantDayBirthdayBean.id);
            HttpUtils.createRetrofit(this, ImportantDayAPIService.API.class).getBlessList(GsonUtils.createJsonRequestBody(bodyParams)).subscribe(new BaseSubscriber<BaseResult<BirthdayBlessList>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    hideLoadingDialog();
                    ToastUtils.show(throwable.getMessage());
                }

                @Override
                public void onNext(BaseResult<BirthdayBlessList> result) {
                    hideLoadingDialog();
                    if (result.isSuccessful()) {
                        if (result.getData() != null && result.getData().birthdayTemplateOutputList != null) {
                            // Uses the template at mCurrentBlessIndex, which is not reset, so a
                            // reload after an update event keeps the same position.
                            birthdayBlesses = result.getData().birthdayTemplateOutputList;
                            if (birthdayBlesses.size() > 0) {
                                mQcTvBless.setText(birthdayBlesses.get(mCurrentBlessIndex).content);
                            }
                            mIsPush = result.getData().isPush;
                            String remindTime = result.getData().remindTime;
                            // The server's saved push flag sets the switch and the visibility of
                            // the time row, and becomes the baseline for rolling back a failed
                            // save.
                            mQcSwitchSms.setSelected(mIsPush);
                            mQcLlSendTime.setVisibility(mIsPush ? View.VISIBLE : View.GONE);
                            // The server stores the time as four digits, so inserting a colon at
                            // index 2 turns "0930" into "09:30"; an empty value becomes "0900".
                            if (TextUtils.isEmpty(remindTime)) {
                                remindTime = "0900";
                            }
                            StringBuilder sb = new StringBuilder(remindTime);
                            mRemindTime = sb.insert(2, ":").toString();
                            mQcTvSendTime.setText(mRemindTime);

                            // An empty sender, or one equal to the default app-and-team name, is
                            // replaced by the logged-in user's name when the stored login has one.
                            mSender = result.getData().sender;
                            if (TextUtils.isEmpty(mSender)) {
                                mSender = getString(R.string.app_name) + BaseApplication.getStr(R.string.impday_team);
                            }
                            if (mSender.equals(getString(R.string.app_name) + BaseApplication.getStr(R.string.impday_team))) {
                                String userMessage = UserInfoPref.getInstance().getUserMessage();
                                if (!TextUtils.isEmpty(userMessage)) {
                                    Type type = new TypeToken<LoginMessage>() {
                                    }.getType();
                                    LoginMessage msg = (LoginMessage) GsonUtils.getInstance().getGson().fromJson(userMessage, type);
                                    if (!TextUtils.isEmpty(msg.getUserName())) {
                                        mSender = msg.getUserName();
                                    }
                                }
                            }
                            mQcTvComeFrom.setText(getResources().getString(R.string.impday_from) + mSender);
                            // Splits "09:30" into hour 9 and minute 30 so the picker opens at the
                            // saved time; a value that does not parse is only logged, and the
                            // previous time stays.
                            try {
                                String[] times = mRemindTime.split(":");
                                mDateTimeNow = mDateTimeNow.withTime(Integer.valueOf(times[0]), Integer.valueOf(times[1]), 0, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            });
        }
    }

    //新增祝福
    private void addBless() {
        // Saves only after the templates and the birthday have loaded, and refuses an empty
        // blessing with a message.
        if (birthdayBlesses != null && birthdayBlesses.size() > 0 && importantDayBirthdayBean != null) {
            String bless = mQcTvBless.getText().toString();
            if (TextUtils.isEmpty(bless)) {
                ToastUtils.show(getResources().getString(R.string.impday_imput_blessing));
                return;
            }
            Map<String, Object> bodyParams = new HashMap<>();
            bodyParams.put("relationId", importantDayBirthdayBean.id);
            bodyParams.put("content", bless);
            // Labels are turned back into server values: the colon is removed from the time
            // ("09:30" becomes "0930") and the prefix is stripped from the sender. The fixed type
            // 2 is sent with the current template id.
            bodyParams.put("isPush", mQcSwitchSms.isSelected());
            bodyParams.put("remindTime", mQcTvSendTime.getText().toString().replace(":", ""));
            bodyParams.put("sender", mQcTvComeFrom.getText().toString().replace(COME_FROM_PREFIX, ""));
            bodyParams.put("templateId", birthdayBlesses.get(mCurrentBlessIndex).id);
            bodyParams.put("type", 2);
            HttpUtils.createRetrofit(this, ImportantDayAPIService.API.class).addBless(GsonUtils.createJsonRequestBody(bodyParams)).subscribe(new BaseSubscriber<BaseResult<BirthdayLogAddResult>>() {
                // A failed request restores only the switch, the time row and the time label from
                // the confirmed fields; edited blessing and sender text stay as typed.
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    ToastUtils.show(throwable.getMessage());
                    mQcSwitchSms.setSelected(mIsPush);
                    mQcLlSendTime.setVisibility(mIsPush ? View.VISIBLE : View.GONE);
                    mQcTvSendTime.setText(mRemindTime);
                }

                @Override
                public void onNext(BaseResult<BirthdayLogAddResult> result) {
                    hideLoadingDialog();
                    // A rejected result gets the same rollback as onError.
                    if (!result.isSuccessful()) {
                        mQcSwitchSms.setSelected(mIsPush);
                        mQcLlSendTime.setVisibility(mIsPush ? View.VISIBLE : View.GONE);
                        mQcTvSendTime.setText(mRemindTime);
                    } else {
                        // On success the current UI values become the new baseline for later
                        // rollbacks.
                        mIsPush = mQcSwitchSms.isSelected();
                        mRemindTime = mQcTvSendTime.getText().toString();
                        mSender = mQcTvComeFrom.getText().toString().replace(getResources().getString(R.string.impday_from), "");
                    }
                }
            });
        }

    }

    /**
     * Back closes the open input panel first, and leaves the screen only when the panel is already
     * hidden.
     */
    @Override
    public void onBackPressed() {
        if (mQcLlAddText.getVisibility() == View.VISIBLE) {
            mQcLlAddText.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the single-time picker once; confirming it writes the send-time label, updates
     * mDateTimeNow and saves.
     */
    private void initDialog() {
        mRemindTimeDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE);
        mRemindTimeDialog.setTitle(getResources().getString(R.string.importantDaySidebar_notificationSetting_TimeOfNotification));
        mRemindTimeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> data) {
                // Only the first selection is used. Hour and minute are padded to two digits, so 9
                // and 5 become "09:05", the format addBless later turns into "0905".
                ParseData parseData = data.get(0);

                String h = String.valueOf(parseData.getHour());
                String m = String.valueOf(parseData.getMinute());
                if (h.length() == 1) {
                    h = "0" + h;
                }
                if (m.length() == 1) {
                    m = "0" + m;
                }
                mQcTvSendTime.setText(h + ":" + m);
                // Keeps the picked time so that reopening the picker starts there, then closes the
                // dialog and saves.
                mDateTimeNow = mDateTimeNow.withTime(parseData.getHour(), parseData.getMinute(), 0, 0);
                mRemindTimeDialog.onDismiss();
                addBless();
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //提醒设置无手机号提示
    private void showNoPhoneNoticeDialog() {
        // The notice dialog is created and styled on first use and reused afterwards.
        if (noticeDialog == null) {
            noticeDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            noticeDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    noticeDialog.onDismiss();
                }

                @Override
                public void onRightClick() {
                    // Opens the birthday edit sheet with the current record so a phone number can
                    // be added; if an update event follows, onEvent reloads the birthday.
                    if (importantDayBirthdayBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BASE_BEAN", importantDayBirthdayBean);
                        BirthDayAddOrEditFragment addFragment = new BirthDayAddOrEditFragment();
                        addFragment.setArguments(bundle);
                        addFragment.show(getSupportFragmentManager(), TAG);
                        noticeDialog.onDismiss();
                    }
                }

                @Override
                public void onCancelClick() {
                }

                @Override
                public void onConfirmClick(Object content) {
                }

            });
            noticeDialog.setTitleTextColor(Color.parseColor("#222222"));
            noticeDialog.setLeftBtnText(getResources().getString(R.string.importantDay_cancel));
            noticeDialog.setRightBtnText(getResources().getString(R.string.impday_go_change));
            noticeDialog.setLeftBtnTextColor(Color.parseColor("#222222"));
            noticeDialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
        }
        // The title is set on every show so it carries the current name.
        noticeDialog.setTitleText(getResources().getString(R.string.impday_phone_null_tips,
                importantDayBirthdayBean != null ? importantDayBirthdayBean.name : ""));
        noticeDialog.onShow("");
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription that setUpDatas registered.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A birthday update triggers a reload only if a birthday has already loaded; a delete closes
     * this screen.
     */
    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        if (eventActionBean != null) {
            String action_key = eventActionBean.getAction_key();
            if ("EVENT_KEY_BIRTHDAY_UPDATE".equals(action_key)) {
                if (importantDayBirthdayBean != null) {
                    getBirthday();
                }
            } else if ("EVENT_KEY_BIRTHDAY_DELETE".equals(action_key)) {
                finish();
            }
        }
    }

    /**
     * Fetches the birthday by id with the type "birthday" and version "V5". The generic detail
     * field is converted to ImportantDayBirthdayBean by serializing it to JSON and parsing it
     * back.
     */
    private void getBirthday() {
        showLoadingDialog();
        Map<String, Object> bodyParams = new HashMap<>(2);
        bodyParams.put("dataId", birthdayId);
        bodyParams.put("importantDayType", "birthday");
        bodyParams.put("version", "V5");
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class).getSpecificDataByTypeAndId(GsonUtils.createJsonRequestBody(bodyParams)).subscribe(new BaseSubscriber<BaseResult<ImportantDayBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult<ImportantDayBean> result) {
                hideLoadingDialog();
                if (result.isSuccessful() && result.getData() != null) {
                    String json = GsonUtils.getInstance().toJson(result.getData().detail);
                    importantDayBirthdayBean = (ImportantDayBirthdayBean) GsonUtils.getInstance().fromJson(json, new TypeToken<ImportantDayBirthdayBean>() {
                    }.getType());
                    // Every successful load, including reloads, goes on to fetch the blessings
                    // again through initViewByBirthday.
                    initViewByBirthday();
                } else {
                    ToastUtils.show(result.getMsg());
                }

            }
        });
    }

}
