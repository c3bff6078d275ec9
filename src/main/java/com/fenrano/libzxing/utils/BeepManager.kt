package com.fenrano.libzxing.utils

import android.content.Context
import com.king.zxing.manager.BeepManager as ZxingBeepManager

/**
 * The scan pages' beep: one short sound and a vibration when a code is read. The sound and the
 * vibration come from zxing-lite's BeepManager, both on.
 */
class BeepManager(context: Context) {
    private val beepManager = ZxingBeepManager(context).apply {
        setPlayBeep(true)
        setVibrate(true)
    }

    fun playBeepSoundAndVibrate() {
        beepManager.playBeepSoundAndVibrate()
    }
}
