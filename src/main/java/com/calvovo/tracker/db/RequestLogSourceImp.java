/*
 * Runs RequestLogDao operations off the calling thread by wrapping each one in a Runnable on the
 * executor's disk-IO executor. Writes return at once with no result. The list read hands its
 * outcome back through a callback posted to the main-thread executor.
 */
package com.calvovo.tracker.db;

import com.calvovo.tracker.TrackerExecutor;
import com.calvovo.tracker.bean.RequestLogEntity;

import java.util.List;

public class RequestLogSourceImp implements IRequestLogSource {

    private RequestLogDao dao;

    private TrackerExecutor executor;


    public RequestLogSourceImp(RequestLogDao dao, TrackerExecutor executor) {
        this.dao = dao;
        this.executor = executor;
    }

    @Override
    public void getRequestLogList(final LoadRequestLogsCallBack callBack) {
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                final List<RequestLogEntity> infoList = dao.getRequestLogList();
                // The query stays on the disk-IO thread, and only the callback is posted to the
                // main-thread executor.
                executor.getMainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list is reported through onDataNoAvailable, so
                        // onLoadSuccess always receives at least one entry.
                        if (infoList != null && infoList.size() != 0) {
                            callBack.onLoadSuccess(infoList);
                        } else {
                            callBack.onDataNoAvailable();
                        }
                    }
                });
            }
        };
        executor.getDiskIO().execute(loadTask);
    }

    @Override
    public void getRequestLog(String reqId, GetRequestLogBack callBack) {

    }

    @Override
    public void addRequestLog(final RequestLogEntity entity) {
        Runnable addTask = new Runnable() {
            @Override
            public void run() {
                dao.addRequestLog(entity);
            }
        };
        executor.getDiskIO().execute(addTask);
    }

    @Override
    public void deleteRequestLog(final RequestLogEntity entity) {
        Runnable deleteTask = new Runnable() {
            @Override
            public void run() {
                dao.deleteRequestLog(entity);
            }
        };
        executor.getDiskIO().execute(deleteTask);
    }

    @Override
    public void deleteRequestLogByUrl(final String url, final Runnable deleteRunnable) {
        Runnable deleteTask = new Runnable() {
            @Override
            public void run() {
                // Rows are first loaded by url and then deleted one at a time by _id, each in its
                // own transaction, so a failure partway leaves the earlier deletions in place.
                List<RequestLogEntity> entityList = dao.queryRequestLogByUrL(url);
                if(entityList != null && entityList.size() > 0){
                    for(RequestLogEntity entity : entityList){
                        dao.deleteRequestLog(entity);
                    }
                }
                // deleteRunnable may be null. When given, it runs on the disk-IO thread after the
                // deletions, not on the main thread, and it runs even when no row matched.
                if(deleteRunnable != null){
                    deleteRunnable.run();
                }
            }
        };
        executor.getDiskIO().execute(deleteTask);
    }

    @Override
    public void deleteAll() {
        Runnable deleteAllTask = new Runnable() {
            @Override
            public void run() {
                // Clears the whole table in one transaction on the disk-IO thread; the caller gets
                // no notice when it finishes.
                dao.deleteAllLog();
            }
        };
        executor.getDiskIO().execute(deleteAllTask);
    }
}
