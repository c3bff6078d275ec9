/*
 * Wraps one live player for a single camera device, drives it from the host's IIPCControlListener
 * calls, and reports results back through two IPluginMediaCallback slots. Construction runs
 * initPlayer, which builds the player, attaches an IPCVideoView, picks a stored or default
 * definition, starts muted, and registers with the SDK initializer, the ConnectivityManager and
 * IPCMonitorManager; onStop undoes all of that through releasePlayer. Player status changes flow
 * into onStatus, which either answers the pending start-play callback once or maps the status to a
 * host code for the status callback, using the last error recorded by onError. New surfaces are
 * debounced through a main-looper Handler, and a play request made while the SDK is offline is
 * parked in mIsWaitPlay and retried when the initializer reports a state change while online.
 */
package com.peldelia.iotplugin.hostmonitor

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.os.Vibrator
import android.view.Surface
import com.gw.player.render.IPCVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback
import com.iot.saaslibs.message.bean.ProConst
import com.landalia.iotvideo.init.IInitializerStateListener
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.VPlatformSDK
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.OnDeviceModelListener
import com.peldelia.iotplugin.player.IPluginLivePlayer
import com.peldelia.iotplugin.player.IPluginPlayerListener
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.player.PlayerDefinition
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.player.PluginLivePlayer
import com.peldelia.iotplugin.player.mediadata.AIFeatureRectInfo
import com.peldelia.iotplugin.player.mediadata.PtzInfo
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.IotUserDataTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.RemoteMediaUtils
import com.peldelia.iotplugin.tools.ToastTools
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale

/**
 * Each instance serves one device. The init block builds and registers the player at once, and
 * releasePlayer is the only place that unregisters the listeners and removes the entry from
 * IPCMonitorManager.
 */
class IPCMonitorPlayer(context: Context, deviceId: String, hwDeviceId: String) : IIPCControlListener {
    /**
     * Long-lived host status callback. onStop clears it before releasing, so status changes raised
     * during teardown are not forwarded.
     */
    internal var mOnStatusCallback: IPluginMediaCallback? = null
    /**
     * Set by onPlay when the SDK was offline. The initializer listener reads it to start playback
     * once online; releasePlayer resets it.
     */
    internal var mIsWaitPlay = false
    /**
     * View size used by scaleVideo; written by initSurface and onSurfaceViewSizeChange.
     */
    private var mWidth = 0
    private var mHeight = 0
    private var mMonitorPlayer: IPluginLivePlayer? = null
    private var mIoTIPCVideoView: IPCVideoView? = null
    private var mDeviceId: String = deviceId
    internal var mHwDeviceId: String = hwDeviceId
    /**
     * Written only by onError, so getPlayFailureCode and getStatusCode map whichever error was
     * recorded most recently.
     */
    private var mErrorCode = 0
    /**
     * Reset to false when playback reaches PLAYING and in releasePlayer.
     */
    private var mIsAutoStop = false
    /**
     * While true, a STOPPED status is ignored entirely and PLAYING sends no 301; PLAYING clears
     * it.
     */
    private var isPlayerResetBuilder = false
    /**
     * Surface currently handed to the video view; onSurfaceCreate compares against it to ignore a
     * repeated create of the same surface.
     */
    private var mCurrentSurface: Surface? = null
    /**
     * Set on the first tryReplay call and never cleared in this class, so the automatic replay
     * runs at most once per instance.
     */
    private var isTryReplay = false
    private var mConnectivityManager: ConnectivityManager? = null
    /**
     * lastSurface, lastSurfaceWidth and lastSurfaceHeight hold the latest onSurfaceCreate
     * arguments until the delayed handler message reads them.
     */
    private var lastSurface: Surface? = null
    /**
     * When false, setOnStatusListener reports failure 202 straight away; onSurfaceCreate sets it
     * to true.
     */
    private var buildTexturesStatus = true
    private var lastSurfaceWidth = 0
    private var lastSurfaceHeight = 0
    /**
     * One-shot start result callback; onStartPlayRet calls it once and then nulls it.
     */
    private var mOnStartPlayCallback: IPluginMediaCallback? = null
    /**
     * -1 means preparePlay has not supplied a value, and changeDefinition then does nothing.
     */
    private var resolution = -1// 清晰度
    /**
     * Filled by a successful getSupportResolution and read by updateDefinition; stays null until
     * then.
     */
    var videoChannel: ProConst.VideoChannel? = null
    var context: Context = context

    /**
     * Only resolution 1 selects LD; any other value except -1, such as 0 or 2, selects HD. Does
     * nothing once the player has been released.
     */
    private fun changeDefinition() {
        RaltaraLogUtils.i(TAG, "changeDefinition resolution $resolution")
        if (mMonitorPlayer != null && resolution != -1) {
            if (resolution == 1) {
                mMonitorPlayer?.setDefinition(PlayerDefinition.LD)
            } else {
                mMonitorPlayer?.setDefinition(PlayerDefinition.HD)
            }
        }
    }

    /**
     * Created lazily on first use and bound to the main looper, so delayed surface messages are
     * handled on the main thread.
     */
    private val monitorHandler by lazy {
        IPCMonitorHandler(this)
    }

    /**
     * Holds the player only weakly, so a queued delayed message does not keep a discarded player
     * alive; if it has been collected, get() returns null and the message does nothing.
     */
    class IPCMonitorHandler(player: IPCMonitorPlayer) : Handler(Looper.getMainLooper()) {
        var playerReference: WeakReference<IPCMonitorPlayer> = WeakReference(player)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each value is read through a fresh get(); width and height fall back to 0 if the
            // player is gone.
            val surface = playerReference.get()?.lastSurface
            val w = playerReference.get()?.lastSurfaceWidth ?: 0
            val h = playerReference.get()?.lastSurfaceHeight ?: 0
            RaltaraLogUtils.i(TAG, "IPCMonitorHandler surface $surface w $w h $h")
            if (surface != null) {
                playerReference.get()?.checkSurfaceStatusAndReset(surface, w, h, true)
            }
        }
    }

    /**
     * Records the surface as current and hands it to the video view; this is the end point of the
     * debounced onSurfaceCreate path.
     */
    private fun checkSurfaceStatusAndReset(surface: Surface, width: Int, height: Int, isRestartOnce: Boolean) {
        mCurrentSurface = surface
        mIoTIPCVideoView?.onSurfaceCreated(surface)
    }

    /**
     * 获取播放失败错误码
     */
    private fun getPlayFailureCode(): Int {
        // Maps the last error to the failure code given to the start callback. For example,
        // ERROR_20003 gives 20201 and ERROR_8003 gives 20204; any unlisted value, including the
        // initial 0, gives 202.
        val playError: Int = if (mErrorCode == IotErrorCode.ERROR_20001 || mErrorCode == IotErrorCode.ERROR_20003) {
            20201
        } else if (mErrorCode == IotErrorCode.ERROR_8000) {
            20202
        } else if (mErrorCode == IotErrorCode.ERROR_20152) {
            20203
        } else if (mErrorCode == IotErrorCode.ERROR_8003) {
            20204
        } else if (mErrorCode == IotErrorCode.ERROR_20007) {
            20205
        } else {
            202
        }
        RaltaraLogUtils.e(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " getPlayFailureCode remoteCode:" + playError + "; mErrorCode:" + mErrorCode)
        return playError
    }

    /**
     * 获取播放状态码
     */
    private fun getStatusCode(): Int {
        // Uses the same conditions as getPlayFailureCode but returns codes in the 302–307 range,
        // for an unexpected STOPPED reported through the status callback. The network callback
        // also sends 302, and the initializer listener sends 303 when offline.
        val playError: Int = if (mErrorCode == IotErrorCode.ERROR_20001 || mErrorCode == IotErrorCode.ERROR_20003) {
            302
        } else if (mErrorCode == IotErrorCode.ERROR_8000) {
            303
        } else if (mErrorCode == IotErrorCode.ERROR_20152) {
            304
        } else if (mErrorCode == IotErrorCode.ERROR_8003) {
            305
        } else if (mErrorCode == IotErrorCode.ERROR_20007) {
            306
        } else {
            307
        }
        RaltaraLogUtils.e(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " getStatusCode remoteCode:" + playError + "; mErrorCode:" + mErrorCode)
        return playError
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        RaltaraLogUtils.i(TAG, "initPlayer")
        // Hardware decoding is enabled on the new player before any listener or view is attached.
        mMonitorPlayer = PluginLivePlayer(mDeviceId).apply { setHWDecodeEnabled(true) }
        // Most overrides only call super. Only onError, onRcvUserData and onStatusChange forward
        // into this class.
        mMonitorPlayer?.addPlayerListener(object : IPluginPlayerListener {
            override fun onPtsChange(timeStamp: Long, currentPosition: Long, duration: Long) {
                super.onPtsChange(timeStamp, currentPosition, duration)
            }

            override fun onCacheProgress(percent: Int) {
                super.onCacheProgress(percent)
            }

            override fun onFpsChange(fps: Float, vps: Float) {
                super.onFpsChange(fps, vps)
            }

            override fun onTalkingNumChange(count: Int) {
                super.onTalkingNumChange(count)
            }

            override fun onWatchingNumChange(count: Int) {
                super.onWatchingNumChange(count)
            }

            override fun onRecvSpeedChange(speed: Long) {
                super.onRecvSpeedChange(speed)
            }

            override fun onAIFeatureRectChange(featureList: List<AIFeatureRectInfo>) {
                super.onAIFeatureRectChange(featureList)
            }

            override fun onPtzInfoChange(ptzInfo: PtzInfo) {
                super.onPtzInfoChange(ptzInfo)
            }

            override fun onRevVideoDuration(duration: Long) {
                super.onRevVideoDuration(duration)
            }

            override fun onVideoSizeChange(width: Int, height: Int) {
                super.onVideoSizeChange(width, height)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                this@IPCMonitorPlayer.onError(errorCode)
            }

            override fun onOpened(currentPosition: Long, duration: Long) {
                super.onOpened(currentPosition, duration)
            }

            override fun onRcvUserData(data: ByteArray) {
                super.onRcvUserData(data)
                onReceive(data)
            }

            override fun onStatusChange(status: PlayerStatus) {
                super.onStatusChange(status)
                onStatus(status)
            }
        })
        // The view is registered with the player here. Surface create, destroy and size events
        // later reach this same view, and releasePlayer drops the reference.
        mIoTIPCVideoView = IPCVideoView().also { mMonitorPlayer?.addVideoView(it) }
        // A stored value other than -1 is converted by PlayerDefinition.transform; preparePlay or
        // updateDefinition can later override the choice.
        val definitionVal = SPManager.getDeviceDefinition().let {
            // 未设置清晰度时，4G默认SD，WiFi默认HD
            when (it) {
                -1 -> {
                    if (BasicCls.is4GDevice()) {
                        PlayerDefinition.SD
                    } else {
                        PlayerDefinition.HD
                    }
                }
                else -> PlayerDefinition.transform(it)
            }
        }
        RaltaraLogUtils.i(TAG, "definition:$definitionVal")
        mMonitorPlayer?.setDefinition(definitionVal)
        // Playback starts muted; onStartTalk unmutes and mute() changes it on request.
        mMonitorPlayer?.mute(true)
        // Registering here lets a play request made while offline resume when the initializer
        // reports a change.
        VPlatformSDK.addInitializerStateListener(mIAppLinkListener)
        val applicationInfo: ApplicationInfo = context.applicationInfo
        RaltaraLogUtils.i(TAG, "targetSdkVersion new ${applicationInfo.targetSdkVersion}")
        // Any Throwable from network registration is only logged, so construction continues and
        // the player is still added to IPCMonitorManager.
        try {
            registerNetWorkConnectListener()
        } catch (throwable: Throwable) {
            RaltaraLogUtils.e(TAG, "registerNetWorkConnectListener error ${throwable.message}")
        }
        // Registered under mDeviceId; releasePlayer removes it with the same id.
        IPCMonitorManager.addPlayer(mDeviceId, this)
    }

    /**
     * Resolved lazily and may be null; only readPTZReceive uses it.
     */
    private val vibrator: Vibrator? by lazy {
        this.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }
    /**
     * Most overrides only log. onLost and onUnavailable push status 302 to the host status
     * callback if one is set.
     */
    private val mNetConnectCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onAvailable")
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            super.onBlockedStatusChanged(network, blocked)
            RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onBlockedStatusChanged")
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onCapabilitiesChanged")
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onLinkPropertiesChanged")
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onLosing")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onLost")
            mOnStatusCallback?.onStatus(302, RemoteMediaUtils.getCallbackResponse(mHwDeviceId))
        }

        override fun onUnavailable() {
            super.onUnavailable()
            RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onUnavailable")
            mOnStatusCallback?.onStatus(302, RemoteMediaUtils.getCallbackResponse(mHwDeviceId))
        }
    }
    /**
     * Ignores the reported state value and checks DeviceTools.sdkIsOnline instead. When online and
     * a play is waiting it calls onPlay; when offline it sends 303 to the status callback.
     */
    private val mIAppLinkListener: IInitializerStateListener = object : IInitializerStateListener {
        /**
         * 状态变化回调
         */
        override fun onStatusChange(status: IoTVideoInitializerState) {
            super.onStatusChange(status)
            RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " IAppLinkListener status:" + status)
            val isOnLine = DeviceTools.sdkIsOnline
            if (isOnLine) {
                if (mIsWaitPlay) {
                    onPlay()
                }
            } else {
                mOnStatusCallback?.onStatus(303, RemoteMediaUtils.getCallbackResponse(mHwDeviceId))
            }
        }
    }

    /**
     * The init block comes after the property initializers above, and Kotlin runs them in
     * declaration order, so mNetConnectCallback and mIAppLinkListener are already assigned when
     * initPlayer registers them.
     */
    init {
        RaltaraLogUtils.i(TAG, "create deviceId:" + BasicTools.getPrivateMsg(deviceId) + " hwDeviceId:" + BasicTools.getPrivateMsg(hwDeviceId))
        initPlayer()
    }

    /**
     * Synchronized on this instance, like onSurfaceCreate and onSurfaceDestroy, so the surface
     * fields are not updated concurrently by these methods.
     */
    @Synchronized
    private fun initSurface(surface: Surface, width: Int, height: Int) {
        RaltaraLogUtils.i(TAG, "initSurface width $width height $height surface $surface")
        mCurrentSurface = surface
        mWidth = width
        mHeight = height
    }

    /**
     * 播放结果统一回调接口
     * @param isSuccessful true 播放成功，false播放失败
     */
    private fun onStartPlayRet(isSuccessful: Boolean) {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onStartPlayRet start")
        if (mOnStartPlayCallback == null) {
            RaltaraLogUtils.e(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onStartPlayRet callback is null")
            return
        }
        try {
            val callbackResponse = RemoteMediaUtils.getCallbackResponse(mHwDeviceId)
            if (isSuccessful) {
                // Success is always reported with code 102 and an empty message.
                mOnStartPlayCallback?.onSuccess(102, "", callbackResponse)
            } else {
                mOnStartPlayCallback?.onFailure(getPlayFailureCode(), "", callbackResponse)
            }
            RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onStartPlayRet isSuccessful:" + isSuccessful)
            // 回调后重置callback
            mOnStartPlayCallback = null
        } catch (e: RemoteException) {
            RaltaraLogUtils.e(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onStartPlayRet exception:" + e.message)
        }
    }

    private fun readPTZReceive(data: ByteArray) {
        RaltaraLogUtils.e(TAG, "readPTZReceive data $data")
        // Only frames whose second byte equals 254.toByte() are handled; others are dropped
        // silently. onReceive has already ensured at least 24 bytes, so indexing byte 1 is in
        // range.
        if (data[1] == 254.toByte()) {
            val dwCmdDatArray = IotUserDataTools.getUserDataDwCmdData(data) ?: run {
                RaltaraLogUtils.e(TAG, "onReceive : get dwCmdData fail")
                return
            }

            RaltaraLogUtils.i(TAG, "dwCmdDatArray[0] " + dwCmdDatArray[0])
            // A first command byte of 1 triggers a one-second vibration, when the device has a
            // vibrator, and the cant_rotate toast.
            if (dwCmdDatArray[0].toInt() == 1) {
                if (vibrator?.hasVibrator() == true) {
                    vibrator?.vibrate(1000L)
                }
                ToastTools.showToastShort(R.string.cant_rotate)
            }
        }
    }

    /**
     * The request is built with default settings. The callback instance is held in a field so
     * releasePlayer can unregister the same object.
     */
    private fun registerNetWorkConnectListener() {
        val service: Any = BasicCls.application.getSystemService(Context.CONNECTIVITY_SERVICE)
        mConnectivityManager = service as ConnectivityManager
        val request = NetworkRequest.Builder().build()
        mConnectivityManager?.registerNetworkCallback(request, mNetConnectCallback)
    }

    /**
     * 释放播放器
     */
    private fun releasePlayer() {
        RaltaraLogUtils.i(TAG, "releasePlayer")
        if (mMonitorPlayer?.isIntercomActive() == true) {
            mMonitorPlayer?.endIntercom()
        }
        onSurfaceDestroy()
        if (mMonitorPlayer?.isPlaying() == true) {
            RaltaraLogUtils.i(TAG, "player stop")
            mMonitorPlayer?.stopPlay()
        }
        mMonitorPlayer?.releasePlayer()
        mIoTIPCVideoView = null
        mMonitorPlayer = null
        mCurrentSurface = null
        mIsAutoStop = false
        mIsWaitPlay = false
        VPlatformSDK.removeInitializerStateListener(mIAppLinkListener)
        mConnectivityManager?.unregisterNetworkCallback(mNetConnectCallback)
        IPCMonitorManager.removePlayer(mDeviceId)
    }

    /**
     * UI层缩放视频到适应窗口
     */
    private fun scaleVideo() {
        val videoWidth = mMonitorPlayer?.getVideoWidth() ?: 0
        val videoHeight = mMonitorPlayer?.getVideoHeight() ?: 0
        RaltaraLogUtils.i(TAG, "scaleVideo width:$mWidth height:$mHeight videoHeight:$videoHeight videoWidth:$videoWidth")
        // Video dimensions are 0 before the first frame size is known or after release, so scaling
        // waits for a later call.
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }
        val scale1 = (mHeight * videoWidth * 1.0f / videoHeight) / mWidth
        val scale2 = (mWidth * videoHeight * 1.0f / videoWidth) / mHeight
        RaltaraLogUtils.i(TAG, "scale1:$scale1 scale2:$scale2")
        mIoTIPCVideoView?.setScale(scale1.coerceAtLeast(scale2))
    }

    /**
     * Stops, then plays again. onPause sets mIsAutoStop when connected, so the STOPPED status this
     * causes is not reported to the host as a failure.
     */
    private fun tryReplay() {
        if (isTryReplay) {
            return
        }
        isTryReplay = true
        onPause()
        onPlay()
    }

    fun currentVideoHeight(): Int {
        return mMonitorPlayer?.getVideoHeight() ?: 0
    }

    fun currentVideoWidth(): Int {
        return mMonitorPlayer?.getVideoWidth() ?: 0
    }

    val deviceId: String
        get() = mDeviceId
    /**
     * Reports UN_INIT once the player has been released.
     */
    val status: PlayerStatus
        get() = mMonitorPlayer?.getCurrentStatus() ?: PlayerStatus.UN_INIT

    override fun isPlaying(): Boolean {
        return mMonitorPlayer?.isPlaying() ?: false
    }

    override fun isTalking(): Boolean {
        return mMonitorPlayer?.isIntercomActive() ?: false
    }

    /**
     * 设置播放回调(状态结果回调)
     * @param statusCallBack  播放状态回调
     */
    @Throws(RemoteException::class)
    fun setOnStatusListener(statusCallBack: IPluginMediaCallback) {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " setOnStatusListener deviceId:" + BasicTools.getPrivateMsg(mDeviceId))
        mOnStatusCallback = statusCallBack
        RaltaraLogUtils.i(TAG, "setOnStatusListener status $buildTexturesStatus mOnStatusCallback $mOnStatusCallback")
        if (!buildTexturesStatus) {
            mOnStatusCallback?.onFailure(202, "", "")
        }
    }

    /**
     * 设置播放启动结果回调
     */
    fun setOnStartPlayListener(startCallBack: IPluginMediaCallback) {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " setOnStartPlayListener deviceId:" + BasicTools.getPrivateMsg(mDeviceId))
        mOnStartPlayCallback = startCallBack
    }

    // ========================== IIPCControlListener =======================
    override fun onPlay() {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onPlay")
        val isOnLine = DeviceTools.sdkIsOnline
        RaltaraLogUtils.i(TAG, "device is online $isOnLine")
        if (isOnLine) {
            mMonitorPlayer?.startPlay()
        }
        mIsWaitPlay = !isOnLine
    }

    /**
     * mIsAutoStop marks the stop as requested here, so the STOPPED status that follows is not
     * reported to the host as a failure. It stays true until playback reaches PLAYING again.
     */
    override fun onPause() {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onPause")
        if (mMonitorPlayer?.isConnected() == true) {
            mMonitorPlayer?.stopPlay()
            mIsAutoStop = true
        }
    }

    /**
     * Debounces surface creation: each new surface cancels any queued message and schedules one
     * after 50 ms, so only the last surface of a quick burst reaches the video view. Passing the
     * same surface again returns early without rescheduling.
     */
    @Synchronized
    override fun onSurfaceCreate(surface: Surface, width: Int, height: Int) {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onSurfaceCreate width : " + width + " height : " + height + " surface:" + surface + " mCurrentSurface:" + mCurrentSurface)
        if (mCurrentSurface == surface) {
            RaltaraLogUtils.i(TAG, "onSurfaceCreate surface exits")
            return
        }
        buildTexturesStatus = true
        lastSurfaceWidth = width
        lastSurfaceHeight = height
        lastSurface = surface
        monitorHandler.removeCallbacksAndMessages(null)
        monitorHandler.sendEmptyMessageDelayed(MSG_ID_NORMAL, 50)
    }

    /**
     * Stores the new view size, recomputes the scale from it, and then passes the size to the
     * video view.
     */
    override fun onSurfaceViewSizeChange(width: Int, height: Int) {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onSurfaceViewSizeChange width : " + width + " height : " + height)
        mWidth = width
        mHeight = height
        scaleVideo()
        mIoTIPCVideoView?.onSizeChanged(width, height)
    }

    /**
     * Cancels any queued delayed create first, so a surface that has just been destroyed is not
     * handed to the view later.
     */
    @Synchronized
    override fun onSurfaceDestroy() {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onSurfaceDestroy")
        monitorHandler.removeCallbacksAndMessages(null)
        mCurrentSurface = null
        mIoTIPCVideoView?.onSurfaceDestroyed()
    }

    /**
     * Translates player status into host reports. PLAYING with a pending start callback reports
     * success, otherwise 301. STOPPED with a pending start callback reports failure; otherwise,
     * unless the stop came from onPause, it sends getStatusCode, for example 303 after ERROR_8000.
     * Other statuses are only logged.
     */
    fun onStatus(status: PlayerStatus) {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onStatus status : " + status)
        var hostStatusCode = -1
        when (status) {
            PlayerStatus.PLAYING -> {
                if (mOnStartPlayCallback != null) {
                    onStartPlayRet(true)
                } else if (!isPlayerResetBuilder) {
                    hostStatusCode = 301
                }
                isPlayerResetBuilder = false
                mIsAutoStop = false
                scaleVideo()
            }
            PlayerStatus.STOPPED -> {
                RaltaraLogUtils.i(TAG, "play stop")
                if (isPlayerResetBuilder) {
                    RaltaraLogUtils.i(TAG, "isPlayerResetBuilder $isPlayerResetBuilder")
                    // Returning here also skips the final log line and any host report.
                    return
                }
                if (mOnStartPlayCallback != null) {
                    onStartPlayRet(false)
                } else if (!mIsAutoStop) {
                    hostStatusCode = getStatusCode()
                }
            }
            else -> {}
        }
        RaltaraLogUtils.i(TAG, String.format(Locale.getDefault(), "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onStateChange state:%s; hostStatusCode:%d; callback is null:%b", status, hostStatusCode, mOnStatusCallback == null))
        if (-1 != hostStatusCode) {
            try {
                mOnStatusCallback?.onStatus(hostStatusCode, RemoteMediaUtils.getCallbackResponse(mHwDeviceId))
            } catch (e: RemoteException) {
                RaltaraLogUtils.e(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onStateChange exception:" + e.message)
            }
        }
    }

    /**
     * Records the code and ends intercom first. ERROR_8003 clears the cached auth info for the
     * device and skips any replay; the listed codes call tryReplay, which acts only once per
     * instance. Other codes are only recorded.
     */
    fun onError(errorCode: Int) {
        RaltaraLogUtils.e(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onError errorCode : " + errorCode)
        mErrorCode = errorCode
        if (isTalking()) {
            mMonitorPlayer?.endIntercom(null)
        }
        if (errorCode == IotErrorCode.ERROR_8003) {
            DeviceInfoCache.removeDeviceAuthInfo(mDeviceId)
            return
        }
        if (errorCode == IotErrorCode.ERROR_20001 || errorCode == IotErrorCode.ERROR_20003 ||
            errorCode == IotErrorCode.ERROR_20005 || errorCode == IotErrorCode.ERROR_20008 ||
            errorCode == IotErrorCode.ERROR_22001 ||
            errorCode == IotErrorCode.ERROR_22002
        ) {
            tryReplay()
        }
    }

    /**
     * Clears the status callback before release, so the STOPPED status caused by teardown reaches
     * no host listener.
     */
    override fun onStop() {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onStop")
        mOnStatusCallback = null
        releasePlayer()
    }

    /**
     * Unmutes and sends the talk callback straight away, without waiting for the intercom result,
     * which is only logged.
     */
    override fun onStartTalk() {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onStartTalk")
        mMonitorPlayer?.startIntercom(object : PlayerCallback<Int>() {
            override fun onSuccess(data: Int) {
                super.onSuccess(data)
                RaltaraLogUtils.i(TAG, "onStartTalk onSuccess data:$data")
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(TAG, "onStartTalk onError errorCode:$errorCode errorMsg:$errorMsg")
            }
        })
        mMonitorPlayer?.mute(false)
        IPCCallBackManager.sendTalkSuccessCallback(mDeviceId)
    }

    /**
     * Sends the same talk callback as onStartTalk and leaves the mute state unchanged.
     */
    override fun onStopTalk() {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " onStopTalk")
        mMonitorPlayer?.endIntercom(object : PlayerCallback<Int>() {
            override fun onSuccess(data: Int) {
                super.onSuccess(data)
                RaltaraLogUtils.i(TAG, "onStopTalk onSuccess data:$data")
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(TAG, "onStopTalk onError errorCode:$errorCode errorMsg:$errorMsg")
            }
        })
        IPCCallBackManager.sendTalkSuccessCallback(mDeviceId)
    }

    /**
     * Stores the value for changeDefinition, which applies it at once if the player exists.
     */
    override fun preparePlay(resolution: Int) {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " preparePlay")
        this.resolution = resolution
        changeDefinition()
    }

    /**
     * Sends a user-data frame with function id 0, the given PTZ type and 20 zero bytes on channel
     * 0. Replies come back through onRcvUserData into onReceive and readPTZReceive.
     */
    override fun ptzControl(ptzType: Byte) {
        RaltaraLogUtils.i(TAG, "deviceId:" + BasicTools.getPrivateMsg(mDeviceId) + " ptzControl ptzType:" + ptzType)
        val flushDayNight = ByteArray(20)
        val userData = IotUserDataTools.getUserData(
            0.toByte(),
            ptzType, flushDayNight
        )
        mMonitorPlayer?.sendUserData(0, userData)
    }

    /**
     * Null input or frames shorter than 24 bytes are dropped. Only function id 0, the PTZ reply,
     * is handled; every other id is only logged.
     */
    fun onReceive(data: ByteArray?) {
        val arrayData = Arrays.toString(data)
        RaltaraLogUtils.i(TAG, "onReceive: data=$arrayData")
        if (data == null || data.size < 24) {
            RaltaraLogUtils.e(TAG, "onReceive: data cannot be processed")
            return
        }
        val functionId = data[0]
        RaltaraLogUtils.i(TAG, "onReceive: data $functionId")
        if (functionId == 0.toByte()) {
            RaltaraLogUtils.i(TAG, "onReceive: usr cmd ptz ctl")
            readPTZReceive(data)
            return
        }
        RaltaraLogUtils.e(TAG, "operation type error")
    }

    fun mute(isMute: Boolean) {
        mMonitorPlayer?.mute(isMute)
    }

    /**
     * Delegates to the player's isPlaying and returns false after release.
     */
    fun isConnected(): Boolean {
        return mMonitorPlayer?.isPlaying() == true
    }

    fun isMute(): Boolean {
        return mMonitorPlayer?.isMute() ?: false
    }

    /**
     * Builds a 24-byte frame: byte 0 is 1 and bytes 1–23 are zero. Arrays.copyOf already pads with
     * zeros, so the three copies of zero-filled arrays leave it unchanged. The frame goes to the
     * deviceId argument, not necessarily this player's device.
     */
    fun restart(deviceId: String, callback: PlayerCallback<ByteArray>) {
        val type = byteArrayOf(1)// 功能id
        val success = byteArrayOf(0x00)// 成功0
        val reserved = ByteArray(2)// 预留位
        val flushDayNight = ByteArray(20)// 预留片段，填充0
        val data = Arrays.copyOf(type, 24).apply {
            System.arraycopy(success, 0, this, 1, 1)
            System.arraycopy(reserved, 0, this, 2, 2)
            System.arraycopy(flushDayNight, 0, this, 4, 20)
        }
        DeviceManager.sendDataToDevice(deviceId, data, true, callback)
    }

    /**
     * Caches the parsed channel list in videoChannel before forwarding success, so
     * updateDefinition can use it from inside the listener's onSuccess.
     */
    fun getSupportResolution(deviceId: String, listener: OnDeviceModelListener) {
        DeviceManager.readPropertyOfDevice(deviceId, "ProConst.videoChn", object : OnDeviceModelListener {
            override fun onStart() {
                super.onStart()
                listener.onStart()
            }

            override fun onSuccess(deviceId: String?, path: String?, data: String?) {
                super.onSuccess(deviceId, path, data)
                videoChannel = JsonTools.jsonToEntity(data, ProConst.VideoChannel::class.java)
                RaltaraLogUtils.i(TAG, "getSupportResolution videoChannel = message data:" + data)
                listener.onSuccess(deviceId, path, data)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                super.onFailed(errorCode, errorMsg)
                RaltaraLogUtils.i(TAG, "getSupportResolution videoChannel = errorCode $errorCode errorMsg $errorMsg")
                listener.onFailed(errorCode, errorMsg)
            }
        })
    }

    /**
     * 更新Definition
     */
    @Throws(RemoteException::class)
    fun updateDefinition(resolution: Int, callback: IPluginMediaCallback?) {
        RaltaraLogUtils.i(TAG, "videoChannel = message data${JsonTools.entityToJson(videoChannel)} resolution $resolution")
        val array = IPCMonitorManager.resolutionMap[resolution]
        if (array == null) {
            RaltaraLogUtils.i(TAG, "updateDefinition array is null")
            callback?.onFailure(0, "", "")
            return
        }
        var isUpdateDefinition = false
        if (videoChannel?.channel1 != null && videoChannel?.channel1?.enable == 1 && array[0] == videoChannel?.channel1?.w && array[1] == videoChannel?.channel1?.h) {
            mMonitorPlayer?.setDefinition(PlayerDefinition.HD)
            isUpdateDefinition = true
        }
        if (videoChannel?.channel2 != null && videoChannel?.channel2?.enable == 1 && array[0] == videoChannel?.channel2?.w && array[1] == videoChannel?.channel2?.h) {
            mMonitorPlayer?.setDefinition(PlayerDefinition.SD)
            isUpdateDefinition = true
        }
        if (videoChannel?.channel3 != null && videoChannel?.channel3?.enable == 1 && array[0] == videoChannel?.channel3?.w && array[1] == videoChannel?.channel3?.h) {
            mMonitorPlayer?.setDefinition(PlayerDefinition.LD)
            isUpdateDefinition = true
        }
        RaltaraLogUtils.i(TAG, "updateDefinition isUpdateDefinition $isUpdateDefinition")
        if (isUpdateDefinition) {
            callback?.onSuccess(0, "", "")
        } else {
            callback?.onFailure(-1, "", "")
        }
    }

    /**
     * MSG_ID_NORMAL is the message code used by onSurfaceCreate; the handler does not inspect
     * msg.what.
     */
    companion object {
        private const val TAG = "IPCMonitorPlayer"
        private const val MESSAGE_PUSH = "push_msg"

        const val MSG_ID_NORMAL = 0
    }
}
