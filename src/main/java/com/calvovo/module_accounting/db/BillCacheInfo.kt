/*
 * Room row for the bill_cache_info table that holds one locally cached bill and copies it to and
 * from BillMonthBean field by field. toBillMonthBean builds a new bean from this row.
 * fromBillMonthBean overwrites this row from a bean and returns it. The two stay mirror images:
 * _id pairs with localId and serviceId with id. imgList is stored in the table as JSON text
 * through Converters.
 */
package com.calvovo.module_accounting.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.calvovo.lib_qccommon.model.BillMonthBean

@Entity(tableName = "bill_cache_info")
@TypeConverters(Converters::class)
class BillCacheInfo {
    /**
     * With autoGenerate, Room treats an _id of 0 as unset on insert and assigns the next id, so a
     * new row keeps 0 only until it is added.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Long = 0L//本地id唯一
    var mid:Long=0L //极速TODO日常中新建的记账Mid
    /**
     * Maps to BillMonthBean.id in both conversions, while _id maps to localId.
     */
    var serviceId:Long=0L //服务端id
    /**
     * 0 synced, 1 saved while offline, 2 uploading; queries read 0 as synced and any other value
     * as not synced.
     */
    var syncState: Byte = 0 //是否同步成功
    var userId: Long = 0L
    /**
     * The DAO compares day as text with = and <, so earlier days sort lower only when every value
     * uses the same fixed-width format.
     */
    var day: String? = ""
    var useTime: Long = 0L
    var walletId: Long = 0L
    var title: String? = ""
    var symbol: String? = ""
    var remark: String? = ""
    var money: Double = 0.0
    var created: Long = 0L
    var accountTypeId: Long = 0L
    var accountBookId: Long = 0L
    var accountBookName: String? = ""
    var accountTypeName: String? = ""
    var accountTypeLogo: String? = ""
    var accountTypeLogoUrl: String? = ""
    var borrowLendId: String? = ""
    var walletLogo: String? = ""
    var walletLogoUrl: String? = ""
    var walletName: String? = ""
    var imgList: MutableList<String>? = mutableListOf()
    var canEdit: Boolean = false
    var dataType: String? = ""
    var fromWalletId: Long = 0L
    var fromWalletLogoUrl: String? = ""
    var fromWalletName: String? = ""
    var toWalletId: Long = 0L
    var toWalletLogoUrl: String? = ""
    var toWalletName: String? = ""
    var color: String? = ""
    var billGlobalAddType: String? = ""
    var showMinute: Boolean = false//  是否显示分钟
    /**
     * DAO queries match this only by equality, so a row is found for a month only when this text
     * equals the query string exactly.
     */
    var yearMonth: String? = "" //年月一起，数据库查询使用
    /**
     * Fills a new BillMonthBean from every column; _id becomes localId and serviceId becomes id.
     */
    fun toBillMonthBean():BillMonthBean{
        val result=BillMonthBean()
        result.localId=_id
        result.id=serviceId
        result.userId=userId
        result.useTime=useTime
        result.walletId=walletId
        result.title=title
        result.symbol=symbol
        result.remark=remark
        result.money=money
        result.created=created
        result.accountTypeId=accountTypeId
        result.accountBookId=accountBookId
        result.accountBookName=accountBookName
        result.accountTypeName=accountTypeName
        result.accountTypeLogo=accountTypeLogo
        result.accountTypeLogoUrl=accountTypeLogoUrl
        result.borrowLendId=borrowLendId
        result.walletLogo=walletLogo
        result.walletLogoUrl=walletLogoUrl
        result.walletName=walletName
        result.imgList=imgList
        result.canEdit=canEdit
        result.dataType=dataType
        result.fromWalletId=fromWalletId
        result.fromWalletLogoUrl=fromWalletLogoUrl
        result.fromWalletName=fromWalletName
        result.mid=mid
        result.toWalletId=toWalletId
        result.toWalletLogoUrl=toWalletLogoUrl
        result.toWalletName=toWalletName
        result.color=color
        result.billGlobalAddType=billGlobalAddType
        result.showMinute=showMinute
        result.yearMonth=yearMonth
        result.syncState=syncState
        result.day=day
        return result
    }

    /**
     * Overwrites every column of this row and returns this, so
     * BillCacheInfo().fromBillMonthBean(bean) yields a row ready for add or update.
     */
    fun fromBillMonthBean(billMonthBean: BillMonthBean):BillCacheInfo{
        // A localId of 0 lets Room assign a new _id on add, while a nonzero one makes add replace,
        // or update change, the row with that _id.
        _id=billMonthBean.localId
        serviceId=billMonthBean.id
        userId=billMonthBean.userId
        useTime=billMonthBean.useTime
        walletId=billMonthBean.walletId
        title=billMonthBean.title
        symbol=billMonthBean.symbol
        remark=billMonthBean.remark
        money=billMonthBean.money
        created=billMonthBean.created
        accountTypeId=billMonthBean.accountTypeId
        accountBookId=billMonthBean.accountBookId
        accountBookName=billMonthBean.accountBookName
        accountTypeName=billMonthBean.accountTypeName
        accountTypeLogo=billMonthBean.accountTypeLogo
        accountTypeLogoUrl=billMonthBean.accountTypeLogoUrl
        borrowLendId=billMonthBean.borrowLendId
        walletLogo=billMonthBean.walletLogo
        walletLogoUrl=billMonthBean.walletLogoUrl
        walletName=billMonthBean.walletName
        imgList=billMonthBean.imgList
        canEdit=billMonthBean.canEdit
        dataType=billMonthBean.dataType
        fromWalletId=billMonthBean.fromWalletId
        fromWalletLogoUrl=billMonthBean.fromWalletLogoUrl
        fromWalletName=billMonthBean.fromWalletName
        mid=billMonthBean.mid
        toWalletId=billMonthBean.toWalletId
        toWalletLogoUrl=billMonthBean.toWalletLogoUrl
        toWalletName=billMonthBean.toWalletName
        color=billMonthBean.color
        billGlobalAddType=billMonthBean.billGlobalAddType
        showMinute=billMonthBean.showMinute
        yearMonth=billMonthBean.yearMonth
        // Carried both ways, so the bean's state decides which sync-status queries return this
        // row.
        syncState=billMonthBean.syncState
        day=billMonthBean.day
        return this
    }
}
