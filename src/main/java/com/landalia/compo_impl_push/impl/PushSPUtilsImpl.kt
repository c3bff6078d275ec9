/*
 * Stores push state in a key-value service named "push": whether push binding is done and the
 * Google token, each under a key with a version suffix. Ignore-alarm times are handed off to
 * PushSPUtils. The single instance registers the config in init before fetching the service, so
 * every accessor works through mKVService.
 */
package com.landalia.compo_impl_push.impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.compo_api_push.api.IPushSPUtilsApi
import com.landalia.compo_impl_push.mmkv.PushSPUtils
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig
import kotlin.LazyThreadSafetyMode

class PushSPUtilsImpl : IPushSPUtilsApi {

    /**
     * Stays null if the manager returns no service. In that case writes are dropped, and reads
     * return false or the empty string.
     */
    private var mKVService: IKeyValueService? = null

    init {
        // 注册 push 键值存储配置 （Register the push key-value config）
        val keyValuePath = StorageManager.getKeyValuePath()
        val config = KeyValueConfig(
            AppEnv.APP,
            keyValuePath,
            KV_FILE_PUSH,
            null,
            2
        )
        GwKeyValueManager.getInstance().addConfig(config)
        // 获取键值存储服务 （Get the key-value service）
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_PUSH)
    }

    companion object {
        private const val TAG = "PushSPUtilsImpl"

        private const val KV_FILE_PUSH = "push"
        /**
         * Version suffixes are appended to the base keys, e.g. "keyHasBind" + "3" gives
         * "keyHasBind3". Changing a suffix leaves values stored under the old key unread.
         */
        private const val GOOGLE_TOKEN_VERSION = "0"
        private const val BIND_VERSION = "3"
        private const val KEY_HAS_BIND = "keyHasBind"
        private const val KEY_GOOGLE_TOKEN = "google_token"

        /**
         * Synchronized lazy init means concurrent first calls to sInstance build one instance and
         * register the config once.
         */
        private val sInstanceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PushSPUtilsImpl()
        }
        val sInstance: PushSPUtilsImpl by sInstanceDelegate
    }


    override fun saveIsPushBind(hasBind: Boolean) {
        RaltaraLogUtils.i(TAG, "saveIsPushBind: hasBind = $hasBind")
        mKVService?.writeData(
            KEY_HAS_BIND + BIND_VERSION,
            hasBind
        )
    }

    override fun getIsPushBind(): Boolean {
        return mKVService?.getBoolean(KEY_HAS_BIND + BIND_VERSION, false) == true
    }

    override fun saveGoogleToken(token: String) {
        mKVService?.writeData(KEY_GOOGLE_TOKEN + GOOGLE_TOKEN_VERSION, token)
    }

    override fun getGoogleToken(): String = mKVService?.getString(KEY_GOOGLE_TOKEN + GOOGLE_TOKEN_VERSION, "") ?: ""

    override fun getIgnoreAlarmTimeByUserId(userId: String): Long {
        return PushSPUtils.instance.getIgnoreAlarmTime(userId)
    }
}
