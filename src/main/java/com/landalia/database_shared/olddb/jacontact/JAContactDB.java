/*
 * Maps JAContact objects to and from jacontact rows. The static insert, update and delete helpers
 * work on DB.getDB() directly while holding the class monitor and the DB.class lock. Reads go
 * through an instance bound to a given SupportSQLiteDatabase, and toValues is the single place
 * that decides which fields are written. A row is identified by the account plus gwid pair, not by
 * id.
 */
package com.landalia.database_shared.olddb.jacontact;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.database_shared.DB;

/**
 * Data access for the jacontact table, one row per account and device (gwid). The static helpers
 * open a new instance on DB.getDB() under the DB.class lock.
 */
public class JAContactDB {
    public static final String TABLE_NAME = "jacontact";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_GWID = "gwid";
    public static final String COLUMN_JAID = "jaid";
    public static final String COLUMN_PWD = "pwd";
    /**
     * The column is named username, but it maps to the JAContact field user in both toValues and
     * the reader.
     */
    public static final String COLUMN_USERNAME = "username";
    public static final String COLUMN_PORT = "port";
    public static final String COLUMN_ACTIVE_USER = "activeUser";
    public static final String COLUMN_RESERVE = "reserve";
    public static final String COLUMN_CHANNL = "channl";

    /**
     * Used only by the instance reader; the static helpers never touch it.
     */
    private final SupportSQLiteDatabase myDatabase;

    public JAContactDB(SupportSQLiteDatabase db) {
        myDatabase = db;
    }

    /**
     * toValues puts no id, so the database assigns one; CONFLICT_REPLACE lets a row that collides
     * on a unique constraint be replaced rather than fail.
     */
    public static synchronized void insertJAContact(Context context, JAContact jaContact) {
        synchronized (DB.class) {
            try {
                DB.getDB().insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, toValues(jaContact));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every column from toValues is overwritten in rows matching the contact's own activeUser and
     * gwid. When no row matches, nothing is written and no row is inserted.
     */
    public static synchronized void updateJAContact(Context context, JAContact jaContact) {
        synchronized (DB.class) {
            try {
                DB.getDB().update(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, toValues(jaContact),
                        COLUMN_ACTIVE_USER + "=? AND " + COLUMN_GWID + "=?",
                        new String[]{jaContact.activeUser, jaContact.gwid});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * contactId is compared with the gwid column, so it must be the device id, not the row id.
     */
    public static synchronized void deleteJAContactByActiveUserAndContactId(Context context, String activeUser, String contactId) {
        synchronized (DB.class) {
            try {
                DB.getDB().delete(TABLE_NAME, COLUMN_ACTIVE_USER + "=? AND " + COLUMN_GWID + "=?",
                        new String[]{activeUser, contactId});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the newest row for the pair, or null. Unlike the static helpers, it takes no
     * DB.class lock itself.
     */
    public JAContact findByActiveUserIdAndContactId(String activeUser, String contactId) {
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=? AND "
                + COLUMN_GWID + "=? ORDER BY " + COLUMN_ID + " DESC LIMIT 1";
        try (Cursor cursor = myDatabase.query(sql, new Object[]{activeUser, contactId})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            JAContact contact = new JAContact();
            contact.id = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID));
            contact.gwid = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_GWID));
            contact.jaid = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JAID));
            contact.pwd = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PWD));
            contact.user = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USERNAME));
            contact.port = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PORT));
            contact.activeUser = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ACTIVE_USER));
            contact.reserve = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RESERVE));
            contact.channl = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CHANNL));
            return contact;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both the insert and the update use these values, so a column added here is written by both.
     */
    private static ContentValues toValues(JAContact jaContact) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_GWID, jaContact.gwid);
        cv.put(COLUMN_JAID, jaContact.jaid);
        cv.put(COLUMN_PWD, jaContact.pwd);
        cv.put(COLUMN_USERNAME, jaContact.user);
        cv.put(COLUMN_PORT, jaContact.port);
        cv.put(COLUMN_ACTIVE_USER, jaContact.activeUser);
        cv.put(COLUMN_RESERVE, jaContact.reserve);
        cv.put(COLUMN_CHANNL, jaContact.channl);
        return cv;
    }
}
