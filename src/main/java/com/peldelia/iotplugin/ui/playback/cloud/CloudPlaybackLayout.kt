/*
 * Runs a cloud playback screen. It wraps a lazily built PlayerLayout, inflates its controls
 * through view binding and keeps four copies of the same controls (portrait and landscape, paid
 * and free) in step. Player callbacks for prepare, position, first frame, completion and error
 * come in through a GwCloudPlayerListener and drive the progress bars, play icons and overlays.
 * User taps and slides go out to the owner through CloudPlayerListener and the builder-set
 * listeners. A handler holding a WeakReference hides the control bars after five seconds and
 * reopens the speed popup after rotation. Shared flags such as operationBarStatus,
 * currentPlayStatus, isHmPause, isShowImg and playerUrl decide what taps, rotation, onPause and
 * onResume do next.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.gw.player.constants.PlaybackState
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginViewCloudPlaybackBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.imonitor.OnDownloadListener
import com.peldelia.iotplugin.imonitor.OnFullScreenListener
import com.peldelia.iotplugin.imonitor.OnOnOffPlayListener
import com.peldelia.iotplugin.imonitor.OnRecordListener
import com.peldelia.iotplugin.imonitor.OnScreenShotListener
import com.peldelia.iotplugin.imonitor.OnSoundListener
import com.peldelia.iotplugin.imonitor.OnSpeedListener
import com.peldelia.iotplugin.player.IPlayerRecordListener
import com.peldelia.iotplugin.player.IPlayerScreenShotListener
import com.peldelia.iotplugin.player.PlayerErrorInfo
import com.peldelia.iotplugin.player.PluginVideoViewMode
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.FileTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.OnHandleListener
import com.peldelia.iotplugin.ui.playback.AlarmChooseActivity
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.ScaleHelper
import com.peldelia.iotplugin.ui.widget.TimeRuleView
import com.peldelia.iotplugin.ui.widget.ZoomEnum
import com.peldelia.iotplugin.ui.widget.ZoomLayout
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.gwplayer.GwCloudPlayerListener
import com.peldelia.iotplugin.ui.widget.newwidget.CloudContentLayout
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout
import com.peldelia.iotplugin.ui.widget.player.CloudPlayerListener
import com.peldelia.iotplugin.ui.widget.player.PlayerLayout
import com.peldelia.iotplugin.ui.widget.player.ZoomableTextureView
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToLong

class CloudPlaybackLayout : ConstraintLayout {
    /**
     * Set to true only when the user pauses through startOrPause and cleared by resume. While it
     * is true, onResume restores sound but does not restart playback, so a manual pause survives
     * leaving and returning to the screen.
     */
    private var isHmPause = false
    /**
     * Holds OPERATION_BAR_STATUS_SHOW or OPERATION_BAR_STATUS_HIDE. Tap handling toggles on it,
     * and changeOrientation reads it to decide whether to redraw the bar for the new orientation.
     * It is written by showOperationUI, hideOptUI and the reset methods, and can lag behind what
     * is actually drawn.
     */
    private var operationBarStatus = OPERATION_BAR_STATUS_HIDE
    private var onFullScreenListener: OnFullScreenListener? = null
    private var onOnOffPlayListener: OnOnOffPlayListener? = null
    private var onScreenShotListener: OnScreenShotListener? = null
    private var onRecordListener: OnRecordListener? = null
    private var onSpeedListener: OnSpeedListener? = null
    private var onHandleListener: OnHandleListener? = null
    private var onDownloadListener: OnDownloadListener? = null
    private var onSoundListener: OnSoundListener? = null
    /**
     * Index into speedArrays of the speed last chosen. It is passed to each new popup so the
     * current row is marked, and changeSpeed stores pos here before using it to pick the label.
     */
    private var currentSpeedClickIndex = 0
    private var cloudPlayerListener: CloudPlayerListener? = null
    private var speedWindow: ListPopupWindow? = null
    private val speedArrays = mutableListOf<String>()
    /**
     * Last speed value passed to updateSpeed. It starts at -1 and is overwritten after every
     * update.
     */
    private var currentPlaySpeed = -1
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, onPtsChange
     * returns early, so player position updates cannot move the bar under the user's finger.
     */
    private var isStartChangeSeek = false
    /**
     * Local play state, separate from the player's PlaybackState. pause and onError set
     * PLAY_STATUS_PAUSE, and resume and startPlayer set PLAY_STATUS_RESUME. changeOrientation
     * shows the pause icon again only when it is PLAY_STATUS_PAUSE.
     */
    private var currentPlayStatus = PLAY_STATUS_INIT
    /**
     * True while showImage's still-image overlay is up and false again after startPlayer. While it
     * is true, onResume does not resume and netChangeIsChangeUI returns false.
     */
    private var isShowImg = false
    /**
     * Created on first use. The no-argument Handler binds to the looper of the thread that first
     * reads this property. Every delayed UI reset and popup reopen is posted through this one
     * handler, so removeCallbacksAndMessages(null) on it cancels all of them at once.
     */
    private val cloudPlayerHandler: CloudPlayerHandler by lazy {
        CloudPlayerHandler(this)
    }
    /**
     * URL last passed to startPlayer. When it is empty, resume asks cloudPlayerListener to
     * resetUrl instead of resuming the player, and onResume only resumes when currentNetStatus is
     * 1.
     */
    private var playerUrl = ""

    val playLoadAnimView: PlayStatusLayout
        get() = viewBinding.idPlayLoadAnimView

    /**
     * True for any player state outside the ten listed ones, for example PLAYING. LOADING,
     * PREPARING and every paused or stopped state count as not playing.
     */
    val currentCanPlaying: Boolean
        get() {
            val status = playerLayout.getCurrentPlayStatus()
            if (status == PlaybackState.ERROR.value || status == PlaybackState.UN_INIT.value ||
                status == PlaybackState.PAUSED.value || status == PlaybackState.INITED.value ||
                status == PlaybackState.COMPLETED.value || status == PlaybackState.STOPPING.value ||
                status == PlaybackState.LOADING.value || status == PlaybackState.PREPARED.value ||
                status == PlaybackState.PREPARING.value || status == PlaybackState.STOPPED.value
            ) {
                return false
            }
            return true
        }
    /**
     * Time-rule position captured at the start of a slide gesture, or -1 when no gesture is
     * active. It is read once from cloudPlayerListener.timeRuleTime and then stays fixed, so each
     * slide step is measured from the same origin.
     */
    private var downTime: Long = -1L
    /**
     * Position computed during a slide as downTime plus the slide offset. The time rules receive
     * it multiplied by 1000. onTouchUpOrCancel only reports when it is non-zero, and resets it to
     * 0 afterwards.
     */
    private var playTime = 0L
    /**
     * Background picture shown by showEmptyUI and handed to the loading animation in
     * playAfterResetUI. When it is null, showEmptyUI hides ivBaseImage and viewBg.
     */
    private var baseImgBmp: Bitmap? = null
    /**
     * Created on first access, which happens inside initView when it is added to idIotPlayerView.
     * setCallDevice(true) is applied before any other call reaches it.
     */
    private val playerLayout: PlayerLayout by lazy {
        PlayerLayout(context, null).apply {
            setCallDevice(true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        RaltaraLogUtils.i(TAG, "onAttachedToWindow")
    }

    /**
     * Exposes the landscape time rule so the owner can drive it directly.
     */
    val landTimeRuleView: TimeRuleView
        get() = viewBinding.idCloudLandLayout.idTimeLandRuleView

    /**
     * Reads the recording state straight from the player, so it never differs from what stopRecord
     * and startRecording act on.
     */
    val recordStatus: Boolean
        get() = playerLayout.isRecording()

    private val viewBinding: XtPluginViewCloudPlaybackBinding by lazy {
        // Not attached here: initView adds the root itself, filling this layout.
        XtPluginViewCloudPlaybackBinding.inflate(
            LayoutInflater.from(context), this, false
        )
    }
    /**
     * Last orientation passed to changeOrientation. setScaleListener only resizes when this is
     * portrait.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Baseline height for pinch scaling. changeVideoSize sets it to the computed pixel height, and
     * landscape sets it to MATCH_PARENT, which is -1. Because -1 is not positive, the scale
     * listener then re-reads the zoom layout's height the next time it runs.
     */
    private var lpHeight = 0

    /**
     * One listener object is shared by the free portrait and free landscape seek bars, so both
     * write the same cloudPlayTime and a drag on either one seeks the player.
     */
    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        var cloudPlayTime = 0L
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Progress is read as a fraction of the bar's max applied to videoDuration(). For
                // example, a duration of 60000 at progress 25 of max 100 gives cloudPlayTime 15000.
                // The value is divided by 1000 before it reaches seekToFastForward.
                cloudPlayTime = (playerLayout.videoDuration() * (progress * 1.0F / (seekBar?.max ?: 100))).toLong()
            }
        }

        // Pauses and hides the bars as soon as a drag begins. The isStartChangeSeek flag set first
        // keeps onPtsChange from overwriting the progress during the drag.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isStartChangeSeek = true
            pause()
            hideOperationUI()
        }

        // Clears the flag before seeking, so position updates resume for the new point. resume
        // then either restarts the player or asks for the URL again, depending on player state and
        // playerUrl.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isStartChangeSeek = false
            playerLayout.seekToFastForward((cloudPlayTime / 1000).toInt())
            resume()
        }

    }

    /**
     * The message codes are the what values CloudPlayerHandler switches on. The three expiry codes
     * and their keys are used only by showStorageHintLayout. The PLAY_STATUS and
     * OPERATION_BAR_STATUS values feed currentPlayStatus and operationBarStatus.
     */
    companion object {
        const val UI_RESET_MESSAGE = 1
        const val UI_RESET_MESSAGE_DELAYED_TIME = 5000L
        const val SHOW_POPUP_WINDOW_WHAT = 2
        const val UI_RESET_PAUSE_MESSAGE = 3
        const val NO_OPEN_CLOUD_SERVICE = 1
        const val FOUR_G_EXPIRE = 2
        const val CLOUD_SERVICE_EXPIRE = 3
        const val KEY_FOUR_G_EXPIRE = "KEY_FOUR_G_EXPIRE"
        const val KEY_NO_OPEN_CLOUD_SERVICE = "KEY_NO_OPEN_CLOUD_SERVICE"
        const val KEY_CLOUD_SERVICE_EXPIRE = "KEY_CLOUD_SERVICE_EXPIRE"
        const val PLAY_STATUS_INIT = -1
        const val PLAY_STATUS_PAUSE = 1
        const val PLAY_STATUS_RESUME = 2
        const val OPERATION_BAR_STATUS_HIDE = 0
        const val OPERATION_BAR_STATUS_SHOW = 1
        const val TAG = "CloudPlaybackLayout"

        /**
         * Keeps the layout only through a WeakReference, so a message still queued after the
         * layout is gone is dropped instead of reaching a dead view.
         */
        class CloudPlayerHandler(cloudPlaybackLayout: CloudPlaybackLayout) : Handler() {
            var cloudPlaybackLayout: WeakReference<CloudPlaybackLayout> = WeakReference(cloudPlaybackLayout)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Null once the layout has been collected. The safe calls below then do nothing.
                val layout = cloudPlaybackLayout.get()
                when (msg.what) {
                    UI_RESET_MESSAGE -> {
                        layout?.hideOperationUI()
                    }

                    SHOW_POPUP_WINDOW_WHAT -> {
                        layout?.showSpeedHint()
                    }

                    // Hides the control bars but keeps the pause or resume icon, which is how a
                    // paused video keeps its icon after the five-second timeout.
                    UI_RESET_PAUSE_MESSAGE -> {
                        layout?.hideOperationUI(true, false)
                    }
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // initView must run first: it inflates the binding, attaches the player and fills
        // speedArrays, and initEvent then wires listeners onto those same views.
        initView()
        initEvent()
    }

    /**
     * Builds the view tree once. removeAllViews clears any children first, and the player is added
     * to idIotPlayerView before the inflated root is attached to fill this layout. The setup then
     * restores mute, builds the record dialog, sizes the video and applies dual-device offsets.
     */
    private fun initView() {
        removeAllViews()
        viewBinding.idIotPlayerView.addDragViewGroup(playerLayout)
        // Speeds 1, 2 and 4 always come first, then the device-reported ones, with duplicates
        // removed by distinct. With reported speeds 2, 8 and 16, the labels are 1x, 2x, 4x, 8x,
        // 16x. Label positions are the pos values that changeSpeed and the popup use, so index 0
        // is always 1x.
        val speeds = mutableListOf<Number>(1, 2, 4)
        speeds.addAll(DeviceInfoCache.deviceCloudStorage.playbackSpeedSupport)
        val distinct = speeds.distinct()
        for (speed in distinct) {
            speedArrays.add("${speed.toInt()}x")
        }
        addView(
            viewBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        disposeUserTypeUI()
        // The player and all four sound buttons start from the global BasicCls.muteSound, so the
        // mute choice carries over from earlier screens.
        playerLayout.soundMute(BasicCls.muteSound)
        changeSoundUI(BasicCls.muteSound)
        mRecordHintDialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(context)
                .setContentText(resources.getString(R.string.record_break_hint))
                .setLeftButtonText(resources.getString(R.string.cancel))
                .setRightButtonText(resources.getString(R.string.confirm))
        )
        viewBinding.idPlayLoadAnimView.setViewType(1)
        // isInit true makes changeVideoSize call initVideoPlayWidget rather than changeVideoSize
        // on the player.
        changeVideoSize(true)
        if (BasicCls.isDualDevice) {
            playerLayout.setViewMode(PluginVideoViewMode.V_E_DIV)
        }
        showStorageHintLayout()

        // Dual devices push the overdue and storage hints lower: 72 dp instead of 16 dp. This
        // matches the taller double-height video that changeVideoSize gives those devices.
        val margin = if (BasicCls.isDualDevice) {
            context.resources.getDimensionPixelOffset(R.dimen.dp_72)
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.dp_16)
        }

        if (BasicCls.isDualDevice) {
            viewBinding.idOpenCloudLayout.setPadding(
                0, context.resources.getDimensionPixelOffset(R.dimen.dp_25), 0, 0
            )
        }

        (viewBinding.idCloudOverdueLayout.layoutParams as FrameLayout.LayoutParams).apply {
            this.topMargin = margin
        }
        (viewBinding.idStorageLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.topMargin = margin
        }

        viewBinding.idPlayLoadAnimView.setLoadText(R.string.string_AA0281)
    }

    /**
     * Connects every control to the shared logic. The four pause buttons, four sound buttons and
     * four download views all go to the same handlers, so the layouts stay interchangeable across
     * orientation and paid or free mode.
     */
    private fun initEvent() {
        viewBinding.idCloudFreePortLayout.idVideoProgressSeek.setOnSeekBarChangeListener(
            seekListener
        )
        viewBinding.idCloudFreeLandLayout.idVideoProgressSeek.setOnSeekBarChangeListener(
            seekListener
        )
        viewBinding.idStorageCloseTv.setOnClickListener {
            viewBinding.idCloudOverdueLayout.visibility = View.GONE
        }

        // Player events drive the UI here. onPrepare sets the bar scale, onPtsChange moves
        // progress, onInfo 3 ends loading, onComplete starts the end-of-video flow, and onError
        // stops recording before showing the error.
        playerLayout.listener = object : GwCloudPlayerListener() {
            override fun onComplete() {
                super.onComplete()
                playCompletion()
            }

            // Both seek bars get preparedTime as their max, and their labels reset to 0 out of the
            // whole-second duration. A duration of 90500 ms shows as 90 s.
            override fun onPrepare(preparedTime: Int) {
                super.onPrepare(preparedTime)
                RaltaraLogUtils.i(TAG, "onPrepared")
                val duration = playerLayout.getDuration()
                changePlayTimeProgress(0L, duration / 1000)
                viewBinding.idCloudFreePortLayout.idVideoProgressSeek.max = preparedTime
                viewBinding.idCloudFreeLandLayout.idVideoProgressSeek.max = preparedTime
            }

            // Forwards the raw position and duration to cloudPlayerListener and then updates the
            // labels and bars in whole seconds. It is skipped entirely while a seek drag is in
            // progress.
            override fun onPtsChange(pts: Long, time: Long, timestamp: Long) {
                super.onPtsChange(pts, time, timestamp)
                if (isStartChangeSeek) return
                val duration = playerLayout.getDuration()
                val curr = playerLayout.position()
                cloudPlayerListener?.run {
                    updateVideoPosition(curr, duration, timestamp, timestamp)
                }
                // roundToLong rounds to the nearest second, with ties going up. 2499 ms gives 2
                // and 2500 ms gives 3.
                val pos = (curr * 1.0f / 1000).roundToLong()
                changePlayTimeProgress(pos, duration / 1000)
            }

            // A tap only acts when no loading animation, status layout or open-cloud prompt is
            // showing. While playing, it toggles the bars. In any other state, changePlayOptLayout
            // shows the bars with the pause icon kept.
            override fun onClick(videoView: View) {
                super.onClick(videoView)
                if (!viewBinding.idPlayLoadAnimView.getPlayAnimStatus() &&
                    viewBinding.idPlayerStatusLayout.visibility != View.VISIBLE && viewBinding.idOpenCloudLayout.visibility != View.VISIBLE
                ) {
                    if (playerLayout.getCurrentPlayStatus() == PlaybackState.PLAYING.value) {
                        if (operationBarStatus == OPERATION_BAR_STATUS_HIDE) {
                            showOperationUI()
                        } else {
                            hideOperationUI()
                        }
                    } else {
                        changePlayOptLayout()
                    }
                }
            }

            override fun onDoubleClick(videoView: View) {
                super.onDoubleClick(videoView)
            }

            // An active recording is stopped as a break-off before the layout's onError pauses and
            // shows the error, so the clip is finished before the error screen appears.
            override fun onError(errorCode: Int): Boolean {
                RaltaraLogUtils.i(TAG, "onError errorCode $errorCode")
                if (playerLayout.isRecording()) {
                    stopRecord(true)
                }
                this@CloudPlaybackLayout.onError(errorCode)
                return super.onError(errorCode)
            }

            override fun onInfo(what: Int, extra: Int) {
                super.onInfo(what, extra)
                when (what) {
                    // the first frame has been rendered
                    3 -> {
                        // Reaching the first frame ends loading: the overlays clear, the bar hides
                        // after five seconds, the icon switches to playing, and recording is
                        // allowed again after pause disabled it.
                        hasStartedPlayResetUI()
                        changePlayIvResource(R.drawable.ic_jalvovel_play_pause)
                        cloudPlayerListener?.onInfo(null, what, extra)
                        changeRecordForbidden(false)
                    }
                }
            }
        }

        // Slide gestures scrub the time rule instead of the video. onSlide moves a preview time,
        // and onTouchUpOrCancel commits it through timeChangedListener.
        playerLayout.setCustomEventListener(object : ZoomableTextureView.OnCustomEventListener {
            override fun onSlide(moveInstance: Float) {
                // Sliding is ignored without cloud service, while the status layout or loading
                // animation is up, and while any pause icon is visible.
                if (DeviceInfoCache.isOpenCloudService() && viewBinding.idPlayerStatusLayout.visibility != View.VISIBLE &&
                    !viewBinding.idPlayLoadAnimView.getPlayAnimStatus() &&
                    viewBinding.idCloudLandLayout.idPauseOrResumeIv.visibility != View.VISIBLE && viewBinding.idCloudPortLayout.idPauseOrResumeIv.visibility != View.VISIBLE
                ) {
                    RaltaraLogUtils.i(TAG, "onSlide")
                    // The first slide step pauses playback and, in landscape, shows the time rule
                    // so the preview can be seen.
                    if (playerLayout.getCurrentPlayStatus() == PlaybackState.PLAYING.value) {
                        pause()
                        hideOperationUI()
                        if (BasicTools.screenOrientation != Configuration.ORIENTATION_PORTRAIT) {
                            viewBinding.idCloudLandLayout.idTimeLandRuleView.visibility =
                                View.VISIBLE
                        }
                    }
                    // Captured only on the first step of a gesture. Without a listener the
                    // fallback -1 leaves it at -1, and the next check then skips the preview.
                    if (downTime == -1L) {
                        downTime = cloudPlayerListener?.timeRuleTime ?: -1L
                    }
                    if (downTime > 0L) {
                        // The finger distance becomes whole seconds by dividing by the width of
                        // one second on the rule. Moving 155 px at 10 px per second gives a gap of
                        // 15 and playTime of downTime plus 15. toInt truncates toward zero, so
                        // leftward drags give negative gaps.
                        val gap = (moveInstance / CloudContentLayout.mOneSecondMoveGap).toInt()
                        viewBinding.idTime.visibility = View.VISIBLE
                        playTime = downTime + gap
                        viewBinding.idTime.text =
                            TimeTools.getTimeNormalYYYYMMDDHHMMSS(playTime)
                        cloudPlayerListener?.timeChangedListener?.onScrollStart()
                        cloudPlayerListener?.timeRule?.setCurrentMillisTime(playTime * 1000)
                        cloudPlayerListener?.landTimeRule?.setCurrentMillisTime(playTime * 1000)
                    }
                }
            }

            override fun onSingleClick(v: View?) {
            }

            // Only commits when a slide actually produced a time, meaning playTime is non-zero and
            // downTime was captured. The other guards match onSlide, so a plain tap-up changes
            // nothing.
            override fun onTouchUpOrCancel() {
                if (DeviceInfoCache.isOpenCloudService() && viewBinding.idPlayerStatusLayout.visibility != View.VISIBLE &&
                    !viewBinding.idPlayLoadAnimView.getPlayAnimStatus() && playTime != 0L && downTime != -1L &&
                    viewBinding.idCloudLandLayout.idPauseOrResumeIv.visibility != View.VISIBLE && viewBinding.idCloudPortLayout.idPauseOrResumeIv.visibility != View.VISIBLE
                ) {
                    viewBinding.idTime.visibility = View.GONE
                    val startTime = cloudPlayerListener?.timeRule?.startTime ?: 0
                    val endTime = cloudPlayerListener?.timeRule?.endTime ?: 0
                    val videoType = cloudPlayerListener?.timeRule?.getVideoType() ?: 0
                    val hasMoveToRight = cloudPlayerListener?.timeRule?.hasMoveRight() ?: false
                    // playTime goes to milliseconds for timeToTimeZonePlus and then back to whole
                    // seconds for the callback, along with the rule's current range, video type
                    // and drag direction.
                    cloudPlayerListener?.timeChangedListener?.onScrollFinished(
                        (TimeTools.timeToTimeZonePlus(playTime * 1000) / 1000).toInt(),
                        startTime,
                        endTime, videoType,
                        hasMoveToRight
                    )
                    // Resetting both values makes the next gesture capture a fresh origin from
                    // timeRuleTime.
                    downTime = -1L
                    playTime = 0L
                }
            }
        })

        // All four pause or resume buttons go through startOrPause, so the decision is always
        // based on the player's real state rather than on which button was pressed.
        viewBinding.idCloudPortLayout.idPauseOrResumeIv.setOnClickListener { startOrPause() }
        viewBinding.idCloudLandLayout.idPauseOrResumeIv.setOnClickListener { startOrPause() }
        viewBinding.idCloudFreePortLayout.idPauseOrResumeIv.setOnClickListener { startOrPause() }
        viewBinding.idCloudFreeLandLayout.idPauseOrResumeIv.setOnClickListener { startOrPause() }

        viewBinding.idCloudPortLayout.idSpeedTv.setOnClickListener {
            showSpeedHint()
        }
        viewBinding.idCloudLandLayout.idSpeedTv.setOnClickListener {
            showSpeedHint()
        }
        viewBinding.idCloudLandLayout.idShotScreenIv.setOnClickListener {
            // Screenshot and recording both refuse to start when StorageTools reports under 100
            // available, and show the low-memory dialog instead. The real capture is left to
            // onScreenShotListener or onRecordListener.
            if (StorageTools.getSDCardAvailSize() < 100) {
                showLowMemoryDialog(context.getString(R.string.phone_insufficient_memory_download_prompt))
                return@setOnClickListener
            }
            onScreenShotListener?.onScreenShot()
        }
        viewBinding.idCloudPortLayout.idShotScreenIv.setOnClickListener {
            if (StorageTools.getSDCardAvailSize() < 100) {
                showLowMemoryDialog(context.getString(R.string.phone_insufficient_memory_download_prompt))
                return@setOnClickListener
            }
            onScreenShotListener?.onScreenShot()
        }

        viewBinding.idCloudLandLayout.idRecordIv.setOnClickListener {
            if (StorageTools.getSDCardAvailSize() < 100) {
                showLowMemoryDialog(context.getString(R.string.phone_insufficient_memory_download_prompt))
                return@setOnClickListener
            }
            onRecordListener?.onRecord(true)
        }
        viewBinding.idCloudPortLayout.idRecordIv.setOnClickListener {
            if (StorageTools.getSDCardAvailSize() < 100) {
                showLowMemoryDialog(context.getString(R.string.phone_insufficient_memory_download_prompt))
                return@setOnClickListener
            }
            onRecordListener?.onRecord(true)
        }

        viewBinding.idCloudLandLayout.idSoundIv.setOnClickListener {
            disposeSound()
        }
        viewBinding.idCloudPortLayout.idSoundIv.setOnClickListener {
            disposeSound()
        }

        viewBinding.idCloudFreePortLayout.idSoundIv.setOnClickListener {
            disposeSound()
        }
        viewBinding.idCloudFreeLandLayout.idSoundIv.setOnClickListener {
            disposeSound()
        }
        // The same 35 dp size is applied to the image download view and to all four progress
        // status views.
        val width = resources.getDimensionPixelSize(R.dimen.dp_35)

        viewBinding.idDownloadView.builderSize(width, width)

        viewBinding.idCloudPortLayout.idProgressStatusView.builderSize(width, width)
        viewBinding.idCloudPortLayout.idProgressStatusView.setOnClickListener {
            downloadPlayData(it)
        }

        viewBinding.idCloudLandLayout.idProgressStatusView.builderSize(width, width)
        viewBinding.idCloudLandLayout.idProgressStatusView.setOnClickListener {
            downloadPlayData(it)
        }

        viewBinding.idCloudFreePortLayout.idProgressStatusView.builderSize(width, width)
        viewBinding.idCloudFreePortLayout.idProgressStatusView.setOnClickListener {
            downloadPlayData(it)
        }

        viewBinding.idCloudFreeLandLayout.idProgressStatusView.builderSize(width, width)
        viewBinding.idCloudFreeLandLayout.idProgressStatusView.setOnClickListener {
            downloadPlayData(it)
        }

        viewBinding.idCloudPortLayout.idFullScreenIv.setOnClickListener {
            uiOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }

        viewBinding.idCloudPortLayout.ivDownload.setOnClickListener {
            RaltaraLogUtils.i(TAG, "initEvent ivDownload")
            AlarmChooseActivity.startActivity(context)
        }

        viewBinding.idCloudFreePortLayout.idFullScreenIv.setOnClickListener {
            uiOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
        viewBinding.idBackIv.setOnClickListener {
            uiOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        // Returns to portrait before opening the cloud service page, and only opens it when
        // getCloudUrl returns a URL. The page title depends on whether the device is 4G. The BI
        // event is sent whether or not a URL was found.
        viewBinding.idOpenTv.setOnClickListener {
            uiOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            BasicTools.getCloudUrl()?.apply {
                val type = context.getString(
                    if (BasicCls.is4GDevice()) {
                        R.string.cloud_4g_service
                    } else {
                        R.string.cloud_service
                    }
                )
                WebViewActivity.startActivity(
                    context, type, this, 7
                )
            }
            HwBIEventManager.pluginBIEvent(
                "go_to_open_after_playing", 0
            )
        }
        // Hides the end-of-video prompt first and then asks the owner to replay, so the prompt
        // cannot cover the new playback.
        viewBinding.idReplayTv.setOnClickListener {
            viewBinding.idOpenCloudLayout.visibility = View.GONE
            cloudPlayerListener?.replay()
        }

        viewBinding.idIv.setOnClickListener {
        }
        viewBinding.idDownloadView.setOnClickListener {
            RaltaraLogUtils.i(TAG, "download img")
            viewBinding.idIv.saveImgToLocal()
        }
        // In landscape with cloud service and hidden bars, tapping the status layout brings back
        // the back button so the user can leave full screen.
        viewBinding.idPlayerStatusLayout.setOnClickListener {
            if (DeviceInfoCache.isOpenCloudService() && !BasicTools.isScreenPortrait() &&
                operationBarStatus == OPERATION_BAR_STATUS_HIDE
            ) {
                viewBinding.idBackLayout.visibility = View.VISIBLE
            }
        }
        // Index 0 is always the 1x label, because speedArrays starts with 1.
        viewBinding.idFullSpeedPlayTv.setOnClickListener {
            changeSpeed(1, 0)
        }
    }

    /**
     * The clicked view is not passed on. Every progress status view starts the same download
     * through onDownloadListener with a new DownloadPlayDataCallback.
     */
    private fun downloadPlayData(v: View) {
        onDownloadListener?.download(DownloadPlayDataCallback())
    }

    /**
     * PLAYING pauses and marks the pause as manual. PAUSED, STOPPED, STOPPING and ERROR resume.
     * Any other state, such as LOADING or PREPARING, is ignored.
     */
    private fun startOrPause() {
        val currStatus = playerLayout.getCurrentPlayStatus()
        if (currStatus == PlaybackState.PLAYING.value) {
            pause()
            isHmPause = true
        } else if (currStatus == PlaybackState.PAUSED.value || currStatus == PlaybackState.STOPPED.value
            || currStatus == PlaybackState.STOPPING.value || currStatus == PlaybackState.ERROR.value) {
            resume()
        }
    }

    /**
     * Used when a tap lands while the video is not playing. It toggles the bars but always keeps
     * the pause or resume icon, and in landscape with service it also brings back the time rule,
     * operation layout and back button.
     */
    private fun changePlayOptLayout() {
        if (DeviceInfoCache.isOpenCloudService()) {
            if (BasicTools.screenOrientation != Configuration.ORIENTATION_PORTRAIT) {
                if (operationBarStatus == OPERATION_BAR_STATUS_HIDE) {
                    viewBinding.idCloudLandLayout.idTimeLandRuleView.visibility = View.VISIBLE
                    viewBinding.idOperationLayout.visibility = View.VISIBLE
                    viewBinding.idBackLayout.visibility = View.VISIBLE
                    showOperationUI()
                } else {
                    hideOperationUI(true, false)
                }
            } else {
                if (operationBarStatus == OPERATION_BAR_STATUS_HIDE) {
                    showOperationUI()
                } else {
                    hideOperationUI(true, false)
                }
            }
        } else {
            if (operationBarStatus == OPERATION_BAR_STATUS_HIDE) {
                showOperationUI()
            } else {
                hideOperationUI(true, false)
            }
        }
        // Clearing all messages also cancels the UI_RESET_MESSAGE that showOperationUI just
        // posted. What remains is a single UI_RESET_PAUSE_MESSAGE, so after five seconds the bars
        // hide but the pause icon stays.
        cloudPlayerHandler.removeCallbacksAndMessages(null)
        cloudPlayerHandler.sendEmptyMessageDelayed(
            UI_RESET_PAUSE_MESSAGE,
            UI_RESET_MESSAGE_DELAYED_TIME
        )
    }

    /**
     * Property initializers run before the constructor body, so this null initializer runs before
     * initView assigns the dialog and cannot erase it.
     */
    private var mRecordHintDialog: ConfirmOrCancelDialog? = null
    private var mLowMemoryDialog: ConfirmOrCancelDialog? = null
    /**
     * Any earlier low-memory dialog is dismissed first, so repeated taps never stack dialogs. The
     * prompt argument replaces the body text set in the constructor. The left button is hidden,
     * leaving only the acknowledge button. Layout params are updated after showDialog.
     */
    private fun showLowMemoryDialog(prompt: String) {
        mLowMemoryDialog?.dismiss()
        mLowMemoryDialog = ConfirmOrCancelDialog(
            context,
            context.resources.getString(R.string.phone_insufficient_memory),
            context.resources.getString(R.string.phone_insufficient_memory_prompt),
            null,
            context.resources.getString(R.string.i_see)
        )
        mLowMemoryDialog?.apply {
            setCanceledOnTouchOutside(false)
            hideLeftButton()
            setDialogBgColor(R.color.transparent)
            setContentGravity(Gravity.START)
            setContent(prompt)
        }?.showDialog()
        mLowMemoryDialog?.updateContentLayoutParams()
    }

    /**
     * Goes through onRecordStatus, so while recording the user must first confirm the break-off
     * dialog. The isBreakOff flag is not used here, and the popup opens in either case.
     */
    private fun showSpeedHint() {
        onRecordStatus(object : OnRecordStatusListener {
            override fun onNext(isBreakOff: Boolean) {
                showSpeedWindow()
            }
        })
    }

    /**
     * A new popup replaces any open one each time. The item handler reads the speed from the
     * label, and the popup is anchored to the speed text of the current orientation. It is only
     * shown in portrait or landscape.
     */
    private fun showSpeedWindow() {
        speedWindow?.hideListPopupWindow()
        speedWindow = ListPopupWindow(context)
        speedWindow?.setOnListItemClickListener(object : ListPopupWindow.OnListItemClickListener {
            override fun clickIndex(pos: Int) {
                // The number is the text before the x, so the label 8x gives 8, and 8 is passed to
                // changeSpeed together with the row index.
                val label = speedArrays[pos]
                val index = label.indexOf("x")
                val valInt = label.substring(0, index)
                RaltaraLogUtils.i(TAG, "select speed val $valInt")
                changeSpeed(BasicTools.toNumeric(valInt).toInt(), pos)
            }
        })
        speedWindow?.setCurrentIndex(currentSpeedClickIndex)
        if (BasicTools.screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            speedWindow?.showListPopupWindow(viewBinding.idCloudLandLayout.idSpeedTv, speedArrays)
                ?.setOnDismissListener {
                    cloudPlayerHandler.sendEmptyMessageDelayed(
                        UI_RESET_MESSAGE,
                        UI_RESET_MESSAGE_DELAYED_TIME
                    )
                }
            // The pending bar-hide is cancelled while the popup is open, so the bar cannot vanish
            // under it. Dismissing the popup posts a new five-second hide.
            cloudPlayerHandler.removeMessages(UI_RESET_MESSAGE)
        } else if (BasicTools.screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            speedWindow?.showListPopupWindow(viewBinding.idCloudPortLayout.idSpeedTv, speedArrays)
                ?.setOnDismissListener {
                    cloudPlayerHandler.sendEmptyMessageDelayed(
                        UI_RESET_MESSAGE,
                        UI_RESET_MESSAGE_DELAYED_TIME
                    )
                }
            cloudPlayerHandler.removeMessages(UI_RESET_MESSAGE)
        }
    }

    /**
     * Both arguments are whole seconds. The free portrait and free landscape labels show the same
     * times. Progress is computed once against the portrait bar and copied to the landscape bar,
     * which has the same max from onPrepare.
     */
    private fun changePlayTimeProgress(cPos: Long, tDuration: Long) {
        viewBinding.idCloudFreePortLayout.idLeftTv.text = TimeTools.formatSecondToHHSSMM(cPos)
        viewBinding.idCloudFreePortLayout.idRightTv.text = TimeTools.formatSecondToHHSSMM(tDuration)

        viewBinding.idCloudFreeLandLayout.idLeftTv.text = TimeTools.formatSecondToHHSSMM(cPos)
        viewBinding.idCloudFreeLandLayout.idRightTv.text = TimeTools.formatSecondToHHSSMM(tDuration)

        // Progress is the bar max scaled by the elapsed fraction. With max 600, cPos 30 and
        // tDuration 120, the fraction is 0.25 and progress is 150.
        val progress =
            (viewBinding.idCloudFreePortLayout.idVideoProgressSeek.max * (cPos * 1.0f / tDuration)).toInt()
        viewBinding.idCloudFreePortLayout.idVideoProgressSeek.progress = progress
        viewBinding.idCloudFreeLandLayout.idVideoProgressSeek.progress =
            viewBinding.idCloudFreePortLayout.idVideoProgressSeek.progress
    }

    private fun changePlayIvResource(@DrawableRes resId: Int) {
        viewBinding.idCloudPortLayout.idPauseOrResumeIv.setImageResource(resId)
        viewBinding.idCloudLandLayout.idPauseOrResumeIv.setImageResource(resId)
        viewBinding.idCloudFreePortLayout.idPauseOrResumeIv.setImageResource(resId)
        viewBinding.idCloudFreeLandLayout.idPauseOrResumeIv.setImageResource(resId)
    }

    /**
     * Only the paid portrait and paid landscape record buttons are affected. Half alpha with
     * isEnabled false shows recording as unavailable. pause sets this, and resume and first frame
     * clear it.
     */
    private fun changeRecordForbidden(isForbidden: Boolean) {
        if (!isForbidden) {
            viewBinding.idCloudPortLayout.idRecordIv.alpha = 1.0F
            viewBinding.idCloudLandLayout.idRecordIv.alpha = 1.0F
            viewBinding.idCloudPortLayout.idRecordIv.isEnabled = true
            viewBinding.idCloudLandLayout.idRecordIv.isEnabled = true
        } else {
            viewBinding.idCloudPortLayout.idRecordIv.alpha = 0.5F
            viewBinding.idCloudLandLayout.idRecordIv.alpha = 0.5F
            viewBinding.idCloudPortLayout.idRecordIv.isEnabled = false
            viewBinding.idCloudLandLayout.idRecordIv.isEnabled = false
        }
    }

    /**
     * When cached cloud storage is already updated, the completion flow runs at once. Otherwise
     * the fragment refreshes cloud status first, and disposePlayCompletion runs on success and on
     * error alike. If the command or its fragment is absent, nothing further happens.
     */
    private fun playCompletion() {
        if (DeviceInfoCache.isCloudStorageUpdated()) {
            disposePlayCompletion()
            return
        }
        val cmd = PluginCmdFactory.getCmdOfCls(CloudPlaybackCmd::class.java)
        cmd?.cFragment?.getCloudStatus(object : IResultListener<String> {
            override fun onStart() {
            }

            override fun onSuccess(success: String?) {
                disposePlayCompletion()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                disposePlayCompletion()
            }
        })
    }

    /**
     * With cloud service, the fragment decides what follows completion and any recording is closed
     * as a break-off. Without service, the bar jumps to the end, and 200 ms later playback is
     * paused and the open-cloud prompt replaces the video.
     */
    private fun disposePlayCompletion() {
        val cmd = PluginCmdFactory.getCmdOfCls(CloudPlaybackCmd::class.java)
        if (DeviceInfoCache.isOpenCloudService()) {
            cmd?.cFragment?.playCompletion()
            if (playerLayout.isRecording()) {
                stopRecord(true)
            }
        } else {
            changePlayIvResource(R.drawable.ic_jalvovel_pause_play)

            val duration = playerLayout.getDuration()
            // The whole-second duration is used as both position and length, so the bar shows
            // full. A duration of 65000 ms gives 65 out of 65.
            val curr = duration / 1000
            changePlayTimeProgress(curr, curr)
            // After the delay, the bar is rewound to 0 under the prompt. The back button appears
            // only in landscape. The open button is hidden under the JalvoVel host without
            // value-added-service support.
            BasicCls.handler.postDelayed({
                pause()
                hideOperationUI()

                viewBinding.idPlayLoadAnimView.stop()
                viewBinding.idFreeHintTv.text = context.getString(R.string.cloud_video_hint)
                viewBinding.idFreeHintTimeTv.text =
                    context.getString(R.string.go_open_cloud_hint)
                viewBinding.idOpenCloudLayout.visibility = View.VISIBLE
                changePlayTimeProgress(0L, duration / 1000)
                viewBinding.idBackLayout.visibility = if (BasicTools.isScreenPortrait()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                viewBinding.idOpenTv.visibility =
                    if (PluginAppObj.hostJalvoVel() && !DeviceInfoCache.jalvovelSupportVas) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }, 200)

        }
    }

    /**
     * The break-off flag is handed to the player. The result comes back through onRecordSuccess,
     * which reads playerLayout.isBreakOff to choose the message.
     */
    internal fun stopRecord(isBreakOff: Boolean) {
        playerLayout.stopRecording(isBreakOff)
    }

    /**
     * Clips of at least 3 on the record timer are saved, and shorter ones are deleted with a
     * too-short toast. A break-off of 2 is deleted, and a break-off of 5 is saved with the
     * link-off toast. A normal stop of 3 or more is saved with no toast here. The record buttons
     * and timer are reset in every case.
     */
    private fun recordResult(path: String, isBreak: Boolean) {
        var toastHint = true
        if (isBreak) {
            if (viewBinding.idRecordTimeLayout.getRecordTime() >= 3) {
                ToastTools.showToastLong(R.string.link_off_record_save)
            } else {
                ToastTools.showToastLong(R.string.tip_record_time_short)
                toastHint = false
            }
        } else {
            if (viewBinding.idRecordTimeLayout.getRecordTime() < 3) {
                ToastTools.showToastLong(R.string.tip_record_time_short)
                toastHint = false
            }
        }
        viewBinding.idCloudPortLayout.idRecordIv.isSelected = false
        viewBinding.idCloudLandLayout.idRecordIv.isSelected = false
        if (toastHint) {
            recordSave(path)
        } else {
            FileTools.delete(File(path))
        }
        viewBinding.idRecordTimeLayout.stopRecordTime()
    }

    /**
     * Any pending break-off dialog is dismissed before the save animation starts from the clip
     * path. The animation uses the command's root view and the player's video height.
     */
    private fun recordSave(path: String) {
        mRecordHintDialog?.dismiss()
        val cmd = PluginCmdFactory.getCmdOfCls(CloudPlaybackCmd::class.java)
        val height = playerLayout.videoHeight()
        BasicTools.showAnim(path, cmd?.getRootView(), height, true, cloudPlayerHandler, onHandleListener)
    }

    fun resetDownloadStatus() {
        viewBinding.idCloudPortLayout.idProgressStatusView.builderStatusReset()
        viewBinding.idCloudLandLayout.idProgressStatusView.builderStatusReset()
        viewBinding.idCloudFreeLandLayout.idProgressStatusView.builderStatusReset()
        viewBinding.idCloudFreePortLayout.idProgressStatusView.builderStatusReset()
    }

    /**
     * Three cases decide the message. Cloud not opened shows a fixed hint. An active service shows
     * emptyHint. Otherwise the time-rule position is checked against the free retention window.
     */
    fun showEmptyUI(emptyHint: String? = context.getString(R.string.local_video_count_empty), isShowFullSpeedTv: Boolean = false, baseExpireDays: Int = 7) {
        // Whatever message is chosen, the status layout is shown, the loading animation stops, the
        // player pauses and the bars are hidden in loading style.
        RaltaraLogUtils.i(TAG, "showEmptyUI str $emptyHint isShowFullSpeedTv $isShowFullSpeedTv")
        if (!DeviceInfoCache.isOpenCloud) {
            viewBinding.idPlayerStatusTv.text =
                context.getString(R.string.not_open_free_cloud_hint)
        } else if (DeviceInfoCache.isOpenCloudService()) {
            viewBinding.idPlayerStatusTv.text = emptyHint
        } else {
            val curr = cloudPlayerListener?.timeRuleTime ?: 0L
            val currTime = System.currentTimeMillis() / 1000
            // Both times are seconds and abs counts distances in either direction. With the
            // default 7 days the limit is 604800 s, so a rule position 8 days or 691200 s away
            // shows the past-due text.
            if (abs(currTime - curr) > baseExpireDays * 24 * 60 * 60) {
                viewBinding.idPlayerStatusTv.text =
                    context.getString(R.string.local_video_past_due)
            } else {
                viewBinding.idPlayerStatusTv.text = emptyHint
            }
        }
        if (isShowFullSpeedTv) {
            viewBinding.idFullSpeedPlayTv.visibility = View.VISIBLE
        } else {
            viewBinding.idFullSpeedPlayTv.visibility = View.GONE
        }
        viewBinding.idPlayerStatusLayout.visibility = View.VISIBLE
        if (baseImgBmp == null) {
            viewBinding.ivBaseImage.visibility = View.GONE
            viewBinding.viewBg.visibility = View.GONE
        } else {
            viewBinding.ivBaseImage.visibility = View.VISIBLE
            viewBinding.viewBg.visibility = View.VISIBLE
            viewBinding.ivBaseImage.setImageBitmap(baseImgBmp)
        }
        viewBinding.idPlayLoadAnimView.stop()
        playerLayout.pause()
        hideOptUI(true)
    }

    /**
     * Paid and free layouts are never visible together: an open cloud service shows the paid one,
     * and anything else shows the free one.
     */
    fun disposeUserTypeUI() {
        if (DeviceInfoCache.isOpenCloudService()) {
            viewBinding.idVipLayout.visibility = View.VISIBLE
            viewBinding.idFreeLayout.visibility = View.GONE
        } else {
            viewBinding.idFreeLayout.visibility = View.VISIBLE
            viewBinding.idVipLayout.visibility = View.GONE
        }
    }

    /**
     * Used while waiting for a new video. Every overlay and bar is hidden before the loading
     * animation starts, and a running recording is closed as a break-off.
     */
    fun playWaitResetUI() {
        operationBarStatus = OPERATION_BAR_STATUS_HIDE
        viewBinding.idPlayerStatusLayout.visibility = View.GONE
        viewBinding.idOperationLayout.visibility = View.GONE
        viewBinding.idOpenCloudLayout.visibility = View.GONE
        hideOperationUI()

        viewBinding.idPlayLoadAnimView.start(true)
        if (playerLayout.isRecording()) {
            stopRecord(true)
        }
    }

    /**
     * The recording is stopped first, before the player pauses. In landscape with service the
     * operation layout stays so hideOptUI(true) can keep the time rule. The loading animation then
     * starts with baseImgBmp as its background.
     */
    fun playAfterResetUI() {
        if (playerLayout.isRecording()) {
            stopRecord(true)
        }
        operationBarStatus = OPERATION_BAR_STATUS_HIDE
        viewBinding.idPlayerStatusLayout.visibility = View.GONE
        viewBinding.idOpenCloudLayout.visibility = View.GONE
        if (!BasicTools.isScreenPortrait() && DeviceInfoCache.isOpenCloudService()) {
            viewBinding.idOperationLayout.visibility = View.VISIBLE
        } else {
            viewBinding.idOperationLayout.visibility = View.GONE
        }
        playerLayout.pause()

        hideOptUI(true)
        viewBinding.idPlayLoadAnimView.start(true, baseImgBmp)
    }

    /**
     * Called on the first frame. The loading overlay and prompts are cleared, the operation layout
     * is made visible with bars hidden, and a five-second UI_RESET_MESSAGE is posted.
     */
    fun hasStartedPlayResetUI() {
        operationBarStatus = OPERATION_BAR_STATUS_HIDE
        viewBinding.idPlayLoadAnimView.stop()
        viewBinding.idPlayerStatusLayout.visibility = View.GONE
        viewBinding.idOperationLayout.visibility = View.VISIBLE
        viewBinding.idOpenCloudLayout.visibility = View.GONE
        hideOptUI(true)
        cloudPlayerHandler.sendEmptyMessageDelayed(UI_RESET_MESSAGE, UI_RESET_MESSAGE_DELAYED_TIME)
    }

    fun hideImage() {
        viewBinding.idIvLayout.visibility = View.GONE
    }

    /**
     * Non-loading form of hideOptUI. The defaults hide bars and pause icons. Passing (true, false)
     * hides the bars but keeps the pause icon.
     */
    private fun hideOperationUI(isHideAllOptLayout: Boolean = true, isHidePauseIv: Boolean = true) {
        hideOptUI(false, isHideAllOptLayout, isHidePauseIv)
    }

    /**
     * isHideAllOptLayout covers the operation bars and the landscape time rule, and isHidePauseIv
     * covers the pause icons. The two are applied separately to the paid portrait, paid landscape
     * and both free layouts.
     */
    private fun hideOptUI(isLoadingPlay: Boolean, isHideAllOptLayout: Boolean = true, isHidePauseIv: Boolean = true) {
        if (isHideAllOptLayout) {
            viewBinding.idCloudPortLayout.idOperationLayout.visibility = View.GONE
        }
        if (isHidePauseIv) {
            viewBinding.idCloudPortLayout.idPauseOrResumeIv.visibility = View.GONE
        }
        // In the loading form the landscape bar and pause icon always hide. The time rule stays
        // visible only in landscape with cloud service, so scrubbing remains possible while
        // loading.
        if (isLoadingPlay) {
            if (!BasicTools.isScreenPortrait() && DeviceInfoCache.isOpenCloudService()) {
                viewBinding.idCloudLandLayout.idOperationLayout.visibility = View.GONE
                viewBinding.idCloudLandLayout.idPauseOrResumeIv.visibility = View.GONE
                viewBinding.idCloudLandLayout.idTimeLandRuleView.visibility = View.VISIBLE
            } else {
                viewBinding.idCloudLandLayout.idOperationLayout.visibility = View.GONE
                viewBinding.idCloudLandLayout.idPauseOrResumeIv.visibility = View.GONE
                viewBinding.idCloudLandLayout.idTimeLandRuleView.visibility = View.GONE
            }
        } else {
            // In portrait every landscape control is hidden no matter what the flags say, because
            // none of them belong on screen there.
            if (BasicTools.screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                viewBinding.idCloudLandLayout.idOperationLayout.visibility = View.GONE
                viewBinding.idCloudLandLayout.idPauseOrResumeIv.visibility = View.GONE
                viewBinding.idCloudLandLayout.idTimeLandRuleView.visibility = View.GONE
            } else {
                if (isHideAllOptLayout) {
                    viewBinding.idCloudLandLayout.idOperationLayout.visibility = View.GONE
                    viewBinding.idCloudLandLayout.idTimeLandRuleView.visibility = View.GONE
                }
                if (isHidePauseIv) {
                    viewBinding.idCloudLandLayout.idPauseOrResumeIv.visibility = View.GONE
                }
                viewBinding.idCloudPortLayout.idOperationLayout.visibility = View.GONE
            }
        }
        if (isHideAllOptLayout) {
            viewBinding.idCloudFreePortLayout.idOperationLayout.visibility = View.GONE
        }
        if (isHidePauseIv) {
            viewBinding.idCloudFreePortLayout.idPauseOrResumeIv.visibility = View.GONE
        }

        if (isHideAllOptLayout) {
            viewBinding.idCloudFreeLandLayout.idOperationLayout.visibility = View.GONE
        }
        if (isHidePauseIv) {
            viewBinding.idCloudFreeLandLayout.idPauseOrResumeIv.visibility = View.GONE
        }
        // Only UI_RESET_MESSAGE is cancelled, and a pending UI_RESET_PAUSE_MESSAGE survives. The
        // status becomes SHOW whenever isHideAllOptLayout is false, even though pause icons may
        // have just been hidden.
        cloudPlayerHandler.removeMessages(UI_RESET_MESSAGE)
        operationBarStatus = if (isHideAllOptLayout) {
            OPERATION_BAR_STATUS_HIDE
        } else {
            OPERATION_BAR_STATUS_SHOW
        }
    }

    /**
     * Shows the bar and pause icon of the current orientation for both paid and free layouts.
     * Landscape also shows the time rule and back button. Each call posts another five-second
     * UI_RESET_MESSAGE.
     */
    private fun showOperationUI() {
        if (BasicTools.screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            viewBinding.idCloudPortLayout.idOperationLayout.visibility = View.VISIBLE
            viewBinding.idCloudPortLayout.idPauseOrResumeIv.visibility = View.VISIBLE
            viewBinding.idCloudFreePortLayout.idPauseOrResumeIv.visibility = View.VISIBLE
            viewBinding.idCloudFreePortLayout.idOperationLayout.visibility = View.VISIBLE
        } else {
            viewBinding.idCloudLandLayout.idOperationLayout.visibility = View.VISIBLE
            viewBinding.idCloudLandLayout.idPauseOrResumeIv.visibility = View.VISIBLE
            viewBinding.idCloudLandLayout.idTimeLandRuleView.visibility = View.VISIBLE
            viewBinding.idCloudFreeLandLayout.idOperationLayout.visibility = View.VISIBLE
            viewBinding.idCloudFreeLandLayout.idPauseOrResumeIv.visibility = View.VISIBLE
            viewBinding.idBackLayout.visibility = View.VISIBLE
        }
        cloudPlayerHandler.sendEmptyMessageDelayed(UI_RESET_MESSAGE, UI_RESET_MESSAGE_DELAYED_TIME)
        operationBarStatus = OPERATION_BAR_STATUS_SHOW
    }

    /**
     * Does nothing when no activity is on top. On dual devices the zoom layout first returns to
     * NORMAL, and the orientation is only requested in its callback, after the zoom has reset.
     */
    private fun uiOrientation(orientation: Int) {
        val ac = ActivityManager.getInstance().topActivity
        RaltaraLogUtils.i(TAG, "fullScreen : topActivity is $ac")
        ac ?: return
        if (BasicCls.isDualDevice) {
            viewBinding.zoomLayout.expend(ZoomEnum.NORMAL) {
                ac.requestedOrientation = orientation
            }
        } else {
            ac.requestedOrientation = orientation
        }
    }

    /**
     * Toggles from the player's actual mute state and writes the result to the sound buttons and
     * to BasicCls, which initView and onResume read back later.
     */
    private fun disposeSound() {
        if (playerLayout.isSoundMute()) {
            playerLayout.soundMute(false)
            changeSoundUI(false)
            BasicCls.changeMuteSound(false)
        } else {
            playerLayout.soundMute(true)
            changeSoundUI(true)
            BasicCls.changeMuteSound(true)
        }
    }

    private fun changeSoundUI(isSelected: Boolean) {
        viewBinding.idCloudLandLayout.idSoundIv.isSelected = isSelected
        viewBinding.idCloudPortLayout.idSoundIv.isSelected = isSelected
        viewBinding.idCloudFreePortLayout.idSoundIv.isSelected = isSelected
        viewBinding.idCloudFreeLandLayout.idSoundIv.isSelected = isSelected
    }

    /**
     * Runs only for 4G devices whose isSupportVss value is non-zero, and hides the storage hint
     * otherwise. Each timestamp passes through getTimeLength10 before any comparison, so all of
     * them share one form. The chosen case sets the hint text and button, wires their clicks, and
     * records in SPManager that the hint was shown.
     */
    private fun showStorageHintLayout() {
        if (BasicCls.is4GDevice() && DeviceInfoCache.isSupportVss() != 0) {
            val info = DeviceManager.modelInfo?.readOnly?.connectInfo
            val connectType = info?.connectValue?.connectType ?: -1
            val cloudEntity = DeviceInfoCache.deviceCloudStorage
            val cloudInfoItem = DeviceInfoCache.deviceCloudInfoItemEntity
            // A missing 4G expiry falls back to the current time, which makes fourGDiffTime 0 and
            // so not counted as expired. Only a negative difference counts as expired.
            val expireTime = cloudInfoItem?.fourCard?.fgExpireTime ?: System.currentTimeMillis()
            val now = TimeTools.getTimeLength10(System.currentTimeMillis())
            val fourGDiffTime = TimeTools.getTimeLength10(expireTime) - now
            RaltaraLogUtils.i(
                TAG,
                "Cloud entity == $cloudEntity connectType == $connectType fourGDiffTime == $fourGDiffTime"
            )
            // Checked in order. A paid status of 1 with an expired 4G plan and connectType other
            // than 1 gives FOUR_G_EXPIRE. Otherwise a positive paid end time gives
            // CLOUD_SERVICE_EXPIRE once it has passed, or -1 before then. No paid end time gives
            // NO_OPEN_CLOUD_SERVICE.
            val cloudType =
                if (cloudEntity.statusPaid == 1 && (fourGDiffTime < 0) && connectType != 1) {
                    FOUR_G_EXPIRE
                } else if (cloudEntity.endTimePaid > 0L) {
                    val real = TimeTools.getTimeLength10(cloudEntity.endTimePaid)
                    if (now > real) {
                        CLOUD_SERVICE_EXPIRE
                    } else {
                        -1
                    }
                } else {
                    NO_OPEN_CLOUD_SERVICE
                }
            // Under the JalvoVel host without value-added-service support, the type is forced to -1,
            // which hides the storage hint whatever the cloud state.
            val type = if (PluginAppObj.hostJalvoVel() && !DeviceInfoCache.jalvovelSupportVas) {
                -1
            } else {
                cloudType
            }
            RaltaraLogUtils.i(TAG, "Cloud type $type")
            when (type) {
                FOUR_G_EXPIRE -> {
                    val preStatus = SPManager.getCommonHint(KEY_FOUR_G_EXPIRE)
                    RaltaraLogUtils.i(TAG, "showStorageHintLayout preStatus $preStatus")
                    // The 4G-expired hint appears at most once, because the 1L stored at the end
                    // of this branch blocks every later call.
                    if (preStatus != 1L) {
                        viewBinding.idStorageLayout.visibility = View.VISIBLE
                        viewBinding.idHintTv.text = context.getString(R.string.four_g_cloud_expire)
                        viewBinding.idSkipTv.text = context.getString(R.string.go_recharge)
                        viewBinding.idHintCloseTv.setOnClickListener {
                            viewBinding.idStorageLayout.visibility = View.GONE
                        }
                        viewBinding.idSkipTv.setOnClickListener {
                            val url = BasicTools.get4GServiceCloudUrl()
                            url ?: return@setOnClickListener
                            val title = it.resources.getString(
                                if (BasicCls.is4GDevice()) {
                                    R.string.cloud_4g_service
                                } else {
                                    R.string.cloud_service
                                }
                            )
                            WebViewActivity.startActivity(
                                context, title, url, 21
                            )
                        }
                        SPManager.saveCommonHint(KEY_FOUR_G_EXPIRE, 1L)
                    }
                }

                NO_OPEN_CLOUD_SERVICE -> {
                    val preTime = SPManager.getCommonHint(KEY_NO_OPEN_CLOUD_SERVICE)
                    var preCount = 0
                    // the last digit of the stored value is the number of times the hint was shown
                    if (preTime > 0) {
                        val preTemp = preTime.toString()
                        preCount =
                            preTemp.substring(preTemp.length - 1, preTemp.length).toInt()
                    }
                    RaltaraLogUtils.i(
                        TAG,
                        "showStorageHintLayout preTime $preTime preCount $preCount type $type"
                    )
                    // The count is the stored value's last digit, and the hint shows while it is
                    // at most 2, so at most three times. A stored value ending in 2 shows the hint
                    // and stores count 3, and the next call then skips it.
                    if (preCount <= 2) {
                        viewBinding.idStorageLayout.visibility = View.VISIBLE
                        viewBinding.idHintTv.text =
                            context.getString(R.string.cloud_open_hint)
                        viewBinding.idSkipTv.text = context.getString(R.string.go_look_look)
                        viewBinding.idHintCloseTv.setOnClickListener {
                            viewBinding.idStorageLayout.visibility = View.GONE
                        }
                        viewBinding.idSkipTv.setOnClickListener {
                            val url = BasicTools.getCloudUrl()
                            url ?: return@setOnClickListener
                            val title = it.resources.getString(
                                if (BasicCls.is4GDevice()) {
                                    R.string.cloud_4g_service
                                } else {
                                    R.string.cloud_service
                                }
                            )
                            WebViewActivity.startActivity(
                                context, title, url, 19, 2
                            )
                        }
                        // The stored value is the current millisecond time with the new count
                        // appended as text. Time T with count 2 becomes T followed by the digit 3,
                        // parsed back into a Long.
                        SPManager.saveCommonHint(
                            KEY_NO_OPEN_CLOUD_SERVICE,
                            (System.currentTimeMillis().toString() + (preCount + 1)).toLong()
                        )
                    }
                }

                CLOUD_SERVICE_EXPIRE -> {
                    val preTime = SPManager.getCommonHint(KEY_CLOUD_SERVICE_EXPIRE)
                    var preCount = 0
                    if (preTime > 0) {
                        val preTemp = preTime.toString()
                        preCount =
                            preTemp.substring(preTemp.length - 1, preTemp.length).toInt()
                    }
                    RaltaraLogUtils.i(
                        TAG,
                        "showStorageHintLayout preTime $preTime preCount $preCount type $type"
                    )
                    if (preCount <= 2) {
                        viewBinding.idStorageLayout.visibility = View.VISIBLE
                        viewBinding.idHintTv.text =
                            context.getString(R.string.cloud_service_expire)
                        viewBinding.idSkipTv.text = context.getString(R.string.go_renew)
                        viewBinding.idHintCloseTv.setOnClickListener {
                            viewBinding.idStorageLayout.visibility = View.GONE
                        }
                        viewBinding.idSkipTv.setOnClickListener {
                            val url = BasicTools.getCloudUrl()
                            url ?: return@setOnClickListener
                            val title = it.resources.getString(
                                if (BasicCls.is4GDevice()) {
                                    R.string.cloud_4g_service
                                } else {
                                    R.string.cloud_service
                                }
                            )
                            WebViewActivity.startActivity(
                                context,
                                title,
                                url,
                                20,
                                2
                            )
                        }

                        SPManager.saveCommonHint(
                            KEY_CLOUD_SERVICE_EXPIRE,
                            (System.currentTimeMillis().toString() + (preCount + 1)).toLong()
                        )
                    }
                }

                else -> {
                    viewBinding.idStorageLayout.visibility = View.GONE
                }
            }
        } else {
            viewBinding.idStorageLayout.visibility = View.GONE
        }
    }

    /**
     * A speedVal of -1 is ignored. pos selects the label shown on both speed texts and must be a
     * valid index into speedArrays.
     */
    fun changeSpeed(speedVal: Int, pos: Int, isCb: Boolean = true) {
        if (speedVal == -1) {
            return
        }
        currentSpeedClickIndex = pos
        viewBinding.idCloudPortLayout.idSpeedTv.text = speedArrays[pos]
        viewBinding.idCloudLandLayout.idSpeedTv.text = speedArrays[pos]
        // Any speed above 1x forces mute, both globally and in the player, and disables the paid
        // sound buttons at half alpha. Returning to 1x re-enables the buttons but does not unmute.
        if (speedVal > 1) {
            playerLayout.soundMute(true)
            changeSoundUI(true)
            BasicCls.changeMuteSound(true)
            viewBinding.idCloudLandLayout.idSoundIv.isEnabled = false
            viewBinding.idCloudLandLayout.idSoundIv.alpha = 0.5F
            viewBinding.idCloudPortLayout.idSoundIv.isEnabled = false
            viewBinding.idCloudPortLayout.idSoundIv.alpha = 0.5F
        } else {
            viewBinding.idCloudLandLayout.idSoundIv.isEnabled = true
            viewBinding.idCloudLandLayout.idSoundIv.alpha = 1.0F
            viewBinding.idCloudPortLayout.idSoundIv.isEnabled = true
            viewBinding.idCloudPortLayout.idSoundIv.alpha = 1.0F
        }
        // resetSpeed passes isCb false so only the UI follows an external speed change, without
        // calling the player or onSpeedListener again.
        if (isCb) {
            updateSpeed(speedVal)
        }
    }

    /**
     * Finds the label whose number matches speedVal and syncs the UI to it. With labels 1x, 2x,
     * 4x, 8x, a value of 8 selects index 3. A value with no matching label changes nothing.
     */
    fun resetSpeed(speedVal: Int) {
        for ((index, s) in speedArrays.withIndex()) {
            val end = s.indexOf("x")
            if (end >= 0 && speedVal.toString() == s.substring(0, end)) {
                changeSpeed(speedVal, index, false)
                return
            }
        }
    }

    /**
     * Each builder stores one nullable listener and returns this, so the owner can chain them
     * after construction.
     */
    fun builderCloudPlayerListener(cloudPlayerListener: CloudPlayerListener?): CloudPlaybackLayout {
        this.cloudPlayerListener = cloudPlayerListener
        return this
    }

    fun builderOnFullScreenListener(onFullScreenListener: OnFullScreenListener?): CloudPlaybackLayout {
        this.onFullScreenListener = onFullScreenListener
        return this
    }

    fun builderOnOffListener(onOnOffPlayListener: OnOnOffPlayListener?): CloudPlaybackLayout {
        this.onOnOffPlayListener = onOnOffPlayListener
        return this
    }

    fun builderOnScreenShotListener(onScreenShotListener: OnScreenShotListener?): CloudPlaybackLayout {
        this.onScreenShotListener = onScreenShotListener
        return this
    }

    fun builderOnRecordListener(onRecordListener: OnRecordListener?): CloudPlaybackLayout {
        this.onRecordListener = onRecordListener
        return this
    }

    fun builderSoundListener(onSoundListener: OnSoundListener?): CloudPlaybackLayout {
        this.onSoundListener = onSoundListener
        return this
    }

    fun builderSpeedListener(onSpeedListener: OnSpeedListener?): CloudPlaybackLayout {
        this.onSpeedListener = onSpeedListener
        return this
    }

    fun builderOnHandleListener(onHandleListener: OnHandleListener?): CloudPlaybackLayout {
        this.onHandleListener = onHandleListener
        return this
    }

    fun builderOnDownloadListener(downloadListener: OnDownloadListener?): CloudPlaybackLayout {
        this.onDownloadListener = downloadListener
        return this
    }

    /**
     * An empty alarm id leaves the views unchanged. Otherwise all four progress status views get
     * the id and build their observers, so each tracks the same alarm's download.
     */
    fun currentPlayEventId(alarmId: String) {
        if (!TextUtils.isEmpty(alarmId)) {
            viewBinding.idCloudPortLayout.idProgressStatusView.builderAlarmId(alarmId).buildObserver()
            viewBinding.idCloudLandLayout.idProgressStatusView.builderAlarmId(alarmId).buildObserver()
            viewBinding.idCloudFreeLandLayout.idProgressStatusView.builderAlarmId(alarmId)
                .buildObserver()
            viewBinding.idCloudFreePortLayout.idProgressStatusView.builderAlarmId(alarmId)
                .buildObserver()
        }
    }

    /**
     * Resizes and rebuilds the controls for the new orientation. Landscape stretches every video
     * container to the screen. Portrait recomputes sizes through changeVideoSize. The later
     * visibility checks read BasicTools.screenOrientation rather than the argument.
     */
    fun changeOrientation(orientation: Int) {
        RaltaraLogUtils.i(TAG, "changeOrientation: $orientation")
        this.orientation = orientation
        viewBinding.zoomLayout.screenOrientation = orientation

        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                viewBinding.idBackLayout.visibility = View.VISIBLE
                RaltaraLogUtils.i(
                    TAG,
                    "changeOrientation: ${BasicCls.screenWidth}, ${BasicCls.screenHeight}"
                )
                playerLayout.changeVideoSize(
                    BasicCls.screenWidth,
                    BasicCls.screenHeight
                )

                playerLayout.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }.run {
                    playerLayout.layoutParams = this
                }

                viewBinding.idPlayerLayout.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }.run {
                    viewBinding.idPlayerLayout.layoutParams = this
                }
                viewBinding.zoomLayout.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }.apply {
                    viewBinding.zoomLayout.layoutParams = this
                }
                viewBinding.zoomLayout.childFixHeight(BasicCls.screenHeight)
                viewBinding.idIotPlayerView.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }.apply {
                    viewBinding.idIotPlayerView.layoutParams = this
                }
                // MATCH_PARENT is -1, which the scale listener treats as unknown and replaces with
                // the zoom layout's height the next time it runs.
                lpHeight = ViewGroup.LayoutParams.MATCH_PARENT
                viewBinding.idCloudPortLayout.idOperationLayout.visibility = View.GONE
                viewBinding.idCloudFreePortLayout.idOperationLayout.visibility = View.GONE
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                viewBinding.idBackLayout.visibility = View.GONE
                changeVideoSize()
                viewBinding.idCloudLandLayout.idOperationLayout.visibility = View.GONE
                viewBinding.idCloudFreeLandLayout.idOperationLayout.visibility = View.GONE
            }
        }
        requestLayout()
        // A visible bar is hidden and redrawn for the new orientation. A hidden bar has its pause
        // icons hidden. Both paths start with hideOperationUI(false), which leaves
        // operationBarStatus at SHOW.
        if (operationBarStatus == OPERATION_BAR_STATUS_SHOW) {
            hideOperationUI(false)
            showOperationUI()
        } else {
            hideOperationUI(false)
        }

        // A locally paused video gets its pause icon back in the new orientation, and the other
        // orientation's bar is hidden.
        if (currentPlayStatus == PLAY_STATUS_PAUSE) {
            if (BasicTools.screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                viewBinding.idCloudPortLayout.idPauseOrResumeIv.visibility = View.VISIBLE
                viewBinding.idCloudFreePortLayout.idPauseOrResumeIv.visibility = View.VISIBLE
                viewBinding.idCloudLandLayout.idOperationLayout.visibility = View.GONE
            } else {
                viewBinding.idCloudLandLayout.idPauseOrResumeIv.visibility = View.VISIBLE
                viewBinding.idCloudFreeLandLayout.idPauseOrResumeIv.visibility = View.VISIBLE
                viewBinding.idCloudPortLayout.idOperationLayout.visibility = View.GONE
            }
        }

        // Pause icons are removed again when the empty-status layout or open-cloud prompt is up,
        // since neither should show a resume button.
        if (viewBinding.idPlayerStatusLayout.visibility == View.VISIBLE) {
            if (BasicTools.screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                viewBinding.idCloudPortLayout.idPauseOrResumeIv.visibility = View.GONE
                viewBinding.idCloudFreePortLayout.idPauseOrResumeIv.visibility = View.GONE
            } else {
                viewBinding.idCloudLandLayout.idPauseOrResumeIv.visibility = View.GONE
                viewBinding.idCloudFreeLandLayout.idPauseOrResumeIv.visibility = View.GONE
            }
        }

        if (viewBinding.idOpenCloudLayout.visibility == View.VISIBLE) {
            viewBinding.idCloudPortLayout.idPauseOrResumeIv.visibility = View.GONE
            viewBinding.idCloudFreePortLayout.idPauseOrResumeIv.visibility = View.GONE
        }

        // An open speed popup is reopened 100 ms later through SHOW_POPUP_WINDOW_WHAT, so it is
        // anchored to the new orientation's speed text.
        if (speedWindow?.popupWindowIsShow() == true) {
            cloudPlayerHandler.sendEmptyMessageDelayed(SHOW_POPUP_WINDOW_WHAT, 100L)
        }
        playerLayout.updateDragIoTVideo(orientation)
    }

    /**
     * Height is a 16:9 fraction of a width. On pads both branches use a factor of 0.5625, since
     * 9/8 divided by 2 is also 0.5625. Elsewhere the smaller of the content width and the window's
     * y size is used. toInt truncates the result.
     */
    fun videoHeight(): Int {
        val height = if (BasicCls.isPad() && BasicCls.isZd()) {
            if (BasicCls.isDualDevice) {
                // A content width of 1600 gives 1600 times 0.5625, which is 900.
                BasicCls.getPadContentWidth() * (9 / 8f) / 2
            } else {
                BasicCls.getPadContentWidth() * 0.5625f
            }
        } else {
            // With a content width of 1080 and a window y of 2400, min picks 1080, and 1080 times
            // 0.5625 is 607.5, truncated to 607.
            val screenSize = DimensTools.getWindowSize(context)
            val width =
                min(BasicCls.getPadContentWidth(), screenSize.y) * 0.5625f
            width
        }
        return height.toInt()
    }

    /**
     * Marks the local pause, pauses the player and shows the resume icon. It cancels every pending
     * message and posts one pause reset five seconds out. A running recording is stopped as a
     * normal stop, and recording stays disabled until resume or the first frame.
     */
    fun pause() {
        currentPlayStatus = PLAY_STATUS_PAUSE
        playerLayout.pause()
        changePlayIvResource(R.drawable.ic_jalvovel_pause_play)
        // Clearing all messages first means only the pause-style reset remains, so the resume icon
        // survives the timeout.
        cloudPlayerHandler.removeCallbacksAndMessages(null)
        cloudPlayerHandler.sendEmptyMessageDelayed(
            UI_RESET_PAUSE_MESSAGE,
            UI_RESET_MESSAGE_DELAYED_TIME
        )
        hideOperationUI(false)
        if (BasicTools.screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            viewBinding.idCloudPortLayout.idPauseOrResumeIv.visibility = View.VISIBLE
            viewBinding.idCloudFreePortLayout.idPauseOrResumeIv.visibility = View.VISIBLE
        } else {
            viewBinding.idCloudLandLayout.idPauseOrResumeIv.visibility = View.VISIBLE
            viewBinding.idCloudFreeLandLayout.idPauseOrResumeIv.visibility = View.VISIBLE
        }
        if (playerLayout.isRecording()) {
            stopRecord(false)
        }
        changeRecordForbidden(true)
    }

    /**
     * Clears the manual-pause flag, shows the bar with its five-second hide and stops the loading
     * animation, then restarts playback by the player's state. Recording is enabled again at the
     * end.
     */
    fun resume() {
        isHmPause = false
        this.currentPlayStatus = PLAY_STATUS_RESUME
        changePlayIvResource(R.drawable.ic_jalvovel_play_pause)
        cloudPlayerHandler.removeCallbacksAndMessages(null)
        showOperationUI()
        viewBinding.idPlayLoadAnimView.stop()
        val status = playerLayout.getCurrentPlayStatus()
        // STOPPED or ERROR always asks the owner to reset the URL. Other states resume the player
        // in place, unless no URL has been set yet, in which case the owner is asked too.
        when (status) {
            PlaybackState.STOPPED.value, PlaybackState.ERROR.value -> {
                cloudPlayerListener?.resetUrl()
            }

            else -> {
                if (TextUtils.isEmpty(playerUrl)) {
                    cloudPlayerListener?.resetUrl()
                } else {
                    playerLayout.resume(true)
                }
            }
        }

        changeRecordForbidden(false)
    }

    /**
     * Acts as a toggle: a second call stops the recording. An empty record path shows a failure
     * toast and starts nothing.
     */
    fun startRecording() {
        if (playerLayout.isRecording()) {
            stopRecord(false)
        } else {
            val path = BasicTools.getVideoRecordPath() ?: ""
            RaltaraLogUtils.i(TAG, "startRecording path:$path")
            if (TextUtils.isEmpty(path)) {
                ToastTools.showToastShort(R.string.open_record_fail)
                return
            }
            // The success toast, timer and selected icons are set before the player starts.
            // onRecordError then clears them if starting fails.
            ToastTools.showToastShort(R.string.open_record_success)
            viewBinding.idRecordTimeLayout.startRecordTime(true)
            viewBinding.idCloudLandLayout.idRecordIv.isSelected = true
            viewBinding.idCloudPortLayout.idRecordIv.isSelected = true
            playerLayout.startRecording(path, object : IPlayerRecordListener {
                override fun onRecordProgress(viewIndex: Int, duration: Long, rcvBytes: Long, totalBytes: Long) {
                    super.onRecordProgress(viewIndex, duration, rcvBytes, totalBytes)
                }

                override fun onRecordError(viewIndex: Int, errorInfo: PlayerErrorInfo) {
                    RaltaraLogUtils.e(TAG, "onRecordError errorInfo$errorInfo")
                    viewBinding.idRecordTimeLayout.stopRecordTime()
                    ToastTools.showToastShort(R.string.open_record_fail)
                    viewBinding.idCloudLandLayout.idRecordIv.isSelected = false
                    viewBinding.idCloudPortLayout.idRecordIv.isSelected = false
                    SaBiEventManager.sendVideoRecordStatusEvent("2")
                }

                // The player's isBreakOff decides whether the clip counts as a break-off.
                // recordResult then applies the three-second rule.
                override fun onRecordSuccess(viewIndex: Int, path: String) {
                    RaltaraLogUtils.i(TAG, "onSuccess")
                    recordResult(path, playerLayout.isBreakOff)
                    SaBiEventManager.sendVideoRecordStatusEvent("1")
                }

                override fun onRecordCompleted() {
                }

                override fun onStartRecord() {
                }
            })
            SaBiEventManager.sendVideoRecordClickStartEvent("2")
        }
    }

    /**
     * Stops only an active recording and logs otherwise. stopRecording is called without a
     * break-off argument.
     */
    fun memoryLackBreakOffRecord() {
        if (!playerLayout.isRecording()) {
            RaltaraLogUtils.i(TAG, "memoryLackBreakOffRecord not recording")
            return
        }
        playerLayout.stopRecording()
    }

    /**
     * True only when playback has not completed, no still image is shown and the empty-status
     * layout is hidden. That is the one case in which a network change should redraw this screen.
     */
    fun netChangeIsChangeUI(): Boolean {
        if (playerLayout.getCurrentPlayStatus() == PlaybackState.COMPLETED.value) {
            return false
        }
        if (isShowImg) {
            return false
        }
        if (viewBinding.idPlayerStatusLayout.visibility != View.VISIBLE) {
            return true
        }
        return false
    }

    fun onStop() {
    }

    /**
     * Marks a local pause, pauses the player, cancels the bar timeout and hides the bars. Any
     * recording is closed as a break-off, the error is shown on the loading view, and the status
     * layout is hidden so the error text is not covered.
     */
    fun onError(error: Int) {
        currentPlayStatus = PLAY_STATUS_PAUSE
        playerLayout.pause()
        cloudPlayerHandler.removeMessages(UI_RESET_MESSAGE)
        hideOperationUI()
        if (playerLayout.isRecording()) {
            stopRecord(true)
        }
        IotErrorTools.errorToTv(error, viewBinding.idPlayLoadAnimView)
        viewBinding.idPlayerStatusLayout.visibility = View.GONE
    }

    /**
     * PLAYING and any unlisted state, such as LOADING, pause. Paused, stopped, stopping and error
     * states are left alone.
     */
    fun onPause() {
        val status = playerLayout.getCurrentPlayStatus()
        when (status) {
            PlaybackState.PLAYING.value -> {
                pause()
            }

            PlaybackState.PAUSED.value, PlaybackState.STOPPED.value, PlaybackState.ERROR.value -> {
            }

            PlaybackState.STOPPING.value -> {
            }

            else -> {
                pause()
            }
        }

    }

    /**
     * Sound is restored from the global flag every time. Playback restarts only when the user did
     * not pause by hand and no still image is shown.
     */
    fun onResume() {
        playerLayout.soundMute(BasicCls.muteSound)
        changeSoundUI(BasicCls.muteSound)
        if (!isHmPause) {
            if (isShowImg) {
                return
            }

            // With no URL yet, resume only when currentNetStatus is 1, and do nothing for any
            // other value.
            if (TextUtils.isEmpty(playerUrl)) {
                if (BasicCls.currentNetStatus == 1) {
                    resume()
                }
            } else {
                when (BasicCls.currentNetStatus) {
                    // no network
                    0 -> {
                        onError(IotErrorCode.ERROR_7998)
                        return
                    }

                    // mobile data
                    2, 3, 4, 5 -> {
                        // For those values playback continues only when the mobile-data play
                        // setting is on. Otherwise error 7999 is shown instead of resuming.
                        if (!SPManager.getDeviceMobileDataPlay()) {
                            onError(IotErrorCode.ERROR_7999)
                            return
                        }
                    }
                }
                resume()
            }
        }
    }

    /**
     * Replaces playback with a still image: the player is paused, and isShowImg is set so onResume
     * and network changes leave it alone. With PluginAppObj.mCustomCloudRecord the image has a
     * placeholder, and the download button appears only when a URL exists.
     */
    @JvmOverloads
    fun showImage(item: PlaybackInfoEntity, isPastDue: Boolean = false) {
        RaltaraLogUtils.i(TAG, "showImage()")
        hideOperationUI()
        pause()
        viewBinding.idPlayLoadAnimView.stop()
        isShowImg = true
        viewBinding.idIvLayout.visibility = View.VISIBLE
        viewBinding.idOpenCloudLayout.visibility = View.GONE
        if (PluginAppObj.mCustomCloudRecord) {
            viewBinding.idIv.setSimpleImageUrl(
                item.imgUrlSuffix ?: "", R.drawable.ic_player_default_logo
            )
            if (item.imgUrlSuffix.isNullOrEmpty()) {
                viewBinding.idDownloadView.visibility = View.INVISIBLE
            } else {
                viewBinding.idDownloadView.visibility = View.VISIBLE
            }
        } else {
            viewBinding.idIv.setSimpleImageUrl(item.imgUrlSuffix ?: "")
        }

        (viewBinding.idCloudOverdueLayout.layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = if (BasicCls.isDualDevice) context.resources.getDimensionPixelOffset(R.dimen.dp_68) else context.resources.getDimensionPixelOffset(R.dimen.dp_12)
        }
        // The overdue banner appears only for past-due items without cloud service on non-4G
        // devices. Its text gets a clickable highlighted part that opens the cloud page when a URL
        // exists.
        if (isPastDue && !DeviceInfoCache.isOpenCloudService() && !BasicCls.is4GDevice()) {
            viewBinding.idCloudOverdueLayout.visibility = View.VISIBLE
            viewBinding.idStorageHintTv.movementMethod = LinkMovementMethod.getInstance()
            viewBinding.idStorageHintTv.text = BasicTools.getHighLightText(viewBinding.idStorageHintTv.text.toString(), resources.getString(R.string.video_expired_hint_click), resources.getColor(R.color.c_0A59F7), object :
                ClickableSpan() {
                override fun onClick(widget: View) {
                    val url: String? = BasicTools.getCloudUrl()
                    url?.apply {
                        val type = context.getString(
                            if (BasicCls.is4GDevice()) R.string.cloud_4g_service else R.string.cloud_service
                        )
                        WebViewActivity.startActivity(
                            context, type, this, 8
                        )
                    }
                }
            })
        } else {
            viewBinding.idOpenCloudLayout.visibility = View.GONE
            viewBinding.idCloudOverdueLayout.visibility = View.GONE
        }
    }

    /**
     * Closes any recording and resets download progress before starting. The URL is stored so
     * resume can restart in place, and the image flag is cleared so onResume behaves normally
     * again.
     */
    fun startPlayer(playerUrl: String) {
        if (playerLayout.isRecording()) {
            stopRecord(true)
        }
        resetDownloadStatus()
        viewBinding.idOpenCloudLayout.visibility = View.GONE
        this.playerUrl = playerUrl
        currentPlayStatus = PLAY_STATUS_RESUME
        viewBinding.idIvLayout.visibility = View.GONE
        viewBinding.idBackLayout.visibility = View.GONE
        isShowImg = false
        playerLayout.builderPlayerUrl(playerUrl).startPlayer()
    }

    /**
     * Pending handler messages are removed first so no delayed UI work runs after the player has
     * been stopped and released.
     */
    fun onDestroy() {
        cloudPlayerHandler.removeCallbacksAndMessages(null)
        playerLayout.stop()
        playerLayout.release()
    }

    /**
     * While recording, the hint dialog asks before continuing and receives an
     * OnRecordStatusCallback that wraps the listener. Otherwise onNext(false) runs at once.
     */
    fun onRecordStatus(listener: OnRecordStatusListener) {
        if (playerLayout.isRecording()) {
            mRecordHintDialog?.setOnClickComeBackListener(
                OnRecordStatusCallback(
                    listener,
                    this
                )
            )
            mRecordHintDialog?.showDialog()
        } else {
            listener.onNext(false)
        }
    }

    /**
     * Rates 1, 2 and 4 are applied by the player directly, and onSpeedListener is told 1. Any
     * other value keeps the player at 1x and passes the value to onSpeedListener. The
     * currentPlaySpeed check leads to the same outcome in either branch.
     */
    private fun updateSpeed(speedVal: Int) {
        if (currentPlaySpeed > 4) {
            if (speedVal == 1 || speedVal == 2 || speedVal == 4) {
                playerLayout.setPlayRate(speedVal.toFloat())
                onSpeedListener?.onSpeed(1)
            } else {
                playerLayout.setPlayRate(1f)
                onSpeedListener?.onSpeed(speedVal)
            }
        } else {
            if (speedVal == 1 || speedVal == 2 || speedVal == 4) {
                playerLayout.setPlayRate(speedVal.toFloat())
                onSpeedListener?.onSpeed(1)
            } else {
                playerLayout.setPlayRate(1f)
                onSpeedListener?.onSpeed(speedVal)
            }
        }
        currentPlaySpeed = speedVal
    }

    /**
     * Shows a failure toast if no snapshot path exists. On success the file at map index 0, or the
     * requested path when that entry is missing, is animated at the player's height. An error or
     * an empty map gives the failure toast.
     */
    fun shot() {
        val path = BasicTools.getSnapshotPath()
        RaltaraLogUtils.i(TAG, "shot path:$path")
        if (TextUtils.isEmpty(path)) {
            ToastTools.showToastShort(R.string.shot_fail)
            return
        }
        playerLayout.snapShot(path!!, object : IPlayerScreenShotListener {
            override fun onResult(map: HashMap<Int, String>, errorInfo: PlayerErrorInfo?) {
                if (errorInfo == null && map.isNotEmpty()) {
                    val height = playerLayout.height
                    val cmd = PluginCmdFactory.getCmdOfCls(CloudPlaybackCmd::class.java)
                    val shotPath = map[0] ?: path
                    BasicTools.showAnim(
                        shotPath,
                        cmd?.getRootView(),
                        height,
                        true,
                        cloudPlayerHandler,
                        onHandleListener
                    )
                } else {
                    RaltaraLogUtils.i(TAG, "shot fail shotSaveStatus false")
                    ToastTools.showToastShort(R.string.shot_fail)
                }
            }
        })
    }

    /**
     * The layout param objects are captured once and changed in place on each scale event. Only
     * portrait resizes, and lpHeight is the baseline that the listener receives along with the
     * scale.
     */
    fun setScaleListener(listener: ZoomLayout.ZoomScaleListener) {
        val zoomLayoutLp = viewBinding.zoomLayout.layoutParams
        val playerLayoutLp = viewBinding.idPlayerLayout.layoutParams
        viewBinding.zoomLayout.setScaleListener { scale: Float, _: Int ->
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                return@setScaleListener
            }
            RaltaraLogUtils.i(TAG, "setScaleListener: scale=$scale")
            if (lpHeight <= 0) {
                lpHeight = viewBinding.zoomLayout.layoutParams.height
            }
            // Shrinking scales the baseline: a height of 600 at scale 0.5 gives 300. Any zoom
            // above 1 fills the parent instead.
            if (scale <= 1.0f) {
                zoomLayoutLp.height = (lpHeight * scale).toInt()
                playerLayoutLp.height = (lpHeight * scale).toInt()
            } else {
                zoomLayoutLp.height = ViewGroup.LayoutParams.MATCH_PARENT
                playerLayoutLp.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            listener.scale(scale, lpHeight)
        }
    }

    /**
     * Hands the expand or collapse to the zoom layout, which reports through the given listener.
     */
    fun videoExpend(zoomEnum: ZoomEnum, listener: ScaleHelper.ScaleResultListener) {
        viewBinding.zoomLayout.expend(zoomEnum, listener)
    }

    /**
     * Sizes every video container from videoHeight. The width is the height times 16/9, so 607
     * gives about 1079.1, truncated to 1079. Each layoutParams is reassigned to itself so the view
     * relays out.
     */
    private fun changeVideoSize(isInit: Boolean = false) {
        val w = videoHeight() * 1.7777778f
        val h = videoHeight()
        RaltaraLogUtils.i(TAG, "videoHeight: $h, w: $w, isDualDevice: ${BasicCls.isDualDevice}")
        if (BasicCls.isDualDevice) {
            // Dual devices get twice the height for their two stacked pictures. That doubled value
            // is the one given to the containers, the player and lpHeight.
            val viewHeight = h * 2
            RaltaraLogUtils.i(TAG, "viewHeight: $viewHeight")
            viewBinding.idPlayerLayout.layoutParams.height = viewHeight
            viewBinding.idPlayerLayout.layoutParams = viewBinding.idPlayerLayout.layoutParams

            viewBinding.zoomLayout.childFixHeight(viewHeight)
            viewBinding.zoomLayout.layoutParams.height = viewHeight
            viewBinding.zoomLayout.layoutParams = viewBinding.zoomLayout.layoutParams

            playerLayout.layoutParams.height = viewHeight
            playerLayout.layoutParams = playerLayout.layoutParams

            viewBinding.idIotPlayerView.layoutParams.height = viewHeight
            viewBinding.idIotPlayerView.layoutParams = viewBinding.idIotPlayerView.layoutParams

            if (isInit) {
                playerLayout.initVideoPlayWidget(w.toInt(), viewHeight)
            } else {
                playerLayout.changeVideoSize(w.toInt(), viewHeight)
            }
            lpHeight = viewHeight
        } else {
            playerLayout.layoutParams.height = h
            playerLayout.layoutParams = playerLayout.layoutParams

            viewBinding.zoomLayout.layoutParams.height = h
            viewBinding.zoomLayout.layoutParams = viewBinding.zoomLayout.layoutParams
            viewBinding.zoomLayout.childFixHeight(h)

            viewBinding.idPlayerLayout.layoutParams.height = h
            viewBinding.idPlayerLayout.layoutParams = viewBinding.idPlayerLayout.layoutParams

            viewBinding.idIotPlayerView.layoutParams.height = h
            viewBinding.idIotPlayerView.layoutParams = viewBinding.idIotPlayerView.layoutParams
            if (isInit) {
                playerLayout.initVideoPlayWidget(w.toInt(), h)
            } else {
                playerLayout.changeVideoSize(w.toInt(), h)
            }
            lpHeight = h
        }
        // Only the player's width is set to the 16:9 width. The containers keep their own widths.
        playerLayout.layoutParams.width = w.toInt()
        playerLayout.layoutParams = playerLayout.layoutParams
    }

}
