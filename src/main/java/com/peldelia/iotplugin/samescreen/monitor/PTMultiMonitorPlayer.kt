/*
 * Wraps one PluginLivePlayer for a single device so it fits the multi-monitor player contract.
 * initPlayer builds a WeltViewDragLayout and a full-size main video view; when pid is "2MZN" it
 * also adds a small draggable second view, and both views are fed by the same player. startPlay
 * turns the held SameScreenDeviceInfo into a DeviceInfoEntity, then either starts playback at once
 * or runs device auth first. Player callbacks are mapped onto the base class's PlayerStatus
 * through mStatusListener, and mCurrentErrorCode decides whether a stop is reported as an error.
 * initPlayer must run before any other override, because the player and layout are lateinit, and
 * device info must be set before startPlay or openDevice do real work.
 */
package com.peldelia.iotplugin.samescreen.monitor

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProConst
import com.iot.saaslibs.message.listener.OnReadDeviceListener
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.AuthCallBack
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.entity.DeviceInfoEntity
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.GwAuthServiceEntity
import com.peldelia.iotplugin.entity.SameScreenDeviceInfo
import com.peldelia.iotplugin.player.IPluginPlayerListener
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.player.PlayerDefinition
import com.peldelia.iotplugin.player.PluginLivePlayer
import com.peldelia.iotplugin.player.mediadata.AIFeatureRectInfo
import com.peldelia.iotplugin.player.mediadata.PtzInfo
import com.peldelia.iotplugin.plugincmd.MonitorConfig
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.IotUserDataTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.ui.widget.DragVideoView
import com.peldelia.iotplugin.ui.widget.ViewDragFrameLayout
import com.peldelia.iotplugin.ui.widget.WeltViewDragLayout
import com.peldelia.iotplugin.ui.widget.newwidget.OnGestureListener
import com.peldelia.iotplugin.ui.widget.newwidget.OnVideoViewClickListener
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoRootView
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoView

class PTMultiMonitorPlayer
constructor(context: Context, val deviceId: String, val pid: String?) : MultiMonitorPlayerImpl(context) {
    companion object {
        private val TAG = "PTMultiMonitorPlayer"
    }

    // The single player behind every video view here; it is created only in initPlayer.
    private lateinit var mIoTVideoPlayer: PluginLivePlayer

    // Root view that getPlayerView returns; it hosts the drag frame layout that holds the main and
    // second monitors.
    private lateinit var weltViewDragLayout: WeltViewDragLayout

    //拖动视图
    private var idPlayerRootView: PluginIoTVideoRootView? = null
    // The video view inside idPlayerRootView; it receives frames from mIoTVideoPlayer, click and
    // gesture callbacks, and the scale set in scaleVideo.
    private var idPlayerView: PluginIoTVideoView? = null

    // Root and video view of the small second monitor; these stay null unless pid is "2MZN".
    private var idDualPLayerRootView: PluginIoTVideoRootView? = null
    private var idDualPLayerView: PluginIoTVideoView? = null

    // Wrapper tagged "0", sized MATCH_PARENT and not draggable.
    private var mainMonitor: DragVideoView? = null //主画面
    // Wrapper tagged "1", draggable, sized from screenPoint in createFitMonitorView.
    private var fitMonitor: DragVideoView? = null  //2屏时的小画面

    // Window size captured at the start of initPlayer; createFitMonitorView reads it, and if it is
    // null both sides count as 0.
    private var screenPoint: Point? = null

    // Set once a video channel query picks a definition; after that, changeVideoDefinition returns
    // at once, so the choice is made at most once per instance.
    private var isChangeDefinition = false

    // Tracks which way the two views are swapped; it flips on each single click on the second
    // view.
    private var isFrameSwitch: Boolean = false


    // Reads the device's video channel setup and sets the player definition from the first enabled
    // channel, in the order channel2 to SD, channel1 to HD, channel3 to LD. If no device info is
    // held, or no decimal id can be derived, no request is sent. A failed read or a reply with no
    // enabled channel leaves isChangeDefinition false, so a later call (from initPlayer or
    // setDeviceInfo) tries again.
    private fun changeVideoDefinition() {//切换清晰度
        RaltaraLogUtils.i(TAG, "changeVideoDefinition isChangeDefinition $isChangeDefinition")
        if (isChangeDefinition) return

        val deviceInfo = mDeviceDeviceInfo
        val decimalDeviceId = if (deviceInfo != null) DeviceTools.getDecimalDeviceId(deviceInfo.vendorDevId) else null
        if (decimalDeviceId != null) {
            DeviceReadModel.INSTANCE.readVideoChn(
                decimalDeviceId, object : OnReadDeviceListener {
                    override fun onStart() {

                    }

                    override fun getMessageSuccess(deviceId: String?, path: String?, data: String?) {
                        RaltaraLogUtils.i(TAG, "changeVideoDefinition messageModel $data ")
                        if (data != null) {
                            val videoChannel = JsonTools.jsonToEntity(data, ProConst.VideoChannel::class.java)
                            // Example: if channel2.enable is 0 and channel1.enable is 1, HD is
                            // chosen even when channel3 is also enabled.
                            if (videoChannel?.channel2 != null && videoChannel.channel2?.enable == 1) {
                                mIoTVideoPlayer.setDefinition(PlayerDefinition.SD)
                                isChangeDefinition = true
                            } else if (videoChannel?.channel1 != null && videoChannel.channel1?.enable == 1) {
                                mIoTVideoPlayer.setDefinition(PlayerDefinition.HD)
                                isChangeDefinition = true
                            } else if (videoChannel?.channel3 != null && videoChannel.channel3?.enable == 1) {
                                mIoTVideoPlayer.setDefinition(PlayerDefinition.LD)
                                isChangeDefinition = true
                            }
                        }
                    }

                    override fun getMessageFailed(errorCode: Int, errorMsg: String?) {
                        RaltaraLogUtils.e(TAG, "changeVideoDefinition errorCode $errorCode errorMsg $errorMsg")
                    }

                })
        }
    }


    // Wraps a view in a DragVideoView through its builder. Width and height default to -1, and
    // safeSpace defaults to 24dp, but both callers here pass every value explicitly, with
    // safeSpace 0.
    private fun createDragIoTVideoView(
        view: View?, tag: String, width: Int = -1, height: Int = -1,
        isSupportDrag: Boolean = false,
        safeSpace: Int = context.resources.getDimensionPixelOffset(R.dimen.dp_24),
        initLeft: Int = 0, initTop: Int = 0,
    ): DragVideoView {
        return DragVideoView.Builder().buildDragView(view).buildWidth(width).buildHeight(height)
            .buildSafeSpace(safeSpace).buildTag(tag).buildInitLeft(initLeft).buildInitTop(initTop)
            .buildSupportDrag(isSupportDrag).builder()
    }
    // Sizes the second monitor as one sixth of the longer screen side at a 16:9 ratio, and places
    // it from the screen's long and short sides. Example: a 1080x2340 window gives max 2340 and
    // min 1080, so width is 390 and height is 219 (390*0.5625 = 219.375, truncated). initLeft is
    // 2340/2 - 390 = 780, and initTop is 1080/4 - 219/2 = 270 - 109 = 161.
    private fun createFitMonitorView() {
        val maxValue = Math.max(this.screenPoint?.x ?: 0, this.screenPoint?.y ?: 0)
        val minValue = Math.min(this.screenPoint?.x ?: 0, this.screenPoint?.y ?: 0)
        val width = maxValue / 6
        val height = (width * 0.5625f).toInt()//16/9
        val initLeft = maxValue / 2 - width
        val initTop = minValue / 4 - height / 2

        idDualPLayerRootView = PluginIoTVideoRootView(context)
        idDualPLayerView = idDualPLayerRootView?.iotVideoView
        fitMonitor = createDragIoTVideoView(
            this.idDualPLayerRootView, "1", width, height, true, 0, initLeft, initTop
        )
    }

    // Builds the full-size, non-draggable main monitor at position 0,0.
    private fun createMainMonitorView() {
        idPlayerRootView = PluginIoTVideoRootView(context)
        idPlayerView = idPlayerRootView?.iotVideoView
        mainMonitor = createDragIoTVideoView(
            this.idPlayerRootView, "0", ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, false, 0, 0, 0
        )
    }

    // Scales the main video view so the video covers the layout. It takes the larger of two
    // ratios, each comparing the video's aspect with the layout's. Example: a 2340x1080 layout
    // with a 1920x1080 video gives scaleW = 1920*1080/1080/2340 ≈ 0.82 and scaleH =
    // 1080*2340/1920/1080 ≈ 1.22, so the scale is 1.22. It is called when the player reports
    // PLAYING.
    private fun scaleVideo() {
        RaltaraLogUtils.i(
            TAG,
            "scaleVideo currentWidth " + weltViewDragLayout.width + " mIoTVideoView.height " + weltViewDragLayout.height
        )
        if (weltViewDragLayout.width < 0 || weltViewDragLayout.height < 0) {
            return
        }
        // A negative video width from the player falls back to the layout width; height follows
        // the same rule below.
        var videoWidth = mIoTVideoPlayer.getVideoWidth()
        if (videoWidth < 0) {
            videoWidth = weltViewDragLayout.width
        }
        var videoHeight = mIoTVideoPlayer.getVideoHeight()
        // For "2MZN" the reported video height is halved before the fallback check. Example:
        // 1920x2160 is treated as 1920x1080 when the ratio is computed.
        if (pid == "2MZN") {
            videoHeight = videoHeight.div(2)
        }
        if (videoHeight < 0) {
            videoHeight = weltViewDragLayout.height
        }
        val scaleW: Float = videoWidth * weltViewDragLayout.height * 1.0f / videoHeight / weltViewDragLayout.width
        val scaleH: Float = videoHeight * weltViewDragLayout.width * 1.0f / videoWidth / weltViewDragLayout.height
        // If the view's current scale is NaN, the scale is left as it is.
        if (idPlayerView != null && idPlayerView?.currentScale()?.isNaN()!!) {
            RaltaraLogUtils.i(TAG, "scale is nan")
            return
        }
        idPlayerView?.setScale(
            scaleW.coerceAtLeast(
                scaleH
            )
        )
    }

    // Runs device auth and starts playback only when the protocol is agreed; otherwise it reports
    // DISAGREE_USER_PROTOCOL. On failure it checks the service auth result for the decimal device
    // id first, then the one for the serial number. Either matching one of the two listed error
    // codes gives NOT_ACTIVATED with that code, and anything else gives a plain ERROR.
    private fun startAuth(deviceInfo: DeviceInfoEntity) {
        AuthManager.deviceAuth(deviceInfo, object : AuthCallBack {
            override fun onAuthSuccess(result: GwAuthEntity?, isAgreeProtocol: Boolean, functionMask: Int) {
                RaltaraLogUtils.i(
                    TAG, "queryDevProtocolState deviceId:" + BasicTools.getPrivateMsg(
                        DeviceTools.getDecimalDeviceId(
                            deviceInfo.uuid
                        )
                    ) + " isAgreeProtocol = " + isAgreeProtocol
                            + "; functionMask:" + functionMask
                )
                if (isAgreeProtocol) {
                    mIoTVideoPlayer.startPlay()
                } else {
                    mStatusListener?.onStatusChange(PlayerStatus.DISAGREE_USER_PROTOCOL)
                }
            }

            override fun onAuthFail(result: GwAuthEntity?, code: Int) {
                RaltaraLogUtils.e(
                    TAG,
                    "queryDevProtocolState deviceId:" + BasicTools.getPrivateMsg(DeviceTools.getDecimalDeviceId(deviceInfo.uuid)) + " failure:auth device failure"
                )
                //鉴权失败，才去鉴权，两个都需要鉴权，
                val deviceId = DeviceTools.getDecimalDeviceId(deviceInfo.uuid) ?: ""
                // The decimal id falls back to an empty string when it cannot be derived, so the
                // lookup still runs and may find no entry; errCode is then null and the SN check
                // follows.
                val infoServiceAuth: GwAuthServiceEntity? = result?.deviceServiceAuth(deviceId)
                val errCode = infoServiceAuth?.errCode
                if (errCode == 800001001 || errCode == 800001004) {
                    mStatusListener?.onStatusChange(PlayerStatus.NOT_ACTIVATED, errCode)
                } else {
                    val SNInfoServiceAuth: GwAuthServiceEntity? = result?.deviceServiceSNAuth(deviceInfo.sn)
                    val snErrCode = SNInfoServiceAuth?.errCode
                    if (snErrCode == 800001001 || snErrCode == 800001004) {
                        mStatusListener?.onStatusChange(PlayerStatus.NOT_ACTIVATED, snErrCode)
                    } else {
                        mStatusListener?.onStatusChange(PlayerStatus.ERROR)
                    }
                }
            }
        }, 0)
    }

    override fun getPlayerView(): View {
        return weltViewDragLayout
    }

    // Builds the view tree and wires the player. The order matters: the window size is read before
    // any views are created, the main view is attached to the player before the optional second
    // one, and the starting definition from MonitorConfig is set before changeVideoDefinition may
    // override it. Listeners are attached last, after both views exist.
    override fun initPlayer() {
        this.screenPoint = DimensTools.getWindowSize(context)

        mIoTVideoPlayer = PluginLivePlayer(deviceId)

        weltViewDragLayout = WeltViewDragLayout(context)
        weltViewDragLayout.getViewDragFrameLayout()?.clearAllView()
        weltViewDragLayout.addDragViewGroup(ViewDragFrameLayout(context))

        // The child sort model is set on the frame layout before any drag children are added.
        weltViewDragLayout.getViewDragFrameLayout()?.setChildSortModel(2)

        createMainMonitorView()
        idPlayerView?.let { mIoTVideoPlayer.addVideoView(it.ioTVideoView()) }

        weltViewDragLayout.getViewDragFrameLayout()?.addDragChildView(this.mainMonitor)

        // Only pid "2MZN" gets the second monitor; for other devices idDualPLayerView stays null
        // and its click listener below is never set.
        if (pid == "2MZN") {
            createFitMonitorView()
            idDualPLayerView?.let { mIoTVideoPlayer.addVideoView(it.ioTVideoView()) }

            weltViewDragLayout.getViewDragFrameLayout()?.addDragChildView(this.fitMonitor)
        }
        mIoTVideoPlayer.setDefinition(MonitorConfig.definition)

        changeVideoDefinition()
        // Most callbacks only pass through to the interface defaults; the work happens in
        // onStatusChange and onError.
        mIoTVideoPlayer.addPlayerListener(object : IPluginPlayerListener {

            override fun onPtsChange(time: Long, start: Long, end: Long) {
                super.onPtsChange(time, start, end)
            }

            override fun onWatchingNumChange(watchingNum: Int) {
                super.onWatchingNumChange(watchingNum)
            }

            override fun onOpened(fps: Long, bitRate: Long) {
                super.onOpened(fps, bitRate)
            }

            override fun onTalkingNumChange(talkingNum: Int) {
                super.onTalkingNumChange(talkingNum)
            }

            override fun onFpsChange(fps: Float, bitRate: Float) {
                super.onFpsChange(fps, bitRate)
            }

            override fun onRecvSpeedChange(recvSpeed: Long) {
                super.onRecvSpeedChange(recvSpeed)
            }

            override fun onAIFeatureRectChange(aiFeatureRects: List<AIFeatureRectInfo>) {
                super.onAIFeatureRectChange(aiFeatureRects)
            }

            override fun onVideoSizeChange(width: Int, height: Int) {
                super.onVideoSizeChange(width, height)
            }

            override fun onStatusChange(status: com.peldelia.iotplugin.player.PlayerStatus) {
                super.onStatusChange(status)
                RaltaraLogUtils.i(
                    TAG,
                    "status change :$status deviceId " + BasicTools.getPrivateMsg(mDeviceDeviceInfo?.deviceId)
                )
                // PLAYING clears mCurrentErrorCode, so a later STOPPED counts as a normal stop
                // unless onError runs again in between. STOPPED reports ERROR with the stored code
                // when it is non-zero, and STOP otherwise. PREPARING applies the global
                // BasicCls.muteSound before frames arrive. Other states are not forwarded.
                when (status) {
                    com.peldelia.iotplugin.player.PlayerStatus.PLAYING -> {
                        mStatusListener?.onStatusChange(PlayerStatus.PLAYING)
                        scaleVideo()
                        mCurrentErrorCode = 0
                    }

                    com.peldelia.iotplugin.player.PlayerStatus.PAUSED -> {

                        mStatusListener?.onStatusChange(PlayerStatus.PAUSE)
                    }

                    com.peldelia.iotplugin.player.PlayerStatus.STOPPED -> {
                        if (0 != mCurrentErrorCode) {
                            mStatusListener?.onStatusChange(PlayerStatus.ERROR, mCurrentErrorCode)
                        } else {
                            mStatusListener?.onStatusChange(PlayerStatus.STOP, mCurrentErrorCode)
                        }
                    }

                    com.peldelia.iotplugin.player.PlayerStatus.PREPARING -> {
                        mIoTVideoPlayer.mute(BasicCls.muteSound)
                    }

                    else -> {}

                }
            }

            override fun onRevVideoDuration(totalTime: Long) {
                super.onRevVideoDuration(totalTime)
            }

            // Stores the code for the following STOPPED and reports ERROR at once, so the host can
            // see ERROR twice for one failure: here, and again when the player stops.
            override fun onError(errCode: Int, errorMsg: String?) {
                super.onError(errCode, errorMsg)
                RaltaraLogUtils.e(
                    TAG,
                    "play errorCode :" + errCode + " deviceId " + BasicTools.getPrivateMsg(mDeviceDeviceInfo?.deviceId)
                )
                mCurrentErrorCode = errCode
                mStatusListener?.onStatusChange(PlayerStatus.ERROR, mCurrentErrorCode)
            }


            override fun onRcvUserData(userData: ByteArray) {
                super.onRcvUserData(userData)
            }

            override fun onCacheProgress(progress: Int) {
                super.onCacheProgress(progress)
            }

            override fun onPtzInfoChange(ptz: PtzInfo) {
                super.onPtzInfoChange(ptz)
            }
        })
        // Single and double clicks on the main view are forwarded to mVideoClickListener; the
        // other touch events do nothing beyond the defaults.
        idPlayerView?.setVideoViewClickListener(object : OnVideoViewClickListener {

            override fun onDown(event: MotionEvent?) {
                super.onDown(event)
            }

            override fun onSingleClick(event: MotionEvent?) {
                super.onSingleClick(event)
                mVideoClickListener?.onSingleClick()
            }

            override fun onDoubleClick(event: MotionEvent?) {
                super.onDoubleClick(event)
                mVideoClickListener?.onDoubleClick()
            }

            override fun onLongPress(event: MotionEvent?) {
                super.onLongPress(event)
            }

            override fun onUp(event: MotionEvent?) {
                super.onUp(event)
            }

        })
        idDualPLayerView?.setVideoViewClickListener(object : OnVideoViewClickListener {

            override fun onDown(event: MotionEvent?) {
                super.onDown(event)
            }

            // Swaps the frames shown in the two views, using isFrameSwitch for direction. The
            // first tap calls swapVideoView(1, 0) and sets the flag; the next tap calls
            // swapVideoView(0, 1) and clears it.
            override fun onSingleClick(event: MotionEvent?) {
                super.onSingleClick(event)
                mIoTVideoPlayer.swapVideoView(if (!isFrameSwitch) 1 else 0, if (isFrameSwitch) 1 else 0)
                isFrameSwitch = !isFrameSwitch
            }

            override fun onDoubleClick(event: MotionEvent?) {
                super.onDoubleClick(event)
                mVideoClickListener?.onDoubleClick()
            }

            override fun onLongPress(event: MotionEvent?) {
                super.onLongPress(event)
            }

            override fun onUp(event: MotionEvent?) {
                super.onUp(event)
            }
        })
        //主画面控制
        idPlayerView?.setGestureListener(object : OnGestureListener {

            override fun onMove(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float,
            ) {
                super.onMove(e1, e2, distanceX, distanceY)
            }

            // Maps the fling direction to a pan-tilt byte (0 to 1, 2 to 2, 3 to 3), sends it as
            // user data on channel 0, and builds it with IotUserDataTools from a 20-byte buffer.
            // Any other direction, including 1, keeps panTilt at 0.
            override fun onFling(direction: Int) {
                var panTilt: Byte = 0
                when (direction) {
                    0 -> {
                        panTilt = 1
                    }

                    2 -> {
                        panTilt = 2
                    }

                    3 -> {
                        panTilt = 3
                    }
                }

                val userData: ByteArray = IotUserDataTools.getUserData(0, panTilt, ByteArray(20))
                mIoTVideoPlayer.sendUserData(0, userData)
            }


            override fun onZoom(
                scaleCenterX: Float,
                scaleCenterY: Float,
                x: Float,
                y: Float,
                scale: Float,
            ) {
                super.onZoom(scaleCenterX, scaleCenterY, x, y, scale)
            }
        })
    }

    // Calls the base implementation, then mutes the player. It always reports result 0 with an
    // empty message, whatever the player does.
    override fun mute(isMute: Boolean, callback: OperationCallback) {
        super.mute(isMute, callback)
        RaltaraLogUtils.i(
            TAG, "mute isMute:" + isMute + " deviceId " + BasicTools.getPrivateMsg(
                mDeviceDeviceInfo?.deviceId
            )
        )
        mIoTVideoPlayer.mute(isMute)
        callback.onResult(0, "")
    }

    // Writes the camera-on flag (value 1) for the device and passes the write result to the
    // callback. When no decimal id can be derived from vendorDevId, an empty id is sent.
    override fun openDevice(callback: BootDeviceCallback, isChangeDeviceModel: Boolean) {
        RaltaraLogUtils.i(
            TAG, "openDevice deviceId " + BasicTools.getPrivateMsg(
                mDeviceDeviceInfo?.deviceId
            ) + " isChangeDeviceModel " + isChangeDeviceModel
        )


        var decimalDeviceId = DeviceTools.getDecimalDeviceId(mDeviceDeviceInfo?.vendorDevId) ?: ""

        RaltaraLogUtils.i(TAG, "openDevice mDeviceDeviceInfo deviceId $decimalDeviceId")

        DeviceWriteModel.INSTANCE.setDeviceCameraOnEn(
            decimalDeviceId, 1, object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {

                }

                override fun onError(errCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(TAG, "openDevice errorCode:$errCode errorMsg:$errorMsg")
                    callback.onError(errCode)
                }

                override fun onSuccess() {
                    RaltaraLogUtils.i(TAG, "openDevice onSuccess ")
                    callback.onSuccess()
                }
            }, isChangeDeviceModel
        )
    }

    // Pause and stop both end the stream the same way, through stopPlay on the player.
    override fun pausePlay() {
        RaltaraLogUtils.i(TAG, "pausePlay deviceId " + BasicTools.getPrivateMsg(mDeviceDeviceInfo?.deviceId))
        mIoTVideoPlayer.stopPlay()
    }

    // Stops the stream first if it is playing, then releases the player; the layout and views are
    // not detached here.
    override fun releasePlayer() {
        RaltaraLogUtils.i(
            TAG, "releasePlayer deviceId " + BasicTools.getPrivateMsg(
                mDeviceDeviceInfo?.deviceId
            )
        )
        if (mIoTVideoPlayer.isPlaying()) {
            mIoTVideoPlayer.stopPlay()
        }
        mIoTVideoPlayer.releasePlayer()
    }

    // Stores the device info and retries the definition lookup, which may not have run in
    // initPlayer if no info was held then.
    override fun setDeviceInfo(deviceDeviceInfo: SameScreenDeviceInfo) {
        RaltaraLogUtils.i(TAG, "setDeviceInfo deviceInfo:$deviceDeviceInfo")
        mDeviceDeviceInfo = deviceDeviceInfo
        changeVideoDefinition()
    }

    // Does nothing except log when no device info is set. Otherwise it copies the identity fields
    // into a DeviceInfoEntity, takes accessId from DeviceInfoCache, and then either plays
    // directly, as the existing comment notes for that host, or goes through startAuth.
    override fun startPlay() {
        RaltaraLogUtils.i(TAG, "startPlay deviceId " + BasicTools.getPrivateMsg(mDeviceDeviceInfo?.deviceId))
        if (mDeviceDeviceInfo == null) {
            RaltaraLogUtils.e(TAG, "deviceInfo is null")
            return
        }
        val deviceInfoEntity = DeviceInfoEntity()
        if (mDeviceDeviceInfo != null) {
            deviceInfoEntity.hwDeviceId = mDeviceDeviceInfo!!.deviceId
            deviceInfoEntity.role = mDeviceDeviceInfo!!.role
            deviceInfoEntity.uuid = mDeviceDeviceInfo!!.vendorDevId
            deviceInfoEntity.accessId = DeviceInfoCache.getDeviceInfoEntity().accessId
            deviceInfoEntity.productId = mDeviceDeviceInfo!!.productId
            deviceInfoEntity.verifyId = mDeviceDeviceInfo!!.verifyId
            deviceInfoEntity.sn = mDeviceDeviceInfo!!.productSn
        }
        if (PluginAppObj.hostJalvoVel()) {
            mIoTVideoPlayer.startPlay()//JalvoVel 宿主跳过鉴权，直接播放
        } else {
            startAuth(deviceInfoEntity)
        }
    }


    // Starts the intercom only while the stream is playing; if it is not playing, the callback is
    // never called. ERROR_20154 is passed through as its own code, and every other failure is
    // reported as -1. mIsTalking follows the outcome.
    override fun startTalk(callback: OperationCallback) {
        RaltaraLogUtils.i(
            TAG,
            "startTalk deviceId " + BasicTools.getPrivateMsg(mDeviceDeviceInfo?.deviceId)
        )
        if (mIoTVideoPlayer.isPlaying()) {
            mIoTVideoPlayer.startIntercom(object : PlayerCallback<Int>() {

                override fun onSuccess(data: Int) {
                    super.onSuccess(data)
                    callback.onResult(0, "")
                    mIsTalking = true
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    if (IotErrorCode.ERROR_20154 == errorCode) {
                        callback.onResult(IotErrorCode.ERROR_20154, errorMsg ?: "")
                    } else {
                        callback.onResult(-1, errorMsg ?: "")
                    }
                    mIsTalking = false
                }
            })
        }
    }

    override fun stopPlay() {
        RaltaraLogUtils.i(TAG, "stopPlay deviceId " + BasicTools.getPrivateMsg(mDeviceDeviceInfo?.deviceId))
        mIoTVideoPlayer.stopPlay()
    }

    // Ends the intercom only when the stream is playing and the intercom is active; in any other
    // case the nullable callback is not called. mIsTalking is cleared whether ending succeeds or
    // fails.
    override fun stopTalk(callback: OperationCallback?) {
        RaltaraLogUtils.i(
            TAG,
            "stopTalk deviceId " + BasicTools.getPrivateMsg(mDeviceDeviceInfo?.deviceId)
        )
        if (mIoTVideoPlayer.isPlaying()) {
            if (mIoTVideoPlayer.isIntercomActive()) {
                mIoTVideoPlayer.endIntercom(object : PlayerCallback<Int>() {

                    override fun onSuccess(data: Int) {
                        super.onSuccess(data)
                        callback?.onResult(0, "")
                        mIsTalking = false
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        callback?.onResult(-1, errorMsg ?: "")
                        mIsTalking = false
                    }
                })
            }
        }
    }

}
