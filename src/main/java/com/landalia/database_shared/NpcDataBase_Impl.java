/*
 * Describes the SQLite schema of NpcDataBase to Room and hands out its one DAO. createOpenDelegate
 * returns the callbacks Room runs against a connection: createAllTables for a new file,
 * dropAllTables when the tables are rebuilt from scratch, onValidateSchema to compare each live
 * table with the expected columns, and onOpen to start change tracking. The same seventeen table
 * names appear in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables. Every column of a CREATE statement is listed again in the validation maps, so a
 * schema change has to be made in all of these places together. getContactDao builds
 * ContactDao_Impl once and then returns it.
 */
package com.landalia.database_shared;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.landalia.database_shared.dao.ContactDao;
import com.landalia.database_shared.dao.ContactDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of NpcDataBase, written in the form of the tree's other generated databases
 * (JalvovelDatabase_Impl, GwDatabase_Impl): one table per entity, columns in field order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NpcDataBase_Impl extends NpcDataBase {
  // Written once by getContactDao and read there outside the lock. volatile makes a DAO stored by
  // one thread visible, fully built, to the other threads.
  private volatile ContactDao _contactDao;

  // Room asks for this delegate once and keeps it. Every schema decision on open, whether to
  // create, drop, validate or start tracking, is routed through the callbacks defined in it.
  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // 71 is the schema version Room compares with the version stored in the file to choose between
    // creating, migrating and simply opening. The hash is given as both the identity hash and the
    // legacy one. It is compared with the row that createAllTables writes into room_master_table,
    // so a file whose schema changed without a version change is detected, and it must stay equal
    // to the value in that INSERT.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(71, "4e5d5e911b9345c094204772fd342d35", "4e5d5e911b9345c094204772fd342d35") {
      // Runs on a file with no schema yet. Each CREATE statement here has a matching column map in
      // onValidateSchema, and the two must agree on every name and type.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Every statement uses IF NOT EXISTS, so running createAllTables over tables that already
        // exist changes nothing. Every id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never
        // hands out an id again after its row is deleted. message has eight columns, all TEXT
        // except id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fromId` TEXT, `toId` TEXT, `msg` TEXT, `msgTime` TEXT, `active_user` TEXT, `msg_state` TEXT, `msg_flag` TEXT)");
        // new_message stores isRead as TEXT, while system_msg, share_message and feedback_message
        // store it as INTEGER. Each table's validation expects its own type, so changing the type
        // in one table leaves the others as they are.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `new_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `active_user` TEXT, `mesgid` TEXT, `topicType` TEXT, `topicVersion` TEXT, `showOption` TEXT, `optOption` TEXT, `pageIndex` TEXT, `title` TEXT, `summary` TEXT, `url` TEXT, `isRead` TEXT, `recieve_time` TEXT, `isShow` TEXT, `content` TEXT, `MesgType` INTEGER)");
        // alarm_mask has no UNIQUE constraint or index, so the same deviceId and activeUser pair
        // can be inserted more than once; nothing in the schema prevents duplicates.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `alarm_mask` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceId` TEXT, `activeUser` TEXT)");
        // alarm_record has eleven columns: alarmType, alarmGroup, alarmItem and isCheck are
        // INTEGER, while alarmTime and both picture paths are TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `alarm_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceId` TEXT, `activeUser` TEXT, `alarmType` INTEGER, `alarmTime` TEXT, `alarmGroup` INTEGER, `alarmItem` INTEGER, `alarmPictruePath` TEXT, `sensorName` TEXT, `isCheck` INTEGER, `loadPicPath` TEXT)");
        // In nearly_tell all five data columns are TEXT, tellTime included, so sorting on tellTime
        // compares strings, not numbers.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `nearly_tell` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tellId` TEXT, `tellState` TEXT, `tellType` TEXT, `tellTime` TEXT, `activeUser` TEXT)");
        // contact is the widest table, at 86 columns. Several stored names differ from the field
        // names in Contact, such as userPwd, fishpos, version, onlineStatus, mcuVersion and
        // p_alarm, and only the names written here exist in SQL. _columnsContact must list the
        // same 86 names and types.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contactName` TEXT, `contactId` TEXT, `contactPassword` TEXT, `contactType` INTEGER, `messageCount` INTEGER, `activeUser` TEXT, `userPwd` TEXT, `subType` INTEGER, `videow` INTEGER, `videoh` INTEGER, `fishpos` INTEGER, `idproperty` INTEGER, `modifyTime` TEXT, `dropFlag` INTEGER, `ackFlag` INTEGER, `permission` INTEGER, `cutRatio` INTEGER, `supportPermissionManage` INTEGER, `startPermissionManage` INTEGER, `cutXValue` INTEGER, `cutYValue` INTEGER, `p_alarm` TEXT, `alarm_phone` TEXT, `p_storage` TEXT, `p_live` TEXT, `version` TEXT, `configFunction` INTEGER, `offlineTime` INTEGER, `notifyType` INTEGER, `configFunction2` INTEGER, `p2pLibVersion` INTEGER, `tencentId` TEXT, `supportVas` INTEGER, `vasRenew` INTEGER, `vasExpireTime` INTEGER, `vasAccessWay` INTEGER, `raltara4G` INTEGER, `supportFourCard` INTEGER, `fourCardRenew` INTEGER, `fourCardExpireTime` INTEGER, `surplusFlow` INTEGER, `deviceInfo` INTEGER, `gSupportVas` INTEGER, `gSupportCloudEvent` INTEGER, `entId` TEXT, `aiSupport` INTEGER, `aiInfo` INTEGER, `vasType` INTEGER, `storageDuration` INTEGER, `onlineStatus` INTEGER, `gAiSupportFlag` INTEGER, `gSupportSaasCloud` INTEGER, `uploadCLoudStatus` INTEGER, `gDevConfig` INTEGER, `picDays` INTEGER, `devFuncCfg` INTEGER, `supportAiBox` INTEGER, `supportAiFunc` INTEGER, `unlockedAiFunc` INTEGER, `enabledAiFunc` INTEGER, `switchMinSignal` INTEGER, `networkAdvice` INTEGER, `triggerCaptchaSec` INTEGER, `iisSupport` INTEGER, `iisStatus` INTEGER, `iisEndTime` INTEGER, `mcuVersion` TEXT, `icsSupport` INTEGER, `icsStatus` INTEGER, `icsEndTime` INTEGER, `devFunCode` INTEGER, `linkType` INTEGER, `aiBoxChargedRegion` INTEGER, `vasPermanent` INTEGER, `fourGPermanent` INTEGER, `useTo` TEXT, `iesSupport` INTEGER, `iesStatus` INTEGER, `iesEndTime` INTEGER, `iesLeftFreeTimes` INTEGER, `iesTotalFreeTimes` INTEGER, `bisSupport` INTEGER, `bisStatus` INTEGER, `bisEndTime` INTEGER, `hideVas` INTEGER)");
        // APcontactPwd is the only BLOB column in the schema; every other column of every table is
        // INTEGER or TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `apcontact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `APnickName` TEXT, `APcontactName` TEXT, `APcontactPwd` BLOB, `activeUser` TEXT, `deviceEncryptType` INTEGER)");
        // jacontact has nine columns, with port and channl as INTEGER; channl is spelled the same
        // way here and in validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `jacontact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `gwid` TEXT, `jaid` TEXT, `pwd` TEXT, `username` TEXT, `port` INTEGER, `activeUser` TEXT, `reserve` TEXT, `channl` INTEGER)");
        // system_msg has nine columns, and its isRead is INTEGER, unlike the TEXT isRead of
        // new_message.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `system_msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msgindex` TEXT, `sys_title` TEXT, `sys_content` TEXT, `sys_time` TEXT, `sys_picture` TEXT, `sys_url` TEXT, `activeUser` TEXT, `isRead` INTEGER)");
        // is_login holds only an id and activeUser. With no unique constraint, each insert adds a
        // row instead of replacing the previous one.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `is_login` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `activeUser` TEXT)");
        // prepoint keeps five fixed name slots, nickname0 to nickname4, as separate TEXT columns
        // of one row per device and user. A sixth slot would need a new column here and in the
        // validation map.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `prepoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceId` TEXT, `activeUser` TEXT, `nickname0` TEXT, `nickname1` TEXT, `nickname2` TEXT, `nickname3` TEXT, `nickname4` TEXT)");
        // defence_area has nine columns: defencegroup, item, defencetype, location and eflag are
        // INTEGER, while name is TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `defence_area` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceId` TEXT, `activeUser` TEXT, `name` TEXT, `defencegroup` INTEGER, `item` INTEGER, `defencetype` INTEGER, `location` INTEGER, `eflag` INTEGER)");
        // wechatloginrecoder has ten columns, all TEXT apart from id, phone included, so stored
        // values keep leading zeros or plus signs as given.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `wechatloginrecoder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `jwlogintype` TEXT, `unionid` TEXT, `jwcontactid` TEXT, `jwemail` TEXT, `jwcountrycode` TEXT, `phone` TEXT, `jwautoid` TEXT, `wxname` TEXT, `wximgurl` TEXT)");
        // ap_device has eight columns. apmode_mark, maintype, subtype and deviceEncryptType are
        // INTEGER, and deviceEncryptType also appears in apcontact.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ap_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceId` TEXT, `name` TEXT, `activeUser` TEXT, `apmode_mark` INTEGER, `maintype` INTEGER, `subtype` INTEGER, `deviceEncryptType` INTEGER)");
        // download_list has thirteen columns: total, progress, state, filesize and camId are
        // INTEGER, while downloadTime, netSpeed and pathListJson are TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `download_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceId` TEXT, `activeUser` TEXT, `downloadTime` TEXT, `total` INTEGER, `progress` INTEGER, `state` INTEGER, `url` TEXT, `filesize` INTEGER, `fileName` TEXT, `netSpeed` TEXT, `pathListJson` TEXT, `camId` INTEGER)");
        // share_message has twelve columns. MesgType and isRead are INTEGER, while isShow and
        // recieve_time are TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `share_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `active_user` TEXT, `masterName` TEXT, `msg` TEXT, `InviteCode` TEXT, `MesgId` TEXT, `MesgType` INTEGER, `isRead` INTEGER, `recieve_time` TEXT, `isShow` TEXT, `shareResult` TEXT, `extension` TEXT)");
        // feedback_message has fourteen columns, with the same types as share_message for
        // MesgType, isRead, recieve_time and isShow.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `feedback_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `active_user` TEXT, `userId` TEXT, `feedback_info` TEXT, `type` TEXT, `title` TEXT, `content` TEXT, `url` TEXT, `MesgId` TEXT, `MesgType` INTEGER, `isRead` INTEGER, `recieve_time` TEXT, `isShow` TEXT, `create_time` TEXT)");
        // Room's own bookkeeping table, created alongside the data tables. It keeps a single row
        // under a fixed id whose identity_hash is checked each time the file is opened.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE rewrites that one row, so running this again never leaves two hashes
        // behind.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e5d5e911b9345c094204772fd342d35')");
      }

      // Used when the existing tables are thrown away rather than migrated. Data in every listed
      // table is lost.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // The seventeen data tables can be dropped in any order, because none declares a foreign
        // key. room_master_table is not dropped; when the tables are created again,
        // createAllTables rewrites its row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `message`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `new_message`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `alarm_mask`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `alarm_record`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `nearly_tell`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `contact`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `apcontact`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `jacontact`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `system_msg`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `is_login`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `prepoint`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `defence_area`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `wechatloginrecoder`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ap_device`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `download_list`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `share_message`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `feedback_message`");
      }

      // No extra work on a newly created file; the tables from createAllTables start empty.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on each open and prepares Room's change tracking on this connection, so writes
        // through ContactDao reach observers of the tracked tables.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Runs before a migration and removes Room's FTS sync triggers. This schema declares no
        // FTS table, so there are no such triggers to find.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Runs after the tables are created or migrated and checks the seventeen tables in a fixed
      // order, message first and feedback_message last.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each of the seventeen checks follows the same steps: build the expected columns keyed by
        // name, read the live table and compare the two. The HashMap capacity equals the column
        // count, eight for message; it only sizes the map and has no effect on the comparison.
        final Map<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(8);
        // The Column arguments are name, type, not-null, primary-key position, default value and
        // origin. id is the sole primary key, at position 1. Every column in this method has
        // not-null false and no default, matching CREATE statements that declare neither.
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("fromId", new TableInfo.Column("fromId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("toId", new TableInfo.Column("toId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("msgTime", new TableInfo.Column("msgTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The message, new_message, share_message and feedback_message tables name the user column
        // active_user, while the other tables call it activeUser. Each map keys its own spelling.
        _columnsMessage.put("active_user", new TableInfo.Column("active_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("msg_state", new TableInfo.Column("msg_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("msg_flag", new TableInfo.Column("msg_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets describe a table with neither, so the live table has to
        // have none either for the comparison to pass.
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read describes the live table as it actually is. If the table does not exist,
        // the description has no columns and the comparison fails.
        final TableInfo _existingMessage = TableInfo.read(connection, "message");
        // Validation stops at the first mismatch. The failure names the table and its entity class
        // and prints both descriptions, the tables after this one are not read, and Room raises an
        // error instead of opening the database.
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "message(com.landalia.database_shared.entity.MessageEntity).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // new_message has sixteen columns. Only id and MesgType are INTEGER; isRead is TEXT, as in
        // its CREATE statement.
        final Map<String, TableInfo.Column> _columnsNewMessage = new HashMap<String, TableInfo.Column>(16);
        _columnsNewMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("active_user", new TableInfo.Column("active_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mesgid is lower case here, while share_message and feedback_message use MesgId; names
        // are compared exactly, per table.
        _columnsNewMessage.put("mesgid", new TableInfo.Column("mesgid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("topicType", new TableInfo.Column("topicType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("topicVersion", new TableInfo.Column("topicVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("showOption", new TableInfo.Column("showOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("optOption", new TableInfo.Column("optOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("pageIndex", new TableInfo.Column("pageIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("isRead", new TableInfo.Column("isRead", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("recieve_time", new TableInfo.Column("recieve_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("isShow", new TableInfo.Column("isShow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewMessage.put("MesgType", new TableInfo.Column("MesgType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNewMessage = new TableInfo("new_message", _columnsNewMessage, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingNewMessage = TableInfo.read(connection, "new_message");
        if (!_infoNewMessage.equals(_existingNewMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "new_message(com.landalia.database_shared.entity.NewMessageEntity).\n"
                  + " Expected:\n" + _infoNewMessage + "\n"
                  + " Found:\n" + _existingNewMessage);
        }
        // alarm_mask has three columns, making it the smallest map after is_login.
        final Map<String, TableInfo.Column> _columnsAlarmMask = new HashMap<String, TableInfo.Column>(3);
        _columnsAlarmMask.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmMask.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmMask.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoAlarmMask = new TableInfo("alarm_mask", _columnsAlarmMask, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingAlarmMask = TableInfo.read(connection, "alarm_mask");
        if (!_infoAlarmMask.equals(_existingAlarmMask)) {
          return new RoomOpenDelegate.ValidationResult(false, "alarm_mask(com.landalia.database_shared.entity.AlarmMaskEntity).\n"
                  + " Expected:\n" + _infoAlarmMask + "\n"
                  + " Found:\n" + _existingAlarmMask);
        }
        // alarm_record has eleven columns, four of them INTEGER besides id.
        final Map<String, TableInfo.Column> _columnsAlarmRecord = new HashMap<String, TableInfo.Column>(11);
        _columnsAlarmRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmRecord.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmRecord.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmRecord.put("alarmType", new TableInfo.Column("alarmType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmRecord.put("alarmTime", new TableInfo.Column("alarmTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmRecord.put("alarmGroup", new TableInfo.Column("alarmGroup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmRecord.put("alarmItem", new TableInfo.Column("alarmItem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // alarmPictruePath is keyed with this exact spelling, so the live column must be spelled
        // the same way.
        _columnsAlarmRecord.put("alarmPictruePath", new TableInfo.Column("alarmPictruePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmRecord.put("sensorName", new TableInfo.Column("sensorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmRecord.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarmRecord.put("loadPicPath", new TableInfo.Column("loadPicPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoAlarmRecord = new TableInfo("alarm_record", _columnsAlarmRecord, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingAlarmRecord = TableInfo.read(connection, "alarm_record");
        if (!_infoAlarmRecord.equals(_existingAlarmRecord)) {
          return new RoomOpenDelegate.ValidationResult(false, "alarm_record(com.landalia.database_shared.entity.AlarmRecordEntity).\n"
                  + " Expected:\n" + _infoAlarmRecord + "\n"
                  + " Found:\n" + _existingAlarmRecord);
        }
        // nearly_tell has six columns, all TEXT after id.
        final Map<String, TableInfo.Column> _columnsNearlyTell = new HashMap<String, TableInfo.Column>(6);
        _columnsNearlyTell.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearlyTell.put("tellId", new TableInfo.Column("tellId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearlyTell.put("tellState", new TableInfo.Column("tellState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearlyTell.put("tellType", new TableInfo.Column("tellType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearlyTell.put("tellTime", new TableInfo.Column("tellTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearlyTell.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNearlyTell = new TableInfo("nearly_tell", _columnsNearlyTell, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingNearlyTell = TableInfo.read(connection, "nearly_tell");
        if (!_infoNearlyTell.equals(_existingNearlyTell)) {
          return new RoomOpenDelegate.ValidationResult(false, "nearly_tell(com.landalia.database_shared.entity.NearlyTellEntity).\n"
                  + " Expected:\n" + _infoNearlyTell + "\n"
                  + " Found:\n" + _existingNearlyTell);
        }
        // contact has 86 columns, one put for each column of its CREATE statement and in the same
        // order. Order itself is not compared, because columns are keyed by name, but a name or
        // type present on only one side fails validation.
        final Map<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(86);
        _columnsContact.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contactPassword", new TableInfo.Column("contactPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("contactType", new TableInfo.Column("contactType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("messageCount", new TableInfo.Column("messageCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("userPwd", new TableInfo.Column("userPwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("subType", new TableInfo.Column("subType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("videow", new TableInfo.Column("videow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("videoh", new TableInfo.Column("videoh", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("fishpos", new TableInfo.Column("fishpos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("idproperty", new TableInfo.Column("idproperty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("modifyTime", new TableInfo.Column("modifyTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("dropFlag", new TableInfo.Column("dropFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("ackFlag", new TableInfo.Column("ackFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("permission", new TableInfo.Column("permission", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("cutRatio", new TableInfo.Column("cutRatio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("supportPermissionManage", new TableInfo.Column("supportPermissionManage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("startPermissionManage", new TableInfo.Column("startPermissionManage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("cutXValue", new TableInfo.Column("cutXValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("cutYValue", new TableInfo.Column("cutYValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Names are compared exactly as written, so p_alarm, alarm_phone, p_storage and p_live
        // must carry these spellings in the live table.
        _columnsContact.put("p_alarm", new TableInfo.Column("p_alarm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("alarm_phone", new TableInfo.Column("alarm_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("p_storage", new TableInfo.Column("p_storage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("p_live", new TableInfo.Column("p_live", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("configFunction", new TableInfo.Column("configFunction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("offlineTime", new TableInfo.Column("offlineTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("notifyType", new TableInfo.Column("notifyType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("configFunction2", new TableInfo.Column("configFunction2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("p2pLibVersion", new TableInfo.Column("p2pLibVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("tencentId", new TableInfo.Column("tencentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("supportVas", new TableInfo.Column("supportVas", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("vasRenew", new TableInfo.Column("vasRenew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("vasExpireTime", new TableInfo.Column("vasExpireTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("vasAccessWay", new TableInfo.Column("vasAccessWay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("raltara4G", new TableInfo.Column("raltara4G", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("supportFourCard", new TableInfo.Column("supportFourCard", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("fourCardRenew", new TableInfo.Column("fourCardRenew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("fourCardExpireTime", new TableInfo.Column("fourCardExpireTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("surplusFlow", new TableInfo.Column("surplusFlow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("deviceInfo", new TableInfo.Column("deviceInfo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("gSupportVas", new TableInfo.Column("gSupportVas", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("gSupportCloudEvent", new TableInfo.Column("gSupportCloudEvent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("entId", new TableInfo.Column("entId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("aiSupport", new TableInfo.Column("aiSupport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("aiInfo", new TableInfo.Column("aiInfo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("vasType", new TableInfo.Column("vasType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("storageDuration", new TableInfo.Column("storageDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("onlineStatus", new TableInfo.Column("onlineStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("gAiSupportFlag", new TableInfo.Column("gAiSupportFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("gSupportSaasCloud", new TableInfo.Column("gSupportSaasCloud", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uploadCLoudStatus is keyed with its capital L; the name read back from the live table
        // must match it character for character.
        _columnsContact.put("uploadCLoudStatus", new TableInfo.Column("uploadCLoudStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("gDevConfig", new TableInfo.Column("gDevConfig", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("picDays", new TableInfo.Column("picDays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("devFuncCfg", new TableInfo.Column("devFuncCfg", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("supportAiBox", new TableInfo.Column("supportAiBox", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("supportAiFunc", new TableInfo.Column("supportAiFunc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("unlockedAiFunc", new TableInfo.Column("unlockedAiFunc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("enabledAiFunc", new TableInfo.Column("enabledAiFunc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("switchMinSignal", new TableInfo.Column("switchMinSignal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("networkAdvice", new TableInfo.Column("networkAdvice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("triggerCaptchaSec", new TableInfo.Column("triggerCaptchaSec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("iisSupport", new TableInfo.Column("iisSupport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("iisStatus", new TableInfo.Column("iisStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("iisEndTime", new TableInfo.Column("iisEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("mcuVersion", new TableInfo.Column("mcuVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("icsSupport", new TableInfo.Column("icsSupport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("icsStatus", new TableInfo.Column("icsStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("icsEndTime", new TableInfo.Column("icsEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("devFunCode", new TableInfo.Column("devFunCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("linkType", new TableInfo.Column("linkType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("aiBoxChargedRegion", new TableInfo.Column("aiBoxChargedRegion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("vasPermanent", new TableInfo.Column("vasPermanent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("fourGPermanent", new TableInfo.Column("fourGPermanent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("useTo", new TableInfo.Column("useTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("iesSupport", new TableInfo.Column("iesSupport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("iesStatus", new TableInfo.Column("iesStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("iesEndTime", new TableInfo.Column("iesEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("iesLeftFreeTimes", new TableInfo.Column("iesLeftFreeTimes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("iesTotalFreeTimes", new TableInfo.Column("iesTotalFreeTimes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("bisSupport", new TableInfo.Column("bisSupport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("bisStatus", new TableInfo.Column("bisStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("bisEndTime", new TableInfo.Column("bisEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hideVas is the 86th and last entry, matching the last column of the contact CREATE
        // statement.
        _columnsContact.put("hideVas", new TableInfo.Column("hideVas", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoContact = new TableInfo("contact", _columnsContact, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingContact = TableInfo.read(connection, "contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenDelegate.ValidationResult(false, "contact(com.landalia.database_shared.entity.ContactEntity).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // apcontact has six columns. APcontactPwd must be BLOB on both sides: Room compares type
        // affinity, so declaring it TEXT in one place and BLOB in the other fails.
        final Map<String, TableInfo.Column> _columnsApcontact = new HashMap<String, TableInfo.Column>(6);
        _columnsApcontact.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApcontact.put("APnickName", new TableInfo.Column("APnickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApcontact.put("APcontactName", new TableInfo.Column("APcontactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApcontact.put("APcontactPwd", new TableInfo.Column("APcontactPwd", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApcontact.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApcontact.put("deviceEncryptType", new TableInfo.Column("deviceEncryptType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoApcontact = new TableInfo("apcontact", _columnsApcontact, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingApcontact = TableInfo.read(connection, "apcontact");
        if (!_infoApcontact.equals(_existingApcontact)) {
          return new RoomOpenDelegate.ValidationResult(false, "apcontact(com.landalia.database_shared.entity.APContactEntity).\n"
                  + " Expected:\n" + _infoApcontact + "\n"
                  + " Found:\n" + _existingApcontact);
        }
        // jacontact has nine columns, with port and channl as INTEGER.
        final Map<String, TableInfo.Column> _columnsJacontact = new HashMap<String, TableInfo.Column>(9);
        _columnsJacontact.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJacontact.put("gwid", new TableInfo.Column("gwid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJacontact.put("jaid", new TableInfo.Column("jaid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJacontact.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJacontact.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJacontact.put("port", new TableInfo.Column("port", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJacontact.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJacontact.put("reserve", new TableInfo.Column("reserve", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJacontact.put("channl", new TableInfo.Column("channl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoJacontact = new TableInfo("jacontact", _columnsJacontact, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingJacontact = TableInfo.read(connection, "jacontact");
        if (!_infoJacontact.equals(_existingJacontact)) {
          return new RoomOpenDelegate.ValidationResult(false, "jacontact(com.landalia.database_shared.entity.JAContactEntity).\n"
                  + " Expected:\n" + _infoJacontact + "\n"
                  + " Found:\n" + _existingJacontact);
        }
        // system_msg has nine columns, and its isRead is INTEGER; each table is checked on its
        // own, so this does not conflict with the TEXT isRead of new_message.
        final Map<String, TableInfo.Column> _columnsSystemMsg = new HashMap<String, TableInfo.Column>(9);
        _columnsSystemMsg.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsg.put("msgindex", new TableInfo.Column("msgindex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsg.put("sys_title", new TableInfo.Column("sys_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsg.put("sys_content", new TableInfo.Column("sys_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsg.put("sys_time", new TableInfo.Column("sys_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsg.put("sys_picture", new TableInfo.Column("sys_picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsg.put("sys_url", new TableInfo.Column("sys_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsg.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsg.put("isRead", new TableInfo.Column("isRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSystemMsg = new TableInfo("system_msg", _columnsSystemMsg, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSystemMsg = TableInfo.read(connection, "system_msg");
        if (!_infoSystemMsg.equals(_existingSystemMsg)) {
          return new RoomOpenDelegate.ValidationResult(false, "system_msg(com.landalia.database_shared.entity.SystemMessageEntity).\n"
                  + " Expected:\n" + _infoSystemMsg + "\n"
                  + " Found:\n" + _existingSystemMsg);
        }
        // is_login has two columns, the key and activeUser.
        final Map<String, TableInfo.Column> _columnsIsLogin = new HashMap<String, TableInfo.Column>(2);
        _columnsIsLogin.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIsLogin.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoIsLogin = new TableInfo("is_login", _columnsIsLogin, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingIsLogin = TableInfo.read(connection, "is_login");
        if (!_infoIsLogin.equals(_existingIsLogin)) {
          return new RoomOpenDelegate.ValidationResult(false, "is_login(com.landalia.database_shared.entity.IsLoginEntity).\n"
                  + " Expected:\n" + _infoIsLogin + "\n"
                  + " Found:\n" + _existingIsLogin);
        }
        // prepoint has eight columns, and each of the five nickname slots is checked as TEXT.
        final Map<String, TableInfo.Column> _columnsPrepoint = new HashMap<String, TableInfo.Column>(8);
        _columnsPrepoint.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrepoint.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrepoint.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrepoint.put("nickname0", new TableInfo.Column("nickname0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrepoint.put("nickname1", new TableInfo.Column("nickname1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrepoint.put("nickname2", new TableInfo.Column("nickname2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrepoint.put("nickname3", new TableInfo.Column("nickname3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrepoint.put("nickname4", new TableInfo.Column("nickname4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPrepoint = new TableInfo("prepoint", _columnsPrepoint, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPrepoint = TableInfo.read(connection, "prepoint");
        if (!_infoPrepoint.equals(_existingPrepoint)) {
          return new RoomOpenDelegate.ValidationResult(false, "prepoint(com.landalia.database_shared.entity.PrePointEntity).\n"
                  + " Expected:\n" + _infoPrepoint + "\n"
                  + " Found:\n" + _existingPrepoint);
        }
        // defence_area has nine columns, five of them INTEGER after id.
        final Map<String, TableInfo.Column> _columnsDefenceArea = new HashMap<String, TableInfo.Column>(9);
        _columnsDefenceArea.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefenceArea.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefenceArea.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefenceArea.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefenceArea.put("defencegroup", new TableInfo.Column("defencegroup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefenceArea.put("item", new TableInfo.Column("item", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefenceArea.put("defencetype", new TableInfo.Column("defencetype", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefenceArea.put("location", new TableInfo.Column("location", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefenceArea.put("eflag", new TableInfo.Column("eflag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDefenceArea = new TableInfo("defence_area", _columnsDefenceArea, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDefenceArea = TableInfo.read(connection, "defence_area");
        if (!_infoDefenceArea.equals(_existingDefenceArea)) {
          return new RoomOpenDelegate.ValidationResult(false, "defence_area(com.landalia.database_shared.entity.DefenceAreaEntity).\n"
                  + " Expected:\n" + _infoDefenceArea + "\n"
                  + " Found:\n" + _existingDefenceArea);
        }
        // wechatloginrecoder has ten columns. Only the table name is compared; the entity name
        // WeChatLoginRectEntity appears only in the failure text.
        final Map<String, TableInfo.Column> _columnsWechatloginrecoder = new HashMap<String, TableInfo.Column>(10);
        _columnsWechatloginrecoder.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatloginrecoder.put("jwlogintype", new TableInfo.Column("jwlogintype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatloginrecoder.put("unionid", new TableInfo.Column("unionid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatloginrecoder.put("jwcontactid", new TableInfo.Column("jwcontactid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatloginrecoder.put("jwemail", new TableInfo.Column("jwemail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatloginrecoder.put("jwcountrycode", new TableInfo.Column("jwcountrycode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatloginrecoder.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatloginrecoder.put("jwautoid", new TableInfo.Column("jwautoid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatloginrecoder.put("wxname", new TableInfo.Column("wxname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWechatloginrecoder.put("wximgurl", new TableInfo.Column("wximgurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoWechatloginrecoder = new TableInfo("wechatloginrecoder", _columnsWechatloginrecoder, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingWechatloginrecoder = TableInfo.read(connection, "wechatloginrecoder");
        if (!_infoWechatloginrecoder.equals(_existingWechatloginrecoder)) {
          return new RoomOpenDelegate.ValidationResult(false, "wechatloginrecoder(com.landalia.database_shared.entity.WeChatLoginRectEntity).\n"
                  + " Expected:\n" + _infoWechatloginrecoder + "\n"
                  + " Found:\n" + _existingWechatloginrecoder);
        }
        // ap_device has eight columns, and its deviceEncryptType is INTEGER, as in apcontact.
        final Map<String, TableInfo.Column> _columnsApDevice = new HashMap<String, TableInfo.Column>(8);
        _columnsApDevice.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApDevice.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApDevice.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApDevice.put("apmode_mark", new TableInfo.Column("apmode_mark", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApDevice.put("maintype", new TableInfo.Column("maintype", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApDevice.put("subtype", new TableInfo.Column("subtype", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApDevice.put("deviceEncryptType", new TableInfo.Column("deviceEncryptType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoApDevice = new TableInfo("ap_device", _columnsApDevice, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingApDevice = TableInfo.read(connection, "ap_device");
        if (!_infoApDevice.equals(_existingApDevice)) {
          return new RoomOpenDelegate.ValidationResult(false, "ap_device(com.landalia.database_shared.entity.ApDeviceEntity).\n"
                  + " Expected:\n" + _infoApDevice + "\n"
                  + " Found:\n" + _existingApDevice);
        }
        // download_list has thirteen columns, and pathListJson is checked as a plain TEXT column.
        final Map<String, TableInfo.Column> _columnsDownloadList = new HashMap<String, TableInfo.Column>(13);
        _columnsDownloadList.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("activeUser", new TableInfo.Column("activeUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("downloadTime", new TableInfo.Column("downloadTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("filesize", new TableInfo.Column("filesize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("netSpeed", new TableInfo.Column("netSpeed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("pathListJson", new TableInfo.Column("pathListJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadList.put("camId", new TableInfo.Column("camId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDownloadList = new TableInfo("download_list", _columnsDownloadList, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDownloadList = TableInfo.read(connection, "download_list");
        if (!_infoDownloadList.equals(_existingDownloadList)) {
          return new RoomOpenDelegate.ValidationResult(false, "download_list(com.landalia.database_shared.entity.PlaybackDownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadList + "\n"
                  + " Found:\n" + _existingDownloadList);
        }
        // share_message has twelve columns, and its MesgId and MesgType are spelled with capitals,
        // as in feedback_message.
        final Map<String, TableInfo.Column> _columnsShareMessage = new HashMap<String, TableInfo.Column>(12);
        _columnsShareMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("active_user", new TableInfo.Column("active_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("masterName", new TableInfo.Column("masterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("InviteCode", new TableInfo.Column("InviteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("MesgId", new TableInfo.Column("MesgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("MesgType", new TableInfo.Column("MesgType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("recieve_time", new TableInfo.Column("recieve_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("isShow", new TableInfo.Column("isShow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("shareResult", new TableInfo.Column("shareResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareMessage.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoShareMessage = new TableInfo("share_message", _columnsShareMessage, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingShareMessage = TableInfo.read(connection, "share_message");
        if (!_infoShareMessage.equals(_existingShareMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "share_message(com.landalia.database_shared.entity.SharedMessageEntity).\n"
                  + " Expected:\n" + _infoShareMessage + "\n"
                  + " Found:\n" + _existingShareMessage);
        }
        // feedback_message has fourteen columns and is the last table checked; only after it
        // matches does the method reach the success result.
        final Map<String, TableInfo.Column> _columnsFeedbackMessage = new HashMap<String, TableInfo.Column>(14);
        _columnsFeedbackMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("active_user", new TableInfo.Column("active_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("feedback_info", new TableInfo.Column("feedback_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("MesgId", new TableInfo.Column("MesgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("MesgType", new TableInfo.Column("MesgType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("recieve_time", new TableInfo.Column("recieve_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("isShow", new TableInfo.Column("isShow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackMessage.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFeedbackMessage = new TableInfo("feedback_message", _columnsFeedbackMessage, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFeedbackMessage = TableInfo.read(connection, "feedback_message");
        if (!_infoFeedbackMessage.equals(_existingFeedbackMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "feedback_message(com.landalia.database_shared.entity.FeedBackMessageEntity).\n"
                  + " Expected:\n" + _infoFeedbackMessage + "\n"
                  + " Found:\n" + _existingFeedbackMessage);
        }
        // Reached only when all seventeen tables equal their expected descriptions; a successful
        // result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Built once for the database and shared by every query that observes table changes.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, because there are no FTS shadow tables and no views; each name below is
    // tracked as itself.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These seventeen names are the tables whose changes Room reports to observers, and they match
    // the created tables. Observing a name that is not listed here is rejected.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message","new_message","alarm_mask","alarm_record","nearly_tell","contact","apcontact","jacontact","system_msg","is_login","prepoint","defence_area","wechatloginrecoder","ap_device","download_list","share_message","feedback_message");
  }

  @Override
  public void clearAllTables() {
    // false states that no table has foreign keys, so foreign key checks are not switched off
    // around the deletes. Rows are removed from these seventeen tables only, and the tables
    // themselves and room_master_table remain.
    super.performClear(false, "message","new_message","alarm_mask","alarm_record","nearly_tell","contact","apcontact","jacontact","system_msg","is_login","prepoint","defence_area","wechatloginrecoder","ap_device","download_list","share_message","feedback_message");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ContactDao is the only DAO, as in getContactDao, and it needs no type converters.
    _typeConvertersMap.put(ContactDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so moving an older file to version 71 relies on
    // migrations supplied when the database is built, or on dropping and recreating the tables.
    return new ArrayList<Migration>();
  }

  @Override
  public ContactDao getContactDao() {
    // Fast path: once the DAO exists, no lock is taken.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock, so two threads that both saw null still create only one
        // ContactDao_Impl.
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }
}
