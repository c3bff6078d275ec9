package com.peldelia.iotplugin.ui.playback.local

import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener

/**
 * Plays the tapped event once recording is settled. Event times are in seconds, selection works
 * in milliseconds.
 */
class ItemClickStatusListener(
    private val fragment: LocalPlaybackFragment,
    private val item: PlaybackInfoEntity
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        fragment.selectTimeToPlay(true, item.startTime * 1000L, item)
    }
}
