/*
 * Lays out a horizontal row of controls for an event video, built in code, with the seek bar
 * filling whatever width the other controls leave. Clicks go to one optional listener whose
 * methods all have empty defaults, so callers override only what they need. The owner pushes state
 * in through the setters: the play state selects the play button, the free status shows the 4s or
 * 8s label, and separate calls show or enable the previous/next, panorama, size and live-view
 * controls.
 */
package com.landalia.event_play.bottom_seek

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Bottom bar of an event video: play state, time, seek bar, free-preview mark, voice, snapshot,
 * previous/next, panorama and split-size buttons, and the jump to the live view.
 */
class EventVideoPlayBottomSeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class VideoPlayStatus { PLAYING, PAUSE, COMPLETE }

    enum class FreeVideoStatus { NOT_SHOW, FREE_4S, FREE_8S }

    interface OnVideoItemChangedListener {
        fun onPlayStatusClick() {}
        fun onFreeVideoClick(is8s: Boolean) {}
        fun onPrevious() {}
        fun onNext() {}
        fun onQuitFull() {}
        fun onQuestion() {}
        fun onChangeSize(spilt: Boolean) {}
        fun onSeekbarStopTrackingTouch(progress: Int) {}
        fun onShowPanorama(view: View?, isShow: Boolean, isLand: Boolean) {}
    }

    /**
     * JvmName renames the generated setter so that it does not clash on the JVM with the explicit
     * setOnVideoItemChangedListener below, which has the same Java signature.
     */
    @set:JvmName("assignOnVideoItemChangedListener")
    var onVideoItemChangedListener: OnVideoItemChangedListener? = null

    val play_iv = ImageView(context)
    val ivPrevious = ImageView(context)
    val ivNext = ImageView(context)
    val playing_tv = TextView(context)
    val seekBar = SeekBar(context)
    val landEnd_tv = TextView(context)
    val tvDuration = TextView(context)
    val tvFree = TextView(context)
    val voice_iv = ImageView(context)
    val snap_iv = ImageView(context)
    val ivPanorama = ImageView(context)
    val scale_iv = ImageView(context)
    val toMonitorTextView = TextView(context)

    private var playStatus = VideoPlayStatus.PAUSE
    /**
     * This is read when the free label is clicked, to tell the listener whether the 8s label is
     * showing.
     */
    private var freeVideoStatus = FreeVideoStatus.NOT_SHOW
    private var isSplit = false
    private var isPanoramaShow = false
    private var isMonitorEvent = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        listOf<View>(
            play_iv, ivPrevious, ivNext, playing_tv, seekBar, landEnd_tv, tvDuration, tvFree,
            voice_iv, snap_iv, ivPanorama, scale_iv, toMonitorTextView
        ).forEach {
            // The seek bar gets width 0 and weight 1, so it fills the space left after every other
            // child takes its natural width.
            addView(it, LayoutParams(if (it === seekBar) 0 else LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, if (it === seekBar) 1f else 0f))
        }
        landEnd_tv.visibility = GONE
        tvFree.visibility = GONE
        ivPanorama.visibility = GONE
        // Previous and next stay hidden until showChangeVideoIcon(true). The live-view label is
        // not hidden here, so it shows until isMonitorEvent(false) is called.
        showChangeVideoIcon(false)
        play_iv.setOnClickListener { onVideoItemChangedListener?.onPlayStatusClick() }
        ivPrevious.setOnClickListener { onVideoItemChangedListener?.onPrevious() }
        ivNext.setOnClickListener { onVideoItemChangedListener?.onNext() }
        tvFree.setOnClickListener {
            onVideoItemChangedListener?.onFreeVideoClick(freeVideoStatus == FreeVideoStatus.FREE_8S)
        }
        ivPanorama.setOnClickListener {
            // The flag flips before the callback, so the listener receives the new state. For
            // example, the first click reports true. From this view the landscape argument is
            // always false.
            isPanoramaShow = !isPanoramaShow
            onVideoItemChangedListener?.onShowPanorama(it, isPanoramaShow, false)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Only the final position is reported, when the finger lifts. Changes made while
            // dragging, or through setSeekbarProgress, do not reach the listener.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onVideoItemChangedListener?.onSeekbarStopTrackingTouch(seekBar.progress)
            }
        })
    }

    fun setOnVideoItemChangedListener(listener: OnVideoItemChangedListener?) {
        onVideoItemChangedListener = listener
    }

    fun isMonitorEvent(isMonitorEvent: Boolean) {
        this.isMonitorEvent = isMonitorEvent
        toMonitorTextView.visibility = if (isMonitorEvent) VISIBLE else GONE
    }

    fun setSeekbarProgress(progress: Int) {
        seekBar.progress = progress
    }

    /**
     * Secondary progress marks how far the free preview reaches, measured on the same scale as
     * setSeekbarMax.
     */
    fun setSeekBarFree(freeProgress: Int) {
        seekBar.secondaryProgress = freeProgress
    }

    fun setSeekbarMax(max: Int) {
        seekBar.max = max
    }

    fun setPlayStatus(status: VideoPlayStatus) {
        playStatus = status
        // Only PLAYING selects the button; PAUSE and COMPLETE both leave it unselected.
        play_iv.isSelected = status == VideoPlayStatus.PLAYING
    }

    fun setFreeVideoStatus(status: FreeVideoStatus) {
        freeVideoStatus = status
        tvFree.visibility = if (status == FreeVideoStatus.NOT_SHOW) GONE else VISIBLE
        tvFree.text = when (status) {
            FreeVideoStatus.FREE_4S -> "4s"
            FreeVideoStatus.FREE_8S -> "8s"
            FreeVideoStatus.NOT_SHOW -> ""
        }
    }

    fun onSpiltSize(split: Boolean) {
        isSplit = split
        scale_iv.isSelected = split
    }

    fun setPanoramaModel(isPanorama: Boolean) {
        ivPanorama.visibility = if (isPanorama) VISIBLE else GONE
    }

    fun showChangeVideoIcon(visible: Boolean) {
        val v = if (visible) VISIBLE else GONE
        ivPrevious.visibility = v
        ivNext.visibility = v
    }

    /**
     * A disabled arrow is drawn at half opacity and no longer receives clicks. For example,
     * (false, true) leaves only next usable.
     */
    fun enableChangeVideoIcon(isPreviousHasVideo: Boolean, isNextHasVideo: Boolean) {
        ivPrevious.isEnabled = isPreviousHasVideo
        ivPrevious.alpha = if (isPreviousHasVideo) 1f else 0.5f
        ivNext.isEnabled = isNextHasVideo
        ivNext.alpha = if (isNextHasVideo) 1f else 0.5f
    }

    fun setToMonitorImgRes(@DrawableRes resId: Int) {
        toMonitorTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }

    fun showChangeSizeImage(show: Boolean) {
        scale_iv.visibility = if (show) VISIBLE else GONE
    }
}
