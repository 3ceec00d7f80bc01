package com.calvovo.module_baike.net;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_baike.bean.FootprintBean;
import com.calvovo.module_baike.bean.WikiDetailParentBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The personal wiki's endpoints, on the shared host. An entry is sent as {encyclopediasTemplateCode,
 * templateVersion, id (when editing), items}. updateInfo and updateUserEncyclopedias are one
 * endpoint, and so are deleteWikiInfo and delUserEncyclopedias.
 */
public class BaikeAPIService extends BaseAPIService<BaikeAPIService.API> {
    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    public interface API {
        // All sections with their entries {templateVersion}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/encyclopedias/v1/getAllEncyclopedias")
        NetObservable<BaseResult<CommonBeanWarpper<List<WikiDetailParentBean>>>> getAllWiki(@Body RequestBody body);

        // One section's entries {templateVersion, encyclopediasTemplateCode}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/encyclopedias/v1/getUserEncyclopedias")
        NetObservable<BaseResult<CommonBeanWarpper<List<Map>>>> getSpecificInfo(@Body RequestBody body);

        // Add an entry
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/encyclopedias/v1/addUserEncyclopedias")
        NetObservable<BaseResult> addInfo(@Body RequestBody body);

        // Change an entry
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/encyclopedias/v1/updateUserEncyclopedias")
        NetObservable<BaseResult> updateInfo(@Body RequestBody body);

        // Rename an evaluation tag
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/encyclopedias/v1/updateUserEncyclopedias")
        NetObservable<BaseResult> updateUserEncyclopedias(@Body RequestBody body);

        // Delete an entry {id}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/encyclopedias/v1/delUserEncyclopedias")
        NetObservable<BaseResult> deleteWikiInfo(@Body RequestBody body);

        // Delete an evaluation tag {id}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/encyclopedias/v1/delUserEncyclopedias")
        NetObservable<BaseResult> delUserEncyclopedias(@Body RequestBody body);

        // The checked evaluation tags {comments}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/encyclopedias/v1/saveEvaluation")
        NetObservable<BaseResult> saveEvaluation(@Body RequestBody body);

        // The order of the evaluation tags {ids}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/encyclopedias/v1/updateCommentSort")
        NetObservable<BaseResult> updateCommentSort(@Body RequestBody body);

        // The life track: dated entries in time order {templateVersion}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/encyclopedias/v1/getLifeTrack")
        NetObservable<BaseResult<CommonBeanWarpper<List<FootprintBean>>>> getLifeTrack(@Body RequestBody body);
    }
}
