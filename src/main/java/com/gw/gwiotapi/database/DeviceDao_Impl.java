/*
 * Stores Device records in the Device table of a Room database and reads them back, offering each
 * operation as a suspending call or a Flow. Writes bind a Device and its embedded groups (Vss,
 * FourCard, Saas, Raltara, Dophigo, Ai, CustCare, FreeEvents) to 48 positional parameters in one
 * fixed column order. Reads look up the same 48 columns by name and rebuild the object tree with
 * constructors and setters. A single Converters instance turns solution, relation and the
 * rev-pro-id list into column values and back, so each to-column method must stay symmetric with
 * its from-column partner. Every write runs inside a database transaction. One-shot reads run
 * without one and can be cancelled, and the two Flow reads rerun their query whenever the tables
 * they watch change.
 */
package com.gw.gwiotapi.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gw.gwiotapi.entities.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * All fields are final and set once in the constructor. Per-call resources are acquired inside
 * each method and released in finally blocks: pooled queries, shared statements and cursors. The
 * two Flow readers are the exception, because their pooled query lives until the callable is
 * finalized.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // This is the Room database that every adapter, shared statement and query here is bound to. It
  // supplies the transactions used by the write methods and the executors that CoroutinesRoom runs
  // the callables on.
  private final RoomDatabase __db;

  // Executes the INSERT OR REPLACE once per Device. Both insert overloads use it, so single and
  // batch inserts share the same column order and conflict rule.
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  // One converter instance is shared by the insert binder, the update binder and all five row
  // readers. It is created here as a plain field rather than supplied through the database
  // builder, which is why getRequiredConverters can return an empty list.
  private final Converters __converters = new Converters();

  // Runs the full-row UPDATE keyed on user_id and dev_id, and only update() uses it.
  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  // A reusable DELETE for one device of one user. The acquire and release calls in delete() let
  // later calls reuse the compiled statement instead of compiling the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // A DELETE filtered by user_id alone, used by deleteAll(userId).
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // An unfiltered DELETE that empties the whole Device table, used by the no-argument deleteAll.
  // The _1 suffix only keeps it apart from the per-user statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  // Creates every adapter and shared statement up front but compiles no SQL here. Each createQuery
  // string is only used when its statement is first acquired.
  public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter works in two parts: createQuery supplies the SQL text, and bind fills
    // its 48 placeholders from one Device.
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE handles a Device that collides with an existing unique or primary key by
        // deleting the old row and writing the new one instead of failing, so insert doubles as an
        // upsert. The order of the column list here fixes the parameter numbers used in bind.
        return "INSERT OR REPLACE INTO `Device` (`dev_id`,`remark_name`,`pic_days`,`cloud_status`,`properties`,`user_id`,`sort`,`solution`,`relation`,`vss_expire_time`,`vss_renew`,`vss_support`,`vss_storage_duration`,`vss_type`,`vss_corner_url`,`vss_access_way`,`fc_status`,`fc_renew`,`fc_support`,`fc_expire_time`,`fc_total_flow`,`fc_surplus_flow`,`fc_use_flow`,`fc_card_region`,`fc_purchase_url`,`fc_factory_id`,`fc_corner_url`,`saas_product_id`,`saas_product_model`,`saas_sn`,`saas_permission`,`saas_last_bind_time`,`gw_secret_key`,`gw_modify_time`,`gw_dev_config`,`gw_permission`,`dp_pid`,`dp_sort`,`dp_sub_type`,`dp_owner_id`,`dp_model`,`dp_function_mask`,`dp_standby_mode`,`ai_info`,`ai_support`,`cc_ent_id`,`fe_status`,`fe_rev_pro_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Device value) {
        // Each parameter number must match the column's position in the INSERT list: 1 is dev_id,
        // 2 is remark_name, and so on up to 48 for fe_rev_pro_ids. Reordering either side without
        // the other stores values under the wrong column. Parameters 1 to 47 are bound without a
        // null check, so the getters feeding them are expected to return non-null values.
        stmt.bindString(1, value.getDeviceId());
        stmt.bindString(2, value.getRemarkName());
        // Integer getters go through bindLong, which widens the value. A pic_days of 7 is stored
        // as the 64-bit integer 7, and the readers narrow it back with getInt.
        stmt.bindLong(3, value.getPicDays$shared_release());
        // cloud_status comes from an int getter and properties (parameter 5) from a long getter.
        // Both are stored as SQLite integers.
        stmt.bindLong(4, value.getCloudStatusInt$shared_release());
        stmt.bindLong(5, value.getPropertiesLong$shared_release());
        // user_id is bound here as an ordinary column. It is also one of the two keys that the
        // update and delete statements filter on.
        stmt.bindString(6, value.getUserId$shared_release());
        // This is the top-level integer sort. It is the second key in the ORDER BY of
        // getLoginUserAllAsFlow.
        stmt.bindLong(7, value.getSort$shared_release());
        final String _tmp;
        // solutionToString turns the solution object into text for column 8. The readers reverse
        // it with stringToSolution, so both methods must agree on the text format.
        _tmp = __converters.solutionToString(value.getSolution());
        stmt.bindString(8, _tmp);
        final int _tmp_1;
        // relation is stored as an integer, and intToRelation in the readers must map each stored
        // value back to the same relation.
        _tmp_1 = __converters.relationToInt(value.getRelation());
        stmt.bindLong(9, _tmp_1);
        // Each embedded group takes a consecutive block of parameters. Vss uses 10 to 16, from
        // vss_expire_time through vss_access_way.
        final Device.Vss _tmpVss = value.getVss();
        stmt.bindLong(10, _tmpVss.getVssExpireTime());
        stmt.bindLong(11, _tmpVss.getVssRenew());
        stmt.bindLong(12, _tmpVss.getSupport());
        stmt.bindLong(13, _tmpVss.getStorageDuration());
        stmt.bindLong(14, _tmpVss.getType());
        stmt.bindString(15, _tmpVss.getCornerUrl());
        stmt.bindLong(16, _tmpVss.getAccessWay());
        // FourCard fills parameters 17 to 27, the fc_ columns. Its status, renew, support, time
        // and flow values are numbers, while card region, purchase URL and corner URL are text.
        final Device.FourCard _tmpFourCard = value.getFourCard();
        stmt.bindLong(17, _tmpFourCard.getStatus$shared_release());
        stmt.bindLong(18, _tmpFourCard.getFgRenew());
        stmt.bindLong(19, _tmpFourCard.getSupport());
        stmt.bindLong(20, _tmpFourCard.getFgExpireTime());
        stmt.bindLong(21, _tmpFourCard.getTotalFlow());
        stmt.bindLong(22, _tmpFourCard.getSurplusFlow());
        stmt.bindLong(23, _tmpFourCard.getUseFlow());
        stmt.bindString(24, _tmpFourCard.getCardRegion());
        stmt.bindString(25, _tmpFourCard.getPurchaseUrl());
        stmt.bindLong(26, _tmpFourCard.getFactoryId());
        stmt.bindString(27, _tmpFourCard.getCornerUrl());
        // Saas fills parameters 28 to 32. Its saas_last_bind_time at 32 is the first ORDER BY key
        // in getLoginUserAllAsFlow.
        final Device.Saas _tmpSaas = value.getSaas();
        stmt.bindString(28, _tmpSaas.getProductId());
        stmt.bindString(29, _tmpSaas.getProductModel());
        stmt.bindString(30, _tmpSaas.getSn());
        stmt.bindString(31, _tmpSaas.getPermission());
        stmt.bindLong(32, _tmpSaas.getLastBindTime());
        // The Raltara group fills parameters 33 to 36, the gw_ columns: two text values around two
        // long values.
        final Device.Raltara _tmpRaltara = value.getRaltara$shared_release();
        stmt.bindString(33, _tmpRaltara.getSecretKey());
        stmt.bindLong(34, _tmpRaltara.getModifyTime());
        stmt.bindLong(35, _tmpRaltara.getDevConfig());
        stmt.bindString(36, _tmpRaltara.getPermission());
        // Dophigo fills parameters 37 to 43, the dp_ columns. All seven are bound as text,
        // including dp_sort, unlike the integer sort at parameter 7.
        final Device.Dophigo _tmpDophigo = value.getDophigo$shared_release();
        stmt.bindString(37, _tmpDophigo.getPid());
        stmt.bindString(38, _tmpDophigo.getSort());
        stmt.bindString(39, _tmpDophigo.getSubType());
        stmt.bindString(40, _tmpDophigo.getOwnerId());
        stmt.bindString(41, _tmpDophigo.getModel());
        stmt.bindString(42, _tmpDophigo.getFunctionmask());
        stmt.bindString(43, _tmpDophigo.getStandbymode());
        // Ai fills parameters 44 and 45 with two integers.
        final Device.Ai _tmpAi = value.getAi$shared_release();
        stmt.bindLong(44, _tmpAi.getAiInfo());
        stmt.bindLong(45, _tmpAi.getAiSupport());
        // CustCare contributes a single text column, cc_ent_id, at parameter 46.
        final Device.CustCare _tmpCustCare = value.getCustCare$shared_release();
        stmt.bindString(46, _tmpCustCare.getEntId());
        // FreeEvents spans parameters 47 and 48: fe_status as text, and the rev-pro-id list packed
        // into one string by the converter.
        final Device.FreeEvents _tmpFreeEvs = value.getFreeEvs$shared_release();
        stmt.bindString(47, _tmpFreeEvs.getStatus());
        final String _tmp_2;
        // The list is checked before conversion, so stringListToString only ever receives a
        // non-null list. A null list becomes a SQL NULL rather than an encoded empty value.
        if (_tmpFreeEvs.getRevProIds() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = __converters.stringListToString(_tmpFreeEvs.getRevProIds());
        }
        // Parameter 48 is the only one in this binder that can be bound to NULL. The readers test
        // isNull on fe_rev_pro_ids so that a null list comes back as null.
        if (_tmp_2 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_2);
        }
      }
    };
    // The update adapter sets all 48 columns from the Device, then identifies the target row by
    // that Device's user_id and dev_id.
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. update() then skips
        // setTransactionSuccessful, so its whole transaction rolls back. The 48 SET parameters are
        // followed by two WHERE parameters, 50 placeholders in total.
        return "UPDATE OR ABORT `Device` SET `dev_id` = ?,`remark_name` = ?,`pic_days` = ?,`cloud_status` = ?,`properties` = ?,`user_id` = ?,`sort` = ?,`solution` = ?,`relation` = ?,`vss_expire_time` = ?,`vss_renew` = ?,`vss_support` = ?,`vss_storage_duration` = ?,`vss_type` = ?,`vss_corner_url` = ?,`vss_access_way` = ?,`fc_status` = ?,`fc_renew` = ?,`fc_support` = ?,`fc_expire_time` = ?,`fc_total_flow` = ?,`fc_surplus_flow` = ?,`fc_use_flow` = ?,`fc_card_region` = ?,`fc_purchase_url` = ?,`fc_factory_id` = ?,`fc_corner_url` = ?,`saas_product_id` = ?,`saas_product_model` = ?,`saas_sn` = ?,`saas_permission` = ?,`saas_last_bind_time` = ?,`gw_secret_key` = ?,`gw_modify_time` = ?,`gw_dev_config` = ?,`gw_permission` = ?,`dp_pid` = ?,`dp_sort` = ?,`dp_sub_type` = ?,`dp_owner_id` = ?,`dp_model` = ?,`dp_function_mask` = ?,`dp_standby_mode` = ?,`ai_info` = ?,`ai_support` = ?,`cc_ent_id` = ?,`fe_status` = ?,`fe_rev_pro_ids` = ? WHERE `user_id` = ? AND `dev_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Device value) {
        // Parameters 1 to 48 repeat the insert binding exactly, so the SET list must keep the same
        // column order as the INSERT list.
        stmt.bindString(1, value.getDeviceId());
        stmt.bindString(2, value.getRemarkName());
        stmt.bindLong(3, value.getPicDays$shared_release());
        stmt.bindLong(4, value.getCloudStatusInt$shared_release());
        stmt.bindLong(5, value.getPropertiesLong$shared_release());
        stmt.bindString(6, value.getUserId$shared_release());
        stmt.bindLong(7, value.getSort$shared_release());
        final String _tmp;
        _tmp = __converters.solutionToString(value.getSolution());
        stmt.bindString(8, _tmp);
        final int _tmp_1;
        _tmp_1 = __converters.relationToInt(value.getRelation());
        stmt.bindLong(9, _tmp_1);
        final Device.Vss _tmpVss = value.getVss();
        stmt.bindLong(10, _tmpVss.getVssExpireTime());
        stmt.bindLong(11, _tmpVss.getVssRenew());
        stmt.bindLong(12, _tmpVss.getSupport());
        stmt.bindLong(13, _tmpVss.getStorageDuration());
        stmt.bindLong(14, _tmpVss.getType());
        stmt.bindString(15, _tmpVss.getCornerUrl());
        stmt.bindLong(16, _tmpVss.getAccessWay());
        final Device.FourCard _tmpFourCard = value.getFourCard();
        stmt.bindLong(17, _tmpFourCard.getStatus$shared_release());
        stmt.bindLong(18, _tmpFourCard.getFgRenew());
        stmt.bindLong(19, _tmpFourCard.getSupport());
        stmt.bindLong(20, _tmpFourCard.getFgExpireTime());
        stmt.bindLong(21, _tmpFourCard.getTotalFlow());
        stmt.bindLong(22, _tmpFourCard.getSurplusFlow());
        stmt.bindLong(23, _tmpFourCard.getUseFlow());
        stmt.bindString(24, _tmpFourCard.getCardRegion());
        stmt.bindString(25, _tmpFourCard.getPurchaseUrl());
        stmt.bindLong(26, _tmpFourCard.getFactoryId());
        stmt.bindString(27, _tmpFourCard.getCornerUrl());
        final Device.Saas _tmpSaas = value.getSaas();
        stmt.bindString(28, _tmpSaas.getProductId());
        stmt.bindString(29, _tmpSaas.getProductModel());
        stmt.bindString(30, _tmpSaas.getSn());
        stmt.bindString(31, _tmpSaas.getPermission());
        stmt.bindLong(32, _tmpSaas.getLastBindTime());
        final Device.Raltara _tmpRaltara = value.getRaltara$shared_release();
        stmt.bindString(33, _tmpRaltara.getSecretKey());
        stmt.bindLong(34, _tmpRaltara.getModifyTime());
        stmt.bindLong(35, _tmpRaltara.getDevConfig());
        stmt.bindString(36, _tmpRaltara.getPermission());
        final Device.Dophigo _tmpDophigo = value.getDophigo$shared_release();
        stmt.bindString(37, _tmpDophigo.getPid());
        stmt.bindString(38, _tmpDophigo.getSort());
        stmt.bindString(39, _tmpDophigo.getSubType());
        stmt.bindString(40, _tmpDophigo.getOwnerId());
        stmt.bindString(41, _tmpDophigo.getModel());
        stmt.bindString(42, _tmpDophigo.getFunctionmask());
        stmt.bindString(43, _tmpDophigo.getStandbymode());
        final Device.Ai _tmpAi = value.getAi$shared_release();
        stmt.bindLong(44, _tmpAi.getAiInfo());
        stmt.bindLong(45, _tmpAi.getAiSupport());
        final Device.CustCare _tmpCustCare = value.getCustCare$shared_release();
        stmt.bindString(46, _tmpCustCare.getEntId());
        final Device.FreeEvents _tmpFreeEvs = value.getFreeEvs$shared_release();
        stmt.bindString(47, _tmpFreeEvs.getStatus());
        final String _tmp_2;
        if (_tmpFreeEvs.getRevProIds() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = __converters.stringListToString(_tmpFreeEvs.getRevProIds());
        }
        if (_tmp_2 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_2);
        }
        // The WHERE parameters come last: 49 takes user_id and 50 takes dev_id, matching the order
        // in the WHERE clause. Both come from the same Device as the SET values, so the key
        // columns are rewritten with the values they already hold. A Device whose ids match no row
        // updates nothing.
        stmt.bindString(49, value.getUserId$shared_release());
        stmt.bindString(50, value.getDeviceId());
      }
    };
    // Parameter 1 is dev_id and parameter 2 is user_id, the reverse of the update statement's
    // WHERE order. delete() binds them in this order.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Device WHERE dev_id = ? AND user_id = ?";
        return _query;
      }
    };
    // Takes one parameter, the user id. It removes all of that user's devices and leaves other
    // users' rows in place.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Device WHERE user_id = ?";
        return _query;
      }
    };
    // Takes no parameters and removes every row, whatever its user_id.
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Device";
        return _query;
      }
    };
  }

  // Room uses this list to learn which converter instances the database builder must supply. This
  // DAO creates its own Converters, so it needs none.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends until one Device has been written with INSERT OR REPLACE, then resumes the
  // continuation with Unit.
  @Override
  public Object insert(final Device user, final Continuation<? super Unit> continuation) {
    // Passing true runs the callable on Room's transaction dispatcher rather than on the caller's
    // thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Ending this transaction is also when Room's invalidation tracker looks for changed
        // tables. That is what makes getAllAsFlow and getLoginUserAllAsFlow query again after the
        // write.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDevice.insert(user);
          // Success is marked only after the insert has returned. If the insert throws, this line
          // is skipped and endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction sits in a finally block so the transaction is closed on both success
          // and failure, and the connection is not left inside an open transaction.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts a list of Devices with the same INSERT OR REPLACE statement, executing it once per
  // element.
  @Override
  public Object insert(final List<Device> users, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list shares one transaction. If the third of five Devices fails, the first
          // two are rolled back too and the table is left as it was. An empty list commits a
          // transaction with no changes. Two list entries with the same key leave the later one
          // stored, because OR REPLACE overwrites the earlier one.
          __insertionAdapterOfDevice.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites every column of the stored row whose user_id and dev_id match this Device.
  @Override
  public Object update(final Device device, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle executes the UPDATE once and returns the number of affected rows, which is
          // discarded here. Updating a Device that is not in the table completes without error and
          // changes nothing.
          __updateAdapterOfDevice.handle(device);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the single row that matches both devId and userId.
  @Override
  public Object delete(final String devId, final String userId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands back the shared compiled statement when no other call holds it, or a new
        // one otherwise. Parameters are therefore bound after acquiring and before executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // _argIndex follows the placeholder order in the DELETE: 1 for dev_id, then 2 for user_id.
        _stmt.bindString(_argIndex, devId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, userId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of deleted rows, 0 when nothing matched. The
            // count is dropped, so deleting a device that is not stored is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally returns the statement for reuse after both success and
          // failure. The inner finally has already ended the transaction by this point.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  // Delegates to the replaceAll body declared on DeviceDao itself, passing this DAO so that body
  // can call the other methods here.
  @Override
  public Object replaceAll(final List<Device> users, final String userId,
      final Continuation<? super Unit> continuation) {
    // withTransaction keeps one database transaction open across the whole delegated body. The
    // CoroutinesRoom.execute calls made by the methods it invokes join that transaction, so their
    // writes commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DeviceDao.DefaultImpls.replaceAll(DeviceDao_Impl.this, users, userId, __cont), continuation);
  }

  // Removes every Device stored for userId.
  @Override
  public Object deleteAll(final String userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        // userId is the only parameter. An id that owns no rows deletes nothing and still
        // completes normally.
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties the Device table for all users. It follows the same transaction and release pattern as
  // the per-user deleteAll, but has nothing to bind.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Uses the parameterless shared statement, so the compiled DELETE can be reused from call
        // to call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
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
          __preparedStmtOfDeleteAll_1.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspends and returns all Devices whose user_id equals userId. The query has no ORDER BY, so
  // the order is whatever SQLite returns. A user with no devices gets an empty list.
  @Override
  public Object getAll(final String userId, final Continuation<? super List<Device>> continuation) {
    final String _sql = "SELECT * FROM Device WHERE user_id = ?";
    // acquire takes a pooled query object sized for one argument. It is bound here on the calling
    // thread and must be released, which the finally block inside call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // The signal lets a cancelled coroutine interrupt the running SQLite query instead of waiting
    // for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this plain read runs on Room's query executor without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      @NonNull
      public List<Device> call() throws Exception {
        // Passing false for maybeCopy reads the cursor directly instead of copying it into memory
        // first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a name is missing, so renaming a column without updating these strings fails
          // at read time rather than returning wrong data.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_id");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfPicDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_days");
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_status");
          final int _cursorIndexOfPropertiesLong = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "solution");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfVssExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_expire_time");
          final int _cursorIndexOfVssRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_renew");
          final int _cursorIndexOfSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_support");
          final int _cursorIndexOfStorageDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_storage_duration");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_type");
          final int _cursorIndexOfCornerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_corner_url");
          final int _cursorIndexOfAccessWay = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_access_way");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_status");
          final int _cursorIndexOfFgRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_renew");
          final int _cursorIndexOfSupport_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_support");
          final int _cursorIndexOfFgExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_expire_time");
          final int _cursorIndexOfTotalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_total_flow");
          final int _cursorIndexOfSurplusFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_surplus_flow");
          final int _cursorIndexOfUseFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_use_flow");
          final int _cursorIndexOfCardRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_card_region");
          final int _cursorIndexOfPurchaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_purchase_url");
          final int _cursorIndexOfFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_factory_id");
          final int _cursorIndexOfCornerUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_corner_url");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_product_id");
          final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_product_model");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_sn");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_permission");
          final int _cursorIndexOfLastBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_last_bind_time");
          final int _cursorIndexOfSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_secret_key");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_modify_time");
          final int _cursorIndexOfDevConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_dev_config");
          final int _cursorIndexOfPermission_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_permission");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_pid");
          final int _cursorIndexOfSort_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_sort");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_sub_type");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_owner_id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_model");
          final int _cursorIndexOfFunctionmask = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_function_mask");
          final int _cursorIndexOfStandbymode = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_standby_mode");
          final int _cursorIndexOfAiInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_info");
          final int _cursorIndexOfAiSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_support");
          final int _cursorIndexOfEntId = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_ent_id");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fe_status");
          final int _cursorIndexOfRevProIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fe_rev_pro_ids");
          // The list is sized from the row count, so it does not need to grow while it is filled.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            final int _tmpPicDays;
            _tmpPicDays = _cursor.getInt(_cursorIndexOfPicDays);
            final int _tmpCloudStatusInt;
            _tmpCloudStatusInt = _cursor.getInt(_cursorIndexOfCloudStatus);
            final long _tmpPropertiesLong;
            _tmpPropertiesLong = _cursor.getLong(_cursorIndexOfPropertiesLong);
            // Only five columns go through the Device constructor. The remaining values are
            // applied by setters afterwards, so Device must accept them after construction.
            _item = new Device(_tmpDeviceId,_tmpRemarkName,_tmpPicDays,_tmpCloudStatusInt,_tmpPropertiesLong);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId$shared_release(_tmpUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort$shared_release(_tmpSort);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSolution);
            // The solution text becomes an object again through the converter that pairs with
            // solutionToString.
            _item.setSolution(__converters.stringToSolution(_tmp));
            final int _tmpRelation;
            _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
            // The stored integer is turned back into a relation by intToRelation.
            _item.setRelation(__converters.intToRelation(_tmpRelation));
            final Device.Vss _tmpVss;
            final long _tmpVssExpireTime;
            _tmpVssExpireTime = _cursor.getLong(_cursorIndexOfVssExpireTime);
            final int _tmpVssRenew;
            _tmpVssRenew = _cursor.getInt(_cursorIndexOfVssRenew);
            final int _tmpSupport;
            _tmpSupport = _cursor.getInt(_cursorIndexOfSupport);
            final int _tmpStorageDuration;
            _tmpStorageDuration = _cursor.getInt(_cursorIndexOfStorageDuration);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpCornerUrl;
            _tmpCornerUrl = _cursor.getString(_cursorIndexOfCornerUrl);
            final int _tmpAccessWay;
            _tmpAccessWay = _cursor.getInt(_cursorIndexOfAccessWay);
            // Each embedded group is rebuilt as a new object from its own columns and attached
            // with its setter. Vss takes its seven values in the order of columns 10 to 16.
            _tmpVss = new Device.Vss(_tmpVssExpireTime,_tmpVssRenew,_tmpSupport,_tmpStorageDuration,_tmpType,_tmpCornerUrl,_tmpAccessWay);
            _item.setVss(_tmpVss);
            final Device.FourCard _tmpFourCard;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpFgRenew;
            _tmpFgRenew = _cursor.getInt(_cursorIndexOfFgRenew);
            final int _tmpSupport_1;
            _tmpSupport_1 = _cursor.getInt(_cursorIndexOfSupport_1);
            final long _tmpFgExpireTime;
            _tmpFgExpireTime = _cursor.getLong(_cursorIndexOfFgExpireTime);
            final long _tmpTotalFlow;
            _tmpTotalFlow = _cursor.getLong(_cursorIndexOfTotalFlow);
            final long _tmpSurplusFlow;
            _tmpSurplusFlow = _cursor.getLong(_cursorIndexOfSurplusFlow);
            final long _tmpUseFlow;
            _tmpUseFlow = _cursor.getLong(_cursorIndexOfUseFlow);
            final String _tmpCardRegion;
            _tmpCardRegion = _cursor.getString(_cursorIndexOfCardRegion);
            final String _tmpPurchaseUrl;
            _tmpPurchaseUrl = _cursor.getString(_cursorIndexOfPurchaseUrl);
            final int _tmpFactoryId;
            _tmpFactoryId = _cursor.getInt(_cursorIndexOfFactoryId);
            final String _tmpCornerUrl_1;
            _tmpCornerUrl_1 = _cursor.getString(_cursorIndexOfCornerUrl_1);
            // FourCard takes eleven values: longs for the expire time and the three flow figures,
            // ints for the other numbers, and text for region and URLs.
            _tmpFourCard = new Device.FourCard(_tmpStatus,_tmpFgRenew,_tmpSupport_1,_tmpFgExpireTime,_tmpTotalFlow,_tmpSurplusFlow,_tmpUseFlow,_tmpCardRegion,_tmpPurchaseUrl,_tmpFactoryId,_tmpCornerUrl_1);
            _item.setFourCard(_tmpFourCard);
            final Device.Saas _tmpSaas;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpProductModel;
            _tmpProductModel = _cursor.getString(_cursorIndexOfProductModel);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final String _tmpPermission;
            _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            final long _tmpLastBindTime;
            _tmpLastBindTime = _cursor.getLong(_cursorIndexOfLastBindTime);
            // Saas is rebuilt from four text columns followed by the long last-bind time.
            _tmpSaas = new Device.Saas(_tmpProductId,_tmpProductModel,_tmpSn,_tmpPermission,_tmpLastBindTime);
            _item.setSaas(_tmpSaas);
            final Device.Raltara _tmpRaltara;
            final String _tmpSecretKey;
            _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final long _tmpDevConfig;
            _tmpDevConfig = _cursor.getLong(_cursorIndexOfDevConfig);
            final String _tmpPermission_1;
            _tmpPermission_1 = _cursor.getString(_cursorIndexOfPermission_1);
            _tmpRaltara = new Device.Raltara(_tmpSecretKey,_tmpModifyTime,_tmpDevConfig,_tmpPermission_1);
            _item.setRaltara$shared_release(_tmpRaltara);
            final Device.Dophigo _tmpDophigo;
            final String _tmpPid;
            _tmpPid = _cursor.getString(_cursorIndexOfPid);
            final String _tmpSort_1;
            // dp_sort is read with getString to match how it was bound, while the top-level sort
            // above uses getInt.
            _tmpSort_1 = _cursor.getString(_cursorIndexOfSort_1);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpFunctionmask;
            _tmpFunctionmask = _cursor.getString(_cursorIndexOfFunctionmask);
            final String _tmpStandbymode;
            _tmpStandbymode = _cursor.getString(_cursorIndexOfStandbymode);
            _tmpDophigo = new Device.Dophigo(_tmpPid,_tmpSort_1,_tmpSubType,_tmpOwnerId,_tmpModel,_tmpFunctionmask,_tmpStandbymode);
            _item.setDophigo$shared_release(_tmpDophigo);
            final Device.Ai _tmpAi;
            final int _tmpAiInfo;
            _tmpAiInfo = _cursor.getInt(_cursorIndexOfAiInfo);
            final int _tmpAiSupport;
            _tmpAiSupport = _cursor.getInt(_cursorIndexOfAiSupport);
            _tmpAi = new Device.Ai(_tmpAiInfo,_tmpAiSupport);
            _item.setAi$shared_release(_tmpAi);
            final Device.CustCare _tmpCustCare;
            final String _tmpEntId;
            _tmpEntId = _cursor.getString(_cursorIndexOfEntId);
            _tmpCustCare = new Device.CustCare(_tmpEntId);
            _item.setCustCare$shared_release(_tmpCustCare);
            final Device.FreeEvents _tmpFreeEvs;
            final String _tmpStatus_1;
            _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            final List<String> _tmpRevProIds;
            final String _tmp_1;
            // isNull is checked first, so a NULL column yields a null list instead of passing null
            // text to stringToStringList.
            if (_cursor.isNull(_cursorIndexOfRevProIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRevProIds);
            }
            if (_tmp_1 == null) {
              _tmpRevProIds = null;
            } else {
              _tmpRevProIds = __converters.stringToStringList(_tmp_1);
            }
            _tmpFreeEvs = new Device.FreeEvents(_tmpStatus_1,_tmpRevProIds);
            _item.setFreeEvs$shared_release(_tmpFreeEvs);
            _result.add(_item);
          }
          // The rows are returned in cursor order.
          return _result;
        } finally {
          // The finally block closes the cursor and returns the pooled query on success, on
          // failure and when cancellation aborts the read.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns how many Devices userId owns, as a boxed Integer.
  @Override
  public Object count(final String userId,
      final Continuation<? super Integer> continuation) {
    // COUNT(*) produces one row even when no rows match, and its value is then 0.
    final String _sql = "SELECT COUNT(*) as count FROM Device WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // The signal is created before the coroutine starts, so CoroutinesRoom can cancel it if the
    // caller is cancelled mid-query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // An aggregate row is expected to be present. If the cursor is empty anyway, the else
          // branch still yields 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // The value is read by position 0 because the SELECT returns a single column.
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
    }, continuation);
  }

  // Returns one user's Devices whose dev_id appears in devIds, as a list in cursor order. Ids with
  // no row are simply absent, and an id repeated in devIds still yields its row only once.
  @Override
  public Object load(final List<String> devIds, final String userId,
      final Continuation<? super List<Device>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at run time because its length depends on devIds. For three ids the
    // finished SQL is "SELECT * FROM Device WHERE dev_id in (?,?,?) AND user_id = ?".
    _stringBuilder.append("SELECT * FROM Device WHERE dev_id in (");
    final int _inputSize = devIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND user_id = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One parameter is needed per id plus one for the user, so three ids need four arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ids take parameters 1 to n in list order.
    for (String _item : devIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The user id goes after the last id. With three ids that is index 4; with an empty list it is
    // index 1, and the IN list has no placeholders.
    _argIndex = 1 + _inputSize;
    _statement.bindString(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Device>>() {
      @Override
      @NonNull
      public List<Device> call() throws Exception {
        // Cursor handling is the same as in getAll: cancellable, read directly, then closed and
        // released in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_id");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfPicDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_days");
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_status");
          final int _cursorIndexOfPropertiesLong = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "solution");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfVssExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_expire_time");
          final int _cursorIndexOfVssRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_renew");
          final int _cursorIndexOfSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_support");
          final int _cursorIndexOfStorageDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_storage_duration");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_type");
          final int _cursorIndexOfCornerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_corner_url");
          final int _cursorIndexOfAccessWay = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_access_way");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_status");
          final int _cursorIndexOfFgRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_renew");
          final int _cursorIndexOfSupport_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_support");
          final int _cursorIndexOfFgExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_expire_time");
          final int _cursorIndexOfTotalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_total_flow");
          final int _cursorIndexOfSurplusFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_surplus_flow");
          final int _cursorIndexOfUseFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_use_flow");
          final int _cursorIndexOfCardRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_card_region");
          final int _cursorIndexOfPurchaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_purchase_url");
          final int _cursorIndexOfFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_factory_id");
          final int _cursorIndexOfCornerUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_corner_url");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_product_id");
          final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_product_model");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_sn");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_permission");
          final int _cursorIndexOfLastBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_last_bind_time");
          final int _cursorIndexOfSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_secret_key");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_modify_time");
          final int _cursorIndexOfDevConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_dev_config");
          final int _cursorIndexOfPermission_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_permission");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_pid");
          final int _cursorIndexOfSort_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_sort");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_sub_type");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_owner_id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_model");
          final int _cursorIndexOfFunctionmask = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_function_mask");
          final int _cursorIndexOfStandbymode = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_standby_mode");
          final int _cursorIndexOfAiInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_info");
          final int _cursorIndexOfAiSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_support");
          final int _cursorIndexOfEntId = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_ent_id");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fe_status");
          final int _cursorIndexOfRevProIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fe_rev_pro_ids");
          // This row mapping repeats the one in getAll. A change to the Device columns has to be
          // mirrored here, in getAll, in loadMapped and in both Flow readers.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item_1;
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            final int _tmpPicDays;
            _tmpPicDays = _cursor.getInt(_cursorIndexOfPicDays);
            final int _tmpCloudStatusInt;
            _tmpCloudStatusInt = _cursor.getInt(_cursorIndexOfCloudStatus);
            final long _tmpPropertiesLong;
            _tmpPropertiesLong = _cursor.getLong(_cursorIndexOfPropertiesLong);
            _item_1 = new Device(_tmpDeviceId,_tmpRemarkName,_tmpPicDays,_tmpCloudStatusInt,_tmpPropertiesLong);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item_1.setUserId$shared_release(_tmpUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item_1.setSort$shared_release(_tmpSort);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSolution);
            _item_1.setSolution(__converters.stringToSolution(_tmp));
            final int _tmpRelation;
            _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
            _item_1.setRelation(__converters.intToRelation(_tmpRelation));
            final Device.Vss _tmpVss;
            final long _tmpVssExpireTime;
            _tmpVssExpireTime = _cursor.getLong(_cursorIndexOfVssExpireTime);
            final int _tmpVssRenew;
            _tmpVssRenew = _cursor.getInt(_cursorIndexOfVssRenew);
            final int _tmpSupport;
            _tmpSupport = _cursor.getInt(_cursorIndexOfSupport);
            final int _tmpStorageDuration;
            _tmpStorageDuration = _cursor.getInt(_cursorIndexOfStorageDuration);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpCornerUrl;
            _tmpCornerUrl = _cursor.getString(_cursorIndexOfCornerUrl);
            final int _tmpAccessWay;
            _tmpAccessWay = _cursor.getInt(_cursorIndexOfAccessWay);
            _tmpVss = new Device.Vss(_tmpVssExpireTime,_tmpVssRenew,_tmpSupport,_tmpStorageDuration,_tmpType,_tmpCornerUrl,_tmpAccessWay);
            _item_1.setVss(_tmpVss);
            final Device.FourCard _tmpFourCard;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpFgRenew;
            _tmpFgRenew = _cursor.getInt(_cursorIndexOfFgRenew);
            final int _tmpSupport_1;
            _tmpSupport_1 = _cursor.getInt(_cursorIndexOfSupport_1);
            final long _tmpFgExpireTime;
            _tmpFgExpireTime = _cursor.getLong(_cursorIndexOfFgExpireTime);
            final long _tmpTotalFlow;
            _tmpTotalFlow = _cursor.getLong(_cursorIndexOfTotalFlow);
            final long _tmpSurplusFlow;
            _tmpSurplusFlow = _cursor.getLong(_cursorIndexOfSurplusFlow);
            final long _tmpUseFlow;
            _tmpUseFlow = _cursor.getLong(_cursorIndexOfUseFlow);
            final String _tmpCardRegion;
            _tmpCardRegion = _cursor.getString(_cursorIndexOfCardRegion);
            final String _tmpPurchaseUrl;
            _tmpPurchaseUrl = _cursor.getString(_cursorIndexOfPurchaseUrl);
            final int _tmpFactoryId;
            _tmpFactoryId = _cursor.getInt(_cursorIndexOfFactoryId);
            final String _tmpCornerUrl_1;
            _tmpCornerUrl_1 = _cursor.getString(_cursorIndexOfCornerUrl_1);
            _tmpFourCard = new Device.FourCard(_tmpStatus,_tmpFgRenew,_tmpSupport_1,_tmpFgExpireTime,_tmpTotalFlow,_tmpSurplusFlow,_tmpUseFlow,_tmpCardRegion,_tmpPurchaseUrl,_tmpFactoryId,_tmpCornerUrl_1);
            _item_1.setFourCard(_tmpFourCard);
            final Device.Saas _tmpSaas;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpProductModel;
            _tmpProductModel = _cursor.getString(_cursorIndexOfProductModel);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final String _tmpPermission;
            _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            final long _tmpLastBindTime;
            _tmpLastBindTime = _cursor.getLong(_cursorIndexOfLastBindTime);
            _tmpSaas = new Device.Saas(_tmpProductId,_tmpProductModel,_tmpSn,_tmpPermission,_tmpLastBindTime);
            _item_1.setSaas(_tmpSaas);
            final Device.Raltara _tmpRaltara;
            final String _tmpSecretKey;
            _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final long _tmpDevConfig;
            _tmpDevConfig = _cursor.getLong(_cursorIndexOfDevConfig);
            final String _tmpPermission_1;
            _tmpPermission_1 = _cursor.getString(_cursorIndexOfPermission_1);
            _tmpRaltara = new Device.Raltara(_tmpSecretKey,_tmpModifyTime,_tmpDevConfig,_tmpPermission_1);
            _item_1.setRaltara$shared_release(_tmpRaltara);
            final Device.Dophigo _tmpDophigo;
            final String _tmpPid;
            _tmpPid = _cursor.getString(_cursorIndexOfPid);
            final String _tmpSort_1;
            _tmpSort_1 = _cursor.getString(_cursorIndexOfSort_1);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpFunctionmask;
            _tmpFunctionmask = _cursor.getString(_cursorIndexOfFunctionmask);
            final String _tmpStandbymode;
            _tmpStandbymode = _cursor.getString(_cursorIndexOfStandbymode);
            _tmpDophigo = new Device.Dophigo(_tmpPid,_tmpSort_1,_tmpSubType,_tmpOwnerId,_tmpModel,_tmpFunctionmask,_tmpStandbymode);
            _item_1.setDophigo$shared_release(_tmpDophigo);
            final Device.Ai _tmpAi;
            final int _tmpAiInfo;
            _tmpAiInfo = _cursor.getInt(_cursorIndexOfAiInfo);
            final int _tmpAiSupport;
            _tmpAiSupport = _cursor.getInt(_cursorIndexOfAiSupport);
            _tmpAi = new Device.Ai(_tmpAiInfo,_tmpAiSupport);
            _item_1.setAi$shared_release(_tmpAi);
            final Device.CustCare _tmpCustCare;
            final String _tmpEntId;
            _tmpEntId = _cursor.getString(_cursorIndexOfEntId);
            _tmpCustCare = new Device.CustCare(_tmpEntId);
            _item_1.setCustCare$shared_release(_tmpCustCare);
            final Device.FreeEvents _tmpFreeEvs;
            final String _tmpStatus_1;
            _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            final List<String> _tmpRevProIds;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRevProIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRevProIds);
            }
            if (_tmp_1 == null) {
              _tmpRevProIds = null;
            } else {
              _tmpRevProIds = __converters.stringToStringList(_tmp_1);
            }
            _tmpFreeEvs = new Device.FreeEvents(_tmpStatus_1,_tmpRevProIds);
            _item_1.setFreeEvs$shared_release(_tmpFreeEvs);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the same query as load but returns a map from dev_id to Device, with entries in cursor
  // order.
  @Override
  public Object loadMapped(final List<String> devIds, final String userId,
      final Continuation<? super Map<String, Device>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Device WHERE dev_id in (");
    final int _inputSize = devIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND user_id = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : devIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindString(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Map<String, Device>>() {
      @Override
      @NonNull
      public Map<String, Device> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // This index is used only for the map key. The same dev_id column is looked up again
          // below to build the Device itself.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_id");
          final int _cursorIndexOfItem1DeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_id");
          final int _cursorIndexOfItem1RemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfItem1PicDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_days");
          final int _cursorIndexOfItem1CloudStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_status");
          final int _cursorIndexOfItem1PropertiesLong = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfItem1UserId$shared_release = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfItem1Sort$shared_release = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfItem1Solution = CursorUtil.getColumnIndexOrThrow(_cursor, "solution");
          final int _cursorIndexOfItem1Relation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfItem1Vss = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_expire_time");
          final int _cursorIndexOfItem1VssRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_renew");
          final int _cursorIndexOfItem1VssSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_support");
          final int _cursorIndexOfItem1StorageDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_storage_duration");
          final int _cursorIndexOfItem1VssType = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_type");
          final int _cursorIndexOfItem1CornerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_corner_url");
          final int _cursorIndexOfItem1VssAccessWay = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_access_way");
          final int _cursorIndexOfItem1Status = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_status");
          final int _cursorIndexOfItem1FgRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_renew");
          final int _cursorIndexOfItem1Support = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_support");
          final int _cursorIndexOfItem1FgExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_expire_time");
          final int _cursorIndexOfItem1TotalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_total_flow");
          final int _cursorIndexOfItem1SurplusFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_surplus_flow");
          final int _cursorIndexOfItem1UseFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_use_flow");
          final int _cursorIndexOfItem1CardRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_card_region");
          final int _cursorIndexOfItem1PurchaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_purchase_url");
          final int _cursorIndexOfItem1FactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_factory_id");
          final int _cursorIndexOfItem1FcCornerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_corner_url");
          final int _cursorIndexOfItem1ProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_product_id");
          final int _cursorIndexOfItem1ProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_product_model");
          final int _cursorIndexOfItem1Sn = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_sn");
          final int _cursorIndexOfItem1Permission = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_permission");
          final int _cursorIndexOfItem1LastBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_last_bind_time");
          final int _cursorIndexOfItem1SecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_secret_key");
          final int _cursorIndexOfItem1ModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_modify_time");
          final int _cursorIndexOfItem1DevConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_dev_config");
          final int _cursorIndexOfItem1Permission_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_permission");
          final int _cursorIndexOfItem1Pid = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_pid");
          final int _cursorIndexOfItem1Sort = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_sort");
          final int _cursorIndexOfItem1SubType = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_sub_type");
          final int _cursorIndexOfItem1OwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_owner_id");
          final int _cursorIndexOfItem1Model = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_model");
          final int _cursorIndexOfItem1Functionmask = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_function_mask");
          final int _cursorIndexOfItem1Standbymode = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_standby_mode");
          final int _cursorIndexOfItem1AiInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_info");
          final int _cursorIndexOfItem1AiSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_support");
          final int _cursorIndexOfItem1EntId = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_ent_id");
          final int _cursorIndexOfItem1Status_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fe_status");
          final int _cursorIndexOfItem1RevProIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fe_rev_pro_ids");
          // LinkedHashMap keeps the entries in the order the rows came back from the cursor.
          final Map<String, Device> _result = new LinkedHashMap<String, Device>();
          while (_cursor.moveToNext()) {
            final String _key;
            // The key is read before the null test so that both branches can use it.
            _key = _cursor.getString(_cursorIndexOfDeviceId);
            final Device _tmpItem1;
            // A Device is built unless all 48 columns are NULL; one non-null column is enough. For
            // rows this query returns, dev_id matched the IN list and user_id equals the bound id,
            // so neither is NULL and this branch is taken.
            if (!(_cursor.isNull(_cursorIndexOfItem1DeviceId) && _cursor.isNull(_cursorIndexOfItem1RemarkName) && _cursor.isNull(_cursorIndexOfItem1PicDays) && _cursor.isNull(_cursorIndexOfItem1CloudStatusInt) && _cursor.isNull(_cursorIndexOfItem1PropertiesLong) && _cursor.isNull(_cursorIndexOfItem1UserId$shared_release) && _cursor.isNull(_cursorIndexOfItem1Sort$shared_release) && _cursor.isNull(_cursorIndexOfItem1Solution) && _cursor.isNull(_cursorIndexOfItem1Relation) && _cursor.isNull(_cursorIndexOfItem1Vss) && _cursor.isNull(_cursorIndexOfItem1VssRenew) && _cursor.isNull(_cursorIndexOfItem1VssSupport) && _cursor.isNull(_cursorIndexOfItem1StorageDuration) && _cursor.isNull(_cursorIndexOfItem1VssType) && _cursor.isNull(_cursorIndexOfItem1CornerUrl) && _cursor.isNull(_cursorIndexOfItem1VssAccessWay) && _cursor.isNull(_cursorIndexOfItem1Status) && _cursor.isNull(_cursorIndexOfItem1FgRenew) && _cursor.isNull(_cursorIndexOfItem1Support) && _cursor.isNull(_cursorIndexOfItem1FgExpireTime) && _cursor.isNull(_cursorIndexOfItem1TotalFlow) && _cursor.isNull(_cursorIndexOfItem1SurplusFlow) && _cursor.isNull(_cursorIndexOfItem1UseFlow) && _cursor.isNull(_cursorIndexOfItem1CardRegion) && _cursor.isNull(_cursorIndexOfItem1PurchaseUrl) && _cursor.isNull(_cursorIndexOfItem1FactoryId) && _cursor.isNull(_cursorIndexOfItem1FcCornerUrl) && _cursor.isNull(_cursorIndexOfItem1ProductId) && _cursor.isNull(_cursorIndexOfItem1ProductModel) && _cursor.isNull(_cursorIndexOfItem1Sn) && _cursor.isNull(_cursorIndexOfItem1Permission) && _cursor.isNull(_cursorIndexOfItem1LastBindTime) && _cursor.isNull(_cursorIndexOfItem1SecretKey) && _cursor.isNull(_cursorIndexOfItem1ModifyTime) && _cursor.isNull(_cursorIndexOfItem1DevConfig) && _cursor.isNull(_cursorIndexOfItem1Permission_1) && _cursor.isNull(_cursorIndexOfItem1Pid) && _cursor.isNull(_cursorIndexOfItem1Sort) && _cursor.isNull(_cursorIndexOfItem1SubType) && _cursor.isNull(_cursorIndexOfItem1OwnerId) && _cursor.isNull(_cursorIndexOfItem1Model) && _cursor.isNull(_cursorIndexOfItem1Functionmask) && _cursor.isNull(_cursorIndexOfItem1Standbymode) && _cursor.isNull(_cursorIndexOfItem1AiInfo) && _cursor.isNull(_cursorIndexOfItem1AiSupport) && _cursor.isNull(_cursorIndexOfItem1EntId) && _cursor.isNull(_cursorIndexOfItem1Status_1) && _cursor.isNull(_cursorIndexOfItem1RevProIds))) {
              final Device _item_1;
              final String _tmpDeviceId;
              _tmpDeviceId = _cursor.getString(_cursorIndexOfItem1DeviceId);
              final String _tmpRemarkName;
              _tmpRemarkName = _cursor.getString(_cursorIndexOfItem1RemarkName);
              final int _tmpPicDays;
              _tmpPicDays = _cursor.getInt(_cursorIndexOfItem1PicDays);
              final int _tmpCloudStatusInt;
              _tmpCloudStatusInt = _cursor.getInt(_cursorIndexOfItem1CloudStatusInt);
              final long _tmpPropertiesLong;
              _tmpPropertiesLong = _cursor.getLong(_cursorIndexOfItem1PropertiesLong);
              _item_1 = new Device(_tmpDeviceId,_tmpRemarkName,_tmpPicDays,_tmpCloudStatusInt,_tmpPropertiesLong);
              final String _tmpUserId$shared_release;
              _tmpUserId$shared_release = _cursor.getString(_cursorIndexOfItem1UserId$shared_release);
              _item_1.setUserId$shared_release(_tmpUserId$shared_release);
              final int _tmpSort$shared_release;
              _tmpSort$shared_release = _cursor.getInt(_cursorIndexOfItem1Sort$shared_release);
              _item_1.setSort$shared_release(_tmpSort$shared_release);
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfItem1Solution);
              _item_1.setSolution(__converters.stringToSolution(_tmp));
              final int _tmpRelation;
              _tmpRelation = _cursor.getInt(_cursorIndexOfItem1Relation);
              _item_1.setRelation(__converters.intToRelation(_tmpRelation));
              final Device.Vss _tmpVss;
              final long _tmpVssExpireTime;
              _tmpVssExpireTime = _cursor.getLong(_cursorIndexOfItem1Vss);
              final int _tmpVssRenew;
              _tmpVssRenew = _cursor.getInt(_cursorIndexOfItem1VssRenew);
              final int _tmpSupport;
              _tmpSupport = _cursor.getInt(_cursorIndexOfItem1VssSupport);
              final int _tmpStorageDuration;
              _tmpStorageDuration = _cursor.getInt(_cursorIndexOfItem1StorageDuration);
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfItem1VssType);
              final String _tmpCornerUrl;
              _tmpCornerUrl = _cursor.getString(_cursorIndexOfItem1CornerUrl);
              final int _tmpAccessWay;
              _tmpAccessWay = _cursor.getInt(_cursorIndexOfItem1VssAccessWay);
              _tmpVss = new Device.Vss(_tmpVssExpireTime,_tmpVssRenew,_tmpSupport,_tmpStorageDuration,_tmpType,_tmpCornerUrl,_tmpAccessWay);
              _item_1.setVss(_tmpVss);
              final Device.FourCard _tmpFourCard;
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfItem1Status);
              final int _tmpFgRenew;
              _tmpFgRenew = _cursor.getInt(_cursorIndexOfItem1FgRenew);
              final int _tmpSupport_1;
              _tmpSupport_1 = _cursor.getInt(_cursorIndexOfItem1Support);
              final long _tmpFgExpireTime;
              _tmpFgExpireTime = _cursor.getLong(_cursorIndexOfItem1FgExpireTime);
              final long _tmpTotalFlow;
              _tmpTotalFlow = _cursor.getLong(_cursorIndexOfItem1TotalFlow);
              final long _tmpSurplusFlow;
              _tmpSurplusFlow = _cursor.getLong(_cursorIndexOfItem1SurplusFlow);
              final long _tmpUseFlow;
              _tmpUseFlow = _cursor.getLong(_cursorIndexOfItem1UseFlow);
              final String _tmpCardRegion;
              _tmpCardRegion = _cursor.getString(_cursorIndexOfItem1CardRegion);
              final String _tmpPurchaseUrl;
              _tmpPurchaseUrl = _cursor.getString(_cursorIndexOfItem1PurchaseUrl);
              final int _tmpFactoryId;
              _tmpFactoryId = _cursor.getInt(_cursorIndexOfItem1FactoryId);
              final String _tmpCornerUrl_1;
              _tmpCornerUrl_1 = _cursor.getString(_cursorIndexOfItem1FcCornerUrl);
              _tmpFourCard = new Device.FourCard(_tmpStatus,_tmpFgRenew,_tmpSupport_1,_tmpFgExpireTime,_tmpTotalFlow,_tmpSurplusFlow,_tmpUseFlow,_tmpCardRegion,_tmpPurchaseUrl,_tmpFactoryId,_tmpCornerUrl_1);
              _item_1.setFourCard(_tmpFourCard);
              final Device.Saas _tmpSaas;
              final String _tmpProductId;
              _tmpProductId = _cursor.getString(_cursorIndexOfItem1ProductId);
              final String _tmpProductModel;
              _tmpProductModel = _cursor.getString(_cursorIndexOfItem1ProductModel);
              final String _tmpSn;
              _tmpSn = _cursor.getString(_cursorIndexOfItem1Sn);
              final String _tmpPermission;
              _tmpPermission = _cursor.getString(_cursorIndexOfItem1Permission);
              final long _tmpLastBindTime;
              _tmpLastBindTime = _cursor.getLong(_cursorIndexOfItem1LastBindTime);
              _tmpSaas = new Device.Saas(_tmpProductId,_tmpProductModel,_tmpSn,_tmpPermission,_tmpLastBindTime);
              _item_1.setSaas(_tmpSaas);
              final Device.Raltara _tmpRaltara;
              final String _tmpSecretKey;
              _tmpSecretKey = _cursor.getString(_cursorIndexOfItem1SecretKey);
              final long _tmpModifyTime;
              _tmpModifyTime = _cursor.getLong(_cursorIndexOfItem1ModifyTime);
              final long _tmpDevConfig;
              _tmpDevConfig = _cursor.getLong(_cursorIndexOfItem1DevConfig);
              final String _tmpPermission_1;
              _tmpPermission_1 = _cursor.getString(_cursorIndexOfItem1Permission_1);
              _tmpRaltara = new Device.Raltara(_tmpSecretKey,_tmpModifyTime,_tmpDevConfig,_tmpPermission_1);
              _item_1.setRaltara$shared_release(_tmpRaltara);
              final Device.Dophigo _tmpDophigo;
              final String _tmpPid;
              _tmpPid = _cursor.getString(_cursorIndexOfItem1Pid);
              final String _tmpSort;
              _tmpSort = _cursor.getString(_cursorIndexOfItem1Sort);
              final String _tmpSubType;
              _tmpSubType = _cursor.getString(_cursorIndexOfItem1SubType);
              final String _tmpOwnerId;
              _tmpOwnerId = _cursor.getString(_cursorIndexOfItem1OwnerId);
              final String _tmpModel;
              _tmpModel = _cursor.getString(_cursorIndexOfItem1Model);
              final String _tmpFunctionmask;
              _tmpFunctionmask = _cursor.getString(_cursorIndexOfItem1Functionmask);
              final String _tmpStandbymode;
              _tmpStandbymode = _cursor.getString(_cursorIndexOfItem1Standbymode);
              _tmpDophigo = new Device.Dophigo(_tmpPid,_tmpSort,_tmpSubType,_tmpOwnerId,_tmpModel,_tmpFunctionmask,_tmpStandbymode);
              _item_1.setDophigo$shared_release(_tmpDophigo);
              final Device.Ai _tmpAi;
              final int _tmpAiInfo;
              _tmpAiInfo = _cursor.getInt(_cursorIndexOfItem1AiInfo);
              final int _tmpAiSupport;
              _tmpAiSupport = _cursor.getInt(_cursorIndexOfItem1AiSupport);
              _tmpAi = new Device.Ai(_tmpAiInfo,_tmpAiSupport);
              _item_1.setAi$shared_release(_tmpAi);
              final Device.CustCare _tmpCustCare;
              final String _tmpEntId;
              _tmpEntId = _cursor.getString(_cursorIndexOfItem1EntId);
              _tmpCustCare = new Device.CustCare(_tmpEntId);
              _item_1.setCustCare$shared_release(_tmpCustCare);
              final Device.FreeEvents _tmpFreeEvs;
              final String _tmpStatus_1;
              _tmpStatus_1 = _cursor.getString(_cursorIndexOfItem1Status_1);
              final List<String> _tmpRevProIds;
              final String _tmp_1;
              // fe_rev_pro_ids is the only column whose NULL reaches the Device as a null value.
              // The converter sees only non-null text.
              if (_cursor.isNull(_cursorIndexOfItem1RevProIds)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfItem1RevProIds);
              }
              if (_tmp_1 == null) {
                _tmpRevProIds = null;
              } else {
                _tmpRevProIds = __converters.stringToStringList(_tmp_1);
              }
              _tmpFreeEvs = new Device.FreeEvents(_tmpStatus_1,_tmpRevProIds);
              _item_1.setFreeEvs$shared_release(_tmpFreeEvs);
              // The built Device is kept in a local so the map insertion below can run after the
              // if/else.
              _tmpItem1 = _item_1;
            } else {
              // A row with every column null maps its key to null unconditionally
              _result.put(_key, null);
              // continue skips the containsKey check below, so an all-NULL row replaces whatever
              // an earlier row stored under the same key.
              continue;
            }
            // For a repeated key, the first Device stays. If two rows share dev_id "a", the second
            // is built and then dropped because the map already holds "a".
            if (!_result.containsKey(_key)) {
              _result.put(_key, _tmpItem1);
            }
          }
          // The map is empty when none of the ids match.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow that emits the user's full device list when collected, and again each time the
  // Device table changes.
  @Override
  public Flow<List<Device>> getAllAsFlow(final String userId) {
    final String _sql = "SELECT * FROM Device WHERE user_id = ?";
    // Unlike the suspend reads, this query object is acquired and bound once and then reused for
    // every emission. That is why it cannot be released after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // The table array names what to watch, so any committed write to Device triggers a new query,
    // including the inserts, updates and deletes in this class. false means each read is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Device"}, new Callable<List<Device>>() {
      @Override
      @NonNull
      public List<Device> call() throws Exception {
        // No cancellation signal is passed, so stopping work here depends on cancelling the Flow's
        // collector.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_id");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfPicDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_days");
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_status");
          final int _cursorIndexOfPropertiesLong = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "solution");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfVssExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_expire_time");
          final int _cursorIndexOfVssRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_renew");
          final int _cursorIndexOfSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_support");
          final int _cursorIndexOfStorageDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_storage_duration");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_type");
          final int _cursorIndexOfCornerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_corner_url");
          final int _cursorIndexOfAccessWay = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_access_way");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_status");
          final int _cursorIndexOfFgRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_renew");
          final int _cursorIndexOfSupport_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_support");
          final int _cursorIndexOfFgExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_expire_time");
          final int _cursorIndexOfTotalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_total_flow");
          final int _cursorIndexOfSurplusFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_surplus_flow");
          final int _cursorIndexOfUseFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_use_flow");
          final int _cursorIndexOfCardRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_card_region");
          final int _cursorIndexOfPurchaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_purchase_url");
          final int _cursorIndexOfFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_factory_id");
          final int _cursorIndexOfCornerUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_corner_url");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_product_id");
          final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_product_model");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_sn");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_permission");
          final int _cursorIndexOfLastBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_last_bind_time");
          final int _cursorIndexOfSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_secret_key");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_modify_time");
          final int _cursorIndexOfDevConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_dev_config");
          final int _cursorIndexOfPermission_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_permission");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_pid");
          final int _cursorIndexOfSort_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_sort");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_sub_type");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_owner_id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_model");
          final int _cursorIndexOfFunctionmask = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_function_mask");
          final int _cursorIndexOfStandbymode = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_standby_mode");
          final int _cursorIndexOfAiInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_info");
          final int _cursorIndexOfAiSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_support");
          final int _cursorIndexOfEntId = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_ent_id");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fe_status");
          final int _cursorIndexOfRevProIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fe_rev_pro_ids");
          // Each emission builds a new list from a new cursor, so a collector receives a fresh
          // snapshot rather than an earlier list changed in place.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            final int _tmpPicDays;
            _tmpPicDays = _cursor.getInt(_cursorIndexOfPicDays);
            final int _tmpCloudStatusInt;
            _tmpCloudStatusInt = _cursor.getInt(_cursorIndexOfCloudStatus);
            final long _tmpPropertiesLong;
            _tmpPropertiesLong = _cursor.getLong(_cursorIndexOfPropertiesLong);
            _item = new Device(_tmpDeviceId,_tmpRemarkName,_tmpPicDays,_tmpCloudStatusInt,_tmpPropertiesLong);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId$shared_release(_tmpUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort$shared_release(_tmpSort);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSolution);
            _item.setSolution(__converters.stringToSolution(_tmp));
            final int _tmpRelation;
            _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
            _item.setRelation(__converters.intToRelation(_tmpRelation));
            final Device.Vss _tmpVss;
            final long _tmpVssExpireTime;
            _tmpVssExpireTime = _cursor.getLong(_cursorIndexOfVssExpireTime);
            final int _tmpVssRenew;
            _tmpVssRenew = _cursor.getInt(_cursorIndexOfVssRenew);
            final int _tmpSupport;
            _tmpSupport = _cursor.getInt(_cursorIndexOfSupport);
            final int _tmpStorageDuration;
            _tmpStorageDuration = _cursor.getInt(_cursorIndexOfStorageDuration);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpCornerUrl;
            _tmpCornerUrl = _cursor.getString(_cursorIndexOfCornerUrl);
            final int _tmpAccessWay;
            _tmpAccessWay = _cursor.getInt(_cursorIndexOfAccessWay);
            _tmpVss = new Device.Vss(_tmpVssExpireTime,_tmpVssRenew,_tmpSupport,_tmpStorageDuration,_tmpType,_tmpCornerUrl,_tmpAccessWay);
            _item.setVss(_tmpVss);
            final Device.FourCard _tmpFourCard;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpFgRenew;
            _tmpFgRenew = _cursor.getInt(_cursorIndexOfFgRenew);
            final int _tmpSupport_1;
            _tmpSupport_1 = _cursor.getInt(_cursorIndexOfSupport_1);
            final long _tmpFgExpireTime;
            _tmpFgExpireTime = _cursor.getLong(_cursorIndexOfFgExpireTime);
            final long _tmpTotalFlow;
            _tmpTotalFlow = _cursor.getLong(_cursorIndexOfTotalFlow);
            final long _tmpSurplusFlow;
            _tmpSurplusFlow = _cursor.getLong(_cursorIndexOfSurplusFlow);
            final long _tmpUseFlow;
            _tmpUseFlow = _cursor.getLong(_cursorIndexOfUseFlow);
            final String _tmpCardRegion;
            _tmpCardRegion = _cursor.getString(_cursorIndexOfCardRegion);
            final String _tmpPurchaseUrl;
            _tmpPurchaseUrl = _cursor.getString(_cursorIndexOfPurchaseUrl);
            final int _tmpFactoryId;
            _tmpFactoryId = _cursor.getInt(_cursorIndexOfFactoryId);
            final String _tmpCornerUrl_1;
            _tmpCornerUrl_1 = _cursor.getString(_cursorIndexOfCornerUrl_1);
            _tmpFourCard = new Device.FourCard(_tmpStatus,_tmpFgRenew,_tmpSupport_1,_tmpFgExpireTime,_tmpTotalFlow,_tmpSurplusFlow,_tmpUseFlow,_tmpCardRegion,_tmpPurchaseUrl,_tmpFactoryId,_tmpCornerUrl_1);
            _item.setFourCard(_tmpFourCard);
            final Device.Saas _tmpSaas;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpProductModel;
            _tmpProductModel = _cursor.getString(_cursorIndexOfProductModel);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final String _tmpPermission;
            _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            final long _tmpLastBindTime;
            _tmpLastBindTime = _cursor.getLong(_cursorIndexOfLastBindTime);
            _tmpSaas = new Device.Saas(_tmpProductId,_tmpProductModel,_tmpSn,_tmpPermission,_tmpLastBindTime);
            _item.setSaas(_tmpSaas);
            final Device.Raltara _tmpRaltara;
            final String _tmpSecretKey;
            _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final long _tmpDevConfig;
            _tmpDevConfig = _cursor.getLong(_cursorIndexOfDevConfig);
            final String _tmpPermission_1;
            _tmpPermission_1 = _cursor.getString(_cursorIndexOfPermission_1);
            _tmpRaltara = new Device.Raltara(_tmpSecretKey,_tmpModifyTime,_tmpDevConfig,_tmpPermission_1);
            _item.setRaltara$shared_release(_tmpRaltara);
            final Device.Dophigo _tmpDophigo;
            final String _tmpPid;
            _tmpPid = _cursor.getString(_cursorIndexOfPid);
            final String _tmpSort_1;
            _tmpSort_1 = _cursor.getString(_cursorIndexOfSort_1);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpFunctionmask;
            _tmpFunctionmask = _cursor.getString(_cursorIndexOfFunctionmask);
            final String _tmpStandbymode;
            _tmpStandbymode = _cursor.getString(_cursorIndexOfStandbymode);
            _tmpDophigo = new Device.Dophigo(_tmpPid,_tmpSort_1,_tmpSubType,_tmpOwnerId,_tmpModel,_tmpFunctionmask,_tmpStandbymode);
            _item.setDophigo$shared_release(_tmpDophigo);
            final Device.Ai _tmpAi;
            final int _tmpAiInfo;
            _tmpAiInfo = _cursor.getInt(_cursorIndexOfAiInfo);
            final int _tmpAiSupport;
            _tmpAiSupport = _cursor.getInt(_cursorIndexOfAiSupport);
            _tmpAi = new Device.Ai(_tmpAiInfo,_tmpAiSupport);
            _item.setAi$shared_release(_tmpAi);
            final Device.CustCare _tmpCustCare;
            final String _tmpEntId;
            _tmpEntId = _cursor.getString(_cursorIndexOfEntId);
            _tmpCustCare = new Device.CustCare(_tmpEntId);
            _item.setCustCare$shared_release(_tmpCustCare);
            final Device.FreeEvents _tmpFreeEvs;
            final String _tmpStatus_1;
            _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            final List<String> _tmpRevProIds;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRevProIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRevProIds);
            }
            if (_tmp_1 == null) {
              _tmpRevProIds = null;
            } else {
              _tmpRevProIds = __converters.stringToStringList(_tmp_1);
            }
            _tmpFreeEvs = new Device.FreeEvents(_tmpStatus_1,_tmpRevProIds);
            _item.setFreeEvs$shared_release(_tmpFreeEvs);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the pooled query must survive for the
          // next emission.
          _cursor.close();
        }
      }

      // finalize releases the pooled query once the callable is garbage-collected, when no further
      // emission can use it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // A Flow of the Devices that belong to the logged-in user, newest binding first. It takes no
  // argument because the query finds the user itself.
  @Override
  public Flow<List<Device>> getLoginUserAllAsFlow() {
    // The subquery picks one User row with is_login = 1; with LIMIT 1 and no ORDER BY, which row
    // is unspecified if several qualify. It joins back to User, then to Device on user_id, and
    // sorts by saas_last_bind_time then sort, both descending. For bind times 300, 300 and 100
    // with sorts 2, 5 and 9, the order is sort 5, sort 2, then the device bound at 100. With no
    // logged-in user the joins yield no rows and the Flow emits an empty list.
    final String _sql = "SELECT Device.* \n"
            + "    FROM (SELECT user_id FROM User WHERE is_login = 1 LIMIT 1) first_user \n"
            + "    INNER JOIN User ON first_user.user_id = User.user_id \n"
            + "    INNER JOIN Device ON User.user_id = Device.user_id \n"
            + "    ORDER BY Device.saas_last_bind_time DESC, Device.sort DESC";
    // Zero arguments are needed, because nothing in this SQL is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches both User and Device, so a change in login state reruns the query as well as any
    // device write.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"User", "Device"}, new Callable<List<Device>>() {
      @Override
      @NonNull
      public List<Device> call() throws Exception {
        // Only Device.* is selected, so the same column names as in getAll resolve here even
        // though User is joined.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_id");
          final int _cursorIndexOfRemarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "remark_name");
          final int _cursorIndexOfPicDays = CursorUtil.getColumnIndexOrThrow(_cursor, "pic_days");
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_status");
          final int _cursorIndexOfPropertiesLong = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "solution");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfVssExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_expire_time");
          final int _cursorIndexOfVssRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_renew");
          final int _cursorIndexOfSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_support");
          final int _cursorIndexOfStorageDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_storage_duration");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_type");
          final int _cursorIndexOfCornerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_corner_url");
          final int _cursorIndexOfAccessWay = CursorUtil.getColumnIndexOrThrow(_cursor, "vss_access_way");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_status");
          final int _cursorIndexOfFgRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_renew");
          final int _cursorIndexOfSupport_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_support");
          final int _cursorIndexOfFgExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_expire_time");
          final int _cursorIndexOfTotalFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_total_flow");
          final int _cursorIndexOfSurplusFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_surplus_flow");
          final int _cursorIndexOfUseFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_use_flow");
          final int _cursorIndexOfCardRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_card_region");
          final int _cursorIndexOfPurchaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_purchase_url");
          final int _cursorIndexOfFactoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_factory_id");
          final int _cursorIndexOfCornerUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_corner_url");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_product_id");
          final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_product_model");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_sn");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_permission");
          final int _cursorIndexOfLastBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saas_last_bind_time");
          final int _cursorIndexOfSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_secret_key");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_modify_time");
          final int _cursorIndexOfDevConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_dev_config");
          final int _cursorIndexOfPermission_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_permission");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_pid");
          final int _cursorIndexOfSort_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_sort");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_sub_type");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_owner_id");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_model");
          final int _cursorIndexOfFunctionmask = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_function_mask");
          final int _cursorIndexOfStandbymode = CursorUtil.getColumnIndexOrThrow(_cursor, "dp_standby_mode");
          final int _cursorIndexOfAiInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_info");
          final int _cursorIndexOfAiSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_support");
          final int _cursorIndexOfEntId = CursorUtil.getColumnIndexOrThrow(_cursor, "cc_ent_id");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fe_status");
          final int _cursorIndexOfRevProIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fe_rev_pro_ids");
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Device _item;
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpRemarkName;
            _tmpRemarkName = _cursor.getString(_cursorIndexOfRemarkName);
            final int _tmpPicDays;
            _tmpPicDays = _cursor.getInt(_cursorIndexOfPicDays);
            final int _tmpCloudStatusInt;
            _tmpCloudStatusInt = _cursor.getInt(_cursorIndexOfCloudStatus);
            final long _tmpPropertiesLong;
            _tmpPropertiesLong = _cursor.getLong(_cursorIndexOfPropertiesLong);
            _item = new Device(_tmpDeviceId,_tmpRemarkName,_tmpPicDays,_tmpCloudStatusInt,_tmpPropertiesLong);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId$shared_release(_tmpUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort$shared_release(_tmpSort);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSolution);
            _item.setSolution(__converters.stringToSolution(_tmp));
            final int _tmpRelation;
            _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
            _item.setRelation(__converters.intToRelation(_tmpRelation));
            final Device.Vss _tmpVss;
            final long _tmpVssExpireTime;
            _tmpVssExpireTime = _cursor.getLong(_cursorIndexOfVssExpireTime);
            final int _tmpVssRenew;
            _tmpVssRenew = _cursor.getInt(_cursorIndexOfVssRenew);
            final int _tmpSupport;
            _tmpSupport = _cursor.getInt(_cursorIndexOfSupport);
            final int _tmpStorageDuration;
            _tmpStorageDuration = _cursor.getInt(_cursorIndexOfStorageDuration);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpCornerUrl;
            _tmpCornerUrl = _cursor.getString(_cursorIndexOfCornerUrl);
            final int _tmpAccessWay;
            _tmpAccessWay = _cursor.getInt(_cursorIndexOfAccessWay);
            _tmpVss = new Device.Vss(_tmpVssExpireTime,_tmpVssRenew,_tmpSupport,_tmpStorageDuration,_tmpType,_tmpCornerUrl,_tmpAccessWay);
            _item.setVss(_tmpVss);
            final Device.FourCard _tmpFourCard;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpFgRenew;
            _tmpFgRenew = _cursor.getInt(_cursorIndexOfFgRenew);
            final int _tmpSupport_1;
            _tmpSupport_1 = _cursor.getInt(_cursorIndexOfSupport_1);
            final long _tmpFgExpireTime;
            _tmpFgExpireTime = _cursor.getLong(_cursorIndexOfFgExpireTime);
            final long _tmpTotalFlow;
            _tmpTotalFlow = _cursor.getLong(_cursorIndexOfTotalFlow);
            final long _tmpSurplusFlow;
            _tmpSurplusFlow = _cursor.getLong(_cursorIndexOfSurplusFlow);
            final long _tmpUseFlow;
            _tmpUseFlow = _cursor.getLong(_cursorIndexOfUseFlow);
            final String _tmpCardRegion;
            _tmpCardRegion = _cursor.getString(_cursorIndexOfCardRegion);
            final String _tmpPurchaseUrl;
            _tmpPurchaseUrl = _cursor.getString(_cursorIndexOfPurchaseUrl);
            final int _tmpFactoryId;
            _tmpFactoryId = _cursor.getInt(_cursorIndexOfFactoryId);
            final String _tmpCornerUrl_1;
            _tmpCornerUrl_1 = _cursor.getString(_cursorIndexOfCornerUrl_1);
            _tmpFourCard = new Device.FourCard(_tmpStatus,_tmpFgRenew,_tmpSupport_1,_tmpFgExpireTime,_tmpTotalFlow,_tmpSurplusFlow,_tmpUseFlow,_tmpCardRegion,_tmpPurchaseUrl,_tmpFactoryId,_tmpCornerUrl_1);
            _item.setFourCard(_tmpFourCard);
            final Device.Saas _tmpSaas;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpProductModel;
            _tmpProductModel = _cursor.getString(_cursorIndexOfProductModel);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final String _tmpPermission;
            _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            final long _tmpLastBindTime;
            _tmpLastBindTime = _cursor.getLong(_cursorIndexOfLastBindTime);
            _tmpSaas = new Device.Saas(_tmpProductId,_tmpProductModel,_tmpSn,_tmpPermission,_tmpLastBindTime);
            _item.setSaas(_tmpSaas);
            final Device.Raltara _tmpRaltara;
            final String _tmpSecretKey;
            _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final long _tmpDevConfig;
            _tmpDevConfig = _cursor.getLong(_cursorIndexOfDevConfig);
            final String _tmpPermission_1;
            _tmpPermission_1 = _cursor.getString(_cursorIndexOfPermission_1);
            _tmpRaltara = new Device.Raltara(_tmpSecretKey,_tmpModifyTime,_tmpDevConfig,_tmpPermission_1);
            _item.setRaltara$shared_release(_tmpRaltara);
            final Device.Dophigo _tmpDophigo;
            final String _tmpPid;
            _tmpPid = _cursor.getString(_cursorIndexOfPid);
            final String _tmpSort_1;
            _tmpSort_1 = _cursor.getString(_cursorIndexOfSort_1);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            final String _tmpFunctionmask;
            _tmpFunctionmask = _cursor.getString(_cursorIndexOfFunctionmask);
            final String _tmpStandbymode;
            _tmpStandbymode = _cursor.getString(_cursorIndexOfStandbymode);
            _tmpDophigo = new Device.Dophigo(_tmpPid,_tmpSort_1,_tmpSubType,_tmpOwnerId,_tmpModel,_tmpFunctionmask,_tmpStandbymode);
            _item.setDophigo$shared_release(_tmpDophigo);
            final Device.Ai _tmpAi;
            final int _tmpAiInfo;
            _tmpAiInfo = _cursor.getInt(_cursorIndexOfAiInfo);
            final int _tmpAiSupport;
            _tmpAiSupport = _cursor.getInt(_cursorIndexOfAiSupport);
            _tmpAi = new Device.Ai(_tmpAiInfo,_tmpAiSupport);
            _item.setAi$shared_release(_tmpAi);
            final Device.CustCare _tmpCustCare;
            final String _tmpEntId;
            _tmpEntId = _cursor.getString(_cursorIndexOfEntId);
            _tmpCustCare = new Device.CustCare(_tmpEntId);
            _item.setCustCare$shared_release(_tmpCustCare);
            final Device.FreeEvents _tmpFreeEvs;
            final String _tmpStatus_1;
            _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1);
            final List<String> _tmpRevProIds;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRevProIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRevProIds);
            }
            if (_tmp_1 == null) {
              _tmpRevProIds = null;
            } else {
              _tmpRevProIds = __converters.stringToStringList(_tmp_1);
            }
            _tmpFreeEvs = new Device.FreeEvents(_tmpStatus_1,_tmpRevProIds);
            _item.setFreeEvs$shared_release(_tmpFreeEvs);
            _result.add(_item);
          }
          // The returned list keeps the ORDER BY of the SQL, since rows are appended in cursor
          // order.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released on finalize, following the same rule as in getAllAsFlow,
      // because every rerun of the callable reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
