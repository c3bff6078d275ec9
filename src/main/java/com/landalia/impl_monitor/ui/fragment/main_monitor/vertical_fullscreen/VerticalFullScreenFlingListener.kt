/*
 * Turns a fling on the full-screen video view into a short PTZ move. It sends a DOWN shake-head
 * command in the mapped direction, then 300 ms later an UP command with direction -1. Each fling
 * cancels the previous job, so at most one move is pending. The job runs in the fragment's
 * lifecycleScope and stops with that lifecycle.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import androidx.lifecycle.lifecycleScope

import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoViewGesture
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.ui.widget.VerticalMonitorVideoViewContainer
import com.landalia.t_saas.bean.penetrate.PenetrateShakeHead

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class VerticalFullScreenFlingListener(
    private val bigContainer: VerticalMonitorVideoViewContainer,
    private val fragment: VerticalFullScreenFragment,
    private val videoView: GwVideoView
) : IGwVideoViewGesture.OnFlingListener {

    /**
     * Holds the pending move so that the next fling can cancel it.
     */
    var job: Job? = null

    override fun onFling(direction: Int) {
        // Nothing is sent without info, when the camera lacks PTZ, or when the fragment's filter
        // rejects this direction.
        val info = bigContainer.getInfo() ?: return
        if (!info.supportPtz || !with(fragment) { videoView.filterCanScrollPtz(direction) }) return
        // Map the fling direction to the PTZ shake-head direction
        val param = when (direction) {
            // Directions 0 and 1 swap, 2 stays 2, and any other value becomes 3; e.g. a fling of 1
            // sends 0.
            0 -> 1
            1 -> 0
            2 -> 2
            else -> 3
        }
        RaltaraLogUtils.i(
            "VerticalFullScreenFragm",
            "videoView.onFling($direction)"
        )
        job?.cancel()
        job = null
        job = fragment.lifecycleScope.launch {
            fragment.monitorViewVM?.shakeHead(
                fragment.deviceId,
                param,
                info.camId,
                PenetrateShakeHead.TouchType.DOWN.type,
                true
            )
            // If a new fling cancels the job during this wait, this job's UP command is not sent.
            delay(300)
            fragment.monitorViewVM?.shakeHead(
                fragment.deviceId,
                -1,
                info.camId,
                PenetrateShakeHead.TouchType.UP.type,
                true
            )
        }
    }
}
