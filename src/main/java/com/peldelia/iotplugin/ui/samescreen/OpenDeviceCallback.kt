package com.peldelia.iotplugin.ui.samescreen

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.samescreen.monitor.BootDeviceCallback
import com.peldelia.iotplugin.tools.IotErrorTools
import com.landalia.p2p.utils.GwVideoSdkError

/**
 * Reports device-open results, retrying nothing on failure and starting playback only after a
 * successful open.
 */
internal class OpenDeviceCallback(private val fragment: SameScreenFragment) : BootDeviceCallback {

    /**
     * Result codes of opening the device (EVENT_PLAYER_OPEN_DEV_RTN), the device acknowledgement
     * codes of the video SDK.
     */
    companion object {
        const val DEVICE_OFFLINE = GwVideoSdkError.GW_ERROR_ACK_MSG_DEVICE_OFFLINE

        const val ERROR_NO_PERMISSION = GwVideoSdkError.GW_ERROR_ACK_MSG_INSUFFICIENT_PERMISSIONS

        /**
         * The device has no idle viewer role left. The SDK's constants in this tree do not list
         * it; it takes the next acknowledgement code.
         */
        const val ERROR_DEV_QOTA_FULL = 1014
    }
    override fun onError(errorCode: Int) {
        RaltaraLogUtils.e("SameScreenFragment", "onOpenDevice onError errorCode:$errorCode")
        // Every open failure is shown as ERROR_7997; the received errorCode is only logged.
        IotErrorTools.errorToTv(
            fragment.context,
            IotErrorCode.ERROR_7997,
            fragment.viewBinding.idPlayLoadAnimView
        )
    }

    override fun onSuccess() {
        // Playback starts 1000 ms later and is skipped if the fragment has lost its context by
        // then.
        BasicCls.handler.postDelayed({
            if (fragment.context != null) {
                fragment.startPlay()
            }
        }, 1000)
    }

}
