/*
 * Stores per-device playback settings (gesture hints, voice state, last playback type and cloud
 * timestamps) in one key-value file through a lazily created singleton. The constructor registers
 * the file's config with GwKeyValueManager and then takes the service for that file name. Each
 * getter and setter goes through that service and falls back to false, 0 or an empty string when
 * it is null.
 */
package com.landalia.compo_impl_monitor_playback.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

/**
 * Per-device playback flags in the shared "raltara" key-value file; keys are a prefix plus deviceId
 * with no separator, e.g. "playback_voice" + "abc" gives "playback_voiceabc".
 */
class PlayBackSPUtils {
    companion object {
        const val KEY_TYPE_CLOUD = 0
        const val KEY_TYPE_LOCAL = 1
        private const val KV_FILE_RALTARA = "raltara"
        private const val PLAYBACK_VOICE = "playback_voice"
        private const val KEY_LAST_SCAN_PLAYBACK_TYPE = "last_scan_playback_type"
        private const val KEY_CLOUD_SERVICE_TIMEOUT_TIP = "key_cloud_service_timeout_tip"
        private const val KEY_CLOSE_OPEN_CLOUD_EVENT = "key_close_open_cloud_event"
        private const val KEY_PLAYBACK_CLOUD_GESTURE = "key_playback_cloud_gesture"
        private const val KEY_PLAYBACK_LOCAL_GESTURE = "key_playback_local_gesture"
        private const val KEY_SHOWED_BIND_DIALOG = "show_bind_dialog"

        /**
         * SYNCHRONIZED lazy initialisation runs the constructor, and so the config registration,
         * only once, even when several threads call getInstance first.
         */
        private val sInstance: PlayBackSPUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PlayBackSPUtils()
        }

        @JvmStatic
        fun getInstance() = sInstance
    }

    /**
     * Because this is nullable, each accessor uses safe calls: writes are skipped and reads return
     * their defaults when no service was obtained.
     */
    private var mKVService: IKeyValueService?

    init {
        val kvConfig = KeyValueConfig(
            AppEnv.APP,
            StorageManager.getKeyValuePath(),
            KV_FILE_RALTARA
        )
        // Registration comes before getService, and both use the same file name, so the lookup
        // refers to the config just added.
        GwKeyValueManager.instance.addConfig(kvConfig)
        mKVService = GwKeyValueManager.instance.getService(KV_FILE_RALTARA)
    }


    fun setNeedShowGesture(deviceId: String, need: Boolean) {
        mKVService?.writeData(KEY_PLAYBACK_CLOUD_GESTURE + deviceId, need)
    }

    fun needShowGesture(deviceId: String): Boolean {
        return mKVService?.getBoolean(
            KEY_PLAYBACK_CLOUD_GESTURE + deviceId,
            false
        ) ?: false
    }

    fun setHasShowGestureGuide(deviceId: String, hasShow: Boolean) {
        mKVService?.writeData(KEY_PLAYBACK_LOCAL_GESTURE + deviceId, hasShow)
    }

    fun getHasShowGestureGuide(deviceId: String): Boolean {
        return mKVService?.getBoolean(
            KEY_PLAYBACK_LOCAL_GESTURE + deviceId,
            false
        ) ?: false
    }

    fun getPlayBackVoiceState(deviceId: String): Boolean {
        return mKVService?.getBoolean(
            PLAYBACK_VOICE + deviceId,
            false
        ) ?: false
    }

    fun setPlayBackVoiceState(deviceId: String, isClose: Boolean) {
        mKVService?.writeData(PLAYBACK_VOICE + deviceId, isClose)
    }

    fun setLastPlayBackType(deviceId: String, type: Int) {
        mKVService?.writeData(KEY_LAST_SCAN_PLAYBACK_TYPE + deviceId, type)
    }

    /**
     * An unset key returns KEY_TYPE_CLOUD, and a null service returns the literal 0, which equals
     * KEY_TYPE_CLOUD, so both cases read as cloud.
     */
    fun getLastPlayBackType(deviceId: String): Int {
        return mKVService?.getInt(
            KEY_LAST_SCAN_PLAYBACK_TYPE + deviceId,
            KEY_TYPE_CLOUD
        ) ?: 0
    }

    /**
     * The timestamp is kept as a String, so reading an unset key gives an empty string, not a
     * number.
     */
    fun setCloudEventTime(deviceId: String, timeStamp: String) {
        mKVService?.writeData(KEY_CLOSE_OPEN_CLOUD_EVENT + deviceId, timeStamp)
    }

    fun getCloudEventTime(deviceId: String): String {
        return mKVService?.getString(
            KEY_CLOSE_OPEN_CLOUD_EVENT + deviceId, ""
        ) ?: ""
    }

    fun setCloudSeverTipCloseTime(deviceId: String, type: Int, timeStamp: String) {
        // The key order differs from the other entries: deviceId, then type, then the suffix. For
        // example, "abc" with type 1 gives "abc1key_cloud_service_timeout_tip", so each type keeps
        // its own value.
        mKVService?.writeData(deviceId + type + KEY_CLOUD_SERVICE_TIMEOUT_TIP, timeStamp)
    }

    fun getCloudSeverTipCloseTime(
        deviceId: String,
        type: Int
    ): String {
        return mKVService?.getString(
            deviceId + type + KEY_CLOUD_SERVICE_TIMEOUT_TIP, ""
        ) ?: ""
    }


}
