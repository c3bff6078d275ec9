package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本50 升级到 版本51 的数据库迁移脚本
 */
object Migration_50_51 : Migration(50, 51) {
    /**
     * Every table and column of the entities is already in place at 50 (see the steps before and
     * after), so this step only moves the version on.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
