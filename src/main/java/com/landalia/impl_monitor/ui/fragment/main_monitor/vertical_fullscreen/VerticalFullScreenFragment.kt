/*
 * Drives the portrait full-screen monitor screen: a big video container, a row of sub-camera
 * containers, a fading operation panel, a zoom seek bar, a PTZ panel, a menu row, guides and
 * toasts. The fragment finds MonitorViewVM, MonitorFunctionBarVM and PtzControlVM in the
 * activity-scoped ChildVMManagerVM. It forwards user input to them and to its own
 * VerticalFullScreenVM, and initLiveData observes their LiveData to redraw. initView hands the
 * manager to the fragment VM and calls initData before any listener is wired. The seekZoom tag
 * carries the bound camId: setUpCamIdSeekZoom writes it and the seek listeners read it back.
 * videoViewContainers holds the sub containers followed by bigContainer, and replaceVideoViews
 * receives their views sorted by camId, or the infos' original views in landscape.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.gw.player.constants.RenderMode
import com.gw.player.entity.GwRect
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_monitor.entity.AIDefinitionProcessStatus
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.direction_control.DirectionControlView
import com.landalia.direction_control.IoTChangeFocusView
import com.landalia.impl_monitor.databinding.FragmentMonitorVerticalFullScreenBinding
import com.landalia.impl_monitor.databinding.LayoutVerticalMonitorVideoviewContainerBinding
import com.landalia.impl_monitor.entity.CameraZoomInfo
import com.landalia.impl_monitor.entity.ChildVMManagerVM
import com.landalia.impl_monitor.entity.TextImgGuideItem
import com.landalia.impl_monitor.entity.VerticalMonitorMenu
import com.landalia.impl_monitor.entity.VideoViewInfo
import com.landalia.impl_monitor.entity.ZoomInfoType
import com.landalia.impl_monitor.entity.ZoomType
import com.landalia.impl_monitor.ui.fragment.functionbar.MonitorFunctionBarVM
import com.landalia.impl_monitor.ui.fragment.monitor_view.MonitorViewVM
import com.landalia.impl_monitor.ui.fragment.ptzcontrol.PtzControlVM
import com.landalia.impl_monitor.ui.widget.VerticalMonitorMenuView
import com.landalia.impl_monitor.ui.widget.ptz_control.PressType
import com.landalia.impl_monitor.ui.widget.ptz_control.PtzControlPanel
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.iotvideo.player.constant.VideoDefinition
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.SkinManager
import com.landalia.impl_monitor.R as R_2
import com.landalia.widget_common.ktx.setSingleClickListener
import com.landalia.widget_common.seekbar.ArcSeekBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds

class VerticalFullScreenFragment :
    ABaseMVVMDBFragment<FragmentMonitorVerticalFullScreenBinding, VerticalFullScreenVM>() {
    /**
     * Scoped to the activity, so every fragment of that activity sees the same child VM list.
     */
    private val managerChildVM: ChildVMManagerVM by viewModels({ requireActivity() })
    /**
     * Resolved once on first access and then cached, including a null result. The two getters
     * below search the list again on each access.
     */
    internal val monitorViewVM: MonitorViewVM? by lazy {
        managerChildVM.viewModels.filterIsInstance<MonitorViewVM>().firstOrNull()
    }
    private val monitorFunctionBarVM get() = managerChildVM.viewModels.filterIsInstance<MonitorFunctionBarVM>().firstOrNull()
    private val ptzControlVM: PtzControlVM?
        get() = managerChildVM.viewModels.filterIsInstance<PtzControlVM>().firstOrNull()

    /**
     * Empty when no MonitorViewVM is registered, so every device lookup below then runs with an
     * empty id.
     */
    internal val deviceId get() = monitorViewVM?.mDeviceId.orEmpty()

    override fun getLayoutId(): Int {
        return com.landalia.impl_monitor.R.layout.fragment_monitor_vertical_full_screen
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast: whatever T the base class asks for, it receives the VerticalFullScreenVM
        // class.
        return VerticalFullScreenVM::class.java as Class<T>
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The manager must be set before initData so the fragment VM can reach the child VMs while
        // it loads.
        mFgViewModel.setManagerChildVM(managerChildVM)
        mFgViewModel.initData(deviceId)
        mViewBinding.twflFrameRoot.apply {
            startOnLeave()
            // The first callback shows the operation panel and the second hides it. showOptPanel
            // itself decides whether either request takes effect.
            setOnStopTouchListener({
                showOptPanel(true)
            }, {
                showOptPanel(false)
            })
        }
        // Null rects are dropped, so the VM keeps the last non-null render rect of the big video
        // view.
        mViewBinding.bigContainer.videoView
            .setRenderRectListener(object : IGwVideoView.OnRenderRectListener {
                override fun onRenderRectChange(rect: GwRect?) {
                    rect?.apply {
                        mFgViewModel.updateBigContainerRect(rect)
                    }
                }
            })
        mViewBinding.iotCfv.apply {
            // The extend panel appears only when the model API reports zoom/focus support. A
            // missing API counts as unsupported.
            showExtendPanel(
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isSupportZoomFocusA(deviceId) ?: false
            )
            setOnDirectionPressListener(FullScreenDirectionListener(this@VerticalFullScreenFragment))
            // Maps each zoom/focus button and its press state to one ActionType. A ZOOM_UP press
            // sends ZoomAddDown and its release sends ZoomAddUp, so the device receives a start
            // and a stop for each press.
            setOnPressListener { type, isDown ->
                ptzControlVM?.actionFocusZoom(
                    deviceId, when (type) {
                        PressType.ZOOM_UP -> {
                            if (isDown) {
                                IoTChangeFocusView.ActionType.ZoomAddDown
                            } else {
                                IoTChangeFocusView.ActionType.ZoomAddUp
                            }
                        }

                        PressType.ZOOM_DOWN -> {
                            if (isDown) {
                                IoTChangeFocusView.ActionType.ZoomReduceDown
                            } else {
                                IoTChangeFocusView.ActionType.ZoomReduceUp
                            }
                        }

                        PressType.FOCUS_UP -> {
                            if (isDown) {
                                IoTChangeFocusView.ActionType.FocusAddDown
                            } else {
                                IoTChangeFocusView.ActionType.FocusAddUp
                            }
                        }

                        PressType.FOCUS_DOWN -> {
                            if (isDown) {
                                IoTChangeFocusView.ActionType.FocusReduceDown
                            } else {
                                IoTChangeFocusView.ActionType.FocusReduceUp
                            }
                        }
                    }
                )
            }
        }
        mViewBinding.seekZoom.apply {
            visibleThumbTxt(true)
            setThumbTextSizeAndColor(
                DensityUtil.dip2px(context, 10)
            )
            setMaxAndMinTextSizeAndColor(
                DensityUtil.dip2px(context, 12)
            )
            // Fires while the thumb moves. It shows a zoom toast and sends the progress with
            // false. The release listener below sends the same progress with true.
            setOnProgressChangeListener { progress ->
                RaltaraLogUtils.i(TAG, "seekZoom.progress=$progress")
                (tag as? Int)?.also { camId ->
                    val cameraZoomInfo =
                        monitorViewVM?.cameraZoomInfo?.value.orEmpty()
                    val cameraInfo = cameraZoomInfo.firstOrNull { it.camId == camId }
                    // The zoom label depends on the camera's ZoomType. A camId with no zoom info
                    // gives no toast and zoom 0.
                    val (showToast, zoom) = when (cameraInfo?.type) {
                        ZoomType.VIEW -> {
                            // Spreads the full bar over 1x to 10x. With minZoom 1 and maxZoom 4
                            // the bar runs 0..30, so progress 15 gives 15 / 30 * 9 + 1 = 5.5,
                            // shown as "5.5X".
                            true to (progress / ((cameraInfo.maxZoom - cameraInfo.minZoom) * 10) * 9f + 1f)
                        }

                        ZoomType.FORCE -> {
                            // Each step is 0.1x above 1x, whatever minZoom is: progress 15 gives
                            // 15 / 10 + 1 = 2.5X. The toast appears only when the info asks for
                            // zoom text.
                            cameraInfo.showZoomTxt to (progress / 10f + 1)
                        }

                        null -> {
                            false to 0f
                        }
                    }
                    RaltaraLogUtils.i(TAG, "cameraInfo=$cameraInfo")
                    if (showToast) {
                        showCenterToast("%.1fX".format(zoom))
                    }
                    monitorViewVM?.updateZoomViewInfo(
                        false,
                        camId,
                        progress,
                        ZoomInfoType.PROGRESS
                    )
                }
            }

            // Fires when the drag ends. Only this listener sends the progress with true.
            setOnProgressChangedListener { progress ->
                RaltaraLogUtils.i(TAG, "seekZoom.progress=$progress")
                (tag as? Int)?.also { camId ->
                    monitorViewVM?.updateZoomViewInfo(
                        true,
                        camId,
                        progress,
                        ZoomInfoType.PROGRESS
                    )
                }
            }
        }
        mViewBinding.bigContainer.apply {
            onDoubleClickListener { event ->
                mFgViewModel.emitDoubleClick()
            }
            setOnClickListener {
                // Hides the panel only when it is fully shown. A tap during a fade, with alpha
                // between 0 and 1, is ignored.
                if (mViewBinding.clOptPanel.visibility == View.VISIBLE && mViewBinding.clOptPanel.alpha == 1f) {
                    showOptPanel(false)
                }
            }
            val videoView = this.videoView
            // The fling listener gets the container, the fragment and the video view, so it can
            // call back into fragment members such as filterCanScrollPtz.
            videoView.setOnFlingListener(VerticalFullScreenFlingListener(this, this@VerticalFullScreenFragment, videoView))
        }

        mViewBinding.ivPtzControlIcon.setOnClickListener {
            mFgViewModel.taggleShowPtzPanel()
        }

        // Toggles the current mute state. A missing VM reads as not muted, but then the mute call
        // is skipped as well.
        mViewBinding.ivMute.setSingleClickListener {
            val isSile = monitorViewVM?.isMute() ?: false
            monitorViewVM?.mute(!isSile, deviceId)
        }

        // Stops an ongoing recording. Otherwise it starts one into a camId-aware path and passes
        // the clicked view along.
        mViewBinding.ivRecord.setOnClickListener {
            if (monitorViewVM?.isRecording() == true) {
                monitorViewVM?.stopRecord()
            } else {
                val pathWithCamId = PlayerUtils.getRecordFilePathWithCamId(deviceId)
                monitorViewVM?.startRecord(deviceId, it, pathWithCamId)
            }
        }
        // Only asks the activity to rotate. onConfigurationChanged then moves the video views.
        mViewBinding.vLandScape.setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        mViewBinding.ivSnapShot.setOnClickListener {
            val pathWithCamId = PlayerUtils.getSnapshotPathWithCamId(deviceId)
            monitorViewVM?.screenShotWithCamId(deviceId, pathWithCamId, it, false)
        }
        mViewBinding.tvDefinition.setOnClickListener {
            lifecycleScope.launch {
            }
        }
        mViewBinding.arcSeekBar.apply {
            // The brightness arc never goes below 1.
            minValue = 1
            setOnProgressChangeListener(object : ArcSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(seekBar: ArcSeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags are forwarded. Progress set from defaultBrightness does not
                    // send a brightness change back to the device.
                    if (fromUser) monitorViewVM?.updateChangeWhiteLightBrightness(deviceId, progress)
                }

                override fun onStartTrackingTouch(seekBar: ArcSeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: ArcSeekBar, progress: Int) {
                }

                override fun onCloseClick(seekBar: ArcSeekBar) {
                }
            })
            // Reports this bar's visibility to the shared VM. The arcSeekBarVisibility observer
            // then mirrors it to other bars.
            setOnVisibilityChangeListener { bar, visibility ->
                monitorViewVM?.setArcSeekBarVisibility(bar!!, visibility)
            }
        }


        // The float-window data comes from a cache lookup for this device. The status view gets it
        // before the device id is set.
        mViewBinding.vMonitorStatus.apply {
            setFlowOperationData(
                GwCompoMediator.getInstance().getCompoApi(
                    IFloatWindowApi::class.java
                )?.getFloatWindByCache(
                    this@VerticalFullScreenFragment.deviceId,
                    null
                )
            )
            setDeviceId(this@VerticalFullScreenFragment.deviceId)
        }

        monitorViewVM?.monitorPtsLD?.observe(this) {
            val time = GwTimeUtils.formatTime(it, "yyyy-MM-dd HH:mm:ss")
            mViewBinding.tvDevicePts.text = time
        }
        // The view-mode button and its spacer appear only for panoramic devices.
        mViewBinding.ivViewModeIcon.apply {
            val isPanoDev = GwCompoMediator.getInstance().getCompoApi(
                IDevModelInfoApi::class.java
            )?.isPanoDev(deviceId) ?: false

            isVisible = isPanoDev

            mViewBinding.vViewModeSpace.isVisible = isPanoDev

            setSingleClickListener { view ->
                view.isSelected = !view.isSelected
                // Selecting the button shows the primary-colour tinted icon and the render-mode
                // radio group. Deselecting restores the white icon and hides the group.
                if (view.isSelected) {
                    val drawable = ContextCompat.getDrawable(
                        this@VerticalFullScreenFragment.context!!,
                        com.landalia.impl_monitor.R.drawable.ic_monitor_show
                    ) as VectorDrawable
                    // mutate gives this drawable its own state, so the tint does not carry over to
                    // other places that load the same resource.
                    drawable.mutate()
                    drawable.setTint(SkinManager.getPrimaryColor())
                    view.setImageDrawable(drawable)
                } else {
                    view.setImageResource(com.landalia.impl_monitor.R.drawable.ic_monitor_view_mode_white)
                }

                mViewBinding.rgViewMode.isVisible = view.isSelected
            }
        }

        // Shown only when the model API answers true for isPanoDev. A missing API hides it.
        mViewBinding.tvDevicePts.apply {
            val isSupportDevicePlayTimeOSD = GwCompoMediator.getInstance().getCompoApi(
                IDevModelInfoApi::class.java
            )?.isPanoDev(deviceId) == true
            isVisible = isSupportDevicePlayTimeOSD
        }

        mViewBinding.rgViewMode.apply {
            setOnCheckedChangeListener { group, checkedId ->
                val checkedChildId = mViewBinding.rgViewMode.checkedRadioButtonId
                // The checked radio button's tag must match a RenderMode name. The index of that
                // name is sent to the device. A missing tag or an unknown name sends nothing.
                val renderModeId = mViewBinding.rgViewMode
                    .children
                    .firstOrNull {
                        it.id == checkedChildId
                    }?.tag ?: return@setOnCheckedChangeListener

                val modeIndex by lazy {
                    RenderMode.entries.indexOfFirst { renderModeId == it.name }
                }

                if (modeIndex == -1) return@setOnCheckedChangeListener
                monitorViewVM?.changeDeviceViewMode(deviceId, modeIndex)
            }
        }
    }

    /**
     * Fades the operation panel in or out over 300 ms. The guards below can silently refuse the
     * request.
     */
    private fun showOptPanel(visible: Boolean) {
        // Compares against visibility, not alpha, so a second show request during a fade-in is
        // dropped.
        if (visible == (mViewBinding.clOptPanel.visibility == View.VISIBLE)) return
        // While the record button is selected, the panel can be shown but never hidden.
        if (mViewBinding.ivRecord.isSelected && !visible) return
        // While push-to-talk is held, the panel stays exactly as it is.
        if (mFgViewModel.menuList.value?.any { it == VerticalMonitorMenu.PressAudioCall.LongPressed } == true) return
        // Cancels any running fade before the new one starts from the current alpha.
        mViewBinding.clOptPanel.clearAnimation()
        mViewBinding.clOptPanel.animate().apply {
            alpha(if (visible) 1f else 0f)
            interpolator = LinearInterpolator()
            duration = 300
            // The panel is made visible at the start, so a fade-in from GONE can be seen.
            withStartAction {
                mViewBinding.clOptPanel.visibility = View.VISIBLE
            }
            // Only a hide ends in GONE. A fade-out that is interrupted keeps the panel VISIBLE
            // with partial alpha.
            withEndAction {
                mViewBinding.clOptPanel.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            start()
        }
    }

    override fun initLiveData(viewModel: VerticalFullScreenVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Registers this fragment's VM with the shared manager, bound to this lifecycle owner.
        managerChildVM.register(viewModel, this)
        // A null or empty guide list hides the guide area. Otherwise a mutable copy is handed
        // over, because showGuideItem consumes it item by item.
        viewModel.guideItems.observe(this) {
            mViewBinding.clGuide.visibility = if (it.isNullOrEmpty()) {
                View.GONE
            } else View.VISIBLE
            if (!it.isNullOrEmpty()) {
                showGuideItem(it.toMutableList())
            }
        }
        // Sizes the status spacer to the title height. The post lets layout run first, so
        // tvLive.bottom holds its new position.
        viewModel.titleViewHeight.observe(this) {
            mViewBinding.vStatusHeight.updateLayoutParams {
                this.height = it
            }
            mViewBinding.vStatusHeight.post {
                val container = mViewBinding.vStatusHeight

                // Sub cameras start 4 dp below the live label. For example, a tvLive bottom of 120
                // px at density 3 gives a top padding of 132 px.
                val paddingTop =
                    mViewBinding.tvLive.bottom + DensityUtil.dip2px(container.context, 4)

                // Padding is rewritten only on change, but reset runs after every title-height
                // emission.
                if (mViewBinding.llSubCamera.paddingTop != paddingTop) {
                    mViewBinding.llSubCamera.setPadding(
                        mViewBinding.llSubCamera.paddingLeft,
                        paddingTop,
                        mViewBinding.llSubCamera.paddingRight,
                        mViewBinding.llSubCamera.paddingBottom,
                    )
                }

                mViewBinding.llSubCamera.reset()
            }
        }

        // Menu views are rebuilt only when needed. Every view is then rebound to the item at the
        // same index.
        viewModel.menuList.observe(this) { menuList ->
            val ctx = context ?: return@observe

            // 1. 拿到现有 View
            val currentViews = mViewBinding.llMonitorMenu.children
                .filterIsInstance<VerticalMonitorMenuView>()
                .toList()

            // 2. 判断是否需要“重建”整个列表
            // 条件 A：数量不一致
            // 条件 B：任何一个 View 还没绑定菜单（menu == null）
            val needReRender = currentViews.size != menuList.size ||
                    (currentViews.any { it.menu == null })

            if (needReRender) {
                // --- 路径 2：列表变了 或者 还没初始化 -> 彻底清空重塑 ---
                mViewBinding.llMonitorMenu.removeAllViews()

                // Each new menu view shares the fragment VM's tap/click listener.
                menuList.forEach { menu ->
                    VerticalMonitorMenuView(ctx).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        mViewBinding.llMonitorMenu.addView(this)
                        setTapAndClickListener(mFgViewModel.menuTapAndClickListener)
                    }
                }
            }

            // --- 路径 1：同步状态 ---
            // 无论是新建还是复用，都遍历一遍重新绑定一下 Bean
            val views = mViewBinding.llMonitorMenu.children
                .filterIsInstance<VerticalMonitorMenuView>()
                .toList()

            RaltaraLogUtils.i(TAG, "observe:menuList=$menuList")

            // Binding is by position. A list with more items than views leaves the extra items
            // unbound.
            menuList.forEachIndexed { index, menu ->
                views.getOrNull(index)?.bindVerticalMonitorMenu(menu)
            }
        }

        monitorViewVM?.defaultBrightness?.observe(this) {
            mViewBinding.arcSeekBar.setProgress(it)
        }
        // Only the first element of the pair feeds the menu. The observer also calls
        // isSupportNewWhiteLight again each time.
        monitorViewVM?.whiteLightOnStatus?.observe(this) {
            mFgViewModel.updateMenus(whiteLightEnable = it.first)
            monitorViewVM?.isSupportNewWhiteLight(deviceId)
        }

        // Refreshes the seek bar only if a camId is already bound through the tag. View scales are
        // synced for every emission.
        monitorViewVM?.cameraZoomInfo?.observe(this) {
            (mViewBinding.seekZoom.tag as? Int)?.let { camId ->
                setUpCamIdSeekZoom(camId, it)
            }
            syncTypeViewScale(it)
        }

        // Reads the entry at index 5 of the emitted collection. A null entry leaves the mute
        // button unchanged.
        monitorViewVM?.monitorMuteLD?.observe(this) {
            val mute = it[5]
            if (mute != null) {
                mViewBinding.ivMute.isSelected = mute
            }
        }

        // A second observer of the same LiveData reads index 4 to drive the record button.
        monitorViewVM?.monitorMuteLD?.observe(this) {
            val state = it[4] ?: return@observe
            mViewBinding.ivRecord.isSelected = state

            // Starting a recording resets the timer to 00:00 and plays the JSON animation.
            // Stopping clears the timer text and restores the static image.
            if (state) {
                mViewBinding.tvRecordTime.text = "00:00"
                mViewBinding.ivRecord.setAnimation("anim_recording.json")
                mViewBinding.ivRecord.playAnimation()
            } else {
                mViewBinding.tvRecordTime.text = ""
                mViewBinding.ivRecord.cancelAnimation()
                mViewBinding.ivRecord.setImageResource(R_2.drawable.select_record_por)
            }
        }

        // Timer ticks are shown only while the record button is selected, so late ticks after a
        // stop do not bring the text back.
        monitorViewVM?.recordTime?.observe(this) {
            if (mViewBinding.ivRecord.isSelected) {
                mViewBinding.tvRecordTime.text = it
            }
        }

        // Three observers share videoViewInfos and run in the order they are registered. The
        // containers are rebuilt here first, before the zoom and PTZ observers below read them.
        viewModel.videoViewInfos.observe(this) { onVideoViewInfoChange(it) }

        // The seek bar follows the centered camera. It is hidden when that camera has no zoom, and
        // left as it is when no camera is centered.
        viewModel.videoViewInfos.observe(this) {
            val center =
                it.firstOrNull { info -> info.useInCenter } ?: return@observe
            mViewBinding.seekZoom.isVisible = center.supportZoom
            if (center.supportZoom) {
                val cameraZoomInfo = monitorViewVM?.cameraZoomInfo?.value ?: emptyList()
                setUpCamIdSeekZoom(center.camId, cameraZoomInfo)
            }
        }

        // The PTZ icon shows when any camera supports PTZ. The panel opens only for a PTZ-capable
        // camera marked ptzInFocus.
        viewModel.videoViewInfos.observe(this) {
            val supportPtz =
                it.any { info -> info.supportPtz }
            mViewBinding.ivPtzControlIcon.isVisible = supportPtz
            mViewBinding.vPtzControlSpace.isVisible = supportPtz
            val targetInfo = it.firstOrNull { info ->
                info.supportPtz && info.ptzInFocus
            }
            mViewBinding.ivPtzControlIcon.isSelected =
                targetInfo != null
            mViewBinding.flPtzController.isVisible = targetInfo != null
            mViewBinding.iotCfv.isEnabled = targetInfo != null
            // The camera's PTZ value picks the joystick directions: 3 allows horizontal only, 5
            // vertical only, and any other value all directions. A negative value leaves the
            // direction as it was.
            if (targetInfo != null) {
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getPtzWithCamId(
                        deviceId,
                        targetInfo.camId,
                    )?.apply {
                        if (this < 0) {
                            return@observe
                        }
                        val direction = when (this) {
                            3 -> {
                                DirectionControlView.SupportDirection.SUPPORT_HORIZONTAL
                            }

                            5 -> {
                                DirectionControlView.SupportDirection.SUPPORT_VERTICAL
                            }

                            else -> {
                                DirectionControlView.SupportDirection.SUPPORT_ALL
                            }
                        }
                        mViewBinding.iotCfv.setDirection(targetInfo.camId, direction)
                    }
            }
        }

        // Only the definition part of the pair is used. The branches are checked in order, so the
        // 4G check applies only to definitions that are not LD, HD or SD.
        monitorViewVM?.currentDefinition?.observe(this) {
            val (definition, _) = it

            // AI 清晰度开启时统一显示 AI
            fun String.orAI(): String {
                // When player AI definition is on, every label is replaced by the AI text.
                return if (monitorViewVM?.isEnablePlayerAIDefinition() == true) {
                    getString(R_2.string.prinodex_text_ai)
                } else this
            }

            mViewBinding.tvDefinition.text = {
                when {
                    definition == VideoDefinition.LD.definition -> getString(R_2.string.video_mode_ld).orAI()
                    definition == VideoDefinition.HD.definition -> getString(R_2.string.ultra_clear).orAI()
                    definition == VideoDefinition.SD.definition -> getString(R_2.string.video_mode_hd).orAI()
                    DeviceUtils.is4GDevice(deviceId) -> getString(R_2.string.video_mode_hd).orAI()
                    else -> getString(R_2.string.ultra_clear).orAI()
                }
            }()
        }
        // When definition cannot be changed, the button is disabled and dimmed to 30% alpha.
        monitorViewVM?.canChangeDefinition?.observe(this) {
            mViewBinding.tvDefinition.isEnabled = it
            mViewBinding.tvDefinition.alpha = if (it) 1f else 0.3f
        }


        // Audio and video call availability each flow into the fragment VM's menu state.
        monitorViewVM?.audioCall?.observe(this) {
            viewModel.updateMenus(clickAudioCallEnable = it)
        }
        monitorViewVM?.videoCall?.observe(this) {
            viewModel.updateMenus(videoCallEnable = it)
        }

        monitorViewVM?.viewTalkingInfo?.observe(this) {
            mViewBinding.viewTalking.visibility = it.visibility
            mViewBinding.viewTalking.setSoundTxt(it.soundTxt)
            it.talkingType?.let { type ->
                mViewBinding.viewTalking.setTalkingType(type)
            }
            it.downImgResId?.let { resId ->
                mViewBinding.viewTalking.setDownImgResId(resId)
            }
            mViewBinding.viewTalking.setOnShowWindowListener(it.onShowWindowListener)
        }
        // Events for other devices are ignored. An expel with a non-empty remark sets the Second
        // action, and anything else resets it to None.
        monitorFunctionBarVM?.expelStatusLD?.observe(this) { (id, isExpel, remark) ->
            if (id != deviceId) return@observe
            if (isExpel && remark.isNotEmpty()) {
                viewModel.updateMenus(expelAction = VerticalMonitorMenu.OneClickExpel.Action.Second(remark))
            } else {
                viewModel.updateMenus(expelAction = VerticalMonitorMenu.OneClickExpel.Action.None)
            }
        }
        monitorViewVM?.monitorStatusViewListener?.observe(this) {
            mViewBinding.vMonitorStatus.setButtonClickListener(it)
        }
        // Reads the status from index 1, the error message from index 2 and an int from index 3.
        // These casts assume each emission fills those slots with those types.
        monitorViewVM?.monitorStatusLD?.observe(this) {
            val monitorStatus = it[1]
                    as MonitorConstants.MonitorStatus
            val errorMsg = it[2] as String
            val deviceId = deviceId
            // A device missing from the list API counts as offline. Online means onLineState
            // equals 1.
            val isOnline = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(deviceId)?.onLineState == 1
            mViewBinding.vMonitorStatus.onStatusChange(
                monitorStatus,
                it[3] as Int,
                errorMsg,
                isOnline,
            )
        }
        // Any emission is treated as a talk-mode change. Its value is not read.
        monitorFunctionBarVM?.talkModeChange?.observe(this) {
            viewModel.updateMenus(talkModeChange = true)
        }

        monitorFunctionBarVM?.showLaserStateOpen?.observe(this) {
            viewModel.updateMenus(laserEnable = it)
        }

        // The pair is a device id and an index into RenderMode.entries. Updates for other devices
        // are ignored, and an index with no matching radio button stops here.
        monitorViewVM?.viewRenderModeV?.observe(this) {
            val (targetDeviceId, mode) = it
            if (deviceId != targetDeviceId) return@observe
            val renderMode = RenderMode.entries.getOrNull(mode)
            val childView = mViewBinding.rgViewMode
                .children
                .firstOrNull { v ->
                    v.tag == renderMode?.name
                } ?: return@observe
            // check() fires the radio group listener above, which sends the mode to the device
            // through changeDeviceViewMode.
            if (mViewBinding.rgViewMode.checkedRadioButtonId != childView.id) {
                mViewBinding.rgViewMode.check(childView.id)
            }

            // The mode is applied to every container's view, including the big one. An index out
            // of range applies nothing.
            viewModel.videoViewContainers.forEach { container ->
                val videoView = container.videoView
                renderMode?.apply {
                    videoView.setRenderMode(this)
                }
            }
        }
        // The bar that reported the change is skipped, so a visibility change does not echo back
        // to its own source.
        monitorViewVM?.arcSeekBarVisibility?.observe(this) {
            val (target, visibility) = it
            if (mViewBinding.arcSeekBar != target) {
                mViewBinding.arcSeekBar.setVisibilityNoNotify(visibility)
            }
        }

        monitorViewVM?.monitorToastStr?.observe(this, object : Observer<CharSequence> {
            // Held in this observer object, so it survives across emissions and only the latest
            // message's hide timer stays alive.
            private var delayJob: Job? = null

            override fun onChanged(value: CharSequence) {
                mViewBinding.tvToastBottom.text = value
                mViewBinding.tvToastBottom.visibility = View.VISIBLE
                mViewBinding.tvToastBottom.alpha = 1f
                // Cancelling the previous timer makes each new message stay for a full 2 seconds.
                delayJob?.cancel()
                delayJob = null
                delayJob = lifecycleScope.launch {
                    delay(2.seconds)
                    mViewBinding.tvToastBottom.visibility = View.GONE
                }
            }
        })
        // Collects AI-definition progress off the main thread and switches to Main for each view
        // update. The loop ends when lifecycleScope is cancelled. A null VM or channel skips it.
        lifecycleScope.launch(Dispatchers.IO) {
            val channel =
                monitorViewVM?.getAiDefinitionProcessStatus() ?: return@launch
            while (isActive) {
                channel.receive().run {
                    RaltaraLogUtils.i(TAG, "initLiveData.status=$this")
                    // Loading and success drive the progress view directly. Gone is passed with
                    // its own payload to updateAiDefinitionProgress.
                    when (this) {
                        AIDefinitionProcessStatus.PlayLoading -> {
                            withContext(Dispatchers.Main) { mViewBinding.vAiDefinitionProgress.playLoading() }
                        }

                        AIDefinitionProcessStatus.PlaySuccess -> {
                            withContext(Dispatchers.Main) { mViewBinding.vAiDefinitionProgress.playSuccess() }
                        }

                        is AIDefinitionProcessStatus.Gone -> {
                            withContext(Dispatchers.Main) {
                                updateAiDefinitionProgress(this@VerticalFullScreenFragment, this@run)
                            }
                        }
                    }
                }
            }
        }
        birdTrackedLiveData()
    }

    /**
     * Animal tracking is tied to the big container's video view. Item clicks go back to the VM,
     * and the LiveData it returns feeds the path overlay.
     */
    private fun birdTrackedLiveData() {
        RaltaraLogUtils.i(TAG, "birdTrackedLiveData")
        mViewBinding.vAnimalPath.setOnItemClick {
            monitorViewVM?.invokeBirdItemClick(it)
        }

        val videoView = mViewBinding.bigContainer.videoView
        monitorViewVM?.animalInfoLiveData(videoView)?.observe(this) {
            RaltaraLogUtils.i(TAG, "birdTrackedLiveData.infos=$it")
            mViewBinding.vAnimalPath.updateAnimals(it)
        }
    }


    /**
     * Checks the video view's move border for a scroll direction: 0 reads the right side, 1 the
     * left, 2 the top and 3 the bottom. The result is true only when that side equals 1.
     */
    fun GwVideoView.filterCanScrollPtz(direction: Int): Boolean {
        // A null border counts every side as 0, so every direction returns false.
        val border = getMoveBorder()
        val top = border?.top ?: 0
        val bottom = border?.bottom ?: 0
        val start = border?.left ?: 0
        val end = border?.right ?: 0

        when (direction) {
            0 -> {
                return end == 1
            }

            1 -> {
                return start == 1
            }

            2 -> {
                return top == 1
            }

            3 -> {
                return bottom == 1
            }

            else -> return false
        }
    }

    /**
     * The pending hide job lives in the view's tag. Each call cancels the previous job, then shows
     * the text at full alpha and schedules a new hide.
     */
    private fun showCenterToast(str: String) {
        val job = mViewBinding.tvToastCenter.tag as? Job
        mViewBinding.tvToastCenter.tag = null
        mViewBinding.tvToastCenter.text = str
        mViewBinding.tvToastCenter.visibility = View.VISIBLE
        mViewBinding.tvToastCenter.alpha = 1f
        job?.cancel()
        // After 2 seconds the text fades out over 300 ms and then becomes GONE. A newer call
        // cancels this before the fade starts.
        mViewBinding.tvToastCenter.tag = lifecycleScope.launch {
            delay(2.seconds)
            val textView = mViewBinding.tvToastCenter
            textView.clearAnimation()
            val animate = textView.animate()
            animate.alpha(0f)
            animate.interpolator = LinearInterpolator()
            animate.duration = 300
            animate.withEndAction {
                mViewBinding.tvToastCenter.visibility = View.GONE
            }
            animate.start()
        }
    }

    /**
     * Applies zoom as a view scale. VIEW-type cameras get their current zoom and FORCE-type
     * cameras are reset to 1x.
     */
    private fun syncTypeViewScale(infos: List<CameraZoomInfo>) {
        // When no VIEW-type entry exists, nothing is done, and FORCE cameras keep whatever scale
        // they had.
        infos.filter { it.type == ZoomType.VIEW }.takeIf {
            it.isNotEmpty()
        }?.let { viewInfos ->
            viewInfos.forEach {
                val camId = it.camId
                mFgViewModel.videoViewContainers.firstOrNull {
                    it.getInfo()?.camId == camId
                }?.videoView?.setScale(it.currentZoom)
            }

            infos.filter { it.type == ZoomType.FORCE }.forEach {
                val camId = it.camId
                mFgViewModel.videoViewContainers.firstOrNull {
                    it.getInfo()?.camId == camId
                }?.videoView?.setScale(1f)
            }
        }
    }

    /**
     * Configures seekZoom for one camera of this device. A camId with no matching info leaves the
     * bar and its tag untouched.
     */
    private fun setUpCamIdSeekZoom(camId: Int, zoomInfos: List<CameraZoomInfo>) {
        val firstOrNull = zoomInfos.firstOrNull {
            it.camId == camId && it.deviceId == deviceId
        } ?: return
        // The tag binds the bar to this camera, and the seek listeners use it as their camId.
        mViewBinding.seekZoom.tag = camId
        // One step is 0.1x. With min 1.0 and max 4.0, the bar runs from 0 to 30.
        mViewBinding.seekZoom.setMaxProgress(
            ((firstOrNull.maxZoom - firstOrNull.minZoom) * 10).roundToInt()
        )
        // VIEW cameras show no min, max or thumb labels, because their toast uses its own scale.
        // Other types label both ends and the thumb with one decimal, such as "2.5X".
        if (firstOrNull.type == ZoomType.VIEW) {
            mViewBinding.seekZoom.setMaxProgressTxt("")
            mViewBinding.seekZoom.setMinProgressTxt("")
            mViewBinding.seekZoom.setThumbTxt("")
        } else {
            mViewBinding.seekZoom.setMaxProgressTxt("${firstOrNull.maxZoom}X")
            mViewBinding.seekZoom.setMinProgressTxt("${firstOrNull.minZoom}X")
            mViewBinding.seekZoom.setThumbTxt("%.1fX".format(firstOrNull.currentZoom))
        }
        // Without zoom text, white thumb images replace the text thumb. With zoom text, the thumbs
        // are reset through the no-argument calls.
        mViewBinding.seekZoom.visibleThumbTxt(firstOrNull.showZoomTxt)
        if (!firstOrNull.showZoomTxt) {
            mViewBinding.seekZoom
                .setThumbImg(com.fenrano.widget_gw_business.R_2.drawable.ic_monitor_thum_white)
            mViewBinding.seekZoom
                .setPressThumbImg(com.fenrano.widget_gw_business.R_2.drawable.ic_monitor_thum_white_press)
        } else {
            mViewBinding.seekZoom
                .setThumbImg()
            mViewBinding.seekZoom
                .setPressThumbImg()
        }
        // Progress counts steps above the minimum. Current 2.5 and min 1.0 give 25 - 10 = 15.
        mViewBinding.seekZoom.setProgress(
            (firstOrNull.currentZoom * 10).roundToInt()
                    - (firstOrNull.minZoom * 10).roundToInt()
        )
    }

    /**
     * Shows guides one at a time by taking the list head. Each click runs the item's action and
     * shows the next item. When the list is empty, the fragment VM loads the guides again.
     */
    private fun showGuideItem(items: MutableList<TextImgGuideItem>) {
        val item = items.removeFirstOrNull()
        if (item == null) {
            mFgViewModel.loadGuides()
            return
        }
        // The drawable is sized to its own minimum bounds, because setCompoundDrawables needs
        // explicit bounds to draw it above the text.
        val drawable: Drawable? = ContextCompat.getDrawable(AppEnv.APP, item.img)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mViewBinding.tvGuide.setText(item.text)
        mViewBinding.tvGuide.setCompoundDrawables(null, drawable, null, null)
        // Runs as soon as the item is displayed, before any click.
        item.onShow()
        mViewBinding.clGuide.setOnClickListener {
            item.onClick()
            showGuideItem(items)
        }
    }

    /**
     * Maps camera infos onto containers. Non-centered infos fill the sub-camera row in list order,
     * and the centered info goes to bigContainer.
     */
    fun onVideoViewInfoChange(videoViewInfos: List<VideoViewInfo>) {
        mFgViewModel.apply {

            // Containers are rebuilt only when the count changes. Three infos with one centered
            // build two sub containers plus bigContainer, three in all, so a later list of three
            // reuses them.
            if (videoViewContainers.size != videoViewInfos.size) {
                mViewBinding.llSubCamera.removeAllViews()
                videoViewContainers.clear()

                // Centered infos are left out because bigContainer shows them. If no info is
                // centered, the container count ends up one higher than the info count, and the
                // next call rebuilds again.
                val mapTo =
                    videoViewInfos.filter { !it.useInCenter }
                        .toMutableList()

                mapTo.forEach { info ->
                    val inflate = LayoutVerticalMonitorVideoviewContainerBinding.inflate(
                        LayoutInflater.from(mViewBinding.llSubCamera.context),
                        mViewBinding.llSubCamera,
                        true
                    )
                    videoViewContainers.add(inflate.container)
                    // A tap reads the container's current info at click time, so a container
                    // reused for another camera moves that camera to the center.
                    inflate.container.setOnClickListener {
                        val info = inflate.container.getInfo() ?: return@setOnClickListener
                        makeInfoToCenter(info)
                    }
                }
                // bigContainer is added last and is excluded again just below when sub infos are
                // assigned.
                videoViewContainers.add(mViewBinding.bigContainer)
            }

            val containers =
                videoViewContainers.filterNot {
                    it == mViewBinding.bigContainer
                }

            // Sub infos are assigned by index, and each container also receives the total info
            // count.
            videoViewInfos.filter { !it.useInCenter }
                .forEachIndexed { index, info ->
                    containers.getOrNull(index)?.setInfo(info, videoViewInfos.size)
                }

            // Nothing below runs when no info is centered, so the video views, scales and render
            // mode are then not refreshed.
            videoViewInfos.firstOrNull { it.useInCenter }?.apply {
                mViewBinding.bigContainer.setInfo(this, videoViewInfos.size,)
                val videoView = mViewBinding.bigContainer.videoView
                videoView.resume()

                // The VM receives every container's video view sorted by camId. Containers without
                // info sort first, because a null key sorts first.
                monitorViewVM?.replaceVideoViews(
                    videoViewContainers
                        .sortedBy { it.getInfo()?.camId }
                        .map { it.videoView }
                )

                // Scales and render mode are applied again because the views may have just been
                // rebuilt.
                syncTypeViewScale(monitorViewVM?.cameraZoomInfo?.value.orEmpty())

                monitorViewVM?.viewRenderModeV?.value?.apply {
                    val mode = second
                    val renderMode = RenderMode.entries.getOrNull(mode)
                    videoViewContainers.forEach { container ->
                        val videoView = container.videoView
                        renderMode?.apply {
                            videoView.setRenderMode(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps the views the VM renders into when the screen rotates, and does nothing while this
     * fragment is not visible.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!isVisible) return
        // Landscape hands each info's original view to the VM. Portrait hands back this fragment's
        // container views, in the same camId order.
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            val videoViewInfos = mFgViewModel.videoViewInfos.value.orEmpty()
            monitorViewVM?.replaceVideoViews(
                videoViewInfos
                    .sortedBy { it.camId }
                    .map { it.originalView })
        } else {
            monitorViewVM?.replaceVideoViews(
                mFgViewModel.videoViewContainers
                    .sortedBy { it.getInfo()?.camId }
                    .map { it.videoView }
            )
        }
        // Called last, after the VM has the right views for the new orientation.
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        /**
         * Log tag, cut to 23 characters.
         */
        private const val TAG = "VerticalFullScreenFragm"

        private const val ZOOM_VIEW_MAGNIFICATION = 10
    }
}
