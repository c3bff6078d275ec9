/*
 * Runs a draw loop on its own thread. Each pass runs at most one queued Runnable, calls
 * listener.onDraw unless drawing is paused, then sleeps out the rest of a period of
 * 1000/refreshRate ms. Other threads steer it through queueEvent, pauseDraw, resumeDraw and
 * release, which the loop reads. Drawing starts paused, so onDraw only fires after resumeDraw, and
 * release ends the loop after the current pass, followed by onFinish.
 */
package com.gw.player.render

import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.abs

/**
 * The type Render thread.
 *
 */
class GwRenderThread(private val listener: Listener, private var refreshRate : Int = DEFAULT_REFRESH_RATE) :
    Thread() {
    private var sleepDuration = 0L
    @Volatile
    private var pauseDraw = true
    private val mEventQueue: ConcurrentLinkedQueue<Runnable> = ConcurrentLinkedQueue()
    @Volatile
    private var isRunning = true

    /**
     * The interface Listener.
     *
     */
    interface Listener {
        /**
         * On start.
         *
         */
        fun onStart() {}

        /**
         * On draw.
         *
         */
        fun onDraw()

        /**
         * On finish.
         *
         */
        fun onFinish() {}
    }

    init {
        name = "GwRenderThread"
        updateSleepDuration()
    }

    /**
     * Integer division: 30 gives 33 ms and 90 gives 11 ms, while a rate of 0 throws
     * ArithmeticException.
     */
    private fun updateSleepDuration() {
        sleepDuration = (1000L) / refreshRate
    }

    /**
     * Pause draw.
     *
     */
    fun pauseDraw() {
        pauseDraw = true
    }

    /**
     * Queue event.
     *
     * @param event the event
     */
    fun queueEvent(event: Runnable) {
        mEventQueue.add(event)
    }

    /**
     * Release.
     *
     */
    fun release() {
        isRunning = false
    }

    /**
     * Resume draw.
     *
     */
    fun resumeDraw() {
        pauseDraw = false
    }

    override fun run() {
        super.run()
        listener.onStart()
        while (isRunning) {
            val startTime = System.currentTimeMillis()
            if (mEventQueue.size > 0) {
                val runnable = mEventQueue.poll()
                runnable?.run()
            }
            if (!pauseDraw) {
                listener.onDraw()
            }
            val renderTime: Long = System.currentTimeMillis() - startTime
            // With a 33 ms period, a 10 ms pass gives -23 and sleeps 23 ms, while a pass of 33 ms
            // or more starts the next one at once.
            val sleepTime = renderTime - sleepDuration
            if (sleepTime < 0) {
                sleep(abs(-sleepTime))
            }
        }
        listener.onFinish()
    }

    fun setRefreshRate(refreshRate: Int) {
        this.refreshRate = refreshRate
        updateSleepDuration()
    }

    companion object {
        private const val DEFAULT_REFRESH_RATE = 30
        const val MAX_REFRESH_RATE = 90
    }
}
