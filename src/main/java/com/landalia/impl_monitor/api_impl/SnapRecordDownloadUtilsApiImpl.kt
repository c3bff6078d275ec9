/*
 * Supplies file paths for monitor snapshots and recorded videos, and passes watermark-overlay work
 * on to MonitorScreenshotUtils. Each call looks up the component APIs it needs through
 * GwCompoMediator, and a missing component falls back to a default. A video path joins a base
 * directory, a name prefix and a timestamp. The base directory is the local video root plus user
 * and device, or a plugin directory when running outside the host app. The class keeps no state of
 * its own.
 */
package com.landalia.impl_monitor.api_impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_monitor.utils.MonitorScreenshotUtils
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import java.io.File

/**
 * Description: 点击拍照录像的时候，下载录像跟抓拍操作
 *
 */
class SnapRecordDownloadUtilsApiImpl : ISnapRecordDownloadUtilsApi {

    companion object {
        private const val TAG = "SnapRecordDownloadUtils"
        private const val FORMAT_DATE = "yyyy_MM_dd_HH_mm_ss_SSS"
    }

    override fun onMount() {
        super<ISnapRecordDownloadUtilsApi>.onMount()
    }

    override fun onUnmount() {
        super<ISnapRecordDownloadUtilsApi>.onUnmount()
    }


    /**
     * Maps a camera index to its last snapshot path.
     */
    override fun getScreenshotPath(deviceId: String): Map<Long, String> {
        val devModelApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        // A missing IDevModelInfoApi or a null count counts as one channel, so the single-path
        // branch runs.
        val videoCount =
            devModelApi?.getDevVideoCount(deviceId) ?: 1
        // Devices with three or more video channels get one path per camera from PlayerUtils.
        if (videoCount >= 3) {
            return PlayerUtils.getThreeCamLastSnapshotPath(deviceId, videoCount)
        } else {
            val screenshotPaths = HashMap<Long, String>()
            val imagePath = MonitorScreenshotUtils.getImagePath(deviceId)
            // Smaller devices get one entry, stored under key 0.
            screenshotPaths[0L] = imagePath
            return screenshotPaths
        }

    }


    /**
     * Overload with an explicit user id; both ids go straight to MonitorScreenshotUtils.
     */
    override fun getScreenshotPath(userId: String, deviceId: String): String {
        return MonitorScreenshotUtils.getImagePath(userId, deviceId)
    }


    /**
     * Builds a timestamped .mp4 path and creates its directory as a side effect.
     */
    override fun getRecordDownloadPath(deviceId: String, cloudPlayer: Boolean): String {
        val api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
        // Without the account API the user segment is empty.
        val userId = api?.getUserId() ?: ""
        var videoPath = VideoRecordConstants.LOCAL_VIDEO_PATH + File.separator +
                userId + File.separator + deviceId
        //下载录像的路径，适配自定义app
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Outside the host app, a non-null plugin record directory replaces the default path. The
        // warning is logged in this branch either way.
        if (!pluginApi.inPrinodexApp()) {
            val recordDir = pluginApi?.getRecordDir(deviceId)
            if (recordDir != null) {
                videoPath = recordDir
            }
            RaltaraLogUtils.w(TAG, "not in prinodex app ,use plugin getRecordDir")
        }
        val dir = File(videoPath)
        // Creates any missing directories so the returned path can be written to.
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // Millisecond precision keeps names from two calls in the same second apart.
        val fileName = GwTimeUtils.dateFormatTime(System.currentTimeMillis(), FORMAT_DATE)
        val deviceApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val device = deviceApi?.obtainDevInfoWithDevId(deviceId)
        // Prefix used only when the device list has no entry for this id: the id followed by five
        // zero fields.
        val videoName = "${deviceId}_0_0_0_0_0"
        if (device != null) {
            // A known device's videoInfo is the prefix. Prefix P with cloudPlayer true gives
            // dir/P_<time>_%02d.mp4.
            return StringBuilder().apply {
                append(videoPath)
                append(File.separator)
                append(device.videoInfo)
                append("_")
                append(fileName)
                if (cloudPlayer) {
                    // Adds a literal %02d placeholder, which a format call can fill with a
                    // two-digit number.
                    append("_%02d")
                }
                append(".mp4")
            }.toString()
        } else {
            return StringBuilder().apply {
                append(videoPath)
                append(File.separator)
                append(videoName)
                append("_")
                append(fileName)
                if (cloudPlayer) {
                    append("_%02d")
                }
                append(".mp4")
            }.toString()
        }
    }


    /**
     * Passes all four arguments unchanged to MonitorScreenshotUtils.
     */
    override fun getWaterOverlayPath(
        snapWaterMask: Boolean,
        videoWidth: Int,
        videoHeight: Int,
        deviceId: String
    ): String {
        return MonitorScreenshotUtils.getWaterOverlayPath(snapWaterMask, videoWidth, videoHeight, deviceId)
    }


    override fun deleteWaterOverlayImg() {
        MonitorScreenshotUtils.deleteWaterOverlayImg()
    }
}
