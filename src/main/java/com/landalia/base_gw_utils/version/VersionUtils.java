/*
 * Packs dotted four-part version strings into one int, one byte per part, and can cache the app's
 * value. getIntVersion does the packing and throws VersionFormatException on a wrong part count or
 * a NumberFormatException. The string and cached variants build on it, while
 * getBitProcessingVersion repeats the packing and falls back to "0". The two sync methods keep the
 * first successful result, after which their argument is ignored.
 */
package com.landalia.base_gw_utils.version;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landalia.base_gw_utils.num.GwNumUtils;

public class VersionUtils {

    private static volatile Integer sAppIntVersion;
    private static final Object sAppIntVersionLock=new Object();

    private static volatile String sAppIntStringVersion;
    private static final Object sAppIntStringVersionLock=new Object();

    public static final String DEFAULT_INT_STRING_VERSION = "9999";
    /**
     * 通过版本号获取整型数字版本
     */
    public static int getIntVersion(@NonNull String appVersion) throws VersionFormatException {
        String[] appVersionSplit = appVersion.split("\\.");
        if (appVersionSplit.length == 4) {
            try {
                return (GwNumUtils.INSTANCE.parseInt(appVersionSplit[0]) << 24) |
                        (GwNumUtils.INSTANCE.parseInt(appVersionSplit[1]) << 16) |
                        (GwNumUtils.INSTANCE.parseInt(appVersionSplit[2]) << 8) |
                        GwNumUtils.INSTANCE.parseInt(appVersionSplit[3]);
            } catch (NumberFormatException e) {
            }
        }
        // Reached for any part count other than four, such as "1.2.3", or after parsing throws
        // NumberFormatException.
        throw new VersionFormatException("参数传入的版本字符串不合法: " + appVersion);
    }

    @NonNull
    public static String getIntStringVersion(@NonNull String appVersion) throws VersionFormatException {
        return String.valueOf(getIntVersion(appVersion));
    }

    @NonNull
    private static String getIntStringVersionNoException(@NonNull String appVersion) {
        try {
            Integer intVersion = getIntVersion(appVersion);
            return String.valueOf(intVersion);
        } catch (Exception e) {
            e.printStackTrace();
            return DEFAULT_INT_STRING_VERSION;
        }
    }

    @NonNull
    public static String syncGetIntStringVersionNoException(String appVersion){
        // Double-checked locking on the volatile field. A "9999" fallback is returned without
        // being cached, so a later call with a valid version can still fill the cache.
        if(sAppIntStringVersion==null){
            synchronized (sAppIntStringVersionLock){
                if(sAppIntStringVersion==null){
                    String intStringVersion = getIntStringVersionNoException(appVersion);
                    if(TextUtils.equals(intStringVersion,DEFAULT_INT_STRING_VERSION)){
                        return DEFAULT_INT_STRING_VERSION;
                    }
                    sAppIntStringVersion=intStringVersion;
                }
            }
        }
        return sAppIntStringVersion;
    }

    public static  int syncGetIntVersion(String appVersion) throws VersionFormatException {
        // The first successfully packed version is stored; a call that throws leaves the cache
        // null, so the next call tries again.
        if(sAppIntVersion==null){
            synchronized (sAppIntVersionLock){
                if(sAppIntVersion==null){
                    sAppIntVersion=getIntVersion(appVersion);
                }
            }
        }

        return sAppIntVersion;
    }


    /**
     * 通过二进制处理字符串
     */
    public static String getBitProcessingVersion(String appVersion) {
        try {
            String[] appVersionSplit = appVersion.split("\\.");
            // Packs the same way as getIntVersion, but extra parts beyond four are ignored. Fewer
            // parts, such as "1.2", or a null string throw inside the try and return "0".
            int versionCode = GwNumUtils.INSTANCE.parseInt(appVersionSplit[0]) << 24 |
                    GwNumUtils.INSTANCE.parseInt(appVersionSplit[1]) << 16 |
                    GwNumUtils.INSTANCE.parseInt(appVersionSplit[2]) << 8 |
                    GwNumUtils.INSTANCE.parseInt(appVersionSplit[3]);
            return String.valueOf(versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * A checked exception thrown by getIntVersion and passed on by getIntStringVersion and
     * syncGetIntVersion.
     */
    public static class VersionFormatException extends Exception {
        public VersionFormatException() {
        }

        public VersionFormatException(String message) {
            super(message);
        }
    }
}
