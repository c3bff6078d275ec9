/*
 * Waits 200 ms, then runs selectDateAndLoad on the main dispatcher, so the selection and the load
 * happen on the UI thread.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import com.landalia.widget_common.date_recycle.DateBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun VPlaybackFragment<*>.delayedSelectDate(
    date: DateBean,
    selectedDate: DateBean,
) {
    delay(200)
    withContext(Dispatchers.Main) {
        selectDateAndLoad(date, selectedDate)
    }
}
