/*
 * Drives a playback screen for one device. The screen has a video player area, a time ruler, a
 * strip of 90 selectable days and a grid of recorded events, and it is shared by cloud and SD-card
 * subclasses that supply the layout type, the animation file and how playback starts. The view
 * model pushes start times, loaded dates, file spans, events, player status and play positions
 * through LiveData, and the fragment turns them into ruler, date strip and event grid state. User
 * input flows the other way: ruler drags, date picks, calendar confirms and event clicks pause
 * playback and request a new play time. Ruler times carry timeZoneStamp added on top of play
 * times, so every read from the ruler subtracts it again.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import `in`.srain.cube.views.ptr.PtrHandler
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gw.player.constants.RenderMode
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoViewGesture
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.EventGridItemDecoration
import com.landalia.alarm_adapter.GridEventAdapter
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_debug.api.IToastApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_monitor.entity.ToastAIOpenResult
import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.calendar_dialog.GwCalendarDialog
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_monitor_playback.databinding.FragmentVPlaybackBinding
import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile
import com.landalia.compo_impl_monitor_playback.entity.PlaybackVideoData
import com.landalia.compo_impl_monitor_playback.player.PlaybackPlayerStatus
import com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackStatus
import com.landalia.compo_impl_monitor_playback.ui.widget.function_view.IFunctionClickListener
import com.landalia.compo_impl_monitor_playback.ui.widget.rate_view.PlaybackRate
import com.landalia.compo_impl_monitor_playback.ui.widget.rate_view.PlaybackRatePopupWindow
import com.landalia.compo_impl_monitor_playback.ui.widget.ruleview.TimeRuleView
import com.landalia.compo_impl_monitor_playback.vm.AbsPlaybackActivityVM
import com.landalia.compo_impl_monitor_playback.vm.VPlaybackVM
import com.landalia.global.constants.HelpIssueType
import com.landalia.impl_monitor.entity.ChildVMManagerVM
import com.landalia.impl_monitor.ui.widget.event_view.EventRecyclerView
import com.landalia.impl_monitor.ui.widget.string_window.PanoramaPopupIOTWindow
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.pick_time_dialog.PickTimeDialog
import com.landalia.res_shared.R
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.landalia.t_saas.bean.http.IotEventInfo
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_cloud_player.CloudPlayerLayoutType
import com.landalia.widget_cloud_player.PlayerLayoutType
import com.landalia.widget_common.date_recycle.DateBean
import com.landalia.widget_common.date_recycle.DateScrollView
import com.landalia.widget_common.horizontal_scroll.GwHorizontalScrollview
import com.landalia.widget_common.immersive.PrinodexImmersiveView
import com.landalia.widget_common.ktx.dp
import com.landalia.widget_common.ktx.setSingleClickListener
import com.landalia.widget_event_type_view.EventTypeView
import event.EventItem
import `in`.srain.cube.views.ptr.PtrClassicDefaultHeader
import `in`.srain.cube.views.ptr.setLoadingType
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Generic over the concrete playback view model, which the base fragment exposes as mFgViewModel
 * next to the binding mViewBinding. Subclasses must supply animFileName, layoutType, fragmentType,
 * interceptPlayEvent and startPlay.
 */
abstract class VPlaybackFragment<playbackVM : VPlaybackVM> :
    ABaseMVVMDBFragment<FragmentVPlaybackBinding, playbackVM>(), TimeRuleView.OnTimeChangedListener,
    PtrHandler, GwCalendarDialog.OnCalendarClickListener, PickTimeDialog.OnPickTimeListener,
    EventTypeView.EventTypeSelectedChangeListener, DateScrollView.OnDateSelectListener,
    IFunctionClickListener, OnDevActiveListener {

    /**
     * Handed to the status view once in initView as its Lottie animation file.
     */
    abstract val animFileName: String
    /**
     * Decides the portrait height formula, the collapse scale, which camera arrangement is
     * persisted, and whether the split or big-small three-camera controls apply.
     */
    abstract val layoutType: PlayerLayoutType
    /**
     * Chooses the header title, the event grid column count, the help issue type and the log tag.
     */
    abstract val fragmentType: FragmentType

    private var calendarDialog: GwCalendarDialog? = null
    /**
     * Scoped to the activity, so every fragment under it sees the same list of registered view
     * models; initLiveData adds this fragment's model to it.
     */
    private val managerChildVM: ChildVMManagerVM by viewModels(ownerProducer = { requireActivity() })
    /**
     * Created in initEventRV only while attached to an activity; until then it is null and
     * setSelectEvent returns early.
     */
    internal var alarmAdapter: GridEventAdapter? = null
    private var pickTimeDialog: PickTimeDialog? = null
    private var loadingDialog: LoadingDialog? = null
    internal var layoutManager: GridLayoutManager? = null
    /**
     * Resolved on first access and then cached by lazy, so if it is read before an
     * AbsPlaybackActivityVM is registered, the null stays for the fragment's lifetime.
     */
    val playbackActivityVM: AbsPlaybackActivityVM? by lazy {
        managerChildVM.viewModels.filterIsInstance<AbsPlaybackActivityVM>().firstOrNull()
    }

    companion object {
        /**
         * Minimum gap in milliseconds between ruler updates that are forced by incoming play
         * positions, even when the ruler sits far from the position.
         */
        private const val FORCE_UPDATE_RULER_TIME_INTERVAL = 3000L
        /**
         * Record types that localFileIsEventRecord treats as not event recordings; any other
         * non-empty type is drawn as an event span on the ruler.
         */
        private const val PLAY_BACK_TYPE_TIMING = "timing"
        private const val PLAY_BACK_TYPE_ALLDAY = "allday"
        /**
         * Argument keys read in onParseParams.
         */
        const val KEY_START_PLAY_TIME = "key_start_play_time"
        const val KEY_DEVICE_ID = "key_device_id"
        private const val ANIM_DURATION = 500L
        /**
         * Vertical drag distance in pixels that a touch must pass before the bottom area collapses
         * or expands.
         */
        private const val THRESHOLD_SCROLL_ANIM_Y = 50
        /**
         * Grid columns for the event list; the same values decide how wide title rows are in
         * getEventSpanSize.
         */
        private const val SDCARD_TITLE_RV_COUNT = 4
        private const val CLOUD_TITLE_RV_COUNT = 3
        /**
         * Player scale while the bottom area is expanded.
         */
        private const val DEFAULT_SCALE = 1f
        /**
         * Length of the date strip, whose last entry is today.
         */
        private const val MAX_SCROLL_DAYS = 90
    }

    enum class FragmentType(val value: String) {
        V_CLOUD("VCloudPlaybackFragment"),
        V_SDCARD("VSdcardPlaybackFragment")
    }
    /**
     * Read from the view model when the fragment is constructed and never updated. It is added to
     * play times when they go onto the ruler and subtracted when ruler times are turned back into
     * play times.
     */
    val timeZoneStamp: Long = mFgViewModel.timeZoneStamp

    /**
     * The setter mirrors the id into the view model, so both sides always hold the same device.
     */
    var deviceId: String = ""
        set(value) {
            field = value
            mFgViewModel.deviceId = value
        }
    var startPlayTime: Long = 0
    /**
     * Wall-clock time of the last ruler update driven by a play position, compared against
     * FORCE_UPDATE_RULER_TIME_INTERVAL.
     */
    private var lastUpdateRulerTime = 0L
    /**
     * Event type codes that filter the event grid. initView fills it with every supported type,
     * and onSelectedItems replaces it as a whole.
     */
    private val selectAlarmTypes = mutableListOf<Int>()
    /**
     * Raw Y that touchAnim uses as its baseline; it is reset to 0 on up or cancel.
     */
    private var scrollY = 0f
    /**
     * Last margin animator; touchAnim checks it so that a drag cannot start another animation
     * while one runs.
     */
    private var marginAnim: ValueAnimator? = null
    /**
     * Set by the event type strip's scroll callback, so that a horizontal scroll there is not
     * taken for a vertical collapse gesture.
     */
    private var isEventTypeScrolling = false
    /**
     * True while the user drags the ruler; smoothUpdateTime skips play positions then, so the
     * ruler does not jump under the finger.
     */
    private var isRulerViewMoving = false
    /**
     * Whether the portrait multi-camera view is split rather than big-small; initView sets it true
     * only for the three-video layout.
     */
    var isThreePorSplit = false
    /**
     * Stored as an enum ordinal; transformRenderMode turns it back into a RenderMode.
     */
    var selectPanoramaMode = RenderMode.PANO_HALF_SPHERE.ordinal
    private var panoramaWindow: PanoramaPopupIOTWindow? = null

    val TAG: String
        get() = fragmentType.value

    /**
     * Auto-hide timer: five seconds after the last restart, the function bars and the panorama
     * menu disappear; the one-second tick does nothing.
     */
    private val visibleUITimer = object : CountDownTimer(5 * 1000L, 1000) {
        override fun onFinish() {
            mViewBinding.run {
                viewLandFun.visibility = View.GONE
                viewPortraitFun.visibility = View.GONE
                // Because viewPortraitFun has just been set to GONE, this check always hides the
                // time ruler container as well.
                flLandTimeParent.visibility =
                    if (viewPortraitFun.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                layoutPlayer.visibleChangeIcon(false)
                dismissPanoramaWindow()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    fun cancelVisibleTimer() {
        visibleUITimer.cancel()
    }

    /**
     * Cancels before starting, so repeated taps restart the full five seconds rather than letting
     * an earlier run finish.
     */
    fun reStartVisibleTimer() {
        visibleUITimer.cancel()
        visibleUITimer.start()
    }

    private fun getRateStr(speed: Float): String {
        // Compares exact float values of PlaybackRate; any speed that is not 2x, 4x or 8x,
        // including 1x, shows the normal-speed label.
        return when (speed) {
            PlaybackRate.RATE_2.rate -> {
                getString(R.string.two_speed)
            }

            PlaybackRate.RATE_4.rate -> {
                getString(R.string.four_speed)
            }

            PlaybackRate.RATE_8.rate -> {
                getString(R.string.eight_speed)
            }

            else -> {
                getString(R.string.one_speed)
            }
        }
    }

    fun isLandScape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_monitor_playback.R.layout.fragment_v_playback
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        // Goes through the setter, so the view model gets the id too; a missing key yields an
        // empty id.
        deviceId = arguments?.getString(KEY_DEVICE_ID).orEmpty()
        // Bundle.getLong already returns 0 for a missing key, so the elvis matters only when there
        // is no arguments bundle at all.
        startPlayTime = arguments?.getLong(KEY_START_PLAY_TIME) ?: 0L
        RaltaraLogUtils.i(fragmentType.value, "deviceId:$deviceId, startPlayTime:$startPlayTime")
    }

    override fun initData() {
        super.initData()
        // From here on the view model receives the fragment's lifecycle events.
        lifecycle.addObserver(mFgViewModel)
    }

    @CallSuper
    open fun initFunctionView() {
        // When the model-info component is not available, the panorama option is off.
        val isPano =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(deviceId) ?: false
        mViewBinding.viewLandFun.supportPanoramaView(isPano)
        mViewBinding.viewPortraitFun.supportPanoramaView(isPano)
        // The split control is offered for both the three-video and four-video layouts, but its
        // initial state is on only for three-video.
        mViewBinding.viewPortraitFun.supportThreeCamType(layoutType == PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER || layoutType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER)
        mViewBinding.viewPortraitFun.changeThreeCamChange(layoutType == PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER)

        // Defaults to one camera, which keeps the multi-camera control off.
        val devVideoCount =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(deviceId) ?: 1
        mViewBinding.viewLandFun.supportMultiCam(
            devVideoCount > 1,
            layoutType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER
        )
        mViewBinding.viewLandFun.mFunctionClickListener = this
        mViewBinding.viewPortraitFun.mFunctionClickListener = this
        // The inline landscape rate picker hides itself before the new rate is applied.
        mViewBinding.viewLandRate.rateClickListener = { rate ->
            mViewBinding.viewLandRate.visibility = View.GONE
            setPlayRate(rate.rate)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @CallSuper
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.tvVerticalFullTitle.text = when (fragmentType) {
            FragmentType.V_CLOUD -> getString(R.string.guide_vas_title2)
            FragmentType.V_SDCARD -> getString(R.string.playback_local)
        }
        mViewBinding.ivVerticalFullTitle.setSingleClickListener {
            activity?.onBackPressed()
        }
        // Must be set before initThreeCamPortraitUI and initPlayerHeight further down, because
        // both read it.
        isThreePorSplit = layoutType == PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
        if (layoutType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER) {
            mViewBinding.viewPortraitFun.setThreeCamStatus(false)
        }
        // The dialogs are built before the click listeners that open them are attached.
        initCalendarDialog()
        initPickTimeDialog()
        initPtr()
        mViewBinding.videoScroll.canScroll(isThreePorSplit)
        mViewBinding.viewRuler.run {
            setScaleLevel(3)
            setOnTimeChangedListener(this@VPlaybackFragment)
        }
        mViewBinding.tvFilterDate.setOnClickListener {
            // The ruler holds play time plus timeZoneStamp, so the offset is removed before the
            // calendar shows the day and the HH:mm time.
            val selectDay = mViewBinding.viewRuler.currentMillisTime - timeZoneStamp
            calendarDialog?.setSelectDay(selectDay)
            val selectTime = GwTimeUtils.dateFormatTime(selectDay, "HH:mm")
            calendarDialog?.setSelectTime(selectTime)
            showFilterDateDialog()
        }
        mViewBinding.ivShowMore.setOnClickListener {
            // ivShowMore is selected while the area is collapsed, so tapping the selected icon
            // expands the area and tapping the unselected icon collapses it.
            startAnim(mViewBinding.ivShowMore.isSelected)
        }
        val supportEventType =
            (GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.getDevSupportEventType(deviceId)
                ?: hashMapOf())
        // Starts with every type the device supports selected; if the component is missing, the
        // map is empty and no filter types are set.
        selectAlarmTypes.addAll(supportEventType.keys)
        mViewBinding.evAlarmType.run {
            setEventTypes(deviceId, supportEventType)
            setEventTypeSelectedChangeListener(this@VPlaybackFragment)
        }
        mViewBinding.viewStatus.setLottieFileName(animFileName)
        mViewBinding.viewRuler.sdPlayBackEvent(true)
        (mViewBinding.layoutPlayer).run {
            setPlayerLayoutType(layoutType)
            visibleChangeIcon(true)
        }
        mViewBinding.eventScroll.setOnScrollStateListener {
            isEventTypeScrolling = it
        }
        // Returns false so the strip still scrolls; the collapse gesture is checked only when the
        // strip is not in the middle of a horizontal scroll.
        mViewBinding.eventScroll.setOnTouchListener { view, event ->
            if (!isEventTypeScrolling) {
                touchAnim(view, event)
            }
            false
        }
        // The same gesture on the event list; touchAnim uses the list's own downY as the baseline.
        mViewBinding.layoutEvent.rvEvent.setOnTouchListener { view, event ->
            touchAnim(view, event)
            false
        }
        mViewBinding.layoutPlayer.addChangedVideoRenderListener { firstCamId, secondCamId ->
            RaltaraLogUtils.i(
                fragmentType.value,
                "swapVideoView firstCamId:$firstCamId, secondCamId:$secondCamId"
            )
            // Swaps only a real pair of different cameras; a null id or two equal ids are ignored
            // after logging.
            if (firstCamId != null && secondCamId != null && firstCamId != secondCamId) {
                mFgViewModel.swapVideoView(firstCamId, secondCamId)
            }
        }
        mViewBinding.viewStatus.onReConnectClickListener = {
            mFgViewModel.resumePlay()
        }
        mViewBinding.layoutEvent.rvEvent.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Any scroll state change hides the help and custom-service windows; they come back
            // only once scrolling reaches SCROLL_STATE_IDLE.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mFgViewModel.showOrHideCustomServerWindow(false)
                mFgViewModel.dismissIssueWindow()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mFgViewModel.showOrHideCustomServerWindow(true)
                    activity?.run {
                        mFgViewModel.recyclerViewScrollIdleShowIssueWindow(
                            this,
                            if (fragmentType == FragmentType.V_CLOUD) HelpIssueType.ISSUE_CLOUD_PLAYBACK else HelpIssueType.ISSUE_CARD_PLAYBACK
                        )
                    }
                }
            }
        })

        (mViewBinding.layoutPlayer).addOnTopBottomChangeListener {
            // Persists the camera arrangement per device, so that setDefaultRenderViewMode can
            // restore it when playback starts.
            val compoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
            RaltaraLogUtils.i(
                fragmentType.value,
                "onTopBottomChange layoutType:$layoutType"
            )
            compoApi?.run {
                if (PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER == layoutType) {
                    val saveMonitorTopCamId = this.getMonitorTopCamId(deviceId)
                    RaltaraLogUtils.i(
                        fragmentType.value,
                        "setMonitorTopCamId saveMonitorTopCamId:$saveMonitorTopCamId currentTopCamId:${mViewBinding.layoutPlayer.topCamId}"
                    )
                    // Writes only when nothing is stored yet or when the stored top camera differs
                    // from the current one.
                    if (saveMonitorTopCamId == null || saveMonitorTopCamId != mViewBinding.layoutPlayer.topCamId)
                        this.setMonitorTopCamId(
                            deviceId,
                            mViewBinding.layoutPlayer.topCamId
                        )
                } else if (PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER == layoutType) {
                    // Each video view's tag must hold its Int camera id, or the cast throws; the
                    // list keeps the order of videoViewList.
                    val camIdList =
                        mViewBinding.layoutPlayer.videoViewList.map { view -> view.tag as Int }
                    RaltaraLogUtils.i(
                        fragmentType.value,
                        "setMonitorLayoutCamList camIdList:${camIdList.toTypedArray().contentToString()}"
                    )
                    this.setMonitorLayoutCamList(deviceId, camIdList)
                } else if (PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER == layoutType) {
                    val camIdList =
                        mViewBinding.layoutPlayer.videoViewList.map { view -> view.tag as Int }
                    RaltaraLogUtils.i(
                        fragmentType.value,
                        "setMonitorLayoutCamList camIdList:${camIdList.toTypedArray().contentToString()}"
                    )
                    this.setMonitorLayoutCamList(deviceId, camIdList)
                }
            }
        }
        // The date strip and event grid are set up before the heights are computed, and the
        // auto-hide timer then starts with the function bars visible.
        initDateRv()
        initEventRV()
        if (layoutType == PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER || layoutType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER) {
            initThreeCamPortraitUI()
        }
        initPlayerHeight()
        initFunctionView()
        reStartVisibleTimer()
        // The AI definition setup calls suspend APIs, so it runs in the lifecycle scope and is
        // cancelled together with the fragment.
        lifecycleScope.launch { initAIDefinition() }
    }

    /**
     * Sets the height of rlPlayerParent and gives layoutPlayer the height for the current player
     * layout type; portrait normal is used when no activity view model is registered.
     */
    fun initPlayerHeight(showDownload: Boolean = false) {
        val cloudPlayerLayoutType =
            playbackActivityVM?.getCurrentLayoutType() ?: CloudPlayerLayoutType.PORTRAIT_NORMAL

        val height = when (cloudPlayerLayoutType) {
            CloudPlayerLayoutType.PORTRAIT_NORMAL -> getPorVideoViewHeight()
            CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                // Portrait full screen uses the real display height minus the cached navigation
                // bar height, so a real height of 2400 and a bar of 126 give 2274; landscape uses
                // the full real height.
                val wm = AppEnv.APP.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val size = Point()
                wm.defaultDisplay.getRealSize(size)
                size.y - PrinodexImmersiveView.cacheNavigatorBarHeight
            }

            CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN -> {
                val wm = AppEnv.APP.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val size = Point()
                wm.defaultDisplay.getRealSize(size)
                size.y
            }
        }

        val layoutParams = mViewBinding.rlPlayerParent.layoutParams
        // A split portrait view gets its parent height only after a layout pass: the time
        // container is laid out again, and once its post runs, the height is computed on IO and
        // applied on the main thread. layoutPlayer still receives the immediate value below.
        if (isThreePorSplit && cloudPlayerLayoutType == CloudPlayerLayoutType.PORTRAIT_NORMAL) {
            mViewBinding.flPorTimeParent.requestLayout()
            mViewBinding.flPorTimeParent.post {
                MainScope().run {
                    launch(Dispatchers.IO) {
                        val porHeight = getPorVideoViewHeight()
                        withContext(Dispatchers.Main) {
                            layoutParams.height = porHeight
                            mViewBinding.rlPlayerParent.layoutParams = layoutParams
                        }
                    }
                }
            }
        } else {
            layoutParams.height = height
            mViewBinding.rlPlayerParent.layoutParams = layoutParams
        }
        (mViewBinding.layoutPlayer).setViewHeight(height)
    }

    /**
     * Portrait player height derived from screen width for each layout type, using integer
     * division. On a 1080 px wide screen, two-video gives 1215 (607 on a foldable), split
     * three-video 1822, big-small three-video 911 plus 5 dp, panorama 1080, split four-video 2430,
     * other four-video 607, and any other layout 607.
     */
    private fun getPorVideoViewHeight() = when {
        layoutType == PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER -> if (DeviceUtils.isFoldDev(AppEnv.APP)) {
            DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
        } else DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 8

        layoutType == PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER -> {
            if (isThreePorSplit) DensityUtil.getScreenWidth(AppEnv.APP) * 27 / 16
            else DensityUtil.getScreenWidth(AppEnv.APP) * 27 / 32 + DensityUtil.dip2px(
                AppEnv.APP,
                5F
            )
        }

        layoutType == PlayerLayoutType.TYPE_PANORAMA_PLAYER -> DensityUtil.getScreenWidth(AppEnv.APP)
        layoutType == PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER -> {
            if (isThreePorSplit) DensityUtil.getScreenWidth(AppEnv.APP) * 36 / 16
            else DensityUtil.getScreenWidth(AppEnv.APP) * 18 / 32
        }

        else -> DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
    }

    private fun initThreeCamPortraitUI() {
        // Switches the player between split and big-small to match isThreePorSplit, then
        // recomputes the heights, because the two arrangements use different formulas.
        if (isThreePorSplit) mViewBinding.layoutPlayer.changeToSplitScreen() else mViewBinding.layoutPlayer.changeToBigSmall()
        initPlayerHeight()
    }

    private fun initCalendarDialog() {
        activity?.let {
            // Built only while attached to an activity; otherwise calendarDialog stays null and
            // every later call on it is skipped.
            calendarDialog = GwCalendarDialog.Builder(it)
                .closeRes(R.drawable.icon_common_cancel_black)
                .confirmRes(R.drawable.icon_common_confirm_black)
                .gravity(Gravity.BOTTOM)
                .selectTimeText(getString(R.string.start_time))
                .needSelectTime(true)
                .build()
            calendarDialog?.setAnimation(R.style.dialog_up_down)
            // Starts on today at 00:00; the date filter click later replaces both values with the
            // ruler's time.
            calendarDialog?.setSelectDay(System.currentTimeMillis())
            calendarDialog?.setSelectTime("00:00")
            calendarDialog?.onCalendarClickListener = this
        }
    }

    private fun initPickTimeDialog() {
        activity?.let {
            pickTimeDialog = PickTimeDialog.Builder(it)
                .theme(R.style.shape_top_14_dialog)
                .closeRes(R.drawable.icon_common_cancel_black)
                .confirmRes(R.drawable.icon_common_confirm_black)
                .gravity(Gravity.BOTTOM)
                .titleRes(R.string.start_time)
                .build()
            // Produces zero-padded "00".."23" and "00".."59" for the pickers, so for example 7
            // becomes "07".
            val hours = mutableListOf<String>()
            val mins = mutableListOf<String>()
            for (i in 0 until 24) {
                val hour = if (i < 10) "0$i" else "$i"
                hours.add(hour)
            }
            for (i in 0 until 60) {
                val min = if (i < 10) "0$i" else "$i"
                mins.add(min)
            }
            pickTimeDialog?.setData(hours, mins)
            pickTimeDialog?.onPickTimeListener = this
            pickTimeDialog?.setAnimation(R.style.dialog_up_down)
        }
    }

    private fun initDateRv() {
        // The width is six sevenths of the screen, with integer division: on a 1080 px screen,
        // 1080 / 7 = 154, and 154 times 6 = 924.
        mViewBinding.viewDateScroll.layoutParams = mViewBinding.viewDateScroll.layoutParams.apply {
            width = DensityUtil.getScreenWidth(AppEnv.APP) / 7 * 6
        }
        val currentTimeStamp = System.currentTimeMillis()
        val dateBeans = mutableListOf<DateBean>()
        // The strip starts 89 days back, so index 0 is that day and index 89 (MAX_SCROLL_DAYS
        // minus 1) is today, which is preselected.
        val startTimeStamp = currentTimeStamp - (1000 * 60 * 60 * 24 * 89L)
        for (i in 0 until MAX_SCROLL_DAYS) {
            val date = DateBean()
            date.select = i == MAX_SCROLL_DAYS - 1
            date.isToday = false
            date.date = GwTimeUtils.dateFormatTime(
                startTimeStamp + i * 1000 * 60 * 60 * 24L,
                "MM/dd"
            )
            date.selectRes = com.landalia.widget_common.R.drawable.shape_select_date
            // Each bean carries the start of its day, which the date comparisons in initLiveData
            // and onDateSelect work from.
            date.time = GwTimeUtils.getTodayStart(startTimeStamp + i * 1000 * 60 * 60 * 24L)
            date.week = mFgViewModel.getWeek(date.time)
            date.weekNormalColor = this.resources.getColor(com.landalia.res_shared.R.color.black_40)
            date.dateNormalColor = this.resources.getColor(com.landalia.res_shared.R.color.black_90)
            date.weekSelectColor = this.resources.getColor(com.landalia.res_shared.R.color.color_2976FF)
            date.dateSelectColor = this.resources.getColor(com.landalia.res_shared.R.color.white_100)
            dateBeans.add(date)
        }
        mViewBinding.viewDateScroll.setNewData(dateBeans)
        // The date filter button shows only the day of the month, for example "07".
        mViewBinding.tvFilterDate.text =
            GwTimeUtils.dateFormatTime(System.currentTimeMillis(), "dd")
        mViewBinding.viewDateScroll.setOnDateSelectListener(this)
    }

    private fun initEventRV() {
        activity?.let {
            alarmAdapter = GridEventAdapter()
            // The SD card grid uses four columns and the cloud grid three.
            val spanCount = if (FragmentType.V_CLOUD != fragmentType) SDCARD_TITLE_RV_COUNT else CLOUD_TITLE_RV_COUNT
            layoutManager = GridLayoutManager(it, spanCount)
            mViewBinding.layoutEvent.rvEvent.layoutManager = layoutManager
            mViewBinding.layoutEvent.rvEvent.adapter = alarmAdapter
            mViewBinding.layoutEvent.rvEvent.addItemDecoration(
                EventGridItemDecoration(alarmAdapter!!)
            )
            alarmAdapter?.setOnItemClickListener { position, data, view ->
                if (data is EventInfo) {
                    // A subclass that returns true consumes the click, and nothing plays.
                    if (interceptPlayEvent(data)) {
                        return@setOnItemClickListener
                    }
                    RaltaraLogUtils.i(fragmentType.value, "click event $data")
                    // Event start times are in seconds; multiplying by 1000 gives the millisecond
                    // play time that changePlayFile takes.
                    changePlayFile(data.startTime * 1000L)
                }
            }
        }
    }

    // Title items span the whole row, event items take one cell
    internal fun getEventSpanSize(eventEntities: List<EventItem>?, position: Int): Int {
        // Must match the column count chosen in initEventRV; since there are only two fragment
        // types, the two checks agree.
        val spanCount = if (fragmentType == FragmentType.V_SDCARD) SDCARD_TITLE_RV_COUNT else CLOUD_TITLE_RV_COUNT
        // A null or empty list, an out-of-range position or a non-event item all get the full row.
        if (!eventEntities.isNullOrEmpty() && position < eventEntities.size && eventEntities[position] is EventInfo) {
            return 1
        }
        return spanCount
    }

    /**
     * Called before an event click starts playback; returning true stops it.
     */
    abstract fun interceptPlayEvent(event: EventInfo): Boolean

    private fun initPtr() {
        val header = PtrClassicDefaultHeader(context)
        header.setLoadingType(1)
        mViewBinding.layoutEvent.layoutPtr.let {
            // Pull-to-refresh tuning: the header stays visible while refreshing and closes 500 ms
            // after completion, and the resistance and header ratio set how far the user must
            // pull.
            it.setLoadingMinTime(10)
            it.setDurationToCloseHeader(500)
            it.setResistance(1.7f)
            it.setRatioOfHeaderHeightToRefresh(1.2f)
            it.setDurationToClose(100)
            it.setPullToRefresh(false)
            it.setKeepHeaderWhenRefresh(true)
            it.headerView = header
            it.addPtrUIHandler(header)
            // This fragment decides when a pull may start and runs the refresh.
            it.setPtrHandler(this)
        }
    }

    @CallSuper
    override fun initLiveData(viewModel: playbackVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Registering with the activity-scoped manager is what places this view model in
        // managerChildVM.viewModels, where lookups by type search.
        managerChildVM.register(viewModel, this)
        // A new start time first shows loading and moves the ruler, then hands the time to the
        // subclass's startPlay.
        mFgViewModel.obtainStartPlayLD().observe(this) {
            RaltaraLogUtils.i(
                fragmentType.value,
                "startPlay timeMillis:$it, time:${GwTimeUtils.formatTime(it, "yyyy-MM-dd HH:mm:ss")}"
            )
            mViewBinding.viewStatus.setPlaybackStatus(PlaybackStatus.LOADING)
            setTimeBarTime(it)
            startPlay(it)
        }
        mFgViewModel.obtainLoadDatesLD().observe(this) {
            // Each strip day whose calendar date matches any loaded date gets the has-data mark.
            // Every day is compared with every loaded date, so 90 days and 30 dates make 2700
            // comparisons. The same dates then mark the calendar.
            val list = mViewBinding.viewDateScroll.data
            list.forEach { tdate ->
                it.forEach { ldate ->
                    if (GwTimeUtils.getDateByCurrentTime(tdate.time) == GwTimeUtils.getDateByCurrentTime(
                            ldate
                        )
                    ) {
                        tdate.signHaveData = true
                    }
                }
            }
            mViewBinding.viewDateScroll.replaceData(list)
            calendarDialog?.setMarkDates(it)
        }
        mFgViewModel.obtainLoadPlaybackLD().observe(this) {
            // Every file of every group becomes one ruler span shifted by timeZoneStamp; kind 1
            // marks event recordings and kind 2 all others, as decided by localFileIsEventRecord.
            val dataList = mutableListOf<PlaybackVideoData>()
            it.values.forEach { files ->
                files.forEach { file ->
                    dataList.add(
                        PlaybackVideoData(
                            file.startTime + timeZoneStamp,
                            file.endTime + timeZoneStamp,
                            if (localFileIsEventRecord(file)) 1 else 2
                        )
                    )
                }
            }
            mViewBinding.viewRuler.setTimePartList(dataList)
        }
        // The ruler's alarm marks and the event grid are both filled from the same loaded date.
        mFgViewModel.obtainLoadEventSuccessLD().observe(this) { selectDate ->
            val rulerEventByDate = mFgViewModel.getRulerEventByDate(selectDate)
            RaltaraLogUtils.i(
                fragmentType.value,
                "loadEvent success:$selectDate, rulerEventList:$rulerEventByDate"
            )
            mViewBinding.viewRuler.addAlarmPartList(rulerEventByDate)
            setEventRvData(selectDate, mFgViewModel.getRvEventByDate(selectDate))
        }
        mFgViewModel.obtainEventLoadFromCacheLD().observe(this) {
            setEventRvData(it, mFgViewModel.getRvEventByDate(it))
        }
        mFgViewModel.obtainPlayerStatusLD().observe(this) {
            // Acts only on a map with exactly one status entry; empty maps and maps with several
            // entries are ignored.
            if (it.size == 1) {
                onPlayStatusChanged(it.keys.first(), it.values.first())
            }
        }
        mFgViewModel.obtainPlayPtsLD().observe(this) {
            // abs keeps the gap positive even if the wall clock moved back. For example, a last
            // update at 10,000 and a current time of 13,500 give 3,500, which is at least 3,000,
            // so the ruler is forced to the new position.
            val forceUpdate = abs(System.currentTimeMillis() - lastUpdateRulerTime) >= FORCE_UPDATE_RULER_TIME_INTERVAL
            smoothUpdateTime(it, forceUpdate)
        }
        mFgViewModel.obtainShowHelpWindowLD().observe(this) {
            if (it) {
                activity?.run {
                    mFgViewModel.showIssueWindow(
                        this,
                        if (fragmentType == FragmentType.V_CLOUD) HelpIssueType.ISSUE_CLOUD_PLAYBACK else HelpIssueType.ISSUE_CARD_PLAYBACK
                    )
                }
            } else {
                mFgViewModel.dismissIssueWindow()
            }
        }
        // Observed only if the activity view model was found when playbackActivityVM was first
        // read.
        playbackActivityVM?.playerLayoutType?.observe(this) {
            onCloudPlayerLayoutTypeChange(it)
        }
    }

    private fun setEventRvData(
        loadDate: String,
        rvEventList: List<IotEventInfo.Info.AlarmInfo>
    ) {
        // The result is dropped unless the strip's selected day, formatted as yyyy-MM-dd, equals
        // loadDate, so loads for other days never overwrite the grid.
        val selectTime = mViewBinding.viewDateScroll.selectDayMillis
        RaltaraLogUtils.i(
            fragmentType.value,
            "setEventRvData loadDate:$loadDate, selectDate:${
                GwTimeUtils.formatTime(
                    selectTime,
                    "yyyy-MM-dd"
                )
            }"
        )
        if (GwTimeUtils.formatTime(selectTime, "yyyy-MM-dd") == loadDate) {
            // Events are converted and grouped on IO with the current type filter, and the adapter
            // update switches back to the main thread.
            MainScope().launch(Dispatchers.IO) {
                val eventAdapterTypes = mFgViewModel.transformEventToEventInfo(
                    deviceId,
                    rvEventList,
                    selectAlarmTypes
                )
                val eventEntities = mFgViewModel.getEventEntities(
                    eventAdapterTypes
                )
                launch(Dispatchers.Main) {
                    EventRvDataUpdate(this@VPlaybackFragment, eventEntities).update()
                }
            }
        }
    }

    abstract fun startPlay(playTime: Long)

    @CallSuper
    open fun setTimeBarTime(currentTime: Long) {
        mViewBinding.viewRuler.currentMillisTime = currentTime + timeZoneStamp
        setSelectEvent(currentTime)
    }

    private fun setSelectEvent(currentTime: Long) {
        // Changing the adapter during a layout pass is not allowed, so the highlight is skipped
        // and waits for the next time update.
        if (mViewBinding.layoutEvent.rvEvent.isComputingLayout) {
            RaltaraLogUtils.e(
                fragmentType.value,
                "setSelectEvent rvEvent isComputingLayout"
            )
            return
        }

        // Replaces the item with a copy instead of changing it in place, so the adapter sees a
        // different object at that index; indices outside the list, including -1, are ignored.
        fun MutableList<EventItem>.togglePlaying(idx: Int, playing: Boolean) {
            if (idx in indices) {
                (this[idx] as? EventInfo)?.let { old ->
                    this[idx] = old.copy().also { it.isPlaying = playing }
                }
            }
        }

        val currentList = alarmAdapter?.data ?: return

        if (currentList.isEmpty()) return

        val newList = currentList.toMutableList()
        // oldIndex is the item currently flagged as playing, and newIndex is the first event whose
        // start..end range in milliseconds contains the time, with both ends included. For
        // example, 12:00:30 matches an event from 12:00:00 to 12:01:00; -1 means no match.
        val oldIndex = newList.indexOfFirst { (it as? EventInfo)?.isPlaying == true }
        val newIndex = newList.indexOfFirst {
            val e = it as? EventInfo
            e?.let { info ->
                val startMillis = info.startTime * 1000L
                val endMillis = info.endTime * 1000L
                currentTime in startMillis..endMillis
            } == true
        }

        // Flags are toggled and the grid scrolls only when the playing item changes; the scroll is
        // posted, so it runs after the update below.
        if (oldIndex != newIndex) {
            newList.togglePlaying(oldIndex, false)
            newList.togglePlaying(newIndex, true)
            if (newIndex != -1) {
                mViewBinding.layoutEvent.rvEvent.post {
                    mViewBinding.layoutEvent.rvEvent.smoothScrollToPosition(newIndex)
                }
            }
        }
        // The copied list is pushed even when nothing changed.
        alarmAdapter?.updateData(newList)
    }

    @CallSuper
    open fun onPlayStatusChanged(status: PlaybackPlayerStatus, errorCode: Int) {
        // The play buttons and render-view swapping follow only the PLAYING state.
        mViewBinding.viewLandFun.setPlayStatus(status == PlaybackPlayerStatus.PLAYING)
        mViewBinding.viewPortraitFun.setPlayStatus(status == PlaybackPlayerStatus.PLAYING)
        mViewBinding.layoutPlayer.canChangeRenderView(status == PlaybackPlayerStatus.PLAYING)
        when (status) {
            PlaybackPlayerStatus.PLAYING -> {
                // Once playing, the AI definition control shows only if the component reports it
                // displayable; a missing component counts as not displayable.
                lifecycleScope.launch {
                    val displayable =
                        GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)?.displayable(deviceId) == true
                    mViewBinding.viewPortraitFun.getVAIDefinitionPop()?.visibility = if (displayable) View.VISIBLE else View.GONE
                    mViewBinding.viewLandFun.vAIDefinitionPop?.visibility = if (displayable) View.VISIBLE else View.GONE
                }
                mViewBinding.viewStatus.setPlaybackStatus(PlaybackStatus.PLAYING)
                mViewBinding.viewLandFun.isEnabled = true
                mViewBinding.viewPortraitFun.isEnabled = true
                // The saved camera arrangement is restored only outside vertical full screen; a
                // missing activity view model counts as not full screen.
                if (true != playbackActivityVM?.isVerticalFullScreen()) setDefaultRenderViewMode()
                mViewBinding.viewLandFun.setCanDisablePlayIcon(false)
                mViewBinding.viewPortraitFun.setCanDisablePlayIcon(false)
            }

            PlaybackPlayerStatus.PAUSE -> {
                mViewBinding.viewStatus.setPlaybackStatus(PlaybackStatus.PAUSE)
                mViewBinding.viewLandFun.setEnableWithPlayStatus(false, true)
                mViewBinding.viewPortraitFun.setEnableWithPlayStatus(false, true)
            }

            PlaybackPlayerStatus.COMPLETE -> {
                // A finished playback hides the AI definition control and disables both bars until
                // a new status arrives.
                mViewBinding.viewPortraitFun.getVAIDefinitionPop()?.visibility = View.GONE
                mViewBinding.viewLandFun.vAIDefinitionPop?.visibility = View.GONE
                mViewBinding.viewStatus.setPlaybackStatus(PlaybackStatus.COMPLETE)
                mViewBinding.viewLandFun.isEnabled = false
                mViewBinding.viewPortraitFun.isEnabled = false
            }

            PlaybackPlayerStatus.LOADING -> {
                mViewBinding.viewStatus.setPlaybackStatus(PlaybackStatus.LOADING)
                mViewBinding.viewLandFun.isEnabled = false
                mViewBinding.viewPortraitFun.isEnabled = false
            }

            else -> {
            }
        }
    }

    private fun setDefaultRenderViewMode() {
        if (PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER == layoutType) {
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.getMonitorTopCamId(deviceId)?.let {
                // Swaps top and bottom only when a positive camera id is saved and it differs from
                // the current top camera.
                if (it > 0 && mViewBinding.layoutPlayer.topCamId != it) {
                    mViewBinding.layoutPlayer.topBottomChange(true)
                }
            }
        } else if (PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER == layoutType || PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER == layoutType) {
            val layoutCamIdList =
                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.getMonitorLayoutCamList(deviceId)
            RaltaraLogUtils.i(
                fragmentType.value,
                "TYPE_THREE_VIDEO_PLAYER  TYPE_FOUR_VIDEO_MULTI_PLAYER layoutCamIdList:$layoutCamIdList"
            )
            // At least three saved ids are required; the fourth is optional and is passed as null
            // when missing, so a three-item list is enough.
            if (layoutCamIdList != null && layoutCamIdList.size > 2) {
                val firstCamId = layoutCamIdList[0]
                val secondCamId = layoutCamIdList[1]
                val thirdCamId = layoutCamIdList[2]
                val fourthCamId = layoutCamIdList.getOrNull(3)
                MainScope().launch {
                    mViewBinding.layoutPlayer.setDefaultCamWithView(
                        firstCamId,
                        secondCamId,
                        thirdCamId,
                        fourthCamId
                    )
                }
            }
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showLoadingDialog() {
        // Only one loading dialog exists at a time; the 10-second timeout callback does nothing
        // further.
        dismissLoadingDialog()
        activity?.let {
            loadingDialog = LoadingDialog(it).also { dialog ->
                dialog.showWithTimeout(10 * 1000L) {
                }
            }
        }
    }

    fun showFilterDateDialog() {
        calendarDialog?.show()
    }

    fun showSnapAndRecordWindow(path: String, size: Int, isVideo: Boolean, view: View) {
        // The file is added to the gallery before the window opens; if the activity is no longer
        // usable, the method stops after that.
        SaveImageUtils.saveImgToGallery(
            path,
            1,
            arrayOf(IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.LOCAL_VIDEO_PATH)
        )
        activity?.let {
            if (!ActivityUtils.isActivityUsable(it)) {
                RaltaraLogUtils.e(fragmentType.value, "activity !isActivityUsable")
                return
            }
            val snapWindow = GwSnapRecordWindow
            // The window's callback calls goToAlbum with this device, the path and whether it is a
            // video.
            snapWindow.showWindow(it, it, size, true) {
                mFgViewModel.goToAlbum(deviceId, path, isVideo)
            }
            mViewBinding.animSnap.visibility = View.VISIBLE
            val orientation = it.resources.configuration.orientation
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // The fly-in animation starts from the tapped button. In landscape the start point
            // moves 7 dp left and 9 dp up and the target is the window location; in portrait it
            // moves 45 dp right and 80 dp up and the target is the SD card window location. Both
            // paths end by starting the window's Lottie animation.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                location[0] -= DensityUtil.dip2px(AppEnv.APP, 7)
                location[1] -= DensityUtil.dip2px(AppEnv.APP, 9)
                val windowLocation = snapWindow.getWindowLocation()
                mViewBinding.animSnap.startLandscapeBezierAnim(
                    location[0],
                    location[1],
                    windowLocation[0],
                    windowLocation[1]
                ) {
                    GwSnapRecordWindow.startLottieAnimation()
                }
                return
            }
            location[0] += DensityUtil.dip2px(AppEnv.APP, 45)
            location[1] -= DensityUtil.dip2px(AppEnv.APP, 80)
            val sdCardWindowLocation = snapWindow.getSDCardWindowLocation()
            mViewBinding.animSnap.startBezierAnim(
                location[0],
                location[1],
                sdCardWindowLocation[0],
                sdCardWindowLocation[1]
            ) {
                GwSnapRecordWindow.startLottieAnimation()
            }
        }
    }

    fun transformRenderMode(): RenderMode {
        // Looks up the stored ordinal; an ordinal that matches no entry falls back to the
        // half-sphere mode.
        return RenderMode.entries.firstOrNull { it.ordinal == selectPanoramaMode }
            ?: RenderMode.PANO_HALF_SPHERE
    }

    private fun dismissCalendarDialog() {
        calendarDialog?.dismiss()
    }

    private fun dismissPickTimeDialog() {
        pickTimeDialog?.dismiss()
    }

    private fun dismissPanoramaWindow() {
        panoramaWindow?.dismiss()
        panoramaWindow = null
    }

    override fun onCancel() {
        dismissCalendarDialog()
    }

    override fun onConfirm(selectTime: Long) {
        RaltaraLogUtils.i(fragmentType.value, "calendarDialog onConfirm selectTime:$selectTime")
        dismissCalendarDialog()
        // Moves the ruler first, then loads the file without searching other days.
        setTimeBarTime(selectTime)
        changePlayFile(selectTime, false)
    }

    override fun onMonthChange(monthStartTime: Long) {

    }

    override fun onTimeChanged(currentTime: Int, dayOffset: Int) {

    }

    override fun onScrollStart() {
        isRulerViewMoving = true
    }

    override fun onMoving(currentTime: Int, isLeft: Boolean) {
        isRulerViewMoving = true
        // Ruler callback times are ruler seconds; converting them to milliseconds and removing
        // timeZoneStamp gives the label shown beside the arrow.
        mViewBinding.tvVideoPro.setCurText(
            isLeft,
            GwTimeUtils.getTime(currentTime * 1000L - timeZoneStamp)
        )
        mViewBinding.tvVideoPro.setShowArrow(true)
    }

    override fun onScrollFinished(currentTime: Int, videoType: Int, hasMoveRight: Boolean) {
        isRulerViewMoving = false
        // Converts ruler seconds back to play milliseconds. For example, a timeZoneStamp of
        // 3,600,000 ms and a currentTime of 50,400 s give (50,400 - 3,600) × 1000 = 46,800,000 ms.
        changePlayFile((currentTime - timeZoneStamp / 1000L) * 1000L)
    }

    override fun onScrollCancel() {
        isRulerViewMoving = false
    }

    override fun onSelectMax() {
        GwToast.showShort(R.string.record_timie_limit)
    }

    /**
     * Pauses on IO, waits 200 ms, then switches to the main thread to run changePlayFileAction
     * with the same arguments; callers pass false to keep the search to the chosen day.
     */
    private fun changePlayFile(fileTime: Long, findOtherDayFile: Boolean = true) {
        MainScope().launch(Dispatchers.IO) {
            mFgViewModel.pausePlay()
            delay(200)
            launch(Dispatchers.Main) {
                changePlayFileAction(
                    fileTime,
                    findOtherDayFile
                )
            }
        }
    }

    /**
     * The time button in the calendar closes the calendar and opens the hour and minute picker,
     * preset to the ruler's current time with the offset removed.
     */
    override fun onSelectTime() {
        dismissCalendarDialog()
        val currentHour =
            GwTimeUtils.formatTime(
                mViewBinding.viewRuler.currentMillisTime - timeZoneStamp,
                "HH"
            )
        val currentMin =
            GwTimeUtils.formatTime(
                mViewBinding.viewRuler.currentMillisTime - timeZoneStamp,
                "mm"
            )
        pickTimeDialog?.setSelectHour(currentHour)
        pickTimeDialog?.setSelectMin(currentMin)
        pickTimeDialog?.show()
    }

    override fun onClose() {
        dismissPickTimeDialog()
    }

    /**
     * Feeds the chosen time back into the calendar and reopens it, so the final choice still goes
     * through the calendar's onConfirm.
     */
    override fun onConfirm(time: String, hour: String, min: String) {
        RaltaraLogUtils.i(fragmentType.value, "onConfirm time:$time, hour:$hour, min:$min")
        dismissPickTimeDialog()
        calendarDialog?.setSelectTime(time)
        showFilterDateDialog()
    }

    override fun onItemClick(eventType: Int, select: Boolean) {
        // Forwarded only while attached; the monitor component handles the click itself.
        activity?.let {
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.onSelectTypeClick(
                deviceId,
                eventType,
                select
            )
        }
    }

    override fun onLockedItemClick(
        eventType: Int,
        lockedType: EventFilterLockType,
        deviceId: String
    ) {
        activity?.let {
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.onLockItemClick(
                it,
                eventType,
                lockedType,
                deviceId,
                "key_sdcard_lock_event"
            )
        }
    }

    /**
     * Maps each selected type code to the label string passed to the ruler's showAlarmType. A code
     * without a label is logged and left out of the ruler filter, but it is still kept in
     * selectAlarmTypes.
     */
    override fun onSelectedItems(eventTypes: MutableList<Int>) {
        RaltaraLogUtils.i(fragmentType.value, "onSelected eventTypes:$eventTypes")
        val selectType = mutableListOf<String>()
        eventTypes.forEach { eventType ->
            when (eventType) {
                2 -> {
                    selectType.add("picture")
                }

                40 -> {
                    selectType.add("smoke")
                }

                61 -> {
                    selectType.add("call")
                }

                63 -> {
                    selectType.add("human")
                }

                103 -> {
                    selectType.add("car")
                }

                104 -> {
                    selectType.add("pet")
                }

                105 -> {
                    selectType.add("fire")
                }

                106 -> {
                    selectType.add("baby")
                }

                107 -> {
                    selectType.add("package")
                }

                108 -> {
                    selectType.add("numberPlate")
                }

                110 -> {
                    selectType.add("bird")
                }

                111 -> {
                    selectType.add("squirrel")
                }

                112 -> {
                    selectType.add("animal")
                }

                else -> {
                    RaltaraLogUtils.e(fragmentType.value, "unknown eventType:$eventType")
                }
            }
        }
        // The grid filter becomes exactly the new selection, and the grid is then rebuilt from the
        // events already loaded for the selected day.
        selectAlarmTypes.run {
            clear()
            addAll(eventTypes)
        }
        mViewBinding.viewRuler.showAlarmType(selectType)
        val selectDate =
            GwTimeUtils.dateFormatTime(mViewBinding.viewDateScroll.selectDayMillis, "yyyy-MM-dd")
        setEventRvData(selectDate, mFgViewModel.getRvEventByDate(selectDate))
    }

    private fun showPanoramaWindow(targetView: View) {
        val newConfig = this.resources.configuration
        // In landscape the menu opens on top with a 38 dp horizontal offset; in portrait it opens
        // below with a 5 dp vertical offset.
        val isTop = Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation
        activity?.let {
            // Any earlier menu is closed first, so only one exists at a time.
            dismissPanoramaWindow()
            panoramaWindow = PanoramaPopupIOTWindow(it)
            panoramaWindow?.setShowTop(isTop)
            panoramaWindow?.setPanoramaMode(selectPanoramaMode)
            panoramaWindow?.setYOffset(
                if (isTop) 0 else DensityUtil.dip2px(
                    AppEnv.APP,
                    5F
                )
            )
            val offsetX = if (isTop) DensityUtil.dip2px(AppEnv.APP, 38) else 0
            panoramaWindow?.addItemClickListener(object : PanoramaPopupIOTWindow.ItemClickListener {
                override fun onItemClick(clickView: View, renderMode: Int) {
                    selectPanoramaMode = renderMode
                    mViewBinding.run {
                        layoutPlayer.run {
                            // Only the first video view gets the new render mode, and only if it
                            // is a GwVideoView.
                            videoViewList.takeIf { it.isNotEmpty() }?.first()
                                ?.let {
                                    (it as? GwVideoView)?.run {
                                        this.setRenderMode(
                                            this@VPlaybackFragment.transformRenderMode()
                                        )
                                    }
                                }
                        }
                    }
                }
            })
            // However the menu is closed, the button that opened it is deselected, which keeps
            // onPanorama's toggle in step.
            panoramaWindow?.setOnDismissListener {
                targetView.isSelected = false
            }
            panoramaWindow?.show(targetView, offsetX)
        }
    }

    override fun onPlaybackMute(muteNow: Boolean) {
        RaltaraLogUtils.i(fragmentType.value, "onPlaybackMute:$muteNow")
        // The view model and both bars receive the inverse of muteNow.
        mFgViewModel.mute(!muteNow)
        mViewBinding.viewLandFun.setMuteStatus(!muteNow)
        mViewBinding.viewPortraitFun.setMuteStatus(!muteNow)
    }

    override fun onPlaybackSnap(snapView: View) {
        mFgViewModel.snapShot(snapView) { result, path ->
            if (result && !TextUtils.isEmpty(path)) {
                GwToast.showShort(R.string.capture_success)
                ScreenshotShutSoundUtils.getInstance().start(AppEnv.APP)
                showSnapAndRecordWindow(path!!, 1, false, snapView)
            }
        }
    }

    override fun onRecord(recordView: View) {

    }

    override fun onFullScreen() {
        // Only sets the requested orientation, and does nothing while detached.
        activity?.let { it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
    }

    override fun onQuitFullScreen() {
        activity?.let { it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment pauses playback, and showing it again resumes playback.
        if (hidden) {
            mFgViewModel.pausePlay()
            return
        }
        mFgViewModel.resumePlay()
    }

    override fun onPanorama(view: View) {
        // The button's selected state doubles as the open or closed flag for the panorama menu.
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            showPanoramaWindow(view)
        } else dismissPanoramaWindow()
    }

    override fun onPlayRate(orientation: Int, view: View) {
        // While a rate picker is open, the bars are hidden and the auto-hide timer is stopped.
        // Landscape shows the inline picker, and portrait shows a popup anchored to the button.
        mViewBinding.viewPortraitFun.visibility = View.GONE
        mViewBinding.viewLandFun.visibility = View.GONE
        mViewBinding.flLandTimeParent.visibility = View.GONE
        cancelVisibleTimer()
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mViewBinding.viewLandRate.visibility = View.VISIBLE
            mViewBinding.viewLandRate.setRate(mFgViewModel.playRate)
        } else showPlayRateWindow(view)
    }

    override fun onPlayPause() {
        if (mFgViewModel.isPlaying()) mFgViewModel.pausePlay() else mFgViewModel.resumePlay()
    }

    override fun onThreeCamSplit(split: Boolean) {
        // The flag is set before initThreeCamPortraitUI, which reads it to choose between split
        // and big-small and to pick the height.
        isThreePorSplit = split
        mViewBinding.viewPortraitFun.setThreeCamStatus(split)
        initThreeCamPortraitUI()
        mViewBinding.videoScroll.canScroll(isThreePorSplit)
    }

    override fun onLandChangeViewType(landBigSmall: Boolean) {
        if (landBigSmall) {
            mViewBinding.layoutPlayer.changeToBigSmall()
        } else {
            mViewBinding.layoutPlayer.changeToSplitScreen()
        }
    }

    @CallSuper
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Returns early if either control is missing. Turning on shows progress, resumes playback if
     * paused and asks the view model; both buttons take the returned result, then success reports
     * and shows a toast, while failure shows a toast and hides progress. Turning off ignores the
     * result, clears both buttons and shows a closed toast.
     */
    internal suspend fun toggleAIDefinition(aiAPi: IAIDefinitionApi) {
        RaltaraLogUtils.i(TAG, "toggleAIDefinition")
        val landAIDefinitionPop = mViewBinding.viewLandFun.vAIDefinitionPop ?: return
        val portraitAIDefinitionPop = mViewBinding.viewPortraitFun.getVAIDefinitionPop() ?: return
        // The direction is the inverse of the view model's current state.
        val isEnablingSR = !mFgViewModel.videoSREnable
        RaltaraLogUtils.i(TAG, "toggleAIDefinition.willEnable=$isEnablingSR")
        if (isEnablingSR) {
            mViewBinding.vAiProgress.visibility = View.VISIBLE
            mViewBinding.vAiProgress.playLoading()
            if (!mFgViewModel.isPlaying()) {
                mFgViewModel.resumePlay()
            }
            val enableSR = mFgViewModel.setVideoSREnable(true)
            landAIDefinitionPop.btnSelected = enableSR
            portraitAIDefinitionPop.btnSelected = enableSR
            if (enableSR) {
                mViewBinding.vAiProgress.playSuccess()
                aiAPi.toastAIResult(ToastAIOpenResult.Success)
                // Looks up a VPlaybackActivityVM among the registered models; nothing is reported
                // if none is registered.
                val vm =
                    managerChildVM.viewModels.filterIsInstance<VPlaybackActivityVM>().firstOrNull()
                vm?.reportEnableAIDefinitionSuccess()
            } else {
                aiAPi.toastAIResult(ToastAIOpenResult.Fail(context, deviceId))
                mViewBinding.vAiProgress.visibility = View.GONE
                return
            }
        } else {
            mFgViewModel.setVideoSREnable(false)
            landAIDefinitionPop.btnSelected = false
            portraitAIDefinitionPop.btnSelected = false
            val compoApi = GwCompoMediator.getInstance().getCompoApi(IToastApi::class.java)
            compoApi?.show(R.string.prinodex_toast_opt_ai_definition_closed)
            return
        }
        mViewBinding.vAiProgress.visibility = View.GONE
    }

    private fun setPlayRate(rate: Float) {
        // Both bars and the inline picker change the rate they show only when the view model
        // reports success.
        mFgViewModel.setPlayRate(rate) {
            if (it) {
                mViewBinding.viewPortraitFun.setPlayRate(getRateStr(rate))
                mViewBinding.viewLandFun.setPlayRate(getRateStr(rate))
                mViewBinding.viewLandRate.setRate(rate)
            }
        }
    }

    private fun showPlayRateWindow(targetView: View) {
        activity?.let {
            val rateWindow = PlaybackRatePopupWindow(it)
            // The popup opens on the current rate and closes after a choice.
            rateWindow.rateClickListener = { item ->
                setPlayRate(item.rate)
                rateWindow.dismiss()
            }
            rateWindow.setRate(mFgViewModel.playRate)
            rateWindow.show(targetView)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun touchAnim(view: View, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Down records the baseline Y; up and cancel clear it.
                scrollY = event.rawY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scrollY = 0f
            MotionEvent.ACTION_MOVE -> {
                // No new animation starts while the margin animation is still running.
                if (marginAnim?.isRunning == true) return
                val moveRawY = event.rawY
                // The event list tracks its own touch-down Y, which serves as the baseline here.
                if (view is EventRecyclerView) {
                    scrollY = view.downY
                }
                // When the strip's touches were skipped during a horizontal scroll, ACTION_DOWN
                // was not recorded, so the first move becomes the baseline.
                if (view is GwHorizontalScrollview && scrollY == 0f) {
                    scrollY = moveRawY
                }

                val deltaY = moveRawY - scrollY

                // With a baseline of 400, a move to 460 gives +60, which is over 50, so the area
                // expands; for the event list this happens only when the list cannot scroll
                // further up. A move to 340 gives -60 and collapses the area.
                if (deltaY > THRESHOLD_SCROLL_ANIM_Y && (view !is EventRecyclerView || !view.canScrollVertically(
                        -1
                    ))
                ) {
                    startAnim(true)
                }

                if (deltaY < -THRESHOLD_SCROLL_ANIM_Y) {
                    startAnim(false)
                }
            }
        }
    }

    private fun startAnim(isExpand: Boolean, anim: Boolean = true) {
        // When collapsed, a negative top margin pulls the bottom layout up by 128 dp; expanding
        // animates the margin from there back to 0.
        val hideOffset = -DensityUtil.dip2px(AppEnv.APP, 128F)
        val (s, e) = if (isExpand) (hideOffset to 0) else (0 to hideOffset)
        animBottomLayoutMargin(s, e)

        val targetScale = if (isExpand) DEFAULT_SCALE else getScale()
        // The margin animation is requested first; the scale step returns here when the player
        // already has the target scale.
        if (targetScale == mViewBinding.layoutPlayer.scaleX) return

        mViewBinding.rlPlayerParent.post {
            // Only layouts whose scale is below 1 are scaled: two-video and panorama use 0.5, and
            // three-video uses 0.7.
            val scale = getScale()
            if (scale < 1f) {
                scaleVideoLayout(
                    if (isExpand) 1f else scale,
                    if (!isExpand) 1f else scale,
                    anim
                )
            }
        }
    }

    /**
     * ti is the target scale and f the starting one; pivoting on the top edge makes the player
     * shrink upward.
     */
    private fun scaleVideoLayout(ti: Float, f: Float, anim: Boolean) {
        val lp = mViewBinding.rlPlayerParent.layoutParams
        mViewBinding.layoutPlayer.run {
            pivotY = 0f
            animate().scaleX(ti).scaleY(ti)
                .setDuration(ANIM_DURATION)
                .setUpdateListener {
                    if (anim) {
                        // The parent height follows the scale. Collapsing from f = 1 to ti = 0.5,
                        // halfway through (fraction 0.5) gives 1 - 0.5 × 0.5 = 0.75 of the
                        // portrait height. With anim false, only the view scales and the parent
                        // height stays.
                        val scale = f - ((f - ti) * it.animatedFraction)
                        val h = (getPorVideoViewHeight() * scale).toInt()
                        lp.height = h
                        mViewBinding.rlPlayerParent.layoutParams = lp
                    }
                }
                .start()
        }
    }

    private fun getScale(): Float {
        return when (layoutType) {
            PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER, PlayerLayoutType.TYPE_PANORAMA_PLAYER -> 0.5f
            PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER -> 0.7f
            else -> 1f
        }
    }

    private fun animBottomLayoutMargin(start: Int, end: Int) {
        (mViewBinding.layoutBottom.layoutParams as ViewGroup.MarginLayoutParams).run {
            // Skips when the margin already equals the end value, so repeated gestures in the same
            // direction do nothing.
            if (this.topMargin != end) {
                marginAnim = ValueAnimator.ofInt(start, end)
                marginAnim?.addUpdateListener {
                    val value = it.animatedValue as Int
                    this.topMargin = value
                    mViewBinding.layoutBottom.layoutParams = this
                }
                marginAnim?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // The show-more icon becomes selected when collapsing (a negative end
                        // value), and its click handler reads that to expand next time.
                        mViewBinding.ivShowMore.isSelected = end < 0
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                marginAnim?.duration = 250
                marginAnim?.start()
            }
        }
    }

    private fun smoothUpdateTime(pts: Long, forceUpdate: Boolean) {
        // The panorama position display receives every pts, even while the ruler is being dragged.
        mViewBinding.layoutPlayer.showPanoramaPts(pts)
        if (isRulerViewMoving) {
            RaltaraLogUtils.e(fragmentType.value, "ruler view is dragging now, cannot set pts")
            return
        }
        if (forceUpdate) {
            RaltaraLogUtils.i(fragmentType.value, "force update time ruler")
            setTimeBarTime(pts)
            lastUpdateRulerTime = System.currentTimeMillis()
            return
        }

        // Without force, the ruler follows only positions within 10 seconds of where it stands,
        // and then also moves the date strip; a farther position waits for the next forced update.
        // With the ruler at 12:00:00, a pts of 12:00:08 updates it but 12:00:20 does not.
        if (abs(pts - (mViewBinding.viewRuler.currentMillisTime - timeZoneStamp)) <= 10 * 1000) {
            setTimeBarTime(pts)
            lastUpdateRulerTime = System.currentTimeMillis()
            updateDateRvSelectDay(pts)
        }
    }

    private fun updateDateRvSelectDay(selectDayTime: Long) {
        // Moves the date strip only when the position's day differs from the strip's selected day,
        // setting that day's start and the day-of-month label.
        if (GwTimeUtils.formatTime(selectDayTime, "yyyy-MM-dd") != GwTimeUtils.formatTime(
                mViewBinding.viewDateScroll.selectDayMillis,
                "yyyy-MM-dd"
            )
        ) {
            val candidateDefaultDate = DateBean()
            candidateDefaultDate.time = selectDayTime
            mViewBinding.tvFilterDate.text =
                GwTimeUtils.dateFormatTime(candidateDefaultDate.time, "dd")
            mViewBinding.viewDateScroll.setSelectDay(GwTimeUtils.getTodayStart(candidateDefaultDate.time))
        }
    }

    @CallSuper
    override fun onDateSelect(date: DateBean?) {
        RaltaraLogUtils.i(fragmentType.value, "onDateSelect:$date")
        if (date != null) {
            mViewBinding.tvFilterDate.text = GwTimeUtils.dateFormatTime(date.time, "dd")
            // Pauses if playing, starts loading the chosen day on IO, and moves the ruler to the
            // day's start plus timeZoneStamp without waiting for the load.
            MainScope().launch(Dispatchers.Main) {
                if (mFgViewModel.isPlaying()) {
                    mFgViewModel.pausePlay()
                }
                launch(Dispatchers.IO) {
                    mFgViewModel.dateSelectLoad(date.time)
                }
                mViewBinding.viewRuler.setCurrentMillisTime(GwTimeUtils.getTodayStart(date.time) + timeZoneStamp)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialogs, the popup, the timer and the loading dialog are all released together with
        // the view.
        dismissCalendarDialog()
        dismissPickTimeDialog()
        dismissPanoramaWindow()
        visibleUITimer.cancel()
        dismissLoadingDialog()
    }

    override fun onFirstVisibleItem(item: DateBean?) {

    }

    override fun onSelectTime(startTime: Long, endTime: Long) {

    }

    fun onPositionChange(change: Int) {
    }

    override fun onRefreshBegin(frame: PtrFrameLayout?) {
        // Waits one second, closes the header, then asks the view model to refresh the selected
        // day.
        MainScope().launch(Dispatchers.IO) {
            delay(1000L)
            withContext(Dispatchers.Main) {
                mViewBinding.layoutEvent.layoutPtr.refreshComplete()
                mFgViewModel.dateSelectLoadRefresh(mViewBinding.viewDateScroll.selectDayMillis)
            }
        }
    }

    fun onRefreshComplete(frame: PtrFrameLayout?) {
        RaltaraLogUtils.i(fragmentType.value, "onRefreshComplete")
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        // A pull may start only while the first event is fully visible.
        return isFirstEventVisible()
    }

    private fun isFirstEventVisible(): Boolean {
        val lm = mViewBinding.layoutEvent.rvEvent.layoutManager

        var firstItemTop: Int?
        var firstItemBottom: Int?
        if (lm != null) {
            // findViewHolderForAdapterPosition returns null when the first item is not laid out,
            // for example when it is scrolled away, and that makes the check false.
            val firstViewHolder =
                mViewBinding.layoutEvent.rvEvent.findViewHolderForAdapterPosition(0)
            firstItemTop = firstViewHolder?.itemView?.top
            firstItemBottom = firstViewHolder?.itemView?.bottom
        } else {
            firstItemTop = null
            firstItemBottom = null
        }

        val parentTop = mViewBinding.layoutEvent.rvEvent.paddingTop
        val parentBottom =
            mViewBinding.layoutEvent.rvEvent.height - mViewBinding.layoutEvent.rvEvent.paddingBottom

        // True only with a vertically scrolling layout manager and the first item's top and bottom
        // both inside the list's padding; an empty list also gives false.
        return lm != null && lm.canScrollVertically() && firstItemTop != null && firstItemBottom != null && firstItemBottom <= parentBottom && firstItemTop >= parentTop
    }

    fun onUIRefresh(frame: PtrFrameLayout?) {
        // No need to do anything
    }

    private fun localFileIsEventRecord(localPlaybackFile: LocalPlaybackFile): Boolean {
        // An empty type, "allday" or "timing" is not an event record; any other value is.
        if (TextUtils.isEmpty(localPlaybackFile.recordType))
            return false
        return localPlaybackFile.recordType != PLAY_BACK_TYPE_ALLDAY && localPlaybackFile.recordType != PLAY_BACK_TYPE_TIMING
    }

    fun videoViewClick(videoView: GwVideoView) {
        videoView.setOnClickListener(object : IGwVideoViewGesture.OnClickListener {
            override fun onDoubleClick(event: MotionEvent) {
                RaltaraLogUtils.i("XIAOLEI", "onDoubleClick")
                // A double tap first lets the player handle the view. On an IoT device in
                // portrait, it then toggles vertical full screen: leaving restores the saved
                // camera arrangement, and entering selects the tapped view once the layout has
                // settled.
                mViewBinding.layoutPlayer.doubleClickView(videoView.viewHandle())
                if (IoTDeviceUtils.isIoTDevice(deviceId) && !isLandScape()) {
                    if (playbackActivityVM?.isVerticalFullScreen() == true) {
                        playbackActivityVM?.exitVerticalFullScreen()
                        setDefaultRenderViewMode()
                    } else {
                        playbackActivityVM?.enterVerticalFullScreen()
                        mViewBinding.layoutPlayer.post {
                            mViewBinding.layoutPlayer.clickVideoView(videoView.viewHandle())
                        }
                    }
                }
            }

            override fun onSingleClick(event: MotionEvent) {
                RaltaraLogUtils.i("XIAOLEI", "onSingleClick")
                // The tap toggles the bars only when the player accepts the click on this view.
                if (!mViewBinding.layoutPlayer.clickVideoView(videoView.viewHandle())) {
                    return
                }

                if (mViewBinding.viewLandRate.visibility == View.VISIBLE) {
                    mViewBinding.viewLandRate.visibility = View.GONE
                }
                if (isLandScape()) {
                    // In landscape, toggling is blocked while the download confirmation, a
                    // recording or a ruler area selection is active, and the auto-hide timer is
                    // stopped in those cases.
                    if (mViewBinding.layoutConfirmDownload.root.visibility == View.VISIBLE) {
                        RaltaraLogUtils.i(
                            fragmentType.value,
                            "landScape confirmDownload isVisible, canNot click change function view visibility"
                        )
                        cancelVisibleTimer()
                        return
                    }
                    if (mFgViewModel.isRecording()) {
                        cancelVisibleTimer()
                        return
                    }
                    if (mViewBinding.viewRuler.getIsSelectArea()) {
                        cancelVisibleTimer()
                        return
                    }
                    // Landscape flips the bar and the time container together, and restarts the
                    // timer only when they become visible.
                    val visible = mViewBinding.viewLandFun.visibility == View.VISIBLE
                    mViewBinding.viewLandFun.visibility =
                        if (visible) View.GONE else View.VISIBLE
                    mViewBinding.flLandTimeParent.visibility =
                        if (visible) View.GONE else View.VISIBLE
                    if (mViewBinding.viewLandFun.visibility == View.VISIBLE) reStartVisibleTimer()
                } else {
                    if (mFgViewModel.isRecording()) {
                        cancelVisibleTimer()
                        return
                    }
                    if (mViewBinding.viewRuler.getIsSelectArea()) {
                        cancelVisibleTimer()
                        return
                    }
                    // Portrait flips its bar, then sets the time container and the change icon to
                    // match the bar's new state.
                    mViewBinding.viewPortraitFun.visibility =
                        if (mViewBinding.viewPortraitFun.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    mViewBinding.flLandTimeParent.visibility =
                        if (mViewBinding.viewPortraitFun.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    mViewBinding.layoutPlayer.visibleChangeIcon(mViewBinding.viewPortraitFun.visibility == View.VISIBLE)
                    if (mViewBinding.viewPortraitFun.visibility == View.VISIBLE) reStartVisibleTimer()
                }
            }
        })
    }

    /**
     * Rebuilds the screen for a new player layout type. The ruler is a single view, so both
     * containers are emptied before it is added back to the one this type uses.
     */
    fun onCloudPlayerLayoutTypeChange(type: CloudPlayerLayoutType) {
        dismissPanoramaWindow()
        mViewBinding.flPorTimeParent.removeAllViews()
        mViewBinding.flLandTimeParent.removeAllViews()
        mViewBinding.run {
            layoutPlayer.setLayoutType(type)
            viewPortraitFun.run {
                // The bottom padding is reset here, and only the portrait full-screen case sets it
                // again.
                setPadding(paddingLeft, paddingTop, paddingRight, 0)
            }
            mViewBinding.viewPortraitFun.setPlayerLayoutType(type)
            val lp = mViewBinding.ivPorAov.layoutParams
            ((lp) as ViewGroup.MarginLayoutParams).run {
                // The vertical full-screen title is hidden first and shown again only for portrait
                // full screen.
                llVerticalFullTitle.visibility = View.GONE
                when (type) {
                    CloudPlayerLayoutType.PORTRAIT_NORMAL -> {
                        topMargin = 4.dp
                        layoutPlayer.setTitleHeight(0)
                        viewLandRate.visibility = View.GONE
                        viewLandFun.visibility = View.GONE
                        viewPortraitFun.visibility = View.VISIBLE
                        // Normal portrait places the ruler under the player, with dark marks on a
                        // light background.
                        flPorTimeParent.addView(viewRuler)
                        viewRuler.setGradationColor(resources.getColor(com.landalia.res_shared.R.color.black_25))
                        viewRuler.setGradationTextColor(resources.getColor(com.landalia.res_shared.R.color.black_60))
                        viewRuler.setBackColor(resources.getColor(com.landalia.res_shared.R.color.color_FFF9F9F9))
                        viewRuler.setDrawMiddleBitmap(
                            BitmapFactory.decodeResource(
                                resources,
                                com.hdl.ruler.R.mipmap.icon_playback_playtime_indicator
                            )
                        )
                        if (PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER == layoutType || PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER == layoutType) {
                            initThreeCamPortraitUI()
                        }
                        videoScroll.canScroll(isThreePorSplit)
                        layoutPlayer.visibleChangeIcon(viewPortraitFun.visibility == View.VISIBLE)
                    }

                    CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                        topMargin = 92.dp
                        llVerticalFullTitle.visibility = View.VISIBLE
                        layoutPlayer.setTitleHeight(45.dp)
                        viewLandFun.visibility = View.GONE
                        viewPortraitFun.visibility = View.VISIBLE
                        flLandTimeParent.visibility =
                            if (viewPortraitFun.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                        viewPortraitFun.run {
                            // The let block ignores layoutConfirmDownload and yields the ruler's
                            // current height, which becomes the bar's bottom padding so the bar
                            // sits above the ruler.
                            val padding = layoutConfirmDownload.let {
                                return@let viewRuler.height
                            }
                            setPadding(paddingLeft, paddingTop, paddingRight, padding)
                        }
                        flLandTimeParent.addView(viewRuler)
                        viewLandFun.resetDivideStatus()
                        viewRuler.setGradationColor(resources.getColor(com.landalia.res_shared.R.color.white_50))
                        viewRuler.setGradationTextColor(resources.getColor(com.landalia.res_shared.R.color.white_90))
                        viewRuler.setBackColor(resources.getColor(com.landalia.res_shared.R.color.black_50))
                        viewRuler.setDrawMiddleBitmap(
                            BitmapFactory.decodeResource(
                                resources,
                                com.hdl.ruler.R.mipmap.icon_playback_playtime_indicator_white
                            )
                        )
                        // Full screen expands the bottom area without animating the height, and
                        // turns off video scrolling.
                        startAnim(true, false)
                        videoScroll.canScroll(false)
                        layoutPlayer.visibleChangeIcon(false)
                    }

                    CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN -> {
                        layoutPlayer.setTitleHeight(0)
                        viewLandFun.visibility = View.VISIBLE
                        viewPortraitFun.visibility = View.GONE
                        flLandTimeParent.addView(viewRuler)
                        viewLandFun.resetDivideStatus()
                        viewRuler.setGradationColor(resources.getColor(com.landalia.res_shared.R.color.white_50))
                        viewRuler.setGradationTextColor(resources.getColor(com.landalia.res_shared.R.color.white_90))
                        viewRuler.setBackColor(resources.getColor(com.landalia.res_shared.R.color.black_50))
                        viewRuler.setDrawMiddleBitmap(
                            BitmapFactory.decodeResource(
                                resources,
                                com.hdl.ruler.R.mipmap.icon_playback_playtime_indicator_white
                            )
                        )
                        startAnim(true, false)
                        videoScroll.canScroll(false)
                        layoutPlayer.visibleChangeIcon(viewPortraitFun.visibility == View.VISIBLE)
                    }
                }
            }
            // Heights are recomputed after the layout type changes, because initPlayerHeight reads
            // the type from the activity view model.
            initPlayerHeight()
        }
    }

    /**
     * Sets up the AI definition controls once. It stops if the component or either control is
     * missing, and otherwise caches whether the feature is displayable. It then shows the lock
     * when there is no entitlement, shows the pop view when entitled but not subscribed, and sets
     * the free and remaining counts.
     */
    private suspend fun initAIDefinition() {
        RaltaraLogUtils.i(TAG, "initAIDefinition")
        val aiApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
        RaltaraLogUtils.i(TAG, "initAIDefinition.aiApi=$aiApi")
        if (aiApi == null) return
        val landAIDefinitionPop = mViewBinding.viewLandFun.vAIDefinitionPop
        val portraitAIDefinitionPop = mViewBinding.viewPortraitFun.getVAIDefinitionPop()
        RaltaraLogUtils.i(TAG, "initAIDefinition.landAIDefinitionPop=$landAIDefinitionPop")
        RaltaraLogUtils.i(TAG, "initAIDefinition.portraitAIDefinitionPop=$portraitAIDefinitionPop")
        if (landAIDefinitionPop == null) return
        if (portraitAIDefinitionPop == null) return
        val displayable = aiApi.displayable(deviceId)
        mFgViewModel.changeCacheAIDisplayable(displayable)
        RaltaraLogUtils.i(TAG, "initAIDefinition.displayable=$displayable")
        val aiEntitlementInfo = aiApi.getAIEntitlementInfo(deviceId)
        val freeLimit = aiEntitlementInfo.freeLimit
        val remainingCount = aiEntitlementInfo.remainingCount
        val hasEntitlement = aiEntitlementInfo.hasEntitlement()
        val hasSubscribed = aiEntitlementInfo.hasSubscribed
        RaltaraLogUtils.i(TAG, "initAIDefinition.entitlementInfo=$aiEntitlementInfo")
        landAIDefinitionPop.lockVisible = !hasEntitlement
        portraitAIDefinitionPop.lockVisible = !hasEntitlement
        landAIDefinitionPop.isPopVisible = hasEntitlement && !hasSubscribed
        portraitAIDefinitionPop.isPopVisible = hasEntitlement && !hasSubscribed
        landAIDefinitionPop.setTimes(freeLimit, remainingCount)
        portraitAIDefinitionPop.setTimes(freeLimit, remainingCount)
        // The click checks the entitlement captured here rather than fetching it again, and
        // toggles only when that entitlement is present.
        val onBtnClickListener: (View) -> Unit = { _ ->
            lifecycleScope.launch {
                if (aiEntitlementInfo.hasEntitlement()) {
                    toggleAIDefinition(aiApi)
                }
            }
        }
        landAIDefinitionPop.onBtnClickListener(onBtnClickListener)
        portraitAIDefinitionPop.onBtnClickListener(onBtnClickListener)
    }

    override fun onDevActive(operationData: LocalOperationData) {
        // no ops
    }
}
