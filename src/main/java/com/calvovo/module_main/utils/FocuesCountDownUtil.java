/*
 * Drives one focus session's on-screen timer for three modes chosen by the session's focus type: a
 * countdown from a full time, a count-up, or repeated tomato cycles with optional rests. The timer
 * is a TextView showing mm:ss and an ImageView whose round skin background spins while time runs.
 * Elapsed time is kept as accumulated milliseconds that a 33 ms CountDownTimer advances from
 * wall-clock deltas, so stops and restarts continue from the same total, and each new whole second
 * redraws the text and reaches the listener. Callers seed it with setCurrentSeconds or
 * resumeFouces, start and stop it through startAnimate and stopAnimate, and call onDestroy to
 * cancel both timers. When a countdown ends or the last tomato cycle finishes, the session object
 * and the local focus cache get events and an end time, and the result is posted to the server.
 * The tomato path can also run a rest timer that restarts focus on its own.
 */
package com.calvovo.module_main.utils;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_main.R;
import com.calvovo.module_main.net.MainAPIService;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 专注帮助类
 */
public class FocuesCountDownUtil {

    /**
     * Values compared with getFocusType(); any other value falls through to the count-up display
     * in setCurrentSeconds and matches no case in setTimeText.
     */
    public static final int FOUCES_TYPE_COUNTDOWN = 1; // 倒计时
    public static final int FOUCES_TYPE_CLOCK = 2; // 正计时
    public static final int FOUCES_TYPE_TOMOTO = 3; // 番茄钟

    private Context context;
    private TextView textView;
    private ImageView imageView;
    private CountDownTimer mCountDownTimer; // 倒计时
    private CountDownTimer mCountDownTimerRest; // 休息倒计时
    private ObjectAnimator animator; // 旋转动画
    private FoucesFinish foucesFinish; // 专注信息
    private String id = null; // 保存专注的日程或者待办ID
    /**
     * Whole seconds last drawn; startAnimate zeroes it, the next tick restores it, and the tomato
     * branch may set it to a cycle boundary.
     */
    private long secondNum; // 计时秒数
    private boolean isCounting = false; // 是否在计时/倒计时
    private boolean isRest = false; // 是否在休息中
    private boolean isFail = false; // 专注结束是否存储失败
    /**
     * Holds accumulated focus time in milliseconds rather than a clock reading; null means nothing
     * has been seeded, and startAnimate then starts from zero.
     */
    private Long currentTimeStamp; // 当前时间戳
    /**
     * Wall-clock milliseconds of the last tick; stopAnimate nulls it so the next startAnimate
     * re-reads the clock and the stopped span is not added to currentTimeStamp.
     */
    private Long previousTimeStamp; // 上一次时间戳
    /**
     * Elapsed seconds at the latest resume or post-rest restart; the tick divides it by the cycle
     * length to learn which tomato cycle was running when counting restarted.
     */
    private long startTemSeconds = 0; // 每一次启动定时器的秒数
    private long startTemEventTime = 0; // 每一次开始的时间
    private OnCountDownCallBackListener onCountDownCallBackListener; // 回调函数

    /**
     * The background is applied here so the ring shows before any timer starts.
     */
    public FocuesCountDownUtil(Context context, FoucesFinish foucesFinish, TextView textView, ImageView imageView) {
        this.context = context;
        this.textView = textView;
        this.imageView = imageView;
        this.foucesFinish = foucesFinish;
        setUpFocuesimage();
    }

    /**
     * The tick only advances secondNum, redraws the text and runs the tomato logic when a listener
     * is set; without one, milliseconds still accumulate but nothing is shown.
     */
    public void setOnCountDownCallBackListener(OnCountDownCallBackListener onCountDownCallBackListener) {
        this.onCountDownCallBackListener = onCountDownCallBackListener;
    }

    /**
     * Set true when posting the finished session fails, either by a network error or by an
     * unsuccessful result; nothing in this class resets it.
     */
    public boolean isFail() {
        return isFail;
    }

    /**
     * restCountDown sets this and its onFinish clears it; setRest lets callers change it directly.
     */
    public boolean isRest() {
        return isRest;
    }

    public void setRest(boolean rest) {
        isRest = rest;
    }


    /**
     * 设置当前已进行时间
     *
     * @param seconds 秒
     */
    public void setCurrentSeconds(long seconds) {
        // Seeds the accumulated milliseconds and the shown second, so a later startAnimate
        // continues from here instead of from zero.
        currentTimeStamp = seconds * 1000;
        secondNum = seconds;
        long showSeconds;
        // 倒计时
        if (foucesFinish.getFocusType() == FOUCES_TYPE_COUNTDOWN) {
            // Countdown shows what is left: a full time of 30 minutes with 125 s used gives 1800 -
            // 125 = 1675, drawn as 27:55.
            showSeconds = foucesFinish.getFullTime() * 60 - secondNum;
        } else if (foucesFinish.getFocusType() == FOUCES_TYPE_TOMOTO) {
            TomotoSet tomotoSet = foucesFinish.getTomotoSet();
            if (tomotoSet != null) {
                int foucesTime = tomotoSet.getFoucesTime();
                long temFoucesTime = foucesTime * 60;
                long currentTime = secondNum;
                // Tomato shows the time left in the current cycle: a 25-minute cycle (1500 s) at
                // 1600 s gives 1500 - 100 = 1400, drawn as 23:20; exactly on a boundary such as
                // 1500 s it shows the full 25:00.
                long countDownTime = temFoucesTime - currentTime % temFoucesTime;
                long ms = countDownTime / 60;
                long ss = countDownTime % 60;
                textView.setText(DateUtils.getZeroInt(ms) + ":" + DateUtils.getZeroInt(ss));
                return;
            } else {
                // Without a tomato setting the display falls through and shows 00:00.
                showSeconds = 0;
            }
        } else {
            // Count-up and any unknown type show the elapsed seconds as they are.
            showSeconds = secondNum;
        }

        long mss = showSeconds / 60;
        long sss = showSeconds % 60;
        if (textView != null) {
            textView.setText(DateUtils.getZeroInt(mss) + ":" + DateUtils.getZeroInt(sss));
        }
    }

    /**
     * 恢复专注
     */
    public void resumeFouces() {
        if (foucesFinish != null) {
            // The text is redrawn from the stored seconds first, so it is right even when the
            // timer is not started below.
            setCurrentSeconds(foucesFinish.getUseTimeSeconds());
            // 专注暂停的时候暂停动画
            if (foucesFinish.getEventList() != null
                    && foucesFinish.getEventList().size() > 0
                    && "1".equals(foucesFinish.getEventList().get(foucesFinish.getEventList().size() - 1).getEventType())) {
                // Only the last event is checked; earlier events do not matter.
                return;
            }
            // Clears any foreground bitmap so only the round background is visible while it spins.
            imageView.setImageBitmap(null);
            // 没有开始专注直接返回
            if (!foucesFinish.isStart()) {
                return;
            }
            // Captured before startAnimate zeroes secondNum; the tomato tick compares against it
            // to detect a finished cycle.
            startTemSeconds = secondNum;
            startTemEventTime = DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
            startAnimate();
        }
    }

    /**
     * 重置计时器
     */
    public void resetTimer() {
        // Only the focus timer is cancelled here; a running rest timer is left alone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        isCounting = false;
        mCountDownTimer = null;
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Cancels the focus timer, the rest timer and the spin, so no tick or rest finish fires
        // after teardown.
        isCounting = false;
        resetTimer();
        if (mCountDownTimerRest != null) {
            mCountDownTimerRest.cancel();
        }
        ObjectrotationAnimStop();
    }


    /**
     * 停止动画
     */
    public void stopAnimate() {
        // Nulling the baseline makes the next startAnimate read a fresh clock, so the time spent
        // stopped is not counted.
        previousTimeStamp = null;
        resetTimer();
        isCounting = false;
        ObjectrotationAnimStop();
    }

    /**
     * 开始动画
     */
    public void startAnimate() {
        isCounting = true;
        resetTimer();
        // A first start with nothing seeded begins at zero; a seeded or resumed start keeps
        // currentTimeStamp and re-reads the clock only when the baseline was cleared.
        if (currentTimeStamp == null) {
            currentTimeStamp = 0l;
            previousTimeStamp = System.currentTimeMillis();
        } else {
            if (previousTimeStamp == null) {
                previousTimeStamp = System.currentTimeMillis();
            }
        }
        // 100天时长
        long time = 100L * 24 * 3600 * 1000;
        // Reset to 0 so the first tick after any restart passes the elapsedSeconds > secondNum check and
        // redraws at once. Resuming at 125000 ms reports 125 on that first tick.
        secondNum = 0;
        // Milliseconds come from System.currentTimeMillis deltas rather than from the tick count,
        // so late or skipped ticks lose no time; the 33 ms interval only bounds how late a new
        // second is noticed, and onFinish stays empty because completion is found from elapsed
        // seconds.
        mCountDownTimer = new CountDownTimer(time, 33) {

            @Override
            public void onTick(long millisUntilFinished) {
                Long currentTime = System.currentTimeMillis();
                // Adds the wall-clock gap since the previous tick: ticks at 10,000 and 10,040 ms
                // add 40 ms.
                currentTimeStamp = (currentTime - previousTimeStamp) + currentTimeStamp;
                previousTimeStamp = currentTime;
                long elapsedSeconds = currentTimeStamp / 1000;
                if (onCountDownCallBackListener != null) {
                    // Acts only once per new whole second, so the text and the listener run about
                    // once a second despite the 33 ms ticks.
                    if (elapsedSeconds > secondNum) {

                        secondNum = elapsedSeconds;
                        // 番茄钟
                        if (FOUCES_TYPE_TOMOTO == foucesFinish.getFocusType()) {
                            TomotoSet tomotoSet = foucesFinish.getTomotoSet();
                            // Without a tomato setting, a tomato session's ticks neither redraw
                            // nor reach the listener.
                            if (tomotoSet != null) {
                                int tomotoMinute = tomotoSet.getFoucesTime();
                                // Compares the cycle index at the last start with the index now:
                                // 25-minute cycles (1500 s) started at 0 s stay at index 0 until
                                // secondNum reaches 1500, where the index becomes 1 and the branch
                                // below runs.
                                int lastTomoto = (int) (startTemSeconds / (tomotoMinute * 60));
                                int tomotoCount = (int) (secondNum / (tomotoMinute * 60));
                                // 执行了一次番茄钟停止或者休息
                                if (lastTomoto != tomotoCount) {
                                    // 先停止计时
                                    stopAnimate();
                                    // Counts exactly one finished cycle past the one running at
                                    // start, even if several boundaries passed: 3100 s gives index
                                    // 2 but a count of 1.
                                    tomotoCount = lastTomoto + 1;
                                    // 停止的番茄钟次数等于专注总次数
                                    if (tomotoCount == tomotoSet.getTomotoNum()) {
                                        textView.setText("00:00");
                                        // 停止铃声
                                        FoucesAudioPlayer.getInstance(context).stop();
                                        // 番茄钟全部结束
                                        tomotoFinishAll(tomotoSet, tomotoMinute, tomotoSet.getTomotoNum());
                                    } else {
                                        textView.setText("00:00");
                                        // 再设置成为下一次开始
                                        currentTimeStamp = tomotoMinute * tomotoCount * 60 * 1000L;
                                        secondNum = tomotoMinute * tomotoCount * 60L;
                                        // Both the live session and the persisted cache record the
                                        // completed count and a use time of 1 × 25 = 25, so a
                                        // restored session sees the same totals.
                                        foucesFinish.setFocusNum(String.valueOf(tomotoCount));
                                        FoucesFinish foucesCache = FoucesClockCacheUtil.getFoucesCache();
                                        foucesCache.setFocusNum(String.valueOf(tomotoCount));
                                        foucesCache.setUseTime(tomotoCount * tomotoSet.getFoucesTime());
                                        FoucesClockCacheUtil.putFoucesCache(foucesCache);
                                        // 番茄钟休息或者暂停处理
                                        tomotoRestOrPause(tomotoCount, tomotoSet);
                                    }
                                } else {
                                    // Within a cycle, the text shows the cycle's remaining time
                                    // while the listener receives the total elapsed seconds.
                                    setTimeText(secondNum);
                                    onCountDownCallBackListener.onCountDown(secondNum);
                                }
                            }
                        } else {
                            // Countdown and count-up redraw and report each new second; the
                            // countdown end is detected inside setTimeText, and that final second
                            // is still reported.
                            setTimeText(secondNum);
                            onCountDownCallBackListener.onCountDown(secondNum);

                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mCountDownTimer.start();
        // The background is applied again on every start because the rest phase replaces it with
        // the rest colour.
        setUpFocuesimage();
        // A new animator is created on each start; stopAnimate cancels the one currently held in
        // animator.
        ObjectrotationAnim(imageView);
    }

    /**
     * 设置专注backgrond
     */
    private void setUpFocuesimage() {
        try {
            Drawable drawableFromOrignal = SkinDynamicUtil.getDynamicBgDrawable(context, "43", new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES));
            //创建一个代表位图缓存的文件的输出流
            File cacheFile = new File(context.getCacheDir(), "zdy_app_wallpaper_02.jpg");
            new FileOutputStream(cacheFile, true).close();
            // Bitmap skins are cropped to a circle, and colour skins are painted onto a 44 dp
            // square first so the same rounding applies; any other drawable type leaves the
            // background unchanged.
            if (drawableFromOrignal instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawableFromOrignal).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bitmap bitmapCircle = BitmapUtil.toRoundBitmap(bitmap);
                    imageView.setBackground(new BitmapDrawable(context.getResources(), bitmapCircle));
                }
            } else if (drawableFromOrignal instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) drawableFromOrignal;
                // 创建一个bitmap
                Bitmap bitmap = Bitmap.createBitmap(DpPxConvertUtil.dip2px(context, 44), DpPxConvertUtil.dip2px(context, 44), Bitmap.Config.ARGB_8888);
                //指定Bitmap中已经存在一个Canvas绘图对象
                Canvas canvas = new Canvas(bitmap);
                //在画布上绘制颜色 进行染色
                canvas.drawColor(colorDrawable.getColor());
                Bitmap bitmapCircle = BitmapUtil.toRoundBitmap(bitmap);
                imageView.setBackground(new BitmapDrawable(context.getResources(), bitmapCircle));
            }
        } catch (Exception e) {
            // A failure only prints a stack trace and leaves whatever background the view had.
            e.printStackTrace();
        }
    }


    /**
     * 休息设置专注backgrond
     */
    private void setUpRestImage() {
        // 创建一个bitmap
        Bitmap bitmap = Bitmap.createBitmap(DpPxConvertUtil.dip2px(context, 44), DpPxConvertUtil.dip2px(context, 44), Bitmap.Config.ARGB_8888);
        //指定Bitmap中已经存在一个Canvas绘图对象
        Canvas canvas = new Canvas(bitmap);
        //在画布上绘制颜色 进行染色
        canvas.drawColor(Color.parseColor("#FF0EB99E"));
        // Same 44 dp rounded square as the colour-skin path, but with a fixed colour that marks
        // the rest phase.
        Bitmap bitmapCircle = BitmapUtil.toRoundBitmap(bitmap);
        imageView.setBackground(new BitmapDrawable(context.getResources(), bitmapCircle));
    }


    /**
     * Redraws the text for the given elapsed seconds by focus type; it also detects the end of a
     * countdown and, when elapsed lands exactly on a cycle boundary, the end of a tomato cycle.
     */
    private void setTimeText(long elapsedSeconds) {
        if (foucesFinish != null) {
            switch (foucesFinish.getFocusType()) {
                case FOUCES_TYPE_COUNTDOWN:
                    long foucesMinute = foucesFinish.getFullTime();
                    // The countdown ends once elapsed reaches the full time: 30 minutes end at
                    // 1800 s, where the remaining time would otherwise reach zero or go negative.
                    if (foucesMinute * 60 <= elapsedSeconds) {
                        stopAnimate();
                        FoucesAudioPlayer.getInstance(context).stopPlay();
                        textView.setText("00:00");
                        // The end time goes into the persisted cache before the post; a successful
                        // post later clears that cache.
                        FoucesFinish foucesCache3 = FoucesClockCacheUtil.getFoucesCache();
                        foucesCache3.setEndTime(System.currentTimeMillis());
                        FoucesClockCacheUtil.putFoucesCache(foucesCache3);
                        foucesFnishNotice();
                        // 向服务器发送请求
                        foucesFinish.setEndTime(System.currentTimeMillis());
                        // Reports the full planned time, 1800 s for a 30-minute session, and
                        // passes -1 so getBundle leaves focusNum unchanged.
                        Bundle bundle = getBundle(foucesMinute * 60, -1, false);
                        sendStatics(bundle);
                        return;
                    }
                    // Remaining time: 1800 - 125 = 1675 s shows as 27:55.
                    long showSeconds = foucesMinute * 60 - elapsedSeconds;
                    long mss = showSeconds / 60;
                    long sss = showSeconds % 60;
                    if (textView != null) {
                        textView.setText(DateUtils.getZeroInt(mss) + ":" + DateUtils.getZeroInt(sss));
                    }
                    break;
                case FOUCES_TYPE_CLOCK:
                    // Count-up draws elapsed time directly: 125 s shows as 02:05.
                    long mss2 = elapsedSeconds / 60;
                    long sss2 = elapsedSeconds % 60;
                    if (textView != null) {
                        textView.setText(DateUtils.getZeroInt(mss2) + ":" + DateUtils.getZeroInt(sss2));
                    }
                    break;
                case FOUCES_TYPE_TOMOTO:
                    TomotoSet tomotoSet = foucesFinish.getTomotoSet();
                    if (tomotoSet != null) {
                        int foucesTime = tomotoSet.getFoucesTime();
                        long temFoucesTime = foucesTime * 60;
                        long currentTime = elapsedSeconds;
                        // tomotoNum is the number of whole cycles elapsed and remainder the
                        // seconds into the current one: 3200 s of 25-minute cycles gives 2 and
                        // 200, shown as 21:40.
                        long tomotoNum = elapsedSeconds / temFoucesTime;
                        long remainder = currentTime % temFoucesTime;
                        long countDownTime = temFoucesTime - remainder;
                        long ms = countDownTime / 60;
                        long ss = countDownTime % 60;
                        textView.setText(DateUtils.getZeroInt(ms) + ":" + DateUtils.getZeroInt(ss));
                        // Reached when elapsed sits exactly on a boundary while the tick saw no
                        // cycle change, for example when resuming at exactly 1500 s; the +1000 ms
                        // offset after a rest keeps it from running again for the cycle just
                        // finished.
                        if (tomotoNum > 0 && remainder == 0) {
                            // 暂停
                            stopAnimate();
                            if (tomotoNum == tomotoSet.getTomotoNum()) {
                                textView.setText("00:00");
                                // 停止铃声
                                FoucesAudioPlayer.getInstance(context).stop();
                                // 番茄钟全部结束
                                tomotoFinishAll(tomotoSet, foucesTime, tomotoNum);
                            } else {
                                foucesFinish.setFocusNum(String.valueOf(tomotoNum));
                                FoucesFinish foucesCache2 = FoucesClockCacheUtil.getFoucesCache();
                                foucesCache2.setFocusNum(String.valueOf(tomotoNum));
                                foucesCache2.setUseTime(tomotoSet.getFoucesTime() * tomotoNum);
                                FoucesClockCacheUtil.putFoucesCache(foucesCache2);
                                tomotoRestOrPause(tomotoNum, tomotoSet);
                            }
                        }

                    }
                    break;
            }
        }

    }

    /**
     * 所有番茄钟结束
     *
     * @param tomotoSet  : 番茄钟对象
     * @param minute     ：标准时间
     * @param tomotoNum2 : 累积番茄钟次数
     */
    private void tomotoFinishAll(TomotoSet tomotoSet, int minute, long tomotoNum2) {
        // Appends a finished-tomato event of type "3" and posts the whole session; the event
        // counts include those of the earlier run held by getAgin, so 4 cycles now after 2 earlier
        // report 6 and 25 × 6 = 150 minutes.
        List<SuspendList> suspendLists = foucesFinish.getEventList();
        if (suspendLists == null) {
            suspendLists = new ArrayList<>();
        }
        // 完成番茄钟
        SuspendList suspendList = new SuspendList();
        FoucesFinish agianData = foucesFinish.getAgin();
        if (agianData != null) {
            suspendList.setContent(BaseApplication.getStr(R.string.focusDetails_finishedXTomato, tomotoNum2 + StringUtils.parseInt(agianData.getFocusNum())));
            showNotifacation(tomotoNum2 + StringUtils.parseInt(agianData.getFocusNum()), false);
        } else {
            suspendList.setContent(BaseApplication.getStr(R.string.focusDetails_finishedXTomato, tomotoNum2));
            showNotifacation(tomotoNum2, false);
        }
        suspendList.setEventType("3");
        long overTime = 0;
        if (tomotoSet != null) {
            if (agianData != null) {
                overTime = minute * (StringUtils.parseInt(agianData.getFocusNum()) + tomotoNum2);
            } else {
                overTime = minute * tomotoNum2;
            }
            suspendList.setFocusMinute(String.valueOf(overTime));
            // The event carries the total both as minutes in a string and as seconds, for example
            // 150 and 9000.
            suspendList.setFocusSecenod(overTime * 60);
        }
        suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        suspendLists.add(suspendList);
        foucesFinish.setEventList(suspendLists);
        foucesFinish.setEndTime(System.currentTimeMillis()); // 结束时间
        // The posted duration is the planned total, minute × tomotoNum × 60 (25 × 4 × 60 = 6000
        // s), and focusNum becomes the planned count without the earlier run's count.
        Bundle bundle = getBundle(minute * tomotoSet.getTomotoNum() * 60, tomotoSet.getTomotoNum(), false);
        sendStatics(bundle);
    }

    /**
     * 番茄钟是否休息，还是结束
     *
     * @param tomotoNum ：一次番茄钟结束次数
     * @param tomotoSet ：番茄钟对象
     */
    private void tomotoRestOrPause(long tomotoNum, TomotoSet tomotoSet) {
        // 是否自动休息
        if (tomotoSet.isAutoRest()) {
            // With auto rest, the rest timer starts at once and the log gains two events: type "3"
            // for the finished cycle and type "5" for the rest start, both carrying cumulative
            // minutes.
            int foucesTime = tomotoSet.getFoucesTime();
            // 停止铃声
            FoucesAudioPlayer.getInstance(context).stopPlay();
            // 设置休息背景
            setUpRestImage();
            //展示休息倒计时
            restCountDown(tomotoNum, tomotoSet.getRestMinute() * 60 * 1000, tomotoSet.getFoucesTime());
            // 根据规则，完成了一次番茄钟加缓缓存并且带有休息属性
            List<SuspendList> suspendLists = foucesFinish.getEventList();
            if (suspendLists == null) {
                suspendLists = new ArrayList<>();
            }
            SuspendList suspendList = null;
            FoucesFinish agianFinish = foucesFinish.getAgin();
            // 完成番茄钟
            suspendList = new SuspendList();
            if (agianFinish != null) {
                suspendList.setContent(BaseApplication.getStr(R.string.focusDetails_finishedXTomato, tomotoNum + StringUtils.parseInt(agianFinish.getFocusNum())));
                showNotifacation(tomotoNum + StringUtils.parseInt(agianFinish.getFocusNum()), false);
            } else {
                suspendList.setContent(BaseApplication.getStr(R.string.focusDetails_finishedXTomato, tomotoNum));
                showNotifacation(tomotoNum, false);
            }
            long overTime = 0;
            if (tomotoSet != null) {
                if (agianFinish != null) {
                    // Cumulative minutes include the earlier run: with 25-minute cycles, 1 now and
                    // 2 earlier give 75.
                    overTime = foucesTime * (StringUtils.parseInt(agianFinish.getFocusNum()) + tomotoNum);
                } else {
                    overTime = foucesTime * tomotoNum;
                }
                suspendList.setFocusMinute(String.valueOf(overTime));
                suspendList.setFocusSecenod(overTime * 60);
            }
            suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
            suspendList.setEventType("3");

            suspendLists.add(suspendList);
            // 完成休息，提示开启第几个番茄钟
            suspendList = new SuspendList();
            if (foucesFinish.getAgin() != null) {
                suspendList.setContent(BaseApplication.getStr(R.string.focusDetails_startXrest, tomotoNum + StringUtils.parseInt(foucesFinish.getAgin().getFocusNum())));
            } else {
                suspendList.setContent(BaseApplication.getStr(R.string.focusDetails_startXrest, tomotoNum));
            }
            // The rest-start event reuses the same cumulative minutes, since no focus time passes
            // between the two events.
            suspendList.setFocusMinute(String.valueOf(overTime));
            suspendList.setFocusSecenod(overTime * 60);
            suspendList.setEventType("5");
            suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
            suspendLists.add(suspendList);
            foucesFinish.setEventList(suspendLists);
            // The cache receives the updated event list too, so a restored session has the same
            // log.
            FoucesFinish foucesCache = FoucesClockCacheUtil.getFoucesCache();
            foucesCache.setEventList(suspendLists);
            FoucesClockCacheUtil.putFoucesCache(foucesCache);
        } else {
            // 停止铃声
            FoucesAudioPlayer.getInstance(context).stopPlay();
            // Without auto rest, the timer stays stopped on 00:00 and only the finished-cycle
            // event is logged; counting continues only when startAnimate is called again.
            textView.setText("00:00");
            FoucesFinish foucesViewRecord = foucesFinish.getAgin();
            SuspendList suspendList = new SuspendList();
            if (foucesViewRecord != null) {
                suspendList.setContent(BaseApplication.getStr(R.string.focusDetails_finishedXTomato, tomotoNum + StringUtils.parseInt(foucesViewRecord.getFocusNum())));
                showNotifacation(tomotoNum + StringUtils.parseInt(foucesViewRecord.getFocusNum()), false);
            } else {
                suspendList.setContent(BaseApplication.getStr(R.string.focusDetails_finishedXTomato, tomotoNum));
                showNotifacation(tomotoNum, false);
            }
            if (tomotoSet != null) {
                int foucesTime = tomotoSet.getFoucesTime();
                long overTime = 0;
                if (foucesViewRecord != null) {
                    overTime = foucesTime * (StringUtils.parseInt(foucesViewRecord.getFocusNum()) + tomotoNum);
                } else {
                    overTime = foucesTime * tomotoNum;
                }

                suspendList.setFocusMinute(String.valueOf(overTime));
                suspendList.setFocusSecenod(overTime * 60);
            }

            suspendList.setEventType("3");
            suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
            List<SuspendList> suspendLists = foucesFinish.getEventList();
            if (suspendLists == null) {
                suspendLists = new ArrayList<>();
            }
            suspendLists.add(suspendList);
            foucesFinish.setEventList(suspendLists);
            FoucesFinish foucesCache = FoucesClockCacheUtil.getFoucesCache();
            foucesCache.setEventList(suspendLists);
            FoucesClockCacheUtil.putFoucesCache(foucesCache);
        }
    }

    /**
     * @param tomotoNum ：累计番茄钟次数
     * @param time      ：数字时间
     * @param minute    ：标准分钟时间
     */
    private void restCountDown(long tomotoNum, long time, int minute) {
        // Set before the timer starts, so isRest reads true for the whole rest.
        isRest = true;
        // Time is in milliseconds, for example 300,000 for a 5-minute rest; one-second ticks
        // suffice because the display changes once a second.
        mCountDownTimerRest = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is truncated to seconds: 299,400 ms shows as 04:59.
                long temVaule = millisUntilFinished / 1000;
                long mss = temVaule / 60;
                long sss = temVaule % 60;
                if (textView != null) {
                    textView.setText(DateUtils.getZeroInt(mss) + ":" + DateUtils.getZeroInt(sss));
                }

            }

            @Override
            public void onFinish() {
                isRest = false;
                // The notification opens the app's launch activity with the extra "focus" set, the
                // same intent that showNotifacation builds.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.putExtra("focus", true);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushNoticeUtils.sendNotification(BaseApplication.getStr(R.string.android_restTimeOver), context, contentIntent);
                SuspendList suspendList = new SuspendList();
                // 提示完成休息；开始第几个番茄钟
                List<SuspendList> suspendLists = foucesFinish.getEventList();
                if (suspendLists == null) {
                    suspendLists = new ArrayList<>();
                }

                FoucesFinish foucesViewRecord2 = foucesFinish.getAgin();
                if (foucesViewRecord2 != null) {
                    // Announces the next cycle, one past those finished: with 1 finished now and 2
                    // earlier it names cycle 4.
                    suspendList.setContent(BaseApplication.getStr(R.string.main_focus_start_tomato, tomotoNum + 1 + StringUtils.parseInt(foucesViewRecord2.getFocusNum())));
                } else {
                    suspendList.setContent(BaseApplication.getStr(R.string.main_focus_start_tomato, tomotoNum + 1));
                }

                // Type "4" marks the end of the rest, after the "3" and "5" events logged when the
                // rest began.
                suspendList.setEventType("4");

                long overTime = 0;
                if (foucesViewRecord2 != null) {
                    overTime = minute * (StringUtils.parseInt(foucesViewRecord2.getFocusNum()) + tomotoNum);
                } else {
                    overTime = minute * tomotoNum;
                }
                suspendList.setFocusMinute(String.valueOf(overTime));
                suspendList.setFocusSecenod(overTime * 60);
                suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
                suspendLists.add(suspendList);
                foucesFinish.setEventList(suspendLists);
                FoucesFinish foucesCache = FoucesClockCacheUtil.getFoucesCache();
                foucesCache.setEventList(suspendLists);
                FoucesClockCacheUtil.putFoucesCache(foucesCache);
                // Restarts one second past the boundary: 25 × 1 × 60 × 1000 + 1000 = 1,501,000 ms,
                // so the first tick sees 1501 s, remainder 1 and 24:59, and the exact-boundary
                // branch in setTimeText does not run again.
                currentTimeStamp = minute * tomotoNum * 60 * 1000 + 1000;
                // secondNum still holds the boundary second set when the cycle ended, 1500 in the
                // example, so the next cycle check starts from index 1.
                startTemSeconds = secondNum;
                startTemEventTime = DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
                // stopAnimate cleared previousTimeStamp at the boundary, so the rest period is not
                // added to focus time.
                startAnimate();
                // 开始播放番茄钟闹钟
                foucesMusicPlay();
            }
        };
        mCountDownTimerRest.start();

    }

    /**
     * 传回头部时间
     *
     * @return 秒
     */
    public long getSecondNum() {
        // Right after startAnimate this is 0 until the first tick restores it.
        return secondNum;
    }

    /**
     * 获取专注数据
     *
     * @return
     */
    public Bundle getBundle(final long useTime, final int tomotoNum, final boolean isManual) {
        // Builds the finish bundle and also changes the held session: link id and type, useTime
        // converted from seconds to whole minutes, and focusNum unless tomotoNum is -1.
        final Bundle bundle = new Bundle();
        String linkType = "";
        if (!TextUtils.isEmpty(foucesFinish.getTodoType()) && String.valueOf(1).equals(foucesFinish.getTodoType())) {
            ScheduleHelperUtils.queryScheduleById(foucesFinish.getTodoId(), foucesFinish.getTodoTime(), new OperateCallBack<ScheduleEntity>() {

                @Override
                public void onSuccess(ScheduleEntity data) {
                    // The callback fills the bundle and id; when isManual is false it also adds
                    // useTime to the entity's complete time and saves it.
                    bundle.putSerializable("schedule_bean", data);
                    id = data.getFromId() + "";
                    if (!isManual) {
                        data.setCompleteTime(useTime + data.getCompleteTime());
                        ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) data, null);
                    }
                }

                @Override
                public void onFail(String msg) {
                    // A failed lookup only calls jumpHomeOrFoucesActivity; the bundle is still
                    // returned, without schedule_bean.
                    PushNoticeUtils.jumpHomeOrFoucesActivity();
                }
            });
            linkType = "todo";
        } else if (!TextUtils.isEmpty(foucesFinish.getTodoType()) && String.valueOf(3).equals(foucesFinish.getTodoType())) {
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(foucesFinish.getTodoId()), new OperateCallBack<ScheduleEntity>() {

                @Override
                public void onSuccess(ScheduleEntity data) {
                    bundle.putSerializable("schedule_bean", data);
                    id = data.getFromId() + "";
                    if (!isManual) {
                        data.setCompleteTime(useTime + data.getCompleteTime());
                        TodoHelperUtils.updateTodoCompleteTime((TodoEntity) data, null);
                    }
                }

                @Override
                public void onFail(String msg) {
                    PushNoticeUtils.jumpHomeOrFoucesActivity();
                }
            });
            linkType = "checklist";
        }
        // id is read as it stands at this point; it carries the lookup's id only if a callback
        // above has already run, otherwise it keeps an earlier value or null.
        foucesFinish.setLinkId(id);
        foucesFinish.setLinkType(linkType);
        // The division truncates: 1500 s and 1530 s both become 25.
        foucesFinish.setUseTime(useTime / 60);
        if (tomotoNum != -1) {
            foucesFinish.setFocusNum(String.valueOf(tomotoNum));
        }
        bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
        if (!TextUtils.isEmpty(foucesFinish.getTitle())) {
            bundle.putString("title", foucesFinish.getTitle());
        }
        return bundle;
    }

    /**
     * 发送专注结束
     */
    private void sendStatics(Bundle bundle) {
        // A clone is sent so start and end times can be rewritten through
        // transformDate2YYYYMMddHHmm without changing the held session.
        if (bundle.containsKey("FOUCES_FINISH_DATA")) {
            FoucesFinish data = (FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA");
            if (data != null) {
                FoucesFinish foucesFinish = data.clone();
                foucesFinish.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(data.getStartTime())));
                foucesFinish.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(data.getEndTime())));
                NetObservable<BaseResult<FoucesFinish>> netObservable = null;
                // An earlier run with a positive id selects the again-add endpoint; otherwise a
                // new record is added.
                if (foucesFinish.getAgin() != null && foucesFinish.getAgin().getId() > 0) {
                    foucesFinish.getAgin().setId(foucesFinish.getAgin().getId());
                    netObservable = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), MainAPIService.API.class).focusAginAdd(GsonUtils.createJsonRequestBody(foucesFinish));
                } else {
                    netObservable = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), MainAPIService.API.class).focusAdd(GsonUtils.createJsonRequestBody(foucesFinish));
                }

                netObservable.subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // Failures show the message and set isFail; the local cache is not cleared
                        // on this path.
                        ToastUtils.show(ex.getMessage());
                        isFail = true;
                    }

                    @Override
                    public void onNext(BaseResult<FoucesFinish> baseResult) {
                        if (baseResult.isSuccessful()) {
                            // 清除专注本地存储缓存
                            FoucesClockCacheUtil.clearCache();
                            FoucesFinish resultFouces = baseResult.getData();
                            // The outer class name is needed because the local foucesFinish hides
                            // the field; the held session takes the server's id, start time and
                            // end time.
                            if (resultFouces != null && FocuesCountDownUtil.this.foucesFinish != null) {
                                FocuesCountDownUtil.this.foucesFinish.setId(resultFouces.getId());
                                FocuesCountDownUtil.this.foucesFinish.setStartTime(resultFouces.getStartTime());
                                FocuesCountDownUtil.this.foucesFinish.setEndTime(resultFouces.getEndTime());
                            }

                        } else {
                            isFail = true;
                        }
                    }
                });


            }

        }


    }

    /**
     * 恢复音频处理
     */
    public void resumeMusic() {
        if (isCounting) {
            foucesMusicPlay();
        }
    }


    /**
     * Plays the user's chosen focus sound after a one-second delay, posted to the looper of the
     * calling thread because the Handler is created there.
     */
    public void foucesMusicPlay() {

        // 延迟1秒后播放专注音乐
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Type type = new TypeToken<FoucesRingBean>() {
                }.getType();
                String musicJson = UserInfoPref.getInstance().getFoucsSelelctMusic();

                // When no choice is saved, the JSON parses to null and nothing plays.
                FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(musicJson, type);
                if (foucesRingBean != null) {
                    // Type "1" is a built-in sound chosen by code: "quiet" stops playback, "-1"
                    // plays the url, and any other code names a raw resource looked up by name.
                    if ("1".equals(foucesRingBean.getType())) {
                        if ("quiet".equals(foucesRingBean.getCode())) {
                            FoucesAudioPlayer.getInstance(context).stopPlay();
                        } else if ("-1".equals(foucesRingBean.getCode())) {
                            // 网络音频
                            FoucesAudioPlayer.getInstance(context).play(foucesRingBean.getUrl(), true, false);
                        } else {

                            // 开始播放专注音频
                            int resId4 = context.getResources().getIdentifier(foucesRingBean.getLocalUrlResource(), "raw", context.getPackageName());
                            FoucesAudioPlayer.getInstance(context).playRaw(resId4, true, false);
                        }
                    } else {
                        // 已下载的音频
                        Uri uri = Uri.parse(foucesRingBean.getUrl());
                        // Other types are downloaded sounds, found by the url's last path segment
                        // inside the voice folder; a missing file falls back to the bundled
                        // blue_sky track.
                        String fileName = uri.getLastPathSegment();
                        File file = new File(Constant.FOUCES_VOICE_SAVE_DIC + "/" + fileName);
                        if (file.exists()) {
                            FoucesAudioPlayer.getInstance(context).play(file.getAbsolutePath(), true, false);
                        } else {
                            FoucesAudioPlayer.getInstance(context).playRaw(R.raw.blue_sky, true, false);
                        }
                    }
                }
            }
        }, 1000);

    }


    public FoucesFinish getFoucesFinish() {
        return foucesFinish;
    }


    /**
     * Receives total elapsed focus seconds once per new whole second, but not on a tick whose
     * cycle check detects a finished tomato cycle.
     */
    public interface OnCountDownCallBackListener {
        /**
         * @param secondNum 秒数
         */
        void onCountDown(long secondNum);
    }


    /**
     * 显示通知栏提示
     *
     * @param tomotoOver true 番茄钟结束提示;false 休息提示
     */
    private void showNotifacation(long num, boolean tomotoOver) {

        // The message is prefixed with the user name, or else the nick name, from the stored login
        // JSON, followed by a comma; with no stored user there is no prefix.
        String nickName = null;
        String userInfo = UserInfoPref.getInstance().getUserMessage();
        if (!TextUtils.isEmpty(userInfo)) {
            Type type = new TypeToken<LoginMessage>() {
            }.getType();
            LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userInfo, type);
            if (loginMessage != null) {
                if (!TextUtils.isEmpty(loginMessage.getUserName())) {
                    nickName = loginMessage.getUserName();
                } else if (!TextUtils.isEmpty(loginMessage.getNickName())) {
                    nickName = loginMessage.getNickName();
                }
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(nickName)) {
            stringBuilder.append(nickName + ",");
        }
        // Every caller in this class passes false, so the text carrying num is the one sent.
        if (!tomotoOver) {
            stringBuilder.append(BaseApplication.getStr(R.string.main_focus_rest, num));
        } else {
            stringBuilder.append(BaseApplication.getStr(R.string.android_focus_tomatoOverThoughts));
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes each notification reuse one PendingIntent
        // whose extras are replaced.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtra("focus", true);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushNoticeUtils.sendNotification(stringBuilder.toString(), context, contentIntent);
    }


    /**
     * 旋转动画
     */

    private void ObjectrotationAnim(ImageView imageview) {
        // One full turn every 3000 ms, repeating without end at a constant speed.
        animator = ObjectAnimator.ofFloat(imageview, "rotation", 0f, 360f);
        animator.setDuration(3000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 旋转动画停止
     */
    private void ObjectrotationAnimStop() {
        // Only a running animator is cancelled; cancel leaves the view at its current angle.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * 完成专注提示音
     */
    private void foucesFnishNotice() {
        // Notice type 0 plays the finish sound, 1 vibrates for 1000 ms, and 2 does both; any other
        // value does nothing.
        int noticeType = UserInfoPref.getInstance().getFoucesNoticeType();
        if (noticeType == 0) {
            // 暂停当前专注铃声
            FoucesAudioPlayer.getInstance(context).stopPlay();
            String finishMusicJson = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            // With no saved finish sound the bundled fouces_finish plays; a saved url is played
            // directly, otherwise its local resource name is resolved to a raw id.
            FoucesRingBean finishRing = GsonUtils.getInstance().getGson().fromJson(finishMusicJson, FoucesRingBean.class);
            if (finishRing == null) {
                FoucesAudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
            } else {
                if (!TextUtils.isEmpty(finishRing.getUrl())) {
                    FoucesAudioPlayer.getInstance(context).play(finishRing.getUrl(), false, false);
                } else {
                    int resId2 = QcResourceUtil.getRawIdByName(context, finishRing.getLocalUrlResource());
                    FoucesAudioPlayer.getInstance(context).playRaw(resId2, false, false);
                }
            }
        } else if (noticeType == 1) {
            PushNoticeUtils.vibrate(context, 1000);
        } else if (noticeType == 2) {
            String finishMusicJson = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            FoucesRingBean finishRing = GsonUtils.getInstance().getGson().fromJson(finishMusicJson, FoucesRingBean.class);
            if (finishRing == null) {
                FoucesAudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
            } else {
                if (!TextUtils.isEmpty(finishRing.getUrl())) {
                    FoucesAudioPlayer.getInstance(context).play(finishRing.getUrl(), false, false);
                } else {
                    int resId3 = QcResourceUtil.getRawIdByName(context, finishRing.getLocalUrlResource());
                    FoucesAudioPlayer.getInstance(context).playRaw(resId3, false, false);
                }
            }
            PushNoticeUtils.vibrate(context, 1000);
        }
    }
}
