/*
 * Runs the live-monitor screen for one device. It adds and swaps child fragments for the title,
 * alarm, live video, playback, function bar, event list, PTZ control and bird songs, and sizes
 * their containers by orientation, camera count and panorama support. Monitor callbacks such as
 * onPlayBack, onMonitor and onChangeMonitorDevice update shared state (mDeviceId,
 * threeCamPorSplit, showPtz, currentEvent) and then call showUIWithOrientation, showVideoFragment
 * and showBottomFragment. getVideoHeight computes the video height, and onEventScrollUp animates
 * the event pane over the function bar. Device-info, model-info and server-update listeners
 * refresh the status tip through MainMonitorVM, and the child fragments are only built when
 * onParseParams found a config.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor

import android.animation.ValueAnimator
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.api.ISaasEventApi
import com.landalia.api_backstage_task.listener.IDevVssFcsUpdateListener
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.local.LocalUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.bottom_snap.BottomScreenShotView
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_album.ImageSeeApi
import com.landalia.compo_dev_setting.api.DevModelInfoType
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.IDevModelInfoChangeApi
import com.landalia.compo_dev_setting.api.OnDevModelInfoChangedListener
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.global.constants.HelpIssueType
import com.landalia.impl_monitor.R
import com.landalia.impl_monitor.bird_songs.downloaded.DownloadedBirdSongsFragment
import com.landalia.impl_monitor.databinding.FragmentMainMonitorBinding
import com.landalia.impl_monitor.entity.ChildVMManagerVM
import com.landalia.impl_monitor.entity.GuideItem
import com.landalia.impl_monitor.entity.VideoViewInfo
import com.landalia.impl_monitor.manger.DownloadState
import com.landalia.impl_monitor.manger.FragmentSendMsgToActivityCallback
import com.landalia.impl_monitor.manger.OnMonitorStatusListener
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.sa.ApMonitorSAUtils
import com.landalia.impl_monitor.ui.fragment.ABaseMonitorFragment
import com.landalia.impl_monitor.ui.fragment.MonitorAlarmFragment
import com.landalia.impl_monitor.ui.fragment.event.MonitorEventFragment
import com.landalia.impl_monitor.ui.fragment.functionbar.MonitorFunctionBarFragment
import com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen.VerticalFullScreenFragment
import com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen.VerticalFullScreenVM
import com.landalia.impl_monitor.ui.fragment.monitor_view.MonitorViewFragment
import com.landalia.impl_monitor.ui.fragment.monitor_view.MonitorViewVM
import com.landalia.impl_monitor.ui.fragment.playback_view.PlayBackViewFragment
import com.landalia.impl_monitor.ui.fragment.ptzcontrol.PtzControlFragment
import com.landalia.impl_monitor.ui.fragment.title.MonitorTitleFragment
import com.landalia.impl_monitor.ui.widget.panorama_view.PanoramaModelPortraitView
import com.landalia.impl_monitor.utils.BirdSongsManager
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.music_manager.MusicManger
import com.landalia.lib_utils.receiver.RegisterReceiverUtils
import com.landalia.lib_utils.screenshot.screen_shut_sound_utils.ScreenshotShutSoundUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.landalia.t_saas.bean.event.DevPermissionUpdateEvent
import com.landalia.widget_cloud_player.PlayerLayoutType
import com.landalia.widget_common.custom_guide.CustomGuideView
import com.landalia.widget_common.float_window.GmFloat
import com.landalia.widget_common.immersive.getStatusBarHeight
import com.landalia.widget_common.immersive.systemIconColor
import com.landalia.widget_common.ktx.getBoundsDrawable
import com.prinodex.component_modules.api_plugin.IPluginApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements several listener interfaces so one instance receives monitor status, snapshot clicks,
 * handler messages, server updates, device-info and model-info callbacks. The ones registered
 * through GwCompoMediator in initData and initListener refer back to this instance.
 */
class MainMonitorFragment : ABaseMonitorFragment<FragmentMainMonitorBinding, MainMonitorVM>(), OnMonitorStatusListener, BottomScreenShotView.OnShotClickListener, WeakHandler.IHandler,
    IDevVssFcsUpdateListener, ISaasEventApi.OnDeviceInfoChangedListener, OnDevModelInfoChangedListener {

    /**
     * Scoped to the host activity, so every fragment that asks the activity for ChildVMManagerVM
     * sees the same list of child ViewModels. VerticalFullScreenVM and MonitorViewVM are looked up
     * in that list by type.
     */
    private val managerChildVM by viewModels<ChildVMManagerVM>({ requireActivity() })

    /**
     * Resolved on first access and cached, including a null result. If no MonitorViewVM is in the
     * list at that moment, this stays null, and the panorama and restore-view calls that go
     * through it do nothing.
     */
    private val monitorViewVM by lazy {
        managerChildVM.viewModels.filterIsInstance<MonitorViewVM>().firstOrNull()
    }

    /**
     * Both video fragments share the fragment_video container. showVideoFragment swaps them and
     * does nothing while either is still null.
     */
    private var monitorViewFragment: MonitorViewFragment? = null
    private var playbackViewFragment: PlayBackViewFragment? = null
    /**
     * Shares fragment_bottom with eventFragment. showBottomFragment dereferences both with !!, so
     * it needs initBottomFragment to have set them first.
     */
    var ptzFragment: PtzControlFragment? = null
    private var eventFragment: MonitorEventFragment? = null

    /**
     * Set only through newInstance, never from the arguments. onChangeMonitorDevice forwards
     * device switches to it.
     */
    private var sendMsgToActivityCallback: FragmentSendMsgToActivityCallback? = null
    /**
     * Posts MSG_GONE_DOWNLOAD_STATE back to handleMsg. onDestroyView clears every pending message.
     */
    private val handler = WeakHandler(this)
    private var monitorConfig :MonitorLaunchConfig? = null

    /**
     * Read by getVideoHeight, showPtzControl, showUIWithOrientation, onConfigurationChanged and
     * threeCamPorParams. It is restored from the saved view mode in refreshThreeCamPorStatus, set
     * by onThreeCamPorVideoChanged, and forced false when playback starts.
     */
    internal var threeCamPorSplit: Boolean = false  //true:分屏, false:切屏:
    /**
     * Mirrored into mFgViewModel.onMonitorLD each time it changes, and that LiveData re-runs the
     * status tip.
     */
    private var onMonitor: Boolean = true
    /**
     * The event being played back, null during live view. getVideoHeight treats a null event like
     * a video event.
     */
    private var currentEvent: EventInfo? = null
    private var mDeviceId : String? =  null
    /**
     * Remembers the last value passed to showBirdSummon. When the event pane comes back after the
     * PTZ pane hid the bird-song panel, the panel is restored only if this is true.
     */
    private var fragmentBirdSummonLastShowState = false
    private var isUpNow: Boolean = false
    /**
     * Records the last showPtzControl request, so configuration and split-mode changes can show
     * the PTZ pane again.
     */
    private var showPtz = false
    /**
     * Lets the portrait layout restore the panorama selector after landscape has hidden it.
     */
    private var isPanoramaModeSelectShow = false

    /**
     * Kept in fields so onEventScrollUp can check whether an earlier slide is still running before
     * starting another.
     */
    private var videoViewAnimator: ValueAnimator? = null
    private var eventValueAnimator: ValueAnimator? = null

    /**
     * Created once with this fragment and reused. enterOrExitVerticalMonitor adds it on first
     * entry and afterwards only shows or hides it.
     */
    private val verticalFullScreenFragment = VerticalFullScreenFragment()
    /**
     * Built lazily from monitorConfig. If it is first read before onParseParams sets the config,
     * it stays null, because lazy also caches a null result.
     */
    private val titleFragment by lazy { monitorConfig?.let { MonitorTitleFragment.newInstance(it) } }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_monitor
    }

    /**
     * The unchecked cast lets the base class get MainMonitorVM whatever T the caller asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return MainMonitorVM::class.java as Class<T>
    }

    /**
     * Falls back to an empty string while no device id has been parsed.
     */
    override fun getCurrentDeviceId(): String {
        return mDeviceId ?: ""
    }

    /**
     * Reads the MonitorLaunchConfig that newInstance stored. Without arguments or that key,
     * monitorConfig and mDeviceId stay null and BirdSongsManager is given no device.
     */
    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        monitorConfig = arguments?.getSerializable(KEY_MONITOR_CONFIG) as MonitorLaunchConfig?
        mDeviceId = monitorConfig?.deviceId
        mDeviceId?.let {
            BirdSongsManager.setDeviceId(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //确保初始化
        managerChildVM
    }

    /**
     * Ties the view model's connectivity receiver to the fragment lifecycle. It then shows the
     * status tip and subscribes this fragment to device-info and model-info changes.
     */
    override fun initData() {
        super.initData()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        RegisterReceiverUtils.autoRegisterDestroyBroadcastReceiver(
            context,
            mFgViewModel.receiver,
            intentFilter,
            true, lifecycle
        )
        mFgViewModel.apply {
            // The elvis return leaves initData entirely, so with no device id neither listener
            // below is added.
            this.updateShowStatusTip(mDeviceId ?: return)
            GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)?.addOnDeviceInfoChangedListener(this@MainMonitorFragment)
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoChangeApi::class.java)?.addDevModelInfoChangedListener(this@MainMonitorFragment)
        }
    }

    /**
     * showGuide runs before any child fragment is added, since it only reads stored flags and
     * device info. Each child fragment is then added in its own transaction, and initListener
     * wires the panorama selector and update listener last.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.btmSnap.setOnShotClickListener(this)
        showGuide()
        initTitleFragment()
        initAlarmFragment()
        initMonitorViewFragment()
        initFunctionFragment()
        initBottomFragment()
        initBirdSummonFragment()
        initListener()

        // In AP mode the monitor session is also reported through ApMonitorSAUtils.
        val apModeApi = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
        if (apModeApi?.isApMode() == true) {
            ApMonitorSAUtils.statisticsApMonitor(mDeviceId)
        }
    }

    override fun initLiveData(viewModel: MainMonitorVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        //状态提示更新
        viewModel.updateStatusTips.observe(this) {
            mViewBinding.llStatusTips.visibility =
                if (it == MainMonitorVM.StatusTipType.GONE) View.GONE else View.VISIBLE
            mViewBinding.tvStatusTips.text =
                if (it == MainMonitorVM.StatusTipType.AOV_NO_SD_CARD) getString(
                    com.landalia.res_shared.R.string.prinodex_txt_dev_aov_status_no_sdcard
                )
                else getString(com.landalia.res_shared.R.string.prinodex_txt_dev_low_power_need_charge)
        }
        // Entering or leaving vertical full screen, and switching between live and playback, both
        // recompute the tip for the current device. These observers do nothing while there is no
        // device id.
        viewModel.verticalFullScreenStatus.observe(this) {
            mDeviceId ?: return@observe
            viewModel.updateShowStatusTip(mDeviceId!!)
        }
        viewModel.onMonitorLD.observe(this) {
            mDeviceId ?: return@observe
            viewModel.updateShowStatusTip(mDeviceId!!)
        }
    }

    /**
     * Posting waits until fragment_bottom has been laid out, then passes its measured height to
     * the PTZ fragment for its preset dialog. Without a device id nothing is posted.
     */
    internal fun updatePresetDialogHeight() {
        if (mDeviceId == null) {
            return
        }
        mViewBinding.fragmentBottom.post {
            val height = mViewBinding.fragmentBottom.height
            lifecycleScope.launch {
                ptzFragment?.setPresetDialogHeight(height)
            }
        }
    }

    /**
     * 显示全景画幅选择
     * @param panoWidth 是否显示
     */
    private fun isShowPanoramaModeSelect(panoWidth: Boolean) {
        mViewBinding.viewPanoramaModelLand.visibility = if (panoWidth) View.VISIBLE else View.GONE
        // Re-anchors the bottom pane under the panorama selector while the selector shows, and
        // back under the function bar when it hides.
        val constraintLayout = mViewBinding.fragmentBottom.layoutParams as ConstraintLayout.LayoutParams
        if (panoWidth) {
            constraintLayout.topToBottom = mViewBinding.viewPanoramaModelLand.id
        } else {
            constraintLayout.topToBottom = mViewBinding.fragmentFunction.id
        }
    }

    /**
     * Kept as one instance so showPanoramaMode can remove and re-add the same observer. Only the
     * Int render mode of the pair is forwarded to the selector view.
     */
    private val viewRenderModeObserver: Observer<Pair<String, Int>> = Observer<Pair<String, Int>> {
        mViewBinding.viewPanoramaModelLand.setPanoramaMode(it.second)
    }

    /**
     * In split three-camera mode the event pane is shown even when PTZ is requested. On a gun-ball
     * device the function bar is hidden only while PTZ shows outside split mode, and the preset
     * dialog height is refreshed after the swap.
     */
    override fun showPtzControl(show: Boolean, gunBallDevice: Boolean) {
        showBottomFragment(
            if (show && !threeCamPorSplit) FragmentTag.FRAGMENT_PTZ_CONTROL else FragmentTag.FRAGMENT_TAG_EVENT,
        )
        this.showPtz = show
        if (gunBallDevice) {
            mViewBinding.fragmentFunction.visibility =
                if (show && !threeCamPorSplit) View.GONE else View.VISIBLE
        }
        updatePresetDialogHeight()
    }

    override fun showBirdSummon(show: Boolean) {
        mViewBinding.fragmentBirdSummon.visibility =
            if (show) View.VISIBLE else View.GONE
        fragmentBirdSummonLastShowState = show
    }

    override fun showFunctionBar(show: Boolean) {

    }

    override fun showPanoramaMode(show: Boolean) {
        isPanoramaModeSelectShow = show
        isShowPanoramaModeSelect(show)
        // Removing before observing means repeated calls leave a single registration on
        // viewRenderModeV.
        monitorViewVM?.viewRenderModeV?.removeObserver(viewRenderModeObserver)
        monitorViewVM?.viewRenderModeV?.observe(this, viewRenderModeObserver)
    }

    override fun onPlaying() {
    }

    override fun onStartPlay() {
    }

    override fun onStopPlay() {
    }

    /**
     * Forwards to the default in ISaasEventApi.OnDeviceInfoChangedListener. The other
     * super-qualified overrides below do the same for their events.
     */
    override fun onCurrentZoomChanged(deviceId: String, zoomPos: Float) {
        super<ISaasEventApi.OnDeviceInfoChangedListener>.onCurrentZoomChanged(deviceId, zoomPos)
    }

    /**
     * Plays the shutter sound and shows a toast, then opens the thumbnail window with a fly-in
     * animation from the tapped view.
     */
    override fun onSnapSuccess(path: String, fileCount: Int, view: View?) {
        ScreenshotShutSoundUtils.getInstance().start(AppEnv.APP)
        GwToast.showShort(com.landalia.res_shared.R.string.capture_success)
        showSnapAndRecordWindow(path, fileCount, view = view)
    }

    /**
     * Opens the same window as a snapshot but with isVideo true, so tapping it opens the viewer in
     * video mode. No sound or toast is played.
     */
    override fun onRecordOrDownLoadSuccess(path: String, fileCount: Int, view: View?) {
        showSnapAndRecordWindow(path, fileCount, true, view)
    }

    /**
     * Runs in a new MainScope coroutine on the main thread. It does nothing when the fragment has
     * no activity or no source view was passed.
     */
    private fun showSnapAndRecordWindow(path: String, currentSnapCount: Int, isVideo: Boolean = false, view: View? = null) {
        MainScope().launch(Dispatchers.Main) {
            val activity = activity ?: return@launch
            val viewP = view ?: return@launch
            // Tapping the window opens the album through IPluginApi when that API exists and its
            // isPrinodexApp flag is false. Otherwise, including when the API is missing, it opens
            // the image viewer for path.
            GwSnapRecordWindow.showWindow(activity, activity, currentSnapCount) {
                val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                // 如果不是 Prinodex 包，跳转到相册
                if (pluginApi != null && !pluginApi.isPrinodexApp) {
                    pluginApi.openAlbum(mDeviceId ?: "")
                } else {
                    // Prinodex 包跳转到看图界面
                    val imageSeeApi = GwCompoMediator.getInstance().getCompoApi(ImageSeeApi::class.java)
                    imageSeeApi?.startImageSeeActivity(mDeviceId, path, isVideo)
                }
            }
            // The fly-in starts at the source view's screen position. In landscape it is shifted
            // 7dp left and 9dp up. In portrait it starts at the view's right edge, e.g. a 120 px
            // wide view at x=600 starts at x=720. It ends at the window's location and then plays
            // the window's Lottie animation.
            if (activity.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val intArray = IntArray(2)
                viewP.getLocationOnScreen(intArray)
                intArray[0] -= DensityUtil.dip2px(AppEnv.APP, 7)
                intArray[1] -= DensityUtil.dip2px(AppEnv.APP, 9)
                val windowLocation = GwSnapRecordWindow.getWindowLocation()
                mViewBinding.animSnap.startLandscapeBezierAnim(intArray[0], intArray[1], windowLocation[0], windowLocation[1]) { GwSnapRecordWindow.startLottieAnimation() }
            } else {
                val intArray = IntArray(2)
                viewP.getLocationOnScreen(intArray)
                intArray[0] += viewP.width
                val windowLocation = GwSnapRecordWindow.getWindowLocation()
                mViewBinding.animSnap.startBezierAnim(intArray[0], intArray[1], windowLocation[0], windowLocation[1]) { GwSnapRecordWindow.startLottieAnimation() }
            }
        }
    }

    /**
     * Starting playback clears split mode and sets the video frame height. In portrait a panorama
     * device gets a square frame of screen width and other devices 16:9, so 1080 px wide gives
     * 1080 or 607 px (1080*9/16 = 607.5, truncated). In landscape the frame fills its parent.
     */
    override fun onPlayBack(eventInfo: EventInfo, isFirstEvent: Boolean, isLastEvent: Boolean) {
        onMonitor = false
        mFgViewModel.onMonitorLD.value = onMonitor
        currentEvent = eventInfo
        threeCamPorSplit = false
        val isPanoDevNeedToPortrait = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(eventInfo.deviceId) ?: false
        mViewBinding.frameVideo.layoutParams = (mViewBinding.frameVideo.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
                if (isPanoDevNeedToPortrait) DensityUtil.getScreenWidth(AppEnv.APP) else DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
            } else ViewGroup.LayoutParams.MATCH_PARENT
        }
        showVideoFragment(FragmentTag.FRAGMENT_TAG_PLAYBACK_VIEW)
    }

    /**
     * Called once playback is playing, so the layout is recomputed with currentEvent set.
     * getVideoHeight then uses the event's isVideo flag.
     */
    override fun onPlaybackPlaying() {
        showUIWithOrientation(resources.configuration.orientation)
    }

    /**
     * With show true and a view, an overlay highlights that view and places the guide card above
     * it; with show true and no view, nothing happens. With show false, the guide is stored as
     * seen for the current user id and the overlay is hidden.
     */
    override fun onPlaybackGuide(playbackView: View?, show: Boolean) {
        if (show) {
            if (playbackView != null) {
                mViewBinding.guideLayout.visibility = View.VISIBLE
                // 拦截引导层点击
                mViewBinding.guideLayout.setOnClickListener { }
                mViewBinding.guideLayout.setHighlightView(playbackView, CustomGuideView.HighlightMode.OVAL)
                val location = IntArray(2)
                // The card's bottom margin is the distance from the view's top, in window
                // coordinates, to the screen bottom. On SDK 35 and above the status bar height is
                // subtracted, and below 35 another 30dp is added. For example, a 2400 px screen
                // with the view top at 1500 and an 80 px status bar gives 820 on SDK 35.
                playbackView.getLocationInWindow(location)
                val playbackGuideView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_playback_guide, null)
                val tvToPlayback = playbackGuideView.findViewById<TextView>(R.id.tv_to_playback)
                val tvIKnow = playbackGuideView.findViewById<TextView>(R.id.tv_i_know)
                val ivGuide = playbackGuideView.findViewById<ImageView>(R.id.iv_guide)
                if (currentEvent?.isVideo == false) {
                    tvToPlayback.setText(com.landalia.res_shared.R.string.AA2778)
                } else {
                    tvToPlayback.setText(com.landalia.res_shared.R.string.free_video_to_playback)
                }
                // Dismissing sends onPlaybackGuide(null, false) to every listener for this device
                // rather than hiding the overlay directly.
                tvIKnow.setOnClickListener {
                    getNotifyMonitorDataChangedListenerList(mDeviceId).forEach {
                        it.onPlaybackGuide(null, false)
                    }
                }
                val guideLayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                guideLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                guideLayoutParams.bottomMargin = if (Build.VERSION.SDK_INT >= 35) {
                    DensityUtil.getScreenHeight2(AppEnv.APP) - location[1] - getStatusBarHeight()
                } else {
                    DensityUtil.getScreenHeight2(AppEnv.APP) - location[1] + DensityUtil.dip2px(AppEnv.APP, 30)
                }
                guideLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                val ivGuideParams = ivGuide.layoutParams as ConstraintLayout.LayoutParams
                // The guide arrow starts 60dp left of the view's x. With density 3 and x=500 that
                // is 500 - 180 = 320 px.
                ivGuideParams.marginStart = location[0] - DensityUtil.dip2px(AppEnv.APP, 60)
                ivGuide.layoutParams = ivGuideParams
                mViewBinding.guideLayout.addCustomView(playbackGuideView, guideLayoutParams)
            }
            return
        }
        val userId =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        MonitorSPUtils.instance.saveHaveShowPlaybackGuide(userId)
        mViewBinding.guideLayout.visibility = View.GONE
    }

    /**
     * Going back to live view clears the playback event before the relayout, so getVideoHeight
     * uses live-view sizing. It then slides the live fragment back in.
     */
    override fun onMonitor() {
        onMonitor = true
        mFgViewModel.onMonitorLD.value = onMonitor
        currentEvent = null
        showUIWithOrientation(resources.configuration.orientation)
        showVideoFragment(FragmentTag.FRAGMENT_TAG_MONITOR_VIEW)
    }

    /**
     * Closes the host activity only when the finished device is the one on screen.
     */
    override fun onFinishMonitor(deviceId: String) {
        if (deviceId == mDeviceId) {
            activity?.finish()
        }
    }

    override fun onChangeMonitorDevice(deviceId: String) {
        super.onChangeMonitorDevice(deviceId)
        // The error float window is looked up with the old mDeviceId, so this must run before the
        // reassignment below. refreshThreeCamPorStatus runs before showUIWithOrientation because
        // getVideoHeight reads threeCamPorSplit. onEventScrollUp(false) then slides the event pane
        // back down.
        activity?.let {
            val backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            backstageTaskApi?.getErrorIssueWindowTag(it, HelpIssueType.ISSUE_MONITOR, mDeviceId)?.let { tag ->
                GmFloat.dismiss(tag)
            }
        }
        mDeviceId = deviceId
        BirdSongsManager.setDeviceId(deviceId)
        onMonitor = true
        mFgViewModel.onMonitorLD.value = onMonitor
        showPtz = false
        isUpNow = false
        currentEvent = null
        sendMsgToActivityCallback?.onChangeMonitorDevice(deviceId)
        refreshThreeCamPorStatus(deviceId)
        showUIWithOrientation(resources.configuration.orientation)
        showBottomFragment(FragmentTag.FRAGMENT_TAG_EVENT)
        showVideoFragment(FragmentTag.FRAGMENT_TAG_MONITOR_VIEW)
        onEventScrollUp(false)
        if (threeCamPorSplit)
            threeCamPorParams()
    }

    /**
     * Works in portrait only. It slides fragment_bottom between top margin 0 and minus the
     * function bar height. For two-camera, three-camera and panorama layouts it also animates the
     * video frame between its full getVideoHeight and 16:9.
     */
    override fun onEventScrollUp(scrollUp: Boolean) {

        RaltaraLogUtils.i(TAG, "onEventScrollUp:$scrollUp")
        if (Configuration.ORIENTATION_LANDSCAPE == activity?.resources?.configuration?.orientation) {
            return
        }
        mDeviceId?.let {
            val params = mViewBinding.fragmentBottom.layoutParams as ConstraintLayout.LayoutParams
            val topMargin = params.topMargin

            val videoHeight = DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
            val notifyMonitorDataChangedListenerList = getNotifyMonitorDataChangedListenerList(it)
            val functionMoveHigh = mViewBinding.fragmentFunction.layoutParams.height
            // Start and end heights of the video animation. Scrolling up from margin 0 animates
            // from getVideoHeight to 16:9, and scrolling down animates from 16:9 back to
            // getVideoHeight. For example, 1080 px wide on a non-split three-camera device goes
            // from 911 px plus 5dp to 607 px when scrolling up.
            val videoScrollUpHeight =
                if (scrollUp && topMargin == 0) getVideoHeight(it) else videoHeight
            val videoScrollDownHeight =
                if (scrollUp) videoHeight else getVideoHeight(it)
            // Scrolling up starts the margin at 0, or at the shifted position if already moved,
            // and ends at minus the bar height. Scrolling down always starts at minus the bar
            // height and ends at 0. A 300 px bar gives 0 to -300 up and -300 to 0 down.
            val startMarginTop = if (scrollUp) {
                if (topMargin == 0) 0 else -functionMoveHigh
            } else {
                -functionMoveHigh
            }
            val targetMarginTop = if (scrollUp) {
                -functionMoveHigh
            } else 0

            // 根据监控画面类型获取向上移动的比例
            val factor = when (getLayoutType(it)) {
                // The factor is sent to listeners as the scroll-up scale: 0.7 for three-camera,
                // 0.5 for two-camera and 0.55 for panorama. Scrolling down always sends 1.
                PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER -> threeCamScale
                PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER -> doubleCamScale
                PlayerLayoutType.TYPE_PANORAMA_PLAYER -> panoramaScale
                else -> 1f
            }
            // Normal single-view layouts move only the event pane, over 250 ms. A new request is
            // dropped while the previous slide is still running.
            if (getLayoutType(it) != PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER && getLayoutType(
                    it
                ) != PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
                && getLayoutType(it) != PlayerLayoutType.TYPE_PANORAMA_PLAYER
            ) {
                val eventScrollAnimator =
                    ValueAnimator.ofInt(startMarginTop, targetMarginTop)
                eventScrollAnimator.setDuration(250)
                eventScrollAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    params.topMargin = value
                    mViewBinding.fragmentBottom.layoutParams = params
                }
                if (eventValueAnimator?.isRunning == true) {
                    RaltaraLogUtils.i(TAG, "eventValueAnimator is running now")
                    return
                }
                eventValueAnimator = eventScrollAnimator
                eventValueAnimator?.start()
            } else {
                // Multi-view and panorama layouts scale from the top edge, tell listeners the
                // scale, and run both animations for 500 ms.
                mViewBinding.fragmentVideo.apply {
                    this.pivotY = 0f
                }
                notifyMonitorDataChangedListenerList.forEach { listener ->
                    listener.onEventScrollHeight(if (scrollUp) factor else 1F)
                }
                val videoAnimator =
                    ValueAnimator.ofInt(videoScrollUpHeight, videoScrollDownHeight)
                videoAnimator.setDuration(500)
                videoAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    mViewBinding.frameVideo.layoutParams.height = value
                    mViewBinding.frameVideo.requestLayout()
                }
                videoViewAnimator = videoAnimator
                val eventScrollAnimator =
                    ValueAnimator.ofInt(startMarginTop, targetMarginTop)
                eventScrollAnimator.setDuration(500)
                eventScrollAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    params.topMargin = value
                    mViewBinding.fragmentBottom.layoutParams = params
                }
                eventValueAnimator = eventScrollAnimator
                // Both animations start after the frame's next layout pass, and each only if it is
                // not already running.
                mViewBinding.frameVideo.post {
                    // 折叠屏不做视频高度动画
                    if (videoViewAnimator?.isRunning == false && !DeviceUtils.isFoldDev(
                            AppEnv.APP
                        )
                    ) {
                        videoViewAnimator?.start()
                    }
                    if (eventValueAnimator?.isRunning == false) {
                        eventValueAnimator?.start()
                    }
                }

                // The pane turns transparent when scrolling up while isUpNow is set. Otherwise it
                // gets the F5F5F5 color resource.
                if (scrollUp && isUpNow) {
                    mViewBinding.fragmentBottom.setBackgroundColor(Color.TRANSPARENT)
                    return
                }
                context?.let {
                    val color = ContextCompat.getColor(it, com.landalia.res_shared.R.color.color_F5F5F5)
                    mViewBinding.fragmentBottom.setBackgroundColor(color)
                }
            }
        }
    }

    /**
     * Restores split mode from the view mode saved for this user and device. A three-camera layout
     * is split when the saved mode is 1, a four-camera device when it is 0, and any other device
     * is not split.
     */
    private fun refreshThreeCamPorStatus(deviceId: String) {
        val userId =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val lastThreeViewMode = MonitorSPUtils.instance.getLastThreeViewMode(userId, deviceId)
        threeCamPorSplit = if (getLayoutType(
                deviceId
            ) == PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
        ) {
            1 == lastThreeViewMode
        } else if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getDevVideoCount(deviceId) == 4
        ) {
            0 == lastThreeViewMode
        } else {
            false
        }
    }

    /**
     * Chooses the player layout from model info. Two and three cameras map to the two-view and
     * three-view layouts. Otherwise a digital gun-ball device with close-up on is two-view, a
     * panorama device is panorama, and the rest, including four cameras, are normal. A missing
     * IDevModelInfoApi counts as one camera with no features.
     */
    private fun getLayoutType(deviceId: String): PlayerLayoutType {
        val devVideoCount =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(deviceId) ?: 1
        val isDigitalGunBall =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isDigitalGunBallDevice(deviceId) ?: false
        val isOpenCloseUp =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isOpenCloseUpScreen(deviceId) ?: false
        val isPanoDev =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(deviceId) ?: false
        return when (devVideoCount) {
            2 -> PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER
            3 -> PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
            else -> when {
                isDigitalGunBall && isOpenCloseUp -> PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER
                isPanoDev -> PlayerLayoutType.TYPE_PANORAMA_PLAYER
                else -> PlayerLayoutType.TYPE_NORMAL
            }
        }
    }

    /**
     * Portrait video height in px from screen width w. Picture events on non-panorama devices get
     * w*9/16, three cameras get w*27/16 when split and w*27/32 plus 5dp otherwise, and two cameras
     * with a video event or no event get w*9/16 on foldables and w*9/8 otherwise. Panorama devices
     * get w and everything else w*9/16; for w=1080 these come to 607, 1822, 911 plus 5dp, 1215 and
     * 1080.
     */
    private fun getVideoHeight(deviceId: String): Int {
        val devVideoCount =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(deviceId) ?: 1
        val isPanoDev =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(deviceId) ?: false
        if (currentEvent?.isVideo == false && !isPanoDev) {
            return DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
        }
        if (devVideoCount == 3) {
            return if (threeCamPorSplit) {
                DensityUtil.getScreenWidth(AppEnv.APP) * 27 / 16
            } else {
                DensityUtil.getScreenWidth(AppEnv.APP) * 27 / 32 + DensityUtil.dip2px(
                    AppEnv.APP,
                    5f
                )
            }
        }
        if (devVideoCount == 2 && currentEvent?.isVideo != false) {
            return if (DeviceUtils.isFoldDev(AppEnv.APP)) {
                DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
            } else {
                DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 8
            }
        }
        return if (isPanoDev) {
            DensityUtil.getScreenWidth(AppEnv.APP)
        } else {
            DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
        }
    }

    /**
     * Opens the image viewer for a saved snapshot, passing the activity and the current device.
     */
    override fun go2SeeImg(snapPath: String?) {
        val imageSeeApi = GwCompoMediator.getInstance().getCompoApi(ImageSeeApi::class.java)
        imageSeeApi?.startImageSeeActivity(activity, mDeviceId, snapPath)
    }

    /**
     * Builds the ordered first-run guide list, keeps the entries whose condition holds, and shows
     * them one at a time on clGuide. Panorama devices get no guide. The stored flags are read once
     * here, so every condition uses those values.
     */
    private fun showGuide() {
        RaltaraLogUtils.i(TAG, "showGuide")
        val deviceId = mDeviceId ?: return
        val isPanoDev =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(deviceId) == true
        val cameraNum =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(deviceId) ?: 1
        //全景设备不显示手势指导
        if (isPanoDev) {
            mViewBinding.clGuide.visibility = View.GONE
            return
        }
        val userId =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val lastThreeViewMode = MonitorSPUtils.instance.getLastThreeViewMode(userId, deviceId)
        RaltaraLogUtils.i(TAG, "showGuide threeViewMode=$lastThreeViewMode")
        // With three cameras, saved mode 1 counts as this mode; with four cameras, any mode other
        // than 1 does. So four cameras with saved mode 0 gives true.
        val threeViewMode = when (cameraNum) {
            3 -> lastThreeViewMode == 1
            4 -> lastThreeViewMode != 1
            else -> false
        }
        val hasShow = MonitorSPUtils.instance.getHasShowVideoPlayGuide()
        val hasShowFourCamGuide = MonitorSPUtils.instance.getHasShowFourCamGuide()
        val hasShowEnterFullScreen =
            MonitorSPUtils.instance.getHasShowDoubleTapEnterFullScreen()
        RaltaraLogUtils.i(
            TAG,
            "showGuide haveShowGuide=$hasShow,hasShowFourCamGuide=$hasShowFourCamGuide,showEnterFullScreen=$hasShowEnterFullScreen"
        )

        // 引导条目
        val guides = mutableListOf<GuideItem>()
        // Each entry pairs a lambda that fills tvGuide with a Boolean condition, and the last
        // three add a further lambda. The first two entries appear only while the basic guide is
        // unseen.
        guides.add(GuideItem("可以尝试上下左右拖动画面", {
            mViewBinding.tvGuide.setText(com.landalia.res_shared.R.string.drag_screen_tip)
            mViewBinding.tvGuide.setCompoundDrawables(null, context?.getBoundsDrawable(
                R.drawable.icon_monitor_guide1), null, null)
        }, { !hasShow }))

        guides.add(GuideItem("双指可放大画面", {
            mViewBinding.tvGuide.setText(com.landalia.res_shared.R.string.magnify_screen_tip)
            mViewBinding.tvGuide.setCompoundDrawables(null, context?.getBoundsDrawable(
                R.drawable.icon_monitor_guide2), null, null)
        }, { !hasShow }))

        // Clears tvGuide and, once the root is laid out, highlights iv_three_cam_change through
        // showMultiGuide with clickHide false. Its extra lambda hides guideLayout.
        guides.add(GuideItem("切换画面显示", {
            mViewBinding.tvGuide.text = ""
            mViewBinding.tvGuide.setCompoundDrawables(null, null, null, null)
            //等待root布局绘制完
            mViewBinding.root.post {
                showMultiGuide(mViewBinding.root.findViewById(R.id.iv_three_cam_change), true, false)
            }
        }, { cameraNum >= 3 && !threeViewMode && !hasShow },
            {
                mViewBinding.guideLayout.visibility = View.GONE
            }))

        // This swipe-up entry is for the multi-view mode with at least three cameras, and its
        // extra lambda stores that it was seen. The double-tap entry below does the same with its
        // own flag.
        guides.add(GuideItem("上滑查看画面", {
            val drawable = context?.getBoundsDrawable(R.drawable.icon_monitor_guide3)
            mViewBinding.tvGuide.setText(com.landalia.res_shared.R.string.swipe_up_view)
            mViewBinding.tvGuide.setCompoundDrawables(null, drawable, null, null)
        }, { cameraNum >= 3 && threeViewMode && !hasShowFourCamGuide }, {
            MonitorSPUtils.instance.setHasShowFourCamGuide(true)
        }))

        guides.add(GuideItem("双击竖屏全屏", {
            val drawable = context?.getBoundsDrawable(R.drawable.icon_guide_double_tap)
            mViewBinding.tvGuide.setText(com.landalia.res_shared.R.string.AA2736)
            mViewBinding.tvGuide.setCompoundDrawables(null, drawable, null, null)
        }, { !hasShowEnterFullScreen }, { // 记录已显示
            MonitorSPUtils.instance.setHasShowDoubleTapEnterFullScreen(true)
        }))

        // 逐条显示引导，全部显示完后通知结束
        fun showGuideItem(items: MutableList<GuideItem>) {
            val item = items.removeFirstOrNull()
            if (item == null) {
                mViewBinding.clGuide.visibility = View.GONE
                getNotifyMonitorDataChangedListenerList(mDeviceId).forEach {
                    it.onMonitorGuideFinish(mDeviceId!!)
                }
                MonitorSPUtils.instance.setHasShowVideoPlayGuide(true)
                return
            }
            item.show()
            mViewBinding.clGuide.setOnClickListener {
                item.onClick()
                showGuideItem(items)
            }
        }

        // 只保留满足条件的条目
        val filterGuides = guides.filter { it.condition() }.toMutableList()
        // With no matching entry the guide stays hidden and no finish notification is sent.
        if (filterGuides.isEmpty()) {
            mViewBinding.clGuide.visibility = View.GONE
            return
        }
        mViewBinding.clGuide.visibility = View.VISIBLE
        showGuideItem(filterGuides)
    }

    /**
     * Highlights guideView with a 70dp oval and places layout_multi_guide near it. It hides the
     * overlay instead when show is false or the view is not visible. With clickHide, tapping the
     * overlay or the card's text dismisses it.
     */
    fun showMultiGuide(guideView: View?, show: Boolean, clickHide: Boolean = true) {
        guideView ?: return
        val hide = { mViewBinding.guideLayout.visibility = View.GONE }
        if (!show || guideView.visibility != View.VISIBLE) {
            hide.invoke()
            return
        }
        mViewBinding.guideLayout.visibility = View.VISIBLE
        mViewBinding.guideLayout.setHighlightView(
            guideView,
            CustomGuideView.HighlightMode.OVAL,
            DensityUtil.dip2px(AppEnv.APP, 70), DensityUtil.dip2px(AppEnv.APP, 70)
        )
        if (clickHide) {
            mViewBinding.guideLayout.setOnClickListener {
                hide.invoke()
            }
        }
        val multiGuideView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_multi_guide, null)
        if (clickHide) {
            multiGuideView.findViewById<TextView>(R.id.tv_guide).setOnClickListener { hide.invoke() }
        }

        // The card is placed 45dp left of the view and 35dp below its top, in window coordinates.
        // With density 3 and the view at (900, 400) that gives left 765 and top 505.
        val location = IntArray(2)
        guideView.getLocationInWindow(location)
        val slideViewX = location[0]
        val slideViewY = location[1]
        val guideViewX = slideViewX - DensityUtil.dip2px(AppEnv.APP, 45)
        val guideViewY = slideViewY
        val guideLayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        guideLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        guideLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        guideLayoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
        guideLayoutParams.topMargin = guideViewY + DensityUtil.dip2px(AppEnv.APP, 35)
        guideLayoutParams.leftMargin = guideViewX
        mViewBinding.guideLayout.addCustomView(multiGuideView, guideLayoutParams)
    }

    /**
     * Handles only MSG_GONE_DOWNLOAD_STATE, which hides the download label.
     */
    override fun handleMsg(msg: Message?) {
        if (msg != null && MSG_GONE_DOWNLOAD_STATE == msg.what) {
            mViewBinding.tvDownload.visibility = View.GONE
        }
    }

    /**
     * Each call restarts the 3-second hide timer, so the label stays until 3 s after the latest
     * state. Start and downloading share one text, and any other state leaves the previous text
     * showing.
     */
    override fun downloadEventResult(deviceId: String, downloadState: DownloadState) {
        MainScope().launch(Dispatchers.Main) {
            handler.removeMessages(MSG_GONE_DOWNLOAD_STATE)
            handler.sendEmptyMessageDelayed(MSG_GONE_DOWNLOAD_STATE, 3 * 1000L)
            mViewBinding.tvDownload.visibility = View.VISIBLE
            when (downloadState) {
                DownloadState.START_DOWNLOAD -> {
                    mViewBinding.tvDownload.text =
                        getString(com.landalia.res_shared.R.string.AA2318)
                    mViewBinding.tvDownload.setTextColor(resources.getColor(com.landalia.res_shared.R.color.white_100))
                }

                DownloadState.DOWNLOAD_FAILED -> {
                    mViewBinding.tvDownload.text =
                        getString(com.landalia.res_shared.R.string.playback_download_failed)
                    mViewBinding.tvDownload.setTextColor(resources.getColor(com.landalia.res_shared.R.color.white_100))
                }

                DownloadState.DOWNLOAD_SUCCESS -> {
                    mViewBinding.tvDownload.text =
                        getString(com.landalia.res_shared.R.string.vas_message_download_success)
                    mViewBinding.tvDownload.setTextColor(resources.getColor(com.landalia.res_shared.R.color.white_100))
                }

                DownloadState.DOWNLOADING -> {
                    mViewBinding.tvDownload.text =
                        getString(com.landalia.res_shared.R.string.AA2318)
                    mViewBinding.tvDownload.setTextColor(resources.getColor(com.landalia.res_shared.R.color.white_100))
                }

                else -> {

                }
            }
        }
    }

    /**
     * Both server-update callbacks reload the current device from the server. Nothing happens
     * without a device id.
     */
    override fun onFcsUpdate() {
        mDeviceId?.let {
            mFgViewModel.updateCurDevFromServer(it)
        }
    }

    override fun onVasUpdate() {
        mDeviceId?.let {
            mFgViewModel?.updateCurDevFromServer(it)
        }
    }

    /**
     * Work-mode and battery changes refresh the status tip only for the device on screen.
     */
    override fun onWorkModeChanged(deviceId: String) {
        if (deviceId == mDeviceId) {
            mFgViewModel.updateShowStatusTip(deviceId)
        }
    }

    override fun onDeviceBatteryChanged(deviceId: String) {
        if (deviceId == mDeviceId) {
            mFgViewModel.updateShowStatusTip(deviceId)
        }
    }

    /**
     * Reacts only to PRO_READONLY changes of the current device, and only when IDevModelInfoApi is
     * available. It logs the SD card status before refreshing the tip.
     */
    override fun onDevModelInfoChanged(deviceId: String, modelType: DevModelInfoType) {
        if (deviceId == mDeviceId && modelType == DevModelInfoType.PRO_READONLY) {
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.let {
                RaltaraLogUtils.i(
                    TAG,
                    "onDevModelInfoChanged sdCardStatus: ${it.getSDCardStatus(deviceId)}"
                )
                mFgViewModel.updateShowStatusTip(deviceId)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In landscape the vertical full-screen container and the navigator hide. In portrait the
        // navigator shows unless vertical full screen is visible.
        val isLandscape = Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation
        //横屏时隐藏竖屏全屏容器
        mViewBinding.flVerticalFullScreenContainer.visibility = if (isLandscape) View.GONE else View.VISIBLE
        //间隔栏显示逻辑:仅在非横屏且非竖屏全屏时显示
        mViewBinding.vMonitorFragmentNavigator.visibility = if (!isLandscape && verticalFullScreenFragment.isVisible) View.GONE else if (!isLandscape) View.VISIBLE else View.GONE
        // Portrait in split mode goes through onThreeCamPorVideoChanged, so the split constraints
        // are reapplied and PTZ is shown again. Every other case uses showUIWithOrientation.
        if (threeCamPorSplit && Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
            onThreeCamPorVideoChanged(true)
            if (showPtz)
                showPtzControl(true, false)
        } else {
            showUIWithOrientation(newConfig.orientation)
        }
    }

    override fun onDeviceExpelChanged(deviceId: String) {
        super<ISaasEventApi.OnDeviceInfoChangedListener>.onDeviceExpelChanged(deviceId)
    }

    override fun onDeviceLaserChanged(deviceId: String) {
        super<ISaasEventApi.OnDeviceInfoChangedListener>.onDeviceLaserChanged(deviceId)
    }

    override fun onPtzInfoChanged(deviceId: String) {
        super<ISaasEventApi.OnDeviceInfoChangedListener>.onPtzInfoChanged(deviceId)
    }

    override fun onFormatSDResult(deviceId: String, result: Int) {
        super<ISaasEventApi.OnDeviceInfoChangedListener>.onFormatSDResult(deviceId, result)
    }

    override fun onCloseUpChanged(deviceId: String) {
        // Any device's close-up change re-applies the layout for the current orientation; the
        // device id is not compared.
        showUIWithOrientation(resources.configuration.orientation)
    }

    /**
     * For the current PTZ-capable device, the PTZ pane is swapped back to the event pane unless
     * the device has T permission category 2 or uses the old permission mode. A device not found
     * by id has neither, so it is swapped.
     */
    override fun onPermissionUpdated(devPermissionUpdate: DevPermissionUpdateEvent) {
        super.onPermissionUpdated(devPermissionUpdate)
        val deviceId = devPermissionUpdate.deviceId.toString()
        if (deviceId != mDeviceId) return
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.run {
            if (!isSupportPtz(deviceId)) return@run
            val deviceById = com.landalia.impl_monitor.utils.DeviceUtils.getDeviceById(deviceId)
            val isTPermission =  null!=deviceById&& DevPermissionUtils.hasTPermissionCategory2(deviceById)
            //是否是老的授权模式
            val isTOldPermission = null!=deviceById&& DevPermissionUtils.isTOldPermissionMode(deviceById)
            if (isTPermission || isTOldPermission) return
            showBottomFragment(FragmentTag.FRAGMENT_TAG_EVENT)
        }
    }

    override fun onVideoScale(scale: Float, isPlayBack: Boolean) {
        // Only logs the scale.
        RaltaraLogUtils.i(TAG, "onVideoScale:$scale")
    }

    /**
     * Changing split mode re-runs the orientation layout and the split constraints. It repeats the
     * guide only if the basic guide was already seen, and shows PTZ again so the bottom pane
     * matches the new mode.
     */
    override fun onThreeCamPorVideoChanged(split: Boolean) {
        threeCamPorSplit = split

        // split screen handle
        showUIWithOrientation(resources.configuration.orientation)

        threeCamPorParams()
        if (MonitorSPUtils.instance.getHasShowVideoPlayGuide()) {
            showGuide()
        }
        // Completion function bar
        if (showPtz) {
            showPtzControl(true, false)
        }
    }

    /**
     * Works in portrait only. When split, the function bar sits between the video and the
     * navigator, the bottom pane is hidden with a 300dp height, and the video takes the remaining
     * space through height 0 and bottomToTop. When not split, the video wraps its content, the
     * function bar follows it, and the bottom pane fills the space below the bar with height 0.
     */
    private fun threeCamPorParams() {
        if (Configuration.ORIENTATION_LANDSCAPE == activity?.resources?.configuration?.orientation) {
            RaltaraLogUtils.i(TAG, "current orientation is landScape")
            return
        }
        val videoParams = mViewBinding.frameVideo.layoutParams as ConstraintLayout.LayoutParams
        val functionMarginBottom =
            mViewBinding.fragmentFunction.layoutParams as ConstraintLayout.LayoutParams
        val bottomParams = mViewBinding.fragmentBottom.layoutParams as ConstraintLayout.LayoutParams
        if (threeCamPorSplit) {
            functionMarginBottom.bottomToTop = mViewBinding.vMonitorFragmentNavigator.id
            functionMarginBottom.topToBottom = mViewBinding.frameVideo.id
            bottomParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            bottomParams.height = DensityUtil.dip2px(AppEnv.APP, 300)
            mViewBinding.fragmentBottom.visibility = View.GONE
            videoParams.height = 0
            videoParams.bottomToTop = mViewBinding.fragmentFunction.id
        } else {
            functionMarginBottom.topToBottom = mViewBinding.frameVideo.id
            functionMarginBottom.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            functionMarginBottom.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            bottomParams.height = 0
            bottomParams.topToBottom = mViewBinding.fragmentFunction.id
            videoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mViewBinding.fragmentBottom.visibility = View.VISIBLE
            videoParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        }
        mViewBinding.fragmentFunction.layoutParams = functionMarginBottom
        mViewBinding.frameVideo.layoutParams = videoParams
    }

    /**
     * Both fragments must exist. The playback view enters right to left and the live view left to
     * right, and commitAllowingStateLoss lets this run even after state was saved.
     */
    private fun showVideoFragment(tag: String) {
        if (monitorViewFragment == null || playbackViewFragment == null) return
        when (tag) {
            FragmentTag.FRAGMENT_TAG_PLAYBACK_VIEW -> {
                childFragmentManager.beginTransaction().setCustomAnimations(
                    com.landalia.res_shared.R.anim.fragment_right_to_left_enter,
                    com.landalia.res_shared.R.anim.fragment_right_to_left_exit
                ).show(playbackViewFragment!!).hide(monitorViewFragment!!)
                    .commitAllowingStateLoss()
            }

            FragmentTag.FRAGMENT_TAG_MONITOR_VIEW -> {
                childFragmentManager.beginTransaction().setCustomAnimations(
                    com.landalia.res_shared.R.anim.fragment_left_to_right_enter,
                    com.landalia.res_shared.R.anim.fragment_left_to_right_exit
                ).show(monitorViewFragment!!).hide(playbackViewFragment!!)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Shows one of the two bottom fragments. The bird-song panel hides with PTZ and comes back
     * with the event pane only if showBirdSummon last asked for it.
     */
    private fun showBottomFragment(tag: String) {
        when (tag) {
            FragmentTag.FRAGMENT_TAG_EVENT -> {
                childFragmentManager.beginTransaction().show(eventFragment!!)
                    .hide(ptzFragment!!).commitAllowingStateLoss()
                if (fragmentBirdSummonLastShowState) {
                    mViewBinding.fragmentBirdSummon.visibility = View.VISIBLE
                }
            }

            FragmentTag.FRAGMENT_PTZ_CONTROL -> {
                childFragmentManager.beginTransaction().show(ptzFragment!!)
                    .hide(eventFragment!!).commitAllowingStateLoss()
                mViewBinding.fragmentBirdSummon.visibility = View.GONE
            }
        }
    }

    /**
     * Lays the screen out for an orientation after resetting the scroll shift. Landscape hides the
     * tip, title, function bar and bottom pane and lets the video fill the screen. Portrait shows
     * them, sizes the video from getVideoHeight, and hides the function bar while PTZ shows
     * outside split mode on a multi-camera device.
     */
    private fun showUIWithOrientation(orientation: Int) {
        val params = mViewBinding.frameVideo.layoutParams as ConstraintLayout.LayoutParams
        val functionParams = mViewBinding.fragmentFunction.layoutParams as ConstraintLayout.LayoutParams

        mDeviceId?.let {
            resetVideoHeight(it)
        }

        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            mViewBinding.llStatusTips.visibility = View.GONE
            mViewBinding.fragmentTitle.visibility = View.GONE
            mViewBinding.fragmentFunction.visibility = View.GONE
            mViewBinding.fragmentBottom.visibility = View.GONE
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            isShowPanoramaModeSelect(false)
        } else {
            // The elvis return ends the portrait branch, and skips the final log, when there is no
            // device id.
            mFgViewModel.updateShowStatusTip(mDeviceId ?: return)
            mViewBinding.fragmentTitle.visibility = View.VISIBLE
            mViewBinding.fragmentFunction.visibility = View.VISIBLE
            mViewBinding.fragmentBottom.visibility = View.VISIBLE
            // Outside the cn locale the function bar is set to 103dp high.
            if (!LocalUtils.getLocal().equals("cn")) {
                functionParams.height = DensityUtil.dip2px(AppEnv.APP, 103)
                mViewBinding.fragmentFunction.layoutParams = functionParams
            }
            isShowPanoramaModeSelect(isPanoramaModeSelectShow)
            val deviceId = mDeviceId
            deviceId?.let {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT

                params.height = getVideoHeight(deviceId)
                mViewBinding.fragmentFunction.visibility =
                    if (showPtz && !threeCamPorSplit && com.landalia.impl_monitor.utils.DeviceUtils.deviceMoreThanOneCam(
                            deviceId,
                            true
                        )
                    ) View.GONE else View.VISIBLE
            }
                ?: run {
                    mViewBinding.fragmentFunction.visibility = View.VISIBLE
                }
            mViewBinding.frameVideo.layoutParams = params
            // 延时后在主线程刷新预置位弹窗高度
            MainScope().launch(Dispatchers.IO) {
                // One second later, on the main thread, the preset dialog height is refreshed.
                // This runs on its own MainScope, not the fragment's lifecycle scope.
                delay(1000)
                withContext(Dispatchers.Main) {
                    updatePresetDialogHeight()
                }
            }
            // Split constraints are reapplied last because they override the video height and
            // bottom visibility set above.
            if (threeCamPorSplit) {
                threeCamPorParams()
            }
        }
        RaltaraLogUtils.i(TAG, "showUIWithOrientation:${params.height}")
    }

    /**
     * Tells listeners the scale is back to 1 in both orientations. In portrait it also sets the
     * event pane's top margin back to 0, undoing the onEventScrollUp shift.
     */
    private fun resetVideoHeight(deviceId: String) {
        // 不管竖屏还是横屏都发送回调
        val notifyMonitorDataChangedListenerList = getNotifyMonitorDataChangedListenerList(deviceId)
        notifyMonitorDataChangedListenerList.forEach {
            it.onEventScrollHeight(1f)
        }
        if (Configuration.ORIENTATION_LANDSCAPE == activity?.resources?.configuration?.orientation) {
            return
        }
        val marginLayout = mViewBinding.fragmentBottom.layoutParams as ConstraintLayout.LayoutParams
        marginLayout.topMargin = 0
        mViewBinding.fragmentBottom.layoutParams = marginLayout
    }

    /**
     * The pending hide message is cleared, and the change listeners that initData added are
     * removed, before the view goes away.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)?.removeOnDeviceInfoChangedListener(this)
        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoChangeApi::class.java)?.removeDevModelInfoChangedListener(this)
        // Also dismisses any float window shown under TAG_RECORD_SNAP.
        GmFloat.dismiss(TAG_RECORD_SNAP)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops any vibration started through MusicManger when the fragment pauses.
        MusicManger.getInstance().stopVibrate()
    }

    companion object {

        private const val TAG = "MainMonitorFragment"
        private const val TAG_RECORD_SNAP = "monitor_record_snap"
        private const val KEY_MONITOR_CONFIG = "monitorConfig"
        /**
         * The what value of the delayed message that hides the download label.
         */
        private const val MSG_GONE_DOWNLOAD_STATE = 1001
        private const val initialScale = 1.0F
        /**
         * Scroll-up scales that onEventScrollUp sends to listeners for three-camera, two-camera
         * and panorama layouts.
         */
        private var threeCamScale = 0.7F
        private var doubleCamScale = 0.5F
        private var panoramaScale = 0.55F

        /**
         * The config goes into the arguments Bundle, which onParseParams reads back. The callback
         * is held only on this instance, not in the Bundle.
         */
        fun newInstance(
            config: MonitorLaunchConfig,
            sendListener: FragmentSendMsgToActivityCallback
        ): MainMonitorFragment {
            val fragment = MainMonitorFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_MONITOR_CONFIG, config)
            fragment.arguments = bundle
            fragment.addSendMsgToActivityCallback(sendListener)
            return fragment
        }
    }

    private fun addSendMsgToActivityCallback(callback: FragmentSendMsgToActivityCallback) {
        sendMsgToActivityCallback = callback
    }

    /**
     * Exposes the single vertical full-screen instance to other code.
     */
    fun getVerticalFullScreenFragment(): VerticalFullScreenFragment {
        return verticalFullScreenFragment
    }

    /**
     * Enters or leaves vertical full screen in one transaction and records the state in
     * verticalFullScreenStatus. On entry, after commit, VerticalFullScreenVM gets the title
     * height, the video views and a double-click callback that calls this method again to exit. On
     * exit the fragment is hidden and the views go back to MonitorViewVM sorted by viewIndex.
     */
    private fun enterOrExitVerticalMonitor(
        videoViewInfoList: List<VideoViewInfo>,
        enterVerticalFullScreen: Boolean
    ) {
        RaltaraLogUtils.i(TAG, "enterOrExitVerticalMonitor($videoViewInfoList,$enterVerticalFullScreen)")
        mFgViewModel.verticalFullScreenStatus.value = enterVerticalFullScreen
        childFragmentManager.beginTransaction().apply {
            if (enterVerticalFullScreen) {
                if (verticalFullScreenFragment.isAdded) {
                    show(verticalFullScreenFragment)
                } else {
                    add(R.id.fl_vertical_full_screen_container, verticalFullScreenFragment)
                }
                runOnCommit {
                    RaltaraLogUtils.i(TAG, "enterOrExitVerticalMonitor.runOnCommit")
                    managerChildVM.viewModels
                        .filterIsInstance<VerticalFullScreenVM>()
                        .firstOrNull()
                        ?.also { vertical: VerticalFullScreenVM ->
                            vertical.updateTitleViewHeight(mViewBinding.fragmentTitle.height)
                            vertical.onDoubleClick { infos ->
                                enterOrExitVerticalMonitor(infos, false)
                            }
                            vertical.setVideoViewInfo(videoViewInfoList)
                            vertical.updateFragmentVisible(true)
                        }
                }
                // The navigator hides, the title switches to its translucent form, and
                // systemIconColor gets false. The exit branch reverses all three.
                mViewBinding.vMonitorFragmentNavigator.visibility = View.GONE
                titleFragment?.showTranslateTitle()
                activity?.systemIconColor(false)
            } else {
                hide(verticalFullScreenFragment)
                managerChildVM.viewModels
                    .filterIsInstance<VerticalFullScreenVM>()
                    .firstOrNull()
                    ?.also { vertical: VerticalFullScreenVM ->
                        vertical.updateFragmentVisible(false)
                    }
                mViewBinding.vMonitorFragmentNavigator.visibility = View.VISIBLE
                titleFragment?.showWhiteTitle()
                activity?.systemIconColor(true)
                //返回时按顺序还原视频画面
                monitorViewVM?.replaceVideoViews(videoViewInfoList
                    .sortedBy { it.viewIndex }
                    .map { it.originalView })
            }
        }.commitAllowingStateLoss()
    }

    /**
     * Adds the title fragment; after commit, it makes the imer view visible and re-lays out the
     * screen once a post on the title view runs. It also installs a back interceptor. Without a
     * config or title fragment nothing is added.
     */
    private fun initTitleFragment() {
        monitorConfig ?: return
        val titleFragment = titleFragment ?: return
        childFragmentManager.beginTransaction().apply {
            add(R.id.fragment_title, titleFragment, FragmentTag.FRAGMENT_TAG_TITLE)
            show(titleFragment)
            runOnCommit {
                RaltaraLogUtils.i(TAG, "initTitleFragment: runOnCommit")
                titleFragment.setImerViewVisible(true)
                titleFragment.view?.post {
                    showUIWithOrientation(resources.configuration.orientation)
                }
                // While vertical full screen is visible, a back press asks VerticalFullScreenVM to
                // emit a double click and is consumed. Otherwise the press passes through.
                titleFragment.setOnBackInterceptor {
                    if (verticalFullScreenFragment.isVisible) {
                        managerChildVM.viewModels.filterIsInstance<VerticalFullScreenVM>()
                            .firstOrNull()?.emitDoubleClick()
                        true
                    } else false
                }
            }
        }.commitAllowingStateLoss()
    }

    /**
     * Adds the alarm fragment for the current device. It is skipped without a device id.
     */
    private fun initAlarmFragment() {
        val mDeviceId = this.mDeviceId ?: return
        val alarmFragment = MonitorAlarmFragment.newInstance(mDeviceId)
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_alarm, alarmFragment, FragmentTag.FRAGMENT_ALARM)
            .commitAllowingStateLoss()
    }

    /**
     * Adds the live view shown and the playback view hidden into the same container. After the
     * live view commits, it gets a double-click handler that enters vertical full screen unless
     * the screen is in landscape. With no context or configuration that test also passes.
     */
    private fun initMonitorViewFragment() {
        val monitorConfig = this.monitorConfig ?: return
        monitorViewFragment = MonitorViewFragment.newInstance(monitorConfig)
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_video, monitorViewFragment!!, FragmentTag.FRAGMENT_TAG_MONITOR_VIEW)
            .show(monitorViewFragment!!)
            .runOnCommit {
                monitorViewFragment?.setOnVideoViewDoubleClickListener{ videoViewInfo ->
                    RaltaraLogUtils.i(TAG, "VideoViewDoubleClick(infos=$videoViewInfo)")
                    if (context?.resources?.configuration?.let { configuration ->
                            Configuration.ORIENTATION_LANDSCAPE != configuration.orientation
                        } != false
                    ) {
                        enterOrExitVerticalMonitor(
                            videoViewInfoList = videoViewInfo,
                            enterVerticalFullScreen = true,
                        )
                    }
                }
                // Gives the live view a supplier that reports whether vertical full screen is
                // visible.
                monitorViewFragment?.isVerticalFullScreen {
                     verticalFullScreenFragment.isVisible
                }
            }
            .commitAllowingStateLoss()
        playbackViewFragment = PlayBackViewFragment.newInstance(monitorConfig.deviceId)
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_video, playbackViewFragment!!, FragmentTag.FRAGMENT_TAG_PLAYBACK_VIEW)
            .hide(playbackViewFragment!!)
            .commitAllowingStateLoss()
    }

    private fun initFunctionFragment() {
        val monitorConfig = this.monitorConfig ?: return
        val functionFragment = MonitorFunctionBarFragment.newInstance(monitorConfig)
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_function, functionFragment, FragmentTag.FRAGMENT_TAG_FUNCTION)
            .show(functionFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Puts both bottom fragments into fragment_bottom, the event pane shown and PTZ hidden.
     * showBottomFragment later swaps them.
     */
    private fun initBottomFragment() {
        val monitorConfig = this.monitorConfig ?: return
        //EventFragment
        eventFragment = MonitorEventFragment.newInstance(monitorConfig.deviceId)
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_bottom, eventFragment!!, FragmentTag.FRAGMENT_TAG_EVENT)
            .show(eventFragment!!)
            .commitAllowingStateLoss()
        //PtzControlFragment
        ptzFragment = PtzControlFragment.newInstance(monitorConfig.deviceId)
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_bottom, ptzFragment!!, FragmentTag.FRAGMENT_PTZ_CONTROL)
            .hide(ptzFragment!!)
            .commitAllowingStateLoss()
        updatePresetDialogHeight()
    }

    /**
     * Adds the downloaded bird-songs panel. showBirdSummon and showBottomFragment set its
     * container's visibility separately.
     */
    private fun initBirdSummonFragment() {
        val monitorConfig = this.monitorConfig ?: return
        val birdSummonsFragment = DownloadedBirdSongsFragment.newInstance(monitorConfig.deviceId)
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_bird_summon, birdSummonsFragment, FragmentTag.FRAGMENT_BIRD_SUMMON)
            .show(birdSummonsFragment)
            .commitAllowingStateLoss()
    }


    /**
     * Panorama selector clicks are passed to every data-changed listener of the current device.
     * The backstage API also gets this fragment as VAS/FCS update listener, together with
     * viewLifecycleOwner.
     */
    private fun initListener() {
        mViewBinding.viewPanoramaModelLand.setOnFunctionClick(object : PanoramaModelPortraitView.OnItemModeClickListener {
            override fun onItemClick(clickView: View, clickMode: Int) {
                getNotifyMonitorDataChangedListenerList(mDeviceId).forEach {
                    it.onPanoramaModeSelect(clickView, clickMode)
                }
            }
        })
        mViewBinding.viewWhiteLightSeekbar.setOnProgressChangedListener(WhiteLightProgressListener())
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.addVasOrFcsUpdateListener(this, viewLifecycleOwner)
    }

    /**
     * Fragment manager tags, also used as the selectors for showVideoFragment and
     * showBottomFragment.
     */
    object FragmentTag {
        const val FRAGMENT_TAG_TITLE = "monitor_title"
        const val FRAGMENT_TAG_MONITOR_VIEW = "monitor_view"
        const val FRAGMENT_TAG_PLAYBACK_VIEW = "playback_view"
        const val FRAGMENT_TAG_FUNCTION = "monitor_function"
        const val FRAGMENT_TAG_EVENT = "monitor_event"
        const val FRAGMENT_PTZ_CONTROL = "ptz_control"
        const val FRAGMENT_ALARM = "alarm"
        const val FRAGMENT_BIRD_SUMMON = "bird_summon"
    }
}
