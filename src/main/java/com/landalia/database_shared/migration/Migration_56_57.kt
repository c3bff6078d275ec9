/*
 * Adds a nullable INTEGER column gDevConfig to contact for version 57; rows from before the
 * upgrade hold NULL in it.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本56 升级到 版本57 的数据库迁移脚本
 */
object Migration_56_57 : Migration(56, 57) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为contact表增加字段
        database.execSQL("ALTER TABLE contact ADD COLUMN gDevConfig INTEGER")
    }
}
