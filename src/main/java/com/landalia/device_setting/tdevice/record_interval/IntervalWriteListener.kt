/*
 * Handles the result of a sentinel-mode interval write. On failure it reports false. On success it
 * stores the seconds in the contact's cached writable device properties, pushes that object back
 * through refreshProWritAble, and then reports true.
 */
package com.landalia.device_setting.tdevice.record_interval

import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class IntervalWriteListener(
    private val contactId: String,
    private val second: Int,
    private val block: (Boolean) -> Unit,
) : IotDeviceWriteUtils.OnDeviceWriteListener {

    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        block(false)
    }

    override fun onWriteSuccess() {
        val deviceInfoUtils = DeviceInfoUtils.getInstance()
        deviceInfoUtils.getProWritable(contactId).apply {
            autoWorkModel.setVal().SentinelMode().setInterval(second)
            deviceInfoUtils.refreshProWritAble(contactId, this)
        }
        block(true)
    }
}
