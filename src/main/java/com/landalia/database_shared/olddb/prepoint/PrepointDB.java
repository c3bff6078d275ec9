/*
 * Stores and reads the five preset names of a device per account. The static entry points take the
 * class monitor and the DB.class lock, then either call DB.getDB() or wrap it in a short-lived
 * PrepointDB whose private insert and find do the work. COLUMN_NICKNAMES fixes the column order
 * that both directions rely on.
 */
package com.landalia.database_shared.olddb.prepoint;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.database_shared.DB;

/**
 * Data access for the prepoint table, one row per account and device. The static helpers open a
 * new instance on DB.getDB() under the DB.class lock.
 */
public class PrepointDB {
    public static final String TABLE_NAME = "prepoint";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DEVICE_ID = "deviceId";
    public static final String COLUMN_ACTIVE_USER = "activeUser";
    /**
     * Index i pairs with Prepoint.nicknameI; insert's loop and find's reads depend on exactly five
     * entries in this order.
     */
    private static final String[] COLUMN_NICKNAMES = {"nickname0", "nickname1", "nickname2", "nickname3", "nickname4"};

    private final SupportSQLiteDatabase myDatabase;

    public PrepointDB(SupportSQLiteDatabase db) {
        myDatabase = db;
    }

    public static synchronized void insertPrepoint(Context context, String activeUser, String deviceId, Prepoint prepoint) {
        synchronized (DB.class) {
            // The instance is built inside the lock, so its insert runs while the lock is still
            // held.
            new PrepointDB(DB.getDB()).insert(activeUser, deviceId, prepoint);
        }
    }

    /**
     * Removes every row for the account and device, however many duplicates exist.
     */
    public static synchronized void deletePrepoint(Context context, String activeUser, String deviceId) {
        synchronized (DB.class) {
            try {
                DB.getDB().delete(TABLE_NAME, COLUMN_ACTIVE_USER + "=? AND " + COLUMN_DEVICE_ID + "=?",
                        new String[]{activeUser, deviceId});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The device's preset names, or null when none are stored. */
    public static synchronized Prepoint findPrepointByDevice(String activeUser, String deviceId) {
        synchronized (DB.class) {
            // Returns the newest row as found, or null when no row exists or on error.
            return new PrepointDB(DB.getDB()).find(activeUser, deviceId);
        }
    }

    /**
     * No id is put, so each call adds a row unless a unique constraint triggers CONFLICT_REPLACE;
     * find then reads the highest id.
     */
    private void insert(String activeUser, String deviceId, Prepoint prepoint) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_DEVICE_ID, deviceId);
        cv.put(COLUMN_ACTIVE_USER, activeUser);
        // This must follow the same order as COLUMN_NICKNAMES, or names would land in the wrong
        // preset column.
        String[] names = {prepoint.nickname0, prepoint.nickname1, prepoint.nickname2, prepoint.nickname3, prepoint.nickname4};
        for (int i = 0; i < COLUMN_NICKNAMES.length; i++) {
            cv.put(COLUMN_NICKNAMES[i], names[i]);
        }
        try {
            myDatabase.insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Prepoint find(String activeUser, String deviceId) {
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=? AND "
                + COLUMN_DEVICE_ID + "=? ORDER BY " + COLUMN_ID + " DESC LIMIT 1";
        try (Cursor cursor = myDatabase.query(sql, new Object[]{activeUser, deviceId})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Prepoint prepoint = new Prepoint();
            prepoint.id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID));
            // The device and account come from the arguments, which the WHERE clause guarantees
            // match the row.
            prepoint.deviceId = deviceId;
            prepoint.activeUser = activeUser;
            // A NULL column gives null from getString, which replaces the "" default of a new
            // Prepoint.
            prepoint.nickname0 = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NICKNAMES[0]));
            prepoint.nickname1 = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NICKNAMES[1]));
            prepoint.nickname2 = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NICKNAMES[2]));
            prepoint.nickname3 = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NICKNAMES[3]));
            prepoint.nickname4 = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NICKNAMES[4]));
            return prepoint;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
