/*
 * Receives plugin callbacks and forwards them to the local playback fragment, calling the
 * superclass first in each override. deviceModelChange reacts to specific model paths, but only
 * when the cached online status is fully successful. Formatting the card runs in steps. goFormat
 * sends the request. A formatTF result of 2 then sets isResetLoadData, and the next tfInfo update
 * dismisses the loading dialog and reloads the data.
 */
package com.peldelia.iotplugin.ui.playback.local

import android.view.View

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.widget.SwitchView

class LocalPlaybackCmd(var cFragment: LocalPlaybackFragment) : PluginCmdAdapter() {

    companion object {
        const val TAG = "LocalPlaybackCmd"
    }


    override fun changeDeviceServiceInfo() {
        super.changeDeviceServiceInfo()
        cFragment.changeDeviceServiceInfo()
    }

    override fun changeNetworkStatus(netStatus: Int) {
        super.changeNetworkStatus(netStatus)
        cFragment.changeNetworkStatus(netStatus)
    }

    override fun changeOrientation(orientation : Int){
        super.changeOrientation(orientation)
        RaltaraLogUtils.i(TAG, "changeOrientation : orientation $orientation")
        cFragment.changeOrientation(orientation)
    }

    fun checkPlaySeek(){
        cFragment.checkPlaySeek()
    }

    override fun deviceAbilityChange() {
        super.deviceAbilityChange()
        cFragment.initFilterEventData()
    }

    /**
     * Set only by a successful format result and cleared by the next tfInfo update, so that reload
     * happens once.
     */
    private var isResetLoadData = false

    override fun deviceModelChange(modelInfo: ModelInfo?,path: String) {
        super.deviceModelChange(modelInfo,path)
        val onLineStatus = DeviceInfoCache.onLineStatus
        RaltaraLogUtils.i(TAG, "deviceModelChange status $onLineStatus path $path}")
        // Every other online status skips all the path handling below.
        if (onLineStatus == IotErrorCode.ONLINE_STATUS_All_SUCCESS) {
            // An empty path is treated as a whole-model change. An online value of exactly 0 shows
            // the lost-connection state, while any other value, including null, re-initialises the
            // UI.
            when (path) {
                "" -> {
                    val onlineValue = DeviceManager.modelInfo?.readOnly?.online?.value
                    RaltaraLogUtils.i(TAG, "deviceModelChange onlineValue $onlineValue}")
                    if (onlineValue != null && onlineValue == 0){
                        cFragment.viewBinding.idLocalPlaybackLayout.appLostConnect()
                    }else{
                        cFragment.initUIData()
                    }
                }
                "ProReadonly.tfInfo" -> {
                    // The TF status is refreshed before the pending reload runs, so the reload
                    // sees the updated card state.
                    cFragment.updateTFStatus(modelInfo)
                    if (isResetLoadData) {
                        isResetLoadData = false
                        cFragment.dismissLoadingDialog()
                        cFragment.resetLoadData()
                    }
                }
                "ProWritable.recordParm.setVal.alldayEn" -> {

                }
                "Action.formatTF" -> {
                    val formatTF = modelInfo?.action?.formatTF
                    // A missing model, action or formatTF object becomes -1 and is reported as a
                    // failure. Other values, such as 1, fall through unhandled.
                    val result = if (modelInfo != null && modelInfo.action != null && formatTF != null) {
                        formatTF.intVal
                    } else {
                        -1
                    }
                    when (result) {
                        -1 -> {
                            cFragment.formatFail()
                        }
                        2 -> {
                            isResetLoadData = true
                            cFragment.formatSuccess()
                        }
                    }
                }
            }
        }
    }

    override fun memoryLackBreakOffRecord() {
        super.memoryLackBreakOffRecord()
        cFragment.viewBinding.idLocalPlaybackLayout.memoryLackBreakOffRecord()
    }

    fun getFragmentIsResumed() = cFragment.isResumed

    fun getRootView(): View? = cFragment.viewBinding.idRootLayout

    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        // Only the offline case is acted on here; the result code goes to the superclass alone.
        if (!DeviceTools.sdkIsOnline){
            cFragment.viewBinding.idLocalPlaybackLayout.appLostConnect()
        }
    }

    override fun onStatusChange(status: PlayerStatus) {
        super.onStatusChange(status)
        RaltaraLogUtils.i(TAG, "onStatusChange status $status")
        cFragment.onStatusChange(status)
    }

    fun refreshLocalRecordSwitchStatus(status : SwitchView.SwitchViewStatus){
        cFragment.refreshLocalRecordSwitchStatus(status)
    }

    fun selectTimeToPlay(selectTime: Long) {
        RaltaraLogUtils.i(TAG, "selectTimeToPlay : selectTime $selectTime")
        cFragment.selectTimeToPlay(selectTime)
    }


    fun goFormat() {
        // Success only logs here. The visible success path arrives later through the
        // Action.formatTF branch of deviceModelChange.
        DeviceActionModel.INSTANCE.formatTFCard(object : DeviceActionModel.OnActionResultListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.e(
                    "LocalPlaybackCmd",
                    "formatTFCard failed errorCode:$errorCode errorMsg:$errorMsg"
                )
                // On failure the loading dialog is closed at once, whereas after a success it
                // stays open until the tfInfo reload.
                cFragment.dismissLoadingDialog()
                ToastTools.showToastLong(cFragment.getString(ResourceIds.string.operation_fail))
            }

            override fun onSuccess() {
                RaltaraLogUtils.i(
                    "LocalPlaybackCmd",
                    "formatTFCard success"
                )
            }
        })
    }

    override fun updateFaceInfo(faceId: Long) {
        super.updateFaceInfo(faceId)
        cFragment.updateFaceInfo()
    }
}
