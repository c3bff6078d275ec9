/*
 * Stores and reads access-point device records in the "ap_device" SQLite table through a
 * SupportSQLiteDatabase. The static helpers first take the ApDeviceDB class lock and then the DB
 * class lock. They fetch the shared handle from DB.getDB(), wrap it in a short-lived ApDeviceDB,
 * and delegate to the instance methods, which build the SQL and ContentValues. Lookup, update and
 * delete match rows on active user plus device name, while the list query matches on name alone.
 * The instance methods take no lock themselves, so code that calls them directly must serialize
 * its own access.
 */
package com.landalia.database_shared.olddb.apdevice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.database_shared.DB;

import java.util.ArrayList;
import java.util.List;

public class ApDeviceDB {

    /**
     * SQL type fragments paired with the column names below; the id column is an auto-incrementing
     * integer primary key, which is why insert and update never put an id value.
     */
    public static final String COLUMN_ID_DATA_TYPE = "integer PRIMARY KEY AUTOINCREMENT";
    public static final String COLUMN_DEVICE_ID_DATA_TYPE = "varchar";
    public static final String COLUMN_DEVICE_NAME_DATA_TYPE = "varchar";
    public static final String COLUMN_ACTIVE_USER_DATA_TYPE = "varchar";
    public static final String COLUMN_MARK_AP_MODE_DATA_TYPE = "integer";
    public static final String COLUMN_DEVICE_MAINTYPE_DATA_TYPE = "integer";
    public static final String COLUMN_DEVICE_SUBTYPE_DATA_TYPE = "integer";
    public static final String COLUMN_DEVICE_ENCRYPT_TYPE_VALUE_TYPE = "integer";

    public static final String TABLE_NAME = "ap_device";

    public static final String COLUMN_ID = "id";
    /**
     * 设备ID
     */
    public static final String COLUMN_DEVICE_ID = "deviceId";
    /**
     * 设备名称
     */
    public static final String COLUMN_DEVICE_NAME = "name";
    /**
     * 当前激活用户
     */
    public static final String COLUMN_ACTIVE_USER = "activeUser";
    /**
     * 设备是否进入热点
     */
    public static final String COLUMN_MARK_AP_MODE = "apmode_mark";
    /**
     * 设备主类型
     */
    public static final String COLUMN_DEVICE_MAINTYPE = "maintype";
    /**
     * 设备子类型
     */
    public static final String COLUMN_DEVICE_SUBTYPE = "subtype";
    /**
     * 设备加密类型
     */
    public static final String COLUMN_DEVICE_ENCRYPT_TYPE = "deviceEncryptType";

    /**
     * The handle is supplied by the caller, and nothing in this class closes it.
     */
    private SupportSQLiteDatabase myDatabase;

    public ApDeviceDB(SupportSQLiteDatabase myDatabase) {
        this.myDatabase = myDatabase;
    }

    /**
     * Being static synchronized, it holds the ApDeviceDB class lock and then the DB lock. It
     * returns the last row that matches both user and name, or null when none matches.
     */
    public static synchronized ApDevice findApDeviceByActiveUserAndName(Context context, String activeUserId, String name) {
        synchronized (DB.class) {
            ApDevice apDevice = null;
            SupportSQLiteDatabase myDatabase = DB.getDB();
            ApDeviceDB apDeviceDB = new ApDeviceDB(myDatabase);
            apDevice = apDeviceDB.findApDeviceByActiveUserAndApName(activeUserId, name);
            return apDevice;
        }
    }

    /**
     * 以该名称最后一条记录为准，apMark 为 0 时返回 true
     */
    public static synchronized boolean findApDeviceByApName(Context context, String name) {
        synchronized (DB.class) {
            boolean isMark = false;
            SupportSQLiteDatabase myDatabase = DB.getDB();
            ApDeviceDB apDeviceDB = new ApDeviceDB(myDatabase);
            List<ApDevice> apDevices = apDeviceDB.findApDeviceByApName(name);
            // With no rows for the name the result stays false. When rows exist, only the last one
            // the cursor returned decides: marks [1, 0] give true, and marks [0, 1] give false.
            if (apDevices.size() > 0) {
                ApDevice apDevice = apDevices.get(apDevices.size() - 1);
                if (apDevice != null) {
                    if (apDevice.getApMark() == 0)
                        isMark = true;
                    else
                        isMark = false;
                } else {
                    isMark = false;
                }
            }

            return isMark;
        }
    }

    public static synchronized void insertApDevice(Context context, ApDevice apDevice) {
        synchronized (DB.class) {
            SupportSQLiteDatabase myDatabase = DB.getDB();
            ApDeviceDB apDeviceDB = new ApDeviceDB(myDatabase);
            apDeviceDB.insert(apDevice);
        }
    }

    /**
     * The explicit ApDeviceDB.class block takes the same two locks, in the same order, as the
     * static synchronized helpers. Keeping that order consistent stops two helpers from each
     * holding one lock while waiting for the other.
     */
    public static boolean isApDeviceByActiveUserAndName(Context context, String activeUserId, String name) {
        synchronized (ApDeviceDB.class) {
            boolean result = false;
            synchronized (DB.class) {
                SupportSQLiteDatabase myDatabase = DB.getDB();
                ApDeviceDB apDeviceDB = new ApDeviceDB(myDatabase);
                ApDevice apDevice = apDeviceDB.findApDeviceByActiveUserAndApName(activeUserId, name);
                if (apDevice != null) {
                    result = apDevice.isAp();
                } else {
                    result = false;
                }
            }
            return result;
        }
    }

    public static synchronized void updateApDevice(Context context, ApDevice apDevice) {
        synchronized (DB.class) {
            SupportSQLiteDatabase myDatabase = DB.getDB();
            ApDeviceDB apDeviceDB = new ApDeviceDB(myDatabase);
            apDeviceDB.update(apDevice);
        }
    }

    /**
     * Deletes every row whose active user and name both equal the arguments, and returns how many
     * rows were removed, which is 0 if none matched.
     */
    public int deleteByActiveUserIdAndName(String activeUserId,String name){
        int returncode =
                myDatabase.delete(ApDeviceDB.TABLE_NAME, COLUMN_ACTIVE_USER + "=? AND " + COLUMN_DEVICE_NAME + "=?", new String[]{activeUserId,name});
        return returncode;
    }

    public ApDevice findApDeviceByActiveUserAndApName(String activeUserId, String apName) {
        ApDevice apDevice = null;
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER
                + "=? AND " + COLUMN_DEVICE_NAME + "=?";
        // Both values are passed as bound arguments rather than spliced into the SQL text.
        Cursor cursor = myDatabase.query(sql, new String[]{activeUserId, apName});
        if (cursor != null) {
            // Each row overwrites apDevice, so if several rows match, the last one read is the one
            // returned.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(ApDeviceDB.COLUMN_ID));
                String deviceId = cursor.getString(cursor.getColumnIndex(ApDeviceDB.COLUMN_DEVICE_ID));
                String name = cursor.getString(cursor.getColumnIndex(ApDeviceDB.COLUMN_DEVICE_NAME));
                int apMark = cursor.getInt(cursor.getColumnIndex(ApDeviceDB.COLUMN_MARK_AP_MODE));
                int mainType = cursor.getInt(cursor.getColumnIndex(ApDeviceDB.COLUMN_DEVICE_MAINTYPE));
                int subType = cursor.getInt(cursor.getColumnIndex(ApDeviceDB.COLUMN_DEVICE_SUBTYPE));
                int deviceEncryptType = cursor.getInt(cursor.getColumnIndex(ApDeviceDB.COLUMN_DEVICE_ENCRYPT_TYPE));
                // The active user comes from the argument rather than the row, which is equivalent
                // because the WHERE clause already required equality.
                apDevice = new ApDevice(id, activeUserId, deviceId, name, apMark, mainType, subType,deviceEncryptType);
            }
            cursor.close();
        }
        return apDevice;
    }

    /**
     * A null device, or a SQLiteConstraintException during the write, yields 0. Otherwise it
     * returns the value from the insert call for the new row.
     */
    public long insert(ApDevice apDevice) {
        long result = 0;
        if (apDevice != null) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_DEVICE_ID, apDevice.getDeviceId());
            values.put(COLUMN_DEVICE_NAME, apDevice.getName());
            values.put(COLUMN_ACTIVE_USER, apDevice.getActiveUser());
            values.put(COLUMN_MARK_AP_MODE, apDevice.getApMark());
            values.put(COLUMN_DEVICE_MAINTYPE, apDevice.getMainType());
            values.put(COLUMN_DEVICE_SUBTYPE, apDevice.getSubType());
            values.put(COLUMN_DEVICE_ENCRYPT_TYPE, apDevice.getDeviceEncryptType());
            try {
                // With CONFLICT_REPLACE, a row that would break a uniqueness constraint is first
                // deleted and the new row then takes its place.
                result = myDatabase.insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, values);
            }catch (SQLiteConstraintException e){
                result = 0;
            }

        }
        return result;
    }

    /**
     * Overwrites every non-id column of all rows that match the device's own activeUser and name.
     * Because the match uses the new values, changing either field in the object makes the update
     * target rows that already carry the new values, not the old row. A null device fails at the
     * first getter.
     */
    public void update(ApDevice apDevice) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DEVICE_ID, apDevice.getDeviceId());
        values.put(COLUMN_DEVICE_NAME, apDevice.getName());
        values.put(COLUMN_ACTIVE_USER, apDevice.getActiveUser());
        values.put(COLUMN_MARK_AP_MODE, apDevice.getApMark());
        values.put(COLUMN_DEVICE_MAINTYPE, apDevice.getMainType());
        values.put(COLUMN_DEVICE_SUBTYPE, apDevice.getSubType());
        values.put(COLUMN_DEVICE_ENCRYPT_TYPE, apDevice.getDeviceEncryptType());
        // If update throws, the exception is printed and swallowed. endTransaction then runs
        // without setTransactionSuccessful, so the change is rolled back and the caller gets no
        // signal.
        myDatabase.beginTransaction();
        try {
            myDatabase.update(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, values, COLUMN_ACTIVE_USER + "=? AND " + COLUMN_DEVICE_NAME + "=?", new String[]{apDevice.getActiveUser(), apDevice.getName()});
            myDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.endTransaction();
        }
    }

    /**
     * Returns all rows with this name across every active user, in cursor order, or an empty list
     * when none match. The static findApDeviceByApName relies on this order when it picks the last
     * element.
     */
    public List<ApDevice> findApDeviceByApName(String name) {
        List<ApDevice> list = new ArrayList<ApDevice>();
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_DEVICE_NAME + "=?";
        Cursor cursor = myDatabase.query(sql, new String[]{name});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(ApDeviceDB.COLUMN_ID));
                String deviceId = cursor.getString(cursor.getColumnIndex(ApDeviceDB.COLUMN_DEVICE_ID));
                String deviceName = cursor.getString(cursor.getColumnIndex(ApDeviceDB.COLUMN_DEVICE_NAME));
                // Unlike the user-and-name lookup, the active user here must be read from the row,
                // since the query does not fix it.
                String activeUser = cursor.getString(cursor.getColumnIndex(ApDeviceDB.COLUMN_ACTIVE_USER));
                int apMark = cursor.getInt(cursor.getColumnIndex(ApDeviceDB.COLUMN_MARK_AP_MODE));
                int mainType = cursor.getInt(cursor.getColumnIndex(ApDeviceDB.COLUMN_DEVICE_MAINTYPE));
                int subType = cursor.getInt(cursor.getColumnIndex(ApDeviceDB.COLUMN_DEVICE_SUBTYPE));
                int deviceEncryptType = cursor.getInt(cursor.getColumnIndex(ApDeviceDB.COLUMN_DEVICE_ENCRYPT_TYPE));
                ApDevice apDevice = new ApDevice(id, activeUser, deviceId, deviceName, apMark, mainType, subType,deviceEncryptType);
                list.add(apDevice);
            }
            cursor.close();
        }
        return list;
    }

}
