/*
 * Finishes a device write of the alarm event setting. On success it copies the enable and
 * image-upload flags into the device's cached ProWritable and posts "0" on openCloudEvent. On
 * failure it posts the error code as a string.
 */
package com.landalia.smart_guard

import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class EventSettingWriteListener(
    private val deviceId: String,
    private val setting: ProWritable.AlmEvtSetting.Setting,
    private val model: KeyBoardViewModel
) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteSuccess() {
        val mProWritable: ProWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        mProWritable.almEvtSetting.setVal.enable = setting.enable
        mProWritable.almEvtSetting.setVal.uploadImgEna = setting.uploadImgEna
        // Puts the changed object back into the cache so later reads see the new flags.
        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, mProWritable)
        model.openCloudEvent.postValue("0")
    }

    override fun onWriteFailed(errorCode: Int, errorMsg: String) {
        model.openCloudEvent.postValue(errorCode.toString())
    }

}
