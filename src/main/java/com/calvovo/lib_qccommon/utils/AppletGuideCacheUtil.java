/*
 * Caches which in-app guides the signed-in user has already passed. getAllGuides asks the server
 * for the state of a fixed list of applet guide codes and stores the returned rows. isShowGuide
 * answers from that cache alone. updateGuideState posts step 1 for one code and, once a result
 * arrives, marks the cached row as step 1 so the guide stops showing without a refetch. Until
 * getAllGuides has stored rows, isShowGuide returns false for every code.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AppGuideBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.GuideRequestBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小程序 引导的缓存工具
 */
public class AppletGuideCacheUtil {
    /**
     * Null until the first successful getAllGuides response, and replaced as a whole by each later
     * successful one. Failed or empty responses leave the previous list in place.
     */
    private List<AppGuideBean> mCacheGuideBeans;
    private static AppletGuideCacheUtil INSTANCE;

    public static AppletGuideCacheUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (AppletGuideCacheUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppletGuideCacheUtil();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns at once when no token is stored, so the existing cache, or none, is kept.
     */
    public void getAllGuides(Context context) {
        if(TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        // The request body is JSON of the form {"guides":[...]}, with one GuideRequestBean of type
        // "applet" for each code.
        Map<String, Object> params = new HashMap<>();
        List<GuideRequestBean> codeList = new ArrayList<>();
        codeList.add(new GuideRequestBean("4", "applet"));
        codeList.add(new GuideRequestBean("5", "applet"));
        codeList.add(new GuideRequestBean("12", "applet"));
        codeList.add(new GuideRequestBean("13", "applet"));
        codeList.add(new GuideRequestBean("33", "applet"));
        codeList.add(new GuideRequestBean("37", "applet"));
        codeList.add(new GuideRequestBean("39", "applet"));
        codeList.add(new GuideRequestBean("40", "applet"));
        codeList.add(new GuideRequestBean("41", "applet"));
        codeList.add(new GuideRequestBean("35", "applet"));
        codeList.add(new GuideRequestBean("30", "applet"));
        codeList.add(new GuideRequestBean("32", "applet"));
        codeList.add(new GuideRequestBean("11", "applet"));
        codeList.add(new GuideRequestBean("14", "applet"));
        codeList.add(new GuideRequestBean("42", "applet"));
        codeList.add(new GuideRequestBean("10", "applet"));
        codeList.add(new GuideRequestBean("43", "applet"));
        codeList.add(new GuideRequestBean("47", "applet"));
        codeList.add(new GuideRequestBean("44", "applet"));
        codeList.add(new GuideRequestBean("45", "applet"));
        codeList.add(new GuideRequestBean("46", "applet"));
        codeList.add(new GuideRequestBean("48", "applet"));
        codeList.add(new GuideRequestBean("31", "applet"));
        codeList.add(new GuideRequestBean("34", "applet"));
        codeList.add(new GuideRequestBean("15", "applet"));
        codeList.add(new GuideRequestBean("55", "applet"));
        params.put("guides", codeList);
        HttpUtils.createRetrofit(context,BaseHttpService.API.class)
                .queryAllGuideState(com.calvovo.library.utils.GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<AppGuideBean>>>>() {
                    // Errors are ignored, and the cache keeps whatever it held.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<AppGuideBean>>> result) {
                        // The cache is replaced only when the result, its data and its rows are
                        // all non-null and isSuccessful is true.
                        if (result != null && result.isSuccessful() && result.getData() != null && result.getData().rows != null) {
                            mCacheGuideBeans = result.getData().rows;
                        }
                    }
                });
    }

    /**
     * Sends data version "V1", guide code mTag, type "applet" and step "1" as a JSON body.
     */
    public void updateGuideState(Context context, String mTag) {
        Map<String, Object> map = new HashMap<>();
        map.put("dataVersion", "V1");
        map.put("guideCode", mTag);
        map.put("guideType", "applet");
        map.put("step", "1");
        HttpUtils.createRetrofit(context,BaseHttpService.API.class)
                .updateGuideState(com.calvovo.library.utils.GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    // Marks the first cached row with a matching code as step "1" whenever a
                    // result is delivered, without checking its content. If the cache was never
                    // filled, nothing changes.
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if(mCacheGuideBeans != null && mCacheGuideBeans.size() > 0){
                            for(AppGuideBean guideBean : mCacheGuideBeans){
                                if(guideBean != null && guideBean.getGuideCode() != null && guideBean.getGuideCode().equals(mTag)){
                                    guideBean.setStep("1");
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    private AppletGuideCacheUtil() {

    }


    /**
     * Returns true only when the first cached row with exactly this code has step 0. A missing
     * cache or an unknown code gives false. The step string is parsed with Integer.valueOf, so a
     * non-numeric step throws NumberFormatException.
     */
    public boolean isShowGuide(String mTag) {
        boolean isShow = false;
        if(mCacheGuideBeans != null && mCacheGuideBeans.size() > 0){
            for(AppGuideBean guideBean:mCacheGuideBeans){
                if(guideBean != null && guideBean.getGuideCode() != null && guideBean.getGuideCode().equals(mTag)){
                    int step = Integer.valueOf(guideBean.getStep());
                    return step == 0;
                }
            }
        }
        return isShow;
    }

}
