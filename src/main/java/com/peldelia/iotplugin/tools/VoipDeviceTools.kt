/*
 * Holds string keys for cached VoIP device info, start parameters and device names.
 */
package com.peldelia.iotplugin.tools

object VoipDeviceTools {

    private const val TAG = "VoipDeviceTools"

    //缓存VoipDevice
    const val VOIP_DEVICE_INFO: String = "VOIP_DEVICE_INFO"

    const val PARAM = "startParam"

    const val DEVICE_NAME = "deviceName"

}
