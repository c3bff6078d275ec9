/*
 * Waits 3000 ms, then signals true with trySend, which never suspends on a full channel.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

private suspend fun onErrorDelay(channel: Channel<Boolean>) {
    delay(3000)
    channel.trySend(true)
}
