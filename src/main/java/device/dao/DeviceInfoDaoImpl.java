/*
 * Stores, changes and reads DeviceInfo rows of the SQLite table device_info through the Room
 * library's connection and statement API. The constructor builds three statement adapters:
 * insert-or-replace, delete by dev_id, and update by dev_id. The insert, update and delete
 * overloads pass entities to these adapters. The other methods prepare their own SQL for bulk
 * deletes, one-column updates and lookups, and run it with DBUtil.performBlocking on the caller's
 * thread. The Flow and LiveData queries re-run their SELECT whenever device_info is reported
 * changed. Every full-row reader maps the fourteen columns by name into DeviceInfo, keeping NULLs
 * as null and turning the stored 0/1 power flag back into a Boolean.
 */
package device.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.peldania.lib_room.device.DeviceInfo;
import com.peldania.lib_room.device.DeviceInfoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Turns off deprecation warnings for the whole class, so a deprecated API used anywhere below
 * compiles without a warning.
 */
@SuppressWarnings("deprecation")
public final class DeviceInfoDaoImpl implements DeviceInfoDao {
  /**
   * Database that lends a connection to every method. The LiveData queries also take its
   * invalidation tracker, which tells them when device_info has changed so they can re-run.
   */
  public final RoomDatabase __db;

  /**
   * Used by both insert overloads. Its statement replaces a clashing row instead of failing, so
   * inserting an entity again behaves as an overwrite.
   */
  public final EntityInsertAdapter<DeviceInfo> __insertAdapterOfDeviceInfo;

  /**
   * The delete statement matches on dev_id alone, so every other field of the entity passed in is
   * ignored when choosing the row to remove.
   */
  public final EntityDeleteOrUpdateAdapter<DeviceInfo> __deleteAdapterOfDeviceInfo;

  /**
   * Used by both update overloads. It rewrites every column of the row whose dev_id equals the
   * entity's id.
   */
  public final EntityDeleteOrUpdateAdapter<DeviceInfo> __updateAdapterOfDeviceInfo;

  /**
   * The three adapters are built once here and reused by every call. They hold only their SQL text
   * and binding logic, and no state from one call to the next.
   */
  public DeviceInfoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDeviceInfo = new EntityInsertAdapter<DeviceInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 14 follow this column list, and bind below must use the same order, so
        // adding or moving a column means changing both. OR REPLACE makes SQLite delete any row
        // the new one would clash with on a uniqueness constraint and then insert the new row.
        return "INSERT OR REPLACE INTO `device_info` (`dev_id`,`_index`,`user_id`,`remark_name`,`relation`,`status`,`permission`,`modify_time`,`status_online`,`power_on`,`product_id`,`sn`,`origin_json`,`product_module`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable field is checked first and bound as NULL when absent. bindLong takes a
      // primitive long, so passing a null Long would unbox it and throw NullPointerException;
      // bindText is also given only non-null strings.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @Nullable final DeviceInfo entity) {
        if (entity.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceId());
        }
        if (entity.getIndex() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getIndex());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserId());
        }
        if (entity.getRemarkName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getRemarkName());
        }
        // relation at position 5, and permission at position 7 below, are bound without a null
        // check. The readers likewise read these two columns without a null check and build them
        // as int.
        statement.bindLong(5, entity.getRelation());
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getStatus());
        }
        statement.bindLong(7, entity.getPermission());
        if (entity.getModifyTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getModifyTime());
        }
        if (entity.getOnline() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOnline());
        }
        // Turns the Boolean into a nullable integer: null stays NULL, true becomes 1 and false
        // becomes 0. The readers turn any non-zero value back into true.
        final Integer _tmp = entity.getPowerOn() == null ? null : (entity.getPowerOn() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getProductId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getProductId());
        }
        if (entity.getSn() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getSn());
        }
        if (entity.getOriginJson() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getOriginJson());
        }
        if (entity.getProductModule() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getProductModule());
        }
      }
    };
    this.__deleteAdapterOfDeviceInfo = new EntityDeleteOrUpdateAdapter<DeviceInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // Only the dev_id key is bound. A null id binds NULL, and since dev_id = NULL is never
        // true in SQL, such an entity deletes nothing.
        return "DELETE FROM `device_info` WHERE `dev_id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @Nullable final DeviceInfo entity) {
        if (entity.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceId());
        }
      }
    };
    this.__updateAdapterOfDeviceInfo = new EntityDeleteOrUpdateAdapter<DeviceInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT ends this one statement with an error on a constraint violation, instead of
        // replacing or ignoring the clash. dev_id appears both in SET at position 1 and in WHERE
        // at position 15.
        return "UPDATE OR ABORT `device_info` SET `dev_id` = ?,`_index` = ?,`user_id` = ?,`remark_name` = ?,`relation` = ?,`status` = ?,`permission` = ?,`modify_time` = ?,`status_online` = ?,`power_on` = ?,`product_id` = ?,`sn` = ?,`origin_json` = ?,`product_module` = ? WHERE `dev_id` = ?";
      }

      // Positions 1 to 14 are bound in the same order as the insert adapter, and the id is then
      // bound again for the WHERE clause at position 15.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @Nullable final DeviceInfo entity) {
        if (entity.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceId());
        }
        if (entity.getIndex() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getIndex());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserId());
        }
        if (entity.getRemarkName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getRemarkName());
        }
        statement.bindLong(5, entity.getRelation());
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getStatus());
        }
        statement.bindLong(7, entity.getPermission());
        if (entity.getModifyTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getModifyTime());
        }
        if (entity.getOnline() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOnline());
        }
        final Integer _tmp = entity.getPowerOn() == null ? null : (entity.getPowerOn() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getProductId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getProductId());
        }
        if (entity.getSn() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getSn());
        }
        if (entity.getOriginJson() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getOriginJson());
        }
        if (entity.getProductModule() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getProductModule());
        }
        // Both the WHERE key and the SET value come from getDeviceId, so this statement cannot
        // change a row's id. For example, an entity with id "a" updates the row whose dev_id is
        // "a" and writes "a" back into dev_id.
        if (entity.getDeviceId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getDeviceId());
        }
      }
    };
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    // The returned list is empty and cannot be modified, so callers must not add to it.
    return Collections.emptyList();
  }

  /**
   * performBlocking with false, true runs the block on a writable connection inside a transaction,
   * and blocks the caller until it commits or throws.
   */
  @Override
  public void update(final DeviceInfo vararg) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      // handle runs the UPDATE for this one entity. If no row has its dev_id, nothing changes and
      // no error is raised.
      __updateAdapterOfDeviceInfo.handle(__connection, vararg);
      return null;
    });
  }

  /**
   * Removes every row of device_info for all users in one statement. The Flow and LiveData queries
   * watching the table then re-run and emit empty results.
   */
  @Override
  public void deleteDevice() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM device_info";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step runs it to completion.
        _stmt.step();
      } finally {
        // Closing in finally releases the prepared statement even when step throws, so the
        // connection is not left holding it.
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * The IN list is built before entering the database block because the number of placeholders
   * depends on the list size. For example, three ids give "delete from device_info where dev_id in
   * (?,?,?)" with values bound at positions 1 to 3.
   */
  @Override
  public void deleteDeviceById(final List<String> deviceIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("delete from device_info where dev_id in (");
    // deviceIds must not be null, since size() is called on it directly. The list also must not
    // change size before binding runs, because the placeholder count is fixed here while binding
    // walks the list later.
    final int _inputSize = deviceIds.size();
    // An empty list appends no placeholders and gives "in ()". SQLite accepts that as an empty
    // set, so the statement deletes no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The placeholder number starts at 1 and goes up once per element. A null element binds
        // NULL and matches no row, and a repeated id simply matches the same row twice.
        for (String _item : deviceIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * performBlocking with true, false runs on a read-only connection without a transaction.
   */
  @Override
  public boolean deviceExist(final String deviceId) {
    // count(1) always yields exactly one row, and the CASE turns it into 1 when at least one row
    // has this dev_id and 0 otherwise. A null id binds NULL, which equals nothing, so the answer
    // is false.
    final String _sql = "select case when count(1) > 0 then 1 else 0 end as exist  from device_info where dev_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        final boolean _result;
        // The aggregate returns its row even when nothing matches, so this branch is the one
        // normally taken; the else gives false if no row comes back.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          // For example, two matching rows give count 2, the CASE gives 1, _tmp is 1, and true is
          // returned.
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns a Flow whose query runs when it is collected and again after each change reported for
   * device_info, emitting a fresh list each time. The SQL has no ORDER BY, so the order of the
   * list is not specified.
   */
  @Override
  public Flow<List<DeviceInfo>> getAllDevice() {
    final String _sql = "SELECT * FROM device_info";
    // false means each run is not wrapped in a transaction. The table array names device_info as
    // the only table whose changes trigger a re-run.
    return FlowUtil.createFlow(__db, false, new String[] {"device_info"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name once per run, before stepping, so the physical column order of
        // the table does not matter. A column missing from the result makes the lookup throw
        // before any row is read.
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_index");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfRemarkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remark_name");
        final int _columnIndexOfRelation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfPermission = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "permission");
        final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status_online");
        final int _columnIndexOfPowerOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "power_on");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfOriginJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin_json");
        final int _columnIndexOfProductModule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_module");
        // An empty table gives an empty list, never null, so collectors can iterate without a null
        // check.
        final List<DeviceInfo> _result = new ArrayList<DeviceInfo>();
        while (_stmt.step()) {
          final DeviceInfo _item;
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final Long _tmpIndex;
          if (_stmt.isNull(_columnIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpRemarkName;
          if (_stmt.isNull(_columnIndexOfRemarkName)) {
            _tmpRemarkName = null;
          } else {
            _tmpRemarkName = _stmt.getText(_columnIndexOfRemarkName);
          }
          final int _tmpRelation;
          // relation is read with no NULL check. The (int) cast keeps only the low 32 bits of the
          // stored long, so for example 4294967297 becomes 1.
          _tmpRelation = (int) (_stmt.getLong(_columnIndexOfRelation));
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            // Nullable integer columns become null rather than 0, so a caller can tell an unset
            // status from a status of 0.
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final int _tmpPermission;
          _tmpPermission = (int) (_stmt.getLong(_columnIndexOfPermission));
          final String _tmpModifyTime;
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null;
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Integer _tmpPowerOn;
          if (_stmt.isNull(_columnIndexOfPowerOn)) {
            _tmpPowerOn = null;
          } else {
            _tmpPowerOn = (int) (_stmt.getLong(_columnIndexOfPowerOn));
          }
          final Boolean _tmpPowerOn_1;
          final Integer _tmp;
          _tmp = _tmpPowerOn;
          // Turns the stored flag back into a Boolean: NULL gives null, 0 gives false, and any
          // other value gives true, so a stored 2 reads as true.
          _tmpPowerOn_1 = _tmp == null ? null : _tmp != 0;
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          final String _tmpOriginJson;
          if (_stmt.isNull(_columnIndexOfOriginJson)) {
            _tmpOriginJson = null;
          } else {
            _tmpOriginJson = _stmt.getText(_columnIndexOfOriginJson);
          }
          final String _tmpProductModule;
          if (_stmt.isNull(_columnIndexOfProductModule)) {
            _tmpProductModule = null;
          } else {
            _tmpProductModule = _stmt.getText(_columnIndexOfProductModule);
          }
          // The constructor arguments are positional and must follow the entity's parameter order.
          // Swapping two String values such as the product id and sn would still compile but mix
          // up the data.
          _item = new DeviceInfo(_tmpDeviceId,_tmpIndex,_tmpUserId,_tmpRemarkName,_tmpRelation,_tmpStatus,_tmpPermission,_tmpModifyTime,_tmpOnline,_tmpPowerOn_1,_tmpProductId,_tmpSn,_tmpOriginJson,_tmpProductModule);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Uses the same query and row mapping as getAllDevice, but delivers the result as LiveData. The
   * tracker re-runs the query while the LiveData is observed and device_info changes.
   */
  @Override
  public LiveData<List<DeviceInfo>> getAllDeviceAsync() {
    final String _sql = "SELECT * FROM device_info";
    // false runs each computation without a transaction. Only device_info is watched, so changes
    // to other tables never cause a re-run here.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_info"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_index");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfRemarkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remark_name");
        final int _columnIndexOfRelation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfPermission = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "permission");
        final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status_online");
        final int _columnIndexOfPowerOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "power_on");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfOriginJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin_json");
        final int _columnIndexOfProductModule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_module");
        // Starts a fresh list on every re-run, so an observer never sees an earlier result change
        // in place.
        final List<DeviceInfo> _result = new ArrayList<DeviceInfo>();
        while (_stmt.step()) {
          final DeviceInfo _item;
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final Long _tmpIndex;
          if (_stmt.isNull(_columnIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpRemarkName;
          if (_stmt.isNull(_columnIndexOfRemarkName)) {
            _tmpRemarkName = null;
          } else {
            _tmpRemarkName = _stmt.getText(_columnIndexOfRemarkName);
          }
          final int _tmpRelation;
          _tmpRelation = (int) (_stmt.getLong(_columnIndexOfRelation));
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final int _tmpPermission;
          _tmpPermission = (int) (_stmt.getLong(_columnIndexOfPermission));
          final String _tmpModifyTime;
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null;
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Integer _tmpPowerOn;
          if (_stmt.isNull(_columnIndexOfPowerOn)) {
            _tmpPowerOn = null;
          } else {
            _tmpPowerOn = (int) (_stmt.getLong(_columnIndexOfPowerOn));
          }
          final Boolean _tmpPowerOn_1;
          final Integer _tmp;
          _tmp = _tmpPowerOn;
          // Same power-flag mapping as elsewhere: NULL gives null and any non-zero value gives
          // true.
          _tmpPowerOn_1 = _tmp == null ? null : _tmp != 0;
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          final String _tmpOriginJson;
          if (_stmt.isNull(_columnIndexOfOriginJson)) {
            _tmpOriginJson = null;
          } else {
            _tmpOriginJson = _stmt.getText(_columnIndexOfOriginJson);
          }
          final String _tmpProductModule;
          if (_stmt.isNull(_columnIndexOfProductModule)) {
            _tmpProductModule = null;
          } else {
            _tmpProductModule = _stmt.getText(_columnIndexOfProductModule);
          }
          // Each row yields a new DeviceInfo, and rows with every column NULL are still added
          // rather than skipped.
          _item = new DeviceInfo(_tmpDeviceId,_tmpIndex,_tmpUserId,_tmpRemarkName,_tmpRelation,_tmpStatus,_tmpPermission,_tmpModifyTime,_tmpOnline,_tmpPowerOn_1,_tmpProductId,_tmpSn,_tmpOriginJson,_tmpProductModule);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Filters by user and sorts by _index ascending. In SQLite, rows whose _index is NULL sort
   * before all numbered rows.
   */
  @Override
  public LiveData<List<DeviceInfo>> getAllDeviceBy(final String userId) {
    // The order by _index makes this the only multi-row device query in the class with a defined
    // order, matching the values produced by getNextIndex.
    final String _sql = "SELECT * FROM device_info WHERE user_id = ? order by _index";
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_info"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // userId is captured by the lambda and bound again on each re-run. A null userId binds
        // NULL, which matches no row, so the LiveData then holds an empty list.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        // Column lookup comes after binding here but needs only the prepared statement, so the two
        // steps could be swapped without any effect.
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_index");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfRemarkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remark_name");
        final int _columnIndexOfRelation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfPermission = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "permission");
        final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status_online");
        final int _columnIndexOfPowerOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "power_on");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfOriginJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin_json");
        final int _columnIndexOfProductModule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_module");
        // Stays empty when the user has no devices; an empty list is returned rather than null.
        final List<DeviceInfo> _result = new ArrayList<DeviceInfo>();
        while (_stmt.step()) {
          final DeviceInfo _item;
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final Long _tmpIndex;
          if (_stmt.isNull(_columnIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpRemarkName;
          if (_stmt.isNull(_columnIndexOfRemarkName)) {
            _tmpRemarkName = null;
          } else {
            _tmpRemarkName = _stmt.getText(_columnIndexOfRemarkName);
          }
          final int _tmpRelation;
          _tmpRelation = (int) (_stmt.getLong(_columnIndexOfRelation));
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final int _tmpPermission;
          _tmpPermission = (int) (_stmt.getLong(_columnIndexOfPermission));
          final String _tmpModifyTime;
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null;
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Integer _tmpPowerOn;
          if (_stmt.isNull(_columnIndexOfPowerOn)) {
            _tmpPowerOn = null;
          } else {
            _tmpPowerOn = (int) (_stmt.getLong(_columnIndexOfPowerOn));
          }
          final Boolean _tmpPowerOn_1;
          final Integer _tmp;
          _tmp = _tmpPowerOn;
          // The stored power flag becomes null, false or true as in the other readers.
          _tmpPowerOn_1 = _tmp == null ? null : _tmp != 0;
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          final String _tmpOriginJson;
          if (_stmt.isNull(_columnIndexOfOriginJson)) {
            _tmpOriginJson = null;
          } else {
            _tmpOriginJson = _stmt.getText(_columnIndexOfOriginJson);
          }
          final String _tmpProductModule;
          if (_stmt.isNull(_columnIndexOfProductModule)) {
            _tmpProductModule = null;
          } else {
            _tmpProductModule = _stmt.getText(_columnIndexOfProductModule);
          }
          // Rows are added in the _index order given by the SQL.
          _item = new DeviceInfo(_tmpDeviceId,_tmpIndex,_tmpUserId,_tmpRemarkName,_tmpRelation,_tmpStatus,_tmpPermission,_tmpModifyTime,_tmpOnline,_tmpPowerOn_1,_tmpProductId,_tmpSn,_tmpOriginJson,_tmpProductModule);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Runs at once on the calling thread and returns only ids. Because the SQL has no ORDER BY,
   * their order is not specified.
   */
  @Override
  public List<String> getAllDeviceIdSyncBy(final String userId) {
    final String _sql = "SELECT dev_id FROM device_info WHERE user_id = ?";
    // A read-only connection without a transaction is enough for a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // Column 0 is dev_id, the only column selected. A NULL id is kept as a null element
          // rather than skipped, so the list size always equals the number of matching rows.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * A one-shot, blocking version of getAllDeviceBy without the _index ordering, so callers that
   * need the list order must sort it themselves.
   */
  @Override
  public List<DeviceInfo> getAllDeviceSyncBy(final String userId) {
    final String _sql = "SELECT * FROM device_info WHERE user_id = ?";
    // Runs once and returns a plain list. Later table changes do not update it.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_index");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfRemarkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remark_name");
        final int _columnIndexOfRelation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfPermission = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "permission");
        final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status_online");
        final int _columnIndexOfPowerOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "power_on");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfOriginJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin_json");
        final int _columnIndexOfProductModule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_module");
        final List<DeviceInfo> _result = new ArrayList<DeviceInfo>();
        // Reads every matching row; a user with no rows gives an empty list.
        while (_stmt.step()) {
          final DeviceInfo _item;
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final Long _tmpIndex;
          if (_stmt.isNull(_columnIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpRemarkName;
          if (_stmt.isNull(_columnIndexOfRemarkName)) {
            _tmpRemarkName = null;
          } else {
            _tmpRemarkName = _stmt.getText(_columnIndexOfRemarkName);
          }
          final int _tmpRelation;
          _tmpRelation = (int) (_stmt.getLong(_columnIndexOfRelation));
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final int _tmpPermission;
          _tmpPermission = (int) (_stmt.getLong(_columnIndexOfPermission));
          final String _tmpModifyTime;
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null;
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Integer _tmpPowerOn;
          if (_stmt.isNull(_columnIndexOfPowerOn)) {
            _tmpPowerOn = null;
          } else {
            _tmpPowerOn = (int) (_stmt.getLong(_columnIndexOfPowerOn));
          }
          final Boolean _tmpPowerOn_1;
          final Integer _tmp;
          _tmp = _tmpPowerOn;
          // NULL gives null, 0 gives false, and any other number gives true.
          _tmpPowerOn_1 = _tmp == null ? null : _tmp != 0;
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          final String _tmpOriginJson;
          if (_stmt.isNull(_columnIndexOfOriginJson)) {
            _tmpOriginJson = null;
          } else {
            _tmpOriginJson = _stmt.getText(_columnIndexOfOriginJson);
          }
          final String _tmpProductModule;
          if (_stmt.isNull(_columnIndexOfProductModule)) {
            _tmpProductModule = null;
          } else {
            _tmpProductModule = _stmt.getText(_columnIndexOfProductModule);
          }
          // Each DeviceInfo is built from the values read in this pass through the loop.
          _item = new DeviceInfo(_tmpDeviceId,_tmpIndex,_tmpUserId,_tmpRemarkName,_tmpRelation,_tmpStatus,_tmpPermission,_tmpModifyTime,_tmpOnline,_tmpPowerOn_1,_tmpProductId,_tmpSn,_tmpOriginJson,_tmpProductModule);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Emits the matching device, or null when none exists, and emits again after every change to
   * device_info. Because invalidation covers the whole table, this includes changes to other rows.
   */
  @Override
  public Flow<DeviceInfo> getDeviceInfoById(final String deviceId) {
    final String _sql = "SELECT * FROM device_info WHERE dev_id = ?";
    // The deviceId captured here is bound afresh on each re-run of the query.
    return FlowUtil.createFlow(__db, false, new String[] {"device_info"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_index");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfRemarkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remark_name");
        final int _columnIndexOfRelation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfPermission = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "permission");
        final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status_online");
        final int _columnIndexOfPowerOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "power_on");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfOriginJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin_json");
        final int _columnIndexOfProductModule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_module");
        final DeviceInfo _result;
        // Only the first row is read. If several rows shared one dev_id, the SQL does not define
        // which of them is returned.
        if (_stmt.step()) {
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final Long _tmpIndex;
          if (_stmt.isNull(_columnIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpRemarkName;
          if (_stmt.isNull(_columnIndexOfRemarkName)) {
            _tmpRemarkName = null;
          } else {
            _tmpRemarkName = _stmt.getText(_columnIndexOfRemarkName);
          }
          final int _tmpRelation;
          _tmpRelation = (int) (_stmt.getLong(_columnIndexOfRelation));
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final int _tmpPermission;
          _tmpPermission = (int) (_stmt.getLong(_columnIndexOfPermission));
          final String _tmpModifyTime;
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null;
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Integer _tmpPowerOn;
          if (_stmt.isNull(_columnIndexOfPowerOn)) {
            _tmpPowerOn = null;
          } else {
            _tmpPowerOn = (int) (_stmt.getLong(_columnIndexOfPowerOn));
          }
          final Boolean _tmpPowerOn_1;
          final Integer _tmp;
          _tmp = _tmpPowerOn;
          _tmpPowerOn_1 = _tmp == null ? null : _tmp != 0;
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          final String _tmpOriginJson;
          if (_stmt.isNull(_columnIndexOfOriginJson)) {
            _tmpOriginJson = null;
          } else {
            _tmpOriginJson = _stmt.getText(_columnIndexOfOriginJson);
          }
          final String _tmpProductModule;
          if (_stmt.isNull(_columnIndexOfProductModule)) {
            _tmpProductModule = null;
          } else {
            _tmpProductModule = _stmt.getText(_columnIndexOfProductModule);
          }
          _result = new DeviceInfo(_tmpDeviceId,_tmpIndex,_tmpUserId,_tmpRemarkName,_tmpRelation,_tmpStatus,_tmpPermission,_tmpModifyTime,_tmpOnline,_tmpPowerOn_1,_tmpProductId,_tmpSn,_tmpOriginJson,_tmpProductModule);
        } else {
          // With no matching row the Flow emits null instead of failing, so collectors must handle
          // null, for example right after the device is deleted.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The LiveData form of getDeviceInfoById. Its value is null while no row has this id.
   */
  @Override
  public LiveData<DeviceInfo> getDeviceInfoByIdAsync(final String deviceId) {
    final String _sql = "SELECT * FROM device_info WHERE dev_id = ?";
    // Watching device_info means an observer gets a new value after any insert, update or delete
    // on that table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_info"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_index");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfRemarkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remark_name");
        final int _columnIndexOfRelation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfPermission = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "permission");
        final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status_online");
        final int _columnIndexOfPowerOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "power_on");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfOriginJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin_json");
        final int _columnIndexOfProductModule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_module");
        final DeviceInfo _result;
        if (_stmt.step()) {
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final Long _tmpIndex;
          if (_stmt.isNull(_columnIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpRemarkName;
          if (_stmt.isNull(_columnIndexOfRemarkName)) {
            _tmpRemarkName = null;
          } else {
            _tmpRemarkName = _stmt.getText(_columnIndexOfRemarkName);
          }
          final int _tmpRelation;
          _tmpRelation = (int) (_stmt.getLong(_columnIndexOfRelation));
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final int _tmpPermission;
          _tmpPermission = (int) (_stmt.getLong(_columnIndexOfPermission));
          final String _tmpModifyTime;
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null;
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Integer _tmpPowerOn;
          if (_stmt.isNull(_columnIndexOfPowerOn)) {
            _tmpPowerOn = null;
          } else {
            _tmpPowerOn = (int) (_stmt.getLong(_columnIndexOfPowerOn));
          }
          final Boolean _tmpPowerOn_1;
          final Integer _tmp;
          _tmp = _tmpPowerOn;
          _tmpPowerOn_1 = _tmp == null ? null : _tmp != 0;
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          final String _tmpOriginJson;
          if (_stmt.isNull(_columnIndexOfOriginJson)) {
            _tmpOriginJson = null;
          } else {
            _tmpOriginJson = _stmt.getText(_columnIndexOfOriginJson);
          }
          final String _tmpProductModule;
          if (_stmt.isNull(_columnIndexOfProductModule)) {
            _tmpProductModule = null;
          } else {
            _tmpProductModule = _stmt.getText(_columnIndexOfProductModule);
          }
          _result = new DeviceInfo(_tmpDeviceId,_tmpIndex,_tmpUserId,_tmpRemarkName,_tmpRelation,_tmpStatus,_tmpPermission,_tmpModifyTime,_tmpOnline,_tmpPowerOn_1,_tmpProductId,_tmpSn,_tmpOriginJson,_tmpProductModule);
        } else {
          // A missing row is delivered as a null value, not as an error.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * A blocking, one-shot lookup. It returns null when no row matches, and also when id is null,
   * because dev_id = NULL matches nothing.
   */
  @Override
  public DeviceInfo getDeviceInfoByIdSync(final String id) {
    final String _sql = "SELECT * FROM device_info WHERE dev_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_index");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfRemarkName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remark_name");
        final int _columnIndexOfRelation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relation");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfPermission = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "permission");
        final int _columnIndexOfModifyTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modify_time");
        final int _columnIndexOfOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status_online");
        final int _columnIndexOfPowerOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "power_on");
        final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfOriginJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin_json");
        final int _columnIndexOfProductModule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_module");
        final DeviceInfo _result;
        // Reads at most one row. Later rows with the same id, if any, are ignored.
        if (_stmt.step()) {
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final Long _tmpIndex;
          if (_stmt.isNull(_columnIndexOfIndex)) {
            _tmpIndex = null;
          } else {
            _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
          }
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpRemarkName;
          if (_stmt.isNull(_columnIndexOfRemarkName)) {
            _tmpRemarkName = null;
          } else {
            _tmpRemarkName = _stmt.getText(_columnIndexOfRemarkName);
          }
          final int _tmpRelation;
          _tmpRelation = (int) (_stmt.getLong(_columnIndexOfRelation));
          final Integer _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          }
          final int _tmpPermission;
          _tmpPermission = (int) (_stmt.getLong(_columnIndexOfPermission));
          final String _tmpModifyTime;
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null;
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime);
          }
          final Integer _tmpOnline;
          if (_stmt.isNull(_columnIndexOfOnline)) {
            _tmpOnline = null;
          } else {
            _tmpOnline = (int) (_stmt.getLong(_columnIndexOfOnline));
          }
          final Integer _tmpPowerOn;
          if (_stmt.isNull(_columnIndexOfPowerOn)) {
            _tmpPowerOn = null;
          } else {
            _tmpPowerOn = (int) (_stmt.getLong(_columnIndexOfPowerOn));
          }
          final Boolean _tmpPowerOn_1;
          final Integer _tmp;
          _tmp = _tmpPowerOn;
          // The power flag is decoded exactly as in the observable readers.
          _tmpPowerOn_1 = _tmp == null ? null : _tmp != 0;
          final String _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getText(_columnIndexOfProductId);
          }
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          final String _tmpOriginJson;
          if (_stmt.isNull(_columnIndexOfOriginJson)) {
            _tmpOriginJson = null;
          } else {
            _tmpOriginJson = _stmt.getText(_columnIndexOfOriginJson);
          }
          final String _tmpProductModule;
          if (_stmt.isNull(_columnIndexOfProductModule)) {
            _tmpProductModule = null;
          } else {
            _tmpProductModule = _stmt.getText(_columnIndexOfProductModule);
          }
          _result = new DeviceInfo(_tmpDeviceId,_tmpIndex,_tmpUserId,_tmpRemarkName,_tmpRelation,_tmpStatus,_tmpPermission,_tmpModifyTime,_tmpOnline,_tmpPowerOn_1,_tmpProductId,_tmpSn,_tmpOriginJson,_tmpProductModule);
        } else {
          // No row was found, so the method returns null to the caller.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns null both when no row matches and when the row's _index is NULL, so a null result does
   * not prove the device is absent; deviceExist answers that.
   */
  @Override
  public Long getIndexByDeviceId(final String deviceId) {
    final String _sql = "select _index from device_info where dev_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        final Long _result;
        if (_stmt.step()) {
          // Column 0 is _index, the only column selected. A NULL value is kept as null rather than
          // turned into 0.
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Computes the index after this user's largest index. For example, rows with _index 0, 3 and 4
   * give max 4, so the result is 5. With no rows, max is NULL, ifnull turns it into -1, and the
   * result is 0.
   */
  @Override
  public long getNextIndex(final String userId) {
    // max ignores NULL _index values, so rows without an index do not affect the result. The value
    // is not reserved: inserting a row with it is a separate call, so two callers that both read
    // before either inserts get the same number.
    final String _sql = "select ifnull(max(_index),-1)+1 as max  from device_info where user_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        final long _result;
        if (_stmt.step()) {
          // The aggregate always yields one row and ifnull keeps it from being NULL, so this read
          // gets the computed value; the 0L below covers the case of no row at all.
          _result = _stmt.getLong(0);
        } else {
          _result = 0L;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns null both when no row matches and when the row's origin_json is NULL.
   */
  @Override
  public String getOriginJsonById(final String deviceId) {
    final String _sql = "select origin_json from device_info where dev_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        final String _result;
        if (_stmt.step()) {
          // The string is returned exactly as stored, without being parsed.
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Writes only status_online for the given id and leaves the other columns unchanged. An unknown
   * or null id changes nothing and raises no error.
   */
  @Override
  public void updateDeviceOnlineStatus(final String deviceId, final int online) {
    final String _sql = "update device_info set status_online=? where dev_id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int is widened to long for binding, so a value such as -1 is stored as -1.
        _stmt.bindLong(_argIndex, online);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        // A single step runs the UPDATE, and the enclosing transaction commits it when the block
        // returns.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Stores true as 1 and false as 0, the same encoding the adapters use, so the readers decode it
   * the same way. This method cannot set the column back to NULL.
   */
  @Override
  public void updateDevicePowerOn(final String deviceId, final boolean powerOn) {
    final String _sql = "update device_info set power_on=? where dev_id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder 1 is the new flag value, and placeholder 2 below is the WHERE key.
        _stmt.bindLong(_argIndex, powerOn ? 1L : 0L);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Inserts one entity inside a write transaction. An entity that clashes with an existing row on
   * a uniqueness constraint replaces that row instead of failing.
   */
  @Override
  public void insert(final DeviceInfo vararg) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __insertAdapterOfDeviceInfo.insert(__connection, vararg);
      return null;
    });
  }

  /**
   * Runs the DELETE once for each entity, all in one transaction. Entities whose id matches no row
   * are skipped without error, and a failure part-way rolls back the deletions already made in
   * this call.
   */
  @Override
  public void delete(final List<DeviceInfo> vararg) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __deleteAdapterOfDeviceInfo.handleMultiple(__connection, vararg);
      return null;
    });
  }

  /**
   * Inserts the entities in list order inside one transaction. If two of them clash on a
   * uniqueness constraint, the later one wins, because REPLACE removes the row written just before
   * it.
   */
  @Override
  public void insert(final List<DeviceInfo> vararg) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __insertAdapterOfDeviceInfo.insert(__connection, vararg);
      return null;
    });
  }

  /**
   * Runs the UPDATE once for each entity in list order within one transaction. An OR ABORT failure
   * on any entity throws and undoes the whole batch.
   */
  @Override
  public void update(final List<DeviceInfo> vararg) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __updateAdapterOfDeviceInfo.handleMultiple(__connection, vararg);
      return null;
    });
  }

  /**
   * Deletes the row whose dev_id equals this entity's id; the entity's other fields play no part
   * in the match.
   */
  @Override
  public void delete(final DeviceInfo vararg) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __deleteAdapterOfDeviceInfo.handle(__connection, vararg);
      return null;
    });
  }
}
