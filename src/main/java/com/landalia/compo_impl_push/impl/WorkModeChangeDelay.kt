package com.landalia.compo_impl_push.impl

import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.prinodex.component_modules.api_plugin.IPluginApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PushApiImpl.readWorkModeAfterDelay(
    pluginApi: IPluginApi?,
    iotReadApi: IDevIotReadApi,
    deviceId: String,
    listener: WorkModeChangeListener
) {
    // 非 prinodex 应用延时读取，避免读取数据错误
    // Delay for non-Prinodex apps to avoid reading wrong data.
    if (pluginApi == null || !pluginApi.isPrinodexApp) {
        // Only non-Prinodex apps wait 1000 ms. Prinodex apps read at once.
        delay(1000L)
    }
    withContext(Dispatchers.Main) {
        readWorkModeChange(iotReadApi, deviceId, listener)
    }
}
