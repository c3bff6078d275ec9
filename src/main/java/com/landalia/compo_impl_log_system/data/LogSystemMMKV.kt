/*
 * Holds one persisted boolean flag for the log system in its own key-value file named log_system.
 * The file is registered and opened once, when the object is first accessed. The getter and setter
 * both go through the service obtained then.
 */
package com.landalia.compo_impl_log_system.data

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

/**
 * 日志系统KV管理
 *
 */
object LogSystemMMKV {

    private const val FILE_NAME = "log_system"

    private var mKVService: IKeyValueService? = null

    /**
     * Runs once, on first access to the object, so the config is added before any read or write.
     */
    init {
        val keyValueConfig = KeyValueConfig(
            AppEnv.APP,
            StorageManager.getKeyValuePath(),
            FILE_NAME
        )
        GwKeyValueManager.getInstance().addConfig(keyValueConfig)
        // The service may be null, and then the getter falls back to false and the setter writes
        // nothing.
        mKVService = GwKeyValueManager.getInstance().getService(FILE_NAME)
    }

    /** * * * * * * * * * * 字段定义 * * * * * * * * * */

    private const val AUTO_CRASH_IN_5S_FROM_APP_START = "autoCrashIn5sFromAppStart"

    /** * * * * * * * * * * 读写方法 * * * * * * * * * */

    /**
     * 读取APP启动5s后自动闪退标识
     */
    fun getAutoCrashIn5sFromAppStart(): Boolean {
        // Returns false when the key was never written or no service is available.
        return mKVService?.getBoolean(AUTO_CRASH_IN_5S_FROM_APP_START, false) ?: false
    }

    /**
     * 写入APP启动5s后自动闪退标识
     */
    fun setAutoCrashIn5sFromAppStart(open: Boolean) {
        mKVService?.writeData(AUTO_CRASH_IN_5S_FROM_APP_START, open)
    }

}
