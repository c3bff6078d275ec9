/*
 * Shows one guard event, either a still image or a video, and relays the viewer's actions to a
 * per-event GuardEventVM and to an activity-wide GuardEventAcVM. newInstance stores the EventInfo
 * in the arguments. onParseParams reads it back, and initData hands it to the view model, so the
 * arguments must be set before the fragment is created. State shared with sibling fragments lives
 * in the activity view model: orientation, mute, split/single layout, the event list and the
 * viewPageCanScroll flag. Observers in initLiveData redraw the views from those values, and touch
 * and zoom handlers post viewPageCanScroll to turn the host's swiping on or off. Menu clicks
 * always go through mFgViewModel.onMenuClick before any extra handling here.
 */
package com.landalia.impl_cloud_smartguard.event

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoViewGesture
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.EventTypeAdapter
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_cloud_smartguard.entity.Bird
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.locale.LocaleUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_api_album.ImageSeeApi
import com.landalia.compo_impl_cloud.databinding.FragmentGuardEventBinding
import com.landalia.compo_impl_cloud.databinding.ViewAiEntitlementTrialBinding
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.dialogx.ConfirmDialogX
import com.landalia.image.scale_img.OnPhotoViewListener
import com.landalia.impl_cloud_smartguard.entities.ClickType
import com.landalia.impl_cloud_smartguard.entities.LottieImage
import com.landalia.impl_cloud_smartguard.entities.PlayBarMenu
import com.landalia.impl_cloud_smartguard.event.activity.ActivityVMMgr
import com.landalia.impl_cloud_smartguard.event.activity.GuardEventAcVM
import com.landalia.impl_cloud_smartguard.widget.IISFeedbackDialogX
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.landalia.widget_common.ktx.combineLiveData
import com.landalia.widget_common.ktx.setSingleClickListener
import com.prinodex.component_modules.api_plugin.IPluginApi
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuardEventFragment : ABaseMVVMDBFragment<FragmentGuardEventBinding, GuardEventVM>() {

    companion object {

        private const val TAG = "GuardEventFragment"

        /**
         * Bundle keys for the arguments written by newInstance; onParseParams reads back only
         * EXTRA_EVENT_INFO.
         */
        private const val EXTRA_EVENT_INFO = "extra_event_info"
        private const val EXTRA_IS_FIRST = "extra_is_first"
        private const val EXTRA_IS_LAST = "extra_is_last"

        /**
         *声明事件界面回调
         */

        fun newInstance(
            eventInfo: EventInfo,
            isFirst: Boolean,
            isLast: Boolean,
            deleteListener: ((String) -> Unit),
            changeNextEventListener: (Boolean) -> Unit
        ): GuardEventFragment {
            // The two listeners are kept in plain fields and not in the Bundle, so a fragment the
            // system rebuilds from saved state starts with the empty default lambdas.
            return GuardEventFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_EVENT_INFO, eventInfo)
                    putBoolean(EXTRA_IS_FIRST, isFirst)
                    putBoolean(EXTRA_IS_LAST, isLast)
                }
                setDeleteListener(deleteListener)
                setChangeEvent(changeNextEventListener)
            }
        }
    }

    /**
     * activity级别的viewmodel:
     */
    private val eventAcVm: ActivityVMMgr by activityViewModels()
    /**
     * Lazy and nullable: it is null when the activity-level manager holds no GuardEventAcVM, which
     * is why every access below uses a safe call.
     */
    val activityVM: GuardEventAcVM? by lazy { eventAcVm.getAcVM<GuardEventAcVM>() }

    /**
     * 构建fragment所需的必要参数:
     */
    private var eventInfo: EventInfo? = null

    /**
     * Receives the deleted event's id from the deleteEventSuccess observer; the empty default
     * makes an unset listener a no-op.
     */
    private var deleteListener: ((String) -> Unit) = {}

    /**
     * Gets the Boolean emitted by changeNextEvent; the default does nothing.
     */
    private var changeNextEventListener: ((Boolean) -> Unit) = {}

    private var noBirdDialog: ConfirmDialogX? = null

    /**
     * 播控条菜单
     */
    private val playBarMenuAdapter = PlayBarMenuAdapter()

    /**
     * 功能菜单
     */
    private val functionMenuAdapter = FunctionMenuAdapter()

    /**
     * 被锁视图:
     * @see GuardEventFragment.updateItemLockViews
     * @see GuardEventFragment.showOptPanel
     */
    private val itemLockMap = mutableMapOf<PlayBarMenu, ImageView>()

    /**
     * AI免费余额(右上角)
     */
    private val aiTrialViewBinding by lazy {
        // Inflated with a null parent and not attached; addAiEntitlementView places the root into
        // viewParent later, while showOptPanel and the orientation observer may touch the root
        // before that.
        DataBindingUtil.inflate<ViewAiEntitlementTrialBinding>(
            LayoutInflater.from(requireContext()),
            com.landalia.compo_impl_cloud.R.layout.view_ai_entitlement_trial,
            null,
            false
        )
    }

    /**
     * 播控条 item 数据
     */
    private val playBarMenuLD: LiveData<List<PlayBarMenu>> by lazy {
        // Derives the play bar items from four activity sources plus the fragment's playerStatus;
        // the combiner reads each source by its position in the array. First and last are worked
        // out from the event list rather than from the isFirst/isLast arguments. For example, with
        // three events and this alarmId at index 2, isFirst is false and isLast is true. If the id
        // is missing or the list is empty, the index is -1 and both flags are false.
        combineLiveData(
            arrayOf(
                activityVM?.eventOrientation,
                activityVM?.playerLayoutViewType,
                activityVM?.eventInfoListLD,
                activityVM?.muteStatus,
                mFgViewModel.playerStatus
            )
        ) {
            // Each slot falls back to a default when its source is null or has another type:
            // orientation 0, layout and mute false, an empty list, and LOADING.
            val orientation = it[0] as? Int ?: 0
            val playerLayoutViewType = it[1] as? Boolean ?: false
            val eventInfoList: MutableList<EventInfo> = it[2] as? MutableList<EventInfo>
                ?: mutableListOf()
            val muteSelected = it[3] as? Boolean ?: false
            val playerStatus = it[4] as? GuardEventVM.PlayerStatus
                ?: GuardEventVM.PlayerStatus.LOADING
            // Both completion states count as finished, so the play bar is built the same way
            // after a free preview ends as after a full playback.
            val playComplete =
                playerStatus == GuardEventVM.PlayerStatus.FREE_COMPLETE || playerStatus == GuardEventVM.PlayerStatus.COMPLETE
            val eventIndex =
                eventInfoList.indexOfFirst { info -> info.alarmId == this@GuardEventFragment.eventInfo?.alarmId }
            RaltaraLogUtils.i(
                TAG,
                "orientation = $orientation, playerViewTypeSelected = $playerLayoutViewType, eventIndex = $eventIndex, eventInfoList.size = ${eventInfoList.size}, muteStatus = $muteSelected, playComplete = $playerStatus"
            )
            mFgViewModel.initPlayBarMenu(
                orientation, playerLayoutViewType, eventIndex == 0,
                eventIndex != -1 && eventIndex == eventInfoList.size - 1, muteSelected,
                playComplete
            )
        }
    }

    override fun getLayoutId() = com.landalia.compo_impl_cloud.R.layout.fragment_guard_event

    /**
     * Unchecked cast required by the base class's generic signature; the caller decides T, so this
     * only holds when T is GuardEventVM.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> =
        GuardEventVM::class.java as Class<T>

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        // Leaves eventInfo null when there are no arguments; initData then logs and stops.
        eventInfo = arguments?.getSerializable(EXTRA_EVENT_INFO) as EventInfo?
        RaltaraLogUtils.i(TAG, "onParseParams(eventInfo=$eventInfo)")
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initGuide()

        // While the player claims a touch (it is true), gestures on every GwVideoView and the
        // host's swiping are turned off together; releasing the touch turns both back on.
        mViewBinding.clPlayer.setViewHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        mViewBinding.clPlayer.setOnInterceptTouchCallBack {
            mViewBinding.clPlayer.videoViewList.forEach { gwVideoView ->
                if (gwVideoView is GwVideoView) {
                    gwVideoView.setGestureEnabled(!it)
                }
            }
            activityVM?.viewPageCanScroll?.postValue(!it)
        }

        mViewBinding.tvFreeComplete.text =
            (AppEnv.APP.getString(R.string.AA2985) + "\n" + AppEnv.APP.getString(R.string.AA2986))
        // Zooming or dragging inside the still image blocks swiping to another event; reaching an
        // edge or ending a zoom allows it again.
        mViewBinding.ivEventImage.setOnPhotoViewListener(object : OnPhotoViewListener {
            override fun onBoundaryReached() {
                activityVM?.viewPageCanScroll?.postValue(true)
            }

            override fun onDrag() {
                activityVM?.viewPageCanScroll?.postValue(false)
            }

            override fun onEndScale() {
                activityVM?.viewPageCanScroll?.postValue(true)
            }

            override fun onStartScale() {
                activityVM?.viewPageCanScroll?.postValue(false)
            }
        })

        initPlayBarMenu()
        // The button is selected only after configCompleteUI has run, so a tap after playback ends
        // restarts the video and any other tap toggles play and pause.
        mViewBinding.ivPlayStatus.setSingleClickListener {
            if (it.isSelected) {
                mFgViewModel.replay()
            } else {
                mFgViewModel.playPause()
            }
        }
        initFunctionMenu()

        mViewBinding.seekDuration.setOnProgressChangeListener {
            mFgViewModel.seekTo(it)
        }
        // In the CN locale this posts openVasWeb, whose observer opens the web page; elsewhere it
        // acts like a click on a 4-second free video item.
        mViewBinding.tvOpenCloud.setSingleClickListener {
            if (LocaleUtils.isCN()) {
                mFgViewModel.openVasWeb.postValue(true)
            } else {
                mFgViewModel.onMenuClick(PlayBarMenu.FreeVideo.create4sFreeVideo())
            }
        }
        mViewBinding.llToLive.setSingleClickListener {
            mFgViewModel.toLive()
        }
        mViewBinding.ivEventImage.setPhotoClicked {
            // Toggles the panel by checking whether the play menu is visible right now.
            showOptPanel(mViewBinding.llPlayMenu.visibility != View.VISIBLE)
        }

        mViewBinding.clPlayer.addChangedVideoRenderListener { firstCamId, secondCamId ->
            RaltaraLogUtils.i(
                TAG,
                "addChangedVideoRenderListener firstCamId:$firstCamId, secondCamId:$secondCamId"
            )
            // A swap is requested only when both camera ids are known.
            if (firstCamId != null && secondCamId != null) {
                mFgViewModel.swapVideoRenderView(firstCamId, secondCamId)
            }
        }
        mViewBinding.clPlayer.setOnSelectDragViewListener {
            RaltaraLogUtils.i(TAG, "setOnSelectDragViewListener canDrag:$it")
            activityVM?.viewPageCanScroll?.postValue(!it)
        }
        // A touch that stops on the frame root hides the panel; the first lambda does nothing.
        mViewBinding.twflFrameRoot.run {
            startOnLeave()
            setOnStopTouchListener({}, {
                showOptPanel(false)
            })
        }

        mViewBinding.ivDownload.setSingleClickListener {
            // A running download animation means a download is already in progress, so the tap is
            // ignored instead of posting a second request.
            if (it.isAnimating) {
                RaltaraLogUtils.i(TAG, "downloadEvent is animating download Now")
            } else {
                mFgViewModel.downloadEvent.postValue(true)
            }
        }
        // Forwards the AI definition item from the current function menu to onMenuClick; nothing
        // happens when the list holds no such item.
        mViewBinding.vAiDefinitionPop.onBtnClickListener {
            (mFgViewModel.functionMenuList.value ?: emptyList())
                .find { item -> item is PlayBarMenu.AIDefinition }?.let(mFgViewModel::onMenuClick)
        }
        // Hidden whenever devFreeStatus.first is true; the orientation observer applies the same
        // rule together with portrait mode.
        mViewBinding.tvTotalDurationPortrait.isVisible = !mFgViewModel.devFreeStatus.first
    }

    override fun onResume() {
        super.onResume()
        val iWeb =
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)

        val plugIn =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)

        // Runs only for a non-Prinodex plugin host whose web component flagged a device update. The
        // flag is cleared afterwards, so each flag triggers one reload.
        if (plugIn != null && !plugIn.isPrinodexApp && iWeb != null && iWeb.needUpdateDeviceInfo) {
            // Because of the lazy delegate, this block runs at the loadAllDev call below, so the
            // current device info is updated before the list view model is fetched. The !! throws
            // when no IDevListApi is registered.
            val devListVM by lazy {
                val iDevList =
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)

                // 更新当前设备信息
                mFgViewModel.eventInfo.value?.deviceId?.let {
                    iDevList?.updateCurDevInfo(it)
                }
                iDevList!!.getDevListVM()
            }
            // 刷新设备列表
            devListVM.loadAllDev {

            }
            iWeb.needUpdateDeviceInfo = false
        }
    }

    override fun initLiveData(viewModel: GuardEventVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)

        // Runs for every new EventInfo, and resets type, time, summary and image from it.
        viewModel.eventInfo.observe(this) {
            // startTime is multiplied by 1000, so it is treated as seconds and passed on in
            // milliseconds.
            mViewBinding.tvEventTime.text = GwTimeUtils.ConvertTimeByLong2(it.startTime * 1000)
            mViewBinding.ivEventType.setImageResource(
                if (it.isVideo) R.drawable.icon_common_event_video else R.drawable.icon_common_event_picture
            )

            initAlarmType(it)
            initEventSummary(it)

            mViewBinding.ivEventImage.scaleType = ImageView.ScaleType.CENTER
            val aiDefinitionImageFile = it.aiDefinitionImageFile
            // Uses the application context, so the load is not tied to this fragment's lifecycle.
            // A local AI definition image is loaded without a placeholder; otherwise the remote
            // image URL is loaded with the big placeholder. Both fall back to that placeholder on
            // error.
            Glide.with(AppEnv.APP)
                .run {
                    if (aiDefinitionImageFile == null) load(it.imgUrl)
                        .placeholder(R.drawable.prinodex_icon_event_place_holder_big) else load(
                        aiDefinitionImageFile
                    )
                }
                .error(R.drawable.prinodex_icon_event_place_holder_big)
                .listener(GuardEventImageLoadListener(this))
                .into(mViewBinding.ivEventImage)

            // Invisible rather than gone, so an image event keeps the play bar's space in the
            // layout.
            mViewBinding.llVideoPlayBar.isInvisible = !it.isVideo
        }

        viewModel.removeView.observe(this) {
            RaltaraLogUtils.i(TAG, "removeVideoViewWithTag viewHandle:$it")
            // Works because the views added in the videoViewCountLD observer use their view handle
            // as the tag.
            mViewBinding.clPlayer.removeVideoViewWithTag(it)
        }

        viewModel.playerStatus.observe(this) {
            configUIByPlayerStatus(it)
        }
        playBarMenuLD.observe(this) {
            // Decorations are recomputed after the item list changes, so spacing follows the new
            // item count.
            playBarMenuAdapter.updateData(it)
            mViewBinding.rvPlayBar.invalidateItemDecorations()

            // freeSeconds is turned into the seek bar's millisecond units; for example, 4 seconds
            // marks a free range up to 4000.
            it.filterIsInstance<PlayBarMenu.FreeVideo>().firstOrNull()?.let { menu ->
                mViewBinding.seekDuration.setFreeProgress((menu.freeSeconds * 1000L).toInt())
            }
        }
        viewModel.functionMenuList.observe(this) {
            functionMenuAdapter.updateData(it)
            // A static (DrawableRes) download icon means no download is animating, so startOnLeave
            // is restarted. The first download item then drives the landscape download button.
            it.filterIsInstance<PlayBarMenu.DownLoad>().run {
                if (isNotEmpty() && any { item -> item.imageRes is LottieImage.DrawableRes }) {
                    mViewBinding.twflFrameRoot.startOnLeave()
                }
                firstOrNull()
            }?.let(::updateLandDownloadUI)
            it.filterIsInstance<PlayBarMenu.AIDefinition>().firstOrNull()?.let { menu ->
                val entitlement = menu.entitlementInfo
                val hasEntitlement = entitlement.hasEntitlement()
                val hasSubscribed = entitlement.hasSubscribed
                // The free-use pop-up shows when the user has an entitlement but no subscription;
                // the lock shows when there is no entitlement at all.
                mViewBinding.vAiDefinitionPop.isPopVisible = hasEntitlement && !hasSubscribed

                mViewBinding.vAiDefinitionPop.setTimes(
                    entitlement.freeLimit, entitlement.remainingCount
                )
                mViewBinding.vAiDefinitionPop.lockVisible = !hasEntitlement
                mViewBinding.vAiDefinitionPop.btnSelected = menu.selected
            }
        }
        // The AI pop-up is shown only in landscape and only when aiDisplayable is already true at
        // the moment orientation changes.
        activityVM?.eventOrientation?.observe(this) {
            mViewBinding.vAiDefinitionPop.isVisible =
                activityVM?.aiDisplayable?.value == true && it == Configuration.ORIENTATION_LANDSCAPE
        }
        activityVM?.aiDisplayable?.observe(this) {
        }
        viewModel.totalDuration.observe(this) {
            // The total duration is narrowed to Int for the seek bar's maximum, and
            // playingDuration must use the same unit.
            mViewBinding.seekDuration.max = it.toInt()
            mViewBinding.tvTotalDurationPortrait.text = viewModel.formatDuration(it)
        }
        viewModel.playingDuration.observe(this) {
            mViewBinding.seekDuration.setProgress(it.toInt())
            // Refreshes the text after every progress tick so it matches the new position.
            initPlayDuration()
        }
        viewModel.freeVideoClickLD.observe(this) {
            activity?.let { ac ->
                mFgViewModel.freeVideoClick(ac)
            }
        }
        viewModel.changeNextEvent.observe(this) {
            changeNextEventListener.invoke(it)
        }

        viewModel.deleteEventSuccess.observe(this) {
            // A null or empty id is not a deletion and does not reach the listener.
            if (it.isNullOrEmpty()) {
                return@observe
            }
            deleteListener.invoke(it)
        }

        activityVM?.muteStatus?.observe(this) {
            mFgViewModel.updateMuteMenu(it)
        }
        activityVM?.eventInfoListLD?.observe(this) {
            updateFirstLast()
        }
        viewModel.openVasWeb.observe(this) {
            mFgViewModel.goToVasWeb("")
        }
        viewModel.visitorNoPermission.observe(this) {
            showVisitorUnSupportDialog()
        }
        // windowValue holds a window kind and a file path; an empty path means nothing was saved.
        viewModel.albumWindow.observe(this) { windowValue ->
            val fileStr = windowValue.second
            if (fileStr.isNullOrEmpty()) {
                return@observe
            }

            val downIndex =
                functionMenuAdapter.data.indexOfFirst { item -> item is PlayBarMenu.DownLoad }
            val snapshotIndex =
                playBarMenuAdapter.data.indexOfFirst { item -> item is PlayBarMenu.Snapshot }

            // The snapshot item in the play bar is the origin of a screenshot. A download starts
            // from the function menu item in portrait and from ivDownload in landscape.
            // findViewByPosition returns null for an item that is not laid out, and
            // showSnapAndRecordWindow then returns without showing anything.
            val toView = when (windowValue.first) {
                GuardEventVM.WindowStatus.SCREEN_SHOT -> {
                    if (snapshotIndex != -1) {
                        mViewBinding.rvPlayBar.layoutManager?.findViewByPosition(
                            snapshotIndex
                        )
                    } else {
                        null
                    }
                }

                GuardEventVM.WindowStatus.DOWNLOAD -> {
                    if (activityVM?.eventOrientation?.value == Configuration.ORIENTATION_PORTRAIT) {
                        if (downIndex != -1) {
                            mViewBinding.rvFunctionMenu.layoutManager?.findViewByPosition(
                                downIndex
                            )
                        } else null
                    } else {
                        mViewBinding.ivDownload
                    }
                }

                else -> null
            }
            // The shutter sound and toast do not depend on toView, so they play even when no
            // window follows.
            if (windowValue.first == GuardEventVM.WindowStatus.SCREEN_SHOT) {
                ScreenshotShutSoundUtils.getInstance().start(AppEnv.APP)
                GwToast.showShort(R.string.capture_success)
            }
            showSnapAndRecordWindow(fileStr, toView)
        }
        // Switches between the portrait layout (type and time, function menu, live link, summary,
        // lock and trial views) and the landscape layout (download button and AI pop-up).
        activityVM?.eventOrientation?.observe(this) {
            val isPortrait = it == Configuration.ORIENTATION_PORTRAIT
            mViewBinding.llTypeTime.isVisible = isPortrait
            mViewBinding.rvFunctionMenu.isVisible = isPortrait
            mViewBinding.llToLive.isVisible = isPortrait
            mViewBinding.tvTotalDurationPortrait.isVisible = isPortrait && viewModel.devFreeStatus.first.not()
            mViewBinding.clPlayer.setOrientation(it)
            initPlayDuration()

            /**
             * 横竖屏分屏单屏切换:
             */
            mViewBinding.clPlayer.canChangeRenderView(!isPortrait)

            mViewBinding.tvEventSummary.isVisible = isPortrait

            val eventInfo = eventInfo
            val flag = eventInfo != null && eventInfo.isVideo

            /**
             * 横屏时不拦截事件，竖屏且为视频事件时拦截
             */
            mViewBinding.clPlayer.canInterceptTouchEvent(isPortrait && flag)

            mViewBinding.llLandDownload.isVisible = !isPortrait
            updatePlayMenuMargin(isPortrait)
            // Resets every video view to scale 1, so a zoom made in one orientation does not carry
            // over.
            mViewBinding.clPlayer.videoViewList.forEach { video ->
                if (video is GwVideoView) {
                    video.setScale(1f)
                }
            }
            // Lock icons sit over function menu items, so they appear only in portrait, where that
            // menu is visible.
            itemLockMap.values.forEach { viewLocked ->
                viewLocked.isVisible = isPortrait
            }
            aiTrialViewBinding.root.isVisible = isPortrait
        }
        viewModel.downloadEvent.observe(this) {
            viewModel.download()
        }
        activityVM?.playerLayoutType?.observe(this) {
            mViewBinding.clPlayer.setPlayerLayoutType(it, true)
        }
        activityVM?.playerLayoutViewType?.observe(this) {
            RaltaraLogUtils.i(TAG, "playerLayoutViewType:$it")

            /**
             * Activity级别修改了单双屏，回调到Fragment层
             */
            if (it) {
                // true selects split screen and false the big/small layout, the same flag the play
                // bar's PlayerViewMode click posts.
                mViewBinding.clPlayer.changeToSplitScreen()
            } else {
                mViewBinding.clPlayer.changeToBigSmall()
            }
        }
        activityVM?.guardScrollGuideHaveShowLD?.observe(this) {
            // The guide stays visible until the activity records that it has been shown.
            mViewBinding.llGuide.isVisible = it.not()
        }

        activityVM?.videoViewClickLD?.observe(this) {
            // When not playing, a single tap only toggles the panel and a double tap does nothing.
            // While playing, a single tap toggles the panel only if clickVideoView returns true.
            if (viewModel.playerStatus.value != GuardEventVM.PlayerStatus.PLAYING) {
                RaltaraLogUtils.i(TAG, "playerStatus not playing, clickType:${it.clickType}")
                if (it.clickType == ClickType.SIGNAL) {
                    showOptPanel(mViewBinding.llPlayMenu.visibility != View.VISIBLE)
                }
                return@observe
            }
            when (it.clickType) {
                ClickType.SIGNAL -> {
                    if (mViewBinding.clPlayer.clickVideoView(it.viewHandle)) {
                        showOptPanel(mViewBinding.llPlayMenu.visibility != View.VISIBLE)
                    }
                }

                ClickType.DOUBLE -> {
                    mViewBinding.clPlayer.doubleClickView(it.viewHandle)
                }
            }
        }
        // Builds viewCount new views with handles 0 to viewCount-1, for example 0 and 1 for a
        // count of 2. Each view gets its handle as its tag, click handlers and a registration in
        // the view model. Each emission adds views without removing existing ones.
        activityVM?.videoViewCountLD?.observe(this) { viewCount ->
            RaltaraLogUtils.i(TAG, "addVideoView viewHandle:$viewCount")
            activity?.let { ac ->
                (0 until viewCount).forEach { viewHandle ->
                    val gwVideoView =
                        GwVideoView(ac, 2).apply {
                            setViewHandle(viewHandle)
                            tag = viewHandle
                        }
                    mViewBinding.clPlayer.addVideoView(gwVideoView)
                    initVideoViewClick(gwVideoView)
                    viewModel.addVideoView(gwVideoView)
                }
            }
        }
        mFgViewModel.aiDefinitionLowFrameLD.observe(this) {
            RaltaraLogUtils.i(TAG, "initLiveData.aiDefinitionLowFrameLD.value=${it}")
            // Copies the fragment's low-frame flag into the activity view model so the host can
            // react to it.
            activityVM?.aiDefinitionLowFrameLD?.postValue(it)
        }

        // Runs on the IO dispatcher in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            observeAiProgress(viewModel, this@GuardEventFragment)
        }
    }

    private fun initGuide() {
        // Hides the guide at once and records in the activity state that it has been shown, which
        // also keeps it hidden for the other event pages.
        mViewBinding.llGuide.setSingleClickListener {
            mViewBinding.llGuide.isVisible = false
            activityVM?.guardScrollGuideHaveShowLD?.postValue(true)
        }
    }

    /**
     * Needs the EventInfo parsed in onParseParams; without it or without an attached activity, the
     * view model is never initialised.
     */
    override fun initData() {
        super.initData()
        val eventInfo = eventInfo ?: run {
            RaltaraLogUtils.e(TAG, "initData() eventInfo is null")
            return
        }
        activity?.let {
            mFgViewModel.initData(it, eventInfo, this, activityVM)
        }
    }

    /**
     * A horizontal list with 16dp spacing. onMenuClick runs first, and a few item types then also
     * update activity-wide state.
     */
    private fun initPlayBarMenu() {
        mViewBinding.rvPlayBar.layoutManager =
            LinearLayoutManager(AppEnv.APP, RecyclerView.HORIZONTAL, false)
        mViewBinding.rvPlayBar.adapter = playBarMenuAdapter
        mViewBinding.rvPlayBar.addItemDecoration(
            PlayBarMenuItemDecoration(
                DensityUtil.dip2px(
                    AppEnv.APP,
                    16
                )
            )
        )

        playBarMenuAdapter.setOnItemClickListener { _, data, _ ->
            mFgViewModel.onMenuClick(data)
            //判断该item的点击事件
            when (data) {
                is PlayBarMenu.Mute -> {
                    // Reads the view model's muteStatus after onMenuClick has run and posts the
                    // opposite value to the activity, whose muteStatus observer calls
                    // updateMuteMenu.
                    val muteStatus = mFgViewModel.muteStatus
                    activityVM?.muteStatus?.postValue(!muteStatus)
                }

                is PlayBarMenu.PlayerViewMode -> {
                    // Posts the opposite of the item's current selection, which the
                    // playerLayoutViewType observer turns into split or big/small.
                    activityVM?.playerLayoutViewType?.postValue(!data.selected)
                }

                is PlayBarMenu.FullScreen -> {
                    // Forces landscape and tells the activity at once instead of waiting for a
                    // configuration callback; this path has no way back to portrait.
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    activityVM?.eventOrientation?.postValue(Configuration.ORIENTATION_LANDSCAPE)
                }

                else -> {}
            }
        }
    }

    /**
     * A vertical list with 20dp spacing and no item animator, so menu refreshes such as download
     * progress redraw without change animations.
     */
    private fun initFunctionMenu() {

        mViewBinding.rvFunctionMenu.layoutManager =
            LinearLayoutManager(AppEnv.APP, RecyclerView.VERTICAL, false)

        mViewBinding.rvFunctionMenu.adapter = functionMenuAdapter
        mViewBinding.rvFunctionMenu.itemAnimator = null
        mViewBinding.rvFunctionMenu.addItemDecoration(
            FunctionMenuItemDecoration(
                DensityUtil.dip2px(
                    AppEnv.APP,
                    20
                )
            )
        )

        functionMenuAdapter.setOnItemClickListener { _, data, _ ->
            mFgViewModel.onMenuClick(data)
            when (data) {
                // 删除:
                is PlayBarMenu.Delete -> {
                    showDeleteDialog()
                }

                // 鸟类识别反馈:
                is PlayBarMenu.Feedback -> {
                    showFeedbackDialog()
                }

                // 下载:
                is PlayBarMenu.DownLoad -> {
                    if (data.imageRes is LottieImage.Animate) {
                        RaltaraLogUtils.i(TAG, "downloadEvent is animating download Now")
                    } else {
                        // Same guard as the landscape ivDownload: a Lottie Animate icon means a
                        // download is running.
                        mFgViewModel.downloadEvent.postValue(true)
                    }
                }

                // iss详情点击:
                is PlayBarMenu.BirdIdentifyMenu -> {
                    birdMenuClick(data)
                }

                else -> {}
            }
        }

        // Called with the on-screen position and size of each visible item. Locked items get lock
        // icons placed from those numbers, and the AI definition item also gets the free-trial
        // badge.
        functionMenuAdapter.setItemVisibilityCallback(mViewBinding.rvFunctionMenu).observe(this) {
            it.forEach { bean ->
                val (position, view, item, itemX, itemY, w, h) = bean
                val str = "position:$position, " + "item:$item, " +
                        "x:$itemX, " + "y:$itemY, " +
                        "width:$w, " + "height:$h"
                RaltaraLogUtils.i(TAG, "setItemVisibilityCallback $str")
                if (item.locked) {
                    updateItemLockViews(item, itemX, itemY, w)
                }

                if (item is PlayBarMenu.AIDefinition) {
                    addAiEntitlementView(item.entitlementInfo, itemY)
                }
            }
        }
    }

    /**
     * Holds the last dialog shown by showFeedbackDialog.
     */
    private var feedbackDialog: IISFeedbackDialogX? = null

    /**
     * 展示Ai反馈弹窗:
     * @see IISFeedbackDialogX
     */
    private fun showFeedbackDialog(birdList: List<Bird>? = null) {
        val eventInfo = eventInfo ?: run {
            RaltaraLogUtils.e(TAG, "showFeedbackDialog eventInfo is null")
            return
        }
        val activity = activity ?: run {
            RaltaraLogUtils.e(TAG, "showFeedbackDialog activity is null")
            return
        }
        feedbackDialog = IISFeedbackDialogX.show(
            activity, eventInfo.deviceId, eventInfo.alarmId, eventInfo.summary, birdList,
            onEditListener = {
                activityVM?.modifyDeviceName?.postValue(true)
            },
        )
    }

    /**
     * 切换下一个事件的回调:
     */
    private fun setChangeEvent(changeNextEvent: (Boolean) -> Unit) {
        changeNextEventListener = changeNextEvent
    }

    /**
     * 删除事件后的回调:
     */
    private fun setDeleteListener(deleteListener: (String) -> Unit) {
        this.deleteListener = deleteListener
    }

    /**
     * 鸟类识别子菜单点击:
     * @see IISFeedbackDialogX
     */
    private fun birdMenuClick(birdMenu: PlayBarMenu.BirdIdentifyMenu) {
        val activity = activity ?: return
        val eventInfo = eventInfo ?: return
        val identifyData = birdMenu.birdDetail?.identifyData

        // 取第一个识别对象的识别结果:
        val bird = identifyData?.pets?.firstOrNull()?.identification

        GwCompoMediator
            .getInstance()
            .getCompoApi(ISmartGuardApi::class.java)
            ?.showBirdInfoDialog(
                activity, eventInfo.deviceId, birdMenu.locked,
                eventInfo.alarmId, eventInfo.summary, birdList = bird
            )
    }

    /**
     * 删除事件:
     * @see CommonDialog
     */
    private fun showDeleteDialog() {
        // The message joins two strings directly, and the right button is red. The listener gets
        // both the dialog and this fragment to act on the choice.
        activity?.let {
            val commonDialog = CommonDialog.Builder(it)
                .isNoTitle(true)
                .msg(getString(R.string.confirm) + getString(R.string.delete))
                .leftBtn(getString(R.string.cancel_txt))
                .rightBtn(getString(R.string.delete))
                .build()
            commonDialog.setRightBtnColor(resources.getColor(R.color.color_dialog_point_red))

            commonDialog.setCommonDialogClickListener(GuardEventDeleteDialogListener(commonDialog, this))

            commonDialog.show()
        }
    }

    /**
     * 被锁的(鸟类特征)、AI定义: 锁view设置
     */
    private fun updateItemLockViews(
        menu: PlayBarMenu,
        birdItemX: Float, birdItemY: Float, itemWidth: Int,
    ) {
        val activity = activity ?: return
        itemLockMap[menu]?.let {
            mViewBinding.viewParent.removeView(it)
        }

        itemLockMap[menu] = ImageView(activity).apply {
            setImageResource(R.drawable.icon_event_type_lock)
            mViewBinding.viewParent.addView(
                this, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToTop = 0
                    startToStart = 0
                    marginStart = birdItemX.toInt() + itemWidth -
                            DensityUtil.dip2px(AppEnv.APP, 14f)
                    topMargin = birdItemY.toInt() -
                            DensityUtil.dip2px(AppEnv.APP, 10f)
                }
            )
            // Matches the function menu's current visibility, so an icon added in landscape starts
            // hidden.
            isVisible = mViewBinding.rvFunctionMenu.isVisible
        }
    }

    /**
     * 展示截图/录像小窗:
     */
    private fun showSnapAndRecordWindow(
        path: String,
        view: View? = null
    ) {
        // Without an anchor view there is no animation start point, so no window is shown.
        if (view == null) return
        val deviceId = mFgViewModel.eventInfo.value?.deviceId
        // A case-insensitive .mp4 suffix marks a recording; any other path opens as an image.
        val isVideo = path.endsWith(".mp4", true)

        activity?.let { ac ->
            GwSnapRecordWindow.showWindow(ac, ac, 1) {
                val gwPlugIn = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                if (gwPlugIn != null && !gwPlugIn.isPrinodexApp) {
                    gwPlugIn.openAlbum(deviceId.orEmpty())
                } else {
                    GwCompoMediator.getInstance().getCompoApi(ImageSeeApi::class.java)
                        ?.startImageSeeActivity(deviceId, path, isVideo)
                }
            }


            // Orientation is read from the activity's resources here, not from activityVM.
            if (ac.resources != null && ac.resources.configuration != null &&
                ac.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                val imgLocation = IntArray(2)
                view.getLocationOnScreen(imgLocation)
                // In landscape the curve starts 7dp left of and 9dp above the anchor's top-left
                // corner.
                imgLocation[0] = imgLocation[0] - DensityUtil.dip2px(AppEnv.APP, 7)
                imgLocation[1] = imgLocation[1] - DensityUtil.dip2px(AppEnv.APP, 9)


                val windowLocation = GwSnapRecordWindow.getWindowLocation()
                mViewBinding.animSnap.startLandscapeBezierAnim(
                    imgLocation[0],
                    imgLocation[1],
                    windowLocation[0],
                    windowLocation[1],
                ) {
                    GwSnapRecordWindow.startLottieAnimation()
                }
                return
            }

            val imgLocation = IntArray(2)
            view.getLocationOnScreen(imgLocation)
            // In portrait the curve starts at the anchor's top-right corner. Both curves start the
            // window's Lottie animation when they finish.
            imgLocation[0] += view.width

            val windowLocation = GwSnapRecordWindow.getWindowLocation()
            mViewBinding.animSnap.startBezierAnim(
                imgLocation[0],
                imgLocation[1],
                windowLocation[0],
                windowLocation[1],
            ) {
                GwSnapRecordWindow.startLottieAnimation()
            }
        }
    }

    /**
     * 访客模式不支持:
     */
    private fun showVisitorUnSupportDialog() {
        // Does nothing without a context; the confirm listener gets the dialog.
        val context = this.context ?: return
        val builder = ConfirmWithTitleDialog.Builder(context).noTitle(true)
        val msg = getString(R.string.AA2296)
        val dialog = builder.msg(msg).build()
        dialog.addConfirmListener(GuardEventVisitorDialogListener(dialog))
        dialog.show()
    }

    /**
     * 第一个事件、最后一个事件界面:
     */
    private fun updateFirstLast() {
        // Returns when the event list has entries and only logs an error when it is null or empty.
        if (!activityVM?.eventInfoListLD?.value.isNullOrEmpty()) return
        RaltaraLogUtils.e(TAG, "updateFirstLast() eventInfoList is empty")
    }

    private fun updateLandDownloadUI(downloadMenu: PlayBarMenu.DownLoad) {
        // A drawable means no download is running, and an Animate icon shows the named asset at
        // the given progress. The landscape button's isAnimating state is what its click handler
        // checks.
        when (val imgRes = downloadMenu.imageRes) {
            is LottieImage.DrawableRes -> {
                mViewBinding.ivDownload.setImageResource(imgRes.res)
            }

            is LottieImage.Animate -> {
                mViewBinding.ivDownload.setAnimation(imgRes.assetName)
                mViewBinding.ivDownload.setProgress(imgRes.progress)
            }

            else -> {}
        }
    }

    /**
     * 横竖屏切换的时候，操作按钮的leftMargin和rightMargin需要重新设置
     */
    private fun updatePlayMenuMargin(isPortrait: Boolean) {
        // Uses 16dp side margins in portrait and 48dp in landscape. The cast throws if the layout
        // params are not MarginLayoutParams.
        val margin = DensityUtil.dip2px(AppEnv.APP, if (isPortrait) 16 else 48)
        mViewBinding.llPlayMenu.layoutParams = mViewBinding.llPlayMenu.layoutParams.apply {
            this as ViewGroup.MarginLayoutParams
            marginStart = margin
            marginEnd = margin
        }
    }

    /**
     * Clears the selected flag on every status, so only the two completion states leave the button
     * selected, which means replay. The free-complete banner and the loading spinner each match
     * exactly one status.
     */
    private fun configUIByPlayerStatus(playerStatus: GuardEventVM.PlayerStatus) {
        // 默认播放按钮未选中
        mViewBinding.ivPlayStatus.isSelected = false
        mViewBinding.llFreeComplete.isVisible =
            playerStatus == GuardEventVM.PlayerStatus.FREE_COMPLETE
        mViewBinding.ivLoading.isVisible = playerStatus == GuardEventVM.PlayerStatus.LOADING
        when (playerStatus) {
            GuardEventVM.PlayerStatus.LOADING -> {
                // 加载中：未播放过时显示图片
                mViewBinding.ivEventImage.isVisible = !hasBeenPlayed
            }

            GuardEventVM.PlayerStatus.PLAYING -> {
                hasBeenPlayed = true
                // 播放状态，隐藏图片
                mViewBinding.ivEventImage.isVisible = false
                mViewBinding.ivPlayStatus.setImageResource(R.drawable.icon_common_start_play)
            }

            GuardEventVM.PlayerStatus.PAUSE -> {
                mViewBinding.ivPlayStatus.setImageResource(R.drawable.icon_common_stop_play)
            }

            GuardEventVM.PlayerStatus.COMPLETE, GuardEventVM.PlayerStatus.FREE_COMPLETE -> {
                // 播放完成，按钮显示重播，且是选中状态
                configCompleteUI(playerStatus)
            }

            GuardEventVM.PlayerStatus.ERROR -> {
                // 错误情况不做处理
            }
        }
    }

    /**
     * Set on the first PLAYING status and never reset here, so it lasts for the life of this
     * fragment.
     */
    private var hasBeenPlayed = false

    private fun configCompleteUI(playerStatus: GuardEventVM.PlayerStatus) {
        // 播放完成，按钮显示重播，且是选中状态
        mViewBinding.ivPlayStatus.isSelected = true
        mViewBinding.ivPlayStatus.setImageResource(R.drawable.icon_common_replay)
        // Reveals the controls so the replay button can be reached once playback ends.
        showOptPanel(true)
    }

    private fun initAlarmType(eventInfo: EventInfo) {
        val alarmTypeAdapter = EventTypeAdapter(false, eventInfo.alarmTypes)
        // Shows at most four columns, for example 4 for six types and 2 for two types.
        val spanCount = min(eventInfo.alarmTypes.size, 4)
        mViewBinding.rvAlarmTypes.layoutManager = GridLayoutManager(AppEnv.APP, spanCount)

        // The observer reruns for every EventInfo, so spacing is added only once to avoid stacking
        // gaps.
        if (mViewBinding.rvAlarmTypes.itemDecorationCount == 0) mViewBinding.rvAlarmTypes.addItemDecoration(
            GridSpacingItemDecoration(
                DensityUtil.dip2px(
                    AppEnv.APP,
                    2
                )
            )
        )
        mViewBinding.rvAlarmTypes.adapter = alarmTypeAdapter
    }

    private fun initEventSummary(eventInfo: EventInfo) {
        val detail = eventInfo.detail
        // Prefers the detail text, falls back to the summary, and hides the view when both are
        // empty.
        val summary = if (detail.isNotEmpty()) detail else eventInfo.summary
        mViewBinding.tvEventSummary.text = summary

        mViewBinding.tvEventSummary.isVisible = summary.isNotEmpty()
    }

    private fun initPlayDuration() {
        val isPortrait =
            activityVM?.eventOrientation?.value == Configuration.ORIENTATION_PORTRAIT
        val totalProgress = mFgViewModel.totalDuration.value ?: 0L
        val playingProgress = mFgViewModel.playingDuration.value ?: 0L
        // Portrait shows only the elapsed time; landscape shows "elapsed / total". A missing
        // duration counts as 0.
        mViewBinding.tvPlayDuration.text = if (isPortrait) {
            mFgViewModel.formatDuration(playingProgress)
        } else {
            "${mFgViewModel.formatDuration(playingProgress)} / ${
                mFgViewModel.formatDuration(
                    totalProgress
                )
            }"
        }

    }

    /**
     * Each listener gets the view and this fragment. Any pinch zoom on a video blocks swiping.
     */
    private fun initVideoViewClick(videoView: GwVideoView) {
        videoView.setOnClickListener(GuardEventVideoClickListener(videoView, this@GuardEventFragment))
        videoView.setOnMoveListener(GuardEventVideoMoveListener(videoView, this@GuardEventFragment))
        videoView.setOnFlingListener(GuardEventVideoFlingListener(videoView, this@GuardEventFragment))
        videoView.setOnZoomListener(object : IGwVideoViewGesture.OnZoomListener {
            override fun onZoom(
                x0: Float,
                y0: Float,
                x1: Float,
                y1: Float,
                scale: Float,
            ) {
                activityVM?.viewPageCanScroll?.postValue(false)
            }
        })
    }

    /**
     * 显示操作面板:
     * @see visibility
     */
    private fun showOptPanel(visibility: Boolean) {
        val downloadMenu =
            mFgViewModel.functionMenuList.value?.filterIsInstance<PlayBarMenu.DownLoad>()
                ?: emptyList()
        if (downloadMenu.any { it.imageRes is LottieImage.Animate }) return
        val isPortrait =
            activityVM?.eventOrientation?.value == Configuration.ORIENTATION_PORTRAIT
        val isVideo = eventInfo?.isVideo == true

        // 竖屏时, 联动顶部的类型、时间标签、右上角的功能按钮 [注: 鸟类特征在顶部智能识别列表栏里]:
        val items: List<View> = buildList {
            add(mViewBinding.llPlayMenu)

            // 竖屏还需要联动其他view:
            if (isPortrait) {
                add(mViewBinding.llTypeTime)
                add(mViewBinding.rvFunctionMenu)
                add(mViewBinding.llToLive)
                add(mViewBinding.tvEventSummary)
                addAll(itemLockMap.map { item -> item.value })

                add(aiTrialViewBinding.root)
            }
        }
        // Only views whose visibility would change are animated, so repeated calls do not restart
        // fades.
        items.filter {
            // 只处理显示状态需要改变的view
            visibility != (it.visibility == View.VISIBLE)
        }.forEach { view ->
            view.clearAnimation()
            view.animate().let { ani ->
                ani.duration = 300
                ani.interpolator = LinearInterpolator()
                ani.alpha((if (visibility) 1f else 0f))
                // The view is made visible at the start so a fade-in can be seen. At the end it is
                // set to the target, so a fade-out leaves it at alpha 0 and gone.
                ani.withStartAction { view.isVisible = true }
                ani.withEndAction { view.isVisible = visibility }
                ani.start()
            }
        }
    }

    /**
     * 插入AI定义权限view:
     */
    private fun addAiEntitlementView(entitlementInfo: AIEntitlementInfo, aiDefinitionY: Float) {
        activity ?: return
        if (entitlementInfo.showFreePopup()) {
            if (mViewBinding.viewParent.indexOfChild(aiTrialViewBinding.root) != -1) {
                mViewBinding.viewParent.removeView(aiTrialViewBinding.root)
            }
            aiTrialViewBinding.tvFreeTrialTimes.text = entitlementInfo.getFreeTxt()
            mViewBinding.viewParent.addView(
                aiTrialViewBinding.root,
                ConstraintLayout.LayoutParams(-2, -2).apply {
                    topToTop = 0
                    endToEnd = 0
                    marginEnd = DensityUtil.dip2px(AppEnv.APP, 34f)
                    topMargin = aiDefinitionY.toInt() -
                            DensityUtil.dip2px(AppEnv.APP, 16f)
                }
            )
            // Follows the function menu's visibility, so the badge starts hidden in landscape.
            aiTrialViewBinding.root.isVisible =
                mViewBinding.rvFunctionMenu.isVisible
        }

        entitlementInfo.hasEntitlement()
    }

}
