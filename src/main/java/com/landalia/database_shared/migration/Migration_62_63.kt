/*
 * Adds switchMinSignal, networkAdvice and triggerCaptchaSec to contact for version 63 as nullable
 * INTEGER columns with no default.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本62 升级到 版本63 的数据库迁移脚本
 */
object Migration_62_63 : Migration(62, 63) {
    /**
     * Contact rows that existed before the upgrade read NULL in all three new columns.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // 为contact表增加排查网络问题相关表字段
        database.execSQL("ALTER TABLE contact ADD COLUMN switchMinSignal INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN networkAdvice INTEGER")
        database.execSQL("ALTER TABLE contact ADD COLUMN triggerCaptchaSec INTEGER")
    }
}
