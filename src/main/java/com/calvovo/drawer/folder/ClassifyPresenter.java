/*
 * Loads the user's folder-and-category list, deletes or reorders categories over the network, and
 * moves to-do items between categories through a native helper. Each network method builds a map,
 * sends it as a JSON body and subscribes. Its callbacks hide loading, then either hand the result
 * to the view or toast the server or error message. The list calls do nothing when no login token
 * is stored. handleTodoData never touches the view: on success it posts EventBus events and starts
 * a data sync.
 */
package com.calvovo.drawer.folder;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ClassifyPresenter extends BasePresenter<ClassifyContract.IClassifyView> implements ClassifyContract.IMainPresenter {

    public ClassifyPresenter(ClassifyContract.IClassifyView view) {
        super(view);
    }

    @Override
    public void loadMyClassifyList(Context context) {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        mView.showLoading();
        requestFolderAndClassify(context);
    }

    public void requestFolderAndClassify(Context context) {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        Map<String, Object> queryMap = new HashMap<>();
        // 4 + "" yields the string "4", so both version fields go into the JSON as strings, while
        // withCount goes in as a boolean.
        queryMap.put("classifyVersion", 4 + "");
        queryMap.put("matterClassifyVersion", 4 + "");
        //是否有待办数
        queryMap.put("withCount", true);

        // The service is built for the given context, and the map is serialized by Gson into the
        // request body.
        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                .requestScheduleFolderAndClassify(GsonUtils.createJsonRequestBody(queryMap))
                .subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                    @Override
                    public void onNext(BaseResult<ClassifyList> result) {
                        // mView is checked before every use in the callbacks, since it may be null
                        // when the response arrives.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        // A null result ends here: loading is already hidden and nothing else is
                        // shown.
                        if (result != null) {
                            // A successful result with no list shows nothing; a failed one shows
                            // its message.
                            ClassifyList data = result.getData();
                            // If either the data or its list is absent, listBeans is null and the
                            // view gets no callback.
                            List<ClassifyList.ListBean> listBeans = data != null ? data.getList() : null;

                            if (result.isSuccessful()) {
                                if (listBeans != null && mView != null) {
                                    mView.loadMyClassifyListSuccess(listBeans);
                                }
                            } else {
                                // The toast does not depend on mView, so the server message shows
                                // even when no view is attached.
                                ToastUtils.showCenter(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        ToastUtils.showCenter(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadMyClassifyDelete(Context context, String classifyId, boolean isFolder, String isDeleteClassifyAndContent, String newClassifyId) {
        mView.showLoading();

        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("classifyId",classifyId);
        queryMap.put("isDeleteClassifyAndContent",isDeleteClassifyAndContent);
        if (!TextUtils.isEmpty(newClassifyId)) {
            //文件夹流程中添加
            queryMap.put("newClassifyId",newClassifyId);
        }
        queryMap.put("isFolder",isFolder);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .classifyDelete(GsonUtils.createJsonRequestBody(queryMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (mView!=null) {
                            mView.hideLoading();
                        }
                        if (result.isSuccessful()) {
                            if (mView!=null) {
                                // On success the whole BaseResult, not its data, is passed to the
                                // view.
                                mView.loadMyClassifyDeleteSuccess(result);
                            }
                        }else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (mView!=null) {
                            mView.hideLoading();
                        }
                        ToastUtils.showCenter(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadMyClassifySort(Context context, List<ClassifyList.ListBean> data) {
        if (mView != null) {
            mView.showLoading();
        }
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("list",data);
        HttpUtils.createRetrofit(context,UserAPIService.API.class)
                .classifysort(GsonUtils.createJsonRequestBody(queryMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (mView!=null) {
                            mView.hideLoading();
                        }
                        if (result.isSuccessful()) {
                            if (mView!=null) {
                                mView.loadMyClassifyDortSuccess(result);
                            }
                        }else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        ToastUtils.showCenter(throwable.getMessage());
                    }
                });
    }

    private List<ClassifyList.ListBean> flatSubclassifies(List<ClassifyList.ListBean> arrList) {
        List<ClassifyList.ListBean> flatList = new ArrayList<>();
        for (ClassifyList.ListBean item : arrList) {
            flatList.add(item);
            if (item.getSubClassifys() != null && item.getSubClassifys().size() > 0) {
                flatList.addAll(item.getSubClassifys());
            }
        }
        return flatList;
    }

    /**
     * @param oldClassiftId  旧文件夹Id
     * @param newClassId  目标文件夹ID
     * @param deleteSoft  是否删除内容
     */
    @Override
    public void handleTodoData(long oldClassiftId, long newClassId, boolean deleteSoft) {
        //待办-转移到只用转移id
        ScheduleHelperUtils.batchMoveToClassifyid(newClassId,oldClassiftId,deleteSoft, new CommonCallBack() {
            @Override
            public void onSuccess() {
                //刷新首页待办
                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                // Only when content is deleted does a second event go out, carrying the old
                // category id under "delete_sort_classify_id".
                if (deleteSoft){
                    EventActionBean event = new EventActionBean("EVENT_KEY_REFRESH_CLASSIFY_SORT_DELETE");
                    event.setAction_data("delete_sort_classify_id", oldClassiftId);
                    EventBus.getDefault().post(event);
                }
                // The sync runs only on success, after both events are posted.
                Http2CXXHelper.syncData();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

}
