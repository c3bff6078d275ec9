package com.peldelia.iotplugin.tools

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Vibrates in the given on/off pattern, repeating until cancelVibrate.
 */
object VibratorTools {

    fun vibrate(context: Context, pattern: LongArray) {
        // No vibrator service, or hardware without a vibrator, ends the call silently.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) {
            return
        }
        // Repeat index 0 restarts the waveform at its first entry, so it loops. API 26 and later
        // take the waveform as a VibrationEffect; older releases use the deprecated overload with
        // the same arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, 0)
        }
    }

    fun cancelVibrate(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.cancel()
    }
}
