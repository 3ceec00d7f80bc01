/*
 * Lets the user edit the life-day settings (sex, birthday and expected lifespan) and saves them to
 * an HTTP service on the loopback address when the screen is left. setUpDatas builds the picker
 * data and a default birthday of today, then initData overwrites them from the LifeDayBean passed
 * in the intent under "data". Each picker's confirm callback writes into mSex, mBirthdayStr,
 * mIsLunar or mLife, and these are the four values saveLifeDay sends. A successful save may post a
 * refresh event, then updates the home widget and finishes. initData writes into the text views
 * found in setUpViews, so those views must exist before it runs.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.utils.ChinaDate;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.Lunar;
import com.calvovo.lib_qccommon.model.Solar;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.calendarview.core.LunarUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

@Route(path = "/importantday/setting")
public class ImportantDayLifeDaySettingActivity extends BaseTitleActivity {

    private TextView mQcTvSex;
    private TextView mQcTvBirthday;
    private TextView mQcTvLife;
    private IDialogObjectApi mSexDialog;
    private IListBean<IDialogBaseBean<String>> sexData;
    private INumListBean mLifeData;
    private IDialogObjectApi mLifeDialog;
    //农历0  阳历1
    private Birthday mBirthday;
    private String mSex;
    /**
     * Solar date as yyyyMMdd in the form sent to the server; lunar picks are converted to solar
     * before being stored here.
     */
    private String mBirthdayStr;
    /**
     * Server flag with the opposite encoding to mBirthday: "1" when the birthday was picked or
     * stored as lunar, "0" when solar.
     */
    private String mIsLunar;
    /**
     * Stays 0 when no bean was passed and no lifespan has been picked.
     */
    private int mLife;
    private LifeDayBean mLifeDayBean;

    @Override
    protected int generateLayout() {
        return R.layout.activity_important_day_life_day_setting;
    }

    @Override
    protected void setUpViews() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(ImportantDayLifeDaySettingActivity.this.context);
            }
        });
        back.setImageResource(R.drawable.btn_back__black_selector);
        title.setBackgroundColor(Color.WHITE);
        mTitle.setText(getResources().getString(R.string.importantDay_life_set));
        mTitle.setTextColor(Color.parseColor("#29282b"));
        mQcTvSex = findViewById(R.id.qc_tv_sex);
        mQcTvBirthday = findViewById(R.id.qc_tv_birthday);
        mQcTvLife = findViewById(R.id.qc_tv_life);
        tvTableAdd = findViewById(R.id.tv_tableAdd);
    }

    @Override
    protected void setUpDatas() {
        // May be null when the screen is opened without data; initData then does nothing and the
        // defaults below remain.
        mLifeDayBean = (LifeDayBean) getIntent().getSerializableExtra("data");
        sexData = new IListBean<>();
        // Male is added first and female second, so curIndex 0 means male and 1 means female
        // throughout this class; the data values "1" and "0" are what is sent as sex.
        List<IDialogBaseBean<String>> sexList = new ArrayList<>();
        IDialogBaseBean<String> sexBean = new IDialogBaseBean<>();
        sexBean.setKey(getResources().getString(R.string.importantDay_lifeGuide_male));
        sexBean.setData("1");
        sexList.add(sexBean);
        sexBean = new IDialogBaseBean<>();
        sexBean.setKey(getResources().getString(R.string.importantDay_lifeGuide_female));
        sexBean.setData("0");
        sexList.add(sexBean);
        sexData.setListData(sexList);
        sexData.setCurIndex(0);
        // Numeric list for the lifespan picker; 75 is the current number until initData or a
        // confirmed pick replaces it through setCurNum.
        mLifeData = new INumListBean(75f, 1, 150, 1, getResources().getString(R.string.importantDay_lifeGuide_XYearsOld));
        //默认一个生日
        DateTime dateTime = DateTime.now();
        // Default birthday is today, marked solar with "1" in Birthday's encoding.
        mBirthday = new Birthday();
        mBirthday.setYear(dateTime.getYear());
        mBirthday.setMonth(dateTime.getMonthOfYear());
        mBirthday.setDay(dateTime.getDayOfMonth());
        mBirthday.setIsLunar("1");
        mBirthday.setLeapMonth(false);
        initData();
    }

    @Override
    protected void setListenner() {
        findViewById(R.id.qc_ll_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after a previous one are ignored, so a dialog is not
                // opened twice.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    /* 快速点击处理 */
                    return;
                }
                /* 非快速点击处理 */

                showChooseSexDialog();
            }
        });

        findViewById(R.id.qc_ll_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    /* 快速点击处理 */
                    return;
                }
                /* 非快速点击处理 */
                showChooseBirthdayDialog();
            }
        });
        findViewById(R.id.qc_ll_life).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    /* 快速点击处理 */
                    return;
                }
                showChooseLifeDialog();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the save and finishes at once without waiting for the response; onNext
                // also calls finish when the save succeeds.
                saveLifeDay();
                context.finish();
            }
        });

        tvTableAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds a home-screen shortcut that opens this activity.
                ShortcutUtils.addShortcut(context, ImportantDayLifeDaySettingActivity.class, "33");
            }
        });
    }

    private TextView tvTableAdd;
    private BirthTimeDialog mBirthTimeDialog;

    private void showChooseSexDialog() {
        if (mSexDialog == null) {
            mSexDialog = (IDialogObjectApi) DialogFactory.obtainDialog(this, DialogType.LIT_PG_SINGLE_PICKER);
            mSexDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> data) {
                    if (data != null) {
                        mQcTvSex.setText(data.getKey());
                        mSex = data.getData();
                        // The picker index is recovered by comparing the chosen label, so the next
                        // time the dialog opens it preselects the same row.
                        if (getResources().getString(R.string.importantDay_lifeGuide_male).equals(data.getKey())) {
                            sexData.setCurIndex(0);
                        } else if (getResources().getString(R.string.importantDay_lifeGuide_female).equals(data.getKey())) {
                            sexData.setCurIndex(1);
                        }
                        mSexDialog.onDismiss();
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
            mSexDialog.setTitle(getResources().getString(R.string.importantDay_lifeGuide_chooseGender));
        }
        mSexDialog.onShow(sexData);
    }

    private void showChooseBirthdayDialog() {
        Birthday tempBirthday = null;
        //海外先转为阳历再展示
        if (!LanguageUtils.isChina()) {
            if ("0".equals(mBirthday.getIsLunar())) {
                Lunar lunar = new Lunar();
                lunar.setLunarDay(mBirthday.getDay());
                lunar.setLunarMonth(mBirthday.getMonth());
                lunar.setLunarYear(mBirthday.getYear());
                lunar.setLeap(mBirthday.isLeapMonth());
                Solar solar = LunarCalendarUtils.lunarToSolar(lunar);
                tempBirthday = new Birthday();
                tempBirthday.setYear(solar.getSolarYear());
                tempBirthday.setMonth(solar.getSolarMonth());
                tempBirthday.setDay(solar.getSolarDay());
                tempBirthday.setIsLunar("1");
            }
        }
        // The dialog and its listener are created once and reused on later taps.
        if (mBirthTimeDialog == null) {
            mBirthTimeDialog = new BirthTimeDialog(context, null);

            mBirthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String isLunar, String year, String month, String day, boolean isLeapMonth, String constellation, String ageStr, String ageDesc, String constellationDay) {
                    if (mBirthTimeDialog.isShowing()) {
                        mBirthTimeDialog.dismiss();
                    }
                    // The dialog signals a leap month with a negative month, e.g. "-4" is stored
                    // as month 4 with leapMonth true.
                    mBirthday.setYear(Integer.valueOf(year));
                    mBirthday.setMonth(Math.abs(Integer.valueOf(month)));
                    mBirthday.setDay(Integer.valueOf(day));
                    mBirthday.setIsLunar(isLunar);
                    mBirthday.setLeapMonth(Integer.valueOf(month) < 0);
                    // Provisional value; both branches below overwrite it.
                    mBirthdayStr = year + DateUtils.getZeroInt(Math.abs(Integer.valueOf(month))) + DateUtils.getZeroInt(Integer.valueOf(day));
                    // For a lunar pick the date is converted to solar for mBirthdayStr, mIsLunar
                    // becomes "1", and the text shows the stem-branch year followed by the Chinese
                    // date.
                    if ("0".equals(isLunar)) {//接口需要阳历的出生年月日
                        mIsLunar = "1";
                        int[] birthdayInts = LunarUtil.lunarToSolar(Integer.valueOf(year), Math.abs(Integer.valueOf(month)), Integer.valueOf(day), isLeapMonth);
                        mBirthdayStr = birthdayInts[0] + DateUtils.getZeroInt(birthdayInts[1]) + DateUtils.getZeroInt(birthdayInts[2]);
                        String birthday = ChinaDate.getGanZhiYear(Integer.valueOf(year), Math.abs(Integer.valueOf(month)), Integer.valueOf(day)) + " " + com.calvovo.lib_qccommon.utils.DateUtils.getChineseDate(Integer.valueOf(year), Math.abs(Integer.valueOf(month)), Integer.valueOf(day), isLeapMonth);
                        mQcTvBirthday.setText(birthday);
                    } else {
                        mIsLunar = "0";
                        mBirthdayStr = year + DateUtils.getZeroInt(Math.abs(Integer.valueOf(month))) + DateUtils.getZeroInt(Integer.valueOf(day));
                        // Reparses the yyyyMMdd string only to reformat it, e.g. 19900105 is shown
                        // as 1990/01/05.
                        DateTime dateTime = LocalDateTime.parse(mBirthdayStr, DateTimeFormat.forPattern("yyyyMMdd")).toLocalDate().toDateTimeAtStartOfDay();
                        mQcTvBirthday.setText("" + dateTime.toString("yyyy/MM/dd"));
                    }
                }
            });
            mBirthTimeDialog.setEndToday(true);
        }
        mBirthTimeDialog.show();
        // The default is set after show, using the solar copy when one was made above and
        // mBirthday otherwise.
        mBirthTimeDialog.setDefaultData(tempBirthday != null ? tempBirthday : mBirthday);
        mBirthTimeDialog.setIsFullDate(true);
    }

    private void showChooseLifeDialog() {
        if (mLifeDialog == null) {
            mLifeDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER_NUM);
            mLifeDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {

                @Override
                public void onConfirmClick(IDialogBaseBean<String> data) {
                    try {
                        // The key is parsed as a float for the picker and as an int for mLife; a
                        // key that parses only as a float updates the text and closes the dialog,
                        // then throws at the int parse, leaving mLife as it was.
                        float life = Float.valueOf(data.getKey());
                        mLifeData.setCurNum(life);
                        mQcTvLife.setText(data.getKey() + getResources().getString(R.string.importantDay_lifeGuide_XYearsOld));
                        mLifeDialog.onDismiss();
                        mLife = Integer.valueOf(data.getKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
            mLifeDialog.setTitle(getResources().getString(R.string.importantDay_lifeGuide_chooseExpectedLifeSpan));
        }
        mLifeDialog.onShow(mLifeData);
    }

    /**
     * Fills every field from the passed bean so that a save without further edits sends back the
     * same values.
     */
    private void initData() {
        if (mLifeDayBean != null) {
            mSex = String.valueOf(mLifeDayBean.sex);
            if ("1".equals(mSex)) {
                mQcTvSex.setText(getResources().getString(R.string.importantDay_lifeGuide_male));
                sexData.setCurIndex(0);
            } else {
                mQcTvSex.setText(getResources().getString(R.string.importantDay_lifeGuide_female));
                sexData.setCurIndex(1);
            }
            mQcTvLife.setText(mLifeDayBean.lifeExpectancy + " " + getResources().getString(R.string.importantDay_lifeGuide_XYearsOld));
            mLifeData.setCurNum(mLifeDayBean.lifeExpectancy);
            mBirthdayStr = mLifeDayBean.birthday;
            mIsLunar = String.valueOf(mLifeDayBean.isLunar);
            mLife = mLifeDayBean.lifeExpectancy;
            // The bean's birthday is parsed as a solar yyyyMMdd date whatever its isLunar flag.
            DateTime dateTime = LocalDateTime.parse(mLifeDayBean.birthday, DateTimeFormat.forPattern("yyyyMMdd")).toLocalDate().toDateTimeAtStartOfDay();
            // Server flag "1" means lunar: the solar date is converted and date[3] equal to 1
            // marks a leap month; mBirthday is then marked "0", its own code for lunar.
            if ("1".equals(mIsLunar)) {
                int[] date = LunarUtil.solarToLunar(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
                mBirthday.setYear(date[0]);
                mBirthday.setMonth(date[1]);
                mBirthday.setDay(date[2]);
                mBirthday.setIsLunar("0");
                mBirthday.setLeapMonth((1 == date[3] ? true : false));
                mQcTvBirthday.setText(ChinaDate.getGanZhiYear(date[0], date[1], date[2]) + " " + com.calvovo.lib_qccommon.utils.DateUtils.getChineseDate(date[0], date[1], date[2], (1 == date[3] ? true : false)));
            } else {
                mBirthday.setYear(dateTime.getYear());
                mBirthday.setMonth(dateTime.getMonthOfYear());
                mBirthday.setDay(dateTime.getDayOfMonth());
                mBirthday.setIsLunar("1");
                mBirthday.setLeapMonth(false);
                mQcTvBirthday.setText("" + dateTime.toString("yyyy/MM/dd"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Saves before the normal back handling closes the screen.
        saveLifeDay();
        super.onBackPressed();
    }

    /**
     * Sends the four fields as a JSON body; mSex and mBirthdayStr stay null unless initData or a
     * picker has set them. The loading dialog is hidden on both the error path and the response
     * path.
     */
    private void saveLifeDay() {
        showLoadingDialog();
        Map<String, Object> data = new HashMap<>();
        data.put("birthday", mBirthdayStr);
        data.put("isLunar", mIsLunar);
        data.put("lifeExpectancy", mLife);
        data.put("sex", mSex);
        // The port is read from the native helper for each save.
        String url = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), url, ImportantDayAPIService.API.class).saveLifeDay(GsonUtils.createJsonRequestBody(data)).subscribe(new BaseSubscriber<BaseResult<LifeDayBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                ToastUtils.show(getResources().getString(R.string.common_retry_later));
            }

            @Override
            public void onNext(BaseResult<LifeDayBean> lifeDayBeanBaseResult) {
                hideLoadingDialog();
                if (lifeDayBeanBaseResult.isSuccessful()) {
                    ToastUtils.show(lifeDayBeanBaseResult.getMsg());
                    LifeDayBean lifeDayBean = lifeDayBeanBaseResult.getData();
                    if (lifeDayBean != null) {
                        // The refresh event is posted when the screen was opened without data or
                        // when the returned data differs from the data this screen was opened with.
                        if (mLifeDayBean == null || mLifeDayBean.isModify(lifeDayBean)) {
                            EventActionBean eventActionBean = new EventActionBean();
                            eventActionBean.setAction_key("LIFE_DAY_REFRESH");
                            eventActionBean.setAction_data("data", lifeDayBean);
                            EventBus.getDefault().post(eventActionBean);
                        }
                        // The widget update event and app-widget refresh run after every
                        // successful save that returns data, whether or not it changed anything.
                        EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE");
                        AppWidgetUtils.refreshAppWidgetImportantDay();
                        finish();
                    } else {
                        // A successful response that carries no data is shown as a save failure
                        // and the screen stays open.
                        ToastUtils.show(getResources().getString(R.string.impday_save_fail));
                    }
                } else {
                    // On an unsuccessful response the server's message is shown and the screen
                    // stays open.
                    ToastUtils.show(lifeDayBeanBaseResult.getMsg());
                }
            }
        });
    }
}
