/*
 * Hands out one plugin per PluginType. The entry is stored on first request and reused afterwards;
 * only PLUGIN_PT is supported.
 */
package com.gw.component_plugin_service.plugin

import com.gw.lib_plugin_service.constant.PluginType
import com.raltara.loglibs.RaltaraLogUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PluginFactory @Inject constructor() {
    companion object {
        private const val TAG = "PluginFactory"
    }

    @Inject
    lateinit var ptPlugin: PTPlugin

    /**
     * Caches plugins by type; entries are only added, never removed.
     */
    private val mPluginMap = hashMapOf<PluginType, IPlugin>()

    fun getPlugin(pluginType: PluginType): IPlugin {
        if (mPluginMap.containsKey(pluginType)) {
            return mPluginMap[pluginType]!!
        }

        return when (pluginType) {
            PluginType.PLUGIN_PT -> {
                mPluginMap[pluginType] = ptPlugin
                return ptPlugin
            }
            else -> {
                // Any other type is logged and rejected with an IllegalArgumentException.
                RaltaraLogUtils.e(TAG, "unknown pluginType")
                throw IllegalArgumentException("unknown pluginType")
            }
        }
    }
}
