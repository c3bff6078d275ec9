/*
 * Opens the message center's key-value file once, on first use of the object. It stores the
 * power-saving alarm per user under a fixed prefix plus the user id. Each accessor does nothing or
 * returns null when the service could not be obtained.
 */
package com.fenrano.impl_msg_center.utils

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

object MsgCenterKeyValueKit {

    private const val KEY_VALUE_FILE_NAME = "gw_kv_msg_center"

    private const val KEY_SAVE_POWER_MODE_MSG = "key_value_save_power_mode_msg"

    val msgCenterKeyValueService: IKeyValueService?

    init {
        val keyValueConfig = KeyValueConfig(AppEnv.APP, StorageManager.getKeyValuePath(), KEY_VALUE_FILE_NAME)
        GwKeyValueManager.getInstance().addConfig(keyValueConfig)
        msgCenterKeyValueService = GwKeyValueManager.getInstance().getService(KEY_VALUE_FILE_NAME)
    }

    fun setSavePowerModeMsg(userId: String, msg: String) {
        // The key is the prefix plus the user id, e.g. user 42 maps to
        // key_value_save_power_mode_msg42.
        msgCenterKeyValueService?.writeData(KEY_SAVE_POWER_MODE_MSG + userId, msg)
    }

    fun getSavePowerModeMsg(userId: String): String? {
        return msgCenterKeyValueService?.getString(KEY_SAVE_POWER_MODE_MSG + userId, null)
    }
}
