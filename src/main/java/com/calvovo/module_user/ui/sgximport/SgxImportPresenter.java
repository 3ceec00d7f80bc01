/*
 * Drives the network calls of a transfer screen. Each method sends one JSON request through a
 * Retrofit service built for that call, then reports the result either to the view through a typed
 * callback or to a Handler the caller supplies, as numbered messages. The inherited view, mView,
 * is null-checked inside every callback because responses arrive later and the view may be gone by
 * then. Failures the view does not receive are shown as a toast with the server or exception
 * message. Bulk transfer is sequential: allStartTransfer sends one request and calls itself for
 * the next index only from that request's callback, so at most one request per batch is in flight.
 */
package com.calvovo.module_user.ui.sgximport;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.bean.SgxImportBean;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SgxImportPresenter extends BasePresenter<SgxImportContract.ISgxImportView> implements SgxImportContract.ISgxImportPresenter {

    public SgxImportPresenter(SgxImportContract.ISgxImportView view) {
        super(view);
    }

    @Override
    public void getTransferList(Context context) {
        // Called without a null check, so the view must still be attached when the request starts;
        // the callbacks check again because they run later.
        mView.showLoading();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getTransferList()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<SgxImportBean>>>() {

                    @Override
                    public void onNext(BaseResult<BaseResultList<SgxImportBean>> sgxImportBeanBaseResult) {
                        if (mView != null)
                            mView.hideLoading();
                        // Only a successful result reaches the view; otherwise the server message
                        // is toasted, and the hidden loader is the view's only signal.
                        if (sgxImportBeanBaseResult.isSuccessful()) {
                            if (mView != null)
                                mView.getTransferListSuccess(sgxImportBeanBaseResult);
                        } else {
                            ToastUtils.show(sgxImportBeanBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Request failures land here; the view gets no failure callback, only the
                        // hidden loader and the toast below.
                        if (mView != null)
                            mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * The hasSHow flag plays no part in the request; it is handed back unchanged to
     * sendSmsMessageSuccess, so the view can tell which caller asked.
     */
    @Override
    public void sendSmsMessage(Context context, boolean hasSHow) {
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The device is identified by its terminal code from AppUtils, sent as the single JSON
        // field device.
        map.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, UserAPIService.API.class).sendSmsMessage(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (mView != null)
                            mView.hideLoading();
                        if (baseResult.isSuccessful()) {
                            if (mView != null)
                                mView.sendSmsMessageSuccess(baseResult, hasSHow);
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null)
                            mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
    @Override
    public void validateMessage(Context context, String message) {
        mView.showLoading();
        // The entered code is sent as the only field, code, with no local check for empty or null
        // input, so the server's reply decides.
        Map<String, String> map = new HashMap<>();
        map.put("code", message);
        HttpUtils.createRetrofit(context, UserAPIService.API.class).validateTransferMessageCode(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (mView != null)
                            mView.hideLoading();
                        if (baseResult.isSuccessful()) {
                            if (mView != null)
                                mView.validateMessageSuccess(baseResult);
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null)
                            mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Unlike the other single calls, this one never shows or hides loading, so the caller owns any
     * progress display.
     */
    @Override
    public void singleStartTransfer(Context context, String appletId, Handler viewHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("appletId", appletId);
        HttpUtils.createRetrofit(context, UserAPIService.API.class).startTransfer(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {

                        // Code 5031009 goes to the same callback as a true success, so the view
                        // must read the result's code to tell the two apart.
                        if (baseResult.isSuccessful()) {
                            if (mView != null)
                                mView.singleStartTransferSuccess(baseResult);
                        } else if ("5031009".equals(baseResult.getCode())) {
                            if (mView != null)
                                mView.singleStartTransferSuccess(baseResult);//需要验证短信
                        } else {
                            // Any other refusal posts empty message 6, the same signal onError
                            // sends, so the Handler cannot tell a server refusal from a failed
                            // request.
                            if (viewHandler != null) {
                                viewHandler.sendEmptyMessage(6);
                            }
                            ToastUtils.show(baseResult.getMsg());//失败
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        //网络崩溃，失败
                        ToastUtils.show(e.getMessage());
                        if (viewHandler != null) {
                            viewHandler.sendEmptyMessage(6);
                        }
                    }
                });
    }


    @Override
    public void allStartTransferOne(Context context, SgxImportBean bean, Handler viewHandler) {
        // This sends the same request as singleStartTransfer, but with loading shown and the bean
        // passed back on success so the view knows which item finished.
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("appletId", bean.getAppletId());
        HttpUtils.createRetrofit(context, UserAPIService.API.class).startTransfer(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (mView != null)
                            mView.hideLoading();
                        if (baseResult.isSuccessful()) {//成功
                            if (mView != null)
                                mView.allStartTransferOneSuccess(baseResult, bean);
                        } else if ("5031009".equals(baseResult.getCode())) {
                            // Here 5031009 is routed to its own callback rather than the success
                            // one, which is how this differs from singleStartTransfer.
                            if (mView != null)//需要验证短信
                                mView.allStartTransferNeedMessage(baseResult);
                        } else {
                            if (viewHandler != null) {
                                viewHandler.sendEmptyMessage(6);
                            }
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null)
                            mView.hideLoading();
                        ToastUtils.show(e.getMessage());
                        if (viewHandler != null) {
                            viewHandler.sendEmptyMessage(6);
                        }
                    }
                });
    }

    @Override
    public void allStartTransfer(Context context, final List<SgxImportBean> allBeanList, final int position, final Handler viewHandler) {
        // A null or empty list returns at once with no Handler message, so message 5 never arrives
        // in that case.
        if (allBeanList == null || allBeanList.size() <= 0) {
            return;
        }
        // Past the last index, message 5 is posted after 500 ms; with three items this happens at
        // position 3, after the third response.
        if (position >= allBeanList.size()) {
            if (viewHandler != null) {
                viewHandler.sendEmptyMessageDelayed(5, 500);
            }
            return;
        }
        SgxImportBean bean = allBeanList.get(position);

        // Message 7 carries the applet name of the item about to be sent, and goes out before the
        // request so the Handler can show it while waiting.
        Message message = Message.obtain();
        message.what = 7;
        message.obj = bean.getAppletName();
        if (viewHandler != null) {
            viewHandler.sendMessage(message);
        }
        Map<String, String> map = new HashMap<>();
        map.put("appletId", bean.getAppletId());
        HttpUtils.createRetrofit(context, UserAPIService.API.class).startTransfer(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Progress is posted whatever the server answered: arg1 is the count of
                        // items done and arg2 the total, so finishing index 0 of 3 posts 4 with 1
                        // and 3.
                        Message message = Message.obtain();
                        message.what = 4;
                        message.arg1 = position + 1;
                        message.arg2 = allBeanList.size();
                        if (viewHandler != null) {
                            viewHandler.sendMessage(message);
                        }
                        // Recursing from the callback rather than looping keeps items in list
                        // order and starts each request only after the previous one returns; the
                        // result is never inspected, so a refused item does not stop the batch.
                        allStartTransfer(context, allBeanList, position + 1, viewHandler);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A failed request still advances with the same progress message, so one
                        // bad item cannot stall the chain or keep message 5 from being sent.
                        Message message = Message.obtain();
                        message.what = 4;
                        message.arg1 = position + 1;
                        message.arg2 = allBeanList.size();
                        if (viewHandler != null) {
                            viewHandler.sendMessage(message);
                        }
                        allStartTransfer(context, allBeanList, position + 1, viewHandler);
                    }
                });
    }

}
