/*
 * Stores and reads UserConfigData rows in the UserConfig table of a Room database, exposing
 * suspending insert, deleteAll and getLatest calls plus an observable Flow. Writes run inside a
 * database transaction that commits only when the statement completes without throwing. Both reads
 * select the single row with the highest product_conf_ver, breaking ties by the newest
 * create_time, and yield null when the table is empty. The country code list is flattened to one
 * string by Converters on insert and rebuilt by the same instance on read, so those two
 * conversions must stay inverse.
 */
package com.gw.gwiotapi.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gw.gwiotapi.entities.UserConfigData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserConfigDao_Impl implements UserConfigDao {
  // Database handle shared by the insertion adapter, the delete statement and every query and
  // transaction below.
  private final RoomDatabase __db;

  // Holds the compiled insert statement and reuses it across calls; only bind() varies per entity.
  private final EntityInsertionAdapter<UserConfigData> __insertionAdapterOfUserConfigData;

  // One compiled DELETE statement borrowed with acquire() and handed back with release(), so each
  // use must release it even on failure.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Single converter instance used for both directions of the country code list mapping.
  private final Converters __converters = new Converters();

  public UserConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserConfigData = new EntityInsertionAdapter<UserConfigData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a key or unique constraint deletes the existing
        // row and stores the new one instead of failing.
        return "INSERT OR REPLACE INTO `UserConfig` (`country_code_list`,`product_conf_url`,`product_conf_ver`,`hash`,`create_time`,`db_ver`,`env`,`app_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Bind indices 1 to 8 follow the column order in the INSERT text above, so adding or
      // reordering a column means changing both together.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserConfigData value) {
        final String _tmp = __converters.stringListToString(value.getCountryCodeList());
        statement.bindString(1, _tmp);
        statement.bindString(2, value.getProductConfUrl());
        statement.bindLong(3, value.getProductConfVer());
        statement.bindLong(4, value.getHash());
        statement.bindLong(5, value.getCreateTime());
        statement.bindLong(6, value.getDbVer());
        statement.bindString(7, value.getEnv());
        statement.bindString(8, value.getAppId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserConfig";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final UserConfigData userConfig,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor; the explicit begin and end
    // below provide the actual transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserConfigData.insert(userConfig);
          // Marked successful only after insert returns, so an exception skips this line and
          // endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrows the shared compiled statement; the outer finally returns it even if beginning
        // the transaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<UserConfigData> getLatestAsFlow() {
    // Ordering example: rows (ver 3, time 100), (ver 3, time 200) and (ver 2, time 900) yield the
    // (ver 3, time 200) row, because version is compared before time.
    final String _sql = "SELECT * FROM UserConfig ORDER BY product_conf_ver DESC, create_time DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the UserConfig table and re-runs the callable after any write to it, so
    // collectors get a new value after each insert and null after deleteAll.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"UserConfig"}, new Callable<UserConfigData>() {
      @Override
      @Nullable
      public UserConfigData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name rather than assumed, and a missing column
          // throws before any row is read.
          final int _cursorIndexOfCountryCodeList = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code_list");
          final int _cursorIndexOfProductConfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product_conf_url");
          final int _cursorIndexOfProductConfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "product_conf_ver");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfDbVer = CursorUtil.getColumnIndexOrThrow(_cursor, "db_ver");
          final int _cursorIndexOfEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "env");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
          final UserConfigData _result;
          // An empty table leaves moveToFirst false, which produces the null result instead of an
          // exception.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCountryCodeList);
            final List<String> _tmpCountryCodeList;
            _tmpCountryCodeList = __converters.stringToStringList(_tmp);
            final String _tmpProductConfUrl;
            _tmpProductConfUrl = _cursor.getString(_cursorIndexOfProductConfUrl);
            final int _tmpProductConfVer;
            _tmpProductConfVer = _cursor.getInt(_cursorIndexOfProductConfVer);
            // Only the list, URL and version go through the constructor; the remaining columns are
            // applied through setters afterwards.
            _result = new UserConfigData(_tmpCountryCodeList,_tmpProductConfUrl,_tmpProductConfVer);
            _result.setHash(_cursor.getInt(_cursorIndexOfHash));
            _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.setDbVer(_cursor.getInt(_cursorIndexOfDbVer));
            _result.setEnv(_cursor.getString(_cursorIndexOfEnv));
            _result.setAppId(_cursor.getString(_cursorIndexOfAppId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object serves every re-run of the flow, so it is released only when this
      // callable is finalized rather than after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getLatest(final Continuation<? super UserConfigData> $completion) {
    final String _sql = "SELECT * FROM UserConfig ORDER BY product_conf_ver DESC, create_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserConfigData>() {
      @Override
      @Nullable
      public UserConfigData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfCountryCodeList = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code_list");
          final int _cursorIndexOfProductConfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product_conf_url");
          final int _cursorIndexOfProductConfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "product_conf_ver");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfDbVer = CursorUtil.getColumnIndexOrThrow(_cursor, "db_ver");
          final int _cursorIndexOfEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "env");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
          final UserConfigData _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCountryCodeList);
            final List<String> _tmpCountryCodeList;
            _tmpCountryCodeList = __converters.stringToStringList(_tmp);
            final String _tmpProductConfUrl;
            _tmpProductConfUrl = _cursor.getString(_cursorIndexOfProductConfUrl);
            final int _tmpProductConfVer;
            _tmpProductConfVer = _cursor.getInt(_cursorIndexOfProductConfVer);
            _result = new UserConfigData(_tmpCountryCodeList,_tmpProductConfUrl,_tmpProductConfVer);
            _result.setHash(_cursor.getInt(_cursorIndexOfHash));
            _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.setDbVer(_cursor.getInt(_cursorIndexOfDbVer));
            _result.setEnv(_cursor.getString(_cursorIndexOfEnv));
            _result.setAppId(_cursor.getString(_cursorIndexOfAppId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Here the query runs once, so it goes back to the pool right after the cursor is
          // closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so no converter has to be supplied from outside; Converters is created
  // directly in this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
