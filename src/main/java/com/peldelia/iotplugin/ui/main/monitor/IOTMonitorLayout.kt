/*
 * Shows a camera's live picture and its controls. It inflates a bound layout and puts one video
 * view in a drag container, or two stacked views on dual devices. Taps, pinches, double taps and
 * tool buttons drive zoom, recording, snapshots, mute, talkback and the definition choice. The
 * layout does not play video itself: it forwards actions to a PlayerWidgetClickListener or to
 * command objects from PluginCmdFactory, and it receives player state through onPlayerStatus,
 * onError and the recording callbacks. One handler owns three timers: hiding the tool bars after
 * five seconds, re-showing the definition popup after a rotation, and a twenty-second play timeout
 * that ends in onError. Until setIotMonitorPlayer and setPlayerWidgetClickListener are called,
 * every player and listener call here is skipped through null-safe access.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginViewIotMonitorLayoutBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.VideoChnEntity
import com.peldelia.iotplugin.player.IPluginLivePlayer
import com.peldelia.iotplugin.player.PlayerDefinition
import com.peldelia.iotplugin.player.PlayerStatus
import com.peldelia.iotplugin.plugincmd.IIotMonitorImpl
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.ByteTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.IoTMainCmd
import com.peldelia.iotplugin.ui.main.control.ControlFragmentCmd
import com.peldelia.iotplugin.ui.main.dual_control.DualControlCmd
import com.peldelia.iotplugin.ui.main.operation.OperationFragmentCmd
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.widget.DragVideoView
import com.peldelia.iotplugin.ui.widget.ViewDragFrameLayout
import com.peldelia.iotplugin.ui.widget.WeltViewDragLayout
import com.peldelia.iotplugin.ui.widget.ZoomEnum
import com.peldelia.iotplugin.ui.widget.ZoomLayout
import com.peldelia.iotplugin.ui.widget.controlview.OnDirectionActionListener
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.newwidget.OnGestureListener
import com.peldelia.iotplugin.ui.widget.newwidget.OnVideoViewClickListener
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoRootView
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoView
import com.peldelia.iotplugin.ui.widget.window.ListPopupWindow

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that XML inflation and
 * code expect; each one runs the init block, so the views are built as soon as the object exists.
 */
class IOTMonitorLayout @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks raised to the host for actions that need the player or the screen; the layout only
     * updates its own icons and leaves the real work to this listener.
     */
    interface PlayerWidgetClickListener {
        fun changeDefinition(definition: PlayerDefinition)
        fun snapShot()
        fun mute(on: Boolean)
        fun fullScreen()
        fun portScreen()
        fun showFloatingWindow()
        fun startMonitor()
        fun resumePlay()
        fun calibrationRectMove(x: Int, y: Int)
        fun netChangeStopRecord()
    }

    companion object {
        const val UI_RESET_MESSAGE = 1
        /**
         * Auto-hide delay for the tool bars, 5 000 ms, rearmed by most button presses and
         * cancelled while the direction pad or the definition popup is open.
         */
        const val UI_RESET_MESSAGE_DELAYED_TIME = 5 * 1000L
        /**
         * Used as a Message.what and not as a duration; its value only has to differ from
         * UI_RESET_MESSAGE and SHOW_POPUP_WINDOW_WHAT.
         */
        const val MONITOR_PLAY_TIMEOUT = 5
        /**
         * 20 000 ms between starting a link and reaching PLAYING; onPlayerStatus(PLAYING) and
         * monitorStopNotice remove the message before it fires.
         */
        private const val MONITOR_PLAY_TIMEOUT_TIME = 20 * 1000L
        const val SHOW_POPUP_WINDOW_WHAT = 2

        /**
         * View ids passed to swapVideoView whenever the main stream and the second stream trade
         * places.
         */
        const val MAIN_VIDEO_VIEW_ID = 0
        const val DUAL_VIDEO_VIEW_ID = 1
        const val DUAL_VIDEO_VIEW_KEY = "DUAL_VIDEO_VIEW_KEY"
        const val FIRST_MOVE_RECT = "FIRST_MOVE_RECT"

        const val DEFINITION_SUPER = 0
        const val DEFINITION_HEIGHT = 1
        const val DEFINITION_FLUENCY = 2

        /**
         * Target of the double-tap toggle on the main view of a dual device in portrait; other
         * double-tap paths use 2.0 instead.
         */
        private const val DOUBLE_CLICK_SCALE = 1.3f
        private const val MIN_SCALE = 1.0f

        const val TAG = "IOTMonitorLayout"

        /**
         * Built with the no-argument Handler constructor, so it runs on the Looper of whichever
         * thread first touches the lazy iOTMonitorHandler property. It holds the layout weakly, so
         * a pending message cannot keep the view alive, and a message that arrives after the
         * layout is collected is dropped.
         */
        class IOTMonitorHandler(iOTMonitorLayout: IOTMonitorLayout) : Handler() {
            var iOTMonitorLayout: WeakReference<IOTMonitorLayout> = WeakReference(iOTMonitorLayout)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    UI_RESET_MESSAGE -> {
                        iOTMonitorLayout.get()?.hideOperationUI()
                    }

                    SHOW_POPUP_WINDOW_WHAT -> {
                        iOTMonitorLayout.get()?.showDefinitionPopupWindow()
                    }

                    MONITOR_PLAY_TIMEOUT -> {
                        // The play timeout ends in the same error path as a lost connection, using
                        // the fixed code 40001 as input to appLostConnect.
                        iOTMonitorLayout.get()?.onError(40001)
                    }
                }
            }
        }

        // 操作栏显示状态
        const val OPERATION_BAR_STATUS_HIDE = 0
        const val OPERATION_BAR_STATUS_SHOW = 1
    }


    /**
     * Captured once in initView and never refreshed on rotation; the landscape placement of the
     * small window reads its y as the horizontal extent and its x as the vertical one.
     */
    private var screenPoint: Point? = null

    /**
     * Used to preselect the matching row in the definition popup; both changeDefinition overloads
     * write it.
     */
    internal var currentDefinitionChannel = PlayerDefinition.HD

    private var idPlayerView: PluginIoTVideoView? = null
    private var idDualPLayerView: PluginIoTVideoView? = null
    private var mainMonitor: DragVideoView? = null
    private var fitMonitor: DragVideoView? = null
    private var definitionPopupWindow: ListPopupWindow? = null
    private var iIotMonitorPlayer: IPluginLivePlayer? = null

    /**
     * One-shot guard so the network recommendation banner appears once, until
     * networkRecommendReset clears it.
     */
    private var isNetworkRecommend = false

    /**
     * Last value passed to changeOrientation; only the definition popup reads it, while other code
     * asks BasicTools for the live screen orientation.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Mute state saved when talkback starts, so that stopTalking(0) can restore it; false means
     * nothing needs restoring.
     */
    private var tempSoundStatus = false
    private var touchFingerCount = 0

    /**
     * Start-up sizes only; changeVideoSize replaces both during initView, before any video view is
     * created.
     */
    private var currentWidth = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_360)

    private var currentHeight = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_260)

    /**
     * Latch set the first time changeVideo applies a scale; after that, automatic (non-click)
     * calls return at once, so stored or user zoom is not overwritten.
     */
    private var isChangeVideo: Boolean = false
    /**
     * Zero means "not yet computed"; changeVideo fills it once and reuses it.
     */
    private var initMaxScale: Float = 0F

    private var idPlayerRootView: PluginIoTVideoRootView? = null
    private var idDualPLayerRootView: PluginIoTVideoRootView? = null
    /**
     * Set when startLinkDevice has to defer playback; relinkDevice consumes it once the player
     * reports STOPPED.
     */
    private var waitLinkDevice = false

    private var mLowMemoryDialog: ConfirmOrCancelDialog? = null

    // 操作栏显示状态
    private var operationBarStatus: Int = OPERATION_BAR_STATUS_HIDE

    private val iOTMonitorHandler: IOTMonitorHandler by lazy {
        IOTMonitorHandler(this)
    }

    /**
     * Inflated without a parent; initView attaches its root to this layout with addView.
     */
    internal val viewBinding: XtPluginViewIotMonitorLayoutBinding by lazy {
        XtPluginViewIotMonitorLayoutBinding.inflate(LayoutInflater.from(context))
    }

    internal var playerListener: PlayerWidgetClickListener? = null

    private var isSwitchMonitor = false

    private var isRemindScale = false

    // 监控回放状态
    private var playStatus: PlayerStatus = PlayerStatus.UN_INIT


    /**
     * initView must run first, because initEvent registers listeners on idPlayerView and
     * idDualPLayerView, which initView creates; in the other order those null-safe calls would
     * register nothing.
     */
    init {
        initView(context)
        initEvent()
    }

    private fun initEvent() {
        // 非双芯设备，手势处理
        val gesture = if (BasicCls.isDualDevice()) {
            null
        } else {
            PTZGestureMoveProcessor(context, idPlayerView)
        }

        idPlayerView?.setVideoViewClickListener(object :
            OnVideoViewClickListener {
            override fun onDown(e: MotionEvent?) {
                // Tracks whether a finger is down on the main view; it is reset to 0 on up.
                touchFingerCount = 1
            }

            override fun onDoubleClick(e: MotionEvent?) {
                gesture?.let {
                    gesture.onDoubleClick(e)
                    return
                }
                // Rounds the scale to one decimal before comparing; the Chinese locale formats
                // with a '.' separator, so parseFloat succeeds whatever the device locale is. For
                // example 1.04 becomes "1.0", matches 1.0f and zooms to 1.3; any other value
                // resets to 1.0.
                if (BasicCls.isDualDevice() && BasicTools.isScreenPortrait()) {
                    idPlayerView?.let { player ->
                        val currentScale = java.lang.Float.parseFloat(
                            String.format(
                                Locale.CHINESE,
                                "%.1f",
                                player.currentScale()
                            )
                        )
                        if (currentScale == 1.0f) {
                            player.setScale(DOUBLE_CLICK_SCALE)
                        } else {
                            player.setScale(1.0f)
                        }
                    }
                }
            }

            override fun onSingleClick(e: MotionEvent?) {
                gesture?.let {
                    gesture.onSingleClick(e)
                    return
                }
                monitorSingleTapUp(false)
            }

            override fun onUp(e: MotionEvent?) {
                touchFingerCount = 0
            }
        })


        idPlayerView?.setGestureListener(object : OnGestureListener {
            override fun onFling(direction: Int) {
                gesture?.let {
                    gesture.onFling(direction)
                    return
                }
            }

            override fun onZoom(x0: Float, y0: Float, x1: Float, y1: Float, scale: Float) {
                gesture?.let {
                    gesture.onZoom(x0, y0, x1, y1, scale)
                    return
                }
                // Pinches and drags are ignored while the zoom layout reports a zoom of 0.5;
                // otherwise scale above 1 marks the second view as enlarged and, in portrait,
                // updates the zoom tip for the main stream.
                if (viewBinding.zoomLayout.getCurrentZoom() != 0.5f) {
                    viewBinding.zoomLayout.setFitMonitorEnlarge(scale > 1)
                    if (BasicTools.isScreenPortrait()) {
                        changeScaleTipsShow(scale, true)
                    }
                }
            }

            override fun onMove(
                e0: MotionEvent?,
                e1: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ) {
                gesture?.let {
                    gesture.onMove(e0, e1, distanceX, distanceY)
                    return
                }
                if (viewBinding.zoomLayout.getCurrentZoom() != 0.5f) {
                    // Pans the zoomed picture inside the zoom layout using the two events and the
                    // scroll distances.
                    viewBinding.zoomLayout.moveViewForScale(e0, e1, distanceX, distanceY)
                }
            }
        })

        // The second view passes isFitClick = true, so in landscape a tap on it also swaps which
        // stream is main.
        idDualPLayerView?.setVideoViewClickListener(object : OnVideoViewClickListener {
            override fun onSingleClick(e: MotionEvent?) {
                super.onSingleClick(e)
                // 显示或者隐藏操作栏
                monitorSingleTapUp(true)
            }

            override fun onDown(e: MotionEvent?) {
                super.onDown(e)
            }

            override fun onLongPress(e: MotionEvent?) {
                super.onLongPress(e)
            }

            override fun onDoubleClick(e: MotionEvent?) {
                super.onDoubleClick(e)
                // In portrait a double tap on the second view toggles that view between 1.0 and
                // 2.0 through videoDoubleClickHandle.
                if (BasicTools.isScreenPortrait()) {
                    e?.let { event ->
                        videoDoubleClickHandle(event.x, event.y, false)
                    }
                }
            }
        })
        //双芯判断拉近拉远
        idDualPLayerView?.setGestureListener(object : OnGestureListener {
            override fun onFling(direction: Int) {
            }

            override fun onZoom(x0: Float, y0: Float, x1: Float, y1: Float, scale: Float) {
                viewBinding.zoomLayout.setFitMonitorEnlarge(scale > 1)
                if (BasicTools.isScreenPortrait()) {
                    changeScaleTipsShow(scale, false)
                }
            }

            override fun onMove(
                e0: MotionEvent?,
                e1: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ) {
            }
        })

        viewBinding.idPlayLoadAnimView.builderRefreshListener(RefreshListener())
        // Toggles the landscape direction pad. While the pad is open the auto-hide message is
        // removed so the bars stay up; closing it rearms the five-second timer.
        viewBinding.idLandVideoTool.idPtzLayout.setOnClickListener {
            // 横屏云台调整
            if (viewBinding.idLandDirectionControlView.visibility == View.GONE) {
                viewBinding.idLandDirectionControlView.visibility = View.VISIBLE
                viewBinding.idLandVideoTool.idPtzLayout.setBackgroundResource(ResourceIds.drawable.ic_cancel)
                viewBinding.idPlayerLayout.gongLittleVideoView()

                // 取消消失
                iOTMonitorHandler.removeMessages(UI_RESET_MESSAGE)
            } else {
                viewBinding.idLandDirectionControlView.visibility = View.GONE
                viewBinding.idLandVideoTool.idPtzLayout.setBackgroundResource(ResourceIds.drawable.ic_jianpan_off)
                iOTMonitorHandler.sendEmptyMessageDelayed(
                    UI_RESET_MESSAGE,
                    UI_RESET_MESSAGE_DELAYED_TIME
                )
            }
        }
        // Removing before sending leaves exactly one pending auto-hide. On dual devices the zoom
        // layout first expands to NORMAL and calls fullScreen only in its completion callback.
        viewBinding.idPortVideoTool.idIvFullScreen.setOnClickListener {
            // 竖屏点击全屏按钮
            iOTMonitorHandler.removeMessages(UI_RESET_MESSAGE)
            iOTMonitorHandler.sendEmptyMessageDelayed(
                UI_RESET_MESSAGE,
                UI_RESET_MESSAGE_DELAYED_TIME
            )

            if (BasicCls.isDualDevice()) {
                viewBinding.zoomLayout.expend(ZoomEnum.NORMAL) { playerListener?.fullScreen() }
            } else {
                playerListener?.fullScreen()
            }
            HwBIEventManager.pluginBIEvent("full_screen", 0)
        }

        // Same timer rearm as the portrait button; on dual devices the zoom layout expands before
        // portScreen is requested.
        viewBinding.idLandVideoTool.idFullScreenLayout.setOnClickListener {
            // 横屏全屏点击按钮
            iOTMonitorHandler.removeMessages(UI_RESET_MESSAGE)
            iOTMonitorHandler.sendEmptyMessageDelayed(
                UI_RESET_MESSAGE,
                UI_RESET_MESSAGE_DELAYED_TIME
            )

            if (BasicCls.isDualDevice()) {
                viewBinding.zoomLayout.expend(ZoomEnum.NORMAL) { playerListener?.portScreen() }
            } else {
                playerListener?.portScreen()
            }
        }

        // 竖屏物理静音 和 横屏物理静音
        viewBinding.idPortVideoTool.idIvDeviceVoice.setOnClickListener {
            // With no player the current state counts as muted, so the toggle requests unmute.
            // getMuteStatus then reads the player again and updates both mute icons.
            val mute = (iIotMonitorPlayer?.isMute() ?: true)
            // 取反操作
            playerListener?.mute(mute.not())

            getMuteStatus()
        }

        viewBinding.idLandVideoTool.idIvMute.setOnClickListener {
            val mute = (iIotMonitorPlayer?.isMute() ?: true)
            // 取反操作
            playerListener?.mute(mute.not())
            getMuteStatus()
        }

        // 抓拍
        viewBinding.idPortVideoTool.idIvShotScreen.setOnClickListener {
            // The snapshot is taken only when getSDCardAvailSize reports at least 100; below that
            // the low-storage dialog appears instead.
            if (StorageTools.getSDCardAvailSize() < 100) {
                showLowMemoryDialog(
                    context.getString(ResourceIds.string.phone_insufficient_memory_prompt)
                )
            } else
                playerListener?.snapShot()
        }

        viewBinding.idLandVideoTool.idIvShotScreen.setOnClickListener {
            if (StorageTools.getSDCardAvailSize() < 100) {
                showLowMemoryDialog(
                    context.getString(ResourceIds.string.phone_insufficient_memory_prompt)
                )
            } else
                playerListener?.snapShot()
        }

        // 横竖屏进入画中画
        viewBinding.idPortVideoTool.idIvFloatingWindow.setOnClickListener {
            playerListener?.showFloatingWindow()
        }

        viewBinding.idLandVideoTool.idIvGoToSmallWindow.setOnClickListener {
            playerListener?.showFloatingWindow()
        }

        // 录制
        viewBinding.idLandVideoTool.idIvRecordVideo.setOnClickListener {
            // The landscape and portrait record buttons share clickRecord, which checks storage
            // only before starting a recording.
            clickRecord()
        }
        // 竖屏录制
        viewBinding.idPortVideoTool.recordLayout.setOnClickListener {
            clickRecord()
        }
        //全景信息帧/主画面 交换
        viewBinding.idPortVideoTool.videoChangeLayout.setOnClickListener {
            // In portrait updateMonitorFrameOrder only restores the PTZ button and returns, so
            // this button swaps streams only when the screen is not portrait.
            updateMonitorFrameOrder()
        }

        viewBinding.idLandVideoTool.idIvOpenSpeaker.setOnClickListener {
            // Talkback is started or stopped by MonitorFragmentCmd, which receives the speaker
            // button so it can change the button's state; nothing happens if that command is not
            // registered.
            val monitorFragmentCmd: MonitorFragmentCmd? = PluginCmdFactory.getCmdOfCls(
                MonitorFragmentCmd::class.java
            )
            monitorFragmentCmd?.startOrStopTalking(
                viewBinding.idLandVideoTool.idIvOpenSpeaker, false,
                TAG
            )
        }

        viewBinding.idPortVideoTool.idTxDefinition.setOnClickListener {
            showDefinitionPopupWindow()
        }

        viewBinding.idLandVideoTool.idTxDefinition.setOnClickListener {
            showDefinitionPopupWindow()
        }
        // Press, release and cancel on the landscape pad become PTZ commands; see
        // DirectionPressListener.
        viewBinding.idLandDirectionControlView.setOnActionListener(
            DirectionPressListener()
        )

        // Acts only on dual devices in portrait. RETRACT disables gestures on both views, hides
        // calibration and resets both scales to 1.0. NORMAL re-enables gestures and shows
        // calibration only when linkage is on and both views sit at 1.0.
        viewBinding.zoomLayout.setOnExpendListener { zoomEnum, offset ->
            if (BasicCls.isDualDevice() && BasicTools.isScreenPortrait()) {
                if (zoomEnum == ZoomEnum.RETRACT) {
                    idPlayerView?.setIsEnableGesture(false)
                    idDualPLayerView?.setIsEnableGesture(false)
                    updateCalibrationVisibility(false)
                    idPlayerView?.setScale(1.0f)
                    idDualPLayerView?.setScale(1.0f)
                } else if (zoomEnum == ZoomEnum.NORMAL) {
                    idPlayerView?.setIsEnableGesture(true)
                    idDualPLayerView?.setIsEnableGesture(true)
                    // A missing view yields the Int 0, which never equals 1.0f, so calibration
                    // stays hidden in that case.
                    val mainScale = idPlayerView?.let {
                        String.format(Locale.CHINESE, "%.1f", it.currentScale()).toFloat()
                    } ?: 0
                    val dualScale = idDualPLayerView?.let {
                        String.format(Locale.CHINESE, "%.1f", it.currentScale()).toFloat()
                    } ?: 0

                    val linkageCtlEn = DeviceManager.modelInfo?.writable?.linkageCtlEn?.setVal
                    updateCalibrationVisibility(
                        linkageCtlEn == 1
                                && mainScale == 1.0f
                                && dualScale == 1.0f
                    )
                }
            }
        }

        viewBinding.zoomLayout.setZoomLayoutGestureListener(object :
            ZoomLayout.ZoomLayoutGestureListener {
            // In portrait, a double tap on the zoom layout re-enables gestures on both views and
            // re-evaluates calibration with the same rule as the NORMAL expand case.
            override fun onDoubleTap() {
                if(BasicTools.isScreenPortrait()){
                    idPlayerView?.setIsEnableGesture(true)
                    idDualPLayerView?.setIsEnableGesture(true)
                    val mainScale = idPlayerView?.let {
                        String.format(Locale.CHINESE, "%.1f", it.currentScale()).toFloat()
                    } ?: 0
                    val dualScale = idDualPLayerView?.let {
                        String.format(Locale.CHINESE, "%.1f", it.currentScale()).toFloat()
                    } ?: 0

                    val linkageCtlEn = DeviceManager.modelInfo?.writable?.linkageCtlEn?.setVal
                    updateCalibrationVisibility(
                        linkageCtlEn == 1
                                && mainScale == 1.0f
                                && dualScale == 1.0f
                    )
                }
            }

            override fun onScaleGestureBegin() {
            }

            override fun onSingleTapUp() {
                super.onSingleTapUp()
                // 两路画面的手势都关闭时才处理单击
                idPlayerView?.let {
                    if(it.isEnableGesture().not()){
                        idDualPLayerView?.let { dual ->
                            if(dual.isEnableGesture().not()){
                                monitorSingleTapUp()
                            }
                        }
                    }
                }
            }

            override fun onScrollBegin() {
            }
        })
    }

    /**
     * Flips the bars according to operationBarStatus. A tap on the second view in landscape also
     * swaps which stream is main.
     */
    internal fun monitorSingleTapUp(isFitClick: Boolean = false) {
        RaltaraLogUtils.i(TAG, "onSingleTapUp")
        if (operationBarStatus == OPERATION_BAR_STATUS_SHOW) {
            hideOperationUI()
        } else {
            showOperationUI()
        }
        if (isFitClick && BasicTools.isScreenPortrait().not()) {
            updateMonitorFrameOrder()
        }
    }

    /**
     * Dual devices only, and ignored while the zoom layout reports 0.5. fitClick = true toggles
     * the main view and false toggles the second view, each between 1.0 and 2.0 after one-decimal
     * rounding; for example 1.96 rounds to 2.0, which is not 1.0, so it resets to 1.0.
     */
    internal fun videoDoubleClickHandle(x: Float, y: Float, fitClick: Boolean) {
        if (BasicCls.isDualDevice()) {
            if(viewBinding.zoomLayout.getCurrentZoom() == 0.5f){
                return
            }
            if (fitClick) {
                idPlayerView?.let { player ->
                    val currentScale = java.lang.Float.parseFloat(
                        String.format(
                            Locale.CHINESE,
                            "%.1f",
                            player.currentScale()
                        )
                    )
                    if (currentScale == 1.0f) {
                        player.setScale(2.0f)
                    } else {
                        player.setScale(1.0f)
                    }
                }
            } else {
                idDualPLayerView?.let { player ->
                    val currentScale = java.lang.Float.parseFloat(
                        String.format(
                            Locale.CHINESE,
                            "%.1f",
                            player.currentScale()
                        )
                    )
                    if (currentScale == 1.0f) {
                        player.setScale(2.0f)
                    } else {
                        player.setScale(1.0f)
                    }
                }
            }
        }
    }

    /**
     * Width is the short window side in portrait and the long side in landscape. Height is width ×
     * 1.125 on dual devices, to hold two stacked halves, or width × 0.75 otherwise: a 1080 px
     * portrait width gives 1215 px (two 607 px halves) or 810 px.
     */
    private fun changeVideoSize() {
        val size: Point = DimensTools.getWindowSize(context)
        currentWidth = if (BasicTools.isScreenPortrait()) {
            min(size.x, size.y)
        } else {
            max(size.x, size.y)
        }
        currentHeight =
            (currentWidth * if (BasicCls.isDualDevice()) 1.125f else 9 / 12f).toInt()
        viewBinding.zoomLayout.childFixHeight(currentHeight)
        viewBinding.idPlayerLayout.getViewDragFrameLayout()?.setChildSortModel(1)

    }

    private fun initView(context: Context) {
        // Clearing existing children and the drag frame keeps a repeated initView from stacking a
        // second set of views.
        removeAllViews()
        screenPoint = DimensTools.getWindowSize(context)
        viewBinding.idPlayerLayout.getViewDragFrameLayout()?.clearAllView()
        viewBinding.idPlayerLayout.addDragViewGroup(ViewDragFrameLayout(context))

        changeVideoSize()

        viewBinding.zoomLayout.childFixHeight(currentHeight)
        viewBinding.zoomLayout.setScaleGesture(false)
        viewBinding.idPlayerLayout.getViewDragFrameLayout()?.setChildSortModel(1)

        idPlayerRootView = PluginIoTVideoRootView(context)
        idPlayerView = idPlayerRootView?.iotVideoView
        // On dual devices the main view takes the full width and half the height so the second
        // view fits below it; on single devices -1 is passed for both size arguments.
        mainMonitor = if (BasicCls.isDualDevice()) {
            createDragIoTVideoView(idPlayerRootView!!,"0", currentWidth, currentHeight / 2, false, 0)
        } else {
            createDragIoTVideoView(idPlayerRootView!!,"0", -1, -1, false, 0)
        }

        viewBinding.idPortVideoTool.recordLayout.visibility = if (DeviceTools.isShowDualLayout()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.idPlayerLayout.getViewDragFrameLayout()?.addDragChildView(mainMonitor)

        // Dual devices add the second view, set up the calibration widget on the main view id, and
        // listen for its move button and rectangle drags; rectangle moves go straight to the host
        // listener.
        if (BasicCls.isDualDevice()) {
            viewBinding.idPortVideoTool.videoChangeLayout.visibility = View.GONE
            createFitMonitorView()
            viewBinding.idPlayerLayout.initCalibrationWidget(MAIN_VIDEO_VIEW_ID.toString())
            viewBinding.idPlayerLayout.setListener(object :
                WeltViewDragLayout.OnCalibrationRectMoveListener {
                // Tapping the calibration move button closes the landscape direction pad and
                // restarts the auto-hide timer.
                override fun moveIvClick() {
                    //点击双芯
                    viewBinding.idLandDirectionControlView.visibility = View.GONE
                    viewBinding.idLandVideoTool.idPtzLayout.setBackgroundResource(ResourceIds.drawable.ic_jianpan_off)
                    iOTMonitorHandler.removeMessages(UI_RESET_MESSAGE)
                    iOTMonitorHandler.sendEmptyMessageDelayed(
                        UI_RESET_MESSAGE, UI_RESET_MESSAGE_DELAYED_TIME
                    )
                }

                override fun calibrationRectMove(x: Int, y: Int) {
                    playerListener?.calibrationRectMove(x, y)
                }
            })
        } else {
            viewBinding.idPortVideoTool.videoChangeLayout.visibility = View.GONE
        }

        // The bound root enters the view tree here; before this the bound views are not attached
        // to this layout.
        addView(viewBinding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // 初始播放、停止等状态
        viewBinding.idPlayLoadAnimView.setViewType(0)

        // 横屏云台权限
        initLandVideoToolsView()
    }

    /**
     * Wraps a video root view in a DragVideoView with the given size, tag, start position, safe
     * space and drag flag; the view itself is not added anywhere here.
     */
    private fun createDragIoTVideoView(view: View,
                               tag:String,
                               w: Int = -1,
                               h: Int = -1,
                               isSupportDrag: Boolean = false,
                               safeSpace: Int = context.resources.getDimensionPixelOffset(
                                   ResourceIds.dimen.dp_24
                               ),
                               left: Int = 0,
                               top: Int = 0
    ): DragVideoView =
        DragVideoView.Builder()
            .buildDragView(view)
            .buildWidth(w)
            .buildHeight(h)
            .buildSafeSpace(safeSpace)
            .buildTag(tag)
            .buildInitLeft(left)
            .buildInitTop(top)
            .buildSupportDrag(isSupportDrag)
            .builder()

    /**
     * The second view is tagged "1", gets the same half-height size as the main view and is added
     * after it in the drag frame.
     */
    private fun createFitMonitorView() {
        idDualPLayerRootView =
            PluginIoTVideoRootView(context)
        idDualPLayerView = idDualPLayerRootView?.iotVideoView
        fitMonitor = createDragIoTVideoView(idDualPLayerRootView!!,"1", currentWidth, currentHeight / 2,
            false, 0, 0, 0)

        val viewDragFrameLayout = viewBinding.idPlayerLayout.getViewDragFrameLayout()
        viewDragFrameLayout?.addDragChildView(fitMonitor)
    }

    /**
     * With true, the root view is first removed from the drag frame, so the caller can give it a
     * new parent; monitorAddToLayout uses this to put it back.
     */
    fun getPlayerView(parentRemoveView: Boolean): View? {
        if (parentRemoveView) {
            idPlayerRootView?.let {
                viewBinding.idPlayerLayout.getViewDragFrameLayout()?.removeView(it)
            }
        }
        return idPlayerRootView
    }

    fun getIoTVideoView(): PluginIoTVideoView? = idPlayerView

    fun getPlayLoadAnimView(): PlayStatusLayout = viewBinding.idPlayLoadAnimView

    /**
     * Saves the current main scale before anything else, so a later automatic changeVideo can
     * restore it from SPManager. Then it re-applies the bar state for the new orientation, refits
     * video if playing, re-opens an open definition popup, and on dual devices rebuilds the
     * two-view layout.
     */
    fun changeOrientation(orientation: Int) {
        this.orientation = orientation

        idPlayerView?.let {
            val currentScale = it.currentScale()
            SPManager.saveMonitoringRatio(currentScale)
        }

        viewBinding.zoomLayout.screenOrientation = orientation
        RaltaraLogUtils.i(TAG, "changeOrientation orientation $orientation")

        // showOperationUI also rearms the auto-hide, so bars that were visible stay up for another
        // five seconds after rotation.
        if (operationBarStatus == OPERATION_BAR_STATUS_SHOW) {
            showOperationUI()
        } else {
            hideOperationUI()
        }
        if (iIotMonitorPlayer?.getCurrentStatus() == PlayerStatus.PLAYING) {
            // Once isChangeVideo is latched this non-click call returns at once; only the first
            // automatic fit actually rescales.
            changeVideo(false)
        }
        definitionPopupWindow?.let {
            // The popup is re-shown 100 ms later through the handler. showDefinitionPopupWindow
            // hides the old popup and anchors a new one to the tool bar of the new orientation.
            if (it.popupWindowIsShow()) {
                iOTMonitorHandler.sendEmptyMessageDelayed(SHOW_POPUP_WINDOW_WHAT, 100)
            }
        }

        if (BasicCls.isDualDevice()) {

            updateDragIoTVideo(orientation)
            viewBinding.idPlayerLayout.changeOrientation(orientation)

            // 双芯竖屏方向
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Both scales are reset to 1.0 first, and calibration is evaluated from them.
                changeOrientationVideoScaleHandle()
                val mainScale = idPlayerView?.let {
                    String.format(Locale.CHINESE, "%.1f", it.currentScale()).toFloat()
                } ?: 0
                val dualScale = idDualPLayerView?.let {
                    String.format(Locale.CHINESE, "%.1f", it.currentScale()).toFloat()
                } ?: 0

                val linkageCtlEn = DeviceManager.modelInfo?.writable?.linkageCtlEn?.setVal
                updateCalibrationVisibility(
                    linkageCtlEn == 1
                            && mainScale == 1.0f
                            && dualScale == 1.0f
                )
            }
        }
    }

    /**
     * Resets both views to 1.0 so the calibration check that follows sees unscaled pictures.
     */
    private fun changeOrientationVideoScaleHandle() {
        idPlayerView?.setScale(1.0f)
        idDualPLayerView?.setScale(1.0f)
    }

    /**
     * Both the landscape and the portrait record button go back to the off icon.
     */
    fun onRecordStop() {
        viewBinding.idLandVideoTool.idIvRecordVideo.setBackgroundResource(ResourceIds.drawable.ic_record_off)
        viewBinding.idPortVideoTool.recordLayout.setBackgroundResource(ResourceIds.drawable.ic_record_off)
    }

    fun onResult() {
        viewBinding.idLandVideoTool.idIvRecordVideo.setBackgroundResource(ResourceIds.drawable.ic_record_off)
        viewBinding.idPortVideoTool.recordLayout.setBackgroundResource(ResourceIds.drawable.ic_record_off)
    }

    /**
     * Both record buttons show the recording icon; this only changes the icons.
     */
    fun onStartRecord() {
        viewBinding.idLandVideoTool.idIvRecordVideo.setBackgroundResource(ResourceIds.drawable.ic_record_on)
        viewBinding.idPortVideoTool.recordLayout.setBackgroundResource(ResourceIds.drawable.ic_record_on)
    }

    /**
     * Updates both definition labels, records the channel for the popup, and sends an analytics
     * event. The HD label is the device's highest-resolution text rather than a fixed string. Any
     * other value changes nothing.
     */
    fun changeDefinition(definition: PlayerDefinition) {
        RaltaraLogUtils.i(TAG, "changeDefinition definition $definition")
        when (definition) {
            PlayerDefinition.HD -> {
                val deviceHighestResolution =
                    DeviceTools.getDeviceHighestResolution(context)
                viewBinding.idPortVideoTool.idTxDefinition.text = deviceHighestResolution
                viewBinding.idLandVideoTool.idTxDefinition.text = deviceHighestResolution
                currentDefinitionChannel = definition
                HwBIEventManager.pluginBIEvent("ultra-clear", 0)
            }

            PlayerDefinition.SD -> {
                viewBinding.idPortVideoTool.idTxDefinition.text =
                    context.getString(ResourceIds.string.high_definition)

                viewBinding.idLandVideoTool.idTxDefinition.text =
                    context.getString(ResourceIds.string.high_definition)
                currentDefinitionChannel = definition
                HwBIEventManager.pluginBIEvent("HD", 0)
            }

            PlayerDefinition.LD -> {
                viewBinding.idPortVideoTool.idTxDefinition.text =
                    context.getString(ResourceIds.string.smooth)

                viewBinding.idLandVideoTool.idTxDefinition.text =
                    context.getString(ResourceIds.string.smooth)
                currentDefinitionChannel = definition
                HwBIEventManager.pluginBIEvent("fluent", 0)
            }

            else -> {}
        }

    }

    fun setPlayerWidgetClickListener(playerListener: PlayerWidgetClickListener) {
        this.playerListener = playerListener
    }

    private fun showDefinitionPopupWindow() {
        // While recording, the definition cannot change: a toast is shown and no popup opens.
        if ((iIotMonitorPlayer?.isRecording() == true)) {
            ToastTools.showToastShort(ResourceIds.string.record_definition_hint)
            return
        }

        // A fresh popup is built every time, so its rows always match the current channel list;
        // the old one is hidden first.
        definitionPopupWindow?.hideListPopupWindow()
        val location: FrameLayout = if (BasicTools.isScreenPortrait()) {
            viewBinding.idPortVideoTool.idTxDefinitionLayout
        } else {
            viewBinding.idLandVideoTool.idTxDefinitionLayout
        }

        val resolutionChannelData = getVideoChnArrays()
        val popupData = ArrayList<String>().apply {
            resolutionChannelData.forEach {
                add(it.str)
            }
        }
        definitionPopupWindow = ListPopupWindow(context!!)
        definitionPopupWindow?.setOnListItemClickListener(
            DefinitionItemClickListener(
                resolutionChannelData, this
            )
        )
        // Preselects the first row whose channel equals currentDefinitionChannel; if none matches,
        // no row is marked.
        for ((index, item) in resolutionChannelData.withIndex()) {
            if (item.videoChannel == currentDefinitionChannel) {
                definitionPopupWindow?.setCurrentIndex(index)
                break
            }
        }

        // Landscape, and portrait on BasicCls.isZd dual devices outside the 0.5 zoom, open the
        // popup upward; every other portrait case opens it downward with a negative dp_7 offset.
        // Closing it always calls showOperationUI, which rearms the auto-hide.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏翻转弹出
            definitionPopupWindow
                ?.showAsGoUpTop(
                    location,
                    context.resources.getDimensionPixelOffset(ResourceIds.dimen.dp_6),
                    popupData
                )
                ?.also {
                    it.setOnDismissListener {
                        showOperationUI()
                    }
                }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (BasicCls.isZd() && viewBinding.zoomLayout.getCurrentZoom() != 0.5f && BasicCls.isDualDevice()) {
                definitionPopupWindow
                    ?.showAsGoUpTop(
                        location,
                        context.resources.getDimensionPixelOffset(ResourceIds.dimen.dp_6),
                        popupData
                    )
                    ?.also {
                        it.setOnDismissListener {
                            showOperationUI()
                        }
                    }
            } else {
                definitionPopupWindow
                    ?.showListPopupWindow(
                        location,
                        (-context.resources.getDimensionPixelOffset(ResourceIds.dimen.dp_7)),
                        popupData
                    )?.also {
                        it.setOnDismissListener {
                            showOperationUI()
                        }
                    }
            }
        }
        // 取消消失
        iOTMonitorHandler.removeMessages(UI_RESET_MESSAGE)
    }

    /**
     * Lists the channels the device enables, in the order HD, SD, LD, taking a channel only when
     * its enable flag is exactly 1. If none qualify, all three defaults are returned, and then the
     * HD label is the very_high_quality string instead of the device resolution.
     */
    private fun getVideoChnArrays(): List<VideoChnEntity> {
        val videoChannel = DeviceManager.modelInfo?.getDeviceConst()?.videoChannel
        val list = ArrayList<VideoChnEntity>()
        val channel1 = videoChannel?.channel1
        if (channel1 != null && channel1.enable == 1) {
            val entity = VideoChnEntity()
            entity.videoChannel = PlayerDefinition.HD
            entity.str = DeviceTools.getDeviceHighestResolution(context)
            list.add(entity)
        }
        val channel2 = videoChannel?.channel2
        if (channel2 != null && channel2.enable == 1) {
            val entity = VideoChnEntity()
            entity.videoChannel = PlayerDefinition.SD
            entity.str = context.getString(ResourceIds.string.high_definition)
            list.add(entity)
        }
        val channel3 = videoChannel?.channel3
        if (channel3 != null && channel3.enable == 1) {
            val entity = VideoChnEntity()
            entity.videoChannel = PlayerDefinition.LD
            entity.str = context.getString(ResourceIds.string.smooth)
            list.add(entity)
        }
        // 设备未配置码流通道时，使用默认的三档清晰度
        if (list.isEmpty()) {
            val hdEntity = VideoChnEntity()
            hdEntity.videoChannel = PlayerDefinition.HD
            hdEntity.str = context.getString(ResourceIds.string.very_high_quality)
            list.add(hdEntity)
            val sdEntity = VideoChnEntity()
            sdEntity.videoChannel = PlayerDefinition.SD
            sdEntity.str = context.getString(ResourceIds.string.high_definition)
            list.add(sdEntity)
            val ldEntity = VideoChnEntity()
            ldEntity.videoChannel = PlayerDefinition.LD
            ldEntity.str = context.getString(ResourceIds.string.smooth)
            list.add(ldEntity)
        }
        return list
    }

    /**
     * appLostConnect decides whether the error is shown and playback stopped. Talkback is then
     * stopped with the mute restored, the record icons reset, the small landscape view hidden, and
     * both views' care regions cleared.
     */
    fun onError(error: Int) {
        RaltaraLogUtils.e(TAG, "onError error=$error")
        appLostConnect(error)
        stopTalking(0)
        onRecordStop()

        if (BasicTools.isScreenPortrait().not()) {
            viewBinding.idPlayerLayout.gongLittleVideoView()
        }
        idPlayerView?.forbiddenCareRegion()
        idDualPLayerView?.forbiddenCareRegion()
    }

    /**
     * With no player this reports unmuted, unlike the mute buttons, which assume muted; both mute
     * icons take the returned value as their selected state. Its Boolean? result is never null.
     */
    fun getMuteStatus(): Boolean? {
        val mute = (iIotMonitorPlayer?.isMute() ?: false)
        viewBinding.idPortVideoTool.idIvDeviceVoice.isSelected = mute
        viewBinding.idLandVideoTool.idIvMute.isSelected = mute
        RaltaraLogUtils.i(TAG, "getMuteStatus isMute=$mute")
        return mute
    }

    fun onPlayerStatus(status: PlayerStatus) {
        // The status is stored first, because showOperationUI called below only shows the bars
        // when it is PLAYING.
        playStatus = status
        RaltaraLogUtils.i(TAG, "onPlayerStatus status:$status")
        when (status) {
            PlayerStatus.UN_INIT, PlayerStatus.INITED -> {
                hideOperationUI()
            }

            // Clears any care region drawn before and applies the stored mute preference before
            // playback starts.
            PlayerStatus.PREPARING -> {
                hideOperationUI()
                idPlayerView?.forbiddenCareRegion()
                idDualPLayerView?.forbiddenCareRegion()

                val regionData = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionData
                if (regionData.isNullOrEmpty()) {
                    idPlayerView?.forbiddenCareRegion()
                    idDualPLayerView?.forbiddenCareRegion()
                }

                val deviceRegionEn = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionShowEn ?: 0
                if (deviceRegionEn == 0) {
                    idPlayerView?.forbiddenCareRegion()
                    idDualPLayerView?.forbiddenCareRegion()
                }
                playerListener?.mute(BasicCls.muteSound)
            }

            PlayerStatus.PREPARED -> {
                hideOperationUI()
            }

            PlayerStatus.LOADING -> {
                hideOperationUI()
            }

            // On PLAYING: fit the video, stop the loading animation, show the bars, re-apply the
            // stored mute, sync the icons, draw the care region, and cancel the play timeout.
            PlayerStatus.PLAYING -> {
                changeVideo(false)
                viewBinding.idPlayLoadAnimView.stop()

                //更新操作UI
                showOperationUI()
                //播放状态下，根据本地记录自动静音
                playerListener?.mute(BasicCls.muteSound)

                //播放状态下获得播放音量状态
                getMuteStatus()
                regionSize()
                clearMonitorPlayTimeout()
            }
            else -> {}
        }
    }

    /**
     * Hides every zoom tip. changeScaleTipsShow removes and re-posts it each time, so the tips
     * disappear 400 ms after the last zoom update.
     */
    private val scaleTipsHideRunnable = Runnable {
        if (viewBinding.tvScaleFullViewTips.visibility != View.INVISIBLE) {
            viewBinding.tvScaleFullViewTips.visibility = View.INVISIBLE
        }
        if(viewBinding.tvScaleCloseUpTips.visibility != View.INVISIBLE){
            viewBinding.tvScaleCloseUpTips.visibility = View.INVISIBLE
        }
        if(viewBinding.tvScaleTips.visibility != View.GONE){
            viewBinding.tvScaleTips.visibility = View.GONE
        }
    }

    /**
     * A scale within this distance of a view's maximum counts as the maximum: with max 4.0, a
     * scale of 3.97 shows as 4.0X.
     */
    private val scaleOffsetOnMaxScale = 0.05f


    /**
     * Draws the guard region only when region data exists and regionShowEn is non-zero; otherwise
     * both views are cleared. The region goes to the second view when monitor model is 0 and to
     * the main view when it is 1, and the other view is cleared.
     */
    private fun regionSize() {
        val regionData = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionData
        RaltaraLogUtils.i(TAG, "regionSize regionData $regionData")
        if (regionData.isNullOrEmpty()) {
            idPlayerView?.forbiddenCareRegion()
            idDualPLayerView?.forbiddenCareRegion()
        } else {
            val regionDetEn = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionShowEn ?: 0
            RaltaraLogUtils.i(TAG, "regionSize regionDetEn $regionDetEn")
            if (regionDetEn == 0) {
                idPlayerView?.forbiddenCareRegion()
                idDualPLayerView?.forbiddenCareRegion()
            } else {
                // The bytes are decoded once before posting. The monitor model is read when the
                // 100 ms delayed runnable runs, so a swap made in that window is respected.
                val regionBytes =
                    ByteTools.decodeToByte(regionData ?: "0")
                BasicCls.handler.postDelayed({
                    if (viewBinding.idPlayerLayout.getMonitorModel() == 0) {
                        idDualPLayerView?.changeSelectArea(regionBytes)
                        idPlayerView?.forbiddenCareRegion()
                    } else if (viewBinding.idPlayerLayout.getMonitorModel() == 1) {
                        idDualPLayerView?.forbiddenCareRegion()
                        idPlayerView?.changeSelectArea(regionBytes)
                    }
                }, 100)
            }
        }
    }

    /**
     * Fits the decoded video to the single-chip view; dual devices return without change. A
     * non-click call is refused once a fit has been applied, and negative view sizes or unknown
     * video sizes end it early.
     */
    internal fun changeVideo(isClick: Boolean) {
        if (isClick.not() && isChangeVideo) {
            RaltaraLogUtils.e(TAG, "changeVideo isChangeVideo $isChangeVideo")
            return
        }
        if (BasicCls.isDualDevice().not()) {
            RaltaraLogUtils.i(
                TAG,
                "changeVideo currentWidth $currentWidth currentHeight $currentHeight isClick $isClick"
            )

            if (currentWidth < 0 || currentHeight < 0) {
                return
            }

            val videoWidth = iIotMonitorPlayer?.getVideoWidth() ?: 0
            val videoHeight = iIotMonitorPlayer?.getVideoHeight() ?: 0


            if (videoWidth <= 0 || videoHeight <= 0) {
                RaltaraLogUtils.i(TAG, "changeVideo videoWidth or videoHeight is zero")
                return
            }
            RaltaraLogUtils.i(
                TAG,
                "changeVideo videoWidth $videoWidth videoHeight $videoHeight"
            )
            val currentScale = idPlayerView?.currentScale() ?: 0f
            RaltaraLogUtils.i(
                TAG,
                "changeVideo currentScale $currentScale deviceId ${DeviceInfoCache.deviceId}"
            )

            // This is the scale that fills the view height with the video, divided by the current
            // scale. Example: 1920×1080 video in a 1080×810 view at scale 1 gives 1920×810 / 1080
            // / 1080 = 1.33. It is fixed after the first call.
            if (initMaxScale == 0f) {
                initMaxScale =
                    ((videoWidth * currentHeight * 1.0f) / videoHeight / currentWidth) / currentScale
            }

            // Portrait toggles between initMaxScale and 1.0; landscape toggles between 1.0 and
            // 2.0, based on the current scale.
            var scale: Float =
                if (BasicTools.isScreenPortrait()) {
                    if (currentScale == 1f) initMaxScale else MIN_SCALE
                } else {
                    if (currentScale == MIN_SCALE) {
                        2.0f
                    } else {
                        MIN_SCALE
                    }
                }
            // A zero view height with zero current scale makes initMaxScale 0/0, and this check
            // stops NaN from reaching setScale.
            if (scale.isNaN()) {
                RaltaraLogUtils.i(TAG, "changeVideo scale is nan return")
                return
            }
            RaltaraLogUtils.i(
                TAG,
                "changeVideo scale $scale initMaxScale $initMaxScale"
            )
            idPlayerView?.let {
                if (it.currentScale().isNaN()) {
                    RaltaraLogUtils.i(TAG, "scale is nan")
                    return
                }
            }
            RaltaraLogUtils.i(
                TAG,
                "changeVideo scale $scale realHeight ${(videoHeight shr 1).toFloat()} realWidth ${(currentWidth shr 1).toFloat()}"
            )
            // The latch is set before the scale is applied, so any later automatic call stops at
            // the first check.
            isChangeVideo = true
            if (BasicTools.isScreenPortrait()) {
                val storageRatio = SPManager.getMonitoringRatio()
                RaltaraLogUtils.i(TAG, "changeVideo storageRatio $storageRatio")
                // An automatic call restores the ratio saved in SPManager when it is positive, and
                // leaves the view alone when that ratio is exactly 1. A click, or no saved ratio,
                // saves the new scale and applies it.
                if (isClick.not() && storageRatio > 0) {
                    RaltaraLogUtils.i(TAG, "changeVideo storageRatio $storageRatio")
                    if (storageRatio != 1f) {
                        idPlayerView?.setScale(storageRatio)
                    }
                } else {
                    SPManager.saveMonitoringRatio(scale)
                    idPlayerView?.setScale(scale)
                }
            } else
                idPlayerView?.setScale(scale)
        }
    }

    //更新替换监视器Layout
    private fun updateDragIoTVideo(orientation: Int) {
        RaltaraLogUtils.i(TAG, "updateDragIoTVideo orientation $orientation")
        val dp24 = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_24)
        val dp16 = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_16)
        viewBinding.idPlayerLayout.getMoveIv()?.visibility = View.GONE
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 更改当前宽高值
            changeVideoSize()

            mainMonitor?.updateInfo(
                currentWidth, currentHeight / 2, 0, 0, false, 0
            )
            idDualPLayerRootView?.setRectRadius(0f)
            fitMonitor?.updateInfo(
                currentWidth, currentHeight / 2, 0, 0, false, 0
            )
            // With firstMove true this sets monitor model 1, swapping the streams only if the
            // model was different; see updateMonitorFrameOrder.
            updateMonitorFrameOrder(true)

            viewBinding.idPlayerLayout.getViewDragFrameLayout()
                ?.changeSortModelAndRefresh(1)

            viewBinding.zoomLayout.childFixHeight(currentHeight)
            idPlayerRootView?.showViewRect(0, 0, false)
            idDualPLayerRootView?.showViewRect(0, 0, false)
        } else {
            mainMonitor?.updateInfo(-1, -1, 0, 0, false, 0)
            idPlayerRootView?.showViewRect(0, 0, false)

            //右下角小窗大小及间距
            val fitItemWidth = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_216)
            val fitItemHeight = resources.getDimensionPixelOffset(ResourceIds.dimen.dp_122)
            // The small window sits dp24 from the right and is centred vertically. With example
            // pixel values screenPoint (1080, 2340), a 648×366 window and dp24 = 72, it goes to
            // left 2340 − 648 − 72 = 1620 and top 540 − 183 = 357.
            fitMonitor?.updateInfo(
                fitItemWidth,
                fitItemHeight,
                screenPoint?.y.run { this ?: 0 } - fitItemWidth - dp24,
                screenPoint?.x.run { this ?: 0 } / 2 - fitItemHeight / 2,
                true,
                dp24
            )
            idDualPLayerRootView?.setRectRadius(dp16.toFloat())
            idPlayerRootView?.showViewRect(0, 0, false)
            idDualPLayerRootView?.showViewRect(fitItemWidth, fitItemHeight, true)
            //设置子视频View排序模式
            viewBinding.idPlayerLayout.getViewDragFrameLayout()
                ?.changeSortModelAndRefresh(2)
            // In landscape the zoom layout's child height becomes the long side, matching the
            // full-screen main view.
            viewBinding.zoomLayout.childFixHeight(currentWidth)

            viewBinding.idLandVideoTool.idPtzLayout.visibility = View.GONE
        }
    }

    /**
     * Updates the zoom tip text and, for dual devices in portrait, the calibration visibility. It
     * returns at once if either existing view has gestures disabled; a null view does not block
     * it.
     */
    internal fun changeScaleTipsShow(
        scale: Float,
        isMain: Boolean,
        isDualDevice: Boolean = true,
        visibility: Int = View.VISIBLE,
        isFromUser: Boolean = false
    ) {
        //判断是否打开手势操作
        idPlayerView?.let {
            if(it.isEnableGesture().not()){
                return
            }
        }
        idDualPLayerView?.let { dualPlayerView->
            if(dualPlayerView.isEnableGesture().not()){
                return
            }
        }
        RaltaraLogUtils.i(TAG, "changeScaleTipsVisibility:  scale=$scale, isMain=$isMain, isFromUser=$isFromUser")
        if (BasicTools.isScreenPortrait() && isDualDevice) {
            val mainScale = idPlayerView?.let {
                val currentScale = it.currentScale()
                val maxVideoScale = it.getMaxVideoScale()
                // Each view's scale snaps to its maximum when within 0.05 of it and is otherwise
                // rounded to one decimal; calibration shows only when linkage is on and both
                // values equal 1.0.
                val num: Number = if (currentScale > maxVideoScale - scaleOffsetOnMaxScale) {
                    maxVideoScale
                } else {
                    java.lang.Float.parseFloat(String.format(Locale.CHINESE, "%.1f", currentScale))
                }
                num
            } ?: 0
            val dualScale = idDualPLayerView?.let {
                val currentScale = it.currentScale()
                val maxVideoScale = it.getMaxVideoScale()
                val num: Number = if (currentScale > maxVideoScale - scaleOffsetOnMaxScale) {
                    maxVideoScale
                } else {
                    java.lang.Float.parseFloat(String.format(Locale.CHINESE, "%.1f", currentScale))
                }
                num
            } ?: 0

            val linkageCtlEn = DeviceManager.modelInfo?.writable?.linkageCtlEn?.setVal
            updateCalibrationVisibility(
                linkageCtlEn == 1
                        && mainScale == 1.0f
                        && dualScale == 1.0f
            )
        }
        //改变群镜头按钮状态
        if (visibility == View.VISIBLE) {
            changeGroupCameraLensTypeTipsVisibility(View.GONE)
        }
        // Removing and re-posting the hide runnable debounces it, so continuous pinching keeps the
        // tip on screen.
        viewBinding.rootIotMonitorLayout.removeCallbacks(scaleTipsHideRunnable)
        viewBinding.rootIotMonitorLayout.postDelayed(scaleTipsHideRunnable, 400L)
        if (BasicTools.isScreenPortrait()) {
            if (isDualDevice) {
                if (isMain) {
                    var currentScale = scale
                    idPlayerView?.let {
                        if (currentScale > it.getMaxVideoScale() - scaleOffsetOnMaxScale) {
                            currentScale = it.getMaxVideoScale()
                        }
                    }

                    viewBinding.tvScaleFullViewTips.visibility = View.VISIBLE
                    viewBinding.tvScaleFullViewTips.text =
                        String.format(Locale.CHINESE, "%.1fX", currentScale)
                } else {
                    // The second stream's tip shows double the view scale, snapped to double the
                    // maximum near the top: scale 1.5 shows "3.0X", and 1.98 with max 2.0 shows
                    // "4.0X".
                    var tempResultScale = if (idDualPLayerView != null && scale > idDualPLayerView!!.getMaxVideoScale() - scaleOffsetOnMaxScale) {
                        idDualPLayerView!!.getMaxVideoScale() * 2.0f
                    } else {
                        scale * 2.0f
                    }
                    viewBinding.tvScaleCloseUpTips.visibility = View.VISIBLE
                    viewBinding.tvScaleCloseUpTips.text =
                        String.format(Locale.CHINESE, "%.1fX", tempResultScale)
                }
            } else {
                // Single-chip portrait uses the shared tip, snapping to the main view's maximum
                // near the top and otherwise showing the raw scale.
                viewBinding.tvScaleTips.visibility = View.VISIBLE
                val tempScale = idPlayerView?.let {
                    if (scale > it.getMaxVideoScale() - scaleOffsetOnMaxScale) {
                        it.getMaxVideoScale()
                    } else {
                        scale
                    }
                } ?: (scale)
                viewBinding.tvScaleTips.text = String.format(Locale.CHINESE, "%.1fX", tempScale)
            }
        } else {
            // Landscape uses the shared tip. For the non-main stream on dual devices the scale is
            // doubled, and the snap compares against idPlayerView's maximum.
            viewBinding.tvScaleTips.visibility = View.VISIBLE
            if (isDualDevice) {
                viewBinding.tvScaleTips.text = String.format(
                    Locale.CHINESE, "%.1fX",
                    if (!isMain) {
                        idPlayerView?.let {
                            if (scale > it.getMaxVideoScale() - scaleOffsetOnMaxScale) {
                                it.getMaxVideoScale() * 2.0f
                            } else {
                                scale * 2.0f
                            }
                        } ?: (scale * 2.0f)
                    } else {
                        idPlayerView?.let {
                            if (scale > it.getMaxVideoScale() - scaleOffsetOnMaxScale) {
                                it.getMaxVideoScale()
                            } else {
                                scale
                            }
                        } ?: (scale)
                    }
                )
            } else {
                val tempScale = idPlayerView?.let {
                    if (scale > it.getMaxVideoScale() - scaleOffsetOnMaxScale) {
                        it.getMaxVideoScale()
                    } else {
                        scale
                    }
                } ?: (scale)
                viewBinding.tvScaleTips.text = String.format(Locale.CHINESE, "%.1fX", tempScale)
            }
        }
    }

    /**
     * The lens-type tips show only on dual devices in portrait while the zoom layout reports 1.0;
     * any other requested visibility hides them.
     */
    private fun changeGroupCameraLensTypeTipsVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            if (BasicCls.isDualDevice()) {
                if (viewBinding.zoomLayout.getCurrentZoom() == 1.0f) {
                    if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                        viewBinding.groupCameraLensTypeTips.visibility =
                            View.VISIBLE
                    }
                }
            }
        } else {
            viewBinding.groupCameraLensTypeTips.visibility = View.GONE
        }
    }

    /**
     * Stops playback, shows the privacy error through onError with the fixed code 30010, then
     * restarts the loading animation.
     */
    fun disagreePrivacy() {
        stopMonitor()
        onError(30010)
        startMonitorAnim()
    }

    fun startMonitorAnim() {
        RaltaraLogUtils.i(TAG, "startMonitorAnim")
        viewBinding.idPlayLoadAnimView.start(true)
    }

    /**
     * Shows the recommendation banner once until networkRecommendReset. A recommended HD or SD
     * channel that the device does not enable falls back to LD, for both the label and the value
     * applied on click. The banner hides itself after 5 000 ms.
     */
    fun showRecommendedResolution(resolution: PlayerDefinition) {
        RaltaraLogUtils.i(
            TAG,
            "showRecommendedResolution resolution $resolution isNetworkRecommend $isNetworkRecommend"
        )
        if (isNetworkRecommend) {
            return
        }
        isNetworkRecommend = true
        var definition = resolution
        val videoChannel = DeviceManager.modelInfo?.getDeviceConst()?.videoChannel
        when (resolution) {
            PlayerDefinition.HD -> {
                viewBinding.idDefinitionTv.text = context.getString(ResourceIds.string.very_high_quality)
                if(videoChannel == null || videoChannel.channel1 == null || videoChannel.channel1.enable != 1){
                    viewBinding.idDefinitionTv.text = context.getString(ResourceIds.string.smooth)
                    definition = PlayerDefinition.LD
                }
            }
            PlayerDefinition.SD -> {
                viewBinding.idDefinitionTv.text = context.getString(ResourceIds.string.high_definition)
                if(videoChannel == null || videoChannel.channel2 == null ||videoChannel.channel2.enable != 1){
                    viewBinding.idDefinitionTv.text = context.getString(ResourceIds.string.smooth)
                    definition = PlayerDefinition.LD
                }
            }
            PlayerDefinition.LD -> {
                viewBinding.idDefinitionTv.text = context.getString(ResourceIds.string.smooth)
            }
            else -> {}
        }

        viewBinding.idNetworkRecommendLayout.visibility = View.VISIBLE
        iOTMonitorHandler.postDelayed({
            viewBinding.idNetworkRecommendLayout.visibility = View.GONE
        }, 5000)

        // The click listener is replaced on each call. MonitorFragmentCmd decides through
        // skipSkipOperation; a true result applies the definition at once, otherwise the callback
        // object takes over.
        viewBinding.idDefinitionTv.setOnClickListener {
            val operationFragmentCmd =
                PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
            val skipCallback = RecommendedResolutionSkipCallback(
                PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java), this, definition)
            operationFragmentCmd?.let {
                val skipSkipOperation = it.skipSkipOperation(skipCallback)
                if (skipSkipOperation) {
                    changeDefinition(definition.definition)
                }
            }
        }
        viewBinding.idNetworkRecommendClose.setOnClickListener {
            viewBinding.idNetworkRecommendLayout.visibility = View.GONE
        }
    }


    /**
     * Stops the player and cancels the play timeout, so a stopped session does not later report a
     * timeout error.
     */
    fun stopMonitor() {
        RaltaraLogUtils.i(TAG, "stopMonitor")
        iIotMonitorPlayer?.stopPlay()
        monitorStopNotice()
    }

    fun networkRecommendReset() {
        RaltaraLogUtils.i(TAG, "networkRecommendReset")
        isNetworkRecommend = false
    }


    fun monitorStopNotice() {
        RaltaraLogUtils.i(TAG, "monitorStopNotice")
        clearMonitorPlayTimeout()
    }

    /**
     * Finishes a link deferred by startLinkDevice, but only once the player reports STOPPED; it
     * clears the flag, restarts playback and arms a new timeout.
     */
    fun relinkDevice() {
        if (waitLinkDevice) {
            if (iIotMonitorPlayer?.getCurrentStatus() == PlayerStatus.STOPPED) {
                waitLinkDevice = false
                viewBinding.idPlayLoadAnimView.start(true)
                iIotMonitorPlayer?.startPlay()
                monitorPlayTimeout()
            }
        }
    }

    /**
     * Playback is deferred while the player is already playing or the privacy agreement is not
     * accepted. The timeout is armed in both cases, so a deferral that is never resolved by
     * relinkDevice ends in onError after 20 s.
     */
    fun startLinkDevice() {
        val checkAgreePrivacyStatus =
            AuthManager.getCheckAgreePrivacyStatus(DeviceInfoCache.deviceId)
        RaltaraLogUtils.e(TAG, "startLinkDevice check agree status $checkAgreePrivacyStatus")
        if (iIotMonitorPlayer?.isPlaying() == true || !checkAgreePrivacyStatus) {
            waitLinkDevice = true
        } else {
            RaltaraLogUtils.e(TAG, "startLinkDevice play now")
            viewBinding.idPlayLoadAnimView.start(true)
            iIotMonitorPlayer?.startPlay()
        }
        monitorPlayTimeout()
    }

    /**
     * Status 1 marks talkback active, saves the current mute preference and unmutes so the remote
     * audio can be heard. Status 2 ends talkback through stopTalking(0). Other values are ignored.
     */
    fun startTalking(status: Int) {
        when (status) {
            1 -> {
                viewBinding.idLandVideoTool.idIvOpenSpeaker.isEnabled = true
                viewBinding.idLandVideoTool.idIvOpenSpeaker.setImageResource(ResourceIds.drawable.ic_land_talkback_press)
                tempSoundStatus = BasicCls.muteSound
                playerListener?.mute(false)
                getMuteStatus()
            }

            2 -> {
                stopTalking(0)
                viewBinding.idLandVideoTool.idIvOpenSpeaker.isEnabled = true
            }
        }
    }

    fun stopTalking(status: Int) {
        when (status) {
            1 -> {
                viewBinding.idLandVideoTool.idIvOpenSpeaker.isEnabled = true
            }

            2 -> {
                viewBinding.idLandVideoTool.idIvOpenSpeaker.isEnabled = true
            }

            // Restores the speaker icon, and re-mutes only if sound was muted before talkback
            // began; the saved flag is then cleared so a second call does nothing.
            0 -> {
                // 恢复之前状态
                viewBinding.idLandVideoTool.idIvOpenSpeaker.setImageResource(ResourceIds.drawable.selector_land_speaker)
                if (tempSoundStatus) {
                    BasicCls.changeMuteSound(tempSoundStatus)
                    playerListener?.mute(tempSoundStatus)
                    getMuteStatus()
                    tempSoundStatus = false
                }
            }
        }
    }

    /**
     * Puts both root views back into the drag frame after detaching them, redraws the guard
     * region, and re-sorts the children with the saved sort model, defaulting to 1.
     */
    fun monitorAddToLayout() {
        val layoutRemoveIoTVideoRootView = viewBinding.idPlayerLayout.getViewDragFrameLayout()
        getPlayerView(true)?.let {
            layoutRemoveIoTVideoRootView?.addView(it)
        }
        getDualPlayerView(true)?.let {
            layoutRemoveIoTVideoRootView?.addView(it)
        }

        regionSize()
        val sortModel: Int? = viewBinding.idPlayerLayout.getViewDragFrameLayout()?.getChildSortModel()
        viewBinding.idPlayerLayout.getViewDragFrameLayout()
            ?.changeSortModelAndRefresh(sortModel ?: 1)
    }

    fun destroy() {
        // Drops every pending auto-hide, popup, banner and timeout message before the view is
        // released.
        iOTMonitorHandler.removeCallbacksAndMessages(null)

        viewBinding.idPlayerLayout.removeView(idPlayerView)
    }

    /**
     * Detaching also clears the handler, so no timer fires against a view that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        iOTMonitorHandler.removeCallbacksAndMessages(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setIotMonitorPlayer(ioTMonitorPlayer: IPluginLivePlayer?) {
        this.iIotMonitorPlayer = ioTMonitorPlayer
    }

    /**
     * Returns the second view to 1.0 when streams swap in landscape on a dual device.
     */
    private fun switchVideoDisplay() {
        if (BasicCls.isDualDevice() && BasicTools.isScreenPortrait().not()) {
            idDualPLayerView?.setScale(1f)
        }
    }

    private fun updateMonitorFrameLand() {
        viewBinding.idPlayerLayout.setMonitorModel(0)
        IIotMonitorImpl.iIoTVideoPlayer?.swapVideoView(MAIN_VIDEO_VIEW_ID, DUAL_VIDEO_VIEW_ID)
    }

    /**
     * First restores the PTZ button from the permission tag. Portrait returns here unless
     * firstMove is set; firstMove forces model 1 and swaps only when the model changes. Otherwise
     * the model flips between 0 and 1, and each flip is paired with one swapVideoView so the model
     * keeps tracking which stream is in which view.
     */
    private fun updateMonitorFrameOrder(firstMove: Boolean = false) {

        RaltaraLogUtils.i(TAG, "idPtzLayout.tag: ${viewBinding.idLandVideoTool.idPtzLayout.tag}")
        val isShow = viewBinding.idLandVideoTool.idPtzLayout.tag as? Boolean ?: false
        viewBinding.idLandVideoTool.idPtzLayout.visibility =
            if (isShow) View.VISIBLE else View.GONE
        if (BasicTools.isScreenPortrait() && firstMove.not())
            return
        var monitorModel = viewBinding.idPlayerLayout.getMonitorModel()
        if (firstMove) {
            //from vertical Video change, will change flag
            if (monitorModel != 1) {
                viewBinding.idPlayerLayout.setMonitorModel(1)
                regionSize()
                IIotMonitorImpl.iIoTVideoPlayer?.swapVideoView(MAIN_VIDEO_VIEW_ID, DUAL_VIDEO_VIEW_ID)
            }
            return
        }
        when (monitorModel) {
            1 -> {
                monitorModel = 0
            }

            else -> {
                monitorModel = 1
            }
        }
        viewBinding.idPlayerLayout.setMonitorModel(monitorModel)
        switchVideoDisplay()
        // In landscape the PTZ button hides while model is 1 and otherwise follows the permission
        // tag.
        if (BasicTools.isScreenPortrait().not()) {
            viewBinding.idLandVideoTool.idPtzLayout.visibility =
                if (monitorModel == 1) {
                    View.GONE
                } else {
                    if (isShow) View.VISIBLE else View.GONE
                }
        }
        regionSize()
        IIotMonitorImpl.iIoTVideoPlayer?.swapVideoView(MAIN_VIDEO_VIEW_ID, DUAL_VIDEO_VIEW_ID)
    }

    private fun clickRecord() {//录制
        // Storage is checked only before starting, so stopping a recording is never blocked; the
        // toggle itself is done by MonitorFragmentCmd.
        if ((MacroPluginCmd.iIoTVideoPlayer?.isRecording() == true).not()) {
            val sdCardAvailSize = StorageTools.getSDCardAvailSize()
            if (sdCardAvailSize < 100) {
                showLowMemoryDialog(context?.getString(ResourceIds.string.phone_insufficient_memory_recording_prompt))
                return
            }
        }
        val monitorFragmentCmd = PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)
        monitorFragmentCmd?.startOrStopRecord()
    }

    /**
     * Any open dialog is dismissed and a new one built with a single acknowledge button;
     * setContent then replaces the default prompt with the given text.
     */
    private fun showLowMemoryDialog(content : String?) {
        mLowMemoryDialog?.dismiss()
        mLowMemoryDialog = context?.let {
            ConfirmOrCancelDialog(
                context,
                context.resources.getString(ResourceIds.string.phone_insufficient_memory),
                context.resources.getString(ResourceIds.string.phone_insufficient_memory_prompt),
                null,
                context.resources.getString(ResourceIds.string.i_see)
            )
        }
        mLowMemoryDialog?.setCanceledOnTouchOutside(false)
        mLowMemoryDialog?.hideLeftButton()
        mLowMemoryDialog?.setDialogBgColor(ResourceIds.color.transparent)
        mLowMemoryDialog?.setContentGravity(Gravity.START)
        mLowMemoryDialog?.setContent(content)
        mLowMemoryDialog?.showDialog()
        mLowMemoryDialog?.updateContentLayoutParams()
    }

    /**
     * Hides both tool bars, the direction pad and the lens tips, resets the PTZ icon, tells the
     * control fragment, and cancels the pending auto-hide so the hidden state is final.
     */
    private fun hideOperationUI() {
        changeGroupCameraLensTypeTipsVisibility(View.GONE)
        viewBinding.idPortVideoTool.idPortVideoTool.visibility = View.GONE
        viewBinding.idLandVideoTool.idLandVideoTool.visibility = View.GONE
        viewBinding.idLandDirectionControlView.visibility = View.GONE
        viewBinding.idLandVideoTool.idPtzLayout.setBackgroundResource(ResourceIds.drawable.ic_jianpan_off)

        // 通知Fragment - 控制台切换
        PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.cFragment?.hideOperationUI()

        //重置消失标记
        iOTMonitorHandler.removeMessages(UI_RESET_MESSAGE)
        operationBarStatus = OPERATION_BAR_STATUS_HIDE
    }

    /**
     * Shows only the bar for the current orientation, tells the control fragment, and arms the
     * five-second auto-hide; when not PLAYING it only logs and leaves operationBarStatus
     * unchanged.
     */
    private fun showOperationUI() {

        if (playStatus == PlayerStatus.PLAYING) {

            if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                changeGroupCameraLensTypeTipsVisibility(View.VISIBLE)
                viewBinding.idPortVideoTool.idPortVideoTool.visibility = View.VISIBLE

                viewBinding.idLandVideoTool.idLandVideoTool.visibility = View.GONE
                viewBinding.idLandDirectionControlView.visibility = View.GONE
            } else {
                viewBinding.idLandVideoTool.idLandVideoTool.visibility = View.VISIBLE
                // 竖屏应该隐藏,不然导致两次UI显示
                viewBinding.idPortVideoTool.idPortVideoTool.visibility = View.GONE
                changeGroupCameraLensTypeTipsVisibility(View.GONE)
            }
            // 通知Fragment - 控制台切换
            PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.cFragment?.showOperationUI()

            iOTMonitorHandler.sendEmptyMessageDelayed(
                UI_RESET_MESSAGE,
                UI_RESET_MESSAGE_DELAYED_TIME
            )
            operationBarStatus = OPERATION_BAR_STATUS_SHOW
        } else {
            RaltaraLogUtils.i(TAG, "showOperationUI : playStatus $playStatus")
        }
    }

    /**
     * 开始监控播放超时
     */
    private fun monitorPlayTimeout() {
        RaltaraLogUtils.i(TAG, "monitorPlayTimeout")
        iOTMonitorHandler.sendEmptyMessageDelayed(
            MONITOR_PLAY_TIMEOUT,
            MONITOR_PLAY_TIMEOUT_TIME
        )
    }

    /**
     * 停止监控播放超时
     */
    private fun clearMonitorPlayTimeout() {
        RaltaraLogUtils.i(TAG, "clearMonitorPlayTimeout")
        iOTMonitorHandler.removeMessages(MONITOR_PLAY_TIMEOUT)
    }

    /**
     * 方向按钮的按下事件
     */
    inner class DirectionPressListener : OnDirectionActionListener {
        override fun onTouchDown(direction: Int) {
            PluginCmdFactory.getCmdOfCls(ControlFragmentCmd::class.java)?.controlPtz(
                0,
                direction,
                0,
                0
            )
            PluginCmdFactory.getCmdOfCls(DualControlCmd::class.java)?.controlPtz(
                0,
                direction,
                0,
                0
            )

            // 取消消失
            iOTMonitorHandler.removeMessages(UI_RESET_MESSAGE)
        }

        override fun onTouchUp(direction: Int) {
            PluginCmdFactory.getCmdOfCls(ControlFragmentCmd::class.java)?.controlPtz(
                1,
                direction,
                0,
                0
            )
            PluginCmdFactory.getCmdOfCls(DualControlCmd::class.java)?.controlPtz(
                1,
                direction,
                0,
                0
            )
        }

        override fun onTouchCancel() {
            PluginCmdFactory.getCmdOfCls(ControlFragmentCmd::class.java)?.controlPtzCancel()
            PluginCmdFactory.getCmdOfCls(DualControlCmd::class.java)?.controlPtzCancel()
        }

    }

    inner class RefreshListener : PlayStatusLayout.OnRefreshListener {
        /**
         * If the camera is not reported as on (value other than 1, or unknown), both operation and
         * dual-control commands are asked to turn it on and playback is not resumed; otherwise the
         * host resumes play.
         */
        override fun onOpenDevice() {
            val setVal: Int? = DeviceManager.modelInfo?.writable?.cameraOnEn?.setVal
            // 摄像头关闭,点击开启
            if (setVal == null || setVal != 1) {
                val operationFragmentCmd = PluginCmdFactory.getCmdOfCls(OperationFragmentCmd::class.java)
                operationFragmentCmd?.cameraOnEn()

                val dualControlCmd = PluginCmdFactory.getCmdOfCls(DualControlCmd::class.java)
                dualControlCmd?.cameraOnEn()
                return
            }
            playerListener?.resumePlay()
        }

        override fun showAddWhiteListDialog() {
            PluginCmdFactory.getCmdOfCls(IoTMainCmd::class.java)?.showAddWhiteListDialog()
        }

        /**
         * Any error code on refresh leads to the same resume request.
         */
        override fun onRefresh(errorCode: Int) {
            playerListener?.resumePlay()
        }

        override fun onCheckBoxCheck(isChecked: Boolean) {
            SPManager.putDeviceMobileDataPlay(isChecked)
        }
    }

    /**
     * Decides which error wins the status view. An existing ERROR_7997 is never replaced. With the
     * camera on, ERROR_7999 always shows, ERROR_7998 yields to a shown 7999, and any other code
     * yields to 7999 or 7998. With the camera off, every code except ERROR_8000 becomes
     * ERROR_7997. When the error is shown, the bars hide and playback stops.
     */
    fun appLostConnect(code: Int) {
        var newCode = code
        RaltaraLogUtils.e(TAG, "appLostConnect code $newCode")
        val currentStatus = viewBinding.idPlayLoadAnimView.getPlayErrorStatus()
        if (currentStatus == IotErrorCode.ERROR_7997) {
            RaltaraLogUtils.i(TAG, "currentStatus is 7997")
            return
        }
        val setVal: Int? = DeviceManager.modelInfo?.writable?.cameraOnEn?.setVal
        if (setVal == null) {
            RaltaraLogUtils.i(TAG, "setVal is null")
            hideOperationUI()
            stopMonitor()
            IotErrorTools.errorToTv(newCode, viewBinding.idPlayLoadAnimView)
            return
        }
        if (setVal == 1) {
            // code优先级大于外层
            if (newCode == IotErrorCode.ERROR_7999) {
                // 不用处理
            } else if (newCode == IotErrorCode.ERROR_7998) {
                // 不能改变onLineErrorCode优先级
                if (currentStatus == IotErrorCode.ERROR_7999) {
                    RaltaraLogUtils.i(TAG, "currentStatus $currentStatus")
                    return
                }
            } else {
                // For example, with ERROR_7998 on screen and the camera on, a later timeout code
                // is only logged and the current display stays.
                if (currentStatus == IotErrorCode.ERROR_7999 ||
                    currentStatus == IotErrorCode.ERROR_7998
                ) {
                    RaltaraLogUtils.i(TAG, "currentStatus $currentStatus")
                    return
                }
            }
        } else {
            if (newCode == IotErrorCode.ERROR_8000) {
                newCode = IotErrorCode.ERROR_8000
            } else {
                newCode = IotErrorCode.ERROR_7997
            }
        }
        RaltaraLogUtils.i(TAG, "newCode $newCode")
        hideOperationUI()
        stopMonitor()
        IotErrorTools.errorToTv(newCode, viewBinding.idPlayLoadAnimView)
    }


    /**
     * Unlike the PlayerDefinition overload, this one does not touch the labels; it stores the
     * converted channel, forwards it to the host and hides the recommendation banner.
     */
    fun changeDefinition(resolution: Int) {
        currentDefinitionChannel = PlayerDefinition.transform(resolution)
        playerListener?.changeDefinition(PlayerDefinition.transform(resolution))
        viewBinding.idNetworkRecommendLayout.visibility = View.GONE
    }

    /***********横屏设备控制处理*************/

    fun initLandVideoToolsView() {
        // Any permission result other than NEW_NO_PERMISSION counts as granted.
        val hasPtzPermission =
            DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ)
                .run {
                    if (this != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                        true
                    } else {
                        false
                    }
                }
        RaltaraLogUtils.i(
            TAG, "initLandVideoToolsView: hasPtzPermission: " +
                    "$hasPtzPermission monitorModel=${viewBinding.idPlayerLayout.getMonitorModel()}"
        )
        // The tag keeps the permission so updateMonitorFrameOrder can restore the button after
        // hiding it; on dual devices in model 1 the button stays hidden.
        viewBinding.idLandVideoTool.idPtzLayout.tag = hasPtzPermission
        if (BasicCls.isDualDevice() && viewBinding.idPlayerLayout.getMonitorModel() == 1) {
            viewBinding.idLandVideoTool.idPtzLayout.visibility = View.GONE
        } else {
            viewBinding.idLandVideoTool.idPtzLayout.visibility =
                if (hasPtzPermission) View.VISIBLE else View.GONE
        }

        // Talkback permission follows the same rule, and the speaker frame's tag records it.
        val hasTalkPermission = DeviceInfoCache.checkNewPermission(
            PermissionBits.PermissionFunc.TALK
        ).run {
            this != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
        }
        viewBinding.idLandVideoTool.idFlSpeaker.tag = hasTalkPermission
        viewBinding.idLandVideoTool.idFlSpeaker.visibility =
            if (hasTalkPermission) View.VISIBLE else View.GONE

    }

    fun updateCalibrationVisibility(isShow: Boolean) {
        viewBinding.idPlayerLayout.updateCalibrationVisibility(isShow)
    }


    /**
     * Same detach-and-return contract as getPlayerView, for the second stream's root; null on
     * single-chip devices.
     */
    fun getDualPlayerView(parentRemoveView: Boolean): View? {
        if (parentRemoveView) {
            idDualPLayerRootView?.let {
                viewBinding.idPlayerLayout.getViewDragFrameLayout()?.removeView(it)
            }
        }
        return idDualPLayerRootView
    }


    fun getDualIoTVideoView(): PluginIoTVideoView? = idDualPLayerView


    fun resetRemindScale() {
        this.isRemindScale = false
    }

    /**
     * Portrait returns at once; in landscape the pending auto-hide is removed so the bars stay up.
     */
    fun startTalkingWindowShowStatus(show: Boolean) {
        if (BasicTools.isScreenPortrait()) {
            return
        }
        if (show) {
            iOTMonitorHandler.removeMessages(UI_RESET_MESSAGE)
        } else {
            iOTMonitorHandler.removeMessages(UI_RESET_MESSAGE)
        }
    }

    fun onPositionUpdated(videoDuration: Long) {

    }

    fun setScaleListener(listener: ZoomLayout.ZoomScaleListener) {

    }
}
