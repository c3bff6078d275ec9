/*
 * Maps AlarmRecord objects to alarm_record rows and back. Each public helper wraps DB.getDB() in a
 * fresh instance and calls one of the private insert, deleteById or query methods, which build the
 * SQL and copy columns to fields. A failure inside these private methods is printed and turned
 * into a neutral result (-1, 0 or the list built so far) instead of reaching the caller. Only the
 * stored fields are written, so the display-only fields of AlarmRecord keep their defaults on rows
 * read back.
 */
package com.landalia.database_shared.olddb.alarmrecord;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.database_shared.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the alarm_record table, newest alarm first. The static helpers open a new
 * instance on DB.getDB() under the DB.class lock.
 */
public class AlarmRecordDB {
    public static final String TABLE_NAME = "alarm_record";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DEVICE_ID = "deviceId";
    public static final String COLUMN_ACTIVE_USER = "activeUser";
    public static final String COLUMN_ALARM_TYPE = "alarmType";
    public static final String COLUMN_ALARM_TIME = "alarmTime";
    /**
     * The record's group and item fields are stored under the alarmGroup and alarmItem column
     * names.
     */
    public static final String COLUMN_ALARM_GROUP = "alarmGroup";
    public static final String COLUMN_ALARM_ITEM = "alarmItem";
    public static final String COLUMN_ALARM_PICTRUE_PATH = "alarmPictruePath";
    public static final String COLUMN_SENSOR_NAME = "sensorName";
    public static final String COLUMN_IS_CHECK = "isCheck";
    public static final String COLUMN_LOAD_PIC_PATH = "loadPicPath";

    private final SupportSQLiteDatabase myDatabase;

    public AlarmRecordDB(SupportSQLiteDatabase db) {
        myDatabase = db;
    }

    public static synchronized long insertAlarmRecord(AlarmRecord alarmRecord) {
        // Being static synchronized, the method already holds the AlarmRecordDB.class monitor, and
        // DB.class is taken inside it, so every helper takes the two locks in the same order.
        synchronized (DB.class) {
            return new AlarmRecordDB(DB.getDB()).insert(alarmRecord);
        }
    }

    /**
     * Returns the number of deleted rows, which is 0 when no row has that id or the delete failed.
     */
    public static synchronized int deleteAlarmRecordById(Context context, int id) {
        synchronized (DB.class) {
            return new AlarmRecordDB(DB.getDB()).deleteById(id);
        }
    }

    public static synchronized List<AlarmRecord> findAlarmRecordByDeviceId(Context context, String activeUser, String deviceId) {
        synchronized (DB.class) {
            // Passing an empty limit returns every matching row, newest id first.
            return new AlarmRecordDB(DB.getDB()).query(
                    COLUMN_ACTIVE_USER + "=? AND " + COLUMN_DEVICE_ID + "=?",
                    new String[]{activeUser, deviceId}, "");
        }
    }

    /**
     * One page of the account's alarms: pageParams is {page index, page size}.
     */
    public static synchronized List<AlarmRecord> findAlarmRecordByActiveUser(Context context, String activeUser, int[] pageParams) {
        synchronized (DB.class) {
            String limit = "";
            // A null or one-element array means no paging, so all of the account's rows come back.
            if (pageParams != null && pageParams.length >= 2) {
                // Example: {2, 20} gives " LIMIT 20 OFFSET 40", the third page; the long cast
                // keeps page times size from overflowing int.
                limit = " LIMIT " + pageParams[1] + " OFFSET " + ((long) pageParams[0] * pageParams[1]);
            }
            return new AlarmRecordDB(DB.getDB()).query(COLUMN_ACTIVE_USER + "=?", new String[]{activeUser}, limit);
        }
    }

    /**
     * Returns the new row ID, or -1 on failure; no id is put, so the row gets whatever id the
     * table assigns, and CONFLICT_REPLACE replaces a row that clashes on a unique constraint
     * instead of failing.
     */
    private long insert(AlarmRecord record) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_DEVICE_ID, record.deviceId);
        cv.put(COLUMN_ACTIVE_USER, record.activeUser);
        cv.put(COLUMN_ALARM_TYPE, record.alarmType);
        cv.put(COLUMN_ALARM_TIME, record.alarmTime);
        cv.put(COLUMN_ALARM_GROUP, record.group);
        cv.put(COLUMN_ALARM_ITEM, record.item);
        cv.put(COLUMN_ALARM_PICTRUE_PATH, record.alarmPictruePath);
        cv.put(COLUMN_SENSOR_NAME, record.sensorName);
        cv.put(COLUMN_IS_CHECK, record.isCheck);
        cv.put(COLUMN_LOAD_PIC_PATH, record.loadPicPath);
        try {
            return myDatabase.insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, cv);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private int deleteById(int id) {
        try {
            return myDatabase.delete(TABLE_NAME, COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * where and limit are pasted into the SQL text and only the values in args are bound, so limit
     * must be empty or begin with a space.
     */
    private List<AlarmRecord> query(String where, String[] args, String limit) {
        List<AlarmRecord> list = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + where
                + " ORDER BY " + COLUMN_ID + " DESC" + limit;
        // try-with-resources closes the cursor even when mapping a row throws.
        try (Cursor cursor = myDatabase.query(sql, args)) {
            while (cursor.moveToNext()) {
                AlarmRecord record = new AlarmRecord();
                // getColumnIndexOrThrow throws when a column is missing, and the catch below then
                // returns only the rows mapped before it.
                record.id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID));
                record.deviceId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DEVICE_ID));
                record.activeUser = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ACTIVE_USER));
                record.alarmType = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ALARM_TYPE));
                record.alarmTime = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ALARM_TIME));
                record.group = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ALARM_GROUP));
                record.item = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ALARM_ITEM));
                record.alarmPictruePath = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ALARM_PICTRUE_PATH));
                record.sensorName = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SENSOR_NAME));
                record.isCheck = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_CHECK));
                record.loadPicPath = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LOAD_PIC_PATH));
                list.add(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
