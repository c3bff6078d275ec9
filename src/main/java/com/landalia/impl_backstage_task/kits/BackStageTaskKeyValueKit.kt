/*
 * Builds the background-task key-value store once, when the object is first accessed: a config for
 * the app's key-value path is registered with the shared manager, then the service is looked up by
 * the same file name. The key constants name entries kept in that store.
 */
package com.landalia.impl_backstage_task.kits

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

object BackStageTaskKeyValueKit {
    private const val KEY_VALUE_FILE_NAE = "gw_kv_backstage_task"
    private const val KEY_VALUE_ENCODE_KEY = "KV_ENCODE_KEY_PLACEHOLDER"
    val keyValueService: IKeyValueService?
    init {
        val config = KeyValueConfig(
            AppEnv.APP,
            StorageManager.getKeyValuePath(),
            KEY_VALUE_FILE_NAE
        )
        GwKeyValueManager.getInstance().addConfig(config)
        // The lookup must follow addConfig, since both use the same file name; the field stays
        // nullable, so callers have to handle a missing service.
        keyValueService = GwKeyValueManager.getInstance().getService(KEY_VALUE_FILE_NAE);
    }

    const val KEY_LAST_REQUEST_LOCATION_SERVICE_TIME = "key_last_refuse_location_service_time"
    const val KEY_LAST_AUTO_CHECK_APP_UPDATE = "last_auto_check_update_time"
}
