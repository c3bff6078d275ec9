/*
 * Shows one album file full-screen: a picture is measured with BitmapFactory and drawn through
 * Glide, while a video gets a Glide preview frame plus a PlayerLayout that plays the file.
 * Arguments read in onAttach fix the path and the two indices, onViewCreated then runs initData,
 * initEvent and resetUI in that order, and onResume starts playback only after the player listener
 * has marked the video prepared. Every playback update writes to both the portrait and the
 * landscape control bars, whose seek bars share one listener. bmpWidth and bmpHeight are filled by
 * whichever decode path runs and are read by changeImgSize on every rotation.
 */
package com.peldelia.iotplugin.ui.album.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.gw.player.constants.PlaybackState
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.databinding.XtPluginFragmentAlbumPlayerBinding
import com.peldelia.iotplugin.player.PluginVideoViewMode
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.IotErrorTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.album.AlbumModel
import com.peldelia.iotplugin.ui.widget.gwplayer.GwCloudPlayerListener
import com.peldelia.iotplugin.ui.widget.newwidget.CustomClickLayout
import com.peldelia.iotplugin.ui.widget.player.PlayerLayout

import java.security.MessageDigest

import kotlin.math.min

class AlbumPlayerFragment : BasicFragment<XtPluginFragmentAlbumPlayerBinding>() {
    /**
     * Keys of the arguments Bundle read in onAttach; whoever builds this fragment must store its
     * values under these names.
     */
    companion object {
        const val PATH = "PATH"
        const val SELECT = "SELECT"
        const val TIME = "TIME"
        const val INDEX = "INDEX"
        const val SELECT_INDEX = "SELECT_INDEX"
    }

    /**
     * Scoped to this fragment; here it only answers fileIsPic, which decides between the picture
     * path and the video path.
     */
    private val albumModel by lazy { ViewModelProvider(this)[AlbumModel::class.java] }
    private var currentPath: String? = null
    private var currentSelect: Boolean = false
    /**
     * currentIndex is this page's own position and selectIndex the position currently selected;
     * when they differ at render start the video is paused, so only the selected page keeps
     * playing.
     */
    private var currentIndex: Int = -1
    private var selectIndex: Int = -1
    private var currentTime: Long = 0
    private var playerLayout: PlayerLayout? = null
    /**
     * Pixel size of the picture (bounds-only decode) or of the video preview frame (Glide
     * transform); changeImgSize scales by screen width divided by bmpWidth.
     */
    var bmpWidth: Int = 0
    var bmpHeight: Int = 0
    /**
     * Last playback position in milliseconds from onPtsChange, set back to 0 when playback
     * completes.
     */
    private var currentPlayProgress: Long = 0
    /**
     * True while the user drags a seek bar; onPtsChange then skips its updates so the thumb is not
     * pulled back, and onProgressChanged updates the time labels.
     */
    private var isStartChangeSeek = false
    /**
     * Set by onPrepare and cleared in onDestroy; selectPlay refuses to start the player until it
     * is true.
     */
    private var isPrepared = false
    private var screenPoint: Point? = null

    /**
     * In portrait the image takes the full screen width; a picture also takes the full screen
     * height, while a video keeps its aspect ratio, e.g. a 1920x1080 frame on a 1080-wide screen
     * gives scale 0.5625 and height 607. In landscape both sides fill the parent.
     */
    private fun changeImgSize() {
        val layoutParams = viewBinding.idIv.layoutParams

        val screenSize = DimensTools.getWindowSize(context)

        if (BasicTools.isScreenPortrait()) {
            val sw = screenSize.x

            val scale = sw.toFloat() / bmpWidth

            layoutParams.width = sw
            if (isImage())
                layoutParams.height =
                    screenSize.y
            else
                layoutParams.height = (bmpHeight * scale).toInt()
            viewBinding.idIv.requestLayout()
        } else {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both sides.
            layoutParams.width = -1
            layoutParams.height = -1
            viewBinding.idIv.requestLayout()
        }
    }

    /**
     * Requests the opposite orientation and swaps the bars at once; the later
     * onConfigurationChanged runs resetUI, which picks the bar again from the orientation actually
     * in effect.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun changeUIOrientation() {
        val activity = activity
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

    private fun changeSoundUI(isSelected: Boolean) {
        viewBinding.idLandOpLayout.idSoundIv.isSelected = isSelected
        viewBinding.idPortOpLayout.idSoundIv.isSelected = isSelected
    }

    /**
     * Both times are in seconds. The bar position is the elapsed fraction of max, e.g. 30 of 120
     * with max 120000 gives 30000; the portrait bar copies the landscape value, so both bars need
     * the same max, which onPrepare sets.
     */
    private fun changePlayTimeProgress(leftTime: Long, rightTime: Long) {
        RaltaraLogUtils.d(logTag, "changePlayTimeProgress leftTime:${leftTime} rightTime:${rightTime}")
        viewBinding.idLandOpLayout.idLeftTv.text = TimeTools.formatSecondToHHSSMM(leftTime)
        viewBinding.idLandOpLayout.idRightTv.text = TimeTools.formatSecondToHHSSMM(rightTime)
        viewBinding.idPortOpLayout.idLeftTv.text = TimeTools.formatSecondToHHSSMM(leftTime)
        viewBinding.idPortOpLayout.idRightTv.text = TimeTools.formatSecondToHHSSMM(rightTime)

        val progressBar = viewBinding.idLandOpLayout.idVideoProgressSeek
        progressBar.progress = (progressBar.max * (leftTime.toFloat() / rightTime)).toInt()

        viewBinding.idPortOpLayout.idVideoProgressSeek.progress = progressBar.progress
    }

    /**
     * Toggles mute on the player and in the shared BasicCls flag, so the next video opened by
     * loadVideoInfo starts with the same state; a selected sound icon means muted.
     */
    private fun disposeSound() {
        if (playerLayout?.isSoundMute() == true) {
            playerLayout?.soundMute(false)
            BasicCls.changeMuteSound(false)
            viewBinding.idLandOpLayout.idSoundIv.isSelected = false
            viewBinding.idPortOpLayout.idSoundIv.isSelected = false
        } else {
            playerLayout?.soundMute(true)
            viewBinding.idLandOpLayout.idSoundIv.isSelected = true
            viewBinding.idPortOpLayout.idSoundIv.isSelected = true
            BasicCls.changeMuteSound(true)
        }
    }

    /**
     * Hides both bars first; resetUI shows the right one later, but only for videos.
     */
    private fun initData() {
        viewBinding.idLandOpLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPortOpLayout.idRootLayout.visibility = View.GONE
        // Captured once here and used only to size the player widget.
        screenPoint = DimensTools.getWindowSize(context)
        if (albumModel.fileIsPic(currentPath)) {

            val options = BitmapFactory.Options()
            // Reads only the header so the picture's width and height are known without allocating
            // its pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(currentPath, options)
            bmpWidth = options.outWidth
            bmpHeight = options.outHeight

            context?.let {
                val option = RequestOptions().apply {
                    override(SIZE_ORIGINAL)

                    format(DecodeFormat.PREFER_ARGB_8888)
                }
                Glide.with(it).load(currentPath)
                    .apply(option)
                    .into(viewBinding.idIv)
            }
            changeImgSize()

            viewBinding.idLoadView.stop()
            // Returning here means no PlayerLayout is ever created for a picture, so every
            // playerLayout call stays a no-op on that path.
            return
        }
        context?.let {
            // Shows a still frame of the video until the player renders; onInfo hides it at
            // MEDIA_INFO_VIDEO_RENDERING_START.
            videoFrame(it, currentPath, viewBinding.idIv)
        }
        context?.let {
            // Clears any earlier child so only the new PlayerLayout sits in the drag container.
            viewBinding.idIotPlayerView.removeAllViews()
            playerLayout = PlayerLayout(it)
            viewBinding.idIotPlayerView.viewDragFrameLayout?.childSortModel =
                if (BasicTools.isScreenPortrait()) 1
                else 2
            viewBinding.idIotPlayerView.addDragViewGroup(playerLayout)

            // The shorter screen side is used so the width does not change with orientation; the
            // height is twice 9/16 of it, e.g. a 1080x2400 screen gives 1080 by 1215.
            val viewWidth = min(screenPoint?.x ?: 0, screenPoint?.y ?: 0)
            playerLayout?.initVideoPlayWidget(viewWidth, (viewWidth * 0.5625f * 2).toInt())
            playerLayout?.updateDragIoTVideo(BasicTools.getScreenOrientation())
        }

        // Dual devices use the V_E_DIV view mode; all others use ORIGINAL.
        if (BasicCls.isDualDevice) {
            playerLayout?.setViewMode(PluginVideoViewMode.V_E_DIV)
        } else {
            playerLayout?.setViewMode(PluginVideoViewMode.ORIGINAL)
        }

        changeImgSize()

        viewBinding.idLoadView.stop()
        // Installs the player listener and starts playback; the preview stays visible until the
        // first frame renders.
        loadVideoInfo()
        changeSoundUI(BasicCls.muteSound)
    }

    /**
     * Single taps on the player or the picture ask AlbumPlayerActivity to toggle its page state,
     * hiding idOpLayout when it returns true; a double tap toggles playback. Each action is wired
     * identically on the portrait and the landscape bars.
     */
    private fun initEvent() {
        // Even an empty listener makes the layout clickable; the real tap handling is the custom
        // listener below.
        viewBinding.idPlayerLayout.setOnClickListener { }
        viewBinding.idPlayerLayout.setOnCustomClickListener(object : CustomClickLayout.OnCustomClickListener {
            override fun onSingleClick(view: View?) {
                val activity = activity as AlbumPlayerActivity?
                if (activity?.changePageStatus() == true) {
                    viewBinding.idOpLayout.visibility = View.GONE
                } else {
                    viewBinding.idOpLayout.visibility = View.VISIBLE
                }
            }

            override fun onDoubleClick(view: View?) {
                pauseOrResume()
            }
        })

        viewBinding.idIv.setOnClickListener {
            val activity = activity as AlbumPlayerActivity?

            if (activity?.changePageStatus() == true) {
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
     * Progress is in milliseconds because onPrepare sets max to the duration in ms.
     */
    private var seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (isStartChangeSeek) {

                // Example: max 120000 and progress 30000 give 0.25; with a 120000 ms duration the
                // label shows 30 seconds.
                val realProgress = progress / (seekBar?.max?.toFloat() ?: 100f)
                val current_time_ms = (playerLayout?.duration() ?: 0) * realProgress / 1000
                viewBinding.idLandOpLayout.idLeftTv.text =
                    TimeTools.formatSecondToHHSSMM(current_time_ms.toLong())
                viewBinding.idPortOpLayout.idLeftTv.text =
                    TimeTools.formatSecondToHHSSMM(current_time_ms.toLong())


            }
        }

        // Pausing while dragging keeps playback from moving the thumb; the icons switch to the
        // play image to match.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isStartChangeSeek = true
            playerLayout?.pause()

            viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_play)
            viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_play)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isStartChangeSeek = false

            // Passed straight to seekTo as milliseconds, which holds only while max equals the
            // duration in ms.
            val realProgress = seekBar?.progress ?: 0
            RaltaraLogUtils.i(logTag, "onStopTrackingTouch realProgress ${realProgress}")

            viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
            viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
            playerLayout?.seekTo(realProgress.toLong())
            // Playback always restarts after a drag, even if it was paused before.
            playerLayout?.startPlayer()
        }
    }

    /**
     * Main-thread handler used to run changeImgSize from Glide's transform callback, which Glide
     * runs off the main thread; onPause drops any pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Missing arguments fall back to null path, false, 0 and -1 indices.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        currentPath = arguments?.getString(PATH)
        currentSelect = arguments?.getBoolean(SELECT, false) ?: false

        currentTime = arguments?.getLong(TIME, 0) ?: 0

        currentIndex = arguments?.getInt(INDEX, -1) ?: -1
        selectIndex = arguments?.getInt(SELECT_INDEX, -1) ?: -1
    }

    /**
     * Android calls this only when the hosting activity handles the change itself instead of being
     * recreated; it resizes the preview, swaps the bars and passes the new orientation to the
     * player.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changeImgSize()
        resetUI()
        playerLayout?.updateDragIoTVideo(BasicTools.getScreenOrientation())
    }

    /**
     * Clearing isPrepared stops selectPlay from starting a released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        isPrepared = false
        playerLayout?.release()
    }

    /**
     * Pending resize posts are cleared for pictures as well; only videos are paused and get the
     * play icon.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
        if (isImage()) {
            return
        }

        RaltaraLogUtils.i(logTag, "onPause")
        playerLayout?.pause()
        viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_play)
        viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_play)
    }

    /**
     * On the first resume the video is usually not yet prepared, so selectPlay does nothing and
     * playback is started by loadVideoInfo instead.
     */
    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(logTag + hashCode(), "onResume ${isResumed}")
        selectPlay()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun isImage(): Boolean {
        return albumModel.fileIsPic(currentPath)
    }

    /**
     * initData must run first: it creates playerLayout, which initEvent's handlers and resetUI
     * rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initEvent()
        resetUI()
    }

    /**
     * Only records the index; it takes effect at the next render start in onInfo.
     */
    fun refreshSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex

    }

    /**
     * Pictures return early, so both bars stay hidden from initData.
     */
    private fun resetUI() {
        if (isImage()) {
            return
        }
        if (BasicTools.isScreenPortrait()) {
            viewBinding.idPortOpLayout.idRootLayout.visibility = View.VISIBLE
            viewBinding.idLandOpLayout.idRootLayout.visibility = View.GONE
        } else {
            viewBinding.idPortOpLayout.idRootLayout.visibility = View.GONE
            viewBinding.idLandOpLayout.idRootLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 播放视频
     */
    private fun loadVideoInfo() {
        val static_path = currentPath
        playerLayout?.soundMute(BasicCls.muteSound)
        // The listener is set before builderPlayerUrl and startPlayer below, so onPrepare and
        // early info events reach it.
        playerLayout?.listener = object : GwCloudPlayerListener() {

            // Example: a 90500 ms duration shows 90 seconds on the right label and sets both bar
            // maxima to 90500.
            override fun onPrepare(preparedTime: Int) {
                super.onPrepare(preparedTime)

                RaltaraLogUtils.i("AlbumPlayerActivity", "onPrepared")
                val duration = playerLayout?.duration() ?: 0L
                changePlayTimeProgress(0L, duration / 1000)
                viewBinding.idPortOpLayout.idVideoProgressSeek.max = duration.toInt()
                viewBinding.idLandOpLayout.idVideoProgressSeek.max = duration.toInt()
                isPrepared = true
            }

            // Shows full duration on both labels with a full bar; the next play tap hits the
            // COMPLETED branch of pauseOrResume, which restarts from 0.
            override fun onComplete() {
                super.onComplete()
                viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_play)
                viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_play)
                playerLayout?.pause()
                currentPlayProgress = 0
                val duration_p_s = 1000
                val duration = playerLayout?.duration() ?: 0
                changePlayTimeProgress(
                    duration / duration_p_s,
                    duration / duration_p_s
                )
            }

            override fun onInfo(what: Int, extra: Int) {
                super.onInfo(what, extra)
                when (what) {
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
                        viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
                        viewBinding.idIv.visibility = View.GONE
                        RaltaraLogUtils.i(
                            logTag + hashCode(),
                            "selectIndex ${selectIndex} currentIndex ${currentIndex}"
                        )
                        // A page that is not the selected one pauses as soon as its first frame
                        // renders.
                        if (selectIndex != currentIndex) {
                            playerLayout?.pause()
                        }
                    }
                }
            }

            // Shows the error text on the loading view, then keeps the listener's default return
            // value.
            override fun onError(errorCode: Int): Boolean {
                IotErrorTools.errorToTv(
                    context,
                    errorCode,
                    viewBinding.idLoadView
                )
                return super.onError(errorCode)
            }


            override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {
                super.onPtsChange(pts, position, utcTime)
                // While dragging, the thumb and labels belong to the seek listener.
                if (isStartChangeSeek) {

                    return
                }
                val duration = playerLayout?.duration() ?: 0
                currentPlayProgress = position

                // position is in milliseconds; both labels and the bar take seconds.
                changePlayTimeProgress(currentPlayProgress / 1000, duration / 1000)
            }

        }

        playerLayout?.builderPlayerUrl(static_path)?.startPlayer()

        // Syncs the icons to the player's real mute state after playback starts.
        changeSoundUI(playerLayout?.isSoundMute() ?: false)
    }

    /**
     * Chooses by the player's status: playing pauses; paused, stopped, stopping, error, preparing
     * and prepared resume; completed seeks to 0 and starts; any other value, including null when
     * there is no player, does nothing.
     */
    private fun pauseOrResume() {
        when (playerLayout?.getCurrentPlayStatus()) {
            PlaybackState.PLAYING.value -> {
                playerLayout?.pause()
                viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_play)
                viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_play)


            }

            PlaybackState.PAUSED.value, PlaybackState.STOPPED.value, PlaybackState.STOPPING.value, PlaybackState.ERROR.value, PlaybackState.PREPARING.value, PlaybackState.PREPARED.value -> {
                playerLayout?.resume()
                viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
                viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_stop)

            }

            PlaybackState.COMPLETED.value -> {
                viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
                viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_stop)

                playerLayout?.seekTo(0)
                playerLayout?.startPlayer()
            }

            else -> {

            }
        }
    }

    /**
     * Starts a video only if the listener has prepared it and the fragment is resumed; the play
     * icons switch first.
     */
    private fun selectPlay() {
        if (isImage()) {
            return
        }

        RaltaraLogUtils.i(logTag + hashCode(), "selectPlay isResumed ${isResumed} isPrepared ${isPrepared}")

        if (!isPrepared || !isResumed) {
            return
        }

        viewBinding.idPortOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_stop)
        viewBinding.idLandOpLayout.idPlayPauseIv.setImageResource(R.drawable.ic_cloud_all_time_stop)

        playerLayout?.startPlayer()

    }

    override fun isOpenAnim(): Boolean {
        return false
    }

    /**
     * Loads the frame at 1000 microseconds, using the closest frame rather than the nearest key
     * frame, at original size. The transform returns the bitmap unchanged and only records its
     * size, then posts changeImgSize to the main thread. Exceptions thrown while the request is
     * built are logged and the image keeps its placeholder.
     */
    @SuppressLint("CheckResult")
    fun videoFrame(context: Context, path: String?, iv: ImageView) {
        try {
            val frameTimeMicros = 1000L
            val options = RequestOptions.frameOf(frameTimeMicros)
                .apply {
                    override(SIZE_ORIGINAL)

                    format(DecodeFormat.PREFER_ARGB_8888)
                }
            options.set(
                VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST
            )
            options.transform(object : BitmapTransformation() {
                override fun transform(
                    pool: BitmapPool,
                    toTransform: Bitmap,
                    outWidth: Int,
                    outHeight: Int
                ): Bitmap {
                    // 记录视频帧尺寸，并在主线程调整预览图大小
                    bmpWidth = toTransform.width
                    bmpHeight = toTransform.height
                    handler.post { changeImgSize() }
                    return toTransform
                }

                override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                }
            })
            Glide.with(context)
                .load(path)
                .placeholder(R.drawable.bg_color_000000_default)

                .apply(options)
                .into(iv)
        } catch (throwable: Throwable) {
            RaltaraLogUtils.e(logTag, "showVideoFrame error ${throwable.message}")
        }
    }
}
