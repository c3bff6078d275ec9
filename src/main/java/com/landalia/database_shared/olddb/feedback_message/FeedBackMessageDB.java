/*
 * Stores feedback messages in the "feedback_message" SQLite table, one row per message and active
 * user, and reads them back. Callers normally go through the static helpers, which lock, wrap the
 * shared DB.getDB() database in a fresh instance and call one instance method. The instance
 * methods map FeedBackMessage fields to columns with ContentValues when writing and rebuild
 * FeedBackMessage objects from a Cursor when reading. Rows are found by the active_user and MesgId
 * columns rather than by the autoincrement id.
 */
package com.landalia.database_shared.olddb.feedback_message;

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

public class FeedBackMessageDB {
    /**
     * Each column has a name constant and most have a matching SQL type string; create_time has
     * only a name here.
     */
    public static final String TABLE_NAME = "feedback_message";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ID_DATA_TYPE = "integer PRIMARY KEY AUTOINCREMENT";

    public static final String COLUMN_ACTIVE_USER = "active_user";
    public static final String COLUMN_ACTIVE_USER_DATA_TYPE = "varchar";
    public static final String COLUMN_USERID = "userId";
    public static final String COLUMN_USERID_DATA_TYPE = "varchar";
    public static final String COLUMN_FEEDBACK_INFO = "feedback_info";
    public static final String COLUMN_FEEDBACK_INFO_DATA_TYPE = "varchar";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_TYPE_DATA_TYPE = "varchar";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_TITLE_DATA_TYPE = "varchar";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_CONTENT_DATA_TYPE = "varchar";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_URL_DATA_TYPE = "varchar";
    public static final String COLUMN_MESAGID = "MesgId";
    public static final String COLUMN_MESAGID_DATA_TYPE = "varchar";
    public static final String COLUMN_MESAGETYPE = "MesgType";
    public static final String COLUMN_MESAGETYPE_DATA_TYPE = "integer";
    public static final String COLUMN_IS_SHOW = "isShow";
    public static final String COLUMN_IS_SHOW_DATA_TYPE = "varchar";
    public static final String COLUMN_SHARE_RESULT_DATA_TYPE = "varchar";
    public static final String COLUMN_RECIEVE_TIME = "recieve_time";
    public static final String COLUMN_RECIEVE_TIME_DATA_TYPE = "varchar";
    public static final String COLUMN_IS_READ = "isRead";
    public static final String COLUMN_IS_READ_DATA_TYPE = "integer";
    public static final String COLUMN_CREATE_TIME = "create_time";
    /**
     * Every query and write of an instance runs on this handle; the class neither opens nor closes
     * it.
     */
    private SupportSQLiteDatabase myDatabase;


    public FeedBackMessageDB(SupportSQLiteDatabase db) {

        myDatabase = db;
    }

    /**
     * Each static helper holds two locks in turn, this class's monitor from static synchronized
     * and then DB.class, so these calls run one at a time.
     */
    public static synchronized void insertFeedBackMessage(Context context, FeedBackMessage feedBackMessage) {

        synchronized (DB.class) {
            new FeedBackMessageDB(DB.getDB()).insert(feedBackMessage);
        }
    }

    public static synchronized void deleteFeedbackMessage(Context context, String msgId) {

        synchronized (DB.class) {
            new FeedBackMessageDB(DB.getDB()).delete(msgId);
        }
    }

    public static synchronized void updateFeedbackMessageReadState(Context context, FeedBackMessage feedBackMessage) {

        synchronized (DB.class) {
            new FeedBackMessageDB(DB.getDB()).update(feedBackMessage);
        }
    }

    public static synchronized List<FeedBackMessage> findFeedbackMessageByActiveUser(Context context, String avtiveUser) {

        synchronized (DB.class) {
            return new FeedBackMessageDB(DB.getDB()).findByActiveUserId(avtiveUser);
        }
    }
    /**
     * Matches on MesgId alone, so a message stored for several active users is removed for all of
     * them; deleting "m1" held by two users returns 2, and an unknown id returns 0.
     */
    public int delete(String msgId) {

        return myDatabase.delete(TABLE_NAME, COLUMN_MESAGID + "=?", new String[]{msgId});
    }
    /**
     * Returns an empty list, never null, when no rows match or the query yields no cursor.
     */
    public List<FeedBackMessage> findByActiveUserId(String activeUserId) {

        List<FeedBackMessage> messages = new ArrayList<>();
        // The user id is passed as a bound argument, not concatenated into the SQL.
        Cursor cursor = myDatabase.query("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=?", new String[]{activeUserId});
        if(cursor != null) {
            while (cursor.moveToNext()) {
                // Reads the row id but keeps no result; the rebuilt message has no id set.
                cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                String userId = cursor.getString(cursor.getColumnIndex(COLUMN_USERID));
                String feedbackInfo = cursor.getString(cursor.getColumnIndex(COLUMN_FEEDBACK_INFO));
                String type = cursor.getString(cursor.getColumnIndex(COLUMN_TYPE));
                String title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
                String content = cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT));
                String url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));
                String mesgId = cursor.getString(cursor.getColumnIndex(COLUMN_MESAGID));
                int mesgTypeInt = cursor.getInt(cursor.getColumnIndex(COLUMN_MESAGETYPE));
                int isreadInt = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_READ));
                // isShow is declared varchar but read as an int, relying on SQLite's type
                // conversion for stored values.
                int isShowInt = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_SHOW));
                // The receive time is stored in a varchar column, so it comes back as text and is
                // turned into a long by GwNumUtils below.
                String recieveTime = cursor.getString(cursor.getColumnIndex(COLUMN_RECIEVE_TIME));

                String createTime = cursor.getString(cursor.getColumnIndex(COLUMN_CREATE_TIME));

                FeedBackMessage messages_item = new FeedBackMessage();
                messages_item.setActiveUser(activeUser);
                messages_item.setUserId(userId);
                messages_item.setFeedbackInfo(feedbackInfo);
                messages_item.setType(type);
                messages_item.setTitle(title);
                messages_item.setContent(content);
                messages_item.setUrl(url);
                messages_item.setMesgId(mesgId);
                messages_item.setMsgType(mesgTypeInt);
                messages_item.setIsRead(isreadInt);
                messages_item.setRecieveTime(GwNumUtils.INSTANCE.parseLong(recieveTime));
                messages_item.setIsShow(isShowInt);
                messages_item.setCreateTime(createTime);
                messages.add(messages_item);
            }
            // The cursor is closed only after every row has been read.
            cursor.close();
        }
        return messages;
    }

    /**
     * Returns the new row id, or -1 when the message is null or the insert throws a constraint
     * error.
     */
    public long insert(FeedBackMessage messages) {
        long insertCode = -1;
        if(messages!=null){
            ContentValues values = new ContentValues();
            values.put(COLUMN_ACTIVE_USER, messages.getActiveUser());
            values.put(COLUMN_USERID, messages.getUserId());
            values.put(COLUMN_FEEDBACK_INFO, messages.getFeedbackInfo());
            values.put(COLUMN_TYPE, messages.getType());
            values.put(COLUMN_TITLE, messages.getTitle());
            values.put(COLUMN_CONTENT, messages.getContent());
            values.put(COLUMN_URL, messages.getUrl());
            values.put(COLUMN_MESAGID, messages.getMesgId());
            values.put(COLUMN_MESAGETYPE, messages.getMsgType());
            values.put(COLUMN_IS_READ, messages.getIsRead());
            values.put(COLUMN_RECIEVE_TIME, messages.getRecieveTime());
            values.put(COLUMN_IS_SHOW, messages.getIsShow());
            // The id column is left out, so the autoincrement primary key gives every insert a new
            // id.
            values.put(COLUMN_CREATE_TIME, messages.getCreateTime());

            try {
                // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint replaces the
                // conflicting row instead of failing.
                insertCode = myDatabase.insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, values);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }

        return insertCode;
    }

    /**
     * Needs a non-null message, since its getters are called straight away; there is no null check
     * as in insert.
     */
    public void update(FeedBackMessage messages) {
        ContentValues values = new ContentValues();
        // Every column is rewritten, so the read flag and all other fields take the message's
        // current values.
        values.put(COLUMN_ACTIVE_USER, messages.getActiveUser());
        values.put(COLUMN_USERID, messages.getUserId());
        values.put(COLUMN_FEEDBACK_INFO, messages.getFeedbackInfo());
        values.put(COLUMN_TYPE, messages.getType());
        values.put(COLUMN_TITLE, messages.getTitle());
        values.put(COLUMN_CONTENT, messages.getContent());
        values.put(COLUMN_URL, messages.getUrl());
        values.put(COLUMN_MESAGID, messages.getMesgId());
        values.put(COLUMN_MESAGETYPE, messages.getMsgType());
        values.put(COLUMN_IS_READ, messages.getIsRead());
        values.put(COLUMN_RECIEVE_TIME, messages.getRecieveTime());
        values.put(COLUMN_IS_SHOW, messages.getIsShow());
        values.put(COLUMN_CREATE_TIME, messages.getCreateTime());

        try {
            // Only the row whose active_user and MesgId both match is changed: for user "a" and
            // message "m1", the same message stored for user "b" stays as it was. The returned row
            // count is not used.
            myDatabase.update(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, values, COLUMN_ACTIVE_USER + "=? AND " + COLUMN_MESAGID + "=?", new String[]{messages.getActiveUser(), messages.getMesgId()});
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }


}
