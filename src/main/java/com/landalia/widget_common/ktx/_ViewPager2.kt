/*
 * Advances a ViewPager2 on a timer inside a lifecycle-bound coroutine, bouncing between the first
 * and last pages. enableLooping stores its job, interval and drag callback as view tags, so that
 * disableLooping, which it calls first, can cancel and unregister an earlier loop. Ticks are
 * skipped while the user drags, during a fake drag, or when there is one page or none.
 */
package com.landalia.widget_common.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.landalia.widget_common.R
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Walks back and forth over the pages: 0, 1, ..., count - 1, ..., 1, 0, ...
private fun nextIndex(ref: Ref.IntRef, count: Int): Int {
    // The early return also keeps the modulo below from dividing by zero.
    if (count <= 1) {
        return 0
    }
    val last = count - 1
    // For count 3, last is 2 and the period is 4, so offsets 0, 1, 2, 3 give pages 0, 1, 2, 1; the
    // first tick returns 0, whatever page is showing.
    val offset = (ref.element++) % (last * 2)
    return last - abs(last - offset)
}

// Stop the loop and remove its callback and tags from the ViewPager2.
fun ViewPager2.disableLooping() {
    (getTag(R.id.view_pager2_loop_callback) as? ViewPager2.OnPageChangeCallback)
        ?.let { unregisterOnPageChangeCallback(it) }
    (getTag(R.id.view_pager2_loop_job) as? Job)?.cancel()
    setTag(R.id.view_pager2_loop_job, null)
    setTag(R.id.view_pager2_loop_interval_mill_seconds, null)
    setTag(R.id.view_pager2_loop_callback, null)
}

fun ViewPager2.enableLooping(lifecycle: Lifecycle, interval: Long = 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds) {
    disableLooping() // Disable the looping before enabling it, to avoid adding multiple callbacks.

    var isUserDragging = false
    val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            isUserDragging = state == ViewPager2.SCROLL_STATE_DRAGGING
        }
    }
    registerOnPageChangeCallback(callback)
    val job = lifecycle.coroutineScope.launch {
        try {
            val index = Ref.IntRef()
            while (isActive) {
                delay(interval)
                val count = adapter?.itemCount ?: 0
                if (count <= 1) continue

                val scrolling = isUserDragging || isFakeDragging
                if (!scrolling) {
                    // The counter only advances on ticks that actually move, so a paused drag does
                    // not skip pages.
                    val next = nextIndex(index, count)
                    setCurrentItem(next, true)
                }

            }
        } finally {
            // Runs when the job is cancelled or the lifecycle ends, so the drag callback never
            // outlives the loop.
            unregisterOnPageChangeCallback(callback)
        }
    }
    setTag(R.id.view_pager2_loop_job, job)
    setTag(R.id.view_pager2_loop_interval_mill_seconds, interval)
    setTag(R.id.view_pager2_loop_callback, callback)
}

fun ViewPager2.enableLoopingByDefault(lifecycle: Lifecycle) {
    enableLooping(lifecycle)
}
