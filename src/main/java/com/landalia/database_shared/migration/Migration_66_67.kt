/*
 * Adds devFunCode and linkType to contact for version 67 as nullable INTEGER columns; rows from
 * before the upgrade read NULL in both.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本66 升级到 版本67 的数据库迁移脚本
 */
object Migration_66_67 : Migration(66, 67) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE contact ADD COLUMN devFunCode INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN linkType INTEGER")
    }
}
