/*
 * Holds an optional player listener and a Handler bound to the main Looper; onPtsChange accepts a
 * PTS and a position.
 */
package com.gw.player.listener

import android.os.Handler
import android.os.Looper
import com.gw.player.IGwPlayer

/**
 * PTS回调
 */
class PTSCallback(
    private var listener: IGwPlayer.IListener? = null
) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun  onPtsChange(pts: Long, position: Long) {
    }
}
