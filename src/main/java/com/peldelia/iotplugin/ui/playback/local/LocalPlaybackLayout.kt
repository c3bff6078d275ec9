/*
 * Builds and drives a local-playback video surface: one video view, or two stacked views on dual
 * devices, is wrapped in DragVideoView containers inside a zoomable area and attached to a
 * PluginPlaybackPlayer. The host feeds it a PlaybackNode and seek time through
 * settingDataSourceAndStartPlay, which checks the network and hands off to settingDataPlay to
 * seek, restart or skip the player. Player status and pts callbacks update the overlay, enable or
 * disable capture buttons, and stop playback at lastPlaybackNodeEndTime. A PlaybackHandler
 * auto-hides the operation bars after five seconds, reopens the speed popup and retries playback.
 * The host must forward lifecycle calls (onResume, onPause, onStop, onDestroy) and orientation
 * changes, and these read and write shared flags such as isStop, isAutoPause, isSettingPlaySource
 * and operationBarStatus.
 */
package com.peldelia.iotplugin.ui.playback.local

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.config.PluginConfig
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginViewLocalPlaybackBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.entity.PlaybackNode
import com.peldelia.iotplugin.player.IPlayerRecordListener
import com.peldelia.iotplugin.player.IPlayerScreenShotListener
import com.peldelia.iotplugin.player.IPluginPlayerListener
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.player.PlayerErrorInfo
import com.peldelia.iotplugin.player.PlayerScreenCaptureConfig
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.player.PluginPlaybackPlayer
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.FileTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.PhoneTools
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.OnHandleListener
import com.peldelia.iotplugin.ui.main.dual_control.DualControlCmd
import com.peldelia.iotplugin.ui.main.operation.OperationFragmentCmd
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.setting.SettingActivity
import com.peldelia.iotplugin.ui.widget.DragVideoView
import com.peldelia.iotplugin.ui.widget.ScaleHelper
import com.peldelia.iotplugin.ui.widget.TimeRuleView
import com.peldelia.iotplugin.ui.widget.ViewDragFrameLayout
import com.peldelia.iotplugin.ui.widget.ZoomEnum
import com.peldelia.iotplugin.ui.widget.ZoomLayout
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.newwidget.OnVideoViewClickListener
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoRootView
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoView
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow

import java.io.File
import java.lang.ref.WeakReference

class LocalPlaybackLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds three groups of values: view tags for the drag containers, "what" codes for
     * PlaybackHandler messages, and storage-hint types passed to showStorageHintLayout and saved
     * when a hint is dismissed.
     */
    companion object {
        /**
         * DUAL_VIDEO_VIEW_ID and FIT_VIDEO_VIEW_ID share the value 1, so the second monitor's tag
         * is "1" under either name, and the main monitor's tag is "0".
         */
        const val DUAL_VIDEO_VIEW_ID = 1
        const val MAIN_VIDEO_VIEW_ID = 0
        const val FIT_VIDEO_VIEW_ID = 1

        const val TAG = "LocalPlaybackLayout"
        /**
         * Upper zoom bound applied to every PluginIoTVideoView through maxVideoScale, in both
         * initView and createFitMonitorView.
         */
        const val VIDEO_SCALE_MAX = 2F
        const val VIDEO_SCALE_MIN = 1F
        /**
         * Sentinel meaning "no time known": checkedTimeStageDataStatus skips its end check while
         * lastPlaybackNodeEndTime holds it, and play() replaces any currentPlayTime of zero or
         * below.
         */
        const val CURRENT_TIME_INIT = -1L

        /**
         * Message codes for PlaybackHandler only, so PLAY_TIME_OUT and UI_RESET_MESSAGE do not
         * clash with the OPERATION_BAR_STATUS values, which are kept in a separate field.
         */
        const val SHOW_POPUP_WINDOW_WHAT = 2
        const val PLAY_TIME_OUT = 3
        const val OPERATION_BAR_STATUS_SHOW = 1
        const val OPERATION_BAR_STATUS_HIDE = 0
        const val UI_RESET_MESSAGE = 1
        /**
         * Delay in milliseconds before UI_RESET_MESSAGE hides the operation bars; each show or
         * pause path removes any pending copy first or schedules a fresh one.
         */
        const val UI_RESET_MESSAGE_DELAYED_TIME = 5000L
        /**
         * Storage-hint types: showStorageHintLayout chooses the text and buttons from them, and
         * the idStorageCloseTv handler uses them to decide how a dismissal is remembered.
         */
        const val MEMORY_CARD_UNAVAILABLE = 1
        const val MEMORY_CARD_UNDERSTORAGE = 2
        const val MEMORY_CARD_UNINSERTED_CARD = 3
        const val MEMORY_CARD_ERROR = 4
        const val TF_CARD_READ = 5

        /**
         * Holds the layout only through a WeakReference, so delayed messages still queued do not
         * keep a discarded layout alive; once it has been collected, every message becomes a no-op
         * because of the ?. calls.
         */
        class PlaybackHandler(playbackLayout: LocalPlaybackLayout) : Handler() {
            var playbackWeak: WeakReference<LocalPlaybackLayout> = WeakReference(playbackLayout)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // Auto-hide keeps the centre pause/resume button only while not playing:
                    // isPlaying is passed as isHidePauseIv, so a paused or stopped player still
                    // shows its resume control after the bars fade.
                    UI_RESET_MESSAGE -> {
                        val isPlaying =
                            (playbackWeak.get()?.playbackPlayer?.getCurrentStatus() == PlayerStatus.PLAYING)
                        playbackWeak.get()?.hideOperationUI(true, isPlaying)
                    }
                    SHOW_POPUP_WINDOW_WHAT -> {
                        playbackWeak.get()?.showSpeedHint()
                    }

                    // Retries with resetPlay = true, so the retry itself never schedules another
                    // PLAY_TIME_OUT; each ordinary settingDataPlay call therefore triggers at most
                    // one retry.
                    PLAY_TIME_OUT -> {
                        playbackWeak.get()?.settingDataPlay(true)
                    }
                }
            }
        }
    }

    /**
     * Recreated on each showLowMemoryDialog call after the previous instance is dismissed, so at
     * most one low-storage dialog is visible at a time.
     */
    private var mLowMemoryDialog: ConfirmOrCancelDialog? = null
    /**
     * Built once in initPlayer and reused by onRecordStatus, which replaces its click callbacks
     * before every show.
     */
    private var mRecordHintDialog: ConfirmOrCancelDialog? = null
    /**
     * Portrait height in pixels of the whole video area. It starts from the dp_260 resource, is
     * overwritten by changeVideoSize and by the landscape branch of changeOrientation, and is
     * halved for each monitor on dual devices.
     */
    private var currentHeight = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_260)
    /**
     * Base height for the pinch-scale listener. Zero means "not known yet", and setScaleListener
     * then reads it from the zoom layout's layoutParams on the first scale event.
     */
    private var lpHeight = 0
    /**
     * Current playback source set by settingDataSourceAndStartPlay; while it is null,
     * settingDataPlay changes nothing on the player and onResume does not start playback.
     */
    private var playbackNode: PlaybackNode? = null
    /**
     * Inflated lazily without a parent; initView attaches its root to this layout with addView, so
     * every view lookup goes through this binding.
     */
    internal val viewBinding by lazy {
        XtPluginViewLocalPlaybackBinding.inflate(LayoutInflater.from(context))
    }
    private var mPlayerWidgetClickListener: PlayerWidgetClickListener? = null
    /**
     * Created on first access through the lazy delegate; initPlayer is the first caller in init,
     * after initView has created the video views it attaches.
     */
    internal val playbackPlayer: PluginPlaybackPlayer by lazy(PlaybackPlayerProvider)
    private var speedWindow: ListPopupWindow? = null
    /**
     * Last rate requested through changeSpeed; it is stored before the player confirms the rate.
     */
    private var speedVal = 1f
    /**
     * Offset passed with playbackNode to playbackPlayer.seek or setPlaybackFile inside
     * settingDataPlay.
     */
    private var seekTime = 0L
    /**
     * Becomes true once settingDataPlay passes its network checks. onResume uses it to choose
     * between starting the stored source and only resuming after a first automatic pause.
     */
    private var isSettingPlaySource = false
    /**
     * Set when the player reached PLAYING while LocalPlaybackCmd reported the fragment as not
     * resumed and playback was paused at once; onResume with isLocalPlayClick = true resumes only
     * in that case.
     */
    private var isFirstPause = false
    /**
     * True from settingDataSourceAndStartPlay until settingDataPlay starts or seeks the source;
     * the refresh and open-device handlers then retry with settingDataPlay instead of play.
     */
    private var isChangePlaySource = false
    private var timeListener: ITimeListener? = null
    /**
     * End time of the last playback node, compared with each pts in checkedTimeStageDataStatus;
     * CURRENT_TIME_INIT disables the check.
     */
    private var lastPlaybackNodeEndTime = -1L
    /**
     * Set by onStop and cleared by play(); while it is true, play() asks LocalPlaybackCmd to
     * reselect by time instead of resuming the stopped player.
     */
    private var isStop = false
    private val playbackHandler by lazy { PlaybackHandler(this) }
    /**
     * Last pts received while PLAYING; play() uses it as the time to reselect after a stop.
     */
    private var currentPlayTime = CURRENT_TIME_INIT
    /**
     * Index of the active entry in the speed array. It changes only when setPlayRate succeeds, so
     * after a failed rate change the popup still highlights the old speed.
     */
    var currentSpeedClickIndex = 0
    /**
     * -1 until the first showStorageHintLayout call; the storage close button reads it to decide
     * which dismissal to persist.
     */
    private var showStorageHintLayoutType = -1
    /**
     * Orientation last given to changeOrientation; the scale listener changes height only while it
     * is portrait.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Public flag set when the user asks to open the camera from the error view.
     */
    var isPlaybackFail = false
    /**
     * True only when onPause itself paused a playing or loading player, so onResume resumes
     * exactly those sessions and never one the user paused.
     */
    private var isAutoPause = false
    /**
     * Tracks whether the operation bars count as shown; tap handling, orientation changes and the
     * fit-view swap read it to decide what to toggle.
     */
    private var operationBarStatus = OPERATION_BAR_STATUS_HIDE
    private var onHandleListener: OnHandleListener? = null
    /**
     * The second (fit) monitor views exist only on dual devices; otherwise they stay null and
     * every ?. use of them is skipped.
     */
    private var idDualPLayerView: PluginIoTVideoView? = null
    private var idDualPLayerRootView: PluginIoTVideoRootView? = null
    private var idPlayerView: PluginIoTVideoView? = null
    private var idPlayerRootView: PluginIoTVideoRootView? = null
    /**
     * Drag containers wrapping the root video views; updateDragIoTVideo resizes and moves them on
     * orientation changes.
     */
    private var mainMonitor: DragVideoView? = null
    private var fitMonitor: DragVideoView? = null
    /**
     * Window size captured once in initView; updateDragIoTVideo positions the floating landscape
     * monitor from it.
     */
    private var screenPoint: Point? = null

    /**
     * initView must run first, because initPlayer attaches and initEvent listens on the video
     * views it creates; both later steps use ?.let, so a view that was not created is skipped
     * silently.
     */
    init {
        initView()
        initPlayer()
        initEvent()
    }

    /**
     * Unlike onError, this stops the player instead of pausing it and leaves any recording alone;
     * the code is shown on the load/status view, and the status text is hidden so the two never
     * overlap.
     */
    fun appLostConnect(code: Int = IotErrorCode.ERROR_7994) {
        RaltaraLogUtils.e(TAG, "appLostConnect code:" + code)
        hideOperationUI()
        playbackPlayer.stopPlay()
        IotErrorTools.errorToTv(code, viewBinding.idPlayLoadAnimView)
        viewBinding.idPlayerStatusTv.visibility = View.GONE
    }

    /**
     * Dims and disables the record and screenshot buttons of both layouts together; PAUSED forbids
     * them, while PLAYING and resume() allow them again.
     */
    private fun changeForbidden(isForbidden: Boolean) {
        changeForbidden(
            isForbidden, arrayListOf(
                viewBinding.idLocalLandLayout.idRecordIv,
                viewBinding.idLocalPortLayout.idRecordIv,
                viewBinding.idLocalPortLayout.idShotScreenIv,
                viewBinding.idLocalLandLayout.idShotScreenIv
            )
        )
    }

    /**
     * Both orientations' buttons get the same icon, so rotating never shows a stale play/pause
     * state.
     */
    private fun changePlayIvResource(resource: Int) {
        viewBinding.idLocalPortLayout.idPauseOrResumeIv.setImageResource(resource)
        viewBinding.idLocalLandLayout.idPauseOrResumeIv.setImageResource(resource)
    }

    /**
     * Sets the playback rate. With isCb the loading animation runs until the player answers; both
     * callbacks post to BasicCls.getHandler() so that view changes run on that handler's thread,
     * and only success moves currentSpeedClickIndex to pos.
     */
    internal fun changeSpeed(speedVal: Float, pos: Int, isCb: Boolean = true) {
        this.speedVal = speedVal
        RaltaraLogUtils.i(TAG, "speedVal $speedVal")
        if (isCb) {
            viewBinding.idPlayLoadAnimView.start(true)
        }
        playbackPlayer.setPlayRate(speedVal, object : PlayerCallback<PlayerErrorInfo>() {
            override fun onSuccess(data: PlayerErrorInfo) {
                super.onSuccess(data)
                BasicCls.getHandler().post {
                    currentSpeedClickIndex = pos
                    if (isCb) {
                        viewBinding.idPlayLoadAnimView.stop()
                    }
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                BasicCls.getHandler().post {
                    if (isCb) {
                        viewBinding.idPlayLoadAnimView.stop()
                    }
                }
            }
        })
    }

    /**
     * Recomputes the portrait height from videoHeight() and applies it to the zoom layout, video
     * container, operation layer and loading view. Dual devices double it for two stacked
     * monitors: h = 540 gives 1080, and each monitor later gets currentHeight / 2 = 540.
     */
    private fun changeVideoSize(isInit: Boolean = false) {
        val h = videoHeight()
        RaltaraLogUtils.i(TAG, "changeVideoSize h:" + h)
        if (BasicCls.isDualDevice()) {
            val validHeight = h * 2
            viewBinding.zoomLayout.childFixHeight(validHeight)
            viewBinding.zoomLayout.layoutParams.height = validHeight
            viewBinding.idVideoView.layoutParams.height = validHeight
            viewBinding.idOperationLayout.layoutParams.height = validHeight
            viewBinding.idPlayLoadAnimView.layoutParams.height = validHeight
            lpHeight = validHeight
            currentHeight = validHeight
        } else {
            viewBinding.zoomLayout.layoutParams.height = h
            viewBinding.zoomLayout.childFixHeight(h)
            viewBinding.idVideoView.layoutParams.height = h
            viewBinding.idOperationLayout.layoutParams.height = h
            lpHeight = h
            currentHeight = h
            viewBinding.idPlayLoadAnimView.layoutParams.height = h
        }
    }

    /**
     * Stops playback and recording and shows the empty screen once pts reaches the end of the last
     * node; for example, with an end of 5000 a pts of 5000 or more triggers it. The sentinel -1
     * disables the check.
     */
    private fun checkedTimeStageDataStatus(currentPlayTime: Long) {
        if (lastPlaybackNodeEndTime != CURRENT_TIME_INIT && lastPlaybackNodeEndTime <= currentPlayTime) {
            playbackPlayer.stopPlay()
            stopRecord()
            showEmptyUI()
        }
    }

    /**
     * Wraps a video view in a DragVideoView via its builder. The defaults give a full-size,
     * non-draggable container with a dp_24 safe margin at position 0,0; callers override the
     * height and safe space.
     */
    private fun createDragIoTVideoView(
        videoView: View,
        tag: String,
        width: Int = LayoutParams.MATCH_PARENT,
        height: Int = LayoutParams.MATCH_PARENT,
        isSupportDrag: Boolean = false,
        safeSpace: Int = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_24),
        initLeft: Int = 0,
        initTop: Int = 0
    ): DragVideoView {
        val dragVideoView = DragVideoView.Builder().buildDragView(videoView).buildWidth(width)
            .buildHeight(height).buildSafeSpace(safeSpace).buildTag(tag).buildInitLeft(initLeft)
            .buildInitTop(initTop).buildSupportDrag(isSupportDrag).builder()

        return dragVideoView
    }

    /**
     * Creates the second monitor used only on dual devices, half the video height with no safe
     * space, and adds it to the same drag frame layout as the main monitor; updateDragIoTVideo
     * later turns it into a floating window in landscape.
     */
    private fun createFitMonitorView() {
        //fit player
        idDualPLayerRootView = PluginIoTVideoRootView(context)
        idDualPLayerView = idDualPLayerRootView?.iotVideoView
        idDualPLayerView?.maxVideoScale = VIDEO_SCALE_MAX
        fitMonitor = createDragIoTVideoView(
            idDualPLayerRootView!!,
            "${FIT_VIDEO_VIEW_ID}",
            height = currentHeight / 2,
            safeSpace = 0
        )
        viewBinding.idVideoView.getViewDragFrameLayout()?.addDragChildView(fitMonitor)
    }

    /**
     * Reads the player's real mute state and mirrors it onto both sound icons as their selected
     * state; it runs after every mute change, so the icons follow the player rather than the
     * global flag.
     */
    fun getMuteStatus(): Boolean {
        val muteStatus = playbackPlayer.isMute()
        viewBinding.idLocalPortLayout.idSoundIv.isSelected = muteStatus
        viewBinding.idLocalLandLayout.idSoundIv.isSelected = muteStatus
        return muteStatus
    }

    /**
     * Hides the snapshot preview layer and stops the loading animation; with the default argument
     * the operation bars are also hidden.
     */
    fun hideImage(isHideOperation: Boolean = true) {
        if (isHideOperation) {
            hideOperationUI()
        }
        viewBinding.idPlayLoadAnimView.stop()
        viewBinding.idIvLayout.visibility = View.GONE
    }

    /**
     * The inactive orientation's controls are always hidden. In the active orientation,
     * isHideAllOptLayout and isHidePauseIv choose whether the bar and the centre button go too,
     * and pending auto-hide messages are cancelled because the bars are now recorded as hidden.
     */
    private fun hideOperationUI(isHideAllOptLayout: Boolean = true, isHidePauseIv: Boolean = true) {
        if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            viewBinding.idLocalLandLayout.idOperationLayout.visibility = View.GONE
            viewBinding.idLocalLandLayout.idPauseOrResumeIv.visibility = View.GONE
            viewBinding.idLocalLandLayout.idTimeLandRuleView.visibility = View.GONE
            if (isHideAllOptLayout) {
                viewBinding.idLocalPortLayout.idOperationLayout.visibility = View.GONE
            }
            if (isHidePauseIv) {
                viewBinding.idLocalPortLayout.idPauseOrResumeIv.visibility = View.GONE
            }
        } else {
            viewBinding.idLocalPortLayout.idOperationLayout.visibility = View.GONE
            viewBinding.idLocalPortLayout.idPauseOrResumeIv.visibility = View.GONE
            viewBinding.idLocalLandLayout.idTimeLandRuleView.visibility = View.VISIBLE
            if (isHideAllOptLayout) {
                viewBinding.idLocalLandLayout.idOperationLayout.visibility = View.GONE
            }
            if (isHidePauseIv) {
                viewBinding.idLocalLandLayout.idPauseOrResumeIv.visibility = View.GONE
            }
            viewBinding.idLocalLandLayout.idTimeLandRuleView.visibility = View.GONE
        }
        viewBinding.idBackLayout.visibility = View.GONE
        // Cancelling here prevents an old timer from hiding bars that a later showOperationUI
        // brings back.
        playbackHandler.removeMessages(UI_RESET_MESSAGE)
        operationBarStatus = OPERATION_BAR_STATUS_HIDE
    }

    /**
     * Wires taps on the video views, retry and open-device actions from the status view, and every
     * button in both orientation layouts. The screenshot and record buttons first check
     * StorageTools.getSDCardAvailSize() against 100 and show the low-memory dialog instead of
     * acting.
     */
    private fun initEvent() {
        idPlayerView?.let {
            idPlayerView?.setVideoViewClickListener(object : OnVideoViewClickListener {
                override fun onSingleClick(e: MotionEvent?) {
                    videoViewDownEvent(it)
                }
            })
        }
        idDualPLayerView?.let { idDualPLayerView ->
            idDualPLayerView.setVideoViewClickListener(object : OnVideoViewClickListener {
                override fun onSingleClick(e: MotionEvent?) {
                    videoViewDownEvent(idDualPLayerView)
                }
            })
        }
        // The two listed error codes go back to the fragment's resetLoadData through
        // LocalPlaybackCmd; every other error restarts the loading animation and retries, using
        // settingDataPlay if a new source is still pending and play otherwise.
        viewBinding.idPlayLoadAnimView.builderRefreshListener(object :
            PlayStatusLayout.OnRefreshListener {
            override fun onRefresh(errorCode: Int) {
                if (errorCode == IotErrorCode.ERROR_7995 || errorCode == IotErrorCode.ERROR_7994) {
                    PluginCmdFactory.getCmdOfCls(LocalPlaybackCmd::class.java)?.cFragment
                        ?.resetLoadData()
                } else {
                    viewBinding.idPlayLoadAnimView.start(true)
                    if (isChangePlaySource) {
                        settingDataPlay()
                    } else {
                        play()
                    }
                }
            }

            // A non-owner whose writable permission value is zero or missing (?: 0) only gets a
            // toast. Otherwise, if cameraOnEn is not 1, both command objects are asked to turn the
            // camera on and isPlaybackFail is set; if it is already 1, playback is retried as in
            // onRefresh.
            override fun onOpenDevice() {
                val authLevel = DeviceManager.getModelInfo()?.getWritable()?.permission?.setVal ?: 0
                if (!DeviceInfoCache.isOwner() && (authLevel <= 0)) {
                    ToastTools.showToastLong(ResourceIds.string.tip_visitor_permission)
                } else {
                    val onOpenDevice =
                        DeviceManager.getModelInfo()?.getWritable()?.cameraOnEn?.setVal
                    RaltaraLogUtils.i(TAG, "onOpenDevice cameraOnEn setVal $onOpenDevice")
                    if (onOpenDevice != 1) {
                        isPlaybackFail = true
                        PluginCmdFactory.getCmdOfCls(OperationFragmentCmd::class.java)
                            ?.cameraOnEn()
                        PluginCmdFactory.getCmdOfCls(DualControlCmd::class.java)
                            ?.cameraOnEn()
                    } else {
                        viewBinding.idPlayLoadAnimView.start(true)
                        if (isChangePlaySource) {
                            settingDataPlay()
                        } else {
                            play()
                        }
                    }
                }
            }

            override fun showAddWhiteListDialog() {
            }

            override fun onCheckBoxCheck(isChecked: Boolean) {
                SPManager.putDeviceMobileDataPlay(isChecked)
            }

        })
        viewBinding.idLocalPortLayout.idPauseOrResumeIv.setOnClickListener {
            pauseOrResume()
        }
        viewBinding.idLocalLandLayout.idPauseOrResumeIv.setOnClickListener {
            pauseOrResume()
        }
        viewBinding.idLocalPortLayout.idSpeedTv.setOnClickListener {
            showSpeedHint()
        }
        viewBinding.idLocalLandLayout.idSpeedTv.setOnClickListener {
            showSpeedHint()
        }
        // The same storage guard is repeated for each of the four capture buttons, so a change to
        // the threshold must be made in all of them and in tryStartOrStopRecord.
        viewBinding.idLocalLandLayout.idShotScreenIv.setOnClickListener {
            if (StorageTools.getSDCardAvailSize() < 100) {
                showLowMemoryDialog(context.getString(ResourceIds.string.phone_insufficient_memory_download_prompt))
            } else {
                snapShot()
            }
        }
        viewBinding.idLocalPortLayout.idShotScreenIv.setOnClickListener {
            if (StorageTools.getSDCardAvailSize() < 100) {
                showLowMemoryDialog(context.getString(ResourceIds.string.phone_insufficient_memory_download_prompt))
            } else {
                snapShot()
            }
        }
        viewBinding.idLocalLandLayout.idRecordIv.setOnClickListener {
            if (StorageTools.getSDCardAvailSize() < 100) {
                showLowMemoryDialog(context.getString(ResourceIds.string.phone_insufficient_memory_download_prompt))
            } else {
                startRecord()
            }
        }
        viewBinding.idLocalPortLayout.idRecordIv.setOnClickListener {
            if (StorageTools.getSDCardAvailSize() < 100) {
                showLowMemoryDialog(context.getString(ResourceIds.string.phone_insufficient_memory_download_prompt))
            } else {
                startRecord()
            }
        }
        viewBinding.idLocalLandLayout.idSoundIv.setOnClickListener {
            mute()
        }
        viewBinding.idLocalPortLayout.idSoundIv.setOnClickListener {
            mute()
        }
        // On dual devices the zoom is first reset to NORMAL, and fullScreen is called from the
        // completion callback so the host switches layout only after the zoom animation ends.
        viewBinding.idLocalPortLayout.idFullScreenIv.setOnClickListener {
            if (BasicCls.isDualDevice()) {
                viewBinding.zoomLayout.expend(ZoomEnum.NORMAL) {
                    mPlayerWidgetClickListener?.fullScreen()
                }
            } else {
                mPlayerWidgetClickListener?.fullScreen()
            }
        }
        // The back button exists for landscape only; it asks the top activity for portrait through
        // uiOrientation.
        viewBinding.idBackIv.setOnClickListener {
            uiOrientation(Configuration.ORIENTATION_PORTRAIT)
        }
        // Remembers the dismissal by type: under-storage saves flag 1, which showStorageHintLayout
        // then treats as "never show again"; uninserted and error save the current time, which is
        // compared with the next attempt through TimeTools.timeToTimeEqual; the other types are
        // only hidden.
        viewBinding.idStorageCloseTv.setOnClickListener {
            when (showStorageHintLayoutType) {
                MEMORY_CARD_UNDERSTORAGE -> {
                    SPManager.saveSdStorageWhileHint(1)
                }
                MEMORY_CARD_UNINSERTED_CARD -> {
                    SPManager.saveCommonHint(
                        MEMORY_CARD_UNINSERTED_CARD.toString(), System.currentTimeMillis()
                    )
                }
                MEMORY_CARD_ERROR -> {
                    SPManager.saveCommonHint(
                        MEMORY_CARD_ERROR.toString(), System.currentTimeMillis()
                    )
                }
            }
            viewBinding.idStorageLayout.visibility = View.GONE
        }
        viewBinding.idSkipTv.setOnClickListener {
            mPlayerWidgetClickListener?.skipFormat()
        }
        // The empty listener makes the image clickable, so taps on the preview are consumed
        // instead of reaching the video views beneath.
        viewBinding.idIv.setOnClickListener {
        }
        viewBinding.idDownloadView.setOnClickListener {
            RaltaraLogUtils.i(TAG, "download img")
            viewBinding.idIv.saveImgToLocal()
        }
    }

    private fun initMonitorConfig() {
        PluginConfig.getMonitorConfig()
        BasicCls.getApplication()
        DeviceInfoCache.getDeviceId()
    }

    /**
     * Attaches every created video view to the player, enables hardware decoding, and registers
     * the status, error and pts listener; it also builds the recording-interrupt dialog and copies
     * the global mute flag into the player before syncing the icons.
     */
    private fun initPlayer() {
        idPlayerView?.let {
            playbackPlayer.addVideoView(it.ioTVideoView())
        }
        idDualPLayerView?.let {
            playbackPlayer.addVideoView(it.ioTVideoView())
        }
        playbackPlayer.setHWDecodeEnabled(true)
        playbackPlayer.addPlayerListener(object : IPluginPlayerListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                this@LocalPlaybackLayout.onError(errorCode)
            }

            // On PLAYING, if LocalPlaybackCmd reports the fragment as not resumed, playback is
            // paused right away and isFirstPause set so onResume can continue it. The UI is then
            // reset, the PLAY_TIME_OUT retry cancelled, the command's seek check run, and the
            // capture buttons enabled.
            override fun onStatusChange(status: PlayerStatus) {
                when (status) {
                    PlayerStatus.PLAYING -> {
                        RaltaraLogUtils.i(TAG, "play")
                        viewBinding.idPlayLoadAnimView.stop()
                        val cmd =
                            PluginCmdFactory.getCmdOfCls(LocalPlaybackCmd::class.java)
                        if (cmd?.getFragmentIsResumed() == false) {
                            //fragment is not resumed, so pause playback
                            isFirstPause = true
                            pauseOrResume(true)
                        }
                        hasStartedPlayResetUI()
                        // Reaching PLAYING means the pending retry from settingDataPlay is no
                        // longer needed.
                        playbackHandler.removeMessages(PLAY_TIME_OUT)
                        cmd?.checkPlaySeek()
                        changeForbidden(false)
                    }

                    // Paused: show the play icon, close the speed popup, stop the recording timer
                    // and disable capture, since recording needs a running stream.
                    PlayerStatus.PAUSED -> {
                        changePlayIvResource(ResourceIds.drawable.ic_jalvovel_pause_play)
                        speedWindow?.hideListPopupWindow()
                        viewBinding.idRecordTimeLayout.stopRecordTime()
                        changeForbidden(true)
                    }

                    // Stopped gets the same UI reset as paused but leaves the capture buttons in
                    // their current state.
                    PlayerStatus.STOPPED -> {
                        changePlayIvResource(ResourceIds.drawable.ic_jalvovel_pause_play)
                        speedWindow?.hideListPopupWindow()
                        viewBinding.idRecordTimeLayout.stopRecordTime()
                    }

                    else -> {}
                }
            }

            // The time listener and currentPlayTime are updated only while PLAYING, but the
            // end-of-node check runs for every pts, so reaching the end stops playback even while
            // loading.
            override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {
                if (playbackPlayer.getCurrentStatus() == PlayerStatus.PLAYING) {
                    timeListener?.onTime(pts)
                    currentPlayTime = pts
                }
                checkedTimeStageDataStatus(pts)
            }
        })
        // Cancel and confirm buttons; onRecordStatus maps the left button to cancel and the right
        // button to stopping the recording.
        mRecordHintDialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog
                .Builder(context)
                .setContentText(resources.getString(ResourceIds.string.record_break_hint))
                .setLeftButtonText(resources.getString(ResourceIds.string.cancel))
                .setRightButtonText(resources.getString(ResourceIds.string.confirm))
        )
        // The player starts with the globally stored mute choice, so mute is shared across player
        // instances.
        if (BasicCls.getMuteSound()) {
            playbackPlayer.mute(true)
        } else {
            playbackPlayer.mute(false)
        }
        getMuteStatus()
        initMonitorConfig()
    }

    /**
     * Measures the window, sizes the video area, installs a ViewDragFrameLayout and builds the
     * main monitor (half height on dual devices, full size otherwise) before attaching the binding
     * root. Sort model 1 matches the portrait mode that updateDragIoTVideo applies.
     */
    private fun initView() {
        removeAllViews()
        screenPoint = DimensTools.getWindowSize(context)
        changeVideoSize(true)
        viewBinding.idVideoView.layoutParams.width = LayoutParams.MATCH_PARENT
        viewBinding.idVideoView.addDragViewGroup(ViewDragFrameLayout(context))
        viewBinding.idVideoView.getViewDragFrameLayout()?.setChildSortModel(1)
        //main player
        idPlayerRootView = PluginIoTVideoRootView(context)
        idPlayerView = idPlayerRootView?.iotVideoView
        idPlayerView?.maxVideoScale = VIDEO_SCALE_MAX
        mainMonitor = if (BasicCls.isDualDevice()) {
            createDragIoTVideoView(
                idPlayerRootView!!,
                "${MAIN_VIDEO_VIEW_ID}",
                height = currentHeight / 2,
                safeSpace = 0
            )
        } else {
            createDragIoTVideoView(idPlayerRootView!!, "${MAIN_VIDEO_VIEW_ID}", safeSpace = 0)
        }
        viewBinding.idVideoView.getViewDragFrameLayout()?.addDragChildView(mainMonitor)
        if (BasicCls.isDualDevice()) {
            createFitMonitorView()
        }
        addView(viewBinding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val downloadSize = resources.getDimensionPixelSize(ResourceIds.dimen.dp_35)
        viewBinding.idDownloadView.builderSize(downloadSize, downloadSize)
        viewBinding.idPlayLoadAnimView.setViewType(1)
        // Download and progress widgets of the portrait layout stay hidden in this playback mode.
        viewBinding.idLocalPortLayout.ivDownload.visibility = View.GONE
        viewBinding.idLocalPortLayout.idProgressStatusView.visibility = View.GONE
        viewBinding.idPlayLoadAnimView.setLoadText(ResourceIds.string.string_AA0281)
        viewBinding.idLocalLandLayout.idTimeLandRuleView.setAllowScroll(true)
    }

    /**
     * Toggles the global mute flag and the player together so they stay in step, then refreshes
     * the icons from the player.
     */
    private fun mute() {
        if (BasicCls.getMuteSound()) {
            BasicCls.changeMuteSound(false)
            playbackPlayer.mute(false)
        } else {
            BasicCls.changeMuteSound(true)
            playbackPlayer.mute(true)
        }
        getMuteStatus()
    }

    /**
     * While playing or loading, a pause goes through onRecordStatus, so an active recording first
     * needs confirmation; any other state resumes. The parameter shadows the isStop field, and it
     * is onStop that sets the field.
     */
    private fun pauseOrResume(isStop: Boolean = false) {
        when (playbackPlayer.getCurrentStatus()) {
            PlayerStatus.PLAYING, PlayerStatus.LOADING -> {
                onRecordStatus(object : OnRecordStatusListener {
                    override fun onNext(isBreakOff: Boolean) {
                        pause()
                        if (isStop) {
                            this@LocalPlaybackLayout.onStop()
                        }
                    }
                })
            }

            else -> {
                resume()
            }
        }
    }

    /**
     * Shows the play icon and bars, then resumes or restarts. A stopped, preparing or explicitly
     * stopped player cannot simply resume, so LocalPlaybackCmd reselects by time; with no known
     * time, now minus 180000 ms (three minutes earlier) is used. Otherwise startPlayer resumes the
     * current stream.
     */
    private fun play() {
        hideOperationUI()
        changePlayIvResource(ResourceIds.drawable.ic_jalvovel_play_pause)
        showOperationUI()
        val playState = playbackPlayer.getCurrentStatus()
        RaltaraLogUtils.i(TAG, "play playState $playState")
        if (playState == PlayerStatus.STOPPED || playState == PlayerStatus.PREPARING || isStop) {
            if (currentPlayTime <= 0L) {
                currentPlayTime = System.currentTimeMillis() - 180000
            }
            PluginCmdFactory.getCmdOfCls(LocalPlaybackCmd::class.java)
                ?.selectTimeToPlay(
                    currentPlayTime
                )
            isStop = false
        } else {
            startPlayer()
        }

    }

    /**
     * In landscape, keeps the time ruler visible after a seek or source change and restarts the
     * five-second hide timer, cancelling any older one first.
     */
    private fun reserveTimeRule() {
        if (!BasicTools.isScreenPortrait()) {
            landTimeRule.visibility = VISIBLE
            playbackHandler.removeMessages(UI_RESET_MESSAGE)
            playbackHandler.sendEmptyMessageDelayed(
                UI_RESET_MESSAGE, UI_RESET_MESSAGE_DELAYED_TIME
            )
        }
    }

    /**
     * @param  resetPlay Whether to restart playing
     */
    private fun settingDataPlay(resetPlay: Boolean = false) {
        // Starts or repositions the stored source. It returns early while the fragment is not
        // resumed, reports an error with no network or on the mobile-data status without saved
        // consent, and only then touches the player.
        RaltaraLogUtils.i(
            TAG,
            "settingDataPlay currentPlayStatus ${playbackPlayer.getCurrentStatus()} resetPlay $resetPlay"
        )
        val cmd = PluginCmdFactory.getCmdOfCls(LocalPlaybackCmd::class.java)
        if (cmd?.getFragmentIsResumed() == false) {
            RaltaraLogUtils.i(TAG, "page pause")
            return
        }
        val currentNetStatus = NetTools.getCurrentNetStatus()
        when {
            currentNetStatus == 0 -> {
                onError(IotErrorCode.ERROR_7998)
            }

            currentNetStatus == 5 && !SPManager.getDeviceMobileDataPlay() -> {
                onError(IotErrorCode.ERROR_7999)
            }

            else -> {
                // Marked before the player call, so onResume treats the source as set even if
                // playbackNode turns out to be null.
                isSettingPlaySource = true
                playbackNode?.let {
                    when (playbackPlayer.getCurrentStatus()) {
                        // A live stream is repositioned in place with seek; PREPARING is left
                        // alone so a start already in progress is not interrupted; any other state
                        // is stopped, given the file and offset, and started fresh.
                        PlayerStatus.PLAYING, PlayerStatus.LOADING -> {
                            hideOperationUI()
                            isChangePlaySource = false
                            RaltaraLogUtils.i(TAG, "settingDataPlay seek")
                            playbackPlayer.seek(it, seekTime)
                            playAfterResetUI(false)
                            reserveTimeRule()
                        }

                        PlayerStatus.PREPARING -> {

                        }

                        else -> {
                            playAfterResetUI()
                            hideOperationUI()
                            playbackPlayer.stopPlay()
                            playbackPlayer.setPlaybackFile(it, seekTime)
                            playbackPlayer.startPlay()
                            reserveTimeRule()
                            RaltaraLogUtils.i(
                                TAG, "settingDataPlay play seekTime ${seekTime} " +
                                        "startTime ${it.startTime} endTime ${it.endTime}"
                            )
                            isChangePlaySource = false
                        }
                    }
                }
                //while the camera is on, retry through PLAY_TIME_OUT
                val onPlayFail = DeviceManager.getModelInfo()?.getWritable()?.cameraOnEn?.setVal
                // resetPlay is true only when the handler itself calls this method, so the retry
                // cannot schedule a further retry; PLAYING cancels the pending message.
                if (!resetPlay && (onPlayFail == 1)) {
                    playbackHandler.sendEmptyMessageDelayed(PLAY_TIME_OUT, 10_000)
                }
            }
        }
    }

    /**
     * Single-button notice with the left button hidden and outside taps ignored; content supplies
     * the action-specific prompt under the fixed title and message.
     */
    private fun showLowMemoryDialog(content: String) {
        mLowMemoryDialog?.dismiss()
        mLowMemoryDialog = ConfirmOrCancelDialog(
            context,
            context.resources.getString(ResourceIds.string.phone_insufficient_memory),
            context.resources.getString(ResourceIds.string.phone_insufficient_memory_prompt),
            null,
            context.resources.getString(ResourceIds.string.i_see)
        )
        mLowMemoryDialog?.setCanceledOnTouchOutside(false)
        mLowMemoryDialog?.hideLeftButton()
        mLowMemoryDialog?.setDialogBgColor(ResourceIds.color.transparent)
        mLowMemoryDialog?.setContentGravity(Gravity.START)
        mLowMemoryDialog?.setContent(content)
        mLowMemoryDialog?.showDialog()
        mLowMemoryDialog?.updateContentLayoutParams()
    }

    /**
     * Does nothing while the loading/status animation is visible. Otherwise it shows the bar set
     * for the current orientation, schedules the auto-hide and records the bars as shown; if
     * status text is on screen, every pending handler message is dropped and the bars are hidden
     * again so they never cover the text.
     */
    private fun showOperationUI() {
        if (viewBinding.idPlayLoadAnimView.visibility == View.VISIBLE) {
            return
        }
        if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            viewBinding.idLocalPortLayout.idOperationLayout.visibility = View.VISIBLE
            viewBinding.idLocalPortLayout.idPauseOrResumeIv.visibility = View.VISIBLE
        } else {
            viewBinding.idLocalLandLayout.idOperationLayout.visibility = View.VISIBLE
            viewBinding.idLocalLandLayout.idPauseOrResumeIv.visibility = View.VISIBLE
            viewBinding.idLocalLandLayout.idTimeLandRuleView.visibility = View.VISIBLE
            viewBinding.idBackLayout.visibility = View.VISIBLE
        }
        playbackHandler.sendEmptyMessageDelayed(
            UI_RESET_MESSAGE, UI_RESET_MESSAGE_DELAYED_TIME
        )
        operationBarStatus = OPERATION_BAR_STATUS_SHOW
        if (viewBinding.idPlayerStatusTv.visibility == View.VISIBLE) {
            // removeCallbacksAndMessages(null) also drops a pending PLAY_TIME_OUT retry and any
            // queued speed-popup reopen.
            playbackHandler.removeCallbacksAndMessages(null)
            hideOperationUI(true, true)
        }
    }

    /**
     * Opens the speed list only after onRecordStatus clears an active recording; PlaybackHandler
     * also calls this after rotation to reopen the popup.
     */
    private fun showSpeedHint() {
        onRecordStatus(object : OnRecordStatusListener {
            override fun onNext(isBreakOff: Boolean) {
                showSpeedWindow()
            }
        })
    }

    /**
     * Each call builds a new popup so it anchors to the speed label of the current orientation. A
     * label is turned into a rate by keeping digits and dots, so a label like "1.5X" gives 1.5f,
     * and any label that does not parse falls back to 1f.
     */
    private fun showSpeedWindow() {
        speedWindow?.hideListPopupWindow()
        speedWindow = ListPopupWindow(context)
        val speedArrays = context.resources.getStringArray(ResourceIds.array.speedArrays)
        speedWindow?.setOnListItemClickListener(object : ListPopupWindow.OnListItemClickListener {
            override fun clickIndex(position: Int) {
                val speed = speedArrays[position].filter { it.isDigit() || it == '.' }.toFloatOrNull() ?: 1f
                changeSpeed(speed, position)
            }
        })
        speedWindow?.setCurrentIndex(currentSpeedClickIndex)
        if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            speedWindow?.showListPopupWindow(
                viewBinding.idLocalLandLayout.idSpeedTv, speedArrays.toMutableList()
            )?.setOnDismissListener {
                playbackHandler.sendEmptyMessageDelayed(
                    UI_RESET_MESSAGE,
                    UI_RESET_MESSAGE_DELAYED_TIME
                )
            }
            // While the list is open the bars must not auto-hide; dismissing the popup schedules
            // the hide timer again.
            playbackHandler.removeMessages(UI_RESET_MESSAGE)
        } else if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            speedWindow?.showListPopupWindow(
                viewBinding.idLocalPortLayout.idSpeedTv, speedArrays.toMutableList()
            )?.setOnDismissListener {
                playbackHandler.sendEmptyMessageDelayed(
                    UI_RESET_MESSAGE,
                    UI_RESET_MESSAGE_DELAYED_TIME
                )
            }
            playbackHandler.removeMessages(UI_RESET_MESSAGE)
        }
    }

    /**
     * Captures a frame to the snapshot path with a watermark sized to the video. pathMap has one
     * entry per captured view, and each is animated over the command's root view; an error or an
     * empty map shows a failure toast instead.
     */
    private fun snapShot() {
        val picPath = BasicTools.getSnapshotPath()
        if (TextUtils.isEmpty(picPath)) {
            RaltaraLogUtils.e(TAG, "snapShot path is invalid")
            return
        }
        val config = PlayerScreenCaptureConfig(picPath!!)
        config.waterMarkPath = (
            BasicTools.getWaterMaskStr(
                playbackPlayer.getVideoWidth(),
                playbackPlayer.getVideoHeight()
            )
        )
        playbackPlayer.screenshot(config, object : IPlayerScreenShotListener {
            override fun onResult(
                pathMap: HashMap<Int, String>, errorInfo: PlayerErrorInfo?
            ) {
                if (errorInfo != null || pathMap.isEmpty()) {
                    ToastTools.showToastLong(ResourceIds.string.snap_fail)
                    return
                }
                val videoWidth = viewBinding.idVideoView.width
                val videoHeight = viewBinding.idVideoView.height
                val cmd =
                    PluginCmdFactory.getCmdOfCls(LocalPlaybackCmd::class.java)
                pathMap.forEach {
                    BasicTools.showAnim(
                        it.value, cmd?.getRootView(),
                        videoHeight, true, playbackHandler, listener = onHandleListener
                    )
                }
            }
        })
    }

    /**
     * Acts as a toggle: an active recording is stopped here, but starting is delegated to
     * mPlayerWidgetClickListener.record, so nothing starts when no listener is set.
     */
    private fun startRecord() {
        val isRecording = this.getRecordStatus()
        RaltaraLogUtils.i(TAG, "startRecord isRecording:$isRecording")
        if (isRecording) {
            stopRecord()
        } else {
            mPlayerWidgetClickListener?.record()
        }
    }

    /**
     * Used for the retry after a failed watermarked recording; below the storage threshold it
     * gives up silently, without the dialog the buttons show.
     */
    private fun tryStartOrStopRecord() {
        RaltaraLogUtils.d(TAG, "tryStartOrStopRecord")
        if (StorageTools.getSDCardAvailSize() < 100) {
            return
        } else {
            startRecord()
        }
    }

    /**
     * Needs the top activity to change requestedOrientation and does nothing without one; dual
     * devices reset the zoom first and rotate in the completion callback.
     */
    private fun uiOrientation(orientation: Int) {
        val topActivity = ActivityManager.getInstance().getTopActivity()
        RaltaraLogUtils.i(TAG, "fullScreen : topActivity is $topActivity")
        if (topActivity == null) {
            return
        }
        if (BasicCls.isDualDevice()) {
            viewBinding.zoomLayout.expend(ZoomEnum.NORMAL) {
                topActivity.requestedOrientation = orientation
            }
        } else {
            topActivity.requestedOrientation = orientation
        }
    }

    /**
     * Dynamically modify the positioning window
     *
     * @param orientation now orientation
     */
    private fun updateDragIoTVideo(orientation: Int) {
        // Portrait stacks two half-height, non-draggable monitors with square corners under sort
        // model 2's counterpart, model 1. Landscape makes the main monitor full screen and floats
        // the fit monitor as a draggable dp_216 x dp_122 window with dp_16 corners, using sort
        // model 2.
        RaltaraLogUtils.i(TAG, "updateDragIoTVideo orientation $orientation")
        val safeSpace = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_24)
        val radius = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_16)
        viewBinding.idVideoView.getMoveIv()?.visibility = View.GONE
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val commonHeight = currentHeight / 2
            mainMonitor?.updateInfo(
                LayoutParams.MATCH_PARENT, commonHeight, 0, 0, false, 0
            )
            idDualPLayerRootView?.setRectRadius(0f)
            fitMonitor?.updateInfo(
                LayoutParams.MATCH_PARENT, commonHeight, 0, 0, false, 0
            )
            idPlayerRootView?.showViewRect(0, 0, false)
            idDualPLayerRootView?.showViewRect(0, 0, false)
            viewBinding.idVideoView.getViewDragFrameLayout()
                ?.changeSortModelAndRefresh(1)
        } else {
            mainMonitor?.updateInfo(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0, false, 0
            )
            val width = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_216)
            val height = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_122)
            // Position uses screenPoint.y as the horizontal extent and x as the vertical one,
            // matching a point captured in portrait: with (1080, 2340), a width of 648 and
            // safeSpace 72, left is 2340 - 648 - 72 = 1620 and top is 540 - height / 2.
            fitMonitor?.updateInfo(
                width, height, (screenPoint?.y
                    ?: 0) - width - safeSpace, ((screenPoint?.x ?: 0) / 2) - (height / 2), true, safeSpace
            )
            idDualPLayerRootView?.setRectRadius(radius.toFloat())

            idPlayerRootView?.showViewRect(0, 0, false)
            idDualPLayerRootView?.showViewRect(width, height, true)
            idDualPLayerRootView?.setRectRadius(radius.toFloat())
            viewBinding.idVideoView.getViewDragFrameLayout()
                ?.changeSortModelAndRefresh(2)
        }
    }

    /**
     * Handles a single tap on a video view. While playing, a tap on the fit view in landscape
     * swaps the two streams' view order, with the direction chosen by bar state; the bars then
     * toggle. When not playing, the toggle keeps the pause/resume button and schedules the
     * auto-hide.
     */
    private fun videoViewDownEvent(view: View) {
        RaltaraLogUtils.i(TAG, "current play status ${playbackPlayer.getCurrentStatus()}")
        when (playbackPlayer.getCurrentStatus()) {
            PlayerStatus.PLAYING -> {
                if (view == idDualPLayerView && (BasicTools.getScreenOrientation() != Configuration.ORIENTATION_PORTRAIT)) {
                    if (operationBarStatus == OPERATION_BAR_STATUS_SHOW) {
                        playbackPlayer.swapVideoView(1, 0)
                    } else {
                        playbackPlayer.swapVideoView(0, 1)
                    }
                }
                if (operationBarStatus == OPERATION_BAR_STATUS_SHOW) {
                    RaltaraLogUtils.i(TAG, "onDown reset UI and Operation VISIBLE")
                    hideOperationUI()
                    viewBinding.idLocalLandLayout.idTimeLandRuleView.visibility = View.GONE
                } else {
                    RaltaraLogUtils.i(TAG, "onDown reset UI and Operation GONE")
                    // Hiding before showing clears any old timer, so the bars get a full five
                    // seconds.
                    hideOperationUI()
                    showOperationUI()
                }
            }

            else -> {
                if (BasicTools.getScreenOrientation() != Configuration.ORIENTATION_PORTRAIT) {
                    if (operationBarStatus == OPERATION_BAR_STATUS_SHOW) {
                        // false for isHidePauseIv keeps the resume button reachable while playback
                        // is halted.
                        hideOperationUI(true, false)
                        landTimeRule.visibility = GONE
                        viewBinding.idBackLayout.visibility = View.GONE
                    } else {
                        viewBinding.idOperationLayout.visibility = View.VISIBLE
                        showOperationUI()
                        landTimeRule.visibility = VISIBLE
                        viewBinding.idBackLayout.visibility = View.VISIBLE
                    }
                } else {
                    if (operationBarStatus == OPERATION_BAR_STATUS_SHOW) {
                        hideOperationUI(true, false)
                    } else {
                        showOperationUI()
                    }
                }
                playbackHandler.sendEmptyMessageDelayed(
                    UI_RESET_MESSAGE,
                    UI_RESET_MESSAGE_DELAYED_TIME
                )
            }
        }
    }

    /**
     * The builder-style setters return this so the host can chain them; the listener receives pts
     * values only while playing.
     */
    fun builderITimeListener(timeListener: ITimeListener): LocalPlaybackLayout {
        this.timeListener = timeListener
        return this
    }

    fun builderOnHandleListener(onHandleListener: OnHandleListener?): LocalPlaybackLayout {
        this.onHandleListener = onHandleListener
        return this
    }

    fun builderPlayerWidgetClickListener(clickListener: PlayerWidgetClickListener): LocalPlaybackLayout {
        mPlayerWidgetClickListener = clickListener
        return this
    }

    /**
     * Besides registering the listener, it limits the landscape ruler to the end of today and
     * moves it to TimeTools.getTodayTimeLength13().
     */
    fun builderTimeChangedListener(listener: TimeRuleView.OnTimeChangedListener): LocalPlaybackLayout {
        viewBinding.idLocalLandLayout.idTimeLandRuleView.setOnTimeChangedListener(
            listener
        )
        viewBinding.idLocalLandLayout.idTimeLandRuleView.setLimitMaxTimeStrategy(TimeRuleView.LimitMaxTimeStrategy.LIMIT_TODAY_END_TIME)
        viewBinding.idLocalLandLayout.idTimeLandRuleView.setCurrentMillisTime(
            TimeTools.getTodayTimeLength13()
        )
        return this
    }

    /**
     * Passing CURRENT_TIME_INIT switches off the end-of-node stop in checkedTimeStageDataStatus.
     */
    fun changeLastPlaybackNodeEndTime(lastPlaybackNodeEndTime: Long) {
        this.lastPlaybackNodeEndTime = lastPlaybackNodeEndTime
    }

    /**
     * Lays the player out again for [orientation] once the window has its new size; portrait
     * recomputes the video height.
     */
    fun changeViewLayout(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            changeVideoSize()
        }
        requestLayout()
    }

    /**
     * Refreshes the bars for the new orientation, shows the resume button when halted with no
     * status text, resizes the video area, reopens an open speed popup after 100 ms so it anchors
     * to the new layout, and repositions the dual monitors.
     */
    fun changeOrientation(orientation: Int) {
        RaltaraLogUtils.i(TAG, "changeOrientation orientation:$orientation")
        this.orientation = orientation
        viewBinding.zoomLayout.screenOrientation = orientation
        // Hide-then-show moves visible bars to the other orientation's layout; hidden bars stay
        // hidden.
        if (operationBarStatus == OPERATION_BAR_STATUS_SHOW) {
            hideOperationUI()
            showOperationUI()
        } else {
            hideOperationUI()
        }
        when (playbackPlayer.getCurrentStatus()) {
            PlayerStatus.PLAYING, PlayerStatus.LOADING -> {

            }

            else -> {
                if (viewBinding.idPlayerStatusTv.visibility == View.VISIBLE) {
                    RaltaraLogUtils.i(TAG, "changeOrientation idPlayerStatusTv is visibility")
                } else {
                    //show main operation play button
                    if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                        viewBinding.idLocalPortLayout.idPauseOrResumeIv.visibility = View.VISIBLE
                    } else {
                        viewBinding.idLocalLandLayout.idPauseOrResumeIv.visibility = View.VISIBLE
                    }
                }
            }
        }

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewBinding.idBackLayout.visibility = View.GONE
            changeVideoSize()
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape fills the screen: the zoom child gets the screen height, and lpHeight and
            // currentHeight follow so later scaling starts from the full height.
            viewBinding.idBackLayout.visibility = View.VISIBLE
            viewBinding.idVideoView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewBinding.zoomLayout.childFixHeight(BasicCls.getScreenHeight())
            viewBinding.zoomLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewBinding.idVideoView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewBinding.idOperationLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            lpHeight = BasicCls.getScreenHeight()
            currentHeight = BasicCls.getScreenHeight()
            viewBinding.idPlayLoadAnimView.layoutParams.height =
                ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (speedWindow?.popupWindowIsShow() == true) {
            playbackHandler.sendEmptyMessageDelayed(SHOW_POPUP_WINDOW_WHAT, 100)
        }
        if (BasicCls.isDualDevice()) {
            updateDragIoTVideo(orientation)
        }
    }

    /**
     * Read-only views of internal state for the host: the landscape ruler, the status/loading
     * view, the player status, and whether the status text is showing.
     */
    val landTimeRule: TimeRuleView
        get() = viewBinding.idLocalLandLayout.idTimeLandRuleView

    val playLoadView: PlayStatusLayout
        get() = viewBinding.idPlayLoadAnimView

    val playStatus: PlayerStatus
        get() = playbackPlayer.getCurrentStatus()

    val playerShowStatus: Boolean
        get() = viewBinding.idPlayerStatusTv.visibility == View.VISIBLE

    fun getRecordStatus(): Boolean {
        return playbackPlayer.isRecording()
    }

    /**
     * Returns the overlay to the playing state: bars recorded as hidden, status text removed, the
     * black background set by the status screens cleared, and the pause icon shown.
     */
    fun hasStartedPlayResetUI() {
        RaltaraLogUtils.i(TAG, "hasStartedPlayResetUI")
        operationBarStatus = OPERATION_BAR_STATUS_HIDE
        viewBinding.idPlayerStatusTv.visibility = View.GONE
        viewBinding.idOperationLayout.visibility = View.VISIBLE
        viewBinding.idVideoView.setBackgroundColor(Color.TRANSPARENT)
        changePlayIvResource(ResourceIds.drawable.ic_jalvovel_play_pause)
    }

    fun hideStorageHintLayout() {
        viewBinding.idStorageLayout.visibility = View.GONE
    }

    /**
     * Called when storage runs out mid-recording. A recording under 3 by getRecordTime gets the
     * "too short" toast, the same limit onRecordSuccess uses to delete the file; otherwise a saved
     * notice is shown before stopping.
     */
    fun memoryLackBreakOffRecord() {
        if (!getRecordStatus()) {
            RaltaraLogUtils.i(TAG, "memoryLackBreakOffRecord not recording")
        } else {
            val recordTime = viewBinding.idRecordTimeLayout.getRecordTime()
            if (recordTime < 3) {
                ToastTools.showToastLong(ResourceIds.string.tip_record_time_short)
            } else {
                ToastTools.showToastLong(ResourceIds.string.phone_insufficient_memory_save)
            }
            stopRecord()
        }
    }

    fun onDestroy() {
        RaltaraLogUtils.i(TAG, "onDestroy")
        release()
    }

    /**
     * Drops every pending auto-hide, retry and popup message when the view leaves the window; the
     * player itself is released only through onDestroy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playbackHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Player errors end any recording with a notice, then pause rather than stop the player, so a
     * later resume can continue from the paused stream; the code is shown on the status view.
     */
    fun onError(error: Int) {
        if (getRecordStatus()) {
            stopRecord()
            ToastTools.showToastShort(ResourceIds.string.link_off_record_save)
        }
        hideOperationUI()
        playbackPlayer.pausePlay()
        IotErrorTools.errorToTv(error, viewBinding.idPlayLoadAnimView)
        viewBinding.idPlayerStatusTv.visibility = View.GONE
    }

    /**
     * Only an active or loading stream is paused and flagged; pause() also ends a recording
     * without asking.
     */
    fun onPause() {
        when (playbackPlayer.getCurrentStatus()) {
            PlayerStatus.PLAYING, PlayerStatus.LOADING -> {
                isAutoPause = true
                pause()
            }

            else -> {
            }
        }
    }

    /**
     * Gate for actions that would break a recording. With a recording active, confirming stops it
     * and calls onNext(true) and cancelling calls onCancel; with no recording, onNext(false) runs
     * at once.
     */
    fun onRecordStatus(listener: OnRecordStatusListener) {
        val isRecording = getRecordStatus()
        if (isRecording) {
            mRecordHintDialog?.setOnClickComeBackListener(object :
                ConfirmOrCancelDialog.OnClickComeBackListener {
                override fun onClickLeft() {
                    listener.onCancel()
                }

                override fun onClickRight() {
                    stopRecord()
                    listener.onNext(true)
                }
            })
            mRecordHintDialog?.showDialog()
        } else {
            listener.onNext(false)
        }
    }

    /**
     * Reapplies the global mute, resumes a stream paused by onPause, then either starts the stored
     * source if settingDataPlay never got past its checks, or, on a local-play click, resumes a
     * stream paused at first PLAYING.
     */
    fun onResume(isLocalPlayClick: Boolean) {
        RaltaraLogUtils.i(TAG, "onResume isLocalPlayClick $isLocalPlayClick")
        if (BasicCls.getMuteSound()) {
            playbackPlayer.mute(true)
        } else {
            playbackPlayer.mute(false)
        }
        getMuteStatus()
        if (isAutoPause) {
            RaltaraLogUtils.i(TAG, "onResume resume")
            isAutoPause = false
            resume()
        }
        if (!isSettingPlaySource) {
            if (playbackNode != null) {
                settingDataPlay()
                RaltaraLogUtils.i(TAG, "onResume settingDataPlay")
            }
        } else {
            if (isLocalPlayClick) {
                if (isFirstPause) {
                    resume()
                }
                RaltaraLogUtils.i(
                    TAG,
                    "onResume isLocalPlayClick $isLocalPlayClick resume isFirstPause $isFirstPause"
                )
            }
        }
    }

    /**
     * isStop makes the next play() reselect by time, because the stopped player cannot be resumed.
     */
    fun onStop() {
        RaltaraLogUtils.i(TAG, "onStop")
        playbackHandler.removeMessages(UI_RESET_MESSAGE)
        isStop = true
        playbackPlayer.stopPlay()
    }

    /**
     * Recording is stopped without confirmation. The bars are marked shown with the pause button
     * left visible, the five-second hide is restarted, and the icon changes before the player
     * pauses.
     */
    fun pause() {
        stopRecord()
        hideOperationUI(false, false)
        operationBarStatus = OPERATION_BAR_STATUS_SHOW
        playbackHandler.removeMessages(UI_RESET_MESSAGE)
        playbackHandler.sendEmptyMessageDelayed(
            UI_RESET_MESSAGE, UI_RESET_MESSAGE_DELAYED_TIME
        )
        changePlayIvResource(ResourceIds.drawable.ic_jalvovel_pause_play)
        playbackPlayer.pausePlay()
    }

    /**
     * Enters the loading look: bars and status text are hidden, the operation layer is shown only
     * in landscape, and isColor30 is passed to the loading animation.
     */
    fun playAfterResetUI(isColor30: Boolean = true) {
        hideOperationUI()
        viewBinding.idPlayerStatusTv.visibility = View.GONE
        if (BasicTools.isScreenPortrait()) {
            viewBinding.idOperationLayout.visibility = View.GONE
        } else {
            viewBinding.idOperationLayout.visibility = View.VISIBLE
        }
        viewBinding.idPlayLoadAnimView.start(isColor30)
    }

    fun release() {
        playbackPlayer.releasePlayer()
    }

    /**
     * Network gate for resuming: status 0 reports an error, statuses 2 to 5 need the saved
     * mobile-data consent, and any other status plays. Capture buttons are re-enabled even when an
     * error was reported.
     */
    fun resume() {
        val currentNetStatus = BasicCls.getCurrentNetStatus()
        when (currentNetStatus) {
            0 -> {
                onError(IotErrorCode.ERROR_7998)
            }

            2, 3, 4, 5 -> {
                if (SPManager.getDeviceMobileDataPlay()) {
                    play()
                } else {
                    onError(IotErrorCode.ERROR_7999)
                }
            }

            else -> {
                play()
            }
        }
        changeForbidden(false)
    }

    /**
     * Portrait only: at scale 1 or below the zoom layout height follows the scale, so lpHeight 600
     * at scale 0.5 gives 300, while above 1 it fills the parent; the host listener gets the scale
     * and base height.
     */
    fun setScaleListener(listener: ZoomLayout.ZoomScaleListener) {
        val lp = viewBinding.zoomLayout.layoutParams
        viewBinding.zoomLayout.setScaleListener { scale, isTop ->
            if (lpHeight <= 0) {
                lpHeight = viewBinding.zoomLayout.layoutParams.height
            }
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (scale <= 1.0f) {
                    lp.height = (lpHeight * scale).toInt()
                } else {
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                listener.scale(scale, lpHeight)
            }
        }
    }

    /**
     * Play at a specific time
     * @param playbackNode Playback data
     * @param seekTime seek to time
     */
    fun settingDataSourceAndStartPlay(playbackNode: PlaybackNode, seekTime: Long) {
        // Source and offset are stored before the network check, so a later refresh or onResume
        // can retry the same node after an error.
        RaltaraLogUtils.i(TAG, "settingDataSourceAndStartPlay")
        isChangePlaySource = true
        this.playbackNode = playbackNode
        this.seekTime = seekTime
        val currentNetStatus = BasicCls.getCurrentNetStatus()
        when (currentNetStatus) {
            0 -> {
                onError(IotErrorCode.ERROR_7998)
            }

            2, 3, 4, 5 -> {
                if (SPManager.getDeviceMobileDataPlay()) {
                    settingDataPlay()
                } else {
                    onError(IotErrorCode.ERROR_7999)
                }
            }

            else -> {
                settingDataPlay()
            }
        }
    }

    /**
     * The three status screens share one pattern: hide preview and bars, show a message on a black
     * background, stop the loading animation, cancel auto-hide and close the speed popup.
     */
    @SuppressLint("SetTextI18n")
    fun showBadSdCardUI() {
        RaltaraLogUtils.i(TAG, "showEmptyUI")
        hideImage()
        hideOperationUI()
        viewBinding.idPlayerStatusTv.setText(context.getString(ResourceIds.string.sd_only_read) + "\n\n" + context.getString(ResourceIds.string.string_AA0174))
        viewBinding.idPlayerStatusTv.visibility = View.VISIBLE
        viewBinding.idVideoView.setBackgroundColor(Color.BLACK)
        viewBinding.idPlayLoadAnimView.stop()
        playbackHandler.removeMessages(UI_RESET_MESSAGE)
        speedWindow?.hideListPopupWindow()
    }

    fun showEmptyUI() {
        RaltaraLogUtils.i(TAG, "showEmptyUI")
        hideImage()
        hideOperationUI()
        viewBinding.idPlayerStatusTv.setText(context.getString(ResourceIds.string.local_video_count_empty))
        viewBinding.idPlayerStatusTv.visibility = View.VISIBLE
        viewBinding.idVideoView.setBackgroundColor(Color.BLACK)
        viewBinding.idPlayLoadAnimView.stop()
        playbackHandler.removeMessages(UI_RESET_MESSAGE)
        speedWindow?.hideListPopupWindow()
    }

    /**
     * Pausing first also ends any recording. The image URL falls back to an empty string when
     * missing, and the download button appears only with PluginAppObj.mCustomCloudRecord and a
     * non-empty URL.
     */
    fun showImage(item: PlaybackInfoEntity) {
        hideOperationUI()
        pause()
        viewBinding.idPlayLoadAnimView.stop()
        viewBinding.idIvLayout.visibility = View.VISIBLE
        //需要保存图片
        if (PluginAppObj.mCustomCloudRecord) {
            viewBinding.idIv.setSimpleImageUrl(
                item.imgUrlSuffix ?: "", ResourceIds.drawable.ic_player_default_logo
            )
            viewBinding.idDownloadView.visibility =
                if (!item.imgUrlSuffix.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
        } else {
            viewBinding.idIv.setSimpleImageUrl(item.imgUrlSuffix ?: "")
        }
    }

    @SuppressLint("SetTextI18n")
    fun showNoSdCardtUI() {
        RaltaraLogUtils.i(TAG, "showEmptyUI")
        hideImage()
        hideOperationUI()
        viewBinding.idPlayerStatusTv.setText(context.getString(ResourceIds.string.string_AA0216) + "\n\n" + context.getString(ResourceIds.string.no_sd_hint))
        viewBinding.idPlayerStatusTv.visibility = View.VISIBLE
        viewBinding.idVideoView.setBackgroundColor(Color.BLACK)
        viewBinding.idPlayLoadAnimView.stop()
        playbackHandler.removeMessages(UI_RESET_MESSAGE)
        speedWindow?.hideListPopupWindow()
    }

    /**
     * Shows the storage banner for type. Unavailable and read-only are always shown. Under-storage
     * shows until flag 1 is saved. Uninserted and error show unless the saved dismiss time matches
     * now under TimeTools.timeToTimeEqual; error also turns the skip button into a settings link.
     */
    fun showStorageHintLayout(type: Int) {
        showStorageHintLayoutType = type
        when (type) {
            MEMORY_CARD_UNAVAILABLE -> {
                viewBinding.idBeTv.text = context.getString(ResourceIds.string.go)
                viewBinding.idStorageLayout.visibility = View.VISIBLE
                viewBinding.idStorageHintTv.text =
                    context.getString(ResourceIds.string.memory_deficiency_hint)
                viewBinding.idBeTv.visibility = View.VISIBLE
                viewBinding.idSkipTv.visibility = View.VISIBLE
                viewBinding.idRightTv.visibility = View.VISIBLE
            }

            MEMORY_CARD_UNDERSTORAGE -> {
                if (SPManager.getSdStorageWhileHint() <= 0) {
                    viewBinding.idStorageLayout.visibility = View.VISIBLE
                    viewBinding.idStorageHintTv.text =
                        context.getString(ResourceIds.string.memory_deficiency_hint_while)
                    viewBinding.idBeTv.visibility = View.GONE
                    viewBinding.idSkipTv.visibility = View.GONE
                    viewBinding.idRightTv.visibility = View.GONE
                }
            }

            MEMORY_CARD_UNINSERTED_CARD -> {
                val hintTime =
                    SPManager.getCommonHint(MEMORY_CARD_UNINSERTED_CARD.toString())
                RaltaraLogUtils.i(TAG, "showStorageHintLayout time $hintTime")
                if (!TimeTools.timeToTimeEqual(hintTime, System.currentTimeMillis())) {
                    viewBinding.idStorageLayout.visibility = View.VISIBLE
                    viewBinding.idStorageHintTv.text =
                        context.getString(ResourceIds.string.uninserted_memory_card)
                    viewBinding.idBeTv.visibility = View.GONE
                    viewBinding.idSkipTv.visibility = View.GONE
                    viewBinding.idRightTv.visibility = View.GONE
                }
            }

            MEMORY_CARD_ERROR -> {
                val hintTime =
                    SPManager.getCommonHint(MEMORY_CARD_ERROR.toString())
                if (!TimeTools.timeToTimeEqual(hintTime, System.currentTimeMillis())) {
                    viewBinding.idBeTv.text = ""
                    viewBinding.idStorageLayout.visibility = View.VISIBLE
                    viewBinding.idStorageHintTv.text =
                        if (PluginAppObj.hostJalvoVel()) {
                            context.getString(ResourceIds.string.memory_card_anomaly)
                        } else {
                            context.getString(ResourceIds.string.string_AA0235)
                        }
                    viewBinding.idBeTv.visibility = View.VISIBLE
                    viewBinding.idSkipTv.visibility = View.VISIBLE
                    viewBinding.idSkipTv.text = context.getString(ResourceIds.string.view_details)
                    // setOnClickListener replaces the skipFormat listener from initEvent, so after
                    // an error banner the skip button keeps opening settings.
                    viewBinding.idSkipTv.setOnClickListener {
                        ActivityManager.getInstance().getTopActivity()
                            ?.let { SettingActivity.startActivity(it, "WATCH_TF_TAG") }
                    }
                }
                viewBinding.idRightTv.visibility = View.VISIBLE
            }

            TF_CARD_READ -> {
                viewBinding.idStorageLayout.visibility = View.VISIBLE
                viewBinding.idStorageHintTv.text =
                    context.getString(ResourceIds.string.tf_card_only_read)
                viewBinding.idBeTv.visibility = View.GONE
                viewBinding.idSkipTv.visibility = View.GONE
                viewBinding.idRightTv.visibility = View.GONE
            }
        }
    }

    /**
     * Resumes the current stream under the loading look; both outcomes are posted to
     * BasicCls.getHandler(), success clearing the overlay and error going through onError.
     */
    fun startPlayer() {
        playAfterResetUI()
        playbackPlayer.resumePlay(object : PlayerCallback<Int>() {

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                BasicCls.getHandler().post { this@LocalPlaybackLayout.onError(errorCode) }
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(data: Int) {
                super.onSuccess(data)
                RaltaraLogUtils.i(TAG, "onSuccess data:" + data)
                BasicCls.getHandler().post { hasStartedPlayResetUI() }
            }
        })
    }

    /**
     * Starts recording to a fresh path, giving up silently if none can be made. The host is told
     * through startRecord, both record icons are selected, and a watermark is added only when the
     * saved flag is on and the phone is 64-bit.
     */
    fun startToNative() {
        RaltaraLogUtils.i(TAG, "start record")
        val recordPath = BasicTools.getVideoRecordPath()
        if (TextUtils.isEmpty(recordPath)) {
            RaltaraLogUtils.e(TAG, "can not create record file")
            return
        }
        mPlayerWidgetClickListener?.startRecord()
        viewBinding.idLocalPortLayout.idRecordIv.isSelected = true
        viewBinding.idLocalLandLayout.idRecordIv.isSelected = true
        val isAddWater =
            SPManager.getLocalPlaybackRecordAddWaterFlag() && PhoneTools.isPhone64Bit()
        val config = PlayerScreenCaptureConfig(recordPath!!)
        if (isAddWater) {
            config.waterMarkPath = (
                BasicTools.getWaterMaskStr(
                    playbackPlayer.getVideoWidth(),
                    playbackPlayer.getVideoHeight()
                )
            )
        }
        playbackPlayer.startRecord(config, object : IPlayerRecordListener {
            override fun onRecordError(viewIndex: Int, errorInfo: PlayerErrorInfo) {
                RaltaraLogUtils.e(
                    TAG, "onRecordError errorInfo:" + errorInfo + " isAddWater:" + isAddWater
                )
                if (isAddWater) {//retry recording without the watermark
                    SPManager.saveLocalPlaybackRecordAddWaterFlag(false)
                    // Because the flag is now saved as false, the retry records without a
                    // watermark, and a second failure shows the toast instead of retrying again.
                    tryStartOrStopRecord()
                }
                viewBinding.idRecordTimeLayout.stopRecordTime()
                if (!isAddWater) {
                    ToastTools.showToastLong(ResourceIds.string.string_AA0277)
                }
                SaBiEventManager.sendVideoRecordStatusEvent("2")
                viewBinding.idLocalPortLayout.idRecordIv.isSelected = false
                viewBinding.idLocalLandLayout.idRecordIv.isSelected = false
            }

            override fun onRecordSuccess(viewIndex: Int, path: String) {
                // Recordings under 3 by getRecordTime are deleted with a toast; longer ones are
                // animated over the root view. Either way the success event is sent and both
                // record icons reset.
                if (viewBinding.idRecordTimeLayout.getRecordTime() >= 3) {
                    val cmd =
                        PluginCmdFactory.getCmdOfCls(LocalPlaybackCmd::class.java)
                    RaltaraLogUtils.i(TAG, "start compound video water mask")
                    BasicTools.showAnim(
                        path, cmd?.getRootView(), viewBinding.idVideoView.height, true,
                        playbackHandler, listener = onHandleListener
                    )
                } else {
                    ToastTools.showToastLong(ResourceIds.string.tip_record_time_short)
                    FileTools.delete(File(path))
                }
                SaBiEventManager.sendVideoRecordStatusEvent("1")
                viewBinding.idRecordTimeLayout.stopRecordTime()
                viewBinding.idLocalPortLayout.idRecordIv.isSelected = false
                viewBinding.idLocalLandLayout.idRecordIv.isSelected = false
            }

            override fun onRecordCompleted() {}
            // The record timer starts only when the player confirms, so getRecordTime counts
            // actual recording.
            override fun onStartRecord() {
                RaltaraLogUtils.i(TAG, "startRecordToNative : onStartRecord")
                viewBinding.idRecordTimeLayout.startRecordTime(true)
            }

        })
        SaBiEventManager.sendVideoRecordClickStartEvent("3")
    }

    /**
     * A no-op unless the player is recording, so the many callers can invoke it freely.
     */
    fun stopRecord() {
        if (playbackPlayer.isRecording()) {
            playbackPlayer.stopRecord()
            viewBinding.idRecordTimeLayout.stopRecordTime()
            RaltaraLogUtils.i(TAG, "stopRecord")
        }
    }

    fun videoExpend(zoomEnum: ZoomEnum, listener: ScaleHelper.ScaleResultListener) {
        viewBinding.zoomLayout.expend(zoomEnum, listener)
    }

    /**
     * Derives the portrait per-view height. On a pad where isZd holds, a content width of 1600
     * gives 900 for both dual (1600 × 9 / 8 / 2) and single (1600 × 9 / 16). Elsewhere the smaller
     * of content width and window height is used: min(1080, 2340) × 9 / 16 = 607.
     */
    fun videoHeight(): Int {
        return if (BasicCls.isPad() && BasicCls.isZd()) {
            if (BasicCls.isDualDevice()) {
                (BasicCls.getPadContentWidth() * 9f / 8f / 2).toInt()
            } else {
                (BasicCls.getPadContentWidth() * 9f / 16f).toInt()
            }
        } else {
            val point = DimensTools.getWindowSize(context)
            (Math.min(BasicCls.getPadContentWidth(), point.y) * 9f / 16f).toInt()
        }
    }

    /**
     * Disabled buttons are drawn at half opacity and ignore clicks; enabling restores full
     * opacity.
     */
    private fun changeForbidden(isForbidden: Boolean, forbiddenList: ArrayList<AppCompatImageView>) {
        forbiddenList.forEach {
            if (!isForbidden) {
                it.alpha = 1f
            } else {
                it.alpha = 0.5f
            }
            it.isEnabled = !isForbidden
        }
    }

    interface ITimeListener {
        fun onTime(time: Long)
    }

    /**
     * Host callbacks: full-screen switch, the storage banner's skip action, a request to start
     * recording, and notice that recording has begun.
     */
    interface PlayerWidgetClickListener {
        fun fullScreen()
        fun skipFormat()
        fun record()
        fun startRecord()
    }
}
