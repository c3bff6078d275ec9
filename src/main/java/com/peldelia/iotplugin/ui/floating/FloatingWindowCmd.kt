/*
 * Relays plugin callbacks to a FloatingService. App front and back changes, orientation changes,
 * player status and error codes are forwarded as they arrive. Device model changes are handled
 * only for the accompany bell device. Its online value and camera switch value are turned into
 * bell window status codes.
 */
package com.peldelia.iotplugin.ui.floating

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.bean.ProReadOnly
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.global.EventManager
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.BasicTools

/**
 * The service is passed in once at construction and receives every forwarded call.
 */
class FloatingWindowCmd(private var floatingService: FloatingService) : PluginCmdAdapter() {

    companion object {
        private const val TAG = "FloatingWindowCmd"
    }

    override fun onAppFront() {
        RaltaraLogUtils.i(TAG, "onAppFront ")
        floatingService.onAppFront()
    }

    override fun onAppBack() {
        RaltaraLogUtils.i(TAG, "onAppBack ")
        floatingService.onAppBack()
    }

    override fun changeOrientation(orientation: Int) {
        super.changeOrientation(orientation)
        RaltaraLogUtils.i(TAG, "changeOrientation orientation:$orientation")
        floatingService.onOrientationChange(orientation)
    }

    override fun onStatusChange(status: PlayerStatus) {
        RaltaraLogUtils.i(TAG, "onStatus status = $status")
        // PREPARED also triggers onPrepared first. Every status, PREPARED included, then reaches
        // onStatus.
        when (status) {
            PlayerStatus.PREPARED -> {
                floatingService.onPrepared()
            }

            else -> {}
        }

        floatingService.onStatus(status)
    }

    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        val deviceId = DeviceInfoCache.deviceId
        RaltaraLogUtils.i(
            TAG,
            "deviceModelChange deviceId:${BasicTools.getPrivateMsg(deviceId)} path::$path modelInfo:$modelInfo"
        )
        // Ignores model changes unless the cached current device is the accompany bell device.
        if (!TextUtils.equals(EventManager.mAccompanyBellDeviceId, deviceId)) {
            return
        }

        if (path == "ProReadonly._online") { //在线状态通知
            // If modelInfo, readOnly or online is missing, the value falls back to 0 and maps to
            // status 3.
            val status =
                modelInfo?.let {
                    it.readOnly?.let {
                        it.online?.value
                    }
                } ?: 0
            changeAccompanyBellStatus(status)
        } else if (path == "ProWritable.cameraOnEn") { //摄像头开关状态通知
            val status =
                modelInfo?.let {
                    it.writable?.let {
                        it.cameraOnEn?.setVal
                    }
                } ?: 0
            changeAccompanyBellStatus(status)
        }
    }

    /**
     * 修改伴侣铃状态
     * @param status Int
     */
    private fun changeAccompanyBellStatus(status: Int) {
        // For example, 0 sets status 3 and 1 sets status 1. Any other value leaves the window
        // status unchanged.
        when (status) {
            0 -> {
                floatingService.setBellFloatWindowStatus(3)
            }

            1 -> {
                floatingService.setBellFloatWindowStatus(1)
            }
        }
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        RaltaraLogUtils.e(TAG, "onError errorCode:$errorCode errorMsg:$errorMsg")
        // Only the code is forwarded; the message is only logged.
        floatingService.onError(errorCode)
    }

}
