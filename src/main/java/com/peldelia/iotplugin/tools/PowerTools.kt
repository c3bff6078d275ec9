/*
 * Turns the screen on when it is off by briefly taking a screen wake lock from the application's
 * PowerManager.
 */
package com.peldelia.iotplugin.tools

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls

object PowerTools {
    private const val TAG = "PowerTools"
    val VIBRATOR_TIME = longArrayOf(1000, 2000)

    /**
     * 点亮屏幕
     */

    @SuppressLint("InvalidWakeLockTag")
    fun wakeUp() {
        val powerManager =
            BasicCls.getApplication().getSystemService(Context.POWER_SERVICE) as PowerManager?
        RaltaraLogUtils.d(
            TAG,
            "wjz debug wakeUp: screen is on ? ==  " + (if (powerManager != null) powerManager.isInteractive else null) + " "
        )
        // Nothing happens when the power service is missing or the screen is already interactive.
        if (powerManager != null && !powerManager.isInteractive) {
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on. The lock is not
            // reference counted, has a 1000 ms timeout, and is released right after it is
            // acquired.
            val wakeLock = powerManager
                .newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "cyg_wake"
                )
            wakeLock.setReferenceCounted(false)
            wakeLock.acquire(1000)
            wakeLock.release()
        }
    }
}
