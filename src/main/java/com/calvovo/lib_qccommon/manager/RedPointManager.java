package com.calvovo.lib_qccommon.manager;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.UnreadCountBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The red point counts: the user's unread messages and feedback replies (from the server) and the
 * unfinished records (from the local service). Each refresh posts its EventActionBean key when the
 * count is in.
 */
public class RedPointManager {

    /**
     * Unforced refreshes closer together than this are skipped.
     */
    private static final long REFRESH_INTERVAL = 10 * 1000;

    private static volatile RedPointManager instance;

    private UnreadCountBean unreadCountBean;

    private int recordUnFinishCount;

    private long lastRefreshTime;

    public static RedPointManager getInstance() {
        if (instance == null) {
            synchronized (RedPointManager.class) {
                if (instance == null) {
                    instance = new RedPointManager();
                }
            }
        }
        return instance;
    }

    public UnreadCountBean getUnreadCountBean() {
        return unreadCountBean;
    }

    /**
     * Unread messages plus unread feedback replies, shown on the "mine" tab.
     */
    public int getMineCenterUnreadCount() {
        if (unreadCountBean == null) {
            return 0;
        }
        return Math.max(0, unreadCountBean.myMsgUnreadCount) + Math.max(0, unreadCountBean.adviceReplyUnreadCount);
    }

    public int getAdviceUnreadCount() {
        return unreadCountBean == null ? 0 : unreadCountBean.adviceReplyUnreadCount;
    }

    public void setAdviceUnreadCount(int count) {
        if (unreadCountBean != null) {
            unreadCountBean.adviceReplyUnreadCount = count;
        }
    }

    public int getRecordUnFinishCount() {
        return recordUnFinishCount;
    }

    /**
     * Everything counted here, for the launcher icon badge.
     */
    public int getAllUnreadCount() {
        return getMineCenterUnreadCount() + Math.max(0, recordUnFinishCount);
    }

    public void refreshUnreadCount(Context context) {
        refreshUnreadCount(context, false);
    }

    /**
     * Loads the unread counts of the logged-in user; force skips the minimum interval.
     */
    public void refreshUnreadCount(Context context, boolean force) {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            unreadCountBean = null;
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (!force && lastRefreshTime != 0 && now - lastRefreshTime < REFRESH_INTERVAL) {
            return;
        }
        lastRefreshTime = now;
        HttpUtils.createRetrofit(context, API.class).getUnreadCount()
                .subscribe(new BaseSubscriber<BaseResult<UnreadCountBean>>() {
                    @Override
                    public void onNext(BaseResult<UnreadCountBean> result) {
                        if (result != null && result.isSuccessful() && result.getData() != null) {
                            unreadCountBean = result.getData();
                            EventBus.getDefault().post(EventActionBean.EVENT_KEY_REFRESH_UNREAD_COUNT);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }
                });
    }

    /**
     * Loads the number of unfinished records from the local service ({"count": n}).
     */
    public void getRecordUnFinishCount(Context context) {
        HttpUtils.createRetrofit(context, HttpUtils.getNativeUrl() + "/", BaseHttpService.API.class).getUnFinishCount()
                .subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String, Object>> result) {
                        if (result != null && result.isSuccessful() && result.getData() != null) {
                            Object count = result.getData().get("count");
                            recordUnFinishCount = count instanceof Number ? ((Number) count).intValue() : 0;
                            EventBus.getDefault().post(EventActionBean.EVENT_KEY_REFRESH_RECORD_UNREAD_COUNT);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }
                });
    }

    public interface API {
        /**
         * 消息与意见反馈未读数：{"myMsgUnreadCount":n,"adviceReplyUnreadCount":n}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v1/msg/unreadCount")
        NetObservable<BaseResult<UnreadCountBean>> getUnreadCount();
    }
}
