/*
 * Declares the memo module's network endpoints as an annotated Retrofit interface and hands the
 * host and that interface type to BaseAPIService through two overrides. Every endpoint is a POST
 * with a JSON content-type header. All but one take a prebuilt OkHttp RequestBody, so callers
 * build the JSON themselves. Each call yields a NetObservable wrapping a BaseResult.
 */
package com.calvovo.module_memo.api;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.DiaryBean;
import com.calvovo.lib_qccommon.model.ResultListDiary;
import com.calvovo.lib_qccommon.model.daily.MemoItemBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_memo.bean.MemoAppBean;
import com.calvovo.module_memo.bean.MemoListRes;
import com.calvovo.module_memo.bean.MemoSortListRes;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class MemoAPIService extends BaseAPIService<MemoAPIService.API> {
    @Override
    public String getHost() {
        // The host comes from the shared HttpConfig rather than from this module, so every
        // endpoint in API follows that setting.
        return HttpConfig.IP;
    }

    @Override
    public Class<API> getAPI() {
        // Returns the annotated interface the base service is asked to work with; it must stay the
        // same type as the API type parameter.
        return API.class;
    }

    public interface API {
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/summary/folder/select-list")
        NetObservable<BaseResult<MemoSortListRes>> getMemoSortList();

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/service/aggregation/summary/select-by-folder-memo")
        NetObservable<BaseResult<MemoListRes>> getMemoPage(@Body RequestBody body);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/summary/v2/list")
        NetObservable<BaseResult<CommonBeanWarpper<List<MemoItemBean>>>> searchMemoPage(@Body RequestBody body);

        /**
         * Declares a raw BaseResult with no payload type, unlike the other calls.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/summary/sort-folder-memo")
        NetObservable<BaseResult> sortFolderMemo(@Body RequestBody body);

        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/base/diary/v1/getUserDiarys")
        NetObservable<BaseResult<ResultListDiary<DiaryBean>>> summarySelectByPage(@Body RequestBody body);

        /**
         * Returns one MemoAppBean that groups the global search hits by kind.
         */
        @Headers({"content-type:application/json;charset=UTF-8"})
        @POST("/service/applet/globalSearch")
        NetObservable<BaseResult<MemoAppBean>> searchMemoAndApp(@Body RequestBody body);
    }
}
