/*
 * Wraps a native player behind IGwPlayer: most calls forward straight to external n* functions,
 * while the Kotlin side keeps the video views keyed by view handle, the media item, the audio
 * renderer and the audio-focus flag. Native events reach the app through PlayerListenerAdapter,
 * and listenerInterceptor also sees them. It resumes views and moves audio focus on state changes,
 * and it reconciles the view map through onViewNumChange and the multi-view listener when rect or
 * format data arrives. Screenshot, recording and super-resolution callbacks are re-posted to the
 * main thread when they arrive on another thread. The constructor runs SDK setup and nInit before
 * the native player is created, and shutdown releases the native side and drops every Kotlin-held
 * reference.
 */
package com.gw.player

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.gw.player.constants.AgcConfig
import com.gw.player.constants.AudioNSMode
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.constants.ScalingMode
import com.gw.player.constants.SeekFlag
import com.gw.player.constants.VideoViewMode
import com.gw.player.entity.ErrorInfo
import com.gw.player.entity.GwRect
import com.gw.player.entity.MediaData
import com.gw.player.entity.StreamInfo
import com.gw.player.entity.VideoFormat
import com.gw.player.entity.videoFormat
import com.gw.player.entity.videoRects
import com.gw.player.kits.AudioFocusKits
import com.gw.player.kits.GWPSdk
import com.gw.player.kits.PlayerListenerAdapter
import com.gw.player.kits.VideoSR
import com.gw.player.mediaitem.IMediaItem
import com.gw.player.mediaitem.MediaItem
import com.gw.player.mediaitem.PlayerMediaItem
import com.gw.player.option.GwPlayerOption
import com.gw.player.record.IMultiRecordListener
import com.gw.player.record.IRecordListener
import com.gw.player.record.RecordResult
import com.gw.player.record.ScreenCaptureConfig
import com.gw.player.record.ScreenCaptureTarget
import com.gw.player.render.DefaultAudioRenderer
import com.gw.player.render.IAudioRender
import com.gw.player.render.IVideoRender
import com.gw.player.render.view.IGwVideoView
import com.gw.player.screenshot.IScreenShotListener
import com.raltara.loglibs.RaltaraLogUtils
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Player bound to one native instance; the type parameter only shapes extraData, which is handed
 * unchanged to playerCreateHook during construction.
 */
open class GwPlayerImpl<T>(mContext: Context, extraData: T? = null) : IGwPlayer {
    companion object {
        private const val TAG = "GwPlayerImplK"

        /**
         * Runs once when the class is first initialised, so the native library is loaded before
         * any instance init block calls nInit or nCreatePlayer.
         */
        init {
            GWPSdk.loadLib()
        }
    }

    /**
     * 是否随播放状态和静音状态请求/释放音频焦点
     */
    private var isRequestAudioFocus = false

    /**
     * 主线程handler
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * c++对象指针
     */
    private var nativeObj = 0L

    /**
     * 当前正在播放的资源
     */
    private var mMediaItem: IMediaItem? = null

    /**
     * Kept only so shutdown can drop it; native callbacks go through the adapter built in
     * setListener, not through this field.
     */
    private var mListener: IGwPlayer.IListener? = null

    /**
     * 多屏渲染回调监听
     */
    private var mMultiViewListener: IGwPlayer.IMultiViewRenderListener? = null

    /**
     * 视频窗体，key为viewHandle
     */
    private var mVideoViews: MutableMap<Int, IGwVideoView> = mutableMapOf()

    /**
     * 画面拆分的数量
     */
    private var mVideoFrameSplitCount = mVideoViews.size

    private var mAudioRenderer: IAudioRender? = null

    /**
     * Handed to PlayerListenerAdapter only through a WeakReference in setListener; this property
     * keeps it reachable for as long as the player lives.
     */
    val listenerInterceptor = object : IGwPlayer.IListener {
        override fun onStateChange(state: PlayerStateEnum) {
            RaltaraLogUtils.i(TAG, "onStateChange, state:$state")
            // Both PLAYING and LOADING resume rendering; every other state leaves the views alone
            // and only gives focus back. Focus moves only when the player is unmuted and the focus
            // flag is set.
            if (PlayerStateEnum.PLAYING == state || PlayerStateEnum.LOADING == state) {
                mVideoViews.entries.forEach {
                    it.value.resume()
                }
                if (!isMute() && isRequestAudioFocus) AudioFocusKits.requestAudioFocus(4)
            } else {
                if (!isMute() && isRequestAudioFocus) AudioFocusKits.lossAudioFocus(4)
            }
        }

        override fun onReceiveData(dataType: Int, data: MediaData) {
            when (dataType) {
                101 -> {
                    val newRects = data.videoRects()
                    newRects.forEach {
                        RaltaraLogUtils.i(
                            TAG,
                            "onReceiveData video rect change key:${it.key} data:${it.value}"
                        )
                    }
                    // Only a change in the number of entries triggers reconciliation. Going from 2
                    // views to 2 new rects only logs, while 3 new rects calls onViewNumChange.
                    if (mVideoFrameSplitCount != newRects.size) {
                        mVideoFrameSplitCount = newRects.size
                        onViewNumChange(dataType, rectData = newRects)
                    }
                }

                102 -> {
                    val newFormat = data.videoFormat()
                    val size = newFormat.size
                    // A differing count marks a change at once; otherwise the per-stream check
                    // below decides.
                    var isChange = mVideoFrameSplitCount != size
                    newFormat.forEach {
                        if (!isChange) {
                            var existStreamId = -1
                            mVideoViews.forEach { view ->
                                if (existStreamId == view.value.streamId()) existStreamId = view.value.streamId()
                            }
                            isChange = existStreamId == -1
                        }
                        RaltaraLogUtils.i(
                            TAG,
                            "onReceiveData video pix size change key:${it.key} data:${it.value}"
                        )
                    }
                    // An empty format map never triggers reconciliation, so existing views stay in
                    // place when no formats are reported.
                    if (size != 0 && isChange) {
                        mVideoFrameSplitCount = size
                        onViewNumChange(dataType, videoFormatData = newFormat)
                    }
                }
            }
        }
    }


    /**
     * 分屏回调
     * @param dataType 视角变化类型，101为ViewRect，102为VideoFormat
     * @param videoFormatData 视角分辨率发生变化时的数据
     * @param rectData 视角区域发生变化时的数据
     */
    private fun onViewNumChange(
        dataType: Int,
        videoFormatData: Map<StreamInfo, VideoFormat>? = null,
        rectData: Map<StreamInfo, GwRect>? = null
    ) {
        RaltaraLogUtils.i(
            TAG,
            "onViewNumChange dataType:$dataType count=${videoFormatData?.size ?: rectData?.size ?: 0}, viewMapSize:${mVideoViews.size}"
        )

        // Mutable copy because the format branch below fills it with computed rects for new
        // streams.
        val rects = rectData?.toMutableMap() ?: mutableMapOf()
        //用接口回调添加视频窗体
        val addViewBlock = { streamId: Int, viewIndex: Int, rect: GwRect ->
            val videoView = mMultiViewListener?.onAddView(rect.width, rect.height, viewIndex)
            videoView?.apply {
                setViewHandle(viewIndex)
                setStreamId(streamId)
                if (this@GwPlayerImpl.mVideoViews.isEmpty()) {
                    setVideoView(this)
                } else {
                    nAddRenderView(getRenderView(), viewHandle())
                    mVideoViews[viewIndex] = this
                }
            }
            RaltaraLogUtils.i(
                TAG,
                "addVideoView, streamId:$streamId viewIndex:$viewIndex result:${videoView != null}"
            )
            videoView != null
        }
        //用接口回调移除视频窗体
        val removeViewBlock = { viewIndex: Int, videoView: IGwVideoView ->
            val removed = mMultiViewListener?.onRemoveView(videoView, videoView.viewHandle()) ?: false
            RaltaraLogUtils.i(TAG, "remove video view,viewIndex:$viewIndex agreeRemove:$removed")
            if (removed) {
                mVideoViews.remove(viewIndex)
                videoView.pause()
                nRemoveRenderView(videoView.getRenderView())
            }
            removed
        }
        // Points an existing view at another stream so it can be reused without asking the app for
        // a new view.
        val reviseStreamIDBlock = { streamInfo: StreamInfo, videoView: IGwVideoView ->
            RaltaraLogUtils.i(
                TAG,
                "reuse redundant video view, change stream id:${videoView.streamId()} to ${streamInfo.streamIndex()}"
                        + " from viewIndex=${videoView.viewHandle()}"
            )
            videoView.setStreamId(streamInfo.streamIndex())
        }
        // Diffs by viewIndex. With handles {0,1} present and incoming viewIndex {1,2}, handle 1 is
        // kept, 0 is removed and 2 is added.
        if (!rectData.isNullOrEmpty()) {
            // Iterating this copy lets removeViewBlock change mVideoViews without disturbing the
            // loop, and its leftovers are exactly the views absent from the new data.
            val rectMapCopy = this.mVideoViews.toMutableMap()
            //需要新增的数据
            val newData = mutableMapOf<StreamInfo, GwRect>()
            rects.forEach { data ->
                val isSame = rectMapCopy.containsKey(data.key.viewIndex())
                if (isSame) {
                    rectMapCopy.remove(data.key.viewIndex())
                } else {
                    newData[data.key] = data.value
                }
            }
            //rectMapCopy中剩下的都是需要移除的view
            val iter = rectMapCopy.iterator()
            // Removals run before additions, so if every old view goes, the first new view sees an
            // empty map and is installed through setVideoView.
            while (iter.hasNext()) {
                val entry = iter.next()
                removeViewBlock(entry.key, entry.value)
            }

            //添加画面上没有的
            newData.forEach { it ->
                val streamId = it.key.streamIndex()
                val rect = it.value
                // New views take their viewIndex as their handle, so later rect updates match them
                // by viewIndex.
                addViewBlock(streamId, it.key.viewIndex(), rect)
            }
        }

        if (!videoFormatData.isNullOrEmpty()) {
            // Drops any rect data so the map below holds only rects computed from video formats.
            rects.clear()

            //找到新数据中已没有对应视角的旧视图，这些视图可复用或移除
            val reuseVideoViews = mVideoViews.filterValues { videoView ->
                videoFormatData.all { it.key.streamIndex() != videoView.streamId() }
            }.toMutableMap()
            //找到未添加到布局中的视角，需要追加画面
            val newRendererData = videoFormatData.filterKeys { streamInfo ->
                mVideoViews.values.none { view -> streamInfo.streamIndex() == view.streamId() }
            }
            // Streams that had no stale view to reuse, each paired with a computed rect in rects.
            val addList = mutableMapOf<StreamInfo, VideoFormat>()
            newRendererData.forEach {
                if (reuseVideoViews.isNotEmpty()) {
                    //复用一个无用的View
                    val redundantView = reuseVideoViews.entries.first()
                    reviseStreamIDBlock(it.key, redundantView.value)
                    reuseVideoViews.remove(redundantView.key)
                } else {
                    // Stacks streams vertically by index. Stream 2 at 1280x720 gives rectTop 2 *
                    // 720 = 1440 and a bottom edge of 2160.
                    val rectTop = it.key.streamIndex() * it.value.height
                    rects[it.key] =
                        GwRect(0, it.value.width, rectTop, rectTop + it.value.height)
                    addList[it.key] = it.value
                }
            }
            // The handle is recomputed for each add because addViewBlock grows the map. With
            // handles 0 and 1 present, two adds get 2 and then 3; with an empty map the first gets
            // 0.
            addList.forEach {
                rects[it.key]?.let { rect ->
                    addViewBlock(it.key.streamIndex(), (mVideoViews.keys.maxOrNull() ?: -1) + 1, rect)
                }
            }
            // Stale views left over after reuse are offered to the app for removal last.
            reuseVideoViews.forEach {
                removeViewBlock(it.key, it.value)
            }
        }
    }

    // 更新视频渲染帧率：播放倍速乘以30，最高90
    private fun updateVideoRenderRate(playRate: Float) {
        // toInt truncates before the cap: 1.5x gives 45, 1.25x gives 37, and 4x gives 120, which
        // is capped to 90.
        val renderRate = min((playRate * 30).toInt(), 90)
        RaltaraLogUtils.i(TAG, "updateVideoRenderRate playRate:$playRate renderRate:$renderRate")
        mVideoViews.entries.forEach {
            it.value.setRenderRate(renderRate)
        }
    }

    override fun getCurrentMediaItem(): IMediaItem? {
        return mMediaItem
    }

    override fun getCurrentTime(): Long {
        return nGetCurrentTime()
    }

    override fun getErrorInfo(): ErrorInfo? {
        return nGetErrorInfo()
    }

    override fun getPlayRate(): Float {
        return nGetPlaybackRate()
    }

    override fun getPlayState(): PlayerStateEnum {
        return PlayerStateEnum.transform(nGetPlaybackState())
    }

    override fun getScalingMode(): ScalingMode {
        return ScalingMode.transform(nGetScalingMode())
    }

    override fun getTotalDuration(): Long {
        return nGetTotalDuration()
    }

    override fun isBuffering(): Boolean {
        return nIsBuffering()
    }

    override fun isMute(): Boolean {
        return nIsMute()
    }

    override fun isPlaying(): Boolean {
        return nIsPlaying()
    }

    override fun isPrepared(): Boolean {
        return nIsPrepared()
    }

    override fun isRecording(): Boolean {
        return nIsRecording()
    }

    /**
     * 是否可定位播放
     * 正在加载、已暂停、播放中可定位
     */
    override fun isSeekable(): Boolean {
        // Reads the state from the native side on every call rather than caching it.
        val playState = getPlayState()
        return playState == PlayerStateEnum.LOADING || playState == PlayerStateEnum.PLAYING || playState == PlayerStateEnum.PAUSED
    }

    override fun pause() {
        RaltaraLogUtils.i(TAG, "pause")
        // Views stop rendering before the native player pauses.
        mVideoViews.entries.forEach {
            it.value.pause()
        }
        nPause()
    }

    override fun play(offset: Long) {
        nPlay()
        // A positive offset becomes a relative key-frame seek issued after nPlay; zero or negative
        // offsets play from the current position.
        if (offset > 0) {
            seekTo(offset, seekMode = SeekFlag.KEY_FRAME, absolutely = false)
        }
    }

    override fun prepare() {
        nPrepare()
    }

    /**
     * 移除画面
     * @param videoView 视频窗体
     * @return 是否成功移除
     */
    override fun removeVideoView(videoView: IGwVideoView): Boolean {
        RaltaraLogUtils.i(TAG, "removeVideoView by videoView viewHandle:${videoView.viewHandle()}")
        // Matching is by handle only, so a view whose handle is not a map key returns false.
        return removeVideoView(videoView.viewHandle())
    }

    override fun requestAudioFocus(isRequest: Boolean) {
        isRequestAudioFocus = isRequest
    }

    override fun resume() {
        RaltaraLogUtils.i(TAG, "resume")
        // Views resume before the native player, the reverse of the order in pause.
        mVideoViews.entries.forEach {
            it.value.resume()
        }

        nResume()
    }

    override fun screenshot(
        config: ScreenCaptureConfig,
        listener: IScreenShotListener?
    ) {
        val recordParam = ScreenCaptureTarget(config)
        //确保回调切换到主线程
        nScreenshot(recordParam, object : IScreenShotListener {
            override fun onResult(errorInfo: ErrorInfo?, map: HashMap<Int, String>) {
                if (isMainThread()) {
                    listener?.onResult(errorInfo, map)
                } else {
                    mMainHandler.post { listener?.onResult(errorInfo, map) }
                }
            }
        })
    }

    override fun seekTo(time: Long, seekMode: SeekFlag, absolutely: Boolean): Boolean {
        // A negative native code means failure; zero and positive codes count as success.
        val seekErrorCode = nSeekToTime(time, absolutely, seekMode.value)
        return seekErrorCode >= 0
    }

    override fun setAudioRender(audioRender: IAudioRender) {
        // Kept so getAudioRenderer can return it and so setVideoView knows a renderer has already
        // been set.
        this.mAudioRenderer = audioRender
        nSetAudioRender(audioRender)
    }

    override fun setListener(listener: IGwPlayer.IListener) {
        mListener = listener
        // Replaces any earlier registration. The app listener and the interceptor are both given
        // to the native adapter, the interceptor weakly.
        nSetListener(PlayerListenerAdapter(listener, WeakReference(listenerInterceptor)))
    }

    override fun setMediaItem(resource: String) {
        // Without an SDK application context the call returns silently and the previous item stays
        // current.
        val context = GWPSdk.application ?: return
        // The previous item is released before it is replaced, so only one MediaItem is alive
        // through this player at a time.
        mMediaItem?.release()
        val mediaItem = MediaItem(context)
        mMediaItem = mediaItem
        mediaItem.setDataResource(resource)
        mMediaItem?.apply {
            // A zero tag is not passed to native code; the item still becomes current, and the
            // failure is only logged.
            if (0L != tag()) nSetMediaItem(tag()) else {
                RaltaraLogUtils.e(TAG, "setDataResource(String) failure:tag is invalid")
            }
        }
    }

    override fun setMediaItemList(mediaItemList: PlayerMediaItem) {
        TODO("Not yet implemented")
    }

    override fun setMultiViewListener(listener: IGwPlayer.IMultiViewRenderListener) {
        mMultiViewListener = listener
    }

    override fun setMute(mute: Boolean, requestFocus: Boolean) {
        // Either the per-call flag or the player-wide flag enables focus handling: muting releases
        // focus and unmuting requests it. The native mute is applied in either case.
        if (requestFocus || this.isRequestAudioFocus) {
            if (mute) AudioFocusKits.lossAudioFocus(4)
            else AudioFocusKits.requestAudioFocus(4)
        }
        nSetMute(mute)
    }

    override fun setOptions(
        category: GwPlayerOption.Category,
        option: GwPlayerOption.Option,
        value: Int
    ) {
        nSetGwIntOptions(category.getCategory(), option.getOption(), value)
    }

    override fun setPlayRate(rate: Float) {
        // Views get the new render rate before the native player changes speed.
        updateVideoRenderRate(rate)
        nSetPlaybackRate(rate)
    }

    override fun setScalingMode(scaleMode: ScalingMode) {
        nSetScalingMode(scaleMode.value)
    }

    override fun setVideoSREnable(
        enable: Boolean,
        listener: IGwPlayer.IVideoSRListener?
    ): Boolean {
        // When super-resolution is unsupported, the listener gets a result code and false is
        // returned without calling native code.
        if (!VideoSR.isSRSupported()) {
            listener?.onSrResult(1998)
            return false
        }
        //  listener可能在子线程回调，切换到主线程
        val listenerInterceptor = if (listener == null) null else object : IGwPlayer.IVideoSRListener {
            override fun onSrResult(code: Int) {
                if (isMainThread()) listener.onSrResult(code)
                else mMainHandler.post { listener.onSrResult(code) }
            }

            override fun onSrSize(originalWidth: Int, originalHeight: Int, srWidth: Int, srHeight: Int) {
                if (isMainThread()) listener.onSrSize(originalWidth, originalHeight, srWidth, srHeight)
                else mMainHandler.post { listener.onSrSize(originalWidth, originalHeight, srWidth, srHeight) }
            }

            override fun onSrStat(isSlow: Boolean, srCostUs: Long) {
                if (isMainThread()) listener.onSrStat(isSlow, srCostUs)
                else mMainHandler.post { listener.onSrStat(isSlow, srCostUs) }
            }
        }
        return nSetVideoSREnable(enable, listenerInterceptor)
    }

    override fun setVideoView(videoView: IGwVideoView) {
        // A view with no stream assigned gets stream 0.
        if (videoView.streamId() == -1) videoView.setStreamId(0)
        // Any view already under this handle is paused and dropped, so each handle maps to at most
        // one view.
        mVideoViews[videoView.viewHandle()]?.pause()
        mVideoViews.remove(videoView.viewHandle())
        mVideoViews[videoView.viewHandle()] = videoView
        mVideoFrameSplitCount = mVideoViews.size
        nAddRenderView(videoView.getRenderView(), videoView.viewHandle())
        // Only the first view creates a DefaultAudioRenderer, and only if none was set before;
        // later calls reuse the existing one.
        if (null == mAudioRenderer) {
            val audioRenderer = DefaultAudioRenderer()
            mAudioRenderer = audioRenderer
            setAudioRender(audioRenderer)
        }
    }

    override fun setVideoViewMode(viewMode: VideoViewMode, customRects: List<RectF>) {
        val mode = viewMode.value
        // Converts each RectF's left, top, right and bottom into left, top, width and height, each
        // clamped to 0..1. RectF(-0.2, 0, 0.6, 1) becomes [0, 0, 0.8, 1], because the width uses
        // the unclamped left.
        val rects = customRects.map {
            floatArrayOf(
                (it.left).coerceIn(0f, 1f),
                (it.top).coerceIn(0f, 1f),
                (it.right - it.left).coerceIn(0f, 1f),
                (it.bottom - it.top).coerceIn(0f, 1f),
            )
        }.toTypedArray()

        nSetVideoViewMode(mode, rects)
    }

    override fun shutdown() {
        RaltaraLogUtils.i(TAG, "shutdown")
        // The native player pauses before the views; references are then dropped so no callback
        // reaches the old listeners.
        nPause()
        mVideoViews.entries.forEach {
            it.value.pause()
        }
        mVideoViews.clear()
        mListener = null
        mMultiViewListener = null
        if (0L != nativeObj) {
            nRelease()
            nativeObj = 0
        }
        mMediaItem?.release()
        mMediaItem = null
        mAudioRenderer = null
    }

    override fun startRecord(
        screenCaptureConfig: ScreenCaptureConfig,
        recordListener: IMultiRecordListener?
    ) {
        // Each error and success is also appended to recordResultList, which is local to this
        // recording.
        val captureParams = ScreenCaptureTarget(screenCaptureConfig)
        val recordResultList = ArrayList<RecordResult>()
        nStartRecord(captureParams, object : IRecordListener {
            override fun onCompleted() {
                if (isMainThread()) {
                    recordListener?.onCompleted()
                } else {
                    mMainHandler.post { recordListener?.onCompleted() }
                }
            }

            override fun onError(viewIndex: Int, errorInfo: ErrorInfo) {
                // Errors carry an empty path, while successes carry a default ErrorInfo and the
                // saved path.
                val recordResult = RecordResult(viewIndex, errorInfo, "")
                recordResultList.add(recordResult)
                if (isMainThread()) {
                    recordListener?.onError(recordResult)
                } else {
                    mMainHandler.post { recordListener?.onError(recordResult) }
                }
            }

            override fun onProgress(viewIndex: Int, duration: Long, rcvBytes: Long, totalBytes: Long) {
                // Calls the interface's default onProgress before forwarding.
                super.onProgress(viewIndex, duration, rcvBytes, totalBytes)
                if (isMainThread()) {
                    recordListener?.onProgress(viewIndex, duration, rcvBytes, totalBytes)
                } else {
                    mMainHandler.post {
                        recordListener?.onProgress(viewIndex, duration, rcvBytes, totalBytes)
                    }
                }
            }

            override fun onSuccess(viewIndex: Int, path: String) {
                val recordResult = RecordResult(viewIndex, ErrorInfo(), path)
                recordResultList.add(recordResult)
                if (isMainThread()) {
                    recordListener?.onSuccess(recordResult)
                } else {
                    mMainHandler.post { recordListener?.onSuccess(recordResult) }
                }
            }
        })
    }

    override fun stop() {
        RaltaraLogUtils.i(TAG, "stop")
        // Views stop rendering before the native stop.
        mVideoViews.entries.forEach {
            it.value.pause()
        }
        nStop()
    }

    override fun stopRecord(): Boolean {
        return nStopRecord()
    }

    override fun swapVideoViews(): Boolean {
        // With fewer than two views there is nothing to swap; otherwise the first two views in the
        // map's insertion order are swapped.
        if (mVideoViews.size <= 1) {
            RaltaraLogUtils.e(
                TAG,
                "swapVideoViews failure:the size of view is ${mVideoViews.size}, don't support swap view"
            )
            return false
        }
        val fromView = mVideoViews.values.elementAtOrNull(0)
        val toView = mVideoViews.values.elementAtOrNull(1)
        return if (fromView != null && toView != null) {
            swapVideoViews(fromView, toView)
        } else {
            false
        }
    }

    override fun videoViewMode(): VideoViewMode {
        val mode = nVideoViewMode()
        return VideoViewMode.transform(mode)
    }

    override fun setOptions(
        category: GwPlayerOption.Category,
        option: GwPlayerOption.Option,
        value: String
    ) {
        nSetGwOptions(category.getCategory(), option.getOption(), value)
    }

    /**
     * 是否处于主线程
     * @return true：是，false：否
     */
    fun isMainThread(): Boolean {
        // Compares threads directly, so it is true only on the main looper's thread.
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    /**
     * 初始化c++播放器，调用之前需先初始化sdk并设置workingPath
     */
    init {
        // Setup order is required: application and audio manager first, then the default CA, then
        // nInit with the work directory, and only then player creation.
        GWPSdk.setApplication(mContext)
        AudioFocusKits.initAudioManager(mContext)
        GWPSdk.loadDefaultCa()
        // Prefers the SDK's configured directory; otherwise it uses the app's external files
        // subdirectory GwPlayerCache, which can be null.
        val workDirectory = if (!TextUtils.isEmpty(GWPSdk.workDirectory)) {
            GWPSdk.workDirectory
        } else {
            mContext.getExternalFilesDir("GwPlayerCache")?.absolutePath
        }
        nInit(workDirectory ?: "")

        // 预留的子类创建c++播放器的回调接口
        val isUserCreate = playerCreateHook(extraData)
        if (!isUserCreate) {
            nCreatePlayer()
        }

        RaltaraLogUtils.i(TAG, "nativeObj:$nativeObj")
    }

    /**
     * 回调创建播放器
     * @param extraData 构造时传入的附加数据
     * @return true: 用户自己创建native层播放器，false: 由系统默认创建并返回
     */
    open fun playerCreateHook(extraData: T?): Boolean {
        // The default returns false, so nCreatePlayer builds the native player.
        return false
    }

    override fun setVideoRender(videoRender: IVideoRender) {
    }

    override fun addVideoView(videoView: IGwVideoView): Int {
        // Only views without a stream are assigned one: one more than the highest stream in use,
        // so streams 0 and 2 give 3. The same view object found in the map returns -1.
        if (videoView.streamId() == -1) {
            var streamMaxId = -1
            mVideoViews.entries.run {
                forEach {
                    val view = it.value
                    if (videoView != view) {
                        streamMaxId = streamMaxId.coerceAtLeast(view.streamId())
                    } else {
                        RaltaraLogUtils.e(TAG, "videoView is exist")
                        return -1
                    }
                }
            }
            videoView.setStreamId(streamMaxId + 1)
        }
        // The first view goes through setVideoView, which stores it under its own viewHandle and
        // attaches the audio renderer; 0 is returned in that case.
        return if (mVideoViews.isEmpty()) {
            RaltaraLogUtils.i(TAG, "addVideoView:set default view when add first view")
            setVideoView(videoView)
            0
        } else {
            // Later views get one more than the highest handle in use. With handles 0 and 1
            // present, the new one is 2.
            val viewHandle = (mVideoViews.keys.maxOrNull() ?: -1) + 1
            videoView.setViewHandle(viewHandle)
            mVideoViews[viewHandle] = videoView
            nAddRenderView(videoView.getRenderView(), viewHandle)
            RaltaraLogUtils.i(
                TAG, "addVideo success viewHandle:$viewHandle streamId:${videoView.streamId()}"
            )
            viewHandle
        }
    }

    override fun removeVideoView(viewHandle: Int): Boolean {
        RaltaraLogUtils.i(TAG, "removeVideoView by viewHandle:$viewHandle")
        // Returns from inside the loop right after removing, so the iteration never continues over
        // the changed map. Unlike removeViewBlock, the view is not paused.
        mVideoViews.entries.forEach {
            if (it.key == viewHandle) {
                val renderView = it.value.getRenderView()
                nRemoveRenderView(renderView)
                mVideoViews.remove(viewHandle)
                mVideoFrameSplitCount = mVideoViews.size
                RaltaraLogUtils.i(TAG, "removeVideoView success viewHandle:$viewHandle")
                return true
            }
        }
        RaltaraLogUtils.e(TAG, "removeVideoView failed viewHandle:$viewHandle")
        return false
    }

    override fun swapVideoViews(swapView1: IGwVideoView, swapView2: IGwVideoView): Boolean {
        return swapVideoViews(swapView1.viewHandle(), swapView2.viewHandle())
    }

    override fun swapVideoViews(viewHandle1: Int, viewHandle2: Int): Boolean {
        if (mVideoViews.size <= 1) {
            RaltaraLogUtils.e(
                TAG,
                "swapVideoViews failure with view:the size of view is ${mVideoViews.size}, don't support swap view"
            )
            return false
        }
        // The native swap runs first, and the Kotlin map changes only when it succeeds.
        val ret = nSwapVideoViews(viewHandle1, viewHandle2)
        RaltaraLogUtils.i(TAG, "swapVideoViews ret:${ret}")
        if (ret) {
            val fromView = mVideoViews[viewHandle1]
            val toView = mVideoViews[viewHandle2]
            if (fromView != null && toView != null) {
                // Swaps the map entries so each handle key matches the native layout again.
                mVideoViews[viewHandle1] = toView
                mVideoViews[viewHandle2] = fromView
            }
            // Every view is forced to redraw so the swap shows without waiting for the next frame.
            mVideoViews.forEach {
                it.value.forceRender()
            }
        }
        return ret
    }

    override fun setMediaItem(mediaItem: IMediaItem) {
        // The old item is released before the new one is stored, so the caller hands ownership of
        // this item to the player.
        mMediaItem?.release()
        mMediaItem = mediaItem
        mMediaItem?.apply {
            if (0L != tag()) nSetMediaItem(tag()) else RaltaraLogUtils.e(
                TAG,
                "setMediaItem(IMediaItem) failure:tag is invalid"
            )
        }
    }

    override fun getAudioRenderer(): IAudioRender? {
        return mAudioRenderer
    }

    override fun configAgc(config: AgcConfig) {
        // Passes AgcConfig's fields positionally in the order nConfigAgc declares them; the mode
        // enum goes as its int value.
        nConfigAgc(
            config.enable,
            config.targetLevelDbfs,
            config.digitalCompressionGaindB,
            config.mode.value
        )
    }

    override fun configNS(nsMode: AudioNSMode) {
        nConfigNS(nsMode.value)
    }

    /**
     * Attaches a render view, given as a native handle, under a view index; removal below takes
     * only the handle.
     */
    private external fun nAddRenderView(renderView: Long, index: Int)

    private external fun nConfigAgc(enable: Boolean, targetDb: Int, compressDB: Int, agcMode: Int)

    private external fun nConfigNS(nsMode: Int)

    /**
     * 创建c++播放器
     */
    private external fun nCreatePlayer()

    private external fun nGetCurrentTime(): Long

    private external fun nGetErrorInfo(): ErrorInfo?

    private external fun nGetPlaybackRate(): Float

    private external fun nGetPlaybackState(): Int

    private external fun nGetScalingMode(): Int

    private external fun nGetTotalDuration(): Long

    private external fun nInit(workDirectory: String)

    private external fun nIsBuffering(): Boolean

    private external fun nIsMute(): Boolean

    private external fun nIsPlaying(): Boolean

    private external fun nIsPrepared(): Boolean

    private external fun nIsRecording(): Boolean

    private external fun nPause()

    private external fun nPlay()

    private external fun nPrepare()

    private external fun nRelease()

    private external fun nRemoveRenderView(renderView: Long)

    private external fun nResume()

    private external fun nScreenshot(recordParam: ScreenCaptureTarget, listener: IScreenShotListener)

    /**
     * Returns an int code that seekTo treats as failed when negative.
     */
    private external fun nSeekToTime(time: Long, absolutely: Boolean, seekFlag: Int): Int

    private external fun nSetAudioRender(audioRender: IAudioRender)

    private external fun nSetGwIntOptions(category: String, option: String, value: Int)

    private external fun nSetGwOptions(category: String, option: String, value: String)

    private external fun nSetListener(listener: PlayerListenerAdapter)

    //设置媒资源管理的媒资tag
    private external fun nSetMediaItem(mediaItemHandler: Long)

    private external fun nSetMute(mute: Boolean)

    private external fun nSetPlaybackRate(rate: Float)

    private external fun nSetScalingMode(scalingMode: Int)

    /**
     * Receives either the main-thread wrapper built in setVideoSREnable or null.
     */
    private external fun nSetVideoSREnable(enable: Boolean, listener: IGwPlayer.IVideoSRListener?): Boolean

    /**
     * The array holds left, top, width and height values in 0..1, one array per custom rect.
     */
    private external fun nSetVideoViewMode(viewMode: Int, customRects: Array<FloatArray> = emptyArray())

    private external fun nStartRecord(
        recordParam: ScreenCaptureTarget,
        listener: IRecordListener,
    )

    private external fun nStop()

    private external fun nStopRecord(): Boolean

    /**
     * Swaps by view handle; swapVideoViews mirrors the swap in the Kotlin map only when this
     * returns true.
     */
    private external fun nSwapVideoViews(fromView: Int, toView: Int): Boolean

    private external fun nVideoViewMode(): Int
}
