/*
 * Runs the setup screen where the user picks a gender, a birthday and an expected lifespan before
 * a life-day record is created. Gender and birthday are prefilled from the cached login profile.
 * Each picker's confirm callback writes its field and then calls canNext, which enables the Next
 * button once all three values are set. Next posts the values as JSON to an HTTP server on the
 * loopback address; on success the returned bean is cached in preferences, listeners are notified
 * through EventBus, and the screen closes. Each picker dialog is built on first tap and reused,
 * and its selection is kept in sexData, mLifeData or mBirthday.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.utils.ChinaDate;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LunarCalendarUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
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
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@Route(path = "/importantday/init")
public class ImportantDayLifeDayInitActivity extends BaseTitleActivity implements View.OnClickListener{

    /**
     * Holds the birthday shown by the date picker. It starts as today, is overwritten by a valid
     * profile birthday in initData, and is updated on each confirm so the picker reopens on the
     * last choice. A lunar leap month is kept as a flag, not as a negative month.
     */
    private Birthday mBirthday;
    private BirthTimeDialog mBirthTimeDialog;
    private TextView mQcTvBirthday;
    private TextView mQcTvNext;
    /**
     * Solar birthday string sent to the server. Lunar picks are converted to solar before they are
     * stored here, so it never holds the lunar date. An empty value keeps Next disabled.
     */
    private String mBirthdayStr;
    /**
     * Calendar flag from the picker or the profile, where "0" marks a lunar date in this class;
     * saveLifeDay sends the inverted flag.
     */
    private String mIsLunar;
    private TextView mQcTvSex;
    private TextView mQcTvLife;
    private IDialogObjectApi mLifeDialog;
    private INumListBean mLifeData;
    /**
     * Stays 0 until the lifespan picker confirms, so a prefilled gender and birthday alone can
     * never enable Next.
     */
    private int mLife;
    private IDialogObjectApi mSexDialog;
    /**
     * Gender code, "1" for male and "0" for female, matching the data values in sexData.
     */
    private String mSex;
    private String trackerFrom;
    /**
     * Defaults to true when the intent has no KEY_FROM_HOME extra. It decides whether a successful
     * save only posts a refresh event or opens the main activity.
     */
    private boolean fromHome = true;

    @Override protected void setUpViews() {
        title.setBackground(null);
        mTitle.setText(getResources().getString(R.string.importantDay_life));
        rlRight.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.icon_common_close_nor);
        // The close icon on the right replaces the back arrow as the way out; onClick finishes the
        // activity for it.
        back.setVisibility(View.GONE);


        mQcTvSex = findViewById(R.id.qc_tv_sex);
        mQcTvBirthday = findViewById(R.id.qc_tv_birthday);
        mQcTvLife = findViewById(R.id.qc_tv_life);
        mQcTvNext = findViewById(R.id.qc_tv_next);

        // Next starts disabled; only changeBg enables it, and nothing in this class disables it
        // again.
        mQcTvNext.setEnabled(false);

        // Posted to the UI handler, so the status bar change runs after the current setup pass
        // rather than inside it.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });
    }

    @Override protected void setUpDatas() {
        fromHome = getIntent().getBooleanExtra("KEY_FROM_HOME",true);
        //性别选项
        sexData = new IListBean<IDialogBaseBean<String>>();
        trackerFrom = getIntent().getStringExtra("Tracker");
        List<IDialogBaseBean<String>> list = new ArrayList<>();
        IDialogBaseBean<String> bean1 = new IDialogBaseBean<>();
        bean1.setKey(getResources().getString(R.string.importantDay_lifeGuide_male));
        bean1.setData("1");
        list.add(bean1);
        IDialogBaseBean<String> bean2 = new IDialogBaseBean<>();
        bean2.setKey(getResources().getString(R.string.importantDay_lifeGuide_female));
        bean2.setData("0");
        list.add(bean2);
        sexData.setListData(list);
        // Index 0 is male and index 1 is female, in the order the beans were added above; the sex
        // dialog and initData rely on this order.
        sexData.setCurIndex(0);

        //期望年龄选项
        mLifeData = new INumListBean(100, 1f, 150, 1f,
                getResources().getString(R.string.importantDay_lifeGuide_XYearsOld));

        // Defaults the birthday picker to today in solar form, with isLunar "1" (not lunar under
        // this class's convention) and no leap month.
        DateTime nowDateTime1 = DateTime.now();
        mBirthday = new Birthday();
        mBirthday.setYear(nowDateTime1.getYear());
        mBirthday.setMonth(nowDateTime1.getMonthOfYear());
        mBirthday.setDay(nowDateTime1.getDayOfMonth());
        mBirthday.setIsLunar("1");
        mBirthday.setLeapMonth(false);
        // Any failure while reading the cached profile, such as unparsable JSON, is printed and
        // ignored. Fields set before the failure keep their values, and the rest stay empty for
        // the user to pick.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void setListenner() {
        mQcTvSex.setOnClickListener(this);
        mQcTvBirthday.setOnClickListener(this);
        mQcTvLife.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        mQcTvNext.setOnClickListener(this);
    }

    @Override protected int generateLayout() {
        return R.layout.activity_important_day_life_day_init;
    }

    @Override public void onClick(View v) {
        // Taps that arrive too soon after the previous one are dropped, so a double tap cannot
        // open a dialog twice or send two save requests.
        if(!PreventFastClickUtil.isNotFastClick()){
            return;
        }
        if(v == mQcTvSex){
            showChooseSexDialog();
        }else if(v == mQcTvBirthday){
            showChooseBirthdayDialog();
        }else if(v == mQcTvLife){
            showChooseLifeDialog();
        }else if(v == rightButton){
            this.finish();
        }else if (v == mQcTvNext) {
            saveLifeDay();
        }
    }

    private void showChooseSexDialog(){
        if(mSexDialog == null){
            // The dialog and its listener are created once; later taps reuse them and only pass
            // sexData again through onShow.
            mSexDialog = (IDialogObjectApi) DialogFactory.obtainDialog(this, DialogType.LIT_PG_SINGLE_PICKER);
            mSexDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override public void onConfirmClick(IDialogBaseBean<String> bean) {
                    IDialogBaseBean<String> bean1 = bean;
                    if(bean1 != null){
                        mQcTvSex.setText(bean1.getKey());
                        mSex = bean1.getData();

                        // Resyncs sexData's index from the confirmed label, so reopening the
                        // dialog highlights the current choice. A key matching neither string
                        // leaves the index unchanged.
                        if(getResources().getString(R.string.importantDay_lifeGuide_male).equals(bean1.getKey())){
                            sexData.setCurIndex(0);
                        }else if(getResources().getString(R.string.importantDay_lifeGuide_female).equals(bean1.getKey())){
                            sexData.setCurIndex(1);
                        }

                        if (canNext()) {
                            changeBg();
                        }

                        mSexDialog.onDismiss();
                    }
                }
                @Override public void onCancelClick() {

                }
            });
            mSexDialog.setTitle(getResources().getString(R.string.importantDay_lifeGuide_chooseGender));
        }
        // Set before every show, not only at creation, so the single picker never wraps around
        // between its two entries.
        mSexDialog.setCanScrollLoop(false);
        mSexDialog.onShow(sexData);
    }

    private void showChooseBirthdayDialog(){
        if (mBirthTimeDialog == null) {
            mBirthTimeDialog = new BirthTimeDialog(context, null);
            mBirthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
                @Override public void onTimeSelect(String isLunar, String year, String month, String day,
                        boolean isLeapMonth, String hour, String minute, String second, String timeZone) {
                    if (mBirthTimeDialog.isShowing()) {
                        mBirthTimeDialog.dismiss();
                    }
                    // The picker marks a leap lunar month with a negative month string. For "-4"
                    // the stored month is 4 and leapMonth is true; Math.abs is used wherever the
                    // month is read.
                    mBirthday.setYear(Integer.valueOf(year));
                    mBirthday.setMonth(Math.abs(Integer.valueOf(month)));
                    mBirthday.setDay(Integer.valueOf(day));
                    mBirthday.setIsLunar(isLunar);
                    mBirthday.setLeapMonth(Integer.valueOf(month) < 0);
                    mIsLunar = isLunar;
                    // Lunar pick: the date is converted to solar for mBirthdayStr, while the label
                    // shows the lunar date prefixed by its GanZhi year, computed from the lunar
                    // parts.
                    if ("0".equals(mIsLunar)) {
                        //农历，转换为公历
                        int[] junar = LunarUtil.lunarToSolar(Integer.valueOf(year), Math.abs(Integer.valueOf(month)), Integer.valueOf(day), isLeapMonth);
                        mBirthdayStr = junar[0] + DateUtils.getZeroInt(junar[1]) + DateUtils.getZeroInt(junar[2]);
                        String ganZhiYear = ChinaDate.getGanZhiYear(Integer.valueOf(year), Math.abs(Integer.valueOf(month)), Integer.valueOf(day));
                        String chineseDate = com.calvovo.lib_qccommon.utils.DateUtils.getChineseDate(Integer.valueOf(year), Math.abs(Integer.valueOf(month)), Integer.valueOf(day), isLeapMonth);
                        mQcTvBirthday.setText(ganZhiYear + chineseDate);
                    } else {
                        // Solar pick: the string built here must parse with the yyyyMMdd pattern
                        // on the next line. The label then shows it reformatted with slashes, for
                        // example 1990/05/03.
                        mBirthdayStr = year + DateUtils.getZeroInt(Math.abs(Integer.valueOf(month))) + DateUtils.getZeroInt(Integer.valueOf(day));
                        DateTime dateTime12 = DateTime.parse(mBirthdayStr, DateTimeFormat.forPattern("yyyyMMdd"));
                        mQcTvBirthday.setText(dateTime12.toString("yyyy/MM/dd"));
                    }
                    if (canNext()) {
                        changeBg();
                    }
                }
            });
            mBirthTimeDialog.setEndToday(true);
        }
        // Defaults and full-date mode are applied on every open, after show, so the picker
        // reflects the latest mBirthday.
        mBirthTimeDialog.show();
        mBirthTimeDialog.setDefaultData(mBirthday);
        mBirthTimeDialog.setIsFullDate(true);

    }

    private void showChooseLifeDialog(){
        if(mLifeDialog == null){
            mLifeDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER_NUM);
            mLifeDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override public void onConfirmClick(IDialogBaseBean<String> bean) {
                    try {
                        // The picked key is parsed as a float for the picker state and as an int
                        // for mLife. If either parse throws, the catch skips the remaining steps,
                        // so mLife keeps its old value and Next stays as it was.
                        float value = Float.valueOf(bean.getKey());
                        mLifeData.setCurNum(value);
                        mQcTvLife.setText(bean.getKey() + getResources().getString(R.string.importantDay_lifeGuide_XYearsOld));
                        mLifeDialog.onDismiss();
                        mLife = Integer.valueOf(bean.getKey());
                        if (canNext()) {
                            changeBg();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override public void onCancelClick() {

                }
            });
            mLifeDialog.setTitle(getResources().getString(R.string.importantDay_lifeGuide_chooseExpectedLifeSpan));
        }
        mLifeDialog.onShow(mLifeData);
    }

    /**
     * All three inputs are required: a gender code, a birthday string and a positive lifespan.
     * With gender and birthday prefilled from the profile, this still returns false until a
     * lifespan is picked.
     */
    private boolean canNext() {
        if (!TextUtils.isEmpty(mSex)
                && !TextUtils.isEmpty(mBirthdayStr)
                && mLife > 0) {
            return true;
        }
        return false;
    }

    /**
     * Only enables Next; because each input can only be replaced by another valid value, it never
     * needs to disable it.
     */
    private void changeBg() {
        mQcTvNext.setEnabled(true);
    }

    private IListBean<IDialogBaseBean<String>> sexData;

    /**
     * Prefills gender and birthday from the login profile JSON cached in preferences; it returns
     * early when none is stored. Gender codes other than "1" and "0" are ignored, leaving the
     * gender to be picked.
     */
    private void initData(){
        String userMessage = UserInfoPref.getInstance().getUserMessage();
        if(TextUtils.isEmpty(userMessage)){
            return;
        }
        Type loginMessageType = new TypeToken<LoginMessage>() {
        }.getType();
        LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage,loginMessageType);
        String sex = loginMessage.getGender();
        if(!TextUtils.isEmpty(sex)){
            if("1".equals(sex)){
                mQcTvSex.setText(getResources().getString(R.string.importantDay_lifeGuide_male));
                sexData.setCurIndex(0);
                mSex = sex;
            }else if("0".equals(sex)){
                mQcTvSex.setText(getResources().getString(R.string.importantDay_lifeGuide_female));
                sexData.setCurIndex(1);
                mSex = sex;
            }
        }
        // A profile birthday is used only when year, month and day are all positive and the date,
        // converted to solar if lunar, is not later than today's start of day.
        if (loginMessage.getBirthDay() > 0 && loginMessage.getBirthMonth() > 0 && loginMessage.getBirthYear() > 0) {
            DateTime birtDay;
            if ("0".equals(loginMessage.getLunar())) {
                int[] junar = LunarUtil.lunarToSolar(loginMessage.getBirthYear(), Math.abs(loginMessage.getBirthMonth()), loginMessage.getBirthDay(), "1".equals(loginMessage.getLeapMonth()));
                 birtDay = new DateTime(junar[0],junar[1],junar[2],0,0);
            } else {
                birtDay = new DateTime(loginMessage.getBirthYear(), loginMessage.getBirthMonth(), loginMessage.getBirthDay(), 0, 0).withTimeAtStartOfDay();
            }
            DateTime nowDate = DateTime.now().withTimeAtStartOfDay();
            boolean canSetRecord = (birtDay.getMillis() <= nowDate.getMillis());
            if (canSetRecord) {
                mBirthday.setYear(loginMessage.getBirthYear());
                mBirthday.setMonth(loginMessage.getBirthMonth());
                mBirthday.setDay(loginMessage.getBirthDay());
                mBirthday.setIsLunar(loginMessage.getLunar());
                mBirthday.setLeapMonth("1".equals(loginMessage.getLeapMonth()));
                // Seeds mBirthdayStr from the raw profile parts; for a lunar profile it is
                // overwritten just below with the solar conversion.
                mBirthdayStr = loginMessage.getBirthYear() + DateUtils.getZeroInt(loginMessage.getBirthMonth()) + DateUtils.getZeroInt(loginMessage.getBirthDay());
                mIsLunar = loginMessage.getLunar();
                if ("0".equals(mIsLunar)) {
                    //农历，转换为公历
                    int[] junar = LunarUtil.lunarToSolar(loginMessage.getBirthYear(), Math.abs(loginMessage.getBirthMonth()), loginMessage.getBirthDay(), "1".equals(loginMessage.getLeapMonth()));
                    mBirthdayStr = junar[0] + DateUtils.getZeroInt(junar[1]) + DateUtils.getZeroInt(junar[2]);
                    StringBuilder stringBuilder = new StringBuilder();
                    // The lunar label joins the GanZhi year, worked out here from the converted
                    // solar date, with the lunar birth year and the localized year suffix.
                    stringBuilder.append(ChinaDate.getGanZhiYear(junar[0], junar[1], junar[2])).append(loginMessage.getBirthYear())
                            .append(getResources().getString(R.string.editRepetition_personalized_year));
                    String lunarMonth = "1".equals(loginMessage.getLeapMonth()) ? getResources().getString(R.string.common_leap) :
                            "";
                    // Profile months are 1-based, so month 5 reads CHINESE_MONTH_NUMBER[4]; a
                    // negative index is clamped to the first entry.
                    int monthIndex = loginMessage.getBirthMonth() - 1;
                    if (monthIndex > LunarCalendarUtils.CHINESE_MONTH_NUMBER.length) {
                        stringBuilder.append(lunarMonth).append(LunarCalendarUtils.CHINESE_MONTH_NUMBER[0]);
                    }
                    if (monthIndex < 0) {
                        monthIndex = 0;
                    }
                    // The leap prefix is empty unless the profile's leap flag is "1"; the day is
                    // appended in its lunar wording.
                    stringBuilder.append(lunarMonth).append(LunarCalendarUtils.CHINESE_MONTH_NUMBER[monthIndex]).append(LunarCalendarUtils.getLunarDayByNum(loginMessage.getBirthDay()));
                    mQcTvBirthday.setText(stringBuilder.toString());
                } else {
                    // Solar profile dates are shown without zero padding, for example 1990/5/3,
                    // unlike the yyyy/MM/dd label set by the picker.
                    mQcTvBirthday.setText(loginMessage.getBirthYear() + "/" + loginMessage.getBirthMonth() + "/" + loginMessage.getBirthDay());
                }
            }
        }
    }

    private void saveLifeDay() {
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("birthday", mBirthdayStr);
        // Sends the flag inverted from this class's convention: a stored "1" becomes "0", and any
        // other value, including "0" or null, becomes "1".
        map.put("isLunar", "1".equals(mIsLunar) ? "0" : "1");
        map.put("lifeExpectancy", mLife);
        map.put("sex", mSex);
        // The endpoint is an HTTP server on the device's loopback address; its port comes from the
        // native helper on each save.
        String baseUrl = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort();
        HttpUtils.createRetrofit(BaseApplication.getInstance(),baseUrl, ImportantDayAPIService.API.class)
        .saveLifeDay(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<LifeDayBean>>() {
            @Override public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                // On a request error the loading dialog is hidden and a retry-later toast is
                // shown; the screen stays open with its inputs, so Next can be tapped again.
                ToastUtils.show(getResources().getString(R.string.common_retry_later));
            }
            @Override public void onNext(BaseResult<LifeDayBean> lifeDayBeanBaseResult) {
                hideLoadingDialog();
                // A successful result with null data hides the loading dialog but neither caches,
                // notifies nor closes, so the screen stays as it is.
                if (lifeDayBeanBaseResult.isSuccessful()) {
                    LifeDayBean data = lifeDayBeanBaseResult.getData();
                    if (data != null) {
                        // The bean is cached as JSON before the events are posted, so listeners
                        // that react to them can read the new life-day data from preferences.
                        UserInfoPref.getInstance().putLifeDayData(GsonUtils.getInstance().toJson(data));
                        EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE");
                        // Opened from home, the existing screen is only told to refresh; otherwise
                        // the main life-day screen is opened with the flag passed on. Either way
                        // this activity then finishes.
                        if(fromHome){
                            EventBus.getDefault().post(new EventActionBean("LIFE_DAY_REFRESH"));
                        } else {
                            ARouter.getInstance().build("/importantday/main_activity").withBoolean("KEY_FROM_HOME", fromHome).navigation();
                        }
                        ImportantDayLifeDayInitActivity.this.finish();
                    }
                } else {
                    // A failed result shows the server's message as a toast; the screen stays open
                    // for another attempt.
                    String hint = lifeDayBeanBaseResult.getMsg();
                    ToastUtils.show(hint);
                }
            }
        });
    }

}
