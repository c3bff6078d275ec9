/*
 * Adds tencentId to contact, taking the database from version 45 directly to 47 in one step;
 * SQLite gives varchar(20) TEXT affinity and does not enforce the 20-character length.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本45 升级到 版本47 的数据库迁移脚本
 */
object Migration_45_47 : Migration(45, 47) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为Contact表增加腾讯id字段
        database.execSQL("ALTER TABLE contact ADD COLUMN tencentId varchar(20)")
    }
}
