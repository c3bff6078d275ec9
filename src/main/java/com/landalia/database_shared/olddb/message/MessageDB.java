/*
 * Writes text messages into the message table. insertMessage adds a row from a Message.
 * updateMessageStateByFlag later changes msg_state using the msg_flag the device reports.
 * ContentValues are built outside the DB.class lock, so only the database call itself is
 * serialised with other tables.
 */
package com.landalia.database_shared.olddb.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.landalia.database_shared.DB;

/**
 * Writes the message table under the DB.class lock.
 */
public class MessageDB {
    public static final String TABLE_NAME = "message";

    public static synchronized void insertMessage(Context context, Message message) {
        // The column names differ from the field names for three fields: activeUser goes to
        // active_user, msgState to msg_state and msgFlag to msg_flag.
        ContentValues cv = new ContentValues();
        cv.put("fromId", message.fromId);
        cv.put("toId", message.toId);
        cv.put("msg", message.msg);
        cv.put("msgTime", message.msgTime);
        cv.put("active_user", message.activeUser);
        cv.put("msg_state", message.msgState);
        cv.put("msg_flag", message.msgFlag);
        synchronized (DB.class) {
            try {
                DB.getDB().insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Sets the state of the message with this flag. */
    public static synchronized void updateMessageStateByFlag(Context context, String msgFlag, int state) {
        ContentValues cv = new ContentValues();
        // The state is stored as text; for example, state 2 is written as "2".
        cv.put("msg_state", String.valueOf(state));
        synchronized (DB.class) {
            try {
                // Every row carrying this flag is updated, not just one; an unknown flag changes
                // nothing.
                DB.getDB().update(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, cv, "msg_flag=?", new String[]{msgFlag});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
