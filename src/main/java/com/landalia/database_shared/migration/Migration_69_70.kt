/*
 * Adds eight nullable INTEGER columns to contact for version 70, five in the ies group and three
 * in the bis group, none with a default.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本69 升级到 版本70 的数据库迁移脚本
 */
object Migration_69_70 : Migration(69, 70) {
    /**
     * Each statement adds one column; an exception from any of them propagates out of migrate, and
     * after a successful run existing rows read NULL in all eight columns.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE contact ADD COLUMN iesSupport INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN iesStatus INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN iesEndTime INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN iesLeftFreeTimes INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN iesTotalFreeTimes INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN bisSupport INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN bisStatus INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN bisEndTime INTEGER")
    }
}
