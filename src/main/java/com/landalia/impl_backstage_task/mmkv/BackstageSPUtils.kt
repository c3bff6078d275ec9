/*
 * Keeps the following in the "raltara" key-value file: firmware-check times, app-update markers
 * per device, firmware remind counts per device and version, and auto-check times per user. One
 * instance is reached through the lazily created, synchronized companion instance, whose
 * constructor registers the file config and obtains the service. Reads fall back to 0, 0L or false
 * when the service is null.
 */
package com.landalia.impl_backstage_task.mmkv

import android.text.TextUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

class BackstageSPUtils {

    private var mKVService: IKeyValueService? = null

    /**
     * This uses the shared "raltara" file, so these keys live alongside other users of that file.
     */
    init {
        val config = KeyValueConfig(
            AppEnv.APP,
            StorageManager.getKeyValuePath(),
            KV_FILE_RALTARA
        )
        GwKeyValueManager.getInstance().addConfig(config)
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_RALTARA)
    }

    fun setLastCheckFirmwareTime(lastTime: Long) {
        mKVService?.writeData(LAST_BACKGROUND_AUTO_CHECK_FIRMWARE_INFO_TIME, lastTime)
    }

    fun getLastCheckFirmwareTime(): Long {
        return mKVService?.getLong(LAST_BACKGROUND_AUTO_CHECK_FIRMWARE_INFO_TIME, 0) ?: 0
    }

    /**
     * Stores the current app VERSION_CODE rather than a boolean, keyed per device.
     */
    fun setIsNeedUpdateApp(deviceId: String) {
        mKVService?.writeData("${APP_IS_NEED_UPDATE}${deviceId}", AppEnv.VERSION_CODE)
    }

    fun getIsNeedUpdateApp(deviceId: String): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val isNeedUpdate = mKVService?.getInt("${APP_IS_NEED_UPDATE}${deviceId}", 0) ?: 0
        // True only if a version was stored and it is at least the current VERSION_CODE; e.g.
        // stored 120 with current 121 gives false, so a marker set before an app upgrade stops
        // applying.
        return if ((isNeedUpdate != 0) && (isNeedUpdate >= AppEnv.VERSION_CODE)) {
            true
        } else {
            false
        }
    }


    fun setFirmwareUpdateRemindTimes(deviceId: String, newVer: String, remindTimes: Int) {
        // The key is "deviceId:newVer", e.g. "A1:2.0", so each new firmware version starts from a
        // count of 0.
        mKVService?.writeData("$deviceId:$newVer", remindTimes)
    }

    fun getFirmwareUpdateRemindTimes(deviceId: String, newVer: String): Int {
        return mKVService?.getInt("$deviceId:$newVer", 0) ?: 0
    }


    fun setLastAutoCheckUpdateTime(userId: String, time: Long) {
        // The user id is a prefix here, unlike the suffix style of the other keys.
        mKVService?.writeData("$userId${LAST_AUTO_CHECK_UPDATE_TIME}", time)
    }

    fun getLastAutoCheckUpdateTime(userId: String): Long {
        return mKVService?.getLong("$userId${LAST_AUTO_CHECK_UPDATE_TIME}", 0L) ?: 0L
    }


    companion object {
        @JvmStatic
        val instance: BackstageSPUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BackstageSPUtils() }

        private const val KV_FILE_RALTARA = "raltara"

        private const val LAST_BACKGROUND_AUTO_CHECK_FIRMWARE_INFO_TIME =
            "last_background_check_device_info_time"

        private const val APP_IS_NEED_UPDATE = "app_is_need_update"

        private const val LAST_AUTO_CHECK_UPDATE_TIME = "last_auto_check_update_time"
    }
    

}
