/*
 * Write result callback for auto tracking. On success it logs, then notifies DeviceManager of the
 * new enable value under the human track path or the motion track path. Every outcome ends with a
 * BI auto track event labeled with the text passed in.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel

/**
 * en is the value that was written. It is republished as a string, for example 1 becomes "1".
 */
class HousekeepingTrackValueResultListener(
    private val isHumanTrack: Boolean,
    private val fragment: HousekeepingFragment,
    private val guardParam: ProWritable.GuardParam,
    private val en: Int,
    private val text: String,
) : DeviceWriteModel.OnDeviceWriteResultListener {
    /**
     * Failure only reports the BI event with the error code; nothing is notified to DeviceManager.
     */
    override fun onError(errorCode: Int, errorMsg: String) {
        SaBiEventManager.sendBIAutoTrackEvent(
            text,
            errorCode
        )
    }

    override fun onStart() {
    }

    override fun onSuccess() {
        // isHumanTrack picks the model path. The logged guardParam value is the one captured at
        // creation, which may differ from en.
        if (isHumanTrack) {
            RaltaraLogUtils.i(
                fragment.logTag,
                "setAutoTrackValue success humanTrack : ${guardParam.param?.humanTrack}"
            )
            DeviceManager.onNotify(
                DeviceInfoCache.getDeviceId(),
                "ProWritable.guardParm.setVal.humanTrackEn",
                en.toString()
            )
        } else {
            RaltaraLogUtils.i(
                fragment.logTag,
                "setAutoTrackValue success mtEn : ${guardParam.param?.mtEn}"
            )
            DeviceManager.onNotify(
                DeviceInfoCache.getDeviceId(),
                "ProWritable.guardParm.setVal.mtEn",
                en.toString()
            )
        }
        // The BI event is sent for both tracking kinds after the notify step.
        SaBiEventManager.sendBIAutoTrackEvent(text)
    }
}
