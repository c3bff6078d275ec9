/*
 * Runs the incoming-call screen for one device: it rings, vibrates, plays the device's live video
 * in a waiting layout and, on answer, switches to a calling layout with two-way audio and a call
 * timer. Calls flow from onCreate through initView, initVideo, initEvent and initData, and then
 * through player status callbacks, ViewModel LiveData and a network callback that feeds a
 * WeakHandler timeout. Shared state includes isAnswer, isCanPlay, the lazily built player bound to
 * deviceId, and the companion flag started. Every exit path ends in finish, which tears down the
 * player if it is still playing.
 */
package com.peldelia.iotplugin.ui.call

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.VPlatformSDK
import com.peldelia.iotplugin.aidlservice.entity.AIDLVOIPCallMsg
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginActivityCallBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.SendDeviceMsgBean
import com.peldelia.iotplugin.global.MediaPlayerManager
import com.peldelia.iotplugin.player.IPlayerRecordListener
import com.peldelia.iotplugin.player.IPluginPlayerListener
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.player.PlayerDefinition
import com.peldelia.iotplugin.player.PlayerErrorInfo
import com.peldelia.iotplugin.player.PlayerScreenCaptureConfig
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.player.PluginLivePlayer
import com.peldelia.iotplugin.player.mediadata.AIFeatureRectInfo
import com.peldelia.iotplugin.player.mediadata.PtzInfo
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.ByteTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.FileTools
import com.peldelia.iotplugin.tools.InsideFileTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.IotUserDataTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.tools.PowerTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.tools.VibratorTools
import com.peldelia.iotplugin.tools.WeakHandler
import com.peldelia.iotplugin.ui.IoTMainActivity
import com.peldelia.iotplugin.ui.main.monitor.IoTMonitorOwnerCmd
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmDialog
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.PermissionsDialog
import com.peldelia.iotplugin.visitlog.VisitLogManager
import com.peldelia.iotplugin.visitlog.VisitType
import permissions.dispatcher.PermissionRequest
import java.io.File

class CallActivity : BasicActivity<XtPluginActivityCallBinding>(), WeakHandler.IHandler {

    /**
     * Assigned only in initVideo. changeVideoView and updateCallView read it, so they must not run
     * before initVideo, and it stays unset when onCreate returns early.
     */
    private lateinit var mVideoView: RoundVideoView
    /**
     * Scoped to this activity. It owns the ring timeout, the call-time counter, authentication and
     * the record path, and reports back through the LiveData observed in initEvent.
     */
    private val mCallVM: CallVM by lazy {
        ViewModelProvider(this)[CallVM::class.java]
    }

    private var permissionDialog: PermissionsDialog? = null

    /**
     * Becomes true only when Answer is tapped before the player reports PLAYING. The PLAYING
     * branch then does the answer work. sendHangUpData sends its bytes only while this is false.
     */
    private var isAnswer = false
    /**
     * Holds the last value stored by startMonitor. onResume passes it back in, so a false value
     * keeps playback from starting on resume.
     */
    private var isCanPlay = false
    private var connMgr: ConnectivityManager? = null
    /**
     * Set in onStartRecord and compared in onRecordSuccess against the 3000 ms minimum length.
     */
    private var startRecordTime = 0L
    /**
     * Decimal id derived in onCreate. An empty value makes onCreate stop with the fail dialog.
     */
    private var deviceId: String = ""

    private var voipCallMsg: AIDLVOIPCallMsg? = null
    /**
     * Built on first access with whatever deviceId holds at that moment. Nothing may touch
     * mMonitorPlayer before onCreate assigns deviceId, and later changes to deviceId never reach
     * the player.
     */
    private val mMonitorPlayer by lazy { PluginLivePlayer(deviceId) }

    /**
     * Registered in initEvent and unregistered in onDestroy. Only onAvailable,
     * onCapabilitiesChanged and onLost act on a change; the other overrides only log.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object :
        ConnectivityManager.NetworkCallback() {
        // Re-reads the overall state instead of using the callback's network argument. A state of
        // 0 queues a WHAT_NETWORK_TIMEOUT message for 5000 ms, and each further 0 reading queues
        // another. Any other reading removes them all, so handleMsg fires only if the state stays
        // 0 for the full 5 s. Example: lost at t=0 and available at t=2 s removes the message, and
        // the call goes on.
        private fun changeNetwork() {
            val status = NetTools.getNetworkState(BasicCls.getApplication())
            RaltaraLogUtils.i(TAG, "changeNetwork status $status")
            if (status == 0) {
                mHandler.sendEmptyMessageDelayed(WHAT_NETWORK_TIMEOUT, NETWORK_TIMEOUT_TIME)
                // A running recording is ended at once. Here checkExternalPermission sees
                // isRecording true and stops it, and onRecordSuccess later finds the timeout
                // message pending and shows the link-off toast.
                if (mMonitorPlayer.isRecording()) {
                    checkExternalPermission()
                }
            } else {
                mHandler.removeMessages(WHAT_NETWORK_TIMEOUT)
            }
        }

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            RaltaraLogUtils.i(TAG, "onAvailable")
            changeNetwork()
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            super.onBlockedStatusChanged(network, blocked)
            RaltaraLogUtils.i(TAG, "onBlockedStatusChanged")
        }

        override fun onCapabilitiesChanged(
            network: Network, networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            RaltaraLogUtils.i(TAG, "onCapabilitiesChanged")
            changeNetwork()
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            RaltaraLogUtils.i(TAG, "onLinkPropertiesChanged")
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            RaltaraLogUtils.i(TAG, "onLosing")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            RaltaraLogUtils.i(TAG, "onLost")
            changeNetwork()
        }
    }

    private var mDeviceDelDialog: ConfirmOrCancelDialog? = null

    private var failDialog: ConfirmDialog? = null

    /**
     * Delivers queued messages to handleMsg. In this class it carries only WHAT_NETWORK_TIMEOUT.
     */
    private val mHandler = WeakHandler(this)


    companion object {
        // Set true in onCreate and false in finish. It lives in the companion, so it is shared by
        // every instance and readable from other classes.
        var started: Boolean = false
        private const val TAG = "CallActivity"
        private const val NETWORK_TIMEOUT_TIME = 5000L
        private const val WHAT_NETWORK_TIMEOUT = 1
    }

    /**
     * Unchecked cast: returns the CallCmd class for whatever T the caller asks for.
     */
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? {
        return CallCmd::class.java as Class<T>
    }

    override val isCreateChangeStatus: Boolean get() {
        return false
    }

    /**
     * 调整视频画面缩放
     * @param isFullScreenRate true: 用默认的全屏比例  false: 用实际比例
     */
    private fun changeVideoView(isFullScreenRate: Boolean) {
        // Full-screen example: a 1920x1080 video in a 1080x607 view gives 1080*1080/1920/607 ≈
        // 1.0. Non-full example: the same video in a 600x800 view at currentScale 1 gives
        // 1920*800/1080/600 ≈ 2.37. The non-full formula divides by currentScale, so its result is
        // relative to the zoom already applied.
        val videoWidth = mMonitorPlayer.getVideoWidth()
        val videoHeight = mMonitorPlayer.getVideoHeight()
        val viewWidth = mVideoView.width
        val viewHeight = mVideoView.height
        val currentScale = mVideoView.currentScale
        RaltaraLogUtils.i(
            TAG,
            "changeVideoView videoWidth:$videoWidth videoHeight:$videoHeight viewWidth:$viewWidth viewHeight:$viewHeight " + "currentScale:$currentScale"
        )
        val scale = if (isFullScreenRate) {
            // 全屏状态
            // (视频的高度) * (view的宽度) / (视频的宽度) / (view的高度)
            videoHeight * viewWidth * 1.0f / videoWidth / viewHeight
        } else {
            // 非全屏状态
            // (view的高度) * (视频的宽度) / (视频的高度) / (view的宽度)
            videoWidth * viewHeight * 1.0f / videoHeight / viewWidth / currentScale
        }
        // A 0x0 video size, for instance before dimensions are known, makes 0f/0 and so NaN. The
        // view's scale is then left untouched.
        if (scale.isNaN()) {
            RaltaraLogUtils.i(TAG, "changeVideo scale is nan return")
            return
        }
        val inScale = scale
        RaltaraLogUtils.i(
            TAG,
            "realWidth ${(viewWidth shr 1).toFloat()}, " + "realHeight ${
                (videoHeight shr 1).toFloat()
            } changeVideoView scale:$inScale"
        )
        // hostSmartHome() hosts always apply the computed value. Other hosts use the computed
        // value only when not full screen. In full screen they reset to 1/currentScale, so
        // currentScale 2 becomes 0.5.
        if (PluginAppObj.hostSmartHome()) {
            mVideoView.scale = inScale
        } else {
            mVideoView.scale = if (isFullScreenRate) 1 / currentScale else inScale
        }
    }

    /**
     * 检查录音权限
     */
    private fun checkAudioPermission() {
        // Both branches start talking through startTalkWithPermissionCheck rather than calling
        // startTalk directly. The dialog's right button leads to the same call.
        if (!PermissionTools.hasAudioPermission(this@CallActivity)) {
            showAudioPermissionDialog()
        } else {
            this@CallActivity.startTalkWithPermissionCheck()
        }
    }

    /**
     * 开始或停止录制
     */
    private fun checkExternalPermission() {
        // Toggles recording: it stops an active recording and otherwise starts one. The STOPPED
        // status, finish, stopPlay and a network state of 0 call it only while recording, so on
        // those paths it always stops.
        startOrStopRecord()
    }

    /**
     * 挂断
     */
    private fun hangUp() {
        // finish clears this flag again on hostJalvoVel() hosts, so the hang-up path clears it
        // twice.
        if (PluginAppObj.hostJalvoVel()) {
            CallMessageManager.setCalling(false)
        }
        // First the hang-up user data goes through the player (unanswered calls only), then the
        // JSON message goes through DeviceManager. stopPlay and finish wait 600 ms, so the player
        // stays open for that long after sendUserData.
        sendHangUpData()
        sendMsgToDevice()
        viewBinding.ivVoice.postDelayed({
            stopPlay()
            finish()
        }, 600)
    }

    /**
     * The timeout timer is reset and restarted on every call. hostJalvoVel() hosts prepare a local
     * record path and start the monitor. Other hosts go through startAuth, whose result arrives in
     * mAuthResult.
     */
    private fun initData(deviceInfo: AIDLVOIPCallMsg?) {
        mCallVM.clearCallTTimer()
        mCallVM.startCallTimeoutTimer()
        // A null deviceInfo leaves both name labels with null text.
        viewBinding.tvDeviceName.text = deviceInfo?.devName
        viewBinding.tvReceiverDeviceName.text = deviceInfo?.devName
        if (PluginAppObj.hostJalvoVel()) {
            mCallVM.initRecordPath()
            // Only hostJalvoVel() hosts report the ONLINE link state here, and only when the SDK
            // already reads as online.
            if (DeviceTools.getSdkIsOnline()) {
                MacroPluginCmd.onAppLinkStateChanged(IoTVideoInitializerState.ONLINE.value)
            }
        } else {
            mCallVM.startAuth(voipCallMsg, deviceId)
        }
        // HD is chosen before startMonitor runs on the hostJalvoVel() path. startMonitor() uses
        // its default false, so it stores isCanPlay false and does not start playback itself.
        mMonitorPlayer.setDefinition(PlayerDefinition.HD)
        if (PluginAppObj.hostJalvoVel()) {
            startMonitor()
        }
    }

    private fun initEvent() {
        // A builder with no changes gives a default request. The callback then follows
        // connectivity changes until onDestroy removes it.
        val networkRequestBuilder = NetworkRequest.Builder()
        val request = networkRequestBuilder.build()
        connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connMgr?.registerNetworkCallback(request, networkCallback)

        viewBinding.clRecord.setOnClickListener {
            checkExternalPermission()
        }
        // A selected ivVoice means outgoing audio is on. Passing the current selection makes each
        // tap a toggle: selected calls mute(true), and unselected calls mute(false).
        viewBinding.clVoice.setOnClickListener {
            mute(viewBinding.ivVoice.isSelected)
        }
        viewBinding.clHangUp.setOnClickListener {
            hangUp()
        }
        viewBinding.clCalledHangUp.setOnClickListener {
            hangUp()
        }
        // When already playing, the answer work runs here: unmute, receiver data, full-screen
        // scale and the permission-gated talk. Otherwise isAnswer hands that work to the PLAYING
        // branch. Either way the calling layout appears, the call time shows, and the bell and
        // vibration stop.
        viewBinding.clAnswer.setOnClickListener {
            RaltaraLogUtils.i(TAG, "Answer click")
            mCallVM.clearTimeoutTimer()
            viewBinding.groupWaiting.visibility = View.GONE
            if (!mMonitorPlayer.isPlaying()) {
                isAnswer = true
            } else {
                mMonitorPlayer.mute(false)
                sendReceiverData()
                changeVideoView(true)
                checkAudioPermission()
            }
            updateCallView()
            viewBinding.tvCallTime.visibility = View.VISIBLE
            MediaPlayerManager.stopPlay()
            VibratorTools.cancelVibrate(this)
        }
        // Only a false result acts. It opens the fail dialog, whose dismissal finishes the
        // activity. A true result just logs.
        mCallVM.mAuthResult.observe(this) {
            RaltaraLogUtils.i(TAG, "mAuthResult result:$it")
            if (!it) {
                authFlowExecuteFail("mAuthResult false")
            }
        }
        // Any emitted value ends the unanswered call with a toast and finish. The Answer handler's
        // clearTimeoutTimer is what keeps this from firing after an answer.
        mCallVM.mCallTimeoutData.observe(this) {
            RaltaraLogUtils.i(TAG, "call timeout")
            MediaPlayerManager.stopPlay()
            VibratorTools.cancelVibrate(this)
            ToastTools.showToastLong(R.string.stop_call_hint)
            finish()
        }
        // Each tick formats the ViewModel's second count for tvCallTime. startTalk starts the
        // counter and the STOPPED status clears it.
        mCallVM.mCallTimeData.observe(this) {
            val callTimerStr = TimeTools.formatSecondToHHSSMM(it)
            viewBinding.tvCallTime.visibility = View.VISIBLE
            viewBinding.tvCallTime.text = callTimerStr
        }
    }

    @SuppressLint("WrongConstant")
    private fun initVideo() {
        // The player draws into the inner view returned by ioTVideoView(), while scaling and
        // layout act on the RoundVideoView around it.
        mVideoView = viewBinding.viewVideo
        mMonitorPlayer.addVideoView(mVideoView.ioTVideoView())
        mMonitorPlayer.configAEC(7, true, true)
        mMonitorPlayer.addPlayerListener(object : IPluginPlayerListener {
            override fun onStatusChange(status: PlayerStatus) {
                super.onStatusChange(status)
                // Answered calls get receiver data, unmuted playback, permission-gated talk and
                // the full-screen scale. Unanswered calls get a muted preview at the actual ratio,
                // with the placeholder hidden. Recording is enabled only in this state.
                when (status) {
                    PlayerStatus.PLAYING -> {
                        viewBinding.viewPlayStatus.stop()
                        if (isAnswer) {
                            sendReceiverData()
                            mMonitorPlayer.mute(false)
                            checkAudioPermission()
                            changeVideoView(true)
                        } else {
                            mMonitorPlayer.mute(true)
                            changeVideoView(false)
                            viewBinding.ivPlaceholder.visibility = View.GONE
                        }
                        viewBinding.ivRecord.isEnabled = true
                    }

                    // The call timer is cleared, any recording is stopped, and endIntercom is sent
                    // even when no intercom is active.
                    PlayerStatus.STOPPED -> {
                        mCallVM.clearCallTTimer()
                        viewBinding.ivRecord.isEnabled = false
                        if (mMonitorPlayer.isRecording()) {
                            // 停止录制
                            checkExternalPermission()
                        }
                        stopTalk()
                    }

                    else -> {
                        // Any other status shows the status animation and keeps recording
                        // disabled.
                        viewBinding.viewPlayStatus.start(true)
                        viewBinding.ivRecord.isEnabled = false
                    }
                }
            }

            override fun onCacheProgress(progress: Int) {
                super.onCacheProgress(progress)
            }

            /**
             * 底层视频高宽比变化
             */
            override fun onVideoSizeChange(videoWidth: Int, videoHeight: Int) {
                super.onVideoSizeChange(videoWidth, videoHeight)
            }

            /**
             * 播放异常回调
             */
            override fun onError(errorCode: Int, errorMsg: String?) {
                // The status view gets the error text. Only hostSmartHome() hosts use the variant
                // without a context. ERROR_20007 opens the overload dialog, which hangs up when
                // dismissed. Any other code opens the fail dialog, which finishes when dismissed.
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(TAG, "player error errorCode:$errorCode")
                if (PluginAppObj.hostSmartHome()) {
                    IotErrorTools.errorToTv(errorCode, viewBinding.viewPlayStatus)
                } else {
                    IotErrorTools.errorToTv(
                        this@CallActivity, errorCode, viewBinding.viewPlayStatus
                    )
                }
                if (IotErrorCode.ERROR_20007 == errorCode) {
                    showOverloadDialog()
                } else {
                    showFailDialog()
                }
            }

            override fun onAIFeatureRectChange(aiFeatureRectInfoList: List<AIFeatureRectInfo>) {
                super.onAIFeatureRectChange(aiFeatureRectInfoList)
            }

            override fun onRecvSpeedChange(speed: Long) {
                super.onRecvSpeedChange(speed)
            }

            override fun onPtsChange(audioPts: Long, videoPts: Long, delayTime: Long) {
                super.onPtsChange(audioPts, videoPts, delayTime)
            }

            override fun onTalkingNumChange(num: Int) {
                super.onTalkingNumChange(num)
            }

            override fun onWatchingNumChange(num: Int) {
                super.onWatchingNumChange(num)
            }

            override fun onFpsChange(pts: Float, duration: Float) {
                super.onFpsChange(pts, duration)
            }

            override fun onPtzInfoChange(ptzInfo: PtzInfo) {
                super.onPtzInfoChange(ptzInfo)
            }

            override fun onRevVideoDuration(duration: Long) {
                super.onRevVideoDuration(duration)
            }

            override fun onOpened(openTimeDuration: Long, firstFrameSize: Long) {
                super.onOpened(openTimeDuration, firstFrameSize)
            }

            /**
             * 接收到设备传过来的消息
             */
            override fun onRcvUserData(userData: ByteArray) {
                super.onRcvUserData(userData)
                RaltaraLogUtils.i(TAG, "onReceive")
                // Example: a 24-byte packet starting 5,5 reads a stop time and, on hostJalvoVel()
                // hosts, ends the call. A packet starting 5,3 is dropped without a log. Packets
                // under 24 bytes never reach the byte checks.
                if (userData.size < 24) {
                    RaltaraLogUtils.e(TAG, "onReceive : data cannot be processed")
                    return
                }
                val bCommandType = userData[0]
                RaltaraLogUtils.i(TAG, "onReceive bCommandType:$bCommandType")
                val pushCallEnd = 0x5.toByte()
                if (bCommandType != pushCallEnd) {
                    RaltaraLogUtils.e(TAG, "onReceive : data type error")
                    return
                }
                // A call end needs both byte 0 and byte 1 to equal 0x5. On hosts where
                // hostJalvoVel() is false, the stop time is read but nothing acts on it.
                if (userData[1] == pushCallEnd) {
                    val stopTime = ByteTools.bytesAndLong(4, 12, userData)
                    if (PluginAppObj.hostJalvoVel()) {
                        onStopCall(stopTime)
                    }
                }
            }
        })
        // Sets the starting state before playback: outgoing audio on and the voice icon selected.
        mute(false)
    }

    private fun initView() {
        // Starts in the waiting layout. Recording stays disabled until the player reports PLAYING.
        viewBinding.groupCalling.visibility = View.GONE
        viewBinding.groupWaiting.visibility = View.VISIBLE
        viewBinding.ivRecord.isEnabled = false
        viewBinding.viewPlayStatus.setViewType(3)
        if (PluginAppObj.hostJalvoVel()) {
            // On hostJalvoVel() hosts, dip2px converts these dp margins: 124 for the video
            // container and placeholder, 42 for the device name, and 8 for each button label.
            val videoParams = viewBinding.clVideoContainer.layoutParams as ConstraintLayout.LayoutParams
            videoParams.topMargin = DimensTools.dip2px(124)
            viewBinding.clVideoContainer.layoutParams = videoParams
            val videoPlaceholderParams = viewBinding.ivPlaceholder.layoutParams as ConstraintLayout.LayoutParams
            videoPlaceholderParams.topMargin = DimensTools.dip2px(124)
            viewBinding.ivPlaceholder.layoutParams = videoPlaceholderParams
            if (PluginAppObj.hostJalvoVel()) {
                viewBinding.ivPlaceholder.setBackgroundResource(R.drawable.bg_logo_jalvovel)
            } else {
                viewBinding.ivPlaceholder.setBackgroundResource(R.drawable.bg_logo)
            }
            val params = viewBinding.tvDeviceName.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = DimensTools.dip2px(42)
            viewBinding.tvDeviceName.layoutParams = params

            val hangUpParams = viewBinding.tvHangUp.layoutParams as ConstraintLayout.LayoutParams
            hangUpParams.topMargin = DimensTools.dip2px(8)
            viewBinding.tvHangUp.layoutParams = hangUpParams

            val answerParams = viewBinding.tvAnswer.layoutParams as ConstraintLayout.LayoutParams
            answerParams.topMargin = DimensTools.dip2px(8)
            viewBinding.tvAnswer.layoutParams = answerParams
        }
    }

    private fun invokeApp(alarmMsg: AIDLVOIPCallMsg?) {
        RaltaraLogUtils.i(TAG, "invokeApp:${alarmMsg?.functionName}")
        RaltaraLogUtils.d(TAG, "bundle $alarmMsg")
        // Called only for late calls whose message passes isOpenPluginMain. The call data goes
        // into the intent, and the main screen opens in a new task before this activity finishes.
        val intent = Intent(this, IoTMainActivity::class.java)
        DeviceInfoCache.spliceVoipIntentData(intent, alarmMsg)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun isOpenPluginMain(): Boolean {
        // Needs uuid or devSn, plus devId, accessId, productId, devName, deviceRoomName, a
        // non-empty roomList, locale, role and verifyId. Any null returns false, and onCreate then
        // shows the time-out dialog. Empty strings still pass.
        if (voipCallMsg?.uuid == null && voipCallMsg?.devSn == null) {
            return false
        }
        if (voipCallMsg?.devId == null) {
            return false
        }
        if (voipCallMsg?.accessId == null) {
            return false
        }
        if (voipCallMsg?.productId == null) {
            return false
        }
        if (voipCallMsg?.devName == null) {
            return false
        }
        if (voipCallMsg?.deviceRoomName == null) {
            return false
        }
        if (voipCallMsg?.roomList == null || voipCallMsg?.roomList?.isEmpty() == true) {
            return false
        }
        if (voipCallMsg?.locale == null) {
            return false
        }
        if (voipCallMsg?.role == null) {
            return false
        }
        if (voipCallMsg?.verifyId == null) {
            return false
        }
        return true
    }

    private fun onStopCall(stopTime: Long) {
        // stopTime is only logged. The device-ended call then takes the same hangUp path as the
        // button, including the isAnswer check in sendHangUpData.
        RaltaraLogUtils.i(
            TAG, "onStopCall stopTime:$stopTime callTime:${voipCallMsg?.serverReceivedTime}"
        )
        ToastTools.showToastLong(R.string.stop_call_hint)
        hangUp()
    }

    private fun sendHangUpData() {
        RaltaraLogUtils.i(TAG, "sendHangUpData isAnswer:$isAnswer")
        // Unanswered calls build user data from 0x6, 0x0 and 20 zero bytes. Answered calls send
        // nothing here.
        if (!isAnswer) {
            val userData = IotUserDataTools.getUserData(0x6.toByte(), 0x0.toByte(), ByteArray(20))
            RaltaraLogUtils.i(TAG, "sendHangUpData userData:${userData.contentToString()}")
            mMonitorPlayer.sendUserData(0, userData)
        }
    }

    private fun sendMsgToDevice() {
        // Reads the id from DeviceInfoCache, not this activity's deviceId field. The outcome is
        // only logged, so a failure never blocks hangUp.
        val deviceId = DeviceInfoCache.getDeviceId()
        val msgBean = SendDeviceMsgBean(0x19, 0x1)
        RaltaraLogUtils.i(TAG, "sendMsgToDevice deviceId $deviceId, bean $msgBean")
        val json = Gson().toJson(msgBean)
        val byteArray = json.toByteArray(Charsets.UTF_8)
        DeviceManager.sendDataToDevice(deviceId, byteArray, false, object :
            PlayerCallback<ByteArray>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(
                    TAG, "sendMsgToDevice onError errorCode:$errorCode errorMsg:$errorMsg"
                )
            }

            override fun onSuccess(data: ByteArray) {
                super.onSuccess(data)
                RaltaraLogUtils.i(TAG, "sendMsgToDevice onSuccess data:${data.contentToString()}")
            }
        })
    }

    private fun sendReceiverData() {
        RaltaraLogUtils.i(TAG, "sendReceiverData")
        // Same layout as the hang-up data, but starting with 0x4. It is sent once answer work
        // runs, either from the Answer click or from the PLAYING branch.
        val userData = IotUserDataTools.getUserData(0x4.toByte(), 0x0.toByte(), ByteArray(20))
        mMonitorPlayer.sendUserData(0, userData)
    }

    private fun showAudioPermissionDialog() {
        // Dismisses any dialog already held in permissionDialog, a slot shared with
        // showExternalDialog, so only one permission dialog shows. The left button only logs, and
        // the right button starts talk through the permission check.
        permissionDialog?.dismiss()
        permissionDialog = PermissionTools.showPermissionDialog(
            this,
            getString(R.string.string_AA0503, getString(R.string.string_AA0589)),
            getString(R.string.string_AA0484),
            getString(R.string.string_AA0502),
            getString(R.string.agree_text),
            {
                RaltaraLogUtils.i(TAG, "showAudioPermissionDialog onLeftClick")
            },
            {
                RaltaraLogUtils.i(TAG, "showAudioPermissionDialog onRightClick")
                this@CallActivity.startTalkWithPermissionCheck()
            })
    }

    private fun showDeviceDelDialog(msg: String) {
        RaltaraLogUtils.i(TAG, "device del success")
        // Clears stored data for the cached device id, then reports ERROR_8000 to
        // IoTMonitorOwnerCmd if one is registered.
        SPManager.clearDeviceSPInfo(DeviceInfoCache.getDeviceId())
        DeviceInfoCache.removeDeviceAuthInfo(DeviceInfoCache.getDeviceId())
        SPManager.putUserDeviceProtocolStatus(false)
        val ownerCls =
            PluginCmdFactory.getCmdOfCls(IoTMonitorOwnerCmd::class.java)
        ownerCls?.onError(IotErrorCode.ERROR_8000)
        mDeviceDelDialog?.dismiss()
        // The dialog attaches to ActivityManager's top activity, or to this one when there is
        // none. It cannot be cancelled and its left button is hidden, so the right button calling
        // removeAllActivity is the only way out.
        val baseActivity: AppCompatActivity = ActivityManager.instance.topActivity ?: this
        mDeviceDelDialog = ConfirmOrCancelDialog(
            baseActivity, msg, resources.getString(R.string.got_it), resources.getString(R.string.got_it)
        ).apply { hideLeftButton() }
        mDeviceDelDialog?.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onLeftClick(view: View?) {}

            // 确定
            override fun onRightClick(view: View?) {
                ActivityManager.instance.removeAllActivity(false, this@CallActivity)
            }
        })
        mDeviceDelDialog?.setCancelable(false)
        mDeviceDelDialog?.showDialog()
    }

    @SuppressLint("StringFormatInvalid")
    private fun showExternalDialog() {
        // Uses the same permissionDialog slot as showAudioPermissionDialog, so opening one closes
        // the other.
        permissionDialog?.dismiss()
        permissionDialog = PermissionTools.showPermissionDialog(
            this,
            getString(R.string.string_AA0505, getString(R.string.string_AA0589)),
            getString(R.string.string_AA0506),
            getString(R.string.string_AA0502),
            getString(R.string.agree_text),
            {
                RaltaraLogUtils.i(TAG, "showExternalDialog onLeftClick")
            },
            {
            })
    }

    private fun showOverloadDialog() {
        // A new dialog is built on each call and never stored. Any dismissal, confirm included,
        // runs hangUp.
        val overloadDialog = ConfirmDialog(
            this, getString(R.string.monitor_overload), getString(R.string.confirm)
        )
        overloadDialog.setonClickListener {
            overloadDialog.dismiss()
        }
        overloadDialog.setOnDismissListener {
            hangUp()
        }
        overloadDialog.showBottom(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun stopTalk() {
        // The result is only logged, and no state here depends on it.
        mMonitorPlayer.endIntercom(object : PlayerCallback<Int>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(TAG, "stopTalk failed errorCode:$errorCode")
            }

            override fun onSuccess(data: Int) {
                super.onSuccess(data)
                RaltaraLogUtils.i(TAG, "stopTalk success")
            }
        })
    }

    private fun updateCallView() {
        // Example: a 1080 px screen gives 1080/16*9 = 67*9 = 603 px, because integer division
        // drops the .5 of 67.5. The container gets the same size and is re-anchored below
        // tv_call_time.
        viewBinding.groupWaiting.visibility = View.GONE
        viewBinding.groupCalling.visibility = View.VISIBLE
        viewBinding.viewRecordTime.visibility = View.GONE
        val videoParams = mVideoView.layoutParams as ConstraintLayout.LayoutParams
        val screenWidth = BasicTools.getScreenWidth(this)
        videoParams.apply {
            width = screenWidth
            height = screenWidth / 16 * 9
        }
        mVideoView.layoutParams = videoParams
        mVideoView.radius = 0
        mVideoView.turnRound()
        val params = viewBinding.clVideoContainer.layoutParams as ConstraintLayout.LayoutParams
        params.width = screenWidth
        params.height = screenWidth / 16 * 9
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        params.topToBottom = R.id.tv_call_time
        params.topMargin = DimensTools.dip2px(59)
        viewBinding.clVideoContainer.layoutParams = params
    }

    fun authFlowExecuteFail(reason: String) {
        // Logs under the base class's logTag and opens the default fail dialog, which finishes the
        // activity when dismissed.
        RaltaraLogUtils.e(logTag, "------------------$reason---------------")
        showFailDialog()
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(statusBarColor, false, false)
    }

    override fun finish() {
        // Player teardown runs only while playing: intercom, recording, stop, then release. The
        // flag reset, the calling flag and the device model status update run on every finish,
        // including repeated ones.
        if (mMonitorPlayer.isPlaying()) {
            if (mMonitorPlayer.isIntercomActive()) {
                stopTalk()
            }
            if (mMonitorPlayer.isRecording()) {
                // 停止录制
                checkExternalPermission()
            }
            mMonitorPlayer.stopPlay()
            mMonitorPlayer.releasePlayer()
        }
        started = false
        if (PluginAppObj.hostJalvoVel()) {
            CallMessageManager.setCalling(false)
        }
        DeviceManager.updateAllDeviceModelStatus(IotErrorCode.ALL_NOT_GET_DEVICE_MODEL_DATA)
        super.finish()
    }

    override val statusBarColor: Int get() {
        return resources.getColor(R.color.transparent)
    }

    override fun handleMsg(msg: Message?) {
        // Only the network timeout is handled, and a null message is ignored. stopPlay releases
        // the player and silences the bell, and the fail dialog then finishes the activity on
        // dismissal.
        if (msg?.what == WHAT_NETWORK_TIMEOUT) {
            stopPlay()
            showFailDialog()
        }
    }

    /**
     * isMute = false turns outgoing audio on and selects the icon. Only hostJalvoVel() hosts also
     * swap the label text.
     */
    fun mute(isMute: Boolean) {
        RaltaraLogUtils.i(TAG, "mute isMute:$isMute")
        // Controls outgoing audio. It is separate from mMonitorPlayer.mute, which the PLAYING
        // branch toggles for unanswered and answered calls.
        mMonitorPlayer.setSendAudio(!isMute)
        viewBinding.ivVoice.isSelected = !isMute
        if (PluginAppObj.hostJalvoVel()) {
            if (isMute) {
                viewBinding.tvVoice.text = getString(R.string.AP0007)
            } else {
                viewBinding.tvVoice.text = getString(R.string.audio)
            }
        }
    }

    fun neverAskPermission() {
        if (PluginAppObj.hostJalvoVel()) {
            ToastTools.showToastLong(getString(R.string.AP0004, getString(R.string.string_AA0589)))
        } else {
            ToastTools.showToastLong(R.string.string_AA0043)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, passing this activity to ActivityManager.
        ActivityManager.instance.removeAllActivity(false, this)
        super.onCreate(savedInstanceState)
        // 将对端名字下移
        if (BasicCls.isZd()) {
            (viewBinding.tvReceiverDeviceName.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topMargin = DimensTools.dip2px(20)
                viewBinding.tvReceiverDeviceName.layoutParams = this
            }
            (viewBinding.tvReceiverDeviceName.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topMargin = DimensTools.dip2px(20)
                viewBinding.tvReceiverDeviceName.layoutParams = this
            }
            // 将静音下移
            (viewBinding.clVoice.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.bottomMargin = DimensTools.dip2px(30)
                viewBinding.clVoice.layoutParams = this
            }
        }
        // Set before validation, so even an invalid call marks started until finish runs.
        started = true
        VPlatformSDK.initIot()
        if (!PluginAppObj.hostSmartHome()) {
            // API 27 and above uses the activity methods, and older versions use window flags.
            // hostSmartHome() hosts skip both. Keep-screen-on and the translucent status bar apply
            // on every host.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true)
                setTurnScreenOn(true)
            } else {
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                )
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // A missing extra gives null. deviceId comes from uuid on hostJalvoVel() hosts and from
        // devSn otherwise, and a null conversion becomes an empty string.
        voipCallMsg = intent.getSerializableExtra("VOIP_DEVICE_INFO") as AIDLVOIPCallMsg?
        deviceId = if (PluginAppObj.hostJalvoVel()) {
            DeviceTools.getDecimalDeviceId(voipCallMsg?.uuid) ?: ""
        } else {
            DeviceTools.getDecimalDeviceId(voipCallMsg?.devSn) ?: ""
        }
        RaltaraLogUtils.i(TAG, "voipCallMsg $voipCallMsg")
        viewBinding.ivPlaceholder.setBackgroundResource(
            if (PluginAppObj.hostJalvoVel()) R.drawable.bg_logo_jalvovel else R.drawable.bg_logo
        )
        // On this return none of the init methods run. The network callback is never registered
        // and mVideoView stays unset.
        if (voipCallMsg == null || TextUtils.isEmpty(deviceId)) {
            authFlowExecuteFail("device is invalid")
            return
        }
        // A missing serverReceivedTime counts as 0, so the difference is the whole current time
        // and the call is treated as late. Example: received 40 s ago gives 40000 > 32000, which
        // either opens the main app or shows the time-out dialog. Exactly 32000 ms still proceeds.
        val voipDiffTime = System.currentTimeMillis() - (voipCallMsg?.serverReceivedTime ?: 0L)
        RaltaraLogUtils.i(
            TAG,
            "curTime: ${System.currentTimeMillis()}, callTime: ${voipCallMsg?.serverReceivedTime}," + " voipDiffTime $voipDiffTime"
        )
        if (voipDiffTime > 32 * 1000L) {
            if (isOpenPluginMain()) {
                invokeApp(voipCallMsg)
                finish()
                return
            } else {
                showFailDialog(getString(R.string.call_time_out))
                return
            }
        }
        // Falls back to an empty productId and "COMMERCIAL" when the message lacks them.
        AccountSysSDK.initEnvironment(
            BasicCls.getApplication(),
            voipCallMsg?.productId ?: "",
            voipCallMsg?.cloudSettingType ?: "COMMERCIAL"
        )
        // initVideo must come before anything that reads mVideoView. initData comes last, so the
        // observers from initEvent exist before it starts timers and authentication.
        initView()
        initVideo()
        initEvent()
        mCallVM.setDeviceInfo(voipCallMsg)
        initData(voipCallMsg)
        // The bell loops until answer, call timeout, the fail dialog, stopPlay, or a pause on
        // hostJalvoVel() hosts stops it.
        MediaPlayerManager.playRaw(this, R.raw.bell, true)
        // Vibration length comes from PowerTools.VIBRATOR_TIME. It stops on answer, timeout, the
        // fail dialog or stopPlay.
        VibratorTools.vibrate(BasicCls.getApplication(), PowerTools.VIBRATOR_TIME)
        PowerTools.wakeUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // connMgr is still null when onCreate returned before initEvent, and the safe call then
        // skips unregistering.
        connMgr?.unregisterNetworkCallback(networkCallback)
    }

    fun onDeviceDelete(devId: String, deleteType: String) {
        RaltaraLogUtils.i(TAG, "onDeviceDelete ${BasicTools.getPrivateMsg(devId)} deleteType:$deleteType")
        // For another device only its auth data is dropped. For this device playback stops first.
        // The three known delete types post the dialog to the main handler, and any other type
        // leaves the screen open with playback stopped.
        if (devId != deviceId) {
            DeviceInfoCache.removeDeviceAuthInfo(devId)
            return
        }
        if (mMonitorPlayer.isPlaying()) {
            stopPlay()
        }
        when (deleteType) {
            "deleteAtHome", "deleteByOtherPhone" -> {
                BasicCls.getHandler().post {
                    showDeviceDelDialog(getString(R.string.device_delete_hint))
                }
            }
            "existTypeCancelShare" -> {
                BasicCls.getHandler().post {
                    showDeviceDelDialog(getString(R.string.device_cancel))
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Only hostJalvoVel() hosts stop the bell, vibration and playback on pause, and the player
        // is not released. Other hosts keep ringing and playing in the background.
        if (PluginAppObj.hostJalvoVel()) {
            MediaPlayerManager.stopPlay()
            VibratorTools.cancelVibrate(this)
            mMonitorPlayer.stopPlay()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the two-argument overload, which lets a pending
        // startTalkWithPermissionCheck continue.
        onRequestPermissionsResult(
            requestCode, grantResults
        )
    }

    override fun onResume() {
        super.onResume()
        // This replays the last isCanPlay. On hostJalvoVel() hosts, onPause stops the player, so
        // this is what restarts it.
        startMonitor(isCanPlay)
    }

    @SuppressLint("StringFormatInvalid")
    fun showExternalRationale(request: PermissionRequest) {
        // Proceeds at once without showing any rationale UI.
        RaltaraLogUtils.i(TAG, "READ_EXTERNAL_STORAGE showRationale")
        request.proceed()
    }

    fun showFailDialog(str: String = getString(R.string.call_connect_failed)) {
        // Skips the dialog while finishing or destroyed, and while one is already showing. The
        // field is assigned after showBottom, and the click listener reads it only at click time.
        // Any dismissal finishes the activity.
        if (isFinishing || isDestroyed) {
            return
        }
        if (failDialog?.isShowing == true) {
            return
        }
        val failDialog = ConfirmDialog(this, str, getString(R.string.confirm))
        failDialog.setonClickListener {
            this.failDialog?.dismiss()
        }
        failDialog.setOnDismissListener {
            finish()
        }
        failDialog.showBottom(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.failDialog = failDialog
        MediaPlayerManager.stopPlay()
        VibratorTools.cancelVibrate(this)
        if (PluginAppObj.hostJalvoVel()) {
            // On hostJalvoVel() hosts, the dialog closes itself after 5000 ms. Dismissal already
            // calls finish, so finish can run twice on this path.
            BasicCls.getHandler().postDelayed({
                val failDialog = this.failDialog
                if (failDialog != null && failDialog.isShowing) {
                    failDialog.dismiss()
                }
                finish()
            }, 5000)
        }
    }

    fun startMonitor(isCanPlay: Boolean = false) {
        // Logs a visit on every call, even when already playing.
        VisitLogManager.push(VisitType.LOOK_MONITOR_IN_KEY_CALL)
        // An already-playing player returns before isCanPlay is stored. Otherwise the flag is
        // saved and playback starts only when it is true and the base class reports the activity
        // as resumed.
        if (mMonitorPlayer.isPlaying()) {
            RaltaraLogUtils.i(TAG, "startMonitor isPlaying true")
            return
        }
        this.isCanPlay = isCanPlay
        RaltaraLogUtils.i(
            TAG, "startMonitor isCanPlay $isCanPlay isActivityResume ${isActivityResume}"
        )
        if (this.isCanPlay && isActivityResume) {
            mMonitorPlayer.startPlay()
        }
    }

    fun startOrStopRecord() {
        if (mMonitorPlayer.isRecording()) {
            // Recording state lives in the player. Only the icon and timer are reset, through the
            // main handler.
            RaltaraLogUtils.i(TAG, "stopRecord")
            mMonitorPlayer.stopRecord()
            BasicCls.getHandler().post {
                viewBinding.ivRecord.isSelected = false
                viewBinding.viewRecordTime.stopRecordTime()
            }
        } else {
            val path = BasicTools.getVideoRecordPath()
            // A null or empty path ends with a toast. The watermark is sized to the video's
            // current width and height.
            if (TextUtils.isEmpty(path)) {
                ToastTools.showToastShort(R.string.call_record_failed)
                RaltaraLogUtils.e(TAG, "startOrStopRecord path is invalid")
                return
            }
            val config = PlayerScreenCaptureConfig(path!!)
            config.waterMarkPath = BasicTools.getWaterMaskStr(
                mMonitorPlayer.getVideoWidth(), mMonitorPlayer.getVideoHeight()
            )
            mMonitorPlayer.startRecord(config, object : IPlayerRecordListener {
                override fun onStartRecord() {
                    // UI updates and the start time go through the main handler.
                    BasicCls.getHandler().post {
                        viewBinding.ivRecord.isSelected = true
                        viewBinding.viewRecordTime.startRecordTime(true)
                        startRecordTime = System.currentTimeMillis()
                    }
                }

                override fun onRecordProgress(
                    viewIndex: Int, progress: Long, total: Long, speed: Long
                ) {
                    super.onRecordProgress(viewIndex, progress, total, speed)
                }

                override fun onRecordCompleted() {}

                override fun onRecordSuccess(viewIndex: Int, path: String) {
                    BasicCls.getHandler().post {
                        viewBinding.viewRecordTime.stopRecordTime()
                        // Example: stopping 2500 ms after onStartRecord deletes the file and shows
                        // the too-short toast. At 4000 ms the file goes to the gallery, and a
                        // pending network timeout swaps the success toast for the link-off one.
                        if (System.currentTimeMillis() - startRecordTime < 3000) {
                            ToastTools.showToastShort(R.string.tip_record_time_short)
                            FileTools.delete(File(path))
                            return@post
                        }
                        InsideFileTools.saveImgToGallery(path, 1)
                        if (mHandler.hasMessages(WHAT_NETWORK_TIMEOUT)) {
                            ToastTools.showToastShort(R.string.link_off_record_save)
                            return@post
                        }
                        ToastTools.showToastShort(R.string.call_record_success)
                    }
                }

                override fun onRecordError(viewIndex: Int, errorInfo: PlayerErrorInfo) {
                    viewBinding.viewRecordTime.stopRecordTime()
                    ToastTools.showToastShort(R.string.call_record_failed)
                }
            })
        }
    }

    fun startTalk() {
        // The call timer starts before the intercom request and runs whether or not the request
        // succeeds. Its ticks reach tvCallTime through mCallTimeData.
        mCallVM.startCallTimer()
        mMonitorPlayer.startIntercom(object : PlayerCallback<Int>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(TAG, "startTalk failed errorCode:$errorCode")
            }

            override fun onSuccess(data: Int) {
                super.onSuccess(data)
                RaltaraLogUtils.i(TAG, "startTalk success")
            }
        })
    }

    fun stopPlay() {
        // Same player teardown as finish, but it also stops the bell and vibration and leaves the
        // activity open. It is used by the network timeout, the delayed step in hangUp and device
        // deletion.
        if (mMonitorPlayer.isPlaying()) {
            if (mMonitorPlayer.isIntercomActive()) {
                stopTalk()
            }
            if (mMonitorPlayer.isRecording()) {
                // 停止录制
                checkExternalPermission()
            }
            mMonitorPlayer.stopPlay()
            mMonitorPlayer.releasePlayer()
        }
        MediaPlayerManager.stopPlay()
        VibratorTools.cancelVibrate(this)
    }
}
