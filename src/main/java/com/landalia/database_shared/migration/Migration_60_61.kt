package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本60 升级到 版本61 的数据库迁移脚本
 */
object Migration_60_61 : Migration(60, 61) {
    /**
     * With no default, devFuncCfg is NULL on contacts saved before 61.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // 为 contact 表增加一个字段
        database.execSQL("ALTER TABLE contact ADD COLUMN devFuncCfg INTEGER")
    }
}
