/*
 * Keeps locally cached schedules and their repeat rules in memory, persists each list as JSON in
 * per-user preferences, and later uploads the cached entries to the server one at a time. Every
 * entry is identified by its createtime, which links a schedule to its repeat record, to its
 * upload queue copy and to the UI events. Setting lastUserid switches the preference stores and
 * reloads both lists, so reads and writes before that go to the "none" stores. An upload pass
 * copies entries into currentUploadings and works through that queue head-first. Each server
 * callback removes the head and starts the next upload, and the pass ends when the queue is empty.
 */
package com.calvovo.lib_qccommon.manager

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity
import com.calvovo.dros.nativepackage.entity.RepeatEntity
import com.calvovo.dros.nativepackage.entity.ScheduleEntity
import com.calvovo.dros.nativepackage.entity.TodoEntity
import com.calvovo.lib_qccommon.R
import com.calvovo.lib_qccommon.adapter.QueryScheduleCallBackAdapter
import com.calvovo.lib_qccommon.bean.CacheRepeatEntity
import com.calvovo.lib_qccommon.bean.CacheScheduleEntity
import com.calvovo.lib_qccommon.bean.CacheScheduleUploadEvent
import com.calvovo.lib_qccommon.bean.CacheScheduleUploadStatus
import com.calvovo.lib_qccommon.bean.QueryItem
import com.calvovo.lib_qccommon.model.ClassifyList
import com.calvovo.lib_qccommon.perf.UserInfoPref
import com.calvovo.lib_qccommon.utils.CollectionUtils
import com.calvovo.lib_qccommon.utils.DateUtils
import com.calvovo.lib_qccommon.utils.EventBusHelper
import com.calvovo.lib_qccommon.utils.GsonUtils
import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils
import com.calvovo.lib_qccommon.utils.UserInfoUtils
import com.calvovo.library.utils.NetworkUtil
import com.calvovo.widget.toast.ToastUtils

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

import org.joda.time.DateTime

/**
 *  description: 待办缓存记录 保存到内存 在本地化
 */
object CacheScheduleManager {

    /**
     * Compile-time switch read by debugRun, so every debug log block below runs while it stays
     * true.
     */
    private const val DEBUG: Boolean = true

    /**
     * Prefixes joined with the user id to name one preference store per user, while the keys name
     * the single JSON string held in each store.
     */
    private const val SP_NAME = "cache_schedule_"
    private const val SP_REPEAT_NAME = "cache_repeat_"
    private const val KEY_CHACHE_SCHEDULE = "cache_schedule"
    private const val KEY_CHACHE_REPEAT = "cache_repeat"

    /**
     * In-memory mirrors of the persisted JSON; every mutation below rewrites the whole list back
     * to sp or spRepeat.
     */
    private var cacheSchedules: MutableList<CacheScheduleEntity> = ArrayList()
    private var cacheRepeats: MutableList<CacheRepeatEntity> = ArrayList()

    /**
     * Until lastUserid is assigned, these point at the stores suffixed "none".
     */
    private var sp: UserInfoPref =
        UserInfoPref.getInstance(SP_NAME + "none")
    private var spRepeat: UserInfoPref =
        UserInfoPref.getInstance(SP_REPEAT_NAME + "none")

    /**
     * Set while a synchToServer pass is active so a second call returns early; cleared only when
     * the queue drains or holds nothing to start with.
     */
    @Volatile
    var isSynch = false

    /**
     * True while a server request chain is running; preUpload checks it so that only one chain
     * runs at a time.
     */
    @Volatile
    private var isUploading = false
    /**
     * createtime of the entry being sent, reset to 0 after the last queued upload finishes.
     */
    var currentUploadCreateTime: Long = 0L;


    /**
     * Upload queue of copies; the head is always the entry currently being sent, and
     * callbackFinished removes it.
     */
    var currentUploadings: CopyOnWriteArrayList<CacheScheduleEntity> =
        CopyOnWriteArrayList()

    private val lock: ReentrantLock = ReentrantLock()

    /**
     * 最后登录的用户id
     */
    var lastUserid = ""
        set(value) {
            // Reloads only on a real change, so assigning the same id twice keeps the in-memory
            // lists and any unsaved edits made by handlerClassify.
            if (field != value) {
                sp = UserInfoPref.getInstance(SP_NAME + value)

                spRepeat = UserInfoPref.getInstance(SP_REPEAT_NAME + value)
                // Both loads read the stores just swapped in, so the reassignment of spRepeat and
                // sp must come first.
                cacheRepeats = getAllRepeat()
                cacheSchedules = getAllSchedule()
            }
            field = value
        }


    var bean: ClassifyList.ListBean? = UserInfoUtils.getClassify()

    /**
     * True for any entry waiting in the queue, not only the one in flight.
     */
    fun isUploading(createTime: Long): Boolean {
        return currentUploadings.find { it.createtime == createTime } != null
    }

    fun getAllCacheSchedule(queryItem: QueryItem): List<ScheduleEntity> {
        // Assigning lastUserid goes through the setter, so the first query also loads the current
        // user's cached lists.
        if (lastUserid == "") {
            lastUserid = UserInfoPref.getInstance().getuserId()
        }
        val list = mutableListOf<ScheduleEntity>()

        // Fixes unknown classify ids in place before filtering, so entries with stale ids match
        // the first known classify.
        handlerClassify(cacheSchedules)

        // When type is set, the entry's type must be in it as well. A classify id above 0 takes
        // priority over importance. Example: classify id 5 with importance 3 matches every entry
        // in classify 5 whatever its importance.
        cacheSchedules.filter {
            if (queryItem.type.isNullOrEmpty()) {
                // With no type filter, a classify id above 0 filters by classify alone; otherwise
                // importance 0 or less returns everything.
                if (queryItem.todoclassifyid > 0) {
                    it.todoclassifyid == queryItem.todoclassifyid
                } else {
                    queryItem.importance <= 0 || it.importance == queryItem.importance
                }
            } else if (queryItem.todoclassifyid > 0) {
                it.todoclassifyid == queryItem.todoclassifyid && queryItem.type?.contains(it.type) == true
            } else if (queryItem.importance > 0) {
                it.importance == queryItem.importance && queryItem.type?.contains(it.type) == true
            } else {
                queryItem.type?.contains(it.type) == true
            }
        }.forEach { cacheSchedule ->
            toDataScheduleEntity(cacheSchedule).apply {
                // Both remarks get the same subtitle computed from the converted entity.
                recordRemark = ScheduleEntityUtils.getCacheScheduleSubTitle(this)
                viewRemark = ScheduleEntityUtils.getCacheScheduleSubTitle(this)
                list.add(this)
            }
        }
        return list
    }

    /**
     * 本地是否缓存了修改了的用户分类
     */
    private fun handlerClassify(list: MutableList<CacheScheduleEntity>) {
        // Returns early when no classifies are cached, leaving the entries as they are.
        val classifies = UserInfoUtils.getClassifies()

        if (!CollectionUtils.isNotEmpty(classifies)) {
            return
        }
        list.forEach {

            classifies.find { bean -> bean.classifyId == it.todoclassifyid.toString() }?.apply {
                debugRun(action = {
                    LogUtils.d("classifyId matched")
                })
            } ?: kotlin.run {
                debugRun(action = {
                    LogUtils.d("no has classifyId:${it.todoclassifyid}")
                })
                // Remaps an unmatched entry to the first classify's dataTodoClassifyId. The change
                // lives only in memory and is saved only when a later write serializes the list.
                val classify = classifies.firstOrNull()
                classify?.apply {
                    it.todoclassifyid = classify.dataTodoClassifyId
                    debugRun(action = {
                        LogUtils.d("reset classifyId:${it.todoclassifyid}")
                    })
                }

            }


        }

    }

    /**
     * Wraps logging so it can be switched off through DEBUG in one place.
     */
    internal fun debugRun(action: () -> Unit) {
        if (DEBUG) {
            action()
        }
    }

    /**
     * 登录成功后 将缓存待办同步到服务器
     */
    fun synchToServer() {
        // Three guards must all pass: a non-empty token, an available network, and no pass already
        // running.
        val token: String? = UserInfoPref.getInstance().getToken()
        if (token.isNullOrEmpty()) {
            LogUtils.e("not login...")
            return
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            LogUtils.e("not  network..." )
            return
        }
        if (isSynch) {
            LogUtils.e("already synch...")
            return
        }
        isSynch = true
        // Skips entries already queued, for example by clickToSyn, so that no entry is queued
        // twice.
        cacheSchedules.forEach {
            if (!isUploading(it.createtime)) {
                currentUploadings.add(it.copy())
            }
        }

        // With nothing to send, isSynch is cleared here because no callback will ever reach
        // callbackFinished.
        if (currentUploadings.isNotEmpty()) {
            preUpload()
        } else {
            isSynch = false
        }

    }

    /**
     * Queues a single cached entry on demand. Unlike synchToServer it shows a toast when offline
     * and does not set isSynch.
     */
    fun clickToSyn(createTime: Long) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(R.string.upload_server_fail_tips)
            return
        }
        val token: String? = UserInfoPref.getInstance().getToken()
        if (token.isNullOrEmpty()) {
            LogUtils.e("not login...")
            return
        }
        var entity: CacheScheduleEntity? =
            cacheSchedules.find { createTime == it.createtime }

        entity?.also {

            // An entry already queued is left where it is, so repeated taps add nothing.
            var currentUpload =
                currentUploadings.find { item: CacheScheduleEntity -> item.createtime == createTime }

            currentUpload?.apply {
                LogUtils.d("currentUploadings has ..."+createTime)
            } ?: kotlin.run {

                currentUploadings.add(it.copy())
                LogUtils.d("currentUploadings add Uploading..."+createTime)
                // While another upload runs, preUpload will return at once, so the UPLOADING event
                // is posted here to mark the queued entry; callbackFinished picks it up later.
                if (isUploading) {
                    EventBusHelper.postOnMain(
                        CacheScheduleUploadEvent(
                            createTime,
                            CacheScheduleUploadStatus.UPLOADING
                        )
                    )
                }
                preUpload()
            }

        }

    }

    /**
     * Starts a chain only when none is running and the queue has work, then marks isUploading
     * before the first request.
     */
    private fun preUpload() {

        if (isUploading) {
            LogUtils.d("isUploading..." + isUploading)
            return
        }

        if (currentUploadings.isEmpty()) {
            LogUtils.d("currentUploadings.isEmpty()...")
            isUploading = false
            return
        }
        isUploading = true
        uploadInner()
    }

    /**
     * Sends the queue head; a null head ends the chain and clears isUploading.
     */
    internal fun uploadInner() {
        var entity = currentUploadings.firstOrNull()
        entity?.apply {
            uploadSchedule(this)
        } ?: kotlin.run {
            LogUtils.d("first is Null)...")
            isUploading = false
            currentUploadings.removeFirstOrNull()
        }
    }

    /**
     * Posts UPLOADING, sends one entry, and lets its callback continue the chain, so the uploads
     * run one after another.
     */
    private fun uploadSchedule(entity: CacheScheduleEntity) {
        debugRun(action = {
            LogUtils.d("synch..." + entity)
        })
        // Records which entry is in flight so that callers can query it.
        currentUploadCreateTime = entity.createtime;
        EventBusHelper.postOnMain(
            CacheScheduleUploadEvent(
                entity.createtime,
                CacheScheduleUploadStatus.UPLOADING
            )
        )

        // Both outcomes end in callbackFinished, so one failure does not stop the rest of the
        // queue.
        val callback = object : QueryScheduleCallBackAdapter() {
            override fun onSuccess(entitys: java.util.ArrayList<ScheduleEntity>?) {
                // Only a successful upload removes the entry from the cache and storage, so a
                // failed entry stays cached for a later pass.
                deleteSchedule(entity)
                debugRun(action = {
                    LogUtils.d("success..." + entity)
                })
                EventBusHelper.postOnMain(
                    CacheScheduleUploadEvent(
                        entity.createtime,
                        CacheScheduleUploadStatus.UPLOAD_SUCCESS
                    )
                )

                callbackFinished()
            }

            override fun onFail(msg: String?) {
                debugRun(action = {
                    LogUtils.d("onFail..." + entity)
                })
                EventBusHelper.postOnMain(
                    CacheScheduleUploadEvent(
                        entity.createtime,
                        CacheScheduleUploadStatus.UPLOAD_FAILD
                    )
                )

                callbackFinished()
            }

            // Removes the head without checking it, which depends on the head still being this
            // entity. Any entry queued meanwhile is uploaded next.
            fun callbackFinished() {
                // 移除当前
                currentUploadings.removeFirstOrNull()

                // When nothing is left, it clears both flags and posts UPLOAD_FINISHED carrying
                // the last entity's createtime.
                val first = currentUploadings.firstOrNull()
                if (first != null) {

                    uploadInner()
                } else {
                    debugRun(action = {
                        LogUtils.d(
                            "upload  finished...."
                        )
                    })
                    isUploading = false;
                    EventBusHelper.postOnMain(
                        CacheScheduleUploadEvent(
                            entity.createtime,
                            CacheScheduleUploadStatus.UPLOAD_FINISHED
                        )
                    )
                    isSynch = false;
                    currentUploadCreateTime = 0L;
                }
            }
        }

        if (entity.todotype == "t") {
            toTodoEntity(entity).operate.addTodo(callback)
        } else {
            toDataScheduleEntity(entity).operate.addSchedule(callback)
        }
        debugRun(action = {
            LogUtils.d("synch add..." + entity)
        })
    }


    /**
     * 通过ScheduleEntity 对比上传后创建时间
     * @param entity 参数
     */
    fun deleteSchedule(entity: ScheduleEntity) {
        // Only createtime of the wrapper is used for matching.
        deleteSchedule(CacheScheduleEntity(entity))
    }

    /**
     * 上传成功后删除记录
     * @param entity 参数
     */
    fun deleteSchedule(entity: CacheScheduleEntity) {

        LogUtils.d("remove size:${cacheSchedules.size}" + "," + entity)
        // Repeat records are removed only when a schedule was actually removed and it is a
        // repeating one.
        if (removeIfKt(
                cacheSchedules
            ) { item -> entity.createtime == item.createtime }
        ) {
            LogUtils.d("remove after size:${cacheSchedules.size}")
            if (isRepeat(entity)) {
                if (removeIfKt(
                        cacheRepeats
                    ) { item -> entity.createtime == item.createtime }
                ) {
                    LogUtils.d("remove repeat size:${cacheRepeats.size}")
                    spRepeat.putString(KEY_CHACHE_REPEAT, GsonUtils.toJson(cacheRepeats))
                }
            }

        }
        // The schedule list is rewritten even when nothing matched.
        sp.putString(KEY_CHACHE_SCHEDULE, GsonUtils.toJson(cacheSchedules))

    }

    /**
     * 缓存待办 修改后
     * @param entity 参数
     */
    fun updateSchedule(entity: ScheduleEntity) {
        // Replaces an existing entry at its position; an unknown createtime is ignored and nothing
        // is added.
        cacheSchedules.find { entity.createtime == it.createtime }?.apply {
            cacheSchedules[cacheSchedules.indexOf(this)] = CacheScheduleEntity(entity)
            sp.putString(KEY_CHACHE_SCHEDULE, GsonUtils.toJson(cacheSchedules))

        }
    }

    /**
     * 缓存待办 修改后
     * @param entity 参数
     */
    fun saveOrUpdateSchedule(entity: ScheduleEntity): List<ScheduleEntity> {
        // A null repeatType is stored as an empty string.
        if (entity.repeatType == null) {
            entity.repeatType = ""
        }

        // A zero createtime gets the current time from DateUtils.transformDate2YYYYMMddHHmm,
        // giving the new entry its key.
        if (entity.createtime == 0L) {
            entity.createtime = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now())
        }

        val cacheScheduleEntity: CacheScheduleEntity = CacheScheduleEntity(entity)
        ScheduleEntityUtils.printlnSchedule(entity)
        LogUtils.d("saveSchedule:" + cacheScheduleEntity)
        // An existing createtime updates that entry in place; otherwise the entry goes to the
        // front of the list.
        addOrUpdate(cacheSchedules, cacheScheduleEntity) { it.createtime == entity.createtime }
        sp.putString(KEY_CHACHE_SCHEDULE, GsonUtils.toJson(cacheSchedules))
        // The repeat record gets the schedule's createtime first, which is how
        // toDataScheduleEntity and deleteSchedule find it later.
        if (isRepeat(cacheScheduleEntity) && entity is DateScheduleEntity) {
            entity.repeatEntity?.apply {
                this.createtime = entity.createtime
                addRepeat(this)
            }
        }

        // Returns the saved entity itself, with any normalized fields, wrapped in a one-element
        // list.
        return mutableListOf<ScheduleEntity>(entity)

    }

    /**
     * Upserts by createtime and rewrites the whole repeat list to spRepeat.
     */
    private fun addRepeat(repeatEntity: RepeatEntity) {
        val cacheRepeatEntity: CacheRepeatEntity = CacheRepeatEntity(repeatEntity)
        addOrUpdate(cacheRepeats, cacheRepeatEntity) { it.createtime == cacheRepeatEntity.createtime }
        LogUtils.d("add repeat size:${cacheRepeats.size}" + "," + cacheRepeatEntity)
        spRepeat.putString(KEY_CHACHE_REPEAT, GsonUtils.toJson(cacheRepeats))
    }


    /**
     * An empty stored string gives a new empty list; otherwise the JSON is parsed through
     * GsonUtils.
     */
    private fun getAllSchedule(): MutableList<CacheScheduleEntity> {
        var all: MutableList<CacheScheduleEntity> = ArrayList()
        val jsonAll = sp.getString(KEY_CHACHE_SCHEDULE, "")
        if (jsonAll.isNotEmpty()) {
            all = GsonUtils.fromJson(
                jsonAll,
                GsonUtils.getListType(CacheScheduleEntity::class.java)
            )
        }
        return all
    }

    private fun getAllRepeat(): MutableList<CacheRepeatEntity> {
        var all: MutableList<CacheRepeatEntity> = ArrayList()

        val jsonAll = spRepeat.getString(KEY_CHACHE_REPEAT, "")
        if (jsonAll.isNotEmpty()) {
            all = GsonUtils.fromJson(
                jsonAll,
                GsonUtils.getListType(CacheRepeatEntity::class.java)
            )
        }
        return all
    }


    /**
     * 不存在就添加
     */
    private fun <T> addOrUpdate(
        list: MutableList<T>,
        t: T,
        predicate: (T) -> Boolean
    ): Boolean {
        // res holds the element replaced by set; it stays null when nothing matched, which selects
        // the insert path.
        var res: T? = null
        list.find(predicate)?.also { index ->
            LogUtils.d("update :$t")
            // indexOf finds the first element equal to the match, which is the match itself unless
            // an equal element comes before it.
            res = list.set(list.indexOf (index), t)
        }
        if (res == null) {
            LogUtils.d("add :$t")
            // Both branches put the new element at index 0; adding to an empty list and inserting
            // at the front give the same result.
            if (list.isEmpty()) {
                list.add(t)
            } else {
                list.add(0, t)
            }

        }
        // Returns true for both update and insert.
        return true
    }

    /**
     * Returns false for an empty list; otherwise true when at least one element was removed.
     */
    private inline fun <T> removeIfKt(list: MutableList<T>, predicate: (T) -> Boolean): Boolean {
        if (list.isEmpty()) {
            return false
        }
        var res = false;
        // Matches are collected first and removed afterwards, so the list is not changed while
        // forEach walks it.
        val collection: MutableCollection<T> = ArrayList()
        list.forEach {
            if (predicate(it)) {
                collection.add(it)
            }
        }
        collection.forEach {
            res = true
            list.remove(it)
        }
        return res
    }


    /**
     * Copies the repeat fields one by one into a new RepeatEntity.
     */
    private fun toRepeatEntity(cacheRepeat: CacheRepeatEntity): RepeatEntity {
        var repeatEntity = RepeatEntity()
        repeatEntity.createtime = cacheRepeat.createtime
        repeatEntity.isForever = cacheRepeat.isForever
        repeatEntity.repeatType = cacheRepeat.repeatType

        repeatEntity.starttime = cacheRepeat.starttime
        repeatEntity.endtime = cacheRepeat.endtime
        repeatEntity.repeats = cacheRepeat.repeats
        repeatEntity.todotype = cacheRepeat.todotype
        repeatEntity.todosubtype = cacheRepeat.todosubtype
        return repeatEntity
    }

    /**
     * Type 2 marks a repeating schedule, which has a matching record in cacheRepeats.
     */
    private fun isRepeat(cacheSchedule: CacheScheduleEntity): Boolean {
        return cacheSchedule.type == 2
    }

    /**
     * Builds a DateScheduleEntity from the cached fields, using title for shorttitle too.
     */
    private fun toDataScheduleEntity(cacheSchedule: CacheScheduleEntity): DateScheduleEntity {

        val entity = DateScheduleEntity().apply {
            this.title = cacheSchedule.title
            this.shorttitle = cacheSchedule.title
            this.todotime = cacheSchedule.todotime

            this.createtime = cacheSchedule.createtime
            this.duration = cacheSchedule.duration
            this.importance = cacheSchedule.importance
            this.todoclassifyid = cacheSchedule.todoclassifyid

            this.todotype = cacheSchedule.todotype
            this.todosubtype = cacheSchedule.todotype
            this.type = cacheSchedule.type
            this.repeatType = cacheSchedule.repeatType
        }
        if (isRepeat(cacheSchedule)) {
            cacheRepeats.find { cacheSchedule.createtime == it.createtime }?.also {
                entity.repeatEntity = toRepeatEntity(it)

                entity.starttime = it.starttime
                entity.endtime = it.endtime
                entity.repeatType = it.repeatType

                entity.todotype = it.todotype
                entity.todosubtype = it.todosubtype
            }

        } else {
            // Non-repeating entries always leave here with an empty repeatType.
            entity.repeatType = ""
        }

        return entity
    }

    /**
     * Same field copy as toDataScheduleEntity, without repeat data or repeatType.
     */
    private fun toTodoEntity(cacheSchedule: CacheScheduleEntity): TodoEntity {

        val entity = TodoEntity().apply {
            this.title = cacheSchedule.title
            this.shorttitle = cacheSchedule.title
            this.todotime = cacheSchedule.todotime

            this.createtime = cacheSchedule.createtime
            this.duration = cacheSchedule.duration
            this.importance = cacheSchedule.importance
            this.todoclassifyid = cacheSchedule.todoclassifyid

            this.todotype = cacheSchedule.todotype
            this.todosubtype = cacheSchedule.todotype
            this.type = cacheSchedule.type
        }
        return entity
    }



}
