/*
 * Handles the write that lifts a device's cloud storage pause. On success it sets the cached pause
 * value to 0, stores it, and then asks the view model to write the event setting. On failure it
 * posts the error code on openCloudEvent.
 */
package com.landalia.smart_guard

import com.landalia.base_gw_utils.num.strToInt
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class PauseStorageWriteListener(
    private val deviceId: String,
    private val model: KeyBoardViewModel
) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteSuccess() {
        val mProWritable: ProWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        mProWritable.cloudStroage.storage.pause =
            strToInt("0")
        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, mProWritable)
        model.writeEventSetting(deviceId, true)
    }

    override fun onWriteFailed(errorCode: Int, errorMsg: String) {
        model.openCloudEvent.postValue(errorCode.toString())
    }

}
