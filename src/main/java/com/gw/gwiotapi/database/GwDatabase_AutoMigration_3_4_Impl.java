/*
 * Moves the database from version 3 to 4 by creating a PlatformConfig table keyed on hash.
 */
package com.gw.gwiotapi.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class GwDatabase_AutoMigration_3_4_Impl extends Migration {
  public GwDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    // IF NOT EXISTS leaves an existing PlatformConfig untouched. No rows are inserted, so a new
    // table starts empty.
    db.execSQL("CREATE TABLE IF NOT EXISTS `PlatformConfig` (`brand_domain` TEXT NOT NULL, `app_version_prefix` TEXT NOT NULL, `ios_api_app_name` TEXT NOT NULL, `android_api_app_name` TEXT NOT NULL, `new_share_permission_mode` INTEGER NOT NULL, `hash` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
  }
}
