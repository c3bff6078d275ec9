/*
 * Sorts local playback files by ascending startTime, the same ordering as SeekFileComparator;
 * equal start times compare as zero.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile

class SendStartPlayFileComparator : Comparator<LocalPlaybackFile> {
    override fun compare(
        o1: LocalPlaybackFile,
        o2: LocalPlaybackFile
    ): Int {
        return o1.startTime.compareTo(o2.startTime)
    }
}
