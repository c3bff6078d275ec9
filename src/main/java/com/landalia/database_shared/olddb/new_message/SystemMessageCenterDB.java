/*
 * Stores and reads system message-center entries in the new_message SQLite table through a
 * SupportSQLiteDatabase handle. Each static helper fetches the shared database from DB.getDB() and
 * wraps it in a short-lived instance of this class, or of SystemMessageDB for the SystemMsg
 * variants. It then makes one call while holding both this class's monitor and the DB.class lock.
 * Instance methods copy SystemMessageCenter fields into ContentValues on write and rebuild them
 * from a Cursor on read. Rows are selected by active user, updated by active user plus message id,
 * and deleted by message id alone.
 */
package com.landalia.database_shared.olddb.new_message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.database_shared.DB;
import com.landalia.database_shared.olddb.system_msg.SystemMessageDB;
import com.landalia.database_shared.olddb.system_msg.SystemMsg;
import com.landalia.lib_saas.entity.SystemMessageCenter;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageCenterDB {
    /**
     * Handle that every instance method runs its SQL on; the static helpers supply it from
     * DB.getDB() on each call.
     */
    private SupportSQLiteDatabase myDatabase;

    /**
     * Table name shared by the SELECT, insert, update and delete calls below, so renaming it here
     * moves all four together.
     */
    public static final String TABLE_NAME = "new_message";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_ACTIVE_USER = "active_user";

    public static final String COLUMN_MESGID = "mesgid";

    public static final String COLUMN_TOPICTYPE = "topicType";

    public static final String COLUMN_TOPICVERSION = "topicVersion";

    public static final String COLUMN_SHOWOPTION = "showOption";

    public static final String COLUMN_OPTOPTION = "optOption";

    public static final String COLUMN_PAGEINDEX = "pageIndex";

    public static final String COLUMN_TITLE = "title";

    public static final String COLUMN_SUMMARY = "summary";

    public static final String COLUMN_CONTENT = "content";

    public static final String COLUMN_URL = "url";

    public static final String COLUMN_RECIEVE_TIME = "recieve_time";

    public static final String COLUMN_IS_READ = "isRead";

    public static final String COLUMN_IS_SHOW = "isShow";

    public static final String COLUMN_MESAGETYPE = "MesgType";


    /**
     * The id column is an auto-incrementing primary key, which is why insert and update never put
     * a value for it.
     */
    public static final String COLUMN_ID_DATA_TYPE = "integer PRIMARY KEY AUTOINCREMENT";

    public static final String COLUMN_ACTIVE_USER_DATA_TYPE = "varchar";


    public static final String COLUMN_MESGID_DATA_TYPE = "varchar";

    public static final String COLUMN_TOPICTYPE_DATA_TYPE = "varchar";


    public static final String COLUMN_TOPICVERSION_DATA_TYPE = "varchar";

    public static final String COLUMN_SHOWOPTION_DATA_TYPE = "varchar";

    public static final String COLUMN_OPTOPTION_DATA_TYPE = "varchar";

    public static final String COLUMN_PAGEINDEX_DATA_TYPE = "varchar";

    public static final String COLUMN_TITLE_DATA_TYPE = "varchar";

    public static final String COLUMN_SUMMARY_DATA_TYPE = "varchar";


    public static final String COLUMN_CONTENT_DATA_TYPE = "varchar";


    public static final String COLUMN_URL_DATA_TYPE = "varchar";


    public static final String COLUMN_RECIEVE_TIME_DATA_TYPE = "varchar";

    /**
     * Read state is kept as an integer and read back with getInt.
     */
    public static final String COLUMN_IS_READ_DATA_TYPE = "integer";

    public static final String COLUMN_IS_SHOW_DATA_TYPE = "varchar";

    public static final String COLUMN_MESAGETYPE_DATA_TYPE = "integer";


    public SystemMessageCenterDB(SupportSQLiteDatabase db) {
        myDatabase = db;
    }


    /**
     * Static synchronized locks this class's monitor, and the inner block also takes DB.class, so
     * the call is serialized with any other code that synchronizes on DB.class. This one reads
     * through SystemMessageDB and returns its SystemMsg list rather than rows of this table.
     */
    public static synchronized List<SystemMsg> findSystemMessgeByActiveUser(
            Context context, String activeUser) {
        synchronized (DB.class) {
            return new SystemMessageDB(DB.getDB()).getSystemMessageByActiveUser(activeUser);
        }
    }




    /**
     * Inserts through a fresh instance bound to the shared database; the returned row id is
     * discarded.
     */
    public static synchronized void insertSysMessage(Context context, SystemMessageCenter systemMsg) {
        synchronized (DB.class) {
            new SystemMessageCenterDB(DB.getDB()).insert(systemMsg);
        }
    }


    /**
     * Writes a SystemMsg through SystemMessageDB under the same two locks, not into this class's
     * table.
     */
    public static synchronized void insertSystemMessage(Context context, SystemMsg systemMsg) {
        synchronized (DB.class) {
            new SystemMessageDB(DB.getDB()).insert(systemMsg);
        }
    }




    /**
     * Rewrites every mapped column of the row that matches the message's active user and message
     * id, not only the read flag.
     */
    public static synchronized void updateSysMessageReadState(Context context, SystemMessageCenter systemMsg) {
        synchronized (DB.class) {
            new SystemMessageCenterDB(DB.getDB()).update(systemMsg);
        }
    }








    /**
     * Removes rows by message id under both locks; the row count returned by delete is dropped.
     */
    public static synchronized void deleteSysMessage(Context context, String mesgid) {
        synchronized (DB.class) {
            new SystemMessageCenterDB(DB.getDB()).delete(mesgid);
        }
    }






    /**
     * Returns the rows of this table for one active user, built by findByActiveUserId under both
     * locks.
     */
    public static synchronized List<SystemMessageCenter> findSysMessageByActiveUser(Context context, String activeUser) {
        synchronized (DB.class) {
            return new SystemMessageCenterDB(DB.getDB()).findByActiveUserId(activeUser);
        }
    }







    /**
     * Runs a parameterized SELECT on active_user and turns each row into a SystemMessageCenter. If
     * no row matches, the result is an empty list, never null.
     */
    public List<SystemMessageCenter> findByActiveUserId(String user_id) {
        List<SystemMessageCenter> userList = new ArrayList<SystemMessageCenter>();
        String sql = "SELECT * FROM " + TABLE_NAME
                + " WHERE " + COLUMN_ACTIVE_USER + "=?";
        Cursor cursor = myDatabase.query(sql,
                new String[]{user_id});
        // The null check keeps a missing cursor from throwing; in that case the empty list is
        // returned.
        if (cursor != null) {
            // moveToNext starts before the first row, so the loop visits each matching row once
            // and stops after the last.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));

                String active_user = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));

                String topicType = cursor.getString(cursor.getColumnIndex(COLUMN_TOPICTYPE));

                String topicVersion = cursor.getString(cursor.getColumnIndex(COLUMN_TOPICVERSION));

                String showOption = cursor.getString(cursor.getColumnIndex(COLUMN_SHOWOPTION));

                String optOption = cursor.getString(cursor.getColumnIndex(COLUMN_OPTOPTION));

                String pageIndex = cursor.getString(cursor.getColumnIndex(COLUMN_PAGEINDEX));

                String title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));

                String summary = cursor.getString(cursor.getColumnIndex(COLUMN_SUMMARY));

                String content = cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT));

                String url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));

                int isRead = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_READ));


                int isShow = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SHOW));

                int msgType = cursor.getInt(cursor.getColumnIndex(COLUMN_MESAGETYPE));


                // Receive time is stored as text and converted to a long below with
                // GwNumUtils.parseLong, so a stored "12345" becomes 12345L.
                String recieveTime = cursor.getString(cursor.getColumnIndex(COLUMN_RECIEVE_TIME));
                SystemMessageCenter messageCenter = new SystemMessageCenter();
                messageCenter.setActiveUser(active_user);
                messageCenter.setMesgId(cursor.getString(cursor.getColumnIndex(COLUMN_MESGID)));
                messageCenter.setTopicType(topicType);
                messageCenter.setTopicVersion(topicVersion);
                messageCenter.setShowOption(showOption);
                messageCenter.setOptOption(optOption);
                messageCenter.setPageIndex(pageIndex);
                messageCenter.setTitle(title);
                messageCenter.setSummary(summary);
                messageCenter.setUrl(url);
                messageCenter.setIsRead(isRead);
                messageCenter.setRecieveTime(GwNumUtils.INSTANCE.parseLong(recieveTime));
                messageCenter.setIsShow(isShow);
                messageCenter.setContent(content);
                messageCenter.setMsgType(msgType);

                userList.add(messageCenter);
            }
            // The cursor is closed only after the loop has copied every row into objects, since
            // the cursor cannot be read once it is closed.
            cursor.close();
        }
        return userList;
    }

    /**
     * Puts every mapped field except id, so the database assigns a new id to each inserted row.
     * The result is the value returned by the insert call, or -1 when the argument is null or a
     * SQLiteConstraintException is caught.
     */
    public long insert(SystemMessageCenter systemMessageCenter) {
        long result = -1;
        // A null entry skips the write entirely and leaves the result at -1.
        if (systemMessageCenter != null) {

            ContentValues cv = new ContentValues();
            cv.put(COLUMN_ACTIVE_USER, systemMessageCenter.getActiveUser());
            cv.put(COLUMN_MESGID, systemMessageCenter.getMesgId());
            cv.put(COLUMN_TOPICTYPE, systemMessageCenter.getTopicType());
            cv.put(COLUMN_TOPICVERSION, systemMessageCenter.getTopicVersion());
            cv.put(COLUMN_SHOWOPTION, systemMessageCenter.getShowOption());
            cv.put(COLUMN_OPTOPTION, systemMessageCenter.getOptOption());
            cv.put(COLUMN_PAGEINDEX, systemMessageCenter.getPageIndex());
            cv.put(COLUMN_TITLE, systemMessageCenter.getTitle());
            cv.put(COLUMN_SUMMARY, systemMessageCenter.getSummary());
            cv.put(COLUMN_URL, systemMessageCenter.getUrl());
            cv.put(COLUMN_RECIEVE_TIME, systemMessageCenter.getRecieveTime());
            cv.put(COLUMN_IS_READ, systemMessageCenter.getRead());
            cv.put(COLUMN_IS_SHOW, systemMessageCenter.getIsShow());
            cv.put(COLUMN_CONTENT, systemMessageCenter.getContent());
            cv.put(COLUMN_MESAGETYPE, systemMessageCenter.getMsgType());
            try {
                // CONFLICT_REPLACE makes a row that breaks a uniqueness constraint replace the
                // existing one instead of failing.
                result = myDatabase.insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, cv);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Puts the same fields as insert and applies them to rows matching the entry's active user and
     * message id. A constraint failure is printed and swallowed, so the caller gets no signal.
     */
    public void update(SystemMessageCenter systemMessageCenter) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACTIVE_USER, systemMessageCenter.getActiveUser());
        cv.put(COLUMN_MESGID, systemMessageCenter.getMesgId());
        cv.put(COLUMN_TOPICTYPE, systemMessageCenter.getTopicType());
        cv.put(COLUMN_TOPICVERSION, systemMessageCenter.getTopicVersion());
        cv.put(COLUMN_SHOWOPTION, systemMessageCenter.getShowOption());
        cv.put(COLUMN_OPTOPTION, systemMessageCenter.getOptOption());
        cv.put(COLUMN_PAGEINDEX, systemMessageCenter.getPageIndex());
        cv.put(COLUMN_TITLE, systemMessageCenter.getTitle());
        cv.put(COLUMN_SUMMARY, systemMessageCenter.getSummary());
        cv.put(COLUMN_URL, systemMessageCenter.getUrl());
        cv.put(COLUMN_RECIEVE_TIME, systemMessageCenter.getRecieveTime());
        cv.put(COLUMN_IS_READ, systemMessageCenter.getRead());
        cv.put(COLUMN_IS_SHOW, systemMessageCenter.getIsShow());
        cv.put(COLUMN_CONTENT, systemMessageCenter.getContent());
        cv.put(COLUMN_MESAGETYPE, systemMessageCenter.getMsgType());
        // Both values come from the entry being written, so the update can only rewrite the row
        // that already has that user and message id.
        String where = COLUMN_ACTIVE_USER + "=?"
                + " AND " + COLUMN_MESGID + "=?";
        try {
            // The conflict mode here applies to the UPDATE itself, so a change that hits a
            // uniqueness constraint replaces the conflicting row.
            myDatabase.update(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, cv,
                    where,
                    new String[]{systemMessageCenter.getActiveUser(),
                            systemMessageCenter.getMesgId()});
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on mesgid only, so rows with that message id are removed for every active user; the
     * result is the number of rows deleted.
     */
    public int delete(String mesgid) {
        return myDatabase.delete(TABLE_NAME, COLUMN_MESGID + "=?",
                new String[]{mesgid});
    }
}
