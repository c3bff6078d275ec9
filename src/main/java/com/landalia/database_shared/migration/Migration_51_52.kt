/*
 * Adds a nullable TEXT column entId to contact for version 52; existing rows get NULL there.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本51 升级到 版本52 的数据库迁移脚本
 */
object Migration_51_52 : Migration(51, 52) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为contact表增加entid字段
        database.execSQL("ALTER TABLE contact ADD COLUMN entId TEXT")
    }
}
