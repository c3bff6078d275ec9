package com.peldelia.iotplugin.ui.playback.local

import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener

/**
 * Third of the day controls behind the record-status check: the calendar to pick a day.
 */
class TertiaryRecordStatusListener(private val fragment: LocalPlaybackFragment) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        fragment.showCalendarDialog()
    }
}
