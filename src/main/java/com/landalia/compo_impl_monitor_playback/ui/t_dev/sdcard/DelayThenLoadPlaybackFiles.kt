/*
 * After a one-second pause, looks up today's entry in playbackFileMap on the main thread. When the
 * given time has reached the end of the newest recording, it calls loadNewPlaybackFileList
 * starting one second before that end.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.time.GwTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun VSdcardPlaybackVM.delayThenLoadPlaybackFiles(time: Long) {
    coroutineScope {
        delay(1000)
        launch(Dispatchers.Main) {
            val todayKey = GwTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
            val todayPlaybackFile = playbackFileMap[todayKey]
            RaltaraLogUtils.i(
                "VSdcardPlaybackVM",
                "onFileBegin: $time, today:$todayKey, todayPlaybackFile size:${todayPlaybackFile?.size}"
            )
            if (todayPlaybackFile != null && todayPlaybackFile.isNotEmpty()) {
                if (todayPlaybackFile.size > 1) {
                    // Sorting in place puts the latest-ending file at index 0, and reorders the
                    // list held in playbackFileMap as well.
                    todayPlaybackFile.sortByDescending { it.endTime }
                }
                val lastRecordEndTime = todayPlaybackFile[0].endTime
                RaltaraLogUtils.i(
                    "VSdcardPlaybackVM",
                    "onFileBegin last playbackFile:${todayPlaybackFile[0]}"
                )
                // Compares whole seconds, so time 10500 and end 10999 both give 10 and the load
                // still runs.
                if (time / 1000 >= lastRecordEndTime / 1000) {
                    loadNewPlaybackFileList(time, lastRecordEndTime - 1000, 0)
                }
            }
        }
    }
}
