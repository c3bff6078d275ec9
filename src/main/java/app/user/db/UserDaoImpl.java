/*
 * Stores and reads UserInfo rows in the user_info table through Room's SQLite connection API. The
 * constructor builds three statement adapters once. They hold the insert-or-replace SQL, the
 * delete-by-user_id SQL and the update-by-user_id SQL, and each copies an entity's seventeen
 * properties into numbered placeholders. Each public write method runs its work inside a blocking
 * write transaction and hands the connection to a small helper that calls the right adapter. Each
 * read method prepares a SELECT, rebuilds UserInfo objects column by column through the
 * seventeen-argument constructor, and wraps that mapping in a Flow or LiveData that re-runs when
 * Room reports a change to the table. Nullable Booleans are stored as 1, 0 or NULL, and any
 * nonzero value reads back as true.
 */
package app.user.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.peldania.lib_room.user.UserDao;
import com.peldania.lib_room.user.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * All four fields are final and are assigned only in the constructor. Each query method prepares
 * its own statement and closes it in a finally block, so no query statement outlives the call that
 * opened it. Writes go through the shared adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // This database is used for every blocking write transaction and for every observable query. It
  // is also the source of the invalidation tracker that makes the LiveData results refresh.
  public final RoomDatabase __db;

  // This adapter is used by insertUser, both insert overloads and insertAll. Its statement
  // replaces a row on conflict, so inserting a user whose key already exists overwrites that row
  // instead of failing.
  public final EntityInsertAdapter<UserInfo> __insertAdapter;

  // This adapter matches rows only by user_id. Only the id property of the entity passed in
  // matters; the other sixteen values are never read for a delete.
  public final EntityDeleteOrUpdateAdapter<UserInfo> __deleteAdapter;

  // This adapter rewrites all seventeen columns of the row whose user_id equals the entity's id.
  // It also sets user_id itself, to that same id value.
  public final EntityDeleteOrUpdateAdapter<UserInfo> __updateAdapter;

  // The adapters are created here, before any method can run, and capture no per-call state. The
  // same three instances are reused by every write for the life of this object.
  public UserDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapter = new EntityInsertAdapter<UserInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // The column list fixes the placeholder order, 1 to 17, from user_id through regRegion.
        // The bind method below must bind in exactly this order. For example, swapping phone and
        // email here without changing bind would store each value in the other's column.
        return "INSERT OR REPLACE INTO `user_info` (`user_id`,`terminal_id`,`email`,`phone`,`mobile_area`,`nick_name`,`head_url`,`unionid_token`,`session_id`,`access_id`,`access_token`,`expire_time`,`first_login`,`has_bind`,`show_id`,`area`,`regRegion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every property is bound as nullable. A null String becomes SQL NULL, and any other value
      // is bound as text at its fixed position. If the statement is reused, every index is rebound
      // each time, so nothing is left over from an earlier entity.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserInfo entity) {
        // A null id is bound as NULL rather than being rejected. What the row then holds depends
        // on how the user_id column is declared in the schema.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getTerminalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTerminalId());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPhone());
        }
        if (entity.getMobileArea() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMobileArea());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNickname());
        }
        if (entity.getHeadUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getHeadUrl());
        }
        if (entity.getUnionIdToken() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUnionIdToken());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSessionId());
        }
        if (entity.getAccessId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAccessId());
        }
        if (entity.getAccessToken() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getAccessToken());
        }
        // expireTime is bound as text, not as a number. Any comparison or ordering on expire_time
        // in SQL therefore follows SQLite's text rules, where "9" sorts after "10".
        if (entity.getExpireTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExpireTime());
        }
        // A Boolean property is converted in two steps so that three states survive. For example,
        // TRUE binds 1, FALSE binds 0, and null binds NULL instead of defaulting to false.
        final Integer _tmp;
        if (entity.getFirstLogin() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getFirstLogin() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp);
        }
        // hasBindAccount is written to the has_bind column. The property name and the column name
        // differ, so both must be changed together if either is renamed.
        final Integer _tmp_1;
        if (entity.getHasBindAccount() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getHasBindAccount() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
        if (entity.getShowId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getShowId());
        }
        if (entity.getArea() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getArea());
        }
        // regRegion fills placeholder 17, the last one. Adding a column means extending the SQL
        // column list, the VALUES placeholders and this bind sequence together.
        if (entity.getRegRegion() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getRegRegion());
        }
      }
    };
    this.__deleteAdapter = new EntityDeleteOrUpdateAdapter<UserInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // A single placeholder means an entity with a null id binds NULL. The expression user_id =
        // NULL is never true in SQL, so such a delete removes no rows.
        return "DELETE FROM `user_info` WHERE `user_id` = ?";
      }

      // Only index 1 is bound, from the entity's id. This must stay in step with the single
      // placeholder in the DELETE statement above.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    this.__updateAdapter = new EntityDeleteOrUpdateAdapter<UserInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the current statement and raise an error
        // instead of replacing or skipping the row. Because the write methods run in a
        // transaction, the caller sees the exception. A row that does not exist is simply not
        // updated and raises nothing.
        return "UPDATE OR ABORT `user_info` SET `user_id` = ?,`terminal_id` = ?,`email` = ?,`phone` = ?,`mobile_area` = ?,`nick_name` = ?,`head_url` = ?,`unionid_token` = ?,`session_id` = ?,`access_id` = ?,`access_token` = ?,`expire_time` = ?,`first_login` = ?,`has_bind` = ?,`show_id` = ?,`area` = ?,`regRegion` = ? WHERE `user_id` = ?";
      }

      // Placeholders 1 to 17 bind the same way as in the insert adapter. Placeholder 18 repeats
      // the id for the WHERE clause, so the update binds eighteen values in total.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getTerminalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTerminalId());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPhone());
        }
        if (entity.getMobileArea() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMobileArea());
        }
        if (entity.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNickname());
        }
        if (entity.getHeadUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getHeadUrl());
        }
        if (entity.getUnionIdToken() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUnionIdToken());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSessionId());
        }
        if (entity.getAccessId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAccessId());
        }
        if (entity.getAccessToken() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getAccessToken());
        }
        if (entity.getExpireTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExpireTime());
        }
        // The mapping is the same as the insert adapter: TRUE is 1, FALSE is 0 and null is NULL.
        // This keeps both write paths consistent with the read-side rule that nonzero means true.
        final Integer _tmp;
        if (entity.getFirstLogin() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getFirstLogin() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getHasBindAccount() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getHasBindAccount() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_1);
        }
        if (entity.getShowId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getShowId());
        }
        if (entity.getArea() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getArea());
        }
        if (entity.getRegRegion() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getRegRegion());
        }
        // The 18th placeholder is the WHERE key. A null id binds NULL here, so the WHERE clause
        // matches nothing and the update changes no row.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getId());
        }
      }
    };
  }

  @Override
  public void insertUser(final UserInfo user) {
    // The performBlocking arguments false and true mean a writable connection inside a
    // transaction, and the call blocks the calling thread until the insert commits or throws. The
    // lambda returns null only because the block must produce a value.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      UserDaoImpl.this.insertUserInfo(user,_connection);
      return null;
    });
  }

  @Override
  public void delete(final UserInfo user) {
    // This deletes the one row whose user_id equals user's id. It runs in its own blocking write
    // transaction and removes nothing if no row matches.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      UserDaoImpl.this.deleteUserInfo(user,_connection);
      return null;
    });
  }

  @Override
  public void deleteAllUsers() {
    // This empties the whole table with a raw DELETE that has no WHERE clause. Because user_info
    // is written, Room's invalidation of that table lets open Flow and LiveData queries re-run;
    // they then produce an empty list, or null, as each query's no-row case describes.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM user_info";
      // A statement with no placeholders needs no binding, so it goes straight from prepare to
      // step.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE. Its boolean result is ignored because a DELETE
        // returns no rows.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the statement even if step throws. The exception then
        // propagates out of performBlocking, which rolls back the transaction.
        _stmt.close();
      }
    });
  }

  @Override
  public void insert(final List<UserInfo> users) {
    // All elements are inserted inside one transaction, so a failure part way through rolls back
    // the rows already inserted in this call. Each element goes through the same insert-or-replace
    // statement, so duplicates within the list leave the last one's values in the table.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      UserDaoImpl.this.insertAll(users,_connection);
      return null;
    });
  }

  @Override
  public void insert(final UserInfo user) {
    // This does the same work as insertUser. Both route through the same insert adapter with
    // replace-on-conflict, in a blocking write transaction.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      UserDaoImpl.this.insertOne(user,_connection);
      return null;
    });
  }

  @Override
  public void update(final UserInfo user) {
    // This rewrites every column of the row with user's id. If no such row exists, nothing changes
    // and no error is raised. A constraint violation aborts the statement and the transaction.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      UserDaoImpl.this.updateUserInfo(user,_connection);
      return null;
    });
  }

  @Override
  public void delete(final List<UserInfo> users) {
    // Every entity in the list is deleted by its id inside one transaction. Entities whose id
    // matches no row are skipped without error.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      UserDaoImpl.this.deleteUsers(users,_connection);
      return null;
    });
  }

  @Override
  public void update(final List<UserInfo> users) {
    // The whole list is updated in one transaction. If one entity triggers an abort, the updates
    // already applied in this call are rolled back with it.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      UserDaoImpl.this.updateUsers(users,_connection);
      return null;
    });
  }

  @Override
  public Flow<List<UserInfo>> getAllUser() {
    // There is no ORDER BY, so the list follows whatever scan order SQLite uses. Callers should
    // not rely on the order of the results.
    final String _sql = "SELECT * FROM user_info";
    // The false argument means the query is not wrapped in a transaction. Listing user_info as the
    // observed table makes the flow re-run this whole block, and emit a fresh list, after each
    // change Room records to that table.
    return FlowUtil.createFlow(__db, false, new String[] {"user_info"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name after prepare. SELECT * therefore still maps
        // correctly if the table's column order differs from the constructor's. A missing column
        // throws here instead of reading a wrong value.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfTerminalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminal_id");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfMobileArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobile_area");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nick_name");
        final int _columnIndexOfHeadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "head_url");
        final int _columnIndexOfUnionIdToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unionid_token");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access_id");
        final int _columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access_token");
        final int _columnIndexOfExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expire_time");
        final int _columnIndexOfFirstLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_login");
        final int _columnIndexOfHasBindAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_bind");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
        final int _columnIndexOfArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area");
        final int _columnIndexOfRegRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regRegion");
        // On an empty table the loop never runs, so the flow emits an empty list rather than null.
        final List<UserInfo> _result = new ArrayList<UserInfo>();
        // Each call to step moves to the next row and returns false after the last one. That ends
        // the loop with one UserInfo per row.
        while (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTerminalId;
          if (_stmt.isNull(_columnIndexOfTerminalId)) {
            _tmpTerminalId = null;
          } else {
            _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final String _tmpMobileArea;
          if (_stmt.isNull(_columnIndexOfMobileArea)) {
            _tmpMobileArea = null;
          } else {
            _tmpMobileArea = _stmt.getText(_columnIndexOfMobileArea);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpHeadUrl;
          if (_stmt.isNull(_columnIndexOfHeadUrl)) {
            _tmpHeadUrl = null;
          } else {
            _tmpHeadUrl = _stmt.getText(_columnIndexOfHeadUrl);
          }
          final String _tmpUnionIdToken;
          if (_stmt.isNull(_columnIndexOfUnionIdToken)) {
            _tmpUnionIdToken = null;
          } else {
            _tmpUnionIdToken = _stmt.getText(_columnIndexOfUnionIdToken);
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = _stmt.getText(_columnIndexOfAccessId);
          }
          final String _tmpAccessToken;
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken);
          }
          final String _tmpExpireTime;
          if (_stmt.isNull(_columnIndexOfExpireTime)) {
            _tmpExpireTime = null;
          } else {
            _tmpExpireTime = _stmt.getText(_columnIndexOfExpireTime);
          }
          // The column is read as a long, cast to int, and tested against zero. For example, 1
          // reads as TRUE, 0 as FALSE, 5 as TRUE, and NULL as null.
          final Boolean _tmpFirstLogin;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFirstLogin)) {
            _tmp = null;
          } else {
            // The cast keeps only the low 32 bits of the stored long. For example, a stored
            // 4294967296 casts to 0 and would read as FALSE.
            _tmp = (int) (_stmt.getLong(_columnIndexOfFirstLogin));
          }
          if (_tmp == null) {
            _tmpFirstLogin = null;
          } else {
            _tmpFirstLogin = _tmp != 0;
          }
          final Boolean _tmpHasBindAccount;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfHasBindAccount)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHasBindAccount));
          }
          if (_tmp_1 == null) {
            _tmpHasBindAccount = null;
          } else {
            _tmpHasBindAccount = _tmp_1 != 0;
          }
          final String _tmpShowId;
          if (_stmt.isNull(_columnIndexOfShowId)) {
            _tmpShowId = null;
          } else {
            _tmpShowId = _stmt.getText(_columnIndexOfShowId);
          }
          final String _tmpArea;
          if (_stmt.isNull(_columnIndexOfArea)) {
            _tmpArea = null;
          } else {
            _tmpArea = _stmt.getText(_columnIndexOfArea);
          }
          final String _tmpRegRegion;
          if (_stmt.isNull(_columnIndexOfRegRegion)) {
            _tmpRegRegion = null;
          } else {
            _tmpRegRegion = _stmt.getText(_columnIndexOfRegRegion);
          }
          // The constructor arguments follow the table's column order. They must match the order
          // of the UserInfo constructor parameters, or values would land in the wrong properties
          // without any error.
          _result.add(new UserInfo(_tmpId,_tmpTerminalId,_tmpEmail,_tmpPhone,_tmpMobileArea,_tmpNickname,_tmpHeadUrl,_tmpUnionIdToken,_tmpSessionId,_tmpAccessId,_tmpAccessToken,_tmpExpireTime,_tmpFirstLogin,_tmpHasBindAccount,_tmpShowId,_tmpArea,_tmpRegRegion));
        }
        // The list is built fresh on each run, so every emission is its own list object.
        return _result;
      } finally {
        // The statement is closed even if a column lookup or read throws, so a failed run does not
        // leak the statement.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<String> getUserArea() {
    // The SQL names the table USER_INFO. SQLite identifiers are case-insensitive, so this reads
    // the same table as the other queries. With LIMIT 1 and no ORDER BY, the row it reads is
    // whichever one SQLite returns first.
    final String _sql = "SELECT area FROM USER_INFO limit 1";
    // The LiveData recomputes this single value off the main thread whenever the observed table is
    // invalidated. Observers then receive the new area string.
    return __db.getInvalidationTracker().createLiveData(new String[] {"USER_INFO"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final String _result;
        // One step is enough because LIMIT 1 yields at most one row. Index 0 is the only column
        // selected, so no lookup by name is needed.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          // Both an empty table and a NULL area yield null, so an observer cannot tell these two
          // cases apart from the value alone.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<UserInfo> getUserById(final String id) {
    // The flow emits null when no row has this user_id. It emits again with the current row, or
    // null, after each change to user_info, even a change to a different user's row.
    final String _sql = "SELECT * FROM user_info WHERE user_id = ?";
    return FlowUtil.createFlow(__db, false, new String[] {"user_info"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL. user_id = NULL matches no row in SQL, so this flow emits only
        // null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfTerminalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminal_id");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfMobileArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobile_area");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nick_name");
        final int _columnIndexOfHeadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "head_url");
        final int _columnIndexOfUnionIdToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unionid_token");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access_id");
        final int _columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access_token");
        final int _columnIndexOfExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expire_time");
        final int _columnIndexOfFirstLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_login");
        final int _columnIndexOfHasBindAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_bind");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
        final int _columnIndexOfArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area");
        final int _columnIndexOfRegRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regRegion");
        final UserInfo _result;
        // Only the first matching row is read. Any further rows with the same user_id would be
        // ignored.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTerminalId;
          if (_stmt.isNull(_columnIndexOfTerminalId)) {
            _tmpTerminalId = null;
          } else {
            _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final String _tmpMobileArea;
          if (_stmt.isNull(_columnIndexOfMobileArea)) {
            _tmpMobileArea = null;
          } else {
            _tmpMobileArea = _stmt.getText(_columnIndexOfMobileArea);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpHeadUrl;
          if (_stmt.isNull(_columnIndexOfHeadUrl)) {
            _tmpHeadUrl = null;
          } else {
            _tmpHeadUrl = _stmt.getText(_columnIndexOfHeadUrl);
          }
          final String _tmpUnionIdToken;
          if (_stmt.isNull(_columnIndexOfUnionIdToken)) {
            _tmpUnionIdToken = null;
          } else {
            _tmpUnionIdToken = _stmt.getText(_columnIndexOfUnionIdToken);
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = _stmt.getText(_columnIndexOfAccessId);
          }
          final String _tmpAccessToken;
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken);
          }
          final String _tmpExpireTime;
          if (_stmt.isNull(_columnIndexOfExpireTime)) {
            _tmpExpireTime = null;
          } else {
            _tmpExpireTime = _stmt.getText(_columnIndexOfExpireTime);
          }
          final Boolean _tmpFirstLogin;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFirstLogin)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFirstLogin));
          }
          if (_tmp == null) {
            _tmpFirstLogin = null;
          } else {
            _tmpFirstLogin = _tmp != 0;
          }
          final Boolean _tmpHasBindAccount;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfHasBindAccount)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHasBindAccount));
          }
          if (_tmp_1 == null) {
            _tmpHasBindAccount = null;
          } else {
            _tmpHasBindAccount = _tmp_1 != 0;
          }
          final String _tmpShowId;
          if (_stmt.isNull(_columnIndexOfShowId)) {
            _tmpShowId = null;
          } else {
            _tmpShowId = _stmt.getText(_columnIndexOfShowId);
          }
          final String _tmpArea;
          if (_stmt.isNull(_columnIndexOfArea)) {
            _tmpArea = null;
          } else {
            _tmpArea = _stmt.getText(_columnIndexOfArea);
          }
          final String _tmpRegRegion;
          if (_stmt.isNull(_columnIndexOfRegRegion)) {
            _tmpRegRegion = null;
          } else {
            _tmpRegRegion = _stmt.getText(_columnIndexOfRegRegion);
          }
          _result = new UserInfo(_tmpId,_tmpTerminalId,_tmpEmail,_tmpPhone,_tmpMobileArea,_tmpNickname,_tmpHeadUrl,_tmpUnionIdToken,_tmpSessionId,_tmpAccessId,_tmpAccessToken,_tmpExpireTime,_tmpFirstLogin,_tmpHasBindAccount,_tmpShowId,_tmpArea,_tmpRegRegion);
        } else {
          // No matching row gives null rather than an exception. Collectors must handle a null
          // UserInfo.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<UserInfo> getUserLiveDataById(final String id) {
    // The query and the mapping are the same as getUserById, but the result is LiveData. Room
    // computes it off the main thread when it is observed and refreshes it whenever user_info
    // changes.
    final String _sql = "SELECT * FROM user_info WHERE user_id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"user_info"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in the Flow version, a null id matches nothing, so the LiveData holds null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfTerminalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminal_id");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfMobileArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobile_area");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nick_name");
        final int _columnIndexOfHeadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "head_url");
        final int _columnIndexOfUnionIdToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unionid_token");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access_id");
        final int _columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access_token");
        final int _columnIndexOfExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expire_time");
        final int _columnIndexOfFirstLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_login");
        final int _columnIndexOfHasBindAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_bind");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
        final int _columnIndexOfArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area");
        final int _columnIndexOfRegRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regRegion");
        final UserInfo _result;
        // The step result decides between a mapped UserInfo and null. The rest of this block
        // mirrors the Flow-based single-user read.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTerminalId;
          if (_stmt.isNull(_columnIndexOfTerminalId)) {
            _tmpTerminalId = null;
          } else {
            _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final String _tmpMobileArea;
          if (_stmt.isNull(_columnIndexOfMobileArea)) {
            _tmpMobileArea = null;
          } else {
            _tmpMobileArea = _stmt.getText(_columnIndexOfMobileArea);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpHeadUrl;
          if (_stmt.isNull(_columnIndexOfHeadUrl)) {
            _tmpHeadUrl = null;
          } else {
            _tmpHeadUrl = _stmt.getText(_columnIndexOfHeadUrl);
          }
          final String _tmpUnionIdToken;
          if (_stmt.isNull(_columnIndexOfUnionIdToken)) {
            _tmpUnionIdToken = null;
          } else {
            _tmpUnionIdToken = _stmt.getText(_columnIndexOfUnionIdToken);
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = _stmt.getText(_columnIndexOfAccessId);
          }
          final String _tmpAccessToken;
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken);
          }
          final String _tmpExpireTime;
          if (_stmt.isNull(_columnIndexOfExpireTime)) {
            _tmpExpireTime = null;
          } else {
            _tmpExpireTime = _stmt.getText(_columnIndexOfExpireTime);
          }
          final Boolean _tmpFirstLogin;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFirstLogin)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFirstLogin));
          }
          if (_tmp == null) {
            _tmpFirstLogin = null;
          } else {
            _tmpFirstLogin = _tmp != 0;
          }
          final Boolean _tmpHasBindAccount;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfHasBindAccount)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHasBindAccount));
          }
          if (_tmp_1 == null) {
            _tmpHasBindAccount = null;
          } else {
            _tmpHasBindAccount = _tmp_1 != 0;
          }
          final String _tmpShowId;
          if (_stmt.isNull(_columnIndexOfShowId)) {
            _tmpShowId = null;
          } else {
            _tmpShowId = _stmt.getText(_columnIndexOfShowId);
          }
          final String _tmpArea;
          if (_stmt.isNull(_columnIndexOfArea)) {
            _tmpArea = null;
          } else {
            _tmpArea = _stmt.getText(_columnIndexOfArea);
          }
          final String _tmpRegRegion;
          if (_stmt.isNull(_columnIndexOfRegRegion)) {
            _tmpRegRegion = null;
          } else {
            _tmpRegRegion = _stmt.getText(_columnIndexOfRegRegion);
          }
          _result = new UserInfo(_tmpId,_tmpTerminalId,_tmpEmail,_tmpPhone,_tmpMobileArea,_tmpNickname,_tmpHeadUrl,_tmpUnionIdToken,_tmpSessionId,_tmpAccessId,_tmpAccessToken,_tmpExpireTime,_tmpFirstLogin,_tmpHasBindAccount,_tmpShowId,_tmpArea,_tmpRegRegion);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<UserInfo> getUserLiveDataForFirst() {
    // LIMIT 1 without ORDER BY returns whichever row SQLite reads first. Which row counts as
    // "first" is therefore not fixed by this query.
    final String _sql = "SELECT * FROM user_info limit 1";
    return __db.getInvalidationTracker().createLiveData(new String[] {"user_info"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfTerminalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "terminal_id");
        final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfMobileArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mobile_area");
        final int _columnIndexOfNickname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nick_name");
        final int _columnIndexOfHeadUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "head_url");
        final int _columnIndexOfUnionIdToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unionid_token");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session_id");
        final int _columnIndexOfAccessId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access_id");
        final int _columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "access_token");
        final int _columnIndexOfExpireTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expire_time");
        final int _columnIndexOfFirstLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_login");
        final int _columnIndexOfHasBindAccount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_bind");
        final int _columnIndexOfShowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "show_id");
        final int _columnIndexOfArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area");
        final int _columnIndexOfRegRegion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regRegion");
        final UserInfo _result;
        // An empty table skips the mapping and posts null to observers, which is also the case
        // right after deleteAllUsers.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpTerminalId;
          if (_stmt.isNull(_columnIndexOfTerminalId)) {
            _tmpTerminalId = null;
          } else {
            _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId);
          }
          final String _tmpEmail;
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail);
          }
          final String _tmpPhone;
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone);
          }
          final String _tmpMobileArea;
          if (_stmt.isNull(_columnIndexOfMobileArea)) {
            _tmpMobileArea = null;
          } else {
            _tmpMobileArea = _stmt.getText(_columnIndexOfMobileArea);
          }
          final String _tmpNickname;
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname);
          }
          final String _tmpHeadUrl;
          if (_stmt.isNull(_columnIndexOfHeadUrl)) {
            _tmpHeadUrl = null;
          } else {
            _tmpHeadUrl = _stmt.getText(_columnIndexOfHeadUrl);
          }
          final String _tmpUnionIdToken;
          if (_stmt.isNull(_columnIndexOfUnionIdToken)) {
            _tmpUnionIdToken = null;
          } else {
            _tmpUnionIdToken = _stmt.getText(_columnIndexOfUnionIdToken);
          }
          final String _tmpSessionId;
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null;
          } else {
            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
          }
          final String _tmpAccessId;
          if (_stmt.isNull(_columnIndexOfAccessId)) {
            _tmpAccessId = null;
          } else {
            _tmpAccessId = _stmt.getText(_columnIndexOfAccessId);
          }
          final String _tmpAccessToken;
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _stmt.getText(_columnIndexOfAccessToken);
          }
          final String _tmpExpireTime;
          if (_stmt.isNull(_columnIndexOfExpireTime)) {
            _tmpExpireTime = null;
          } else {
            _tmpExpireTime = _stmt.getText(_columnIndexOfExpireTime);
          }
          final Boolean _tmpFirstLogin;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfFirstLogin)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfFirstLogin));
          }
          if (_tmp == null) {
            _tmpFirstLogin = null;
          } else {
            _tmpFirstLogin = _tmp != 0;
          }
          final Boolean _tmpHasBindAccount;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfHasBindAccount)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHasBindAccount));
          }
          if (_tmp_1 == null) {
            _tmpHasBindAccount = null;
          } else {
            _tmpHasBindAccount = _tmp_1 != 0;
          }
          final String _tmpShowId;
          if (_stmt.isNull(_columnIndexOfShowId)) {
            _tmpShowId = null;
          } else {
            _tmpShowId = _stmt.getText(_columnIndexOfShowId);
          }
          final String _tmpArea;
          if (_stmt.isNull(_columnIndexOfArea)) {
            _tmpArea = null;
          } else {
            _tmpArea = _stmt.getText(_columnIndexOfArea);
          }
          final String _tmpRegRegion;
          if (_stmt.isNull(_columnIndexOfRegRegion)) {
            _tmpRegRegion = null;
          } else {
            _tmpRegRegion = _stmt.getText(_columnIndexOfRegRegion);
          }
          _result = new UserInfo(_tmpId,_tmpTerminalId,_tmpEmail,_tmpPhone,_tmpMobileArea,_tmpNickname,_tmpHeadUrl,_tmpUnionIdToken,_tmpSessionId,_tmpAccessId,_tmpAccessToken,_tmpExpireTime,_tmpFirstLogin,_tmpHasBindAccount,_tmpShowId,_tmpArea,_tmpRegRegion);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // This runs on the connection that insertUser's transaction opened and must only be called
  // inside such a block. It returns null because the transaction lambda needs a value.
  public final Object insertUserInfo(final UserInfo user, final SQLiteConnection _connection) {
    __insertAdapter.insert(_connection, user);
    return null;
  }

  // This uses the connection of the caller's transaction. The delete adapter binds only the id, so
  // the other fields of user are irrelevant.
  public final Object deleteUserInfo(final UserInfo user, final SQLiteConnection _connection) {
    __deleteAdapter.handle(_connection, user);
    return null;
  }

  // This is private and reached only from insert(List). It passes the whole list to the adapter so
  // that all rows share the one connection and transaction.
  private Object insertAll(final List<UserInfo> users, final SQLiteConnection _connection) {
    __insertAdapter.insert(_connection, users);
    return null;
  }

  // This deletes each entity by id on the given connection. It relies on the caller's transaction
  // so that a mid-list failure rolls back the earlier deletes.
  public final Object deleteUsers(final List<UserInfo> users, final SQLiteConnection _connection) {
    __deleteAdapter.handleMultiple(_connection, users);
    return null;
  }

  // This has the same body as insertUserInfo. It exists so that insert(UserInfo) has its own
  // helper, and both share one adapter.
  public final Object insertOne(final UserInfo user, final SQLiteConnection _connection) {
    __insertAdapter.insert(_connection, user);
    return null;
  }

  // This must run inside the caller's write transaction. An OR ABORT failure throws out of here
  // and rolls back through performBlocking.
  public final Object updateUserInfo(final UserInfo user, final SQLiteConnection _connection) {
    __updateAdapter.handle(_connection, user);
    return null;
  }

  // The adapter runs the update statement once for each entity on the given connection. The
  // caller's single transaction makes the batch all-or-nothing.
  public final Object updateUsers(final List<UserInfo> users, final SQLiteConnection _connection) {
    __updateAdapter.handleMultiple(_connection, users);
    return null;
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    // The returned list is empty and cannot be modified. Callers that try to add to it get an
    // UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }
}
