/*
 * Defines the Room database behind three tables, `user_info`, `device_info` and `device_service`,
 * and supplies the hooks Room calls while opening it. The open delegate creates the tables on a
 * fresh file, resets invalidation tracking on every open, and checks on each open that the live
 * schema matches what the entities expect. The invalidation tracker watches the same three table
 * names. Three DAO accessors build their implementations lazily and cache them in volatile fields,
 * so every caller shares one DAO per type.
 */
package com.peldania.lib_room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.peldania.lib_room.device.DeviceInfoDao;
import com.peldania.lib_room.device.DeviceServiceDao;
import com.peldania.lib_room.user.UserDao;

import device.dao.DeviceServiceDaoImpl;
import device.dao.DeviceInfoDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.user.db.UserDaoImpl;

/**
 * Database class whose tables, DDL and validation maps must describe the same columns, types,
 * nullability, keys and defaults; changing one without the others makes validation fail on open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JalvovelDatabase_Impl extends JalvovelDatabase {
  // Cached DAO instance, null until `userDao()` first runs; volatile so another thread never sees
  // a reference to a half-built object.
  private volatile UserDao _userDao;

  // Cached result of `deviceInfoDao()`, filled lazily under the same lock and visibility rules as
  // the user DAO.
  private volatile DeviceInfoDao _deviceInfoDao;

  // Cached result of `devicePropertyDao()`, which hands out a `DeviceServiceDao` despite the
  // accessor's name.
  private volatile DeviceServiceDao _deviceServiceDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version is 4; the second string is the identity hash that `createAllTables` writes
    // into `room_master_table`, so both literals must change together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "6e147d7b62f70215f1db2aa2b7aa354d", "4bdf976e700ea2c41af2961125f58160") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // `user_id` is the sole primary key, so inserting a second row with the same id conflicts
        // rather than adding a duplicate.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_info` (`user_id` TEXT NOT NULL, `terminal_id` TEXT NOT NULL, `email` TEXT, `phone` TEXT, `mobile_area` TEXT, `nick_name` TEXT, `head_url` TEXT, `unionid_token` TEXT, `session_id` TEXT NOT NULL, `access_id` TEXT NOT NULL, `access_token` TEXT NOT NULL, `expire_time` TEXT NOT NULL, `first_login` INTEGER, `has_bind` INTEGER, `show_id` TEXT, `area` TEXT, `regRegion` TEXT, PRIMARY KEY(`user_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `device_info` (`dev_id` TEXT NOT NULL, `_index` INTEGER, `user_id` TEXT NOT NULL, `remark_name` TEXT, `relation` INTEGER NOT NULL, `status` INTEGER, `permission` INTEGER NOT NULL, `modify_time` TEXT NOT NULL, `status_online` INTEGER, `power_on` INTEGER, `product_id` TEXT, `sn` TEXT, `origin_json` TEXT, `product_module` TEXT, PRIMARY KEY(`dev_id`))");
        // The DEFAULT clauses here (1 for `vas_area_support`, 0 for the auto-renew and 4G flags)
        // are repeated as strings in `onValidateSchema`; the two must agree.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `device_service` (`dev_id` TEXT NOT NULL, `vas_area_support` INTEGER NOT NULL DEFAULT 1, `vas_type` INTEGER NOT NULL, `vas_expire_time` INTEGER, `vas_auto_renew` INTEGER DEFAULT 0, `vas_corner_url` TEXT, `owner_4g_device` INTEGER DEFAULT 0, `owner_4g_area_support` INTEGER DEFAULT 0, `owner_4g_corner_url` TEXT, `owner_4g_auto_renew` INTEGER DEFAULT 0, `owner_4g_expire_time` INTEGER, `owner_4g_web_url` TEXT, `owner_4g_surplus_flow` INTEGER, PRIMARY KEY(`dev_id`))");
        // Besides the three entity tables, a bookkeeping table with one row is kept.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on fixed id 42 keeps exactly one row even if this runs again,
        // overwriting the stored hash instead of adding a row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6e147d7b62f70215f1db2aa2b7aa354d')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Removes only the three entity tables and leaves `room_master_table` in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `device_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `device_service`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Re-initialises change tracking on every open, so observers of the three tables receive
        // invalidations on the new connection.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Clears FTS sync triggers before migration steps run, so schema changes are not blocked
        // by stale triggers.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Capacity 17 matches the 17 columns put below. Each Column takes name, type, not-null
        // flag, primary-key position (1 is the first key column, 0 means not in the key), default
        // value and origin.
        final Map<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(17);
        _columnsUserInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("terminal_id", new TableInfo.Column("terminal_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("mobile_area", new TableInfo.Column("mobile_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("head_url", new TableInfo.Column("head_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("unionid_token", new TableInfo.Column("unionid_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("access_id", new TableInfo.Column("access_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("expire_time", new TableInfo.Column("expire_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("first_login", new TableInfo.Column("first_login", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("has_bind", new TableInfo.Column("has_bind", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("show_id", new TableInfo.Column("show_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("regRegion", new TableInfo.Column("regRegion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        // Reads the live table description from the connection; equality with the expected
        // TableInfo covers name, columns, foreign keys and indices.
        final TableInfo _existingUserInfo = TableInfo.read(connection, "user_info");
        // Validation stops at the first mismatching table, so a broken `user_info` hides the state
        // of the device tables. Worked case: a file whose `user_info` lacks `regRegion` reads back
        // 16 columns, equality fails, and the message lists both descriptions.
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          // A false result carries the table name, the entity class, and the Expected and Found
          // dumps for diagnosing the mismatch.
          return new RoomOpenDelegate.ValidationResult(false, "user_info(com.peldania.lib_room.user.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // Fourteen columns: `dev_id` is the only key column, and `user_id`, `relation`,
        // `permission` and `modify_time` are the non-null ones besides it.
        final Map<String, TableInfo.Column> _columnsDeviceInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsDeviceInfo.put("dev_id", new TableInfo.Column("dev_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("_index", new TableInfo.Column("_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("remark_name", new TableInfo.Column("remark_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("relation", new TableInfo.Column("relation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("permission", new TableInfo.Column("permission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("modify_time", new TableInfo.Column("modify_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("status_online", new TableInfo.Column("status_online", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("power_on", new TableInfo.Column("power_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("origin_json", new TableInfo.Column("origin_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("product_module", new TableInfo.Column("product_module", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDeviceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfo = new TableInfo("device_info", _columnsDeviceInfo, _foreignKeysDeviceInfo, _indicesDeviceInfo);
        final TableInfo _existingDeviceInfo = TableInfo.read(connection, "device_info");
        if (!_infoDeviceInfo.equals(_existingDeviceInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "device_info(com.peldania.lib_room.device.DeviceInfo).\n"
                  + " Expected:\n" + _infoDeviceInfo + "\n"
                  + " Found:\n" + _existingDeviceInfo);
        }
        // Thirteen columns. Default strings must match the DDL text exactly; for example, changing
        // the DDL to DEFAULT 2 while this map still says "1" for `vas_area_support` fails
        // validation.
        final Map<String, TableInfo.Column> _columnsDeviceService = new HashMap<String, TableInfo.Column>(13);
        _columnsDeviceService.put("dev_id", new TableInfo.Column("dev_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("vas_area_support", new TableInfo.Column("vas_area_support", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("vas_type", new TableInfo.Column("vas_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("vas_expire_time", new TableInfo.Column("vas_expire_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("vas_auto_renew", new TableInfo.Column("vas_auto_renew", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("vas_corner_url", new TableInfo.Column("vas_corner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("owner_4g_device", new TableInfo.Column("owner_4g_device", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("owner_4g_area_support", new TableInfo.Column("owner_4g_area_support", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("owner_4g_corner_url", new TableInfo.Column("owner_4g_corner_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("owner_4g_auto_renew", new TableInfo.Column("owner_4g_auto_renew", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("owner_4g_expire_time", new TableInfo.Column("owner_4g_expire_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("owner_4g_web_url", new TableInfo.Column("owner_4g_web_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceService.put("owner_4g_surplus_flow", new TableInfo.Column("owner_4g_surplus_flow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDeviceService = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDeviceService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceService = new TableInfo("device_service", _columnsDeviceService, _foreignKeysDeviceService, _indicesDeviceService);
        final TableInfo _existingDeviceService = TableInfo.read(connection, "device_service");
        if (!_infoDeviceService.equals(_existingDeviceService)) {
          return new RoomOpenDelegate.ValidationResult(false, "device_service(com.peldania.lib_room.device.DeviceService).\n"
                  + " Expected:\n" + _infoDeviceService + "\n"
                  + " Found:\n" + _existingDeviceService);
        }
        // Reached only when all three tables match their expected descriptions.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no shadow tables and no views, so only the three named tables are
    // tracked.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracked names must match the created tables; a table missing here would not notify
    // observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info","device_info","device_service");
  }

  @Override
  public void clearAllTables() {
    // False says no foreign keys need handling while clearing, consistent with the empty
    // foreign-key sets in validation.
    super.performClear(false, "user_info", "device_info", "device_service");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, for
    // Room to check when the database is built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceInfoDao.class, DeviceInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceServiceDao.class, DeviceServiceDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: this database declares no auto-migration specs.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so this class registers no automatic migration steps for any version
    // change.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    // Fast path without locking once the DAO exists; the volatile read makes a published instance
    // fully visible.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Second check inside the lock stops two threads that both saw null from building two
        // instances.
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public DeviceInfoDao deviceInfoDao() {
    // Same double-checked pattern as `userDao()`, locking on this database object.
    if (_deviceInfoDao != null) {
      return _deviceInfoDao;
    } else {
      synchronized(this) {
        if(_deviceInfoDao == null) {
          _deviceInfoDao = new DeviceInfoDaoImpl(this);
        }
        return _deviceInfoDao;
      }
    }
  }

  @Override
  public DeviceServiceDao devicePropertyDao() {
    // Same lazy double-checked creation; the returned type is `DeviceServiceDao`, built from
    // `DeviceServiceDaoImpl`.
    if (_deviceServiceDao != null) {
      return _deviceServiceDao;
    } else {
      synchronized(this) {
        if(_deviceServiceDao == null) {
          _deviceServiceDao = new DeviceServiceDaoImpl(this);
        }
        return _deviceServiceDao;
      }
    }
  }
}
