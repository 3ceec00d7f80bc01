/*
 * A FrameLayout that shows how far the current time is from an important day, either ticking each
 * second as days/hours/minutes/seconds (DHMS) or as a static years/months/days breakdown (YMD).
 * countType 1 measures toward mDateTime and countType 0 measures up from mForwardDateTime. Callers
 * set the dates, direction and style through the setters, then call start() for DHMS or
 * setTimeStyle(YMD) for YMD. In DHMS each tick runs on the one shared mUiHandler: a nested
 * Runnable redraws the digits and posts itself again one second later. pause(), release(),
 * changeCountDirection and switching to YMD stop the chain by clearing every pending callback on
 * that handler.
 */
package com.calvovo.module_importantday.widget.countdown;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.ui.dialog.TimeTypeDialog;

import java.lang.ref.WeakReference;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * 重要日界面使用的倒计时布局
 *
 */
public class ImportantDayCountView extends FrameLayout {

    /**
     * State codes passed to OnCountdownListener: COUNTING while the target is still ahead,
     * FINISHED while it is the target day but the moment has passed, OVER once that whole day has
     * ended.
     */
    public static final int STATE_COUNTING = 0;
    public static final int STATE_FINISHED = 1;
    public static final int STATE_OVER = 2;
    private static final String DEFAULT_TODAY_TEXT;
    private static final String DEFAULT_OVER_TEXT;

    /**
     * Target moment for countType 1; setting it does not redraw, so start() or a style change must
     * follow.
     */
    public LocalDateTime mDateTime;
    /**
     * Starting moment for countType 0, which counts upward from it.
     */
    public LocalDateTime mForwardDateTime;
    /**
     * 1 measures toward mDateTime and 0 counts up from mForwardDateTime; any other value makes
     * start() and calculateYmdData do nothing.
     */
    public int countType = 1;
    public TimeTypeDialog.TimeStyle timeStyle = TimeTypeDialog.TimeStyle.DHMS;

    private TextView mQcTvDatetimeDay;
    private TextView mQcTvDatetimeHour;
    private TextView mQcTvDatetimeMinute;
    private TextView mQcTvDatetimeSecond;

    private TextView mQcTvDatetimeYear;
    private TextView mQcTvDatetimeMonth;
    private TextView mQcTvDatetimeDayYmd;
    private TextView mTabYear;
    private TextView mTabMonth;
    private TextView mTabDayYmd;

    private View mQcLlDatetimeDhms;
    private View mQcLlDatetimeYmd;
    private TextView mQcTvTodayOrFinish;

    private String mTodayText = DEFAULT_TODAY_TEXT;
    private String mOverText = DEFAULT_OVER_TEXT;

    /**
     * Last YMD breakdown; kept unchanged when calculateYmdData finds no date for the current
     * direction.
     */
    private int remindYear;
    private int remindMonth;
    private int remindDay;

    private String mRepeatType;
    private int mRepeatValue;

    /**
     * One handler is shared by all three runnables, so removeCallbacksAndMessages(null) cancels
     * whichever tick is pending; the no-argument constructor binds it to the looper of the
     * constructing thread.
     */
    private Handler mUiHandler;
    private CountdownRunnable mCountdownRunnable;
    private CountdownTodayRunnable mCountdownTodayRunnable;
    private ForwardCountRunnable mForwardCountRunnable;
    private OnCountdownListener onCountdownListener;

    static {
        // Resolved once at class load; setTodayText and setOverText override them per instance.
        DEFAULT_TODAY_TEXT = BaseApplication.getStr(R.string.importantDay_theCoupleLead_today);
        DEFAULT_OVER_TEXT = BaseApplication.getStr(R.string.repeat_finished);
    }

    public ImportantDayCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ImportantDayCountView(Context context) {
        this(context, null);
    }

    public ImportantDayCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_countdown_view, this);

        mQcTvDatetimeDay = findViewById(R.id.qc_tv_day);
        mQcTvDatetimeHour = findViewById(R.id.qc_tv_hour);
        mQcTvDatetimeMinute = findViewById(R.id.qc_tv_minute);

        mQcTvDatetimeYear = findViewById(R.id.qc_tv_year);
        mTabYear = findViewById(R.id.tv_tab_year);
        mTabMonth = findViewById(R.id.tv_tab_month);
        mTabDayYmd = findViewById(R.id.tv_tab_day_ymd);
        mQcTvDatetimeMonth = findViewById(R.id.qc_tv_month);
        mQcTvDatetimeDayYmd = findViewById(R.id.qc_tv_day_ymd);

        mQcTvDatetimeSecond = findViewById(R.id.qc_tv_second);
        mQcTvTodayOrFinish = findViewById(R.id.qc_tv_today_or_finish);
        mQcLlDatetimeDhms = findViewById(R.id.qc_ll_time_zone);
        mQcLlDatetimeYmd = findViewById(R.id.qc_ll_time_zone_ymd);

        // The today and forward runnables are created up front, while CountdownRunnable is created
        // lazily in start().
        mUiHandler = new Handler();
        mCountdownTodayRunnable = new CountdownTodayRunnable(this);
        mForwardCountRunnable = new ForwardCountRunnable(this);

        // timeStyle still holds its DHMS default here, so this only sets container visibility.
        changeTimeStyleView();
    }

    /**
     * Only stores the value; the display changes on the next start() or updateYmdContainer.
     */
    public void setDateTime(LocalDateTime datetime) {
        mDateTime = datetime;
    }

    /**
     * Fills remindYear/Month/Day with the absolute distance between now and the active date, with
     * the earlier moment always passed first so fields are non-negative.
     */
    private void calculateYmdData() {
        LocalDateTime currentDateTime = LocalDateTime.now();

        Period period = null;
        if (countType == 1 && mDateTime != null) {
            if (currentDateTime.isBefore(mDateTime)) {
                period = new Period(currentDateTime, mDateTime);
            } else {
                period = new Period(mDateTime, currentDateTime);
            }
        } else if (countType == 0 && mForwardDateTime != null) {
            if (mForwardDateTime.compareTo(currentDateTime) > 0) {
                period = new Period(currentDateTime, mForwardDateTime);
            } else {
                period = new Period(mForwardDateTime, currentDateTime);
            }
        }
        if (period == null) {
            return;
        }

        // The standard period type splits days into weeks, so they are folded back: 2 months, 1
        // week and 3 days gives remindMonth 2 and remindDay 10.
        remindDay = (period.getWeeks() * 7) + period.getDays();
        remindMonth = period.getMonths();
        remindYear = period.getYears();
    }

    public void setForwardDateTime(LocalDateTime forwardDateTime) {
        this.mForwardDateTime = forwardDateTime;
    }

    /**
     * Unlike setCountType, this cancels the running tick and redraws at once in the current style;
     * calling it with the current value does nothing.
     */
    public void changeCountDirection(int countType) {
        if (this.countType == countType) {
            return;
        }
        this.countType = countType;
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        if (timeStyle == TimeTypeDialog.TimeStyle.YMD) {
            updateYmdContainer();
        } else {
            start();
        }
    }

    /**
     * Switching to DHMS does not start ticking by itself; start() has to be called.
     */
    public void setTimeStyle(TimeTypeDialog.TimeStyle timeStyle) {
        this.timeStyle = timeStyle;
        // YMD has no per-second tick, so pending DHMS ticks are dropped.
        if (timeStyle == TimeTypeDialog.TimeStyle.YMD && mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        changeTimeStyleView();
    }

    private void changeTimeStyleView() {
        if (mQcTvDatetimeDay == null) {
            return; // not initialized
        }
        switch (timeStyle) {
            case DHMS: {
                mQcLlDatetimeDhms.setVisibility(VISIBLE);
                mQcLlDatetimeYmd.setVisibility(GONE);
                return;
            }
            case YMD: {
                mQcLlDatetimeDhms.setVisibility(GONE);
                mQcLlDatetimeYmd.setVisibility(VISIBLE);
                updateYmdContainer();
                return;
            }
            // Any other style leaves visibility as it was.
            default: {
                return;
            }
        }
    }

    /**
     * Hides leading zero units: 0 years, 2 months, 5 days shows only month and day, and all three
     * at zero shows the today text instead.
     */
    private void updateYmdContainer() {
        calculateYmdData();
        mQcLlDatetimeYmd.setVisibility(VISIBLE);

        mQcTvDatetimeYear.setVisibility(remindYear > 0 ? VISIBLE : GONE);
        mTabYear.setVisibility(remindYear > 0 ? VISIBLE : GONE);
        // Reset to visible first so units hidden by an earlier, smaller breakdown reappear; a zero
        // month is still shown when years is non-zero.
        mTabMonth.setVisibility(VISIBLE);
        mQcTvDatetimeMonth.setVisibility(VISIBLE);
        mTabDayYmd.setVisibility(VISIBLE);
        mQcTvDatetimeDayYmd.setVisibility(VISIBLE);
        mQcTvTodayOrFinish.setVisibility(GONE);
        if (remindYear == 0) {
            mTabMonth.setVisibility(remindMonth > 0 ? VISIBLE : GONE);
            mQcTvDatetimeMonth.setVisibility(remindMonth > 0 ? VISIBLE : GONE);
            if (remindMonth == 0) {
                mTabDayYmd.setVisibility(remindDay > 0 ? VISIBLE : GONE);
                mQcTvDatetimeDayYmd.setVisibility(remindDay > 0 ? VISIBLE : GONE);
                // 年月日全0
                if (remindDay == 0) {
                    mQcTvTodayOrFinish.setVisibility(VISIBLE);
                    mQcTvTodayOrFinish.setText(mTodayText);
                }
            }
        }
        mQcTvDatetimeYear.setText(String.valueOf(remindYear));
        mQcTvDatetimeMonth.setText(String.valueOf(remindMonth));
        mQcTvDatetimeDayYmd.setText(String.valueOf(remindDay));
    }

    /**
     * Stores the direction without cancelling ticks or redrawing; changeCountDirection does both.
     */
    public void setCountType(int countType) {
        this.countType = countType;
    }

    /**
     * Does nothing unless the style is DHMS, since only that style refreshes every second.
     */
    public void start() {
        // 只有时分秒样式需要每秒刷新
        if (timeStyle != TimeTypeDialog.TimeStyle.DHMS) {
            return;
        }
        if (countType == 1 && mDateTime != null) {
            // Last millisecond of the 24 hours starting at mDateTime; until then the target is not
            // treated as over.
            LocalDateTime tomorrowLocalDateTime = mDateTime.plusDays(1).minusMillis(1);
            LocalDateTime nowLocalDateTime = LocalDateTime.now();

            // 比较:未结束
            if (tomorrowLocalDateTime.compareTo(nowLocalDateTime) > 0) {
                // Days.daysBetween counts whole days and truncates, so 23 hours ahead gives 0 and
                // 23 hours behind gives 0 too.
                int days = Days.daysBetween(nowLocalDateTime, mDateTime).getDays();
                if (days > 0) {
                    mQcTvTodayOrFinish.setVisibility(INVISIBLE);
                    mQcLlDatetimeDhms.setVisibility(VISIBLE);
                    if (mCountdownRunnable == null) {
                        mCountdownRunnable = new CountdownRunnable(this);
                    }
                    showCountdownView(nowLocalDateTime, mDateTime, mCountdownRunnable);
                } else if (days == 0) {
                    // Within the same day window: still ahead shows the live countdown, already
                    // passed shows the today text and hands over to CountdownTodayRunnable.
                    if (mDateTime.compareTo(nowLocalDateTime) > 0) {
                        if (mCountdownRunnable == null) {
                            mCountdownRunnable = new CountdownRunnable(this);
                        }
                        showCountdownView(nowLocalDateTime, mDateTime, mCountdownRunnable);
                    }else {
                        mQcLlDatetimeDhms.setVisibility(GONE);
                        mQcTvTodayOrFinish.setVisibility(VISIBLE);
                        mQcTvTodayOrFinish.setText(mTodayText);
                        if (mUiHandler == null) {
                            mUiHandler = new Handler();
                        }
                        mUiHandler.postDelayed(mCountdownTodayRunnable, 1000);
                    }
                }
            } else {
                // The whole target day has passed, so the over text is shown and no tick is
                // scheduled.
                mQcLlDatetimeDhms.setVisibility(GONE);
                mQcTvTodayOrFinish.setVisibility(VISIBLE);
                mQcTvTodayOrFinish.setText(mOverText);
            }
        } else if (countType == 0 && mForwardDateTime != null) {
            // 正序时间压缩到天
            if (mForwardCountRunnable == null) {
                mForwardCountRunnable = new ForwardCountRunnable(this);
            }
            mQcLlDatetimeDhms.setVisibility(VISIBLE);
            mQcTvTodayOrFinish.setVisibility(INVISIBLE);
            // Arguments run from the start date to now, so the displayed value grows; dayTime()
            // folds years and months into the day count.
            showCountdownView(mForwardDateTime, LocalDateTime.now(), mForwardCountRunnable);
        }
    }

    /**
     * Keeps the handler so a later start() resumes on it.
     */
    public void pause() {
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Drops the handler as well; showCountdownView and start() create a new one if counting is
     * started again.
     */
    public void release() {
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
            mUiHandler = null;
        }
    }

    public void setTodayText(String todayText) {
        mTodayText = todayText;
    }

    public void setOverText(String overText) {
        mOverText = overText;
    }

    /**
     * Draws the gap between the two moments and schedules runnable for one second later, so each
     * tick that calls it keeps the chain going.
     */
    private void showCountdownView(LocalDateTime localDateTime, LocalDateTime nowLocalDateTime, Runnable runnable) {
        mQcLlDatetimeDhms.setVisibility(VISIBLE);
        Period period;
        // Orders the arguments so the period is never negative whichever moment is earlier.
        if (nowLocalDateTime.isBefore(localDateTime)) {
            // dayTime() has no year, month or week fields, so a gap of 40 days shows as 40 days.
            period = new Period(nowLocalDateTime, localDateTime, PeriodType.dayTime());
        } else {
            period = new Period(localDateTime, nowLocalDateTime, PeriodType.dayTime());
        }

        int days = period.getDays();
        int hours = period.getHours();
        int minutes = period.getMinutes();
        int seconds = period.getSeconds();
        // Pads to two digits: 3 days 4 h 5 min 6 s shows as 03 04 05 06, while 120 days stays 120.
        mQcTvDatetimeDay.setText(days < 10 ? "0" + days : String.valueOf(days));
        mQcTvDatetimeHour.setText(hours < 10 ? "0" + hours : String.valueOf(hours));
        mQcTvDatetimeMinute.setText(minutes < 10 ? "0" + minutes : String.valueOf(minutes));
        mQcTvDatetimeSecond.setText(seconds < 10 ? "0" + seconds : String.valueOf(seconds));

        // Recreated after release() so ticking can resume.
        if (mUiHandler == null) {
            mUiHandler = new Handler();
        }
        mUiHandler.postDelayed(runnable, 1000);
    }

    public void setOnCountdownListener(OnCountdownListener onCountdownListener) {
        this.onCountdownListener = onCountdownListener;
    }

    /**
     * Per-second tick for countType 1 while the target lies ahead; it holds the view weakly so a
     * pending post does not keep the view alive.
     */
    private static class CountdownRunnable implements Runnable {
        WeakReference<ImportantDayCountView> reference;

        CountdownRunnable(ImportantDayCountView countView) {
            reference = new WeakReference<>(countView);
        }

        @Override
        public void run() {
            ImportantDayCountView importantDayCountView = reference.get();
            if (importantDayCountView == null) {
                return;
            }
            LocalDateTime nowLocalDateTime = LocalDateTime.now();

            // Same whole-day test as in start(): zero means the target is less than a day away in
            // either direction.
            int dayCount = Days.daysBetween(nowLocalDateTime, importantDayCountView.mDateTime).getDays();
            if (dayCount == 0) {
                // 还有没过时分秒，进倒计时
                if (importantDayCountView.mDateTime.compareTo(nowLocalDateTime) > 0) {
                    importantDayCountView.mQcTvTodayOrFinish.setVisibility(INVISIBLE);
                    importantDayCountView.showCountdownView(nowLocalDateTime, importantDayCountView.mDateTime, this);
                    if (importantDayCountView.onCountdownListener != null) {
                        importantDayCountView.onCountdownListener.onCountdownStateFetch(STATE_COUNTING);
                    }
                } else {
                    // The target moment just passed, so the view switches to the today text and
                    // CountdownTodayRunnable takes over the ticking.
                    importantDayCountView.mQcLlDatetimeDhms.setVisibility(GONE);
                    importantDayCountView.mQcTvTodayOrFinish.setVisibility(VISIBLE);
                    importantDayCountView.mQcTvTodayOrFinish.setText(importantDayCountView.mTodayText);
                    importantDayCountView.mUiHandler.postDelayed(importantDayCountView.mCountdownTodayRunnable, 1000);
                    if (importantDayCountView.onCountdownListener != null) {
                        importantDayCountView.onCountdownListener.onCountdownStateFetch(STATE_FINISHED);
                    }
                }
            } else if (nowLocalDateTime.compareTo(importantDayCountView.mDateTime) > 0) {
                // 时间已结束，停止倒计时
                importantDayCountView.mQcTvTodayOrFinish.setVisibility(VISIBLE);
                // More than a day past the target: all pending ticks are cleared, so the chain
                // stops here.
                importantDayCountView.mQcTvTodayOrFinish.setText(importantDayCountView.mOverText);
                importantDayCountView.mUiHandler.removeCallbacksAndMessages(null);
                if (importantDayCountView.onCountdownListener != null) {
                    importantDayCountView.onCountdownListener.onCountdownStateFetch(STATE_OVER);
                }
            } else {
                // Target still at least a day ahead; keep counting down.
                importantDayCountView.mQcTvTodayOrFinish.setVisibility(INVISIBLE);
                importantDayCountView.showCountdownView(nowLocalDateTime, importantDayCountView.mDateTime, this);
                if (importantDayCountView.onCountdownListener != null) {
                    importantDayCountView.onCountdownListener.onCountdownStateFetch(STATE_COUNTING);
                }
            }
        }
    }

    /**
     * Runs during the 24 hours after the target, re-posting itself each second until that day
     * ends; it reports STATE_FINISHED on every tick.
     */
    private static class CountdownTodayRunnable implements Runnable {
        WeakReference<ImportantDayCountView> reference;

        CountdownTodayRunnable(ImportantDayCountView countView) {
            reference = new WeakReference<>(countView);
        }

        @Override
        public void run() {
            ImportantDayCountView importantDayCountView = reference.get();
            if (importantDayCountView == null) {
                return;
            }
            importantDayCountView.mQcLlDatetimeDhms.setVisibility(GONE);
            LocalDateTime mNowLocalDateTime = LocalDateTime.now();
            // Same end-of-day bound that start() uses.
            LocalDateTime mTomorrowLocalDateTime = importantDayCountView.mDateTime.plusDays(1).minusMillis(1);
            // Past the end of the target day: shows the over text, reports STATE_OVER and does not
            // re-post, which ends the chain.
            if (mNowLocalDateTime.compareTo(mTomorrowLocalDateTime) > 0) {
                importantDayCountView.mQcLlDatetimeDhms.setVisibility(GONE);
                importantDayCountView.mQcTvTodayOrFinish.setVisibility(VISIBLE);
                importantDayCountView.mQcTvTodayOrFinish.setText(importantDayCountView.mOverText);
                if (importantDayCountView.onCountdownListener != null) {
                    importantDayCountView.onCountdownListener.onCountdownStateFetch(STATE_OVER);
                }
            } else {
                importantDayCountView.mQcLlDatetimeDhms.setVisibility(GONE);
                importantDayCountView.mQcTvTodayOrFinish.setVisibility(VISIBLE);
                importantDayCountView.mQcTvTodayOrFinish.setText(importantDayCountView.mTodayText);
                importantDayCountView.mUiHandler.postDelayed(this, 1000);
                if (importantDayCountView.onCountdownListener != null) {
                    importantDayCountView.onCountdownListener.onCountdownStateFetch(STATE_FINISHED);
                }

            }
        }
    }

    /**
     * Count-up tick for countType 0; it has no end condition and reports nothing to the listener,
     * so only clearing the handler stops it.
     */
    private static class ForwardCountRunnable implements Runnable {
        WeakReference<ImportantDayCountView> reference;

        ForwardCountRunnable(ImportantDayCountView countView) {
            reference = new WeakReference<>(countView);
        }

        @Override
        public void run() {
            ImportantDayCountView importantDayCountView = reference.get();
            if (importantDayCountView == null) {
                return;
            }
            importantDayCountView.mQcTvTodayOrFinish.setVisibility(INVISIBLE);
            importantDayCountView.mQcLlDatetimeDhms.setVisibility(VISIBLE);
            importantDayCountView.showCountdownView(importantDayCountView.mForwardDateTime, LocalDateTime.now(), this);
        }
    }

    /**
     * Receives the STATE_ constants from the countdown runnables; no listener call happens for
     * count-up or YMD.
     */
    public interface OnCountdownListener {

        /**
         * @param state See {@link #STATE_COUNTING} {@link #STATE_FINISHED} {@link #STATE_OVER}.
         */
        void onCountdownStateFetch(int state);
    }

    public void setRepeatType(String repeatType) {
        this.mRepeatType = repeatType;
    }

    public void setRepeatValue(int repeatValue) {
        this.mRepeatValue = repeatValue;
    }

    public int getCountType() {
        return countType;
    }

    /**
     * True once mDateTime is at or before now, and false while it is unset; unlike start(), it
     * does not give the target day a 24-hour window.
     */
    public boolean isOverTime(){
        boolean isOver = false;
        if (mDateTime != null) {
            LocalDateTime now = LocalDateTime.now();
            isOver = mDateTime.isBefore(now) || mDateTime.isEqual(now);
        }
        return isOver;
    }

}
