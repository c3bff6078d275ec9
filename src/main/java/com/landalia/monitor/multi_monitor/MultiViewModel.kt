/*
 * Runs several live previews at once and keeps one player per device id in two maps: tPlayerMap
 * holds LivePlayer instances and gPlayerMap holds GwMonitorPlayer instances. initTPlayer and
 * initGPlayer reject offline devices, then configure, store and start a muted player. Their
 * listeners report back through playerPlayingEvent and gCallFailedEvent, and PlayerListener may
 * call setDataResource to restart a LivePlayer at a lower definition. onFilling and swapVideView
 * look players up by contactId, and releasePlayer and stopAllPlayer tear them down.
 */
package com.landalia.monitor.multi_monitor

import android.content.Context
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.gw.player.constants.VideoViewMode
import com.gw.player.option.GwPlayerOption
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_monitor.entity.FourGPlayState
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.impl_user_center.mmkv.UserSPUtils
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.landalia.iotvideo.player.LivePlayer
import com.landalia.iotvideo.player.api.ILivePlayer
import com.landalia.iotvideo.player.constant.ConnectionIntOption
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_saas.entity.LocalDevice
import com.landalia.monitor.entities.ErrorInfoAndCode
import com.landalia.p2p.entity.PlayerDataConfig
import com.landalia.p2p.videoplayer.player.GwMonitorPlayer
import com.landalia.p2p.videoplayer.player.IVideoView
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.bean.ProReadOnly
import com.landalia.t_saas.bean.penetrate.PenetrateShakeHead
import com.landalia.t_saas.kits.IoTDeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MultiViewModel : BaseViewModel(), WeakHandler.IHandler {

    private var tryAgainCallDevices = ArrayList<String>()
    /**
     * PlayerListener writes the last error code here on ERROR. Every LivePlayer shares it, so it
     * holds whichever device failed most recently, or 0 when the player gave no error info.
     */
    internal var tDeviceError = 0

    /**
     * Values are posted, so any thread can report a failure. Several posts made before the main
     * thread runs deliver only the last one.
     */
    val gCallFailedEvent = MutableLiveData<ErrorInfoAndCode>()
    var tPlayerMap = HashMap<String, ILivePlayer>()
    var gPlayerMap = HashMap<String, GwMonitorPlayer>()
    /**
     * Holds the contactId of the player that last reached playing. As a StateFlow, it does not
     * re-emit when the same id is set twice in a row.
     */
    val playerPlayingEvent = MutableStateFlow("")

    companion object {
        private const val TAG = "MultiViewModel"
        private const val TRY_AGAIN_TIME = 1000L
    }

    var weakHandler: WeakHandler? = WeakHandler(this)

    override fun handleMsg(msg: Message?) {
    }

    /**
     * Maps a few known codes to fixed messages. Any other code gets the generic connection-failure
     * text with the code appended, so 1234 becomes that text followed by (1234).
     */
    internal fun getErrorMsg(errorCode: Int): String {
        return when (errorCode) {
            20011 -> {
                AppEnv.APP.getString(R_2.string.unshared_tips)
            }
            20007 -> {
                AppEnv.APP.getString(R_2.string.maximum_viewer)
            }
            8052 -> {
                AppEnv.APP.getString(R_2.string.AA2234)
            }
            20021 -> {
                AppEnv.APP.getString(R_2.string.AA2271)
            }
            else -> {
                AppEnv.APP.getString(R_2.string.conn_fail) + "(${errorCode})"
            }
        }
    }

    internal fun sendFailedMsg(deviceId: String, errorMsg: String, errorCode: Int? = null) {
        gCallFailedEvent.postValue(ErrorInfoAndCode(deviceId, errorMsg, errorCode))
    }

    /**
     * Restarts a LivePlayer with settings read from storage. A stored 4G state of Prohibit gives
     * LD when more than two video channels are reported and SD otherwise; any other state gives
     * HD. For example, Prohibit with 3 channels gives LD. All settings are applied before play().
     */
    internal fun setDataResource(player: ILivePlayer, deviceId: String) {
        val fourGDefinitionState = MonitorSPUtils.instance.getFourGDefinitionState(deviceId)
        // Falls back to the VIDEO_RESOLUTION_COUNT_2 constant when IDevModelInfoApi is not
        // registered or returns null.
        val videoChannelCount =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getVideoChanelSize(deviceId) ?: ProReadOnly.DevInfo.VIDEO_RESOLUTION_COUNT_2
        val devConfig = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getDevConfig(deviceId) ?: 0

        val definition: VideoDefinition = when {
            FourGPlayState.Prohibit.state == fourGDefinitionState -> {
                if (videoChannelCount > 2) {
                    VideoDefinition.LD
                } else {
                    VideoDefinition.SD
                }
            }
            else -> {
                VideoDefinition.HD

            }
        }

        RaltaraLogUtils.i(
            TAG,
            "setDataResource deviceId:$deviceId fourGDefinitionState:$fourGDefinitionState definition:$definition devConfig:$devConfig"
        )

        player.setDefinition(definition)
        player.setConnOptInt(ConnectionIntOption.DEV_FUNC_CFG, devConfig)
        player.setConnOptInt(ConnectionIntOption.APP_STATE, fourGDefinitionState)
        player.play()
    }


    /**
     * Throws if IFListApi is not registered, because of the !!. Returns the FList instance's own
     * localDevicesNoAP list, which DevicesSearchCallback appends search results to.
     */
    fun getLocalDevices(): List<LocalDevice> {
        val compoApi: IFListApi = GwCompoMediator.getInstance().getCompoApi(
            IFListApi::class.java
        )!!
        val localDevices = compoApi.getFListInstance().localDevicesNoAP
        DevNetConfigMgr.searchLanDevs(DevicesSearchCallback(localDevices))
        return localDevices
    }

    /**
     * Only a contact whose onLineState is 1 gets a player. Any other value posts the offline
     * message and returns without touching gPlayerMap.
     */
    fun initGPlayer(contact: Contact, videoView: IVideoView) {
        if (1 != contact.onLineState) {
            sendFailedMsg(contact.contactId, AppEnv.APP.getString(R_2.string.device_offline))
            return
        }
        val player = GwMonitorPlayer()
        player.setMute(true)
        player.setPlayerStatusListener {
            // Status 5 is the only status forwarded; it is published as this device's id on
            // playerPlayingEvent.
            if (5 == it) {
                playerPlayingEvent.value = contact.contactId
            }
        }

        player.setPlayerErrorListener(PlayerErrorListener(contact, this))
        player.setVideoView(videoView)
        val config = PlayerDataConfig.Builder()
            .setDefinition(5).setPassword(contact.password.strToInt()).build()
        player.setDataResource(contact.contactId.strToLong(), 1, config)
        player.play()
        // The map is keyed by contactId, so a second call for the same device replaces the stored
        // entry.
        gPlayerMap[contact.contactId] = player
    }

    fun initTPlayer(
        context: Context,
        device: Contact,
        addCallback: (Int, Int, Int) -> GwVideoView,
        removeCallback: (GwVideoView, Int) -> Boolean,
    ) {
        // Same offline rule as initGPlayer: no LivePlayer is created for an onLineState other than
        // 1.
        if (1 != device.onLineState) {
            sendFailedMsg(device.contactId, AppEnv.APP.getString(R_2.string.device_offline))
            return
        }

        val fourGDefinitionState = MonitorSPUtils.instance.getFourGDefinitionState(device.contactId)
        val devConfig = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getDevConfig(device.contactId) ?: 0

        val player = LivePlayer(device.contactId)
        player.setMute(true)
        player.setConnOptInt(ConnectionIntOption.DEV_FUNC_CFG, devConfig)
        player.setConnOptInt(ConnectionIntOption.APP_STATE, fourGDefinitionState)
        tPlayerMap[device.contactId] = player

        // PlayerListener gets this player so it can read its error info and restart it. The render
        // listener passes the player's add and remove view requests to the caller's callbacks.
        player.setListener(PlayerListener(device, this, player))
        player.setVideoViewMode(VideoViewMode.AUTO)
        player.setMultiViewListener(
            MultiViewRenderListener(addCallback = addCallback, removeCallback = removeCallback)
        )

        // pids falls back to -1, which never equals the constant below, so without
        // IDevModelInfoApi the latency option stays unset.
        val pids = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getPids(device.contactId) ?: -1L
        if (pids == 53687091737L) {
            RaltaraLogUtils.i(TAG, "set latency option 900-1200-10000 when dev is x60")
            player.setOptions(
                GwPlayerOption.Category.GW_OPTION_PLAYER_CATEGORY,
                GwPlayerOption.Option.GW_PLAYER_LATENCY_OPTION,
                "2200-2500-10000"
            )
        }

        // 填充播放
        player.setVideoView(addCallback(0, 0, 0))

        // 枪球设备且有两路流时使能强制画幅切割
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.let { devModelInfoApi ->
            val videoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getDevVideoCount(device.contactId) ?: 1
            // videoCount falls back to 1, so the forced split needs a gun-ball device with a count
            // of exactly 2. It replaces the AUTO mode set earlier, before play().
            if (devModelInfoApi.isGunBallDevice(device.contactId) && videoCount == 2) {
                // 强制画幅切割
                RaltaraLogUtils.i(TAG, "set force split video frame")
                player.setVideoViewMode(VideoViewMode.V_E_DIV)
            }
        }
        player.play()
    }


    /**
     * 监听方向舵上下左右按键事件
     */
    fun onFilling(contact: Contact, camId: Int, direction: Int) {
        // The flip settings come from UserSPUtils rather than from the contact, so the same flips
        // apply to every device.
        val userSPUtils = UserSPUtils.instance
        val isVerticalFlip = userSPUtils.getIsVerticalFlip()
        val isHorizontalFlip = userSPUtils.getIsHorizontalFlip()

        val isGunBallDevice = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.isGunBallDevice(contact.contactId) ?: false
        val supportPtzWithCamId =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportPtzWithCamId(contact.contactId) ?: false

        // On gun-ball devices without per-camera PTZ support, commands aimed at camId 0 are
        // dropped.
        if (!supportPtzWithCamId && camId == 0 && isGunBallDevice) {
            RaltaraLogUtils.i(TAG, "not update gunball dev and camId is 0, return")
            return
        }

        if (IoTDeviceUtils.isIoTDevice(contact.contactId)) {
            if (!DevPermissionUtils.hasTPermissionCategory2(contact)) {
                RaltaraLogUtils.i(TAG, "user not have permission:${contact.contactId}")
                return
            }

            var dir: Int
            val cmdBody = PenetrateShakeHead(2)
            // Worked example: raw 0 becomes 1 with no flips. A horizontal flip keeps 0 and 1 raw,
            // which undoes the swap in getSaasDir. A vertical flip then swaps raw 2 and 3, so 2
            // becomes 3. A raw 5 ends as 3 in every case.
            val saasDir: Int = getSaasDir(direction)
            dir = when {
                isHorizontalFlip -> {
                    when (direction) {
                        0 -> 0
                        1 -> 1
                        else -> saasDir
                    }
                }
                else -> {
                    saasDir
                }
            }

            dir = when {
                isVerticalFlip -> {
                    when (direction) {
                        2 -> 3
                        3 -> 2
                        else -> dir
                    }
                }
                else -> {
                    dir
                }
            }
            cmdBody.setDir(dir)
            val userData = GsonUtils.entity2Json(cmdBody)
            val player = tPlayerMap[contact.contactId]
            // The command goes to the given camId as UTF-8 JSON bytes. Nothing is sent when no
            // LivePlayer is stored for the device.
            player?.sendUserData(camId, userData.toByteArray(Charsets.UTF_8))

        } else {
            if (!DeviceUtils.hasPTZPermission(contact.contactId)) {
                RaltaraLogUtils.i(TAG, "user not have permission:${contact.contactId}")
                return
            }

            RaltaraLogUtils.i(TAG, "gDevice filling:${contact.contactId}, direction:$direction")

            // Only PlayerUtils.getRelPTZDirection converts the direction on this path; the flip
            // settings read above are not applied here.
            val realDirection = PlayerUtils.getRelPTZDirection(AppEnv.APP, direction)
            val player = gPlayerMap[contact.contactId]

            // HXST devices get hxstPtzControl with a zero-filled 4-byte array, and other devices
            // get ptzControl. Both calls are skipped when no player is stored.
            if (DeviceUtils.isHXSTDevice(contact.contactId)) {
                player?.hxstPtzControl(realDirection, ByteArray(4))
            } else {
                player?.ptzControl(realDirection)
            }
        }
    }

    /**
     * 释放播放器
     */
    fun releasePlayer(deviceId: String? = null) {
        RaltaraLogUtils.d(
            TAG,
            "release player tPlayerSize:${tPlayerMap.size},gPlayerSize:${gPlayerMap.size}"
        )
        // Every GwMonitorPlayer is released, whatever deviceId is passed. The map is cleared at
        // once, and the copied players are released 333 ms apart on the IO dispatcher, in a new
        // MainScope that is not cancelled with this ViewModel.
        val gPlayers = ArrayList(gPlayerMap.values)
        gPlayerMap.clear()
        MainScope().launch(Dispatchers.IO) {
            for (it in gPlayers) {
                delay(333L)
                it.release()
            }
        }

        try {
            // Trace with tPlayerMap holding A and B: if A is a T device, releasePlayer(A) shuts A
            // down and removes it, then shuts B down but leaves B in the map. If A is not a T
            // device, the loop skips A. With a null deviceId, every LivePlayer is shut down and
            // all of them stay mapped.
            if (!TextUtils.isEmpty(deviceId) && DeviceUtils.isTDevice(deviceId)) {
                tPlayerMap[deviceId]?.shutdown()
                tPlayerMap.remove(deviceId)
            }
            for (it in tPlayerMap.entries) {
                if (!deviceId.equals(it.key)) {
                    it.value.shutdown()
                }
            }
        } catch (e: Exception) {
            // An exception ends the loop, so players after the failing one are not shut down.
            RaltaraLogUtils.e(TAG, "release TPlayer error:${e.message}")
        }
    }

    /**
     * Stops LivePlayers only. GwMonitorPlayers keep running, and both maps keep their entries.
     */
    fun stopAllPlayer() {
        for (it in tPlayerMap.entries) {
            it.value.stop()
        }
    }

    /**
     * Swaps two camera views of the stored LivePlayer, and does nothing when the device has no
     * LivePlayer.
     */
    fun swapVideView(contact: Contact, camId1: Int, camId2: Int) {
        val player = tPlayerMap[contact.contactId]
        player?.swapVideoViews(camId1, camId2)
    }

    /**
     * 将画面方向转换为SaaS云台方向
     */
    private fun getSaasDir(touchDir: Int): Int {
        // Swaps 0 and 1, keeps 2, and maps any other value to 3.
        return when (touchDir) {
            0 -> {
                1
            }
            1 -> {
                0
            }
            2 -> {
                2
            }
            else -> {
                3
            }
        }
    }

}
