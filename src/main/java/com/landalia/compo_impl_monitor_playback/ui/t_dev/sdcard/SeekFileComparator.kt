/*
 * Orders local playback files by ascending startTime; files with equal start times compare as
 * equal.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile

class SeekFileComparator : Comparator<LocalPlaybackFile> {
    override fun compare(file1: LocalPlaybackFile, file2: LocalPlaybackFile): Int {
        return file1.startTime.compareTo(file2.startTime)
    }

}
