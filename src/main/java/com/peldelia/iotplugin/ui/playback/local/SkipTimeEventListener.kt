package com.peldelia.iotplugin.ui.playback.local

import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener

/**
 * Moves the playback day once recording is settled: left goes one day further back, right one day
 * towards today. A cancel only re-enables the day buttons that skipTimeEvent disabled.
 */
class SkipTimeEventListener(
    private val isLeftSkip: Boolean,
    private val fragment: LocalPlaybackFragment
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        fragment.currentEventTimeIndex += if (isLeftSkip) 1 else -1
        val time = fragment.realRequestTime + (if (isLeftSkip) -ONE_DAY_MS else ONE_DAY_MS)
        fragment.changeSelectFromTime(time)
        // Set before loading so seekPlay and the day text see the new day.
        fragment.realRequestTime = time
        fragment.changeVideoTimeText(time)
        fragment.loadData(time, true, false, false, false, true, true)
    }

    override fun onCancel() {
        fragment.setTimeLayoutEnable(true)
    }

    private companion object {
        const val ONE_DAY_MS = 24 * 60 * 60 * 1000L
    }
}
