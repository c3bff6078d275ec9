/*
 * Persists monitor-screen preferences in a key-value file named "monitor". These include
 * guide-shown flags, the laser reminder opt-out, camera layout choices and the order of function
 * items. The object builds one service on first access by registering a config and then looking it
 * up by the same file name. Every accessor goes through that nullable service, so writes are
 * skipped and reads fall back to false, an empty string or null when it is absent. Keys join a
 * fixed prefix with device or user ids, so each user or device keeps its own entry.
 */
package com.landalia.impl_monitor.utils

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

object MonitorKeyValueKit {
    //是否显示直播功能引导页
    private const val KEY_VALUE_VIDEO_LAND_GUIDE = "video_land_guide"

    //已不在提醒开启激光灯
    private const val KEY_NOT_MIND_OPEN_LASER = "key_not_mind_open_laser"

    //是否显示工作模式的引导页
    private const val KEY_VALUE_SAVE_POWER_WINDOW = "save_power_window"

    //单画面视频播放布局
    private const val KEY_VALUE_VIDEO_VIEW_TYPE = "video_view_type"

    //三分之一画面视频播放布局
    private const val KEY_VALUE_THREE_CAMERA_LAYOUT = "three_camera_layout"

    //四分之一画面视频播放布局
    private const val KEY_VALUE_FOUR_CAMERA_LAYOUT = "four_camera_layout"

    //最近一次的访客权限
    const val KEY_VALUE_VISITOR_LAST_PERMISSION = "visitor_last_permission"

    //直播功能的排列序
    private const val KEY_VALUE_FUNCTION_ITEMS = "key_value_function_items"

    private const val FILE_MONITOR = "monitor"

    /**
     * addConfig must run before getService so the lookup can find the "monitor" file; the property
     * is nullable, so every caller reaches it through ?..
     */
    val monitorKeyValueService: IKeyValueService? =
        KeyValueConfig(AppEnv.APP, StorageManager.getKeyValuePath(), FILE_MONITOR).let {
            GwKeyValueManager.instance.addConfig(it)
            GwKeyValueManager.instance.getService(FILE_MONITOR)
        }

    //是否显示直播功能引导页===============================================================
    fun setMonitorLandGuideHaveShow(userId: String, value: Boolean) {
        // The key is the prefix with userId appended and no separator, e.g. "video_land_guide" +
        // "42" gives "video_land_guide42".
        monitorKeyValueService?.writeData(KEY_VALUE_VIDEO_LAND_GUIDE + userId, value)
    }

    fun haveShowMonitorLandGuide(userId: String): Boolean {
        // Returns false both when nothing is stored and when the service is null.
        return monitorKeyValueService?.getBoolean(KEY_VALUE_VIDEO_LAND_GUIDE + userId, false)
            ?: false
    }

    //是否显示工作模式的引导页===============================================================
    fun setMonitorWorkModeHaveShow(userId: String, value: Boolean) {
        monitorKeyValueService?.writeData(KEY_VALUE_SAVE_POWER_WINDOW + userId, value)
    }

    fun haveShowMonitorWorkModeGuide(userId: String): Boolean {
        return monitorKeyValueService?.getBoolean(KEY_VALUE_SAVE_POWER_WINDOW + userId, false)
            ?: false
    }

    //已不在提醒开启激光灯===============================================================
    fun setNotMindOpenLaser(value: Boolean) {
        monitorKeyValueService?.writeData(KEY_NOT_MIND_OPEN_LASER, value)
    }

    fun getNotMindOpenLaser(): Boolean {
        return monitorKeyValueService?.getBoolean(KEY_NOT_MIND_OPEN_LASER, false) ?: false
    }


    //三分之一画面视频播放布局===============================================================
    fun setMonitorLayoutCamList(deviceId: String, camIdList: String) {
        // The camera id list is stored as one opaque string; the three-camera and four-camera
        // layouts use separate prefixes, so a device keeps both.
        monitorKeyValueService?.writeData(KEY_VALUE_THREE_CAMERA_LAYOUT + deviceId, camIdList)
    }

    fun getMonitorLayoutCamList(deviceId: String): String? {
        return monitorKeyValueService?.getString(KEY_VALUE_THREE_CAMERA_LAYOUT + deviceId)
    }

    //四分之一画面视频播放布局===============================================================
    fun setMonitorFourLayoutCamList(deviceId: String, camIdList: String) {
        monitorKeyValueService?.writeData(KEY_VALUE_FOUR_CAMERA_LAYOUT + deviceId, camIdList)
    }

    fun getMonitorFourLayoutCamList(deviceId: String): String? {
        return monitorKeyValueService?.getString(KEY_VALUE_FOUR_CAMERA_LAYOUT + deviceId)
    }

    //单画面视频播放布局===============================================================
    fun setMonitorTopCamId(deviceId: String, camId: Int) {
        // Shares the "video_view_type" prefix with setVideoType, but this key appends deviceId
        // while setVideoType uses the bare prefix.
        monitorKeyValueService?.writeData(KEY_VALUE_VIDEO_VIEW_TYPE + deviceId, camId)
    }

    fun getMonitorTopCamId(deviceId: String): Int? {
        // No default is passed here, and the result is null when the service is null.
        return monitorKeyValueService?.getInt(KEY_VALUE_VIDEO_VIEW_TYPE + deviceId)
    }

    //直播功能的排列序===============================================================
    fun saveFunctionItems(deviceId: String, userId: String, itemsJson: String) {
        // deviceId and userId are joined directly, e.g. prefix + "d1" + "u2" gives
        // "key_value_function_itemsd1u2".
        monitorKeyValueService?.writeData(KEY_VALUE_FUNCTION_ITEMS + deviceId + userId, itemsJson)
    }

    fun getFunctionItems(deviceId: String, userId: String): String {
        // Falls back to an empty string when nothing is stored or the service is null, so callers
        // never receive null.
        return monitorKeyValueService?.getString(KEY_VALUE_FUNCTION_ITEMS + deviceId + userId, "")
            ?: ""
    }


    fun setVideoType(value: Int?) {
        // Written under the bare prefix, so this is one value shared across all devices.
        monitorKeyValueService?.writeData(KEY_VALUE_VIDEO_VIEW_TYPE, value)
    }

    fun getVideoType(): Int? {
        // Passes 0 as the default; the return type stays nullable because the service itself may
        // be null.
        return monitorKeyValueService?.getInt(KEY_VALUE_VIDEO_VIEW_TYPE, 0)
    }
}
