package com.calvovo.module_accounting.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Status queries treat syncState 0 as synced (succeeded) and any other value (1 saved offline, 2
 * uploading) as not synced (failed), and list the newest created first. A null monthDate matches
 * no row, since = NULL is never true in SQL. add() and update() replace on a key clash, so add()
 * with an existing _id overwrites that row. If several rows share a serviceId, the lookup by
 * serviceId returns only the first one.
 */
@Dao
interface BillCacheInfoDao {

    /**
     * Matches every sync state, unlike the other month queries.
     */
    @Query("SELECT * from bill_cache_info where yearMonth= :monthDate order by created desc")
    fun getBillInfoByMonth(monthDate: String): MutableList<BillCacheInfo>

    //获取某个同步失败的记录
    @Query("SELECT * from bill_cache_info where syncState!=0 and yearMonth= :monthDate order by created desc")
    fun getSyncFailedBillInfosByMonth(monthDate:String?): MutableList<BillCacheInfo>

    //获取某个同步失败的记录并且账本id为当前账本
    @Query("SELECT * from bill_cache_info where syncState!=0 and yearMonth= :monthDate and accountBookId=:bookId order by created desc")
    fun getSyncFailedBillInfosByMonthAndBookID(monthDate:String?,bookId:Long): MutableList<BillCacheInfo>

    //获取某个同步成功的记录并且账本id为当前账本
    @Query("SELECT * from bill_cache_info where syncState=0 and yearMonth= :monthDate and accountBookId=:bookId order by created desc")
    fun getSyncSuccessBillInfosByMonthAndBookId(monthDate:String?,bookId:Long): MutableList<BillCacheInfo>?

    //获取某个同步成功的记录
    @Query("SELECT * from bill_cache_info where syncState=0 and yearMonth= :monthDate order by created desc")
    fun getSyncSuccessBillInfosByMonth(monthDate:String?): MutableList<BillCacheInfo>?

    //根据服务端id获取info
    @Query("SELECT * from bill_cache_info where serviceId= :serviceId ")
    fun getBillInfoByServiceId(serviceId:Long):BillCacheInfo?

    //根据本地id获取info
    @Query("SELECT * from bill_cache_info where _id= :localId ")
    fun getBillInfoByLocalId(localId:Long):BillCacheInfo?


    //增加一条新的记录
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(billCacheInfo: BillCacheInfo)

    //删除一条记录
    @Delete
    fun delete(billCacheInfo: BillCacheInfo)

    //更新一条记录
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(billCacheInfo: BillCacheInfo)

    /**
     * 获取这个帐本下这个月这一天同步成功的记账
     */
    @Query("SELECT * from bill_cache_info where syncState=0 and day=:day and accountBookId=:bookId order by created desc")
    fun getSyncSuccessBillInfosByDayOfMonthAndBookId(day:String,bookId:Long):MutableList<BillCacheInfo>?

    /**
     * 获取账本下这个月某一天，同步失败的记账
     */
    @Query("SELECT * from bill_cache_info where syncState!=0 and day=:day and accountBookId=:bookId order by created desc")
    fun getSyncFailedBillInfosByDayOfMonthAndBookID(day:String,bookId:Long): MutableList<BillCacheInfo>?

    /**
     * 获取所有账本下这个月某一天，同步失败的记账
     */
    @Query("SELECT * from bill_cache_info where syncState!=0 and day=:day order by created desc")
    fun getSyncFailedBillInfosByDayOfMonthForAllBook(day:String): MutableList<BillCacheInfo>?

    /**
     * 获取所有账本下这个月某一天，同步成功的记账
     */
    @Query("SELECT * from bill_cache_info where syncState=0 and day=:day order by created desc")
    fun getSyncSuccessBillInfosByDayOfMonthForAllBook(day:String): MutableList<BillCacheInfo>?


    /**
     * 获取所有账本下这个月，在某天日期（本身不包含）之前成功的记录
     */
    @Query("SELECT * from bill_cache_info where syncState=0 and day<:day and yearMonth= :monthDate order by created desc")
    fun getSyncSuccessBillInfoSinceDayWithinMonth(day:String,monthDate: String): MutableList<BillCacheInfo>?


    /***
     * 获取本地账本下当月day天之前所有的成功记录
     */
    @Query("SELECT * from bill_cache_info where syncState=0 and day<:day and yearMonth= :monthDate and accountBookId=:bookId order by created desc")
    fun getSyncSuccessBillInfosSinceDayByBookIdWithinMonth(day:String,monthDate: String,bookId:Long): MutableList<BillCacheInfo>

}
