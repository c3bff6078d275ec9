/*
 * Shows one playback entry from its arguments either as a still picture or as a cloud video with
 * portrait and landscape control bars. The entity is read in onAttach, and onViewCreated then
 * builds the picture or player, wires input and picks the visible control bar. Each onResume posts
 * play after 200 ms, which requests an m3u8 address through CloudPlaybackModel. m3u8Observer hands
 * the url to loadVideoInfo, whose player listener then drives the time labels and seek bars.
 * isResume is shared between the lifecycle callbacks and the observer so that a reply arriving
 * after onPause starts nothing, and isStartChangeSeek keeps player position updates from
 * overwriting the labels while the user drags.
 */
package com.peldelia.iotplugin.ui.playback.browse

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.gw.player.constants.PlaybackState
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.databinding.XtPluginFragmentAlbumPlayerBinding
import com.peldelia.iotplugin.entity.CloudPlayM3u8Entity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.player.PluginVideoViewMode
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackModel
import com.peldelia.iotplugin.ui.widget.gwplayer.GwCloudPlayerListener
import com.peldelia.iotplugin.ui.widget.gwplayer.IGWCloudPlayer
import com.peldelia.iotplugin.ui.widget.newwidget.CustomClickLayout
import com.peldelia.iotplugin.ui.widget.player.PlayerLayout
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import kotlin.math.min

/**
 * 回看播放界面(image和video都是用这个)
 */
class PlaybackBrowseFragment : BasicFragment<XtPluginFragmentAlbumPlayerBinding>() {
    companion object {
        /**
         * Bundle key for the serialized PlaybackInfoEntity read back in onAttach; without it info
         * stays null and onViewCreated sets nothing up.
         */
        const val ENTITY = "ENTITY"
    }

    /**
     * Created on first use and scoped to this fragment, so both kinds of m3u8 request in loadM3u8
     * go through the same model instance.
     */
    private val cloudPlaybackModel by lazy {
        ViewModelProvider(this)[CloudPlaybackModel::class.java]
    }

    /**
     * Main-thread handler used only for the delayed play in onResume; onPause clears every pending
     * callback on it so no play fires after the fragment is paused.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Entity taken from the arguments; isImage treats missing fields as zero, so a null info
     * counts as an image.
     */
    private var info: PlaybackInfoEntity? = null

    /**
     * Created in initData only for video entries and null for images, which is why every player
     * call is a safe call.
     */
    private var playerLayout: PlayerLayout? = null

    /**
     * Last reported position in whole seconds, taken from onPtsChange; onComplete resets it to 0.
     */
    private var currentPlayProgress = 0L

    /**
     * True while a finger is on either seek bar: onPtsChange returns early and onProgressChanged
     * fills the left time labels from the thumb instead.
     */
    private var isStartChangeSeek = false

    /**
     * Seek bar progress at the last drag release; onPrepare shows it divided by 1000 as the
     * starting time, then clears it to 0.
     */
    private var seekProgress = 0
    /**
     * Window size taken in initData; its smaller side sizes the player widget.
     */
    private var screenPoint: Point? = null

    /**
     * Decoded bitmap size, set when Glide delivers the picture; both stay 0 until then, and
     * changeImgSize scales the portrait height by them.
     */
    private var bmpWidth = 0
    private var bmpHeight = 0

    /**
     * Set true in onResume and false in onPause; m3u8Observer drops any url that arrives while it
     * is false.
     */
    private var isResume = false

    /**
     * Receives the reply to loadM3u8. A failure, a null entity or an empty url all stop the
     * loading view and leave playback unstarted.
     */
    private val m3u8Observer: HttpResultObserver<CloudPlayM3u8Entity> =
        object : HttpResultObserver<CloudPlayM3u8Entity>() {
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.i(
                    "CloudPlaybackUIHelper",
                    "start get m3u8 errorMsg " + errorMsg + " errorCode " + errorCode
                )
                //拿取m3u8地址错误 返回无法播放
                viewBinding.idLoadView.stop()
            }

            override fun onSuccessEntity(m3u8InfoEntity: CloudPlayM3u8Entity?) {
                super.onSuccessEntity(m3u8InfoEntity)
                if (m3u8InfoEntity == null) {
                    RaltaraLogUtils.i("CloudPlaybackUIHelper", "m3u8InfoEntity is null")
                    viewBinding.idLoadView.stop()
                    return
                }
                // A null url becomes an empty string so the single isEmpty check covers both
                // cases.
                val url = m3u8InfoEntity.url ?: ""
                if (TextUtils.isEmpty(url)) {
                    RaltaraLogUtils.i("CloudPlaybackUIHelper", "m3u8InfoEntity is null")
                    viewBinding.idLoadView.stop()
                    return
                }

                // The reply can land after onPause; starting the player then would undo the pause
                // done there, so it is dropped and the next onResume requests a new address.
                if (!isResume) {
                    RaltaraLogUtils.i(logTag, "m3u8Observer isResume $isResume")
                    return
                }
                //拿取成功
                loadVideoInfo(url)
            }
        }

    /**
     * Attaches a fresh listener to playerLayout, then builds the player from the url and starts
     * it. Mute follows BasicCls.muteSound before the start, and the sound icons are synced
     * afterwards from the player's own mute state.
     */
    private fun loadVideoInfo(url: String) {
        RaltaraLogUtils.i(logTag, "loadVideoInfo")
        playerLayout?.soundMute(BasicCls.muteSound)
        playerLayout?.listener = object : GwCloudPlayerListener() {
            // Shows the error on the loading view, then leaves the return value to the base
            // listener.
            override fun onError(errorCode: Int): Boolean {
                IotErrorTools.errorToTv(errorCode, viewBinding.idLoadView)
                return super.onError(errorCode)
            }

            // Shows seekProgress as the starting time and the total in seconds, then sets both
            // seek bar maxima to the duration in milliseconds: a 90000 ms video gives max 90000.
            override fun onPrepare(preparedTime: Int) {
                super.onPrepare(preparedTime)
                RaltaraLogUtils.i(logTag, "onPrepared preparedTime $preparedTime")
                var totalDuration = playerLayout?.duration() ?: 0L
                changePlayTimeProgress(seekProgress / 1000L, totalDuration / 1000)
                seekProgress = 0
                totalDuration = playerLayout?.duration() ?: 0L
                viewBinding.idPortOpLayout.idVideoProgressSeek.max = totalDuration.toInt()
                viewBinding.idLandOpLayout.idVideoProgressSeek.max = totalDuration.toInt()
            }

            override fun onInfo(what: Int, extra: Int) {
                super.onInfo(what, extra)
                //准备完成之后再隐藏
                if (what == IGWCloudPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_stop)
                    viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_stop)
                    viewBinding.idIv.visibility = View.GONE
                    viewBinding.idLoadView.stop()
                }
            }

            // position is in milliseconds: 12500 ms becomes 12 s on the left labels and a seek
            // progress of max × 12 / total seconds.
            override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {
                super.onPtsChange(pts, position, utcTime)
                RaltaraLogUtils.i(
                    logTag, "onPtsChange pts $pts position $position utcTime $utcTime"
                )
                //拖动就不走了
                if (isStartChangeSeek) return
                val totalDuration = playerLayout?.duration() ?: 0L
                currentPlayProgress = position / 1000L
                changePlayTimeProgress(currentPlayProgress, totalDuration / 1000)
            }

            // Pauses at the end and fills the bar: with a 90 s video both labels show 90 s and the
            // progress equals max.
            override fun onComplete() {
                super.onComplete()
                viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_play)
                viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_play)
                playerLayout?.pause()
                currentPlayProgress = 0L
                val totalDuration = playerLayout?.duration()?.div(1000L) ?: 0L
                changePlayTimeProgress(totalDuration, totalDuration)
            }
        }
        // Chained with safe calls, so nothing is built or started when playerLayout is null.
        playerLayout?.builderPlayerUrl(url)?.startPlayer()
        changeSoundUI(playerLayout?.isSoundMute() ?: false)
    }

    override fun isOpenAnim(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here, before any view callback, so onViewCreated can test it.
        info = arguments?.getSerializable(ENTITY) as PlaybackInfoEntity?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (info == null) {
            return
        }
        initData()
        initEvent()
        resetUI()
    }

    /**
     * Only one control bar is visible at a time: the portrait bar in portrait, the landscape bar
     * in landscape, and neither when the hosting PlaybackBrowseActivity reports isFullView. Image
     * entries skip this. It runs at view creation and on every resume.
     */
    private fun resetUI() {
        if (isImage()) {
            return
        }
        if (BasicTools.isScreenPortrait()) {
            val playbackBrowseActivity = activity as PlaybackBrowseActivity?
            if (playbackBrowseActivity?.isFullView == true) {
                viewBinding.idPortOpLayout.idRootLayout.visibility = View.GONE
                viewBinding.idLandOpLayout.idRootLayout.visibility = View.GONE
            } else {
                viewBinding.idPortOpLayout.idRootLayout.visibility = View.VISIBLE
                viewBinding.idLandOpLayout.idRootLayout.visibility = View.GONE
            }
        } else {
            val playbackBrowseActivity = activity as PlaybackBrowseActivity?
            if (playbackBrowseActivity?.isFullView == true) {
                viewBinding.idPortOpLayout.idRootLayout.visibility = View.GONE
                viewBinding.idLandOpLayout.idRootLayout.visibility = View.GONE
            } else {
                viewBinding.idPortOpLayout.idRootLayout.visibility = View.GONE
                viewBinding.idLandOpLayout.idRootLayout.visibility = View.VISIBLE
            }
        }
        changeSoundUI(BasicCls.muteSound)
    }

    /**
     * Rescales the picture and passes the new orientation to the player's drag layout; the control
     * bars are switched in changeUIOrientation and resetUI instead.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changeImgSize()
        playerLayout?.updateDragIoTVideo(BasicTools.getScreenOrientation())
    }

    /**
     * isResume and the handler are cleared before the image check, so neither a pending play nor a
     * late m3u8 reply can start the player. Video entries then pause and show the play icon.
     */
    override fun onPause() {
        super.onPause()
        isResume = false
        handler.removeCallbacksAndMessages(null)
        if (isImage()) {
            return
        }
        playerLayout?.pause()
        viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_play)
        viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_play)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player only when the fragment is destroyed; onPause merely pauses it.
        playerLayout?.release()
    }

    /**
     * Each resume starts a new request: the loading view runs and play is posted 200 ms later, and
     * onPause cancels the post if it comes first.
     */
    override fun onResume() {
        super.onResume()
        resetUI()
        isResume = true
        if (isImage()) {
            return
        }
        viewBinding.idLoadView.start(true)
        handler.postDelayed({
            play()
        }, 200)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Builds the view for the entry. The picture from imgUrlSuffix is loaded at full size in
     * ARGB_8888: on non-dual devices this happens up front for both kinds, and on dual devices
     * only for image entries. Video entries then get a new PlayerLayout in the drag container and
     * start-up time labels from info.duration.
     */
    private fun initData() {
        viewBinding.idLoadView.stop()
        if (!BasicCls.isDualDevice()) {
            val context = context ?: return
            Glide.with(context)
                .asBitmap()
                .load(info?.imgUrlSuffix)
                .apply(
                    RequestOptions()
                        .override(Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                )
                .placeholder(ResourceIds.drawable.bg_color_000000_default)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The bitmap size is stored before the resize is posted, so changeImgSize
                        // reads the new width and height.
                        bmpWidth = resource.width
                        bmpHeight = resource.height
                        // Posted to BasicCls.handler, so the resize runs after this callback has
                        // returned.
                        BasicCls.handler.post {
                            changeImgSize()
                        }
                        viewBinding.idIv.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        screenPoint = DimensTools.getWindowSize(context)

        viewBinding.idIv.visibility = View.VISIBLE
        if (!isImage()) {
            context?.let {
                // Any earlier player view is removed first so only one PlayerLayout sits in the
                // container.
                viewBinding.idIotPlayerView.removeAllViews()
                playerLayout = PlayerLayout(it)
                // Child sort model 1 is used in portrait and 2 in landscape, chosen from the
                // orientation at build time.
                viewBinding.idIotPlayerView.viewDragFrameLayout?.setChildSortModel(
                    if (BasicTools.isScreenPortrait()) 1 else 2
                )
                viewBinding.idIotPlayerView.addDragViewGroup(playerLayout)
                // The widget width is the smaller window side and its height is twice that side
                // times 0.5625: a 1080 × 2340 window gives 1080 and 1215.
                val minSize =
                    min(screenPoint?.x ?: 0, screenPoint?.y ?: 0) * 0.5625F
                playerLayout?.initVideoPlayWidget(
                    min(screenPoint?.x ?: 0, screenPoint?.y ?: 0), (minSize * 2).toInt()
                )
                playerLayout?.updateDragIoTVideo(BasicTools.getScreenOrientation())
            }
            if (BasicCls.isDualDevice()) {
                playerLayout?.setViewMode(PluginVideoViewMode.V_E_DIV)
            }
            // Until onPrepare reports the real length, the right labels show info.duration read as
            // seconds.
            val allDuration = TimeTools.formatSecondToHHSSMM((info?.duration ?: 0).toLong())
            viewBinding.idLandOpLayout.idLeftTv.text = TimeTools.formatSecondToHHSSMM(0L)
            viewBinding.idLandOpLayout.idRightTv.text = allDuration

            viewBinding.idPortOpLayout.idLeftTv.text = TimeTools.formatSecondToHHSSMM(0L)
            viewBinding.idPortOpLayout.idRightTv.text = allDuration

            viewBinding.idOpLayout.visibility = View.VISIBLE
            changeSoundUI(BasicCls.muteSound)
        } else {
            // Images hide the whole control layer.
            viewBinding.idOpLayout.visibility = View.GONE
            context?.let {
                if (BasicCls.isDualDevice()) {
                    Glide.with(it)
                        .asBitmap()
                        .load(info?.imgUrlSuffix)
                        .apply(
                            RequestOptions()
                                .override(Target.SIZE_ORIGINAL)
                                .format(DecodeFormat.PREFER_ARGB_8888)
                        )
                        .placeholder(ResourceIds.drawable.bg_color_000000_default)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                bmpWidth = resource.width
                                bmpHeight = resource.height
                                BasicCls.handler.post {
                                    changeImgSize()
                                }
                                viewBinding.idIv.setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
        }
    }

    /**
     * A single tap on the player area or the picture toggles the control layer from the activity's
     * changePageStatus result, and a double tap toggles play and pause. The portrait and landscape
     * bars share the same handlers.
     */
    private fun initEvent() {
        viewBinding.idPlayerLayout.setOnClickListener { }
        viewBinding.idPlayerLayout.setOnCustomClickListener(object :
            CustomClickLayout.OnCustomClickListener {
            override fun onSingleClick(v: View?) {
                if (isImage()) return
                val playbackBrowseActivity = activity as PlaybackBrowseActivity?
                if (playbackBrowseActivity?.changePageStatus() == true) {
                    viewBinding.idOpLayout.visibility = View.GONE
                } else {
                    viewBinding.idOpLayout.visibility = View.VISIBLE
                }
            }

            override fun onDoubleClick(v: View?) {
                pauseOrResume()
            }
        })
        viewBinding.idIv.setOnClickListener {
            if (isImage()) return@setOnClickListener
            val playbackBrowseActivity = activity as PlaybackBrowseActivity?
            if (playbackBrowseActivity?.changePageStatus() == true) {
                viewBinding.idOpLayout.visibility = View.GONE
            } else {
                viewBinding.idOpLayout.visibility = View.VISIBLE
            }
        }
        viewBinding.idPortOpLayout.idPlayPauseIv.setOnClickListener {
            pauseOrResume()
        }
        viewBinding.idLandOpLayout.idPlayPauseIv.setOnClickListener {
            pauseOrResume()
        }
        viewBinding.idPortOpLayout.idSoundIv.setOnClickListener {
            disposeSound()
        }
        viewBinding.idLandOpLayout.idSoundIv.setOnClickListener {
            disposeSound()
        }
        viewBinding.idPortOpLayout.idFullScreenIv.setOnClickListener {
            changeUIOrientation()
        }
        viewBinding.idLandOpLayout.idFullScreenIv.setOnClickListener {
            changeUIOrientation()
        }
        viewBinding.idPortOpLayout.idVideoProgressSeek.setOnSeekBarChangeListener(seekListener)
        viewBinding.idLandOpLayout.idVideoProgressSeek.setOnSeekBarChangeListener(seekListener)
    }

    /**
     * Shared by both seek bars. Starting a drag pauses, moving the thumb only updates the left
     * labels, and releasing it seeks to the thumb and restarts the player.
     */
    private var seekListener: OnSeekBarChangeListener = object : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (isStartChangeSeek) {
                // progress / max times the duration in ms, over 1000, gives seconds: a thumb at
                // 45000 of 90000 on a 90000 ms video shows 45 s. A null seekBar falls back to max
                // 100.
                val realProgress: Number =
                    (progress / (seekBar?.max?.toFloat() ?: 100f)) * (playerLayout?.duration() ?: 0L) / 1000
                viewBinding.idLandOpLayout.idLeftTv.text =
                    TimeTools.formatSecondToHHSSMM(realProgress.toLong())
                viewBinding.idPortOpLayout.idLeftTv.text =
                    TimeTools.formatSecondToHHSSMM(realProgress.toLong())
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isStartChangeSeek = true
            playerLayout?.pause()

            viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_play)
            viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_play)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isStartChangeSeek = false
            // progress uses the scale set in onPrepare, where max equals the duration, and is
            // passed unchanged to seekTo and kept in seekProgress.
            val realProgress = seekBar?.progress ?: 0
            RaltaraLogUtils.i(logTag, "onStopTrackingTouch realProgress $realProgress")
            viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_stop)
            viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_stop)
            seekProgress = realProgress
            playerLayout?.seekTo(realProgress.toLong())
            // The loading view starts here; the listener's rendering-start branch in onInfo is
            // what stops it.
            viewBinding.idLoadView.start()
            playerLayout?.startPlayer()
        }
    }

    /**
     * 切换UI
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun changeUIOrientation() {
        RaltaraLogUtils.i(logTag, "changeUIOrientation Orientation ${BasicTools.isScreenPortrait()}")
        // Requests the opposite orientation and swaps the bars at once, without waiting for the
        // configuration change; the fixed orientation request stays on the activity afterwards.
        if (BasicTools.isScreenPortrait()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            viewBinding.idPortOpLayout.idRootLayout.visibility = View.GONE
            viewBinding.idLandOpLayout.idRootLayout.visibility = View.VISIBLE
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            viewBinding.idPortOpLayout.idRootLayout.visibility = View.VISIBLE
            viewBinding.idLandOpLayout.idRootLayout.visibility = View.GONE
        }
    }

    /**
     * 处理声音
     */
    private fun disposeSound() {
        // Toggles from the player's own mute state, then mirrors it to the icons and to BasicCls,
        // whose value loadVideoInfo applies to later players.
        if (playerLayout?.isSoundMute() == true) {
            playerLayout?.soundMute(false)
            changeSoundUI(false)
            BasicCls.changeMuteSound(false)
        } else {
            playerLayout?.soundMute(true)
            changeSoundUI(true)
            BasicCls.changeMuteSound(true)
        }
    }

    /**
     * 更新声音
     */
    private fun changeSoundUI(isMuteSound: Boolean) {
        // Selected means muted; both bars are set so they agree after rotation.
        viewBinding.idLandOpLayout.idSoundIv.isSelected = isMuteSound
        viewBinding.idPortOpLayout.idSoundIv.isSelected = isMuteSound
    }

    /**
     * 更新时间
     */
    private fun changePlayTimeProgress(currentPlayProgress: Long, totalDuration: Long) {
        // Both arguments are in seconds. The landscape bar gets max × current / total, which is
        // copied to the portrait bar: with max 90000, 30 of 90 s gives 30000.
        viewBinding.idLandOpLayout.idLeftTv.text =
            TimeTools.formatSecondToHHSSMM(currentPlayProgress)
        viewBinding.idLandOpLayout.idRightTv.text = TimeTools.formatSecondToHHSSMM(totalDuration)
        viewBinding.idPortOpLayout.idLeftTv.text = TimeTools.formatSecondToHHSSMM(currentPlayProgress)
        viewBinding.idPortOpLayout.idRightTv.text = TimeTools.formatSecondToHHSSMM(totalDuration)

        val idVideoProgressSeek = viewBinding.idLandOpLayout.idVideoProgressSeek
        idVideoProgressSeek.progress =
            (idVideoProgressSeek.max * (currentPlayProgress.toFloat() / totalDuration)).toInt()

        viewBinding.idPortOpLayout.idVideoProgressSeek.progress = idVideoProgressSeek.progress
    }

    /**
     * 暂停或者继续
     */
    private fun pauseOrResume() {
        // Chooses by the player's state value: INITED and COMPLETED request a new m3u8 through
        // play, PLAYING pauses, and the paused, stopped, error and preparing states call resume. A
        // null player or any other value does nothing.
        when (playerLayout?.getCurrentPlayStatus()) {
            PlaybackState.INITED.value -> {
                play()
            }

            PlaybackState.PLAYING.value -> {
                playerLayout?.pause()
                viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_play)
                viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_play)

            }

            PlaybackState.PAUSED.value,
            PlaybackState.STOPPED.value,
            PlaybackState.STOPPING.value,
            PlaybackState.ERROR.value,
            PlaybackState.PREPARED.value,
            PlaybackState.PREPARING.value -> {
                playerLayout?.resume()
                viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_stop)
                viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_stop)

            }

            PlaybackState.COMPLETED.value -> {
                //如果已经播放完成，就重新播放
                play()
                viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_stop)
                viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_stop)

            }

            else -> {

            }
        }
    }

    /**
     * An entry is a video only when alarmType has bit 0x00008000 set and duration is non-zero;
     * anything else, including a null info, is an image. alarmType 0x8001 with duration 30 is a
     * video, and the same with duration 0 is an image.
     */
    private fun isImage(): Boolean {
        return !((info?.alarmType ?: 0L) and 0x00008000L == 0x00008000L && (info?.duration
            ?: 0L) != 0L)
    }

    /**
     * 开始播放
     */
    private fun play() {
        // The icon and loading view change before the request completes; the player itself starts
        // only once m3u8Observer receives a url.
        viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_stop)
        viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(ResourceIds.drawable.ic_cloud_all_time_stop)
        viewBinding.idLoadView.start(true)
        loadM3u8()
    }

    /**
     * Collected entries ask by alarmId through getAlbumPlay, and all others ask by the startTime
     * to endTime range. Missing values become an empty string or 0.
     */
    private fun loadM3u8() {
        if (info?.isCollect == true) {
            cloudPlaybackModel.getAlbumPlay(this, m3u8Observer, info?.alarmId ?: "")
        } else {
            cloudPlaybackModel.loadCouldEventM3u8(
                this,
                m3u8Observer,
                info?.startTime ?: 0L,
                info?.endTime ?: 0L
            )
        }
    }

    /**
     * In portrait the picture fills the window width. Images take the full window height, while
     * video covers keep the bitmap's ratio: a 1920 × 1080 bitmap in a window 1080 wide gets height
     * 607. In landscape both sides are -1, which is MATCH_PARENT in Android layout params.
     */
    private fun changeImgSize() {
        val imgLp = viewBinding.idIv.layoutParams
        val size = DimensTools.getWindowSize(context)
        if (BasicTools.isScreenPortrait()) {
            val realWidth = size.x
            val scaleFactor = realWidth.toFloat() / bmpWidth
            imgLp.width = realWidth
            if (isImage()) {
                imgLp.height = size.y
            } else {
                imgLp.height = (bmpHeight * scaleFactor).toInt()
            }
            viewBinding.idIv.requestLayout()
        } else {
            imgLp.width = -1
            imgLp.height = -1
            viewBinding.idIv.requestLayout()
        }
    }
}
