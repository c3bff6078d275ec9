/*
 * A frame around a GwVideoView that shows one monitor stream and its selection border. setInfo
 * stores the VideoViewInfo, points the video view at its stream index and view handle, and then
 * redraws the border through onPtzControlShow. onInterceptTouchEvent only watches touches through
 * a GestureDetector and never takes them from the child, so the video view still gets its own
 * gestures. Taps and double taps from the detector go to the stored click listener and the
 * double-tap callback.
 */
package com.landalia.impl_monitor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.ItemVerticalMonitorVideoViewContainerBinding
import com.landalia.impl_monitor.entity.VideoViewInfo

class VerticalMonitorVideoViewContainer : FrameLayout {

    /**
     * Stored here rather than handed to View, so the click is called only by the detector's
     * single-tap callback.
     */
    private var onClickListener: OnClickListener? = null

    private val binding: ItemVerticalMonitorVideoViewContainerBinding by lazy {
        ItemVerticalMonitorVideoViewContainerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var videoViewInfo: VideoViewInfo? = null

    private var doubleTapListener: ((MotionEvent) -> Unit)? = null

    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                RaltaraLogUtils.i(TAG, "onDoubleTap")
                // 双击
                doubleTapListener?.invoke(e)
                return true
            }

            // The detector also calls this on the first tap of a double tap, so a double tap calls
            // the click listener before the double-tap callback.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onClickListener?.onClick(this@VerticalMonitorVideoViewContainer)
                return true
            }
        })
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(
        context,
        attrs
    ) {
        if (isInEditMode) {
            inflate(context, R_2.layout.item_vertical_monitor_video_view_container, this)
        } else {
            binding
        }

        binding.gwVideoView.setScaleLimit(1.0f, 8.0f)
    }

    /**
     * Always returns false, so no event is taken from the child; the detector only observes the
     * events that pass through on their way to the video view.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.onInterceptTouchEvent(ev)
        gestureDetector.onTouchEvent(ev)
        return false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // onPtzControlShow also writes vSelect's selected state, so whichever of the two runs last
        // decides the border.
        binding.vSelect.isSelected = selected
    }

    fun setInfo(info: VideoViewInfo, camCount: Int) {
        // Stored before onPtzControlShow runs, because that method does nothing while
        // videoViewInfo is null.
        videoViewInfo = info
        RaltaraLogUtils.i(TAG, "setInfo(info=$info)")
        binding.gwVideoView.setStreamId(info.streamIndex)
        binding.gwVideoView.setViewHandle(info.viewIndex)
        onPtzControlShow(camCount)
    }

    fun onDoubleClickListener(block: ((MotionEvent) -> Unit)) {
        doubleTapListener = block
    }


    /**
     * The border is selected only when PTZ is supported and in focus and there is more than one
     * camera; for example, camCount 1 with both flags true leaves it unselected.
     */
    fun onPtzControlShow(camCount: Int) {
        videoViewInfo?.let { info ->
            val bgRes: Int = if (info.useInCenter) {
                R_2.drawable.selector_vertical_monitor_video_view_center_container_bg
            } else {
                R_2.drawable.selector_vertical_monitor_video_view_container_bg
            }
            binding.vSelect.setBackgroundResource(bgRes)
            binding.vSelect.isSelected = info.supportPtz && info.ptzInFocus
            if (camCount <= 1) {
                binding.vSelect.isSelected = false
            }
        }
    }


    /**
     * The listener is stored instead of being registered with View, so it is reached only through
     * onSingleTapUp.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        onClickListener = l
    }

    val videoView: GwVideoView
        get() {
            return binding.gwVideoView
        }

    /**
     * Returns null until setInfo has been called.
     */
    fun getInfo() = videoViewInfo

    companion object {
        private const val TAG = "VerticalMonitorVideoVie"
    }
}
