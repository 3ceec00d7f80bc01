/*
 * Builds the widget-detail request and sends it through Retrofit, choosing the endpoint by whether
 * a login token is stored. With a token and cache set, the stored JSON for the applet is parsed
 * and passed to the subscriber before the live request, so onNext can fire twice. Without a token,
 * a demo list is requested by app id instead. getActualTypeList turns raw maps into a typed value
 * by going through JSON.
 */
package com.calvovo.lib_qccommon.widget.config.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.http.interceptor.HttpLoggingInterceptor;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.config.bean.HomeWidgetRequestBean;
import com.calvovo.lib_qccommon.widget.config.bean.WidgetDetailListBean;
import com.calvovo.lib_qccommon.widget.config.net.CacheSubscriber;
import com.calvovo.lib_qccommon.widget.config.net.WidgetAPIService;
import com.calvovo.library.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

public class WidgetDetailUtil {

    /**
     * A null request bean returns at once, and the subscriber then gets no callback.
     */
    public static void getWidgetDetailById(Context context, HomeWidgetRequestBean homeWidgetRequestBean, boolean cache, CacheSubscriber<BaseResult<WidgetDetailListBean>> netSubscriber) {
        if (homeWidgetRequestBean != null) {
            // Body shape: {"appletInputs":[{"appletId","appletVersion"}], "adcode",
            // "userLocalDateTime", "dataVersion"}, sent as a JSON request body.
            Map milkRequestMap = new HashMap<>();
            List list = new ArrayList<>();
            Map appletInputs = new HashMap<>();
            appletInputs.put("appletId", homeWidgetRequestBean.getAppId());
            appletInputs.put("appletVersion", homeWidgetRequestBean.getAppletVersion());
            list.add(appletInputs);
            milkRequestMap.put("appletInputs", list);
            milkRequestMap.put("adcode", homeWidgetRequestBean.getAdCode());
            // A 14-digit yyyyMMddHHmmss string in the device's local time.
            milkRequestMap.put("userLocalDateTime", DateTime.now().toString("yyyyMMddHHmmss", Locale.getDefault()));
            milkRequestMap.put("dataVersion", "SGX_V19");
            Log.i(HttpLoggingInterceptor.class.getName(), "/service/applet/v1/butler/getShortcutApplet params = " + GsonUtils.getInstance().toJson(milkRequestMap));
            if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                if (cache) {
                    String cache_json = UserInfoPref.getInstance().getHomeWidgetCache(homeWidgetRequestBean.getAppId());
                    //获取缓存数据
                    if (!TextUtils.isEmpty(cache_json)) {
                        try {
                            // Unreadable cached JSON is only printed, and the live request below
                            // is still sent.
                            BaseResult<WidgetDetailListBean> baseResult = GsonUtils.getInstance().fromJson(cache_json, new TypeToken<BaseResult<WidgetDetailListBean>>() {
                            }.getType());
                            // The cached result is delivered synchronously, before the network
                            // subscription. CacheSubscriber.onNext then writes the same data back
                            // to the cache.
                            netSubscriber.onNext(baseResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs whether or not cached data was delivered, so the fresh response arrives
                // second.
                HttpUtils.createRetrofit(context, WidgetAPIService.API.class)
                        .getShortcutWidgetDetail(GsonUtils.createJsonRequestBody(milkRequestMap))
                        .subscribe(netSubscriber);
            } else {
                // The logged-out path ignores the cache flag, and CacheSubscriber does not store
                // this response.
                HttpUtils.createRetrofit(context, WidgetAPIService.API.class).getDemoWidgetList(homeWidgetRequestBean.getAppId()).subscribe(netSubscriber);
            }
        }

    }

   /**
    * Serializes the maps and parses the JSON as the given type; T is inferred from the call site,
    * so a type that does not match fails only at the caller.
    */
   public static  <T> T getActualTypeList(List<Map> maps, Type type) {
        String json = GsonUtils.getInstance().toJson(maps);
        return GsonUtils.getInstance().fromJson(json,type);
    }

}
