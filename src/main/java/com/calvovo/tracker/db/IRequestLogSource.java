/*
 * Every read answers through a callback: onLoadSuccess with the data, or onDataNoAvailable when
 * there is none to give. The writes and deletes return nothing.
 */
package com.calvovo.tracker.db;

import com.calvovo.tracker.bean.RequestLogEntity;

import java.util.List;

/**
 * Asynchronous access to the stored network request logs.
 */
public interface IRequestLogSource {

    interface LoadRequestLogsCallBack {
        void onLoadSuccess(List<RequestLogEntity> list);

        void onDataNoAvailable();
    }

    interface GetRequestLogBack {
        void onLoadSuccess(RequestLogEntity entity);

        void onDataNoAvailable();
    }

    void getRequestLogList(LoadRequestLogsCallBack callBack);

    /**
     * reqId selects a single stored log.
     */
    void getRequestLog(String reqId, GetRequestLogBack callBack);

    void addRequestLog(RequestLogEntity entity);

    void deleteRequestLog(RequestLogEntity entity);

    void deleteRequestLogByUrl(String url, Runnable deleteRunnable);

    void deleteAll();
}
