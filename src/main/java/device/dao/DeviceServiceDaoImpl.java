/*
 * Stores, updates, deletes and reads DeviceService records in the device_service table of a Room
 * database, with dev_id as the column every lookup and write matches on. The constructor builds
 * three statement adapters once: insert, delete and update. The single-entity and list write
 * methods pass their argument to one of these adapters inside a blocking, non-read-only call
 * wrapped in a transaction. The queries each prepare their own statement, bind the id, map the
 * thirteen columns back by name and close the statement in a finally block. Reads come as a
 * blocking lookup, a blocking existence check, and a Flow and a LiveData that run again whenever
 * device_service changes. Date columns pass through one shared Converters instance in both
 * directions, and nullable Booleans are stored as 1, 0 or NULL.
 */
package device.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.peldania.lib_room.converter.Converters;
import com.peldania.lib_room.device.DeviceService;
import com.peldania.lib_room.device.DeviceServiceDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The unchecked suppression covers getRequiredConverters, which returns the raw
 * Collections.EMPTY_LIST as a List<Class<?>>.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceServiceDaoImpl implements DeviceServiceDao {
    // Every operation runs against this database. Write helpers hand it to performBlocking, and
    // the Flow and LiveData queries register device_service with it, so a write through it
    // triggers a rerun.
    private final RoomDatabase __db;

    // Its statement uses INSERT OR REPLACE. When a new row collides with an existing row on a
    // primary-key or unique constraint, SQLite removes the old row and inserts the new one instead
    // of failing.
    private final EntityInsertAdapter<DeviceService> __insertAdapterOfDeviceService;

    // Matches rows on dev_id alone, so every other field of the entity passed in is ignored when
    // deleting.
    private final EntityDeleteOrUpdateAdapter<DeviceService> __deleteAdapterOfDeviceService;

    // Rewrites all thirteen columns of the rows whose dev_id equals the entity's id.
    private final EntityDeleteOrUpdateAdapter<DeviceService> __updateAdapterOfDeviceService;

    // One instance is shared by all three bind routines and every query. It turns each Date into a
    // Long when writing and back into a Date when reading.
    private final Converters __converters = new Converters();

    // Only builds the adapters. No statement is prepared or run until one of the DAO methods is
    // called.
    public DeviceServiceDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfDeviceService = new EntityInsertAdapter<DeviceService>() {
            @Override
            @NonNull
            protected String createQuery() {
                // The column order here fixes the bind indexes below: placeholder n receives the
                // nth listed column. Adding or reordering a column means changing this string and
                // bind together.
                return "INSERT OR REPLACE INTO `device_service` (`dev_id`,`vas_area_support`,`vas_type`,`vas_expire_time`,`vas_auto_renew`,`vas_corner_url`,`owner_4g_device`,`owner_4g_area_support`,`owner_4g_corner_url`,`owner_4g_auto_renew`,`owner_4g_expire_time`,`owner_4g_web_url`,`owner_4g_surplus_flow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per entity being inserted. It fills placeholders 1 to 13 in the same
            // order as the column list above.
            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final DeviceService entity) {
                // A null id is bound as SQL NULL rather than skipped, so every placeholder
                // receives a value.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getDeviceId());
                }
                // isAreaSupportVas returns a primitive, so it has only two states: true is stored
                // as 1, false as 0.
                final int _tmp = entity.isAreaSupportVas() ? 1 : 0;
                statement.bindLong(2, _tmp);
                // vasType is a primitive int widened to long, with no null case.
                statement.bindLong(3, entity.getVasType());
                // The expiry Date goes through the shared converter. If the converter yields null
                // the column gets NULL; otherwise it gets the returned long.
                final Long _tmp_1 = __converters.dateToTimestamp(entity.getVasExpireTime());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                // Nullable Booleans keep three states: null becomes NULL, true becomes 1, false
                // becomes 0. The getter is called twice, once for the null test and once to unbox.
                final Integer _tmp_2;
                if (entity.isVasReNew() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.isVasReNew() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                // Corner URLs are stored as text, with NULL when absent.
                if (entity.getVasCornerUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getVasCornerUrl());
                }
                final Integer _tmp_3;
                // The same three-state mapping applies to isRaltara4g, written to column 7,
                // owner_4g_device.
                if (entity.isRaltara4g() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.isRaltara4g() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_3);
                }
                final Integer _tmp_4;
                // isSupport4g goes to column 8, owner_4g_area_support, with the same null, 1 or 0
                // mapping.
                if (entity.isSupport4g() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.isSupport4g() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_4);
                }
                // The 4G corner URL is column 9, stored as text or NULL.
                if (entity.getFourGCornerUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getFourGCornerUrl());
                }
                final Integer _tmp_5;
                // is4gReNew fills column 10, owner_4g_auto_renew, keeping null distinct from
                // false.
                if (entity.is4gReNew() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = entity.is4gReNew() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_5);
                }
                // The 4G expiry date takes the same converter path as column 4 and lands in column
                // 11.
                final Long _tmp_6 = __converters.dateToTimestamp(entity.getFourGExpireTime());
                if (_tmp_6 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_6);
                }
                // The web URL fills column 12 as text, or NULL when absent.
                if (entity.getFourGWebUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getFourGWebUrl());
                }
                // surplusFlow is a nullable Long. It is unboxed only after the null check, so a
                // null value becomes NULL instead of throwing.
                if (entity.getSurplusFlow() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getSurplusFlow());
                }
            }
        };
        // Used by both delete overloads. handle processes one entity and handleMultiple processes
        // each entity of a list.
        this.__deleteAdapterOfDeviceService = new EntityDeleteOrUpdateAdapter<DeviceService>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Only the key is bound. Two entities with the same dev_id therefore delete the
                // same rows, whatever their other fields hold.
                return "DELETE FROM `device_service` WHERE `dev_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final DeviceService entity) {
                // A null id yields dev_id = NULL, which is never true in SQL, so nothing is
                // deleted.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getDeviceId());
                }
            }
        };
        // Used by both update overloads. Its bind routine fills fourteen placeholders: thirteen
        // for SET and one for WHERE.
        this.__updateAdapterOfDeviceService = new EntityDeleteOrUpdateAdapter<DeviceService>() {
            @Override
            @NonNull
            protected String createQuery() {
                // With OR ABORT, a constraint violation aborts this statement with an error
                // instead of replacing rows. Placeholder 1 sets dev_id and placeholder 14 matches
                // it, and both take the same id, so an update never moves a row to a new key.
                // Changing a key needs a delete followed by an insert.
                return "UPDATE OR ABORT `device_service` SET `dev_id` = ?,`vas_area_support` = ?,`vas_type` = ?,`vas_expire_time` = ?,`vas_auto_renew` = ?,`vas_corner_url` = ?,`owner_4g_device` = ?,`owner_4g_area_support` = ?,`owner_4g_corner_url` = ?,`owner_4g_auto_renew` = ?,`owner_4g_expire_time` = ?,`owner_4g_web_url` = ?,`owner_4g_surplus_flow` = ? WHERE `dev_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final DeviceService entity) {
                // Bindings 1 through 13 repeat the insert adapter's mapping exactly. A column
                // change must be made in both bind routines or the two will write different
                // layouts.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getDeviceId());
                }
                final int _tmp = entity.isAreaSupportVas() ? 1 : 0;
                statement.bindLong(2, _tmp);
                statement.bindLong(3, entity.getVasType());
                final Long _tmp_1 = __converters.dateToTimestamp(entity.getVasExpireTime());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                final Integer _tmp_2;
                if (entity.isVasReNew() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.isVasReNew() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                if (entity.getVasCornerUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getVasCornerUrl());
                }
                final Integer _tmp_3;
                if (entity.isRaltara4g() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.isRaltara4g() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_3);
                }
                final Integer _tmp_4;
                if (entity.isSupport4g() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.isSupport4g() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_4);
                }
                if (entity.getFourGCornerUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getFourGCornerUrl());
                }
                final Integer _tmp_5;
                if (entity.is4gReNew() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = entity.is4gReNew() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_5);
                }
                final Long _tmp_6 = __converters.dateToTimestamp(entity.getFourGExpireTime());
                if (_tmp_6 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp_6);
                }
                if (entity.getFourGWebUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getFourGWebUrl());
                }
                if (entity.getSurplusFlow() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getSurplusFlow());
                }
                // key for the WHERE clause
                if (entity.getDeviceId() == null) {
                    // A null key matches no row, so updating an entity that has no id changes
                    // nothing.
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getDeviceId());
                }
            }
        };
    }

    // Rejects null before touching the database. Otherwise it runs the insert through
    // performBlocking with read-only false and transaction true, blocking the caller until it
    // finishes.
    @Override
    public void insert(final DeviceService deviceService) {
        DeviceService _arg = deviceService;
        if (deviceService == null) {
            throw new NullPointerException();
        } else {
            // The insert adapter's single-entity overload writes one row using the REPLACE
            // conflict rule described at its field.
            DBUtil.performBlocking(__db, false, true, (_connection) -> {
                __insertAdapterOfDeviceService.insert(_connection, _arg);
                return null;
            });
        }
    }

    // Throws on a null argument. A non-null entity whose id matches no row completes without error
    // and deletes nothing.
    @Override
    public void delete(final DeviceService deviceService) {
        DeviceService _arg = deviceService;
        if (deviceService == null) {
            throw new NullPointerException();
        } else {
            // handle runs the keyed DELETE once for this entity within the transaction.
            DBUtil.performBlocking(__db, false, true, (_connection) -> {
                __deleteAdapterOfDeviceService.handle(_connection, _arg);
                return null;
            });
        }
    }

    // Throws on a null argument. Otherwise it updates the rows whose dev_id equals the entity's id
    // and leaves the table untouched when none match.
    @Override
    public void update(final DeviceService deviceService) {
        DeviceService _arg = deviceService;
        if (deviceService == null) {
            throw new NullPointerException();
        } else {
            // The update runs inside a write transaction, so if the ABORT rule raises an error,
            // the error propagates out of this call.
            DBUtil.performBlocking(__db, false, true, (_connection) -> {
                __updateAdapterOfDeviceService.handle(_connection, _arg);
                return null;
            });
        }
    }

    // All rows of the list are written in one transaction. If an insert throws partway, the rows
    // already written in this call are rolled back with it.
    @Override
    public void insert(final List<DeviceService> deviceServiceList) {
        List<DeviceService> _arg = deviceServiceList;
        if (deviceServiceList == null) {
            throw new NullPointerException();
        } else {
            DBUtil.performBlocking(__db, false, true, (_connection) -> {
                // This is the Iterable overload of the same adapter, so every element gets the
                // same REPLACE behaviour as a single insert.
                __insertAdapterOfDeviceService.insert(_connection, _arg);
                return null;
            });
        }
    }

    // Each entity is deleted by its own dev_id, all inside one transaction. Entities whose id
    // matches nothing are simply passed over.
    @Override
    public void delete(final List<DeviceService> deviceServiceList) {
        List<DeviceService> _arg = deviceServiceList;
        if (deviceServiceList == null) {
            throw new NullPointerException();
        } else {
            DBUtil.performBlocking(__db, false, true, (_connection) -> {
                __deleteAdapterOfDeviceService.handleMultiple(_connection, _arg);
                return null;
            });
        }
    }

    // Each entity is updated by its own id in one transaction. A failure on one element ends the
    // call and rolls back the earlier updates made in it.
    @Override
    public void update(final List<DeviceService> deviceServiceList) {
        List<DeviceService> _arg = deviceServiceList;
        if (deviceServiceList == null) {
            throw new NullPointerException();
        } else {
            DBUtil.performBlocking(__db, false, true, (_connection) -> {
                __updateAdapterOfDeviceService.handleMultiple(_connection, _arg);
                return null;
            });
        }
    }

    // Unlike the other writes, there is no explicit null check. A null list fails with
    // NullPointerException at the size call, before any SQL is built.
    @Override
    public void deleteBy(final List<String> devIds) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("delete from device_service where dev_id in (");
        final int _inputSize = devIds.size();
        // The SQL is assembled at runtime because the placeholder count follows the list size. For
        // example, three ids give "delete from device_service where dev_id in (?,?,?)". Zero ids
        // append no placeholder and the loop binds nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The prepared SQL string is built outside the lambda, so only statement preparation and
        // execution happen inside the write transaction.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Bind indexes start at 1. The index advances once per element, null elements
                // included, so the count of bound values always equals the count of placeholders.
                // A null id is bound as NULL and matches no row.
                int _argIndex = 1;
                for (String _item : devIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // A single step runs the DELETE, which returns no rows to read.
                _stmt.step();
                return null;
            } finally {
                // The statement is closed in finally, so it is released even when binding or
                // stepping throws.
                _stmt.close();
            }
        });
    }

    // Removes every row of device_service inside a write transaction. The table itself remains.
    @Override
    public void deleteDevProp() {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final String _sql = "DELETE FROM device_service";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    // The query runs when the Flow is collected and runs again each time a write through this
    // database touches device_service. Each run emits a fresh list, and an empty table emits an
    // empty list rather than null.
    @Override
    public Flow<List<DeviceService>> getAllDevProp() {
        return FlowUtil.createFlow(__db, false, new String[] {"device_service"}, (_connection) -> {
            final String _sql = "SELECT * FROM device_service";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Columns are found by name, so the order in which SELECT * returns them does not
                // matter. If a column is missing, the lookup throws before any row is read.
                final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
                final int _columnIndexOfAreaSupportVas = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_area_support");
                final int _columnIndexOfVasType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_type");
                final int _columnIndexOfVasExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_expire_time");
                final int _columnIndexOfVasReNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_auto_renew");
                final int _columnIndexOfVasCornerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_corner_url");
                final int _columnIndexOfRaltara4g = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_device");
                final int _columnIndexOfSupport4g = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_area_support");
                final int _columnIndexOfFourGCornerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_corner_url");
                final int _columnIndexOf4gReNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_auto_renew");
                final int _columnIndexOfFourGExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_expire_time");
                final int _columnIndexOfFourGWebUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_web_url");
                final int _columnIndexOfSurplusFlow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_surplus_flow");
                final List<DeviceService> _result = new ArrayList<DeviceService>();
                // Each step moves to the next row, and the loop ends when step reports no more
                // rows.
                while (_stmt.step()) {
                    final DeviceService _item;
                    final String _tmpDeviceId;
                    if (_stmt.isNull(_columnIndexOfDeviceId)) {
                        _tmpDeviceId = null;
                    } else {
                        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
                    }
                    final boolean _tmpAreaSupportVas;
                    final int _tmp;
                    // vas_area_support is read without a null test because it feeds a primitive
                    // boolean. Any nonzero value, such as 1 or 2, becomes true, and 0 becomes
                    // false.
                    _tmp = (int) (_stmt.getLong(_columnIndexOfAreaSupportVas));
                    _tmpAreaSupportVas = _tmp != 0;
                    final int _tmpVasType;
                    // The stored long is narrowed with an int cast to match the int vasType
                    // constructor argument.
                    _tmpVasType = (int) (_stmt.getLong(_columnIndexOfVasType));
                    final Date _tmpVasExpireTime;
                    final Long _tmp_1;
                    if (_stmt.isNull(_columnIndexOfVasExpireTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfVasExpireTime);
                    }
                    // Both the null and non-null cases of the timestamp are passed to the
                    // converter, which decides the resulting Date.
                    _tmpVasExpireTime = __converters.fromTimestamp(_tmp_1);
                    final Boolean _tmpVasReNew;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfVasReNew)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfVasReNew));
                    }
                    // This is the three-state read: NULL gives null, 0 gives false, any other
                    // value gives true. A row written from a null Boolean therefore comes back as
                    // null, not false.
                    _tmpVasReNew = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpVasCornerUrl;
                    if (_stmt.isNull(_columnIndexOfVasCornerUrl)) {
                        _tmpVasCornerUrl = null;
                    } else {
                        _tmpVasCornerUrl = _stmt.getText(_columnIndexOfVasCornerUrl);
                    }
                    final Boolean _tmpRaltara4g;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfRaltara4g)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfRaltara4g));
                    }
                    _tmpRaltara4g = _tmp_3 == null ? null : _tmp_3 != 0;
                    final Boolean _tmpSupport4g;
                    final Integer _tmp_4;
                    if (_stmt.isNull(_columnIndexOfSupport4g)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfSupport4g));
                    }
                    _tmpSupport4g = _tmp_4 == null ? null : _tmp_4 != 0;
                    final String _tmpFourGCornerUrl;
                    if (_stmt.isNull(_columnIndexOfFourGCornerUrl)) {
                        _tmpFourGCornerUrl = null;
                    } else {
                        _tmpFourGCornerUrl = _stmt.getText(_columnIndexOfFourGCornerUrl);
                    }
                    final Boolean _tmp4gReNew;
                    final Integer _tmp_5;
                    if (_stmt.isNull(_columnIndexOf4gReNew)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = (int) (_stmt.getLong(_columnIndexOf4gReNew));
                    }
                    _tmp4gReNew = _tmp_5 == null ? null : _tmp_5 != 0;
                    final Date _tmpFourGExpireTime;
                    final Long _tmp_6;
                    if (_stmt.isNull(_columnIndexOfFourGExpireTime)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfFourGExpireTime);
                    }
                    _tmpFourGExpireTime = __converters.fromTimestamp(_tmp_6);
                    final String _tmpFourGWebUrl;
                    if (_stmt.isNull(_columnIndexOfFourGWebUrl)) {
                        _tmpFourGWebUrl = null;
                    } else {
                        _tmpFourGWebUrl = _stmt.getText(_columnIndexOfFourGWebUrl);
                    }
                    final Long _tmpSurplusFlow;
                    if (_stmt.isNull(_columnIndexOfSurplusFlow)) {
                        _tmpSurplusFlow = null;
                    } else {
                        _tmpSurplusFlow = _stmt.getLong(_columnIndexOfSurplusFlow);
                    }
                    // The thirteen values are passed in table column order and must line up with
                    // DeviceService's constructor parameters.
                    _item = new DeviceService(_tmpDeviceId,_tmpAreaSupportVas,_tmpVasType,_tmpVasExpireTime,_tmpVasReNew,_tmpVasCornerUrl,_tmpRaltara4g,_tmpSupport4g,_tmpFourGCornerUrl,_tmp4gReNew,_tmpFourGExpireTime,_tmpFourGWebUrl,_tmpSurplusFlow);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Emits one entity, or null when no row has this id, and runs the query again whenever
    // device_service changes.
    @Override
    public Flow<DeviceService> getDevPropById(final String devId) {
        return FlowUtil.createFlow(__db, false, new String[] {"device_service"}, (_connection) -> {
            final String _sql = "SELECT * FROM device_service WHERE dev_id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null id binds NULL, so the WHERE clause never matches and the flow emits null.
                if (devId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, devId);
                }
                final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
                final int _columnIndexOfAreaSupportVas = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_area_support");
                final int _columnIndexOfVasType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_type");
                final int _columnIndexOfVasExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_expire_time");
                final int _columnIndexOfVasReNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_auto_renew");
                final int _columnIndexOfVasCornerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_corner_url");
                final int _columnIndexOfRaltara4g = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_device");
                final int _columnIndexOfSupport4g = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_area_support");
                final int _columnIndexOfFourGCornerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_corner_url");
                final int _columnIndexOf4gReNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_auto_renew");
                final int _columnIndexOfFourGExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_expire_time");
                final int _columnIndexOfFourGWebUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_web_url");
                final int _columnIndexOfSurplusFlow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_surplus_flow");
                final DeviceService _result;
                // There is only one step. If several rows share the id, only the first returned is
                // mapped; with no rows the result is null.
                if (_stmt.step()) {
                    final String _tmpDeviceId;
                    if (_stmt.isNull(_columnIndexOfDeviceId)) {
                        _tmpDeviceId = null;
                    } else {
                        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
                    }
                    final boolean _tmpAreaSupportVas;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfAreaSupportVas));
                    _tmpAreaSupportVas = _tmp != 0;
                    final int _tmpVasType;
                    _tmpVasType = (int) (_stmt.getLong(_columnIndexOfVasType));
                    final Date _tmpVasExpireTime;
                    final Long _tmp_1;
                    if (_stmt.isNull(_columnIndexOfVasExpireTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfVasExpireTime);
                    }
                    // The same converter path as the list query turns the stored long, or its
                    // absence, into the Date field.
                    _tmpVasExpireTime = __converters.fromTimestamp(_tmp_1);
                    final Boolean _tmpVasReNew;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfVasReNew)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfVasReNew));
                    }
                    _tmpVasReNew = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpVasCornerUrl;
                    if (_stmt.isNull(_columnIndexOfVasCornerUrl)) {
                        _tmpVasCornerUrl = null;
                    } else {
                        _tmpVasCornerUrl = _stmt.getText(_columnIndexOfVasCornerUrl);
                    }
                    final Boolean _tmpRaltara4g;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfRaltara4g)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfRaltara4g));
                    }
                    _tmpRaltara4g = _tmp_3 == null ? null : _tmp_3 != 0;
                    final Boolean _tmpSupport4g;
                    final Integer _tmp_4;
                    if (_stmt.isNull(_columnIndexOfSupport4g)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfSupport4g));
                    }
                    _tmpSupport4g = _tmp_4 == null ? null : _tmp_4 != 0;
                    final String _tmpFourGCornerUrl;
                    if (_stmt.isNull(_columnIndexOfFourGCornerUrl)) {
                        _tmpFourGCornerUrl = null;
                    } else {
                        _tmpFourGCornerUrl = _stmt.getText(_columnIndexOfFourGCornerUrl);
                    }
                    final Boolean _tmp4gReNew;
                    final Integer _tmp_5;
                    if (_stmt.isNull(_columnIndexOf4gReNew)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = (int) (_stmt.getLong(_columnIndexOf4gReNew));
                    }
                    _tmp4gReNew = _tmp_5 == null ? null : _tmp_5 != 0;
                    final Date _tmpFourGExpireTime;
                    final Long _tmp_6;
                    if (_stmt.isNull(_columnIndexOfFourGExpireTime)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfFourGExpireTime);
                    }
                    _tmpFourGExpireTime = __converters.fromTimestamp(_tmp_6);
                    final String _tmpFourGWebUrl;
                    if (_stmt.isNull(_columnIndexOfFourGWebUrl)) {
                        _tmpFourGWebUrl = null;
                    } else {
                        _tmpFourGWebUrl = _stmt.getText(_columnIndexOfFourGWebUrl);
                    }
                    final Long _tmpSurplusFlow;
                    if (_stmt.isNull(_columnIndexOfSurplusFlow)) {
                        _tmpSurplusFlow = null;
                    } else {
                        _tmpSurplusFlow = _stmt.getLong(_columnIndexOfSurplusFlow);
                    }
                    // This is the same thirteen-argument construction as in getAllDevProp, so a
                    // change to DeviceService's constructor affects all four query methods.
                    _result = new DeviceService(_tmpDeviceId,_tmpAreaSupportVas,_tmpVasType,_tmpVasExpireTime,_tmpVasReNew,_tmpVasCornerUrl,_tmpRaltara4g,_tmpSupport4g,_tmpFourGCornerUrl,_tmp4gReNew,_tmpFourGExpireTime,_tmpFourGWebUrl,_tmpSurplusFlow);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Runs synchronously through performBlocking with read-only true and transaction false, and
    // returns the answer directly to the caller.
    @Override
    public boolean deviceServiceExist(final String devId) {
        return (boolean) (DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // A count aggregate without GROUP BY always yields exactly one row, and the CASE folds
            // the count into 1 or 0. For example, two matching rows give count 2, then 1, then
            // true; no matching row gives count 0, then 0, then false.
            final String _sql = "select case when count(1) > 0 then 1 else 0 end as exist  from device_service where dev_id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (devId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, devId);
                }
                final boolean _result;
                // Falls back to false if the query produces no row at all.
                if (_stmt.step()) {
                    final int _tmp;
                    // Column 0 is the only column the query returns, the exist alias.
                    _tmp = (int) (_stmt.getLong(0));
                    _result = _tmp != 0;
                } else {
                    _result = false;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }));
    }

    // Returns LiveData that runs the same query and mapping as getDevPropById while it is
    // observed, then runs again whenever device_service changes. It holds null while no row has
    // the id.
    @Override
    public LiveData<DeviceService> getDevPropByIdAsync(final String devId) {
        return __db.getInvalidationTracker().createLiveData(new String[] {"device_service"}, false, (_connection) -> {
            final String _sql = "SELECT * FROM device_service WHERE dev_id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null id binds NULL and matches nothing, so observers receive null.
                if (devId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, devId);
                }
                final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
                final int _columnIndexOfAreaSupportVas = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_area_support");
                final int _columnIndexOfVasType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_type");
                final int _columnIndexOfVasExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_expire_time");
                final int _columnIndexOfVasReNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_auto_renew");
                final int _columnIndexOfVasCornerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_corner_url");
                final int _columnIndexOfRaltara4g = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_device");
                final int _columnIndexOfSupport4g = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_area_support");
                final int _columnIndexOfFourGCornerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_corner_url");
                final int _columnIndexOf4gReNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_auto_renew");
                final int _columnIndexOfFourGExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_expire_time");
                final int _columnIndexOfFourGWebUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_web_url");
                final int _columnIndexOfSurplusFlow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_surplus_flow");
                final DeviceService _result;
                // A single step: the first matching row is mapped, and an empty result becomes
                // null.
                if (_stmt.step()) {
                    final String _tmpDeviceId;
                    if (_stmt.isNull(_columnIndexOfDeviceId)) {
                        _tmpDeviceId = null;
                    } else {
                        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
                    }
                    final boolean _tmpAreaSupportVas;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfAreaSupportVas));
                    _tmpAreaSupportVas = _tmp != 0;
                    final int _tmpVasType;
                    _tmpVasType = (int) (_stmt.getLong(_columnIndexOfVasType));
                    final Date _tmpVasExpireTime;
                    final Long _tmp_1;
                    if (_stmt.isNull(_columnIndexOfVasExpireTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfVasExpireTime);
                    }
                    _tmpVasExpireTime = __converters.fromTimestamp(_tmp_1);
                    final Boolean _tmpVasReNew;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfVasReNew)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfVasReNew));
                    }
                    _tmpVasReNew = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpVasCornerUrl;
                    if (_stmt.isNull(_columnIndexOfVasCornerUrl)) {
                        _tmpVasCornerUrl = null;
                    } else {
                        _tmpVasCornerUrl = _stmt.getText(_columnIndexOfVasCornerUrl);
                    }
                    final Boolean _tmpRaltara4g;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfRaltara4g)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfRaltara4g));
                    }
                    _tmpRaltara4g = _tmp_3 == null ? null : _tmp_3 != 0;
                    final Boolean _tmpSupport4g;
                    final Integer _tmp_4;
                    if (_stmt.isNull(_columnIndexOfSupport4g)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfSupport4g));
                    }
                    _tmpSupport4g = _tmp_4 == null ? null : _tmp_4 != 0;
                    final String _tmpFourGCornerUrl;
                    if (_stmt.isNull(_columnIndexOfFourGCornerUrl)) {
                        _tmpFourGCornerUrl = null;
                    } else {
                        _tmpFourGCornerUrl = _stmt.getText(_columnIndexOfFourGCornerUrl);
                    }
                    final Boolean _tmp4gReNew;
                    final Integer _tmp_5;
                    if (_stmt.isNull(_columnIndexOf4gReNew)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = (int) (_stmt.getLong(_columnIndexOf4gReNew));
                    }
                    _tmp4gReNew = _tmp_5 == null ? null : _tmp_5 != 0;
                    final Date _tmpFourGExpireTime;
                    final Long _tmp_6;
                    if (_stmt.isNull(_columnIndexOfFourGExpireTime)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfFourGExpireTime);
                    }
                    // The 4G expiry converts exactly as in the other query methods, through the
                    // shared converter instance.
                    _tmpFourGExpireTime = __converters.fromTimestamp(_tmp_6);
                    final String _tmpFourGWebUrl;
                    if (_stmt.isNull(_columnIndexOfFourGWebUrl)) {
                        _tmpFourGWebUrl = null;
                    } else {
                        _tmpFourGWebUrl = _stmt.getText(_columnIndexOfFourGWebUrl);
                    }
                    final Long _tmpSurplusFlow;
                    if (_stmt.isNull(_columnIndexOfSurplusFlow)) {
                        _tmpSurplusFlow = null;
                    } else {
                        _tmpSurplusFlow = _stmt.getLong(_columnIndexOfSurplusFlow);
                    }
                    _result = new DeviceService(_tmpDeviceId,_tmpAreaSupportVas,_tmpVasType,_tmpVasExpireTime,_tmpVasReNew,_tmpVasCornerUrl,_tmpRaltara4g,_tmpSupport4g,_tmpFourGCornerUrl,_tmp4gReNew,_tmpFourGExpireTime,_tmpFourGWebUrl,_tmpSurplusFlow);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Performs a one-shot blocking read with read-only true and no transaction. It returns null
    // when no row matches, and also when devId is null.
    @Override
    public DeviceService getDeviceServiceByDevId(final String devId) {
        return (DeviceService) (DBUtil.performBlocking(__db, true, false, (_connection) -> {
            // Uses the same query as the observable lookups, written in lower case. Case does not
            // change its meaning in SQL.
            final String _sql = "select * from device_service where dev_id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (devId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, devId);
                }
                final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dev_id");
                final int _columnIndexOfAreaSupportVas = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_area_support");
                final int _columnIndexOfVasType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_type");
                final int _columnIndexOfVasExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_expire_time");
                final int _columnIndexOfVasReNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_auto_renew");
                final int _columnIndexOfVasCornerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vas_corner_url");
                final int _columnIndexOfRaltara4g = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_device");
                final int _columnIndexOfSupport4g = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_area_support");
                final int _columnIndexOfFourGCornerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_corner_url");
                final int _columnIndexOf4gReNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_auto_renew");
                final int _columnIndexOfFourGExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_expire_time");
                final int _columnIndexOfFourGWebUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_web_url");
                final int _columnIndexOfSurplusFlow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owner_4g_surplus_flow");
                final DeviceService _result;
                // Only the first matching row is read, even if several rows share the id.
                if (_stmt.step()) {
                    final String _tmpDeviceId;
                    if (_stmt.isNull(_columnIndexOfDeviceId)) {
                        _tmpDeviceId = null;
                    } else {
                        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
                    }
                    final boolean _tmpAreaSupportVas;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfAreaSupportVas));
                    _tmpAreaSupportVas = _tmp != 0;
                    final int _tmpVasType;
                    _tmpVasType = (int) (_stmt.getLong(_columnIndexOfVasType));
                    final Date _tmpVasExpireTime;
                    final Long _tmp_1;
                    if (_stmt.isNull(_columnIndexOfVasExpireTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfVasExpireTime);
                    }
                    _tmpVasExpireTime = __converters.fromTimestamp(_tmp_1);
                    final Boolean _tmpVasReNew;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfVasReNew)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfVasReNew));
                    }
                    _tmpVasReNew = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpVasCornerUrl;
                    if (_stmt.isNull(_columnIndexOfVasCornerUrl)) {
                        _tmpVasCornerUrl = null;
                    } else {
                        _tmpVasCornerUrl = _stmt.getText(_columnIndexOfVasCornerUrl);
                    }
                    final Boolean _tmpRaltara4g;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfRaltara4g)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfRaltara4g));
                    }
                    _tmpRaltara4g = _tmp_3 == null ? null : _tmp_3 != 0;
                    final Boolean _tmpSupport4g;
                    final Integer _tmp_4;
                    if (_stmt.isNull(_columnIndexOfSupport4g)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfSupport4g));
                    }
                    _tmpSupport4g = _tmp_4 == null ? null : _tmp_4 != 0;
                    final String _tmpFourGCornerUrl;
                    if (_stmt.isNull(_columnIndexOfFourGCornerUrl)) {
                        _tmpFourGCornerUrl = null;
                    } else {
                        _tmpFourGCornerUrl = _stmt.getText(_columnIndexOfFourGCornerUrl);
                    }
                    final Boolean _tmp4gReNew;
                    final Integer _tmp_5;
                    if (_stmt.isNull(_columnIndexOf4gReNew)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = (int) (_stmt.getLong(_columnIndexOf4gReNew));
                    }
                    _tmp4gReNew = _tmp_5 == null ? null : _tmp_5 != 0;
                    final Date _tmpFourGExpireTime;
                    final Long _tmp_6;
                    if (_stmt.isNull(_columnIndexOfFourGExpireTime)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfFourGExpireTime);
                    }
                    _tmpFourGExpireTime = __converters.fromTimestamp(_tmp_6);
                    final String _tmpFourGWebUrl;
                    if (_stmt.isNull(_columnIndexOfFourGWebUrl)) {
                        _tmpFourGWebUrl = null;
                    } else {
                        _tmpFourGWebUrl = _stmt.getText(_columnIndexOfFourGWebUrl);
                    }
                    final Long _tmpSurplusFlow;
                    if (_stmt.isNull(_columnIndexOfSurplusFlow)) {
                        _tmpSurplusFlow = null;
                    } else {
                        _tmpSurplusFlow = _stmt.getLong(_columnIndexOfSurplusFlow);
                    }
                    // The result is built with the same column-to-argument order as every other
                    // query here.
                    _result = new DeviceService(_tmpDeviceId,_tmpAreaSupportVas,_tmpVasType,_tmpVasExpireTime,_tmpVasReNew,_tmpVasCornerUrl,_tmpRaltara4g,_tmpSupport4g,_tmpFourGCornerUrl,_tmp4gReNew,_tmpFourGExpireTime,_tmpFourGWebUrl,_tmpSurplusFlow);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }));
    }

    // Returns an empty list because the Converters this DAO relies on is created directly in its
    // field rather than being supplied from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }
}
