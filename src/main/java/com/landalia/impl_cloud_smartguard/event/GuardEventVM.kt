/*
 * Runs the page for one guard event: it holds the event, builds the play-bar and function menus,
 * drives a cloud video player, enforces the free preview limit and turns AI definition on and off.
 * initData must come first, because nearly every other method reads _eventInfo, cloudPlayer or
 * activityVM, which it sets. Player callbacks flow through playerListener into the playerStatus,
 * playingDuration and totalDuration LiveData that the page observes. Lifecycle callbacks start,
 * pause and release the player. Every free-limit decision re-reads devFreeStatus from the account
 * and pay-server APIs instead of caching it. AI definition changes pass through
 * optEnableAIDefinition, whose aiEnableCache drops repeated requests, then
 * toggleAIDefinitionEnable, which reports progress on aiProgress.
 */
package com.landalia.impl_cloud_smartguard.event

import android.app.Activity
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Size
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.gw.player.constants.VideoViewMode
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_debug.api.IToastApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_monitor.entity.AIDefinitionProcessStatus
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_monitor.entity.ToastAIOpenResult
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.g_saas.kits.GDeviceVersionKits
import com.landalia.global.constants.FreeVideoType
import com.landalia.impl_cloud_smartguard.DownloadEventUtils
import com.landalia.impl_cloud_smartguard.entities.AIStatusInfo
import com.landalia.impl_cloud_smartguard.entities.PlayBarMenu
import com.landalia.impl_cloud_smartguard.event.activity.GuardEventAcVM
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.impl_cloud_smartguard.smart_service.GuardServiceFactory
import com.landalia.impl_cloud_smartguard.utils.EventInfoDownloader
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R_2
import com.landalia.widget_common.ktx.combineLiveData
import com.fenrano.GWCloudPlayer
import com.fenrano.IGWCloudPlayer
import com.fenrano.plplayer.CloudPlayerListener
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import com.landalia.lib_utils.time.TimeUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * Observes the hosting lifecycle to drive playback, and takes add and remove events for multi-view
 * rendering from the cloud player.
 */
class GuardEventVM : ABaseVM(), DefaultLifecycleObserver,
    IGWCloudPlayer.OnMultiViewRenderListener {

    /**
     * Shared page-level view model that owns the AI switch state, aiDisplayable and
     * aiEntitlementInfo; every use is null-safe, so those features do nothing when it is absent.
     */
    private var activityVM: GuardEventAcVM? = null

    /**
     * Kept for onResume and onMenuClick, which have no activity parameter but need one for AI
     * definition calls.
     */
    private val activityRef = AtomicReference<Activity>()

    companion object {
        private const val TAG = "GuardEventVM"
    }

    /**
     * Order matters: the event is set before initFunctionMenu and initCloudPlayer, because both
     * read _eventInfo.value and return early or leave items out without it.
     */
    fun initData(
        activity: Activity,
        eventInfo: EventInfo,
        owner: LifecycleOwner,
        activityVM: GuardEventAcVM?
    ) {
        // An AtomicReference lets the coroutines launched later read the activity without extra
        // locking.
        activityRef.set(activity)//Todo 不要假设activity一定存在.
        val lifecycle = owner.lifecycle
        this.activityVM = activityVM
        _eventInfo.value = eventInfo
        // Registering here makes onResume, onPause and onDestroy control cloudPlayer for the rest
        // of the owner's life.
        lifecycle.addObserver(this)
        initFunctionMenu()
        initCloudPlayer(activity, lifecycle)
        owner.lifecycleScope.launch {
            InitDataTask(owner, this@GuardEventVM, activity).execute()
            // This observer is registered only after the task has run, since execute suspends
            // until then.
            this@GuardEventVM.activityVM?.aiDisplayable?.observe(owner) {
                RaltaraLogUtils.i(
                    TAG,
                    "initData()->activityVM?.aiDisplayable->observe->$it"
                )
            }
        }
        // postValue sets the value asynchronously, so the bar resets to zero even when this runs
        // off the main thread.
        _playingDuration.postValue(0L)
    }

    /**
     * Builds the play-bar buttons from the current event and screen state. Example: a landscape
     * video on an expired plan, 4 s free, on a 3-camera device gives FreeVideo(4s), Mute, Snapshot
     * and a three-camera view mode. The same event in portrait gives FreeVideo, Mute, Snapshot and
     * FullScreen. An image event in portrait gives only FullScreen.
     */
    fun initPlayBarMenu(
        orientation: Int,
        playerViewSelected: Boolean,
        isFirst: Boolean,
        isLast: Boolean,
        muteStatus: Boolean,
        playComplete: Boolean
    ): List<PlayBarMenu> {
        val menuList = mutableListOf<PlayBarMenu>()
        val isVideo = _eventInfo.value?.isVideo ?: false
        val isHorizontal = orientation == Configuration.ORIENTATION_LANDSCAPE
        // Falls back to 1 camera when the model-info API is missing, which adds no view-mode
        // button.
        val videoCount = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.getDevVideoCount(_eventInfo.value?.deviceId ?: "") ?: 1

        if (isVideo) {
            getFreeVideoMenu()?.let { menuList.add(it) }
            menuList.add(PlayBarMenu.Mute(selected = muteStatus))
            menuList.add(PlayBarMenu.Snapshot)
            if (isHorizontal) {
                val viewModeMenu = when (videoCount) {
                    4 -> PlayBarMenu.PlayerViewMode.createFourCamMode(playerViewSelected)
                    in 2..3 ->
                        PlayBarMenu.PlayerViewMode.createThreeCamMode(
                            selected = playerViewSelected
                        )

                    else -> null
                }
                viewModeMenu?.let { menuList.add(it) }
            }
        }
        // FullScreen is added in portrait whether or not the event is a video.
        if (!isHorizontal) {
            menuList.add(PlayBarMenu.FullScreen)
        }
        return menuList
    }

    /**
     * Internal so that helper tasks and collectors in this package can replace the event, for
     * example with an AI image.
     */
    internal val _eventInfo = MutableLiveData<EventInfo>()
    val eventInfo: LiveData<EventInfo> = _eventInfo

    /**
     * Set from player callbacks through postValue, so updates may arrive after the state has
     * already moved on.
     */
    private val _playerStatus = MutableLiveData<PlayerStatus>()
    val playerStatus: LiveData<PlayerStatus> = _playerStatus

    /**
     * The code shown here never posts to this.
     */
    private val _removeView = MutableLiveData<Int>()
    val removeView: LiveData<Int> = _removeView

    /**
     * Internal so that bird identification and AI code can insert entries. Writes use setValue, so
     * they must run on the main thread.
     */
    internal val _functionMenuList = MutableLiveData<List<PlayBarMenu>>()
    val functionMenuList: LiveData<List<PlayBarMenu>> = _functionMenuList

    private val _totalDuration = MutableLiveData<Long>()
    val totalDuration: LiveData<Long> = _totalDuration

    /**
     * Holds the playback position in milliseconds. freeVideoComplete clamps it to the free limit
     * so the bar never runs past the preview.
     */
    private val _playingDuration = MutableLiveData<Long>()
    val playingDuration: LiveData<Long> = _playingDuration

    /**
     * A player duration in milliseconds as the play bar shows it, "mm:ss" or "h:mm:ss".
     */
    fun formatDuration(duration: Long): String = TimeUtils.formatDuration(duration)

    /**
     * Carries the free-video length in seconds, posted when the user seeks past the limit or taps
     * the FreeVideo menu.
     */
    private val _freeVideoClick = MutableLiveData<Int>()
    val freeVideoClickLD: LiveData<Int> = _freeVideoClick

    /**
     * true means move to the next event and false means the previous one, set from the Next and
     * Previous menus.
     */
    private val _changeNextEvent = MutableLiveData<Boolean>()
    val changeNextEvent: LiveData<Boolean> = _changeNextEvent

    /**
     * Carries the alarmId of the deleted event once the delete service calls back.
     */
    private val _deleteEventSuccess = MutableLiveData<String>()
    val deleteEventSuccess: LiveData<String> = _deleteEventSuccess

    /**
     * Pairs the kind of album popup with the saved file path; onSnapShot posts SCREEN_SHOT with
     * the image path.
     */
    internal val _albumWindow = MutableLiveData<Pair<WindowStatus, String?>>()
    val albumWindow: LiveData<Pair<WindowStatus, String?>> = _albumWindow

    val openVasWeb = MutableLiveData<Boolean>()

    private val _visitorNoPermission = MutableLiveData<Boolean>()
    val visitorNoPermission: LiveData<Boolean> = _visitorNoPermission

    val downloadEvent = MutableLiveData<Boolean>()

    /**
     * ai算法低帧率检测LD.
     */
    val aiDefinitionLowFrameLD = MutableLiveData<Boolean>()

    /**
     * ai算法开启/关闭进度状态Channel.
     */
    val aiProgress = Channel<AIDefinitionProcessStatus>(capacity = 1)

    /**
     * ai是否开启 缓存.
     */
    private val aiEnableCache = AtomicReference<Boolean>()

    /**
     * 最后一次 ai标记 备份.
     */
    private val lastAiStatusInfo = AtomicReference<AIStatusInfo?>()

    /**
     * Created only for video events, so it stays null for images and every player call is
     * null-safe.
     */
    var cloudPlayer: IGWCloudPlayer? = null

    fun addVideoView(gwVideoView: GwVideoView) {
        cloudPlayer?.addVideoView(gwVideoView)
    }

    /**
     * Camera ids are passed straight to the player to swap which view renders which camera.
     */
    fun swapVideoRenderView(firstCamId: Int, secondCamId: Int) {
        cloudPlayer?.swapVideoView(firstCamId, secondCamId)
    }

    /**
     * Opens live view of the event's device, and does nothing when the event or the monitor
     * component is missing.
     */
    fun toLive() {
        val eventInfo = _eventInfo.value ?: return
        val monitCompo = GwCompoMediator.getInstance()
            .getCompoApi(IMonitorCompoApi::class.java)
            ?: return
        monitCompo.startMonitorActivity(
            AppEnv.APP, MonitorLaunchConfig.Builder()
                .withDeviceId(eventInfo.deviceId)
                .build()
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * true between onResume and onPause. download and the AI failure toast check it so they act
     * only while the page is in front.
     */
    private var isResume = false
    /**
     * Picks how to resume playback from the last known status and position, then re-applies the
     * stored AI definition switch.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val time = _playingDuration.value ?: 0
        val isPlayComplete = _playerStatus.value == PlayerStatus.COMPLETE
        val devFreeStatus = devFreeStatus
        val isFreeVideo = devFreeStatus.first
        val freeVideoSeconds = devFreeStatus.second
        RaltaraLogUtils.i(
            TAG, "onResume:${_eventInfo.value?.alarmId}," +
                    "playPosition:$time," +
                    "playComplete:$isPlayComplete," +
                    "freeVideo:$isFreeVideo," +
                    "freeVideoSeconds:$freeVideoSeconds"
        )
        // A finished video restarts from position 0 instead of staying on its last frame.
        if (isPlayComplete) {
            cloudPlayer?.start(0)
        } else {
            if (isFreeVideo) {
                // Example: with a 4 s free limit and 4000 ms played, 4000 >= 4000, so the preview
                // seeks back to 0. At 3500 ms it just resumes.
                if (time >= freeVideoSeconds * 1000L) {
                    cloudPlayer?.seekTo(0)
                } else {
                    cloudPlayer?.start()
                }
            } else {
                cloudPlayer?.start()
            }
        }
        isResume = true
        // Re-applies the AI state with closeTipEnable false, so disabling again on resume shows no
        // "closed" toast. If the cached state already matches, optEnableAIDefinition returns true
        // without doing any work.
        viewModelScope.launch {
            val isEnable = activityVM?.getAIDefinitionEnable() == true
            activityRef.get()?.let {
                val result = optEnableAIDefinition(it, isEnable, false)
                //如果开启失败，则还原代表开关状态.
                if (isEnable && !result) {
                    activityVM?.setAIDefinitionEnable(false)
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        RaltaraLogUtils.i(TAG, "onPause:${_eventInfo.value?.alarmId}")
        cloudPlayer?.pause()
        // Cleared before the next resume so that download calls made in the background are
        // ignored.
        isResume = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        RaltaraLogUtils.i(TAG, "onDestroy:${_eventInfo.value?.alarmId}")
        // Releases the native player with the owner, so it must not be used again after this.
        cloudPlayer?.release()
        super.onDestroy(owner)
    }

    /**
     * Returning true accepts every render view the player adds; this only logs it.
     */
    override fun onAddView(view: View, viewHandle: Int): Boolean {
        RaltaraLogUtils.i(TAG, "onAddView:${_eventInfo.value?.alarmId},viewHandle:$viewHandle")
        return true
    }

    /**
     * Returning true accepts every view removal; this only logs it.
     */
    override fun onRemoveView(view: View, viewHandle: Int): Boolean {
        RaltaraLogUtils.i(TAG, "onRemoveView:${_eventInfo.value?.alarmId},viewHandle:$viewHandle")
        return true
    }

    /**
     * Holds the last video size reported by onSizeChanged, 640x360 until then, and sizes the
     * snapshot watermark.
     */
    private var videoWidth = 640
    private var videoHeight = 360

    /**
     * Turns player callbacks, which may come from other threads, into LiveData updates using
     * postValue only.
     */
    private val playerListener: CloudPlayerListener = object : CloudPlayerListener() {

        override fun onComplete() {
            super.onComplete()
            val devFreeStatus = devFreeStatus
            val isFreeVideo = devFreeStatus.first
            // Posts the full duration so the bar reaches its end when playback stops.
            _playingDuration.postValue(cloudPlayer?.duration() ?: 0)
            // FREE_COMPLETE tells the page the preview ended on the free limit, not at the real
            // end of the video; onResume restarts only on COMPLETE.
            if (isFreeVideo) {
                _playerStatus.postValue(PlayerStatus.FREE_COMPLETE)
            } else {
                _playerStatus.postValue(PlayerStatus.COMPLETE)
            }
        }

        override fun onError(errorCode: Int, userInfo: String?, dataSource: String?): Boolean {
            RaltaraLogUtils.e(TAG, "onError: $errorCode, $userInfo, $dataSource")
            // Reports the error to the app shell's statistics before letting the base listener
            // decide the return value.
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.staticsPlayError(
                userInfo, dataSource
            )
            return super.onError(errorCode, userInfo, dataSource)
        }

        override fun onInfo(what: Int, extra: Int, pts: Long) {
            super.onInfo(what, extra, pts)
            when (what) {
                3 -> {
                    //播放状态
                    _playerStatus.postValue(PlayerStatus.PLAYING)
                }

                10001 -> {
                    //加载状态
                    _playerStatus.postValue(PlayerStatus.LOADING)
                }

                // Here the boolean result is dropped: only the position update and the pause at
                // the limit matter, and the status is not changed.
                10004 -> {
                    //时间戳, 免费视频达到阈值则停止
                    freeVideoComplete(extra.toLong())
                }

                30008 -> {
                    //视频时间戳, 判断是否超过免费视频限制
                    if (freeVideoComplete(extra.toLong())) {
                        // Otherwise PAUSE is posted, so this code always leaves the status at
                        // either FREE_COMPLETE or PAUSE.
                        _playerStatus.postValue(PlayerStatus.FREE_COMPLETE)
                    } else {
                        _playerStatus.postValue(PlayerStatus.PAUSE)
                    }
                }
            }
        }

        override fun onPrepare(preparedTime: Int) {
            super.onPrepare(preparedTime)
            // The prepared time is used as the total duration for the seek bar.
            _totalDuration.postValue(preparedTime.toLong())
        }

        override fun onSizeChanged(width: Int, height: Int) {
            videoWidth = width
            videoHeight = height
        }

        override fun onSnapShot(resultCode: Int, savePath: String?, pathList: MutableList<String>, view: View) {
            // A non-zero result or a missing path is logged and dropped, so no album popup
            // appears.
            if (resultCode != 0 || savePath.isNullOrEmpty()) {
                RaltaraLogUtils.e(TAG, "onSnapShot failed resultCode:$resultCode, savePath:$savePath")
                return
            }
            val list = arrayOf(
                IScreenshotApi.SCREENSHOT_PATH,
                VideoRecordConstants.LOCAL_VIDEO_PATH
            )
            // Saves the image to the gallery, passing the screenshot and local video directories
            // as the list argument.
            SaveImageUtils.saveImgToGallery(savePath, 0, list)
            _albumWindow.postValue(Pair(WindowStatus.SCREEN_SHOT, savePath))
        }
    }

    /**
     * Creates the player only for video events. The view mode comes from the playback component
     * per device, and is AUTO when that component is missing.
     */
    private fun initCloudPlayer(context: Activity, lifecycle: Lifecycle) {
        val eventInfo = _eventInfo.value ?: return
        if (!eventInfo.isVideo) {
            RaltaraLogUtils.e(TAG, "prepare event not video")
            return
        }
        cloudPlayer = GWCloudPlayer(context).apply {
            val videoMode = GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
                ?.getCloudPlayerVideoMode(eventInfo.deviceId) ?: VideoViewMode.AUTO
            setViewMode(videoMode)
        }
        // preparePlayer collects the play URL in a coroutine, and PlayerUrlCollector consumes it.
        preparePlayer(eventInfo, lifecycle)
        // The listener is attached to the player here, after preparePlayer is launched.
        cloudPlayer?.listener = playerListener
    }

    /**
     * Each URL the GuardServiceFactory flow emits goes to PlayerUrlCollector, which also gets the
     * lifecycle; collection stops when viewModelScope is cancelled.
     */
    private fun preparePlayer(eventInfo: EventInfo, lifecycle: Lifecycle) {
        viewModelScope.launch {
            GuardServiceFactory.getPlayUrl(eventInfo.deviceId, eventInfo)
                .collect(PlayerUrlCollector(this@GuardEventVM, eventInfo, lifecycle))
        }
    }

    /**
     * Returns true when the free limit is reached, after pausing and pinning the bar at the limit;
     * otherwise it reports the position. Example with an 8 s limit: time 8200 pauses, posts 8000
     * and returns true; time 3000 posts 3000 and returns false.
     */
    private fun freeVideoComplete(time: Long): Boolean {
        val devFreeStatus = devFreeStatus
        val isFreeVideo = devFreeStatus.first
        val freeVideoSeconds = devFreeStatus.second
        val isComplete = isFreeVideo && time >= freeVideoSeconds * 1000L
        if (isComplete) {
            if (cloudPlayer?.isPlaying() == true) {
                cloudPlayer?.pause()
            }
            _playingDuration.postValue(freeVideoSeconds * 1000L)
            return true
        } else {
            _playingDuration.postValue(time)
        }
        return false
    }

    /**
     * Toggles play and pause from the player's live state, not from playerStatus.
     */
    fun playPause() {
        RaltaraLogUtils.i(TAG, "playPause isPlaying:${cloudPlayer?.isPlaying()}")
        cloudPlayer?.let {
            if (it.isPlaying()) it.pause() else it.start()
        }
    }

    /**
     * Seeks within the allowed range; a seek at or past the free limit turns into an upgrade
     * prompt.
     */
    fun seekTo(position: Long) {
        val devFreeStatus = devFreeStatus
        val isFreeVideo = devFreeStatus.first
        val freeVideoSeconds = devFreeStatus.second
        RaltaraLogUtils.i(
            TAG,
            "seekTo position:$position,freeVideo:$isFreeVideo,freeVideoSeconds:$freeVideoSeconds"
        )

        // Example with a 4 s limit: a seek to 6000 posts 4000 as the position and 4 to
        // freeVideoClickLD, and the player is not moved.
        if (isFreeVideo && position >= freeVideoSeconds * 1000L) {
            _playingDuration.postValue(freeVideoSeconds * 1000L)
            _freeVideoClick.postValue(freeVideoSeconds)
            return
        }
        val result = cloudPlayer?.seekTo(position) ?: false
        RaltaraLogUtils.i(TAG, "seekTo position:$position,seekSuccess:$result")
        // When the player refuses the seek, playback simply resumes from where it was; with no
        // player, nothing happens.
        if (!result) {
            cloudPlayer?.start()
        }
    }

    private fun getFreeVideoMenu(): PlayBarMenu? {
        val status = devFreeStatus
        return if (status.first) {
            // A limit of exactly 4 gives the 4 s menu; any other value, 8 included, gives the 8 s
            // menu.
            if (status.second == 4) {
                PlayBarMenu.FreeVideo.create4sFreeVideo()
            } else {
                PlayBarMenu.FreeVideo.create8sFreeVideo()
            }
        } else {
            null
        }
    }

    /**
     * Gives (isFree, seconds). It is read fresh on every access, so a change of plan shows up at
     * the next check.
     */
    val devFreeStatus: Pair<Boolean, Int>
        get() {
            // Without an event, the state is treated as not free.
            val deviceId = _eventInfo.value?.deviceId ?: return Pair(false, 0)
            // Uses 4 when the account API or its stored value is missing.
            val freeVideoSeconds = GwCompoMediator.getInstance()
                .getCompoApi(AccountRaltaraSPApi::class.java)
                ?.getFreeVideoSecond(deviceId) ?: 4
            val serverStatus = GwCompoMediator.getInstance()
                .getCompoApi(IDevPayServerApi::class.java)
                ?.devVasServerStatus(deviceId)
            // Only a not-activated or expired pay-server state counts as free. Example: EXPIRED
            // with 8 stored gives (true, 8); an active plan gives (false, 0).
            if (serverStatus == IDevPayServerApi.ServerType.NOT_ACTIVATED ||
                serverStatus == IDevPayServerApi.ServerType.EXPIRED
            ) {
                return Pair(true, freeVideoSeconds)
            }
            return Pair(false, 0)
        }

    /**
     * Opens playback through the web query flow, handing each emitted Boolean to
     * PlaybackPageCollector.
     */
    private fun goToPlaybackPage(deviceId: String) {
        viewModelScope.launch {
            queryCloudPlaybackWeb(deviceId).collect(PlaybackPageCollector(deviceId, this@GuardEventVM))
        }
    }

    /**
     * The callbackFlow body passes this view model to the two-argument queryCloudPlaybackWeb,
     * which emits on this flow.
     */
    private fun queryCloudPlaybackWeb(deviceId: String): Flow<Boolean> = callbackFlow {
        queryCloudPlaybackWeb(deviceId, this@GuardEventVM)
    }

    /**
     * Starts a snapshot. The result arrives asynchronously in playerListener.onSnapShot, which
     * saves the file and posts albumWindow.
     */
    private fun screenShot() {
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
        if (compoApi == null) {
            RaltaraLogUtils.e(TAG, "screenShot() compoApi is null")
            return
        }
        val deviceId = _eventInfo.value?.deviceId
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "screenShot() deviceId is null")
            return
        }
        // The second argument is passed as true to get the snapshot path for this device.
        val picturePath = compoApi.getSnapshotPathWithCamId(deviceId, true)
        // The watermark is sized from the last reported video size. An empty path is passed when
        // the download-utils API is missing.
        val watermarkPath =  GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                ?.getWaterOverlayPath(false, videoWidth, videoHeight, deviceId)?:""
        cloudPlayer?.snapShot(picturePath, watermarkPath, View(AppEnv.APP))
    }

    /**
     * Downloads the event's image or video, only while the page is resumed.
     */
    fun download() {
        if (!isResume) {
            RaltaraLogUtils.i(
                TAG,
                "download() is not resume alarmTime " +
                        GwTimeUtils.formatTime(
                            _eventInfo.value?.startTime ?: 0,
                            "yyyy/MM/dd HH:mm"
                        )
            )
            return
        }
        // Runs in a new MainScope rather than viewModelScope, so leaving the page does not cancel
        // the download.
        MainScope().launch {
            val eventInfo = _eventInfo.value ?: return@launch
            // For a video this suspends until the play-URL flow emits once.
            val url = getDownloadUrl(eventInfo)
            DownloadEventUtils.downloadEvent(eventInfo.deviceId, url, eventInfo.isVideo)
                .collect(DownloadStatusCollector(this@GuardEventVM))
        }
    }

    /**
     * An image event uses imgUrl directly; a video uses the first play URL that
     * GuardServiceFactory emits.
     */
    private suspend fun getDownloadUrl(eventInfo: EventInfo): String {
        if (!eventInfo.isVideo) {
            return eventInfo.imgUrl
        }

        // first() cancels the flow after one item, and throws NoSuchElementException if the flow
        // completes without emitting.
        val fetchGuardList = GuardServiceFactory.getPlayUrl(
            eventInfo.deviceId, eventInfo
        ).first()

        return fetchGuardList
    }

    fun deleteEvent() {
        val eventInfo1 = _eventInfo.value
        if (eventInfo1 != null) {
            // Passes the event's startTime multiplied by 1000, for example 1200 becomes 1200000.
            GuardServiceFactory.deleteDevGuardEvents(
                eventInfo1.deviceId,
                mutableListOf(eventInfo1),
                eventInfo1.startTime * 1000L
            ) {
                // Pauses before the page is told to drop this event, so a removed video does not
                // keep playing.
                cloudPlayer?.pause()
                _deleteEventSuccess.postValue(eventInfo1.alarmId)
            }
        }
    }

    /**
     * A free preview restarts through seekTo, so the free-limit rule and the start fallback still
     * apply; a paid video restarts directly at 0.
     */
    fun replay() {
        RaltaraLogUtils.i(TAG, "replay")
        val devFreeStatus = devFreeStatus
        val isFreeVideo = devFreeStatus.first
        if (isFreeVideo) {
            seekTo(0)
        } else cloudPlayer?.start(0)
    }

    /**
     * Opens the value-added-service web page for the event's device, and stops early if the event
     * or the device record is missing.
     */
    fun goToVasWeb(fromPage: String) {
        MainScope().launch {
            val eventInfo = eventInfo.value ?: return@launch
            val devInfo = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(eventInfo.deviceId) ?: return@launch
            // The device version is fetched first only when cur_version is empty and vasAccessWay
            // is false, and the page opens after that fetch finishes.
            if (TextUtils.isEmpty(devInfo.cur_version) && !devInfo.vasAccessWay) {
                getGDevVersion(devInfo)
            }
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.openVasMainWebView(
                AppEnv.APP,
                devInfo.contactId,
                fromPage, null, null
            )
        }
    }

    /**
     * Wraps the callback-based version query in a suspend call that waits until
     * GDevVersionListener completes the deferred.
     */
    private suspend fun getGDevVersion(deviceInfo: Contact): String? {
        val version = CompletableDeferred<String?>()
        GDeviceVersionKits.getDevVersionInfo(
            deviceInfo.contactId,
            deviceInfo.contactPassword,
            deviceInfo.deviceIp,
            GDevVersionListener(version, deviceInfo)
        )
        return version.await()
    }

    /**
     * Only 8 maps to the 8 s trial type; any other length, including 0 for a paid device, maps to
     * 4 s.
     */
    fun freeVideoClick(activity: Activity) {
        val freeVideoSeconds = devFreeStatus.second
        val deviceId = _eventInfo.value?.deviceId ?: return

        GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
            ?.onFreeVideoClick(
                activity,
                deviceId,
                if (freeVideoSeconds == 8) FreeVideoType.Free_8s else FreeVideoType.Free_4s,
                "free_vas_open"
            )
    }

    /**
     * Reads mute from the player itself, and is false when there is no player.
     */
    val muteStatus: Boolean
        get() = cloudPlayer?.muteStatus() ?: false

    /**
     * Muting sets both channels to 0 and unmuting to 1. The choice is saved in SmartGuardSPUtils
     * as the last mute status.
     */
    fun updateMuteMenu(isMute: Boolean) {
        cloudPlayer?.setVolume(
            if (isMute) 0.0f else 1.0f,
            if (isMute) 0.0f else 1.0f
        )
        SmartGuardSPUtils.getInstance().setPlayerLastMuteStatus(isMute)
    }

    /**
     * Puts the bird item just before SDCardPlayback, or at the end when that item is absent.
     * Example: [DownLoad, Delete, SDCardPlayback] becomes [DownLoad, Delete, bird,
     * SDCardPlayback].
     */
    internal fun addBirdMenu(birdMenu: PlayBarMenu) {
        val menuList = functionMenuList.value?.toMutableList() ?: mutableListOf()
        val position = menuList.indexOfFirst { it is PlayBarMenu.SDCardPlayback }
        if (position == -1) {
            menuList.add(birdMenu)
        } else {
            menuList.add(
                position,
                birdMenu
            )
        }
        // setValue, so callers must be on the main thread.
        _functionMenuList.value = menuList
    }

    /**
     * Progress is sent only while enabling, so turning AI off never shows progress.
     */
    private suspend fun changeAiProgress(enable: Boolean, status: AIDefinitionProcessStatus) {
        RaltaraLogUtils.i(TAG, "changeAiProgress($status)")
        if (!enable) {
            return
        }
        // aiProgress has a capacity of 1, so this suspends while an earlier status is still
        // unread, which paces the toggle to its collector.
        aiProgress.send(status)
    }

    /**
     * Swaps the event image for an AI-processed one, or clears it, by posting a copy of the event.
     */
    private suspend fun enableImageAIDefinition(activity: Activity, enable: Boolean): Boolean {
        RaltaraLogUtils.i(TAG, "enableImageAIDefinition($enable)")
        val aiApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
        val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        RaltaraLogUtils.i(TAG, "enableImageAIDefinition.aiApi=$aiApi .accountMgrApi=$accountMgrApi ")
        // A missing AI API or account API counts as failure.
        if (aiApi == null) {
            return false
        }
        if (accountMgrApi == null) {
            return false
        }
        val info = eventInfo.value
            .also { RaltaraLogUtils.i(TAG, "enableImageAIDefinition.eventInfo=$it") }
            ?: return false

        // Disabling always succeeds: it removes the AI image and reverts to the original.
        if (!enable) {
            _eventInfo.postValue(info.copy(aiDefinitionImageFile = null))
            return true
        }

        // When no image file comes back, the attempt fails before the AI API is called.
        val imgFile = EventInfoDownloader.downloadImageIfCache(info)
            .also { RaltaraLogUtils.i(TAG, "enableImageAIDefinition.imgFile=$it") }
        if (imgFile == null) {
            return false
        }

        val aiDefinitionImageUrl = aiApi.imageAIDefinition(imgFile)
            .also { RaltaraLogUtils.i(TAG, "enableImageAIDefinition.aiDefinitionImageUrl=$it") }

        // A null result from the AI API means failure, and the event is left unchanged.
        return aiDefinitionImageUrl?.let {
            _eventInfo.postValue(info.copy(aiDefinitionImageFile = it))
            true
        } ?: false
    }

    /**
     * Enables or disables super-resolution on the running player and returns the player's result.
     */
    private suspend fun enableVideoAIDefinition(activity: Activity, enable: Boolean): Boolean {
        RaltaraLogUtils.i(TAG, "enableVideoAIDefinition($enable)")
        val player = cloudPlayer
        RaltaraLogUtils.i(TAG, "enableVideoAIDefinition.player = $player")
        if (player == null) {
            return false
        }
        // When enabling, the player is started first if it is neither loading nor playing.
        if (enable && !player.isLoadingOrPlaying()) {
            player.start()
        }
        // The callback reads cloudPlayer again when it fires, and reports a low frame rate with
        // the current video size and time.
        return player.setVideoSREnable(enable) { isLowFrame, time ->
            val devId = eventInfo.value?.deviceId
            RaltaraLogUtils.i(TAG, "enableVideoAIDefinition.devId=$devId")
            devId ?: return@setVideoSREnable
            val aiApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
                ?: return@setVideoSREnable
            val player = cloudPlayer
            RaltaraLogUtils.i(TAG, "enableVideoAIDefinition.player=$player")
            if (player == null) return@setVideoSREnable
            if (isLowFrame) {
                aiDefinitionLowFrameLD.postValue(true)
                aiApi.reportAIDefinitionSlow(
                    devId, Size(player.videoWidth, player.videoHeight),
                    time
                )
            }
        }.also {
            RaltaraLogUtils.i(TAG, "enableVideoAIDefinition.result = $it")
        }
    }

    /**
     * Runs one AI switch for an image or a video event and handles the progress, toasts and
     * statistics around it.
     */
    private suspend fun toggleAIDefinitionEnable(
        activity: Activity,
        enable: Boolean,
        closeTipEnable: Boolean
    ): Boolean {
        RaltaraLogUtils.i(TAG, "toggleAIDefinitionEnable($enable)")
        val info = eventInfo.value.also { RaltaraLogUtils.i(TAG, "toggleAIDefinitionEnable.info=$it") }
            ?: return false

        // When enabling, the progress order is Gone(false), PlayLoading, then PlaySuccess on
        // success, and Gone(true) last.
        var success = false
        val close = AIDefinitionProcessStatus.Gone(gone = false)
        changeAiProgress(enable, close)
        changeAiProgress(enable, AIDefinitionProcessStatus.PlayLoading)
        if (!info.isVideo) {
            RaltaraLogUtils.i(TAG, "toggleAIDefinitionEnable.info.isNotVideo")
            success = enableImageAIDefinition(activity, enable)
        } else {
            RaltaraLogUtils.i(TAG, "toggleAIDefinitionEnable.info.isVideo")
            success = enableVideoAIDefinition(activity, enable)
        }

        //统计.
        if (enable && success) {
            // Success statistics are reported only for enabling.
            activityVM?.reportEnableAIDefinitionSuccess()
        }

        val aiApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
        if (!success) {
            //开启失败时气泡提示.
            if (enable && isResume && aiApi != null) {
                aiApi.toastAIResult(ToastAIOpenResult.Fail(activity, eventInfo.value?.deviceId))
            }
        } else {
            changeAiProgress(enable, AIDefinitionProcessStatus.PlaySuccess)
            //开启AI时.
            if (enable) {
                aiApi?.toastAIResult(ToastAIOpenResult.Success)
            } else {
                val toastApi = GwCompoMediator.getInstance().getCompoApi(IToastApi::class.java)
                // The "closed" toast appears only when closeTipEnable is true; onResume passes
                // false.
                if (closeTipEnable && toastApi != null) {
                    toastApi.show(R_2.string.prinodex_toast_opt_ai_definition_closed)
                }
            }
        }
        changeAiProgress(enable, AIDefinitionProcessStatus.Gone(gone = true))
        RaltaraLogUtils.i(TAG, "toggleAIDefinitionEnable.success=$success")
        return success
    }

    /**
     * Handles a play-bar or function-menu tap. Every branch first needs a known deviceId and
     * startTime.
     */
    fun onMenuClick(menu: PlayBarMenu) {
        val eventInfo = _eventInfo.value
        val deviceId = eventInfo?.deviceId
        val alarmStartTime = _eventInfo.value?.startTime
        if (deviceId == null) {
            RaltaraLogUtils.e(TAG, "onMenuClick() deviceId is null")
            return
        }
        if (alarmStartTime == null) {
            RaltaraLogUtils.e(TAG, "onMenuClick() alarmStartTime is null")
            return
        }
        when (menu) {
            PlayBarMenu.Snapshot -> {
                screenShot()
            }

            // Feedback does nothing here.
            PlayBarMenu.Feedback -> {}
            PlayBarMenu.SDCardPlayback -> {
                goToPlaybackPage(deviceId)
            }

            is PlayBarMenu.Next -> {
                _changeNextEvent.postValue(true)
            }

            is PlayBarMenu.Previous -> {
                _changeNextEvent.postValue(false)
            }

            is PlayBarMenu.FreeVideo -> {
                _freeVideoClick.postValue(menu.freeSeconds)
            }

            is PlayBarMenu.AIDefinition -> {
                val info = this.eventInfo.value.also { RaltaraLogUtils.i(TAG, "onMenuClick.PlayBarMenu.AIDefinition.eventInfo=$it") }
                if (info != null) {
                    val a = activityVM ?: return
                    val act = activityRef.get() ?: return
                    // The new state is the opposite of the activity view model's switch, not of
                    // the menu's selected flag.
                    val enable = !a.getAIDefinitionEnable()
                    viewModelScope.launch {
                        // PlayLoading is queued here even when optEnableAIDefinition then returns
                        // early on the cache check.
                        changeAiProgress(enable, AIDefinitionProcessStatus.PlayLoading)
                        val success = optEnableAIDefinition(act, enable)
                        // The shared switch is flipped only after the toggle succeeds, so a failed
                        // attempt leaves it unchanged.
                        if (success) {
                            a.setAIDefinitionEnable(enable)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * 观察AI算法 菜单.
     */
    internal fun observerAIDefinitionMenu(activity: Activity, owner: LifecycleOwner) {
        RaltaraLogUtils.i(TAG, "observerAIDefinitionMenu(${eventInfo.value})")
        // Returns without observing when the activity view model or either LiveData is missing.
        val eventVM = activityVM ?: return
        val displayLD = eventVM.aiDisplayable ?: return
        val entitlementLD = activityVM?.aiEntitlementInfo ?: return
        // Merges display permission and entitlement into one AIStatusInfo. distinctUntilChanged
        // skips identical pairs so the menu is not rebuilt each time.
        combineLiveData(displayLD, entitlementLD) { (displayable, entitlementInfo) ->
            AIStatusInfo(displayable as? Boolean, entitlementInfo as? AIEntitlementInfo)
        }.distinctUntilChanged().observe(owner) {
            //备份.
            lastAiStatusInfo.set(it)
            val (displayable, entitlementInfo) = it
            RaltaraLogUtils.i(TAG, "observerAIDefinitionMenu.statusInfo->$it")
            // Nothing happens until both values are known.
            when {
                displayable == null -> Unit
                entitlementInfo == null -> Unit
                else -> viewModelScope.launch {
                    optDisplayAIDefinition(displayable, entitlementInfo)
                }
            }
        }
    }

    /**
     * 观察鸟类识别相关菜单变化.
     */
    internal fun observerBirdIdentifyMenu(eventInfo: EventInfo) {
        // BirdIdentifyTask does the work in viewModelScope.
        viewModelScope.launch {
            BirdIdentifyTask(eventInfo, this@GuardEventVM).execute()
        }
    }

    /**
     * 操作显示ai算法菜单.
     */
    internal suspend fun optDisplayAIDefinition(displayable: Boolean, aiEntitlementInfo: AIEntitlementInfo) {
        // Adds or removes the AI definition menu item, once per state.
        RaltaraLogUtils.i(TAG, "optDisplayAIDefinition($aiEntitlementInfo)")
        val menuList = functionMenuList.value ?: listOf()
        if (displayable) {
            // If the item already exists it is left alone, so a later entitlement change does not
            // relock or unlock it here.
            if (menuList.any { it is PlayBarMenu.AIDefinition }) {
                return
            }
            val newMenuList = menuList.toMutableList()
            val delIndex = newMenuList.indexOfFirst { it is PlayBarMenu.Delete }
            val downloadIndex = newMenuList.indexOfFirst { it is PlayBarMenu.DownLoad }
            // Inserts after the later of Delete and DownLoad. Example: [DownLoad, Delete,
            // Feedback, SDCardPlayback] gives index max(1, 0) = 1, so AI goes to position 2. When
            // neither exists, max is -1 and AI goes first.
            val fixedIndex = max(delIndex, downloadIndex)
            // The item is locked when the entitlement reports no access.
            val aiDefinition = PlayBarMenu.AIDefinition(
                entitlementInfo = aiEntitlementInfo,
                locked = !aiEntitlementInfo.hasEntitlement()
            )
            if (fixedIndex != -1) {
                newMenuList.add(fixedIndex + 1, aiDefinition)
            } else {
                newMenuList.add(0, aiDefinition)
            }
            // _functionMenuList uses setValue, so the write is moved to the main thread whatever
            // dispatcher the caller uses.
            withContext(Dispatchers.Main) { //回主线程刷新.
                _functionMenuList.value = newMenuList
            }
        } else {
            // Removes every AI definition item, with no effect when none is present.
            val newMenuList = menuList.toMutableList()
            newMenuList.removeAll { it is PlayBarMenu.AIDefinition }
            withContext(Dispatchers.Main) { //回主线程刷新.
                _functionMenuList.value = newMenuList
            }
        }
    }

    /**
     * 操作开启ai算法.
     */
    internal suspend fun optEnableAIDefinition(activity: Activity, enable: Boolean, closeTipEnable: Boolean = true): Boolean {
        // Switches AI definition and keeps the menu's selected flag in step, skipping requests
        // that match the last accepted state.
        RaltaraLogUtils.i(TAG, "optEnableAIDefinition($enable,${eventInfo.value?.alarmId})")
        // An empty cache counts as false, so a first request to disable returns true without any
        // work.
        val enableCache = aiEnableCache.get() ?: false
        if (enableCache == enable) {
            RaltaraLogUtils.i(TAG, "optEnableAIDefinition.aiEnableCache.get() == enable")
            return true //相等已经处理过.
        }
        // Set before the suspending toggle, so a repeat request with the same value while the
        // toggle runs returns true at once.
        aiEnableCache.set(enable)
        val success = toggleAIDefinitionEnable(activity, enable, closeTipEnable)
        if (success) {
            val menuList = functionMenuList.value ?: listOf()
            // Only AI definition items change, their selected flag set to the new state; other
            // items and the order stay the same.
            val newMenuList = menuList.toMutableList().apply {
                replaceAll { menu ->
                    if (menu is PlayBarMenu.AIDefinition) menu.copy(selected = enable) else menu
                }
            }
            // setValue on the caller's thread; the shown callers run in viewModelScope, which uses
            // the main thread.
            _functionMenuList.value = newMenuList
        } else {
            // Restores the previous value on failure so that a retry is not taken as a duplicate.
            aiEnableCache.set(enableCache)//记录旧值回去.
        }
        return success
    }

    /**
     * Menu order is DownLoad, Delete (master only), Feedback (inside the Prinodex app), then
     * SDCardPlayback last. Delete and Feedback need a known device id.
     */
    private fun initFunctionMenu() {
        val menuList = mutableListOf<PlayBarMenu>()
        //丨下载 播放条默认显示
        menuList.add(PlayBarMenu.DownLoad.normal())

        // The device record comes from the device list, and the Delete item is added only when
        // isMaster accepts it. Without a record, Delete is left out.
        eventInfo.value?.deviceId?.let {
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(it)?.takeIf { contact ->
                    DevPermissionUtils.isMaster(contact)
                }?.apply {
                    //丨删除 播放条仅管理员显示
                    menuList.add(PlayBarMenu.Delete)
                }

            if (GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java).inPrinodexApp()) {
                menuList.add(PlayBarMenu.Feedback)
            }
        }
        //丨SD卡回放 播放条 默认显示
        menuList.add(PlayBarMenu.SDCardPlayback)
        // Written with setValue from initData, before any bird or AI items are inserted relative
        // to these entries.
        _functionMenuList.value = menuList
    }

    /**
     * States posted by playerListener. COMPLETE means the real end and FREE_COMPLETE means the
     * free preview limit, and onResume treats them differently.
     */
    enum class PlayerStatus {
        LOADING, PLAYING, PAUSE, COMPLETE, FREE_COMPLETE, ERROR
    }

    /**
     * The kind of popup paired with a file path in albumWindow.
     */
    enum class WindowStatus {
        SCREEN_SHOT, DOWNLOAD
    }
}
