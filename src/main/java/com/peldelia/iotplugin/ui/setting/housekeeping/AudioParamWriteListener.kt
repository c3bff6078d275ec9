/*
 * Handles the result of writing an AudioParam to the device: both outcomes upload an event through
 * SaBiEventManager with the fragment's editTimeType and the soundTipTime values, then call
 * onBackPressed on the fragment's activity.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel

class AudioParamWriteListener(private val audioParam: ProWritable.AudioParam,
                              private val fragment: HousekeepingTimeFragment
) :
    DeviceWriteModel.OnDeviceWriteResultListener {
    override fun onStart() {
    }

    override fun onSuccess() {
        val info = audioParam.param.soundTipTime
        // A null soundTipTime, or any null field in it, is sent as 0, so weekdayEn, start and end
        // always reach the upload as numbers.
        SaBiEventManager.uploadEvent(
            fragment.context,
            fragment.editTimeType,
            info?.weekdayEn ?: 0,
            info?.start ?: 0,
            info?.end ?: 0
        )
        fragment.activity?.onBackPressed()
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        val info = audioParam.param.soundTipTime
        // Same upload as on success, with the device error code added as the last argument.
        SaBiEventManager.uploadEvent(
            fragment.context,
            fragment.editTimeType,
            info?.weekdayEn ?: 0,
            info?.start ?: 0,
            info?.end ?: 0,
            errorCode
        )
        fragment.activity?.onBackPressed()
    }
}
