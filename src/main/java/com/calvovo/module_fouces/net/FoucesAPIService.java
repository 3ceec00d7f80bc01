/*
 * Declares the focus feature's HTTP endpoints as a Retrofit interface nested inside a
 * BaseAPIService subclass, which supplies the host and that interface type. Each interface method
 * maps one POST path to a NetObservable of BaseResult. Callers such as FocusMainFragment build the
 * interface through HttpUtils.createRetrofit and subscribe with a BaseSubscriber. Every method
 * sends the same JSON content-type header. Bodies arrive either as a caller-built RequestBody or
 * as a typed request object that the Retrofit instance's converter turns into JSON, and some calls
 * post with no body at all.
 */
package com.calvovo.module_fouces.net;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.DictListBean;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_fouces.bean.DanmakuListBean;
import com.calvovo.module_fouces.bean.FocusMultiListBean;
import com.calvovo.module_fouces.bean.FocusStatisticsBean;
import com.calvovo.module_fouces.bean.FocusStatisticsDayBean;
import com.calvovo.module_fouces.bean.FocusStatisticsRecordListBean;
import com.calvovo.module_fouces.bean.FoucesALLStaticBean;
import com.calvovo.module_fouces.bean.FoucesBgBean;
import com.calvovo.module_fouces.bean.FoucesStaticBean;
import com.calvovo.module_fouces.bean.FoucesStaticDataBean;
import com.calvovo.module_fouces.bean.req.FocusMultiDelReq;
import com.calvovo.module_fouces.bean.req.FocusMultiReq;
import com.calvovo.module_fouces.bean.req.FocusMultiStatusReq;
import com.calvovo.module_fouces.bean.req.FocusMultiUnfinishSortReq;
import com.calvovo.module_fouces.bean.req.FocusStatisticsRecordReq;
import com.calvovo.module_fouces.bean.req.FocusStatisticsReq;
import com.calvovo.module_fouces.ui.service.LockPhoneService;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class FoucesAPIService extends BaseAPIService<FoucesAPIService.API> {


    /**
     * Every path below resolves against this single HttpConfig.IP host. Because each path starts
     * with a slash, Retrofit resolves it from the host root rather than appending it to a base
     * path.
     */
    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    /**
     * Gives the base class the interface type that this service pairs with.
     */
    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    public interface API {
        /**
         * Takes a RequestBody the caller has already serialized, so the JSON shape is set entirely
         * by whoever builds that body. The reply is parsed into FoucesStaticDataBean.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/statistics")
        NetObservable<BaseResult<FoucesStaticDataBean>> focusstatistics(@Body RequestBody foucesAdd);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/detail")
        NetObservable<BaseResult<FoucesFinish>> foucesDetail(@Body RequestBody foucesAdd);

        /**
         * Despite its add-like name, this posts to the v2 update path and returns a FoucesFinish,
         * the same type that foucesDetail returns.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/update")
        NetObservable<BaseResult<FoucesFinish>> focusAginAdd(@Body RequestBody foucesAdd);

        /**
         * A raw BaseResult has no typed data parameter, so callers of this and similar methods can
         * only inspect the result status.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/del")
        NetObservable<BaseResult> focusdel(@Body RequestBody delfoucesAdd);

        /**
         * The week and day searches take no parameters and post an empty body.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/search_by_week")
        NetObservable<BaseResult<FoucesALLStaticBean>> focusSearchByWeek();

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/search_by_day")
        NetObservable<BaseResult<FoucesStaticBean>> focusSearchByDay();

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/service/applet/focus/bg_img")
        NetObservable<BaseResult<FoucesBgBean.FoucesBgList>> getfocusbg();


        /**
         * Both music calls return the same FoucesRingBean list type. Only completemusic sends a
         * request body.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/service/applet/focus/v4/music")
        NetObservable<BaseResult<FoucesRingBean.FoucesRingBeanList>> focusmusic();

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/complete/music")
        NetObservable<BaseResult<FoucesRingBean.FoucesRingBeanList>> completemusic(@Body RequestBody body);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/sys/dict")
        NetObservable<BaseResult<DictListBean>> sysDict(@Body RequestBody body);

        /**
         * Only getTips returns data, as a DanmakuListBean. The add, delete, update and switch
         * calls for tips return an untyped BaseResult.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/getTips")
        NetObservable<BaseResult<DanmakuListBean>> getTips(@Body RequestBody body);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/addTips")
        NetObservable<BaseResult> addTips(@Body RequestBody body);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/deleteTips")
        NetObservable<BaseResult> deleteTips(@Body RequestBody body);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/updateTips")
        NetObservable<BaseResult> updateTips(@Body RequestBody body);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/updateTipsSwitch")
        NetObservable<BaseResult> updateTipsSwitch(@Body RequestBody body);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/updateTitle")
        NetObservable<BaseResult> updateTitle(@Body RequestBody body);

        /**
         * FocusMainFragment.sendStatic uses this call for records whose repeatId is 0. It passes
         * the body built by GsonUtils.createJsonRequestBody.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/add")
        NetObservable<BaseResult<FoucesFinish>> focusAdd(@Body RequestBody body);

        /**
         * Posts no body. FocusMainFragment calls it when a lock session ends because the user
         * stopped it, and acts only from the success callback.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/addEarLyFinishCount")
        NetObservable<BaseResult> addEarLyFinishCount();

        /**
         * The response type is nested inside LockPhoneService rather than taken from the bean
         * package.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v2/getEarlyFinishCount")
        NetObservable<BaseResult<LockPhoneService.LockPhoneCountBean>> getEarlyFinishCount();

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/update_remark")
        NetObservable<BaseResult> updateRemark(@Body RequestBody body);

        /**
         * The v3 statistics calls take typed request objects. The bar chart and pie chart calls
         * share FocusStatisticsBean as their result.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/statistic/dayBarChart")
        NetObservable<BaseResult<FocusStatisticsDayBean>> getStatisticsDayBarChartData(@Body FocusStatisticsReq req);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/statistic/barChart")
        NetObservable<BaseResult<FocusStatisticsBean>> getStatisticsBarChartData(@Body FocusStatisticsReq req);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/statistic/pieChart")
        NetObservable<BaseResult<FocusStatisticsBean>> getStatisticsPieData(@Body FocusStatisticsReq req);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/statistic/recordList")
        NetObservable<BaseResult<FocusStatisticsRecordListBean>> getStatisticsRecordList(@Body FocusStatisticsRecordReq req);

        /**
         * The v3 repeat group lists, adds, updates, changes status, deletes and sorts repeat focus
         * items, each with its own typed request.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/repeat/list")
        NetObservable<BaseResult<FocusMultiListBean>> getMultiFocusList();

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/repeat/add")
        NetObservable<BaseResult<FocusMultiBean>> addMultiFocus(@Body FocusMultiReq req);

        /**
         * Posts the FoucesFinish record itself as the body. FocusMainFragment chooses this call
         * whenever the record's repeatId is non-zero.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/repeat/addFocusRecord")
        NetObservable<BaseResult<FoucesFinish>> addMultiFocusRecord(@Body FoucesFinish foucesFinish);

        /**
         * FocusMainFragment uses this call with opened set to false to switch off a timing lock
         * after an early finish.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/repeat/update")
        NetObservable<BaseResult<FocusMultiBean>> updMultiFocus(@Body FocusMultiReq req);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/repeat/updateStatus")
        NetObservable<BaseResult<FocusMultiBean>> updMultiFocusStatus(@Body FocusMultiStatusReq req);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/repeat/delete")
        NetObservable<BaseResult> delMultiFocus(@Body FocusMultiDelReq req);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/repeat/sort")
        NetObservable<BaseResult> sortFocusUnfinishList(@Body FocusMultiUnfinishSortReq req);

        /**
         * Like addMultiFocusRecord, this serializes a FoucesFinish directly instead of using a
         * request wrapper.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/focus/v3/giveup/add")
        NetObservable<BaseResult> addFocusGiveUp(@Body FoucesFinish focusFinish);
    }
}
