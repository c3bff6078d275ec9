/*
 * Drives live video from a remote device through a bound service and draws it into a TextureView.
 * The service is driven only by JSON-built message objects, and its replies come back through
 * mediaCallback. startPlay waits until the service is bound and a Surface exists; then it sends
 * getDeviceStatus. Each success code in the reply triggers the next handshake message
 * (surfaceAvailable, prepare, startPlay, subscribeDeviceStatus) until PLAYING is reported. Shared
 * state links the steps: mWaitStartPlay, mSurface, isInitSurfaceAvailable and the pending talk
 * callback.
 */
package com.peldelia.iotplugin.samescreen.monitor

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View

import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.aidlservice.entity.AIDLBaseMediaMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeviceControlMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLPrepareCallMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLSurfaceMediaMsg
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.samescreen.service.BindServiceCallback
import com.peldelia.iotplugin.samescreen.service.XTMonitorServiceManage
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.JsonTools

/**
 * productId is only read when the 101 reply builds the prepare message.
 */
class XTMultiMonitorPlayer(context: Context, var productId: String) : MultiMonitorPlayerImpl(context) {

    companion object {
        private const val TAG = "XTMultiMonitorPlayer"
    }

    /**
     * getPlayerView before initPlayer throws UninitializedPropertyAccessException, because this is
     * only assigned in initPlayer.
     */
    private lateinit var mPlayerView: TextureView

    /**
     * Set true when a 100 reply sends the first surfaceAvailable. Reset by a 0 reply and by a 400
     * reply. While it is true, a 101 reply sends no prepare.
     */
    private var isInitSurfaceAvailable = false

    /**
     * sendMsg drops every message and reports ERROR -1 while this is null. Nothing reaches the
     * service before the texture is available or after it is destroyed.
     */
    private var mSurface: Surface? = null

    /**
     * Width and height are copied into each surfaceAvailable message, so they must be current
     * before the handshake reaches that step.
     */
    private var mVideoViewWidth = 0

    private var mVideoViewHeight = 0

    /**
     * Holds the pending talk result. mediaCallback gives a 0 or -1 reply to it first and then
     * clears it, so while it is set a 0 reply does not advance the play handshake.
     */
    private var mTalkCallback: OperationCallback? = null

    private var mMuteCallback: OperationCallback? = null

    /**
     * Set when startPlay comes too early. It is cleared by whichever of texture-available or
     * bind-result first finds both the service bound and the surface present.
     */
    private var mWaitStartPlay = false

    override fun getPlayerView(): View {
        return mPlayerView
    }

    override fun initPlayer() {
        RaltaraLogUtils.i(TAG, "initPlayer")
        mPlayerView = TextureView(context)
        mPlayerView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mSurface = Surface(surface)
                mVideoViewWidth = width
                mVideoViewHeight = height
                // If the service is not bound yet, the bind callback in initPlayer starts play
                // once binding succeeds.
                if (mWaitStartPlay && XTMonitorServiceManage.isBindXTService()) {
                    mWaitStartPlay = false
                    sendPlayMsg()
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                RaltaraLogUtils.i(TAG, "onSurfaceTextureSizeChanged")
                mVideoViewWidth = width
                mVideoViewHeight = height
                // getBasicMsg returns null when no device info is set; sendMsg then reports ERROR
                // -1 instead of sending.
                val msg =
                    getBasicMsg("surfaceChanged", AIDLSurfaceMediaMsg::class.java)
                msg?.viewWidth = width
                msg?.viewHeight = height
                sendMsg(msg)
            }

            // surfaceDestroyed is sent before the Surface is released and nulled, because sendMsg
            // refuses to send once mSurface is null.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                val msg =
                    getBasicMsg("surfaceDestroyed", AIDLSurfaceMediaMsg::class.java)
                sendMsg(msg)
                mSurface?.release()
                mSurface = null
                // Returning true tells TextureView to release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        }
        mPlayerView.setOnClickListener {
            mVideoClickListener?.onSingleClick()
        }
        //绑定service
        if (!XTMonitorServiceManage.isBindXTService()) {
            // Binding is started only once; a later player finds the service already bound and
            // relies on startPlay's check.
            XTMonitorServiceManage.bindXTService(context, object : BindServiceCallback {
                override fun bindResult(success: Boolean, code: Int) {
                    RaltaraLogUtils.i(TAG, "bindResult success:$success code:$code")
                    if (success) {
                        // If the surface is not ready yet, play is left pending for
                        // onSurfaceTextureAvailable to start.
                        if (mWaitStartPlay) {
                            //surface准备就绪
                            if (mSurface != null) {
                                mWaitStartPlay = false
                                sendPlayMsg()
                            }
                        }
                    } else {
                        RaltaraLogUtils.e(TAG, "service bind failed")
                        // A failed bind is reported with the bind's own code, and the pending play
                        // stays set.
                        mStatusListener?.onStatusChange(PlayerStatus.ERROR, code)
                    }
                }
            })
        }
    }

    override fun openDevice(callback: BootDeviceCallback, isChangeDeviceModel: Boolean) {
    }

    override fun startPlay() {
        RaltaraLogUtils.i(TAG, "startPlay deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}")
        // Both conditions are needed: sendMsg needs the Surface, and sendXTMessage needs the bound
        // service.
        if (XTMonitorServiceManage.isBindXTService() && mSurface != null) {
            sendPlayMsg()
        } else {
            mWaitStartPlay = true
        }
    }

    /**
     * Only opens the handshake. A 0 reply with no pending talk or mute callback leads to
     * surfaceAvailable, and later codes carry it on to PLAYING.
     */
    private fun sendPlayMsg() {
        RaltaraLogUtils.i(
            TAG,
            "sendPlayMsg xtdevId:${BasicTools.getPrivateMsg(DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId))}"
        )
        // Without device info nothing is sent and no error is reported, so the caller gets no
        // status change.
        if (mDeviceDeviceInfo != null) {
            val msg = getBasicMsg("getDeviceStatus", AIDLBaseMediaMsg::class.java)
            sendMsg(msg)
        }
    }

    override fun stopPlay() {
        RaltaraLogUtils.i(TAG, "stopPlay deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}")
        val msg = getBasicMsg("stopPlay", AIDLBaseMediaMsg::class.java)
        sendMsg(msg)
    }

    override fun pausePlay() {
        RaltaraLogUtils.i(TAG, "pausePlay deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}")
        val msg = getBasicMsg("pausePlay", AIDLBaseMediaMsg::class.java)
        sendMsg(msg)
    }

    override fun startTalk(callback: OperationCallback) {
        RaltaraLogUtils.i(TAG, "startTalk deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}")
        // Replaces any earlier pending talk callback. mIsTalking is set only on code 0, and the
        // caller always gets the raw code.
        mTalkCallback = object : OperationCallback {
            override fun onResult(code: Int, msg: String) {
                if (code == 0) {
                    mIsTalking = true
                }
                callback.onResult(code, msg)

            }
        }

        // The same deviceControl intercom message is used for both directions; intercom 1 starts
        // talk and stopTalk sends 0.
        val controlMsg = getBasicMsg("deviceControl", AIDLDeviceControlMsg::class.java)
        controlMsg?.controlType = "intercom"
        val controlValue = AIDLDeviceControlMsg.ControlValue()
        controlValue.intercom = 1
        controlMsg?.controlValue = controlValue
        sendMsg(controlMsg)
    }

    override fun stopTalk(callback: OperationCallback?) {
        RaltaraLogUtils.i(TAG, "stopTalk deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}")
        mTalkCallback = object : OperationCallback {
            override fun onResult(code: Int, msg: String) {
                if (code == 0) {
                    mIsTalking = false
                }
                callback?.onResult(code, msg)
            }
        }
        val controlMsg = getBasicMsg("deviceControl", AIDLDeviceControlMsg::class.java)
        controlMsg?.controlType = "intercom"
        val controlValue = AIDLDeviceControlMsg.ControlValue()
        controlValue.intercom = 0
        controlMsg?.controlValue = controlValue
        sendMsg(controlMsg)
    }

    /**
     * Sends the same stopPlay message as stopPlay. The Surface, the TextureView and the service
     * binding are left as they are.
     */
    override fun releasePlayer() {
        RaltaraLogUtils.i(TAG, "releasePlayer deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}")
        val msg = getBasicMsg("stopPlay", AIDLBaseMediaMsg::class.java)
        sendMsg(msg)
    }

    override fun mute(isMute: Boolean, callback: OperationCallback) {
        super.mute(isMute, callback)
        RaltaraLogUtils.i(
            TAG,
            "mute isMute:$isMute deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}"
        )
        callback.onResult(-2, "")
    }

    /**
     * Fills a base message with the device's ids and role, the cached accessId and the cloud
     * setting type. It round-trips it through JSON into the requested subclass. The subclass gets
     * those base fields, and its extra fields (view size, productId, control) stay at their
     * defaults for the caller to set. Returns null when mDeviceDeviceInfo is null.
     */
    private fun <T> getBasicMsg(functionName: String, type: Class<T>): T? {
        mDeviceDeviceInfo?.let { deviceInfo ->
            val baseMediaMsg = AIDLBaseMediaMsg()
            baseMediaMsg.functionName = functionName
            baseMediaMsg.thirdPartyDeviceId = deviceInfo.vendorDevId
            baseMediaMsg.deviceId = deviceInfo.deviceId
            baseMediaMsg.accessId = DeviceInfoCache.getDeviceInfoEntity().accessId
            baseMediaMsg.role = deviceInfo.role
            baseMediaMsg.cloudSettingType = AccountSysSDK.cloudSettingType
            return JsonTools.jsonToEntity(JsonTools.entityToJson(baseMediaMsg), type)
        }
        return null
    }

    /**
     * A missing Surface or a null message each report ERROR with -1. Whenever sendXTMessage
     * invokes the given BindServiceCallback, it reports ERROR with that code, whatever the success
     * flag is.
     */
    private fun sendMsg(msg: AIDLBaseMediaMsg?) {
        mSurface?.let { surface ->
            msg?.let {
                XTMonitorServiceManage.sendXTMessage(context,
                    surface,
                    it,
                    mediaCallback,
                    object : BindServiceCallback {
                        override fun bindResult(success: Boolean, code: Int) {
                            RaltaraLogUtils.i(TAG, "bindResult success:$success code:$code")
                            mStatusListener?.onStatusChange(PlayerStatus.ERROR, code)
                        }
                    })
            } ?: run {
                RaltaraLogUtils.e(TAG, "msg is null")
                mStatusListener?.onStatusChange(PlayerStatus.ERROR, -1)
            }
        } ?: run {
            RaltaraLogUtils.e(TAG, "surface is null")
            mStatusListener?.onStatusChange(PlayerStatus.ERROR, -1)
        }
    }

    /**
     * Service replies arrive here. A typical start: getDeviceStatus, then 0 sends surfaceAvailable
     * and clears the flag. Then 100 sends surfaceAvailable again, sets the flag and sends
     * startPlay. Then 102 subscribes and reports PLAYING, and 103 is only logged.
     */
    private val mediaCallback = object : IPluginMediaCallback.Stub() {

        override fun onSuccess(errcode: Int, errMsg: String, response: String) {
            RaltaraLogUtils.i(
                TAG,
                "onSucess deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)} errcode : $errcode response : $response"
            )
            when (errcode) {
                0 -> {
                    // Order of precedence for a 0 reply: the pending talk callback, then the
                    // pending mute callback, and otherwise it is treated as the getDeviceStatus
                    // reply.
                    if (mTalkCallback != null) {
                        mTalkCallback?.onResult(0, "")
                        mTalkCallback = null
                    } else if (mMuteCallback != null) {
                        mMuteCallback?.onResult(0, "")
                        mMuteCallback = null
                    } else {
                        RaltaraLogUtils.i(TAG, "getDevStatus successful")
                        val startPrepare =
                            getBasicMsg("surfaceAvailable", AIDLSurfaceMediaMsg::class.java)
                        startPrepare?.viewWidth = mVideoViewWidth
                        startPrepare?.viewHeight = mVideoViewHeight
                        sendMsg(startPrepare)
                        // Clearing the flag makes the following 100 reply send surfaceAvailable
                        // once more before startPlay.
                        isInitSurfaceAvailable = false
                    }
                }

                100 -> {
                    RaltaraLogUtils.i(TAG, "startPrepare successful")
                    val startPlay = getBasicMsg("startPlay", AIDLBaseMediaMsg::class.java)
                    // Only the first 100 since the flag was cleared sends surfaceAvailable; later
                    // 100 replies send only startPlay.
                    if (!isInitSurfaceAvailable) {
                        isInitSurfaceAvailable = true
                        //第一次需要发送surface available
                        val preStartPlay =
                            getBasicMsg("surfaceAvailable", AIDLSurfaceMediaMsg::class.java)
                        preStartPlay?.viewWidth = mVideoViewWidth
                        preStartPlay?.viewHeight = mVideoViewHeight
                        sendMsg(preStartPlay)
                    }
                    sendMsg(startPlay)
                }

                101 -> {
                    RaltaraLogUtils.i(TAG, "playPluginYuv2 successful")
                    val prepare = getBasicMsg("prepare", AIDLPrepareCallMsg::class.java)
                    prepare?.productId = productId
                    // prepare is sent only while no surfaceAvailable has been flagged in this
                    // round; otherwise 101 is just logged.
                    if (!isInitSurfaceAvailable) {
                        sendMsg(prepare)
                    }
                }

                102 -> {
                    RaltaraLogUtils.i(TAG, "startPlay successful")
                    //监听设备在线状态
                    val subscribeMsgFun =
                        getBasicMsg("subscribeDeviceStatus", AIDLBaseMediaMsg::class.java)
                    sendMsg(subscribeMsgFun)
                    // PLAYING is reported as soon as startPlay succeeds, without waiting for the
                    // subscribe reply.
                    mStatusListener?.onStatusChange(PlayerStatus.PLAYING)
                }

                103 -> {
                    RaltaraLogUtils.i(TAG, "subscribe successful")
                }

                107 -> {
                    RaltaraLogUtils.i(TAG, "stop play successful")
                    mStatusListener?.onStatusChange(PlayerStatus.STOP)
                }

                400 -> {
                    RaltaraLogUtils.i(TAG, "disagree protocol")
                    mStatusListener?.onStatusChange(PlayerStatus.DISAGREE_USER_PROTOCOL)
                    // Clearing the flag lets a later retry repeat the surfaceAvailable step.
                    isInitSurfaceAvailable = false
                }

                -1 -> {
                    // errMsg goes to the pending callback. With none pending, a -1 reply changes
                    // no status.
                    if (mTalkCallback != null) {
                        mTalkCallback?.onResult(-1, errMsg)
                        mTalkCallback = null
                    } else if (mMuteCallback != null) {
                        mMuteCallback?.onResult(-1, errMsg)
                        mTalkCallback = null
                    }
                }

            }
        }

        // Every status push from the service is reported as ERROR with the raw status number.
        override fun onStatus(status: Int, response: String) {
            RaltaraLogUtils.e("XTMultiMonitorPlayer", "onStatus deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)} status:$status")
            mStatusListener?.onStatusChange(PlayerStatus.ERROR, status)
        }

        override fun onFailure(errcode: Int, errMsg: String, response: String) {
            RaltaraLogUtils.e(
                "XTMultiMonitorPlayer",
                "onFailure deviceId:${BasicTools.getPrivateMsg(DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId))} errcode:$errcode response:$response"
            )
            when (errcode) {
                400 -> {
                    mStatusListener?.onStatusChange(PlayerStatus.DISAGREE_USER_PROTOCOL)
                }

                -1001 -> {
                    // Unlike onSuccess, both pending callbacks are checked separately here, so one
                    // -1001 can answer talk and mute together, each with -2.
                    if (mTalkCallback != null) {
                        mTalkCallback?.onResult(-2, "")
                        mTalkCallback = null
                    }
                    if (mMuteCallback != null) {
                        mMuteCallback?.onResult(-2, "")
                        mMuteCallback = null
                    }
                }

                else -> {
                    RaltaraLogUtils.i(TAG, "onFailure mStatusListener $mStatusListener")
                    // Codes other than 400 and -1001 are translated by getErrorCode before being
                    // reported as ERROR.
                    mStatusListener?.onStatusChange(PlayerStatus.ERROR, getErrorCode(errcode))
                }
            }
        }
    }

    /**
     * Maps pairs of service codes to one IotErrorCode each; for example 303 and 20202 both give
     * ERROR_8000. An unmapped code such as 500 is returned unchanged.
     */
    private fun getErrorCode(errCode: Int): Int {
        return when (errCode) {
            304, 20203 -> {
                IotErrorCode.ERROR_7997
            }

            303, 20202 -> {
                IotErrorCode.ERROR_8000
            }

            306, 20205 -> {
                IotErrorCode.ERROR_20007
            }

            else -> {
                errCode
            }
        }
    }
}
