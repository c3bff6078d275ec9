/*
 * Plays a device's video through a bound remote media service, rendering into a TextureView whose
 * Surface goes out with every message. Play starts only once the service is bound and the surface
 * exists; whichever of these comes last sends getDeviceStatus. From then on, each success code
 * that reaches mediaCallback sends the next request: surfaceAvailable, prepare, startPlay and
 * subscribeDeviceStatus, until PLAYING is reported. getBasicMsg builds every message from the
 * current device info, and sendMsg sends it or reports ERROR -1 when the surface or the message is
 * missing. Talk requests park a one-shot callback that the next matching reply consumes.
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
import com.peldelia.iotplugin.samescreen.service.QJMonitorServiceManage
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.JsonTools

/**
 * productId is used only by the prepare request sent on code 101.
 */
class QJMultiMonitorPlayer(context: Context, var productId: String) : MultiMonitorPlayerImpl(context) {

    companion object {
        private const val TAG = "XTMultiMonitorPlayer"
    }

    /**
     * Created in initPlayer; calling getPlayerView before initPlayer throws, because the lateinit
     * property is still unset.
     */
    private lateinit var mPlayerView: TextureView
    /**
     * Non-null only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed; sendMsg
     * refuses to send while it is null, so no request goes out without a surface.
     */
    private var mSurface: Surface?= null

    //小兔回调
    private val mediaCallback: IPluginMediaCallback = object : IPluginMediaCallback.Stub() {
        // Any status push is reported as an ERROR status carrying the raw status value.
        override fun onStatus(status: Int, response: String) {
            RaltaraLogUtils.e(TAG, "onStatus deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)} status:$status")
            mStatusListener?.onStatusChange(PlayerStatus.ERROR, status)
        }

        override fun onSuccess(errcode: Int, errMsg: String, response: String) {
            RaltaraLogUtils.i(TAG, "onSucess deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)} errcode : $errcode response : $response")
            // Each handled code sends the next request of the start sequence: 0 sends
            // surfaceAvailable, 101 sends prepare, 100 sends startPlay, and 102 subscribes and
            // reports PLAYING. Any other code is only logged above.
            when (errcode) {
                100 -> {
                    RaltaraLogUtils.i(TAG, "startPrepare successful")
                    val msg = getBasicMsg("startPlay", AIDLBaseMediaMsg::class.java)
                    sendMsg(msg)
                }
                101 -> {
                    RaltaraLogUtils.i(TAG, "playPluginYuv2 successful")
                    val msg = getBasicMsg("prepare", AIDLPrepareCallMsg::class.java)
                    msg?.productId = productId
                    sendMsg(msg)
                }
                102 -> {
                    RaltaraLogUtils.i(TAG, "startPlay successful")
                    //发送订阅指令
                    val msg = getBasicMsg("subscribeDeviceStatus", AIDLBaseMediaMsg::class.java)
                    sendMsg(msg)
                    // PLAYING is reported as soon as the subscribe request is sent, without
                    // waiting for its 103 reply.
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
                }
                -1 -> {
                    mTalkCallback?.apply {
                        onResult(errcode, errMsg)
                        mTalkCallback = null
                        return
                    }

                    mMuteCallback?.apply {
                        onResult(errcode, errMsg)
                        mTalkCallback = null
                        return
                    }
                }
                0 -> {
                    //说话回调
                    mTalkCallback?.apply {
                        onResult(0, "")
                        mTalkCallback = null
                        return
                    }

                    mMuteCallback?.apply {
                        onResult(0, "")
                        mTalkCallback = null
                        return
                    }

                    RaltaraLogUtils.i(TAG, "getDevStatus successful")
                    // Reached only when no talk or mute callback is pending; the status reply
                    // triggers surfaceAvailable with the size last recorded by the texture
                    // listener.
                    val msg = getBasicMsg("surfaceAvailable", AIDLSurfaceMediaMsg::class.java)
                    msg?.viewWidth = mVideoViewWidth
                    msg?.viewHeight = mVideoViewHeight
                    sendMsg(msg)
                }
            }


        }

        override fun onFailure(errcode: Int, errMsg: String, response: String) {
            RaltaraLogUtils.e(TAG, "onFailure deviceId:${BasicTools.getPrivateMsg(DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId))} errcode:$errcode response:$response")
            // 400 and -1001 are handled on their own; every other code becomes an ERROR status
            // after translation by getErrorCode.
            when (errcode) {
                400 -> {
                    mStatusListener?.onStatusChange(PlayerStatus.DISAGREE_USER_PROTOCOL)
                }
                -1001 -> {
                    mTalkCallback?.apply {
                        onResult(-2, "")
                        mTalkCallback = null
                    }

                    mMuteCallback?.apply {
                        onResult(-2, "")
                        mMuteCallback = null
                    }
                }
                else -> {
                    RaltaraLogUtils.i(TAG, "onFailure mStatusListener $mStatusListener")
                    mStatusListener?.onStatusChange(PlayerStatus.ERROR, getErrorCode(errcode))
                }

            }
        }
    }

    /**
     * Maps both codes of each pair to one shared IotErrorCode value and passes all other codes
     * through: 20203 becomes ERROR_7997, while 500 stays 500.
     */
    private fun getErrorCode(errCode: Int): Int {
        return when (errCode) {
            303, 20202 -> IotErrorCode.ERROR_8000
            304, 20203 ->
                IotErrorCode.ERROR_7997

            306, 20205 -> IotErrorCode.ERROR_20007
            else -> errCode
        }
    }

    /**
     * Set when startPlay runs before both the binding and the surface exist. For example, if
     * startPlay comes first and the texture arrives later, onSurfaceTextureAvailable clears this
     * flag and sends play.
     */
    private var mWaitStartPlay = false

    /**
     * Latest texture size in pixels, updated by the listener and sent with surfaceAvailable; it
     * stays 0 until the first texture arrives.
     */
    private var mVideoViewWidth = 0
    private var mVideoViewHeight = 0

    override fun initPlayer() {
        RaltaraLogUtils.i(TAG, "initPlayer")

        mPlayerView = TextureView(context)
        mPlayerView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // The size is stored before the wait flag is checked, so the later surfaceAvailable
            // request carries this size.
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mSurface = Surface(surface)
                mVideoViewWidth = width
                mVideoViewHeight = height
                if (mWaitStartPlay && QJMonitorServiceManage.isBindXTService()) {
                    mWaitStartPlay = false
                    sendPlayMsg()
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                RaltaraLogUtils.i(TAG, "onSurfaceTextureSizeChanged")
                mVideoViewWidth = width
                mVideoViewHeight = height
                // Sent even before play starts; with no device info, getBasicMsg returns null and
                // sendMsg reports ERROR -1.
                val msg = getBasicMsg("surfaceChanged", AIDLSurfaceMediaMsg::class.java)
                msg?.viewWidth = width
                msg?.viewHeight = height
                sendMsg(msg)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // surfaceDestroyed must be sent before mSurface is cleared, because sendMsg drops
                // every message once the surface is null.
                val msg = getBasicMsg("surfaceDestroyed", AIDLSurfaceMediaMsg::class.java)
                sendMsg(msg)
                mSurface?.release()
                mSurface = null
                surface.release()
                // Returning false tells the TextureView not to release the SurfaceTexture itself,
                // since it is released on the line above.
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        }
        mPlayerView.setOnClickListener {
            mVideoClickListener?.onSingleClick()
        }

        // Binds only when no binding exists; when already bound, the check in startPlay covers the
        // start.
        if (!QJMonitorServiceManage.isBindXTService()) {
            QJMonitorServiceManage.bindXTService(context, object : BindServiceCallback {
                override fun bindResult(success: Boolean, code: Int) {
                    RaltaraLogUtils.i(TAG, "bindResult success:$success code:$code")
                    if (success) {
                        // Plays here only if startPlay was waiting and the surface already exists;
                        // otherwise onSurfaceTextureAvailable sends play later.
                        if (mWaitStartPlay && null != mSurface) {
                            mWaitStartPlay = false
                            sendPlayMsg()
                        }
                    } else {
                        RaltaraLogUtils.e(TAG, "service bind failed")
                        mStatusListener?.onStatusChange(PlayerStatus.ERROR, code)
                    }
                }

            })
        }
    }

    /**
     * One-shot holders for the result of the next talk or mute reply; the reply handlers call the
     * callback once and set the holder to null.
     */
    private var mTalkCallback: OperationCallback? = null
    private var mMuteCallback: OperationCallback? = null

    override fun startTalk(callback: OperationCallback) {
        RaltaraLogUtils.i(TAG, "startTalk deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}")
        // Wraps the caller's callback so that mIsTalking becomes true only on code 0; a failure
        // still reaches the caller with its code.
        mTalkCallback = object : OperationCallback {
            override fun onResult(code: Int, msg: String) {
                if (code == 0) {
                    mIsTalking = true
                }
                callback.onResult(code, msg)
            }
        }
        val controlMsg = getBasicMsg("deviceControl", AIDLDeviceControlMsg::class.java)
        controlMsg?.controlType = "intercom"
        val value = AIDLDeviceControlMsg.ControlValue()
        // startTalk sends intercom 1 and stopTalk sends 0; otherwise the two deviceControl
        // requests are the same.
        value.intercom = 1
        controlMsg?.controlValue = value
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
        val value = AIDLDeviceControlMsg.ControlValue()
        value.intercom = 0
        controlMsg?.controlValue = value
        sendMsg(controlMsg)
    }

    override fun getPlayerView(): View {
       return mPlayerView
    }

    override fun openDevice(callback: BootDeviceCallback, isChangeDeviceModel: Boolean) {

    }

    override fun startPlay() {
        RaltaraLogUtils.i(TAG, "startPlay deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}")
        // Both a bound service and a surface are needed, because sendMsg passes the surface with
        // each message; otherwise the request is remembered in mWaitStartPlay.
        if (QJMonitorServiceManage.isBindXTService() && null != mSurface) {
            sendPlayMsg()
        } else {
            mWaitStartPlay = true
        }
    }

    private fun sendPlayMsg() {
        RaltaraLogUtils.i(TAG, "sendPlayMsg xtdevId:${BasicTools.getPrivateMsg(DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId))}")
        // Without device info nothing is sent and no status is reported.
        mDeviceDeviceInfo?.let {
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

    override fun mute(isMute: Boolean, callback: OperationCallback) {
        super.mute(isMute, callback)
        RaltaraLogUtils.i(TAG, "mute isMute:$isMute deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}")
        // Mute is not carried out: after the base call, the callback gets -2 at once and no
        // message is sent.
        callback.onResult(-2, "")

    }

    /**
     * Sends the same stopPlay request as stopPlay; the surface and texture are freed by the
     * texture listener instead.
     */
    override fun releasePlayer() {
        RaltaraLogUtils.i(TAG, "releasePlayer deviceId:${DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId)}")
        val msg = getBasicMsg("stopPlay", AIDLBaseMediaMsg::class.java)
        sendMsg(msg)
    }

    /**
     * Fills the shared header fields into a base message, then converts it to JSON and back into
     * the requested subclass so that callers can set that subclass's own fields. Returns null when
     * there is no device info.
     */
    private fun <T> getBasicMsg(functionName: String, type: Class<T>): T? {
        return mDeviceDeviceInfo?.run {
            val msg = AIDLBaseMediaMsg()
            msg.functionName = functionName
            msg.thirdPartyDeviceId = vendorDevId
            msg.deviceId = deviceId
            msg.accessId = DeviceInfoCache.getDeviceInfoEntity().accessId
            msg.role = role
            msg.cloudSettingType = AccountSysSDK.getCloudSettingType()

            JsonTools.jsonToEntity(JsonTools.entityToJson(msg), type)
        }
    }

    /**
     * The surface is passed with each message; a missing surface or a null message gives ERROR -1,
     * and nothing is sent.
     */
    private fun sendMsg(msg: AIDLBaseMediaMsg?) {
        mSurface?.let { surface ->
            msg?.run {
                QJMonitorServiceManage.sendXTMessage(context, surface, msg, mediaCallback, object : BindServiceCallback {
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
}
