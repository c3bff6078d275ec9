/*
 * Adds a nullable INTEGER column picDays to contact for version 58; earlier rows read NULL there.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本57 升级到 版本58 的数据库迁移脚本
 */
object Migration_57_58 : Migration(57, 58) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为contact表增加字段
        database.execSQL("ALTER TABLE contact ADD COLUMN picDays INTEGER")
    }
}
