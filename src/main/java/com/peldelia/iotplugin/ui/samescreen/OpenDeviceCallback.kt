package com.peldelia.iotplugin.ui.samescreen

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.samescreen.monitor.BootDeviceCallback
import com.peldelia.iotplugin.tools.IotErrorTools

/**
 * Reports device-open results, retrying nothing on failure and starting playback only after a
 * successful open.
 */
internal class OpenDeviceCallback(private val fragment: SameScreenFragment) : BootDeviceCallback {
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
