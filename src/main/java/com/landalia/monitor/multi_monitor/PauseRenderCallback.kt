/*
 * Stops the entry's player only after its tile confirms that rendering has paused.
 */
package com.landalia.monitor.multi_monitor

import com.landalia.p2p.videoplayer.player.GwMonitorPlayer
import com.landalia.p2p.videoplayer.player.IPauseVideoRenderCallback

class PauseRenderCallback(private val entry: Map.Entry<String, GwMonitorPlayer>) : IPauseVideoRenderCallback {
    override fun onPauseSuccess() {
        entry.value.stopPlay()
    }
}
