/*
 * Turns touch gestures on the live video view into PTZ commands sent with
 * IotUserDataTools.sendUserData(0, code). Gestures act only when neither ptz check flag of the
 * device model equals 1; otherwise a toast is shown. A drag at unzoomed scale starts a move in the
 * dominant direction and schedules this object as a Runnable on the shared handler. run keeps
 * rescheduling every 40 ms until no drag has arrived for longer than that, then sends the matching
 * stop code. A fling sends a single command, and only when the view is zoomed.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.content.Context
import android.view.MotionEvent

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.tools.IotUserDataTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.widget.controlview.ActionDirection
import com.peldelia.iotplugin.ui.widget.newwidget.OnGestureListener
import com.peldelia.iotplugin.ui.widget.newwidget.OnVideoViewClickListener
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoView

import java.util.Locale
import kotlin.math.abs

internal open class PTZGestureMoveProcessor(private val context: Context, private val playView: PluginIoTVideoView?) : OnGestureListener, OnVideoViewClickListener, Runnable {

    /**
     * Time of the last drag accepted by disposeMove. onUp and run compare against it to decide
     * whether movement has stopped.
     */
    private var lastTouchPtzTime: Long = System.currentTimeMillis()

    /**
     * Direction of the move last started. controlPtzCancel does not reset it, so later stop calls
     * resend the stop for that direction.
     */
    private var currentDirection: Int = ActionDirection.INVALID.direction

    /**
     * Start code last sent, or -1 after a stop. No start code is -1, so the first drag after a
     * stop always sends.
     */
    private var currentPTZType: Byte = INVALID_PTZ_TYPE

    companion object {

        private const val TAG = "PTZGestureMoveProcessor"

        private const val INVALID_PTZ_TYPE: Byte = -1

        private const val MARGIN = 5

        /**
         * Idle gap in milliseconds after which a move is stopped, and also the delay between run
         * checks.
         */
        private const val TOUCH_TIME_DELAY = 40L
    }

    override fun onUp(e: MotionEvent?) {
        RaltaraLogUtils.i(TAG, "onClickUp")

        if (DeviceManager.modelInfo?.action?.ptzCheck?.intVal != 1 && DeviceManager.modelInfo?.action?.ptzCheck2?.intVal != 1) {
            // The scale is rounded to one decimal with a locale that writes '.', so toFloat can
            // parse it. For example, 1.04 becomes 1.0 and counts as unzoomed. A null view gives 0.
            val currentScale: Float = playView?.let { "%.1f".format(Locale.CHINESE, playView.currentScale()).toFloat()} ?: 0f
            if (currentScale == 1.0f) {
                return
            }
            if (currentScale == 0f) {
                return
            }
            // Removing pending callbacks first keeps at most one run scheduled. A lift within 40
            // ms of the last drag leaves the stop to run; a later lift stops the move at once.
            BasicCls.handler.removeCallbacks(this)
            val interval = System.currentTimeMillis() - lastTouchPtzTime
            if (interval < TOUCH_TIME_DELAY) {
                BasicCls.handler.postDelayed(this, TOUCH_TIME_DELAY)
            } else {
                controlPtzCancel()
            }
        } else {
            ToastTools.showToastLong(ResourceIds.string.string_AA0042)
        }
    }

    override fun onMove(e0: MotionEvent?, e1: MotionEvent?, distanceX: Float, distanceY: Float) {
        if (DeviceManager.modelInfo?.action?.ptzCheck?.intVal != 1 && DeviceManager.modelInfo?.action?.ptzCheck2?.intVal != 1) {
            RaltaraLogUtils.i(TAG, "onMove dx=$distanceX dy=$distanceY")
            val currentScale: Float = playView?.let { "%.1f".format(Locale.CHINESE, playView.currentScale()).toFloat()} ?: 0f
            // Drags move the camera only at scale 1.0; at other scales they are passed over.
            if (currentScale == 1.0f) {
                disposeMove(distanceX, distanceY)
            }
        } else {
            ToastTools.showToastLong(ResourceIds.string.string_AA0042)
        }
    }

    override fun onFling(direction: Int) {
        RaltaraLogUtils.i(TAG, "onFling")
        if (DeviceManager.modelInfo?.action?.ptzCheck?.intVal != 1 && DeviceManager.modelInfo?.action?.ptzCheck2?.intVal != 1) {
            val scale: Float = playView?.let { "%.1f".format(Locale.CHINESE, playView.currentScale()).toFloat()} ?: 0f
            RaltaraLogUtils.i(TAG, "onFling currentScale=$scale")
            // -1 means no direction, so nothing is sent.
            if (direction == -1) {
                return
            }
            if (scale == 1.0f) {
                return
            }
            if (scale == 0f) {
                return
            }
            // Fling directions 0, 2 and 3 map to codes 1, 2 and 3. Any other value, such as 1,
            // maps to 0.
            val ptzType = when (direction) {
                0 -> {
                    1
                }
                2 -> {
                    2
                }
                3 -> {
                    3
                }
                else -> 0
            }.toByte()
            if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) == DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
                RaltaraLogUtils.e(TAG, "onFling no ptz permission")
                return
            }
            RaltaraLogUtils.i(TAG, "onFling ptzType=$ptzType")
            IotUserDataTools.sendUserData(0, ptzType)
        } else {
            ToastTools.showToastLong(ResourceIds.string.string_AA0042)
        }
    }

    override fun onZoom(x0: Float, y0: Float, x1: Float, y1: Float, scale: Float) {

    }

    /**
     * 取消控制
     */
    private fun controlPtzCancel() {
        RaltaraLogUtils.i(TAG, "controlPtzCancel")
        if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) == DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
            RaltaraLogUtils.e(TAG, "disposeMove no ptz permission")
            return
        }
        // There is nothing to stop until a drag has set a direction.
        if (currentDirection == ActionDirection.INVALID.direction) {
            return
        }
        // Each stop code is its start code plus one: left 5 to 6, right 7 to 8, top 9 to 10,
        // bottom 11 to 12.
        val ptzType = when (currentDirection) {
            ActionDirection.LEFT.direction -> {
                6
            }
            ActionDirection.RIGHT.direction -> {
                8
            }
            ActionDirection.TOP.direction -> {
                10
            }
            ActionDirection.BOTTOM.direction -> {
                12
            }
            else -> 0
        }.toByte()
        IotUserDataTools.sendUserData(0, ptzType)
        currentPTZType = INVALID_PTZ_TYPE
    }

    /**
     * 执行滑动
     */
    private fun disposeMove(dx: Float, dy: Float) {
        RaltaraLogUtils.i(TAG, "disposeMove dx=$dx,dy=$dy")
        if (DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.PTZ) == DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION) {
            RaltaraLogUtils.e(TAG, "disposeMove no ptz permission")
            return
        }
        val ptzType: Byte
        val newDirection: Int
        // The larger axis wins and ties go vertical. For example, dx=3, dy=-8 gives 9 (TOP)
        // because dy is negative, and dx=4, dy=4 gives 11 (BOTTOM).
        if (abs(dx) > abs(dy)) {
            if (dx > 0) {
                ptzType = 7
                newDirection = ActionDirection.RIGHT.direction
            } else {
                ptzType = 5
                newDirection = ActionDirection.LEFT.direction
            }
        } else {
            if (-dy > 0) {
                ptzType = 9
                newDirection = ActionDirection.TOP.direction
            } else {
                ptzType = 11
                newDirection = ActionDirection.BOTTOM.direction
            }
        }
        RaltaraLogUtils.i(
            TAG,
            "disposeMove currentDirection=$currentDirection currentPTZType=$currentPTZType ptzType=$ptzType"
        )
        // This is updated before the duplicate check, so continuing drags in the same direction
        // keep run from stopping the move.
        lastTouchPtzTime = System.currentTimeMillis()
        if (currentPTZType == ptzType) {
            return
        }
        // A new direction first stops the old one, which does nothing on the first drag while the
        // direction is still invalid. It then sends the new start code and arms the idle check.
        BasicCls.handler.removeCallbacks(this)
        controlPtzCancel()
        currentDirection = newDirection
        currentPTZType = ptzType
        IotUserDataTools.sendUserData(0, ptzType)
        BasicCls.handler.postDelayed(this, TOUCH_TIME_DELAY)
    }

    override fun run() {
        val interval = System.currentTimeMillis() - lastTouchPtzTime
        // More than 40 ms idle stops the move; otherwise the check repeats after another 40 ms.
        if (interval > TOUCH_TIME_DELAY) {
            controlPtzCancel()
        } else {
            BasicCls.handler.postDelayed(this, TOUCH_TIME_DELAY)
        }
        RaltaraLogUtils.i(TAG, "run interval=$interval currentPTZType=$currentPTZType")
    }
}
