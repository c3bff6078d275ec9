/*
 * Moves the database from version 1 to 2 by adding saas_product_model to Device and rebuilding
 * ProductInfo through a copy table. The new ProductInfo definition adds defaulted columns and a
 * primary key on the pair (pid, model). The old table is dropped before the rename so that the
 * name ProductInfo is free when _new_ProductInfo takes it.
 */
package com.gw.gwiotapi.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class GwDatabase_AutoMigration_1_2_Impl extends Migration {
  public GwDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull SupportSQLiteDatabase db) {
    // Existing Device rows get an empty string, which the NOT NULL constraint needs as a default.
    db.execSQL("ALTER TABLE `Device` ADD COLUMN `saas_product_model` TEXT NOT NULL DEFAULT ''");
    // The multi_* URL columns stay nullable, so NULLs copy across as they are. Two old rows with
    // the same pid and model would break the new primary key and make the INSERT below fail.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ProductInfo` (`pid` TEXT NOT NULL, `solution` TEXT NOT NULL, `bind_solution` TEXT NOT NULL DEFAULT 'jalvovel', `model` TEXT NOT NULL, `name` TEXT NOT NULL, `ble_mid` INTEGER NOT NULL DEFAULT 0, `ble_pid` INTEGER NOT NULL DEFAULT 0, `image_url` TEXT NOT NULL, `image_url_a` TEXT NOT NULL, `image_url_c` TEXT NOT NULL, `image_url_d` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `is_support_5g_wifi` INTEGER NOT NULL, `device_features` INTEGER NOT NULL, `support_bind_types` INTEGER NOT NULL, `first_priority_bind_type` INTEGER NOT NULL, `bind_guide_url_path` TEXT NOT NULL, `multi_light_url` TEXT, `multi_dark_url` TEXT, `multi_power_light_url` TEXT, `multi_power_dark_url` TEXT, `multi_call_light_url` TEXT, `multi_call_dark_url` TEXT, PRIMARY KEY(`pid`, `model`))");
    // bind_solution, ble_mid and ble_pid are left out of the copy. Old rows therefore take
    // 'jalvovel', 0 and 0.
    db.execSQL("INSERT INTO `_new_ProductInfo` (`pid`,`solution`,`model`,`name`,`image_url`,`image_url_a`,`image_url_c`,`image_url_d`,`manufacturer`,`is_support_5g_wifi`,`device_features`,`support_bind_types`,`first_priority_bind_type`,`bind_guide_url_path`,`multi_light_url`,`multi_dark_url`,`multi_power_light_url`,`multi_power_dark_url`,`multi_call_light_url`,`multi_call_dark_url`) SELECT `pid`,`solution`,`model`,`name`,`image_url`,`image_url_a`,`image_url_c`,`image_url_d`,`manufacturer`,`is_support_5g_wifi`,`device_features`,`support_bind_types`,`first_priority_bind_type`,`bind_guide_url_path`,`multi_light_url`,`multi_dark_url`,`multi_power_light_url`,`multi_power_dark_url`,`multi_call_light_url`,`multi_call_dark_url` FROM `ProductInfo`");
    db.execSQL("DROP TABLE `ProductInfo`");
    db.execSQL("ALTER TABLE `_new_ProductInfo` RENAME TO `ProductInfo`");
  }
}
