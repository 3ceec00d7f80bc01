/*
 * Drives the full-screen focus timer's UI state: the pause flag and elapsed time held in LiveData,
 * a scrolling tips (danmu) feed, and a log of pause/resume events. The tips feed is fetched once
 * from the server into a circular list, and an Rx ticker then pushes one entry every two seconds
 * into danmuReceive until the session is paused. play() toggles the pause flag, restarts the
 * ticker on resume and broadcasts the new state over EventBus. addSuspend() must be called after
 * the pause flag has changed, because it reads that flag to decide whether the event is a pause or
 * a resume.
 */
package com.calvovo.module_fouces.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.SuspendList;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.DanmakuListBean;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.util.CircularLinkedList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FocusFullViewModel extends AndroidViewModel
{
    /**
     * Treated as false while it has never been set; see isPause().
     */
    private MutableLiveData<Boolean> pause              = new MutableLiveData<>();
    /**
     * Elapsed count that updateTime() and addSuspend() split into minutes and seconds by dividing
     * by 60.
     */
    private MutableLiveData<Long> time               = new MutableLiveData<>();
    public  MutableLiveData<Boolean> danmuSwitch       = new MutableLiveData<>(false);
    public  MutableLiveData<String>  danmuReceive      = new MutableLiveData<>();
    /**
     * In-memory copy of the events that addSuspend() also appends to the clock cache.
     */
    private ArrayList<SuspendList> suspendLists = new ArrayList<>();

    private Application                                    application;
    /**
     * Stays null until a fetch succeeds while the switch is on and the timer is running, so
     * sendDanmu() and getDanmuSwitch() use null to mean "fetch first".
     */
    private CircularLinkedList<DanmakuListBean.DanmakuBean> danmuData;
    /**
     * At most one ticker is kept; sendDanmu() unsubscribes the old one before it starts a new one.
     */
    private Subscription                                   subscribeDanmu;


    public FocusFullViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public boolean isPause() {
        return pause.getValue() == null ? false : pause.getValue();
    }

    public void setPause(boolean model) {
        pause.setValue(model);
    }

    public ArrayList<SuspendList> getSuspendLists() {
        return suspendLists;
    }

    /**
     * Mode 1 only stores the value; any other mode also broadcasts a "mm:ss" progress string, e.g.
     * 125 gives minute 2 and second 5, which DateUtils.getZeroInt pads.
     */
    public void updateTime(int mode, long millisecond) {
        time.setValue(millisecond);
        if (1 == mode) {
            return;
        }
        //当前已用时长
        long minute1 = millisecond / 60;
        long second1 = millisecond % 60;
        String progress = DateUtils.getZeroInt(minute1) + ":" + DateUtils.getZeroInt(second1);
        EventActionBean actionBean = new EventActionBean("EVENT_KEY_FOUCES_REFRESH_PROGRESS");
        actionBean.setAction_data("plan_progress", progress);
        EventBus.getDefault().post(actionBean);
    }

    public long getTime() {
        return time.getValue() == null ? 0 : time.getValue();
    }

    public void setTime(long model) {
        time.setValue(model);
    }


    /**
     * Fetches the tips once; later calls reuse the cached list and only restart the ticker if the
     * switch is on.
     */
    public void getDanmuSwitch() {
        if (danmuData == null) {
            Map<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("version", "V1");

            HttpUtils.createRetrofit(application, FoucesAPIService.API.class)
            .getTips(GsonUtils.createJsonRequestBody(mHashMap))
            .subscribe(result -> {
                if (result.isSuccessful()) {
                    boolean switcher = result.getData().tipsSwitch;
                    List<DanmakuListBean.DanmakuBean> data = result.getData().tipsList;
                    danmuSwitch.setValue(switcher);
                    if (switcher) {
                        // If the response arrives while paused, the list is not stored, so the
                        // next call fetches again.
                        if (isPause()) {
                            return;
                        }
                        // The list cycles, so next() keeps returning tips after the last one
                        // instead of running out.
                        danmuData = new CircularLinkedList<>(true);
                        danmuData.addAll(data);
                        sendDanmu();
                    }
                }
            });
        }
        else {
            if (danmuSwitch.getValue() != null && danmuSwitch.getValue()) {
                sendDanmu();
            }
        }
    }

    /**
     * 更新弹幕开关
     */
    public void updateDanmuSwitch() {
        Map<String, Object> mHashMap = new HashMap<>();
        // Sends the negation of the current switch and flips the local value only after the server
        // confirms; failures leave it unchanged.
        mHashMap.put("tipsSwitch", !danmuSwitch.getValue());

        HttpUtils.createRetrofit(application, FoucesAPIService.API.class)
        .updateTipsSwitch(GsonUtils.createJsonRequestBody(mHashMap))
        .subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccessful()) {
                    boolean danmuSwitchVal = !danmuSwitch.getValue();
                    danmuSwitch.setValue(danmuSwitchVal);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * With no list yet this delegates to getDanmuSwitch(), which fetches and then calls back here.
     */
    private void sendDanmu() {
        if(danmuData==null){
            getDanmuSwitch();
        }else{
            if (subscribeDanmu != null && !subscribeDanmu.isUnsubscribed()) {
                subscribeDanmu.unsubscribe();
            }
            // takeWhile ends the ticker on the first tick after a pause, so resuming needs a fresh
            // subscription from play().
            subscribeDanmu = Observable.interval(2000, TimeUnit.MILLISECONDS).takeWhile(s -> !isPause())
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        danmuReceive.setValue(danmuData.next().content);
                    }, e -> e.printStackTrace());
        }
    }

    public void play() {
        // The flag is flipped before the ticker check and the broadcast, so both see the new
        // state.
        pause.setValue(!isPause());
        if (!isPause()) {
            sendDanmu();
        }
        EventActionBean actionBean = new EventActionBean("EVENT_KEY_FOUCES_FULLSCREEN_STATUS_CHANGE");
        actionBean.setAction_data("BASE_BOOL_BEAN", isPause());

        EventBus.getDefault().post(actionBean);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (subscribeDanmu != null && !subscribeDanmu.isUnsubscribed()) {
            subscribeDanmu.unsubscribe();
        }
    }

    public void addSuspend(FoucesFinish finish, String remark) {
        if (finish == null) return;
        SuspendList suspendList = new SuspendList();
        // Type "1" is a pause, which carries the user's remark; type "2" is a resume.
        if (isPause()) {
            suspendList.setContent(application.getString(R.string.focus_focusing_pause) + "：" + remark);
            suspendList.setEventType("1");
        }
        else {
            suspendList.setContent(application.getString(R.string.focus_focusing_continue));
            suspendList.setEventType("2");
        }
        // Forward clock: the stored time is already the focused duration.
        if (2 == finish.getFocusType()) {//正向时钟
            suspendList.setFocusMinute(time.getValue() / 60 + "");
            suspendList.setFocusSecenod(time.getValue());
            suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        }
        else if (1 == finish.getFocusType()) {//倒计时
            // Countdown: fullTime is in milliseconds and time in seconds, e.g. fullTime 1500000
            // and time 900 give 600 seconds, which is 10 minutes; getAgin().getUseTime() is added
            // as minutes, and times 60 as seconds.
            long focusTime = (finish.getFullTime() - time.getValue() * 1000) / 1000 / 60;
            if (finish.getAgin() != null) {
                suspendList.setFocusMinute(focusTime + finish.getAgin().getUseTime() + "");
                suspendList.setFocusSecenod((finish.getFullTime() - time.getValue() * 1000) / 1000 + finish.getAgin().getUseTime() * 60);
            }
            else {
                suspendList.setFocusMinute(focusTime + "");
                suspendList.setFocusSecenod((finish.getFullTime() - time.getValue() * 1000) / 1000);
            }
            suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        }
        else {//番茄时钟
            // Tomato clock: fullTime and useTime are summed with time in the same unit, so time is
            // subtracted without any scaling.
            long focusTime = (finish.getFullTime() + finish.getUseTime() - time.getValue());
            if (finish.getAgin() != null) {
                suspendList.setFocusMinute(focusTime / 60 + finish.getAgin().getUseTime() + "");
                suspendList.setFocusSecenod(focusTime + finish.getAgin().getUseTime() * 60);
            }
            else {
                suspendList.setFocusMinute(focusTime / 60 + "");
                suspendList.setFocusSecenod(focusTime);
            }
            suspendList.setEventTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime()));
        }
        // The cache is read, appended to and written back so the event persists beyond this
        // ViewModel.
        FoucesFinish foucesCache = FoucesClockCacheUtil.getFoucesCache();
        foucesCache.getEventList().add(suspendList);
        FoucesClockCacheUtil.putFoucesCache(foucesCache);
        suspendLists.add(suspendList);
    }
}
