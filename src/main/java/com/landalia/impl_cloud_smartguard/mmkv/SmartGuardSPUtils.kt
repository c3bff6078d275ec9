/*
 * Keeps smart guard preferences and per-device state in the key-value store named "raltara",
 * reached through one shared instance. The constructor registers the store's config and then
 * fetches its service. Every getter and setter goes through that nullable service, so if it is
 * null, writes are dropped and reads return their defaults: empty string, false, the UNKNOWN
 * layout type or an empty list. Per-device and per-user values are kept apart by adding the device
 * id and/or the user id to a fixed key prefix. The hot-key list is stored as JSON and updated by
 * reading, changing and writing it back.
 */
package com.landalia.impl_cloud_smartguard.mmkv

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.impl_cloud_smartguard.entities.LayoutManagerType
import com.landalia.impl_cloud_smartguard.entities.LocalHotKey
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

class SmartGuardSPUtils {

    companion object {
        private const val TAG = "SmartGuardSPUtils"
        private const val KV_FILE_RALTARA = "raltara"

        private const val KEY_LAST_CLOUD_DEFENCE_DEVICEID = "last_cloud_defence_deviceid"
        private const val KEY_CLOSE_CLOUD_TIP = "smart_defence_close_cloud_tip"
        private const val KEY_LAST_LAYOUT_MANAGER = "key_last_layout_manager"
        private const val KEY_KEYBOARD_VIDEO_CLOUD_OUT_DAY = "key_keyboard_video_cloud_out_day"
        private const val KEY_PLAYER_LAST_MUTE_STATUS = "key_player_last_mute_status"
        private const val KEY_SHOW_IIS_SEARCH_GUIDE = "key_show_iis_search_guide"
        private const val KEY_GUARD_EVENT_SCROLL_GUIDE = "key_guard_event_scroll_guide"
        private const val KEY_IIS_GUIDE_WEB_URL = "key_iis_guide_web_url"
        private const val KEY_LOCAL_SEARCH_HOT_KEY = "key_local_search_hot_key"

        /**
         * Built on the first getInstance call; SYNCHRONIZED mode makes the init block run once
         * even when threads race on first access.
         */
        private val sInstance: SmartGuardSPUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SmartGuardSPUtils() }

        @JvmStatic
        fun getInstance() = sInstance

    }

    private var mKVService: IKeyValueService? = null

    /**
     * The config must be registered before getService asks for the same "raltara" name, so keep
     * these two calls in this order.
     */
    init {
        val config = KeyValueConfig(
            AppEnv.APP,
            StorageManager.getKeyValuePath(), KV_FILE_RALTARA, null
        )

        GwKeyValueManager.getInstance().addConfig(config)

        // 获取 raltara 实例
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_RALTARA)
    }

    fun setLastCloudDefenceDeviceID(deviceId: String) {
        mKVService?.writeData(KEY_LAST_CLOUD_DEFENCE_DEVICEID, deviceId)
    }

    fun getLastCloudDefenceDeviceID(): String {
        return mKVService?.getString(KEY_LAST_CLOUD_DEFENCE_DEVICEID, "") ?: ""
    }

    /**
     * The device id is appended with no separator, so device "A1" gives the key
     * "smart_defence_close_cloud_tipA1"; the timestamp is stored as the string given.
     */
    fun setCloseCloudTipTime(deviceId: String, timestamp: String) {
        mKVService?.writeData(KEY_CLOSE_CLOUD_TIP + deviceId, timestamp)
    }

    fun getCloseCloudTipTime(deviceId: String): String {
        return mKVService?.getString(KEY_CLOSE_CLOUD_TIP + deviceId, "") ?: ""
    }

    /**
     * 存入上次智能看护事件列表样式
     */
    fun setLastEventLayoutManagerType(deviceId: String, type: LayoutManagerType) {
        // A missing account API or user id leaves userId as "", so user "u1" and device "d9" give
        // "key_last_layout_manager_u1-d9", while no user gives "key_last_layout_manager_-d9". The
        // getter must build the same key.
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        mKVService?.writeData("${KEY_LAST_LAYOUT_MANAGER}_$userId-$deviceId", type.type)
    }

    /**
     * 取出上次智能看护事件列表样式
     */
    fun getLastEventLayoutManagerType(deviceId: String): Int {
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        // Both a missing entry and a missing service yield UNKNOWN's type, so callers should read
        // that value as "no saved layout".
        return mKVService?.getInt(
            "${KEY_LAST_LAYOUT_MANAGER}_$userId-$deviceId",
            LayoutManagerType.UNKNOWN.type
        ) ?: LayoutManagerType.UNKNOWN.type
    }

    /**
     * 按设备缓存云存储视频未开启的天数
     */
    fun setVideoCloudOutDay(deviceId: String, timestamp: String) {
        // The key is the prefix followed directly by the device id, the same pattern the getter
        // below reads.
        mKVService?.writeData("$KEY_KEYBOARD_VIDEO_CLOUD_OUT_DAY$deviceId", timestamp)
    }

    fun getVideoCloudOutDay(deviceId: String): String {
        return mKVService?.getString("$KEY_KEYBOARD_VIDEO_CLOUD_OUT_DAY$deviceId", "") ?: ""
    }

    /**
     * 保存播放页静音设置
     */
    fun setPlayerLastMuteStatus(mute: Boolean){
        mKVService?.writeData(KEY_PLAYER_LAST_MUTE_STATUS, mute)
    }
    /**
     * A value that was never saved reads as false.
     */
    fun getPlayerLastMuteStatus(): Boolean = mKVService?.getBoolean(KEY_PLAYER_LAST_MUTE_STATUS, false) ?: false

    /**
     * IIS 搜索引导展示状态，按用户区分
     */
    fun setShowIISSearchGuide(userId: String, show: Boolean) {
        // Unlike the layout and hot-key keys, the user id here comes from the caller, not from the
        // account API.
        mKVService?.writeData("${KEY_SHOW_IIS_SEARCH_GUIDE}_$userId", show)
    }
    fun getShowIISSearchGuide(userId: String): Boolean {
        return mKVService?.getBoolean("${KEY_SHOW_IIS_SEARCH_GUIDE}_$userId", false) ?: false
    }
    /**
     * 智能看护事件列表加速滚动功能引导
     */
    fun setGuardEventScrollGuide(show: Boolean) {
        mKVService?.writeData(KEY_GUARD_EVENT_SCROLL_GUIDE, show)
    }
    fun getGuardEventScrollGuide() = mKVService?.getBoolean(KEY_GUARD_EVENT_SCROLL_GUIDE, false) ?: false

    fun setIISGuideWebUrl(url: String) {
        mKVService?.writeData(KEY_IIS_GUIDE_WEB_URL, url)
    }
    fun getIISGuideWebUrl() = mKVService?.getString(KEY_IIS_GUIDE_WEB_URL, "") ?: ""

    /**
     * 添加本地缓存的热词
     */
    fun addLocalSearchHotKey(deviceId: String, hotKey: String) {
        // getLocalSearchHotKey looks up the user id again on its own, so the read and the write
        // only use the same key if both calls resolve the same user.
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val localList = getLocalSearchHotKey(deviceId)
        // A duplicate skips the write entirely, so an existing entry keeps its position rather
        // than moving to the front. New entries go to index 0, giving newest-first order, and the
        // list is not capped here.
        if (!localList.contains(hotKey)) {
            localList.add(0, hotKey)
            RaltaraLogUtils.i(TAG, "addLocalSearchHotKey, hotKey: $hotKey, localSearchHotKey: $localList")
            // The whole list is wrapped in LocalHotKey and re-serialized, overwriting the stored
            // value; user "u1" and device "d2" give the key "key_local_search_hot_keyu1d2".
            mKVService?.writeData(KEY_LOCAL_SEARCH_HOT_KEY + userId + deviceId, GsonUtils.entity2Json(LocalHotKey(localList))) // 本地缓存的热词
        }
    }

    /**
     * 获取本地缓存的热词
     */
    fun getLocalSearchHotKey(deviceId: String): MutableList<String> {
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val key = mKVService?.getString(KEY_LOCAL_SEARCH_HOT_KEY + userId + deviceId, "") ?: ""
        // When parsing yields no entity or no list, a new empty ArrayList is returned, so callers
        // can always add to the result.
        return GsonUtils.jsonToEntity(key, LocalHotKey::class.java)?.hotKeyList ?: arrayListOf()
    }
}
