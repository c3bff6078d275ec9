/*
 * Downloads a song to a file for a device and starts playing it once the download flow emits
 * success.
 */
package com.landalia.impl_monitor.utils

import com.landalia.impl_monitor.entity.BirdSong
import java.io.File

internal suspend fun collectAuditionSong(
    deviceId: String,
    song: BirdSong,
    songFile: File,
    isAudition: Boolean,
) {
    // A false emission is ignored, so nothing plays and nothing is reported.
    BirdSongsManager.downloadSong(
        deviceId,
        song,
        songFile.absolutePath
    ).collect { success ->
        if (success) BirdSongsManager.startPlaying(deviceId, song, isAudition)
    }
}
