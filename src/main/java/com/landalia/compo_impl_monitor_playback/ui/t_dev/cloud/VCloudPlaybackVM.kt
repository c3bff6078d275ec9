/*
 * Cloud playback view model: it creates a cloud player, routes the player's callbacks into
 * LiveData inherited from VPlaybackVM, fetches recording dates and per-day recording lists over
 * HTTP, and requests stream addresses to play. loadPlayback checks whether a day is already cached
 * in playbackFileMap. If not, loadPlaybackByTime fetches the list, cuts long segments into pieces
 * of about 30 minutes with splitVideoRange, stores them under a yyyy-MM-dd key, and then loads
 * events and the neighbouring days. The UI receives a start time through startPlayLD and calls
 * getPlayUrl, which sets loadPlayUrlStartTime and playStartTime; the progress callback uses both
 * to turn player offsets into absolute timestamps. Player controls do nothing until initPlayer has
 * created cloudPlayer.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.cloud

import android.content.Context
import android.util.Size
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.gw.player.constants.VideoViewMode
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile
import com.landalia.compo_impl_monitor_playback.player.PlaybackPlayerStatus
import com.landalia.compo_impl_monitor_playback.utils.HttpResultAdapter
import com.landalia.compo_impl_monitor_playback.vm.VPlaybackVM
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R_2
import com.landalia.t_saas.bean.http.CloudPlaybackAddress
import com.landalia.t_saas.bean.http.CloudPlaybackDate
import com.landalia.t_saas.bean.http.CloudPlaybackMessage
import com.fenrano.GWCloudPlayer
import com.fenrano.IGWCloudPlayer
import com.fenrano.plplayer.CloudPlayerListener
import com.cydara.entity.HttpResult
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import java.util.TimeZone

/**
 * 云回放
 */
class VCloudPlaybackVM: VPlaybackVM() {

    companion object {
        private const val TAG = "VCloudPlaybackVM"
        /**
         * Seconds, because it is compared with server segment times that are later multiplied by
         * 1000; 1800 s is 30 minutes.
         */
        private const val SPLIT_VIDEO_DURATION = 1800L //回放文件分割时间(30分钟)
        /**
         * Volume levels passed to both channels of setVolume.
         */
        private const val OPEN_VOICE = 1.0f  //开启声音
        private const val CLOSE_VOICE = 0.0f  //关闭声音
    }

    /**
     * Posted with the device's service status when loadPlaybackByTime finds it is not ACTIVATED;
     * exposed through obtainDevVasServerErrorLD.
     */
    private val devVasServerErrorLD = MutableLiveData<IDevPayServerApi.ServerType>()

    /**
     * Null until initPlayer receives a non-null context, and released in onDestroy; every use goes
     * through a safe call.
     */
    private var cloudPlayer: IGWCloudPlayer? = null

    /**
     * Set by snapShot and cleared after the first onSnapShot, so only one snapshot result is
     * pending; a second snapShot call before the result arrives replaces the earlier callback.
     */
    private var snapShotCallback:((Boolean,String?) ->Unit)? = null

    /**
     * Absolute start in ms of the stream last loaded by getPlayUrl, taken from the server address;
     * used as the base for calcTimeStamp in progress events.
     */
    private var playStartTime = 0L //当前播放文件起始时间

    /**
     * Time in ms that getPlayUrl was asked to start from; progress values earlier than this are
     * reported as this value.
     */
    private var loadPlayUrlStartTime = 0L //点击事件播放文件时间

    /**
     * Last size reported by onSizeChanged; the defaults size the snapshot watermark until the
     * first report arrives.
     */
    private var videoWidth = 640

    private var videoHeight = 360

    /**
     * Keeps the low-frame-rate toast to one showing per view model instance.
     */
    private var hasShowLowFrame = false

    override val vmType: VPlaybackVM.VMType get() {
        return VPlaybackVM.VMType.V_CLOUD
    }

    /**
     * Reports false when no player exists.
     */
    override fun isPlaying(): Boolean {
        return cloudPlayer?.isPlaying()?:false
    }

    override fun initPlayer(
        context: Context?,
        playerInitCallback: (Boolean) -> Unit,
        addViewCallback: (View) -> Unit,
        removeViewCallback: (Int,View) -> Unit
    ) {
        // Without a context no player is built, the listener setup below does nothing through its
        // safe calls, and playerInitCallback receives false.
        if(context != null){
            cloudPlayer = GWCloudPlayer(context, 2)
            cloudPlayer?.setAspectRatio(1)
            val appShellApi =
                GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
            val isMuted = appShellApi?.getUserMuteStatus(IAppShellApi.MuteModule.PLAYBACK)?:false
            // Both arguments resolve to the same level: 0 when the user muted playback, 1
            // otherwise.
            cloudPlayer?.setVolume(
                if(isMuted) CLOSE_VOICE else OPEN_VOICE,
                if(!isMuted) OPEN_VOICE else CLOSE_VOICE
            )
            val playbackModuleApi =
                GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
            // Per-device view mode, with AUTO used when the playback component is not available.
            val playbackMode = playbackModuleApi?.getCloudPlayerVideoMode(deviceId) ?: VideoViewMode.AUTO
            cloudPlayer?.setViewMode(playbackMode)
            // Starts at normal speed; the result callback is ignored.
            setPlayRate(1f){}
        }
        // The player can render several views; each accepted view reaches the UI through
        // addViewCallback, and each removed view through removeViewCallback.
        cloudPlayer?.setOnMultiViewRenderListener(object : IGWCloudPlayer.OnMultiViewRenderListener{
            override fun onAddView(view: View, viewId: Int): Boolean {
                RaltaraLogUtils.i(TAG, "onAddView:${view.toString()}")
                val devModelInfoApi =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                if (devModelInfoApi != null) {
                    // For a digital gun-ball device without the close-up screen enabled, only view
                    // 0 is passed on. For example, viewId 1 returns false and never reaches
                    // addViewCallback.
                    if (devModelInfoApi.isDigitalGunBallDevice(deviceId)
                        && !devModelInfoApi.isOpenCloseUpScreen(deviceId)
                    ) {
                        if (viewId > 0) {
                            //数字球机/枪机默认不显示数字视图
                            return false
                        }
                    }
                }
                addViewCallback.invoke(view)
                return true
            }

            override fun onRemoveView(view: View, viewId: Int): Boolean {
                removeViewCallback.invoke(viewId ,view)
                return true
            }

        })

        cloudPlayer?.listener = object : CloudPlayerListener(){
            // Logs the error, reports it to the app shell, asks the UI to show the help window,
            // and then returns whatever the base listener returns.
            override fun onError(errorcode: Int, userInfo: String?, url: String?): Boolean {
                RaltaraLogUtils.e(TAG,"onError errorCode:${errorcode}, userInfo:${userInfo}, dataSource:${url}")
                //上报云回放播放失败日志
                val appShellApi =
                    GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                appShellApi?.staticsPlayError(userInfo, url)
                //显示帮助页面
                showHelpWindowLD.postValue(true)
                return super.onError(errorcode, userInfo, url)
            }

            override fun onSizeChanged(width: Int, height: Int) {
                super.onSizeChanged(width, height)
                // Stored so that snapShot can size the watermark overlay to the current video.
                videoWidth = width
                videoHeight = height
            }

            override fun onInfo(what: Int, info: Int, pts: Long) {
                // Raw player event codes; only these three are handled and all others are ignored.
                when(what){
                    3 -> {  //开始播放
                        playerStatusLD.postValue(mutableMapOf(PlaybackPlayerStatus.PLAYING to 0))
                    }
                    10004 ->{  //播放进度回调
                        cloudPlayer?.let {
                            // Converts the player offset into an absolute time based on
                            // playStartTime. If the result is 10:02:00 while loadPlayUrlStartTime
                            // is 10:05:00, 10:05:00 is posted instead, so progress never reads
                            // earlier than the requested start.
                            val playTs = it.calcTimeStamp(playStartTime, info.toLong(), 0)
                            if(playTs < loadPlayUrlStartTime){
                                playPtsLD.postValue(loadPlayUrlStartTime)
                            }else{
                                playPtsLD.postValue(playTs)
                            }
                        }
                    }
                    // This code is reported to the UI as PAUSE.
                    30008 ->{
                        playerStatusLD.postValue(mutableMapOf(PlaybackPlayerStatus.PAUSE to 0))
                    }
                }
            }

            // Each prepare event shows the loading state, whatever the status is.
            override fun onPrepare(status: Int) {
                super.onPrepare(status)
                playerStatusLD.postValue(mutableMapOf(PlaybackPlayerStatus.LOADING to 0))
            }

            override fun onComplete() { //播放完毕
                playerStatusLD.postValue(mutableMapOf(PlaybackPlayerStatus.COMPLETE to 0))
            }

            override fun onSnapShot(
                result: Int,
                baseSnapPath: String?,
                snapPaths: MutableList<String>,
                wdmView: View
            ) {
                // A result of 0 counts as success; the callback is cleared so a later snapshot
                // event cannot invoke it again.
                snapShotCallback?.invoke(result == 0 ,baseSnapPath)
                snapShotCallback = null
            }
        }
        // True only when a player was created, which requires a non-null context.
        playerInitCallback.invoke(cloudPlayer != null)
    }

    /**
     *  加载有录像的日期
     */
    override fun loadPlaybackDates(deviceId: String, month:String ,loadNextPrevious: Boolean, reTryCount: Int) {
        // The date request is sent only when the device's service is ACTIVATED; otherwise nothing
        // is posted, unlike loadPlaybackByTime, which reports the status.
        val serverType =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devVasServerStatus(deviceId)
        if (serverType == IDevPayServerApi.ServerType.ACTIVATED) {
            // Passes the zone offset in seconds, for example UTC+8 gives 28800000 / 1000 = 28800;
            // rawOffset leaves daylight saving out.
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.getVideoDateListWithDeviceId(deviceId, TimeZone.getDefault().rawOffset / 1000, object : SubscriberListener{
                override fun onSuccess(resultJsonObj: JsonObject) {
                    val playbackDate = GsonKit.jsonToEntity(resultJsonObj.toString() ,CloudPlaybackDate::class.java)
                    playbackDate?.data?.let {
                        if(it.dateList != null
                            && it.dateList?.size!! > 0){
                            it.dateList?.forEach {
                                // Converts server seconds to ms and appends them to playbackDates
                                // as it stands; existing entries are kept.
                                playbackDates.add(it * 1000L)
                            }
                        }
                        // Posted whenever data is present, even when the date list is empty.
                        loadDatesLD.postValue(playbackDates)
                    }
                }
                override fun onFail(e: Throwable) {

                }

                override fun onStart() {
                }

            })
        }
    }

    /**
     * Reports 1.0 when no player exists.
     */
    override val playRate: Float
        get() = cloudPlayer?.playRate?:1.0f

    override fun setPlayRate(rate: Float , callback: (Boolean) -> Unit) {
        cloudPlayer?.setPlayRate(rate)
        callback.invoke(true)
    }

    override val videoSREnable: Boolean get() {
        return cloudPlayer?.videoSREnable?:false
    }

    /**
     * Returns false without a player; otherwise returns the player's own result. The lambda runs
     * when the player reports the frame rate.
     */
    override suspend fun setVideoSREnable(enable: Boolean): Boolean {
        val player = cloudPlayer ?: return false
        return player.setVideoSREnable(enable){ isLow: Boolean, framesPerSecond: Long ->
            val iAIDefinitionApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
            // Acts only on a low-frame report: it shows the toast once and reports the player's
            // current video size and frames per second.
            if(iAIDefinitionApi != null && cloudPlayer != null && isLow){
                showAiDefinitionLowFrameToast(isLow)
                iAIDefinitionApi.reportAIDefinitionSlow(deviceId , Size(cloudPlayer!!.videoWidth ,cloudPlayer!!.videoHeight) , framesPerSecond)
            }
        }
    }

    override fun recordClick(
        resultCallback: (Boolean, String?) -> Unit,
        progressCallback: (Long, Boolean) -> Unit
    ) {

    }

    override fun isRecording(): Boolean {
        return false
    }

    /**
     * If the monitor component is missing, the callback is neither stored nor invoked. The overlay
     * path falls back to an empty string when the download utilities are missing, and the overlay
     * is sized from the last onSizeChanged values.
     */
    override fun snapShot(view: View ,callback: (Boolean, String?) -> Unit) {
        val monitorApi =
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
        if (monitorApi != null) {
            val basePath = monitorApi.getSnapshotPathWithCamId(deviceId, true)
            val snapRecordApi =
                GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
            val overlayPath =
                if (snapRecordApi != null) snapRecordApi.getWaterOverlayPath(false, videoWidth, videoHeight, deviceId) else ""

            snapShotCallback = callback
            cloudPlayer?.snapShot(basePath, overlayPath , view)
        }
    }

    /**
     * Fetches the days on either side, each shifted by 86400000 ms (one day), skipping any day
     * already loaded. These calls use the default loadNextPrevious = false, so neighbour loading
     * never chains beyond one day in each direction.
     */
    private fun loadNextPreviousPlayback(deviceId: String, startTime: Long, endTime: Long){
        val nextStartTime = startTime + 86400000L //后一天0点
        if(!dayHaveLoadPlayback(nextStartTime)){
            loadPlaybackByTime(deviceId, nextStartTime, endTime + 86400000L)
        }
        val previousStartTime = startTime - 86400000L //前一天0点
        if(!dayHaveLoadPlayback(previousStartTime)){
            loadPlaybackByTime(deviceId, previousStartTime, endTime - 86400000L)
        }
    }

    private fun loadPlaybackByTime(deviceId: String, startTime: Long, endTime: Long, loadNextPrevious: Boolean = false , callback: ((Boolean) ->Unit)?= null){
        // A missing pay-server component counts as NOT_ACTIVATED. Any status other than ACTIVATED
        // is posted, and the method returns before the request, so the callback is never called.
        val devPayServerStatus = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devVasServerStatus(deviceId)?:IDevPayServerApi.ServerType.NOT_ACTIVATED
        if(IDevPayServerApi.ServerType.ACTIVATED != devPayServerStatus){
            devVasServerErrorLD.postValue(devPayServerStatus)
            return
        }
        // The loading indicator appears only for primary loads; neighbour-day loads stay silent.
        if(loadNextPrevious){
            playerStatusLD.postValue(mutableMapOf(PlaybackPlayerStatus.LOADING to 0)) //显示loading动效
        }
        val loadDate = GwTimeUtils.formatTime(startTime, "yyyy-MM-dd")
        // Reuses the day's cached list if there is one, otherwise starts a new one; fetched
        // segments are appended to this same list object.
        val dateList = playbackFileMap[loadDate]?:mutableListOf()
        // The API takes seconds, so the ms bounds are divided by 1000.
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.getVideoPlayListWithDeviceId(deviceId, startTime/1000, endTime/1000, object :
            SubscriberListener {
            override fun onStart() {

            }

            override fun onFail(e: Throwable) {
                RaltaraLogUtils.e(TAG, "loadPlaybackByTime onFail:${e.message}")
                // The failure message is parsed as an HttpResult. Only codes 10010 and 10018 store
                // the day with its current list, which may be empty, post the map and report
                // success; any other failure posts nothing and leaves the callback uncalled.
                val httpResult = GsonKit.jsonToEntity(e.message, HttpResult::class.java)
                if (httpResult != null ) {
                    if( ("10010" == httpResult.code.toString()) || ("10018" == httpResult.code.toString())) {
                        // 设置 playbackFileMap 中该日期的数据
                        playbackFileMap[loadDate] = dateList
                        RaltaraLogUtils.i(TAG, "loadPlaybackByTime onFail date:${loadDate}, dateList:${playbackFileMap[loadDate]}")
                        loadPlaybackLD.postValue(playbackFileMap)

                        //没有录像，也表示成功
                        callback?.invoke(true)
                    }
                }
            }

            override fun onSuccess(resultJsonObj: JsonObject) {
                // Reshapes the service response for this path before it is parsed into
                // CloudPlaybackMessage.
                val cloudPlayJsonObj = HttpResultAdapter.transformVasResult("/vas/playback/list" ,resultJsonObj)
                val playbackMessage =
                    GsonKit.jsonToEntity(cloudPlayJsonObj.toString(), CloudPlaybackMessage::class.java)
                // Splitting runs before the list is read, so the stored entries are the split
                // pieces, not the raw server ranges.
                splitVideoRange(playbackMessage)
                playbackMessage?.let {
                    RaltaraLogUtils.i(TAG, "playbackMessage:$it")
                    if(it.playBackList != null
                        && it.playBackList.isNotEmpty()
                    ){
                        for(playBack in it.playBackList){
                            // Server seconds become ms; recordType is left empty for cloud
                            // entries.
                            dateList.add(
                                LocalPlaybackFile(
                                    startTime = playBack.startTime * 1000L,
                                    endTime = playBack.endTime * 1000L,
                                    recordType = "",
                                )
                            )
                        }
                    }
                    // The day is stored and posted even when the list is empty. Events, the
                    // callback and the neighbour fetch follow; if the response fails to parse,
                    // none of this happens.
                    playbackFileMap[loadDate] = dateList
                    loadPlaybackLD.postValue(playbackFileMap)
                    loadEvent(deviceId, startTime, endTime, validCloudStorage = false, isSDCardEvent = false)
                    callback?.invoke(true)
                    //加载 前一天/后一天 回放数据
                    if(loadNextPrevious) {
                        loadNextPreviousPlayback(deviceId, startTime, endTime)
                    }
                }
            }

        })
    }

    /**
     * Either serves a day from the cache or fetches it. Only the fetch path honours startPlay and
     * firstLoad; the cached path always plays the day's first file.
     */
    override fun loadPlayback(
        deviceId: String,
        //一天的起始毫秒时间戳
        startTime: Long,
        //一天的结束毫秒时间戳
        endTime: Long,
        //加载成功是否播放
        startPlay: Boolean,
        //是否首次加载，首次加载则播放指定时间的文件
        firstLoad: Boolean,
        //指定播放时间
        startPlayTime: Long
    ) {
        RaltaraLogUtils.i(TAG, "loadPlayback startTime:$startTime, endTime:$endTime, startPlay:$startPlay, firstLoad:$firstLoad, startPlayTime:$startPlayTime")
        val loadDate = GwTimeUtils.formatTime(startTime, "yyyy-MM-dd")
        //今天没有加载过录像,则网络请求录像列表
        when(dayHaveLoadPlayback(startTime)){
            // Cached day: events are served from rvEventMap when present, otherwise fetched; then
            // the first file plays and the neighbouring days are prefetched.
            true -> {
                RaltaraLogUtils.i(TAG, "today have loaded:${loadDate}")
                //今天已经加载回放了，判断是否需要加载事件
                if(rvEventMap.containsKey(loadDate)){
                    //有事件,则直接加载，不重新请求
                    eventLoadFromCacheLD.postValue(loadDate)
                }else{
                    //事件没加载过，则去请求
                    loadEvent(deviceId, startTime, endTime, validCloudStorage = false, isSDCardEvent = false)
                }
                //播放已经加载的云回放第一个文件
                playFirstFile(loadDate)
                //加载 前一天/后一天 回放数据
                loadNextPreviousPlayback(deviceId, startTime, endTime)
            }
            false -> {
                // Passing true shows the loading state and prefetches the neighbouring days after
                // a successful load.
                loadPlaybackByTime(deviceId, startTime, endTime, true){
                    RaltaraLogUtils.i(TAG, "loadPlaybackByTime _success:$it, dateFileList:${playbackFileMap[loadDate]}")
                    if(startPlay && it){
                        if (firstLoad){
                            // On the first load, getFirstLoadPlayTime chooses the start time from
                            // startPlayTime; a null result marks the day as having no file.
                            val firstLoadPlayTime = getFirstLoadPlayTime(startPlayTime)
                            //播放指定时间的回放文件第一个
                            RaltaraLogUtils.i(TAG, "startPlayTime:${firstLoadPlayTime}")
                            if(firstLoadPlayTime != null){
                                startPlayLD.postValue(firstLoadPlayTime)
                            }else{
                                dayNotHaveFileLD.postValue(true)
                            }
                        }else{
                            //是否播放已经加载的云回放第一个文件
                            playFirstFile(loadDate)
                        }
                    }
                }
            }
        }
    }

    private fun playFirstFile(loadDate:String){
        RaltaraLogUtils.i(TAG, "playFirstFile loadDate:${loadDate}")
        // A null list means the day was never stored, either because the request failed or because
        // it was not loaded, and this is reported as a day without files.
        when(val dateFileList = playbackFileMap[loadDate]){
            null ->{ //加载回放列表存在异常
                dayNotHaveFileLD.postValue(true)
            }
            else -> {
                if(dateFileList.isNotEmpty()){
                    // Sorts the cached list in place so that index 0 is the earliest start. For
                    // example, starts at 14:00 and 09:00 play 09:00.
                    if (dateFileList.size > 1) dateFileList.sortBy { it.startTime }
                    val localPlaybackFile = dateFileList[0]
                    startPlayLD.postValue(localPlaybackFile.startTime)
                    dayNotHaveFileLD.postValue(false)
                }else{
                    dayNotHaveFileLD.postValue(true)
                }

            }
        }
    }

    /**
     * Looks across every loaded day, sorted by end time, for the first file starting at or after
     * playTime. With files 10:00-10:30 and 10:30-11:00 and playTime 10:30, the second file is
     * chosen. Returns false when no such file exists.
     */
    fun playNext(playTime: Long): Boolean{
        val dateFileList = playbackFileMap.values.flatten().sortedBy { it.endTime }
        dateFileList.firstOrNull {
            it.startTime >= playTime
        }?.let {
            startPlayLD.postValue(it.startTime)

            return true
        }
        return false
    }

    override fun resumePlay() {
        RaltaraLogUtils.i(TAG, "resumePlay")
        // Resumes through start(0L) on the current source; does nothing without a player.
        cloudPlayer?.start(0L)
    }

    override fun pausePlay() {
        RaltaraLogUtils.i(TAG, "pausePlay")
        cloudPlayer?.pause()
    }

    /**
     * For a cached day, it jumps to the nearest file and optionally serves or fetches events, here
     * with validCloudStorage = true. For an uncached day, it fetches the day first; that path
     * ignores the loadEvent flag because loadPlaybackByTime loads events itself on success.
     */
    override fun scrollToPosition(time: Long, findOtherDayFile: Boolean, loadEvent: Boolean) {
        val loadDate = GwTimeUtils.formatTime(time, "yyyy-MM-dd")
        if(playbackFileMap.containsKey(loadDate)){
            getNearlyPlaybackFile(time , findOtherDayFile)
            if(loadEvent){
                if(rvEventMap.containsKey(loadDate)){
                    eventLoadFromCacheLD.postValue(loadDate)
                }else{
                    loadEvent(deviceId, GwTimeUtils.getTodayStart(time), GwTimeUtils.getTodayEnd(time), validCloudStorage = true, isSDCardEvent = false)
                }
            }
        }else{
            loadPlaybackByTime(deviceId, GwTimeUtils.getTodayStart(time), GwTimeUtils.getTodayEnd(time), loadNextPrevious = true){
                if(it){
                    getNearlyPlaybackFile(time ,findOtherDayFile)
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A hidden fragment resuming must not start playback.
        if(owner is Fragment && owner.isHidden){
            RaltaraLogUtils.i(TAG, "onResume:isHidden")
            return
        }
        // Playback does not resume when the current day has no file to play.
        if(dayNotHaveFileLD.value == true){
            RaltaraLogUtils.i(TAG, "today not have file")
            return
        }
        resumePlay()

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // A hidden fragment is skipped, so its player is not paused here.
        if(owner is Fragment && owner.isHidden){
            RaltaraLogUtils.i(TAG, "onPause isHidden")
            return
        }
        pausePlay()
    }

    override fun swapVideoView(firstVideoViewId: Int , secondVideoViewId: Int) {
        RaltaraLogUtils.i(TAG, "swapVideoView firstVideoViewId:$firstVideoViewId,secondVideoViewId:$secondVideoViewId")
        cloudPlayer?.swapVideoView(firstVideoViewId ,secondVideoViewId)
    }

    fun obtainDevVasServerErrorLD(): MutableLiveData<IDevPayServerApi.ServerType> = devVasServerErrorLD

    /**
     * Shows the toast only for a low-frame report and at most once.
     */
    private fun showAiDefinitionLowFrameToast( isLow: Boolean) {
        if (!hasShowLowFrame && isLow) {
            GwToast.showLong(R_2.string.prinodex_txt_ai_definition_slow_frame)
            hasShowLowFrame = true
        }
    }

    /**
     * Rewrites playBackList in place. Entries of 1800 s or less are kept whole; longer ones are
     * cut into 1800 s pieces, and a tail under 180 s is merged into the previous piece. For
     * example, 10:00-11:05 becomes 10:00-10:30, 10:30-11:00 and 11:00-11:05, while 10:00-11:02
     * becomes 10:00-10:30 and 10:30-11:02.
     */
    private fun splitVideoRange(playbackMessage: CloudPlaybackMessage?){
        playbackMessage?.let { playbackInfo ->
            if(playbackInfo.playBackList != null && playbackInfo.playBackList.size > 0){
                val playBackList = ArrayDeque<CloudPlaybackMessage.PlayBack>()
                playbackInfo.playBackList.forEach {
                    val differenceSec = it.endTime - it.startTime
                    if(differenceSec <= SPLIT_VIDEO_DURATION){
                        playBackList.add(it)
                    }else{
                        var hasSplitEnd = false
                        var startTime = it.startTime
                        var endTime = it.startTime + SPLIT_VIDEO_DURATION
                        do{
                            val playBack = CloudPlaybackMessage.PlayBack()
                            if(endTime >= it.endTime){//已经走到最后一次分割
                                // By this point at least one 1800 s piece of the same entry is
                                // already in the list, so the tail under 180 s extends that piece.
                                // For example, a 1801 s entry ends up as one 1801 s piece.
                                if(it.endTime - startTime < 180 && playBackList.size > 0){
                                    //文件时长小于3分钟并且集合中存在数据,放弃本次add时间,将本次时长追加到上次的最后一个时间片段的结束时间
                                    playBackList[playBackList.size - 1].endTime =
                                        (playBackList[playBackList.size - 1].endTime) + (it.endTime - startTime)
                                    break
                                }else{
                                    playBack.startTime = startTime
                                    playBack.endTime = it.endTime
                                    hasSplitEnd = true
                                }
                            }else{//中间文件正常30分钟一片段
                                playBack.startTime = startTime
                                playBack.endTime = endTime
                                startTime = endTime
                                endTime += SPLIT_VIDEO_DURATION
                            }
                            playBackList.add(playBack)

                        }while (!hasSplitEnd)
                    }
                }
                // The original list is replaced only when it was non-empty.
                playbackInfo.playBackList = playBackList
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        RaltaraLogUtils.i(TAG, "onDestroy")
        // The player is released before the base class tears down.
        cloudPlayer?.release()

        super.onDestroy(owner)
    }

    /**
     * 根据时间戳获取视频下载url
     */
    fun getDownloadUrl(
        startTime :Long, endTime:Long, callback: ((String) -> Unit)? = null
    ){
        // 获取终端ID
        val terminal: Long = IoTVideoInitializer.getP2pAlgorithm().getTerminalId()
        // The terminal id and HLS port come from the P2P layer. startTime and endTime are passed
        // through unchanged, unlike getPlayUrl, which divides by 1000. The callback runs only when
        // the response holds an address; failures are silent.
        val hlsPort: Int = IoTVideoInitializer.getP2pAlgorithm().getHLSPort()
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.getVideoPlayAddressWithDeviceId(deviceId, terminal.toString(), hlsPort, startTime ,endTime, object : SubscriberListener {
            override fun onSuccess(resultJsonObj: JsonObject) {
                val cloudPlaybackAddress = GsonKit.jsonToEntity(resultJsonObj.toString(), CloudPlaybackAddress::class.java)
                if(cloudPlaybackAddress?.address == null){
                    return
                }

                RaltaraLogUtils.i(TAG, "getPlayUrl:$this, response:$resultJsonObj")
                callback?.invoke(cloudPlaybackAddress.address!!.url)
            }

            override fun onFail(e: Throwable) {
            }

            override fun onStart() {
            }
        })
    }

    /**
     * 根据时间戳获取视频播放地址
     */
    fun getPlayUrl(
        startTime :Long,  callback: ((String) -> Unit)? = null
    ){
        // 获取终端ID
        val terminal: Long = IoTVideoInitializer.getP2pAlgorithm().getTerminalId()
        // The requested window is one hour from startTime, in seconds, capped at the latest end
        // time across all loaded days. For example, a start of 10:00 requests until 11:00, or
        // until 10:40 if the last loaded file ends then. At least one loaded file is needed,
        // because index 0 is read.
        val hlsPort: Int = IoTVideoInitializer.getP2pAlgorithm().getHLSPort()
        val dateFileList = playbackFileMap.values.flatten().sortedByDescending { it.endTime }
        var endTime = (startTime + 3600000L)/1000
        endTime = if(endTime >= dateFileList[0].endTime/1000){
            dateFileList[0].endTime/1000
        }else{
            endTime
        }
        // Set before the request so that progress for the new stream is clamped to the requested
        // start.
        loadPlayUrlStartTime = startTime
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.getVideoPlayAddressWithDeviceId(deviceId, terminal.toString(), hlsPort, startTime/1000 ,endTime, object : SubscriberListener {
            override fun onSuccess(resultJsonObj: JsonObject) {
                val cloudPlaybackAddress = GsonKit.jsonToEntity(resultJsonObj.toString(), CloudPlaybackAddress::class.java)
                if(cloudPlaybackAddress?.address == null){
                    return
                }
                // The server's start, converted to ms, becomes the base for progress. The URL then
                // goes to the callback, is set as the player's source, and playback starts.
                playStartTime = cloudPlaybackAddress.address!!.startTime*1000
                RaltaraLogUtils.i(TAG, "getPlayUrl:$this, response:$resultJsonObj")
                callback?.invoke(cloudPlaybackAddress.address!!.url)
                cloudPlayer?.setDataResource(cloudPlaybackAddress.address!!.url)
                cloudPlayer?.start(0L)
            }

            // A failed address request shows the help window; nothing is played.
            override fun onFail(e: Throwable) {
                RaltaraLogUtils.e(TAG, "getPlayUrl onFail:${e.message}")
                showHelpWindowLD.postValue(true)
            }

            override fun onStart() {
            }
        })
    }

    /**
     * Saves the mute choice for playback and applies the same level to both channels.
     */
    override fun mute(mute: Boolean) {
        RaltaraLogUtils.i(TAG, "mute status:${mute}")
        val appShellApi =
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
        appShellApi?.setUserMuteStatus(IAppShellApi.MuteModule.PLAYBACK ,mute)
        cloudPlayer?.setVolume(if(mute) CLOSE_VOICE else OPEN_VOICE ,if(mute) CLOSE_VOICE else OPEN_VOICE)
    }
}
