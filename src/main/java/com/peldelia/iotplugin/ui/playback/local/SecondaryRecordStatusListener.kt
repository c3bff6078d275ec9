package com.peldelia.iotplugin.ui.playback.local

import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener

/**
 * Second of the day controls behind the record-status check: one day towards today.
 */
class SecondaryRecordStatusListener(private val fragment: LocalPlaybackFragment) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        SkipTimeEventListener(false, fragment).onNext(isBreakOff)
    }
}
