/*
 * Adds uploadCLoudStatus and gSupportSaasCloud to contact for version 56, both nullable INTEGER
 * columns with no default, so existing rows read NULL in both.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本55 升级到 版本56 的数据库迁移脚本
 */
object Migration_55_56 : Migration(55, 56) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为contact表增加字段
        database.execSQL("ALTER TABLE contact ADD COLUMN uploadCLoudStatus INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN gSupportSaasCloud INTEGER")
    }
}
