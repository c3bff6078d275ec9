/*
 * Handles system notices in the system_msg table. The static helpers mark a row read or delete it
 * by its row id, working on DB.getDB() under the class monitor and the DB.class lock. The instance
 * methods insert and list rows on the database they were given and take no lock themselves. Rows
 * are identified by the auto id, while the notice's own id sits in msgindex.
 */
package com.landalia.database_shared.olddb.system_msg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.database_shared.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the system_msg table, newest first. The static helpers open a new instance on
 * DB.getDB() under the DB.class lock.
 */
public class SystemMessageDB {
    public static final String TABLE_NAME = "system_msg";

    private final SupportSQLiteDatabase myDatabase;

    public SystemMessageDB(SupportSQLiteDatabase db) {
        myDatabase = db;
    }

    /**
     * Sets isRead to 1 on the row whose id matches; an unknown id changes nothing.
     */
    public static synchronized void UpdateSystemMessageIsRead(Context context, int id) {
        ContentValues cv = new ContentValues();
        cv.put("isRead", 1);
        synchronized (DB.class) {
            try {
                DB.getDB().update(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, cv, "id=?", new Object[]{id});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes by the row id from the listing, not by msgindex.
     */
    public static synchronized void deleteSystemMessageById(Context context, int id) {
        synchronized (DB.class) {
            try {
                DB.getDB().delete(TABLE_NAME, "id=?", new Object[]{id});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the new row id, or -1 when the insert throws. The notice's msgId is stored in
     * msgindex, not in the id column.
     */
    public long insert(SystemMsg msg) {
        ContentValues cv = new ContentValues();
        cv.put("msgindex", msg.msgId);
        cv.put("sys_title", msg.title);
        cv.put("sys_content", msg.content);
        cv.put("sys_time", msg.time);
        cv.put("sys_picture", msg.pictrue_url);
        cv.put("sys_url", msg.url);
        cv.put("activeUser", msg.active_user);
        cv.put("isRead", msg.isRead);
        try {
            return myDatabase.insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, cv);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 cannot be a valid row id, so callers can test for it.
            return -1;
        }
    }

    /**
     * Builds every notice of the account, newest id first. The result is empty when there are none
     * or when the query fails.
     */
    public List<SystemMsg> getSystemMessageByActiveUser(String activeUser) {
        List<SystemMsg> list = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE activeUser=? ORDER BY id DESC";
        try (Cursor cursor = myDatabase.query(sql, new Object[]{activeUser})) {
            // The cursor starts before the first row, so moveToNext reads row one on the first
            // pass.
            while (cursor.moveToNext()) {
                SystemMsg msg = new SystemMsg();
                msg.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                msg.msgId = cursor.getString(cursor.getColumnIndexOrThrow("msgindex"));
                msg.title = cursor.getString(cursor.getColumnIndexOrThrow("sys_title"));
                msg.content = cursor.getString(cursor.getColumnIndexOrThrow("sys_content"));
                msg.time = cursor.getString(cursor.getColumnIndexOrThrow("sys_time"));
                msg.pictrue_url = cursor.getString(cursor.getColumnIndexOrThrow("sys_picture"));
                msg.url = cursor.getString(cursor.getColumnIndexOrThrow("sys_url"));
                msg.active_user = cursor.getString(cursor.getColumnIndexOrThrow("activeUser"));
                msg.isRead = cursor.getInt(cursor.getColumnIndexOrThrow("isRead"));
                list.add(msg);
            }
        } catch (Exception e) {
            // If a row fails midway, the rows already added are still returned.
            e.printStackTrace();
        }
        return list;
    }
}
