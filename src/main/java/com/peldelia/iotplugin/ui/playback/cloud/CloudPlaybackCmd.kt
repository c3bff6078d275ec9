/*
 * Forwards plugin-level callbacks to a CloudPlaybackFragment. Each override first runs the
 * PluginCmdAdapter behaviour, then passes the event to the fragment, its view binding or its
 * cloudUserStrategy. setCFragment swaps the target, so later callbacks reach the new fragment.
 * Strategy calls do nothing while cloudUserStrategy is null.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class CloudPlaybackCmd(internal var cFragment: CloudPlaybackFragment) : PluginCmdAdapter() {

    companion object {
        const val TAG = "CloudPlaybackCmd"
    }

    fun getCFragment(): CloudPlaybackFragment {
        return cFragment
    }

    fun setCFragment(cFragment: CloudPlaybackFragment) {
        this.cFragment = cFragment
    }

    fun getRootView(): View? {
        return cFragment.viewBinding.idRootLayout
    }

    override fun memoryLackBreakOffRecord() {
        super.memoryLackBreakOffRecord()
        // The low-memory stop is handled by the playback layout view itself, not by the fragment.
        cFragment.viewBinding.idCloudPlaybackLayout.memoryLackBreakOffRecord()
    }
    override fun changeNetworkStatus(netStatus: Int) {
        super.changeNetworkStatus(netStatus)
        cFragment.changeNetworkStatus(netStatus)
    }

    override fun updateFaceInfo(faceId: Long) {
        super.updateFaceInfo(faceId)
        cFragment.updateFaceInfo()
    }

    fun updateAlarmEventData(alarmEventList: List<String>) {
        cFragment.cloudUserStrategy?.alarmEventDelSuccess(alarmEventList)
    }

    override fun changeDeviceServiceInfo() {
        super.changeDeviceServiceInfo()
        cFragment.cloudUserStrategy?.changeDeviceServiceInfo()
    }

    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        val status = DeviceInfoCache.onLineStatus
        RaltaraLogUtils.i(
            TAG,
            "deviceModelChange status $status path $path}"
        )
        // Model changes are ignored unless the cached online status equals
        // ONLINE_STATUS_All_SUCCESS.
        if (status == IotErrorCode.ONLINE_STATUS_All_SUCCESS) {
            // The empty path is handled the same way as the watchHomeEn path: both refresh the
            // pager hint.
            when (path) {
                "ProWritable.guardParm.setVal.watchHomeEn" -> {
                    cFragment.disposePagerHintStatus()
                }
                "" -> {
                    cFragment.disposePagerHintStatus()
                }
                "ProWritable._cloudStoage.setVal.pause" -> {
                    val pause = modelInfo?.writable?.cloudStroage?.storage?.pause
                    // A pause value of 0 calls showOpenCloudUI(false). Any other value calls
                    // showOpenCloudUI(true), including null when modelInfo or a nested field is
                    // missing.
                    if (pause == 0) {
                        cFragment.showOpenCloudUI(false)
                    } else {
                        cFragment.showOpenCloudUI(true)
                    }
                }
                else -> {}
            }
        }
    }

    override fun deviceAbilityChange() {
        super.deviceAbilityChange()
        // A change in device abilities rebuilds the fragment's event filter data.
        cFragment.initFilterEventData()
    }

    override fun changeOrientation(orientation: Int) {
        super.changeOrientation(orientation)
        RaltaraLogUtils.i(TAG, "changeOrientation : orientation $orientation")
        cFragment.changeOrientation(orientation)
    }
}
