/*
 * Keeps share messages for each active user in the share_message SQLite table, reached through a
 * SupportSQLiteDatabase handle. Each static helper locks both ShareMessageDB.class and DB.class.
 * It then wraps the handle from DB.getDB() in a new instance and runs one instance method, so no
 * two helpers run against the table at the same time. The instance methods copy ShareMessage
 * fields to and from columns one to one. Receive time is written from getRecieveTime and read back
 * as text that GwNumUtils parses to a long.
 */
package com.landalia.database_shared.olddb.share_message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.database_shared.DB;

import java.util.ArrayList;
import java.util.List;

public class ShareMessageDB {

    /**
     * Each COLUMN_ constant names a column, and its _DATA_TYPE partner holds the SQL type text for
     * that column.
     */
    public static final String TABLE_NAME = "share_message";

    public static final String COLUMN_ID = "id";
    /**
     * The id is assigned by SQLite: insert and update never put it into ContentValues.
     */
    public static final String COLUMN_ID_DATA_TYPE = "integer PRIMARY KEY AUTOINCREMENT";

    public static final String COLUMN_ACTIVE_USER = "active_user";
    public static final String COLUMN_ACTIVE_USER_DATA_TYPE = "varchar";

    public static final String COLUMN_MASTERNAME = "masterName";
    public static final String COLUMN_MASTERNAME_DATA_TYPE = "varchar";

    public static final String COLUMN_MSG = "msg";
    public static final String COLUMN_MSG_DATA_TYPE = "varchar";

    public static final String COLUMN_INVITECODE = "InviteCode";
    public static final String COLUMN_INVITECODE_DATA_TYPE = "varchar";

    public static final String COLUMN_MESAGID = "MesgId";
    public static final String COLUMN_MESAGID_DATA_TYPE = "varchar";

    public static final String COLUMN_MESAGETYPE = "MesgType";
    public static final String COLUMN_MESAGETYPE_DATA_TYPE = "integer";

    public static final String COLUMN_IS_READ = "isRead";
    public static final String COLUMN_IS_READ_DATA_TYPE = "integer";

    public static final String COLUMN_RECIEVE_TIME = "recieve_time";
    public static final String COLUMN_RECIEVE_TIME_DATA_TYPE = "varchar";

    public static final String COLUMN_IS_SHOW = "isShow";
    public static final String COLUMN_IS_SHOW_DATA_TYPE = "varchar";

    public static final String COLUMN_SHARE_RESULT = "shareResult";
    public static final String COLUMN_SHARE_RESULT_DATA_TYPE = "varchar";

    public static final String COLUMN_SHARE_EXTENSION = "extension";
    public static final String COLUMN_SHARE_EXTENSION_DATA_TYPE = "varchar";

    /**
     * Supplied by the caller; the instance methods only run statements on it and never open or
     * close it.
     */
    private SupportSQLiteDatabase myDatabase;


    public ShareMessageDB(SupportSQLiteDatabase myDatabase) {
        this.myDatabase = myDatabase;
    }

    /**
     * The static synchronized modifier locks ShareMessageDB.class, and the block then also locks
     * DB.class, so both are held while the delete runs.
     */
    public static synchronized void deleteShareMessage(Context context, String shareMesgId) {
        synchronized (DB.class) {
            ShareMessageDB db = new ShareMessageDB(DB.getDB());
            db.delete(shareMesgId);
        }
    }

    /**
     * Returns an empty list, not null, when the user has no rows.
     */
    public static synchronized List<ShareMessage> findShareMessageByActiveUser(
            Context context, String activeUserId) {
        synchronized (DB.class) {
            ShareMessageDB db = new ShareMessageDB(DB.getDB());
            return db.findByActiveUserId(activeUserId);
        }
    }

    public static synchronized void insertShareMessage(Context context, ShareMessage shareMesg) {
        synchronized (DB.class) {
            ShareMessageDB db = new ShareMessageDB(DB.getDB());
            db.insert(shareMesg);
        }
    }

    public static synchronized void updateShareMessageReadState(Context context, ShareMessage shareMesg) {
        synchronized (DB.class) {
            ShareMessageDB db = new ShareMessageDB(DB.getDB());
            db.update(shareMesg);
        }
    }



    /*******************
     *    DB ENGINE
     *******************/

    public int delete(String shareMesgId) {
        // Matches on MesgId alone, so rows with that id are removed for every active user; returns
        // how many rows were deleted.
        return myDatabase.delete(TABLE_NAME, COLUMN_MESAGID + "=?", new String[]{shareMesgId});
    }

    public List<ShareMessage> findByActiveUserId(String activeUserId) {
        List<ShareMessage> shareMesgs = new ArrayList<>();

        // The user id is bound through the ? placeholder rather than joined into the SQL text.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=?";
        Cursor cursor = myDatabase.query(sql, new String[]{activeUserId});

        // A null cursor yields the empty list created above.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns are looked up by name on every row, so the order of columns in the table
                // does not matter.
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));

                String masterName = cursor.getString(cursor.getColumnIndex(COLUMN_MASTERNAME));
                String msg = cursor.getString(cursor.getColumnIndex(COLUMN_MSG));
                String inviteCode = cursor.getString(cursor.getColumnIndex(COLUMN_INVITECODE));
                String mesgId = cursor.getString(cursor.getColumnIndex(COLUMN_MESAGID));
                int msgType = cursor.getInt(cursor.getColumnIndex(COLUMN_MESAGETYPE));

                String shareResult = cursor.getString(cursor.getColumnIndex(COLUMN_SHARE_RESULT));
                String shareExtension = cursor.getString(cursor.getColumnIndex(COLUMN_SHARE_EXTENSION));

                int isRead = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_READ));
                int isShow = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SHOW));
                String receiveTime = cursor.getString(cursor.getColumnIndex(COLUMN_RECIEVE_TIME));

                ShareMessage shareMesg = new ShareMessage();
                shareMesg.setActiveUser(activeUser);
                shareMesg.setMasterName(masterName);
                shareMesg.setMsg(msg);
                shareMesg.setInviteCode(inviteCode);
                shareMesg.setMesgId(mesgId);
                shareMesg.setMsgType(msgType);
                shareMesg.setIsRead(isRead);
                // The receive time column is varchar, so the stored text is parsed back into a
                // long here.
                shareMesg.setRecieveTime(GwNumUtils.INSTANCE.parseLong(receiveTime));
                shareMesg.setIsShow(isShow);
                shareMesg.setShareResult(shareResult);
                shareMesg.setExtension(shareExtension);

                shareMesgs.add(shareMesg);
            }
            // The cursor is closed once every row has been read and added.
            cursor.close();
        }

        return shareMesgs;
    }

    public long insert(ShareMessage shareMesg) {
        // A null message touches no table and gives the same -1 that a constraint failure gives.
        if (shareMesg == null)
            return -1;

        ContentValues values = new ContentValues();
        values.put(COLUMN_ACTIVE_USER, shareMesg.getActiveUser());
        values.put(COLUMN_MASTERNAME, shareMesg.getMasterName());
        values.put(COLUMN_MSG, shareMesg.getMsg());
        values.put(COLUMN_INVITECODE, shareMesg.getInviteCode());
        values.put(COLUMN_MESAGID, shareMesg.getMesgId());
        values.put(COLUMN_MESAGETYPE, shareMesg.getMsgType());
        values.put(COLUMN_IS_READ, shareMesg.getIsRead());
        values.put(COLUMN_RECIEVE_TIME, shareMesg.getRecieveTime());
        values.put(COLUMN_IS_SHOW, shareMesg.getIsShow());
        values.put(COLUMN_SHARE_RESULT, shareMesg.getShareResult());
        values.put(COLUMN_SHARE_EXTENSION, shareMesg.getExtension());

        try {
            // With CONFLICT_REPLACE, a row that would break a UNIQUE or PRIMARY KEY constraint
            // first deletes the existing row, then inserts the new one; the result is the new row
            // id.
            return myDatabase.insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, values);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * shareMesg must not be null, because its getters are called with no check; every column
     * except id is overwritten from it.
     */
    public void update(ShareMessage shareMesg) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ACTIVE_USER, shareMesg.getActiveUser());
        values.put(COLUMN_MASTERNAME, shareMesg.getMasterName());
        values.put(COLUMN_MSG, shareMesg.getMsg());
        values.put(COLUMN_INVITECODE, shareMesg.getInviteCode());
        values.put(COLUMN_MESAGID, shareMesg.getMesgId());
        values.put(COLUMN_MESAGETYPE, shareMesg.getMsgType());
        values.put(COLUMN_IS_READ, shareMesg.getIsRead());
        values.put(COLUMN_RECIEVE_TIME, shareMesg.getRecieveTime());
        values.put(COLUMN_IS_SHOW, shareMesg.getIsShow());
        values.put(COLUMN_SHARE_RESULT, shareMesg.getShareResult());
        values.put(COLUMN_SHARE_EXTENSION, shareMesg.getExtension());

        try {
            // Rows must match both the active user and MesgId, so a row with the same MesgId under
            // another user stays unchanged. When no row matches, nothing is written and no row is
            // inserted. The count of changed rows is not returned.
            myDatabase.update(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, values, COLUMN_ACTIVE_USER + "=?"
                            + " AND " + COLUMN_MESAGID + "=?",
                    new String[]{shareMesg.getActiveUser(), shareMesg.getMesgId()});
        } catch (SQLiteConstraintException e) {
            // A constraint failure is printed and ignored, so the caller cannot tell that the
            // update failed.
            e.printStackTrace();
        }
    }
}
