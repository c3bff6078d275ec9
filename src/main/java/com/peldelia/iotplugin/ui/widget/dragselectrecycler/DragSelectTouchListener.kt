package com.peldelia.iotplugin.ui.widget.dragselectrecycler

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Drag selection for a RecyclerView: a long press on an item starts selecting from it, moving the
 * finger extends the selection (see [Mode]) and lifting it ends the drag. Near the top or bottom
 * edge (the hotspots) the list scrolls on by itself.
 */
class DragSelectTouchListener private constructor(
    context: Context,
    private val receiver: DragSelectReceiver
) : RecyclerView.OnItemTouchListener {

    companion object {
        private const val AUTO_SCROLL_DELAY_MS = 25L
        private const val AUTO_SCROLL_STEP_DP = 12f

        fun create(
            context: Context,
            receiver: DragSelectReceiver,
            config: (DragSelectTouchListener.() -> Unit)? = null
        ): DragSelectTouchListener {
            return DragSelectTouchListener(context, receiver).apply { config?.invoke(this) }
        }
    }

    private val density = context.resources.displayMetrics.density
    private var hotspotHeight = (56 * density).toInt()
    private var hotspotOffsetTop = 0
    private var hotspotOffsetBottom = 0
    private var mode = Mode.RANGE
    private var onSelectStop: (() -> Unit)? = null

    private var recyclerView: RecyclerView? = null
    private var isActive = false
    private var initialSelection = RecyclerView.NO_POSITION
    private var lastDraggedIndex = RecyclerView.NO_POSITION
    private var minReached = RecyclerView.NO_POSITION
    private var maxReached = RecyclerView.NO_POSITION
    private var autoScrollVelocity = 0

    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            if (autoScrollVelocity != 0 && isActive) {
                rv.scrollBy(0, autoScrollVelocity)
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY_MS)
            }
        }
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            val rv = recyclerView ?: return
            val index = rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildAdapterPosition(it) }
                ?: RecyclerView.NO_POSITION
            setIsActive(true, index)
        }
    })

    fun setHotspotHeight(height: Int) {
        hotspotHeight = height
    }

    fun setHotspotOffsetTop(offset: Int) {
        hotspotOffsetTop = offset
    }

    fun setHotspotOffsetBottom(offset: Int) {
        hotspotOffsetBottom = offset
    }

    fun setMode(mode: Mode) {
        this.mode = mode
    }

    fun setOnSelectStopListener(listener: () -> Unit) {
        onSelectStop = listener
    }

    /**
     * Starts (or ends) a drag selection from [initialSelection]. Returns false when that position
     * cannot be selected.
     */
    fun setIsActive(active: Boolean, initialSelection: Int): Boolean {
        if (active && (initialSelection == RecyclerView.NO_POSITION || !receiver.isIndexSelectable(initialSelection))) {
            return false
        }
        isActive = active
        if (active) {
            this.initialSelection = initialSelection
            lastDraggedIndex = initialSelection
            minReached = initialSelection
            maxReached = initialSelection
            receiver.setSelected(initialSelection, true)
        } else {
            stopDrag()
        }
        return true
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        recyclerView = rv
        gestureDetector.onTouchEvent(e)
        if (rv.adapter?.itemCount ?: 0 == 0) return false
        return isActive
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                updateAutoScroll(rv, e.y)
                val index = rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildAdapterPosition(it) }
                    ?: RecyclerView.NO_POSITION
                if (index != RecyclerView.NO_POSITION && index != lastDraggedIndex) {
                    lastDraggedIndex = index
                    onDragTo(index)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopDrag()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun onDragTo(index: Int) {
        when (mode) {
            Mode.PATH -> if (receiver.isIndexSelectable(index)) receiver.setSelected(index, true)
            Mode.RANGE -> {
                val from = min(initialSelection, index)
                val to = max(initialSelection, index)
                for (i in from..to) {
                    if (receiver.isIndexSelectable(i)) receiver.setSelected(i, true)
                }
                // Positions reached earlier but now outside the range are released again.
                for (i in minReached until from) {
                    if (receiver.isIndexSelectable(i)) receiver.setSelected(i, false)
                }
                for (i in to + 1..maxReached) {
                    if (receiver.isIndexSelectable(i)) receiver.setSelected(i, false)
                }
                minReached = min(minReached, from)
                maxReached = max(maxReached, to)
            }
        }
    }

    private fun updateAutoScroll(rv: RecyclerView, y: Float) {
        val top = hotspotOffsetTop
        val bottom = rv.height - hotspotOffsetBottom
        val step = (AUTO_SCROLL_STEP_DP * density).toInt()
        val newVelocity = when {
            y < top + hotspotHeight -> -step
            y > bottom - hotspotHeight -> step
            else -> 0
        }
        if (newVelocity != autoScrollVelocity) {
            autoScrollVelocity = newVelocity
            autoScrollHandler.removeCallbacks(autoScrollRunnable)
            if (newVelocity != 0) autoScrollHandler.post(autoScrollRunnable)
        }
    }

    private fun stopDrag() {
        val wasActive = isActive
        isActive = false
        autoScrollVelocity = 0
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        initialSelection = RecyclerView.NO_POSITION
        lastDraggedIndex = RecyclerView.NO_POSITION
        if (wasActive) onSelectStop?.invoke()
    }
}
