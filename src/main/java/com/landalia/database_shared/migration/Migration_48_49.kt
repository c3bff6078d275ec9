/*
 * Adds deviceInfo to contact for version 49 as an INTEGER column defaulting to 0, so existing rows
 * read 0 after the upgrade.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本48 升级到 版本49 的数据库迁移脚本
 */
object Migration_48_49 : Migration(48, 49) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为contact表增加deviceInfo字段
        database.execSQL("ALTER TABLE contact ADD COLUMN deviceInfo INTEGER default 0")
    }
}
