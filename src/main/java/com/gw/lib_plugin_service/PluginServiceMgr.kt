/*
 * Holds process-wide references that link the host app and its plugins: one IPluginService per
 * PluginType, one IHostService and one device status listener. Each getter returns null until the
 * matching register or set call runs, and unregister clears all three.
 */
package com.gw.lib_plugin_service

import com.gw.lib_plugin_service.constant.PluginType
import com.gw.lib_plugin_service.host.IHostService
import com.raltara.loglibs.RaltaraLogUtils
import java.util.concurrent.ConcurrentHashMap

object PluginServiceMgr {
    private const val TAG = "PluginServiceMgr"

    private val mPluginServiceMap = ConcurrentHashMap<PluginType, IPluginService>()

    private var mHostService: IHostService? = null

    /**
     * 设备状态监听
     */
    private var mDeviceStatusListener: IPluginDeviceStatusListener? = null

    fun getDeviceStatusListener(): IPluginDeviceStatusListener? = mDeviceStatusListener

    fun getHostService(): IHostService? = mHostService

    fun getPluginService(pluginType: PluginType): IPluginService? = mPluginServiceMap[pluginType]

    fun registerHostService(hostService: IHostService) {
        RaltaraLogUtils.i(TAG, "registerHostService")
        // Unlike plugin services, a later host registration replaces the earlier one.
        mHostService = hostService
    }

    fun registerPluginService(pluginType: PluginType, pluginService: IPluginService) {
        RaltaraLogUtils.i(TAG, "registerPluginService pluginType:$pluginType")
        // The first service registered for a type is kept, and later ones for that type are
        // ignored until unregister clears the map.
        if (!mPluginServiceMap.containsKey(pluginType)) {
            mPluginServiceMap[pluginType] = pluginService
        }
    }

    fun setDeviceStatusListener(listener: IPluginDeviceStatusListener) {
        RaltaraLogUtils.i(TAG, "setDeviceStatusListener")
        mDeviceStatusListener = listener
    }

    fun unregister() {
        mPluginServiceMap.clear()
        mDeviceStatusListener = null
        mHostService = null
    }
}
