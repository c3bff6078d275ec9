/*
 * Adds a nullable INTEGER column aiBoxChargedRegion to contact for version 68; existing rows read
 * NULL there.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本67 升级到 版本68 的数据库迁移脚本
 */
object Migration_67_68 : Migration(67, 68) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE contact ADD COLUMN aiBoxChargedRegion INTEGER")
    }
}
