/*
 * EventPlayView is a composite player screen that inflates one data-binding layout holding a
 * bottom seek bar (bsvSeek), a video container (flVideoView), a scroll wrapper and a play-complete
 * view. Almost every public method forwards directly to one of these children. Clicks and
 * container callbacks are wired once in initView during init, and each handler reads a nullable
 * listener field at the moment it fires. That is why callers can register or replace listeners at
 * any time after construction.
 */
package com.landalia.event_play

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.event_play.bottom_seek.EventVideoPlayBottomSeekView
import com.landalia.event_play_complete.KeyboardPlayCompleteView
import com.landalia.res_shared.R_2
import com.landalia.widget_cloud_player.PlayerLayoutType
import com.fenrano.widget_gw_business.databinding.LayoutEventPlayBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class EventPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private lateinit var binding: LayoutEventPlayBinding

    init {
        // attachToRoot is false, so the inflated root is only added to this layout by the explicit
        // addView call below.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.fenrano.widget_gw_business.R_2.layout.layout_event_play,
            this,
            false
        )
        addView(binding.root)
        initView()
    }

    /**
     * These properties come after the init block, so their null initializers run after initView.
     * That is harmless only because the handlers in initView read the fields when clicked rather
     * than capturing them.
     */
    private var mOnChangeOrientationListener: (() -> Unit)? = null
    private var mOnMuteListener: (() -> Unit)? = null
    private var mOnSnapListener: ((view: View) -> Unit)? = null

    private var onTopBottomChangeListener: (() -> Unit)? = null
    private var onLandFinishedListener: (() -> Unit)? = null


    private fun initView() {
        // Both the scale icon and the to-monitor text fire the same orientation callback.
        binding.bsvSeek.scale_iv.setOnClickListener {
            mOnChangeOrientationListener?.invoke()
        }
        binding.bsvSeek.toMonitorTextView.setOnClickListener {
            mOnChangeOrientationListener?.invoke()
        }
        binding.bsvSeek.voice_iv.setOnClickListener {
            mOnMuteListener?.invoke()
        }
        binding.bsvSeek.snap_iv.setOnClickListener {
            // The snap callback receives the clicked snap icon itself.
            mOnSnapListener?.invoke(it)
        }

        binding.flVideoView.addLandGuideFinishListener {
            onLandFinishedListener?.invoke()
        }

        binding.flVideoView.addOnTopBottomChangeListener {
            onTopBottomChangeListener?.invoke()
        }

        // This default setup runs on every construction: the seek bar is put into event mode and
        // the quit-full button on the complete view is hidden.
        binding.bsvSeek.isMonitorEvent(true)
        binding.cvFreePlayComplete.showIvQuitFull(false)
    }


    /**
     * The listener goes straight to the seek bar, so this view keeps no reference to it.
     */
    fun setOnVideoItemChangedListener(listener: EventVideoPlayBottomSeekView.OnVideoItemChangedListener) {
        binding.bsvSeek.setOnVideoItemChangedListener(listener)
    }


    fun setPlayerType(playerType: PlayerLayoutType) {
        binding.flVideoView.setPlayerLayoutType(playerType)
    }

    fun addChangedVideoRenderListener(listener: (Int, Int) -> Unit) {
        binding.flVideoView.addChangedVideoRenderListener(listener)
    }

    fun setSeekBarGone() {
        binding.bsvSeek.visibility = GONE
    }

    fun setSeekBarVisible() {
        binding.bsvSeek.visibility = VISIBLE
    }

    fun setPlayTime(playTime: String) {
        binding.bsvSeek.playing_tv.text = playTime
    }

    fun setVideoTime(videoTime: String) {
        // The same duration string fills two text views, presumably one per orientation layout.
        binding.bsvSeek.landEnd_tv.text = videoTime
        binding.bsvSeek.tvDuration.text = videoTime
    }

    /**
     * Each add call replaces the previous listener rather than adding to a list, and passing null
     * turns the callback off.
     */
    fun addOnChangeOrientationListener(listener: (() -> Unit)?) {
        mOnChangeOrientationListener = listener
    }

    fun addOnSnapListener(listener: ((view: View) -> Unit)?) {
        mOnSnapListener = listener
    }

    fun addOnMuteListener(listener: (() -> Unit)?) {
        mOnMuteListener = listener
    }

    /**
     * The mute state only picks the icon; muting the audio is left to the registered mute
     * listener.
     */
    fun setMute(mute: Boolean) {
        if (mute) {
            binding.bsvSeek.voice_iv.setImageResource(R_2.drawable.icon_common_mute_on)
        } else {
            binding.bsvSeek.voice_iv.setImageResource(R_2.drawable.icon_common_mute_off)
        }
    }

    fun setProgress(progress: Int) {
        binding.bsvSeek.setSeekbarProgress(progress)
    }

    fun setFreeProgress(freeProgress: Int) {
        binding.bsvSeek.setSeekBarFree(freeProgress)
    }

    fun setProgressMax(maxProgress: Int) {
        binding.bsvSeek.setSeekbarMax(maxProgress)
    }

    fun setPlayStatus(status: EventVideoPlayBottomSeekView.VideoPlayStatus) {
        binding.bsvSeek.setPlayStatus(status)
    }

    fun setFreeVideoStatus(status: EventVideoPlayBottomSeekView.FreeVideoStatus) {
        binding.bsvSeek.setFreeVideoStatus(status)
    }

    fun getSeekBarVisibility(): Int {
        return binding.bsvSeek.visibility
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as hidden. For example, from GONE
     * the bar becomes VISIBLE and setChangeIconVisible(true) shows the change icons; from VISIBLE
     * both are hidden.
     */
    fun clickSetVisible() {
        val currentVisible = binding.bsvSeek.visibility == VISIBLE
        binding.bsvSeek.visibility = if (currentVisible) GONE else VISIBLE
        setChangeIconVisible(!currentVisible)
    }

    fun showLandGuide() {
        binding.flVideoView.showLandGuide(true)
    }

    fun addVideoView(videoView: View) {
        binding.flVideoView.addVideoView(videoView)
    }


    fun clickVideoView(videoTag: Int): Boolean {
        return binding.flVideoView.clickVideoView(videoTag)
    }


    fun doubleClick(videoTag: Int) {
        binding.flVideoView.doubleClickView(videoTag)
    }

    fun onSplitNow(split: Boolean) {
        binding.bsvSeek.onSpiltSize(split)
    }

    fun setDefaultCamWithView(firstCamId: Int, secondCamId: Int, thirdCamId: Int? = null, fourthCamId: Int? = null) {
        // A fresh MainScope launches the call on the main dispatcher, so the cameras are applied
        // after this method returns rather than synchronously.
        MainScope().launch {
            binding.flVideoView.setDefaultCamWithView(firstCamId, secondCamId, thirdCamId, fourthCamId)
        }
    }


    fun setVideoViewHeight(height: Int) {
        binding.flVideoView.setViewHeight(height)
    }


    fun setOnTopBottomChangeListener(listener: (() -> Unit)?) {
        this.onTopBottomChangeListener = listener
    }

    fun setOnLandFinishedListener(listener: (() -> Unit)?) {
        this.onLandFinishedListener = listener
    }


    /**
     * The top camera id is read live from the video container each time, not cached here.
     */
    fun getTopCamId(): Int = binding.flVideoView.topCamId
    fun getVideoViewList(): List<View> = binding.flVideoView.getVideoViewList()
    fun removeVideoViewWithTag(tag: Int) {
        binding.flVideoView.removeVideoViewWithTag(tag)
    }

    /**
     * 全景模式
     */
    fun isPanorama(isPanorama: Boolean) {
        // Turning panorama on stops the video scroll wrapper from scrolling, and turning it off
        // lets it scroll again.
        binding.bsvSeek.setPanoramaModel(isPanorama)
        binding.scrollVideo.canScroll(!isPanorama)
    }


    fun setCanChangeRenderView(canChangeRenderView : Boolean){
        binding.flVideoView.canChangeRenderView(canChangeRenderView)
    }



    fun showChangeVideoIconVisible(visible: Boolean) {
        binding.bsvSeek.showChangeVideoIcon(visible)
    }

    fun enableChangeVideoIcon(isPreviousHasVideo: Boolean, isNextHasVideo: Boolean) {
        binding.bsvSeek.enableChangeVideoIcon(isPreviousHasVideo, isNextHasVideo)
    }

    fun removeVideoView(videoView: View) {
        binding.flVideoView.removeVideoView(videoView)
    }

    fun removeAddVideoView() {
        binding.flVideoView.removeAllVideoView()
    }

    fun topBottomChange(change: Boolean) {
        binding.flVideoView.topBottomChange(change)
    }

    fun setOrientation(orientation: Int) {
        binding.flVideoView.setOrientation(orientation)
    }

    fun setChangeIconVisible(visible: Boolean) {
        binding.flVideoView.visibleChangeIcon(visible)
    }

    fun showPanoramaPts(pts: Long) {
        binding.flVideoView.showPanoramaPts(pts)
    }


    // 大小画面切换
    fun changeSize(split: Boolean) {
        // true switches the container to split screen, and false switches it back to the
        // big-plus-small layout.
        if (split) {
            binding.flVideoView.changeToSplitScreen()
        } else {
            binding.flVideoView.changeToBigSmall()
        }
    }


    fun setToMonitorImgRes(@DrawableRes resId: Int) {
        binding.bsvSeek.setToMonitorImgRes(resId)
    }

    fun setPlayCompleteCallback(onCompleteViewCallBack: KeyboardPlayCompleteView.OnCompleteViewCallBack) {
        binding.cvFreePlayComplete.setOnCompleteViewCallBack(onCompleteViewCallBack)
    }

    fun showFreeVideoPlayCompleteView(show : Boolean) {
        // GONE is used rather than INVISIBLE, so a hidden complete view takes no layout space.
        binding.cvFreePlayComplete.visibility = if (show) VISIBLE else GONE
    }
    fun showChangeSizeImage(show: Boolean) {
        binding.bsvSeek.showChangeSizeImage(show)
    }
    fun scalePlayerView(scale : Float){
        // The animation only starts if either axis differs from the target. For example, with
        // scaleX at 1.0 and scale at 1.2 it runs for 500 ms; calling it again with 1.2 afterwards
        // does nothing.
        if (binding.flVideoView.scaleX != scale || binding.flVideoView.scaleY != scale) {
            // Scale around the top center of the screen
            binding.flVideoView.pivotY = 0f
            // pivotX is half the screen width, not half the view width, so the view only scales
            // around its own centre when it spans the full screen.
            binding.flVideoView.pivotX = DensityUtil.getScreenWidth(AppEnv.APP) / 2f
            // post defers the animation until the view's message queue runs, after any pending
            // layout.
            binding.flVideoView.post {
                binding.flVideoView.animate().scaleY(scale).scaleX(scale).setDuration(500).start()
            }
        }
    }


}
