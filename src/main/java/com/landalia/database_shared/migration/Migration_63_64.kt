/*
 * Adds three nullable INTEGER columns, iisSupport, iisStatus and iisEndTime, to contact for
 * version 64; contact rows present before the upgrade read NULL in each.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本63 升级到 版本64 的数据库迁移脚本
 */
object Migration_63_64 : Migration(63, 64) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE contact ADD COLUMN iisSupport INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN iisStatus INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN iisEndTime INTEGER")
    }
}
