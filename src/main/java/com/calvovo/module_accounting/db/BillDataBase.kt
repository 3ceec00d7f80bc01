/*
 * Single Room database file db_account_bill, version 1, holding only the bill_cache_info table,
 * with allowMainThreadQueries letting DAO calls run on the UI thread.
 */
package com.calvovo.module_accounting.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calvovo.library.base.BaseApplication

@Database(entities = [BillCacheInfo::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class BillDataBase : RoomDatabase() {
    abstract fun getBillCacheInfoDao(): BillCacheInfoDao?

    companion object {
        // Built when the companion first loads, so BaseApplication must already have its instance
        // by then.
        private val instance =
            Room.databaseBuilder(
                BaseApplication.getInstance(),
                BillDataBase::class.java,
                "db_account_bill"
            ).allowMainThreadQueries()
                .build()
        fun get(): BillDataBase = instance
    }
}
