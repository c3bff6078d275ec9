package com.prinodex.component_modules.api_plugin

/**
 * Pages the host opens for the plugin.
 */
interface IPagePlugin {
    /**
     * 打开4G卡充值页，card为所选的卡
     */
    fun open4GCardRechargePage(deviceId: String?, card: Any)
}
