/*
 * Turns long presses on a direction control into repeated pan/tilt commands sent through the
 * fragment's view model. Press-down maps the control direction and starts a repeating job on the
 * fragment's lifecycle scope. Release cancels that job and, after a pause, sends a stop command
 * with direction -1. The one autoSendJob field is shared state, so a new press replaces any
 * running loop.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import androidx.lifecycle.lifecycleScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.direction_control.DirectionControlView
import com.landalia.t_saas.bean.penetrate.PenetrateShakeHead
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class FullScreenDirectionListener(private val fragment: VerticalFullScreenFragment) : DirectionControlView.OnDirectionPressListener {

    // 自动发送协程
    private var autoSendJob: Job? = null


    override fun onLongPressedDown(camId: Int, direction: Int, x: Int, y: Int) {
        RaltaraLogUtils.i("VerticalFullScreenFragm", "onLongPressedDown($direction)")
        val touchType = PenetrateShakeHead.TouchType.DOWN.type
        // 控件方向转换为云台转动方向
        val dir = when (direction) {
            0 -> 2
            1 -> 1
            2 -> 3
            3 -> 0
            else -> return
        }
        // Cancelling first means overlapping presses never leave two loops sending.
        autoSendJob?.cancel()
        autoSendJob = null
        autoSendJob = fragment.lifecycleScope.launch {
            // 在超过最大数字前循环发送
            for (i in 0 until Int.MAX_VALUE) {
                RaltaraLogUtils.i("VerticalFullScreenFragm", "onLongPressedDown($direction)")
                fragment.monitorViewVM?.shakeHead(fragment.deviceId,dir,camId,touchType,true)
                // Resending every 300 ms keeps the head moving while held; only cancellation or
                // the end of the lifecycle stops the loop.
                delay(300.toDuration(DurationUnit.MILLISECONDS))
            }
        }
    }

    override fun onLongPressedUp(camId: Int,direction: Int, x: Int, y: Int) {
        RaltaraLogUtils.i("VerticalFullScreenFragm", "onLongPressedUp($direction)")
        val touchType = PenetrateShakeHead.TouchType.UP.type
        // 停止循环发送,300毫秒后发送停止指令
        fragment.lifecycleScope.launch {
            autoSendJob?.cancel()
            autoSendJob = null
            delay(300.toDuration(DurationUnit.MILLISECONDS))
            fragment.monitorViewVM?.shakeHead(fragment.deviceId,-1,camId,touchType,true)
        }
    }
}
