/*
 * Shows recorded cloud-storage playback for one device on top of VPlaybackFragment, with
 * VCloudPlaybackVM doing the loading. initData creates the player through view-model callbacks,
 * loads the chosen day's recordings and the current month's dates, and startPlay and playNext
 * fetch play URLs. Range download is a three-step flow: onRecord opens the ruler selection and
 * places the confirm bar, onSelectTime stores the chosen range in the two download fields, and the
 * confirm click turns them into seconds and requests a download URL. LiveData from the view model
 * drives the error and empty states, and promotion data from onDevActive supplies devActiveInfo
 * for the buy-cloud entry.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.cloud

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.isBreakEvent
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_operation.promotion.float_window.api.IFloatWindowApi
import com.landalia.api_operation.promotion.float_window.entity.ListIconBean
import com.landalia.api_operation.promotion.float_window.entity.LocalOperationData
import com.landalia.api_operation.promotion.float_window.entity.PromotionType
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_monitor_playback.databinding.FragmentVPlaybackBinding
import com.landalia.compo_impl_monitor_playback.player.PlaybackPlayerStatus
import com.landalia.compo_impl_monitor_playback.ui.t_dev.VPlaybackFragment
import com.landalia.compo_impl_monitor_playback.ui.widget.BottomViewState
import com.landalia.compo_impl_monitor_playback.ui.widget.BtnType
import com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackErrorData
import com.landalia.compo_impl_monitor_playback.ui.widget.PlaybackStatus
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R
import com.landalia.widget_cloud_player.CloudPlayerLayoutType
import com.landalia.widget_cloud_player.PlayerLayoutType
import com.landalia.widget_common.immersive.getStatusBarHeight
import com.landalia.widget_common.ktx.getDp
import com.prinodex.component_modules.api_plugin.IPluginApi

/**
 * @Description: 云存储回放Fragment
 */
class VCloudPlaybackFragment : VPlaybackFragment<VCloudPlaybackVM>() {
    /**
     * Start of the selected download range in milliseconds, already shifted by timeZoneStamp;
     * stays 0 until onSelectTime runs, so confirming before any selection requests the range 0-0.
     */
    private var downloadStartTime = 0L
    private var downloadEndTime = 0L
    /**
     * Null until a FLOAT_WINDOW promotion arrives; its title is passed to the buy-cloud web view
     * and its content goes into the service error card.
     */
    private var devActiveInfo: ListIconBean? = null

    /**
     * Leaves devActiveInfo unchanged when the data, the float-window API or jsonBeanName is
     * missing; otherwise replaces it with the parsed operation, which may be null.
     */
    private fun getActiveInfo(operationData: LocalOperationData?) {
        val iFloatWindowApi: IFloatWindowApi? =
            GwCompoMediator.getInstance().getCompoApi(IFloatWindowApi::class.java)
        if (operationData == null || iFloatWindowApi == null) {
            return
        }
        operationData.jsonBeanName?.let {
            devActiveInfo = iFloatWindowApi.getOperation(operationData.data, it) as ListIconBean?
        }
    }

    /**
     * Reads the saved playback mute setting, defaults to true when the shell API is absent, and
     * passes its negation, so a stored true calls onPlaybackMute(false).
     */
    private fun initDefaultMuteStatus() {
        val userMuteStatus =
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                ?.getUserMuteStatus(IAppShellApi.MuteModule.PLAYBACK) ?: true
        onPlaybackMute(!userMuteStatus)
    }

    /**
     * Computed on every read by asking the playback API for this device, and falls back to
     * TYPE_NORMAL when that API or its answer is null.
     */
    override val layoutType: PlayerLayoutType
        get() = GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
            ?.getCloudPlayerType(deviceId)
            ?: PlayerLayoutType.TYPE_NORMAL

    override fun initData() {
        super.initData()
        // The first callback applies the mute default, and the second receives the render view,
        // which is added to layoutPlayer whatever its type; the third callback is ignored.
        mFgViewModel.initPlayer(activity, {
            initDefaultMuteStatus()
        }, { videoView ->
            if (videoView is GwVideoView) {
                RaltaraLogUtils.i(TAG, "videoView handle = ${videoView.viewHandle()}")
                // Limits pinch zoom to between 1x and 8x, and only panorama layouts get the
                // transformed render mode.
                videoView.setScaleLimit(1f, 8f)
                if (layoutType == PlayerLayoutType.TYPE_PANORAMA_PLAYER) {
                    videoView.setRenderMode(transformRenderMode())
                }
                videoViewClick(videoView)
            }
            mViewBinding.layoutPlayer.addVideoView(videoView)
        }, { _, _ ->
        })

        GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.isPrinodexApp
        // 获取日数据并判断当天是否有数据
        val dayStr = GwTimeUtils.getTodayStart(if (0L != startPlayTime) startPlayTime else System.currentTimeMillis())
        val dayEnd = GwTimeUtils.getTodayEnd(if (0L != startPlayTime) startPlayTime else System.currentTimeMillis())
        mFgViewModel.loadPlayback(deviceId, dayStr, dayEnd, true, true, startPlayTime)
        // The date strip is moved only for an explicit start time; otherwise it keeps its default
        // day.
        if (0L != startPlayTime) {
            mViewBinding.viewDateScroll.setSelectDay(GwTimeUtils.getTodayStart(startPlayTime))
        }
        // Dates are requested for the current month taken from the clock, even when startPlayTime
        // falls in another month.
        mFgViewModel.loadPlaybackDates(
            deviceId,
            GwTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM")
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 时间轴区间确认下载
        mViewBinding.layoutConfirmDownload.ivConfirmDownload.setOnClickListener {
            // Leaves selection mode and hides the bar, and restores the vertical title only when
            // the activity is in vertical full screen.
            mViewBinding.viewRuler.setIsSelectArea(false)
            mViewBinding.layoutConfirmDownload.root.visibility = View.GONE
            mViewBinding.llVerticalFullTitle.visibility =
                if (playbackActivityVM?.isVerticalFullScreen() == true) View.VISIBLE else View.GONE
            // 区间下载
            val startSecond = downloadStartTime / 1000
            val endSecond = downloadEndTime / 1000
            // On success the caller's listener runs first, then a download broadcast is sent with
            // the range as "start-end", e.g. "100-160"; the broadcast is skipped when the fragment
            // is detached.
            mFgViewModel.getDownloadUrl(startSecond, endSecond) {
                downloadListener.invoke()
                // 区间下载。发送广播
                activity?.let { act ->
                    val param = "$startSecond-$endSecond"
                    GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                        ?.sendDownloadBroadcast(act, deviceId, it, param)
                }
            }
            // In the three-portrait split layout confirm calls initPlayerHeight(true) and cancel
            // calls it with false.
            if (isThreePorSplit) {
                initPlayerHeight(true)
            }
        }
        // 时间轴区间取消下载
        mViewBinding.layoutConfirmDownload.ivCancelDownload.setOnClickListener {
            mViewBinding.viewRuler.setIsSelectArea(false)
            mViewBinding.layoutConfirmDownload.root.visibility = View.GONE
            mViewBinding.llVerticalFullTitle.visibility =
                if (playbackActivityVM?.isVerticalFullScreen() == true) View.VISIBLE else View.GONE
            if (isThreePorSplit) {
                initPlayerHeight(false)
            }
        }
        // Only BUY_CLOUD is handled: it opens the value-added service page with source
        // "cloudPlayBack" and the promotion title, which is null when no promotion has arrived.
        mViewBinding.viewStatus.onEnterBtnClickListener = {
            if (BtnType.BUY_CLOUD == it) {
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.openVasMainWebView(
                    AppEnv.APP, deviceId,
                    "cloudPlayBack", null, devActiveInfo?.title
                )
            }
        }
        // Any layout change drops a pending range selection so the confirm bar, placed for the old
        // layout by onRecord, is not left showing.
        playbackActivityVM?.playerLayoutType?.observe(this) {
            mViewBinding.viewRuler.setIsSelectArea(false)
            mViewBinding.layoutConfirmDownload.root.visibility = View.GONE
        }
    }

    override val animFileName: String get() {
        return "cloud_monitor_loading.json"
    }

    /**
     * 当前Fragment类型
     */
    override val fragmentType: FragmentType get() {
        // Identifies this fragment as the cloud variant to the base class.
        return FragmentType.V_CLOUD
    }

    /**
     * 事件类型拦截，可以根据不同的事件类型做不同的弹窗处理
     */
    override fun interceptPlayEvent(event: EventInfo): Boolean {
        val iSmartGuardApi: ISmartGuardApi? =
            GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)
        if (event.isBreakEvent()) {
            // 疑似闯入事件弹窗提示
            val deviceId = mFgViewModel.deviceId
            val act = activity ?: return false
            iSmartGuardApi?.showBreakEventDialog(
                deviceId,
                event,
                act
            )
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // Unchecked cast: the base class always receives VCloudPlaybackVM whatever T it asks for.
        return VCloudPlaybackVM::class.java as Class<T>
    }

    override fun initLiveData(viewModel: VCloudPlaybackVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // For today the card offers the service, with expired texts when the server type is
        // EXPIRED and not-opened texts for any other type; for other days it only says there is no
        // video.
        mFgViewModel.obtainDevVasServerErrorLD().observe(this) {
            val isToday =
                GwTimeUtils.isToday(mViewBinding.viewDateScroll.getSelectDayMillis())
            val playbackErrorData = if (isToday) {
                mViewBinding.layoutEventErrorBottom.setBottomViewState(BottomViewState.VAS_BENEFIT)
                val errorTipTitle =
                    if (IDevPayServerApi.ServerType.EXPIRED == it) R.string.cloud_service_expired else R.string.cloud_service_no_opened
                val errorTipContent =
                    if (IDevPayServerApi.ServerType.EXPIRED == it) R.string.cloud_service_tips3 else R.string.cloud_service_tips2
                PlaybackErrorData(
                    getString(errorTipTitle), getString(errorTipContent),
                    getString(R.string.open_service_now),
                    btnType = BtnType.BUY_CLOUD,
                    buttonTextColor = com.landalia.lib_base_architecture.R.color.black,
                    btnBg = R.drawable.bug_cloud_now,
                    operationData = devActiveInfo?.content
                )
            } else {
                mViewBinding.layoutEventErrorBottom.setBottomViewState(BottomViewState.NONE)
                PlaybackErrorData(getString(R.string.no_video))
            }
            mViewBinding.viewStatus.setPlaybackStatus(PlaybackStatus.ERROR, playbackErrorData)
        }
        // 某天无数据，提示无视频
        mFgViewModel.obtainDayNotHaveFileLD().observe(this) {
            // Only true shows the no-video error and the empty-event bottom state; false or null
            // leaves the status view alone but, like false, makes the event list visible.
            if (true == it) {
                mViewBinding.viewStatus.setPlaybackStatus(
                    PlaybackStatus.ERROR,
                    PlaybackErrorData(getString(R.string.no_video))
                )
                mViewBinding.layoutEventErrorBottom.setBottomViewState(BottomViewState.EMPTY_EVENT)
            }
            mViewBinding.eventScroll.visibility = if (true == it) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        val iWebViewApi: IWebViewApi? =
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
        val needUpdateDeviceInfo =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                ?.let { // 需要时更新设备信息并重新加载设备列表
                    // The refresh runs only outside the Prinodex app and only when the web view
                    // flagged it. The flag is cleared afterwards so the next resume does not
                    // reload again.
                    !it.isPrinodexApp && iWebViewApi?.needUpdateDeviceInfo == true
                } ?: false
        if (needUpdateDeviceInfo) {
            // The lazy block runs at the next line's first access, updating the current device
            // before fetching the list view model; the !! throws when IDevListApi is not
            // registered.
            val devListVM by lazy {
                val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                devListApi?.updateCurDevInfo(deviceId)
                devListApi!!.getDevListVM()
            }
            devListVM.loadAllDev {}
            iWebViewApi?.needUpdateDeviceInfo = false
        }
    }

    override fun startPlay(playTime: Long) {
        // The play time is passed through unchanged; the view model resolves it to a URL.
        mFgViewModel.getPlayUrl(playTime)
    }

    /**
     * Ruler times include timeZoneStamp, so it is subtracted before storing, e.g. 3_600_000 with a
     * stamp of 3_600_000 stores 0; the same shift is applied to the completion time in
     * onPlayStatusChanged.
     */
    override fun onSelectTime(startTime: Long, endTime: Long) {
        super.onSelectTime(startTime, endTime)
        downloadStartTime = startTime
        downloadEndTime = endTime
        downloadEndTime -= timeZoneStamp
        downloadStartTime -= timeZoneStamp
        mViewBinding.tvVideoPro.setShowArrow(false)
        mViewBinding.tvVideoPro.setCurText(
            false,
            "${GwTimeUtils.getTime(downloadStartTime)}-${GwTimeUtils.getTime(downloadEndTime)}"
        )
    }

    /**
     * Enters range selection and positions the confirm bar for the activity's layout, taking
     * PORTRAIT_NORMAL when no activity view model exists.
     */
    override fun onRecord(view: View) {
        super.onRecord(view)
        mViewBinding.viewRuler.setIsSelectArea(true)
        mViewBinding.layoutConfirmDownload.root.visibility = View.VISIBLE
        mViewBinding.llVerticalFullTitle.visibility = View.GONE

        val orientation = resources.configuration.orientation
        // 设置ConfirmDownload的位置、样式
        val downloadLayoutParams = mViewBinding.layoutConfirmDownload.root.layoutParams as? RelativeLayout.LayoutParams
        val ivCancelParams = mViewBinding.layoutConfirmDownload.ivCancelDownload.layoutParams as? RelativeLayout.LayoutParams
        val ivConfirmParams = mViewBinding.layoutConfirmDownload.ivConfirmDownload.layoutParams as? RelativeLayout.LayoutParams
        // Each branch adds its own rules and removes the other branches' rules because the same
        // layout params objects are reused on every call.
        when (playbackActivityVM?.getCurrentLayoutType() ?: CloudPlayerLayoutType.PORTRAIT_NORMAL) {
            // Bar at the bottom on white, with both buttons centered and margins cleared.
            CloudPlayerLayoutType.PORTRAIT_NORMAL -> {
                mViewBinding.layoutConfirmDownload.llConfirmDownloadParent.setBackgroundColor(
                    resources.getColor(R.color.white_100)
                )
                mViewBinding.layoutConfirmDownload.ivCancelDownload.setImageResource(R.drawable.bg_cancel_download)
                downloadLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                downloadLayoutParams?.removeRule(RelativeLayout.ALIGN_PARENT_TOP)

                ivCancelParams?.addRule(RelativeLayout.CENTER_IN_PARENT)
                ivConfirmParams?.addRule(RelativeLayout.CENTER_IN_PARENT)

                ivCancelParams?.removeRule(RelativeLayout.ALIGN_PARENT_START)
                ivConfirmParams?.removeRule(RelativeLayout.ALIGN_PARENT_END)
                ivCancelParams?.removeRule(RelativeLayout.CENTER_VERTICAL)
                ivConfirmParams?.removeRule(RelativeLayout.CENTER_VERTICAL)

                ivCancelParams?.marginStart = 0
                ivConfirmParams?.marginEnd = 0

                if (isThreePorSplit) {
                    initPlayerHeight(true)
                }
            }
            // Bar at the top below the status bar, with the buttons at the edges and inset 16dp.
            CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                mViewBinding.layoutConfirmDownload.ivCancelDownload.setImageResource(R.drawable.playback_download_land_cancel)
                mViewBinding.layoutConfirmDownload.llConfirmDownloadParent.setBackgroundResource(
                    R.drawable.shape_gradient_bar_light_down
                )
                mViewBinding.viewLandFun.visibility = View.GONE
                downloadLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                downloadLayoutParams?.topMargin = getStatusBarHeight()
                downloadLayoutParams?.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                ivCancelParams?.addRule(RelativeLayout.ALIGN_PARENT_START)
                ivCancelParams?.addRule(RelativeLayout.CENTER_VERTICAL)
                ivConfirmParams?.addRule(RelativeLayout.ALIGN_PARENT_END)
                ivConfirmParams?.addRule(RelativeLayout.CENTER_VERTICAL)

                ivCancelParams?.removeRule(RelativeLayout.CENTER_IN_PARENT)
                ivConfirmParams?.removeRule(RelativeLayout.CENTER_IN_PARENT)

                ivCancelParams?.marginStart = getDp(16)
                ivConfirmParams?.marginEnd = getDp(16)
            }
            // Same as portrait full screen but with no top margin and a 95dp inset.
            CloudPlayerLayoutType.LANDSCAPE_FULL_SCREEN -> {
                mViewBinding.layoutConfirmDownload.ivCancelDownload.setImageResource(R.drawable.playback_download_land_cancel)
                mViewBinding.layoutConfirmDownload.llConfirmDownloadParent.setBackgroundResource(
                    R.drawable.shape_gradient_bar_light_down
                )
                mViewBinding.viewLandFun.visibility = View.GONE
                downloadLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                downloadLayoutParams?.topMargin = 0
                downloadLayoutParams?.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                ivCancelParams?.addRule(RelativeLayout.ALIGN_PARENT_START)
                ivCancelParams?.addRule(RelativeLayout.CENTER_VERTICAL)
                ivConfirmParams?.addRule(RelativeLayout.ALIGN_PARENT_END)
                ivConfirmParams?.addRule(RelativeLayout.CENTER_VERTICAL)

                ivCancelParams?.removeRule(RelativeLayout.CENTER_IN_PARENT)
                ivConfirmParams?.removeRule(RelativeLayout.CENTER_IN_PARENT)

                ivCancelParams?.marginStart = DensityUtil.dip2px(AppEnv.APP, 95F)
                ivConfirmParams?.marginEnd = DensityUtil.dip2px(AppEnv.APP, 95F)
            }
        }

        // Assigning the params back makes the view pick up the changed rules and margins.
        mViewBinding.layoutConfirmDownload.root.layoutParams = downloadLayoutParams
    }

    override fun onPlayStatusChanged(status: PlaybackPlayerStatus, errorCode: Int) {
        super.onPlayStatusChanged(status, errorCode)
        // On completion the ruler position, less the time-zone shift, is handed to playNext; false
        // means no later segment, so the end-of-data status is shown.
        if (PlaybackPlayerStatus.COMPLETE == status) {
            val playTime = mViewBinding.viewRuler.getCurrentMillisTime() - timeZoneStamp
            RaltaraLogUtils.i(TAG, "onPlayStatusChanged complete playTime = $playTime")
            if (!mFgViewModel.playNext(playTime)) {
                mViewBinding.viewStatus.setPlaybackStatus(
                    PlaybackStatus.COMPLETE,
                    PlaybackErrorData(getString(R.string.no_more_data))
                )
            }
        }
    }

    override fun onDevActive(operationData: LocalOperationData) {
        super.onDevActive(operationData)
        // Only float-window promotions update devActiveInfo; other types rely on the base class
        // alone.
        if (operationData.type == PromotionType.FLOAT_WINDOW) {
            getActiveInfo(operationData)
        }
    }

    /**
     * No-op by default and set only by newInstance; it is not saved in the arguments, so an
     * instance created another way keeps the no-op.
     */
    private var downloadListener: () -> Unit = {}

    companion object {
        private const val TAG = "VCloudPlaybackFragment"
        /**
         * A startPlayTime of 0 makes initData open on today; the success callback runs after each
         * download URL is obtained.
         */
        fun newInstance(deviceId: String, startPlayTime: Long, successCallback: () -> Unit): VCloudPlaybackFragment {
            return VCloudPlaybackFragment().apply {
                arguments = Bundle().apply {
                    putString("key_device_id", deviceId)
                    putLong("key_start_play_time", startPlayTime)
                }
                this.downloadListener = successCallback
            }
        }
    }
}
