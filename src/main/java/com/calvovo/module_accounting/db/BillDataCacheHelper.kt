/*
 * Keeps a local copy of bill records and drives their upload to the server. Bills live in a
 * database table read through billCacheInfoDao, and lists such as account books, wallets and bill
 * types are stored as JSON in the "sp_bill" preferences. The read methods merge not-yet-synced
 * rows with synced rows into one display list, where each day header is followed by that day's
 * bills. Uploads go one bill at a time: isUploading and syncCache form a queue, and each network
 * or image callback starts the next queued bill. A bill that fails to upload is written to the
 * database and announced over EventBus.
 */
package com.calvovo.module_accounting.db

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calvovo.lib_qccommon.http.HttpUtils
import com.calvovo.lib_qccommon.model.BaseResult
import com.calvovo.lib_qccommon.model.BillAccountBookBean
import com.calvovo.lib_qccommon.model.BillMonthBean
import com.calvovo.lib_qccommon.model.BillMonthList
import com.calvovo.lib_qccommon.model.BillMonthlyBeanV2
import com.calvovo.lib_qccommon.model.BillTypeBean
import com.calvovo.lib_qccommon.model.BillWalletBean
import com.calvovo.lib_qccommon.model.OssCallBackBean
import com.calvovo.lib_qccommon.model.UploadFileBean
import com.calvovo.lib_qccommon.oss.OssService
import com.calvovo.lib_qccommon.oss.OssUploadUtil
import com.calvovo.lib_qccommon.utils.EventActionBean
import com.calvovo.lib_qccommon.utils.GsonUtils
import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.library.base.BaseApplication
import com.calvovo.library.net.base.BaseSubscriber
import com.calvovo.library.net.exception.ExceptionHandle
import com.calvovo.library.utils.NetworkUtil
import com.calvovo.library.utils.PreferenceOpenHelper
import com.calvovo.module_accounting.api.AccountAPIService
import com.calvovo.widget.toast.ToastUtils
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import java.util.Collections
import java.util.concurrent.Executors

class BillDataCacheHelper private constructor() {

    /**
     * True from the start of one bill's upload until the queue drains or the network is found to
     * be down. While it is true, uploadBillData only queues the bill.
     */
    private var isUploading: Boolean = false
    /**
     * FIFO of bills waiting to upload. Bills are taken from index 0, and uploadFail in
     * uploadImages puts a bill back at the end.
     */
    internal val syncCache = arrayListOf<BillMonthBean>()
    private val sp = object : PreferenceOpenHelper(BaseApplication.getInstance(), "sp_bill") {}
    private val dbBill = BillDataBase.get()
    private val billCacheInfoDao = dbBill.getBillCacheInfoDao()!!

    /**
     * A single thread runs its tasks one at a time, in the order they were submitted. So the cache
     * writes, updates and deletes below never overlap each other. addBillInfo does not use this
     * thread and writes at once on the caller's thread.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Runs on the executor and upserts every non-null bill of every day list. A row that already
     * exists for the same serviceId keeps its _id, so update overwrites it instead of adding a
     * duplicate. yearMonth is the year and month joined with no padding, so March 2024 gives
     * "20243". The same key is used by the month queries below.
     */
    fun cacheMonthDataFromServerBeans(monthLists: List<BillMonthList>, dateTime: DateTime) {
        executor.execute {
            monthLists.forEach { monthList ->
                if (monthList.dayList != null) {
                    monthList.dayList.forEach {
                        if (it != null) {
                            val billCacheInfo = BillCacheInfo().fromBillMonthBean(it)
                            billCacheInfo.yearMonth = "" + dateTime.year + dateTime.monthOfYear
                            billCacheInfo.day = monthList.day
                            val billInfoInDB = billCacheInfoDao.getBillInfoByServiceId(billCacheInfo.serviceId)
                            if (billInfoInDB != null) {
                                billCacheInfo._id = billInfoInDB._id
                                billCacheInfoDao.update(billCacheInfo)
                            } else {
                                billCacheInfoDao.add(billCacheInfo)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when no row has this local id.
     */
    fun getBillBeanByLocalId(localId: Long): BillMonthBean? {
        return billCacheInfoDao.getBillInfoByLocalId(localId)?.toBillMonthBean()
    }

    /**
     * 保存失败的账单记录
     */
    fun getAllFailedBillInfosByMonth(dateTime: DateTime): List<BillMonthBean> {
        val billMonthList = arrayListOf<BillMonthBean>()
        billCacheInfoDao.getSyncFailedBillInfosByMonth("" + dateTime.year + dateTime.monthOfYear)?.forEach {
            billMonthList.add(it.toBillMonthBean())
        }
        return billMonthList
    }

    /**
     * Same as getAllFailedBillInfosByMonth, but also limited to one account book.
     */
    fun getSyncFailedBillInfosByMonthAndBookID(dateTime: DateTime, bookId: Long): List<BillMonthBean> {
        val billMonthList = arrayListOf<BillMonthBean>()
        billCacheInfoDao.getSyncFailedBillInfosByMonthAndBookID("" + dateTime.year + dateTime.monthOfYear, bookId)?.forEach {
            billMonthList.add(it.toBillMonthBean())
        }
        return billMonthList
    }

    /**
     * Gives the unsynced bills of the month for one book, then that book's synced bills grouped by
     * day.
     */
    fun getCachedBillInfosByMonthAndBookId(dateTime: DateTime, bookId: Long): List<MultiItemEntity> {
        val failedDatas = billCacheInfoDao.getSyncFailedBillInfosByMonthAndBookID("" + dateTime.year + dateTime.monthOfYear, bookId)
        val syncSuccessData = billCacheInfoDao.getSyncSuccessBillInfosByMonthAndBookId("" + dateTime.year + dateTime.monthOfYear, bookId)
        return combineMonthBillDatas(failedDatas, syncSuccessData)
    }

    /**
     * Only the synced rows are cut to days on or after the given day. Every unsynced row of the
     * month is kept.
     */
    fun getCachedBillInfosSinceDayWithinMonthByBookId(dateTime: DateTime, bookId: Long): List<MultiItemEntity> {
        val failedDatas = billCacheInfoDao.getSyncFailedBillInfosByMonthAndBookID("" + dateTime.year + dateTime.monthOfYear, bookId)
        var syncSuccessData = billCacheInfoDao.getSyncSuccessBillInfosByMonthAndBookId("" + dateTime.year + dateTime.monthOfYear, bookId)
        if (syncSuccessData != null) {
            // Gives a padded key such as "20240305", which filterSinceDay compares against each
            // row's day.
            val sinceDay = String.format("%d%02d%02d", dateTime.year, dateTime.monthOfYear, dateTime.dayOfMonth)
            syncSuccessData = filterSinceDay(sinceDay, syncSuccessData.toMutableList())
        }
        return combineMonthBillDatas(failedDatas, syncSuccessData)
    }

    /**
     * Compares day strings, not numbers, and edits the given list in place. With sinceDay
     * "20240305", a row of day "20240301" is removed and "20240310" is kept. Every row must have a
     * non-null day, or the !! throws.
     */
    private fun filterSinceDay(sinceDay: String, syncSuccessData: MutableList<BillCacheInfo>): MutableList<BillCacheInfo> {
        syncSuccessData.removeAll { it.day!!.compareTo(sinceDay) < 0 }
        return syncSuccessData
    }

    fun getCachedBillInfosSinceDayWithinMonth(dateTime: DateTime): List<MultiItemEntity> {
        val failedDatas = billCacheInfoDao.getSyncFailedBillInfosByMonth("" + dateTime.year + dateTime.monthOfYear)
        var syncSuccessData = billCacheInfoDao.getSyncSuccessBillInfosByMonth("" + dateTime.year + dateTime.monthOfYear)
        if (syncSuccessData != null) {
            val sinceDay = String.format("%d%02d%02d", dateTime.year, dateTime.monthOfYear, dateTime.dayOfMonth)
            syncSuccessData = filterSinceDay(sinceDay, syncSuccessData.toMutableList())
        }
        return combineMonthBillDatas(failedDatas, syncSuccessData)
    }

    fun getCachedBillInfosByMonth(dateTime: DateTime): List<MultiItemEntity> {
        val failedDatas = billCacheInfoDao.getSyncFailedBillInfosByMonth("" + dateTime.year + dateTime.monthOfYear)
        val syncSuccessData = billCacheInfoDao.getSyncSuccessBillInfosByMonth("" + dateTime.year + dateTime.monthOfYear)
        return combineMonthBillDatas(failedDatas, syncSuccessData)
    }

    /**
     * The unsynced rows come first, with no headers. Next come the synced rows, sorted newest day
     * first, and a new BillMonthList header is added each time the day changes. Example: synced
     * rows of day 20240305 (+10) and 20240305 (-3), then 20240301 (-5). This gives a header for
     * 0305 with income 10 and expend 3, then its two bills, then a header for 0301 with expend 5,
     * then its bill. An empty or null input adds nothing.
     */
    private fun combineMonthBillDatas(failedDatas: List<BillCacheInfo>?, syncSuccessData: List<BillCacheInfo>?): List<MultiItemEntity> {
        val billList = arrayListOf<MultiItemEntity>()
        if (failedDatas != null && failedDatas.isNotEmpty()) {
            failedDatas.forEach {
                billList.add(it.toBillMonthBean())
            }
        }

        // Collections.sort reorders the list passed in. Grouping depends on this sort, because a
        // header is only started when the day differs from the one just before it.
        if (syncSuccessData != null && syncSuccessData.isNotEmpty()) {
            // newest day first
            Collections.sort(syncSuccessData) { first, second ->
                if (!TextUtils.isEmpty(first.day) && !TextUtils.isEmpty(second.day)) {
                    // Each day string must parse as an Int, or toInt throws. A row with an empty
                    // day compares as equal to any other row.
                    second.day!!.toInt() - first.day!!.toInt()
                } else {
                    0
                }
            }
            var dayStr: String? = null
            var tempList: BillMonthList? = null
            syncSuccessData.forEach {
                val curDay = it.day
                if (dayStr == null || dayStr != curDay) {
                    tempList = BillMonthList()
                    tempList?.day = curDay
                    billList.add(tempList!!)
                    dayStr = curDay
                }
                tempList?.run {
                    // Symbols other than "+" and "-" still list the bill but add nothing to the
                    // header totals.
                    if ("+" == it.symbol) {
                        income += it.money
                    } else if ("-" == it.symbol) {
                        expend += it.money
                    }
                }
                billList.add(it.toBillMonthBean())
            }
        }
        return billList
    }

    /**
     * Writes at once on the calling thread, unlike update and delete, which are queued on the
     * executor.
     */
    fun addBillInfo(billMonthBean: BillMonthBean) {
        billCacheInfoDao.add(BillCacheInfo().fromBillMonthBean(billMonthBean))
    }

    fun updateBillInfo(billMonthBean: BillMonthBean) {
        executor.execute {
            billCacheInfoDao.update(BillCacheInfo().fromBillMonthBean(billMonthBean))
        }
    }

    fun deleteBillInfo(billMonthBean: BillMonthBean) {
        executor.execute {
            billCacheInfoDao.delete(BillCacheInfo().fromBillMonthBean(billMonthBean))
        }
    }

    fun deleteBillInfos(billMonthBeans: List<BillMonthBean>) {
        executor.execute {
            billMonthBeans.forEach {
                billCacheInfoDao.delete(BillCacheInfo().fromBillMonthBean(it))
            }
        }
    }

    /**
     * The key is year, "_" and day joined, so year "2024" and day "03" are stored under "2024_03".
     */
    fun cacheMonthDataV2(day: String, year: String, monthData: BillMonthlyBeanV2) {
        sp.putString(year + "_" + day, GsonUtils.toJson(monthData))
    }

    /**
     * Returns "" when nothing is stored for the key.
     */
    fun getCachedMonthDataV2(day: String, year: String): String {
        return sp.getString(year + "_" + day, "")
    }

    fun cacheAccountBeanList(bookBeans: List<BillAccountBookBean>) {
        val json = GsonUtils.toJson(bookBeans)
        sp.putString("account_book_list", json)
    }

    /**
     * Returns null when the key is missing or holds an empty string.
     */
    fun getCachedAccountBeanList(): List<BillAccountBookBean>? {
        val json = sp.getString("account_book_list", "")
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJson<List<BillAccountBookBean>>(json, object : TypeToken<List<BillAccountBookBean>>() {

            }.type)
        }
        return null
    }

    /**
     * The ids are compared as strings: book 12 matches only a bean whose id is exactly "12".
     * Returns null if nothing is cached or no id matches.
     */
    fun getAccountById(accountBookSysId: Long): BillAccountBookBean? {
        getCachedAccountBeanList()?.forEach {
            if (it.id == "" + accountBookSysId) {
                return it
            }
        }
        return null
    }

    fun cacheCurrentAccount(bookJson: String) {
        sp.putString("current_account_book", bookJson)
    }

    fun getCachedCurrentAccount(): String {
        return sp.getString("current_account_book", "")
    }


    fun cacheExpandTypeList(bookId: String, expandTypeList: List<BillTypeBean>) {
        sp.putString("expand_" + bookId, GsonUtils.toJson(expandTypeList))
    }

    fun getCachedExpandTypeList(bookId: String): List<BillTypeBean>? {
        val json = sp.getString("expand_" + bookId, "")
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJson(json, object : TypeToken<List<BillTypeBean>>() {

            }.type)
        }
        return null
    }

    fun cacheIncomeTypeList(bookdId: String, incomeTypeList: List<BillTypeBean>) {
        sp.putString("income_" + bookdId, GsonUtils.toJson(incomeTypeList))
    }

    fun getCachedIncomeTypeList(bookId: String): List<BillTypeBean>? {
        val json = sp.getString("income_" + bookId, "")
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJson(json, object : TypeToken<List<BillTypeBean>>() {

            }.type)
        }
        return null
    }

    fun cacheWalletList(wallet: List<BillWalletBean>) {
        sp.putString("bill_wallet", GsonUtils.toJson(wallet))
    }

    fun getCachedWalletList(): List<BillWalletBean>? {
        return GsonUtils.fromJson(sp.getString("bill_wallet", ""), object : TypeToken<List<BillWalletBean>>() {

        }.type)
    }

    fun cacheCurrentWallet(walletBean: BillWalletBean) {
        sp.putString("bill_current_wallet", GsonUtils.toJson(walletBean))
    }

    fun getCachedCurrentWallet(): BillWalletBean {
        return GsonUtils.fromJson(sp.getString("bill_current_wallet", ""), object : TypeToken<BillWalletBean>() {

        }.type)
    }

    /**
     * Clears only the preference keys. The bill table in the database is not touched. commit
     * writes to storage before it returns.
     */
    fun clearCache() {
        sp.getEditor().clear().commit()
    }

    /**
     * Marks the bill with syncState 2 before it is queued or uploaded. A successful upload sets it
     * to 0 later.
     */
    fun uploadBillData(item: BillMonthBean) {
        item.syncState = 2
        if (isUploading) {
            //如果正在传输账单，则放入待传输缓存队列中，等待传输
            syncCache.add(item)
        } else {
            uploadBillInternal(item)
        }
    }

    /**
     * Bills with an image list take the image-upload path, which calls addBook itself. With no
     * network, every queued bill and this bill go to the database and the UI is told to refresh.
     * No upload is tried.
     */
    internal fun uploadBillInternal(billBean: BillMonthBean) {
        LogUtils.d("sgx : $billBean")
        if (NetworkUtil.isNetworkAvailable()) {
            isUploading = true
            if (billBean.imgList != null) {
                uploadImages(billBean)
            } else {
                addBook(billBean)
            }
        } else {
            // With no network, the flag is reset and the whole queue is emptied. The queued bills
            // and this bill are stored locally.
            isUploading = false
            syncCache.forEach { saveToLocalAndUpdateMain(it) }
            syncCache.clear()
            saveToLocalAndUpdateMain(billBean)
        }
    }

    /**
     * Keeps the chain going after a failure: the next queued bill starts, or the flag is cleared
     * once the queue is empty.
     */
    private fun uploadNextOrFinish() {
        if (syncCache.isNotEmpty()) {
            uploadBillInternal(syncCache.removeAt(0))
        } else {
            isUploading = false
        }
    }

    /**
     * Each bill that fails to sync takes this path, so it stays in the database and the main page
     * still refreshes.
     */
    private fun saveToLocalAndUpdateMain(billBean: BillMonthBean) {
        //将账单数据插入本地数据库中
        addBillInfo(billBean)
        updateMainPage(billBean.useTime, billBean.billGlobalAddType, billBean.accountBookId)
    }

    /**
     * Sends one bill to the server. imgList is only put in the request when it is non-null. Each
     * outcome leads either to the next queued bill or to clearing isUploading, so the queue never
     * stalls.
     */
    internal fun addBook(item: BillMonthBean) {
        val map = hashMapOf<String, Any?>()
        map["accountBookId"] = item.accountBookId
        map["accountTypeId"] = item.accountTypeId
        map["money"] = item.money
        map["remark"] = item.remark
        map["symbol"] = item.symbol
        map["title"] = item.title
        item.imgList?.run { map["imgList"] = this }
        map["useTime"] = item.useTime
        map["walletId"] = item.walletId
        map["showMinute"] = item.showMinute
        val retrofit: AccountAPIService.API = HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API::class.java)!!
        retrofit.addBookkeepingBillV2(GsonUtils.createJsonRequestBody(map))
                .subscribe(object : BaseSubscriber<BaseResult<BillMonthBean>>() {
                    // On a network or parse error, the bill is kept locally and the queue moves
                    // on.
                    override fun onError(e: ExceptionHandle.ResponeThrowable) {
                        saveToLocalAndUpdateMain(item)
                        uploadNextOrFinish()
                    }

                    override fun onNext(t: BaseResult<BillMonthBean>?) {
                        // A response without success shows the server message. The bill is
                        // kept in the local database.
                        if (t?.isSuccessful == true) {
                            //保存在本地的数据上传成功，则更新该账单的状态值
                            item.syncState = 0
                            // Goes through the executor, so the row update with syncState 0
                            // happens after this callback returns.
                            updateBillInfo(item)
                            // The success toast and refresh events only fire for the last bill of
                            // a chain. Bills that succeed earlier in the queue are only written to
                            // the database.
                            if (syncCache.isNotEmpty()) {
                                uploadBillInternal(syncCache.removeAt(0))
                            } else {
                                isUploading = false
                                t.data?.run {
                                    ToastUtils.showCenter("添加成功")
                                    updateMainPage(useTime, item.billGlobalAddType, item.accountBookId)
                                    EventBus.getDefault().post("history_bean_update")
                                }
                            }
                        } else {
                            ToastUtils.showCenter(t?.msg)
                            saveToLocalAndUpdateMain(item)
                            uploadNextOrFinish()
                        }
                    }
                })
    }

    /**
     * Only the first path in imgList is uploaded, and it is also used as the unioncode. An empty
     * list skips the upload and goes straight to addBook.
     */
    private fun uploadImages(item: BillMonthBean) {
        val imagePaths = item.imgList
        if (imagePaths != null && imagePaths.isNotEmpty()) {
            val pics = arrayListOf<UploadFileBean>()
            val uploadFileBean = UploadFileBean()
            uploadFileBean.fileType = "billImage"
            uploadFileBean.filePath = imagePaths[0]
            uploadFileBean.unioncode = imagePaths[0]
            pics.add(uploadFileBean)
            OssUploadUtil.uploadPic(BaseApplication.getInstance(), pics, "").setUploadCallBackListenner(object : OssService.UploadCallBackListener {
                // The local paths are replaced with the paths the upload returns, and those go to
                // the server in addBook.
                override fun uploadSuccess(path: List<String>, imageCallBack: List<OssCallBackBean>) {
                    item.imgList = path
                    addBook(item)
                }

                override fun uploadProgres(total: Long, progress: Long) {
                }

                // When other bills are waiting, the failed bill is not saved to the database now
                // and waits at the end of the queue. When it is the only one, it is saved locally
                // and the flag is cleared.
                override fun uploadFail() {
                    if (syncCache.isNotEmpty()) {
                        //如果图片首先上传失败了，并且还有其他账单数据待传输，则将这个传输失败的账单数据放到缓存的最后一条记录
                        uploadBillInternal(syncCache.removeAt(0))
                        syncCache.add(item)
                    } else {
                        isUploading = false
                        saveToLocalAndUpdateMain(item)
                    }
                }
            })
        } else {
            addBook(item)
        }
    }

    /**
     * Posts a plain refresh event first, then a BILL_EDIT event with the date and the book id as a
     * string. BILL_TYPE is only added when budgeType is non-null.
     */
    private fun updateMainPage(date: Long, budgeType: String?, accountBookId: Long) {
        EventBus.getDefault().post("EVENT_KEY_BILL_REFRESH")
        val eventActionBean = EventActionBean("BILL_EDIT")
        eventActionBean.setAction_data("BILL_DATE", date)
        eventActionBean.setAction_data("BILL_ACCOUNT_BOOK_ID", accountBookId.toString())
        budgeType?.run { eventActionBean.setAction_data("BILL_TYPE", this) }
        EventBus.getDefault().post(eventActionBean)
    }

    /**
     * Each bill is marked with state 2 and persisted through the executor. Then the whole list is
     * added to the queue and the first entry starts uploading right away.
     */
    fun uploadBillDatas(failedList: List<BillMonthBean>) {
        for (billBean in failedList) {
            billBean.syncState = 2
            updateBillInfo(billBean)
        }
        syncCache.addAll(failedList)
        if (syncCache.isNotEmpty()) {
            uploadBillInternal(syncCache.removeAt(0))
        }
    }

    fun querySyncFailedBillInfosByMonthOfDayAndBookID(dateTime: DateTime, accountBookId: Long): List<BillMonthBean> {
        val billMonthList = arrayListOf<BillMonthBean>()
        // Joda formats the date as a day key, so 5 March 2024 becomes "20240305".
        billCacheInfoDao.getSyncFailedBillInfosByDayOfMonthAndBookID(dateTime.toString("YYYYMMdd"), accountBookId)?.run {
            forEach {
                billMonthList.add(it.toBillMonthBean())
            }
        }
        return billMonthList
    }

    fun querySyncSuccessfulBillInfoByMonthOfDayAndBookId(dateTime: DateTime, accountBookId: Long): List<BillMonthBean> {
        val billMonthList = arrayListOf<BillMonthBean>()
        billCacheInfoDao.getSyncSuccessBillInfosByDayOfMonthAndBookId(dateTime.toString("YYYYMMdd"), accountBookId)?.forEach {
            billMonthList.add(it.toBillMonthBean())
        }
        return billMonthList
    }

    fun querySyncFailedBillInfosByDayOfMonthForAllBook(dateTime: DateTime): List<BillMonthBean> {
        val billMonthList = arrayListOf<BillMonthBean>()
        billCacheInfoDao.getSyncFailedBillInfosByDayOfMonthForAllBook(dateTime.toString("YYYYMMdd"))?.forEach {
            billMonthList.add(it.toBillMonthBean())
        }
        return billMonthList
    }

    fun querySyncSuccessfulBillInfosByMonthOfDayForAllBook(dateTime: DateTime): List<BillMonthBean> {
        val billMonthList = arrayListOf<BillMonthBean>()
        billCacheInfoDao.getSyncSuccessBillInfosByDayOfMonthForAllBook(dateTime.toString("YYYYMMdd"))?.forEach {
            billMonthList.add(it.toBillMonthBean())
        }
        return billMonthList
    }

    /**
     * A book id of -1 or 0 means all books, so the all-book queries are used. Any other id filters
     * by that book. The result uses the same layout of failed rows, then day headers, as
     * combineMonthBillDatas.
     */
    fun queryBillDatasByDayOfMonthAndBookId(accountBookId: Long, dateTime: DateTime): List<MultiItemEntity> {
        val syncFailedDataList: List<BillCacheInfo>?
        val syncSuccessDataList: List<BillCacheInfo>?
        if (accountBookId == -1L || accountBookId == 0L) {
            syncFailedDataList = billCacheInfoDao.getSyncFailedBillInfosByDayOfMonthForAllBook(dateTime.toString("YYYYMMdd"))
            syncSuccessDataList = billCacheInfoDao.getSyncSuccessBillInfosByDayOfMonthForAllBook(dateTime.toString("YYYYMMdd"))
        } else {
            syncFailedDataList = billCacheInfoDao.getSyncFailedBillInfosByDayOfMonthAndBookID(dateTime.toString("YYYYMMdd"), accountBookId)
            syncSuccessDataList = billCacheInfoDao.getSyncSuccessBillInfosByDayOfMonthAndBookId(dateTime.toString("YYYYMMdd"), accountBookId)
        }
        return combineMonthBillDatas(syncFailedDataList, syncSuccessDataList)
    }

    companion object {
        /**
         * Built once, when the companion object is first loaded. Every get() returns this same
         * instance, so all callers share one upload queue and one executor.
         */
        private val instance = BillDataCacheHelper()

        fun get(): BillDataCacheHelper {
            return instance
        }
    }
}
