/*
 * Stops monitoring after a one-second wait and reports the 4G time-limit error, provided the
 * fragment is still added and resumed.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.impl_monitor.R as R_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.postStopAfterDelay(fragment: MonitorViewFragment) {
    // The delay suspends the caller, but the status post is launched separately, so this returns
    // without waiting for it.
    delay(1000L)
    launch(Dispatchers.Main) {
        // A fragment that was detached or paused during the wait gets no status update.
        if (!fragment.isAdded || !fragment.isResumed) return@launch
        fragment.mFgViewModel.postStatus(
            MonitorConstants.MonitorStatus.STOP,
            MonitorConstants.TErrorOption.TIME_LIMIT_4G.code,
            fragment.getString(R_2.string.AA2271)
        )
    }
}
