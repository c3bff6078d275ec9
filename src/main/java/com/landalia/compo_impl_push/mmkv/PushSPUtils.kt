/*
 * Stores push-related values in one key-value file, reached through a single lazily built shared
 * instance. Construction registers the file's config with GwKeyValueManager and then fetches its
 * service. Each getter and setter goes through that service with a fixed key, or a user-prefixed
 * key for the ignore-alarm time. Getters return a fixed default when nothing is stored.
 */
package com.landalia.compo_impl_push.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig
import kotlin.LazyThreadSafetyMode

class PushSPUtils {
    /**
     * Every accessor reaches storage through ?. on this field, so while it is null, writes are
     * skipped and reads return their defaults.
     */
    private var mKVService: IKeyValueService? = null

    /**
     * The config has to be added before getService is asked for the "raltara" file, so the lookup
     * only happens after that file is registered.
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

    companion object {
        private const val KV_FILE_RALTARA = "raltara" // kv文件名
        private const val KEY_IGNORE_ALARM_TIME = "ignore_alarm_time"
        private const val KEY_SAVE_PUSH_DATA_TIME = "key_save_push_data_time"

        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PushSPUtils()
        }

        /**
         * These keys carry no user prefix, so the notice window values are shared by all users of
         * this file.
         */
        object APP_NOTICE {
            const val SHOW_NOTICE = "show_notice" //是否显示弹窗
            const val NOTICE_CONTENT = "content"  //弹窗内容
            const val NOTICE_TYPE = "noticeType"
        }
    }


    fun setUploadPushDataTime(timestamp: String) {
        mKVService?.writeData(KEY_SAVE_PUSH_DATA_TIME, timestamp)
    }

    fun getUploadPushDataTime(): String {
        return mKVService?.getString(KEY_SAVE_PUSH_DATA_TIME, "") ?: ""
    }

    fun setIgnoreAlarmTime(userId: String, time: Long) {
        // The key is the user id with the suffix appended. For example, user id "42" gives
        // "42ignore_alarm_time", which keeps one value per user.
        mKVService?.writeData(userId + KEY_IGNORE_ALARM_TIME, time)
    }

    fun getIgnoreAlarmTime(userId: String): Long {
        return mKVService?.getLong(userId + KEY_IGNORE_ALARM_TIME, 0) ?: 0
    }

    fun setWindowNoticeContent(content: String) {
        mKVService?.writeData(APP_NOTICE.NOTICE_CONTENT, content)
    }

    fun getWindowNoticeContent(): String {
        return mKVService?.getString(APP_NOTICE.NOTICE_CONTENT, "") ?: ""
    }

    fun setWindowNoticeType(type: Int) {
        mKVService?.writeData(APP_NOTICE.NOTICE_TYPE, type)
    }

    fun getWindowNoticeType(): Int {
        return mKVService?.getInt(APP_NOTICE.NOTICE_TYPE, 0) ?: 0
    }

    fun setNoticeWindowState(show: Boolean) {
        mKVService?.writeData(APP_NOTICE.SHOW_NOTICE, show)
    }

    fun getNoticeWindowState(): Boolean {
        return mKVService?.getBoolean(APP_NOTICE.SHOW_NOTICE, false) ?: false
    }


}
