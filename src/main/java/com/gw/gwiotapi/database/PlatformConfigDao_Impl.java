/*
 * Stores and reads platform configuration rows in the Room table PlatformConfig. Writes go through
 * one insertion adapter and one shared delete statement, and each runs in its own transaction as a
 * suspending call through CoroutinesRoom.execute. Both reads select the single row with the
 * largest create_time. getLatest answers once, while getLatestAsFlow re-runs the same query each
 * time the PlatformConfig table changes. Every member works against the one RoomDatabase passed to
 * the constructor.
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

import com.gw.gwiotapi.entities.PlatformConfig;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class PlatformConfigDao_Impl implements PlatformConfigDao {
  /**
   * Database that every statement, transaction and query in this class runs against, held for the
   * object's lifetime.
   */
  private final RoomDatabase __db;

  /**
   * Compiles and binds the upsert for one PlatformConfig; it is built once in the constructor and
   * reused by every insert call.
   */
  private final EntityInsertionAdapter<PlatformConfig> __insertionAdapterOfPlatformConfig;

  /**
   * Reusable DELETE statement; each acquire must be paired with a release, as deleteAll does in
   * its outer finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlatformConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlatformConfig = new EntityInsertionAdapter<PlatformConfig>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE makes an insert that clashes with an existing row's primary or unique
        // key overwrite that row instead of failing. The seven placeholders map in order to bind
        // indexes 1 to 7 below.
        return "INSERT OR REPLACE INTO `PlatformConfig` (`brand_domain`,`app_version_prefix`,`ios_api_app_name`,`android_api_app_name`,`app_func_mask`,`hash`,`create_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlatformConfig entity) {
        // Bind indexes are 1-based and must follow the column order of the query above; swapping
        // two lines would store values in the wrong columns.
        statement.bindString(1, entity.getBrandDomain());
        statement.bindString(2, entity.getAppVersionPrefix());
        statement.bindString(3, entity.getIosApiAppName());
        statement.bindString(4, entity.getAndroidApiAppName());
        statement.bindLong(5, entity.getAppFuncMask());
        // Hash and create time are bound here, but on read they are restored through setters
        // because the PlatformConfig constructor takes only the first five values.
        statement.bindLong(6, entity.getHash$shared_release());
        statement.bindLong(7, entity.getCreateTime$shared_release());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PlatformConfig";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PlatformConfig platformConfig,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the callable as a write transaction, and the suspended caller resumes
    // once it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlatformConfig.insert(platformConfig);
          // Only marking success commits. If insert throws, endTransaction in the finally rolls
          // the row back and the exception reaches the caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The compiled statement is borrowed before the transaction starts and returned after it
        // ends, so it is released even if the delete or the commit fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row; on an empty table it affects zero rows and still commits.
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
    }, continuation);
  }

  @Override
  public Object getLatest(final Continuation<? super PlatformConfig> continuation) {
    // Descending create_time with LIMIT 1 yields the newest row: with rows at create_time 100 and
    // 200, only the 200 row is returned. When two rows share the top create_time, SQLite picks one
    // of them.
    final String _sql = "SELECT * FROM PlatformConfig ORDER BY create_time DESC LIMIT 1 ";
    // Zero arguments are bound because the query has no placeholders; this statement is used for
    // one run and released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlatformConfig>() {
      @Override
      @Nullable
      public PlatformConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up by name before the cursor moves, so a schema missing any
          // of these columns throws even when the table is empty.
          final int _cursorIndexOfBrandDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_domain");
          final int _cursorIndexOfAppVersionPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_prefix");
          final int _cursorIndexOfIosApiAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "ios_api_app_name");
          final int _cursorIndexOfAndroidApiAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "android_api_app_name");
          final int _cursorIndexOfAppFuncMask = CursorUtil.getColumnIndexOrThrow(_cursor, "app_func_mask");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final PlatformConfig _result;
          // An empty table leaves moveToFirst false and the call resolves to null, so callers must
          // handle a missing configuration.
          if (_cursor.moveToFirst()) {
            final String _tmpBrandDomain;
            _tmpBrandDomain = _cursor.getString(_cursorIndexOfBrandDomain);
            final String _tmpAppVersionPrefix;
            _tmpAppVersionPrefix = _cursor.getString(_cursorIndexOfAppVersionPrefix);
            final String _tmpIosApiAppName;
            _tmpIosApiAppName = _cursor.getString(_cursorIndexOfIosApiAppName);
            final String _tmpAndroidApiAppName;
            _tmpAndroidApiAppName = _cursor.getString(_cursorIndexOfAndroidApiAppName);
            final int _tmpAppFuncMask;
            _tmpAppFuncMask = _cursor.getInt(_cursorIndexOfAppFuncMask);
            _result = new PlatformConfig(_tmpBrandDomain,_tmpAppVersionPrefix,_tmpIosApiAppName,_tmpAndroidApiAppName,_tmpAppFuncMask);
            _result.setHash$shared_release(_cursor.getInt(_cursorIndexOfHash));
            _result.setCreateTime$shared_release(_cursor.getLong(_cursorIndexOfCreateTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released whether mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<PlatformConfig> getLatestAsFlow() {
    final String _sql = "SELECT * FROM PlatformConfig ORDER BY create_time DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow watches only the PlatformConfig table. Each change re-runs the callable and emits
    // the current newest row, or null once the table has been emptied.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PlatformConfig"}, new Callable<PlatformConfig>() {
      @Override
      @Nullable
      public PlatformConfig call() throws Exception {
        // Unlike getLatest, no cancellation signal is passed, and the query runs afresh for every
        // emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBrandDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_domain");
          final int _cursorIndexOfAppVersionPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_prefix");
          final int _cursorIndexOfIosApiAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "ios_api_app_name");
          final int _cursorIndexOfAndroidApiAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "android_api_app_name");
          final int _cursorIndexOfAppFuncMask = CursorUtil.getColumnIndexOrThrow(_cursor, "app_func_mask");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final PlatformConfig _result;
          if (_cursor.moveToFirst()) {
            final String _tmpBrandDomain;
            _tmpBrandDomain = _cursor.getString(_cursorIndexOfBrandDomain);
            final String _tmpAppVersionPrefix;
            _tmpAppVersionPrefix = _cursor.getString(_cursorIndexOfAppVersionPrefix);
            final String _tmpIosApiAppName;
            _tmpIosApiAppName = _cursor.getString(_cursorIndexOfIosApiAppName);
            final String _tmpAndroidApiAppName;
            _tmpAndroidApiAppName = _cursor.getString(_cursorIndexOfAndroidApiAppName);
            final int _tmpAppFuncMask;
            _tmpAppFuncMask = _cursor.getInt(_cursorIndexOfAppFuncMask);
            _result = new PlatformConfig(_tmpBrandDomain,_tmpAppVersionPrefix,_tmpIosApiAppName,_tmpAndroidApiAppName,_tmpAppFuncMask);
            _result.setHash$shared_release(_cursor.getInt(_cursorIndexOfHash));
            _result.setCreateTime$shared_release(_cursor.getLong(_cursorIndexOfCreateTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays alive because later emissions
          // reuse it.
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable is finalized, which matches its
      // reuse across every flow emission.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because this DAO needs no type converters supplied from outside.
    return Collections.emptyList();
  }
}
