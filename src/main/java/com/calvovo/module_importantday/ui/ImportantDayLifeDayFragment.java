/*
 * Shows how much of a user's expected lifespan has passed. It fetches the life data from the
 * server, works out birth, end and current times, and drives an SVGA animation and text panels
 * from the current age. getLifeDay stores the result in mLifeDayBean and calls loadSVGA. After
 * decoding, loadSVGA runs startCalcDate (age text, time left, count-up animator), then
 * buildContentRes and the intro frame range. When the count-up ends below the expected lifespan,
 * yearCountingRunnable re-posts itself each second to refresh the texts. A LIFE_DAY_REFRESH
 * EventBus event either patches the bean and calls restart, or refetches everything.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.ImportantDayLifeDayContentStaticSBBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.util.DoubleEvaluator;
import com.calvovo.module_importantday.util.ImportantDayLifeDayConstants;
import com.calvovo.module_importantday.util.ImportantDayLifeDayResUtil;
import com.calvovo.ui.util.ViewUtil;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.Months;
import org.joda.time.Seconds;
import org.joda.time.Weeks;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;

/**
 * Registered with ARouter under this path, so other modules can build it by path without a
 * compile-time reference to the class.
 */
@Route(path = "/life_day/main_fragment")
public class ImportantDayLifeDayFragment extends BaseTitleFragment implements View.OnClickListener {

    //svga动画初始关键帧
    private static final int INIT_KEYFRAME = 0;

    //svga动画婴儿阶段关键帧（0~3岁）
    private static final int BABY_KEYFRAME = 176;

    //svga动画童年阶段关键帧（4~12岁）
    private static final int CHILD_KEYFRAME = 349;

    //svga动画少儿阶段关键帧（13~17岁）
    private static final int KID_KEYFRAME = 529;

    //svga动画成年阶段关键帧（18~35岁）
    private static final int GROWN_KEYFRAME = 727;

    //svga动画中年阶段关键帧（36~59岁）
    private static final int MIDDLE_AGE_KEYFRAME = 927;

    //svga动画老年阶段关键帧（>=60岁）
    private static final int OLD_AGE_KEYFRAME = 1163;

    //svga动画死亡阶段关键帧
    private static final int DEAD_AGE_KEYFRAME = 1230;

    /**
     * Resolved once when the class is initialized, so a later language change does not update it;
     * it is filled with the age value as its single format argument.
     */
    private static final String FORMAT_YEAR_OLD = BaseApplication.getStr(R.string.importantDay_life_alreadyXYearsOld);

    private static final double PEOPLE_WH = 0.7545271629778671;

    private static final double WH = 0.7211538461538461;

    /**
     * View references bound in setUpView from the layout inflated for generateLayout.
     */
    private TextView mQcTvLeftMonthWeekDay;
    private TextView mQcTvYearOld;
    private TextView mQcTvPassPresent;
    private TextView mQcTvEnd;
    private TextView mQCElementTv;
    private TextView mQcTvContentDeathDesc;
    private ImageView mQCElementIv;
    private View mQcLlCountTime;
    private View mQcLlContent;
    private View mQcLlAgeElement;
    private View mQcLlDeathContent;
    private View mQcRlSvga;
    private View mQcFlPassPresent;
    private SVGAImageView mQcSvga;
    private TextView mQcTvContentCount1;
    private TextView mQcTvContentCount2;
    private TextView mQcTvContentCount3;
    private TextView mQcTvContent1;
    private TextView mQcTvContent2;
    private TextView mQcTvContent3;
    private ImageView  mQcImgContent;
    private TextView mQcTvContentTitle;
    private TextView mQcTvContentDesc;
    private TextView mQcTvAgeElement;
    private TextView mQcTvYearDesc;


    /**
     * Birth date at start of day, parsed from the bean's yyyyMMdd birthday; set in getLifeDay and
     * restart before loadSVGA reads it.
     */
    private DateTime birthDateTime;
    /**
     * Expected end date built from lifeExpectancyDay; calcLeftDate counts remaining months, weeks
     * and days towards it, and buildContentRes uses it to pick a daily text.
     */
    private DateTime targetDateTime;
    /**
     * Current instant shared by all age calculations; refreshed once per tick of
     * yearCountingRunnable and on each load.
     */
    private DateTime nowDateTime;
    private int targetYearOld;  //预期寿命
    private int mYearOld;       //当前年龄

    /**
     * Latest life data; onEvent overwrites some of its fields in place before restart, and the
     * settings screen receives it as its data extra.
     */
    private LifeDayBean mLifeDayBean;

    private int mNextYearOld; //下一阶段的年龄

    //年龄滚动计数动画
    private ValueAnimator mYearAnimator;

    //上滑动画集合
    private AnimatorSet mUpSet;

    //下滑动画集合
    private AnimatorSet mDownSet;

    /**
     * Two separate 16sp spans, one for the text before the number and one for the unit suffix;
     * reusing one span object on the same Spannable would only move its range.
     */
    private AbsoluteSizeSpan abs;
    private  AbsoluteSizeSpan abs2;


    private boolean mIsBack2OriginalRange; //是否恢复到到初始阶段
    private boolean isForwardPlay = true; //是否正向播放动画
    private File outputVideo = null;


    private boolean mIsFinish;
    private boolean mUp;

    private float downX;
    private float downY;
    private String mTargetColor;

    private int mSlideHeight;
    /**
     * Inclusive age segments as {start, end} arrays mapped to an age value. Arrays compare by
     * identity, so lookups must iterate the keys, as checkIsBack2OriginalRange does, rather than
     * call get.
     */
    private Map<int[], Integer> rangeMap;

    /**
     * One-second tick that takes a fresh now and rewrites the age, percentage and time-left texts,
     * then re-posts itself; it keeps running until the handler's callbacks are removed, as restart
     * does.
     */
    private Runnable yearCountingRunnable = new Runnable() {
        @Override
        public void run() {
            nowDateTime = DateTime.now();
            calcDate();
            calcLeftDate();
            // A null handler means no further tick is scheduled.
            if (mUiHandler != null) {
                mUiHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int generateLayout() {
        return R.layout.fragment_important_day_life_day;
    }

    @Override
    protected void setUpView(View root) {
        // Posted rather than run directly, so the status bar mode is applied after setUpView
        // returns.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {

                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });
        mTitle.setText(BaseApplication.getStr(R.string.importantDay_life));
        mTitle.setTextColor(0xffffffff);

        // Top padding equal to the status bar height keeps the title below the bar.
        title.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, 0);

        mQcSvga = (SVGAImageView) root.findViewById(R.id.qc_svga);
        mQcTvLeftMonthWeekDay = (TextView) root.findViewById(R.id.qc_tv_left_month_week_day);
        mQcTvYearOld = (TextView) root.findViewById(R.id.qc_tv_year_old);
        mQcTvContentCount1 = (TextView) root.findViewById(R.id.qc_tv_content_count1);
        mQcTvContentCount2 = (TextView) root.findViewById(R.id.qc_tv_content_count2);
        mQcTvContentCount3 = (TextView) root.findViewById(R.id.qc_tv_content_count3);
        mQcTvContentTitle = (TextView) root.findViewById(R.id.qc_tv_content_title);
        mQcTvContentDesc = (TextView) root.findViewById(R.id.qc_tv_content_desc);
        mQcImgContent = root.findViewById(R.id.qc_img_content);
        mQcTvContent1 = (TextView) root.findViewById(R.id.qc_tv_content_1);
        mQcTvContent2 = (TextView) root.findViewById(R.id.qc_tv_content_2);
        mQcTvContent3 = (TextView) root.findViewById(R.id.qc_tv_content_3);
        mQcTvYearDesc = (TextView) root.findViewById(R.id.qc_tv_year_desc);
        mQcTvAgeElement = (TextView) root.findViewById(R.id.qc_tv_age_element);
        mQcTvPassPresent = (TextView) root.findViewById(R.id.qc_tv_pass_present);
        mQcTvEnd = (TextView) root.findViewById(R.id.qc_tv_end);
        mQCElementIv = (ImageView) root.findViewById(R.id.qc_tv_content_age_element_iv);
        mQCElementTv = (TextView) root.findViewById(R.id.qc_tv_content_age_element_tv);
        mQcTvContentDeathDesc = (TextView) root.findViewById(R.id.qc_tv_content_death_desc);
        mQcLlCountTime = root.findViewById(R.id.qc_ll_count_time);
        mQcLlContent = root.findViewById(R.id.qc_ll_content);
        mQcLlAgeElement = root.findViewById(R.id.qc_ll_age_element);
        mQcLlDeathContent = root.findViewById(R.id.qc_ll_death_content);
        mQcRlSvga = root.findViewById(R.id.qc_rl_svga);
        mQcFlPassPresent = root.findViewById(R.id.qc_fl_pass_present);

        // Loop count 0 makes the SVGA view repeat without end, and not clearing after stop keeps
        // the last frame visible when playback halts.
        mQcSvga.setLoops(0);
        mQcSvga.setClearsAfterStop(false);

        // Both the SVGA view and its container are sized from the screen width and the 750 by 430
        // design size.
        resize();

        // Inside a host activity that implements AppletsMainInterface the close button is hidden.
        if (getLifecycleActivity() instanceof AppletsMainInterface) {
            back.setVisibility(View.GONE);
        }
    }

    private String trackerFrom;
    private TrackerProvider trackerProvider;
    private boolean fromHome = true;
    /**
     * Stage text pools for the description card; loaded before each fetch and null-checked in
     * buildContentRes.
     */
    private ImportantDayLifeDayContentStaticSBBean sbBean;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            trackerFrom = bundle.getString("Tracker");
            // The tracker is looked up through ARouter once and cached; a null lookup, or an empty
            // Tracker argument, just skips the page-view event.
            if(trackerProvider==null){
                trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            }
            if (trackerProvider != null && !TextUtils.isEmpty(trackerFrom)) {
                Map<String, Object> params = new HashMap<>();
                // The source name and the from path both carry the Tracker argument.
                params.put("sourceName", trackerFrom);
                params.put("fromPath", trackerFrom);
                params.put("toPath", "lifeday/view_lifeday");
                trackerProvider.updateTracherViewPageEvent("view_lifeday", params, "lifeday/view_lifeday");
            }
            // Missing key means the screen is treated as opened from home.
            fromHome = bundle.getBoolean("KEY_FROM_HOME",true);
        }

        // Outside home the close button is hidden and the left menu button acts as back instead,
        // see setListenner.
        if (!fromHome) {
            back.setVisibility(View.GONE);
        }

        // AbsoluteSizeSpan(int) takes pixels, so 16sp is converted first; at a scaled density of 3
        // this gives 48 px.
        abs = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        abs2 = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));

        // Capacity hint only; entries are written by resetKeyframe and the stage-building methods.
        keyFrameArray = new SparseBooleanArray(6);
        // Must run before any call to checkIsBack2OriginalRange, which iterates rangeMap.
        initRangeMap();

        JumpUtils.loadappletFirstEnter("33");
        // Loaded before getLifeDay so buildContentRes has the text pools when the animation
        // starts.
        sbBean = ImportantDayLifeDayConstants.getSBBean(context);
        getLifeDay();
    }


    @Override
    protected void setListenner() {
        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens settings with the current bean as a serializable extra under the key data.
                ARouter.getInstance().build("/importantday/setting").withSerializable("data", mLifeDayBean).navigation();
            }
        });

        leftMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From home the button opens the parent's left drawer, if the parent can open one;
                // otherwise it closes the host activity.
                if(fromHome){
                    if (getParentFragment() instanceof HomeDrawerViewImpl.DrawerController) {
                        ((HomeDrawerViewImpl.DrawerController) getParentFragment()).openLeft();
                    }
                }else{
                    context.finish();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // A click arriving too soon after the previous one is dropped here.
        if (!PreventFastClickUtil.isNotFastClick()) {
            return;
        }

    }

    private void resize() {
        ViewUtil.widthFixed(mQcSvga, AppUtil.getScreenWidth(context), 750, 430);
        ViewUtil.widthFixed(mQcRlSvga, AppUtil.getScreenWidth(context), 750, 430);
    }

    /**
     * Chooses the asset by whole years: an age at or past lifeExpectancy plays the death
     * animation, any younger age the live one. The loading dialog stays up until decoding
     * completes.
     */
    private void loadSVGA() {
        int now = Years.yearsBetween(birthDateTime, nowDateTime).getYears();
        showLoadingDialog();
        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromAssets(now >= mLifeDayBean.lifeExpectancy ? "fx_lifeday_death.svga" : "fx_lifeday_live.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                hideLoadingDialog();
                // Decoding finishes asynchronously, so views are not touched once the host
                // activity is gone or finishing.
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                mQcSvga.setImageDrawable(drawable);
                // startCalcDate sets mYearOld and creates mYearAnimator, which buildContentRes and
                // startAnimation below depend on, so it must run first.
                startCalcDate();
                mNextYearOld = mYearOld;
                buildContentRes(mYearOld);
                // SVGARange takes a start frame and a length, so this intro covers frames 0 to 48;
                // startAnimation reads the same length to time the count-up.
                mInRange = new SVGARange(INIT_KEYFRAME, 49);
                mQcSvga.startAnimation(mInRange, false);
                startAnimation();
            }

            @Override
            public void onError() {

            }
        }, files -> {});
    }

    @Override
    public void onDestroy() {
        // The SVGA view is stopped and dropped only when it is still animating; restart checks it
        // for null for this reason.
        if (mQcSvga != null && mQcSvga.isAnimating()) {
            mQcSvga.stopAnimation();
            mQcSvga = null;
        }
        if (mYearAnimator != null && mYearAnimator.isRunning()) {
            mYearAnimator.cancel();
            mYearAnimator = null;
        }
        if (mUpSet != null && mUpSet.isRunning()) {
            mUpSet.cancel();
            mUpSet = null;
        }
        if (mDownSet != null && mDownSet.isRunning()) {
            mDownSet.cancel();
            mDownSet = null;
        }
        // Unregistered before super.onDestroy so no EventBus event reaches the fragment after this
        // point.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Rounds a decimal string half-up to scale places by dividing it by one at that scale; e.g.
     * "25.123456789" at scale 8 gives "25.12345679". Input that BigDecimal cannot parse throws
     * NumberFormatException.
     */
    public static String roundString(String value, int scale) {
        BigDecimal divisor = new BigDecimal("1");

        return new BigDecimal(value).
                divide(divisor, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    private String calcDate() {
        // 当前日期距离出生日期的年份差
        int now = Years.yearsBetween(birthDateTime, nowDateTime).getYears();
        String value = "0";
        mYearOld = now;
        // At or past the expected lifespan the age is pinned to targetYearOld and shown without a
        // fraction.
        if (now >= targetYearOld) {
            mYearOld = targetYearOld;
            value = String.valueOf(targetYearOld);
        } else {

            //每年日期差表示
            int nowMonthDays = Utils.getMonthDays(nowDateTime.getYear(), birthDateTime.getMonthOfYear());
            // The birthday's month and day are moved into the current year at start of day. If the
            // birth day is past the month length (nowMonthDays), the day is clamped to it instead,
            // so withDayOfMonth does not throw for a date such as the 29th of February in a
            // non-leap year.
            DateTime sameDayNext = null;
            if (nowMonthDays < birthDateTime.getDayOfMonth()) {
                sameDayNext = nowDateTime.withMonthOfYear(birthDateTime.getMonthOfYear()).withDayOfMonth(nowMonthDays).withTimeAtStartOfDay();
            } else {
                sameDayNext = nowDateTime.withMonthOfYear(birthDateTime.getMonthOfYear()).withDayOfMonth(birthDateTime.getDayOfMonth()).withTimeAtStartOfDay();
            }
            //即将过生日还剩时间
            int betweenSecond = Seconds.secondsBetween(nowDateTime, sameDayNext).getSeconds();

            //每年的秒数
            int betweenYear = Seconds.secondsBetween(nowDateTime.withTimeAtStartOfDay(), nowDateTime.withTimeAtStartOfDay().plusYears(1)).getSeconds();

            // Birthday ahead: the fraction is the part of the year already elapsed. With 100 days
            // to go, 1 - 8,640,000/31,536,000 = 0.72602740, so age 25 shows 25.72602740.
            if (betweenSecond > 0) {
                value = roundString(String.valueOf(now + (1 - (betweenSecond * 1.0 / betweenYear))), 8);
            } else {
                // Birthday passed: the fraction is the time since it; 30 days gives
                // 2,592,000/31,536,000, so age 25 shows 25.08219178.
                value = roundString(String.valueOf(now + (Math.abs(betweenSecond * 1.0 / betweenYear))), 8);
            }
        }

        String yearOld = String.format(FORMAT_YEAR_OLD, value);
        SpannableString spannableString = new SpannableString(yearOld);
        // The unit suffix is found by its last occurrence, so a digit sequence in the number
        // cannot be mistaken for it.
        int anotherNumberStartIndex = yearOld.lastIndexOf(BaseApplication.getStr(R.string.importantDay_lifeGuide_XYearsOld));
        // The number ends right before the suffix; outside China one more character before the
        // number is excluded. For example, with the suffix at 20 and an 11-character value,
        // numberIndex is 9 in China and 8 elsewhere.
        int numberIndex = LanguageUtils.isChina() ? anotherNumberStartIndex - value.length() : anotherNumberStartIndex - value.length() -1;
        // No spans are applied when the localized suffix is not found in the formatted text.
        if (anotherNumberStartIndex >= 0) {
            spannableString.setSpan(abs, 0, numberIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(abs2, anotherNumberStartIndex, yearOld.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mQcTvYearOld.setText(spannableString);

        // Percentage of the lifespan passed, to one decimal in the default locale; 25.72602740 of
        // 80 years gives 32.2. A lifeExpectancy of 0 makes the quotient NaN, which is shown as
        // such.
        String passPresent = String.format(Locale.getDefault(), "%.1f", (StringUtils.parseDouble(value) / mLifeDayBean.lifeExpectancy) * 100);
        mQcTvPassPresent.setText(BaseApplication.getStr(R.string.importantDay_life_XSpent, passPresent));

        // The returned string seeds the count-up animator in startCalcDate.
        return value;
    }

    /**
     * Works the fraction the other way: seconds since the last birthday (birth plus whole years)
     * over the length of the year starting today. Forty days after a birthday gives
     * 3,456,000/31,536,000, so age 25 becomes 25.10958904. It also updates mYearOld.
     */
    private String getCurrentYearOld() {
        // 当前日期距离出生日期的年份差
        int now = Years.yearsBetween(birthDateTime, nowDateTime).getYears();
        String value = "0";
        mYearOld = now;
        if (now >= targetYearOld) {
            mYearOld = targetYearOld;
            value = String.valueOf(targetYearOld);
        } else {

            int betweenSecond = Seconds.secondsBetween(birthDateTime.plusYears(now), nowDateTime).getSeconds();
            int betweenYear = Seconds.secondsBetween(nowDateTime.withTimeAtStartOfDay(), nowDateTime.withTimeAtStartOfDay().plusYears(1)).getSeconds();

            value = roundString(String.valueOf(now + (betweenSecond * 1.0 / betweenYear)), 8);
        }

        return value;
    }

    private void calcLeftDate() {

        // At or past the target the line is emptied and hidden rather than showing zero or
        // negative counts.
        if (mYearOld >= targetYearOld) {
            mQcTvLeftMonthWeekDay.setVisibility(View.GONE);
            mQcTvLeftMonthWeekDay.setText("");
        } else {
            // Counting from the start of today keeps the three numbers stable throughout the day.
            DateTime nowTodayStart = nowDateTime.withTimeAtStartOfDay();
            // Months, weeks and days are each full totals to the same end date, not a combined
            // breakdown; from 1 January to 1 April of a common year they are 3, 12 and 90.
            int month = Months.monthsBetween(nowTodayStart, targetDateTime).getMonths();
            int weeks = Weeks.weeksBetween(nowTodayStart, targetDateTime).getWeeks();
            int days = Days.daysBetween(nowTodayStart, targetDateTime).getDays();

            mQcTvLeftMonthWeekDay.setVisibility(View.VISIBLE);
            mQcTvLeftMonthWeekDay.setText(BaseApplication.getStr(R.string.importantDay_life_LeftInYourLife, month, weeks, days));
        }
    }


    private void initAnimation(double v) {
        // With three evenly spaced values and a linear interpolator, the first half of the
        // duration counts from zero to v and the second half holds v.
        mYearAnimator = ValueAnimator.ofObject(new DoubleEvaluator(), 0, v, v);
        mYearAnimator.setInterpolator(new LinearInterpolator());
        mYearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String value = animation.getAnimatedValue().toString();
                // Animated values are rounded to the same 8 places as calcDate, so the digit count
                // does not jump when the tick takes over.
                String roundValue = roundString(value, 8);

                String yearOld = String.format(FORMAT_YEAR_OLD, roundValue);
                SpannableString spannableString = new SpannableString(yearOld);
                // abs spans the whole text here, and abs2 then covers only the first character of
                // the unit suffix.
                spannableString.setSpan(abs, 0, yearOld.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int anotherNumberStartIndex = yearOld.lastIndexOf(BaseApplication.getStr(R.string.importantDay_lifeGuide_XYearsOld));

                if (anotherNumberStartIndex >= 0) {
                    spannableString.setSpan(abs2, anotherNumberStartIndex, anotherNumberStartIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                mQcTvYearOld.setText(spannableString);
            }
        });

        mYearAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mUiHandler != null) {
                    // A capped age ends on the whole number; any younger age switches to the live
                    // one-second tick.
                    if (mYearOld >= targetYearOld) {
                        String yearOld = String.format(FORMAT_YEAR_OLD, mYearOld);
                        SpannableString spannableString = new SpannableString(yearOld);
                        spannableString.setSpan(abs, 0, yearOld.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        int anotherNumberStartIndex = yearOld.lastIndexOf(BaseApplication.getStr(R.string.importantDay_lifeGuide_XYearsOld));

                        if (anotherNumberStartIndex >= 0) {
                            spannableString.setSpan(abs2, anotherNumberStartIndex, anotherNumberStartIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        mQcTvYearOld.setText(spannableString);
                    } else {
                        mUiHandler.post(yearCountingRunnable);
                    }
                }
            }
        });
    }

    private void startAnimation() {
        // Duration is frame length × 17 × 1.5 ms; the 49-frame intro gives Math.round(1249.5f) =
        // 1250 ms. It needs mInRange set and mYearAnimator created, so it runs last in onComplete.
        mYearAnimator.setDuration(Math.round((mInRange.getLength() * 17) * 1.5f));
        mYearAnimator.start();
    }

    private Dialog mShareDialog;

    private void hideShareDialog() {
        // Dismisses only a dialog that exists and is showing.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * calcDate must run first: it sets mYearOld, which calcLeftDate reads, and its returned age
     * becomes the animator's end value. A new animator replaces any earlier one on every load.
     */
    private void startCalcDate() {
        String value = calcDate();
        calcLeftDate();
        initAnimation(Double.valueOf(value));
    }

    /**
     * Flag per age keyframe, keyed by frame number; every write in this class stores false.
     */
    private SparseBooleanArray keyFrameArray;

    /**
     * For each age stage this clears the flags of the earlier stage keyframes. It sets mInRange
     * from frame 0 to the end of that stage and mCircleRange to a loop right after it. For age 20
     * the intro is frames 0 to 590 and the loop 592 to 670. A negative age, from a future
     * birthday, falls through to the last branch.
     */
    private void buildSVGAPlayRes(int now) {
        if (now >= targetYearOld) { //超过预期寿命或当前年龄与预期寿命相等
            keyFrameArray.put(BABY_KEYFRAME, false);
            keyFrameArray.put(CHILD_KEYFRAME, false);
            keyFrameArray.put(KID_KEYFRAME, false);
            keyFrameArray.put(GROWN_KEYFRAME, false);
            keyFrameArray.put(MIDDLE_AGE_KEYFRAME, false);
            keyFrameArray.put(OLD_AGE_KEYFRAME, false);
            // Past the target the intro runs frames 0 to 1229 and the loop starts one frame after
            // the death keyframe.
            mInRange = new SVGARange(INIT_KEYFRAME, DEAD_AGE_KEYFRAME);
            mCircleRange = new SVGARange(DEAD_AGE_KEYFRAME + 1, 119);
        } else if (now >= 0 && now <= 3) {
            mInRange = new SVGARange(INIT_KEYFRAME, 59);
            mCircleRange = new SVGARange(60, 59);
        } else if (now >= 4 && now <= 12) {
            keyFrameArray.put(BABY_KEYFRAME, false);
            mInRange = new SVGARange(INIT_KEYFRAME, 235);
            mCircleRange = new SVGARange(236, 59);
        } else if (now >= 13 && now <= 17) {
            keyFrameArray.put(BABY_KEYFRAME, false);
            keyFrameArray.put(CHILD_KEYFRAME, false);
            mInRange = new SVGARange(INIT_KEYFRAME, 412);
            mCircleRange = new SVGARange(413, 59);
        } else if (now >= 18 && now <= 35) {
            keyFrameArray.put(BABY_KEYFRAME, false);
            keyFrameArray.put(CHILD_KEYFRAME, false);
            keyFrameArray.put(KID_KEYFRAME, false);
            mInRange = new SVGARange(INIT_KEYFRAME, 591);
            mCircleRange = new SVGARange(592, 79);
        } else if (now >= 36 && now <= 59) {
            keyFrameArray.put(BABY_KEYFRAME, false);
            keyFrameArray.put(CHILD_KEYFRAME, false);
            keyFrameArray.put(KID_KEYFRAME, false);
            keyFrameArray.put(GROWN_KEYFRAME, false);
            mInRange = new SVGARange(INIT_KEYFRAME, 790);
            mCircleRange = new SVGARange(791, 79);
        } else {
            keyFrameArray.put(BABY_KEYFRAME, false);
            keyFrameArray.put(CHILD_KEYFRAME, false);
            keyFrameArray.put(KID_KEYFRAME, false);
            keyFrameArray.put(GROWN_KEYFRAME, false);
            keyFrameArray.put(MIDDLE_AGE_KEYFRAME, false);
            mInRange = new SVGARange(INIT_KEYFRAME, 990);
            mCircleRange = new SVGARange(991, 119);
        }
    }

    /**
     * Switches between the death card and the three live panels. For live ages it fills the stage
     * title, description, picture and three counts of yearly events left before targetYearOld.
     * Both slide animation sets are dropped on every call. A negative age falls through to the
     * old-age branch.
     */
    private void buildContentRes(int now) {
        if (now >= targetYearOld) {
            mQcTvContentDeathDesc.setText(ImportantDayLifeDayResUtil.LIFE_DAY_CONTENT_DESC_7);

            mQcLlCountTime.setVisibility(View.GONE);
            mQcLlContent.setVisibility(View.GONE);
            mQcLlAgeElement.setVisibility(View.GONE);
            mQcLlDeathContent.setVisibility(View.VISIBLE);

            mUpSet = null;
            mDownSet = null;
        } else {
            mUpSet = null;
            mDownSet = null;

            mQcLlCountTime.setVisibility(View.VISIBLE);
            mQcLlContent.setVisibility(View.VISIBLE);
            mQcLlAgeElement.setVisibility(View.VISIBLE);
            mQcLlDeathContent.setVisibility(View.GONE);

            if (now >= 0 && now <= 3) {
                mQcTvYearDesc.setText(BaseApplication.getStr(R.string.importantDay_life_youAtYourYouth));
                mQcTvContentTitle.setText(ImportantDayLifeDayResUtil.LIFE_DAY_CONTENT_TITLE_1);
                if(sbBean!=null &&sbBean.young!=null&&sbBean.young.size()>0){
                   // The text index is the days left modulo the pool size, so the text changes
                   // daily but stays fixed within a day; 10,000 days with 7 texts picks index 4.
                   int diffDay= Days.daysBetween(nowDateTime,targetDateTime).getDays();
                    mQcTvContentDesc.setText(sbBean.young.get(diffDay%sbBean.young.size())
                    );
                }

                 mQcImgContent.setImageResource(R.drawable.life_card_picture_1);
                mQcTvContent1.setText(BaseApplication.getStr(R.string.importantDay_life_withFamilyTimes));
                mQcTvContent2.setText(BaseApplication.getStr(R.string.importantDay_life_salaryTimes));
                mQcTvContent3.setText(BaseApplication.getStr(R.string.importantDay_life_weekendTimes));

                // Counts scale with whole years left; age 30 with target 80 gives 100, 600 and
                // 4,800.
                mQcTvContentCount1.setText(String.valueOf(calcParent(now, targetYearOld)));
                mQcTvContentCount2.setText(String.valueOf(calcSalary(now, targetYearOld)));
                mQcTvContentCount3.setText(String.valueOf(calcWeekend(now, targetYearOld)));

            } else if (now >= 4 && now <= 12) {
                mQcTvYearDesc.setText(BaseApplication.getStr(R.string.importantDay_life_youAtYourYouth));
                mQcTvContentTitle.setText(ImportantDayLifeDayResUtil.LIFE_DAY_CONTENT_TITLE_2);
                if(sbBean!=null &&sbBean.young!=null&&sbBean.young.size()>0){
                    int diffDay= Days.daysBetween(nowDateTime,targetDateTime).getDays();
                    mQcTvContentDesc.setText(sbBean.young.get(diffDay%sbBean.young.size())
                    );
                }
                mQcImgContent.setImageResource(R.drawable.life_card_picture_1);
                mQcTvContent1.setText(BaseApplication.getStr(R.string.importantDay_life_withFamilyTimes));
                mQcTvContent2.setText(BaseApplication.getStr(R.string.importantDay_life_salaryTimes));
                mQcTvContent3.setText(BaseApplication.getStr(R.string.importantDay_life_weekendTimes));

                mQcTvContentCount1.setText(String.valueOf(calcParent(now, targetYearOld)));
                mQcTvContentCount2.setText(String.valueOf(calcSalary(now, targetYearOld)));
                mQcTvContentCount3.setText(String.valueOf(calcWeekend(now, targetYearOld)));
            } else if (now >= 13 && now <= 17) {
                mQcTvYearDesc.setText(BaseApplication.getStr(R.string.importantDay_life_youAtYourYouth));
                mQcTvContentTitle.setText(ImportantDayLifeDayResUtil.LIFE_DAY_CONTENT_TITLE_3);
                if(sbBean!=null &&sbBean.young!=null&&sbBean.young.size()>0){
                    int diffDay= Days.daysBetween(nowDateTime,targetDateTime).getDays();
                    mQcTvContentDesc.setText(sbBean.young.get(diffDay%sbBean.young.size())
                    );
                }
                mQcImgContent.setImageResource(R.drawable.life_card_picture_1);
                mQcTvContent1.setText(BaseApplication.getStr(R.string.importantDay_life_withFamilyTimes));
                mQcTvContent2.setText(BaseApplication.getStr(R.string.importantDay_life_salaryTimes));
                mQcTvContent3.setText(BaseApplication.getStr(R.string.importantDay_life_weekendTimes));

                mQcTvContentCount1.setText(String.valueOf(calcParent(now, targetYearOld)));
                mQcTvContentCount2.setText(String.valueOf(calcSalary(now, targetYearOld)));
                mQcTvContentCount3.setText(String.valueOf(calcWeekend(now, targetYearOld)));
            } else if (now >= 18 && now <= 35) {
                mQcTvYearDesc.setText(BaseApplication.getStr(R.string.importantDay_life_youAtYourYouth));
                mQcTvContentTitle.setText(ImportantDayLifeDayResUtil.LIFE_DAY_CONTENT_TITLE_4);
                if(sbBean!=null &&sbBean.young!=null&&sbBean.young.size()>0){
                    int diffDay= Days.daysBetween(nowDateTime,targetDateTime).getDays();
                    mQcTvContentDesc.setText(sbBean.young.get(diffDay%sbBean.young.size())
                    );
                }
                mQcImgContent.setImageResource(R.drawable.life_card_picture_1);
                mQcTvContent1.setText(BaseApplication.getStr(R.string.importantDay_life_withFamilyTimes));
                mQcTvContent2.setText(BaseApplication.getStr(R.string.importantDay_life_salaryTimes));
                mQcTvContent3.setText(BaseApplication.getStr(R.string.importantDay_life_weekendTimes));

                mQcTvContentCount1.setText(String.valueOf(calcParent(now, targetYearOld)));
                mQcTvContentCount2.setText(String.valueOf(calcSalary(now, targetYearOld)));
                mQcTvContentCount3.setText(String.valueOf(calcWeekend(now, targetYearOld)));
            } else if (now >= 36 && now <= 59) {
                // Middle age swaps the salary count for the travel count and uses its own text
                // pool and picture.
                mQcTvYearDesc.setText(BaseApplication.getStr(R.string.importantDay_life_youAtYourMiddleAge));
                mQcTvContentTitle.setText(ImportantDayLifeDayResUtil.LIFE_DAY_CONTENT_TITLE_5);
                if(sbBean!=null &&sbBean.midlife!=null&&sbBean.midlife.size()>0){
                    int diffDay= Days.daysBetween(nowDateTime,targetDateTime).getDays();
                    mQcTvContentDesc.setText(sbBean.midlife.get(diffDay%sbBean.midlife.size())
                    );
                }
                mQcImgContent.setImageResource(R.drawable.life_card_picture_2);
                mQcTvContent1.setText(BaseApplication.getStr(R.string.importantDay_life_withFamilyTimes));
                mQcTvContent2.setText(BaseApplication.getStr(R.string.importantDay_life_wravelTimes));
                mQcTvContent3.setText(BaseApplication.getStr(R.string.importantDay_life_weekendTimes));

                mQcTvContentCount1.setText(String.valueOf(calcParent(now, targetYearOld)));
                mQcTvContentCount2.setText(String.valueOf(calcTravale(now, targetYearOld)));
                mQcTvContentCount3.setText(String.valueOf(calcWeekend(now, targetYearOld)));
            } else {
                // From 60 on, the three counts become travel, weekends and reading; age 65 with
                // target 80 gives 60, 1,440 and 5,475.
                mQcTvYearDesc.setText(BaseApplication.getStr(R.string.importantDay_life_whenYoureOld));
                mQcTvContentTitle.setText(ImportantDayLifeDayResUtil.LIFE_DAY_CONTENT_TITLE_6);
                if(sbBean!=null &&sbBean.old!=null&&sbBean.old.size()>0){
                    int diffDay= Days.daysBetween(nowDateTime,targetDateTime).getDays();
                    mQcTvContentDesc.setText(sbBean.old.get(diffDay%sbBean.old.size())
                    );
                }
                mQcImgContent.setImageResource(R.drawable.life_card_picture_3);
                mQcTvContent1.setText(BaseApplication.getStr(R.string.importantDay_life_wravelTimes));
                mQcTvContent2.setText(BaseApplication.getStr(R.string.importantDay_life_weekendTimes));
                mQcTvContent3.setText(BaseApplication.getStr(R.string.importantDay_life_readingTimes));

                mQcTvContentCount1.setText(String.valueOf(calcTravale(now, targetYearOld)));
                mQcTvContentCount2.setText(String.valueOf(calcWeekend(now, targetYearOld)));
                mQcTvContentCount3.setText(String.valueOf(calcRead(now, targetYearOld)));
            }
        }
    }

    /**
     * Prepares the step to the next stage: the transition range, the loop that follows it, and the
     * age threshold in mNextYearOld. When isDown is set it also records the previous stage's age
     * and ranges, then checks whether stepping back stays within the current segment. For age 20
     * the transition covers frames 672 to 789, the loop 791 to 869, the threshold is 59 and the
     * previous age is 17.
     */
    private void buildPreviousAndNextRange(boolean isDown, boolean isOnce, int now) {
        if (now >= targetYearOld) { //超过预期寿命或当前年龄与预期寿命相等
            // Reaching exactly 60 as the expected lifespan still has a transition left, into the
            // death section.
            if (now == targetYearOld && now == 60) {
                mNextStageRange = new SVGARange(1111, 119);
                mCircleRange = new SVGARange(DEAD_AGE_KEYFRAME + 1, 119);
                mNextYearOld = 61;
                if (isDown) {
                    mPreviousYearOld = 59;
                    mPreviousRange = new SVGARange(727, 63);
                    mPreviousCircleRange = new SVGARange(791, 79);
                    checkIsBack2OriginalRange(mPreviousYearOld);
                }
            } else {
                // Integer.MAX_VALUE marks that no later stage exists.
                mNextYearOld = Integer.MAX_VALUE;
                if (isDown) {
                    mPreviousYearOld = 60;
                    mPreviousRange = new SVGARange(927, 63);
                    mPreviousCircleRange = new SVGARange(991, 119);
                    checkIsBack2OriginalRange(mPreviousYearOld);
                }
            }
        } else if (now >= 0 && now <= 3) {
            // The youngest stage has no previous stage, so isDown adds nothing here.
            mNextStageRange = new SVGARange(120, 115);
            mCircleRange = new SVGARange(236, 59);
            mNextYearOld = 12;
        } else if (now >= 4 && now <= 12) {
            mNextStageRange = new SVGARange(296, 116);
            mCircleRange = new SVGARange(413, 59);
            mNextYearOld = 17;
            if (isDown) {
                mPreviousYearOld = 3;
                mPreviousRange = new SVGARange(0, 59);
                mPreviousCircleRange = new SVGARange(60, 59);
                checkIsBack2OriginalRange(mPreviousYearOld);
            }
        } else if (now >= 13 && now <= 17) {
            mNextStageRange = new SVGARange(473, 118);
            mCircleRange = new SVGARange(592, 79);
            mNextYearOld = 35;
            if (isDown) {
                mPreviousYearOld = 12;
                mPreviousRange = new SVGARange(176, 59);
                mPreviousCircleRange = new SVGARange(236, 59);
                checkIsBack2OriginalRange(mPreviousYearOld);
            }
        } else if (now >= 18 && now <= 35) {
            mNextStageRange = new SVGARange(672, 118);
            mCircleRange = new SVGARange(791, 79);
            mNextYearOld = 59;
            if (isDown) {
                mPreviousYearOld = 17;
                mPreviousRange = new SVGARange(349, 63);
                mPreviousCircleRange = new SVGARange(413, 59);
                checkIsBack2OriginalRange(mPreviousYearOld);
            }
        } else if (now >= 36 && now <= 59) {
            mNextStageRange = new SVGARange(871, 119);
            mCircleRange = new SVGARange(991, 119);
            mNextYearOld = 60;
            if (isDown) {
                mPreviousYearOld = 35;
                mPreviousRange = new SVGARange(529, 62);
                mPreviousCircleRange = new SVGARange(592, 79);
                checkIsBack2OriginalRange(mPreviousYearOld);
            }
        } else {
            mNextStageRange = new SVGARange(1111, 119);
            mCircleRange = new SVGARange(DEAD_AGE_KEYFRAME + 1, 119);
            mNextYearOld = targetYearOld;
            if (isDown) {
                mPreviousYearOld = 59;
                mPreviousRange = new SVGARange(727, 63);
                mPreviousCircleRange = new SVGARange(791, 79);
                checkIsBack2OriginalRange(mPreviousYearOld);
            }
        }
    }

    /**
     * Each range holds a start frame and a frame count.
     */
    private SVGARange mPreviousRange;
    private SVGARange mNextStageRange;
    private SVGARange mInRange;
    private SVGARange mCircleRange;
    private SVGARange mPreviousCircleRange;

    private void initRangeMap() {
        // Insertion order is kept, so iteration runs from youngest to oldest; the segments do not
        // overlap, and ages above 150 match none.
        rangeMap = new LinkedHashMap<>(6);
        rangeMap.put(new int[]{0, 3}, 3);
        rangeMap.put(new int[]{4, 12}, 12);
        rangeMap.put(new int[]{13, 17}, 17);
        rangeMap.put(new int[]{18, 35}, 35);
        rangeMap.put(new int[]{36, 59}, 59);
        rangeMap.put(new int[]{60, 150}, 60);

    }

    public void getLifeDay() {
        showLoadingDialog();
        // Result arrives through the subscriber below, which fills the date fields and then starts
        // loadSVGA.
        HttpUtils.createRetrofit(BaseApplication.getInstance(), ImportantDayAPIService.API.class)
                .getLifeDay()
                .subscribe(new BaseSubscriber<BaseResult<LifeDayBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                        // A failure with an empty message only hides the dialog, without a toast.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.show(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResult<LifeDayBean> baseResult) {
                        if (baseResult.isSuccessful()) {
                            if (baseResult.getData() != null) {
                                mLifeDayBean = baseResult.getData();
                                // The bean is cached as JSON before the id check, so a result
                                // without an id is still stored.
                                UserInfoPref.getInstance().putLifeDayData(GsonUtils.getInstance().toJson(mLifeDayBean));
                                if (mLifeDayBean == null || TextUtils.isEmpty(mLifeDayBean.id)) {
                                    return;
                                }

                                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                                    return;
                                }
                                // Birthday must be in yyyyMMdd form, otherwise parse throws; only
                                // the date part is kept, at start of day.
                                birthDateTime = LocalDateTime.parse(mLifeDayBean.birthday, DateTimeFormat.forPattern("yyyyMMdd"))
                                        .toLocalDate().toDateTimeAtStartOfDay();
                                targetDateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(mLifeDayBean.lifeExpectancyDay));
                                nowDateTime = DateTime.now();

                                targetYearOld = mLifeDayBean.lifeExpectancy;

                                // Image and text are only replaced when non-empty, so earlier
                                // factor content stays otherwise.
                                if (mLifeDayBean.lifeAffectingFactor != null) {
                                    if (!TextUtils.isEmpty(mLifeDayBean.lifeAffectingFactor.img)) {
                                        GlideImageUtil.loadImageFromIntenet(mLifeDayBean.lifeAffectingFactor.img, mQCElementIv);
                                    }
                                    if (!TextUtils.isEmpty(mLifeDayBean.lifeAffectingFactor.content)) {
                                        mQCElementTv.setText(mLifeDayBean.lifeAffectingFactor.content);
                                    }
                                }
                                // Runs last because it reads the date fields, targetYearOld and
                                // the bean set above.
                                loadSVGA();
                            }

                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    private int mPreviousYearOld;

    /**
     * Sets mIsBack2OriginalRange when the previous age and mYearOld fall in the same segment.
     * Previous 12 with current age 8 both sit in 4 to 12, so it is true; previous 17 with age 8
     * gives false.
     */
    private void checkIsBack2OriginalRange(int previousYearOld) {
        Set<int[]> keySet = rangeMap.keySet();
        for (int[] segment : keySet) {
            boolean previousRet = isYearInRange(segment[0], segment[1], previousYearOld);
            boolean nextRet = isYearInRange(segment[0], segment[1], mYearOld);
            if (previousRet && nextRet) {
                mIsBack2OriginalRange = true;
                return;
            }
        }
        mIsBack2OriginalRange = false;
    }

    private boolean isYearInRange(int start, int end, int previousYearOld) {
        // Both bounds are inclusive, so 12 belongs to the 4 to 12 segment and not to 13 to 17.
        if (previousYearOld >= start && previousYearOld <= end) {
            return true;
        }
        return false;
    }

    private void resetKeyframe() {
        // Clears all seven stage keyframes, the initial one included.
        keyFrameArray.put(INIT_KEYFRAME, false);
        keyFrameArray.put(BABY_KEYFRAME, false);
        keyFrameArray.put(CHILD_KEYFRAME, false);
        keyFrameArray.put(KID_KEYFRAME, false);
        keyFrameArray.put(GROWN_KEYFRAME, false);
        keyFrameArray.put(MIDDLE_AGE_KEYFRAME, false);
        keyFrameArray.put(OLD_AGE_KEYFRAME, false);
    }

    /**
     * @param start 开始帧(包含此帧)
     * @param end   结束帧(包含此帧)
     */
    private void resetSpecificKeyframe(int start, int end) {
        // Each stage keyframe inside the inclusive window is cleared; start 300 and end 600 clear
        // only CHILD (349) and KID (529).
        if (INIT_KEYFRAME >= start && INIT_KEYFRAME <= end) {
            keyFrameArray.put(INIT_KEYFRAME, false);
        }
        if (BABY_KEYFRAME >= start && BABY_KEYFRAME <= end) {
            keyFrameArray.put(BABY_KEYFRAME, false);
        }
        if (CHILD_KEYFRAME >= start && CHILD_KEYFRAME <= end) {
            keyFrameArray.put(CHILD_KEYFRAME, false);
        }
        if (KID_KEYFRAME >= start && KID_KEYFRAME <= end) {
            keyFrameArray.put(KID_KEYFRAME, false);
        }
        if (GROWN_KEYFRAME >= start && GROWN_KEYFRAME <= end) {
            keyFrameArray.put(GROWN_KEYFRAME, false);
        }
        if (MIDDLE_AGE_KEYFRAME >= start && MIDDLE_AGE_KEYFRAME <= end) {
            keyFrameArray.put(MIDDLE_AGE_KEYFRAME, false);
        }
        if (OLD_AGE_KEYFRAME >= start && OLD_AGE_KEYFRAME <= end) {
            keyFrameArray.put(OLD_AGE_KEYFRAME, false);
        }
    }


    @Subscribe
    public void onEvent(EventActionBean event) {
        // Any other action key is ignored.
        if (event !=null && TextUtils.equals("LIFE_DAY_REFRESH", event.getAction_key())) {
            Object data = event.getAction_data().get("data");
            // A bean in the event is merged into the current one field by field, keeping its id
            // and factor content, and the screen restarts without a network call. Any other
            // payload reloads the text pools and fetches again.
            if (data instanceof LifeDayBean) {
                LifeDayBean temp = (LifeDayBean) data;
                mLifeDayBean.birthday = temp.birthday;
                mLifeDayBean.lifeExpectancy = temp.lifeExpectancy;
                mLifeDayBean.sex = temp.sex;
                mLifeDayBean.isLunar = temp.isLunar;
                mLifeDayBean.lifeExpectancyDay = temp.lifeExpectancyDay;
                restart();

            } else {
                sbBean = ImportantDayLifeDayConstants.getSBBean(context);
                getLifeDay();
            }
        }
    }

    private void restart() {
        // Posts a plain string event to refresh the life-day widget.
        EventBus.getDefault().post("EVENT_KEY_REFRESH_LIFE_DAY_WIDGET");
        if (mUiHandler != null) {
            // Removing every pending callback stops yearCountingRunnable and anything else posted,
            // so no old tick runs against the new dates.
            mUiHandler.removeCallbacksAndMessages(null);
        }
        if (mQcSvga != null && mQcSvga.isAnimating()) {
            mQcSvga.stopAnimation(true);

        }
        if (mYearAnimator != null && mYearAnimator.isRunning()) {
            // cancel() reports onAnimationEnd to listeners, so they are removed first; otherwise
            // the end listener could post the one-second tick again.
            mYearAnimator.removeAllListeners();
            mYearAnimator.cancel();
        }
        if (mQcSvga != null) {
            mQcSvga.setLoops(0);
        }
        // Stage tracking state returns to its initial values before the new load.
        mYearOld = 0;
        isForwardPlay = true;
        mPreviousYearOld = 0;
        mNextYearOld = 0;
        mIsFinish = false;
        mIsBack2OriginalRange = false;

        resetKeyframe();
        // Dates are re-derived from the merged bean because the birthday or expectancy may have
        // changed.
        birthDateTime = LocalDateTime.parse(mLifeDayBean.birthday, DateTimeFormat.forPattern("yyyyMMdd"))
                .toLocalDate().toDateTimeAtStartOfDay();
        targetDateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(mLifeDayBean.lifeExpectancyDay));
        nowDateTime = DateTime.now();
        targetYearOld = mLifeDayBean.lifeExpectancy;

        loadSVGA();
    }


    @Override
    protected void updateSkin(Drawable drawable, boolean isDayMode) {
        super.updateSkin(drawable, isDayMode);
        // Views are only recoloured while the fragment is attached to an activity.
        if (getLifecycleActivity() != null) {
            mQcTvYearOld.setTextColor(isDayMode ? Color.parseColor("#FF232323") : 0xffffffff);
            mQcTvLeftMonthWeekDay.setTextColor(Color.parseColor(isDayMode ? "#A33C3C43" : "#A3FFFFFF"));
            mQcTvContentCount1.setTextColor(isDayMode ? Color.parseColor("#FF232323") : 0xffffffff);
            mQcTvContentCount2.setTextColor(isDayMode ? Color.parseColor("#FF232323") : 0xffffffff);
            mQcTvContentCount3.setTextColor(isDayMode ? Color.parseColor("#FF232323") : 0xffffffff);
            mQcTvContent1.setTextColor(isDayMode ? Color.parseColor("#FF232323") : 0xffffffff);
            mQcTvContent2.setTextColor(isDayMode ? Color.parseColor("#FF232323") : 0xffffffff);
            mQcTvContent3.setTextColor(isDayMode ? Color.parseColor("#FF232323") : 0xffffffff);
            mQcLlContent.setBackgroundResource(isDayMode ? R.drawable.shape_white_10_05_333c3c43_border : R.drawable.shape_33ffffff_10);
            mQcLlAgeElement.setBackgroundResource(isDayMode ? R.drawable.shape_white_10_05_333c3c43_border : R.drawable.shape_33ffffff_10);
            mQcLlDeathContent.setBackgroundResource(isDayMode ? R.drawable.shape_white_10_05_333c3c43_border : R.drawable.shape_33ffffff_10);
            mQcTvYearDesc.setTextColor(isDayMode ? Color.parseColor("#FF232323") :0xffffffff);
            mQcTvYearDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(isDayMode ? R.drawable.vitaldate_lifeday_icon_you_black : R.drawable.vitaldate_lifeday_icon_you, 0, 0, 0);
            mQcTvEnd.setCompoundDrawablesRelativeWithIntrinsicBounds(isDayMode ? R.drawable.vitaldate_lifeday_icon_you_black : R.drawable.vitaldate_lifeday_icon_you, 0, 0, 0);
            mQcTvEnd.setTextColor(isDayMode ? Color.parseColor("#FF232323") : 0xffffffff);
            mQcTvAgeElement.setTextColor(isDayMode ? Color.parseColor("#FF232323") : 0xffffffff);
            mQcTvAgeElement.setCompoundDrawablesRelativeWithIntrinsicBounds(isDayMode ? R.drawable.vitaldate_lifeday_icon_factor_black : R.drawable.vitaldate_lifeday_icon_factor, 0, 0, 0);
            mQcTvContentTitle.setTextColor(isDayMode ? Color.parseColor("#FF3C3C43") : 0xffffffff);
            mQcTvContentDesc.setTextColor(isDayMode ? Color.parseColor("#D93C3C43") : Color.parseColor("#D9FFFFFF"));
            mQCElementTv.setTextColor(isDayMode ? Color.parseColor("#D93C3C43") : 0xffffffff);
            mQcTvContentDeathDesc.setTextColor(isDayMode ? Color.parseColor("#D93C3C43") : Color.parseColor("#D9FFFFFF"));
            // Day and night each pick between the sidebar icon when opened from home and a back
            // arrow otherwise.
            leftMenuIv.setImageResource(isDayMode ? fromHome?R.drawable.common_btn_sidebar_black:R.drawable.nav_icon_back_blue_nor_black : fromHome?com.calvovo.library.R.drawable.common_btn_sidebar_white:R.drawable.nav_icon_back_white_new_nor);
            back.setImageResource(isDayMode ? R.drawable.common_icon_close_black : com.calvovo.library.R.drawable.common_icon_close_white);
            moreIv.setImageResource(isDayMode ? R.drawable.common_icon_set2_black : R.drawable.common_icon_set2_white);
            mTitle.setTextColor(isDayMode ? Color.parseColor("#FF232323") : 0xffffffff);
            mQcFlPassPresent.setBackgroundResource(isDayMode ? R.drawable.vitaldate_lifeday_img1_2: R.drawable.vitaldate_lifeday_img1);
            mQcTvPassPresent.setTextColor(isDayMode ? Color.parseColor("#FF3C3C43") : 0xffffffff);

        }
    }

    /**
     * Each count helper multiplies a fixed per-year figure by the whole years left; an age above
     * the target would give a negative result, but buildContentRes only calls them below the
     * target.
     */
    private int calcParent(int nowYear, int targetYear) {
        return 2 * (targetYear - nowYear);
    }

    /**
     * Twelve per year left; 50 years gives 600.
     */
    private int calcSalary(int nowYear, int targetYear) {
        return 12 * (targetYear - nowYear);
    }

    /**
     * 96 per year left; 50 years gives 4,800.
     */
    private int calcWeekend(int nowYear, int targetYear) {
        return 96 * (targetYear - nowYear);
    }

    /**
     * Four per year left; 15 years gives 60.
     */
    private int calcTravale(int nowYear, int targetYear) {
        return 4 * (targetYear - nowYear);
    }

    /**
     * 365 per year left, ignoring leap days; 15 years gives 5,475.
     */
    private int calcRead(int nowYear, int targetYear) {

        return (365) * (targetYear - nowYear);
    }

    @Override
    protected String getAppId() {
        return "55";
    }

    @Override
    protected void lazyLoad() {

    }
}
