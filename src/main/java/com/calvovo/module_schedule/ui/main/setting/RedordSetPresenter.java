/*
 * Sends two applet requests, each through a Retrofit service built for that call. One reads an
 * applet's state; the other adds or removes the applet by sending a one-element list. Each request
 * shows the view's loading indicator first and hides it in both the response and the error
 * callbacks. Query results are handed to the view. A successful change instead shows a success
 * toast and posts a string refresh event on the default EventBus.
 */
package com.calvovo.module_schedule.ui.main.setting;

import android.content.Context;

import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RedordSetPresenter extends BasePresenter<RedordSetContract.IMainView> implements RedordSetContract.IMainPresenter {

    public RedordSetPresenter(RedordSetContract.IMainView view) {
        super(view);
    }


    @Override
    public void fastAppletSwitchStatus(Context context, String appId) {
        getView().showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("appletId", appId);
        HttpUtils.createRetrofit(context,BaseHttpService.API.class)
                .getFastAppletState(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<AppLetList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        getView().hideLoading();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<AppLetList> result) {
                        getView().hideLoading();
                        if (result.isSuccessful()) {
                            AppLetList appLetList = result.getData();
                            // A successful response with no data stops here, with no callback to
                            // the view.
                            if (appLetList == null) {
                                return;
                            }
                            if (getView() != null) {
                                getView().fastAppletSwitchStatusSuccess(result, appId);
                            }
                        } else {

                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void fastAppletAppletManage(Context context, boolean isAdd, String appId) {
        getView().showLoading();

        Map<String, Object> map = new HashMap<>();
        List<AppLetList> appletList = new ArrayList<>();
        AppLetList appLetList = new AppLetList();
        // appId must parse as a decimal int, for example "42" becomes 42; Integer.parseInt throws
        // NumberFormatException on anything else.
        appLetList.setAppletId(Integer.parseInt(appId));
        // The isAdd flag travels as the applet's state field.
        appLetList.setState(isAdd);
        appletList.add(appLetList);
        // The body is a map with the single key "appletList", holding the one-item list.
        map.put("appletList", appletList);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .fastAppletAppletManage(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        getView().hideLoading();
                        ToastUtils.show(throwable.getMessage());
                        if (getView() != null) {
                            // Network or conversion errors reach the view as a null result, so the
                            // failure callback must handle null.
                            getView().fastAppletAppletManageFail(null, appId);
                        }
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        getView().hideLoading();
                        if (baseResult.isSuccessful()) {
                            ToastUtils.show(context.getString(R.string.android_setSuccessfully));
                            // Only subscribers to String events receive this exact key. A failed
                            // result shows the server message and posts nothing.
                            EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                        } else {
                            ToastUtils.show(baseResult.getMsg());

                        }

                    }
                });

    }
}
