package com.peldelia.iotplugin.ui.playback.cloud

import androidx.core.view.isVisible
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val ONE_DAY_MS = 24 * 60 * 60 * 1000L

/**
 * 时移点击监听器: moves the selected day once recording is settled, left one day further back and
 * right one day towards today. The day is picked in the date strip when it lists it.
 */
internal fun skipTimeRecordListener(isLeft: Boolean, fragment: CloudPlaybackFragment): OnRecordStatusListener =
    object : OnRecordStatusListener {
        override fun onNext(isBreakOff: Boolean) {
            val current = fragment.selectDataEntity?.currentTime ?: fragment.realRequestTime
            val target = current + if (isLeft) -ONE_DAY_MS else ONE_DAY_MS
            fragment.currentEventTimeIndex += if (isLeft) 1 else -1
            val dates = fragment.mDateAdapter.data
            val entity = dates.firstOrNull { TimeTools.timeToTimeEqual(it.currentTime, target) }
            if (entity != null) {
                // Exactly one date stays selected, as with a tap on the strip.
                dates.forEach { it.isSelect = false }
                entity.isSelect = true
                fragment.selectDataEntity = entity
                fragment.mDateAdapter.notifyDataSetChanged()
                fragment.loadDataCompositeEnter(entity.currentTime)
            } else {
                fragment.loadDataCompositeEnter(target)
            }
        }
    }

/**
 * 拖动开始监听器: the drag flag is raised only after the record-status check allows it.
 */
internal fun scrollStartRecordListener(fragment: CloudPlaybackFragment): OnRecordStatusListener =
    object : OnRecordStatusListener {
        override fun onNext(isBreakOff: Boolean) {
            fragment.onScrollStart = true
        }
    }

/**
 * The switch-playback guide is the last guide step, so its end is only logged.
 */
internal fun switchGuideCallback(): (String?, String?) -> Unit = { first, second ->
    RaltaraLogUtils.i("CloudPlaybackFragment", "switch playback guide over first $first second $second")
}

/**
 * With scene linkage as the only event type there is nothing to pick between, so the event-type
 * row of the filter panel is hidden.
 */
internal suspend fun CloudPlaybackFragment.initFilterEventBlock() {
    withContext(Dispatchers.Main) {
        viewBinding.idFilterEventContentLayout.idEventFilterRv.isVisible = false
    }
}
