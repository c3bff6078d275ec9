/*
 * Reads and writes PlaybackDownload records in the download_list table through a
 * SupportSQLiteDatabase, with one constant per column name and SQL type. Each static helper holds
 * the class lock and then DB.class, wraps DB.getDB() in a new instance and calls one instance
 * method, so these helpers run their database work one call at a time. Each finder runs a SELECT *
 * for one user with a state filter, copies every column of each row into a new bean and closes the
 * cursor. Writes copy every field except id into ContentValues. Update and delete locate rows by
 * user, URL and camera id rather than by row id.
 */
package com.landalia.database_shared.olddb.download_list;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.database_shared.DB;

import java.util.ArrayList;
import java.util.List;

public class PlaybackDownloadDB {

    public static final String TABLE_NAME = "download_list";
    /**
     * Database that every instance method uses. The constructor sets it once, and this class never
     * opens or closes it.
     */
    private SupportSQLiteDatabase myDatabase;

    public static final String COLUMN_ID = "id";
    /**
     * SQLite assigns this value on insert, because insert never puts the id column into its
     * ContentValues; update leaves it unchanged for the same reason.
     */
    public static final String COLUMN_ID_DATA_TYPE = "integer PRIMARY KEY AUTOINCREMENT";

    public static final String COLUMN_DEVICEID = "deviceId";
    public static final String COLUMN_DEVICEID_DATA_TYPE = "varchar";

    public static final String COLUMN_ACTIVE_USER = "activeUser";
    public static final String COLUMN_ACTIVE_USER_DATA_TYPE = "varchar";

    public static final String COLUMN_TIME = "downloadTime";
    public static final String COLUMN_TIME_DATA_TYPE = "varchar";

    public static final String COLUMN_URL = "url";
    public static final String COLUMN_URL_DATA_TYPE = "varchar";

    public static final String COLUMN_FILENAME = "fileName";
    public static final String COLUMN_FILENAME_DATA_TYPE = "varchar";

    public static final String COLUMN_NET_SPEED = "netSpeed";
    public static final String COLUMN_NET_SPEED_DATA_TYPE = "varchar";

    public static final String COLUMN_TOTAL = "total";
    public static final String COLUMN_TOTAL_DATA_TYPE = "integer";

    public static final String COLUMN_PROGRESS = "progress";
    public static final String COLUMN_PROGRESS_DATA_TYPE = "integer";

    public static final String COLUMN_STATE = "state";
    /**
     * Holds a PlaybackDownload.State code. The finders bind the wanted code as text, and the
     * column's integer affinity converts it so that state=? matches the stored number.
     */
    public static final String COLUMN_STATE_DATA_TYPE = "integer";

    /**
     * The column name filesize differs from the bean's itemFileSize field. The finders read it
     * with getLong.
     */
    public static final String COLUMN_FILE_SIZE_ITEM = "filesize";
    public static final String COLUMN_FILE_SIZE_ITEM_DATA_TYPE = "integer";

    /**
     * Stores the JSON string from getPathListJson unchanged; decoding happens only in
     * PlaybackDownload.getPathList.
     */
    public static final String COLUMN_PATH_LIST = "pathListJson";
    public static final String COLUMN_PATH_LIST_TYPE = "varchar";


    /**
     * Part of the user, URL and camera key that update and delete match on. A row inserted with
     * camId 0 is matched only by a later call that also passes 0.
     */
    public static final String COLUMN_CAM_ID = "camId";
    public static final String COLUMN_CAM_ID_TYPE = "integer";

    /**
     * Wraps a database the caller supplies; the static helpers pass DB.getDB() each time.
     */
    public PlaybackDownloadDB(SupportSQLiteDatabase myDatabase) {
        this.myDatabase = myDatabase;
    }

    /**
     * Returns every row for the user in SQLite's own order, because the query has no ORDER BY.
     * Callers that want the newest first can sort with PlaybackDownload.compareTo.
     */
    public static synchronized List<PlaybackDownload> findPlaybackDownloadListAll(Context context, String activeUser) {
        // Being static synchronized, the method already holds the PlaybackDownloadDB class lock.
        // This block also takes DB.class, so any code synchronizing on DB.class waits until the
        // query finishes.
        synchronized (DB.class) {
            PlaybackDownloadDB db = new PlaybackDownloadDB(DB.getDB());
            return db.findByActiveUserId(activeUser);
        }
    }

    /**
     * Returns the user's rows whose state equals the given code, for example
     * State.STATE_DOWNLOAD_PAUSE, which is 3.
     */
    public static synchronized List<PlaybackDownload> findPlaybackDownloadListByState(Context context, String activeUser, int state) {
        synchronized (DB.class) {
            PlaybackDownloadDB db = new PlaybackDownloadDB(DB.getDB());
            return db.findByActiveUserIdAndState(activeUser, state);
        }
    }

    /**
     * Adds a new row. The row id that insert returns is dropped here, so the bean's id stays as it
     * was.
     */
    public static synchronized void insertPlaybackDownload(Context context, PlaybackDownload playbackDownload) {
        synchronized (DB.class) {
            PlaybackDownloadDB db = new PlaybackDownloadDB(DB.getDB());
            db.insert(playbackDownload);
        }
    }

    /**
     * Overwrites the rows matching the bean's activeUser, url and camId. If none matches, nothing
     * is written, so insertPlaybackDownload must run first for a new download.
     */
    public static synchronized void updatePlaybackDownload(Context context, PlaybackDownload playbackDownload) {
        synchronized (DB.class) {
            PlaybackDownloadDB db = new PlaybackDownloadDB(DB.getDB());
            db.update(playbackDownload);
        }
    }

    /**
     * Removes every row for that user, URL and camera id; the count of removed rows is dropped.
     */
    public static synchronized void deletePlayback(Context context, String activeUser, String url, int camId) {
        synchronized (DB.class) {
            PlaybackDownloadDB db = new PlaybackDownloadDB(DB.getDB());
            db.deleteByActiveUserAndUrl(activeUser, url, camId);
        }
    }

/**
 * Returns how many rows were deleted, or 0 when nothing matches. camId is bound as text, so 2
 * becomes "2", and integer affinity on camId makes it equal the stored 2.
 */
public int deleteByActiveUserAndUrl(String activeUser, String url, int camId) {
    String selection = COLUMN_ACTIVE_USER + "=? AND " + COLUMN_URL + "=? AND " + COLUMN_CAM_ID + "=?";
    return myDatabase.delete(TABLE_NAME, selection, new String[]{activeUser, url, String.valueOf(camId)});
}

    //    根据用户id筛选视频
    public List<PlaybackDownload> findByActiveUserId(String activeUser) {
        List<PlaybackDownload> playbackDownloads = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=?";
        // The String array is passed as the bind arguments, one for each ? in order.
        Cursor cursor = myDatabase.query(sql, new String[]{activeUser});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns are looked up by name on every row, so the mapping does not depend on
                // the column order that SELECT * returns.
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String deviceId = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICEID));
                String userId = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                String downloadTime = cursor.getString(cursor.getColumnIndex(COLUMN_TIME));
                String url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));
                String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_FILENAME));
                String netSpeed = cursor.getString(cursor.getColumnIndex(COLUMN_NET_SPEED));
                int total = cursor.getInt(cursor.getColumnIndex(COLUMN_TOTAL));
                int progress = cursor.getInt(cursor.getColumnIndex(COLUMN_PROGRESS));
                int state = cursor.getInt(cursor.getColumnIndex(COLUMN_STATE));
                long fileSize = cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_SIZE_ITEM));
                // A NULL column gives null here; getPathList then returns an empty list for this
                // bean.
                String pathListJson = cursor.getString(cursor.getColumnIndex(COLUMN_PATH_LIST));
                // camId must be read back because it is part of the key that update and delete
                // match on; without it, a later update of this bean would look for camId 0.
                int camId = cursor.getInt(cursor.getColumnIndex(COLUMN_CAM_ID));

                PlaybackDownload playbackDownload = new PlaybackDownload();
                playbackDownload.setId(id);
                playbackDownload.setDeviceId(deviceId);
                playbackDownload.setActiveUser(userId);
                playbackDownload.setDownloadTime(downloadTime);
                playbackDownload.setTotal(total);
                playbackDownload.setProgress(progress);
                playbackDownload.setState(state);
                playbackDownload.setUrl(url);
                playbackDownload.setFileName(fileName);
                playbackDownload.setItemFileSize(fileSize);
                playbackDownload.setNetSpeed(netSpeed);
                playbackDownload.setPathListJson(pathListJson);
                playbackDownload.setCamId(camId);
                playbackDownloads.add(playbackDownload);
            }
            // Closed after the last row is copied; the beans keep only copied values, not the
            // cursor.
            cursor.close();
        }
        // Empty when the user has no rows or when query returned null.
        return playbackDownloads;
    }

    //    根据用户id筛选视频 和 下载状态
    public List<PlaybackDownload> findByActiveUserIdAndState(String activeUser, int state) {
        List<PlaybackDownload> playbackDownloads = new ArrayList<>();
        // Both conditions must hold, so rows for other users with the same state are left out.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=? AND " + COLUMN_STATE + "=?";
        Cursor cursor = myDatabase.query(sql, new String[]{activeUser, String.valueOf(state)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String deviceId = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICEID));
                String userId = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                String downloadTime = cursor.getString(cursor.getColumnIndex(COLUMN_TIME));
                String url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));
                String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_FILENAME));
                String netSpeed = cursor.getString(cursor.getColumnIndex(COLUMN_NET_SPEED));
                int total = cursor.getInt(cursor.getColumnIndex(COLUMN_TOTAL));
                int progress = cursor.getInt(cursor.getColumnIndex(COLUMN_PROGRESS));
                // Named customState because Java does not allow a local variable to redeclare the
                // state parameter in the same method.
                int customState = cursor.getInt(cursor.getColumnIndex(COLUMN_STATE));
                long fileSize = cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_SIZE_ITEM));
                String pathListJson = cursor.getString(cursor.getColumnIndex(COLUMN_PATH_LIST));
                int camId = cursor.getInt(cursor.getColumnIndex(COLUMN_CAM_ID));

                PlaybackDownload playbackDownload = new PlaybackDownload();
                playbackDownload.setId(id);
                playbackDownload.setDeviceId(deviceId);
                playbackDownload.setActiveUser(userId);
                playbackDownload.setDownloadTime(downloadTime);
                playbackDownload.setTotal(total);
                playbackDownload.setProgress(progress);
                playbackDownload.setItemFileSize(fileSize);
                playbackDownload.setState(customState);
                playbackDownload.setUrl(url);
                playbackDownload.setNetSpeed(netSpeed);
                playbackDownload.setFileName(fileName);
                playbackDownload.setPathListJson(pathListJson);
                playbackDownload.setCamId(camId);
                playbackDownloads.add(playbackDownload);
            }
            cursor.close();
        }
        return playbackDownloads;
    }


    //    根据用户id筛选视频 及非指定下载状态
    public List<PlaybackDownload> findByActiveUserIdAndStateNot(String activeUser, int state) {
        List<PlaybackDownload> playbackDownloads = new ArrayList<>();
        // != keeps every other code: with state 1, rows in states 0, 2, 3, 4 and 5 are returned. A
        // row whose state is NULL is left out too, since NULL != 1 is not true in SQL.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=? AND " + COLUMN_STATE + "!=?";
        Cursor cursor = myDatabase.query(sql, new String[]{activeUser, String.valueOf(state)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String deviceId = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICEID));
                String userId = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                String downloadTime = cursor.getString(cursor.getColumnIndex(COLUMN_TIME));
                String url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));
                String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_FILENAME));
                String netSpeed = cursor.getString(cursor.getColumnIndex(COLUMN_NET_SPEED));
                int total = cursor.getInt(cursor.getColumnIndex(COLUMN_TOTAL));
                int progress = cursor.getInt(cursor.getColumnIndex(COLUMN_PROGRESS));
                int customState = cursor.getInt(cursor.getColumnIndex(COLUMN_STATE));
                long fileSize = cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_SIZE_ITEM));
                String pathListJson = cursor.getString(cursor.getColumnIndex(COLUMN_PATH_LIST));
                int camId = cursor.getInt(cursor.getColumnIndex(COLUMN_CAM_ID));

                PlaybackDownload playbackDownload = new PlaybackDownload();
                playbackDownload.setId(id);
                playbackDownload.setDeviceId(deviceId);
                playbackDownload.setActiveUser(userId);
                playbackDownload.setDownloadTime(downloadTime);
                playbackDownload.setTotal(total);
                playbackDownload.setProgress(progress);
                playbackDownload.setItemFileSize(fileSize);
                playbackDownload.setState(customState);
                playbackDownload.setUrl(url);
                playbackDownload.setNetSpeed(netSpeed);
                playbackDownload.setFileName(fileName);
                playbackDownload.setPathListJson(pathListJson);
                playbackDownload.setCamId(camId);
                playbackDownloads.add(playbackDownload);
            }
            cursor.close();
        }
        return playbackDownloads;
    }

    /**
     * Returns the new row id, or -1 for a null bean or a constraint failure.
     */
    public long insert(PlaybackDownload bean) {
        if (bean != null) {
            // id is not put, so AUTOINCREMENT picks it; the returned id is not written back into
            // the bean.
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_DEVICEID, bean.getDeviceId());
            cv.put(COLUMN_ACTIVE_USER, bean.getActiveUser());
            cv.put(COLUMN_TIME, bean.getDownloadTime());
            cv.put(COLUMN_TOTAL, bean.getTotal());
            cv.put(COLUMN_PROGRESS, bean.getProgress());
            cv.put(COLUMN_STATE, bean.getState());
            cv.put(COLUMN_URL, bean.getUrl());
            cv.put(COLUMN_FILE_SIZE_ITEM, bean.getItemFileSize());
            cv.put(COLUMN_FILENAME, bean.getFileName());
            cv.put(COLUMN_NET_SPEED, bean.getNetSpeed());
            cv.put(COLUMN_PATH_LIST, bean.getPathListJson());
            cv.put(COLUMN_CAM_ID, bean.getCamId());
            try {
                // CONFLICT_REPLACE makes SQLite delete any existing row that breaks a uniqueness
                // constraint with the new one and then insert, instead of failing.
                return myDatabase.insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, cv);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Matches on activeUser, url and camId, not on id, and rewrites every other column of each
     * matching row from the bean. A bean with no matching row changes nothing, and the count of
     * changed rows is discarded. The bean must be non-null, because its getters are called
     * straight away.
     */
    public void update(PlaybackDownload bean) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_DEVICEID, bean.getDeviceId());
        cv.put(COLUMN_ACTIVE_USER, bean.getActiveUser());
        cv.put(COLUMN_TIME, bean.getDownloadTime());
        cv.put(COLUMN_TOTAL, bean.getTotal());
        cv.put(COLUMN_PROGRESS, bean.getProgress());
        cv.put(COLUMN_STATE, bean.getState());
        cv.put(COLUMN_URL, bean.getUrl());
        cv.put(COLUMN_FILE_SIZE_ITEM, bean.getItemFileSize());
        cv.put(COLUMN_FILENAME, bean.getFileName());
        cv.put(COLUMN_NET_SPEED, bean.getNetSpeed());
        cv.put(COLUMN_PATH_LIST, bean.getPathListJson());
        cv.put(COLUMN_CAM_ID, bean.getCamId());
        try {
            // The key values in the WHERE clause come from the same bean that fills cv, so the key
            // columns are written back with the values they matched.
            myDatabase.update(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, cv, COLUMN_ACTIVE_USER + "=? AND " + COLUMN_URL + "=? AND " + COLUMN_CAM_ID + "=?", new String[]{bean.getActiveUser(), bean.getUrl(), String.valueOf(bean.getCamId())});
        } catch (SQLiteConstraintException e) {
            // A constraint failure is only logged, so the caller cannot tell that the row was not
            // updated.
            e.printStackTrace();
        }
    }


    /**
     * Two-state overload. It passes both codes to the instance query, which returns the rows
     * grouped by state.
     */
    public static synchronized List<PlaybackDownload> findPlaybackDownloadListByState(Context context, String activeUser, int pauseState, int downloadState) {
        synchronized (DB.class) {
            PlaybackDownloadDB db = new PlaybackDownloadDB(DB.getDB());
            return db.findByActiveUserIdAndState(activeUser, pauseState, downloadState);
        }
    }

    /**
     * Passing State.STATE_DOWNLOAD_PAUSE, which is 3, returns the user's rows in states 0, 1, 2, 4
     * and 5.
     */
    public static synchronized List<PlaybackDownload> findPlaybackDownloadListByStateNot(Context context, String activeUser, int state) {
        synchronized (DB.class) {
            PlaybackDownloadDB db = new PlaybackDownloadDB(DB.getDB());
            return db.findByActiveUserIdAndStateNot(activeUser, state);
        }
    }

    //    根据用户id筛选视频 和 下载状态
    public List<PlaybackDownload> findByActiveUserIdAndState(String activeUser, int pauseState, int downloadState) {
        List<PlaybackDownload> playbackDownloads = new ArrayList<>();
        // Rows are ordered by state, then id, both ascending, so the argument order does not set
        // the group order. With pauseState 3 and downloadState 0, every state-0 row comes first
        // and then the state-3 rows, each group lowest id first. Passing the same code twice
        // matches only that one state.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=? AND (" + COLUMN_STATE + "=? OR " + COLUMN_STATE + "=?)" + " order by " +COLUMN_STATE + "," +COLUMN_ID;
        // Three bind values fill the ? marks from left to right: the user, then the two state
        // codes as text.
        Cursor cursor = myDatabase.query(sql, new String[]{activeUser, String.valueOf(pauseState),String.valueOf(downloadState)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String deviceId = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICEID));
                String userId = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                String downloadTime = cursor.getString(cursor.getColumnIndex(COLUMN_TIME));
                String url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));
                String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_FILENAME));
                String netSpeed = cursor.getString(cursor.getColumnIndex(COLUMN_NET_SPEED));
                int total = cursor.getInt(cursor.getColumnIndex(COLUMN_TOTAL));
                int progress = cursor.getInt(cursor.getColumnIndex(COLUMN_PROGRESS));
                int customState = cursor.getInt(cursor.getColumnIndex(COLUMN_STATE));
                long fileSize = cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_SIZE_ITEM));
                String pathListJson = cursor.getString(cursor.getColumnIndex(COLUMN_PATH_LIST));
                int camId = cursor.getInt(cursor.getColumnIndex(COLUMN_CAM_ID));
                PlaybackDownload playbackDownload = new PlaybackDownload();
                playbackDownload.setId(id);
                playbackDownload.setDeviceId(deviceId);
                playbackDownload.setActiveUser(userId);
                playbackDownload.setDownloadTime(downloadTime);
                playbackDownload.setTotal(total);
                playbackDownload.setProgress(progress);
                playbackDownload.setItemFileSize(fileSize);
                playbackDownload.setState(customState);
                playbackDownload.setUrl(url);
                playbackDownload.setNetSpeed(netSpeed);
                playbackDownload.setFileName(fileName);
                playbackDownload.setPathListJson(pathListJson);
                playbackDownload.setCamId(camId);
                playbackDownloads.add(playbackDownload);
            }
            cursor.close();
        }
        return playbackDownloads;
    }
}
