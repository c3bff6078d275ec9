/*
 * Shows one alarm event at a time, either as a still thumbnail or as a cloud video played through
 * an IGWCloudPlayer, and lets the user step back and forth through a list of AlarmRecords. A host
 * registers an OnImgVideoCallBack with addCallBack and selects an event with setSelectAlarm, which
 * picks the image or video layout and updates the arrows, free-video status and thumbnail. For
 * video records the host is asked for a URL through getPlayUrl, and setVideoPath then builds the
 * player lazily, attaches its video views to the play layout, starts it and arms a five-second
 * watchdog that can rebuild the player up to three times. Control-bar show and hide requests go
 * through the WeakHandler message codes, while cloudPlayer, contact, volume, alarmRecord,
 * alarmRecords and selectPosition are state shared by the click listeners and callbacks. Detaching
 * from the window cancels the watchdog and releases the player.
 */
package com.landalia.smart_guard.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.gw.player.constants.RenderMode
import com.gw.player.constants.VideoViewMode
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.EventThumbLoadUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_gw_utils.locale.LocaleUtils
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.bottom_snap.BottomScreenShotView
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.event_play.bottom_seek.EventVideoPlayBottomSeekView
import com.landalia.event_play_complete.KeyboardPlayCompleteView
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.mobile_flow_tip_view.MobileFlowTipView
import com.landalia.p2p.utils.ThreadUtils
import com.landalia.res_shared.R as R_2
import com.landalia.widget_cloud_player.CloudPlayerLayout
import com.landalia.widget_cloud_player.PlayerLayoutType
import com.fenrano.GWCloudPlayer
import com.fenrano.IGWCloudPlayer
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ImageVideoViewBinding
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Besides being a layout, the view is the listener for the bottom seek bar, the play-complete
 * view, the mobile-flow tip view (fvCloud), the screenshot strip (svScreenShot) and its own
 * WeakHandler, so most overrides below are entered from those child views rather than from the
 * host.
 */
class KeyBoardImageOrVideoView : ConstraintLayout,
    EventVideoPlayBottomSeekView.OnVideoItemChangedListener,
    KeyboardPlayCompleteView.OnCompleteViewCallBack, MobileFlowTipView.OnEventClickListener,
    BottomScreenShotView.OnShotClickListener, WeakHandler.IHandler{

    /**
     * Number of times PlayTimeoutTask has rebuilt the player because playback had not begun.
     * Starting from 0, the task rebuilds at counts 0, 1 and 2, leaving 3; the fourth timeout only
     * resets the count to 0 and does not rebuild.
     */
    private var replayCount = 0

    /**
     * Always either VOLUME_OPEN or VOLUME_CLOSE. It is compared by equality to pick the mute icon
     * and is applied to both channels of the player.
     */
    private var volume = VOLUME_OPEN
    companion object{
        const val ONE_DAY_MILLIS = 1000 * 60 * 60 * 24L  // 天的毫秒数
        /**
         * A week in seconds (604800), unlike ONE_DAY_MILLIS, which is in milliseconds.
         */
        const val ONE_WEEK = 60 * 60 * 24 * 7L
        /**
         * Default free-preview length in seconds, used when the account SP API is missing or
         * returns null. The callers compare the looked-up value against it to build the
         * showFreeDialog argument.
         */
        const val TIME_FREE = 4
        const val VOLUME_OPEN = 1f
        const val VOLUME_CLOSE = 0f
        const val TAG = "KeyBoardImageOrVideoView"
        /**
         * Message codes dispatched by handleMsg through weakHandler.
         */
        const val MSG_SHOW_HIDE_FUNCTION_BAR = 101
        const val MSG_HIDE_FUNCTION_BAR = 102
        const val MSG_SHOW_FUNCTION_BAR = 103
        const val MSG_HIDE_SCREEN_SHOT_UI = 104


        const val TIME_HIDE_FUNCTION_BAR = 3000L

        // 下载图片
        const val TYPE_DOWNLOAD_IMG = 0
        // 下载视频
        const val TYPE_DOWNLOAD_VIDEO = 1
        /**
         * Animation asset loaded into the download button by setDownloading while a download is
         * running.
         */
        private const val EVENT_DOWNLOAD_JSON_FILE_NAME = "download/download_video.json"
    }
    /**
     * Delay in milliseconds after which PlayTimeoutTask checks whether playback has begun.
     */
    private val KEY_PLAY_TIME_OUT = 5 * 1000L
    /**
     * Passed to getWaterOverlayPath when a snapshot is taken, so the watermark is sized for the
     * video; they are internal so that code in the same module can set them.
     */
    internal var videoWidth: Int = 0;
    internal var videoHeight: Int = 0;
    /**
     * Both the Timer and the TimerTask are created fresh by each startTimeoutTask call, because
     * cancelTimeoutTask cancels and nulls them, and java.util.Timer will not schedule again once
     * cancelled.
     */
    private var playTimer: Timer? = null
    private var playTimeoutTask: TimerTask? = null

    /**
     * Inflated in the constructor without attaching it, then added as this layout's only direct
     * child.
     */
    lateinit var binding: ImageVideoViewBinding
    lateinit var weakHandler: WeakHandler
    /**
     * Null until the first initCloudPlayer call. resetCloudPlayer and onDetachedFromWindow release
     * it and set it back to null, so the next setVideoPath builds a new instance.
     */
    var cloudPlayer: IGWCloudPlayer? = null
    /**
     * Index of alarmRecord inside alarmRecords. initSelectPosition sets it, and nextAlarm and
     * previousAlarm move it; when no record matches, it keeps its previous value.
     */
    private var selectPosition = 0
    var alarmRecord: AlarmRecord? = null
    /**
     * Remembered so that a rebuilt player gets the last mode chosen in setPanoView;
     * initCloudPlayer applies it only for the panorama layout type.
     */
    private var panoramaRenderMode = RenderMode.PANO_HALF_SPHERE
    var contact: Contact? = null
    var isFreePlayComplete: Boolean = false
    var onImgVideoCallBack: OnImgVideoCallBack? = null
    /**
     * The list that the previous and next arrows walk. It is replaced on every setSelectAlarm
     * call.
     */
    private var alarmRecords: List<AlarmRecord>? = null
    /**
     * Holds the view that the player offers in onAddView for digital gun-ball devices without a
     * close-up screen; that view is kept here instead of being added to the play layout.
     */
    var videoView: View? = null
    /**
     * Cleared in setVideoPath before each new source, and read from the Timer thread by
     * PlayTimeoutTask to decide whether to rebuild the player.
     */
    var isPlaying: Boolean = false
    /**
     * Set to true on every path that asks the player to start, seek or replay, and set to false
     * only in pauseVideo.
     */
    var canPlay: Boolean = false
    /**
     * Last URL given to setVideoPath. resetCloudPlayer replays it after a rebuild, and the
     * download button needs it before it can start a video download.
     */
    var playUrl: String? = null
    /**
     * Looked up by resource name on every access. Android's getIdentifier returns 0 when the name
     * does not exist. The value becomes the id of the player's first video view.
     */
    private val cloudPlayerID: Int
        get() = resources.getIdentifier(
            "video_player",
            "id",
            context.packageName
        )

    constructor(context: Context) : this(context, null)

    /**
     * The order matters: binding must be inflated and added before the WeakHandler is created and
     * initView runs, because initView touches binding views straight away.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.image_video_view,
            this,
            false
        )
        addView(binding.root)
        weakHandler = WeakHandler(this)
        initView()
    }

    /**
     * Worked out from the display's pixel size, not from Configuration, so a 2400x1080 display
     * gives LANDSCAPE while a square display counts as PORTRAIT. Every orientation toggle button
     * relies on this value.
     */
    private fun getCurrentOrientation(): Int {
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        RaltaraLogUtils.i(TAG, "width:$width,height:$height")
        return if (width > height) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * The panorama check runs first and overrides the view count, so a device that reports two
     * views but is a panorama device gets TYPE_PANORAMA_PLAYER. Counts other than 2, 3 or 4 fall
     * back to TYPE_NORMAL, and a null contact id skips the panorama test entirely.
     */
    private fun getLayoutType(): PlayerLayoutType {
        val type = DeviceInfoUtils.getInstance().getVideoViewCount(contact?.contactId)
        contact?.contactId?.let { devId ->
            if (GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.isPanoDev(devId) == true || contact?.isPanorama() == true
            ) {
                return PlayerLayoutType.TYPE_PANORAMA_PLAYER
            }
        }
        if (type == 2) return PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER
        if (type == 3) return PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER
        if (type == 4) return PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER
        return PlayerLayoutType.TYPE_NORMAL
    }

    /**
     * Creation, the layout type and the mute state are handled only when no player exists yet. The
     * rest runs on every call (each setVideoPath): it attaches the first view when missing,
     * installs the listeners, sets the size and aspect ratio, and sets the view and panoramic
     * modes.
     */
    private fun initCloudPlayer() {
        RaltaraLogUtils.i(TAG, "initCloudPlayer")
        if (cloudPlayer == null) {
            // 根据调试开关选择播放器类型
            cloudPlayer = GWCloudPlayer(
                context,
                if (GwCompoMediator.getInstance()
                        .getCompoApi(IDebugApi::class.java)?.isEnableQLPlayer ?: false) 1 else 2
            )
            // The layout type is set before any video view is added, so the play layout arranges
            // the views for this device.
            binding.layoutVideo.playLayout.setPlayerLayoutType(getLayoutType())
            // The stored per-module mute choice wins over the current field value whenever a
            // player is created; when the shell API is missing the player starts unmuted.
            val isMute = GwCompoMediator.getInstance()
                .getCompoApi(IAppShellApi::class.java)
                ?.getUserMuteStatus(IAppShellApi.MuteModule.SMART_GUARD)?: false
            volume = if (isMute) VOLUME_CLOSE else VOLUME_OPEN
            cloudPlayer?.setVolume(volume, volume)
            binding.layoutVideo.funDown.voice_iv.setImageResource(
                if (VOLUME_CLOSE == volume)
                    R_2.drawable.icon_common_mute_on else R_2.drawable.icon_common_mute_off
            )
        }
        cloudPlayer?.let {
            // The guard keeps repeated setVideoPath calls from adding the same first video view
            // twice.
            if (!binding.layoutVideo.playLayout.containsFirstVideoView()) {
                val videoView = it.videoView()
                videoView.id = cloudPlayerID
                binding.layoutVideo.playLayout.addVideoView(videoView)
            }
            initPlayerListener()
            // Panorama contacts get wrap-content size and aspect ratio 2, and all others fill the
            // parent with ratio 1. The layout params may be null if the view has none yet, hence
            // the nullable cast and safe calls.
            var layoutParams = it.videoView().layoutParams as LayoutParams?
            if (contact?.isPanorama() == true) {
                layoutParams?.width = LayoutParams.WRAP_CONTENT
                layoutParams?.height = LayoutParams.WRAP_CONTENT
                it.setAspectRatio(2)
            } else {
                layoutParams?.width = LayoutParams.MATCH_PARENT
                layoutParams?.height = LayoutParams.MATCH_PARENT
                it.setAspectRatio(1)
            }
            // Per-device view mode from the playback API, falling back to VideoViewMode.AUTO when
            // there is no contact id or no API.
            val videoMode = contact?.contactId?.let { devId ->
                GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)?.getCloudPlayerVideoMode(devId)
            } ?: VideoViewMode.AUTO
            if (getLayoutType() == PlayerLayoutType.TYPE_PANORAMA_PLAYER) {
                it.setPanoramicMode(this.panoramaRenderMode)
            }
            it.setViewMode(videoMode)
        }
    }

    /**
     * Each listener is installed only when the player has none yet, so calling this once per
     * setVideoPath keeps the first instances.
     */
    private fun initPlayerListener() {
        cloudPlayer?.let {
            if (it.listener == null) {
                // PlayerEventListener is given both the player and this view.
                it.listener = PlayerEventListener(it, this)
            }
            if (it.getOnMultiViewRenderListener() == null) {
                it.setOnMultiViewRenderListener(object :
                    IGWCloudPlayer.OnMultiViewRenderListener {
                    // For a digital gun-ball device whose close-up screen is off, the extra view
                    // is kept in videoView and false is returned. In every other case the view
                    // joins the play layout and true is returned.
                    override fun onAddView(view: View, viewHandle: Int): Boolean {
                        val isGunBall =  contact?.contactId?.let {camId ->
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isDigitalGunBallDevice(camId) }?:false
                        val closeUpScreen =  contact?.contactId?.let {camId ->
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isOpenCloseUpScreen(camId) }?:false
                        if (isGunBall && !closeUpScreen) {
                            videoView = view
                            return false
                        }
                        binding.layoutVideo.playLayout.addVideoView(view)
                        return true
                    }

                    // Always removes the play layout's second view, whichever view the player
                    // reports.
                    override fun onRemoveView(view: View, viewHandle: Int): Boolean {
                        RaltaraLogUtils.i(TAG, "onRemoveView")
                        binding.layoutVideo.playLayout.removeSecondView()
                        return true
                    }
                })
            }
        }

    }

    /**
     * Runs once from the constructor, when contact is still null. It starts in the normal
     * no-message state and wires every button; the listeners read contact, alarmRecord and
     * cloudPlayer when clicked, not when set.
     */
    private fun initView() {
        setNoMessage(true)
        binding.layoutVideo.funDown.onVideoItemChangedListener = this
        binding.layoutVideo.funDown.isMonitorEvent(false)
        binding.layoutVideo.funDown.onSpiltSize(true)
        binding.layoutVideo.tvOpenTips.setText(
            resources.getString(R_2.string.AA2985) + "\n" + resources.getString(
                R_2.string.AA2986
            )
        )
        // In a CN locale this goes straight to buyCloud with an empty fromPage. Elsewhere the
        // free-preview dialog opens instead: for example, 8 free seconds gives
        // showFreeDialog(false), and a missing API gives 4 and so true.
        binding.layoutVideo.btnOpenCloud.setOnClickListener {
            if (LocaleUtils.isCN()) {
                onImgVideoCallBack?.buyCloud(this.contact, "")
            } else {
                var freeVideoSecond =
                    GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)
                        ?.getFreeVideoSecond(contact?.contactId) ?: TIME_FREE
                onImgVideoCallBack?.showFreeDialog(freeVideoSecond == TIME_FREE)
            }
        }
        // Toggles between orientations using the pixel-based orientation, and the host carries out
        // the change.
        binding.layoutVideo.funDown.scale_iv.setOnClickListener {
            RaltaraLogUtils.i(TAG, "current orientation:" + getCurrentOrientation())
            if (getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                onImgVideoCallBack?.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            } else {
                GA.onEvent("full_screen_video_cloud_list", "FULL_SCREEN_VIDEO_CLOUD_LIST")
                onImgVideoCallBack?.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
        }
        // Records with isLoad true are treated as video throughout this class. A video download
        // needs playUrl, so with no URL nothing happens and the animation does not start; an image
        // download calls the host first and then starts the animation.
        binding.ivDownload.setOnClickListener {
            alarmRecord?.let { record ->
                if (record.isLoad) {
                    playUrl?.let { url ->
                        setDownloading(binding.ivDownload)
                        onImgVideoCallBack?.downloadVideo(record, url)
                    }
                } else {
                    onImgVideoCallBack?.downloadImg(record)
                    setDownloading(binding.ivDownload)
                }
            }
        }
        // Needs a contact id and a snapshot path from the monitor API. When the download utils API
        // is missing, the watermark path becomes an empty string, and the clicked view is passed
        // through to the player's snapShot.
        binding.layoutVideo.funDown.snap_iv.setOnClickListener {
            RaltaraLogUtils.i(TAG, "click snap shot")
            contact?.contactId?.let { devId ->
                GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                    ?.getSnapshotPathWithCamId(devId, true)
                    ?.let { outPath ->
                        val watermarkPath = GwCompoMediator.getInstance()
                            .getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                            ?.getWaterOverlayPath(false, videoWidth, videoHeight, devId)?:""
                        cloudPlayer?.snapShot(outPath, watermarkPath, it)
                    }
            }
            GA.onEvent("screenshot_video_cloud_list", "SCREENSHOT_VIDEO_CLOUD_LIST")
        }
        binding.ivBack.setOnClickListener {
            onImgVideoCallBack?.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            GA.onEvent("cancel_full_screen_video", "CANCEL_FULL_SCREEN_VIDEO")
        }
        // Flips volume, stores the new mute state for the smart-guard module so the next player
        // starts the same way, and then applies it to the current player.
        binding.layoutVideo.funDown.voice_iv.setOnClickListener {
            if (VOLUME_OPEN == volume) {
                volume = VOLUME_CLOSE
                binding.layoutVideo.funDown.voice_iv.setImageResource(R_2.drawable.icon_common_mute_on)
            } else {
                volume = VOLUME_OPEN
                binding.layoutVideo.funDown.voice_iv.setImageResource(R_2.drawable.icon_common_mute_off)
            }
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.setUserMuteStatus(IAppShellApi.MuteModule.SMART_GUARD, volume == VOLUME_CLOSE)
            cloudPlayer?.setVolume(volume, volume)
        }
        // Tapping the image toggles the bars through the handler rather than directly, so a
        // pending auto-hide message can be cancelled first.
        binding.layoutImage.ivImage.setOnClickListener {
            weakHandler.sendEmptyMessage(MSG_SHOW_HIDE_FUNCTION_BAR)
        }
        binding.ivShare.setOnClickListener {
            alarmRecord?.let {
                onImgVideoCallBack?.shareImg(it)
                GA.onEvent("share_picture_cloud_list", "SHARE_PICTURE_CLOUD_LIST")
            }
        }
        // 播放事件视频按钮点击事件
        binding.layoutEventSwitch.ivPlayEvent.setOnClickListener {
            // If the player is playing, this pauses it. Otherwise the icon tag written by
            // setPlayImage decides what happens: the replay drawable (set by setCompleteType)
            // leads to onReplay, and any other tag or none resumes with start.
            if (cloudPlayer != null && cloudPlayer!!.isPlaying()) {
                // 点击暂停播放
                cloudPlayer?.pause()
                setPlayImage(R_2.drawable.icon_common_video_pause)
                GA.onEvent("pause_video_cloud_list", "PAUSE_VIDEO_CLOUD_LIST")
            } else {
                binding.layoutEventSwitch.ivPlayEvent.tag?.let {
                    if (it is Int && it == (com.landalia.impl_monitor.R_2.drawable.ic_monitor_event_replay)) {
                        onReplay()
                        return@setOnClickListener
                    }
                }
                // canPlay is set before start so that code reading it sees that playback was
                // requested.
                canPlay = true
                GA.onEvent("play_video_cloud_list", "PLAY_VIDEO_CLOUD_LIST")
                cloudPlayer?.start()
                setPlayImage(R_2.drawable.icon_common_video_play)
                // Showing the loading state also hides the event switch bar and the completion and
                // open-cloud overlays.
                showHideLoading(true)
            }
        }
        binding.layoutEventSwitch.ivPreviousEvent.setOnClickListener {
            previousAlarm()
        }
        binding.layoutEventSwitch.ivNextEvent.setOnClickListener {
            nextAlarm()
        }
        binding.ivBack.setOnClickListener {
            onImgVideoCallBack?.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            GA.onEvent("cancel_full_screen_picture", "CANCEL_FULL_SCREEN_PICTURE")
        }
        binding.layoutImage.ivScale.setOnClickListener {
            RaltaraLogUtils.i(TAG, "current orientation:" + getCurrentOrientation())
            if (getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                onImgVideoCallBack?.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            } else {
                GA.onEvent("full_screen_picture_cloud_lis", "FULL_SCREEN_PICTURE_CLOUD_LIS")
                onImgVideoCallBack?.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
        }
        // This view handles the flow tip's buy and close events and the screenshot strip's clicks
        // through the overrides below.
        binding.fvCloud.setOnEventListener(this)
        binding.layoutVideo.svScreenShot.setOnShotClickListener(this)
        binding.layoutImage.tvImgBuyCloud.setOnClickListener {
            onImgVideoCallBack?.onImgBuyCloud(contact)
        }
        // The player swaps its render views only when both camera ids are present.
        binding.layoutVideo.playLayout.addChangedVideoRenderListener { _camId1, _camId2 ->
            RaltaraLogUtils.i(TAG, "changedVideoRender _camId1:$_camId1, camId2:$_camId2")
            if (_camId1 != null && _camId2 != null) {
                cloudPlayer?.swapVideoView(_camId1, _camId2)
            }
        }
        binding.layoutVideo.playLayout.addLandGuideFinishListener {
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.showLandGuideFinish()
        }
        // At this point contact is null, so getLayoutType skips the panorama check and decides
        // from the view count for a null id.
        binding.layoutVideo.funDown.setPanoramaModel(getLayoutType() == PlayerLayoutType.TYPE_PANORAMA_PLAYER)
        // Saves the user's arrangement per device: the two-view layout stores its top camera id,
        // and the three-view layout stores every view's tag in order. Each tag must be an Int
        // (swapViewWithLocalTopCamId writes viewHandle into it), because the cast would fail
        // otherwise.
        binding.layoutVideo.playLayout.addOnTopBottomChangeListener {
            contact?.let {
                if (PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER == getLayoutType()) {
                    GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        ?.setMonitorTopCamId(it.contactId, binding.layoutVideo.playLayout.topCamId)
                } else if (PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER == getLayoutType()) {
                    val videoViewList = binding.layoutVideo.playLayout.getVideoViewList()
                    val layoutCamIdList = arrayListOf<Int>()
                    videoViewList.forEach {
                        val tag = it.tag as Int
                        layoutCamIdList.add(tag)
                    }
                    GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
                        ?.setMonitorLayoutCamList(it.contactId, layoutCamIdList)
                }
            }
        }
    }

    /**
     * Arms a one-shot check KEY_PLAY_TIME_OUT (5 s) after each start. Any earlier check is
     * cancelled first, so only the most recent start is watched.
     */
    private fun startTimeoutTask() {
        cancelTimeoutTask()
        if (null == playTimer) {
            playTimer = Timer()
        }
        if (null == playTimeoutTask) {
            playTimeoutTask = PlayTimeoutTask()
        }
        // A TimerTask can be scheduled only once, which is why cancelTimeoutTask nulls it and a
        // new PlayTimeoutTask is made here.
        playTimer!!.schedule(playTimeoutTask, KEY_PLAY_TIME_OUT)
    }

    /**
     * Restarts the current source from the beginning and locks render-view swapping in the play
     * layout while it loads.
     */
    fun onReplay() {
        canPlay = true
        cloudPlayer?.onReplay()
        showHideLoading(true)
        binding.layoutVideo.playLayout.canChangeRenderView(false)
    }

    /**
     * Host hooks; this view does no downloading, sharing, purchasing, URL lookup or orientation
     * change itself, and hands each of them to these methods.
     */
    interface OnImgVideoCallBack {
        fun downloadImg(alarmRecord: AlarmRecord)
        fun downloadVideo(alarmRecord: AlarmRecord, videoPath: String)
        fun go2SeeImg(contact: Contact?, snapPath: String?)
        fun shareImg(alarmRecord: AlarmRecord)
        fun changeOrientation(orientation: Int)
        fun getPlayUrl(alarmRecord: AlarmRecord)
        fun onStartPlay(alarmRecord: AlarmRecord)
        fun onImgBuyCloud(contact: Contact?)
        fun onPlayDuration(alarmId: String?, playDuration: Long, maxDuration: Long)
        fun changeSelectAlarmRecord(alarmRecord: AlarmRecord?)
        fun buyCloud(contact: Contact?, fromPage: String?)
        fun showFreeDialog(is8s: Boolean)
        fun onSnapSuccess(filePath: String, fileSize: Int, view: View?)
        fun onQuestion()
        fun onPanoramaShow(view: View?, isShow: Boolean, isLand: Boolean)
    }

    override fun onPlayStatusClick() {
    }

    /**
     * Nothing happens when the list is null. At the last index a toast is shown instead: with 5
     * records, position 4 shows the toast and position 2 moves to 3. The index moves before the
     * cloud-tip check, so a cloud-tip record at the new index is passed over without being
     * selected.
     */
    private fun nextAlarm() {
        if (alarmRecords != null) {
            if (selectPosition >= alarmRecords!!.size - 1) {
                GwToast.showLong(context.getString(R_2.string.no_next_file))
                return
            }
            selectPosition++
            val alarmRecord = alarmRecords?.get(selectPosition)
            if (alarmRecord != null && !alarmRecord.isCloudTip) {
                if (alarmRecord.isLoad) {
                    GA.onEvent("click_to_next_video", "CLICK_TO_PREVIOUS_PICTURE")
                    // Video records ask the host for a play URL. setSelectAlarm then shows the
                    // video layout with clickChange true, so the background thumbnail is not
                    // reloaded.
                    onImgVideoCallBack?.getPlayUrl(alarmRecord)
                } else {
                    GA.onEvent("click_to_next_picture", "CLICK_TO_PREVIOUS_PICTURE")
                }
                setSelectAlarm(alarmRecord, alarmRecords, true)
            }
        }
    }

    /**
     * Stops with a toast at index 0. When alarmRecords is null the index still drops and the
     * lookup yields null, so no record is selected.
     */
    private fun previousAlarm() {
        if (selectPosition <= 0) {
            GwToast.showLong(context.getString(R_2.string.no_previous_file))
            return
        }
        --selectPosition
        val alarmRecord = alarmRecords?.get(selectPosition)
        if (alarmRecord != null && !alarmRecord.isCloudTip) {
            if (alarmRecord.isLoad) {
                GA.onEvent("click_to_previous_video", "CLICK_TO_PREVIOUS_PICTURE")
                onImgVideoCallBack?.getPlayUrl(alarmRecord)
            } else {
                GA.onEvent("click_to_previous_picture", "CLICK_TO_PREVIOUS_PICTURE")
            }
            setSelectAlarm(alarmRecord, alarmRecords, true)
        }
    }

    /**
     * Public because detaching, and startTimeoutTask itself, must stop any pending check. Nulling
     * both fields makes the next start build new ones.
     */
    fun cancelTimeoutTask() {
        if (null != playTimer) {
            playTimer!!.cancel()
            playTimer = null
        }
        if (null != playTimeoutTask) {
            playTimeoutTask!!.cancel()
            playTimeoutTask = null
        }
    }

    /**
     * Runs on the Timer's own thread, five seconds after startTimeoutTask. It acts only while
     * isPlaying is false, and rebuilds the player at most three times in a row before resetting
     * the counter.
     */
    inner class PlayTimeoutTask : TimerTask() {
        override fun run() {
            RaltaraLogUtils.i(TAG,"PlayTimeoutTimerTask run")
            if (!this@KeyBoardImageOrVideoView.isPlaying) {
                if (replayCount < 3) {
                    replayCount++
                    resetCloudPlayer()
                } else {
                    replayCount = 0
                }
            }
        }
    }

    // 超时，重新创建player的实例
    private fun resetCloudPlayer() {
        // Releases the player, removes its views and nulls it, then calls setVideoPath(playUrl,
        // true), which builds a new player, starts it and arms a new timeout. That forms the retry
        // chain that replayCount limits. With no playUrl, the player stays null.
        RaltaraLogUtils.i(TAG, "resetCloudPlayer start")
        // The work is handed to ThreadUtils.runOnMainThread because the caller is the Timer thread
        // and the body changes views.
        ThreadUtils.runOnMainThread(this) {
            cloudPlayer?.let {
                it.release()
                binding.layoutVideo.playLayout.removeAllVideoView()
                cloudPlayer = null
            }
            RaltaraLogUtils.i(TAG, " 重新创建player的实例 playUrl = $playUrl")
            playUrl?.let {
                setVideoPath(it, true)
            }
        }
    }

    /**
     * A null message or what is ignored. Every other code not listed falls through to the empty
     * else branch.
     */
    override fun handleMsg(msg: Message?) {
        val what = msg?.what
        RaltaraLogUtils.i(TAG, "handleMsg(what = $what)")
        if (what == null) return
        when (what) {
            // Cancels any queued auto-hide and flips flBack. In video mode the function bar and
            // change icon toggle based on the bar's own state, while in image mode the scale
            // button and event switch follow flBack's new visibility.
            MSG_SHOW_HIDE_FUNCTION_BAR -> {
                weakHandler.removeMessages(MSG_HIDE_FUNCTION_BAR)
                binding.flBack.visibility =
                    if (View.GONE == binding.flBack.visibility) View.VISIBLE else View.GONE
                if (binding.layoutVideo.clVideo.visibility == View.VISIBLE) {
                    // 视频显示
                    if (binding.layoutVideo.funDown.visibility == View.VISIBLE) {
                        visibleVideoFunction(View.GONE)
                        binding.layoutVideo.playLayout.visibleChangeIcon(false)
                    } else {
                        visibleVideoFunction(View.VISIBLE)
                        binding.layoutVideo.playLayout.visibleChangeIcon(true)
                    }
                } else if (binding.layoutImage.clImage.visibility == View.VISIBLE) {
                    // 图片显示
                    if (binding.flBack.visibility == View.VISIBLE) {
                        visibleImageFunction(View.VISIBLE)
                        binding.layoutEventSwitch.root.visibility = View.VISIBLE
                    } else {
                        visibleImageFunction(View.GONE)
                        binding.layoutEventSwitch.root.visibility = View.GONE
                    }
                }
            }
            MSG_HIDE_FUNCTION_BAR -> {
                binding.flBack.visibility = View.GONE
                visibleVideoFunction(View.GONE)
                visibleImageFunction(View.GONE)
                binding.layoutVideo.playLayout.visibleChangeIcon(false)
            }
            // arg1 is compared with ShowChangeView types: SHOW (0) shows the event switch bar and
            // HIDE (1) hides it. A message sent without setting arg1 carries 0 and so shows the
            // bar. The back arrow appears only in landscape.
            MSG_SHOW_FUNCTION_BAR -> {
                // The non-null assertion holds because what was read from this same message and
                // was not null.
                val arg = msg!!.arg1
                weakHandler.removeMessages(MSG_HIDE_FUNCTION_BAR)
                binding.flBack.visibility = View.VISIBLE
                binding.layoutVideo.playLayout.visibleChangeIcon(true)
                if (getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    binding.ivBack.visibility = View.VISIBLE
                } else {
                    binding.ivBack.visibility = View.GONE
                }
                binding.layoutVideo.funDown.visibility = View.VISIBLE
                binding.layoutEventSwitch.root.visibility =
                    if (arg != ShowChangeView.SHOW.type) View.GONE else View.VISIBLE
            }
            MSG_HIDE_SCREEN_SHOT_UI -> binding.layoutVideo.svScreenShot.visibility = View.GONE
            else -> {
            }
        }
    }

    /**
     * The type values are the arg1 codes that MSG_SHOW_FUNCTION_BAR understands.
     */
    enum class ShowChangeView(var type: Int) {
        SHOW(0), HIDE(1)
    }

    /**
     * 视频状态的ui
     *
     * @param visible : 显示或者隐藏
     */
    private fun visibleVideoFunction(visible: Int) {
        binding.layoutVideo.funDown.visibility = visible
        binding.layoutEventSwitch.root.visibility = visible
    }


    /**
     * 图片状态的ui
     *
     * @param visible : 显示或者隐藏
     */
    private fun visibleImageFunction(visible: Int) {
        binding.layoutImage.ivScale.visibility = visible
    }

    /**
     * 获得时间
     *
     * @param duration
     * @return
     */
    private fun getStrByDuration(duration: Long): String {
        // Converts milliseconds to whole seconds and formats them, with hours shown only when
        // present. For example, 3,725,000 ms gives 3725 s and so 01:02:05, and 125,000 ms gives
        // 02:05. Hours are not wrapped, while minutes are taken modulo 60.
        var duration = duration
        val secondsPerMinute = 60
        // Integer division drops the leftover milliseconds, so 59,999 ms shows as 00:59.
        duration /= 1000
        val second1 = duration % secondsPerMinute
        val minute1 = duration / secondsPerMinute % secondsPerMinute
        val hour1 = duration / 3600
        if (hour1 > 0) {
            return String.format("%02d:%02d:%02d", hour1, minute1, second1)
        }
        return String.format("%02d:%02d", minute1, second1)
    }

    /**
     * Must be called for each new source. The URL is stored before initCloudPlayer so that a later
     * reset can replay it, and isPlaying is cleared so the watchdog treats the new source as not
     * yet playing. With isPlay false the source is loaded but neither started nor watched.
     */
    fun setVideoPath(playUrl: String, isPlay: Boolean) {
        this.playUrl = playUrl
        canPlay = true
        RaltaraLogUtils.i(TAG, "setVideoPath:isPlay$isPlay, playUrl:$playUrl")
        initCloudPlayer()
        isPlaying = false
        cloudPlayer?.setVolume(volume, volume)
        if (VOLUME_OPEN == volume) {
            binding.layoutVideo.funDown.voice_iv.setImageResource(R_2.drawable.icon_common_mute_off)
        } else {
            binding.layoutVideo.funDown.voice_iv.setImageResource(R_2.drawable.icon_common_mute_on)
        }
        cloudPlayer?.setDataResource(playUrl)
        // The split-size button appears only for the two-, three- and four-view layouts.
        binding.layoutVideo.funDown.showChangeSizeImage(getLayoutType() != PlayerLayoutType.TYPE_NORMAL &&
                getLayoutType() != PlayerLayoutType.TYPE_PANORAMA_PLAYER)
        setPlayImage(R_2.drawable.icon_common_video_pause)
        if (isPlay) {
            canPlay = true
            cloudPlayer?.start()
            // The rate is set back to normal speed on every new start.
            cloudPlayer?.setPlayRate(1f)
            showHideLoading(true)
            startTimeoutTask()
        }
    }

    /**
     * The seek bar works in whole seconds, so a total of 15,500 ms gives a maximum of 15. The host
     * also receives the raw millisecond values along with the current alarm id.
     */
    fun setPlayDuration(playDuration: Long, totalDuration: Long) {
        binding.layoutVideo.funDown.playing_tv.text = getStrByDuration(playDuration)
        binding.layoutVideo.funDown.setSeekbarMax((totalDuration / 1000).toInt())
        onImgVideoCallBack?.onPlayDuration(alarmRecord?.alarmId, playDuration, totalDuration)
    }

    /**
     * Restores the arrangement saved by the top/bottom listener. In every branch each player video
     * view's tag is set to its viewHandle first, so that later Int casts of the tags work. Layout
     * types other than two, three or four views are only logged.
     */
    fun swapViewWithLocalTopCamId(deviceId: String) {
        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.let { iMap ->
            if (PlayerLayoutType.TYPE_TWO_VIDEO_PLAYER == getLayoutType()) {
                iMap.getMonitorTopCamId(deviceId)?.let {
                    val _saveTopCamId = it
                    val videoViewList = binding.layoutVideo.playLayout.getVideoViewList()
                    var topCamId = -1
                    videoViewList.forEach {
                        if (it is GwVideoView) {
                            val viewHandle = it.viewHandle()
                            if (it.tag != viewHandle) it.tag = viewHandle
                            // The first player video view in the list is taken as the current top
                            // camera; when it differs from the saved id, the two views are
                            // swapped.
                            if (topCamId == -1) {
                                topCamId = viewHandle
                            }
                        }
                    }
                    RaltaraLogUtils.i(TAG, "topCamId:$topCamId, _saveTopCamId:$_saveTopCamId")
                    if (_saveTopCamId != topCamId) {
                        binding.layoutVideo.playLayout.topBottomChange(true)
                    }
                }
            } else if (PlayerLayoutType.TYPE_THREE_VIDEO_PLAYER == getLayoutType()
                || PlayerLayoutType.TYPE_FOUR_VIDEO_MULTI_PLAYER == getLayoutType()) {
                val layoutCamIdList = iMap.getMonitorLayoutCamList(deviceId)
                RaltaraLogUtils.i(TAG,"TYPE_THREE_VIDEO_PLAYER layoutCamIdList:$layoutCamIdList")
                val videoViewList = binding.layoutVideo.playLayout.getVideoViewList()
                videoViewList.forEach {
                    if (it is GwVideoView) {
                        val viewHandle = it.viewHandle()
                        if (it.tag != viewHandle) it.tag = viewHandle
                    }
                }
                // At least three saved ids are needed, and a fourth is optional. For example, a
                // saved list [2, 0, 1] gives main 2, then 0 and 1, and no fourth camera.
                if (layoutCamIdList != null && layoutCamIdList.size > 2) {
                    val mainCamId = layoutCamIdList[0]
                    val camId2 = layoutCamIdList[1]
                    val camId3 = layoutCamIdList[2]
                    val camId4 = if (layoutCamIdList.size > 3) layoutCamIdList[3].toInt() else null
                    // The view placement is launched on a new main-thread coroutine scope.
                    MainScope().launch {
                        binding.layoutVideo.playLayout.setDefaultCamWithView(mainCamId, camId2, camId3, camId4)
                    }
                }
            } else {
                RaltaraLogUtils.i(TAG, "not support")
            }
        }
    }

    /**
     * The main entry for showing an event. It resets the overlays, tells the host, refreshes
     * contact from the device list, sets the free-video status, works out the index and arrows,
     * and then switches to the image or video layout.
     */
    fun setSelectAlarm(
        alarmRecord: AlarmRecord,
        alarmRecords: List<AlarmRecord>?,
        clickChange: Boolean = false,
        showEventUI: Boolean = false,
        @DrawableRes errorResId: Int = R_2.drawable.smart_defence_default_icon,
    ) {
        this.alarmRecord = alarmRecord
        binding.layoutVideo.cvComplete.visibility = View.GONE
        binding.layoutVideo.llOpenCloud.visibility = View.GONE
        onImgVideoCallBack?.changeSelectAlarmRecord(alarmRecord)
        // Only chooses the gun-ball placeholder for the video thumbnail: any device reporting more
        // than one video view counts.
        val isGunBall = DeviceInfoUtils.getInstance().getVideoViewCount(alarmRecord?.deviceId) > 1
        this.alarmRecords = alarmRecords
        // This must be computed before contact is replaced on the next line; on a device change
        // the play layout is re-typed for the new device.
        val isDeviceChanged = alarmRecord.deviceId != this.contact?.contactId
        this.contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(alarmRecord.deviceId)
        if (isDeviceChanged) {
            binding.layoutVideo.playLayout.setPlayerLayoutType(getLayoutType())
        }
        val isPanorama = contact?.contactId?.let {
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(it)
        }?:false
        var freeVideoSecond =
            GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)
                ?.getFreeVideoSecond(contact?.contactId) ?: TIME_FREE
        var serverStatus = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
            ?.devVasServerStatus(alarmRecord.deviceId)
        val iPlugApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Outside the Prinodex app, the OEM free event time replaces the account value.
        if (iPlugApi != null && !iPlugApi.isPrinodexApp) {
            freeVideoSecond = iPlugApi.getOEMFreeEventTime(alarmRecord.deviceId)
        }
        // ACTIVATED or NOT_SUPPORT service hides the free-video marker. Any other status,
        // including null when the pay API is missing, shows it: 8 seconds gives FREE_8S and every
        // other value gives FREE_4S.
        var type = if (IDevPayServerApi.ServerType.ACTIVATED == serverStatus
            || IDevPayServerApi.ServerType.NOT_SUPPORT == serverStatus
        ) {
            EventVideoPlayBottomSeekView.FreeVideoStatus.NOT_SHOW
        } else {
            if (freeVideoSecond == 8) EventVideoPlayBottomSeekView.FreeVideoStatus.FREE_8S else EventVideoPlayBottomSeekView.FreeVideoStatus.FREE_4S
        }
        binding.layoutVideo.funDown.setFreeVideoStatus(type)
        // Depends on alarmRecords having been stored above; an alarm id that is not in the list
        // leaves the previous index in place.
        initSelectPosition(alarmRecord)
        // Index 0 hides the previous arrow and the last index hides the next arrow. A one-item
        // list meets the first case, so next stays visible. When the list is null the bound
        // becomes Int.MAX_VALUE, so every index above 0 takes the middle branch.
        if (selectPosition <= 0) {
            binding.layoutEventSwitch.ivPreviousEvent.visibility = View.GONE
            binding.layoutEventSwitch.ivNextEvent.visibility = View.VISIBLE
            binding.layoutVideo.funDown.enableChangeVideoIcon(false, true)
        } else if (selectPosition >= (alarmRecords?.size?.minus(1) ?: 0x7FFFFFFF)) {
            binding.layoutVideo.funDown.enableChangeVideoIcon(true, false)
            binding.layoutEventSwitch.ivPreviousEvent.visibility = View.VISIBLE
            binding.layoutEventSwitch.ivNextEvent.visibility = View.GONE
        } else {
            binding.layoutVideo.funDown.enableChangeVideoIcon(true, true)
            binding.layoutEventSwitch.ivPreviousEvent.visibility = View.VISIBLE
            binding.layoutEventSwitch.ivNextEvent.visibility = View.VISIBLE
        }
        binding.layoutEventSwitch.ivPlayEvent.visibility =
            if (alarmRecord.isLoad) View.VISIBLE else View.GONE
        RaltaraLogUtils.i(TAG, "selectPosition:$selectPosition")
        binding.llNoMsg.visibility = View.GONE
        binding.layoutImage.clImage.visibility = if (alarmRecord.isLoad) View.GONE else View.VISIBLE
        binding.layoutVideo.clVideo.visibility = if (alarmRecord.isLoad) View.VISIBLE else View.GONE
        binding.layoutVideo.svScreenShot.visibility = View.GONE
        binding.layoutVideo.funDown.setSeekbarProgress(0)
        binding.rlCloud.visibility = View.GONE
        binding.ivDownload.visibility = View.VISIBLE
        // Image events show share, offer the buy-cloud hint only in portrait, load the picture and
        // stop a running player so video audio does not carry over.
        if (!alarmRecord.isLoad) {
            binding.ivShare.visibility = View.VISIBLE
            if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == getCurrentOrientation()) {
                showImgBuyCloud(alarmRecord)
            }
            EventThumbLoadUtils.loadEventThumb(
                AppEnv.APP, alarmRecord.alarmPictruePath, errorResId,
                binding.layoutImage.ivImage, null, true, isPanorama
            )
            if (null != cloudPlayer && cloudPlayer!!.isPlaying()) {
                cloudPlayer?.stop()
            }
        } else {
            binding.ivShare.visibility = View.GONE
            // The gun-ball placeholder replaces the caller's error image only for video
            // thumbnails.
            val errorId = if (isGunBall) R_2.drawable.icon_common_gunball_placeholder else errorResId
            if (!clickChange) {
                // 未播放或消息切换
                binding.layoutVideo.ivBg.visibility = View.VISIBLE
                EventThumbLoadUtils.loadEventThumb(AppEnv.APP, alarmRecord.alarmPictruePath, errorId,
                    binding.layoutVideo.ivBg, null, true, isPanorama)
            }
        }
        // Puts the download button back to its static icon in case an animation from the previous
        // event is still running.
        setDownloadNormal()
        if (showEventUI) {
            binding.layoutEventSwitch.root.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the first record whose alarmId matches. Records are compared by id, not by identity,
     * so a fresh copy of the same alarm still finds its place.
     */
    private fun initSelectPosition(alarmRecord: AlarmRecord) {
        alarmRecords?.let {
            for (alarmData in it) {
                if (alarmRecord.alarmId == alarmData.alarmId) {
                    selectPosition = it.indexOf(alarmData)
                    break
                }
            }
        }
    }

    /**
     * isNormal true shows the empty-content message, and false shows the out-of-day tip. Every
     * content area, action button and the event bar are hidden; setSelectAlarm hides this panel
     * again.
     */
    fun setNoMessage(isNormal: Boolean) {
        binding.llNoMsg.visibility = View.VISIBLE
        if (isNormal) {
            binding.ivNoMessage.setImageResource(R_2.drawable.icon_keyboard_no_message)
            binding.tvNoMessage.setText(R_2.string.no_content)
        } else {
            binding.ivNoMessage.setImageResource(R_2.drawable.icon_msg_out_day)
            val tip =
                context.getString(R_2.string.AA2340) + "\n" + context.getString(R_2.string.AA2341)
            binding.tvNoMessage.text = tip
        }
        binding.layoutVideo.clVideo.visibility = View.GONE
        binding.layoutImage.clImage.visibility = View.GONE
        binding.rlCloud.visibility = View.GONE
        binding.ivShare.visibility = View.GONE
        binding.ivDownload.visibility = View.GONE
        binding.layoutEventSwitch.root.visibility = View.GONE
    }

    /**
     * The mode is stored for players built later and is applied now to the view with camera id 0,
     * if that is a player video view.
     */
    fun setPanoView(clickMode: RenderMode) {
        panoramaRenderMode = clickMode
        val view = binding.layoutVideo.playLayout.getVideoViewWithCamId(0)
        if (view is GwVideoView) {
            view.setRenderMode(clickMode);
        }
    }

    fun addCallBack(onImgVideoCallBack: OnImgVideoCallBack) {
        this.onImgVideoCallBack = onImgVideoCallBack
    }

    /**
     * Changes nothing when contact is null. Otherwise it logs the remaining service time and
     * switches the play button to the replay icon, so the next tap calls onReplay instead of
     * start.
     */
    fun setCompleteType() {
        contact?.let {
            val vasExpireTime = it.vasExpireTime
            val now = System.currentTimeMillis() / 1000
            RaltaraLogUtils.i(TAG, "vasExpireTime:$vasExpireTime,currentTime:$now,surplusVas:${vasExpireTime - now},vasType:${it.vasType}")
            setPlayImage(com.landalia.impl_monitor.R_2.drawable.ic_monitor_event_replay)
        }
    }

    /**
     * 更换播放按钮图标，并记录在tag中
     */
    internal fun setPlayImage(@DrawableRes resId: Int) {
        binding.layoutEventSwitch.ivPlayEvent.setImageResource(resId)
        binding.layoutEventSwitch.ivPlayEvent.tag = resId
    }

    /**
     * 设置下载
     *
     * @param imageView
     */
    private fun setDownloading(imageView: LottieAnimationView) {
        // The running animation is stopped before the asset is loaded, so the download animation
        // plays from the start each time.
        imageView.clearAnimation();
        imageView.pauseAnimation()
        imageView.setAnimation(EVENT_DOWNLOAD_JSON_FILE_NAME)
        imageView.playAnimation()
    }

    fun setDownloadNormal() {
        binding.ivDownload.pauseAnimation()
        binding.ivDownload.clearAnimation()
        binding.ivDownload.setImageResource(R_2.drawable.icon_common_download_white)
    }

    fun setDownloadSuccess() {
        binding.ivDownload.pauseAnimation()
        binding.ivDownload.clearAnimation()
        binding.ivDownload.setImageResource(R_2.drawable.icon_common_download_white)
    }

    /**
     * An empty list does nothing. Otherwise every path is saved to the gallery, and the host gets
     * the first path together with the number of files saved.
     */
    internal fun showSnapShot(savePathList: List<String>, view: View?) {
        if (savePathList.isNotEmpty()) {
            for (savePath in savePathList) {
                SaveImageUtils.saveImgToGallery(
                    savePath,
                    0,
                    IScreenshotApi.SCREENSHOT_PATH, VideoRecordConstants.LOCAL_VIDEO_PATH
                )
            }
            val firstSavePath = savePathList[0]
            firstSavePath?.let {
                onImgVideoCallBack?.onSnapSuccess(firstSavePath, savePathList.size, view)
            }
        }
    }

    /**
     * Showing the loading state also hides the event bar and the completion and open-cloud
     * overlays. Hiding it removes only the loading views and does not bring those back.
     */
    internal fun showHideLoading(isShow: Boolean) {
        if (isShow) {
            binding.layoutVideo.ivLoading.visibility = View.VISIBLE
            binding.layoutVideo.ivLoadingBg.visibility = View.VISIBLE
            binding.layoutEventSwitch.root.visibility = View.GONE
            binding.layoutVideo.cvComplete?.visibility = View.GONE
            binding.layoutVideo.llOpenCloud?.visibility = View.GONE
        } else {
            binding.layoutVideo.ivLoading.visibility = View.GONE
            binding.layoutVideo.ivLoadingBg.visibility = View.GONE
        }
    }


    /**
     * Hidden for non-cloud alarms and for 4G devices, whether detected by DeviceUtils or by the
     * device list API. Otherwise it is shown only when the contact's cloud service has expired;
     * with no contact, the visibility is left unchanged.
     */
    private fun showImgBuyCloud(alarmRecord: AlarmRecord) {
        val _cloudAlarm = alarmRecord.isCloudAlarm
        if (!_cloudAlarm) {
            binding.layoutImage.tvImgBuyCloud.visibility = View.GONE
            return
        }
        contact?.let {
            val is4GContact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.verifyIsWifi4GDevice(alarmRecord.deviceId) ?: false
            if (DeviceUtils.is4GDevice(alarmRecord.deviceId) || is4GContact) {
                binding.layoutImage.tvImgBuyCloud.visibility = View.GONE
            } else {
                binding.layoutImage.tvImgBuyCloud.visibility = if (it.isCloudExpire) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Same free-seconds comparison as the open-cloud button's non-CN path, with no locale check
     * here.
     */
    override fun onBuyCloud(fromPage: String?) {
        var freeVideoSecond =
            GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)
                ?.getFreeVideoSecond(contact?.contactId) ?: TIME_FREE
        onImgVideoCallBack?.showFreeDialog(freeVideoSecond == TIME_FREE)
    }

    /**
     * Stores the current time in milliseconds as a string under this device's video-cloud-out-day
     * key, then hides the cloud tip.
     */
    override fun onClose(hintType: Int) {
        RaltaraLogUtils.i(TAG, "onClose(hintType = $hintType)")
        contact?.let {
            SmartGuardSPUtils.getInstance().setVideoCloudOutDay(it.contactId, System.currentTimeMillis().toString())
        }
        binding.rlCloud.visibility = View.GONE
    }

    override fun onFlowTimeOut() {
        RaltaraLogUtils.i(TAG,"onFlowTimeOut()")
    }

    /**
     * Passes the fixed page name "cloud_event_list", while the open-cloud button passes an empty
     * string.
     */
    override fun onToBuyCloud() {
        RaltaraLogUtils.i(TAG, "onToBuyCloud()")
        onImgVideoCallBack?.buyCloud(this.contact, "cloud_event_list")
    }

    override fun go2SeeImg(screenShotPath: String?) {
        onImgVideoCallBack?.go2SeeImg(this.contact, screenShotPath)
    }

    override fun onFreeVideoClick(is8s: Boolean) {
        onImgVideoCallBack?.showFreeDialog(is8s)
    }

    override fun onPrevious() {
        previousAlarm()
    }

    override fun onNext() {
        nextAlarm()
    }

    /**
     * Uses newConfig.orientation rather than the pixel-based getCurrentOrientation. Landscape
     * widens the button margins, and for panorama devices it gives the background thumbnail the
     * screen width and constrains it to both parent edges (0 is the parent id).
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val layoutParamsShare = binding.ivShare.getLayoutParams() as LayoutParams
        val layoutParamsDownload = binding.ivDownload.layoutParams as LayoutParams
        val layoutParamsBack = binding.ivBack.layoutParams as LayoutParams
        val layoutParams = binding.layoutVideo.ivBg.layoutParams as LayoutParams
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            layoutParamsBack.marginStart = DensityUtil.dip2px(context, 6)
            layoutParamsShare.marginEnd = DensityUtil.dip2px(context, 24)
            layoutParamsDownload.marginEnd = DensityUtil.dip2px(context, 21)
            if (getLayoutType() == PlayerLayoutType.TYPE_PANORAMA_PLAYER) {
                layoutParams.width = DensityUtil.getScreenWidth(context)
                layoutParams.startToStart = 0
                layoutParams.endToEnd = 0
            } else {
                layoutParams.width = LayoutParams.MATCH_PARENT
            }
        } else {
            layoutParamsBack.marginStart = DensityUtil.dip2px(context, 2)
            layoutParamsShare.marginEnd = DensityUtil.dip2px(context, 16)
            layoutParamsDownload.marginEnd = DensityUtil.dip2px(context, 16)
        }
        binding.ivShare.layoutParams = layoutParamsShare
        binding.ivDownload.layoutParams = layoutParamsDownload
        binding.ivBack.layoutParams = layoutParamsBack
        binding.layoutVideo.ivBg.layoutParams = layoutParams
    }

    /**
     * The watchdog is cancelled before the player is released; otherwise a pending timeout could
     * call setVideoPath and build a new player after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimeoutTask()
        cloudPlayer?.let {
            it.release()
            binding.layoutVideo.playLayout.removeAllVideoView()
            cloudPlayer = null
        }
    }

    override fun onQuitFull() {
        onImgVideoCallBack?.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onQuestion() {
        onImgVideoCallBack?.onQuestion()
    }

    /**
     * true switches the play layout to a split screen, and false switches it to the big-and-small
     * arrangement.
     */
    override fun onChangeSize(spilt: Boolean) {
        if (spilt) {
            binding.layoutVideo.playLayout.changeToSplitScreen()
        } else {
            binding.layoutVideo.playLayout.changeToBigSmall()
        }
    }

    /**
     * progress is in seconds, matching the maximum set in setPlayDuration. For an expired cloud
     * service on a device that is not 4G, reaching the free limit opens the dialog and puts the
     * bar back at the limit without seeking: with 4 free seconds, dragging to 10 gives
     * showFreeDialog(false) and a bar at 4. Otherwise the player seeks to progress times 1000 ms
     * and resumes.
     */
    override fun onSeekbarStopTrackingTouch(progress: Int) {
        val currentTime = progress * 1000L
        var freeVideoSecond =
            GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)
                ?.getFreeVideoSecond(contact?.contactId) ?: TIME_FREE
        if (this.contact?.isCloudExpire() == true && !DeviceUtils.is4GDevice(
                this.contact
            )
        ) {
            if (progress >= freeVideoSecond) {
                onImgVideoCallBack?.showFreeDialog(freeVideoSecond != TIME_FREE)
                binding.layoutVideo.funDown.setSeekbarProgress(freeVideoSecond)
                return
            }
        }
        canPlay = true
        cloudPlayer?.seekTo(currentTime)
        cloudPlayer?.start()
    }

    override fun onShowPanorama(view: View?, isShow: Boolean, isLand: Boolean) {
        onImgVideoCallBack?.onPanoramaShow(view, isShow, isLand)
    }

    fun setVideoHeight(height: Int) {
        binding.layoutVideo.playLayout.setViewHeight(height)
    }

    /**
     * canPlay is cleared even when nothing is playing, so code reading it sees that the user
     * stopped playback.
     */
    fun pauseVideo() {
        RaltaraLogUtils.i(TAG, "pauseVideo")
        canPlay = false
        if (cloudPlayer != null && cloudPlayer!!.isPlaying()) cloudPlayer!!.pause()
    }


    fun isPanoramaModel(isShow: Boolean) {
        binding.layoutVideo.funDown.ivPanorama.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.layoutVideo.funDown.setPanoramaModel(isShow)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        RaltaraLogUtils.i(TAG, "setVisibility:$visibility")
    }

    /**
     * The pivot is at the top centre of the screen, so the thumbnail scales horizontally about the
     * middle. The play layout gets the same scale, and the animation is posted so that it runs
     * after the pending layout pass.
     */
    fun onEventScrollHeight(scale: Float) {
        binding.layoutVideo.ivBg.pivotY = 0f
        binding.layoutVideo.ivBg.pivotX = DensityUtil.getScreenWidth(AppEnv.APP) / 2f
        binding.layoutVideo.playLayout.onCloudPlayerScrollHeight(scale)
        binding.layoutVideo.ivBg.post {
            binding.layoutVideo.ivBg.animate().scaleX(scale).setDuration(500).start()
        }
    }

    /**
     * Landscape shows the back arrow, quit-full icons and wider 100 dp arrow margins, and hides
     * the buy-cloud hint. Portrait hides the back arrow, restores the full-screen icons,
     * re-evaluates the hint, resets the split-size button and uses 80 dp margins.
     */
    fun setCurrentOrientation(orientation: Int) {
        RaltaraLogUtils.i(TAG,"setCurrentOrientation:$orientation")
        val nextLayoutParams = binding.layoutEventSwitch.ivNextEvent.layoutParams as LayoutParams
        val preLayoutParams = binding.layoutEventSwitch.ivPreviousEvent.layoutParams as LayoutParams
        if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE == orientation) {
            if (View.VISIBLE == binding.layoutImage.clImage.visibility) {
                binding.ivBack.visibility = View.VISIBLE
            } else {
                binding.ivBack.visibility = View.VISIBLE
            }
            binding.layoutImage.ivScale.setImageResource(R_2.drawable.icon_common_quit_full)
            binding.layoutVideo.funDown.scale_iv.setImageResource(R_2.drawable.icon_common_quit_full)
            binding.layoutImage.tvImgBuyCloud.visibility = View.GONE
            binding.layoutVideo.playLayout.setOrientation(Configuration.ORIENTATION_LANDSCAPE)
            val haveShowGuide = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.haveShowLandGuide()
                ?:false
            var isPanorama = false
            contact?.contactId?.let {
                isPanorama = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isPanoDev(it)?:false
            }
            // The landscape guide appears only when it has not been shown before and the device is
            // not a panorama device.
            if (!haveShowGuide && !isPanorama){
                binding.layoutVideo.playLayout.showLandGuide(true)
            }
            preLayoutParams.marginStart = DensityUtil.dip2px(AppEnv.APP, 100)
            nextLayoutParams.marginEnd = DensityUtil.dip2px(AppEnv.APP, 100)
        } else {
            binding.ivBack.visibility = View.GONE
            binding.ivBack.visibility = View.GONE
            binding.layoutImage.ivScale.setImageResource(R_2.drawable.icon_common_full_screen)
            binding.layoutVideo.funDown.scale_iv.setImageResource(R_2.drawable.icon_common_full_screen)
            alarmRecord?.let { showImgBuyCloud(it) }
            binding.layoutVideo.playLayout.setOrientation(Configuration.ORIENTATION_PORTRAIT)
            binding.layoutVideo.funDown.onSpiltSize(true)
            preLayoutParams.marginStart = DensityUtil.dip2px(AppEnv.APP, 80)
            nextLayoutParams.marginEnd = DensityUtil.dip2px(AppEnv.APP, 80)
        }
        binding.layoutEventSwitch.ivNextEvent.layoutParams = nextLayoutParams
        binding.layoutEventSwitch.ivPreviousEvent.layoutParams = preLayoutParams
    }
}
