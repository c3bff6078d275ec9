/*
 * Moves the database from version 2 to 3 by adding one column to UserConfig and four to
 * ProductInfo. Each column is NOT NULL with a default that fills the existing rows.
 */
package com.gw.gwiotapi.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class GwDatabase_AutoMigration_2_3_Impl extends Migration {
  public GwDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `UserConfig` ADD COLUMN `db_ver` INTEGER NOT NULL DEFAULT 0");
    // Existing products get 1 here, '1.0.0' for both minimum versions and an empty raw_json.
    db.execSQL("ALTER TABLE `ProductInfo` ADD COLUMN `number_of_views` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("ALTER TABLE `ProductInfo` ADD COLUMN `ios_min_version` TEXT NOT NULL DEFAULT '1.0.0'");
    db.execSQL("ALTER TABLE `ProductInfo` ADD COLUMN `android_min_version` TEXT NOT NULL DEFAULT '1.0.0'");
    db.execSQL("ALTER TABLE `ProductInfo` ADD COLUMN `raw_json` TEXT NOT NULL DEFAULT ''");
  }
}
