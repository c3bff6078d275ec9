/*
 * Looks up one saved sensor name for an account, device, group and item. When several rows match,
 * it maps the newest one into a fresh DefenceArea. The caller passes the area it wants; the group
 * and item are read from that area. The query runs while holding both the class monitor and the
 * DB.class lock shared with the other tables' helpers.
 */
package com.landalia.database_shared.olddb.defence_area;

import android.content.Context;
import android.database.Cursor;

import com.landalia.database_shared.DB;

/**
 * Reads the defence_area table under the DB.class lock.
 */
public class DefenceAreaDB {
    public static final String TABLE_NAME = "defence_area";

    /**
     * The stored sensor of this account and device with the group and item of the given area, or
     * null when the user never named it.
     */
    public static synchronized DefenceArea findDefenceAreaByDeviceID(Context context, String activeUser,
                                                                    String deviceId, DefenceArea area) {
        // A null area returns null before any database work, the same result as an unnamed sensor.
        if (area == null) {
            return null;
        }
        synchronized (DB.class) {
            // Ordering by id descending with LIMIT 1 makes duplicate rows harmless: only the one
            // inserted last is read.
            String sql = "SELECT * FROM " + TABLE_NAME
                    + " WHERE activeUser=? AND deviceId=? AND defencegroup=? AND item=? ORDER BY id DESC LIMIT 1";
            Object[] args = {activeUser, deviceId, area.getGroup(), area.getItem()};
            try (Cursor cursor = DB.getDB().query(sql, args)) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                DefenceArea found = new DefenceArea();
                found.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                // Device and account are copied from the arguments, not the row; the WHERE clause
                // guarantees they are equal.
                found.setDeviceId(deviceId);
                found.setActiveUser(activeUser);
                found.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                found.setGroup(cursor.getInt(cursor.getColumnIndexOrThrow("defencegroup")));
                found.setItem(cursor.getInt(cursor.getColumnIndexOrThrow("item")));
                found.setType(cursor.getInt(cursor.getColumnIndexOrThrow("defencetype")));
                found.setLocation(cursor.getInt(cursor.getColumnIndexOrThrow("location")));
                found.setEflag(cursor.getInt(cursor.getColumnIndexOrThrow("eflag")));
                return found;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
