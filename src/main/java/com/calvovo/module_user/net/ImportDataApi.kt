/*
 * Declares the Retrofit POST endpoints behind bill import. They fetch the supported source types,
 * submit an import, read the preview status and data, confirm the import, check its confirm
 * status, and list or delete import history. Every call after the first two sends an ImportIdReq
 * body, so those calls work on an import that already exists. Each result comes back wrapped in
 * BaseResult inside a NetObservable.
 */
package com.calvovo.module_user.net

import com.calvovo.lib_qccommon.model.BaseResult
import com.calvovo.library.net.NetObservable
import com.calvovo.module_user.bean.ConfirmStatusRep
import com.calvovo.module_user.bean.GetImportHistoryRep
import com.calvovo.module_user.bean.GetImportHistoryReq
import com.calvovo.module_user.bean.ImportBillRep
import com.calvovo.module_user.bean.ImportBillReq
import com.calvovo.module_user.bean.ImportIdReq
import com.calvovo.module_user.bean.ImportPreviewDataRep
import com.calvovo.module_user.bean.ImportSourceType

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ImportDataApi {

    @POST("/base/export/bill/getImportSourceType")
    @Headers("content-type:application/json;charset=UTF-8;")
    fun getImportSourceType(): NetObservable<BaseResult<ImportSourceType>>

    /**
     * Retrofit serializes ImportBillReq with the configured converter, and the header declares
     * that body as UTF-8 JSON.
     */
    @POST("/base/export/bill/importBill")
    @Headers("content-type:application/json;charset=UTF-8;")
    fun importBill(@Body params: ImportBillReq): NetObservable<BaseResult<ImportBillRep>>

    @POST("/base/export/bill/getImportHistory")
    @Headers("content-type:application/json;charset=UTF-8")
    fun getImportHistory(@Body params: GetImportHistoryReq): NetObservable<BaseResult<GetImportHistoryRep>>

    /**
     * getImportPreviewStatus and getConfirmStatus both decode into ConfirmStatusRep, so changing
     * that bean affects both endpoints.
     */
    @POST("/base/export/bill/getImportPreviewStatus")
    @Headers("content-type:application/json;charset=UTF-8")
    fun getImportPreviewStatus(@Body params: ImportIdReq): NetObservable<BaseResult<ConfirmStatusRep>>

    @POST("/base/export/bill/getImportPreviewData")
    @Headers("content-type:application/json;charset=UTF-8")
    fun getImportPreviewData(@Body params: ImportIdReq): NetObservable<BaseResult<ImportPreviewDataRep>>

    /**
     * The payload is typed as Any, so callers can rely only on the BaseResult envelope and not on
     * a typed body.
     */
    @POST("/base/export/bill/confirmImportBill")
    @Headers("content-type:application/json;charset=UTF-8")
    fun confirmImportBill(@Body params: ImportIdReq): NetObservable<BaseResult<Any>>

    /**
     * The Kotlin method is named delImportBill, but it posts to the delImportHistory path.
     */
    @POST("/base/export/bill/delImportHistory")
    @Headers("content-type:application/json;charset=UTF-8")
    fun delImportBill(@Body params: ImportIdReq): NetObservable<BaseResult<Any>>

    @POST("/base/export/bill/getConfirmStatus")
    @Headers("content-type:application/json;charset=UTF-8")
    fun getConfirmStatus(@Body params: ImportIdReq): NetObservable<BaseResult<ConfirmStatusRep>>
}
