package com.calvovo.module_user.bean

import com.calvovo.lib_qccommon.impl.NotProGuard
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/*
 * Requests and replies of the bill import (ImportDataApi): the platforms a bill file can come
 * from, an uploaded file's import, its preview and its confirmation, and the import history.
 */

/*
 * The rows shown through CommenAdapter (platforms, preview bills and categories, history) are all
 * of view type 0.
 */

/** The platforms a bill file can be imported from. */
class ImportSourceType(var rows: List<SourceType>? = null) : NotProGuard

/** A platform: its name and icon, and the code sent back as importSourceType. */
class SourceType(
    var id: String? = null,
    var name: String = "",
    var iconUrl: String? = null,
    var importSourceType: String? = null
) : Serializable, NotProGuard, MultiItemEntity {
    override fun getItemType(): Int = 0
}

/** Imports an uploaded file (fileUrl, where the upload put it) into an account book. */
class ImportBillReq(
    var accountBookId: String,
    var fileName: String,
    var fileUrl: String,
    var importSourceType: String
) : NotProGuard

/** The import that an uploaded file started. */
class ImportBillRep(var id: String? = null) : NotProGuard

/** Names one import. */
class ImportIdReq(var id: String) : NotProGuard

/** Whether the import's step (reading the file, or booking the bills) has finished. */
class ConfirmStatusRep(var flag: Boolean = false) : NotProGuard

/** What an import would add: the bills, and the wallets and categories that do not exist yet. */
class ImportPreviewDataRep(
    var walletCount: Int = 0,
    var expendAccountTypeCount: Int = 0,
    var incomeAccountTypeCount: Int = 0,
    var expendCount: Int = 0,
    var incomeCount: Int = 0,
    var billItems: MutableList<BillItem>? = null,
    var wallets: MutableList<AccountType>? = null,
    var expendAccountTypes: MutableList<AccountType>? = null,
    var incomeAccountTypes: MutableList<AccountType>? = null
) : NotProGuard

/** A bill of the preview: its category's icon and colour, its title, time and signed amount. */
class BillItem(
    var iconUrl: String? = null,
    var iconColor: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var money: String = ""
) : NotProGuard, MultiItemEntity {
    override fun getItemType(): Int = 0
}

/** A category or a wallet of the preview. */
class AccountType(
    var name: String? = null,
    var iconUrl: String? = null,
    var iconColor: String? = null
) : Serializable, NotProGuard, MultiItemEntity {
    override fun getItemType(): Int = 0
}

/** A page of the import history. */
class GetImportHistoryReq(var currentPage: Int, var pageSize: Int) : NotProGuard

class GetImportHistoryRep(var rows: MutableList<ImportHistoryRepDetail>? = null) : NotProGuard

/** A past import: its id, title and when it ran. */
class ImportHistoryRepDetail(
    var id: String? = null,
    var title: String? = null,
    var subTitle: String? = null
) : NotProGuard, MultiItemEntity {
    override fun getItemType(): Int = 0
}
