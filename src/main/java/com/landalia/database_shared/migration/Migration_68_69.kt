/*
 * Adds vasPermanent and fourGPermanent as nullable INTEGER columns and useTo as a nullable TEXT
 * column to contact for version 69; existing rows read NULL in all three.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本68 升级到 版本69 的数据库迁移脚本
 */
object Migration_68_69 : Migration(68, 69) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE contact ADD COLUMN vasPermanent INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN fourGPermanent INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN useTo TEXT")
    }
}
