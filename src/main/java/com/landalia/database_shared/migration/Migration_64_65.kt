/*
 * Adds a nullable TEXT column mcuVersion to contact for version 65; existing rows read NULL there.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本64 升级到 版本65 的数据库迁移脚本
 */
object Migration_64_65 : Migration(64, 65) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE contact ADD COLUMN mcuVersion TEXT")
    }
}
