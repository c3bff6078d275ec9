/*
 * Moves the database from version 6 to 7 by adding app_id to UserConfig; existing rows get an
 * empty string.
 */
package com.gw.gwiotapi.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class GwDatabase_AutoMigration_6_7_Impl extends Migration {
  public GwDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `UserConfig` ADD COLUMN `app_id` TEXT NOT NULL DEFAULT ''");
  }
}
