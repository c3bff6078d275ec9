/*
 * Plays the recorded video of one AI-album face event and lists the other events of the same face
 * below the player. The launch intent supplies the event's alarm id, time range, face id and
 * collect flag. onCreate reads them, sizes the player, wires the listeners, then starts two
 * independent loads: the paged event list through AiEventPlayerModel.queryRoleEvent, and the video
 * URL through loadPlayerUrl and m3u8Observer, which hands the URL to PlayerLayout. The player
 * callbacks drive the seek bar, the time labels and the operation bar, and FacePlayHandler hides
 * that bar 5 seconds after playback starts or resumes. Tapping an event in the grid swaps the
 * current alarm id, time range and collect flag and reloads the video, while orientation changes
 * resize the player between its 16:9 portrait size and full screen.
 */
package com.peldelia.iotplugin.ui.aialbum.eventplayer

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.gw.player.constants.PlaybackState
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumEventPlayerBinding
import com.peldelia.iotplugin.download.event.DownloadEventMgr
import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.entity.CloudPlayM3u8Entity
import com.peldelia.iotplugin.entity.DownloadM3U8Info
import com.peldelia.iotplugin.entity.FaceEventEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.player.PluginVideoViewMode
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.aialbum.AiEventModel
import com.peldelia.iotplugin.ui.aialbum.AiFaceAdapter
import com.peldelia.iotplugin.ui.aialbum.AiFaceEventSubAdapter
import com.peldelia.iotplugin.ui.aialbum.AiOptEnum
import com.peldelia.iotplugin.ui.aialbum.OnEventResultListener
import com.peldelia.iotplugin.ui.aialbum.OnPicRootItemClickListener
import com.peldelia.iotplugin.ui.aialbum.roleevent.AiRoleEventActivity
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.TouchNestedScrollView
import com.peldelia.iotplugin.ui.widget.ZoomEnum
import com.peldelia.iotplugin.ui.widget.decoration.SpaceDecoration
import com.peldelia.iotplugin.ui.widget.gwplayer.GwCloudPlayerListener
import com.peldelia.iotplugin.ui.widget.newwidget.PlayStatusLayout
import com.peldelia.iotplugin.ui.widget.player.PlayerLayout
import com.peldelia.iotplugin.ui.widget.player.ZoomableTextureView
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Screen that hosts a PlayerLayout inside a zoomable layout and keeps the current event in mutable
 * fields, so every reload or download uses whatever event was selected last.
 */
class AiEventPlayerActivity :AppBarActivity<XtPluginActivityAiAlbumEventPlayerBinding>(){
    /**
     * Intent extra keys shared by startActivity and onCreate, so both sides must use the same
     * constants.
     */
    companion object {
        const val TAG = "EventPlayerActivity"
        private const val FACE_ID = "face_Id"
        private const val ALARM_ID = "alarm_id"
        private const val START_TIME = "start_time"
        private const val END_TIME = "end_time"
        private const val IS_COLLECT = "is_collect"
        /**
         * Builds the launch intent; a null context is only logged. A null faceId is stored as a
         * null extra, so onCreate's getLongExtra falls back to -1.
         */
        fun startActivity(context: Context?,alarmId: String,startTime:Long,endTime:Long,faceId:Long?,isCollect:Boolean = false){
            if (context == null){
                RaltaraLogUtils.i(TAG,"startActivity : context is null")
                return
            }
            val intent = Intent()
            intent.setClass(context,AiEventPlayerActivity::class.java)
            intent.putExtra(ALARM_ID,alarmId)
            intent.putExtra(START_TIME,startTime)
            intent.putExtra(END_TIME,endTime)
            intent.putExtra(FACE_ID,faceId)
            intent.putExtra(IS_COLLECT,isCollect)
            context.startActivity(intent)
        }

        /**
         * The WeakReference lets a delayed message run after the activity is gone without keeping
         * it alive. Message 1 is the auto-hide posted by resume and hasStartedPlayResetUI: while
         * playing, the whole bar stays visible but its controls are hidden, otherwise the whole
         * bar is hidden.
         */
        class FacePlayHandler(activity: AiEventPlayerActivity): Handler() {
            var activity= WeakReference(activity)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val activity = activity.get()
                when (msg.what) {
                    1 -> activity?.hideOperationUI(
                        activity?.playerLayout
                            ?.getCurrentPlayStatus() == PlaybackState.PLAYING.value
                    )
                }
            }
        }
    }
    private val faceAdapter by lazy {
        AiFaceAdapter()
    }

    /**
     * Handed to faceEventAdapter at creation, so the adapter and this activity share the same
     * AiEventModel instance.
     */
    private val aiEventModel by lazy {
        ViewModelProvider(this)[AiEventModel::class.java]
    }
    val faceEventAdapter:AiFaceEventSubAdapter by lazy {
        AiFaceEventSubAdapter(this,aiEventModel)
    }
    private val eventPlayerModel by lazy {
        ViewModelProvider(this)[AiEventPlayerModel::class.java]
    }

    /**
     * Created lazily and attached to idPlayerLayout in initView; every sizing call afterwards
     * adjusts this same instance.
     */
    private val playerLayout by lazy {
        PlayerLayout(this)
    }

    private val facePlayHandler by lazy {
        FacePlayHandler(this)
    }

    /**
     * Last player height in pixels, written by changeVideoSize and by the landscape branch and
     * read by the scale listener as its 1.0 reference.
     */
    private var lpHeight = 0

    private var startTime:Long = 0
    private var endTime:Long = 0

    /**
     * -1 means no face was passed; showFaceListUi then matches no cached face for the leading
     * entry.
     */
    private var currentFaceId:Long = -1
    private var currentAlarmId:String = ""
    /**
     * Face ids of the selected event, merged after the current face in showFaceListUi.
     */
    private var currentAlarmFaceIds:List<Long> = arrayListOf()

    /**
     * True while the user drags the seek bar; onPtsChange skips its updates so the thumb is not
     * pulled back under the finger.
     */
    private var isStartChangeSeek = false

    private var currentPlayProgress:Long = 0
    //1 显示操作条 0 隐藏操作条
    private var operationBarStatus = 0
    private var animDrawable: AnimationDrawable? = null
    /**
     * Cached result of BasicTools.getScreenOrientation, read by the zoom scale listener to act
     * only in portrait.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Chooses the album-play request (by alarm id) over the cloud m3u8 request (by time range) in
     * loadPlayerUrl.
     */
    private var isCollect = false
    private var isPrepared = false

    @Suppress("UNCHECKED_CAST")
    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T> {
        return AiEventPlayerCmd::class.java as Class<T>
    }

    /**
     * Only lays out views; rotation itself is requested by uiOrientation. Portrait recomputes the
     * 16:9 height through changeVideoSize and restores the title bar, while landscape calls
     * resetScreenSize first so the width and height read next match the rotated screen. Both
     * branches end with updateDragIoTVideo so the drag layer follows the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = BasicTools.getScreenOrientation()
        viewBinding.zoomLayout.screenOrientation = orientation
        when(orientation){
            //竖屏
            Configuration.ORIENTATION_PORTRAIT->{
                changeVideoSize()
                viewBinding.idPlayerRootLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                viewBinding.idBackLayout.visibility = View.GONE
                titleBarView.visibility = View.VISIBLE
                viewBinding.contentLayout.layoutParams.width =
                    BasicCls.getPadContentWidth()
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                viewBinding.cloudFreePortLayout.idFullScreenIv
                    .setImageResource(R.drawable.ic_quanping_on)
            }
            Configuration.ORIENTATION_LANDSCAPE->{
                BasicCls.resetScreenSize()
                playerLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                playerLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                playerLayout.changeVideoSize(
                    BasicCls.getScreenWidth(),
                    BasicCls.getScreenHeight()
                )
                viewBinding.contentLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                viewBinding.idPlayerRootLayout.layoutParams.height =
                    BasicCls.getScreenHeight()
                viewBinding.zoomLayout.childFixHeight(BasicCls.getScreenHeight())
                viewBinding.zoomLayout.layoutParams.height = BasicCls.getScreenHeight()
                viewBinding.idPlayerLayout.layoutParams.height = BasicCls.getScreenHeight()
                viewBinding.idBackLayout.visibility = View.VISIBLE
                lpHeight = BasicCls.getScreenHeight()
                titleBarView.visibility = View.GONE
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                viewBinding.cloudFreePortLayout.idFullScreenIv
                    .setImageResource(R.drawable.ic_quanping_off)
            }
        }
        playerLayout.updateDragIoTVideo(orientation)
    }

    /**
     * Missing time extras default to the current time. The title pattern is built in stages as
     * "yyyy" plus the year string, "MM" plus the month string and "dd" plus R.string.sun, then "
     * HH:mm:ss", and is used to format startTime. initEvent runs before initData so the player
     * listener and refresh handler exist before any load can complete.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.contentLayout.layoutParams.width =
            BasicCls.getPadContentWidth()
        currentAlarmId = intent.getStringExtra(ALARM_ID) ?: ""
        startTime = intent.getLongExtra(START_TIME, System.currentTimeMillis())
        endTime = intent.getLongExtra(END_TIME, System.currentTimeMillis())
        currentFaceId = intent.getLongExtra(FACE_ID, -1)
        isCollect = intent.getBooleanExtra(IS_COLLECT, false)
        faceEventAdapter.selectEventAlarm = currentAlarmId
        getString(R.string.calendar_year).let {
            "yyyy$it"
        }.run {
            getString(R.string.calendar_month).let {
                "${this}MM$it"
            }
        }.run {
            getString(R.string.sun).let {
                "${this}dd$it"
            }
        }.run {
            "$this HH:mm:ss"
        }.let {
            TimeTools.getTimeFormat(startTime,it)
        }.run {
            setTitleContent(this)
            viewBinding.titleTv.text = this
        }
        initView()
        initEvent()
        initData()
    }

    /**
     * The first sizing pass passes isInit=true so the player widget is created at the computed
     * size, and the saved mute preference is applied before any stream starts.
     */
    private fun initView() {
        viewBinding.idPlayerLayout.addDragViewGroup(playerLayout)
        changeVideoSize(true)
        if (BasicCls.isDualDevice()) {
            playerLayout.setViewMode(PluginVideoViewMode.V_E_DIV)
        }
        playerLayout.soundMute(BasicCls.getMuteSound())
    }

    /**
     * Events show in a 3-column staggered grid whose load-more callback fetches the next page. The
     * first page and the video URL for the intent's time range are requested in parallel, and the
     * sound icon is synced to the mute state set in initView.
     */
    private fun initData() {
        viewBinding.idFaceRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)
        viewBinding.idFaceRv.addItemDecoration(SpaceDecoration().builderLeft(R.dimen.dp_9).builderRight(R.dimen.dp_9).builder(this))
        viewBinding.idFaceRv.adapter = faceAdapter

        viewBinding.idFaceEventRv.layoutManager = StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL)
        viewBinding.idFaceEventRv.adapter = faceEventAdapter
        val pagStatusSize = resources.getDimensionPixelSize(R.dimen.dp_36)
        viewBinding.cloudFreePortLayout.idProgressStatusView.builderSize(pagStatusSize,pagStatusSize)
        faceEventAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(true)
        }
        loadData(false)
        loadPlayerUrl(startTime,endTime)
        changeSoundUI(playerLayout.isSoundMute())
    }

    private fun initEvent() {
        viewBinding.playLoadAnimView.builderRefreshListener(object :PlayStatusLayout.OnRefreshListener{
            override fun onCheckBoxCheck(isChecked: Boolean) {
                SPManager.putDeviceMobileDataPlay(isChecked)
            }

            override fun onOpenDevice() {

            }

            // Retries only after one URL has already arrived; it then requests a fresh URL instead
            // of replaying waitPlayUrl.
            override fun onRefresh(errorCode: Int) {
                if (TextUtils.isEmpty(m3u8Observer.waitPlayUrl)){
                    RaltaraLogUtils.i("EventPlayerActivity","waitPlayUrl is null")
                    return
                }
                viewBinding.playLoadAnimView.start(true)
                loadPlayerUrl(startTime,endTime)
            }

            override fun showAddWhiteListDialog() {

            }
        })
        viewBinding.cloudFreePortLayout.idVideoProgressSeek.setOnSeekBarChangeListener(seekListener)
        playerLayout.listener = object : GwCloudPlayerListener(){

            // The seek bar max is set to the duration in milliseconds, so its progress is a
            // millisecond position that seekTo can use directly, while the labels get seconds.
            override fun onPrepare(preparedTime: Int) {
                super.onPrepare(preparedTime)
                RaltaraLogUtils.i("CloudPlaybackLayout","onPrepared")
                val duration = playerLayout.getDuration()
                changePlayTimeProgress(0,duration/1000)
                viewBinding.cloudFreePortLayout.idVideoProgressSeek.max = playerLayout.getDuration().toInt()
                isPrepared = true
            }

            override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {
                super.onPtsChange(pts, position, utcTime)
                if(isStartChangeSeek){
                    return
                }
                val duration = playerLayout.getDuration()
                currentPlayProgress = position/1000
                changePlayTimeProgress(currentPlayProgress/1000,duration/1000)
            }


            // The existing comment marks info code 3 as playback start; it stops the loading
            // animation and shows the bar.
            override fun onInfo(what: Int, extra: Int) {
                super.onInfo(what, extra)
                when (what) {
                    //播放开始了，处理播放轴的更新
                    3 -> {
                        hasStartedPlayResetUI()
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                playCompletion()
            }

            // A visible status text means there is no video, so taps are ignored. Otherwise taps
            // toggle the bar, and when not playing the hide passes true so the outer layout stays
            // on screen with only its controls hidden.
            override fun onClick(videoView: View) {
                super.onClick(videoView)
                if(viewBinding.idPlayerStatusTv.visibility == View.VISIBLE){
                    return
                }
                if (playerLayout.getCurrentPlayStatus() == PlaybackState.PLAYING.value){
                    if(operationBarStatus == 0){
                        showOperationUI()
                    }else{
                        hideOperationUI()
                    }
                }else{
                    if(operationBarStatus == 0){
                        showOperationUI(true)
                    }else{
                        hideOperationUI(true)
                    }
                }
            }

            override fun onDoubleClick(videoView: View) {
                super.onDoubleClick(videoView)
            }

            override fun onError(errorCode: Int):Boolean {
                RaltaraLogUtils.i("CloudPlaybackLayout","onError errorCode "+errorCode)
                return super.onError(errorCode)
            }
        }

        playerLayout.setCustomEventListener(object : ZoomableTextureView.OnCustomEventListener{
            override fun onSingleClick(v: View?) {

            }

            override fun onSlide(moveInstance: Float) {

            }

            override fun onTouchUpOrCancel() {

            }
        })

        // Only requests the rotation; the relayout happens in onConfigurationChanged.
        viewBinding.cloudFreePortLayout.idFullScreenIv.setOnClickListener {
            if(BasicTools.isScreenPortrait()){
                uiOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }else{
                uiOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }

        viewBinding.cloudFreePortLayout.idPauseOrResumeIv.setOnClickListener {
            startOrPause()
        }

        viewBinding.cloudFreePortLayout.idSoundIv.setOnClickListener {
            disposeSound()
        }
        viewBinding.idBackIv.setOnClickListener {
            uiOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            )
        }
        viewBinding.idReplayTv.setOnClickListener {
            loadPlayerUrl(startTime,endTime)
        }
        // Opens the cloud-service web page only when BasicTools returns a URL, titled for 4G or
        // regular devices.
        viewBinding.idOpenTv.setOnClickListener {
            val url = BasicTools.getCloudUrl()
            if (url != null) {
                WebViewActivity.startActivity(this,getString(if(BasicCls.is4GDevice()) R.string.cloud_4g_service else R.string.cloud_service),url,-1)
            }
        }
        viewBinding.cloudFreePortLayout.idProgressStatusView.setOnClickListener {
        }
        // Starts or cancels the download of the current event; the assignment before it is
        // replaced by this one.
        viewBinding.cloudFreePortLayout.idProgressStatusView.setOnClickListener {
            downloadEvent()
        }
        // Tapping the face already shown does nothing; any other face, or a null entity sent as
        // -1, opens AiRoleEventActivity for that face.
        faceAdapter.setOnFaceClickListener(object : AiFaceAdapter.OnFaceClickListener{
            override fun onClickFace(faceEntity: FaceInfoEntity?) {

                RaltaraLogUtils.i("AlbumActivity","onClickFace faceEntity ${faceEntity?.faceId}")
                if (faceEntity != null){
                    if(faceEntity.faceId == currentFaceId) {
                        return
                    }
                }
                val bundle = Bundle()
                bundle.putLong("FACE_ID",faceEntity?.faceId ?: -1)
                AiRoleEventActivity.startActivity(this@AiEventPlayerActivity,bundle)
            }

            override fun onLongClickFace(faceEntity: FaceInfoEntity?, view: View) {
            }
        })

        faceEventAdapter.setListener(object : OnPicRootItemClickListener{
            // Refreshes the face row for the chosen event, then scrolls the grid back to pos after
            // 1000 ms on the shared handler, giving the list time to settle.
            override fun selectedFrame(pos:Int,selectItemPos:Int,t: FaceEventInfoEntity) {
                currentAlarmFaceIds = t.faceIds
                showFaceListUi()
                BasicCls.getHandler().postDelayed(Runnable {
                    viewBinding.idFaceEventRv.scrollToPosition(pos)
                },1000)
            }

            override fun selectItemChange() {

            }

            override fun longClick(view: View) {

            }

            // Switches all current-event state before reloading, so loadPlayerUrl and later
            // downloads use the new alarm id and range. The progress status view is reset and
            // rebound to the new alarm id first so it shows that event's download state.
            override fun singleClick(t: FaceEventInfoEntity) {
                val alarmId = t.alarmId
                currentAlarmId = alarmId
                startTime = t.startTime
                endTime = t.endTime
                isCollect = t.isCollect
                currentAlarmFaceIds = t.faceIds
                viewBinding.cloudFreePortLayout.idProgressStatusView.builderStatusReset()
                viewBinding.cloudFreePortLayout.idProgressStatusView.builderAlarmId(currentAlarmId)
                    .buildObserver()
                loadPlayerUrl(startTime,endTime)
            }
        })

        // Opens the full playback screen at the current alarm, forcing it to refresh.
        viewBinding.goPlayBack.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("ALARM_ID",currentAlarmId)
            bundle.putBoolean("FORCE_REFRESH",true)
            PlaybackActivity.startActivity(this,bundle)
        }

        viewBinding.idLoadFailLayout.idReloadTv.setOnClickListener {
            loadData(false)
        }

        // Scrolling down restores the player to normal size and scrolling to the top retracts it.
        viewBinding.scrollView.listener = object :TouchNestedScrollView.ScrollTouchListener{
            override fun toDown() {
                viewBinding.zoomLayout.expend(ZoomEnum.NORMAL)
            }

            override fun toTop() {
                viewBinding.zoomLayout.expend(ZoomEnum.RETRACT)
            }
        }
    }

    /**
     * While dragging, the left label previews the target time: progress/max times the duration in
     * ms, divided by 1000. With max 60000 and progress 30000 on a 60000 ms video that is 0.5 ×
     * 60000 / 1000 = 30 seconds.
     */
    private val seekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, seekProgress: Int, fromUser: Boolean) {
            if(isStartChangeSeek){
                val pFloat = seekProgress.toFloat() / (seekBar?.max?.toFloat()?:100f)
                val currentPosition = playerLayout.getDuration() * pFloat / 1000
                viewBinding.cloudFreePortLayout.idLeftTv.text = TimeTools.formatSecondToHHSSMM(currentPosition.toLong())
                viewBinding.cloudFreePortLayout.idLeftTv.text = TimeTools.formatSecondToHHSSMM(currentPosition.toLong())
            }
        }

        // Pausing during the drag keeps playback from advancing under the preview, and the icon
        // shows play.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isStartChangeSeek = true
            playerLayout.pause()
            viewBinding.cloudFreePortLayout.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_play)
        }

        // Clears the drag flag before seeking so pts updates resume, then seeks to the millisecond
        // position and restarts playback.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isStartChangeSeek = false
            val realProgress = seekBar?.progress ?: 0
            RaltaraLogUtils.i(logTag,"onStopTrackingTouch realProgress $realProgress")
            viewBinding.cloudFreePortLayout.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
            playerLayout.seekTo(realProgress.toLong())
            playerLayout.startPlayer()
        }
    }

    /**
     * On a pad of the listed kind, a single view gets 9/16 of the content width, and a dual device
     * gets width×9/8/2 per view, so 1600 px gives 900 px either way. Elsewhere the smaller of
     * content width and window height is used, so 1080 × 2340 gives 1080 × 9/16 = 607.
     */
    fun videoHeight():Int{
        val targetVideoHeight:Float
        if(BasicCls.isPad() && BasicCls.isZd()){
            targetVideoHeight = if(BasicCls.isDualDevice()){
                BasicCls.getPadContentWidth()* 9f / 8f/2
            }else{
                BasicCls.getPadContentWidth()* 9f / 16f
            }
        }else{
            val windowSize = DimensTools.getWindowSize(this)
            targetVideoHeight = min(
                BasicCls.getPadContentWidth(),
                windowSize.y
            )* 9f / 16f
        }
        return targetVideoHeight.toInt()
    }

    /**
     * Dual devices stack two views, so every container gets twice the single height while the
     * width stays 16:9 of one view. For 607 px the width is 1079 and a dual height is 1214. isInit
     * chooses between creating the player widget and resizing it, and lpHeight is stored as the
     * scale reference.
     */
    private fun changeVideoSize(isInit:Boolean = false) {
        val videoHeight = videoHeight()
        val targetVideoWidth = videoHeight * (16f / 9f)
        if(BasicCls.isDualDevice()){
            viewBinding.zoomLayout.childFixHeight(videoHeight * 2)
            viewBinding.zoomLayout.layoutParams.height = videoHeight * 2
            viewBinding.idPlayerLayout.layoutParams.height = videoHeight*2
            playerLayout.layoutParams.height = videoHeight * 2
            if(isInit){
                playerLayout.initVideoPlayWidget(targetVideoWidth.toInt(),videoHeight * 2)
            }else{
                playerLayout.changeVideoSize(targetVideoWidth.toInt(),videoHeight * 2)
            }
            lpHeight = videoHeight * 2
        }else{
            viewBinding.zoomLayout.layoutParams.height = videoHeight
            viewBinding.zoomLayout.childFixHeight(videoHeight)
            playerLayout.layoutParams.height = videoHeight
            viewBinding.idPlayerLayout.layoutParams.height = videoHeight
            if(isInit){
                playerLayout.initVideoPlayWidget(targetVideoWidth.toInt(),videoHeight)
            }else{
                playerLayout.changeVideoSize(targetVideoWidth.toInt(),videoHeight)
            }
            lpHeight = videoHeight
        }
        playerLayout.layoutParams.width = targetVideoWidth.toInt()
    }

    // 竖屏时随缩放比例调整播放区域高度
    private fun setScaleListener() {
        // The same layoutParams object is mutated on each scale event. In portrait a scale up to 1
        // shrinks the height proportionally, so 607 px at 0.5 gives 303, while anything above 1
        // fills the parent. lpHeight falls back to the current height when still 0.
        val layoutParams = viewBinding.zoomLayout.layoutParams
        viewBinding.zoomLayout.setScaleListener { scale, _ ->
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (lpHeight <= 0) {
                    lpHeight = viewBinding.zoomLayout.layoutParams.height
                }
                if (scale <= 1.0f) {
                    layoutParams.height = (lpHeight * scale).toInt()
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    /**
     * With isShowPauseIv the outer layout stays visible but its inner control row is hidden;
     * either way the status flag reads hidden.
     */
    private fun hideOperationUI(isShowPauseIv:Boolean = false){
        operationBarStatus = 0
        viewBinding.operationLayout.visibility = View.GONE
        if(isShowPauseIv){
            viewBinding.operationLayout.visibility = View.VISIBLE
            viewBinding.cloudFreePortLayout.idOperationLayout.visibility = View.GONE
        }
    }

    /**
     * Always shows both the outer layout and the inner control row and sets the flag that onClick
     * toggles on.
     */
    private fun showOperationUI(isShowPauseIv:Boolean = false){
        operationBarStatus = 1
        viewBinding.operationLayout.visibility = View.VISIBLE
        if(isShowPauseIv){
            viewBinding.operationLayout.visibility = View.VISIBLE
        }
        viewBinding.cloudFreePortLayout.idOperationLayout.visibility = View.VISIBLE
    }

    /**
     * Clears the status text, controls and cloud prompt so only the loading animation shows while
     * the URL is fetched.
     */
    private fun startLoadM3u8Anim(){
        viewBinding.idPlayerStatusTv.visibility = View.GONE
        viewBinding.operationLayout.visibility = View.GONE
        viewBinding.idOpenCloudLayout.visibility = View.GONE
        viewBinding.playLoadAnimView.start()
    }

    /**
     * Network state 1 plays at once. States 2 to 5 play only if the mobile-data play preference is
     * set, otherwise error 7999 appears in the status view; state 0 shows error 7998, and any
     * other value does nothing.
     */
    private fun startPlayer(playerUrl:String){
        when(NetTools.getNetworkState(BasicCls.getApplication())){
            1-> {
                player(playerUrl)
            }
            2, 3, 4, 5-> {
                if(SPManager.getDeviceMobileDataPlay()){
                    player(playerUrl)
                }else{
                    IotErrorTools.errorToTv(IotErrorCode.ERROR_7999, viewBinding.playLoadAnimView)
                }
            }
            0-> {
                IotErrorTools.errorToTv(IotErrorCode.ERROR_7998, viewBinding.playLoadAnimView)
            }
        }
    }

    /**
     * Resets the download status view before loading the new URL into the player.
     */
    private fun player(url:String){
        viewBinding.cloudFreePortLayout.idProgressStatusView.builderStatusReset()
        playerLayout.builderPlayerUrl(url).startPlayer()
    }


    /**
     * Toggles mute on the player, the icon and the saved preference together, so the next screen
     * opened starts with the same mute state through initView.
     */
    private fun disposeSound(){
        if(playerLayout.isSoundMute()){
            playerLayout.soundMute(false)
            changeSoundUI(false)
            BasicCls.changeMuteSound(false)
        }else{
            playerLayout.soundMute(true)
            changeSoundUI(true)
            BasicCls.changeMuteSound(true)
        }
    }

    /**
     * A selected icon means muted.
     */
    private fun changeSoundUI(isSelected:Boolean){
        viewBinding.cloudFreePortLayout.idSoundIv.isSelected = isSelected
    }

    /**
     * Without a top activity nothing happens. Otherwise the zoom is restored to normal first, and
     * the orientation is set only in the completion callback of that reset.
     */
    private fun uiOrientation(orientation: Int) {
        val curTopActivity = ActivityManager.getInstance().getTopActivity()
        RaltaraLogUtils.i("CloudPlaybackLayout", "fullScreen : topActivity is $curTopActivity")
        if (curTopActivity == null) return
        viewBinding.zoomLayout.expend(ZoomEnum.NORMAL) {
            curTopActivity.requestedOrientation = orientation
        }
    }

    /**
     * Refreshes the face row and shows the loading state, then requests the stream: collected
     * events by alarm id, other events by time range. The result arrives in m3u8Observer.
     */
    private fun loadPlayerUrl(startTime:Long,endTime:Long){
        RaltaraLogUtils.i(TAG,"loadPlayerUrl startTime "+startTime +" endTime "+endTime)
        showFaceListUi()
        startLoadM3u8Anim()
        if(isCollect){
            eventPlayerModel.getAlbumPlay(this,m3u8Observer,currentAlarmId)
        }else{
            eventPlayerModel.loadCouldEventM3u8(this,m3u8Observer,startTime,endTime)
        }
    }

    /**
     * Shared by every URL request. waitPlayUrl keeps the last non-empty URL and acts as
     * onRefresh's proof that a load once succeeded. A null entity or an empty URL shows the empty
     * state just as a failed request does.
     */
    private val m3u8Observer = object :HttpResultObserver<CloudPlayM3u8Entity>(){
        var waitPlayUrl = ""
        override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
            super.onFailed(errorCode, errorMsg, httpMsg)
            RaltaraLogUtils.i("CloudPlaybackUIHelper","start get m3u8 errorMsg $errorMsg errorCode $errorCode")
            showEmptyUI()
        }

        override fun onSuccessEntity(data: CloudPlayM3u8Entity?) {
            super.onSuccessEntity(data)
            if (data == null) {
                RaltaraLogUtils.i("CloudPlaybackUIHelper", "m3u8InfoEntity is null")
                showEmptyUI()
                return
            }
            val playerUrl = data.url ?: ""

            if (TextUtils.isEmpty(playerUrl)) {
                RaltaraLogUtils.i("CloudPlaybackUIHelper", "m3u8InfoEntity is null")
                showEmptyUI()
                return
            }
            waitPlayUrl = playerUrl
            startPlayer(playerUrl)
        }
    }

    /**
     * Shows the no-video text, which also makes onClick ignore taps, hides the controls and stops
     * the loading animation.
     */
    private fun showEmptyUI(){
        viewBinding.idPlayerStatusTv.visibility = View.VISIBLE
        viewBinding.operationLayout.visibility = View.GONE
        viewBinding.playLoadAnimView.stop()
    }

    /**
     * At once the bar is filled to duration/duration. After 200 ms the player is paused, the bar
     * hidden and reset to 0/duration, and the cloud prompt shown, with its hint and open button
     * visible only when cloud service is not enabled. The back button is shown only in landscape.
     */
    private fun playCompletion() {
        currentPlayProgress = 0
        playerLayout.pause()
        val duration = playerLayout.getDuration()/1000
        changePlayTimeProgress(duration,duration)
        BasicCls.getHandler().postDelayed({
            pause()
            hideOperationUI()
            viewBinding.playLoadAnimView.stop()
            if(DeviceInfoCache.isOpenCloudService()){
                viewBinding.idFreeHintTv.visibility = View.GONE
                viewBinding.idFreeHintTimeTv.visibility = View.GONE
                viewBinding.idOpenTv.visibility = View.GONE
            }else{
                viewBinding.idFreeHintTv.visibility = View.VISIBLE
                viewBinding.idFreeHintTimeTv.visibility = View.VISIBLE
                viewBinding.idOpenTv.visibility = View.VISIBLE
            }
            viewBinding.idFreeHintTv.text = getString(R.string.cloud_video_hint)
            viewBinding.idFreeHintTimeTv.text = getString(R.string.go_open_cloud_hint)
            viewBinding.idOpenCloudLayout.visibility = View.VISIBLE
            changePlayTimeProgress(0,duration)
            viewBinding.idBackLayout.visibility = if(BasicTools.isScreenPortrait()) View.GONE else View.VISIBLE
        },200)
    }

    /**
     * Both arguments are seconds, and the thumb is scaled to the bar's millisecond max. For 15 of
     * 60 seconds with max 60000 the progress is 0.25 × 60000 = 15000.
     */
    private fun changePlayTimeProgress(timeLeft:Long,timeRight:Long){
        viewBinding.cloudFreePortLayout.idLeftTv.text = TimeTools.formatSecondToHHSSMM(timeLeft)
        viewBinding.cloudFreePortLayout.idRightTv.text = TimeTools.formatSecondToHHSSMM(timeRight)
        val seek = (timeLeft.toFloat()/timeRight * viewBinding.cloudFreePortLayout.idVideoProgressSeek.max).toInt()
        viewBinding.cloudFreePortLayout.idVideoProgressSeek.progress = seek
        viewBinding.cloudFreePortLayout.idVideoProgressSeek.progress = seek
    }

    /**
     * Cancels the pending auto-hide so the bar stays visible while paused.
     */
    fun pause() {
        playerLayout.pause()
        viewBinding.cloudFreePortLayout.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_play)
        facePlayHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The existing comment marks stopped or error states as reloading the URL; any other state
     * resumes in place with the pause icon. Either way auto-hide is scheduled 5 seconds later.
     */
    fun resume(){
        showOperationUI()
        //停止或出错状态下重新加载播放地址
        if ((playerLayout.getCurrentPlayStatus() == PlaybackState.STOPPED.value) ||
            (playerLayout.getCurrentPlayStatus() == PlaybackState.STOPPED.value) ||
            (playerLayout.getCurrentPlayStatus() == PlaybackState.ERROR.value)
        ) {
            loadPlayerUrl(startTime,endTime)
        }else{
            viewBinding.cloudFreePortLayout.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
            playerLayout.resume(true)
        }
        facePlayHandler.sendEmptyMessageDelayed(1,5000)
    }

    /**
     * Only PLAYING pauses and the four listed states resume; any other status leaves the tap
     * without effect.
     */
    private fun startOrPause(){
        when(playerLayout.getCurrentPlayStatus()){
            PlaybackState.PLAYING.value->{
                pause()
            }
            PlaybackState.PAUSED.value,PlaybackState.STOPPED.value,PlaybackState.STOPPING.value,PlaybackState.ERROR.value -> {
                resume()
            }
        }
    }

    /**
     * Only a first-page load resets the page and shows the loading animation. The paging cursor is
     * the startTime of the last event in the adapter, or 0 when it is empty, and is sent with
     * currentFaceId.
     */
    private fun loadData(isLoadMore:Boolean){
        if(!isLoadMore){
            loadDataResetUI()
            loadDataStartAnim()
        }


        var startTime:Long = 0
        if (faceEventAdapter.data.size > 0) {
            startTime = faceEventAdapter.data[faceEventAdapter.data.size - 1].startTime
        }

        eventPlayerModel.queryRoleEvent(currentFaceId,this,isLoadMore,startTime,object : OnEventResultListener {

            override fun onStart() {
            }

            // An empty first page shows the no-data state; otherwise the page replaces or appends
            // to the adapter. Only endPage == true ends paging, so null counts as more pages
            // available.
            override fun onSuccess(
                endPage: Boolean?,
                entity: FaceEventEntity?,
                list: List<FaceEventInfoEntity>
            ) {
                if (!isLoadMore) {
                    if (list.isEmpty()) {
                        showLoadNoData()
                    } else {
                        loadDataResult()
                        faceEventAdapter.setNewInstance(list)
                    }
                } else {
                    faceEventAdapter.addData(list)
                }
                if (endPage == true) {
                    faceEventAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    faceEventAdapter.loadMoreModule.loadMoreComplete()
                }
            }

            // A failed extra page marks only the footer as failed; a failed first page shows the
            // reload layout, whose button calls loadData(false).
            override fun onFail(errorStr: String?, errorCode: Int) {
                if(isLoadMore){
                    faceEventAdapter.loadMoreModule.loadMoreFail()
                }else{
                    showLoadDataFail()
                }
            }
        })
    }

    /**
     * Hides content, no-data, failure and loading layouts and stops the animation; each state
     * helper below calls it first so exactly one state stays visible.
     */
    private fun loadDataResetUI(){
        animDrawable?.stop()
        viewBinding.idPageLoadLayout.idLoadingIv.clearAnimation()
        viewBinding.idContentLayout.visibility = View.GONE
        viewBinding.noDataLayout.idRootLayout.visibility = View.GONE
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
    }

    private fun loadDataStartAnim(){
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.VISIBLE
        // Keeps the drawable so loadDataResetUI can stop it later.
        animDrawable = AnimTools.starDrawableAnim(viewBinding.idPageLoadLayout.idLoadingIv)
    }

    internal fun loadDataResult(){
        loadDataResetUI()
        viewBinding.idContentLayout.visibility = View.VISIBLE
    }

    internal fun showLoadDataFail(){
        loadDataResetUI()
        viewBinding.idLoadFailLayout.idRootLayout.visibility = View.VISIBLE
    }

    internal fun showLoadNoData(){
        loadDataResetUI()
        viewBinding.noDataLayout.idRootLayout.visibility = View.VISIBLE
        viewBinding.noDataLayout.idNoDataTv.text = getString(R.string.string_AA0070)
    }

    /**
     * Lists the current face first, then each face of the selected event found in FaceInfoCache,
     * skipping the current face. With currentFaceId 5, event faces [3, 5, 7] and all three cached,
     * the row is [5, 3, 7]. Ids missing from the cache are dropped, and an empty result hides the
     * row and its label.
     */
    private fun showFaceListUi(){
        val dataList = arrayListOf<FaceInfoEntity>()
        val currentList = FaceInfoCache.faceList
        currentList.forEach {
            if (it.faceId == currentFaceId){
                dataList.add(it)
            }
        }
        currentAlarmFaceIds.forEach {
            if(it == currentFaceId) {
                return@forEach
            }
            currentList.forEach e@{ faceInfoEntity ->
                if (faceInfoEntity.faceId == it){
                    dataList.add(faceInfoEntity)
                    return@e
                }
            }
        }

        if (dataList.size <= 0){
            viewBinding.idFaceRv.visibility = View.GONE
            viewBinding.knowFaceTv.visibility = View.GONE
            return
        }
        viewBinding.idFaceRv.visibility = View.VISIBLE
        viewBinding.knowFaceTv.visibility = View.VISIBLE
        faceAdapter.setNewInstance(dataList)
    }

    /**
     * Applies album changes reported elsewhere to the grid: collect, uncollect and delete take
     * effect only when status is 0, and any other operation is ignored.
     */
    fun aiAlbumEventChange(array: List<AiAlbumOptDataInfo>){
        array.forEach {info->
            when(info.opt){
                AiOptEnum.COLLECT->{
                    if (info.status == 0){
                        faceEventAdapter.collectItem(info,true)
                    }
                }
                AiOptEnum.UN_COLLECT->{
                    if (info.status == 0){
                        faceEventAdapter.collectItem(info,false)
                    }
                }
                AiOptEnum.DEL->{
                    if(info.status == 0){
                        faceEventAdapter.removeItem(info)
                    }
                }
                else->{

                }
            }
        }
    }

    /**
     * Works as a toggle: an existing task for the current alarm is cancelled and the status view
     * reset. Otherwise the download URL for the current time range is requested and queued under
     * the alarm id. A null URL is routed to onFailed, so the caller gets onError(-1, "") after a
     * toast.
     */
    fun downloadEvent(listener: IResultListener<Boolean>? = null){
        if (DownloadEventMgr.queryEventIsExist(currentAlarmId)){
            DownloadEventMgr.cancelDownload(currentAlarmId)
            viewBinding.cloudFreePortLayout.idProgressStatusView.builderStatusReset()
            listener?.onSuccess(true)
            return
        }
        eventPlayerModel.getDownloadList(this, object :HttpResultObserver<DownloadM3U8Info>(){
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                ToastTools.showToastShort(R.string.download_fail)
                listener?.onError(-1,"")
            }

            override fun onSuccessEntity(data: DownloadM3U8Info?) {
                super.onSuccessEntity(data)
                val url = data?.url
                if (url != null) {
                    DownloadEventMgr.addDownloadTask(url, currentAlarmId)
                    listener?.onSuccess(true)
                }else{
                    onFailed(-1,"data is null","")
                }
            }
        },startTime,endTime)
    }

    /**
     * Light status bar color matching the page background.
     */
    override val statusBarColor: Int get() {
        return ContextCompat.getColor(this, R.color.c_f1f3f5)
    }

    /**
     * Called when the player reports playback start; the auto-hide runs 5 seconds later unless
     * pause cancels it.
     */
    fun hasStartedPlayResetUI(){
        viewBinding.playLoadAnimView.stop()
        showOperationUI()
        viewBinding.cloudFreePortLayout.idPauseOrResumeIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
        facePlayHandler.sendEmptyMessageDelayed(1,5000)
    }
    /**
     * Dark status bar icons are requested only outside night mode.
     */
    override val isStatusBarDark: Boolean get() {
        return !BasicCls.currentNightModel()
    }

}
