/*
 * Handles the result of saving a remote image to localPath, in either share mode or save mode.
 * When the save completes, share mode hands the file to the system share flow. Save mode copies
 * the file into the gallery and then notifies the view model on the main thread. When the save
 * fails, save mode reports DOWNLOAD_FAILED. Share mode instead shares imageUrl as a link, labelled
 * with an app name.
 */
package com.landalia.impl_monitor.ui.fragment.event

import android.content.Context
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_utils.share.ShareUtils
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.impl_monitor.manger.DownloadState
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.image.SaveImageToLocalUtils
import com.landalia.impl_monitor.R as R_2
import com.prinodex.component_modules.api_plugin.IPluginApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DownloadImgSaveListener(
    val isShare: Boolean,
    val context: Context,
    val localPath: String?,
    val vm: MonitorEventVM,
    val deviceId: String,
    val view: View,
    val imageUrl: String?,
    ) : SaveImageToLocalUtils.OnSaveListener {
    override fun onStart() {
        RaltaraLogUtils.i("MonitorEventVM", "downloadImg start")
    }

    override fun onComplete() {
        RaltaraLogUtils.i("MonitorEventVM", "downloadImg complete")
        if (isShare) {
            ShareUtils.shareImage(context, localPath)
        } else {
            // The file is passed along with the screenshot and local video directories. The
            // listener does not use the return value.
            SaveImageUtils.saveImgToGallery(
                localPath,
                0,
                arrayOf(IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.LOCAL_VIDEO_PATH)
            )
            // The two view model calls run in a coroutine on the main dispatcher, so they take
            // effect after onComplete returns. localPath must be non-null here, or the !! throws
            // inside the coroutine.
            MainScope().launch(Dispatchers.Main) {
                vm.notifyDownloadSuccess(deviceId, localPath!!, 1, view)
                vm.notifyDownload(deviceId, DownloadState.DOWNLOAD_SUCCESS)
            }
        }
    }

    override fun onError() {
        RaltaraLogUtils.i("MonitorEventVM", "downloadImg error")
        // In save mode a failure only changes the download state, with no fallback.
        if(!isShare) {
            vm.notifyDownload(deviceId, DownloadState.DOWNLOAD_FAILED)
        } else {
            val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            // The label falls back to the AA18 string resource in two cases: when the plugin API
            // is not registered, or when it returns no appName.
            val appName = pluginApi?.appName ?: context.getString(R_2.string.AA18)
            ShareUtils.shareLink(context, imageUrl, appName)
        }
    }
}
