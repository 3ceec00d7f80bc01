/*
 * Asks for a birthday with a BirthTimeView picker and saves it to the server. setUpViews builds
 * the picker and the selection listener that submits the choice. setUpDatas prefills the picker
 * from the stored login message, or else from a lunar default of year 1900, month 1, day 1. The OK
 * button calls the picker's getResult. The chosen date is joined into one string and posted by
 * updateUserBirthday; a successful response carrying data sets RESULT_OK and closes the screen.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.MorePopWindowBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.commonheader.CommonBaseTitleLayout;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeView;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.widget.calendarview.core.LunarUtil;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/importantday/guide")
public class ImportantDayGuideActivity extends BaseTitleActivity {

    private CommonBaseTitleLayout commonBaseTitleLayout;
    private BirthTimeView mBirthTimeView;
    private View mQcTvOk;

    @Override
    protected void setUpViews() {
        commonBaseTitleLayout = (CommonBaseTitleLayout) findViewById(R.id.mCommonBaseTitleLayout);
        // The left button is hidden, so the title bar offers only the right close button for
        // leaving.
        commonBaseTitleLayout.getLeftButton().setVisibility(View.GONE);
        mQcTvOk = findViewById(R.id.qc_tv_ok);
        ViewGroup mQcFlDate = findViewById(R.id.qc_fl_date);
        // The picker is created in code and added to qc_fl_date. setUpDatas needs it to exist
        // before prefilling.
        mBirthTimeView = new BirthTimeView(context, null);
        mBirthTimeView.setOnTimeSelectListener(new BirthTimeView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String type, String yearStr, String monthStr, String dayStr, boolean leapMonth, String hourStr, String minuteStr, String secondStr, String futureDay) {

                // Type "0" is treated as lunar: the date is converted to solar with LunarUtil
                // before sending, and isLunar is sent as true. The month's sign is dropped by
                // Math.abs, and leap status comes from leapMonth.
                if ("0".equals(type)) {
                    int[] solarDate = LunarUtil.lunarToSolar(Integer.parseInt(yearStr), Math.abs(Integer.parseInt(monthStr)), Integer.parseInt(dayStr), leapMonth);
                    String birthday = DateUtils.getZeroInt(solarDate[0]) + DateUtils.getZeroInt(solarDate[1])  + DateUtils.getZeroInt(solarDate[2]);
                    updateUserBirthday(birthday, true);
                } else {
                    // Other types send the year as given, with month and day passed through
                    // DateUtils.getZeroInt, and isLunar false.
                    String birthday = yearStr + DateUtils.getZeroInt(Math.abs(Integer.parseInt(monthStr))) + DateUtils.getZeroInt(Integer.parseInt(dayStr));
                    updateUserBirthday(birthday, false);
                }
            }
        });
        mQcFlDate.addView(mBirthTimeView);
    }

    @Override
    protected void setUpDatas() {
        // The prefill comes from the stored login-message JSON. An empty string or a null parse
        // result falls through to the default below.
        String userMessageJson = UserInfoPref.getInstance().getUserMessage();
        if (!TextUtils.isEmpty(userMessageJson)) {
            Type type = new TypeToken<LoginMessage>() {
            }.getType();
            LoginMessage mMessage = GsonUtils.getInstance().getGson().fromJson(userMessageJson, type);
            if (mMessage != null) {
                Birthday mBirthday = new Birthday();
                mBirthday.setYear(mMessage.getBirthYear());
                mBirthday.setMonth(mMessage.getBirthMonth());
                mBirthday.setDay(mMessage.getBirthDay());
                mBirthday.setIsLunar(mMessage.getLunar());
                // The leap month is stored as a string, and only "1" counts as leap.
                mBirthday.setLeapMonth("1".equals(mMessage.getLeapMonth()));
                mBirthTimeView.setDefaultData(mBirthday);
                return;
            }
        }
        // Default: lunar flag "1", year 1900, month 1, day 1, not a leap month.
        Birthday mBirthday = new Birthday();
        mBirthday.setIsLunar("1");
        mBirthday.setYear(1900);
        mBirthday.setMonth(1);
        mBirthday.setDay(1);
        mBirthday.setLeapMonth(false);
        mBirthTimeView.setDefaultData(mBirthday);
    }

    @Override
    protected void setListenner() {
        commonBaseTitleLayout.setOnButtonClickListener(new CommonBaseTitleLayout.OnTitleLayoutButtonClickListener() {
            @Override
            public void onRightCloseButtonClick(View v) {
                finish();
            }

            @Override
            public void onPopWindowButtonClick(View v, int position, MorePopWindowBean bean) {

            }

            @Override
            public void onRightOtherButtonClick(View v) {

            }
        });

        mQcTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBirthTimeView != null) {
                    mBirthTimeView.getResult();
                }
            }
        });
    }

    /**
     * Posts the birthday string and lunar flag as JSON while a loading dialog shows, and both
     * callbacks hide the dialog. Success needs isSuccessful and non-null data; otherwise the
     * server message is toasted and the screen stays open.
     */
    private void updateUserBirthday(String birthday, boolean isLunar) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(2);
        params.put("birthday", birthday);
        params.put("isLunar", isLunar);
        BaseSubscriber<BaseResult> subscriber = new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful() && baseResult.getData() != null) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        };
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .updateUserBirthday(GsonUtils.createJsonRequestBody(params))
                .subscribe(subscriber);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_important_day_guide;
    }
}
