package com.peldelia.iotplugin.auth.mode

import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback

/**
 * 插件功能模块
 *
 */
interface IPluginFunction {

    /**
     * 删除设备
     */
    fun delDevice(accessId: String, deviceId: String, callback: IPluginAIDLResultCallback)
}
