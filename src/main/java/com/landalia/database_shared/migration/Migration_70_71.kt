/*
 * Adds a nullable INTEGER column hideVas to contact for version 71; existing rows read NULL in it.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本70 升级到 版本71 的数据库迁移脚本
 */
object Migration_70_71 : Migration(70, 71) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // 为contact表增加字段
        database.execSQL("ALTER TABLE contact ADD COLUMN hideVas INTEGER")
    }
}
