/*
 * Handles a screenshot result. Errors are only logged; on success, the device's monitor-data
 * listeners are notified and every file in fileMap is saved to the gallery. When lastSnap is true,
 * success does nothing at all.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.impl_monitor.player.IResultCallback

class ScreenShotWithCamIdCallback(
    private val lastSnap: Boolean,
    private val monitorViewVM: MonitorViewVM,
    private val deviceId: String?,
    private val fileMap: Map<Long, String>,
    private val monitorView: View?
) :
    IResultCallback {
    override fun onError(errorCode: Int, errorMsg: String) {
        RaltaraLogUtils.e("MonitorViewVM", "screenShotWithCamId error code:${errorCode}")
    }

    override fun onSuccess(cmd: Int, screenPath: String) {
        if (lastSnap) return
        for (listener in monitorViewVM.getNotifyMonitorDataChangedListenerList(deviceId)) {
            // Each listener gets the single screenPath together with fileMap.size, the number of
            // entries.
            listener.onSnapSuccess(screenPath, fileMap.size, monitorView)
        }
        // Saves every value in fileMap, not just screenPath, passing 0 and two directory constants
        // to the saver.
        fileMap.values.forEach {
            SaveImageUtils.saveImgToGallery(it, 0, arrayOf(IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.LOCAL_VIDEO_PATH))
        }
    }
}
