/*
 * Builds and manages per-user image paths for the monitor screen: thumbnails under
 * screenshot/tempHead, device snapshots under screenshot/deviceSnap, and preset-point snapshots in
 * a per-device presetPoint folder. Each path is segmented by the logged-in user id from getUserId.
 * The ensure* methods and getPresetSnapDir create directories, while the other path getters only
 * build strings, so callers must create the folder before writing to a returned path. It also
 * writes the watermark logo to disk and hands its path, the screen size and the logo's aspect
 * ratio to WaterMarkConfig to produce the overlay setting.
 */
package com.landalia.impl_monitor.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.file.SaveImageUtils;
import com.landalia.base_gw_utils.file.StorageManager;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.res_shared.R_2;
import com.landalia.t_saas.kits.IoTDeviceUtils;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import java.io.File;

public class MonitorScreenshotUtils {
    private static final String TAG = "MonitorScreenshotUtils";
    private static final String TEMP_PRESET_DIR_NAME = "presetPoint";

    /**
     * Both roots are computed once, at class load, from StorageManager.getPicPath(), so a later
     * change to that path is not picked up here.
     */
    private static final String TEMP_IMAGE_PATH = StorageManager.getPicPath() + java.io.File.separator + "screenshot" + java.io.File.separator + "tempHead";
    private static final String TEMP_DEVICE_SNAP_PATH = StorageManager.getPicPath() + java.io.File.separator + "screenshot" + java.io.File.separator + "deviceSnap";
    /**
     * 左上水印
     */
    private static final String OVERLAY_LEFT_TOP = "[wm];[in][wm]overlay=10:10[out]";
    /**
     * 右上水印
     */
    private static final String OVERLAY_RIGHT_TOP = "[wm];[in][wm]overlay=main_w-overlay_w-10:10[out]";
    /**
     * 左下水印
     */
    private static final String OVERLAY_LEFT_BOTTOM = "[wm];[in][wm]overlay=10:main_h-overlay_h-10[out]";
    /**
     * 右下水印
     */
    private static final String OVERLAY_RIGHT_BOTTOM = "[wm];[in][wm]overlay=main_w-overlay_w-10:main_h-overlay_h-10[out]";

    /**
     * Appended to the formatted timestamp in presetPath to form each preset snapshot name.
     */
    private static final String PRESET_NAME_SUFFIX = "_preset.jpg";

    public static void deleteWaterOverlayImg() {
        String path = StorageManager.getOverlayFilePath();
        File deleteFile = new File(path);
        // Deletion is attempted only when the file exists. Its boolean result is logged, not
        // returned to the caller.
        if (deleteFile.exists()) {
            boolean deleteResult = deleteFile.delete();

            RaltaraLogUtils.i(TAG, "deleteWaterOverlayImg: " + deleteFile.getAbsolutePath() + ",deleteResult: " + deleteResult);
        }
    }

    /**
     * 判断截图文件是否存在
     */
    public static boolean deviceSnapFileExist(String callId) {
        String filePath = getDeviceSnapPath(callId);
        File file = new File(filePath);
        return file.exists();
    }

    public static boolean ensureCreateDeviceSnapDir() {
        File file = new File(TEMP_DEVICE_SNAP_PATH + java.io.File.separator + getUserId());
        // Returns true when the per-user folder already exists or mkdirs created it; false means
        // it could not be created.
        return file.exists() || file.mkdirs();
    }

    /**
     * 保证缩略图文件夹已经被创建
     */
    public static boolean ensureCreateImageDir() {
        File file = new File(TEMP_IMAGE_PATH + java.io.File.separator + getUserId());
        return file.exists() || file.mkdirs();
    }

    public static String getDeviceSnapPath(String callId) {
        return TEMP_DEVICE_SNAP_PATH + java.io.File.separator + getUserId() + java.io.File.separator + callId + ".jpg";
    }

    public static String getImageDirPath() {
        return TEMP_IMAGE_PATH + java.io.File.separator + getUserId();
    }

    /**
     * 获取缩略图路径
     */
    public static String getImagePath(String callId) {
        return TEMP_IMAGE_PATH + java.io.File.separator + getUserId() + java.io.File.separator + callId + ".jpg";
    }

    /**
     * 获取预置点截图的文件目录
     */
    public static String getPresetSnapDir(String callId) {
        if (TextUtils.isEmpty(callId)) {
            RaltaraLogUtils.e(TAG, "deviceId is null");
            return null;
        }

        // Unlike the other paths, this one sits directly under the picture root, at
        // picPath/userId/callId/presetPoint, rather than under screenshot.
        String presetDir = StorageManager.getPicPath() + File.separator + getUserId() + File.separator +
                callId + File.separator + TEMP_PRESET_DIR_NAME;
        File file = new File(presetDir);
        if (file.exists()) {
            return file.getAbsolutePath();
        } else if (file.mkdirs()) {
            return file.getAbsolutePath();
        }
        // null covers both an empty callId and a failed mkdirs, so callers must null-check the
        // result.
        return null;
    }

    /**
     * Falls back to an empty string when the account component is not registered. This leaves an
     * empty folder segment in every path, e.g. tempHead//cam1.jpg.
     */
    private static String getUserId() {
        String userId = "";
        AccountSPApi iLoginApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        if (iLoginApi != null) {
            userId = iLoginApi.getUserId();
        }
        return userId;
    }

    public static String getWaterOverlayPath(boolean isLandscape, int screenWidth, int screenHeight, String callId) {

        IDevModelInfoApi iDevModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
        // A device that both reports watermark support and is an IoT device gets an empty string,
        // so no client-side overlay is built for it.
        if (iDevModelInfoApi != null &&
                iDevModelInfoApi.devSupportWaterMark(callId) &&
                IoTDeviceUtils.INSTANCE.isIoTDevice(callId)) {
            RaltaraLogUtils.i(TAG, "device support water mark");
            return "";
        }
        String waterImagePath = "";
        IPluginApi iPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
        // Non-Prinodex apps take the watermark file path from the plugin component, and the
        // Prinodex app uses the shared overlay file. A null path becomes the empty string.
        if (!iPluginApi.isPrinodexApp()) {

            String filePath = iPluginApi.getWaterMarkFilePath();
            waterImagePath = (filePath == null ? "" : filePath);
        } else {
            String filePath = StorageManager.getOverlayFilePath();
            waterImagePath = (filePath == null ? "" : filePath);
        }

        // The bundled water_logo drawable is written to the overlay file on every call. If that
        // write fails, the method returns empty and no overlay configuration is built.
        boolean saveResult = SaveImageUtils.saveOverlayImgToGallery(AppEnv.APP,
                R_2.drawable.water_logo, StorageManager.getOverlayFilePath());

        if (saveResult) {
            // The ratio is height over width, with 0.3 as the fallback when the drawable is
            // missing or has no intrinsic size. For example, a 200 by 60 logo gives 60 / 200 =
            // 0.3.
            float scaleWDividerH = 0.3f;
            Drawable drawable = ContextCompat.getDrawable(AppEnv.APP,
                    R_2.drawable.water_logo);
            if (drawable != null) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                if (width > 0 && height > 0) {
                    scaleWDividerH = height / (float) width;
                }
            }
            WaterMarkConfig wConfig = new WaterMarkConfig();
            return wConfig.toString(isLandscape, waterImagePath,
                    screenWidth, screenHeight, scaleWDividerH);
        } else return "";
    }

    /**
     * 判断缩略图文件是否存在
     *
     * @return true 存在 false 不存在
     */
    public static boolean imageFileExist(String callId) {
        String filePath = getImagePath(callId);
        File file = new File(filePath);
        return file.exists();
    }

    public static String presetPath(String deviceId) {
        // getPresetSnapDir runs twice here, and either call may create the folder. The file name
        // is the current time formatted by GwTimeUtils plus _preset.jpg. The method returns null
        // when the folder cannot be made or the id is empty.
        if (getPresetSnapDir(deviceId) != null) {
            return getPresetSnapDir(deviceId) + java.io.File.separator +
                    GwTimeUtils.ConvertTimeByLong3(System.currentTimeMillis()) + PRESET_NAME_SUFFIX;
        }
        return null;
    }

    /**
     * Same layout as getImagePath(callId), but it uses the caller's user id and skips the account
     * lookup.
     */
    public static String getImagePath(String userId, String callId) {
        return TEMP_IMAGE_PATH + java.io.File.separator + userId + java.io.File.separator + callId + ".jpg";
    }

}
