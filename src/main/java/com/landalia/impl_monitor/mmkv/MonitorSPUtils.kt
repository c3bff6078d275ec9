/*
 * Persists per-device and per-user monitor settings, guide flags and cached capability results in
 * one key-value store that is opened at construction and shared through the lazy singleton
 * instance. Most methods build a key by appending a device id, user id, date or resolution to a
 * constant prefix, then read or write a primitive with a fixed default. JSON-backed entries
 * (multi-device lists, AI definition data, the daily IES list) go through Gson or GsonKit, and
 * most of their readers turn a parse failure into null or an empty value. sdkSupportAIDefinition
 * adds a mutex so that concurrent callers do not repeat the capability test and its write.
 */
package com.landalia.impl_monitor.mmkv

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.entity.FourGPlayState
import com.landalia.api_monitor.entity.SupportAIDefinition
import com.landalia.api_monitor.entity.SupportInfo
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.impl_monitor.ai_model.DownloadInfoEntity
import com.landalia.impl_monitor.entity.IesSupportListBean
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Wraps one key-value file named "raltara". Every getter returns its own default when the service is
 * missing, so reads never fail on it.
 */
class MonitorSPUtils {
    /**
     * Set once in init and never reassigned; if the manager hands back null, every accessor below
     * quietly does nothing or returns its default through the safe call.
     */
    private var mKVService: IKeyValueService? = null

    init {
        val config = KeyValueConfig(
            AppEnv.APP,
            StorageManager.getKeyValuePath(),
            KV_FILE_RALTARA
        )
        // The config naming the "raltara" file under the app's key-value path is registered before
        // the service lookup on the next line, which uses the same file name.
        GwKeyValueManager.getInstance().addConfig(config)
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_RALTARA)
    }

    fun setDeviceClarity(deviceId: String, clarity: Int) {
        mKVService?.writeData(MONITOR_DEFAULT_CLARITY + deviceId, clarity)
    }

    fun getDeviceClarity(deviceId: String): Int {
        // -1 means no clarity was saved for this device, and after cleanDeviceClarity removes the
        // key the getter reports -1 again.
        return mKVService?.getInt(MONITOR_DEFAULT_CLARITY + deviceId, -1) ?: -1
    }

    fun cleanDeviceClarity(deviceId: String) {
        mKVService?.remove(MONITOR_DEFAULT_CLARITY + deviceId)
    }

    /**
     * The key is the prefix followed directly by userId and then deviceId, with no separator, so
     * the mode is remembered per user and device pair. It defaults to VIEW_MODE_NORMAL (0).
     */
    fun getLastThreeViewMode(userId: String, deviceId: String) = mKVService?.getInt(
        KEY_THREE_CAM_POR_VIEW_MODE + userId + deviceId,
        ThreeCamViewMode.VIEW_MODE_NORMAL
    ) ?: ThreeCamViewMode.VIEW_MODE_NORMAL

    fun saveLastThreeViewMode(userId: String, deviceId: String, viewMode: Int) {
        mKVService?.writeData(KEY_THREE_CAM_POR_VIEW_MODE + userId + deviceId, viewMode)
    }

    fun getIsSupportVirtualCamera(deviceId: String): Boolean {
        return mKVService?.getBoolean(
            KEY_SUPPORT_VIRTUAL_CAMERA + deviceId,
            false
        ) ?: false
    }

    fun setIsSupportVirtualCamera(deviceId: String, isSupport: Boolean) {
        mKVService?.writeData(KEY_SUPPORT_VIRTUAL_CAMERA + deviceId, isSupport)
    }

    fun setMonitorAIDefaultEnable(deviceId: String, opened: Boolean) {
        mKVService?.writeData(MONITOR_DEFAULT_AI_OPEN_STATUS + deviceId, opened)
    }

    fun getMonitorAIDefaultEnable(deviceId: String): Boolean {
        return mKVService?.getBoolean(MONITOR_DEFAULT_AI_OPEN_STATUS + deviceId, false) ?: false
    }

    fun setUploadImageCloudRemind(deviceId: String, isRemind: Boolean) {
        mKVService?.writeData(KEY_CLOSE_UPLOAD_IMAGE_CLOUD + deviceId, isRemind)
    }

    fun getUploadImageCloudRemind(deviceId: String): Boolean {
        return mKVService?.getBoolean(
            KEY_CLOSE_UPLOAD_IMAGE_CLOUD + deviceId,
            false
        ) ?: false
    }

    fun saveFourGPlayState(deviceId: String, state: Int) {
        mKVService?.writeData(KEY_FOUR_G_PLAY_STATE + deviceId, state)
    }

    /**
     * The default is FourGPlayState.Open.state, so a device with no saved choice is treated as
     * open.
     */
    fun getFourGPlayState(deviceId: String): Int {
        return mKVService?.getInt(
            KEY_FOUR_G_PLAY_STATE + deviceId,
            FourGPlayState.Open.state
        ) ?: FourGPlayState.Open.state
    }

    fun saveFourGDefinitionState(deviceId: String, state: Int) {
        mKVService?.writeData(KEY_FOUR_G_DEFINITION_STATE + deviceId, state)
    }

    /**
     * This shares the Open default with getFourGPlayState even though it has its own key, so the
     * two states are stored and read independently.
     */
    fun getFourGDefinitionState(deviceId: String): Int {
        return mKVService?.getInt(
            KEY_FOUR_G_DEFINITION_STATE + deviceId,
            FourGPlayState.Open.state
        ) ?: FourGPlayState.Open.state
    }

    /**
     * Definition to play a 4G device's stream with, chosen from its data balance.
     */
    fun saveFourGDefinition(deviceId: String, definition: Int) {
        mKVService?.writeData(KEY_FOUR_G_DEFINITION + deviceId, definition)
    }

    /** -1 until a definition was saved. */
    fun getFourGDefinition(deviceId: String): Int {
        return mKVService?.getInt(KEY_FOUR_G_DEFINITION + deviceId, -1) ?: -1
    }

    fun saveFourGOpeningTime(deviceId: String, time: Int) {
        mKVService?.writeData(KEY_FOUR_G_OPENING_TIME + deviceId, time)
    }

    fun getFourGOpeningTime(deviceId: String): Int {
        // 0 is returned when no opening time was saved for the device.
        return mKVService?.getInt(KEY_FOUR_G_OPENING_TIME + deviceId, 0) ?: 0
    }

    fun setHasShowFourCamGuide(hasShow: Boolean) {
        mKVService?.writeData(HAS_SHOW_FOUR_CAM_GUIDE, hasShow)
    }

    fun getHasShowFourCamGuide(): Boolean {
        return mKVService?.getBoolean(HAS_SHOW_FOUR_CAM_GUIDE, false) ?: false
    }

    fun setMonitorNoviceGuide(hasShow: Boolean) {
        mKVService?.writeData(SHOW_MONITOR_NORMA_GUIDE, hasShow)
    }

    fun getMonitorNoviceGuide(): Boolean {
        return mKVService?.getBoolean(SHOW_MONITOR_NORMA_GUIDE, false) ?: false
    }

    fun setHasShowVideoPlayGuide(value: Boolean) {
        mKVService?.writeData(HAS_SHOW_VIDEO_PLAY_GUIDE, value)
    }

    fun getHasShowVideoPlayGuide(): Boolean {
        return mKVService?.getBoolean(HAS_SHOW_VIDEO_PLAY_GUIDE, false) ?: false
    }

    fun setDevMonitorVoiceState(deviceId: String, isOpen: Boolean) {
        mKVService?.writeData(MONITOR_VOICE + deviceId, isOpen)
    }

    fun getDevMonitorVoiceState(deviceId: String): Boolean {
        // The component mediator resolves the plugin API; the result is checked against null only
        // after inPrinodexApp() has been called on it.
        val api = GwCompoMediator.getInstance().getCompoApi(
            IPluginApi::class.java
        )
        // This is only the fallback for an unset key. It stays true unless the plugin reports not
        // inPrinodexApp, in which case liveSoundEnabled() decides, and a null answer there still
        // counts as true.
        var isOnlyForChina = true
        if (!api.inPrinodexApp() && api != null) {
            isOnlyForChina = api.liveSoundEnabled() ?: true
        }
        // A stored value for the device always wins over the computed default; if the store is
        // missing, the method returns true.
        return mKVService?.getBoolean(MONITOR_VOICE + deviceId, isOnlyForChina)
            ?: true
    }

    fun getHasShowTalkNotice(userId: String): Boolean {
        return mKVService?.getBoolean("$KEY_TALK_NOTICE_INFO$userId", false) ?: false
    }

    fun setHasShowTalkNotice(userId: String, flag: Boolean) {
        mKVService?.writeData("$KEY_TALK_NOTICE_INFO$userId", flag)
    }

    /**
     * Defaults to true, so the guide shows until saveClosePtzGuide writes false. No method here
     * writes true again.
     */
    fun canShowPtzGuide(userId: String): Boolean {
        return mKVService?.getBoolean("$KEY_PTZ_GUIDE$userId", true) ?: true
    }

    fun saveClosePtzGuide(userId: String) {
        mKVService?.writeData("$KEY_PTZ_GUIDE$userId", false)
    }

    /**
     * -1 means no PTZ camera was remembered for this user and device.
     */
    fun getlastPtzCamId(userId: String, deviceId: String) = mKVService?.getInt(
        "$KEY_LAST_PTZ_CAM_ID$userId$deviceId",
        -1
    ) ?: -1

    fun saveLastPtzCamId(userId: String, deviceId: String, camId: Int) {
        mKVService?.writeData("$KEY_LAST_PTZ_CAM_ID$userId$deviceId", camId)
    }

    /**
     * Preview and talk view mode of a multi-lens device for this user; 0 (one preview) when unset.
     */
    fun getPreviewAndTalkVStatus(userId: String, deviceId: String) = mKVService?.getInt(
        "$KEY_PREVIEW_AND_TALK_V_STATUS$userId$deviceId",
        0
    ) ?: 0

    fun setPreviewAndTalkVStatus(userId: String, deviceId: String, mode: Int) {
        mKVService?.writeData("$KEY_PREVIEW_AND_TALK_V_STATUS$userId$deviceId", mode)
    }

    /**
     * Unlike the three-camera mode, panorama defaults to VIEW_MODE_SPLIT (1).
     */
    fun getLastPanoramaMode(userId: String, deviceId: String) = mKVService?.getInt(
        KEY_PANORAMA_POR_VIEW_MODE + userId + deviceId, ThreeCamViewMode.VIEW_MODE_SPLIT
    ) ?: ThreeCamViewMode.VIEW_MODE_SPLIT

    fun saveLastPanoramaMode(userId: String, deviceId: String, mode: Int) {
        mKVService?.writeData(KEY_PANORAMA_POR_VIEW_MODE + userId + deviceId, mode)
    }

    fun <T> getMultiDevList(userId: String, cls: Class<T>): List<T> {
        // An unset key and an empty string saved by setMultiDevList both hit the isEmpty check and
        // give a new empty list.
        val multiListJson = mKVService?.getString(KEY_MULTI_DEV_LIST + userId, "") ?: ""
        if (TextUtils.isEmpty(multiListJson)) {
            return ArrayList<T>()
        }
        val multiList = ArrayList<T>()
        // There is no try/catch here, so a stored value that is not a JSON array propagates the
        // parser's exception to the caller.
        val jsonArray = JsonParser().parse(multiListJson).asJsonArray
        for (element in jsonArray) {
            // Each element is decoded on its own with cls because T is erased at runtime. For
            // example, a two-element array yields a list of two cls instances in stored order.
            multiList.add(
                Gson().fromJson(
                    element,
                    cls
                )
            )
        }
        return multiList
    }

    fun <T> setMultiDevList(userId: String, dataList: List<T>) {
        // An empty list is stored as "" rather than "[]", which getMultiDevList maps straight back
        // to an empty list.
        if (dataList.isEmpty()) {
            mKVService?.writeData(KEY_MULTI_DEV_LIST + userId, "")
        } else {
            mKVService?.writeData(KEY_MULTI_DEV_LIST + userId, Gson().toJson(dataList))
        }
    }

    fun getFreeWatchTime(deviceId: String, date: String): Int {
        // The key is prefix + date + deviceId, for example date "d1" and device "x" give
        // "key_free_time_d1x". The counter therefore restarts at 0 for each new date string.
        return mKVService?.getInt(KEY_FREE_TIME + date + deviceId, 0) ?: 0
    }

    fun setFreeWatchTime(deviceId: String, date: String, time: Int) {
        mKVService?.writeData(KEY_FREE_TIME + date + deviceId, time)
    }

    fun getShowPlaybackGuide(userId: String): Boolean {
        return mKVService?.getBoolean(
            "$KEY_GUIDE_TO_PLAYBACK$userId", false
        ) ?: false
    }

    fun saveHaveShowPlaybackGuide(userId: String) {
        mKVService?.writeData("$KEY_GUIDE_TO_PLAYBACK$userId", true)
    }

    fun getRecordSuccess(userId: String): Boolean {
        // Defaults to true, so a user with no recorded outcome is treated as successful.
        return mKVService?.getBoolean("$KEY_RECORD_SUCCESS$userId", true) ?: true
    }

    fun setRecordSuccess(userId: String, isSuccess: Boolean) {
        mKVService?.writeData("$KEY_RECORD_SUCCESS$userId", isSuccess)
    }

    fun getHasShowDoubleTapEnterFullScreen(): Boolean =
        mKVService?.getBoolean(KEY_SHOW_DOUBLE_TAP_ENTER_FULLSCREEN, false) ?: false

    fun setHasShowDoubleTapEnterFullScreen(value: Boolean) {
        mKVService?.writeData(KEY_SHOW_DOUBLE_TAP_ENTER_FULLSCREEN, value)
    }

    fun getHasShowDoubleTapExitFullScreen(): Boolean =
        mKVService?.getBoolean(KEY_SHOW_DOUBLE_TAP_EXIT_FULLSCREEN, false) ?: false

    fun setHasShowDoubleTapExitFullScreen(value: Boolean) {
        mKVService?.writeData(KEY_SHOW_DOUBLE_TAP_EXIT_FULLSCREEN, value)
    }

    fun setHasShowStoragePermission(hasShow: Boolean) {
        mKVService?.writeData(KEY_STORAGE_PERMISSION_SHOW, hasShow)
    }

    fun getHasShowStoragePermission(): Boolean {
        return mKVService?.getBoolean(KEY_STORAGE_PERMISSION_SHOW, false) ?: false
    }

    fun saveAIDefinitionDownloadInfo(version: String, info: DownloadInfoEntity) {
        // The entry is stored under the version-specific key, so each model version keeps its own
        // download info.
        val entityToJsonStr = GsonKit.entityToJsonStr(info)
        mKVService?.writeData(
            KEY_SAVE_AI_DEFINITION_DOWNLOAD_INFO.format(version),
            entityToJsonStr
        )
    }

    fun getAIDefinitionDownloadInfo(version: String): DownloadInfoEntity? {
        // An unset key yields "{}", which goes to the parser instead of returning null. Only a
        // missing store gives a null json here and therefore null.
        val json =
            mKVService?.getString(
                KEY_SAVE_AI_DEFINITION_DOWNLOAD_INFO.format(version),
                "{}"
            )
        if (TextUtils.isEmpty(json)) {
            return null
        }
        // Any parse exception is swallowed and reported as null.
        return try {
            GsonKit.jsonToEntity(
                json,
                DownloadInfoEntity::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    fun isFirstUseGesture(): Boolean {
        // Defaults to true until putIsFirstUseGesture(false) is stored.
        return mKVService?.getBoolean(IS_FIRST_USE_THREE_D_GESTURE, true) ?: true
    }

    fun putIsFirstUseGesture(isFirst: Boolean) {
        mKVService?.writeData(IS_FIRST_USE_THREE_D_GESTURE, isFirst)
    }

    fun hasReportAIDefinitionSlow(
        version: String,
        deviceId: String,
        width: Int,
        height: Int,
    ): Boolean {
        // The parts are concatenated without separators, for example version "1", device "d", 640
        // by 480 gives "1d640480". That string is hashed, formatted into the prefix template,
        // hashed again, and the decimal text of that second hash becomes the key.
        val keyString = version + deviceId + width + height
        val hash = KEY_REPORT_AI_DEFINITION_SLOW.format(keyString.hashCode().toString()).hashCode()
        val keyLong = hash.toString()
        return mKVService?.getBoolean(keyLong, false) ?: false
    }

    fun markReportAIDefinitionSlow(
        version: String,
        deviceId: String,
        width: Int,
        height: Int,
    ) {
        // The derivation here must stay identical to hasReportAIDefinitionSlow, or the mark
        // written here would never be read there.
        val keyString = version + deviceId + width + height
        val hash = KEY_REPORT_AI_DEFINITION_SLOW.format(keyString.hashCode().toString()).hashCode()
        val keyLong = hash.toString()
        mKVService?.writeData(keyLong, true)
    }

    fun getSupportAIDefinition(): SupportAIDefinition? {
        val json = mKVService?.getString(KEY_SUPPORT_AI_DEFINITION, "")
        // isNullOrEmpty covers both a missing store and an unset or cleared key, so each of them
        // reads as null.
        if (json.isNullOrEmpty()) return null
        return try {
            GsonKit.jsonToEntity(json, SupportAIDefinition::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun setSupportAIDefinition(value: SupportAIDefinition?) {
        // A null value writes "", which getSupportAIDefinition reads back as null.
        val json = value?.run { GsonKit.entityToJsonStr(this) } ?: ""
        mKVService?.writeData(KEY_SUPPORT_AI_DEFINITION, json)
    }

    fun getCacheIesSupportList(): IesSupportListBean? {
        // The key carries today's date in yyyy_MM_dd form, so the cache only hits on the same
        // calendar day it was written. Entries under earlier dates are never read again.
        val lastRequestTime = SimpleDateFormat("yyyy_MM_dd", Locale.CHINA)
            .format(Calendar.getInstance().getTime())
        val key = KEY_SUPPORT_IES_SUPPORT_LIST.format(lastRequestTime)
        val json = mKVService?.getString(key, null)
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(
                json,
                object : TypeToken<IesSupportListBean?>() {}.getType()
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The same day-based key is computed here, so a value written just before midnight is not
     * found by a read just after it.
     */
    fun setCacheIesSupportList(value: IesSupportListBean?) {
        val lastRequestTime = SimpleDateFormat(
            "yyyy_MM_dd",
            Locale.CHINA
        ).format(Calendar.getInstance().getTime())
        val key = KEY_SUPPORT_IES_SUPPORT_LIST.format(lastRequestTime)
        // Passing null removes today's entry instead of writing an empty string.
        if (value == null) {
            mKVService?.remove(key)
        } else {
            mKVService?.writeData(key, Gson().toJson(value))
        }
    }

    /**
     * This mutex belongs to the instance, so calls for all resolutions on the same object
     * serialize. Calls on separate MonitorSPUtils objects do not exclude each other.
     */
    private val testBlockMutex = Mutex()

    // Results are cached per resolution; testBlock runs at most once per version under the mutex.
    suspend fun sdkSupportAIDefinition(
        version: String,
        width: Int,
        height: Int,
        testBlock: suspend () -> Boolean,
    ): Boolean {
        // For example, 1920 by 1080 gives "key_sdk_support_ai_definition_1920_1080". Every
        // version's result for that resolution lives in one JSON map under this key.
        val key = KEY_SDK_SUPPORT_AI_DEFINITION.format(width, height)
        val entity = readSupportAIDefinition(key)
        RaltaraLogUtils.i(TAG, "sdkSupportAIDefinition. " +
            "version:\"$version\"," +
            "width:$width," +
            "height:$height," +
            "entity:$entity"
        )
        // This is the fast path without the lock. Once this version is recorded, the answer is
        // true if any recorded version for this resolution supported it, not only this one.
        if (entity.infos.containsKey(version)) return entity.infos.any { it.value.support }

        testBlockMutex.withLock {
            // The entry is re-read inside the lock because another coroutine may have finished the
            // test and written it while this one was waiting.
            val lockedEntity = readSupportAIDefinition(key)
            if (lockedEntity.infos.containsKey(version)) return lockedEntity.infos.any { it.value.support }
            val result = testBlock()
            val newInfo = SupportInfo(result, System.currentTimeMillis(), version)
            // Adding to the map keeps the earlier versions' results and adds or replaces this
            // version's entry with the new result and timestamp.
            val newInfos = lockedEntity.infos + (version to newInfo)
            val newEntity = lockedEntity.copy(infos = newInfos)
            val newJson = GsonKit.entityToJsonStr(newEntity)
            RaltaraLogUtils.i(TAG, "sdkSupportAIDefinition.newTest " +
                "version:$version," +
                "width:$width," +
                "height:$height," +
                "newTestResult:$result," +
                "newJson:$newJson"
            )
            mKVService?.writeData(key, newJson)
            // This mirrors the cached-path rule: the result is true if any earlier version
            // supported the resolution or the fresh test passed.
            return lockedEntity.infos.any { it.value.support } || result
        }
    }

    private fun readSupportAIDefinition(key: String): SupportAIDefinition {
        // A missing key gives null json. Gson returns null for it, which the elvis operator turns
        // into an empty map, and any parse error also falls back to an empty map.
        val json = mKVService?.getString(key, null)
        return try {
            Gson().fromJson<SupportAIDefinition?>(
                json,
                object : TypeToken<SupportAIDefinition?>() {}.getType()
            ) ?: SupportAIDefinition(mapOf())
        } catch (e: Exception) {
            SupportAIDefinition(mapOf())
        }
    }

    /**
     * 0 and 1 are the two view modes used as defaults above: the three-camera mode starts at
     * NORMAL and panorama starts at SPLIT.
     */
    object ThreeCamViewMode {
        const val VIEW_MODE_NORMAL = 0
        const val VIEW_MODE_SPLIT = 1
    }

    companion object {
        /**
         * The lazy initializer is synchronized, so concurrent first callers share a single
         * instance. JvmStatic exposes it as a static getter for Java callers.
         */
        @JvmStatic
        val instance: MonitorSPUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MonitorSPUtils()
        }

        /**
         * Per-device and per-user prefixes are concatenated with ids, while constants with %s or
         * %d are templates that String.format fills in.
         */
        private const val MONITOR_DEFAULT_CLARITY = "monitor_default_clarity"
        private const val KEY_SUPPORT_VIRTUAL_CAMERA = "key_support_virtual_camera"
        private const val KEY_CLOSE_UPLOAD_IMAGE_CLOUD = "close_upload_image_cloud"
        private const val KEY_THREE_CAM_POR_VIEW_MODE = "key_three_cam_por_view_mode"
        private const val MONITOR_DEFAULT_AI_OPEN_STATUS =
            "monitor_default_clarity_ai_open_status"
        private const val KEY_FOUR_G_PLAY_STATE = "key_four_g_play_state"
        private const val KEY_FOUR_G_DEFINITION_STATE = "key_four_g_definition_state"
        private const val KEY_FOUR_G_DEFINITION = "key_four_g_definition"
        private const val KEY_FOUR_G_OPENING_TIME = "key_four_g_opening_time"
        private const val HAS_SHOW_FOUR_CAM_GUIDE = "has_show_four_cam_guide"
        private const val HAS_SHOW_VIDEO_PLAY_GUIDE = "has_show_video_play_guide"
        private const val MONITOR_VOICE = "monitor_voice"
        private const val KEY_TALK_NOTICE_INFO = "key_talk_notice_info"
        private const val KEY_PTZ_GUIDE = "KEY_PTZ_GUIDE"
        private const val KEY_LAST_PTZ_CAM_ID = "key_last_ptz_cam_id"
        private const val KEY_PREVIEW_AND_TALK_V_STATUS = "key_preview_and_talk_v_status"
        private const val KEY_PANORAMA_POR_VIEW_MODE = "key_panorama_por_view_mode"
        private const val KEY_MULTI_DEV_LIST = "multiList"
        private const val KEY_FREE_TIME = "key_free_time_"
        private const val KEY_GUIDE_TO_PLAYBACK = "key_guide_to_playback"
        private const val KEY_RECORD_SUCCESS = "key_record_success"
        private const val TAG = "MonitorSPUtils"
        private const val KV_FILE_RALTARA = "raltara"
        private const val KEY_SHOW_DOUBLE_TAP_ENTER_FULLSCREEN =
            "key_show_double_tap_enter_fullscreen"
        private const val KEY_SHOW_DOUBLE_TAP_EXIT_FULLSCREEN =
            "key_show_double_tap_exit_fullscreen"
        private const val KEY_STORAGE_PERMISSION_SHOW = "key_storage_permission_show"
        private const val IS_FIRST_USE_THREE_D_GESTURE = "is_first_use_3_d_gesture"
        private const val KEY_SAVE_AI_DEFINITION_DOWNLOAD_INFO =
            "key_save_ai_definition_download_info_%s"
        private const val KEY_REPORT_AI_DEFINITION_SLOW = "KEY_REPORT_AI_DEFINITION_SLOW_%s"
        private const val KEY_SUPPORT_AI_DEFINITION = "key_support_ai_definition"
        private const val KEY_SUPPORT_IES_SUPPORT_LIST = "KEY_SUPPORT_IES_SUPPORT_LIST_%s"
        private const val KEY_SDK_SUPPORT_AI_DEFINITION = "key_sdk_support_ai_definition_%d_%d"
        private const val SHOW_MONITOR_NORMA_GUIDE = "show_moniter_norma_guide"
    }
}
