/*
 * Resolves and creates the app's storage directories. These are movies, pictures, documents, a Log
 * folder and a player cache under app-specific external storage, a key-value folder under the data
 * dir, and a p2pSave folder under documents. init runs from the static initializer and fills the
 * static path fields. It creates each directory if it is missing, and leaves a field unchanged
 * when its directory is null or cannot be made. Each getter runs init again when its field is
 * empty; the document, picture, video and Log getters also do so when the SD card check fails.
 * After such a retry a getter can still return null.
 */
package com.landalia.base_gw_utils.file;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.file.GwFileUtils;

import java.io.File;

/**
 * 存储管理
 *
 */
public class StorageManager {

    /**
     * 缓存文件夹名称
     */
    public final static String CACHE_FOLDER_NAME = "prinodex";
    private static final String TAG = "StorageManager";

    /**
     * LOG目录
     */
    public static class LOG_PATH {
        /**
         * 完整的IotLog日志路径
         */
        public static final String LOG = getDocPath() + File.separator + "IotLog";
        /**
         * These strings are fixed when LOG_PATH is first loaded, so a later change of the document
         * folder does not move them.
         */
        public static final String TEMP_LOG = getDocPath() + File.separator + "tempLog";
        public static final String CRASH = getDocPath() + File.separator + "errorLog";
        public static final String XLOG_CACHE = getDocPath() + File.separator + "xlogCache";
    }

    /**
     * P2P接收文件的保存路径
     */
    private static String G_P2P_SAVE_INFO_PATH;

    private static String APP_VIDEO_PATH;
    private static String APP_PIC_PATH;
    private static String APP_DOC_PATH;
    private static String GW_AD_LOG_PATH;
    private static String APP_KEY_VALUE_PATH;
    // 播放器缓存路径
    private static String IOT_DEBUG_PATH;
    private static String H5_TITLE_PATH;
    private static String OVERLAY_PATH;

    /**
     * Folder name placed under the app data directory, not on external storage.
     */
    private static final String KEY_VALUE_DIRECT = "gw_key_value";

    public static String getDataFilePath() {
        // Context.getDataDir needs API 24.
        return AppEnv.APP.getDataDir().getAbsolutePath();
    }

    static {
        // Runs at class load, so AppEnv.APP must already be set before this class is first
        // touched.
        init();
    }


    public static String getDocPath() {
        // A retry calls init, which rebuilds every path rather than only this one.
        if (!GwFileUtils.isSDCardAvailable() || !isDocPathAvailable()) {
            init();
        }
        return APP_DOC_PATH;
    }

    /**
     * 获取G_P2P_SAVE_INFO_PATH目录的路径
     */
    public static String getGP2pSaveInfoPath() {
        // Only emptiness is checked here; there is no SD card check, unlike the media getters.
        if (TextUtils.isEmpty(G_P2P_SAVE_INFO_PATH)) {
            init();
        }
        return G_P2P_SAVE_INFO_PATH;
    }

    public static String getGwAdLogPath() {
        if (!GwFileUtils.isSDCardAvailable() || !isGwAdPathAvailable()) {
            init();
        }
        return GW_AD_LOG_PATH;
    }

    public static String getKeyValuePath() {
        if (TextUtils.isEmpty(APP_KEY_VALUE_PATH)) {
            init();
        }
        return APP_KEY_VALUE_PATH;
    }

    public static String getOverlayFilePath() {
        if (TextUtils.isEmpty(OVERLAY_PATH)) {
            init();
        }
        return OVERLAY_PATH;
    }

    public static String getPicPath() {
        if (!GwFileUtils.isSDCardAvailable() || !isPicPathAvailable()) {
            init();
        }
        return APP_PIC_PATH;
    }
    public static String getPlayerCachePath(){
        if(TextUtils.isEmpty(IOT_DEBUG_PATH)){
            init();
        }
        return IOT_DEBUG_PATH;
    }

    public static String getVideoPath() {
        if (!GwFileUtils.isSDCardAvailable() || !isVideoPathAvailable()) {
            init();
        }
        return APP_VIDEO_PATH;
    }

    /**
     * The KITKAT requirement comes from Environment.DIRECTORY_DOCUMENTS, which was added in API
     * 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void init() {
        /**
         * mp4视频
         */
        File appMovie = AppEnv.APP.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        /**
         * 图片
         */
        File appPic = AppEnv.APP.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        /**
         * 文档
         */
        File appDoc = AppEnv.APP.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        /**
         * 键值对
         */
        File kvDirect = new File(getDataFilePath(), KEY_VALUE_DIRECT);
        /**
         * 日志
         */
        File gwADLogDir = AppEnv.APP.getExternalFilesDir("Log");
        /**
         * 接收到的设备端文件
         */
        File gP2pSaveInfoPath = new File(appDoc + File.separator + "p2pSave");
        /**
         * 播放器缓存文件
         */
        File gwPlayerCacheDir = AppEnv.APP.getExternalFilesDir("GwPlayerCache");
        // getExternalFilesDir returns null when shared storage is not available, so the field
        // keeps its old value.
        if (null != appMovie) {
            // exists is checked first because mkdirs returns false for a directory that is already
            // there.
            if (appMovie.exists() || appMovie.mkdirs()) {
                APP_VIDEO_PATH = appMovie.getPath();
            }
        }

        if (null != appPic) {
            if (appPic.exists() || appPic.mkdirs()) {
                APP_PIC_PATH = appPic.getPath();
                // The overlay file path is derived from the picture folder, for example
                // ".../Pictures/overlay.png", so it is set only once that folder is ready.
                OVERLAY_PATH = APP_PIC_PATH + File.separator + "overlay.png";
            }
        }
        if (null != appDoc) {
            if (appDoc.exists() || appDoc.mkdirs()) {
                APP_DOC_PATH = appDoc.getPath();
            }
        }
        if (null != gwADLogDir) {
            if (gwADLogDir.exists() || gwADLogDir.mkdirs()) {
                GW_AD_LOG_PATH = gwADLogDir.getPath();
            }
        }
        // The data dir is internal storage, so no null check is made, unlike the external folders.
        if (kvDirect.exists() || kvDirect.mkdirs()) {
            APP_KEY_VALUE_PATH = kvDirect.getAbsolutePath();
        }
        if (gP2pSaveInfoPath.exists() || gP2pSaveInfoPath.mkdirs()) {
            G_P2P_SAVE_INFO_PATH = gP2pSaveInfoPath.getAbsolutePath();
        }
        if (null != gwPlayerCacheDir) {
            if(gwPlayerCacheDir.exists() || gwPlayerCacheDir.mkdirs()){
                IOT_DEBUG_PATH = gwPlayerCacheDir.getAbsolutePath();
            }
        }
        RaltaraLogUtils.i(TAG, "APP_VIDEO_PATH:" + APP_VIDEO_PATH + ",APP_PIC_PATH:" + APP_PIC_PATH + ",APP_DOC_PATH:" + APP_DOC_PATH + ";APP_KEY_VALUE_PATH:" + APP_KEY_VALUE_PATH + ";IOT_DEBUG_PATH:" + IOT_DEBUG_PATH);
    }

    /**
     * Available only means the field is non-empty; it does not check that the directory still
     * exists.
     */
    public static boolean isDocPathAvailable() {
        return !TextUtils.isEmpty(APP_DOC_PATH);
    }

    public static boolean isGwAdPathAvailable() {
        return !TextUtils.isEmpty(GW_AD_LOG_PATH);
    }

    public static boolean isPicPathAvailable() {
        return !TextUtils.isEmpty(APP_PIC_PATH);
    }

    public static boolean isVideoPathAvailable() {
        return !TextUtils.isEmpty(APP_VIDEO_PATH);
    }

}
