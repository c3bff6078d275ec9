/*
 * Maps Contact objects to rows of the SQLite "contact" table, where each row is keyed by the
 * owning account (activeUser) and the device id (contactId). The public static methods are the
 * entry points. Each takes the ContactDB class lock, then the DB.class lock, builds a short-lived
 * ContactDB over DB.getDB(), and runs one private or instance method that does the SQL. Deletes
 * are soft: the row stays and its dropFlag is set to 0. Each of the three read methods turns
 * cursor rows into Contact objects, and they differ in how they filter rows. A static change
 * listener, when one is set, hears about inserts, updates and deletes before the database is
 * touched.
 */
package com.landalia.database_shared.olddb.contact;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.contact.Contact;
import com.landalia.database_shared.DB;
import com.landalia.database_shared.olddb.jacontact.JAContact;
import com.landalia.database_shared.olddb.jacontact.JAContactDB;
import com.landalia.t_saas.kits.IoTDeviceUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a single SupportSQLiteDatabase and carries out row-level work on the contact table against
 * it. Instances are cheap and short-lived. Every public static method creates a fresh one inside
 * its locks, so no contact data is cached between calls; only the change listener is shared state.
 */
public class ContactDB {

    /**
     * Every query, insert and update in this class targets this one table. Rows are scoped first
     * by the active user column, so the same contactId can appear once per account.
     */
    public final static String TABLE_NAME = "contact";
    public final static String COLUMN_ID = "id";
    /**
     * Auto-increment primary key. insert() never puts this column, so SQLite assigns the value.
     * The readers copy it into contact.id, and deleteById matches on it as a string argument.
     */
    public final static String COLUMN_ID_DATA_TYPE = "integer PRIMARY KEY AUTOINCREMENT";
    //昵称
    public final static String COLUMN_CONTACT_NAME = "contactName";
    /**
     * Each *_DATA_TYPE string is the SQLite type declaration for the column named just above it.
     * SQLite derives the column's affinity from that declared type: varchar columns hold text, and
     * integer columns hold integers where the value converts.
     */
    public final static String COLUMN_CONTACT_NAME_DATA_TYPE = "varchar";
    //ID
    public final static String COLUMN_CONTACT_ID = "contactId";
    /**
     * The device id, stored as text. Together with activeUser it is the match key for update() and
     * for the delete by account and contact. Because the column is text, "order by contactId"
     * sorts lexically, so "10" comes before "9".
     */
    public final static String COLUMN_CONTACT_ID_DATA_TYPE = "varchar";
    //设备类型
    public final static String COLUMN_CONTACT_TYPE = "contactType";
    /**
     * Read back as an int and copied unchanged into contact.contactType. No branch in this class
     * depends on its value.
     */
    public final static String COLUMN_CONTACT_TYPE_DATA_TYPE = "integer";
    //联系人密码
    public final static String COLUMN_CONTACT_PASSWORD = "contactPassword";
    public final static String COLUMN_CONTACT_PASSWORD_DATA_TYPE = "varchar";
    //消息条数
    public final static String COLUMN_MESSAGE_COUNT = "messageCount";
    /**
     * Written straight from contact.messageCount on insert and update. Because update() rewrites
     * every column, a stale Contact object overwrites a newer count.
     */
    public final static String COLUMN_MESSAGE_COUNT_DATA_TYPE = "integer";
    //账号
    public final static String COLUMN_ACTIVE_USER = "activeUser";
    /**
     * The account scope. Every read filters on this column, and update() and the delete by account
     * and contact use it as the first half of their WHERE clause.
     */
    public final static String COLUMN_ACTIVE_USER_DATA_TYPE = "varchar";
    //密码
    public final static String COLUMN_ACTIVE_USERPWD = "userPwd";
    /**
     * Stored alongside the account name in every row. It is read back into contact.userPassword
     * and is not used to filter anything here.
     */
    public final static String COLUMN_ACTIVE_USERPWD_DATA_TYPE = "varchar";

    public final static String COLUMN_SUBTYPE = "subType";
    public final static String COLUMN_SUBTYPE_DATA_TYPE = "integer";
    public final static String COLUMN_VIDEOW = "videow";
    public final static String COLUMN_VIDEOW_DATA_TYPE = "integer";
    public final static String COLUMN_VIDEOH = "videoh";
    public final static String COLUMN_VIDEOH_DATA_TYPE = "integer";
    public final static String COLUMN_FISHPOS = "fishpos";
    public final static String COLUMN_FISHPOS_DATA_TYPE = "integer";
    public final static String COLUMN_IDPROPERTY = "idproperty";
    public final static String COLUMN_IDPROPERTY_DATA_TYPE = "integer";
    //数据修改时间
    public final static String COLUMN_MODIFYTIME = "modifyTime";
    /**
     * Declared varchar, so the column has text affinity. deleteById writes a long number of
     * seconds, which SQLite stores as its text form. The readers always fetch this column with
     * getString and hand it to setModifyTime.
     */
    public final static String COLUMN_MODIFYTIME_DATA_TYPE = "varchar";
    //数据是否删除的标记

    public final static String COLUMN_DROPFLAG = "dropFlag";
    /**
     * A value of 0 marks a soft-deleted row. Both delete methods write the string "0", which the
     * integer affinity of this column stores as the integer 0. findByActiveUserId skips rows whose
     * flag reads 0, while findByActiveUserIdAll and findByActiveUserIdAndContactId return them.
     */
    public final static String COLUMN_DROPFLAG_DATA_TYPE = "integer";
    public final static String COLUMN_ACKFLAG = "ackFlag";
    /**
     * Copied between Contact and row without interpretation. Like the other flag columns, it is
     * rewritten in full on every update().
     */
    public final static String COLUMN_ACKFLAG_DATA_TYPE = "integer";
    public final static String COLUMN_PERMISSION = "permission";
    /**
     * Read with getLong, so values wider than an int survive the round trip into
     * contact.setPermission.
     */
    public final static String COLUMN_PERMISSION_DATA_TYPE = "integer";
    public final static String COLUMN_CUTRATIO = "cutRatio";
    public final static String COLUMN_CUTRATIO_DATA_TYPE = "integer";
    /**
     * The deadline and phone columns are declared varchar. They are read with getString and passed
     * to the Contact setters unparsed.
     */
    public final static String COLUMN_ALARM_DEADLINE = "p_alarm";//警报有效期
    public final static String COLUMN_ALARM_DEADLINE_DATA_TYPE = "varchar";
    public final static String COLUMN_ALARM_PHONE = "alarm_phone";// 警报手机号
    public final static String COLUMN_ALARM_PHONE_DATA_TYPE = "varchar";
    public final static String COLUMN_STORAGE_DEADLINE = "p_storage";//云存储有效期
    public final static String COLUMN_STORAGE_DEADLINE_DATA_TYPE = "varchar";
    public final static String COLUMN_LIVE_DEADLINE = "p_live";
    public final static String COLUMN_LIVE_DEADLINE_DATA_TYPE = "varchar";
    public final static String COLUMN_CONFIG_FUNCTION = "configFunction";
    public final static String COLUMN_CONFIG_FUNCTION_DATA_TYPE = "integer";
    /**
     * Text column. update() only overwrites it when the Contact carries a non-empty version other
     * than "0"; see the guard in update().
     */
    public final static String COLUMN_VERSION = "version";//版本
    public final static String COLUMN_VERSION_DATA_TYPE = "varchar";
    //剪辑头的范围
    public final static String COLUMN_CUTXVALUE = "cutXValue";
    public final static String COLUMN_CUTXVALUE_DATA_TYPE = "integer";
    public final static String COLUMN_CUTYVALUE = "cutYValue";
    public final static String COLUMN_CUTYVALUE_DATA_TYPE = "integer";
    /**
     * Read with getLong into contact.offlineTime, although the declared type is plain integer.
     * SQLite integers are 64-bit, so the long read loses nothing.
     */
    public final static String COLUMN_OFFLINE_TIME = "offlineTime";
    public final static String COLUMN_OFFLINE_TIME_DATA_TYPE = "integer";
    public final static String COLUMN_NOTIFY_TYPE = "notifyType";
    public final static String COLUMN_NOTIFY_TYPE_DATA_TYPE = "integer";
    public final static String COLUMN_CONFIG_FUNCTION2 = "configFunction2";
    public final static String COLUMN_CONFIG_FUNCTION2_DATA_TYPE = "integer";
    public final static String COLUMN_LIBP2PVERSION = "p2pLibVersion";
    public final static String COLUMN_LIBP2PVERSION_DATA_TYPE = "integer";
    public final static String COLUMN_TENCENTID = "tencentId";
    public final static String COLUMN_TENCENTID_DATA_TYPE = "varchar";


    /**
     * The columns from here to the surplus-flow column hold service flags and expiry values.
     * Boolean Contact fields are stored as TYPE_SUPPORT or TYPE_UNSUPPORT, and expiry and flow
     * values are read with getLong.
     */
    public final static String COLUMN_SUPPORT_FOUR_CARD_REGION = "supportFourCard";
    public final static String COLUMN_SUPPORT_FOUR_CARD_REGION_DATA_TYPE = "integer";
    public final static String COLUMN_SUPPORT_VAS_REGION = "supportVas";
    public final static String COLUMN_SUPPORT_VAS_REGION_DATA_TYPE = "integer";
    public final static String COLUMN_SUPPORT_RALTARA_FOUR_CARD = "raltara4G";
    public final static String COLUMN_SUPPORT_RALTARA_FOUR_CARD_DATA_TYPE = "integer";
    public final static String COLUMN_VAS_TYPE = "vasType";
    /**
     * This column has no paired *_DATA_TYPE constant, nor do the ones from the entId column
     * onward. They are still written and read by name like every other column.
     */
    public final static String COLUMN_FOUR_CARD_RENEW = "fourCardRenew";
    public final static String COLUMN_FOUR_CARD_RENEW_DATA_TYPE = "integer";
    public final static String COLUMN_VAS_RENEW = "vasRenew";
    public final static String COLUMN_VAS_RENEW_DATA_TYPE = "integer";
    public final static String COLUMN_FOUR_CARD_EXPIRE_TIME = "fourCardExpireTime";
    public final static String COLUMN_FOUR_CARD_EXPIRE_TIME_DATA_TYPE = "integer";
    public final static String COLUMN_VAS_EXPIRE_TIME = "vasExpireTime";
    public final static String COLUMN_VAS_EXPIRE_TIME_DATA_TYPE = "integer";
    public final static String COLUMN_SUPPORT_PERMISSION_MANAGE = "supportPermissionManage";
    public final static String COLUMN_SUPPORT_PERMISSION_MANAGE_DATA_TYPE = "integer";
    public final static String COLUMN_START_PERMISSION_MANAGE = "startPermissionManage";
    public final static String COLUMN_START_PERMISSION_MANAGE_DATA_TYPE = "integer";
    /**
     * Written as 1 or 0 from contact.vasAccessWay and read back as "== 1". Any other stored number
     * therefore reads as false.
     */
    public final static String COLUMN_G_VAS_SUPPORT_T = "vasAccessWay";
    public final static String COLUMN_G_VAS_SUPPORT_T_DATA_TYPE = "integer";
    public final static String COLUMN_FOUR_CARD_SURPLUS_FLOW = "surplusFlow";
    public final static String COLUMN_FOUR_CARD_SURPLUS_FLOW_DATA_TYPE = "integer";

    /**
     * Passes through Contact.getInfos/setInfos as a single int. The value is not decoded here.
     */
    public final static String COLUMN_G_DEVICE_INFO = "deviceInfo";
    public final static String COLUMN_G_DEVICE_INFO_DATA_TYPE = "integer";
    public final static String COLUMN_G_SUPPORT_VAS = "gSupportVas";
    public final static String COLUMN_G_SUPPORT_VAS_DATA_TYPE = "integer";
    public final static String COLUMN_G_SUPPORT_CLOUD_EVENT = "gSupportCloudEvent";
    public final static String COLUMN_G_SUPPORT_CLOUD_EVENT_DATA_TYPE = "integer";
    public final static String COLUMN_ENT_ID = "entId";
    public final static String COLUMN_AI_SUPPORT = "aiSupport";
    public final static String COLUMN_AI_INFO = "aiInfo";
    public final static String COLUMN_STORAGE_DURATION = "storageDuration";

    /**
     * The private columns below follow the same pattern: each is put into ContentValues by
     * insert() and update(), then read back by name in all three readers. They must stay in step
     * in all five places.
     */
    private static final String COLUMN_G_AI_SUPPORT_FLAG = "gAiSupportFlag";
    /**
     * Stored with an inverted mapping; see G_DEVICE_SUPPORT_SAAS_CLOUD.
     */
    private static final String COLUMN_G_DEVICE_SUPPORT_SAAS_CLOUD = "gSupportSaasCloud";
    private static final String COLUMN_G_DEV_CONFIG = "gDevConfig";
    private static final String COLUMN_DEVICE_USE_TO = "useTo";
    /**
     * The column name string is what the table must contain. Changing its spelling here without
     * migrating the table would make getColumnIndex miss it.
     */
    private static final String COLUMN_DEVICE_UPLOAD_CLOUD_STATUS = "uploadCLoudStatus";
    private static final String COLUMN_DEVICE_PIC_DAYS = "picDays";
    /**
     * Read with getInt and assigned to contact.deviceFuncCfg. Values wider than 32 bits would not
     * survive that read, unlike the gDevConfig column, which is read with getLong.
     */
    private static final String COLUMN_DEVICE_FUNCTION = "devFuncCfg";
    private static final String COLUMN_DEVICE_AI_BOX = "supportAiBox";
    private static final String COLUMN_AI_BOX_FUNCTION = "supportAiFunc";
    private static final String COLUMN_AI_BOX_FUNCTION_ENABLE = "enabledAiFunc";
    private static final String COLUMN_AI_BOX_FUNCTION_UNLOCK = "unlockedAiFunc";
    private static final String COLUMN_AI_BOX_CHARGE_REGION = "aiBoxChargedRegion";
    private static final String COLUMN_DEV_LINKTYPE = "linkType";
    private static final String COLUMN_ONLINE_STATUS = "onlineStatus";

    private static final String COLUMN_SWITCH_MIN_SIGNAL = "switchMinSignal";
    private static final String COLUMN_NETWORK_ADVICE = "networkAdvice";//网络建议
    private static final String COLUMN_TRIGGER_CAP = "triggerCaptchaSec";//秒

    /**
     * Read into setDevFunCode and written back from getDevFunCode. The value is not interpreted
     * here.
     */
    private static final String COLUMN_DEV_FUNCODE = "devFunCode";

    /**
     * The IIS, ICS, IES and BIS groups each keep a support value, a status and an end time. All
     * are read with getInt, so end times are limited to the int range on the way back into
     * Contact.
     */
    private static final String COLUMN_IIS_SUPPORT = "iisSupport";
    private static final String COLUMN_IIS_ENDTIME = "iisEndTime";
    private static final String COLUMN_IIS_STATUS = "iisStatus";

    private static final String COLUMN_ICS_SUPPORT = "icsSupport";
    private static final String COLUMN_ICS_ENDTIME = "icsEndTime";
    private static final String COLUMN_ICS_STATUS = "icsStatus";

    /**
     * Both permanent flags are stored as literal 1 or 0 ints and read back as "== 1".
     */
    private final static String COLUMN_VAS_PERMANENT = "vasPermanent";
    private final static String COLUMN_FOURG_PERMANENT = "fourGPermanent";

    /**
     * Public text column read with getString into setDevMcuVersion. It is written on every insert
     * and update.
     */
    public final static String COLUMN_MCU_VERSION = "mcuVersion";

    private final static String COLUMN_IES_SUPPORT = "iesSupport";
    private final static String COLUMN_IES_STATUS = "iesStatus";
    private final static String COLUMN_IES_END_TIME = "iesEndTime";
    private final static String COLUMN_IES_LEFT_FREE_TIMES = "iesLeftFreeTimes";
    private final static String COLUMN_IES_TOTAL_FREE_TIMES = "iesTotalFreeTimes";

    private final static String COLUMN_BIS_SUPPORT = "bisSupport";
    private final static String COLUMN_BIS_STATUS = "bisStatus";
    private final static String COLUMN_BIS_END_TIME = "bisEndTime";

    /**
     * Stored as TYPE_SUPPORT or TYPE_UNSUPPORT from isHideVas(), and read back with "== 1" into
     * setHideVas.
     */
    private final static String COLUMN_VAS_HIDE_STATUS = "hideVas";

    /**
     * Log tag constant. No code shown here logs with it; failures go through printStackTrace.
     */
    private static final String TAG = "ContactDB";
    /**
     * The database handle passed to the constructor. The static entry points always supply
     * DB.getDB(). This class never closes it.
     */
    private SupportSQLiteDatabase myDatabase;

    /**
     * Integer encoding for boolean Contact fields: true is stored as 1 and false as 0. The readers
     * test "== 1", so a value such as 2 comes back false.
     */
    private static final int TYPE_UNSUPPORT = 0;
    private static final int TYPE_SUPPORT = 1;
    /**
     * Inverted encoding for gSupportSaasCloud: true is stored as 0 and false as 1. The readers
     * test "== G_DEVICE_SUPPORT_SAAS_CLOUD", so any stored value other than 0 (for example 1 or 2)
     * reads as false.
     */
    private static final int G_DEVICE_SUPPORT_SAAS_CLOUD = 0;
    private static final int G_DEVICE_UN_SUPPORT_SAAS_CLOUD = 1;

    /**
     * Static, so every ContactDB instance and every thread shares it. The static insert, update
     * and delete entry points notify it before writing. It stays null until setDBChangeListener is
     * called, in which case no notification is sent.
     */
    private static IDevDBChangeListener mDBChangeListener;

    /**
     * Keeps the caller's handle without opening, checking or closing it. A null handle would fail
     * only when a query or write runs.
     */
    public ContactDB(SupportSQLiteDatabase supportSQLiteDatabase) {
        myDatabase = supportSQLiteDatabase;
    }

    /**
     * Soft-deletes one device for one account. It marks the row deleted rather than removing it
     * and stamps the modify time supplied by the Contact. It returns the number of rows changed,
     * or 0 when nothing matched or the update threw.
     */
    private int deleteByActiveUserIdAndContactId(String activeUser, Contact contact) {
        ContentValues cv = new ContentValues();
        // Uses the Contact's own modify time instead of the clock, unlike deleteById, which stamps
        // the current time in seconds.
        cv.put(COLUMN_MODIFYTIME, contact.getModifyTime());
        // The drop marker; findByActiveUserId hides rows carrying it.
        cv.put(COLUMN_DROPFLAG, "0");
        try {
            // The argument 5 is the conflict algorithm code (CONFLICT_REPLACE in Android's
            // SQLiteDatabase numbering). The WHERE clause binds contact.getRealContactID(),
            // whereas update() binds contact.contactId, so the two methods match rows by different
            // Contact values.
            return myDatabase.update(TABLE_NAME, 5, cv, COLUMN_ACTIVE_USER
                    + "=? AND " + COLUMN_CONTACT_ID + "=?", new String[]{
                    activeUser, contact.getRealContactID()});

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception has been printed. Callers cannot tell a failure from a
        // missing row, and the static wrapper discards the result anyway.
        return 0;
    }

    /**
     * Soft-deletes a single row by its auto-increment id, stamping the current time as the modify
     * time. It returns the rows changed, or 0 on exception.
     */
    private int deleteById(int id) {
        ContentValues cv = new ContentValues();
        // Stores whole seconds. For example, a clock value of 1,700,000,000,123 ms becomes
        // 1,700,000,000, which the varchar column keeps as text.
        cv.put(COLUMN_MODIFYTIME, System.currentTimeMillis() / 1000);
        cv.put(COLUMN_DROPFLAG, "0");

        try {
            return myDatabase.update(TABLE_NAME, 5, cv, COLUMN_ID + "=?",
                    new String[]{String.valueOf(id)});

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Public entry for the soft delete. Being static synchronized, it holds the ContactDB class
     * monitor for the whole call and then takes DB.class inside, which is the same lock order
     * every entry point here uses. The Context argument is not read.
     */
    public static synchronized void deleteContactByActiveUserAndContactId(
            Context context, String activeUser, Contact contact) {
        // The listener hears the deletion before the database is changed. It is told even if the
        // update later matches no row or throws.
        if (mDBChangeListener != null) {
            mDBChangeListener.onDeleteDev(activeUser, contact);
        }
        // The DB.class lock serializes this write with every other entry point here, and with any
        // other code that also locks DB.class around DB.getDB().
        synchronized (DB.class) {

            // A fresh instance per call, so nothing is cached between calls and the current handle
            // from DB.getDB() is used each time.
            ContactDB contactDB = new ContactDB(DB.getDB());
            contactDB.deleteByActiveUserIdAndContactId(activeUser, contact);

        }
    }

    @SuppressLint("Range")
    private List<Contact> findByActiveUserId(String activeUser) {
        // A CopyOnWriteArrayList, so callers can iterate the result while another thread adds or
        // removes entries without a ConcurrentModificationException. Each add copies the backing
        // array.
        List<Contact> contactList = new CopyOnWriteArrayList<>();
        // The account name is bound as a query argument rather than concatenated into the SQL. The
        // "order by contactId" clause decides which row survives when duplicate contactIds are
        // deduplicated below.
        Cursor cursor = myDatabase.query("SELECT * FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ACTIVE_USER + "=?  order by contactId", new String[]{activeUser});
        // A null cursor produces an empty list. A non-null cursor is always closed in the finally
        // block, even if a column read throws.
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                int contactTableId = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_ID));
                String contactName = cursor
                        .getString(cursor
                                .getColumnIndex(COLUMN_CONTACT_NAME));
                if (contactName.length() > 24) {
                    contactName.substring(0, 25);
                }
                String contactId = cursor
                        .getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
                // Skips ids whose first character is '0'. For example, "0123" is dropped and
                // "1230" is kept. A null or empty id passes this check and is still built into a
                // Contact.
                if (!TextUtils.isEmpty(contactId) && contactId.charAt(0) == '0')
                    continue;
                String contactPassword = cursor
                        .getString(cursor
                                .getColumnIndex(COLUMN_CONTACT_PASSWORD));
                int contactType = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_CONTACT_TYPE));
                int messageCount = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_MESSAGE_COUNT));
                String activeUser_t = cursor.getString(cursor
                        .getColumnIndex(COLUMN_ACTIVE_USER));
                String userPwd = cursor.getString(cursor
                        .getColumnIndex(COLUMN_ACTIVE_USERPWD));

                int subtype = cursor.getInt(cursor.getColumnIndex(COLUMN_SUBTYPE));
                int videow = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOW));
                int videoh = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOH));
                int fishpos = cursor.getInt(cursor.getColumnIndex(COLUMN_FISHPOS));
                int idproperty = cursor.getInt(cursor.getColumnIndex(COLUMN_IDPROPERTY));
                String modifyTime = cursor.getString(cursor.getColumnIndex(COLUMN_MODIFYTIME));
                String alarmDeadline = cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_DEADLINE));
                String alarmPhone = cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_PHONE));
                String perstorage = cursor.getString(cursor.getColumnIndex(COLUMN_STORAGE_DEADLINE));
                String perlive = cursor.getString(cursor.getColumnIndex(COLUMN_LIVE_DEADLINE));
                String cur_version = cursor.getString(cursor.getColumnIndex(COLUMN_VERSION));

                long offlineTime = cursor.getLong(cursor.getColumnIndex(COLUMN_OFFLINE_TIME));
                int notifyType = cursor.getInt(cursor.getColumnIndex(COLUMN_NOTIFY_TYPE));
                // dropFlag is read here but only acted on below, after more columns have been
                // read.
                int dropFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_DROPFLAG));
                String tencentId = cursor.getString(cursor.getColumnIndex(COLUMN_TENCENTID));

                boolean supportVas = cursor.getInt(cursor.getColumnIndex(COLUMN_SUPPORT_VAS_REGION)) == 1;
                boolean vasReNew = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_RENEW)) == 1;
                long vasExpire = cursor.getLong(cursor.getColumnIndex(COLUMN_VAS_EXPIRE_TIME));
                boolean support4G = cursor.getInt(cursor.getColumnIndex(COLUMN_SUPPORT_RALTARA_FOUR_CARD)) == 1;
                boolean supportFourCard = cursor.getInt(cursor.getColumnIndex(COLUMN_SUPPORT_FOUR_CARD_REGION)) == 1;
                boolean fourCardReNew = cursor.getInt(cursor.getColumnIndex(COLUMN_FOUR_CARD_RENEW)) == 1;
                long fourCardExpire = cursor.getLong(cursor.getColumnIndex(COLUMN_FOUR_CARD_EXPIRE_TIME));
                long surplusFlow = cursor.getLong(cursor.getColumnIndex(COLUMN_FOUR_CARD_SURPLUS_FLOW));
                boolean vasAccessWay = cursor.getInt(cursor.getColumnIndex(COLUMN_G_VAS_SUPPORT_T)) == 1;
                int deviceInfo = cursor.getInt(cursor.getColumnIndex(COLUMN_G_DEVICE_INFO));
                int gSupportVas = cursor.getInt(cursor.getColumnIndex(COLUMN_G_SUPPORT_VAS));
                int gSupportCloudEvent = cursor.getInt(cursor.getColumnIndex(COLUMN_G_SUPPORT_CLOUD_EVENT));
                // Soft-deleted rows (dropFlag 0) are left out of this reader only.
                // findByActiveUserIdAll and findByActiveUserIdAndContactId include them.
                if (dropFlag == 0) {
                    continue;
                }
                int ackFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_ACKFLAG));
                long permission = cursor.getLong(cursor.getColumnIndex(COLUMN_PERMISSION));
                int cutratio = cursor.getInt(cursor.getColumnIndex(COLUMN_CUTRATIO));
                // Unlike the other columns, this one goes through getSupportPermissionValue. That
                // method may alter the table schema while this cursor is still open; see its
                // comment.
                int supportPermissionManage = getSupportPermissionValue(myDatabase, cursor);
                int stratPermissionManage = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_START_PERMISSION_MANAGE));

                int configFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_CONFIG_FUNCTION));
                int cutXValue = cursor.getInt(cursor.getColumnIndex(COLUMN_CUTXVALUE));
                int cutYValue = cursor.getInt(cursor.getColumnIndex(COLUMN_CUTYVALUE));
                int configFunction2 = cursor.getInt(cursor.getColumnIndex(COLUMN_CONFIG_FUNCTION2));
                int p2pLibVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_LIBP2PVERSION));

                String entId = cursor.getString(cursor.getColumnIndex(COLUMN_ENT_ID));
                int aiSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_SUPPORT));
                int aiInfo = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_INFO));
                int vasType = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_TYPE));
                int storageDuration = cursor.getInt(cursor.getColumnIndex(COLUMN_STORAGE_DURATION));
                int onlineStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_ONLINE_STATUS));
                int gAiSupportFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_G_AI_SUPPORT_FLAG));
                int uploadCLoudStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_UPLOAD_CLOUD_STATUS));
                int gSupportSaasCloud = cursor.getInt(cursor.getColumnIndex(COLUMN_G_DEVICE_SUPPORT_SAAS_CLOUD));
                long gDevConfig = cursor.getLong(cursor.getColumnIndex(COLUMN_G_DEV_CONFIG));
                int picDays = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_PIC_DAYS));
                int deviceFunctionCfg = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_FUNCTION));
                int supportAiBox = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_AI_BOX));
                int aiBoxFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_FUNCTION));
                int aiBoxUnlockFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_FUNCTION_UNLOCK));
                int aiBoxEnableFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_FUNCTION_ENABLE));

                int switchMinSignal = cursor.getInt(cursor.getColumnIndex(COLUMN_SWITCH_MIN_SIGNAL));
                int networkAdvice = cursor.getInt(cursor.getColumnIndex(COLUMN_NETWORK_ADVICE));
                int triggerCap = cursor.getInt(cursor.getColumnIndex(COLUMN_TRIGGER_CAP));

                int devIisSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_IIS_SUPPORT));
                int devIisStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_IIS_STATUS));
                int devIisEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_IIS_ENDTIME));

                String devMcuVersion = cursor.getString(cursor.getColumnIndex(COLUMN_MCU_VERSION));

                int devIcsSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_ICS_SUPPORT));
                int devIcsStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_ICS_STATUS));
                int devIcsEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_ICS_ENDTIME));

                int devFunctionNo = cursor.getInt(cursor.getColumnIndex(COLUMN_DEV_FUNCODE));
                int linkType = cursor.getInt(cursor.getColumnIndex(COLUMN_DEV_LINKTYPE));
                int aiBoxChargedRegion = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_CHARGE_REGION));

                boolean isVasPermanent = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_PERMANENT)) == 1;
                boolean isFourGPermanent = cursor.getInt(cursor.getColumnIndex(COLUMN_FOURG_PERMANENT)) == 1;

                String useTo = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICE_USE_TO));
                //IES
                int iesSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_SUPPORT));
                int iesStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_STATUS));
                int iesEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_END_TIME));
                int iesLeftFreeTimes = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_LEFT_FREE_TIMES));
                int iesTotalFreeTimes = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_TOTAL_FREE_TIMES));

                //bis
                int bisSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_BIS_SUPPORT));
                int bisStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_BIS_STATUS));
                int bisEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_BIS_END_TIME));

                int isHide = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_HIDE_STATUS));


                // Everything read from the row is copied into a new Contact. Columns not read
                // above keep whatever default Contact gives them.
                Contact contact = new Contact();
                contact.id = contactTableId;
                contact.contactName = contactName;
                contact.contactId = contactId;
                // saasState is not stored in the table. It is recomputed on every read from the
                // contactId, as 1 when IoTDeviceUtils reports an IoT device and 0 otherwise.
                contact.saasState = IoTDeviceUtils.INSTANCE.isIoTDevice(contactId) ? 1 : 0;
                contact.contactPassword = contactPassword;
                contact.contactType = contactType;
                contact.messageCount = messageCount;
                contact.activeUser = activeUser_t;
                contact.userPassword = userPwd;
                contact.subType = subtype;
                contact.videow = videow;
                contact.videoh = videoh;
                contact.fishPos = fishpos;
                contact.IdProperty = idproperty;
                contact.offlineTime = offlineTime;
                contact.notifyType = notifyType;
                contact.setModifyTime(modifyTime);
                contact.setAlarmDeadline(alarmDeadline);
                contact.setAlarmPhone(alarmPhone);
                contact.setStorageDeadline(perstorage);
                contact.setLiveDeadline(perlive);
                contact.cur_version = cur_version;
                contact.setDropFlag(dropFlag);
                contact.setAckFlag(ackFlag);
                contact.setPermission(permission);
                contact.setCutRatio(cutratio);
                contact.setSupportPermissionManage(supportPermissionManage);
                contact.setStartPermissionManage(stratPermissionManage);
                contact.setConfigFunction(configFunction);
                contact.setCutXValue(cutXValue);
                contact.setCutYValue(cutYValue);
                contact.setConfigFunction2(configFunction2);
                contact.setP2pLibVersion(p2pLibVersion);
                contact.tencentId = tencentId;
                contact.isSupportVas = supportVas;
                contact.isVasReNew = vasReNew;
                contact.vasExpireTime = vasExpire;
                contact.isRaltara4g = support4G;
                contact.isSupport4g = supportFourCard;
                contact.is4gReNew = fourCardReNew;
                contact.fourGExpireTime = fourCardExpire;
                contact.surplusFlow = surplusFlow;
                contact.vasAccessWay = vasAccessWay;
                contact.setInfos(deviceInfo);
                contact.setSupportVas(gSupportVas);
                contact.setCloudEventStatus(gSupportCloudEvent);
                contact.setEntId(entId);
                contact.aiSupport = aiSupport;
                contact.aiInfo = aiInfo;
                contact.vasType = vasType;
                contact.storageDuration = storageDuration;
                contact.onLineState = onlineStatus;
                contact.setSupportAI(gAiSupportFlag);
                contact.uploadCLoudStatus = uploadCLoudStatus;
                // Undoes the inverted storage: a stored 0 becomes true.
                contact.gSupportSaasCloud = gSupportSaasCloud == G_DEVICE_SUPPORT_SAAS_CLOUD;
                contact.gDevConfig = gDevConfig;
                contact.picDays = picDays;
                contact.deviceFuncCfg = deviceFunctionCfg;
                contact.supportAiFunc = aiBoxFunction;
                contact.unlockedAiFunc = aiBoxUnlockFunction;
                contact.enabledAiFunc = aiBoxEnableFunction;
                contact.supportAiBox = supportAiBox;
                contact.setSwitchMinSignal(switchMinSignal);
                contact.setNetworkAdvice(networkAdvice);
                contact.setTriggerCaptchaSec(triggerCap);
                contact.setIisSupport(devIisSupport);
                contact.setIisStatus(devIisStatus);
                contact.setIisEndTime(devIisEndTime);
                contact.setDevMcuVersion(devMcuVersion);
                contact.setIcsSupport(devIcsSupport);
                contact.setIcsStatus(devIcsStatus);
                contact.setIcsEndTime(devIcsEndTime);
                contact.setDevFunCode(devFunctionNo);
                contact.setLinkType(linkType);
                contact.setAiBoxChargedRegion(aiBoxChargedRegion);
                contact.setVasPermanent(isVasPermanent);
                contact.setFourGPermanent(isFourGPermanent);
                contact.setUseTo(useTo);
                //IES
                contact.setIesSupport(iesSupport);
                contact.setIesStatus(iesStatus);
                contact.setIesEndTime(iesEndTime);
                contact.setIesLeftFreeTimes(iesLeftFreeTimes);
                contact.setIesTotalFreeTimes(iesTotalFreeTimes);
                //BIS
                contact.setBisSupport(bisSupport);
                contact.setBisStatus(bisStatus);
                contact.setBisEndTime(bisEndTime);
                contact.setHideVas(isHide == 1);

                // The first Contact seen for each non-empty contactId wins, and later rows with
                // the same id are dropped. Rows with null or empty ids are never treated as
                // duplicates. The check scans the list linearly, so n rows cost up to n²/2
                // comparisons.
                if (!isContainsContact(contactId, contactList)) {
                    contactList.add(contact);
                }
            }
            } finally {
                // Closes the cursor on both normal exit and exceptions thrown while reading
                // columns.
                cursor.close();
            }
        }
        return contactList;
    }

    /**
     * Locked entry point for findByActiveUserId, returning only non-deleted devices. The Context
     * argument is not read. The list is built fresh on each call.
     */
    public static synchronized List<Contact> findContactByActiveUser(
            Context context, String activeUser) {

        synchronized (DB.class) {

            ContactDB contactDB = new ContactDB(DB.getDB());

            return contactDB.findByActiveUserId(activeUser);
        }

    }

    /**
     * Locked entry point for findByActiveUserIdAll, which also returns soft-deleted rows.
     */
    public static synchronized List<Contact> findContactByActiveUserAll(
            String activeUser) {


        synchronized (DB.class) {

            ContactDB contactDB = new ContactDB(DB.getDB());

            return contactDB.findByActiveUserIdAll(activeUser);
        }

    }

    /**
     * Returns the first Contact for this account and contactId, or null when none exists.
     * Soft-deleted rows are included, because the underlying reader does not filter on dropFlag.
     */
    public static synchronized Contact findContactByActiveUserAndContactId(String activeUser, String contactId) {


        synchronized (DB.class) {

            ContactDB contactDB = new ContactDB(DB.getDB());
            List<Contact> contacts =  contactDB.findByActiveUserIdAndContactId(activeUser,contactId);
            // The underlying reader deduplicates by contactId, so for a non-empty id the list
            // holds at most one entry and get(0) is that entry.
            if(contacts.size()>0){
                return contacts.get(0);
            }

        }
        // Also reached when the list is empty, so null means "no row" for this method.
        return null;
    }

    /**
     * Looks up a JAContact through JAContactDB under the same DB.class lock. It returns whatever
     * that class returns for the account and id. The Context argument is not read.
     */
    public static synchronized JAContact findJAContactByActiveUserAndContactId(
            Context context, String activeUser, String contactId) {

        synchronized (DB.class) {

            JAContactDB jaContactDB = new JAContactDB(DB.getDB());

            return jaContactDB.findByActiveUserIdAndContactId(activeUser,
                    contactId);
        }
    }

    @SuppressLint("Range")
    private int getSupportPermissionValue(SupportSQLiteDatabase database, Cursor c) {
        if (database != null && c != null) {
            // getColumnIndex returns -1 when the cursor's column set lacks the name. The column
            // set is fixed when the SELECT * runs, so it reflects the schema at query time.
            if (c != null && c.getColumnIndex(ContactDB.COLUMN_SUPPORT_PERMISSION_MANAGE) != -1) {
                return c.getInt(c
                        .getColumnIndex(ContactDB.COLUMN_SUPPORT_PERMISSION_MANAGE));
            } else {
                try {
                    // Adds the column so later queries see it. Within the same cursor, the next
                    // row still lacks the column, so that row's ALTER fails because the column now
                    // exists. The exception is printed, and the method falls through to return 0.
                    database.execSQL("ALTER TABLE " + ContactDB.TABLE_NAME + " ADD COLUMN " + ContactDB.COLUMN_SUPPORT_PERMISSION_MANAGE + " default 0");
                    return 0;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The fallback for null arguments and for a failed ALTER. The row's permission-manage
        // value is reported as 0 in those cases.
        return 0;
    }

    /**
     * Writes every mapped field of the Contact as a new row; the id is left for SQLite to assign.
     * It returns the value from SupportSQLiteDatabase.insert, or 0 when the Contact is null or the
     * insert throws. Duplicate account and contactId pairs are not checked here.
     */
    private long insert(Contact contact) {
        if (contact != null) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_CONTACT_NAME, contact.contactName);
            cv.put(COLUMN_CONTACT_ID, contact.contactId);
            cv.put(COLUMN_CONTACT_PASSWORD, contact.contactPassword);
            cv.put(COLUMN_CONTACT_TYPE, contact.contactType);
            cv.put(COLUMN_MESSAGE_COUNT, contact.messageCount);
            cv.put(COLUMN_ACTIVE_USER, contact.activeUser);
            cv.put(COLUMN_ACTIVE_USERPWD, contact.userPassword);
            cv.put(COLUMN_SUBTYPE, contact.subType);
            cv.put(COLUMN_VIDEOW, contact.videow);
            cv.put(COLUMN_VIDEOH, contact.videoh);
            cv.put(COLUMN_FISHPOS, contact.fishPos);
            cv.put(COLUMN_IDPROPERTY, contact.IdProperty);
            cv.put(COLUMN_MODIFYTIME, contact.getModifyTime());
            // Written as given. A Contact whose dropFlag is 0 is inserted already soft-deleted and
            // will be hidden by findByActiveUserId.
            cv.put(COLUMN_DROPFLAG, contact.getDropFlag());
            cv.put(COLUMN_ACKFLAG, contact.getAckFlag());
            cv.put(COLUMN_PERMISSION, contact.getPermission());
            cv.put(COLUMN_CUTRATIO, contact.getCutRatio());
            cv.put(COLUMN_SUPPORT_PERMISSION_MANAGE, contact.getSupportPermissionManage());
            cv.put(COLUMN_START_PERMISSION_MANAGE, contact
                    .getStartPermissionManage());
            cv.put(COLUMN_CUTXVALUE, contact.getCutXValue());
            cv.put(COLUMN_CUTYVALUE, contact.getCutYValue());
            cv.put(COLUMN_ALARM_DEADLINE, contact.getAlarmDeadline());
            cv.put(COLUMN_ALARM_PHONE, contact.getAlarmPhone());
            cv.put(COLUMN_STORAGE_DEADLINE, contact.getStorageDeadline());
            cv.put(COLUMN_LIVE_DEADLINE, contact.getLiveDeadline());
            // insert() writes the version unconditionally, unlike update(), which skips empty and
            // "0" versions.
            cv.put(COLUMN_VERSION, contact.cur_version);
            cv.put(COLUMN_CONFIG_FUNCTION, contact.getConfigFunction());
            cv.put(COLUMN_OFFLINE_TIME, contact.offlineTime);
            cv.put(COLUMN_NOTIFY_TYPE, contact.notifyType);
            cv.put(COLUMN_CONFIG_FUNCTION2, contact.getConfigFunction2());
            cv.put(COLUMN_LIBP2PVERSION, contact.getP2pLibVersion());
            cv.put(COLUMN_TENCENTID, contact.tencentId);

            // Boolean fields become TYPE_SUPPORT or TYPE_UNSUPPORT (1 or 0), which matches the "==
            // 1" checks in the readers.
            cv.put(COLUMN_SUPPORT_VAS_REGION, contact.isSupportVas ? TYPE_SUPPORT : TYPE_UNSUPPORT);
            cv.put(COLUMN_VAS_RENEW, contact.isVasReNew ? TYPE_SUPPORT : TYPE_UNSUPPORT);
            cv.put(COLUMN_VAS_EXPIRE_TIME, contact.vasExpireTime);
            cv.put(COLUMN_G_VAS_SUPPORT_T, contact.vasAccessWay ? TYPE_SUPPORT : TYPE_UNSUPPORT);

            cv.put(COLUMN_SUPPORT_RALTARA_FOUR_CARD, contact.isRaltara4g ? TYPE_SUPPORT : TYPE_UNSUPPORT);
            cv.put(COLUMN_SUPPORT_FOUR_CARD_REGION, contact.isSupport4g ? TYPE_SUPPORT : TYPE_UNSUPPORT);
            cv.put(COLUMN_FOUR_CARD_RENEW, contact.is4gReNew ? TYPE_SUPPORT : TYPE_UNSUPPORT);
            cv.put(COLUMN_FOUR_CARD_EXPIRE_TIME, contact.fourGExpireTime);
            cv.put(COLUMN_FOUR_CARD_SURPLUS_FLOW, contact.surplusFlow);
            cv.put(COLUMN_G_DEVICE_INFO, contact.getInfos());
            cv.put(COLUMN_G_SUPPORT_VAS, contact.getSupportVas());
            cv.put(COLUMN_G_SUPPORT_CLOUD_EVENT, contact.getCloudEventStatus());
            cv.put(COLUMN_ENT_ID,contact.getEntId());
            cv.put(COLUMN_AI_SUPPORT,contact.aiSupport);
            cv.put(COLUMN_AI_INFO,contact.aiInfo);
            cv.put(COLUMN_VAS_TYPE,contact.vasType);
            cv.put(COLUMN_STORAGE_DURATION,contact.storageDuration);
            cv.put(COLUMN_ONLINE_STATUS,contact.onLineState);
            cv.put(COLUMN_G_AI_SUPPORT_FLAG,contact.getSupportAI());
            // Inverted storage: true becomes 0 and false becomes 1. This must stay the mirror of
            // the readers' "== G_DEVICE_SUPPORT_SAAS_CLOUD" test.
            cv.put(COLUMN_G_DEVICE_SUPPORT_SAAS_CLOUD,contact.gSupportSaasCloud?G_DEVICE_SUPPORT_SAAS_CLOUD:G_DEVICE_UN_SUPPORT_SAAS_CLOUD);
            cv.put(COLUMN_DEVICE_UPLOAD_CLOUD_STATUS,contact.uploadCLoudStatus);
            cv.put(COLUMN_G_DEV_CONFIG,contact.gDevConfig);
            cv.put(COLUMN_DEVICE_PIC_DAYS,contact.picDays);
            cv.put(COLUMN_DEVICE_FUNCTION,contact.deviceFuncCfg);
            cv.put(COLUMN_DEVICE_AI_BOX,contact.supportAiBox);
            cv.put(COLUMN_AI_BOX_FUNCTION,contact.supportAiFunc);
            cv.put(COLUMN_AI_BOX_FUNCTION_UNLOCK,contact.unlockedAiFunc);
            cv.put(COLUMN_AI_BOX_FUNCTION_ENABLE,contact.enabledAiFunc);

            cv.put(COLUMN_SWITCH_MIN_SIGNAL,contact.getSwitchMinSignal());
            cv.put(COLUMN_NETWORK_ADVICE,contact.getNetworkAdvice());
            cv.put(COLUMN_TRIGGER_CAP,contact.getTriggerCaptchaSec());

            cv.put(COLUMN_IIS_SUPPORT,contact.getIisSupport());
            cv.put(COLUMN_IIS_ENDTIME,contact.getIisEndTime());
            cv.put(COLUMN_IIS_STATUS,contact.getIisStatus());

            cv.put(COLUMN_MCU_VERSION,contact.getDevMcuVersion());

            cv.put(COLUMN_ICS_SUPPORT,contact.getIcsSupport());
            cv.put(COLUMN_ICS_STATUS,contact.getIcsStatus());
            cv.put(COLUMN_ICS_ENDTIME,contact.getIcsEndTime());

            cv.put(COLUMN_DEV_FUNCODE,contact.getDevFunCode());
            cv.put(COLUMN_DEV_LINKTYPE,contact.getLinkType());
            cv.put(COLUMN_AI_BOX_CHARGE_REGION,contact.getAiBoxChargedRegion());

            cv.put(COLUMN_VAS_PERMANENT,contact.isVasPermanent()?1:0);
            cv.put(COLUMN_FOURG_PERMANENT,contact.isFourGPermanent()?1:0);
            cv.put(COLUMN_DEVICE_USE_TO,contact.getUseTo());

            //IES
            cv.put(COLUMN_IES_SUPPORT,contact.getIesSupport());
            cv.put(COLUMN_IES_STATUS,contact.getIesStatus());
            cv.put(COLUMN_IES_END_TIME,contact.getIesEndTime());
            cv.put(COLUMN_IES_LEFT_FREE_TIMES,contact.getIesLeftFreeTimes());
            cv.put(COLUMN_IES_TOTAL_FREE_TIMES,contact.getIesTotalFreeTimes());

            //BIS
            cv.put(COLUMN_BIS_SUPPORT,contact.getBisSupport());
            cv.put(COLUMN_BIS_STATUS,contact.getBisStatus());
            cv.put(COLUMN_BIS_END_TIME,contact.getBisEndTime());

            cv.put(COLUMN_VAS_HIDE_STATUS,contact.isHideVas()?TYPE_SUPPORT:TYPE_UNSUPPORT);

            try {
                // Passes conflict algorithm code 5, as update() does. The row id comes back to the
                // caller, but the static insertContact wrapper discards it.
                return myDatabase.insert(TABLE_NAME, 5, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also returned after a printed exception, so callers cannot tell a null Contact from a
        // failed insert.
        return 0;
    }

    /**
     * Convenience overload that always notifies the listener before inserting.
     */
    public static synchronized void insertContact(Context context,
                                                  Contact contact) {
        insertContact(context, contact, true);
    }

    /**
     * Reports whether the list already holds a Contact with exactly this non-empty contactId. A
     * null or empty contactId always yields false, so such rows are never collapsed. A null or
     * empty list also yields false.
     */
    private boolean isContainsContact(String contactId, List<Contact> list) {
        if (null != list && !list.isEmpty()) {
            for (Contact contact : list) {
                // For example, with the list holding ids "12" and "34", the id "34" returns true
                // at the second element, the id "56" falls through to false, and the id "" returns
                // false without comparing.
                if (TextUtils.isEmpty(contactId)
                        || !contactId.equals(contact.contactId)) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the single shared listener for all instances; passing null turns notifications off.
     * The method is not synchronized, so another thread may see the new value late.
     */
    public static void setDBChangeListener(IDevDBChangeListener listener) {
        mDBChangeListener = listener;
    }

    /**
     * Overwrites the row matching the Contact's activeUser and contactId with every mapped field,
     * except that the version column is skipped in some cases. It changes nothing when no row
     * matches, because it never inserts. The number of rows changed and any exception are not
     * reported to the caller.
     */
    private void update(Contact contact) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CONTACT_NAME, contact.contactName);
        // contactId and activeUser are written back as well. Since they are also the WHERE key,
        // the matched row keeps the same values.
        cv.put(COLUMN_CONTACT_ID, contact.contactId);
        cv.put(COLUMN_CONTACT_PASSWORD, contact.contactPassword);
        cv.put(COLUMN_CONTACT_TYPE, contact.contactType);
        cv.put(COLUMN_MESSAGE_COUNT, contact.messageCount);
        cv.put(COLUMN_ACTIVE_USER, contact.activeUser);
        cv.put(COLUMN_ACTIVE_USERPWD, contact.userPassword);

        cv.put(COLUMN_SUBTYPE, contact.subType);
        cv.put(COLUMN_VIDEOW, contact.videow);
        cv.put(COLUMN_VIDEOH, contact.videoh);
        cv.put(COLUMN_FISHPOS, contact.fishPos);
        cv.put(COLUMN_IDPROPERTY, contact.IdProperty);
        cv.put(COLUMN_MODIFYTIME, contact.getModifyTime());
        // dropFlag is rewritten from the Contact. Updating a Contact whose flag is nonzero
        // therefore revives a soft-deleted row, and one whose flag is 0 hides it.
        cv.put(COLUMN_DROPFLAG, contact.getDropFlag());
        cv.put(COLUMN_ACKFLAG, contact.getAckFlag());
        cv.put(COLUMN_PERMISSION, contact.getPermission());
        cv.put(COLUMN_CUTRATIO, contact.getCutRatio());
        cv.put(COLUMN_SUPPORT_PERMISSION_MANAGE, contact.getSupportPermissionManage());
        cv.put(COLUMN_START_PERMISSION_MANAGE, contact
                .getStartPermissionManage());
        cv.put(COLUMN_CUTXVALUE, contact.getCutXValue());
        cv.put(COLUMN_CUTYVALUE, contact.getCutYValue());
        cv.put(COLUMN_ALARM_DEADLINE, contact.getAlarmDeadline());
        cv.put(COLUMN_ALARM_PHONE, contact.getAlarmPhone());
        cv.put(COLUMN_STORAGE_DEADLINE, contact.getStorageDeadline());
        cv.put(COLUMN_LIVE_DEADLINE, contact.getLiveDeadline());
        // Keeps the stored version when the Contact has none. For example, a cur_version of null,
        // "" or "0" leaves the column untouched, while "1.2" overwrites it.
        if (!TextUtils.isEmpty(contact.cur_version) && !"0".equals(contact.cur_version)) {
            cv.put(COLUMN_VERSION, contact.cur_version);
        }
        cv.put(COLUMN_CONFIG_FUNCTION, contact.getConfigFunction());
        cv.put(COLUMN_OFFLINE_TIME, contact.offlineTime);
        cv.put(COLUMN_NOTIFY_TYPE, contact.notifyType);
        cv.put(COLUMN_CONFIG_FUNCTION2, contact.getConfigFunction2());
        cv.put(COLUMN_LIBP2PVERSION, contact.getP2pLibVersion());
        cv.put(COLUMN_TENCENTID, contact.tencentId);

        cv.put(COLUMN_SUPPORT_VAS_REGION, contact.isSupportVas ? TYPE_SUPPORT : TYPE_UNSUPPORT);
        cv.put(COLUMN_VAS_RENEW, contact.isVasReNew ? TYPE_SUPPORT : TYPE_UNSUPPORT);
        cv.put(COLUMN_VAS_EXPIRE_TIME, contact.vasExpireTime);
        cv.put(COLUMN_G_VAS_SUPPORT_T, contact.vasAccessWay ? TYPE_SUPPORT : TYPE_UNSUPPORT);

        cv.put(COLUMN_SUPPORT_RALTARA_FOUR_CARD, contact.isRaltara4g ? TYPE_SUPPORT : TYPE_UNSUPPORT);
        cv.put(COLUMN_SUPPORT_FOUR_CARD_REGION, contact.isSupport4g ? TYPE_SUPPORT : TYPE_UNSUPPORT);
        cv.put(COLUMN_FOUR_CARD_RENEW, contact.is4gReNew ? TYPE_SUPPORT : TYPE_UNSUPPORT);
        cv.put(COLUMN_FOUR_CARD_EXPIRE_TIME, contact.fourGExpireTime);
        cv.put(COLUMN_FOUR_CARD_SURPLUS_FLOW, contact.surplusFlow);
        cv.put(COLUMN_G_DEVICE_INFO, contact.getInfos());
        cv.put(COLUMN_G_SUPPORT_VAS, contact.getSupportVas());
        cv.put(COLUMN_G_SUPPORT_CLOUD_EVENT, contact.getCloudEventStatus());
        cv.put(COLUMN_ENT_ID,contact.getEntId());
        cv.put(COLUMN_AI_SUPPORT,contact.aiSupport);
        cv.put(COLUMN_AI_INFO,contact.aiInfo);
        cv.put(COLUMN_VAS_TYPE,contact.vasType);
        cv.put(COLUMN_STORAGE_DURATION,contact.storageDuration);

        cv.put(COLUMN_ONLINE_STATUS,contact.onLineState);
        cv.put(COLUMN_G_AI_SUPPORT_FLAG,contact.getSupportAI());
        cv.put(COLUMN_G_DEVICE_SUPPORT_SAAS_CLOUD,contact.gSupportSaasCloud?G_DEVICE_SUPPORT_SAAS_CLOUD:G_DEVICE_UN_SUPPORT_SAAS_CLOUD);
        cv.put(COLUMN_DEVICE_UPLOAD_CLOUD_STATUS,contact.uploadCLoudStatus);
        cv.put(COLUMN_G_DEV_CONFIG,contact.gDevConfig);
        cv.put(COLUMN_DEVICE_PIC_DAYS,contact.picDays);
        cv.put(COLUMN_DEVICE_FUNCTION,contact.deviceFuncCfg);
        cv.put(COLUMN_DEVICE_AI_BOX,contact.supportAiBox);
        cv.put(COLUMN_AI_BOX_FUNCTION,contact.supportAiFunc);
        cv.put(COLUMN_AI_BOX_FUNCTION_UNLOCK,contact.unlockedAiFunc);
        cv.put(COLUMN_AI_BOX_FUNCTION_ENABLE,contact.enabledAiFunc);

        cv.put(COLUMN_SWITCH_MIN_SIGNAL,contact.getSwitchMinSignal());
        cv.put(COLUMN_NETWORK_ADVICE,contact.getNetworkAdvice());
        cv.put(COLUMN_TRIGGER_CAP,contact.getTriggerCaptchaSec());

        cv.put(COLUMN_IIS_SUPPORT,contact.getIisSupport());
        cv.put(COLUMN_IIS_ENDTIME,contact.getIisEndTime());
        cv.put(COLUMN_IIS_STATUS,contact.getIisStatus());

        cv.put(COLUMN_MCU_VERSION,contact.getDevMcuVersion());

        cv.put(COLUMN_ICS_SUPPORT,contact.getIcsSupport());
        cv.put(COLUMN_ICS_STATUS,contact.getIcsStatus());
        cv.put(COLUMN_ICS_ENDTIME,contact.getIcsEndTime());

        cv.put(COLUMN_DEV_FUNCODE,contact.getDevFunCode());
        cv.put(COLUMN_DEV_LINKTYPE,contact.getLinkType());
        cv.put(COLUMN_AI_BOX_CHARGE_REGION,contact.getAiBoxChargedRegion());

        cv.put(COLUMN_VAS_PERMANENT,contact.isVasPermanent()?1:0);
        cv.put(COLUMN_FOURG_PERMANENT,contact.isFourGPermanent()?1:0);
        cv.put(COLUMN_DEVICE_USE_TO,contact.getUseTo());

        //IES
        cv.put(COLUMN_IES_SUPPORT,contact.getIesSupport());
        cv.put(COLUMN_IES_STATUS,contact.getIesStatus());
        cv.put(COLUMN_IES_END_TIME,contact.getIesEndTime());
        cv.put(COLUMN_IES_LEFT_FREE_TIMES,contact.getIesLeftFreeTimes());
        cv.put(COLUMN_IES_TOTAL_FREE_TIMES,contact.getIesTotalFreeTimes());

        //BIS
        cv.put(COLUMN_BIS_SUPPORT,contact.getBisSupport());
        cv.put(COLUMN_BIS_STATUS,contact.getBisStatus());
        cv.put(COLUMN_BIS_END_TIME,contact.getBisEndTime());

        cv.put(COLUMN_VAS_HIDE_STATUS,contact.isHideVas()?TYPE_SUPPORT:TYPE_UNSUPPORT);

        try {
            // Matches on contact.contactId, not getRealContactID as the delete by account and
            // contact does. Conflict code 5 is passed as in insert().
            myDatabase.update(TABLE_NAME, 5, cv, COLUMN_ACTIVE_USER
                    + "=? AND " + COLUMN_CONTACT_ID + "=?", new String[]{
                    contact.activeUser, contact.contactId});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience overload that always notifies the listener before updating.
     */
    public static synchronized void updateContact(Context context,
                                                  Contact contact) {
        updateContact(context, contact, true);
    }

    @SuppressLint("Range")
    public List<Contact> findByActiveUserIdAll(String activeUser) {
        List<Contact> contactList = new CopyOnWriteArrayList<>();
        // The same parameterized query and contactId text ordering as findByActiveUserId, so
        // duplicate resolution also keeps the first row in that order.
        Cursor cursor = myDatabase.query("SELECT * FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ACTIVE_USER + "=?  order by contactId", new String[]{activeUser});
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                int contactTableId = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_ID));
                String contactName = cursor
                        .getString(cursor
                                .getColumnIndex(COLUMN_CONTACT_NAME));
                if (contactName.length() > 24) {
                    contactName.substring(0, 25);
                }
                String contactId = cursor
                        .getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
                // The '0'-prefix filter applies here too. For example, "0099" is left out even
                // though dropped rows are included.
                if (!TextUtils.isEmpty(contactId) && contactId.charAt(0) == '0')
                    continue;
                String contactPassword = cursor
                        .getString(cursor
                                .getColumnIndex(COLUMN_CONTACT_PASSWORD));
                int contactType = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_CONTACT_TYPE));
                int messageCount = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_MESSAGE_COUNT));
                String activeUser_t = cursor.getString(cursor
                        .getColumnIndex(COLUMN_ACTIVE_USER));
                String userPwd = cursor.getString(cursor
                        .getColumnIndex(COLUMN_ACTIVE_USERPWD));

                int subtype = cursor.getInt(cursor.getColumnIndex(COLUMN_SUBTYPE));
                int videow = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOW));
                int videoh = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOH));
                int fishpos = cursor.getInt(cursor.getColumnIndex(COLUMN_FISHPOS));
                int idproperty = cursor.getInt(cursor.getColumnIndex(COLUMN_IDPROPERTY));
                String modifyTime = cursor.getString(cursor.getColumnIndex(COLUMN_MODIFYTIME));
                String alarmDeadline = cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_DEADLINE));
                String alarmPhone = cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_PHONE));
                String perstorage = cursor.getString(cursor.getColumnIndex(COLUMN_STORAGE_DEADLINE));
                String perlive = cursor.getString(cursor.getColumnIndex(COLUMN_LIVE_DEADLINE));

                String cur_version = cursor.getString(cursor.getColumnIndex(COLUMN_VERSION));

                // dropFlag is only copied into the Contact. Callers must check getDropFlag
                // themselves if they need to tell deleted rows apart.
                int dropFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_DROPFLAG));

                int ackFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_ACKFLAG));
                long permission = cursor.getLong(cursor.getColumnIndex(COLUMN_PERMISSION));
                int cutratio = cursor.getInt(cursor.getColumnIndex(COLUMN_CUTRATIO));
                // May run the ALTER TABLE described at getSupportPermissionValue while this cursor
                // is open.
                int supportPermissionManage = getSupportPermissionValue(myDatabase, cursor);
                int stratPermissionManage = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_START_PERMISSION_MANAGE));
                int configFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_CONFIG_FUNCTION));
                int cutXValue = cursor.getInt(cursor.getColumnIndex(COLUMN_CUTXVALUE));
                int cutYValue = cursor.getInt(cursor.getColumnIndex(COLUMN_CUTYVALUE));
                long offlineTime = cursor.getLong(cursor.getColumnIndex(COLUMN_OFFLINE_TIME));
                int notifyType = cursor.getInt(cursor.getColumnIndex(COLUMN_NOTIFY_TYPE));
                int configFunction2 = cursor.getInt(cursor.getColumnIndex(COLUMN_CONFIG_FUNCTION2));
                int p2pLibVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_LIBP2PVERSION));
                String tencentId = cursor.getString(cursor.getColumnIndex(COLUMN_TENCENTID));

                boolean supportVas = cursor.getInt(cursor.getColumnIndex(COLUMN_SUPPORT_VAS_REGION)) == 1;
                boolean vasReNew = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_RENEW)) == 1;
                long vasExpire = cursor.getLong(cursor.getColumnIndex(COLUMN_VAS_EXPIRE_TIME));
                boolean support4G = cursor.getInt(cursor.getColumnIndex(COLUMN_SUPPORT_RALTARA_FOUR_CARD)) == 1;
                boolean supportFourCard = cursor.getInt(cursor.getColumnIndex(COLUMN_SUPPORT_FOUR_CARD_REGION)) == 1;
                boolean fourCardReNew = cursor.getInt(cursor.getColumnIndex(COLUMN_FOUR_CARD_RENEW)) == 1;
                long fourCardExpire = cursor.getLong(cursor.getColumnIndex(COLUMN_FOUR_CARD_EXPIRE_TIME));
                long surplusFlow = cursor.getLong(cursor.getColumnIndex(COLUMN_FOUR_CARD_SURPLUS_FLOW));
                boolean vasAccessWay = cursor.getInt(cursor.getColumnIndex(COLUMN_G_VAS_SUPPORT_T)) == 1;
                int deviceInfo = cursor.getInt(cursor.getColumnIndex(COLUMN_G_DEVICE_INFO));
                int gSupportVas = cursor.getInt(cursor.getColumnIndex(COLUMN_G_SUPPORT_VAS));
                int gSupportCloudEvent = cursor.getInt(cursor.getColumnIndex(COLUMN_G_SUPPORT_CLOUD_EVENT));
                String entId = cursor.getString(cursor.getColumnIndex(COLUMN_ENT_ID));
                int aiSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_SUPPORT));
                int aiInfo = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_INFO));
                int vasType = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_TYPE));
                int storageDuration = cursor.getInt(cursor.getColumnIndex(COLUMN_STORAGE_DURATION));
                int onLineState = cursor.getInt(cursor.getColumnIndex(COLUMN_ONLINE_STATUS));
                int gAiSupportFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_G_AI_SUPPORT_FLAG));
                int uploadCLoudStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_UPLOAD_CLOUD_STATUS));
                int gSupportSaasCloud = cursor.getInt(cursor.getColumnIndex(COLUMN_G_DEVICE_SUPPORT_SAAS_CLOUD));
                long gDevConfig = cursor.getLong(cursor.getColumnIndex(COLUMN_G_DEV_CONFIG));
                int picDays = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_PIC_DAYS));
                int deviceFunctionCfg = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_FUNCTION));
                int supportAiBox = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_AI_BOX));
                int aiBoxFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_FUNCTION));
                int aiBoxUnlockFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_FUNCTION_UNLOCK));
                int aiBoxEnableFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_FUNCTION_ENABLE));

                int switchMinSignal = cursor.getInt(cursor.getColumnIndex(COLUMN_SWITCH_MIN_SIGNAL));
                int networkAdvice = cursor.getInt(cursor.getColumnIndex(COLUMN_NETWORK_ADVICE));
                int triggerCap = cursor.getInt(cursor.getColumnIndex(COLUMN_TRIGGER_CAP));

                int devIisSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_IIS_SUPPORT));
                int devIisStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_IIS_STATUS));
                int devIisEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_IIS_ENDTIME));

                String devMcuVersion = cursor.getString(cursor.getColumnIndex(COLUMN_MCU_VERSION));

                int devIcsSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_ICS_SUPPORT));
                int devIcsStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_ICS_STATUS));
                int devIcsEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_ICS_ENDTIME));

                int devFunctionNo = cursor.getInt(cursor.getColumnIndex(COLUMN_DEV_FUNCODE));
                int linkType = cursor.getInt(cursor.getColumnIndex(COLUMN_DEV_LINKTYPE));
                int aiBoxChargedRegion = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_CHARGE_REGION));

                boolean isVasPermanent = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_PERMANENT)) == 1;
                boolean isFourGPermanent = cursor.getInt(cursor.getColumnIndex(COLUMN_FOURG_PERMANENT)) == 1;

                String useTo = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICE_USE_TO));
                //IES
                int iesSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_SUPPORT));
                int iesStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_STATUS));
                int iesEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_END_TIME));
                int iesLeftFreeTimes = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_LEFT_FREE_TIMES));
                int iesTotalFreeTimes = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_TOTAL_FREE_TIMES));

                //bis
                int bisSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_BIS_SUPPORT));
                int bisStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_BIS_STATUS));
                int bisEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_BIS_END_TIME));

                int vasHidden = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_HIDE_STATUS));

                Contact contact = new Contact();
                contact.id = contactTableId;
                contact.contactName = contactName;
                contact.contactId = contactId;
                // Recomputed from the id on each read, as in the other readers, and never stored.
                contact.saasState = IoTDeviceUtils.INSTANCE.isIoTDevice(contactId) ? 1 : 0;
                contact.contactPassword = contactPassword;
                contact.contactType = contactType;
                contact.messageCount = messageCount;
                contact.activeUser = activeUser_t;
                contact.userPassword = userPwd;
                contact.subType = subtype;
                contact.videow = videow;
                contact.setAlarmDeadline(alarmDeadline);
                contact.setAlarmPhone(alarmPhone);
                contact.setStorageDeadline(perstorage);
                contact.setLiveDeadline(perlive);

                contact.cur_version = cur_version;

                contact.videoh = videoh;
                contact.fishPos = fishpos;
                contact.IdProperty = idproperty;

                contact.offlineTime = offlineTime;
                contact.notifyType = notifyType;
                contact.setModifyTime(modifyTime);
                contact.setDropFlag(dropFlag);
                contact.setAckFlag(ackFlag);
                contact.setPermission(permission);
                contact.setCutRatio(cutratio);
                contact.setSupportPermissionManage(supportPermissionManage);
                contact.setStartPermissionManage(stratPermissionManage);
                contact.setConfigFunction(configFunction);
                contact.setCutXValue(cutXValue);
                contact.setCutYValue(cutYValue);
                contact.setConfigFunction2(configFunction2);
                contact.setP2pLibVersion(p2pLibVersion);
                contact.tencentId = tencentId;
                contact.isSupportVas = supportVas;
                contact.isVasReNew = vasReNew;
                contact.vasExpireTime = vasExpire;
                contact.isRaltara4g = support4G;
                contact.isSupport4g = supportFourCard;
                contact.is4gReNew = fourCardReNew;
                contact.fourGExpireTime = fourCardExpire;
                contact.surplusFlow = surplusFlow;
                contact.vasAccessWay = vasAccessWay;
                contact.setInfos(deviceInfo);
                contact.setSupportVas(gSupportVas);
                contact.setCloudEventStatus(gSupportCloudEvent);
                contact.setEntId(entId);
                contact.aiSupport = aiSupport;
                contact.aiInfo = aiInfo;
                contact.vasType = vasType;
                contact.storageDuration = storageDuration;
                contact.onLineState = onLineState;
                contact.setSupportAI(gAiSupportFlag);
                // A stored 0 reads as true; see G_DEVICE_SUPPORT_SAAS_CLOUD.
                contact.gSupportSaasCloud = gSupportSaasCloud == G_DEVICE_SUPPORT_SAAS_CLOUD;
                contact.gDevConfig = gDevConfig;
                contact.uploadCLoudStatus = uploadCLoudStatus;
                contact.picDays = picDays;
                contact.deviceFuncCfg = deviceFunctionCfg;
                contact.supportAiFunc = aiBoxFunction;
                contact.unlockedAiFunc = aiBoxUnlockFunction;
                contact.enabledAiFunc = aiBoxEnableFunction;
                contact.supportAiBox = supportAiBox;
                contact.setSwitchMinSignal(switchMinSignal);
                contact.setNetworkAdvice(networkAdvice);
                contact.setTriggerCaptchaSec(triggerCap);
                contact.setIisSupport(devIisSupport);
                contact.setIisStatus(devIisStatus);
                contact.setIisEndTime(devIisEndTime);
                contact.setDevMcuVersion(devMcuVersion);
                contact.setIcsSupport(devIcsSupport);
                contact.setIcsStatus(devIcsStatus);
                contact.setIcsEndTime(devIcsEndTime);
                contact.setDevFunCode(devFunctionNo);
                contact.setLinkType(linkType);
                contact.setAiBoxChargedRegion(aiBoxChargedRegion);
                contact.setVasPermanent(isVasPermanent);
                contact.setFourGPermanent(isFourGPermanent);
                contact.setUseTo(useTo);
                //IES
                contact.setIesSupport(iesSupport);
                contact.setIesStatus(iesStatus);
                contact.setIesEndTime(iesEndTime);
                contact.setIesLeftFreeTimes(iesLeftFreeTimes);
                contact.setIesTotalFreeTimes(iesTotalFreeTimes);
                //BIS
                contact.setBisSupport(bisSupport);
                contact.setBisStatus(bisStatus);
                contact.setBisEndTime(bisEndTime);
                contact.setHideVas(vasHidden == 1);
                // Keeps the first row per non-empty contactId. Null or empty ids are all kept.
                if (!isContainsContact(contactId, contactList)) {
                    contactList.add(contact);
                }
            }
            } finally {
                // Always closes the cursor, even when a column read throws.
                cursor.close();
            }
        }
        return contactList;
    }

    @SuppressLint("Range")
    public List<Contact> findByActiveUserIdAndContactId(String activeUser,
                                                        String contactId) {
        List<Contact> contactList = new CopyOnWriteArrayList<>();
        // No ORDER BY here, so if several rows share the pair, which one is kept depends on
        // SQLite's scan order.
        Cursor cursor = myDatabase.query("SELECT * FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ACTIVE_USER + "=? AND " + COLUMN_CONTACT_ID + "=?", new String[]{activeUser, contactId});
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                int contactTableId = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_ID));
                String contactName = cursor
                        .getString(cursor
                                .getColumnIndex(COLUMN_CONTACT_NAME));

                if (contactName.length() > 24) {
                    contactName.substring(0, 25);
                }
                // The id is taken from the row rather than the argument. It matches the argument
                // because the WHERE clause binds it, and it is the id used for saasState and
                // deduplication below.
                String contactId_t = cursor
                        .getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));

                String contactPassword = cursor
                        .getString(cursor
                                .getColumnIndex(COLUMN_CONTACT_PASSWORD));
                int contactType = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_CONTACT_TYPE));
                int messageCount = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_MESSAGE_COUNT));
                String activeUser_t = cursor.getString(cursor
                        .getColumnIndex(COLUMN_ACTIVE_USER));
                String userPwd = cursor.getString(cursor
                        .getColumnIndex(COLUMN_ACTIVE_USERPWD));

                int subtype = cursor.getInt(cursor.getColumnIndex(COLUMN_SUBTYPE));
                int videow = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOW));
                int videoh = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOH));
                int fishpos = cursor.getInt(cursor.getColumnIndex(COLUMN_FISHPOS));
                int idproperty = cursor.getInt(cursor.getColumnIndex(COLUMN_IDPROPERTY));
                String modifyTime = cursor.getString(cursor.getColumnIndex(COLUMN_MODIFYTIME));
                int dropFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_DROPFLAG));


                int ackFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_ACKFLAG));
                long permission = cursor.getLong(cursor.getColumnIndex(COLUMN_PERMISSION));
                int cutratio = cursor.getInt(cursor.getColumnIndex(COLUMN_CUTRATIO));
                // Same schema check, which may add the column, as in the other readers.
                int supportPermissionManage = getSupportPermissionValue(myDatabase, cursor);
                int stratPermissionManage = cursor.getInt(cursor
                        .getColumnIndex(COLUMN_START_PERMISSION_MANAGE));

                int cutXValue = cursor.getInt(cursor.getColumnIndex(COLUMN_CUTXVALUE));
                int cutYValue = cursor.getInt(cursor.getColumnIndex(COLUMN_CUTYVALUE));
                String alarmDeadline = cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_DEADLINE));
                String alarmPhone = cursor.getString(cursor.getColumnIndex(COLUMN_ALARM_PHONE));
                String perstorage = cursor.getString(cursor.getColumnIndex(COLUMN_STORAGE_DEADLINE));
                String perlive = cursor.getString(cursor.getColumnIndex(COLUMN_LIVE_DEADLINE));
                String cur_version = cursor.getString(cursor.getColumnIndex(COLUMN_VERSION));

                int configFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_CONFIG_FUNCTION));
                long offlineTime = cursor.getLong(cursor.getColumnIndex(COLUMN_OFFLINE_TIME));
                int notifyType = cursor.getInt(cursor.getColumnIndex(COLUMN_NOTIFY_TYPE));
                int configFunction2 = cursor.getInt(cursor.getColumnIndex(COLUMN_CONFIG_FUNCTION2));
                int p2pLibVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_LIBP2PVERSION));
                String tencentId = cursor.getString(cursor.getColumnIndex(COLUMN_TENCENTID));

                boolean supportVas = cursor.getInt(cursor.getColumnIndex(COLUMN_SUPPORT_VAS_REGION)) == 1;
                boolean vasReNew = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_RENEW)) == 1;
                long vasExpire = cursor.getLong(cursor.getColumnIndex(COLUMN_VAS_EXPIRE_TIME));
                boolean support4G = cursor.getInt(cursor.getColumnIndex(COLUMN_SUPPORT_RALTARA_FOUR_CARD)) == 1;
                boolean supportFourCard = cursor.getInt(cursor.getColumnIndex(COLUMN_SUPPORT_FOUR_CARD_REGION)) == 1;
                boolean fourCardReNew = cursor.getInt(cursor.getColumnIndex(COLUMN_FOUR_CARD_RENEW)) == 1;
                long fourCardExpire = cursor.getLong(cursor.getColumnIndex(COLUMN_FOUR_CARD_EXPIRE_TIME));
                long surplusFlow = cursor.getLong(cursor.getColumnIndex(COLUMN_FOUR_CARD_SURPLUS_FLOW));
                boolean vasAccessWay = cursor.getInt(cursor.getColumnIndex(COLUMN_G_VAS_SUPPORT_T)) == 1;

                int deviceInfo = cursor.getInt(cursor.getColumnIndex(COLUMN_G_DEVICE_INFO));
                int gSupportVas = cursor.getInt(cursor.getColumnIndex(COLUMN_G_SUPPORT_VAS));
                int gSupportCloudEvent = cursor.getInt(cursor.getColumnIndex(COLUMN_G_SUPPORT_CLOUD_EVENT));
                String entId = cursor.getString(cursor.getColumnIndex(COLUMN_ENT_ID));
                int aiSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_SUPPORT));
                int aiInfo = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_INFO));
                int vasType = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_TYPE));
                int storageDuration = cursor.getInt(cursor.getColumnIndex(COLUMN_STORAGE_DURATION));
                int onLineStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_ONLINE_STATUS));
                int gAiSupportFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_G_AI_SUPPORT_FLAG));
                int uploadCLoudStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_UPLOAD_CLOUD_STATUS));
                int gSupportSaasCloud = cursor.getInt(cursor.getColumnIndex(COLUMN_G_DEVICE_SUPPORT_SAAS_CLOUD));
                long gDevConfig = cursor.getLong(cursor.getColumnIndex(COLUMN_G_DEV_CONFIG));
                int picDays = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_PIC_DAYS));
                int deviceFunctionCfg = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_FUNCTION));
                int supportAiBox = cursor.getInt(cursor.getColumnIndex(COLUMN_DEVICE_AI_BOX));
                int aiBoxFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_FUNCTION));
                int aiBoxUnlockFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_FUNCTION_UNLOCK));
                int aiBoxEnableFunction = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_FUNCTION_ENABLE));

                int switchMinSignal = cursor.getInt(cursor.getColumnIndex(COLUMN_SWITCH_MIN_SIGNAL));
                int networkAdvice = cursor.getInt(cursor.getColumnIndex(COLUMN_NETWORK_ADVICE));
                int triggerCap = cursor.getInt(cursor.getColumnIndex(COLUMN_TRIGGER_CAP));

                int devIisSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_IIS_SUPPORT));
                int devIisStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_IIS_STATUS));
                int devIisEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_IIS_ENDTIME));

                String devMcuVersion = cursor.getString(cursor.getColumnIndex(COLUMN_MCU_VERSION));

                int devIcsSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_ICS_SUPPORT));
                int devIcsStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_ICS_STATUS));
                int devIcsEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_ICS_ENDTIME));

                int devFunctionNo = cursor.getInt(cursor.getColumnIndex(COLUMN_DEV_FUNCODE));
                int linkType = cursor.getInt(cursor.getColumnIndex(COLUMN_DEV_LINKTYPE));
                int aiBoxChargedRegion = cursor.getInt(cursor.getColumnIndex(COLUMN_AI_BOX_CHARGE_REGION));

                boolean isVasPermanent = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_PERMANENT)) == 1;
                boolean isFourGPermanent = cursor.getInt(cursor.getColumnIndex(COLUMN_FOURG_PERMANENT)) == 1;

                String useTo = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICE_USE_TO));
                //IES
                int iesSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_SUPPORT));
                int iesStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_STATUS));
                int iesEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_END_TIME));
                int iesLeftFreeTimes = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_LEFT_FREE_TIMES));
                int iesTotalFreeTimes = cursor.getInt(cursor.getColumnIndex(COLUMN_IES_TOTAL_FREE_TIMES));

                //bis
                int bisSupport = cursor.getInt(cursor.getColumnIndex(COLUMN_BIS_SUPPORT));
                int bisStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_BIS_STATUS));
                int bisEndTime = cursor.getInt(cursor.getColumnIndex(COLUMN_BIS_END_TIME));

                int vasHidden = cursor.getInt(cursor.getColumnIndex(COLUMN_VAS_HIDE_STATUS));

                Contact contact = new Contact();
                contact.id = contactTableId;
                contact.contactName = contactName;
                contact.contactId = contactId_t;
                // saasState comes from the row's id, which equals the queried id.
                contact.saasState = IoTDeviceUtils.INSTANCE.isIoTDevice(contactId_t) ? 1 : 0;
                contact.contactPassword = contactPassword;
                contact.contactType = contactType;
                contact.messageCount = messageCount;
                contact.activeUser = activeUser_t;
                contact.userPassword = userPwd;
                contact.subType = subtype;
                contact.videow = videow;
                contact.videoh = videoh;
                contact.fishPos = fishpos;
                contact.IdProperty = idproperty;
                contact.offlineTime = offlineTime;
                contact.notifyType = notifyType;

                contact.setAlarmDeadline(alarmDeadline);
                contact.setAlarmPhone(alarmPhone);
                contact.setStorageDeadline(perstorage);
                contact.setLiveDeadline(perlive);
                contact.cur_version = cur_version;
                contact.setModifyTime(modifyTime);
                contact.setDropFlag(dropFlag);
                contact.setAckFlag(ackFlag);
                contact.setPermission(permission);
                contact.setCutRatio(cutratio);
                contact.setSupportPermissionManage(supportPermissionManage);
                contact.setStartPermissionManage(stratPermissionManage);
                contact.setConfigFunction(configFunction);
                contact.setCutXValue(cutXValue);
                contact.setCutYValue(cutYValue);
                contact.setConfigFunction2(configFunction2);
                contact.setP2pLibVersion(p2pLibVersion);
                contact.tencentId = tencentId;
                contact.isSupportVas = supportVas;
                contact.isVasReNew = vasReNew;
                contact.vasExpireTime = vasExpire;
                contact.isRaltara4g = support4G;
                contact.isSupport4g = supportFourCard;
                contact.is4gReNew = fourCardReNew;
                contact.fourGExpireTime = fourCardExpire;
                contact.surplusFlow = surplusFlow;
                contact.vasAccessWay = vasAccessWay;
                contact.setInfos(deviceInfo);
                contact.setSupportVas(gSupportVas);
                contact.setCloudEventStatus(gSupportCloudEvent);
                contact.setEntId(entId);
                contact.aiSupport = aiSupport;
                contact.aiInfo = aiInfo;
                contact.vasType = vasType;
                contact.storageDuration = storageDuration;
                contact.onLineState = onLineStatus;
                contact.setSupportAI(gAiSupportFlag);
                contact.uploadCLoudStatus = uploadCLoudStatus;
                contact.gSupportSaasCloud = gSupportSaasCloud == G_DEVICE_SUPPORT_SAAS_CLOUD;
                contact.gDevConfig = gDevConfig;
                contact.picDays = picDays;
                contact.deviceFuncCfg = deviceFunctionCfg;
                contact.supportAiFunc = aiBoxFunction;
                contact.unlockedAiFunc = aiBoxUnlockFunction;
                contact.enabledAiFunc = aiBoxEnableFunction;
                contact.supportAiBox = supportAiBox;
                contact.setSwitchMinSignal(switchMinSignal);
                contact.setNetworkAdvice(networkAdvice);
                contact.setTriggerCaptchaSec(triggerCap);
                contact.setIisSupport(devIisSupport);
                contact.setIisStatus(devIisStatus);
                contact.setIisEndTime(devIisEndTime);
                contact.setDevMcuVersion(devMcuVersion);
                contact.setIcsSupport(devIcsSupport);
                contact.setIcsStatus(devIcsStatus);
                contact.setIcsEndTime(devIcsEndTime);
                contact.setDevFunCode(devFunctionNo);
                contact.setLinkType(linkType);
                contact.setAiBoxChargedRegion(aiBoxChargedRegion);
                contact.setVasPermanent(isVasPermanent);
                contact.setFourGPermanent(isFourGPermanent);
                contact.setUseTo(useTo);
                //IES
                contact.setIesSupport(iesSupport);
                contact.setIesStatus(iesStatus);
                contact.setIesEndTime(iesEndTime);
                contact.setIesLeftFreeTimes(iesLeftFreeTimes);
                contact.setIesTotalFreeTimes(iesTotalFreeTimes);
                //BIS
                contact.setBisSupport(bisSupport);
                contact.setBisStatus(bisStatus);
                contact.setBisEndTime(bisEndTime);
                contact.setHideVas(vasHidden == 1);
                // Because every row here shares one contactId, a non-empty id leaves at most one
                // Contact in the list. With an empty contactId argument, every matching row is
                // kept.
                if (!isContainsContact(contactId_t, contactList)) {
                    contactList.add(contact);
                }
            }
            } finally {
                // Closed in finally, so an exception thrown during mapping still releases the
                // cursor.
                cursor.close();
            }
        }
        return contactList;
    }

    /**
     * Inserts a Contact under both locks. It tells the listener first only when isSendNotify is
     * true and a listener is set, and the listener hears about the insert even if the insert later
     * fails. Passing false lets callers write without triggering listener work.
     */
    public static synchronized void insertContact(Context context, Contact contact,
                                                  boolean isSendNotify) {
        // The notification happens under the ContactDB class monitor but before the DB.class lock
        // is taken.
        if (null != mDBChangeListener && isSendNotify) {
            mDBChangeListener.onInsertDev(contact);
        }
        synchronized (DB.class) {

            ContactDB contactDB = new ContactDB(DB.getDB());
            // The row id or 0 returned by insert() is dropped here, so callers of the static
            // method cannot learn whether the insert succeeded.
            contactDB.insert(contact);


        }

    }

    /**
     * Updates the row matching the Contact's account and contactId under both locks. The listener
     * is told first when isSendNotify is true, even if no row matches.
     */
    public static synchronized void updateContact(Context context,
                                                  Contact contact, boolean isSendNotify) {
        if (null != mDBChangeListener && isSendNotify) {
            // The listener receives the same Contact instance that is about to be written.
            mDBChangeListener.onUpdateDev(contact);
        }


        synchronized (DB.class) {

            ContactDB contactDB = new ContactDB(DB.getDB());
            // update() reports nothing, so a missing row or a failed statement is invisible to
            // this method's callers.
            contactDB.update(contact);

        }

    }
}
