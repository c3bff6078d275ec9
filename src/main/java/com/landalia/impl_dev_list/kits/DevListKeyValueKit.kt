/*
 * Holds the key names used for device-list settings and, on first access, registers a key-value
 * store under its own file name and keeps the service for it.
 */
package com.landalia.impl_dev_list.kits

import android.app.Application
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

object DevListKeyValueKit {



    // 上次关闭智能哨兵消息提示时间
    const val   KEY_VALUE_LAST_CLOSE_DEV_LIST_NEW_SMART_GUARD_MSG_HINT_TIME =
        "key_close_smart_guard_msg_hint_time"

    const val KEY_MAIN_REFRESH_DEVICE_LIST_TIME = "key_main_refresh_device_list_time"

    //云服务引导是否显示
    const val SHOW_ClOUD_SERVICE_GUIDE = "show_cloud_service_guide1"

    const val KEY_VALUE_HOME_ALARM_DEVICE_ALARM_ID_HAVE_SHOW = "KEY_VALUE_HOME_ALARM_DEVICE_ALARM_ID_HAVE_SHOW"

    /**
     *  布防time弹窗
     */
    const val KEY_GUARD_PLAN_HINT = "guard_Plan_dialog_show_flag"

    private const val KEY_VALUE_FILE_NAE  = "gw_kv_dev_list"

    private const val KEY_VALUE_ENCODE_KEY  = "ENCODE_KEY_PLACEHOLDER"

    /**
     * Looked up once in init by file name; callers must handle null if the manager returns no
     * service.
     */
    val shellKeyValueService: IKeyValueService?

    init {
        // Runs on first use of the object, so AppEnv.APP and the storage path must already be
        // available by then.
        val context: Application = AppEnv.APP
        val configDataDir: String = StorageManager.getKeyValuePath()
        val config = KeyValueConfig(context, configDataDir, KEY_VALUE_FILE_NAE, null, 2)
        GwKeyValueManager.getInstance().addConfig(config)
        shellKeyValueService = GwKeyValueManager.getInstance().getService(KEY_VALUE_FILE_NAE)
    }
}
