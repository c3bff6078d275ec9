/*
 * Moves the database from version 11 to 12 by rebuilding PlatformConfig. It adds app_func_mask,
 * creates _new_PlatformConfig with the target columns and copies the old rows. It then drops the
 * old table, renames the new one into place and runs the Migration11To12 callback.
 */
package com.gw.gwiotapi.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class GwDatabase_AutoMigration_11_12_Impl extends Migration {
  private final AutoMigrationSpec callback = new GwDatabase.Migration11To12();

  public GwDatabase_AutoMigration_11_12_Impl() {
    super(11, 12);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `PlatformConfig` ADD COLUMN `app_func_mask` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_PlatformConfig` (`brand_domain` TEXT NOT NULL, `app_version_prefix` TEXT NOT NULL, `ios_api_app_name` TEXT NOT NULL, `android_api_app_name` TEXT NOT NULL, `app_func_mask` INTEGER NOT NULL DEFAULT 0, `hash` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
    // app_func_mask is not in the copy list, so every copied row gets its default 0. Any old
    // column absent from the new definition is not carried over.
    db.execSQL("INSERT INTO `_new_PlatformConfig` (`brand_domain`,`app_version_prefix`,`ios_api_app_name`,`android_api_app_name`,`hash`,`create_time`) SELECT `brand_domain`,`app_version_prefix`,`ios_api_app_name`,`android_api_app_name`,`hash`,`create_time` FROM `PlatformConfig`");
    db.execSQL("DROP TABLE `PlatformConfig`");
    db.execSQL("ALTER TABLE `_new_PlatformConfig` RENAME TO `PlatformConfig`");
    // Runs after the rename, so the callback sees the final PlatformConfig table.
    callback.onPostMigrate(db);
  }
}
