/*
 * Adds icsSupport, icsStatus and icsEndTime to contact for version 66, all nullable INTEGER
 * columns with no default, so earlier rows read NULL in each.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本65 升级到 版本66 的数据库迁移脚本
 */
object Migration_65_66 : Migration(65, 66) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE contact ADD COLUMN icsSupport INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN icsStatus INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN icsEndTime INTEGER")
    }
}
