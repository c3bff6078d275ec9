/*
 * Runs a single 200 ms vibration through the system vibrator service when the device has one, and
 * logs whether it does.
 */
package com.gw.cp_config_net.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Vibrator
import com.raltara.loglibs.RaltaraLogUtils

/**
 * @function 控制系统震动
 */
@SuppressLint("StaticFieldLeak")
object VibratorManager {
    private val TAG = "VibratorManager"

    private const val VIBRATE_DURATION: Long = 200

    /**
     * 播放震动
     */
    fun playVibrate(application: Application) {
        val vibrator =
            application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        RaltaraLogUtils.i(
            TAG,
            "vibrator: ${vibrator.hasVibrator()}"
        )
        // On devices without vibration hardware the call is skipped, so playVibrate does nothing
        // there.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }
}
