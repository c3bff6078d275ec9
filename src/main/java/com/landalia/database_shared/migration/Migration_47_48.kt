/*
 * Adds nine INTEGER columns to contact for version 48, each with a default of 0, so rows that
 * existed before the upgrade read 0 rather than NULL in every new column.
 */
package com.landalia.database_shared.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 从 版本47 升级到 版本48 的数据库迁移脚本
 */
object Migration_47_48 : Migration(47, 48) {
    /**
     * Each ALTER TABLE adds one column because SQLite's ADD COLUMN takes only one column per
     * statement; running these statements a second time on the same database fails on the
     * duplicate column name.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        //为Contact表增加meal 相关参数
        database.execSQL("ALTER TABLE contact ADD COLUMN supportVas INTEGER default 0")
        database.execSQL("ALTER TABLE contact ADD COLUMN vasRenew INTEGER default 0")
        database.execSQL("ALTER TABLE contact ADD COLUMN vasExpireTime INTEGER default 0")
        database.execSQL("ALTER TABLE contact ADD COLUMN vasAccessWay INTEGER default 0")

        database.execSQL("ALTER TABLE contact ADD COLUMN raltara4G INTEGER default 0")
        database.execSQL("ALTER TABLE contact ADD COLUMN supportFourCard INTEGER default 0")
        database.execSQL("ALTER TABLE contact ADD COLUMN fourCardRenew INTEGER default 0")
        database.execSQL("ALTER TABLE contact ADD COLUMN fourCardExpireTime INTEGER default 0")
        database.execSQL("ALTER TABLE contact ADD COLUMN surplusFlow INTEGER default 0")
    }
}
