/*
 * Persists product entries in the ProductInfo table and reads them back, mapping each ProductInfo
 * to and from 28 flat columns. Solution values, the feature and bind-type sets and the
 * first-priority bind type pass through one shared Converters instance on both write and read. The
 * six nested MultiButtonConfig URLs are stored as separate nullable columns. Inserts, the full
 * delete and replaceAll each run inside a transaction as suspending calls, and getAllAsFlow emits
 * the whole table again whenever it changes.
 */
package com.gw.gwiotapi.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gw.gwiotapi.entities.ProductInfo;
import com.gw.gwiotapi.entities.Solution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class ProductDao_Impl implements ProductDao {
  /**
   * Database shared by the insertion adapter, the delete statement, the transaction in replaceAll
   * and the flow query.
   */
  private final RoomDatabase __db;

  /**
   * Binds one ProductInfo per execution; when given a list, insert executes it once per element.
   */
  private final EntityInsertionAdapter<ProductInfo> __insertionAdapterOfProductInfo;

  /**
   * The same converter instance serves both binding and reading, so stored values round-trip only
   * while each pair of to/from methods in Converters inverts the other.
   */
  private final Converters __converters = new Converters();

  /**
   * Compiled DELETE reused across calls; each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductInfo = new EntityInsertionAdapter<ProductInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A product whose key already exists is overwritten rather than rejected. The 28
        // placeholders match the 28 listed columns, and the bind indexes below follow the same
        // order.
        return "INSERT OR REPLACE INTO `ProductInfo` (`pid`,`solution`,`bind_solution`,`model`,`name`,`ble_mid`,`ble_pid`,`image_url`,`image_url_a`,`image_url_c`,`image_url_d`,`manufacturer`,`is_support_5g_wifi`,`device_features`,`support_bind_types`,`first_priority_bind_type`,`bind_guide_url_path`,`number_of_views`,`ios_min_version`,`android_min_version`,`free_secs`,`raw_json`,`multi_light_url`,`multi_dark_url`,`multi_power_light_url`,`multi_power_dark_url`,`multi_call_light_url`,`multi_call_dark_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductInfo entity) {
        statement.bindString(1, entity.getPid());
        // Solution and bind solution are both stored as strings through the same converter and
        // read back through stringToSolution.
        final String _tmp = __converters.solutionToString(entity.getSolution());
        statement.bindString(2, _tmp);
        final String _tmp_1 = __converters.solutionToString(entity.getBindSolution());
        statement.bindString(3, _tmp_1);
        statement.bindString(4, entity.getModel());
        statement.bindString(5, entity.getName());
        statement.bindLong(6, entity.getBleMID());
        statement.bindLong(7, entity.getBlePID());
        statement.bindString(8, entity.getImageUrl());
        statement.bindString(9, entity.getImageUrlA());
        statement.bindString(10, entity.getImageUrlC());
        statement.bindString(11, entity.getImageUrlD());
        statement.bindString(12, entity.getManufacturer());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read path treats
        // any nonzero value as true.
        final int _tmp_2 = entity.isSupport5GWifi() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        // Each set of device features or supported bind types is folded into one integer column.
        // The read path expands it with the matching intTo method, so both directions must agree
        // on the encoding.
        final int _tmp_3 = __converters.productDeviceFeatureTypeSetToInt(entity.getDeviceFeatures());
        statement.bindLong(14, _tmp_3);
        final int _tmp_4 = __converters.productBindTypeSetToInt(entity.getSupportBindTypes());
        statement.bindLong(15, _tmp_4);
        // The single first-priority bind type uses its own int mapping, separate from the set
        // mapping above.
        final int _tmp_5 = __converters.productBindTypeToInt(entity.getFirstPriorityBindType());
        statement.bindLong(16, _tmp_5);
        statement.bindString(17, entity.getBindGuideUrlPath());
        statement.bindLong(18, entity.getNumberOfViews());
        statement.bindString(19, entity.getIOSMinVersion());
        statement.bindString(20, entity.getAndroidMinVersion());
        statement.bindString(21, entity.getRawFreeSecs());
        statement.bindString(22, entity.getRawJson());
        // The nested multi-button config is flattened into columns 23 to 28. These are the only
        // fields checked for null before binding, so a config with no light URL writes NULL into
        // multi_light_url.
        final ProductInfo.MultiButtonConfig _tmpMultiButtonConfig = entity.getMultiButtonConfig();
        if (_tmpMultiButtonConfig.getLightUrl() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmpMultiButtonConfig.getLightUrl());
        }
        if (_tmpMultiButtonConfig.getDarkUrl() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmpMultiButtonConfig.getDarkUrl());
        }
        if (_tmpMultiButtonConfig.getPowerLightUrl() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmpMultiButtonConfig.getPowerLightUrl());
        }
        if (_tmpMultiButtonConfig.getPowerDarkUrl() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmpMultiButtonConfig.getPowerDarkUrl());
        }
        if (_tmpMultiButtonConfig.getCallLightUrl() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmpMultiButtonConfig.getCallLightUrl());
        }
        if (_tmpMultiButtonConfig.getCallDarkUrl() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmpMultiButtonConfig.getCallDarkUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ProductInfo";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<ProductInfo> products,
      final Continuation<? super Unit> continuation) {
    // Writes the whole list inside one transaction. If the third of five products fails to insert,
    // the first two are rolled back as well and nothing is stored.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty list runs no inserts but still commits an empty transaction.
          __insertionAdapterOfProductInfo.insert(products);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * withTransaction suspends until the interface's default replaceAll finishes, committing if it
   * returns normally and rolling back if it throws. Passing ProductDao_Impl.this lets that default
   * call back into this class, and any such calls share the one transaction.
   */
  @Override
  public Object replaceAll(final List<ProductInfo> list,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default replaceAll inside a single transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProductDao.DefaultImpls.replaceAll(ProductDao_Impl.this, list, __cont), continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is borrowed outside the transaction and returned in the outer finally, so
        // it goes back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Clears every product row; zero rows affected is not an error.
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
  public Flow<List<ProductInfo>> getAllAsFlow() {
    // There is no ORDER BY, so rows come back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM ProductInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable each time the ProductInfo table is invalidated and emits the fresh
    // list; the false flag means the query runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ProductInfo"}, new Callable<List<ProductInfo>>() {
      @Override
      @NonNull
      public List<ProductInfo> call() throws Exception {
        // Each emission opens a new cursor over the same reused statement, with no cancellation
        // signal attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 28 indexes are resolved by name once per run, before the loop, so a missing column
          // throws before any row is mapped.
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "solution");
          final int _cursorIndexOfBindSolution = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_solution");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBleMID = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_mid");
          final int _cursorIndexOfBlePID = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_pid");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfImageUrlA = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_a");
          final int _cursorIndexOfImageUrlC = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_c");
          final int _cursorIndexOfImageUrlD = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_d");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfIsSupport5GWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_5g_wifi");
          final int _cursorIndexOfDeviceFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "device_features");
          final int _cursorIndexOfSupportBindTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "support_bind_types");
          final int _cursorIndexOfFirstPriorityBindType = CursorUtil.getColumnIndexOrThrow(_cursor, "first_priority_bind_type");
          final int _cursorIndexOfBindGuideUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_guide_url_path");
          final int _cursorIndexOfNumberOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_views");
          final int _cursorIndexOfIOSMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ios_min_version");
          final int _cursorIndexOfAndroidMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "android_min_version");
          final int _cursorIndexOfRawFreeSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "free_secs");
          final int _cursorIndexOfRawJson = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_json");
          final int _cursorIndexOfLightUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_light_url");
          final int _cursorIndexOfDarkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_dark_url");
          final int _cursorIndexOfPowerLightUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_power_light_url");
          final int _cursorIndexOfPowerDarkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_power_dark_url");
          final int _cursorIndexOfCallLightUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_call_light_url");
          final int _cursorIndexOfCallDarkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_call_dark_url");
          // The list is sized to the row count up front; an empty table produces an empty list,
          // never null.
          final List<ProductInfo> _result = new ArrayList<ProductInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductInfo _item;
            final String _tmpPid;
            // Text columns are null-checked first, so a stored NULL reaches ProductInfo as null
            // instead of being read through getString.
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getString(_cursorIndexOfPid);
            }
            final Solution _tmpSolution;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSolution)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSolution);
            }
            // The converter receives null when the column is NULL, so stringToSolution decides
            // what a missing solution becomes.
            _tmpSolution = __converters.stringToSolution(_tmp);
            final Solution _tmpBindSolution;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBindSolution)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBindSolution);
            }
            _tmpBindSolution = __converters.stringToSolution(_tmp_1);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpBleMID;
            // Integer columns are read directly with getInt, without a null check.
            _tmpBleMID = _cursor.getInt(_cursorIndexOfBleMID);
            final int _tmpBlePID;
            _tmpBlePID = _cursor.getInt(_cursorIndexOfBlePID);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageUrlA;
            if (_cursor.isNull(_cursorIndexOfImageUrlA)) {
              _tmpImageUrlA = null;
            } else {
              _tmpImageUrlA = _cursor.getString(_cursorIndexOfImageUrlA);
            }
            final String _tmpImageUrlC;
            if (_cursor.isNull(_cursorIndexOfImageUrlC)) {
              _tmpImageUrlC = null;
            } else {
              _tmpImageUrlC = _cursor.getString(_cursorIndexOfImageUrlC);
            }
            final String _tmpImageUrlD;
            if (_cursor.isNull(_cursorIndexOfImageUrlD)) {
              _tmpImageUrlD = null;
            } else {
              _tmpImageUrlD = _cursor.getString(_cursorIndexOfImageUrlD);
            }
            final String _tmpManufacturer;
            if (_cursor.isNull(_cursorIndexOfManufacturer)) {
              _tmpManufacturer = null;
            } else {
              _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
            }
            final boolean _tmpIsSupport5GWifi;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSupport5GWifi);
            // For example, a stored 1 maps back to true and a stored 0 to false.
            _tmpIsSupport5GWifi = _tmp_2 != 0;
            final Set<ProductInfo.DeviceFeature> _tmpDeviceFeatures;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeviceFeatures);
            // Reverses productDeviceFeatureTypeSetToInt from the bind step; the set handed to
            // ProductInfo is whatever that converter builds.
            _tmpDeviceFeatures = __converters.intToProductDeviceFeatureTypeSet(_tmp_3);
            final Set<ProductInfo.BindType> _tmpSupportBindTypes;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSupportBindTypes);
            _tmpSupportBindTypes = __converters.intToProductBindTypeSet(_tmp_4);
            final ProductInfo.BindType _tmpFirstPriorityBindType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFirstPriorityBindType);
            // Restores the single first-priority bind type that was written at index 16.
            _tmpFirstPriorityBindType = __converters.intToProductBindType(_tmp_5);
            final String _tmpBindGuideUrlPath;
            if (_cursor.isNull(_cursorIndexOfBindGuideUrlPath)) {
              _tmpBindGuideUrlPath = null;
            } else {
              _tmpBindGuideUrlPath = _cursor.getString(_cursorIndexOfBindGuideUrlPath);
            }
            final int _tmpNumberOfViews;
            _tmpNumberOfViews = _cursor.getInt(_cursorIndexOfNumberOfViews);
            final String _tmpIOSMinVersion;
            if (_cursor.isNull(_cursorIndexOfIOSMinVersion)) {
              _tmpIOSMinVersion = null;
            } else {
              _tmpIOSMinVersion = _cursor.getString(_cursorIndexOfIOSMinVersion);
            }
            final String _tmpAndroidMinVersion;
            if (_cursor.isNull(_cursorIndexOfAndroidMinVersion)) {
              _tmpAndroidMinVersion = null;
            } else {
              _tmpAndroidMinVersion = _cursor.getString(_cursorIndexOfAndroidMinVersion);
            }
            final String _tmpRawFreeSecs;
            if (_cursor.isNull(_cursorIndexOfRawFreeSecs)) {
              _tmpRawFreeSecs = null;
            } else {
              _tmpRawFreeSecs = _cursor.getString(_cursorIndexOfRawFreeSecs);
            }
            final String _tmpRawJson;
            if (_cursor.isNull(_cursorIndexOfRawJson)) {
              _tmpRawJson = null;
            } else {
              _tmpRawJson = _cursor.getString(_cursorIndexOfRawJson);
            }
            // The six multi-button URLs are read before the config is built. Each stays null when
            // its column is NULL, mirroring the bindNull calls on write.
            final ProductInfo.MultiButtonConfig _tmpMultiButtonConfig;
            final String _tmpLightUrl;
            if (_cursor.isNull(_cursorIndexOfLightUrl)) {
              _tmpLightUrl = null;
            } else {
              _tmpLightUrl = _cursor.getString(_cursorIndexOfLightUrl);
            }
            final String _tmpDarkUrl;
            if (_cursor.isNull(_cursorIndexOfDarkUrl)) {
              _tmpDarkUrl = null;
            } else {
              _tmpDarkUrl = _cursor.getString(_cursorIndexOfDarkUrl);
            }
            final String _tmpPowerLightUrl;
            if (_cursor.isNull(_cursorIndexOfPowerLightUrl)) {
              _tmpPowerLightUrl = null;
            } else {
              _tmpPowerLightUrl = _cursor.getString(_cursorIndexOfPowerLightUrl);
            }
            final String _tmpPowerDarkUrl;
            if (_cursor.isNull(_cursorIndexOfPowerDarkUrl)) {
              _tmpPowerDarkUrl = null;
            } else {
              _tmpPowerDarkUrl = _cursor.getString(_cursorIndexOfPowerDarkUrl);
            }
            final String _tmpCallLightUrl;
            if (_cursor.isNull(_cursorIndexOfCallLightUrl)) {
              _tmpCallLightUrl = null;
            } else {
              _tmpCallLightUrl = _cursor.getString(_cursorIndexOfCallLightUrl);
            }
            final String _tmpCallDarkUrl;
            if (_cursor.isNull(_cursorIndexOfCallDarkUrl)) {
              _tmpCallDarkUrl = null;
            } else {
              _tmpCallDarkUrl = _cursor.getString(_cursorIndexOfCallDarkUrl);
            }
            // The config is built first because ProductInfo takes it as a single constructor
            // argument.
            _tmpMultiButtonConfig = new ProductInfo.MultiButtonConfig(_tmpLightUrl,_tmpDarkUrl,_tmpPowerLightUrl,_tmpPowerDarkUrl,_tmpCallLightUrl,_tmpCallDarkUrl);
            // Constructor argument order differs from column order: the multi-button config sits
            // between the bind-guide path and the view count, so edits must follow the
            // constructor, not the column list.
            _item = new ProductInfo(_tmpPid,_tmpSolution,_tmpBindSolution,_tmpModel,_tmpName,_tmpBleMID,_tmpBlePID,_tmpImageUrl,_tmpImageUrlA,_tmpImageUrlC,_tmpImageUrlD,_tmpManufacturer,_tmpIsSupport5GWifi,_tmpDeviceFeatures,_tmpSupportBindTypes,_tmpFirstPriorityBindType,_tmpBindGuideUrlPath,_tmpMultiButtonConfig,_tmpNumberOfViews,_tmpIOSMinVersion,_tmpAndroidMinVersion,_tmpRawFreeSecs,_tmpRawJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on each run even if mapping throws; the statement is kept for the
          // next emission.
          _cursor.close();
        }
      }

      // Releases the statement only when the callable object is finalized, since every emission
      // reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because the only Converters this class uses is created in its own
    // field, so the database need not supply one.
    return Collections.emptyList();
  }
}
