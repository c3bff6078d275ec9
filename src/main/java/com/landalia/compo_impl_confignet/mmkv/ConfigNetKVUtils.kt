/*
 * Persists settings for the network-configuration flow in a single key-value file that the shared
 * instance opens when it is built. Every getter and setter goes through one service handle. If
 * that handle is null, reads return their defaults and writes are dropped. Several keys are built
 * at call time by adding an SSID, a device type, a user id or the current day to a fixed prefix,
 * so each of those values gets its own entry. Lists are stored as Gson JSON strings and decoded on
 * read.
 */
package com.landalia.compo_impl_confignet.mmkv

import com.google.gson.reflect.TypeToken
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.choosewifi_dialog.WifiInfoEntity
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_impl_confignet.entity.DevReadyType
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig
import java.lang.reflect.Type

/**
 * Des:kv 操作工具类
 */
class ConfigNetKVUtils {

    /**
     * Stays null if the manager returns no service for the file. Every method uses safe calls, so
     * the class then behaves as an empty store.
     */
    private var mKVService: IKeyValueService? = null

    /**
     * The config is registered before the service is requested, so getService can find the file by
     * the same name.
     */
    private fun init() {
        val config: KeyValueConfig = KeyValueConfig(AppEnv.APP, StorageManager.getKeyValuePath(), KV_FILE_RALTARA, null, 2)
        GwKeyValueManager.getInstance().addConfig(config)
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_RALTARA)
    }

    /**
     * 获取 apn config name。
     */
    fun getApnConfigName(): String {
        return mKVService?.getString(KEY_APN_CONFIG_NAME, "") ?: ""
    }

    /**
     * 获取自动连接设备信息。
     */
    fun getAutoConnectDev(): Boolean {
        // Defaults to true when nothing was saved or the service is missing, so auto-connect stays
        // on until saveAutoConnectDev(false) is called.
        return mKVService?.getBoolean(KEY_AUTO_CONNECT_DEV_WIFI_MORE_THAN_ANDROID_10, true)
            ?: true
    }

    /**
     * 获取配置过的 wifi 密码
     *
     * @param ssid String wifi 名称
     */
    fun getConfigWifiInfo(ssid: String): String {
        // The key is the prefix followed directly by the raw SSID, so "Home" reads WIFI_PWDHome.
        return mKVService?.getString(KEY_CONFIG_WIFI_INFO + ssid, "") ?: ""
    }

    /**
     * 获取配置成功过的 wifi 密码信息
     */
    fun getConfigWifiInfoSuccess(): MutableList<WifiInfoEntity> {
        var wifiInfo: String = mKVService?.getString(KEY_CONFIG_WIFI_INFO_SUCCESS, "") ?: ""
        // An empty string means nothing was saved. Both that case and a parse that yields null
        // return a new empty list, so callers never receive null.
        return if (wifiInfo.isNotEmpty()) {
            // The TypeToken keeps the generic element type, so Gson builds WifiInfoEntity objects.
            val type: Type = object : TypeToken<List<WifiInfoEntity>>() {}.type
            GsonKit.jsonToEntity(wifiInfo, type) ?: ArrayList()
        } else {
            ArrayList()
        }
    }

    /**
     * 设置 apn config name。
     *
     * @param name String apn config name
     */
    fun setApnConfigName(name: String) {
        mKVService?.writeData(KEY_APN_CONFIG_NAME, name)
    }

    /**
     * 设置自动连接设备信息。
     *
     * @param auto Boolean
     */
    fun saveAutoConnectDev(auto: Boolean) {
        mKVService?.writeData(KEY_AUTO_CONNECT_DEV_WIFI_MORE_THAN_ANDROID_10, auto)
    }

    /**
     * 设置配置过的 wifi 密码。
     *
     * @param ssid String wifi 名称
     * @param ssidPwd  String 密码
     */
    fun setConfigWifiInfo(ssid: String, ssidPwd: String) {
        mKVService?.writeData(KEY_CONFIG_WIFI_INFO + ssid, ssidPwd)
    }

    /**
     * 保存配置成功过的 wifi 密码。
     *
     * @param data List<WifiInfoEntity>
     */
    fun setConfigWifiInfoSuccess(data: List<WifiInfoEntity>) {
        // Replaces the whole stored list, so appending needs a read, an add and a write back.
        mKVService?.writeData(KEY_CONFIG_WIFI_INFO_SUCCESS, GsonKit.entityToJsonStr(data))
    }

    /**
     * 获取某个设备类型对于的充电方式。
     * @param deviceType Int
     * @return Int
     */
    fun getDevReadyChargeType(deviceType: Int): Int {
        // For deviceType 3 the key is key_dev_charge_type_3. A type with no saved value reads as
        // DevReadyType.PLUGGED.
        return mKVService?.getInt(KEY_DEV_CHARGE_TYPE + "_" + deviceType, DevReadyType.PLUGGED.type)
            ?: DevReadyType.PLUGGED.type
    }

    /**
     * 保存某个设备类型对于的充电方式。
     * @param deviceType Int
     * @param chargeType Int 充电方式。
     */
    fun saveDevReadyChargeType(deviceType: Int, chargeType: Int) {
        mKVService?.writeData(KEY_DEV_CHARGE_TYPE + "_" + deviceType, chargeType)
    }

    /**
     * 获取是否播放声音。
     */
    fun getIsPlaySound(): Boolean {
        return mKVService?.getBoolean(DEFAULT_PLAY_SOUND, false) ?: false
    }

    /**
     * 设置是否播放声音。
     */
    fun setIsPlaySound(isPlay: Boolean) {
        mKVService?.writeData(DEFAULT_PLAY_SOUND, isPlay)
    }

    /**
     *获取是否成功获取照片权限
     *
     * @return Boolean
     */
    fun getHasPermissionPhoto(): Boolean {
        return mKVService?.getBoolean(KEY_HAS_PERMISSION_PHOTO, false) ?: false
    }

    /**
     *保存是否成功获取照片权限
     *
     * @param hasPermission Boolean
     */
    fun saveHasPermissionPhoto(hasPermission: Boolean) {
        mKVService?.writeData(KEY_HAS_PERMISSION_PHOTO, hasPermission)
    }

    /**
     * 保存app本地添加过的设备名称
     *
     * @param userId String
     * @param listJson 设备名称列表
     */
    fun saveLocalAddDeviceName(userId:String, listJson: String) {
        mKVService?.writeData(KEY_LOCAL_ADD_DEVICE_NAME+userId, listJson)
    }

    /**
     * 获取app本地添加过的设备名称
     *
     * @param userId String
     * @return String
     */
    fun getLocalAddDeviceName(userId:String): String {
        return mKVService?.getString(KEY_LOCAL_ADD_DEVICE_NAME+userId, "")?:""
    }

    /**
     * 获取当天上传失败次数
     * @return Int
     */
    fun getUploadTimes():Int{
        // The count is scoped to the user and the day: prefix, user id and yyyy-MM-dd date joined
        // by underscores, so a new day starts at 0. With no user id the key becomes
        // key_config_failed_upload_log__ followed by the date.
        val tenantApi = GwCompoMediator.getInstance().getCompoApi(
            AccountSPApi::class.java
        )
        val uid: String = tenantApi?.getUserId() ?: ""
        val timeStr: String = GwTimeUtils.formatTime(System.currentTimeMillis(),"yyyy-MM-dd")
        return mKVService?.getInt(KEY_CONFIG_FAILED_UPLOAD_LOG+"_"+uid+"_"+timeStr,0)?:0
    }

    /**
     * 保存当天上传次数
     *
     * @param times Int
     */
    fun setDayUploadTimes(times:Int){
        // Must build exactly the same key as getUploadTimes. A write just before midnight and a
        // read just after use different keys.
        val tenantApi = GwCompoMediator.getInstance().getCompoApi(
            AccountSPApi::class.java
        )
        val uid: String = tenantApi?.getUserId() ?: ""
        val timeStr: String = GwTimeUtils.formatTime(System.currentTimeMillis(),"yyyy-MM-dd")
        mKVService?.writeData(KEY_CONFIG_FAILED_UPLOAD_LOG+"_"+uid+"_"+timeStr, times)
    }

    companion object {

        /**
         * kv 文件名及 key
         */
        private const val KV_FILE_RALTARA = "raltara"
        private const val KEY_CONFIG_WIFI_INFO = "WIFI_PWD"
        private const val KEY_CONFIG_WIFI_INFO_SUCCESS = "WIFI_PWD_SUCCESS"
        private const val KEY_APN_CONFIG_NAME = "key_apn_config_name"
        private const val KEY_AUTO_CONNECT_DEV_WIFI_MORE_THAN_ANDROID_10 = "key_auto_connect_dev_wifi_more_than_android_10"
        private const val KEY_DEV_CHARGE_TYPE = "key_dev_charge_type"
        private const val DEFAULT_PLAY_SOUND = "default_play_sound"
        private const val KEY_HAS_PERMISSION_PHOTO = "key_has_permission_photo"
        private const val KEY_LOCAL_ADD_DEVICE_NAME = "local_add_device_name"
        private const val KEY_CONFIG_FAILED_UPLOAD_LOG = "key_config_failed_upload_log"

        /**
         * Built on first access under a lock, so concurrent first callers get one shared object.
         */
        @JvmStatic
        val instance: ConfigNetKVUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ConfigNetKVUtils()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order. If this block sat above
     * the mKVService declaration, its null initializer would overwrite the service.
     */
    init {
        init()
    }
}
