/*
 * Stores User objects in a Room database table named User and reads them back. Each row flattens a
 * User and its nested UserLoginInfo and UserProfileInfo into nineteen columns, and every read
 * rebuilds the objects from those columns by name. Writes (insert, deleteAll, updateLoginUser by
 * id) run through CoroutinesRoom.execute inside an explicit transaction, while one-shot reads run
 * with a cancellation signal so a cancelled coroutine can abort its query. The database handle,
 * one insertion adapter and two reusable statements are shared by all calls, and each statement is
 * acquired and released around a single use. The two Flow methods re-run their query each time the
 * User table is invalidated, and the User-based updateLoginUser runs the interface's default body
 * inside one withTransaction block.
 */
package com.gw.gwiotapi.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gw.gwiotapi.entities.User;
import com.gw.gwiotapi.entities.UserLoginInfo;
import com.gw.gwiotapi.entities.UserProfileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class UserDao_Impl implements UserDao {
  // Database handle shared by every query, statement and transaction in this class; it is supplied
  // once at construction and never replaced.
  private final RoomDatabase __db;

  // Builds and binds the insert-or-replace statement for one User; insert calls it inside its own
  // transaction.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Reusable statement for deleting every row; deleteAll acquires it per call and must release it
  // afterwards so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that moves the is_login flag; updateLoginUser(String) binds the user id at
  // index 1 before running it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLoginUser;

  // Only the three helpers are created here; their SQL text comes from createQuery, which runs
  // when a statement is first needed rather than at construction.
  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the placeholder indexes used by bind: 1 is_login, 2
        // host_user_id, 3 is_c2c_login, 4 to 13 the login info fields, 14 to 19 the profile
        // fields, so a column added or moved here must be matched in bind. OR REPLACE means a row
        // that collides with an existing one on a uniqueness constraint overwrites that row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `User` (`is_login`,`host_user_id`,`is_c2c_login`,`user_id`,`access_id`,`access_token`,`expire_time`,`terminal_id`,`area`,`reg_region`,`first_login`,`has_bind_account`,`access_token_update_time`,`nick`,`avatar_url`,`email`,`show_id`,`mobile`,`mobile_area`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final User entity) {
        // Booleans are stored as integers 1 or 0; every reader turns them back with != 0, so any
        // non-zero value stored by other means would also read as true.
        final int _tmp = entity.isLogin$shared_release() ? 1 : 0;
        statement.bindLong(1, _tmp);
        statement.bindString(2, entity.getHostUserId());
        final int _tmp_1 = entity.isC2CLogin() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        // The login info is flattened into indexes 4 to 13 in the same order as the column list in
        // createQuery.
        final UserLoginInfo _tmpLoginInfo = entity.getLoginInfo();
        statement.bindString(4, _tmpLoginInfo.getUserId());
        statement.bindString(5, _tmpLoginInfo.getAccessId());
        statement.bindString(6, _tmpLoginInfo.getAccessToken());
        statement.bindString(7, _tmpLoginInfo.getExpireTime());
        statement.bindString(8, _tmpLoginInfo.getTerminalId());
        statement.bindString(9, _tmpLoginInfo.getArea());
        statement.bindString(10, _tmpLoginInfo.getRegRegion());
        final int _tmp_2 = _tmpLoginInfo.getFirstLogin() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final int _tmp_3 = _tmpLoginInfo.getHasBindAccount() ? 1 : 0;
        statement.bindLong(12, _tmp_3);
        // Bound as a long at index 13; readers restore it through a setter after constructing
        // UserLoginInfo, because it is not one of that constructor's nine arguments.
        statement.bindLong(13, _tmpLoginInfo.getAccessTokenUpdateTime$shared_release());
        // Profile fields fill the last six placeholders, 14 to 19, matching nick through
        // mobile_area in the column list.
        final UserProfileInfo _tmpProfileInfo = entity.getProfileInfo();
        statement.bindString(14, _tmpProfileInfo.getNick());
        statement.bindString(15, _tmpProfileInfo.getAvatarUrl());
        statement.bindString(16, _tmpProfileInfo.getEmail());
        statement.bindString(17, _tmpProfileInfo.getShowId());
        statement.bindString(18, _tmpProfileInfo.getMobile());
        statement.bindString(19, _tmpProfileInfo.getMobileArea());
      }
    };
    // Statement with no arguments that removes every row of User; deleteAll runs it through
    // executeUpdateDelete.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLoginUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison (user_id = ?) evaluates to 1 for a matching row and 0 otherwise, so one
        // statement sets the flag on the chosen user and clears it on all others. Example: with
        // rows a, b and c and the argument b, the flags become a=0, b=1, c=0. An id that matches
        // no row leaves every row at 0.
        final String _query = "UPDATE User SET is_login = (user_id = ?)";
        return _query;
      }
    };
  }

  // No type converters are needed because every stored field is a String, boolean or long, which
  // the binds and cursor reads handle directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The true flag tells CoroutinesRoom this block opens a transaction, so the work runs off the
  // caller's thread on a dispatcher suited to writes.
  @Override
  public Object insert(final User user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when the insert returns normally. If the insert
        // throws, endTransaction in the finally block ends the transaction without marking it
        // successful, so the partial write is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties the table inside a transaction, so a later getLoginUser or count sees either all rows
  // or none.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the shared statement even when the delete or the transaction throws.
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

  // Returns the users whose user_id appears in userIds, one User per matching row. There is no
  // ORDER BY, so the result order follows SQLite's row order rather than the order of the ids.
  @Override
  public Object load(final List<String> userIds, final Continuation<? super List<User>> $completion) {
    // Builds one placeholder per id. Example: three ids give "SELECT * FROM User WHERE user_id in
    // (?,?,?)" with arguments bound at indexes 1, 2 and 3. An empty list gives "in ()" with no
    // arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM User WHERE user_id in (");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is exactly the number of ids, because the query has no other
    // placeholders.
    final int _argCount = 0 + _inputSize;
    // The query object comes from a shared pool and is released in the finally block of call,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1. A duplicated id is bound twice but still
    // matches each row only once, because IN tests set membership.
    for (String _item : userIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<User>>() {
      @Override
      @NonNull
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once per query, so the per-row reads do not
          // depend on the column order of SELECT *. A missing column throws before any row is
          // read.
          final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_login");
          final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_user_id");
          final int _cursorIndexOfIsC2CLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_c2c_login");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_id");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
          final int _cursorIndexOfTerminalId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_id");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfRegRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_region");
          final int _cursorIndexOfFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "first_login");
          final int _cursorIndexOfHasBindAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "has_bind_account");
          final int _cursorIndexOfAccessTokenUpdateTime$shared_release = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_update_time");
          final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfMobileArea = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_area");
          // Presizing to the cursor's row count avoids regrowing the list while rows are added.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row is rebuilt in a fixed order: UserLoginInfo from nine columns, then its
            // update time via the setter, then UserProfileInfo from six columns, then User from
            // both, and finally the three top-level fields through setters.
            final User _item_1;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAccessId;
            _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            final String _tmpExpireTime;
            _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
            final String _tmpTerminalId;
            _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            final String _tmpRegRegion;
            _tmpRegRegion = _cursor.getString(_cursorIndexOfRegRegion);
            final boolean _tmpFirstLogin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFirstLogin);
            // Any non-zero integer reads as true, the reverse of the 1/0 binding in insert.
            _tmpFirstLogin = _tmp != 0;
            final boolean _tmpHasBindAccount;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBindAccount);
            _tmpHasBindAccount = _tmp_1 != 0;
            final UserLoginInfo _tmpLoginInfo;
            _tmpLoginInfo = new UserLoginInfo(_tmpUserId,_tmpAccessId,_tmpAccessToken,_tmpExpireTime,_tmpTerminalId,_tmpArea,_tmpRegRegion,_tmpFirstLogin,_tmpHasBindAccount);
            final long _tmpAccessTokenUpdateTime$shared_release;
            _tmpAccessTokenUpdateTime$shared_release = _cursor.getLong(_cursorIndexOfAccessTokenUpdateTime$shared_release);
            _tmpLoginInfo.setAccessTokenUpdateTime$shared_release(_tmpAccessTokenUpdateTime$shared_release);
            final String _tmpNick;
            _tmpNick = _cursor.getString(_cursorIndexOfNick);
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpMobileArea;
            _tmpMobileArea = _cursor.getString(_cursorIndexOfMobileArea);
            final UserProfileInfo _tmpProfileInfo;
            _tmpProfileInfo = new UserProfileInfo(_tmpNick,_tmpAvatarUrl,_tmpEmail,_tmpShowId,_tmpMobile,_tmpMobileArea);
            // The User constructor takes only the two nested objects, so is_login, host_user_id
            // and is_c2c_login are applied afterwards through setters.
            _item_1 = new User(_tmpLoginInfo,_tmpProfileInfo);
            final boolean _tmpIsLogin;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLogin);
            _tmpIsLogin = _tmp_2 != 0;
            _item_1.setLogin$shared_release(_tmpIsLogin);
            final String _tmpHostUserId;
            _tmpHostUserId = _cursor.getString(_cursorIndexOfHostUserId);
            _item_1.setHostUserId(_tmpHostUserId);
            final boolean _tmpIsC2CLogin;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsC2CLogin);
            _tmpIsC2CLogin = _tmp_3 != 0;
            _item_1.setC2CLogin(_tmpIsC2CLogin);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen in finally, so both are
          // returned even when a column lookup or read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same query as load, but the result maps each user_id to its User. LinkedHashMap keeps the keys
  // in the order the rows arrive.
  @Override
  public Object loadMapped(final List<String> userIds,
      final Continuation<? super Map<String, User>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM User WHERE user_id in (");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : userIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Map<String, User>>() {
      @Override
      @NonNull
      public Map<String, User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // user_id is resolved twice: this index supplies the map key and the second one supplies
          // the UserLoginInfo field. Both resolve to the same column.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_login");
          final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_user_id");
          final int _cursorIndexOfIsC2CLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_c2c_login");
          final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_id");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
          final int _cursorIndexOfTerminalId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_id");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfRegRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_region");
          final int _cursorIndexOfFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "first_login");
          final int _cursorIndexOfHasBindAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "has_bind_account");
          final int _cursorIndexOfAccessTokenUpdateTime$shared_release = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_update_time");
          final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfMobileArea = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_area");
          // Each row yields a key and either a rebuilt User or null; the rules for repeated keys
          // appear below.
          final Map<String, User> _result = new LinkedHashMap<String, User>();
          while (_cursor.moveToNext()) {
            final String _key;
            _key = _cursor.getString(_cursorIndexOfUserId);
            final User _value;
            // A row becomes a User unless every one of the nineteen entity columns is NULL. Only
            // in that all-NULL case does the key map to null, and the loop then skips the code
            // below that adds users.
            if (!(_cursor.isNull(_cursorIndexOfIsLogin) && _cursor.isNull(_cursorIndexOfHostUserId) && _cursor.isNull(_cursorIndexOfIsC2CLogin) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfAccessId) && _cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfExpireTime) && _cursor.isNull(_cursorIndexOfTerminalId) && _cursor.isNull(_cursorIndexOfArea) && _cursor.isNull(_cursorIndexOfRegRegion) && _cursor.isNull(_cursorIndexOfFirstLogin) && _cursor.isNull(_cursorIndexOfHasBindAccount) && _cursor.isNull(_cursorIndexOfAccessTokenUpdateTime$shared_release) && _cursor.isNull(_cursorIndexOfNick) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfShowId) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfMobileArea))) {
              final String _tmpUserId;
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId_1);
              final String _tmpAccessId;
              _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
              final String _tmpAccessToken;
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
              final String _tmpExpireTime;
              _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
              final String _tmpTerminalId;
              _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
              final String _tmpArea;
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
              final String _tmpRegRegion;
              _tmpRegRegion = _cursor.getString(_cursorIndexOfRegRegion);
              final boolean _tmpFirstLogin;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFirstLogin);
              _tmpFirstLogin = _tmp != 0;
              final boolean _tmpHasBindAccount;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasBindAccount);
              _tmpHasBindAccount = _tmp_1 != 0;
              final UserLoginInfo _tmpLoginInfo;
              // Built exactly as in load: nine constructor arguments, followed by the update time
              // set separately.
              _tmpLoginInfo = new UserLoginInfo(_tmpUserId,_tmpAccessId,_tmpAccessToken,_tmpExpireTime,_tmpTerminalId,_tmpArea,_tmpRegRegion,_tmpFirstLogin,_tmpHasBindAccount);
              final long _tmpAccessTokenUpdateTime$shared_release;
              _tmpAccessTokenUpdateTime$shared_release = _cursor.getLong(_cursorIndexOfAccessTokenUpdateTime$shared_release);
              _tmpLoginInfo.setAccessTokenUpdateTime$shared_release(_tmpAccessTokenUpdateTime$shared_release);
              final String _tmpNick;
              _tmpNick = _cursor.getString(_cursorIndexOfNick);
              final String _tmpAvatarUrl;
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              final String _tmpShowId;
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
              final String _tmpMobile;
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
              final String _tmpMobileArea;
              _tmpMobileArea = _cursor.getString(_cursorIndexOfMobileArea);
              final UserProfileInfo _tmpProfileInfo;
              _tmpProfileInfo = new UserProfileInfo(_tmpNick,_tmpAvatarUrl,_tmpEmail,_tmpShowId,_tmpMobile,_tmpMobileArea);
              _value = new User(_tmpLoginInfo,_tmpProfileInfo);
              final boolean _tmpIsLogin;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsLogin);
              _tmpIsLogin = _tmp_2 != 0;
              _value.setLogin$shared_release(_tmpIsLogin);
              final String _tmpHostUserId;
              _tmpHostUserId = _cursor.getString(_cursorIndexOfHostUserId);
              _value.setHostUserId(_tmpHostUserId);
              final boolean _tmpIsC2CLogin;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsC2CLogin);
              _tmpIsC2CLogin = _tmp_3 != 0;
              _value.setC2CLogin(_tmpIsC2CLogin);
            } else {
              // This put runs without the containsKey check, so an all-NULL row overwrites any
              // value already stored for the same key.
              _result.put(_key, null);
              continue;
            }
            // The first non-null User for a key wins; later rows with the same user_id are read
            // but discarded. Example: two rows with user_id "u1" keep only the first one returned.
            if (!_result.containsKey(_key)) {
              _result.put(_key, _value);
            }
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the number of rows in User.
  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    // COUNT(*) always produces exactly one row, so the else branch returning 0 is only a fallback
    // if the cursor is unexpectedly empty.
    final String _sql = "SELECT COUNT(*) as count FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Reads column 0, the single count column aliased as count, instead of looking the
            // column up by name.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the first row whose is_login is 1, or null when no row is flagged.
  // updateLoginUser(String) is the method in this class that sets the flag.
  @Override
  public Object getLoginUser(final Continuation<? super User> $completion) {
    // LIMIT 1 caps the result at one row. If several rows were flagged, the one returned is
    // whichever SQLite yields first, since there is no ORDER BY.
    final String _sql = "SELECT * FROM User WHERE is_login = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      @Nullable
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_login");
          final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_user_id");
          final int _cursorIndexOfIsC2CLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_c2c_login");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_id");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
          final int _cursorIndexOfTerminalId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_id");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfRegRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_region");
          final int _cursorIndexOfFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "first_login");
          final int _cursorIndexOfHasBindAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "has_bind_account");
          final int _cursorIndexOfAccessTokenUpdateTime$shared_release = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_update_time");
          final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfMobileArea = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_area");
          final User _result;
          // moveToFirst is false on an empty result, and that case becomes the null result at the
          // end.
          if (_cursor.moveToFirst()) {
            final User _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAccessId;
            _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            final String _tmpExpireTime;
            _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
            final String _tmpTerminalId;
            _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            final String _tmpRegRegion;
            _tmpRegRegion = _cursor.getString(_cursorIndexOfRegRegion);
            final boolean _tmpFirstLogin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFirstLogin);
            _tmpFirstLogin = _tmp != 0;
            final boolean _tmpHasBindAccount;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBindAccount);
            _tmpHasBindAccount = _tmp_1 != 0;
            final UserLoginInfo _tmpLoginInfo;
            _tmpLoginInfo = new UserLoginInfo(_tmpUserId,_tmpAccessId,_tmpAccessToken,_tmpExpireTime,_tmpTerminalId,_tmpArea,_tmpRegRegion,_tmpFirstLogin,_tmpHasBindAccount);
            final long _tmpAccessTokenUpdateTime$shared_release;
            _tmpAccessTokenUpdateTime$shared_release = _cursor.getLong(_cursorIndexOfAccessTokenUpdateTime$shared_release);
            _tmpLoginInfo.setAccessTokenUpdateTime$shared_release(_tmpAccessTokenUpdateTime$shared_release);
            final String _tmpNick;
            _tmpNick = _cursor.getString(_cursorIndexOfNick);
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpMobileArea;
            _tmpMobileArea = _cursor.getString(_cursorIndexOfMobileArea);
            final UserProfileInfo _tmpProfileInfo;
            _tmpProfileInfo = new UserProfileInfo(_tmpNick,_tmpAvatarUrl,_tmpEmail,_tmpShowId,_tmpMobile,_tmpMobileArea);
            // The object is assembled in the same order as in load: nested objects first, then the
            // three setters.
            _item = new User(_tmpLoginInfo,_tmpProfileInfo);
            final boolean _tmpIsLogin;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLogin);
            _tmpIsLogin = _tmp_2 != 0;
            _item.setLogin$shared_release(_tmpIsLogin);
            final String _tmpHostUserId;
            _tmpHostUserId = _cursor.getString(_cursorIndexOfHostUserId);
            _item.setHostUserId(_tmpHostUserId);
            final boolean _tmpIsC2CLogin;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsC2CLogin);
            _tmpIsC2CLogin = _tmp_3 != 0;
            _item.setC2CLogin(_tmpIsC2CLogin);
            _result = _item;
          } else {
            // The null result here is why this call is annotated @Nullable while the
            // list-returning calls are @NonNull.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Makes userId the only logged-in user through the comparison UPDATE built in the constructor,
  // run inside a transaction so the flag moves in one commit.
  @Override
  public Object updateLoginUser(final String userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens after acquire, because the shared statement may still carry the
        // arguments of a previous call until it is rebound.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoginUser.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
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
          // Release hands the statement back for reuse by the next caller once the transaction has
          // ended.
          __preparedStmtOfUpdateLoginUser.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the full list of users and emits it again after every change to the User table. The
  // callable re-runs the same query each time.
  @Override
  public Flow<List<User>> getAllAsFlow() {
    final String _sql = "SELECT * FROM User";
    // Acquired once and kept for the lifetime of the flow, because call runs again on every table
    // change. For that reason call closes only the cursor, and the query is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names User as the table to observe, so writes from insert, deleteAll or
    // updateLoginUser trigger a new emission. false means the query runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"User"}, new Callable<List<User>>() {
      @Override
      public void finalize() {
        // Returns the pooled query when the callable object is finalized, because no single run of
        // call owns it.
        _statement.release();
      }

      @Override
      @NonNull
      public List<User> call() throws Exception {
        // No cancellation signal is passed; the flow's collector controls the query's lifetime
        // instead.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_login");
          final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_user_id");
          final int _cursorIndexOfIsC2CLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_c2c_login");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_id");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
          final int _cursorIndexOfTerminalId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_id");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfRegRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_region");
          final int _cursorIndexOfFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "first_login");
          final int _cursorIndexOfHasBindAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "has_bind_account");
          final int _cursorIndexOfAccessTokenUpdateTime$shared_release = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_update_time");
          final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfMobileArea = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_area");
          // Rows are mapped exactly as in load; an empty table emits an empty list rather than
          // null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final User _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAccessId;
            _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            final String _tmpExpireTime;
            _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
            final String _tmpTerminalId;
            _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            final String _tmpRegRegion;
            _tmpRegRegion = _cursor.getString(_cursorIndexOfRegRegion);
            final boolean _tmpFirstLogin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFirstLogin);
            _tmpFirstLogin = _tmp != 0;
            final boolean _tmpHasBindAccount;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBindAccount);
            _tmpHasBindAccount = _tmp_1 != 0;
            final UserLoginInfo _tmpLoginInfo;
            _tmpLoginInfo = new UserLoginInfo(_tmpUserId,_tmpAccessId,_tmpAccessToken,_tmpExpireTime,_tmpTerminalId,_tmpArea,_tmpRegRegion,_tmpFirstLogin,_tmpHasBindAccount);
            final long _tmpAccessTokenUpdateTime$shared_release;
            _tmpAccessTokenUpdateTime$shared_release = _cursor.getLong(_cursorIndexOfAccessTokenUpdateTime$shared_release);
            _tmpLoginInfo.setAccessTokenUpdateTime$shared_release(_tmpAccessTokenUpdateTime$shared_release);
            final String _tmpNick;
            _tmpNick = _cursor.getString(_cursorIndexOfNick);
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpMobileArea;
            _tmpMobileArea = _cursor.getString(_cursorIndexOfMobileArea);
            final UserProfileInfo _tmpProfileInfo;
            _tmpProfileInfo = new UserProfileInfo(_tmpNick,_tmpAvatarUrl,_tmpEmail,_tmpShowId,_tmpMobile,_tmpMobileArea);
            _item = new User(_tmpLoginInfo,_tmpProfileInfo);
            final boolean _tmpIsLogin;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLogin);
            _tmpIsLogin = _tmp_2 != 0;
            _item.setLogin$shared_release(_tmpIsLogin);
            final String _tmpHostUserId;
            _tmpHostUserId = _cursor.getString(_cursorIndexOfHostUserId);
            _item.setHostUserId(_tmpHostUserId);
            final boolean _tmpIsC2CLogin;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsC2CLogin);
            _tmpIsC2CLogin = _tmp_3 != 0;
            _item.setC2CLogin(_tmpIsC2CLogin);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. Releasing _statement at this point would break the
          // next re-run of the flow.
          _cursor.close();
        }
      }
    });
  }

  // Emits the currently logged-in user, or null when none is flagged, and re-queries whenever the
  // User table changes. Calling updateLoginUser therefore produces a new emission.
  @Override
  public Flow<User> getLoginUserAsFlow() {
    final String _sql = "SELECT * FROM User WHERE is_login = 1 LIMIT 1";
    // As in getAllAsFlow, this statement lives for the whole flow and is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"User"}, new Callable<User>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      @Nullable
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_login");
          final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_user_id");
          final int _cursorIndexOfIsC2CLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_c2c_login");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "access_id");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
          final int _cursorIndexOfTerminalId = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_id");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfRegRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_region");
          final int _cursorIndexOfFirstLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "first_login");
          final int _cursorIndexOfHasBindAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "has_bind_account");
          final int _cursorIndexOfAccessTokenUpdateTime$shared_release = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token_update_time");
          final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfMobileArea = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_area");
          final User _result;
          // An empty result emits null instead of ending the flow, so collectors observe a logout
          // as a null value.
          if (_cursor.moveToFirst()) {
            final User _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAccessId;
            _tmpAccessId = _cursor.getString(_cursorIndexOfAccessId);
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            final String _tmpExpireTime;
            _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
            final String _tmpTerminalId;
            _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
            final String _tmpArea;
            _tmpArea = _cursor.getString(_cursorIndexOfArea);
            final String _tmpRegRegion;
            _tmpRegRegion = _cursor.getString(_cursorIndexOfRegRegion);
            final boolean _tmpFirstLogin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFirstLogin);
            _tmpFirstLogin = _tmp != 0;
            final boolean _tmpHasBindAccount;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBindAccount);
            _tmpHasBindAccount = _tmp_1 != 0;
            final UserLoginInfo _tmpLoginInfo;
            _tmpLoginInfo = new UserLoginInfo(_tmpUserId,_tmpAccessId,_tmpAccessToken,_tmpExpireTime,_tmpTerminalId,_tmpArea,_tmpRegRegion,_tmpFirstLogin,_tmpHasBindAccount);
            final long _tmpAccessTokenUpdateTime$shared_release;
            _tmpAccessTokenUpdateTime$shared_release = _cursor.getLong(_cursorIndexOfAccessTokenUpdateTime$shared_release);
            _tmpLoginInfo.setAccessTokenUpdateTime$shared_release(_tmpAccessTokenUpdateTime$shared_release);
            final String _tmpNick;
            _tmpNick = _cursor.getString(_cursorIndexOfNick);
            final String _tmpAvatarUrl;
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpMobileArea;
            _tmpMobileArea = _cursor.getString(_cursorIndexOfMobileArea);
            final UserProfileInfo _tmpProfileInfo;
            _tmpProfileInfo = new UserProfileInfo(_tmpNick,_tmpAvatarUrl,_tmpEmail,_tmpShowId,_tmpMobile,_tmpMobileArea);
            _item = new User(_tmpLoginInfo,_tmpProfileInfo);
            final boolean _tmpIsLogin;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLogin);
            _tmpIsLogin = _tmp_2 != 0;
            _item.setLogin$shared_release(_tmpIsLogin);
            final String _tmpHostUserId;
            _tmpHostUserId = _cursor.getString(_cursorIndexOfHostUserId);
            _item.setHostUserId(_tmpHostUserId);
            final boolean _tmpIsC2CLogin;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsC2CLogin);
            _tmpIsC2CLogin = _tmp_3 != 0;
            _item.setC2CLogin(_tmpIsC2CLogin);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs the interface's default updateLoginUser body for this DAO inside a single Room
  // transaction via withTransaction. Whatever DAO calls that body makes, including the ones above
  // with their own nested transactions, commit together or roll back together when the block
  // throws.
  @Override
  public Object updateLoginUser(final User user, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserDao.DefaultImpls.updateLoginUser(UserDao_Impl.this, user, __cont), $completion);
  }
}
