/*
 * Gives callers the shared Room database's writable SQLite handle, fetched again on every read.
 */
package com.landalia.database_shared

import androidx.sqlite.db.SupportSQLiteDatabase

object DB {
    @JvmStatic
    val DB: SupportSQLiteDatabase
        get() = NpcDataBase.g().openHelper.writableDatabase
}
