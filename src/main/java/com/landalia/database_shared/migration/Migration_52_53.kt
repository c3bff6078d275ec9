/*
 * Adds four nullable INTEGER columns to contact when upgrading from version 52 to 53.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本52 升级到 版本53 的数据库迁移脚本
 */
object Migration_52_53 : Migration(52, 53) {
    /**
     * None of these columns has a default, so a row that existed at version 52 reads NULL in all
     * four after the upgrade.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        //为contact表增加字段
        database.execSQL("ALTER TABLE contact ADD COLUMN aiSupport INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN aiInfo INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN vasType INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN storageDuration INTEGER")
    }
}
