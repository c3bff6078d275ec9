/*
 * Drives the screen-flip settings screen for a device. initSettingItems builds one ScreenFlipItem
 * per camera, each with its own GwVideoView, then starts a single muted monitor player that feeds
 * all those views and keeps it in player for resumePlay, stopPlay and releasePlayer. setScreenFlip
 * and changeCloseUpScreen send writes through IotDeviceWriteUtils. In AP mode the payload is JSON
 * built from the cached writable properties, otherwise a plain number string. The write listeners
 * update the DeviceInfoUtils cache on success and report the camera id and result through the
 * caller's callback.
 */
package com.landalia.device_setting.tdevice.screenflip

import android.app.Activity
import android.graphics.RectF
import android.text.TextUtils
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.byte_utils.ByteUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.device_setting.entity.ScreenFlipItem
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.MonitorDataResource
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class ScreenFlipVM : ABaseVM() {
    /**
     * Set by initSettingItems. It is null before that and after releasePlayer, and then the play
     * controls do nothing.
     */
    private var player: IMonitorPlayer? = null

    /**
     * Changes one camera's bit in the device's multi-flip flag and writes the whole flag, so the
     * other cameras' bits are sent unchanged.
     */
    private fun changeScreenFlip(
        deviceId: String,
        camId: Int,
        open: Boolean,
        callBack: (camId: Int, result: Boolean) -> Unit
    ) {
        // When the AP-mode component is missing, this counts as not AP mode.
        val isApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()
            ?: false
        // The flag is narrowed with toByte, so only its low eight bits go into the change.
        val flipStatusFlag = DeviceInfoUtils.getInstance().getMultiFlipStatus(deviceId)

        val changeFlipVal =
            if (open) {
                // The bit position is camId + 1. initSettingItems reads a camera with the mask 1
                // shl (camId + 1), so camera 0 uses mask 2 and camera 1 uses mask 4.
                ByteUtils.changeBitTrue(flipStatusFlag.toByte(), camId + 1)
            } else {
                ByteUtils.changeByteFalse(flipStatusFlag.toByte(), camId + 1)
            }

        // In AP mode the cached videoParam is changed in place before the write is sent, and all
        // of it is serialized. If there are no cached properties, videoParam or param, the result
        // is an empty string.
        val flipJsonStr = if (isApMode) {
            DeviceInfoUtils.getInstance()
                .getProWritable(deviceId)?.videoParam?.let { videoParam ->
                    videoParam.param?.multiFlip = changeFlipVal.toInt()
                    GsonKit.entityToJsonStr(videoParam)
                } ?: ""
        } else {
            // Outside AP mode only the flag's number is sent as text, for example "6".
            changeFlipVal.toString()
        }

        // An empty payload reports failure at once and sends no write.
        if (TextUtils.isEmpty(flipJsonStr)) {
            callBack.invoke(camId, false)
        } else {
            IotDeviceWriteUtils.getInstance().writeMultiFlip(
                deviceId, flipJsonStr, isApMode,
                MultiFlipWriteListener(deviceId, changeFlipVal.toInt(), callBack, camId)
            )
        }
    }

    /**
     * Gun-ball devices with two video streams are split vertically;
     * devices with three video streams on two cameras use custom rects.
     */
    private fun getVideoViewMode(deviceId: String): MonitorConstants.VideoViewMode = kotlin.run {
        // AUTO is the result when IDevModelInfoApi is missing or neither rule matches. A gun-ball
        // device with 3 streams on 2 cameras fails the first rule and gets CUSTOM.
        val viewMode = MonitorConstants.VideoViewMode.AUTO
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.let {
            // Each count falls back to 1 when the lookup returns null.
            val devVideoCount =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevVideoCount(deviceId) ?: 1
            val camCount =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDeviceCamCount(deviceId) ?: 1
            if (it.isGunBallDevice(deviceId) && devVideoCount == 2) {
                RaltaraLogUtils.i(TAG, "set force split video frame")
                MonitorConstants.VideoViewMode.V_E_DIV
            } else if (devVideoCount == 3 && camCount == 2) {
                MonitorConstants.VideoViewMode.CUSTOM
            } else {
                viewMode
            }
        } ?: viewMode
    }


    private fun setMonitorDataResource(
        player: IMonitorPlayer,
        deviceId: String,
        videoViewList: MutableList<GwVideoView>
    ) {
        // The stream always starts at SD definition, and the 4G definition state is passed along
        // unchanged.
        val fourGDefinitionState: Int =
            MonitorSPUtils.instance.getFourGDefinitionState(deviceId)
        val definition = VideoDefinition.SD.definition
        val resource = MonitorDataResource().apply {
            this.deviceId = deviceId
            this.monitorDefinition = definition
            this.fourGState = fourGDefinitionState
            val devConfig =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevConfig(deviceId)
            RaltaraLogUtils.i(TAG, "devConfig:${devConfig.toString()}")
            // devConfig falls back to 0 when the API or its value is missing.
            this.devConfig =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getDevConfig(deviceId) ?: 0
            val viewMode = getVideoViewMode(deviceId)
            this.viewMode = viewMode
            // CUSTOM mode gets two fixed rects, both full width: one from 0 to 0.5 and one from
            // 0.625 to 0.8787.
            if (viewMode == MonitorConstants.VideoViewMode.CUSTOM) {
                val rectList = mutableListOf(
                    RectF(0.0f, 0.0f, 1.0f, 0.5f),
                    RectF(0.0f, 0.625f, 1.0f, 0.8787f)
                )
                this.customRect = rectList
            }
        }
        // The data resource is set before the views are attached and before playback starts.
        player.setPlayerDataResource(resource)

        videoViewList.forEach {
            player.addVideoView(it)
        }

        // Playback on this screen is always muted.
        player.setMute(true)
        player.startPlay()
    }

    /**
     * Always sends with the AP-mode flag false, and the text "1" or "0" matches the number the
     * listener stores on success.
     */
    fun changeCloseUpScreen(
        deviceId: String,
        camId: Int,
        open: Boolean,
        callBack: (camId: Int, result: Boolean) -> Unit
    ) {
        IotDeviceWriteUtils.getInstance().writeCloseUp(
            deviceId, false, if (open) "1" else "0",
            CloseUpWriteListener(deviceId, if (open) 1 else 0, callBack, camId)
        )
    }

    /**
     * Builds the per-camera items and starts preview playback. It replaces any previous player
     * without releasing it, so callers pair it with releasePlayer.
     */
    fun initSettingItems(context: Activity, deviceId: String): MutableList<ScreenFlipItem> {
        var camCount = 1
        val isGunBall = DeviceInfoUtils.getInstance().isDigitalGunBallDevice(deviceId)
        // A digital gun-ball device always counts as 2 cameras. Otherwise a count of zero or less
        // falls back to 1.
        camCount = if (isGunBall) {
            2
        } else {
            val count = DeviceInfoUtils.getInstance().getCamCount(deviceId)
            if (count > 0) {
                count
            } else {
                camCount
            }
        }


        val arrayList = java.util.ArrayList<ScreenFlipItem>()
        val supportMultiFlip = DeviceInfoUtils.getInstance().supportMultiFlip(deviceId)
        val screenFlipStatus = DeviceInfoUtils.getInstance().getScreenFlipStatus(deviceId)
        val multiFlipStatus = DeviceInfoUtils.getInstance().getMultiFlipStatus(deviceId)

        val hasCloseUp =
            DeviceInfoUtils.getInstance().openCloseUpScreen(deviceId)
        player = PlayerUtils.createPlayer(context, deviceId, 1)
        val videoViewList = mutableListOf<GwVideoView>()
        // Flip state per camera: with multi-flip support and multiFlipStatus 2, only camera 0 is
        // open, and with 6 both are. Without support, every camera shows the one device-wide
        // screenFlipStatus.
        for (i in 0 until camCount) {
            var isFlipOpen = false
            isFlipOpen = if (supportMultiFlip) {
                val camFlipBit = 1 shl (i + 1)
                (camFlipBit and multiFlipStatus) != 0
            } else {
                screenFlipStatus
            }

            val gwVideoView = GwVideoView(context)
            // The first item gets a 16dp top margin and the last a 16dp bottom margin; the gaps
            // between items are 8dp. A single camera gets 16dp on both sides.
            val videoViewTopMargin = if (i == 0) {
                DensityUtil.dip2px(AppEnv.APP, 16f)
            } else {
                DensityUtil.dip2px(AppEnv.APP, 8f)
            }
            val videoViewBottomMargin = if (i == camCount - 1) {
                DensityUtil.dip2px(AppEnv.APP, 16f)
            } else {
                DensityUtil.dip2px(AppEnv.APP, 8f)
            }
            // Only the second camera of a gun-ball device gets close-up and loses the screen
            // option; every other item has the screen option and no close-up.
            val enableCloseUp = i == 1 && isGunBall
            val enableScreenOption = !isGunBall || i != 1
            // The second item uses the shorter 0.28575 ratio only in CUSTOM mode.
            val videoRatio = if (i == 1 && getVideoViewMode(deviceId) ==
                MonitorConstants.VideoViewMode.CUSTOM
            ) {
                0.28575f
            } else {
                0.5625f
            }

            arrayList.add(
                ScreenFlipItem(
                    i, "", enableCloseUp, enableScreenOption,
                    isFlipOpen, !hasCloseUp, videoViewTopMargin,
                    videoViewBottomMargin, gwVideoView, videoRatio
                )
            )
            videoViewList.add(
                gwVideoView
            )
        }

        // If createPlayer gives null, the items are still returned but nothing plays.
        player?.let {
            setMonitorDataResource(it, deviceId, videoViewList)
        }
        return arrayList
    }

    /**
     * Clearing the field makes later resumePlay and stopPlay calls do nothing until
     * initSettingItems runs again.
     */
    fun releasePlayer() {
        player?.releasePlayer()
        player = null
    }

    fun resumePlay() {
        player?.resumePlay()
    }

    /**
     * Devices with multi-flip support get a per-camera bit change. Other devices get a single
     * device-wide flip value of 1 or 0, so camId only labels the callback.
     */
    fun setScreenFlip(
        deviceId: String,
        camId: Int,
        open: Boolean,
        callBack: (camId: Int, result: Boolean) -> Unit
    ) {
        if (DeviceInfoUtils.getInstance().supportMultiFlip(deviceId)) {
            RaltaraLogUtils.i(TAG, "multiFlip:$open")
            changeScreenFlip(deviceId, camId, open, callBack)
        } else {
            val isApMode =
                GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()
                    ?: false
            // The payload follows the same AP-mode JSON or plain-string scheme as
            // changeScreenFlip, with the same empty-string failure case.
            val toWriteStr = if (isApMode) {
                DeviceInfoUtils.getInstance()
                    .getProWritable(deviceId)?.videoParam?.let { videoParam ->
                        videoParam.param?.flip = if (open) OPEN_SCREEN_FLIP else CLOSE_SCREEN_FLIP
                        GsonKit.entityToJsonStr(videoParam)
                    } ?: ""
            } else {
                (if (open) OPEN_SCREEN_FLIP else CLOSE_SCREEN_FLIP).toString()
            }
            if (TextUtils.isEmpty(toWriteStr)) {
                callBack.invoke(camId, false)
            } else {
                IotDeviceWriteUtils.getInstance().writeScreenFlip(
                    deviceId, toWriteStr, isApMode, ScreenFlipWriteListener(
                        deviceId, open, callBack, camId
                    )
                )
            }
        }
    }

    fun stopPlay() {
        player?.stopPlay()
    }

    companion object {
        private const val TAG: String = "ScreenFlipVM"
        private const val OPEN_SCREEN_FLIP: Int = 1
        private const val CLOSE_SCREEN_FLIP: Int = 0
    }
}
