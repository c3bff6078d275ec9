package com.peldelia.iotplugin.aidlservice.local

/**
 * Local-mode device data: whatever was put in localDevice, empty by default.
 */
class TestLocalDeviceInfo : DeviceInfoSupport {

    companion object {
        var localDevice = LocalDeviceEntity()
    }

    override fun getHmsCode(): String = localDevice.code

    override fun getGwAuthInfo(): String = localDevice.authInfo

    override fun getLocalDeviceInfo(): String = localDevice.deviceInfo
}
