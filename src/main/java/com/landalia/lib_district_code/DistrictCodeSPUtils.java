/*
 * Persists district-code settings in one private SharedPreferences file opened through AppEnv.APP:
 * a server-region-version flag, a fetch timestamp and three code lists. Each list is saved as one
 * raw string and parsed only on read, by stripping square brackets and whitespace and splitting on
 * commas, so a string shaped like a Java list's toString output comes back as a String array.
 * Every call reopens the preferences by name, and the writers use apply, so the in-memory values
 * change at once while the disk write runs in the background.
 */
package com.landalia.lib_district_code;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;

import java.util.Arrays;

public class DistrictCodeSPUtils {

    private static final String TAG = "DistrictCodeSPUtils";
    /**
     * Name of the preferences file that every getter and setter below shares; changing it leaves
     * values saved under the old name unread.
     */
    private static final String DISTRICT_CODE_SP_FILE_NAME = "district_code";

    /**
     * Preference keys; each getter must read the same key its setter writes, and the
     * disabled-email region list lives under DISABLE_EMAIL_CODE_LIST.
     */
    private static final String UPDATE_USE_SERVER_REGION_VERSION = "update_use_server_region_version";
    private static final String DISTRICT_CODE_LIST = "district_code_list";
    private static final String GET_DISTRICT_CODE_TIME = "get_district_code_time";

    private static final String SUPPORT_BIND_PHONE_CODE_LIST = "support_bind_phone_code_list";
    private static final String DISABLE_EMAIL_CODE_LIST = "disable_email_code_list";

    public static boolean isUpdateUseServerRegionVersion() {
        SharedPreferences sharedPreferences = AppEnv.APP.getSharedPreferences(DISTRICT_CODE_SP_FILE_NAME, Context.MODE_PRIVATE);
        // Defaults to false until setUpdateUseServerRegionVersion has been called.
        return sharedPreferences.getBoolean(UPDATE_USE_SERVER_REGION_VERSION, false);
    }

    public static void setUpdateUseServerRegionVersion(boolean useServerVersion) {
        SharedPreferences sharedPreferences = AppEnv.APP.getSharedPreferences(DISTRICT_CODE_SP_FILE_NAME, Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(UPDATE_USE_SERVER_REGION_VERSION, useServerVersion);
        // apply updates the in-memory map before returning, so an immediate
        // isUpdateUseServerRegionVersion call already sees the new value.
        editor.apply();
    }

    public static void putDistrictCodeList(String codeList) {
        RaltaraLogUtils.i(TAG, "putDistrictCodeList str = "+codeList);
        SharedPreferences sharedPreferences = AppEnv.APP.getSharedPreferences(DISTRICT_CODE_SP_FILE_NAME, Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored verbatim with no parsing; getDistrictCodeList does the splitting.
        editor.putString(DISTRICT_CODE_LIST, codeList);
        editor.apply();
    }


    public static void putGetDistrictCodeTime(long time) {
        SharedPreferences sharedPreferences = AppEnv.APP.getSharedPreferences(DISTRICT_CODE_SP_FILE_NAME, Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(GET_DISTRICT_CODE_TIME, time);
        editor.apply();
    }

    public static long getGetDistrictCodeTime() {
        SharedPreferences sharedPreferences = AppEnv.APP.getSharedPreferences(DISTRICT_CODE_SP_FILE_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no time has been saved; the unit is whatever the caller passed to
        // putGetDistrictCodeTime.
        return sharedPreferences.getLong(GET_DISTRICT_CODE_TIME, 0);
    }

    @NonNull
    public static String[] getDistrictCodeList() {
        SharedPreferences sharedPreferences = AppEnv.APP.getSharedPreferences(DISTRICT_CODE_SP_FILE_NAME, Context.MODE_PRIVATE);
        String stored = sharedPreferences.getString(DISTRICT_CODE_LIST, "");
        // Returned as is when nothing is stored, so the result is never null.
        String[] ids = new String[0];
        if (!TextUtils.isEmpty(stored)) {
            // Example: "[86, 852 ,1]" becomes "86,852,1" and splits into {"86","852","1"}; since
            // all whitespace goes, "8 6" would become "86". A stored "[]" leaves "", and splitting
            // that yields a one-element array holding an empty string, not an empty array.
            String replace = stored.replaceAll("[\\[\\]\\s]", "");
            ids = replace.split(",");
        }
        RaltaraLogUtils.i(TAG, "getDistrictCodeList list = "+ Arrays.toString(ids));
        return ids;
    }


    /**
     * 保存绑定手机号的地区码
     * @param codeList
     */
    public static void putSupportBindPhoneCodeList(String codeList) {
        RaltaraLogUtils.i(TAG, "putSupportBindPhoneCodeList str = "+codeList);
        SharedPreferences sharedPreferences = AppEnv.APP.getSharedPreferences(DISTRICT_CODE_SP_FILE_NAME, Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SUPPORT_BIND_PHONE_CODE_LIST, codeList);
        editor.apply();
    }

    @NonNull
    public static String[] getSupportBindPhoneCodeList() {
        SharedPreferences sharedPreferences = AppEnv.APP.getSharedPreferences(DISTRICT_CODE_SP_FILE_NAME, Context.MODE_PRIVATE);
        // Parsed exactly as in getDistrictCodeList: brackets and whitespace removed, then split on
        // commas.
        String stored = sharedPreferences.getString(SUPPORT_BIND_PHONE_CODE_LIST,"");
        String[] ids = new String[0];
        if (!TextUtils.isEmpty(stored)) {
            String replace = stored.replaceAll("[\\[\\]\\s]", "");
            ids = replace.split(",");
        }
        RaltaraLogUtils.i(TAG, "getSupportBindPhoneCodeList list = "+ Arrays.toString(ids));
        return ids;
    }


    /**
     * 保存禁用绑定邮箱的地区
     * @param regionList
     */
    public static void putDisableEmailRegionList(String regionList) {
        RaltaraLogUtils.i(TAG, "putDisableEmailRegionList str = "+regionList);
        SharedPreferences sharedPreferences = AppEnv.APP.getSharedPreferences(DISTRICT_CODE_SP_FILE_NAME, Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits")
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DISABLE_EMAIL_CODE_LIST, regionList);
        editor.apply();
    }

    @NonNull
    public static String[] getDisableEmailRegionList() {
        SharedPreferences sharedPreferences = AppEnv.APP.getSharedPreferences(DISTRICT_CODE_SP_FILE_NAME, Context.MODE_PRIVATE);
        // Same bracket-and-whitespace stripping and comma split as the other list getters, with an
        // empty array when nothing is saved.
        String stored = sharedPreferences.getString(DISABLE_EMAIL_CODE_LIST, "");
        String[] ids = new String[0];
        if (!TextUtils.isEmpty(stored)) {
            String replace = stored.replaceAll("[\\[\\]\\s]", "");
            ids = replace.split(",");
        }
        RaltaraLogUtils.i(TAG, "getDisableEmailCodeList list = "+ Arrays.toString(ids));
        return ids;
    }
}
