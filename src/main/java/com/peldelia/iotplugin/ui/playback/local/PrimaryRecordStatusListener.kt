package com.peldelia.iotplugin.ui.playback.local

import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener

/**
 * First of the day controls behind the record-status check: one day back.
 */
class PrimaryRecordStatusListener(private val fragment: LocalPlaybackFragment) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        SkipTimeEventListener(true, fragment).onNext(isBreakOff)
    }
}
