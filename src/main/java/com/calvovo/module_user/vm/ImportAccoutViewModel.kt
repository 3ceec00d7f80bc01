/*
 * Drives a bill-import flow and its side screens. A local file is uploaded to OSS, the import is
 * registered with the server, and the preview status is polled until ready. The preview is then
 * fetched, and confirmation is polled the same way. Results reach the UI either through the
 * MutableLiveData fields or through the success and failure lambdas passed in. The two
 * Subscription fields hold the running polling timers, so each timer's own subscriber can cancel
 * it. Starting a new poll replaces the stored reference.
 */
package com.calvovo.module_user.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calvovo.lib_qccommon.http.BaseHttpService
import com.calvovo.lib_qccommon.http.HttpUtils
import com.calvovo.lib_qccommon.model.AttachmentType
import com.calvovo.lib_qccommon.model.BillAccountBookBean
import com.calvovo.lib_qccommon.oss.OssUploadUtil
import com.calvovo.lib_qccommon.oss.UploadFileCallBack
import com.calvovo.lib_qccommon.utils.ImageUtils
import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.lib_qccommon.utils.WeekUtils
import com.calvovo.library.base.BaseApplication
import com.calvovo.library.utils.GsonUtils
import com.calvovo.module_user.bean.GetImportHistoryReq
import com.calvovo.module_user.bean.ImportBillReq
import com.calvovo.module_user.bean.ImportHistoryRepDetail
import com.calvovo.module_user.bean.ImportIdReq
import com.calvovo.module_user.bean.ImportPreviewDataRep
import com.calvovo.module_user.bean.ImportSourceType
import com.calvovo.module_user.bean.SourceType
import com.calvovo.module_user.net.ImportDataApi

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ImportAccoutViewModel : ViewModel() {

    /**
     * Built lazily on first use from the application instance, so the Retrofit service is created
     * once per ViewModel.
     */
    val api: ImportDataApi by lazy {
        HttpUtils.createRetrofit(BaseApplication.getInstance(), ImportDataApi::class.java)
    }

    var importSourceType = MutableLiveData<List<SourceType>>()
    var accountBookBean = MutableLiveData<BillAccountBookBean>()
    var historyRepDetail = MutableLiveData<MutableList<ImportHistoryRepDetail>>()
    var delHistoryRepDetail = MutableLiveData<Boolean>()
    var importPreviewDataRep = MutableLiveData<ImportPreviewDataRep>()

    /**
     * Holds the confirm-status timer so the tick handler and its nested request callbacks can stop
     * it once a final outcome is reached.
     */
    var confirmImportBillMs: Subscription? = null
    /**
     * Same role as the field above, for the preview-status timer started after an upload.
     */
    var ms: Subscription? = null

    /**
     * Posts the preview body on success; both an unsuccessful response and a transport error post
     * null, so observers treat null as failure.
     */
    fun getImportPreviewData(id: String) {
        api.getImportPreviewData(ImportIdReq(id))
            .subscribe({
                if (it.isSuccessful) {
                    importPreviewDataRep.value = it.data
                } else {
                    importPreviewDataRep.value = null
                }
            }, {
                importPreviewDataRep.value = null
            })
    }

    /**
     * Starts confirmation and, only when the server accepts it, hands off to status polling; a
     * rejected response or an error calls faild right away.
     */
    fun confirmImportBill(id: String, success: (id: String) -> Unit, faild: () -> Unit) {
        api.confirmImportBill(ImportIdReq(id))
            .subscribe({
                if (it.isSuccessful) {
                    getConfirmStatus(id, success, faild)
                } else {
                    faild()
                }
            }, {
                faild()
            })
    }

    // polls the confirm status every 2 seconds, giving up after the 20th tick
    private fun getConfirmStatus(id: String, success: (id: String) -> Unit, error: () -> Unit) {

        // The first tick arrives after two seconds. Ticks 0 to 18 each send one status request, so
        // at most nineteen checks happen over about 38 seconds before tick 19 reports failure.
        confirmImportBillMs = Observable.interval(2000, 2000, TimeUnit.MILLISECONDS)
            .take(20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                LogUtils.d(it)

                // The give-up check runs before the request, so the last tick never queries the
                // server.
                if (it.toInt() == 19) {
                    error()
                    confirmImportBillMs?.unsubscribe()
                    return@subscribe

                }
                api.getConfirmStatus(ImportIdReq(id))
                    .subscribe({
                        LogUtils.d(it)
                        // A false flag does nothing, which leaves the timer running until a later
                        // tick sees true or the limit is hit.
                        if (it.data.flag) {
                            success(id)
                            confirmImportBillMs?.unsubscribe()
                        }

                    }, {
                        error()
                        confirmImportBillMs?.unsubscribe()
                    })
            }

    }

    /**
     * The page number and size are passed through unchanged; when the body or its rows are null,
     * the LiveData keeps its previous list.
     */
    fun getImportHistory(currentPage: Int, pageSize: Int) {
        api.getImportHistory(GetImportHistoryReq(currentPage, pageSize))
            .subscribe {
                it.data?.rows?.let {
                    historyRepDetail.value = it
                }
            }
    }

    fun delHistory(id: String) {
        api.delImportBill(ImportIdReq(id))
            .subscribe({
                // True only for a successful response; a rejected call and a transport error both
                // post false.
                delHistoryRepDetail.value = it.isSuccessful
            }, {
                delHistoryRepDetail.value = false
            })
    }

    fun getImportSourceType(context: Context) {
        api.getImportSourceType().subscribe {
            // The icon URLs are rewritten in place through ImageUtils before the list is
            // published, so observers receive ready-to-load image addresses.
            val sourceType = it.data as ImportSourceType
            sourceType.rows?.let { row ->
                row.forEach { sourceType ->
                    sourceType.iconUrl = ImageUtils.getImageUrl(sourceType.iconUrl)
                }
                importSourceType.value = row
            }

        }
    }

    fun getBillAccoutBookBean() {
        // Sends a one-key JSON body holding the current week's start day. It uses a separate
        // Retrofit service rather than the lazy api field.
        val reqMap = HashMap<String, Any>(1)
        val startDay: String = WeekUtils.getWeekStartDayStr()
        reqMap["startDay"] = startDay
        val paramsRequestBody = GsonUtils.createJsonRequestBody(reqMap)
        HttpUtils.createRetrofit(
            BaseApplication.getInstance(),
            BaseHttpService.API::class.java
        )
            .getAccountBookCurrent(paramsRequestBody)
            .subscribe({
                it.data?.let { data: BillAccountBookBean ->
                    accountBookBean.value = data
                }
            })
    }

    //上传文件到oss
    fun uploadFile(
        path: String,
        accountBookId: String,
        fileName: String,
        importSourceType: String,
        onSuccess: (id: String) -> Unit,
        onFaild: (msg: String) -> Unit
    ) {
        // The OSS object key comes from the local path. The name returned after upload, afterName,
        // becomes the file reference in the import request.
        OssUploadUtil.uploadAnnex(BaseApplication.getInstance(),
            path, AttachmentType.getOssImportUrl(path),
            object : UploadFileCallBack {
                override fun uploadProgres(progress: Long, requestPath: Long) {}

                override fun uploadFinish(
                    isSuccess: Boolean,
                    requestPath: String?, afterName: String?
                ) {
                    LogUtils.d("isSuccess:$isSuccess,fileLocalPath:$requestPath,ossUrl:$afterName" )
                    if (isSuccess) {
                        afterName?.let {
                            api.importBill(ImportBillReq(accountBookId, fileName, it, importSourceType))
                                .subscribe({ response ->
                                    if (response.isSuccessful) {
                                        response.data?.let { bill ->
                                            bill.id?.let { id ->
                                                getImportPreviewStatus(id, onSuccess, onFaild)
                                            }
                                        }
                                    } else {
                                        // The server's message is forwarded here, while a
                                        // transport error and a failed upload both report an empty
                                        // string.
                                        onFaild(response.msg)
                                    }
                                }, {
                                    onFaild("")
                                })
                        }
                        return
                    }
                    //show error
                    onFaild("")
                }
            })
    }

    // polls the preview status every second, giving up after the 10th tick
    private fun getImportPreviewStatus(
        id: String,
        success: (id: String) -> Unit,
        error: (msg: String) -> Unit
    ) {
        // take(15) allows fifteen ticks, but the handler unsubscribes at tick 9, so in practice at
        // most nine status checks run, about one per second.
        ms = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
            .take(15)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LogUtils.d(it)

                if (it.toInt() == 9) {
                    ms?.unsubscribe()
                    error("")
                    return@subscribe
                }

                api.getImportPreviewStatus(ImportIdReq(id))
                    .subscribe({ response ->
                        LogUtils.d(response)
                        // A successful response with flag false keeps polling. An unsuccessful
                        // response stops the timer at once and passes the server message to error.
                        if (response.isSuccessful) {
                            if (response.data.flag) {
                                ms?.unsubscribe()
                                success(id)
                            }
                        } else {
                            ms?.unsubscribe()
                            error(response.msg)
                        }
                    }, {
                        ms?.unsubscribe()
                        error("")
                    })
            }
    }

}
