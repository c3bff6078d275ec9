/*
 * Keeps debug switches and tuning numbers in one named key-value store, reached through a single
 * lazily built instance. Construction registers the store's config with GwKeyValueManager and then
 * fetches its service, and every getter and setter goes through that one service reference. If the
 * fetch yields null, setters do nothing and getters return their defaults, so callers always get a
 * value. All keys share one string namespace, and two getter/setter pairs take keys chosen by the
 * caller.
 */
package com.landalia.impl_debug.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

/**
 * Debug switches and values kept in the "raltara" key-value file. Each getter has a fixed default
 * used when the key is unset.
 */
class DebugSPUtils {
    /**
     * The string values below are what is stored on disk. Renaming a constant is harmless, but
     * changing its text makes earlier saved values unreachable under the new key.
     */
    companion object {
        private const val KV_FILE_RALTARA = "raltara"
        private const val T_MONITOR_DEBUG = "t_monitor_debug"
        private const val T_MONITOR_VIDEO_DEBUG = "t_video_monitor_debug"
        /**
         * Serves twice in getLogFileCount: as the default for an unset key and as the fallback
         * when mKVService is null.
         */
        private const val DEFAULT_LOG_COUNT = 10;

        private const val NORMAL_CACHE_DURATION = "normal_cache_duration"
        private const val MAX_CACHE_DURATION = "max_cache_duration"
        private const val SAVE_LOG_FILE_COUNT = "save_log_file_count"

        private const val IOT_AV_DEBUG = "IOT_AV_DEBUG"
        private const val IOT_CLOUD_DEBUG = "IOT_CLOUD_DEBUG"
        private const val IOT_P2P_DEBUG = "IOT_P2P_DEBUG"
        private const val IOT_WEB_CONFIG = "IOT_WEB_CONFIG"

        private const val MJPEG_ENCODE_CONFIG = "mjpeg_encode_config"

        private const val IOT_WEB_DEBUG = "IOT_WEB_DEBUG"
        private const val PTZ_TIME = "PTZ_TIME"
        private const val LOG_LEVEL = "LOG_LEVEL"
        private const val LOG_SIZE = "LOG_SIZE"
        private const val SHAKE = "SHAKE"
        private const val HELP_CENTER = "HELP_CENTER"
        private const val AD_SDK = "AD_SDK"
        private const val V_PAAS_TREST_SERVER = "v_paas_trest_server"

        /**
         * 懒加载
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // SYNCHRONIZED makes the first access from any thread run the constructor, and so the
            // config registration, once for this shared instance.
            DebugSPUtils()
        }
    }


    /**
     * Assigned only in init. When it is null, every method below falls back through ?. and ?:.
     */
    private var mKVService: IKeyValueService? = null

    init {
        val keyValueConfig = KeyValueConfig(
            appContext = AppEnv.APP,
            fileSaveDirect = StorageManager.getKeyValuePath(),
            fileName = KV_FILE_RALTARA
        )
        // The config must be registered before getService looks it up by the same name. Otherwise
        // no service exists for "raltara" and mKVService stays null.
        GwKeyValueManager.instance.addConfig(keyValueConfig)
        mKVService = GwKeyValueManager.instance.getService(KV_FILE_RALTARA)
    }

    /**
     * Pairs with getTMonitorPlayerAudioDebug through T_MONITOR_DEBUG. Both sides must use the same
     * key for the switch to persist.
     */
    fun openTMonitorPlayerAudioDebug(open: Boolean) {
        mKVService?.writeData(T_MONITOR_DEBUG, open)
    }

    fun getTMonitorPlayerAudioDebug(): Boolean {
        return mKVService?.getBoolean(T_MONITOR_DEBUG, false) ?: false
    }

    fun openTMonitorPlayerVideoDebug(open: Boolean) {
        mKVService?.writeData(T_MONITOR_VIDEO_DEBUG, open)
    }

    fun getTMonitorPlayerVideoDebug(): Boolean {
        return mKVService?.getBoolean(T_MONITOR_VIDEO_DEBUG, false) ?: false
    }

    fun getNormalCacheDuration(): Int {
        // The default 800 appears twice: once for an unset key and once for a missing service.
        // Change both together or the two cases will disagree.
        return mKVService?.getInt(NORMAL_CACHE_DURATION, 800) ?: 800
    }

    fun saveNormalCacheDuration(duration: Int) {
        mKVService?.writeData(NORMAL_CACHE_DURATION, duration)
    }

    fun getMaxCacheDuration(): Int {
        // Same two-default pattern with 2000. Nothing here checks that the max stays at or above
        // the normal duration.
        return mKVService?.getInt(MAX_CACHE_DURATION, 2000) ?: 2000
    }

    fun saveMaxCacheDuration(duration: Int) {
        mKVService?.writeData(MAX_CACHE_DURATION, duration)
    }

    fun getLogFileCount(): Int {
        return mKVService?.getInt(SAVE_LOG_FILE_COUNT, DEFAULT_LOG_COUNT) ?: DEFAULT_LOG_COUNT
    }

    fun saveLogFileCount(count: Int) {
        mKVService?.writeData(SAVE_LOG_FILE_COUNT, count)
    }

    fun getIotAvDebug(): Boolean {
        return mKVService?.getBoolean(IOT_AV_DEBUG, false) ?: false
    }

    fun setIotAvDebug(isDebug: Boolean) {
        mKVService?.writeData(IOT_AV_DEBUG, isDebug)
    }

    fun getIotCloudDebug(): Boolean {
        return mKVService?.getBoolean(IOT_CLOUD_DEBUG, false) ?: false
    }

    fun setIotCloudDebug(isDebug: Boolean) {
        mKVService?.writeData(IOT_CLOUD_DEBUG, isDebug)
    }

    fun getIotP2PDebug(): Boolean {
        return mKVService?.getBoolean(IOT_P2P_DEBUG, false) ?: false
    }

    fun setIotP2PDebug(isDebug: Boolean) {
        mKVService?.writeData(IOT_P2P_DEBUG, isDebug)
    }

    fun getIotWebConfig(): String {
        // A stored "" and an unset key both return "", so callers cannot tell them apart.
        return mKVService?.getString(IOT_WEB_CONFIG, "") ?: ""
    }

    fun setIotWebConfig(config: String) {
        mKVService?.writeData(IOT_WEB_CONFIG, config)
    }

    /**
     * The caller picks the key, and it shares the "raltara" file with the fixed keys above. A key
     * equal to one of them, such as "SHAKE", reads that same setting.
     */
    fun getIotWebConfigMap(key: String): Boolean {
        return mKVService?.getBoolean(key, false) ?: false
    }

    /**
     * Stores a Boolean under whatever key is passed. It is the write side for getIotWebConfigMap.
     */
    fun setIotWebConfigMap(key: String, value: Boolean) {
        mKVService?.writeData(key, value)
    }

    fun getMjpegEncodeConfig(): Boolean {
        return mKVService?.getBoolean(MJPEG_ENCODE_CONFIG, false) ?: false
    }

    fun saveMjpegEncodeConfig(open: Boolean) {
        mKVService?.writeData(MJPEG_ENCODE_CONFIG, open)
    }

    fun getIotWebDebug(): Boolean {
        return mKVService?.getBoolean(IOT_WEB_DEBUG, false) ?: false
    }

    fun setIotWebDebug(isDebug: Boolean) {
        mKVService?.writeData(IOT_WEB_DEBUG, isDebug)
    }

    fun getPtzTime(): Long {
        // The store default is the Int literal 100 widened to Long, and the null-service fallback
        // is 100L. Both give the same value.
        return mKVService?.getLong(PTZ_TIME, 100) ?: 100L
    }

    fun setPtzTime(time: Long) {
        mKVService?.writeData(PTZ_TIME, time)
    }

    //日志级别
    fun getLogLevel(): String {
        // "" means unset. Any parsing of the level into a real setting happens in the caller.
        return mKVService?.getString(LOG_LEVEL, "") ?: ""
    }

    fun setLogLevel(level: String) {
        mKVService?.writeData(LOG_LEVEL, level)
    }

    //获取日志大小
    fun getLogSize(): String {
        // The size is kept as a String, not a number, so callers must parse it themselves.
        return mKVService?.getString(LOG_SIZE, "") ?: ""
    }

    fun setLogSize(size: String) {
        mKVService?.writeData(LOG_SIZE, size)
    }

    fun getEnableShakeInSp(): Boolean {
        return mKVService?.getBoolean(SHAKE, false) ?: false
    }

    fun setEnableShakeInSp(enable: Boolean) {
        mKVService?.writeData(SHAKE, enable)
    }

    /**
     * Like getIotWebConfigMap, the caller supplies the key. Reading a name that was stored as a
     * non-String type goes through getString on that same key.
     */
    fun getDeveloperInfo(name: String): String {
        return mKVService?.getString(name, "") ?: ""
    }

    /**
     * The progress text is stored as the value under name, and getDeveloperInfo reads it back.
     */
    fun setDeveloperInfo(name: String, progress: String) {
        mKVService?.writeData(name, progress)
    }

    /**
     * Defaults to false, so the normal server is used until the switch is written.
     */
    fun getHelperCenterUseTestServer(): Boolean {
        return mKVService?.getBoolean(
            HELP_CENTER, false
        ) ?: false
    }

    fun setHelperCenterUseTestServer(isTest: Boolean) {
        mKVService?.writeData(
            HELP_CENTER, isTest
        )
    }

    fun getAdSdkEnv(): Boolean {
        return mKVService?.getBoolean(
            AD_SDK, false
        ) ?: false
    }

    fun setAdSdkEnv(isTest: Boolean) {
        mKVService?.writeData(
            AD_SDK, isTest
        )
    }

    /**
     * The getter and setVPaasTestServer have different names but share the V_PAAS_TREST_SERVER
     * key, so they read and write one flag.
     */
    fun getVPaasServer(): Boolean {
        return mKVService?.getBoolean(
            V_PAAS_TREST_SERVER, false
        ) ?: false
    }

    fun setVPaasTestServer(isTest: Boolean) {
        mKVService?.writeData(
            V_PAAS_TREST_SERVER, isTest
        )
    }

}
