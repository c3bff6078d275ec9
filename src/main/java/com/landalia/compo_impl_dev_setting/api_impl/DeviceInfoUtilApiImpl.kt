/*
 * Implements IDeviceInfoUtilApi by forwarding each per-device query to the DeviceInfoUtils
 * singleton and returning its result unchanged. The mount hooks only call the interface defaults.
 */
package com.landalia.compo_impl_dev_setting.api_impl

import com.landalia.compo_dev_setting.api.IDeviceInfoUtilApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils

class DeviceInfoUtilApiImpl : IDeviceInfoUtilApi{

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun supportCryDetect(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().supportCryDetect(deviceId)
    }

    override fun getUploadVideo(deviceId: String): Boolean {
        return DeviceInfoUtils.getInstance().getUploadVideo(deviceId)
    }

    override fun getPassAlertType(deviceId: String): Int {
        // The interface's getPassAlertType is served by getPaasAlertType.
        return DeviceInfoUtils.getInstance().getPaasAlertType(deviceId)
    }

}
