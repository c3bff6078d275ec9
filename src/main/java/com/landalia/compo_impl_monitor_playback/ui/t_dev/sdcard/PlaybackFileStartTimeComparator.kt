/*
 * Orders playback files by ascending startTimeMS(), using compareValues, so equal start times
 * compare as 0.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import com.landalia.iotvideo.player.playback.entity.PlaybackFile

class PlaybackFileStartTimeComparator : Comparator<PlaybackFile> {
    override fun compare(file1: PlaybackFile, file2: PlaybackFile): Int {
        return compareValues(file1.startTimeMS(), file2.startTimeMS())
    }
}
