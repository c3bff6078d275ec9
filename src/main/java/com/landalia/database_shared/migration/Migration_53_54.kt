/*
 * Adds a nullable INTEGER column onlineStatus to contact for version 54; rows already present read
 * NULL there.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本53 升级到 版本54 的数据库迁移脚本
 */
object Migration_53_54 : Migration(53, 54) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为contact表增加字段
        database.execSQL("ALTER TABLE contact ADD COLUMN onlineStatus INTEGER")

    }
}
