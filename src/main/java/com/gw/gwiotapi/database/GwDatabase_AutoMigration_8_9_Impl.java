/*
 * Moves the database from version 8 to 9 by adding saas_last_bind_time to Device; existing rows
 * get 0.
 */
package com.gw.gwiotapi.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class GwDatabase_AutoMigration_8_9_Impl extends Migration {
  public GwDatabase_AutoMigration_8_9_Impl() {
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Device` ADD COLUMN `saas_last_bind_time` INTEGER NOT NULL DEFAULT 0");
  }
}
