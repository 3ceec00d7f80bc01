/*
 * Supplies a host and a Retrofit endpoint interface for home card data to the BaseAPIService it
 * extends: one call for a signed-in user's cards and one for sample cards.
 */
package com.calvovo.lib_qccommon.widget.config.net;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.widget.config.bean.WidgetDetailListBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The home cards' data: a signed-in user's, or sample data for visitors. */
public class WidgetAPIService extends BaseAPIService<WidgetAPIService.API> {

    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    public interface API {
        /**
         * Takes a prebuilt request body, so the caller chooses its encoding and fields.
         */
        @POST("/service/applet/v1/butler/getShortcutApplet")
        NetObservable<BaseResult<WidgetDetailListBean>> getShortcutWidgetDetail(@Body RequestBody body);

        /**
         * Sends appletId as a form field; Retrofit requires FormUrlEncoded on any method with a
         * Field parameter.
         */
        @FormUrlEncoded
        @POST("/service/applet/v1/butler/getDemoShortcutApplet")
        NetObservable<BaseResult<WidgetDetailListBean>> getDemoWidgetList(@Field("appletId") String appletId);
    }
}
