/*
 * Reports the result of writing a checked voice to the device. The start is ignored, success is
 * only logged, and an error logs the code and shows an operation-failed toast.
 */
package com.peldelia.iotplugin.ui.setting.audio

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.entity.VoiceInfoEntity
import com.peldelia.iotplugin.tools.ToastTools

class VoiceCheckedResultListener(
    private val item: VoiceInfoEntity,
    private val fragment: VoiceRemindFragment
) : DeviceWriteModel.OnDeviceWriteResultListener {
    /**
     * Nothing is shown while the write is in progress.
     */
    override fun onStart() { //不处理
    }

    override fun onSuccess() {
        RaltaraLogUtils.i("VoiceRemindFragment", "setDeviceVoiceResFile item:$item")
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        RaltaraLogUtils.e(
            "VoiceRemindFragment",
            "onCheckedClick setDeviceVoiceResFile errorCode:Q$errorCode errorMsg:$errorMsg"
        )
        ToastTools.showToastLong(fragment.getString(ResourceIds.string.operation_fail))
    }
}
