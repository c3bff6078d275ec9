/*
 * Adds a nullable TEXT column pathListJson to download_list for version 59; rows already stored
 * read NULL in it.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本58 升级到 版本59 的数据库迁移脚本
 */
object Migration_58_59 : Migration(58, 59) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为download_list表增加字段
        database.execSQL("ALTER TABLE download_list ADD COLUMN pathListJson TEXT")
    }
}
