package com.peldelia.iotplugin.config

import android.content.Context
import com.peldelia.iotplugin.BasicCls

/**
 * A snapshot of the developer settings; the monitor reads the one taken at init or at the last
 * refresh.
 */
data class PluginConfig(val values: Map<String, Any?>) {

    companion object {
        private var monitorConfig: PluginConfig? = null

        @JvmStatic
        fun defaultConfig(context: Context): PluginConfig =
            PluginConfig(HashMap(DeviceSettingsSPUtils.getInstance().getAll(context)))

        @JvmStatic
        fun compare(before: PluginConfig?, current: PluginConfig?): Boolean = before == current

        @JvmStatic
        fun initConfig(context: Context) {
            monitorConfig = defaultConfig(context)
        }

        @JvmStatic
        fun refreshMonitorConfig() {
            monitorConfig = defaultConfig(BasicCls.getApplication())
        }

        @JvmStatic
        fun getMonitorConfig(): PluginConfig? = monitorConfig
    }
}
