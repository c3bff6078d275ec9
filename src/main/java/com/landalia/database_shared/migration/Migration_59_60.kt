package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本59 升级到 版本60 的数据库迁移脚本
 */
object Migration_59_60 : Migration(59, 60) {
    /**
     * camId is NULL, not 0, on downloads recorded before version 60.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // 为 download_list 表增加字段
        database.execSQL("ALTER TABLE download_list ADD COLUMN camId INTEGER")
    }
}
