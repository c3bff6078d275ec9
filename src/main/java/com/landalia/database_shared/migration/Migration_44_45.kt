/*
 * Adds a nullable TEXT column extension to share_message when Room upgrades the database from
 * version 44 to 45.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本44 升级到 版本45 的数据库迁移脚本
 */
object Migration_44_45 : Migration(44, 45) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE share_message ADD COLUMN extension TEXT")
    }
}
