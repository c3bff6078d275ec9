/*
 * Adds a nullable INTEGER column gAiSupportFlag to contact for version 55; existing rows read NULL
 * until it is set.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本54 升级到 版本55 的数据库迁移脚本
 */
object Migration_54_55 : Migration(54, 55) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为contact表增加字段
        database.execSQL("ALTER TABLE contact ADD COLUMN gAiSupportFlag INTEGER")
    }
}
