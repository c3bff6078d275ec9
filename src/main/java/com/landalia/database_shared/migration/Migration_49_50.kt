/*
 * Adds gSupportVas and gSupportCloudEvent to contact for version 50, both INTEGER columns with
 * default 0, so rows present before the upgrade hold 0 in each.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本49 升级到 版本50 的数据库迁移脚本
 */
object Migration_49_50 : Migration(49, 50) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为contact表增加字段
        database.execSQL("ALTER TABLE contact ADD COLUMN gSupportVas INTEGER default 0")
        database.execSQL("ALTER TABLE contact ADD COLUMN gSupportCloudEvent INTEGER default 0")
    }
}
