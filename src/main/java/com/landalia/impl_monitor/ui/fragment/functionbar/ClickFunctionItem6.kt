/*
 * Shows the PTZ guide after a 500 ms pause, moving the listener call onto the main dispatcher.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.landalia.impl_monitor.manger.OnNotifyMonitorDataChangedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.clickFunctionItem6(onNotifyMonitorDataChangedListener: OnNotifyMonitorDataChangedListener) {
    delay(500)
    // launch does not wait, so this function returns before the guide call runs.
    launch(Dispatchers.Main) {
        onNotifyMonitorDataChangedListener.showPtzGuide(true)
    }
}
