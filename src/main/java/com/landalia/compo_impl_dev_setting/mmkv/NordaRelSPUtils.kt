/*
 * Stores per-device, per-version and per-user settings in a dedicated key-value file, which is
 * registered once when the lazily created shared instance is built. Each key is a fixed prefix,
 * sometimes followed by a suffix such as a device id, a version string or the logged-in user id,
 * so one setting keeps a separate value for each suffix. Every accessor goes through the single
 * service reference obtained at construction, and writes are dropped without error when that
 * reference is null.
 */
package com.landalia.compo_impl_dev_setting.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

/**
 * Thin wrapper over the "raltara" key-value file. Each getter returns its default (0L, "" or false)
 * when the service is null or the key is absent, so callers never receive null.
 */
class NordaRelSPUtils {

    /**
     * Assigned once in init from the manager and never reassigned, so a null here disables all
     * reads and writes for the object's lifetime.
     */
    private var mKVService: IKeyValueService? ;

    companion object {
        private const val KV_FILE_RALTARA = "raltara"
        private const val KEY_CHANGE_4G_NETWORK_OPERATOR = "change_4g_network_operator"
        private const val DEVICE_VERSION_UPDATE_INFO = "device_version_update_info"

        //上报云存储动检
        private const val KEY_OPEN_UPLOAD_CLOUD_DEFENCE = "open_upload_cloud_defence"

        //设置固件语言内容
        private const val KEY_SMART_VOICE_LANGUAGE = "smart_voice_language"

        //通用 更新下载信息
        private const val COMMON_DOWNLOAD_INFO = "COMMON_DOWNLOAD_INFO"

        /**
         * The lazy initializer runs at most once under a lock, so concurrent first callers share
         * one object and register the config only once through it.
         */
        @JvmStatic
        val instance: NordaRelSPUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NordaRelSPUtils()
        }
    }

    init {
        val keyValueConfig = KeyValueConfig(
            AppEnv.APP,
            StorageManager.getKeyValuePath(),
            KV_FILE_RALTARA
        );
        // The config has to be added before getService, because the service is looked up by the
        // same file name.
        GwKeyValueManager.getInstance().addConfig(keyValueConfig);
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_RALTARA);
    }

    fun save4GOperatorChangeTime(deviceId: String, time: Long) {
        // The prefix and device id are joined with no separator, so device "123" is stored under
        // "change_4g_network_operator123".
        mKVService?.writeData(KEY_CHANGE_4G_NETWORK_OPERATOR + deviceId, time);
    }

    fun get4GOperatorChangeTime(deviceId: String): Long {
        return mKVService?.getLong(KEY_CHANGE_4G_NETWORK_OPERATOR + deviceId, 0L) ?: 0L
    }

    fun setDeviceVersionInfo(version: String, versionInfo: String) {
        // Each version string gets its own entry, for example "device_version_update_info"
        // followed by the version.
        mKVService?.writeData(DEVICE_VERSION_UPDATE_INFO + version, versionInfo);
    }

    fun getDeviceVersionInfo(version: String): String {
        return mKVService?.getString(DEVICE_VERSION_UPDATE_INFO + version, "") ?: "";
    }

    fun setOpenDefenceRemind(needRemind: Boolean) {
        mKVService?.writeData(KEY_OPEN_UPLOAD_CLOUD_DEFENCE, needRemind);
    }

    fun getOpenDefenceRemind(): Boolean {
        return mKVService?.getBoolean(KEY_OPEN_UPLOAD_CLOUD_DEFENCE, false) ?: false;
    }

    fun saveSmartVoiceLanguage(language: String) {
        val accountApi: AccountSPApi? =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java);
        // If the account API or its user id is missing, the key becomes the bare prefix, and every
        // such case shares that one entry.
        var loginUserId: String = accountApi?.getUserId() ?: "";
        mKVService?.writeData(KEY_SMART_VOICE_LANGUAGE + loginUserId, language);
    }

    fun getSmartVoiceLanguage(): String {
        val accountApi: AccountSPApi? =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java);
        // Builds the key exactly as the save method does, so a read matches what was written for
        // the same logged-in user.
        var loginUserId: String = accountApi?.getUserId() ?: "";
        return mKVService?.getString(KEY_SMART_VOICE_LANGUAGE + loginUserId, "") ?: "";
    }

    fun getDownloadInfo(): String {
        // This is a single entry for the whole app, with no device or user suffix.
        return mKVService?.getString(COMMON_DOWNLOAD_INFO, "") ?: "";
    }

    fun setDownloadInfo(download: String) {
        mKVService?.writeData(COMMON_DOWNLOAD_INFO, download);
    }

}
