/*
 * Declares Retrofit endpoints for applets. One posts a JSON body to query all applets and returns
 * a map from string keys to applet item lists. The other posts the applet sort order and
 * subscriptions. Both set a JSON content-type header and wrap results in a NetObservable of
 * BaseResult.
 */
package com.calvovo.lib_qccommon.guide

import com.calvovo.lib_qccommon.model.BaseResult
import com.calvovo.lib_qccommon.model.MyApplicationItemBean
import com.calvovo.library.net.NetObservable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AppletService {

    @POST("/base/manage/v2/fastApplet/queryAll")
    @Headers("content-type:application/json;charset=UTF-8")
    fun fastAppletAll(@Body parmas: RequestBody?): NetObservable<BaseResult<MutableMap<String, MutableList<MyApplicationItemBean>>>>

    @POST("/base/manage/v1/fastApplet/appletSortAndSubscribe")
    @Headers("content-type:application/json;charset=UTF-8")
    fun appletSortAndSubscribe(@Body parmas: RequestBody?): NetObservable<BaseResult<Any>>
}
