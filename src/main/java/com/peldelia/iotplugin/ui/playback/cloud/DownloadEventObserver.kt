/*
 * Handles the reply to a download-list request. A returned URL is queued with DownloadEventMgr
 * under the item's alarm id, and the listener gets true. A failure logs, shows a short
 * download_fail toast and reports -1 to the listener.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.entity.DownloadM3U8Info
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class DownloadEventObserver(
    private val item: PlaybackInfoEntity,
    private val listener: IResultListener<Boolean>
) : HttpResultObserver<DownloadM3U8Info>() {
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        RaltaraLogUtils.e(
            "CloudPlaybackUIHelper",
            "getDownloadList onFailed errorCode $errorCode, errorMsg $errorMsg, httpMsg $httpMsg"
        )
        ToastTools.showToastShort(ResourceIds.string.download_fail)
        listener.onError(-1, "")
    }

    override fun onSuccessEntity(data: DownloadM3U8Info?) {
        super.onSuccessEntity(data)
        val url = data?.url
        // A missing URL is routed through onFailed, so it gets the same log, toast and
        // listener.onError as a request failure.
        if (url == null) {
            onFailed(-1, "data is null", "")
            return
        }
        // A null alarm id is queued under the empty string.
        DownloadEventMgr.addDownloadTask(url, item.alarmId ?: "")
        listener.onSuccess(true)
    }
}
