/*
 * Searches the files for an AOV file at the given time on the Default dispatcher. It then reports
 * the time, and whether one was found, to resultCallback back on the caller's context.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import com.landalia.iotvideo.player.playback.entity.PlaybackFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VSdcardPlaybackVM.isAovPlaybackFile(
    playbackFiles: List<PlaybackFile>,
    time: Long,
    resultCallback: (Long, Boolean) -> Unit
) {
    val aovPlaybackFile = withContext(Dispatchers.Default) {
        findAovPlaybackFileByTime(playbackFiles, time)
    }
    resultCallback(time, aovPlaybackFile != null)
}
