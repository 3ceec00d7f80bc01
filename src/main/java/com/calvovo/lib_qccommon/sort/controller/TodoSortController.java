package com.calvovo.lib_qccommon.sort.controller;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.todo.TodoModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.sort.api.TodoSortApiService;
import com.calvovo.lib_qccommon.sort.bean.TodoSortBean;
import com.calvovo.lib_qccommon.sort.bean.TodoSortData;
import com.calvovo.lib_qccommon.sort.bean.TodoSortNode;
import com.calvovo.lib_qccommon.sort.compare.TodoModelFinishComparator;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class TodoSortController {

    private final String TAG = TodoSortController.class.getSimpleName();
    /**
     * Retrofit client built in the constructor; getTodoSortListFromService emits an empty result
     * instead of calling it when it is null.
     */
    private TodoSortApiService.API api;
    private static TodoSortController controller;
    /**
     * Current id order, front first; may be null when nothing was stored and no server fetch has
     * succeeded.
     */
    private TodoSortData data;
    private TodoModelFinishComparator finishComparator;
    /**
     * Reorder steps not yet accepted by the server; a successful post clears it, an unsuccessful
     * one keeps it for the next post.
     */
    private TodoSortBean bean;

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls through this
     * method build only one.
     */
    public static synchronized TodoSortController getInstance() {
        if (controller == null) {
            controller = new TodoSortController();
        }
        return controller;
    }

    public TodoSortController() {
        finishComparator = new TodoModelFinishComparator();
        api = HttpUtils.createRetrofit(BaseApplication.getInstance(), TodoSortApiService.API.class);
        // Both loads read prefs, so a restarted app resumes the last saved order and any unsent
        // steps.
        data = getTodoSortListFromSp();
        bean = getSortListRequestFromSp();
    }

    /**
     * On a successful result the server order is saved to prefs and replaces data. Either way the
     * value emitted is the data field at that moment, so an unsuccessful fetch re-emits the local
     * order, which may be null.
     */
    public Observable<TodoSortData> getTodoSortListFromService() {
        if (api != null) {
            return api.getSort().getObservable().concatMap(new Func1<BaseResult<TodoSortData>, Observable<TodoSortData>>() {
                @Override
                public Observable<TodoSortData> call(BaseResult<TodoSortData> todoSortDataBaseResult) {
                    if (todoSortDataBaseResult != null && todoSortDataBaseResult.isSuccessful()) {
                        updateSortListToSp(todoSortDataBaseResult.getData());
                        data = todoSortDataBaseResult.getData();
                    }
                    return Observable.create(new Observable.OnSubscribe<TodoSortData>() {
                        @Override
                        public void call(Subscriber<? super TodoSortData> subscriber) {
                            subscriber.onNext(data);
                            subscriber.onCompleted();
                        }
                    });
                }
            });
        } else {
            return Observable.create(new Observable.OnSubscribe<TodoSortData>() {
                @Override
                public void call(Subscriber<? super TodoSortData> subscriber) {
                    subscriber.onNext(new TodoSortData());
                    subscriber.onCompleted();
                }
            });
        }
    }

    public TodoSortData getTodoSortListFromSp() {
        return GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getTodoSortData(),TodoSortData.class);
    }

    public void updateSortList(long nodeId, long afterId) {
        // Falls back from memory to prefs to a new empty order, so both lists used below are
        // non-null.
        if (data == null) {
            data = getTodoSortListFromSp();
            if (data == null) {
                data = new TodoSortData();
                data.sort = new ArrayList<>();
            }
        } else {
            if (data.sort == null) {
                data.sort = new ArrayList<>();
            }
        }
        if (bean == null) {
            bean = getSortListRequestFromSp();
            if (bean == null) {
                bean = new TodoSortBean();
                bean.sorts = new ArrayList<>();
            }
        } else {
            if (bean.sorts == null) {
                bean.sorts = new ArrayList<>();
            }
        }
        // The step is queued and saved before the local move, so it is still pending if the post
        // below fails.
        bean.sorts.add(new TodoSortNode(nodeId, afterId, nodeId));
        setSortListRequestToSp(bean);
        // Example: order [5,3,8] and updateSortList(8,5): 8 is removed giving [5,3], 5 is found at
        // index 0, so 8 is inserted at index 1 giving [5,8,3].
        if (data.sort.contains(nodeId) && afterId != -1) {
            //表示原有数据中有这个id ，且不是第一个位置
            data.sort.remove(nodeId);
            for (int i = 0; i < data.sort.size(); i++) {
                if (afterId == (data.sort.get(i))) {
                    data.sort.add(i + 1, nodeId);
                    break;
                }
            }
            // If afterId is not in the order, the moved id ends up at the front.
            if (!data.sort.contains(nodeId)) {
                data.sort.add(0, nodeId);
            }
        } else {
            // Removing first keeps a top move from leaving a duplicate; for example [5,3,8] with
            // (8,-1) becomes [8,5,3].
            data.sort.remove(nodeId);
            //表示原数据中没有这个id 或 id 位于第一位时，直接插在第一位就行了
            data.sort.add(0, nodeId);
        }
        // Prefs receive the new order only through updateSortListToService, which stores whatever
        // getTodoSortListFromService emits.
        updateSortListToService();
    }

    public void addSortBean(long bean) {
        if (data == null) {
            data = new TodoSortData();
        } else {
            if (data.sort == null) {
                data.sort = new ArrayList<>();
            }
        }
        if (data != null && data.sort != null) {
            // A new id goes to the top and is saved locally only; no server request is made.
            data.sort.add(0, bean);
            updateSortListToSp(data);
        }
    }

    public void addSortBeans(List<Long> beans) {
        if (data == null) {
            data = new TodoSortData();
        } else {
            if (data.sort == null) {
                data.sort = new ArrayList<>();
            }
        }
        if (data != null && data.sort != null) {
            // The given ids keep their own relative order ahead of the existing ones.
            data.sort.addAll(0, beans);
            updateSortListToSp(data);
        }
    }


    public void deleteSortBean(long bean) {
        if (data != null && data.sort != null && data.sort.size() > 0) {
            // Only the first matching id is removed, and prefs are written only when the id was
            // present.
            if (data.sort.contains(bean)) {
                data.sort.remove(bean);
                updateSortListToSp(data);
            }
        }
    }

    /**
     * A null order is stored as an empty string, overwriting any previous value.
     */
    public void updateSortListToSp(TodoSortData data) {
        if (data != null) {
            UserInfoPref.getInstance().putTodoSortData(GsonUtils.getInstance().toJson(data));
        } else {
            UserInfoPref.getInstance().putTodoSortData("");
        }
    }

    public void updateSortListToService() {
        // A true result (steps posted, or none to post) triggers a fetch of the server order when
        // a token exists, and the emitted order is saved. False does nothing, and errors are only
        // logged.
        updateSortListToServiceWithObservable().subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                        getInstance().getTodoSortListFromService().subscribe(new BaseSubscriber<TodoSortData>() {
                            @Override
                            public void onNext(TodoSortData todoSortData) {
                                updateSortListToSp(todoSortData);
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                LogUtil.Log.e(TAG, e.toString());
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                LogUtil.Log.e(TAG, e.toString());
            }
        });
    }

    /**
     * Reloads the queue from prefs if needed; an empty or missing queue emits true at once without
     * a request.
     */
    public Observable<Boolean> updateSortListToServiceWithObservable() {
        if (bean == null) {
            bean = getSortListRequestFromSp();
        }
        if (bean != null && bean.sorts != null && bean.sorts.size() > 0) {
            return api.requestSort(GsonUtils.createJsonRequestBody(bean)).getObservable().concatMap(new Func1<BaseResult, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(BaseResult baseResult) {
                    if (baseResult != null && baseResult.isSuccessful()) {
                        // Clearing and saving the emptied queue keeps the same steps from being
                        // posted again.
                        bean.sorts.clear();
                        setSortListRequestToSp(bean);
                        return Observable.create(new Observable.OnSubscribe<Boolean>() {
                            @Override
                            public void call(Subscriber<? super Boolean> subscriber) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        });
                    } else {
                        // An unsuccessful response emits false and leaves the queue intact for a
                        // later post.
                        return Observable.create(new Observable.OnSubscribe<Boolean>() {
                            @Override
                            public void call(Subscriber<? super Boolean> subscriber) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                        });
                    }
                }
            });
        } else {
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            });

        }
    }

    public TodoSortBean getSortListRequestFromSp() {
        return GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getTodoSortRequestData(),TodoSortBean.class);
    }

    public void setSortListRequestToSp(TodoSortBean bean) {
        if (bean != null) {
            UserInfoPref.getInstance().putTodoSortRequestData(GsonUtils.getInstance().toJson(bean));
        } else {
            UserInfoPref.getInstance().putTodoSortRequestData("");
        }
    }

    /**
     * Reverses the caller's list in place before ordering it.
     */
    public List<TodoModel> sortList(List<TodoModel> toSort) {
        List<TodoModel> toReturn = new ArrayList<>();
        // Null or empty input yields a new empty list.
        if (toSort != null && toSort.size() != 0) {
            Collections.reverse(toSort);
            LongSparseArray<TodoModel> sparseArray = new LongSparseArray<>();
            for (TodoModel model : toSort) {
                // Models are keyed by parsed fromId; with duplicate ids the last one put, the
                // earliest in the original list, wins.
                sparseArray.put(StringUtils.parseLong(model.getFromId()), model);
            }
            if (data != null && data.sort != null) {
                // Ids in the saved order with no matching model are skipped.
                for (long id : data.sort) {
                    if (sparseArray.get(id) != null) {
                        toReturn.add(sparseArray.get(id));
                    }
                }

                // Models absent from the saved order go in front of the ordered ones, in reversed
                // input order. Example: input [A(1),B(2),C(3)] with order [3,1] gives reversed
                // [C,B,A], ordered [C,A], then [B,C,A].
                if (toReturn.size() != toSort.size()) {
                    List<TodoModel> todoModels = new ArrayList<>();
                    for (TodoModel model : toSort) {
                        if (!toReturn.contains(model)) {
                            todoModels.add(model);
                        }
                    }
                    if (todoModels.size() > 0) {
                        toReturn.addAll(0, todoModels);
                    }
                }
            } else {
                // With no saved order the reversed input list itself is returned, not a copy.
                toReturn = toSort;
            }
        }
        return toReturn;
    }

    /**
     * Unfinished models come first in the custom order, then finished ones newest finish first;
     * null or empty input gives an empty list.
     */
    public List<TodoModel> sortAllList(List<TodoModel> toSort) {
        List<TodoModel> toReturn = new ArrayList<>();
        List<TodoModel> toSortTodo = new ArrayList<>();
        List<TodoModel> toSortOver = new ArrayList<>();

        if (toSort != null && toSort.size() > 0) {
            for (TodoModel model : toSort) {
                if (model.isAllFinish()) {
                    toSortOver.add(model);
                } else {
                    toSortTodo.add(model);
                }
            }
            if (toSortTodo.size() > 0) {
                // toSortTodo is a new list, so the in-place reverse in sortList leaves the
                // caller's list unchanged.
                toReturn.addAll(sortList(toSortTodo));
            }
            if (toSortOver.size() > 0) {
                Collections.sort(toSortOver, finishComparator);
                toReturn.addAll(toSortOver);
            }
        }
        return toReturn;
    }

    /**
     * True whenever an order is held, including one loaded from prefs or created by addSortBean,
     * not only one fetched from the server.
     */
    public boolean hasServiceData() {
        return data != null;
    }
}
