/*
 * Plays back a device's recorded events, video or picture, inside the monitor screen. It drives a
 * cloud player through PlaybackViewVM and reports play status, progress and navigation to the
 * monitor data listeners registered for the device. An event reaches the view model through
 * onPlayBack, and the currentEventBean observer passes it to onEventChange, which resets the
 * layout, the free-preview limit and the thumbnail before playback starts. Player callbacks wired
 * in initPlayer feed setPlayStatus and the seek bar, and onConfigurationChanged resizes the
 * function area and reshapes the controls on rotation. mDeviceId and isFreeVideoComplete are
 * shared state that most handlers read before acting.
 */
package com.landalia.impl_monitor.ui.fragment.playback_view

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gw.player.constants.RenderMode
import com.gw.player.constants.VideoViewMode
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.TopImageBottomConfirmDialog
import com.landalia.alarm_adapter.EventThumbLoadUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_backstage_task.api.ISaasEventApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.entity.AIDefinitionProcessStatus
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.locale.LocaleUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.event_play.bottom_seek.EventVideoPlayBottomSeekView
import com.landalia.event_play_complete.KeyboardPlayCompleteView
import com.landalia.global.constants.FreeVideoType
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.FragmentPlaybackViewBinding
import com.landalia.impl_monitor.entity.ChildVMManagerVM
import com.landalia.impl_monitor.entity.LayoutCamId
import com.landalia.impl_monitor.entity.PlayBackViewBean
import com.landalia.impl_monitor.entity.PlaybackStatus
import com.landalia.impl_monitor.manger.DownloadState
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.ui.fragment.ABaseMonitorFragment
import com.landalia.impl_monitor.ui.fragment.monitor_view.MonitorViewVM
import com.landalia.impl_monitor.ui.widget.string_window.PanoramaPopupWindow
import com.landalia.impl_monitor.utils.DevBatteryKit
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.MonitorKeyValueKit
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.loading.LoadingDialog
import com.landalia.p2p.utils.ThreadUtils
import com.landalia.t_saas.bean.event.DevPermissionUpdateEvent
import com.landalia.t_saas.bean.readonly.BatteryShowType
import com.landalia.widget_cloud_player.PlayerLayoutType
import com.landalia.widget_common.immersive.getStatusBarHeight
import com.fenrano.IGWCloudPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.MainScope

/**
 * Because the fragment implements the scale, PTS, play-complete, video-item-change and device-info
 * callbacks itself, this instance is what gets registered with the player, the bottom seek view
 * and ISaasEventApi. The ISaasEventApi registration is added in initData and removed in
 * onDestroyView.
 */
@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
class PlayBackViewFragment: ABaseMonitorFragment<FragmentPlaybackViewBinding, PlaybackViewVM>(), IGWCloudPlayer.OnScaleListener, KeyboardPlayCompleteView.OnCompleteViewCallBack,
    EventVideoPlayBottomSeekView.OnVideoItemChangedListener, ISaasEventApi.OnDeviceInfoChangedListener,
    IGWCloudPlayer.OnPtsChangedListener{
    /**
     * Set when progress passes the free-preview limit, or when playback completes on a device
     * whose VAS status is NOT_ACTIVATED or EXPIRED. It is cleared on START_PLAY. While it is true,
     * taps on the placeholder or the video do not toggle the event controls.
     */
    private var isFreeVideoComplete = false
    /**
     * Follows onHiddenChanged and starts false. onPermissionUpdated acts only while it is true, so
     * nothing is redirected before the first change to shown.
     */
    private var isShowing = false
    private var landFreeDialog: DoubleChooseDialog? = null
    /**
     * Created by showLoading and dismissed from onDestroyView through dismissLoading.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Read from the arguments in onParseParams and replaced by onChangeMonitorDevice and by each
     * event in onEventChange. While it is null, most helpers return early and getLayoutType falls
     * back to TYPE_NORMAL.
     */
    private var mDeviceId: String? = null
    private var portraitFreeDialog: TopImageBottomConfirmDialog? = null
    /**
     * Scoped to the host activity so other fragments' view models can be found. initLiveData
     * registers this fragment's view model here and later searches the list for a MonitorViewVM.
     */
    private val managerChildVM: ChildVMManagerVM by viewModels({ requireActivity() })
    /**
     * Holds a render view that onAddView kept out of the layout, which happens for a digital
     * gun-ball device with close-up off. onCloseUpChanged attaches it later, and
     * onChangeMonitorDevice drops it.
     */
    private var videoView: View? = null
    /**
     * True means the next mute tap raises the volume to 1.0. The playUrlLD observer resets it to
     * true whenever a new path starts playing.
     */
    private var mMute = true
    /**
     * Makes the first START_PLAY after init, after a device change or after onMonitor enable
     * render-view swapping and restore the saved camera arrangement, once only.
     */
    private var isFirstPlay = true
    private var panoramaPopupWindow: PanoramaPopupWindow? = null
    /**
     * Current panorama projection. It is applied when a panorama player is initialised and
     * replaced when an item is picked in the panorama popup.
     */
    private var panoramaRenderMode = RenderMode.PANO_HALF_SPHERE
    companion object {
        /**
         * Thresholds on the level returned by getWifiSignal. A Wi-Fi level up to 33 shows one bar,
         * and a 4G level below 25 shows one bar.
         */
        private const val V_WIFI_SIGNAL_ONE = 33
        private const val V_4G_SIGNAL_ONE = 25
        private const val TAG = "PlayBackViewFragment"
        private const val KEY_DEVICE_ID = "deviceId"
        private const val initialScale = 1.0f
        /**
         * Animation asset loaded into the download button while a download runs; downloadUI swaps
         * it back to a static icon afterwards.
         */
        private const val EVENT_DOWNLOAD_JSON_FILE_NAME = "download/download_video_2.json"
        @JvmStatic
        fun newInstance(deviceId: String): PlayBackViewFragment {
            val args = Bundle()
            args.putString(KEY_DEVICE_ID, deviceId)
            val fragment = PlayBackViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun canChangeOrientation(): Boolean {
        // Rotation is allowed only while the view model reports playback in progress.
        return mFgViewModel.isPlaying()
    }

    override fun downloadEventResult(deviceId: String, downloadState: DownloadState) {
        // START_DOWNLOAD and DOWNLOADING start the download animation; every other state restores
        // the static download icon.
        downloadUI(downloadState == DownloadState.DOWNLOADING || downloadState == DownloadState.START_DOWNLOAD)
    }

    override fun getCurrentDeviceId(): String {
        // Returns an empty string rather than null when no device is set yet.
        return mDeviceId ?: ""
    }

    override fun getLayoutId(): Int {
        return R_2.layout.fragment_playback_view
    }

    override fun initData() {
        super.initData()
        // The device-info listener is registered before the player is built, so battery and
        // permission callbacks can reach this fragment from the start.
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)?.addOnDeviceInfoChangedListener(this)
        initPlayer()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // In landscape this button returns to live monitoring through the listeners; in portrait
        // it only requests landscape, and the layout follows in onConfigurationChanged.
        mViewBinding.videoPlayView.addOnChangeOrientationListener {
            if (Configuration.ORIENTATION_LANDSCAPE == AppEnv.APP.resources.configuration.orientation) {
                goToMonitor()
            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        mViewBinding.videoPlayView.addOnMuteListener {
            // The volume is chosen from the flag before it is inverted, so with mMute true the tap
            // sets 1.0/1.0 and leaves mMute false. The view's own mute icon is driven separately
            // by muteLD.
            if (mMute) {
                mFgViewModel.setVolume(1.0f, 1.0f)
            } else {
                mFgViewModel.setVolume(0.0f, 0.0f)
            }
            mMute = !mMute
        }
        mViewBinding.videoPlayView.addOnSnapListener { clickView ->
            RaltaraLogUtils.i(TAG, "snap event")
            // A snapshot is taken only when the device is found and the screenshot API returns a
            // path for it. The file actually written is the one PlayerUtils builds from the
            // device's contactId.
            val device = DeviceUtils.getDeviceById(mDeviceId)
            if (device != null) {
                val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
                if (GwCompoMediator.getInstance().getCompoApi(IScreenshotApi::class.java)?.getScreenShotPath(device, userId, 0) != null) {
                    val shot =
                        PlayerUtils.getSnapshotPathWithCamId(device.contactId, true)
                    mFgViewModel.snapShot(device.contactId, shot, clickView)
                }
            }
        }
        mViewBinding.videoPlayView.setToMonitorImgRes(R_2.drawable.ic_monitor_function_live)
        mViewBinding.videoPlayView.setOnVideoItemChangedListener(this)
        mViewBinding.videoPlayView.setPlayCompleteCallback(this)
        // These buttons only request an orientation; the controls and heights are rebuilt in
        // onConfigurationChanged.
        mViewBinding.layoutEventControl.ivQuitFull.setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mViewBinding.layoutEventControl.ivNextEvent.setOnClickListener {
            changeEvent(true)
        }
        mViewBinding.layoutEventControl.ivPreviousEvent.setOnClickListener {
            changeEvent(false)
        }
        mViewBinding.layoutEventControl.ivDownloadEvent.setOnClickListener { view ->
            val list = getNotifyMonitorDataChangedListenerList(mDeviceId)
            list?.forEach {
                it.downloadEvent(view)
            }
        }
        mViewBinding.layoutEventControl.ivFullPicEvent.setOnClickListener {
            // In portrait this enters landscape; in landscape the same button opens live
            // monitoring instead.
            if (Configuration.ORIENTATION_LANDSCAPE != activity?.resources?.configuration?.orientation) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                goToMonitor()
            }
        }
        mViewBinding.ivBg.setOnClickListener {
            // A tap on the portrait or landscape placeholder toggles the controls unless loading
            // is visible or the free preview has ended.
            if (mViewBinding.ivLoading.visibility != View.VISIBLE && !isFreeVideoComplete) {
                showEventChangeVisible()
            }
        }
        mViewBinding.ivBgLand.setOnClickListener {
            if (mViewBinding.ivLoading.visibility != View.VISIBLE && !isFreeVideoComplete) {
                showEventChangeVisible()
            }
        }
        mViewBinding.layoutEventControl.tvToMonitor.setOnClickListener {
            goToMonitor()
        }
        // endToEnd = UNSET clears the end constraint, so the title, device name and bottom row are
        // anchored at the start only. Each LayoutParams is reassigned so the change takes effect.
        mViewBinding.layoutEventControl.viewTitleCenter.clBottom.visibility =  View.GONE
        mViewBinding.layoutEventControl.viewTitleCenter.tvEventTitle.visibility =  View.VISIBLE
        var params = mViewBinding.layoutEventControl.viewTitleCenter.tvEventTitle.layoutParams as ConstraintLayout.LayoutParams
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        mViewBinding.layoutEventControl.viewTitleCenter.tvEventTitle.layoutParams = params
        mViewBinding.layoutEventControl.viewTitleCenter.tvEventTitle.setTextColor(AppEnv.APP.resources.getColor(
            R_2.color.white_100))
        params = mViewBinding.layoutEventControl.viewTitleCenter.clDeviceName.layoutParams as ConstraintLayout.LayoutParams
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        val bottomParams = mViewBinding.layoutEventControl.viewTitleCenter.clBottom.layoutParams as ConstraintLayout.LayoutParams
        bottomParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        mViewBinding.layoutEventControl.viewTitleCenter.clDeviceName.layoutParams = params
        mViewBinding.layoutEventControl.viewTitleCenter.clBottom.layoutParams = bottomParams
        // Fires when two render views trade places in the layout. The player is asked to swap its
        // outputs only when both views are non-null.
        mViewBinding.videoPlayView.addChangedVideoRenderListener { view1, view2 ->
            RaltaraLogUtils.i(TAG, "change video render")
            if (view1 != null && view2 != null) {
                mFgViewModel.swapVideoView(view1, view2)
            }
        }
        mViewBinding.videoPlayView.setPlayerType(getLayoutType())
        mViewBinding.videoPlayView.setOnLandFinishedListener {
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.showLandGuideFinish()
        }
        // Saves the arrangement the user chose. A two-camera layout stores the top cam id; three-
        // and four-camera layouts store the tag of each video view in display order, and each tag
        // must be an Int or the cast throws. swapViewWithLocalTopCamId later reads saved values
        // back from MonitorKeyValueKit on first play.
        mViewBinding.videoPlayView.setOnTopBottomChangeListener {
            val deviceId = mDeviceId ?: return@setOnTopBottomChangeListener
            val type = getLayoutType()
            if (PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER == type) {
                val api = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                api?.setMonitorTopCamId(deviceId, mViewBinding.videoPlayView.getTopCamId())
            } else if (PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER == type || PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER == type) {
                val videoViewList = mViewBinding.videoPlayView.getVideoViewList()
                val camIdIntList = ArrayList<Int>()
                for (videoView in videoViewList) {
                    camIdIntList.add(videoView.tag as Int)
                }
                val compoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                compoApi?.setMonitorLayoutCamList(deviceId, camIdIntList)
            }
        }
        mViewBinding.vAiDefinitionPop.onBtnClickListener {
            // aiPopClick is a suspend function, so the click launches it in lifecycleScope.
            lifecycleScope.launch {
                aiPopClick()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return PlaybackViewVM::class.java as Class<T>
    }

    override fun onBuyCloud(fromPage: String?) {
        // In the CN locale this opens the VAS web page. Elsewhere it goes to the free-video path,
        // treating a missing stored value as 4 seconds and passing whether the stored value
        // differs from 4.
        if (LocaleUtils.isCN()) {
            val api = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            api?.openVasMainWebView(
                AppEnv.APP, mDeviceId, "", "", ""
            )
        } else {
            val currentFreeSecond =
                GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)?.getFreeVideoSecond(mDeviceId) ?: 4
            onFreeVideoClick(currentFreeSecond != 4)
        }
    }

    override fun onChangeMonitorDevice(deviceId: String) {
        // Teardown comes before rebuild: the old player is released and the withheld view dropped
        // first. setPlayerType is recalculated because getLayoutType depends on the new mDeviceId,
        // and initPlayer runs last so it sees that id.
        super.onChangeMonitorDevice(deviceId)
        mDeviceId = deviceId
        isFirstPlay = true
        downloadUI(false)
        mFgViewModel.releasePlayer()
        videoView = null
        mViewBinding.videoPlayView.removeAddVideoView()
        mViewBinding.videoPlayView.setPlayerType(getLayoutType())
        initPlayer()
    }

    override fun onChangeSize(spilt: Boolean) {
        mViewBinding.videoPlayView.changeSize(spilt)
    }

    override fun onCloseUpChanged(deviceId: String) {
        // Acts only for the shown device. After recomputing layout and height, a view withheld by
        // onAddView is attached to both the layout and the player only if at most one view is
        // showing and it has no parent, so the same view is not added twice.
        if (deviceId == mDeviceId) {
            mViewBinding.videoPlayView.setPlayerType(getLayoutType())
            setFunctionHeight()
            if (videoView != null) {
                if (mViewBinding.videoPlayView.getVideoViewList().size <= 1 && videoView?.parent == null) {
                    mViewBinding.videoPlayView.addVideoView(videoView as View)
                    mFgViewModel.addVideoView(videoView as View)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLand = Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation
        setFunctionHeight()
        changeUIWithOrientation()
        // The AI pop is decided inside lifecycleScope.launch. It shows only in landscape, when the
        // device supports it and while the event controls are visible at the moment the coroutine
        // runs.
        lifecycleScope.launch {
            val deviceId = mDeviceId ?: return@launch
            val support = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)?.displayable(deviceId) ?: false
            val eventControllerVisible = mViewBinding.layoutEventControl.root.visibility == View.VISIBLE
            mViewBinding.vAiDefinitionPop.visibility = if (isLand && support && eventControllerVisible) View.VISIBLE else View.GONE
        }
        // Any open panorama popup is dismissed because its anchor position was computed for the
        // old orientation.
        panoramaPopupWindow?.dismiss()
        mViewBinding.videoPlayView.setOrientation(newConfig.orientation)
        if (isLand) {
            // In landscape the free-complete overlay is shown again. If the preview has not ended
            // and nothing is playing, the portrait placeholder is replaced by the landscape one.
            if (isFreeVideoComplete) {
                mViewBinding.videoPlayView.showChangeVideoIconVisible(true)
                mViewBinding.videoPlayView.showFreeVideoPlayCompleteView(true)
            } else if (!mFgViewModel.isPlaying()) {
                mViewBinding.ivBg.visibility = View.GONE
                mViewBinding.ivBgLand.visibility = View.VISIBLE
                loadImage(mViewBinding.ivBgLand)
            }
            // On API 35 and above, the landscape image is padded on the left by the status bar
            // height.
            if (Build.VERSION.SDK_INT >= 35) {
                mViewBinding.ivBgLand.setPadding(mViewBinding.ivBgLand.context.getStatusBarHeight(), 0, 0, 0)
            }
        } else {
            // In portrait the placeholder is forced visible only for picture events, but its image
            // is reloaded in every case.
            if (getCurrentEvent()?.isVideo == false) {
                mViewBinding.ivBg.visibility = View.VISIBLE
            }
            mViewBinding.ivBgLand.visibility = View.GONE
            loadImage(mViewBinding.ivBg)
            if (isFreeVideoComplete) {
                mViewBinding.videoPlayView.showChangeVideoIconVisible(true)
                mViewBinding.videoPlayView.showFreeVideoPlayCompleteView(true)
            }
        }
    }

    override fun onCurrentZoomChanged(deviceId: String, currentZoom: Float) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player and removes the device-info listener that initData added.
        mFgViewModel.releasePlayer()
        GwCompoMediator.getInstance().getCompoApi(ISaasEventApi::class.java)?.removeOnDeviceInfoChangedListener(this)
        dismissLoading()
    }

    override fun onDeviceBatteryChanged(deviceId: String) {
        if (deviceId == mDeviceId) {
            updateBattery()
        }
    }

    override fun onDeviceExpelChanged(deviceId: String) {

    }

    override fun onDeviceLaserChanged(deviceId: String) {

    }

    /**
     * Scales the player in every orientation, but in portrait also animates the function area.
     * When scaleY is below 1 the target is scaleY times the full height, otherwise the full
     * height; for example, a full height of 1080 and a scaleY of 0.5 animate to 540 over 500 ms.
     * The animation is skipped when there is no current event, for picture events, and when the
     * height already matches.
     */
    override fun onEventScrollHeight(scaleY: Float) {
        mViewBinding.videoPlayView.scalePlayerView(scaleY)
        RaltaraLogUtils.i(TAG, "onEventScrollHeight: $scaleY")
        if (Configuration.ORIENTATION_LANDSCAPE == activity?.resources?.configuration?.orientation) {
            return
        }
        val deviceId = mDeviceId
        if (deviceId != null) {
            val params = mViewBinding.clPlaybackFunction.layoutParams as ConstraintLayout.LayoutParams
            val animHeightStart = params.height
            val animHeightEnd = if (scaleY < 1.0f) {
                (getFunctionViewHeight(deviceId) * scaleY).toInt()
            } else {
                getFunctionViewHeight(deviceId)
            }
            val viewHeight = params.height
            RaltaraLogUtils.i(
                TAG,
                "animHeightStart:$animHeightStart, animHeightEnd:$animHeightEnd, viewHeight:$viewHeight, isVideo:${getCurrentEvent()?.isVideo}"
            )
            if (params.height != animHeightEnd && getCurrentEvent() != null) {
                if (getCurrentEvent()?.isVideo == false) {//视频事件才需要做切换动画
                    return
                }
                mViewBinding.clPlaybackFunction.animate()
                    .setDuration(500)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setUpdateListener { animation: ValueAnimator ->
                        val fraction: Float = animation.animatedFraction
                        // Interpolates from the height captured before the animation started; for
                        // example, start 608, end 304 and fraction 0.5 give 608 + (-152) = 456.
                        val heightNow = animHeightStart + ((animHeightEnd - animHeightStart) * fraction).toInt()
                        val params1 = mViewBinding.clPlaybackFunction.layoutParams
                        params1.height = heightNow
                        mViewBinding.clPlaybackFunction.layoutParams = params1
                    }
                    .start()
            }
        }
    }

    override fun onFormatSDResult(deviceId: String, result: Int) {
        super<ISaasEventApi.OnDeviceInfoChangedListener>.onFormatSDResult(deviceId, result)
    }

    override fun onFreeVideoClick(is8s: Boolean) {
        // Only signals the view model; the free-video flow itself runs in the showFreeDialogLD
        // observer.
        mFgViewModel.showFreeDialogLD.postValue(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding pauses playback, but showing again does not resume it.
        if (hidden) {
            mFgViewModel.pausePlay()
        }
        isShowing = !hidden
    }

    override fun onMonitor() {
        super.onMonitor()
        isFirstPlay = true
    }

    override fun onNext() {
        changeEvent(true)
    }

    override fun onNoEvent() {
        // Pauses playback and swaps the player for the empty-state view. The loading and mask
        // layers are hidden so they do not cover that message.
        mFgViewModel.pausePlay()
        mViewBinding.videoPlayView.visibility = View.GONE
        mViewBinding.clNoMsg.visibility = View.VISIBLE
        mViewBinding.ivLoading.visibility = View.GONE
        mViewBinding.viewMask.visibility = View.GONE
        mFgViewModel.updateEmptyEvent()
    }

    override fun onNotifyWatchNumAndSpeed(watchNum: String, speed: CharSequence) {
        mViewBinding.layoutEventControl.viewTitleCenter.tvSpeed.text = speed
        mViewBinding.layoutEventControl.viewTitleCenter.tvWatchSpeed.text = watchNum
    }

    override fun onParseParams(arguments: Bundle?) {
        super.onParseParams(arguments)
        mDeviceId = arguments?.getString(KEY_DEVICE_ID)
    }

    override fun onPause() {
        super.onPause()
        mFgViewModel.pausePlay()
    }

    override fun onPermissionUpdated(devPermissionUpdate: DevPermissionUpdateEvent) {
        // A permission change for the shown device sends the listeners back to live monitoring,
        // but only while this fragment is visible. The event's deviceId is compared as a string.
        if(devPermissionUpdate.deviceId.toString() == mDeviceId && isShowing){
            val list = getNotifyMonitorDataChangedListenerList(mDeviceId)
            list?.forEach {
                 it.onMonitor()
            }
        }
    }

    override fun onPlayBack(eventInfo: EventInfo, isFirstEvent: Boolean, isLastEvent: Boolean) {
        // Hands the event and its first/last flags to the view model; onEventChange runs when
        // currentEventBean changes.
        mFgViewModel.updateEvent(eventInfo, isFirstEvent, isLastEvent, context)
    }

    override fun onPlayStatusClick() {
        mFgViewModel.onPlayStatusClick()
    }

    override fun onPrevious() {
        changeEvent(false)
    }

    override fun onPtsChanged(pts: Long) {
        // Passes each presentation timestamp from the player to the video view for panorama
        // display.
        mViewBinding.videoPlayView.showPanoramaPts(pts)
    }

    override fun onPtzInfoChanged(deviceId: String) {
        super<ISaasEventApi.OnDeviceInfoChangedListener>.onPtzInfoChanged(deviceId)
    }

    override fun onQuestion() {
        // Shows an information dialog whose only action closes it; nothing is shown without a
        // context.
        context?.let {
            val msg = AppEnv.APP.getString(R_2.string.AA2344) + "\n" +
                    AppEnv.APP.getString(R_2.string.AA2345)
            val confirmDialog = ConfirmWithTitleDialog.Builder(it)
                .title(AppEnv.APP.getString(R_2.string.AA2330))
                .msg(msg)
                .build()
            confirmDialog.addConfirmListener {
                confirmDialog.dismiss()
            }
            confirmDialog.show()
        }
    }

    override fun onQuitFull() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun onReplay() {
        // Restarts playback through the view model, then after one second hides the seek bar and
        // the event controls. The coroutine belongs to viewLifecycleOwner, so it ends with the
        // view.
        mFgViewModel.onReplay()
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            mViewBinding.videoPlayView.setSeekBarGone()
            mViewBinding.layoutEventControl.root.visibility = View.GONE
        }
    }

    override fun onScale(currentScale: Float, camId: Int?) {
        RaltaraLogUtils.i(TAG, "onScale: $currentScale")
        val topCamId = mViewBinding.videoPlayView.getTopCamId()
        // Only scale changes on the top camera are forwarded to the monitor status listeners, with
        // the flag set to true.
        if (camId != null && topCamId == camId) {
            val list = getMonitorStatusListenerList(mDeviceId)
            list?.forEach {
                it.onVideoScale(currentScale, true)
            }
        }
    }

    override fun onSeekbarStopTrackingTouch(progress: Int) {
        // The log rounds down to a multiple of 1000, so 12345 logs 12000, but seekTo receives the
        // exact value. Nothing happens without a device id.
        val position = progress.toLong()
        RaltaraLogUtils.i(TAG, "seekBar progressChanged:$progress,progress:${position / 1000 * 1000}")
        mDeviceId?.let { mFgViewModel.seekTo(it, position) }
    }

    override fun onShowPanorama(view: View?, isShow: Boolean, isLand: Boolean) {
        RaltaraLogUtils.i(TAG, "showSpeedWindow,view is null:${view == null}")
        // Replaces any popup that is already open with a new one. A picked mode is applied only
        // when the first video view is a GwVideoView, and it is kept in panoramaRenderMode for the
        // next popup and the next player init. In landscape the popup is offset by 38 dp.
        if (view != null && isShow) {
            if (panoramaPopupWindow != null && panoramaPopupWindow?.isShowing == true) {
                panoramaPopupWindow?.dismiss()
            }
            activity?.let {
                panoramaPopupWindow = PanoramaPopupWindow(it)
                val popupWindow = panoramaPopupWindow!!
                popupWindow.setShowTop(false)
                popupWindow.setPanoramaMode(panoramaRenderMode)
                popupWindow.setViewSpac(DensityUtil.dip2px_2(context, 15f))
                popupWindow.addItemClickListener(object : PanoramaPopupWindow.ItemClickListener {
                    override fun onItemClick(clickView: View, clickMode: RenderMode) {
                        if (mViewBinding.videoPlayView.getVideoViewList().get(0) is GwVideoView) {
                            view.isSelected = false
                            panoramaRenderMode = clickMode
                            mFgViewModel.setPanoramicMode(panoramaRenderMode)
                        }
                    }
                })
                popupWindow.show(
                    view,
                    if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) (DensityUtil.dip2px(
                        AppEnv.APP, 38
                    )) else 0
                )
            }
        }
    }

    override fun supportAutoChangeOrientation(): Boolean {
        return true
    }

    /**
     * Registers the view model with the shared manager before any observers are attached, then
     * wires the play URL, mute, free-dialog, event, AI progress and AI entitlement state.
     */
    override fun initLiveData(viewModel: PlaybackViewVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        managerChildVM.register(viewModel, this)
        mFgViewModel.playUrlLD.observe(this) { playPath ->
            if (!TextUtils.isEmpty(playPath)) {
                mFgViewModel.setVideoPath(playPath!!)
                mFgViewModel.startPlay()
                mMute = true
            }
        }
        mFgViewModel.muteLD.observe(this) { mute ->
            mViewBinding.videoPlayView.setMute(mute!!)
        }
        mFgViewModel.showFreeDialogLD.observe(this) {
            // Needs both a device id and an activity. A stored value of 4, or a missing API,
            // selects Free_4s; any other value selects Free_8s.
            val deviceId = mDeviceId
            if (deviceId != null) {
                activity?.let {
                    val currentFreeSecond =
                        GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)?.getFreeVideoSecond() ?: 4
                    val api = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                    api?.onFreeVideoClick(
                        it,
                        deviceId,
                        if (currentFreeSecond == 4) FreeVideoType.Free_4s else FreeVideoType.Free_8s,
                        "free_vas_open"
                    )
                }
            }
        }
        mFgViewModel.currentEventBean.observe(this) {
            onEventChange(it)
        }

        // receive suspends until a status arrives; the loop ends when lifecycleScope is cancelled.
        // Each branch switches to Main because it changes the progress view.
        lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                val status = mFgViewModel.aiProcessStatus.receive()
                when (status) {
                    is AIDefinitionProcessStatus.Gone -> {
                        withContext(Dispatchers.Main) {
                            mViewBinding.aiProgress.visibility = View.GONE
                        }
                    }
                    AIDefinitionProcessStatus.PlayLoading -> {
                        withContext(Dispatchers.Main) {
                            mViewBinding.aiProgress.playLoading()
                        }
                    }
                    AIDefinitionProcessStatus.PlaySuccess -> {
                        withContext(Dispatchers.Main) {
                            mViewBinding.aiProgress.playSuccess()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Looks for the live monitor's view model among those registered with the shared
            // manager and uses its entitlement info to set the pop's counts, popup visibility and
            // lock. Nothing changes if no such view model or no info is found.
            managerChildVM.viewModels.filterIsInstance<MonitorViewVM>().firstOrNull()?.let { liveMonitorVM ->
                val info = liveMonitorVM.getAiEntitlementInfo()
                if (info != null) {
                    mViewBinding.vAiDefinitionPop.setTimes(info.freeLimit, info.remainingCount)
                    mViewBinding.vAiDefinitionPop.isPopVisible = info.showFreePopup()
                    mViewBinding.vAiDefinitionPop.lockVisible = !info.hasEntitlement()
                }
            }
        }
        viewModel.aiEnableLD.observe(this) {
            // The button's selected state follows aiEnableLD, and the non-null assertion throws if
            // a null value is posted.
            mViewBinding.vAiDefinitionPop.btnSelected = it!!
        }
    }

    suspend fun aiPopClick() {
        // Without an entitlement this calls gotoOpenPrivilege for the device; with one it toggles
        // AI definition through the view model. Nothing happens without a device id or the API.
        val deviceId = mDeviceId ?: return
        val api = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java) ?: return
        val info = api.getAIEntitlementInfo(deviceId)
        if (!info.hasEntitlement()) {
            api.gotoOpenPrivilege(deviceId)
        }else{
            mFgViewModel.toggleAIDefinition(activity)
        }
    }

    private fun changeEvent(isNext: Boolean) {
        // Asks every listener registered for this device to change event; isNext true means the
        // following event.
        val list = getNotifyMonitorDataChangedListenerList(mDeviceId)
        list?.forEach {
            it.onChangeEvent(isNext)
        }
    }

    private fun changeUIWithOrientation() {
        // Landscape shows the title bar and download button, insets previous/next by 48 dp, hides
        // the fullscreen button, shows the live button only for picture events, and shows the
        // landscape guide once for non-panorama devices. Portrait insets by 68 dp and shows the
        // fullscreen button only for picture events. The params are reassigned at the end so the
        // margins apply, and setTitle then refreshes the header.
        val nextParams = mViewBinding.layoutEventControl.ivNextEvent.layoutParams as ConstraintLayout.LayoutParams
        val preParams = mViewBinding.layoutEventControl.ivPreviousEvent.layoutParams as ConstraintLayout.LayoutParams
        val fullParams = mViewBinding.layoutEventControl.ivFullPicEvent.layoutParams as ConstraintLayout.LayoutParams
        if (Configuration.ORIENTATION_LANDSCAPE == activity?.resources?.configuration?.orientation) {
            mViewBinding.layoutEventControl.clFullTitle.visibility = View.VISIBLE
            nextParams.marginEnd = DensityUtil.dip2px(AppEnv.APP, 48)
            preParams.marginStart = DensityUtil.dip2px(AppEnv.APP, 48)
            mViewBinding.layoutEventControl.ivDownloadEvent.visibility = View.VISIBLE
            mViewBinding.layoutEventControl.ivFullPicEvent.setImageResource(R_2.drawable.ic_monitor_event_open_monitor)
            mViewBinding.layoutEventControl.ivFullPicEvent.visibility = View.GONE
            mViewBinding.layoutEventControl.tvToMonitor.visibility =
                if (getCurrentEvent()?.isVideo == false) View.VISIBLE else View.GONE
            fullParams.marginEnd = DensityUtil.dip2px(AppEnv.APP, 52)
            fullParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 16)
            val haveShowLandGuide = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.haveShowLandGuide() ?: false
            val panoDev = mDeviceId?.let {
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(it) ?: false
            } ?: false
            if (!haveShowLandGuide && !panoDev) {
                mViewBinding.videoPlayView.showLandGuide()
            }
            mViewBinding.videoPlayView.onSplitNow(true)
        } else {
            mViewBinding.layoutEventControl.ivDownloadEvent.visibility = View.GONE
            mViewBinding.layoutEventControl.clFullTitle.visibility = View.GONE
            nextParams.marginEnd = DensityUtil.dip2px(AppEnv.APP, 68)
            preParams.marginStart = DensityUtil.dip2px(AppEnv.APP, 68)
            mViewBinding.layoutEventControl.ivFullPicEvent.setImageResource(R_2.drawable.prinodex_icon_common_change_oritation_white)
            fullParams.marginEnd = DensityUtil.dip2px(AppEnv.APP, 16)
            fullParams.bottomMargin = DensityUtil.dip2px(AppEnv.APP, 16)
            mViewBinding.layoutEventControl.ivFullPicEvent.visibility =
                if (getCurrentEvent() == null || getCurrentEvent()?.isVideo == true) View.GONE else View.VISIBLE
            mViewBinding.layoutEventControl.tvToMonitor.visibility = View.GONE
        }
        mViewBinding.layoutEventControl.ivPreviousEvent.layoutParams = preParams
        mViewBinding.layoutEventControl.ivNextEvent.layoutParams = nextParams
        mViewBinding.layoutEventControl.ivFullPicEvent.layoutParams = fullParams
        setTitle()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    private fun downloadUI(isDown: Boolean) {
        // Both branches run on the main thread through ThreadUtils. Starting clears and pauses any
        // running animation before loading the asset and playing it; stopping pauses and clears it
        // before restoring the static icon.
        ThreadUtils.runOnMainThread(this) {
            if (isDown) {
                mViewBinding.layoutEventControl.ivDownloadEvent.clearAnimation()
                mViewBinding.layoutEventControl.ivDownloadEvent.pauseAnimation()
                mViewBinding.layoutEventControl.ivDownloadEvent.setAnimation(EVENT_DOWNLOAD_JSON_FILE_NAME)
                mViewBinding.layoutEventControl.ivDownloadEvent.playAnimation()
            } else {
                mViewBinding.layoutEventControl.ivDownloadEvent.pauseAnimation()
                mViewBinding.layoutEventControl.ivDownloadEvent.clearAnimation()
                mViewBinding.layoutEventControl.ivDownloadEvent.setImageResource(R_2.drawable.icon_common_download_white)
            }
        }
    }

    @DrawableRes
    private fun get4GSingle(deviceId: String): Int {
        // Reads getWifiSignal even for 4G devices, where a missing API counts as 0. Below 25 gives
        // one bar, below 50 two, below 75 three, else four; for example, 60 gives three bars.
        val level = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getWifiSignal(deviceId) ?: 0
        return when {
            level < V_4G_SIGNAL_ONE -> R_2.drawable.ic_common_4g_single1_white
            level < 50 -> R_2.drawable.ic_common_4g_single2_white
            level < 75 -> R_2.drawable.ic_common_4g_single3_white
            else -> R_2.drawable.ic_common_4g_single4_white
        }
    }

    private fun getCurrentEvent(): EventInfo? {
        // Null until the view model has published an event.
        return mFgViewModel.currentEventBean.value?.eventInfo
    }

    private fun getFunctionViewHeight(deviceId: String): Int {
        // Checks the cases in order, and the first match wins: panorama gives a square; a picture
        // gives 16:9; four or more videos give width*18/32; three videos give width*27/32 plus 5
        // dp; a multi-camera video gives width*9/8, or 16:9 on foldables; everything else is 16:9.
        // With a width of 1080 these give 1080, 607, 607, 911 plus 5 dp, and 1215, because of
        // integer division.
        val isMoreThanOneCam = DeviceUtils.deviceMoreThanOneCam(deviceId, true)
        val videoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevVideoCount(deviceId) ?: 1
        return if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(deviceId) == true) {
            DensityUtil.getScreenWidth(AppEnv.APP) //1:1
        } else if (getCurrentEvent()?.isVideo == false) {//图片
            DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
        } else if (videoCount >= 4) {
            DensityUtil.getScreenWidth(AppEnv.APP) * 18 / 32
        } else if (videoCount == 3) {
            DensityUtil.getScreenWidth(AppEnv.APP) * 27 / 32 + DensityUtil.dip2px_2(AppEnv.APP, 5f)
        } else if (isMoreThanOneCam && getCurrentEvent()?.isVideo == true) {
            if (com.landalia.base_utils.device.DeviceUtils.isFoldDev(AppEnv.APP)) DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16 else DensityUtil.getScreenWidth(
                AppEnv.APP
            ) * 9 / 8
        } else {
            DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
        }
    }

    private fun getLayoutType(): PlayerLayoutType {
        // Any device without an answer from IPlaybackCompoApi gets TYPE_NORMAL.
        val deviceId = mDeviceId
        if (deviceId != null) {
            val compoApi = GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
            return compoApi?.getCloudPlayerType(deviceId) ?: PlayerLayoutType.TYPE_NORMAL
        }
        return PlayerLayoutType.TYPE_NORMAL
    }

    @DrawableRes
    private fun getSingleImage(): Int? {
        // Connect type 2 uses Wi-Fi bars and 3 uses 4G bars. Any other value, including a missing
        // API, shows ic_monitor_line_connect_gray. The result is null only when there is no device
        // id.
        val deviceId = mDeviceId ?: return null
        val connectedWifi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevConnectType(deviceId)
        return when (connectedWifi) {
            2 -> getWifiSingle(deviceId)
            3 -> get4GSingle(deviceId)
            else -> R_2.drawable.ic_monitor_line_connect_gray
        }
    }

    @DrawableRes
    private fun getWifiSingle(deviceId: String): Int {
        // A level of 0 to 33 gives one bar and 34 to 66 two bars. Anything higher, and any
        // negative level, falls through to three bars; for example, 50 gives two bars.
        val level = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getWifiSignal(deviceId) ?: 0
        return when {
            level >= 0 && level <= V_WIFI_SIGNAL_ONE -> R_2.drawable.ic_common_wifi_single1_white
            level > V_WIFI_SIGNAL_ONE && level <= 66 -> R_2.drawable.ic_common_wifi_single2_white
            else -> R_2.drawable.ic_common_wifi_single3_white
        }
    }

    private fun goToMonitor() {
        // Asks every listener for this device to switch to live monitoring.
        val list = getNotifyMonitorDataChangedListenerList(mDeviceId)
        list?.forEach {
            it.onMonitor()
        }
    }

    private fun initPlayer() {
        // The view model builds the player with callbacks for status, duration, progress, single
        // tap and double tap, and any view it returns at once is attached. The progress callback
        // checks the free-preview limit on each tick and pauses once it is passed, setting
        // isFreeVideoComplete.
        context?.let { context ->
            val createVideoView = mFgViewModel.initPlayer(
                context, mDeviceId, this, { status, videoDuration ->
                    setPlayStatus(status, videoDuration)
                }, {
                    // The duration callback sets the seek bar maximum and the total time label
                    // from the same value.
                    mViewBinding.videoPlayView.setProgressMax(it.toInt())
                    val strByDuration = mFgViewModel.getStrByDuration(it)
                    mViewBinding.videoPlayView.setVideoTime(strByDuration)
                }, { currentTime, duration ->
                    var mDevice = DeviceUtils.getDeviceById(mDeviceId)
                    if (mDevice != null) {
                        //判断免费点播
                        if (mFgViewModel.overFreePlaySeconds(mDevice.contactId, currentTime)) {
                            isFreeVideoComplete = true
                            mFgViewModel.pausePlay()
                        }
                    }
                    notifyPlayProgress(currentTime, duration)
                    mViewBinding.videoPlayView.setProgress(currentTime.toInt())
                    val strByDuration = mFgViewModel.getStrByDuration(currentTime)
                    mViewBinding.videoPlayView.setPlayTime(strByDuration)
                }, null, { _, i ->
                if (mViewBinding.videoPlayView.clickVideoView(i) && !isFreeVideoComplete && mViewBinding.ivLoading.visibility != View.VISIBLE) {
                    if (getCurrentEvent() != null) {
                        if (getCurrentEvent()?.isVideo == true) mViewBinding.videoPlayView.clickSetVisible()
                        showEventChangeVisible()
                    }
                }
            }, { _, i ->
                mViewBinding.videoPlayView.doubleClick(i)
            })

            if (createVideoView != null) {
                mViewBinding.videoPlayView.addVideoView(createVideoView)
            }
        }

        // Decides where extra render views go. On a digital gun-ball device with close-up off, the
        // view is kept in videoView and false is returned; otherwise it is added to the layout and
        // true is returned. Removed views are always taken out of the layout.
        mFgViewModel.addMultiViewListener(object : IGWCloudPlayer.OnMultiViewRenderListener {
            override fun onAddView(view: View, viewHandle: Int): Boolean {
                val deviceId = mDeviceId
                val isDeviceGun = deviceId?.let {
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isDigitalGunBallDevice(it) ?: false
                } ?: false
                val isOpenCloseUp = deviceId?.let {
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isOpenCloseUpScreen(it) ?: false
                } ?: false
                return if (isDeviceGun && !isOpenCloseUp) {
                    videoView = view
                    false
                } else {
                    mViewBinding.videoPlayView.addVideoView(view)
                    true
                }
            }

            override fun onRemoveView(view: View, viewHandle: Int): Boolean {
                mViewBinding.videoPlayView.removeVideoView(view)
                return true
            }

        })
        mFgViewModel.setOnPtsChangedListener(this)
        // A panorama layout marks the view as panoramic and reapplies the remembered projection to
        // the new player.
        if (getLayoutType() == PlayerLayoutType.TYPE_PANORAMA_PLAYER) {
            mViewBinding.videoPlayView.isPanorama(true)
            mFgViewModel.setPanoramicMode(panoramaRenderMode)
        }

        mDeviceId?.let {
            val currentFreeSecond = GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)?.getFreeVideoSecond(it) ?: 4
            val devPayServerApi = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
            val devVasServerStatus = devPayServerApi?.devVasServerStatus(it)

            // The free badge is hidden when VAS is ACTIVATED or NOT_SUPPORT. Otherwise FREE_8S
            // shows only for a stored value of exactly 8, so 4, a missing value and any other
            // value all show FREE_4S.
            mViewBinding.videoPlayView.setFreeVideoStatus(
                if (devVasServerStatus == IDevPayServerApi.ServerType.ACTIVATED || devVasServerStatus == IDevPayServerApi.ServerType.NOT_SUPPORT
                ) EventVideoPlayBottomSeekView.FreeVideoStatus.NOT_SHOW
                else if (currentFreeSecond == 8) EventVideoPlayBottomSeekView.FreeVideoStatus.FREE_8S else EventVideoPlayBottomSeekView.FreeVideoStatus.FREE_4S
            )
        }
    }

    internal fun loadImage(ivBg: ImageView) {
        // Panorama status is passed to the thumbnail loader. Without a current event the image
        // view only has its scale type set to CENTER.
        var isPanoDev = false
        val deviceId = mDeviceId
        if (deviceId != null) {
            val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            if (compoApi != null) {
                isPanoDev = compoApi.isPanoDev(deviceId)
            }
            val functionHeight = getFunctionViewHeight(deviceId)
            val screenWidth = DensityUtil.getScreenWidth(AppEnv.APP)
        }
        ivBg.scaleType = ImageView.ScaleType.CENTER
        val eventInfo = getCurrentEvent() ?: return
        // prefer the AI-enhanced image when one exists
        val imagePath = eventInfo.aiDefinitionImageFile?.absolutePath ?: eventInfo.imgUrl
        EventThumbLoadUtils.loadEventThumb(
            ivBg.context,
            imagePath,
            R_2.drawable.prinodex_icon_event_place_holder_big,
            ivBg,
            isPanoDev = isPanoDev
        )
    }

    private fun notifyEventPlayStatus(status: PlaybackStatus) {
        // Forwards each status to every listener registered for this device.
        val list = getNotifyMonitorDataChangedListenerList(mDeviceId)
        list?.forEach {
            it.onEventPlayStatus(status)
        }
    }

    private fun notifyPlayProgress(currentProgress: Long, maxProgress: Long) {
        // Forwards the position and duration to every listener registered for this device.
        val list = getNotifyMonitorDataChangedListenerList(mDeviceId)
        list?.forEach {
            it.onEventPlayDuration(currentProgress, maxProgress)
        }
    }

    /**
     * Pauses the old event, stops the download animation, adopts the event's device id and masks
     * the view before recalculating the layout. The portrait height is square for panorama devices
     * and 16:9 otherwise, and it fills the parent in landscape. Previous and next are hidden at
     * the ends of the list.
     */
    internal fun onEventChange(viewBean: PlayBackViewBean?) {
        if (viewBean == null) {
            return
        }
        val (eventInfo, isFirstEvent, isLastEvent) = viewBean
        mFgViewModel.pausePlay()
        downloadUI(false)
        mDeviceId = eventInfo.deviceId
        mViewBinding.viewMask.visibility = View.VISIBLE
        val params = mViewBinding.clPlaybackFunction.layoutParams as ConstraintLayout.LayoutParams
        val isPanoDev = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(eventInfo.deviceId) ?: false
        if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
            params.height = if (isPanoDev) DensityUtil.getScreenWidth(AppEnv.APP) else DensityUtil.getScreenWidth(AppEnv.APP) * 9 / 16
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        mViewBinding.clPlaybackFunction.layoutParams = params
        mViewBinding.layoutEventControl.ivPreviousEvent.visibility = if (isFirstEvent) View.GONE else View.VISIBLE
        mViewBinding.layoutEventControl.ivNextEvent.visibility = if (isLastEvent) View.GONE else View.VISIBLE
        mViewBinding.videoPlayView.enableChangeVideoIcon(!isFirstEvent, !isLastEvent)
        mViewBinding.layoutEventControl.clPicBottomBg.visibility = if (!eventInfo.isVideo) View.VISIBLE else View.GONE
        changeUIWithOrientation()
        val deviceId = mDeviceId
        if (deviceId != null) {
            val functionHeight = getFunctionViewHeight(deviceId)
            val screenWidth = DensityUtil.getScreenWidth(AppEnv.APP)
        }
        // The change-size button shows only for multi-camera layouts, meaning anything other than
        // TYPE_NORMAL and TYPE_PANORAMA_PLAYER.
        mViewBinding.videoPlayView.showChangeSizeImage(
            !(getLayoutType() == PlayerLayoutType.TYPE_NORMAL || getLayoutType() == PlayerLayoutType.TYPE_PANORAMA_PLAYER)
        )
        mFgViewModel.setVideoViewMode(
            GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)?.getCloudPlayerVideoMode(eventInfo.deviceId)
                ?: VideoViewMode.AUTO
        )
        val device = DeviceUtils.getDeviceById(eventInfo.deviceId)
        if (device != null) {
            // The free limit in milliseconds is the stored seconds times 1000, so 8 gives 8000, or
            // 4000 when nothing is stored. It is set to 0 when VAS is ACTIVATED or NOT_SUPPORT,
            // and nothing is set if the device is not found.
            val freeMillis = (GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)?.getFreeVideoSecond(device.contactId) ?: 4) * 1000L
            val devVasServerStatus = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devVasServerStatus(device.contactId)
            if (IDevPayServerApi.ServerType.ACTIVATED != devVasServerStatus && IDevPayServerApi.ServerType.NOT_SUPPORT != devVasServerStatus) {
                mViewBinding.videoPlayView.setFreeProgress(freeMillis.toInt())
            } else {
                mViewBinding.videoPlayView.setFreeProgress(0)
            }
        }
        mViewBinding.clNoMsg.visibility = View.GONE
        mViewBinding.ivBg.visibility = View.VISIBLE
        // The placeholder thumbnail is loaded on the main thread after a 500 ms delay.
        MainScope().launch(Dispatchers.IO) {
            delay(500)
            launch(Dispatchers.Main) {
                loadImage(mViewBinding.ivBg)
            }
        }
    }

    private fun setFunctionHeight() {
        // Landscape fills the parent and sizes the videos to the screen height; portrait uses
        // getFunctionViewHeight for both. Without a device id it returns before touching the
        // params.
        val params = mViewBinding.clPlaybackFunction.layoutParams as ConstraintLayout.LayoutParams
        val deviceId = mDeviceId ?: return
        if (Configuration.ORIENTATION_LANDSCAPE == activity?.resources?.configuration?.orientation) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            mViewBinding.videoPlayView.setVideoViewHeight(DensityUtil.getScreenHeight2(AppEnv.APP))
        } else {
            RaltaraLogUtils.i(TAG, "getFunctionViewHeight")
            params.height = getFunctionViewHeight(deviceId)
            mViewBinding.videoPlayView.setVideoViewHeight(getFunctionViewHeight(deviceId))
        }
        mViewBinding.clPlaybackFunction.layoutParams = params
    }

    private fun setPlayStatus(status: PlaybackStatus, videoDuration: Long) {
        RaltaraLogUtils.i(TAG, "setPlayStatus:$status")
        // Each status reaches the listeners before the local UI reacts to it.
        notifyEventPlayStatus(status)
        when (status) {
            PlaybackStatus.PREPARE -> {
            }
            // Clears the free flag and hides the controls and free overlays. Only on the first
            // play does it enable render swapping and restore the saved camera order, then it
            // notifies listeners and resizes the function area.
            PlaybackStatus.START_PLAY -> {
                isFreeVideoComplete = false
                mViewBinding.videoPlayView.setPlayStatus(EventVideoPlayBottomSeekView.VideoPlayStatus.PLAYING)
                if (isFirstPlay) {
                    mViewBinding.videoPlayView.setCanChangeRenderView(true)
                    isFirstPlay = false
                    swapViewWithLocalTopCamId()
                }
                val deviceId = mDeviceId
                if (deviceId != null) {
                    NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId).forEach { listener ->
                        listener.onPlaybackPlaying()
                    }
                }
                mViewBinding.videoPlayView.setSeekBarGone()
                mViewBinding.layoutEventControl.root.visibility = View.GONE
                mViewBinding.videoPlayView.showChangeVideoIconVisible(false)
                mViewBinding.videoPlayView.showFreeVideoPlayCompleteView(false)
                setFunctionHeight()
            }
            PlaybackStatus.PLAYING -> {
                // Hides loading and both placeholders once frames are playing, and turns the
                // function background to black_0.
                mViewBinding.videoPlayView.setPlayStatus(EventVideoPlayBottomSeekView.VideoPlayStatus.PLAYING)
                mViewBinding.clPlaybackFunction.setBackgroundResource(R_2.color.black_0)
                mViewBinding.ivLoading.visibility = View.GONE
                mViewBinding.ivBg.visibility = View.GONE
                mViewBinding.ivBgLand.visibility = View.GONE
            }
            PlaybackStatus.PAUSE -> {
                mViewBinding.videoPlayView.setPlayStatus(EventVideoPlayBottomSeekView.VideoPlayStatus.PAUSE)
            }
            PlaybackStatus.COMPLETE -> {
                // Shows the seek bar and the controls. For NOT_ACTIVATED or EXPIRED it also shows
                // the free-complete overlay and hides the change-event row. Render swapping is
                // turned off here and comes back only through a START_PLAY while isFirstPlay is
                // true.
                mViewBinding.videoPlayView.setPlayStatus(EventVideoPlayBottomSeekView.VideoPlayStatus.COMPLETE)
                mViewBinding.videoPlayView.setSeekBarVisible()
                var currentPosition = mFgViewModel.getCurrentPosition()
                val deviceId = mDeviceId
                if (deviceId != null) {
                    val devVasServerStatus = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devVasServerStatus(deviceId)
                    if (devVasServerStatus == IDevPayServerApi.ServerType.NOT_ACTIVATED || devVasServerStatus == IDevPayServerApi.ServerType.EXPIRED) {
                        mViewBinding.videoPlayView.showFreeVideoPlayCompleteView(true)
                        isFreeVideoComplete = true
                        mViewBinding.layoutEventControl.clChangeEvent.visibility = View.GONE
                        // clamp the shown position to the free preview length
                        if (mFgViewModel.overFreePlaySeconds(deviceId, currentPosition)) {
                            // For example, with 4 stored seconds and a position of 9000 past the
                            // limit, 4000 is reported and shown.
                            currentPosition = 1000L * (GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)?.getFreeVideoSecond(deviceId) ?: 4)
                        }
                    }
                }
                mViewBinding.videoPlayView.showChangeVideoIconVisible(true)
                mViewBinding.videoPlayView.setCanChangeRenderView(false)
                mViewBinding.layoutEventControl.root.visibility = View.VISIBLE
                notifyPlayProgress(currentPosition, videoDuration)
                mViewBinding.videoPlayView.setProgress(currentPosition.toInt())
                mViewBinding.videoPlayView.setPlayTime(mFgViewModel.getStrByDurationUpInt(currentPosition))
            }
        }
    }

    private fun setSingleImg(@DrawableRes resId: Int?) {
        // Does nothing once detached from the activity; a null id clears the icon by passing
        // resource 0.
        if (activity == null) {
            return
        }
        if (resId != null) {
            mViewBinding.layoutEventControl.viewTitleCenter.ivSingle.setImageResource(resId)
        } else {
            mViewBinding.layoutEventControl.viewTitleCenter.ivSingle.setImageResource(0)
        }
    }

    private fun setTitle() {
        // Does nothing without a known device. It styles the speed and watch labels, sets the
        // name, device icons, signal icon and battery, and is rerun on each orientation change.
        val deviceId = mDeviceId ?: return
        val device = DeviceUtils.getDeviceById(deviceId) ?: return
        mViewBinding.layoutEventControl.viewTitleCenter.tvSpeed.setTextColor(AppEnv.APP.resources.getColor(R_2.color.white_100))
        mViewBinding.layoutEventControl.viewTitleCenter.tvWatchSpeed.setTextColor(AppEnv.APP.resources.getColor(R_2.color.white_100))
        val drawable: Drawable? = ContextCompat.getDrawable(AppEnv.APP, R_2.drawable.icon_common_eye_white)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mViewBinding.layoutEventControl.viewTitleCenter.tvWatchSpeed.setCompoundDrawables(drawable, null, null, null)
        }
        mViewBinding.layoutEventControl.viewTitleCenter.tvDeviceName.text = device.contactName
        mViewBinding.layoutEventControl.viewTitleCenter.tvDeviceName.setTextColor(AppEnv.APP.resources.getColor(R_2.color.white_100))
        mViewBinding.layoutEventControl.viewTitleCenter.rvDeviceIcon.layoutManager =
            LinearLayoutManager(AppEnv.APP, LinearLayoutManager.HORIZONTAL, false)
        val adapter: RecyclerView.Adapter<*>? =
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.getDeviceIconAdapter(deviceId)
        mViewBinding.layoutEventControl.viewTitleCenter.rvDeviceIcon.adapter = adapter
        setSingleImg(getSingleImage())
        updateBattery()
    }

    private fun showEventChangeVisible() {
        // Forces the change-event row visible, then flips the whole control layer. The AI pop
        // follows the new state and shows only in landscape when supported.
        mViewBinding.layoutEventControl.clChangeEvent.visibility = View.VISIBLE
        mViewBinding.layoutEventControl.root.visibility = if (mViewBinding.layoutEventControl.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        lifecycleScope.launch {
            val eventControllerVisible = mViewBinding.layoutEventControl.root.visibility == View.VISIBLE
            val isLand = Configuration.ORIENTATION_LANDSCAPE == activity?.resources?.configuration?.orientation
            val support = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)?.displayable(mDeviceId ?: "") ?: false
            mViewBinding.vAiDefinitionPop.visibility = if (eventControllerVisible && isLand && support) View.VISIBLE else View.GONE
        }
    }

    private fun showLoading() {
        // If there is no activity, no new dialog is made and any earlier one is shown again. The
        // dialog is shown with a 10000 ms timeout.
        activity?.let {
            loadingDialog = LoadingDialog(it).apply {
                visibleLoadTxt(false)
            }
        }
        loadingDialog?.showWithTimeout(10000L, null)
    }

    private fun swapViewWithLocalTopCamId() {
        // Restores what the top/bottom listener saved. In a two-camera layout it swaps when the
        // saved top camera differs from the current one. Three- and four-camera layouts parse a
        // JSON list that needs at least three ids, with an optional fourth; for example, [2,0,1]
        // sets 2, 0 and 1 with no fourth. Other layouts are only logged.
        val deviceId = mDeviceId ?: return
        val type = getLayoutType()
        if (PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER == type) {
            val _saveTopCamId = MonitorKeyValueKit.getMonitorTopCamId(deviceId)
            if (_saveTopCamId != null) {
                val saveTopCamId = _saveTopCamId
                val topCamId = mViewBinding.videoPlayView.getTopCamId()
                RaltaraLogUtils.i(TAG, "topCamId:$topCamId, _saveTopCamId:$saveTopCamId")
                if (saveTopCamId != topCamId) { //交换
                    mViewBinding.videoPlayView.topBottomChange(true)
                }
            }
        } else if (PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER == type || PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER == type) {
            val _layoutCamIdList = MonitorKeyValueKit.getMonitorLayoutCamList(deviceId)
            RaltaraLogUtils.i(TAG, "TYPE_THREE_VIDEO_PLAYER layoutCamIdList:$_layoutCamIdList")
            if (_layoutCamIdList != null) {
                val layoutCamId = GsonKit.jsonToEntity(_layoutCamIdList, LayoutCamId::class.java)
                val layoutCamIdList = layoutCamId?.layoutCamIdList
                if (layoutCamIdList != null && layoutCamIdList.size > 2) {
                    val firstCamId = layoutCamIdList[0]
                    val secondCamId = layoutCamIdList[1]
                    val thirdCamId = layoutCamIdList[2]
                    val fourthCamId = if (layoutCamIdList.size > 3) layoutCamIdList[3] else null
                    mViewBinding.videoPlayView.setDefaultCamWithView(firstCamId, secondCamId, thirdCamId, fourthCamId)
                }
            }
        } else {
            RaltaraLogUtils.i(TAG, "not support")
            return
        }

    }

    private fun updateBattery() {
        // Hides the battery for unsupported devices. Otherwise it sets the charge status and
        // level, defaulting to 0, PERCENTAGE and 5 cells when the API is missing. The float level
        // is truncated, so 57.9 shows as 57.
        val deviceId = mDeviceId ?: return
        val isSupportBattery = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportBattery(deviceId) == true
        if (!isSupportBattery) {
            mViewBinding.layoutEventControl.viewTitleCenter.batteryView.visibility = View.GONE
            return
        } else {
            mViewBinding.layoutEventControl.viewTitleCenter.batteryView.visibility = View.VISIBLE
        }
        mViewBinding.layoutEventControl.viewTitleCenter.batteryView.setChargeStatus(DevBatteryKit.getBatteryStatus(deviceId))
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        val devBatteryLevel = compoApi?.getDevBatteryLevel(deviceId) ?: 0f
        val batteryShowType = compoApi?.getBatteryShowType(deviceId) ?: BatteryShowType.PERCENTAGE
        val maxCells = compoApi?.getMaxCells(deviceId) ?: 5
        mViewBinding.layoutEventControl.viewTitleCenter.batteryView.updateCharge(
            devBatteryLevel.toInt(), DevBatteryKit.getBatteryColor(deviceId), batteryShowType, maxCells
        )
    }

}
