/*
 * Highlights the day of date in the scroller, then loads playback for the whole day of
 * selectedDate.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_impl_monitor_playback.vm.VPlaybackVM
import com.landalia.widget_common.date_recycle.DateBean

internal fun VPlaybackFragment<*>.selectDateAndLoad(date: DateBean, selectedDate: DateBean) {
    mViewBinding.viewDateScroll.setSelectDay(GwTimeUtils.getTodayStart(date.time))
    // The range runs from the start of selectedDate's day to its end, which can be a different day
    // from the one highlighted above.
    mFgViewModel.loadPlayback(
        deviceId,
        GwTimeUtils.getTodayStart(selectedDate.time),
        GwTimeUtils.getTodayEnd(selectedDate.time),
        true,
    )
}
