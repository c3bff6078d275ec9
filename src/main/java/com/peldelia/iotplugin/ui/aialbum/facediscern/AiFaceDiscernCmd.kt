/*
 * Refreshes the face discern fragment's pager hint UI on device model changes, but only while the
 * device reports full online status and the path is empty or the face switch.
 */
package com.peldelia.iotplugin.ui.aialbum.facediscern

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

/**
 * 人脸识别监听回调
 */
class AiFaceDiscernCmd(var aiFaceDiscernFragment: AiFaceDiscernFragment) : PluginCmdAdapter() {

    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        val onLineStatus = DeviceInfoCache.onLineStatus // 在线状态
        RaltaraLogUtils.i(
            TAG,
            "deviceModelChange status $onLineStatus path $path}"
        )
        // Model changes arriving while offline or partly online are dropped, not queued.
        if (onLineStatus == IotErrorCode.ONLINE_STATUS_All_SUCCESS) {
            // An empty path refreshes the hint UI directly; unmatched paths do nothing.
            if (path == "") {
                aiFaceDiscernFragment.disposePagerHintStatusUI()
                return
            }
            when (path) {
                "ProWritable.guardParm.setVal.faceDetEn" -> {//人脸开关
                    aiFaceDiscernFragment.disposePagerHintStatusUI()
                }
            }
        }
    }

    companion object {
        private const val TAG = "FaceDiscernCmd"
    }
}
