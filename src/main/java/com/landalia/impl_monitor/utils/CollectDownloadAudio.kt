/*
 * Passes an audio download's result to the given producer, then cancels the calling scope, so only
 * the first result is forwarded.
 */
package com.landalia.impl_monitor.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun CoroutineScope.collectDownloadAudio(
    downloadUrl: String,
    filePath: String,
    producerScope: ProducerScope<Boolean>
) {
    BirdSongsManager.downloadAudio(downloadUrl, filePath).collect {
        producerScope.trySend(it)
        cancel()
    }
}
