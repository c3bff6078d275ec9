/*
 * Parses the reply to a request for the dates that have cloud video and passes the resulting list
 * to the calendar dialog, if there is one. Failures and parse errors are only logged.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.CloudVideoTimeInfo
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.ui.widget.calendar.CalendarCloudDialog
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class CloudEventExistDateObserver(
    private val dialog: CalendarCloudDialog?
) : HttpResultObserver<Any>() {
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        RaltaraLogUtils.i(
            "CloudPlaybackUIHelper",
            "getVideoDateListWithDeviceId errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
        )
    }

    override fun onSuccessEntity(data: Any?) {
        super.onSuccessEntity(data)
        try {
            // Calling toString() on a null payload yields the text "null", so the parser receives
            // that string rather than the call being skipped.
            val cloudVideoTimeInfo = JsonTools.jsonToEntity(
                data.toString(),
                CloudVideoTimeInfo::class.java
            )
            RaltaraLogUtils.i("CloudPlaybackUIHelper", "getVideoDateListWithDeviceId success data:$cloudVideoTimeInfo")
            // A null entity or list sends an empty list, so the dialog is still updated.
            dialog?.changeVideoExistInfo(cloudVideoTimeInfo?.list ?: arrayListOf())
        } catch (e: Exception) {
            RaltaraLogUtils.e("CloudPlaybackUIHelper", "jsonToEntity error")
        }
    }
}
