/*
 * Runs one focus session's clock on a TextView and a spinning ImageView, in a mode taken from
 * foucesFinish.getFocusType(): 1 counts down from a full time, 2 counts up, and 3 runs a series of
 * tomato periods with optional rests between them. startAnimate starts a fast-ticking timer that
 * adds real wall-clock gaps to currentTimeStamp. Each new whole second is rendered through
 * setTimeText, which also posts progress on EventBus and detects the end of a period. A period end
 * appends SuspendList events to foucesFinish and to the copy held by FoucesClockCacheUtil and
 * sends a notification; an automatic rest hands control to a second one-second timer that restarts
 * focusing when it ends. A finished session is filled in by getBundle and passed to sendStatics,
 * which caches it and stops FoucesBackService; onDestroy cancels both timers and the rotation.
 */
package com.calvovo.module_fouces.util;

import android.animation.ObjectAnimator;
import android.content.Context;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.ui.service.FoucesBackService;
import com.calvovo.module_fouces.ui.setting.FoucesNoticeActivity;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * One instance serves the one FoucesFinish and the TextView/ImageView pair given to the
 * constructor. The fields below are shared by the focus timer, the rest timer and the public
 * methods.
 */
public class FocuesCountDownUtil {

    /**
     * mCountDownTimer drives focusing and is replaced by each startAnimate; mCountDownTimerRest
     * exists only while an automatic rest between tomatoes is running.
     */
    private CountDownTimer mCountDownTimer, mCountDownTimerRest;
    /**
     * currentTimeStamp is the focused time in milliseconds and grows on every tick;
     * previousTimeStamp is the wall-clock time of the last tick, and is null while paused so the
     * paused gap is never counted.
     */
    private Long currentTimeStamp, previousTimeStamp;
    private TextView textView;
    private ImageView imageView;
    private Context context;
    private OnCountDownCallBackListener onCountDownCallBackListener;
    private FoucesFinish foucesFinish;
    private String id = null;
    /**
     * True from startAnimate until resetTimer, stopAnimate or onDestroy; resumeMusic checks it
     * before playing.
     */
    private boolean isCounting = false;
    private boolean isFail;
    /**
     * Set true when restCountDown starts and false in its onFinish; setRest can also change it
     * from outside.
     */
    private boolean isRest = false;
    /**
     * usedSeconds at the start of the current tomato run; onTick compares the tomato index of this
     * value with the index of usedSeconds to see that a period has ended.
     */
    private long startTemSeconds = 0;
    private long startTemEventTime = 0;
    /**
     * Whole focused seconds last reported; startAnimate resets it to 0, so the first tick of each
     * run reports again.
     */
    private long usedSeconds;

    public FocuesCountDownUtil(Context context, FoucesFinish foucesFinish, TextView textView, ImageView imageView) {
        this.context = context;
        this.textView = textView;
        this.imageView = imageView;
        this.foucesFinish = foucesFinish;
        // Paints the dial background straight away, so the view is styled before any start.
        setUpFocuesimage();
    }

    public void setOnCountDownCallBackListener(OnCountDownCallBackListener onCountDownCallBackListener) {
        this.onCountDownCallBackListener = onCountDownCallBackListener;
    }


    public boolean isFail() {
        return isFail;
    }

    public boolean isRest() {
        return isRest;
    }

    public void setRest(boolean rest) {
        isRest = rest;
    }

    /**
     * Seeds the clock from saved seconds and shows the text for the current mode without starting
     * any timer.
     */
    public void setCurrentSeconds(long currentSeconds) {
        currentTimeStamp = currentSeconds * 1000;
        usedSeconds = currentSeconds;
        long currentTime = 0;
        if (foucesFinish.getFocusType() == 1) {
            // Countdown shows the time left: with fullTime 30 and 125 s used, 1800 - 125 = 1675 s,
            // which is 27 minutes 55 seconds.
            currentTime = foucesFinish.getFullTime() * 60 - usedSeconds;
        } else if (foucesFinish.getFocusType() == 3) {
            TomotoSet tomotoSet = foucesFinish.getTomotoSet();
            if (tomotoSet != null) {
                // Tomato mode shows the time left in the current tomato. With 25-minute tomatoes
                // and 1600 s used, 1500 - 1600 % 1500 = 1400 s gives 23:20; exactly on a boundary
                // the remainder is 0, so a full 25:00 is shown.
                long num = tomotoSet.getFoucesTime() * 60;
                long shengYuShi = num - currentSeconds % num;
                long tMinute = shengYuShi / 60;
                long tSecond = shengYuShi % 60;
                this.textView.setText(DateUtils.getZeroInt(tMinute) + ":" + DateUtils.getZeroInt(tSecond));
                return;
            }
        } else {
            currentTime = this.usedSeconds;
        }
        // Reached for every type but 3, and for type 3 without a TomotoSet; in that last case
        // currentTime stays 0 and 00:00 is shown.
        long tMinute = currentTime / 60;
        long tSecond = currentTime % 60;
        if (textView != null)
            this.textView.setText(DateUtils.getZeroInt(tMinute) + ":" + DateUtils.getZeroInt(tSecond));
    }

    /**
     * Restores the display from the saved used seconds. It restarts the clock only when the
     * session was started and its last event is not of type "1". When the last event is of type
     * "1", it returns before clearing the image bitmap, so the view stays as it was.
     */
    public void resumeFocus() {
        if (foucesFinish != null) {
            setCurrentSeconds(foucesFinish.getUseTimeSeconds());
            if (foucesFinish.getEventList() != null && foucesFinish.getEventList().size() > 0) {
                SuspendList suspendList = foucesFinish.getEventList().get(foucesFinish.getEventList().size() - 1);
                if ("1".equals(suspendList.getEventType()))
                    return;
            }
            imageView.setImageBitmap(null);
            if (!foucesFinish.isStart())
                return;
            // Marks the resumed point as the start of the current tomato run, so onTick counts
            // periods from here.
            startTemSeconds = usedSeconds;
            startTemEventTime = DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
            startAnimate();
        }
    }

    /**
     * Cancels only the focus timer; the rest timer and the rotation keep running, which is why
     * onDestroy stops them separately.
     */
    public void resetTimer() {
        if (null != mCountDownTimer)
            mCountDownTimer.cancel();
        isCounting = false;
        mCountDownTimer = null;
    }

    public void onDestroy() {
        isCounting = false;
        resetTimer();
        if (mCountDownTimerRest != null)
            mCountDownTimerRest.cancel();
        ObjectrotationAnimStop();
    }

    /**
     * Pauses the clock. Clearing previousTimeStamp makes the next startAnimate take a fresh
     * wall-clock reference, so paused time is not added, while currentTimeStamp itself is kept.
     */
    public void stopAnimate() {
        previousTimeStamp = null;
        resetTimer();
        isCounting = false;
        ObjectrotationAnimStop();
    }

    /**
     * Starts or resumes focusing from currentTimeStamp. Calling it again replaces the running
     * timer instead of adding a second one.
     */
    public void startAnimate() {
        resetTimer();
        // A null currentTimeStamp means a first start from zero; a null previousTimeStamp alone
        // means a resume after stopAnimate.
        if (currentTimeStamp == null) {
            currentTimeStamp = 0L;
            previousTimeStamp = System.currentTimeMillis();
        } else if (previousTimeStamp == null) {
            previousTimeStamp = System.currentTimeMillis();
        }
        usedSeconds = 0;
        // The duration is far longer than any session and onFinish does nothing, so all period
        // ends are detected in onTick. The timer stops only when cancelled.
        mCountDownTimer = new CountDownTimer(8640000000L, 33L) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onTick(long l) {
                // Elapsed time is the sum of wall-clock gaps between ticks, not the timer's own
                // remaining count, so a late tick still adds its full gap.
                Long nowTimeStamp = System.currentTimeMillis();
                currentTimeStamp = currentTimeStamp + nowTimeStamp - previousTimeStamp;
                previousTimeStamp = nowTimeStamp;
                long currSecond = currentTimeStamp / 1000L;
                // With no listener set, nothing is rendered and no period end is detected.
                if (onCountDownCallBackListener != null) {
                    if (currSecond > usedSeconds) {
                        usedSeconds = currSecond;
                        if (3 == foucesFinish.getFocusType()) {
                            TomotoSet tomotoSet = foucesFinish.getTomotoSet();
                            if (tomotoSet != null) {
                                int foucesTime = tomotoSet.getFoucesTime();
                                long currentTomotoCount = 0;
                                // Compares the tomato index at the start of the run with the index
                                // now. With 25-minute tomatoes and startTemSeconds 0, usedSeconds
                                // 1500 gives 1 against 0, so one tomato has just finished.
                                currentTomotoCount = startTemSeconds / (foucesTime * 60);
                                long nowTomotoCount = usedSeconds / (foucesTime * 60);
                                // a tomato period has just been completed
                                if (currentTomotoCount != nowTomotoCount) {
                                    // Focusing stops at every boundary; it resumes only through
                                    // restCountDown's onFinish or another startAnimate call.
                                    stopAnimate();
                                    currentTomotoCount += 1;
                                    int tomotoNum = tomotoSet.getTomotoNum();
                                    if (currentTomotoCount == tomotoNum) {
                                        textView.setText("00:00");
                                        FoucesAudioPlayer.getInstance(context).stop();
                                        tomotoFinishAll(tomotoSet, foucesTime, tomotoNum);
                                    } else {
                                        textView.setText("00:00");
                                        // Restarts one second past the boundary: with 25 minutes
                                        // and one tomato done this is 1501000 ms. At exactly 1500
                                        // s, setTimeText would see remainSecond 0 and end the same
                                        // tomato a second time once the clock resumed.
                                        currentTimeStamp = currentTomotoCount * foucesTime * 60 * 1000L + 1000;
                                        usedSeconds = currentTomotoCount * foucesTime * 60;
                                        startTemSeconds = usedSeconds;
                                        // The finished count is stored in foucesFinish and in the
                                        // cached copy; the cached use time is in minutes, the
                                        // count times the tomato length.
                                        foucesFinish.setFocusNum(String.valueOf(currentTomotoCount));
                                        FoucesFinish cacheFoucesFinish = FoucesClockCacheUtil.getFoucesCache();
                                        cacheFoucesFinish.setFocusNum(String.valueOf(currentTomotoCount));
                                        cacheFoucesFinish.setUseTime(currentTomotoCount * tomotoSet.getFoucesTime());
                                        FoucesClockCacheUtil.putFoucesCache(cacheFoucesFinish);
                                        tomotoRestOrPause(currentTomotoCount, tomotoSet);
                                    }
                                } else {
                                    // The same tomato is still running, so render and report the
                                    // new second.
                                    setTimeText(usedSeconds);
                                    onCountDownCallBackListener.onCountDown(usedSeconds);
                                }
                            }

                        } else {
                            setTimeText(usedSeconds);
                            onCountDownCallBackListener.onCountDown(usedSeconds);
                        }
                    }
                }
            }
        };
        mCountDownTimer.start();
        isCounting = true;
        // The focus background is applied again because a rest replaces it with setUpRestImage.
        setUpFocuesimage();
        ObjectrotationAnim(imageView);
    }


    /**
     * Paints the dial from the skin's dynamic drawable for key "43", falling back to the bundled
     * wallpaper resource. A bitmap is cropped round, and a plain colour becomes a round 44 dp
     * swatch. Any other drawable type leaves the background unchanged.
     */
    private void setUpFocuesimage() {
        try {
            Drawable icon = SkinDynamicUtil.getDynamicBgDrawable(context,
                    "43", new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES));
            File file = new File(context.getCacheDir(),"zdy_app_wallpaper_02.jpg");
            // Opening in append mode creates the cache file empty if it is absent and leaves
            // existing content untouched; nothing is written to it.
            FileOutputStream outputStream =new FileOutputStream(file, true);
            outputStream.close();
            if (icon instanceof BitmapDrawable){
                Bitmap bitmap=((BitmapDrawable)icon).getBitmap();
                if (bitmap!=null&&!bitmap.isRecycled()){
                    Bitmap bm=BitmapUtil.toRoundBitmap(bitmap);
                    imageView.setBackground(new BitmapDrawable(context.getResources(),bm));
                }
            }else if (icon instanceof ColorDrawable){
                ColorDrawable colorDrawable=(ColorDrawable)icon;
                Bitmap bm= Bitmap.createBitmap(DpPxConvertUtil.dip2px(context,44), DpPxConvertUtil.dip2px(context,44), Bitmap.Config.ARGB_8888);
                Canvas canvas=new Canvas(bm);
                canvas.drawColor(colorDrawable.getColor());
                bm=BitmapUtil.toRoundBitmap(bm);
                imageView.setBackground(new BitmapDrawable(context.getResources(),bm));
            }
        } catch (Exception e) {
            // Any failure is printed, and the previous background stays in place.
            e.printStackTrace();
        }
    }

    /**
     * During a rest the dial shows a round 44 dp swatch of a fixed colour instead of the skin
     * image.
     */
    private void setUpRestImage() {
        int color = Color.parseColor("#FF0EB99E");
        Bitmap bitmap = Bitmap.createBitmap(DpPxConvertUtil.dip2px(context, 44), DpPxConvertUtil.dip2px(context, 44), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        bitmap = BitmapUtil.toRoundBitmap(bitmap);
        imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
    }

    /**
     * Renders mUseTime for the current mode, detects the end of a countdown or a tomato, and posts
     * the shown text as "plan_progress". When the last tomato finishes, it returns before that
     * post.
     */
    private void setTimeText(long mUseTime) {
        if (foucesFinish != null) {
            EventActionBean bean = new EventActionBean("EVENT_KEY_FOUCES_REFRESH_PROGRESS");
            String timeStamp = "00:00";
            long currentTime = 0;
            int type = foucesFinish.getFocusType();
            switch (type) {
                case 1:
                    long num = 0;
                    // A fullTime of 0 leaves num at 0, so the countdown ends on the first reported
                    // second.
                    if (foucesFinish.getFullTime() != 0) {
                        num = foucesFinish.getFullTime() * 60;
                    }
                    // At the countdown end, the cached copy gets its end time before the notice
                    // plays. getBundle fills foucesFinish before sendStatics caches it. With
                    // fullTime 30 this fires at mUseTime 1800, reports a useTime of 1800 s and
                    // keeps the existing focus number (-1).
                    if (num <= mUseTime) {
                        stopAnimate();
                        FoucesAudioPlayer.getInstance(context).stopPlay();
                        timeStamp = "00:00";
                        textView.setText(timeStamp);
                        FoucesFinish finish = FoucesClockCacheUtil.getFoucesCache();
                        finish.setEndTime(System.currentTimeMillis());
                        FoucesClockCacheUtil.putFoucesCache(finish);
                        foucesFnishNotice();
                        foucesFinish.setEndTime(System.currentTimeMillis());
                        sendStatics(getBundle(num, -1, false));
                        break;
                    } else {
                        currentTime = num - mUseTime;
                        long tMinute = currentTime / 60;
                        long tSecond = currentTime % 60;
                        timeStamp = DateUtils.getZeroInt(tMinute) + ":" + DateUtils.getZeroInt(tSecond);
                    }
                    if (textView != null)
                        textView.setText(timeStamp);
                    break;
                case 2:
                    // Count-up shows elapsed minutes and seconds, and minutes are not wrapped into
                    // hours: 3725 s gives 62 minutes and 5 seconds.
                    long minute = mUseTime / 60;
                    long second = mUseTime % 60;
                    timeStamp = DateUtils.getZeroInt(minute) + ":" + DateUtils.getZeroInt(second);
                    if (textView != null)
                        textView.setText(timeStamp);
                    break;
                case 3:
                    TomotoSet tomotoSet = foucesFinish.getTomotoSet();
                    if (tomotoSet != null) {
                        int foucesTime = tomotoSet.getFoucesTime();
                        // roundSeconds is one tomato, so 25 minutes gives 1500. Then mUseTime 1520
                        // is tomato index 1, with 20 s gone and 1480 s (24:40) left.
                        long roundSeconds = foucesTime * 60;
                        long tomotoCount = mUseTime / roundSeconds;
                        long remainSecond = mUseTime % roundSeconds;
                        currentTime = roundSeconds - remainSecond;
                        long tMinute = currentTime / 60;
                        long tSecond = currentTime % 60;
                        timeStamp = DateUtils.getZeroInt(tMinute) + ":" + DateUtils.getZeroInt(tSecond);
                        textView.setText(timeStamp);
                        // An exact positive multiple of roundSeconds also ends a tomato here. The
                        // +1000 ms offsets used on restart keep a resumed clock off these
                        // multiples.
                        if (tomotoCount > 0 && remainSecond == 0) {
                            stopAnimate();
                            // On the last tomato, the session ends and the progress post is
                            // skipped; showNotifacation, called through tomotoFinishAll, has
                            // already posted 00:00.
                            if (tomotoCount == tomotoSet.getTomotoNum()) {
                                textView.setText("00:00");
                                FoucesAudioPlayer.getInstance(context).stop();
                                tomotoFinishAll(tomotoSet, foucesTime, tomotoCount);
                                return;
                            } else {
                                // Otherwise the count is recorded, the cache is kept in step, and
                                // control moves on to a rest or a pause.
                                foucesFinish.setFocusNum(String.valueOf(tomotoCount));
                                FoucesFinish cacheFoucesFinish = FoucesClockCacheUtil.getFoucesCache();
                                cacheFoucesFinish.setFocusNum(String.valueOf(tomotoCount));
                                cacheFoucesFinish.setUseTime(tomotoCount * tomotoSet.getFoucesTime());
                                FoucesClockCacheUtil.putFoucesCache(cacheFoucesFinish);
                                tomotoRestOrPause(tomotoCount, tomotoSet);
                            }
                        }
                    }
                    break;
            }
            bean.setAction_data("plan_progress", timeStamp);
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * Appends one type "3" event for the whole session, sends the finish notification, stamps the
     * end time and hands the session to sendStatics. When an agin session is present, its focus
     * number is added to the count shown.
     */
    private void tomotoFinishAll(TomotoSet tomotoSet, int foucesTime, long tomotoCount) {
        List<SuspendList> eventList = foucesFinish.getEventList();
        if (eventList == null)
            eventList = new ArrayList<>();
        SuspendList suspendList = new SuspendList();
        FoucesFinish agin = foucesFinish.getAgin();
        if (agin != null) {
            suspendList.setContent(context.getString(R.string.focusDetails_finishedXTomato, tomotoCount + StringUtils.parseInt(agin.getFocusNum())));
            showNotifacation(tomotoCount + StringUtils.parseInt(agin.getFocusNum()), true);
        } else {
            suspendList.setContent(context.getString(R.string.focusDetails_finishedXTomato, tomotoCount));
            showNotifacation(tomotoCount, true);
        }
        suspendList.setEventType("3");
        // seconds holds minutes: the tomato length times the count. For example, 4 tomatoes of 25
        // minutes plus an agin count of 2 gives 150, and setFocusSecenod gets 9000.
        long seconds = 0;
        if (tomotoSet != null) {
            if (agin != null) {
                seconds = foucesTime * (tomotoCount + StringUtils.parseInt(agin.getFocusNum()));
            } else {
                seconds = foucesTime * tomotoCount;
            }
            suspendList.setFocusMinute(String.valueOf(seconds));
            suspendList.setFocusSecenod(seconds * 60);
        }
        suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        eventList.add(suspendList);
        foucesFinish.setEventList(eventList);

        foucesFinish.setEndTime(System.currentTimeMillis());
        // The reported use time is the planned total, tomato minutes × tomato number × 60 seconds.
        // The focus number is the planned tomato number, without any agin count.
        sendStatics(getBundle(foucesTime * tomotoSet.getTomotoNum() * 60, tomotoSet.getTomotoNum(), false));
    }

    /**
     * Handles the end of a tomato that is not the last. With auto rest it starts the rest timer
     * and logs a finished event ("3") followed by a rest-start event ("5"). Without auto rest it
     * leaves 00:00 and logs only the finished event. Both branches write the list to foucesFinish
     * and to the cache.
     */
    private void tomotoRestOrPause(long tomotoCount, TomotoSet tomotoSet) {
        if (tomotoSet.isAutoRest()) {
            int foucesTime = tomotoSet.getFoucesTime();
            FoucesAudioPlayer.getInstance(context).stopPlay();
            setUpRestImage();
            // The rest length is in milliseconds: a restMinute of 5 gives 300000.
            restCountDown(tomotoCount, tomotoSet.getRestMinute() * 60 * 1000, tomotoSet.getFoucesTime());
            List<SuspendList> eventList = foucesFinish.getEventList();
            if (eventList == null)
                eventList = new ArrayList<>();
            long seconds = 0;
            FoucesFinish agin = foucesFinish.getAgin();
            SuspendList suspendList = new SuspendList();
            if (agin != null) {
                suspendList.setContent(context.getString(R.string.focusDetails_finishedXTomato, tomotoCount + StringUtils.parseInt(agin.getFocusNum())));
                showNotifacation(tomotoCount + StringUtils.parseInt(agin.getFocusNum()), false);
            } else {
                suspendList.setContent(context.getString(R.string.focusDetails_finishedXTomato, tomotoCount));
                showNotifacation(tomotoCount, false);
            }

            if (tomotoSet != null) {
                if (agin != null) {
                    seconds = foucesTime * (tomotoCount + StringUtils.parseInt(agin.getFocusNum()));
                } else {
                    seconds = foucesTime * (tomotoCount);
                }
                suspendList.setFocusMinute(String.valueOf(seconds));
                suspendList.setFocusSecenod(seconds * 60);
            }
            suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
            suspendList.setEventType("3");
            eventList.add(suspendList);
            // The rest-start event carries the same accumulated minutes as the finished event
            // before it.
            SuspendList suspendList1 = new SuspendList();
            if (foucesFinish.getAgin() != null) {
                suspendList1.setContent(context.getString(R.string.focusDetails_startXrest, tomotoCount + StringUtils.parseInt(foucesFinish.getAgin().getFocusNum())));
            } else {
                suspendList1.setContent(context.getString(R.string.focusDetails_startXrest, tomotoCount));
            }
            suspendList1.setFocusMinute(String.valueOf(seconds));
            suspendList1.setFocusSecenod(seconds * 60);
            suspendList1.setEventType("5");
            suspendList1.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
            eventList.add(suspendList1);
            foucesFinish.setEventList(eventList);
            FoucesFinish cacheFoucesFinish = FoucesClockCacheUtil.getFoucesCache();
            cacheFoucesFinish.setEventList(eventList);
            FoucesClockCacheUtil.putFoucesCache(cacheFoucesFinish);
        } else {
            // Nothing restarts the focus timer in this branch; the session waits at 00:00 with its
            // count already saved.
            FoucesAudioPlayer.getInstance(context).stopPlay();
            textView.setText("00:00");
            FoucesFinish agin = foucesFinish.getAgin();
            SuspendList suspendList = new SuspendList();
            if (agin != null) {
                suspendList.setContent(context.getString(R.string.focusDetails_finishedXTomato, tomotoCount + StringUtils.parseInt(agin.getFocusNum())));
                showNotifacation(tomotoCount + StringUtils.parseInt(agin.getFocusNum()), false);
            } else {
                suspendList.setContent(context.getString(R.string.focusDetails_finishedXTomato, tomotoCount));
                showNotifacation(tomotoCount, false);
            }
            long seconds = 0;
            if (tomotoSet != null) {
                int foucesTime = tomotoSet.getFoucesTime();
                if (agin != null) {
                    seconds = foucesTime * (tomotoCount + StringUtils.parseInt(agin.getFocusNum()));
                } else {
                    seconds = foucesTime * tomotoCount;
                }
                suspendList.setFocusMinute(String.valueOf(seconds));
                suspendList.setFocusSecenod(seconds * 60);

            }
            suspendList.setEventType("3");


            suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));

            List<SuspendList> eventList = foucesFinish.getEventList();
            if (eventList == null) {
                eventList = new ArrayList<>();
            }
            eventList.add(suspendList);

            foucesFinish.setEventList(eventList);
            FoucesFinish cacheFoucesFinish = FoucesClockCacheUtil.getFoucesCache();
            cacheFoucesFinish.setEventList(eventList);
            FoucesClockCacheUtil.putFoucesCache(cacheFoucesFinish);
        }
    }


    /**
     * Runs a rest of l milliseconds, showing the time left each second and posting it as rest
     * progress. When the rest ends, it logs a type "4" event for the next tomato and resumes
     * focusing from the end of tomotoCount tomatoes.
     */
    private void restCountDown(long tomotoCount, long l, int mFoucesTime) {
        isRest = true;
        mCountDownTimerRest = new CountDownTimer(l, 1000) {
            @Override
            public void onFinish() {
                isRest = false;
                PushNoticeUtils.sendNotification(context.getResources().getString(R.string.focus_finish_rest_tips), context, FocusUtils.getFocusNotificationPendingIntent(context) );
                SuspendList suspendList = new SuspendList();
                List<SuspendList> eventList = foucesFinish.getEventList();
                if (eventList == null) {
                    eventList = new ArrayList<>();
                }
                FoucesFinish agin = foucesFinish.getAgin();
                if (agin != null) {
                    // The next tomato's number is the finished count plus one, plus the agin count
                    // when present: 2 finished with an agin count of 3 gives 6.
                    suspendList.setContent(context.getString(R.string.focus_start_tomato_times, tomotoCount + StringUtils.parseInt(agin.getFocusNum()) + 1));
                } else {
                    suspendList.setContent(context.getString(R.string.focus_start_tomato_times, tomotoCount + 1));
                }
                suspendList.setEventType("4");
                long seconds = 0;
                if (agin != null) {
                    seconds = mFoucesTime * (tomotoCount + StringUtils.parseInt(agin.getFocusNum()));
                } else {
                    seconds = mFoucesTime * tomotoCount;
                }
                suspendList.setFocusMinute(String.valueOf(seconds));
                suspendList.setFocusSecenod(seconds * 60);
                suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
                eventList.add(suspendList);
                foucesFinish.setEventList(eventList);
                FoucesFinish cacheFoucesFinish = FoucesClockCacheUtil.getFoucesCache();
                cacheFoucesFinish.setEventList(eventList);
                FoucesClockCacheUtil.putFoucesCache(cacheFoucesFinish);
                // resume focusing right after the finished tomatoes
                currentTimeStamp = mFoucesTime * tomotoCount * 60 * 1000 + 1000;
                startTemSeconds = mFoucesTime * tomotoCount * 60;
                startTemEventTime = DateUtils.transformDate2YYYYMMddHHmm(new DateTime());
                // previousTimeStamp is still null from the stopAnimate at the boundary, so the
                // rest is not added to focused time.
                startAnimate();
                foucesMusicPlay();
            }

            @Override
            public void onTick(long l) {
                // Remaining milliseconds are truncated to whole minutes and seconds: 299400 ms
                // shows 04:59.
                long minute = (l / 1000) / 60;
                long second = (l / 1000) % 60;
                String timeText = DateUtils.getZeroInt(minute) + ":" + DateUtils.getZeroInt(second);
                if (textView != null)
                    textView.setText(timeText);
                EventActionBean bean = new EventActionBean("EVENT_KEY_FOUCES_REST_REFRESH_PROGRESS");
                bean.setAction_data("plan_progress", timeText);
                EventBus.getDefault().post(bean);
            }
        };
        mCountDownTimerRest.start();
    }

    /**
     * Whole focused seconds from the last tick, or the value given to setCurrentSeconds if
     * startAnimate has not reset it yet.
     */
    public long getUsedSeconds() {
        return usedSeconds;
    }


    public Bundle getBundle(long useTime, int focusNum, boolean showSchedule) {
        Bundle bundle = new Bundle();
        String linkType = "";
        if (!TextUtils.isEmpty(foucesFinish.getTodoType()) && String.valueOf(1).equals(foucesFinish.getTodoType())) {
            ScheduleHelperUtils.queryScheduleById(foucesFinish.getTodoId(), foucesFinish.getTodoTime(), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity entity) {
                    bundle.putSerializable("schedule_bean", entity);
                    id = entity.getFromId() + "";
                    if (!showSchedule) {
                        // The callers in this class pass useTime in seconds, and it is added to
                        // the entity's completed time unchanged.
                        entity.setCompleteTime(useTime + entity.getCompleteTime());
                        ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) entity, null);
                    }
                }

                @Override
                public void onFail(String errMessage) {
                    // A failed lookup leaves "schedule_bean" out of the bundle and calls
                    // jumpHomeOrFoucesActivity instead.
                    PushNoticeUtils.jumpHomeOrFoucesActivity();
                }
            });
            linkType = "todo";
        } else if (!TextUtils.isEmpty(foucesFinish.getTodoType()) && String.valueOf(3).equals(foucesFinish.getTodoType())) {
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(foucesFinish.getTodoId()), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity entity) {
                    bundle.putSerializable("schedule_bean", entity);
                    id = entity.getFromId() + "";
                    if (!showSchedule) {
                        entity.setCompleteTime(useTime + entity.getCompleteTime());
                        TodoHelperUtils.updateTodoCompleteTime((TodoEntity) entity, null);
                    }
                }

                @Override
                public void onFail(String errMessage) {
                    PushNoticeUtils.jumpHomeOrFoucesActivity();
                }
            });
            linkType = "checklist";
        }
        // id is read right after the query call. It holds this query's result only if the callback
        // ran before the call returned; otherwise it keeps an earlier callback's value, or null.
        foucesFinish.setLinkId(id);
        foucesFinish.setLinkType(linkType);
        // Minutes are truncated: both 1500 s and 1559 s store 25.
        foucesFinish.setUseTime(useTime / 60);
        if (focusNum != -1) {
            foucesFinish.setFocusNum(String.valueOf(focusNum));
        }
        bundle.putSerializable("FOUCES_FINISH_DATA", foucesFinish);
        if (!TextUtils.isEmpty(foucesFinish.getTitle())) {
            bundle.putString("title", foucesFinish.getTitle());
        }
        return bundle;
    }

    /**
     * Ends the session: it caches foucesFinish as the preceding getBundle call left it, tells the
     * focus service provider found at the ARouter path if one exists, and stops FoucesBackService.
     */
    private void sendStatics(Bundle bundle) {
        FoucesClockCacheUtil.putFoucesCache(foucesFinish);
        IFocusServiceProvider iFocusServiceProvider = (IFocusServiceProvider) ARouter.getInstance()
                .build("/focus/servicec_provider").navigation();
        if (iFocusServiceProvider != null) {
            iFocusServiceProvider.floatClickListener();
        }
        FoucesBackService.stop(context);
    }

    /**
     * Does nothing while paused or resting, since stopAnimate clears isCounting.
     */
    public void resumeMusic() {
        if (isCounting) {
            foucesMusicPlay();
        }
    }

    /**
     * Plays the chosen focus track one second later, through a Handler bound to the calling
     * thread's Looper, so the caller's thread must have one. A saved choice that parses to null
     * plays nothing.
     */
    public void foucesMusicPlay() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Type type = new TypeToken<FoucesRingBean>() {
                }.getType();
                String foucsSelelctMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();
                FoucesRingBean ringBean = GsonUtils.getInstance().getGson().fromJson(foucsSelelctMusic, type);
                if (ringBean != null) {
                    // Type "1" choices are built in: "quiet" stops playback, "-1" plays the stored
                    // URL, and any other code names a raw resource that is looked up by name.
                    if ("1".equals(ringBean.getType())) {
                        if ("quiet".equals(ringBean.getCode())) {
                            FoucesAudioPlayer.getInstance(context).stopPlay();
                        } else if ("-1".equals(ringBean.getCode())) {
                            FoucesAudioPlayer.getInstance(context).play(ringBean.getUrl(), true, false);
                        } else {
                            // getIdentifier returns 0 when no raw resource has that name.
                            int identifier = context.getResources().getIdentifier(ringBean.getLocalUrlResource(), "raw", context.getPackageName());
                            FoucesAudioPlayer.getInstance(context).playRaw(identifier, true, false);
                        }
                    } else {
                        // downloaded music is played from the local voice directory, otherwise the default track
                        Uri uri = Uri.parse(ringBean.getUrl());
                        // The file is matched by the URL's last path segment: a URL ending in
                        // /a/rain.mp3 looks for rain.mp3 inside FOUCES_VOICE_SAVE_DIC.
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
     * Receives usedSeconds once for each new whole second; the tick that ends a tomato does not
     * report.
     */
    public interface OnCountDownCallBackListener {
        void onCountDown(long second);
    }

    /**
     * The message is prefixed with the user name, or the nickname if the name is empty. allFinished false
     * gives the rest tip with finishNum; allFinished true gives the finish tip. It also posts "00:00" as
     * progress.
     */
    private void showNotifacation(long finishNum, boolean allFinished) {
        // The name comes from the saved login JSON: the user name first, the nickname as a
        // fallback, and none when both are empty or nothing is stored.
        String userMessage = UserInfoPref.getInstance().getUserMessage();
        String name = null;
        if (!TextUtils.isEmpty(userMessage)) {
            Type type = new TypeToken<LoginMessage>() {
            }.getType();
            LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(userMessage, type);
            if (loginMessage != null) {
                if (!TextUtils.isEmpty(loginMessage.getUserName())) {
                    name = loginMessage.getUserName();
                } else if (!TextUtils.isEmpty(loginMessage.getNickName())) {
                    name = loginMessage.getNickName();
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            stringBuilder.append(name + ",");
        }
        if (!allFinished) {
            stringBuilder.append(context.getResources().getString(R.string.focus_start_tomato_rest_tips, finishNum));
        } else {
            stringBuilder.append(context.getResources().getString(R.string.focus_tomato_finish_tips));
        }
        EventActionBean bean = new EventActionBean("EVENT_KEY_FOUCES_REFRESH_PROGRESS");
        bean.setAction_data("plan_progress", "00:00");
        EventBus.getDefault().post(bean);

        PushNoticeUtils.sendNotification(stringBuilder.toString(), context, FocusUtils.getFocusNotificationPendingIntent(context) );
    }


    /**
     * The rotation most recently started by startAnimate. Each start replaces this reference, so
     * ObjectrotationAnimStop cancels only the latest one.
     */
    private ObjectAnimator animator;

    private void ObjectrotationAnim(ImageView view) {
        // One full turn every 3000 ms at constant speed, repeated without end (a repeat count of
        // -1 is ValueAnimator.INFINITE).
        animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(3000);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private void ObjectrotationAnimStop() {
        if (animator != null && animator.isRunning()) {
            // Cancelling leaves the view at its current angle.
            animator.cancel();
        }
    }

    /**
     * Signals a countdown end according to the saved notice type: ring, vibrate for 1000 ms, or
     * both; any other value does nothing. The ring is the saved finish choice, played from its URL
     * when set or else from a raw resource by name, and the bundled finish sound is used when
     * nothing parses.
     */
    private void foucesFnishNotice() {
        int foucesNoticeType = UserInfoPref.getInstance().getFoucesNoticeType();
        switch (foucesNoticeType) {
            case FoucesNoticeActivity.RING:
                FoucesAudioPlayer.getInstance(context).stopPlay();
                String foucesFinishSelelctMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
                FoucesRingBean ringBean = GsonUtils.getInstance().getGson().fromJson(foucesFinishSelelctMusic, FoucesRingBean.class);
                if (ringBean == null) {
                    FoucesAudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
                } else {
                    if (!TextUtils.isEmpty(ringBean.getUrl())) {
                        FoucesAudioPlayer.getInstance(context).play(ringBean.getUrl(), false, false);
                    } else {
                        int rawIdByName = QcResourceUtil.getRawIdByName(context, ringBean.getLocalUrlResource());
                        FoucesAudioPlayer.getInstance(context).playRaw(rawIdByName, false, false);
                    }
                }
                break;
            case FoucesNoticeActivity.VIBRATE:
                PushNoticeUtils.vibrate(context, 1000);
                break;
            case FoucesNoticeActivity.RING_AND_VIBRATE:
                String finishMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
                FoucesRingBean ringBean2 = GsonUtils.getInstance().getGson().fromJson(finishMusic, FoucesRingBean.class);
                if (ringBean2 == null) {
                    FoucesAudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);

                } else {
                    if (!TextUtils.isEmpty(ringBean2.getUrl())) {
                        FoucesAudioPlayer.getInstance(context).play(ringBean2.getUrl(), false, false);
                    } else {
                        int rawIdByName = QcResourceUtil.getRawIdByName(context, ringBean2.getLocalUrlResource());
                        FoucesAudioPlayer.getInstance(context).playRaw(rawIdByName, false, false);
                    }
                }
                PushNoticeUtils.vibrate(context, 1000);
                break;
            default:
                break;
        }
    }
}
