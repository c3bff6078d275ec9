/*
 * Adds four nullable INTEGER columns to contact for version 62: supportAiFunc, unlockedAiFunc,
 * enabledAiFunc and supportAiBox.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本61 升级到 版本62 的数据库迁移脚本
 */
object Migration_61_62 : Migration(61, 62) {
    /**
     * None of these columns has a default, so existing contact rows read NULL in all four after
     * the upgrade.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        //为contact表增加ai相关表字段
        database.execSQL("ALTER TABLE contact ADD COLUMN supportAiFunc INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN unlockedAiFunc INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN enabledAiFunc INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN supportAiBox INTEGER")
    }
}
