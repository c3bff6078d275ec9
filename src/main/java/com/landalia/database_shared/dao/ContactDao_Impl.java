/*
 * Streams, as a kotlinx Flow, the contact rows whose activeUser column matches one given value,
 * each row turned into a ContactEntity by Room. The only query method binds its argument into a
 * pooled RoomSQLiteQuery and hands a Callable to CoroutinesRoom.createFlow. That Callable runs the
 * statement, looks up every column index once, then reads each row column by column with a null
 * check and builds one ContactEntity per row. The Flow watches the contact table, so Room reruns
 * the same Callable with the same bound statement after writes to that table. The RoomDatabase
 * passed to the constructor is the one piece of shared state and serves every run.
 */
package com.landalia.database_shared.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landalia.database_shared.entity.ContactEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Turns off unchecked and deprecation warnings for the whole class; the finalize override inside
 * the query Callable is one deprecated API this class relies on, because Object.finalize is
 * deprecated in current Java.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  // Database that every query in this class runs against, and whose invalidation tracking decides
  // when the returned Flow reruns its query. It is set once in the constructor and never
  // reassigned, so all Flows built by one instance share it.
  private final RoomDatabase __db;



  // Only stores the database. No statement is prepared and no query runs here; all query work
  // waits until loadDevsByUserId is called and its Flow is collected.
  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;

  }

  // Returns a cold Flow: nothing touches the database until a collector starts. Each collector
  // then gets the current matching rows, and a freshly built list again after writes that touch
  // the contact table. Every emission is a new list, so an earlier list is not changed when the
  // table changes.
  @Override
  public Flow<List<ContactEntity>> loadDevsByUserId(String userId) {
    // IN with a single placeholder holds exactly one value, so the filter acts as an equality test
    // on activeUser. SQL NULL never compares equal to anything, so a bound NULL matches no rows,
    // including rows whose activeUser is itself NULL.
    final String _sql = "SELECT * from contact WHERE activeUser IN (?)";
    // Borrows a statement from Room's shared pool, sized for one bind argument. It must go back to
    // the pool through release. Here that happens only in the Callable's finalize, so the same
    // bound statement can be reused by every rerun of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, so the only placeholder in the query is position 1.
    int _argIndex = 1;
    // A null userId is bound as SQL NULL rather than passed to bindString. With the IN filter
    // above, this gives an empty result. For example, loadDevsByUserId(null) emits an empty list
    // on every run, while loadDevsByUserId("u1") emits only rows whose activeUser is "u1".
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The bound value stays on the pooled statement for the life of the Flow, so each rerun
      // filters by the same userId. Filtering by a different user takes a new loadDevsByUserId
      // call and so a new Flow.
      _statement.bindString(_argIndex, userId);
    }
    // The false argument means each run of the Callable is not wrapped in a transaction. The table
    // list {"contact"} decides which writes cause a rerun. A query that also read other tables
    // would need them named here, or the Flow would miss changes to them.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"contact"}, new Callable<List<ContactEntity>>() {
      // Gives the pooled statement back only once this Callable is unreachable and the garbage
      // collector finalizes it. It cannot be released at the end of call, because the Flow may
      // invoke call again later with the same bound argument.
      @Override
      public void finalize() {
        // After release, acquire may hand this statement to another query, so nothing may use
        // _statement past this point.
        _statement.release();
      }

      // Runs once per emission: when collection starts, and again after each invalidation of the
      // contact table. Each run opens its own cursor, fills a new list and closes the cursor, so
      // runs share no per-row state.
      @Override
      public List<ContactEntity> call() throws Exception {
        // Executes the bound statement on __db with no cancellation signal. The false argument
        // tells DBUtil not to make an in-memory copy of the cursor, so rows are read straight from
        // the query result.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The matching finally closes the cursor on every path. A missing column or a failed read
        // still frees it before the exception reaches the Flow and its collector.
        try {
          // Each column index is resolved by name once, before the loop, so each row reads by int
          // position instead of searching names. getColumnIndexOrThrow throws
          // IllegalArgumentException when a name is absent, so renaming a table column without
          // updating the matching string makes every run fail before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfContactPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPassword");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
          final int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
          // activeUser is the column the WHERE clause filters on, so every row this query returns
          // has matched the bound value.
          final int _cursorIndexOfActiveUser = CursorUtil.getColumnIndexOrThrow(_cursor, "activeUser");
          final int _cursorIndexOfUserPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "userPwd");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
          final int _cursorIndexOfVideow = CursorUtil.getColumnIndexOrThrow(_cursor, "videow");
          final int _cursorIndexOfVideoh = CursorUtil.getColumnIndexOrThrow(_cursor, "videoh");
          final int _cursorIndexOfFishpos = CursorUtil.getColumnIndexOrThrow(_cursor, "fishpos");
          final int _cursorIndexOfIdproperty = CursorUtil.getColumnIndexOrThrow(_cursor, "idproperty");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfDropFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dropFlag");
          final int _cursorIndexOfAckFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "ackFlag");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfCutRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "cutRatio");
          final int _cursorIndexOfSupportPermissionManage = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPermissionManage");
          final int _cursorIndexOfStartPermissionManage = CursorUtil.getColumnIndexOrThrow(_cursor, "startPermissionManage");
          final int _cursorIndexOfCutXValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cutXValue");
          final int _cursorIndexOfCutYValue = CursorUtil.getColumnIndexOrThrow(_cursor, "cutYValue");
          // Column names are used exactly as they appear in the table. Snake_case names such as
          // p_alarm, alarm_phone, p_storage and p_live therefore differ from the camelCase locals
          // that hold them; only the string decides which column is read.
          final int _cursorIndexOfPAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "p_alarm");
          final int _cursorIndexOfAlarmPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_phone");
          final int _cursorIndexOfPStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "p_storage");
          final int _cursorIndexOfPLive = CursorUtil.getColumnIndexOrThrow(_cursor, "p_live");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfConfigFunction = CursorUtil.getColumnIndexOrThrow(_cursor, "configFunction");
          final int _cursorIndexOfOfflineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineTime");
          final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyType");
          final int _cursorIndexOfConfigFunction2 = CursorUtil.getColumnIndexOrThrow(_cursor, "configFunction2");
          final int _cursorIndexOfP2pLibVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "p2pLibVersion");
          final int _cursorIndexOfTencentId = CursorUtil.getColumnIndexOrThrow(_cursor, "tencentId");
          final int _cursorIndexOfSupportVas = CursorUtil.getColumnIndexOrThrow(_cursor, "supportVas");
          final int _cursorIndexOfVasRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "vasRenew");
          final int _cursorIndexOfVasExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vasExpireTime");
          final int _cursorIndexOfVasAccessWay = CursorUtil.getColumnIndexOrThrow(_cursor, "vasAccessWay");
          // The lookup uses the column name raltara4G, while the index and value locals are named
          // Vendor4G. The string must match the table; the local names have no effect on which
          // column is read.
          final int _cursorIndexOfVendor4G = CursorUtil.getColumnIndexOrThrow(_cursor, "raltara4G");
          final int _cursorIndexOfSupportFourCard = CursorUtil.getColumnIndexOrThrow(_cursor, "supportFourCard");
          final int _cursorIndexOfFourCardRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "fourCardRenew");
          final int _cursorIndexOfFourCardExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fourCardExpireTime");
          final int _cursorIndexOfSurplusFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "surplusFlow");
          final int _cursorIndexOfDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceInfo");
          final int _cursorIndexOfGSupportVas = CursorUtil.getColumnIndexOrThrow(_cursor, "gSupportVas");
          final int _cursorIndexOfGSupportCloudEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "gSupportCloudEvent");
          final int _cursorIndexOfEntId = CursorUtil.getColumnIndexOrThrow(_cursor, "entId");
          final int _cursorIndexOfAiSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "aiSupport");
          final int _cursorIndexOfAiInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "aiInfo");
          final int _cursorIndexOfVasType = CursorUtil.getColumnIndexOrThrow(_cursor, "vasType");
          final int _cursorIndexOfStorageDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "storageDuration");
          final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineStatus");
          final int _cursorIndexOfGAiSupportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "gAiSupportFlag");
          final int _cursorIndexOfGSupportSaasCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "gSupportSaasCloud");
          final int _cursorIndexOfUploadCLoudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadCLoudStatus");
          final int _cursorIndexOfGDevConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "gDevConfig");
          final int _cursorIndexOfPicDays = CursorUtil.getColumnIndexOrThrow(_cursor, "picDays");
          final int _cursorIndexOfDevFuncCfg = CursorUtil.getColumnIndexOrThrow(_cursor, "devFuncCfg");
          final int _cursorIndexOfSupportAiBox = CursorUtil.getColumnIndexOrThrow(_cursor, "supportAiBox");
          final int _cursorIndexOfSupportAiFunc = CursorUtil.getColumnIndexOrThrow(_cursor, "supportAiFunc");
          final int _cursorIndexOfUnlockedAiFunc = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedAiFunc");
          final int _cursorIndexOfEnabledAiFunc = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledAiFunc");
          final int _cursorIndexOfSwitchMinSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "switchMinSignal");
          final int _cursorIndexOfNetworkAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "networkAdvice");
          final int _cursorIndexOfTriggerCaptchaSec = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerCaptchaSec");
          final int _cursorIndexOfIisSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "iisSupport");
          final int _cursorIndexOfIisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "iisStatus");
          final int _cursorIndexOfIisEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "iisEndTime");
          final int _cursorIndexOfMcuVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mcuVersion");
          final int _cursorIndexOfIcsSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "icsSupport");
          final int _cursorIndexOfIcsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icsStatus");
          final int _cursorIndexOfIcsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "icsEndTime");
          final int _cursorIndexOfDevFunCode = CursorUtil.getColumnIndexOrThrow(_cursor, "devFunCode");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfAiBoxChargedRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "aiBoxChargedRegion");
          final int _cursorIndexOfVasPermanent = CursorUtil.getColumnIndexOrThrow(_cursor, "vasPermanent");
          final int _cursorIndexOfFourGPermanent = CursorUtil.getColumnIndexOrThrow(_cursor, "fourGPermanent");
          final int _cursorIndexOfUseTo = CursorUtil.getColumnIndexOrThrow(_cursor, "useTo");
          final int _cursorIndexOfIesSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "iesSupport");
          final int _cursorIndexOfIesStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "iesStatus");
          final int _cursorIndexOfIesEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "iesEndTime");
          final int _cursorIndexOfIesLeftFreeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "iesLeftFreeTimes");
          final int _cursorIndexOfIesTotalFreeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "iesTotalFreeTimes");
          final int _cursorIndexOfBisSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "bisSupport");
          final int _cursorIndexOfBisStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bisStatus");
          final int _cursorIndexOfBisEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bisEndTime");
          // hideVas is the last of the 86 lookups. A column added to the entity needs three
          // matching changes: its own lookup here, its own null-checked read in the loop, and the
          // right position in the ContactEntity constructor call.
          final int _cursorIndexOfHideVas = CursorUtil.getColumnIndexOrThrow(_cursor, "hideVas");
          // The list is sized from the cursor's row count up front, so it does not have to grow
          // while rows are added. A count of zero gives an empty list, which is what the Flow
          // emits when nothing matches.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          // The cursor starts before the first row, and moveToNext returns false after the last.
          // The loop therefore visits each matched row exactly once, in the order SQLite returns
          // them, since the query has no ORDER BY.
          while(_cursor.moveToNext()) {
            // _item is assigned only after every column of the current row has been read into its
            // own local, so each entity is built in a single constructor call from fully read
            // values.
            final ContactEntity _item;
            final Integer _tmpId;
            // Each column is read behind an isNull test because getInt returns a primitive int,
            // which cannot represent SQL NULL. With the check, a NULL id reaches the entity as
            // null. For example, a row whose id is NULL gives _tmpId null, while id 7 gives
            // Integer 7 after autoboxing.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpContactName;
            // Text columns use the same pattern, so a NULL in the table reaches the entity as a
            // null String and not as any text value.
            if (_cursor.isNull(_cursorIndexOfContactName)) {
              _tmpContactName = null;
            } else {
              _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            }
            final String _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            }
            final String _tmpContactPassword;
            if (_cursor.isNull(_cursorIndexOfContactPassword)) {
              _tmpContactPassword = null;
            } else {
              _tmpContactPassword = _cursor.getString(_cursorIndexOfContactPassword);
            }
            final Integer _tmpContactType;
            if (_cursor.isNull(_cursorIndexOfContactType)) {
              _tmpContactType = null;
            } else {
              _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
            }
            final Integer _tmpMessageCount;
            if (_cursor.isNull(_cursorIndexOfMessageCount)) {
              _tmpMessageCount = null;
            } else {
              _tmpMessageCount = _cursor.getInt(_cursorIndexOfMessageCount);
            }
            final String _tmpActiveUser;
            // The null branch is kept here too, but for this query it is not taken. A row whose
            // activeUser is NULL cannot satisfy the IN filter, so it never appears in the cursor.
            if (_cursor.isNull(_cursorIndexOfActiveUser)) {
              _tmpActiveUser = null;
            } else {
              _tmpActiveUser = _cursor.getString(_cursorIndexOfActiveUser);
            }
            final String _tmpUserPwd;
            if (_cursor.isNull(_cursorIndexOfUserPwd)) {
              _tmpUserPwd = null;
            } else {
              _tmpUserPwd = _cursor.getString(_cursorIndexOfUserPwd);
            }
            final Integer _tmpSubType;
            if (_cursor.isNull(_cursorIndexOfSubType)) {
              _tmpSubType = null;
            } else {
              _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
            }
            final Integer _tmpVideow;
            if (_cursor.isNull(_cursorIndexOfVideow)) {
              _tmpVideow = null;
            } else {
              _tmpVideow = _cursor.getInt(_cursorIndexOfVideow);
            }
            final Integer _tmpVideoh;
            if (_cursor.isNull(_cursorIndexOfVideoh)) {
              _tmpVideoh = null;
            } else {
              _tmpVideoh = _cursor.getInt(_cursorIndexOfVideoh);
            }
            final Integer _tmpFishpos;
            if (_cursor.isNull(_cursorIndexOfFishpos)) {
              _tmpFishpos = null;
            } else {
              _tmpFishpos = _cursor.getInt(_cursorIndexOfFishpos);
            }
            final Integer _tmpIdproperty;
            if (_cursor.isNull(_cursorIndexOfIdproperty)) {
              _tmpIdproperty = null;
            } else {
              _tmpIdproperty = _cursor.getInt(_cursorIndexOfIdproperty);
            }
            final String _tmpModifyTime;
            if (_cursor.isNull(_cursorIndexOfModifyTime)) {
              _tmpModifyTime = null;
            } else {
              _tmpModifyTime = _cursor.getString(_cursorIndexOfModifyTime);
            }
            final Integer _tmpDropFlag;
            if (_cursor.isNull(_cursorIndexOfDropFlag)) {
              _tmpDropFlag = null;
            } else {
              _tmpDropFlag = _cursor.getInt(_cursorIndexOfDropFlag);
            }
            final Integer _tmpAckFlag;
            if (_cursor.isNull(_cursorIndexOfAckFlag)) {
              _tmpAckFlag = null;
            } else {
              _tmpAckFlag = _cursor.getInt(_cursorIndexOfAckFlag);
            }
            final Integer _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
            }
            final Integer _tmpCutRatio;
            if (_cursor.isNull(_cursorIndexOfCutRatio)) {
              _tmpCutRatio = null;
            } else {
              _tmpCutRatio = _cursor.getInt(_cursorIndexOfCutRatio);
            }
            final Integer _tmpSupportPermissionManage;
            if (_cursor.isNull(_cursorIndexOfSupportPermissionManage)) {
              _tmpSupportPermissionManage = null;
            } else {
              _tmpSupportPermissionManage = _cursor.getInt(_cursorIndexOfSupportPermissionManage);
            }
            final Integer _tmpStartPermissionManage;
            if (_cursor.isNull(_cursorIndexOfStartPermissionManage)) {
              _tmpStartPermissionManage = null;
            } else {
              _tmpStartPermissionManage = _cursor.getInt(_cursorIndexOfStartPermissionManage);
            }
            final Integer _tmpCutXValue;
            if (_cursor.isNull(_cursorIndexOfCutXValue)) {
              _tmpCutXValue = null;
            } else {
              _tmpCutXValue = _cursor.getInt(_cursorIndexOfCutXValue);
            }
            final Integer _tmpCutYValue;
            if (_cursor.isNull(_cursorIndexOfCutYValue)) {
              _tmpCutYValue = null;
            } else {
              _tmpCutYValue = _cursor.getInt(_cursorIndexOfCutYValue);
            }
            final String _tmpPAlarm;
            // Reads the p_alarm column through the index found by its snake_case name and keeps it
            // as text, with NULL preserved as null.
            if (_cursor.isNull(_cursorIndexOfPAlarm)) {
              _tmpPAlarm = null;
            } else {
              _tmpPAlarm = _cursor.getString(_cursorIndexOfPAlarm);
            }
            final String _tmpAlarmPhone;
            if (_cursor.isNull(_cursorIndexOfAlarmPhone)) {
              _tmpAlarmPhone = null;
            } else {
              _tmpAlarmPhone = _cursor.getString(_cursorIndexOfAlarmPhone);
            }
            final String _tmpPStorage;
            if (_cursor.isNull(_cursorIndexOfPStorage)) {
              _tmpPStorage = null;
            } else {
              _tmpPStorage = _cursor.getString(_cursorIndexOfPStorage);
            }
            final String _tmpPLive;
            if (_cursor.isNull(_cursorIndexOfPLive)) {
              _tmpPLive = null;
            } else {
              _tmpPLive = _cursor.getString(_cursorIndexOfPLive);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Integer _tmpConfigFunction;
            if (_cursor.isNull(_cursorIndexOfConfigFunction)) {
              _tmpConfigFunction = null;
            } else {
              _tmpConfigFunction = _cursor.getInt(_cursorIndexOfConfigFunction);
            }
            final Long _tmpOfflineTime;
            // offlineTime is read with getLong into a Long, so values beyond the 32-bit range are
            // kept whole. Most other numeric columns in this loop use getInt and Integer.
            if (_cursor.isNull(_cursorIndexOfOfflineTime)) {
              _tmpOfflineTime = null;
            } else {
              _tmpOfflineTime = _cursor.getLong(_cursorIndexOfOfflineTime);
            }
            final Integer _tmpNotifyType;
            if (_cursor.isNull(_cursorIndexOfNotifyType)) {
              _tmpNotifyType = null;
            } else {
              _tmpNotifyType = _cursor.getInt(_cursorIndexOfNotifyType);
            }
            final Integer _tmpConfigFunction2;
            if (_cursor.isNull(_cursorIndexOfConfigFunction2)) {
              _tmpConfigFunction2 = null;
            } else {
              _tmpConfigFunction2 = _cursor.getInt(_cursorIndexOfConfigFunction2);
            }
            final Integer _tmpP2pLibVersion;
            if (_cursor.isNull(_cursorIndexOfP2pLibVersion)) {
              _tmpP2pLibVersion = null;
            } else {
              _tmpP2pLibVersion = _cursor.getInt(_cursorIndexOfP2pLibVersion);
            }
            final String _tmpTencentId;
            if (_cursor.isNull(_cursorIndexOfTencentId)) {
              _tmpTencentId = null;
            } else {
              _tmpTencentId = _cursor.getString(_cursorIndexOfTencentId);
            }
            final Integer _tmpSupportVas;
            if (_cursor.isNull(_cursorIndexOfSupportVas)) {
              _tmpSupportVas = null;
            } else {
              _tmpSupportVas = _cursor.getInt(_cursorIndexOfSupportVas);
            }
            final Integer _tmpVasRenew;
            if (_cursor.isNull(_cursorIndexOfVasRenew)) {
              _tmpVasRenew = null;
            } else {
              _tmpVasRenew = _cursor.getInt(_cursorIndexOfVasRenew);
            }
            final Integer _tmpVasExpireTime;
            if (_cursor.isNull(_cursorIndexOfVasExpireTime)) {
              _tmpVasExpireTime = null;
            } else {
              _tmpVasExpireTime = _cursor.getInt(_cursorIndexOfVasExpireTime);
            }
            final Integer _tmpVasAccessWay;
            if (_cursor.isNull(_cursorIndexOfVasAccessWay)) {
              _tmpVasAccessWay = null;
            } else {
              _tmpVasAccessWay = _cursor.getInt(_cursorIndexOfVasAccessWay);
            }
            final Integer _tmpVendor4G;
            // The value comes from the raltara4G column, through the index looked up earlier, and
            // fills the Vendor4G position in the constructor call.
            if (_cursor.isNull(_cursorIndexOfVendor4G)) {
              _tmpVendor4G = null;
            } else {
              _tmpVendor4G = _cursor.getInt(_cursorIndexOfVendor4G);
            }
            final Integer _tmpSupportFourCard;
            if (_cursor.isNull(_cursorIndexOfSupportFourCard)) {
              _tmpSupportFourCard = null;
            } else {
              _tmpSupportFourCard = _cursor.getInt(_cursorIndexOfSupportFourCard);
            }
            final Integer _tmpFourCardRenew;
            if (_cursor.isNull(_cursorIndexOfFourCardRenew)) {
              _tmpFourCardRenew = null;
            } else {
              _tmpFourCardRenew = _cursor.getInt(_cursorIndexOfFourCardRenew);
            }
            final Integer _tmpFourCardExpireTime;
            if (_cursor.isNull(_cursorIndexOfFourCardExpireTime)) {
              _tmpFourCardExpireTime = null;
            } else {
              _tmpFourCardExpireTime = _cursor.getInt(_cursorIndexOfFourCardExpireTime);
            }
            final Integer _tmpSurplusFlow;
            if (_cursor.isNull(_cursorIndexOfSurplusFlow)) {
              _tmpSurplusFlow = null;
            } else {
              _tmpSurplusFlow = _cursor.getInt(_cursorIndexOfSurplusFlow);
            }
            final Integer _tmpDeviceInfo;
            if (_cursor.isNull(_cursorIndexOfDeviceInfo)) {
              _tmpDeviceInfo = null;
            } else {
              _tmpDeviceInfo = _cursor.getInt(_cursorIndexOfDeviceInfo);
            }
            final Integer _tmpGSupportVas;
            if (_cursor.isNull(_cursorIndexOfGSupportVas)) {
              _tmpGSupportVas = null;
            } else {
              _tmpGSupportVas = _cursor.getInt(_cursorIndexOfGSupportVas);
            }
            final Integer _tmpGSupportCloudEvent;
            if (_cursor.isNull(_cursorIndexOfGSupportCloudEvent)) {
              _tmpGSupportCloudEvent = null;
            } else {
              _tmpGSupportCloudEvent = _cursor.getInt(_cursorIndexOfGSupportCloudEvent);
            }
            final String _tmpEntId;
            if (_cursor.isNull(_cursorIndexOfEntId)) {
              _tmpEntId = null;
            } else {
              _tmpEntId = _cursor.getString(_cursorIndexOfEntId);
            }
            final Integer _tmpAiSupport;
            if (_cursor.isNull(_cursorIndexOfAiSupport)) {
              _tmpAiSupport = null;
            } else {
              _tmpAiSupport = _cursor.getInt(_cursorIndexOfAiSupport);
            }
            final Integer _tmpAiInfo;
            if (_cursor.isNull(_cursorIndexOfAiInfo)) {
              _tmpAiInfo = null;
            } else {
              _tmpAiInfo = _cursor.getInt(_cursorIndexOfAiInfo);
            }
            final Integer _tmpVasType;
            if (_cursor.isNull(_cursorIndexOfVasType)) {
              _tmpVasType = null;
            } else {
              _tmpVasType = _cursor.getInt(_cursorIndexOfVasType);
            }
            final Integer _tmpStorageDuration;
            if (_cursor.isNull(_cursorIndexOfStorageDuration)) {
              _tmpStorageDuration = null;
            } else {
              _tmpStorageDuration = _cursor.getInt(_cursorIndexOfStorageDuration);
            }
            final Integer _tmpOnlineStatus;
            if (_cursor.isNull(_cursorIndexOfOnlineStatus)) {
              _tmpOnlineStatus = null;
            } else {
              _tmpOnlineStatus = _cursor.getInt(_cursorIndexOfOnlineStatus);
            }
            final Integer _tmpGAiSupportFlag;
            if (_cursor.isNull(_cursorIndexOfGAiSupportFlag)) {
              _tmpGAiSupportFlag = null;
            } else {
              _tmpGAiSupportFlag = _cursor.getInt(_cursorIndexOfGAiSupportFlag);
            }
            final Integer _tmpGSupportSaasCloud;
            if (_cursor.isNull(_cursorIndexOfGSupportSaasCloud)) {
              _tmpGSupportSaasCloud = null;
            } else {
              _tmpGSupportSaasCloud = _cursor.getInt(_cursorIndexOfGSupportSaasCloud);
            }
            final Integer _tmpUploadCLoudStatus;
            if (_cursor.isNull(_cursorIndexOfUploadCLoudStatus)) {
              _tmpUploadCLoudStatus = null;
            } else {
              _tmpUploadCLoudStatus = _cursor.getInt(_cursorIndexOfUploadCLoudStatus);
            }
            final Long _tmpGDevConfig;
            // gDevConfig is the only Long column besides offlineTime. Its local is declared Long,
            // so it must be read with getLong: an int from getInt does not autobox to Long and
            // would not compile here.
            if (_cursor.isNull(_cursorIndexOfGDevConfig)) {
              _tmpGDevConfig = null;
            } else {
              _tmpGDevConfig = _cursor.getLong(_cursorIndexOfGDevConfig);
            }
            final Integer _tmpPicDays;
            if (_cursor.isNull(_cursorIndexOfPicDays)) {
              _tmpPicDays = null;
            } else {
              _tmpPicDays = _cursor.getInt(_cursorIndexOfPicDays);
            }
            final Integer _tmpDevFuncCfg;
            if (_cursor.isNull(_cursorIndexOfDevFuncCfg)) {
              _tmpDevFuncCfg = null;
            } else {
              _tmpDevFuncCfg = _cursor.getInt(_cursorIndexOfDevFuncCfg);
            }
            final Integer _tmpSupportAiBox;
            if (_cursor.isNull(_cursorIndexOfSupportAiBox)) {
              _tmpSupportAiBox = null;
            } else {
              _tmpSupportAiBox = _cursor.getInt(_cursorIndexOfSupportAiBox);
            }
            final Integer _tmpSupportAiFunc;
            if (_cursor.isNull(_cursorIndexOfSupportAiFunc)) {
              _tmpSupportAiFunc = null;
            } else {
              _tmpSupportAiFunc = _cursor.getInt(_cursorIndexOfSupportAiFunc);
            }
            final Integer _tmpUnlockedAiFunc;
            if (_cursor.isNull(_cursorIndexOfUnlockedAiFunc)) {
              _tmpUnlockedAiFunc = null;
            } else {
              _tmpUnlockedAiFunc = _cursor.getInt(_cursorIndexOfUnlockedAiFunc);
            }
            final Integer _tmpEnabledAiFunc;
            if (_cursor.isNull(_cursorIndexOfEnabledAiFunc)) {
              _tmpEnabledAiFunc = null;
            } else {
              _tmpEnabledAiFunc = _cursor.getInt(_cursorIndexOfEnabledAiFunc);
            }
            final Integer _tmpSwitchMinSignal;
            if (_cursor.isNull(_cursorIndexOfSwitchMinSignal)) {
              _tmpSwitchMinSignal = null;
            } else {
              _tmpSwitchMinSignal = _cursor.getInt(_cursorIndexOfSwitchMinSignal);
            }
            final Integer _tmpNetworkAdvice;
            if (_cursor.isNull(_cursorIndexOfNetworkAdvice)) {
              _tmpNetworkAdvice = null;
            } else {
              _tmpNetworkAdvice = _cursor.getInt(_cursorIndexOfNetworkAdvice);
            }
            final Integer _tmpTriggerCaptchaSec;
            if (_cursor.isNull(_cursorIndexOfTriggerCaptchaSec)) {
              _tmpTriggerCaptchaSec = null;
            } else {
              _tmpTriggerCaptchaSec = _cursor.getInt(_cursorIndexOfTriggerCaptchaSec);
            }
            final Integer _tmpIisSupport;
            if (_cursor.isNull(_cursorIndexOfIisSupport)) {
              _tmpIisSupport = null;
            } else {
              _tmpIisSupport = _cursor.getInt(_cursorIndexOfIisSupport);
            }
            final Integer _tmpIisStatus;
            if (_cursor.isNull(_cursorIndexOfIisStatus)) {
              _tmpIisStatus = null;
            } else {
              _tmpIisStatus = _cursor.getInt(_cursorIndexOfIisStatus);
            }
            final Integer _tmpIisEndTime;
            if (_cursor.isNull(_cursorIndexOfIisEndTime)) {
              _tmpIisEndTime = null;
            } else {
              _tmpIisEndTime = _cursor.getInt(_cursorIndexOfIisEndTime);
            }
            final String _tmpMcuVersion;
            if (_cursor.isNull(_cursorIndexOfMcuVersion)) {
              _tmpMcuVersion = null;
            } else {
              _tmpMcuVersion = _cursor.getString(_cursorIndexOfMcuVersion);
            }
            final Integer _tmpIcsSupport;
            if (_cursor.isNull(_cursorIndexOfIcsSupport)) {
              _tmpIcsSupport = null;
            } else {
              _tmpIcsSupport = _cursor.getInt(_cursorIndexOfIcsSupport);
            }
            final Integer _tmpIcsStatus;
            if (_cursor.isNull(_cursorIndexOfIcsStatus)) {
              _tmpIcsStatus = null;
            } else {
              _tmpIcsStatus = _cursor.getInt(_cursorIndexOfIcsStatus);
            }
            final Integer _tmpIcsEndTime;
            if (_cursor.isNull(_cursorIndexOfIcsEndTime)) {
              _tmpIcsEndTime = null;
            } else {
              _tmpIcsEndTime = _cursor.getInt(_cursorIndexOfIcsEndTime);
            }
            final Integer _tmpDevFunCode;
            if (_cursor.isNull(_cursorIndexOfDevFunCode)) {
              _tmpDevFunCode = null;
            } else {
              _tmpDevFunCode = _cursor.getInt(_cursorIndexOfDevFunCode);
            }
            final Integer _tmpLinkType;
            if (_cursor.isNull(_cursorIndexOfLinkType)) {
              _tmpLinkType = null;
            } else {
              _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
            }
            final Integer _tmpAiBoxChargedRegion;
            if (_cursor.isNull(_cursorIndexOfAiBoxChargedRegion)) {
              _tmpAiBoxChargedRegion = null;
            } else {
              _tmpAiBoxChargedRegion = _cursor.getInt(_cursorIndexOfAiBoxChargedRegion);
            }
            final Integer _tmpVasPermanent;
            if (_cursor.isNull(_cursorIndexOfVasPermanent)) {
              _tmpVasPermanent = null;
            } else {
              _tmpVasPermanent = _cursor.getInt(_cursorIndexOfVasPermanent);
            }
            final Integer _tmpFourGPermanent;
            if (_cursor.isNull(_cursorIndexOfFourGPermanent)) {
              _tmpFourGPermanent = null;
            } else {
              _tmpFourGPermanent = _cursor.getInt(_cursorIndexOfFourGPermanent);
            }
            final String _tmpUseTo;
            if (_cursor.isNull(_cursorIndexOfUseTo)) {
              _tmpUseTo = null;
            } else {
              _tmpUseTo = _cursor.getString(_cursorIndexOfUseTo);
            }
            final Integer _tmpIesSupport;
            if (_cursor.isNull(_cursorIndexOfIesSupport)) {
              _tmpIesSupport = null;
            } else {
              _tmpIesSupport = _cursor.getInt(_cursorIndexOfIesSupport);
            }
            final Integer _tmpIesStatus;
            if (_cursor.isNull(_cursorIndexOfIesStatus)) {
              _tmpIesStatus = null;
            } else {
              _tmpIesStatus = _cursor.getInt(_cursorIndexOfIesStatus);
            }
            final Integer _tmpIesEndTime;
            if (_cursor.isNull(_cursorIndexOfIesEndTime)) {
              _tmpIesEndTime = null;
            } else {
              _tmpIesEndTime = _cursor.getInt(_cursorIndexOfIesEndTime);
            }
            final Integer _tmpIesLeftFreeTimes;
            if (_cursor.isNull(_cursorIndexOfIesLeftFreeTimes)) {
              _tmpIesLeftFreeTimes = null;
            } else {
              _tmpIesLeftFreeTimes = _cursor.getInt(_cursorIndexOfIesLeftFreeTimes);
            }
            final Integer _tmpIesTotalFreeTimes;
            if (_cursor.isNull(_cursorIndexOfIesTotalFreeTimes)) {
              _tmpIesTotalFreeTimes = null;
            } else {
              _tmpIesTotalFreeTimes = _cursor.getInt(_cursorIndexOfIesTotalFreeTimes);
            }
            final Integer _tmpBisSupport;
            if (_cursor.isNull(_cursorIndexOfBisSupport)) {
              _tmpBisSupport = null;
            } else {
              _tmpBisSupport = _cursor.getInt(_cursorIndexOfBisSupport);
            }
            final Integer _tmpBisStatus;
            if (_cursor.isNull(_cursorIndexOfBisStatus)) {
              _tmpBisStatus = null;
            } else {
              _tmpBisStatus = _cursor.getInt(_cursorIndexOfBisStatus);
            }
            final Integer _tmpBisEndTime;
            if (_cursor.isNull(_cursorIndexOfBisEndTime)) {
              _tmpBisEndTime = null;
            } else {
              _tmpBisEndTime = _cursor.getInt(_cursorIndexOfBisEndTime);
            }
            final Integer _tmpHideVas;
            // hideVas is the last value read for each row. Once it is set, the locals hold every
            // column of the row, and the constructor call below uses them all.
            if (_cursor.isNull(_cursorIndexOfHideVas)) {
              _tmpHideVas = null;
            } else {
              _tmpHideVas = _cursor.getInt(_cursorIndexOfHideVas);
            }
            // Arguments are passed by position, so their order must match the ContactEntity
            // constructor exactly. Many neighbouring arguments share a type, so swapping two
            // Integer or two String arguments still compiles but stores values in the wrong
            // fields. For example, exchanging _tmpVideow and _tmpVideoh would silently put the
            // videow column into the height slot.
            _item = new ContactEntity(_tmpId,_tmpContactName,_tmpContactId,_tmpContactPassword,_tmpContactType,_tmpMessageCount,_tmpActiveUser,_tmpUserPwd,_tmpSubType,_tmpVideow,_tmpVideoh,_tmpFishpos,_tmpIdproperty,_tmpModifyTime,_tmpDropFlag,_tmpAckFlag,_tmpPermission,_tmpCutRatio,_tmpSupportPermissionManage,_tmpStartPermissionManage,_tmpCutXValue,_tmpCutYValue,_tmpPAlarm,_tmpAlarmPhone,_tmpPStorage,_tmpPLive,_tmpVersion,_tmpConfigFunction,_tmpOfflineTime,_tmpNotifyType,_tmpConfigFunction2,_tmpP2pLibVersion,_tmpTencentId,_tmpSupportVas,_tmpVasRenew,_tmpVasExpireTime,_tmpVasAccessWay,_tmpVendor4G,_tmpSupportFourCard,_tmpFourCardRenew,_tmpFourCardExpireTime,_tmpSurplusFlow,_tmpDeviceInfo,_tmpGSupportVas,_tmpGSupportCloudEvent,_tmpEntId,_tmpAiSupport,_tmpAiInfo,_tmpVasType,_tmpStorageDuration,_tmpOnlineStatus,_tmpGAiSupportFlag,_tmpGSupportSaasCloud,_tmpUploadCLoudStatus,_tmpGDevConfig,_tmpPicDays,_tmpDevFuncCfg,_tmpSupportAiBox,_tmpSupportAiFunc,_tmpUnlockedAiFunc,_tmpEnabledAiFunc,_tmpSwitchMinSignal,_tmpNetworkAdvice,_tmpTriggerCaptchaSec,_tmpIisSupport,_tmpIisStatus,_tmpIisEndTime,_tmpMcuVersion,_tmpIcsSupport,_tmpIcsStatus,_tmpIcsEndTime,_tmpDevFunCode,_tmpLinkType,_tmpAiBoxChargedRegion,_tmpVasPermanent,_tmpFourGPermanent,_tmpUseTo,_tmpIesSupport,_tmpIesStatus,_tmpIesEndTime,_tmpIesLeftFreeTimes,_tmpIesTotalFreeTimes,_tmpBisSupport,_tmpBisStatus,_tmpBisEndTime,_tmpHideVas);
            // Rows are appended in cursor order, so the list keeps the order in which the query
            // returned them.
            _result.add(_item);
          }
          // The list is returned from inside the try, and the finally still closes the cursor
          // before the value leaves call. An empty cursor returns the empty, presized list, never
          // null.
          return _result;
        } finally {
          // Each run of call opens its own cursor and never reuses it, so closing it here after
          // the last read is what frees its resources. Skipping this would leak one cursor per
          // emission.
          _cursor.close();
        }
      }
    });
  }

  // Reports the type converter classes this DAO needs. The list is empty because every column here
  // is read directly as Integer, Long or String, so no conversion step is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
