/*
 * Describes the local SQLite store at schema version 12 and hands out its data-access objects.
 * Room opens the file through createOpenDelegate. A new file gets its five tables and identity row
 * from createAllTables. An older file runs onPreMigrate, the version steps from getAutoMigrations
 * and then onValidateSchema. Every open ends in onOpen, which starts the change tracking that
 * createInvalidationTracker sets up for the same five tables. The CREATE statements and the
 * expected TableInfo in onValidateSchema describe one schema, so a column change has to agree in
 * both places.
 */
package com.gw.gwiotapi.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GwDatabase_Impl extends GwDatabase {
  // Each of the five DAO fields starts null and is set once by its accessor below. volatile lets
  // the unlocked first check see a fully built instance that another thread published.
  private volatile UserDao _userDao;

  private volatile DeviceDao _deviceDao;

  private volatile ProductDao _productDao;

  private volatile UserConfigDao _userConfigDao;

  private volatile PlatformConfigDao _platformConfigDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Version 12 is the version Room upgrades older files to. The first hash is the schema
    // identity that createAllTables also writes into room_master_table. The second is passed as
    // Room's legacy identity hash, which Room also accepts when it checks an existing file.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(12, "95af56ba56f8261b779fd0b099446512", "7b68cecf66c3efd48e986a3f9ed29990") {
      // Builds every table on a fresh file. IF NOT EXISTS turns each statement into a no-op for a
      // table already present, even one whose columns differ. Statement order does not matter
      // because no table declares a foreign key to another.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // User is keyed by user_id alone, so there is one row per user. host_user_id and
        // access_token_update_time carry defaults of '' and 0, which onValidateSchema expects as
        // the literal texts "''" and "0".
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `User` (`is_login` INTEGER NOT NULL, `host_user_id` TEXT NOT NULL DEFAULT '', `is_c2c_login` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `access_id` TEXT NOT NULL, `access_token` TEXT NOT NULL, `expire_time` TEXT NOT NULL, `terminal_id` TEXT NOT NULL, `area` TEXT NOT NULL, `reg_region` TEXT NOT NULL, `first_login` INTEGER NOT NULL, `has_bind_account` INTEGER NOT NULL, `access_token_update_time` INTEGER NOT NULL DEFAULT 0, `nick` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `email` TEXT NOT NULL, `show_id` TEXT NOT NULL, `mobile` TEXT NOT NULL, `mobile_area` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        // Device has the composite key (user_id, dev_id). The same dev_id stored for users u1 and
        // u2 gives two rows, but a second u1 row with that dev_id collides. fe_rev_pro_ids is the
        // only column that may hold NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Device` (`dev_id` TEXT NOT NULL, `remark_name` TEXT NOT NULL, `pic_days` INTEGER NOT NULL, `cloud_status` INTEGER NOT NULL, `properties` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `sort` INTEGER NOT NULL DEFAULT 0, `solution` TEXT NOT NULL, `relation` INTEGER NOT NULL, `vss_expire_time` INTEGER NOT NULL, `vss_renew` INTEGER NOT NULL, `vss_support` INTEGER NOT NULL, `vss_storage_duration` INTEGER NOT NULL, `vss_type` INTEGER NOT NULL, `vss_corner_url` TEXT NOT NULL, `vss_access_way` INTEGER NOT NULL, `fc_status` INTEGER NOT NULL, `fc_renew` INTEGER NOT NULL, `fc_support` INTEGER NOT NULL, `fc_expire_time` INTEGER NOT NULL, `fc_total_flow` INTEGER NOT NULL, `fc_surplus_flow` INTEGER NOT NULL, `fc_use_flow` INTEGER NOT NULL, `fc_card_region` TEXT NOT NULL DEFAULT '', `fc_purchase_url` TEXT NOT NULL, `fc_factory_id` INTEGER NOT NULL, `fc_corner_url` TEXT NOT NULL, `saas_product_id` TEXT NOT NULL, `saas_product_model` TEXT NOT NULL DEFAULT '', `saas_sn` TEXT NOT NULL, `saas_permission` TEXT NOT NULL, `saas_last_bind_time` INTEGER NOT NULL DEFAULT 0, `gw_secret_key` TEXT NOT NULL, `gw_modify_time` INTEGER NOT NULL, `gw_dev_config` INTEGER NOT NULL, `gw_permission` TEXT NOT NULL, `dp_pid` TEXT NOT NULL, `dp_sort` TEXT NOT NULL, `dp_sub_type` TEXT NOT NULL, `dp_owner_id` TEXT NOT NULL, `dp_model` TEXT NOT NULL, `dp_function_mask` TEXT NOT NULL, `dp_standby_mode` TEXT NOT NULL, `ai_info` INTEGER NOT NULL, `ai_support` INTEGER NOT NULL, `cc_ent_id` TEXT NOT NULL, `fe_status` TEXT NOT NULL, `fe_rev_pro_ids` TEXT, PRIMARY KEY(`user_id`, `dev_id`))");
        // ProductInfo is keyed by (pid, model), so one pid with two models makes two rows. The six
        // multi_*_url columns are the only nullable ones. A row written without number_of_views
        // reads 1, and one written without either min-version column reads '1.0.0'.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductInfo` (`pid` TEXT NOT NULL, `solution` TEXT NOT NULL, `bind_solution` TEXT NOT NULL DEFAULT 'jalvovel', `model` TEXT NOT NULL, `name` TEXT NOT NULL, `ble_mid` INTEGER NOT NULL DEFAULT 0, `ble_pid` INTEGER NOT NULL DEFAULT 0, `image_url` TEXT NOT NULL, `image_url_a` TEXT NOT NULL, `image_url_c` TEXT NOT NULL, `image_url_d` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `is_support_5g_wifi` INTEGER NOT NULL, `device_features` INTEGER NOT NULL, `support_bind_types` INTEGER NOT NULL, `first_priority_bind_type` INTEGER NOT NULL, `bind_guide_url_path` TEXT NOT NULL, `number_of_views` INTEGER NOT NULL DEFAULT 1, `ios_min_version` TEXT NOT NULL DEFAULT '1.0.0', `android_min_version` TEXT NOT NULL DEFAULT '1.0.0', `free_secs` TEXT NOT NULL DEFAULT '', `raw_json` TEXT NOT NULL DEFAULT '', `multi_light_url` TEXT, `multi_dark_url` TEXT, `multi_power_light_url` TEXT, `multi_power_dark_url` TEXT, `multi_call_light_url` TEXT, `multi_call_dark_url` TEXT, PRIMARY KEY(`pid`, `model`))");
        // UserConfig here and PlatformConfig below are keyed by an integer hash column, one row
        // per hash value. A UserConfig row written without env reads 'Prod', and one written
        // without db_ver reads 0.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UserConfig` (`country_code_list` TEXT NOT NULL, `product_conf_url` TEXT NOT NULL, `product_conf_ver` INTEGER NOT NULL, `hash` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `db_ver` INTEGER NOT NULL DEFAULT 0, `env` TEXT NOT NULL DEFAULT 'Prod', `app_id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`hash`))");
        // app_func_mask is the only PlatformConfig column with a default, 0.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PlatformConfig` (`brand_domain` TEXT NOT NULL, `app_version_prefix` TEXT NOT NULL, `ios_api_app_name` TEXT NOT NULL, `android_api_app_name` TEXT NOT NULL, `app_func_mask` INTEGER NOT NULL DEFAULT 0, `hash` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
        // Room keeps the schema identity in a single row of this table, fixed at id 42.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that row instead of adding another. The hash written here
        // must equal the first hash given to RoomOpenDelegate above, or Room rejects the file on
        // the next open.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95af56ba56f8261b779fd0b099446512')");
      }

      // Drops only the five entity tables and leaves room_master_table. IF EXISTS keeps it from
      // failing on a file where some tables were never built. Room calls it when rebuilding a file
      // from scratch, followed by createAllTables.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `User`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Device`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductInfo`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UserConfig`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PlatformConfig`");
      }

      // No extra work runs after a new file's tables are created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs on every open, fresh or migrated, and attaches the invalidation tracker to this
      // connection so observers of the five tracked tables hear about writes.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      // Clears FTS sync triggers through DBUtil before any migration step changes the tables.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Nothing extra runs once migration and validation have finished.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks a migrated file table by table, in the order User, Device, ProductInfo, UserConfig,
      // PlatformConfig. For each table it builds the expected TableInfo, reads the live one with
      // TableInfo.read and compares the two with equals. The first mismatch returns an invalid
      // result naming the table, the entity class and both descriptions, and the later tables are
      // then not checked.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The map is sized to the 19 User columns. Each Column gives the name, the declared type
        // and the NOT NULL flag. It also gives the position in the primary key (0 when outside it,
        // counting from 1 inside) and the default as SQL literal text, with null meaning no
        // default.
        final Map<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(19);
        _columnsUser.put("is_login", new TableInfo.Column("is_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The quotes are part of the expected value; they are the SQL text of DEFAULT '' in
        // createAllTables.
        _columnsUser.put("host_user_id", new TableInfo.Column("host_user_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_c2c_login", new TableInfo.Column("is_c2c_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1, with every other User column at 0, makes user_id the whole primary key, as
        // in PRIMARY KEY(`user_id`).
        _columnsUser.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("access_id", new TableInfo.Column("access_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("expire_time", new TableInfo.Column("expire_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("terminal_id", new TableInfo.Column("terminal_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("reg_region", new TableInfo.Column("reg_region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("first_login", new TableInfo.Column("first_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("has_bind_account", new TableInfo.Column("has_bind_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("access_token_update_time", new TableInfo.Column("access_token_update_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("nick", new TableInfo.Column("nick", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("show_id", new TableInfo.Column("show_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile_area", new TableInfo.Column("mobile_area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // User declares no foreign keys or indices, so both expected sets are empty; the same
        // holds for every table below.
        final Set<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read inspects the table as it exists in the file. For a missing table it
        // yields no columns, which fails the comparison below.
        final TableInfo _existingUser = TableInfo.read(connection, "User");
        if (!_infoUser.equals(_existingUser)) {
          // Room puts this text into the error it raises when validation fails. It carries the
          // entity class behind the table, then the expected and found descriptions.
          return new RoomOpenDelegate.ValidationResult(false, "User(com.gw.gwiotapi.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // 48 entries, one per Device column.
        final Map<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(48);
        // Position 2 here and position 1 on user_id give the key order (user_id, dev_id), as in
        // PRIMARY KEY(`user_id`, `dev_id`).
        _columnsDevice.put("dev_id", new TableInfo.Column("dev_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("remark_name", new TableInfo.Column("remark_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("pic_days", new TableInfo.Column("pic_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("cloud_status", new TableInfo.Column("cloud_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("properties", new TableInfo.Column("properties", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // sort and saas_last_bind_time default to 0. The two TEXT defaults, on fc_card_region and
        // saas_product_model, are empty strings.
        _columnsDevice.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("solution", new TableInfo.Column("solution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("relation", new TableInfo.Column("relation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("vss_expire_time", new TableInfo.Column("vss_expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("vss_renew", new TableInfo.Column("vss_renew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("vss_support", new TableInfo.Column("vss_support", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("vss_storage_duration", new TableInfo.Column("vss_storage_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("vss_type", new TableInfo.Column("vss_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("vss_corner_url", new TableInfo.Column("vss_corner_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("vss_access_way", new TableInfo.Column("vss_access_way", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_status", new TableInfo.Column("fc_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_renew", new TableInfo.Column("fc_renew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_support", new TableInfo.Column("fc_support", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_expire_time", new TableInfo.Column("fc_expire_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_total_flow", new TableInfo.Column("fc_total_flow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_surplus_flow", new TableInfo.Column("fc_surplus_flow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_use_flow", new TableInfo.Column("fc_use_flow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_card_region", new TableInfo.Column("fc_card_region", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_purchase_url", new TableInfo.Column("fc_purchase_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_factory_id", new TableInfo.Column("fc_factory_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fc_corner_url", new TableInfo.Column("fc_corner_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("saas_product_id", new TableInfo.Column("saas_product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("saas_product_model", new TableInfo.Column("saas_product_model", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("saas_sn", new TableInfo.Column("saas_sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("saas_permission", new TableInfo.Column("saas_permission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("saas_last_bind_time", new TableInfo.Column("saas_last_bind_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("gw_secret_key", new TableInfo.Column("gw_secret_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("gw_modify_time", new TableInfo.Column("gw_modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("gw_dev_config", new TableInfo.Column("gw_dev_config", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("gw_permission", new TableInfo.Column("gw_permission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("dp_pid", new TableInfo.Column("dp_pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("dp_sort", new TableInfo.Column("dp_sort", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("dp_sub_type", new TableInfo.Column("dp_sub_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("dp_owner_id", new TableInfo.Column("dp_owner_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("dp_model", new TableInfo.Column("dp_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("dp_function_mask", new TableInfo.Column("dp_function_mask", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("dp_standby_mode", new TableInfo.Column("dp_standby_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("ai_info", new TableInfo.Column("ai_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("ai_support", new TableInfo.Column("ai_support", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("cc_ent_id", new TableInfo.Column("cc_ent_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fe_status", new TableInfo.Column("fe_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false matches the bare TEXT declaration of fe_rev_pro_ids, the one Device column without
        // NOT NULL.
        _columnsDevice.put("fe_rev_pro_ids", new TableInfo.Column("fe_rev_pro_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("Device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(connection, "Device");
        if (!_infoDevice.equals(_existingDevice)) {
          return new RoomOpenDelegate.ValidationResult(false, "Device(com.gw.gwiotapi.entities.Device).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        // 28 entries, one per ProductInfo column.
        final Map<String, TableInfo.Column> _columnsProductInfo = new HashMap<String, TableInfo.Column>(28);
        // pid at position 1 and model at position 2 follow PRIMARY KEY(`pid`, `model`).
        _columnsProductInfo.put("pid", new TableInfo.Column("pid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("solution", new TableInfo.Column("solution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("bind_solution", new TableInfo.Column("bind_solution", "TEXT", true, 0, "'jalvovel'", TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("model", new TableInfo.Column("model", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("ble_mid", new TableInfo.Column("ble_mid", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("ble_pid", new TableInfo.Column("ble_pid", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("image_url_a", new TableInfo.Column("image_url_a", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("image_url_c", new TableInfo.Column("image_url_c", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("image_url_d", new TableInfo.Column("image_url_d", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("is_support_5g_wifi", new TableInfo.Column("is_support_5g_wifi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("device_features", new TableInfo.Column("device_features", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("support_bind_types", new TableInfo.Column("support_bind_types", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("first_priority_bind_type", new TableInfo.Column("first_priority_bind_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("bind_guide_url_path", new TableInfo.Column("bind_guide_url_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Numeric defaults are unquoted, as "1" here, while TEXT defaults such as the version
        // strings below keep their single quotes.
        _columnsProductInfo.put("number_of_views", new TableInfo.Column("number_of_views", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("ios_min_version", new TableInfo.Column("ios_min_version", "TEXT", true, 0, "'1.0.0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("android_min_version", new TableInfo.Column("android_min_version", "TEXT", true, 0, "'1.0.0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("free_secs", new TableInfo.Column("free_secs", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("raw_json", new TableInfo.Column("raw_json", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("multi_light_url", new TableInfo.Column("multi_light_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("multi_dark_url", new TableInfo.Column("multi_dark_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("multi_power_light_url", new TableInfo.Column("multi_power_light_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("multi_power_dark_url", new TableInfo.Column("multi_power_dark_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("multi_call_light_url", new TableInfo.Column("multi_call_light_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("multi_call_dark_url", new TableInfo.Column("multi_call_dark_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysProductInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProductInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductInfo = new TableInfo("ProductInfo", _columnsProductInfo, _foreignKeysProductInfo, _indicesProductInfo);
        final TableInfo _existingProductInfo = TableInfo.read(connection, "ProductInfo");
        if (!_infoProductInfo.equals(_existingProductInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductInfo(com.gw.gwiotapi.entities.ProductInfo).\n"
                  + " Expected:\n" + _infoProductInfo + "\n"
                  + " Found:\n" + _existingProductInfo);
        }
        // Eight UserConfig columns, with hash at position 1 as the sole key.
        final Map<String, TableInfo.Column> _columnsUserConfig = new HashMap<String, TableInfo.Column>(8);
        _columnsUserConfig.put("country_code_list", new TableInfo.Column("country_code_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("product_conf_url", new TableInfo.Column("product_conf_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("product_conf_ver", new TableInfo.Column("product_conf_ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("hash", new TableInfo.Column("hash", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("db_ver", new TableInfo.Column("db_ver", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("env", new TableInfo.Column("env", "TEXT", true, 0, "'Prod'", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserConfig.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserConfig = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserConfig = new TableInfo("UserConfig", _columnsUserConfig, _foreignKeysUserConfig, _indicesUserConfig);
        final TableInfo _existingUserConfig = TableInfo.read(connection, "UserConfig");
        if (!_infoUserConfig.equals(_existingUserConfig)) {
          // The table is named UserConfig, while the message names the entity class
          // UserConfigData.
          return new RoomOpenDelegate.ValidationResult(false, "UserConfig(com.gw.gwiotapi.entities.UserConfigData).\n"
                  + " Expected:\n" + _infoUserConfig + "\n"
                  + " Found:\n" + _existingUserConfig);
        }
        // Seven PlatformConfig columns, again keyed only by hash.
        final Map<String, TableInfo.Column> _columnsPlatformConfig = new HashMap<String, TableInfo.Column>(7);
        _columnsPlatformConfig.put("brand_domain", new TableInfo.Column("brand_domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlatformConfig.put("app_version_prefix", new TableInfo.Column("app_version_prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlatformConfig.put("ios_api_app_name", new TableInfo.Column("ios_api_app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlatformConfig.put("android_api_app_name", new TableInfo.Column("android_api_app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlatformConfig.put("app_func_mask", new TableInfo.Column("app_func_mask", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlatformConfig.put("hash", new TableInfo.Column("hash", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlatformConfig.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPlatformConfig = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPlatformConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlatformConfig = new TableInfo("PlatformConfig", _columnsPlatformConfig, _foreignKeysPlatformConfig, _indicesPlatformConfig);
        final TableInfo _existingPlatformConfig = TableInfo.read(connection, "PlatformConfig");
        if (!_infoPlatformConfig.equals(_existingPlatformConfig)) {
          return new RoomOpenDelegate.ValidationResult(false, "PlatformConfig(com.gw.gwiotapi.entities.PlatformConfig).\n"
                  + " Expected:\n" + _infoPlatformConfig + "\n"
                  + " Found:\n" + _existingPlatformConfig);
        }
        // Reached only when all five tables match. The message is null because there is no
        // mismatch to report.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Tracks writes to exactly the five entity tables. Both maps are empty because the schema has no
  // FTS shadow tables and no views built on these tables. A table left out of this list would not
  // notify observers of queries that read it.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User", "Device", "ProductInfo", "UserConfig", "PlatformConfig");
  }

  // Deletes every row from the five tables but keeps the tables. false tells Room that no table
  // has foreign keys, matching the empty foreign-key sets checked in onValidateSchema.
  @Override
  public void clearAllTables() {
    super.performClear(false, "User", "Device", "ProductInfo", "UserConfig", "PlatformConfig");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // compare them with the converters the builder was given.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserConfigDao.class, UserConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlatformConfigDao.class, PlatformConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because none of the automatic migration steps needs a spec class.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The autoMigrationSpecs argument is not read, since no step needs a spec. Each entry converts
    // one version to a later one. Room picks steps by their start and end versions rather than by
    // list order, so a file at version 11 runs only the 11-to-12 step.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new GwDatabase_AutoMigration_1_2_Impl());
    _autoMigrations.add(new GwDatabase_AutoMigration_2_3_Impl());
    _autoMigrations.add(new GwDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new GwDatabase_AutoMigration_6_7_Impl());
    _autoMigrations.add(new GwDatabase_AutoMigration_8_9_Impl());
    _autoMigrations.add(new GwDatabase_AutoMigration_11_12_Impl());
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    // Double-checked creation: the unlocked read returns an existing DAO at once. The second null
    // check inside the lock stops a thread that waited on the lock from replacing a DAO another
    // thread just built, so each database object holds one UserDao.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      // All five accessors lock on this database object, so at most one DAO creation block runs at
      // any moment.
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public UserConfigDao userConfigDao() {
    if (_userConfigDao != null) {
      return _userConfigDao;
    } else {
      synchronized(this) {
        if(_userConfigDao == null) {
          _userConfigDao = new UserConfigDao_Impl(this);
        }
        return _userConfigDao;
      }
    }
  }

  @Override
  public PlatformConfigDao platformConfigDao() {
    // Once the PlatformConfig DAO exists, it is returned without taking the lock; only the first
    // call builds it under the shared lock.
    if (_platformConfigDao != null) {
      return _platformConfigDao;
    } else {
      synchronized(this) {
        if(_platformConfigDao == null) {
          _platformConfigDao = new PlatformConfigDao_Impl(this);
        }
        return _platformConfigDao;
      }
    }
  }
}
