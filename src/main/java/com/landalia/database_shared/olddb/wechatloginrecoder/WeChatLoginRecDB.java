/*
 * Maps WeChatLoginRec objects to rows of the wechatloginrecoder table through a
 * SupportSQLiteDatabase, matching rows by the unionid column. The static helpers lock both the
 * class and DB.class, wrap DB.getDB() in a new instance, and pass the work to the instance
 * methods. findByUnionID reads rows back into a record. insert and update write every field except
 * id, and updateOrInsertWechatLoginRecByUnionId picks one of the two after a lookup. A caught
 * SQLiteConstraintException is printed and returned as -1 instead of being thrown.
 */
package com.landalia.database_shared.olddb.wechatloginrecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.database_shared.DB;

public class WeChatLoginRecDB {
    public static final String TABLE_NAME = "wechatloginrecoder";

    public static final String COLUMN_ID = "id";
    /**
     * Neither insert nor update writes this column, so the id of a new row is left to the
     * database.
     */
    public static final String COLUMN_ID_DATA_TYPE = "integer PRIMARY KEY AUTOINCREMENT";


    public static final String COLUMN_LOGIN_TYPE = "jwlogintype";
    public static final String COLUMN_LOGIN_TYPE_DATA_TYPE = "varchar";


    /**
     * 唯一ID
     */
    public static final String COLUMN_LOGIN_OPEN_ID = "unionid";
    public static final String COLUMN_OPEN_ID_DATA_TYPE = "varchar";


    public static final String COLUMN_LOGIN_ACCOUNT = "jwcontactid";
    public static final String COLUMN_LOGIN_ACCOUNT_DATA_TYPE = "varchar";


    /**
     * 国家区号
     */
    public static final String COLUMN_LOGIN_COUNTRY = "jwcountrycode";
    public static final String COLUMN_LOGIN_COUNTRY_DATA_TYPE = "varchar";
    /**
     * 电话
     */
    public static final String COLUMN_LOGIN_PHONE = "phone";
    public static final String COLUMN_LOGIN_PHONE_DATA_TYPE = "varchar";
    /**
     * 邮箱
     */
    public static final String COLUMN_LOGIN_EMAIL = "jwemail";
    public static final String COLUMN_LOGIN_EMAIL_DATA_TYPE = "varchar";

    /**
     * 第三方登录id
     */
    public static final String COLUMN_AUTO_ID = "jwautoid";
    public static final String COLUMN_AUTO_ID_DATA_TYPE = "varchar";


    /**
     * 微信头像
     */
    public static final String COLUMN_WX_IMGURL = "wximgurl";
    public static final String COLUMN_WX_IMGURL_DATA_TYPE = "varchar";

    /**
     * 微信昵称
     */
    public static final String COLUMN_WX_NAME = "wxname";
    public static final String COLUMN_WX_NAME_DATA_TYPE = "varchar";
    /**
     * Every query and write goes through this handle; the static helpers build an instance around
     * DB.getDB() on each call.
     */
    private SupportSQLiteDatabase myDatabase;

    public WeChatLoginRecDB(SupportSQLiteDatabase database) {
        myDatabase = database;
    }

    /**
     * 查询
     * @param username
     * @return
     */
    public synchronized static WeChatLoginRec findWechatLoginRecByOpenID(Context context, String username){
        // The method already locks WeChatLoginRecDB.class; this block also takes DB.class, so the
        // lookup is serialized with any other code that locks DB.class.
        synchronized (DB.class) {
            WeChatLoginRecDB weChatLoginRecDB  = new  WeChatLoginRecDB(DB.getDB());
             return   weChatLoginRecDB.findByUnionID(username);
        }
    }

    /**
     * 插入
     * @param wechatLoginRec
     */
    public synchronized static void insertWechatLoginRec(Context context, WeChatLoginRec wechatLoginRec){
        synchronized (DB.class) {
            WeChatLoginRecDB weChatLoginRecDB  = new  WeChatLoginRecDB(DB.getDB());
            weChatLoginRecDB.insert(wechatLoginRec);
        }
    }

    /**
     * 更新或者插入 以unionid为前提
     * @param wechatLoginRec
     */
    public synchronized static void updateOrInsertWechatLoginRec(Context context, WeChatLoginRec wechatLoginRec){
        synchronized (DB.class) {
            // Because DB.class stays locked across both the lookup and the write, no other
            // DB.class holder can insert the same unionid between them.
            WeChatLoginRecDB weChatLoginRecDB  = new  WeChatLoginRecDB(DB.getDB());
            weChatLoginRecDB.updateOrInsertWechatLoginRecByUnionId(wechatLoginRec);
        }
    }

    /**
     * 更新一个值
     * @param wechatLoginRec
     */
    public synchronized static void updateWechatLoginRecByUnionId(Context context, WeChatLoginRec wechatLoginRec){
        synchronized (DB.class) {
            WeChatLoginRecDB weChatLoginRecDB  = new  WeChatLoginRecDB(DB.getDB());
            weChatLoginRecDB.update(wechatLoginRec);
        }
    }

    /**
     * Removes every row whose unionid equals openID; a SQLiteConstraintException is printed and
     * swallowed, so the caller gets no result to check.
     */
    public void deleteByopenID(String openID){
        String where = "unionid=?";
        String[] whereValue = {openID};
        try {
            myDatabase.delete(TABLE_NAME, where, whereValue);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the cursor is null or no row matches. Each matching row replaces the
     * record built from the row before it, so if two rows share unionid "u1" the second row's
     * values come back.
     */
    public WeChatLoginRec findByUnionID(String unionid) {
        WeChatLoginRec weChatLoginRec = null;
        String sql = "SELECT * FROM  " + TABLE_NAME + " WHERE unionid=?";
        // The unionid value is bound as a query argument; only the table name is joined into the
        // SQL text.
        Cursor cursor = myDatabase.query(sql, new String[]{unionid});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                weChatLoginRec = new WeChatLoginRec();
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String jwlogintype = cursor.getString(cursor.getColumnIndex(COLUMN_LOGIN_TYPE));
                // Column and field names differ: unionid fills unionId, phone fills jwphoneno,
                // wximgurl fills headimageurl and wxname fills nickname.
                String unionId = cursor.getString(cursor.getColumnIndex(COLUMN_LOGIN_OPEN_ID));
                String jwcontactid = cursor.getString(cursor.getColumnIndex(COLUMN_LOGIN_ACCOUNT));
                String jwemail = cursor.getString(cursor.getColumnIndex(COLUMN_LOGIN_EMAIL));
                String phone = cursor.getString(cursor.getColumnIndex(COLUMN_LOGIN_PHONE));
                String jwcountrycode = cursor.getString(cursor.getColumnIndex(COLUMN_LOGIN_COUNTRY));
                String wxImg = cursor.getString(cursor.getColumnIndex(COLUMN_WX_IMGURL));
                String wxName = cursor.getString(cursor.getColumnIndex(COLUMN_WX_NAME));
                String jwautoid = cursor.getString(cursor.getColumnIndex(COLUMN_AUTO_ID));


                weChatLoginRec.id = id;
                weChatLoginRec.jwlogintype = jwlogintype;
                weChatLoginRec.unionId = unionId;
                weChatLoginRec.jwcontactid = jwcontactid;
                weChatLoginRec.jwphoneno = phone;
                weChatLoginRec.jwcountrycode = jwcountrycode;
                weChatLoginRec.jwemail = jwemail;
                weChatLoginRec.headimageurl = wxImg;
                weChatLoginRec.nickname = wxName;
                weChatLoginRec.jwautoid = jwautoid;

            }
            // Closed after the loop, so the cursor is released whether zero or several rows
            // matched.
            cursor.close();
        }

        return weChatLoginRec;
    }

    /**
     * Writes every field except id and returns the new row id, or -1 when a
     * SQLiteConstraintException is caught; other exceptions reach the caller.
     */
    public long insert(WeChatLoginRec wechatLoginRec) {
        long result = -1;

        ContentValues initialValues = new ContentValues();
        initialValues.put(COLUMN_LOGIN_TYPE, wechatLoginRec.jwlogintype);
        initialValues.put(COLUMN_LOGIN_OPEN_ID, wechatLoginRec.unionId);
        initialValues.put(COLUMN_LOGIN_ACCOUNT, wechatLoginRec.jwcontactid);
        initialValues.put(COLUMN_LOGIN_EMAIL, wechatLoginRec.jwemail);
        initialValues.put(COLUMN_LOGIN_COUNTRY, wechatLoginRec.jwcountrycode);
        initialValues.put(COLUMN_LOGIN_PHONE, wechatLoginRec.jwphoneno);
        initialValues.put(COLUMN_WX_IMGURL, wechatLoginRec.headimageurl);
        initialValues.put(COLUMN_WX_NAME, wechatLoginRec.nickname);
        initialValues.put(COLUMN_AUTO_ID, wechatLoginRec.jwautoid);


        try {
            // Under CONFLICT_REPLACE, a row that breaks a uniqueness constraint is deleted and
            // this one is inserted in its place, so a conflict yields a new row id instead of an
            // error.
            result = myDatabase.insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, initialValues);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Rewrites every column except id on all rows whose unionid matches the record's. It returns
     * the number of rows changed: 0 when none match and -1 on a caught constraint error.
     */
    public int update(WeChatLoginRec wechatLoginRec) {
        int result = -1;

        String where = COLUMN_LOGIN_OPEN_ID + "=?";
        String[] whereValue = {wechatLoginRec.unionId};
        // A null field is written as NULL, so a partly filled record clears the columns it leaves
        // empty.
        ContentValues updateValues = new ContentValues();
        updateValues.put(COLUMN_LOGIN_TYPE, wechatLoginRec.jwlogintype);
        updateValues.put(COLUMN_LOGIN_OPEN_ID, wechatLoginRec.unionId);
        updateValues.put(COLUMN_LOGIN_ACCOUNT, wechatLoginRec.jwcontactid);
        updateValues.put(COLUMN_LOGIN_EMAIL, wechatLoginRec.jwemail);
        updateValues.put(COLUMN_LOGIN_COUNTRY, wechatLoginRec.jwcountrycode);
        updateValues.put(COLUMN_LOGIN_PHONE, wechatLoginRec.jwphoneno);
        updateValues.put(COLUMN_WX_IMGURL, wechatLoginRec.headimageurl);
        updateValues.put(COLUMN_WX_NAME, wechatLoginRec.nickname);
        updateValues.put(COLUMN_AUTO_ID, wechatLoginRec.jwautoid);


        try {
            result = myDatabase.update(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, updateValues, where, whereValue);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The result means different things on the two paths. If unionid "u1" is already stored, the
     * result is the update's row count, for example 1 for one row. If it is not stored, the result
     * is the new row id narrowed to int, for example 5.
     */
    public int updateOrInsertWechatLoginRecByUnionId(WeChatLoginRec wechatLoginRec) {
        WeChatLoginRec weChatLoginRec = null;
        weChatLoginRec = findByUnionID(wechatLoginRec.unionId);
        if (weChatLoginRec != null) {
            return update(wechatLoginRec);
        } else {
            return (int) insert(wechatLoginRec);
        }
    }


}
