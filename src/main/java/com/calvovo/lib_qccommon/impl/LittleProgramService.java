/*
 * Keeps a process-wide cached list of the user's mini-program items, fetched with Retrofit, and
 * fans changes out to registered listeners. getInstance creates the single instance on first call
 * and keeps that first context. loadData posts the request only for a logged-in user, replaces the
 * cache with the rows that have a path plus a trailing management entry, and hands the list to the
 * callback; update and a successful click both reload and then notify every listener. getData
 * returns the same live list that later loads clear and refill.
 */
package com.calvovo.lib_qccommon.impl;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LocationUtil;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.joda.time.DateTime;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 小程序管理
 */
public class LittleProgramService {
    /**
     * Created once in the constructor and never reassigned; loads and clearCache change it in
     * place.
     */
    private List<MyApplicationItemBean> mDatas;
    /**
     * Both endpoints post a JSON body built from a parameter map.
     */
    interface ApiService {
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/queryMyApplet")
        NetObservable<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>> getAllMyApplet(@Body RequestBody body);
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/click")
        NetObservable<BaseResult> click(@Body RequestBody body);
    }
    private static LittleProgramService instance;
    /**
     * Keyed by the registering object, so registering with the same key replaces its listener and
     * unregistering removes by that key.
     */
    private Map<Object,OnDataSetChangeListener> mListeners = new HashMap<>();
    private Context mContext;
    private LittleProgramService(Context context){
        mContext = context;
        mDatas = new ArrayList<>();
    }
    /**
     * Returns the static instance rather than this; they are the same object once getInstance has
     * run.
     */
    public LittleProgramService registerDataSetChangeListener(Object obj,OnDataSetChangeListener listener){
        mListeners.put(obj,listener);
        return instance;
    }
    public LittleProgramService unRegisterDataSetChangeListener(Object obj){
        mListeners.remove(obj);
        return instance;
    }
    /**
     * Listeners are notified only after a successful load; a logged-out user or a failed request
     * produces no notification.
     */
    public void update(){
        reloadData(new LittleProgramServiceCallback() {
            @Override
            public void onResult(List<MyApplicationItemBean> items) {
                notifyDataSetChange();
            }
        });
    }
    public void notifyDataSetChange(){
        for(Map.Entry<Object,OnDataSetChangeListener> entry : mListeners.entrySet()){
            OnDataSetChangeListener listener = entry.getValue();
            listener.onDataSetChange(mDatas);
        }
    }
    /**
     * Creation is unsynchronized, and calls after the first ignore their context argument.
     */
    public static LittleProgramService getInstance(Context context){
        if(instance == null){
            instance = new LittleProgramService(context);
        }
        return instance;
    }
    public interface LittleProgramServiceCallback {
        void onResult(List<MyApplicationItemBean> beans);
    }
    public void reloadData(LittleProgramServiceCallback callback){
        loadData(callback,true);
    }
    public void loadData(LittleProgramServiceCallback callback){
        loadData(callback,false);
    }

    public List<MyApplicationItemBean> getData(){
        return mDatas;
    }
    /**
     * Errors are ignored; on a successful response the list is reloaded and listeners are
     * notified.
     */
    public void click(String appletId){
        Map params = new HashMap<>();
        params.put("appletId",appletId);
        params.put("dataVersion", "SGX_V19");
        NetObservable<BaseResult> netObservable = HttpUtils.createRetrofit(mContext,ApiService.class)
                .click(GsonUtils.createJsonRequestBody(params));
        netObservable.subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                if(result.isSuccessful()){
                    reloadData(new LittleProgramServiceCallback() {
                        @Override
                        public void onResult(List<MyApplicationItemBean> items) {
                            notifyDataSetChange();
                        }
                    });
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }
    public void loadData(LittleProgramServiceCallback callback,boolean forceLoad){
        // When not logged in, no request is sent and the callback is never invoked.
        if(LoginUtils.isLoginNoJumpActivity(mContext)){
            Map params = new HashMap<>();
            // Integer division then multiplication by 1000000 zeroes the last six digits, e.g.
            // 123456789012 becomes 123456000000.
            params.put("userLocalDateTime", String.valueOf(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()) / 1000000L * 1000000L));
            params.put("dataVersion", "SGX_V19");
            params.put("device", AppUtils.getErminalCode(mContext));
            params.put("adcode", LocationUtil.getAdCode());
            NetObservable<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>> netObservable = HttpUtils.createRetrofit(mContext,ApiService.class)
                    .getAllMyApplet(GsonUtils.createJsonRequestBody(params));
            netObservable.subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>>() {
                @Override
                public void onNext(BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> result) {
                    try{
                        // A null data or rows value throws here, so the catch prints it and the
                        // callback is skipped.
                        List<MyApplicationItemBean> data = result.getData().getRows();
                        if(data != null){
                            Iterator<MyApplicationItemBean> iterable = data.iterator();
                            while (iterable.hasNext()){
                                MyApplicationItemBean bean = iterable.next();
                                // Null entries stay in the list; only non-null items whose path is
                                // null or empty are removed.
                                if(bean == null){
                                    continue;
                                }
                                if(TextUtils.isEmpty(bean.getPath())){
                                    iterable.remove();
                                }
                            }
                            // Cleared and refilled in place so callers holding the list from
                            // getData see the new contents.
                            mDatas.clear();
                            mDatas.addAll(data);
                            // The management item is always appended last, so a successful load
                            // yields at least one entry even with no rows; the callback then
                            // receives the cache itself, not a copy.
                            mDatas.add(MyApplicationItemBean.getManagementApplicationItemBean());
                            callback.onResult(mDatas);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                // Request errors are dropped: the callback is not called and the cache keeps its
                // previous contents.
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                }
            });
        }
    }
    public interface OnDataSetChangeListener {
        void onDataSetChange(List<MyApplicationItemBean> beans);
    }
    /**
     * Empties the shared list in place without notifying listeners.
     */
    public void clearCache(){
        if(mDatas != null){
            mDatas.clear();
        }
    }
}
