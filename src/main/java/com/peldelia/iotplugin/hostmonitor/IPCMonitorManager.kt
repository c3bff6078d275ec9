/*
 * Routes media-control requests that arrive over an IPC callback interface to per-device
 * IPCMonitorPlayer instances, keyed by gateway device id, and answers each request through
 * IPluginMediaCallback with numeric success or error codes. onPrepareCall builds and registers a
 * missing player through addPlayer, and most other handlers look the player up and fail with an
 * error code when it is absent. Paired codes run 100–107 for success and 202–207 for failure, with
 * 0 and -1 used by the control, PTZ and talk paths. deviceAuth fills the auth map, which
 * pushVisitLog later reads to fetch product configs it caches. getDevicePluginCap fills the shared
 * resolutionMap with the width and height behind each resolution type it reports.
 */
package com.peldelia.iotplugin.hostmonitor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.RemoteException
import android.view.Surface

import androidx.core.content.ContextCompat

import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback
import com.iot.saaslibs.message.bean.ProConst
import com.peldelia.iotplugin.aidlservice.entity.AIDLBaseMediaMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeviceCapData
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeviceCapServiceData
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeviceCapServiceItem
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeviceControlMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeviceControlV2Msg
import com.peldelia.iotplugin.aidlservice.entity.AIDLPrepareCallMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLSurfaceMediaMsg
import com.peldelia.iotplugin.auth.AuthCallBack
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.OnDeviceModelListener
import com.peldelia.iotplugin.entity.DeviceInfoEntity
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.GwProductConfigEntity
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.RemoteMediaUtils
import com.peldelia.iotplugin.ui.host.TransitionActivity
import com.peldelia.iotplugin.visitlog.VisitLogManager
import com.peldelia.iotplugin.visitlog.VisitType

object IPCMonitorManager {

    private val TAG = "IPCMonitorManager"
    /**
     * Players keyed by gateway device id; addPlayer refuses a second entry for the same id, so the
     * first player registered stays until removePlayer.
     */
    private val mMonitorPlayerMap = hashMapOf<String, IPCMonitorPlayer>()

    /**
     * Auth results from deviceAuth keyed by device uuid; the stored value can be null because
     * onAuthSuccess stores whatever result it receives.
     */
    internal val mMonitorPlayerAuthMap = hashMapOf<String, GwAuthEntity?>()
    /**
     * Product configs keyed by the third-party device id, filled lazily by pushVisitLog so later
     * visit logs skip the asynchronous fetch.
     */
    internal val mGwProductConfigEntityMap = hashMapOf<String,GwProductConfigEntity>()
    /**
     * Maps a resolution type code to [width, height]; getResolution overwrites the entry for a
     * band on every call, so it holds the last size seen for each band across all devices.
     */
    val resolutionMap = hashMapOf<Int, Array<Int>>()


    private fun getPlayer(deviceId: String): IPCMonitorPlayer? {
        return mMonitorPlayerMap[deviceId]
    }

    /**
     * Passes errorCode to onFailure with the response built for deviceId; a null callback only
     * logs, and a RemoteException from the remote side is logged and swallowed so it never reaches
     * the caller.
     */
    private fun onErrorCallback(deviceId: String, callback: IPluginMediaCallback?, errorCode: Int, errorMsg: String = "") {
        RaltaraLogUtils.e(TAG, "onErrorCallback errorCode:$errorCode errorMsg:$errorMsg")
        try {
            callback?.onFailure(errorCode, errorMsg, RemoteMediaUtils.getCallbackResponse(deviceId))
        } catch (e: RemoteException) {
            RaltaraLogUtils.e(TAG, "onErrorCallback RemoteException:${e.message}")
        }
    }

    /**
     * Success counterpart of onErrorCallback, always sending an empty message; it also swallows
     * RemoteException.
     */
    internal fun onMediaControlSuccess(deviceId: String, successCode: Int, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onMediaControlSuccess successCode : $successCode")
        try {
            callback?.onSuccess(successCode, "", RemoteMediaUtils.getCallbackResponse(deviceId))
        } catch (e: RemoteException) {
            RaltaraLogUtils.e(TAG, "onMediaControlSuccess RemoteException:${e.message}")
        }
    }


    /**
     * Pushes a live-view visit log only when both ids are non-empty; the flag is true only when
     * plat.devAccess.enable converts to 1, and a missing field at any level gives false.
     */
    private  fun pushVisitLog(gwDeviceId: String,hwDeviceId:String){
        RaltaraLogUtils.i(TAG,"pushVisitLog gwDeviceId=${gwDeviceId}, hwDeviceId=${hwDeviceId}")

        if(gwDeviceId.isEmpty()){
            return
        }

        if(hwDeviceId.isEmpty()){
            return
        }

        var config = mGwProductConfigEntityMap.get(hwDeviceId)
        if(config!=null){
            RaltaraLogUtils.i(TAG,"pushVisitLog config!=null")
            VisitLogManager.push(VisitType.LOOK_MONITOR_IN_LIVE,gwDeviceId, config.plat?.devAccess?.enable?.toInt() == 1)
            return
        }

        RaltaraLogUtils.i(TAG,"pushVisitLog config==null")
        //获取配置后再推送
        var gwAuthEntity = getMonitorPlayerAuthInfo(hwDeviceId)
        // The lambda runs when the config arrives; a null config is neither cached nor pushed, so
        // the next call tries the fetch again.
        DeviceInfoCache.getGwProductConfigEntity(gwAuthEntity){ mconfig ->
            RaltaraLogUtils.i(TAG,"pushVisitLog getGwProductConfigEntity: $mconfig")
            if(mconfig!=null){
                mGwProductConfigEntityMap.put(hwDeviceId,mconfig)
                VisitLogManager.push(VisitType.LOOK_MONITOR_IN_LIVE,gwDeviceId, mconfig.plat?.devAccess?.enable?.toInt() == 1)
            }

        }

    }


    /**
     * The callback and message are stored with IPCCallBackManager before the activity starts, so
     * the talk result can still reach the caller once the permission screen finishes.
     */
    private fun requestRecordPermission(context: Context, aidlMsg: AIDLDeviceControlMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "requestRecordPermission")
        val deviceInfo = aidlMsg.toDeviceInfo()
        IPCCallBackManager.addTalkCallBack(aidlMsg.gwDeviceId, callback,aidlMsg)
        context.startActivity(TransitionActivity.buildIntent(context, 2, deviceInfo))
    }

    /**
     * Returns false and keeps the existing player when the id is already registered, true after
     * storing the new one.
     */
    fun addPlayer(deviceId: String, player: IPCMonitorPlayer): Boolean {
        RaltaraLogUtils.i(TAG, "addPlayer deviceId:${BasicTools.getPrivateMsg(deviceId)}")
        if (mMonitorPlayerMap.containsKey(deviceId)) {
            return false
        }
        mMonitorPlayerMap[deviceId] = player
        return true
    }

    /**
     * Reuses a registered player or builds a new one, which this method does not put into the map,
     * then attaches the surface and reports 101 whether or not the player existed.
     */
    fun createPlayer(context: Context, msg: AIDLSurfaceMediaMsg, surface: Surface, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "createPlayer deviceId:${msg.gwDeviceId}")
        var player = getPlayer(msg.gwDeviceId)
        if (player == null) {
            RaltaraLogUtils.i(TAG, "createPlayer: don't exist plugin player, default create a player")
            player = IPCMonitorPlayer(context, msg.gwDeviceId, msg.deviceId)
        } else {
            RaltaraLogUtils.i(TAG, "createPlayer: plugin player is exist")
        }
        player.onSurfaceCreate(surface, msg.viewWidth, msg.viewHeight)
        onMediaControlSuccess(msg.deviceId, 101, callback)
    }

    /**
     * Delegates to AuthManager; on failure the caller gets the auth code, and on success the
     * result is cached under the uuid before the protocol flag picks between code 0 and error 400.
     */
    fun deviceAuth(deviceInfo: DeviceInfoEntity, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "deviceAuth deviceInfo:$deviceInfo")
        AuthManager.deviceAuth(deviceInfo, object : AuthCallBack {
            override fun onAuthFail(result: GwAuthEntity?, code: Int) {
                RaltaraLogUtils.e(TAG, "queryDevProtocolState deviceId:${BasicTools.getPrivateMsg(DeviceTools.getDecimalDeviceId(deviceInfo.uuid))} failure:auth device failure")
                onErrorCallback(deviceInfo.hwDeviceId, callback, code)
            }

            override fun onAuthSuccess(result: GwAuthEntity?, isAgreeProtocol: Boolean, functionMask: Int) {
                RaltaraLogUtils.i(TAG, "queryDevProtocolState deviceId:${BasicTools.getPrivateMsg(DeviceTools.getDecimalDeviceId(deviceInfo.uuid))} isAgreeProtocol = $isAgreeProtocol; functionMask:$functionMask")
                mMonitorPlayerAuthMap[deviceInfo.uuid] = result
                if (isAgreeProtocol) {
                    onMediaControlSuccess(deviceInfo.hwDeviceId, 0, callback)
                }else{
                    // The 400 error is keyed by the decimal form of the uuid, with an empty string
                    // when that conversion yields null.
                    onErrorCallback(DeviceTools.getDecimalDeviceId(deviceInfo.uuid)?:"", callback,400)
                }
            }
        }, 1)
    }

    @Throws(RemoteException::class)
    fun deviceControlV2(msg: AIDLDeviceControlV2Msg, callback: IPluginMediaCallback?) {
        val player = getPlayer(msg.gwDeviceId)
        RaltaraLogUtils.i(TAG, "deviceControlV2 msg ${JsonTools.entityToJson(msg)}")
        if (player == null) {
            RaltaraLogUtils.e(TAG, "deviceControlV2 failure: don't exist plugin player")
            onErrorCallback(msg.deviceId, callback, -1)
            return
        }
        if(msg.data==null){
            RaltaraLogUtils.e(TAG, "deviceControlV2 msg.data is null")
            onErrorCallback(msg.deviceId, callback, -1)
            return
        }
        if (msg.data?.restart == -1 && msg.data?.ismute == -1) {
            if (msg.data?.resolution == -1) return
            // A local adapter that turns the player's outcome into -1 or 0 for the caller;
            // asBinder returns null because this object is only called in-process. Its onStatus
            // ignores status updates.
            player.updateDefinition(msg.data?.resolution ?: -1, object : IPluginMediaCallback {
                override fun onFailure(errcode: Int, errMsg: String?, response: String?) {
                    onErrorCallback(msg.deviceId, callback, -1)
                }

                override fun onSuccess(errcode: Int, errMsg: String?, response: String?) {
                    onMediaControlSuccess(msg.deviceId, 0, callback)
                }

                override fun asBinder(): IBinder? {
                    return null
                }

                override fun onStatus(status: Int, response: String?) {
                }
            })
        } else if (msg.data?.restart == -1 && msg.data?.ismute == 1) {
            player.mute(true)
            onMediaControlSuccess(msg.deviceId, 0, callback)
        } else if (msg.data?.restart == -1 && msg.data?.ismute == 2) {
            player.mute(false)
            onMediaControlSuccess(msg.deviceId, 0, callback)
        } else if (msg.data?.restart == 1) {
            // The restart result reaches the caller only through this listener: 0 on success, -1
            // on any player error code.
            player.restart(msg.gwDeviceId, object : PlayerCallback<ByteArray>() {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    onErrorCallback(msg.deviceId, callback, -1)
                }

                override fun onSuccess(data: ByteArray) {
                    super.onSuccess(data)
                    onMediaControlSuccess(msg.deviceId, 0, callback)
                }
            })
        } else if (msg.data?.restart == -1) {
            onErrorCallback(msg.deviceId, callback, -1)
        }
    }

    /**
     * Asks the player for its supported resolutions and answers with a JSON capability record;
     * both success and failure build the record, with failure treated as if no channel data were
     * returned.
     */
    fun getDevicePluginCap(msg: AIDLBaseMediaMsg, callback: IPluginMediaCallback?) {
        val player = getPlayer(msg.gwDeviceId)
        RaltaraLogUtils.d(TAG, "getDevicePluginCap msg ${JsonTools.entityToJson(msg)}")
        if (player == null) {
            RaltaraLogUtils.e(TAG, "getDevicePluginCap failure: don't exist plugin player")
            onErrorCallback(msg.deviceId, callback, -1)
            return

        }
        player.getSupportResolution(msg.gwDeviceId, object : OnDeviceModelListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(deviceId: String?, path: String?, data: String?) {
                super.onSuccess(deviceId, path, data)
                disposeDevicePluginCap(data)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                super.onFailed(errorCode, errorMsg)
                disposeDevicePluginCap(null)
            }

            // The first entry is always the type of the current video size, added while the list
            // is still empty. With no parsed channel data the defaults are added: 640x360 gives
            // type 1, and 2304x1296 gives type 29, since it fails the w<2304 test and passes
            // w<2560 and h<1440. Otherwise each enabled channel's size is added unless its type is
            // already listed.
            private fun disposeDevicePluginCap(data: String?) {
                var videoChannel = JsonTools.jsonToEntity(data, ProConst.VideoChannel::class.java)
                val resolutionArray: ArrayList<Int> = ArrayList()
                RaltaraLogUtils.d(TAG, "disposeDevicePluginCap videoChannel = message data:$data")
                var initialResolution = getResolution(w = player.currentVideoWidth(), h = player.currentVideoHeight(), resolutionArray)
                resolutionArray.add(initialResolution)
                if (videoChannel == null) {
                    val resolution = getResolution(w = 640, h = 360, resolutionArray)
                    if (resolution != -1) {
                        resolutionArray.add(resolution)
                    }
                    val resolution2 = getResolution(w = 2304, h = 1296, resolutionArray)
                    if (resolution2 != -1) {
                        resolutionArray.add(resolution2)
                    }
                } else {
                    videoChannel.channel1.apply {
                        if (enable == 1) {
                            val resolution = getResolution(w = videoChannel.channel1.w, h = videoChannel.channel1.h, resolutionArray)
                            if (resolution != -1) {
                                resolutionArray.add(resolution)
                            }
                        }
                    }
                    videoChannel.channel2.apply {
                        if (enable == 1) {
                            val resolution = getResolution(w = videoChannel.channel2.w, h = videoChannel.channel2.h, resolutionArray)
                            if (resolution != -1) {
                                resolutionArray.add(resolution)
                            }
                        }
                    }
                    videoChannel.channel3.apply {
                        if (enable == 1) {
                            val resolution = getResolution(w = videoChannel.channel3.w, h = videoChannel.channel3.h, resolutionArray)
                            if (resolution != -1) {
                                resolutionArray.add(resolution)
                            }
                        }
                    }
                }

                val serveiceArray = ArrayList<AIDLDeviceCapServiceData>()
                // Audio is reported as 1 while the player is muted and 2 otherwise.
                var audioType = 2
                if(player.isMute()){
                    audioType = 1
                }
                // rate carries the resolution type codes collected above; ptz, tf and the two talk
                // capabilities are fixed values rather than queried from the device.
                val serviceItem = AIDLDeviceCapServiceItem(audio = audioType, rate = resolutionArray, ptz = 0, tf = 0, intercom_two_way_v2 = 1, talk_hd_voice_v2 = 1)
                serveiceArray.add(AIDLDeviceCapServiceData("plugin_camera", serviceItem))

                val aidlDeviceCapData= AIDLDeviceCapData(msg.deviceId, serveiceArray)
                val capJson = JsonTools.entityToJson(aidlDeviceCapData)
                RaltaraLogUtils.d(TAG, "getDevicePluginCap str = $capJson")

                // Sent straight to the callback rather than through onMediaControlSuccess, so a
                // RemoteException here is not caught by this object.
                callback?.onSuccess(0, "", capJson)

            }

            // Returns the type code for a size, or -1 when that code is already in
            // resolutionArray. A height larger than the width is halved first, so 1920x2160 is
            // treated as 1920x1080. The bands are checked in order on width and height, so
            // 1920x1080 fails w<1920, passes w<2304 and h<1296, and lands in type 25. The size is
            // written into its band before the key lookup, so the lookup always finds a key and -1
            // only means a duplicate.
            private fun getResolution(w: Int, h: Int, resolutionArray: List<Int>): Int {
                var newHeight = h
                if (newHeight > w) {
                    newHeight /= 2
                }
                if (w < 720 && newHeight < 480) {
                    resolutionMap[1] = arrayOf(w, newHeight)
                } else if (w < 1920 && newHeight < 1080) {
                    resolutionMap[14] = arrayOf(w, newHeight)
                } else if (w < 2304 && newHeight < 1296) {
                    resolutionMap[25] = arrayOf(w, newHeight)
                } else if (w < 2560 && newHeight < 1440) {
                    resolutionMap[29] = arrayOf(w, newHeight)
                } else {
                    resolutionMap[32] = arrayOf(w, newHeight)
                }
                var resolutionType = -1
                resolutionMap.keys.forEach { key ->
                    val value = resolutionMap[key]
                    if (value != null && value[0] == w && value[1] == newHeight) {
                        resolutionType = key
                    }
                }
                var isExist = false
                resolutionArray.forEach { item ->
                    if (item == resolutionType) {
                        isExist = true
                    }
                }
                return if (isExist) {
                    -1
                } else {
                    resolutionType
                }
            }
        })
    }

    /**
     * Null both when the uuid was never authenticated and when authentication stored a null
     * result.
     */
    fun getMonitorPlayerAuthInfo(uuid: String): GwAuthEntity? {
        return mMonitorPlayerAuthMap[uuid]
    }



    fun onPTZControl(msg: AIDLDeviceControlMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onPTZControl msg:${msg}")
        val player = getPlayer(msg.gwDeviceId)
        if (player == null) {
            RaltaraLogUtils.e(TAG, "onPTZControl failure: don't exist plugin player")
            onErrorCallback(msg.deviceId, callback, -1)
            return
        }
        // A null controlValue leaves both values null, which falls through to -1 and an error
        // reply.
        val orientation = msg.controlValue?.orientation
        val ptzControl = msg.controlValue?.ptzControl
        // map ptzControl and orientation to the player's PTZ command, -1 if unsupported
        val ptzType: Int = when (ptzControl) {
            // For example ptzControl 1 with orientation 2 sends command 11, and ptzControl 2 with
            // orientation 3 sends 0.
            1 -> when (orientation) {
                2 -> 11
                3 -> 5
                0 -> 9
                1 -> 7
                else -> -1
            }
            0 -> when (orientation) {
                2 -> 12
                3 -> 6
                0 -> 10
                1 -> 8
                else -> -1
            }
            2 -> when (orientation) {
                2 -> 3
                3 -> 0
                0 -> 2
                1 -> 1
                else -> -1
            }

            else -> -1
        }
        RaltaraLogUtils.i(TAG, "onPTZControl ptzType:${ptzType}")
        // Every mapped command lies between 0 and 12, so the conversion to Byte keeps its value.
        if(ptzType >=0) {
            player.ptzControl(ptzType.toByte())
            onMediaControlSuccess(msg.deviceId, 0, callback)
        }else{
            onErrorCallback(msg.deviceId, callback, -1)
        }
    }

    /**
     * A null callback is treated as a failure too, though with no callback the 206 error is only
     * logged; success is 106.
     */
    fun onPausePlay(msg: AIDLBaseMediaMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onPausePlay:${BasicTools.getPrivateMsg(msg.gwDeviceId)}")
        val player = getPlayer(msg.gwDeviceId)
        if (player == null || callback == null) {
            RaltaraLogUtils.e(TAG, "onPausePlay failure: don't exist plugin player")
            onErrorCallback(msg.deviceId, callback, 206)
            return
        }
        player.onPause()
        onMediaControlSuccess(msg.deviceId, 106, callback)
    }

    /**
     * The only handler that registers a player it creates. A player that is connected and at least
     * INITED skips preparePlay; both paths report 100.
     */
    fun onPrepareCall(context: Context, msg: AIDLPrepareCallMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onPrepareCall deviceId : ${BasicTools.getPrivateMsg(msg.gwDeviceId)}")
        var player = getPlayer(msg.gwDeviceId)
        if (player == null) {
            RaltaraLogUtils.e(TAG, "onPrepareCall: don't exist plugin player, default create a player")
            player = IPCMonitorPlayer(context, msg.gwDeviceId, msg.deviceId)
            addPlayer(msg.gwDeviceId, player)
        }
        if (player.isConnected() && player.status >= PlayerStatus.INITED) {
            onMediaControlSuccess(msg.deviceId, 100, callback)
            return
        }
        player.preparePlay(msg.resolution)
        onMediaControlSuccess(msg.deviceId, 100, callback)
    }

    /**
     * No success code is sent here; the callback goes to the player as its start-play listener and
     * learns the outcome from it. A missing player or callback gives 202.
     */
    fun onStartPlay(msg: AIDLBaseMediaMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onStartPlay deviceId:${BasicTools.getPrivateMsg(msg.gwDeviceId)}")
        val player = getPlayer(msg.gwDeviceId)
        if (player == null || callback == null) {
            RaltaraLogUtils.e(TAG, "onStartPlay failure: don't exist plugin player")
            onErrorCallback(msg.deviceId, callback, 202)
            return
        }
        player.setOnStartPlayListener(callback)
        player.onPlay()

        //直播预览，推送进入监控
        pushVisitLog(msg.gwDeviceId,msg.thirdPartyDeviceId)
    }

    /**
     * Checks run in order: player exists, RECORD_AUDIO granted, player playing, not already
     * talking. Without the permission the request moves to the permission flow instead of failing.
     * The final reply comes through the callback stored with IPCCallBackManager, not from this
     * method.
     */
    fun onStartTalk(context: Context, msg: AIDLDeviceControlMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onStartTalk deviceId:${BasicTools.getPrivateMsg(msg.gwDeviceId)}")
        val player = getPlayer(msg.gwDeviceId)
        if (player == null) {
            RaltaraLogUtils.e(TAG, "onStartTalk failure: don't exist plugin player")
            onErrorCallback(msg.deviceId, callback, -1)
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            RaltaraLogUtils.e(TAG, "record permission don`t request")
            requestRecordPermission(context, msg, callback)
            return
        }
        if (!player.isPlaying()) {
            RaltaraLogUtils.e(TAG, "onStartTalk player not playing")
            onErrorCallback(msg.deviceId, callback, -1)
            return
        }
        if (player.isTalking()) {
            RaltaraLogUtils.e(TAG, "onStartTalk player is talking")
            onErrorCallback(msg.deviceId, callback, -1, "player is talking")
            return
        }
        IPCCallBackManager.addTalkCallBack(msg.gwDeviceId, callback, msg)
        player.onStartTalk()

    }

    /**
     * Stops the player and reports 107, or 207 when the player or callback is missing; the player
     * stays registered.
     */
    fun onStopPlay(msg: AIDLBaseMediaMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onStopPlay:${BasicTools.getPrivateMsg(msg.gwDeviceId)}")
        val player = getPlayer(msg.gwDeviceId)
        if (player == null || callback == null) {
            RaltaraLogUtils.e(TAG, "onStopPlay failure: don't exist plugin player")
            onErrorCallback(msg.deviceId, callback, 207)
            return
        }
        player.onStop()
        onMediaControlSuccess(msg.deviceId, 107, callback)
    }

    /**
     * Unlike onStartTalk there is no permission or talking check, only that the player exists and
     * is playing; the result again comes through the stored callback.
     */
    fun onStopTalk(msg: AIDLDeviceControlMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onStopTalk deviceId:${BasicTools.getPrivateMsg(msg.gwDeviceId)}")
        val player = getPlayer(msg.gwDeviceId)
        if (player == null) {
            RaltaraLogUtils.e(TAG, "onStopTalk failure: don't exist plugin player")
            onErrorCallback(msg.deviceId, callback, -1)
            return
        }
        if (!player.isPlaying()) {
            RaltaraLogUtils.e(TAG, "onStopTalk player not playing")
            onErrorCallback(msg.deviceId, callback, -1)
            return
        }
        IPCCallBackManager.addTalkCallBack(msg.gwDeviceId, callback, msg)
        player.onStopTalk()
    }

    @Throws(RemoteException::class)
    fun onSubscribeCallStatus(msg: AIDLBaseMediaMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onSubscribeCallStatus:${BasicTools.getPrivateMsg(msg.gwDeviceId)}")
        val player = getPlayer(msg.gwDeviceId)
        if (player == null || callback == null) {
            RaltaraLogUtils.e(TAG, "onSubscribeCallStatus failure: don't exist plugin player")
            onErrorCallback(msg.deviceId, callback, 203)
            return
        }
        player.setOnStatusListener(callback)
        onMediaControlSuccess(msg.deviceId, 103, callback)
    }

    /**
     * Releases only the surface side of the player and reports 105; the player remains in the map,
     * so a later createPlayer can reattach a surface.
     */
    fun onSurfaceDestroy(msg: AIDLSurfaceMediaMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onSurfaceDestroy deviceId : ${BasicTools.getPrivateMsg(msg.gwDeviceId)}")
        val player = getPlayer(msg.gwDeviceId)
        if (player == null) {
            onErrorCallback(msg.deviceId, callback, 205)
            return
        }
        player.onSurfaceDestroy()
        onMediaControlSuccess(msg.deviceId, 105, callback)
    }

    /**
     * Reports 104 after resizing, or 204 when no player is registered for the gateway id.
     */
    fun onSurfaceSizeChange(msg: AIDLSurfaceMediaMsg, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "onSurfaceSizeChange deviceId : ${BasicTools.getPrivateMsg(msg.gwDeviceId)} width:${msg.viewWidth} height:${msg.viewHeight}")
        val player = getPlayer(msg.gwDeviceId)
        player?.onSurfaceViewSizeChange(msg.viewWidth, msg.viewHeight)
        if (player != null) {
            onMediaControlSuccess(msg.deviceId, 104, callback)
        } else {
            onErrorCallback(msg.deviceId, callback, 204)
        }

    }


    /**
     * Returns true only when an entry was removed; the removed player is not stopped or released
     * here.
     */
    fun removePlayer(deviceId: String): Boolean {
        if (mMonitorPlayerMap.containsKey(deviceId)) {
            mMonitorPlayerMap.remove(deviceId)
            return true
        }
        return false
    }


}
